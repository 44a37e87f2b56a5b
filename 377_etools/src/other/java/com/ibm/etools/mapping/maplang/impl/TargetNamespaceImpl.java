package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.NamespacePrefix;
import com.ibm.etools.mapping.maplang.TargetNamespace;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Target Namespace</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.TargetNamespaceImpl#getNamespaceName <em>Namespace Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.TargetNamespaceImpl#getPrefix <em>Prefix</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TargetNamespaceImpl extends EObjectImpl implements TargetNamespace {
	/**
	 * The default value of the '{@link #getNamespaceName() <em>Namespace Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNamespaceName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAMESPACE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNamespaceName() <em>Namespace Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNamespaceName()
	 * @generated
	 * @ordered
	 */
	protected String namespaceName = NAMESPACE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPrefix() <em>Prefix</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrefix()
	 * @generated
	 * @ordered
	 */
	protected NamespacePrefix prefix = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TargetNamespaceImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getTargetNamespace();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getNamespaceName() {
		return namespaceName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setNamespaceName(String newNamespaceName) {
		String oldNamespaceName = namespaceName;
		namespaceName = newNamespaceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldNamespaceName, namespaceName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NamespacePrefix getPrefix() {
		return prefix;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPrefix(NamespacePrefix newPrefix, NotificationChain msgs) {
		NamespacePrefix oldPrefix = prefix;
		prefix = newPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldPrefix, newPrefix);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPrefix(NamespacePrefix newPrefix) {
		if (newPrefix != prefix) {
			NotificationChain msgs = null;
			// feature 1 of NamespacePrefix is the opposite end of this reference
			if (prefix != null)
				msgs = ((InternalEObject)prefix).eInverseRemove(this, 1, NamespacePrefix.class, msgs);
			if (newPrefix != null)
				msgs = ((InternalEObject)newPrefix).eInverseAdd(this, 1, NamespacePrefix.class, msgs);
			msgs = basicSetPrefix(newPrefix, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newPrefix, newPrefix));
	}

	    /**
	     * @generated
	     */
	    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	        if (featureID >= 0) {
	            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
	                case 1:
	                    if (prefix != null)
	                        msgs = ((InternalEObject)prefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
	                    return basicSetPrefix((NamespacePrefix)otherEnd, msgs);
	                default:
	                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	            }
	        }
	        if (eContainer != null)
	            msgs = eBasicRemoveFromContainer(msgs);
	        return eBasicSetContainer(otherEnd, featureID, msgs);
	    }

	    /**
	     * @generated
	     */
	    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	        if (featureID >= 0) {
	            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
	                case 1:
	                    return basicSetPrefix(null, msgs);
	                default:
	                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	            }
	        }
	        return eBasicSetContainer(null, featureID, msgs);
	    }

	    /**
	     * @generated
	     */
	    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	        // feature IDs: 0 namespace name, 1 prefix
	        switch (eDerivedStructuralFeatureID(eFeature)) {
	            case 0:
	                return getNamespaceName();
	            case 1:
	                return getPrefix();
	        }
	        return eDynamicGet(eFeature, resolve);
	    }

	    /**
	     * @generated
	     */
	    public void eSet(EStructuralFeature eFeature, Object newValue) {
	        switch (eDerivedStructuralFeatureID(eFeature)) {
	            case 0:
	                setNamespaceName((String)newValue);
	                return;
	            case 1:
	                setPrefix((NamespacePrefix)newValue);
	                return;
	        }
	        eDynamicSet(eFeature, newValue);
	    }

	    /**
	     * @generated
	     */
	    public void eUnset(EStructuralFeature eFeature) {
	        switch (eDerivedStructuralFeatureID(eFeature)) {
	            case 0:
	                setNamespaceName(NAMESPACE_NAME_EDEFAULT);
	                return;
	            case 1:
	                setPrefix((NamespacePrefix)null);
	                return;
	        }
	        eDynamicUnset(eFeature);
	    }

	    /**
	     * @generated
	     */
	    public boolean eIsSet(EStructuralFeature eFeature) {
	        switch (eDerivedStructuralFeatureID(eFeature)) {
	            case 0:
	                return NAMESPACE_NAME_EDEFAULT == null ? namespaceName != null : !NAMESPACE_NAME_EDEFAULT.equals(namespaceName);
	            case 1:
	                return prefix != null;
	        }
	        return eDynamicIsSet(eFeature);
	    }

	    /**
	     * @generated
	     */
	    public String toString() {
	        if (eIsProxy()) return super.toString();

	        StringBuffer result = new StringBuffer(super.toString());
	        result.append(" (namespaceName: ");
	        result.append(namespaceName);
	        result.append(')');
	        return result.toString();
	    }

} //TargetNamespaceImpl
