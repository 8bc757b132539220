/*
 * Looks up resources by name in the host app's package at run time. It returns the raw id for
 * styles, layouts, ids and drawables, and the text for strings.
 */
package com.qualatec.securitypay.common;

import android.content.Context;

/**
 * 按名称取资源，SDK 以源码或 jar 接入时没有自己的 R
 */
public class Resource {

	public static String getString(Context context, String name) {
		return context.getString(getIdentifier(context, name, "string"));
	}

	public static int getStyle(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getDrawable(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	private static int getIdentifier(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource has this name and type. getString then throws
		// Resources.NotFoundException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
