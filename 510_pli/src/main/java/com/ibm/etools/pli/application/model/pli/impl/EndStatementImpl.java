/*
 * Implements the EndStatement model object as an EMF object with six source-position attributes, a
 * parent reference, and a contained Reference label. Typed setters store a field and, when
 * adapters are listening, send SET notifications tagged with feature numbers 1 to 8; the
 * reflective eGet, eSet, eUnset and eIsSet switch on the same numbers and pass any other number to
 * the superclass. The label is owned by this statement: setLabel detaches the old label and
 * attaches the new one before basicSetLabel stores it, and eInverseRemove clears the field when
 * the label is taken away from its own side. The ID-mapping methods translate numbers 1 to 7 to
 * and from PLINode's numbering.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.EndStatement;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>End Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EndStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EndStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EndStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EndStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EndStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EndStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EndStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EndStatementImpl#getLabel <em>Label</em>}</li>
 * </ul>
 *
 */
public class EndStatementImpl extends LabelPrefixableImpl implements EndStatement {
    public static final String copyright =
        "  Licensed Materials - Property of Acme Systems. "
            + " \u00A9 Copyright Acme Systems Inc. 2014. All rights reserved. "
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems Inc.";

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
     * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
     * @see #getParent()
     */
    protected PLINode parent;

    /**
     * The cached value of the '{@link #getLabel() <em>Label</em>}' containment reference.
     * @see #getLabel()
     */
    protected Reference label;

    /**
     * The constructor is protected, so only subclasses and classes in this package can create
     * instances. All attributes start at their defaults (null or 0), and parent and label start as
     * null.
     */
    protected EndStatementImpl() {
        super();
    }

