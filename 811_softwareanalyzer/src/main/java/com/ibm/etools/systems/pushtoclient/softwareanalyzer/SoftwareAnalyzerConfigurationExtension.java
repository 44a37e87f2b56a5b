/*
 * Builds trees of configuration elements for moving software analysis rules, categories and
 * analysis launch configurations between the workspace metadata folders and a cache folder.
 * populateExportElements scans the preferences folder and the launch configurations of the
 * analysis type, and marks what should be exported. exportToCache then copies the children of each
 * marked element into a cache subfolder named after that element's file. populateImportElements
 * reads a cached folder and uses checksums to mark only files that differ from the local copies,
 * and importToWorkspace copies the children of marked folders back into the preferences folder.
 * Static helpers write a launch configuration's attributes to a file with Java object
 * serialization and recreate a saved configuration from such a file.
 */
package com.ibm.etools.systems.pushtoclient.softwareanalyzer;

import com.ibm.etools.systems.pushtoclient.core.Activator;
import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationElement;
import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtension;
import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;
import com.ibm.etools.systems.pushtoclient.core.util.ConfigurationUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;

public class SoftwareAnalyzerConfigurationExtension extends ConfigurationExtension
{
			
	private static final String SOFTWARE_ANALYSIS_CORE = "com.ibm.rsaz.analysis.core";
	private static final String DEBUG_CORE = "org.eclipse.debug.core";
	/**
	 * Identifier of the launch configuration type whose configurations are collected, and which is
	 * used when deserializing.
	 */
	public static final String RSAR_CONFIG_ID = SOFTWARE_ANALYSIS_CORE + ".ui" + ".launch" + ".analysisLaunchConfigurationType";
		
	/**
	 * The folder containing user rules and categories in the .metadata folder
	 */
	private File _softwareAnalysisPreferencesFolder = null;
	/**
	 * The folder containing the RSAR launch configuration files
	 */
	private File _softwareAnalysisLaunchFolder = null;
	
	public SoftwareAnalyzerConfigurationExtension(String id, String name, String description)
	{
		super(id, name, description);
		
		String prefPath = "";
		// Both folder paths are fixed when the object is built, from the workspace root location
		// at that moment.
		String wsPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
		prefPath = wsPath + File.separatorChar + ".metadata" + File.separatorChar + ".plugins" + File.separatorChar + SOFTWARE_ANALYSIS_CORE;
		_softwareAnalysisPreferencesFolder = new File(prefPath);
		
		String launchPath = "";
		launchPath = wsPath + File.separatorChar + ".metadata" + File.separatorChar + ".plugins" + File.separatorChar + DEBUG_CORE + File.separatorChar + ".launches";
		_softwareAnalysisLaunchFolder = new File(launchPath);
	}
		
