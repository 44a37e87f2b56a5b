package com.ibm.etools.mft.map.ui.handles;

import com.ibm.etools.mft.map.api.json.json2xsdUtils;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.domain.MBMapPathResolverWithSharedLibrary;
import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * MessageHandle for JSON file input or output message.
 * 
 */
public class JSONFileMessageHandle extends JSONMessageHandle {

	private IFile file;

	/**
	 * Creates MessageHandle for a JSON file input or output message.
	 * @param project - IProject for resources
	 * @param simpleName - simple name of the message
	 * @param contentHandle - concrete XSDNamedComponent
	 * @param kind - kind of the message (input or output)
	 * @param schemaOwner - file for the schema/json document
	 * @param xmlNamespace - namespace
	 * @param file - the JSON file input or output message file 
	 */
	public JSONFileMessageHandle(IProject project, String simpleName, XSDNamedComponent contentHandle, MessageKind kind,
			String schemaOwner, String xmlNamespace, IFile file) {
		super(project, simpleName, contentHandle, kind, schemaOwner, xmlNamespace);
		this.file = file;
	}
	
	@Override
	protected XSDSchema getXMLSchemaFromJSONSchema(ResourceSet rsc) {
		// The type name is the file name without its ".json" suffix plus "_JsonType", e.g.
		// "order.json" gives "order_JsonType"; the file name is assumed to end in ".json".
		return json2xsdUtils.getRestAPIHandler().resolveXsdSchemaFromjsonSchema(getProject().getName(), rsc, file.getProjectRelativePath().toOSString(), null, file.getName().substring(0, file.getName().length()-".json".length())+"_JsonType");
   	}
	
	@Override
	public CastDesignator additionalProcessing(MappingRoot root, DeclarationDesignator designator, List<MappingDesignator> createdDesignators) {
		// set deliver on root to false, do additional processing without delivery
		boolean oldDeliver = root.eDeliver();
		CastDesignator result = null;
		try {
			root.eSetDeliver(false);
			result = super.additionalProcessing(root, designator, createdDesignators);
			if (this.addedDesignator != null) {
				addedDesignator.setDerivedFrom("MB:JSON_schema_in_json_file");
			}
		} finally {
			root.eSetDeliver(oldDeliver);
		}
		return result;
	}
	
	protected String getEncodingForDataTypeCast(boolean isInputMessage) {
    	return "MB:JSON_TYPE";
    }
	
	@Override
	protected void processCastDesignatorToResolve(CastDesignator cast) {
		cast.eAdapters().add(new MBMapPathResolverWithSharedLibrary.PreferredCastMappingDesignatorAdapter(this.addedDesignator));
	}
}
