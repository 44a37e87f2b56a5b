/*
 * Implements an FTP remote file transfer mechanism. It supplies localized labels and an icon,
 * creates empty connection data, rebuilds saved connection data from an XML document, and opens
 * verified connections. Loading a file turns its path into a file URL and hands the stream to the
 * stream overload. That overload reads the tags through the static helpers into an
 * FTPConnectionData and an attached FtpFirewall. openConnection connects, proves the target
 * directory exists and is writable by creating and removing a probe directory, and closes the
 * connection on any failure before throwing.
 */
package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.ftp.core.internal.FtpFirewall;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class FTPRemoteFileTransfer implements IRemoteFileTransfer
{
    public IConnectionData    createConnectionData()
    {
        IConnectionData data = new FTPConnectionData();
        return data;
    }

    public String getDescription()
    {
        return RemoteFileTransferPlugin.getResourceStr("L-FTPFileTransferDescription");
    }

    public String getId()
    {
        // The id is the runtime class name, so a subclass reports its own name rather than this
        // class's.
        return getClass().getName();
    }

    public ImageDescriptor getImageDescriptor()
    {
        return RFTPluginGraphicResources.getImageDescriptor("ftpRft");
    }

    public String getName()
    {
        return RemoteFileTransferPlugin.getResourceStr("L-FTPFileTransferName");
    }

    public String getShortName()
    {
        return RemoteFileTransferPlugin.getResourceStr("L-FTP_file_transfer");
    }

    /**
     * Returns true only when getTagTextValue finds text that Boolean.valueOf accepts, which is
     * "true" in any letter case. "TRUE" gives true, while "yes", a missing tag or a duplicated tag
     * all give false.
     */
    protected static boolean getTagBooleanValue(Element root, String tagId)
    {
        String tagStrValue = getTagTextValue(root, tagId);
        boolean tagValueBoolean = false;

        if (tagStrValue != null) tagValueBoolean = Boolean.valueOf(tagStrValue).booleanValue();

        return tagValueBoolean;
    }

    /**
     * Any text that Integer.parseInt rejects falls back to defaultValue. For example, "abc", "21 "
     * with a trailing space, or a value beyond int range all yield the default, and so does a
     * missing tag.
     */
    protected static int getTagIntValue(Element root, String tagId, int defaultValue)
    {
        String tagStrValue = getTagTextValue(root, tagId);
        int tagValueInt = defaultValue;
        if (tagStrValue != null)
        {
            try
            {
                tagValueInt = Integer.parseInt(tagStrValue);
            }
            catch (NumberFormatException e)
            {
            }
        }
        return tagValueInt;
    }

    /**
     * getElementsByTagName searches every descendant of root, not only its direct children. A tag
     * that is absent or appears more than once gives null. Only the first child's node value is
     * read, so an element whose first child is not a text node also yields null.
     */
    protected static String getTagTextValue(Element root, String tagId)
    {
        String tagValue = null;
        NodeList nodeList = root.getElementsByTagName(tagId);
        if (nodeList.getLength() == 1)
        {
            Element elt = (Element) nodeList.item(0);
            if (elt != null && elt.getFirstChild() != null)
            {
                tagValue = elt.getFirstChild().getNodeValue();
            }

        }
        return tagValue;
    }

    public IConnectionData   loadConnectionData(File file) throws IOException
    {
        try
        {
            if (Logger.INFO) Logger.println("/debug/info", this, "loadConnectionData()", "Loading connection data: " + file);

            // Uses the absolute path so the URL does not depend on the working directory.
            String fullFileName  = file.getAbsolutePath();

            String urlStr = "file:";
            // Paths without a leading slash, such as C:\dir\f.xml, get an extra slash and become
            // file:/C:\dir\f.xml. A Unix path like /home/f.xml becomes file:/home/f.xml.
            if (fullFileName != null && !fullFileName.startsWith("/")) urlStr = urlStr + '/';
            urlStr = urlStr + fullFileName;

            if (Logger.INFO) Logger.println("/debug/info", this, "loadConnectionData()", "Loading connection data from URL: " + urlStr);

            URL url = new URL(urlStr);

            InputStream connectDataFileStream = url.openStream();

            return loadConnectionData(connectDataFileStream);
        }
        catch (Exception e)
        {
            // Any failure here, including a malformed URL or a missing file, is logged and
            // reported as null rather than thrown.
            if (Logger.WARNING) Logger.println("/debug/warning", this, "loadConnectionData()", "Could not load the rft connection data." , e);
            return null;
        }
    }

    public IConnectionData   loadConnectionData(InputStream connectDataFileStream) throws IOException
    {
        // A null stream yields null, the same result as an unreadable or unrecognized document.
        if (connectDataFileStream == null) return null;
        try
        {
            String key            = null;
            String connectDataName = null;
            String targetDir      = null;
            String url            = null;
            String userLogin      = null;
            String userPasswd     = null;
            boolean isPassiveMode = false;
            boolean isUseFirewall = false;
            int    connectTimeout = 10000;
            boolean isUseSmartFileTransfer = false;

            String firewallHostName      = null;
            // These initial values never reach a result. When the root is not connectionData the
            // key stays null and the method returns null. Inside that branch the tag helpers
            // supply their own defaults, for example fwType falls back to 0 rather than 2.
            int    firewallType          = 2;
            int    firewallPort          = 21;
            String firewallUserId        = null;
            String firewallPasswd        = null;
            boolean firewallIsSavePasswd = false;
            // Although true here, a document that lacks fwIsUseSocks ends up false, because
            // getTagBooleanValue returns false for a missing tag.
            boolean firewallIsUseSocks   = true;
            String firewallSocksHostName = null;
            int    firewallSocksPort     = 1080;


            DocumentBuilderFactory domparser = DocumentBuilderFactory.newInstance();
            // do not resolve external entities or DTDs
            domparser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            domparser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // If the parser rejects any of these features, the exception reaches the outer catch
            // and the method returns null.
            domparser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            if (Logger.INFO) Logger.println("/debug/info", this, "loadConnectionData()", "Loading connection data file stream: " + connectDataFileStream);

            Document document = domparser.newDocumentBuilder().parse(new InputSource(connectDataFileStream));

            Element root = document.getDocumentElement();

            String rootNodeName = root.getNodeName();

            if("connectionData".equals(rootNodeName))
            {
                // A missing attribute does not match the marker checked below, so such a document
                // is rejected.
                key        = root.getAttribute("connectionDataFileKey");


                connectDataName = getTagTextValue(root, "name");

                targetDir  = getTagTextValue(root, "targetDir");

                url        = getTagTextValue(root, "url");

                userLogin  = getTagTextValue(root, "userLogin");

                userPasswd = getTagTextValue(root, "passwd");

                // The saved user password is stored encoded and is decoded here. The firewall
                // password read below is passed on exactly as stored.
                if (userPasswd != null) userPasswd = PasswordUtil.passwordDecode(userPasswd);

                isPassiveMode = getTagBooleanValue(root, "isPassiveMode");

                isUseFirewall = getTagBooleanValue(root, "isUseFirewall");

                connectTimeout = getTagIntValue(root, "connectTimeout", 10000);

                isUseSmartFileTransfer = getTagBooleanValue(root, "isUseSmartFileTransfer");

                /*** firewall data ***/

                firewallHostName = getTagTextValue(root, "fwHostName");

                firewallType = getTagIntValue(root, "fwType", 0);

                firewallPort =  getTagIntValue(root, "fwPort", 21);

                firewallUserId = getTagTextValue(root, "fwUserId");

                firewallPasswd = getTagTextValue(root, "fwPasswd");

                firewallIsSavePasswd = getTagBooleanValue(root, "fwIsSavePasswd");

                firewallIsUseSocks = getTagBooleanValue(root, "fwIsUseSocks");

                firewallSocksHostName = getTagTextValue(root, "fwSocksHostName");

                firewallSocksPort = getTagIntValue(root, "fwSocksPort", 1080);
            }

            // Only documents whose root carries this exact marker value are accepted. Any other
            // root name or key value produces null.
            if (key == null || !key.equals("FTP File Transfer Mechanism Instance")) return null;

            FTPConnectionData ftpConnectData = new FTPConnectionData();

            // A missing or empty name leaves whatever name FTPConnectionData starts with.
            if (connectDataName != null && connectDataName.length() > 0) ftpConnectData.setName(connectDataName);
            ftpConnectData.setTargetDir(targetDir);
            ftpConnectData.setUrl(url);
            ftpConnectData.setUserLogin(userLogin);
            ftpConnectData.setUserPasswd(userPasswd);
            ftpConnectData.setIsPassiveMode(isPassiveMode);
            ftpConnectData.setIsUseFirewall(isUseFirewall);
            ftpConnectData.setConnectTimeout(connectTimeout);
            ftpConnectData.setIsUseSmartFileTransfer(isUseSmartFileTransfer);
            // Runs after every setter above, so no state they set survives as dirty. The firewall
            // data is attached after this call.
            ftpConnectData.forceIsNotDirty();

            FtpFirewall curFirewallData = new FtpFirewall(firewallHostName, firewallType);
            curFirewallData.setPort(firewallPort);
            curFirewallData.setUserID(firewallUserId);
            curFirewallData.setPassword(firewallPasswd);
            curFirewallData.setSavePassword(firewallIsSavePasswd);
            curFirewallData.setUseSocks(firewallIsUseSocks);
            curFirewallData.setSocksHostName(firewallSocksHostName);
            curFirewallData.setSocksPort(firewallSocksPort);
            ftpConnectData.setFirewallData(curFirewallData);

            return ftpConnectData;
        }
        catch (Exception e)
        {
            // Parse errors, decode errors and setter failures all end here, so callers see null
            // instead of an exception.
            if (Logger.WARNING) Logger.println("/debug/warning", this, "loadConnectionData()", "Could not load the rft connection data." , e);
            return null;
        }
    }

    public IConnection openConnection(IConnectionData data) throws IOException
    {
        // Data from another mechanism yields null rather than an exception.
        if (!(data instanceof FTPConnectionData)) return null;

        FTPConnectionData ccd = (FTPConnectionData) data;

        if (Logger.INFO) Logger.println("/debug/info", this, "openConnection()", "Openning connection: " + ccd.getUrl());

        FTPConnection connection = new FTPConnection(ccd);
        // When the connect fails, the close is only attempted and its failure is just logged. The
        // caller always receives an IOException naming the URL.
        if (!connection.connect())
        {
            try
            {
                connection.close();
            }
            catch (Exception e)
            {
                if (Logger.INFO) Logger.println("/debug/info", this, "openConnection()", "Failed to close the connection." , e);
            }

            if (Logger.ERROR) Logger.println("/debug/error", this, "openConnection()", "Cannot connect to remote server: " + ccd.getUrl());
            throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-ConnectionFailed", ccd.getUrl())); //$NON-NLS-1$
        }

        // check that the target directory exists and is writable

        try
        {
            // isDirectory(null) tests the configured target directory. A false result throws a
            // plain Exception, which the last catch turns into E-TargetDirNotExist.
            if (!connection.isDirectory(null)) throw new Exception();

            try
            {
                // Writability is proven by creating the probe directory "rftTestDir". A false
                // return or an IOException both become E-TargetDirCannotWrite.
                if (!connection.createDirectory("rftTestDir", false)) throw new IOException();
            }
            catch (IOException e)
            {
                throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirCannotWrite", ccd.targetDir));
            }
            finally
            {
                try
                {
                    // Always runs, even when creation failed. It returns to the target directory
                    // so that the removal applies there, and any cleanup error is only logged so
                    // it cannot replace the result above.
                    connection.gotoTargetDirectory();
                    connection.removeDirectory("rftTestDir", false);
                }
                catch (Throwable t)
                {
                    if (Logger.INFO) Logger.println("/debug/info", this, "openConnection()", "Failed to cleanup directory." , t);
                }
            }
        }
        catch (IOException e)
        {
            try
            {
                connection.close();
            }
            catch (Exception e2)
            {
                if (Logger.INFO) Logger.println("/debug/info", this, "openConnection()", "Failed to close connection." , e2);
            }


            if (Logger.ERROR) Logger.println("/debug/error", this, "openConnection()", "Cannot connect to remote server since target directory does not exist: " +  ccd.targetDir, e);

            // The write error is rethrown unchanged after the connection is closed.
            throw e;
        }
        catch (Exception e)
        {
            try
            {
                connection.close();
            }
            catch (Exception e2)
            {
                if (Logger.INFO) Logger.println("/debug/info", this, "openConnection()", "Failed to close connection." , e2);
            }
            if (Logger.ERROR) Logger.println("/debug/error", this, "openConnection()", "Cannot connect to remote server since target directory does not exist: " +  ccd.targetDir, e);
            // Every other failure, including the missing-directory signal and runtime errors, is
            // reported as a nonexistent target directory.
            throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", ccd.targetDir));
        }

        if (Logger.INFO) Logger.println("/debug/info", this, "openConnection()", "Open connection success: " +  connection);

        // The connection is returned open, and closing it is left to the caller.
        return connection;
    }
}
