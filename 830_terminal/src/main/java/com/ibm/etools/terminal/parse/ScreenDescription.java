/*
 * Turns one screen of the terminal model into named sets of macro actions, built lazily from the
 * model's action groups. getScreenActions calls loadInteractions on first use. That method walks
 * each action group of the model screen, builds a ScreenActions with getActions, and stores it
 * through addScreenActions, which renames clashing names. convertAction maps each model prompt,
 * static input or extract to a macro action. It uses a ScreenAction subclass when the model refers
 * to a field by name, so the field travels with the action. Next screens are read from and written
 * to the model screen, not the inherited list.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;

/**
 * A MacroScreen extended with the named sets of ScreenActions and the
 * next screens taken from the terminal model.
 */
public class ScreenDescription extends MacroScreen
{
   public final static String copyright =
      "Licensed Materials - Property of Example " +
      "5724-B75 " +
      "AIMCSFM00 " +
      "(C) Copyright Example Corp. 2001, 2005 " +
      "All Rights Reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Example Corp.";

  /**
   * Maps each set name to its ScreenActions. It stays null until addScreenActions,
   * setScreenActions or loadInteractions fills it.
   */
  public Hashtable actions;
      
  /**
   * Model screen that loadInteractions and the next-screen methods read. It must be set before
   * either is used, or they throw NullPointerException.
   */
  private  com.ibm.etools.terminal.model.ibmterminal.MacroScreen macroScreen;

  /**
   * Resolves the uuid of a group's next screen to a ScreenDescription through getByName.
   */
  private ScreenDescriptionList scrnList;   
   
   /**
    * Leaves the model screen and screen list null, so setMacroScreen is needed before loading
    * actions.
    */
   public ScreenDescription() {
   }
   
   public ScreenDescription(
      String name, 
      ECLScreenDesc description, 
      MacroActions actions, 
      MacroNextScreens nextScreens,
      int max) 
   {
      
      // The nextScreens argument is dropped and the superclass gets a fresh empty
      // MacroNextScreens. This matches setNextScreens ignoring its argument.
      super(name, description, actions, new MacroNextScreens(), max);
   }

   public ScreenDescription(
         ECLScreenDesc description, 
         String name, 
         com.ibm.etools.terminal.model.ibmterminal.MacroScreen macroScreen,
         ScreenDescriptionList scrnList) 
   {
    // Starts with empty inherited actions and next screens; the real action sets are built later
    // from macroScreen.
    super (name, description, new MacroActions(), new MacroNextScreens(), 0);
    
    this.macroScreen = macroScreen;
    this.scrnList = scrnList;
    }

   
   
   public void addScreenActions (ScreenActions actions)
   {
      // Creates the table on first add, so sets can be added before or without loadInteractions.
      if ( this.actions == null)
         this.actions = new Hashtable ();
         // A null name makes the Hashtable get below throw NullPointerException.
         String name = actions.getName();

      //ensure name is not duplicates
      if ( this.actions.get(name) != null)
      {
         // Tries suffixes _0 to _9 and keeps the first free one. For example, if "Logon" and
         // "Logon_0" are taken, the set is renamed and stored as "Logon_1". If all ten are taken,
         // name ends as name_9 and put replaces that entry.
         for(int i = 0; i < 10; i++)
         {
            name = actions.getName() + "_" + i;
            if ( this.actions.get(name) == null)
            {
               break;
            }
         }
         
         // duplicate name too, then we'll ovewrite
         actions.setName(name);
      }
   
         // Stored under the possibly changed name, which the set also now carries.
         this.actions.put (name, actions);
   }
   
   public Hashtable getScreenActions()
   {
      // Loads only when no table exists. If addScreenActions or setScreenActions ran first, the
      // model's groups are never loaded here.
      if( actions == null)
      {
         loadInteractions();
      }
         
      return actions;
   }
   
   public TerminalScreenDesc getScreenDescriptor()
   {
      // Assumes the description given at construction is a TerminalScreenDesc; any other type
      // throws ClassCastException.
      return (TerminalScreenDesc) getDescription();
   }
   
   public void setMacroScreen(com.ibm.etools.terminal.model.ibmterminal.MacroScreen macroScreen)
   {
      // Does not clear the actions table, so sets already loaded from the previous model screen
      // stay until loadInteractions runs again.
      this.macroScreen = macroScreen;
   }
   
   public com.ibm.etools.terminal.model.ibmterminal.MacroScreen getMacroScreen() {
      return macroScreen;
   }
   
   public void setScreenActions (Hashtable actions)
   {
    // Passing null makes the next getScreenActions rebuild the table from the model screen.
    this.actions = actions;   
   }

