package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.net.URL;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.css.core.internal.provisional.adapters.IStyleSheetAdapter;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;
import org.w3c.dom.ranges.Range;

/**
 * PageUtil 
 * 
 * A implementation to contain convenience methods that relate to pages in a 
 * web application.
 *
 */

public class PageUtil {

	/**
	 * Returns the node under which a new stylesheet link should be inserted, preferring in order a
	 * template put tag, the parent of an existing LINK, then HEAD, BODY, HTML, and finally the
	 * document itself, so the result is never null.
	 */
	public static Node findAppropriateCSSLinkParent(HTMLEditDomain pageModel){
		IDOMDocument doc = pageModel.getActiveModel().getDocument();
		
		// A template put region is checked first because content outside it may not be editable in
		// a templated page.
		NodeList tplTags = doc.getElementsByTagName("tpl:put"); //$NON-NLS-1$
		if(tplTags != null && tplTags.getLength() > 0) 
			return tplTags.item(0);
		
		NodeList existingLinks = doc.getElementsByTagName("LINK"); //$NON-NLS-1$
		if(existingLinks.getLength() > 0)
			return existingLinks.item(0).getParentNode();
		
		NodeList headTags = doc.getElementsByTagName("HEAD"); //$NON-NLS-1$
		if(headTags.getLength() > 0)
			return headTags.item(0);
		
		NodeList bodyTags = doc.getElementsByTagName("BODY"); //$NON-NLS-1$
		if(bodyTags.getLength() > 0)
			return bodyTags.item(0);
			
		NodeList htmlTags = doc.getElementsByTagName("HTML"); //$NON-NLS-1$
		if(htmlTags.getLength() > 0)
			return htmlTags.item(0);
			
		return doc;
	}
	
	/**
	 * Script tags use the same placement rules as stylesheet links.
	 */
	public static Node findAppropriateScriptTagParent(HTMLEditDomain pageModel){
		return findAppropriateCSSLinkParent(pageModel);
	}
	
	/**
	 * Returns the link or script element in the page that refers to the
	 * resource, or null if there is none.
	 */
	public static Element getLinkInPage(Object root, IPath path, HTMLEditDomain editDomain, IProject project, IProgressMonitor monitor) {
		Element foundLink = null;
		
		if(root instanceof URL) {
			// handle url by concatenating, then look for a node referring to the resulting href
			String linkString = PageUtil.getHrefToResource(root, path, null);
			NodeList list = PageUtil.getNodesWithLinkText(editDomain, linkString);
			// Stops at the first element among the nodes matching the concatenated href or src.
			for(int i = 0; foundLink == null && i<list.getLength(); i++) {
				Node node = list.item(i);
				if(node instanceof Element)
					foundLink = (Element)node;
			}
		} else {
			// the root is a workspace path, the resource path is relative to it
			IPath rootPath = (IPath)root;
			IPath filePath = rootPath.append(path);
			foundLink = getLinkPathInThisPage(filePath, editDomain, project);
		}
		return foundLink;
	}
	
