/*
 * Runs the live channel player. onCreate opens Realm and checks the stored code: an empty code or
 * "ABCD" redirects to MainActivity, and any other code is passed to AuthTask. It then binds
 * rtmpService, registers a volume receiver and binds the info-bar views. Every channel change,
 * whether from D-pad keys, the channel dialog's listeners or a favourite name left in
 * AppConfig.pendingFavorisName, sets currentChannel and calls playUrl, which stops the stream and
 * starts a VideoLoadTask. A centre key or single tap shows the info bar, and the next toggle opens
 * managed dialog 1 with its bouquet and channel lists. The listener classes read and write this
 * activity's channels, bouquets, currentChannel and currentChannelPosition fields directly.
 */
package com.obvidor.neo;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obvidor.neo.model.Episode;
import com.obvidor.neo.helper.AppUtils;
import com.obvidor.neo.helper.EpisodeDao;
import com.obvidor.neo.pro.dialog.LoadingDialog;
import com.obvidor.neo.pro.service.IRtmpApi;
import com.obvidor.neo.pro.service.rtmpService;
import com.obvidor.neo.pro.util.VideoView;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Timer;

public class VolkaPlayer extends Activity implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener {

    /**
     * Set to this in onCreate and used as the Context for the traffic reading.
     */
    Activity activity;
    // Info Bar
    LinearLayout epgInfoBar;
    LinearLayout epgCurrentZone;
    LinearLayout epgNextZone;
    TextView epgChannelName, epgDate, epgRx;
    TextView epgCurrent, epgStartCurrent, epgEndCurrent, epgDescCurrent;
    TextView epgNext, epgStartNext, epgEndNext, epgDescNext;
    ProgressBar epgCurrentProgress;

    // Dialog Bouquets / EPG
    TextView dialogChannelName;
    TextView dialogCurrent, dialogStartCurrent, dialogEndCurrent, dialogDescCurrent;
    TextView dialogNext, dialogStartNext, dialogEndNext, dialogDescNext;
    ProgressBar dialogProgress;
    LinearLayout dialogEpgLayout;

    ListView channelList;
    ListView bouquetList;
    Button bouquetBackButton;

    BouquetAdapter bouquetAdapter;
    ChannelAdapter channelAdapter;

    MenuItem favorisMenuItem;
    EpisodeDao favorisStore;
    String licenseKey;

    /**
     * Static, so it is shared by every instance and by ChannelClickListener, which clears it;
     * toggleEpgInfoBar sets it when the bar is shown and reads it to choose between showing the
     * bar and opening the dialog.
     */
    static boolean epgVisible = false;

    String logTag = "VolkaPlayer";

    // The video view
    VideoView videoView = null;

    private boolean playing = false;

    /**
     * Remote interface of the bound rtmpService; onDestroy stops the stream and unbinds only while
     * this is non-null.
     */
    IRtmpApi playbackService = null;

    // The audio manager for volume control
    private AudioManager audioManager = null;

    /**
     * Holds the VideoLoadTask most recently started by playUrl.
     */
    private VideoLoadTask streamTask = null;
    String pendingUrl = "";

    // tracking
    Tracker tracker;

    /**
     * Raw lists of Episode (channels) and Config (bouquets) objects; their positions are the
     * adapter positions that the click, select and key handlers index with, casting each element
     * they read.
     */
    public ArrayList channels = new ArrayList();
    public ArrayList bouquets = new ArrayList();

    ProgressDialog progressDialog = null;
    /**
     * Written by the bouquet listeners with the id of the bouquet last clicked or selected.
     */
    String currentBouquetId = "";
    String currentChannelName = "";

    Timer periodicTimer;
    Timer epgTimer;

    String rxText, apkVersion, apkName, apkDate, apkUrl;
    private static int screenWidth = 0, screenHeight = 0;

    // Realm DB
    Realm realm;
    private RealmConfiguration realmConfig;

    /**
     * Index of currentChannel in channels, -1 until a channel is chosen by position; key handling
     * steps from it and the channel dialog preselects it when it is in range.
     */
    int currentChannelPosition = -1;

