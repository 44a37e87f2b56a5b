package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;

class ClValues extends ClDocNode
{
	public static final String Copyright =
		"(C) Copyright IBM Corp. 2003  All Rights Reserved.";
	protected ClCommandUpdateListener m_commandListener = null;
	/**
	 * ClValues constructor which takes no arguments.
	 */
	ClValues()
	{
		super();
	}
	/**
	 * Creates a ClValues object and sets the type and name of the element.
	 * @param attrs list of attributes for this Values object.
	 */
	ClValues(ClAttributeList attrs)
	{
		super(attrs);
		setNodeType(7);
		setName("values");
	}
	/**
	 * Layout radio buttons.
	 * Radio Buttons are used to represent the list of children.
	 * @param panel the tab on which to create the radio buttons
	 * @param defaultItem the default component to select
	 * @param bg the button group to use. If null, a new button group is created.
	 * @param lastButton true if this is the last button. 
	 * @param width the width of the buttons
	 * @return the ClButtonGroup with all symbols
	 */
	ClButtonGroup layoutRadioButtons( 
			ClPanel panel, 
			String defaultItem,
			ClButtonGroup bg,
			boolean lastButton,
			int width)
	{
		// Children are counted before the loop so the last child can be recognised by position,
		// including children that are not ClValue.
		Enumeration children = getChildren();
		int numberOfChildren = getNbrChildren();
		int currentChild = 0;
		
		// Passing a group in lets several ClValues objects add their buttons to the same row, and
		// only the call with lastButton set fixes the column count.
		if (bg == null)
		{
			bg = new ClButtonGroup(panel.getComposite());
		}
		
		while (children.hasMoreElements())
		{
			currentChild++;
			
			ClNode child = (ClNode) children.nextElement();
			if (child instanceof ClValue)
			{
				String val = ((ClValue)child).getVal();
				// radio button style bits
				Button button = new Button(bg, 18);
				button.setText(val);
				button.setSelection(val.equals(defaultItem));				
				// Only one listener is created per ClValues, and it is attached only to the first
				// button made once the panel is a ClLayoutPanel; later buttons get none.
				if (m_commandListener == null && panel instanceof ClLayoutPanel)
				{
					m_commandListener = new ClCommandUpdateListener((ClLayoutPanel)panel);
					button.addSelectionListener(m_commandListener);
				}
				// The column count is set only when the last child is a ClValue, and it uses this
				// object's child count, not the number of buttons already in the group.
				if (currentChild == numberOfChildren)
				{
					if (lastButton)
					{
						// Assumes grid layout
						((GridLayout)bg.getLayout()).numColumns = numberOfChildren;
					}
				}
			}
		}
		return bg;
	}

	/**
	 * Return a vector of the strings representing the symbols for all children
	 * @return the vector of symbols
	 */
	Vector getStrings()
	{
		// Non-ClValue children are logged and skipped, so the result can be shorter than the child
		// count.
		Vector values = new Vector(1);
		Enumeration children = getChildren();
		while (children.hasMoreElements())
		{
			ClNode child = (ClNode) children.nextElement();
			if (child instanceof ClValue)
				values.addElement(((ClValue) child).getVal());
			else
				IBMiRSEPlugin.logError("ClValues getStrings: Node not a value in ClValues");
		}
		return values;
	}

	/**
	 * return mapto value from corresponding value where mapto value
	 * converts user selected value to value needed by command.
	 * Used for Radio buttons, check box's dropdowns, etc.
	 * <br>
	 * Example: if user selects single value &quot;&lt;&quot; then actually
	 * put in &quot;L&apos;&quot; in command.
	 * <br>
	 * 
	 * @param value the selected item from the radio button list.
	 * @return mapto value if defined, value otherwise.
	 */
	String getMapToValue (String value)
	{
		if (value != null)
		{
			Enumeration children = getChildren();
			ClNode child = null;
			String mapto;
			// Only the input is upper-cased before matching, so a stored value with lower-case
			// letters never matches.
			String upperCase = value.toUpperCase(Locale.ENGLISH);
			while (children.hasMoreElements())
			{
				child = (ClNode) children.nextElement();
				if (child instanceof ClValue)
					if (upperCase.equals(((ClValue)child).getVal()))
					{
						// A matching value with no mapto stops the search and returns the input
						// unchanged; with no match the input is also returned as given.
						if ((mapto = ((ClValue)child).getMapTo()) != null)
							value = mapto;
						break;
					}
			}
		}
		return value;		
	}
	
	/**
	 * Used for Radio buttons, check box's to determine if list is a list of singular values
	 * versus list of some other specref value(s) from on element.<br>
	 * Use this to determine if we need to get a value from a selection list 'or'
	 * if we need to create Specrefs for it (maybe write some logic to figure out
	 * what elementnames to get data from!)<br> 
	 * 
	 * @param childIndex the index of the selected element in the choice list
	 * @return true if the original parent of the selected child is a single value list, false otherwise.
	 */	
	boolean isOriginalParentSingleValue(int childIndex)
	{
		int i = 0;
		Enumeration children = getChildren();
		ClNode child = null;
		while (children.hasMoreElements())
		{
			child = (ClNode) children.nextElement();
			// The index counts every child, not just ClValue ones, so it has to match the
			// enumeration order used when the choices were laid out.
			if (i++ == childIndex)
			{
				ClNode parent = child.getOriginalParent();
				if (parent instanceof ClValues)
				{
					if (((ClValues)parent).getNodeType() == 8)
						return true;
					else
						return false;
				}
			}
		}
		// An index past the end, or a selected child whose original parent is not a ClValues,
		// gives false.
		return false;
	}	
}
