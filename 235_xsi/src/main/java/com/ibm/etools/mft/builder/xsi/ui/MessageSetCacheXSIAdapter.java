package com.ibm.etools.mft.builder.xsi.ui;

import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCache;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * Constructs objects of type MxsdCacheXSIAdapater in response to proxies passing reference to IResources representing file & folders
 */
public class MessageSetCacheXSIAdapter implements INavigatorMessageSetCache {

    /** Copyright */
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
    /**
     * Platform URI of the message set folder. Files whose URI begins with it count as part of this
     * cache.
     */
    final private String platformProtocolFolderName;

    /**
     * @param folder the resource to use as the root for this model cache, generally this should be the IResource
     * acquired from INavigatorMessageSetCacheManager.getMessageSetCache
     */
    public MessageSetCacheXSIAdapter(IFolder folder) {
        // Computed once, since the folder is fixed for the adapter's lifetime.
        this.platformProtocolFolderName = PlatformProtocol.createForResource(folder);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCache#getMXSDCache(org.eclipse.core.resources.IFile)
     */
    public INavigatorMXSDCache getMXSDCache(IFile file) {
        String fileUri = PlatformProtocol.createForResource(file);
        // A plain prefix test, so a sibling folder whose name begins with this folder's name also
        // matches.
        if(fileUri.startsWith(platformProtocolFolderName))
            return new MxsdCacheXSIAdapater(fileUri);
        else
            return notInMsetCache;
    }

    /**
     * Shared adapter for files outside the folder. Its empty URI makes every query return no rows,
     * so callers get empty lists rather than null.
     */
    private static final MxsdCacheXSIAdapater notInMsetCache = new MxsdCacheXSIAdapater(""); //$NON-NLS-1$
    
	
}
