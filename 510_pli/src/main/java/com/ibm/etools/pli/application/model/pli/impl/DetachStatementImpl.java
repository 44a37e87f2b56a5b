/*
 * Implements an EMF model node that owns an optional label prefix and a thread reference as
 * contained children, keeps a non-containment link to a parent node, and records begin and end
 * file names, lines and columns. Each typed setter stores its value and, when listeners are
 * attached, sends a SET notification carrying the old and new value. The two containment setters
 * also detach the old child and attach the new one, so a child has one container at a time. The
 * reflective eGet, eSet, eUnset and eIsSet methods route feature IDs 1 to 9 to those accessors and
 * pass any other ID to the superclass. The two ID-mapping methods translate these IDs to the
 * positions used by the LabelPrefixable and PLINode interfaces.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DetachStatement;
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
 * An implementation of the model object '<em><b>Detach Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DetachStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DetachStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DetachStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DetachStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DetachStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DetachStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DetachStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DetachStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DetachStatementImpl#getThread <em>Thread</em>}</li>
 * </ul>
 */
public class DetachStatementImpl
        extends ConditionPrefixableImpl
        implements DetachStatement
{
    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00a9 Copyright Example Vendor Inc. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * The cached value of the '{@link #getLabelPrefix() <em>Label Prefix</em>}' containment reference.
     *
     * @see #getLabelPrefix()
     */
    protected LabelPrefix labelPrefix;

    /**
     * The default value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
     *
     * @see #getBeginFile()
     */
    protected static final String BEGIN_FILE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
     *
     * @see #getBeginFile()
     */
    protected String beginFile = BEGIN_FILE_EDEFAULT;

    /**
     * The default value of the '{@link #getEndFile() <em>End File</em>}' attribute.
     *
     * @see #getEndFile()
     */
    protected static final String END_FILE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEndFile() <em>End File</em>}' attribute.
     *
     * @see #getEndFile()
     */
    protected String endFile = END_FILE_EDEFAULT;

    /**
     * The default value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
     *
     * @see #getBeginLine()
     */
    protected static final int BEGIN_LINE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
     *
     * @see #getBeginLine()
     */
    protected int beginLine = BEGIN_LINE_EDEFAULT;

    /**
     * The default value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
     *
     * @see #getEndLine()
     */
    protected static final int END_LINE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
     *
     * @see #getEndLine()
     */
    protected int endLine = END_LINE_EDEFAULT;

    /**
     * The default value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
     *
     * @see #getBeginColumn()
     */
    protected static final int BEGIN_COLUMN_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
     *
     * @see #getBeginColumn()
     */
    protected int beginColumn = BEGIN_COLUMN_EDEFAULT;

    /**
     * The default value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
     *
     * @see #getEndColumn()
     */
    protected static final int END_COLUMN_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
     *
     * @see #getEndColumn()
     */
    protected int endColumn = END_COLUMN_EDEFAULT;

    /**
     * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
     *
     * @see #getParent()
     */
    protected PLINode parent;

    /**
     * The cached value of the '{@link #getThread() <em>Thread</em>}' containment reference.
     *
     * @see #getThread()
     */
    protected Reference thread;

    protected DetachStatementImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        // Tells EMF which metaclass describes this object; the numeric feature IDs used throughout
        // this class are positions among that metaclass's features.
        return PLIPackage.Literals.DETACH_STATEMENT;
    }

    public LabelPrefix getLabelPrefix()
    {
        return labelPrefix;
    }

    /**
     * Stores the new label prefix without touching the child's container link. If listeners are
     * attached, it appends a SET notification for feature 1 to msgs, or starts a chain with it
     * when msgs is null. The caller must dispatch the returned chain; here the callers are
     * setLabelPrefix and eInverseRemove.
     */
    public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs)
    {
        LabelPrefix oldLabelPrefix = labelPrefix;
        labelPrefix = newLabelPrefix;
        if (eNotificationRequired())
        {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1,
                    oldLabelPrefix, newLabelPrefix);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setLabelPrefix(LabelPrefix newLabelPrefix)
    {
        // Compares by reference, so only a different object triggers the detach and attach work.
        // Setting the same object again only sends a SET notification whose old and new values are
        // equal.
        if (newLabelPrefix != labelPrefix)
        {
            NotificationChain msgs = null;
            // The old child's container link is removed first, then the new child gets this object
            // as its container. EOPPOSITE_FEATURE_BASE minus the feature ID is EMF's encoding for
            // a containment with no declared opposite. Notifications from both steps are collected
            // in msgs.
            if (labelPrefix != null)
                msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
            if (newLabelPrefix != null)
                msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
            // The field is updated before the collected chain is dispatched, so listeners all see
            // the finished state.
            msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
    }

    public String getBeginFile()
    {
        return beginFile;
    }

    /**
     * A plain attribute setter with no equality check, so setting the same string still notifies
     * listeners. The other position setters follow the same pattern with feature IDs 3 to 7.
     */
    public void setBeginFile(String newBeginFile)
    {
        String oldBeginFile = beginFile;
        beginFile = newBeginFile;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginFile, beginFile));
    }

    public String getEndFile()
    {
        return endFile;
    }

    public void setEndFile(String newEndFile)
    {
        String oldEndFile = endFile;
        endFile = newEndFile;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndFile, endFile));
    }

    public int getBeginLine()
    {
        return beginLine;
    }

    public void setBeginLine(int newBeginLine)
    {
        // No range check is made, so zero or negative line numbers are stored as given.
        int oldBeginLine = beginLine;
        beginLine = newBeginLine;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginLine, beginLine));
    }

    public int getEndLine()
    {
        return endLine;
    }

    public void setEndLine(int newEndLine)
    {
        int oldEndLine = endLine;
        endLine = newEndLine;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEndLine, endLine));
    }

    public int getBeginColumn()
    {
        return beginColumn;
    }

    public void setBeginColumn(int newBeginColumn)
    {
        int oldBeginColumn = beginColumn;
        beginColumn = newBeginColumn;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBeginColumn, beginColumn));
    }

    public int getEndColumn()
    {
        return endColumn;
    }

    public void setEndColumn(int newEndColumn)
    {
        int oldEndColumn = endColumn;
        endColumn = newEndColumn;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEndColumn, endColumn));
    }

    public PLINode getParent()
    {
        // Lazy proxy resolution: if parent is an unresolved proxy, eResolveProxy tries to load the
        // real object. On success the field is replaced, so later calls skip the work.
        if (parent != null && parent.eIsProxy())
        {
            InternalEObject oldParent = (InternalEObject)parent;
            parent = (PLINode)eResolveProxy(oldParent);
            // A RESOLVE notification is sent only when resolution produced a different object. If
            // resolution fails, the proxy stays in the field and is returned.
            if (parent != oldParent)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldParent, parent));
            }
        }
        return parent;
    }

    /**
     * Returns the field as stored, possibly an unresolved proxy; eGet uses this when resolve is
     * false.
     */
    public PLINode basicGetParent()
    {
        return parent;
    }

    /**
     * Parent is not a containment link, so unlike setLabelPrefix no inverse add or remove is done.
     * The parent node's own state is not updated here.
     */
    public void setParent(PLINode newParent)
    {
        PLINode oldParent = parent;
        parent = newParent;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
    }

    public Reference getThread()
    {
        return thread;
    }

    /**
     * Works the same way as basicSetLabelPrefix, but for the thread reference under feature ID 9;
     * the caller must dispatch the returned chain.
     */
    public NotificationChain basicSetThread(Reference newThread, NotificationChain msgs)
    {
        Reference oldThread = thread;
        thread = newThread;
        if (eNotificationRequired())
        {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9,
                    oldThread, newThread);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setThread(Reference newThread)
    {
        // Follows the same detach, attach and dispatch order as setLabelPrefix, with
        // EOPPOSITE_FEATURE_BASE - 9 identifying the thread containment.
        if (newThread != thread)
        {
            NotificationChain msgs = null;
            if (thread != null)
                msgs = ((InternalEObject)thread).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
            if (newThread != null)
                msgs = ((InternalEObject)newThread).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
            msgs = basicSetThread(newThread, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, newThread, newThread));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
    {
        // EMF calls this when a contained child leaves this object, for example when it is added
        // to another container. Clearing the field through basicSet, rather than the public
        // setter, avoids calling back into the child, which is already being detached.
        switch (featureID)
        {
            case 1:
                return basicSetLabelPrefix(null, msgs);
            case 9:
                return basicSetThread(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        // A reflective read by feature ID; int attributes are boxed to Integer. Only parent (8)
        // honours resolve: with resolve false, a stored proxy is returned unresolved.
        switch (featureID)
        {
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
    public void eSet(int featureID, Object newValue)
    {
        // A reflective write. Values are cast to the feature's type, so a wrong type throws
        // ClassCastException. For IDs 4 to 7 the value is unboxed from Integer, so it must not be
        // null; eUnset resets those to 0.
        switch (featureID)
        {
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
    public void eUnset(int featureID)
    {
        // Resets each feature to its default through the normal setters. Containment detaching and
        // notifications therefore happen as they would for a direct set to null or 0.
        switch (featureID)
        {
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
    public boolean eIsSet(int featureID)
    {
        // A feature counts as set when it differs from its default. Because the int defaults are
        // 0, a position explicitly set to 0 reports unset: after setBeginLine(0), eIsSet(4) is
        // false, and after setBeginLine(12) it is true. The string branches also handle a non-null
        // default, though both defaults here are null.
        switch (featureID)
        {
            case 1:
                return labelPrefix != null;
            case 2:
                return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
            case 3:
                return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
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

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
    {
        // Maps this class's feature ID to the same feature's ID within the given interface. For
        // LabelPrefixable, the label prefix (1) becomes 0. For PLINode, IDs 2 to 8 shift down by
        // two, so endLine (5) becomes 3. The result -1 means the feature is not part of that
        // interface; other interfaces are left to the superclass.
        if (baseClass == LabelPrefixable.class)
        {
            switch (derivedFeatureID)
            {
                case 1: return 0;
                default: return -1;
            }
        }
        if (baseClass == PLINode.class)
        {
            switch (derivedFeatureID)
            {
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
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
    {
        // This is the inverse of eBaseStructuralFeatureID, so PLINode ID 3 maps back to 5. Both
        // tables must be changed together if features are added or reordered.
        if (baseClass == LabelPrefixable.class)
        {
            switch (baseFeatureID)
            {
                case 0: return 1;
                default: return -1;
            }
        }
        if (baseClass == PLINode.class)
        {
            switch (baseFeatureID)
            {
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
    public String toString()
    {
        // A proxy prints only the superclass form, because its attributes have not been loaded.
        // Otherwise the six position attributes are appended; the label prefix, parent and thread
        // are left out.
        if (eIsProxy()) return super.toString();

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

} //DetachStatementImpl
