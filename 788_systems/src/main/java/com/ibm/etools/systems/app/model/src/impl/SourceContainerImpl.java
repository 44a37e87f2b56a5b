package com.ibm.etools.systems.app.model.src.impl;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.impl.ArtifactImpl;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.util.RelationshipsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Source Container</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.systems.app.model.src.impl.SourceContainerImpl#getSourceType <em>Source Type</em>}</li>
 *   <li>{@link com.ibm.etools.systems.app.model.src.impl.SourceContainerImpl#getCallableblocks <em>Callableblocks</em>}</li>
 *   <li>{@link com.ibm.etools.systems.app.model.src.impl.SourceContainerImpl#getMainEntryPoint <em>Main Entry Point</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SourceContainerImpl extends ArtifactImpl implements SourceContainer {
    /**
     * The copyright statement.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    public static final String copyright =
    "\u00a9 Copyright IBM Corporation 2003, 2006."; //$NON-NLS-1$

    /**
     * The default value of the '{@link #getSourceType() <em>Source Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSourceType()
     * @generated NOT
     * @ordered
     */
    protected static final String SOURCE_TYPE_EDEFAULT = ""; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getSourceType() <em>Source Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSourceType()
     * @generated
     * @ordered
     */
    protected String sourceType = SOURCE_TYPE_EDEFAULT;

    /**
     * The cached value of the '{@link #getCallableblocks() <em>Callableblocks</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCallableblocks()
     * @generated
     * @ordered
     */
    protected EList callableblocks = null;

    /**
     * The cached value of the '{@link #getMainEntryPoint() <em>Main Entry Point</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMainEntryPoint()
     * @generated
     * @ordered
     */
    protected MainEntryPoint mainEntryPoint = null;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SourceContainerImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return SrcPackage.Literals.SOURCE_CONTAINER;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setSourceType(String newSourceType) {
        String oldSourceType = sourceType;
        sourceType = newSourceType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSourceType, sourceType));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getCallableblocks() {
        if (callableblocks == null) {
            callableblocks = new EObjectContainmentWithInverseEList(CallableBlock.class, this, 7, 8);
        }
        return callableblocks;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public MainEntryPoint getMainEntryPoint() {
        return mainEntryPoint;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain basicSetMainEntryPoint(MainEntryPoint newMainEntryPoint, NotificationChain msgs) {
        MainEntryPoint oldMainEntryPoint = mainEntryPoint;
        mainEntryPoint = newMainEntryPoint;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldMainEntryPoint, newMainEntryPoint);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setMainEntryPoint(MainEntryPoint newMainEntryPoint) {
        if (newMainEntryPoint != mainEntryPoint) {
            NotificationChain msgs = null;
            if (mainEntryPoint != null)
                msgs = ((InternalEObject)mainEntryPoint).eInverseRemove(this, 6, MainEntryPoint.class, msgs);
            if (newMainEntryPoint != null)
                msgs = ((InternalEObject)newMainEntryPoint).eInverseAdd(this, 6, MainEntryPoint.class, msgs);
            msgs = basicSetMainEntryPoint(newMainEntryPoint, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, newMainEntryPoint, newMainEntryPoint));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 7:
                return ((InternalEList)getCallableblocks()).basicAdd(otherEnd, msgs);
            case 8:
                if (mainEntryPoint != null)
                    msgs = ((InternalEObject)mainEntryPoint).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
                return basicSetMainEntryPoint((MainEntryPoint)otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 7:
                return ((InternalEList)getCallableblocks()).basicRemove(otherEnd, msgs);
            case 8:
                return basicSetMainEntryPoint(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 6:
                return getSourceType();
            case 7:
                return getCallableblocks();
            case 8:
                return getMainEntryPoint();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 6:
                setSourceType((String)newValue);
                return;
            case 7:
                getCallableblocks().clear();
                getCallableblocks().addAll((Collection)newValue);
                return;
            case 8:
                setMainEntryPoint((MainEntryPoint)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(int featureID) {
        switch (featureID) {
            case 6:
                setSourceType(SOURCE_TYPE_EDEFAULT);
                return;
            case 7:
                getCallableblocks().clear();
                return;
            case 8:
                setMainEntryPoint((MainEntryPoint)null);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 6:
                return SOURCE_TYPE_EDEFAULT == null ? sourceType != null : !SOURCE_TYPE_EDEFAULT.equals(sourceType);
            case 7:
                return callableblocks != null && !callableblocks.isEmpty();
            case 8:
                return mainEntryPoint != null;
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (sourceType: "); //$NON-NLS-1$
        result.append(sourceType);
        result.append(')');
        return result.toString();
    }

    /**
     * @see com.ibm.etools.systems.app.model.src.SourceContainer#getIncludes()
     */
    public List getIncludes() {
        List<Artifact> artifacts = RelationshipsHelper.getTargets(this, IncludesRelationship.class);
        List<SourceContainer> includes = new ArrayList<SourceContainer>(artifacts.size());
        for(int i=0;i<artifacts.size();++i) {
            includes.add((SourceContainer)artifacts.get(i));
        }
        return includes;
    }

} //SourceContainerImpl
