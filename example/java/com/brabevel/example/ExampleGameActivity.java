/*
 * Shows how a game drives the channel SDK from one screen. The channel is started in onCreate, and
 * each lifecycle callback is forwarded after the Activity's own super call. Login, pay, the
 * rewarded video and exit each hand the SDK a callback. Each callback adds one line to results, so
 * the order of results is the order in which the SDK answered.
 */
package com.brabevel.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brabevel.ChannelCore;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game's screen: it starts the channel, passes its lifecycle on, and does the game's
 * part of login, pay, a rewarded video, role and level reports and exit. What the SDK answers is
 * kept in results.
 */
public class ExampleGameActivity extends Activity {
    /**
     * Public so a test can read it. Entries are only appended, so a reader can check each answer
     * by its index.
     */
    public final List<String> results = new ArrayList<>();
    /**
     * The singleton that every method here calls, so the SDK state it holds is shared with
     * anything else using getInstance.
     */
    private final ChannelCore sdk = ChannelCore.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // The channel is started before notifyCreate, so the create notice goes to a channel that
        // already knows its activity, app id and server code.
        sdk.initChannel(this, "example-game", "s001", "");
        sdk.notifyCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.notifyStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.notifyResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.notifyPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.notifyStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.notifyDestroy();
    }

    public void login() {
        sdk.login(this, new LoginCallBack() {
            @Override
            public void login(String token) {
                // The token comes from the SDK's login answer, and the line is added on whatever
                // thread the SDK calls back on.
                results.add("login: token " + token);
            }
        });
    }

    public void pay() {
        // Each pay answer adds "paid" or "not paid", so a pay that is reported more than once can
        // add more than one line.
        sdk.payWithParams("cp-1001", "6", "gem-60", "60 gems", "role-1", "Hero", "s001", "Server 1",
                1, "", new PayStatusCallBack() {
                    @Override
                    public void paySuccessful() {
                        results.add("pay: paid");
                    }

                    @Override
                    public void payFailed() {
                        results.add("pay: not paid");
                    }
                });
    }

    public void showRewardedVideo() {
        // Both onVideoComplete and onAdClose can fire for one video, which gives two lines for a
        // single showing; onError adds its message instead.
        sdk.showAd(new ADDataBean("cp-ad-1", "gold-100", "100 gold", "role-1", "Hero", "s001", "Server 1",
                "10", ""), new ADCallBack() {
            @Override
            public void onVideoComplete() {
                results.add("ad: video complete");
            }

            @Override
            public void onAdClose() {
                results.add("ad: closed");
            }

            @Override
            public void onError(String message) {
                results.add("ad: error " + message);
            }
        });
    }

    public void reportRole(int level) {
        // Only level 1 counts as creating the role. Every other value, 0 and negatives included,
        // is sent as a level update: reportRole(1) calls onRoleCreated, and reportRole(10) calls
        // onLevelUpdate.
        if (level == 1) {
            sdk.onRoleCreated("role-1", "Hero", "s001", "Server 1", level, "");
        } else {
            sdk.onLevelUpdate("role-1", "Hero", "s001", "Server 1", level, "");
        }
    }

    public void exit() {
        // Passing a callback means the game decides what confirming does. Here it records the
        // confirmation and then closes the screen.
        sdk.exitGame(new ExitCallBack() {
            @Override
            public void exitGame() {
                results.add("exit: confirmed");
                // finish() runs only after the line is recorded, so a reader of results sees the
                // confirmation before the activity goes away.
                finish();
            }
        });
    }
}
