package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActions;

import java.util.Enumeration;
import java.util.Vector;

import javax.wsdl.extensions.ExtensibilityElement;

/**
 * Extended class to allow identification of the next description to be 
 * navigated to.
 */
public class ScreenActions extends MacroActions implements Cloneable
{
   public final static String copyright =
      "Licensed Materials - Property of Example " +
      "5724-B75 " +
      "AIMCSFM00 " +
      "(C) Copyright Example Corp. 2001, 2005 " +
      "All Rights Reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Example Corp.";
      
     private String name;
     private ScreenDescription nextScreen;
     private boolean play;
     /**
      * Both play flags start false; only replay is set explicitly.
      */
     private boolean replay = false;
     
     private int count = 0;
     
     // the extensibility element to contain the extension data
     private ExtensibilityElement extension = null;

       
   public ScreenActions() {}
   
   public ScreenActions(Vector v) {
      super(v);
   }

   /**
    * Uses the inherited clone, so the copied fields and actions depend on that clone.
    */
   public Object clone() {
      Object clone = null;
      
      clone = super.clone();
      
      return clone;
   }

   /**
    * Builds a new set with the same name, next screen, play and prompt-all settings and a copy of
    * each action. The next screen is shared, not copied. Count, replay and extension are not
    * carried over.
    */
   public Object copy() 
   {
      ScreenActions copy = new ScreenActions ();
      
      // copy the fields that are specific to ScreenActions
      copy.setName(getName());
      copy.setNextScreen(getNextScreen());
      copy.setPlay(isPlay());
      copy.setPromptAll(isPromptAll());
      
      MacroAction ma = null;
      Enumeration e = actions();
      while (e.hasMoreElements())
      {
        Object o = e.nextElement();
        ma = null;
        if ( o instanceof ScreenActionAidKey)
        {
           ma = (MacroAction) ((ScreenActionAidKey) o).copy();
        }      
        // The checks are not exclusive, so a later match overwrites an earlier one; any action of
        // another type stays null and is still added.
        if ( o instanceof ScreenActionPrompt)
        {
           ma = (MacroAction) ((ScreenActionPrompt) o).copy();
        }      
        // Input and extract actions use clone rather than copy.
        if ( o instanceof ScreenActionInput)
        {
           ma = (MacroAction) ((ScreenActionInput) o).clone();
        }      
        if ( o instanceof ScreenActionExtract)
        {
           ma = (MacroAction) ((ScreenActionExtract) o).clone();
        }      
              
        copy.add (ma);
      }                 
      return copy;
   }
   
   /**
     * Returns the count.
     * @return
     */
    public int getCount() {
        return count;
    }

   /**
    * Return the MacroAction which is of type ScreenActionAidKey
    */
   public MacroAction getInputAction()
   {
      MacroAction mi = null;
      
      Enumeration e  = actions();
      
      while (e.hasMoreElements())
      {
         MacroAction x = (MacroAction) e.nextElement();
         if ( (Object) x instanceof ScreenActionAidKey)
         {
            mi = x;
            break;
         }
      }   
   
      return mi;
   }

   /**
     * Return the name of this set of actions.
     * @return
     */
    public String getName() {
        return name;
    }
    
    /**
     * Return the ExtensibilityElement.
     * @return
     */
    public ExtensibilityElement getExtension() {
        return extension;
    }


    /**
     * Access to the next ScreenDescription
     * @return
     */
    public ScreenDescription getNextScreen() {
        return nextScreen;
    }

    /**
     * Returns the play state.
     * @return
     */
    public boolean isPlay() {
        return play;
    }
   
   	/**
		 * Returns the replay state.
		 * 
		 * @return
		 */
	public boolean isRePlay() {
		return replay;
	}

    /**
     * Method setCount.
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Method setName.
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }
   
    /**
     * Method setExtension assigns the base class containing the 
     * extensibility element
     * @param extension
     */
    public void setExtension(ExtensibilityElement extension) {
        this.extension = extension;
    }

    /**
     * Method setNextScreen.
     * @param nextScreen The next ScreenDescription
     */
    public void setNextScreen(com.ibm.etools.terminal.parse.ScreenDescription nextScreen) {
        this.nextScreen = nextScreen;
    }

    /**
     * Method setPlay.
     * @param play Set the playable state of this activity
     */
    public void setPlay(boolean play) {
        this.play = play;
    }
      
  	/**
	 * Method setRePlay.
	 * 
	 * @param replay Set the replay state
	 */
  	public void setRePlay(boolean replay) {
  		this.replay = replay;
  	}
  	
   /* (non-Javadoc)
    * @see com.ibm.eNetwork.beans.HOD.MacroActions#add(int, com.ibm.eNetwork.beans.HOD.MacroAction)
    */
   public void add(int i, MacroAction action)
   {
       if ( action == null )
            Thread.dumpStack();
        
       super.add (i, action);
   }

   /* (non-Javadoc)
    * @see com.ibm.eNetwork.beans.HOD.MacroActions#add(com.ibm.eNetwork.beans.HOD.MacroAction)
    */
   public void add(MacroAction action)
   {
       if ( action == null )
            Thread.dumpStack();
       
       super.add(action);
   }

}
