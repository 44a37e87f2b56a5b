package com.ibm.etools.rad.model.visual.util;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.visual.VisualPackage;
import com.ibm.etools.rad.model.visual.VisualPart;
import com.ibm.etools.rad.model.visual.VisualStore;
import com.ibm.etools.rad.model.visual.WebVisualPart;

/**
 * A Factory for adapting elements to Adapters.
 * 
 */
public class VisualAdapterFactory extends AdapterFactoryImpl {
    /**
     * Keeps track of the package.
     */
    protected static VisualPackage modelPackage = null;

    public final static String copyright = "(c) Copyright IBM Corporation 2002.";


    /**
     * Constructs the Adapter Factory.
     */
    public VisualAdapterFactory() {
        super();

        // The package is held in a static field and looked up only once, by the first factory
        // built; every later instance shares it.
        if (modelPackage == null) {
            modelPackage =
            (VisualPackage) RefRegister.getPackage("visual.xmi"); //$NON-NLS-1$
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the adaptee.
     */
    public boolean isFactoryForType(Object type) {
        if (type == modelPackage) {
            return true;
        }

        // Any other model object is accepted only when its meta object belongs to the visual
        // package, so objects from other packages get false.
        if (type instanceof RefObject) {
            return ((RefBaseObject) ((RefObject) type).refMetaObject())
                .refPackage() == modelPackage;
        }

        return false;
    }

    /**
     * Implements a modelSwitch to call the corresponding createXXXAdapter() method.
     */
    protected VisualSwitch sw = new VisualSwitch() {
        public Object caseVisualPart(VisualPart objectValue) {
            return createVisualPartAdapter();
        }
        public Object caseWebVisualPart(WebVisualPart objectValue) {
            return createWebVisualPartAdapter();
        }
        public Object caseVisualStore(VisualStore objectValue) {
            return createVisualStoreAdapter();
        }
    };

    /**
     * Creates an adapter for the adaptee.
     */
    public Adapter createAdapter(Notifier target) {
        // The target must be a RefObject or the cast fails; a null result means no adapter is made
        // for that type.
        return
            (Adapter) sw.doSwitch((RefObject) target);
    }

    /**
     * Creates an adapter for a(n) com.ibm.etools.rad.model.visual.VisualPart   object.
     */
    public Adapter createVisualPartAdapter() {
        // Returns null, as do the other create methods, so by default no adapter is made; a
        // subclass overrides the types it wants to adapt.
        return null;
    }

    /**
     * Creates an adapter for a(n) com.ibm.etools.rad.model.visual.WebVisualPart   object.
     */
    public Adapter createWebVisualPartAdapter() {
        return null;
    }

    /**
     * Creates an adapter for a(n) com.ibm.etools.rad.model.visual.VisualStore   object.
     */
    public Adapter createVisualStoreAdapter() {
        return null;
    }

}
