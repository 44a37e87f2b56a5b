package com.ibm.etools.systems.universaljobsubsys.util;

import com.ibm.etools.systems.subsystems.RemoteJobSubSystem;
import com.ibm.etools.systems.subsystems.RemoteJobSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem;
import com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The adapter factory for the Universal Job subsystem model.
 * It creates adapters by delegating to the <code>createXXX</code> methods through a model switch.
 */

public class UniversaljobsubsysAdapterFactory extends AdapterFactoryImpl
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2004.";

	protected static UniversaljobsubsysPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public UniversaljobsubsysAdapterFactory()
	{
		// The package is shared statically with every factory instance and is taken from eINSTANCE
		// only on first construction.
		if (modelPackage == null)
		{
			modelPackage = UniversaljobsubsysPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object)
	{
		// Matching the package object itself lets callers ask for adapters by package, as well as
		// by instance.
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			// Only instances whose class is defined directly in this package count; instances of
			// classes from other packages, including the subsystems base classes, return false.
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods.
	 */
	protected UniversaljobsubsysSwitch modelSwitch = new UniversaljobsubsysSwitch()
	{
		// Each case maps one model class to its create method. Because the create methods return
		// null, the switch falls through to the next, more general case until one subclass
		// override returns an adapter.
		public Object caseUniversalJobSubSystemFactory(UniversalJobSubSystemFactory object)
		{
			return createUniversalJobSubSystemFactoryAdapter();
		}

		public Object caseUniversalJobSubSystem(UniversalJobSubSystem object)
		{
			return createUniversalJobSubSystemAdapter();
		}

		public Object caseSubSystemFactory(SubSystemFactory object)
		{
			return createSubSystemFactoryAdapter();
		}

		public Object caseRemoteJobSubSystemFactory(RemoteJobSubSystemFactory object)
		{
			return createRemoteJobSubSystemFactoryAdapter();
		}

		public Object caseSubSystem(SubSystem object)
		{
			return createSubSystemAdapter();
		}

		public Object caseRemoteJobSubSystem(RemoteJobSubSystem object)
		{
			return createRemoteJobSubSystemAdapter();
		}

		// Reached for objects outside this package, or when every typed create method returned
		// null; it yields null unless createEObjectAdapter is overridden.
		public Object defaultCase(EObject object)
		{
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target)
	{
		// The target is cast to EObject without a check, so a Notifier that is not an EObject
		// causes a ClassCastException here. A null from the switch means no adapter is created for
		// the target.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory <em>Factory</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory
	 */
	public Adapter createUniversalJobSubSystemFactoryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem <em>Sub Sys</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem
	 */
	public Adapter createUniversalJobSubSystemAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.SubSystemFactory <em>Factory</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.subsystems.SubSystemFactory
	 */
	public Adapter createSubSystemFactoryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.RemoteJobSubSystemFactory <em>Remote Job Sub System Factory</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.subsystems.RemoteJobSubSystemFactory
	 */
	public Adapter createRemoteJobSubSystemFactoryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.SubSystem <em>Sub Sys</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.subsystems.SubSystem
	 */
	public Adapter createSubSystemAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.RemoteJobSubSystem <em>Remote Job Sub System</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.subsystems.RemoteJobSubSystem
	 */
	public Adapter createRemoteJobSubSystemAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter()
	{
		// Returning null here means no adapter for objects that no typed create method handled.
		return null;
	}

} //UniversaljobsubsysAdapterFactory