   public void loadInteractions() {
      
      // Replaces any existing table, so sets added earlier through addScreenActions are dropped.
      actions = new Hashtable ();
      
      // Computed once and shared by every group, to turn linear field positions into row and
      // column.
      ScreenDimension dim = getScreenDescriptor().getScreen().getDimensions();
      
      // now navigate the RIFF model so that we can 
      // instantiate the childdren tags associated with 
      // this macro action
      java.util.List macroActions = macroScreen.getMacroActions();
      
      // Groups are added in model order, so when names clash the later group gets the suffixed
      // name.
      for ( int j = 0; j < macroActions.size(); j++ )
      {
         com.ibm.etools.terminal.model.ibmterminal.MacroActions macroAction = 
         (com.ibm.etools.terminal.model.ibmterminal.MacroActions) macroActions.get(j);
         ScreenActions screenActions = getActions(macroScreen, macroAction, dim);
         if (screenActions != null)
         {
          // A null result (no screen description) is skipped rather than stored.
          addScreenActions (screenActions);
         }
      }
   }

   /**
    * Builds the ScreenActions for one set of actions of the terminal model.
    * @param ms
    * @param ma
    * @param dim
    * @return the actions, or null when there is no screen description
    */
   private ScreenActions getActions(
      com.ibm.etools.terminal.model.ibmterminal.MacroScreen ms,
      com.ibm.etools.terminal.model.ibmterminal.MacroActions ma, 
      ScreenDimension dim) {
      com.ibm.eNetwork.xml.xmlField field = null;
      String fName = "";
      
      Vector actions = new Vector ();
      // Returns null for a missing description; a description of another type throws
      // ClassCastException here instead.
      TerminalScreenDesc description = (TerminalScreenDesc) getDescription();
      if ( description == null)
      {
         return null;
      }
      
      description.getScreenFields();
      
          java.util.List macroActionList = ma.getMacroAction();
         
          for (int i= 0; i< macroActionList.size(); i++)
          {
             // Keeps model order. Actions that convertAction cannot map (none of prompt, static
             // input or extract) are reported on standard output and left out.
             MacroAction mAction = convertAction(
                (com.ibm.etools.terminal.model.ibmterminal.MacroAction) macroActionList.get(i), description);
             if ( mAction != null)
             {
                actions.add (mAction);                      
             }            
             else
             {
                System.out.println ("why is this action null");
             }
          } 
          
       // The AID key action, if the group has one, is appended after all other actions, so it is
       // always last in the set.
       MacroAidkeyInput maidk = 
       	  ma.getMacroAidkeyInput();  
       if ( maidk != null)
       {
          MacroActionInput aidKey = null;
          PositionReference reference = 
             maidk.getPositionReference();
          
             // A presentation reference gives the row and column directly. A field reference gives
             // a field name, whose position is converted through dim.
             if ( reference instanceof PresentationReference)
             {
                aidKey = new ScreenActionAidKey();
                aidKey.setRow(((PresentationReference)reference).getRow());
                aidKey.setCol(((PresentationReference)reference).getCol());
                ((MacroActionInput)aidKey).setText(maidk.getValue());
             }
             else
             {
                if ( reference instanceof FieldReference)
                {
                   aidKey = new ScreenActionAidKey();
                   FieldReference fr = (FieldReference)reference;
                   String ref = fr.getRef();
                   // Takes the text after the first colon as the field name; for example,
                   // "screen:UserId" gives "UserId". With no colon, indexOf returns -1 and the
                   // whole string is used.
                   fName = ref.substring(ref.indexOf(":")+1);
                   field = description.getScreen().getFieldByName(fName);
                   aidKey.setRow (dim.getRow (field.getPosition()));
                   aidKey.setCol (dim.getCol (field.getPosition()));
                   ((IScreenAction)aidKey).setField(field);
                }
                ((MacroActionInput)aidKey).setText(maidk.getValue());
             }
             
          // The group's AID key value becomes the text of this action.
          actions.add(aidKey);
       }
       
        ScreenActions a = new ScreenActions (actions);
        a.setName(ma.getName());
        // promptAll is a Boolean that may be null, and is set only when it is true.
        if ( ma.getPromptAll() != null &&
           ma.getPromptAll())
        {
           a.setPromptAll(true);
        }
        if ( ma.getNextScreen() != null)
        {
           // The next screen is found by the model screen's uuid; the cast assumes the list holds
           // ScreenDescription objects.
           ScreenDescription next = 
              (ScreenDescription) scrnList.getByName(ma.getNextScreen().getUuid());
           a.setNextScreen(next); 
        }
        return a;
    }

