package com.ibm.etools.systems.universalcmdsubsys.util;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;

/**
 * <p>The Adapter Factory for the model. It provides an adapter for each model
 * object class.
 */
public class UniversalcmdsubsysAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The copyright.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2003. "; //$NON-NLS-1$

	/**
	 * All instances of the model.
	 */
	protected static UniversalcmdsubsysPackage modelPackage;

	/**
	 * Constructs an adapter factory for universalcmdsubsys.xmi.
	 */
	public UniversalcmdsubsysAdapterFactory() {
		// The package is looked up only once and kept in a static, so every factory instance
		// shares the package found by the first constructor call.
		if (modelPackage == null) {
			modelPackage = (UniversalcmdsubsysPackage) RefRegister.getPackage("universalcmdsubsys.xmi");
		}
	}

	/**
	 * @return whether or not the target is of the model.
	 */
	public boolean isFactoryForType(Object target) {
		// The package object itself counts as belonging to the model, so adapters may be asked for
		// it as well as for its instances.
		if (target == modelPackage) {
			return true;
		}
		// A target belongs to the model only when its meta object's package is the same instance
		// as the cached package; any other notifier gives false.
		if (target instanceof RefObject) {
			return ((RefBaseObject) ((RefObject) target).refMetaObject())
				.refPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Used to determine which adapter to create.
	 */
	protected UniversalcmdsubsysSwitch sw = new UniversalcmdsubsysSwitch();

	/**
	 * Creates the Adapter for the target.
	 */
	public Adapter createAdapter(Notifier target) {
		//Send to the UniversalcmdsubsysSwitch, casting to RefObject

		return (Adapter) sw.doSwitch((RefObject) target);
	}

	/**
	 * @return null; subclasses override to supply an adapter.
	 */
	public Adapter createUniversalCmdSubSystemFactoryAdapter() {
		return null;
	}

	/**
	 * @return null; subclasses override to supply an adapter.
	 */
	public Adapter createUniversalCmdSubSystemAdapter() {
		return null;
	}

	/**
	 * @return null; subclasses override to supply an adapter.
	 */
	public Adapter createRemoteCmdSubSystemFactoryAdapter() {
		return null;
	}

	/**
	 * @return null; subclasses override to supply an adapter.
	 */
	public Adapter createRemoteCmdSubSystemAdapter() {
		return null;
	}

	/**
	 * @return null; subclasses override to supply an adapter.
	 */
	public Adapter createSubSystemFactoryAdapter() {
		return null;
	}

	/**
	 * @return null; subclasses override to supply an adapter.
	 */
	public Adapter createSubSystemAdapter() {
		return null;
	}

}
