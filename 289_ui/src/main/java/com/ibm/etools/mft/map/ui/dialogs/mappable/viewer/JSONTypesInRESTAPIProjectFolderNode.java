/*
 * Builds the JSON type children of a REST API project node. Types from the project's swagger
 * document come first as JSONRestApiMessageHandle leaves. Then getChildrenInFiles adds types from
 * the project's other JSON files, given the swagger file name so that file is not listed twice.
 * The combined list is sorted with MappableDialogLeafNodeCollator before it is returned.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.broker.config.appdev.RestApi;
import com.ibm.etools.mft.map.api.json.json2xsdUtils;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.ui.handles.JSONRestApiMessageHandle;
import com.ibm.etools.mft.navigator.utils.RestApiUtils;
import com.ibm.msl.mapping.internal.ui.MappingUIPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class JSONTypesInRESTAPIProjectFolderNode extends JSONTypesFolderNode {
	public JSONTypesInRESTAPIProjectFolderNode(AbstractMappableDialogTreeNode parent, IProject project) {
		super(parent, project);
	}

	protected List<AbstractMappableDialogTreeNode> internalGetChildren() {

		List<AbstractMappableDialogTreeNode> children = new ArrayList<AbstractMappableDialogTreeNode>();
		
		if(project == null)
			return children;
		try {
			String swaggerFileName = null;
			
			// The swagger file name stays null when the project has no REST API or no API entry;
			// getChildrenInFiles then treats it as empty and skips no file.
			RestApi restApi = RestApiUtils.getRestApiProject(project);
			if(restApi !=null && restApi.getApi() != null) {
				swaggerFileName = restApi.getApi().getFileName();
			}
			
			// Same indexing as in getChildrenInFiles: named complex and simple types keyed by
			// name, with later duplicates replacing earlier ones.
			Map<String, XSDSchemaContent> map = new HashMap<String, XSDSchemaContent>();
			ResourceSet resourceSet = getResourceSet();
			XSDSchema xsdSchema = json2xsdUtils.getSchemaFromSwaggerDocument(project.getName(), null, resourceSet);
			if(xsdSchema != null) {
				for(Iterator iterator = xsdSchema.getContents().iterator(); iterator.hasNext(); ) {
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
				Set<String> keySet = map.keySet();
				for(Iterator iterator = keySet.iterator(); iterator.hasNext();) {
					String key = (String)iterator.next();
					XSDSchemaContent content = map.get(key);
					if(this.includeThisObject(key, keySet)) {
						MessageHandle handle = new JSONRestApiMessageHandle(project,
								xsdSchema.eResource().getURI().toString(),
								(XSDNamedComponent)content,
								MessageKind.ASSEMBLY_LITERAL,
								project.getName(),
								"JSON"); //$NON-NLS-1$
						children.add(new JSONTypeRootMessageNode(this, handle, this.project));
					}
				}
			} else {
				// A missing swagger schema is logged but does not stop the JSON files from being
				// listed below.
				MappingUIPlugin.log(new Exception(
						"Failed to load JSON schema for project " //$NON-NLS-1$
								+ project.getName()), IStatus.ERROR);
			}
			children.addAll(getChildrenInFiles(swaggerFileName));
		} catch(Exception ex) {
			
			
			// Any failure is logged, and the nodes built so far are still sorted and returned, so
			// the folder shows a partial list instead of failing.
			MappingUIPlugin.log(ex,
					IStatus.ERROR);
		}

		Collections.sort(children, new MappableDialogLeafNodeCollator());
		List<AbstractMappableDialogTreeNode> filteredChildren = new ArrayList<AbstractMappableDialogTreeNode>(children.size());
		filteredChildren.addAll(children);
		return filteredChildren;
	}
	


}
