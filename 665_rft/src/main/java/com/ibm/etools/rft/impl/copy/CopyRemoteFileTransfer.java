/*
 * Provides the local-copy transfer mechanism. It creates blank CopyConnectionData, reads one back
 * from the XML that CopyConnectionData.save writes, and opens a CopyConnection once the target
 * directory is found to exist. Loading from a File turns the path into a file: URL and passes its
 * stream to the stream loader. That loader collects element text by tag name and builds the object
 * only when the root's connectionDataFileKey equals FILE_KEY. Both loaders log exceptions and
 * return null instead of throwing.
 */
package com.ibm.etools.rft.impl.copy;

import com.ibm.etools.rft.RFTPluginGraphicResources;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CopyRemoteFileTransfer implements IRemoteFileTransfer {
        public static final String copyright= "(c) Copyright IBM Corporation 2001.";
        
/**
 * @see IRemoteFileTransfer
 */
public IConnectionData createConnectionData() {
	return new CopyConnectionData();
}
/**
 * @see IRemoteFileTransfer
 */
public String getDescription() {
	return RemoteFileTransferPlugin.getResourceStr("L-CopyFileTransferDescription");
}
/**
 * @return the class name as the id of this transfer mechanism.
 */ 	
public String getId() {
	// The fully qualified class name serves as the id, so renaming or moving the class changes the
	// id.
	return getClass().getName();
}
/**
 * @see IRemoteFileTransfer
 */
public ImageDescriptor getImageDescriptor() {
	return RFTPluginGraphicResources.getImageDescriptor("copyRft");
}
public String getName() {
	return RemoteFileTransferPlugin.getResourceStr("L-CopyFileTransferName");
}
/**
 * The short name the current transfer method API asks for (shown in the method list).
 */
public String getShortName() {
	return RemoteFileTransferPlugin.getResourceStr("L-Local_copy");
}
/**
 * Returns the property for key, or null when properties or key is null or the key is absent; with
 * isReturnBlankIfNotFound set, those null results become "".
 */
private String getPropertyValue(Properties properties, String key, boolean isReturnBlankIfNotFound) {
	String value = null;
	if (properties != null && key != null) {
		value = properties.getProperty(key);
	}
	if (isReturnBlankIfNotFound == true) {
		if (value == null) {
			value = "";//$NON-NLS-1$
		}
	}		
	return value;
}
/**
 * @see IRemoteFileTransfer
 */

public IConnectionData loadConnectionData(File connectionDataFile) throws IOException {
	IConnectionData loadedConnectionData = null;
				
	try {
		// Builds "file:" plus the absolute path and adds a slash when the path does not start with
		// one: C:\x\a.xml becomes file:/C:\x\a.xml and /home/a.xml becomes file:/home/a.xml. Any
		// exception is logged and null is returned.
		Logger.println(1, this, "loadConnectionData()", "Loading connection data: " + connectionDataFile);

		String absFilePath = connectionDataFile.getAbsolutePath();
		String fileUrl = "file:";
		if (absFilePath != null && !absFilePath.startsWith("/")) {
			fileUrl += "/";
		}
		fileUrl += absFilePath;
				
		Logger.println(1, this, "loadConnectionData()", "Loading connection data from URL: " + fileUrl);

		URL connectionDataURL = new URL(fileUrl);
		InputStream inputStream = connectionDataURL.openStream();

		return loadConnectionData(inputStream);
	} catch (Exception e) {
		Logger.println(2, this, "loadConnectionData()", "Could not load the rft connection data.", e);					
	}

	return loadedConnectionData;
}
/**
 * Reads copy connection data from an XML stream.
 * @return the connection data, or null if the stream holds none
 */
public IConnectionData loadConnectionData(InputStream inTreams) throws IOException {
	if (inTreams == null)
		return null;
	try {
		String connectionDataFileKeyID = null;
		String nameValue = null;
		String isUrlEncodeIDValue = null;
		String targetDirValue = null;
		String isUseSmartFileTransferValue = null;
			
		DocumentBuilderFactory parser = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Logger.println(1, this, "loadConnectionData()", "Loading connection data file stream: " + inTreams);

		InputSource input = new InputSource(inTreams);
		org.w3c.dom.Document parsed = parser.newDocumentBuilder().parse(input);
				
		Element element = parsed.getDocumentElement();
		if ("connectionData".equals(element.getNodeName())) {//$NON-NLS-1$
			connectionDataFileKeyID = element.getAttribute("connectionDataFileKey");
					
			NodeList name_NL = element.getElementsByTagName(CopyConnectionData.NAME_ID);
			// A value is taken only when exactly one element with that tag exists anywhere under
			// the root, and only from its first child node.
			if (name_NL.getLength() == 1) {
				Node nd = (Element)name_NL.item(0);
				if (nd != null && nd.getFirstChild() != null) {
					nameValue  = nd.getFirstChild().getNodeValue();
				}						
			}
			NodeList isUrlEncodeIDValue_NL = element.getElementsByTagName(CopyConnectionData.IS_URL_ENCODE_PATH);
			if (isUrlEncodeIDValue_NL.getLength() == 1) {
				Node nd = (Element)isUrlEncodeIDValue_NL.item(0);
				if (nd != null && nd.getFirstChild() != null) {
					isUrlEncodeIDValue  = nd.getFirstChild().getNodeValue();
				}						
			}
			NodeList	targetDir_NL = element.getElementsByTagName(CopyConnectionData.TARGET_DIR_ID);
			if (targetDir_NL.getLength() == 1) {
				Node nd = (Element)targetDir_NL.item(0);
				if (nd != null && nd.getFirstChild() != null) {
					targetDirValue  = nd.getFirstChild().getNodeValue();
				}						
			}
			NodeList	isUseSmartFileTransferValue_NL = element.getElementsByTagName(CopyConnectionData.IS_USE_SMART_FILE_TRANSFER_ID);
			if (isUseSmartFileTransferValue_NL.getLength() == 1) {
				Node nd = (Element)isUseSmartFileTransferValue_NL.item(0);
				if (nd != null && nd.getFirstChild() != null) {
					isUseSmartFileTransferValue  = nd.getFirstChild().getNodeValue();
				}						
			}					
		}
		if (connectionDataFileKeyID.equals(CopyConnectionData.FILE_KEY)) {
			CopyConnectionData configData = new CopyConnectionData();
			if (nameValue != null	&& nameValue.length() > 0) 	{
				configData.setName(nameValue);
			}
			// The url-encode flag is used only to decode the target directory here; it is not
			// stored on the loaded object.
			if (isUrlEncodeIDValue != null 	&&
					Boolean.valueOf(isUrlEncodeIDValue).booleanValue() == true) {
				targetDirValue = URLDecoder.decode(targetDirValue);
			}	
			configData.setTargetDir(targetDirValue);
			// Boolean.valueOf gives false for a missing value or anything other than "true"
			// (case-insensitive).
			configData.setIsUseSmartFileTransfer(Boolean.valueOf(isUseSmartFileTransferValue).booleanValue());
			// The setters above marked the object dirty; this clears the flag so that a freshly
			// loaded object starts clean.
			configData.forceIsNotDirty();	
			return configData;					
		} //end if connectionDataFileKeyID
	} catch (Exception exc) {
		Logger.println(2, this, "loadConnectionData()", "Could not load the rft connection data.", exc);					
	}
	return null;
		
}
/**
 * @see IRemoteFileTransfer
 */
public IConnection openConnection(IConnectionData connectionData) throws IOException {
	// Returns null for connection data of another type, and reads the targetDir field directly.
	if (!(connectionData instanceof CopyConnectionData))
		return null;
	CopyConnectionData localConnectionData = (CopyConnectionData) connectionData;
	
	File targetDir = new File(localConnectionData.targetDir);
	if (!targetDir.exists()) {
		throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", localConnectionData.targetDir)); 
	}
	return new CopyConnection(localConnectionData);
}
}
