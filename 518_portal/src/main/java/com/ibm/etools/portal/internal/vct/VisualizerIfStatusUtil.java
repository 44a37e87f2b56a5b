/*
 * Supplies the status values that portal visualizers read when rendering a page in the editor.
 * Most getters return constant yes/no or mode strings held in static fields. Navigation
 * availability, selection, locale and login state are computed on each call from the editor
 * Context through VisualizerModelUtil and VctUtil. The capability list is filled once in the
 * static initializer and only queried afterwards.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.webedit.vct.Context;

import java.util.ArrayList;

public class VisualizerIfStatusUtil {
	static final String YES = "yes";
	static final String NO = "no";
	static final String TRUE = "True";
	static final String FALSE = "False";
	private static final String pageCompletelyActive = YES;  
	private static final String portletState = "Normal"; 
	private static final String portletMode = "view"; 
	private static final String portletSolo = NO;
	private static final String portletMaximized = NO;
	private static final String newWindow = NO;
	private static final String showTools = NO;
	/**
	 * Filled once at class load; isSupportedCapability does an exact, case-sensitive contains
	 * check against it, so "html_css" is not supported.
	 */
	private static final ArrayList capabilities;
	static {
		capabilities = new ArrayList();
		capabilities.add("HTML_2_0");
		capabilities.add("HTML_3_0");
		capabilities.add("HTML_3_2");
		capabilities.add("HTML_4_0");
		capabilities.add("HTML_CSS");
		capabilities.add("HTML_FRAME");
		capabilities.add("HTML_JAVA");
		capabilities.add("HTML_JAVASCRIPT");
		capabilities.add("HTML_NESTED_TABLE");
		capabilities.add("HTML_TABLE");
		capabilities.add("WML_1_2");
	}
	/**
	 * For index 2 a non-null navigation root is enough to answer yes; for any other index the root
	 * must also pass hasValidNavigationElement.
	 */
	public static String getNavigationAvailable(Context context, int i) {
		String avail=NO;
		NavigationElement nav = VisualizerModelUtil.getNavigationRoot(context, i);
		if(i==2) {
			if(nav!=null) {
				avail=YES;
			}
		} else {
			if(VisualizerModelUtil.hasValidNavigationElement(nav)) {
				avail=YES;
			}
		}
		return avail;
	}
	public static String getPageCompletelyActive() {
		return pageCompletelyActive;
	}
	public static String getLocal() {
		String userLocale = VctUtil.getDisplayLocale().toString();
		return userLocale;
	}
	public static String getPortletState() {
		return portletState;
	}
	public static boolean isSupportedCapability(String capability) {		
		return capabilities.contains(capability);
	}
	public static String getPortletMode() {
		return portletMode;
	}
	public static String getPortletSolo() {
		return portletSolo;
	}
	public static String getPortletMaximized() {
		return portletMaximized;
	}
	public static String getNewWindow() {
		return newWindow;
	}
	public static String getShowTools() {
		return showTools;
	}	
	public static String getSelection(Context context) {
		return VisualizerModelUtil.getLevel1Selection(context);
	}
	public static String getLoggedIn(Context context) {
		return isLoggedIn(context)?"yes":"no";
	}
	/**
	 * In the portal designer without selection support the user always counts as logged in; with
	 * selection support, a level-1 selection of "wps.Login" means logged out.
	 */
	public static boolean isLoggedIn(Context context) {
		if(VctUtil.isPortalDesigner(context)) {
			if (!VctUtil.isSelectionSupported(context)) {
				return true;
			} else {
				String selection = getSelection(context);
				return !selection.equals("wps.Login");
			}
		} else {
			// Method to take page designer information 
			return VctUtil.getPortalStatusLoggedInForPageDesigner(context);
		}
	}	
}
