/*
 * Model object for an empty wire-format element: it declares no features of its own, so all data
 * handling comes from the SCA wire-format base, and it reports its metaclass from the package
 * literals.
 */
package com.ibm.etools.sca.webshpere.model.extensions.impl;

import com.ibm.etools.sca.impl.WireFormatImpl;
import com.ibm.etools.sca.webshpere.model.extensions.WASPackage;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJavaObjectType;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Java Object Type</b></em>'.
 */
public class WireFormatJavaObjectTypeImpl extends WireFormatImpl implements WireFormatJavaObjectType {
	protected int flags = 0;

	protected WireFormatJavaObjectTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WASPackage.Literals.WIRE_FORMAT_JAVA_OBJECT_TYPE;
	}

} //WireFormatJavaObjectTypeImpl
