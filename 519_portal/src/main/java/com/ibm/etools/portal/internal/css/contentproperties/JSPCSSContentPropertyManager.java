/*
 * Keeps project-scope file-name specs of the CSS JSP fragment content type in step with the
 * entries set to text/css in each project's org.eclipse.jst.jsp.core settings. resourceChanged
 * watches post-change deltas for that prefs file in qualifying projects and queues the file
 * resource; the job's run snapshots and processes the queue 500 ms later.
 * processContentSettingsChange compares a cached list of entries, stored under
 * "css-content-settings-entries" in the portal project preferences, with the current text/css
 * settings. It then adds or removes one name in both the cache and the content-type settings. When
 * the prefs file no longer exists, handleContentSettingsRemoved clears the cache and drops the
 * stale specs.
 */
package com.ibm.etools.portal.internal.css.contentproperties;

import com.ibm.etools.portal.PortalPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeSettings;
import org.eclipse.core.runtime.jobs.Job;
import org.osgi.service.prefs.Preferences;

public class JSPCSSContentPropertyManager extends Job implements IResourceChangeListener {

	private static JSPCSSContentPropertyManager _instance;

	public JSPCSSContentPropertyManager(String name) {
		super(name);
	}

	private List changes = new ArrayList();
	private static final String message = Messages._UI_JSPCSSContentPropertyManager_0;

	protected IStatus run(IProgressMonitor monitor) {
		MultiStatus result = new MultiStatus(PortalPlugin.getDefault().getBundle().getSymbolicName(), 566, message, null);
		monitor = (monitor == null ? new NullProgressMonitor() : monitor);
		try {
			monitor.beginTask(message, changes.size());
			Object[] resources = new Object[0];
			
			synchronized (changes) {
				// The snapshot is taken under the lock so resourceChanged can keep adding
				// resources while they are processed.
				resources = changes.toArray();
			}
			
			try {
				for (int i = 0; i < resources.length; i++) {
					IResource next = (IResource) resources[i];
					processContentSettingsChange(next);
					monitor.worked(1);
				}
			} catch (OperationCanceledException e) {
				throw e;
			} finally {
				/* make sure all the events are removed in the changes list */
				synchronized (changes) {
					// Only the snapshot's resources are removed, and this happens even if
					// processing throws. Resources queued meanwhile wait for the next run.
					for (int i = 0; i < resources.length; i++) {
						changes.remove(resources[i]);
					}
				}					
			}
			return result;
		}
		finally {
			monitor.done();
		}
	}

	/**
	 * Class-level synchronization keeps startup and shutdown from interleaving on the shared
	 * static instance.
	 */
	public static synchronized void startup() {
		_instance = new JSPCSSContentPropertyManager(message);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(_instance, IResourceChangeEvent.POST_CHANGE);
	}

	public static synchronized void shutdown() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(_instance);
		_instance = null;
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
	    IResourceDelta[] projectDeltas = delta.getAffectedChildren();
	    
	    for (int i = 0; i < projectDeltas.length; i++) {
	    	// The affected children of the workspace root delta are projects, which is why the
	    	// cast is made.
	    	IProject project = (IProject)projectDeltas[i].getResource();
	    	
	    	if (project.exists()) {
				IPath location = new ProjectScope(project).getLocation();
				// Projects without a settings location, or whose prefs path maps to no workspace
				// file, are skipped.
				if (location == null)
					continue;
				IPath contentSettingPrefs = location.append("org.eclipse.jst.jsp.core.prefs"); //$NON-NLS-1$
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(contentSettingPrefs);
				if (file == null)
					continue;
				// A non-null member delta means the prefs file itself was added, changed or
				// removed in this event.
				IResourceDelta memberDelta = projectDeltas[i].findMember(file.getProjectRelativePath());
				if (memberDelta != null) {						
					if (PortalCSSJSPSettingsUtil.isAfterWP6Project(project)) {
						/* ProjectScope's cssjspsource or cssjspfragmentsource has been updated */
						synchronized (changes) {
							changes.add(memberDelta.getResource());
						}
					}
				}
	    	}
	    }
	    
