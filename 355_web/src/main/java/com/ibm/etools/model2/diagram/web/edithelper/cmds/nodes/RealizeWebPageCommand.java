/*
 * Builds a composite command that realizes a diagram page node. It turns the supplied value into a
 * path relative to the document root, clears cached adapters on the node, and then either queues
 * creation of the page resource or adds a command that does nothing. When a file is created, each
 * unrealized HREF edge between this node and an already realized node gets its own sequence of
 * child commands. Those commands name the edge, set a duplicate index when needed, create the link
 * resource and refresh the edge. GMF runs the children of a CompositeCommand in the order they are
 * composed, so that order is the order of the steps.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateDupIndexProperty;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.RefreshEdgeRealizationCommand;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.items.CreateWebPageLinkResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.nodes.CreateWebPageResourceCommand;
import com.ibm.etools.model2.webtools.handles.LinkHandle;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.IdentityCommand;

/**
 * Command to handle realization of an html page
 */
public class RealizeWebPageCommand extends CompositeCommand implements IWorkspaceLockMarker {

    /**
     * Class objects are looked up by name on first use and kept in these static fields, which
     * every instance shares; a failed lookup is rethrown as NoClassDefFoundError.
     */
    static Class iFileClass;
    static Class htmlHandleClass;
    static Class linkHandleClass;

