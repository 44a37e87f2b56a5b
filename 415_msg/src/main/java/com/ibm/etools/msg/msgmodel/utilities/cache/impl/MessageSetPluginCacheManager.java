package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;

/**
 * A singleton manager for MessageSetPluginCaches.
 * A MessageSetPluginCache is identified in the plugin extension point metadata
 * by its pluginId and the msetFolder where it exists.
 * An example:
 * 
 * <extension
 *    id="testMessageSetPluginCacheProvider"
 *    name="PlugInCacheProvider"
 *    point="com.ibm.etools.msg.msgmodel.utilities.msetPluginCacheProvider">
 * 		<msetFolder>test_model_mfk1</msetFolder>
 * 		<msetFolder>test_model_mfk2</msetFolder>
 * </extension>
 * 
 * The MessageSetPluginCacheManager looks for these extension points and
 * populates a Map keyed by a PluginMSetPair (PlugInID + Mset Folder Name)
 */
public class MessageSetPluginCacheManager {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
	    + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users "
	    + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
	    + "Contract with IBM Corp.";

    // tc = trace component for convenience.
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MessageSetPluginCacheManager.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * The one and only instance of this class.
     */
    private static MessageSetPluginCacheManager fCacheManager;

    /**
     * The Hashtable which will contain a reference to each MessageSetPluginCache
     * keyed by an instance of PluginMSetPair.
     */
    private HashMap fMessageSetCacheTable = new HashMap();

    /**
     * Explicitly disable default constructor.
     */
    private MessageSetPluginCacheManager() {
	super();
	// The table is filled from the extension registry once, when the single instance is built;
	// extensions added later are not picked up by this method.
	populateCache();
    }

    /**
     * Get all the extensions from the cache provider extension point and process each one.
     */
    private void populateCache() {
	// If the extension point cannot be read, this is an empty array and the table starts empty.
	IExtension[] thePlugInCacheProviderExtensionPoints = getExtensionProviders();
	for (int iEPx = 0; iEPx < thePlugInCacheProviderExtensionPoints.length; iEPx++) {
	    String[] theMsetFolderNames = getMsetFolderForExtension(thePlugInCacheProviderExtensionPoints[iEPx]);
	    for (int iMFx = 0; iMFx < theMsetFolderNames.length; iMFx++) {
		MessageSetPluginCacheFile msetCacheFile = initializeNewPluginMessageSetCache(
			thePlugInCacheProviderExtensionPoints[iEPx].getNamespace(), theMsetFolderNames[iMFx]);
		// The key is the namespace of the contributing plugin plus the folder name, the same pair
		// later callers look up.
		PluginMSetPair keyPair = new PluginMSetPair(thePlugInCacheProviderExtensionPoints[iEPx]
			.getNamespace(), theMsetFolderNames[iMFx]);
		// Each pair is added without the identity scan, so a folder listed twice in one extension
		// gets two entries under two distinct keys.
		fMessageSetCacheTable.put(keyPair, msetCacheFile);
	    }
	}
    }

    /**
     * Returns the single instance, creating it on first use.
     */
    public static MessageSetPluginCacheManager getInstance() {
	// The instance is created lazily with no locking, so this check and assignment are not atomic.
	if (fCacheManager == null)
	    fCacheManager = new MessageSetPluginCacheManager();
	return fCacheManager;
    }

    /**
     * Get the MessageSetCache for the given PlugIn and given MessageSet name.
     * A new cache is created and stored if none exists yet.
     */
    public IMessageSetCache getMessageSetCache(String pluginId, String mfk) {
	// Only the folder name is checked here; a null plugin id is accepted.
	if (mfk == null)
	    throw new IllegalArgumentException();

	// The key must come from the scan rather than from a new pair, because keys are compared by
	// identity.
	PluginMSetPair pluginMSetPair = getPluginMSetPair(pluginId, mfk);
	MessageSetPluginCacheFile cacheFile = (MessageSetPluginCacheFile) fMessageSetCacheTable.get(pluginMSetPair);
	if (cacheFile != null)
	    return cacheFile.getMessageSetCache();

	// An unknown pair is not rejected: a cache is created and kept for it, so later calls with the
	// same ids return the same cache.
	cacheFile = initializeNewPluginMessageSetCache(pluginId, mfk);
	fMessageSetCacheTable.put(pluginMSetPair, cacheFile);

	return cacheFile.getMessageSetCache();
    }

    /**
     * Get the PluginMSetPair to index the fMessageSetCacheTable
     * @return the existing key with the same plugin id and message set name,
     * or a new pair if there is none
     */
    private PluginMSetPair getPluginMSetPair(String pluginId, String mfk) {
	// PluginMSetPair does not override equals or hashCode, so the table compares keys by identity;
	// an existing key with the same plugin id and folder name must be reused or a lookup would
	// miss the stored cache and a duplicate entry would be added.
	PluginMSetPair pluginMSetPair = new PluginMSetPair(pluginId, mfk);
	Iterator iter = fMessageSetCacheTable.keySet().iterator();

	while (iter.hasNext()) {
	    Object nextObj = iter.next();
	    if (!(nextObj instanceof PluginMSetPair))
		continue;

	    PluginMSetPair nextMSetPair = (PluginMSetPair) nextObj;
	    // The match compares the stored key's fields by value, so a stored key whose plugin id or
	    // name is null makes this throw.
	    if (nextMSetPair.getPluginID().equals(pluginId) && nextMSetPair.getMsetName().equals(mfk)) {
		pluginMSetPair = nextMSetPair;
		break;
	    }
	}
	// With no match, the fresh pair becomes a new key once the caller stores it, so later calls
	// will find it through this scan.
	return pluginMSetPair;
    }

