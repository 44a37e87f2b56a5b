/*
 * Composes two steps in order: UpdateFromViewProperty changes the item's from-view property, then
 * RenameFacesActionFromViewResourceCommand moves the navigation case in faces-config under the new
 * from-view.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.Item;

import java.util.Collections;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

/**
 * Performs a comprehensive rename of an faces action
 */
public class RenameFacesActionFromViewCommand extends CompositeCommand {

	
	public RenameFacesActionFromViewCommand(String label, Item item, String newFromView) {
		super(label, Collections.EMPTY_LIST);
		compose(new UpdateFromViewProperty(label, item, newFromView));
		compose(new RenameFacesActionFromViewResourceCommand(label, item, newFromView));
	}

}
