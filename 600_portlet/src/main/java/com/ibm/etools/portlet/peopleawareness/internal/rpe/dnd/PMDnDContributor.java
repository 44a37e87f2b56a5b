/*
 * Turns a dragged palette item into a DNDObject when its id contains either person-insertion
 * action name. The object is type 1 and carries the id under the dojo-type key, which
 * PMNodeContributor later reads to allow the drop.
 */
package com.ibm.etools.portlet.peopleawareness.internal.rpe.dnd;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.dnd.IDNDContributor;

public class PMDnDContributor implements IDNDContributor {
	public DNDObject analyzeObject(Object object) {
		if (object instanceof PaletteItemDataImpl) {
			PaletteItemDataImpl paletteItemDataImpl = (PaletteItemDataImpl) object;
			String id = paletteItemDataImpl.getId();
			if (id != null && (id.contains("com.ibm.etools.portlet.persontagging.rpe.actions.insertPersonMenuAction") || id.contains("com.ibm.etools.portlet.persontagging.rpe.actions.insertPersonMenuExtensionAction"))) {
				// Type 1 is the value PMNodeContributor checks for before it reads the id
				// property.
				DNDObject dndObject = new DNDObject(1);
				dndObject.setProperty("property_html_tag_dojo_type", id); //$NON-NLS-1$
				dndObject.setProperty("is_palette_item", Boolean.TRUE); //$NON-NLS-1$
				return dndObject;
			}			
		}
		// Non-palette objects, null ids and other palette items all produce null.
		return null;
	}

}
