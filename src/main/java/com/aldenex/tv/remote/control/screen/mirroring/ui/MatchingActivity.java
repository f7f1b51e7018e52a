/*
 * Lets the user find which stored infrared code set works with their device by sending each
 * candidate's power command in turn and asking whether the device reacted. Codes come from
 * RemoteCodeStore.remotes, indexed from 0, while currentPosition counts from 1 for display.
 * loadCode fills currentCode, and one of sendIrCode, sendRawCode or sendCycles turns it into an
 * IrCommand for the IrTransmitter. A touch on the power area sends the code, advances
 * currentPosition except at the last code, and raises a yes/no panel; isConfirmed stays true while
 * that panel is up and locks out further tests and arrow moves. Yes opens UniversalPairedActivity
 * with the accepted index, while No moves on or, after the last code, reports failure and restarts
 * at 1.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.aldenex.tv.remote.control.screen.mirroring.R;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AdDisplayHelper;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PayloadFormatter;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.RemoteCodeStore;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import infrared.IrTransmitter;
import irpattern.IrPattern;
import irpattern.PatternEncoder;
import ircommand.IrCommand;
import irsignal.IrSignal;
import listener.SafeClickListener;

/**
 * Expects the "remote_name" and "type" string extras in its starting intent; both feed the labels,
 * and "type" also picks the send path and the device name passed on after a match.
 */
public class MatchingActivity extends BaseActivity {

