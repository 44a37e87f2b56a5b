package com.ibm.etools.tpm.framework.ui.utilities;

import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.NamedElement;

public class TPExtensionUtility {
	
	// extension ID, element name, and attributes referenced
	
	public static final String EXTENSION_ID = "com.ibm.etools.tpm.framework.ui.annotation";
	
	public static final String ELEMENT_NAME = "annotation";

	public static final String LABEL_ATTRIBUTE_NAME = "label";
	
	public static final String UIPROVIDER_ATTRIBUTE_NAME = "uiProviderClass";
	
	// extension registry statics
	
	private static IExtensionRegistry registry = Platform.getExtensionRegistry();
	
	private static IExtensionPoint point = registry.getExtensionPoint(EXTENSION_ID);
		
	// accessor for extension id string
	
	public static String getAnnotationExtensionID() {
		return TPExtensionUtility.EXTENSION_ID;
	}
		
	// accesor method for the extension point
	
	public static IExtensionPoint getAnnotationExtensionPoint(){
		return point;
	}
	
	// accessor method for an extension of the extension point
	
	public static IExtension getAnnotationExtension(String extensionID){
		IExtensionPoint point = getAnnotationExtensionPoint();
		return point.getExtension(extensionID);
	}
	
	// private generic attribute search method for annotation extension point
	
	private static String getAnnotationAttribute(String extensionID, String targetAttributeName) {
				
		IExtension extension = getAnnotationExtension(extensionID);
		
		if(extension != null){
			IConfigurationElement[] configElements = extension.getConfigurationElements();
			
			// The value -1 means no match; only the first element named "annotation" (ignoring
			// case) is used.
			int targetElement = -1;
			
			for (int i = 0; i < configElements.length; i++) {
				if (configElements[i].getName().equalsIgnoreCase(ELEMENT_NAME)) {
					targetElement = i;
					break;
				}
			}
			
			if(targetElement != -1){
				
				String[] configProperties = configElements[targetElement].getAttributeNames();
				
				int targetProperty = -1;
				
				// Attribute names are matched ignoring case, so the name as it is actually stored
				// is looked up afterwards.
				for (int j = 0; j < configProperties.length; j++){
					if(configProperties[j].equalsIgnoreCase(targetAttributeName)){
						targetProperty = j;
						break;
					}
				}
				
				// if a target property is found, return its value; else return a NULL value
				if(targetProperty != -1){
					return configElements[targetElement].getAttribute(configProperties[targetProperty]);
				}else{
					return null;
				}
				
			}else{ 	
				// if a target element is not found, return a NULL value
				return null; 
			}
			
		}else{ 	
		// if the extension is not found, return a NULL value
		return null;
		}
	}
	
	// accesor method for annotation extension LABEL attribute
	
	public static String getAnnotationLabelAttribute(String extensionID) {
		return getAnnotationAttribute(extensionID, LABEL_ATTRIBUTE_NAME);
	}
	
	// accesor method for annotation extension UIPROVIDERCLASS attribute
	
	public static String getAnnotationUIProviderClassAttribute(String extensionID) {
		return getAnnotationAttribute(extensionID, UIPROVIDER_ATTRIBUTE_NAME);
	}
	
	// method to search for an extension in the registry based on the value of the given attribute
	
	private static IExtension getAnnotationExtensionFromAttribute(String targetAttribute, String targetAttributeValue) {
		
		IExtension[] extensions = point.getExtensions();
		
		int targetExtension = -1;
		
		// Each extension is checked in registry order and the first whose attribute matches,
		// ignoring case, wins. Extensions lacking the attribute are skipped.
		for (int k = 0; k < extensions.length; k++) {
			String attributeValue = getAnnotationAttribute(extensions[k].getUniqueIdentifier(), targetAttribute);
			if(attributeValue != null && attributeValue.equalsIgnoreCase(targetAttributeValue)){
				targetExtension = k;
				break;
			}
		}
		
		if(targetExtension == -1){ 
			return null;
		}else{
			return extensions[targetExtension];
		}
	}
	
	public static IExtension getAnnotationExtensionFromLabelAttribute(String labelValue) {
		return getAnnotationExtensionFromAttribute((LABEL_ATTRIBUTE_NAME), labelValue);
	}
	
	public static IExtension getAnnotationExtensionFromUIProviderAttribute(String UIProviderValue) {
		return getAnnotationExtensionFromAttribute((UIPROVIDER_ATTRIBUTE_NAME), UIProviderValue);
	}
	
	/* return the model object parameters for a model element, matching by qualified name,
	 * or by identity for unnamed associations and includes */
	