	    /* if there is one or more elements in changes then creates Job to process them ansynchronously. */
	    synchronized (changes) {
	    	// The job is scheduled only when at least one prefs file is queued, from this event or
	    	// an earlier one.
	    	if (!changes.isEmpty()) {
	    		schedule(500L);
	    	}
	    }
	}

	/**
	 * get portal projectScope cssjspcontent type settings, and create an scope
	 * setting object, and return
	 */
	private IContentTypeSettings getPortalProjectContentTypeSettings(IProject project) {

		IContentTypeSettings settings = null;

		// Only the fragment content type is used here, never the full CSS JSP source type.
		IContentType contentTypeHandler = Platform.getContentTypeManager().getContentType(JSPCSSContentProperties.CSSJSPFCONTENTTYPEID);
	
		try {
			settings = contentTypeHandler.getSettings(new ProjectScope(project));
		}
		catch (CoreException e1) {
			PortalPlugin.getDefault().log(e1);
			// A null result tells callers to stop without touching specs.
			settings = null;
		}
		return settings;
	}

	private void handleContentSettingsRemoved(IResource resource) {

		/* get cache file names */
		List cssJspfFiles = PortalCSSJSPSettingsUtil.getCSSEntriesInContentSettings(resource.getProject());

		/* remove cache */
		Preferences node = PortalCSSJSPSettingsUtil.getProjectSpecificPortalPreference(resource.getProject());
		// The cache is emptied first; cssJspfFiles still holds the earlier entries for the cleanup
		// below.
		node.put("css-content-settings-entries", "");		

		IContentType contentType = Platform.getContentTypeManager().getContentType(JSPCSSContentProperties.CSSJSPFCONTENTTYPEID);

		// Iteration runs over a copy so entries can be removed from cssJspfFiles inside the loop.
		String[] snapShot = new String[cssJspfFiles.size()];
		cssJspfFiles.toArray(snapShot);

		/* 
		 * entries already associated with the cssjspf content type are kept
		 */ 
		for (int i = 0; i < snapShot.length; i++) {
			if (PortalCSSJSPSettingsUtil.isAssociatedWith(contentType,  snapShot[i])) {
				// Names that isAssociatedWith reports for the type are kept. Only the remaining
				// names are removed from the project-scope specs.
				cssJspfFiles.remove(snapShot[i]);
			}
		}

		IContentTypeSettings settings = getPortalProjectContentTypeSettings(resource.getProject());
		if (settings == null) {
			return;
		}
		Iterator ite = cssJspfFiles.iterator();
		while (ite.hasNext()) {
			try {
				/* the remaining entries are removed from ProjectScope's cssjspf */ 					
				settings.removeFileSpec((String) ite.next(), IContentType.FILE_NAME_SPEC);
			}
			catch (CoreException e) {
				PortalPlugin.getDefault().log(e);
			}
		}
	}

	/**
	 * Returns the first name in one list that is missing from the other, or null. For an add with
	 * cache [a.jspf] and settings [a.jspf, b.jspf], it returns b.jspf. For a remove with cache
	 * [a.jspf, b.jspf] and settings [a.jspf], it also returns b.jspf. At most one name is handled
	 * per call.
	 */
	private String getAddedOrRemovedFileName(List cssJspfFiles, String[] contentSettings, boolean isAdd) {
		String targetFile = null;
		
		Map tmp = new HashMap();
		if (isAdd) {
			/* the first content setting that is not cached yet */ 
			for (int i = 0 ; i < cssJspfFiles.size(); i++) {
				tmp.put(cssJspfFiles.get(i), "");
			}
			for (int i = 0; i < contentSettings.length; i++) {
				Object obj = tmp.get(contentSettings[i]);
				if (obj == null) {
					targetFile = contentSettings[i];
					return targetFile;
				}
			}
		} else {
			/* the first cached entry that is no longer a content setting */
			for (int i = 0; i < contentSettings.length; i++) {
				tmp.put(contentSettings[i], "");
			}
			for (int i = 0 ; i < cssJspfFiles.size(); i++) {
				Object obj = tmp.get(cssJspfFiles.get(i));
				if (obj == null) {
					targetFile = (String)cssJspfFiles.get(i);
					break;
				}
			}
		}
	return targetFile;
	}
	
	private void processContentSettingsChange(IResource resource) {
		if (!resource.exists()) {
			// A deleted prefs file is handled as removal of all cached entries.
			handleContentSettingsRemoved(resource);
			return;
		}
			
		/* get cached entries(cssjspf file names) */
		List cssJspfFiles = PortalCSSJSPSettingsUtil.getCSSEntriesInContentSettings(resource.getProject());
		
		/* file names currently set to text/css in the project content settings */
		String[] contentSettings = JSPCSSContentProperties.getTargetFilesInContentSettings(resource);
		// Equal counts take the remove branch, and getAddedOrRemovedFileName then returns null
		// when both lists hold the same names.
		boolean isAdd = contentSettings.length > cssJspfFiles.size() ? true : false;
		String targetEntry = getAddedOrRemovedFileName(cssJspfFiles, contentSettings, isAdd);
		if (targetEntry == null) {
			return;
		}

		// Keeps only the text after the last '/', so "dir/x.jspf" becomes "x.jspf". A name without
		// '/' is kept whole, since lastIndexOf returns -1.
		String fileName = targetEntry.substring(targetEntry.lastIndexOf('/') + 1);
		IContentTypeSettings settings = getPortalProjectContentTypeSettings(resource.getProject());
		if (settings == null) {
			return;
		}
		if (isAdd) {
			
			// The cache stores the full entry, while the content-type spec gets only the bare file
			// name.
			PortalCSSJSPSettingsUtil.addEntryInProjectPreferences(resource.getProject(), targetEntry, "css-content-settings-entries");
			
			try {
				/* add the entry into ProjectScope's cssjspf */	
				settings.addFileSpec(fileName, IContentType.FILE_NAME_SPEC);
			}
			catch (CoreException e) {
				PortalPlugin.getDefault().log(e);
			}
		} else {
			IContentType contentType = Platform.getContentTypeManager().getContentType(JSPCSSContentProperties.CSSJSPFCONTENTTYPEID);
			boolean exists = PortalCSSJSPSettingsUtil.isAssociatedWith(contentType, fileName);
			// The cache entry and spec are removed only when the name is not already associated
			// with the fragment content type.
			if (!exists) {
				PortalCSSJSPSettingsUtil.removeEntryFromProjectPreferences(resource.getProject(), fileName, "css-content-settings-entries");
				try {
					/* remove the entry from ProjectScope's cssjspf */
					settings.removeFileSpec(fileName, IContentType.FILE_NAME_SPEC);
				}
				catch (CoreException e) {
					PortalPlugin.getDefault().log(e);
				}
			}
		}
	}
}
