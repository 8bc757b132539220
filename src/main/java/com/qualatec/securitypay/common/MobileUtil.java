/*
 * Returns true only for landscape. Portrait and undefined orientations give false.
 */
package com.qualatec.securitypay.common;

import android.content.Context;
import android.content.res.Configuration;

public class MobileUtil {

	public static boolean isLandScape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
