package com.ibm.etools.portal.internal.team;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Imports a topology fragment: the chosen top element of the source topology is copied, with
 * only the selected navigation elements and contents below it, under the chosen navigation node
 * of the destination topology. Pages and application elements the copied nodes refer to (by
 * unique name) are copied too when the destination does not have them yet.
 */
public class ImportTopologyFragmentOperation extends AbstractDataModelOperation {

    public ImportTopologyFragmentOperation() {
    }

    public ImportTopologyFragmentOperation(IDataModel dataModel) {
        super(dataModel);
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        EObject top = (EObject) model.getProperty(ImportTopologyFragmentDataModelProvider.SELECTED_TOP_ELEMENT);
        EObject destination = (EObject) model.getProperty(ImportTopologyFragmentDataModelProvider.SELECTED_DESTINATION_NODE);
        Set selected = (Set) model.getProperty(ImportTopologyFragmentDataModelProvider.SELECTED_ELEMENTS);
        if (top == null || destination == null) {
            return new Status(IStatus.ERROR, "com.ibm.etools.portal.ui", 0, Messages.getString("ImportTopologyFragmentOperation.0"), null); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The destination page keeps the writable edit model of the destination project; without
        // one, it is opened here.
        PortalArtifactEdit pae = (PortalArtifactEdit) model.getProperty(ImportTopologyFragmentDataModelProvider.EDIT_MODEL);
        if (pae == null) {
            Object project = model.getProperty(ImportTopologyFragmentDataModelProvider.DESTINATION_PROJECT);
            if (project instanceof IProject) {
                pae = PortalArtifactEdit.getPortalArtifactEditForWrite((IProject) project);
            }
        }
        if (pae == null) {
            return new Status(IStatus.ERROR, "com.ibm.etools.portal.ui", 0, Messages.getString("ImportTopologyFragmentOperation.1"), null); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            IbmPortalTopology target = pae.getIbmPortalTopology();
            IbmPortalTopology source = ModelUtil.getRoot(top);
            EObject copy = copyFragment(top, selected);
            addToNode(destination, copy);
            if (source != null && target != null) {
                copyReferencedElements(source, target, copy);
            }
            pae.save(monitor);
        } finally {
            pae.dispose();
            model.setProperty(ImportTopologyFragmentDataModelProvider.EDIT_MODEL, null);
        }
        return Status.OK_STATUS;
    }

    /**
     * Copies top with everything it contains, then drops the copies of navigation elements and
     * navigation contents that are not in the selected set (the top element itself always stays).
     * A null or empty set keeps the whole subtree.
     */
    protected EObject copyFragment(EObject top, Set selected) {
        EcoreUtil.Copier copier = new EcoreUtil.Copier();
        EObject copy = copier.copy(top);
        copier.copyReferences();
        if (selected != null && !selected.isEmpty()) {
            List dropped = new ArrayList();
            for (Iterator it = top.eAllContents(); it.hasNext();) {
                Object original = it.next();
                if ((original instanceof NavigationElement || original instanceof NavigationContent) && !selected.contains(original)) {
                    dropped.add(copier.get(original));
                }
            }
            for (Iterator it = dropped.iterator(); it.hasNext();) {
                EObject o = (EObject) it.next();
                // a node already removed with its dropped parent has no container left
                if (o != null && o.eContainer() != null) {
                    EcoreUtil.remove(o);
                }
            }
        }
        return copy;
    }

    /**
     * Adds the copied element to the first many-valued containment of the node that can hold it;
     * a node that cannot hold it (a navigation content) passes it to its parent.
     */
    protected void addToNode(EObject node, EObject element) {
        for (EObject parent = node; parent != null; parent = parent.eContainer()) {
            for (Iterator it = parent.eClass().getEAllContainments().iterator(); it.hasNext();) {
                EReference ref = (EReference) it.next();
                if (ref.isMany() && ref.getEReferenceType().isSuperTypeOf(element.eClass())) {
                    ((EList) parent.eGet(ref)).add(element);
                    return;
                }
            }
        }
    }

    /**
     * Navigation elements name their page and navigation contents their application element by
     * unique name; the ones missing in the target are copied over from the source topology.
     */
    protected void copyReferencedElements(IbmPortalTopology source, IbmPortalTopology target, EObject copy) {
        List nodes = new ArrayList();
        nodes.add(copy);
        for (Iterator it = copy.eAllContents(); it.hasNext();) {
            nodes.add(it.next());
        }
        for (Iterator it = nodes.iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof NavigationElement) {
                String ref = ((NavigationElement) o).getLayoutElementRef();
                if (ref != null && source.getLayoutTree() != null) {
                    if (target.getLayoutTree() == null) {
                        target.setLayoutTree(TopologyFactory.eINSTANCE.createLayoutTree());
                    }
                    LayoutElement sourcePage = ModelUtil.getLayoutElement(source, ref);
                    if (sourcePage != null && ModelUtil.getLayoutElement(target, ref) == null) {
                        target.getLayoutTree().getLayoutElement().add(EcoreUtil.copy(sourcePage));
                    }
                }
            } else if (o instanceof NavigationContent) {
                String ref = ((NavigationContent) o).getApplicationElementRef();
                if (ref != null && source.getApplicationTree() != null) {
                    if (target.getApplicationTree() == null) {
                        target.setApplicationTree(TopologyFactory.eINSTANCE.createApplicationTree());
                    }
                    ApplicationElement sourceElement = ModelUtil.getApplicationElement(source, ref);
                    if (sourceElement != null && ModelUtil.getApplicationElement(target, ref) == null) {
                        target.getApplicationTree().getApplicationElement().add(EcoreUtil.copy(sourceElement));
                    }
                }
            }
        }
    }
}
