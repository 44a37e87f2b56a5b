/*
 * Marks a method or property of a reflected class as selected, then recurses into its parameters,
 * results and nested properties, marking them too. Each walker records the display id or type
 * signature of what it expands in a parent-name list, and child walkers receive that same Vector
 * instance, so the list grows across the whole walk. A type already in the list, java.lang.Class,
 * and primitive or wrapper types are marked but not expanded, which keeps recursive types from
 * looping. The static filters pick which children are visited.
 */
package com.ibm.etools.webservice.consumption.ui.sample;

import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBFormFieldData;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBMethod;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBMethodParameter;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBMethodResult;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBProperty;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;

import java.util.Enumeration;
import java.util.Vector;

public class JSPModelWalker {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	/**
	 * Names already expanded, shared by reference among walkers; created lazily by addParent or
	 * getParentNames.
	 */
	private Vector fParentNames;

	/**
	 * Marking happens before the stop check, so every node reached is selected even when its
	 * children are not visited. Any exception ends this branch silently.
	 */
	public void walkMethod(IWTJBFormFieldData jbd) {
		walkMethodAction(jbd);

		try {
			if (!shouldStop(jbd)) {
				jbd.setShouldStop(false);

				if (jbd instanceof IWTJBMethod) {
					// Methods are recorded by display id and everything else by type signature,
					// the keys shouldStop compares against.
					addParent(((IWTFieldData)jbd).getDisplayId());
				} else {
					addParent(jbd.getTypeSignature());
				}
			} else
				return;

			// A method's children are its parameters; any other node's come from getChildren, and
			// only properties, results and parameters pass the filter.
			Object[] cjbds = null;
			if (jbd instanceof IWTJBMethod)
				cjbds = ((IWTJBMethod) jbd).getMethodParameters();
			else
				cjbds = jbd.getChildren();

			Enumeration enumeration = filterProperties((IWTJBFormFieldData[]) cjbds).elements();
			while (enumeration.hasMoreElements()) {
				// Because each child walker shares this list, a type expanded under one sibling is
				// not expanded again under a later one.
				JSPModelWalker walker = new JSPModelWalker();
				walker.setParentNames(getParentNames());
				IWTJBFormFieldData childData = (IWTJBFormFieldData) enumeration.nextElement();
				if (!childData.getTypeSignature().equals("java.lang.Class")) {
					walker.walkMethod(childData);
				}
			}
		} catch (Exception e) {}

	}

	protected void walkMethodAction(IWTJBFormFieldData model) {
		((IWTFieldData)model).setSelected(true);
	}

	/**
	 * Methods always proceed, since that check returns before the parent loop; Class, primitives
	 * and the eight wrapper types always stop; other types stop when their signature is already
	 * listed.
	 */
	protected boolean shouldStop(IWTJBFormFieldData jbd) {

		boolean result = false;

		if (jbd.getTypeSignature().equals("java.lang.Class")) {
			return true;
		}
		if (jbd instanceof IWTJBMethod) {

			return false;
		} else if (isPrimitive(jbd)) {

			return true;
		}

		Enumeration enumeration = getParentNames().elements();

		while (enumeration.hasMoreElements()) {
			String parent = (String) enumeration.nextElement();
			if (jbd instanceof IWTJBMethod) {
				if (parent.equals(((IWTJBMethod) jbd).getDisplayId())) {
					return true;
				}
			} else if (parent.equals(jbd.getTypeSignature())) {
				return true;
			}

		}

		return result;

	}

	public static String INTEGER_TYPE = "java.lang.Integer";
	public static String SHORT_TYPE = "java.lang.Short";
	public static String FLOAT_TYPE = "java.lang.Float";
	public static String DOUBLE_TYPE = "java.lang.Double";
	public static String LONG_TYPE = "java.lang.Long";
	public static String CHARACTER_TYPE = "java.lang.Character";
	public static String BOOLEAN_TYPE = "java.lang.Boolean";
	public static String BYTE_TYPE = "java.lang.Byte";

	/**
	 * True for Java primitives and the eight wrapper classes above; String and other types give
	 * false.
	 */
	public boolean isPrimitive(IWTJBFormFieldData jbd) {
		if (jbd.isPrimitive()
			|| jbd.getTypeSignature().equals(INTEGER_TYPE)
			|| jbd.getTypeSignature().equals(SHORT_TYPE)
			|| jbd.getTypeSignature().equals(FLOAT_TYPE)
			|| jbd.getTypeSignature().equals(DOUBLE_TYPE)
			|| jbd.getTypeSignature().equals(LONG_TYPE)
			|| jbd.getTypeSignature().equals(BOOLEAN_TYPE)
			|| jbd.getTypeSignature().equals(BYTE_TYPE)
			|| jbd.getTypeSignature().equals(CHARACTER_TYPE)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the properties followed by the methods that are not a
	 * property's getter or setter.
	 */
	public static Vector filterPropertiesAndMethods(IWTJBFormFieldData[] inputElements) {
		Vector props = new Vector();
		Vector methods = new Vector();

		// Null or empty input yields an empty Vector, not null.
		if (inputElements == null || inputElements.length == 0)
			return props;

		for (int i = 0; i < inputElements.length; i++)
			if (inputElements[i] instanceof IWTJBProperty) {
				props.addElement(inputElements[i]);
			} else {
				methods.addElement(inputElements[i]);
			}
		Enumeration enumeration = props.elements();
		while (enumeration.hasMoreElements()) {
			IWTJBProperty prop = (IWTJBProperty) enumeration.nextElement();
			IWTFieldData getter = prop.getGetterMethod();
			IWTFieldData setter = prop.getSetterMethod();

			// Removing shifts later entries down, so i is decremented to recheck the same index.
			// With [getA, setA, foo] and property A, getA is removed, setA then sits at index 0
			// and matches the setter, leaving [foo], and i returns to 0 to test foo. Every
			// non-property input is cast to IWTJBMethod here.
			for (int i = 0; i < methods.size(); i++) {
				boolean removed = false;
				if (getter != null && ((IWTJBMethod) methods.get(i)).getDisplayId().equals(getter.getDisplayId())) {
					methods.remove(i);
					removed = true;
				}
				if (setter != null && i < methods.size()
					&& ((IWTJBMethod) methods.get(i)).getDisplayId().equals(setter.getDisplayId())) {
					methods.remove(i);
					removed = true;
				}
				if (removed)
					i--;
			}
		}
		enumeration = methods.elements();
		while (enumeration.hasMoreElements()) {
			props.addElement(enumeration.nextElement());
		}

		return props;
	}

	/**
	 * Keeps properties, method results and method parameters in input order and drops everything
	 * else.
	 */
	public static Vector filterProperties(IWTJBFormFieldData[] inputElements) {
		Vector props = new Vector();
		Vector methods = new Vector();

		if (inputElements == null || inputElements.length == 0)
			return props;

		for (int i = 0; i < inputElements.length; i++)
			if (inputElements[i] instanceof IWTJBProperty
				|| inputElements[i] instanceof IWTJBMethodResult
				|| inputElements[i] instanceof IWTJBMethodParameter) {
				props.addElement(inputElements[i]);
			}
		return props;
	}

	public void setParentNames(Vector pNames) {
		fParentNames = pNames;
	}

	public void addParent(String parent) {
		if (fParentNames == null)
			fParentNames = new Vector();

		fParentNames.addElement(parent);
	}

	public Vector getParentNames() {
		if (fParentNames == null)
			fParentNames = new Vector();
		return fParentNames;
	}

}
