/*
 * Extends the base action for changing the data type of a user-defined element. When the new type
 * is a JSON array but some node using the element is outside JSON, a blocking popup is shown and
 * no command is returned. Otherwise a default JSON array type first gets a unique name. For an
 * element shared by several nodes under an environment, the other users are sorted into those in
 * the same declaration and those outside any environment, and the user may be asked whether all
 * users should change; single-node changes get JSON handling and then fall back to the superclass.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.predefined.JSONArrayTypeFactory;
import com.ibm.etools.mft.map.predefined.JSONUtils;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.util.EnvironmentUIUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.figures.MappingIOFigure;
import com.ibm.msl.mapping.ui.utils.popup.MessagePopup;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDComplexTypeDefinition;

public class UserDefinedUpdateDataTypeActionDelegate
        extends
            com.ibm.msl.mapping.xml.ui.actions.UserDefinedUpdateDataTypeActionDelegate {

    public Command getCommand() {
        Command command = null;
        // The popup path leaves command null, so nothing is changed.
        if (invalidChangeToJSONArray()) {

            IFigure figure = fEditPart.getFigure();

            if (figure instanceof MappingIOFigure) {
                MappingIOFigure mioFigure = (MappingIOFigure)figure;
                Rectangle bounds = (Rectangle)((MappingIOFigure)mioFigure).getBounds();
                Rectangle labelBounds = (Rectangle)mioFigure.getTypeLabel().getBounds();
                // Offsets the popup to the type label, e.g. figure x 100 and label x 180 give 80,
                // then 75 after the shift.
                int xOffset = labelBounds.x - bounds.x;
                // Place the popup 5 pixels left of the type label
                xOffset = xOffset - 5; // popup x offset
                InvalidJSONArrayChangePopup popup = new InvalidJSONArrayChangePopup(
                        fEditPart,
                        4276420,
                        17408, xOffset, 0);
                popup.setMessageType(1);
                popup.setTitle(MapUIPluginMessages.JSONArrayDialog_ChangeTypePopup_Title);
                popup.setText(MapUIPluginMessages.JSONArrayDialog_ChangeTypePopup_Info);
                popup.setTitleImage(popup.getTitleImage());
                popup.setWidthHint(150);
                // open blocks until the popup is closed.
                popup.setBlockOnOpen(true);
                popup.open();
            }
        } else {
            // Only the default JSON array type is renamed, using a name from a factory built on
            // the mapping root.
            if ("JSONArray_Default".equals(fNewType.getName()) //$NON-NLS-1$
                    && "http://www.ibm.com/iib/msl/json".equals(fNewType.getTargetNamespace())) { //$NON-NLS-1$

                JSONArrayTypeFactory factory = new JSONArrayTypeFactory(fEditor.getMappingRoot());
                fNewType.setName(factory.getUniqueTypeName());
            }

            // The multi-node path needs a UserDefinedContentNode that is shared by more than one
            // node and lies under an environment.
            if (fNode instanceof UserDefinedContentNode && fNodesUsingElement.size() > 1
                    && MessageAssemblyUtil.isUnderEnvironment(fNode)) {

                // Collect the other nodes using this element: those in the same declaration,
                // and those in other declarations that are not under an environment

                List nodesInSameDeclaration = new ArrayList();
                List otherNodes = new ArrayList();

                MappingDesignator mappingDeclarationDesignator;
                mappingDeclarationDesignator = EnvironmentUIUtil.getMappingDesignator(fEditPart.getMappingEditor(), fNode);
                // The declaration is taken from the parent of the node's designator, the same way
                // the loop below does it for each other node.
                mappingDeclarationDesignator = ModelUtils
                        .getMappingDeclarationDesignator(mappingDeclarationDesignator.getParent());

                for (Iterator iter = fNodesUsingElement.iterator(); iter.hasNext();) {
                    UserDefinedContentNode otherNodeInElementGroup = (UserDefinedContentNode)iter.next();
                    // Check the declaration of the node to decide if this is inside or outside

                    MappingDesignator nodeDeclarationDesignator = ModelUtils
                            .getMappingDeclarationDesignator(otherNodeInElementGroup
                                    .getCastDesignator().getParent());

                    // fNode itself goes into neither list, and nodes in other declarations that
                    // are under an environment are not counted either, so they do not trigger the
                    // prompt.
                    if (fNode != otherNodeInElementGroup && mappingDeclarationDesignator == nodeDeclarationDesignator) {
                        // Inside the current environment
                        nodesInSameDeclaration.add(otherNodeInElementGroup);
                    } else if (fNode != otherNodeInElementGroup
                            && mappingDeclarationDesignator != nodeDeclarationDesignator
                            && !MessageAssemblyUtil.isUnderEnvironment(otherNodeInElementGroup)) {
                        // Outside the current environment
                        otherNodes.add(otherNodeInElementGroup);
                    }
                }

                int userChoice;
                // With no counted nodes, choice 0 is taken without asking.
                if (nodesInSameDeclaration.isEmpty() && otherNodes.isEmpty()) {
                    userChoice = 0;
                } else {
                    userChoice = fEditPart.showMultipleNodesTypeChangePopup(fNewType.getName());
                }

                // Only choice 0 builds a command, and it updates every node in fNodesUsingElement,
                // including uncounted ones; any other choice returns null.
                if (userChoice == 0) {
                    // True only when the new type has no name, and passed as true only for fNode
                    // itself.
                    boolean isUserNamed = (fNewType.getName() == null);
                    command = new CompoundCommand();
                    for (Iterator iter = fNodesUsingElement.iterator(); iter.hasNext();) {
                        UserDefinedContentNode otherNodeInElementGroup = (UserDefinedContentNode)iter.next();
                        addUpdateDataTypeCommands((CompoundCommand)command, otherNodeInElementGroup, fNewType, isUserNamed
                                && (fNode == otherNodeInElementGroup));
                    }
                }
            } else {
                // The mapping root is taken from getEditor when it is set, otherwise from fEditor.
                if (fNewType instanceof XSDComplexTypeDefinition) {
                    JSONUtils.handleJSONSpecificsForUserDefinedElements(
                            getEditor() != null ? getEditor().getMappingRoot() : fEditor.getMappingRoot(),
                            (XSDComplexTypeDefinition)fNewType, fNode);
                }

                command = super.getCommand();
            }
        }
        return command;
    }

    private boolean invalidChangeToJSONArray() {
        boolean invalidChange = false;
        // Only JSON array targets are checked; the first node that is not under JSON makes the
        // change invalid and stops the loop.
        if (JSONUtils.isJSONArrayType(fNewType)) {
            for (Iterator iterator = fNodesUsingElement.iterator(); iterator.hasNext();) {
                UserDefinedContentNode content = (UserDefinedContentNode)iterator.next();
                if (!MessageAssemblyUtil.isUnderJSON(content)) {
                    invalidChange = true;
                    break;
                }
            }
        }
        return invalidChange;
    }

    /**
     * Message popup used for the invalid JSON array change; under the base contents it adds one
     * empty single-column composite with no spacing or margin.
     */
    public class InvalidJSONArrayChangePopup
            extends
                MessagePopup {

        public InvalidJSONArrayChangePopup(GraphicalEditPart editPart, int style, int options, int x, int y) {
            super(editPart, style, options, x, y);
        }

        protected Composite createMainContents(Composite parent) {
            Composite parentComp = super.createMainContents(parent);

            Composite topComp = new Composite(parentComp, 128);
            GridLayout gl = new GridLayout(1, false);
            gl.horizontalSpacing = 0;
            gl.verticalSpacing = 0;
            gl.marginHeight = 0;
            topComp.setLayout(gl);
            topComp.setLayoutData(new GridData(2));
            return parentComp;
        }

        public boolean close() {
            // The no-argument close records return code 1 before closing.
            setReturnCode(1);
            return super.close();
        }

        public boolean close(int returnCode) {
            // Stores the caller's code and then closes through the no-argument super.close().
            setReturnCode(returnCode);
            return super.close();
        }
    }
}
