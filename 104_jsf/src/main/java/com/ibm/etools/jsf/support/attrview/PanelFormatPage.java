/*
 * Attribute page for a panel's alignment, background color, cell padding and cell spacing. create
 * builds a panel section with an alignment dropdown and a color part, then an element separator,
 * an empty hook for subclasses, and the padding and spacing parts, with the page listening to
 * every part. update reloads each data object from the selected nodes and pushes it into its part.
 * fireCommand turns a part change into an attribute command. The padding and spacing parts also
 * send validation events to valueChanged, which only updates the page message, while fireCommand
 * writes them only when valid.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.support.attrview.data.ColorData;
import com.ibm.etools.jsf.support.attrview.data.DimensionData;
import com.ibm.etools.jsf.support.attrview.data.SelectionData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.ColorPart;
import com.ibm.etools.jsf.support.attrview.parts.DimensionPart;
import com.ibm.etools.jsf.support.attrview.parts.DropdownListPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

public class PanelFormatPage extends com.ibm.etools.jsf.support.attrview.AttributesPage {
		
	private static final String PANEL = ResourceHandler.getString ("UI_PROPPAGE_PanelFormat_Panel_1") ; //$NON-NLS-1$
	private static final String ELEMENT = ResourceHandler.getString ("UI_PROPPAGE_PanelFormat_Element_2") ; //$NON-NLS-1$

	private SelectionData alignData = null;
	protected DropdownListPart alignPart = null;
	private ColorData bgColorData = null;
	protected ColorPart bgColorPart = null;
	private DimensionData cellpaddingData = null;
	protected DimensionPart cellpaddingPart = null;
	private DimensionData cellspacingData = null;
	protected DimensionPart cellspacingPart = null;
	
	/**
	 * Gathers the parts that exist, plus any extras from getOtherPropertyParts, indents each by
	 * one and gives them a common title width. Parts that are still null are skipped.
	 */
	protected void align() {
		Vector parts = new Vector();
		if (alignPart != null)
			parts.add(alignPart);
		if (bgColorPart != null)
			parts.add(bgColorPart);
		if (cellpaddingPart != null)
			parts.add(cellpaddingPart);
		if (cellspacingPart != null)
			parts.add(cellspacingPart);
		for (int i = 0; i < getOtherPropertyParts().length; i++) {
			parts.add(getOtherPropertyParts()[i]);
		}
		Object[] objs = parts.toArray();
		PropertyPart[] parray = new PropertyPart[objs.length];
		for (int i = 0; i < objs.length; i++) {
			parray[i] = (PropertyPart)objs[i];
			parray[i].setIndent(1);
		}
		alignTitleWidth(parray);
	}
	/**
	 * Subclasses override this to add their own parts to the alignment done in align.
	 */
	protected PropertyPart[] getOtherPropertyParts() {
		return new PropertyPart[0];
	}	

	public void create()
	{
		createGroupPanel();
		createSeparator(ELEMENT);
		createGroupElementAlignment();
		createGroupElement();
	}
	
	protected void createGroupPanel() {
		createSeparator(PANEL);
		// Values and display labels are given in the same order, with Strings.DEFAULT first in
		// both.
		alignData = new SelectionData(
			"align", //$NON-NLS-1$
			new String[] {Strings.DEFAULT, "left", "center", "right" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] {Strings.DEFAULT, 
						ResourceHandler.getString ("Align_Left_1"),  //$NON-NLS-1$
						ResourceHandler.getString ("Align_Center_1"),  //$NON-NLS-1$
						ResourceHandler.getString ("Align_Right_1")  //$NON-NLS-1$
			});
		bgColorData = new ColorData("bgcolor"); //$NON-NLS-1$
		Composite parent = createArea(1,4);
		alignPart = new DropdownListPart(parent, ResourceHandler.getString ("UI_PROPPAGE_PanelFormat_HorizAlignment_3"), alignData.getSelectionTable() ); //$NON-NLS-1$
		bgColorPart = new ColorPart(parent, ResourceHandler.getString ("UI_PROPPAGE_PanelFormat_BackgroundColor_4")); //$NON-NLS-1$
		alignPart.setValueListener(this);
		bgColorPart.setValueListener(this);
	}

	/**
	 * Empty hook that create calls between the element separator and the padding and spacing
	 * parts.
	 */
	protected void createGroupElementAlignment() {
	}	

	protected void createGroupElement() {
		cellpaddingData = new DimensionData("cellpadding"); //$NON-NLS-1$
		cellspacingData = new DimensionData("cellspacing"); //$NON-NLS-1$
		Composite parent = createArea(1,4);
		cellpaddingPart = new DimensionPart(parent, 
				ResourceHandler.getString ("UI_PROPPAGE_PanelFormat_Padding_5"), Strings.PIXELS);	 //$NON-NLS-1$
		cellspacingPart = new DimensionPart(parent,
				ResourceHandler.getString ("UI_PROPPAGE_PanelFormat_Spacing_6"), Strings.PIXELS); //$NON-NLS-1$
		cellpaddingPart.setValueListener(this);
		cellpaddingPart.setValidationListener(this);
		cellspacingPart.setValueListener(this);
		cellspacingPart.setValidationListener(this);
	}
	
	/**
	 * Each part is disposed and its field set to null, so later calls to fireCommand and update
	 * skip it through their null checks.
	 */
	public void dispose()
	{
		super.dispose();
		
		if (alignPart != null)
		{
			alignPart.dispose();
			alignPart = null;
		}
		if (bgColorPart != null)
		{
			bgColorPart.dispose();
			bgColorPart = null;
		}
		if (cellpaddingPart != null)
		{
			cellpaddingPart.dispose();
			cellpaddingPart = null;
		}
		if (cellspacingPart != null)
		{
			cellspacingPart.dispose();
			cellspacingPart = null;
		}
	}
	public void fireCommand(PropertyPart part)
	{
		if ((alignPart != null) && (part == alignPart))
		{
			// Choosing the DEFAULT entry resets alignData and fires the command without the part,
			// so no part value goes into it. Any other choice passes the part.
			if (alignPart.getValue() != null && alignPart.getValue().equals(Strings.DEFAULT)) {
				alignData.reset();
				fireAttributeCommand(null, alignData);
			}
			else {
				fireAttributeCommand(null, alignData, alignPart);
			}
		}
		else if ((bgColorPart != null) && (part == bgColorPart))
			fireAttributeCommand(null, bgColorData, bgColorPart);
		else if ((cellpaddingPart != null) && (part == cellpaddingPart))
		{
			// An invalid padding value is not written and its message is shown instead. A valid
			// value clears any message before the command runs.
			if (!part.isInvalid() )
			{
				setMessage(null);
				fireAttributeCommand(null, cellpaddingData, cellpaddingPart);
			}
			else
			{
				setMessage(part.getMessage());				
			}
		}
		else if ((cellspacingPart != null) && (part == cellspacingPart))
		{
			if (!part.isInvalid() )
			{
				setMessage(null);		
				fireAttributeCommand(null, cellspacingData, cellspacingPart);
			}			
			else
			{
				setMessage(part.getMessage());								
			}
		}
	}
	
	public void update(NodeList nodeList) {
		super.update(nodeList);
		// The validator is rebuilt on each update, and only when there is a first node; it is
		// given that node and the padding and spacing parts.
		attributeValidator = null;
		if( nodeList != null && nodeList.getLength() > 0 )
		{
			attributeValidator = new AttributeValidator(nodeList.item(0), new PropertyPart[]{cellpaddingPart, cellspacingPart });
		}
		setMessage(null);
		// ColorCollector gathers colors from the selected nodes before the color part is
		// refreshed.
		ColorCollector.getInstance().collect(nodeList);
		// Each data object reads from the nodes before its part is updated from it. Parts that
		// were never created, or were already disposed, are skipped.
		if (alignPart != null)
		{
			alignData.update(nodeList);
			alignPart.update(alignData);
		}		
		if (bgColorPart != null)
		{
			bgColorData.update(nodeList);
			bgColorPart.update(bgColorData);
		}
		if (cellpaddingPart != null)
		{
			cellpaddingData.update(nodeList);
			cellpaddingPart.update(cellpaddingData);
		}
		if (cellspacingPart != null)
		{
			cellspacingData.update(nodeList);
			cellspacingPart.update(cellspacingData);
		}
	}
	/**
	 * Handles validation events from the padding and spacing parts. It passes the part, the
	 * attribute name and the current text to validateValueChangeLength, then shows the part's
	 * message if the part is now invalid or clears it otherwise. Nothing is written to the
	 * document here.
	 */
	public void valueChanged(PropertyValidationEvent e)
	{
		if ((cellpaddingPart != null) && (e.part == cellpaddingPart))
		{
			String attrName = cellpaddingData.getAttributeName();
			String value = cellpaddingPart.getValue();
			validateValueChangeLength(e.part , attrName, value);
			if (!e.part.isInvalid() )
			{
				setMessage(null);				
			}
			else
			{
				setMessage(e.part.getMessage());								
			}
		}
		else if ((cellspacingPart != null) && (e.part == cellspacingPart))
		{
			String attrName = cellspacingData.getAttributeName();
			String value = cellspacingPart.getValue();
			validateValueChangeLength(e.part , attrName, value);
			if (!e.part.isInvalid() )
			{
				setMessage(null);				
			}
			else
			{
				setMessage(e.part.getMessage());																
			}
		}
	}

}