   /**
    * Converts a terminal model action into the matching macro action.
    * @param macroAction
    * @param description
    */
   public static MacroAction convertAction(
      com.ibm.etools.terminal.model.ibmterminal.MacroAction macroAction, 
      TerminalScreenDesc description) 
   {

      // Stays null when the model action is none of the three supported kinds.
      MacroAction aNewAction = null;
      
      ScreenDimension dim = description.getScreen().getDimensions();
      
      PositionReference reference = macroAction.getPositionReference();

      int intRow  = 0;
      int intCol  = 0;
      int position  = 0;
      int length = 0;
      String fName = "";
      com.ibm.eNetwork.xml.xmlField field = null;
       
      // A presentation reference gives the row and column, and the linear position is computed
      // from them. Its length is optional and stays 0 when absent.
      if ( reference instanceof PresentationReference)
      {
         intRow = ((PresentationReference) reference).getRow();
         intCol = ((PresentationReference) reference).getCol();
         position = dim.getPosition (intRow, intCol);
         if ( ((PresentationReference) reference).getLength() != null)               
         {
            length = ((PresentationReference) reference).getLength().intValue();
         }
      }
      else
      {
         // Any reference that is not a presentation reference is cast to FieldReference. Row,
         // column, position, name and length then all come from the named field.
         FieldReference fr = (FieldReference)reference;
         String ref = fr.getRef();
         fName = ref.substring(ref.indexOf(":")+1);
         field = (xmlField) description.getScreen().getFieldByName(fName);
         intRow = dim.getRow (field.getPosition());
         intCol = dim.getCol (field.getPosition());
         position =  field.getPosition();
         fName = field.getName();
         length = field.getLength();
      }

      // A prompt always clears the field and never moves the cursor or translates host keys.
      // Encryption defaults to false when the model leaves it null.
      if ( macroAction instanceof MacroPrompt)
      {
         boolean encrypt = false;
         
         if ( ((MacroPrompt)macroAction).getEncrypted() != null)
         {
            encrypt = ((MacroPrompt)macroAction).getEncrypted().booleanValue();
         }    
            
         MacroActionPrompt pr = null;
         // With a presentation reference fName is still empty, so the plain prompt has no name.
         // Only the field-reference branch carries the field.
         if ( reference instanceof PresentationReference)
         {  
            pr = new MacroActionPrompt(
            intRow,
            intCol,
            length, 
            fName, 
            "", 
            ((MacroPrompt)macroAction).getValue(), 
            true, // clear the field
            encrypt, 
            false, // we'll not move our cursor can just send the 3270 keyvalues
            false // we're not trasliting the 3270 AID key values from the host so can just send them out
            );                    
         }         
         else
         {
            pr  = new ScreenActionPrompt(
            intRow,
            intCol,
            length, 
            fName, 
            "", 
            ((MacroPrompt)macroAction).getValue(), 
            true, // clear the field
            encrypt, 
            false, // we'll not move our cursor can just send the 3270 keyvalues
            false // we're not trasliting the 3270 AID key values from the host so can just send them out
            );
            ((ScreenActionPrompt) pr).setField(field);               
         }
         aNewAction = (MacroAction) pr;    
      }
      else if ( macroAction instanceof MacroStaticInput)
      {
         boolean encrypt = false;
         if ( ((MacroStaticInput)macroAction).getEncrypted() != null)
         {
            encrypt = ((MacroStaticInput)macroAction).getEncrypted().booleanValue();
         }

         MacroActionInput mai = null;
         if ( reference instanceof PresentationReference)
         {
            mai = new MacroActionInput();
         }
         else
         {
            mai = new ScreenActionInput();
            ((ScreenActionInput) mai).setField(field);                
         }   
         mai.setRow(intRow);
         mai.setCol(intCol);
         mai.setEncrypted(encrypt);
         mai.setText(((MacroStaticInput)macroAction).getValue());
         aNewAction = (MacroAction) mai;
      }
      else if ( macroAction instanceof MacroExtract)
      {
        
         MacroActionExtract mai = null;
         if ( reference instanceof PresentationReference)
         {
            mai = new MacroActionExtract();
         }
         else
         {
            mai  = new ScreenActionExtract(); 
            ((ScreenActionExtract) mai).setField(field);
         }  
         // For a presentation reference this name is empty.
         mai.setName(fName);
                         
            mai.setSRow(intRow);
            mai.setSCol(intCol);
            mai.setERow(dim.getRow (position+length-1));
            mai.setECol(dim.getCol (position+length-1));
      
         aNewAction = (MacroAction) mai;
      }
      
      // Callers treat null as an unsupported action and skip it.
      return aNewAction;
   }

