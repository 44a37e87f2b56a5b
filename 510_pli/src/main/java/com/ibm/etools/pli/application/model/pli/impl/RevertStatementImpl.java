package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.RevertStatement;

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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Revert Statement</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.RevertStatementImpl#getLabelPrefix <em>Label Prefix
 * </em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.RevertStatementImpl#getBeginFile <em>Begin File</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.RevertStatementImpl#getEndFile <em>End File</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.RevertStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.RevertStatementImpl#getEndLine <em>End Line</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.RevertStatementImpl#getBeginColumn <em>Begin Column</em>
 * }</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.RevertStatementImpl#getEndColumn <em>End Column</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.RevertStatementImpl#getParent <em>Parent</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.RevertStatementImpl#getConditions <em>Conditions</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class RevertStatementImpl extends ConditionPrefixableImpl implements RevertStatement
{
  public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The cached value of the '{@link #getLabelPrefix() <em>Label Prefix</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @see #getLabelPrefix()
   * @generated
   * @ordered
   */
  protected LabelPrefix labelPrefix;

  /**
   * The default value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getBeginFile()
   * @generated
   * @ordered
   */
  protected static final String BEGIN_FILE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getBeginFile()
   * @generated
   * @ordered
   */
  protected String beginFile = BEGIN_FILE_EDEFAULT;

  /**
   * The default value of the '{@link #getEndFile() <em>End File</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getEndFile()
   * @generated
   * @ordered
   */
  protected static final String END_FILE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getEndFile() <em>End File</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getEndFile()
   * @generated
   * @ordered
   */
  protected String endFile = END_FILE_EDEFAULT;

  /**
   * The default value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getBeginLine()
   * @generated
   * @ordered
   */
  protected static final int BEGIN_LINE_EDEFAULT = 0;

  /**
   * The cached value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getBeginLine()
   * @generated
   * @ordered
   */
  protected int beginLine = BEGIN_LINE_EDEFAULT;

  /**
   * The default value of the '{@link #getEndLine() <em>End Line</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getEndLine()
   * @generated
   * @ordered
   */
  protected static final int END_LINE_EDEFAULT = 0;

  /**
   * The cached value of the '{@link #getEndLine() <em>End Line</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getEndLine()
   * @generated
   * @ordered
   */
  protected int endLine = END_LINE_EDEFAULT;

  /**
   * The default value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getBeginColumn()
   * @generated
   * @ordered
   */
  protected static final int BEGIN_COLUMN_EDEFAULT = 0;

  /**
   * The cached value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getBeginColumn()
   * @generated
   * @ordered
   */
  protected int beginColumn = BEGIN_COLUMN_EDEFAULT;

  /**
   * The default value of the '{@link #getEndColumn() <em>End Column</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getEndColumn()
   * @generated
   * @ordered
   */
  protected static final int END_COLUMN_EDEFAULT = 0;

  /**
   * The cached value of the '{@link #getEndColumn() <em>End Column</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getEndColumn()
   * @generated
   * @ordered
   */
  protected int endColumn = END_COLUMN_EDEFAULT;

  /**
   * The cached value of the '{@link #getParent() <em>Parent</em>}' reference. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @see #getParent()
   * @generated
   * @ordered
   */
  protected PLINode parent;

  /**
   * The cached value of the '{@link #getConditions() <em>Conditions</em>}' containment reference list. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getConditions()
   * @generated
   * @ordered
   */
  protected EList<Condition> conditions;

  protected RevertStatementImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return PLIPackage.Literals.REVERT_STATEMENT;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * <!-- begin-model-doc --> Returns the value of the '<em><b>Label Prefix</b></em>' containment reference. <!--
   * end-model-doc --> <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the value of the '<em>Label Prefix</em>' containment reference.
   * @see #setLabelPrefix(LabelPrefix)
   * @generated
   */
  public LabelPrefix getLabelPrefix()
  {
    return labelPrefix;
  }

  public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs)
  {
    Object o = msgs;
    LabelPrefix oldLabelPrefix = labelPrefix;
    labelPrefix = newLabelPrefix;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLabelPrefix, newLabelPrefix);
      if (o == null)
        {
          o = notification;
        }
      else
        {
          ((NotificationChain)o).add(notification);
        }
    }
    return (NotificationChain)o;
  }

  public void setLabelPrefix(LabelPrefix newLabelPrefix)
  {
    if (newLabelPrefix != labelPrefix)
      {
        NotificationChain msgs = null;
        if (labelPrefix != null)
          {
            msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
          }
        if (newLabelPrefix != null)
          {
            msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
          }
        msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
        if (msgs != null) msgs.dispatch();
      }
    else if (eNotificationRequired())
      {
        eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
      }
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * <!-- begin-model-doc --> Returns the value of the '<em><b>Begin File</b></em>' attribute. The default value is
   * <code>null</code>. <!-- end-model-doc --> <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the value of the '<em>Begin File</em>' attribute.
   * @see #setBeginFile(String)
   * @generated
   */
  public String getBeginFile()
  {
    return beginFile;
  }

  public void setBeginFile(String newBeginFile)
  {
    String oldBeginFile = beginFile;
    beginFile = newBeginFile;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginFile, beginFile));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * <!-- begin-model-doc --> Returns the value of the '<em><b>End File</b></em>' attribute. The default value is
   * <code>null</code>. <!-- end-model-doc --> <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the value of the '<em>End File</em>' attribute.
   * @see #setEndFile(String)
   * @generated
   */
  public String getEndFile()
  {
    return endFile;
  }

  public void setEndFile(String newEndFile)
  {
    String oldEndFile = endFile;
    endFile = newEndFile;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndFile, endFile));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * <!-- begin-model-doc --> Returns the value of the '<em><b>Begin Line</b></em>' attribute. The default value is
   * <code>0</code>. <!-- end-model-doc --> <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the value of the '<em>Begin Line</em>' attribute.
   * @see #setBeginLine(int)
   * @generated
   */
  public int getBeginLine()
  {
    return beginLine;
  }

  public void setBeginLine(int newBeginLine)
  {
    int oldBeginLine = beginLine;
    beginLine = newBeginLine;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginLine, beginLine));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * <!-- begin-model-doc --> Returns the value of the '<em><b>End Line</b></em>' attribute. The default value is
   * <code>0</code>. <!-- end-model-doc --> <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the value of the '<em>End Line</em>' attribute.
   * @see #setEndLine(int)
   * @generated
   */
  public int getEndLine()
  {
    return endLine;
  }

  public void setEndLine(int newEndLine)
  {
    int oldEndLine = endLine;
    endLine = newEndLine;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEndLine, endLine));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * <!-- begin-model-doc --> Returns the value of the '<em><b>Begin Column</b></em>' attribute. The default value is
   * <code>0</code>. <!-- end-model-doc --> <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the value of the '<em>Begin Column</em>' attribute.
   * @see #setBeginColumn(int)
   * @generated
   */
  public int getBeginColumn()
  {
    return beginColumn;
  }

  public void setBeginColumn(int newBeginColumn)
  {
    int oldBeginColumn = beginColumn;
    beginColumn = newBeginColumn;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBeginColumn, beginColumn));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * <!-- begin-model-doc --> Returns the value of the '<em><b>End Column</b></em>' attribute. The default value is
   * <code>0</code>. <!-- end-model-doc --> <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the value of the '<em>End Column</em>' attribute.
   * @see #setEndColumn(int)
   * @generated
   */
  public int getEndColumn()
  {
    return endColumn;
  }

  public void setEndColumn(int newEndColumn)
  {
    int oldEndColumn = endColumn;
    endColumn = newEndColumn;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEndColumn, endColumn));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * <!-- begin-model-doc --> Returns the value of the '<em><b>Parent</b></em>' reference. <!-- end-model-doc -->
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the value of the '<em>Parent</em>' reference.
   * @see #setParent(PLINode)
   * @generated
   */
  public PLINode getParent()
  {
    if (parent != null && parent.eIsProxy())
      {
        InternalEObject oldParent = (InternalEObject)parent;
        parent = (PLINode)eResolveProxy(oldParent);
        if (parent != oldParent)
          {
            if (eNotificationRequired())
              eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldParent, parent));
          }
      }
    return parent;
  }

  public PLINode basicGetParent()
  {
    return parent;
  }

  public void setParent(PLINode newParent)
  {
    PLINode oldParent = parent;
    parent = newParent;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * <!-- begin-model-doc --> Returns the value of the '<em><b>Conditions</b></em>' containment reference list. The list
   * contents are of type {@link com.ibm.etools.pli.application.model.pli.Condition}. <!-- end-model-doc --> <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the value of the '<em>Conditions</em>' containment reference list.
   * @generated
   */
  public List<Condition> getConditions()
  {
    if (conditions == null)
      {
        conditions = new EObjectContainmentEList<Condition>(Condition.class, this, 9);
      }
    return conditions;
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case 1:
        return basicSetLabelPrefix(null, msgs);
      case 9:
        return ((InternalEList<?>)getConditions()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    // Feature IDs: 1 label prefix, 2-8 the PLINode features, 9 conditions
    switch (featureID)
    {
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
        return getConditions();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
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
        getConditions().clear();
        getConditions().addAll((Collection<? extends Condition>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID)
  {
    switch (featureID)
    {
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
        getConditions().clear();
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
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
        return conditions != null && !conditions.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
  {
    if (baseClass == LabelPrefixable.class)
      {
        switch (derivedFeatureID)
        {
          case 1:
            return 0;
          default:
            return -1;
        }
      }
    if (baseClass == PLINode.class)
      {
        switch (derivedFeatureID)
        {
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

  public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
  {
    if (baseClass == LabelPrefixable.class)
      {
        switch (baseFeatureID)
        {
          case 0:
            return 1;
          default:
            return -1;
        }
      }
    if (baseClass == PLINode.class)
      {
        switch (baseFeatureID)
        {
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
  public String toString()
  {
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

} // RevertStatementImpl
