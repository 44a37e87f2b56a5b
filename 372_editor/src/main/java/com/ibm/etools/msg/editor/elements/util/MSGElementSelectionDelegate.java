/*
 * Turns an arbitrary selection into one tree node in fStructuredViewer and can select it there.
 * getMSGElement first rebinds EObjects by URI into the domain model's resource set. It then tries,
 * in order: a single node given directly, a cached-child search below the node the viewer
 * currently selects, and a containment search from the domain model's root. selectRootObject picks
 * the first child of the viewer's input.
 */
package com.ibm.etools.msg.editor.elements.util;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.model.DomainModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * 
 * Utility class to select a MSGElement in a tool.
 */
public class MSGElementSelectionDelegate {

    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

    private StructuredViewer fStructuredViewer;

    private DomainModel fDomainModel;

    public MSGElementSelectionDelegate(DomainModel domainModel, StructuredViewer structuredViewer) {
        super();
        fStructuredViewer = structuredViewer;
        fDomainModel = domainModel;
    }

    /**
     * Objects from another resource set are swapped for the object with the same URI in this
     * model's set. Passing false to getEObject means no resource is loaded, so an EObject with no
     * counterpart is dropped. If the lookup throws, the original object is kept instead. Objects
     * that are not EObjects pass through unchanged.
     */
    private ISelection extractEObjectsFromCurrentResourceSet(ISelection selection) {
        List result = new ArrayList();
        Iterator iter = WorkbenchUtil.getSelectionList(selection).iterator();
        Object object;
        while (iter.hasNext()) {
            object = iter.next();
            if (object instanceof EObject) {
                URI uri = EcoreUtil.getURI((EObject) object);

                try {
                    EObject eObject = fDomainModel.getMSGResourceSetHelper().getResourceSet().getEObject(uri, false);
                    if (eObject != null) {
                        result.add(eObject);
                    }
                } catch (Exception e) {
                    result.add(object);
                }

            } else {
                result.add(object);
            }
        }
        return new StructuredSelection(result);
    }

    public MSGElementImpl getMSGElement(ISelection selection) {
        selection = extractEObjectsFromCurrentResourceSet(selection);

        List selections = WorkbenchUtil.getSelectionList(selection);

        MSGElementFinder finder;
        ISelection oldSelection = fStructuredViewer.getSelection();

        List selectionList = WorkbenchUtil.getSelectionList(selection);

        MSGElementImpl oldElement = null;

        // Assumes the viewer's current selection holds an MSGElementImpl, because the result is
        // cast to it.
        if (oldSelection != null && !oldSelection.isEmpty())
            oldElement = (MSGElementImpl) WorkbenchUtil.getSelection(oldSelection);

        // A selection of exactly one tree node needs no search. Two selected nodes, or one node
        // mixed with other objects, fall through to the searches.
        if (selectionList.size() == 1 && selectionList.get(0) instanceof MSGElementImpl) {
            return (MSGElementImpl) selectionList.get(0);
        }

        MSGElementImpl container = null;

        // The cached search under the current selection runs first. It is skipped when nothing is
        // selected or the selection is the root, leaving the containment search from the root.
        if (oldElement != null && oldElement != fDomainModel.getRootMSGElement()) {
            finder = new MSGElementFinder(oldElement);
            container = finder.findCachedChildElement(selections);
            if (container != null)
                return container;
        }

        finder = new MSGElementFinder(fDomainModel.getRootMSGElement());
        List containers = finder.findContainmentElements(selections);

        // Every object in the selection is searched for, but only the first node found is used.
        if (!containers.isEmpty()) {
            container = (MSGElementImpl) containers.get(0);
        } else {
            return null;
        }

        return container;
    }

    /**
     * Returns true only when a matching node was found and selected; otherwise the viewer's
     * selection is left untouched.
     */
    public boolean setSelectionWithAnyObject(ISelection selection) {
        MSGElementImpl element = getMSGElement(selection);

        if (element != null) {

            fStructuredViewer.setSelection(new StructuredSelection(element));

            return true;
        }

        return false;

    }

    public void selectRootObject() {
        Object root = fStructuredViewer.getInput();
        Object object;
        if (root != null && root instanceof MSGElementImpl) {

            // The viewer must use an ITreeContentProvider. Only the first child is selected, and
            // the true flag asks the viewer to reveal it.
            ITreeContentProvider contentProvider = (ITreeContentProvider) fStructuredViewer.getContentProvider();
            Object children[] = contentProvider.getChildren((MSGElementImpl) root);
            if (children != null && children.length > 0) {
                object = children[0];
                ISelection singleSelection = new StructuredSelection(object);
                fStructuredViewer.setSelection(singleSelection, true);
            }
        }
    }
}
