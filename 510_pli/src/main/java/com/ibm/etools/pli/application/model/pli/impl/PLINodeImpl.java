package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>PLI Node</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PLINodeImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PLINodeImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PLINodeImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PLINodeImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PLINodeImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PLINodeImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PLINodeImpl#getParent <em>Parent</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class PLINodeImpl extends EObjectImpl implements PLINode {
	/**
	 * @generated
	 */
	public final static String copyright = "  Licensed Materials - Property of Example Vendor.  " //$NON-NLS-1$
			+ "© Copyright Example Vendor 2014." //$NON-NLS-1$
			+ " All rights reserved."//$NON-NLS-1$
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected PLINodeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PLI_NODE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getBeginFile() {
		return beginFile;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBeginFile(String newBeginFile) {
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldBeginFile,
					beginFile));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEndFile() {
		return endFile;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEndFile(String newEndFile) {
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEndFile,
					endFile));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getBeginLine() {
		return beginLine;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginLine,
					beginLine));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getEndLine() {
		return endLine;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEndLine(int newEndLine) {
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndLine, endLine));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getBeginColumn() {
		return beginColumn;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBeginColumn(int newBeginColumn) {
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginColumn,
					beginColumn));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getEndColumn() {
		return endColumn;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEndColumn(int newEndColumn) {
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEndColumn,
					endColumn));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PLINode getParent() {
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject) parent;
			parent = (PLINode) eResolveProxy(oldParent);
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6,
							oldParent, parent));
			}
		}
		return parent;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldParent, parent));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getBeginFile();
		case 1:
			return getEndFile();
		case 2:
			return getBeginLine();
		case 3:
			return getEndLine();
		case 4:
			return getBeginColumn();
		case 5:
			return getEndColumn();
		case 6:
			if (resolve)
				return getParent();
			return basicGetParent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setBeginFile((String) newValue);
			return;
		case 1:
			setEndFile((String) newValue);
			return;
		case 2:
			setBeginLine((Integer) newValue);
			return;
		case 3:
			setEndLine((Integer) newValue);
			return;
		case 4:
			setBeginColumn((Integer) newValue);
			return;
		case 5:
			setEndColumn((Integer) newValue);
			return;
		case 6:
			setParent((PLINode) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setBeginFile(BEGIN_FILE_EDEFAULT);
			return;
		case 1:
			setEndFile(END_FILE_EDEFAULT);
			return;
		case 2:
			setBeginLine(BEGIN_LINE_EDEFAULT);
			return;
		case 3:
			setEndLine(END_LINE_EDEFAULT);
			return;
		case 4:
			setBeginColumn(BEGIN_COLUMN_EDEFAULT);
			return;
		case 5:
			setEndColumn(END_COLUMN_EDEFAULT);
			return;
		case 6:
			setParent((PLINode) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
		case 1:
			return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
		case 2:
			return beginLine != BEGIN_LINE_EDEFAULT;
		case 3:
			return endLine != END_LINE_EDEFAULT;
		case 4:
			return beginColumn != BEGIN_COLUMN_EDEFAULT;
		case 5:
			return endColumn != END_COLUMN_EDEFAULT;
		case 6:
			return parent != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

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

} //PLINodeImpl
