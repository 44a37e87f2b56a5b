package com.ibm.etools.sqlwizard.views;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.Item;

/**
 * The cell modifier of the wizard's grids (columns, orders, from tables, values). A cell editor is
 * given the row's table element itself (the editors' doSetValue read it), and an edited value goes
 * to the element's own modify(property, value). Which cells edit is decided by the viewer's cell
 * editors (a null editor keeps its column read-only). Written here (in no part; the grid viewers of
 * this package name it).
 */
public class Modifier implements ICellModifier {

	public boolean canModify(Object element, String property) {
		return true;
	}

	public Object getValue(Object element, String property) {
		return element;
	}

	public void modify(Object element, String property, Object value) {
		if (element instanceof Item) {
			element = ((Item)element).getData();
		}
		if (element == null) {
			return;
		}
		// The table elements share no type; each declares modify(Object, Object) in this package.
		try {
			Method m = element.getClass().getDeclaredMethod("modify", new Class[] {Object.class, Object.class});
			m.invoke(element, new Object[] {property, value});
		} catch (NoSuchMethodException e) {
			return;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.toString());
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			if (t instanceof RuntimeException) {
				throw (RuntimeException)t;
			}
			throw new IllegalStateException(t.toString());
		}
	}
}
