package com.ibm.etools.webtools.dojo.ui.internal.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoModelUtils;
import com.ibm.etools.webtools.dojo.core.DojoSettings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.ASTVisitor;
import org.eclipse.wst.jsdt.core.dom.FunctionInvocation;
import org.eclipse.wst.jsdt.core.dom.PrefixExpression;
import org.eclipse.wst.jsdt.core.dom.StringLiteral;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class for Dojo pages.
 *
 */
public class DojoPageUtil extends JsPageUtil {
	/**
	 * Returns a list of dojo requires in the given pageModel. The
	 * list consists of the class names of the dojo requires.
	 * 
	 * Delegates to the method of the same name in the Dojo core
	 * project.
	 * 
	 * @param pageModel the pageModel that is being checked
	 * @return an List of all dojo requires in the pageModel
	 */
	public static List<String> getExistingDojoRequires(HTMLEditDomain pageModel) {
		return com.ibm.etools.webtools.dojo.core.DojoModelUtils.getExistingDojoRequires(pageModel.getActiveModel());
	}

	/**
	 * Returns a list of conditional dojo requires in the given
	 * pageModel. Each entry consists of the class name of the dojo
	 * require as well as the condition used.
	 * 
	 * @param pageModel the pageModel that is being checked
	 * @return an List of all conditional dojo requires in the pageModel
	 */
	public static List<String[]> getExistingDojoConditionalRequires(HTMLEditDomain pageModel) {
		final List<String[]> existingRequires = new ArrayList<String[]>();
		ASTNode ast = getASTForPage(pageModel);
		// Matching is on the printed call text, so any call whose text begins with dojo.requireIf
		// counts. A call is recorded only when the condition is a prefix expression and the module
		// is a string literal. Each entry is {class name, condition text}.
		ast.accept(new ASTVisitor(){
			public boolean visit(FunctionInvocation node) {
				String expressionString = node.toString();
				if (expressionString.startsWith("dojo.requireIf")) { //$NON-NLS-1$
					@SuppressWarnings("rawtypes")
					List arguments = node.arguments();
					if (arguments != null && arguments.size() >= 2) {
						Object firstArg = arguments.get(0);
						Object secondArg = arguments.get(1);
						if ((firstArg != null) && (secondArg != null) && (firstArg instanceof PrefixExpression) && (secondArg instanceof StringLiteral)) {
							PrefixExpression pfxCondition = (PrefixExpression) firstArg;
							String condition = pfxCondition.toString();
							StringLiteral literal = (StringLiteral) secondArg;
							String escapedValue = literal.getEscapedValue();
							String requiredClass = getQuotedValue(escapedValue);
							String[] conditionalRequire = new String[]{requiredClass, condition};
							existingRequires.add(conditionalRequire);
						}
					}
				}
				// Keep visiting so that nested invocations are examined too.
				return true;
			}
		});
		return existingRequires;
	}

	/**
	 * Given a string representing a quoted string, this function will
	 * return that string stripped of quotes
	 * 
	 * Delegates to the method of the same name in the Dojo core
	 * project.
	 *
	 * @param escapedValue the quoted string
	 * @return a string without the single or double quotes. Returns null
	 * if the passed in value was null
	 */
	public static String getQuotedValue(String escapedValue) {
		return com.ibm.etools.webtools.dojo.core.DojoModelUtils.getQuotedValue(escapedValue);
	}

