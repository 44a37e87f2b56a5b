/*
 * Abstract EMF base for attribute representations; it names its metaclass, so subclasses get
 * reflective lookups unless they override eStaticClass.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;

public abstract class MRAttributeRepImpl extends MRBaseRepImpl implements MRAttributeRep {
	protected MRAttributeRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackage.Literals.MR_ATTRIBUTE_REP;
	}
} // MRAttributeRepImpl
