/*
 * Models an exec statement as an EMF object. It carries a contained label prefix, a source span
 * (begin and end file, line and column), a parent reference that does not own its target, and the
 * raw statement code. Each setter stores the new value and then, if anyone is listening, fires a
 * SET notification tagged with a feature ID from 1 to 9. The reflective eGet, eSet, eUnset and
 * eIsSet switches use those same IDs and hand unknown IDs to ConditionPrefixableImpl. Two mapping
 * methods translate between these IDs and the local IDs of the LabelPrefixable and PLINode
 * interfaces.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ExecStatement;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Exec Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ExecStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ExecStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ExecStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ExecStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ExecStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ExecStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ExecStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ExecStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ExecStatementImpl#getStatementCode <em>Statement Code</em>}</li>
 * </ul>
 * </p>
 */
public class ExecStatementImpl extends ConditionPrefixableImpl implements ExecStatement {
	public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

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
	 * The default value of the '{@link #getStatementCode() <em>Statement Code</em>}' attribute.
	 * @see #getStatementCode()
	 */
	protected static final String STATEMENT_CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStatementCode() <em>Statement Code</em>}' attribute.
	 * @see #getStatementCode()
	 */
	protected String statementCode = STATEMENT_CODE_EDEFAULT;

	protected ExecStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EXEC_STATEMENT;
	}

	@Override
	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	/**
	 * Swaps the field without touching the prefix's container link and either starts a
	 * notification chain or appends to the one passed in. The caller must dispatch the returned
	 * chain. setLabelPrefix does this, and eInverseRemove returns the chain to its caller.
	 */
	public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs) {
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLabelPrefix, newLabelPrefix);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		// Compares by identity. Setting the same instance again skips all container bookkeeping
		// but still fires a SET whose old and new values are equal.
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			// The old prefix must first be told it no longer has a container.
			// EOPPOSITE_FEATURE_BASE - 1 is EMF's encoding for the containment feature 1 when it
			// has no declared opposite.
			if (labelPrefix != null)
				msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// Records this statement as the new prefix's container, using the same encoded ID. EMF
			// removes the prefix from any earlier container as part of this step.
			if (newLabelPrefix != null)
				msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// The field is assigned only after both container links are updated, and this call
			// adds its own SET notification to the same chain.
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			// Listeners hear about the change only after every side is consistent, because all
			// queued notifications are sent together here.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
	}

	@Override
	public String getBeginFile() {
		return beginFile;
	}

	@Override
	public void setBeginFile(String newBeginFile) {
		// The old value is captured before the overwrite so the notification can carry both old
		// and new values. The ID 2 must match the eGet case for beginFile. The same pattern
		// repeats for IDs 3 to 9, and a notification fires even when the value has not changed.
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginFile, beginFile));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndFile, endFile));
	}

	@Override
	public int getBeginLine() {
		return beginLine;
	}

	@Override
	public void setBeginLine(int newBeginLine) {
		// Line and column setters accept any int, including negative values. Nothing here checks
		// that begin comes before end.
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginLine, beginLine));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEndLine, endLine));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBeginColumn, beginColumn));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEndColumn, endColumn));
	}

	@Override
	public PLINode getParent() {
		// If the stored parent is a proxy, it is resolved on read and the field is replaced with
		// the result. A RESOLVE notification fires only when resolution produced a different
		// object. When resolution fails, EMF returns the proxy itself, so the field stays
		// unchanged.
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
	 * Returns the stored reference without resolving proxies. eGet uses it when resolve is false.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	/**
	 * The parent is a plain reference with no inverse, so the PLINode given here is not informed
	 * and needs no detaching.
	 */
	@Override
	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
	}

	@Override
	public String getStatementCode() {
		return statementCode;
	}

	@Override
	public void setStatementCode(String newStatementCode) {
		String oldStatementCode = statementCode;
		statementCode = newStatementCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldStatementCode, statementCode));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetLabelPrefix(null, msgs);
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
				// Reflective callers that pass resolve = false get the raw and possibly unresolved
				// proxy.
				if (resolve) return getParent();
				return basicGetParent();
			case 9:
				return getStatementCode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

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
				// The cast is unboxed to int, so newValue must be a non-null Integer. Passing null
				// throws NullPointerException, and passing another type throws ClassCastException.
				// The same applies to cases 5, 6 and 7.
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
				setStatementCode((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Unsetting goes through the normal setter, so the old prefix is detached from
				// this container and not just forgotten.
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
				setStatementCode(STATEMENT_CODE_EDEFAULT);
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
				// With a null default, "set" simply means non-null. The equals branch applies only
				// if the default constant changes.
				return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
			case 3:
				return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
			case 4:
				// The default is 0, so a beginLine explicitly set to 0 reports as unset, exactly
				// like one never assigned. Column and endLine behave the same way.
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
				return STATEMENT_CODE_EDEFAULT == null ? statementCode != null : !STATEMENT_CODE_EDEFAULT.equals(statementCode);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Converts this class's feature IDs to the local IDs of an inherited interface. For
		// LabelPrefixable, 1 becomes 0. For PLINode, 2 to 8 shift down by 2, so endLine (5)
		// becomes 3 and parent (8) becomes 6. statementCode (9) belongs to neither interface and
		// gives -1.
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
		// This must stay the exact inverse of eBaseStructuralFeatureID, adding 2 back for PLINode.
		// For example, PLINode's local 3 maps back to endLine (5). If the two mappings drift
		// apart, interface-based reflective access hits the wrong field.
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
		// Proxies print only the base text. For real objects, the label prefix and parent are left
		// out and only the attribute values are listed.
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
		result.append(", statementCode: ");
		result.append(statementCode);
		result.append(')');
		return result.toString();
	}

} //ExecStatementImpl
