/*
 * Implements the EMF model object for an iterate statement. It holds an optional contained label
 * prefix, six source-position attributes (begin/end file, line and column), a non-containment
 * parent node and a contained label reference. Each setter updates its field and raises a SET
 * notification when listeners are attached. The two containment setters also move the child's
 * container link through inverse calls and gather every notification into one chain, which they
 * dispatch once. Reflective access goes through feature IDs 1 to 9, and any other ID is passed to
 * the superclass. Two mapping methods translate these IDs to and from the IDs used by the
 * LabelPrefixable and PLINode interfaces.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.IterateStatement;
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
 * An implementation of the model object '<em><b>Iterate Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterateStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterateStatementImpl#getBeginFile <em>Begin File</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterateStatementImpl#getEndFile <em>End File</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterateStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterateStatementImpl#getEndLine <em>End Line</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterateStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterateStatementImpl#getEndColumn <em>End Column</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterateStatementImpl#getParent <em>Parent</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterateStatementImpl#getLabel <em>Label</em>}</li>
 * </ul>
 * Feature IDs: 1 label prefix, 2 to 8 the PLI node features, 9 label.
 */
public class IterateStatementImpl extends ConditionPrefixableImpl implements
		IterateStatement {
	public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved.  "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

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

	protected IterateStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The reflective feature IDs handled below index into this metaclass, so they must stay in
		// step with it.
		return PLIPackage.Literals.ITERATE_STATEMENT;
	}

	@Override
	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	/**
	 * Swaps the field but leaves the child's container link alone; setLabelPrefix and
	 * eInverseRemove take care of that side. The SET notification either starts the chain or is
	 * appended to the given one, and the caller dispatches the returned chain.
	 */
	public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix,
			NotificationChain msgs) {
		Object msgs1 = msgs;
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 1,
					oldLabelPrefix, newLabelPrefix);
			// An ENotificationImpl is itself a NotificationChain, so when no chain was passed in,
			// this notification becomes the chain.
			if (msgs1 == null) {
				msgs1 = notification;
			} else {
				((NotificationChain) msgs1).add(notification);
			}
		}
		return (NotificationChain) msgs1;
	}

	@Override
	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		// The comparison is by identity. Passing the object already held skips all container
		// bookkeeping and only sends a SET whose old and new values are the same object.
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			// The old child is detached before the new one is attached. The value -2 is the EMF
			// opposite-feature encoding (-1 minus feature ID 1), which tells the child which
			// containment feature of this object is releasing it.
			if (labelPrefix != null)
				msgs = ((InternalEObject) labelPrefix).eInverseRemove(this,
						-2, null, msgs);
			// eInverseAdd makes this object the new child's container, and EMF first removes the
			// child from any previous container.
			if (newLabelPrefix != null)
				msgs = ((InternalEObject) newLabelPrefix).eInverseAdd(this,
						-2, null, msgs);
			// The field changes only after both inverse calls, so all resulting notifications
			// travel in one chain and are dispatched together.
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, newLabelPrefix,
					newLabelPrefix));
	}

	@Override
	public String getBeginFile() {
		return beginFile;
	}

	@Override
	public void setBeginFile(String newBeginFile) {
		// Plain attribute setters do no equality check, so assigning the current value still
		// notifies with equal old and new values. The same pattern repeats for IDs 3 to 7.
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldBeginFile, beginFile));
	}

	@Override
	public String getEndFile() {
		return endFile;
	}

	@Override
	public void setEndFile(String newEndFile) {
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldEndFile, endFile));
	}

	@Override
	public int getBeginLine() {
		return beginLine;
	}

	@Override
	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldBeginLine, beginLine));
	}

	@Override
	public int getEndLine() {
		return endLine;
	}

	@Override
	public void setEndLine(int newEndLine) {
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldEndLine, endLine));
	}

	@Override
	public int getBeginColumn() {
		return beginColumn;
	}

	@Override
	public void setBeginColumn(int newBeginColumn) {
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6, oldBeginColumn,
					beginColumn));
	}

	@Override
	public int getEndColumn() {
		return endColumn;
	}

	@Override
	public void setEndColumn(int newEndColumn) {
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldEndColumn, endColumn));
	}

	@Override
	public PLINode getParent() {
		// A proxy parent is resolved lazily on read and the resolved object replaces the cached
		// field. A RESOLVE notification is sent only if resolution returned a different object; a
		// proxy that cannot be resolved stays cached.
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject) parent;
			parent = (PLINode) eResolveProxy(oldParent);
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							8, oldParent, parent));
			}
		}
		return parent;
	}

	/**
	 * Returns the cached value without proxy resolution, so it may be an unresolved proxy; eGet
	 * uses it when resolve is false.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	@Override
	public void setParent(PLINode newParent) {
		// The parent is a plain reference, not a containment, so no inverse calls are made and
		// this object does not become the parent's owner or child.
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldParent, parent));
	}

	@Override
	public Reference getLabel() {
		return label;
	}

	/**
	 * Works like basicSetLabelPrefix, but for feature 9.
	 */
	public NotificationChain basicSetLabel(Reference newLabel,
			NotificationChain msgs) {
		Object msgs1 = msgs;
		Reference oldLabel = label;
		label = newLabel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 9, oldLabel,
					newLabel);
			if (msgs1 == null) {
				msgs1 = notification;
			} else {
				((NotificationChain) msgs1).add(notification);
			}
		}
		return (NotificationChain) msgs1;
	}

	@Override
	public void setLabel(Reference newLabel) {
		if (newLabel != label) {
			NotificationChain msgs = null;
			// The value -10 encodes feature 9 as -1 minus 9 for the outgoing label child.
			if (label != null)
				msgs = ((InternalEObject) label).eInverseRemove(this,
						-10, null, msgs);
			if (newLabel != null)
				msgs = ((InternalEObject) newLabel).eInverseAdd(this,
						-10, null, msgs);
			msgs = basicSetLabel(newLabel, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, newLabel, newLabel));
	}

	/**
	 * A child calls this when it leaves this object, for example when it is added to another
	 * container. The field is cleared through the basic setter so the child is not called back,
	 * which would loop. IDs 1 and 9 are the only containment features declared here.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			return basicSetLabelPrefix(null, msgs);
		case 9:
			return basicSetLabel(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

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
			// With resolve false the raw, possibly proxy, parent is returned, so callers that must
			// not trigger loading can inspect it.
			if (resolve)
				return getParent();
			return basicGetParent();
		case 9:
			return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Values for IDs 4 to 7 are unboxed from Integer, so they must be non-null. A value of the
		// wrong type fails the cast with ClassCastException.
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
			setBeginLine((Integer) newValue);
			return;
		case 5:
			setEndLine((Integer) newValue);
			return;
		case 6:
			setBeginColumn((Integer) newValue);
			return;
		case 7:
			setEndColumn((Integer) newValue);
			return;
		case 8:
			setParent((PLINode) newValue);
			return;
		case 9:
			setLabel((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each feature goes back to its default (null or 0) through the normal setter, so
		// notifications still fire, and afterwards eIsSet reports false for that ID.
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
			setLabel((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Set-ness is judged by comparing with the default, not by tracking assignments. For
		// example, a beginLine explicitly set to 0 reports unset. The string defaults are null, so
		// only the non-null test runs.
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
			// Checks the raw field, so a proxy parent counts as set without being resolved.
			return parent != null;
		case 9:
			return label != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Converts this class's feature IDs to interface-local ones. For example, beginLine is 4
		// here and 2 in PLINode, and the label prefix 1 becomes 0 in LabelPrefixable. IDs with no
		// match give -1.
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

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// The exact inverse of the previous mapping. For example, PLINode feature 6 (parent)
		// becomes 8 here.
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

	@Override
	public String toString() {
		// A proxy shows only the superclass text, so its unloaded fields are never printed.
		if (eIsProxy())
			return super.toString();

		// Only the six position attributes are appended. The label prefix, parent and label are
		// left out, for example " (beginFile: a, endFile: a, beginLine: 3, ...)".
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

} //IterateStatementImpl
