package com.ibm.etools.webpage.template.tiles.commands;

import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.DirectivePageFactory;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.commands.utils.IInvisibleNodeDeletionCustomizor;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.commands.CommandRunner;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.util.TemplateEncodingUtil;
import com.ibm.etools.webpage.template.tiles.ITilesConfigContentAreaConstants;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.util.NodeFinder;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Replaces the page content with a Tiles insert-definition element, plus one put element per
 * mapped content area.
 */
public class TilesApplyTemplateCommand extends EditRangeCommand implements ITilesConfigContentAreaConstants, IInvisibleNodeDeletionCustomizor {
	public static final QualifiedName LANGUAGE_ATTRIBUTE = new QualifiedName("org.eclipse.wst.sse.core", "languageAttribute");
	public static final QualifiedName CONTENT_TYPE_ATTRIBUTE = new QualifiedName("org.eclipse.wst.sse.core", "contentTypeAttribute");
	private static final String XMLNS = "xmlns:";
	
	private String definitionName;
	private Map putMap;
	
	/**
	 * Shares the name style of a constant, yet is a package-private instance field and can be
	 * reassigned.
	 */
	String TILES_FACET_NAME = "web.struts";
	
	//	Content description of template page. It can be null.
	private IContentDescription templateContentDescription = null;
	
	public static IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();

	public static ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		
	public TilesApplyTemplateCommand(	String definitionName) {
		super(ResourceHandler._UI_Tiles_Apply_Template_Command_0);
		this.definitionName = definitionName;
	}
	
	public String getDefinitionName() {
		return definitionName;
	}
		
	public Map getPutMap() {
		return putMap;
	}

	public void setPutMap(Map putMap) {
		this.putMap = putMap;
	}
	
	public IContentDescription getTemplateContentDescription() {
		return templateContentDescription;
	}

	public void setTemplateContentDescription(IContentDescription templateContentDescription) {
		this.templateContentDescription = templateContentDescription;
	}

	/*******
	 * 
	 * clean up the document
	 *     <UL>
	 *       <LI>if  XML syntax, use the document element as root node </LI> 
	 *       <LI>remove all child nodes of the root node </LI>
	 *       <li>re-append the page directives having a contentType or pageEncoding,
	 *           or create a new page directive if there are none </li>
	 *     </UL> 
	 */
	private void keepPageEncodingDirectiveOnly(IDOMDocument doc, boolean isXMLStyleJsp) {
		Node rootNode = doc;
		if (isXMLStyleJsp) {
			rootNode = doc.getDocumentElement();
		}

		// The live list is taken before removal; the removed directives are still listed below, so
		// they can be reattached.
		NodeList list = doc.getElementsByTagName("jsp:directive.page");

		// The next sibling is fetched before removing the current node, because removal clears the
		// sibling link.
		for (Node child = rootNode.getFirstChild(), toBeRemoved = null; 
			(child != null);
		) {
			toBeRemoved = child;
			child = toBeRemoved.getNextSibling();			
			toBeRemoved.getParentNode().removeChild(toBeRemoved);
		}

		int pageDirs = list.getLength();
		if (0 != pageDirs) {
			for (int i = 0; i < pageDirs; i++) {
				Element ele = (Element) list.item(i);
				// Directives with neither contentType nor pageEncoding are dropped for good.
				if (ele.getAttributeNode("contentType") != null || ele.getAttributeNode("pageEncoding") != null) {
					rootNode.appendChild(ele); //add this to new location
				}
			}
			
			// When every directive found lacked both attributes, the page is left with no page
			// directive.
			return;
		}

		//no page directive found, create a new one
		createPageDirective(getDomain());
	}

