package com.ibm.etools.systems.universalcmdsubsys.util;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalCmdSubSystem;
import com.ibm.etools.systems.universalcmdsubsys.UniversalCmdSubSystemFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalcmdsubsysFactoryImpl;

/**
 * <p>The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call doSwitch(RefObject) to invoke the <code>caseXXX</code> method for
 * each class of the model, starting with the actual class of the object
 * and proceeding up the inheritance hierarchy until a non-null result is
 * returned,
 * which will be the result of the switch.
 */
public class UniversalcmdsubsysSwitch {
	/**
	 * The copyright.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2003. "; //$NON-NLS-1$

	/**
	 * The current metaobject factory.
	 */
	protected static UniversalcmdsubsysFactory factory;

	/**
	 * The current metaobject package.
	 */
	protected static UniversalcmdsubsysPackage pkg;

	/**
	 * Constructs a <code>UniversalcmdsubsysSwitch</code> to the current factory and package.
	 */
	public UniversalcmdsubsysSwitch() {
		// Both fields are static, so each new switch resets the package and factory shared by
		// every switch instance.
		pkg = UniversalcmdsubsysFactoryImpl.getPackage();
		factory = (UniversalcmdsubsysFactory) ((RefPackage) pkg).getFactory();
	}

	/**
	 * Applies UniversalcmdsubsysSwitch to the object.
	 *
	 * @param theEObject The RefObject to consider
	 * @return The Object resulting from performing this switch
	 */
	public Object doSwitch(RefObject theEObject) {
		RefObject classifier = ((RefBaseObject) theEObject).refMetaObject();

		// The id comes from the classifier name; 0 and 1 are the only ids with their own branch,
		// and every other id goes straight to defaultCase.
		switch (((InternalEPackage) pkg).getEMetaObjectId(((ENamedElement) classifier).getName())) {
			// The most specific case runs first; each more general case runs only while the result
			// is still null, and defaultCase comes last.
			case 0 :
				// The cast assumes that id 0 always names a class implemented by
				// UniversalCmdSubSystemFactory; any other object raises ClassCastException.
				UniversalCmdSubSystemFactory universalCmdSubSystemFactory = (UniversalCmdSubSystemFactory) theEObject;
				Object result0 = caseUniversalCmdSubSystemFactory(universalCmdSubSystemFactory);
				if (result0 == null)
					result0 = caseRemoteCmdSubSystemFactory(universalCmdSubSystemFactory);
				if (result0 == null)
					result0 = caseSubSystemFactory(universalCmdSubSystemFactory);
				if (result0 == null)
					result0 = defaultCase(theEObject);
				// A null here means every case and defaultCase returned null.
				return result0;
			case 1 :
				// The cast assumes that id 1 always names a class implemented by
				// UniversalCmdSubSystem.
				UniversalCmdSubSystem universalCmdSubSystem = (UniversalCmdSubSystem) theEObject;
				Object result1 = caseUniversalCmdSubSystem(universalCmdSubSystem);
				if (result1 == null)
					result1 = caseRemoteCmdSubSystem(universalCmdSubSystem);
				if (result1 == null)
					result1 = caseSubSystem(universalCmdSubSystem);
				if (result1 == null)
					result1 = defaultCase(theEObject);
				return result1;
			default :
				return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of 'Universal Cmd Sub System Factory'.
	 *
	 * @param object The target of the switch
	 * @return the result of interpreting the object as an instance of 'Universal Cmd Sub System Factory'
	 */
	public Object caseUniversalCmdSubSystemFactory(UniversalCmdSubSystemFactory object) {
		// Returning null lets doSwitch move on to the next, more general case; a subclass
		// overrides this to end the chain.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of 'Universal Cmd Sub System'.
	 *
	 * @param object The target of the switch
	 * @return the result of interpreting the object as an instance of 'Universal Cmd Sub System'
	 */
	public Object caseUniversalCmdSubSystem(UniversalCmdSubSystem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of 'Remote Cmd Sub System Factory'.
	 *
	 * @param object The target of the switch
	 * @return the result of interpreting the object as an instance of 'Remote Cmd Sub System Factory'
	 */
	public Object caseRemoteCmdSubSystemFactory(RemoteCmdSubSystemFactory object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of 'Remote Cmd Sub System'.
	 *
	 * @param object The target of the switch
	 * @return the result of interpreting the object as an instance of 'Remote Cmd Sub System'
	 */
	public Object caseRemoteCmdSubSystem(RemoteCmdSubSystem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of 'Sub System Factory'.
	 *
	 * @param object The target of the switch
	 * @return the result of interpreting the object as an instance of 'Sub System Factory'
	 */
	public Object caseSubSystemFactory(SubSystemFactory object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of 'Sub System'.
	 *
	 * @param object The target of the switch
	 * @return the result of interpreting the object as an instance of 'Sub System'
	 */
	public Object caseSubSystem(SubSystem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of 'RefObject'.
	 * It yields null.
	 *
	 * @param theObject The target of the switch
	 * @return the result of interpreting the object as an instance of 'RefObject'
	 */
	public Object defaultCase(RefObject theObject) {
		// The last fallback; its null becomes the result of doSwitch.
		return null;
	}

}
