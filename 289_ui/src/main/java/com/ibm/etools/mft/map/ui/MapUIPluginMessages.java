package com.ibm.etools.mft.map.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/** Messages of the broker map editor UI (mapui.properties): the messages of the built classes; add a field per key as more classes come in. */
public class MapUIPluginMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.map.ui.mapui"; //$NON-NLS-1$

	public static String MapEditorPreference_XmlMapEditorPreference;
	public static String PropertyCustomESQL_BrowseDialog_Title;
	public static String PropertyJoin_MoreDesc;
	public static String PropertyEsqlImport_AddDialog_Title;
	public static String PropertyEsqlImport_File;
	public static String PropertyEsqlImport_BrowseButton;
	public static String PropertyEsqlImport_Prefix;
	public static String PropertyEsqlImport_AddDialog_InputNeeded;
	public static String PropertyEsqlImport_AddDialog_FileImported;
	public static String PropertyEsqlImport_AddDialog_PrefixInUse;
	public static String JSONArray_TypeDescription;
	public static String MapEditor_Properties_DomainParser;
	public static String JSON_RestApiOperationTask_Description;
	public static String JSON_RestApiOperationTask_DocumentationIntroduction;
	public static String simpleXMLSchemaTypesFolderName;
	public static String MappableViewer_Folder_PredefinedMessages;
	public static String MessageHeadersDialog_title;
	public static String MessageHeadersDialog_instruct;
	public static String MessageHeadersDialog_message_unchanged;
	public static String MessageHeadersDialog_headers_mq;
	public static String MessageHeadersDialog_headers_email;
	public static String MessageHeadersDialog_headers_http;
	public static String MessageHeadersDialog_MQRFH2Header_parsers;
	public static String MessageHeadersDialog_MQRFH2Header_MQRFH2_or_MQRFH2C_header;
	public static String MapEditor_Properties_HeadersAndFolders;
	public static String JSONArrayDialog_ChangeTypePopup_Title;
	public static String JSONArrayDialog_ChangeTypePopup_Info;
	public static String RejectedConversion_Doc_Description;
	public static String RejectedConversion_Doc_Value;

	static {
		NLS.initializeMessages(BUNDLE_NAME, MapUIPluginMessages.class);
	}

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/** The message under a key built at run time; for a key with no text, the key between '!' marks. */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
