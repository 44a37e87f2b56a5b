package com.ibm.etools.portlet.dojo.ui.internal.model;

import com.ibm.etools.portlet.dojo.ui.PortletDojoUIPlugin;
import com.ibm.etools.portlet.dojo.util.DojoUtil;
import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoSettings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

/**
 * @see com.ibm.etools.rpe.model.AbstractPageTransformer
 * 
 */
public class DojoPageTransformer extends AbstractPageTransformer {

	private static final String DJCONFIG = "djConfig"; //$NON-NLS-1$

	private static final String DATA_DOJO_CONFIG = "data-dojo-config"; //$NON-NLS-1$

	private static final String TEXT_JS = "text/javascript"; //$NON-NLS-1$

	private static final String TEXT_CSS = "text/css"; //$NON-NLS-1$
	
	private static final String STYLESHEET = "stylesheet"; //$NON-NLS-1$
	
	private static final String MODULENAME_REGULAR_PARSER = "dojo.parser"; //$NON-NLS-1$
	
	private static final String MODULENAME_MOBILE_PARSER = "dojox.mobile.parser"; //$NON-NLS-1$

	public void applyPageTransformations(Document sourceDoc, Document visualizationDoc, TransformerContext context) {

		// If the visualization document doesn't have an HTML node, then it was a fragment,
		// which means we need to do a manually fix-up
		if (visualizationDoc.getElementsByTagName("HTML").getLength() == 0) { //$NON-NLS-1$
			fixPageFragmentForDojo(visualizationDoc);
		}
		
		NodeList scriptNodes = visualizationDoc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		
		// Modify any djConfig properties that are set to turn debugging off, since it definitely
		// can't turn it on
		for (int i=0; i<scriptNodes.getLength(); i++) {
			Element scriptNode = (Element)scriptNodes.item(i);
			String djConfigAttr = DJCONFIG;
			String djConfig = scriptNode.getAttribute(djConfigAttr);
			// An empty djConfig attribute means it is absent, so the newer data-dojo-config
			// attribute is tried instead.
			if (djConfig != null && "".equals(djConfig)) { //$NON-NLS-1$
				djConfigAttr = DATA_DOJO_CONFIG;
				djConfig = scriptNode.getAttribute(djConfigAttr);
			}
			// Use a pretty dumb set of String processing to discover any updates that need to be made
			if (djConfig != null && !"".equals(djConfig)) { //$NON-NLS-1$
				// Splitting on commas breaks if a value itself holds a comma or nested object;
				// only simple flat key:value lists are rewritten cleanly. For example
				// "parseOnLoad: true, isDebug: true" becomes "parseOnLoad: true, isDebug: false,
				// debugAtAllCosts: false".
				String[] configs = djConfig.split(","); //$NON-NLS-1$
				boolean rewroteDebug = false;
				boolean rewroteDebugAtAllCosts = false;
				for (int configIndex=0; configIndex<configs.length; configIndex++) {
					String[] vals = configs[configIndex].split(":"); //$NON-NLS-1$
					if ("isDebug".equalsIgnoreCase(vals[0].trim())) { //$NON-NLS-1$
						configs[configIndex] = "isDebug: false"; //$NON-NLS-1$
						rewroteDebug = true;
					}
					if ("debugAtAllCosts".equalsIgnoreCase(vals[0].trim())) { //$NON-NLS-1$
						configs[configIndex] = "debugAtAllCosts: false"; //$NON-NLS-1$
						rewroteDebugAtAllCosts = true;
					}
				}
				
				// Re-insert the string
				StringBuffer buffer = new StringBuffer();
				for (int configIndex=0; configIndex<configs.length; configIndex++) {
					buffer.append(configs[configIndex]);
					if (configIndex < configs.length-1) {
						buffer.append(", "); //$NON-NLS-1$
					}
				}
				// Missing flags are appended so debugging is off even when the page never
				// mentioned it.
				if (!rewroteDebug) {
					buffer.append(", isDebug: false"); //$NON-NLS-1$
				}
				if (!rewroteDebugAtAllCosts) {
					buffer.append(", debugAtAllCosts: false"); //$NON-NLS-1$
				}

				scriptNode.setAttribute(djConfigAttr, buffer.toString());
			}

			// Insert the dojo page existence check script block after the dojo script block
			Element newScriptNode = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
			newScriptNode.setAttribute("type", TEXT_JS); //$NON-NLS-1$
			String scriptText = JsLoader.getScript(PortletDojoUIPlugin.getDefault().getBundle(),
					"js/page/DojoExistenceCheck.js"); //$NON-NLS-1$
			newScriptNode.appendChild(visualizationDoc.createTextNode(scriptText));
			
			// Inserting before the next sibling places the check directly after the dojo script; a
			// null sibling appends at the end.
			scriptNode.getParentNode().insertBefore(newScriptNode, scriptNode.getNextSibling());
		}
		
		// Now, add the dojo framework override script
		Element newScriptNode = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
		newScriptNode.setAttribute("type", TEXT_JS); //$NON-NLS-1$
		
		String parserModuleName = getParserModuleName(visualizationDoc);
		
		String overrideScript = JsLoader.getScript(PortletDojoUIPlugin.getDefault().getBundle(),
				"js/page/DojoFrameworkOverrides.js", new Object[] {parserModuleName}); //$NON-NLS-1$
		newScriptNode.appendChild(visualizationDoc.createTextNode(overrideScript));

		// This script needs to go in the HEAD, so find the head node
		NodeList heads = visualizationDoc.getElementsByTagName("HEAD");
		if (heads.getLength() > 0) {
			Node head = heads.item(0);
			// Placed first in HEAD so the overrides run before any other page script.
			head.insertBefore(newScriptNode, head.getFirstChild());
		} else {
			// there is no head node
			visualizationDoc.insertBefore(newScriptNode, (visualizationDoc.getFirstChild()));
		}

		// Now, add the utility javascript to create a place to hang global dojo instance values off of
		addDojoHelperScript(visualizationDoc);

	}
	
