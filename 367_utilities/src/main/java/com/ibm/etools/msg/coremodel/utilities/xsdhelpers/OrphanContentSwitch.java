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
import org.eclipse.xsd.util.XSDSwitch;

/**
 * The class encapsulates all <i>orphanization</i> code needed to manage parent/child relationships.
 * It is used as a switch to figure out what method to call with the top EObject. The result
 * of the switch is a call to the method specific to that class type for the eObject.
 * <br>
 * See class XSDSwitch for more details.
 */
final class OrphanContentSwitch extends XSDSwitch {
	/**
	 * Orphaning removes a component from both its "All" and "MainSchemas" lists regardless of
	 * where it came from. Removing an absent entry is harmless.
	 */
	final XSDGlobalConstructsAdapter adapter;

	OrphanContentSwitch(XSDGlobalConstructsAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public Object caseXSDElementDeclaration(XSDElementDeclaration ed) {
		// List.remove deletes only the first equal entry, so a component adopted twice leaves one
		// copy behind.
		adapter.fAllElementDeclarations.remove(ed);
		adapter.fMainSchemasElementDeclarations.remove(ed);
		
		return this;
	}
	public Object caseXSDAttributeDeclaration(XSDAttributeDeclaration ad) {
		adapter.fAllAttributeDeclarations.remove(ad);
		adapter.fMainSchemasAttributeDeclarations.remove(ad);
		
		return this;
	}
	public Object caseXSDAttributeGroupDefinition(XSDAttributeGroupDefinition agd) {
		adapter.fAllAttributeGroupDefinitions.remove(agd);
		adapter.fMainSchemasAttributeGroupDefinitions.remove(agd);
		
		return this;
	}
	public Object caseXSDComplexTypeDefinition(XSDComplexTypeDefinition ctd) {
		adapter.fAllComplexTypeDefinitions.remove(ctd);
		adapter.fMainSchemasComplexTypeDefinitions.remove(ctd);
		
		return this;
	}
	public Object caseXSDSimpleTypeDefinition(XSDSimpleTypeDefinition std) {
		adapter.fAllSimpleTypeDefinitions.remove(std);
		adapter.fMainSchemasSimpleTypeDefinitions.remove(std);
		
		return this;
	}
	public Object caseXSDModelGroupDefinition(XSDModelGroupDefinition mgd) {
		adapter.fAllModelGroupDefinitions.remove(mgd);
		adapter.fMainSchemasModelGroupDefinitions.remove(mgd);
		
		return this;
	}
	public Object caseXSDAnnotation(XSDAnnotation anno) {
		adapter.fMainSchemasAnnotations.remove(anno);
		
		return this;
	}
	public Object caseXSDInclude(XSDInclude inc) {
		adapter.fMainSchemasIncludes.remove(inc);
		
		// Removes the included schema's top-level contents. The same component would also be
		// dropped when it was reached through another include or import as well.
		adapter.removeSchemaContents(inc.getIncorporatedSchema());
		
		return this;
	}
	public Object caseXSDImport(XSDImport imp) {
		adapter.fMainSchemasImports.remove(imp);
		
		// No importSchema call is made here. If the import never resolved, the schema is null and
		// nothing is removed.
		adapter.removeSchemaContents(imp.getResolvedSchema());
		
		return this;
	}
}
