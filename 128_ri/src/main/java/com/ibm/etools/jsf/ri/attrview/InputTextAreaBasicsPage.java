/*
 * Basics page for a text area that adds width and height fields, bound to the cols and rows
 * attributes, to the inherited value and size groups. createGroupSize builds the data objects and
 * parts and registers this page as their listener. update reloads them from the selected nodes,
 * valueChanged length-checks an edit and shows any message, and fireCommand writes a valid value
 * back through fireAttributeCommand. update uses the size fields without null checks, so
 * createGroupSize must run before the first update.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.AttributeValidator;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.support.attrview.data.AttributeData;
import com.ibm.etools.jsf.support.attrview.data.DimensionData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.DimensionPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

public class InputTextAreaBasicsPage extends BasicsPage {
    private DimensionData widthData = null;
    private DimensionData heightData = null;
    private DimensionPart widthPart = null;
    private DimensionPart heightPart = null;
    /**
     * Unit label shown with the height field; the width field uses the characters unit instead.
     */
    private static final String LINES = ResourceHandler.getString("UI_PROPPAGE_InputText_FirstPage_Line_1"); //$NON-NLS-1$
    
    /**
     * Hands both size parts to the base page; they stay null until createGroupSize runs.
     */
    protected PropertyPart[] getOtherPropertyParts() {
        return new PropertyPart[]{widthPart, heightPart};
    }

    protected void createGroupValue() {
        bindPart.setCategories(new String[]{"Client Side","Server Side"}); //$NON-NLS-1$ //$NON-NLS-2$
    }

    protected void createGroupSize() {
        createSeparator(BasicsPage.SIZE);
		widthData = new DimensionData("cols"); //$NON-NLS-1$
		heightData = new DimensionData("rows"); //$NON-NLS-1$
		// Width and height each get their own area from createArea.
		Composite group = createArea(1, 1);
        widthPart = new DimensionPart(group, BasicsPage.WIDTH, BasicsPage.CHARACTERS);
        group = createArea(1, 1);
        heightPart = new DimensionPart(group, BasicsPage.HEIGHT, LINES);
        // The page receives both value and validation events from each size part.
        widthPart.setValueListener(this);
        widthPart.setValidationListener(this);
        heightPart.setValueListener(this);
        heightPart.setValidationListener(this);
    }

    public void dispose() {
        // The base page is disposed first; the parts are nulled afterwards so the null checks in
        // valueChanged skip them.
        super.dispose();
        if(widthPart!=null){
            widthPart.dispose();
            widthPart = null;
        }
        if(heightPart!=null){
            heightPart.dispose();
            heightPart = null;
        }
    }

	public void fireCommand(PropertyPart part) {
		// Parts are matched by identity. An invalid value is not written and only its message is
		// shown; any part other than these two goes to the base page.
		if(part==widthPart){
			if(!part.isInvalid()){
				setMessage(null);
				fireAttributeCommand(null,widthData,widthPart);											
			}else{
				setMessage(part.getMessage());				
			}
		}else if(part==heightPart){
			if(!part.isInvalid()){
				setMessage(null);
				fireAttributeCommand(null,heightData,heightPart);											
			}else{
				setMessage(part.getMessage());				
			}
		}else{
			super.fireCommand(part);
		}
	}

	public void update(NodeList nodes) {
		super.update(nodes);
		// The validator is rebuilt on every update and stays null when nothing is selected or the
		// size parts do not exist yet.
		attributeValidator = null;
		if(nodes != null && nodes.getLength()>0) {
			if(widthPart != null)
				attributeValidator = new AttributeValidator(nodes.item(0),new PropertyPart[]{widthPart,heightPart});
		}		
		// Clears any earlier message before the size fields are reloaded from the new nodes.
		setMessage(null);    	
		widthData.update(nodes);
		widthPart.update(widthData);
		heightData.update(nodes);
		heightPart.update(heightData);
	}

	public void valueChanged(PropertyValidationEvent event) {		
	    if(widthPart!=null && event.part == widthPart){ 
	        // Checks the new value's length against the attribute it edits, then shows the part's
	        // message only if the part is still invalid.
	        String name = ((AttributeData)widthData).getAttributeName();
			String value = widthPart.getValue();		
			validateValueChangeLength(event.part,name,value);
	        if(!event.part.isInvalid())
				setMessage(null);
			else 
				setMessage(event.part.getMessage());
	    }else if(heightPart!=null && event.part == heightPart){ 
	        String name = ((AttributeData)heightData).getAttributeName();
			String value = heightPart.getValue();
			validateValueChangeLength(event.part,name,value);
	        if(!event.part.isInvalid())
				setMessage(null);
			else 
				setMessage(event.part.getMessage());

	    }
	    

	}

}