	/**
	 * Given a pageModel and the current project, returns the SCRIPT tag
	 * containing the Dojo config and loading the Dojo loader.
	 *
	 * @param pageModel the model of the document from which the script tag
	 * is needed
	 * @param project the project containing the document
	 * @return the script tag element containing the Dojo config, or
	 * <b>null</b> if none is found
	 */
	public static Element getDojoConfigScriptTag(HTMLEditDomain pageModel, IProject project) {
		// A script tag matches only if it has djconfig or data-dojo-config and its src contains
		// the project's loader path. The first match in document order wins.
		IDOMDocument doc = pageModel.getActiveModel().getDocument();
		NodeList scriptTagList = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		String dojoLoader = DojoSettings.getDojoLoaderJS(project);
		for (int i = 0; i < scriptTagList.getLength(); i++) {
			Element scriptTag = (Element) scriptTagList.item(i);
			NamedNodeMap attributesMap = scriptTag.getAttributes();
			if ((attributesMap != null) && ((attributesMap.getNamedItem("djconfig") != null) || (attributesMap.getNamedItem("data-dojo-config") != null))) { //$NON-NLS-1$ //$NON-NLS-2$
				Node srcElement = attributesMap.getNamedItem("src"); //$NON-NLS-1$
				if ((srcElement != null) && (srcElement.getNodeValue().contains(dojoLoader))) {
					return scriptTag;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the script tag where dojo.require(<argument>) would go.
	 * If no known location found, create a new one and return that
	 *
	 * @param pageModel the model of the page to search
	 * @return the script tag
	 */
	public static Element getDojoRequiresScriptTag(HTMLEditDomain pageModel) {
		return getDojoRequiresScriptTag(pageModel, true);
	}

	/**
	 * Returns the script tag where dojo.require(<argument>) would go.
	 * If no known location found, create a new one and return that
	 *
	 * @param pageModel the model of the page to search
	 * @param create <b>true</b> if the script tag should be created if not found,
	 * <b>false</b> otherwise
	 * @return the script tag or <b>null</b> if <i>create</i> is <b>false</b> and the
	 * script was not found.
	 */
	public static Element getDojoRequiresScriptTag(HTMLEditDomain pageModel, boolean create) {
		IDOMDocument doc = pageModel.getActiveModel().getDocument();
		ASTParser parser = null;
		NodeList scriptTagList = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		for (int i = 0; i < scriptTagList.getLength(); i++) {
			Element scriptTag = (Element) scriptTagList.item(i);
			// Script tags with no children are skipped outright.
			if (scriptTag.hasChildNodes()) {
				// Quick check in child scripts: can't be a dojo.require script if it has no text
				// Text Nodes can be sub-divided if they contain sub-elements
				// So collect its children and think of as one script
				NodeList scriptKiddies = scriptTag.getChildNodes();
				StringBuffer script = new StringBuffer();
				for (int j = 0; j < scriptKiddies.getLength(); j++) {
					Node kurrentKiddie = scriptKiddies.item(j);
					if (kurrentKiddie.TEXT_NODE == kurrentKiddie
							.getNodeType()) {
						String contents = kurrentKiddie.getNodeValue();
						if (contents != null) {
							// A text fragment that contains dojo.require ends the search without
							// parsing. Otherwise the fragments are joined so that an AMD require
							// call split across text nodes can still be found.
							if (contents.contains("dojo.require")) { //$NON-NLS-1$
								return scriptTag;
							}
							script.append(contents);
						}
					}
				}

				// Parsing the file just to be sure
				if (parser == null)
					parser = ASTParser
							.newParser(org.eclipse.wst.jsdt.core.dom.AST.JLS3);
				parser.setSource(script.toString().toCharArray());
				ASTNode astNode = parser.createAST(new NullProgressMonitor());
				if (DojoModelUtils.getExistingAmdRequireCall(astNode) != null) {
					return scriptTag;
				}
			}
		}

		// Creation modifies the document, so callers that only want to query should pass false.
		if (create) {
			/*
			 * We didn't find it, so create it
			 */
			return createScriptTag(pageModel.getActiveModel().getDocument());
		}
		return null;
	}

	/**
	 * Creates a script tag element, inserts it the documment appropriately and
	 * returns the created element
	 *
	 * @param document the document in which to create the script tag
	 * @return the script element
	 */
	private static Element createScriptTag(IDOMDocument document) {
		// Placement preference is the first tpl:put, then HEAD, then HTML, and finally the
		// document itself.
		Node scriptTagParent = document;
		NodeList tplTags = document.getElementsByTagName("tpl:put"); //$NON-NLS-1$
		if ((tplTags != null) && (tplTags.getLength() > 0)) {
			scriptTagParent = tplTags.item(0);
		} else {
			NodeList headTagNodeList = document.getElementsByTagName("HEAD"); //$NON-NLS-1$
			if (headTagNodeList.getLength() > 0) {
				scriptTagParent = headTagNodeList.item(0);
			} else {
				NodeList htmlTagNodeList = document.getElementsByTagName("HTML"); //$NON-NLS-1$
				if (htmlTagNodeList.getLength() > 0) {
					scriptTagParent = htmlTagNodeList.item(0);
				}
			}
		}
		Element scriptTag = createScriptTagElement(document);
		scriptTagParent.appendChild(scriptTag);
		return scriptTag;
	}

	/**
	 * Creates a script tag, adds attributes and text and returns the element
	 *
	 * @param doc the document in which to create the element
	 * @return the new script element
	 */
	private static Element createScriptTagElement(IDOMDocument doc) {
		Element scriptTag = doc.createElement("SCRIPT"); //$NON-NLS-1$
		scriptTag.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
		// The newline child gives later inserted code a text node to go into.
		scriptTag.appendChild(doc.createTextNode(("\n"))); //$NON-NLS-1$
		return scriptTag;
	}

	/**
	 * Returns the href from the link container to the given Dojo resource.
	 * <br><br>
	 * Delegates to the method of the same name in the Common webedit.
	 *
	 * @param dojoRoot the root folder of the Dojo resources
	 * @param relativePath the path of the resource relative to the root
	 * @param linkContainer the path of the page containing the link
	 * @return the href to the resource
	 */	
	public static String getHrefToDojoResource(Object dojoRoot, IPath relativePath, IPath linkContainer){
		return getHrefToResource(dojoRoot, relativePath, linkContainer);
	}
	
	/**
	 * Utility API to determine is the given resource is already
	 * linked to in the given page this editor is editing
	 * 
	 * Delegates to the method of the same name in the Common webedit.
	 * 
	 * @param dojoRoot the RootFolder for the link in the workspace
	 * @param path the path of the resource
	 * @param editDomain the HTMLEditDomain for the page the resource would
	 * be linked in
	 * @param project the project containing the page
	 * @param monitor the progress monitor
	 * @return true if the link exists or is in the process of being added/imported
	 */
	public static boolean isDojoLinkInPage(Object dojoRoot, IPath path, HTMLEditDomain editDomain, IProject project, IProgressMonitor monitor){
        return isResourceLinkInPage(dojoRoot, path, editDomain, project, monitor);
	}
	
	/**
	 * Utility API to determine is the given Dojo CSS is already imported
	 * in the given page this editor is editing
	 *
	 * Delegates to the method of the same name in the Common webedit.
	 * 
	 * @param dojoRoot the RootFolder for the css in the workspace
	 * @param path the path of the css
	 * @param editDomain
	 *            the HTMLEditDomain for the page the resource would be linked
	 *            in
	 * @param project the project containing the page
	 * @param monitor the progress monitor
	 * @return true if the css import already exists or is in the
	 *         process of being added/imported
	 */
	public static boolean isDojoCSSImportedInPage(Object dojoRoot, IPath path, HTMLEditDomain editDomain, IProject project, IProgressMonitor monitor) {
		return isCSSImportedInPage(dojoRoot, path, editDomain, project, monitor);
	}

	/**
	 * Returns the last path segment of the project's theme CSS without its extension, or null when
	 * the page, its workspace file or the theme CSS can't be resolved.
	 */
	public static String getDojoThemeName(HTMLEditDomain editDomain) {
		if (editDomain == null) {
			return null;
		}
		// The base location is resolved as a workspace path; an empty one has no resource to look up.
		String targetLocation = editDomain.getActiveModel().getBaseLocation();
		if (targetLocation == null || targetLocation.isEmpty()) {
			return null;
		}
		IResource targetFile = ResourcesPlugin.getWorkspace().getRoot().findMember(targetLocation);
		if (targetFile == null || !targetFile.exists()) {
			return null;
		}
		try {
			String themeCSS = DojoSettings.getThemeCSS(targetFile.getProject());
			// foo/bar/baz/resources/foo.css -> foo
			if (themeCSS != null && new Path(themeCSS).isValidPath(themeCSS)) {
				return new Path(themeCSS).removeFileExtension().lastSegment();
			}
		} catch (Exception e) {
			// ignore; no theme name is returned
		}
		return null;
	}

}
