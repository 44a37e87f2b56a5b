/*
 * Builds the Properties view source for a file, taking its type label from the file extension and
 * showing the file name without its extension as the name. A static map from extension to label,
 * keyed by upper-case extension, is refilled on every construction. It is then looked up with the
 * file's extension upper-cased, so the match ignores case.
 */
package com.ibm.etools.mft.navigator.resource.properties;

import com.ibm.etools.mft.navigator.NavigatorMessages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;

public class FileElementPropertySource extends BaseElementPropertySource {
	protected static Map fFileExtensionToTypeString = new HashMap();
	protected IFile fFile;
	
	/**
	 * Runs the extension lookup first, then replaces its result with the given type, which may be
	 * null.
	 */
	public FileElementPropertySource(IFile file, String type) {
		this(file);
		fType = type;
	}

	public FileElementPropertySource(IFile file) {
		super(file, null);
		// TODO Do not hard-code constants.
		fFileExtensionToTypeString.put("esql".toUpperCase(), NavigatorMessages.getString("Properties.VALUE_TYPE_MFLOW_ESQL"));
		fFileExtensionToTypeString.put("mfmap".toUpperCase(), NavigatorMessages.getString("Properties.VALUE_TYPE_MSG_MAP"));
		fFileExtensionToTypeString.put("msgmap".toUpperCase(), NavigatorMessages.getString("Properties.VALUE_TYPE_MSG_MAP"));
		fFileExtensionToTypeString.put("ENQUEUE", NavigatorMessages.getString("Properties.VALUE_TYPE_FILE_ENQUEUE"));
		fFileExtensionToTypeString.put("xsd".toUpperCase(), NavigatorMessages.getString("Properties.VALUE_TYPE_FILE_XML_SCHEMA"));
		fFileExtensionToTypeString.put("msgflow".toUpperCase(), NavigatorMessages.getString("Properties.VALUE_TYPE_MFLOW"));
		fFileExtensionToTypeString.put("category".toUpperCase(), NavigatorMessages.getString("Properties.VALUE_TYPE_MESSAGE_CAT"));
		fFileExtensionToTypeString.put("mset".toUpperCase(), NavigatorMessages.getString("Properties.VALUE_TYPE_MESSAGE_SET"));
		fFileExtensionToTypeString.put("mxsd".toUpperCase(), NavigatorMessages.getString("Properties.VALUE_TYPE_MESSAGE_DEF"));
		fFileExtensionToTypeString.put("wsdl".toUpperCase(), NavigatorMessages.getString("Properties.VALUE_TYPE_FILE_WSDL"));
		fFileExtensionToTypeString.put("CONXMI", NavigatorMessages.getString("Properties.VALUE_TYPE_FILE_DBCONN"));
		fFileExtensionToTypeString.put("DBXMI", NavigatorMessages.getString("Properties.VALUE_TYPE_FILE_DBCONN"));
		fFileExtensionToTypeString.put("SCHXMI", NavigatorMessages.getString("Properties.VALUE_TYPE_FILE_DBCONN"));
		fFileExtensionToTypeString.put("TBLXMI", NavigatorMessages.getString("Properties.VALUE_TYPE_FILE_DBTABLE"));
		fFileExtensionToTypeString.put("RLCONXMI", NavigatorMessages.getString("Properties.VALUE_TYPE_FILE_DBCONN"));
		fFile = file;
		String extension = file.getFileExtension();
		// For example "Flow.MsgFlow" gives "MSGFLOW" and the message flow label; a file with no
		// extension, or one not in the map, falls through to the generic file label below.
		fType = extension != null ? (String) fFileExtensionToTypeString.get(extension.toUpperCase()) : null;
		if (fType == null) {
			fType = NavigatorMessages.getString("Properties.VALUE_TYPE_FILE");
		}
	}
	
	public Object getPropertyValue(Object id) {
		if (id.equals(PROP_ID_NAME)) {
			// Drops the extension from the workspace path and keeps the last segment, so
			// /proj/flows/Main.msgflow shows as Main.
			return fFile.getFullPath().removeFileExtension().lastSegment();
		}
		return super.getPropertyValue(id);
	}

}
