/*
 * Registers shadows for the tab host classes that add no methods of their own. Robolectric's
 * default fakes for those classes are displaced, so the framework's real code handles the calls.
 * Each shadow extends the shadow of its class's superclass.
 */
package com.garnevan.indapparrel.activity;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setup, listed in robolectric.properties: Robolectric's own tab shadows are fakes that never
 * start a tab's activity, so these let the real TabHost, TabActivity and ActivityGroup code run.
 */
public class HostShadows {
	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityGroupShadow {
	}

	/** Its real check needs a system context that Robolectric lacks; no tab is a sandbox one. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class SdkSandboxActivityAuthorityShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Every intent counts as an ordinary activity intent, so starting a tab's activity
			// never takes the sandbox path.
			return false;
		}
	}
}
