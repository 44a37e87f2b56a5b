/*
 * Edits the "label" and "image" attributes of a command hyperlink on a format page. create builds
 * one StringData and one part for each attribute and registers this page as the listener of both
 * parts. An edit then reaches fireCommand, which finds the data that goes with the changed part
 * and issues an attribute command. update reloads both data objects from the selected nodes and
 * pushes them into their parts, so create must run before update.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.parts.ImageFilePart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.support.attrview.parts.StringPart;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

public class CommandHyperlinkFormatPage extends AttributesPage
{
	private static final String LABEL = ResourceHandler.getString("UI_PROPPAGE_CommandHyperlink_Format_Label_1");    private static final String IMAGELABEL = ResourceHandler.getString("UI_PROPPAGE_CommandHyperlink_Format_Image_2");    
	// label
	private StringData labelData = null;
	private StringPart labelPart = null;
	
	// image file
	private StringData imageData = null;
	private ImageFilePart imagePart = null;
	
	/**
	 * Constructor
	 */
	public CommandHyperlinkFormatPage() {
		super();
	}
		
	/**
	 * Aligns the title column of both parts to one width; it expects create to have made the
	 * parts.
	 */
	protected void align() {
		super.alignTitleWidth(new PropertyPart[]{labelPart, imagePart});
	}
	
	public void create() 
	{
		Composite composite = createArea(1, 4);
		// label
		labelData = new StringData("label");
		labelPart = new StringPart(composite, LABEL);
		labelPart.setValueListener(this);

		// image file
		imageData = new StringData("image");
		imagePart = new ImageFilePart(composite, IMAGELABEL);
		imagePart.setValueListener(this);
	}

	public void dispose() 
	{
		// The parts are set to null after they are disposed, so the null checks in fireCommand
		// ignore any event that arrives later.
		super.dispose();	
		if (labelPart != null) {
			labelPart.dispose();	labelPart = null;
		}		
		if (imagePart != null) {
			imagePart.dispose();	imagePart = null;
		}
	}
	
	/**
	 * Matches the part by identity to pick its data; a part that is neither of the two does
	 * nothing.
	 */
	public void fireCommand(PropertyPart part) 
	{
		//set image file
		if (imagePart != null && part == imagePart) {
			fireAttributeCommand(null, imageData, imagePart);
		} else
		// set label 
		if (labelPart != null && part == labelPart) {
			fireAttributeCommand(null, labelData, labelPart);
		} 		
	}
	
    public void update(NodeList nodes)
    {
		// Each data object is loaded from the nodes before the part that shows it is refreshed.
		imageData.update(nodes);
		imagePart.update(imageData);
		labelData.update(nodes);
		labelPart.update(labelData);

    }  
}
