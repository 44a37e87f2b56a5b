/*
 * Registers global schema components with the shared XSDGlobalConstructsAdapter as they are
 * adopted. XSDSwitch dispatch picks the case method by the component's type. A named component
 * always goes into an "all" list, and also into the matching main-schema list when the adapter
 * reports it lies in the main schema. Includes and imports pass their target schema back to
 * addSchemaContents, so components of nested schemas are registered through this same switch. Each
 * case returns the switch itself, a non-null value, which ends XSDSwitch's fallback to supertype
 * cases.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.impl.XSDNamedComponentImpl;
import org.eclipse.xsd.util.XSDSwitch;

/**
 * The class encapsulates all <i>adoption</i> code needed to manage parent/child relationships.
 * It is used as a switch to figure out what method to call with the top EObject. The result
 * of the switch is a call to the method specific to that class type for the eObject.
 * <br>
 * See class XSDSwitch for more details.
 */
final class AdoptContentSwitch extends XSDSwitch {

	/**
	 * Owner of every list this switch fills; the same adapter is read for the main-schema test and
	 * written for the results.
	 */
	final XSDGlobalConstructsAdapter adapter;

	AdoptContentSwitch(XSDGlobalConstructsAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public Object caseXSDElementDeclaration(XSDElementDeclaration elementDeclaration) {
		
		// addToSortedList inserts at the ordered position rather than appending, so the adapter's
		// lists stay sorted as components arrive one by one.
		XSDNamedComponentImpl.addToSortedList(adapter.fAllElementDeclarations, elementDeclaration);
		
		// Membership in the main schema is decided by the adapter, so a component from an included
		// or imported schema lands only in the "all" list.
		if (adapter.isComponentInMainSchema(elementDeclaration)) {
			XSDNamedComponentImpl.addToSortedList(adapter.fMainSchemasElementDeclarations, elementDeclaration);
		}

		return this;
	}

	public Object caseXSDAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
		
		XSDNamedComponentImpl.addToSortedList(adapter.fAllAttributeDeclarations, attributeDeclaration);

		if (adapter.isComponentInMainSchema(attributeDeclaration)) {
			XSDNamedComponentImpl.addToSortedList(adapter.fMainSchemasAttributeDeclarations, attributeDeclaration);
		}
		return this;
	}

	public Object caseXSDAttributeGroupDefinition(XSDAttributeGroupDefinition attrGroupDefinition) {
		
		XSDNamedComponentImpl.addToSortedList(adapter.fAllAttributeGroupDefinitions, attrGroupDefinition);
		
		if (adapter.isComponentInMainSchema(attrGroupDefinition)) {
			XSDNamedComponentImpl.addToSortedList(adapter.fMainSchemasAttributeGroupDefinitions, attrGroupDefinition);
		}
		
		return this;
	}
	public Object caseXSDComplexTypeDefinition(XSDComplexTypeDefinition complexTypeDefinition) {
		
		XSDNamedComponentImpl.addToSortedList(adapter.fAllComplexTypeDefinitions, complexTypeDefinition);
		
		if(adapter.isComponentInMainSchema(complexTypeDefinition)) {
			XSDNamedComponentImpl.addToSortedList(adapter.fMainSchemasComplexTypeDefinitions, complexTypeDefinition);
		}
				
		return this;
	}
	public Object caseXSDSimpleTypeDefinition(XSDSimpleTypeDefinition simpleTypeDefinition) {
		
		XSDNamedComponentImpl.addToSortedList(adapter.fAllSimpleTypeDefinitions, simpleTypeDefinition);
		
		if(adapter.isComponentInMainSchema(simpleTypeDefinition)) {
			XSDNamedComponentImpl.addToSortedList(adapter.fMainSchemasSimpleTypeDefinitions, simpleTypeDefinition);
		}
		
		return this;
	}
	
	public Object caseXSDModelGroupDefinition(XSDModelGroupDefinition modelGroupDefinition) {
		
		XSDNamedComponentImpl.addToSortedList(adapter.fAllModelGroupDefinitions, modelGroupDefinition);
		
		if (adapter.isComponentInMainSchema(modelGroupDefinition)) {
			XSDNamedComponentImpl.addToSortedList(adapter.fMainSchemasModelGroupDefinitions, modelGroupDefinition);
		}
		
		return this;
	}
	public Object caseXSDAnnotation(XSDAnnotation annotation) {

		// Annotations are not named components, so they are appended unsorted and no "all" list is
		// kept for them.
		if (adapter.isComponentInMainSchema(annotation)) {
			adapter.fMainSchemasAnnotations.add(annotation);
		}
		
		return this;
	}
	public Object caseXSDInclude(XSDInclude include) {
		
		if (adapter.isComponentInMainSchema(include)) {
			adapter.fMainSchemasIncludes.add(include);	
		}

		// The incorporated schema's contents are added whether or not the include itself belongs
		// to the main schema.
		adapter.addSchemaContents(include.getIncorporatedSchema());
		
		return this;
	}
	public Object caseXSDImport(XSDImport xxdImport) {
		
		if (adapter.isComponentInMainSchema(xxdImport)){
			adapter.fMainSchemasImports.add(xxdImport);
		}
			
		((XSDImportImpl) xxdImport).importSchema();
		// importSchema runs just before this line so that the resolved schema reflects the
		// imported document when its contents are registered.
		adapter.addSchemaContents(xxdImport.getResolvedSchema());

		return this;
	}
}
