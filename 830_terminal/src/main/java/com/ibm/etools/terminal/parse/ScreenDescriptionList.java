/*
 * Keeps ScreenDescription objects in a MacroScreens list. ScreenDescription uses it to find the
 * next screen of an action group by uuid through getByName.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.util.Vector;

/**
 * The list of ScreenDescription objects, held as MacroScreens.
 */
public class ScreenDescriptionList extends MacroScreens
{
   public final static String copyright =
      "Licensed Materials - Property of Example " +
      "5724-B75 " +
      "AIMCSFM00 " +
      "(C) Copyright Example Corp. 2001, 2005 " +
      "All Rights Reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Example Corp.";
      
  public ScreenDescriptionList()
  {
    super();
  }

  public ScreenDescriptionList(Vector macroScreens) 
  {
      // Hands the given vector of screens to the superclass unchanged.
      super (macroScreens);
  
  }

}
