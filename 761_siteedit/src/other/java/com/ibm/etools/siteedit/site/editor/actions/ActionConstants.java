/*
 * Shared constants for site-editor actions: two integer codes for insert position and a set of
 * string ids for the actions. As interface fields they are implicitly public, static and final,
 * and every implementing class inherits them unqualified.
 */
package com.ibm.etools.siteedit.site.editor.actions;

public interface ActionConstants {
	
	/**
	 * Distinct codes, 1 and 2, for placing an item before or after another. Keep the values
	 * different so the two positions stay distinguishable.
	 */
	static final int INSERT_BEFORE = 1;
	static final int INSERT_AFTER = 2;
	
	/**
	 * Each id is a plain dotted string, and all the values in this interface are distinct. The
	 * NON-NLS markers tell the Eclipse string-externalization tooling that these are keys, not
	 * translatable text.
	 */
	static final String FILE_MOVE = "file.move"; //$NON-NLS-1$
	static final String EDIT_DELETE = "edit.delete"; //$NON-NLS-1$
	static final String EDIT_TITLE ="edit.title"; //$NON-NLS-1$
	static final String EDIT_FILENAME = "edit.filename"; //$NON-NLS-1$
	static final String EDIT_GET_TITLE = "edit.get.title"; //$NON-NLS-1$
	static final String EDIT_SET_TITLE = "edit.set.title"; //$NON-NLS-1$
	static final String EDIT_APPLY_STYLE = "edit.apply.style"; //$NON-NLS-1$
	static final String EDIT_APPLY_LAYOUT = "edit.apply.layout"; //$NON-NLS-1$
	static final String EDIT_APPLY_SITE_LAYOUT = "edit.apply.sitelayout"; //$NON-NLS-1$
	static final String EDIT_APPLY_SITE_STYLE = "edit.apply.sitestyle"; //$NON-NLS-1$
	static final String EDIT_RELEASE_STYLE = "edit.release.style"; //$NON-NLS-1$
	static final String EDIT_RELEASE_LAYOUT = "edit.release.layout"; //$NON-NLS-1$
	static final String EDIT_NAVIGATION = "edit.navigation"; //$NON-NLS-1$
	static final String EDIT_NAVIGATION_SW = "edit.navigation.sw"; //$NON-NLS-1$
	static final String EDIT_SITEMAP_SW = "edit.sitemap.sw"; //$NON-NLS-1$
	static final String EDIT_LAUNCH_LD = "edit.launch.ld"; //$NON-NLS-1$
	static final String EDIT_LAUNCH_SD = "edit.launch.sd"; //$NON-NLS-1$
	static final String EDIT_RUNONSERVER = "edit.runonserver";
	static final String INSERT_ADD_SITE_PART = "insert.add.site.part";
	/**
	 * The id string is what is compared, not the constant's name: this value reads
	 * insert.newpage.child although the name contains ADD.
	 */
	static final String INSERT_ADD_NEWPAGE_CHILD = "insert.newpage.child"; //$NON-NLS-1$
	static final String INSERT_ADD_NEWPAGE_BEFORE = "insert.newpage.before"; //$NON-NLS-1$
	static final String INSERT_ADD_NEWPAGE_AFTER = "insert.newpage.after"; //$NON-NLS-1$
	static final String INSERT_ADD_PAGE_CHILD = "insert.page.child"; //$NON-NLS-1$
	static final String INSERT_ADD_PAGE_BEFORE = "insert.page.before"; //$NON-NLS-1$
	static final String INSERT_ADD_PAGE_AFTER = "insert.page.after"; //$NON-NLS-1$
	static final String INSERT_NAVIGATION = "insert.navigation"; //$NON-NLS-1$
	static final String OPEN_EDITOR = "open.editor"; //$NON-NLS-1$
	static final String OPEN_WITH ="open.with"; //$NON-NLS-1$
	/**
	 * Unlike most entries, this id and two others (EDIT_RUNONSERVER, INSERT_ADD_SITE_PART) carry
	 * no NON-NLS marker.
	 */
	static final String PREFERENCE_CHANGE_LAYOUT = "preference.change.layout";
}