	public static ModelObjectParameters findElement(TransformModel targetModel, EModelElement targetElement){
		
		boolean elementFound = false;
		ModelObjectParameters queryElement = null;
		List modelElementsList = null; 
		
		if(targetElement != null){
		
			modelElementsList = targetModel.getModelObjectParameters();
			
			Iterator it = null;
			it = modelElementsList.iterator();
			
			while((elementFound == false) && (it.hasNext())){
				queryElement = (ModelObjectParameters) it.next();
				
				// Only named elements are compared. Qualified names are matched ignoring case, and
				// the first match ends the loop with that entry kept.
				if(queryElement != null && queryElement.getTargetModelObject() instanceof NamedElement && targetElement instanceof NamedElement){
					
					String queryElementName = ((NamedElement) queryElement.getTargetModelObject()).getQualifiedName();
					String targetElementName = ((NamedElement) targetElement).getQualifiedName();
					
					if(queryElementName != null && targetElementName != null && queryElementName.equalsIgnoreCase(targetElementName)){
						elementFound = true;
						continue;
					}
					
					// An association or include with no qualified name can only match by object
					// identity, since there is no name to compare.
					if(queryElementName == null && targetElementName == null){
						if(((queryElement.getTargetModelObject() instanceof Association) && (targetElement instanceof Association))
								|| ((queryElement.getTargetModelObject() instanceof Include) && (targetElement instanceof Include))){
							
							if(queryElement.getTargetModelObject() == targetElement){
								elementFound = true;
							}
						}
					}
				}
			}
		
			if(elementFound){
				return queryElement;
			}

		}
		
		return null;
	}
		
	
	
	// method for iterating over the list of model objects., produces either existing ModelObject or a new one. 
	
	public static ModelObjectParameters createElement(TransformModel targetModel, EModelElement targetElement){
		
		TransactionalEditingDomain eglDomain = TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain("com.ibm.etools.tpm.framework.ui.EGLUMLEMFTEditingDomain");
		
		// The lookup runs before the null check, which is harmless because findElement returns
		// null for a null element.
		ModelObjectParameters queryElement = findElement(targetModel,targetElement);
		
		if (targetElement == null) {
			return null;	
		}
		
		///////////
		//  Create a new ModelObject if one does not already exist
		///////////
		
		if(queryElement == null){
			queryElement = ModelFactory.eINSTANCE.createModelObjectParameters();
			queryElement.setTargetModelObject(targetElement);
		}
		
		final ModelObjectParameters finalElement = queryElement;
		
		///////////
		//  Run the command
		///////////
		
		Command cmd = new RecordingCommand(eglDomain) {
			protected void doExecute() {
			

				///////////
				//  Add the model object to the model.
				///////////	
				
				targetModel.getModelObjectParameters().add(finalElement);

			}
		};
		
		try {
			((TransactionalCommandStack) eglDomain.getCommandStack()).execute(cmd, null);
		} catch(RollbackException rbe){
			Debug.log("Transaction Rollback:  Create Transform Action rolled back due to validation errors", rbe);
		} catch(InterruptedException e) {
			Debug.log("Transaction Interrupted:  Create Transform Action interrupted" , e);	
		}
		
		///////////
		//  Return the existing or newly created model object
		///////////
		
		return queryElement;
	}
	
	
	// return a transform of a model object, searching by ID value:
	
	public static Transform findTransform(ModelObjectParameters targetElement, String transformID){
		
		boolean transformFound = false;
		Transform targetTransform = null;
		
		// A null or empty ID never matches any transform.
		if(transformID == null || transformID.equalsIgnoreCase("")){
			return targetTransform;
		}

		List elementTransformsList = null;
			
		elementTransformsList = targetElement.getTransform();
			
		Iterator it = null;
		it = elementTransformsList.iterator();
			
		while((transformFound == false) && (it.hasNext())){
			targetTransform = (Transform) it.next();
				
			// The ID is compared ignoring case, and the first match is returned.
			if(targetTransform != null && targetTransform.getTransformID().equalsIgnoreCase(transformID)){
				transformFound = true;
				continue;
			}
		}
		
		if(transformFound){
			return targetTransform;
		}
		
		return null;
	}
	
	
	
	// adds the transform with the given ID to the model object, either an existing one or a new one. 
	
	public static Transform createTransform(ModelObjectParameters targetElement, String transformID){
		
		// The lookup runs before the ID check, which is harmless because a null or empty ID makes
		// findTransform return null.
		Transform targetTransform = findTransform(targetElement, transformID);

		if(transformID == null || transformID.equalsIgnoreCase("")){
			return null;
		}
		
		///////////
		//  Create a new Transform if one does not already exist
		///////////
		
		if(targetTransform == null){
			targetTransform = ModelFactory.eINSTANCE.createTransform();
			targetTransform.setTransformID(transformID);
		}
		
		// Runs for a found transform too, so an existing transform is added to the list again.
		targetElement.getTransform().add(targetTransform);
	
		///////////
		//  Return the existing or newly created transform
		///////////
		
		return targetTransform;
	}
	
	
	/**
	 * Returns null when there is no entry for the element or no transform with the given ID.
	 */
	public static TransformParameter findTransformContribution(TransformModel targetModel, String transformID, EModelElement targetElement){
		
		ModelObjectParameters intermediateElement = findElement(targetModel, targetElement);
		
		if(intermediateElement != null){
			
			Transform intermediateElementTransform = findTransform(intermediateElement, transformID);
		
			if(intermediateElementTransform != null){
				
				return intermediateElementTransform.getTransformParameter();
			}
		}
		
		return null;
	}
	
}
