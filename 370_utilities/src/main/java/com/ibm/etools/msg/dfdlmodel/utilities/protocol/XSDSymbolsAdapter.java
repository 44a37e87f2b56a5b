package com.ibm.etools.msg.dfdlmodel.utilities.protocol;

import com.ibm.dfdl.model.property.common.XSDUtils;
import com.ibm.dfdl.model.xsdmodel.RecursionAnalysis;
import com.ibm.dfdl.model.xsdmodel.XSDModelListener;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.resource.DFDLResourceHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DFDLSchemaHelper;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Receives XSD model traversal callbacks and turns each visited component into public or reference
 * symbols for one schema file. Every handler returns null, so traversal results carry nothing from
 * here.
 */
public class XSDSymbolsAdapter implements XSDModelListener {

	protected XSDSchema fRootSchema;

	protected IFile fXSDFile;

	protected XSDReferenceSymbolsAdapter fReferenceSymbolsAdapter;

	protected XSDPublicSymbolsAdapter fPublicSymbolsAdapter;

	public XSDSymbolsAdapter(XSDSchema schema) {
		fRootSchema = schema;
		// The file is derived from the schema, and both adapters are bound to that file and schema
		// for the adapter's lifetime.
		fXSDFile = DFDLResourceHelper.getIFileFromEMFObject(fRootSchema);
		fReferenceSymbolsAdapter = new XSDReferenceSymbolsAdapter(fXSDFile, fRootSchema);
		fPublicSymbolsAdapter = new XSDPublicSymbolsAdapter(fXSDFile, fRootSchema);
	}

