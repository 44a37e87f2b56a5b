package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'Plugin0': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class Plugin0Impl extends SetPropertyContainerImpl implements Plugin0 {

	protected Plugin0Impl() {
		super();
	}

	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getPlugin0();
	}


}
