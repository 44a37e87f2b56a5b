/*
 * Manages three cache folders (defaults, changed and deferred) inside a workspace project, next to
 * the workspace's runtime preference settings directory. initialize schedules a background job
 * that fills the defaults and changed folders with copies of the settings files when they are
 * empty, and creates the deferred folder. Each folder getter locates or creates its folder, caches
 * it, and returns null while the project does not exist. applyDeferredPreferences copies or merges
 * each deferred file into both the settings directory and the changed cache and then deletes it,
 * acting only once the deferred folder has been resolved.
 */
package com.ibm.etools.systems.pushtoclient.preferences;

import com.ibm.etools.systems.pushtoclient.preferences.util.PreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

public class InitialPreferences {
	
	/**
	 * Created on the first getInstance call.
	 */
	private static InitialPreferences _instance;
	private IFolder _defaultsDir = null;
	private IFolder _changedDir = null;
	private IFolder _deferredDir = null;
	private File _prefDir = null;
	
	private InitialPreferences() {

		// For a workspace at W this yields
		// W/.metadata/.plugins/org.eclipse.core.runtime/.settings, the folder the caches are
		// copied from and written back to.
		String workbenchDir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
		
		String separator = File.separatorChar + "";
		String prefDirName = workbenchDir + separator + ".metadata" + 
		 separator + ".plugins" + separator + 
		 "org.eclipse.core.runtime" + separator + ".settings";
		
		_prefDir = new File(prefDirName);
	}
	
	public static InitialPreferences getInstance() {
		if (_instance == null) {
			_instance = new InitialPreferences();
		}
		return _instance;
	}

	public File getPreferenceDirectory() {
		return _prefDir;
	}
	
	private class InitJob extends Job {

		public InitJob(String name) {
			super(name);
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			
			IFolder defaultFolder = getDefaultsFolder();
			try {
				IResource[] defaultResources = defaultFolder.members();
				// Copying only into an empty folder keeps cached files that already exist.
				if (defaultResources.length == 0) {
					//Load up the defaults for this
					copyPreferencesTo(defaultFolder);
					// The files were written through java.io, so the refresh is needed for the
					// workspace to list them as members.
					defaultFolder.refreshLocal(IResource.DEPTH_ONE, monitor);
				}
			} catch (CoreException e) {
			}
			
			IFolder changedFolder = getChangedFolder();
			try {
				IResource[] changedResources = changedFolder.members();
				if (changedResources.length == 0) {
					//Load up the defaults for this
					copyPreferencesTo(changedFolder);
					changedFolder.refreshLocal(IResource.DEPTH_ONE, monitor);
				}
			} catch (CoreException e) {
			}
			// Called only to create the deferred folder, so applyDeferredPreferences finds it
			// resolved.
			getDeferredFolder();
			//This one has no files in it, so no checking needs to take place
			return Status.OK_STATUS;
		}
		
	}
	
	public void initialize() {
		Job j = new InitJob("Init Default Preference Cache");
		// A system job is not shown to the user; it starts after a delay of 5000 ms.
		j.setSystem(true);
		j.schedule(5000);
	}
	
	private void copyPreferencesTo(IFolder cacheFolder) {
		File cache = cacheFolder.getLocation().toFile();
		// Each settings file is copied flat into the cache folder under the same name, replacing
		// any file of that name.
		for (File prefFile : _prefDir.listFiles()) {
			File tgtFile = new File(cache, prefFile.getName());
			copy(prefFile, tgtFile);
		}
	}
	
