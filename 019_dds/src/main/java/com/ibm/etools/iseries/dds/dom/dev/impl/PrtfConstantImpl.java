/*
 * EMF implementation of a printer-file constant that treats the keyword with id 545 (PAGE) as one
 * of its defining keywords and shows fixed text for it. The reflective methods switch on derived
 * feature ids 0 to 8: in-error flag, annotation container, comment container, keyword container,
 * line, record container, condition, defining keyword and positions. eInverseAdd, eInverseRemove
 * and eBasicRemoveFromContainer keep the two ends of bidirectional references consistent. eGet,
 * eSet, eUnset and eIsSet route generic feature access to the typed accessors, and they fall back
 * to dynamic handling for ids they do not list.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.PrtfConstant;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A representation of the model object '<em><b>PRTF Constant</b></em>'.
 *
 */
public class PrtfConstantImpl extends ConstantFieldImpl implements PrtfConstant
{
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

  protected PrtfConstantImpl()
  {    
    super();
  }  

  /**
   * The metaclass whose feature ids the reflective switches below index into.
   */
  protected EClass eStaticClass()
  {
    return DevPackage.eINSTANCE.getPrtfConstant();
  }
  
  /**
   * Tests the constant type, whereas getDisplayedText tests the defining keyword's id against the
   * same value.
   */
  public boolean isPageConstant()
  {
      	// 545: PAGE keyword id
      	if (getConstantType() == 545)
      	{
      		return true;
      	}
      	return false;
  }
  
  /*
   * Formulate what should be displayed in the editor based on the keyword that defines the field.
   */
  public String getDisplayedText()
  {
  	
 	// With a PAGE defining keyword the editor shows a fixed four-digit value; with no defining
 	// keyword or any other one it uses the superclass text.
 	if (getDefiningKeyword() != null)
  	{  		  		
 		switch (getDefiningKeyword().getId().getValue())
 		{
  			case 545:
    			return "0001";    		
    		default: break;
 		}
  	}
  	return super.getDisplayedText();
  }
  
  
  
  
/**
 * Called when the other end of a bidirectional reference takes this object. For features 1 and 3
 * the old container is first told to drop this object, using EOPPOSITE_FEATURE_BASE minus the
 * feature id: -1 - 1 = -2 and -1 - 3 = -4.
 */
public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 1:
          if (annotationContainer != null)
            msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, -2, null, msgs);
          return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
        case 3:
          if (keywordContainer != null)
            msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, -4, null, msgs);
          return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
        // Feature 5 is the record container; any current container is left first, so the object
        // never has two.
        case 5:
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 5, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative id means the other end holds this object through a reference with no opposite, so
    // only the container link is set.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

/**
 * Clears this side of a reference the other end is dropping, without calling back into it; for
 * feature 8 the position is removed with basicRemove, which sends no inverse call.
 */
public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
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
          return basicSetCondition(null, msgs);
        case 8:
          return ((InternalEList)getPositions()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

/**
 * Inside a record (feature 5) the record is asked to remove this object from its feature 6. A
 * negative container feature id is mapped back the same way: for -3 the call uses -1 - (-3) = 2.
 */
public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
        case 5:
          return eContainer.eInverseRemove(this, 6, Record.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

/**
 * The in-error flag is boxed as a Boolean; any id outside 0 to 8 goes to dynamic lookup.
 */
public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return isInError() ? Boolean.TRUE : Boolean.FALSE;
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
        return getCondition();
      case 7:
        return getDefiningKeyword();
      case 8:
        return getPositions();
    }
    return eDynamicGet(eFeature, resolve);
  }

/**
 * For feature 0 the value must be a non-null Boolean. Positions are replaced wholesale, cleared
 * and then refilled from newValue, which must be a Collection.
 */
public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setInError(((Boolean)newValue).booleanValue());
        return;
      case 1:
        setAnnotationContainer((AnnotationContainer)newValue);
        return;
      case 2:
        setCommentContainer((CommentContainer)newValue);
        return;
      case 3:
        setKeywordContainer((KeywordContainer)newValue);
        return;
      case 4:
        setLine((DdsLine)newValue);
        return;
      case 5:
        setRecord((Record)newValue);
        return;
      case 6:
        setCondition((Condition)newValue);
        return;
      case 7:
        setDefiningKeyword((ConditionableKeyword)newValue);
        return;
      case 8:
        getPositions().clear();
        getPositions().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

/**
 * Resets each feature to its default: false for the flag, null for references and an empty
 * positions list.
 */
public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setInError(false);
        return;
      case 1:
        setAnnotationContainer((AnnotationContainer)null);
        return;
      case 2:
        setCommentContainer((CommentContainer)null);
        return;
      case 3:
        setKeywordContainer((KeywordContainer)null);
        return;
      case 4:
        setLine((DdsLine)null);
        return;
      case 5:
        setRecord((Record)null);
        return;
      case 6:
        setCondition((Condition)null);
        return;
      case 7:
        setDefiningKeyword((ConditionableKeyword)null);
        return;
      case 8:
        getPositions().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

/**
 * The record is tested through getRecord because it is the container, not a stored field;
 * positions count as set only when the list exists and is not empty.
 */
public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return inError;
      case 1:
        return annotationContainer != null;
      case 2:
        return commentContainer != null;
      case 3:
        return keywordContainer != null;
      case 4:
        return line != null;
      case 5:
        return getRecord() != null;
      case 6:
        return condition != null;
      case 7:
        return definingKeyword != null;
      case 8:
        return positions != null && !positions.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }
  
  /**
   * PAGE defines a printer constant; every other keyword id is decided by the superclass.
   */
  public boolean isDefiningKeyword(Keyword keyword)
  {
	switch (keyword.getId().getValue())
	{
	  case 545:
	    return true;
	  default:
	    return super.isDefiningKeyword(keyword); 
	} 
  }
}
