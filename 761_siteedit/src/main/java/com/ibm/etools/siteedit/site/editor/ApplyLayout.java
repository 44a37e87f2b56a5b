/*
 * Applies a layout to a web site: the user picks it in LayoutSelectionDialog, and the result is an
 * ApplyLayoutCommand carrying the layout's root-relative URL. A layout outside the document root
 * is imported first, as its CSS file plus a same-named auxiliary folder, and the areapart content
 * paths in the copied file are rewritten to point under /site-comp/shared/<base name>/. For a
 * site-wide application, the site tree is walked to collect components that already have their own
 * layout, and the user decides whether they keep it. State carries across calls: siteModel is
 * cached, droppath is set by doImport and read right after, and modelArray collects the components
 * for callers via getModelArray.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.commands.AbstractCommand;
import com.ibm.etools.siteedit.site.commands.ApplyLayoutCommand;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.ui.LayoutSelectionDialog;
import com.ibm.etools.siteedit.site.util.CopyFile;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.SiteFolderUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.siteedit.site.util.UrlUtil;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ApplyLayout {
private IProject project = null;
private WebProject webProject = null;
private IPath ipathRoot = null;
private SiteFolderUtil sfu = null;
private SiteModel siteModel = null;
/**
 * Components found with their own layout; filled by checkOwnLayout and cleared only when the user
 * answers No in showMessage.
 */
private List modelArray = new ArrayList(0);
/**
 * Project-side path of the chosen layout, set by doImport (null when the import gave no path).
 */
protected IPath droppath = null;
public ApplyLayout(IProject project) {
	super();
	this.project = project;
	this.webProject = new WebProject(project);
	this.ipathRoot = webProject.getDocumentRoot();
	this.sfu = new SiteFolderUtil(project);
}
/**
 * Returns null when the dialog does not return 0 (OK), when no path comes from the argument or the
 * dialog, or when the import yields no path. A non-null path argument takes precedence over the
 * dialog's selection.
 */
public AbstractCommand DoApplyLayout(IPath path, boolean pageselected, List args, boolean withSite){
	Display disp = Display.getCurrent();
	if(disp == null)
		disp = Display.getDefault();
	Shell shell = disp.getActiveShell();
	String title = MessageUtil.getString("ApplyLayout.title");
	LayoutSelectionDialog dlg = new LayoutSelectionDialog(shell,title, title, pageselected, withSite);
	UrlUtil uutil = new UrlUtil(project);
	int sts = dlg.open();
	if(sts != 0) return null;	//Cancelled from user
	boolean appliedToAllPages = dlg.appliedToSite();
	IPath path1 = null;
	if(path != null)
		path1 = path;
	else
		path1 = dlg.getSelectedPath();
	if(path1 == null) return null;
	ApplyLayoutCommand cmd = null;
	// doImport stores the resolved path in droppath, which is converted to the URL just below.
	if(doImport(path1)){
		cmd = new ApplyLayoutCommand();
		String urlPath = uutil.getRootRelativePath(droppath);
		cmd.applyToSite(appliedToAllPages);
		cmd.setLayoutUrl(urlPath);
		cmd.setSelectedParts(args);
		cmd.setSiteModel(siteModel);
		//check layout
		List parts = null;
		// parts stays null unless the layout applies to the whole site; the && below keeps it from
		// being dereferenced then.
		if(appliedToAllPages)
			parts = checkOwnLayout(args);	//site model is set here
		if(appliedToAllPages && parts.size() > 0){
 			int selection = showMessage(shell);
			// Only code 1 (No) empties modelArray; any other return code leaves the collected
			// components in place.
			switch(selection){
			case 1: 
				modelArray.clear(); break;
			case 0: case 2: //yes & cancel
			default: break;
			}
		}
		
	}
	return cmd;
}
public List getModelArray(){ return modelArray;}
/**
 * Cached model wins. Otherwise every selected part is scanned and a later match overwrites an
 * earlier one: a page climbs its parents until a SiteModel, and a root takes its first child.
 */
