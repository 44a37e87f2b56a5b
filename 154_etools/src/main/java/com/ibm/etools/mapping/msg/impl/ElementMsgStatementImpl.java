package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Element Msg Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getXsiTypeName <em>Xsi Type Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getHeadElement <em>Head Element</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getXsiType <em>Xsi Type</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ElementMsgStatementImpl extends NamedMapStructureStatementImpl implements ElementMsgStatement {
	/**
	 * The default value of the '{@link #getXsiTypeName() <em>Xsi Type Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXsiTypeName()
	 * @generated
	 * @ordered
	 */
	protected static final String XSI_TYPE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXsiTypeName() <em>Xsi Type Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXsiTypeName()
	 * @generated
	 * @ordered
	 */
	protected String xsiTypeName = XSI_TYPE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getHeadElement() <em>Head Element</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHeadElement()
	 * @generated
	 * @ordered
	 */
	protected XSDElementDeclaration headElement;

	/**
	 * The cached value of the '{@link #getXsiType() <em>Xsi Type</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXsiType()
	 * @generated
	 * @ordered
	 */
	protected XSDTypeDefinition xsiType;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ElementMsgStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MsgPackage.Literals.ELEMENT_MSG_STATEMENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getXsiTypeName() {
		return xsiTypeName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXsiTypeName(String newXsiTypeName) {
		String oldXsiTypeName = xsiTypeName;
		xsiTypeName = newXsiTypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldXsiTypeName, xsiTypeName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public XSDElementDeclaration getHeadElement() {
		return headElement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHeadElement(XSDElementDeclaration newHeadElement) {
		XSDElementDeclaration oldHeadElement = headElement;
		headElement = newHeadElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldHeadElement, headElement));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public XSDTypeDefinition getXsiType() {
		return xsiType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXsiType(XSDTypeDefinition newXsiType) {
		XSDTypeDefinition oldXsiType = xsiType;
		xsiType = newXsiType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldXsiType, xsiType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public MapFromStatement getMapFrom() {
		Iterator i = getBlockContents().iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof MapFromStatement)
				return (MapFromStatement)o;
		}
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getXsiTypeName();
			case 6:
				return getHeadElement();
			case 7:
				return getXsiType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				setXsiTypeName((String)newValue);
				return;
			case 6:
				setHeadElement((XSDElementDeclaration)newValue);
				return;
			case 7:
				setXsiType((XSDTypeDefinition)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				setXsiTypeName(XSI_TYPE_NAME_EDEFAULT);
				return;
			case 6:
				setHeadElement((XSDElementDeclaration)null);
				return;
			case 7:
				setXsiType((XSDTypeDefinition)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return XSI_TYPE_NAME_EDEFAULT == null ? xsiTypeName != null : !XSI_TYPE_NAME_EDEFAULT.equals(xsiTypeName);
			case 6:
				return headElement != null;
			case 7:
				return xsiType != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (xsiTypeName: ");
		result.append(xsiTypeName);
		result.append(')');
		return result.toString();
	}

	/**
	* @generated NOT
	*/
	public void accept(IGpStatementVisitor v) {
		if (v instanceof IMsgMapStatementVisitor)
			((IMsgMapStatementVisitor) v).visit(this);
	}

} //ElementMsgStatementImpl
