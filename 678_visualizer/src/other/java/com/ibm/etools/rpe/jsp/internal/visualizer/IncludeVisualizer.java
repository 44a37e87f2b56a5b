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

@SuppressWarnings("restriction")
public class IncludeVisualizer extends VisualizerBase {

    class LinkChangeContainer implements Comparable<LinkChangeContainer>{
        int offset;
        int length;
        String newText;

        /**
         * Sorts by descending offset, so that replacing text at a later offset never shifts the
         * offsets of edits still waiting to be applied.
         */
        public int compareTo(LinkChangeContainer o){
            return new Integer(o.offset).compareTo(new Integer(offset));
        }
    }

    protected boolean redoLinks = true;
    protected String tagName = "page";

    // a map that contains the link attribute(s) for each HTML tag
    private static Map<String, String> linkAttrsMap = new HashMap<String, String>();
    static{
        linkAttrsMap.put("A", "href");
        linkAttrsMap.put("APPLET", "codebase,archive");
        linkAttrsMap.put("AREA", "href");
        linkAttrsMap.put("BASE", "href");
        linkAttrsMap.put("BLOCKQUOTE", "cite");
        linkAttrsMap.put("BODY", "background");
        linkAttrsMap.put("DEL", "cite");
        linkAttrsMap.put("FORM", "action");
        linkAttrsMap.put("FRAME", "longdesc,src");
        linkAttrsMap.put("HEAD", "profile");
        linkAttrsMap.put("IFRAME", "longdesc,src");
        linkAttrsMap.put("IMG", "longdesc,src,usemap");
        linkAttrsMap.put("INPUT", "formaction,src,usemap");
        linkAttrsMap.put("INS", "cite");
        linkAttrsMap.put("LINK", "href");
        linkAttrsMap.put("OBJECT", "classid,codebase,data,usemap,archive");
        linkAttrsMap.put("Q", "cite");
        linkAttrsMap.put("SCRIPT", "src");
        // new elements from HTML+5
        linkAttrsMap.put("audio", "src");
        linkAttrsMap.put("BUTTON", "formaction");
        linkAttrsMap.put("command", "icon");
        // should be qualified; need to work on that
        linkAttrsMap.put("EMBED", "src");
        linkAttrsMap.put("HTML", "manifest");
        linkAttrsMap.put("source", "src");
        linkAttrsMap.put("video", "poster,src");
    }

    /**
     * Implementation of the interface method.
     */
    public Node getVisualizationNode(Node node, IVisualizationContext context){
        if (node.getNodeType() == Node.ELEMENT_NODE){
            Document visualizationDoc = NodeUtil.getDocument(node);
            Element el = (Element) node;
            String relativePath = el.getAttribute(tagName);
            // getAttribute returns an empty string for a missing attribute, so both empty and null
            // mean that nothing is included.
            if (relativePath != null && !"".equals(relativePath)){
                // compute the absolute (workspace-relative) path
                // relative to the correspondingFilePath from the context
                IPath workspaceRelativePath = null;
                if (relativePath.startsWith("/")){
                    // this seems to be a context-root relative path
                    workspaceRelativePath = computeWorkspaceRelativePath(relativePath);
                }else{
                    // A relative path is resolved against the folder of the file currently being
                    // visualised.
                    workspaceRelativePath = context
                            .getCorrespondingFilePath().removeLastSegments(1)
                            .append(relativePath);
                }

                Document includedDocument = getIncludedDocument(workspaceRelativePath);
                if (includedDocument != null){
                    // notify the visualization context about the new Path
                    context.setCorrespondingFilePath(workspaceRelativePath);

                    if (redoLinks){
                        rewriteLinks(includedDocument, workspaceRelativePath,
                                context.getEditorContentsPath());
                    }

                    // wrap the node in a SPAN for styling
                    Element container = visualizationDoc.createElement("SPAN");
                    // The next sibling is taken before each import because importing to another
                    // document leaves the source untouched, but it keeps the walk independent of
                    // the node that was just appended.
                    for (Node nodeToImport = includedDocument.getFirstChild(); nodeToImport != null;){
                        Node nextSib = nodeToImport.getNextSibling();
                        container.appendChild(visualizationDoc.importNode(
                                nodeToImport, true));
                        nodeToImport = nextSib;
                    }

                    // release the copied model
                    ((IDOMDocument) includedDocument).getModel()
                            .releaseFromEdit();

                    return container;
                }
            }
        }
        // Null is returned for non-elements, for a missing attribute, and when the target cannot
        // be loaded.
        return null;
    }

