/*
 * Resolves paths and files against the web project's document root. It offers dialogs for picking
 * a resource under the publishable root or the workspace, finds free newpageN.jsp names, and
 * copies, moves and renames files given as doc-root-relative strings. Locations are mapped back to
 * workspace resources through the workspace root or FileURL. Failures in copy and rename are
 * swallowed, so callers get no signal.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.j2ee.common.dialogs.TypedFileViewerFilter;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.itp.wt.nature.IBaseWebNature;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;

public class FileUtil {
	private IProject project;
	static final String LABEL_FILESELDLG_MESSAGE = "Select a file";
	static final String LABEL_FILESELDLG_TITLE = "File Selection";
	private WebProject webProject;
	private IPath docRoot;
	public FileUtil(IProject proj){
		project = proj;
		webProject = new WebProject(project);
		// docRoot is read once here; getDocRootRelativeUrl instead reads the document root again
		// on each call.
		docRoot = webProject.getDocumentRoot();
	}
	/**
	 * Returns "" on cancel. Otherwise it returns the selection's location minus the root's
	 * segments, with the device removed: root /ws/p/Web and pick /ws/p/Web/a/b.jsp give "a/b.jsp".
	 */
	public String selectFile(Shell shell, String[] fileExtensions){
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		dialog.setInput(getRoot());
		((SelectionDialog)dialog).setMessage(LABEL_FILESELDLG_MESSAGE);
		((SelectionDialog)dialog).setTitle(LABEL_FILESELDLG_TITLE);
		dialog.setAllowMultiple(false);	 
		dialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));
		if(fileExtensions != null)dialog.addFilter(new TypedFileViewerFilter(fileExtensions));
		
		IResource result = null;
		int offset = 0;
		String resourcePath = "";
		if (dialog.open() == ElementTreeSelectionDialog.OK){
			result = (IResource)((SelectionDialog)dialog).getResult()[0];
			offset =  ((IResource)getRoot()).getLocation().segmentCount();
			resourcePath = result.getLocation().removeFirstSegments(offset).makeRelative().setDevice(null).toString();
		}
		return resourcePath;
	}
	
	/**
	 * Browses the whole workspace with no filter and returns null on cancel or when there is no
	 * workspace.
	 */
	public static IResource selectWorkspaceFile(Shell shell, String[] fileExtensions){
		IResource resource = null;
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (workspace == null) return resource;
		dialog.setInput(workspace.getRoot());
		((SelectionDialog)dialog).setMessage(LABEL_FILESELDLG_MESSAGE);
		((SelectionDialog)dialog).setTitle(LABEL_FILESELDLG_TITLE);
		dialog.setAllowMultiple(false);	 
		
		if (dialog.open() == ElementTreeSelectionDialog.OK){
			resource = (IResource)((SelectionDialog)dialog).getResult()[0];
		}
		return resource;
	}
	
	
	/**
	 * Tries newpage0.jsp, newpage1.jsp and so on under root, and returns the first whose handle
	 * does not exist, without creating it. A null docRoot falls back to the project's document
	 * root.
	 */
	public static IFile makeNewPagePath(IProject project, IPath docRoot){
		String pageNamePrefix = "newpage";
		String ext = ".jsp";
		if (project == null) return null;
		int i=0;
		String pageName = pageNamePrefix + i + ext;

		WebProject webProject = new WebProject(project);
		IPath root = (docRoot != null)? docRoot : webProject.getDocumentRoot();
		IPath newPagePath = root.append(pageName);
		FileURL urlPath = new FileURL(newPagePath);
		IFile p = urlPath.getIFile();
		
		while (p.exists()){
			pageName = pageNamePrefix + (++i) + ext;
			newPagePath = root.append(pageName);
			urlPath = new FileURL(newPagePath);
			p = urlPath.getIFile();
		}

		return p;		
	}
	
	/**
	 * Uses the same search, but for this instance's project.
	 */
	public IFile makeNewPagePath(IPath newDocRoot){
		String pageNamePrefix = "newpage";
		String ext = ".jsp";
		if (project == null) return null;
		int i=0;
		String pageName = pageNamePrefix + i + ext;

		WebProject webProject = new WebProject(project);
		IPath root = (newDocRoot != null)? newDocRoot : webProject.getDocumentRoot();
		IPath newPagePath = root.append(pageName);
		FileURL urlPath = new FileURL(newPagePath);
		IFile p = urlPath.getIFile();
		
		while (p.exists()){
			pageName = pageNamePrefix + (++i) + ext;
			newPagePath = root.append(pageName);
			urlPath = new FileURL(newPagePath);
			p = urlPath.getIFile();
		}

		return p;		
	}
	
	/**
	 * Returns the web nature's root publishable folder, or the project itself when the project has
	 * no web nature runtime.
	 */
	public IContainer getRoot(){
		WebProject project = new WebProject(this.project);
		IBaseWebNature runtime = project.getWebNatureRuntime();
		if (runtime != null){
			return runtime.getRootPublishableFolder();
		} else {
			return project.getProject();
		}
	}

	public String getDocRootRelativeUrl(IFile file){
		return getDocRootRelativeUrl(file.getLocation());
	}

	public String getDocRootRelativeUrl(IPath fullPath){
		String relativeUrl = "";
		IPath docRoot = webProject.getDocumentRoot();
		int matches = fullPath.matchingFirstSegments(  docRoot);					
		if(matches >0){
			fullPath = fullPath.removeFirstSegments(matches);
		}
		else{
			// When the path shares no leading segment with the doc root, it drops as many segments
			// as the doc root shares with the workspace location.
			matches = docRoot.matchingFirstSegments(  this.project.getWorkspace().getRoot().getLocation());
			if(matches > 0)
				fullPath = fullPath.removeFirstSegments(matches);						
		}
		
		
		relativeUrl =  fullPath.setDevice(null).toString();
		return relativeUrl;
	}
	/**
	 * Copy a file from doc-root relative path fromPath, to a file in
	 * doc-root of targetPath.
	 * 
	 * @param fromPath path of file to be copied, relative to doc-root of project
	 * @param targetPath path of new file, relative to doc-root of project
	 */
	public void copy(String fromPath, String targetPath){
		// fromPath is joined to the doc-root location and then mapped to a workspace file. The
		// target is the doc-root resource's workspace path plus targetPath, and an existing file
		// there is overwritten.
		IPath fullpath = docRoot.append(fromPath);
		IResource fromResource = new FileURL(fullpath).getIFile();

		FileURL furl = new FileURL(this.docRoot);
		IResource destination = furl.getIFile();
		IPath destinationFullPath = destination.getFullPath().append(targetPath);
		try {
			fromResource.copy(destinationFullPath,true,null);
		} catch(Exception ex) {
			//fail 
		}
		
	}
	/**
	 * Rename a file relative to doc-root 
	 * @param file file to be renamed
	 * @param targetPath desired new project doc-root relative path.
	 */
	public void rename(IFile file, String targetPath){
		FileURL furl = new FileURL(this.docRoot);
		IResource destination = furl.getIFile();
		IPath destinationFullPath = destination.getFullPath().append(targetPath);
		try{
			// A failed move leaves the file in place, with no error reported.
			file.move(destinationFullPath, true, null);
		} catch(Exception ex){
			// do nothing for now
		}
	}
	/**
	 * Rename a file relative to doc-root 
	 * @param sourcePath file path relative to doc-root
	 * @param targetPath desired new project doc-root relative path.
	 */
	public void rename(String sourcePath, String targetPath){
		IPath fullpath = docRoot.append(sourcePath);
		IFile source = new FileURL(fullpath).getIFile();

		FileURL furl = new FileURL(this.docRoot);
		//get the destination as a IFile
		IFile destination = furl.getIFile();
		IPath destinationFullPath = destination.getFullPath().append(targetPath);
		try {
			//copy the file to destination and then delete it.
			source.copy(destinationFullPath,true,null);
			// delete runs only after copy returns, because an exception from copy skips it; a
			// failed delete leaves both copies.
			source.delete(true, null);
		} catch(Exception ex) {
			//fail 
		}		
	}
	
	public IResource getIResource(String path){
		IPath location = docRoot.append(path);
		// getFileForLocation returns null for a location outside the workspace.
		return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(location);
	}
	
	public IFile getIFile(String path){
		IResource resource = getIResource(path);
		if (resource instanceof IFile)
			return (IFile)resource;
		else
			return null;
	}
	
	/**
	 * Takes an absolute file-system location instead of a doc-root-relative path.
	 */
	public static IResource getIResource(IPath path){
		return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
	}
	
	public static IFile getIFile(IPath path){
		IResource resource = getIResource(path);
		if (resource instanceof IFile)
			return (IFile)resource;
		else
			return null;
	}
}