	/*
	 * @param isXMLStyleJsp
	 *            true for a JSP document in XML syntax, false for HTML syntax
	 * @return the insertion point (parent Node), root node is for XML, for HTML
	 *         it's document itself
	 */
	protected Node cleanDocAndSetupTaglib(IDOMDocument doc, boolean isXMLStyleJsp) {
		// The owning project decides which taglib URI and prefix are inserted.
		IProject project = WebComponent.getProjectForLocation(new Path(ModelManagerUtil.getBaseLocation(doc.getModel())));
		//pre-cleanup the tags
		keepPageEncodingDirectiveOnly(doc, isXMLStyleJsp);

		// HTML syntax declares the tag library with a taglib directive; XML syntax declares it as
		// an xmlns attribute on the root element.
		if (!isXMLStyleJsp) {
			// create the taglib directive

			Element ele = doc.createElement("jsp:directive.taglib");
			// for HTML, we have to do this
			((IDOMElement) ele).setJSPTag(true);

			// insert Taglib URI and prefix
			String[] taglib = tilesUtil.getTilesTaglibURIAndPrefixToInsert(getDomain(), project, doc.getModel());

			// taglib[0] is the URI and taglib[1] the prefix.
			ele.setAttribute("uri", taglib[0]);
			ele.setAttribute("prefix", taglib[1]);
			doc.appendChild(ele);

			return doc;
		}

		// for  XML syntax, set up the tag lib
		Element ele = doc.getDocumentElement();
		// For XML syntax, only the URI is bound, to the default prefix; the returned prefix is not
		// used.
		String attrName = XMLNS + tilesConstants.TILES_DEFAULT_PREFIX();
		String[] taglib = tilesUtil.getTilesTaglibURIAndPrefixToInsert(getDomain(), project, doc.getModel());

		NodeDataAccessor.setAttribute(ele, attrName, taglib[0]);

		return ele;
	}

	/*
	 * This method is for the new created jsp page,
	 * create new JSP page directive in the Body
	 * 
	 * new file may has following line
	 * 
	 * <%@ page contentType="text/html; charset=ISO-8859-1" language="java" import="java.util.*" pageEncoding="ISO-8859-1"%>
	 * 
	 *                               JSP page direcive     	     pageEncoding="ISO-8859-1"
	 *         <jsp:directive.page contentType="text/html; charset=Big5" language="java" pageEncoding="ISO-8859-1"/>
	 * 
	 *  The language and content type are taken from the template's content description, if any.
	 *  
	 * @param editDomain
	 */
	private void createPageDirective(HTMLEditDomain editDomain) {
		DirectivePageFactory factory = new DirectivePageFactory();
		CommandRunner commandRunner = new CommandRunner(editDomain);
		
		// set language  
		
		IContentDescription templateContentDescription = getTemplateContentDescription();
		String language = null;
		if (templateContentDescription != null) {
			language = (String)templateContentDescription.getProperty(LANGUAGE_ATTRIBUTE);
		}
		if (language == null) {
			language = "java";
		}
		factory.pushAttribute("language", language);

		// set contentType = contentType + charset
		 
		String encoding = TemplateEncodingUtil.getIANAEncoding(getTemplateContentDescription());
		String contentType = null;
		if (templateContentDescription != null) {
			contentType = (String)templateContentDescription.getProperty(CONTENT_TYPE_ATTRIBUTE);
		}
		if (contentType == null) {
			contentType = "text/html";
		}
		String contentTypeValue = contentType + "; charset=" + encoding;
		factory.pushAttribute("contentType", contentTypeValue);		

		// set pageEncoding
		factory.pushAttribute("pageEncoding", encoding);
		InsertSolidCommand pdCmd = new InsertSolidCommand(factory);

		Range range = editDomain.getSelectionMediator().getRange();
		//Work properly for the "no doctype declaration" case
		Node baseNode = NodeFinder.findDoctypeNode(editDomain);
		// Placing the directive after the doctype keeps the doctype as the first node.
		if (baseNode != null) {
			range.setStartAfter(baseNode);
			range.setEndAfter(baseNode);
		}
		if (baseNode == null) {
			baseNode = (editDomain.getActiveModel().getDocument().getDocumentElement());
			range.setStartBefore(baseNode);
			range.setEndBefore(baseNode);
		}
		commandRunner.setRange(range);
		commandRunner.executeCommand(pdCmd);

	}

	/**
	 * Order matters: the document is cleared and the taglib set up before the definition element
	 * is appended to the returned insertion parent.
	 */
	protected void doExecute() {
		
		// Step 1. create the INSERT_ROOT_TAG for the doc
		//
		IDOMDocument doc = getModel().getDocument();
		// A null definition name leaves the document untouched.
		if (definitionName == null) {
			return;
		}
		boolean isXMLStyleJsp = doc.isJSPType() && doc.isJSPDocument();
		Node root = cleanDocAndSetupTaglib(doc, isXMLStyleJsp);

		// Tag names and attribute values depend on the Tiles version, so they are resolved once
		// from the model.
		String tilesFacetVersion = tilesUtil.getTilesFacetVersionFromModel(getModel());
		String insertDefinitionTag = tilesUtil.getTilesInsertDefinitionTag(tilesFacetVersion);
		String insertAttribTag = tilesUtil.getInsertDefAttributeName(tilesFacetVersion);
		String insertPutTag = tilesUtil.getTilesInsertPutAttribTag(tilesFacetVersion);

		// create tile definition element
		Element ele = doc.createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + insertDefinitionTag);
		ele.setAttribute(insertAttribTag, definitionName);

