package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;

/**
 * This class represents the values node of a command parameter in the CL
 * command definition. It contains ClValue objects as children.
 *
 */
class ClValues extends ClDocNode 
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

	protected ClCommandUpdateListener m_commandListener = null;
	
	ClValues()
	{
		super();
	}
	
	ClValues(ClAttributeList attrs)
	{
		super(attrs);
		setNodeType(7);
		setName("values"); //$NON-NLS-1$
	}

	/**
	 * Lays out the panel to display a row of radio button choices.
	 * @param panel The panel on which to layout the radio buttons.
	 * @param defaultItem The value of the default selection.
	 * @param bg If the ButtonGroup already exists, pass it in this parameter.
	 * Otherwise, pass null to cause the method to create the ButtonGroup as needed.
	 * 
	 */
	ClButtonGroup layoutRadioButtons(ClPanel panel, String defaultItem, ClButtonGroup bg, boolean lastButton, int width)
	{
		Enumeration children = getChildren();
		String val;
		ClNode child;
		int numberOfChildren = getNbrChildren();
		int currentChild = 0;
		
		if (bg == null)
		{
			bg = new ClButtonGroup(panel.getComposite());
		}
				
		while (children.hasMoreElements())
		{
			// The counter includes children that are not ClValue, so the column count below is set
			// only when the final child is itself a ClValue.
			currentChild++;
			child = (ClNode)children.nextElement();
			if (child instanceof ClValue)
			{
				val = ((ClValue)child).getVal();
				// add a radio button for this value
				Button button = new Button(bg, 18);
				button.setText(val);
				button.setSelection(val.equals(defaultItem));
				// One listener is created per ClValues and is added only to the first button, so
				// selecting any later button does not notify it.
				if ((m_commandListener==null) &&
						(panel instanceof ClLayoutPanel))
				{
					m_commandListener = new ClCommandUpdateListener((ClLayoutPanel)panel);
					button.addSelectionListener(m_commandListener);
				}
				
				// Adjust the number of columns in the ButtonGroup
				// to the same as the number if buttons, only once all
				// the buttons have been added
				if (currentChild==numberOfChildren && lastButton)
				{
					((GridLayout)bg.getLayout()).numColumns = numberOfChildren;
				}
				
			} // if
		} // while
		
		return bg;
	}

	/**
	 * Returns a vector of the value strings of this node's ClValue children.
	 */
	Vector getStrings()
	{
		Vector values = new Vector(1);
		Enumeration children = getChildren();
		while (children.hasMoreElements())
		{
			ClNode child = (ClNode)children.nextElement();
			if (child instanceof ClValue)
			{
				values.addElement(((ClValue)child).getVal());
			}
			else IBMiRSEPlugin.logError("ClValues getStrings: Node not a value in ClValues"); //$NON-NLS-1$
		}
		return values;
	}

	/**
	 * This method will track down the maps to value and return it to the caller, 
	 * presuming it can find it in this enumeration object.
	 * @param value The ClValue string of this value object. 
	 */
	String getMapToValue(String value)
	{
	    if (value!=null)
	    {
			Enumeration children = getChildren();
			ClNode child = null;
			String upperValue = value.toUpperCase(Locale.ENGLISH);
			
			while (children.hasMoreElements())
			{
				child = (ClNode)children.nextElement();
				
				if (child instanceof ClValue)
				{
				    String val = ((ClValue)child).getVal();
				    // The lookup key is upper-cased with an English locale, but the stored value
				    // is compared as is, so a value stored in lower or mixed case never matches
				    // and the input is returned unchanged.
				    if (upperValue.equals(val))
					{
						String mapto = ((ClValue)child).getMapTo();
						
						// If mapToValue needs translation to hex literal  
						if (mapto != null && shouldBeHexLiteral(getParent(), mapto)) { 
							mapto = convertToHexLiteral(mapto); 
						}
						
						if (mapto!=null)
						{
						    value = mapto;
						}
						// Only the first child whose value matches is used; later duplicates are
						// ignored.
						break;
					}
				}
			}
	    }
		return value;
	}
	
	
	/**
	 * Convert given string to hex literal 
	 * @param mapTo The string to be converted to a hex literal 
	 */
	private String convertToHexLiteral(String mapTo) {
		return "X'" + mapTo + "'";		 //$NON-NLS-1$				 //$NON-NLS-2$
	}

	/**
	 * Verify if the given string should be a hex literal 
	 * @param parent ParmNode to which the MapTo string pertains  
	 * @param mapToStr String which should be verified 
	 */
	private boolean shouldBeHexLiteral(ClNode parent, String mapToStr) { 
		// type 12 is the hex data type
		if (! (parent instanceof ClParm) || 
			  (((ClParm) parent).getType() != 12) ) 
		{ 
			return false; 
		}
		
		return (! isHexLiteral(mapToStr)); 
	}

	/**
	 * Verify if the given string is a hex literal 
	 * @param mapToStr String which should be verified 
	 */
	private boolean isHexLiteral(String mapToStr) { 
		// A string shorter than 3 characters cannot hold both the X' prefix and the closing quote,
		// so it is never treated as a hex literal.
		if (mapToStr.length() < 3) 
		{ 
			return false; // X'' is the shortest a hex literal can be 
		}
		
		if (!(mapToStr.startsWith("X'")) || !(mapToStr.endsWith("'"))) //$NON-NLS-1$ //$NON-NLS-2$
		{ 
			return false; 
		}
		return true; 
	}

	boolean isOriginalParentSingleValue(int childIndex) {
		int i = 0;
		Enumeration children = getChildren();
		while (children.hasMoreElements()) {
			ClNode child = (ClNode)children.nextElement();
			// The index counts all children, ClValue or not; an index out of range returns false.
			if (i++ == childIndex) {
				ClNode parent = child.getOriginalParent();
				if (parent instanceof ClValues) {
					if (((ClValues)parent).getNodeType() == 8)
					 return true;
					else
						return false;
				}
			}
		}
		return false;
	}
}
