/*
 * Renames the from-view of a navigation case in two composed steps: first UpdateFromViewProperty
 * updates the item, then RenameFacesActionFromViewResourceCommand moves the case in the
 * faces-config file.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.Item;

import java.util.Collections;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

public class RenameFacesActionFromViewCommand extends
		CompositeCommand {

	 
	public RenameFacesActionFromViewCommand(String label, Item outcomeItem, String newFromView) {
		super(label, Collections.EMPTY_LIST);
		compose(new  UpdateFromViewProperty(label, outcomeItem, newFromView));
		
		compose(new RenameFacesActionFromViewResourceCommand(label, outcomeItem, newFromView));
	}

}