	/**
	 * This method returns the href to the resource. If the root is an url,
	 * the root and the relative path are concatenated. If the root is a
	 * workspace path and the resource does not exist, the full path is returned.
	 * Otherwise an href relative to the link container is computed; an empty
	 * string is returned if none can be computed.
	 * 
	 * @param root the url or workspace path the resource is relative to
	 * @param relativePath of the resource relative from root
	 * @param linkContainer path of the page that will contain the link
	 * @return the href to the resource
	 */
	public static String getHrefToResource(Object root, IPath relativePath, IPath linkContainer) {
		// Stays empty when the page and the resource resolve to the same server path, since no
		// relative href is built in that case.
		String hrefValue = "";

		if(root instanceof URL) {
			// concatenate the url and the relative path, the resource
			// need not be a file in the workspace
			URL rootURL = (URL)root;
			hrefValue = rootURL.toString();
			if(hrefValue.endsWith("/")) {
				hrefValue = hrefValue.substring(0, hrefValue.length() - 1);
			}
			// makeRelative strips a leading slash from the resource path so it cannot double the
			// separator.
			String append = relativePath.makeRelative().toString();
			hrefValue = hrefValue.concat("/" + append);
		} else {
			// the root is a workspace path, the resource path is relative to it
			IPath resourcePath = (IPath)root;
			resourcePath = resourcePath.append(relativePath);
			IFile resource = ResourcesPlugin.getWorkspace().getRoot().getFile(resourcePath);
			if(resource == null || !resource.exists()) {
				hrefValue = resourcePath.toString();
			} else {
				// Both paths are server-root relative, so context root segments cancel out in the
				// segment match below.
				IPath webPageServerRootRelativePath = getServerRootRelativePath(linkContainer);
				IPath fileServerRootRelativePath = getServerRootRelativePath(resourcePath);
				
				int matchingSegments = webPageServerRootRelativePath.matchingFirstSegments(fileServerRootRelativePath);
				StringBuilder relative = new StringBuilder();
				if(webPageServerRootRelativePath.segmentCount() != matchingSegments) {
					// The last segment of the page path is the page file itself, so it does not
					// count as a directory to climb; e.g. "/ctx/a/b/page.html" against
					// "/ctx/a/x.css" matches 2 segments, giving 4 - 2 - 1 = 1 "../" and then
					// "x.css".
					int numDirsUp = (webPageServerRootRelativePath.segmentCount() - matchingSegments) - 1;
					for(int i = 0; i<numDirsUp; i++) {
						relative.append("../");
					}
					relative.append(fileServerRootRelativePath.removeFirstSegments(matchingSegments).makeRelative());
					
					hrefValue = relative.toString();
				}
			}
		}
		return hrefValue;
	}
	
	/**
	 * This method determines if a link is already in the page.
	 */
	public static boolean isLinkAlreadyPresent(Object root, IPath path, HTMLEditDomain editDomain, IProject project, IProgressMonitor monitor){
		boolean foundLink = isResourceLinkInPage(root, path, editDomain, project, monitor);
		return foundLink;
	}
	
	/**
	 * This method determines if a css is already in the page.
	 */
	public static boolean isCSSAlreadyPresent(Object root, IPath path, HTMLEditDomain editDomain, IProject project, IProgressMonitor monitor){
		boolean foundLink = isCSSImportedInPage(root, path, editDomain, project, monitor);
		return foundLink;
	}	
	
	/**
	 * This method determines if a link is already in the page.
	 */
	public static boolean isResourceLinkInPage(Object root, IPath path, HTMLEditDomain editDomain, IProject project, IProgressMonitor monitor){
		// Returns true if any LINK href or SCRIPT src refers to the resource.
		boolean foundLink = false;
		
		if(root instanceof URL) {
			// handle url by concatenating, then look for a node referring to the resulting href
			String href = getHrefToResource(root, path, null);
			foundLink = PageUtil.doesPageContainLinkWithText(editDomain, href);
		} else {
			// the root is a workspace path, the resource path is relative to it
			IPath rootPath = (IPath)root;
			IPath filePath = rootPath.append(path);
			foundLink = isLinkPathInThisPage(filePath, editDomain, project);
		}
		return foundLink;
	}
	
	/**
	 * This method determines if a css is already imported or linked in the page.
	 * Always false for an url root.
	 */
	public static boolean isCSSImportedInPage(Object root, IPath path, HTMLEditDomain editDomain, IProject project, IProgressMonitor monitor) {
		// An url root cannot be resolved to a workspace file, so only workspace roots are checked.
		boolean imported = false;
		
		if(!(root instanceof URL)) {
			// the root is a workspace path, the resource path is relative to it
			IPath rootPath = (IPath)root;
			IPath filePath = rootPath.append(path);
			imported = isCSSLinkPathImportedInThisPage(filePath, editDomain, project);
		}
		
		return imported;
	}
	
