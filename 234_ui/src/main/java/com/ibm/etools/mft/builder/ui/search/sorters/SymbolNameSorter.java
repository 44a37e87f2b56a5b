package com.ibm.etools.mft.builder.ui.search.sorters;

import com.ibm.etools.mft.builder.ui.search.ISymbolElement;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class SymbolNameSorter extends ViewerSorter {

	static Class workbenchAdapterClass;
	/**
	 * Returns a negative, zero, or positive number depending on whether
	 * the first element is less than, equal to, or greater than
	 * the second element.
	 * <p>
	 * Elements are compared by their names using the sorter's collator.
	 * </p>
	 *
	 * @param viewer the viewer
	 * @param e1 the first element
	 * @param e2 the second element
	 * @return a negative number if the first element is less than  the
	 *  second element; the value <code>0</code> if the first element is
	 *  equal to the second element; and a positive number if the first
	 *  element is greater than the second element
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {

		String name1 = getProperty(e1);
		String name2 = getProperty(e2);
		return collator.compare(name1, name2);
	}
	
	protected String getProperty(Object object) {
		if (object instanceof ISymbolElement)
			return ((ISymbolElement) object).getText();
		else if (object instanceof IAdaptable) {
			// The adapter class is looked up once and cached in a static field shared by all
			// sorters; concurrent first calls may each load it, which yields the same Class
			// object.
			if (workbenchAdapterClass == null) {
				String className = "org.eclipse.ui.model.IWorkbenchAdapter";
			    workbenchAdapterClass = loadClass(className);
			}
			
			IWorkbenchAdapter wa = (IWorkbenchAdapter) ((IAdaptable) object).getAdapter(workbenchAdapterClass);
			if (wa != null) {
				return wa.getLabel(object);
			}
		}
		// Elements with no symbol text and no workbench adapter sort under the empty name, so they
		// group together at the collator's lowest position.
		return "";
	}

	public boolean isSorterProperty(Object element, String property) {
		// Any property change may affect the name, so the viewer always re-sorts on update.
		return true;
	}

	/**
	 * Returns a <code>Class</code> object for the class with the given fully qualified name.
	 * Throws a <code>NoClassDefFoundError</code> if such a class cannot be found.
	 * 
	 * @param className - the fully qualified name of a class
	 * @return a Class object for the class
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class surfaces as an Error rather than a checked exception, so callers
			// need no try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
