/*
 * Runs the portal deploy configurator for a portal component as an XML access request, optionally
 * skipping the deploy when a topology file beside the component root folder is unchanged. init
 * must be called first: it stores the server and components and reads two boolean attributes.
 * execute returns OK for non-portal modules, computes an Adler-32 checksum of the topology file,
 * and, when skipping is enabled and the checksum matches the stored one, returns null. Otherwise
 * it runs an incremental silent deploy and, on success, records a fresh checksum. The stored
 * checksum is the name of an empty file in a per-server directory under the plugin state location.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.operations.configurator.PortalConfiguratorException;
import com.ibm.etools.portal.server.tools.common.operations.configurator.WpsPortalDeployConfigurator;
import com.ibm.etools.portal.server.tools.common.xmlaccess.IXMLAccessRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateAttribute;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.Adler32;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;

public class RunPortalXmlOperation implements IXMLAccessRequest {
    
    protected IWPServer server;
    protected IVirtualComponent component;
    protected IVirtualComponent earComponent;
    protected boolean usePlaceholder = false;
    protected boolean skipXmlAccess = false;
    public static final String CHECKSUM_DIR = "checksum"; //$NON-NLS-1$
    public static final String ATTR_PLACEHOLDER = "placeholder"; //$NON-NLS-1$
    public static final String ATTR_SKIP_XMLACCESS = "skipxmlaccess"; //$NON-NLS-1$
    
    public RunPortalXmlOperation() 
    {
        
    }


    /**
     * Attributes are matched by id, and ids not recognised are ignored. If an id repeats, the last
     * value wins. A null array leaves both flags false.
     */
    public void init(IWPServer server, IVirtualComponent component, IVirtualComponent earComp,
    				 XMLAccessDelegateAttribute[] attributes, XMLAccessDelegate[] prevDelegates,
    				 XMLAccessResponse[] prevResponses) 
    {
        this.server = server;
        this.component = component;
        this.earComponent = earComp;
        if (attributes != null)
        {
	        for (int i = 0; i < attributes.length; i++)
	        {
	        	if (attributes[i].getId().equals(ATTR_PLACEHOLDER))
	        		this.usePlaceholder = attributes[i].getBooleanValue();	
	        	if (attributes[i].getId().equals(ATTR_SKIP_XMLACCESS))
	        		this.skipXmlAccess = attributes[i].getBooleanValue();	        	
	        }	        
        }
        	
    }
    
    public Document getDocument() {
        return null;  // not used
    }
    
    public XMLAccessResponse execute() throws XMLAccessException
    {
        // If the component is not a Portal component, we do not need to do anything
        if (!WPSDebugUtil.isPortalModule(component))
            return XMLAccessResponse.getOKResponse();

        long checksum = generatePortalTopologyChecksum();
        
        // A missing topology file and a missing stored checksum both give 0, so they compare equal
        // and the deploy is skipped. A skipped run returns null rather than a response.
        if (skipXmlAccess)
        {
        	long prevChecksum = getPrevPortalTopologyChecksum();
        	
        	if (checksum == prevChecksum)
        		return null;
        }

        WpsPortalDeployConfigurator configurator = 
        		new WpsPortalDeployConfigurator( 
        			null, 
        			this.server.getIServer().getId(), 
        			this.server.getXmlAccessURL().toString(), 
        			this.server.getAdminID(), 
        			this.server.getAdminPassword(),
        			this.server.getPortalRFTConnectionData(), 
        			this.component, this.earComponent);
        
        // Incremental, silent deploy with an empty portlet component list and EARs required.
        configurator.setFullDeploy(false);
        configurator.setSilent(true);
        configurator.setUsePlaceholder(this.usePlaceholder);
        configurator.setPortletComponents(new ArrayList());
   		configurator.setRequireEars(true);
        try 
		{
			// A false result and a configurator exception both surface as XMLAccessException for
			// the XML access URL. In either case the stored checksum is left alone, so the next
			// run deploys again.
			if (!configurator.deploy())
				throw new XMLAccessException(Messages.RunPortalXmlOperation_0, server.getXmlAccessURL());
		}
		catch (PortalConfiguratorException pce) 
		{
			throw new XMLAccessException(pce.getLocalizedMessage(), server.getXmlAccessURL());
		}
		
		// The checksum is recomputed here, so the recorded value reflects the file as it is after
		// the deploy.
		updatePortalTopologyChecksum(generatePortalTopologyChecksum());
        
        return XMLAccessResponse.getOKResponse();
    }

    
    public void postExecution()
    {
        
    }

	protected long getPrevPortalTopologyChecksum()
	{
		// Directory is the plugin state location, then "checksum", then the server id, the same
		// path that updatePortalTopologyChecksum writes.
		IPath statePath = WPSDebugPlugin.getInstance().getStateLocation().append(CHECKSUM_DIR).append(this.server.getIServer().getId());
		
		File dir = statePath.toFile();	
		
		if (!dir.exists() || (!dir.isDirectory()))
			return 0;
	
		File[] files = dir.listFiles();

		if (files.length == 0)
			return 0;
		
		long result = 0;
		
		try
		{
			// The file name is the checksum itself; for example a file named 305419896 yields
			// 305419896. A non-numeric name gives 0.
			result = Long.parseLong(files[0].getName());
		}
		catch (NumberFormatException nfe)
		{
			result = 0;
		}
			
		return result;
	}
	
	
	protected void updatePortalTopologyChecksum(long checksum)
	{
		IPath statePath = WPSDebugPlugin.getInstance().getStateLocation().append(CHECKSUM_DIR).append(this.server.getIServer().getId());
				
		File dir = statePath.toFile();
				
		// Old files are deleted so only the newest checksum remains, which matters because the
		// reader takes the first entry in the listing.
		if (dir.exists()) // delete old files
		{
			File[] files = dir.listFiles();
						
			for (int i=0;i<files.length;i++)
				files[i].delete();		
		}
		else
		{
		    // On the first run this creates both the checksum directory and the per-server
		    // directory.
		    dir.mkdirs();
		}
			
		// generate the new file
		File file = new File(dir, String.valueOf(checksum));
		try
		{
			// The file stays empty, since its name alone carries the value. A creation failure is
			// ignored, so the next lookup falls back to 0.
			file.createNewFile();
		}
		catch (IOException e)
		{
			
		}
	}
	
	
	protected long generatePortalTopologyChecksum()
	{
		Adler32 adler = new Adler32();
		
		// The file is resolved in the parent of the component root folder's underlying folder,
		// using the name from the messages constant.
		IFile file = component.getRootFolder().getUnderlyingFolder().getParent().getFile(new Path(Messages.RunPortalXmlOperation_1));

		if (!file.exists())
			return 0;
		
		try
		{
			InputStream in = file.getContents();
			byte[] buf = new byte[1024];
			// Reads 1 KB chunks until read returns -1 at end of stream.
			for (int numbytes = in.read(buf); numbytes > 0; numbytes = in.read(buf))
			{
				adler.update(buf, 0, numbytes);
			}
				
			in.close();
		}
		catch (Exception e)
		{
			// Any read failure yields 0, the same as a missing file.
			return 0;
		}
		
		// Adler-32 values are unsigned 32-bit, from 0 to 4294967295, so the stored file name is
		// never negative.
		return adler.getValue();
	}
    
}
