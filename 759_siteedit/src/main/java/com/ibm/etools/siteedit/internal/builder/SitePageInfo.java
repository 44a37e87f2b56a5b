package com.ibm.etools.siteedit.internal.builder;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.internal.builder.util.BuildUtil;
import com.ibm.etools.siteedit.internal.builder.util.ui.DirtyEditorUtil;
import com.ibm.etools.siteedit.internal.core.util.EstimatePageSize;
import com.ibm.etools.siteedit.internal.core.util.SiteModelUtil;
import com.ibm.etools.siteedit.internal.core.util.SitePageInfoUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteRestorableXmlDocumentUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteModelContainer;
import com.ibm.etools.siteedit.site.model.SiteModelUtil2;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Keeps per-page metadata in one XML file in the plugin state location. The file is shared by all
 * instances, and each instance sees only the <project> element whose name is its encoded
 * component.
 */
public class SitePageInfo {
	// XML definition
	private static final String PAGEINFO_FILE = ".sitepageinfo";
	private static final String PAGEINFO_ELEM = "pageinfo";
	private static final String PROJECT_ELEM = "project";
	private static final String PROJECT_ATTR_NAME = "name";
	private static final String PAGE_ELEM_NAME = "page";
	private static final String PAGE_ATTR_SRC = "src";
	private static final String PAGE_ATTR_SIZE = "size";
	private static final String PAGE_ATTR_TITLE = "title";
	private static final String PAGE_ATTR_LAST_MODIFIED = "lastmodified";
	private static final String PAGE_ATTR_META_DESCRIPTION = "meta_desc";
	private static final String PAGE_ATTR_META_KEYWORDS = "meta_key";
	private static final String PAGE_ATTR_META_AUTHOR = "meta_author";
	private static final String PAGE_ATTR_META_ABSTRACT = "meta_abstract";
	private static final String PAGE_ATTR_LINKED_CSS = "linked_css";

	/**
	 * docUtil and fileName are shared by every instance and counted by referenceCount. The
	 * constructor loads the file only for the first live instance, and release() drops both when
	 * the count goes back to 0.
	 */
	private static SiteRestorableXmlDocumentUtil docUtil = null;
	private static String fileName = null;
	private static int referenceCount = 0;
	private String encodedName;
	private Node root; // top node of this project element
	private SiteModelSession siteModelSession;

	IVirtualComponent component;
	
	public SitePageInfo(IVirtualComponent component) {
		this.component = component;
		String name = WebComponentUtil.encodeComponentToText(component);
		// Without a plugin instance fileName stays null, and that null is passed to load and save.
		if (docUtil == null) {
			SiteCorePlugin plugin = SiteCorePlugin.getDefault();
			if (plugin != null) {
				fileName = plugin.getStateLocation().append(PAGEINFO_FILE).toString();
			}
			docUtil = new SiteRestorableXmlDocumentUtil();
			docUtil.setRootElementName(PAGEINFO_ELEM);
			docUtil.load(fileName);
		}
		encodedName = name;
		// Each constructor call must be matched by exactly one release(). A missed release keeps
		// the document alive; an extra one drops it while other instances still use it.
		referenceCount++;
	}

	public void save() {
		if (docUtil != null) {
			docUtil.save(fileName);
		}
	}

	public void reload() {
		if (docUtil != null) {
			docUtil.restoreNodes();
		}
	}

	/**
	 * Once the last reference is gone, docUtil is null and any later lookup on any instance throws
	 * NullPointerException until a new instance is made.
	 */
	public void release() {
		referenceCount--;
		if (referenceCount == 0) {
			docUtil = null;
			fileName = null;
		}
		releaseSiteModelSession();

	}

	/**
	 * get &lt;page&gt; node that has src attribute of src
	 * 
	 * @param src
	 * @return the page element, or null if not found
	 */
	public Element getPage(String src) {
		return getPageByAttr(PAGE_ELEM_NAME, PAGE_ATTR_SRC, src);
	}
	
	/**
	 * add &lt;page&gt; node to this project info
	 * @param src
	 * @return new page element, return null if the project element is not found
	 */
	public Element addPage(String src) {
		return addPageByAttr(PAGE_ELEM_NAME, PAGE_ATTR_SRC, src);
	}
	
