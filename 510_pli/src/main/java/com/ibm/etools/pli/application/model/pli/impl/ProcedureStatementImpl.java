/*
 * Holds the model node for a procedure statement: a label prefix, a source span made of begin and
 * end file, line and column, a link to a parent node, lists of parameters, returned attributes and
 * options, a recursive flag, and scope and suppress attributes. Typed getters and setters store
 * each value and, when listeners are attached, send a change notification tagged with the
 * feature's local number, 1 through 14. The reflective eGet, eSet, eUnset and eIsSet switch on
 * those same numbers and route to the typed accessors, passing any other number to the superclass,
 * so every switch, notification and list constructor must agree on each number. Single contained
 * values are set in three steps: detach the old child, attach the new one, then store the field
 * through a basicSet method, with all notifications batched and dispatched once. Two mapping
 * methods translate between these local numbers and the numbering of the LabelPrefixable and
 * PLINode interfaces.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.ProcedureStatement;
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
 * An implementation of the model object '<em><b>Procedure Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getReturns <em>Returns</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getOptions <em>Options</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#isRecursive <em>Recursive</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getScopeAttribute <em>Scope Attribute</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureStatementImpl#getSuppressAttribute <em>Suppress Attribute</em>}</li>
 * </ul>
 */
public class ProcedureStatementImpl extends ConditionPrefixableImpl implements ProcedureStatement
{
  public static final String copyright = "  Licensed Materials - Property of Sample Vendor.  \u00a9 Copyright Sample Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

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
  protected EList<ProcedureOption> options;

