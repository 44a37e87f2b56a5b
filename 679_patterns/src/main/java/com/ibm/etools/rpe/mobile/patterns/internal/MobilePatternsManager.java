package com.ibm.etools.rpe.mobile.patterns.internal;

import com.ibm.etools.rpe.mobile.patterns.MobilePatternsPlugin;
import com.ibm.etools.rpe.mobile.patterns.core.MobilePattern;
import com.ibm.etools.rpe.mobile.patterns.internal.data.MobilePatternFactory;
import com.ibm.etools.rpe.mobile.patterns.internal.data.MobilePatternSet;
import com.ibm.etools.rpe.mobile.patterns.internal.data.MobilePatternSetFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class MobilePatternsManager {

	/**
	 * Stays null until loadMobilePatternSets runs, so the set getters return null rather than an
	 * empty result before loading.
	 */
	private HashMap<String, MobilePatternSet> mobilePatternSets = null;
	/**
	 * Keyed by set ID plus pattern ID, so the same pattern folder name in two sets does not
	 * collide.
	 */
	private HashMap<String, MobilePattern> mobilePatterns = new HashMap<String, MobilePattern>();

	/**
	 * Import must come first, since loading only scans projects already present in the workspace.
	 */
	public MobilePatternsManager() {
		
		// Make sure all the patterns (projects with Mobile Pattern Sets) are imported
		InitializationHandler.initializeMobilePatterns();
		
		// Now that projects are imported into the workspace, load the patterns data
		loadMobilePatternSets();		
	}
	
	/**
	 * Loads all Mobile Pattern Sets
	 */
	public void loadMobilePatternSets()
	{
		// Replaced on every call, but mobilePatterns is not cleared, so reloading keeps patterns
		// whose folders have been removed.
		mobilePatternSets = new HashMap<String, MobilePatternSet>();
		
		MobilePatternSetFactory mobilePatternSetFactory = null;
		try
		{
			mobilePatternSetFactory = new MobilePatternSetFactory();			
		}
		catch (Exception e)
		{
			// Log error
			MobilePatternsPlugin.getDefault().logError("An error ocurred while initializing Mobile Pattern Sets", e); //$NON-NLS-1$
		}
		
		// If the factory cannot be built, no sets or patterns are loaded and the maps stay empty;
		// the error is only logged.
		if (mobilePatternSetFactory != null)
		{
			ArrayList<File> paths = getMobilePatternsFromOtherProjects();
			
			for (File path : paths) {
	
				// Get all Mobile Pattern Set definition files in this directory
				File[] partSetFiles = path.listFiles(new FilenameFilter() {
	
					public boolean accept(File dir, String name) {
	
						// Requires more than four characters, so a file named just ".xml" is
						// skipped; the extension match ignores case.
						if (name.length() > 4) {
							
							String extension = name.substring(name.length() - 4);
							return ".xml".equalsIgnoreCase(extension); //$NON-NLS-1$							
						}
						
						return false;
					}
				});
				
				// If this directory has any Mobile Pattern Set definitions
				if (partSetFiles != null)
				{
					// Go over each Mobile Pattern Set file and try to create a data model for this set
					for (File file : partSetFiles)
					{
						// A null set is skipped silently; a later set with the same ID replaces
						// the earlier one in the map.
						MobilePatternSet mobilePatternSet = mobilePatternSetFactory.createMobilePatternSet(file);
						
						if (mobilePatternSet != null)
						{
							// Every set file found in a directory loads the same sub-folders, each
							// time under that set's ID.
							mobilePatternSets.put(mobilePatternSet.getId(), mobilePatternSet);
							
							// After we created this Mobile Pattern Set object, load all of its Mobile Patterns
							loadMobilePatterns(mobilePatternSet.getId(), path);
						}
					}
				}
			}
			
		}
	}
	
	/**
	 * Loads all the Mobile Patterns from the given directory and creates top-level Mobile Pattern objects
	 * @param setId the root ID of the Mobile Pattern Set to which this Mobile Pattern belongs to
	 * @param directoryFile the directory containing all the Mobile Patterns
	 */
	public void loadMobilePatterns(String setId, File directoryFile)
	{
		MobilePatternFactory mobilePatternFactory = new MobilePatternFactory();
		
		// Only sub-directories are candidate patterns; plain files beside the set XML are ignored.
		// A null listing (unreadable directory) yields nothing.
		File[] mobilePatternDirectories = directoryFile.listFiles(new FileFilter() {
			
			public boolean accept(File file) {
				return file.isDirectory();
			}
		});
		
		if (mobilePatternDirectories != null)
		{
			for (File mobilePatternDirectory : mobilePatternDirectories) {
				
				MobilePattern mobilePattern = mobilePatternFactory.createMobilePattern(mobilePatternDirectory, setId);
				
				if (mobilePattern != null)
				{					
					mobilePatterns.put(mobilePattern.getId(), mobilePattern);
				}
			}
		}
	}
	
	/**
	 * @return the <b>default</b> Mobile Pattern Set (only one such Mobile Pattern set should exist).
	 * Null is returned if no default Mobile Pattern Set exists.
	 */
	public MobilePatternSet getDefaultMobilePatternSet() {
		
		for (MobilePatternSet mobilePatternSet : mobilePatternSets.values())
		{
			if (mobilePatternSet.isDefault())
			{
				return mobilePatternSet;				
			}
		}
		
		return null;
	}
	
	/**
	 * @param id the ID of the Mobile Pattern Set to retrieve
	 * @return the Mobile Pattern Set matching the given ID.
	 * Null is returned if no such Mobile Pattern Set exists.
	 */	
	public MobilePatternSet getMobilePatternSet(String id)
	{
		if (mobilePatternSets != null)
		{
			return mobilePatternSets.get(id);
		}
		
		return null;
	}
	
	/**
	 * @param id the ID of the Mobile Pattern to retrieve
	 * @return the Mobile Pattern matching the given ID.
	 * Null is returned if no such Mobile Pattern exists.
	 */
	public MobilePattern getMobilePattern(String id)
	{
		if (mobilePatterns != null)
		{
			return mobilePatterns.get(id);
		}
		
		return null;
	}
	
	/**
	 * @return all the existing Mobile Pattern Sets.
	 * Null is returned if the Mobile Pattern Sets have not been loaded.
	 */
	public MobilePatternSet[] getMobilePatternSets()
	{
		if (mobilePatternSets != null)
		{
			return mobilePatternSets.values().toArray(new MobilePatternSet[mobilePatternSets.size()]);
		}
		
		return null;
	}
	
	/**
	 * @return all the existing Mobile Patterns.
	 */
	public MobilePattern[] getMobilePatterns()
	{
		if (mobilePatterns != null)
		{
			return mobilePatterns.values().toArray(new MobilePattern[mobilePatterns.size()]);
		}
		
		return null;
	}
	
	/**
	 * The plugin's own patterns directory always comes first, followed by the web content root of
	 * each pattern project in the workspace.
	 */
	private ArrayList<File> getMobilePatternsFromOtherProjects() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		
		ArrayList<File> fileList = new ArrayList<File>();
		File built_in_patterns_dir = MobilePatternsPlugin.getDefault().getStateLocation().append(MobilePatternConstants.PATTERNS_DIRECTORY_NAME).toFile();
		fileList.add(built_in_patterns_dir);

        for (IProject project : projects) {

        	if (!MobilePatternsPlugin.isPatternProject(project)) {
        		continue;
        	}
        	
        	IVirtualComponent component = ComponentCore.createComponent(project);
			
    		IContainer webContent = (IContainer)component.getRootFolder().getUnderlyingFolder();

    		// The result is discarded; project filtering was already done by isPatternProject.
    		webContent.findMember(MobilePatternConstants.MOBILE_PATTERN_SET_FILE_NAME);
    		
    		fileList.add(webContent.getLocation().toFile());
        }

		return fileList;
		
	}
	
	public File getMobilePatternGalleryFile() {
		return MobilePatternsPlugin.getDefault().getStateLocation().append(MobilePatternConstants.GALLERY_DIRECTORY_NAME).append(MobilePatternConstants.GALLERY_FILE_NAME).toFile();		
	}
}
