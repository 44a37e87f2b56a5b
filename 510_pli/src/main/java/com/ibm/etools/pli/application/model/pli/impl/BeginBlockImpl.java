package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.BeginBlock;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Begin Block</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.BeginBlockImpl#getBeginStatement <em>Begin Statement</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.BeginBlockImpl#getContents <em>Contents</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.BeginBlockImpl#getEndStatement <em>End Statement</em>}</li>
 * </ul>
 *
 * @generated
 */
public class BeginBlockImpl extends StructureNodeImpl implements BeginBlock {
    public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getBeginStatement() <em>Begin Statement</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getBeginStatement()
     * @generated
     * @ordered
     */
    protected NodeReference beginStatement;

    /**
     * The cached value of the '{@link #getContents() <em>Contents</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getContents()
     * @generated
     * @ordered
     */
    protected EList<StructureNode> contents;

    /**
     * The cached value of the '{@link #getEndStatement() <em>End Statement</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getEndStatement()
     * @generated
     * @ordered
     */
    protected NodeReference endStatement;

    protected BeginBlockImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.BEGIN_BLOCK;
    }

    public NodeReference getBeginStatement() {
        return beginStatement;
    }

    public NotificationChain basicSetBeginStatement(NodeReference newBeginStatement, NotificationChain msgs) {
        NodeReference oldBeginStatement = beginStatement;
        beginStatement = newBeginStatement;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldBeginStatement, newBeginStatement);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    public void setBeginStatement(NodeReference newBeginStatement) {
        if (newBeginStatement != beginStatement) {
            NotificationChain msgs = null;
            if (beginStatement != null)
                msgs = ((InternalEObject)beginStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
            if (newBeginStatement != null)
                msgs = ((InternalEObject)newBeginStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
            msgs = basicSetBeginStatement(newBeginStatement, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, newBeginStatement, newBeginStatement));
    }

    public List<StructureNode> getContents() {
        if (contents == null) {
            contents = new EObjectContainmentEList<StructureNode>(StructureNode.class, this, 8);
        }
        return contents;
    }

    public NodeReference getEndStatement() {
        return endStatement;
    }

    public NotificationChain basicSetEndStatement(NodeReference newEndStatement, NotificationChain msgs) {
        NodeReference oldEndStatement = endStatement;
        endStatement = newEndStatement;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldEndStatement, newEndStatement);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    public void setEndStatement(NodeReference newEndStatement) {
        if (newEndStatement != endStatement) {
            NotificationChain msgs = null;
            if (endStatement != null)
                msgs = ((InternalEObject)endStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
            if (newEndStatement != null)
                msgs = ((InternalEObject)newEndStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
            msgs = basicSetEndStatement(newEndStatement, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, newEndStatement, newEndStatement));
    }

    @SuppressWarnings("unchecked")
	@Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 7:
                return basicSetBeginStatement(null, msgs);
            case 8:
                return ((InternalEList<?>)getContents()).basicRemove(otherEnd, msgs);
            case 9:
                return basicSetEndStatement(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 7:
                return getBeginStatement();
            case 8:
                return getContents();
            case 9:
                return getEndStatement();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 7:
                setBeginStatement((NodeReference)newValue);
                return;
            case 8:
                getContents().clear();
                getContents().addAll((Collection<? extends StructureNode>)newValue);
                return;
            case 9:
                setEndStatement((NodeReference)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 7:
                setBeginStatement((NodeReference)null);
                return;
            case 8:
                getContents().clear();
                return;
            case 9:
                setEndStatement((NodeReference)null);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 7:
                return beginStatement != null;
            case 8:
                return contents != null && !contents.isEmpty();
            case 9:
                return endStatement != null;
        }
        return super.eIsSet(featureID);
    }

} //BeginBlockImpl
