/*
 * Extends the base action for updating a user-defined element. When the element is shared by
 * several nodes and this node lies under an environment, the other users are sorted into those in
 * the same declaration and those outside any environment. If none are found, a warning popup is
 * shown and all users are updated; otherwise the user picks from a popup. Choice 2 updates this
 * node and its equivalents under environments, choice 0 updates every user, and any other choice
 * returns null; unshared nodes, or nodes outside an environment, use the superclass command.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.ui.util.EnvironmentUIUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.ui.commands.UserDefinedUpdateElementCommand;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;
import com.ibm.msl.mapping.xml.ui.utils.UserDefinedItemUIHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

public class UserDefinedUpdateElementActionDelegate
        extends
            com.ibm.msl.mapping.xml.ui.actions.UserDefinedUpdateElementActionDelegate {

    @Override
    public Command getCommand() {
        Command command = null;

        if (fNodesUsingElement.size() > 1 && MessageAssemblyUtil.isUnderEnvironment(fUserDefinedNode)) {

            // Collect the other nodes using this element: those in the same declaration,
            // and those in other declarations that are not under an environment

            List nodesInSameDeclaration = new ArrayList();
            List otherNodes = new ArrayList();
            // Kept for the equivalent-node lookup in the choice 2 branch as well as for finding
            // the declaration.
            MappingDesignator nodeDesignator = EnvironmentUIUtil.getMappingDesignator(fEditPart.getMappingEditor(),
                    fUserDefinedNode);
            MappingDesignator mappingDeclarationDesignator = ModelUtils
                    .getMappingDeclarationDesignator(nodeDesignator.getParent());

            for (Iterator iter = fNodesUsingElement.iterator(); iter.hasNext();) {
                UserDefinedContentNode otherNodeInElementGroup = (UserDefinedContentNode)iter.next();
                // Check the declaration of the node to decide if this is inside or outside

                MappingDesignator nodeDeclarationDesignator = ModelUtils
                        .getMappingDeclarationDesignator(otherNodeInElementGroup
                                .getCastDesignator().getParent());

                // The current node goes into neither list; nodes under other environments are left
                // out, so they do not cause a prompt.
                if (fUserDefinedNode != otherNodeInElementGroup
                        && mappingDeclarationDesignator == nodeDeclarationDesignator) {
                    // Inside the current environment
                    nodesInSameDeclaration.add(otherNodeInElementGroup);
                } else if (fUserDefinedNode != otherNodeInElementGroup
                        && mappingDeclarationDesignator != nodeDeclarationDesignator
                        && !MessageAssemblyUtil.isUnderEnvironment(otherNodeInElementGroup)) {
                    // Outside the current environment
                    otherNodes.add(otherNodeInElementGroup);
                }
            }

            int userChoice;
            // With no counted nodes, the warning names the new element and its type, and choice 0
            // updates every user.
            if (nodesInSameDeclaration.isEmpty() && otherNodes.isEmpty()) {
                userChoice = 0;
                ((UserDefinedEditPart)fEditPart).showMultipleWarningMessagePopup(fNewElement.getName(), fNewElement
                        .getType().getName());
            } else {
                userChoice = ((UserDefinedEditPart)fEditPart).showMultipleNodesNameChangePopup(fNewName);
            }

            // Choice 2 adds an update for the current node first, then one for each equivalent
            // UserDefinedContentNode found from its designator; other node kinds are skipped.
            if (userChoice == 2) {
                List equivalentNodesInSelection = EnvironmentUIUtil.getEquivalentNodesUnderEnvironment(
                        fUserDefinedNode, nodeDesignator);
                command = new CompoundCommand();

                ((CompoundCommand)command).add(new UserDefinedUpdateElementCommand(
                        (UserDefinedEditPart)fEditPart, fUserDefinedNode, fNewElement));

                for (Iterator iter = equivalentNodesInSelection.iterator(); iter.hasNext();) {
                    DataContentNode nodeInSelection = (DataContentNode)iter.next();
                    if (nodeInSelection instanceof UserDefinedContentNode) {
                        // Get the edit part that draws the node
                        UserDefinedEditPart dropEditPart = UserDefinedItemUIHelper
                                .getUserDefinedEditPart((UserDefinedContentNode)nodeInSelection);
                        // When no edit part draws the equivalent node, its command uses the
                        // current edit part.
                        if (dropEditPart == null) { // fall back to the current edit part
                            dropEditPart = (UserDefinedEditPart)fEditPart;
                        }
                        ((CompoundCommand)command).add(new UserDefinedUpdateElementCommand(dropEditPart,
                                (UserDefinedContentNode)nodeInSelection, fNewElement));
                    }
                }
            } else if (userChoice == 0) {
                // Choice 0 updates every node in fNodesUsingElement, including the current one and
                // nodes under other environments.
                command = new CompoundCommand();
                for (Iterator iter = fNodesUsingElement.iterator(); iter.hasNext();) {
                    UserDefinedContentNode otherNodeInElementGroup = (UserDefinedContentNode)iter.next();
                    // Get the edit part that draws the node
                    UserDefinedEditPart dropEditPart = UserDefinedItemUIHelper
                            .getUserDefinedEditPart(otherNodeInElementGroup);
                    if (dropEditPart == null) { // fall back to the current edit part
                        dropEditPart = (UserDefinedEditPart)fEditPart;
                    }
                    ((CompoundCommand)command).add(new UserDefinedUpdateElementCommand(dropEditPart,
                            otherNodeInElementGroup, fNewElement));
                }
            }
        } else {
            command = super.getCommand();
        }

        return command;
    }
}
