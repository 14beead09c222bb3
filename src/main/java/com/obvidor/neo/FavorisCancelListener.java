/*
 * Cancel-button handler for a FavorisActivity dialog; it changes no state at all.
 */
package com.obvidor.neo;

import android.content.DialogInterface;

class FavorisCancelListener implements DialogInterface.OnClickListener {

    final FavorisActivity activity;

    FavorisCancelListener(FavorisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // user cancelled — do nothing
    }
}
