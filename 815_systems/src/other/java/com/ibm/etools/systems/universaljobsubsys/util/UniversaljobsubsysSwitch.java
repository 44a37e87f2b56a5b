package com.ibm.etools.systems.universaljobsubsys.util;

import com.ibm.etools.systems.subsystems.RemoteJobSubSystem;
import com.ibm.etools.systems.subsystems.RemoteJobSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem;
import com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage
 * @generated
 */
public class UniversaljobsubsysSwitch 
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
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public UniversaljobsubsysSwitch() 
	{
		if (modelPackage == null) 
		{
			modelPackage = UniversaljobsubsysPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) 
	{
		EClass theEClass = theEObject.eClass();
		if (theEClass.eContainer() == modelPackage) 
		{
			switch (theEClass.getClassifierID()) 
			{
				case 0: // universal job subsystem factory
				{
					UniversalJobSubSystemFactory universalJobSubSystemFactory = (UniversalJobSubSystemFactory)theEObject;
					Object result = caseUniversalJobSubSystemFactory(universalJobSubSystemFactory);
					if (result == null) result = caseRemoteJobSubSystemFactory(universalJobSubSystemFactory);
					if (result == null) result = caseSubSystemFactory(universalJobSubSystemFactory);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 1: // universal job subsystem
				{
					UniversalJobSubSystem universalJobSubSystem = (UniversalJobSubSystem)theEObject;
					Object result = caseUniversalJobSubSystem(universalJobSubSystem);
					if (result == null) result = caseRemoteJobSubSystem(universalJobSubSystem);
					if (result == null) result = caseSubSystem(universalJobSubSystem);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				default: return defaultCase(theEObject);
			}
		}
		else return defaultCase(theEObject);
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory <em>Job Sub System Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Job Sub System Factory</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseUniversalJobSubSystemFactory(UniversalJobSubSystemFactory object) 
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem <em>Job Sub System</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Job Sub System</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseUniversalJobSubSystem(UniversalJobSubSystem object) 
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.systems.subsystems.SubSystemFactory <em>Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Factory</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSubSystemFactory(SubSystemFactory object) 
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.systems.subsystems.RemoteJobSubSystemFactory <em>Job Sub System Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Job Sub System Factory</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseRemoteJobSubSystemFactory(RemoteJobSubSystemFactory object) 
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.systems.subsystems.SubSystem <em>Sub System</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Sub System</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSubSystem(SubSystem object) 
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.systems.subsystems.RemoteJobSubSystem <em>Job Sub System</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Job Sub System</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseRemoteJobSubSystem(RemoteJobSubSystem object) 
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) 
	{
		return null;
	}

} //UniversaljobsubsysSwitch
