package com.ibm.etools.rpe.jquery.internal.model;

import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.jquery.internal.nls.Messages;
import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.webedit.common.commands.utils.URLFixupper;
import com.ibm.webtools.jquery.core.internal.JQueryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Provides jQuery Mobile specific visualization of a page.
 */
public class JQueryPageTransformer extends AbstractPageTransformer {

	private static final String PATH_JQUERY_HELPER_PREFIX = "/__RPEJQUERY__/jQueryHelper.js_"; //$NON-NLS-1$
	private static final String PATH_BOOTSTRAP_EXTERNAL_PAGE_PREFIX = 
			"/__RPEJQUERY__/BootstrapExternaljQueryPage.js_"; //$NON-NLS-1$
	private static final String PATH_JQUERY_PROXY = "/__RPEJQUERY__/jQueryWidgetProxy.js"; //$NON-NLS-1$	
	private static final String PATH_JQUERY_FIREFOX_HACK = "/__RPEJQUERY__/FirefoxHack.js"; //$NON-NLS-1$
	private static final String PATH_JQUERY_LINUX_WEBKIT_HACK = "/__RPEJQUERY__/LinuxWebKitHack.js"; //$NON-NLS-1$
	private static final String PATH_JQUERY_MAC_SAFARI_HACK = "/__RPEJQUERY__/MacSafariHack.js"; //$NON-NLS-1$
	private static final String PATH_JQUERY_IE_FOCUS_HACK = "/__RPEJQUERY__/PageFocusIEHack.js"; //$NON-NLS-1$
	
	@Override
	public void applyPageTransformations(Document sourceDoc, Document visualizationDoc, TransformerContext context) {

		// the helper script is filled with the localized empty container labels,
		// so it is served through a one time URL
		String overrideScript = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/pages/jQueryHelper.js", //$NON-NLS-1$
			new Object[]{
				getUnicodeString(Messages.JQUERY_HELPER_EMPTY_CONTAINER_LABEL_CONTENT), 
				getUnicodeString(Messages.JQUERY_HELPER_EMPTY_CONTAINER_LABEL_FORM),
				getUnicodeString(Messages.JQUERY_HELPER_EMPTY_CONTAINER_LABEL_FIELDCONTAIN),
				getUnicodeString(Messages.JQUERY_HELPER_EMPTY_CONTAINER_LABEL_CONTROL_GROUP),
				getUnicodeString(Messages.JQUERY_HELPER_EMPTY_CONTAINER_LABEL_COLLAPSIBLE_SET),
				getUnicodeString(Messages.JQUERY_HELPER_EMPTY_CONTAINER_LABEL_LISTVIEW),
				Boolean.toString(context.isDesignModeSelected())});
		
		// The current time makes each helper URL distinct, so every transformation registers a
		// fresh one-time mapping rather than reusing an earlier one.
		String overrideSrc = new StringBuilder(PATH_JQUERY_HELPER_PREFIX).append(System.currentTimeMillis()).toString();
		context.setupOneTimeUrlMapping(overrideSrc, overrideScript);
				
