/*
 * Opens an editor for the diagram element that is currently selected in the part's page. run asks
 * getOpenAdapter for an OpenAdapter. That method adapts the first selected element to an EObject.
 * An MNode is used as is; an Item is used itself when FacesProvider marks it as an action
 * invocation item, and is otherwise replaced by its node. The chosen object is then adapted to
 * OpenAdapter. The Class objects for both lookups are cached in static fields shared by all
 * instances, and the action reports itself enabled whatever the selection.
 */
package com.ibm.etools.model2.diagram.faces.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

public class OpenFacesActionMethod extends Action implements ISelectionListener{
	/**
	 * Supplies the page whose selection is read fresh each time the action runs; selectionChanged
	 * does not store anything.
	 */
	private final IWorkbenchPartDescriptor partDescriptor;

	public OpenFacesActionMethod(IWorkbenchPartDescriptor partDescriptor) {
		super();
		this.partDescriptor = partDescriptor;
		setText(ResourceHandler.OpenFacesActionMethod);
	}

	/**
	 * Returns null when there is no first element, it is not adaptable, it adapts to neither MNode
	 * nor Item, or the chosen object has no OpenAdapter; run treats null as nothing to open.
	 */
	private OpenAdapter getOpenAdapter() {
		IStructuredSelection sel = (IStructuredSelection) partDescriptor.getPartPage().getSelection();
		Object obj = sel.getFirstElement();
		IAdaptable adaptable = null;
		if (obj != null && obj instanceof IAdaptable) {
			// The EObject Class is loaded once and cached; a failed load becomes
			// NoClassDefFoundError, an unchecked Error.
			Class cls = eObjectClass;
			if (cls == null)
				try {
					cls = eObjectClass = Class.forName("org.eclipse.emf.ecore.EObject");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			EObject item2 = (EObject) ((IAdaptable) obj).getAdapter(cls);
			if (item2 != null && item2 instanceof MNode)
				adaptable = (MNode) item2;
			else if (item2 != null && item2 instanceof Item) 
			{
				Item item = (Item) item2;
				// Action invocation items open by themselves; any other Item defers to the node
				// that holds it.
				if(FacesProvider.isActionInvocationItem(item))
					adaptable = item;
				else
					adaptable = item.getNode();
			}
			
		} //Selection not in canvas
		// The OpenAdapter Class is loaded through CLASS on the first call and reused afterwards.
		return adaptable != null ? (OpenAdapter) adaptable.getAdapter(openAdapterClass == null ? (openAdapterClass = CLASS("com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter")) : openAdapterClass) : null;

	}
	/**
	 * Class caches shared by every instance, filled on first use by getOpenAdapter.
	 */
	static Class eObjectClass, openAdapterClass;

	public void run() {
		OpenAdapter openAdapter = getOpenAdapter();
		if(openAdapter != null){
			try {
				// A PartInitException is only printed, so the user sees no message when opening
				// fails.
				openAdapter.openEditor();
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
	}
	/*(non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#isEnabled()
	 */
	public boolean isEnabled() {
		// Always true, so the action can be run on a selection it cannot open; run then does
		// nothing.
		return true;
	}
	/*(non-Javadoc)
	 * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			// The result is discarded and the selection is ignored, so enablement never changes
			// here.
			isEnabled();
	}
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError so callers need no checked handler.
	 */
	static Class CLASS(String toRun) {
		try {
			return Class.forName(toRun);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
