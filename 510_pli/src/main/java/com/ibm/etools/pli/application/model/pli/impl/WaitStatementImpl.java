/*
 * Represents a wait statement node with an optional contained label prefix, a source span given as
 * begin and end file, line and column, a parent node reference and a contained thread Reference.
 * The two containment references share one pattern: the public setter detaches the old child and
 * attaches the new one through their inverse calls, then the basicSet method stores the field and
 * queues a notification, and one chain is dispatched at the end. The six span attributes and
 * parent are plain fields that notify on each set, and parent may hold a proxy that getParent
 * resolves on first read. Feature IDs 1 to 9 drive the reflective methods, and two mapping methods
 * translate them to the local IDs of the LabelPrefixable and PLINode interfaces.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.WaitStatement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Wait Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WaitStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WaitStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WaitStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WaitStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WaitStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WaitStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WaitStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WaitStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WaitStatementImpl#getThread <em>Thread</em>}</li>
 * </ul>
 *
 */
public class WaitStatementImpl extends ConditionPrefixableImpl implements WaitStatement {
    public static final String copyright = "  Licensed Materials - Property of IBM.  \u00A9 Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


    /**
     * The default value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
     * @see #getBeginFile()
     */
    protected static final String BEGIN_FILE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
     * @see #getBeginFile()
     */
    protected String beginFile = BEGIN_FILE_EDEFAULT;