	public void populateExportElements(IConfigurationElement parent)
	{				
		// obtain the rsar folders for preferences
		File[] user_rules = _softwareAnalysisPreferencesFolder.listFiles();
		// listFiles returns null when the preferences folder is missing or is not a directory, so
		// nothing is added from it.
		if(user_rules != null)
		{			
			//obtain the subfolders for Rules and Categories
			for(File categoryRule: user_rules)
			{		
				String name = categoryRule.getName();
				String description = "";
				// The on-disk names "rules" and "categories" are shown under localized labels; any
				// other entry keeps its file name and gets an empty description.
				if(name.equals("rules"))
				{
					name = SAPushToClientResources.Rules;
					description = SAPushToClientResources.RulesDescription;
				}
				else if(name.equals("categories"))
				{
					name = SAPushToClientResources.Categories;
					description = SAPushToClientResources.CategoriesDescription;
				}
							
				ConfigurationElement rulesElement = new ConfigurationElement(name, description, Activator.getFolderImage());
				rulesElement.setFile(categoryRule);						
				
				if(categoryRule.isDirectory())
				{
					populateExportedChildElements(rulesElement, categoryRule);
				}
				
				// A top-level entry is exported only when children were added to it, so a plain
				// file or an empty folder at this level is left unmarked.
				rulesElement.setToExport(rulesElement.hasChildren());
												
				parent.add(rulesElement);			    		
			}
		}
		
		//obtain the RSAR launch configuration
		ILaunchConfigurationType analysisType = null;
		ILaunchConfigurationType[] configTypes = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationTypes();
		if((configTypes != null) && (configTypes.length > 0))
		{
			// The loop stops at the first type whose identifier matches, because of the
			// analysisType == null test.
			for(int i = 0; i < configTypes.length && analysisType == null; i++)
			{
				ILaunchConfigurationType type = configTypes[i];
				if(type.getIdentifier().equals(RSAR_CONFIG_ID))
				{
					analysisType = type;
				}
			}
			
			if(analysisType != null)
			{
				try
				{
					
					ILaunchConfiguration[] configurations = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations(analysisType);
					if((configurations != null) && (configurations.length > 0))
					{
						ConfigurationElement launchConfigs = new ConfigurationElement(SAPushToClientResources.Launch, SAPushToClientResources.LaunchDescription);
						// The first configuration that has a given name and an existing file wins,
						// and later ones with that name are skipped. A name is recorded only after
						// its file is found, so a later duplicate with an existing file can still
						// be added.
						List<String> usedNames = new ArrayList<String>();
						for(ILaunchConfiguration config: configurations)
						{
							String name = config.getName();
							if(!usedNames.contains(name))
							{								
								IPath loc = config.getLocation();
								File file = loc.toFile();
								if(file.exists())
								{
									ConfigurationElement launchElement = new ConfigurationElement(name, "", Activator.getFileImage());
									launchElement.setFile(file);
									launchElement.setToExport(true);
									launchConfigs.add(launchElement);
									launchConfigs.setToExport(true);
									usedNames.add(name);
								}							
							}				
						}
						
						// get launch configurations folder location and build new file which may not exist
						String dirName = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString() + File.separator + ".metadata"
								+ File.separator + ".plugins" + File.separator + "org.eclipse.debug.core" + File.separator + ".launches";
						// The group's file is the .launches folder itself, so exportToCache names
						// the cache subfolder after it.
						File dir = new File(dirName);
						launchConfigs.setFile(dir);
						parent.add(launchConfigs);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		
		//Indicate whether this whole category should be set to export
		parent.setToExport(parent.hasChildren());
	}
	
	private void populateExportedChildElements(IConfigurationElement parent, File rule)
	{	
		// Every entry of the folder becomes a child element and is marked for export without
		// checking its content.
		for(File rulez : rule.listFiles())
		{
			ConfigurationElement ruleElement = new ConfigurationElement(rulez.getName(), "", Activator.getFileImage());
			ruleElement.setFile(rulez);
			parent.add(ruleElement);	
			ruleElement.setToExport(true);			
		}
	}
	
	public void populateImportElements(IConfigurationElement parent)
	{		
		// The parent's file is the cached folder that an earlier export wrote, and each entry in
		// it becomes one group.
		File importPrefDir = parent.getFile();
		for(File saFile : importPrefDir.listFiles())
		{			
			String name = saFile.getName();
			String description = "";
			if(name.equals(SAPushToClientResources.Launch))
			{
				name = SAPushToClientResources.Launch;
				description = SAPushToClientResources.LaunchDescription;
			}
			else if(name.equals("rules"))
			{
				name = SAPushToClientResources.Rules;
				description = SAPushToClientResources.RulesDescription;
			}
			else if(name.equals("categories"))
			{
				name = SAPushToClientResources.Categories;	    	
				description = SAPushToClientResources.CategoriesDescription;
			}	    		    	
			
			ConfigurationElement prefElement = new ConfigurationElement(name, description,  Activator.getFolderImage());
			prefElement.setFile(saFile);
			
			if(saFile.isDirectory()) 
			{
				populateImportedChildElements(prefElement, saFile);
			}			
			
			parent.add(prefElement);			
			// Finding any entry is enough to mark the parent; the checksum checks below only
			// decide which children are marked.
			parent.setToExport(true);
		}
	}
	
	private void populateImportedChildElements(IConfigurationElement parent, File rule)
	{	
		// The type is the display name given in populateImportElements. A group named by the
		// Launch message is compared with the launch folder, and any other group is compared with
		// the matching subfolder of the preferences folder.
		String type = parent.getName();
		File[] saFiles = rule.listFiles();		
		String dirName = rule.getName();		
		File parentPrefDir = new File(_softwareAnalysisPreferencesFolder, dirName);
		
		for(File saFile : saFiles)
		{			
			String name = saFile.getName();
			ConfigurationElement ruleElement = new ConfigurationElement(name, "", Activator.getFileImage());
			ruleElement.setFile(saFile);
			parent.add(ruleElement);					
			
			File originalPrefFile = null;
			boolean isUpToDate = false;
			if(type.equals(SAPushToClientResources.Launch))
			{
				originalPrefFile = new File(_softwareAnalysisLaunchFolder, name);
			}
			else
			{
				originalPrefFile = new File(parentPrefDir, saFile.getName());
			}
			
			// A file with no local counterpart leaves isUpToDate false, so new files are always
			// marked for import.
			if(originalPrefFile.exists())
			{
				if(ConfigurationUtils.checkSumsMatch(saFile, originalPrefFile))
				{
					isUpToDate = true;
				}
			}
			
			// A child is marked only when its checksum differs from the local file or the local
			// file is missing, and any such child also marks its group.
			ruleElement.setToExport(!isUpToDate);	
			if(!isUpToDate)
			{
				parent.setToExport(true);
			}
		}				
	}
	
	public void exportToCache(IConfigurationElement element, IFolder cacheFolder, IProgressMonitor monitor) 
	{		
		if(element.hasChildren())
		{			
			IConfigurationElement[] folders = element.getChildren();
			for(int i = 0; i < folders.length; i++)
			{
				IConfigurationElement folder = folders[i];
				// Unmarked groups are skipped entirely; the children of a marked group are copied
				// without checking their own flags.
				if(folder.isSetToExport())
				{					
					IConfigurationElement[] children = folder.getChildren();
					
					// save the dir name
					File dir = folder.getFile();
					String dirName = dir.getName();
					
					// get non-existent dir from workspace
					IFolder catDir = cacheFolder.getFolder(dirName);
					if(!catDir.exists())
					{
						try 
						{
							// The first argument forces creation even if the local file system and
							// workspace are out of sync, and the second makes the folder local. A
							// failure is only printed, and copying still goes ahead.
							catDir.create(true, true, monitor);
						}
						catch(CoreException e) 
						{
							e.printStackTrace();
						}
					}
					
					// copy all config elements from .metadata folder to cache folder
					for(IConfigurationElement child : children)
					{
						File srcFile = child.getFile();
						if(srcFile.exists())
						{							
							// The workspace folder handle is turned into a file-system path so
							// that a plain file copy can write into it.
							File tgtFile = catDir.getFile(srcFile.getName()).getLocation().toFile();
							if(tgtFile.exists())
							{
								// An existing target is deleted first so the copy writes into a
								// fresh file.
								tgtFile.delete(); 
							}
							
							ConfigurationUtils.copy(srcFile, tgtFile);
						}
					}
				}
			}		
		}		
	}

	/**
	 * Only the marked state of each group is checked here. Every child of a marked group is copied
	 * into the preferences subfolder with the group's file name, including children whose
	 * checksums already matched.
	 */
	public void importToWorkspace(IConfigurationElement element, IProgressMonitor monitor) 
	{
		IConfigurationElement[] folders = element.getChildren();
		for(int i = 0; i < folders.length; i++)
		{
			IConfigurationElement folder = folders[i];
			if(folder.isSetToExport())
			{
				// save dir name
				File dir = folder.getFile();
				String dirName = dir.getName();
				
				// get non-existent dir from workspace
				File catDir = new File(_softwareAnalysisPreferencesFolder, dirName);
				if(!catDir.exists())
				{
					catDir.mkdirs();
				}
				
				IConfigurationElement[] children = folder.getChildren();
				for(IConfigurationElement child : children)
				{
					File srcFile = child.getFile();					
					File tgtFile = new File(catDir, srcFile.getName());
					if(tgtFile.exists())
					{
						tgtFile.delete();
					}
					
					ConfigurationUtils.copy(srcFile, tgtFile);
				}
			}
		}
	}
	
	public static boolean serializeConfiguration(ILaunchConfiguration config, String dst)
	{		
		try
		{
			File f = new File(dst);
			if(f.exists())
			{
				f.delete();
			}
			
			// For a dst of "/a/b/x.launch" this gives "/a/b/", and only the last folder level is
			// created. When dst has no separator, the result is empty and no folder is made.
			String dir = dst.substring(0, dst.lastIndexOf(File.separator)+1);
			if(dir.length() > 0)
			{
				File dstDir = new File(dir);			
				dstDir.mkdir();
			}
			
			f.createNewFile();
			FileOutputStream fos = new FileOutputStream(dst);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			
			// Only the attribute map is written, not the configuration's name or type.
			// deserializeConfiguration takes those from the file name and from RSAR_CONFIG_ID.
			Map map = config.getAttributes();
			oos.writeObject(map);
			oos.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Any failure while deleting, creating or writing is printed and reported as false.
			return false;
		}
		
		return true;
	}
	
	public static ILaunchConfiguration deserializeConfiguration(String src)
	{
		try
		{
			FileInputStream fis = new FileInputStream(src);
			ObjectInputStream ois = new ObjectInputStream(fis);
			Map attributes = (Map) ois.readObject();
			ois.close();
			
			ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
			ILaunchConfigurationType type = manager.getLaunchConfigurationType(RSAR_CONFIG_ID);
			// The configuration name is the file name without its last extension, so
			// "/a/b/Scan.cfg" gives "Scan". If the path contains no dot, substring throws, and the
			// catch turns that into a null return.
			String configName = src.substring(src.lastIndexOf(File.separator)+1, src.lastIndexOf("."));
			
			// A null container makes the new configuration a local one, stored in the workspace
			// metadata.
			ILaunchConfigurationWorkingCopy config = type.newInstance(null, configName);
			config.setAttributes(attributes);
			// doSave writes the working copy and returns the saved configuration, which is the
			// method's result.
			return config.doSave();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		
		return null;
	}
}
