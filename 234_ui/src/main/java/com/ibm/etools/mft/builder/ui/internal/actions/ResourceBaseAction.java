package com.ibm.etools.mft.builder.ui.internal.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Base of the builder navigator's resource actions (as the later navigator's
 * com.ibm.etools.mft.navigator.resource.actions.ResourceBaseAction): the shell for dialogs, the
 * most specific common class of a selection, and saving dirty editors before a change.
 */
public abstract class ResourceBaseAction extends SelectionListenerAction {

	protected Shell shell;

	protected ResourceBaseAction(Shell shell) {
		super(null);
		this.shell = shell;
	}

	protected boolean canRun() {
		return isEnabled();
	}

	/** The class, its interfaces, then each superclass with its interfaces. */
	private List computeCombinedOrder(Class cls) {
		List order = new ArrayList(4);
		for (Class current = cls; current != null; current = current.getSuperclass()) {
			order.add(current);
			Class[] interfaces = current.getInterfaces();
			for (int i = 0; i < interfaces.length; i++) {
				order.add(interfaces[i]);
			}
		}
		return order;
	}

	private Class getCommonClass(Class class1, Class class2) {
		List order1 = computeCombinedOrder(class1);
		List order2 = computeCombinedOrder(class2);
		for (int i = 0; i < order1.size(); i++) {
			if (order2.contains(order1.get(i))) {
				return (Class) order1.get(i);
			}
		}
		return null;
	}

	/**
	 * The most specific common superclass or interface of the objects, or null for an empty list or
	 * no common class.
	 */
	protected Class getCommonClass(List objects) {
		if (objects == null || objects.size() == 0) {
			return null;
		}
		Class commonClass = objects.get(0).getClass();
		for (int i = 1; i < objects.size() && commonClass != null; i++) {
			Class nextClass = objects.get(i).getClass();
			if (!nextClass.equals(commonClass)) {
				commonClass = getCommonClass(commonClass, nextClass);
			}
		}
		return commonClass;
	}

	/** True if an element of the selection is exactly of one of the classes. */
	protected boolean selectionContainsClass(IStructuredSelection sel, Class[] classes) {
		for (Iterator iter = sel.iterator(); iter.hasNext();) {
			Object o = iter.next();
			for (int i = 0; i < classes.length; i++) {
				if (o.getClass().equals(classes[i])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Saves the dirty editors of the active workbench page, asking first when confirm is true; false
	 * when there is no page or the user cancels.
	 */
	protected boolean saveDirtyEditors(boolean confirm) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		return page != null && page.saveAllEditors(confirm);
	}
}
