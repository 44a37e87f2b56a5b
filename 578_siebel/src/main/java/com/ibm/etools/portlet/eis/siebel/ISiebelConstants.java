/*
 * Holds the string keys and lists shared by the Siebel tooling: wizard model ids, the EIS type
 * name, the tools factory id, connection property keys, search operators and functions, jar names,
 * palette action ids and discovery type names. Other classes compare or pass these values, so
 * changing one string changes which palette action, wizard model or factory id the rest of the
 * plugin uses.
 */
package com.ibm.etools.portlet.eis.siebel;

import com.ibm.etools.portlet.eis.IEISToolsConstants;
import com.ibm.wps.wpai.mediator.siebel.util.SiebelConnectionUtil;

public interface ISiebelConstants extends IEISToolsConstants
{
	/**
	 * The record (DO) and record list (DL) wizard model ids are passed to EISSDOWizardCommand by
	 * InsertDataObjectAction and InsertDataListAction.
	 */
	public static final String WIZARD_MODEL_ID__DO = "SiebelDataObjectCreationModel"; //$NON-NLS-1$
	public static final String WIZARD_MODEL_ID__DL = "SiebelDataListCreationModel"; //$NON-NLS-1$
	
	public static final String EIS_TYPE = "Siebel"; //$NON-NLS-1$
	
	public static final String SIEBEL_SDOTOOLSFACTORY_ID = "SiebelSDOToolsFactory"; //$NON-NLS-1$
	
	/*
	 * Properties constants
	 */
	public static final String CONNPROPS__LANGUAGE = SiebelConnectionUtil.PROP_LANG;
	/**
	 * The connection property keys reuse the names defined by SiebelConnectionUtil, so the tooling
	 * and the mediator read and write the same keys.
	 */
	public static final String CONNPROPS__LIBPATH = SiebelConnectionUtil.PROP_JAR_PATH;
	public static final String CONNPROPS__CONNECTSTRING = SiebelConnectionUtil.PROP_CONN_STRING;
	
	public static final String MEDIATOR_METADATA__DEFAULT_NAMESPACE = "com.ibm.wps.wpai.mediator.siebel"; //$NON-NLS-1$
	
	public static final String SIEBELSDOFEATURE_ID = "SiebelSDOFeature"; //$NON-NLS-1$
	
	/**
	 * Operators offered when building a search condition, in the order given here.
	 */
	public static final String[] SEARCH__COMPARISON_OPERATORS = new String[] 
	  { "=", "<>", ">", "<", ">=", "<=", "LIKE", "NOT LIKE" }; //$NON-NLS-2$ //$NON-NLS-1$
	
	/**
	 * Names of predefined functions offered when building a search condition; each entry is one
	 * string.
	 */
	public static final String[] SEARCH__PREDEFINED_FUNCTIONS = new String[]
	  { "AccountId()", //$NON-NLS-1$
		"ContactLoginId()", //$NON-NLS-1$
		"Currency()", //$NON-NLS-1$
		"DivisionId()", //$NON-NLS-1$
		"DivisionName()", //$NON-NLS-1$
		"JobTitle", //$NON-NLS-1$
		"JulianDay()", //$NON-NLS-1$
		"JulianMonth()", //$NON-NLS-1$
		"JulianQtr()", //$NON-NLS-1$
		"JulianWeek()", //$NON-NLS-1$
		"JulianYear()", //$NON-NLS-1$
		"Language()", //$NON-NLS-1$
		"LocalCurrency()", //$NON-NLS-1$
		"LoginId()", //$NON-NLS-1$
		"LoginName()", //$NON-NLS-1$
		"OrganizationId()", //$NON-NLS-1$
		"OrganizationName()", //$NON-NLS-1$
		"ParentBCName()", //$NON-NLS-1$
		"PositionId()", //$NON-NLS-1$
		"PositionName()", //$NON-NLS-1$
		"Timestamp()", //$NON-NLS-1$
		"Today()" }; //$NON-NLS-1$
	
	public static final String JAR_NAME__MEDIATOR = "wpai.mediators.siebel.jar"; //$NON-NLS-1$
	public static final String JAR_NAME__ADAPTER  = "wpai.siebel.jar"; //$NON-NLS-1$
	
	/*
	 * Palette related constants
	 */
	public static final String PALETTE_ACTION__RECORD = "siebel.record.create"; //$NON-NLS-1$
	/**
	 * These ids must match the ones checked in SiebelActionContributor.getAction, which returns
	 * null for any other id.
	 */
	public static final String PALETTE_ACTION__RECORDLIST = "siebel.recordlist.create"; //$NON-NLS-1$

	/*
	 * Siebel paths
	 */
	public static final String SIEBEL_JARS_PATH = "SIEBEL_JARS_PATH"; //$NON-NLS-1$
	
	/**
	 * Type keys for discovered items: business object, business component and business component
	 * field.
	 */
	public static final String TYPE_BUSINESS_OBJECT = "busObj"; //$NON-NLS-1$
	public static final String TYPE_BUSINESS_COMPONENT = "discovery.object"; //$NON-NLS-1$
	public static final String TYPE_BUSINESS_COMPONENT_FIELD = "discovery.field"; //$NON-NLS-1$
}
