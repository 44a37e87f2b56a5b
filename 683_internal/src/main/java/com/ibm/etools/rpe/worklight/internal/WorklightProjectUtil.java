package com.ibm.etools.rpe.worklight.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class WorklightProjectUtil {

	public static final String WORKLIGHT_NATURE_ID = "com.worklight.studio.plugin.WorklightNature";
	
	// Environment names. 
	// Note: These names match element names that occur in application-descriptor.xml, except for
	// windowsPhone, windowsPhone8, mobileWebApp and desktopBrowser.
	public static final String ENVIRONMENT_COMMON = "common";
	public static final String ENVIRONMENT_ANDROID = "android";
	public static final String ENVIRONMENT_IPHONE = "iphone";
	public static final String ENVIRONMENT_IPAD = "ipad";
	public static final String ENVIRONMENT_BLACKBERRY = "blackberry";
	public static final String ENVIRONMENT_BLACKBERRY10 = "blackberry10";
	public static final String ENVIRONMENT_WINDOWSPHONE = "windowsphone";
	public static final String ENVIRONMENT_WINDOWSPHONE8 = "windowsphone8";
	public static final String ENVIRONMENT_AIR = "air";
	public static final String ENVIRONMENT_DASHBOARD = "dashboard";
	public static final String ENVIRONMENT_EMBEDDED = "embedded";
	public static final String ENVIRONMENT_FACEBOOK = "facebook";
	public static final String ENVIRONMENT_IGOOGLE = "igoogle";
	public static final String ENVIRONMENT_MOBILEWEBAPP = "mobilewebapp";
	public static final String ENVIRONMENT_VISTA = "vista";
	public static final String ENVIRONMENT_WINDOWS8 = "windows8";
	public static final String ENVIRONMENT_DESKTOPBROWSER = "desktopbrowser";
	
	public static final String[] ENVIRONMENT_NAMES = {
		ENVIRONMENT_COMMON,
		ENVIRONMENT_AIR, 
		ENVIRONMENT_ANDROID,
		ENVIRONMENT_BLACKBERRY,
		ENVIRONMENT_BLACKBERRY10,
		ENVIRONMENT_DASHBOARD,		
		ENVIRONMENT_DESKTOPBROWSER,
		ENVIRONMENT_EMBEDDED,
		ENVIRONMENT_FACEBOOK,
		ENVIRONMENT_IGOOGLE,
		ENVIRONMENT_IPAD,
		ENVIRONMENT_IPHONE, 
		ENVIRONMENT_MOBILEWEBAPP, 
		ENVIRONMENT_VISTA,
		ENVIRONMENT_WINDOWS8,
		ENVIRONMENT_WINDOWSPHONE, 
		ENVIRONMENT_WINDOWSPHONE8
		};
	
	private static final String APP_DESCRIPTOR_FILENAME = "application-descriptor.xml";
	
	// Cache the skin data for each app descriptor
	public static final Map<IPath, SkinData> skinDataMap = new HashMap<IPath, SkinData>();
	
	private WorklightProjectUtil() {
	}
	
	public static boolean isWorklightProject(IProject project) {
		if (project==null) {
			return false;
		}
		
		try {
			if (!project.hasNature(WORKLIGHT_NATURE_ID)) {
				return false;
			}
		}
		catch (CoreException e) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * The folder name up to the first dot is the environment, for example "android.tablet" gives
	 * "android". A path with no such folder gives common.
	 */
	public static String getEnvironment(IPath filePath) {
		String envName = null;
		
		IFolder folder = getEnvironmentOrSkinFolder(filePath);
		if (folder!=null) {
			int dotIndex = folder.getName().indexOf(".");
			if (dotIndex>-1) {
				envName = folder.getName().substring(0, dotIndex);
			}
			else {
				envName = folder.getName();
			}
		}
		else {
			// Use common if no environment
			envName = ENVIRONMENT_COMMON;
		}
		
		return envName;
	}	
	
	public static IFolder getEnvironmentOrSkinFolder(IPath filePath) {		
		// The fourth segment, as in /project/folder/app/env, is taken as the environment or skin
		// folder. The file must lie below it, so there must be more than four segments.
		if (filePath.segmentCount()>4) {
			IPath pathToPlatform = filePath.removeLastSegments(filePath.segmentCount()-4);
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(pathToPlatform);
			if (resource!=null && resource.exists() && resource.getType()==IResource.FOLDER) {
				return (IFolder)resource;	
			}
		}
		return null;
	}
	
	public static synchronized SkinData getSkinData(IPath filePath) {
		SkinData skinData = null;
		// Unlike getEnvironmentOrSkinFolder, exactly four segments are accepted, so a path to the
		// folder itself also works.
		if (filePath!=null && filePath.segmentCount()>=4) {
			IPath pathToPlatform = filePath.removeLastSegments(filePath.segmentCount()-4);
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(pathToPlatform);
			if (resource!=null && resource.exists() && resource.getType()==IResource.FOLDER && resource.getParent()!=null) {
				IResource appDescriptor = resource.getParent().findMember(APP_DESCRIPTOR_FILENAME);
				if (appDescriptor!=null && appDescriptor.exists()) {
					skinData = skinDataMap.get(appDescriptor.getLocation());
					if (skinData==null) {
						SkinDataParser parser = new SkinDataParser((IFile)appDescriptor);
						skinData = parser.parse();
						// A parse that found nothing is still cached, and a later call will not
						// retry it.
						skinDataMap.put(appDescriptor.getLocation(), skinData);
					}
				}
			}
		}
		return skinData;		
	}
	
	public static synchronized void purgeSkinData(IPath filePath) {
		// Uses the same four-segment rule as getSkinData so that the same cache key is found.
		if (filePath.segmentCount()>=4) {
			IPath pathToPlatform = filePath.removeLastSegments(filePath.segmentCount()-4);
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(pathToPlatform);
			if (resource!=null && resource.exists() && resource.getType()==IResource.FOLDER) {
				IResource appDescriptor = resource.getParent().findMember(APP_DESCRIPTOR_FILENAME);
				if (appDescriptor!=null && appDescriptor.getLocation()!=null) {
					skinDataMap.remove(appDescriptor.getLocation());
				}
			}
		}		
	}
	
	/**
	 * Given a file path located in a skin, get the paths of the corresponding file in each folder
	 * that makes up that skin.
	 *  
	 * @param filePath
	 * @return A path for each folder of the skin, lowest priority first. The files don't necessarily exist.
	 */
	public static IPath[] getCandidatePathsInSkin(IPath filePath) {
		List<IPath> paths = new ArrayList<IPath>();
		String environment = getEnvironment(filePath);
		
		IFolder folder = getEnvironmentOrSkinFolder(filePath);
		if (folder!=null) {
			// This is the part of the path below the environment or skin folder. It is appended to
			// each sibling folder of the skin.
			IPath relativeFilePath = filePath.removeFirstSegments(filePath.matchingFirstSegments(folder.getFullPath()));
			
			String skinName = getSkinNameForFolder(folder.getFullPath());
			SkinData skinData = getSkinData(filePath);
			if (skinData!=null) {
				List<String> folderNames = skinData.getFoldersInSkin(environment, skinName);
				if (folderNames!=null) {
					// Iterate backwards so the first extracted path will be the lowest priority and will get replaced
					// by the higher-priority replacement files.
					for (int i=folderNames.size()-1; i>-1; i--) {
						String folderName = folderNames.get(i);						
						// Replaces the skin folder with each folder of the skin under the same app
						// folder.
						paths.add(folder.getFullPath().removeLastSegments(1).append(folderName).makeAbsolute().append(relativeFilePath));
					}
				}
			}
		}
		
		return paths.toArray(new IPath[0]);
	}
	
	/**
	 * Get the environment and skin choices available for previewing a file at the given location.
	 * 
	 * For a file in /common/, all environments and skins from the application descriptor are listed.
	 * Otherwise the current skin is listed first, followed by the other skins of the same environment
	 * that use a folder not included in the current skin.
	 */
	public static List<String> getAvailablePreviewChoicesForLocation(IPath filePath) {
		List<String> choices = new ArrayList<String>();
		String environment = getEnvironment(filePath);		
		IFolder containingEnvironmentFolder = getEnvironmentOrSkinFolder(filePath);
				
		if (WorklightProjectUtil.ENVIRONMENT_COMMON.equals(environment)) {
			if (containingEnvironmentFolder!=null) {
				SkinData skinData = getSkinData(filePath);
				if (skinData!=null) {
					choices = skinData.getAllEnvironmentsAndSkins();	
				}				
			}
		}
		else {
			if (containingEnvironmentFolder!=null) {
				String skinName = getSkinNameForFolder(containingEnvironmentFolder.getFullPath());
				SkinData skinData = getSkinData(filePath);
				if (skinData==null) {
					return choices; // Empty list
				}
				List<String> availableSkinNames = skinData.getSkinsForEnvironment(environment);
				
				// The default skin is shown under its environment name, matching
				// getAllEnvironmentsAndSkins.
				if (skinName.equals(SkinData.SKINNAME_DEFAULT)) {
					choices.add(environment);
				}
				else {
					choices.add(skinName);
				}
				
				if (availableSkinNames.size()!=0) {
					// Can be null if the current skin is unknown to the descriptor, and contains()
					// below would then fail.
					List<String> currentChoices = skinData.getFoldersInSkin(environment, skinName);				
					for (int i=0; i<availableSkinNames.size(); i++) {
						String skinToCheck = availableSkinNames.get(i);
						if (!skinToCheck.equals(skinName)) {
							List<String> choicesToCheck = skinData.getFoldersInSkin(environment, skinToCheck);
							// Only show the skin if any of its folders is not part of the current skin
							for (int j=0; j<choicesToCheck.size(); j++) {
								String choice = choicesToCheck.get(j);
								
								if (!currentChoices.contains(choice)) {
									choices.add(skinToCheck);
									break;
								}
							}
						}
					}
					return choices;				
				}				
			}
		}
		
		return choices;
	}
	
	/**
	 * Given a folder path, determine the skin whose last folder it is; otherwise the folder name itself.
	 */
	public static String getSkinNameForFolder(IPath folderPath) {
		SkinData skinData = getSkinData(folderPath);
		if (skinData==null) {
			return null;
		}
		String folderName = folderPath.lastSegment();
		
		// The first match in ENVIRONMENT_NAMES order wins when several skins end in the same
		// folder.
		for (int i=0; i<ENVIRONMENT_NAMES.length; i++) {
			String envName = ENVIRONMENT_NAMES[i];
			List<String> skins = skinData.getSkinsForEnvironment(envName);
			for (int skinIndex=0; skinIndex<skins.size(); skinIndex++) {
				String candidateSkin = skins.get(skinIndex);
				List<String> folders = skinData.getFoldersInSkin(envName, candidateSkin);
				// Assumes each listed skin has at least one folder, because an empty folder list
				// throws here.
				if (folderName.equals(folders.get(folders.size()-1))) {
					return candidateSkin;
				}				
			}
		}
		
		return folderName;
	}
	
	public static String getFolderNameForSkin(IPath filePath, String skinName) {
		SkinData skinData = getSkinData(filePath);
		if (skinData==null || skinName==null) {
			return null;
		}		
		
		for (int i=0; i<ENVIRONMENT_NAMES.length; i++) {
			String envName = ENVIRONMENT_NAMES[i];
			// An environment name is its own folder name.
			if (skinName.equals(envName)) {
				return envName;
			}
				
			List<String> skins = skinData.getSkinsForEnvironment(envName);
			for (int skinIndex=0; skinIndex<skins.size(); skinIndex++) {
				String candidateSkin = skins.get(skinIndex);
				if (skinName.equals(candidateSkin)) {
					List<String> folders = skinData.getFoldersInSkin(envName, candidateSkin);
					// The last folder is the skin's own folder, the one with the highest priority.
					return folders.get(folders.size()-1);
				}				
			}
		}
		
		// Not found, maybe a new skin
		return null;
	}

	/**
	 * Filter out preview choices that don't make sense for a file in a given path.
	 * 
	 * @param originalChoices
	 * @param filePath
	 * @return A filtered copy of the original list.
	 */
	public static List<String> filterPreviewChoices(List<String> originalChoices, IPath filePath) {
		List<String> choices = new ArrayList<String>(originalChoices);
		IFolder containingEnvironmentFolder = getEnvironmentOrSkinFolder(filePath);
		if (containingEnvironmentFolder!=null) {
			IPath relativePath = filePath.removeFirstSegments(filePath.matchingFirstSegments(containingEnvironmentFolder.getFullPath()));		
			IContainer appFolder = containingEnvironmentFolder.getParent();
			if (appFolder!=null) {
				IPath appFolderPath = appFolder.getFullPath();
				SkinData skinData = getSkinData(filePath);
				if (skinData==null) {
					return choices;
				}
				
				// Iterates over a copy because the loop removes entries from choices, including
				// choices not yet visited.
				Iterator<String> iter = (new ArrayList<String>(choices)).iterator();
				while (iter.hasNext()) {
					String choice = iter.next();
					IPath pathWithinSkin = appFolderPath.makeAbsolute().append(choice).makeAbsolute().append(relativePath);
					// The file's own location is never filtered out.
					if (filePath.equals(pathWithinSkin)) {
						continue;
					}
					
					IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(pathWithinSkin);
					// Another folder that already holds this file overrides it, so that skin and
					// the whole environment are dropped.
					if (file.exists()) {												
						choices.remove(choice);

						// Remove the other skins of that environment as well
						String envName = getEnvironment(pathWithinSkin);
						List<String> skinNames = skinData.getSkinsForEnvironment(envName);
						for (int i=0; i<skinNames.size(); i++) {
							String skinName = skinNames.get(i);
							if (skinName.equals(SkinData.SKINNAME_DEFAULT)) {
								choices.remove(envName);
							}
							else {
								choices.remove(skinName);
							}
						}					
					}
				}			
			}
		}
		return choices;
	}
	
	
	
}