	/**
	 * Create PublicSymbol directly for all anonymous complexType components as
	 * there will be no Reference publishing for them.
	 * 
	 * @param localComplexTypeDefinition
	 *            XSDComplexTypeDefinition for which to create anonymous
	 *            complexType symbol adapter.
	 */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition localComplexTypeDefinition) {
		// Anonymous types are never referenced by name, so their public symbol must be created
		// here.
		fPublicSymbolsAdapter.getLocalComplexTypeSymbol(localComplexTypeDefinition, true);

		// If there is a modelGroup splitting for local complexType => add it as well
		if (XSDHelper.getComplexTypeDefinitionHelper().hasXSDModelGroup(localComplexTypeDefinition)) {
			XSDParticle xsdParticle = (XSDParticle) localComplexTypeDefinition.getContent();
			fPublicSymbolsAdapter.getModelGroupSymbol((XSDModelGroup) xsdParticle.getContent(), true);
		}

		return null;
	}

	/**
	 * Create PublicSymbol directly for all anonymous simple type components.
	 * 
	 * @param anonymousSimpleTypeDefinition
	 *            XSDSimpleTypeDefinition
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition anonymousSimpleTypeDefinition) {
		fPublicSymbolsAdapter.getLocalSimpleTypeSymbol(anonymousSimpleTypeDefinition, true);
		return null;
	}

	/**
	 * Create a ReferenceSymbol directly for all attributeGroup ref components.
	 * 
	 * @param attributeGroupDefinition
	 *            XSDAttributeGroupDefinition
	 */
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attributeGroupDefinition) {
		fPublicSymbolsAdapter.getAttributeGroupRefSymbol(attributeGroupDefinition, true);
		return null;
	}

	/**
	 * Create a ReferenceSymbol directly for all attribute ref components.
	 * 
	 * @param xsdAttributeDeclaration
	 *            XSDAttributeDeclaration
	 */
	public Object handleAttributeRef(XSDAttributeDeclaration xsdAttributeDeclaration) {
		fPublicSymbolsAdapter.getAttributeRefSymbol(xsdAttributeDeclaration, true);
		return null;
	}

	/**
	 * Called when a complete XSDSchema has been handled; nothing to do here.
	 */
	public void handleEndOfSchema() {
		return;
	}

	public Object handleElementRef(XSDElementDeclaration xsdElementDeclaration) {
		fPublicSymbolsAdapter.getElementRefSymbol(xsdElementDeclaration, true);
		return null;
	}

	/**
	 * Create PublicSymbol for a global attribute declaration
	 * 
	 * @param xsdAttributeDeclaration
	 *            - XSDAttributeDeclaration
	 */
	public Object handleGlobalAttribute(XSDAttributeDeclaration xsdAttributeDeclaration) {
		fPublicSymbolsAdapter.getGlobalAttributeSymbol(xsdAttributeDeclaration, true);
		return null;
	}

	/**
	 * Create PublicSymbol for a global attributeGroup
	 * 
	 * @param globalAttributeGroupDefinition
	 *            - XSDAttributeGroupDefinition
	 */
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition globalAttributeGroupDefinition) {
		fPublicSymbolsAdapter.getGlobalAttributeGroupSymbol(globalAttributeGroupDefinition, true);
		return null;
	}

	/**
	 * Create PublicSymbol for a global complexType and its model group.
	 * 
	 * @param globalComplexTypeDefinition
	 *            -XSDComplexTypeDefinition for which to create global complexType
	 *            symbol adapter.
	 */
	public Object handleGlobalComplexType(XSDComplexTypeDefinition globalComplexTypeDefinition) {
		fPublicSymbolsAdapter.getGlobalComplexTypeSymbol(globalComplexTypeDefinition, true);

		// If there is a modelGroup splitting for the complexType => add it as well
		if (XSDHelper.getComplexTypeDefinitionHelper().hasXSDModelGroup(globalComplexTypeDefinition)) {
			XSDParticle xsdParticle = (XSDParticle) globalComplexTypeDefinition.getContent();
			fPublicSymbolsAdapter.getModelGroupSymbol((XSDModelGroup) xsdParticle.getContent(), true);
		}

		return null;
	}

	/**
	 * Create PublicSymbol for a global element declaration
	 */
	public Object handleGlobalElement(XSDElementDeclaration xsdElementDeclaration) {
		fPublicSymbolsAdapter.getGlobalElementSymbol(xsdElementDeclaration, true);

		// Document Roots
		if (XSDUtils.isDocRootElement(xsdElementDeclaration))
			fPublicSymbolsAdapter.getDocumentRootSymbol(xsdElementDeclaration, true);
		return null;
	}

	/**
	 * Create PublicSymbol for a global group definition
	 * 
	 * @param globalGroup
	 *            - XSDModelGroup on a global group definition
	 */
	public Object handleGlobalGroup(XSDModelGroup globalGroup) {
		// Only groups contained directly in a model group definition are global; other containers
		// produce no symbol.
		if (globalGroup.getContainer() instanceof XSDModelGroupDefinition) {
			fPublicSymbolsAdapter.getGlobalGroupSymbol((XSDModelGroupDefinition) globalGroup.getContainer(), true);
		}
		return null;
	}

	/**
	 * Create a symbol for a global simple type definition.
	 */
	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		fPublicSymbolsAdapter.getGlobalSimpleTypeSymbol(xsdSimpleTypeDefinition, true);
		return null;
	}

	/**
	 * Create a ReferenceSymbol directly for all groupRef model groups.
	 * 
	 * @param modeDefinition
	 *            XSDModelGroupDefinition of the groupRef
	 */
	public Object handleGroupRef(XSDModelGroupDefinition modeDefinition) {
		fPublicSymbolsAdapter.getGroupRefSymbol(modeDefinition, true);
		return null;
	}

	/**
	 * Do not create any symbols for the hidden ref modelGroups created inside a
	 * complexType.
	 */
	public Object handleHiddenGroupRef(XSDModelGroupDefinition modeDefinition) {
		// No symbol for hiddenGroupRef modelGroups
		return null;
	}

	/**
	 * Do not create any symbols for the hidden wrapper group modelGroups created in
	 * model tree.
	 */
	public Object handleHiddenWrapperGroup(XSDModelGroup localGroup) {
		// No symbol for hiddenWrapper modelGroups
		return null;
	}

	/**
	 * Create PublicSymbol for a local attribute.
	 */
	public Object handleLocalAttribute(XSDAttributeDeclaration xsdAttributeDeclarationComplexType) {

		fPublicSymbolsAdapter.getLocalAttributeSymbol(xsdAttributeDeclarationComplexType, true);
		return null;
	}

	/**
	 * Create PublicSymbol for a local element declaration
	 */
	public Object handleLocalElement(XSDElementDeclaration xsdElementDeclaration) {
		fPublicSymbolsAdapter.getLocalElementSymbol(xsdElementDeclaration, true);
		return null;
	}

	/**
	 * Create PublicSymbol for a local element declaration that uses an
	 * anonymous complexType.
	 */
	public Object handleLocalElementWithComplexType(XSDElementDeclaration xsdElementDeclarationComplexType) {

		fPublicSymbolsAdapter.getLocalElementWithMRMBaseTypeSymbol(xsdElementDeclarationComplexType, true);
		return null;
	}

	/**
	 * Create PublicSymbol directly for a local model group.
	 * 
	 * @param localGroup
	 *            - XSDModelGroup on a local group definition
	 * 
	 */
	public Object handleLocalGroup(XSDModelGroup localGroup) {
		fPublicSymbolsAdapter.getModelGroupSymbol(localGroup, true);
		return null;
	}

	/**
	 * Do not create any symbols for a model group definition. It will always be
	 * either a global modelGroup or a modelGroupRef that has its public symbol
	 * created when the contained model group is encountered.
	 */
	public Object handleModelGroupDefinition(XSDModelGroupDefinition modeDefinition) {
		// No symbol for model group definitions
		return null;
	}

	/**
	 * No symbol is created for particles.
	 */
	public Object handleParticle(XSDParticle particle) {
		return null;

	}

	public Object handleRecursion(RecursionAnalysis recursionAnalysis) {
		return null;
	}

	/**
	 * Create the symbols for the schema and the reference symbols for its
	 * includes and imports.
	 * 
	 * @param rootXSDSchema
	 *            - XSDSchema
	 * 
	 */
	public Object handleSchema(XSDSchema rootXSDSchema) {
		List<XSDInclude> includes;
		List<XSDImport> imports;

		fReferenceSymbolsAdapter.addSchemaSymbol(rootXSDSchema);
		fPublicSymbolsAdapter.getSchemaSymbol(rootXSDSchema, true);

		// Includes are read from the adapter's root schema, while imports are read from the schema
		// passed in; these are normally the same object.
		includes = DFDLSchemaHelper.getInstance().getIncludes(fRootSchema);
		// Loops on all Included files
		for (XSDInclude addedInclude : includes) {
			fReferenceSymbolsAdapter.addIncludeSymbol(addedInclude);
		}
		imports = DFDLSchemaHelper.getInstance().getImports(rootXSDSchema);
		// Loops on all imports
		for (XSDImport addedImport : imports) {
			fReferenceSymbolsAdapter.addImportSymbol(addedImport);
		}

		fPublicSymbolsAdapter.incorporateChameleonNamespaces();

		return null;
	}

	/**
	 * Do not create any symbols for a schema directive.
	 */
	public Object handleSchemaDirective(XSDSchemaDirective schemaDirective) {
		return null;
	}

	/**
	 * Create PublicSymbol for a wildCard attribute
	 * 
	 * @param xsdWildCardDeclaration
	 *            - XSDWildcard
	 */
	public Object handleWildCardAttribute(XSDWildcard xsdWildCardDeclaration) {
		fPublicSymbolsAdapter.getWildCardAttributeSymbol(xsdWildCardDeclaration, true);
		return null;
	}

	/**
	 * Create PublicSymbol for a wildCard element
	 * 
	 * @param xsdWildCardDeclaration
	 *            - XSDWildcard
	 */
	public Object handleWildCardElement(XSDWildcard xsdWildCardDeclaration) {
		fPublicSymbolsAdapter.getWildCardElementSymbol(xsdWildCardDeclaration, true);
		return null;
	}

	/**
	 * Indicates to the XSDSymbols object that all resources in the resourceSet have
	 * been handled.
	 */
	public void handleEndResourceSet() {

		return;
	}

	public Object handleResourceSet(ResourceSet resourceSet) {
		return null;
	}

	public XSDReferenceSymbolsAdapter getReferenceSymbolsAdapter() {
		return fReferenceSymbolsAdapter;
	}

}