	// The parser that's used in rendering the page.
	// If the page uses mobile dojo, then we need to use dojox.mobile.parser as the parser
	// Otherwise, the desktop dojo.parser is sufficient.
	private String getParserModuleName(Document visualizationDoc) {
		// Dojo Mobile requires mobile parser:
		boolean usingMobileParser = usingMobileParser(visualizationDoc);
		if( usingMobileParser ) {
			return MODULENAME_MOBILE_PARSER;
		}
		return MODULENAME_REGULAR_PARSER;
	}
	
	// Detects the mobile parser by scanning the page's script blocks for a dojo.require of it.
	private boolean usingMobileParser(final Document doc) {
		if (doc == null) return false;
		
		final NodeList scripts = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		for (int i=0; i<scripts.getLength(); i++) {
			final Element scriptNode = (Element)scripts.item(i);
			// Only the first child is examined; script text split across several nodes is not
			// scanned past its first part.
			if (scriptNode.getChildNodes().getLength() > 0) {
				final Node firstChild = scriptNode.getFirstChild();
				if (firstChild != null && firstChild.getNodeType() == Node.TEXT_NODE) {
					final String scriptBody = firstChild.getNodeValue();
					if (scriptBody != null && scriptBody.contains("dojo.require(")) { //$NON-NLS-1$
						if (checkDojoRequiresLines(scriptBody)) 
							return true;
					}
				}
			}
		}
		return false;
	}
	
	// Look for dojox.mobile.parser that is NOT commented out but watch out for tricky commented lines like:
	// dojo.require("dojox.mobile.parser"); // blah blah dojo.require("dojox.mobile")
	private boolean checkDojoRequiresLines(final String scriptBody) {
		if (scriptBody == null) return false;
		
		final String[] lines = scriptBody.split("\\r?\\n"); //$NON-NLS-1$
		for(int i=0; i<lines.length; i++) {
			if (lines[i].contains("dojo.require")) { //$NON-NLS-1$
				// Text after "//" is dropped, so a require appearing only in a trailing comment,
				// or a line starting with "//", does not count.
				final String[] pieces = lines[i].split("//"); //$NON-NLS-1$
				if ((pieces.length > 0) && !"".equals(pieces[0].trim()) && (pieces[0].contains("dojox.mobile.parser"))) { //$NON-NLS-1$ //$NON-NLS-2$
					return true;
				}
			}
		}
		return false;
	}

	private void fixPageFragmentForDojo(Document visualizationDoc) {
		
		IProject project = getProject();
		IPath dojoPath = null;

		/*
		 * Get the path of the page. This will be used later to resolve a relative path to
		 * an absolute path.
		 */
		IPath pagePath = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(this.getPageModel().getBaseLocation())).getFullPath().removeLastSegments(1);

		String portal_dojo_path = DojoUtil.getProjectDojoSetting(project, "portal-dojo");
		
		dojoPath = new Path(portal_dojo_path);

		// Get dojo path in relation to the page
		dojoPath = dojoPath.makeRelativeTo(pagePath);

		StringBuffer dojoRequireText = new StringBuffer();
		List<String> dojoTypes = new ArrayList<String>();

		DocumentTraversal documentTraversal = (DocumentTraversal) visualizationDoc;
		TreeWalker treeWalker = documentTraversal.createTreeWalker(visualizationDoc, NodeFilter.SHOW_ELEMENT, null, false);

