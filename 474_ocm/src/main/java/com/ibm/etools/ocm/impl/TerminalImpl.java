/*
 * Holds the two features of a terminal: a string name and an EClassifier type reference, each with
 * a field and a flag that tells an explicit value from an unset one. The typed setters go through
 * the generic simple-feature helpers. The reflective ref* methods map a feature to its id in the
 * Terminal class (0 is name, 1 is type) and then call the typed accessors or work on the fields
 * directly. The basic set and unset variants change the fields and return a notification without
 * sending it.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.impl.EModelElementImpl;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.Terminal;

public class TerminalImpl extends EModelElementImpl implements Terminal
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

   protected TerminalImpl(){}

   public EClass eClassTerminal()
   {
      return((OCMPackage)RefRegister.getPackage("OCM.xmi")).getTerminal();
   }	

   public OCMPackage ePackageOCM()
   {
      return ((OCMPackage)RefRegister.getPackage("OCM.xmi"));
   }	
public RefObject initInstance()
{
   refSetMetaObject(eClassTerminal());
   initInstanceDelegates();
   return this;
}



// Attribute: 'name'
   protected String name = null;
   /**
    * True once name has been stored through refBasicSetValue, even with a null value; cleared by a
    * basic unset.
    */
   protected boolean setName = false;
   public String getName()
   {
     // A set name is returned as stored, even when it is null; otherwise the Terminal_Name
     // feature's default value is returned.
     if (setName)
         return name;
      return(String) ((RefStructuralFeature ) ePackageOCM().getTerminal_Name()).refGetDefaultValue();
   }    

   public void setName(String newName)
   {
      // Goes through the generic helper with the current field as the old value, rather than
      // writing the field directly.
      refSetValueForSimpleSF(ePackageOCM().getTerminal_Name(), this.name, newName);
   }  	

   public void unsetName()
   {
   // The basic unset clears the field and the flag and builds the notification; this method is
   // what sends it.
   notify(refBasicUnsetValue(ePackageOCM().getTerminal_Name()));
   }	 

   public boolean isSetName()
   {
      return setName;
   }