	/**
	 * remove &lt;page&gt; node from this project info
	 * @param src
	 * @return removed page element, return null if the file is not specified 
	 */
	public Element removePage(String src) {
		Element page = getPageByAttr(PAGE_ELEM_NAME, PAGE_ATTR_SRC, src);
		if (page == null) {
			return null;
		}
		// The page is looked up as a direct child of root, so removeChild on root matches its
		// parent.
		return (Element) this.root.removeChild(page);
	}

// Enumerate all the files listed in the site page info file	
	public NodeList getAllFiles() {
		// root is looked up again on every call, so a project removed or recreated elsewhere is
		// picked up here.
		this.root = docUtil.getElementByAttr(PROJECT_ELEM, PROJECT_ATTR_NAME, this.encodedName);
		if (this.root == null) {
			return null;
		}
		return this.root.getChildNodes();
	}

	/**
	 * get &lt;page&gt; node that has attrName == attrValue
	 * 
	 * @param attrName
	 * @param attrValue
	 * @return the page element, or null if not found
	 */
	public Element getPageByAttr(String elemName, String attrName, String attrValue) {
		this.root = docUtil.getElementByAttr(PROJECT_ELEM, PROJECT_ATTR_NAME, this.encodedName);
		if (this.root == null) {
			return null;
		}
		Element page = null;
		for (Node node = this.root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Element.ELEMENT_NODE)
				continue;
			if (((Element) node).getTagName().equals(elemName)) {
				String value = ((Element) node).getAttribute(attrName);
				// DOM getAttribute gives "" for an absent attribute, so an empty attrValue also
				// matches elements that lack the attribute.
				if (value != null && value.equals(attrValue)) {
					page = (Element) node;
					break;
				}
			}
		}
		return page;
	}

	/**
	 * add &lt;page&gt; node to this project info
	 * @param attrName
	 * @param attrValue
	 * @return new page element, return null if the project element is not found
	 */
	public Element addPageByAttr(String elemName, String attrName, String attrValue) {
		this.root = docUtil.getElementByAttr(PROJECT_ELEM, PROJECT_ATTR_NAME, this.encodedName);
		if (this.root == null) {
			return null;
		}
		
		Element page = docUtil.getDocument().createElement(elemName);
		if (page == null) {
			return null;
		}
		page.setAttribute(attrName, attrValue);
		this.root.appendChild(page);
		return page;
	}
	
	/**
	 * get src att value from page node
	 * @param page
	 * @return
	 */
	public String getSrc(Element page) {
		return getInfo(page, PAGE_ATTR_SRC);
	}

	/**
	 * get size att value from page node
	 * @param page
	 * @return
	 */
	public String getSize(Element page) {
		return getInfo(page, PAGE_ATTR_SIZE);
	}
	
	/**
	 * set size att value to page node
	 * @param page
	 */
	public void setSize(Element page, String value) {
		setInfo(page, PAGE_ATTR_SIZE, value);
	}

	/**
	 * get title att value from page node
	 * @param page
	 * @return
	 */
	public String getTitle(Element page) {
		return getInfo(page, PAGE_ATTR_TITLE);
	}
	
	/**
	 * set title att value to page node
	 * @param page
	 */
	public void setTitle(Element page, String value) {
		setInfo(page, PAGE_ATTR_TITLE, value);
	}

	/**
	 * get lastmodified att value from page node
	 * @param page
	 * @return
	 */
	public String getLastModified(Element page) {
		return getInfo(page, PAGE_ATTR_LAST_MODIFIED);
	}
	
	/**
	 * set lastmodified att value to page node
	 * @param page
	 */
	public void setLastModified(Element page, String value) {
		setInfo(page, PAGE_ATTR_LAST_MODIFIED, value);
	}

	/**
	 * get meta_desc att value from page node
	 * @param page
	 * @return
	 */
	public String getMetaDescription(Element page) {
		return getInfo(page, PAGE_ATTR_META_DESCRIPTION);
	}
	
	/**
	 * set meta_desc att value to page node
	 * @param page
	 */
	public void setMetaDescription(Element page, String value) {
		setInfo(page, PAGE_ATTR_META_DESCRIPTION, value);
	}

	/**
	 * get meta_key att value from page node
	 * @param page
	 * @return
	 */
	public String getMetaKeywords(Element page) {
		return getInfo(page, PAGE_ATTR_META_KEYWORDS);
	}
	
	/**
	 * set meta_key att value to page node
	 * @param page
	 */
	public void setMetaKeywords(Element page, String value) {
		setInfo(page, PAGE_ATTR_META_KEYWORDS, value);
	}

	/**
	 * get meta_author att value from page node
	 * @param page
	 * @return
	 */
	public String getMetaAuthor(Element page) {
		return getInfo(page, PAGE_ATTR_META_AUTHOR);
	}
	
	/**
	 * set meta_author att value to page node
	 * @param page
	 */
	public void setMetaAuthor(Element page, String value) {
		setInfo(page, PAGE_ATTR_META_AUTHOR, value);
	}

	/**
	 * get meta_abstract att value from page node
	 * @param page
	 * @return
	 */
	public String getMetaAbstract(Element page) {
		return getInfo(page, PAGE_ATTR_META_ABSTRACT);
	}
	
	/**
	 * set meta_abstract att value to page node
	 * @param page
	 */
	public void setMetaAbstract(Element page, String value) {
		setInfo(page, PAGE_ATTR_META_ABSTRACT, value);
	}

	/**
	 * get linked_css att value from page node
	 * @param page
	 * @return
	 */
	public String getLinkedCSS(Element page) {
		return getInfo(page, PAGE_ATTR_LINKED_CSS);
	}
	
	/**
	 * set linked_css att value to page node
	 * @param page
	 */
	public void setLinkedCSS(Element page, String value) {
		setInfo(page, PAGE_ATTR_LINKED_CSS, value);
	}

	/**
	 * For an existing page the result is "" when the attribute is absent, so it is null only for a
	 * null page or name.
	 */
	public String getInfo(Element page, String attrName) {
		if ((page == null) || (attrName == null)) {
			return null;
		}
		return page.getAttribute(attrName);
	}
	
	public void setInfo(Element page, String attrName, String attrValue) {
		// A null value leaves the existing attribute as it is; it does not remove it. To clear
		// one, use removeAttribute on the element.
		if ((page == null) || (attrName == null) || (attrValue == null)) {
			return;
		}
		page.setAttribute(attrName, attrValue);
	}

	/** 
	 * update page info in the site page info document
	 * 1. gather page info 
	 * 2. set attributes to element node
	 * @param res
	 */
	public void updatePageInfo(IResource res) {
		// get page src attribute
		IPath path = res.getLocation();
		if (path == null) { // path == null means the file doesn't exist
			return;
		}
		
		// get page node
		Element page = getPageByAttr(PAGE_ELEM_NAME, PAGE_ATTR_SRC, path.toString());
		if (page == null) {
			page = addPageByAttr(PAGE_ELEM_NAME, PAGE_ATTR_SRC, path.toString());
			if (page == null) {
				return;
			}
		}
		// set size attribute
		IFile file = (IFile) res;
		IStructuredDocument flatModel;
		try {
			IModelManager mm = SiteModelUtil.getModelManager();
			flatModel = mm.createStructuredDocumentFor(file);
		}
		catch (Exception e) {
			// If the structured document cannot be built, the page element is left with its new
			// src but its old or missing attributes.
			return;
		}
		String str = estimatePageSize(file, flatModel);
		if (str != null)
			page.setAttribute(PAGE_ATTR_SIZE, str);
		else
			page.removeAttribute(PAGE_ATTR_SIZE);

		// get page info
		ArrayList title = new ArrayList();			// user may use several markers for the page title, if so, use the first one
		ArrayList linkedCSS = new ArrayList();
		ArrayList keywords = new ArrayList();		// user may use several markers for the page keyword, if so, use the first one
		ArrayList description = new ArrayList();	// user may use several markers for the page description, if so, use the first one
		ArrayList author = new ArrayList();			// user may use several markers for the page author, if so, use the first one
		ArrayList abst = new ArrayList();			// user may use several markers for the abstract, if so, use the first one
		ArrayList appliedTemplate = new ArrayList();

		// title
		SitePageInfoUtil.getPageInfo(flatModel, file, title, linkedCSS, keywords, description, author, abst);
		String pageTemplate = BuildUtil.getPageTemplate(file);
		// One template is always added, even a null one, so the else branch in
		// updateTemplateToWebsiteconfig is never reached from here.
		appliedTemplate.add(pageTemplate);
		str = null;
		if (title.size() > 0)
			str = (String)title.get(0);
		if (str != null)
			page.setAttribute(PAGE_ATTR_TITLE, str);
		else
			page.removeAttribute(PAGE_ATTR_TITLE);
		
		// lastmodified
		str = SitePageInfoUtil.getUnformatedDate(path);
		if (str != null)
			page.setAttribute(PAGE_ATTR_LAST_MODIFIED, str);
		else
			page.removeAttribute(PAGE_ATTR_LAST_MODIFIED);
		
		// linked css list
		str = null;
		// Null entries are skipped and the rest are joined with commas, for example ["a.css",
		// null, "b.css"] gives "a.css,b.css".
		if (linkedCSS.size() > 0) { // 1 or more css's
			int n = linkedCSS.size();
			for (int i = 0; i < n; i++) {
				String linkedCss = (String)linkedCSS.get(i);
				if (linkedCss != null) {
					if (str == null)
						str = linkedCss;
					else
						str = str + "," + linkedCss;
				}
			}
		}
		if (str != null)
			page.setAttribute(PAGE_ATTR_LINKED_CSS, str);
		else
			page.removeAttribute(PAGE_ATTR_LINKED_CSS);

		// template
		updateTemplateToWebsiteconfig(file, appliedTemplate);
		
		// meta page description
		str = null;
		if (description.size() > 0)
			str = (String)description.get(0);
		if (str != null)
			page.setAttribute(PAGE_ATTR_META_DESCRIPTION, str);
		else
			page.removeAttribute(PAGE_ATTR_META_DESCRIPTION);
			
		str = null;
		if (keywords.size() > 0)
			str = (String)keywords.get(0);
		if (str != null)
			page.setAttribute(PAGE_ATTR_META_KEYWORDS, str);
		else
			page.removeAttribute(PAGE_ATTR_META_KEYWORDS);
			
		str = null;
		if (author.size() > 0)
			str = (String)author.get(0);
		if (str != null)
			page.setAttribute(PAGE_ATTR_META_AUTHOR, str);
		else
			page.removeAttribute(PAGE_ATTR_META_AUTHOR);
		
		str = null;
		if (abst.size() > 0)			
			str = (String)abst.get(0);
		if (str != null)
			page.setAttribute(PAGE_ATTR_META_ABSTRACT, str);
		else
			page.removeAttribute(PAGE_ATTR_META_ABSTRACT);
	}
	
	private String estimatePageSize(IFile file, IStructuredDocument flatModel) {
		String ret = null;
		try {
			EstimatePageSize estimate = new EstimatePageSize(file);
			ret = estimate.getPageSize();
		}
		catch (Exception ex) {
			Logger.log(ex);
		}
		return ret;
	}
	
	/**
	 * delete page node from the site page info document
	 * 
	 * @param res
	 */
	public void removePageInfo(IResource res) {
		// get page src attribute
		IPath path = res.getLocation();
		if (path == null) {
			return;
		}
		removePage(path.toString());
	}

	/**
	 * project initialization
	 * delete old project node and generate new project node
	 */
	public void initProject() {
		// delete old project node
		removeProject();
		// generate new project node
		this.root = docUtil.getElementByAttr(PROJECT_ELEM, PROJECT_ATTR_NAME, this.encodedName);
	}

	public void removeProject() {
		// delete old project node
		this.root = docUtil.getElementByAttr(PROJECT_ELEM, PROJECT_ATTR_NAME, this.encodedName);
		if (this.root != null) {
			docUtil.getRootElement().removeChild(this.root);
		}
	}

	private boolean isValidProject(ArrayList projectNames, String proj) {
		// if the proj is contained in projectNames 
		return projectNames.contains(proj);
	}
	
	public void refineProjects(ArrayList projectNames) {
		// delete invalid element
		Node rootElement = docUtil.getRootElement();
		if (rootElement == null) {
			return;
		}
		Node next;
		// next is taken before a possible removal, because a removed node no longer has a sibling
		// to move on to.
		for (Node node = rootElement.getFirstChild(); node != null; node = next) {
			next = node.getNextSibling();
			if (node.getNodeType() != Element.ELEMENT_NODE)
				continue;
			if (((Element) node).getTagName().equals(PROJECT_ELEM)) {
				String value = ((Element) node).getAttribute(PROJECT_ATTR_NAME);
				// Project elements whose name is not in projectNames are removed. Any other child
				// element is kept.
				if (value == null || !isValidProject(projectNames, value)) {
					rootElement.removeChild(node);
				}
			}
		}
	}
	
	boolean setTemplateToWebsiteconfig(IFile pageFile, String s,  SiteModel siteModel){
		// A null template is turned into "", so clearing and an empty template compare the same
		// way.
		final String rtn = (s == null || s.length() == 0) ? "" : s;
		String src = SiteResourceUtil.getProjectRelativePathString(component, pageFile.getLocation());
		final PageModel page = SiteModelUtil2.findPageModelBySRC(siteModel, src);
		if(page != null){
			// If the stored template is null, equals throws NullPointerException.
			if (page.getTemplate().equals(rtn)) return false;	//unchanged
			if (PlatformUI.isWorkbenchRunning()) {
				// The model is changed on the UI thread with syncExec, so that its listeners run
				// there. Headless, it is changed on the calling thread.
				PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
					public void run() {
		
						page.setTemplate(rtn);
					}
				});
			}else{
				page.setTemplate(rtn);
			}
			return true;
		}
		return false;
	}
	
	boolean isSiteEditorPartOpened(IVirtualComponent component){
		IFile siteconfig = WebComponentUtil.getWebSiteConfigFile(component);
		DirtyEditorUtil util = DirtyEditorUtil.Factory.create();
		IAdaptable editor = util.getEditor(siteconfig);
		if (editor != null && editor.getAdapter(SiteModelContainer.class) != null) {
			return true;
		}
		return false;
	}
	
	private void updateTemplateToWebsiteconfig(IFile file, ArrayList appliedTemplate) {
		
		if (appliedTemplate.size() > 0){
			Iterator iter = appliedTemplate.iterator();
			while(iter.hasNext()){
				String e = (String)iter.next();
				getSiteModelSession().setTemplateToWebsiteconfig(file, e);
			}
		}
		else{
			getSiteModelSession().setTemplateToWebsiteconfig(file, null);
		}	
	}
	
	private SiteModelSession getSiteModelSession(){
		if(siteModelSession == null)
			siteModelSession = new SiteModelSession();
		return siteModelSession;
	}
	
	private void releaseSiteModelSession(){
		if(siteModelSession != null){
			siteModelSession.release();
			siteModelSession=null;
		}
	}
	
	/**
	 * Opens the site model for editing at most once per SitePageInfo, collects changes, and saves
	 * and releases it in release().
	 */
	private class SiteModelSession{
		private SiteModel siteModel;
		private SiteModelContainer smc;
		private boolean modified;
		private boolean initialized;
		private boolean readyToWrite;
		
		private void init(){
			if (initialized) return;		//initialize only once per session 
			initialized = true;
			// When the site editor is open, readyToWrite stays false, so template changes from
			// this session are skipped.
			if (isSiteEditorPartOpened(component)) return; //SiteEditor handles everything
			smc = SiteCorePlugin.getDefault().getSiteModelManager().getModelContainerForEdit(component);
			if(smc != null && smc.getSiteModel() != null){
				siteModel = smc.getSiteModel();
				readyToWrite = true;
			}
			if(!readyToWrite) {
				// This release is safe to call early: smc is null or modified is false, so nothing
				// is saved.
				release();
				return;
			}
		}
		
		public void setTemplateToWebsiteconfig(IFile file, String s){
			if(!initialized) init();
			if(readyToWrite)
				modified |= SitePageInfo.this.setTemplateToWebsiteconfig(file, s, siteModel);
		}
		
		public void release(){
			if (smc != null){
				// A shared container is left for its other holders to save, so only an unshared
				// one is saved here.
				if(modified && !smc.isSharedForEdit()){
					//if the updated siteModel is NOT shared, SiteModelContainer.save(pm) is required
					smc.save(null);
				}
				smc.release();
			}
		}
		
	}
	
}
