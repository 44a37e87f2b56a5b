/*
 * Calls type-specific case methods for an EObject of the universalfilesubsys model, trying its own
 * class first and then its supertypes until one returns non-null, with defaultCase as the last
 * fallback. Subclasses override the case methods they care about. Each base method returns null,
 * so an unextended switch yields null for every object. The package singleton is cached in a
 * static field on first construction.
 */
package com.ibm.etools.systems.universalfilesubsys.util;

import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class UniversalfilesubsysSwitch {

    public static final String copyright = "(c) Copyright IBM Corporation 2002, 2004."; //$NON-NLS-1$

    protected static UniversalfilesubsysPackage modelPackage;

    public UniversalfilesubsysSwitch() {
        if (modelPackage == null)
            modelPackage = UniversalfilesubsysPackage.eINSTANCE;
    }

    /**
     * A null argument throws NullPointerException at eClass(). For example, a
     * UniversalFileSubSystem whose caseUniversalFileSubSystem and caseRemoteFileSubSystem return
     * null gets the result of caseSubSystem.
     */
    public Object doSwitch(EObject theEObject) {
        EClass theEClass = theEObject.eClass();
        // Only classes whose container is this exact package instance are dispatched by classifier
        // ID; classes from other packages skip straight to defaultCase.
        if (theEClass.eContainer() == modelPackage) {
            switch (theEClass.getClassifierID()) {
                case 0 : // UniversalFileSubSystemFactory
                    {
                    UniversalFileSubSystemFactory object = (UniversalFileSubSystemFactory)theEObject;
                    Object result = caseUniversalFileSubSystemFactory(object);
                    if (result == null) result = caseRemoteFileSubSystemFactory(object);
                    if (result == null) result = caseSubSystemFactory(object);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 1 : // UniversalFileSubSystem
                    {
                    UniversalFileSubSystem object = (UniversalFileSubSystem)theEObject;
                    Object result = caseUniversalFileSubSystem(object);
                    if (result == null) result = caseRemoteFileSubSystem(object);
                    if (result == null) result = caseSubSystem(object);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                // Classifier IDs other than 0 and 1 have no type-specific cases here.
                default : return defaultCase(theEObject);
            }
        }
        else return defaultCase(theEObject);
    }

    public Object caseUniversalFileSubSystemFactory(UniversalFileSubSystemFactory object) {
        return null;
    }

    public Object caseUniversalFileSubSystem(UniversalFileSubSystem object) {
        return null;
    }

    public Object caseSubSystemFactory(SubSystemFactory object) {
        return null;
    }

    public Object caseRemoteFileSubSystemFactory(RemoteFileSubSystemFactory object) {
        return null;
    }

    public Object caseSubSystem(SubSystem object) {
        return null;
    }

    public Object caseRemoteFileSubSystem(RemoteFileSubSystem object) {
        return null;
    }

    /**
     * Last fallback; whatever it returns, including null, is what doSwitch returns.
     */
    public Object defaultCase(EObject object) {
        return null;
    }

}
