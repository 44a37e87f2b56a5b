package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.dev.CheckAttributes;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The validity checking (CHECK) of a display file field or constant.
 */
public class CheckAttributesImpl extends EObjectImpl implements CheckAttributes {

	private IDspfField _owner;

	protected CheckAttributesImpl() {
		super();
	}

	public CheckAttributesImpl(IDspfField owner) {
		this();
		_owner = owner;
	}

	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getCheckAttributes();
	}

	/** The field or constant whose checking this is. */
	public IDspfField getOwner() {
		return _owner;
	}
}
