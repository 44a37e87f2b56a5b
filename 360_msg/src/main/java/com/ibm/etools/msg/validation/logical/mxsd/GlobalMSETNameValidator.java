package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.utilities.ArrayValueMap;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.TaskListMessages;
import com.ibm.etools.msg.validation.diagnostic.CacheDiagnostic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.Assert;

/**
 * Checks that global schema component names in one message set do not clash. Each check builds a
 * table of named components and reports every component whose key is shared with another one.
 */
public class GlobalMSETNameValidator {

	public static final String copyright = 
		"Licensed Material - Property of Example Systems " + "5724-E11, 5724-E26 " + //$NON-NLS-1$ //$NON-NLS-2$
		"(c)Copyright Example Systems Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with Example Systems Inc."; //$NON-NLS-1$
		
	/*
	 * The message set folder to be validated.
	 */
	private IFolder fMSetFolder;

	/*
	 * A sub-class of ArrayValueMap that contains HashSet object that stores the list of MXSDCache objects
	 * that have references to the IMSGNamedComponent objects being validated.
	 */
	protected class QuickLookUpTable extends ArrayValueMap {

		public static final String copyright = 
			"Licensed Material - Property of Example Systems " + "5724-E11, 5724-E26 " + //$NON-NLS-1$ //$NON-NLS-2$
			"(c)Copyright Example Systems Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted " + //$NON-NLS-1$
			"by GSA ADP Schedule Contract with Example Systems Inc."; //$NON-NLS-1$
		
		//HashSet that stores a unique list of MXSDCache objects.
		private HashSet fMXSDSet = new HashSet();
		
		//Add a unique MXSDCache object to the HashSet object stored in this object.
		public void addMXSDFile(IMSGNamedComponent namedComponent){
			// Only the component's MXSDCache is recorded, not the component itself. Duplicates
			// collapse in the set.
			fMXSDSet.add(namedComponent.getMXSDCache());
		}//end-of-addMXSDFile
		
		//Retrieve the MXSDCache objects stored in the HashSet object of this object.
		public HashSet getMXSDFiles(){
			// Returns the live set, not a copy. Adding to it afterwards changes what later loops
			// see.
			return fMXSDSet;
		}//end-of-getMXSDFiles
		
	}//end-of-sub-class

	//Constructor: msetFolder must not be null.
	public GlobalMSETNameValidator(IFolder msetFolder) {
		// A null folder fails here rather than later, inside the cache lookup in each validate
		// method.
		Assert.isNotNull(msetFolder);
		fMSetFolder = msetFolder;
	}//end-of-constructor

	//Run the global names validation for the message set which this
	//object references to.
	public List validateMSETGlobalNames() {

		// Diagnostics from the five checks are appended in a fixed order: elements, types, model
		// groups, attribute groups, attributes. MRMessage names are not checked by this method.
		ArrayList result = new ArrayList();

		result.addAll(validateMSetGlobalElementDeclarationNames());
		result.addAll(validateMSetGlobalTypeDefinitionNames());
		result.addAll(validateMSetGlobalModelGroupDefinitionNames());
		result.addAll(validateMSetGlobalAttributeGroupDefinitionNames());
		result.addAll(validateMSetGlobalAttributeDeclarationNames());

		return result;
	}//end-of-validateMSETGlobalNames

	/*
	 * Validate global element declaration names for this message set.
	 * 
	 * Get all global element declaration objects from the message set folder.
	 * For each element declaration, if a global element declaration with the 
	 * same name is found within the same target namespace, that element declaration
	 * name is invalid.
	 */
	public List validateMSetGlobalElementDeclarationNames() {

		// The cache is looked up from the folder on every call, so each check sees the cache as it
		// is at that moment.
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);

		//Get all global element declarations cache object.
		List cachedElements = cache.getGlobalElementDeclarations("*");//$NON-NLS-1$
		
		//Retrieve a look-up table which contains a HashSet to store unique MXSDCache objects.
		QuickLookUpTable quickLookUpTable = new QuickLookUpTable();

