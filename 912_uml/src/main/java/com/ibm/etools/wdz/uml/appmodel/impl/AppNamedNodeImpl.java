package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.wdz.uml.appmodel.AppNamedNode;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Application node with name and original name fields. This class allows us to abstract the name and original name
 * fields at a higher level than the top level node.
 */
public abstract class AppNamedNodeImpl extends AppNodeImpl implements AppNamedNode {
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @see #getName()
     * @generated
     * @ordered
     */
    protected static final String NAME_EDEFAULT = ""; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @see #getName()
     * @generated NOT
     * @ordered
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getOriginalName() <em>Original Name</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getOriginalName()
     * @generated
     * @ordered
     */
    protected static final String ORIGINAL_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOriginalName() <em>Original Name</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getOriginalName()
     * @generated
     * @ordered
     */
    protected String originalName = ORIGINAL_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getBidiAttributes() <em>Bidi Attributes</em>}' reference. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @see #getBidiAttributes()
     * @generated NOT
     * @ordered
     */
    protected BidiAttributes bidiAttributes = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected AppNamedNodeImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass() {
        return AppmodelPackage.Literals.APP_NAMED_NODE;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getName() {
        return name;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated NOT
     */
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getOriginalName() {
        return originalName;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated NOT
     */
    public void setOriginalName(String newOriginalName) {
        String oldOriginalName = originalName;
        originalName = newOriginalName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOriginalName, originalName));
        }
    }

    /**
     * @return holds bidi attributes
     */
    public BidiAttributes getBidiAttributes() {
        if (bidiAttributes != null && bidiAttributes.eIsProxy()) {
            InternalEObject oldBidiAttributes = (InternalEObject) bidiAttributes;
            bidiAttributes = (BidiAttributes) eResolveProxy(oldBidiAttributes);
            if (bidiAttributes != oldBidiAttributes) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldBidiAttributes, bidiAttributes));
            }
        }
        return bidiAttributes;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public BidiAttributes basicGetBidiAttributes() {
        return bidiAttributes;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setBidiAttributes(BidiAttributes newBidiAttributes) {
        BidiAttributes oldBidiAttributes = bidiAttributes;
        bidiAttributes = newBidiAttributes;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldBidiAttributes, bidiAttributes));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            return getName();
        case 2:
            return getOriginalName();
        case 3:
            if (resolve)
                return getBidiAttributes();
            return basicGetBidiAttributes();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            setName((String) newValue);
            return;
        case 2:
            setOriginalName((String) newValue);
            return;
        case 3:
            setBidiAttributes((BidiAttributes) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eUnset(int featureID) {
        switch (featureID) {
        case 1:
            setName(NAME_EDEFAULT);
            return;
        case 2:
            setOriginalName(ORIGINAL_NAME_EDEFAULT);
            return;
        case 3:
            setBidiAttributes((BidiAttributes) null);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 2:
            return ORIGINAL_NAME_EDEFAULT == null ? originalName != null : !ORIGINAL_NAME_EDEFAULT.equals(originalName);
        case 3:
            return bidiAttributes != null;
        }
        return super.eIsSet(featureID);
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
        result.append(" (name: ");
        result.append(name);
        result.append(", originalName: ");
        result.append(originalName);
        result.append(')');
        return result.toString();
    }

} // AppNamedNodeImpl
