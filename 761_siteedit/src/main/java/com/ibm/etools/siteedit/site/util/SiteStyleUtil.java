/*
 * Rewrites the stylesheet link of site pages and writes the site-wide style file. Every page
 * change goes through setStyleToPage, which finds or creates the link whose id is website_style in
 * the page's editable XML model, swaps its href, saves when no other edit reference exists, and
 * returns the old href. setStyleSelectedPages stores those old hrefs in orgAttrArray so undo can
 * put them back, and it remembers the applied URL for redo. setStyleWholeSite instead walks every
 * page below the site model found from the selection. updateSiteStyleFile writes a CSS file that
 * imports the css path derived from a style file name.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SiteStyleUtil {
	
	private SiteModelUtil smu = null;
	private WebProject webProject = null;
	private List selectedParts;
	/**
	 * Previous href of each styled page, appended in selection order by setStyleSelectedPages; an
	 * inaccessible page contributes an empty string.
	 */
	private List orgAttrArray;
	/**
	 * Style URL last applied to the selection; while it is empty, redo does nothing.
	 */
	private String appliedAttr = "";
	private IProject project;
	private SiteFolderUtil sfu = null;
	
	public SiteStyleUtil(IProject project, List selectedParts) {
		this.project = project;
		this.selectedParts = selectedParts;
		smu = new SiteModelUtil(project);
		webProject = new WebProject(project);
		orgAttrArray = new ArrayList(1);
		sfu = new SiteFolderUtil(project);
	}
	
	//
	// Commands for undo and redo
	//
	public void setStyleSelectedPages(String styleFile) {
		if (selectedParts == null) return;
		appliedAttr = styleFile;
		for (int i = 0; i < selectedParts.size(); i++) {
			Object part = selectedParts.get(i);
			if (part instanceof PageEditPart) {
				PageModel page = (PageModel)((PageEditPart)part).getModel();
				// The returned previous href is stored at the same position the part has in
				// selectedParts, which undo relies on.
				String url = setStyleToPage(page, styleFile);
				orgAttrArray.add(url);
			}
		}
	}
	public void undo() {
		// Undo runs only when there is exactly one recorded href per selected part. That holds
		// after a single setStyleSelectedPages call over a selection made up only of page parts,
		// and then index i of both lists refers to the same page.
		if (orgAttrArray.size() != selectedParts.size()) return;
		for (int i = 0; i < selectedParts.size(); i++) {
			Object part = selectedParts.get(i);
			if (part instanceof PageEditPart) {
				PageModel page = (PageModel)((PageEditPart)part).getModel();
				setStyleToPage(page, (String)orgAttrArray.get(i));
			}
		}
	}
	
	public void redo() {
		if (appliedAttr.length() == 0) return;
		for (int i = 0; i < selectedParts.size(); i++) {
			Object part = selectedParts.get(i);
			if (part instanceof PageEditPart) {
				PageModel page = (PageModel)((PageEditPart)part).getModel();
				setStyleToPage(page, appliedAttr);
			}			
		}
	}
	
	public void setStyleWholeSite(String styleFile) {
		// Unlike setStyleSelectedPages this records no previous hrefs, so undo does not restore
		// pages changed here.
		SiteModel siteModel = getSiteModel();
		List allPages = new ArrayList(1);
		findAllChildren(siteModel, allPages);
		int n = allPages.size();
		for (int i = 0; i < n; i++) {
			PageModel page = (PageModel)allPages.get(i);
			setStyleToPage(page, styleFile);
		}
	}
	
	public void setDefaultSiteStyle() {
		updateSiteStyleFile("Basic1-beige.style");	
	}
	
	public void updateSiteStyleFile(IPath stylePath) {
		String root = new UrlUtil(project).getRootRelativePath(stylePath);
		// Falls back to the bare file name when the path has no root-relative form.
		if (root.length() == 0) root = stylePath.lastSegment();
		updateSiteStyleFile(root);
	}	
	
	public void updateSiteStyleFile(String styleFileName) {
		String baseName = getBaseName(styleFileName);
		String basePath = getStyleBasePath(styleFileName);
		// For "/styles/x.style", basePath "/styles/x/" becomes "styles/x/" and baseName is "x", so
		// the css path ends in "styles/x/x.css".
		if (basePath.length() > 0) {
			if (basePath.charAt(0) == '/') basePath = basePath.substring(1);
		}
		UrlUtil util = new UrlUtil(project);
		String contextRoot = "/" + util.getContextRootName();
		String cssPath = contextRoot + basePath + baseName + ".css";
		
		String ct = MessageUtil.getString("NewSite.comment.css");
		// The file body is the localized comment text followed by a single @import of the css
		// path; getBytes uses the platform default charset.
		String content = ct + "@import url(" + cssPath +");";
		
		InputStream source = new ByteArrayInputStream(content.getBytes());
		IPath path = sfu.getSiteStyleFile();
  		IFile file = project.getFile(path);
  		try {
  			// Overwrites the existing site style file without keeping local history, or creates
  			// it. A CoreException is swallowed, so the call returns normally even when the write
  			// fails.
  			if (((IResource)file).exists()) {
  				file.setContents(source, true, false, null);
  			} else {
  				file.create(source, true, null);
  			}
  		}
  		catch (CoreException e) {}
  		finally {
  			try {
  				if (source != null) source.close();
  			} catch (IOException e) {
  			}
  		}
	}
	
	private String getBaseName(IPath path) {
		return getBaseName(path.toFile().getName());
	}
	private String getBaseName(String styleFile) {
		String baseName = "";
		// Takes the text between the last '/' and the last '.', so "theme/Basic1-beige.style"
		// yields "Basic1-beige"; a name without '.' yields an empty string.
		int index0 = styleFile.lastIndexOf("/");
		int index = styleFile.lastIndexOf(".");
		if (index0 < 0) {
			index0 = 0;
		} else {
			index0 = index0 + 1;
		}
		if (index >= 0) {
			baseName = styleFile.substring(index0, index);
		}
		return baseName;
	}
	
	private String getStyleBasePath(IPath path) {
		return getStyleBasePath(path.toFile().getName());
	}
	private String getStyleBasePath(String styleFile) {
		// Drops the extension and adds a trailing slash, so "Basic1-beige.style" yields
		// "Basic1-beige/"; with no '.' or only a leading one, the input is returned unchanged.
		String basePath = styleFile;
		int index = styleFile.lastIndexOf(".");
		if (index > 0) {
			basePath = styleFile.substring(0, index);
			basePath = basePath + "/";
		}
		return basePath;
	}
	
	private void findAllChildren(SiteComponent parent, List list) {
		// Depth-first, parent before children. Only PageModel children are collected and descended
		// into, so anything below a non-page child is skipped.
		int n = parent.numberOfChildren();
		for (int i = 0; i < n; i++) {
			SiteComponent child = parent.getChildAt(i);
			if (child instanceof PageModel) {
				list.add(child);
				if (child.numberOfChildren() > 0) {
					findAllChildren(child, list);
				}
			}
		}		
	}
	
	public String setStyle(PageModel page, String styleFile) {
		String baseName = getBaseName(styleFile);
		String basePath = getStyleBasePath(styleFile);
		UrlUtil util = new UrlUtil(project);
		String contextRoot = "/" + util.getContextRootName();
		// Unlike updateSiteStyleFile, a leading '/' in basePath is kept here.
		String styleUrl = contextRoot + basePath + baseName + ".css";
		return setStyleToPage(page, styleUrl);		
	}
	
	public String setSiteStyle(PageModel page) {
		UrlUtil util = new UrlUtil(project);
		String contextRoot = "/" + util.getContextRootName();
		String siteCompDir = contextRoot + "site-comp/";
		String styleDir = siteCompDir + "style";
		String styleUrl = styleDir + "/" + "site.css";			
		return setStyleToPage(page, styleUrl);
	}
	
	private String setStyleToPage(PageModel page, String styleUrl) {
		String orgUrl = "";
		String url = page.getSRC();
		IFile file = smu.getIFileFromUrl(url);
		// An unresolvable or inaccessible page is left alone and reports an empty previous href.
		if (file == null || !((IResource)file).isAccessible()) return orgUrl;
		// Every path past this point ends in releaseFromEdit, which balances the edit reference
		// taken here.
		XMLModel model = smu.getModelForEdit(file, false);
		Document document = model.getDocument();
		Node target = getTargetNode(document);
		if (target != null) {
			// For a link that getTargetNode has just created, the previous href is empty.
			orgUrl = ((Element)target).getAttribute("href");
			((Element)target).setAttribute("href", styleUrl);
			// The page is saved only when this is the sole edit reference to its model; otherwise
			// the change stays in the shared model and is not saved here.
			int n = ((StructuredModel)model).getModelManager().getReferenceCountForEdit(((StructuredModel)model).getId());
			if (n == 1) {
				smu.saveModel(file, model);
			}
		}
		((StructuredModel)model).releaseFromEdit();
		return orgUrl;
	}
	
	private Node getTargetNode(Document document) {
		Node ret = null;
		// Reuses the first link whose id is website_style; otherwise builds a stylesheet link with
		// that id.
		NodeList list = document.getElementsByTagName("link");
		int n = list.getLength();
		for (int i = 0; i < n; i++) {
			Node child = list.item(i);
			String id = ((Element)child).getAttribute("id");
			if (id != null && id.equals("website_style")) {
				ret = child;
				break;
			}
		}
		if (ret == null) {
			ret = document.createElement("link");
			((Element)ret).setAttribute("rel", "stylesheet");
			((Element)ret).setAttribute("type", "text/css");			
			((Element)ret).setAttribute("id", "website_style");
  			NodeList headList = document.getElementsByTagName("head");
  			// Without a head element the new link is never attached, so setting its href leaves
  			// the document unchanged.
  			if (headList.getLength() > 0) {
  				headList.item(0).appendChild(ret);
  			}
		}
		return ret;
	}

	private SiteModel getSiteModel() {
		SiteModel ret = null;
		// Every part is checked and a later match overwrites an earlier one, so the last selected
		// part that leads to a site model decides the result; the result is null if none does.
		int n = selectedParts.size();
		for (int i = 0; i < n; i++) {
			EditPart part = (EditPart)selectedParts.get(i);
			Object model = part.getModel();
			if (model instanceof SiteModel) {
				ret = (SiteModel)model;
			} else if (model instanceof PageModel) {
				SiteComponent parent = ((PageModel)model).getParent();
				// Climbs the parent chain to the enclosing site model, treating every intermediate
				// parent as a page.
				while (parent != null) {
					if (parent instanceof SiteModel) {
						ret = (SiteModel)parent;
						break;
					}
					parent = ((PageModel)parent).getParent();
				}
			} else if (model instanceof RootModel) {
				RootModel root = (RootModel)model;
				// A root's first child is taken as the site model.
				if (root.numberOfChildren() > 0) {
					SiteComponent child = root.getChildAt(0);
					ret = (SiteModel)child;
				}
			}
		}
		return ret;
	}

}