// Attribute: 'type'
   protected EClassifier type = null;
   protected boolean setType = false;
   public EClassifier getType()
   {
      try
      {
     // A type that was never set or was cleared returns null without any attempt to resolve a
     // proxy.
     if (type == null)
         return null;
      // The resolved object is written back so later calls reuse it; if resolution yields null,
      // the flag is cleared and isSetType then reports false.
      type = (EClassifier)((InternalProxy) type).resolve(this, ePackageOCM().getTerminal_Type());
      if (type == null)
         setType = false;
      return type;
      }
      catch (Exception e)
      {
         // Any failure, including the InternalProxy cast, returns null and leaves the field and
         // the flag unchanged.
         return null;
      }

   }    

   public void setType(EClassifier newType)
   {
      refSetValueForSimpleSF(ePackageOCM().getTerminal_Type(), this.type, newType);
   }  	

   public void unsetType()
   {
   refUnsetValueForSimpleSF(ePackageOCM().getTerminal_Type());
   }	 

   public boolean isSetType()
   {
      return setType;
   }



    /** Reflective APIs **/

   public Object refValue(RefStructuralFeature aSF)
   {
      EStructuralFeature sf = null;
      try
      {
        // A feature that is not an EStructuralFeature cannot be given an id here, so it goes to
        // the superclass.
        sf = (EStructuralFeature)aSF;
      }
      catch (ClassCastException ce)
      {
         return super.refValue(aSF);
      }
      // Ids come from the Terminal class: 0 is name and 1 is type; any other id is handled by the
      // superclass.
      int selector =  ((InternalEClassifier) eClassTerminal()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  return getName();
case 1:  return getType();
         default: return super.refValue(aSF);
      }
   }

   public Object refBasicValue(RefStructuralFeature aSF)
   {
      EStructuralFeature sf = null;
      try
      {
        sf = (EStructuralFeature)aSF;
      }
      catch (ClassCastException ce)
      {
         return super.refBasicValue(aSF);
      }
      int selector =  ((InternalEClassifier) eClassTerminal()).getEFeatureId(sf);
      switch(selector)
      {
// This is the raw value: no default is substituted, so an unset name gives null.
case 0:  return setName? name : null;
// Unlike getType, this never resolves the proxy; it only checks whether the stored object was
// deleted.
case 1:  if (setType && type != null)
 { 
   if (((InternalProxy) type).refIsDeleted())
   {
      // A deleted referent is dropped together with its flag, so this call and later ones return
      // null.
      type = null;
      setType = false;
   }
      return type;
 }
 return null;
         default: return super.refBasicValue(aSF);
      }
   }


   public boolean refIsSet(RefStructuralFeature aSF)
   {
      EStructuralFeature sf = null;
      try
      {
        sf = (EStructuralFeature)aSF;
      }
      catch (ClassCastException ce)
      {
         return super.refIsSet(aSF);
      }
      int selector =  ((InternalEClassifier) eClassTerminal()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  return isSetName();
case 1:  return isSetType();
         default: return super.refIsSet(aSF);
      }
   }

   public void refSetValue(RefStructuralFeature aSF, java.lang.Object newValue)
   {

      EStructuralFeature sf = null;
      try
      {
        sf = (EStructuralFeature)aSF;
      }
      catch (ClassCastException ce)
      {
         super.refSetValue(aSF, newValue);
      }
      int selector =  ((InternalEClassifier) eClassTerminal()).getEFeatureId(sf);
      switch(selector)
      {
// Dispatches to the typed setters, so reflective writes take the same path as direct calls.
case 0:  setName((String) newValue);
      return;
case 1:  setType((EClassifier) newValue);
      return;
         default: super.refSetValue(aSF, newValue);
         return;
      }
   }

   public Notification refBasicSetValue(RefStructuralFeature aSF, java.lang.Object newValue)
   {
      EStructuralFeature sf = null;
      try
      {
        sf = (EStructuralFeature)aSF;
      }
      catch (ClassCastException ce)
      {
         return super.refBasicSetValue(aSF, newValue);
      }
      int selector =  ((InternalEClassifier) eClassTerminal()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  
{
   String oldValue =  name;
   name = (String) newValue;
   // The flag is set even when newValue is null, which makes the name count as explicitly set.
   setName = true;
   // event type 1: set
   return new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getTerminal_Name(), oldValue, newValue);
}	
case 1:  
{
   EClassifier oldValue =  type;
   type = (EClassifier) newValue;
   setType = true;
   // Event type 1 (set) carries the old and new values; the caller is responsible for sending it.
   return new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getTerminal_Type(), oldValue, newValue);
}	
         default: return super.refBasicSetValue(aSF, newValue);      
      }
      
   }

   public void refUnsetValue(RefStructuralFeature aSF)
   {

      EStructuralFeature sf = null;
      try
      {
        sf = (EStructuralFeature)aSF;
      }
      catch (ClassCastException ce)
      {
         super.refUnsetValue(aSF);
      }
      int selector =  ((InternalEClassifier) eClassTerminal()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  unsetName();
      return;
case 1:  unsetType();
      return;
         default: super.refUnsetValue(aSF);
         return;
      }
   }

   public Notification refBasicUnsetValue(RefStructuralFeature aSF)
   {
      EStructuralFeature sf = null;
      try
      {
        sf = (EStructuralFeature)aSF;
      }
      catch (ClassCastException ce)
      {
         return super.refBasicUnsetValue(aSF);
      }
      int selector =  ((InternalEClassifier) eClassTerminal()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  
{
   Object oldValue =  name;
   name = null;
   setName = false;
   // event type 2: unset
   return new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getTerminal_Name(), oldValue, getName());
}	
case 1:  
{
   Object oldValue =  type;
   type = null;
   setType = false;
   // For type there is no default, so the new value reported is null.
   return new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getTerminal_Type(), oldValue, null);
}	
         default: return super.refBasicUnsetValue(aSF);      
      }
      
   }

   /**
    * Only the name is shown; the type never appears. For example, a set name "in" gives
    * super.toString() followed by " (name: in)", and an unset name gives super.toString() alone.
    */
   public String toString()
   {
      boolean hasSetSome = false;
      boolean hasNotSetFirst = true;
      StringBuffer result = new StringBuffer("(");

      if (isSetName())
      {
         // With a single attribute hasNotSetFirst is still true at this point, so no separator is
         // added.
         if (!hasNotSetFirst)
            result.append(", ");
         result.append("name: ").append(name);
         hasNotSetFirst = false;
         hasSetSome = true;
      }

      result.append(")");
      if (hasSetSome)
         return super.toString() +" "+ result.toString();
      else
         return super.toString();
   }

}
