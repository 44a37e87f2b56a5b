package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetPluginCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDConcreteComponent;

/**
 * A cache helper for MXSD components.
 */
public class MXSDCacheHelper {
	
	public MXSDCacheHelper() {
		super();
	}
	
	/**
	 * Get the message set cache for an XSD component.  This looks up the workspace or plug-in
     * cache that corresponds to the message set for the given component.
	 * @param component an XSD component.
	 * @return the message set cache for the component.  If the component is not an MXSD,
     * or no message set cache is found, then null is returned.
	 */
	public IMessageSetCache getMessageSetCache(XSDConcreteComponent component) {
        IMessageSetCache cache = null;
        MXSDResourceHelper resourceHelper = new MXSDResourceHelper();
        // Only components whose schema location ends in ".mxsd" can have a message set cache;
        // anything else returns null without touching the resource.
        if (resourceHelper.isDefinedInMXSD(component)) {
            Resource eResource = component.eResource();
            if (eResource != null) {
                URI uri = eResource.getURI();
                // Workspace resources are looked up by project in the workspace cache manager, and
                // plug-in resources by bundle id in the plug-in cache manager.
                if (PlatformProtocol.isInWorkspace(uri)) {					
                    IFile iFile = PlatformProtocol.getWorkspaceFile(uri);
                    if (iFile != null) {					
                        MessageSetCacheManager manager = MessageSetCacheManager.getInstance();                                
                        IProject project = iFile.getProject();
                        // Only the first message set in the project is used, so a project holding
                        // several message sets always gets the cache of the first one.
                        IFolder messageSetFolder = MSGMessageSetUtils.getFirstMessageSet(project);
                        if (messageSetFolder != null) {
                            cache = manager.getMessageSetCache(messageSetFolder);
                        }
                    }
                } else if (PlatformProtocol.isInPlugin(uri)) {
                    org.osgi.framework.Bundle plugin = PlatformProtocol.getPlugin(uri);
                    if (plugin!=null) {
                        String pluginId = plugin.getSymbolicName();
                        // Segment 2 of the plug-in URI is taken as the message set name; an empty
                        // or missing segment leaves the cache null.
                        String messageSetName = uri.segment(2);
                        if (messageSetName!=null && messageSetName.length()>0) {
                            MessageSetPluginCacheManager manager = MessageSetPluginCacheManager.getInstance();
                            cache = manager.getMessageSetCache(pluginId, messageSetName);
                        }
                    }					
                }
            }
        }
		return cache;
	}

}
