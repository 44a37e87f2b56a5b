package com.ibm.etools.siteedit.preference;

import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;

import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.internal.core.preference.SitePreferenceManager;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;

/**
 * The site designer's preferences, kept in the site designer plug-in's preference store. Written here
 * (no part holds this class); only the members the built callers use: the page icon display switches
 * (kept in the core's store by SitePreferenceManager), layout direction, the link crawler's default page,
 * the template icon color and the navigation builder's read-only prompt.
 */
public class SiteDesignerPreference {

	private static final String LAYOUT_MODE = "layoutMode"; //$NON-NLS-1$
	private static final String RIGHT_TO_LEFT = "rightToLeftMode"; //$NON-NLS-1$
	private static final String DEFAULT_PAGE = "defaultPage"; //$NON-NLS-1$
	private static final String TEMPLATE_COLOR = "pageTemplateColor"; //$NON-NLS-1$
	private static final String READ_ONLY_PROMPT = "builderShowReadOnlyPrompt"; //$NON-NLS-1$

	/** The defaults are those the preference page restores. */
	private static IPreferenceStore getStore() {
		IPreferenceStore store = SiteDesignerPlugin.getDefault().getPreferenceStore();
		store.setDefault(LAYOUT_MODE, 1);
		store.setDefault(DEFAULT_PAGE, "index.html"); //$NON-NLS-1$
		store.setDefault(TEMPLATE_COLOR, "#A0C8F0"); //$NON-NLS-1$
		store.setDefault(READ_ONLY_PROMPT, true);
		return store;
	}

	/** 1: the site tree grows horizontally, 2: vertically. */
	public static void setLayoutMode(int mode) {
		getStore().setValue(LAYOUT_MODE, mode);
	}

	public static boolean isHorizontalLayout() {
		return getStore().getInt(LAYOUT_MODE) != 2;
	}

	public static boolean isVerticalLayout() {
		return getStore().getInt(LAYOUT_MODE) == 2;
	}

	public static boolean rightToLeftMode() {
		return getStore().getBoolean(RIGHT_TO_LEFT);
	}

	public static void setRightToLeftMode(boolean rtl) {
		getStore().setValue(RIGHT_TO_LEFT, rtl);
	}

	/** The page a folder link stands for when links are crawled. */
	public static String defaultPage() {
		return getStore().getString(DEFAULT_PAGE);
	}

	public static void setDefaultPage(String page) {
		getStore().setValue(DEFAULT_PAGE, page);
	}

	/** The color (#rrggbb) of the icon of a page with a page template applied. */
	public static String pageTemplateColor() {
		return getStore().getString(TEMPLATE_COLOR);
	}

	public static void setTemplatePageColor(String color) {
		getStore().setValue(TEMPLATE_COLOR, color);
	}

	public static boolean isBuilderShowReadOnlyPrompt() {
		return getStore().getBoolean(READ_ONLY_PROMPT);
	}

	public static void setBuilderShowReadOnlyPrompt(boolean prompt) {
		getStore().setValue(READ_ONLY_PROMPT, prompt);
	}

	/** Whether the page icon item of the key (e.g. its title) is shown. */
	public static boolean getDisplayPreference(String key) {
		return SitePreferenceManager.getDisplayPreference(key);
	}

	public static void setDisplayPreference(String key, boolean display) {
		SitePreferenceManager.setDisplayPreference(key, display);
	}

	/** Writes changed preferences to disk (this plug-in's and the core's display switches). */
	public static void save() {
		save(getStore());
		save(SiteCorePlugin.getDefault().getPreferenceStore());
	}

	private static void save(IPreferenceStore store) {
		if (store instanceof IPersistentPreferenceStore && store.needsSaving()) {
			try {
				((IPersistentPreferenceStore) store).save();
			} catch (IOException e) {
				SiteDesignerPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR, SiteDesignerPlugin.PLUGIN_ID, e.getMessage(), e));
			}
		}
	}
}
