/*
 * Links a terminal to a node and keeps two features of the link consistent: a sourceTerminal
 * reference and a sourceTerminalName string. The constructor installs an adapter on the link
 * itself; when a notification for the sourceTerminal feature arrives, it copies the new terminal's
 * name into sourceTerminalName or unsets that name. getSourceTerminal works in the other
 * direction: it looks the terminal up by name on the source node and stores it with
 * setSourceTerminal when the reference is missing or points elsewhere. The reflective ref* methods
 * dispatch features 0 and 1 of the TerminalToNodeLink class and pass any other feature to
 * ConnectionImpl.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToNodeLink;

public class TerminalToNodeLinkImpl extends ConnectionImpl implements TerminalToNodeLink
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

   public EClass eClassTerminalToNodeLink()
   {
      return((OCMPackage)RefRegister.getPackage("OCM.xmi")).getTerminalToNodeLink();
   }	

   public OCMPackage ePackageOCM()
   {
      return ((OCMPackage)RefRegister.getPackage("OCM.xmi"));
   }	
public RefObject initInstance()
{
   // The metaclass is set before the delegates are initialised, and this is returned for chaining.
   refSetMetaObject(eClassTerminalToNodeLink());
   initInstanceDelegates();
   return this;
}



// Attribute: 'sourceTerminalName'
   protected String sourceTerminalName = null;
   /**
    * True once sourceTerminalName has been stored, even as null; while it is false, the getter
    * returns the feature default.
    */
   protected boolean setSourceTerminalName = false;
   public String getSourceTerminalName()
   {
     if (setSourceTerminalName)
         return sourceTerminalName;
      // Falls back to the default value declared on the SourceTerminalName feature.
      return(String) ((RefStructuralFeature ) ePackageOCM().getTerminalToNodeLink_SourceTerminalName()).refGetDefaultValue();
   }    

   public void setSourceTerminalName(String newSourceTerminalName)
   {
      refSetValueForSimpleSF(ePackageOCM().getTerminalToNodeLink_SourceTerminalName(), this.sourceTerminalName, newSourceTerminalName);
   }  	

   public void unsetSourceTerminalName()
   {
   // The basic unset clears the field and the flag and builds the notification; this call sends
   // it.
   notify(refBasicUnsetValue(ePackageOCM().getTerminalToNodeLink_SourceTerminalName()));
   }	 

   public boolean isSetSourceTerminalName()
   {
      return setSourceTerminalName;
   }

