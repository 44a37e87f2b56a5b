/*
 * Implements the EMF model object for a field of a logical-file record. It routes reflective get,
 * set, unset and is-set calls by feature number to typed accessors, and keeps containment links
 * consistent in both directions. The owning record is the field's EMF container at feature 5, so
 * attaching the field to another record first detaches it from the old one. Default usage depends
 * on whether the owning record has joins. New fields are placed after the record's last join when
 * it has one.
 */
package com.ibm.etools.iseries.dds.dom.db.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.LfField;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

public class LfFieldImpl extends NamedFieldImpl
    implements LfField
{
  public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

  protected LfFieldImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    // Ties this object to the LfField metaclass, whose feature numbering the switches below
    // follow.
    return DbPackage.eINSTANCE.getLfField();
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
      Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      // A feature number given relative to baseClass is first translated to this class's own
      // numbering, so the cases below see LfField feature IDs.
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 1:
          // Before taking the new annotation container, the old one is told to drop its link. Here
          // -2 is -1 minus feature 1, the EMF form for a feature with no opposite; the same rule
          // gives -4 for feature 3 and -9 for feature 8 below.
          if (annotationContainer != null)
            msgs = ((InternalEObject) annotationContainer)
                .eInverseRemove(this, -2, null, msgs);
          return basicSetAnnotationContainer((AnnotationContainer) otherEnd,
              msgs);
        case 3:
          if (keywordContainer != null)
            msgs = ((InternalEObject) keywordContainer)
                .eInverseRemove(this, -4, null, msgs);
          return basicSetKeywordContainer((KeywordContainer) otherEnd, msgs);
        case 5:
        {
          // A field has one container, so it is detached from its current record before being set
          // into the new one at feature 5. Without this the old record would still list it.
          if (eInternalContainer() != null)
          {
            msgs = eBasicRemoveFromContainer(msgs);
          }
          return eBasicSetContainer(otherEnd, 5, msgs);
        }
        case 8:
          if (reference != null)
            msgs = ((InternalEObject) reference)
                .eInverseRemove(this, -9, null, msgs);
          return basicSetReference((Reference) otherEnd, msgs);
        default:
          // Any feature number without a case here goes to EMF's dynamic handling.
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative feature ID means the new container holds this field through a feature with no
    // opposite, so the ID is stored as given after detaching from any current container.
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
        // Each case clears the slot that referred to otherEnd. Returning the basicSet result adds
        // the change notification to msgs rather than sending it at once.
        case 1:
          return basicSetAnnotationContainer(null, msgs);
        case 2:
          return basicSetCommentContainer(null, msgs);
        case 3:
          return basicSetKeywordContainer(null, msgs);
        case 5:
          return eBasicSetContainer(null, 5, msgs);
        case 6:
          return basicSetDataLength(null, msgs);
        case 7:
          return basicSetDecimalPosition(null, msgs);
        case 8:
          return basicSetReference(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID means the container released this field through a feature with no opposite, so
    // only the container link is cleared.
    return eBasicSetContainer(null, featureID, msgs);
  }

  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
        // When held at feature 5, the container is asked to remove this field from its Record
        // feature 6, the fields list, so both sides of the link change together.
        case 5:
          return ((InternalEObject) eContainer).eInverseRemove(this,
              6, Record.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // For a negative stored ID, -1 minus it recovers the container's own feature number; for
    // example, a stored -7 names feature 6.
    return ((InternalEObject) eContainer).eInverseRemove(this, -1
        - eContainerFeatureID, null, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    // Features 0 to 13 map to typed getters; any other feature falls to dynamic lookup.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // Primitive booleans and chars are boxed because the reflective API returns Object.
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
        return getRecord();
      case 6:
        return getDataLength();
      case 7:
        return getDecimalPosition();
      case 8:
        return getReference();
      case 9:
        return getName();
      case 10:
        return getType();
      case 11:
        return getUsage();
      case 12:
        return this.isReferenceField() ? Boolean.TRUE : Boolean.FALSE;
      case 13:
        return new Character(getDataTypeShiftChar());
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    // newValue must already have the feature's type. A wrong type fails on the cast, and a null
    // for features 0, 12 or 13 fails on unboxing.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
      {
        this.setInError(((Boolean) newValue).booleanValue());
        return;
      }
      case 1:
      {
        this.setAnnotationContainer((AnnotationContainer) newValue);
        return;
      }
      case 2:
      {
        this.setCommentContainer((CommentContainer) newValue);
        return;
      }
      case 3:
      {
        this.setKeywordContainer((KeywordContainer) newValue);
        return;
      }
      case 4:
      {
        this.setLine((DdsLine) newValue);
        return;
      }
      case 5:
      {
        this.setRecord((Record) newValue);
        return;
      }
      case 6:
      {
        this.setDataLength((Length) newValue);
        return;
      }
      case 7:
      {
        this.setDecimalPosition((Length) newValue);
        return;
      }
      case 8:
      {
        this.setReference((Reference) newValue);
        return;
      }
      case 9:
      {
        this.setName((String) newValue);
        return;
      }
      case 10:
      {
        this.setType((FieldType) newValue);
        return;
      }
      case 11:
      {
        this.setUsage((Usage) newValue);
        return;
      }
      case 12:
      {
        this.setReferenceField(((Boolean) newValue).booleanValue());
        return;
      }
      case 13:
      {
        this.setDataTypeShiftChar(((Character) newValue).charValue());
        return;
      }
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    // Resets each feature to the value eIsSet treats as unset: false, null, the EDEFAULT
    // constants, or a space for the shift character.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
      {
        this.setInError(false);
        return;
      }
      case 1:
      {
        this.setAnnotationContainer((AnnotationContainer) null);
        return;
      }
      case 2:
      {
        this.setCommentContainer((CommentContainer) null);
        return;
      }
      case 3:
      {
        this.setKeywordContainer((KeywordContainer) null);
        return;
      }
      case 4:
      {
        this.setLine((DdsLine) null);
        return;
      }
      case 5:
      {
        this.setRecord((Record) null);
        return;
      }
      case 6:
      {
        this.setDataLength((Length) null);
        return;
      }
      case 7:
      {
        this.setDecimalPosition((Length) null);
        return;
      }
      case 8:
      {
        this.setReference((Reference) null);
        return;
      }
      case 9:
      {
        this.setName(NAME_EDEFAULT);
        return;
      }
      case 10:
      {
        this.setType(TYPE_EDEFAULT);
        return;
      }
      case 11:
      {
        this.setUsage(USAGE_EDEFAULT);
        return;
      }
      case 12:
      {
        this.setReferenceField(false);
        return;
      }
      case 13:
      {
        this.setDataTypeShiftChar(' ');
        return;
      }
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    // A feature reports as set when it differs from its default, and a reference reports as set
    // when it is non-null.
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
        // The record is read through getRecord because it is held as the EMF container rather than
        // in a field of its own.
        if (getRecord() != null)
          return true;
        return false;
      case 6:
        if (dataLength != null)
          return true;
        return false;
      case 7:
        if (decimalPosition != null)
          return true;
        return false;
      case 8:
        if (reference != null)
          return true;
        return false;
      case 9:
        // Compares by reference when the default is null and by equals otherwise, so a name equal
        // to the default counts as unset.
        return NAME_EDEFAULT == null ? this.name != null
            : !NAME_EDEFAULT.equals(this.name);
      case 10:
        if (this.type != TYPE_EDEFAULT)
          return true;
        return false;
      case 11:
        if (this.usage != USAGE_EDEFAULT)
          return true;
        return false;
      case 12:
        return this.referenceField;
      case 13:
        // A space is the unset value, matching what eUnset writes.
        if (this.dataTypeShiftChar != ' ')
          return true;
        return false;
    }
    return eDynamicIsSet(eFeature);
  }

  /*****************************************************************************
   * Numeric fields of a logical file default to packed.
   */
  public FieldType getDftNumericDataType()
  {
    return FieldType.FT_DB_PACKED_LITERAL;
  }

  public Usage getResolvedDftUsage()
  {
    // The owning record is cast to LfRecord, and the choice rests only on whether its join list is
    // empty; for example, a record with two joins gives INPUT_LITERAL.
    if (((LfRecord) getRecord()).getJoins().size() > 0)
    {
      // Fields of a join record are input only
      return Usage.INPUT_LITERAL;
    }
    else
    {
      // Otherwise, default
      return Usage.BOTH_LITERAL;
    }
  }

  /*****************************************************************************
   * Fields go after the last join of the record, or after the normal peer
   * position if the record has no joins.
   */
  public DdsLine getLineToInsertFirstPeerOfThisTypeAfter()
  {
    // The parent statement is cast to LfRecord; without a parent there is nowhere to insert, so
    // null is returned.
    LfRecord record = (LfRecord) getParentStatement();
    if (record == null)
    {
      return null;
    }

    if (record.getJoins().isEmpty())
      return getLineToInsertFirstPeerAfter();
    // The last join in list order wins, so with joins J1 then J2 the new field goes after J2's
    // last line.
    Join join = (Join) record.getJoins()
        .get(record.getJoins().size() - 1);
    return join.getLastLine();
  }
}
