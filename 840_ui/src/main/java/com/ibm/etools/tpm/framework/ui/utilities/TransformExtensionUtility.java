package com.ibm.etools.tpm.framework.ui.utilities;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Static helpers that read the transformation extension point; the registry and point are looked
 * up once when the class is first loaded.
 */
public class TransformExtensionUtility {
	  
	
	public static final String EXTENSION_ID = "com.ibm.etools.tpm.framework.ui.transformation"; //$NON-NLS-1$
	
	public static final String ELEMENT_NAME = "transformation"; //$NON-NLS-1$
	
	public static final String ID_ATTRIBUTE_NAME = "id"; //$NON-NLS-1$
	
	public static final String UIPROVIDER_ATTRIBUTE_NAME = "uiProviderClass"; //$NON-NLS-1$
	
	public static final String ISCOMPOSITE_ATTRIBUTE_NAME = "isComposite"; //$NON-NLS-1$
	
	public static final String ISDEFAULT_ATTRIBUTE_NAME = "isDefaultTransform"; //$NON-NLS-1$
	
	//private extension fields
    private static IExtensionRegistry registry = Platform.getExtensionRegistry();
    /**
     * If no plug-in declares EXTENSION_ID this is null, and every method that uses point then
     * throws a NullPointerException.
     */
    private static IExtensionPoint point = registry.getExtensionPoint(EXTENSION_ID);      
	
    /**
     * Get the extension ID value.
     * @return The extension ID value
     */
	public static String getTransformationExtensionID() {
		return EXTENSION_ID;
	}

	/**
	 * Get the extension point.
	 * @return the extensionPoint
	 * @category Getter
	 */
	public static IExtensionPoint getTransformationExtensionPoint() {
		return point;
	}
	
	/**
	 * Returns the IExtension associated with the extension ID
	 * @param extensionID the valid extension ID
	 * @return the IExtension associated with the extension ID
	 */
	public static IExtension getTransformationExtension(String extensionID){
		// Returns null when no extension has the given unique identifier; the private lookups
		// below treat that as "no value".
		return getTransformationExtensionPoint().getExtension(extensionID);
	}
	
	
	/**
	 * Returns the attributeName value from the transformation container.
	 * @param extensionID The ID of the extension to retrieve the attribute value
	 * @param targetAttributeName The attribute name to retrive the value for
	 * @return Returns the attribute value
	 */
	private static String getTransformationAttribute(String extensionID, String targetAttributeName){
		// A null element ID makes the lookup use the first transformation element found in the
		// extension.
		return getTransformationAttribute(extensionID, null, targetAttributeName);
	}
	
	/**
	 * Returns the attributeName value for the specified element ID.
	 * @param extensionID The ID of the extension to retrieve the attribute value
	 * @param elementID The ID attribute value of the element to retrive the attribute value from
	 * @param attributeName The attribute name to retrive the value for
	 * @return Returns the attribute value
	 */
	private static String getTransformationAttribute (String extensionID, String elementID, String attributeName) {
		// Element and attribute names are matched ignoring case. Only the first transformation
		// element that matches is read, because the method returns as soon as one is found.
		IExtension extension = getTransformationExtension(extensionID);
		if(extension != null){
		
		  IConfigurationElement[] configElements = extension.getConfigurationElements();
		  
		  int targetElement = -1;
		  
		  for (int i= 0; i < configElements.length; i++){
			  if (configElements[i].getName().equalsIgnoreCase(ELEMENT_NAME)){
				  // With no element ID the first transformation element always matches, so later
				  // elements are never examined.
				  if(elementID==null){//if elementID is null, we are not looking for a specific value
					  targetElement = i;
				  }else{
					  String configAttribute = configElements[i].getAttribute(ID_ATTRIBUTE_NAME);
					  if(configAttribute!=null && configAttribute.equalsIgnoreCase(elementID)){
						  targetElement = i;
					  }
				  }
				  
				  // The search ends at the first matching element. If that element lacks the
				  // attribute the result is null, even when a later element has it.
				  if (targetElement != -1){
					  String[] configProperties = configElements[targetElement].getAttributeNames();

					  int targetProperty = -1;
					  for(int j = 0; j < configProperties.length; j++){
						  if (configProperties[j].equalsIgnoreCase(attributeName)){
							  targetProperty = j;
							  break;
						  }
					  }
					  if (targetProperty != -1){
						  return configElements[targetElement].getAttribute(configProperties[targetProperty]);
					  } else {
						  return null;
					  }
				  }
			  }
		  }
		  
		}
		return null;
	}
	