private SiteModel getSiteModel(List args){
	if(siteModel != null) return siteModel;
	SiteModel ret = null;
	int size = args.size();
	Object obj = null;
	for(int i=0; i<size; i++){
		EditPart ep = (EditPart)args.get(i);
		obj = ep.getModel();
		if(obj instanceof SiteModel)
			ret = (SiteModel) obj;
		else if (obj instanceof PageModel){
			SiteComponent comp = ((PageModel)obj).getParent();
			while(comp != null){
				if(comp instanceof SiteModel){
					ret = (SiteModel) comp;
					break;
				}
				comp = ((PageModel)comp).getParent();
			}
		} else if (obj instanceof RootModel){
			SiteComponent comp = (RootModel)obj;
			if(comp.numberOfChildren() > 0)
				ret = (SiteModel)comp.getChildAt(0);
		}
	}
	return ret;
}
/**
 * Collection starts at the site model's first child.
 */
private List checkOwnLayout(List args){
	siteModel = getSiteModel(args);
	if(siteModel != null && siteModel.numberOfChildren() > 0)
		checkSiteElement(siteModel.getChildAt(0), modelArray, true);
	return modelArray;
}
/**
 * checkLayout picks whether the layout or the style attribute is tested; a component is added when
 * that value is non-empty. Children that have children of their own are descended into.
 */
private void checkSiteElement(SiteComponent comp, List array, boolean checkLayout){
	if(comp == null) return;
	String attr = "";
	if(checkLayout)
		attr = comp.getLayout();
	else 
		attr = comp.getStyle();
	if(attr != null && attr.length() > 0)
		array.add(comp);
	int size = comp.numberOfChildren();
	for(int i=0; i<size; i++){
		SiteComponent child = comp.getChildAt(i);
		if(child != null){
			if(child.numberOfChildren() > 0)
				checkSiteElement(child, array, checkLayout);
			if(checkLayout)
				attr = child.getLayout();
			else 
				attr = child.getStyle();
			if(attr != null && attr.length() > 0)
				array.add(child);
		}
	}
}
/**
 * Two buttons with No preselected; the return code is the pressed button's index, 0 for Yes and 1
 * for No.
 */
private int showMessage(Shell shell){
	String title = MessageUtil.getString("ApplyLayout.wanring.title");
	String msg = MessageUtil.getString("ApplyLayout.wanring.msg");
	String[] options = new String[2];
	options[0] = IDialogConstants.YES_LABEL;
	options[1] = IDialogConstants.NO_LABEL;
	MessageDialog dlg = new MessageDialog(shell, title, null, 
				msg, MessageDialog.WARNING, options, 1);	//default button is "No"
	dlg.open();
	int code = dlg.getReturnCode();
	// code = 0:yes, 1:no
	// @see class MessageDialog
	return code;
}
private void setDroppath(IPath path){droppath =path;}
/**
 * The one-element array carries the result out of the inner classes. The outside import runs as a
 * workspace operation under a busy cursor; any exception is swallowed, which leaves null and gives
 * false.
 */
private boolean doImport(final IPath path){
	final IPath[] paths = new IPath[1];
	paths[0] = null;
	if(!isProjectFile(path)){	//Outer file
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable(){
			public void run(){
				IWorkspace ws = ResourcesPlugin.getWorkspace();
				try{
					ws.run(new IWorkspaceRunnable(){
						public void run(IProgressMonitor monitor) throws CoreException{
							try{
								paths[0] = importLayoutFile(path);
							}catch(Throwable tt){
								throw tt;
							}
						}
					}, new NullProgressMonitor());
				}catch(Exception ex){}
			}
		});
	}else
		paths[0] = path;
	setDroppath(paths[0]);
	return (paths[0] != null);	
}
/**
 * The second argument is true when no PageModel is among the selected parts, and the layout is
 * applied with withSite set.
 */
