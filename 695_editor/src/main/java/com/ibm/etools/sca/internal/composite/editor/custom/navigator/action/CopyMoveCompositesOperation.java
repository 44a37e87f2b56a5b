/*
 * Prepares a copy or move of composites into a container while keeping composite QNames unique.
 * The constructor pairs each selected resource with its model Composite: either from its
 * ISCAComposite adapter, or, for a .composite file, from readComposite when that returns a model.
 * copyTo and moveTo both go through run(). run() gathers the QNames and resources of every
 * composite in the destination's project. Then, for each source composite whose filename already
 * exists in the destination or whose QName is taken, it opens CompositeNameConflictDialog to get
 * an adjusted filename and QName.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.navigator.action;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.composite.editor.custom.navigator.CompositeNameConflictDialog;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.ui.navigator.ICopyMoveOperation;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * Adapts an operation to cope with Composites, which have constraints on
 * their file names and QNames (all Composites must have a unique QName)
 */
public class CopyMoveCompositesOperation implements ICopyMoveOperation {
    
    /**
     * Keeps the workspace resource, which supplies the filename, together with its model, which
     * supplies the QName, so run() needs both only once.
     */
    private class ResourceAndComposite {
        IResource resource;
        Composite composite;
        
        ResourceAndComposite(IResource resource, Composite composite) {
            this.resource = resource;
            this.composite = composite;
        }
    }
    
    /**
     * Filled once in the constructor and reused by every copyTo or moveTo call.
     */
    private List<ResourceAndComposite> composites = new ArrayList<ResourceAndComposite>();
    private Shell shell;
    
    public CopyMoveCompositesOperation(Shell shell, IResource[] resources) {
        this.shell = shell;
        
        convertToComposites(resources);
    }
    
    private Composite readComposite(IResource resource) throws URISyntaxException {
        // TODO: implement
        return null;
    }
    
    private void convertToComposites(IResource[] resources) {
        for (IResource resource : resources) {
            // The adapter is tried first, so a plain .composite file is only read directly when it
            // has no ISCAComposite adapter.
            Object object = resource.getAdapter(ISCAArtifact.class);
            try {
                if (object instanceof ISCAComposite) {
                    ISCAComposite sca = (ISCAComposite) object;
                    composites.add(new ResourceAndComposite(resource, (Composite) sca.getModelObject()));
                } else if (resource.getType() == IResource.FILE && "composite".equals(resource.getFileExtension())) { //$NON-NLS-1$
                    Composite composite = readComposite(resource);
                    if (composite != null)
                        composites.add(new ResourceAndComposite(resource, composite));
                }
            } catch (CoreException e) {
                // A failing resource is logged and skipped, and the loop carries on with the rest.
                AssemblyDiagramEditorPlugin.getInstance().getLog().log(e.getStatus());
            } catch (URISyntaxException e) {
            }
        }
    }

    /**
     * Reads every composite in the destination's project, not just the container, so QName
     * uniqueness is judged project-wide. The two lists are filled in step, so the same index
     * refers to the same composite in both.
     */
    private void fetchDestinationInfo(IContainer destination, List<QName> qNames, List<IResource> resources) throws CoreException {
        IProject project = destination.getProject();

        ISCAProject scaProject = SCAModelManager.createProject(project);
        for (ISCAComposite scaComposite : scaProject.getComposites()) {
            qNames.add(scaComposite.getName());
            resources.add(scaComposite.getResource());
        }
    }
    
    private void run(IContainer destination, boolean move) {
        try {
            List<QName> destinationQNames = new ArrayList<QName>();
            List<IResource> destinationResources = new ArrayList<IResource>();
            fetchDestinationInfo(destination, destinationQNames, destinationResources);
            
            for (ResourceAndComposite resourceAndComposite : composites) {
                IResource resource = resourceAndComposite.resource;
                String filename = resource.getName();
                QName qName = new QName(resourceAndComposite.composite.getTargetNamespace(), resourceAndComposite.composite.getName());

                IFile destinationFile = null;
                
                // With neither a file nor a QName clash, no dialog is shown for this composite.
                if (destination.findMember(filename) == null && ! destinationQNames.contains(qName)) {
                    continue;
                }
                
                CompositeNameConflictDialog dialog = new CompositeNameConflictDialog(shell);
                dialog.setDestination(destination);
                // The dialog receives the live destination list, not a copy.
                dialog.setQNames(destinationQNames);
                dialog.setSourceFilename(filename);
                dialog.setSourceQName(qName);
                // Cancelling skips only this composite; the remaining ones are still processed.
                if (dialog.open() == Dialog.CANCEL)
                    continue;
                
                filename = dialog.getAdjustedFilename();
                qName = dialog.getAdjustedQName();
                
                // A file clash takes precedence when both flags are set. getFile resolves the
                // adjusted name relative to the destination, and indexOf yields -1 when that file
                // is not among the project's composites.
                if (dialog.hasPhysicalNameConflict()) {
                    destinationFile = destination.getFile(new Path(filename));
                    int index = destinationResources.indexOf(destinationFile);
                    // TODO: delete existing destinationResources(index) during move, overwrite during copy
                } else if (dialog.hasLogicalNameConflict()) {
                    int index = destinationQNames.indexOf(qName);
                    // TODO: delete existing destinationQName(index) during move, overwrite during copy
                }
            }
        } catch (CoreException e) {
            // A CoreException while reading the destination project ends the whole run and is
            // shown to the user.
            StatusManager.getManager().handle(e.getStatus(), StatusManager.SHOW);
        }
    }
    
    public void copyTo(IContainer container) {
        // Passes false as the move flag; moveTo passes true.
        run(container, false);
    }
    
    public void moveTo(IContainer container) {
        run(container, true);
    }
}
