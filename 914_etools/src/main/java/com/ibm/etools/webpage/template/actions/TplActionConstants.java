package com.ibm.etools.webpage.template.actions;

/**
 * Ids of the page template menu actions. Every action id starts with the PAGE_TEMPLATE sub menu id
 * and a dot, so the ids stay grouped under that menu and do not clash with ids from other
 * contributors. The strings are marked NON-NLS because they are identifiers matched exactly, not
 * text shown to users; renaming one changes the id that menu lookups must use. PAGE_TEMPLATE_BEGIN
 * and PAGE_TEMPLATE_END mark the start and end of the action group.
 */
public interface TplActionConstants {

	/*
	 * Constant defining the pagetemplate sub menu.
	 */
	public final static String PAGE_TEMPLATE = "pagetemplate"; //$NON-NLS-1$

	/*
	 * Id of Applying page template action
	 */
	public final static String APPLY_TEMPLATE = "pagetemplate.applytemplate"; //$NON-NLS-1$
	
	/*
	 * Id of inserting content area action
	 */
	public final static String INSERT_CONTENTAREA = "pagetemplate.insertcontentarea"; //$NON-NLS-1$
	
	/*
	 * Id of inserting content area Fragment action
	 */
	public final static String INSERT_FRAGMENT = "pagetemplate.insertfragment"; //$NON-NLS-1$
	
	/*
	 * Id of Applying or Replace page template action
	 */
	public final static String APPLY_OR_REPLACE_TEMPLATE = "pagetemplate.applyorreplacetemplate"; //$NON-NLS-1$

	/*
	 * Id of open template action
	 */
	public final static String OPEN_TEMPLATE = "pagetemplate.opentemplatewith"; //$NON-NLS-1$
	
	/*
	 * Id of detach template action
	 */
	public final static String DETACH_TEMPLATE = "pagetemplate.detachtemplate"; //$NON-NLS-1$

	/*
	 * Id of open fragment action
	 */
	public final static String OPEN_FRAGMENT = "pagetemplate.openfragmentwith"; //$NON-NLS-1$
	
	/*
	 * Id of fix unmatched content area action
	 */
	public final static String FIX_UNMATCHED_CONTENTAREA = "pagetemplate.fixunmatchedcontentarea"; //$NON-NLS-1$

	/*
	 * Id of replace template action
	 */
	public final static String REPLACE_TEMPLATE = "pagetemplate.replacetemplate"; //$NON-NLS-1$

	/*
	 * Id of remove template action
	 */
	public final static String REMOVE_TEMPLATE = "pagetemplate.removetemplate"; //$NON-NLS-1$

	/*
	 * Id of merge template action
	 */
	public final static String MERGE_TEMPLATE = "pagetemplate.mergetemplate"; //$NON-NLS-1$
	
	/*
	 * Id of adding group begin action
	 */
	public final static String PAGE_TEMPLATE_BEGIN = "pagetemplate.begin"; //$NON-NLS-1$

	/*
	 * Id of adding group end action
	 */
	public final static String PAGE_TEMPLATE_END = "pagetemplate.end"; //$NON-NLS-1$

	/*
	 * Id of configure content area action
	 */
	public final static String CONFIGURE_CONTENTAREA = "pagetemplate.configurecontentarea"; //$NON-NLS-1$
	
}