    /**
     * Created with the activity on the main thread, so speedUpdater and anything else posted to it
     * runs there.
     */
    Handler handler = new Handler();
    boolean largeScreen = false;

    /**
     * Non-null from onCreate on, which creates an empty Episode before any menu, tap or key can
     * read its name; besides the stream address in its title, its other getters carry the EPG text
     * the info bar shows.
     */
    Episode currentChannel;

    // The reference to the player service
    private ServiceConnection serviceConnection = new PlayerServiceConnection(this);


    /**
     * Registered in onCreate for the volume-changed action and unregistered in onDestroy.
     */
    private BroadcastReceiver volumeReceiver = new VolumeChangeReceiver(this);
    /**
     * Static and shared across instances; stopPlayback dismisses it when it is showing.
     */
    static LoadingDialog loadingDialog = null;
    /**
     * Received-traffic reading in MiB taken in onCreate; -1 when the counter could not be read.
     */
    double rxMegabytes;

    final Runnable speedUpdater = new SpeedUpdater(this);

    /**
     * Receives every touch from onTouchEvent and reports taps, presses and flings back to this
     * activity's listener methods.
     */
    private android.support.v4.view.GestureDetectorCompat gestureDetector;

    /**
     * Shows the bg drawable behind the video when visible is true and makes the background
     * transparent otherwise; does nothing before the video view exists.
     */
    @SuppressLint("ResourceAsColor")
    final void setVideoBackground(boolean visible) {
        if (videoView != null) {
            if (visible) {
                videoView.setBackgroundResource(R.drawable.bg);
            } else {
                videoView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
    }

    /**
     * toggle display
     */
    private void toggleEpgInfoBar() {
        Log.i(logTag, "EPG_INFO_BAR_SHOWING >>" + epgVisible);
        // Shows the bar only when it is hidden and the current channel has a name. Otherwise,
        // including a nameless channel while the bar is hidden, it hides the bar and opens the
        // channel dialog instead.
        if (!(epgVisible) && (!currentChannel.getName().isEmpty())) {

            epgInfoBar.setVisibility(LinearLayout.VISIBLE);
            epgChannelName.setText(currentChannel.getName());
            epgRx.setText(rxText);
            epgDate.setText(AppUtils.formatCurrentTime());


            // The channel's getters are read as EPG data here: getCategory is the current
            // programme, getImageUrl and getDescription its start and end, getDuration its
            // description; the next programme uses getSubtitle, getQuality, getLanguage and
            // getReleaseDate the same way. An empty programme name hides its zone.
            if (!currentChannel.getCategory().isEmpty()) {
                epgCurrentZone.setVisibility(LinearLayout.VISIBLE);
                epgCurrent.setText(currentChannel.getCategory());
                epgStartCurrent.setText(AppUtils.formatTime(currentChannel.getImageUrl()));
                epgEndCurrent.setText(AppUtils.formatTime(currentChannel.getDescription()));
                epgDescCurrent.setText(currentChannel.getDuration());

                // The progress value computed from the start and end strings is animated from the
                // bar's present value over 500 ms with deceleration, rather than set at once.
                int progressDone = AppUtils.calculateProgress(currentChannel.getImageUrl(), currentChannel.getDescription());
                ObjectAnimator animation = ObjectAnimator.ofInt(epgCurrentProgress, "progress", progressDone);
                animation.setDuration(500); // 0.5 second
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            } else {
                epgCurrentZone.setVisibility(LinearLayout.INVISIBLE);
            }

            if (!currentChannel.getSubtitle().isEmpty()) {
                epgNextZone.setVisibility(LinearLayout.VISIBLE);
                epgNext.setText(currentChannel.getSubtitle());
                epgStartNext.setText(AppUtils.formatTime(currentChannel.getQuality()));
                epgEndNext.setText(AppUtils.formatTime(currentChannel.getLanguage()));
                epgDescNext.setText(currentChannel.getReleaseDate());
            } else {
                epgNextZone.setVisibility(LinearLayout.INVISIBLE);
            }

            epgVisible = true;

            // A fresh one-shot timer runs PlayerStopTimerTask once after 5 s; the other branch
            // cancels it when the user toggles before then.
            epgTimer = new Timer();
            epgTimer.schedule(new PlayerStopTimerTask(VolkaPlayer.this), 5000);

        } else {
            // This branch leaves epgVisible true, so later toggles keep coming here until
            // something clears the flag, such as ChannelClickListener when the playing channel is
            // chosen again.
            epgInfoBar.setVisibility(LinearLayout.INVISIBLE);
            if(epgTimer != null){
                epgTimer.cancel();
            }

            // Bouquets are loaded with an empty id only when the shared cache is null or empty;
            // the dialog is shown right after the load is started.
            if (AppConfig.getInstance().bouquetCache == null || AppConfig.getInstance().bouquetCache.isEmpty()) {
                BouquetLoadTask loadtask = new BouquetLoadTask(VolkaPlayer.this);
                loadtask.execute("");
            }
            // Dialog 1 is a managed dialog: onCreateDialog builds it on the first call only, and
            // later calls show the same instance again.
            showDialog(1);
        }
    }

    /**
     * hide display
     */
    final void hideEpgInfoBar() {
        // Hides the bar without touching epgVisible or epgTimer.
        if (epgInfoBar.getVisibility() == LinearLayout.VISIBLE) {
            epgInfoBar.setVisibility(LinearLayout.INVISIBLE);
        }
    }

    /**
     * Updates the volume information
     */
    final void updateVolume() {
        // Get the max music volume
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Get the current music volume
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Calculate relative volume
        float relVolume = (float) currVolume / (float) maxVolume;
        // Set the relative volume
        if (videoView != null) // just in case it is called too early
        {
            // With a maximum of 15 and a current level of 6, relVolume is 0.4.
            videoView.setVolume(relVolume);
        }
    }

    /**
     * Total received traffic in megabytes, -1 on error
     */
    public double getTrafficMegabytes(Context c) {
        // Device-wide received bytes converted to MiB; 5242880 bytes gives 5.0. An unsupported
        // counter or any exception yields -1. The Context argument is not used.
        double rxMbytes = -1;
        try {
            double bytes = TrafficStats.getTotalRxBytes();
            rxMbytes = bytes == TrafficStats.UNSUPPORTED ? -1 : bytes / (1024 * 1024);

        } catch (Exception e1) {
            e1.printStackTrace();
            rxMbytes = -1;
        }

        return rxMbytes;
    }

    /**
     * stop current stream
     */
    public void stopPlayback() {
        // The loading dialog is dismissed even when there is no video view to stop.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (videoView != null) {
            videoView.stopPlayback();
            return;
        }
    }

    /**
     * onPlaybackProgress
     */
    public void onPlaybackProgress(int progress) {
    }

    /**
     * start new stream
     */
    public void playUrl(String url) {
        // Does nothing until the video view exists. Callers pass Episode.getTitle(), the value
        // this class also saves under "url". The current stream is stopped before the new
        // VideoLoadTask starts, and the field keeps the newest task.
        if (videoView != null) {
            stopPlayback();
            this.streamTask = new VideoLoadTask(this);
            this.streamTask.execute(url);
        }
    }

    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        // Back never closes the player directly; only the dialog's Yes button acts, through
        // PlayerFinishListener, and No just dismisses.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Activity")
                .setMessage("Are you sure you want to close this activity?")
                .setPositiveButton("Yes", new PlayerFinishListener(VolkaPlayer.this))
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview);

