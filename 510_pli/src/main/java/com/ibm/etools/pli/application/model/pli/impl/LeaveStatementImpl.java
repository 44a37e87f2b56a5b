/*
 * Holds a leave statement node of the model described by PLIPackage as an Eclipse Modeling
 * Framework object. Its state is an optional contained label prefix, a source span (begin and end
 * file, line and column), a parent node reference and a contained label reference. Each feature
 * has a typed getter and a setter that notifies listeners when any are attached. The reflective
 * eGet, eSet, eUnset and eIsSet switch on feature IDs 1 to 9 and pass every other ID to the
 * superclass. Two ID tables translate these IDs to and from those of the LabelPrefixable and
 * PLINode interfaces.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.LeaveStatement;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Leave Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LeaveStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LeaveStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LeaveStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LeaveStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LeaveStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LeaveStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LeaveStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LeaveStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LeaveStatementImpl#getLabel <em>Label</em>}</li>
 * </ul>
 * </p>
 */
public class LeaveStatementImpl extends ConditionPrefixableImpl implements LeaveStatement {
	/**
	 * Constant text kept on the class; nothing in this class reads it.
	 */
	public static final String copyright = "  Licensed Materials - Property of Acme Works.  \u00a9 Copyright Acme Works 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	/**
     * The cached value of the '{@link #getLabelPrefix() <em>Label Prefix</em>}' containment reference.
     * @see #getLabelPrefix()
     */
	protected LabelPrefix labelPrefix;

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
	 * Only this package and subclasses can call it. Every field starts at its default: null
	 * references, null file names, and zero lines and columns.
	 */
	protected LeaveStatementImpl() {
		super();
	}

	/**
	 * Binds instances to the LEAVE_STATEMENT class, against which the numeric feature IDs below
	 * are resolved.
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LEAVE_STATEMENT;
	}

	/**
	 * Returns the field as stored, with no proxy resolution, unlike getParent.
	 */
	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	/**
	 * Stores the value without touching the child's container link. It then adds a SET
	 * notification for feature 1 to msgs, or starts the chain when msgs is null, and the caller
	 * must dispatch the returned chain. setLabelPrefix calls it after handling the container link;
	 * eInverseRemove calls it when the child leaves.
	 */
	public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs) {
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		// This is false when no adapter listens, so no notification object is built in that case.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLabelPrefix, newLabelPrefix);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * A change takes ordered steps. The old child gets eInverseRemove so it drops this container,
	 * the new child gets eInverseAdd, and then the field is stored. EOPPOSITE_FEATURE_BASE - 1
	 * encodes containing feature 1 because the reference has no named opposite. Setting the same
	 * object again sends only a SET notification whose old and new values match.
	 */
	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		// This is an identity test, not equals, so an equal but distinct prefix counts as a
		// change.
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			if (labelPrefix != null)
				msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newLabelPrefix != null)
				msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			// Notifications gathered from both children and from this object go out together, only
			// after the field already holds the new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
	}

	public String getBeginFile() {
		return beginFile;
	}

	/**
	 * There is no equality check, so setting the same file name again still sends a SET
	 * notification for feature 2. The other position setters work the same way with IDs 3 to 7.
	 */
	public void setBeginFile(String newBeginFile) {
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginFile, beginFile));
	}

	public String getEndFile() {
		return endFile;
	}

	public void setEndFile(String newEndFile) {
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndFile, endFile));
	}

	public int getBeginLine() {
		return beginLine;
	}

	/**
	 * Any int is accepted; no range is enforced, and 0 is also the default that eIsSet treats as
	 * unset.
	 */
	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginLine, beginLine));
	}

	public int getEndLine() {
		return endLine;
	}

	public void setEndLine(int newEndLine) {
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEndLine, endLine));
	}

	public int getBeginColumn() {
		return beginColumn;
	}

	public void setBeginColumn(int newBeginColumn) {
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBeginColumn, beginColumn));
	}

	public int getEndColumn() {
		return endColumn;
	}

	public void setEndColumn(int newEndColumn) {
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEndColumn, endColumn));
	}

	/**
	 * Because parent is not a containment reference, the field may hold a proxy. The first call
	 * resolves it through eResolveProxy and stores the result back. A RESOLVE notification for
	 * feature 8 fires only when resolution produced a different object. If resolution fails,
	 * eResolveProxy returns the proxy itself, so the field keeps the proxy and nothing fires.
	 */
	public PLINode getParent() {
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
	 * Returns the field without resolving, so eGet with resolve set to false can return the proxy
	 * as stored.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	/**
	 * No inverse calls are made, so the parent object itself is not changed and this node is not
	 * added to any container.
	 */
	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
	}

	public Reference getLabel() {
		return label;
	}

	/**
	 * Same contract as basicSetLabelPrefix, but for feature 9.
	 */
	public NotificationChain basicSetLabel(Reference newLabel, NotificationChain msgs) {
		Reference oldLabel = label;
		label = newLabel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldLabel, newLabel);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same detach, attach, store and single-dispatch order as setLabelPrefix, with
	 * EOPPOSITE_FEATURE_BASE - 9 encoding containing feature 9.
	 */
	public void setLabel(Reference newLabel) {
		if (newLabel != label) {
			NotificationChain msgs = null;
			if (label != null)
				msgs = ((InternalEObject)label).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newLabel != null)
				msgs = ((InternalEObject)newLabel).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetLabel(newLabel, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newLabel, newLabel));
	}

	/**
	 * Called from the child's side when a contained label prefix (1) or label (9) leaves this
	 * container, for example when it is added elsewhere. The basic setter clears the field without
	 * calling back into the child, so no loop arises.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetLabelPrefix(null, msgs);
			case 9:
				return basicSetLabel(null, msgs);
		}
		// Any other ID, including the parent reference 8, is handled by the superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Ints are boxed to Integer on return, and coreType has no effect on these features.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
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
				// For the parent (8), resolve decides between proxy-resolving getParent and the
				// raw basicGetParent.
				if (resolve) return getParent();
				return basicGetParent();
			case 9:
				return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue is cast to the feature's type, so a wrong type throws ClassCastException. For IDs 4
	 * to 7 it must be a non-null Integer, since it is unboxed into the int parameter.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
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
				setLabel((Reference)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * References are cleared through their full setters, so containment detaching and
	 * notifications still happen. Attributes are set back to their EDEFAULT constants.
	 */
	@Override
	public void eUnset(int featureID) {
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
				setLabel((Reference)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. A begin line set to 0, or a
	 * file name set back to null, therefore reads as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return labelPrefix != null;
			case 2:
				// The general form reduces to a null check while the default is null.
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
				return label != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps this class's feature IDs to those of an implemented interface. Label prefix 1 becomes
	 * LabelPrefixable feature 0. PLINode IDs are found by subtracting 2: endLine 5 becomes 3, and
	 * parent 8 becomes 6. An ID with no counterpart in that interface gives -1.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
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

	/**
	 * Inverse of eBaseStructuralFeatureID: LabelPrefixable 0 gives 1, and PLINode feature n from 0
	 * to 6 gives n + 2. For example, PLINode 3 yields 5, which eGet answers with getEndLine. Both
	 * tables must stay in step with the switches above.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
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

	/**
	 * Proxies print only the superclass text. Otherwise the six position attributes follow, as in
	 * " (beginFile: null, endFile: null, beginLine: 0, endLine: 0, beginColumn: 0, endColumn: 0)";
	 * reference features are left out.
	 */
	@Override
	public String toString() {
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

} //LeaveStatementImpl
