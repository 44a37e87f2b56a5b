/*
 * Creates EMF adapters for TDLang objects. isFactoryForType accepts the TDLang package itself or
 * any EObject whose class belongs to it. createAdapter sends the target through a TDLangSwitch
 * whose cases call the create methods.
 */
package com.ibm.etools.tdlang.util;

import com.ibm.etools.tdlang.TDLangClassifier;
import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangModelElement;
import com.ibm.etools.tdlang.TDLangPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class TDLangAdapterFactory extends AdapterFactoryImpl {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.";

    /**
     * Static and filled on first construction, so every factory compares against the same package
     * instance.
     */
    protected static TDLangPackage modelPackage;

    /**
     * The switch falls back when a case returns null. For a TDLangClassifier it calls
     * createTDLangClassifierAdapter, then createTDLangModelElementAdapter, then
     * createEObjectAdapter. Because all of these return null here, createAdapter returns null
     * unless a subclass overrides one.
     */
    protected TDLangSwitch modelSwitch =
        new TDLangSwitch() {
            public Object caseTDLangModelElement(TDLangModelElement object) {
                return createTDLangModelElementAdapter();
            }
            public Object caseTDLangClassifier(TDLangClassifier object) {
                return createTDLangClassifierAdapter();
            }
            public Object caseTDLangComposedType(TDLangComposedType object) {
                return createTDLangComposedTypeAdapter();
            }
            public Object caseTDLangElement(TDLangElement object) {
                return createTDLangElementAdapter();
            }
            public Object defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    public TDLangAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = TDLangPackage.eINSTANCE;
        }
    }

    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
               // The test checks whether the object's class was defined in this package.
               return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    public Adapter createAdapter(Notifier target) {
        // The target is cast to EObject, so it must be an EObject.
        return (Adapter)modelSwitch.doSwitch((EObject)target);
    }

    public Adapter createTDLangModelElementAdapter() {
        return null;
    }

    public Adapter createTDLangClassifierAdapter() {
        return null;
    }

    public Adapter createTDLangComposedTypeAdapter() {
        return null;
    }

    public Adapter createTDLangElementAdapter() {
        return null;
    }

    public Adapter createEObjectAdapter() {
        return null;
    }
}