	public IFolder getDefaultsFolder() {
		// The cached folder is looked up again when it has been deleted since, so a removed folder
		// is recreated on the next call.
		if (_defaultsDir == null || !_defaultsDir.exists()) {
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject editProject = root.getProject("RemoteSystemsTempFiles");
			if (editProject.exists()) {
				IFolder defaultPrefereneceFolder = editProject.getFolder("defaultPreferences");
				//ensure that the preference folder is actually there
				if (!defaultPrefereneceFolder.exists()) {
					try {
						// force and keep-local are both true; a failure is only printed, and the
						// folder handle is cached anyway.
						defaultPrefereneceFolder.create(true, true, new NullProgressMonitor());
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				_defaultsDir = defaultPrefereneceFolder;
			}
			
		}
		return _defaultsDir;
	}
	
	public IFolder getChangedFolder() {
		if (_changedDir == null || !_changedDir.exists()) {
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject editProject = root.getProject("RemoteSystemsTempFiles");
			if (editProject.exists()) {
				IFolder changedPreferenceFolder = editProject.getFolder("changedPreferences");
				//ensure that the preference folder is actually there
				if (!changedPreferenceFolder.exists()) {
					try {
						changedPreferenceFolder.create(true, true, new NullProgressMonitor());
					} catch (CoreException e) {
					}
				}
				_changedDir = changedPreferenceFolder;
			}
			
		}
		return _changedDir;
	}
	
	public IFolder getDeferredFolder() {
		if (_deferredDir == null || !_deferredDir.exists()) {
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject editProject = root.getProject("RemoteSystemsTempFiles");
			if (editProject.exists()) {
				IFolder deferredPreferences = editProject.getFolder("deferredPreferences");
				//ensure that the preference folder is actually there
				if (!deferredPreferences.exists()) {
					try {
						deferredPreferences.create(true, true, new NullProgressMonitor());
					} catch (CoreException e) {
					}
				}
				_deferredDir = deferredPreferences;
			}
			
		}
		return _deferredDir;
	}
	
	/**
	 * Returns null both when the project is missing and when the file is not in the cache.
	 */
	public File getDefaultPreferenceFile(String fileName) {
		IFolder cache = getDefaultsFolder();
		if (cache != null) {
			File defaultPrefs = cache.getLocation().toFile();
			File prefFile = new File(defaultPrefs, fileName);
			if (prefFile.exists()) {
				return prefFile;
			}
		}
		return null;
	}

	public File getChangedPreferenceFile(String fileName) {
		IFolder cache = getChangedFolder();
		if (cache != null) {
			File defaultPrefs = cache.getLocation().toFile();
			File prefFile = new File(defaultPrefs, fileName);
			if (prefFile.exists()) {
				return prefFile;
			}
		}
		return null;
	}
	
	/**
	 * Copies in chunks of at most 500 × 1024 = 512000 bytes, each also limited by available();
	 * errors are swallowed and the result is true in every case.
	 */
	public static boolean copy(File source, File target) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        int read = 0;
        byte[] buffer = new byte[500 * 1024];
        
        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(target);
            long totalSize = source.length();
            int totalReadSize = 0;
            // The loop stops after source.length() bytes or at end of stream; a 1,100,000-byte
            // file takes chunks of at most 512000, 512000 and 76000 bytes.
            while (totalReadSize < totalSize) {
                
                int notIgnoredBytes = inputStream.available();                
                int toRead = (notIgnoredBytes < buffer.length) ? notIgnoredBytes : buffer.length ;
                read = inputStream.read(buffer, 0, toRead);
                if (read == -1) {
                    break;
                }                
                outputStream.write(buffer, 0, read);  
                totalReadSize += read;
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) { }
        }

        return true;
	}

	/**
	 * Returns true when at least one deferred file was applied.
	 */
	public boolean applyDeferredPreferences() {
		boolean result = false;
		if (_deferredDir != null && _deferredDir.exists()) {
			//Take each of the files inside of the deferred folder and copy them back into the configuration area
			try {
				// Refreshing first makes members list files that were written outside the
				// workspace API.
				_deferredDir.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
				File defDir = _deferredDir.getLocation().toFile();
				File changedDir = _changedDir.getLocation().toFile();
				
				for (IResource member : _deferredDir.members()) {
	                String name = member.getName();
	                
	                File srcFile = new File(defDir, name);
	                File tgtFile = new File(_prefDir, name);
	                // A missing settings file is created by copying; an existing one is merged so
	                // its other keys stay.
	                if (!tgtFile.exists()) {
	                	//copy the file into the configuration directory
	                	if (name.equals("org.eclipse.ui.ide.prefs")) {                    	               	
	                		// For this file the workbench plugin's preferences are saved before
	                		// the copy is made.
	                		IDEWorkbenchPlugin.getDefault().savePluginPreferences();
	                	} else if (name.equals("com.ibm.lpex.prefs")) {
	                		// The LPEX file is passed to PreferencesUtil.propertiesToLPEXProfile
	                		// before it is copied.
	                		PreferencesUtil.propertiesToLPEXProfile(srcFile);
	                	}
	                	PreferencesUtil.copy(srcFile, tgtFile);
	                } else {
	                	// if the file is already there then it needs to merge the outstanding preferences with the deferred preferences
	                	PreferencesUtil.mergeWithPropertiesFile(srcFile, tgtFile);
	                }

	                //the cached changed preferences must also be copied over
	                File changedTgtFile = new File(changedDir, name);
	                // The changed cache receives the same copy or merge, so it matches the
	                // settings directory.
	                if (!changedTgtFile.exists()) {
	                	//copy the file into the changed preferences cache
	                	PreferencesUtil.copy(srcFile, changedTgtFile);
	                } else {
	                	// if the file is already there then it needs to merge the outstanding preferences with the deferred preferences
	                	PreferencesUtil.mergeWithPropertiesFile(srcFile, changedTgtFile);                	
	                }	                
	                
					// Deleting only after both targets are written keeps a file for a later run if
					// an exception stops the loop earlier.
					member.delete(true, new NullProgressMonitor());
					result = true;
	            }
			} catch (CoreException e) {
			}
		}
		return result;
	}
}