    /**
     * Gets an DOMDocument object for the document to include. 
     * 
     * Note: The models associated with each document must be released by calling 
     * IDOMModel.releaseFromEdit() once the node has been imported successfully.
     * 
     * @param includePath The file to include into the current one.
     * @return The 'included' document.
     */
    private Document getIncludedDocument(IPath includePath){
        
        IDOMDocument document = null;
        
        // getFile throws for a path with fewer than two segments, for example "/x.jsp".
        IFile includeIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
                includePath);
        if (includeIFile != null){
            IModelManager modelManager = StructuredModelManager
                    .getModelManager();
            // use new copy of model to read the str document from IFile
            try{
                IDOMModel includeModel = (IDOMModel) modelManager
                        .getModelForRead(includeIFile);
                if (includeModel != null){
                    // clone the IDOMModel's contents
                    IDOMModel copiedModel = (IDOMModel) includeModel.newInstance();
                    copiedModel.setBaseLocation(includeModel.getBaseLocation());
                    copiedModel.getStructuredDocument().set(
                            includeModel.getStructuredDocument().get());
                    
                    document = copiedModel.getDocument();
                    // Only the shared model is released here; the copy stays live for the caller.
                    includeModel.releaseFromRead();
                }
            }catch (IOException e){} 
            catch (CoreException e){
            }
        }

