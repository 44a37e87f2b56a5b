/*
 * Lists the JSON types of a project as leaf nodes in the mappable-items dialog tree. Subclasses
 * build their children from getChildrenInFiles, which turns each JSON file of the project into an
 * XSD schema through the REST API handler. It indexes each schema's named complex and simple types
 * by name, drops array item types through includeThisObject, and wraps the rest in message handles
 * and shared-library leaf nodes. The resource set used for loading comes from a
 * MappableDialogRootTreeNode ancestor found by getResourceSet.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.logicalmodelhelpers.FileTypeHelper;
import com.ibm.etools.mft.map.api.json.json2xsdUtils;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.ui.MapUIPlugin;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.handles.JSONFileMessageHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public abstract class JSONTypesFolderNode extends AbstractMappableDialogFolderNode {
	
	public static final String copyright = "(c) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Project whose JSON files are listed; when it is null, getChildrenInFiles returns an empty
	 * list.
	 */
	protected IProject project;
	/**
	 * Prefix of generated array type names; names that start with it also get the array icon in
	 * JSONTypeRootMessageNode.
	 */
	private final static String JSON_ARRAY_BASE_TYPE_PREFIX = "JSONArray_"; //$NON-NLS-1$
	private final static String JSON_ARRAY_ITEM_NAME_POSTFIX = "_Item";  //$NON-NLS-1$
	
	public JSONTypesFolderNode(AbstractMappableDialogTreeNode parent, IProject project) {
		super(parent);
		this.project = project;
	}
	
	public String getText() {
		return MapUIPluginMessages.MappableViewer_Folder_JSONtypes;
	}


	/** 
	 * Excludes array item types whose owning array type is also present.
	 * @param key
	 * @param keySet
	 * @return
	 */
	protected boolean includeThisObject(String key, Set<String> keySet) {
		// Example: key Pets_Item is cut to Pets and rejected when JSONArray_Pets is in the set;
		// Pets_Item alone, a key without the _Item ending, a null key or a null set all give true.
		boolean result = true;
		if(key != null && keySet != null) {
			if(key.endsWith(JSON_ARRAY_ITEM_NAME_POSTFIX)) {
				String temp = key.substring(0, key.length() - JSON_ARRAY_ITEM_NAME_POSTFIX.length());
				if(keySet.contains(JSON_ARRAY_BASE_TYPE_PREFIX + temp)) {
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Leaf node for one JSON type found in the REST API model, labelled through the
	 * JSON_InRestApiModel message.
	 */
	public class JSONTypeRootMessageNode extends AbstractMappableDialogXSDLeafNode {
		public static final String copyright = "(c) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$


		protected MessageHandle handle;

		public JSONTypeRootMessageNode(AbstractMappableDialogTreeNode parent, MessageHandle handle, IProject project) {
			super(parent, project);
			this.handle = handle;
		}

		public MessageHandle getMappableHandle() {
			return this.handle;
		}

		protected ImageDescriptor getImageDescriptor() {
			// Array types, recognised by the JSONArray_ prefix, get the array icon; all others,
			// including a null simple name, get the model icon.
			if (handle.getSimpleName() != null
					&& handle.getSimpleName().startsWith(JSON_ARRAY_BASE_TYPE_PREFIX)) {
				return MapUIPlugin.getInstance().getImageDescriptor("obj16/json_array.png");	//$NON-NLS-1$
			} else {
				return MapUIPlugin.getInstance().getImageDescriptor("obj16/json_model.png");	//$NON-NLS-1$
			}
		}

		public String getText() {
			return NLS.bind(MapUIPluginMessages.JSON_InRestApiModel, handle.getSimpleName());
		}


	}
	
	
	/**
	 * Variant used for types from separate JSON files; its label adds fileQualifier, which
	 * getChildrenInFiles sets to the file's project-relative OS path.
	 */
	public class JSONTypeInSharedLibraryRootMessageNode extends JSONTypeRootMessageNode {
		protected String fileQualifier;

		public JSONTypeInSharedLibraryRootMessageNode(AbstractMappableDialogTreeNode parent, MessageHandle handle, IProject project, String fileQualifier) {
			super(parent, handle, project);
			this.fileQualifier = fileQualifier;
		}

		public String getText() {
			return NLS.bind(MapUIPluginMessages.JSON_InASharedLibraryFormat, handle.getSimpleName(), fileQualifier);
		}
	}
	
	/**
	 * Returns the resource set of the nearest MappableDialogRootTreeNode above this node, or null
	 * if there is none. The loop steps up before testing, so the direct parent itself is never
	 * checked and the search begins at the grandparent.
	 */
	protected ResourceSet getResourceSet() {
		ResourceSet resourceSet =  null;
		AbstractMappableDialogTreeNode parent = this.getParent();
		while(parent != null) {
			parent = parent.getParent();
			if(parent instanceof MappableDialogRootTreeNode) {
				resourceSet = ((MappableDialogRootTreeNode)parent).getResourceSet();
				break;
			}
		}
		return resourceSet;
	}

	protected List<JSONTypeRootMessageNode> getChildrenInFiles(String swaggerFileName) {
		
		// A null name becomes empty so the equals check below cannot throw.
		if(swaggerFileName == null) {
			swaggerFileName = ""; //$NON-NLS-1$
		}
		List<JSONTypeRootMessageNode> children = new ArrayList<JSONTypeRootMessageNode>();
		if(project == null)
			return children;
		
		// The list is untyped; entries that are not IFile are skipped by the loop.
		List files = FileTypeHelper.getAllFilesOfTypeWithinProject("json", project); //$NON-NLS-1$
		
		if(files == null)
			return children;
		ResourceSet resourceSet = getResourceSet();
		for(Iterator iter = files.iterator(); iter.hasNext();) {
			Object file = iter.next();
			// The file named swaggerFileName is left out, because the REST API subclass lists that
			// file's types from the swagger document separately.
			if(file instanceof IFile && !(swaggerFileName.equals(((IFile)file).getName()))) {
				
				// The schema name is the file name less its last five characters plus _JsonType,
				// for example orders.json gives orders_JsonType.
				XSDSchema childSchema = json2xsdUtils.getRestAPIHandler().resolveXsdSchemaFromjsonSchema(project.getName(), resourceSet,
						((IResource)file).getProjectRelativePath().toOSString(), null, ((IResource)file).getName().substring(0, ((IResource)file).getName().length() - ".json".length()) + "_JsonType"); //$NON-NLS-1$ //$NON-NLS-2$
				
				
				if(childSchema != null) {
					
					// Only complex and simple type definitions with a non-null name are kept; a
					// later type with the same name replaces an earlier one in the map.
					Map<String, XSDSchemaContent> map = new HashMap<String, XSDSchemaContent>(); 
					for(Iterator iterator = childSchema.getContents().iterator(); iterator.hasNext(); ) {
						XSDSchemaContent content = (XSDSchemaContent)iterator.next();
						String key = null;
						if(content instanceof XSDComplexTypeDefinition) {
							key = ((XSDComplexTypeDefinition)content).getName();
						} else if(content instanceof XSDSimpleTypeDefinition) {
							key = ((XSDSimpleTypeDefinition)content).getName();
							
						} 
						if(key != null) {
							map.put(key, content);
						}
					}

					
					// The full key set is passed to includeThisObject so each item type can be
					// checked against its array type.
					Set<String> keySet = map.keySet();
					for(Iterator iterator = keySet.iterator(); iterator.hasNext();) {
						String key = (String)iterator.next();
						XSDSchemaContent content = map.get(key);
						if(this.includeThisObject(key, keySet)) {
														
							// The handle records the generated schema's resource URI, the type
							// itself and the source JSON file.
							MessageHandle handle = new JSONFileMessageHandle(project,
									childSchema.eResource().getURI().toString(),
									(XSDNamedComponent)content,
									MessageKind.ASSEMBLY_LITERAL,
									project.getName(),
									"JSON", (IFile)file); //$NON-NLS-1$
							JSONTypeRootMessageNode node = new JSONTypeInSharedLibraryRootMessageNode(this, handle, this.project, ((IFile)file).getProjectRelativePath().toOSString());
							children.add(node);
						}
					}
				}
			}
		}
		return children;
	}

}