        // configuration realm db
        this.realmConfig = new RealmConfiguration.Builder(this).build();
        // Realm must be open before the code lookup below, and it stays open until onDestroy
        // closes it.
        realm = Realm.getInstance(realmConfig);

        // Shown at once; no method of this class dismisses it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Chargement ...");
        this.progressDialog.show();

        this.favorisStore = new EpisodeDao();

        // The most recent code stored in Realm decides whether the player may start.
        this.licenseKey = this.favorisStore.latestCode(realm);
        // An empty code or the literal "ABCD" sends the user to MainActivity with a fixed flag
        // set.
        if (this.licenseKey.isEmpty() || (this.licenseKey.length() == 0) || (this.licenseKey.equals("ABCD"))) {
            Intent localIntent = new Intent(this, MainActivity.class);
            localIntent.addFlags(872415232);
            startActivity(localIntent);
            // finish() does not end onCreate: the remaining setup below still runs, and onDestroy
            // later unregisters the receiver and closes Realm.
            finish();
        } else {
            try {
                // Otherwise the stored code is checked by AuthTask; any exception from starting it
                // is printed and ignored.
                new AuthTask(this).execute(new String[]{this.licenseKey});
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }

        // get an analytics tracker object
        VolkaApplication application = (VolkaApplication) getApplication();
        this.tracker = application.getTracker();

        // The activity is both the gesture listener and the double-tap listener, so its callback
        // methods below receive the detected gestures.
        this.gestureDetector = new android.support.v4.view.GestureDetectorCompat(this, this);
        this.gestureDetector.setOnDoubleTapListener(this);

        // Created before the menu or any key or tap handler can read currentChannel's name.
        this.currentChannel = new Episode();

        Display display = getWindowManager().getDefaultDisplay();
        // The Display width and height are stored in static fields shared by all instances.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // Prepare to set volume changes
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The volume receiver is registered for the volume-changed broadcast action, and
        // rtmpService is bound with BIND_AUTO_CREATE, so binding also creates the service.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(this.volumeReceiver, filter);
        bindService(new Intent(this, rtmpService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);

        // The video view gets hardware acceleration and shows the bg drawable until
        // setVideoBackground changes it.
        this.videoView = (VideoView) findViewById(R.id.tutView);
        this.videoView.setHwAcceleration(true);
        videoView.setBackgroundResource(R.drawable.bg);

        activity = this;
        this.epgInfoBar = (LinearLayout) findViewById(R.id.epg_info_bar);
        this.epgCurrentZone = (LinearLayout) findViewById(R.id.epg_current_zone);
        this.epgNextZone = (LinearLayout) findViewById(R.id.epg_next_zone);


        this.epgChannelName = (TextView) epgInfoBar.findViewById(R.id.epg_channel_name);
        this.epgDate = (TextView) epgInfoBar.findViewById(R.id.epg_info_bar_current_date);
        this.epgRx = (TextView) epgInfoBar.findViewById(R.id.epg_info_bar_rx);
        this.epgCurrent = (TextView) epgInfoBar.findViewById(R.id.epg_current);
        this.epgStartCurrent = (TextView) epgInfoBar.findViewById(R.id.epg_start_current);
        this.epgEndCurrent = (TextView) epgInfoBar.findViewById(R.id.epg_end_current);
        this.epgDescCurrent = (TextView) epgInfoBar.findViewById(R.id.epg_desc_current);
        this.epgNext = (TextView) epgInfoBar.findViewById(R.id.epg_next);
        this.epgStartNext = (TextView) epgInfoBar.findViewById(R.id.epg_start_next);
        this.epgEndNext = (TextView) epgInfoBar.findViewById(R.id.epg_end_next);
        this.epgDescNext = (TextView) epgInfoBar.findViewById(R.id.epg_desc_next);
        this.epgCurrentProgress = (ProgressBar) epgInfoBar.findViewById(R.id.epg_current_progress);


        // The speed updater is only scheduled when the traffic counter could be read.
        this.rxMegabytes = getTrafficMegabytes(activity);
        if (rxMegabytes != -1) {
            handler.postDelayed(speedUpdater, 5000);
        }

        // largeScreen is true only for the LARGE and XLARGE screen-size classes; normal and small
        // screens leave it false.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if ((size == Configuration.SCREENLAYOUT_SIZE_LARGE) || (size == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
            largeScreen = true;
        } else {
            largeScreen = false;
        }

    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle extras) {
        Dialog dialog = null;
        AlertDialog.Builder adb;

        // Only ids 1 and 2 build a dialog; any other id returns null.
        switch (id) {
            case 1:
                // Dialog 1 holds the EPG panel, the bouquet list and the channel list, and assigns
                // dialogEpgLayout and the other dialog view fields that the listeners update.
                dialog = new Dialog(this, R.style.myBackgroundStyle);
                dialog.setContentView(R.layout.dialog_bouquet);

                // The window is centred by changing the gravity in its current attributes and
                // writing them back.
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(wmlp);

                this.dialogEpgLayout = (LinearLayout) dialog.findViewById(R.id.epg_layout);
                this.dialogChannelName = (TextView)  dialog.findViewById(R.id.epg_channel_name);
                this.dialogCurrent = (TextView) dialog.findViewById(R.id.epg_current);
                this.dialogStartCurrent = (TextView) dialog.findViewById(R.id.epg_start_current);
                this.dialogEndCurrent = (TextView)  dialog.findViewById(R.id.epg_end_current);
                this.dialogDescCurrent = (TextView) dialog.findViewById(R.id.epg_desc_current);
                this.dialogNext = (TextView) dialog.findViewById(R.id.epg_next);
                this.dialogStartNext = (TextView) dialog.findViewById(R.id.epg_start_next);
                this.dialogEndNext = (TextView) dialog.findViewById(R.id.epg_end_next);
                this.dialogDescNext = (TextView) dialog.findViewById(R.id.epg_desc_next);
                this.dialogProgress = (ProgressBar) dialog.findViewById(R.id.epg_current_progress);

                // Single choice mode lets the list keep the selected channel marked.
                channelList = (ListView) dialog.findViewById(R.id.dialog_channel_list);
                channelList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                bouquetBackButton = (Button) dialog.findViewById(R.id.bouquet_back);
                // The button with the bouquet_back id is wired to PlaylistRefreshClickListener.
                bouquetBackButton.setOnClickListener(new PlaylistRefreshClickListener(this));

                bouquetList = (ListView) dialog.findViewById(R.id.dialog_bouquet_list);
                // Both adapters are given the activity's own bouquets and channels lists.
                bouquetAdapter = new BouquetAdapter(this, bouquets);
                bouquetList.setAdapter(bouquetAdapter);

                channelAdapter = new ChannelAdapter(this, channels);
                channelList.setAdapter(channelAdapter);

                // The bouquet list reacts to both clicks and focus selection: only a click opens a
                // type 2 bouquet, while either one loads channels for type 1. Channel clicks go to
                // ChannelClickListener together with this dialog, so it can dismiss it.
                bouquetList.setOnItemClickListener(new BouquetClickListener(this));
                bouquetList.setOnItemSelectedListener(new BouquetSelectListener(this));
                channelList.setOnItemClickListener(new ChannelClickListener(this, dialog));
                channelList.setOnItemSelectedListener(new PlayerItemSelectedListener(this));

                // Because the dialog is built once, the current channel is preselected only at
                // that moment, and only when its position is a valid index into channels.
                if((currentChannelPosition >= 0) && (currentChannelPosition < channels.size())) {
                    Log.i(logTag, "showDialog >> currentChannelPosition " + currentChannelPosition);
                    channelList.setSelection(currentChannelPosition);
                    channelAdapter.notifyDataSetChanged();
                }

                // PlayerDismissListener runs whenever the dialog is dismissed, for example by
                // ChannelClickListener.
                dialog.setOnDismissListener(new PlayerDismissListener(this));
                break;

            // Dialog 2 asks whether to install an update; its buttons go to PlayerRetryListener
            // and PlayerCancelListener.
            case 2:
                adb = new AlertDialog.Builder(this);
                adb.setPositiveButton("UPDATE", new PlayerRetryListener(this));
                adb.setNegativeButton("ANNULER", new PlayerCancelListener(this));
                adb.setMessage("Une nouvelle MAJ de Volka TV est disponible. Voulez-vous installer la nouvelle version ?")
                        .setTitle("VOLKA TV UPDATE");
                dialog = adb.create();
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stream is stopped on the service before unbinding. If stopStream throws
        // RemoteException, the service is still unbound.
        if (this.playbackService != null) {
            try {
                this.playbackService.stopStream();
            } catch (RemoteException exc) {
                exc.printStackTrace();
            }
            unbindService(this.serviceConnection);
        }
        // Unregistered unconditionally, matching the registration in onCreate.
        unregisterReceiver(this.volumeReceiver);
        // Realm is closed last; nothing may use realm after this point.
        realm.close();
    }

    /**
     * MENU
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items handled here return false; only the default branch returns what the superclass
        // reports.
        boolean retour = false;
        switch (menuItem.getItemId()) {
            case R.id.action_show_list:
                // Show the dialog.
                if (AppConfig.getInstance().bouquetCache == null || AppConfig.getInstance().bouquetCache.isEmpty()) {
                    // This is the same check as in toggleEpgInfoBar: the bouquet load starts only
                    // when nothing is cached, and the dialog is shown at once.
                    BouquetLoadTask loadtask = new BouquetLoadTask(this);
                    loadtask.execute("");
                }
                showDialog(1);
                break;

            case R.id.action_add_favoris:
                // Acts as a toggle keyed on the current channel's name: a stored favourite of that
                // name is deleted, otherwise one is saved. favorisMenuItem was set by
                // onPrepareOptionsMenu before the menu showed.
                Episode ep = this.favorisStore.findEpisode(realm, this.currentChannel.getName());
                try {
                    if (ep != null) {
                        this.favorisStore.deleteEpisode(this.currentChannel.getName(), realm);
                        this.favorisMenuItem.setIcon(R.drawable.icon_favoris_init);
                        Toast.makeText(getApplicationContext(), "This channal is deleted from the favorite list.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only title, name and link are copied into the new favourite, so the EPG
                        // values are not stored.
                        Episode fav = new Episode();
                        fav.setTitle(this.currentChannel.getTitle());
                        fav.setName(this.currentChannel.getName());
                        fav.setLink(this.currentChannel.getLink());
                        this.favorisStore.saveEpisode(fav, realm);
                        Toast.makeText(getApplicationContext(), this.currentChannel.getName() + " is added to the favorite list.", Toast.LENGTH_SHORT).show();
                        this.favorisMenuItem.setIcon(R.drawable.icon_favoris_active);
                    }

                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                break;

            case R.id.action_favoris:
                // FavorisActivity reports the chosen channel back through
                // AppConfig.pendingFavorisName, which onResume reads.
                Intent intent = new Intent(this, FavorisActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.action_authentification:
                // SubscriptionTask runs with no arguments.
                new SubscriptionTask(this).execute(new Void[0]);
                break;

            case R.id.action_logout:
                // Logout asks for confirmation; only Valider reaches PlayerExitListener.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VolkaPlayer.this);
                alertDialogBuilder.setPositiveButton("Valider", new PlayerExitListener(VolkaPlayer.this));

                alertDialogBuilder.setNegativeButton("Annuler", new PlayerNoopListener(VolkaPlayer.this));
                alertDialogBuilder.setMessage("Voulez vous r\u00e9ellement se d\u00e9connecter et quitter l'application ?")
                        .setTitle("D\u00e9connexion");

                // Show alertbox:
                alertDialogBuilder.create().show();
                break;

            default:
                retour = super.onOptionsItemSelected(menuItem);
                break;
        }
        return retour;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Runs before each display of the menu, so the favourite icon follows the current channel,
        // and it stores the item for onOptionsItemSelected.
        this.favorisMenuItem = menu.findItem(R.id.action_add_favoris);

        if (this.favorisStore.hasEpisode(this.currentChannel.getName(), realm)) {
            this.favorisMenuItem.setIcon(R.drawable.icon_favoris_active);
        } else {
            this.favorisMenuItem.setIcon(R.drawable.icon_favoris_init);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        Episode fav;
        try {
            // The name is read but not reset here, so each later resume plays it again while it
            // stays set. A name with no stored favourite leaves the channel unchanged.
            String episodeName = AppConfig.pendingFavorisName;
            if ((episodeName != null) && (!episodeName.isEmpty())) {
                fav = this.favorisStore.findEpisode(realm, episodeName);
                if (fav != null) {
                    // Only title, name and link are replaced; the EPG values already in
                    // currentChannel remain.
                    this.currentChannel.setTitle(fav.getTitle());
                    this.currentChannel.setName(fav.getName());
                    this.currentChannel.setLink(fav.getLink());

                    // start new stream
                    playUrl(this.currentChannel.getTitle());
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // A new one-shot timer is created on each resume and fires after 1 s; onPause cancels it.
        periodicTimer = new Timer();
        periodicTimer.schedule(new SpeedTimerTask(this), 1000);

        // tracking
        tracker.setScreenName("VolkaPlayer");
        // Each resume sends one screen-view hit for VolkaPlayer.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume assigns periodicTimer before onPause can run, so it is non-null here.
        periodicTimer.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Only the current title is saved, under the key "url".
        bundle.putString("url", this.currentChannel.getTitle());
        super.onSaveInstanceState(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int nextPosition;
        nextPosition = -1;

        // Only ACTION_DOWN is handled, and every key still goes to super.onKeyDown, so default
        // handling such as Back still applies. Key steps leave currentChannelName unchanged,
        // unlike ChannelClickListener.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_PAGE_UP:
                case KeyEvent.KEYCODE_CHANNEL_UP:
                    // Up keys move to the next index and stop at the last one. From -1 the first
                    // channel plays; with 5 channels at position 4, nextPosition 5 is not below
                    // max, so channel 4 is played again.
                    if (channels != null && channels.size() > 0) {
                        nextPosition = currentChannelPosition + 1;
                        int max = channels.size();

                        if (nextPosition < max) {
                            currentChannel = (Episode) channels.get(nextPosition);
                            currentChannelPosition = nextPosition;
                            playUrl(currentChannel.getTitle());
                        } else {
                            currentChannel = (Episode) channels.get(max - 1);
                            currentChannelPosition = max - 1;
                            playUrl(currentChannel.getTitle());
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_PAGE_DOWN:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    if (channels != null && channels.size() > 0) {
                        nextPosition = currentChannelPosition - 1;
                        // Down keys move to the previous index and otherwise land on 0. From 3,
                        // nextPosition 2 plays channel 2; from 1, nextPosition 0 fails the > 0
                        // test and channel 0 plays; from -1 it is also channel 0.
                        if ((nextPosition > 0) && (channels.size() >= nextPosition)) {
                            currentChannel = (Episode) channels.get(nextPosition);
                            currentChannelPosition = nextPosition;
                            playUrl(currentChannel.getTitle());
                        } else {
                            currentChannel = (Episode) channels.get(0);
                            currentChannelPosition = 0;
                            playUrl(currentChannel.getTitle());
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Toggle EPG Info bar
                    toggleEpgInfoBar();
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Every touch goes to the gesture detector first; the return value is the superclass's.
        gestureDetector.onTouchEvent(me);
        return super.onTouchEvent(me);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Log.i("onDoubleTap", "perform ..");
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Log.i("onDoubleTapEvent", "perform ..");
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.i("onSingleTapConfirmed", "perform ..");
        // A confirmed single tap toggles the info bar like the centre key does; the double-tap
        // callbacks only log.
        toggleEpgInfoBar();
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.i("onDown", "perform ..");
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.i("onFling", "perform ..");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.i("OnLongPress", "perform openOptionsMenu");
        // A long press opens the options menu; the remaining gesture callbacks only log and return
        // false.
        openOptionsMenu();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.i("onScroll", "perform ..");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.i("onShowPress", "perform ..");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.i("onSingleTapUp", "perform ..");
        return false;
    }
}
