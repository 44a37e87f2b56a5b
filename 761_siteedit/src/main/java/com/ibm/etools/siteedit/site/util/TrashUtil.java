/*
 * Moves page files between the web content folder and a site-trash folder at the project root,
 * keeping each page's relative path below the trash folder. Trashing, restoring and deleting each
 * process a page's children first, recursively, and then the page itself, so a whole subtree is
 * handled together. Resource errors are caught and ignored at each step.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.webedit.core.WebProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public class TrashUtil {

	private IProject project;
	private WebProject webProject;
	
	public TrashUtil(IProject aProject) {
		project = aProject;
		webProject = new WebProject(project);
	}
	
	public IFolder getTrashFolder() {
		IFolder ret = null;
		if (project == null) return ret;
		ret = project.getFolder("site-trash");
		return ret;	
	}
	
	public static IFolder getTrashFolder(IProject project) {
		IFolder ret = null;
		if (project == null) return ret;
		ret = project.getFolder("site-trash");
		return ret;	
	}
	
	public void sendToTrashFolder(PageModel page) {
		if (page == null || project == null || webProject == null) return;
		// Children must be PageModel instances, and each is processed before its parent.
		int n = page.numberOfChildren();
		for (int i = 0; i < n; i++) {
			PageModel child = (PageModel)page.getChildAt(i);
			if (child != null) {
				sendToTrashFolder(child);
			}
		}
		// The page file is resolved from the document root plus the page's SRC.
		IPath location = webProject.getDocumentRoot();	
		location = location.append(page.getSRC());
		FileURL fileURL = new FileURL(location);
		IFile iFile = fileURL.getIFile();
		String url = page.getSRC();
		// A page whose SRC contains '/' needs its parent folders recreated below the trash folder
		// before the copy.
		int i = url.lastIndexOf("/");
		if (i >= 0) {
			String path = url.substring(0, i);
			IFolder base = getTrashFolder();
			IFolder curFolder = base.getFolder(path);
			IPath fullPath = ((IResource)curFolder).getFullPath();
			// For SRC "a/b/p.html" the full path has the segments project, site-trash, a, b. ifol
			// stays null until the site-trash segment (matched ignoring case) sets it, so only
			// site-trash/a and then site-trash/a/b are created when missing.
			int m = fullPath.segmentCount();
			IFolder ifol = null;
			// create the page's parent folders below the trash folder
			for (int k = 0; k < m; k++) {
				String seg = fullPath.segment(k);
				if (ifol != null) {
					ifol = ifol.getFolder(seg);
					if (!((IResource)ifol).exists()) {
						try {
							ifol.create(true, true, null);
						} catch (Exception excp) {
						}
					}
				} 
				if (seg.equalsIgnoreCase("site-trash")) {
					ifol = getTrashFolder();
				}
			}
		}
		IFolder trashFolder = getTrashFolder();
		IPath filePath = ((IResource)trashFolder).getFullPath().append(page.getSRC());
		try {
			// Copy and delete share one try block, so the original is deleted only if the copy did
			// not throw.
			iFile.copy(filePath, true, null);
			iFile.delete(true, null);
		} catch (Exception exception) {
		}
	}
	
	public void getFromTrashFolder(PageModel page) {
		if (page == null || project == null || webProject == null) return;
		int n = page.numberOfChildren();
		for (int i = 0; i < n; i++) {
			PageModel child = (PageModel)page.getChildAt(i);
			if (child != null) {
				getFromTrashFolder(child);
			}
		}
		IFolder trashFolder = getTrashFolder();
		// Only a page whose file is still accessible in the trash is restored.
		IFile trashFile = trashFolder.getFile(page.getSRC());
		if (trashFile.isAccessible()) {
			IPath srcPath = webProject.getDocumentRoot();
			// The destination is the workspace path of the document root folder with the page's
			// SRC appended.
			IPath filePath = new FileURL(srcPath).getIFile().getFullPath();
			filePath = filePath.append(page.getSRC());
			try {
				trashFile.copy(filePath, true, null);
				trashFile.delete(true, null);
			} catch (Exception exception) {
			}
		}
	}
	
	public void removeFromFileSystem(PageModel page) {
		if (page == null || project == null || webProject == null) return;
		int n = page.numberOfChildren();
		for (int i = 0; i < n; i++) {
			PageModel child = (PageModel)page.getChildAt(i);
			if (child != null) {
				removeFromFileSystem(child);
			}
		}
		IPath location = webProject.getDocumentRoot();	
		location = location.append(page.getSRC());
		FileURL fileURL = new FileURL(location);
		IFile iFile = fileURL.getIFile();
		try {
			// Deletes the page file from the content folder directly, without going through the
			// trash.
			iFile.delete(true, null);
		} catch (Exception exception) {
		}
	}
	
}
