/*
 * Sets up web page nodes in the diagram model: it gives new nodes a unique page path, fills in the
 * path of nodes built from existing files, and draws edges for references an existing page already
 * holds. configureNew picks the first candidate name that passes isUniquePath, using createPath to
 * put the counter into the name. configureExisting first turns the given object into an IFile. The
 * "configure phase" option then selects one of two steps: the node phase stores the file's path,
 * and the edge phase, only when defaults are requested, sends each item to processItem.
 * processItem asks the generator and resolver services which edges to create.
 */
package com.ibm.etools.model2.diagram.web.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.diagram.model.internal.services.EdgeResolverService;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public class WebPageConfiguratorProvider extends WebProvider implements IConfiguratorProvider {

    /**
     * Gives a new page node a persisted, editable "web.path.key" property that is also its title.
     * The value is a page name with an extension and, if the plain name is taken, a counter.
     */
    public void configureNew(CommonElement element) {
        MNode nodeToConfigure = (MNode)element;
        IProject project = getProjectForElement(element);
        IFacetedProject fp = ProjectFacetUtil.getFacetedProject(project);
        // Set default extension depending on whether this is a JSP or static project
        String ext = ".html"; //$NON-NLS-1$
        // A null faceted project, or one without the jst.web facet, keeps the ".html" extension.
        if (fp != null && fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("jst.web"))) //$NON-NLS-1$
            ext = ".jsp"; //$NON-NLS-1$

        String newPath = new StringBuffer().append(Messages.page).append(ext).toString();
        int increment;
        // The loop has an empty body: it only advances the counter from 1 until isUniquePath
        // accepts it. Candidate 1 is the plain name, so a counter appears only after a clash.
        for (increment = 1; !isUniquePath(nodeToConfigure, newPath, increment); increment++); // search for a unique name
        // Add the persisted property
        Property property = DiagramModelFactory.eINSTANCE.createProperty();
        property.setName("web.path.key"); //$NON-NLS-1$
        // The stored value is rebuilt from the same name and counter that isUniquePath accepted,
        // so it matches the path that was checked.
        property.setValue(createPath(newPath, increment).toString());
        property.setEditable(true);
        element.getPersistedProperties().add(property);
        element.setTitleProperty(property);
    }

    /**
     * Return true iff newPath appended with 'increment' is neither used by another node
     * of the diagram nor an existing file in the project.
     * @param nodeToConfigure
     * @param newPath 
     * @param increment
     * @return
     */
    private boolean isUniquePath(MNode nodeToConfigure, String newPath, int increment) {
        // Both checks below use the same candidate from createPath, so diagram nodes and workspace
        // files are tested against one name.
        MDiagram d = nodeToConfigure.getParent();
        List nodes = d.getNodes();
        // Do we have a conflict between other diagram nodes?
        IPath incedPath = createPath(newPath, increment);
        // The candidate is resolved inside the document root container of the diagram's resource,
        // so it can be compared with the IFile that each node maps to.
        IFile newFile = getDocumentRootContainer(nodeToConfigure.eResource()).getFile(
                incedPath);
        // Every node in the diagram is checked, including the one being configured; nodes that map
        // to no file are skipped.
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            MNode node = (MNode)iter.next();
            IFile file = getFileForNode(node);
            if (file != null && file.equals(newFile))
                return false;
        }
        // Is there a file in the workspace with that name? 
        IProject project = WorkspaceSynchronizer.getFile(nodeToConfigure.eResource()).getProject();
        // The project-relative document root path plus the candidate finds files that exist on
        // disk but have no node on this diagram.
        IPath path = Model2Util.getProjectRelativeDocRootPath(getVirtualComponent(nodeToConfigure));
        path = path.append(incedPath);
        if (project.getFile(path).exists())
            return false;
        
        return true;
    }

    /**
     * Counter 1 or less returns the path unchanged. For larger counters the extension is removed,
     * the number is added with IPath.append, and the extension is added back, so the number comes
     * before the extension. A path with no extension just gets the number added.
     */
    private IPath createPath(String newPath, int increment) {
        IPath path = new Path(newPath);
        if (increment > 1) {
            String extension = path.getFileExtension();
            if (extension != null) {
                path = path.removeFileExtension();
            }
            path = path.append(Integer.toString(increment));
            if (extension != null) {
                path = path.addFileExtension(extension);
            }
        }
        return path;
    }

    /**
     * Page nodes need no extra setup on load; their path is already in a persisted property.
     */
    public void configureLoad(CommonElement element) {
    }

    public boolean provides(IOperation operation) {
        return false;
    }

    /**
     * Class objects looked up by name on first use and reused on later calls by configureExisting.
     */
    static Class fileClass;
    static Class fileHandleClass;

    /**
     * In the node phase, sets the document root relative path of the existing file;
     * in the edge phase, creates the missing edges to the other nodes of the diagram
     * when defaults are to be used.
     * @param element
     * @param existing
     * @param options
     */
    public void configureExisting(CommonElement element, Object existing, Map options) {
        MNode node = (MNode)element;
        IFile file = null;
        // Resolution order: an IAdaptable's IFile adapter, then its FileHandle adapter's file; a
        // String is a path under the document root. Any other object leaves file null.
        if (existing instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable)existing;
		Class c = fileClass;
		// A missing class becomes a NoClassDefFoundError instead of a checked exception.
		if (c == null) {
			try {
				c = Class.forName("org.eclipse.core.resources.IFile"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			fileClass = c;
		}
            file = (IFile)adaptable.getAdapter(c);
            if (file == null) {
		c = fileHandleClass;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.image.extensible.FileHandle"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			fileHandleClass = c;
		}
                FileHandle handle = (FileHandle)adaptable.getAdapter(c);
                if (handle != null)
                    file = handle.getFile();
            }
        } else if (existing instanceof String) {
            // A String is taken relative to the document root container of the element's resource.
            IContainer container = getDocumentRootContainer(element.eResource());
            file = Model2Util.getFile(container, (String)existing);
        } else if (existing instanceof IFile) 
            file = (IFile)existing;
        // Any "configure phase" value other than the two handled here, or none at all, leaves the
        // node unchanged.
        if ("nodePhase".equals(options.get("configure phase"))) { //$NON-NLS-1$ //$NON-NLS-2$
            if (file == null)
                return;
            String path = null;
            IPath thePath = getDocumentRootRelativePath(file);
            // If the file has no document-root-relative path, null is passed on as the property
            // value.
            if (thePath != null)
                    path = thePath.toString();
            // A false result means the node has no such property yet, so one is created the same
            // way configureNew does.
            boolean updated = updateStringProperty("web.path.key", path, node);
            if (!updated) {
                // Add the persisted property
                Property property = DiagramModelFactory.eINSTANCE.createProperty();
                property.setName("web.path.key"); //$NON-NLS-1$
                property.setValue(path);
                property.setEditable(true);
                node.getPersistedProperties().add(property);
                node.setTitleProperty(property);
            }
        }  else if ("edgePhase".equals(options.get("configure phase"))) {//$NON-NLS-1$//$NON-NLS-2$
            // Edges are only created when "use defaults" is exactly Boolean.TRUE; a missing or
            // false value creates none.
            if (Boolean.TRUE.equals(options.get("use defaults"))) {
                // The copy lets this node be removed without changing the diagram's own list, so
                // no edge is made back to the source node.
                List nodes = new ArrayList(node.getParent().getNodes());
                nodes.remove(node);
                // Gather the target edges
                List compartments = node.getCompartments();
                for (Iterator iter = compartments.iterator(); iter.hasNext();) {
                    Compartment compartment = (Compartment)iter.next();
                    // Data compartments are skipped; only items and their direct children in the
                    // other compartments can be edge sources.
                    if (isDataCompartment(compartment))
                        continue;
                    List items = compartment.getItems();
                    for (Iterator iterator = items.iterator(); iterator.hasNext();) {
                        NodeItem nodeItem = (NodeItem)iterator.next();
                        processItem(options, node, nodes, nodeItem);
                        List subItems = nodeItem.getChildren();
                        for (Iterator subItr = subItems.iterator(); subItr.hasNext();) {
                            SubItem subItem = (SubItem)subItr.next();
                            processItem(options, node, nodes, subItem);
                        }
                    }
                }
            }
        }
    }

	/**
	 * For each edge type the item can generate, each reference it already holds is matched against
	 * the other nodes. An edge is created for every node that can resolve the reference and that
	 * this item does not already reach with an edge of that type.
	 */
	private void processItem(Map options, MNode node, List nodes, 
							 Item nodeItem) {
		java.util.List list = EdgeGeneratorService.getInstance().getGenerableEdgeTypes(nodeItem);
                for (Iterator gEdgeItr = list.iterator(); gEdgeItr.hasNext();) {
                    IElementType edgeType = (IElementType)gEdgeItr.next();
                    java.util.List references = EdgeGeneratorService.getInstance().generateExistingReferences(nodeItem, edgeType, nodeItem.getElementType());
                    for (Iterator refItr = references.iterator(); refItr.hasNext();) {
                        SourceReference reference = (SourceReference)refItr.next();
                        for (Iterator nItr = nodes.iterator(); nItr.hasNext();) {
                            MNode otherNode = (MNode)nItr.next();
                            IElementType otherNodeType = otherNode.getElementType();
                            List resolvableEdgeTypes = EdgeResolverService.getInstance().getResolvableEdgeTypes(otherNodeType);
                            // The other node must accept this edge type and must also resolve this
                            // exact reference.
                            if (resolvableEdgeTypes.contains(edgeType) && EdgeResolverService.getInstance().isResolvable(otherNode, reference)) {
                                // Is there already such an edge from this item to the other node?
                                List outputs = EdgeGeneratorService.getInstance().getItemsEdges(nodeItem);
                                boolean foundMatch = false;
                                for (Iterator iter = outputs.iterator(); iter
                                        .hasNext();) {
                                    MEdge edge = (MEdge)iter.next();
                                    // An existing edge only counts when both its target and its
                                    // type id match, so an edge of another type to the same node
                                    // does not block this one.
                                    if (otherNode.equals(edge.getTarget()) && edgeType.getId().equals(edge.getType())) {
                                        foundMatch = true;
                                        break;
                                    }
                                }
                                if (!foundMatch) { // Create it
                                    CreateRelationshipRequest req = new CreateRelationshipRequest(node.getParent().getModel(),
                                            node, otherNode, edgeType);
                                    IElementType webDiagramType = node.getParent().getElementType();
                                    // The caller's options are copied first, so the two parameters
                                    // set next override any entries with the same keys.
                                    req.addParameters(options);
                                    req.setParameter("existing edge", Boolean.TRUE); //$NON-NLS-1$
                                    req.setParameter("source reference", reference); //$NON-NLS-1$
                                    ICommand cmd = webDiagramType.getEditCommand(req);
                                    // A command that cannot run is skipped silently. An
                                    // ExecutionException is printed and the loop goes on with the
                                    // next node.
                                    if (cmd.canExecute()) {
                                        try {
                                            cmd.execute(null, null);
                                        } catch (ExecutionException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
	}

}
