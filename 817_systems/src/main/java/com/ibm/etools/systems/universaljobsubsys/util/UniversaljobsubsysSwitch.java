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
 * The switch for the Universal Job subsystem model.
 * <p>
 * It's a switch the delegates to the <code>caseXXX</code> methods.
 */
public class UniversaljobsubsysSwitch
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2004.";

	protected static UniversaljobsubsysPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public UniversaljobsubsysSwitch()
	{
		// modelPackage is static and shared by all instances; it is set once from eINSTANCE, which
		// is also the point where the package is first loaded.
		if (modelPackage == null)
		{
			modelPackage = UniversaljobsubsysPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject)
	{
		// theEObject must not be null; eClass() is called on it before any check.
		EClass theEClass = theEObject.eClass();
		// Only classes whose containing package is this model's package are dispatched by
		// classifier ID; any other EClass, even one from a subtype package, goes straight to
		// defaultCase.
		if (theEClass.eContainer() == modelPackage)
		{
			// The classifier IDs 0 and 1 must match the order of classes in the package; if
			// classes are reordered, the cases would cast to the wrong type.
			switch (theEClass.getClassifierID())
			{
				case 0: {
					UniversalJobSubSystemFactory universalJobSubSystemFactory = (UniversalJobSubSystemFactory) theEObject;
					Object result = caseUniversalJobSubSystemFactory(universalJobSubSystemFactory);
					// Cases run from most specific to most general: the class itself, then
					// RemoteJobSubSystemFactory, then SubSystemFactory. An override of a more
					// specific case hides the more general ones, and a null result lets the chain
					// fall through to the next.
					if (result == null)
						result = caseRemoteJobSubSystemFactory(universalJobSubSystemFactory);
					if (result == null)
						result = caseSubSystemFactory(universalJobSubSystemFactory);
					// defaultCase is reached only when every typed case returned null, so a null
					// result from doSwitch means no case handled the object.
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
				case 1: {
					UniversalJobSubSystem universalJobSubSystem = (UniversalJobSubSystem) theEObject;
					Object result = caseUniversalJobSubSystem(universalJobSubSystem);
					// This is the same fall-through order as for the factory: the
					// UniversalJobSubSystem case, then RemoteJobSubSystem, then SubSystem, then
					// the default.
					if (result == null)
						result = caseRemoteJobSubSystem(universalJobSubSystem);
					if (result == null)
						result = caseSubSystem(universalJobSubSystem);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
				// An ID from this package with no case here, such as a class added to the model
				// without a matching case, is handled only by defaultCase.
				default:
					return defaultCase(theEObject);
			}
		}
		else
			return defaultCase(theEObject);
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Factory</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Factory</em>'.
	 * @see com.ibm.etools.systems.universaljobsubsys.util.UniversaljobsubsysSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseUniversalJobSubSystemFactory(UniversalJobSubSystemFactory object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Sub Sys</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Sub Sys</em>'.
	 * @see com.ibm.etools.systems.universaljobsubsys.util.UniversaljobsubsysSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseUniversalJobSubSystem(UniversalJobSubSystem object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Factory</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Factory</em>'.
	 * @see com.ibm.etools.systems.universaljobsubsys.util.UniversaljobsubsysSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseSubSystemFactory(SubSystemFactory object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Remote Job Sub System Factory</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Remote Job Sub System Factory</em>'.
	 * @see com.ibm.etools.systems.universaljobsubsys.util.UniversaljobsubsysSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseRemoteJobSubSystemFactory(RemoteJobSubSystemFactory object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Sub Sys</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Sub Sys</em>'.
	 * @see com.ibm.etools.systems.universaljobsubsys.util.UniversaljobsubsysSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseSubSystem(SubSystem object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Remote Job Sub System</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Remote Job Sub System</em>'.
	 * @see com.ibm.etools.systems.universaljobsubsys.util.UniversaljobsubsysSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseRemoteJobSubSystem(RemoteJobSubSystem object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see com.ibm.etools.systems.universaljobsubsys.util.UniversaljobsubsysSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object)
	{
		// doSwitch returns this value for every object no earlier case claims, so a subclass
		// should override it to give a fallback result other than null.
		return null;
	}

} //UniversaljobsubsysSwitch