		//Loop through the list of global element declarations, store each item in the table.
		//Chameleon namespace element declarations are added afterwards using a special key.
		for (Iterator outerIter = cachedElements.iterator(); outerIter.hasNext();){
			
			//Cast the object to a named component.
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) outerIter.next();
			
			//Get the target namespace of this element declaration.
			String key = namedComponent.getTargetNamespaceURI();
			
			//Add this element declaration into the table.
			quickLookUpTable.put(key, namedComponent);
			
			//Add the MXSDCache object into the HashSet.
			quickLookUpTable.addMXSDFile(namedComponent);
		}

		//Retrieve all MXSDCache objects that were inserted into the HashSet earlier.
		HashSet mxsdSet = quickLookUpTable.getMXSDFiles();

		for (Iterator outerIter=mxsdSet.iterator(); outerIter.hasNext();) {
			
			//Get each MXSDCache object from the HashSet.
			MXSDCache mxsdCache = (MXSDCache)outerIter.next();
			
			//Get the target namespace of the MXSDCache object.
			String targetNamespace = mxsdCache.getTargetNamespace();

			//Get all MXSDCache objects, each of which represents a chameleon namespace.
			for (Iterator innerIter=mxsdCache.getChameleonNamespaceMXSDCaches().iterator(); innerIter.hasNext();){
				
				// The key uses the outer cache's target namespace, not one read from
				// chameleonCache.
				MXSDCache chameleonCache = (MXSDCache)innerIter.next();

				//Retrieve the list of element declarations under the chameleonCache object.
				cachedElements = chameleonCache.getGlobalElementDeclarations();

				//Loop through each item and insert it into the table using the key
				//in the form of (targetNS#elementName).
				for (Iterator elements = cachedElements.iterator(); elements.hasNext();) {
					//Down cast the object.
					IMSGNamedComponent namedComponent = (IMSGNamedComponent) elements.next();
					
					//Build a key string in the form of (targetNS#elementName).
					String key = targetNamespace + "#" + namedComponent.getName();//$NON-NLS-1$
					
					//Insert the element declaration into the table.
					quickLookUpTable.put(key, namedComponent);
				}//end-of-for-all-chameleon-namespace-element-declarations
				
			}//end-for-all-chameleon-namespaces-of-one-MXSDCache
		
		}//end-of-loop-all-MXSDCache objects in the HashSet
		
		//Extract the error messages from the table.
		List errors = extractErrorMessages(quickLookUpTable, "TASK200");//$NON-NLS-1$
		
		//Return the extracted error messages.
		return errors;
	}//end-of-validateMSetGlobalElementDeclarationNames

	/*
	 * Validate global attribute group definition names for this message set.
	 * 
	 * See validateMSetGlobalElementDeclarationNames() for details.
	 */
	public List validateMSetGlobalAttributeGroupDefinitionNames() {
		// Same two-pass scheme as the element check, applied to attribute group definitions. Any
		// duplicates are reported with TASK205.
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);
	
		//Get all global attribute group definitions cache object.
		List cachedElements = cache.getGlobalAttributeGroupDefinitions("*");//$NON-NLS-1$
		
		//Retrieve a look-up table which contains a HashSet to store unique MXSDCache objects.
		QuickLookUpTable quickLookUpTable = new QuickLookUpTable();
	
		// The first pass keys by namespace URI only, and records each component's file for the
		// chameleon pass.
		for (Iterator outerIter = cachedElements.iterator(); outerIter.hasNext();){
			
			//Cast the object to a named component.
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) outerIter.next();
			
			//Get the target namespace of this attribute group definition.
			String key = namedComponent.getTargetNamespaceURI();
			
			//Add this object into the table.
			quickLookUpTable.put(key, namedComponent);
			
			//Add the MXSDCache object into the HashSet.
			quickLookUpTable.addMXSDFile(namedComponent);
		}
		
		//Retrieve all MXSDCache objects that were inserted into the HashSet earlier.
		HashSet mxsdSet = quickLookUpTable.getMXSDFiles();
	
		// Chameleon attribute groups are keyed "<target namespace>#<name>".
		for (Iterator outerIter=mxsdSet.iterator(); outerIter.hasNext();) {
			
			//Get each MXSDCache object from the HashSet.
			MXSDCache mxsdCache = (MXSDCache)outerIter.next();
			
			//Get the target namespace of the MXSDCache object.
			String targetNamespace = mxsdCache.getTargetNamespace();
			
			//Get all MXSDCache objects, each of which represents a chameleon namespace.
			for (Iterator innerIter=mxsdCache.getChameleonNamespaceMXSDCaches().iterator(); innerIter.hasNext();){
				
				MXSDCache chameleonCache = (MXSDCache)innerIter.next();
				
				//Retrieve the list of attribute group definitions under the chameleonCache object.
				cachedElements = chameleonCache.getGlobalAttributeGroupDefinitions();
	
				//Loop through each item and insert it into the table using the key
				//in the form of (targetNS#elementName).
				for (Iterator elements = cachedElements.iterator(); elements.hasNext();) {
					
					//Down cast the object.
					IMSGNamedComponent namedComponent = (IMSGNamedComponent) elements.next();
					
					//Build a key string in the form of (targetNS#elementName).
					String key = targetNamespace + "#" + namedComponent.getName();//$NON-NLS-1$
					
					//Insert the attribute group definition into the table.
					quickLookUpTable.put(key, namedComponent);
				}//end-of-for-all-chameleon-namespace-attribute-group-definitions
				
			}//end-for-all-chameleon-namespaces-of-one-MXSDcache
		
		}//end-of-for-all-MXSDCache-objects-in-HashSet
	
		//Extract the error messages from the table.
		List errors = extractErrorMessages(quickLookUpTable, "TASK205");//$NON-NLS-1$
	
		//Return the extracted error messages.
		return errors;
	}//end-of-validateMSetGlobalAttributeGroupDefinitionNames
	
	/*
	 * Validate global attribute declaration names for this message set.
	 * 
	 * See validateMSetGlobalElementDeclarationNames() for details.
	 */
	public List validateMSetGlobalAttributeDeclarationNames() {
		// Same two-pass scheme, applied to global attribute declarations. Any duplicates are
		// reported with TASK206.
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);
	
		//Get all global attribute declarations cache object.
		List cachedElements = cache.getGlobalAttributeDeclarations("*");//$NON-NLS-1$
		
		//Retrieve a look-up table which contains a HashSet to store unique MXSDCache objects.
		QuickLookUpTable quickLookUpTable = new QuickLookUpTable();
		
		// The first pass keys by namespace URI only, and records each component's file for the
		// chameleon pass.
		for (Iterator outerIter = cachedElements.iterator(); outerIter.hasNext();){
			
			//Cast the object to a named component.
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) outerIter.next();
			
			//Get the target namespace of this attribute declaration.
			String key = namedComponent.getTargetNamespaceURI();
			
			//Add this object into the table.
			quickLookUpTable.put(key, namedComponent);
			
			//Add the MXSDCache object into the HashSet.
			quickLookUpTable.addMXSDFile(namedComponent);
		}
		
		//Retrieve all MXSDCache objects that were inserted into the HashSet earlier.
		HashSet mxsdSet = quickLookUpTable.getMXSDFiles();
	
		// Chameleon attribute declarations are keyed "<target namespace>#<name>".
		for (Iterator outerIter=mxsdSet.iterator(); outerIter.hasNext();) {
		
			//Get each MXSDCache object from the HashSet.
			MXSDCache mxsdCache = (MXSDCache)outerIter.next();
			
			//Get the target namespace of the MXSDCache object.
			String targetNamespace = mxsdCache.getTargetNamespace();
			
			//Get all MXSDCache objects, each of which represents a chameleon namespace.
			for (Iterator innerIter=mxsdCache.getChameleonNamespaceMXSDCaches().iterator(); innerIter.hasNext();){
				
				MXSDCache chameleonCache = (MXSDCache)innerIter.next();
				
				//Retrieve the list of attribute declarations under the chameleonCache object.
				cachedElements = chameleonCache.getGlobalAttributeDeclarations();
				
				//Loop through each item and insert it into the table using the key
				//in the form of (targetNS#elementName).
				for (Iterator elements = cachedElements.iterator(); elements.hasNext();) {
					
					//Down cast the object.
					IMSGNamedComponent namedComponent = (IMSGNamedComponent) elements.next();
					
					//Build a key string in the form of (targetNS#elementName).
					String key = targetNamespace + "#" + namedComponent.getName();//$NON-NLS-1$
					
					//Insert the attribute declaration into the table.
					quickLookUpTable.put(key, namedComponent);
				}//end-of-for-all-chameleon-namespace-attribute-declarations
				
			}//end-for-all-chameleon-namespaces-of-one-MXSDCache
		
		}//end-of-for-all-MXSDCache-objects-in-HashSet
		
		//Extract the error messages from the table.
		List errors = extractErrorMessages(quickLookUpTable, "TASK206");//$NON-NLS-1$
		
		//Return the extracted error messages.
		return errors;
	}//end-of-validateMSetGlobalAttributeDeclarationNames

	/*
	 * Validate MRMessage names for this message set.
	 * 
	 * Get all MRMessage objects from the message set folder.
	 * For each MRMessage object, if another MRMessage object
	 * with the same name is found, it is an invalid name.
	 */
	public List validateMSetMRMessageNames() {
		// MRMessages are compared by name only, with no namespace in the key. Two messages with
		// the same name clash even when their target namespaces differ.
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);
		//Get all MRMessage objects.
		List cachedElements = cache.getMRMessages("*");//$NON-NLS-1$

		// There is no chameleon pass here. The file set of the table is never filled.
		List errors = new ArrayList();	
		//Retrieve a look-up table.
		QuickLookUpTable quickLookUpTable = new QuickLookUpTable(); 
		
		for (Iterator outerIter = cachedElements.iterator(); outerIter.hasNext();){
			//Downcast the object.
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) outerIter.next();
			//Get the name of the MRMessage.
			String key = namedComponent.getName();
			
			//Insert this message into the quickLookUpTable table.
			quickLookUpTable.put(key, namedComponent);
		}
		
		// Every message in a list of two or more is reported, not just the later ones. Three
		// messages named A give three diagnostics.
		for (Iterator iter=quickLookUpTable.values().iterator();iter.hasNext();){
			
			List list = (List)iter.next();
			
			if (list.size()>1){
				for (Iterator elements = list.iterator(); elements.hasNext();) {
					MSGNamedComponent namedComponent = (MSGNamedComponent) elements.next();
					// Components whose schema file no longer exists are skipped, so a stale cache
					// entry does not raise a marker.
					IFile msdFile = MSGResourceHelper.getIFileFromURI(namedComponent.getMXSDFileHref(), fMSetFolder);
					if (msdFile.exists()) {
						// TASK204 takes the message name and the message set name, unlike the
						// namespace-only argument used in extractErrorMessages.
						String error = TaskListMessages.getInstance().getString("TASK204", namedComponent.getName(), cache.getMessageSetName()); //$NON-NLS-1$
						errors.add(new CacheDiagnostic(fMSetFolder, namedComponent, error, IMarker.PRIORITY_HIGH));
					}//end-if-found-semantic-component
				}//end-of-for-loop
				
			}//end-if-error-exists
			
		}//end-for-all-message-objects		
		return errors;
	}//end-of-validateMSetMRMessageNames

	/*
	 * Validate global simple or complex type definitions names for this message set.
	 * 
	 * See validateMSetGlobalElementDeclarationNames() for details.
	 */
	public List validateMSetGlobalTypeDefinitionNames() {
		// Complex and simple types share one table, so a simple type and a complex type under the
		// same key clash with each other.
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);
	
		//Get all global complex type definitions cache object.
		List cachedElements = cache.getGlobalComplexTypeDefinitions("*");//$NON-NLS-1$
		
		//Add global simple types to the list.
		cachedElements.addAll(cache.getGlobalSimpleTypeDefinitions("*"));//$NON-NLS-1$
	
		//Retrieve a look-up table which contains a HashSet to store unique MXSDCache objects.
		QuickLookUpTable quickLookUpTable = new QuickLookUpTable();
		
		// The first pass keys by namespace URI only, and records each component's file for the
		// chameleon pass.
		for (Iterator outerIter = cachedElements.iterator(); outerIter.hasNext();){
			
			//Cast the object to a named component.
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) outerIter.next();
			
			//Get the target namespace of this type definition.
			String key = namedComponent.getTargetNamespaceURI();
			
			//Add this type definition into the table.
			quickLookUpTable.put(key, namedComponent);
			
			//Add the MXSDCache object into the HashSet.
			quickLookUpTable.addMXSDFile(namedComponent);			
		}
		
		//Retrieve all MXSDCache objects that were inserted into the HashSet earlier.
		HashSet mxsdSet = quickLookUpTable.getMXSDFiles();
	
		// Only complex type definitions are read from chameleon caches. Chameleon simple types are
		// not added to the table.
		for (Iterator outerIter=mxsdSet.iterator(); outerIter.hasNext();) {
			
			//Get each MXSDCache object from the HashSet.
			MXSDCache mxsdCache = (MXSDCache)outerIter.next();
			
			//Get the target namespace of the MXSDCache object.
			String targetNamespace = mxsdCache.getTargetNamespace();
			
			//Get all MXSDCache objects, each of which represents a chameleon namespace.
			for (Iterator innerIter=mxsdCache.getChameleonNamespaceMXSDCaches().iterator(); innerIter.hasNext();){
				
				// The chameleon keys take the form "<target namespace>#<name>".
				MXSDCache chameleonCache = (MXSDCache)innerIter.next();
				
				//Retrieve the list of complex type definitions under the chameleonCache object.
				cachedElements = chameleonCache.getGlobalComplexTypeDefinitions();
				
				//Loop through each item and insert it into the table using the key
				//in the form of (targetNS#elementName).
				for (Iterator elements = cachedElements.iterator(); elements.hasNext();) {
					//Down cast the object.
					IMSGNamedComponent namedComponent = (IMSGNamedComponent) elements.next();
				
					//Build a key string in the form of (targetNS#elementName).
					String key = targetNamespace + "#" + namedComponent.getName();//$NON-NLS-1$
	
					//Insert the type definition into the table.
					quickLookUpTable.put(key, namedComponent);
				}//end-of-for-all-chameleon-namespace-type-definitions	
				
			}//end-for-all-chameleon-namespaces-of-one-MXSDCache
		
		}//end-of-loop-all-MXSDCache objects in the HashSet
		
		
		//Extract the error messages from the table.
		List errors = extractErrorMessages(quickLookUpTable, "TASK201");//$NON-NLS-1$
		
		//Return the extracted error messages.
		return errors;
	}//end-of-validateMSetGlobalTypeDefinitionNames

	/*
	 * Validate global model group definitions names for this message set.
	 * 
	 * See validateMSetGlobalElementDeclarationNames() for details.
	 */
	public List validateMSetGlobalModelGroupDefinitionNames() {
		// Same two-pass scheme, applied to model group definitions. Any duplicates are reported
		// with TASK203.
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);
	
		//Get all global model group definitions cache object.
		List cachedElements = cache.getGlobalModelGroupDefinitions("*");//$NON-NLS-1$
		
		//Retrieve a look-up table which contains a HashSet to store unique MXSDCache objects.		
		QuickLookUpTable quickLookUpTable = new QuickLookUpTable();
	
		// The first pass keys by namespace URI only, and records each component's file for the
		// chameleon pass.
		for (Iterator outerIter = cachedElements.iterator(); outerIter.hasNext();){
			
			//Cast the object to a named component.
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) outerIter.next();
			
			//Get the target namespace of this model group definition.
			String key = namedComponent.getTargetNamespaceURI();
			
			//Add this model group definition into the table.
			quickLookUpTable.put(key, namedComponent);
			
			//Add the MXSDCache object into the HashSet.
			quickLookUpTable.addMXSDFile(namedComponent);
		}
		
		//Retrieve all MXSDCache objects that were inserted into the HashSet earlier.
		HashSet mxsdSet = quickLookUpTable.getMXSDFiles();
	
		// Chameleon model groups are keyed "<target namespace>#<name>".
		for (Iterator outerIter=mxsdSet.iterator(); outerIter.hasNext();) {
			
			//Get each MXSDCache object from the HashSet.
			MXSDCache mxsdCache = (MXSDCache)outerIter.next();
			
			//Get the target namespace of the MXSDCache object.
			String targetNamespace = mxsdCache.getTargetNamespace();
			
			//Get all MXSDCache objects, each of which represents a chameleon namespace.
			for (Iterator innerIter=mxsdCache.getChameleonNamespaceMXSDCaches().iterator(); innerIter.hasNext();){
				
				MXSDCache chameleonCache = (MXSDCache)innerIter.next();
				
				//Retrieve the list of model group definitions under the chameleonCache object.
				cachedElements = chameleonCache.getGlobalModelGroupDefinitions();
				
				//Loop through each item and insert it into the table using the key
				//in the form of (targetNS#elementName).
				for (Iterator elements = cachedElements.iterator(); elements.hasNext();) {
					
					//Down cast the object.
					IMSGNamedComponent namedComponent = (IMSGNamedComponent) elements.next();
					
					//Build a key string in the form of (targetNS#elementName).
					String key = targetNamespace + "#" + namedComponent.getName();//$NON-NLS-1$
					
					//Insert the model group definition into the table.
					quickLookUpTable.put(key, namedComponent);
				}//end-of-for-all-chameleon-namespace-model-group-definitions
				
			}//end-for-all-chameleon-namespaces-of-one-MXSDCache
		
		}//end-of-loop-all-MXSDCache objects in the HashSet
			
		//Extract the error messages from the table.
		List errors = extractErrorMessages(quickLookUpTable, "TASK203");//$NON-NLS-1$
		
		//Return the extracted error messages.
		return errors;
	}//end-of-validateMSetGlobalModelGroupDefinitionNames

	//Extract the error messages from the table.
	private List extractErrorMessages(QuickLookUpTable table, String errorMsg){
		
		// Returns an empty list when no key holds more than one component.
		List errors = new ArrayList();
		
		//Each value of the table is a list of the named components stored under one key.
		//Every component of a list holding more than one entry is reported,
		//provided that its file still exists.
		for (Iterator iter=table.values().iterator();iter.hasNext();){
			
			List list = (List)iter.next();
			
			// A key with a single component is not a clash. Only lists of two or more produce
			// diagnostics.
			if (list.size()>1){
				for (Iterator elements = list.iterator(); elements.hasNext();) {
					// The cast is to the implementation class because getMXSDFileHref is called on
					// it.
					MSGNamedComponent namedComponent = (MSGNamedComponent) elements.next();
					// The file is resolved against the message set folder. Components whose file
					// does not exist are skipped.
					IFile mxsdFile = MSGResourceHelper.getIFileFromURI(namedComponent.getMXSDFileHref(), fMSetFolder);
					if (mxsdFile.exists()) {
						// The message argument is the component's target namespace URI, not its
						// name.
						String error = TaskListMessages.getInstance().getString(errorMsg, namedComponent.getTargetNamespaceURI());
						errors.add(new CacheDiagnostic(fMSetFolder, namedComponent, error, IMarker.PRIORITY_HIGH));
					}//end-if-found-semantic-component
				}//end-of-for-loop
				
			}//end-if-error-exists
			
		}//end-for-all-message-objects		
		
		return errors;
	}//end-of-extractErrorMessages
	
}//end-of-class
