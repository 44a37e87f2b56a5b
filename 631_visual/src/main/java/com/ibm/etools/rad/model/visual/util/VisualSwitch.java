package com.ibm.etools.rad.model.visual.util;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.rad.model.visual.VisualFactory;
import com.ibm.etools.rad.model.visual.VisualPart;
import com.ibm.etools.rad.model.visual.VisualStore;
import com.ibm.etools.rad.model.visual.WebVisualPart;

/**
 * Used to direct methods based on type.
 */
public class VisualSwitch {

    /**
     * Keeps track of the appropriate factory.
     */
    protected static com.ibm.etools.rad.model.visual.VisualFactory factory;

    /**
     * Keeps track of the appropriate package.
     */
    protected static com.ibm.etools.rad.model.visual.VisualPackage pkg;

    public final static String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * Constructs an instance.  static initialization.
     */
    public VisualSwitch() {
        // Both static fields are written again by every new instance, so all switches share one
        // package and factory.
        pkg =
            com.ibm.etools.rad.model.visual.gen.impl.VisualFactoryGenImpl
                .getPackage();

        factory = (VisualFactory) ((RefPackage)pkg).getFactory();
    }

    /**
     * Switches a model based on the current type.
     */
    public Object doSwitch(RefObject objectValue) {

        RefObject metaClass = ((RefBaseObject) objectValue).refMetaObject();

        // The ids must match the order the package gives its meta classes; an unknown name falls
        // through to defaultCase.
        switch (((InternalEPackage) pkg).getEMetaObjectId(((ENamedElement) metaClass).getName())) {

            // WebVisualPart
            case 1 : {

                com.ibm.etools.rad.model.visual.WebVisualPart modelObject =
                    (com.ibm.etools.rad.model.visual.WebVisualPart) objectValue;

                // WebVisualPart is tried first, then its more general VisualPart case, so a
                // subclass can handle either level.
                Object result = caseWebVisualPart(modelObject);

                if (result == null) {
                    // The first case that returns non-null ends the chain; null passes the object
                    // on to the next, more general case.
                    result = caseVisualPart(modelObject);
                }

                if (result == null) {
                    result = defaultCase(objectValue);
                }

                return result;
            }

            // VisualStore
            case 2 : {

                com.ibm.etools.rad.model.visual.VisualStore modelObject =
                    (com.ibm.etools.rad.model.visual.VisualStore) objectValue;

                // VisualStore has no more general model case, so after its own case it goes
                // straight to defaultCase.
                Object result = caseVisualStore(modelObject);

                if (result == null) {
                    result = defaultCase(objectValue);
                }

                return result;
            }

        }

        // VisualPart on its own has no branch here, so a plain VisualPart reaches only
        // defaultCase, and caseVisualPart runs only for a WebVisualPart.
        return defaultCase(objectValue);
    }

    /**
     * Returns the result of interpreting an object as an instance of 'VisualPart'.
     * This implementation returns null;
     */
    public Object caseVisualPart(VisualPart objectValue) {
        return null;
    }

    /**
     * Returns the result of interpreting an object as an instance of 'WebVisualPart'.
     * This implementation returns null;
     */
    public Object caseWebVisualPart(WebVisualPart objectValue) {
        return null;
    }

    /**
     * Returns the result of interpreting an object as an instance of 'VisualStore'.
     * This implementation returns null;
     */
    public Object caseVisualStore(VisualStore objectValue) {
        return null;
    }

    /**
     * Returns the result of interpreting an object as an instance of 'Ref Object'.
     * This implementation returns null;
     * Returning a non-null result will terminate the switch.
     */
    public Object defaultCase(RefObject objectValue) {
        return null;
    }

}
