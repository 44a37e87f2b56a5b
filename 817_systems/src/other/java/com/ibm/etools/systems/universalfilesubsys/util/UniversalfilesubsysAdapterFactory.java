/*
 * Creates EMF adapters for objects of the universalfilesubsys model. isFactoryForType decides
 * which objects belong to this factory, and createAdapter hands the target to an anonymous switch
 * whose case methods each call a matching create...Adapter hook. The switch tries the most
 * specific type first and moves to more general types until some hook returns non-null. Every hook
 * here returns null, so a subclass must override the ones it needs or it gets no adapter.
 */
package com.ibm.etools.systems.universalfilesubsys.util;

import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class UniversalfilesubsysAdapterFactory extends AdapterFactoryImpl {

    public static final String copyright = "(c) Copyright IBM Corporation 2002, 2004."; //$NON-NLS-1$

    /**
     * Cached package singleton, set by the first constructor call and shared by all instances and
     * subclasses.
     */
    protected static UniversalfilesubsysPackage modelPackage;

    public UniversalfilesubsysAdapterFactory() {
        if (modelPackage == null)
            modelPackage = UniversalfilesubsysPackage.eINSTANCE;
    }

    /**
     * Returns true for the package object itself or for an EObject whose EClass was declared in
     * that package; any other object, including null, gives false.
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage)
            return true;
        if (object instanceof EObject)
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        return false;
    }

    /**
     * Each case returns its hook's result, so a hook that returns null makes doSwitch fall through
     * to the next, more general case.
     */
    protected UniversalfilesubsysSwitch modelSwitch = new UniversalfilesubsysSwitch() {
        public Object caseUniversalFileSubSystemFactory(UniversalFileSubSystemFactory object) {
            return createUniversalFileSubSystemFactoryAdapter();
        }

        public Object caseUniversalFileSubSystem(UniversalFileSubSystem object) {
            return createUniversalFileSubSystemAdapter();
        }

        public Object caseSubSystemFactory(SubSystemFactory object) {
            return createSubSystemFactoryAdapter();
        }

        public Object caseRemoteFileSubSystemFactory(RemoteFileSubSystemFactory object) {
            return createRemoteFileSubSystemFactoryAdapter();
        }

        public Object caseSubSystem(SubSystem object) {
            return createSubSystemAdapter();
        }

        public Object caseRemoteFileSubSystem(RemoteFileSubSystem object) {
            return createRemoteFileSubSystemAdapter();
        }

        public Object defaultCase(EObject eObject) {
            return createEObjectAdapter();
        }
    };

    /**
     * The target is cast to EObject, so a Notifier that is not an EObject throws
     * ClassCastException; the returned adapter may be null.
     */
    public Adapter createAdapter(Notifier target) {
        return (Adapter) modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Base hook returns null, which lets the switch go on to RemoteFileSubSystemFactory, then
     * SubSystemFactory.
     */
    public Adapter createUniversalFileSubSystemFactoryAdapter() {
        return null;
    }

    public Adapter createUniversalFileSubSystemAdapter() {
        return null;
    }

    public Adapter createSubSystemFactoryAdapter() {
        return null;
    }

    public Adapter createRemoteFileSubSystemFactoryAdapter() {
        return null;
    }

    public Adapter createSubSystemAdapter() {
        return null;
    }

    public Adapter createRemoteFileSubSystemAdapter() {
        return null;
    }

    /**
     * Reached through defaultCase when every more specific hook returned null, or for classes the
     * switch does not dispatch.
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
