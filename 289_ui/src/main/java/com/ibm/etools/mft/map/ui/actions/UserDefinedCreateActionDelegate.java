/*
 * Extends the base action for creating user-defined elements so that, for a node under an
 * environment, the new element is also created under the equivalent cast node in every other
 * environment input or output of the mapping. All of these creations are bundled into the
 * superclass's compound command. Before the extra commands are built, JSON-specific handling is
 * applied to the new element. The action is disabled when the selected node, or any node it is
 * nested in, is backed by an XSD schema whose workspace project has the message-set validation
 * nature; getProject finds that project from the schema's resource URI.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.domain.MBSharedLibURIConverter;
import com.ibm.etools.mft.map.node.MBEnvironmentDataContentNode;
import com.ibm.etools.mft.map.predefined.JSONUtils;
import com.ibm.etools.mft.map.ui.util.EnvironmentUIUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.ui.commands.UserDefinedCreateElementCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

public class UserDefinedCreateActionDelegate
        extends
            com.ibm.msl.mapping.xml.ui.actions.UserDefinedCreateActionDelegate {

    protected Command getCommand() {
        // The superclass result is cast to CompoundCommand so the extra creations can be appended
        // to it, and a single undo then reverts them all.
        CompoundCommand result = (CompoundCommand)super.getCommand();

        // Runs before the loop, so each extra command below receives the same fNewElement object
        // after its JSON handling.
        JSONUtils.handleJSONSpecificsForUserDefinedElements(fNewElement, fOriginalObject);

        if (MessageAssemblyUtil.isUnderEnvironment(fOriginalObject)) {

            MappingRoot root = getEditor().getMappingRoot();
            // The declaration designator of the current selection; it is removed from the
            // collected list below so the current environment does not get a second copy of the
            // element.
            MappingDesignator environmentDeclaration = ModelUtils.getMappingDeclarationDesignator(getMappingDesignator());

            // Get all the other environments in the mapping
            List otherEnvironments = new ArrayList();
            List<MappingDeclaration> mappingDeclarations = ModelUtils.getMappingDeclarations(root);
            for (MappingDeclaration mappingDeclaration : mappingDeclarations) {
                otherEnvironments.addAll(mappingDeclaration.getInputs());
                otherEnvironments.addAll(mappingDeclaration.getOutputs());
            }
            // List.remove(Object) drops only the first equal entry, which is enough to keep the
            // current declaration out of the loop.
            otherEnvironments.remove(environmentDeclaration);

            Iterator<MappingDesignator> iter = otherEnvironments.iterator();
            while (iter.hasNext()) {
                MappingDesignator otherEnvironment = iter.next();
                // Inputs and outputs that are not environment content nodes are skipped.
                if (!(otherEnvironment.getObject() instanceof MBEnvironmentDataContentNode)) {
                    continue;
                }
                MappingDesignator dataTypeDesignator = getMappingDesignator();
                // If the selected designator does not point at fOriginalObject, the editor is
                // asked for the designator that does, so the equivalent-node search is anchored on
                // the original object; this is recomputed on every iteration.
                if (dataTypeDesignator.getObject() != fOriginalObject) {
                    dataTypeDesignator = EnvironmentUIUtil.getMappingDesignator((MappingEditor)getEditor(),
                            fOriginalObject);
                }
                DataContentNode equivalentNodeUnderEnvironment = MessageAssemblyUtil.getEquivalentCastNodeUnderEnvironment(
                        (MBEnvironmentDataContentNode)otherEnvironment.getObject(), fOriginalObject,
                        dataTypeDesignator);
                // An environment with no equivalent cast node gets no command.
                if (equivalentNodeUnderEnvironment != null) {
                    Command command = createUserDefinedCreateElementCommand((MappingEditor)getEditor(),
                            fNewElement, equivalentNodeUnderEnvironment);
                    result.add(command);
                }
            }
        }

        return result;
    }

    /**
     * Creates a command that adds the new element under the given node, or returns null when the node has no
     * mapping designator in the editor.
     */
    public static Command createUserDefinedCreateElementCommand(MappingEditor mappingEditor,
            XSDNamedComponent newElement, DataContentNode dataTypeNode) {
        // Stays null when the editor has no designator for the node; that null is returned to the
        // caller.
        Command command = null;
        MappingDesignator mappingDesignator = EnvironmentUIUtil.getMappingDesignator(mappingEditor, dataTypeNode);
        if (mappingDesignator != null) {
            command = new UserDefinedCreateElementCommand(mappingEditor, newElement, mappingDesignator, dataTypeNode,
                    false);
        }
        return command;
    }

    @Override
    public boolean isEnabled() {
        boolean enabled = true;

        MappingDesignator mappingDesignator = getMappingDesignator();
        if (mappingDesignator != null) {
            EObject eObject = mappingDesignator.getObject();

            // Walks from the selected object up through EObjectNode parents and returns false at
            // the first XSD-backed node whose schema's project has the nature; the walk ends at a
            // null parent or at the first object that is not an EObjectNode.
            while (eObject != null) {
                if (eObject instanceof DataContentNode
                        && ((DataContentNode)eObject).getObject() instanceof XSDComponent) {
                    XSDSchema schema = ((XSDComponent)((DataContentNode)eObject).getObject()).getSchema();
                    IProject project = getProject(schema);
                    if (NavigatorUtils.projectHasThisNature(project, "com.ibm.etools.msg.validation.msetnature", true)) {
                        return false;
                    }
                }

                if (eObject instanceof EObjectNode) {
                    eObject = ((EObjectNode)eObject).getParent();
                } else {
                    eObject = null;
                }
            }
        }

        // When no ancestor disables the action, the superclass decides.
        if (enabled) {
            enabled = super.isEnabled();
        }

        return enabled;
    }

    public IProject getProject(XSDSchema schema) {
        IProject project = null;
        // Returns null when the schema is null, is not in a resource, or its URI is not in the
        // workspace.
        if (schema != null && schema.eResource() != null) {
            URI uri = schema.eResource().getURI();
            if (PlatformProtocol.isInWorkspace(uri)) {
                project = MBSharedLibURIConverter.getProject(uri);
            }
        }
        return project;
    }
}
