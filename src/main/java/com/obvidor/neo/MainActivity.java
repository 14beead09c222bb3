/*
 * Entry screen that decides between login and playback. It records the Wi-Fi MAC address and
 * telephony device id in the shared AppConfig singleton, then asks EpisodeDao for the latest code
 * stored in Realm. With no usable code, it wires the connect button to a MainSearchClickListener.
 * With a code, it stores it as AppConfig's currentPackId and forwards to VolkaPlayer. The Realm
 * opened in onCreate is closed in onDestroy.
 */
package com.obvidor.neo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.obvidor.neo.helper.EpisodeDao;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MainActivity extends Activity {
	
	ProgressDialog progressDialog = null;
	TextView codeField;
	String code;
	Realm realm;
	private RealmConfiguration realmConfig;
	EpisodeDao accountChecker;
	String savedCode = "";
	
	private String getMacAddress2(){
		// Takes the MAC address from the current Wi-Fi connection info; onCreate stores the result
		// as AppConfig's uid.
		WifiManager wifiMan = (WifiManager) MainActivity.this.getSystemService(
				Context.WIFI_SERVICE);
				WifiInfo wifiInf = wifiMan.getConnectionInfo();
		return wifiInf.getMacAddress();
	}
	
	private String getDeviceId2(){
		// Returns the telephony device id. Callers must expect this call to throw, for example
		// when the phone-state permission is missing.
		TelephonyManager telephonyManager = ((TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE));
		return telephonyManager.getDeviceId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		
		realmConfig = new RealmConfiguration.Builder(MainActivity.this).build();
		realm = Realm.getInstance(realmConfig);
	    
	    this.progressDialog = new ProgressDialog(MainActivity.this);
	    this.progressDialog.setMessage("Chargement...");
	    this.progressDialog.show();
	    
	    AppConfig.getInstance().uid = getMacAddress2();
	    
	    // Wrapped in a try block so that a failure only prints the stack trace and leaves
	    // AppConfig's serial at its previous value, instead of stopping onCreate.
	    try{
	    	AppConfig.getInstance().serial = this.getDeviceId2();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    
	    accountChecker = new EpisodeDao();
    	code = accountChecker.latestCode(realm);
	    
	    // No stored code (or the "ABCD" placeholder): stay on the login screen
	    if(code.isEmpty() || code.length() <= 0 || code.equals("ABCD"))
	    {
	    	// The connect button is wired only in this branch, so codeField remains null whenever
	    	// the activity forwards to the player.
	    	Button searchButton = (Button) findViewById(R.id.buttonConnect);
		    codeField = (TextView) findViewById(R.id.editTextCode);
		    searchButton.setOnClickListener(new MainSearchClickListener(MainActivity.this));
		    if(this.progressDialog != null){this.progressDialog.dismiss();}
	    }else{	    	
	    	// The stored code is published as the current pack id in the shared AppConfig before
	    	// VolkaPlayer starts.
	    	AppConfig.getInstance().currentPackId = code;
	    	Intent i = new Intent(MainActivity.this, VolkaPlayer.class);
	    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	    	// The progress dialog is dismissed before finish(), so its window is not left attached
	    	// to a destroyed activity.
	    	if(this.progressDialog != null) this.progressDialog.dismiss();
	    	startActivity(i);
	    	finish();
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
				
				AlertDialog.Builder builder0 = new AlertDialog.Builder(MainActivity.this);
				builder0.setMessage(AppConfig.authMessage).setTitle("Abonnement");
				AlertDialog alert = builder0.create();
				alert.show();
				break;
				
			case R.id.action_logout:
				
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setPositiveButton("Valider", new MainConfirmListener(this));
				builder.setNegativeButton("Annuler", new MainCancelListener(this));
				builder.setMessage("Voulez vous réellement quiter l'application ?").setTitle("Déconnexion");
				
				AlertDialog alert2 = builder.create();
				alert2.show();
				break;
			default:
				ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
}
