// Stand-in for the BugSense crash-report SDK, which no registry here serves. It has only the call
// that LearningNumbers makes, and sends nothing anywhere.
package com.bugsense.trace;

import android.content.Context;

public class BugSenseHandler {

	public static void initAndStartSession(Context context, String apiKey) {
	}
}
