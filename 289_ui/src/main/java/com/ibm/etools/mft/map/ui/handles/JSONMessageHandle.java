package com.ibm.etools.mft.map.ui.handles;

import com.ibm.etools.mft.map.api.json.json2xsdUtils;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.predefined.JSONUtils;
import com.ibm.etools.mft.map.ui.MapUIPlugin;
import com.ibm.etools.mft.map.ui.util.JsonUIUtils;
import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.api.json.resources.XSDResourceFactoryForJSON;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.util.StatusException;
import com.ibm.msl.mapping.xml.XSDPathResolver;
import com.ibm.msl.mapping.xml.util.CastingUtils;
import com.ibm.msl.mapping.xml.util.XSDSchemaLoader;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * MessageHandle for JSON input or output message.
 *
 */
public abstract class JSONMessageHandle extends MessageHandle implements MessageHandle.ILoadAwareMessageHandle {

	private IProject project;

	private boolean preloaded;
	
	// XML Schema converted from the JSON schema
	private XSDSchema jsonTypesSchema;
	
	// Corresponding message handle for predefined Json
	private MessageHandle originalMessageHandle;

	// Input or Output for the JSON request or response message.
	protected MappingDesignator addedDesignator;
	
	// Cast designator to JSON type content
	protected CastDesignator dataTypeCast;
	

	protected JSONMessageHandle(IProject project, String simpleName, XSDNamedComponent contentHandle, MessageKind kind,
			String schemaOwner, String xmlNamespace) {
		super(simpleName, contentHandle, kind, schemaOwner, xmlNamespace, null);
		// A second handle keeps the original name and schema owner, because prepareToLoad
		// overwrites those on this handle.
		this.originalMessageHandle = new MessageHandle(simpleName, contentHandle, kind, schemaOwner, xmlNamespace, null);
		this.project = project;
		setAdditionalInformation(this);
	}

	public void prepareToLoad() {
		// Reset message handle to load the predefined JSON schema
		if (!this.preloaded) {
			setSimpleName("JSON");
			setSchemaOwner("jar:file://!com/ibm/etools/mft/map/xsds/predefined/JsonDomainMsg.xsd");
			setNamespaceName("http://www.ibm.com/iib/msl/json");
			this.setFile("jar:file://!com/ibm/etools/mft/map/xsds/predefined/JsonDomainMsg.xsd");
			this.preloaded =true;
		}
		
	}
	
	public EObject load(ResourceSet rsc, MappingRoot root) {
		XSDSchema schema = null;
		prepareToLoad();
    	Map extensionToFactoryMap = rsc.getResourceFactoryRegistry().getExtensionToFactoryMap();
		// Registers the JSON resource factory for ".json" in the given resource set before the
		// subclass converts the JSON schema.
		extensionToFactoryMap.put("json", new XSDResourceFactoryForJSON(json2xsdUtils.getResLoaderFactoryOptions()));		
		
		this.jsonTypesSchema = getXMLSchemaFromJSONSchema(rsc);
		// The predefined schema is loaded only when conversion gave a schema; otherwise load
		// returns null.
		if (this.jsonTypesSchema != null) {
			EObject eo = XSDSchemaLoader.load(rsc, getFile(), root);
			if (eo instanceof XSDSchema) {
				schema = (XSDSchema) eo;
			}
		}
		return schema;	
	}
	
	public String getSchemaOwner() {
		return super.getSchemaOwner();
	}
	
	/**
	 * When called before prepareToLoad, the error is only logged and the method returns null,
	 * because the converted schema has not been set yet.
	 */
	public EObject getAlternateContent() {
		if (!this.preloaded) {
			String msg = "JSONMessageHandle: load() must be called before getAlternateContent().";
			IllegalAccessException e = new IllegalAccessException(msg);
			MapUIPlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.map.ui", msg, e));
		}
		return this.jsonTypesSchema;
	}
	
	/**
	 * Returns the JSON message handle that the JSONMessage handle corresponds to.
	 * 
	 * @return {@code MessageHandle}
	 */
	public MessageHandle getOriginalMessageHandle() {
		return this.originalMessageHandle;
	}
	