		for (Node nextNode = treeWalker.nextNode(); nextNode != null; nextNode = treeWalker.nextNode()) {
			if (nextNode.getNodeType() != Node.TEXT_NODE) {
				String dojoType = DojoAttributeUtils.getDojoType(nextNode);
				// Each dojo type is required once, in the order first met in the document.
				if (dojoType != null && !dojoTypes.contains(dojoType)) {
					dojoTypes.add(dojoType);
				}
			}
		}
		for (int i = 0; i < dojoTypes.size(); i++) {
			dojoRequireText.append("dojo.require(\"" + dojoTypes.get(i) + "\");\r\n");
		}

		Element dojoHeader = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
		dojoHeader.setAttribute("type", TEXT_JS); //$NON-NLS-1$
		dojoHeader.setAttribute(DJCONFIG, "isDebug: false, parseOnLoad: true"); //$NON-NLS-1$

		/*
		 * The loader path is the dojo location, relative to the page, with the loader location appended.
		 */
		dojoHeader.setAttribute("src", dojoPath.append(DojoSettings.getDojoLoaderJS(project)).toString()); //$NON-NLS-1$

		Element dojoRequire = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
		dojoRequire.setAttribute("type", TEXT_JS); //$NON-NLS-1$
		dojoRequire.appendChild(visualizationDoc.createTextNode(dojoRequireText.toString()));

		// Both are inserted at the front, so the later insert ends up first: the loader script
		// precedes the require block, which needs dojo loaded.
		visualizationDoc.insertBefore(dojoRequire, visualizationDoc.getFirstChild());
		visualizationDoc.insertBefore(dojoHeader, visualizationDoc.getFirstChild());

		// Add the CSS links
		Element linkHeader = visualizationDoc.createElement("LINK"); //$NON-NLS-1$
		linkHeader.setAttribute("rel", STYLESHEET); //$NON-NLS-1$
		linkHeader.setAttribute("type", TEXT_CSS); //$NON-NLS-1$
		// Cloned before href is set so both links share rel and type but get different targets.
		Element linkHeader2 = (Element) linkHeader.cloneNode(false);

		linkHeader.setAttribute("href", dojoPath.append(DojoSettings.getDijitCSS(project)).toString()); //$NON-NLS-1$
		linkHeader2.setAttribute("href", dojoPath.append(DojoSettings.getThemeCSS(project)).toString()); //$NON-NLS-1$

		// Front inserts again reverse order: the dijit CSS ends up before the theme CSS, letting
		// the theme override it.
		visualizationDoc.insertBefore(linkHeader2, visualizationDoc.getFirstChild());
		visualizationDoc.insertBefore(linkHeader, visualizationDoc.getFirstChild());

		// Add the script that puts the theme class on the body
		Element script = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
		script.setAttribute("type", TEXT_JS); //$NON-NLS-1$
		// The theme class is the theme file's base name, e.g. a theme file claro/claro.css yields
		// "claro".
		String themeClass = new Path(DojoSettings.getThemeCSS(project)).removeFileExtension().lastSegment();
		String scriptContents = JsLoader.getScript(PortletDojoUIPlugin.getDefault().getBundle(),
				"js/page/AddDojoThemeClassToBody.js", //$NON-NLS-1$
				new Object[] { themeClass });
		script.appendChild(visualizationDoc.createTextNode(scriptContents));
		
		// Appended at the end so it runs after the body exists.
		visualizationDoc.appendChild(script);
	}

	private void addDojoHelperScript(Document visualizationDoc) {
		// Insert helper script for creating global dojo data object.
		// This gives a place to hang project-specific dojo references off of that are essentially hacks to work around
		// dojo deficiencies
		NodeList heads = visualizationDoc.getElementsByTagName("HEAD"); //$NON-NLS-1$

		Element newScriptNode = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
		newScriptNode.setAttribute("type", TEXT_JS); //$NON-NLS-1$
		String scriptText = JsLoader.getScript(PortletDojoUIPlugin.getDefault().getBundle(),
				"js/page/DefineDojoHelperObject.js"); //$NON-NLS-1$
		newScriptNode.appendChild(visualizationDoc.createTextNode(scriptText));

		// This script needs to go in the HEAD, so find the head node
		if (heads.getLength() > 0) {
			Node head = heads.item(0);
			// Appended to HEAD, after the framework overrides inserted at its start.
			head.appendChild(newScriptNode);
		} else {
			// there is no head node
			visualizationDoc.insertBefore(newScriptNode, (visualizationDoc.getFirstChild()));
		}
	}
}
