/*
 * Basics page for select-one radio groups. It drops the size group and adds a layout dropdown
 * mapped to the "layout" attribute. createGroupFormat builds layoutData and layoutPart, which
 * update and fireCommand use afterwards, so it must run before them.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.support.attrview.data.SelectionData;
import com.ibm.etools.jsf.support.attrview.parts.DropdownListPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

/**
 * Defines the buttons for setting the Attributes.
 */
public class SelectOneRadioBasicsPage extends BasicsPage
{
	// Constants
	private static final String LAYOUT  = ResourceHandler.getString("UI_PROPPAGE_Select_Layout_3");
	private static final String HORIZONTAL = ResourceHandler.getString("UI_PROPPAGE_Select_Horizontal_11");
	private static final String VERTICAL = ResourceHandler.getString("UI_PROPPAGE_Select_Vertical_12");
	private static final String AUTO  = Strings.DEFAULT;

	// Part data and elements
	private SelectionData layoutData = null;
	private DropdownListPart layoutPart = null;

	protected PropertyPart[] getOtherPropertyParts()
	{
		return new PropertyPart[] {layoutPart};
	}


	/**
	 * The parent's value group is built first, and its categories are then replaced, putting
	 * "Client Side" before "Server Side".
	 */
	protected void createGroupValue()
	{
		super.createGroupValue();
		
		bindPart.setCategories(new String[] {"Client Side", "Server Side"});
	}

	protected void createGroupSize()
	{
		// No size
	}

	protected void createGroupFormat()
	{
		// Group header
		createSeparator(LAYOUT);

		// Data
		layoutData = new SelectionData("layout", new String[] {AUTO, "pageDirection", "lineDirection"}, new String[] {Strings.DEFAULT, VERTICAL, HORIZONTAL});

		// Widgets
		Composite area = createArea(1,4);

		// Layout
		layoutPart = new DropdownListPart(area, LAYOUT, layoutData.getSelectionTable());
		// Only a value listener is set, since this dropdown has no validation step.
		layoutPart.setValueListener(this);
	}
	
	//
	// Cleanup
	//
	public void dispose()
	{
		super.dispose();
		
		if (layoutPart != null)
		{
			layoutPart.dispose();
			layoutPart = null;
		}
	}

	public void fireCommand(PropertyPart part)
	{
		if (part == layoutPart)
		{ 
			// Picking AUTO resets layoutData and fires the command without the part, so no
			// dropdown value is passed. Any other choice, including a null value, passes the
			// part's value.
			if (layoutPart.getValue() != null && layoutPart.getValue().equals(AUTO))
			{
			    // Auto behavior
				layoutData.reset();
				fireAttributeCommand(null, layoutData);
			}
			else 
			{
			    // Normal behavior
				fireAttributeCommand(null, layoutData, layoutPart);
			}
		}
		else 
		{
			super.fireCommand(part);
		}
	}

	public void update(NodeList visitedNodes)
	{
		super.update(visitedNodes);
		
		// Layout
		layoutData.update(visitedNodes);
		layoutPart.update(layoutData);
	}
	

}
