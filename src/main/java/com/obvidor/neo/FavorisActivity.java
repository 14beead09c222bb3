/*
 * Shows the favourites grid, but only when EpisodeDao finds a stored code in the app's Realm;
 * otherwise it sends the user back to MainActivity and closes itself. onCreate opens the Realm,
 * checks the code and wires the grid to a FavorisAdapter and a FavorisItemClickListener. onResume
 * then starts a FavorisLoadTask on that grid, and onDestroy closes the Realm.
 */
package com.obvidor.neo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.obvidor.neo.helper.EpisodeDao;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;

public class FavorisActivity extends Activity {
	
	ProgressDialog progressDialog = null;
	GridView gridView;
	FavorisAdapter adapter;	
	ArrayList favoris = new ArrayList();
	Realm realm;
	private RealmConfiguration realmConfig;
	EpisodeDao accountChecker;
	String status;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_favoris);
		
		realmConfig = new RealmConfiguration.Builder(FavorisActivity.this).build();
		// This Realm stays open for the activity's whole lifetime, and the close in onDestroy
		// pairs with this getInstance call.
		realm = Realm.getInstance(realmConfig);
		
		
		accountChecker = new EpisodeDao();
		status = accountChecker.latestCode(realm);

		// No stored code (or the "ABCD" placeholder): go back to the login screen
		if(status.isEmpty() || status.length() == 0 || status.equals("ABCD"))
		{
			Intent intent = new Intent(FavorisActivity.this, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and drops the
			// activities above it. The following finish() removes this screen, so Back cannot
			// return to the favourites.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}else{
			
			accountChecker = new EpisodeDao(); 
			this.progressDialog = new ProgressDialog(FavorisActivity.this);
			this.progressDialog.setMessage("Chargement");
		
			// The grid, adapter and click listener are set up only in this branch, so gridView
			// stays null when the user is redirected.
			gridView = (GridView) FavorisActivity.this.findViewById(R.id.favorisGridView);
			adapter = new FavorisAdapter(FavorisActivity.this, favoris);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new FavorisItemClickListener(FavorisActivity.this));

		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		realm.close();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
	
			case R.id.action_authentification:
				
				AlertDialog.Builder builder0 = new AlertDialog.Builder(FavorisActivity.this);
				builder0.setMessage(AppConfig.authMessage).setTitle("Abonnement");
				AlertDialog alert = builder0.create();
				alert.show();
				break;
				
			case R.id.action_logout:
				
				AlertDialog.Builder builder = new AlertDialog.Builder(FavorisActivity.this);
				// Both listeners receive this activity, so confirming or cancelling the logout can
				// act on it directly.
				builder.setPositiveButton("Valider", new FavorisConfirmListener(this));
				builder.setNegativeButton("Annuler", new FavorisCancelListener(this));
				builder.setMessage("Voulez vous réellement quiter l'application ?").setTitle("Déconnexion");
				
				AlertDialog alert2 = builder.create();
				alert2.show();
				break;
			default:
				ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
	
	@Override
	protected void onResume(){
		// Called on every return to the foreground, including the first one after onCreate, so the
		// grid is reloaded each time rather than only once.
		new FavorisLoadTask(FavorisActivity.this).execute(gridView);
		super.onResume();
	}
}
