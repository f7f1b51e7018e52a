/*
 * Drives an air conditioner over infrared. At launch it loads a JSON code set into helpData.
 * Touches on the power, mode, fan, swing and temperature controls then step small counters and
 * send the matching code through the IrTransmitter. The keys in helpData choose one of four
 * formats. With "raw" and "type", option lists and "Temp N" keys go through transmitRawCode. With
 * "raw" alone, or with no known key, fixed names such as "Fan Low" go through sendCommand. With
 * "json", keys are built from mode, temperature and fan codes. Controls other than power send
 * nothing until powerOn is true. The activity can also pin a home-screen shortcut that reopens it
 * through SplashActivity.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.aldenex.tv.remote.control.screen.mirroring.utilities.KeyPressWatcher;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AnalyticsTracker;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.RemoteCodeStore;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AppGlobals;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PayloadFormatter;
import com.telriro.ads.exitads.ExitAds;

import infrared.IrTransmitter;
import ircommand.IrCommand;
import irpattern.IrPattern;
import irpattern.PatternEncoder;
import watcher.OnKeyPressListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AcRemoteActivity extends BaseOnBackPressActivity implements View.OnTouchListener, ExitAds.ExitAdsScreen {


    TextView header, temperatureView, speedView, swingView, modeView, modeButton, switchButton;
    LinearLayout speedLayout, offLayout, swingLayout;
    ImageView powerButton, tempUpButton, tempDownButton, tempUpDownImage;
    Vibrator vibrator;
    String remoteId;
    /**
     * Created in onCreate for the detected transmitter type, started in onResume and stopped in
     * onDestroy; every send in this class goes through it.
     */
    private IrTransmitter m_inframer;
    /**
     * Built for the same TransmitterType as m_inframer, so the commands it encodes match the
     * hardware in use; only the non-raw branch of transmitPattern uses it.
     */
    PatternEncoder patternEncoder;
    /**
     * Carrier used by transmitRawCode; the raw branch of transmitPattern passes the literal 38000
     * instead.
     */
    private final int carrierFrequency = 40000;
    /**
     * The loaded code set; its keys ("raw", "type", "json") pick the branch in every control
     * handler, and null makes each handler do nothing.
     */
    JSONObject helpData = null;
    /**
     * Toggled by the power button in onTouch; while false, onTouch skips Mode, Fan, Swing, TempUp
     * and TempDown.
     */
    Boolean powerOn = false;
    /**
     * temperatureCode is the number spliced into json-format keys. It starts at 26 to match
     * temperature, and only powerOn and the json branches of TempUp and TempDown change it.
     */
    int remoteIndex, temperatureCode = 26;
    /**
     * fanCode and modeCode are the other two parts of a json-format key, e.g. "C" + 26 + "F1"
     * gives "C26F1".
     */
    String fanCode = "F1";
    String modeCode = "C";
    /**
     * The defaults 18 and 30 are replaced from "min Temp" and "max Temp" in the typed format; only
     * the typed branches of TempUp and TempDown clamp to them, and the other branches use the
     * literals 18 and 30.
     */
    int minTemperature = 18;
    int maxTemperature = 30;
    /**
     * Filled by loadHelpData in the order its checks run, holding only names whose helpData value
     * is non-empty; fanIndex, swingIndex and modeIndex index into them in the typed format.
     */
    ArrayList<String> fanOptions = new ArrayList<>();
    ArrayList<String> swingOptions = new ArrayList<>();
    ArrayList<String> modeOptions = new ArrayList<>();
    /**
     * Copied from the "isShortCut" extra; the value "true" sends back presses through the exit-ad
     * path in handleBackPress.
     */
    String shortcutFlag = "";

    /**
     * Finishing here removes this remote from the back stack, so leaving MainActivity does not
     * return to it.
     */
    private void openMainActivity(View v) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    /**
     * The on-screen back icon takes the same route as a system back press, through handleBackPress
     * below.
     */
    private void onBackClick(View v) {
        handleBackPress();
    }


    /**
     * Yes reaches createShortcut through ShortcutConfirmListener and createShortcutFromDialog; No
     * only dismisses the dialog.
     */
    private void showShortcutDialog(View v) {
        AlertDialog.Builder b = new AlertDialog.Builder(AcRemoteActivity.this);
        b.setTitle(R.string.shortcut);
        b.setMessage(R.string.shortcut_message);
        b.setPositiveButton(R.string.yes, new ShortcutConfirmListener(AcRemoteActivity.this));
        b.setNegativeButton(R.string.no, new ShortcutCancelListener(AcRemoteActivity.this));
        b.show();
    }
    /**
     * Chooses the code set. The static AppGlobals.selectedRemote wins over the "help_data"
     * extra. Any failure is caught, so helpData can stay null, and then every control sends
     * nothing.
     */
    private void loadHelpData() {
        try {

            if (AppGlobals.selectedRemote != null) {
                helpData = AppGlobals.selectedRemote;
            } else {
                // A missing or malformed "help_data" extra makes this throw, and the catch below
                // leaves helpData null.
                helpData = new JSONObject(getIntent().getStringExtra("help_data"));
            }
            // Only the typed format reads limits and option lists up front; the other formats look
            // keys up by name when a button is pressed.
            if (helpData != null && (helpData.has("raw") && helpData.has("type"))) {
                // Any absent key makes a get call throw, which skips the remaining checks and
                // keeps the lists as filled so far.
                minTemperature = helpData.getInt("min Temp");
                maxTemperature = helpData.getInt("max Temp");

                // List order follows these checks, e.g. with "Fan Auto" empty, fanOptions becomes
                // [Fan Low, Fan Medium, Fan High] and index 0 means Fan Low.
                if (!helpData.getString("Fan Auto").equalsIgnoreCase("")) {
                    fanOptions.add("Fan Auto");
                }
                if (!helpData.getString("Fan Low").equalsIgnoreCase("")) {
                    fanOptions.add("Fan Low");
                }
                if (!helpData.getString("Fan Medium").equalsIgnoreCase("")) {
                    fanOptions.add("Fan Medium");
                }
                if (!helpData.getString("Fan High").equalsIgnoreCase("")) {
                    fanOptions.add("Fan High");
                }

                if (!helpData.getString("swing auto").equalsIgnoreCase("")) {
                    swingOptions.add("swing auto");
                }
                if (!helpData.getString("swing up").equalsIgnoreCase("")) {
                    swingOptions.add("swing up");
                }
                if (!helpData.getString("swing middle").equalsIgnoreCase("")) {
                    swingOptions.add("swing middle");
                }
                if (!helpData.getString("swing down").equalsIgnoreCase("")) {
                    swingOptions.add("swing down");
                }

                if (!helpData.getString("Cool").equalsIgnoreCase("")) {
                    modeOptions.add("Cool");
                }
                if (!helpData.getString("Heat").equalsIgnoreCase("")) {
                    modeOptions.add("Heat");
                }
                if (!helpData.getString("Auto").equalsIgnoreCase("")) {
                    modeOptions.add("Auto");
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a launch intent to SplashActivity that carries the saved remote's details and
     * helpData as text. Before Android O it is installed with the legacy launcher broadcast, and
     * from O on it is sent as a pinned-shortcut request.
     */
    private void createShortcut() {
        int resId = 0;
        // getIdentifier returns 0 when no drawable named "ac" exists; that id is then used for the
        // icon.
        resId = getResources().getIdentifier("ac", "drawable", getApplicationContext().getPackageName());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {


            Intent shortcutIntent = new Intent(AcRemoteActivity.this, SplashActivity.class);


            shortcutIntent.putExtra("index", UniversalRemoteControl.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", UniversalRemoteControl.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", UniversalRemoteControl.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", UniversalRemoteControl.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", UniversalRemoteControl.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", UniversalRemoteControl.saveRemoteModel.getFilename());
            // "sampleuser" is the value the KeyPressWatcher listener in onCreate checks; when it
            // sees it on a shortcut launch, it finishes the activity.
            shortcutIntent.putExtra("filespace", "sampleuser");
            shortcutIntent.putExtra("isShortCut", "true");

            // Concatenation turns helpData into its JSON text, or "null" when helpData is null;
            // loadHelpData parses this text back when selectedRemote is unset.
            shortcutIntent.putExtra("help_data", helpData + "");
            shortcutIntent.putExtra("remote_type", "ac");
            shortcutIntent.putExtra("shortcut", true);


            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, UniversalRemoteControl.saveRemoteModel.getRemote_name());
            addIntent.putExtra("duplicate", true);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, resId));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
            // The toast is shown right after the broadcast, with no check that a launcher handled
            // it.
            Toast.makeText(this, R.string.shortcut_created, Toast.LENGTH_SHORT).show();


        } else {

            int finalResId = resId;

            Intent shortcutIntent = new Intent(AcRemoteActivity.this, SplashActivity.class);

            // ShortcutInfo.Builder.setIntent rejects an intent without an action, so one is set
            // even though SplashActivity is named explicitly.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutIntent.putExtra("index", UniversalRemoteControl.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", UniversalRemoteControl.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", UniversalRemoteControl.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", UniversalRemoteControl.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", UniversalRemoteControl.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", UniversalRemoteControl.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "sampleuser");
            shortcutIntent.putExtra("isShortCut", "true");

            shortcutIntent.putExtra("help_data", helpData + "");
            shortcutIntent.putExtra("remote_type", "ac");
            shortcutIntent.putExtra("shortcut", true);

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {

                // The company name serves as the shortcut id, so remotes of the same company share
                // one id.
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(this, UniversalRemoteControl.saveRemoteModel.getCompany_name()).setIntent(shortcutIntent).setIcon(Icon.createWithResource(this, finalResId)).setShortLabel(UniversalRemoteControl.saveRemoteModel.getRemote_name()).build();

                // This only asks the launcher to pin; the toast below appears before the user has
                // confirmed or declined.
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(this, R.string.shortcut_created, Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }


        }
    }

    /**
     * Static bridge so the dialog listener in this package can reach the private createShortcut.
     */
    static void createShortcutFromDialog(AcRemoteActivity context) {
        context.createShortcut();
    }
    /**
     * Each press moves fanIndex one step and sends the code for the new fan setting, with the
     * branch picked by the helpData format. Exceptions are caught, so a missing key sends nothing
     * and leaves the text as it was.
     */
    public void Fan(View v) {
        try {
            if (helpData != null) {
                if (helpData.has("raw") && helpData.has("type")) {
                    // The index wraps past the last option, e.g. with 3 options and fanIndex 2 the
                    // press makes it 3, which is over 2, so it becomes 0. powerOn places it at
                    // "Fan Medium" first.
                    fanIndex++;
                    if (fanIndex > fanOptions.size() - 1) {
                        fanIndex = 0;
                    }

                    // The option name is itself the helpData key whose value is the raw pattern.
                    transmitRawCode(helpData.getString(fanOptions.get(fanIndex)));

                    speedView.setText(fanOptions.get(fanIndex));

                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // The pre-increment makes the sequence Low, Medium, High, Auto, after which
                    // the index resets to 0, so the next press gives Low again.
                    if (++fanIndex == 1) {
                        sendFanLow();
                        speedView.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        sendFanMedium();
                        speedView.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        sendFanHigh();
                        speedView.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        sendFanAuto();
                        speedView.setText("Fan Auto");
                        fanIndex = 0;
                    }

                } else if (helpData.has("json")) {
                    // Each step changes only fanCode and resends the whole state key, e.g.
                    // modeCode "C", temperatureCode 24 and fanIndex becoming 3 give "C24F3".
                    if (++fanIndex == 1) {
                        fanCode = "F1";
                        sendCommand(modeCode + temperatureCode + fanCode);
                        speedView.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        fanCode = "F2";
                        sendCommand(modeCode + temperatureCode + fanCode);
                        speedView.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        fanCode = "F3";
                        sendCommand(modeCode + temperatureCode + fanCode);
                        speedView.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        fanCode = "F4";
                        sendCommand(modeCode + temperatureCode + fanCode);
                        speedView.setText("Fan Auto");
                        fanIndex = 0;
                    }

                } else {
                    if (++fanIndex == 1) {
                        sendFanLow();
                        speedView.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        sendFanMedium();
                        speedView.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {

                        sendFanHigh();
                        speedView.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        sendFanAuto();
                        speedView.setText("Fan Auto");
                        fanIndex = 0;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends one helpData value. In the raw format, the value is a comma list of whole numbers used
     * directly as the pattern. Otherwise the first number is the cycle count. Text that begins
     * with "0000 " is first passed through PayloadFormatter.formatPayload and then split the same way.
     */
    public void transmitPattern(String command) {
        // With no transmitter reported by ShortcutUtils.isTalvoLinAvailable, the dialog in the
        // else branch is shown and nothing is sent.
        if (ShortcutUtils.isTalvoLinAvailable(this)) {
            if (helpData.has("raw")) {
                try {
                    // Quotes are stripped as well as spaces; any token that is not a whole number
                    // throws, and the catch sends nothing.
                    String[] hexValues = command.replace(" ", "").replace("\"", "").split(",");
                    int[] pattern = new int[hexValues.length];


                    for (int i = 0; i < hexValues.length; i++) {
                        pattern[i] = Integer.parseInt(hexValues[i]);
                    }

                    // This branch logs the command through RemoteCodeStore before sending it.
                    IrCommand m_command = new IrCommand(38000, pattern);
                    RemoteCodeStore.logCommand(AcRemoteActivity.this, m_command.toString());
                    m_inframer.transmit(m_command);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {


                try {
                    String[] mList = command.startsWith("0000 ") ? PayloadFormatter.formatPayload(command).split(",") : command.split(",");

                    // the first value is the cycle count, the rest is the pattern
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < mList.length; i++) {
                        if (i != 0) {
                            list.add(mList[i]);
                        }
                    }
                    // Example: "40,10,20" gives 40 cycles and the pattern {10, 20}; a list with
                    // one value gives an empty pattern.
                    int cycles = Integer.parseInt(mList[0]);

                    String[] hexValues = list.toArray(new String[list.size()]);

                    int[] pattern = new int[hexValues.length];


                    for (int i = 0; i < hexValues.length; i++) {
                        pattern[i] = Integer.parseInt(hexValues[i]);
                    }

                    // The encoder, made for the detected transmitter type, turns this cycles-typed
                    // pattern into the IrCommand that is sent.
                    IrPattern ir = new IrPattern(PatternType.Cycles, cycles, pattern);
                    IrCommand command1 = patternEncoder.encode(ir);


                    m_inframer.transmit(command1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // This dialog is shown instead of sending when ShortcutUtils.isTalvoLinAvailable is
            // false.
            RemoteCodeStore.showIrDialog(AcRemoteActivity.this, getIntent().getStringExtra("remote_name"), getString(R.string.ir_dialog_message));
        }
    }

    /**
     * Sends one typed-format value: it vibrates, parses the comma list as whole numbers, builds an
     * IrCommand at carrierFrequency, logs it and transmits it. Unlike transmitPattern, quotes are
     * not stripped, so a quoted value fails to parse and the catch sends nothing.
     */
    public void transmitRawCode(String code) {
        if (ShortcutUtils.isTalvoLinAvailable(this)) {
            try {
                vibrator.vibrate(100);
                String[] hexValues = code.replace(" ", "").split(",");
                int[] pattern = new int[hexValues.length];


                for (int i = 0; i < hexValues.length; i++) {
                    pattern[i] = Integer.parseInt(hexValues[i]);
                }

                IrCommand command = new IrCommand(carrierFrequency, pattern);
                RemoteCodeStore.logCommand(AcRemoteActivity.this, command.toString());
                m_inframer.transmit(command);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Exception", e.getMessage());


            }

        } else {
            RemoteCodeStore.showIrDialog(AcRemoteActivity.this, getIntent().getStringExtra("remote_name"), getString(R.string.ir_dialog_message));
        }
    }
    public void Mode(View v) {
        try {

            if (helpData != null) {
                if (helpData.has("raw") && helpData.has("type")) {
                    // powerOn sets modeIndex to 0 in this format, so the first press after power
                    // on moves to index 1, the second listed mode.
                    modeIndex++;
                    if (modeIndex > modeOptions.size() - 1) {
                        modeIndex = 0;
                    }

                    transmitRawCode(helpData.getString(modeOptions.get(modeIndex)));

                    modeView.setText(modeOptions.get(modeIndex));

                } else if (helpData.has("raw")) {
                    // Cycles Cool, Heat, Auto. powerOn leaves modeIndex at 1 here, so the first
                    // press after power on gives Heat.
                    if (++modeIndex == 1) {
                        sendCool();
                        modeView.setText("Cool");
                    }
                    if (modeIndex == 2) {
                        sendHeat();
                        modeView.setText("Heat");
                    }
                    if (modeIndex == 3) {
                        sendAuto();
                        modeView.setText("Auto");
                        modeIndex = 0;
                    }
                } else if (helpData.has("json")) {
                    // Alternates "C" and "H" in the built key. Starting from powerOn's modeIndex
                    // of 1, the first press gives "H" and resets to 0.
                    if (++modeIndex == 1) {

                        modeCode = "C";
                        sendCommand(modeCode + temperatureCode + fanCode);
                        modeView.setText("Cool");
                    }
                    if (modeIndex == 2) {

                        modeCode = "H";
                        sendCommand(modeCode + temperatureCode + fanCode);
                        modeView.setText("Heat");
                        modeIndex = 0;
                    }
                } else {
                    // The default format has five steps: Cool, Dry, Fan, Heat and Auto, and sends
                    // the helpData key of the same name for each.
                    if (++modeIndex == 1) {
                        sendCool();
                        modeView.setText("Cool");
                    }
                    if (modeIndex == 2) {
                        sendDry();
                        modeView.setText("Dry");
                    }
                    if (modeIndex == 3) {
                        sendFan();
                        modeView.setText("Fan");
                    }
                    if (modeIndex == 4) {
                        sendHeat();
                        modeView.setText("Heat");
                    }
                    if (modeIndex == 5) {
                        sendAuto();
                        modeView.setText("Auto");
                        modeIndex = 0;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Per-activity counters. temperature starts at 26, like temperatureCode, and powerOn resets it
     * together with the mode, fan and swing positions for the format.
     */
    private int modeIndex = 0;
    private int temperature = 26;
    private int fanIndex = 0;
    private int swingIndex = 0;

    /**
     * Swing sends a code but sets no text; swingView stays hidden, because powerOn and powerOff
     * both set it to GONE.
     */
    public void Swing(View v) {
        try {
            if (helpData != null) {
                if (helpData.has("raw") && helpData.has("type")) {
                    // Wraps like Fan; powerOn starts it at 0 when "swing auto" is listed or the
                    // list is empty, and at 1 otherwise.
                    swingIndex++;
                    if (swingIndex > swingOptions.size() - 1) {
                        swingIndex = 0;
                    }

                    transmitRawCode(helpData.getString(swingOptions.get(swingIndex)));
                    Log.d("swing Opt", "opt==>" + swingOptions.get(swingIndex));

                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // The untyped raw format alternates the fixed keys "Swing Off" and "Swing On".
                    if (++swingIndex == 1) {
                        sendCommand("Swing Off");
                    }
                    if (swingIndex == 2) {
                        sendCommand("Swing On");
                        swingIndex = 0;
                    }
                } else {
                    // json and default formats both alternate the named keys "Swing 1" and "Swing
                    // 2", looked up directly and not built from state.
                    if (++swingIndex == 1) {
                        sendCommand("Swing 1");
                    }
                    if (swingIndex == 2) {
                        sendCommand("Swing 2");
                        swingIndex = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void TempDown(View v) {
        try {
            if (helpData != null) {
                if (helpData.has("raw") && helpData.has("type")) {
                    // Clamped to the code set's floor, e.g. with min 18 a press at 18 goes to 17,
                    // becomes 18 again, and resends "Temp 18".
                    if (--temperature <= minTemperature) {
                        temperature = minTemperature;
                    }
                    transmitRawCode(helpData.getString("Temp " + temperature));
                    temperatureView.setText(temperature + "°");

                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // The relative "Temp Down" key is sent before the counter changes, so it goes
                    // out even at the floor, where the text stays at 18°.
                    sendCommand("Temp Down");
                    // Floors at 18; the display chain below covers only 18 to 30.
                    if (--temperature <= 17) {
                        temperature = 18;
                    }
                    if (temperature == 18) {
                        temperatureView.setText("18°");
                    }
                    if (temperature == 19) {
                        temperatureView.setText("19°");
                    }
                    if (temperature == 20) {
                        temperatureView.setText("20°");
                    }
                    if (temperature == 21) {
                        temperatureView.setText("21°");
                    }
                    if (temperature == 22) {
                        temperatureView.setText("22°");
                    }
                    if (temperature == 23) {
                        temperatureView.setText("23°");
                    }
                    if (temperature == 24) {
                        temperatureView.setText("24°");
                    }
                    if (temperature == 25) {
                        temperatureView.setText("25°");
                    }
                    if (temperature == 26) {
                        temperatureView.setText("26°");
                    }
                    if (temperature == 27) {
                        temperatureView.setText("27°");
                    }
                    if (temperature == 28) {
                        temperatureView.setText("28°");
                    }
                    if (temperature == 29) {
                        temperatureView.setText("29°");
                    }
                    if (temperature == 30) {
                        temperatureView.setText("30°");
                    }

                } else if (helpData.has("json")) {
                    // After the floor clamp, the matching check copies temperature into
                    // temperatureCode and sends the full state key, e.g. "C21F2".
                    if (--temperature <= 17) {
                        temperature = 18;
                    }
                    if (temperature == 18) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("18°");
                    }
                    if (temperature == 19) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("19°");
                    }
                    if (temperature == 20) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("20°");
                    }
                    if (temperature == 21) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("21°");
                    }
                    if (temperature == 22) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("22°");
                    }
                    if (temperature == 23) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("23°");
                    }
                    if (temperature == 24) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("24°");
                    }
                    if (temperature == 25) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("25°");
                    }
                    if (temperature == 26) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("26°");
                    }
                    if (temperature == 27) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("27°");
                    }
                    if (temperature == 28) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("28°");
                    }
                    if (temperature == 29) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("29°");
                    }
                    if (temperature == 30) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("30°");
                    }

                } else {
                    // The default format sends "Cool Temp N" keys whatever mode was last chosen.
                    if (--temperature <= 17) {
                        temperature = 18;
                    }
                    if (temperature == 18) {
                        sendCommand("Cool Temp 18");
                        temperatureView.setText("18°");
                    }
                    if (temperature == 19) {
                        sendCommand("Cool Temp 19");
                        temperatureView.setText("19°");
                    }
                    if (temperature == 20) {
                        sendCommand("Cool Temp 20");
                        temperatureView.setText("20°");
                    }
                    if (temperature == 21) {
                        sendCommand("Cool Temp 21");
                        temperatureView.setText("21°");
                    }
                    if (temperature == 22) {
                        sendCommand("Cool Temp 22");
                        temperatureView.setText("22°");
                    }
                    if (temperature == 23) {
                        sendCommand("Cool Temp 23");
                        temperatureView.setText("23°");
                    }
                    if (temperature == 24) {
                        sendCommand("Cool Temp 24");
                        temperatureView.setText("24°");
                    }
                    if (temperature == 25) {
                        sendCommand("Cool Temp 25");
                        temperatureView.setText("25°");
                    }
                    if (temperature == 26) {
                        sendCommand("Cool Temp 26");
                        temperatureView.setText("26°");
                    }
                    if (temperature == 27) {
                        sendCommand("Cool Temp 27");
                        temperatureView.setText("27°");
                    }
                    if (temperature == 28) {
                        sendCommand("Cool Temp 28");
                        temperatureView.setText("28°");
                    }
                    if (temperature == 29) {
                        sendCommand("Cool Temp 29");
                        temperatureView.setText("29°");
                    }
                    if (temperature == 30) {
                        sendCommand("Cool Temp 30");
                        temperatureView.setText("30°");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Mirrors TempDown with a ceiling. In the untyped branches the clamp runs after the display
     * chain, so a press at 30 reaches 31, matches no check and is pulled back to 30.
     */
    public void TempUp(View v) {
        try {
            if (helpData != null) {
                if (helpData.has("raw") && helpData.has("type")) {

                    // e.g. with max 30 a press at 30 gives 31, which is at least max+1, so it
                    // becomes 30 and "Temp 30" is resent.
                    if (++temperature >= maxTemperature + 1) {
                        temperature = maxTemperature;
                    }
                    transmitRawCode(helpData.getString("Temp " + temperature));
                    temperatureView.setText(temperature + "°");

                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // "Temp Up" goes out on every press, including at 30, where the text does not
                    // change.
                    sendCommand("Temp Up");
                    if (++temperature == 18) {
                        temperatureView.setText("18°");
                    }
                    if (temperature == 19) {
                        temperatureView.setText("19°");
                    }
                    if (temperature == 20) {
                        temperatureView.setText("20°");
                    }
                    if (temperature == 21) {
                        temperatureView.setText("21°");
                    }
                    if (temperature == 22) {
                        temperatureView.setText("22°");
                    }
                    if (temperature == 23) {
                        temperatureView.setText("23°");
                    }
                    if (temperature == 24) {
                        temperatureView.setText("24°");
                    }
                    if (temperature == 25) {
                        temperatureView.setText("25°");
                    }
                    if (temperature == 26) {
                        temperatureView.setText("26°");
                    }
                    if (temperature == 27) {
                        temperatureView.setText("27°");
                    }
                    if (temperature == 28) {
                        temperatureView.setText("28°");
                    }
                    if (temperature == 29) {
                        temperatureView.setText("29°");
                    }
                    if (temperature == 30) {
                        temperatureView.setText("30°");
                    }
                    if (temperature >= 31) {
                        temperature = 30;
                    }

                } else if (helpData.has("json")) {
                    // At 30 the increment gives 31, which matches no check, so nothing is sent
                    // before the clamp below.
                    if (++temperature == 18) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("18°");
                    }
                    if (temperature == 19) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("19°");
                    }
                    if (temperature == 20) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("20°");
                    }
                    if (temperature == 21) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("21°");
                    }
                    if (temperature == 22) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("22°");
                    }
                    if (temperature == 23) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("23°");
                    }
                    if (temperature == 24) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("24°");
                    }
                    if (temperature == 25) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("25°");
                    }
                    if (temperature == 26) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("26°");
                    }
                    if (temperature == 27) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("27°");
                    }
                    if (temperature == 28) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("28°");
                    }
                    if (temperature == 29) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("29°");
                    }
                    if (temperature == 30) {
                        temperatureCode = temperature;
                        sendCommand(modeCode + temperatureCode + fanCode);
                        temperatureView.setText("30°");
                    }
                    if (temperature >= 31) {
                        temperature = 30;
                    }

                } else {
                    if (++temperature == 18) {
                        sendCommand("Cool Temp 18");
                        temperatureView.setText("18°");
                    }
                    if (temperature == 19) {
                        sendCommand("Cool Temp 19");
                        temperatureView.setText("19°");
                    }
                    if (temperature == 20) {
                        sendCommand("Cool Temp 20");
                        temperatureView.setText("20°");
                    }
                    if (temperature == 21) {
                        sendCommand("Cool Temp 21");
                        temperatureView.setText("21°");
                    }
                    if (temperature == 22) {
                        sendCommand("Cool Temp 22");
                        temperatureView.setText("22°");
                    }
                    if (temperature == 23) {
                        sendCommand("Cool Temp 23");
                        temperatureView.setText("23°");
                    }
                    if (temperature == 24) {
                        sendCommand("Cool Temp 24");
                        temperatureView.setText("24°");
                    }
                    if (temperature == 25) {
                        sendCommand("Cool Temp 25");
                        temperatureView.setText("25°");
                    }
                    if (temperature == 26) {
                        sendCommand("Cool Temp 26");
                        temperatureView.setText("26°");
                    }
                    if (temperature == 27) {
                        sendCommand("Cool Temp 27");
                        temperatureView.setText("27°");
                    }
                    if (temperature == 28) {
                        sendCommand("Cool Temp 28");
                        temperatureView.setText("28°");
                    }
                    if (temperature == 29) {
                        sendCommand("Cool Temp 29");
                        temperatureView.setText("29°");
                    }
                    if (temperature == 30) {
                        sendCommand("Cool Temp 30");
                        temperatureView.setText("30°");
                    }
                    if (temperature >= 31) {
                        temperature = 30;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cases are checked in this order: a shortcut launch first, then a launch from the list,
     * then the tracked screen name. If none matches, the back press does nothing here.
     */
    @Override
    protected void handleBackPress() {
        Log.d("DefaultRemote", "onBackPressed: " + AnalyticsTracker.getCurrentScreen());

        if (shortcutFlag.equals("true")) {
            // finishAffinity runs only when AdDisplayHelper.handleExitBack returns true.
            if (AdDisplayHelper.handleExitBack(this)) {
                finishAffinity();
            }
        } else if (RemoteCodeStore.launchedFromList) {
            // Any "isMain" value other than "1" closes the whole task; "1" shows an interstitial
            // and returns to the previous screen.
            if (!getIntent().getStringExtra("isMain").equalsIgnoreCase("1")) {

                finishAffinity();
            } else {
                AdDisplayHelper.showInterstitial(this);
                finish();
            }

        } else if (AnalyticsTracker.getCurrentScreen().equalsIgnoreCase("acremotesplash")) {

            if (AdDisplayHelper.handleExitBack(this)) {
                finishAffinity();
            }
        } else if (AnalyticsTracker.getCurrentScreen().equalsIgnoreCase("acremotesplashACT")) {

            // Besides finishing, this closes the paired screen held in
            // UniversalPairedActivity.current and sets the tracked screen back to
            // "acremotesplash".
            AdDisplayHelper.showInterstitial((this));
            finish();

            if (UniversalPairedActivity.current != null) {
                UniversalPairedActivity.current.finish();
            }
            AnalyticsTracker.setCurrentScreen("acremotesplash");
            Log.d("tvremoteapp", "----act----ic_more_____act---2");
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        setContentView(R.layout.ac_remote_activity);

        header = (TextView) findViewById(R.id.id_header);
        temperatureView = (TextView) findViewById(R.id.id_tempture);
        speedView = (TextView) findViewById(R.id.id_speed_view);
        offLayout = (LinearLayout) findViewById(R.id.layout_off);
        swingView = (TextView) findViewById(R.id.id_swing_view);
        modeView = (TextView) findViewById(R.id.id_mode_view);
        powerButton = (ImageView) findViewById(R.id.id_power);
        tempUpButton = (ImageView) findViewById(R.id.id_tempture_up);
        tempDownButton = (ImageView) findViewById(R.id.id_tempture_down);
        modeButton = (TextView) findViewById(R.id.id_mode);
        speedLayout = (LinearLayout) findViewById(R.id.id_speed);
        swingLayout = (LinearLayout) findViewById(R.id.id_swing);
        switchButton = (TextView) findViewById(R.id.switch_button);
        tempUpDownImage = (ImageView) findViewById(R.id.temp_updown_img);


        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Detects the transmitter type once and uses it for both the transmitter and the pattern
        // encoder, so the two agree.
        m_inframer = new IrTransmitter(getApplication());


        TransmitterType m_type = m_inframer.detectTransmitterType();

        m_inframer.createTransmitter(m_type);
        patternEncoder = new PatternEncoder(m_type);

        Bundle params = new Bundle();
        params.putString("content_type", getIntent().getStringExtra("Company"));
        params.putString("Company", getIntent().getStringExtra("Company") + "___==>" + getIntent().getIntExtra("index", 0));
        AdDisplayHelper.logEvent("AC_Remote_Data", params);
        Log.d("AC_Remote_Data", "params_for_tvremote" + params);

        header = (TextView) findViewById(R.id.id_header);
        header.setText(getIntent().getStringExtra("remote_name"));

        remoteIndex = getIntent().getIntExtra("index", 0);
        remoteId = getIntent().getStringExtra("remote");
        ImageView back = (ImageView) findViewById(R.id.id_back);
        // shortcutFlag stays "" unless the launch intent carries "isShortCut".
        if (getIntent().getStringExtra("isShortCut") != null) {
            shortcutFlag = getIntent().getStringExtra("isShortCut");


        }

        ImageView ic_plus = (ImageView) findViewById(R.id.id_plush);

        Log.d("tvremoteapp", "---1-----act---ic_plus" + AnalyticsTracker.getCurrentScreen());


        // The plus icon is hidden only when the tracked screen is "acremotesplashACT".
        if (AnalyticsTracker.getCurrentScreen().equalsIgnoreCase("acremotesplash")) {

            ic_plus.setVisibility(View.VISIBLE);


        } else if (AnalyticsTracker.getCurrentScreen().equalsIgnoreCase("acremotesplashACT")) {

            ic_plus.setVisibility(View.GONE);

        } else {
            ic_plus.setVisibility(View.VISIBLE);
        }
        ic_plus.setOnClickListener(v -> {
            openMainActivity(v);
        });


        Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));
        // When the watcher reports a press and "filespace" is "sampleuser", as shortcut launches
        // set it, the activity finishes; "notshortcut" only logs.
        KeyPressWatcher phoneStateReceiver = new KeyPressWatcher(this);
        phoneStateReceiver.setListener(new OnKeyPressListener() {
            @Override
            public void onLongPress() {

            }

            @Override
            public void onPress() {
                Log.d("tvremote", "-------tvremoter---onpresde");
                String fsds = getIntent().getExtras().getString("filespace");
                if (fsds != null) {
                    if (fsds.equalsIgnoreCase("sampleuser")) {
                        AcRemoteActivity.this.finish();
                        Log.d("tvremoteapp", "------5-null");
                    } else if (fsds.equalsIgnoreCase("notshortcut")) {
                        Log.d("tvremoteapp", "------5-");
                    }
                }
            }
        });
        phoneStateReceiver.startWatch();

        back.setOnClickListener(v -> {
            onBackClick(v);
        });

        // The flag is cleared as soon as it is read, so the shortcut button appears only on the
        // first remote opened after it was set.
        if (RemoteCodeStore.showShortcutButton) {
            RemoteCodeStore.showShortcutButton = false;
            switchButton.setVisibility(View.VISIBLE);
            Log.d("tvremoteshortcut", "----------ac----------1--");
        }

        switchButton.setOnClickListener(v -> {
            showShortcutDialog(v);
        });


        // helpData and the option lists must be ready before any control can be touched; the
        // screen starts in the off state, with the state views hidden until power on.
        loadHelpData();
        temperatureView.setText("Off");

        offLayout.setVisibility(View.GONE);
        modeView.setVisibility(View.GONE);
        swingView.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);

        // Touch listeners let each action fire on ACTION_DOWN instead of waiting for a click.
        powerButton.setOnTouchListener(this);
        tempUpButton.setOnTouchListener(this);
        tempDownButton.setOnTouchListener(this);
        modeButton.setOnTouchListener(this);
        speedLayout.setOnTouchListener(this);
        swingLayout.setOnTouchListener(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (m_inframer != null) {
            m_inframer.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The transmitter is started again each time the screen resumes, and stopped only in
        // onDestroy.
        if (m_inframer != null) {
            m_inframer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void sendHeat() {
        sendCommand("Heat");
    }

    /**
     * Consumes every event by returning true, and acts only on ACTION_DOWN. The speed and swing
     * areas also restore their background on ACTION_UP.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.id_mode:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (powerOn) {
                        Mode(v);
                    }
                }
                break;
            case R.id.id_power:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The Boolean field powerOn and the method powerOn() share a name; the field
                    // is flipped first, then the matching method sends the code and updates the
                    // views.
                    if (powerOn) {
                        powerOn = false;
                        powerOff();
                    } else {
                        powerOn = true;
                        powerOn();
                    }
                }
                break;

            case R.id.id_speed:
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        if (powerOn) {
                            Fan(v);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        speedLayout.setBackgroundResource(R.drawable.rect_round);
                        break;
                }
                break;
            case R.id.id_swing:
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        if (powerOn) {
                            Swing(v);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        swingLayout.setBackgroundResource(R.drawable.rect_round);
                        break;
                }
                break;
            case R.id.id_tempture_down:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (powerOn) {
                        TempDown(v);
                    }
                }
                break;
            case R.id.id_tempture_up:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (powerOn) {
                        TempUp(v);
                    }
                }
                break;
            default:
        }
        return true;
    }

    /**
     * Sends "Power Off" and hides the state views; counters keep their values until the next
     * powerOn resets them.
     */
    public void powerOff() {
        sendCommand("Power Off");
        modeView.setVisibility(View.GONE);
        swingView.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);
        offLayout.setVisibility(View.GONE);
        temperatureView.setText("Off");
    }

    /**
     * Resets the displayed state to Cool, Fan Medium and 26°. modeIndex 1 matches Cool's place in
     * the untyped cycles, while fanIndex is changed only in the typed format.
     */
    public void powerOn() {
        sendCommand("Power On");
        modeView.setText("Cool");
        modeIndex = 1;
        speedView.setText("Fan Medium");
        temperature = 26;
        // Keeps temperatureCode in step with temperature, so the first json key after power on
        // uses 26.
        temperatureCode = 26;
        temperatureView.setText("26°");
        modeView.setVisibility(View.VISIBLE);
        swingView.setVisibility(View.GONE);
        speedView.setVisibility(View.VISIBLE);
        offLayout.setVisibility(View.VISIBLE);

        if (helpData != null && (helpData.has("raw") && helpData.has("type"))) {


            // fanIndex moves to the position of "Fan Medium", and stays unchanged if the list has
            // no such entry.
            if (fanOptions.size() != 0) {
                for (int i = 0; i < fanOptions.size(); i++) {
                    if (fanOptions.get(i).equalsIgnoreCase("Fan Medium")) {
                        fanIndex = i;
                        break;
                    }
                }
            }
            // The loop ends true when the list is empty or contains "swing auto", and false
            // otherwise. Because loadHelpData adds "swing auto" first, it sits at index 0 when
            // present.
            Boolean hasSwingAuto = true;
            if (swingOptions.size() != 0) {
                for (int i = 0; i < swingOptions.size(); i++) {
                    if (swingOptions.get(i).equalsIgnoreCase("swing auto")) {
                        hasSwingAuto = true;
                        break;
                    } else {
                        hasSwingAuto = false;
                    }

                }
            }
            if (hasSwingAuto) {
                swingIndex = 0;
            } else {
                swingIndex = 1;
            }


            // Overrides the modeIndex of 1 set above, because typed lists start from index 0.
            modeIndex = 0;

        }

    }

    /**
     * "Fan" is the fan-only mode step reached from Mode's default branch, separate from the
     * fan-speed keys such as "Fan Low".
     */
    public void sendFan() {
        sendCommand("Fan");
    }

    public void sendFanAuto() {
        sendCommand("Fan Auto");
    }

    public void sendFanHigh() {
        sendCommand("Fan High");
    }

    public void sendFanLow() {
        sendCommand("Fan Low");
    }

    public void sendFanMedium() {
        sendCommand("Fan Medium");
    }

    /**
     * Sends only when helpData has the key with a non-empty value; an absent or empty key is
     * skipped with no vibration and no message. The transmitter check here is repeated inside
     * transmitPattern.
     */
    public void sendCommand(String command) {
        try {
            if (helpData != null && (helpData.has(command) && !helpData.getString(command).equalsIgnoreCase(""))) {

                if (ShortcutUtils.isTalvoLinAvailable(this)) {
                    vibrator.vibrate(100);
                    transmitPattern(helpData.getString(command));
                } else {
                    RemoteCodeStore.showIrDialog(AcRemoteActivity.this, getIntent().getStringExtra("remote_name"), getString(R.string.ir_dialog_message));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "Auto" here is the mode key; the fan-speed setting uses "Fan Auto".
     */
    public void sendAuto() {
        sendCommand("Auto");
    }

    public void sendCool() {
        sendCommand("Cool");
    }

    /**
     * Dry is reached only from the five-step cycle in Mode's default branch.
     */
    public void sendDry() {
        sendCommand("Dry");
    }
}