    /**
     * Supplies the metaclass used by reflection. The hard-coded feature numbers 1 to 8 in this
     * class must follow that metaclass's feature order.
     */
    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.END_STATEMENT;
    }

    @Override
    public String getBeginFile() {
        return this.beginFile;
    }

    /**
     * Stores the value and, only if an adapter is listening, notifies with feature number 1. The
     * notification is sent even when the old and new values are equal.
     */
    @Override
    public void setBeginFile(String newBeginFile) {
        final String oldBeginFile = this.beginFile;
        this.beginFile = newBeginFile;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBeginFile, this.beginFile));
        }
    }

    @Override
    public String getEndFile() {
        return this.endFile;
    }

    @Override
    public void setEndFile(String newEndFile) {
        final String oldEndFile = this.endFile;
        this.endFile = newEndFile;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEndFile, this.endFile));
        }
    }

    @Override
    public int getBeginLine() {
        return this.beginLine;
    }

    /**
     * Accepts any int. Because the default is 0, storing 0 makes eIsSet report the line as unset;
     * listeners receive feature number 3.
     */
    @Override
    public void setBeginLine(int newBeginLine) {
        final int oldBeginLine = this.beginLine;
        this.beginLine = newBeginLine;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldBeginLine, this.beginLine));
        }
    }

    @Override
    public int getEndLine() {
        return this.endLine;
    }

    @Override
    public void setEndLine(int newEndLine) {
        final int oldEndLine = this.endLine;
        this.endLine = newEndLine;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEndLine, this.endLine));
        }
    }

    @Override
    public int getBeginColumn() {
        return this.beginColumn;
    }

    @Override
    public void setBeginColumn(int newBeginColumn) {
        final int oldBeginColumn = this.beginColumn;
        this.beginColumn = newBeginColumn;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBeginColumn, this.beginColumn));
        }
    }

    @Override
    public int getEndColumn() {
        return this.endColumn;
    }

    @Override
    public void setEndColumn(int newEndColumn) {
        final int oldEndColumn = this.endColumn;
        this.endColumn = newEndColumn;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEndColumn, this.endColumn));
        }
    }

    /**
     * If the cached parent is a proxy, eResolveProxy fetches the real object and stores it in the
     * field, so the lookup happens only once.
     */
    @Override
    public PLINode getParent() {
        if ((this.parent != null) && this.parent.eIsProxy()) {
            final InternalEObject oldParent = (InternalEObject) this.parent;
            this.parent = (PLINode) eResolveProxy(oldParent);
            // Sends the RESOLVE notification only when the resolved object differs from the proxy;
            // an unresolvable proxy comes back unchanged and nothing is reported.
            if ((this.parent != oldParent) && eNotificationRequired()) {
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldParent, this.parent));
            }
        }
        return this.parent;
    }

    /**
     * Returns the parent exactly as cached, possibly a proxy. eGet uses it when resolve is false.
     */
    public PLINode basicGetParent() {
        return this.parent;
    }

    /**
     * A plain non-containment assignment that does no bookkeeping on the old or new parent. Null
     * clears the reference.
     */
    @Override
    public void setParent(PLINode newParent) {
        final PLINode oldParent = this.parent;
        this.parent = newParent;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldParent, this.parent));
        }
    }

    /**
     * Returns the field directly with no proxy resolution, unlike getParent.
     */
    @Override
    public Reference getLabel() {
        return this.label;
    }

    /**
     * Swaps the field and, when adapters are listening, queues a SET notification for feature 8 in
     * msgs instead of sending it. It returns the chain for the caller to dispatch. It does not
     * touch the label's container link, so it is only called where that link is handled, as in
     * setLabel and eInverseRemove.
     */
    public NotificationChain basicSetLabel(Reference newLabel, NotificationChain msgs) {
        final Reference oldLabel = this.label;
        this.label = newLabel;
        if (eNotificationRequired()) {
            final ENotificationImpl notification =
                new ENotificationImpl(this, Notification.SET, 8, oldLabel, newLabel);
            // A single notification can itself serve as the chain, so the first one becomes msgs
            // and later ones are added to it.
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    /**
     * Performs the full containment update. When the label changes, the old label is released from
     * this container, the new one is attached, the field is swapped, and all notifications
     * gathered along the way are dispatched together at the end.
     */
    @Override
    public void setLabel(Reference newLabel) {
        if (newLabel != this.label) {
            NotificationChain msgs = null;
            // -9 addresses the label containment (feature 8), which has no opposite feature
            if (this.label != null) {
                // Releasing the old label's container link before the swap keeps the replaced
                // label from still naming this statement as its owner.
                msgs = ((InternalEObject) this.label).eInverseRemove(this, -9, null, msgs);
            }
            if (newLabel != null) {
                msgs = ((InternalEObject) newLabel).eInverseAdd(this, -9, null, msgs);
            }
            // The field is updated only after both inverse steps, so their notifications and this
            // one reach listeners in one dispatch.
            msgs = basicSetLabel(newLabel, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            // Setting the same label again changes nothing but still sends a notification whose
            // old and new values are identical.
            eNotify(new ENotificationImpl(this, Notification.SET, 8, newLabel, newLabel));
        }
    }

    /**
     * The label calls this when it is detached from this statement from its own side, for example
     * when it is moved to another container. For feature 8 the field is cleared through
     * basicSetLabel, without calling back into the label.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 8:
                return basicSetLabel(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Reflective read: the ints are boxed, feature 7 honours the resolve flag, and feature 8
     * returns the label as stored.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1:
                return getBeginFile();
            case 2:
                return getEndFile();
            case 3:
                return Integer.valueOf(getBeginLine());
            case 4:
                return Integer.valueOf(getEndLine());
            case 5:
                return Integer.valueOf(getBeginColumn());
            case 6:
                return Integer.valueOf(getEndColumn());
            case 7:
                if (resolve) {
                    return getParent();
                }
                return basicGetParent();
            case 8:
                return getLabel();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Each case casts newValue, so the caller must pass the feature's type. For features 3 to 6, a
     * non-Integer throws ClassCastException and null throws NullPointerException on unboxing.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                setBeginFile((String) newValue);
                return;
            case 2:
                setEndFile((String) newValue);
                return;
            case 3:
                setBeginLine(((Integer) newValue).intValue());
                return;
            case 4:
                setEndLine(((Integer) newValue).intValue());
                return;
            case 5:
                setBeginColumn(((Integer) newValue).intValue());
                return;
            case 6:
                setEndColumn(((Integer) newValue).intValue());
                return;
            case 7:
                setParent((PLINode) newValue);
                return;
            case 8:
                // Goes through setLabel rather than basicSetLabel, so the label's container link
                // is updated as well.
                setLabel((Reference) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Resets through the normal setters, so notifications still fire. Unsetting feature 8 calls
     * setLabel(null), which releases the current label from this statement.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                setBeginFile(BEGIN_FILE_EDEFAULT);
                return;
            case 2:
                setEndFile(END_FILE_EDEFAULT);
                return;
            case 3:
                setBeginLine(BEGIN_LINE_EDEFAULT);
                return;
            case 4:
                setEndLine(END_LINE_EDEFAULT);
                return;
            case 5:
                setBeginColumn(BEGIN_COLUMN_EDEFAULT);
                return;
            case 6:
                setEndColumn(END_COLUMN_EDEFAULT);
                return;
            case 7:
                setParent((PLINode) null);
                return;
            case 8:
                setLabel((Reference) null);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reports whether each feature differs from its default; any number not handled here is
     * delegated to the superclass.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                return BEGIN_FILE_EDEFAULT == null ? this.beginFile != null : !BEGIN_FILE_EDEFAULT.equals(this.beginFile);
            case 2:
                return END_FILE_EDEFAULT == null ? this.endFile != null : !END_FILE_EDEFAULT.equals(this.endFile);
            case 3:
                // Only the value is compared, so a begin line explicitly set to 0 reads as unset.
                return this.beginLine != BEGIN_LINE_EDEFAULT;
            case 4:
                return this.endLine != END_LINE_EDEFAULT;
            case 5:
                return this.beginColumn != BEGIN_COLUMN_EDEFAULT;
            case 6:
                return this.endColumn != END_COLUMN_EDEFAULT;
            case 7:
                return this.parent != null;
            case 8:
                // The label counts as set whenever one is attached.
                return this.label != null;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Maps this class's numbers to PLINode's when asked in PLINode's terms. For example, parent is
     * 7 here and 6 in PLINode.
     */
    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        if (baseClass == PLINode.class) {
            // features of this class map onto PLINode's features, shifted by one
            switch (derivedFeatureID) {
                case 1:
                    return 0;
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 3;
                case 5:
                    return 4;
                case 6:
                    return 5;
                case 7:
                    return 6;
                default:
                    // The label, number 8, has no PLINode counterpart, so it lands here and yields
                    // -1.
                    return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * Reverses the mapping above: PLINode's number n becomes n + 1 here, and anything else gives
     * -1. Both tables must be changed together.
     */
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        if (baseClass == PLINode.class) {
            switch (baseFeatureID) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                case 5:
                    return 6;
                case 6:
                    return 7;
                default:
                    return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * Prints the six attributes after the superclass's text, for example " (beginFile: null, ...,
     * endColumn: 0)". Neither the parent nor the label appears in the output.
     */
    @Override
    public String toString() {
        // A proxy prints only the superclass's text.
        if (eIsProxy()) return super.toString();

        final StringBuilder result = new StringBuilder(super.toString());
        result.append(" (beginFile: "); //$NON-NLS-1$
        result.append(this.beginFile);
        result.append(", endFile: "); //$NON-NLS-1$
        result.append(this.endFile);
        result.append(", beginLine: "); //$NON-NLS-1$
        result.append(this.beginLine);
        result.append(", endLine: "); //$NON-NLS-1$
        result.append(this.endLine);
        result.append(", beginColumn: "); //$NON-NLS-1$
        result.append(this.beginColumn);
        result.append(", endColumn: "); //$NON-NLS-1$
        result.append(this.endColumn);
        result.append(')');
        return result.toString();
    }

} //EndStatementImpl
