/*
 * Shared constants for SCA import and export handling: file extensions, folder, marker and icon
 * ids, correlation id choices, a default CCSID, and fully qualified data binding and function
 * selector class names. SCDLHelper implements this interface so it can use them without
 * qualification.
 */
package com.ibm.etools.msg.msgmodel.utilities.scdlhelpers;

public interface ISCDLConstants {

	String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corporation 2013, 2015 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Extensions are stored without a leading period. SCDLHelper.getExtensionWithPeriod adds one
	 * before matching zip entry names. isImportableSCDLExtension compares lowercased input against
	 * them.
	 */
	String SCA_IMPORT_EXTENSION = "import"; //$NON-NLS-1$
	String SCA_EXPORT_EXTENSION = "export"; //$NON-NLS-1$
	/**
	 * These are separate from the plain import and export extensions, and
	 * isImportableSCDLExtension does not accept them.
	 */
	String MB_SCA_IMPORT_EXTENSION = "insca"; //$NON-NLS-1$
	String MB_SCA_EXPORT_EXTENSION = "outsca"; //$NON-NLS-1$
	/**
	 * isImportableSCDLExtension accepts this alongside zip and the import and export extensions.
	 */
	String DEPLOYMENT_EAR = "ear"; //$NON-NLS-1$

	String SCA_FOLDER_NAME = "SCA"; //$NON-NLS-1$
	/**
	 * A fully qualified id string that uses this package's name as its prefix.
	 */
	String SCA_REIMPORT_WARNING_MARKER = "com.ibm.etools.msg.msgmodel.utilities.scareimportmarker"; //$NON-NLS-1$

	String SCA_IMPORT_NAVIGATOR_ICON = "full/obj16/scaimport_obj.gif"; //$NON-NLS-1$
	String SCA_EXPORT_NAVIGATOR_ICON = "full/obj16/scaexport_obj.gif"; //$NON-NLS-1$

	//message properties
	String CORREL_ID_PRESERVE_VALUE = "Preserve"; //$NON-NLS-1$
	/**
	 * String values for the correlation id property. Code comparing against them must match the
	 * exact spelling and case.
	 */
	String CORREL_ID_ASREPORTOPTIONS_VALUE = "AsReportOptions"; //$NON-NLS-1$
	String CORREL_ID_CORREL_ID_VALUE = "FromCorrelId"; //$NON-NLS-1$
	String CORREL_ID_FROM_MSG_ID_VALUE = "FromMsgId"; //$NON-NLS-1$
	int CCSID_DEFAULT_VALUE = 819;

	// data binding
	String DATABINDING_XML = "com.ibm.websphere.sca.mq.data.impl.MQDataBindingImplXML"; //$NON-NLS-1$
	String DATABINDING_XML_WPS6_2 = "com.ibm.wbiserver.datahandler.xml.XMLDataHandler"; //$NON-NLS-1$
	String DATABINDING_TEXT = "com.ibm.websphere.sca.mq.data.impl.MQDataBindingImplText"; //$NON-NLS-1$
	String DATABINDING_CSV = "com.ibm.wbiserver.datahandler.delimited.DelimitedDataHandler"; //$NON-NLS-1$
	String DATABINDING_FIXEDWIDTH = "com.ibm.wbiserver.datahandler.fixedwidth.FixedWidthDataHandler"; //$NON-NLS-1$
	String DATABINDING_LANG = "com.ibm.databinding.writer.databinding.LanguageDataBindingGenerator"; //$NON-NLS-1$	
	// selectors
	String FUNCTION_SELECTOR_JMS_DEFAULT_VALUE = "com.ibm.websphere.sca.mq.selector.impl.TargetFunctionNameProperty"; //$NON-NLS-1$

}
