/*
 * Supplies a tree viewer with JavaScript types as roots and their non-private functions as
 * children. The constructor builds one flat list of functions from all the types at once, removing
 * duplicates by name and signature. Each call to getChildren then filters that list by declaring
 * type, and getAllFunctions exposes the same list. The viewer's input is ignored, and the roots
 * are always the types passed to the constructor.
 */
package com.ibm.etools.webtools.doh.ui.internal.wizards;

import com.ibm.etools.webtools.doh.ui.internal.DohActivator;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.jsdt.core.Flags;
import org.eclipse.wst.jsdt.core.IFunction;
import org.eclipse.wst.jsdt.core.IType;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;

public class JsFunctionsTreeContentProvider implements ITreeContentProvider {
	
	private static final Object[] EMPTY_ARRAY = new Object[0];
	private IType[] types;
	private IFunction[] functions;

	
	public JsFunctionsTreeContentProvider(IType[] types) {
		this.types = types;
		ArrayList<IFunction> collected = new ArrayList<IFunction>();
		// Walks the types from the last index to the first, so when two types share a function,
		// the slot keeps the one from the lower-indexed type.
		for(int i=types.length-1; i>=0; i-- ) {
			IType type =types[i];
			try {
				IFunction[] typeFunctions = type.getFunctions();
				for (IFunction fn : typeFunctions) {
					int flags = fn.getFlags();
					if(Flags.isPrivate(flags)) {
						continue;
					}
					// a function redefined by a later type replaces the one already collected
					int index = indexOf(fn, collected);
					if(index != -1) {
						collected.set(index, fn);
					} else {
						collected.add(fn);						
					}
				}
			} catch (JavaScriptModelException e) {
				DohActivator.logException(e);
			}
		}
		functions = new IFunction[collected.size()];
		collected.toArray(functions);
	}
	
	/**
	 * Treats two functions as the same when both element name and signature are equal, and returns
	 * the first matching position or -1.
	 */
	protected int indexOf(IFunction fn, ArrayList<IFunction> functions) throws JavaScriptModelException {
		for (int i = 0; i < functions.size(); i++) {
			IFunction alreadyCollectedFn = functions.get(i);
			if (!alreadyCollectedFn.getElementName().equals(fn.getElementName())) {
				continue;
			}
			if(!alreadyCollectedFn.getSignature().equals(fn.getSignature())) {
				continue;
			}
			return i;
		}
		return -1;
	}
	
	
	public Object[] getChildren(Object parentElement) {
		// Any element that is not a type, such as a function, is a leaf.
		if (!IType.class.isAssignableFrom(parentElement.getClass())) {
			return EMPTY_ARRAY;
		}
		IType parentType = (IType) parentElement;
		ArrayList<IFunction> result = new ArrayList<IFunction>();
		for (IFunction fn : functions) {
			// A type whose function was replaced during collection shows fewer children, because
			// the kept function's declaring type is the other type.
			if (parentType.equals(fn.getDeclaringType())) {
				result.add(fn);
			}
		}
		return result.toArray();
	}
	
	public Object getParent(Object element) {
		if (element instanceof IFunction) {
			return ((IFunction)element).getDeclaringType();
		} else {
			return null;
		}
	}
	
	public boolean hasChildren(Object element) {
			Object[] children = getChildren(element);
			if (children.length > 0) {
				return true;

		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		return types;
	}

	public void dispose() {
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	
	/**
	 * Returns the internal array itself, not a copy, so callers share it with the tree.
	 */
	public IFunction[] getAllFunctions() {
		return this.functions;
	}
}
