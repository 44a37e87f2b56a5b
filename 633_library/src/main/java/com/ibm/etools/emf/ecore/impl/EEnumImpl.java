package com.ibm.etools.emf.ecore.impl;

import java.util.Iterator;
import java.util.List;

import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): an enumeration; its literals are
 * found by value or name, in the literal list or in the table of addEFeature.
 */
public class EEnumImpl extends EClassifierImpl implements EEnum {

	protected final EList eLiterals = new EListImpl();

	public EEnumImpl() {
		super();
	}

	public EList getELiterals() {
		return eLiterals;
	}

	public List refLiterals() {
		return literals();
	}

	/** The literal list, or the table's literals while the list is not filled yet. */
	protected List literals() {
		if (!eLiterals.isEmpty())
			return eLiterals;
		EList all = new EListImpl();
		for (int i = 0; getEFeature(i) != null; i++)
			all.add(getEFeature(i));
		return all;
	}

	public void addEFeature(RefObject literal, String literalName, int id) {
		super.addEFeature(literal, literalName, id);
		if (literal instanceof EEnumLiteralImpl)
			((EEnumLiteralImpl) literal).setEEnum(this);
	}

	public RefEnumLiteral refLiteralFor(int value) {
		for (Iterator i = literals().iterator(); i.hasNext();) {
			EEnumLiteral l = (EEnumLiteral) i.next();
			if (l.intValue() == value)
				return l;
		}
		return null;
	}

	public RefEnumLiteral refLiteralFor(String literalName) {
		for (Iterator i = literals().iterator(); i.hasNext();) {
			EEnumLiteral l = (EEnumLiteral) i.next();
			if (literalName != null && literalName.equals(l.getName()))
				return l;
		}
		return null;
	}

	public ENamedElement getENamedElement(String literalName) {
		return (ENamedElement) refLiteralFor(literalName);
	}

	public boolean isInstance(Object value) {
		return value instanceof EEnumLiteral && literals().contains(value);
	}
}
