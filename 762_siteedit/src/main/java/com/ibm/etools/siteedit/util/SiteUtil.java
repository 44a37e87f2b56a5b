package com.ibm.etools.siteedit.util;

import com.ibm.etools.siteedit.attrview.util.PageComponents;
import com.ibm.etools.siteedit.internal.builder.common.TagNode;
import com.ibm.etools.siteedit.internal.builder.common.TagNodeFactory;
import com.ibm.etools.siteedit.internal.builder.common.TagParser;
import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteModelUtil;
import com.ibm.etools.siteedit.internal.core.util.SitePageInfoUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.editor.ISiteDesigner;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteComponentVisitor;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteModelContainer;
import com.ibm.etools.siteedit.site.model.SiteModelManager;
import com.ibm.etools.siteedit.site.model.SiteModelProperty;
import com.ibm.etools.siteedit.site.model.WebprojectModel;
import com.ibm.etools.siteedit.site.util.OpenEditor;
import com.ibm.etools.siteedit.wizards.model.SiteComponentProxy;
import com.ibm.etools.webtools.internal.WebFileExtensions;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class SiteUtil extends SitePageInfoUtil{

	static IFile iFile = null;

	/**
	 * This method returns the Title of the HTML file
	 * 
	 * @param model
	 * @return
	 */
	static public String getHtmlTitle(IDOMModel model) {
		String strTitle = "";
		if (model != null) {
			Document doc = model.getDocument();
			if (doc != null) {
				NodeList titletags = doc.getElementsByTagName("title");
				if (titletags != null) {
					if (titletags.getLength() > 0) {
						// Only the first title element and its first text child are read; an empty
						// title gives the empty string.
						Node titleTag = titletags.item(0);
						NodeList childNodesList = titleTag.getChildNodes();
						if (childNodesList != null) {
							int num = childNodesList.getLength();
							for (int i = 0; i < num; i++) {
								Node childNode = childNodesList.item(i);
								if (childNode.getNodeType() == Node.TEXT_NODE) {
									Text textNode = (Text) childNode;
									strTitle = textNode.getNodeValue();
									break;
								}
							}
						}
					}

				}
			}
		}
		return strTitle;
	}

	static public String getHtmlTitle(IFile file) {
		String strTitle = "";
		IStructuredDocument flatModel;
		try {
			IModelManager mm = SiteModelUtil.getModelManager();
			flatModel = (IStructuredDocument) mm.createStructuredDocumentFor(file);
		} catch (Exception e) {
			return strTitle;
		}

		strTitle = getHtmlTitle(flatModel);

		return strTitle;
	}

	static public String getHtmlTitle(IStructuredDocument flatModel) {
		String strTitle = "";
		if (flatModel == null) {
			return strTitle;
		}

		IStructuredDocumentRegion[] nodeArray =
			flatModel.getStructuredDocumentRegions();
		int nNode = nodeArray.length;
		for (int i = 0; i < nNode; i++) {
			IStructuredDocumentRegion node = nodeArray[i];
			// The title text is taken from the region right after the title start tag, and only
			// when its first sub-region is plain XML content; otherwise the result stays empty.
			if (node.getType() == "XML_TAG_NAME"
				&& isSpecifiedNode(node, "title")) {
				IStructuredDocumentRegion titleNode = nodeArray[i + 1];
				Iterator it = titleNode.getRegions().iterator();
				if (it.hasNext()) {
					ITextRegion r = (ITextRegion) it.next();
					String type = r.getType();
					if ("XML_CONTENT" == type) {
						strTitle = titleNode.getText(r);
					}
				}
				// Stops at the first title tag, even when no text was found in it.
				break;
			}
		}
		return strTitle;
	}

	/**
	 * This method returns the linked CSS Files of the HTML file
	 * 
	 * @param htmlFile
	 * @return ArrayList
	 */
	public static ArrayList getLinkedCSS(IFile htmlFile) {
		IStructuredModel model = null;
		try {
			IModelManager mm = SiteModelUtil.getModelManager();
			model = mm.getModelForRead(htmlFile);
			// The model is released in the finally block on both success and failure, so each
			// getModelForRead is matched by one release.
			return getLinkedCSS(model.getStructuredDocument(),htmlFile);
		} catch (Exception e) {
			Logger.log(e);
		} finally {
			if (model != null)
				model.releaseFromRead();
		}
		// Reached only after an exception was logged; callers get an empty list rather than null.
		return new ArrayList(0);
	}
	
	/**
	 * This method returns the linked CSS Files of the HTML file
	 * @param model - Model for the HTML file opened in the Web Editor
	 * @return ArrayList
	 */
	static public ArrayList getLinkedCSS(IDOMModel model) {
		ArrayList rtn = new ArrayList(0);

		if (model != null) {
			// The read-only adapter is added before the document is read so the model is treated
			// as read-only while the links are collected.
			SiteModelUtil.addReadOnlyAdapter(model);
			Document doc = model.getDocument();

			if (doc != null) {
				// Only link tags that are direct children of the editable head are considered, so
				// links elsewhere in the page are left out.
				ArrayList linklist = getEditableLinkTags(doc);
				if (linklist != null) {
					if (linklist.size() > 0) {
						for (int i = 0; i < linklist.size(); i++) {
							Node linkTag = (Node) linklist.get(i);
							if (linkTag != null) {
								NamedNodeMap nnm = linkTag.getAttributes();
								int count = nnm.getLength();
								for (int ii = 0; ii < count; ii++) {
									Attr attr = (Attr) nnm.item(ii);
									if ((attr.getName().equalsIgnoreCase("rel"))
										&& (attr.getValue().equalsIgnoreCase("stylesheet"))) {
										Node node = (Node) nnm.getNamedItem("HREF");
										if (node != null) {
											rtn.add(node.getNodeValue());
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return rtn;
	}
	
	/**
	 * This method returns the linked CSS Files of the HTML file 
	 * from StructuredDocument.
	 * 
	 * @param flatModel
	 * @return
	 */
	static public ArrayList getLinkedCSS(IStructuredDocument flatModel,IFile file) {

		ArrayList rtn = new ArrayList(0);

		if (flatModel == null) {
			return rtn;
		}
		
		TagNodeFactory factory = TagNodeFactory.getDefFactory(file);

		IStructuredDocumentRegion[] nodeArray =
			flatModel.getStructuredDocumentRegions();
		int nNode = nodeArray.length;
		
		String STYLESHEET="stylesheet";
		
		boolean inComment = false;
		for (int i = 0; i < nNode; i++) {
			IStructuredDocumentRegion node = nodeArray[i];

			// If current document has TPL, this processing separates TPL Sections and TPL Put.
			// TPL Sections may contain links to custom css files which should not be added 
			// when the current document does not have TPL Sections of its own.
			// TPL Puts is to be visited when the current document has TPL Sections.
			if(node.getType() == "XML_COMMENT_TEXT"
				 || node.getType() == "JSP_COMMENT_TEXT"){
					TagNode tplstartTag = TagParser.parseXMLJSPComment(node,"tpl:insert",factory);
					if(tplstartTag != null){
						// If one comment region is both a start and an end, the end check runs
						// second and wins, leaving inComment false.
						if(tplstartTag.isStart()) inComment = true;
						if(tplstartTag.isEnd()) inComment = false;	
					}
					TagNode tplTag = TagParser.parseXMLJSPComment(node,"tpl:put",factory);
					if(tplTag != null){
						// A put start re-enables collection even inside an insert section; its end
						// disables it again because the enclosing insert section is still open.
						if(tplTag.isStart()) inComment = false;
						if(tplTag.isEnd()) inComment = true;	
					}	
				}

			// While inComment is true, every region is skipped, including LINK tags, so
			// stylesheets inside an inserted template section are not reported.
			if(inComment) continue;//go ahead
				
			if (node.getType()
				== "XML_TAG_NAME"){
				// parseNormal matches the LINK tag by name through the file's tag factory; a null
				// result means this region is some other tag.
				TagNode linkTag = TagParser.parseNormal(node,"LINK",true,factory);
				if(linkTag != null){
					String value = linkTag.getAttr("rel");
					value=value.toLowerCase(Locale.US);
					if (value != null && value.length() != 0) {
						value = StringUtils.stripQuotes(value);
					}
					// The comparison ignores case, and quotes are removed first so that
					// rel="stylesheet" matches as well as a bare value.
					if (STYLESHEET.equalsIgnoreCase(value)) {
						String attr = linkTag.getAttr("href");
						// Only the quotes are removed; the href is otherwise returned exactly as
						// written, relative paths included.
						attr = StringUtils.stripQuotes(attr);
						rtn.add(attr);
					}
				}

			}
		}
		return rtn;
	}
	
	/**
	 * This method return link tags in editable head region.
	 * @param doc
	 * @return
	 */
	private static ArrayList getEditableLinkTags(Document doc) 
	{
			ArrayList rtn = new ArrayList(0);
			Node head = HtmlEditUtil.getEditableHead(doc);
			if (head == null) {
				return rtn;
			}
			else {
				NodeList childnodes =head.getChildNodes();
				NodeList linkTags =doc.getElementsByTagName("link");
				
				int child_length = childnodes.getLength();
				for(int i=0;i< child_length;i++){
					Node child = childnodes.item(i);
					// A node is kept only if it is also one of the document's link elements; this
					// filters the head's children down to its link tags, in head order.
					for(int j=0;j<linkTags.getLength();j++){
						Node link = linkTags.item(j);
						if(child.equals(link)){
							rtn.add(link);
						}
					}
				}
				
			}
			return rtn;
	}
	
	/**
	 * This method returns the contents of the meta tags with the given name
	 * in the HTML file.
	 * 
	 * @param project
	 * @param htmlFile
	 * @param name
	 * @return ArrayList
	 */
	static public ArrayList getMetaInfo(
		IProject project,
		IFile htmlFile,
		String name) {
		ArrayList strDesc = new ArrayList(0);

		if (project == null) {
			return strDesc;
		}
		SiteModelUtil smu = new SiteModelUtil();
		IDOMModel model = smu.getModelForRead(htmlFile, false);
		if (model == null) {
			return strDesc;
		}

		strDesc = getMetaInfo(model, name);

		// The model is released after the meta values are copied into the list.
		model.releaseFromRead();

		return strDesc;
	}

	/**
	 * This method returns the meta characteristic name undecodeed as was
	 * defined in the html meta tag
	 * 
	 * @param DOMModel
	 * @param name
	 * @return
	 */
	static public ArrayList getMetaInfo(IDOMModel model, String name) {
		// Unlike the structured-document variant, this collects the content of every matching meta
		// tag, so duplicates give several entries in document order.
		ArrayList rtn = new ArrayList(0);

		if (model != null) {
			Document doc = model.getDocument();
			if (doc != null) {
				NodeList metatags = doc.getElementsByTagName("meta");
				Node metaTag = null;
				if (metatags != null) {
					if (metatags.getLength() > 0) {
						for (int i = 0; i < metatags.getLength(); i++) {
							metaTag = metatags.item(i);
							if (metaTag != null) {
								NamedNodeMap nnm = metaTag.getAttributes();
								int count = nnm.getLength();
								Attr attr = null;
								for (int ii = 0; ii < count; ii++) {
									attr = (Attr) nnm.item(ii);
									if (attr.getName().equalsIgnoreCase("name")) {
										if (attr.getValue().equalsIgnoreCase(name)) {
											Node node =
												(Node) nnm.getNamedItem("CONTENT");
											if (node != null)
												rtn.add(node.getNodeValue());
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return rtn;
	}

	/**
	 * This method returns the meta characteristic from structured document
	 * @param flatModel
	 * @param name
	 * @return
	 */
	static public String getMetaInfo(IStructuredDocument flatModel,String name, IFile file) {
		String strMeta = "";

		if (flatModel == null) {
			return strMeta;
		}
		TagNodeFactory factory = TagNodeFactory.getDefFactory(file);

		IStructuredDocumentRegion[] nodeArray =
			flatModel.getStructuredDocumentRegions();
		int nNode = nodeArray.length;
		for (int i = 0; i < nNode; i++) {
			IStructuredDocumentRegion node = nodeArray[i];
			if (node.getType()
				== "XML_TAG_NAME") {
				//possible META tag				
				TagNode metaTag = TagParser.parseNormal(node,"META",true,factory);
				if(metaTag != null){
					String value = metaTag.getAttr("name");
					value = value.toLowerCase(Locale.US);
					if (value.length()>0){
						value = StringUtils.stripQuotes(value);
					}
					if (value.equalsIgnoreCase(name)){
						String attr = metaTag.getAttr("content");
						attr = StringUtils.stripQuotes(attr);
						return attr;
					}
										
				}

			}
		}
		// Returns the empty string when no META tag carries the given name.
		return strMeta;
	}
	
	/**
	 * This method checks whether the file is a member of the site
	 * (File should be an HTML type file)
	 * @param component - Site resource Virtual component
	 * @param targetfile - File that has to be checked
	 * @return boolean - If the file is present in the Site Map
	 */
	static public boolean isInSiteStructure(IVirtualComponent component, IFile targetfile) {
		SiteModel site = SiteUtil.getSiteModel(component);
		if (site == null) 
			return false;
		String src = targetfile.getProjectRelativePath().toString();
		String headChar = "/";
		if (!src.startsWith(headChar))
			src = headChar.concat(src);
		return isMappedPage(src, site.getChildren());
	}
	
	static public boolean isMappedPage(IVirtualComponent component, IResource resource) {
		if (!WebComponentUtil.hasWebSiteFeature(component)) {
			return false;
		}
		if (component == null || resource == null) {
			return false;
		}

		// The container is released in finally on every path after it is obtained.
		SiteModelContainer smc = SiteModelManager.getDefault().getModelContainerForRead(component);
		if (smc == null)
			return false;
		try {
			return isMappedPage(component, resource, smc.getSiteModel());
		} finally {
			smc.release();
		}
	}

	static public boolean isMappedPage(IVirtualComponent component, IResource resource, SiteComponent topPage) {
		if (!WebComponentUtil.hasWebSiteFeature(component)) {
			return false;
		}

		if (component == null || resource == null || topPage == null)
			return false;
		
		String src = getProjectRelativePathString(component, resource);
		if (findPage(topPage, src) != null)
			return true;
		return false;
	}
	
	static public boolean isMappedPage(PageModel model, SiteComponent topPage) {
		String src = model.getSRC();
		return isMappedPage(src, topPage);
	}

	static public boolean isMappedPage(String src, SiteComponent[] topPages) {
		int topNum = topPages.length;
		for (int i = 0; i < topNum; i++)
			if (isMappedPage(src, topPages[i]))
				return true;
		return false;
	}

	static public boolean isMappedPage(String src, SiteComponent topPage) {
		//Return page model if map has page src defined
		if (findPage(topPage, src) != null)
			return true;
		return false;
	}

	static public boolean isMappedProject(IVirtualComponent component, IVirtualComponent targetComponent) {
		if (!WebComponentUtil.hasWebSiteFeature(component)) {
			return false;
		}
		if (targetComponent == null) {
			return false;
		}
		SiteModelContainer smc = SiteModelManager.getDefault().getModelContainerForRead(component);
		if (smc == null) {
			return false;
		}
		// Returns without calling release when the container has no site model.
		if (smc.getSiteModel() == null)
			return false;
		
		try {
			return findProject(smc.getSiteModel(), targetComponent) != null;
		} finally {
			smc.release();
		}
	}

	static public String getTitle(IVirtualComponent component, IFile file) {
		if (!WebComponentUtil.hasWebSiteFeature(component)) {
			return null;
		}

		if (component == null || file == null) {	
			return null;
		}

		SiteModelContainer smc = SiteModelManager.getDefault().getModelContainerForRead(component);
		if (smc == null) {
			return null;
		}
		try {
			String src = SiteResourceUtil.getProjectRelativePathString(component, file);
			SiteComponent page = findPage(smc.getSiteModel(), src);
			if (page == null)
				return null;
			return page.getStringProperty(SiteModelProperty.TITLE);
		} finally {
			smc.release();
		}
	}
	
	private static SiteComponent findPage(SiteComponent compModel, final String url) {
		if (url == null)
			return null;
		// A one-element array lets the anonymous visitor store its result, because locals it
		// captures must be final.
		final SiteComponent[] result = new SiteComponent[1];
		compModel.accept(new SiteComponentVisitor() {
			public boolean visit(SiteComponent component) {
				// Once a page is found, every later visit returns false so no further subtree is
				// walked.
				if (result[0] != null)
					return false;
				if (component.getType() == SiteComponentType.PAGE) {
					// Page sources are compared exactly and with case, so the url must use the
					// same form the site model stores.
					if (url.equals(((PageModel)component).getSRC())) {
						result[0] = component;
						return false;
					}
				}
				return true;
			}
		});
		return result[0];
	}
	
	private static SiteComponent findProject(SiteComponent compModel, final IVirtualComponent component) {
		final WebprojectModel[] result = new WebprojectModel[1];
		compModel.accept(new SiteComponentVisitor() {
			public boolean visit(SiteComponent siteComponent) {
				if( siteComponent.getType() == SiteComponentType.WEBPROJECT){
					IVirtualComponent c =SiteModelResUtil.getTargetComponent(siteComponent);
					// Returns the first web project node whose target component equals the given
					// component, or null when none does.
					if(component.equals(c)) {
						result[0] = (WebprojectModel) siteComponent;
						return false;
					}
				}
				return true;
			}
		});
		return result[0];
	}
	
	/*
	 * Returns the outgoing links of the given page.
	 * inputs: project, parentPage: path of file, example: New_Page1.htm
	 */
	public static List crawlLink(IProject project,IPath parentPage){
		// parentPage is taken relative to the project, for example "New_Page1.htm".
		IFile file = project.getFile(parentPage);
		LinkCrawlUtil crawler = new LinkCrawlUtil();
		List results= crawler.getOutLinks(file);
		return results;
	}
	
	/**
	 * This method check a file has a valid extension as a site relative page.
	 * 
	 * @param extension
	 * @return
	 */
	static public boolean checkSiteRelativeExtension(String extension){
		if(extension == null) return false;
		
		// HTML extensions are accepted as they are; JSP extensions only when they are not fragment
		// types; all others are rejected.
		if(WebFileExtensions.isHTMLType(extension)){
			// For .htm or .html
			return true;
		} else if(WebFileExtensions.isJSPType(extension)){
			// For .jsp .jsf etc
			if(WebFileExtensions.isJSPFragmentType(extension)){
				// For .jspf or .jsfx
				return false;
			} else {
				// Other JSP file
				return true;
			}
		}
		// Except for Html or JSps
		return false;
	}
	
	/**
	 * This method returns valid extensions as a site relative pages.
	 * 
	 * @return String[] extensions
	 */
	static public String[] getSiteRelativeExtensions(){
		String[] htmlType = WebFileExtensions.htmlTypesExtension;
		String[] jspType  = WebFileExtensions.jspTypesExtension;
		// Sized for every extension; fragment types are dropped below, so the array is then
		// trimmed to the filled length.
		String[] ret = new String[htmlType.length + jspType.length];
		int index = 0;
		System.arraycopy(htmlType, 0, ret, 0, htmlType.length);
		index = htmlType.length;
		for(int i = 0 ; i < jspType.length ; i++){
			if(!WebFileExtensions.isJSPFragmentType(jspType[i])) {
				ret[index++] = jspType[i];
			}
		}
		// For example, 2 HTML types and 4 JSP types of which 2 are fragments give index 4 and a
		// 4-element result.
		String[] result = new String[index];
		System.arraycopy(ret, 0, result, 0, result.length);
		return result;
	}
	
	static public boolean isWML(String src){
		if(src == null || src.length() <= 0) return false;
		
		String extension = PageComponents.getExtension(src);
		return "wml".equalsIgnoreCase(extension);
	}
	
	/**
	 * This method returns boolean indicates file of specified path
	 * is a JSP Fragment.
	 * 
	 * @param src
	 * @return boolean
	 */
	static public boolean isJSPFragment(String src) {
		if(src == null || src.length() <= 0) return false;
		
		String extension = getFileExtension(src);
		// True only for extensions that are both JSP types and fragment types.
		if(WebFileExtensions.isJSPType(extension)
		 && WebFileExtensions.isJSPFragmentType(extension)){
			return true;
		}
		return false;		
	}
	
	/**
	 * This method return the IFile object of <code>proxy</code>.
	 * It acceps other like non-page component as proxy.
	 * For non-page component, IFile Object is given as the part of
	 * <code>proxy</code> and this method just returns it.
	 * For page component, IFile Object is sought for from component and 
	 * <code>proxy</code>, and returned.
	 * 
	 * @param component
	 * @param proxy
	 * @return IFile
	 */ 
	static public IFile getSiteComponentFile(IVirtualComponent component, SiteComponentProxy proxy) {
		if(component == null || proxy == null) return null;
		// A visitor proxy already carries its resource; otherwise the file is resolved from the
		// page's src, and only for realized pages.
		if(!proxy.isVisitor()){
			SiteComponent siteComponent = proxy.getSiteComponent();
			if( ! ( siteComponent instanceof PageModel)) return null;
			PageModel pageModel = (PageModel)siteComponent;
			if( ! pageModel.getRealized()) return null;
			String src = pageModel.getSRC();
			IFile file = fileForProjectRelative(component, src);
			return file;
		} else {
			IResource resource = proxy.getVisitor();
			if( ! (resource instanceof IFile)) return null;
			IFile file = (IFile)resource;
			return file;
		}
		
	}
	
	/*
	 * This method returns formated last modified date
	 * from given fullpath
	 * @param fullpath
	 * @return rtn formated last modified datea
	 * 
	 */
	public static String getFormatedDate(IPath fullpath) {
		String rtn = "";
		long modified = fullpath.toFile().lastModified();
		// The default pattern and locale are used, so the output format follows the current
		// locale.
		DateFormat format = new SimpleDateFormat();
		// File.lastModified returns 0 when the file does not exist or cannot be read, so such a
		// path gives the empty string rather than the 1970 epoch.
		if (modified != 0) {
			rtn = format.format(new Date(modified));
		}
		return rtn;
	}
	
	/**
	 * <code>isFrameset()</code> checkes whether the specified file is 
	 * a frameset page or not.
	 *
	 * @param file
	 * @return boolean
	 */
	public static boolean isFrameset(IFile file){
		if(file == null) return false;
		if(!file.exists()) return false;
		
		IDOMModel model = null;
		// file should be a valid HTML file.
		SiteModelUtil smu = new SiteModelUtil();
		try{
			model = smu.getModelForRead(file,false,true);
			return isFrameset(model);
		} finally {
			// The reference count is checked so that release is called only while the model still
			// holds a read reference.
			if(model != null && model.getReferenceCountForRead() > 0){
				model.releaseFromRead();
				model = null;
			} 
		}
		
		
	}
	
	/**
	 * <code>isFrameset()</code> checkes whether the specified model is 
	 * is a frameset page or not.
	 *
	 * @param IDOMModel
	 * @return boolean
	 */
	public static boolean isFrameset(IDOMModel model){
		if(model == null) return false;
		Document doc = model.getDocument();
		if(doc == null) return false;
		
		Node rootNode = doc.getDocumentElement();
		if(rootNode == null) return false;
		
		// The whole tree under the root element is searched level by level, so a frameset anywhere
		// in the document counts.
		Node frameNode = findNode(rootNode,"frameset",true);
		if(frameNode != null){
			return true;
		}
		return false;
	}
	
	/**
	 * <code>findNode()</code> searches a Node which has the specified NodeName
	 * (case-insensitive) among the children of <code>rootNode</code>.
	 * If <code>doSearchAll</code> is true, deeper descendants are searched
	 * level by level as well.
	 *
	 * @param rootNode
	 * @param nodeName
	 * @param doSearchAll
	 * @return
	 */
	public static Node findNode(Node rootNode, String nodeName, boolean doSearchAll){
		// Matches node names without regard to case, so "FRAMESET" and "frameset" both match.
		if(rootNode == null || nodeName == null) return null;
		NodeList children = rootNode.getChildNodes();
		List childrenList = new ArrayList();
		Node child = null;
		String name = null;
		if(children == null) return null;
		for(int i = 0 ; i < children.getLength() ; i++){
			child = children.item(i);
			if(child != null){
				if(child.getNodeName() != null){			
					name = child.getNodeName();			
					if(name.equalsIgnoreCase(nodeName)){
						return child;
					}
				}
				// Children that did not match are kept for the next level when doSearchAll is
				// true.
				childrenList.add(child);
			}			
		}
		if(doSearchAll){
			return findNode(childrenList,nodeName);
		}
		return null;
	}

	/**
	 * Breadth-first search: each call scans one whole level of children, then recurses on the next
	 * level, ending with null when a level is empty.
	 */
	private static Node findNode(List rootNodes, String nodeName) {
		if(rootNodes == null || nodeName == null) return null;
		if(rootNodes.size() <= 0) return null;
		List childrenList = new ArrayList();
		Iterator it = rootNodes.iterator();
		Node rootNode = null;
		NodeList children = null;
		for(;it.hasNext();){
			rootNode = (Node)it.next();
			children = rootNode.getChildNodes();
			if(children == null) continue;
			Node child = null;
			String name = null;
			for(int i = 0 ; i < children.getLength() ; i++){
				child = children.item(i);
				if(child != null){
					if(child.getNodeName() != null){			
						name = child.getNodeName();
						if(name.equalsIgnoreCase(nodeName)){
							return child;
						}
					}
					childrenList.add(child);
				}			
			}
		}
		return findNode(childrenList,nodeName);
	}
	public static void openWebSiteDesigner(IVirtualComponent component) {
		//call this to get the createion of the sitemap
		WebComponentUtil.ensureWebSiteFeature(component,null);

		IFile webConfigFile =null;
		webConfigFile = WebComponentUtil.getActiveWebSiteConfigFile(component);
		if((webConfigFile!=null) && webConfigFile.exists() ) {
			
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			OpenEditor oe = new OpenEditor(page);
			IEditorPart editorPart =oe.launchSiteDesigner(webConfigFile);		
			// A file set by setIFile is passed to the designer once and then cleared, so it is
			// sent only on the next open.
			if(iFile != null){
				if(editorPart instanceof ISiteDesigner){
					((ISiteDesigner)editorPart).handleSendToAction(new IFile[]{iFile});
				}
				iFile = null;
			}
		}

	}
	
	/**
	 * <code>setIFile()</code> sets file for "Send To" action.
	 * These files are identified later on in the method openWebSiteDesigner ()
	 * @param file
	 */
	public static void setIFile(IFile file) {
		// Stored in a static field shared by all callers until openWebSiteDesigner uses and clears
		// it.
		iFile =file;
	}
	
	
	/**
	 * <code>canAddToNavigation()</code> checkes whether the specified resource
	 * can be added to Site Map or Not
	 *
	 * @param res
	 * @return boolean
	 */
	public static boolean canAddToNavigation(IResource res) {
		if(res == null) {
			return false;
		}
		if (res.getType() == IResource.FILE) {
			IFile file = (IFile) res;
			if(!checkSiteRelativeExtension(file.getFullPath().getFileExtension())){
				return false;
			}
			// A file that does not exist yet can still be added; the template and fragment checks
			// need its contents, so they apply only to existing files.
			if(!file.exists()){
				return true;
			}
			// Templates, fragments and navigation specification files are never added to the site
			// map.
			if(SiteTemplateUtil.isTemplate(file) || SiteTemplateUtil.isFragment(file) || NavigationTagUtil.getInstance().isSpecFile(file)){
				return false;
			}
			return true;
		}
		// Folders, projects and other non-file resources are never added.
		return false;
	}
}
