/*
 * Keeps a web setting's key sequence as an ordered containment list of AID key keywords,
 * converting it to and from a space-separated text value. setValue splits the text, turns each
 * token into an AidKeyKeyword and fills the list. getValue writes the list back out, and looks up
 * the AID key of any bare subfile drop or fold entry from the owning record's SFLDROP or SFLFOLD
 * keyword. The instance listens to its own list, so each add, remove or move of an element calls
 * persist(). The e* methods route generic EMF access by feature ID, with 7 being the keyword list.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.IObjectAddMoveRemoveListener;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.annotation.AidKey;
import com.ibm.etools.iseries.dds.dom.annotation.AidKeyKeyword;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSKeySequence;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class WSKeySequenceImpl extends WebSettingImpl implements WSKeySequence, IObjectAddMoveRemoveListener
{
  public static final String copyright =  " (c) Copyright IBM Corp 2005. All rights reserved.";
  
  /**
   * The cached value of the '{@link #getAidKeyKeywords() <em>Key Sequence AID Key Keywords</em>}' 
   * containment reference list.
   * 
   * @see #getAidKeyKeywords()
   */
  protected EList aidKeyKeywords = null;

  /**
   * Listeners are told about every change to the keyword list, in registration order. The
   * constructor adds the instance itself, and resolveSubfileAidKeys removes and re-adds it, which
   * moves it to the end.
   */
  private List keySequenceAddRemoveListeners = new ArrayList();

  protected WSKeySequenceImpl() 
  {
    this.ddsLevel = DdsLevel.RECORD_LITERAL;
    // Registering itself here means any change to the keyword list ends in a persist() call,
    // including the clear and adds done by setValue and eSet.
    addKeyAddRemoveListener(this);
  }
  
  public void addKeyAddRemoveListener(IObjectAddRemoveListener newListener)
  {
    // Duplicates are not checked, so a listener added twice is notified twice for each change.
    keySequenceAddRemoveListeners.add(newListener);
  }
  
  public void removeKeyAddRemoveListener(IObjectAddRemoveListener oldListener)
  {
    // Only the first matching registration is removed; a listener that was never added is ignored.
    keySequenceAddRemoveListeners.remove(oldListener);
  }

  protected EClass eStaticClass() 
  {
    return AnnotationPackage.eINSTANCE.getWSKeySequence();
  }

  public EList getAidKeyKeywords() 
  {
    initialize();
    if (aidKeyKeywords == null) 
    {
      // The list is created on first use only. It is typed to AidKeyKeyword, owned by this object
      // and bound to feature ID 7, which must match the IDs used in eGet, eSet, eUnset, eIsSet and
      // eInverseRemove.
      aidKeyKeywords = new EObjectContainmentEList(AidKeyKeyword.class, this, 7) 
      {
        private static final long serialVersionUID = 1L;
        
        // Notify the listeners whenever an object is added.
        protected void didAdd(int index, Object newObject)
        {
          // Walks the listener list by index as it stands at the time of the call; each listener
          // receives the added element.
          for (int i = 0; i < keySequenceAddRemoveListeners.size(); i++)
          {
            ((IObjectAddRemoveListener)keySequenceAddRemoveListeners.get(i)).objectAdded(newObject);
          }
        }
        
        // Notify the listeners whenever an object is removed.
        protected void didRemove(int index, Object oldObject)
        {
            for (int i = 0; i < keySequenceAddRemoveListeners.size(); i++)
            {
              ((IObjectAddRemoveListener)keySequenceAddRemoveListeners.get(i)).objectRemoved(oldObject);
            }
        }
        
        protected void didMove(int index, Object movedObject, int oldIndex)
        {
            // The cast requires every registered listener to implement
            // IObjectAddMoveRemoveListener when an element moves. Only the moved element is passed
            // on, not its old or new index.
            for (int i = 0; i < keySequenceAddRemoveListeners.size(); i++)
            {
              ((IObjectAddMoveRemoveListener)keySequenceAddRemoveListeners.get(i)).objectMoved(movedObject);
            }
        }
      };
    }
    return aidKeyKeywords;
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs)
  {
    if (featureID >= 0) 
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
      {
        // Feature 3 is the annotation container: the object is first detached from any current
        // container, then attached to the new one.
        case 3:
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 3,
              msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs)
  {
    if (featureID >= 0) 
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
      {
        case 2:
          return basicSetPersister(null, msgs);
        case 3:
          return eBasicSetContainer(null, 3, msgs);
        case 7:
          // Feature 7 is the keyword list; the element is taken out through the internal list's
          // basicRemove, which adds its notification to msgs.
          return ((InternalEList) getAidKeyKeywords()).basicRemove(otherEnd, msgs);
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
        case 3:
          // The container holds the annotation under its own feature 2, so removal is delegated to
          // that feature.
          return eContainer.eInverseRemove(this, 2,
              AnnotationContainer.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // A negative ID marks a container reached through a reference with no opposite.
    // EOPPOSITE_FEATURE_BASE minus the ID gives the container's own feature.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null,
        msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature)) 
    {
      case 0:
        return getType();
      case 1:
        return getShortForm();
      case 2:
        return getPersister();
      case 3:
        return getAnnotationContainer();
      case 4:
        return getErrorLevel();
      case 5:
        return getKey();
      case 6:
        return getValue();
      case 7:
        // Returns the live list, created if needed, so changes made through it fire the listeners.
        return getAidKeyKeywords();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature)) 
    {
      case 0:
        setType((AnnotationType) newValue);
        return;
      case 1:
        setShortForm((String) newValue);
        return;
      case 2:
        setPersister((AnnotationPersister) newValue);
        return;
      case 3:
        setAnnotationContainer((AnnotationContainer) newValue);
        return;
      case 4:
        setErrorLevel((AnnotationErrorLevel) newValue);
        return;
      case 5:
        setKey((String) newValue);
        return;
      case 6:
        setValue((String) newValue);
        return;
      case 7:
        // Replacing the list fires one removal notice per old keyword and one add notice per new
        // one, so persist() runs once for each.
        getAidKeyKeywords().clear();
        getAidKeyKeywords().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature)) 
    {
      case 0:
        setType(TYPE_EDEFAULT);
        return;
      case 1:
        setShortForm(SHORT_FORM_EDEFAULT);
        return;
      case 2:
        setPersister((AnnotationPersister) null);
        return;
      case 3:
        setAnnotationContainer((AnnotationContainer) null);
        return;
      case 4:
        setErrorLevel(ERROR_LEVEL_EDEFAULT);
        return;
      case 5:
        setKey(KEY_EDEFAULT);
        return;
      case 6:
        setValue(VALUE_EDEFAULT);
        return;
      case 7:
        // Clearing fires one removal notice per keyword, and each notice persists.
        getAidKeyKeywords().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature)) 
    {
      case 0:
        return type != TYPE_EDEFAULT;
      case 1:
        return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT
            .equals(getShortForm());
      case 2:
        return persister != null;
      case 3:
        return getAnnotationContainer() != null;
      case 4:
        return errorLevel != ERROR_LEVEL_EDEFAULT;
      case 5:
        return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
      case 6:
        return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
      case 7:
        // Reads the field directly, so checking does not create a list. An absent or empty list
        // counts as unset.
        return aidKeyKeywords != null && !aidKeyKeywords.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }
 
  /**
   * initializeAidKeyKeyword - creates an aid key keyword for the given key token,
   * marking SFLFOLD and SFLDROP tokens as subfile fold or drop keys.
   */
  
  private AidKeyKeyword initializeAidKeyKeyword(String nextKey)
  {
    // The token is matched case-sensitively against the subfile prefixes but case-insensitively
    // against ROLLUP and ROLLDOWN.
    AidKeyKeyword aidKeyKwd = AnnotationPackage.eINSTANCE.getAnnotationFactory().createAidKeyKeyword();
    AidKey key = null;
     
    if (nextKey.startsWith("SFLFOLD") || nextKey.startsWith("SFLDROP"))
    {
      // Only the exact form with a four-character key in parentheses is parsed. "SFLDROP(CF01)"
      // has 13 characters and substring(8,12) yields "CF01". A bare "SFLDROP" keeps a null key,
      // which getValue later fills from the record.
      if (nextKey.length() == 13)
      {
        key = AidKey.get(nextKey.substring(8,12));
      }
      // At most one of the two flags is set here, chosen by the prefix.
      if (nextKey.startsWith("SFLFOLD"))
      {
        aidKeyKwd.setSflFold(true);
      }
      else if (nextKey.startsWith("SFLDROP"))
      {
        aidKeyKwd.setSflDrop(true);
      }
    }
    // In the case of ROLLUP, assumption is PAGEDOWN, in the case of ROLLDOWN, assumption is PAGEUP
    else  
    {
      if (nextKey.equalsIgnoreCase("ROLLUP"))
      {
        nextKey = "PAGEDOWN";
      }
      if (nextKey.equalsIgnoreCase("ROLLDOWN"))
      {
        nextKey = "PAGEUP";
      }
      // Any other token is looked up by its text, and whatever the lookup returns is stored
      // without a check.
      key = AidKey.get(nextKey);
    } 
    
    aidKeyKwd.setAidKey(key);
    
    return aidKeyKwd;
  }

  /**
   * Replaces the whole keyword list from a space-separated value; newValue must not be null. For
   * "ENTER SFLDROP(CF01) | CF03", two keywords are created, for ENTER and for a subfile drop of
   * CF01, and CF03 is skipped.
   */
  public void setValue(String newValue)
  { 
    // Overwrite any preexisting list of Aid keys first.
    StringTokenizer st = new StringTokenizer(newValue, " ");    
    // Clearing through the getter also creates the list on first use, so the direct field use
    // below cannot hit null. Each removal here and each add below persists the setting.
    getAidKeyKeywords().clear();

    while (st.hasMoreTokens())
    {
      String nextKey = st.nextToken();
      
      // Stop at the separator and ignore every key after it.
      if (nextKey.equals("|"))
      {
        break;
      }
      
      else if (nextKey.length() > 0)
      {
        AidKeyKeyword aidKeyKwd = initializeAidKeyKeyword(nextKey);
        aidKeyKeywords.add(aidKeyKwd);
      }
    }
  }

  public String getValue()
  {
    // Entries are rebuilt in list order with one space between them and none at the end. A list of
    // ENTER and a drop of CF01 gives "ENTER SFLDROP(CF01)".
    StringBuffer buf = new StringBuffer();
    
    for (Iterator iterator = getAidKeyKeywords().iterator(); iterator.hasNext();)
    {
      AidKeyKeyword aidKeyKwd = (AidKeyKeyword) iterator.next();
      
      if (aidKeyKwd.isSflDrop())
      {
        // Reading the value can change the model: a subfile entry that has no key gets one from
        // the record here.
        if (aidKeyKwd.getAidKey() == null)
        {
          resolveSubfileAidKeys(aidKeyKwd);
        }
        // The drop check comes first, so a keyword flagged as both drop and fold is written as
        // SFLDROP.
        buf.append("SFLDROP(" + aidKeyKwd.getAidKey().getName() + ")");
      }
      else if (aidKeyKwd.isSflFold())
      {
        if (aidKeyKwd.getAidKey() == null)
        {
          resolveSubfileAidKeys(aidKeyKwd);
        }
        buf.append("SFLFOLD(" + aidKeyKwd.getAidKey().getName() + ")");
      }
      else
      {
        // A plain key is written by the AidKey's name alone.
        buf.append(aidKeyKwd.getAidKey().getName());
      }
      
      if (iterator.hasNext())
      {
        buf.append(' ');
      }
    }
    
    return buf.toString();
  }

  /**
   * This method is part of the IObjectAddRemoveListener interface. Classes that implement
   * it are alerted through this method whenever an object is added.
   * 
   * @param newValue the object which was added.
   */
  public void objectAdded(Object newValue)
  {
    // Each listener callback ignores which element changed and persists the whole setting.
    persist();
  }
  
  /**
   * This method is part of the IObjectAddMoveRemoveListener interface. Classes that implement
   * it are alerted through this method whenever an object is moved.
   * 
   * @param value the object which was moved.
   */
  public void objectMoved(Object value)
  {
    persist();
  }
  
  /**
   * This method is part of the IObjectAddRemoveListener interface. Classes that implement
   * it are alerted through this method whenever an object is removed.
   * 
   * @param oldValue the object which was removed.
   */
  public void objectRemoved(Object oldValue)
  {
    persist();
  }

  public WebSettingType getWebSettingType()
  {
    return WebSettingType.IBM_KEY_SEQUENCE_LITERAL;
  }
  
  /** 
   * Resolves the aid key of a subfile drop or fold aid key keyword from the SFLDROP or
   * SFLFOLD keyword on the record this annotation belongs to. Called by getValue when
   * such a keyword has no aid key yet.
   */
  protected void resolveSubfileAidKeys(AidKeyKeyword aidKeyKwd)
  {
    // The instance stops listening to its own list while the key is set. It is re-registered at
    // the end, after any listeners added earlier.
    removeKeyAddRemoveListener(this);
    
    if (aidKeyKwd != null)
    {
      // Requires an annotation container whose DDS statement is a display-file record; any other
      // statement type fails the cast.
      DspfRecord record = (DspfRecord) this.getAnnotationContainer().getDdsStatement();
      
      if (record != null)
      {
        KeywordContainer kwds = record.getKeywordContainer();
        
        Keyword kwd = null;
        
        if (aidKeyKwd.isSflDrop())
        {
          kwd = kwds.findKeyword(KeywordId.SFLDROP_LITERAL);  
          // If the record has no such keyword, or the keyword has no first parameter, the key is
          // set to null.
          aidKeyKwd.setAidKey(getAidKeyFromSubfileKeyword(kwd));
        }
        else if (aidKeyKwd.isSflFold())
        {
          kwd = kwds.findKeyword(KeywordId.SFLFOLD_LITERAL);  
          aidKeyKwd.setAidKey(getAidKeyFromSubfileKeyword(kwd));
        }
      }
    }
    
    addKeyAddRemoveListener(this);
  }
  
  /**
   * getAidKeyFromSubfileKeyword - if parm is valid, returns the created Aid Key, otherwise
   * it returns null.
   */
  
  private AidKey getAidKeyFromSubfileKeyword(Keyword kwd)
  {
    if (kwd != null)
    {
      // Only the first parameter is read, and it must be a ParmLeaf; its text is looked up as an
      // AID key.
      ParmLeaf parm = (ParmLeaf) kwd.getParmAt(0);
      
      if (parm != null)
      {
        return AidKey.get(parm.getValue());
      }
      
      return null;
    }
    
    return null;
  }
}
