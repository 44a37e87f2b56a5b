package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;

/**
 * Represents one field that has been ENTERED
 */
class PromptData extends Data
{
 /**
  * Entered field this record stands for; its name and access level drive matching.
  */
 xmlField field;
 /**
  * Trimmed recorded text, or null when no text was recorded, so a blank entry stays distinct from
  * a missing one.
  */
 String text;
 
 /**
  * Create and initialize itself
  * 
  * @param dimensions of the screen these fields reside on
  * @param name of the screen these fields reside on
  * @param f xmlField of the entered field chosen by caller
  * @param cell text recorded for the field
  */
 PromptData(ScreenDimension dimensions, String screenName, xmlField f, String cell)
 {
  super(dimensions, screenName);
  field = f;
  
  // A null cell leaves text null, which matches only a prompt whose value is also null.
  if( cell != null ) text = cell.trim();
 }
 
 /**
  * Return true if the macroprompt item has the same
  *  field and text that has been recorded
  *
  * There are several cases:
  *    1. can be a macroprompt for an encrypted field
  *    2. can be a macroprompt for a normal field (text may be empty)
  * 
  * @param macro item
  * @return true if the recorded field matches the macro prompt
  */
 boolean matches(MacroAction action)
 {
  //
  //   NOTE: since we can mix and match macro items and macro programs, 
  //   many recorded items will not match and should be discarded
  //
  if( action instanceof MacroPrompt == false ) return false;
  
  MacroPrompt mp = (MacroPrompt) action;
  
  //
  //  match on the same field name
  //
  String name = mp.getName();
  // The prompt name is dereferenced directly, so a prompt with a null name throws here.
  if( !name.equals(field.getName())) return false;
  
  //
  //  if both have an empty value, then it's NOT obvious that the text
  //  will also match, UNLESS it's a password
  //
  if( mp.getEncrypted() )
  {
   // Access level 1 marks the field as a password; an encrypted prompt matches only that level,
   // and the text is never compared.
   if( field.getAccess() != 1 ) return false;
  }
  
  else
  {
   //
   // a password field only matches an encrypted prompt
   //
   if( field.getAccess() == 1 ) return false;
   
   //
   // if some value was recorded and some was in the macro: compare the two
   //
   else if( mp.getValue() != null && text != null )
   {
    //
    //  if they do NOT match, then this is NOT the one we're looking for
    //
    if( !mp.getValue().equals(text) ) return false;
   }
   //
   //  only one of the two has a value: no match
   //
   else if(  mp.getValue() != null && text == null || mp.getValue() == null && text != null ) 
    return false;
  }
  
  // Reached when names agree and either both sides are password/encrypted, or both values are
  // equal, or both are null.
  return true;
 }

 /**
  * 
  * @see java.lang.Object#toString()
  */
 public String toString()
 {
  // The position is a linear offset that the screen dimension splits into a row and a column.
  ScreenDimension dim = dimension;
  int row = dim.getRow(field.getPosition());
  int col = dim.getCol(field.getPosition());
  
  // Only name, row and col come from the record. Every other attribute is a fixed default, so the
  // recorded text is never written.
  String entry = new StringBuffer().append("<prompt ")
   .append("assigntovar=").append("\"\" ")
   .append("clearfield=").append("\"false\" ")
   .append("col=").append("\"").append(col).append("\" ")
   .append("default=").append("\"\" ")
   .append("description=").append("\"\" ")
   .append("encrypted=").append("\"").append(false).append("\" ")
   .append("len=").append("\"").append(0).append("\" ")
   .append("movecursor=").append("\"true\" ")
   .append("name=").append("\"").append(name != null ? name: "").append("\" ")
   .append("row=").append("\"").append(row).append("\"")
   .append(" varupdateonly=").append("\"false\" ")
   .append("xlatehostkeys=").append("\"true\"")
   .append("/>")
   .toString();
  
  return entry;
 }
}
