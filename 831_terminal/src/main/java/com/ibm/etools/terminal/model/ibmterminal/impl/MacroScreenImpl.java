package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreenType;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * com.ibm.etools.terminal.model.ibmterminal.impl:  MacroScreenImpl  declaration
 * 
 *
 */
public class MacroScreenImpl extends EObjectImpl implements MacroScreen {
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The default value of the '{@link #getType() <em>Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    protected static final MacroScreenType TYPE_EDEFAULT = MacroScreenType.UNDEFINED_LITERAL;

    /**
     * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getType()
     * @generated
     * @ordered
     */
    protected MacroScreenType type = TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getName()
     * @generated
     * @ordered
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getName()
     * @generated
     * @ordered
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getUuid()
     * @generated
     * @ordered
     */
    protected static final String UUID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getUuid()
     * @generated
     * @ordered
     */
    protected String uuid = UUID_EDEFAULT;

    /**
     * The cached value of the '{@link #getMacroActions() <em>Macro Actions</em>}'
     * containment reference list. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @see #getMacroActions()
     * @generated
     * @ordered
     */
    protected EList macroActions = null;

    /**
     * The cached value of the '{@link #getNextScreen() <em>Next Screen</em>}'
     * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getNextScreen()
     * @generated
     * @ordered
     */
    protected EList nextScreen = null;

    // Lazily resolved element classes for the reference lists
    static Class macroActionsClass;
    static Class macroScreenClass;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected MacroScreenImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass() {
        return IBMTerminalPackage.eINSTANCE.getMacroScreen();
    }

    /**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Type</em>' attribute.
     * @see #setType(MacroScreenType)
     * @generated
     */
    public MacroScreenType getType() {
        return type;
    }

    /**
     * Sets the value of the '{@link MacroScreen#getType <em>Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newType
     *            the new cached value of the '{@link #getType() <em>Type</em>}'
     *            attribute.
     * @see #getType()
     * @generated
     */
    public void setType(MacroScreenType newType) {
        MacroScreenType oldType = type;
        type = newType == null ? TYPE_EDEFAULT : newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldType, type));
    }

    /**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @generated
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the '{@link MacroScreen#getName <em>Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newName
     *            the new cached value of the '{@link #getName() <em>Name</em>}'
     *            attribute.
     * @see #getName()
     * @generated
     */
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
    }

    /**
     * Returns the value of the '<em><b>Uuid</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Uuid</em>' attribute.
     * @see #setUuid(String)
     * @generated
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Sets the value of the '{@link MacroScreen#getUuid <em>Uuid</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newUuid
     *            the new cached value of the '{@link #getUuid() <em>Uuid</em>}'
     *            attribute.
     * @see #getUuid()
     * @generated
     */
    public void setUuid(String newUuid) {
        String oldUuid = uuid;
        uuid = newUuid;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUuid, uuid));
    }

    /**
     * Returns the value of the '<em><b>Macro Actions</b></em>' containment
     * reference list. The list contents are of type
     * {@link com.ibm.etools.terminal.model.ibmterminal.MacroActions}. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Macro Actions</em>' containment reference
     *         list.
     * @generated
     */
    public EList getMacroActions() {
        if (macroActions == null) {
            macroActions = new EObjectContainmentEList(macroActionsClass == null ? (macroActionsClass = classForName("com.ibm.etools.terminal.model.ibmterminal.MacroActions")) : macroActionsClass, this, 3);
        }
        return macroActions;
    }

    /**
     * Returns the value of the '<em><b>Next Screen</b></em>' reference list.
     * The list contents are of type {@link com.ibm.etools.terminal.model.ibmterminal.MacroScreen}. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Next Screen</em>' reference list.
     * @generated
     */
    public EList getNextScreen() {
        if (nextScreen == null) {
            nextScreen = new EObjectResolvingEList(macroScreenClass == null ? (macroScreenClass = classForName("com.ibm.etools.terminal.model.ibmterminal.MacroScreen")) : macroScreenClass, this, 4);
        }
        return nextScreen;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 3:
                return ((InternalEList) getMacroActions()).basicRemove(otherEnd, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getType();
        case 1:
            return getName();
        case 2:
            return getUuid();
        case 3:
            return getMacroActions();
        case 4:
            return getNextScreen();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setType((MacroScreenType) newValue);
            return;
        case 1:
            setName((String) newValue);
            return;
        case 2:
            setUuid((String) newValue);
            return;
        case 3:
            getMacroActions().clear();
            getMacroActions().addAll((Collection) newValue);
            return;
        case 4:
            getNextScreen().clear();
            getNextScreen().addAll((Collection) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setType(TYPE_EDEFAULT);
            return;
        case 1:
            setName(NAME_EDEFAULT);
            return;
        case 2:
            setUuid(UUID_EDEFAULT);
            return;
        case 3:
            getMacroActions().clear();
            return;
        case 4:
            getNextScreen().clear();
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return type != TYPE_EDEFAULT;
        case 1:
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 2:
            return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
        case 3:
            return macroActions != null && !macroActions.isEmpty();
        case 4:
            return nextScreen != null && !nextScreen.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (type: ");
        result.append(type);
        result.append(", name: ");
        result.append(name);
        result.append(", uuid: ");
        result.append(uuid);
        result.append(')');
        return result.toString();
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        boolean result = false;
        if (obj instanceof MacroScreen) {
            boolean partial = true;
            MacroScreen screen = (MacroScreen) obj;

            // macroActions
            //
            if (partial) {
                List list = screen.getMacroActions();
                partial = list.size() == this.getMacroActions().size();

                if (partial) {
                    partial = this.getMacroActions().containsAll(list);
                }
            }

            // name
            //
            if (partial) {
                partial = screen.getName() == null ? this.getName() == null
                        : screen.getName().equals(this.getName());
            }

            if (partial) {
                List list = screen.getNextScreen();
                partial = list.size() == this.getNextScreen().size();
                if (partial) {
                    partial = this.getNextScreen().containsAll(list);
                }
            }

            if (partial) {
                partial = screen.getType() == null ? this.getType() == null
                        : screen.getType().equals(this.getType());
            }

            // uuid
            //
            if (partial) {
                partial = screen.getUuid() == null ? this.getUuid() == null
                        : screen.getUuid().equals(this.getUuid());
            }
            result = partial;
        }

        return result;
    }

    protected int hashCode = 0;

    private int getHC(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    public int hashCode() {
        int hash = hashCode;
        if (hash == 0) {
            hash = getHC(type) + getHC(name) + getHC(uuid);
            if (null != macroActions)
                for (int i = 0; i < macroActions.size(); i++) {
                    hash += getHC(macroActions.get(i));
                }

            if (null != nextScreen) {
                for (int i = 0; i < nextScreen.size(); i++) {
                    MacroScreen nextScreen1 = (MacroScreen) nextScreen.get(i);
                    hash += getHC(nextScreen1.getName());
                }
            }
            hashCode = hash;
        }
        return hash;
    }

    // Loads a class by name, reporting a missing class as a linkage error
    static Class classForName(String c) {
        try {
            return Class.forName(c);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
} // end class
