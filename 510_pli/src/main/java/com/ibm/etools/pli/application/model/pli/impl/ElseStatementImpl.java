/*
 * Implements the ElseStatement model object as an EMF object with six source-position attributes
 * (begin and end file, line and column) and a parent reference, each kept in a field that starts
 * at its default. Typed setters store a field and, when adapters are listening, send a SET
 * notification tagged with that feature's number, 1 to 7. The reflective eGet, eSet, eUnset and
 * eIsSet switch on the same numbers and pass any other number to the superclass. The two
 * ID-mapping methods translate these numbers to and from PLINode's own numbering, and toString
 * prints the attribute fields.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ElseStatement;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Else Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ElseStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ElseStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ElseStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ElseStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ElseStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ElseStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ElseStatementImpl#getParent <em>Parent</em>}</li>
 * </ul>
 *
 */
public class ElseStatementImpl extends LabelPrefixableImpl implements ElseStatement {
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
     * The constructor is protected, so only subclasses and classes in this package can create
     * instances. Every field starts at its default, so eIsSet reports each feature of this class
     * as unset until a setter stores a non-default value.
     */
    protected ElseStatementImpl() {
        super();
    }

    /**
     * Supplies the metaclass that EMF's reflective machinery works against. The literal feature
     * numbers 1 to 7 used throughout this class must stay aligned with that metaclass's feature
     * order, or eGet and eSet would reach the wrong field.
     */
    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.ELSE_STATEMENT;
    }

    /**
     * Returns the stored value as is; null means no begin file was recorded, which is also the
     * default.
     */
    @Override
    public String getBeginFile() {
        return this.beginFile;
    }

    /**
     * Stores the value without any check and, only when an adapter is listening, sends a SET
     * notification for feature 1 with the old and new values. The notification is sent even when
     * the new value equals the old one.
     */
    @Override
    public void setBeginFile(String newBeginFile) {
        final String oldBeginFile = this.beginFile;
        this.beginFile = newBeginFile;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(
                this,
                Notification.SET,
                1,
                oldBeginFile,
                this.beginFile));
        }
    }

    @Override
    public String getEndFile() {
        return this.endFile;
    }

    /**
     * Follows the same pattern as setBeginFile, using feature number 2.
     */
    @Override
    public void setEndFile(String newEndFile) {
        final String oldEndFile = this.endFile;
        this.endFile = newEndFile;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(
                this,
                Notification.SET,
                2,
                oldEndFile,
                this.endFile));
        }
    }

    @Override
    public int getBeginLine() {
        return this.beginLine;
    }

    /**
     * Accepts any int, including zero and negatives. Storing 0 makes eIsSet report the line as
     * unset, because 0 is the default. Listeners receive feature number 3 with boxed old and new
     * values.
     */
    @Override
    public void setBeginLine(int newBeginLine) {
        final int oldBeginLine = this.beginLine;
        this.beginLine = newBeginLine;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(
                this,
                Notification.SET,
                3,
                oldBeginLine,
                this.beginLine));
        }
    }

    @Override
    public int getEndLine() {
        return this.endLine;
    }

    /**
     * Notifies with feature number 4. The numbers passed to ENotificationImpl are the same ones
     * eGet and eSet switch on, so the two must change together.
     */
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

    /**
     * Uses feature number 5; as with the other int attributes, a stored 0 cannot be told apart
     * from a value that was never set.
     */
    @Override
    public void setBeginColumn(int newBeginColumn) {
        final int oldBeginColumn = this.beginColumn;
        this.beginColumn = newBeginColumn;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(
                this,
                Notification.SET,
                5,
                oldBeginColumn,
                this.beginColumn));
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
            eNotify(new ENotificationImpl(
                this,
                Notification.SET,
                6,
                oldEndColumn,
                this.endColumn));
        }
    }

    /**
     * If the cached parent is a proxy, eResolveProxy looks up the real object first. The field is
     * then overwritten with the result, so later calls skip resolution.
     */
    @Override
    public PLINode getParent() {
        if ((this.parent != null) && this.parent.eIsProxy()) {
            final InternalEObject oldParent = (InternalEObject) this.parent;
            this.parent = (PLINode) eResolveProxy(oldParent);
            // Notifies only when resolution produced a different object. If the proxy cannot be
            // resolved, eResolveProxy returns the proxy itself and nothing is reported.
            if ((this.parent != oldParent) && eNotificationRequired()) {
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldParent, this.parent));
            }
        }
        return this.parent;
    }

    /**
     * Returns the cached parent without resolving it, so the result may be an unresolved proxy.
     * eGet uses this path when the caller passes resolve=false.
     */
    public PLINode basicGetParent() {
        return this.parent;
    }

    /**
     * A plain assignment with no inverse or container bookkeeping on either the old or the new
     * parent. Null is allowed, which is how eUnset clears the reference.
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
     * Reflective read keyed by feature number. The int attributes are boxed to Integer, and any
     * number outside 1 to 7 falls through to the superclass.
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
                // The resolve flag chooses between getParent, which may replace a proxy and
                // notify, and basicGetParent, which never touches the field.
                if (resolve) {
                    return getParent();
                }
                return basicGetParent();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Reflective write in which each case casts newValue, so the caller must pass the feature's
     * type. For features 3 to 6, a non-Integer throws ClassCastException and null throws
     * NullPointerException on unboxing; null is accepted for features 1, 2 and 7.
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
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Restores each feature to its default through the normal setter, so listeners still get a SET
     * notification. For example, eUnset(4) calls setEndLine(0).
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
        }
        super.eUnset(featureID);
    }

    /**
     * Reports whether a feature's value differs from its default, which lets reflective callers
     * tell an explicitly set value from a default one.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                // The default is null, so this reduces to a non-null test. The equals branch would
                // only matter if the default became a non-null string.
                return BEGIN_FILE_EDEFAULT == null ? this.beginFile != null : !BEGIN_FILE_EDEFAULT.equals(this.beginFile);
            case 2:
                return END_FILE_EDEFAULT == null ? this.endFile != null : !END_FILE_EDEFAULT.equals(this.endFile);
            case 3:
                // A begin line explicitly set to 0 counts as unset here, because only the value is
                // compared and no separate flag is kept.
                return this.beginLine != BEGIN_LINE_EDEFAULT;
            case 4:
                return this.endLine != END_LINE_EDEFAULT;
            case 5:
                return this.beginColumn != BEGIN_COLUMN_EDEFAULT;
            case 6:
                return this.endColumn != END_COLUMN_EDEFAULT;
            case 7:
                return this.parent != null;
        }
        return super.eIsSet(featureID);
    }

    /**
     * When the caller asks in PLINode's terms, returns the number this feature has in PLINode. For
     * example, endColumn is 6 here and 5 in PLINode.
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
                    // Any number with no PLINode counterpart, such as 0 or 8, yields -1.
                    return -1;
            }
        }
        // Any other base class is handled by the superclass's own mapping.
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * Reverses eBaseStructuralFeatureID: PLINode number n becomes n + 1 here, so PLINode's 6 maps
     * to the parent feature 7. The two tables must be edited together.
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
     * Appends the six attribute values in declaration order after the superclass's text, for
     * example " (beginFile: null, endFile: null, beginLine: 0, endLine: 0, beginColumn: 0,
     * endColumn: 0)". The parent reference is left out.
     */
    @Override
    public String toString() {
        // A proxy gets only the superclass's text, without the attribute list.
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

} //ElseStatementImpl
