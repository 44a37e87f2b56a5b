package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.CancelThreadStatement;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * The cancel thread statement canceling a thread.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CancelThreadStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CancelThreadStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CancelThreadStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CancelThreadStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CancelThreadStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CancelThreadStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CancelThreadStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CancelThreadStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CancelThreadStatementImpl#getThread <em>Thread</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class CancelThreadStatementImpl extends ConditionPrefixableImpl implements
        CancelThreadStatement {
    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00a9 Copyright Example Vendor Inc. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * The cached value of the '{@link #getLabelPrefix() <em>Label Prefix</em>}' containment reference.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getLabelPrefix()
     * @generated
     * @ordered
     */
    protected LabelPrefix labelPrefix;

    /**
     * The default value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getBeginFile()
     * @generated
     * @ordered
     */
    protected static final String BEGIN_FILE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getBeginFile()
     * @generated
     * @ordered
     */
    protected String beginFile = BEGIN_FILE_EDEFAULT;

    /**
     * The default value of the '{@link #getEndFile() <em>End File</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getEndFile()
     * @generated
     * @ordered
     */
    protected static final String END_FILE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEndFile() <em>End File</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getEndFile()
     * @generated
     * @ordered
     */
    protected String endFile = END_FILE_EDEFAULT;

    /**
     * The default value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getBeginLine()
     * @generated
     * @ordered
     */
    protected static final int BEGIN_LINE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getBeginLine()
     * @generated
     * @ordered
     */
    protected int beginLine = BEGIN_LINE_EDEFAULT;

    /**
     * The default value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getEndLine()
     * @generated
     * @ordered
     */
    protected static final int END_LINE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getEndLine()
     * @generated
     * @ordered
     */
    protected int endLine = END_LINE_EDEFAULT;

    /**
     * The default value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getBeginColumn()
     * @generated
     * @ordered
     */
    protected static final int BEGIN_COLUMN_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getBeginColumn()
     * @generated
     * @ordered
     */
    protected int beginColumn = BEGIN_COLUMN_EDEFAULT;

    /**
     * The default value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getEndColumn()
     * @generated
     * @ordered
     */
    protected static final int END_COLUMN_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getEndColumn()
     * @generated
     * @ordered
     */
    protected int endColumn = END_COLUMN_EDEFAULT;

    /**
     * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getParent()
     * @generated
     * @ordered
     */
    protected PLINode parent;

    /**
     * The cached value of the '{@link #getThread() <em>Thread</em>}' containment reference.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @see #getThread()
     * @generated
     * @ordered
     */
    protected Reference thread;

    /**
     * @generated
     */
    protected CancelThreadStatementImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.CANCEL_THREAD_STATEMENT;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public LabelPrefix getLabelPrefix() {
        return labelPrefix;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix,
            NotificationChain msgs) {
        LabelPrefix oldLabelPrefix = labelPrefix;
        labelPrefix = newLabelPrefix;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET, 1,
                    oldLabelPrefix, newLabelPrefix);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void setLabelPrefix(LabelPrefix newLabelPrefix) {
        if (newLabelPrefix != labelPrefix) {
            NotificationChain msgs = null;
            if (labelPrefix != null) {
                msgs = ((InternalEObject) labelPrefix).eInverseRemove(this,
                        -2, null, msgs);
            }
            if (newLabelPrefix != null) {
                msgs = ((InternalEObject) newLabelPrefix).eInverseAdd(this,
                        -2, null, msgs);
            }
            msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1, newLabelPrefix,
                    newLabelPrefix));
        }
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getBeginFile() {
        return beginFile;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void setBeginFile(String newBeginFile) {
        String oldBeginFile = beginFile;
        beginFile = newBeginFile;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldBeginFile, beginFile));
        }
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getEndFile() {
        return endFile;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void setEndFile(String newEndFile) {
        String oldEndFile = endFile;
        endFile = newEndFile;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    3, oldEndFile, endFile));
        }
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public int getBeginLine() {
        return beginLine;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void setBeginLine(int newBeginLine) {
        int oldBeginLine = beginLine;
        beginLine = newBeginLine;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    4, oldBeginLine, beginLine));
        }
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public int getEndLine() {
        return endLine;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void setEndLine(int newEndLine) {
        int oldEndLine = endLine;
        endLine = newEndLine;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    5, oldEndLine, endLine));
        }
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public int getBeginColumn() {
        return beginColumn;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void setBeginColumn(int newBeginColumn) {
        int oldBeginColumn = beginColumn;
        beginColumn = newBeginColumn;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    6, oldBeginColumn, beginColumn));
        }
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public int getEndColumn() {
        return endColumn;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void setEndColumn(int newEndColumn) {
        int oldEndColumn = endColumn;
        endColumn = newEndColumn;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    7, oldEndColumn, endColumn));
        }
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public PLINode getParent() {
        if (parent != null && parent.eIsProxy()) {
            InternalEObject oldParent = (InternalEObject) parent;
            parent = (PLINode) eResolveProxy(oldParent);
            if (parent != oldParent) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            8, oldParent, parent));
                }
            }
        }
        return parent;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public PLINode basicGetParent() {
        return parent;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void setParent(PLINode newParent) {
        PLINode oldParent = parent;
        parent = newParent;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    8, oldParent, parent));
        }
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public Reference getThread() {
        return thread;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain basicSetThread(Reference newThread, NotificationChain msgs) {
        Reference oldThread = thread;
        thread = newThread;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET, 9, oldThread,
                    newThread);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void setThread(Reference newThread) {
        if (newThread != thread) {
            NotificationChain msgs = null;
            if (thread != null) {
                msgs = ((InternalEObject) thread).eInverseRemove(this,
                        -10, null, msgs);
            }
            if (newThread != null) {
                msgs = ((InternalEObject) newThread).eInverseAdd(this,
                        -10, null, msgs);
            }
            msgs = basicSetThread(newThread, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    9, newThread, newThread));
        }
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID,
            final NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return basicSetLabelPrefix(null, msgs);
        case 9:
            return basicSetThread(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
        case 1:
            return getLabelPrefix();
        case 2:
            return getBeginFile();
        case 3:
            return getEndFile();
        case 4:
            return getBeginLine();
        case 5:
            return getEndLine();
        case 6:
            return getBeginColumn();
        case 7:
            return getEndColumn();
        case 8:
            if (resolve) {
                return getParent();
            }
            return basicGetParent();
        case 9:
            return getThread();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
        case 1:
            setLabelPrefix((LabelPrefix) newValue);
            return;
        case 2:
            setBeginFile((String) newValue);
            return;
        case 3:
            setEndFile((String) newValue);
            return;
        case 4:
            setBeginLine(((Integer) newValue).intValue());
            return;
        case 5:
            setEndLine(((Integer) newValue).intValue());
            return;
        case 6:
            setBeginColumn(((Integer) newValue).intValue());
            return;
        case 7:
            setEndColumn(((Integer) newValue).intValue());
            return;
        case 8:
            setParent((PLINode) newValue);
            return;
        case 9:
            setThread((Reference) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
        case 1:
            setLabelPrefix((LabelPrefix) null);
            return;
        case 2:
            setBeginFile(BEGIN_FILE_EDEFAULT);
            return;
        case 3:
            setEndFile(END_FILE_EDEFAULT);
            return;
        case 4:
            setBeginLine(BEGIN_LINE_EDEFAULT);
            return;
        case 5:
            setEndLine(END_LINE_EDEFAULT);
            return;
        case 6:
            setBeginColumn(BEGIN_COLUMN_EDEFAULT);
            return;
        case 7:
            setEndColumn(END_COLUMN_EDEFAULT);
            return;
        case 8:
            setParent((PLINode) null);
            return;
        case 9:
            setThread((Reference) null);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
        case 1:
            return labelPrefix != null;
        case 2:
            return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT
                    .equals(beginFile);
        case 3:
            return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT
                    .equals(endFile);
        case 4:
            return beginLine != BEGIN_LINE_EDEFAULT;
        case 5:
            return endLine != END_LINE_EDEFAULT;
        case 6:
            return beginColumn != BEGIN_COLUMN_EDEFAULT;
        case 7:
            return endColumn != END_COLUMN_EDEFAULT;
        case 8:
            return parent != null;
        case 9:
            return thread != null;
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public int eBaseStructuralFeatureID(final int derivedFeatureID, final Class<?> baseClass) {
        if (baseClass == LabelPrefixable.class) {
            switch (derivedFeatureID) {
            case 1:
                return 0;
            default:
                return -1;
            }
        }
        if (baseClass == PLINode.class) {
            switch (derivedFeatureID) {
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 6;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public int eDerivedStructuralFeatureID(final int baseFeatureID, final Class<?> baseClass) {
        if (baseClass == LabelPrefixable.class) {
            switch (baseFeatureID) {
            case 0:
                return 1;
            default:
                return -1;
            }
        }
        if (baseClass == PLINode.class) {
            switch (baseFeatureID) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            default:
                return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (beginFile: ");
        result.append(beginFile);
        result.append(", endFile: ");
        result.append(endFile);
        result.append(", beginLine: ");
        result.append(beginLine);
        result.append(", endLine: ");
        result.append(endLine);
        result.append(", beginColumn: ");
        result.append(beginColumn);
        result.append(", endColumn: ");
        result.append(endColumn);
        result.append(')');
        return result.toString();
    }

} //CancelThreadStatementImpl
