/*
 * Compares a mapping editor's namespace list and tree nodes with the model objects now on disk, to
 * find what has changed. getModifySchemaNamespaceCommand rebuilds the namespace set from the
 * namespace constants that the subroutine registry reports for the mapping file's schema. It
 * returns a command only when that set differs from the routine collection's namespaces.
 * getChangedNodes resolves each on-disk mapping resource to a model object and pairs every tree
 * node with a trigger element of the same kind, reporting nodes left unpaired. Paired message and
 * table nodes are then searched for children whose count or names no longer agree. The private
 * getChildEObjects overloads flatten XSD structures into ordered lists that are compared position
 * by position with a node's children.
 */
package com.ibm.etools.mft.esql.mapping.editor;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.esql.mapping.commands.ModifySchemaNamespaceCommand;
import com.ibm.etools.mft.esql.parser.ConstantDefinition;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.NamespaceDefinition;
import com.ibm.etools.mft.model.mfmap.RDBResource;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.utilities.msgmodel.MRMessageHelper;
import com.ibm.etools.msg.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MappingReferenceChangeHandler {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Returns null when nothing differs, so callers must handle a null command.
	 */
	public ModifySchemaNamespaceCommand getModifySchemaNamespaceCommand(MappingRoutineCollection routineCollection, TransformEditor editor) {
		ModifySchemaNamespaceCommand modifySchemaCommand = null;
		IFile mappingFileName = editor.getMappingFile();			
		String schemaName = EsqlUtil.formSchemaString(mappingFileName);
		Collection currentNamespaces = routineCollection.getNamespaces();		
		// The schema string built from the mapping file selects which constants are looked up, and
		// the mapping file itself is passed to the registry alongside it.
		Collection namespaceConstantDefinitions = EsqlPlugin.getInstance().getSubroutineRegistry().getNamespaceConstantsInSchemaExcludingResource(schemaName, mappingFileName);
		Collection newNamespaces = new HashSet(namespaceConstantDefinitions.size());
		boolean foundExtraNamespace = false;
		MfmapFactoryImpl factory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();
		for (Iterator iter = namespaceConstantDefinitions.iterator(); iter.hasNext();) {
			ConstantDefinition definition = (ConstantDefinition) iter.next();
			// One constant definition can yield several namespace definitions; all of them are
			// gathered before the comparison is judged.
			Collection newCollectionNamespaces = factory.createNamespaceDefinition(definition);
			newNamespaces.addAll(newCollectionNamespaces);
			// check whether any of these namespaces is missing from the current ones
			for (Iterator iterator = newCollectionNamespaces.iterator(); !foundExtraNamespace && iterator.hasNext();) {
				NamespaceDefinition newNamespace = (NamespaceDefinition) iterator.next();
				boolean found = false;
				for (Iterator it = currentNamespaces.iterator(); !found && it.hasNext();) {
					NamespaceDefinition existingNamespace = (NamespaceDefinition) it.next();
					// A namespace counts as present only when both its prefix and its URI equal
					// those of an existing entry.
					found = newNamespace.getPrefix().equals(existingNamespace.getPrefix()) && newNamespace.getUri().equals(existingNamespace.getUri());
				}
				if (!found) {
					foundExtraNamespace = true;
				}
			}
		}
		// The size test catches removals that the search for extras cannot see. For example,
		// current {a, b} and new {a} find no extra namespace, but 1 != 2, so a command is still
		// built.
		if (foundExtraNamespace || newNamespaces.size() != currentNamespaces.size()) {
			modifySchemaCommand = new ModifySchemaNamespaceCommand(routineCollection, newNamespaces, editor);
		}		
		return modifySchemaCommand;			
	}
	
	// find all nodes in the mapping diagram which have corresponding changed elements in the model layer
	public Collection getChangedNodes(Collection mappingNodes, Collection onDiskModelObjects, ResourceSet mappingResourceSet, Collection globalNamespaces) {
		Collection changedNodes = new Vector();
		
		// resolve the model objects referenced by the on-disk mapping resources
		Collection triggerElements = new Vector(onDiskModelObjects.size());
		for (Iterator iter = onDiskModelObjects.iterator(); iter.hasNext();) {
			MappingResource triggerElement = (MappingResource) iter.next();
			// The stored URI string is split into a resource part, used to load the resource, and
			// a fragment, used to locate the object inside it.
			URI uri = URI.createURI(triggerElement.getUri());
			Resource resource = null;
			
			try {
				// A load failure is logged and leaves resource null, so this trigger is skipped
				// and any node referring to it stays unmatched.
				resource = mappingResourceSet.getResource(uri.trimFragment(), true);
			} catch (Exception e) {
			   EsqlUtil.logError(e);
			}
				
			if (resource != null) {
				EObject object = resource.getEObject(uri.fragment());
				if (triggerElement instanceof RDBResource) {
					if (object instanceof RDBColumn) {
						triggerElements.add(object);
					} else {
						// here if have the whole table
						String tablename = uri.fragment();
						if (tablename != null) {
							for (Iterator it = ((List) resource.getContents()).iterator(); it.hasNext();) {
								Object tableObject = it.next();
								if (tableObject instanceof RDBTable && tablename.equals(((RDBTable) tableObject).getName())) {
									triggerElements.add(tableObject);
									break;
								}
							}
						}
					}						
				} else {
					// A fragment that resolves to nothing adds null here, which never pairs with a
					// node because instanceof is false for null.
					triggerElements.add(object);
				}
			}
		}

		for (Iterator iter = mappingNodes.iterator(); iter.hasNext();) {
			BaseMFTTreeNode node = (BaseMFTTreeNode) iter.next();
			EObject nodeObject = ((TreeNode) node).getData();
			boolean nodeIsUnmatched = true;
			for (Iterator iterator = triggerElements.iterator(); iterator.hasNext();) {
				EObject object = (EObject) iterator.next();
				
				if (nodeObject instanceof MRMessage && object instanceof MRMessage) {
					// Messages pair only when both the mapping root name and the derived type name
					// agree; each comparison uses fresh helper instances.
					if (new MappingItemNameHelper().getMessageMappingRootName((MRMessage) nodeObject).equals(new MappingItemNameHelper().getMessageMappingRootName((MRMessage) object)) && 
						new MappingItemNameHelper().getTypeForMRMessage((MRMessage) nodeObject, globalNamespaces, new Vector()).equals(new MappingItemNameHelper().getTypeForMRMessage((MRMessage) object, globalNamespaces, new Vector()))) {
						nodeIsUnmatched = false;
						addChangedMsgDescendants(changedNodes, node, object, globalNamespaces);
					}	
				} else if (nodeObject instanceof RDBTable && object instanceof RDBTable) {
					if (((RDBTable) nodeObject).getName().equals(((RDBTable) object).getName())) {
						nodeIsUnmatched = false;
						addChangedRDBDescendants(changedNodes, node, (RDBTable) object);
					}
				} else if (nodeObject instanceof RDBColumn && object instanceof RDBColumn) {
					if (((RDBColumn) nodeObject).getName().equals(((RDBColumn) object).getName())) {
						nodeIsUnmatched = false;
					}
				} else if ((nodeObject instanceof XSDElementDeclaration && object instanceof XSDElementDeclaration) || 
				           (nodeObject instanceof XSDComplexTypeDefinition && object instanceof XSDComplexTypeDefinition) ||
						   (nodeObject instanceof XSDAttributeDeclaration && object instanceof XSDAttributeDeclaration) ||
						   (nodeObject instanceof XSDAttributeGroupDefinition && object instanceof XSDAttributeGroupDefinition) ||
						   (nodeObject instanceof XSDSimpleTypeDefinition && object instanceof XSDSimpleTypeDefinition)) {
					// For these XSD kinds, pairing needs only the same kind and compares no names,
					// so the first remaining trigger of that kind is taken.
					nodeIsUnmatched = false;
					addChangedMsgDescendants(changedNodes, node, object, globalNamespaces);
				}
					
				if (nodeIsUnmatched == false) {
					// Breaking right after the removal means the iterator is never advanced once
					// the collection has been modified.
					triggerElements.remove(object);
					break;
				}
					
			}
			if (nodeIsUnmatched) {
				changedNodes.add(node);
			}
				
		}
			

		return changedNodes;
	}

	// do a recursive search for added or deleted nodes among a message's descendants
	private void addChangedMsgDescendants(Collection changedNodes, BaseMFTTreeNode node, EObject object, Collection globalNamespaces) {
		if (node instanceof MessageTreeNode && ((MessageTreeNode) node).isRecursive()) {
			return;
		}

		// Repeat-for-all and repeat-instance children are dropped first, so only schema-defined
		// children are counted and paired by position.
		Vector nodesDefinedInSchema = getTreeNodesDefinedInMessage(((TreeNode) node).getChildren());
		int numOfMappingChildren = nodesDefinedInSchema.size();
		Vector objectChildren = new Vector(); // a vector of the corresponding model objects, in the same order as nodesDefinedInSchema

		// For any other kind, such as an attribute declaration or a simple type, objectChildren
		// stays empty. A node of that kind is then changed if it has any schema-defined child, and
		// left alone if it has none.
		if (object instanceof MRMessage) {
			XSDComplexTypeDefinition complexType;
			complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition((MRMessage)object);
			if (complexType != null) {
				objectChildren = getChildEObjects((XSDComplexTypeDefinition)complexType);
			}

		} else if (object instanceof XSDAttributeGroupDefinition) {
			objectChildren = getChildEObjects((XSDAttributeGroupDefinition) object);
		} else if (object instanceof XSDComplexTypeDefinition) {
			objectChildren = getChildEObjects((XSDComplexTypeDefinition) object);
		} else if (object instanceof XSDElementDeclaration) {
			// The element is resolved through any reference first. A simple-typed element yields
			// no children.
			XSDTypeDefinition resolvedTypeDefinition = ((XSDElementDeclaration) object).getResolvedElementDeclaration().getTypeDefinition();
			if (resolvedTypeDefinition instanceof XSDComplexTypeDefinition) {
				objectChildren = getChildEObjects((XSDComplexTypeDefinition) resolvedTypeDefinition);
			}

		} else if (object instanceof XSDModelGroup) {
			objectChildren = getChildEObjects((XSDModelGroup) object);
		} else if (object instanceof XSDModelGroupDefinition) {
			objectChildren = getChildEObjects(((XSDModelGroupDefinition) object).getResolvedModelGroupDefinition().getModelGroup());
		} 

		// A count mismatch marks the parent itself rather than any single child; the children are
		// compared only when the counts agree.
		if (objectChildren.size() != numOfMappingChildren) {
			changedNodes.add(node);
		} else if (numOfMappingChildren > 0) {
			addChangedMsgDescendants(changedNodes, nodesDefinedInSchema, objectChildren, globalNamespaces);
		}	
	}
	
		
	/**
	 * Pairs the node at index i with the model object at index i, so both lists must follow the
	 * same order. A matching name triggers a deeper search, and a mismatch marks just that child.
	 */
	private void addChangedMsgDescendants(Collection changedNodes, Vector nodesDefinedInSchema, Vector objectChildren, Collection globalNamespaces) {
		for (int i = 0; i < nodesDefinedInSchema.size(); i++) {
			BaseMFTTreeNode child = (BaseMFTTreeNode) nodesDefinedInSchema.get(i);
			String childName = child.getItemName();
			if (child instanceof MessageRepeatableTreeNode) {
				// Repeatable node names carry an index suffix that is cut at the first '[', so
				// "Item[2]" is compared as "Item".
				int squareBracket = childName.indexOf('[');
				if (squareBracket > -1) {
					childName = childName.substring(0, squareBracket);
				}
			}
			EObject correspondingModelObject = (EObject) objectChildren.get(i);
			if (childName.equals(new MappingItemNameHelper().getMappingNodeDisplayName(correspondingModelObject, globalNamespaces, new Vector(0)))) {
				((TreeNode) child).getData();
				addChangedMsgDescendants(changedNodes, child, correspondingModelObject, globalNamespaces);
			} else {
				changedNodes.add(child);
			}
		}
	}

	/**
	 * Attribute uses and nested groups of the resolved definition come first, and the wildcard, if
	 * any, is appended last.
	 */
	private Vector getChildEObjects(XSDAttributeGroupDefinition attributeGroup) {
		Vector children = getChildEObjects(attributeGroup.getResolvedAttributeGroupDefinition().getContents());
		XSDWildcard wildcard = attributeGroup.getResolvedAttributeGroupDefinition().getAttributeWildcard();
		if (wildcard != null) {
			children.add(wildcard);
		}
		return children;
	}
	
	/**
	 * Entries of any other type are dropped. Group definitions are kept unresolved and are
	 * resolved later by the attribute group overload during recursion.
	 */
	private Vector getChildEObjects(EList children) { 
		// Assume these will be either XSDAttributeUse or XSDAttributeGroupDefinition. 
		Vector objects = new Vector();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Object object = iter.next();
			if (object instanceof XSDAttributeUse) {
				objects.add(((XSDAttributeUse) object).getAttributeDeclaration());
			} else if (object instanceof XSDAttributeGroupDefinition) {
				objects.add(object);
			}
		}
		
		return objects;
	}

	/**
	 * The order here is attributes, then the attribute wildcard, then model group particles, and
	 * it must match the order of the tree node's children for positional pairing to hold.
	 */
	private Vector getChildEObjects(XSDComplexTypeDefinition complexType) {
		Vector children = new Vector();
				
		children.addAll(getChildEObjects(complexType.getAttributeContents()));
		XSDWildcard wildcard = complexType.getAttributeWildcard();
		if (wildcard != null) {
			children.add(wildcard);
		}
		// A null model group, for example a type with no particle content, contributes no further
		// children.
		XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(complexType);
		if (modelGroup != null) {
			children.addAll(getChildEObjects(modelGroup));
		}
		
		return children;
	}
		
	/**
	 * Each particle contributes its content as one entry, whether an element declaration, a nested
	 * model group or a wildcard. Nested groups are expanded later only if the recursion reaches
	 * them.
	 */
	private Vector getChildEObjects(XSDModelGroup modelGroup) {
		Vector children = new Vector();
		for (Iterator iter = ((List) modelGroup.getParticles()).iterator(); iter.hasNext();) {
			children.add(((XSDParticle) iter.next()).getContent());		
				
		}
		return children;
	}

	
	// do a non-recursive search for added or deleted nodes among a table's descendants
	private void addChangedRDBDescendants(Collection changedNodes, BaseMFTTreeNode node, RDBTable modelTableObject) {
		List nodeChildren = ((TreeNode) node).getChildren();

		if (((List) ((RDBAbstractTable) modelTableObject).getColumns()).size() != nodeChildren.size()) {
			changedNodes.add(node); // a different column count marks the whole table as changed rather than its descendants individually
		} else {
			for (Iterator iter = nodeChildren.iterator(); iter.hasNext();) {
				BaseMFTTreeNode child = (BaseMFTTreeNode) iter.next();
				String childName = child.getItemName();
				boolean found = false;
				for (Iterator it = ((List) ((RDBAbstractTable) modelTableObject).getColumns()).iterator(); !found && it.hasNext();) {
					RDBColumn correspondingModelObject = (RDBColumn) it.next();
					if (childName.equals(new MappingItemNameHelper().getNameForRDBColumn((RDBColumn) correspondingModelObject))) {
						found = true;
					}
				}
				
				if (!found) {
					changedNodes.add(child);
				}
			}
		}
	}

	/**
	 * Keeps the original order of the remaining nodes, since positional pairing with model objects
	 * depends on it.
	 */
	private Vector getTreeNodesDefinedInMessage(Collection nodes){
		Vector validNodes = new Vector(nodes.size());

		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if (!(obj instanceof MessageRepeatForAllTreeNode) && !(obj instanceof MessageRepeatInstanceTreeNode)) {
				validNodes.add(obj);
			}
		}

		return validNodes;
	}

}
