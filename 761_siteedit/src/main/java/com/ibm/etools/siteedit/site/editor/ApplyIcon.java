/*
 * Builds an icon command for the viewer's current selection from an image path. An image outside
 * the project's document root is first copied to the top level of the document root, and the
 * command gets the root-relative URL of the project-side path. isPageSelected reports whether the
 * selection holds any page.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.commands.AbstractCommand;
import com.ibm.etools.siteedit.site.commands.ApplyIconCommand;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.util.CopyFile;
import com.ibm.etools.siteedit.site.util.SiteFolderUtil;
import com.ibm.etools.siteedit.site.util.UrlUtil;
import com.ibm.etools.webedit.core.WebProject;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Display;

public class ApplyIcon {
private IProject project = null;
private WebProject webProject = null;
/**
 * Document root from WebProject; it is the target folder for imported images. When it is null,
 * isProjectFile treats every path as outside the project.
 */
private IPath ipathRoot = null;
private SiteFolderUtil sfu = null;
public ApplyIcon(IProject project) {
	super();
	this.project = project;
	this.webProject = new WebProject(project);
	this.ipathRoot = webProject.getDocumentRoot();
	this.sfu = new SiteFolderUtil(project);
}
/**
 * Only builds the command with its URL, project and selected parts; nothing is executed here.
 */
public AbstractCommand DoApplyIcon(final IPath path, EditPartViewer viewer){
	IPath ret = null;
	Display disp = Display.getCurrent();
	if(disp == null)
		disp = Display.getDefault();
	UrlUtil uutil = new UrlUtil(project);
	// Outside paths are replaced by their copy's location, so the command refers to the file
	// inside the project.
	if(!isProjectFile(path))	//Outer file
		ret = importImageFile(path);
	else
		ret = path;
	ApplyIconCommand cmd = new ApplyIconCommand();
	String urlPath = uutil.getRootRelativePath(ret);
	cmd.setIconUrl(urlPath);
	cmd.setProject(project);
	List selectedEditParts = viewer.getSelectedEditParts();
	cmd.setSelectedParts(selectedEditParts);
	return cmd;
}
private String getBaseName(IPath path){
	File fp = path.toFile();
	String ret = fp.getName();
	int index = ret.indexOf(".");
	if(index >= 0) ret = ret.substring(0, index);
	return ret;
}

/**
 * Target is the document root plus the source's last segment, for example /tmp/pics/logo.gif
 * becomes <root>/logo.gif; the target is returned without looking at the copy's outcome.
 */
public IPath importImageFile(IPath path){
	IPath ret = null;
	ret = this.ipathRoot.append(path.lastSegment());
	CopyFile copyFile = new CopyFile(project);
	copyFile.doCopy(path, ret);
	return ret;
}
/**
 * Returns true at the first selected part whose model is a PageModel; null parts are skipped, and
 * an empty selection gives false.
 */
public boolean isPageSelected(EditPartViewer viewer){
	boolean ret = false;
	List selectedEditParts = viewer.getSelectedEditParts();
	int size = selectedEditParts.size();
	for(int i=0; i<size; i++){
		EditPart ep = (EditPart)selectedEditParts.get(i);
		if(ep == null) continue;
		Object model = ep.getModel();
		if(model instanceof PageModel){
			ret = true;
			break;
		}
	}
	return ret;
}
/**
 * Inside the root when all root segments match the path's leading ones, for example root
 * /ws/p/WebContent (3 segments) and /ws/p/WebContent/img/a.gif match 3, giving true.
 */
private boolean isProjectFile(IPath path){
	boolean ret = false;
	if(ipathRoot == null) return ret; 
	int ii = path.matchingFirstSegments(ipathRoot);
	if(ii == ipathRoot.segmentCount())
		ret = true;
	return ret;
}
}
