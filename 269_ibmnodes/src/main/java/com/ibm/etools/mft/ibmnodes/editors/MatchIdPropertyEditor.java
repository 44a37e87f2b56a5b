/*
 * Edits a match id typed as hex digits and maps between the model's "no" value and an empty text
 * box. getValue turns empty text into "no" and setCurrentValue shows "no" as an empty field, so
 * the two conversions undo each other. isValid accepts an even count of hex digits up to 48, or
 * empty text when the property is not required.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.AbstractStringPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/**
 * Property editor for a match id given as hex digits.
 */
public class MatchIdPropertyEditor extends AbstractStringPropertyEditor
{
  public static final String copyright =

  "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
           + "(c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government "
           + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA " + "ADP Schedule Contract with Example Vendor Inc.";

  private static final String PROPERTY_QUALIFIER = "MatchIdPropertyEditor."; //$NON-NLS-1$  
  
  public Object getValue()
  {    
    Object value = super.getValue();
    String sValue = (String)value;
    
    String defaultValue = "no";
    // Empty input is stored as the literal "no", the model's marker for no match id.
    if (sValue.equals(""))
    	value = defaultValue;
    
    return value;
  }
  
  public void setCurrentValue(Object currentValue)
  {	
	String sCurrent = (String)currentValue;
	// The "no" marker is shown as an empty box rather than as text.
	if (sCurrent != null && sCurrent.equals("no"))
		currentValue = "";
    super.setCurrentValue(currentValue);
  }
  
  public String isValid()
  {
    String valid = null; 
    
	// With no live text widget nothing is checked and null, meaning valid, is returned.
	if (text != null && !text.isDisposed())
	{
    	String textValue = text.getText();
    	// Empty string valid if not required...
    	if (textValue.equals("") && required)
    	{
    		valid = IBMNodesResources.getString(PROPERTY_QUALIFIER+"errorOnRequired");
    	}
    	else
    	{
    		//Must be hex digits, an even count of at most 48 (24 bytes), no spaces
    		valid = IBMNodesResources.getString(PROPERTY_QUALIFIER+"errorOnFormat");
    		// Two hex digits make one byte, and case is ignored: "0a1B" passes with length 4,
    		// "abc" fails on its odd length, and "0g" fails because g lies past f.
    		int max = 48;
    		int col = 2;
    		boolean isHex = true;
    		String lower = textValue.toLowerCase();
    		int len = lower.length();
    		if (len > max || len%col != 0)
    		{
    			isHex = false;
    		}
    		for (int i=0; isHex && (i<lower.length());i++)
    		{
    			char c = lower.charAt(i);
    			// Any character that is neither letter nor digit, spaces included, fails, and a
    			// false isHex also ends the loop early.
    			if (!Character.isLetterOrDigit(c)) 
    				isHex = false;
    			else if (Character.isLetter(c) && (c<'a' || c>'f')) 
    			{
    				isHex = false;
    			}
    		}
    		if (isHex) 
    		{
    			valid = null;
    		}
    	}
    }
    	  
    return valid;
  }

}
