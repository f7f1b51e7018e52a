/*
 * Lets the user name a device chosen during IR remote setup, optionally rename it after a room,
 * save it to the saved-remotes list, and then open the matching remote screen. Launch extras
 * "index", "devicename", "type" and "remote_name" drive the screen. onCreate binds the views
 * before initViews reads them, and initViews loads the remote's code JSON from
 * RemoteCodeStore.remotes. On pair, saveRemote builds a model from that JSON, the typed name and
 * the brand held in AppGlobals, and saves it unless the name is taken. openRemoteActivity then
 * picks the next activity from the "type" extra. AppGlobals.selectedRemote and the static current
 * field are shared with other screens.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.aldenex.tv.remote.control.domain.model.RemoteType;
import com.aldenex.tv.remote.control.screen.mirroring.R;
import com.aldenex.tv.remote.control.screen.mirroring.model.Remote_SaveRemoteModel;
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.RemoteControlActivity;
import com.aldenex.tv.remote.control.screen.mirroring.UniversalRemoteControl;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AdDisplayHelper;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.SavedRemotesStore;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AnalyticsTracker;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.RemoteCodeStore;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AppGlobals;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.NetworkUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class UniversalPairedActivity extends BaseActivity{
    /**
     * Assigned in onCreate only after initViews, and saveRemote uses it as the context for its
     * progress dialog and duplicate-name toast.
     */
    public static UniversalPairedActivity current;
    /**
     * Read from the "index" extra, defaulting to 0. It both selects the code JSON and is stored in
     * the saved model.
     */
    int remoteIndex;
    /**
     * Set to this in onCreate before initViews, because the Glide calls there load into typeImage
     * through it.
     */
    Activity hostActivity;
    ProgressDialog progressDialog;
    EditText deviceNameEdit;
    ImageView typeImage;

    ImageView pairDataImage;
    /**
     * One row per room; select_view highlights the tapped row and clears the other three.
     */
    LinearLayout livingRoomLayout, bedroomLayout, diningRoomLayout, officeLayout;

    /**
     * Must run before initViews, which dereferences every field set here.
     */
    private void bindViews(){
        pairDataImage = findViewById(R.id.pair_data);
        livingRoomLayout = findViewById(R.id.ll_Livingroom);
        bedroomLayout = findViewById(R.id.ll_bedroom);
        diningRoomLayout = findViewById(R.id.ll_diningroom);
        officeLayout = findViewById(R.id.ll_Ofc);
        deviceNameEdit = findViewById(R.id.ed_device_name);
        typeImage = findViewById(R.id.iv_type);
    }
    private void initViews(){
        remoteIndex = getIntent().getIntExtra("index",0);
        deviceNameEdit.setText(getIntent().getStringExtra("devicename"));
        // Moves the cursor to the end of the prefilled name, so typing appends rather than inserts
        // at the start.
        deviceNameEdit.setSelection(deviceNameEdit.length());

        // The type is compared case-insensitively against seven labels, the same ones
        // openRemoteActivity uses. An unmatched label leaves the image the layout provides.
        if (getIntent() != null && getIntent().hasExtra("type")) {
            if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {
                Glide.with(hostActivity).load(R.drawable.ac).placeholder(R.drawable.ac).into(typeImage);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")) {
                Glide.with(hostActivity).load(R.drawable.a_c_reciever).placeholder(R.drawable.a_c_reciever).into(typeImage);
            }else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                Glide.with(hostActivity).load(R.drawable.camera).placeholder(R.drawable.camera).into(typeImage);
            }else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {
                Glide.with(hostActivity).load(R.drawable.dvd).placeholder(R.drawable.dvd).into(typeImage);
            }else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
                Glide.with(hostActivity).load(R.drawable.stb).placeholder(R.drawable.stb).into(typeImage);
            }else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                Glide.with(hostActivity).load(R.drawable.projector).placeholder(R.drawable.projector).into(typeImage);
            }else if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {
                Glide.with(hostActivity).load(R.drawable.tv).placeholder(R.drawable.tv).into(typeImage);
            }
        }

        // The same index is both the position in RemoteCodeStore.remotes and the key inside that
        // entry. For example, index 2 reads remotes[2] and takes its "2" object. If the lookup
        // fails, remoteJson stays null and saveRemote later shows the error toast.
        loadRemoteJson(remoteIndex, remoteIndex);
        // 0 means no room is picked yet; all four rows start transparent to match.
        roomType = 0;
        livingRoomLayout.setBackgroundColor(0x00000000);
        bedroomLayout.setBackgroundColor(0x00000000);
        diningRoomLayout.setBackgroundColor(0x00000000);
        officeLayout.setBackgroundColor(0x00000000);


        // This text is set before the filters on the next line exist, so the prefilled name is not
        // filtered. Later setText calls, such as those in select_view, pass through both filters.
        deviceNameEdit.setText(getIntent().getStringExtra("devicename"));
        // The length filter runs first and caps the name at 40 characters. The character filter
        // then sees whatever text remains.
        deviceNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40), allowedCharsFilter});
        // The cursor stays hidden until the field is tapped. onPause and onResume hide it and the
        // keyboard again.
        deviceNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceNameEdit.setCursorVisible(true);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(deviceNameEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        pairDataImage.setOnClickListener(this::onPairClick);
    }

    /**
     * Compares the current field text with every saved name, ignoring case, and does not stop at
     * the first hit. For example, a saved "Sony TV" makes "sony tv" a duplicate. An empty list
     * returns false.
     */
    private boolean isDuplicateName(ArrayList<Remote_SaveRemoteModel> allRemotes){
        boolean duplicate = false;
        for (Remote_SaveRemoteModel s:allRemotes){
            if (s.getRemote_name().equalsIgnoreCase(deviceNameEdit.getText().toString())){
                duplicate = true;
            }
        }
        return duplicate;
    }

    /**
     * Only the length is checked, so a name made of spaces still reaches saveRemote.
     */
    private void onPairClick(View view){
        if (deviceNameEdit.getText().length() > 0) {
            saveRemote();
        } else {
            Toast.makeText(this, R.string.enter_device_name, Toast.LENGTH_SHORT).show();
        }
    }

    // Drops typed text that appears in allowedChars; everything else is kept.
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null && allowedChars.contains("" + source)) {
            return "";
        } else {
            return null;
        }
    }

    /**
     * Wired to the back image in onCreate.
     */
    private void onBackClick(View view) {
        goBack();
    }

    /**
     * The characters that filterInput refuses to insert into the device name.
     */
    private static final String allowedChars = "π!ŸŒœ~`₹€@\"$%^&*()_#-+=|\\ ';:,.?/ 1 2 3 4 5 6 7 8 9 0 <>[]{}¢£¤¥¦§¨`©ª«¬®\u02c9°±²³´µ¶¸¹º»¼½½¿ÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖ×ØÙÚÛÜÝÞßäåæçèéêëìíîïðñòóôõö÷øùúûüýþÿ";
    /**
     * Forwards each edit to filterInput so the rule lives in one method.
     */
    private final InputFilter allowedCharsFilter = (source, start, end, dest, dstart, dend) -> filterInput(source, start, end, dest, dstart, dend);

    /**
     * Stays null unless loadRemoteJson succeeds. saveRemote treats null as the error case.
     */
    JSONObject remoteJson = null;
    String logTag = "UniversalPairedActivity==>";

    /**
     * The entry at the first index is a JSON string, which is parsed. The object under the second
     * index, written as a decimal key, is then taken from it. Any failure (index out of range, bad
     * JSON, missing key) is printed and leaves remoteJson as it was.
     */
    private void loadRemoteJson(int remoteIndexInBrand, int remoteImageIndex) {
        try {
            remoteJson = new JSONObject(RemoteCodeStore.remotes.getString(remoteIndexInBrand)).getJSONObject(Integer.toString(remoteImageIndex));
            Log.d("REMOTEJSON", "REMOTE" + remoteJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes remoteJson as the selected remote, then launches by type. "ac" opens
     * AcRemoteActivity and "Set-top Box" opens StbRemoteActivity; the other five labels open
     * RemoteControlActivity as an IR blaster. With no type extra or an unknown label, nothing is
     * launched.
     */
    public void openRemoteActivity(){
        AppGlobals.selectedRemote = remoteJson;
        Log.d(logTag, "next_activity:===>1>> "+getIntent());
        Log.d(logTag, "next_activity:===>2>>> "+getIntent().hasExtra("type"));
        Log.d(logTag, "next_activity:===>3>>>>> "+getIntent().getStringExtra("type"));
        if (getIntent() != null && getIntent().hasExtra("type")) {
            if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {
                AnalyticsTracker.setCurrentScreen("acremotesplashACT");
                Intent in = new Intent(UniversalPairedActivity.this,AcRemoteActivity.class);
                // Every branch passes the same four extras: index, isMain "1", the typed name as
                // remote_name, and the incoming remote_name extra as Company.
                in.putExtra("index",getIntent().getIntExtra("index",0));
                in.putExtra("isMain","1");
                in.putExtra("remote_name",deviceNameEdit.getText().toString());
                in.putExtra("Company",getIntent().getStringExtra("remote_name"));
                try{
                    // When the flag is set, the matching screen is closed too. Any exception,
                    // including a null MatchingActivity.current, is caught so the launch below
                    // still happens.
                    if (AppGlobals.closeSetupScreens){
                        MatchingActivity.current.finish();
                    }
                }catch (Exception e){
                    Log.d(logTag, "next_activity: "+ "PAIRED"+e.getLocalizedMessage());
                }
                startActivity(in);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")) {
                AnalyticsTracker.setCurrentScreen("avremotesplashACT");
                // The typed name goes both into createIntent and into the remote_name extra added
                // below.
                Intent in = RemoteControlActivity.Companion.createIntent(UniversalPairedActivity.this, deviceNameEdit.getText().toString(), RemoteType.IR_BLASTER, false);
                in.putExtra("index",getIntent().getIntExtra("index",0));
                in.putExtra("isMain","1");
                in.putExtra("remote_name", deviceNameEdit.getText().toString());
                in.putExtra("Company",getIntent().getStringExtra("remote_name"));
                try{
                    if (AppGlobals.closeSetupScreens){
                        MatchingActivity.current.finish();
                    }
                }catch (Exception e){
                }
                startActivity(in);
            }else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                AnalyticsTracker.setCurrentScreen("cameraremotesplashACT");
                Intent in = RemoteControlActivity.Companion.createIntent(UniversalPairedActivity.this, deviceNameEdit.getText().toString(), RemoteType.IR_BLASTER, false);
                in.putExtra("index",getIntent().getIntExtra("index",0));
                in.putExtra("isMain","1");
                in.putExtra("remote_name",deviceNameEdit.getText().toString());
                in.putExtra("Company",getIntent().getStringExtra("remote_name"));
                try{
                    if (AppGlobals.closeSetupScreens){
                        MatchingActivity.current.finish();
                    }
                }catch (Exception e){
                    Log.d(logTag, "next_activity: "+ e.getLocalizedMessage());
                }
                startActivity(in);
            }else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {
                AnalyticsTracker.setCurrentScreen("dvdremotesplashACT");
                Intent in = RemoteControlActivity.Companion.createIntent(UniversalPairedActivity.this, deviceNameEdit.getText().toString(), RemoteType.IR_BLASTER, false);
                in.putExtra("index", getIntent().getIntExtra("index",0));
                in.putExtra("isMain","1");
                in.putExtra("remote_name",deviceNameEdit.getText().toString());
                in.putExtra("Company",getIntent().getStringExtra("remote_name"));
                try{
                    if (AppGlobals.closeSetupScreens){
                        MatchingActivity.current.finish();
                    }
                }catch (Exception e){
                }
                startActivity(in);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
                AnalyticsTracker.setCurrentScreen("stbremotesplashACT");
                // Only this branch and the "ac" branch build an explicit Intent instead of using
                // RemoteControlActivity's factory.
                Intent in = new Intent(UniversalPairedActivity.this,StbRemoteActivity.class);
                in.putExtra("index", getIntent().getIntExtra("index",0));
                in.putExtra("isMain","1");
                in.putExtra("remote_name",deviceNameEdit.getText().toString());
                in.putExtra("Company",getIntent().getStringExtra("remote_name"));
                try{
                    if (AppGlobals.closeSetupScreens){
                        MatchingActivity.current.finish();
                    }
                }catch (Exception e){
                }
                startActivity(in);
            }else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                AnalyticsTracker.setCurrentScreen("projremotesplashACT");
                Intent in = RemoteControlActivity.Companion.createIntent(UniversalPairedActivity.this, deviceNameEdit.getText().toString(), RemoteType.IR_BLASTER, false);
                in.putExtra("index",getIntent().getIntExtra("index",0));
                in.putExtra("isMain","1");
                in.putExtra("remote_name", deviceNameEdit.getText().toString());
                in.putExtra("Company",getIntent().getStringExtra("remote_name"));
                try{
                    if (AppGlobals.closeSetupScreens){
                        MatchingActivity.current.finish();
                    }
                }catch (Exception e){
                }
                startActivity(in);
            }
            else if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {
                AnalyticsTracker.setCurrentScreen("tvremotesplashACT");
                Intent in = RemoteControlActivity.Companion.createIntent(UniversalPairedActivity.this, deviceNameEdit.getText().toString(), RemoteType.IR_BLASTER, false);
                in.putExtra("index",getIntent().getIntExtra("index",0));
                in.putExtra("isMain","1");
                in.putExtra("remote_name",deviceNameEdit.getText().toString());
                in.putExtra("Company",getIntent().getStringExtra("remote_name"));
                try{
                    if (AppGlobals.closeSetupScreens){
                        MatchingActivity.current.finish();
                    }
                }catch (Exception e){
                    Log.d(logTag, "next_activity: "+ e.getLocalizedMessage());
                }
                startActivity(in);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, so these window calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hostActivity = this;
        // Keeps the keyboard from opening on its own when the screen appears, even though the name
        // field is prefilled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_paired);
        // bindViews, then initViews, then current: later steps rely on the earlier ones.
        bindViews();
        initViews();
        current = this;
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(this::onBackClick);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the cursor and keyboard on pause and again on resume means a return to this
        // screen never shows the field as active until it is tapped.
        if (deviceNameEdit !=null) {
            deviceNameEdit.setCursorVisible(false);
            hideKeyboard(deviceNameEdit, UniversalPairedActivity.this);
        }
    }
    @Override
    protected void onResume() {

        super.onResume();
        if (deviceNameEdit !=null) {
            deviceNameEdit.setCursorVisible(false);
            hideKeyboard(deviceNameEdit, UniversalPairedActivity.this);
        }
    }

    /**
     * Flow: without remoteJson it shows an error toast. Otherwise it shows a progress dialog and
     * loads the saved list. A new name is saved and the remote screen opened; a duplicate name
     * only dismisses the dialog and shows a toast.
     */
    public void saveRemote() {
        String jsonString = null;
        if (remoteJson != null) {
            jsonString = remoteJson.toString();
        }
        if (jsonString != null) {
            try {
                // Failures to show the dialog are only printed. The dismiss calls below check for
                // null and isShowing before acting.
                progressDialog = ProgressDialog.show(current, "", getString(R.string.loading), true, false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayList<Remote_SaveRemoteModel> allRemotes = SavedRemotesStore.load(this);
            // No stored list is treated as an empty one, so the first remote ever saved goes
            // through the same path.
            if (allRemotes == null) {
                allRemotes = new ArrayList<Remote_SaveRemoteModel>();
            }
            // Built before the duplicate check and discarded if the name is taken. It takes the
            // category, brand title and brand data from AppGlobals, which must already hold the
            // user's brand choice.
            Remote_SaveRemoteModel remote = new Remote_SaveRemoteModel(deviceNameEdit.getText().toString(), AppGlobals.selectedBrand.categoryTitle, AppGlobals.selectedBrand.brandTitle, AppGlobals.selectedBrandData.toString(), remoteIndex, remoteJson.toString());
            if (!isDuplicateName(allRemotes)) {
                allRemotes.add(remote);


                // Writes the whole list including the new entry, so the store only changes when
                // the name was new.
                SavedRemotesStore.save(this, allRemotes);
                // The remote screen pins its shortcut from this model, and shows its shortcut button
                // once for the remote just paired.
                UniversalRemoteControl.saveRemoteModel = remote;
                RemoteCodeStore.showShortcutButton = true;

                // The ad is requested with a 1000 ms delay, but openRemoteActivity below runs
                // straight away rather than waiting for it.
                if (NetworkUtils.isConnected(this)) {
                    AdDisplayHelper.showAdWithDelay(this, 1000);
                } else {
                    AdDisplayHelper.handleOffline(this);
                }


                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // openRemoteActivity assigns the same value again before launching.
                AppGlobals.selectedRemote = remoteJson;

                openRemoteActivity();
            } else {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Nothing is saved and the screen stays open, so the user can edit the name and
                // tap pair again.
                Toast.makeText(current, R.string.remote_same_name, Toast.LENGTH_SHORT).show();
            }

        } else {
            // Reached when loadRemoteJson failed in initViews.
            Toast.makeText(this, R.string.error_something_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 0 until a room row is tapped. The rows set 1, 2, 4 and 5.
     */
    int roomType = 0;
    /**
     * Tapping a row highlights it pink, clears the others and replaces the name with a room
     * string. For example, with a "devicename" extra of "Sony", the living-room row sets the text
     * to R.string.living_room formatted with "Sony". Views with other ids change nothing.
     */
    public void select_view(View view){
        switch (view.getId()){
            case R.id.ll_Livingroom:
                roomType = 1;
                livingRoomLayout.setBackgroundColor(getResources().getColor(R.color.pink));
                bedroomLayout.setBackgroundColor(0x00000000);
                diningRoomLayout.setBackgroundColor(0x00000000);
                officeLayout.setBackgroundColor(0x00000000);
                // Formats from the original extra, not the current text, so tapping rooms in turn
                // swaps the room part instead of stacking prefixes. Any name typed by hand is
                // overwritten.
                deviceNameEdit.setText(getString(R.string.living_room, getIntent().getStringExtra("devicename")));
                break;
            case R.id.ll_bedroom:
                roomType = 2;
                bedroomLayout.setBackgroundColor(getResources().getColor(R.color.pink));
                livingRoomLayout.setBackgroundColor(0x00000000);
                diningRoomLayout.setBackgroundColor(0x00000000);
                officeLayout.setBackgroundColor(0x00000000);
                deviceNameEdit.setText(getString(R.string.bedroom,getIntent().getStringExtra("devicename")));
                break;
            case R.id.ll_diningroom:
                roomType = 4;
                diningRoomLayout.setBackgroundColor(getResources().getColor(R.color.pink));
                bedroomLayout.setBackgroundColor(0x00000000);
                livingRoomLayout.setBackgroundColor(0x00000000);
                officeLayout.setBackgroundColor(0x00000000);
                deviceNameEdit.setText(getString(R.string.dining_room, getIntent().getStringExtra("devicename")));
                break;
            case R.id.ll_Ofc:
                roomType = 5;
                officeLayout.setBackgroundColor(getResources().getColor(R.color.pink));
                bedroomLayout.setBackgroundColor(0x00000000);
                diningRoomLayout.setBackgroundColor(0x00000000);
                livingRoomLayout.setBackgroundColor(0x00000000);
                deviceNameEdit.setText(getString(R.string.office, getIntent().getStringExtra("devicename")));
                break;
        }
    }
    /**
     * Uses the given view's window token, so it only works once the view is attached to a window;
     * flag 0 requests no special hide behaviour.
     */
    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
