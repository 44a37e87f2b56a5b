package com.ibm.etools.webedit.viewer.internal.utils;

import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.linksmanagement.util.ProjectUtil;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.itp.wt.nature.IStaticWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.sed.model.ModelManagerPlugin;
import com.ibm.sed.model.StructuredModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * Wraps a project, which may be null, and its web nature, looked up once at construction; with a
 * null project every query answers false or null.
 */
public class WebProject  {

	private final IProject project;
	
	private IBaseWebNature webNature = null;
	
	/**
	 * WebProject constructor.
	 * @param iProject the project, may be null
	 */
	public WebProject(IProject iProject) {
		super();
		project = iProject;
		// The nature is fetched only here, so a nature added to the project later is not seen by
		// this instance.
		initWebProject();
	}

	/**
	 * A string that FileURL cannot parse counts as not contained instead of raising an error.
	 */
	public boolean contains(String url) {
		FileURL fileURL;
		try {
			fileURL = new FileURL(url);
		} catch (InvalidURLException e) {
			return false;
		}
		IPath iPath = fileURL.getPath();
		return contains(iPath);
	}
	
	/**
	 * @return whether the file of "iPath" lies in the document root of this project and exists there
	 * @param iPath ipath
	 */
	public boolean contains(IPath iPath) {		
		
		if (project == null || iPath == null) return false;
		
		// Slot 0 tells whether the path is SHTML, slot 1 whether a servlet mapping changed it;
		// only slot 1 matters here.
		boolean[] isSHtml = new boolean[2];
		IPath realPath = getRealLocationOfIPath(iPath, isSHtml);
		// Use the resolved path only when a mapping rewrote it, so the containment checks test the
		// file actually served.
		if (isSHtml[1]) {
			iPath = realPath;
		}
		
		// containment in terms of the file of "iPath" is in the PROJECT location?
		IPath projPath = project.getLocation();
  		if (!projPath.isPrefixOf(iPath)) {
			return false;
		}
		
		// containment in terms of the file of "iPath" is in the DOCUMENT ROOT location?
		IPath documentRootPath = getDocumentRoot();
		// Without a web nature the whole project location serves as the document root.
		if (documentRootPath == null) documentRootPath = project.getLocation();
		
		// getDocumentRoot adds a trailing separator, so a sibling folder whose name merely starts
		// with the root's name is not taken as inside it.
		if (!documentRootPath.isPrefixOf(iPath)) {
 			return false;
		}
		
		// does the file of "iPath" exist in the web project?
		IFile iFile = new FileURL(iPath).getIFile();
		ModelManagerPlugin plugin = (ModelManagerPlugin) Platform.getPlugin("com.ibm.sed.model");
		StructuredModel model = plugin.getModelManager().getExistingModelForRead(iFile);
		// A model still marked new may not exist on disk yet, so it counts as present even if
		// findMember finds nothing.
		boolean isNew = false;
		if (model != null) {
			isNew = model.isNew();
			// Each getExistingModelForRead must be matched by releaseFromRead, or the model stays
			// held.
			model.releaseFromRead();
		}

		// Strips the project location segments to get a project-relative path; for example
		// /ws/p/web/a.html with project /ws/p gives web/a.html.
		if ((!isNew && project.findMember(iPath.removeFirstSegments(projPath.segmentCount())) == null))
			return false;

		return true;

	}
		
	/** returns the root publishable folder of the web nature
	 * or the project location if there is no web nature.
	 */
	public IPath getDocumentRoot() {		
		// Returns null for a null project; callers must check before use.
		if (project == null) return null;
		
		IPath rP = project.getLocation();
		if (webNature != null) {
			rP = webNature.getRootPublishableFolder().getLocation();
		}
		// The trailing separator makes prefix tests match whole folder names only.
		rP = rP.addTrailingSeparator();

		return rP;
	}
	
	public IProject getProject() {
		return project;
	}
	
	public static IProject getProjectForIPath(IPath iPath) {
		return ProjectUtil.getProjectForIPath(iPath);
	}
	
	public static IProject getProjectForLocalFileURL(String url) {
		return ProjectUtil.getProjectForLocalFileURL(url);
	}
	
	/**
	 * Resolves the path through the project's servlet mappings; the path comes back unchanged when
	 * there is no project, no request URI or no mapping.
	 */
	public IPath getRealLocationOfIPath(IPath path, boolean[] isSHTMLUpdated) {
		final int IS_SHTML = 0;
		final int IS_UPDATED = 1;
		IPath realPath = path;
		
		// The caller's flags are reset first so they never keep values from an earlier call.
		if (isSHTMLUpdated != null) {
			isSHTMLUpdated[IS_SHTML] = false;
			isSHTMLUpdated[IS_UPDATED] = false;
		}
		
		if (project != null) {
			IPath hostRequestPath = ProjectUtil.getRequestURIOfPath(path, project);
			if (hostRequestPath != null) {
				// A private array collects the flags so the caller's array is only filled when a
				// mapping actually resolved.
				boolean[] _isSHTMLUpdated = new boolean[2];
				IPath resolvedPath = WebXmlUtil.resolveServletMapping(hostRequestPath.toString(), project, _isSHTMLUpdated);
				if (resolvedPath != null) {
					if (isSHTMLUpdated != null) {
						isSHTMLUpdated[IS_SHTML]	= _isSHTMLUpdated[IS_SHTML];
						isSHTMLUpdated[IS_UPDATED] = _isSHTMLUpdated[IS_UPDATED];
					}
					realPath = resolvedPath;
				}
			}
		}
		
		return realPath;
	}
	
	/** returns the web nature of the project, or null if there is none. */
	public IBaseWebNature getWebNatureRuntime() {
		if (webNature != null) {
			return webNature;
		}
		
		return null;
	}
	
	public IJ2EEWebNature getJ2EEWebNatureRuntime() {	
		IJ2EEWebNature j2EEWebNature = null;
		// The cast is guarded by isJ2EE(), so a non-J2EE nature yields null rather than a
		// ClassCastException.
		if (webNature != null && webNature.isJ2EE()) {
			j2EEWebNature = (IJ2EEWebNature) webNature;
		}
		
		return j2EEWebNature;
	}
	
	public IStaticWebNature getStaticWebNatureRuntime() {	
		IStaticWebNature staticWebNature = null;
		// The cast is guarded by isStatic(), so a non-static nature yields null rather than a
		// ClassCastException.
		if (webNature != null && webNature.isStatic()) {
			staticWebNature = (IStaticWebNature) webNature;
		}
		
		return staticWebNature;
	}
	
	private void initWebProject() {
		if (project == null) return;
		
		webNature = WebNatureRuntimeUtilities.getRuntime(project);
	}
}
