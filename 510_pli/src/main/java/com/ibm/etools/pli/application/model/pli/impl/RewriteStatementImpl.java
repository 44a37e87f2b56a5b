/*
 * Holds one rewrite statement node of an EMF model: an optional label prefix, six source-position
 * attributes, a parent node reference, and file, from and key clauses that the statement owns.
 * Typed getters and setters keep these fields. The reflective eGet, eSet, eUnset and eIsSet route
 * feature IDs 1 to 11 to those same accessors and pass any other ID to the superclass. Owned
 * children change only through set..., which detaches the old child and attaches the new one with
 * inverse calls, then lets basicSet... store the field and queue a notification, all dispatched
 * once at the end. The parent is a plain reference that is resolved lazily from a proxy, and two
 * mapping methods translate this class's IDs to and from those of LabelPrefixable and PLINode.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.FromOption;
import com.ibm.etools.pli.application.model.pli.KeyOption;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.RewriteStatement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Rewrite Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getFile <em>File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getFrom <em>From</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RewriteStatementImpl#getKey <em>Key</em>}</li>
 * </ul>
 */
public class RewriteStatementImpl extends ConditionPrefixableImpl implements RewriteStatement {
	public static final String copyright = "  Licensed Materials - Property of Acme Vendor.  \u00a9 Copyright Acme Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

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
	 * The cached value of the '{@link #getFile() <em>File</em>}' containment reference.
	 * @see #getFile()
	 */
	protected FileReferenceClause file;

	/**
	 * The cached value of the '{@link #getFrom() <em>From</em>}' containment reference.
	 * @see #getFrom()
	 */
	protected FromOption from;

	/**
	 * The cached value of the '{@link #getKey() <em>Key</em>}' containment reference.
	 * @see #getKey()
	 */
	protected KeyOption key;

