package com.ibm.etools.mft.navigator.resource.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Abstract class for Resource view actions.
 * 
 */
public abstract class ResourceBaseAction extends SelectionListenerAction {
	protected Shell shell;
	/**
	 * Creates a new <code>ResourceBaseAction</code>.
	 * 
	 * @param shell
	 *            the shell in which to show dialogs
	 */
	protected ResourceBaseAction(Shell shell) {
		// The base action starts with no label; subclasses are expected to set their own text.
		super(null);
		this.shell = shell;
	}
	/**
	 * Returns <code>true</code> if the action can run. Default implementation
	 * returns whether the action is enabled. Subclasses can override this
	 * method if they need to.
	 */
	protected boolean canRun() {
		return isEnabled();
	}
	/**
	 * Lists the class, its interfaces and then each superclass with its
	 * interfaces.
	 */
	private List computeCombinedOrder(Class cls) {
		// Example: for a class C extends B, the order is C, C's interfaces, B, B's interfaces,
		// Object.
		List order = new ArrayList(4);
		Class current = cls;
		while (current != null) {
			order.add(current);
			Class[] interfaces = current.getInterfaces();
			for (int i = 0; i < interfaces.length; i++) {
				order.add(interfaces[i]);
			}
			current = current.getSuperclass();
		}
		return order;
	}
	/**
	 * Compute the common class of the given classes.
	 */
	private Class getCommonClass(Class class1, Class class2) {
		List order1 = computeCombinedOrder(class1);
		List order2 = computeCombinedOrder(class2);
		// The outer loop walks class1's order, so the first match is the most specific type on
		// class1's side, with classes before their superclasses.
		for (int i = 0; i < order1.size(); i++) {
			for (int j = 0; j < order2.size(); j++) {
				Class nextCommon = (Class) order1.get(i);
				if (nextCommon.equals(order2.get(j))) {
					return nextCommon;
				}
			}
		}
		return null;
	}
	/**
	 * Compute the most specific common superclass or interface for the objects
	 * in a particular list. Return null if the list is empty or if there is no
	 * common class.
	 */
	protected Class getCommonClass(List objects) {
		if (objects == null || objects.size() == 0) {
			return null;
		}
		// Elements must be non-null; a null entry throws a NullPointerException here.
		Class commonClass = ((Object) objects.get(0)).getClass();
		if (objects.size() == 1) {
			return commonClass;
		}
		for (int i = 1; i < objects.size(); i++) {
			Class nextClass = ((Object) objects.get(i)).getClass();
			// Equal classes need no lookup; the common type narrows only when a different class
			// appears.
			if (!nextClass.equals(commonClass)) {
				commonClass = getCommonClass(commonClass, nextClass);
				if (commonClass == null) {
					return null;
				}
			}
		}
		return commonClass;
	}
	/**
	 * Returns true if any of the elements in the selection match any of the
	 * classes in the classes array.
	 */
	protected boolean selectionContainsClass(IStructuredSelection sel, Class[] classes) {
		Iterator iter = sel.iterator();
		int len = classes.length;
		while (iter.hasNext()) {
			Object o = iter.next();
			for (int i = 0; i < len; i++) {
				// Matching is by exact class, so subclasses or implementers of a listed class do
				// not count.
				if (o.getClass().equals(classes[i])) {
					return true;
				}
			}
		}
		return false;
	}
}
