/*
 * Undoable change of a JSON array item element's type in the XML Schema. The item's type nodes are
 * then rebuilt wherever casts in the mapping declaration show that array, and their edit parts are
 * refreshed. Execute first runs prepare, which may add a schema import or include and builds the
 * map from item nodes to edit parts; undo and redo reuse that map. setType assigns the schema type
 * and replaces each mapped node's TypeNode, and refreshUI redraws the collected parts.
 */
package com.ibm.etools.mft.map.ui.commands;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.api.domain.MappingDomain;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.node.INodeFactory;
import com.ibm.msl.mapping.node.TypeNode;
import com.ibm.msl.mapping.ui.utils.MappingEnvironmentUIUtils;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;
import com.ibm.msl.mapping.xml.node.XMLNodeFactory;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;
import com.ibm.msl.mapping.xml.ui.utils.UserDefinedItemUIHelper;
import com.ibm.msl.mapping.xml.util.XSDUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

@SuppressWarnings( {
   "restriction" } )
public class ModifyJSONArrayItemDataTypeCommand extends Command {

	// Holds the resolved declaration, so a reference element's type change lands on the global
	// element it points to.
	private XSDElementDeclaration jsonItem;
	private XSDTypeDefinition oldItemType;
	private XSDTypeDefinition newItemType;
	private XSDTypeDefinition jsonArrayType;
	private MappingRoot mappingRoot;
	private INodeFactory nodeFactory;
	
	// Filled by prepare during execute and read by setType and refreshUI. It is keyed by node, so
	// a node reached through several casts is updated once.
	private Map<XMLDataContentNode, UserDefinedEditPart> jsonItemNode2editPart;

	public ModifyJSONArrayItemDataTypeCommand(XSDElementDeclaration jsonItem, XSDTypeDefinition newItemType, XMLDataContentNode node, UserDefinedEditPart part) {
		super(MappingEnvironmentUIUtils.getUIMessageProvider(part.getMappingEditor().getMappingRoot()).getString("command.update.userdefined.datatype"));
		
		this.jsonItem = jsonItem.getResolvedElementDeclaration();
		oldItemType = this.jsonItem.getType();
		this.newItemType = newItemType;
		
		jsonArrayType = null;
		
		// The array type comes from the node's own TypeNode; if that is absent or not an XSD type,
		// canExecute returns false.
		TypeNode jsonArray = node.getType();
		if (jsonArray != null) {
			EObject jsonArrayObject = jsonArray.getObject();
			if (jsonArrayObject instanceof XSDTypeDefinition) {
				jsonArrayType = (XSDTypeDefinition)jsonArrayObject;
			}
		}
		
		mappingRoot = part.getMappingEditor().getMappingRoot();
		
		// The node factory comes from the domain of the edit part's model; without a MappingIOType
		// model or a domain it stays null and the command cannot run.
		Object partModel = part.getModel();
		if (partModel instanceof MappingIOType) {
			MappingDomain domain = ((MappingIOType) partModel).getDomain();
			if (domain != null) {
				nodeFactory = domain.getNodeFactory();
			}
		}	
	}

	@Override
	public boolean canExecute() {
		if (jsonItem == null || oldItemType == null || newItemType == null || nodeFactory == null || jsonArrayType == null) {
			return false;
		} 
		
		return true;
	}

	@Override
	public void execute() {
		// prepare is called only here, so undo and redo work on the nodes and schema import
		// gathered during the first execute.
		prepare();
		
		setType(oldItemType, newItemType);
		refreshUI();
	}

	@Override
	public void undo() {
		setType(newItemType, oldItemType);
		refreshUI();
	}

	@Override
	public void redo() {
		setType(oldItemType, newItemType);
		refreshUI();
	}

	private void prepare() {
		// addImportOrInclude if need
		if (newItemType.getName() != null && !XSDConstants.isSchemaForSchemaNamespace(newItemType.getTargetNamespace())) {
			// Reached only for named types outside the XML Schema namespace. A type already in the
			// item element's own schema needs no import.
			XSDSchema jsonItemXSDSchema = jsonItem.getSchema();
			XSDSchema typeXSDSchema = newItemType.getSchema();
			
			if (jsonItemXSDSchema != typeXSDSchema) {
				XSDUtils.addImportOrInclude(jsonItemXSDSchema, typeXSDSchema);
			}
		}
		
		jsonItemNode2editPart = new HashMap<XMLDataContentNode, UserDefinedEditPart>();
		
		MappingDeclaration mappingDeclaration = ModelUtils.getMappingDeclaration(mappingRoot);		
		
		// Casts on both the input and the output designators of the declaration are scanned, each
		// through collectJsonArrayItem.
		for (Iterator ite = mappingDeclaration.getInputs().iterator(); ite.hasNext(); ) {
			DeclarationDesignator declarationDesignator = (DeclarationDesignator)ite.next();
			for (Iterator itec = declarationDesignator.getCasts().iterator(); itec.hasNext(); ) {
				CastDesignator castDesignator = (CastDesignator)itec.next();
				collectJsonArrayItem(castDesignator);
			}
		}
		
		for (Iterator ite = mappingDeclaration.getOutputs().iterator(); ite.hasNext(); ) {
			DeclarationDesignator declarationDesignator = (DeclarationDesignator)ite.next();
			for (Iterator itec = declarationDesignator.getCasts().iterator(); itec.hasNext(); ) {
				CastDesignator castDesignator = (CastDesignator)itec.next();
				collectJsonArrayItem(castDesignator);
			}
		}
	}
	