    /**
     * The default value of the '{@link #getEndFile() <em>End File</em>}' attribute.
     * @see #getEndFile()
     */
    protected static final String END_FILE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEndFile() <em>End File</em>}' attribute.
     * @see #getEndFile()
     */
    protected String endFile = END_FILE_EDEFAULT;

    /**
     * The default value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
     * @see #getBeginLine()
     */
    protected static final int BEGIN_LINE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
     * @see #getBeginLine()
     */
    protected int beginLine = BEGIN_LINE_EDEFAULT;

    /**
     * The default value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
     * @see #getEndLine()
     */
    protected static final int END_LINE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
     * @see #getEndLine()
     */
    protected int endLine = END_LINE_EDEFAULT;

    /**
     * The default value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
     * @see #getBeginColumn()
     */
    protected static final int BEGIN_COLUMN_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
     * @see #getBeginColumn()
     */
    protected int beginColumn = BEGIN_COLUMN_EDEFAULT;

    /**
     * The default value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
     * @see #getEndColumn()
     */
    protected static final int END_COLUMN_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
     * @see #getEndColumn()
     */
    protected int endColumn = END_COLUMN_EDEFAULT;

    /**
     * The cached value of the '{@link #getLabelPrefix() <em>Label Prefix</em>}' containment reference.
     * @see #getLabelPrefix()
     */
    protected LabelPrefix labelPrefix;


    /**
     * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
     * @see #getParent()
     */
    protected PLINode parent;

    /**
     * The cached value of the '{@link #getThread() <em>Thread</em>}' containment reference.
     * @see #getThread()
     */
    protected Reference thread;

    protected WaitStatementImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.WAIT_STATEMENT;
    }

    public LabelPrefix getLabelPrefix() {
        return this.labelPrefix;
    }

    /**
     * Swaps the label prefix field and queues a SET for feature 1 onto msgs, starting a chain when
     * msgs is null. The child's container is not updated here, so callers other than
     * setLabelPrefix must do the inverse calls and dispatch the result.
     */
    public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs) {
        LabelPrefix oldLabelPrefix = this.labelPrefix;
        this.labelPrefix = newLabelPrefix;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLabelPrefix, newLabelPrefix);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    public void setLabelPrefix(LabelPrefix newLabelPrefix) {
        // Setting the same prefix again makes no containment change, but it still sends a SET
        // notification with equal old and new values.
        if (newLabelPrefix != this.labelPrefix) {
            NotificationChain msgs = null;
            // -2 is the opposite-feature form of feature 1 (-1 minus 1), telling the prefix that
            // it loses, or below gains, this statement as its container.
            if (this.labelPrefix != null)
                msgs = ((InternalEObject)this.labelPrefix).eInverseRemove(this, -2, null, msgs);
            if (newLabelPrefix != null)
                msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, -2, null, msgs);
            // The field is stored only after both inverse calls, and the combined chain is
            // dispatched once at the end.
            msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
    }

    public String getBeginFile() {
        return beginFile;
    }

    /**
     * No equality check is made, so every call notifies, even with an unchanged value. null is
     * allowed and is also the default, which eIsSet treats as unset.
     */
    public void setBeginFile(String newBeginFile) {
        String oldBeginFile = beginFile;
        beginFile = newBeginFile;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginFile, beginFile));
        }
    }

    public String getEndFile() {
        return endFile;
    }

    public void setEndFile(String newEndFile) {
        String oldEndFile = endFile;
        endFile = newEndFile;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndFile, endFile));
        }
    }

    public int getBeginLine() {
        return beginLine;
    }

    /**
     * Line values are not range-checked. Since 0 is the default, setting 0 makes eIsSet report the
     * feature as unset; the same holds for the other line and column setters.
     */
    public void setBeginLine(int newBeginLine) {
        int oldBeginLine = beginLine;
        beginLine = newBeginLine;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginLine, beginLine));
        }
    }

    public int getEndLine() {
        return endLine;
    }

    public void setEndLine(int newEndLine) {
        int oldEndLine = endLine;
        endLine = newEndLine;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEndLine, endLine));
        }
    }

    public int getBeginColumn() {
        return beginColumn;
    }

    public void setBeginColumn(int newBeginColumn) {
        int oldBeginColumn = beginColumn;
        beginColumn = newBeginColumn;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBeginColumn, beginColumn));
        }
    }

    public int getEndColumn() {
        return endColumn;
    }

    public void setEndColumn(int newEndColumn) {
        int oldEndColumn = endColumn;
        endColumn = newEndColumn;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEndColumn, endColumn));
        }
    }

    public PLINode getParent() {
        // A parent loaded as a proxy is replaced in the field by the resolved object on first
        // read. A RESOLVE notification is sent only when resolution yields a different object; a
        // proxy that cannot be resolved stays in the field and is returned as is.
        if (parent != null && parent.eIsProxy()) {
            InternalEObject oldParent = (InternalEObject)parent;
            parent = (PLINode)eResolveProxy(oldParent);
            if (parent != oldParent) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldParent, parent));
            }
        }
        return parent;
    }

    /**
     * Returns the raw field, possibly an unresolved proxy, without triggering a load; eGet uses it
     * when resolve is false.
     */
    public PLINode basicGetParent() {
        return parent;
    }

    /**
     * Parent is a plain reference, not a containment: no inverse calls are made, so the parent
     * node is not told about this statement. Listeners get a SET even when the value is unchanged.
     */
    public void setParent(PLINode newParent) {
        PLINode oldParent = parent;
        parent = newParent;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
        }
    }

    public Reference getThread() {
        return thread;
    }

    /**
     * Same contract as basicSetLabelPrefix, for the thread at feature 9: only the field and the
     * queued notification, no container update, and the caller dispatches.
     */
    public NotificationChain basicSetThread(Reference newThread, NotificationChain msgs) {
        Reference oldThread = this.thread;
        this.thread = newThread;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldThread, newThread);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    public void setThread(Reference newThread) {
        // Re-setting the current thread skips all containment work and only sends a SET whose old
        // and new values are equal.
        if (newThread != this.thread) {
            NotificationChain msgs = null;
            // -10 is the opposite-feature form of feature 9 (-1 minus 9), so the old thread is
            // released as a child before the new one is attached.
            if (this.thread != null)
                msgs = ((InternalEObject)this.thread).eInverseRemove(this, -10, null, msgs);
            if (newThread != null)
                msgs = ((InternalEObject)newThread).eInverseAdd(this, -10, null, msgs);
            msgs = basicSetThread(newThread, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, newThread, newThread));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Only the two containments, 1 and 9, are cleared here when their child is detached from
        // its side. Any other ID, including parent at 8, falls through to the superclass.
        switch (featureID) {
            case 1:
                return basicSetLabelPrefix(null, msgs);
            case 9:
                return basicSetThread(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // The int attributes come back boxed as Integer. For parent, the resolve flag chooses
        // between getParent, which may load a proxy, and basicGetParent, which does not.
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
                if (resolve) return getParent();
                return basicGetParent();
            case 9:
                return getThread();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // Each value is cast to its feature's type, so a wrong type fails with ClassCastException.
        // For the four int features newValue must be a non-null Integer, because it is unboxed
        // before the setter runs.
        switch (featureID) {
            case 1:
                setLabelPrefix((LabelPrefix)newValue);
                return;
            case 2:
                setBeginFile((String)newValue);
                return;
            case 3:
                setEndFile((String)newValue);
                return;
            case 4:
                setBeginLine((Integer)newValue);
                return;
            case 5:
                setEndLine((Integer)newValue);
                return;
            case 6:
                setBeginColumn((Integer)newValue);
                return;
            case 7:
                setEndColumn((Integer)newValue);
                return;
            case 8:
                setParent((PLINode)newValue);
                return;
            case 9:
                setThread((Reference)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Each feature goes back to its default: null for the references and files, 0 for lines
        // and columns. For the two containments, setting null also detaches the current child
        // through its setter.
        switch (featureID) {
            case 1:
                setLabelPrefix((LabelPrefix)null);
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
                setParent((PLINode)null);
                return;
            case 9:
                setThread((Reference)null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                return this.labelPrefix != null;
            case 2:
                // Because the file default is null, only the first branch of the ternary is taken,
                // and a file counts as set whenever it is non-null.
                return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
            case 3:
                return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
            case 4:
                // An int counts as set when it differs from 0. For example beginLine 12 is set,
                // but beginLine reads as unset after setBeginLine(0).
                return beginLine != BEGIN_LINE_EDEFAULT;
            case 5:
                return endLine != END_LINE_EDEFAULT;
            case 6:
                return beginColumn != BEGIN_COLUMN_EDEFAULT;
            case 7:
                return endColumn != END_COLUMN_EDEFAULT;
            case 8:
                // Tests the raw field, so an unresolved proxy still counts as set and no load
                // takes place.
                return parent != null;
            case 9:
                return this.thread != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's IDs to the local IDs of the two interfaces. Label prefix 1 becomes
        // LabelPrefixable's 0, and the span and parent features 2 to 8 become PLINode's 0 to 6, so
        // beginFile 2 maps to 0 and parent 8 maps to 6. Other IDs give -1 for these interfaces,
        // and other base classes go to the superclass.
        if (baseClass == LabelPrefixable.class) {
            switch (derivedFeatureID) {
                case 1: return 0;
                default: return -1;
            }
        }
        if (baseClass == PLINode.class) {
            switch (derivedFeatureID) {
                case 2: return 0;
                case 3: return 1;
                case 4: return 2;
                case 5: return 3;
                case 6: return 4;
                case 7: return 5;
                case 8: return 6;
                default: return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // Inverse of the mapping above: LabelPrefixable's 0 gives 1, and PLINode's n from 0 to 6
        // gives n plus 2, so PLINode's 4 gives beginColumn at 6. The two methods must be changed
        // together when features move.
        if (baseClass == LabelPrefixable.class) {
            switch (baseFeatureID) {
                case 0: return 1;
                default: return -1;
            }
        }
        if (baseClass == PLINode.class) {
            switch (baseFeatureID) {
                case 0: return 2;
                case 1: return 3;
                case 2: return 4;
                case 3: return 5;
                case 4: return 6;
                case 5: return 7;
                case 6: return 8;
                default: return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    @Override
    public String toString() {
        // A proxy skips the attribute list and prints only the superclass form.
        if (eIsProxy()) return super.toString();

        // Only the six span attributes are listed, not the label prefix, parent or thread. A fresh
        // node ends with " (beginFile: null, endFile: null, beginLine: 0, endLine: 0, beginColumn:
        // 0, endColumn: 0)".
        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (beginFile: "); //$NON-NLS-1$
        result.append(beginFile);
        result.append(", endFile: "); //$NON-NLS-1$
        result.append(endFile);
        result.append(", beginLine: "); //$NON-NLS-1$
        result.append(beginLine);
        result.append(", endLine: "); //$NON-NLS-1$
        result.append(endLine);
        result.append(", beginColumn: "); //$NON-NLS-1$
        result.append(beginColumn);
        result.append(", endColumn: "); //$NON-NLS-1$
        result.append(endColumn);
        result.append(')');
        return result.toString();
    }

} //WaitStatementImpl