		// append it to the doc root
		root.appendChild(ele);

		// Without a put map only the bare insert-definition element is written.
		if (putMap == null) {
			return;
		}
		
		// add the put values if any
		
		Iterator it = putMap.keySet().iterator();
		while (it.hasNext()) {
			String areaName = it.next().toString();
			Object path = putMap.get(areaName);

			// The area type is parsed from the mapped value's string form; a null value fails
			// here.
			int type = TilesConfigContentAreaUtil.getType(path.toString());
			if ((type == 0) || (type == 1) || (type == 6)) {
				// these area types get no put element
				continue;
			}

			Element put = doc.createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + insertPutTag);
			put.setAttribute(tilesConstants.TILES_ATTR_NAME(), areaName);
			if (type == 4) {
				// direct text content
				String direct = TilesConfigContentAreaUtil.getDirectText(path.toString());
				// Text with markup or line breaks goes in as child content; a plain single line
				// fits in the value attribute.
				if ((direct.indexOf('<') >= 0) || (direct.indexOf(0xD) >= 0) || (direct.indexOf(0xA) >= 0)) {
					ImportSource is = new ImportSource(doc, null);
					is.doFixup(false);
					put.appendChild(is.getFragment(direct));
				} else {
					put.setAttribute(tilesConstants.TILES_ATTR_VALUE(), direct);
				}
				// Only Tiles 1.1 gets the direct flag; other versions rely on the string type
				// alone.
				if (tilesFacetVersion.equals(tilesConstants.TILES_11())) {
					put.setAttribute(tilesConstants.TILES_ATTR_DIRECT(), "true");
				}
				put.setAttribute(tilesConstants.TILES_ATTR_TYPE(), tilesConstants.TILES_CONTENT_TYPE_VALUE_STRING());
			} else if (type == 5) {
				// definition reference
				put.setAttribute(tilesConstants.TILES_ATTR_VALUE(), TilesConfigContentAreaUtil.getDefinition(path.toString()));
				put.setAttribute(tilesConstants.TILES_ATTR_TYPE(), tilesConstants.TILES_CONTENT_TYPE_VALUE_DEFINITION());
			} else {
				IPath filePath = TilesConfigContentAreaUtil.getFilePath(path.toString());
				if (filePath != null) {
					put.setAttribute(tilesConstants.TILES_ATTR_VALUE(), filePath.toString());
				}
				// File paths are typed "page" under Tiles 1.1 and "template" otherwise.
				if (tilesFacetVersion.equals(tilesConstants.TILES_11())) {
					put.setAttribute(tilesConstants.TILES_ATTR_TYPE(), tilesConstants.TILES_CONTENT_TYPE_VALUE_PAGE());
				} else {
					put.setAttribute(tilesConstants.TILES_ATTR_TYPE(), tilesConstants.TILES_CONTENT_TYPE_VALUE_TEMPLATE());
				}
			}

			ele.appendChild(put);
		}
	}

	/**
	 * Allowed only on the Tiles edit target, and only when the page has no taglibs, no Tiles usage
	 * yet, or is a Tiles template.
	 */
	protected boolean canDoExecute() {
		// if the target isn't the tiles target then disable command
		if (!TilesEditTargetUtil.getTargetModel(getDomain()).equals(getModel())) {
			return false;
		}

		// taglib; 
		Object[] taglibs = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(getModel());

		if (taglibs == null || taglibs.length == 0) {
			// static page - new tags and directive
			return true;
		}

		// When no tiles utility is registered, pages that already have taglibs are refused.
		if (tilesUtil != null) {
			String tilesType = tilesUtil.getTilesType(getModel());

			if (tilesUtil.TILES_TYPE_NONE().equals(tilesType) || tilesUtil.TILES_TYPE_TEMPLATE().equals(tilesType)) {
				// no tiles usage yet, or a tiles template
				return true;
			}
		}

		return false;
	}
	
	public int getInvisibleNodeDeletionVerbosity() {
		return 1;
	}
}
