/*
 * Accepts drops of the person-insertion palette items onto any non-null target node. It reads the
 * dojo-type property from a single type-1 drag object, the same shape PMDnDContributor builds, and
 * returns true when that id names either person action; otherwise it returns null rather than
 * false.
 */
package com.ibm.etools.portlet.peopleawareness.internal.rpe.contributor;

import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;

import java.util.List;

import org.w3c.dom.Node;

public class PMNodeContributor extends AbstractNodeEditContributor {
	public Boolean canAllowChildren(Node targetNode, List<DNDObject> dndObjectList) {
		if (targetNode == null) {
			return null;
		}
		String id = null;
		// Only a drag of exactly one object is inspected; an empty, null or multi-object list
		// leaves id null and so yields null.
		if (dndObjectList != null && dndObjectList.size() == 1) {
			DNDObject dndObject = dndObjectList.get(0);
			if (dndObject.getType() == 1) {
				Object object = dndObject.getProperty("property_html_tag_dojo_type"); //$NON-NLS-1$
				if (object instanceof String) {
					id = (String) object;
				}			
			}
		}

		// Substring matching, so any id that contains either action name qualifies.
		if (id != null && (id.contains("com.ibm.etools.portlet.persontagging.rpe.actions.insertPersonMenuAction") || id.contains("com.ibm.etools.portlet.persontagging.rpe.actions.insertPersonMenuExtensionAction"))) {
			return true;
		} else {			
			return null;
		}
	}
}