   /**
    * @param ibmScreen
    */

    public void addNextScreen(com.ibm.etools.terminal.model.ibmterminal.MacroScreen ibmScreen) 
    {
       // Changes the model screen's list, not the inherited MacroNextScreens.
       this.macroScreen.getNextScreen().add (ibmScreen);
    }

    public EList getNextScreenList() 
    {
      // Returns the model's live list, so changes to it alter the model directly.
      return this.macroScreen.getNextScreen();
    }


    public void removeNextScreen(com.ibm.etools.terminal.model.ibmterminal.MacroScreen ibmScreen) 
    {
      this.macroScreen.getNextScreen().remove(ibmScreen);
    }

   /**
    * Ignored; the next screens are kept in the terminal model.
    */

   public void setNextScreens(MacroNextScreens nextScreens)
   {
   }

   /**
    * Returns the inherited next screens.
    */
   public MacroNextScreens getNextScreens()
   {
      // Next screens kept in the model are not reflected here; getNextScreenList gives those.
      return super.getNextScreens();
   }

   /**
    * Returns the inherited actions and logs that they were asked for.
    */

   public MacroActions getActions()
   {
      // Prints on every call and returns the inherited actions, which the four-argument
      // constructor leaves empty.
      System.out.println ("someone trying to get my legacy actions");
      return super.getActions();
   }

   /**
    * Builds the ScreenActions for one set of actions of the terminal model.
    * @param description
    * @param scrnList
    * @param ms
    * @param ma
    * @param dim
    * @return the actions, or null when there is no screen description
    */
   public static ScreenActions convertToMacroActions(
      TerminalScreenDesc description, 
      ScreenDescriptionList scrnList,
      com.ibm.etools.terminal.model.ibmterminal.MacroScreen ms,
      com.ibm.etools.terminal.model.ibmterminal.MacroActions ma, 
      ScreenDimension dim) 
    {
         // Static form of getActions with the same steps and order. The description and screen
         // list come from arguments, so no ScreenDescription instance is needed.
         com.ibm.eNetwork.xml.xmlField field = null;
         String fName = "";
         
         Vector actions = new Vector ();

         // Without a description nothing can be looked up, so no set is built.
         if ( description == null)
         {
            return null;
         }
         
         description.getScreenFields();
         
             java.util.List macroActionList = ma.getMacroAction();
            
             for (int i= 0; i< macroActionList.size(); i++)
             {
                // Each action uses convertAction as in getActions; unmappable ones are printed and
                // left out.
                MacroAction mAction = convertAction(
                   (com.ibm.etools.terminal.model.ibmterminal.MacroAction) macroActionList.get(i), description);
                if ( mAction != null)
                {
                   actions.add ((mAction));                      
                }            
                else
                {
                   System.out.println ("why is this action null");
                }
             } 
             
          MacroAidkeyInput maidk = 
          	  ma.getMacroAidkeyInput();  
          // As in getActions, the AID key action is appended last.
          if ( maidk != null)
          {
             MacroActionInput aidKey = null;
             PositionReference reference = 
                maidk.getPositionReference();
             
                if ( reference instanceof PresentationReference)
                {
                   aidKey = new ScreenActionAidKey();
                   aidKey.setRow(((PresentationReference)reference).getRow());
                   aidKey.setCol(((PresentationReference)reference).getCol());
                   ((MacroActionInput)aidKey).setText(maidk.getValue());
                }
                else
                {
                   if ( reference instanceof FieldReference)
                   {
                      aidKey = new ScreenActionAidKey();
                      FieldReference fr = (FieldReference)reference;
                      String ref = fr.getRef();
                      // The field name is the text after the first colon of the reference.
                      fName = ref.substring(ref.indexOf(":")+1);
                      field = description.getScreen().getFieldByName(fName);
                      aidKey.setRow (dim.getRow (field.getPosition()));
                      aidKey.setCol (dim.getCol (field.getPosition()));
                      ((IScreenAction)aidKey).setField(field);
                   }
                   ((MacroActionInput)aidKey).setText(maidk.getValue());
                }
                
             actions.add(aidKey);
          }
          

        ScreenActions a = new ScreenActions (actions);
        a.setName(ma.getName());
        // promptAll is set only when the model gives true; null counts as false.
        if ( ma.getPromptAll() != null &&
           ma.getPromptAll())
        {
           a.setPromptAll(true);
        }
        if ( ma.getNextScreen() != null)
        {
           // Resolved through the scrnList argument rather than an instance field.
           ScreenDescription next = 
              (ScreenDescription) scrnList.getByName(ma.getNextScreen().getUuid());
           a.setNextScreen(next); 
        }
        return a;
    }

}
