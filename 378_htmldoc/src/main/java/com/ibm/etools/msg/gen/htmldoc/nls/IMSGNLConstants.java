/*
 * Holds the key strings used to look up the documentation generator's translatable texts. Each
 * value is a lookup key, not the text shown to the user, so renaming a value breaks its match with
 * the resource entry while renaming a constant only affects Java callers.
 */
package com.ibm.etools.msg.gen.htmldoc.nls;

/**
 * Keys of the translatable strings used by the documentation generator.
 */
public interface IMSGNLConstants {
	public static final String copyright =
		"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Software 2002, 2005 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Despite its name, the value is another Messages.Prop key rather than a plugin identifier.
	 */
	public static final String PLUGIN_NAME = "Messages.Prop.DocumentationGenerator"; //$NON-NLS-1$

	/**
	 * The MRMessageSet keys below label message set properties and page headings in the generated
	 * documentation.
	 */
	public static final String UI_PROP_MSET_INFORMATION = "Messages.Prop.MRMessageSet.MSetInformation"; //$NON-NLS-1$
	public static final String UI_PROP_MSET = "Messages.Prop.MRMessageSet.MessageSet"; //$NON-NLS-1$
	public static final String UI_PROP_MSET_ID = "Messages.Prop.MRMessageSet.MessageSetID"; //$NON-NLS-1$
	public static final String UI_PROP_MSET_ALIAS = "Messages.Prop.MRMessageSet.MessageSetAlias"; //$NON-NLS-1$
	public static final String UI_PROP_MSET_DEFAULT_WIRE_FORMAT = "Messages.Prop.MRMessageSet.DefaultWireFormat"; //$NON-NLS-1$
	public static final String UI_PROP_MSET_MESSAGE_TYPE_PREFIX = "Messages.Prop.MRMessageSet.MessageTypePrefix"; //$NON-NLS-1$
	public static final String UI_PROP_MSET_RUNTIME_PARSER = "Messages.Prop.MRMessageSet.RuntimeParser"; //$NON-NLS-1$
	public static final String UI_PROP_MSET_USE_NAMESPACES = "Messages.Prop.MRMessageSet.UseNamespaces"; //$NON-NLS-1$
	public static final String UI_PROP_MSET_LENGTH_FACET_AS_MAX = "Messages.Prop.MRMessageSet.TreatLengthFacetAsMaxLength"; //$NON-NLS-1$

	/**
	 * Keys for the yes and no words, so that yes/no property values are shown translated.
	 */
	public static final String UI_PROP_MSET_YES = "Messages.Prop.MRMessageSet.Yes"; //$NON-NLS-1$
	public static final String UI_PROP_MSET_NO = "Messages.Prop.MRMessageSet.No"; //$NON-NLS-1$

	public static final String UI_PROP_MSET_MESSAGES = "Messages.Prop.MRMessageSet.Messages"; //$NON-NLS-1$

	public static final String UI_PROP_MSET_DEFFILES = "Messages.Prop.MRMessageSet.MessageDefinitionFiles"; //$NON-NLS-1$

	public static final String UI_PROP_MSET_DOCERROR = "Messages.Prop.MRMessageSet.DocError"; //$NON-NLS-1$
	public static final String UI_PROP_MSET_DOC = "Messages.Prop.MRMessageSet.Doc"; //$NON-NLS-1$

	public static final String UI_PROP_INDEX = "Messages.Prop.MRMessageSet.Index"; //$NON-NLS-1$

	public static final String UI_PROP_GLOBALS = "Messages.Prop.MRMessageSet.Globals"; //$NON-NLS-1$

	public static final String UI_PROP_IMAGES = "Messages.Prop.MRMessageSet.Images"; //$NON-NLS-1$

	public static final String UI_PROP_CREATING = "Messages.Prop.MRMessageSet.Creating"; //$NON-NLS-1$
	public static final String UI_PROP_SIZE = "Messages.Prop.MRMessageSet.Size"; //$NON-NLS-1$
	
	/**
	 * Unlike the rest, this key has the Docgen.Report prefix; lookups must use it exactly as
	 * written, punctuation included.
	 */
	public static final String DOCGEN_REPORT_MXSD_ELAPSED_TIME = "Docgen.Report.Mxsd,Elapsed.Time"; //$NON-NLS-1$

}
