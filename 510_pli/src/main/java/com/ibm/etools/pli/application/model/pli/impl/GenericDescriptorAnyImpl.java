/*
 * Gives GenericDescriptorAny its own EMF class without adding fields or features. Its only
 * override reports GENERIC_DESCRIPTOR_ANY from eStaticClass, so all state and reflective access
 * come from GenericDescriptorImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.GenericDescriptorAny;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

public class GenericDescriptorAnyImpl extends GenericDescriptorImpl implements GenericDescriptorAny {
	public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected GenericDescriptorAnyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.GENERIC_DESCRIPTOR_ANY;
	}

}
