package com.ibm.etools.siteedit.sitetags.core;

import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.itp.wt.nature.IBaseWebNature;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.html.core.internal.htmlcss.CSSQueryTraverser;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSStyleDeclaration;

/**
 * Utility class used by Layout Tag visualization
 */
public class VisualizerUtility {

	/**
	 * get an attribute on a node by name, does name check case insensitively
	 * @param node this node to look on
	 * @param attrName attribute name to look for
	 * @return attribute value or empty string if not found
	 */
	public static String getAttributeValue(Node node, String attrName) {
		String result = "";

		NamedNodeMap attributes = node.getAttributes();
		// The first name that matches case-insensitively wins.
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attr = attributes.item(i);
			if (attr.getNodeName().equalsIgnoreCase(attrName)) {
				result = attr.getNodeValue();
				break;
			}
		}
		return result;
	}
	
	/**
	 * copy the attributes from input element to the output element
	 * @param input input node to copy attributes of
	 * @param output output node to get the attributes from input node copied into it
	 */
	public static void copyAttributes(Element input, Element output) {
		NamedNodeMap attributes = input.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attr = attributes.item(i);
			// Existing attributes of the same name on output are overwritten.
			output.setAttribute(attr.getNodeName(), attr.getNodeValue());
		}
	}

	/**
	 * Append the children nodes to the parent, like DOM level3 appendChildren
	 * @param parentNode the parent node to attach this children nodes to
	 * @param childrenNodes the NodeList of children nodes of parentNode
	 */
	public static void appendChildren(Element parentNode, NodeList childrenNodes) {
		if(parentNode == null || childrenNodes == null) {
			return;
		}
		
		// copy to vector
		Vector<Node> temp = new Vector<Node>();
		// Nodes are copied out first because appending moves each node and shrinks a live
		// NodeList, which would skip every other node.
		for (int i = 0; i < childrenNodes.getLength(); i++) {
			temp.add(childrenNodes.item(i));
		}
		// do append
		for (int i = 0; i < temp.size(); i++) {
			parentNode.appendChild(temp.get(i));
		}
	}
	
	/**
	 * get only file name part from a IncludedIn context path
	 * @param context
	 * @return file name
	 */
	public static String getFileName(String context) {
		// strip out all characters before the last /
		int lastSlash = context.lastIndexOf("/");
		if(lastSlash > -1) {
			return context.substring(lastSlash+1);
		}
		return context; 
	}

	/**
	 * strip out "file:///" and everything before it from the path
	 * @param path input path
	 * @return path without path prefix
	 */
	public static String stripFileScheme(String path) {
		String prefix = "file:///";
		String result = path;
		int foundIndex = path.indexOf(prefix);
		if (foundIndex >= 0) {
			result = path.substring(foundIndex + prefix.length());
		}
		return result;
	}
	
	public static String getDocRootRelativePath(String path) {
		String result = stripFileScheme(path);
		IPath ipath = new Path(result);
		
		if (ipath == null) {
			return result;
		}

		IProject project = WebProject.getProjectForIPath(ipath);
		
		if (project != null) {
			WebProject wp = new WebProject(project);
			IPath docRootPath = wp.getDocumentRoot();
			
			int cnt = ipath.matchingFirstSegments(docRootPath);

			// The document root prefix is removed only if at least one leading segment matches;
			// otherwise the full path is kept.
			if (cnt > 0) {
				ipath = ipath.removeFirstSegments(cnt);
			}
			
			// Dropping the device turns "C:/root/a.html" into "/root/a.html"-style output.
			result = ipath.setDevice("").toString();
		}
		
		return result;
	}
	
	/**
	 * Retrieve styles from the CSS documents linked by the including file.
	 * 
	 * @param context Context containing a "IncludedIn" attribute pointing to
	 * the relative URL of the file to draw from
	 * @param styleName Array of class names of the style to retrieve
	 * @return Map from class name to style text, or null if the including
	 * file or its LINK tags could not be read
	 */
	public static Map getStyleValueMap(Context context, String[] styleName) {
		Map result = new HashMap();

		// Make sure context is valid
		Document doc = context.getDocument();
		String includedIn = (String)context.getAttribute("IncludedIn");
		if (includedIn == null) {
			// With no IncludedIn value the result is an empty map, but later failures return null;
			// callers must handle both.
			return result;
		}

		// Strip the URI scheme
		if (includedIn.startsWith("file:///")) {
			includedIn = includedIn.substring(includedIn.indexOf("file:///") + 8);
		}

		// Try to get the model to our Layout Tag
		IDOMModel tagxHandle = getModel(includedIn);
		if (tagxHandle == null) {
			return null;
		}

		// Iterate the LINK tags
		org.w3c.dom.Document tagxDoc = tagxHandle.getDocument();

		NodeList linkNodes = tagxDoc.getElementsByTagName("LINK");
		if (linkNodes == null) {
			tagxHandle.releaseFromRead();
			return null;
		}
		Node linkNode;
		// LINK tags are walked from last to first, so later stylesheets take precedence.
		for (int j = linkNodes.getLength() - 1; j >= 0; j--) {
			linkNode = linkNodes.item(j);
			if (linkNode != null) {
				String href = ((Element)linkNode).getAttribute("href");
				if (href != null) {
					// Open the linked CSS file
					IFile cssFile = getFile(includedIn, href);

					IModelManager modelManager = StructuredModelManager.getModelManager();

					ICSSModel cssModel = null;
					try {
						cssModel = (ICSSModel)modelManager.getModelForRead(cssFile);
						if (cssModel == null) {
							// No CSS file found
							continue;
						}

						ICSSDocument cssDoc = cssModel.getDocument();
						Element sdom = null;

						for (int i = 0; i < styleName.length; i++) {
							sdom = doc.createElement("SPAN");
							sdom.setAttribute("class", styleName[i]);
							CSSQueryTraverser queryCSS = new CSSQueryTraverser();
							queryCSS.setTraverseImported(true);
							queryCSS.setTraverseImportFirst(true);
							CSSStyleDeclaration cssdecl = null;
							queryCSS.setElement((Element)sdom, null);
							queryCSS.apply(cssDoc);
							cssdecl = queryCSS.getDeclaration();

							// a style found earlier in this or a previous CSS document is not overridden
							if (cssdecl != null && !result.containsKey(styleName[i])) {
								result.put(styleName[i], cssdecl.getCssText());
							}

							// If we have all the styles we want, stop searching
							if (result.size() == styleName.length) {
								// Clean up the file handles
								if (cssModel != null) {
									cssModel.releaseFromRead();
									cssModel = null;
								}

								tagxHandle.releaseFromRead();

								return result;
							}
						}
					} catch (CoreException e) {
						// LinkedCSS file not found
						// continue to next
						continue;
					}						
					catch (IOException e) {
						continue;
					} finally {
						// clean up the file handles
						if (cssModel != null) {
							cssModel.releaseFromRead();
						}
					}
				}
			}
		}

		// Reached when some names were not found; the map may be partial or empty.
		tagxHandle.releaseFromRead();

		return result;
	}

	/**
	 * Retrieve a style from a CSS document.
	 * 
	 * @param context Context containing a "IncludedIn" attribute pointing to
	 * the relative URL of the file to draw from
	 * @return Value text for the style rule, or null if not found
	 */
	public static String getStyleValue(Context context) {
		// Make sure context is valid
		if (context == null) {
			return null;
		}
    
		// Make sure the document is valid
		Document doc = context.getDocument();
    
		if (doc == null) {
			return null;
		}
    
		// Make sure the element is valid
		Node element = context.getSelf();
		if (element == null) {
			return null;
		}

		// Make sure includedIn is valid
		String includedIn = (String)context.getAttribute("IncludedIn");
		if (includedIn == null) {
			return null;
		}
		// The style class comes from the context element's "type" attribute; the element is
		// assumed to be an Element.
		String styleName = ((Element)element).getAttribute("type");

		// Strip the URI scheme
		if (includedIn.startsWith("file:///")) {
			includedIn = includedIn.substring(includedIn.indexOf("file:///") + 8);
		}

		// Try to get the model to our Layout Tag
		IDOMModel tagxHandle = getModel(includedIn);
		if (tagxHandle == null) {
			return null;
		}

		Element sdom = doc.createElement("DIV");
		sdom.setAttribute("class", styleName);

		// Iterate the LINK tags
		org.w3c.dom.Document tagxDoc = tagxHandle.getDocument();

		NodeList linkNodes = tagxDoc.getElementsByTagName("LINK");
		if (linkNodes == null) {
			tagxHandle.releaseFromRead();
			return null;
		}
		Node linkNode;
		// As in getStyleValueMap, the last LINK with a matching rule wins.
		for (int i = linkNodes.getLength() - 1; i >= 0; i--) {
			linkNode = linkNodes.item(i);
			if (linkNode != null) {
				String href = ((Element)linkNode).getAttribute("href");
				if (href != null) {
					// Open the linked CSS file
					IFile cssFile = getFile(includedIn, href);

					IModelManager modelManager = StructuredModelManager.getModelManager();

					ICSSModel cssModel = null;
					try {
						cssModel = (ICSSModel)modelManager.getModelForRead(cssFile);
						if (cssModel == null) {
							continue;
						}

						ICSSDocument cssDoc = cssModel.getDocument();

						CSSQueryTraverser queryCSS = new CSSQueryTraverser();
						queryCSS.setTraverseImported(true);
						queryCSS.setTraverseImportFirst(true);
						CSSStyleDeclaration cssdecl = null;
						queryCSS.setElement((Element)sdom, null);
						queryCSS.apply(cssDoc);
						cssdecl = queryCSS.getDeclaration();

						if (cssdecl != null) {
							// finally still releases the CSS model after this return.
							tagxHandle.releaseFromRead();

							return cssdecl.getCssText();
						}
					} catch (CoreException e) {
						// LinkedCSS file not found
						// continue to next
						continue;
					}
					catch (IOException e) {
						continue;
					} finally {
						// clean up the file handles
						if (cssModel != null) {
							((ICSSModel)cssModel).releaseFromRead();
						}
					}
				}
			}
		}

		tagxHandle.releaseFromRead();

    
		return null;
	}

  

	/**
	 * Returns a file resource from the workspace based on the current file
	 * and the relative URL passed in as linked
	 * @param current The absolute filesystem path of the main file
	 * @param linked The relative URL of the file to open, relative to current
	 * @return the workspace file, or null if not found
	 */
	private static IFile getFile(String current, String linked) {
		// Get the current file's project
		IProject currentProjectName = WebProject.getProjectForIPath(new Path(current));
		if (currentProjectName == null) {
			return null;
		}

		IProject currentProject = currentProjectName;

		// Get the base publishable folder location
		IBaseWebNature wn = new WebProject(currentProject).getWebNatureRuntime();
		String basePath;
		if (wn != null) {
			// Links resolve against the web root publishable folder when the project has a web
			// nature, otherwise against the project location.
			basePath = wn.getRootPublishableFolder().getLocation().addTrailingSeparator().toString();
		} else {
			basePath = currentProject.getLocation().addTrailingSeparator().toString();
		}

		String path = linked;
		String ctxroot = null;
		if (wn != null) {
			ctxroot = wn.getContextRoot();
		}
		path = LinkRefactorUtil.createAbsoluteLink(path, current, basePath, currentProject, ctxroot);

		if (path == null) {
			return null;
		}

		// Strip the URI scheme
		if (path.startsWith("file:///")) {
			path = path.substring(path.indexOf("file:///") + 8);
		}

		// Get the file resource
		IPath ipath = new Path(path);
		IProject project = WebProject.getProjectForIPath(ipath);
		// The file is resolved only if the absolute path lies inside the project location; the
		// remaining segments are project-relative.
		if (project != null && project.getLocation().isPrefixOf(ipath)) {
			// split off file system portion to get relative portion of the link relative to the project        
			ipath = ipath.removeFirstSegments(project.getLocation().segmentCount());
			IFile currentFile = project.getFile(ipath);
			return currentFile;
		}

		return null;
	}

	private static IDOMModel getModel(String current) {
		IPath ipath = new Path(current);
		IProject project = WebProject.getProjectForIPath(ipath);
		if (project == null) {
			return null;
		}
		if (!project.getLocation().isPrefixOf(ipath)) {
			return null;
		}
		ipath = ipath.removeFirstSegments(project.getLocation().segmentCount());
		IFile currentFile = project.getFile(ipath);
		if (currentFile == null) {
			return null;
		}

		// The caller owns the returned model and must call releaseFromRead.
		try {
			return (IDOMModel) StructuredModelManager.getModelManager().getModelForRead(currentFile);
		} catch (IOException | CoreException e) {
			return null;
		}
	}
}
