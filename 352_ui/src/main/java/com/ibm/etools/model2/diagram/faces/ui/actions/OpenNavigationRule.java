/*
 * Opens the editor for a navigation outcome selected in the diagram. getOpenAdapter adapts the
 * first selected element to an EObject and accepts it only when it is a SubItem that FacesProvider
 * classifies as a page code outcome or an action outcome. It then asks that SubItem for its
 * OpenAdapter. Nodes, plain items and other SubItems give null, and run does nothing for them.
 * Both Class lookups are cached in static fields shared across instances.
 */
package com.ibm.etools.model2.diagram.faces.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.SubItem;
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

public class OpenNavigationRule extends Action implements ISelectionListener{
	/**
	 * Gives access to the page whose current selection run inspects.
	 */
	private final IWorkbenchPartDescriptor partDescriptor;

	public OpenNavigationRule(IWorkbenchPartDescriptor partDescriptor) {
		super();
		this.partDescriptor = partDescriptor;
		setText(ResourceHandler.OpenNavRule);
	}

	/**
	 * Unlike the faces action method variant, nothing falls back to an owning node here: only the
	 * outcome SubItem itself can be opened.
	 */
	private OpenAdapter getOpenAdapter() {
		IStructuredSelection sel = (IStructuredSelection) partDescriptor.getPartPage().getSelection();
		Object obj = sel.getFirstElement();
		IAdaptable adaptable = null;
		if (obj != null && obj instanceof IAdaptable) {
			// The EObject Class is cached on first use; if it cannot be loaded,
			// NoClassDefFoundError is thrown.
			Class cls = eObjectClass;
			if (cls == null)
				try {
					cls = eObjectClass = Class.forName("org.eclipse.emf.ecore.EObject");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			EObject item2 = (EObject) ((IAdaptable) obj).getAdapter(cls);
			if (item2 != null && item2 instanceof SubItem)
			{
				SubItem item = (SubItem)item2;
				// Either outcome kind qualifies; a SubItem matching neither leaves adaptable null.
				if(FacesProvider.isPageCodeOutcomeItem(item) || FacesProvider.isActionOutcomeItem(item))
				{
					adaptable = item;
				}
			}
				
			
		} //Selection not in canvas
		// Returns null when no qualifying SubItem was found, or when it yields no OpenAdapter.
		return adaptable != null ? (OpenAdapter) adaptable.getAdapter(openAdapterClass == null ? (openAdapterClass = CLASS("com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter")) : openAdapterClass) : null;

	}
	/**
	 * Class caches shared by every instance and filled lazily.
	 */
	static Class eObjectClass, openAdapterClass;

	public void run() {
		OpenAdapter openAdapter = getOpenAdapter();
		if(openAdapter != null){
			try {
				// A PartInitException is printed and not shown to the user.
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
		// Always true, so the menu entry stays active even when run would find nothing to open.
		return true;
	}
	/*(non-Javadoc)
	 * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			// The return value is dropped and neither argument is used.
			isEnabled();
	}
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so lookups need no checked handling.
	 */
	static Class CLASS(String toRun) {
		try {
			return Class.forName(toRun);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
