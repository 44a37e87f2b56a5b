package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.EntryOption;
import com.ibm.etools.pli.application.model.pli.EntryStatement;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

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
 * An implementation of the model object '<em><b>Entry Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getReturns <em>Returns</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getOptions <em>Options</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryStatementImpl#getScopeAttribute <em>Scope Attribute</em>}</li>
 * </ul>
 * </p>
 */
public class EntryStatementImpl extends LabelPrefixableImpl implements EntryStatement {
	/**
	 * The cached copyright string
	 */
	public static final String copyright = "  Licensed Materials - Property of Northwind Systems.  \u00A9 Copyright Northwind Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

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
	 * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference list.
	 * @see #getParameters()
	 */
	protected EList<Reference> parameters;

	/**
	 * The cached value of the '{@link #getReturns() <em>Returns</em>}' containment reference list.
	 * @see #getReturns()
	 */
	protected EList<Attribute> returns;

	/**
	 * The cached value of the '{@link #getOptions() <em>Options</em>}' containment reference list.
	 * @see #getOptions()
	 */
	protected EList<EntryOption> options;

	/**
	 * The cached value of the '{@link #getScopeAttribute() <em>Scope Attribute</em>}' containment reference.
	 * @see #getScopeAttribute()
	 */
	protected Attribute scopeAttribute;

	protected EntryStatementImpl() {
		super();
	}

	/**
	 * Feature IDs 1 to 11 used throughout this class must follow the feature order of this EClass.
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ENTRY_STATEMENT;
	}

	@Override
	public String getBeginFile() {
		return beginFile;
	}

	@Override
	public void setBeginFile(String newBeginFile) {
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		// A notification is sent even when the value is unchanged, and the other attribute setters
		// below do the same. Listeners must accept equal old and new values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBeginFile, beginFile));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEndFile, endFile));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldBeginLine, beginLine));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEndLine, endLine));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBeginColumn, beginColumn));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEndColumn, endColumn));
	}

	@Override
	public PLINode getParent() {
		// A proxy parent is resolved on first read and the field is replaced, so later reads
		// return the resolved object.
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject)parent;
			parent = (PLINode)eResolveProxy(oldParent);
			// If resolution fails, the proxy itself comes back, so RESOLVE is sent only when a
			// different object was returned.
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldParent, parent));
			}
		}
		return parent;
	}

	/**
	 * Returns the cached value without resolving, so it may still be a proxy. eGet uses this when
	 * resolve is false.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	@Override
	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		// Parent is a plain reference, not a containment. There is no inverse call and the
		// container does not change.
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldParent, parent));
	}

	@Override
	public List<Reference> getParameters() {
		// Lists are created on first access. eIsSet reads the fields directly so that asking
		// whether a feature is set never creates a list.
		if (parameters == null) {
			// Children added here record 8 as their containing feature, and the list sends its
			// notifications under that ID.
			parameters = new EObjectContainmentEList<Reference>(Reference.class, this, 8);
		}
		return parameters;
	}

	@Override
	public List<Attribute> getReturns() {
		if (returns == null) {
			returns = new EObjectContainmentEList<Attribute>(Attribute.class, this, 9);
		}
		return returns;
	}

	@Override
	public List<EntryOption> getOptions() {
		if (options == null) {
			options = new EObjectContainmentEList<EntryOption>(EntryOption.class, this, 10);
		}
		return options;
	}

	@Override
	public Attribute getScopeAttribute() {
		return scopeAttribute;
	}

	/**
	 * Only the field and a queued notification are set here. The child's container link is left to
	 * the caller.
	 */
	public NotificationChain basicSetScopeAttribute(Attribute newScopeAttribute, NotificationChain msgs) {
		Attribute oldScopeAttribute = scopeAttribute;
		scopeAttribute = newScopeAttribute;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldScopeAttribute, newScopeAttribute);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setScopeAttribute(Attribute newScopeAttribute) {
		// Reassigning the same attribute skips detach and attach but still sends a SET with equal
		// old and new values.
		if (newScopeAttribute != scopeAttribute) {
			NotificationChain msgs = null;
			// The old attribute is detached first. All notifications are dispatched together once
			// the field holds the new value.
			if (scopeAttribute != null)
				msgs = ((InternalEObject)scopeAttribute).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			if (newScopeAttribute != null)
				msgs = ((InternalEObject)newScopeAttribute).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			msgs = basicSetScopeAttribute(newScopeAttribute, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newScopeAttribute, newScopeAttribute));
	}

