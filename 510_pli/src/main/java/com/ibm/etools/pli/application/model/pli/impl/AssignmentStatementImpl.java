/*
 * Holds one assignment statement as an EMF model node: a list of target references, an operator, a
 * source expression, an optional by-clause and label prefix, plus source-position attributes and a
 * parent link. Typed getters and setters keep each field and send change notifications to
 * listening adapters. The three single containment setters first detach the old child and adopt
 * the new one through the inverse calls, so all events of one change are dispatched together. The
 * reflective eGet, eSet, eUnset and eIsSet switch on feature IDs 1 to 12 and call those accessors,
 * passing any other ID to the superclass. eBaseStructuralFeatureID and eDerivedStructuralFeatureID
 * translate IDs to and from the LabelPrefixable and PLINode numbering.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AssignByClause;
import com.ibm.etools.pli.application.model.pli.AssignOperator;
import com.ibm.etools.pli.application.model.pli.AssignmentStatement;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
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
 * An implementation of the model object '<em><b>Assignment Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getTargets <em>Targets</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getOperator <em>Operator</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getSource <em>Source</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AssignmentStatementImpl#getByClause <em>By Clause</em>}</li>
 * </ul>
 */
public class AssignmentStatementImpl extends ConditionPrefixableImpl implements AssignmentStatement
{
  public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00a9 Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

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
   * The cached value of the '{@link #getTargets() <em>Targets</em>}' containment reference list.
   * @see #getTargets()
   */
  protected EList<Reference> targets;

  /**
   * The default value of the '{@link #getOperator() <em>Operator</em>}' attribute.
   * @see #getOperator()
   */
  protected static final AssignOperator OPERATOR_EDEFAULT = AssignOperator.ASSIGN;

  /**
   * The cached value of the '{@link #getOperator() <em>Operator</em>}' attribute.
   * @see #getOperator()
   */
  protected AssignOperator operator = OPERATOR_EDEFAULT;

  /**
   * The cached value of the '{@link #getSource() <em>Source</em>}' containment reference.
   * @see #getSource()
   */
  protected Expression source;

  /**
   * The cached value of the '{@link #getByClause() <em>By Clause</em>}' containment reference.
   * @see #getByClause()
   */
  protected AssignByClause byClause;

