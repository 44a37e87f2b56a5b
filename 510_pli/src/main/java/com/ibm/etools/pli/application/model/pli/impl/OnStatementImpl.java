package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.OnStatement;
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

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>On Statement</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnStatementImpl#getBeginFile <em>Begin File</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnStatementImpl#getEndFile <em>End File</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnStatementImpl#getEndLine <em>End Line</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnStatementImpl#getEndColumn <em>End Column</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnStatementImpl#getParent <em>Parent</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnStatementImpl#getConditions <em>Conditions</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnStatementImpl#isSnap <em>Snap</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class OnStatementImpl extends ConditionPrefixableImpl implements OnStatement {
	public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00a9 Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The cached value of the '{@link #getLabelPrefix() <em>Label Prefix</em>}'
	 * containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLabelPrefix()
	 * @generated
	 * @ordered
	 */
	protected LabelPrefix labelPrefix;

	/**
	 * The default value of the '{@link #getBeginFile() <em>Begin File</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getBeginFile()
	 * @generated
	 * @ordered
	 */
	protected static final String BEGIN_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBeginFile() <em>Begin File</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getBeginFile()
	 * @generated
	 * @ordered
	 */
	protected String beginFile = BEGIN_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndFile() <em>End File</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEndFile()
	 * @generated
	 * @ordered
	 */
	protected static final String END_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndFile() <em>End File</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEndFile()
	 * @generated
	 * @ordered
	 */
	protected String endFile = END_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBeginLine() <em>Begin Line</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getBeginLine()
	 * @generated
	 * @ordered
	 */
	protected static final int BEGIN_LINE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBeginLine() <em>Begin Line</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getBeginLine()
	 * @generated
	 * @ordered
	 */
	protected int beginLine = BEGIN_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndLine() <em>End Line</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEndLine()
	 * @generated
	 * @ordered
	 */
	protected static final int END_LINE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndLine() <em>End Line</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEndLine()
	 * @generated
	 * @ordered
	 */
	protected int endLine = END_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBeginColumn() <em>Begin Column</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getBeginColumn()
	 * @generated
	 * @ordered
	 */
	protected static final int BEGIN_COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBeginColumn() <em>Begin Column</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getBeginColumn()
	 * @generated
	 * @ordered
	 */
	protected int beginColumn = BEGIN_COLUMN_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndColumn() <em>End Column</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEndColumn()
	 * @generated
	 * @ordered
	 */
	protected static final int END_COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndColumn() <em>End Column</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEndColumn()
	 * @generated
	 * @ordered
	 */
	protected int endColumn = END_COLUMN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected PLINode parent;

	/**
	 * The cached value of the '{@link #getConditions() <em>Conditions</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getConditions()
	 * @generated
	 * @ordered
	 */
	protected EList<Condition> conditions;

	/**
	 * The default value of the '{@link #isSnap() <em>Snap</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSnap()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SNAP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSnap() <em>Snap</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSnap()
	 * @generated
	 * @ordered
	 */
	protected boolean snap = SNAP_EDEFAULT;

	/**
	 * This is true if the Snap attribute has been set. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean snapESet;

	protected OnStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ON_STATEMENT;
	}

	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix,
			NotificationChain msgs) {
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, PLIPackage.ON_STATEMENT__LABEL_PREFIX,
					oldLabelPrefix, newLabelPrefix);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			if (labelPrefix != null)
				msgs = ((InternalEObject) labelPrefix).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- PLIPackage.ON_STATEMENT__LABEL_PREFIX, null,
						msgs);
			if (newLabelPrefix != null)
				msgs = ((InternalEObject) newLabelPrefix).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- PLIPackage.ON_STATEMENT__LABEL_PREFIX, null,
						msgs);
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.ON_STATEMENT__LABEL_PREFIX, newLabelPrefix,
					newLabelPrefix));
	}

	public String getBeginFile() {
		return beginFile;
	}

	public void setBeginFile(String newBeginFile) {
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.ON_STATEMENT__BEGIN_FILE, oldBeginFile,
					beginFile));
	}

	public String getEndFile() {
		return endFile;
	}

	public void setEndFile(String newEndFile) {
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.ON_STATEMENT__END_FILE, oldEndFile, endFile));
	}

	public int getBeginLine() {
		return beginLine;
	}

	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.ON_STATEMENT__BEGIN_LINE, oldBeginLine,
					beginLine));
	}

	public int getEndLine() {
		return endLine;
	}

	public void setEndLine(int newEndLine) {
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.ON_STATEMENT__END_LINE, oldEndLine, endLine));
	}

	public int getBeginColumn() {
		return beginColumn;
	}

	public void setBeginColumn(int newBeginColumn) {
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.ON_STATEMENT__BEGIN_COLUMN, oldBeginColumn,
					beginColumn));
	}

	public int getEndColumn() {
		return endColumn;
	}

	public void setEndColumn(int newEndColumn) {
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.ON_STATEMENT__END_COLUMN, oldEndColumn,
					endColumn));
	}

	public PLINode getParent() {
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject) parent;
			parent = (PLINode) eResolveProxy(oldParent);
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							PLIPackage.ON_STATEMENT__PARENT, oldParent, parent));
			}
		}
		return parent;
	}

	public PLINode basicGetParent() {
		return parent;
	}

	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.ON_STATEMENT__PARENT, oldParent, parent));
	}

	public List<Condition> getConditions() {
		if (conditions == null) {
			conditions = new EObjectContainmentEList<Condition>(
					Condition.class, this,
					PLIPackage.ON_STATEMENT__CONDITIONS);
		}
		return conditions;
	}

	public boolean isSnap() {
		return snap;
	}

	public void setSnap(boolean newSnap) {
		boolean oldSnap = snap;
		snap = newSnap;
		boolean oldSnapESet = snapESet;
		snapESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.ON_STATEMENT__SNAP, oldSnap, snap, !oldSnapESet));
	}

	public void unsetSnap() {
		boolean oldSnap = snap;
		boolean oldSnapESet = snapESet;
		snap = SNAP_EDEFAULT;
		snapESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					PLIPackage.ON_STATEMENT__SNAP, oldSnap, SNAP_EDEFAULT,
					oldSnapESet));
	}

	public boolean isSetSnap() {
		return snapESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID,
			NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.ON_STATEMENT__LABEL_PREFIX:
			return basicSetLabelPrefix(null, msgs);
		case PLIPackage.ON_STATEMENT__CONDITIONS:
			return ((InternalEList<?>) getConditions()).basicRemove(otherEnd,
					msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.ON_STATEMENT__LABEL_PREFIX:
			return getLabelPrefix();
		case PLIPackage.ON_STATEMENT__BEGIN_FILE:
			return getBeginFile();
		case PLIPackage.ON_STATEMENT__END_FILE:
			return getEndFile();
		case PLIPackage.ON_STATEMENT__BEGIN_LINE:
			return getBeginLine();
		case PLIPackage.ON_STATEMENT__END_LINE:
			return getEndLine();
		case PLIPackage.ON_STATEMENT__BEGIN_COLUMN:
			return getBeginColumn();
		case PLIPackage.ON_STATEMENT__END_COLUMN:
			return getEndColumn();
		case PLIPackage.ON_STATEMENT__PARENT:
			if (resolve) return getParent();
			return basicGetParent();
		case PLIPackage.ON_STATEMENT__CONDITIONS:
			return getConditions();
		case PLIPackage.ON_STATEMENT__SNAP:
			return isSnap();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.ON_STATEMENT__LABEL_PREFIX:
			setLabelPrefix((LabelPrefix) newValue);
			return;
		case PLIPackage.ON_STATEMENT__BEGIN_FILE:
			setBeginFile((String) newValue);
			return;
		case PLIPackage.ON_STATEMENT__END_FILE:
			setEndFile((String) newValue);
			return;
		case PLIPackage.ON_STATEMENT__BEGIN_LINE:
			setBeginLine((Integer) newValue);
			return;
		case PLIPackage.ON_STATEMENT__END_LINE:
			setEndLine((Integer) newValue);
			return;
		case PLIPackage.ON_STATEMENT__BEGIN_COLUMN:
			setBeginColumn((Integer) newValue);
			return;
		case PLIPackage.ON_STATEMENT__END_COLUMN:
			setEndColumn((Integer) newValue);
			return;
		case PLIPackage.ON_STATEMENT__PARENT:
			setParent((PLINode) newValue);
			return;
		case PLIPackage.ON_STATEMENT__CONDITIONS:
			getConditions().clear();
			getConditions().addAll((Collection<? extends Condition>) newValue);
			return;
		case PLIPackage.ON_STATEMENT__SNAP:
			setSnap((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.ON_STATEMENT__LABEL_PREFIX:
			setLabelPrefix((LabelPrefix) null);
			return;
		case PLIPackage.ON_STATEMENT__BEGIN_FILE:
			setBeginFile(BEGIN_FILE_EDEFAULT);
			return;
		case PLIPackage.ON_STATEMENT__END_FILE:
			setEndFile(END_FILE_EDEFAULT);
			return;
		case PLIPackage.ON_STATEMENT__BEGIN_LINE:
			setBeginLine(BEGIN_LINE_EDEFAULT);
			return;
		case PLIPackage.ON_STATEMENT__END_LINE:
			setEndLine(END_LINE_EDEFAULT);
			return;
		case PLIPackage.ON_STATEMENT__BEGIN_COLUMN:
			setBeginColumn(BEGIN_COLUMN_EDEFAULT);
			return;
		case PLIPackage.ON_STATEMENT__END_COLUMN:
			setEndColumn(END_COLUMN_EDEFAULT);
			return;
		case PLIPackage.ON_STATEMENT__PARENT:
			setParent((PLINode) null);
			return;
		case PLIPackage.ON_STATEMENT__CONDITIONS:
			getConditions().clear();
			return;
		case PLIPackage.ON_STATEMENT__SNAP:
			unsetSnap();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.ON_STATEMENT__LABEL_PREFIX:
			return labelPrefix != null;
		case PLIPackage.ON_STATEMENT__BEGIN_FILE:
			return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT
					.equals(beginFile);
		case PLIPackage.ON_STATEMENT__END_FILE:
			return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
		case PLIPackage.ON_STATEMENT__BEGIN_LINE:
			return beginLine != BEGIN_LINE_EDEFAULT;
		case PLIPackage.ON_STATEMENT__END_LINE:
			return endLine != END_LINE_EDEFAULT;
		case PLIPackage.ON_STATEMENT__BEGIN_COLUMN:
			return beginColumn != BEGIN_COLUMN_EDEFAULT;
		case PLIPackage.ON_STATEMENT__END_COLUMN:
			return endColumn != END_COLUMN_EDEFAULT;
		case PLIPackage.ON_STATEMENT__PARENT:
			return parent != null;
		case PLIPackage.ON_STATEMENT__CONDITIONS:
			return conditions != null && !conditions.isEmpty();
		case PLIPackage.ON_STATEMENT__SNAP:
			return isSetSnap();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == LabelPrefixable.class) {
			switch (derivedFeatureID) {
			case PLIPackage.ON_STATEMENT__LABEL_PREFIX:
				return PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX;
			default:
				return -1;
			}
		}
		if (baseClass == PLINode.class) {
			switch (derivedFeatureID) {
			case PLIPackage.ON_STATEMENT__BEGIN_FILE:
				return PLIPackage.PLI_NODE__BEGIN_FILE;
			case PLIPackage.ON_STATEMENT__END_FILE:
				return PLIPackage.PLI_NODE__END_FILE;
			case PLIPackage.ON_STATEMENT__BEGIN_LINE:
				return PLIPackage.PLI_NODE__BEGIN_LINE;
			case PLIPackage.ON_STATEMENT__END_LINE:
				return PLIPackage.PLI_NODE__END_LINE;
			case PLIPackage.ON_STATEMENT__BEGIN_COLUMN:
				return PLIPackage.PLI_NODE__BEGIN_COLUMN;
			case PLIPackage.ON_STATEMENT__END_COLUMN:
				return PLIPackage.PLI_NODE__END_COLUMN;
			case PLIPackage.ON_STATEMENT__PARENT:
				return PLIPackage.PLI_NODE__PARENT;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == LabelPrefixable.class) {
			switch (baseFeatureID) {
			case PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX:
				return PLIPackage.ON_STATEMENT__LABEL_PREFIX;
			default:
				return -1;
			}
		}
		if (baseClass == PLINode.class) {
			switch (baseFeatureID) {
			case PLIPackage.PLI_NODE__BEGIN_FILE:
				return PLIPackage.ON_STATEMENT__BEGIN_FILE;
			case PLIPackage.PLI_NODE__END_FILE:
				return PLIPackage.ON_STATEMENT__END_FILE;
			case PLIPackage.PLI_NODE__BEGIN_LINE:
				return PLIPackage.ON_STATEMENT__BEGIN_LINE;
			case PLIPackage.PLI_NODE__END_LINE:
				return PLIPackage.ON_STATEMENT__END_LINE;
			case PLIPackage.PLI_NODE__BEGIN_COLUMN:
				return PLIPackage.ON_STATEMENT__BEGIN_COLUMN;
			case PLIPackage.PLI_NODE__END_COLUMN:
				return PLIPackage.ON_STATEMENT__END_COLUMN;
			case PLIPackage.PLI_NODE__PARENT:
				return PLIPackage.ON_STATEMENT__PARENT;
			default:
				return -1;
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
		result.append(", snap: ");
		if (snapESet) result.append(snap); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} // OnStatementImpl
