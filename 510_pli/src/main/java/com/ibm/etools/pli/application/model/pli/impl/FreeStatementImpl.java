/*
 * Represents a free-statement node of the PLI model as an EMF object. It holds an optional
 * contained label prefix, begin and end file, line and column attributes, a parent reference that
 * is not a containment, and a contained list of free options. Typed setters store the value in a
 * field and, when listeners exist, send notifications tagged with feature IDs 1 to 9. The
 * reflective eGet, eSet, eUnset and eIsSet switch on those same IDs, call the typed methods and
 * pass any other ID to ConditionPrefixableImpl. The two structural-feature-ID methods translate
 * the IDs to and from the numbering used by LabelPrefixable and PLINode.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.FreeOption;
import com.ibm.etools.pli.application.model.pli.FreeStatement;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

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

public class FreeStatementImpl extends ConditionPrefixableImpl implements FreeStatement {
	public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Contained child under feature 1; assign it through setLabelPrefix so the child's container
	 * link moves with the field.
	 */
	protected LabelPrefix labelPrefix;

	/**
	 * With a null default, eIsSet counts beginFile as set exactly when it is non-null, and endFile
	 * is handled the same way.
	 */
	protected static final String BEGIN_FILE_EDEFAULT = null;

	protected String beginFile = BEGIN_FILE_EDEFAULT;

	protected static final String END_FILE_EDEFAULT = null;

	protected String endFile = END_FILE_EDEFAULT;

	/**
	 * Lines and columns default to 0, so a real value of 0 reads as unset in eIsSet.
	 */
	protected static final int BEGIN_LINE_EDEFAULT = 0;

	protected int beginLine = BEGIN_LINE_EDEFAULT;

	protected static final int END_LINE_EDEFAULT = 0;

	protected int endLine = END_LINE_EDEFAULT;

	protected static final int BEGIN_COLUMN_EDEFAULT = 0;

	protected int beginColumn = BEGIN_COLUMN_EDEFAULT;

	protected static final int END_COLUMN_EDEFAULT = 0;

	protected int endColumn = END_COLUMN_EDEFAULT;

	/**
	 * Reference under feature 8 that is not a containment and may hold an unresolved proxy;
	 * getParent resolves it, while basicGetParent returns it raw.
	 */
	protected PLINode parent;

	/**
	 * Allocated lazily by getFreeOptions; eIsSet treats a null list and an empty list alike as
	 * unset.
	 */
	protected EList<FreeOption> freeOptions;

	protected FreeStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.FREE_STATEMENT;
	}

	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	/**
	 * Swaps the field and adds a SET notification to msgs, or makes it the head of the chain when
	 * msgs is null. It does not change the child's container link. The caller must dispatch the
	 * returned chain.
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

	/**
	 * Detaches the old child with eInverseRemove and attaches the new one with eInverseAdd, which
	 * also takes it from any previous container. Both calls use EOPPOSITE_FEATURE_BASE - 1, naming
	 * containment feature 1 from the child's side. Passing the current object again only sends a
	 * touch notification whose old and new values are equal.
	 */
	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			if (labelPrefix != null)
				msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newLabelPrefix != null)
				msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			// Dispatching once, after both ends and the field are updated, means listeners only
			// see the model in a consistent state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
	}

	public String getBeginFile() {
		return beginFile;
	}

	/**
	 * Plain attribute setter with no validation. It notifies even when the value is unchanged, and
	 * the file, line and column setters for IDs 3 to 7 follow the same pattern.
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
	 * No check ties beginLine to endLine; any int, including a negative one, is stored.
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
	 * Resolves a proxy parent through eResolveProxy and caches the result in the field. A RESOLVE
	 * notification is sent only when a different object came back; if resolution fails, the proxy
	 * itself is returned.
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

	public PLINode basicGetParent() {
		return parent;
	}

	/**
	 * No inverse call is made because parent is not a containment, so this statement is not moved
	 * into any container by setting it.
	 */
	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
	}

	/**
	 * The list is bound to containment feature 9, so adding an option makes this statement its
	 * container.
	 */
	public List<FreeOption> getFreeOptions() {
		if (freeOptions == null) {
			freeOptions = new EObjectContainmentEList<FreeOption>(FreeOption.class, this, 9);
		}
		return freeOptions;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetLabelPrefix(null, msgs);
			case 9:
				return ((InternalEList<?>)getFreeOptions()).basicRemove(otherEnd, msgs);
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
				if (resolve) return getParent();
				return basicGetParent();
			case 9:
				return getFreeOptions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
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
				getFreeOptions().clear();
				getFreeOptions().addAll((Collection<? extends FreeOption>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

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
				getFreeOptions().clear();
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
				return freeOptions != null && !freeOptions.isEmpty();
		}
		return super.eIsSet(featureID);
	}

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

}
