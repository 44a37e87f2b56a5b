/*
 * Builds the persisted cache for a message set shipped inside a plug-in. generate finds the
 * message set folder in the bundle and loads its messageSet.mset into the cache. It then loads
 * each .mxsd file in that folder and refreshes the same cache with the file's message collection,
 * using the message set just loaded. Finally it asks the cache to serialize itself. Each step gets
 * the cache from the MessageSetPluginCacheManager singleton by plug-in ID and message set name, so
 * all of them work on one shared instance.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDSchema;

public class MessageSetPluginCacheGenerator {
	public static final String copyright = //$NON-NLS-1$
		"Licensed Material - Property of Northwind 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
		  "(c)Copyright Northwind Ltd. " + //$NON-NLS-1$
		  "2002, 2003" +//$NON-NLS-1$ 
		  " - All Rights Reserved. " + //$NON-NLS-1$
		  "US Government Users Restricted Rights - " + //$NON-NLS-1$
		  "Use," + //$NON-NLS-1$
		  "duplication or disclosure restricted " + //$NON-NLS-1$
		  "by GSA ADP Schedule Contract " + //$NON-NLS-1$
		  "with Northwind Ltd.";//$NON-NLS-1$

	/**
	 * Project whose resource set helper loads the .mset and .mxsd resources.
	 */
	private IProject fMessageSetProject;

	private String fPluginID;
	private String fMessageSetName;

	/**
	 * MessageSetPluginCacheGenerator
	 *
	 * @param messageSetProject
	 * @param pluginID
	 * @param messageSetName
	 */
	public MessageSetPluginCacheGenerator(IProject messageSetProject, String pluginID, String messageSetName) {
		super();

		fMessageSetProject = messageSetProject;
		fPluginID = pluginID;
		fMessageSetName = messageSetName;
	} // ctor(IProject, String, String)

	public void generate(IProgressMonitor monitor){
		
		if(monitor == null)
			monitor = new NullProgressMonitor();
		
		try{
			//load the .mset file; its message set is passed along
			// when each .mxsd file is cached
			java.net.URL absoluteLoc = MessageSetPluginCacheFile.find(Platform.getBundle(fPluginID), new Path(fMessageSetName));
			// find returns null when the bundle or folder cannot be resolved; any exception from
			// here to the end is only printed by the catch below, so generate never throws.
			File file = new File(absoluteLoc.getPath());
			String[] nestedFiles = file.list();
			
			// Loaded before the loop because each .mxsd refresh takes this message set as input.
			MRMessageSet msetAdapter = loadMSETFile();
			
			//for every .mxsd file found load the cache
			for(int i=0; i< nestedFiles.length; i++){
				// Only names ending in .mxsd (case-sensitive) are cached; the .mset and any other
				// files in the folder are skipped.
				if(nestedFiles[i].endsWith(".mxsd")){ 	//$NON-NLS-1$
					loadMXSDFile(msetAdapter,nestedFiles[i]);
				}			
			}
			
			//save file
			MessageSetPluginCacheManager manager = 
				MessageSetPluginCacheManager.getInstance();

			// Same cache instance the loads above refreshed, so serializing writes everything
			// gathered from the .mset and every .mxsd.
			MessageSetCache cache = (MessageSetCache)manager.getMessageSetCache(fPluginID,fMessageSetName);
            cache.serializeCache();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	//load the MXSD file and have the cache cache the info
		public void loadMXSDFile(MRMessageSet msetAdapter, String mxsdFileName) throws Exception{
			ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(fMessageSetProject);
			String absoluteFileName = fPluginID+"/"+fMessageSetName+"/"; //$NON-NLS-1$ //$NON-NLS-2$

			// For plug-in "p", message set "ms" and file "a.mxsd" this gives
			// platform:/plugin/p/ms/a.mxsd.
			String fileURIName = "platform:/plugin/" + absoluteFileName + mxsdFileName; //$NON-NLS-1$

			// The resource is loaded on demand, its first root object is cast to XSDSchema, and
			// the adapter supplies that schema's message collection.
			MRMsgCollection msgColl =
				MRMsgCollectionAdapter
				.getMRMsgCollectionAdapter(
					(XSDSchema) helper
						.getResourceSet()
						.getResource(URI.createURI(fileURIName), true)
						.getContents().get(0))
				.getMRMsgCollection();
					
			MessageSetPluginCacheManager manager = 
				MessageSetPluginCacheManager.getInstance();

			MessageSetCache cache = (MessageSetCache)manager.getMessageSetCache(fPluginID,fMessageSetName);
			cache.refreshCache(msetAdapter,msgColl);
			
		}
		
		
		private MRMessageSet loadMSETFile()  throws Exception{
			ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(fMessageSetProject);
			String absoluteFileName = fPluginID+"/"+fMessageSetName+"/"; //$NON-NLS-1$ //$NON-NLS-2$

			String fileURIName = "platform:/plugin/" + absoluteFileName + //$NON-NLS-1$
			  "messageSet.mset"; //$NON-NLS-1$
			
			
			// The first root object of the .mset resource must be an MRMessageSet, or the cast
			// throws.
			MRMessageSet mset = (MRMessageSet)helper.getResourceSet().getResource(URI.createURI(fileURIName), true).getContents().get(0);
					
			MessageSetPluginCacheManager manager = MessageSetPluginCacheManager.getInstance();

			MessageSetCache cache = (MessageSetCache)manager.getMessageSetCache(fPluginID,fMessageSetName);
			// Message-set-level data enters the cache before any .mxsd collection is added.
			cache.refreshPluginCache(mset);
			
			return mset;
			
		}		

}
