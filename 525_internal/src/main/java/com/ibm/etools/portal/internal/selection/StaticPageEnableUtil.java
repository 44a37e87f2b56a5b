package com.ibm.etools.portal.internal.selection;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.portal.internal.model.topology.NavigationElement;

/**
 * Written for the build (in no part): the page element that the static layout update works on, taken from the
 * workbench selection.
 */
public class StaticPageEnableUtil {

	/** The navigation element selected in the active window (or holding the selected model object), else null. */
	public static EObject getPageElement() {
		if (!PlatformUI.isWorkbenchRunning())
			return null;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window != null ? window.getActivePage() : null;
		return page != null ? getPageElement(page.getSelection()) : null;
	}

	/** The navigation element that is, or holds, the first selected model object; null when there is none. */
	static EObject getPageElement(ISelection selection) {
		if (!(selection instanceof IStructuredSelection))
			return null;
		Object first = ((IStructuredSelection) selection).getFirstElement();
		if (!(first instanceof EObject) && first instanceof IAdaptable)
			first = ((IAdaptable) first).getAdapter(EObject.class);
		for (EObject o = first instanceof EObject ? (EObject) first : null; o != null; o = o.eContainer()) {
			if (o instanceof NavigationElement)
				return o;
		}
		return null;
	}
}