	/**
	 * Returns the attributeName value of the first element whose attributeName value matches targetValue.
	 * @param extensionID The ID of the extension to retrieve the attribute value
	 * @param targetValue The attribute value the element must have, or null for the first element
	 * @param attributeName The attribute name to retrive the value for
	 * @return Returns the attribute value
	 */
	private static String getTransformationAttributeFromValue (String extensionID, String targetValue, String attributeName) {
		// Like getTransformationAttribute, but it selects an element by comparing attributeName
		// against targetValue (ignoring case) rather than by its id.
		IExtension extension = getTransformationExtension(extensionID);
		if(extension != null){
		
		  IConfigurationElement[] configElements = extension.getConfigurationElements();
		  
		  int targetElement = -1;
		  
		  for (int i= 0; i < configElements.length; i++){
			  if (configElements[i].getName().equalsIgnoreCase(ELEMENT_NAME)){
				  if(targetValue==null){//if targetValue is null, we are not looking for a specific element
					  targetElement = i;
				  }else{
					  String configAttribute = configElements[i].getAttribute(attributeName);
					  if(configAttribute!=null && configAttribute.equalsIgnoreCase(targetValue)){
						  targetElement = i;
					  }
				  }
				  
				  // When targetValue is given, the value returned was already matched against it.
				  // For example, isComposite="TRUE" matches "true", and "TRUE" is returned.
				  if (targetElement != -1){
					  String[] configProperties = configElements[targetElement].getAttributeNames();

					  int targetProperty = -1;
					  for(int j = 0; j < configProperties.length; j++){
						  if (configProperties[j].equalsIgnoreCase(attributeName)){
							  targetProperty = j;
							  break;
						  }
					  }
					  if (targetProperty != -1){
						  return configElements[targetElement].getAttribute(configProperties[targetProperty]);
					  } else {
						  return null;
					  }
				  }
			  }
		  }
		  
		}
		return null;
	}

	
	/**
	 * Returns the specified IDAttribute value associated with the extension ID
	 * @param extensionID the valid extension ID
	 * @return the value of the IDAttribute for the extension specified by extension ID.
	 */
	public static String getTransformationIDAttribute(String extensionID){
		return getTransformationAttribute(extensionID, ID_ATTRIBUTE_NAME);
	}
	
	/**
	 * Returns the specified UIProviderClassAttribute value associated with the extension ID
	 * @param extensionID the valid extension ID
	 * @return the value of the UIProvider Class Attribute for the extension specified by extension ID.
	 */

	public static String getTransformationUIProviderClassAttribute(String extensionID){
		return getTransformationAttribute(extensionID, UIPROVIDER_ATTRIBUTE_NAME);
	} 
	
	/**
	 * Returns the specified UIProviderClassAttribute value associated with the extension ID
	 * @param extensionID the valid extension ID
	 * @param elementID the ID of the element whose UIProviderClassAttribute value is being retrieved
	 * @return the value of the UIProvider Class Attribute for the element specified by extension ID and elementID.
	 */
	public static String getTransformationUIProviderClassAttribute(String extensionID, String elementID){
		return getTransformationAttribute(extensionID, elementID, UIPROVIDER_ATTRIBUTE_NAME);
	} 
	
	public static String getTransformationIsCompositeAttribute(String extensionID){
		return getTransformationAttribute(extensionID, ISCOMPOSITE_ATTRIBUTE_NAME);
	} 
	
	public static String getTransformationIsCompositeAttribute(String extensionID, String elementID){
		return getTransformationAttribute(extensionID, elementID, ISCOMPOSITE_ATTRIBUTE_NAME);
	} 
	
	/**
	 * Returns the first extension, in registry order, that has a transformation element whose
	 * attribute equals the value ignoring case, or null if none does.
	 */
	private static IExtension getTransformationExtensionFromAttribute(String targetAttribute, String targetAttributeValue){
		IExtension[] extensions = point.getExtensions();
		int targetExtension = -1;
		
		for(int k = 0; k < extensions.length; k++){
			
			String result = getTransformationAttributeFromValue(extensions[k].getUniqueIdentifier(), targetAttributeValue, targetAttribute);
			// This check is repeated because a null targetAttributeValue would select any element,
			// and result.equalsIgnoreCase(null) is always false. A null value therefore never
			// matches.
			if(result!=null && result.equalsIgnoreCase(targetAttributeValue)){
				targetExtension = k;
				break;
			}
		}
		if (targetExtension == -1)
		 return null;
		
		return extensions[targetExtension];
	}
	
