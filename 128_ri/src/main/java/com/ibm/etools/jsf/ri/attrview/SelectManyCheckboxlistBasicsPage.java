/*
 * Basics property page for a checkbox-list component. It drops the size group, sets the binding
 * part's categories, and adds a layout dropdown tied to the layout attribute. Choosing the default
 * entry resets the layout data before the command is fired; any other choice is fired together
 * with the dropdown part.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.support.attrview.data.SelectionData;
import com.ibm.etools.jsf.support.attrview.parts.DropdownListPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

public class SelectManyCheckboxlistBasicsPage extends BasicsPage {
    
    private static final String LAYOUT = ResourceHandler.getString("UI_PROPPAGE_Select_Layout_3"); 
    private static final String HORIZONTAL = ResourceHandler.getString("UI_PROPPAGE_Select_Horizontal_11");
    private static final String VERTICAL = ResourceHandler.getString("UI_PROPPAGE_Select_Vertical_12");
    private static final String AUTO = Strings.DEFAULT;
    
    private SelectionData layoutData = null;
   
    private DropdownListPart layoutPart = null;

    protected PropertyPart[] getOtherPropertyParts() {
        return new PropertyPart[]{layoutPart};
    }
   
    protected void createGroupValue() {
        super.createGroupValue();
        bindPart.setCategories(new String[]{"Client Side", "Server Side"});
    }
    
    /**
     * Left empty so that no size controls are created.
     */
    protected void createGroupSize() {
        // hide size   
    }
    
    protected void createGroupFormat() { 
        AttributesPage page = this;
        page.createSeparator(LAYOUT);
        // The stored values are the default marker, "pageDirection" and "lineDirection". They are
        // shown, in order, as the default text, Vertical and Horizontal, so pageDirection appears
        // as vertical.
        layoutData = new SelectionData("layout", new String[]{AUTO, "pageDirection", "lineDirection"}, new String[]{AUTO, VERTICAL, HORIZONTAL});
        Composite composite = page.createArea(1, 4);
        layoutPart = new DropdownListPart(composite, LAYOUT, layoutData.getSelectionTable());
        layoutPart.setValueListener(this);
    }
    
    public void dispose() {
        super.dispose();
        if(layoutPart != null) {
            layoutPart.dispose();
            layoutPart = null;
        }
    }

    /**
     * Commands from any part other than the layout dropdown go to the superclass. For the layout
     * part, the default choice resets layoutData and fires without a part, while any other value
     * is fired with the part.
     */
    public void fireCommand(PropertyPart part) {
        if(part == layoutPart) {
            if(layoutPart.getValue() != null && layoutPart.getValue().equals(AUTO)) {
                layoutData.reset();
                fireAttributeCommand(null, layoutData);
            }
            else
                fireAttributeCommand(null, layoutData, layoutPart);
        }
        else
            super.fireCommand(part);
    }
    
    /**
     * layoutData and layoutPart are created in createGroupFormat, so that group must be built
     * before the first update.
     */
    public void update(NodeList nodeList) {
        super.update(nodeList);
        
        layoutData.update(nodeList);
        layoutPart.update(layoutData);
    }
}
