package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.RFTPluginGraphicResources;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.etools.rft.util.Logger;
import com.ibm.iwt.publish.api.FtpFirewall;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * FTPRemoteFileTransfer.
 * Implements IRemoteFileTransfer.
 */
public class FTPRemoteFileTransfer implements IRemoteFileTransfer {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";
    
/**
 * Constructor for FTPRemoteFileTransfer.
 */
public FTPRemoteFileTransfer() {
    super();
}

/**
 * Creates and returns an instance of the IConnectionData object
 * for a specific rft plugin. 
 * @return IConnectionData.
 */
public IConnectionData createConnectionData() {
	return new FTPConnectionData();
}

/**
 * Returns the description for the rft plugin. The description
 * string should be translated.
 * @return String.
 */
public String getDescription() {
	return RemoteFileTransferPlugin.getResourceStr("L-FTPFileTransferDescription");
}

/**
 * Returns the unique id string for the rft plugin instance.
 * Typcially, the plugin implementation provider should use its
 * java class name as the id string.
 * @return String.
 */
public String getId() {
	// Because the id comes from the runtime class, a subclass gets its own id.
	return this.getClass().getName();
}

/**
 * Returns the icon for the rft plugin represented
 * as an image descriptor.
 * @see org.eclipse.jface.resource.ImageDescriptor.
 * @return ImageDescriptor. 
 */
public ImageDescriptor getImageDescriptor() {
	return RFTPluginGraphicResources.getImageDescriptor("ftpRft");
}

/**
 * Returns the name of the rft plugin. The name string
 * should be translated.
 * @return String. 
 */
public String getName() {
	return RemoteFileTransferPlugin.getResourceStr("L-FTPFileTransferName");
}
/**
 * The short name of the method.
 */
public String getShortName() {
	return RemoteFileTransferPlugin.getResourceStr("L-FTP_file_transfer"); //$NON-NLS-1$
}

/**
 * Return the property value.
 */
private String getPropertyValue(Properties props, String key, boolean isEmptyValueReturned) {
	// A null props or key leaves the value null.
	String value = null;
	if ((props != null) && (key != null)) {
		value = props.getProperty(key);
	}
	// When the flag is set, callers never see null, and a missing key reads as an empty string.
	if (isEmptyValueReturned && (value == null)) {
		value = "";
	}
	return value;
}

/**
 * Return the Tag Boolean Value
 */
private boolean getTagBooleanValue(Element element, String tag) {
	String strValue = getTagTextValue(element, tag);
	boolean boolValue = false;
	if (strValue != null) {
		// Boolean.valueOf accepts "true" in any letter case. A missing tag or any other text gives
		// false.
		if (Boolean.valueOf(strValue).booleanValue()) {
			boolValue = true;
		}
	}
	return boolValue;
}

/**
 * Return the Tag Integer Value
 */
private int getTagIntValue(Element element, String tag, int defValue) {
	String strValue = getTagTextValue(element, tag);
	int intValue = defValue;
	if (strValue != null) {
		try {
			// Text that is not a valid int leaves defValue in place instead of failing the whole
			// load.
			intValue = Integer.parseInt(strValue);
		} catch (NumberFormatException e) {
		}
	}
	return intValue;
}

/**
 * Return the Tag String Value
 */
private String getTagTextValue(Element element, String tag) {
	String strValue = null;
	NodeList nodeList = element.getElementsByTagName(tag);
	// The tag must appear exactly once among all descendants of the element, not just its direct
	// children. Zero or duplicate matches, or an empty element, yield null.
	if (nodeList.getLength() == 1) {
		Element tagElement = (Element) nodeList.item(0);
		if ((tagElement != null) && (tagElement.getFirstChild() != null)) {
			strValue = tagElement.getFirstChild().getNodeValue();
		}
	}
	return strValue;
}

/**
 * Returns an IConnectionData object that is loaded from a connection data file.
 * @param file File.
 * @return IConnectionData. Null if cannot successfully load the file.
 */
public IConnectionData loadConnectionData(File file) throws IOException {
	try {
		Logger.println(1, this, "loadConnectionData()", "Loading connection data: " + file); //$NON-NLS-1$
		String temp = file.getAbsolutePath();
		String file_prefix = "file:"; //$NON-NLS-1$
		// A drive-letter path such as C:\dir\a.xml becomes file:/C:\dir\a.xml. A path such as
		// /home/a.xml becomes file:/home/a.xml, without a doubled slash.
		if (temp != null && !temp.startsWith("/")) { //$NON-NLS-1$
			file_prefix += "/"; //$NON-NLS-1$
		}
		String file_url_string = file_prefix + temp;
		Logger.println(1, this, "loadConnectionData()", "Loading connection data from URL: " + file_url_string); //$NON-NLS-1$ //$NON-NLS-2$
		URL file_url = new URL(file_url_string);
		return loadConnectionData(file_url.openStream());
	}
	catch (Exception e) {
		// Any failure, including a bad URL or an unreadable file, is logged and turned into a null
		// result rather than an IOException.
		Logger.println(2, this, "loadConnectionData()", "Could not load the rft connection data.", e); //$NON-NLS-1$ //$NON-NLS-2$
	}
	return null;
}

/**
 * Returns an IConnectionData object that is loaded from a connection data input stream.
 * @param inputStream InputStream.
 * @return IConnectionData. Null if cannot successfully load the stream.
 */
public IConnectionData loadConnectionData(InputStream inputStream) throws IOException {
	// A null stream is treated as "nothing to load", not as an error.
	if (inputStream == null) {
		return null;
	} else {
		try {
			// Set the default values.
			String strKey = null;
			String strName = null;
			String strTargetDir = null;
			String strUrl = null;
			String strUserLogin = null;
			String strUserPasswd = null;
			boolean isPassiveMode = false;
			boolean isUseFirewall = false;
			int  connectTimeout = 10000;
			boolean isSmartFileTransfer = false;
			
			// Initialize the default firewall data.
			String fwHostName = null;
			int fwType = 2;
			int fwPort = 21;
			String fwUserId = null;
			String fwPasswd = null;
			boolean fwIsSavePasswd = false;

			boolean fwIsUseSocks = true;
			String fwSocksHostName = null;
			int fwSocksPort = 1080;

			// Load the RFT data file.
			DocumentBuilderFactory parser = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			Logger.println(1, this, "loadConnectionData()", "Loading connection data file stream: " + inputStream); //$NON-NLS-1$ //$NON-NLS-2$
			InputSource inputSource = new InputSource(inputStream);
			org.w3c.dom.Document parsed = parser.newDocumentBuilder().parse(inputSource);
			// Parsing is done with external entities and external DTD loading turned off, so only
			// the stream's own content is read.
			Element configElement = parsed.getDocumentElement();
			// Only a connectionData root element is processed.
			if ("connectionData".equals(configElement.getNodeName())) { //$NON-NLS-1$
				// Load the property values from file.
				strKey = configElement.getAttribute("connectionDataFileKey"); //$NON-NLS-1$
				strName = getTagTextValue(configElement, "name"); //$NON-NLS-1$
				strTargetDir = getTagTextValue(configElement, "targetDir"); //$NON-NLS-1$
				strUrl = getTagTextValue(configElement, "url"); //$NON-NLS-1$
				strUserLogin = getTagTextValue(configElement, "userLogin"); //$NON-NLS-1$
				strUserPasswd = getTagTextValue(configElement, "passwd"); //$NON-NLS-1$
                // Only the user password is decoded. The firewall password at fwPasswd is passed
                // on as read.
                if (strUserPasswd != null) {
                    // NOTE: Decode the stored password.
                    strUserPasswd = PasswordUtil.passwordDecode(strUserPasswd);
                }
				isPassiveMode = getTagBooleanValue(configElement, "isPassiveMode"); //$NON-NLS-1$
				isUseFirewall = getTagBooleanValue(configElement, "isUseFirewall"); //$NON-NLS-1$
				// The same 10000 default as above applies when the tag is missing or not numeric.
				connectTimeout = getTagIntValue(configElement, "connectTimeout", 10000); //$NON-NLS-1$
				isSmartFileTransfer = getTagBooleanValue(configElement, "isUseSmartFileTransfer"); //$NON-NLS-1$

				// Load the firewall data.
				fwHostName = getTagTextValue(configElement, "fwHostName"); //$NON-NLS-1$
				// The default here is 0, whereas the initial value above is 2. The 2 is never
				// used, because this line always runs before the data is built.
				fwType = getTagIntValue(configElement, "fwType", 0); //$NON-NLS-1$
				fwPort = getTagIntValue(configElement, "fwPort", 21); //$NON-NLS-1$
				fwUserId = getTagTextValue(configElement, "fwUserId"); //$NON-NLS-1$
				fwPasswd = getTagTextValue(configElement, "fwPasswd"); //$NON-NLS-1$
				fwIsSavePasswd = getTagBooleanValue(configElement, "fwIsSavePasswd"); //$NON-NLS-1$

				// Load the SOCKS data.
				fwIsUseSocks = getTagBooleanValue(configElement, "fwIsUseSocks"); //$NON-NLS-1$
				fwSocksHostName = getTagTextValue(configElement, "fwSocksHostName"); //$NON-NLS-1$
				fwSocksPort = getTagIntValue(configElement, "fwSocksPort", 1080); //$NON-NLS-1$
			}

			// If the RFT data is found.
			if ("FTP File Transfer Mechanism Instance".equals(strKey)) { //$NON-NLS-1$
				FTPConnectionData connectionData = new FTPConnectionData();
				// An absent or empty name keeps whatever name FTPConnectionData starts with.
				if ((strName != null) && (strName.length() > 0)) {
					connectionData.setName(strName);
				}
				connectionData.setTargetDir(strTargetDir);
				connectionData.setUrl(strUrl);
				connectionData.setUserLogin(strUserLogin);
				connectionData.setUserPasswd(strUserPasswd);
				connectionData.setIsPassiveMode(isPassiveMode);
				connectionData.setIsUseFirewall(isUseFirewall);
				connectionData.setConnectTimeout(connectTimeout);
				connectionData.setIsUseSmartFileTransfer(isSmartFileTransfer);
				// This runs after the setters so that a freshly loaded object does not report
				// unsaved changes.
				connectionData.forceIsNotDirty();
				
				// Set up the firewall data.
				FtpFirewall fwData = new FtpFirewall(fwHostName, fwType);
				fwData.setPort(fwPort);
				fwData.setUserID(fwUserId);
				fwData.setPassword(fwPasswd);
				fwData.setSavePassword(fwIsSavePasswd);
				fwData.setUseSocks(fwIsUseSocks);
				fwData.setSocksHostName(fwSocksHostName);
				fwData.setSocksPort(fwSocksPort);
				connectionData.setFirewallData(fwData);

				return connectionData;
			}
		}
		catch (Exception e) {
			// Parse errors and malformed content are logged and result in null, the same as an
			// unmatched key.
			Logger.println(2, this, "loadConnectionData()", "Could not load the rft connection data.", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	return null;
}

/**
 * Returns an IConnection object that represents a connection
 * to a remote data store.
 * @param data IConnectionData.
 * @return IConnection. Null if the data is not FTP connection data.
 * @throws IOException if the connection fails or the target directory does not exist.
 */
public IConnection openConnection(IConnectionData data) throws IOException {
	if (data instanceof FTPConnectionData) {
		FTPConnectionData con = (FTPConnectionData) data;
		Logger.println(1, this, "openConnection()", "Openning connection: " + con.getUrl()); //$NON-NLS-1$ //$NON-NLS-2$
		// NOTE: Connect to the remote server now so that the connection
		//       can be closed and an IOException thrown if an error arises.
		FTPConnection connection = new FTPConnection(con);
		if (connection.connect()) {
            // NOTE: Verify that the target directory exists.
			try {
			    // A null path asks whether the configured target directory exists. Both a false
			    // answer and any exception from the check are handled by the catch below.
			    if (!connection.isDirectory(null)) {
				    throw new Exception();	
			    }
			}
			catch (Exception ee) {
			    // NOTE: Try to close the connection if failed.
                if (connection != null) {
                	// The connection is closed before throwing so that a failed open leaves no
                	// session behind. Errors on close are ignored so the original cause is still
                	// reported.
                	try {
                    	connection.close();
                	}
                	catch (Exception e) {
                	}
            	}
            	Logger.println(0, this, "openConnection()", "Cannot connect to remote server since target directory does not exist: " + con.targetDir, ee);//$NON-NLS-1$ //$NON-NLS-2$
				// Callers receive the localized message naming the missing target directory.
				throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", con.targetDir));//$NON-NLS-1$
			}
			Logger.println(1, this, "openConnection()", "Open connection success: " + connection); //$NON-NLS-1$ //$NON-NLS-2$
			return connection;
		} else {
			// NOTE: Try to close the connection if failed.
			if (connection != null) {
				// The connection is closed even though connect() failed, in case it partly opened.
				try {
					connection.close();
				}
				catch (Exception e) {
				}
			}
			Logger.println(0, this, "openConnection()", "Cannot connect to remote server: " + con.getUrl()); //$NON-NLS-1$ //$NON-NLS-2$
			// Callers receive the localized message naming the URL that could not be reached.
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-ConnectionFailed", con.getUrl())); //$NON-NLS-1$
		}
	}
	// Connection data of any other type is not handled by this plugin, so null is returned instead
	// of throwing.
	return null;
}
}