	// Records an item node only when the cast's type is the very object held in jsonArrayType
	// (identity, not equality) and that type has exactly one data-content child that is an
	// XMLDataContentNode. For a TypeNode cast, the edit part is looked up for the child. For a
	// UserDefinedContentNode cast, it is the part of the user-defined node itself. A cast that is
	// an XMLDataContentNode records nothing.
	private void collectJsonArrayItem(CastDesignator castDesignator) {
		EObject castObject = castDesignator.getCastObject();
		XMLDataContentNode jsonItemNode = null;
		
		if (castObject instanceof TypeNode) {
			EObject typeObject = ((TypeNode)castObject).getObject();
			if (typeObject == jsonArrayType) {
				List<DataContentNode> children = ((TypeNode)castObject).getDataContent();
				if (children.size() == 1) {
					DataContentNode child = children.get(0);
					
					if (child instanceof XMLDataContentNode) {
						jsonItemNode = (XMLDataContentNode)child;
						UserDefinedEditPart part = UserDefinedItemUIHelper.getUserDefinedEditPart(jsonItemNode);
						if (part != null) {
							jsonItemNode2editPart.put(jsonItemNode, part);
						}
					}
				}
			}
		} else if (castObject instanceof UserDefinedContentNode) {
			TypeNode typeNode = ((UserDefinedContentNode)castObject).getType();
			
			if (typeNode != null) {
				EObject typeObject = typeNode.getObject();
				if (typeObject == jsonArrayType) {
					UserDefinedEditPart part = UserDefinedItemUIHelper.getUserDefinedEditPart((UserDefinedContentNode)castObject);
					if (part != null) {
						List<DataContentNode> children = typeNode.getDataContent();
						if (children.size() == 1) {
							DataContentNode child = children.get(0);
							
							if (child instanceof XMLDataContentNode) {
								jsonItemNode = (XMLDataContentNode)child;
								jsonItemNode2editPart.put(jsonItemNode, part);
							}
						}
					}
				} else if (typeObject instanceof XSDComplexTypeDefinition) {
					// complex types are not handled here
				}
			}	
		} else if (castObject instanceof XMLDataContentNode) {
			TypeNode typeNode = ((XMLDataContentNode)castObject).getType();
			if (typeNode != null) {
				EObject typeObject = typeNode.getObject();
				
				if (typeObject instanceof XSDComplexTypeDefinition) {
					// complex types are not handled here
				}
			}
		}
	}
	
	private void setType(XSDTypeDefinition oldType, XSDTypeDefinition newType) {
		// A named type is set as a type reference; an unnamed one is attached as the element's
		// anonymous type.
		if (newType.getName() != null) {
			jsonItem.setTypeDefinition(newType);
		} else {
			jsonItem.setAnonymousTypeDefinition(newType);
		}		
		
		for (XMLDataContentNode jsonItemNode : jsonItemNode2editPart.keySet()) {
			// Each new TypeNode is parented to a single item node, so one is built per node.
			TypeNode typeNode = nodeFactory.createTypeNode(newType, XMLNodeFactory.getTypeInfo(newType));
			typeNode.setParent(jsonItemNode);
			
			// generate children nodes for the typeNode
			if (!(newType instanceof XSDSimpleTypeDefinition)) {
				// Simple types carry no child content, so child nodes are generated only for other
				// types.
				nodeFactory.generateTypeNodeContent(typeNode);
			}			
			
			jsonItemNode.setType(typeNode);	
		}
	}

	private void refreshUI() {
		// Runs after every type swap; only parts collected in prepare are touched.
		for (UserDefinedEditPart part : jsonItemNode2editPart.values()) {		
			part.refreshExpandable(); //expand button may need to be added
			part.expand(); // automatically expand
			part.refresh();
		}			
	}
}