    /**
     * @return the distinct plugin ids of all known message set caches
     */
    public String[] getPluginIDs() {
	// A set removes duplicates, since one plugin usually contributes several folders.
	HashSet temp = new HashSet();
	Iterator iter = fMessageSetCacheTable.keySet().iterator();
	while (iter.hasNext()) {
	    // Every key is cast directly, unlike the instanceof check in getAllMessageSetCaches.
	    PluginMSetPair pair = (PluginMSetPair) iter.next();
	    temp.add(pair.getPluginID());
	}

	return (String[]) temp.toArray(new String[temp.size()]);
    }

    /**
     * @return the distinct message set names known for the given plugin id
     */
    public String[] getMessageSetNames(String pluginID) {
	HashSet temp = new HashSet();
	Iterator iter = fMessageSetCacheTable.keySet().iterator();
	while (iter.hasNext()) {
	    PluginMSetPair pair = (PluginMSetPair) iter.next();
	    if (pair.getPluginID().equals(pluginID))
		temp.add(pair.getMsetName());
	}

	return (String[]) temp.toArray(new String[temp.size()]);
    }

    /**
     * Get all the message set caches.
     */
    public IMessageSetCache[] getAllMessageSetCaches() {
	Vector caches = new Vector();
	Iterator iter = fMessageSetCacheTable.keySet().iterator();
	while (iter.hasNext()) {
	    Object nextObject = iter.next();
	    if (nextObject instanceof PluginMSetPair) {
		PluginMSetPair pair = (PluginMSetPair) nextObject;
		Object o = fMessageSetCacheTable.get(pair);
		if (o != null) {
		    if (o instanceof MessageSetPluginCacheFile) {
			MessageSetPluginCacheFile cacheFile = (MessageSetPluginCacheFile) o;
			caches.addElement(cacheFile.getMessageSetCache());
		    }
		}
	    }
	}

	IMessageSetCache[] returnValue = new IMessageSetCache[caches.size()];
	caches.copyInto(returnValue);

	return returnValue;
    }

    /**
     * Initialize a MessageSetPluginCache
     */
    private MessageSetPluginCacheFile initializeNewPluginMessageSetCache(String pluginId, String mfk) {
	return new MessageSetPluginCacheFile(pluginId, mfk);
    }

    /**
     * Serialize the caches. Failures are traced and do not stop
     * the remaining caches from being serialized.
     */
    public void serializeCache() {
	// Each cache is serialized on its own, so one failure is traced and the loop goes on to the
	// next cache.
	Iterator iter = fMessageSetCacheTable.values().iterator();
	while (iter.hasNext()) {
	    try {
		MessageSetPluginCacheFile cache = (MessageSetPluginCacheFile) iter.next();
		cache.getMessageSetCache().serializeCache();
	    }
	    catch (Exception e) {
		tc.fatal("serializeCache() " + e.getMessage(), //$NON-NLS-1$
			new Object[]{e});
	    }
	}
    }

    /**
     * Convenience method to get extensions for the cache provider extension point
     * @return the extension points
     */
    public IExtension[] getExtensionProviders() {
	// An empty array is returned if the registry lookup throws, including when the extension point
	// is not defined.
	IExtension[] returnValue = new IExtension[] {};
	try {
	    returnValue = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.msg.msgmodel.utilities", //$NON-NLS-1$
		    "msetPluginCacheProvider").getExtensions(); //$NON-NLS-1$
	}
	catch (Exception e) {
	    e.printStackTrace();
	}

	return returnValue;
    }

    /** 
     * Collects the values of the msetFolder elements of the given extension.
     * @return the message set folder names
     */
    public String[] getMsetFolderForExtension(IExtension anExtensionProvider) {
	List msetFolderCollector = new ArrayList();

	IConfigurationElement[] ce = anExtensionProvider.getConfigurationElements();
	for (int i = 0; i < ce.length; i++) {
	    // Only msetFolder children count; any other element in the extension is ignored.
	    if ("msetFolder".equals(ce[i].getName())) //$NON-NLS-1$
	    {
		String folderName = ce[i].getValue();
		// Elements with no text value are skipped, so no pair is ever built with a null folder
		// name.
		if (folderName != null)
		    msetFolderCollector.add(folderName);
	    }
	}
	return (String[]) msetFolderCollector.toArray(new String[msetFolderCollector.size()]);
    }

    /**
     * This class has no equals or hashCode; two pairs with equal fields are still different map
     * keys.
     */
    private class PluginMSetPair {
		private String pluginID;
		private String msetName;

	/**
	 * ctor
	 * @param pid the pid (or namespace) of the plugin containing the extension
	 * @param msetName the name of the message set folder
	 */
	public PluginMSetPair(String pid, String msetName) {

	    this.pluginID = pid;
	    this.msetName = msetName;
	}

	/**
	 * @return the pluginID
	 */
	public String getPluginID() {
	    return this.pluginID;
	}

	/**
	 * @return the name of the message set
	 */
	public String getMsetName() {
	    return this.msetName;
	}
	}
}
