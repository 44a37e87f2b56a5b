package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DeleteStatement;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.KeyOption;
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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Delete Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DeleteStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DeleteStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DeleteStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DeleteStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DeleteStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DeleteStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DeleteStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DeleteStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DeleteStatementImpl#getFileReference <em>File Reference</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DeleteStatementImpl#getKey <em>Key</em>}</li>
 * </ul>
 * </p>
 */
public class DeleteStatementImpl extends ConditionPrefixableImpl implements DeleteStatement {
	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  © Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getLabelPrefix() <em>Label Prefix</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLabelPrefix()
	 * @generated
	 * @ordered
	 */
	protected LabelPrefix labelPrefix;

	/**
	 * The default value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginFile()
	 * @generated
	 * @ordered
	 */
	protected static final String BEGIN_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginFile()
	 * @generated
	 * @ordered
	 */
	protected String beginFile = BEGIN_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndFile() <em>End File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndFile()
	 * @generated
	 * @ordered
	 */
	protected static final String END_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndFile() <em>End File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndFile()
	 * @generated
	 * @ordered
	 */
	protected String endFile = END_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginLine()
	 * @generated
	 * @ordered
	 */
	protected static final int BEGIN_LINE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginLine()
	 * @generated
	 * @ordered
	 */
	protected int beginLine = BEGIN_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndLine()
	 * @generated
	 * @ordered
	 */
	protected static final int END_LINE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndLine()
	 * @generated
	 * @ordered
	 */
	protected int endLine = END_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginColumn()
	 * @generated
	 * @ordered
	 */
	protected static final int BEGIN_COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginColumn()
	 * @generated
	 * @ordered
	 */
	protected int beginColumn = BEGIN_COLUMN_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndColumn()
	 * @generated
	 * @ordered
	 */
	protected static final int END_COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndColumn()
	 * @generated
	 * @ordered
	 */
	protected int endColumn = END_COLUMN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected PLINode parent;

	/**
	 * The cached value of the '{@link #getFileReference() <em>File Reference</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileReference()
	 * @generated
	 * @ordered
	 */
	protected FileReferenceClause fileReference;

	/**
	 * The cached value of the '{@link #getKey() <em>Key</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKey()
	 * @generated
	 * @ordered
	 */
	protected KeyOption key;

	protected DeleteStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DELETE_STATEMENT;
	}

	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs) {
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLabelPrefix, newLabelPrefix);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			if (labelPrefix != null)
				msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newLabelPrefix != null)
				msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
	}

	public String getBeginFile() {
		return beginFile;
	}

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

	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
	}

	public FileReferenceClause getFileReference() {
		return fileReference;
	}

	public NotificationChain basicSetFileReference(FileReferenceClause newFileReference, NotificationChain msgs) {
		FileReferenceClause oldFileReference = fileReference;
		fileReference = newFileReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldFileReference, newFileReference);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFileReference(FileReferenceClause newFileReference) {
		if (newFileReference != fileReference) {
			NotificationChain msgs = null;
			if (fileReference != null)
				msgs = ((InternalEObject)fileReference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newFileReference != null)
				msgs = ((InternalEObject)newFileReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetFileReference(newFileReference, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newFileReference, newFileReference));
	}

	public KeyOption getKey() {
		return key;
	}

	public NotificationChain basicSetKey(KeyOption newKey, NotificationChain msgs) {
		KeyOption oldKey = key;
		key = newKey;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldKey, newKey);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setKey(KeyOption newKey) {
		if (newKey != key) {
			NotificationChain msgs = null;
			if (key != null)
				msgs = ((InternalEObject)key).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			if (newKey != null)
				msgs = ((InternalEObject)newKey).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			msgs = basicSetKey(newKey, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newKey, newKey));
	}

	// Feature IDs: 1 labelPrefix, 2-8 the PLINode features (beginFile .. parent), 9 fileReference, 10 key.
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetLabelPrefix(null, msgs);
			case 9:
				return basicSetFileReference(null, msgs);
			case 10:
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
				if (resolve) return getParent();
				return basicGetParent();
			case 9:
				return getFileReference();
			case 10:
				return getKey();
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
				setFileReference((FileReferenceClause)newValue);
				return;
			case 10:
				setKey((KeyOption)newValue);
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
				setFileReference((FileReferenceClause)null);
				return;
			case 10:
				setKey((KeyOption)null);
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
				return fileReference != null;
			case 10:
				return key != null;
		}
		return super.eIsSet(featureID);
	}

	// Maps this class's feature IDs to those of the mixed-in LabelPrefixable and PLINode interfaces.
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
		result.append(" (beginFile: "); //$NON-NLS-1$
		result.append(beginFile);
		result.append(", endFile: "); //$NON-NLS-1$
		result.append(endFile);
		result.append(", beginLine: "); //$NON-NLS-1$
		result.append(beginLine);
		result.append(", endLine: "); //$NON-NLS-1$
		result.append(endLine);
		result.append(", beginColumn: "); //$NON-NLS-1$
		result.append(beginColumn);
		result.append(", endColumn: "); //$NON-NLS-1$
		result.append(endColumn);
		result.append(')');
		return result.toString();
	}

} //DeleteStatementImpl
