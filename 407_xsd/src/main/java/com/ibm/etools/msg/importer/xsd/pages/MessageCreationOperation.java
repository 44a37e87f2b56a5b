/*
 * Builds message definitions in a message collection from global schema components. The components
 * come from getSelectedElements(): either an explicit list, or, in all-types mode, the schema's
 * global elements and/or complex types chosen by the meaning-of-global string. A global element
 * becomes an MR global element plus a message that points to it. A complex type first gets a new,
 * uniquely named global element of that type, and then follows the same path. An optional set of
 * "{namespace}name" keys limits which components are processed.
 */
package com.ibm.etools.msg.importer.xsd.pages;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaNameHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public abstract class MessageCreationOperation extends BaseOperation {

	
	
	protected String fElementNamePrefix = ""; //$NON-NLS-1$
	private boolean fGenMessagesForAllTypes =  false;
	private String fMeaningOfGlobal = null;
	protected XSDSchema fXSDSchema = null;
	private List selectedElements = new ArrayList();

	
	/**
	 * Sets up all-types mode. fXSDSchema stays null here, and getSelectedElements reads it in that
	 * mode, so the schema must be assigned before use.
	 */
	public  MessageCreationOperation(boolean genMessagesForAllTypes, String meaningOfGlobal)
	{
		super();
	    fGenMessagesForAllTypes = genMessagesForAllTypes;
	  fMeaningOfGlobal = meaningOfGlobal;
	    	
	}

	public  MessageCreationOperation(List elements, XSDSchema xsdSchema)
	{
		super();
		selectedElements = elements;
		fXSDSchema = xsdSchema;
	    	
	}

	

	/**
	 * Passing null as the filter processes every selected component.
	 */
	public void createMessageDefinitionsForSelectedGlobalElementsAndTypes(MSGCoreModelFactory factory, MRMsgCollection collection, XSDSchema xsdSchema) {
		createMessageDefinitionsForSelectedGlobalElementsAndTypes( factory,  collection,  xsdSchema,  null); 
	}
	
	
	/**
	 * Each selected item is unwrapped from its import-definition wrapper if it has one. It is then
	 * dispatched by type; items that are neither elements nor complex types are ignored. The
	 * filter key is the target namespace in braces followed by the name. For example, namespace
	 * "urn:a" and name "Order" give "{urn:a}Order". A non-null set that lacks the key skips that
	 * component.
	 */
	public void createMessageDefinitionsForSelectedGlobalElementsAndTypes(MSGCoreModelFactory factory, MRMsgCollection collection, XSDSchema xsdSchema, HashSet<String> elementsToCreateMessages) {

		
			String timePhase="createMessageDefforSelectedGlobalElements"; //$NON-NLS-1$
		 	TimeMeasurementUtil localtimeMeasurementUtil = TimeMeasurementUtil.getInstance();
		 	TimeMeasurementUtil timeMeasurementUtil = localtimeMeasurementUtil.begin(timePhase);
		 	
		final List selectedElements = getSelectedElements();
		for (Iterator i = selectedElements.iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof XSDImportOptions.XSDImportDefinitionAndMessageName )
			{
				XSDImportOptions.XSDImportDefinitionAndMessageName  XSDimportdefinition = (XSDImportOptions.XSDImportDefinitionAndMessageName  )obj;
				obj = XSDimportdefinition.getGlobalComponent();
			}
			if (obj instanceof XSDElementDeclaration) {
				XSDElementDeclaration xsdElementDeclaration =  (XSDElementDeclaration) obj;
				String elementName = ( xsdElementDeclaration.getTargetNamespace() != "" ? "{"+xsdElementDeclaration.getTargetNamespace()+"}":"") + xsdElementDeclaration.getName();
				if (elementsToCreateMessages != null && !elementsToCreateMessages.contains(elementName))
					continue;
				createMessageDefinitionFromGlobalElement(factory, collection, (XSDElementDeclaration) xsdElementDeclaration);
			} else if (obj instanceof XSDComplexTypeDefinition) {
				
				XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) obj;
	
				String elementName = ( complexTypeDefinition.getTargetNamespace() != "" ? "{"+complexTypeDefinition.getTargetNamespace()+"}":"") + complexTypeDefinition.getName();
	
				if (elementsToCreateMessages != null && !elementsToCreateMessages.contains(elementName))
					continue;
	
				createMessageDefinitionFromGlobalType(factory, collection, (XSDComplexTypeDefinition) complexTypeDefinition);
					
			}
		}
		
		timeMeasurementUtil.endAndPrintMeasurements();
	}

	/**
	 * Returns without creating anything unless the element's type is a user-defined complex type.
	 * Otherwise it adds an MR global element to the collection and appends a new message whose
	 * definition is that global element.
	 */
	private void createMessageDefinitionFromGlobalElement(MSGCoreModelFactory factory, MRMsgCollection collection, XSDElementDeclaration xsdElementDeclaration) {

		MRMapperHelper mrMapperHelper = new MRMapperHelper(collection);

		if (!XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(xsdElementDeclaration.getTypeDefinition())) {
			return;
		}

		MRGlobalElement globalElement = mrMapperHelper.createAndAddMRGlobalElement(xsdElementDeclaration);

		MRMessage mrMessage = factory.createMRMessage();
		mrMessage.setMessageDefinition(globalElement);

		collection.getMRMessage().add(mrMessage);

	}

	/**
	 * The element name is the prefix plus the type name, passed through XSDSchemaNameHelper to
	 * make it unique in the type's schema. The element is added to the schema before the check in
	 * createMessageDefinitionFromGlobalElement, so it stays there even if that check returns
	 * early.
	 */
	private void createMessageDefinitionFromGlobalType(MSGCoreModelFactory factory, MRMsgCollection collection, XSDComplexTypeDefinition xsdTypeDefinition) {

		String elementName = XSDSchemaNameHelper.getInstance().getUniqueElementDeclarationName(xsdTypeDefinition.getSchema(), fElementNamePrefix + xsdTypeDefinition.getName());

		final XSDElementDeclaration fXsdElementDeclaration = XSDHelper.getSchemaCreateHelper().createAndAddGlobalElement(xsdTypeDefinition.getSchema(), elementName);

		fXsdElementDeclaration.setTypeDefinition(xsdTypeDefinition);

		createMessageDefinitionFromGlobalElement(factory, collection, fXsdElementDeclaration);

	}

	public void setElementsNamePrefix(String elementPrefix) {
		// Null becomes an empty string; otherwise concatenation would put the literal text "null"
		// in front of type names.
		fElementNamePrefix = elementPrefix != null ?  elementPrefix : ""; //$NON-NLS-1$

	}
	
	/**
	 * In all-types mode a new list is built on every call. A null value, "elements" or "both" adds
	 * the global elements. "types" or "both" adds the global complex types after the elements. Any
	 * other value gives an empty list. Outside that mode the stored list is returned as is.
	 */
	public List getSelectedElements() {

		if(fGenMessagesForAllTypes)
		{

			List typesAndElements = new ArrayList();
			if(fMeaningOfGlobal == null || "elements".equals(fMeaningOfGlobal)  || "both".equals(fMeaningOfGlobal)  ) //$NON-NLS-1$ //$NON-NLS-2$
			{
				typesAndElements.addAll (XSDHelper.getSchemaHelper().getGlobalElements(fXSDSchema));
			}
			
				
			
			if( "types".equals(fMeaningOfGlobal) || "both".equals(fMeaningOfGlobal)   ) //$NON-NLS-1$ //$NON-NLS-2$
			{
				typesAndElements.addAll(XSDHelper.getSchemaHelper().getGlobalComplexTypes(fXSDSchema));
			}


			return typesAndElements;
		}
		else
		return	selectedElements;
	}

	public void setSelectedElements(List selectedElements) {
		this.selectedElements = selectedElements;
	}

}
