/*
 * Recognises one kind of palette item being dragged into the editor and describes it as a drop
 * object; anything else yields null.
 */
package com.ibm.etools.portlet.cooperative.internal.rpe.dnd;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.dnd.IDNDContributor;

public class C2ADnDContributor implements IDNDContributor {

	public DNDObject analyzeObject(Object srcObj) {
        
        DNDObject dndObject = null;
        if( srcObj instanceof PaletteItemDataImpl ){
            PaletteItemDataImpl paletteData = (PaletteItemDataImpl)srcObj;
            String itemId = paletteData.getId();
            if( itemId != null ){
                // Uses contains rather than equals, so any palette id that has this action id
                // inside it matches. Null ids never reach this check.
                if( itemId.contains("com.ibm.etools.portlet.cooperative.rpe.actions.insertSemanticSourceAction") ){
                    dndObject = new DNDObject( 1 );
                    // The whole palette item id is stored, not just the matched part.
                    dndObject.setProperty( "property_html_tag_dojo_type", itemId );
                    dndObject.setProperty( "is_palette_item", Boolean.TRUE );
                }
            }
        }
        return dndObject;
	}
}
