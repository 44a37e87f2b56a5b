/*
 * Provides the local-copy transfer mechanism. It supplies display strings, an icon and an id,
 * creates and loads CopyConnectionData, and opens CopyConnection objects on a target directory.
 * Loading goes from a file, through a file: URL, to the stream overload. That overload parses an
 * XML document rooted at connectionData, checks its key attribute, and fills a CopyConnectionData
 * from the name, isUrlEncodePath, targetDir and isUseSmartFileTransfer elements. Opening a
 * connection checks that the target directory exists and probes it by creating and removing a test
 * directory.
 */
package com.ibm.etools.rft.internal.provisional.impl.copy;

import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CopyRemoteFileTransfer implements IRemoteFileTransfer {

/**
 * CopyRemoteFileTransfer constructor.
 */
public CopyRemoteFileTransfer() {
	super();
}
/**
 * Returns a new, unfilled CopyConnectionData on each call; saved data is restored through
 * loadConnectionData instead.
 */
public IConnectionData createConnectionData() {
	IConnectionData copyConnectionData = new CopyConnectionData();
	return copyConnectionData;	
}
public String getDescription() {
	return RemoteFileTransferPlugin.getResourceStr("L-CopyFileTransferDescription");
}
public String getId() {
	// The id is the fully qualified class name, so here it is
	// com.ibm.etools.rft.internal.provisional.impl.copy.CopyRemoteFileTransfer.
	return getClass().getName(); //class name is the id
}
public ImageDescriptor getImageDescriptor() {
	return RFTPluginGraphicResources.getImageDescriptor("copyRft");
}
public String getName() {
	return RemoteFileTransferPlugin.getResourceStr("L-CopyFileTransferName");
}
public String getShortName() {
	return RemoteFileTransferPlugin.getResourceStr("L-Local_copy");
}
/**
 * Turns the file's absolute path into a file: URL, opens it and hands the stream to the other
 * overload. Any failure on the way is logged and answered with null rather than thrown.
 */
public IConnectionData loadConnectionData(java.io.File connectDataFile) throws java.io.IOException {
	try {
		if (Logger.INFO)
			Logger.println("/debug/info", this, "loadConnectionData()", "Loading connection data: " + connectDataFile);
		String fullFileName = connectDataFile.getAbsolutePath();
		String urlStr = "file:";

		// Paths not starting with '/' (e.g. on Windows) need the '/' prefix.
		if(fullFileName != null && !fullFileName.startsWith("/"))
			urlStr += "/";

		// For example, C:\dir\c.xml becomes file:/C:\dir\c.xml, and /home/u/c.xml becomes
		// file:/home/u/c.xml.
		urlStr += fullFileName;

		if (Logger.INFO)
			Logger.println("/debug/info", this, "loadConnectionData()", "Loading connection data from URL: " + urlStr);
		URL connectDataFileURL = new URL(urlStr);
		InputStream connectDataFileStream = connectDataFileURL.openStream();
		return loadConnectionData(connectDataFileStream);
	} catch (Exception e) {
		if (Logger.WARNING)
			Logger.println("/debug/warning", this, "loadConnectionData()", "Could not load the rft connection data.", e);
	}
	return null;
}
/**
 * Returns null for a null stream, for a document whose key is not the copy mechanism's, and for
 * any parse or read failure, which is logged instead of thrown.
 */
public IConnectionData loadConnectionData(java.io.InputStream connectDataFileStream) throws java.io.IOException {
	if (connectDataFileStream == null)
		return null;
	try {
		String keyWord = null;
		String connectDataName = null;
		String isUrlEncodePathStr = null;
		String targetDir = null;
		String isUseSmartFileTransferStr = null;
		
		// Create and initialize a DOMParser.
		DocumentBuilderFactory parser = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs.
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		
		if (Logger.INFO)
			Logger.println("/debug/info", this, "loadConnectionData()", "Loading connection data file stream: " + connectDataFileStream);
		
		Document document = parser.newDocumentBuilder().parse(new InputSource(connectDataFileStream));
		Element documentElement = document.getDocumentElement();
		String nodeName = documentElement.getNodeName();
		if ("connectionData".equals(nodeName)) {
			keyWord = documentElement.getAttribute ("connectionDataFileKey");
			
			// Name:
			NodeList nameNodeList = documentElement.getElementsByTagName("name");
			// getElementsByTagName searches all descendants, so a value is taken only when exactly
			// one such element exists anywhere under the root. Having none or several leaves it
			// null, and only the element's first child node is read; the same rule holds for the
			// three elements below.
			if (nameNodeList.getLength() == 1) {
				Element nameElement = (Element) nameNodeList.item(0);
				if (nameElement != null && nameElement.getFirstChild() != null)
					connectDataName = nameElement.getFirstChild().getNodeValue();
			}
			
			// Is need to decode URL path:
			NodeList isUrlDecodePathNodeList = documentElement.getElementsByTagName("isUrlEncodePath");
			if (isUrlDecodePathNodeList.getLength() == 1) {
				Element isUrlDecodePathElement = (Element) isUrlDecodePathNodeList.item(0);
				if (isUrlDecodePathElement != null && isUrlDecodePathElement.getFirstChild() != null)
					isUrlEncodePathStr = isUrlDecodePathElement.getFirstChild().getNodeValue();
			}
	
			// Target Dir:
			NodeList targetDirNodeList = documentElement.getElementsByTagName("targetDir");
			if (targetDirNodeList.getLength() == 1) {
				Element targetDirElement = (Element) targetDirNodeList.item(0);
				if (targetDirElement != null && targetDirElement.getFirstChild() != null)
					targetDir = targetDirElement.getFirstChild().getNodeValue();
			}
	
			// IsUseSmartFileTransfer
			NodeList isUseSmartFileTransferNodeList = documentElement.getElementsByTagName("isUseSmartFileTransfer");
			if (isUseSmartFileTransferNodeList.getLength() == 1) {
				Element isUseSmartFileTransferElement = (Element) isUseSmartFileTransferNodeList.item(0);
				if (isUseSmartFileTransferElement != null && isUseSmartFileTransferElement.getFirstChild() != null)
					isUseSmartFileTransferStr = isUseSmartFileTransferElement.getFirstChild().getNodeValue();
			}
		}
		
		// Only documents carrying this exact key are accepted; any other key gives null.
		if (!keyWord.equals("File Copy Transfer Mechanism Instance"))
			return null;
		CopyConnectionData copyConnectData = new CopyConnectionData();
		
		if ((connectDataName != null) && (connectDataName.length() > 0))
			copyConnectData.setName(connectDataName);
			
		// Decode the target dir if it was stored URL-encoded:
		if ((isUrlEncodePathStr != null) && (Boolean.valueOf(isUrlEncodePathStr).booleanValue()))
			targetDir = URLDecoder.decode(targetDir);
		// Boolean.valueOf ignores case, so true or TRUE triggers decoding and anything else keeps
		// the raw text; for example, my%20dir decodes to my dir.
		copyConnectData.setTargetDir(targetDir);
		
		// Boolean.valueOf gives false for null or non-true text, so a missing element turns smart
		// transfer off.
		copyConnectData.setIsUseSmartFileTransfer(Boolean.valueOf(isUseSmartFileTransferStr).booleanValue());
		
		// Force the Connection Data not dirty:
		copyConnectData.forceIsNotDirty();
		
		return copyConnectData;		
	} catch (Exception e) {
		if (Logger.WARNING)
			Logger.println("/debug/warning", this, "loadConnectionData()", "Could not load the rft connection data.", e);
	}
	return null;
}
/**
 * Returns null for any other kind of connection data. Otherwise the stored target directory must
 * exist and must accept a new rftTestDir subdirectory through the connection before the connection
 * is returned.
 */
public IConnection openConnection(IConnectionData connectData) throws IOException {
	if (!(connectData instanceof CopyConnectionData))
		return null;
	CopyConnectionData copyConnectData = (CopyConnectionData) connectData;
	IConnection curConnection = null;
	File targetDir;

	targetDir = new File(copyConnectData.targetDir);
	if (!targetDir.exists()) {
		throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", copyConnectData.targetDir));
	}

	curConnection = new CopyConnection(copyConnectData);
	// Test copy local directory capability:
	try {
		// A false result is turned into an IOException, so it gets the same cannot-write message
		// as a thrown failure.
		if (!curConnection.createDirectory("rftTestDir", false))
			throw new IOException();
	} catch (IOException e) {
		throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirCannotWrite", copyConnectData.targetDir));
	}
	finally {
		try {
			// Runs whether the probe succeeded or failed, and swallows every Throwable so that
			// cleanup never replaces the outcome above.
			curConnection.removeDirectory("rftTestDir", false);
		} catch (Throwable t) {
			// Do nothing for Throwable.
		}
	}
	return curConnection;
}
}
