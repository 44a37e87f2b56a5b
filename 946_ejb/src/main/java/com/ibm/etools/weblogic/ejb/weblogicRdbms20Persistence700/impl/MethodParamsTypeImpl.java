/*
 * Holds an ordered list of method parameter strings as an EMF object. getMethodParam creates the
 * list the first time it is called. The reflective methods send feature ID 0 to that list: eSet
 * replaces its contents, eUnset empties it, and eIsSet reports whether it holds any entries. Any
 * other feature goes to EMF's dynamic handlers.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

public class MethodParamsTypeImpl extends EObjectImpl implements
        MethodParamsType {

    /**
     * Null until getMethodParam first runs, so code that reads the field directly must allow for
     * null, as eIsSet and toString do.
     */
    protected EList methodParam = null;

    protected MethodParamsTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return WeblogicRdbms20Persistence700Package.eINSTANCE.getMethodParamsType();
    }

    // element type of the list, looked up once by name
    static Class stringClass;
    
    /**
     * The list is created on first call with element type String and feature ID 0, so it sends its
     * own change notifications on behalf of this object. The String class is looked up once and
     * cached in the static field. A failed lookup is rethrown as NoClassDefFoundError.
     */
    public EList getMethodParam() {
        if (methodParam == null) {
        	Class type = stringClass;
            if (type == null) {
                try {
                    type = Class.forName("java.lang.String");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringClass = type;
            }              
            methodParam = new EDataTypeEList(type, this,
                    0);
        }
        return methodParam;
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getMethodParam();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * The list is cleared and then refilled, so the new values replace the old ones in the order
     * of the collection. newValue must be a Collection, otherwise the cast throws
     * ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getMethodParam().clear();
                getMethodParam().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getMethodParam().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * A list that was never created and an empty list both count as unset.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return methodParam != null && !methodParam.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Prints the list's own string form, or null if getMethodParam has never been called.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (methodParam: ");
        result.append(methodParam);
        result.append(')');
        return result.toString();
    }

}
