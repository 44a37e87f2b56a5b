package com.ibm.etools.rpe.jsp.internal.visualizer;

import com.ibm.etools.rpe.jsp.api.AbstractJspIncludeLinkRewriter;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.rpe.visualizer.api.IVisualizationContext;
import com.ibm.etools.rpe.visualizer.api.VisualizerBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class IncludeVisualizer extends VisualizerBase {

	
	class LinkChangeContainer implements Comparable<LinkChangeContainer>{
		int offset;
		int length;
		String newText;
		@Override
		public int compareTo(LinkChangeContainer o) {

			// Operands are reversed, so sorting puts the highest offset first.
			return (new Integer(o.offset)).compareTo(new Integer(offset));
		}
	}
	
	protected boolean redoLinks = true;
	protected String tagName = "page"; //$NON-NLS-1$
	
	/**
	 * A Map of the elements that we are interested in
	 */
	private static Map<String, String> linkAttrsMap;
	
	/**
	 * Keys are matched against upper-cased node names, so the lower-case keys such as "audio" and
	 * "video" never match; values list lower-case attribute names separated by commas.
	 */
	static
	{
		linkAttrsMap = new HashMap<String, String>();
		linkAttrsMap.put("A", "href"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("APPLET", "codebase,archive"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("AREA", "href"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("BASE", "href"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("BLOCKQUOTE", "cite"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("BODY", "background"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("DEL", "cite"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("FORM", "action"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("FRAME", "longdesc,src"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("HEAD", "profile"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("IFRAME", "longdesc,src"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("IMG", "longdesc,src,usemap"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("INPUT", "formaction,src,usemap"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("INS", "cite"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("LINK", "href"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("OBJECT", "classid,codebase,data,usemap,archive"); //$NON-NLS-1$
		linkAttrsMap.put("Q", "cite"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("SCRIPT", "src"); //$NON-NLS-1$ //$NON-NLS-2$
		linkAttrsMap.put("audio", "src"); //$NON-NLS-1$
		linkAttrsMap.put("BUTTON", "formaction"); //$NON-NLS-1$
		linkAttrsMap.put("command", "icon"); //$NON-NLS-1$
		linkAttrsMap.put("EMBED", "src"); //$NON-NLS-1$
		linkAttrsMap.put("HTML", "manifest"); //$NON-NLS-1$
		linkAttrsMap.put("source", "src"); //$NON-NLS-1$
		linkAttrsMap.put("video", "poster,src"); //$NON-NLS-1$
	}
	
	
	/**
	 * Gets the visualization node for the given node and visualization context.<p>
	 * 
	 * <table cellpadding="5" border="0">
	 * <tr valign="top"><td><code>node</code> -</td>   <td>The node to get a tree node for</td></tr>
	 * <tr valign="top"><td><code>context</code> -</td>   <td>The visualization context</td></tr>
	 * </table>
	 * <p>
	 * @param node The node to get a visualization node for.
	 * @param context The visualization context with information about the active document's context to be used for visualization.
	 * 
	 * @return The visualization node for the given node and context.
	 */
	public Node getVisualizationNode(final Node node, final IVisualizationContext context) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			// The document that the visualization will be placed in
			Document visualizationDoc = NodeUtil.getDocument(node);
			Element el = (Element)node;
			
			// getAttribute returns an empty string for a missing attribute, so both checks below
			// end in a null result.
			String relativePath = el.getAttribute(tagName);
			
			if(relativePath != null && !"".equals(relativePath)) //$NON-NLS-1$
			{
				// The BASE path of the included document, relative to the Workspace
				IPath workspaceRelativePath = null;
				
				// A leading slash means a context-root path; anything else resolves against the
				// folder of the current file.
				if(relativePath.startsWith("/")) //$NON-NLS-1$
				{
					// resolve the context root path
					workspaceRelativePath = computeWorkspaceRelativePath(relativePath);
				}
				else
				{
					// The current base is the active document's context location minus its lowermost segment
					workspaceRelativePath = context.getCorrespondingFilePath().removeLastSegments(1).append(relativePath);
				}
				
				// Acquire an org.w3c.dom.Document object from the included file
				Document includedDocument = getIncludedDocument(workspaceRelativePath);
				if(includedDocument != null)
				{
					// The context now points at the included file, so nested includes resolve
					// relative to it.
					context.setCorrespondingFilePath(workspaceRelativePath);
					
					if(redoLinks)
					{
						// Rewrite any links (e.g. <A href="">) in the "included" document, so that they refer to the new "base"
						rewriteLinks(includedDocument, workspaceRelativePath, context.getEditorContentsPath());
					}
					
					// Create a container SPAN element for holding the included nodes
					Element container = visualizationDoc.createElement("SPAN"); //$NON-NLS-1$
					// Copy the children of the included document into the container SPAN element
					Node nextSib;
					Node nodeToImport = includedDocument.getFirstChild();
					while(nodeToImport != null)
					{
						// The next sibling is read before the import.
						nextSib = nodeToImport.getNextSibling();
						container.appendChild(visualizationDoc.importNode(nodeToImport, true));
						nodeToImport = nextSib;
					}
					
					// release the DOM from the structured model
					((IDOMDocument)includedDocument).getModel().releaseFromEdit();
					// Return the SPAN
					return container;
				}
			}
		}
		
		// Non-elements, an empty path or an unreadable file produce no visualization node.
		return null;
	}
	
	/**
	 * Get the include document from the given relative path
	 * @param includePath path relative to the workspace
	 * @return The IDOMDocument corresponding to the included file
	 */
	private Document getIncludedDocument(final IPath includePath)
	{
		IDOMDocument document = null;
		// Acquire the IFile object representing the included document
		IFile includeIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(includePath);
		if(includeIFile != null)
		{
			IModelManager modelManager = StructuredModelManager.getModelManager();
			try
			{
				// Acquire the IDOMModel for the included document file
				IDOMModel includeModel = (IDOMModel)modelManager.getModelForRead(includeIFile);
				if(includeModel != null)
				{
					// Create a copy of the included model, so that we can change it freely
					IDOMModel copiedModel = (IDOMModel)includeModel.newInstance(); // copy the model
					copiedModel.setBaseLocation(includeModel.getBaseLocation());
					// Copy the text of the included model into the model copy
					copiedModel.getStructuredDocument().set(includeModel.getStructuredDocument().get());
					document = copiedModel.getDocument();
					// Release the original model
					includeModel.releaseFromRead();
				}
			}
			catch(IOException ioex)
			{
			}
			catch(CoreException cex)
			{
			}
		}
		
		return document;
	}
	
	
	/**
	 * Rewrite all the links in the given document of element nodes specified in the
	 * linkAttrsMap.
	 * <p>
	 * For all linked attributes in the document, the BASE path of the included document
	 * will be prepended.
	 * <p>
	 * e.g. IMG image.gif will be changed to IMG /base/path/image.gif, which allows
	 * the image to be displayed correctly
	 * @param includedDocument The included document
	 * @param includeFilePath The path the of the included document, relative to the Workspace
	 * @param mainFilePath The path of the main document, relative to the Workspace
	 */
	private void rewriteLinks(Document includedDocument, IPath includeFilePath, final IPath mainFilePath)
	{
		// use contributed ones to rewrite links if any contributed
		List<AbstractJspIncludeLinkRewriter> rewriters = JspIncludeLinkRewriterRegistryReader.getInstance().getLinkRewriters();
		if(rewriters.size() > 0)
		{
			// Only the first contributed rewriter is used and the built-in rewriting is skipped.
			rewriters.get(0).rewriteLinks(includedDocument, includeFilePath, mainFilePath);
			return;
		}
		
		// Example: includeFilePath /proj/WebContent/inc/a.jsp gives prefix
		// "/proj/WebContent/inc/", so "img.gif" becomes "/proj/WebContent/inc/img.gif".
		String prefix = includeFilePath.removeLastSegments(1).addTrailingSeparator().toString();
		
		List<LinkChangeContainer> linkChanges = new ArrayList<LinkChangeContainer>();
		
		// Go through all the element nodes in the document and collect the link attributes
		// of those whose name is a key in the linkAttrsMap
		NodeIterator nodeIter = ((DocumentTraversal)includedDocument).createNodeIterator(includedDocument, NodeFilter.SHOW_ELEMENT, null, false);
		
		Element checkNode = (Element)nodeIter.nextNode();
		while(checkNode != null)
		{
			if(linkAttrsMap.containsKey(checkNode.getNodeName().toUpperCase())) {
				// get the attribute names to match
				String[] attrNames = linkAttrsMap.get(checkNode.getNodeName().toUpperCase()).split(","); //$NON-NLS-1$
				List<String> attrNamesToMatch = Arrays.asList(attrNames);
				
				// get all of the attributes for this node
				NamedNodeMap attrs = ((Element)checkNode).getAttributes();
				
				// for each attribute in checkNode, see if match list to linkAttrsMap[checkNode.nodeName]
				for (int i = 0; i < attrs.getLength(); i++) {
					Node attr = attrs.item(i);
					if (attrNamesToMatch.contains(attr.getNodeName().toLowerCase())) {
						IDOMAttr domAttr = (IDOMAttr)attr;
						
						String urlValue = domAttr.getValue();
						IStructuredDocumentRegion docRegion = ((IDOMNode)checkNode).getFirstStructuredDocumentRegion();
						ITextRegion textRegion = domAttr.getValueRegion();
						// Offset of the value region, which begins at the opening quote.
						int start = docRegion.getStartOffset(textRegion);
						int length = urlValue.length();
						
						String newLinkText = prefix + urlValue;
						
						LinkChangeContainer container = new LinkChangeContainer();
						// Skips the opening quote, assuming the value is quoted; length is the
						// unquoted value length.
						container.offset = start + 1;
						container.length = length;
						container.newText = newLinkText;
						
						linkChanges.add(container);
					}
				}
			}
			checkNode = (Element)nodeIter.nextNode();
		}
		
		// sort the changes in reverse order so that they don't interfere with each other
		Collections.sort(linkChanges);
		
		// apply the changes
		for (int i = 0; i < linkChanges.size(); i++ ) {
			LinkChangeContainer container = linkChanges.get(i);
			
			try {
				((IDOMDocument)includedDocument).getStructuredDocument().replace(container.offset, container.length, container.newText);
			} catch (BadLocationException e) { }
		}
	}
	
	/**
	 * Compute the workspace relative path from the given path string.<br>
	 * If the path does not name an existing workspace file, its first segment is taken as a
	 * project name or a component context root, and the rest is resolved against that
	 * project's web content root folder.
	 * @param pathString
	 * @return The workspace relative path
	 */
	private IPath computeWorkspaceRelativePath(final String pathString)
	{
		IPath path = new Path(pathString);
		
		IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		
		// An existing workspace file at the literal path is used as is.
		if (!f.exists()) {
			String projectName = path.segment(0);
			
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			
			if (!project.exists()) {
				// progress further to get the project by component context root
				IProject [] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
				for (int i=0;i< projects.length;i++) {
				    IProject p = projects[i];
				    IVirtualComponent component = ComponentCore.createComponent(p);
				    
				    if (component != null) {
						Properties m = component.getMetaProperties();
						
						if (m != null) {
							String contextRoot = m.getProperty("context-root"); //$NON-NLS-1$
							
							if (projectName.equals(contextRoot)) {
								project = p;
								break;
							}
						}
					}
				}
			}
			
			// Drops the project or context-root segment; the remainder is relative to the web
			// root.
			path = path.removeFirstSegments(1).makeAbsolute();
			
			IVirtualComponent component = ComponentCore.createComponent(project);
			
			if (component != null) {
				IVirtualFolder folder = component.getRootFolder();
				
				if(folder != null) {
					IResource rootResource = folder.getUnderlyingResource();
					
					if (rootResource != null) {
						String folderName = rootResource.getName();
						
						f = project.getFile(new Path(folderName).append(path));
						
						// If the file is not found under the root folder, the path stays without
						// its first segment.
						if (f.exists()) {
							path = f.getFullPath();
						}
					}
				}
			} else {
				// Projects without a component fall back to a folder named "WebContent".
				path = project.getFullPath().append("WebContent").append(path); //$NON-NLS-1$
			}
		}
		
		return path;
	}
}