	/**
	 * Protected, so only subclasses or code in this package can construct it. Every field starts
	 * at its default: null references, null file names and zero lines and columns.
	 */
	protected RewriteStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The metaclass returned here is the one the integer feature IDs used throughout this
		// class refer to.
		return PLIPackage.Literals.REWRITE_STATEMENT;
	}

	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	/**
	 * Stores the new label prefix without touching the child's container link, so it is only
	 * called once the inverse side has been handled, either by setLabelPrefix or by
	 * eInverseRemove. The SET notification for feature 1 either starts the chain or is appended to
	 * it. The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetLabelPrefix(
			LabelPrefix newLabelPrefix,
			NotificationChain msgs) {
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					1, oldLabelPrefix,
					newLabelPrefix);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Example: replacing prefix A with B calls A.eInverseRemove(this, -2) to detach A, then
	 * B.eInverseAdd(this, -2) to attach B, then basicSetLabelPrefix queues the SET. All three
	 * notifications go out in one dispatch. Setting the same object again makes no inverse calls
	 * and only emits a SET whose old and new values are equal.
	 */
	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			// Negative IDs denote the opposite end of a containment feature
			if (labelPrefix != null) {
				msgs = ((InternalEObject) labelPrefix).eInverseRemove(this,
						-2, null, msgs);
			}
			if (newLabelPrefix != null) {
				msgs = ((InternalEObject) newLabelPrefix).eInverseAdd(this, -2,
						null, msgs);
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

	public String getBeginFile() {
		return beginFile;
	}

	/**
	 * Attribute setters assign unconditionally and notify even when the value is unchanged. Begin
	 * file through end column use feature IDs 2 to 7 in order.
	 */
	public void setBeginFile(String newBeginFile) {
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldBeginFile,
					beginFile));
		}
	}

	public String getEndFile() {
		return endFile;
	}

	public void setEndFile(String newEndFile) {
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldEndFile,
					endFile));
		}
	}

	public int getBeginLine() {
		return beginLine;
	}

	/**
	 * Zero is the default here, so after setBeginLine(0) eIsSet(4) reports the line as unset, even
	 * though it was set explicitly.
	 */
	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldBeginLine,
					beginLine));
		}
	}

	public int getEndLine() {
		return endLine;
	}

	public void setEndLine(int newEndLine) {
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldEndLine,
					endLine));
		}
	}

	public int getBeginColumn() {
		return beginColumn;
	}

	public void setBeginColumn(int newBeginColumn) {
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					6,
					oldBeginColumn, beginColumn));
		}
	}

	public int getEndColumn() {
		return endColumn;
	}

	public void setEndColumn(int newEndColumn) {
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldEndColumn,
					endColumn));
		}
	}

	public PLINode getParent() {
		// Only a proxy is resolved. If resolution yields a different object, that object replaces
		// the cached proxy and a RESOLVE notification for feature 8 is sent. If it yields the same
		// object, the proxy stays and nothing is sent.
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject) parent;
			parent = (PLINode) eResolveProxy(oldParent);
			if (parent != oldParent) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							8, oldParent,
							parent));
				}
			}
		}
		return parent;
	}

	/**
	 * Returns the cached value without resolving, so it may be a proxy. eGet uses it when the
	 * caller passes resolve as false.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	/**
	 * The parent is a non-containment reference, so unlike the clause setters no inverse calls are
	 * made and the parent node's container is left alone.
	 */
	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldParent, parent));
		}
	}

	public FileReferenceClause getFile() {
		return file;
	}

	public NotificationChain basicSetFile(
			FileReferenceClause newFile,
			NotificationChain msgs) {
		FileReferenceClause oldFile = file;
		file = newFile;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 9,
					oldFile, newFile);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Same replace pattern as setLabelPrefix. The inverse ID is -1 minus the feature ID, so
	 * feature 9 gives -10.
	 */
	public void setFile(FileReferenceClause newFile) {
		if (newFile != file) {
			NotificationChain msgs = null;
			if (file != null) {
				msgs = ((InternalEObject) file).eInverseRemove(this, -10, null,
						msgs);
			}
			if (newFile != null) {
				msgs = ((InternalEObject) newFile).eInverseAdd(this, -10, null,
						msgs);
			}
			msgs = basicSetFile(newFile, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, newFile, newFile));
		}
	}

	public FromOption getFrom() {
		return from;
	}

	public NotificationChain basicSetFrom(
			FromOption newFrom,
			NotificationChain msgs) {
		FromOption oldFrom = from;
		from = newFrom;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 10,
					oldFrom, newFrom);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Feature 10 gives inverse ID -11. A null argument only detaches the current from option.
	 */
	public void setFrom(FromOption newFrom) {
		if (newFrom != from) {
			NotificationChain msgs = null;
			if (from != null) {
				msgs = ((InternalEObject) from).eInverseRemove(this, -11, null,
						msgs);
			}
			if (newFrom != null) {
				msgs = ((InternalEObject) newFrom).eInverseAdd(this, -11, null,
						msgs);
			}
			msgs = basicSetFrom(newFrom, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, newFrom, newFrom));
		}
	}

	public KeyOption getKey() {
		return key;
	}

	public NotificationChain basicSetKey(
			KeyOption newKey,
			NotificationChain msgs) {
		KeyOption oldKey = key;
		key = newKey;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 11,
					oldKey, newKey);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Feature 11 gives inverse ID -12. A null argument only detaches the current key option.
	 */
	public void setKey(KeyOption newKey) {
		if (newKey != key) {
			NotificationChain msgs = null;
			if (key != null) {
				msgs = ((InternalEObject) key).eInverseRemove(this, -12, null,
						msgs);
			}
			if (newKey != null) {
				msgs = ((InternalEObject) newKey).eInverseAdd(this, -12, null,
						msgs);
			}
			msgs = basicSetKey(newKey, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, newKey, newKey));
		}
	}

	@Override
	public NotificationChain eInverseRemove(
			InternalEObject otherEnd,
			int featureID,
			NotificationChain msgs) {
		// Reached when an owned child is being detached from this statement, for example because
		// it is moved to another container. Only the field is cleared, with no further inverse
		// calls. The non-containment parent (8) is not handled here.
		switch (featureID) {
		case 1:
			return basicSetLabelPrefix(null, msgs);
		case 9:
			return basicSetFile(null, msgs);
		case 10:
			return basicSetFrom(null, msgs);
		case 11:
			return basicSetKey(null, msgs);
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
			// With resolve false a caller can read the parent without triggering proxy resolution
			// or a RESOLVE notification.
			if (resolve) {
				return getParent();
			}
			return basicGetParent();
		case 9:
			return getFile();
		case 10:
			return getFrom();
		case 11:
			return getKey();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Features 4 to 7 unbox newValue, so it must be a non-null Integer. A null throws
		// NullPointerException, and a value of the wrong type throws ClassCastException. Clause
		// features go through the full setters, so their containment is kept consistent.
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
			setFile((FileReferenceClause) newValue);
			return;
		case 10:
			setFrom((FromOption) newValue);
			return;
		case 11:
			setKey((KeyOption) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Restores each feature's default through its setter. Owned clauses are therefore properly
		// detached, and listeners see a SET notification rather than a separate unset event.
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
			setFile((FileReferenceClause) null);
			return;
		case 10:
			setFrom((FromOption) null);
			return;
		case 11:
			setKey((KeyOption) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			return labelPrefix != null;
		case 2:
			// Because the default is null, this reduces to beginFile != null. The conditional form
			// still holds if the default ever becomes a non-null string.
			return BEGIN_FILE_EDEFAULT == null ? beginFile != null
					: !BEGIN_FILE_EDEFAULT.equals(beginFile);
		case 3:
			return END_FILE_EDEFAULT == null ? endFile != null
					: !END_FILE_EDEFAULT.equals(endFile);
		case 4:
			// Numeric features count as set only when they differ from their defaults of 0. For
			// example, a begin line of 12 gives true and a begin line of 0 gives false.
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
			return file != null;
		case 10:
			return from != null;
		case 11:
			return key != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps this class's feature IDs to those of the mixed-in
	 * {@link LabelPrefixable} and {@link PLINode} types.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// For PLINode the mapping subtracts 2, so derived 2 (begin file) becomes 0 and derived 8
		// (parent) becomes 6. For LabelPrefixable, derived 1 becomes 0. Unmatched IDs give -1.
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
		// Any other base class is resolved by the superclass chain.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps feature IDs of the mixed-in {@link LabelPrefixable} and
	 * {@link PLINode} types to this class's feature IDs.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// Inverse of eBaseStructuralFeatureID: PLINode base IDs gain 2, so base 0 maps back to 2
		// (begin file) and base 6 back to 8 (parent).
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
		// A proxy has no loaded field values, so only the superclass text is shown for it.
		if (eIsProxy())
			return super.toString();

		// Only the six position attributes are appended. References such as parent, file, from and
		// key are left out.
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

} //RewriteStatementImpl
