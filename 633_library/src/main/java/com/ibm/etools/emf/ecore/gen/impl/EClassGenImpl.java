package com.ibm.etools.emf.ecore.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.EListImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the generated layer of a class of a
 * model: its own attributes and references, filled by the generated meta classes.
 */
public abstract class EClassGenImpl extends EInterfaceGenImpl {

	protected final EList eReferences = new EListImpl();
	protected final EList eAttributes = new EListImpl();

	protected EClassGenImpl() {
		super();
	}

	public EList getEReferences() {
		return eReferences;
	}

	public EList getEAttributes() {
		return eAttributes;
	}

	/** Sets up what a meta class's setters work on; the lists are made with the object, so nothing is left. */
	public void initInstanceDelegates() {
		super.initInstanceDelegates();
	}

	/** A new instance of the class (the generated meta classes make their instances through this). */
	public RefObject getInstance(Class targetClass) {
		try {
			return (RefObject) targetClass.newInstance();
		} catch (Exception e) {
			throw new WrappedException(e);
		}
	}

	/** The feature of that name, own or inherited (a generated meta class answers its own first). */
	public RefObject metaObject(String name) {
		return this instanceof EClass ? ((EClass) this).getEStructuralFeature(name) : null;
	}
}
