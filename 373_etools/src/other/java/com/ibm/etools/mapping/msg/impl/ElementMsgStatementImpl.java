package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Element Msg Statement</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getXsiTypeName <em>Xsi Type Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getHeadElement <em>Head Element</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getXsiType <em>Xsi Type</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getBlockOpen <em>Block Open</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getBlockContents <em>Block Contents</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getInScopeLocalVariables <em>In Scope Local Variables</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getMappable <em>Mappable</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl#getMappableName <em>Mappable Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ElementMsgStatementImpl extends NamedMapStructureStatementImpl
    implements ElementMsgStatement
{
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
  protected XSDElementDeclaration headElement = null;

  /**
   * The cached value of the '{@link #getXsiType() <em>Xsi Type</em>}' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getXsiType()
   * @generated
   * @ordered
   */
  protected XSDTypeDefinition xsiType = null;

  protected ElementMsgStatementImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return MsgPackage.eINSTANCE.getElementMsgStatement();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getXsiTypeName()
  {
    return xsiTypeName;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setXsiTypeName(String newXsiTypeName)
  {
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
  public XSDElementDeclaration getHeadElement()
  {
    return headElement;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setHeadElement(XSDElementDeclaration newHeadElement)
  {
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
  public XSDTypeDefinition getXsiType()
  {
    return xsiType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setXsiType(XSDTypeDefinition newXsiType)
  {
    XSDTypeDefinition oldXsiType = xsiType;
    xsiType = newXsiType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldXsiType, xsiType));
  }

  public MapFromStatement getMapFrom() {
    for (Iterator i = this.getBlockContents().iterator(); i.hasNext();) {      
      Object item = i.next();
      if ((item instanceof MapFromStatement))
        return (MapFromStatement) item;
    }
    return null;
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs) {
    if(featureID >= 0) {
      switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0 :
          if(eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1 :
          return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
        default :
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    if(eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs) {
    if(featureID >= 0) {
      switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0 :
          return eBasicSetContainer(null, 0, msgs);
        case 1 :
          return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    if(eContainerFeatureID >= 0) {
      switch(eContainerFeatureID) {
        case 0 :
          return eContainer.eInverseRemove(this, 1,
              (blockOpenStatementClass == null) ? blockOpenStatementClass = classForName("com.ibm.etools.model.gplang.BlockOpenStatement") : blockOpenStatementClass, msgs);
        default :
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getBlockOpen();
      case 1 :
        return getBlockContents();
      case 2:
        return getInScopeLocalVariables(); 
      case 3:
        return getMappable();
      case 4:
        return getMappableName();
      case 5:
        return getXsiTypeName();
      case 6:
        return getHeadElement();
      case 7:
        return getXsiType();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setBlockOpen((BlockOpenStatement) newValue);
        return;
      case 1 :
        getBlockContents().clear();
        getBlockContents().addAll((Collection) newValue);
        return;
      case 2:
        getInScopeLocalVariables().clear();
        getInScopeLocalVariables().addAll((Collection) newValue); 
        return;
      case 3:
        setMappable((EObject) newValue);
        return;
      case 4:
        setMappableName((String) newValue);
        return;
      case 5:
        setXsiTypeName((String) newValue);
        return;
      case 6:
        setHeadElement((XSDElementDeclaration) newValue);
        return;
      case 7:
        setXsiType((XSDTypeDefinition) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setBlockOpen((BlockOpenStatement) null);
        return;
      case 1 :
        getBlockContents().clear();
        return;
      case 2:
        getInScopeLocalVariables().clear(); 
        return;
      case 3:
        setMappable((EObject) null);
        return;
      case 4:
        setMappableName(MAPPABLE_NAME_EDEFAULT);
        return;
      case 5:
        setXsiTypeName(XSI_TYPE_NAME_EDEFAULT);
        return;
      case 6:
        setHeadElement((XSDElementDeclaration) null);
        return;
      case 7:
        setXsiType((XSDTypeDefinition) null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getBlockOpen() != null;
      case 1 :
        return blockContents != null && !blockContents.isEmpty();
      case 2:
        return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty(); 
      case 3:
        return mappable != null;
      case 4:
        return MAPPABLE_NAME_EDEFAULT == null ? mappableName != null : !MAPPABLE_NAME_EDEFAULT.equals(mappableName);
      case 5:
        return XSI_TYPE_NAME_EDEFAULT == null ? xsiTypeName != null : !XSI_TYPE_NAME_EDEFAULT.equals(xsiTypeName);
      case 6:
        return headElement != null;
      case 7:
        return xsiType != null;
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (xsiTypeName: ");
    result.append(xsiTypeName);
    result.append(')');
    return result.toString();
  }

  public void accept(IGpStatementVisitor visitor) {
    if (visitor instanceof IMsgMapStatementVisitor) {
      ((IMsgMapStatementVisitor) visitor).visit(this);
    }
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  static Class blockOpenStatementClass;
} //ElementMsgStatementImpl
