/*
 * Extends the XML cast action so that a cast applied under Environment is repeated on the
 * Environment data of the map's declarations. getCommand builds the base AddCastCommand. When the
 * original node lies under Environment, it wraps that command with one extra cast per
 * MBEnvironmentDataContentNode designator among all declarations' inputs and outputs.
 * createAddCastCommand builds a single cast after finding the designator that owns a node.
 * openCastSelectionDialog configures a component picker from the target's type info. It renames a
 * chosen JSONArray_Default to a unique name before returning it.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.node.MBEnvironmentDataContentNode;
import com.ibm.etools.mft.map.predefined.JSONArrayTypeFactory;
import com.ibm.etools.mft.map.ui.dialogs.MBXSDNamedComponentSelectionDialog;
import com.ibm.etools.mft.map.ui.util.EnvironmentUIUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.node.TypeNode;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.CastGroupNode;
import com.ibm.msl.mapping.xml.ui.commands.AddCastCommand;
import com.ibm.msl.mapping.xml.ui.domain.XMLMappingDomainUIHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDNamedComponent;

public class CastActionDelegate extends com.ibm.msl.mapping.xml.ui.actions.CastActionDelegate {
	
	protected Command getCommand() {
		MappingDesignator mappingDesignator = getSelectedMappingDesignator();	
		Command command = null;
		// A CastGroupNode selects the AddCastCommand constructor overload that takes a group node.
		if (fOriginalNode instanceof CastGroupNode) {
			command = new AddCastCommand(getEditor(), fXSDNamedComp, mappingDesignator, (CastGroupNode)fOriginalNode);
		}
		else {
			command = new AddCastCommand(getEditor(), fXSDNamedComp, mappingDesignator, fOriginalNode);
		}
			
		// Extra casts are added only when the base command can execute and the node lies under
		// Environment. Otherwise the base command is returned alone.
		if (command.canExecute() && MessageAssemblyUtil.isUnderEnvironment(fOriginalNode)) {
			// need to add additional commands to create casts associated to the new one, but under Environment
			MappingRoot mappingRoot = ModelUtils.getMappingRoot(mappingDesignator);
			// This designator is excluded from the loop below. List.remove drops only its first
			// occurrence.
			MappingDesignator env = ModelUtils.getMappingDeclarationDesignator(mappingDesignator);
			List mappingDesignators = new ArrayList();
			// Collects the inputs and outputs of every mapping declaration under the root.
			for (Iterator it = ModelUtils.getMappingDeclarations(mappingRoot).iterator(); it.hasNext(); ) {
				MappingDeclaration md = (MappingDeclaration)it.next();
				mappingDesignators.addAll(md.getInputs());
				mappingDesignators.addAll(md.getOutputs());
			}
			mappingDesignators.remove(env);
		
			// The compound command reuses the base command's label, and the base cast is added
			// first so it runs before the derived ones.
			CompoundCommand cc = new CompoundCommand(command.getLabel());
			cc.add(command);
			for (Iterator it = mappingDesignators.iterator(); it.hasNext(); ) {
				MappingDesignator md = (MappingDesignator)it.next();;
				// For each Environment designator, the equivalent node is found from the original
				// node and the selected designator, and that node gets its own cast.
				if (md.getObject() instanceof MBEnvironmentDataContentNode) {
					DataContentNode dataContentNode = MessageAssemblyUtil.getEquivalentCastNodeUnderEnvironment(
							(MBEnvironmentDataContentNode)md.getObject(), fOriginalNode, mappingDesignator);
					cc.add(createAddCastCommand((MappingEditor)getEditor(), fXSDNamedComp, dataContentNode));
				}
			}
			command = cc;
		}
		
		return command;	
	}
	
	/**
	 * Finds the designator that owns dataContentNode in the editor and builds a cast for it, using
	 * the group-node overload when needed. Returns null when no designator is found.
	 */
	public static Command createAddCastCommand(MappingEditor mappingEditor, XSDNamedComponent xsdNamed, DataContentNode dataContentNode) {
		Command command = null;
		MappingDesignator mappingDesignator = EnvironmentUIUtil.getMappingDesignator(mappingEditor, dataContentNode);	
		if (mappingDesignator != null) {
			if (dataContentNode instanceof CastGroupNode) {
				command = new AddCastCommand(mappingEditor, xsdNamed, mappingDesignator, (CastGroupNode)dataContentNode);
			}
			else {
				command = new AddCastCommand(mappingEditor, xsdNamed, mappingDesignator, dataContentNode);
			}
		}
		
		return command;
	}
	
	/*
	 * If the user requested JSONArray_Default, a new JSONArray type with a unique name
	 *  has to be created. The returned component will have the new unique name if it was
	 *  JSONArray_Default.
	 */
	public static XSDNamedComponent openCastSelectionDialog(AbstractMappingEditor editor, MappingIOEditPart target) {
		// Before the dialog opens, the global components it shows are chosen by the target's type
		// info.
		Shell shell = editor.getSite().getShell();
		MappingRoot mappingRoot = editor.getMappingRoot();
		
		List schemas = XMLMappingDomainUIHandler.getXMLMappingDomainHandler(mappingRoot).getAvailableSchemas(editor.getMappingRoot());
		TypeNode typeNode = getTypeNode(target);
		MBXSDNamedComponentSelectionDialog selectionDialog =  
			new MBXSDNamedComponentSelectionDialog(mappingRoot, shell, schemas, typeNode);
		if (typeNode != null) {
			// Types 1 to 4 show global types. Types 5 and 6 also show built-in simple types. Type
			// 7 shows global elements, and type 8 shows global attributes. Other values, or a null
			// typeNode, leave the dialog's defaults.
			switch (typeNode.getTypeInfo()) {
			case 1:							
			case 2:							
			case 3:					
			case 4:					
				selectionDialog.setShowGlobalTypes(true);
				break;
			case 5:				
			case 6:					
				selectionDialog.setShowGlobalTypes(true);
				selectionDialog.setShowBuiltInSimpleTypes(true);
				break;
			case 7:						
				selectionDialog.setShowGlobalElements(true);
				break;
			case 8:					
				selectionDialog.setShowGlobalAttributes(true);
				break;
			default:
				break;
			}
		}
		if (selectionDialog.open() == Window.OK) {
			// Only the first selected result is used.
			Object result  = selectionDialog.getResult()[0];
			if (result instanceof XSDNamedComponent) {
				XSDNamedComponent castedTypeDefinition = (XSDNamedComponent) result;
				// The rename is applied to the selected component object itself. Any other name or
				// namespace is returned unchanged.
				if ("JSONArray_Default".equals(castedTypeDefinition.getName()) && "http://www.ibm.com/iib/msl/json".equals(castedTypeDefinition.getTargetNamespace())) { //$NON-NLS-1$ //$NON-NLS-2$
					JSONArrayTypeFactory factory = new JSONArrayTypeFactory(editor.getMappingRoot());
					String typeName = factory.getUniqueTypeName();
					castedTypeDefinition.setName(typeName);
				}
				return castedTypeDefinition;
			}
		}
		
		// Reached when the dialog is cancelled or when the result is not an XSDNamedComponent.
		return null;
	}
}
