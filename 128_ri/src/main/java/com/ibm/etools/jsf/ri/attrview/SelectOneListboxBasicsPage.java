/*
 * Adds a height field to the select-one menu basics page, so a listbox can edit its "size"
 * attribute through a DimensionPart. createGroupSize builds heightData and heightPart. It must run
 * before update, which uses both without null checks. Edits reach fireCommand, which writes the
 * attribute only while the part is valid. valueChanged checks the length and shows or clears the
 * part's message.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.AttributeValidator;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.support.attrview.data.DimensionData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.DimensionPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

public class SelectOneListboxBasicsPage extends SelectOneMenuBasicsPage
{
	protected static final String LINES = ResourceHandler.getString("UI_PROPPAGE_InputText_FirstPage_Line_1");

	// Part data and elements
	private DimensionData heightData = null;
	private DimensionPart heightPart = null;

	protected PropertyPart[] getOtherPropertyParts()
	{
		return new PropertyPart[]{heightPart};
	}

	/**
	 * Replaces the parent's empty size group with one height field bound to "size". This page
	 * listens to that field for both value and validation events.
	 */
	protected void createGroupSize()
	{
		// Group header
		createSeparator(BasicsPage.SIZE);

		// Data
		heightData = new DimensionData("size");

		// Widgets

		Composite area = createArea(1, 1);

		// Height
		heightPart = new DimensionPart(area, BasicsPage.HEIGHT, LINES);
		heightPart.setValueListener(this);		
		heightPart.setValidationListener(this);
	}
	
	//
	// Cleanup
	//

	public void dispose()
	{
		super.dispose();
		
		if (heightPart != null)
		{
			heightPart.dispose();
			// Clearing the field makes fireCommand and valueChanged skip the height branch after
			// disposal, through their null checks.
			heightPart = null;
		}
	}

	public void fireCommand(PropertyPart part)
	{
		// An invalid height only shows its message, and no attribute command is fired. A valid one
		// clears the message and writes the value.
		if (heightPart != null && part == heightPart)
		{
			// Do not bother if invalid
			if (part.isInvalid())
			{
				setMessage(part.getMessage());
			}
			else
			{	
				setMessage(null);
				fireAttributeCommand(null, heightData, heightPart);
			}
		}
		else
		{
			super.fireCommand(part);
		}
	}

	// Update specific to the listbox
	public void update(NodeList visitedNodes)
	{
		super.update(visitedNodes);
		
		// The previous selection's validator is dropped first, so a null or empty node list leaves
		// none set.
		attributeValidator = null;

		// Attribute validator
		if (visitedNodes != null && visitedNodes.getLength() > 0)
		{
			if (heightPart != null)
			{
				// Only the first visited node is checked, and only against the height part.
				attributeValidator = new AttributeValidator(visitedNodes.item(0), new PropertyPart[] {heightPart});
			}
		}
		
		setMessage(null);
				
		// Height
		heightData.update(visitedNodes);
		heightPart.update(heightData);
	}
	
	//
	// Events
	//
	
	public void valueChanged(PropertyValidationEvent event) 
	{
		if (heightPart != null && event.part == heightPart)
		{
			// Validate length
			String name = heightData.getAttributeName();
			String value = heightPart.getValue();
			// Validation marks the part invalid or valid, and the message shown below follows that
			// state.
			validateValueChangeLength(event.part, name, value);
			if (!event.part.isInvalid()) 
			{
				setMessage(null);
			}
			else
			{
				setMessage(event.part.getMessage());			
			}
		}
	}

}
