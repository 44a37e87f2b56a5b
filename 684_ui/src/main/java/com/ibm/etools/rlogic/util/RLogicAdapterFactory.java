package com.ibm.etools.rlogic.util;

import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Adapter factory of the routine model: picks the create method by the kind of model object; the create methods
 * give null unless a subclass overrides them.
 */
public class RLogicAdapterFactory extends AdapterFactoryImpl {
	public static final String NS_URI = "http:///com/ibm/etools/rlogic.ecore";

	public boolean isFactoryForType(Object type) {
		EPackage modelPackage = EPackage.Registry.INSTANCE.getEPackage(NS_URI);
		if (type == modelPackage)
			return true;
		return type instanceof EObject && modelPackage != null && ((EObject) type).eClass().getEPackage() == modelPackage;
	}

	protected Adapter createAdapter(Notifier target) {
		if (target instanceof RLStoredProcedure)
			return createRLStoredProcedureAdapter();
		if (target instanceof RLUDF)
			return createRLUDFAdapter();
		return null;
	}

	public Adapter createRLStoredProcedureAdapter() {
		return null;
	}

	public Adapter createRLUDFAdapter() {
		return null;
	}
}