public AbstractCommand DoApplyLayout(IPath path, EditPartViewer viewer){
	return DoApplyLayout(path, !isPageSelected(viewer), viewer.getSelectedEditParts(), true);
}
/**
 * Text before the first dot: menu.v2.css gives menu, and a name without a dot is returned whole.
 */
private String getBaseName(IPath path){
	File fp = path.toFile();
	String ret = fp.getName();
	int index = ret.indexOf(".");
	if(index >= 0) ret = ret.substring(0, index);
	return ret;
}

/**
 * For /x/blue.css the CSS goes to the site layout path as blue.css, and the sibling folder /x/blue
 * is copied into the layout subfolder for blue. The folder is copied only if the CSS copy
 * succeeds, and the areapart rewrite runs only if the folder copy succeeds. The target path is
 * returned either way.
 */
public IPath importLayoutFile(IPath path){
	IPath ret = null;
	SiteFolderUtil lutil = new SiteFolderUtil(this.project);
	// CSS file
	ret = lutil.getSiteLayoutPath().append(path. lastSegment());
	// auxiliary folder
	String proposedName = getBaseName(path);
	IPath src = path.removeLastSegments(1);
	IPath pathAux = src.append(proposedName);
	String subFolder = lutil.getSiteLayoutSubFolder(proposedName);
	IFolder subfolder = this.project.getFolder(subFolder);
	// Creation errors are ignored; the folder copy below then works against whatever exists.
	if(!subfolder.exists()){
		try{
			subfolder.create(true, true, null);
		}catch(Exception ex){}
	}
	// doImport
	Display disp = Display.getCurrent();
	if(disp == null)
		disp = Display.getDefault();
	Shell shell = disp.getActiveShell();
	// Import CSS file
	CopyFile copyFile = new CopyFile(this.project);
	boolean stat = copyFile.doCopyWithOverwriteCheck(path, ret, shell);
	if(stat){	//only if CSS file creation succeeds, 
		// Import auxiliary folder
		boolean res = copyFile.doCopyFolderWithOverwriteCheck(pathAux, subfolder.getLocation(), shell, true);
		if(res)
			processSharedUrl(ret);
	}
	return ret;
}
/**
 * Only direct file members get the link; subfolders are not visited, and a failing members() call
 * returns quietly.
 */
protected void processSharedFiles(IFolder folder){
	if(!folder.exists()) return;
	IResource[] members = null;
	IFile file = null;
	try{
		members = folder.members();
	}catch(Exception ex ){
		return;
	}
	for(int i=0; i<members.length; i++){
		if(members[i].getType() == IResource.FILE){
			file = (IFile)members[i];
			processStyleElement(file);
		}
	}
}
/**
 * Edits, formats and saves the file's model; releaseFromEdit balances the edit reference taken by
 * getModelForEdit.
 */
protected void processStyleElement(IFile file){
	SiteModelUtil util = new SiteModelUtil(project);
	XMLModel xmodel = util.getModelForEdit(file, false);
	if(xmodel == null) return;
	insertStyleTag(xmodel);
	XMLDocument doc = xmodel.getDocument();
	SiteModelUtil.formatDocument(doc);
	util.saveModel(file, xmodel);
	((StructuredModel)xmodel).releaseFromEdit();
}
/**
 * An existing link (the first found depth-first, under head when there is one) is updated rather
 * than a second one added. Without a head or a link, the new link goes before the document's first
 * child.
 */
protected void insertStyleTag(XMLModel model){
	XMLDocument doc = model.getDocument();
	Node root = doc;
	Node head = findNode(root, "head");
	Node node;
	Element linkNode;
	if(head != null){
		node = findNode(head, "link");
		if(node == null){
			linkNode = doc.createElement("link");
			setLinkAttr(linkNode);
			head.appendChild(linkNode);
		} else
			setLinkAttr(node);
	} else{
		node = findNode(root, "link");
		if(node == null){
			linkNode = doc.createElement("link");
			setLinkAttr(linkNode);
			doc.insertBefore(linkNode, root.getFirstChild());
		} else 
			setLinkAttr(node);
	}
}
/**
 * The link is marked with id website_style, and its href is built from the project's context root
 * name followed by site-comp/style/site.css.
 */
