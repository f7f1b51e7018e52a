/*
 * Runs a set-top-box remote screen that turns taps into infrared transmissions. onCreate sets up
 * the transmitter and a PatternEncoder for the detected transmitter type, then loads helpData, a
 * JSON map from button keys to codes. It uses those codes to hide buttons that have none. Each tap
 * looks up the view tag or label in helpData, vibrates, and sends either an integer code through
 * sendIrCode (when a "type" key exists) or a comma-separated frequency-and-pattern string through
 * sendCycleString. Both send paths encode, log and transmit the same way. Shortcut creation, back
 * navigation and the transmitter's start and stop in onResume and onDestroy are handled around
 * that flow.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.aldenex.tv.remote.control.screen.mirroring.R;
import com.aldenex.tv.remote.control.screen.mirroring.UniversalRemoteControl;
import com.aldenex.tv.remote.control.screen.mirroring.inapp.SplashActivity;
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.main.MainActivity;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AdDisplayHelper;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AnalyticsTracker;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AppGlobals;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PayloadFormatter;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.KeyPressWatcher;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.RemoteCodeStore;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ScreenMetrics;
import com.telriro.ads.exitads.ExitAds;

import ircommand.IrCommand;
import irpattern.IrPattern;
import irpattern.PatternEncoder;
import irsignal.IrSignal;
import watcher.OnKeyPressListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StbRemoteActivity extends BaseOnBackPressActivity implements ExitAds.ExitAdsScreen {
    /**
     * Created in onCreate from the detected transmitter type, started in every onResume and
     * stopped in onDestroy; every send path transmits through it.
     */
    private infrared.IrTransmitter transmitter;
    /**
     * Built from the same TransmitterType the transmitter was created with, so encoded commands
     * match the hardware in use.
     */
    PatternEncoder patternGenerator;
    /**
     * Copied from the "index" extra in onCreate, defaulting to 0 when the extra is absent.
     */
    int index;
    String remoteId;
    /**
     * Key-to-code map for this remote, filled by loadHelpData. With a "type" key the codes are
     * read as ints and 0 marks a missing button; without it they are strings and "" marks one.
     * While null, every tap handler throws inside its try block and sends nothing.
     */
    JSONObject helpData = null;
    ImageView muteButton;
    ImageView menuButton;
    ImageView powerButton;
    TextView header;
    ImageView extraButton;
    RelativeLayout arrowControl;
    LinearLayout extraButtonLayout;
    Vibrator vibrator;
    ImageView backButton;
    ImageView indexButton;
    /**
     * Overwritten on each integer send in sendIrCode; the string path in sendCycleString never
     * sets it.
     */
    IrSignal lastSignal;
    TextView switchButton;
    /**
     * Stays "" unless the "isShortCut" extra is present; handleBackPress takes the exit-ad path
     * only when it equals "true".
     */
    String isShortcut = "";

    public StbRemoteActivity() {
    }

    /**
     * Builds a launch intent to SplashActivity carrying the remote described by
     * UniversalRemoteControl.saveRemoteModel, then asks the launcher for a shortcut to it. Below
     * Android O this uses the legacy install broadcast; from O on it uses a pinned shortcut
     * through ShortcutManager.
     */
    private void createShortcut() {
        // getIdentifier returns 0 when no drawable named "stb" exists in this package, and that 0
        // would then be passed as the icon resource.
        int drawableIcon = getResources().getIdentifier(
                "stb",
                "drawable",
                getApplicationContext().getPackageName()
        );
        Intent intent;
        Intent shortcutIntent;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent = new Intent(StbRemoteActivity.this, SplashActivity.class);
            intent.putExtra("index", UniversalRemoteControl.saveRemoteModel.getIndex());
            intent.putExtra("remote", UniversalRemoteControl.saveRemoteModel.getRemote_id());
            intent.putExtra("remote_name", UniversalRemoteControl.saveRemoteModel.getRemote_name());
            intent.putExtra("main", UniversalRemoteControl.saveRemoteModel.getCompany_name());
            intent.putExtra("Company", UniversalRemoteControl.saveRemoteModel.getMain_name());
            intent.putExtra("file", UniversalRemoteControl.saveRemoteModel.getFilename());
            // "shortcutspace" is the value the KeyPressWatcher callback in onCreate checks to
            // finish the activity when it was opened from a shortcut.
            intent.putExtra("filespace", "shortcutspace");
            // Read back into isShortcut in onCreate, which switches handleBackPress to the exit-ad
            // path.
            intent.putExtra("isShortCut", "true");
            // When helpData is null, "" + helpData stores the text "null". Parsing it in
            // loadHelpData then fails unless AppGlobals.selectedRemote is set.
            intent.putExtra("help_data", "" + helpData);
            intent.putExtra("remote_type", "stb");
            intent.putExtra("shortcut", true);

            shortcutIntent = new Intent();
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, UniversalRemoteControl.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("duplicate", true);
            shortcutIntent.putExtra(
                    Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(
                            StbRemoteActivity.this,
                            drawableIcon
                    )
            );
            // The broadcast gives no result back, so the toast that follows appears whether or not
            // a launcher installed the shortcut.
            shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(shortcutIntent);
            Toast.makeText(StbRemoteActivity.this, R.string.shortcut_created, Toast.LENGTH_SHORT).show();
        } else {
            ShortcutManager shortcutManager;
            ShortcutInfo shortcutInfo;
            intent = new Intent(StbRemoteActivity.this, SplashActivity.class);
            // An intent passed to ShortcutInfo.Builder.setIntent must carry an action, so one is
            // set here before the builder uses it.
            intent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            intent.putExtra("index", UniversalRemoteControl.saveRemoteModel.getIndex());
            intent.putExtra("remote", UniversalRemoteControl.saveRemoteModel.getRemote_id());
            intent.putExtra("remote_name", UniversalRemoteControl.saveRemoteModel.getRemote_name());
            intent.putExtra("main", UniversalRemoteControl.saveRemoteModel.getCompany_name());
            intent.putExtra("Company", UniversalRemoteControl.saveRemoteModel.getMain_name());
            intent.putExtra("file", UniversalRemoteControl.saveRemoteModel.getFilename());
            intent.putExtra("filespace", "shortcutspace");
            intent.putExtra("isShortCut", "true");
            intent.putExtra("help_data", "" + helpData);
            intent.putExtra("remote_type", "stb");
            intent.putExtra("shortcut", true);

            shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The shortcut id is the company name, so remotes with the same company name get
                // the same id.
                shortcutInfo = new ShortcutInfo.Builder(StbRemoteActivity.this, UniversalRemoteControl.saveRemoteModel.getCompany_name())
                        .setIntent(intent)
                        .setIcon(Icon.createWithResource(StbRemoteActivity.this, drawableIcon))
                        .setShortLabel(UniversalRemoteControl.saveRemoteModel.getRemote_name())
                        .build();
                // With a null callback no confirmation comes back, and the toast below is shown
                // before the user answers the system pin prompt.
                shortcutManager.requestPinShortcut(shortcutInfo, null);
                System.out.println("added_to_homescreen");

                Toast.makeText(StbRemoteActivity.this, R.string.shortcut_created, Toast.LENGTH_SHORT).show();

            } else {
                // On launchers without pin support, only a console line is written and the user
                // sees no message.
                System.out.println("failed_to_add");
            }
        }
    }

    /**
     * Click target of the plus icon: opens MainActivity and finishes this screen.
     */
    private void openMain(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    private void onShortcutConfirmed(DialogInterface dialog, int id) {
        createShortcut();
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Confirmation dialog for the shortcut switch button; "yes" runs createShortcut through
     * onShortcutConfirmed and "no" only dismisses.
     */
    private void showShortcutDialog(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                StbRemoteActivity.this);

        alertDialog.setTitle(R.string.shortcut);

        alertDialog.setMessage(R.string.shortcut_message);

        alertDialog.setPositiveButton(R.string.yes, this::onShortcutConfirmed);

        alertDialog.setNegativeButton(R.string.no, StbRemoteActivity::dismissDialog);

        alertDialog.show();
    }

    private void onBackButtonClick(View view) {
        handleBackPress();
    }

    private void onExtraButtonClick(View view) {
        showExtraDialog();
    }


    /**
     * AppGlobals.selectedRemote takes precedence over the intent extra. If neither yields a
     * JSON object, for example when the extra is missing or holds "null", the exception is caught
     * and helpData stays null. onCreate then skips all visibility rules.
     */
    private void loadHelpData() {
        try {
            if (AppGlobals.selectedRemote != null) {
                // The global object itself is assigned, not a copy, so this screen and AppGlobals
                // share the same JSONObject.
                helpData = AppGlobals.selectedRemote;
            } else {
                helpData = new JSONObject(getIntent().getStringExtra("help_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a signal from an integer code according to helpData's "type", compared
     * case-insensitively. "rc5" and "rc6" use their factories with helpData's "freq". Any other
     * type uses DefaultSignalFactory with 32 as its first argument. The resulting frequency and
     * timings become a Cycles pattern that is encoded, logged and transmitted. A missing "type" or
     * "freq" key, or a failure in encoding or transmitting, is caught and printed, and nothing
     * further happens.
     */
    public void sendIrCode(int intSignal) {
        try {
            if (helpData.getString("type").equalsIgnoreCase("rc5")) {
                lastSignal = IrSignal.Rc5Factory.create(helpData.getInt("freq"), intSignal);
                IrPattern pattern = new IrPattern(PatternType.Cycles, lastSignal.frequency, lastSignal.timings);

                IrCommand command = patternGenerator.encode(pattern);
                // The command is logged before transmit runs, so a transmit that throws still
                // leaves its log entry.
                RemoteCodeStore.logCommand(this, command.toString());
                this.transmitter.transmit(command);
            } else if (helpData.getString("type").equalsIgnoreCase("rc6")) {
                lastSignal = IrSignal.Rc6Factory.create(helpData.getInt("freq"), intSignal);
                IrPattern pattern = new IrPattern(PatternType.Cycles, lastSignal.frequency, lastSignal.timings);
                IrCommand command = patternGenerator.encode(pattern);
                RemoteCodeStore.logCommand(this, command.toString());
                this.transmitter.transmit(command);
            } else {
                lastSignal = IrSignal.DefaultSignalFactory.create(32, intSignal);
                IrPattern pattern = new IrPattern(PatternType.Cycles, lastSignal.frequency, lastSignal.timings);
                IrCommand command = patternGenerator.encode(pattern);
                RemoteCodeStore.logCommand(this, command.toString());
                this.transmitter.transmit(command);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a code written as text: the first comma-separated value is the frequency and the rest
     * are the pattern. For example "38000,342,171,21" gives frequency 38000 and pattern [342, 171,
     * 21].
     */
    public void sendCycleString(String cycleCode) {
        try {
            // Codes starting with "0000 " are converted to the comma separated form first
            String[] cycleList;
            // Only this exact prefix, including its trailing space, triggers the conversion. Its
            // output is then split like any comma-separated code.
            if (cycleCode.startsWith("0000 ")) {
                cycleList = PayloadFormatter.formatPayload(cycleCode).split(",");
            } else {
                cycleList = cycleCode.split(",");
            }

            List<String> array = new ArrayList<String>();

            // The first value is the frequency, the rest is the pattern
            for (int i = 0; i < cycleList.length; i++) {
                if (i != 0) {
                    array.add(cycleList[i]);
                }
            }
            String[] arrayNew = array.toArray(new String[array.size()]);
            int[] arrayOfNumbers = new int[arrayNew.length];

            // Values are parsed exactly as split, so a space after a comma or a non-numeric entry
            // makes parseInt throw. The catch below then skips the transmit. An empty code fails
            // the same way on "".
            for (int i = 0; i < arrayNew.length; i++) {
                arrayOfNumbers[i] = Integer.parseInt(arrayNew[i]);
            }

            // A code with only a frequency yields an empty pattern array, which is still encoded
            // and sent.
            IrPattern pattern = new IrPattern(PatternType.Cycles, Integer.parseInt(cycleList[0]), arrayOfNumbers);

            IrCommand command = patternGenerator.encode(pattern);
            RemoteCodeStore.logCommand(this, command.toString());
            this.transmitter.transmit(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap handler for back-like keys. The view tag is the help data key. A tag absent from
     * helpData does nothing. When its value is empty, the "back" code is sent instead, so a tag
     * "exit" mapped to "" with "back" mapped to "123" sends 123. The IR availability check runs
     * before the empty test, so the IR dialog can appear even for a key with no code.
     */
    public void back(View view) {
        try {
            if (helpData.has(view.getTag().toString())) {
                if (ShortcutUtils.isTalvoLinAvailable(StbRemoteActivity.this)) {
                    // For integer help data getString yields the number's decimal text, so a
                    // stored 0 reads as "0" and is not treated as empty here.
                    if (!helpData.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                        vibrator.vibrate(100);
                        if (helpData.has("type")) {
                            sendIrCode(helpData.getInt(view.getTag().toString()));
                        } else {
                            sendCycleString(helpData.getString(view.getTag().toString()));

                        }
                    } else if (!helpData.getString("back").equalsIgnoreCase("")) {
                        vibrator.vibrate(100);
                        if (helpData.has("type")) {
                            sendIrCode(helpData.getInt("back"));
                        } else {
                            sendCycleString(helpData.getString("back"));
                        }
                    }
                } else {
                    // The dialog title is the remote name from the launching intent.
                    RemoteCodeStore.showIrDialog(StbRemoteActivity.this, getIntent().getStringExtra("remote_name"), getString(R.string.ir_dialog_message));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses how back leaves the screen. A shortcut launch defers to
     * AdDisplayHelper.handleExitBack and closes the whole task only when it returns true. A list
     * launch depends on the "isMain" extra. Otherwise the current AnalyticsTracker screen decides.
     * The last branch closes UniversalPairedActivity.current and resets the screen name without
     * finishing this activity.
     */
    @Override
    protected void handleBackPress() {
        if (isShortcut.equals("true")) {
            if (AdDisplayHelper.handleExitBack(this)) {
                finishAffinity();
            }
        } else if (RemoteCodeStore.launchedFromList) {
            // When launchedFromList is set, the "isMain" extra is expected. Any value other than "1"
            // closes the whole task. "1" shows the interstitial and finishes only this activity.
            if (!getIntent().getStringExtra("isMain").equalsIgnoreCase("1")) {
                finishAffinity();
            } else {
                AdDisplayHelper.showInterstitial(this);
                finish();
            }
        } else {
            if (AnalyticsTracker.getCurrentScreen().equalsIgnoreCase("stbremotesplash")) {
                if (AdDisplayHelper.handleExitBack(this)) {
                    finishAffinity();
                }
            } else if (AnalyticsTracker.getCurrentScreen().equalsIgnoreCase("stbremotesplashACT")) {
                AdDisplayHelper.showInterstitial(this);
                finish();
                // current is checked for null because it is only set while a
                // UniversalPairedActivity instance has registered itself.
                if (UniversalPairedActivity.current != null) {
                    UniversalPairedActivity.current.finish();
                }
                // Resetting the screen name makes a later back press in the non-list path take the
                // exit-ad branch, and onCreate show the plus icon.
                AnalyticsTracker.setCurrentScreen("stbremotesplash");
                Log.d("tvremoteapp", "----act----ic_more_____act---2");
            } else {
                if (UniversalPairedActivity.current != null) {
                    UniversalPairedActivity.current.finish();
                }
                AnalyticsTracker.setCurrentScreen("stbremotesplash");
                Log.d("tvremoteapp", "----act----ic_more_____act---2");
            }
        }
    }

    /**
     * General button handler: the view tag names the help data key. It sends only when that key
     * exists with a non-empty value; otherwise the tap is ignored, with no fallback.
     */
    public void onClick(View view) {
        try {
            if (helpData.has(view.getTag().toString()) && !helpData.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                if (ShortcutUtils.isTalvoLinAvailable(StbRemoteActivity.this)) {
                    vibrator.vibrate(100);
                    if (helpData.has("type")) {
                        sendIrCode(helpData.getInt(view.getTag().toString()));
                    } else {
                        sendCycleString(helpData.getString(view.getTag().toString()));

                    }
                } else {
                    RemoteCodeStore.showIrDialog(StbRemoteActivity.this, getIntent().getStringExtra("remote_name"), getString(R.string.ir_dialog_message));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup runs in a fixed order: window and views first, then the transmitter and encoder,
     * analytics, the header and plus icon, and the key watcher and listeners. loadHelpData comes
     * next, then the visibility rules that depend on it. The extra button listener is attached
     * last, outside the try.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_stbremote);
        header = findViewById(R.id.id_header);
        powerButton = findViewById(R.id.powerOnOff);
        menuButton = findViewById(R.id.menu_full);
        muteButton = findViewById(R.id.id_mute);
        switchButton = findViewById(R.id.switch_button);
        extraButton = findViewById(R.id.id_extra);
        arrowControl = findViewById(R.id.arrow_control);
        extraButtonLayout = findViewById(R.id.id_extra_button);
        backButton = findViewById(R.id.id_back_btn);
        indexButton = findViewById(R.id.id_index);


        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // The type is detected once and reused both to create the transmitter and to build the
        // PatternEncoder.
        transmitter = new infrared.IrTransmitter(this.getApplication());
        TransmitterType transmitterType = transmitter.detectTransmitterType();
        transmitter.createTransmitter(transmitterType);

        patternGenerator = new PatternEncoder(transmitterType);
        Bundle param = new Bundle();
        param.putString("content_type", getIntent().getStringExtra("Company"));
        // Packs the launch extras into one value; for Company "A", remote "B" and index 3 it reads
        // "A___B==>3", with index defaulting to 0.
        param.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        AdDisplayHelper.logEvent("STB_Remote_Data", param);
        Log.d("STB_Remote_Data", "params_for_tvremote" + param);
        header.setText(getIntent().getStringExtra("remote_name"));
        index = getIntent().getIntExtra("index", 0);
        remoteId = getIntent().getStringExtra("remote");

        ImageView back = (ImageView) findViewById(R.id.id_back);
        ImageView ic_plus = (ImageView) findViewById(R.id.id_plush);

        if (getIntent().getStringExtra("isShortCut") != null) {
            isShortcut = getIntent().getStringExtra("isShortCut");
        }

        Log.d("tvremoteapp", "---1-----act---ic_plus" + AnalyticsTracker.getCurrentScreen());
        // The plus icon is hidden only when the current screen is "stbremotesplashACT"; the first
        // and last branches both show it.
        if (AnalyticsTracker.getCurrentScreen().equalsIgnoreCase("stbremotesplash")) {
            ic_plus.setVisibility(View.VISIBLE);
        } else if (AnalyticsTracker.getCurrentScreen().equalsIgnoreCase("stbremotesplashACT")) {
            ic_plus.setVisibility(View.GONE);
        } else {
            ic_plus.setVisibility(View.VISIBLE);
        }


        ic_plus.setOnClickListener(this::openMain);

        Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

        KeyPressWatcher keyPressWatcher = new KeyPressWatcher(this);
        // On a plain press, a screen opened from a shortcut ("shortcutspace") finishes itself,
        // "notshortcut" only logs, and any other or missing value does nothing. Long presses are
        // ignored.
        keyPressWatcher.setListener(new OnKeyPressListener() {
            @Override
            public void onLongPress() {

            }

            @Override
            public void onPress() {
                Log.d("tvremote", "-------tvremoter---onpresde");
                if (getIntent().getExtras().getString("filespace") != null) {
                    if (getIntent().getExtras().getString("filespace").equalsIgnoreCase("shortcutspace")) {
                        finish();
                        Log.d("tvremoteapp", "------5-null");
                    } else if (getIntent().getExtras().getString("filespace").equalsIgnoreCase("notshortcut")) {
                        Log.d("tvremoteapp", "------5-");
                    }
                }
            }
        });
        keyPressWatcher.startWatch();

        // The flag is cleared on read, so only the first screen created after it is set shows the
        // switch button; later ones keep the layout's visibility.
        if (true == RemoteCodeStore.showShortcutButton) {
            RemoteCodeStore.showShortcutButton = false;
            switchButton.setVisibility(View.VISIBLE);
        }
        switchButton.setOnClickListener(this::showShortcutDialog);
        back.setOnClickListener(this::onBackButtonClick);
        // Must run before the rules below; if it leaves helpData null, every rule is skipped and
        // all buttons keep their layout visibility.
        loadHelpData();
        try {
            if (helpData != null) {
                if (helpData.has("type")) {
                    // A missing key or a 0 code hides mute, menu and extra. "extra" is tested with
                    // getString because it holds a comma-separated label list.
                    if (helpData.has("mute")) {
                        if (helpData.getInt("mute") == 0) {
                            muteButton.setVisibility(View.GONE);
                        }
                    } else {
                        muteButton.setVisibility(View.GONE);
                    }
                    if (helpData.has("menu")) {
                        if (helpData.getInt("menu") == 0) {
                            menuButton.setVisibility(View.GONE);
                        }
                    } else {
                        menuButton.setVisibility(View.GONE);
                    }
                    if (helpData.has("extra")) {
                        if (helpData.getString("extra").equalsIgnoreCase("")) {
                            extraButton.setVisibility(View.GONE);
                        }
                    } else {
                        extraButton.setVisibility(View.GONE);
                    }
                    // Any one of the four arrows mapped to 0 hides the whole arrow pad. A missing
                    // arrow key leaves the pad shown.
                    if (helpData.has("up")) {
                        if (helpData.getInt("up") == 0) {
                            arrowControl.setVisibility(View.GONE);
                        }
                    }
                    if (helpData.has("down")) {
                        if (helpData.getInt("down") == 0) {
                            arrowControl.setVisibility(View.GONE);
                        }
                    }
                    if (helpData.has("left")) {
                        if (helpData.getInt("left") == 0) {
                            arrowControl.setVisibility(View.GONE);
                        }
                    }
                    if (helpData.has("right")) {
                        if (helpData.getInt("right") == 0) {
                            arrowControl.setVisibility(View.GONE);
                        }
                    }
                    // The back button stays visible only when "raw" exists and either "exit" is
                    // not 0 or "back" exists and is not 0. So raw with exit 0 and no "back" hides
                    // it, and no "raw" key at all hides it. INVISIBLE keeps its layout space,
                    // unlike GONE.
                    if (helpData.has("raw")) {
                        if (helpData.has("exit")) {
                            if (helpData.getInt("exit") == 0) {
                                if (helpData.has("back")) {
                                    if (helpData.getInt("back") == 0) {
                                        backButton.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    backButton.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else {
                        backButton.setVisibility(View.INVISIBLE);
                    }
                    // The index button is both hidden and made unclickable, so its hidden space
                    // does not take taps.
                    if (helpData.has("index")) {
                        if (helpData.getInt("index") == 0) {
                            indexButton.setVisibility(View.INVISIBLE);
                            indexButton.setClickable(false);
                        }
                    } else {
                        indexButton.setVisibility(View.INVISIBLE);
                        indexButton.setClickable(false);
                    }
                    // getInt throws when any of the four colour keys is missing or not numeric.
                    // That jumps to the catch and leaves the colour row visible. A throw from any
                    // earlier rule likewise skips every rule after it.
                    if (helpData.getInt("blue") == 0 || helpData.getInt("red") == 0 || helpData.getInt("green") == 0 || helpData.getInt("yellow") == 0) {
                        extraButtonLayout.setVisibility(View.GONE);
                    }
                } else {
                    // The string schema applies the same rules as above, with "" in place of 0.
                    if (helpData.has("mute")) {
                        if (helpData.getString("mute").equalsIgnoreCase("")) {
                            muteButton.setVisibility(View.GONE);
                        }
                    } else {
                        muteButton.setVisibility(View.GONE);
                    }
                    if (helpData.has("menu")) {
                        if (helpData.getString("menu").equalsIgnoreCase("")) {
                            menuButton.setVisibility(View.GONE);
                        }
                    } else {
                        menuButton.setVisibility(View.GONE);
                    }
                    if (helpData.has("extra")) {
                        if (helpData.getString("extra").equalsIgnoreCase("")) {
                            extraButton.setVisibility(View.GONE);
                        }
                    } else {
                        extraButton.setVisibility(View.GONE);
                    }
                    if (helpData.has("up")) {
                        if (helpData.getString("up").equalsIgnoreCase("")) {
                            arrowControl.setVisibility(View.GONE);
                        }
                    }
                    if (helpData.has("down")) {
                        if (helpData.getString("down").equalsIgnoreCase("")) {
                            arrowControl.setVisibility(View.GONE);
                        }
                    }
                    if (helpData.has("left")) {
                        if (helpData.getString("left").equalsIgnoreCase("")) {
                            arrowControl.setVisibility(View.GONE);
                        }
                    }
                    if (helpData.has("right")) {
                        if (helpData.getString("right").equalsIgnoreCase("")) {
                            arrowControl.setVisibility(View.GONE);
                        }
                    }
                    if (helpData.has("raw")) {
                        if (helpData.has("exit")) {
                            if (helpData.getString("exit").equalsIgnoreCase("")) {
                                if (helpData.has("back")) {
                                    if (helpData.getString("back").equalsIgnoreCase("")) {
                                        backButton.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    backButton.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else {
                        backButton.setVisibility(View.INVISIBLE);
                    }
                    if (helpData.has("index")) {
                        if (helpData.getString("index").equalsIgnoreCase("")) {
                            indexButton.setVisibility(View.INVISIBLE);
                            indexButton.setClickable(false);
                        }
                    } else {
                        indexButton.setVisibility(View.INVISIBLE);
                        indexButton.setClickable(false);
                    }
                    // A missing colour key throws here as in the integer branch and leaves the row
                    // visible.
                    if (helpData.getString("blue").equalsIgnoreCase("") || helpData.getString("red").equalsIgnoreCase("") || helpData.getString("green").equalsIgnoreCase("") || helpData.getString("yellow").equalsIgnoreCase("")) {
                        extraButtonLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set after the catch so the extra button works even when a visibility rule threw.
        extraButton.setOnClickListener(this::onExtraButtonClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (transmitter != null) {
            // Guarded because onDestroy can run after an onCreate that failed before the
            // transmitter was assigned.
            transmitter.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (transmitter != null) {
            // Also runs right after the first onCreate, so the transmitter is started before any
            // tap can reach it.
            transmitter.start();
        }
    }

    /**
     * Shows the extra-button dialog. The "extra" value is split on commas into labels, each of
     * which is also looked up as a help data key when tapped. "a,b" gives two labels. A missing or
     * empty value gives an empty grid. Labels are not trimmed, so "a, b" yields the key " b".
     */
    public void showExtraDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.extra_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final GridView extralist = (GridView) dialog.findViewById(R.id.gridview);

        ArrayList<String> extraData = new ArrayList<String>();

        try {
            if (helpData != null) {
                if (helpData.has("extra") && !helpData.getString("extra").equalsIgnoreCase("")) {
                    String jsonData = helpData.getString("extra");
                    if (jsonData.contains(",")) {
                        String data[] = jsonData.split(",");
                        extraData.clear();
                        Collections.addAll(extraData, data);
                    } else {
                        extraData.clear();
                        extraData.add(jsonData);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ExtraButtonAdapter extraAdapter = new ExtraButtonAdapter(extraData);
        extralist.setAdapter(extraAdapter);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The cast truncates, so a 1080-pixel screen gives a 972-pixel dialog.
        int width = (int) (ScreenMetrics.screenWidth * 0.90);
        dialogWindow.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    /**
     * Grid adapter over the label list passed in. It keeps that list's reference and does not copy
     * it.
     */
    public class ExtraButtonAdapter extends BaseAdapter {

        ArrayList<String> extra;

        private class ViewHolder {
            TextView label;

            public ViewHolder(View base) {
                label = (TextView) base.findViewById(R.id.txt_name);
            }
        }

        public ExtraButtonAdapter(ArrayList<String> extraList) {
            this.extra = extraList;
        }

        @Override
        public int getCount() {
            return extra.size();
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for every position.
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return extra.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Recycles convertView when given one. The ViewHolder stored in its tag saves
            // repeating findViewById for each row.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.extra_grid_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(extra.get(position));

            // The button label is also the key of its code in the help data
            holder.label.setOnClickListener(v -> {
                try {
                    // The label text is read at click time, so a recycled row sends the code for
                    // the label it currently shows. The IR dialog here uses a fixed title string
                    // instead of the remote name.
                    if (helpData.has(holder.label.getText().toString()) && !helpData.getString(holder.label.getText().toString()).equalsIgnoreCase("")) {
                        if (ShortcutUtils.isTalvoLinAvailable(StbRemoteActivity.this)) {
                            vibrator.vibrate(100);
                            if (helpData.has("type")) {
                                sendIrCode(helpData.getInt(holder.label.getText().toString()));
                            } else {
                                sendCycleString(helpData.getString(holder.label.getText().toString()));
                            }
                        } else {
                            RemoteCodeStore.showIrDialog(StbRemoteActivity.this, getString(R.string.ir_dialog_title), getString(R.string.ir_dialog_message));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            return convertView;
        }
    }

}
