/*
 * Collects the page identifiers used by the portlet application editor, along with an empty-string
 * constant.
 */
package com.ibm.etools.portlet.appedit.presentation;

/**
 * This interface consists of handy constants being used within this plug-in.
 */
public interface IPortletConstants {

	/**
	 * Interface fields are implicitly public, static and final, so these compile-time constants
	 * are inlined into the classes that use them, and a changed value takes effect only once those
	 * classes are recompiled.
	 */
	static final String OVERVIEW_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.OverviewPage";

	static final String PORTLETS_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.PortletsPage";

	static final String SECURITY_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.SecurityPage";

	static final String CUSTOMMODES_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.CustomModesPage";

	static final String WINDOWSTATES_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.WindowStatesPage";

	static final String USERATTRIBUTES_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.UserAttributesPage";

	static final String EVENTDEFINITION_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.EventDefinitionsPage";

	static final String PUBLICRENDERPARAM_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.PublicRenderParamsPage";

	static final String FILTERS_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.FiltersPage";

	static final String URLLISTENERS_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.URLListenersPage";	
	
	static final String CONTAINERRUNTIME_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.ContainerRuntimePage";
	
	static final String MISCELLANEOUS_PAGE_ID = "com.ibm.etools.portlet.appedit.presentation.pages.MiscellaneousPage";

	static final String EMPTY_STRING = "";
}
