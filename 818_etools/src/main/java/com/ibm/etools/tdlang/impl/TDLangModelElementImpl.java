/*
 * Base implementation holding an unsettable name, kept as a value plus a flag so that "set to
 * null" and "never set" can be told apart. setName and unsetName update both and send SET or UNSET
 * notifications that carry whether the flag changed. The reflective eGet, eSet, eUnset and eIsSet
 * route feature ID 0 to them and pass other IDs to the dynamic support. Subclasses such as
 * TDLangElementImpl extend these switches with their own IDs.
 */
package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangModelElement;
import com.ibm.etools.tdlang.TDLangPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Model Element</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tdlang.impl.TDLangModelElementImpl#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 *
 */
public class TDLangModelElementImpl extends EObjectImpl implements TDLangModelElement {
  public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The default value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected static final String NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected String name = NAME_EDEFAULT;

  /**
   * This is true if the Name attribute has been set.
   */
  protected boolean nameESet = false;


    protected TDLangModelElementImpl() {
        super();
    }


    protected EClass eStaticClass() {
        return TDLangPackage.eINSTANCE.getTDLangModelElement();
    }


    public String getName() {
        return name;
    }


    /**
     * There is no equality check, so every call notifies, even with the same name. The last
     * argument is true only on the first set after the name was unset.
     */
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        boolean oldNameESet = nameESet;
        nameESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name, !oldNameESet));
    }


    /**
     * Restores the null default and clears the flag. The notification marks a set-state change
     * only if the name had been set.
     */
    public void unsetName() {
        String oldName = name;
        boolean oldNameESet = nameESet;
        name = NAME_EDEFAULT;
        nameESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldName, NAME_EDEFAULT, oldNameESet));
    }


    public boolean isSetName() {
        return nameESet;
    }


    /**
     * Plain attribute, so resolve has no effect here.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getName();
        }
        return eDynamicGet(eFeature, resolve);
    }


    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }


    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                unsetName();
                return;
        }
        eDynamicUnset(eFeature);
    }


    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return isSetName();
        }
        return eDynamicIsSet(eFeature);
    }


    /**
     * A proxy prints only the base form. Otherwise a name set to "Cust" gives "(name: Cust)", an
     * explicit null gives "(name: null)", and a never-set or unset name gives "(name: <unset>)".
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        if (nameESet) result.append(name); else result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} //TDLangModelElementImpl
