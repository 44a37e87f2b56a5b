/*
 * Implements the EMF model object for a logical-file record, adding select/omit specifications and
 * joins to the fields and keys it inherits. Both extra lists are containment lists created on
 * first access, so an element added to them takes this record as its EMF container. Reflective
 * calls are routed by feature number, with 9 for select/omits and 10 for joins. Inverse add and
 * remove keep container links consistent. Visitors see joins, then the inherited children, then
 * select/omits, and both extra lists are reported as features whose contents are saved to source.
 */
package com.ibm.etools.iseries.dds.dom.db.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class LfRecordImpl extends DbRecordImpl implements
                         LfRecord
{
  public static final String copyright = " \u00a9 Copyright IBM Corp 2003, 2006. All rights reserved.";

  /**
   * Select/omit specifications of this record.
   */
  protected EList selectOmits = null;

  /**
   * Joins of this record.
   */
  protected EList joins = null;

  protected LfRecordImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return DbPackage.eINSTANCE.getLfRecord();
  }

  /**
   * Returns the value of the containment list '<em><b>Select Omits</b></em>'
   * For a Select/Omit specification.
   */
  public EList getSelectOmits()
  {
    if (selectOmits == null)
    {
      // The list owns its elements under feature 9 and has no opposite feature. A child added to
      // it therefore stores its container feature as -1 minus 9, that is -10, and converts this
      // back to 9 when it leaves, which reaches case 9 of eInverseRemove.
      selectOmits = new EObjectContainmentEList(
          SelectOmit.class, this,
          9);
    }
    return selectOmits;
  }

  /**
   * Returns the value of the containment list '<em><b>Joins</b></em>'
   */
  public EList getJoins()
  {
    if (joins == null)
    {
      // For joins the stored container ID is -11, which converts back to 10 on removal and reaches
      // case 10 of eInverseRemove.
      joins = new EObjectContainmentEList(
          Join.class, this, 10);
    }
    return joins;
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
      Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      // A feature number relative to baseClass is translated to LfRecord numbering before the
      // switch.
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 1:
          // The values -2 and -4 follow the EMF rule of -1 minus the feature number, for features
          // 1 and 3, which have no opposite.
          if (annotationContainer != null)
            msgs = ((InternalEObject) annotationContainer)
                .eInverseRemove(
                    this,
                    -2,
                    null, msgs);
          return basicSetAnnotationContainer(
              (AnnotationContainer) otherEnd,
              msgs);
        case 3:
          if (keywordContainer != null)
            msgs = ((InternalEObject) keywordContainer)
                .eInverseRemove(this, -4, null, msgs);
          return basicSetKeywordContainer(
              (KeywordContainer) otherEnd,
              msgs);
        case 5:
          // A record belongs to one file, so it is detached from the current one before being set
          // in at feature 5.
          if (eInternalContainer() != null)
          {
            msgs = eBasicRemoveFromContainer(msgs);
          }
          return eBasicSetContainer(otherEnd, 5, msgs);
        case 6:
        {
          // Feature 6 is the fields list, paired with each field's record link. A field joining
          // this record arrives here and is added with basicAdd, which does not send the add back
          // to the field.
          return ((InternalEList) getFields())
              .basicAdd(otherEnd, msgs);
        }
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID means the new container holds this record through a feature with no opposite;
    // the record is detached first, then the ID is stored as given.
    if (eInternalContainer() != null)
    {
      msgs = eBasicRemoveFromContainer(msgs);
    }
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd,
      int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 1:
          return basicSetAnnotationContainer(null, msgs);
        case 2:
          return basicSetCommentContainer(null, msgs);
        case 3:
          return basicSetKeywordContainer(null, msgs);
        case 5:
          return eBasicSetContainer(null, 5, msgs);
        case 6:
        {
          // basicRemove drops the child from the list without calling back on it, because the
          // child is already clearing its own side.
          return ((InternalEList) getFields())
              .basicRemove(otherEnd, msgs);
        }
        case 8:
        {
          return ((InternalEList) getKeys())
              .basicRemove(otherEnd, msgs);
        }
        case 9:
          // Reached when a select/omit leaves this record, using the ID it derived from its stored
          // -10.
          return ((InternalEList) getSelectOmits()).basicRemove(otherEnd,
              msgs);
        case 10:
          return ((InternalEList) getJoins())
              .basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
        case 5:
          // At feature 5 the file is asked to drop this record from its FileLevel feature 5, so
          // the file's list and this link change together.
          return ((InternalEObject) eContainer).eInverseRemove(this, 5,
              FileLevel.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // For a negative stored ID, -1 minus it gives the container's feature; for example, -6 names
    // feature 5.
    return ((InternalEObject) eContainer).eInverseRemove(this, -1
        - eContainerFeatureID, null, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return this.isInError() ? Boolean.TRUE : Boolean.FALSE;
      case 1:
        return getAnnotationContainer();
      case 2:
        return getCommentContainer();
      case 3:
        return getKeywordContainer();
      case 4:
        return getLine();
      case 5:
        return getFile();
      case 6:
        return getFields();
      case 7:
        return getName();
      case 8:
        return getKeys();
      case 9:
        // The select/omit and join lists are returned as the live lists, so callers editing the
        // result change this record.
        return getSelectOmits();
      case 10:
        return getJoins();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        this.setInError(((Boolean) newValue).booleanValue());
        return;
      case 1:
        this.setAnnotationContainer((AnnotationContainer) newValue);
        return;
      case 2:
        this.setCommentContainer((CommentContainer) newValue);
        return;
      case 3:
        this.setKeywordContainer((KeywordContainer) newValue);
        return;
      case 4:
        this.setLine((DdsLine) newValue);
        return;
      case 5:
        this.setFile((FileLevel) newValue);
        return;
      case 6:
        // A list is replaced by clearing it, then adding every element of newValue, which must be
        // a Collection. Clearing a containment list also releases the old children from this
        // record.
        getFields().clear();
        getFields().addAll((Collection) newValue);
        return;
      case 7:
        this.setName((String) newValue);
        return;
      case 8:
        getKeys().clear();
        getKeys().addAll((Collection) newValue);
        return;
      case 9:
        getSelectOmits().clear();
        getSelectOmits().addAll((Collection) newValue);
        return;
      case 10:
        getJoins().clear();
        getJoins().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        this.setInError(false);
        return;
      case 1:
        this
            .setAnnotationContainer((AnnotationContainer) null);
        return;
      case 2:
        this
            .setCommentContainer((CommentContainer) null);
        return;
      case 3:
        this
            .setKeywordContainer((KeywordContainer) null);
        return;
      case 4:
        this.setLine((DdsLine) null);
        return;
      case 5:
        this.setFile((FileLevel) null);
        return;
      case 6:
        // Unsetting a list empties it rather than nulling it, and eIsSet then reports an empty
        // list as unset.
        getFields().clear();
        return;
      case 7:
        this.setName(NAME_EDEFAULT);
        return;
      case 8:
        getKeys().clear();
        return;
      case 9:
        getSelectOmits().clear();
        return;
      case 10:
        getJoins().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return this.inError;
      case 1:
        if (annotationContainer != null)
          return true;
        return false;
      case 2:
        if (commentContainer != null)
          return true;
        return false;
      case 3:
        if (keywordContainer != null)
          return true;
        return false;
      case 4:
        if (line != null)
          return true;
        return false;
      case 5:
        if (getFile() != null)
          return true;
        return false;
      case 6:
        // A list counts as set only when it has been created and is non-empty. The field is read
        // directly so that checking does not create the list.
        if (this.fields != null && !this.fields.isEmpty())
          return true;
        return false;
      case 7:
        return NAME_EDEFAULT == null ? this.name != null
            : !NAME_EDEFAULT.equals(this.name);
      case 8:
        if (this.keys != null && !this.keys.isEmpty())
          return true;
        return false;
      case 9:
        if (this.selectOmits != null && !this.selectOmits.isEmpty())
          return true;
        return false;
      case 10:
        if (this.joins != null && !this.joins.isEmpty())
          return true;
        return false;
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Overridden to also visit Join objects and Select/Omit objects.
   */
  protected void acceptVisitToChildren(IVisitor visitor)
  {
    // Joins are visited before the inherited children and select/omits after them, so a visitor
    // meets them in that order. Each element must be an IVisitableDdsElement.
    List joins = getJoins();
    for (int i = 0; i < joins.size(); i++)
    {
      IVisitableDdsElement j = (IVisitableDdsElement) joins.get(i);
      j.accept(visitor);
    }
    super.acceptVisitToChildren(visitor);
    List selectOmits = getSelectOmits();
    for (int i = 0; i < selectOmits.size(); i++)
    {
      IVisitableDdsElement observj = (IVisitableDdsElement) selectOmits
          .get(i);
      observj.accept(visitor);
    }
  }

  /**
   * @return a <code>List</code> of
   *         <code>EStructuralFeature</code> objects that represent items
   *         that should be saved to the source element in its underlying
   *         format. Each object is a structural feature on <code>this</code> that
   *         represents a saveable item.
   */
  public List<EStructuralFeature> getChildFeaturesContainingSource()
  {
    // The two features are appended after the entries of whatever list the superclass call
    // returns.
    List<EStructuralFeature> features = super.getChildFeaturesContainingSource();
    features.add(DbPackage.eINSTANCE.getLfRecord_SelectOmits());
    features.add(DbPackage.eINSTANCE.getLfRecord_Joins());
    return features;
  }
}