	/**
	 * Returns true if the end of the current selection is a script element
	 * or text directly inside one.
	 */
	public static boolean isInsertIntoScriptTag(HTMLEditDomain domain) {
		// Only the end container of the selection range is examined.
		Range r = domain.getSelectionMediator().getRange();
		Node cursor = r.getEndContainer();
		if(cursor != null) {
			if(cursor.getNodeName().equalsIgnoreCase("SCRIPT")) //$NON-NLS-1$
				return true;
			else if(cursor.getNodeType() == Node.TEXT_NODE) {
				Node parent = cursor.getParentNode();
				if(parent != null && parent.getNodeName().equalsIgnoreCase("SCRIPT")) //$NON-NLS-1$
					return true;
			}
		}
		return false;
	}
	
	protected static boolean doesPageContainLinkWithText(HTMLEditDomain page, String linkText) {
		NodeList result = PageUtil.getNodesWithLinkText(page, linkText);
		
		if(result != null && result.getLength()>0)
			return true;
		return false;
	}
	
	protected static NodeList getNodesWithLinkText(HTMLEditDomain page, String linkText) {
		NodeList list = null;
				
		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();
		// pass the link text as a variable so quotes in it cannot alter the expression
		xpath.setXPathVariableResolver(variableName -> String.valueOf(linkText));
		try {
			list = (NodeList)xpath.evaluate("//link[@href=$linkText] | //script[@src=$linkText]", page.getActiveModel().getDocument(), XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			Logger.log(e);
		}
		
		// Null if the expression fails to evaluate, so callers must check for null.
		return list;
	}
	
	/**
	 * True if a LINK href or SCRIPT src, resolved against the page's folder under the context
	 * root, or taken verbatim, equals the given workspace path.
	 */
	protected static boolean isLinkPathInThisPage(IPath linkPath, HTMLEditDomain editDomain, IProject project){
		boolean foundLink = false;
		
		IPath webpagePath = new Path(editDomain.getActiveModel().getBaseLocation()); // full path fo webpage being edited
		
		IVirtualComponent component = ComponentCore.createComponent(project);
		int matchingWebPageRootPathSegments = 0;
		if(component != null){
			// compute the root path that contains the webpage
			IContainer[] publishedFolders = component.getRootFolder().getUnderlyingFolders();
			for(IContainer container:publishedFolders){
				IPath rootPath = container.getFullPath();
				int sameSegments = rootPath.matchingFirstSegments(webpagePath);
				// Keeps the published root folder sharing the most leading segments with the page,
				// and ignores folders sharing none.
				if(sameSegments > 0 && matchingWebPageRootPathSegments < sameSegments){ // covers error case where there match no segments with the container
					matchingWebPageRootPathSegments = sameSegments;
				}
			}
		}
		
		// now remove the greatest matching root object, and remove the last segment (actual webpage name)
		// to get the remaining absolute path minus the file name (this should be relative to the context root)
		IPath pageServerLocation = webpagePath.removeFirstSegments(matchingWebPageRootPathSegments).removeLastSegments(1);
		
		IResource fileResource = ResourcesPlugin.getWorkspace().getRoot().getFile(linkPath);
		
		IPath fileServerRootRelativePath = getServerRootRelativePath(linkPath);
		IDOMDocument doc = editDomain.getActiveModel().getDocument();
		
		// search for a matching link
		NodeList existingLinks = doc.getElementsByTagName("LINK"); //$NON-NLS-1$
		for(int i =0; i < existingLinks.getLength(); i++){
			Element scriptTag = (Element)existingLinks.item(i);
			NamedNodeMap attributesMap = scriptTag.getAttributes();
			if(attributesMap != null){
				Node hrefElement = attributesMap.getNamedItem("href"); //$NON-NLS-1$
				if(hrefElement != null){
					IPath nodePath = null; // note: files outside of the workspace may still exist i.e. http://...
					// The context root comes from the project of the target file, not the page's
					// project.
					String contextRoot = ComponentUtilities.getServerContextRoot(fileResource.getProject());
					if(contextRoot != null){
						// construct the href relative to the context root defined by the project
						nodePath =  new Path(contextRoot).append(pageServerLocation).append(hrefElement.getNodeValue()).makeAbsolute();
					}
					
					// A verbatim match covers hrefs written as the full workspace path, which
					// getHrefToResource produces for resources that do not exist.
					if((nodePath != null && nodePath.equals(fileServerRootRelativePath)) ||
					   (linkPath.equals(new Path(hrefElement.getNodeValue())))){
						return true;
					}	
				}  
			}
		}
		
		// search for a matching script
		NodeList scriptTagList = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		for(int i = 0; i < scriptTagList.getLength(); i++){
			Element scriptTag = (Element)scriptTagList.item(i);
			NamedNodeMap attributesMap = scriptTag.getAttributes();
			if(attributesMap != null){
				Node srcElement = attributesMap.getNamedItem("src"); //$NON-NLS-1$
				if(srcElement != null){
					IPath nodePath = null; // note: files outside of the workspace may still exist i.e. http://...
					String contextRoot = ComponentUtilities.getServerContextRoot(fileResource.getProject());
					if(contextRoot != null){
						// construct the src relative to the context root defined by the project
						nodePath =  new Path(contextRoot).append(pageServerLocation).append(srcElement.getNodeValue()).makeAbsolute();
					}
					
					if((nodePath != null && nodePath.equals(fileServerRootRelativePath)) ||
					   (linkPath.equals(new Path(srcElement.getNodeValue())))){
						return true;
					}	
				}  
			}
		}
		
		return foundLink; 
	}
	
	protected static boolean isCSSLinkPathImportedInThisPage(IPath linkPath, HTMLEditDomain editDomain, IProject project) {
		boolean foundLink = false;
		
		IPath webpagePath = new Path(editDomain.getActiveModel().getBaseLocation()); // full path fo webpage being edited
		
		IVirtualComponent component = ComponentCore.createComponent(project);
		int matchingWebPageRootPathSegments = 0;
		if(component != null){
			// compute the root path that contains the webpage
			IContainer[] publishedFolders = component.getRootFolder().getUnderlyingFolders();
			for(IContainer container:publishedFolders){
				IPath rootPath = container.getFullPath();
				int sameSegments = rootPath.matchingFirstSegments(webpagePath);
				if(sameSegments > 0 && matchingWebPageRootPathSegments < sameSegments){ // covers error case where there match no segments with the container
					matchingWebPageRootPathSegments = sameSegments;
				}
			}
		}
		
		// now remove the greatest matching root object, and remove the last segment (actual webpage name)
		// to get the remaining absolute path minus the file name (this should be relative to the context root)
		IPath pageServerLocation = webpagePath.removeFirstSegments(matchingWebPageRootPathSegments).removeLastSegments(1);
		
		IResource fileResource = ResourcesPlugin.getWorkspace().getRoot().getFile(linkPath);
		
		IPath cssFileServerRootRelativePath = getServerRootRelativePath(linkPath);
		IDOMDocument document = editDomain.getActiveModel().getDocument();
		
		// check inner importRules
		NodeList existingStyles = document.getElementsByTagName("STYLE"); //$NON-NLS-1$
		for(int i =0; i<existingStyles.getLength(); i++){
			IDOMNode styleElement = (IDOMNode)existingStyles.item(i);
			// Only STYLE elements that have a stylesheet adapter attached are inspected.
			IStyleSheetAdapter styleAdapter = (IStyleSheetAdapter)styleElement.getAdapterFor(IStyleSheetAdapter.class);
			if(styleAdapter != null){
				ICSSStyleSheet sheet = (ICSSStyleSheet)styleAdapter.getSheet();
				CSSRuleList list = sheet.getCssRules(); 
				CSSRule rule = null;
				for(int j = 0; j<list.getLength(); j++){
					rule = list.item(j);
					String href = null;
					// Rules other than @import leave href null and are skipped.
					if(rule.getType() == CSSRule.IMPORT_RULE){
						ICSSImportRule importRule = (ICSSImportRule)rule;
						href = importRule.getHref();
					}
					
					if(href != null){
						IPath nodePath = null; // note: files outside of the workspace may still exist i.e. http://...
						String contextRoot = ComponentUtilities.getServerContextRoot(fileResource.getProject());
						if(contextRoot != null){
							// construct the href relative to the context root defined by the project
							nodePath =  new Path(contextRoot).append(pageServerLocation).append(href).makeAbsolute();
						}
						
						if((nodePath != null && nodePath.equals(cssFileServerRootRelativePath)) ||
						   (linkPath.equals(new Path(href)))){
							return true;
						}	
					}  
				}
			}
		}
		
		// check for link
		NodeList existingLinks = document.getElementsByTagName("LINK"); //$NON-NLS-1$
		for(int i =0; i < existingLinks.getLength(); i++){
			Element linkTag = (Element)existingLinks.item(i);
			NamedNodeMap attributesMap = linkTag.getAttributes();
			if(attributesMap != null){
				Node hrefElement = attributesMap.getNamedItem("href"); //$NON-NLS-1$
				if(hrefElement != null){
					IPath nodePath = null; // note: files outside of the workspace may still exist i.e. http://...
					String contextRoot = ComponentUtilities.getServerContextRoot(fileResource.getProject());
					if(contextRoot != null){
						// construct the href relative to the context root defined by the project
						nodePath =  new Path(contextRoot).append(pageServerLocation).append(hrefElement.getNodeValue()).makeAbsolute();
					}
					
					if((nodePath != null && nodePath.equals(cssFileServerRootRelativePath)) ||
					   (linkPath.equals(new Path(hrefElement.getNodeValue())))){
						return true;
					}	
				}  
			}
		}
		
		return foundLink; 
	}
	
	/**
	 * Returns the document root container of the file. If the web project
	 * has multiple deployment roots, the root with the longest path match
	 * containing the file is returned.
	 */
	public static IContainer getDocumentRootContainer(IResource file) {
		if(file == null) return null;
		
		IVirtualComponent component = WebUtil.findComponent(file);
		if(component != null){
			// attempt to return the longest path segment match
			int matchingPathSegments = 0;
			IContainer [] publishedFolders = component.getRootFolder().getUnderlyingFolders();
			// With a single root folder there is no choice to make, so the component's default
			// document root is used.
			if(publishedFolders.length > 1){
				IPath matchingRootPath = null;
				for(IContainer container:publishedFolders){
					IPath rootPath = container.getFullPath();
					IPath filePath = file.getFullPath();
					// Only roots that equal or contain the file are candidates; the deepest one
					// wins.
					if(rootPath.equals(filePath) || rootPath.isPrefixOf(filePath)){
						int sameSegments = rootPath.matchingFirstSegments(filePath);
						if(matchingPathSegments < sameSegments){
							matchingPathSegments = rootPath.matchingFirstSegments(filePath);
							matchingRootPath = rootPath;
						}
					}
				}
				
				if(matchingRootPath != null)
					return WebUtil.getContainer(matchingRootPath);
			}
		}
		// Also reached with a null component when the file is not in a web component.
		return WebUtil.getDocumentRootContainer(component);
	}
	
	/**
	 * Returns the server root relative path of the workspace path, i.e. the
	 * context root followed by the document root relative path, or null if
	 * it cannot be determined.
	 * 
	 * @param targetPath
	 * @return
	 */
	public static IPath getServerRootRelativePath(IPath targetPath) {
		if(targetPath != null) {
			IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
			if(targetFile != null) {
				IPath path = getDocumentRootRelativePath(targetFile);
				if(path != null) {
					// The context root is normalized to start with "/", e.g. "shop" gives
					// "/shop/css/x.css" for document root relative path "/css/x.css"; with no
					// context root the result is just "/css/x.css".
					String actualDocRoot = ComponentUtilities.getServerContextRoot(targetFile.getProject());
					if(actualDocRoot == null) actualDocRoot = "";
					else actualDocRoot = actualDocRoot.trim();
					if(actualDocRoot.length() > 0 && actualDocRoot.charAt(0) != '/')
						actualDocRoot = "/" + actualDocRoot;	//$NON-NLS-1$
					IPath docRoot = new Path(actualDocRoot);
					docRoot = docRoot.append(path);
					return docRoot;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the absolute path of the file relative to its document root,
	 * or null if there is no document root.
	 * 
	 * @return
	 */
	public static IPath getDocumentRootRelativePath(IFile file) {
		IContainer container = PageUtil.getDocumentRootContainer(file);
		if(container == null) return null;
		IPath filePath = file.getFullPath();
		// Strips the document root prefix, e.g. "/proj/WebContent/css/x.css" under
		// "/proj/WebContent" becomes "/css/x.css".
		int matchSegs = filePath.matchingFirstSegments(container.getFullPath());
		filePath = filePath.removeFirstSegments(matchSegs).makeAbsolute();	
		return filePath;
	}
	
	
	/**
	 * Same search as isLinkPathInThisPage but returns the first matching LINK or SCRIPT element,
	 * or null.
	 */
	protected static Element getLinkPathInThisPage(IPath linkPath, HTMLEditDomain editDomain, IProject project) {
		Element foundLink = null;
		
		IPath webpagePath = new Path(editDomain.getActiveModel().getBaseLocation()); // full path fo webpage being edited
		
		IVirtualComponent component = ComponentCore.createComponent(project);
		int matchingWebPageRootPathSegments = 0;
		if(component != null){
			// compute the root path that contains the webpage
			IContainer[] publishedFolders = component.getRootFolder().getUnderlyingFolders();
			for(IContainer container:publishedFolders){
				IPath rootPath = container.getFullPath();
				int sameSegments = rootPath.matchingFirstSegments(webpagePath);
				if(sameSegments > 0 && matchingWebPageRootPathSegments < sameSegments){ // covers error case where there match no segments with the container
					matchingWebPageRootPathSegments = sameSegments;
				}
			}
		}
		
		// now remove the greatest matching root object, and remove the last segment (actual webpage name)
		// to get the remaining absolute path minus the file name (this should be relative to the context root)
		IPath pageServerLocation = webpagePath.removeFirstSegments(matchingWebPageRootPathSegments).removeLastSegments(1);
		
		IResource fileResource = ResourcesPlugin.getWorkspace().getRoot().getFile(linkPath);
		
		IPath dojoFileServerRootRelativePath = getServerRootRelativePath(linkPath);
		IDOMDocument doc = editDomain.getActiveModel().getDocument();
		
		// search for a matching link
		NodeList existingLinks = doc.getElementsByTagName("LINK"); //$NON-NLS-1$
		for(int i =0; i < existingLinks.getLength(); i++){
			Element scriptTag = (Element)existingLinks.item(i);
			NamedNodeMap attributesMap = scriptTag.getAttributes();
			if(attributesMap != null){
				Node hrefElement = attributesMap.getNamedItem("href"); //$NON-NLS-1$
				if(hrefElement != null){
					IPath nodePath = null; // note: files outside of the workspace may still exist i.e. http://...
					String contextRoot = ComponentUtilities.getServerContextRoot(fileResource.getProject());
					if(contextRoot != null){
						// construct the href relative to the context root defined by the project
						nodePath =  new Path(contextRoot).append(pageServerLocation).append(hrefElement.getNodeValue()).makeAbsolute();
					}
					
					if((nodePath != null && nodePath.equals(dojoFileServerRootRelativePath)) ||
					   (linkPath.equals(new Path(hrefElement.getNodeValue())))){
						return scriptTag;
					}	
				}  
			}
		}
		
		// search for a matching script
		NodeList scriptTagList = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		for(int i = 0; i < scriptTagList.getLength(); i++){
			Element scriptTag = (Element)scriptTagList.item(i);
			NamedNodeMap attributesMap = scriptTag.getAttributes();
			if(attributesMap != null){
				Node srcElement = attributesMap.getNamedItem("src"); //$NON-NLS-1$
				if(srcElement != null){
					IPath nodePath = null; // note: files outside of the workspace may still exist i.e. http://...
					String contextRoot = ComponentUtilities.getServerContextRoot(fileResource.getProject());
					if(contextRoot != null){
						// construct the src relative to the context root defined by the project
						nodePath =  new Path(contextRoot).append(pageServerLocation).append(srcElement.getNodeValue()).makeAbsolute();
					}
					
					if((nodePath != null && nodePath.equals(dojoFileServerRootRelativePath)) ||
					   (linkPath.equals(new Path(srcElement.getNodeValue())))){
						return scriptTag;
					}	
				}  
			}
		}
		
		return foundLink; 
	}
}