	/**
	 * Adds a cast to the JSON message portion of the input or output message.
	 * 
	 * @param mappingRoot
	 *            root of the map
	 * @param declaration
	 *            designator of the input or output
	 * @param newMappings
	 *            designator added is added in this list
	 *            
	 * @return {@code CastDesignator} representing the cast
	 */
	public CastDesignator additionalProcessing(MappingRoot mappingRoot, DeclarationDesignator declaration, List<MappingDesignator> newMappings) {
		// Get the parent and resolve the child assuming that it is not in a file or record content predefined message
		String mslPath = JSONUtils.getPathToJSONMessageDataElement(declaration);
		// Nothing is added and the previous cast (null at first) is returned when no path to the
		// JSON data element is found.
		if (mslPath != null) {
			EList messageElements = ModelUtils.isInput(declaration) ? mappingRoot.getInputs() : mappingRoot.getOutputs();
			if (messageElements != null) {
				XSDSchema typeSchema = null;
				EObject alternateContent = getAlternateContent();
				if (alternateContent instanceof XSDSchema) {
					typeSchema = (XSDSchema) alternateContent;
				}
				this.addedDesignator = JsonUIUtils.addInputOutputToJson(mappingRoot, declaration, typeSchema);
				if (this.addedDesignator != null && newMappings != null) {
					newMappings.add(this.addedDesignator);
				}
				
				if (typeSchema != null) {
					// The root type is looked up under the original simple name, since this
					// handle's own name has been changed to "JSON".
					XSDComplexTypeDefinition jsonTypeRoot = typeSchema.resolveComplexTypeDefinition(
							getOriginalMessageHandle().getSimpleName());
					if (jsonTypeRoot != null) {
			        	this.dataTypeCast = MappingFactory.eINSTANCE.createCastDesignator();
			        	dataTypeCast.setInlinedXMLSchema(false);
			            // With a variable, the ref name is "$var/" plus the MSL path, e.g.
			            // variable "in" and path "JSON/Data" give "$in/JSON/Data".
			            String prefix = declaration.getVariable() == null ? "" : "$" + declaration.getVariable() + "/";
			            String refName = prefix + mslPath;
			            this.dataTypeCast.setRefName(refName);
			            
			            processCastDesignatorToResolve(this.dataTypeCast);
			            
			            // resolve the path as XML Schema, and then resolve the root type
			            try {
			                // Resolve path to input/output element
			                XSDPathResolver resolver = (XSDPathResolver) mappingRoot.getPathResolver(declaration);
			                resolver.resolve(this.dataTypeCast, declaration);
			                
			                // resolve the NS-qualified name of the XML Schema root type
			                String q;
			                String tns = jsonTypeRoot.getTargetNamespace();
			                if (tns != null && !tns.isEmpty()) {
			                    // The qualified name has the form "{namespace}name"; with no
			                    // target namespace only the local name is used.
			                    q = "{" + tns + "}" + jsonTypeRoot.getName();
			                } else {
			                    q = jsonTypeRoot.getName();
			                }
			                
			                resolver.resolve(this.dataTypeCast, q);
			                this.dataTypeCast.setScope(resolver.getIOIdentifier(declaration, jsonTypeRoot));
			                
			            } catch (StatusException e) {
			                // just in case this is an unsupported root, handle gracefully
			            }
		
			            // add cast to declaration
			            declaration.getCasts().add(this.dataTypeCast);
			
			            // and cast actual model object to schema
			            CastingUtils.cast(this.dataTypeCast);
			            this.dataTypeCast.setDerivedFrom(getEncodingForDataTypeCast(ModelUtils.isInput(declaration)));
			
			            addJSONDisplayAdapter(this.dataTypeCast);
			        }
				}
		    }
		}
        return this.dataTypeCast;
    }
	
	/**
	 * Returns the derived-from value set on the data type cast.
	 * 
	 * @param isInput
	 *            whether the message is an input message
	 * @return {@code String} derived-from value
	 */
	protected abstract String getEncodingForDataTypeCast(boolean isInput);
	
	protected void processCastDesignatorToResolve(CastDesignator cast) {
		// Do nothing by default
	}

	/**
	 * Returns whether the local environment folder has to be generated.
     * 
     * @return {@code boolean} if the domain requires the local environment folder to be generated.
     *
	 */
	public boolean requiresLocalEnvironmentFolder() {
		// Returns false by default; subclasses return true when the message needs the local
		// environment folder.
		return false;
	}	

	public IProject getProject() {
		return this.project;
	}
	
	private void addJSONDisplayAdapter(CastDesignator cast) {
		if (cast.getCastObject() instanceof EObjectNode) {
			json2xsdUtils.addJSONOperationAdapter((EObjectNode) cast.getCastObject());
		}
	}
	
	/**
	 * Returns XML Schema converted from the JSON schema.
	 * 
	 * @param rset
	 *            resource set used to load the schema
	 * @return {@code XSDSchema} XML Schema converted from the JSON Schema
	 */
	protected abstract XSDSchema getXMLSchemaFromJSONSchema(ResourceSet rset);
}