    /**
     * Resolves the value to a file and returns the file's path relative to the document root. It
     * returns an empty string when no file resolves or the file has no document-root-relative
     * path. An adaptable value is asked for its IFile adapter. In Eclipse an IFile is itself an
     * IAdaptable, so a file value is handled by the first branch.
     */
    private String getTargetPath(MNode source, Object value) {
        String path = ""; //$NON-NLS-1$
        IFile file = null;
        if (value instanceof IAdaptable) {
            if(iFileClass == null) {
                try {
						iFileClass = Class.forName("org.eclipse.core.resources.IFile"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					// will never happen
					throw new NoClassDefFoundError(e.getMessage());
				}
            }
            //try to get file object
            file = (IFile) ((IAdaptable) value).getAdapter(iFileClass);
        }
        else if (value instanceof String) {
            // A string value is treated as a location under the document root of the project that
            // holds the source node's model resource.
            IContainer docroot = WebProvider.getDocumentRootContainer(source.eResource());
            file = Model2Util.getFile(docroot, (String) value);
        }
        else if (value instanceof IFile) {
            file = (IFile) value;
        }
        //If we have a valid file object, get 
        //the default link path
        if (file != null) {
            IPath docPath = Model2Util.getDocRootRelativePath(file);
            if (docPath != null) {
                // makeRelative removes a leading separator, so a document-root path of
                // /pages/a.html is stored as pages/a.html.
                path = docPath.makeRelative().toString();
            }
        }
        return path;
    }

    /**
     * The path is computed once, before any adapter is removed, and every edge handled below uses
     * it. fCreateFile decides between queuing creation of the page resource and composing only an
     * identity command. Edge realization commands are added only when a file is created.
     */
    public RealizeWebPageCommand(TransactionalEditingDomain editingDomain, MNode source, Object value, boolean fCreateFile) {
        super(Messages.RealizeWebPage);
        //determine the actual path we would tend to want to set
        String path = getTargetPath(source, value);
        //make sure that we dont have stale data
        if (source != null) {
            if(iFileClass == null) {
                try {
						iFileClass = Class.forName("org.eclipse.core.resources.IFile"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					// will never happen
					throw new NoClassDefFoundError(e.getMessage());
				}
            }
            source.removeAdapter(iFileClass);
        }
        if (fCreateFile) {
            CreateWebPageResourceCommand createResourceCmd = new CreateWebPageResourceCommand(source, new IFile[1]);
            compose(createResourceCmd);
        }
        else {
            if(htmlHandleClass == null) {
                try {
						htmlHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					// will never happen
					throw new NoClassDefFoundError(e.getMessage());
				}
            }
			source.removeAdapter(htmlHandleClass); //remove it.
            // IdentityCommand changes nothing, so in this case the composite has a single child
            // with no effect.
            compose(IdentityCommand.INSTANCE);
        }
        if (fCreateFile) {
            // Input edges point at this node, so the node at their other end is the edge source.
            // The edge gets realization commands only when it is an HREF edge, is not yet
            // realized, and that other node is already realized.
            List inputEdges = source.getInput();
            Iterator inputIter = inputEdges.iterator();
            while (inputIter.hasNext()) {
                MEdge edge = (MEdge) inputIter.next();
                if (WebProvider.isHREFEdge(edge)) { //check to see if this is an actual href
                    if (!edge.isRealized()) { //make sure the edge is merely targetted not realized
                        MNode target = edge.getSource();
                        if (target.isRealized()) {
                            //pick proper path to write
                            String targetPath = null;
                            if (path == null) {
                                targetPath = WebTargetTypeUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
                            }
                            else {
                                targetPath = path;
                            }
                            // The chosen path is adjusted by the provider for the project of the
                            // edge's target before the edge is realized with it.
                            targetPath = WebProvider.externalPathModification(targetPath, WebProvider.getProjectForElement(edge.getTarget()));
                            addEdgeRealizationCommands(editingDomain, edge, targetPath);
                        }
                    }
                }
            }
            // Output edges start at this node, so the node at their other end is the edge target.
            // The same filters and path handling apply as for input edges.
            List outputEdges = source.getOutput();
            Iterator outputIter = outputEdges.iterator();
            while (outputIter.hasNext()) {
                MEdge edge = (MEdge) outputIter.next();
                if (WebProvider.isHREFEdge(edge)) { //check to see if this is an actual href
                    if (!edge.isRealized()) { //make sure the edge is merely targetted not realized
                        MNode target = edge.getTarget();
                        if (target.isRealized()) {
                            //pick proper path to write
                            String targetPath = null;
                            if (path == null) {
                                targetPath = WebTargetTypeUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
                            }
                            else {
                                targetPath = path;
                            }
                            targetPath = WebProvider.externalPathModification(targetPath, WebProvider.getProjectForElement(edge.getTarget()));
                            addEdgeRealizationCommands(editingDomain, edge, targetPath);
                        }
                    }
                }
            }
        }
    }
    /**
     * Appends the commands that realize one edge in a fixed order: set the edge name to the path,
     * set a duplicate index if needed, create the link resource on the edge's source node with the
     * path as its target, then refresh the edge. The reindex and the link scan below run while the
     * command is being built, not when it executes.
     */
    private void addEdgeRealizationCommands(TransactionalEditingDomain editingDomain, MEdge edge, String path) {
        UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(editingDomain, edge, path, null, false);
        compose(updateEdgeProperties);
        boolean hasUntargetted = false;
        MNode source = edge.getSource();
        // reindex the source file before looking for untargetted links
        WebToolsIndexer.updateIndex(WebProvider.getFileForNode(source), true, false);
        Iterator iter = source.getCompartments().iterator();
        // Both loops test hasUntargetted, so the scan stops at the first HREF item it finds with
        // an empty raw link and visits nothing after it.
        while (iter.hasNext() && !hasUntargetted) {
            Compartment compartment = (Compartment) iter.next();
            if (WebProvider.isLinkCompartment(compartment)) {
                Iterator itemItr = compartment.getItems().iterator();
                while (itemItr.hasNext() && !hasUntargetted) {
                    Item item = (Item) itemItr.next();
                    if (WebProvider.isHREFItem(item)) {
                        if(linkHandleClass == null) {
                            try {
                                    linkHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle"); //$NON-NLS-1$
                            } catch (ClassNotFoundException e) {
                                    // will never happen
                                    throw new NoClassDefFoundError(e.getMessage());
                            }
                        }
                        // The item's LinkHandle adapter supplies the raw link text. An empty raw
                        // link marks an HREF item that has no target yet.
                        LinkHandle handle = (LinkHandle) item.getAdapter(linkHandleClass);
                        String linkLabel = handle.getRawLink();
                        if ("".equals(linkLabel)) //$NON-NLS-1$
                            hasUntargetted = true;
                    }
                }
            }
        }
        if (hasUntargetted) {
            // When the source page has such an untargetted link, this edge's duplicate index is
            // set to 0.
            UpdateDupIndexProperty updateindex = new UpdateDupIndexProperty(editingDomain, edge, "0", null, true); //$NON-NLS-1$
            compose(updateindex);
        }
        CreateWebPageLinkResourceCommand createLink = new CreateWebPageLinkResourceCommand(edge.getSource(), false, new CommandExecutionAprover(true), new TargetAdapter(path));
        compose(createLink);
        compose(new RefreshEdgeRealizationCommand(edge));
    }
}