	/**
	 * Collects every transformation element from every extension of the point. The result is
	 * empty, not null, when there are none.
	 */
	public static Object[] getConfiguraitonElementsFromExtensions(){
		ArrayList targetConfigurations = new ArrayList ();
		IExtension[] extensions = point.getExtensions();
		
		for(int k = 0; k < extensions.length; k++){
			// Looked up again by unique identifier; extensions without an identifier are passed as
			// null and may yield no extension.
			IExtension extension = getTransformationExtension(extensions[k].getUniqueIdentifier());
			if(extension != null){
			
			  IConfigurationElement[] configElements = extension.getConfigurationElements();
			  for (int i= 0; i < configElements.length; i++){
				  if (configElements[i].getName().equalsIgnoreCase(ELEMENT_NAME)){
					  targetConfigurations.add(configElements[i]);
				  }
			  }
			}
		}
		return targetConfigurations.toArray();
	}
	
	/**
	 * The overload that takes (extensionID, value, name) is called here. Note that the order of
	 * the value and name arguments differs from this method's own parameters.
	 */
	private static Object[] getConfigurationElementsFromExtensions(String targetAttribute, String targetAttributeValue){
		ArrayList targetConfigurations = new ArrayList();
		IExtension[] extensions = point.getExtensions();
		for(int k = 0; k < extensions.length; k++){
			Object[] configurationsToAdd = 
				getConfigurationElementsFromExtensions(extensions[k].getUniqueIdentifier(),
						targetAttributeValue, targetAttribute);
			targetConfigurations.addAll(Arrays.asList(configurationsToAdd));
			
		}
		return targetConfigurations.toArray();
	}
	
	/**
	 * A null targetAttributeValue returns every transformation element of the extension; otherwise
	 * only those whose attribute equals it, ignoring case.
	 */
	private static Object[] getConfigurationElementsFromExtensions(String extensionID, String targetAttributeValue, String targetAttributeName){
		ArrayList configElementsList = new ArrayList();
		IExtension extension = getTransformationExtension(extensionID);
		if(extension != null){
		
		  IConfigurationElement[] configElements = extension.getConfigurationElements();
		  for (int i= 0; i < configElements.length; i++){
			  if (configElements[i].getName().equalsIgnoreCase(ELEMENT_NAME)){
				 if(targetAttributeValue==null){//if targetValue is null, we are not looking for a specific element
					 configElementsList.add(configElements[i]);
				  }else{
					  String configAttribute = configElements[i].getAttribute(targetAttributeName);
					  if(configAttribute!=null && configAttribute.equalsIgnoreCase(targetAttributeValue)){
						  configElementsList.add(configElements[i]);
					  }
				  } 
			  }
		  }
		}
		return configElementsList.toArray();
	}
	
	public static IExtension getTransformationExtensionFromIDAttribute(String idValue){
		return getTransformationExtensionFromAttribute(ID_ATTRIBUTE_NAME, idValue);
	}
	
	public static IExtension getTransformationExtensionFromUIProviderAttribute(String UIProviderValue){
	return getTransformationExtensionFromAttribute(UIPROVIDER_ATTRIBUTE_NAME, UIProviderValue);
	}
	
	/**
	 * Boolean.toString gives "true" or "false", and it is compared ignoring case with the declared
	 * attribute text.
	 */
	public static IExtension getTransformationExtensionFromIsCompositeAttribute(boolean isComposite){
		return getTransformationExtensionFromAttribute(
				ISCOMPOSITE_ATTRIBUTE_NAME, Boolean.toString(isComposite));
	}
	
	/**
	 * Returns IConfigurationElement objects, not IExtension objects, despite the method name.
	 */
	public static Object[] getTransformationExtensionsFromIsDefaultAttribute(boolean isDefault){
		return getConfigurationElementsFromExtensions(ISDEFAULT_ATTRIBUTE_NAME, Boolean.toString(isDefault));
}
}
