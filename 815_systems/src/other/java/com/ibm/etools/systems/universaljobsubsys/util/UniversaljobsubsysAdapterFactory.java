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
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage
 * @generated
 */
public class UniversaljobsubsysAdapterFactory extends AdapterFactoryImpl 
{
	public static final String copyright = "(c) Copyright Example Systems 2002, 2004.";

	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static UniversaljobsubsysPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->	 * @generated
	 */
	public UniversaljobsubsysAdapterFactory() 
	{
		if (modelPackage == null) 
		{
			modelPackage = UniversaljobsubsysPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) 
	{
		if (object == modelPackage) 
		{
			return true;
		}
		if (object instanceof EObject) 
		{
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected UniversaljobsubsysSwitch modelSwitch =
		new UniversaljobsubsysSwitch() 
		{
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
			public Object defaultCase(EObject object) 
			{
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) 
	{
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory <em>Job Sub System Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory
	 * @generated
	 */
	public Adapter createUniversalJobSubSystemFactoryAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem <em>Job Sub System</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem
	 * @generated
	 */
	public Adapter createUniversalJobSubSystemAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.SubSystemFactory <em>Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.subsystems.SubSystemFactory
	 * @generated
	 */
	public Adapter createSubSystemFactoryAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.RemoteJobSubSystemFactory <em>Job Sub System Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.subsystems.RemoteJobSubSystemFactory
	 * @generated
	 */
	public Adapter createRemoteJobSubSystemFactoryAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.SubSystem <em>Sub System</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.subsystems.SubSystem
	 * @generated
	 */
	public Adapter createSubSystemAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.RemoteJobSubSystem <em>Job Sub System</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.subsystems.RemoteJobSubSystem
	 * @generated
	 */
	public Adapter createRemoteJobSubSystemAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() 
	{
		return null;
	}

} //UniversaljobsubsysAdapterFactory
