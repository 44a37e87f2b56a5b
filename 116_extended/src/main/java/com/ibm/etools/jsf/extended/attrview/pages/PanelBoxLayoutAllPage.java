package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.Node;

/**
 *   PanelBoxLayout All Attr attributeView Page
 *
 */

public class PanelBoxLayoutAllPage extends ExtendedAllPage {
	
	//Layout
	private static final String[] LAYOUT_CHOICES_VALUES = new String[] {Strings.DEFAULT, "lineDirection", "pageDirection"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-1$
	/**
	 * Display entries must stay index-aligned with LAYOUT_CHOICES_VALUES: horizontal maps to
	 * lineDirection, vertical to pageDirection.
	 */
	private static final String[] LAYOUT_CHOICES = new String[] {Strings.DEFAULT, ResourceHandler.getString("Horizontal_10"), ResourceHandler.getString("Vertical_9")}; //$NON-NLS-1$ //$NON-NLS-2$	

	// VALIGN
	private static final String[] VALIGN_CHOICES_VALUES = new String[] {Strings.DEFAULT, "top", "middle", "bottom"}; //$NON-NLS-2$ //$NON-NLS-3$
	/**
	 * Index-aligned with VALIGN_CHOICES_VALUES; reordering one array without the other mislabels
	 * values.
	 */
	private static final String[] VALIGN_CHOICES = new String[] {Strings.DEFAULT, ResourceHandler.getString("_Top_1"), ResourceHandler.getString("_Middle_1"), ResourceHandler.getString("_Bottom_1")}; //$NON-NLS-2$ //$NON-NLS-1$

	public void fillAttributeDataMap(Node node, String name) {

	    if (name.equals("frame")) {//$NON-NLS-1$
	        attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
	        // Each list starts with the default entry so the attribute can be left unset.
	        attrDataMap.put("AttrValues", new String[] {Strings.DEFAULT, "void", "above", "below", "hsides", "lhs", "rhs", "vsides", "box", "border"}); //$NON-NLS-1$
	    }
	    
		else if (name.equals("rules")) {//$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", new String[] {Strings.DEFAULT, "none", "groups", "rows", "cols", "all"}); //$NON-NLS-1$
		}		
		//Multi-line dialog box
		else if (name.equals("summary")) {//$NON-NLS-1$
		    // Summary can be long, so it opens a multi-line text dialog.
		    attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
		    attrDataMap.put("DialogType", "TextArea"); //$NON-NLS-1$ //$NON-NLS-2$
		} 
		// Layout translation
        else if (name.equals("layout")) {//$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues",LAYOUT_CHOICES_VALUES ); //$NON-NLS-1$
            attrDataMap.put("DispValues", LAYOUT_CHOICES); //$NON-NLS-1$
        }
		// Align translation
        else if (name.equals("align")) {//$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
            	Strings.DEFAULT,
            	"left", //$NON-NLS-1$
               	"center", //$NON-NLS-1$
            	"right" //$NON-NLS-1$
            });
        }		
		
		// Vertical align translation
        else if (name.equals("valign")) {//$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues", VALIGN_CHOICES_VALUES); //$NON-NLS-1$
            attrDataMap.put("DispValues", VALIGN_CHOICES); //$NON-NLS-1$
        }
		else {
			// Attributes not listed fall back to the superclass.
			super.fillAttributeDataMap(node, name); 
		}
	}
	
	public boolean validateAttrValue(String name, String value) {		
		if ( 	name.equals("cellspacing")  || //$NON-NLS-1$
				name.equals("border")  || //$NON-NLS-1$
				name.equals("cellpadding") //$NON-NLS-1$
			) {  //$NON-NLS-1$
			// cellspacing, border and cellpadding take only plain lengths, while width and height
			// also allow percentages.
			return validateValueChangeLength(name, value);
		} else	if (				
				name.equals("width") || //$NON-NLS-1$
				name.equals("height") 
			) {  //$NON-NLS-1$
			return validateValueChangeLengthPercent(name, value);
		} else {
			return super.validateAttrValue(name, value);
		}
	}

}
