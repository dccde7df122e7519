/*
 * Tests what attaching the SDK finds and fans out: plugin discovery, the scanner's prefix and
 * interface filters, and whether a server-entry check goes to ChannelCore or to a loaded channel
 * plugin. PluginRegistry.register replaces the class names a later attachBaseContext loads, so
 * each test re-attaches after registering, and the last test restores the empty channel set in a
 * finally block so later tests see the core as the channel.
 */
package com.brabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATSDK;
import com.brabevel.other.sdk.JRTTSDK;
import com.brabevel.other.sdk.TopOnSDK;
import com.brabevel.sdk.base.MWADs;
import com.brabevel.sdk.base.MWChannels;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ServerCanEnterCallBack;
import com.bytedance.applog.AppLog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StartupTest extends TestSupport {

    /** A channel plugin that refuses entry. */
    public static class RefusingChannel implements MWChannels {
        @Override
        public void serverCanEnter(String server, String roleName, ServerCanEnterCallBack callback) {
            callback.canEnterListen(false);
        }
    }

    @Test
    public void attachingFindsThePluginsAndFansTheLifecycleOut() {
        // The attach in TestSupport found one statistics plugin and one ad adapter, and no channel
        // plugin, so the SDK's own channel is in use.
        assertEquals(1, YYStatistics.getInstance().plugins.size());
        assertTrue(YYStatistics.getInstance().plugins.get(0) instanceof JRTTSDK);
        assertEquals(1, AdAggregator.getInstance().adapters.size());
        assertTrue(AdAggregator.getInstance().adapters.get(0) instanceof TopOnSDK);
        assertTrue(YYChannels.getInstance().isBrabeVelSDK());

        initChannel();
        // initChannel passes the ad app id to ATSDK.init, which keeps it in a static field.
        assertEquals("topon-app", ATSDK.appId);
        // Clears earlier events, so only the resume's event is counted; notifyCreate adds none.
        AppLog.EVENTS.clear();
        core.notifyCreate(activity, null);
        core.notifyResume();
        assertEquals(Collections.singletonList("onResume"), AppLog.EVENTS);
    }

    @Test
    public void onlyClassesUnderThePrefixThatImplementAnInterfaceAreLoaded() throws Exception {
        assertTrue(DexClassScanner.findClassNames(RuntimeEnvironment.getApplication(), "no.such.prefix").isEmpty());
        // JRTTSDK becomes the only ad candidate, yet re-attaching loads no adapter from it.
        PluginRegistry.register(MWADs.class, Collections.singleton(JRTTSDK.class.getName()));
        AdAggregator.getInstance().attachBaseContext(RuntimeEnvironment.getApplication());
        assertTrue(AdAggregator.getInstance().adapters.isEmpty());

        final List<String> errors = new ArrayList<>();
        // With no adapters the call reports the fixed message through onError.
        AdAggregator.getInstance().showRewardVideoAd(null, new ADCallBack() {
            @Override
            public void onError(String message) {
                errors.add(message);
            }
        }, null);
        assertEquals(Collections.singletonList("暂无广告"), errors);
    }

    @Test
    public void serverEntryGoesToAChannelPluginWhenOneIsLoaded() throws Exception {
        final List<Boolean> answers = new ArrayList<>();
        ServerCanEnterCallBack callback = answers::add;
        initChannel();
        // With no channel plugin the core answers true. openGmStore with null arguments must not
        // throw.
        core.checkServerCanEnter("s001", "Hero", callback);
        core.openGmStore(null, activity, null);

        // Re-attaching after this registration loads RefusingChannel, so the next check is
        // answered false by the plugin.
        PluginRegistry.register(MWChannels.class, Collections.singleton(RefusingChannel.class.getName()));
        try {
            YYChannels.getInstance().attachBaseContext(RuntimeEnvironment.getApplication());
            assertFalse(YYChannels.getInstance().isBrabeVelSDK());
            core.checkServerCanEnter("s001", "Hero", callback);
        } finally {
            PluginRegistry.register(MWChannels.class, Collections.<String>emptySet());
            YYChannels.getInstance().attachBaseContext(RuntimeEnvironment.getApplication());
        }
        assertEquals(List.of(true, false), answers);
        // After the restore, the channel is the core instance itself.
        assertTrue(YYChannels.getInstance().channel == core);
    }
}