    Vibrator vibrator;
    /**
     * Static handle to the most recently created instance; it is set in onCreate and nothing in
     * this class clears it.
     */
    public static MatchingActivity current;
    Animation slideUpAnimation;
    Animation slideDownAnimation;
    Activity activity;
    /**
     * Built from the same TransmitterType as transmitter, so the Cycles patterns it encodes suit
     * that transmitter; sendRawCode does not use it.
     */
    PatternEncoder patternEncoder;
    LinearLayout dialogLayout;
    ImageView removeAdButton;
    LinearLayout testPowerLayout;
    TextView powerText, acLabel, testButton, headerText;
    TextView yesButton, dialogText, noButton;
    ImageView leftArrow, rightArrow, backButton;
    /**
     * pairedIndex is the 0-based store index of the code last sent by onPowerTouch. totalCount is
     * RemoteCodeStore.count read once in onCreate, so later changes to the store are not seen.
     */
    int pairedIndex, totalCount;
    /**
     * Entry chosen by loadCode. It is null until the first successful load and keeps its previous
     * value when a load fails.
     */
    JSONObject currentCode;
    private IrTransmitter transmitter;
    /**
     * Holds the last signal built by sendIrCode.
     */
    IrSignal irSignal;
    /**
     * Carrier frequency given only to raw commands in sendRawCode; sendCycles reads its frequency
     * from the payload instead.
     */
    private final int carrierFrequency = 40000;
    /**
     * 1-based position of the code shown and tested next, so the store index is currentPosition -
     * 1; arrow moves keep it between 1 and totalCount.
     */
    int currentPosition = 1;
    /**
     * True while the yes/no panel is shown. onPowerTouch, onPrevClick and onNextClick do nothing
     * while it is set, and only the Yes and No handlers clear it.
     */
    boolean isConfirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new_remote_match);

        activity = this;
        // Every bounds check and every "(NN/MM)" label in this class uses this copy of the count.
        totalCount = RemoteCodeStore.count;

        removeAdButton = findViewById(R.id.iv_remove_ad);
        removeAdButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AdDisplayHelper.showAd(MatchingActivity.this, "remove_ads_matching");
            }
        });

        // The transmitter has to be created from the detected type, as done below, before anything
        // is sent; sends only happen from the touch handler, which runs after onCreate.
        transmitter = new IrTransmitter(getApplication());
        current = this;
        // Preloads entry 0 under key "0" so currentCode is set early; onPowerTouch reloads the
        // entry for the current position before each send anyway.
        loadCode(0, 0);

        // The same detected type feeds createTransmitter and, further down, the PatternEncoder,
        // keeping encoding and hardware in step.
        TransmitterType transmitterType = transmitter.detectTransmitterType();

        transmitter.createTransmitter(transmitterType);
        headerText = (TextView) findViewById(R.id.header_select);
        headerText.setText(getString(R.string.remote_brand_name, getIntent().getStringExtra("remote_name")));
        TextView textView = (TextView) findViewById(R.id.txt0);
        textView.setText(getString(R.string.remote_paring_message, getIntent().getStringExtra("type")));

        // When ShortcutUtils.isTalvoLinAvailable returns false, an alert is shown whose only
        // button dismisses it and finishes this activity through finishAfterDialog. show() does
        // not block, so the setup below still runs.
        if (!ShortcutUtils.isTalvoLinAvailable(this)) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(R.string.ir_dialog_title);
            alertDialog.setMessage(getString(R.string.ir_dialog_message));
            alertDialog.setButton(getString(R.string.ok), (dialog, which) -> finishAfterDialog(dialog, which));
            alertDialog.show();
        }

        patternEncoder = new PatternEncoder(transmitterType);
        testButton = (TextView) findViewById(R.id.testbutton);
        powerText = (TextView) findViewById(R.id.txt_power);
        acLabel = (TextView) findViewById(R.id.txt_ac);
        dialogText = (TextView) findViewById(R.id.txt_dialog);
        backButton = (ImageView) findViewById(R.id.id_back);
        testPowerLayout = (LinearLayout) findViewById(R.id.id_test_power);
        yesButton = (TextView) findViewById(R.id.layout_dailog_yes);
        noButton = (TextView) findViewById(R.id.layout_dailog_no);
        dialogLayout = (LinearLayout) findViewById(R.id.layout_dailog);
        // The yes/no panel starts hidden and is only revealed by onPowerTouch with the slide-up
        // animation.
        dialogLayout.setVisibility(View.GONE);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.app_bottom_up);

        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.app_bottom_down);
        leftArrow = (ImageView) findViewById(R.id.id_leftArrow);
        rightArrow = (ImageView) findViewById(R.id.id_rightArrow);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(this::onBackClick);

        // Pads single-digit totals with a leading zero: 7 becomes "07", while 12 stays "12". Every
        // label refresh in this class repeats this padding.
        String str;
        if (totalCount > 9) {
            str = "" + totalCount;
        } else {
            str = "0" + totalCount;
        }

        // The position starts at 1, so this first pass takes the padded branch: with 7 codes the
        // position part reads "(01/07)".
        if (currentPosition > 9) {
            powerText.setText(getString(R.string.remote_brand_name_position, getIntent().getStringExtra("remote_name"), currentPosition));
            String pos = "(" + currentPosition + "/" + str + ")";
            testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
        } else {
            String str2 = "0" + currentPosition;
            String pos = "(" + str2 + "/" + str + ")";
            powerText.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("remote_name"), str2));
            testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
        }
        try {
            // Only the "AC" type, compared without case, shows acLabel.
            if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                acLabel.setVisibility(View.VISIBLE);
            } else {
                acLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        testPowerLayout.setOnTouchListener(this::onPowerTouch);
        // The text watcher that keeps the arrows in step is added only after these first labels
        // are set, so the starting state of the right arrow is set by hand here. With 0 or 1 codes
        // it starts disabled.
        if (currentPosition == totalCount || totalCount == 0) {
            rightArrow.setClickable(false);
            rightArrow.setAlpha(0.5F);
        } else {
            rightArrow.setClickable(true);
            rightArrow.setAlpha(1.0F);
        }
        // Yes accepts the code last sent. For each known type, compared without case, it opens
        // UniversalPairedActivity with that code's store index and a device name built from the
        // remote name plus a type suffix; for example "Brand" with type "tv" gives "Brand TV".
        yesButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                AdDisplayHelper.showAdWithDelay(MatchingActivity.this, 1000);
                if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {
                    Intent intent = new Intent(MatchingActivity.this, UniversalPairedActivity.class);
                    intent.putExtra("index", pairedIndex);
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " AC");
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intent);
                    dialogLayout.startAnimation(slideDownAnimation);
                    dialogLayout.setVisibility(View.GONE);
                    isConfirmed = false;
                    // onPowerTouch had already moved past the tested code, so this puts the
                    // position back on the accepted one (store index + 1). For example,
                    // pairedIndex 2 sets the position to 3, and coming back to this screen shows
                    // the code that worked.
                    currentPosition = pairedIndex + 1;
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")) {
                    Intent intent = new Intent(MatchingActivity.this, UniversalPairedActivity.class);
                    intent.putExtra("index", pairedIndex);
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " AV Receiver");
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intent);
                    dialogLayout.startAnimation(slideDownAnimation);
                    dialogLayout.setVisibility(View.GONE);
                    isConfirmed = false;
                    currentPosition = pairedIndex + 1;
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                    Intent intent = new Intent(MatchingActivity.this, UniversalPairedActivity.class);
                    intent.putExtra("index", pairedIndex);
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " Camera");
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intent);
                    dialogLayout.startAnimation(slideDownAnimation);
                    dialogLayout.setVisibility(View.GONE);
                    isConfirmed = false;
                    currentPosition = pairedIndex + 1;
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {
                    Intent intent = new Intent(MatchingActivity.this, UniversalPairedActivity.class);
                    intent.putExtra("index", pairedIndex);
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " DVD");
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intent);
                    dialogLayout.startAnimation(slideDownAnimation);
                    dialogLayout.setVisibility(View.GONE);
                    isConfirmed = false;
                    currentPosition = pairedIndex + 1;
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
                    Intent intent = new Intent(MatchingActivity.this, UniversalPairedActivity.class);
                    intent.putExtra("index", pairedIndex);
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " Set-Top-Box");
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intent);
                    dialogLayout.startAnimation(slideDownAnimation);
                    dialogLayout.setVisibility(View.GONE);
                    isConfirmed = false;
                    currentPosition = pairedIndex + 1;
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                    Intent intent = new Intent(MatchingActivity.this, UniversalPairedActivity.class);
                    intent.putExtra("index", pairedIndex);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " Projector");
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intent);
                    dialogLayout.startAnimation(slideDownAnimation);
                    dialogLayout.setVisibility(View.GONE);
                    isConfirmed = false;
                    currentPosition = pairedIndex + 1;
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {
                    Intent intent = new Intent(MatchingActivity.this, UniversalPairedActivity.class);
                    intent.putExtra("index", pairedIndex);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " TV");
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intent);
                    dialogLayout.startAnimation(slideDownAnimation);
                    dialogLayout.setVisibility(View.GONE);
                    isConfirmed = false;
                    currentPosition = pairedIndex + 1;
                }
            }
        });

        // No rejects the code last sent. onPowerTouch has already advanced currentPosition, so the
        // labels refreshed here show the next code: with 5 codes, rejecting code 2 leaves position
        // 3 and "(03/05)".
        noButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                String count;
                if (totalCount > 9) {
                    count = "" + totalCount;
                } else {
                    count = "0" + totalCount;
                }
                if (currentPosition > 9) {
                    powerText.setText(getString(R.string.remote_brand_name_position, getIntent().getStringExtra("remote_name"), currentPosition));
                    String pos = "(" + currentPosition + "/" + count + ")";
                    testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
                } else {
                    String str2 = "0" + currentPosition;
                    String pos = "(" + str2 + "/" + count + ")";
                    powerText.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("remote_name"), str2));
                    testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
                }
                // Hiding the panel and clearing isConfirmed re-enable touches and arrow moves.
                dialogLayout.startAnimation(slideDownAnimation);
                dialogLayout.setVisibility(View.GONE);
                isConfirmed = false;
                // The last code was rejected too: report failure and start over
                if (pairedIndex == totalCount - 1) {
                    // onPowerTouch does not advance past the last code, so pairedIndex equals
                    // totalCount - 1 only when the final code was tested. With 5 codes, testing
                    // code 5 gives pairedIndex 4, and the position restarts at 1 and is relabelled
                    // "(01/05)".
                    Toast.makeText(activity, R.string.remote_pairing_failed, Toast.LENGTH_SHORT).show();
                    currentPosition = 1;
                    String count2;
                    if (totalCount > 9) {
                        count2 = "" + totalCount;
                    } else {
                        count2 = "0" + totalCount;
                    }
                    // This relabel replaces the one made above, because the position has just
                    // changed.
                    if (currentPosition > 9) {
                        powerText.setText(getString(R.string.remote_brand_name_position, getIntent().getStringExtra("remote_name"), currentPosition));
                        String pos = "(" + currentPosition + "/" + count2 + ")";
                        testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
                    } else {
                        String str2 = "0" + currentPosition;
                        String pos = "(" + str2 + "/" + count2 + ")";
                        powerText.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("remote_name"), str2));
                        testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
                    }
                }
            }
        });

        // The arrows only change which code will be tried next, and nothing is sent until the
        // power area is touched. The left arrow starts disabled because the position starts at 1.
        leftArrow.setOnClickListener(this::onPrevClick);
        leftArrow.setClickable(false);
        leftArrow.setAlpha(0.5F);
        rightArrow.setOnClickListener(this::onNextClick);

        // Every label refresh sets testButton's text, so this watcher re-evaluates both arrows
        // after each position change: the left arrow is disabled at position 1 and the right arrow
        // at totalCount.
        testButton.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                if (currentPosition == 1) {
                    leftArrow.setClickable(false);
                    leftArrow.setAlpha(0.5F);
                } else {
                    leftArrow.setClickable(true);
                    leftArrow.setAlpha(1.0F);
                }
                if (currentPosition == totalCount) {
                    rightArrow.setClickable(false);
                    rightArrow.setAlpha(0.5F);
                } else {
                    rightArrow.setClickable(true);
                    rightArrow.setAlpha(1.0F);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    /**
     * Handler for the alert's button; it closes the alert and leaves the pairing screen.
     */
    private void finishAfterDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void onBackClick(View v) {
        goBack();
    }

    /**
     * Sends the power command of the code at currentPosition and opens the yes/no panel. Every
     * path returns true, consuming the whole gesture. Only ACTION_DOWN (action value 0) does any
     * work, so one press sends one code.
     */
    private boolean onPowerTouch(View view, MotionEvent event) {
        // While the panel is up, the touch is swallowed so no second code can be sent before Yes
        // or No is chosen.
        if (isConfirmed) {
            return true;
        }
        String str2;
        String pos;
        if (event.getAction() != 0) return true;
        String str;
        if (totalCount > 9) {
            str = "" + totalCount;
        } else {
            str = "0" + totalCount;
        }
        // Labels are refreshed before the position moves, so powerText names the code being sent,
        // and the panel question built from it matches.
        if (currentPosition > 9) {
            powerText.setText(getString(R.string.remote_brand_name_position, getIntent().getStringExtra("remote_name"), currentPosition));
            pos = "(" + currentPosition + "/" + str + ")";
            testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
        } else {
            str2 = "0" + currentPosition;
            pos = "(" + str2 + "/" + str + ")";
            powerText.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("remote_name"), str2));
            testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
        }
        // A 100-millisecond vibration confirms that a send was attempted.
        vibrator.vibrate(100);
        // At the last code the position is not advanced. That is what lets the No handler detect
        // the end through pairedIndex.
        if (currentPosition == totalCount) {

            isConfirmed = true;
            dialogText.setText(getString(R.string.remote_is_working, powerText.getText().toString(), getIntent().getStringExtra("type")));
            dialogLayout.startAnimation(slideUpAnimation);
            dialogLayout.setVisibility(View.VISIBLE);
            // Both arguments are the 0-based store index, so position 5 loads entry 4 under key
            // "4".
            loadCode(currentPosition - 1, currentPosition - 1);
            pairedIndex = currentPosition - 1;
            try {

                // AC entries send the value under "Power Off". It goes out as raw timings when the
                // entry has a "raw" key, and otherwise as a frequency-plus-cycles string.
                if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                    Log.d("remotecontrol", "------if---AC-----0-");
                    if (currentCode.has("raw")) {
                        sendRawCode(currentCode.getString("Power Off"));
                        Log.d("remotecontrol", "------if---AC--if---1-");

                    } else {
                        sendCycles(currentCode.getString("Power Off"));
                        Log.d("remotecontrol", "------if---AC--else---2-");
                    }
                } else {
                    Log.d("remotecontrol", "------else---tv-----0-");
                    // Other devices send the "power" value. An entry whose "type" is anything but
                    // "tvraw" sends it as an integer through sendIrCode, "tvraw" sends it as a raw
                    // timing string, and an entry with no "type" sends it as a cycles string.
                    if (currentCode.has("type") && !currentCode.getString("type").equalsIgnoreCase("tvraw")) {
                        Log.d("remotecontrol", "------else---tv--if---1-");
                        sendIrCode(currentCode.getInt("power"));
                    } else if (currentCode.has("type") && currentCode.getString("type").equalsIgnoreCase("tvraw")) {
                        Log.d("remotecontrol", "------else---tv--else--if--2-");
                        sendRawCode(currentCode.getString("power"));
                    } else if (currentCode.has("type") && currentCode.getString("type").equalsIgnoreCase("tvhex")) {
                        Log.d("remotecontrol", "------else---tv--else--if--3-");
                        sendIrCode(currentCode.getInt("power"));
                    } else {
                        Log.d("remotecontrol", "------else---tv--else---4-");
                        sendCycles(currentCode.getString("power"));
                    }

                }
            } catch (Exception e) {
                // A missing key, a wrong value type or a null currentCode ends up here; nothing is
                // sent, but the panel still opens.
                e.printStackTrace();
            }
        } else {
            // Same load and send as in the last-code branch, followed by the advance to the next
            // position.
            loadCode(currentPosition - 1, currentPosition - 1);
            pairedIndex = currentPosition - 1;
            try {
                if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                    Log.d("remotecontrol", "---0---if---AC-----0-");
                    if (currentCode.has("raw")) {
                        sendRawCode(currentCode.getString("Power Off"));
                        Log.d("remotecontrol", "---0---if---AC--if---1-");

                    } else {
                        sendCycles(currentCode.getString("Power Off"));
                        Log.d("remotecontrol", "--0----if---AC--else---2-");
                    }
                } else {
                    Log.d("remotecontrol", "->>--0---else---tv-----0-");
                    if (currentCode.has("type") && !currentCode.getString("type").equalsIgnoreCase("tvraw")) {
                        Log.d("remotecontrol", "->>-0----else---tv--if---1-");
                        sendIrCode(currentCode.getInt("power"));
                    } else if (currentCode.has("type") && currentCode.getString("type").equalsIgnoreCase("tvraw")) {
                        Log.d("remotecontrol", "->>-0----else---tv--else--if--2-");
                        sendRawCode(currentCode.getString("power"));
                    } else if (currentCode.has("type") && currentCode.getString("type").equalsIgnoreCase("tvhex")) {
                        Log.d("remotecontrol", "->>--0---else---tv--else--if--2-");
                        sendIrCode(currentCode.getInt("power"));
                    } else {
                        Log.d("remotecontrol", "->>--0---else---AC--else---2-");
                        sendCycles(currentCode.getString("power"));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Advancing lets No show the following code; Yes later resets the position to
            // pairedIndex + 1.
            currentPosition++;
        }
        isConfirmed = true;
        // The panel question uses powerText, which already names the code just sent.
        dialogText.setText(getString(R.string.remote_is_working, powerText.getText().toString(), getIntent().getStringExtra("type")));
        dialogLayout.startAnimation(slideUpAnimation);
        dialogLayout.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Steps back one code without sending anything; it is ignored while the panel is up or at
     * position 1. For example, position 10 becomes 9 and its label is padded to "09".
     */
    private void onPrevClick(View v) {
        if (!isConfirmed && currentPosition != 1) {
            currentPosition--;
            String str;
            if (totalCount > 9) {
                str = "" + totalCount;
            } else {
                str = "0" + totalCount;
            }
            if (currentPosition > 9) {
                powerText.setText(getString(R.string.remote_brand_name_position, getIntent().getStringExtra("remote_name"), currentPosition));
                String pos = "(" + currentPosition + "/" + str + ")";
                testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
            } else {
                String str2 = "0" + currentPosition;
                String pos = "(" + str2 + "/" + str + ")";
                powerText.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("remote_name"), str2));
                testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
            }
        }
    }

    /**
     * Steps forward one code without sending; it is ignored while the panel is up or at
     * totalCount, and the text watcher then updates both arrows.
     */
    private void onNextClick(View v) {
        if (!isConfirmed && currentPosition != totalCount) {
            currentPosition++;
            String str;
            if (totalCount > 9) {
                str = "" + totalCount;
            } else {
                str = "0" + totalCount;
            }
            if (currentPosition > 9) {
                powerText.setText(getString(R.string.remote_brand_name_position, getIntent().getStringExtra("remote_name"), currentPosition));
                String pos = "(" + currentPosition + "/" + str + ")";
                testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
            } else {
                String str2 = "0" + currentPosition;
                String pos = "(" + str2 + "/" + str + ")";
                powerText.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("remote_name"), str2));
                testButton.setText(getString(R.string.remote_brand_name_position_1, getIntent().getStringExtra("type").toUpperCase(), pos));
            }
        }
    }

    /**
     * Sets currentCode to the value under key String.valueOf(power) in the store entry at index
     * type. Every caller passes the same index for both, so loadCode(3, 3) reads key "3" of entry
     * 3.
     */
    private void loadCode(int type, int power) {
        try {
            // First form: the entry is a JSON object, and its value under the key is also a JSON
            // object.
            currentCode = RemoteCodeStore.remotes.getJSONObject(type).getJSONObject(String.valueOf(power));
        } catch (Exception e) {
            // Entries may also be stored as JSON text
            try {
                // Here the entry and its value under the key are both JSON text, parsed one after
                // the other.
                String jsonString = RemoteCodeStore.remotes.getString(type);
                JSONObject jsonObject = new JSONObject(jsonString);
                String code = jsonObject.getString(String.valueOf(power));
                currentCode = new JSONObject(code);
            } catch (Exception f) {
                // When both forms fail, the error goes to Crashlytics and currentCode keeps what
                // it held before, so the next send uses that earlier code.
                FirebaseCrashlytics.getInstance().recordException(f);
                f.printStackTrace();
            }
        }
    }

    /**
     * rc5 and rc6 take their bit count from the entry's "freq" value. Every other type is built
     * through DefaultSignalFactory with 32 as its first argument. All three are then encoded as
     * Cycles patterns.
     */
    public void sendIrCode(int key) {
        // key is the entry's integer "power" value, and the entry's "type" string, compared
        // without case, picks the factory. Any exception, such as a missing "type" or "freq",
        // stops the send.
        try {
            if (currentCode.getString("type").equalsIgnoreCase("rc5")) {
                irSignal = IrSignal.Rc5Factory.create(currentCode.getInt("freq"), key);
                // Each branch encodes through patternEncoder so the pattern suits the detected
                // transmitter type.
                IrPattern irPattern = new IrPattern(PatternType.Cycles, irSignal.frequency, irSignal.timings);
                IrCommand irCommand = patternEncoder.encode(irPattern);
                transmitter.transmit(irCommand);
            } else if (currentCode.getString("type").equalsIgnoreCase("rc6")) {
                irSignal = IrSignal.Rc6Factory.create(currentCode.getInt("freq"), key);
                IrPattern irPattern = new IrPattern(PatternType.Cycles, irSignal.frequency, irSignal.timings);
                IrCommand irCommand = patternEncoder.encode(irPattern);
                transmitter.transmit(irCommand);
            } else {
                irSignal = IrSignal.DefaultSignalFactory.create(32, key);
                IrPattern irPattern = new IrPattern(PatternType.Cycles, irSignal.frequency, irSignal.timings);
                IrCommand irCommand = patternEncoder.encode(irPattern);
                transmitter.transmit(irCommand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a comma-separated list of integers into an IrCommand at the fixed carrierFrequency and
     * transmits it without patternEncoder. Spaces are removed first, so "9000, 4500, 560" yields
     * [9000, 4500, 560].
     */
    public void sendRawCode(String rawCode) {
        try {
            String str = rawCode.replace(" ", "");
            String[] rawArray = str.split(",");
            int[] codeTiming = new int[rawArray.length];
            for (int i = 0; i < rawArray.length; i++) {
                codeTiming[i] = Integer.parseInt(rawArray[i]);
            }

            IrCommand irCommand = new IrCommand(carrierFrequency, codeTiming);
            transmitter.transmit(irCommand);
        } catch (Exception e) {
            // A non-numeric or empty piece throws NumberFormatException, which lands here, and
            // nothing is transmitted.
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }

    /**
     * Parses a string whose first comma-separated value is the carrier frequency and whose
     * remaining values are cycle counts, encodes it as a Cycles pattern and transmits it. For
     * example, "38000,342,171,21" gives frequency 38000 and timings [342, 171, 21].
     */
    public void sendCycles(String cyclesRaw) {
        try {
            String str = cyclesRaw;
            // Strings beginning with "0000 " are first turned into the comma-separated form by
            // PayloadFormatter.formatPayload.
            if (str.startsWith("0000 ")) {
                str = PayloadFormatter.formatPayload(str);
            }

            // First value is the carrier frequency, the rest are the cycle counts
            String[] data = str.split(",");
            // Collects every element after the first, since the first is parsed separately as the
            // frequency.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                if (i != 0) {
                    list.add(data[i]);
                }
            }
            // This local shadows the carrierFrequency field, so the fixed field value is not used
            // here. An empty input leaves data[0] empty, the parse throws, and nothing is sent.
            int carrierFrequency = Integer.parseInt(data[0]);
            String[] cycs = list.toArray(new String[list.size()]);
            int[] codeTiming = new int[cycs.length];
            for (int i = 0; i < cycs.length; i++) {
                codeTiming[i] = Integer.parseInt(cycs[i]);
            }

            IrPattern irPattern = new IrPattern(PatternType.Cycles, carrierFrequency, codeTiming);
            // Unlike sendRawCode, the timings pass through patternEncoder, built for the detected
            // transmitter type, before they are transmitted.
            IrCommand irCommand = patternEncoder.encode(irPattern);
            transmitter.transmit(irCommand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
