/*
 * Builds the command that adds an Environment mapping to the map's top-level declaration, and
 * decides when that action is enabled. getCommand works on the mapping root's single nested
 * declaration. isEnabled starts from the editor's current map and the root's mainMap annotation,
 * then checks the first nested declaration. Both methods build or enable nothing once
 * MessageAssemblyUtil reports that the declaration already has an Environment mapping.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.ui.commands.AddEnvironmentMappingCommand;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/*
 * Adds an Environment mapping to the single top level map declaration.
 */
public class AddEnvironmentMappingActionDelegate extends MappingActionDelegate {
	public static final String copyright = "Licensed Material - All Rights Reserved."; //$NON-NLS-1$
	
	@Override
	protected Command getCommand() {
		AddEnvironmentMappingCommand command = null;

		MappingRoot mappingRoot = getEditor().getMappingRoot();
		// The root must hold exactly one nested element, and it must be a MappingDeclaration. With
		// zero or several nested entries, getCommand returns null.
		if (mappingRoot != null && mappingRoot.getNested().size() == 1 && mappingRoot.getNested().get(0) instanceof MappingDeclaration) {
			MappingDeclaration mappingDeclaration = (MappingDeclaration) mappingRoot.getNested().get(0);
			if (getEditor() instanceof MappingEditor) {
				// This is checked on every call, so a second request after an Environment mapping
				// exists gives null instead of a duplicate command.
				if (!MessageAssemblyUtil.hasEnvironmentMapping(mappingDeclaration)) {
					command = new AddEnvironmentMappingCommand((MappingEditor)getEditor(), mappingDeclaration);
				} 
			}
		}

		return command;
	}
	
	/*
	 * The action should be enabled only for the top level map and when no Environment mapping is already assigned
	 */
	@Override
	public boolean isEnabled() {
		boolean enabled = false;
		
		Mapping currentMap = getEditor().getCurrentMap();
		if (currentMap instanceof MappingDeclaration) {
			MappingRoot mappingRoot = getEditor().getMappingRoot();
            // Take into consideration the mainMap annotation
            if (mappingRoot != null && mappingRoot.getAnnotations() != null) {
                // The annotation is stored as a string. An absent value counts as the main map.
                // Otherwise Boolean.valueOf parses it, so "TRUE" or "true" enables the action
                // while "yes" or "false" does not.
                String isMainMap = (String) mappingRoot.getAnnotations().get("mainMap"); //$NON-NLS-1$
                if (isMainMap == null || Boolean.valueOf(isMainMap)) {
				    if (mappingRoot.getNested().get(0) instanceof MappingDeclaration) {
					    if (getEditor() instanceof MappingEditor) {
						    if (!MessageAssemblyUtil.hasEnvironmentMapping((MappingDeclaration)mappingRoot.getNested().get(0))) {
							    enabled = true;
						    }
					    }
				    }
                }
			}
		}
			
		return enabled;
	}

	/**
	 * Returns the designator of the MappingIOType model behind a single selected
	 * MappingIOEditPart. Returns null when nothing is selected, when several items are selected,
	 * or when the selection is of another kind.
	 */
	private MappingDesignator getMappingDesignator() {
		MappingDesignator mappingDesignator = null;
		
		ISelection selection = this.getSelection();
		if (selection != null && selection instanceof IStructuredSelection) {
			if (((IStructuredSelection) selection).size() == 1) {
				Object toCheck = ((IStructuredSelection) selection).getFirstElement();
				if (toCheck instanceof MappingIOEditPart) {
					Object model = ((MappingIOEditPart) toCheck).getModel();
					if (model instanceof MappingIOType) {
						mappingDesignator = ((MappingIOType) model).getDesignator();
					}
				}
			}
		}

		return mappingDesignator;
	}
	
}
