/*
 * Builds a passthrough mapping group and inserts it under the mapping that contains the source
 * designator made by an AddSourceCommand, as an undoable editor command. execute reads the new
 * designators from the source and target add commands, so those must already have run. It records
 * the parent mapping and the new group in fields, and undo and redo then remove and reinsert that
 * same group, refreshing the editor each time. If the source designator's container is not a
 * Mapping, execute does nothing and both fields stay null, so undo and redo do nothing too.
 */
package com.ibm.etools.mft.map.ui.environment;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingContainer;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.PassthroughRefinement;
import com.ibm.msl.mapping.UpdateRefinement;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.xml.ui.commands.AddSourceCommand;
import com.ibm.msl.mapping.xml.ui.commands.AddTargetCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;

public class AddPassthroughCommand extends Command {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private MappingEditor fEditor;

    private AddSourceCommand fAddSourceCommand;
    private AddTargetCommand fAddTargetCommand;

    private MappingContainer fNewPassthroughGroup;
    private MappingContainer fParentMapping;

    public AddPassthroughCommand(MappingEditor editor, AddSourceCommand addSrcCmd, AddTargetCommand addTgtCmd) {
        fAddSourceCommand = addSrcCmd;
        fAddTargetCommand = addTgtCmd;
        fEditor = editor;
    }

    @Override
    public void redo() {
        // Both fields are set only by a successful execute, so a command whose execute returned
        // early never changes the model here.
        if (fParentMapping != null && fNewPassthroughGroup != null) {
            // Reinserts at the front, the same index execute uses.
            fParentMapping.getNested().add(0, fNewPassthroughGroup);
            fEditor.refreshEditor();
        }
    }

    @Override
    public void undo() {
        if (fParentMapping != null && fNewPassthroughGroup != null) {
            fParentMapping.getNested().remove(fNewPassthroughGroup);
            fEditor.refreshEditor();
        }
    }

    @Override
    public void execute() {
        EObject parent = fAddSourceCommand.getNewMappingDesignator().eContainer();
        // Without a Mapping parent there is nowhere to nest the group, so the command leaves the
        // model untouched.
        if (!(parent instanceof Mapping)) {
            return;
        }

        fParentMapping = (Mapping) parent;
        MappingFactory factory = MappingFactory.eINSTANCE;
        // The group carries an update refinement and holds a single nested mapping, which carries
        // the passthrough refinement.
        fNewPassthroughGroup = factory.createMappingGroup();

        UpdateRefinement updateRefinement = factory.createUpdateRefinement();
        fNewPassthroughGroup.getRefinements().add(updateRefinement);

        Mapping nestedMapping = factory.createMapping();
        fNewPassthroughGroup.getNested().add(nestedMapping);
        PassthroughRefinement passthroughRefinement = factory.createPassthroughRefinement();
        nestedMapping.getRefinements().add(passthroughRefinement);

        MappingDesignator srcDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
        // The new designator points at the same object as the source command's designator and is
        // linked to it as parent, with a "." reference and the parent-delta flag set.
        srcDesignator.setObject(fAddSourceCommand.getNewMappingDesignator().getObject());
        srcDesignator.setRefName("."); //$NON-NLS-1$
        srcDesignator.setIsParentDelta(Boolean.TRUE);
        srcDesignator.setParent(fAddSourceCommand.getNewMappingDesignator());

        MappingDesignator tgtDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
        // Same construction on the target side, tied to the target command's designator.
        tgtDesignator.setObject(fAddTargetCommand.getNewMappingDesignator().getObject());
        tgtDesignator.setRefName("."); //$NON-NLS-1$
        tgtDesignator.setIsParentDelta(Boolean.TRUE);
        tgtDesignator.setParent(fAddTargetCommand.getNewMappingDesignator());

        nestedMapping.getInputs().add(srcDesignator);
        nestedMapping.getOutputs().add(tgtDesignator);

        // The group goes in as the first nested child, ahead of any existing nested mappings.
        fParentMapping.getNested().add(0, fNewPassthroughGroup);
        fEditor.refreshEditor();
    }

    @Override
    public boolean canExecute() {
        if (fAddSourceCommand != null) {
            if (fAddSourceCommand.getNewMappingDesignator() != null) {
                if (fAddTargetCommand != null) {
                    if (fAddTargetCommand.getNewMappingDesignator() != null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
