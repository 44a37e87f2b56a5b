package com.ibm.etools.mft.map.ui.util;

import com.ibm.broker.rest.Operation;
import com.ibm.broker.rest.Parameter;
import com.ibm.broker.rest.ParameterType;
import com.ibm.etools.mft.map.assembly.AssemblyHeader;
import com.ibm.etools.mft.map.node.MBDataContentNode;
import com.ibm.etools.mft.map.ui.MapUIPlugin;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.util.MBCastingUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.EnhDocumentation;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.SemanticRefinement;
import com.ibm.msl.mapping.TaskRefinement;
import com.ibm.msl.mapping.TypeType;
import com.ibm.msl.mapping.ui.domain.MappingDomainUI;
import com.ibm.msl.mapping.ui.environment.MappingEnvironmentUI;
import com.ibm.msl.mapping.ui.utils.MappingEnvironmentUIUtils;
import com.ibm.msl.mapping.ui.utils.Transform;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.util.StatusException;
import com.ibm.msl.mapping.xml.XSDPathResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDSchema;

/**
 * This class contains a variety of operations on JSON mapping projects, including a reference to the MBCastingUtils for casting JSON.
 */
public class JsonUIUtils {
	
    /**
     * Test to see if this is a REST API project.
     * @param project The project
     * @return boolean. True if yes, false if no.
     */
    public static boolean isRestApiProject(IProject project) {
        if( project == null ) { 
            return false;         
        }
    
        return NavigatorUtils.projectHasThisNature(project, "com.ibm.etools.mft.restapi.ui.Nature", true); //$NON-NLS-1$             
    }
    
    /**
     * Creates a task for the operation whose input is the REST input in the local environment.
     * @param declarationDesignator The input mapping declaration 
     * @param operationName The name of the operation
     */
	public static void addRestApiTask(DeclarationDesignator declarationDesignator, String operationName) {
        // isInput is called before the null check, so a null designator reaches ModelUtils.isInput
        // first.
        if (!ModelUtils.isInput(declarationDesignator)){
            return;
        }
		if (declarationDesignator == null)
			return;

		if (!(declarationDesignator.eContainer() instanceof Mapping))
			return;
		
		if (operationName == null) {
			return;
		}
		
		Mapping parentMap = (Mapping) declarationDesignator.eContainer();
		MappingRoot mapRoot = ModelUtils.getMappingRoot(declarationDesignator);

		if (parentMap == null || mapRoot == null)
			return;


		// The task is nested under the parent mapping before its input is added. createTask
		// returns null when no environment UI is found, and the add below then fails.
		Mapping restApiTask = createTask(parentMap, operationName);
		
		// Pre-Cast. Do not create a cast here
		MappingDesignator md = MappingFactory.eINSTANCE.createMappingDesignator();
		md.setInlinedXMLSchema(false);
		
		String mdString = ""; //$NON-NLS-1$
		// With a variable "in", the reference becomes "$in/LocalEnvironment/REST/Input"; without
		// one it is the bare path.
		if (declarationDesignator.getVariable() != null) mdString = "$" + declarationDesignator.getVariable() + "/"; //$NON-NLS-1$ //$NON-NLS-2$
		
		md.setRefName(mdString + "LocalEnvironment/REST/Input"); //$NON-NLS-1$
		try {
			XSDPathResolver pathResolver = (XSDPathResolver) mapRoot.getPathResolver(declarationDesignator);
			// A failed resolve is logged and not rethrown, so the designator is still added to the
			// task unresolved.
			pathResolver.resolve(md, declarationDesignator);
		} catch (StatusException e) {
			MapUIPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.map.ui", 0, e.getMessage(), e)); //$NON-NLS-1$
		} 
		restApiTask.getInputs().add(md);
	}
	
	/**
	 * Add the casts for the path and query parameters.
	 * @param declarationDesignator The input mapping declaration 
     * @param operationName The name of the operation
	 * @param params The parameter list.
	 */
    public static void addPathAndQueryParameters(DeclarationDesignator declarationDesignator, String operationName,  List<Parameter> params){
        if (!ModelUtils.isInput(declarationDesignator)){
            return;
        }
        if (declarationDesignator == null)
            return;

        if (!(declarationDesignator.eContainer() instanceof Mapping))
            return;

        if (operationName == null) {
            return;
        }

        // Nothing is cast when there are no parameters.
        if (params == null || params.size() == 0)
            return;
        
        Mapping parentMap = (Mapping) declarationDesignator.eContainer();
        MappingRoot mapRoot = ModelUtils.getMappingRoot(declarationDesignator);

        if (parentMap == null || mapRoot == null)
            return;

        for (Parameter param: params){
            // One cast is added per parameter, in list order; duplicates in the list each get a
            // cast.
            MBCastingUtils.addCast(declarationDesignator, param);
        }
      
    }
    
