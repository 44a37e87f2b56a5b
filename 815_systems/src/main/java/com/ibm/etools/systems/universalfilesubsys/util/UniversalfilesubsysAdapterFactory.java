package com.ibm.etools.systems.universalfilesubsys.util;

import com.ibm.etools.emf.notify.impl.AdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>AdapterFactory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage
 */
public class UniversalfilesubsysAdapterFactory extends AdapterFactoryImpl {

	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2003. "; //$NON-NLS-1$
	/**
	 * The cached model package.
	 */
	protected static UniversalfilesubsysPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public UniversalfilesubsysAdapterFactory() {
		// The package is cached in a static field shared by every instance, so the registry lookup
		// only runs while the field is still null.
		if (modelPackage == null) {
			modelPackage = (UniversalfilesubsysPackage) RefRegister.getPackage("universalfilesubsys.xmi");
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// This is an identity comparison against the cached package. If the registry lookup gave
		// null, passing null here returns true.
		if (object == modelPackage) {
			return true;
		}
		// For a model instance, the factory applies only when the package of its metaobject is
		// this model's package. Objects from other packages are rejected even if they are
		// RefObjects.
		if (object instanceof RefObject) {
			return ((RefBaseObject) ((RefObject) object).refMetaObject()).refPackage() == modelPackage;
		}
		// This covers anything that is neither the package itself nor a RefObject.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    protected UniversalfilesubsysSwitch sw = new UniversalfilesubsysSwitch() {
        // Each case hands off to the matching create method. Because those all return null by
        // default, the switch keeps falling through to the supertype cases until a subclass
        // overrides one.
        public Object caseUniversalFileSubSystemFactory(UniversalFileSubSystemFactory o) {
            return createUniversalFileSubSystemFactoryAdapter();
        }
        public Object caseUniversalFileSubSystem(UniversalFileSubSystem o) {
            return createUniversalFileSubSystemAdapter();
        }
        public Object caseRemoteFileSubSystemFactory(RemoteFileSubSystemFactory o) {
            return createRemoteFileSubSystemFactoryAdapter();
        }
        public Object caseRemoteFileSubSystem(RemoteFileSubSystem o) {
            return createRemoteFileSubSystemAdapter();
        }
        // This case is reached for a UniversalFileSubSystemFactory only when the two more specific
        // cases before it have returned null.
        public Object caseSubSystemFactory(SubSystemFactory o) {
            return createSubSystemFactoryAdapter();
        }
        public Object caseSubSystem(SubSystem o) {
            return createSubSystemAdapter();
        }
    };

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public com.ibm.etools.emf.notify.Adapter createAdapter(com.ibm.etools.emf.notify.Notifier target) {
		// The target must be a RefObject or this cast throws ClassCastException. A null from the
		// switch means no adapter is created for that target.
		return (com.ibm.etools.emf.notify.Adapter)sw.doSwitch((RefObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory <em>UniversalFile Sub System Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory
	 */
	public com.ibm.etools.emf.notify.Adapter createUniversalFileSubSystemFactoryAdapter() {
		// Returning null here lets doSwitch try the RemoteFileSubSystemFactory case and then the
		// SubSystemFactory case. Override whichever level should supply the adapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem <em>UniversalFile Sub System</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem
	 */
	public com.ibm.etools.emf.notify.Adapter createUniversalFileSubSystemAdapter() {
		// Returning null here lets doSwitch fall through to the RemoteFileSubSystem case and then
		// the SubSystem case.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory <em>Remote File Sub System Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory
	 */
	public com.ibm.etools.emf.notify.Adapter createRemoteFileSubSystemFactoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.RemoteFileSubSystem <em>Remote File Sub System</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.systems.subsystems.RemoteFileSubSystem
	 */
	public com.ibm.etools.emf.notify.Adapter createRemoteFileSubSystemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.SubSystemFactory <em>Sub System Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.systems.subsystems.SubSystemFactory
	 */
	public com.ibm.etools.emf.notify.Adapter createSubSystemFactoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.subsystems.SubSystem <em>Sub System</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.systems.subsystems.SubSystem
	 */
	public com.ibm.etools.emf.notify.Adapter createSubSystemAdapter() {
		return null;
	}

}
