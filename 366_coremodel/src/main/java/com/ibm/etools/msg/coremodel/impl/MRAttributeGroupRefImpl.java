/*
 * Concrete EMF model class for an attribute group reference; it adds no features of its own and
 * only reports its metaclass from the package literals.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;

public class MRAttributeGroupRefImpl extends MRBaseModelElementImpl implements MRAttributeGroupRef {
	protected MRAttributeGroupRefImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackage.Literals.MR_ATTRIBUTE_GROUP_REF;
	}
} // MRAttributeGroupRefImpl