	/**
	 * Runs when a contained child leaves for another container. The child is dropped here without
	 * being called back.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 8:
				return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
			case 9:
				return ((InternalEList<?>)getReturns()).basicRemove(otherEnd, msgs);
			case 10:
				return ((InternalEList<?>)getOptions()).basicRemove(otherEnd, msgs);
			case 11:
				return basicSetScopeAttribute(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getBeginFile();
			case 2:
				return getEndFile();
			case 3:
				return getBeginLine();
			case 4:
				return getEndLine();
			case 5:
				return getBeginColumn();
			case 6:
				return getEndColumn();
			case 7:
				// Only parent can hold a proxy, so resolve matters only for feature 7.
				if (resolve) return getParent();
				return basicGetParent();
			case 8:
				return getParameters();
			case 9:
				return getReturns();
			case 10:
				return getOptions();
			case 11:
				return getScopeAttribute();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setBeginFile((String)newValue);
				return;
			case 2:
				setEndFile((String)newValue);
				return;
			case 3:
				// Unboxing a null value throws NullPointerException. eUnset is the way to restore
				// 0.
				setBeginLine((Integer)newValue);
				return;
			case 4:
				setEndLine((Integer)newValue);
				return;
			case 5:
				setBeginColumn((Integer)newValue);
				return;
			case 6:
				setEndColumn((Integer)newValue);
				return;
			case 7:
				setParent((PLINode)newValue);
				return;
			case 8:
				// Replaces the list contents. clear detaches every current child, then addAll
				// takes ownership of the new ones. newValue must be a Collection, otherwise the
				// cast throws ClassCastException.
				getParameters().clear();
				getParameters().addAll((Collection<? extends Reference>)newValue);
				return;
			case 9:
				getReturns().clear();
				getReturns().addAll((Collection<? extends Attribute>)newValue);
				return;
			case 10:
				getOptions().clear();
				getOptions().addAll((Collection<? extends EntryOption>)newValue);
				return;
			case 11:
				setScopeAttribute((Attribute)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Defaults are restored through the setters so listeners are notified. Lists are
				// emptied, not discarded.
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
				setParent((PLINode)null);
				return;
			case 8:
				getParameters().clear();
				return;
			case 9:
				getReturns().clear();
				return;
			case 10:
				getOptions().clear();
				return;
			case 11:
				setScopeAttribute((Attribute)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// The default is null, so this amounts to beginFile != null. The equals branch
				// still works if a non-null default is used.
				return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
			case 2:
				return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
			case 3:
				// A position explicitly set to 0 is indistinguishable from one never set.
				return beginLine != BEGIN_LINE_EDEFAULT;
			case 4:
				return endLine != END_LINE_EDEFAULT;
			case 5:
				return beginColumn != BEGIN_COLUMN_EDEFAULT;
			case 6:
				return endColumn != END_COLUMN_EDEFAULT;
			case 7:
				return parent != null;
			case 8:
				// A list that was created but is empty counts as not set.
				return parameters != null && !parameters.isEmpty();
			case 9:
				return returns != null && !returns.isEmpty();
			case 10:
				return options != null && !options.isEmpty();
			case 11:
				return scopeAttribute != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// This class's features 1..7 are PLINode's features 0..6
		if (baseClass == PLINode.class) {
			// Features 8 to 11 have no PLINode counterpart and map to -1. This table and the one
			// in eDerivedStructuralFeatureID must stay exact inverses.
			switch (derivedFeatureID) {
				case 1: return 0;
				case 2: return 1;
				case 3: return 2;
				case 4: return 3;
				case 5: return 4;
				case 6: return 5;
				case 7: return 6;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// PLINode's features 0..6 are this class's features 1..7
		if (baseClass == PLINode.class) {
			// Any PLINode feature above 6 maps to -1, meaning it has no counterpart in this class.
			switch (baseFeatureID) {
				case 0: return 1;
				case 1: return 2;
				case 2: return 3;
				case 3: return 4;
				case 4: return 5;
				case 5: return 6;
				case 6: return 7;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Only the six position attributes are printed. Parent and the contained children are left
		// out.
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

} //EntryStatementImpl
