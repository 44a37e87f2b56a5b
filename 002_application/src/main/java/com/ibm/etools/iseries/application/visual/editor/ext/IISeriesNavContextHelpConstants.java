/*
 * Context help ids for the property tabs, one constant per tab, grouped by the kind of artifact
 * the tab describes. Every value begins with the same text as ISeriesNavActivator.HELPPREFIX
 * followed by a tab name. The literal is repeated in each constant rather than built from that
 * prefix, so the prefix has to be kept equal by hand in both places.
 */
package com.ibm.etools.iseries.application.visual.editor.ext;

/**
 * Context help ids for the iSeries property tabs
 *
 */
public interface IISeriesNavContextHelpConstants 
{
	/**
	 * Tabs for source: general, callers and callees.
	 */
	String SRC_GENERAL_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.SrcGeneralTab"; //$NON-NLS-1$
	String CALLERS_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.CallersTab"; //$NON-NLS-1$
	String CALLEES_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.CalleesTab"; //$NON-NLS-1$
	
	/**
	 * Tabs for ILE programs: general, uses and modules.
	 */
	String ILEPGM_GENERAL_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.ILEPGMGeneralTab"; //$NON-NLS-1$
	String ILEPGM_USES_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.ILEPGMUsesTab"; //$NON-NLS-1$
	String ILEPGM_MODULES_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.ILEPGMModulesTab"; //$NON-NLS-1$

	/**
	 * OPM programs have only a general tab.
	 */
	String OPMPGM_GENERAL_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.OPMPGMGeneralTab"; //$NON-NLS-1$

	/**
	 * Service programs have the most tabs: general, uses, used by, modules and exports.
	 */
	String SRVPGM_GENERAL_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.SRVPGMGeneralTab"; //$NON-NLS-1$
	String SRVPGM_USES_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.SRVPGMUsesTab"; //$NON-NLS-1$
	String SRVPGM_USEDBY_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.SRVPGMUsedByTab"; //$NON-NLS-1$
	String SRVPGM_MODULES_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.SRVPGMModulesTab"; //$NON-NLS-1$
	String SRVPGM_EXPORT_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.SRVPGMExportTab"; //$NON-NLS-1$

	/**
	 * Tabs for modules: general and procedures.
	 */
	String MODULE_GENERAL_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.MODULEGeneralTab"; //$NON-NLS-1$
	String MODULE_PROC_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.MODULEProcTab"; //$NON-NLS-1$

	/**
	 * Tabs for source containers: general, callable blocks and includes.
	 */
	String SOURCE_CONTAINER_GENERAL_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.SourceContainerGeneralTab"; //$NON-NLS-1$
	String SOURCE_CONTAINER_CALLABLEBLOCK_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.SourceContainerCallableBlockTab"; //$NON-NLS-1$
	String SOURCE_CONTAINER_INCLUDE_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.SourceContainerIncludeTab"; //$NON-NLS-1$

	/**
	 * Tabs for aggregate relationships: general and details.
	 */
	String AGGREGATE_RELATION_GENERAL_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.AggregateRelationshipGeneralTab"; //$NON-NLS-1$
	String AGGREGATE_RELATION_DETAILS_TAB = "com.ibm.etools.iseries.application.visual.editor.ext.AggregateRelationshipDetailsTab"; //$NON-NLS-1$

}