// Attribute: 'sourceTerminal'
   protected Terminal sourceTerminal = null;
   /**
    * Stays true after clearCachedSourceTerminal, which clears only the field.
    */
   protected boolean setSourceTerminal = false;
   /**
    * Returns only the stored reference, resolving a proxy if needed, and never looks anything up
    * by name; getSourceTerminal adds the name-based lookup on top of it.
    */
   public Terminal getSourceTerminalGen()
   {
      try
      {
     if (sourceTerminal == null)
         return null;
      // The resolved object replaces the stored proxy; a null result also clears the flag.
      sourceTerminal = (Terminal)((InternalProxy) sourceTerminal).resolve(this, ePackageOCM().getTerminalToNodeLink_SourceTerminal());
      if (sourceTerminal == null)
         setSourceTerminal = false;
      return sourceTerminal;
      }
      catch (Exception e)
      {
         // Any failure during resolution returns null and leaves the stored state unchanged.
         return null;
      }

   }

   public void setSourceTerminal(Terminal newSourceTerminal)
   {
      refSetValueForSimpleSF(ePackageOCM().getTerminalToNodeLink_SourceTerminal(), this.sourceTerminal, newSourceTerminal);
   }  	

   public void unsetSourceTerminal()
   {
   // Goes through the generic unset helper, unlike unsetSourceTerminalName, which sends its own
   // notification.
   refUnsetValueForSimpleSF(ePackageOCM().getTerminalToNodeLink_SourceTerminal());
   }	 

   public boolean isSetSourceTerminal()
   {
      return setSourceTerminal;
   }



    /** Reflective APIs **/

   public Object refValue(RefStructuralFeature aSF)
   {
      EStructuralFeature sf = null;
      try
      {
        sf = (EStructuralFeature)aSF;
      }
      catch (ClassCastException ce)
      {
         return super.refValue(aSF);
      }
      int selector =  ((InternalEClassifier) eClassTerminalToNodeLink()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  return getSourceTerminalName();
// Reflective reads of feature 1 use getSourceTerminal, so they may trigger the lookup by name.
case 1:  return getSourceTerminal();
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
      int selector =  ((InternalEClassifier) eClassTerminalToNodeLink()).getEFeatureId(sf);
      switch(selector)
      {
// This is the raw name: no default is substituted when the flag is off.
case 0:  return setSourceTerminalName? sourceTerminalName : null;
// No proxy resolution or name lookup happens here; only a deleted referent is checked for.
case 1:  if (setSourceTerminal && sourceTerminal != null)
 { 
   if (((InternalProxy) sourceTerminal).refIsDeleted())
   {
      // A deleted terminal is dropped together with its flag, so null is returned.
      sourceTerminal = null;
      setSourceTerminal = false;
   }
      return sourceTerminal;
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
      int selector =  ((InternalEClassifier) eClassTerminalToNodeLink()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  return isSetSourceTerminalName();
case 1:  return isSetSourceTerminal();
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
      int selector =  ((InternalEClassifier) eClassTerminalToNodeLink()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  setSourceTerminalName((String) newValue);
      return;
// Goes through the typed setter, so the adapter can keep the name in step.
case 1:  setSourceTerminal((Terminal) newValue);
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
      int selector =  ((InternalEClassifier) eClassTerminalToNodeLink()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  
{
   String oldValue =  sourceTerminalName;
   sourceTerminalName = (String) newValue;
   setSourceTerminalName = true;
   // event type 1: set
   return new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getTerminalToNodeLink_SourceTerminalName(), oldValue, newValue);
}	
case 1:  
{
   Terminal oldValue =  sourceTerminal;
   sourceTerminal = (Terminal) newValue;
   setSourceTerminal = true;
   // When this set notification is sent, the constructor's adapter copies the terminal's name into
   // sourceTerminalName, or unsets the name if newValue is null.
   return new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getTerminalToNodeLink_SourceTerminal(), oldValue, newValue);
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
      int selector =  ((InternalEClassifier) eClassTerminalToNodeLink()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  unsetSourceTerminalName();
      return;
case 1:  unsetSourceTerminal();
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
      int selector =  ((InternalEClassifier) eClassTerminalToNodeLink()).getEFeatureId(sf);
      switch(selector)
      {
case 0:  
{
   Object oldValue =  sourceTerminalName;
   sourceTerminalName = null;
   setSourceTerminalName = false;
   // event type 2: unset
   return new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getTerminalToNodeLink_SourceTerminalName(), oldValue, getSourceTerminalName());
}	
case 1:  
{
   Object oldValue =  sourceTerminal;
   sourceTerminal = null;
   setSourceTerminal = false;
   // When this unset notification is sent, the adapter unsets sourceTerminalName as well.
   return new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getTerminalToNodeLink_SourceTerminal(), oldValue, null);
}	
         default: return super.refBasicUnsetValue(aSF);
      }
      
   }

   /**
    * Only sourceTerminalName is shown; the terminal reference is left out.
    */
   public String toString()
   {
      boolean hasSetSome = false;
      boolean hasNotSetFirst = true;
      StringBuffer result = new StringBuffer("(");

      if (isSetSourceTerminalName())
      {
         if (!hasNotSetFirst)
            result.append(", ");
         result.append("sourceTerminalName: ").append(sourceTerminalName);
         hasNotSetFirst = false;
         hasSetSome = true;
      }

      result.append(")");
      if (hasSetSome)
         return super.toString() +" "+ result.toString();
      else
         return super.toString();
   }

   /**
    * Registers an adapter that keeps sourceTerminalName in step with the
    * sourceTerminal reference.
    */
   protected TerminalToNodeLinkImpl()
   {
      // The adapter is added after the superclass is built, so it receives every notification sent
      // after construction.
      super();
      addAdapter(new Adapter()
      {
         // This adapter field holds the feature object, not a terminal, and shadows the link's own
         // sourceTerminal field. It is looked up once, when the adapter is created.
         RefObject sourceTerminal = OCMFactoryImpl.getPackage().getTerminalToNodeLink_SourceTerminal();
         public void notifyChanged(Notification msg) 
          {
            // Notifications can be chained; each one in the chain is handled in turn through
            // getNext.
            while (msg != null) 
            {
               notifyChanged(msg.getNotifier(),
                             msg.getEventType(),
                             msg.getStructuralFeature(),
                             msg.getOldValue(),
                             msg.getNewValue(),
                             msg.getPosition());
               msg=msg.getNext();
            }
          }
         
         public void notifyChanged(Notifier notifier, 
                               int eventType, 
                               RefObject feature, 
                               Object oldValue, 
                               Object newValue,
                               int pos)
         {
            // The feature is matched by identity, so only notifications for the sourceTerminal
            // feature are handled.
            if ( sourceTerminal == feature )
            {
               switch (eventType)
               {
               // set
               case 1:
                     // For example, setting a terminal whose name is "out" stores "out" as
                     // sourceTerminalName, while setting null unsets the name.
                     if ( null != newValue )
                     setSourceTerminalName(((Terminal) newValue).getName());
                     else
                      unsetSourceTerminalName();
                   break;  
               // unset
               case 2:
                      unsetSourceTerminalName();
                   break;
               // Any other event type on this feature leaves the name unchanged.
               default:
                  break;
               }
            }
         }
         
         public Notifier getTarget() 
          {
          // The target is always the enclosing link; setTarget ignores its argument, and
          // isAdapterForType returns false for every type.
          return TerminalToNodeLinkImpl.this;
          }

         public void setTarget(Notifier newTarget) 
          {
         }
         
         public boolean isAdapterForType(Object type) 
          {
         return false;
          }
      });
   }
   /**
    * Clears the cached source terminal.
    *
    */
   public void clearCachedSourceTerminal()
   {
      // No notification is sent and setSourceTerminal stays true, so the adapter leaves the name
      // alone; the next getSourceTerminal can then look the terminal up again by name.
      sourceTerminal = null;
   }

    /**
     * Returns the source terminal of the link.  If the source terminal is not
     * set, this method will attempt to resolve it from the sourceTerminalName
     * attribute through the source node. If both the source terminal and the
     * sourceTerminalName are set, the terminal named by sourceTerminalName on
     * the source node replaces a different cached source terminal.
     *
     * @return Terminal
     */
    public Terminal getSourceTerminal()
    {
        // Starts from the stored reference, resolved if it is a proxy but not looked up by name.
        Terminal sourceTerminal = getSourceTerminalGen();

        // For example, with no reference, the name "out" set and a source node that has a terminal
        // named "out", that terminal is stored and returned. If the node is null or has no such
        // terminal, the result is null.
        if ( (sourceTerminal == null) && isSetSourceTerminalName() )
        {
            Node node = getSourceNode();
            if ( node != null )
            {
                sourceTerminal = node.getTerminal(getSourceTerminalName());
                if ( sourceTerminal != null )
                {
                    // Stored through the setter so the reference is kept and its change goes
                    // through the normal set path.
                    setSourceTerminal(sourceTerminal);
                    // On this second call the reference is non-null, so the else branch runs; the
                    // node returns the same terminal, nothing is set again, and the recursion
                    // stops.
                    sourceTerminal = getSourceTerminal();
                }
            }
        }
        else if ( (sourceTerminal != null) && isSetSourceTerminalName() )
        {
            Node node = getSourceNode();
            if ( node != null )
            {
                Terminal term = node.getTerminal(getSourceTerminalName());
                if ( term != null )
                {
                    // Compared by identity, so an equal but distinct object still replaces the
                    // cached reference.
                    if ( term != sourceTerminal )
                    {
                        sourceTerminal = term;
                        setSourceTerminal(sourceTerminal);
                    }
                }
            }
        }

        // The result is null when no reference is stored and no name or source node is available
        // to look one up.
        return sourceTerminal;
    }
}
