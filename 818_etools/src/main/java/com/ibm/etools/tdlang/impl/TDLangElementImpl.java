/*
 * Implements a model element that adds two references to the inherited name: a shared type
 * pointing at a TDLangClassifier, and an InstanceTDBase. Each reference is kept in step with an
 * opposite reference on the target object. When a value changes, the public setters detach this
 * element from the old target with eInverseRemove and attach it to the new one with eInverseAdd.
 * They then store the value through the basicSet methods, gathering the notifications into one
 * chain that is dispatched at the end. Only InstanceTDBase keeps an explicit set flag. The
 * reflective eGet, eSet, eUnset and eIsSet route feature IDs 0 to 2 to the typed accessors.
 */
package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangClassifier;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangPackage;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Element</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tdlang.impl.TDLangElementImpl#getTdLangSharedType <em>Tdlangshared Type</em>}</li>
 *   <li>{@link com.ibm.etools.tdlang.impl.TDLangElementImpl#getInstanceTDBase <em>Instance TD Base</em>}</li>
 * </ul>
 * </p>
 *
 */
public class TDLangElementImpl extends TDLangModelElementImpl implements TDLangElement {
  public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The cached value of the '{@link #getTdLangSharedType() <em>Tdlangshared Type</em>}' reference.
   * @see #getTdLangSharedType()
   */
  protected TDLangClassifier tdLangSharedType = null;

  /**
   * The cached value of the '{@link #getInstanceTDBase() <em>Instance TD Base</em>}' reference.
   * @see #getInstanceTDBase()
   */
  protected InstanceTDBase instanceTDBase = null;

  /**
   * This is true if the Instance TD Base reference has been set.
   */
  protected boolean instanceTDBaseESet = false;


    /**
     * Protected, so instances come from TDLangFactoryImpl.createTDLangElement in the same package
     * or from subclasses.
     */
    protected TDLangElementImpl() {
        super();
    }


    /**
     * The reflective switches below rely on the feature numbering of this metaclass, taken from
     * the package singleton.
     */
    protected EClass eStaticClass() {
        return TDLangPackage.eINSTANCE.getTDLangElement();
    }


    /**
     * Resolves a proxy lazily and caches the result, so later calls return the resolved object
     * directly.
     */
    public TDLangClassifier getTdLangSharedType() {
        if ( tdLangSharedType != null ) {
            // EcoreUtil.resolve hands back the proxy itself when it cannot be resolved, so the
            // cached field then stays unchanged.
            if ( tdLangSharedType.eIsProxy() ) {
                TDLangClassifier oldTdLangSharedType = tdLangSharedType;
                tdLangSharedType = (TDLangClassifier) EcoreUtil.resolve(tdLangSharedType, this);
                // RESOLVE is sent only when resolution produced a different object, telling
                // listeners the proxy was replaced.
                if ( tdLangSharedType != oldTdLangSharedType && eNotificationRequired() ) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                                                  1,
                                                  oldTdLangSharedType, 
                                                  tdLangSharedType));
                }
            }
        }
        return tdLangSharedType;
    }


    /**
     * Returns the cached value without resolving, so it may be a proxy; eGet uses it when resolve
     * is false.
     */
    public TDLangClassifier basicGetTdLangSharedType() {
        return tdLangSharedType;
    }

    /**
     * Stores the value with no inverse bookkeeping, leaving the other end to the caller. The SET
     * notification is added to msgs, or becomes the chain when msgs is null. It is returned
     * undispatched so the caller can fire it together with the inverse-side notifications.
     */
    public NotificationChain basicSetTdLangSharedType(TDLangClassifier newTdLangSharedType, NotificationChain msgs) {
        TDLangClassifier oldTdLangSharedType = tdLangSharedType;
        tdLangSharedType = newTdLangSharedType;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldTdLangSharedType, newTdLangSharedType);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    /**
     * Lazily filled cache of the TDLangClassifier Class, passed as the base class so the opposite
     * end can map the feature ID it receives.
     */
    static Class tdLangClassifierClass;

    public void setTdLangSharedType(TDLangClassifier newTdLangSharedType) {
        // Identity comparison. Setting the same object again skips the inverse updates but still
        // sends a SET whose old and new values are equal.
        if (newTdLangSharedType != tdLangSharedType) {
            NotificationChain msgs = null;
            // The old classifier is detached first, so that its opposite reference no longer
            // points here.
            if (tdLangSharedType != null)
                msgs = ((InternalEObject)tdLangSharedType).eInverseRemove(this, 1, tdLangClassifierClass == null ? (tdLangClassifierClass = loadClass("com.ibm.etools.tdlang.TDLangClassifier")) : tdLangClassifierClass, msgs);
            if (newTdLangSharedType != null)
                msgs = ((InternalEObject)newTdLangSharedType).eInverseAdd(this, 1, tdLangClassifierClass == null ? (tdLangClassifierClass = loadClass("com.ibm.etools.tdlang.TDLangClassifier")) : tdLangClassifierClass, msgs);
            // The local store comes last, and a single dispatch then fires every notification
            // gathered from both ends.
            msgs = basicSetTdLangSharedType(newTdLangSharedType, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newTdLangSharedType, newTdLangSharedType));
    }


    /**
     * Same lazy proxy resolution as getTdLangSharedType, sending RESOLVE under this reference's
     * feature ID.
     */
    public InstanceTDBase getInstanceTDBase() {
        if ( instanceTDBase != null ) {
            if ( instanceTDBase.eIsProxy() ) {
                InstanceTDBase oldInstanceTDBase = instanceTDBase;
                instanceTDBase = (InstanceTDBase) EcoreUtil.resolve(instanceTDBase, this);
                if ( instanceTDBase != oldInstanceTDBase && eNotificationRequired() ) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                                                  2,
                                                  oldInstanceTDBase,
                                                  instanceTDBase));
                }
            }
        }
        return instanceTDBase;
    }


    public InstanceTDBase basicGetInstanceTDBase() {
        return instanceTDBase;
    }

    /**
     * Unlike the shared-type variant, this also marks the reference as set. The notification's
     * last argument is true only when this call turns an unset reference into a set one.
     */
    public NotificationChain basicSetInstanceTDBase(InstanceTDBase newInstanceTDBase, NotificationChain msgs) {
        InstanceTDBase oldInstanceTDBase = instanceTDBase;
        instanceTDBase = newInstanceTDBase;
        boolean oldInstanceTDBaseESet = instanceTDBaseESet;
        instanceTDBaseESet = true;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldInstanceTDBase, newInstanceTDBase, !oldInstanceTDBaseESet);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    /**
     * Lazily filled cache of the InstanceTDBase Class, used as the base class in the inverse
     * calls.
     */
    static Class instanceTDBaseClass;

    /**
     * setInstanceTDBase(null) leaves the reference marked as set, so isSetInstanceTDBase stays
     * true. Only unsetInstanceTDBase or an inverse removal clears the flag.
     */
    public void setInstanceTDBase(InstanceTDBase newInstanceTDBase) {
        if (newInstanceTDBase != instanceTDBase) {
            NotificationChain msgs = null;
            if (instanceTDBase != null)
                msgs = ((InternalEObject)instanceTDBase).eInverseRemove(this, 7, instanceTDBaseClass == null ? (instanceTDBaseClass = loadClass("com.ibm.etools.typedescriptor.InstanceTDBase")) : instanceTDBaseClass, msgs);
            if (newInstanceTDBase != null)
                msgs = ((InternalEObject)newInstanceTDBase).eInverseAdd(this, 7, instanceTDBaseClass == null ? (instanceTDBaseClass = loadClass("com.ibm.etools.typedescriptor.InstanceTDBase")) : instanceTDBaseClass, msgs);
            msgs = basicSetInstanceTDBase(newInstanceTDBase, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else {
            // Same value: there is no inverse work, but the flag still becomes true, and the
            // notification reports whether that flag flipped.
            boolean oldInstanceTDBaseESet = instanceTDBaseESet;
            instanceTDBaseESet = true;
            if (eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.SET, 2, newInstanceTDBase, newInstanceTDBase, !oldInstanceTDBaseESet));
        }
    }


    /**
     * Clears both the value and the flag without touching the old target. The notification's last
     * argument is true when the reference had been set.
     */
    public NotificationChain basicUnsetInstanceTDBase(NotificationChain msgs) {
        InstanceTDBase oldInstanceTDBase = instanceTDBase;
        instanceTDBase = null;
        boolean oldInstanceTDBaseESet = instanceTDBaseESet;
        instanceTDBaseESet = false;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 2, oldInstanceTDBase, null, oldInstanceTDBaseESet);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    public void unsetInstanceTDBase() {
        if (instanceTDBase != null) {
            // The current target is detached first, starting a new chain, and the local state is
            // then cleared into that same chain.
            NotificationChain msgs = ((InternalEObject)instanceTDBase).eInverseRemove(this, 7, instanceTDBaseClass == null ? (instanceTDBaseClass = loadClass("com.ibm.etools.typedescriptor.InstanceTDBase")) : instanceTDBaseClass, null);
            msgs = basicUnsetInstanceTDBase(msgs);
            if (msgs != null) msgs.dispatch();
        }
        else {
            // With no target there is no inverse work. A flag left true by setInstanceTDBase(null)
            // is still cleared and an UNSET is sent.
            boolean oldInstanceTDBaseESet = instanceTDBaseESet;
            instanceTDBaseESet = false;
            if (eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.UNSET, 2, null, null, oldInstanceTDBaseESet));
        }
    }


    public boolean isSetInstanceTDBase() {
        return instanceTDBaseESet;
    }

    /**
     * The opposite end calls this when it links to this element; baseClass lets
     * eDerivedStructuralFeatureID map featureID into this class's numbering.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    // A single-valued reference holds one target, so the previous target is
                    // detached before otherEnd is stored. Otherwise the old target would keep a
                    // stale opposite link.
                    if (tdLangSharedType != null)
                        msgs = ((InternalEObject)tdLangSharedType).eInverseRemove(this, 1, tdLangClassifierClass == null ? (tdLangClassifierClass = loadClass("com.ibm.etools.tdlang.TDLangClassifier")) : tdLangClassifierClass, msgs);
                    return basicSetTdLangSharedType((TDLangClassifier)otherEnd, msgs);
                case 2:
                    if (instanceTDBase != null)
                        msgs = ((InternalEObject)instanceTDBase).eInverseRemove(this, 7, instanceTDBaseClass == null ? (instanceTDBaseClass = loadClass("com.ibm.etools.typedescriptor.InstanceTDBase")) : instanceTDBaseClass, msgs);
                    return basicSetInstanceTDBase((InstanceTDBase)otherEnd, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        else {
            // A negative ID denotes a container link, so any current container is left before the
            // new one is recorded.
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, featureID, msgs);
        }
    }


    /**
     * The opposite end calls this when it drops its link. Only the local side is cleared here,
     * because the other end updates itself.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return basicSetTdLangSharedType(null, msgs);
                case 2:
                    // Inverse removal goes through the unset path, so the InstanceTDBase flag
                    // returns to false, unlike setInstanceTDBase(null).
                    return basicUnsetInstanceTDBase(msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        else {
            return eBasicSetContainer(null, featureID, msgs);
        }
    }


    /**
     * resolve chooses between the proxy-resolving getters and the raw basicGet values. ID 0 is the
     * inherited name.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getName();
            case 1:
                if (resolve) return getTdLangSharedType();
                return basicGetTdLangSharedType();
            case 2:
                if (resolve) return getInstanceTDBase();
                return basicGetInstanceTDBase();
        }
        return eDynamicGet(eFeature, resolve);
    }


    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName((String)newValue);
                return;
            case 1:
                setTdLangSharedType((TDLangClassifier)newValue);
                return;
            case 2:
                setInstanceTDBase((InstanceTDBase)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }


    /**
     * The shared type has no set flag, so unsetting it means setting null, which still runs the
     * inverse removal on the old classifier.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                unsetName();
                return;
            case 1:
                setTdLangSharedType((TDLangClassifier)null);
                return;
            case 2:
                unsetInstanceTDBase();
                return;
        }
        eDynamicUnset(eFeature);
    }


    /**
     * The shared type counts as set whenever it is non-null. InstanceTDBase reports its flag,
     * which can be true while the value is null.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return isSetName();
            case 1:
                return tdLangSharedType != null;
            case 2:
                return isSetInstanceTDBase();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lazy
     * class caches can call this inline.
     */
    static Class loadClass(String className) {
          try {
                return Class.forName(className);
          } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
          }
    }

} //TDLangElementImpl
