package com.ibm.etools.msg.importer.wsdl;

/**
 * Constants of the WSDL importer (written for the built caller that uses them: GenWSDLNsPrefixes).
 * As in the XML Schema
 * importer's XSDDefinitionConstants, each _UI_ constant is a copy of the WsdlPluginMessages field
 * that holds the same text, taken when this class initializes, so it holds the localized text.
 * Callers use them both as text (NLS.bind, setText) and as WsdlPlugin.getString keys; the plug-in
 * has no plugin.properties entry under such a text, so getString gives the text back unchanged.
 */
public class WsdlImporterDefinitionConstants {

	/** Column title of the prefix column on the namespace prefixes page. */
	public final static String _UI_WIZARD_PAGE_WSDL_NS_PREFIXES_GROUP1_NSPREFIX =
		WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_NsSelection_Group1_NsPrefixLabel;

	/** Column title of the namespace column on the namespace prefixes page. */
	public final static String _UI_WIZARD_PAGE_WSDL_NS_PREFIXES_GROUP1_NSLABEL =
		WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_NsSelection_Group1_NsLabel;

	/** Error shown when a namespace prefix is empty. */
	public final static String _UI_WIZARD_PAGE_WSDL_NS_PREFIXES_EMPTY_PREFIX =
		WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_NsSelection_Empty_Prefix;

	/** Error shown when two namespaces are given the same prefix. */
	public final static String _UI_WIZARD_PAGE_WSDL_NS_PREFIXES_CLASHING_PREFIX =
		WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_NsSelection_Clashing_Prefix;

	/** Error shown when a namespace is given the XML schema prefix. */
	public final static String _UI_WIZARD_PAGE_WSDL_NS_PREFIXES_XSD_PREFIX =
		WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_NsSelection_XSD_Prefix;
}