        return document;
    }

    private void rewriteLinks(Document includedDocument,
            IPath includeFilePath, IPath mainFilePath){
        
        // check if another registry contribution might be available
        List<AbstractJspIncludeLinkRewriter> rewriters = JspIncludeLinkRewriterRegistryReader
                .getInstance().getLinkRewriters();
        // Only the first registered rewriter is used, and the default rewriting below is then
        // skipped entirely.
        if (rewriters.size() > 0){
            // found a contribution; assume that's the only active one
            rewriters.get(0).rewriteLinks(includedDocument, includeFilePath,
                    mainFilePath);
            return;
        }

        // continue with the default (this) implementation of link rewriting
        
        String prefix = includeFilePath.removeLastSegments(1)
                .addTrailingSeparator().toString();
        List<LinkChangeContainer> linkChanges = new ArrayList<LinkChangeContainer>();

        NodeIterator nodeIter = ((DocumentTraversal) includedDocument)
                .createNodeIterator(includedDocument,
                        NodeFilter.SHOW_ELEMENT, null, false);

        for (Element checkNode = (Element) nodeIter.nextNode(); checkNode != null; checkNode = (Element) nodeIter
                .nextNode()){
            // Keys are compared in upper case, so the lower-case keys such as "audio", "command",
            // "source" and "video" can never match here.
            if (linkAttrsMap.containsKey(checkNode.getNodeName().toUpperCase())){
                // its tag has link attributes; check each one
                String[] attrNames = linkAttrsMap.get(
                        checkNode.getNodeName().toUpperCase()).split(",");
                List<String> attrNamesToMatch = Arrays.asList(attrNames);
                NamedNodeMap attrs = checkNode.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++){
                    Node attr = attrs.item(i);
                    // Attribute names are lowered to match the comma-separated names in
                    // linkAttrsMap.
                    if (attrNamesToMatch.contains(attr.getNodeName()
                            .toLowerCase())){
                        // found the link-attribute
                        IDOMAttr domAttr = (IDOMAttr) attr;
                        String urlValue = domAttr.getValue();

                        IStructuredDocumentRegion docRegion = ((IDOMNode) checkNode)
                                .getFirstStructuredDocumentRegion();
                        ITextRegion textRegion = domAttr.getValueRegion();
                        int start = docRegion.getStartOffset(textRegion);
                        // The raw value length is used as the replaced span, which only matches
                        // the source text when the value has no entity references or other
                        // escapes.
                        int length = urlValue.length();
                        // Every matched link gets the include's folder prefixed, even absolute or
                        // external URLs. Example: include "a/b/inc.jsp" and src "x.png" give
                        // "a/b/x.png".
                        String newLinkText = prefix + urlValue;

                        LinkChangeContainer container = new LinkChangeContainer();
                        // The value region starts at the opening quote, so one is added to skip
                        // it. This assumes a quoted value: for an unquoted value the first
                        // character would be skipped and one extra character replaced.
                        container.offset = start + 1;
                        container.length = length;
                        container.newText = newLinkText;
                        linkChanges.add(container);
                    }
                }
            }
        }

        // Edits are applied from the end of the document toward the start; see compareTo.
        // Ascending order would move every later offset by the change in length of each earlier
        // edit.
        Collections.sort(linkChanges);
        for (int i = 0; i < linkChanges.size(); i++){
            LinkChangeContainer container = linkChanges.get(i);
            try{
                ((IDOMDocument) includedDocument).getStructuredDocument()
                        .replace(container.offset, container.length,
                                container.newText);
            }catch (BadLocationException e){
            }
        }
    }

    /**
     * Attempts to compute and return a workspace-relative path using the 
     * provided pathString. The pathString may be the absolute path of the
     * underlying resource, or a portion thereof. If the path cannot be found
     * it is attempted to find the path by adjusting the project name based
     * on this project's meta-data.
     * 
     * @param pathString The path to the resource.
     * @return The workspace-relative path for pathString.
     */
    private IPath computeWorkspaceRelativePath(String pathString){

        IPath path = new Path(pathString);
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
        // The first try treats the string as workspace-relative, with the first segment as the
        // project name.
        if (!file.exists()){
            // the workspace-relative path did not work; 
            // let's decompose it and try to convert using the meta-properties
            // of each project...

            String projectName = path.segment(0);
            IProject project = ResourcesPlugin.getWorkspace().getRoot()
                    .getProject(projectName);
            // When no project has that name, the first segment is taken as a context root and
            // matched against each project's "context-root" meta-property. Without a match,
            // project stays as the non-existent one.
            if (!project.exists()){
                // this seems to be a context-root relative path;
                // look for a project with the corresponding context-root
                // listed in its meta-properties
                IProject[] allProjects = ResourcesPlugin.getWorkspace()
                        .getRoot().getProjects();
                for (int i = 0; i < allProjects.length; i++){
                    IProject checkProject = allProjects[i];
                    IVirtualComponent component = ComponentCore
                            .createComponent(checkProject);
                    if (component != null){
                        Properties p = component.getMetaProperties();
                        if (p != null){
                            String contextRoot = p.getProperty("context-root");
                            if (projectName.equals(contextRoot)){
                                project = checkProject;
                                break;
                            }
                        }
                    }
                }
            }

            // The leading project or context-root segment is dropped, leaving the path inside the
            // web content root.
            path = path.removeFirstSegments(1).makeAbsolute();
            IVirtualComponent component = ComponentCore.createComponent(project);
            if (component != null){
                IVirtualFolder folder = component.getRootFolder();
                if (folder != null){
                    IResource rootResource = folder
                            .getUnderlyingResource();
                    if (rootResource != null){
                        String folderName = rootResource.getName();

                        file = project.getFile(new Path(folderName)
                                .append(path));
                        // When the file is not found under the root folder, path keeps its
                        // stripped form, which is not workspace-relative.
                        if (file.exists()){
                            path = file.getFullPath();
                        }
                    }
                }
            }else{
                // "WebContent" is assumed as the content folder when the project is not a virtual
                // component.
                path = project.getFullPath().append("WebContent").append(path);
            }
        }
        return path;
    }
}
