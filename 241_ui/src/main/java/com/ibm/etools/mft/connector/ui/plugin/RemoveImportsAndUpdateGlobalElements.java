/*
 * Runs as a workspace operation over a list of schema files and rewrites each one that loads as an
 * XSD resource. It clears the schemaLocation of every import whose resolved location starts with
 * "file:". For each type definition whose "{namespace}local" name is in the referenced set, it
 * ensures a global element of the same name exists and marks it as document root. The constructor
 * builds that set in the same string format that createRootElement builds from each type
 * definition, so the two can match. A file is saved only when one of these steps changed it.
 */
package com.ibm.etools.mft.connector.ui.plugin;

import com.ibm.dfdl.model.property.common.XSDUtils;
import com.ibm.etools.mft.uri.SchemaLocationResolver;
import com.ibm.etools.mft.uri.URIResourceSet;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

public class RemoveImportsAndUpdateGlobalElements extends WorkspaceModifyOperation {

    /**
     * Starts empty, so a null or empty list in the constructor makes createRootElement add
     * nothing.
     */
    private Set<String> referencedTypes = new HashSet<String>();
    /**
     * Iterated by execute, one schema per entry, in list order.
     */
    private List<IFile> entries = null;
    
	public RemoveImportsAndUpdateGlobalElements ( List<QName> referencedTypes, 
											      List<IFile> entries ){
		
		super();
		
		this.entries = entries;
		
		// Returning here keeps the empty default set.
		if (referencedTypes == null || referencedTypes.isEmpty()){
		    return;
		}
		
		this.referencedTypes = new HashSet<String>();
		
		for (QName type : referencedTypes){
			this.referencedTypes.add((type.getNamespaceURI() != "" ? "{" + type.getNamespaceURI() + "}" : "") + type.getLocalPart());
		}
	}
	
	@Override
	protected void execute (IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		
		// One resource set serves every entry in the loop.
		final URIResourceSet resourceSet = new URIResourceSet();

			for (IFile entry : this.entries){
				
				boolean needToSaveResource = false;
	            // The URI is the workspace full path, such as "/Project/a.xsd". The true flag
	            // loads the resource on demand.
	            Resource resource = ((ResourceSet) resourceSet).getResource(URI.createURI(entry.getFullPath().toString()), true);

	            // Resources that are not XSD schemas are left untouched and never saved.
	            if(! (resource instanceof XSDResourceImpl)) continue;

	            XSDSchema xsdSchema = ((XSDResourceImpl)resource).getSchema();
	            // Walks only the top-level contents; includes, redefines and other non-import
	            // content are skipped.
	            for(Iterator iter = xsdSchema.getContents().iterator(); iter.hasNext();) {
	                XSDSchemaContent content = (XSDSchemaContent)iter.next();
	                if(! (content instanceof XSDImport)) continue;

	                XSDImport xsdImport = (XSDImport)content;
	                // Resolves where the import's namespace points for this schema; the third
	                // argument is passed as null.
	                String schemaLocation = SchemaLocationResolver.getInstance().resolveSchemaLocation(xsdSchema, xsdImport.getNamespace(), null);
	                
	                // Only imports that resolve to a local file lose their location; a null or
	                // non-file result keeps the import as it is.
	                if (schemaLocation != null && schemaLocation.startsWith("file:")){
	                	 xsdImport.setSchemaLocation(null);
	                	 needToSaveResource = true;
	                } 
	            }
	            
	            // The flag goes in and comes back, so a change from either step triggers the save.
	            needToSaveResource = createRootElement (xsdSchema, needToSaveResource); 
	            if(needToSaveResource) {
		                try {
		                	((XSDResourceImpl)resource).save(new HashMap<Object, Object>());
		            } catch (IOException e) {
		               ConnectorUiPlugin.logError(e, null);
		            }
	            }
	        }		
	}
	
	// Returns whether the schema now needs to be saved
	private boolean createRootElement (XSDSchema xsdSchema, boolean needToSaveResource){
        
        // Takes the incoming save flag and returns it set to true if an element was added or a
        // document root was set; otherwise it returns the flag unchanged.
        EList types = xsdSchema.getTypeDefinitions();
        Iterator itr = null;
        
        // With no type definitions, the caller's flag passes through unchanged.
        if (types == null || types.size() == 0){
        	return needToSaveResource;
        }
        
        for (itr = types.iterator(); itr.hasNext();){
        	
        	XSDTypeDefinition type = (XSDTypeDefinition)itr.next();
        	String fullyQualifiedName = ((type.getTargetNamespace() != "" ? "{" + type.getTargetNamespace() + "}" : "") + type.getName());
        	
        	if (!referencedTypes.contains(fullyQualifiedName)){
        		continue;
        	}
        	
        	XSDElementDeclaration element = null;
        	
        	// Matches an existing global element by local name only, not by namespace or type, and
        	// the first match wins.
        	Iterator rootElementsItr = xsdSchema.getElementDeclarations().iterator();
        	while (rootElementsItr.hasNext()){
        		XSDElementDeclaration e = (XSDElementDeclaration) rootElementsItr.next();
        		if (e.getName().equals(type.getName())){
        			element = e;
        			break;
        		}
        	}
        	
        	// Add a root element for the current type
        	if (element == null) {
        		// With no same-named element, a new one is named after the type, typed by it and
        		// appended to the schema contents.
        		element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
            	element.setName(type.getName());
                element.setTypeDefinition(type);                	
                xsdSchema.getContents().add(element);
                if (!needToSaveResource){
                	needToSaveResource = true;
                }
        	}
        	
        	// Make the root element the document root
        	if (element != null && element.getElement() != null){
        		// Applies to an element that was found or newly created, provided it has a DOM
        		// element.
        		XSDUtils.setDocRoot(element);
        		if (!needToSaveResource){
                	needToSaveResource = true;
                }
        	}
        }
        // True if any referenced type changed the schema or the caller already needed a save.
        return needToSaveResource;
	}
}
