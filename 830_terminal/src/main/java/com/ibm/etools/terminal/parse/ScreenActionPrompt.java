package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.ScreenDimension;

public class ScreenActionPrompt extends MacroActionPrompt implements IScreenAction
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
    * Null unless set, and getPosition then reads from it, so a prompt with position 0 needs a
    * field.
    */
   public xmlField field;
   /**
    * Linear screen offset; 0 means not set yet, and getPosition then takes it from the field.
    */
   public int position;

   public ScreenActionPrompt ()
   {
      super();
   }

   public ScreenActionPrompt(int row, int column, int length,
      String fieldName, String description, String defaultValue, 
      boolean clearField, boolean encrypted, boolean moveCursor,
      boolean translateHostKeys) 
   {
      super(row,column,length, fieldName, description, defaultValue, clearField,
         encrypted,moveCursor, translateHostKeys);
         
   }
   
   /**
    * Returns a new prompt with the same settings, field and position.
    * @return Object
    */
   public Object copy() 
   {
         Object copy = null;
         ScreenActionPrompt act = new ScreenActionPrompt (
            getRow(), getColumn(), getLength(), getName(), getDescription(),
            getDefault(), isClearField(), isEncrypted(), isMoveCursor(), isTranslateHostKeys());
         act.setField (getField());
         // Going through getPosition means a zero position is filled from the field before
         // copying.
         act.setPosition (getPosition());
         
         copy = act;
         return copy;
   }



   /**
    * Builds a prompt for the given screen field.
    * @param field
    * @param dim
    * @return the new prompt
    */
   public static ScreenActionPrompt createScreenActionPrompt(xmlField field, ScreenDimension dim) {

      ScreenActionPrompt action = null;
      int position = 0;
      int length = 0;
         // collect the data on the field
         position = Integer.valueOf ((String) field.get ("StartPosition")).intValue();
         length = Integer.valueOf ((String) field.get ("Length")).intValue();
         // a hidden field is prompted as encrypted
         boolean encrypted = false;
         String hidden = (String) field.get ("Hidden");
         // Only the exact value "true" marks the field hidden; any other value or no value leaves
         // it displayed.
         if (hidden != null && hidden.equals("true"))
         {
            encrypted = true;
         }

         action = new ScreenActionPrompt (
            dim.getRow(position), 
            dim.getCol(position), 
            length, 
            field.getName(), 
            "", 
            (String) field.get("Text"), 
            true, // clear the field
            encrypted, // is the field to be displayed or not
            false, // don't move the cursor
            false);// don't translate host keys
         action.setField(field);
         action.setPosition(position);
         
      return action;
   }

  /**
   * @return the field
   */
  public xmlField getField() {
    return field;
  }

  /**
   * Returns the position, taken from the field when not yet set.
   * @return the position
   */
    public int getPosition()
    {
      if ( this.position == 0)
      {
         position = field.getPosition();
      }
      
      return position;
    }




  /**
   * @param field
   */
  public void setField(xmlField field) {
    this.field = field;
  }

  /**
   * @param position
   */
  public void setPosition(int position) {
    this.position = position;
  }

}