  /**
   * The default value of the '{@link #isRecursive() <em>Recursive</em>}' attribute.
   * @see #isRecursive()
   */
  protected static final boolean RECURSIVE_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isRecursive() <em>Recursive</em>}' attribute.
   * @see #isRecursive()
   */
  protected boolean recursive = RECURSIVE_EDEFAULT;

  /**
   * The cached value of the '{@link #getScopeAttribute() <em>Scope Attribute</em>}' containment reference.
   * @see #getScopeAttribute()
   */
  protected Attribute scopeAttribute;

  /**
   * The cached value of the '{@link #getSuppressAttribute() <em>Suppress Attribute</em>}' containment reference.
   * @see #getSuppressAttribute()
   */
  protected Attribute suppressAttribute;

  /**
   * Field initializers leave every attribute at its default, every single reference null, and all
   * three lists null until first read.
   */
  protected ProcedureStatementImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    // Tells the reflective machinery which model class this object belongs to; the numbered
    // features in the switches below are positions in that class.
    return PLIPackage.Literals.PROCEDURE_STATEMENT;
  }

  @Override
  public LabelPrefix getLabelPrefix()
  {
    return labelPrefix;
  }

  /**
   * Stores the prefix without touching the child's container link, which the caller handles. Adds
   * a SET notification for feature 1 to msgs, or makes it the chain when msgs is null, and returns
   * the chain for the caller to dispatch. It never dispatches, which is why eInverseRemove can
   * call it with null inside a larger batch.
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

  @Override
  public void setLabelPrefix(LabelPrefix newLabelPrefix)
  {
    // Identity comparison; when the same object is passed again the else branch only sends a SET
    // notification whose old and new values are equal.
    if (newLabelPrefix != labelPrefix)
    {
      NotificationChain msgs = null;
      // EOPPOSITE_FEATURE_BASE - 1 is the negative id EMF uses for a containment with no opposite;
      // it tells the old child it is no longer held at feature 1 of this object.
      if (labelPrefix != null)
        msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      // Attaching through eInverseAdd also detaches the new prefix from any earlier container, so
      // the prefix moves here rather than being shared by two nodes.
      if (newLabelPrefix != null)
        msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      // The field is written only after both container links are updated, and the single dispatch
      // lets listeners see the detach, attach and set together once the object is consistent.
      msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
  }

  @Override
  public String getBeginFile()
  {
    return beginFile;
  }

  @Override
  public void setBeginFile(String newBeginFile)
  {
    String oldBeginFile = beginFile;
    beginFile = newBeginFile;
    // Plain attribute setter with no equality check: setting the same string again still notifies,
    // with old and new equal. The old value is captured before assignment so the event carries
    // both.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginFile, beginFile));
  }

  @Override
  public String getEndFile()
  {
    return endFile;
  }

  @Override
  public void setEndFile(String newEndFile)
  {
    String oldEndFile = endFile;
    endFile = newEndFile;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndFile, endFile));
  }

  @Override
  public int getBeginLine()
  {
    return beginLine;
  }

  @Override
  public void setBeginLine(int newBeginLine)
  {
    // The int values are boxed into the notification; feature number 4 must match the case used
    // for this attribute in eGet, eSet, eUnset and eIsSet.
    int oldBeginLine = beginLine;
    beginLine = newBeginLine;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginLine, beginLine));
  }

  @Override
  public int getEndLine()
  {
    return endLine;
  }

  @Override
  public void setEndLine(int newEndLine)
  {
    int oldEndLine = endLine;
    endLine = newEndLine;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEndLine, endLine));
  }

  @Override
  public int getBeginColumn()
  {
    return beginColumn;
  }

  @Override
  public void setBeginColumn(int newBeginColumn)
  {
    int oldBeginColumn = beginColumn;
    beginColumn = newBeginColumn;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBeginColumn, beginColumn));
  }

  @Override
  public int getEndColumn()
  {
    return endColumn;
  }

  @Override
  public void setEndColumn(int newEndColumn)
  {
    int oldEndColumn = endColumn;
    endColumn = newEndColumn;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEndColumn, endColumn));
  }

  /**
   * Parent is a plain, non-containment reference and may hold a proxy placeholder. On read the
   * proxy is resolved and the result replaces the field, so later reads skip this work.
   */
  @Override
  public PLINode getParent()
  {
    if (parent != null && parent.eIsProxy())
    {
      InternalEObject oldParent = (InternalEObject)parent;
      parent = (PLINode)eResolveProxy(oldParent);
      // A RESOLVE notification, not SET, is sent only when resolution produced a different object;
      // if the proxy cannot be resolved eResolveProxy hands the proxy back and nothing is sent.
      if (parent != oldParent)
      {
        if (eNotificationRequired())
          eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldParent, parent));
      }
    }
    return parent;
  }

  /**
   * Returns the field as stored, possibly an unresolved proxy; eGet uses it when the caller asks
   * for no resolution.
   */
  public PLINode basicGetParent()
  {
    return parent;
  }

  @Override
  public void setParent(PLINode newParent)
  {
    // No container calls here, because setting a non-containment reference does not change which
    // object owns the parent.
    PLINode oldParent = parent;
    parent = newParent;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
  }

  @Override
  public List<Reference> getParameters()
  {
    // Created on first read, owned by this object under feature 9. Objects added become contained
    // here and leave any previous container; removing one clears its container link.
    if (parameters == null)
    {
      parameters = new EObjectContainmentEList<Reference>(Reference.class, this, 9);
    }
    return parameters;
  }

  @Override
  public List<Attribute> getReturns()
  {
    // Same lazy containment list as the parameters, under feature 10.
    if (returns == null)
    {
      returns = new EObjectContainmentEList<Attribute>(Attribute.class, this, 10);
    }
    return returns;
  }

  @Override
  public List<ProcedureOption> getOptions()
  {
    // Same lazy containment list as the parameters, under feature 11.
    if (options == null)
    {
      options = new EObjectContainmentEList<ProcedureOption>(ProcedureOption.class, this, 11);
    }
    return options;
  }

  @Override
  public boolean isRecursive()
  {
    return recursive;
  }

  @Override
  public void setRecursive(boolean newRecursive)
  {
    // Feature 12; the false default is what eIsSet compares against.
    boolean oldRecursive = recursive;
    recursive = newRecursive;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRecursive, recursive));
  }

  @Override
  public Attribute getScopeAttribute()
  {
    return scopeAttribute;
  }

  /**
   * Same batching rule as basicSetLabelPrefix, under feature 13: the chain is returned to the
   * caller, never dispatched here.
   */
  public NotificationChain basicSetScopeAttribute(Attribute newScopeAttribute, NotificationChain msgs)
  {
    Attribute oldScopeAttribute = scopeAttribute;
    scopeAttribute = newScopeAttribute;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldScopeAttribute, newScopeAttribute);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setScopeAttribute(Attribute newScopeAttribute)
  {
    if (newScopeAttribute != scopeAttribute)
    {
      NotificationChain msgs = null;
      // The negative id EOPPOSITE_FEATURE_BASE - 13 ties the child's container link to feature 13,
      // matching the case eInverseRemove handles.
      if (scopeAttribute != null)
        msgs = ((InternalEObject)scopeAttribute).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
      if (newScopeAttribute != null)
        msgs = ((InternalEObject)newScopeAttribute).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
      msgs = basicSetScopeAttribute(newScopeAttribute, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 13, newScopeAttribute, newScopeAttribute));
  }

  @Override
  public Attribute getSuppressAttribute()
  {
    return suppressAttribute;
  }

  /**
   * Same batching rule as basicSetLabelPrefix, under feature 14.
   */
  public NotificationChain basicSetSuppressAttribute(Attribute newSuppressAttribute, NotificationChain msgs)
  {
    Attribute oldSuppressAttribute = suppressAttribute;
    suppressAttribute = newSuppressAttribute;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldSuppressAttribute, newSuppressAttribute);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setSuppressAttribute(Attribute newSuppressAttribute)
  {
    // Same detach, attach and batched-dispatch order as setScopeAttribute, with id
    // EOPPOSITE_FEATURE_BASE - 14.
    if (newSuppressAttribute != suppressAttribute)
    {
      NotificationChain msgs = null;
      if (suppressAttribute != null)
        msgs = ((InternalEObject)suppressAttribute).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
      if (newSuppressAttribute != null)
        msgs = ((InternalEObject)newSuppressAttribute).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
      msgs = basicSetSuppressAttribute(newSuppressAttribute, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 14, newSuppressAttribute, newSuppressAttribute));
  }

  /**
   * Called by EMF when a child held here is being moved or removed from the child's side. Single
   * features are cleared through the basicSet methods and lists use basicRemove, so no inverse
   * call goes back to the child and the two sides do not loop. For example, adding this node's
   * scope attribute to another container arrives as case 13 and nulls scopeAttribute. Other ids go
   * to the superclass.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case 1:
        return basicSetLabelPrefix(null, msgs);
      case 9:
        return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
      case 10:
        return ((InternalEList<?>)getReturns()).basicRemove(otherEnd, msgs);
      case 11:
        return ((InternalEList<?>)getOptions()).basicRemove(otherEnd, msgs);
      case 13:
        return basicSetScopeAttribute(null, msgs);
      case 14:
        return basicSetSuppressAttribute(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Ints and the boolean come back boxed. The resolve flag matters only for parent, and coreType
   * is not used by any case here.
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
        // With resolve false the stored parent is returned as is, so a caller can inspect it
        // without loading the proxy's target.
        if (resolve) return getParent();
        return basicGetParent();
      case 9:
        return getParameters();
      case 10:
        return getReturns();
      case 11:
        return getOptions();
      case 12:
        return isRecursive();
      case 13:
        return getScopeAttribute();
      case 14:
        return getSuppressAttribute();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    // Casts newValue to the feature's type; the casts in cases 4 to 7 and 12 unbox to int or
    // boolean.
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
        // List features are replaced wholesale: clearing first drops the old children, and their
        // container links, before the new collection is added in its own order.
        getParameters().clear();
        getParameters().addAll((Collection<? extends Reference>)newValue);
        return;
      case 10:
        getReturns().clear();
        getReturns().addAll((Collection<? extends Attribute>)newValue);
        return;
      case 11:
        getOptions().clear();
        getOptions().addAll((Collection<? extends ProcedureOption>)newValue);
        return;
      case 12:
        setRecursive((Boolean)newValue);
        return;
      case 13:
        setScopeAttribute((Attribute)newValue);
        return;
      case 14:
        setSuppressAttribute((Attribute)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    // Each case restores the default through the typed setter, so containment features still
    // detach their old child and listeners get the usual SET notification.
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
        // Clearing keeps the list object but empties it, which eIsSet then reports as unset.
        getParameters().clear();
        return;
      case 10:
        getReturns().clear();
        return;
      case 11:
        getOptions().clear();
        return;
      case 12:
        setRecursive(RECURSIVE_EDEFAULT);
        return;
      case 13:
        setScopeAttribute((Attribute)null);
        return;
      case 14:
        setSuppressAttribute((Attribute)null);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    // Reads fields directly, so checking a list does not create it and checking parent does not
    // resolve a proxy.
    switch (featureID)
    {
      case 1:
        return labelPrefix != null;
      case 2:
        // With a null default this reduces to beginFile != null; the equals branch applies only to
        // a non-null default.
        return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
      case 3:
        return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
      case 4:
        // A stored line of 0 equals the default, so it reports false just like a line never
        // assigned.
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
        return parameters != null && !parameters.isEmpty();
      case 10:
        return returns != null && !returns.isEmpty();
      case 11:
        return options != null && !options.isEmpty();
      case 12:
        return recursive != RECURSIVE_EDEFAULT;
      case 13:
        return scopeAttribute != null;
      case 14:
        return suppressAttribute != null;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
  {
    // Maps a local feature number to its number in the given interface. For example local 4,
    // beginLine, with PLINode gives 2, local 1 with LabelPrefixable gives 0, and local 9 with
    // PLINode gives -1 because parameters are not a PLINode feature. Other interfaces go to the
    // superclass.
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

  @Override
  public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
  {
    // Exact inverse of eBaseStructuralFeatureID: PLINode feature 6 gives local 8, parent, and
    // LabelPrefixable feature 0 gives local 1. Both methods must change together.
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

  @Override
  public String toString()
  {
    // A proxy prints only the inherited description, without the attribute list.
    if (eIsProxy()) return super.toString();

    // Only plain attributes are appended, giving for example " (beginFile: null, endFile: null,
    // beginLine: 0, endLine: 0, beginColumn: 0, endColumn: 0, recursive: false)". Contained and
    // referenced objects are left out.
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
    result.append(", recursive: ");
    result.append(recursive);
    result.append(')');
    return result.toString();
  }

} //ProcedureStatementImpl