    /**
     * Returns the local environment name if the message of the declaration has a local environment header.
     * @param declarationDesignator
     * @return the local environment name, or null if there is no such header
     */
    private static String getPathToLocalEnvironment(DeclarationDesignator declarationDesignator) {
    	// Only MBDataContentNode objects carry message headers; any other object yields null.
    	EObject eObject = declarationDesignator.getObject();
    	
    	if (eObject instanceof MBDataContentNode) {
			
			Iterator headers = ((MBDataContentNode) eObject).getMessageHandle().getHeaders().iterator();
			while (headers.hasNext()) {
				AssemblyHeader header = (AssemblyHeader) headers.next();
				// Matching is by exact, case-sensitive header name, and the first match wins.
				if (header.getName().equals("LocalEnvironment")) { //$NON-NLS-1$
					return "LocalEnvironment"; //$NON-NLS-1$
				}
			}
    			
    	}
		return null;
	}
	/**
	 * Creates a task under the already defined task which we wrap around this 
	 * activity for the sake of transparency.
	 * @param parentMap
	 * @param operationName
	 * @return a Mapping object
	 */
	private static Mapping createTask(Mapping parentMap, String operationName) {
		Mapping modelTransform = null;
		
		if (parentMap != null) {
			// Create a Transform element
			MappingFactory factory = MappingFactory.eINSTANCE;
			MappingRoot mappingRoot = ModelUtils.getMappingRoot(parentMap);

			if (mappingRoot != null) {
				MappingEnvironmentUI environmentUI = MappingEnvironmentUIUtils.getMappingEnvironmentUI(mappingRoot);
				
				if (environmentUI != null) {
					
					// Next we need the mapping domain UI to get to the semantic refinement
					MappingDomainUI domainUI = environmentUI.getMappingDomainUIInstance(mappingRoot.getDomainID(),mappingRoot.getDomainIDExtension(), mappingRoot);
					modelTransform = factory.createMapping();
					EnhDocumentation modelDoc = factory.createEnhDocumentation();	
					modelDoc.setDescription(NLS.bind(MapUIPluginMessages.JSON_RestApiOperationTask_Description,operationName));
					modelDoc.setValue(NLS.bind(MapUIPluginMessages.JSON_RestApiOperationTask_DocumentationIntroduction,operationName));
					modelTransform.setEnhDocumentation(modelDoc);
					
					SemanticRefinement refinement = null;
					// The refinement is attached and marked INFO only when Transform creates a
					// TaskRefinement; otherwise the mapping is nested with no refinement.
					refinement = new Transform(mappingRoot, domainUI,"http://www.ibm.com/2008/ccl/Mapping/TaskRefinement").create(); //$NON-NLS-1$
					
					if (refinement instanceof  TaskRefinement) {	
			    		modelTransform.getRefinements().add((TaskRefinement)refinement);
			    		((TaskRefinement) refinement).setType(TypeType.INFO);
					}
					
					
					
					// The new mapping is added to the parent only when the root and environment UI
					// exist; otherwise null is returned and nothing is changed.
					parentMap.getNested().add(modelTransform);
				}
			}
		}
		
		return modelTransform;
	}

	/**
	 * @param operation
	 * @return the query and path parameters of the operation
	 */
	public static List<Parameter> getPathAndQueryParameters(Operation operation) {
		List<Parameter> chosenParameters = new ArrayList<Parameter>();
		// A null operation or one with no parameters gives an empty list, never null.
		if (operation != null && operation.getParameters().size() > 0) {
			for (Parameter parameter: (List<Parameter>) (List) operation.getParameters()) {
				// Header, body and other parameter types are left out.
				if (parameter.getType() == ParameterType.QUERY || parameter.getType() == ParameterType.PATH) {
					chosenParameters.add(parameter);
				}
			}
		}
		return chosenParameters;
	}
	
	/**
	 * Encodes the operation name into a designator. This will be used when we are trying to create an assembly. 
	 * @param mappingDeclaration
	 * @param operationName
	 */
	public static void encodeOperationName(DeclarationDesignator mappingDeclaration,String operationName) {
	    if (operationName != null && ModelUtils.isInput(mappingDeclaration)){
	        // For operation "getItems" the value becomes "MB:JSON_operation_name:getItems". Output
	        // declarations and null names leave the designator unchanged.
	        mappingDeclaration.setDerivedFrom("MB:JSON_operation_name:"+operationName); //$NON-NLS-1$
	    }
	}

	/**
	 * @param mappingRoot
	 * @param declaration
	 * @param schema
	 */
	public static MappingDesignator addInputOutputToJson(MappingRoot mappingRoot,
			DeclarationDesignator declaration, XSDSchema schema) {
		 List desInOut = null; 
	     if (ModelUtils.isInput(declaration)){
	         desInOut = mappingRoot.getInputs();
	     } else {
	         desInOut = mappingRoot.getOutputs();
	     }
	     MappingFactory factory = MappingFactory.eINSTANCE;
	     final MappingDesignator designator = factory.createMappingDesignator();
	     // The designator is added to the root's inputs or outputs before its object is set, so
	     // getNodeFactory can find the designator's owning root.
	     desInOut.add(designator);
	     designator.setObject(ModelUtils.getNodeFactory(designator).createRootNode(schema));
		 return designator;
	}
    

}