private void setLinkAttr(Node node){
	if(node != null){
		((Element) node).setAttribute("rel", "stylesheet");
		((Element) node).setAttribute("type", "text/css");
		((Element)node).setAttribute("id", "website_style");
		UrlUtil urlUtil = new UrlUtil(this.project);
		String proot = urlUtil.getContextRootName();
		proot = new StringBuffer().append("/").append(proot).toString();
		String rel = new StringBuffer().append(proot).append("site-comp/").toString();
		rel = new StringBuffer().append(rel).append("style").toString();
		String urlPath = new StringBuffer().append(rel).append("/site.css").toString();
		((Element)node).setAttribute("href", urlPath);
	}
}
/**
 * Depth-first, pre-order search over element nodes only, matching names case-insensitively; it
 * returns the first hit or null.
 */
private Node findNode(Node node, String nodeName){
	Node root = node;
	Node first = root.getFirstChild();
	Node ret = null;
	while(first != null){
		if(first.getNodeType() == Node.ELEMENT_NODE){
			if((first.getNodeName()).equalsIgnoreCase(nodeName)){
				ret = first;
				break;
			}
			if(first.hasChildNodes()){
				ret = findNode(first, nodeName);
				if(ret != null) break;
			}
		}
		first = first.getNextSibling();
	}
	return ret;
}
/**
 * Strips the document root's segments so the path becomes a URL the util can resolve; for a root
 * of 3 segments, /ws/p/WebContent/theme/blue.css becomes theme/blue.css.
 */
protected void processSharedUrl(IPath path){
	int skip = this.ipathRoot.segmentCount();
	IPath ipp = path;
	if(ipp.segmentCount() > skip)
		ipp = ipp.removeFirstSegments(skip);
	IPath hp = ipp;
	ipp = ipp.setDevice("");
	String urlPath = ipp.toString();
	SiteModelUtil util = new SiteModelUtil(project);
	IFile file = util.getIFileFromUrl(urlPath);
	if(file == null) return;
	XMLModel model = util.getModelForEdit(file, false);
	if(model == null) return;
	// The base name comes from the stripped path and names the shared folder used in the prefix.
	String nn = getBaseName(hp);
	processAreapart(model.getDocument(), nn);
	util.saveModel(file, model);
	((StructuredModel)model).releaseFromEdit();

}
/**
 * Prefixes each non-empty areapart content with /site-comp/shared/<base>/, so with base blue,
 * top.html becomes /site-comp/shared/blue/top.html. A second run adds the prefix again.
 */
protected void processAreapart(Node parentNode, String baseName){
	Node child = parentNode.getFirstChild();
	String value;
	while(child != null){
		if(child.getNodeType() == Node.ELEMENT_NODE){
			if(child.getNodeName().toLowerCase().equals("areapart")){
				value = ((Element)child).getAttribute("content");
				if(value != null && value.length() > 0){
					String proper = "/site-comp/shared";
					proper = new StringBuffer().append(proper).append("/").toString();
					proper = new StringBuffer().append(proper).append(baseName).toString();
					proper = new StringBuffer().append(proper).append("/").toString();
					value = new StringBuffer().append(proper).append(value).toString();
					((Element)child).setAttribute("content", value);
				}
			}
			if(child.hasChildNodes())
				processAreapart(child, baseName);
		}
		child = child.getNextSibling();
	}	
}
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
 * Same segment-prefix test as in ApplyIcon: all of the root's segments must lead the path.
 */
private boolean isProjectFile(IPath path){
	boolean ret = false;
	if(ipathRoot == null) return ret; 
	int ii = path.matchingFirstSegments(ipathRoot);
	if(ii == ipathRoot.segmentCount())
		ret = true;
	return ret;
}
/**
 * Pre-seeds the cache so getSiteModel skips scanning the selection.
 */
public void setSiteModel(SiteModel model){ siteModel = model; }
}
