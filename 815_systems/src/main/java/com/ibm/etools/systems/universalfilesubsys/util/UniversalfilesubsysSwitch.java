package com.ibm.etools.systems.universalfilesubsys.util;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;
import com.ibm.etools.systems.universalfilesubsys.impl.UniversalfilesubsysFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(RefObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage
 */
public class UniversalfilesubsysSwitch {

	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2003. "; //$NON-NLS-1$
	/**
	 * The cached model package
	 */
	protected static UniversalfilesubsysPackage pkg;
    protected static UniversalfilesubsysFactory factory;
    
	public UniversalfilesubsysSwitch() {
		// These static fields are rewritten every time any switch is constructed, including the
		// anonymous one built inside each adapter factory. All instances therefore share the most
		// recently fetched package and factory.
		pkg = UniversalfilesubsysFactoryImpl.getPackage();
        factory = (UniversalfilesubsysFactory)((RefPackage)pkg).getFactory();            
	}

	/**
	 * Calls
	 * <code>caseXXX</code> for each class of the model until one returns a non-null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(RefObject theEObject) {
		// Dispatch depends on the object's metaobject rather than its Java class. A metaobject
		// this package does not know about ends up in defaultCase.
		RefObject eClass = ((RefBaseObject)theEObject).refMetaObject();

         // The classifier id is looked up in the package by the metaobject's name
         int classifierID = ((InternalEPackage)pkg).getEMetaObjectId(((ENamedElement)eClass).getName());
        
		// Ids 0 and 1 are the only classifiers handled here. Every other id, including one for a
		// name the package does not recognise, goes straight to defaultCase without trying any
		// typed case.
		switch (classifierID) {
			case 0 : { // universal file subsystem factory
				// The cast assumes that classifier id 0 always belongs to a
				// UniversalFileSubSystemFactory instance. If the id mapping and the Java types
				// ever disagree, it throws ClassCastException.
				UniversalFileSubSystemFactory universalFileSubSystemFactory = (UniversalFileSubSystemFactory)theEObject;
				Object result = caseUniversalFileSubSystemFactory(universalFileSubSystemFactory);
				// The order runs from most specific to most general:
				// UniversalFileSubSystemFactory, then RemoteFileSubSystemFactory, then
				// SubSystemFactory, then defaultCase. The first non-null result wins, so an
				// override at a narrower level hides any override at a wider one.
				if (result == null) result = caseRemoteFileSubSystemFactory(universalFileSubSystemFactory);
				if (result == null) result = caseSubSystemFactory(universalFileSubSystemFactory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1 : { // universal file subsystem
				UniversalFileSubSystem universalFileSubSystem = (UniversalFileSubSystem)theEObject;
				Object result = caseUniversalFileSubSystem(universalFileSubSystem);
				// This mirrors the factory chain: UniversalFileSubSystem, then
				// RemoteFileSubSystem, then SubSystem, then defaultCase.
				if (result == null) result = caseRemoteFileSubSystem(universalFileSubSystem);
				if (result == null) result = caseSubSystem(universalFileSubSystem);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default : return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>UniversalFile Sub System Factory</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @return the result of interpreting the object as an instance of '<em>UniversalFile Sub System Factory</em>'.
	 */
	public Object caseUniversalFileSubSystemFactory(UniversalFileSubSystemFactory o) {

		// Returning null keeps the chain going to the next case up. Any non-null value stops it
		// and becomes the switch result.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>UniversalFile Sub System</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @return the result of interpreting the object as an instance of '<em>UniversalFile Sub System</em>'.
	 */
	public Object caseUniversalFileSubSystem(UniversalFileSubSystem o) {

		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Remote File Sub System Factory</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @return the result of interpreting the object as an instance of '<em>Remote File Sub System Factory</em>'.
	 */
	public Object caseRemoteFileSubSystemFactory(RemoteFileSubSystemFactory o) {

		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Remote File Sub System</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @return the result of interpreting the object as an instance of '<em>Remote File Sub System</em>'.
	 */
	public Object caseRemoteFileSubSystem(RemoteFileSubSystem o) {

		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Sub System Factory</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @return the result of interpreting the object as an instance of '<em>Sub System Factory</em>'.
	 */
	public Object caseSubSystemFactory(SubSystemFactory o) {

		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Sub System</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @return the result of interpreting the object as an instance of '<em>Sub System</em>'.
	 */
	public Object caseSubSystem(SubSystem o) {

		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RefObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @return the result of interpreting the object as an instance of '<em>RefObject</em>'.
	 */
	public Object defaultCase(RefObject o) {
		// This is the last fallback. With no override, doSwitch returns null for every object,
		// which the adapter factory then returns as its adapter.
		return null;
	}

}
