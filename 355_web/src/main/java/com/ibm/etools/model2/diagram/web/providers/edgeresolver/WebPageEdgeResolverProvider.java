/*
 * Resolves HREF edges between web diagram nodes and proposes their targets. isResolvable accepts
 * an edge only when it has the HREF edge type and the linked file in the reference equals the file
 * behind the target node. getTargetableNodeDescriptors offers at most one descriptor, for a page
 * or a web application node, depending on what the link handle points to. The page descriptor
 * carries the link file under "web.path.key", which instantiateNode later reads to title the new
 * node. instantiateEdge copies an optional duplicate index onto the edge as a persisted property.
 */
package com.ibm.etools.model2.diagram.web.providers.edgeresolver;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IEdgeResolverProvider;
import com.ibm.etools.diagram.model.internal.providers.ModelDescriptor;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class WebPageEdgeResolverProvider extends WebProvider implements IEdgeResolverProvider {
    /**
     * Three checks each return false early: the edge type, the link file carried by the reference,
     * and the file behind the target node.
     */
    public boolean isResolvable(MNode target, SourceReference ref) {
        if (!ref.getEdgeType().getId().equals("com.ibm.etools.model2.diagram.web.HREFEdgeType")) {
            return false;
        }
        
        // The cast assumes that the parameter, when present, is an IFile.
        IFile linkFile = (IFile) ref.getParameter("web.itemname.key");
        if (linkFile == null) {
            return false;
        }
        
        IFile nodeFile = WebPageEdgeResolverProvider.getFileForNode(target);
        if (nodeFile == null) {
            return false;
        }
        
        // Equality of the two file handles alone decides the match.
        return linkFile.equals(nodeFile);
    }
    
    public void instantiateEdge(MEdge edge, SourceReference reference, MNode target) {
        // A property is added only when the reference carries a duplicate index. The value is
        // stored as its decimal string, so 2 becomes "2".
        Integer dupIndex = (Integer) reference.getParameter("web.dup.index");
        if (dupIndex != null) {
            Property indexProperty = DiagramModelFactory.eINSTANCE.createProperty();
            indexProperty.setName("web.dup.index");
            indexProperty.setValue(dupIndex.toString());
            edge.getPersistedProperties().add(indexProperty);
        }
    }
    
    /**
     * Expects the descriptor to hold an IFile under "web.path.key", as the page descriptor from
     * getTargetableNodeDescriptors does. The same Property object becomes both the node's title
     * and a persisted property, so the title is saved with the diagram.
     */
    public void instantiateNode(final SourceReference reference, final MNode target, final ModelDescriptor descriptor) {
        Property title = DiagramModelFactory.eINSTANCE.createProperty();
        title.setName("web.path.key");
        IFile targetFile = (IFile) descriptor.getParameter("web.path.key");
        IPath path = Model2Util.getDocRootRelativePath(targetFile);
        title.setValue(path.toString());
        target.setTitleProperty(title);
        target.getPersistedProperties().add(title);
    }
    
    /**
     * @param targetNodeType the IElementType of the node that is to be targeted;
     *        typically, callers will iterate over all of the IElementTypes 
     *        associated with a diagram, and then call this method with that 
     *        type.
     * @param reference the source reference which identifies the generating UI
     *        object (ie. the item that was dropped on the diagram)
     * @return a Collection of ModelDescriptor, which identify the possible
     *         targets of the generating UI object of the given 
     *         <code>SourceReference</code> (reference), if the edge were to 
     *         be added to the diagram.  The result should contain only
     *         ModelDescriptor instances which have a type that is the same as
     *         that represented by <code>targetNodeType</code>.
     */
    public Collection getTargetableNodeDescriptors(IElementType targetNodeType, SourceReference reference) {
        // Edge types other than HREF fall through to the empty list at the end.
        if (reference.getEdgeType().getId().equals("com.ibm.etools.model2.diagram.web.HREFEdgeType")) {
            // if the itemname is null, we can't handle it
            IFile linkFile = (IFile) reference.getParameter("web.itemname.key");
            if (linkFile == null) {
                return Collections.EMPTY_LIST;
            }

            Item item = reference.getSource();
            // If the source item does not adapt to LinkHandle, or the handle has no target, no
            // descriptor is offered.
            LinkHandle handle = (LinkHandle) item.getAdapter(LinkHandle.class);
            if (handle != null) {
                IHandle targetHandle = handle.getTarget();
                if (targetHandle == null) {
                    return Collections.EMPTY_LIST;
                }

                // A page target needs both the WebPageNode type id and an HTMLHandle target;
                // otherwise the web application branch is tried.
                if ("com.ibm.etools.model2.diagram.web.WebPageNode".equals(targetNodeType.getId()) && (targetHandle instanceof HTMLHandle)) {
                    ModelDescriptor descriptor = new ModelDescriptor() {
                        // Only web page nodes can match, and only when their file equals the file
                        // stored in this descriptor.
                        public boolean matches(MNode node) {
                            if (WebProvider.isWebPageNode(node)) {
                                IFile otherFile = WebPageEdgeResolverProvider.getFileForNode(node);
                                IFile myPath = (IFile) getParameter("web.path.key");
                                return myPath.equals(otherFile);
                            }
                            return false;
                        }
                    };
                    descriptor.setDisplayName(reference.getDisplayText());
                    // The link file is stored under the key that matches() and instantiateNode
                    // read back.
                    descriptor.addParameter("web.path.key", reference.getParameter("web.itemname.key"));
                    return Collections.singletonList(descriptor);
                } else if ("com.ibm.etools.model2.diagram.web.WebApplicationNode".equals(targetNodeType.getId()) && (targetHandle instanceof ProjectHandle)) {
                    ModelDescriptor descriptor = new ModelDescriptor() {
                        public boolean matches(MNode node) {
                            // Compares the node's string property "web.project.key" with this
                            // descriptor's "web.path.key" parameter.
                            String path = WebPageEdgeResolverProvider.getStringProperty("web.project.key", node);
                            String myPath = (String) getParameter("web.path.key");
                            return myPath.equals(path);
                        }
                    };
                    descriptor.setDisplayName(reference.getDisplayText());
                    // Here the link file is recorded under "web.project.key".
                    descriptor.addParameter("web.project.key", reference.getParameter("web.itemname.key"));
                    return Collections.singletonList(descriptor);
                }
            }

        }
        // Any other combination of edge type, node type and target handle yields no candidates.
        return Collections.EMPTY_LIST;
    }

}
