/*
 * Drives the extension's analytics functions through the host and checks what reaches the
 * DMOAnalytics stub, which logs each event as "event=… context=… key=…". Before each test the
 * stub's static shared manager is cleared, so any manager seen was made during that test.
 */
package com.raldetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.disneymobile.analytics.DMOAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest extends HostTestBase {
    private static final String MENU_CONTEXT = "{\"player_id\":\"NULL\",\"location\":\"menu\"}";

    @Before
    public void forgetSharedManager() throws Exception {
        Field shared = DMOAnalytics.class.getDeclaredField("s_shared");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @Test
    public void trackEventReachesTheSharedManagerMadeByInitDMO() {
        call("initDMO", string("key"), string("secret"));
        call("trackEvent", string("play"));
        // The stub prints a missing JSON context as null, so trackEvent sends only the event name,
        // tagged with the key given to initDMO.
        assertEquals("event=play context=null key=key", logs(DMOAnalytics.TAG).get(0));
    }

    @Test
    public void trackAppStateSendsAPageView() {
        call("initDMO", string("key"), string("secret"));
        call("trackAppState", string("menu"));
        assertEquals("event=page_view context=" + MENU_CONTEXT + " key=key", logs(DMOAnalytics.TAG).get(0));
    }

    @Test
    public void trackAppStateRebuildsTheManagerFromTheSavedSettings() throws Exception {
        call("initDMO", string("saved"), string("secret"));
        // The manager is dropped after initDMO, so key "saved" still showing means trackAppState
        // built a new manager from what initDMO kept.
        forgetSharedManager();
        call("trackAppState", string("menu"));
        assertTrue(logs(DMOAnalytics.TAG).contains("event=page_view context=" + MENU_CONTEXT + " key=saved"));
    }

    @Test
    public void initDMOWithAMissingArgumentMakesNoManager() {
        call("initDMO", string("key"));
        assertTrue(logs("hamm").contains("InitDMO failed.  Bad arguments."));
        // The stub throws IllegalStateException when no manager exists, so reaching fail means
        // initDMO built one without its secret.
        try {
            DMOAnalytics.sharedAnalyticsManager();
            fail("a manager was made");
        } catch (IllegalStateException expected) {
        }
    }
}