  /**
   * Fields start at their defaults: null references, zero positions and the ASSIGN operator; the
   * targets list is not built until getTargets is first called.
   */
  protected AssignmentStatementImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    // The integer feature IDs used throughout this class (1 to 12 here) index the structural
    // features of this EClass, so the switches below depend on that order.
    return PLIPackage.Literals.ASSIGNMENT_STATEMENT;
  }

  public LabelPrefix getLabelPrefix()
  {
    return labelPrefix;
  }

  /**
   * Swaps the field without touching the child's container link and records a SET event for
   * feature 1, making the event the chain head when msgs is null or appending it otherwise; the
   * caller must dispatch the returned chain. setLabelPrefix uses it after the inverse calls, and
   * eInverseRemove uses it when the child leaves.
   */
  public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs)
  {
    LabelPrefix oldLabelPrefix = labelPrefix;
    labelPrefix = newLabelPrefix;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLabelPrefix, newLabelPrefix);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * For a different value, the old prefix is told to drop its container link and the new one to
   * take this object as container, which can pull it out of another container. Then the field is
   * set and every collected notification is dispatched at once. Passing the same object changes
   * nothing but still sends a SET event with equal old and new values.
   */
  public void setLabelPrefix(LabelPrefix newLabelPrefix)
  {
    if (newLabelPrefix != labelPrefix)
    {
      NotificationChain msgs = null;
      // EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment with no declared opposite,
      // so the child only resets its container.
      if (labelPrefix != null)
        msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      if (newLabelPrefix != null)
        msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
      // Dispatch comes after the field is set, so listeners receiving the inverse events already
      // see the final state.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
  }

  public String getBeginFile()
  {
    return beginFile;
  }

  /**
   * Fires a SET event for feature 2 whenever listeners exist, even when the new name equals the
   * old one, since no comparison is made; the other attribute setters below behave the same way.
   */
  public void setBeginFile(String newBeginFile)
  {
    String oldBeginFile = beginFile;
    beginFile = newBeginFile;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginFile, beginFile));
  }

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

  public int getBeginLine()
  {
    return beginLine;
  }

  /**
   * Line and column values are not checked, so negative or reversed ranges are stored as given; 0
   * is the default and therefore reads as unset.
   */
  public void setBeginLine(int newBeginLine)
  {
    int oldBeginLine = beginLine;
    beginLine = newBeginLine;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginLine, beginLine));
  }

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
   * Parent is a plain, non-containment reference, so it may hold a proxy for an object in another
   * resource. When it does, eResolveProxy is asked for the real object. If that returns a
   * different object, the field is replaced and a RESOLVE event for feature 8 is sent, so later
   * calls skip resolution. A proxy that cannot be resolved is returned unchanged.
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

  /**
   * Returns the stored value, proxy or not, without resolving; eGet uses this when its resolve
   * flag is false.
   */
  public PLINode basicGetParent()
  {
    return parent;
  }

  /**
   * Only the field changes; no inverse call is made because this reference neither owns the parent
   * nor links back to it.
   */
  public void setParent(PLINode newParent)
  {
    PLINode oldParent = parent;
    parent = newParent;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
  }

  /**
   * The containment list is built on first access with feature ID 9, so adding a Reference makes
   * this statement its container and removing one clears that link. eIsSet reads the field
   * directly so that it does not create the list.
   */
  public List<Reference> getTargets()
  {
    if (targets == null)
    {
      targets = new EObjectContainmentEList<Reference>(Reference.class, this, 9);
    }
    return targets;
  }

  public AssignOperator getOperator()
  {
    return operator;
  }

  public void setOperator(AssignOperator newOperator)
  {
    AssignOperator oldOperator = operator;
    // A null operator is stored as the default ASSIGN, so the field is never null; eIsSet then
    // also reports false for an explicitly set ASSIGN.
    operator = newOperator == null ? OPERATOR_EDEFAULT : newOperator;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 10, oldOperator, operator));
  }

  public Expression getSource()
  {
    return source;
  }

  /**
   * Same chain-building pattern as basicSetLabelPrefix, for feature 11.
   */
  public NotificationChain basicSetSource(Expression newSource, NotificationChain msgs)
  {
    Expression oldSource = source;
    source = newSource;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldSource, newSource);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Same detach, adopt and dispatch sequence as setLabelPrefix, using feature 11 for the
   * expression child.
   */
  public void setSource(Expression newSource)
  {
    if (newSource != source)
    {
      NotificationChain msgs = null;
      if (source != null)
        msgs = ((InternalEObject)source).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
      if (newSource != null)
        msgs = ((InternalEObject)newSource).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
      msgs = basicSetSource(newSource, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 11, newSource, newSource));
  }

  public AssignByClause getByClause()
  {
    return byClause;
  }

  /**
   * Same chain-building pattern as basicSetLabelPrefix, for feature 12.
   */
  public NotificationChain basicSetByClause(AssignByClause newByClause, NotificationChain msgs)
  {
    AssignByClause oldByClause = byClause;
    byClause = newByClause;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldByClause, newByClause);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Same detach, adopt and dispatch sequence as setLabelPrefix, using feature 12 for the by-clause
   * child.
   */
  public void setByClause(AssignByClause newByClause)
  {
    if (newByClause != byClause)
    {
      NotificationChain msgs = null;
      if (byClause != null)
        msgs = ((InternalEObject)byClause).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
      if (newByClause != null)
        msgs = ((InternalEObject)newByClause).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
      msgs = basicSetByClause(newByClause, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 12, newByClause, newByClause));
  }

  /**
   * Called when a contained child is moved or removed, so the link here is cleared with the basic
   * setters only, which avoids calling back into the child. For targets (9), basicRemove takes the
   * child out of the list without the list's own inverse step. IDs not contained here go to the
   * superclass.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case 1:
        return basicSetLabelPrefix(null, msgs);
      case 9:
        return ((InternalEList<?>)getTargets()).basicRemove(otherEnd, msgs);
      case 11:
        return basicSetSource(null, msgs);
      case 12:
        return basicSetByClause(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Primitive positions come back boxed as Integer. For parent (8) the resolve flag picks
   * getParent, which may resolve a proxy, or basicGetParent; coreType does not affect these
   * features.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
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
        return getTargets();
      case 10:
        return getOperator();
      case 11:
        return getSource();
      case 12:
        return getByClause();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * A wrong value type throws ClassCastException, and a null for the int features 4 to 7 fails on
   * unboxing. For targets (9) the list is cleared and refilled from the given collection, so it
   * ends with exactly that collection's contents in order, and children removed by clear lose this
   * container.
   */
  @SuppressWarnings("unchecked")
  @Override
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
        getTargets().clear();
        // The unchecked cast to a Reference collection is what the method's warning suppression
        // covers.
        getTargets().addAll((Collection<? extends Reference>)newValue);
        return;
      case 10:
        setOperator((AssignOperator)newValue);
        return;
      case 11:
        setSource((Expression)newValue);
        return;
      case 12:
        setByClause((AssignByClause)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Each feature returns to its default through the normal setter, so containment children are
   * detached and notifications sent as in a direct set; targets is only emptied, not discarded.
   */
  @Override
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
        getTargets().clear();
        return;
      case 10:
        setOperator(OPERATOR_EDEFAULT);
        return;
      case 11:
        setSource((Expression)null);
        return;
      case 12:
        setByClause((AssignByClause)null);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * A feature counts as set when it differs from its default: a non-null reference, a non-zero
   * position, a non-empty target list or an operator other than ASSIGN. Example: after
   * setBeginLine(0), feature 4 still reads as unset.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case 1:
        return labelPrefix != null;
      case 2:
        // With a null default this reduces to a null check on the stored name; the equals branch
        // would apply only to a non-null default.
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
        return targets != null && !targets.isEmpty();
      case 10:
        return operator != OPERATOR_EDEFAULT;
      case 11:
        return source != null;
      case 12:
        return byClause != null;
    }
    return super.eIsSet(featureID);
  }

  /**
   * Translates this class's feature IDs into an inherited interface's numbering: label prefix 1
   * becomes LabelPrefixable feature 0, and positions and parent 2 to 8 become PLINode features 0
   * to 6, so endLine 5 maps to 3. An ID outside a listed type's range gives -1; other types go to
   * the superclass.
   */
  @Override
  public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
  {
    if (baseClass == LabelPrefixable.class)
    {
      switch (derivedFeatureID)
      {
        case 1: return 0;
        default: return -1;
      }
    }
    if (baseClass == PLINode.class)
    {
      switch (derivedFeatureID)
      {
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

  /**
   * Inverse of eBaseStructuralFeatureID: PLINode feature 3 maps back to endLine 5 here, and
   * LabelPrefixable 0 maps back to 1.
   */
  @Override
  public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
  {
    if (baseClass == LabelPrefixable.class)
    {
      switch (baseFeatureID)
      {
        case 0: return 1;
        default: return -1;
      }
    }
    if (baseClass == PLINode.class)
    {
      switch (baseFeatureID)
      {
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

  /**
   * Lists only attributes, never the contained children or the parent. A proxy prints just the
   * superclass text. Otherwise the tail reads, for a fresh object, (beginFile: null, endFile:
   * null, beginLine: 0, endLine: 0, beginColumn: 0, endColumn: 0, operator: followed by the
   * operator's string form.
   */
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
    result.append(", operator: ");
    result.append(operator);
    result.append(')');
    return result.toString();
  }

} // AssignmentStatementImpl
