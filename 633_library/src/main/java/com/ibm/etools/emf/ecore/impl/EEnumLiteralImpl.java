package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.RefEnum;

/** Own library (the reflective model library, com.ibm.etools.emf): a literal of an enumeration: its value and name. */
public class EEnumLiteralImpl extends ENamedElementImpl implements EEnumLiteral {

	protected int value;
	protected EEnum eEnum;

	public EEnumLiteralImpl() {
		super();
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}

	public EEnum getEEnum() {
		return eEnum;
	}

	public void setEEnum(EEnum eEnum) {
		this.eEnum = eEnum;
	}

	public RefEnum refEnum() {
		return eEnum;
	}

	public String toString() {
		return name;
	}
}
