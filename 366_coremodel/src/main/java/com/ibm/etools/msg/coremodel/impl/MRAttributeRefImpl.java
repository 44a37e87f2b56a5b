/*
 * Concrete EMF model class for an attribute reference that takes its state from MRBaseRefImpl and
 * only names its own metaclass for reflective access.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;

public class MRAttributeRefImpl extends MRBaseRefImpl implements MRAttributeRef {
	protected MRAttributeRefImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackage.Literals.MR_ATTRIBUTE_REF;
	}
} // MRAttributeRefImpl