		// Order matters: the helper and proxy scripts are appended to the end of HEAD before the
		// bootstrap script, and the Linux, Mac and IE hacks run last so they can find the jQuery
		// Mobile script already in the document.
		addScript(visualizationDoc, overrideSrc);
		addScript(visualizationDoc, PATH_JQUERY_PROXY);
		addJqueryToExternalPageOrFragment(visualizationDoc, context);
		// The doctype is added after the scripts; when there is no HEAD and no doctype yet, the
		// scripts above went before the first child and the doctype is then placed before them
		// unless they are comments or processing instructions.
		addDoctype(visualizationDoc);
		addFirefoxHack(visualizationDoc, context);
		addLinuxWebKitHack(visualizationDoc, context);
		addMacSafariHack(visualizationDoc, context);
		addIEFocusHack(visualizationDoc, context);	
	}

	/**
	 * Converts the non-ASCII characters in a string into unicode escape sequences.
	 * 
	 * @param text Input text string that might contain non-ASCII characters.
	 * @return The transformed text string that is free of non-ASCII characters.
	 */
	private String getUnicodeString(String text) {
		StringBuffer output = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch < 32 || ch > 126) {
				output.append("\\u");
				String hex = Integer.toHexString(text.charAt(i) & 0xFFFF);
				// Left-pads the hex digits to four; a char never exceeds 0xFFFF, so the result is
				// never longer than four digits.
				for (int j = 0; j < 4 - hex.length(); j++) {
					output.append("0");
				}
				output.append(hex.toLowerCase());
			} else {
				output.append(ch);
			}
		}
		return output.toString();
	}

	/**
	 * Adds a script element with the given source to the HEAD of the document, or to the top
	 * of the document if there is no HEAD.
	 * 
	 * @param visualizationDoc The document to add the script to
	 * @param script The script source URL
	 */
	private void addScript(Document visualizationDoc, String script){
		
		NodeList heads = visualizationDoc.getElementsByTagName("HEAD"); //$NON-NLS-1$
		
		//add the script to the end of the HEAD
		Element newScriptNode = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
		newScriptNode.setAttribute("src", script); //$NON-NLS-1$
		if (heads.getLength() > 0) {
			Node head = heads.item(0);
			head.appendChild(newScriptNode);
		} else {
			// fragment or Page with HEAD tag naming issue
			// add script to top of the document
			Node doctype = visualizationDoc.getDoctype();
			if (doctype != null) {
				visualizationDoc.insertBefore(newScriptNode, doctype.getNextSibling());
			} else {
				visualizationDoc.insertBefore(newScriptNode, visualizationDoc.getFirstChild());
			}
		}
	}
	
	/**
	 * Adjust the body of an external page or external page fragment to allow the Palette/CE access to 
	 * the widget behaviour.
	 * 
	 * @param visualizationDoc The Document node of the source page 
	 * @param context The TransformerContext 
	 */
	private void addJqueryToExternalPageOrFragment(Document visualizationDoc, TransformerContext context) {
		IPath pagePath = context.getEditorContext().getFilePath();
		IFile page = ResourcesPlugin.getWorkspace().getRoot().getFile(pagePath);
		boolean isWorklightProject = isWorklightProject(page.getProject());
		List<IResource> jQueries = JQueryUtil.getAvailableJQueries(page);
		List<IResource> mobiles = JQueryUtil.getAvailableJQueryMobiles(page);
		// Worklight projects may proceed without a jQuery file, but a jQuery Mobile file is always
		// required.
		if (jQueries.isEmpty() && !isWorklightProject) {
			return;
		}
		if (mobiles.isEmpty()) {
			return;
		}
		Node body = NodeUtil.getBodyNode(visualizationDoc);
		
		List<Node> jqueryRootNodes = new ArrayList<Node>();
		NodeIterator nodeIter = ((DocumentTraversal)visualizationDoc).createNodeIterator(body, NodeFilter.SHOW_ELEMENT, null, false);
		Node checkNode = nodeIter.nextNode();
		String dataRole;
		while (checkNode != null) {
			dataRole = ((Element)checkNode).getAttribute("data-role");
			// Only elements whose data-role is page or dialog count as jQuery Mobile roots; with
			// none the page is left unchanged.
			if (dataRole != null && ("page".equals(dataRole) || "dialog".equals(dataRole))) {
				jqueryRootNodes.add(checkNode);
			}
			checkNode = nodeIter.nextNode();
		}
		
		if (jqueryRootNodes.isEmpty()) {
			return;
		}
		
		URLFixupper fixer = (URLFixupper)((IDOMDocument)getRealNode(visualizationDoc)).getAdapterFor(URLFixupper.class);
		
		String fixedjQueryPath = null;
		if (!jQueries.isEmpty()) {
			// Only the first available jQuery file is used; its file location is turned into a
			// link relative to the page by the fixup adapter.
			String jQueryPath = new StringBuilder("file:///").append(jQueries.get(0).getLocation()).toString(); //$NON-NLS-1$
			fixedjQueryPath = fixer.performLinkFixup("SCRIPT", "src", jQueryPath, context.getEditorContext().getEditorSite().getShell());
		} else {
			// Worklight projects do not have a jQuery, so supply an alias for the bootstrapping script
			fixedjQueryPath = "/__RPEJQUERY__/jQueryWLAlias.js"; //$NON-NLS-1$
		}

		String jQueryMobilePath = new StringBuilder("file:///").append(mobiles.get(0).getLocation()).toString(); //$NON-NLS-1$
		String fixedjQueryMobilePath = fixer.performLinkFixup("SCRIPT", "src", jQueryMobilePath, context.getEditorContext().getEditorSite().getShell());
		
		List<IResource> mobileCss = JQueryUtil.getAvailableJQueryMobileStylesheets(page);
		// Stays empty when no jQuery Mobile stylesheet exists, and that empty value is passed to
		// the bootstrap script.
		String fixedjQueryMobileCssPath = "";
		if (!mobileCss.isEmpty()) {
			String jQueryMobileCssPath = new StringBuilder("file:///").append(mobileCss.get(0).getLocation()).toString(); //$NON-NLS-1$
			fixedjQueryMobileCssPath = fixer.performLinkFixup("LINK", "href", jQueryMobileCssPath, context.getEditorContext().getEditorSite().getShell());
		}
		
		String script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/pages/BootstrapExternaljQueryPage.js", //$NON-NLS-1$
			new Object[]{
				fixedjQueryPath, 
				fixedjQueryMobilePath,				
				fixedjQueryMobileCssPath});

		String src = new StringBuilder(PATH_BOOTSTRAP_EXTERNAL_PAGE_PREFIX).append(System.currentTimeMillis()).toString();
		context.setupOneTimeUrlMapping(src, script);

		addScript(visualizationDoc, src);
		
		// need to create a body if one doesn't exist
		if (!"BODY".equalsIgnoreCase(body.getNodeName())) {
			// find the common ancestor of the jquery root nodes
			Node commonAncestor = jqueryRootNodes.get(0).getParentNode();
			// Widens the common ancestor one parent at a time until it contains each later root.
			// The first root's parent is the starting point, so two roots under the same parent
			// keep that parent.
			for (int i = 1; i < jqueryRootNodes.size(); i++) {
				Node nextRoot = jqueryRootNodes.get(i);
				while (!NodeUtil.nodeIsAncestor(nextRoot, commonAncestor)) {
					commonAncestor = commonAncestor.getParentNode();
				}
			}
			
			// First and last roots are taken in document order, since the node iterator produced
			// them that way; the span between their top-level children under commonAncestor
			// becomes the new body.
			Node firstNode = getImmediateChildOfAncestor(jqueryRootNodes.get(0), commonAncestor);
			Node lastNode = getImmediateChildOfAncestor(jqueryRootNodes.get(jqueryRootNodes.size() - 1), commonAncestor);
			Node newBody = visualizationDoc.createElement("BODY");
			// The new body is inserted before firstNode so it takes that position among the
			// siblings before any node is moved into it.
			commonAncestor.insertBefore(newBody, firstNode);
			Node tempNode = firstNode;
			Node nodeToMove;
			// remember where to stop before lastNode is moved into the new body
			Node stopNode = lastNode.getNextSibling();
			// Walks siblings from firstNode up to the node that followed lastNode, moving each
			// into the new body. The next sibling is read before appendChild, because moving the
			// node changes its own getNextSibling.
			while (tempNode != null && tempNode != stopNode) {
				nodeToMove = tempNode;
				tempNode = tempNode.getNextSibling();
				newBody.appendChild(nodeToMove);
			}
		}
	}

	/**
	 * Get first ancestor of a node that is also an immediate child of the specified parent.
	 * 
	 * @param targetNode The target node
	 * @param ancestorNode The parent node of the desired ancestor
	 * @return The ancestor of targetNode whose immediate parent is ancestorNode, or null if one
	 * is not found.
	 */
	private Node getImmediateChildOfAncestor(Node targetNode, Node ancestorNode) {
		Node checkNode = targetNode;
		// Stops when the parent is ancestorNode; if ancestorNode is not an ancestor, the walk runs
		// past the root and returns null.
		while (checkNode != null && checkNode.getParentNode() != ancestorNode) {
			checkNode = checkNode.getParentNode();
		}
		return checkNode;
	}
	
	private boolean isWorklightProject(IProject project) {
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			// Returns false if the facet is unknown, the project is not faceted, or reading facets
			// fails.
			if (facetedProject != null && ProjectFacetsManager.isProjectFacetDefined("worklight.base")) { //$NON-NLS-1$
				IProjectFacet jsfFacet = ProjectFacetsManager.getProjectFacet("worklight.base");//$NON-NLS-1$
				return facetedProject.hasProjectFacet(jsfFacet);
			} else {
				return false;
			}
		} catch (CoreException e) {
			return false;
		}
	}
	
	/**
	 * Add a DOCTYPE if one doesn't exist to enable standards rendering mode.
	 * 
	 * @param doc The DOM Document to examine
	 */
	private void addDoctype(Document doc) {
		DocumentType docType = doc.getDoctype();
		if (docType == null) {
			// no doctype--we need to add one to have standards-compliant layout
			docType = ((IDOMDocument)doc).createDoctype("html");
			// get the first node that is not a comment or processing instruction
			Node checkNode = doc.getFirstChild();
			// The doctype must follow any leading comments or processing instructions; a null
			// checkNode appends it at the end.
			while (checkNode != null && (checkNode.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE ||
					checkNode.getNodeType() == Node.COMMENT_NODE)) {
				checkNode = checkNode.getNextSibling();
			}
			
			doc.insertBefore(docType, checkNode);
		}
	}
	
	private void addFirefoxHack(Document visualizationDoc, TransformerContext context) {
		// only needed when the browser is Firefox (browser type 1)
		if (1 == context.getEditorContext().getBrowserType()) {
			Element newScriptNode = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
			newScriptNode.setAttribute("src", PATH_JQUERY_FIREFOX_HACK); //$NON-NLS-1$
			NodeList heads = visualizationDoc.getElementsByTagName("HEAD"); //$NON-NLS-1$
			if (heads.getLength() > 0) {
				Node head = heads.item(0);
				// Unlike addScript, this goes to the start of HEAD so it runs before the other
				// scripts.
				head.insertBefore(newScriptNode, head.getFirstChild());
			} else {
				// fragment or Page with HEAD tag naming issue
				// add script to top of the document
				Node doctype = visualizationDoc.getDoctype();
				if (doctype != null) {
					visualizationDoc.insertBefore(newScriptNode, doctype.getNextSibling());
				} else {
						visualizationDoc.insertBefore(newScriptNode, visualizationDoc.getFirstChild());
				}
			}				
		}
	}
	
	/**
	 * On Linux, insert the Linux WebKit hack script before the first script that loads
	 * jQuery Mobile.
	 * 
	 * @param visualizationDoc The DOM Document node that needs the script inserted.
	 * @param context The TransformerContext for a page.
	 */
	private void addLinuxWebKitHack(Document visualizationDoc, TransformerContext context) {
		if ("linux".equals(Platform.getOS())) { //$NON-NLS-1$			
			IPath pagePath = context.getEditorContext().getFilePath();
			IResource page = ResourcesPlugin.getWorkspace().getRoot().findMember(pagePath);
			List<IResource> mobiles = JQueryUtil.getAvailableJQueryMobiles(page);
			
			if (!mobiles.isEmpty()) {
				// find the first script that loads one of the available jQuery Mobile files
				NodeList scripts = visualizationDoc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
				Node script;
				String src;
				for (int i = 0; i < scripts.getLength(); i++) {
					script = scripts.item(i);
					src = ((Element)script).getAttribute("src"); //$NON-NLS-1$
					Iterator<IResource> iter = mobiles.iterator();
					while (iter.hasNext()) {
						// Matches by file name only, so any script whose src contains that name
						// counts. The hack is inserted before the first match and the method
						// returns, adding it at most once.
						if (src.contains(iter.next().getFullPath().lastSegment())) {
							Element newScriptNode = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
							newScriptNode.setAttribute("src", PATH_JQUERY_LINUX_WEBKIT_HACK); //$NON-NLS-1$
							script.getParentNode().insertBefore(newScriptNode, script);
							return; // done
						}
					}
				}
			}
		}
	}

	/**
	 * On Mac OS X, insert the Mac Safari hack script before the first script that loads
	 * jQuery Mobile.
	 * 
	 * @param visualizationDoc The DOM Document node that needs the script inserted.
	 * @param context The TransformerContext for a page.
	 */
	private void addMacSafariHack(Document visualizationDoc, TransformerContext context) {
		if ("macosx".equals(Platform.getOS())) { //$NON-NLS-1$
			IPath pagePath = context.getEditorContext().getFilePath();
			IResource page = ResourcesPlugin.getWorkspace().getRoot().findMember(pagePath);
			List<IResource> mobiles = JQueryUtil.getAvailableJQueryMobiles(page);
			
			if (!mobiles.isEmpty()) {
				// find the first script that loads one of the available jQuery Mobile files
				NodeList scripts = visualizationDoc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
				Node script;
				String src;
				for (int i = 0; i < scripts.getLength(); i++) {
					script = scripts.item(i);
					src = ((Element)script).getAttribute("src"); //$NON-NLS-1$
					Iterator<IResource> iter = mobiles.iterator();
					while (iter.hasNext()) {
						if (src.contains(iter.next().getFullPath().lastSegment())) {
							Element newScriptNode = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
							newScriptNode.setAttribute("src", PATH_JQUERY_MAC_SAFARI_HACK); //$NON-NLS-1$
							script.getParentNode().insertBefore(newScriptNode, script);
							return; // done
						}
					}
				}
			}
		}
		
	}	
	
	/**
	 * When the browser is IE, insert the page focus hack script before the first script that
	 * loads jQuery Mobile.
	 * 
	 * @param visualizationDoc The DOM Document node that needs the script inserted.
	 * @param context The TransformerContext for a page.
	 */
	private void addIEFocusHack(Document visualizationDoc, TransformerContext context) {
		// browser type 2 is IE
		if (context.getEditorContext().getBrowserType() == 2) { 
			IPath pagePath = context.getEditorContext().getFilePath();
			IResource page = ResourcesPlugin.getWorkspace().getRoot().findMember(pagePath);
			List<IResource> mobiles = JQueryUtil.getAvailableJQueryMobiles(page);
			
			if (!mobiles.isEmpty()) {
				// find the first script that loads one of the available jQuery Mobile files
				NodeList scripts = visualizationDoc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
				Node script;
				String src;
				for (int i = 0; i < scripts.getLength(); i++) {
					script = scripts.item(i);
					src = ((Element)script).getAttribute("src"); //$NON-NLS-1$
					Iterator<IResource> iter = mobiles.iterator();
					while (iter.hasNext()) {
						if (src.contains(iter.next().getFullPath().lastSegment())) {
							Element newScriptNode = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
							newScriptNode.setAttribute("src", PATH_JQUERY_IE_FOCUS_HACK); //$NON-NLS-1$
							script.getParentNode().insertBefore(newScriptNode, script);
							return; // done
						}
					}
				}
			}
		}		
	}	

}
