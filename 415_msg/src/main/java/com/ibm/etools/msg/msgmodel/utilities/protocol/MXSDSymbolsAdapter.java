/*
 * Listens to a model walk and turns each visited schema construct of one message definition file
 * into dependency-graph symbols. Each handler first passes the node to an
 * MXSDReferenceSymbolsAdapter, which records what the construct refers to. It then passes it to an
 * MXSDPublicSymbolsAdapter with true for the symbol the construct itself stands for. The
 * constructor builds both adapters once, around the same root schema and the file found from it,
 * so all entries from one walk are filed under that file. Every handler returns null, and schema
 * directives and recursion analysis add nothing.
 */
package com.ibm.etools.msg.msgmodel.utilities.protocol;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MXSDSymbolsAdapter implements IMXSDModelListener {

    /**
     * The file behind the root schema's resource; both adapters receive this same file.
     */
    private IFile fMXSDFile;
    private XSDSchema fRootSchema;
    private MXSDReferenceSymbolsAdapter fReferenceSymbolsAdapter;
    /**
     * The public adapter that handlers call with true; it is separate from the one held inside
     * fReferenceSymbolsAdapter.
     */
    private MXSDPublicSymbolsAdapter fPublicSymbolsAdapter;

    public MXSDSymbolsAdapter(XSDSchema rootSchema) {
        super();
        this.fRootSchema = rootSchema;
        // Set before the adapters are built because both take it as their file.
        this.fMXSDFile = MSGResourceHelper.getIFileFromEMFObject(this.fRootSchema);
        this.fReferenceSymbolsAdapter = new MXSDReferenceSymbolsAdapter(this.fMXSDFile, this.fRootSchema);
        this.fPublicSymbolsAdapter = new MXSDPublicSymbolsAdapter(this.fMXSDFile, this.fRootSchema);
    }
    
    /**
     * Forwards to the public adapter; handleSchema calls it after registering each schema's own
     * symbol, and callers may also call it directly.
     */
    public void incorporateChameleonNamespaces(){
    	this.fPublicSymbolsAdapter.incorporateChameleonNamespaces();
    }
  
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleSchema(com.ibm.etools.msg.coremodel.MRMsgCollection,
     *      org.eclipse.xsd.XSDSchema)
     */
    public Object handleSchema(MRMsgCollection msgCollection, XSDSchema containedSchema) {
        // Reference entries for the message set file and the schema location files come first,
        // then the schema's public symbol, then chameleon namespaces are folded in.
        this.fReferenceSymbolsAdapter.addSchemaSymbol(containedSchema);
        this.fPublicSymbolsAdapter.getSchemaSymbol(containedSchema, true);
        incorporateChameleonNamespaces();
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleMessage(com.ibm.etools.msg.coremodel.MRMessage)
     */
    public Object handleMessage(MRMessage message) {
        // The message is linked to its global element's symbol when it has an element declaration;
        // the public side runs either way.
        this.fReferenceSymbolsAdapter.addMessageSymbol(message);
        this.fPublicSymbolsAdapter.getMessageSymbol(message, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleSchemaDirective(org.eclipse.xsd.XSDSchemaDirective)
     */
    public Object handleSchemaDirective(XSDSchemaDirective directive) {

        // Directives add no symbols here; handleSchema already records reference entries for the
        // schema location files.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleGlobalElement(org.eclipse.xsd.XSDElementDeclaration,
     *      com.ibm.etools.msg.coremodel.MRGlobalElement)
     */
    public Object handleGlobalElement(XSDElementDeclaration globalDecl, MRGlobalElement globalElement) {
        // The reference side links the element's named type when it is held by a schema or has no
        // container; the public side handles the element's own symbol.
        this.fReferenceSymbolsAdapter.addGlobalElementSymbol(globalDecl);
        this.fPublicSymbolsAdapter.getGlobalElementSymbol(globalDecl, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleLocalElementWithMRMBaseType(org.eclipse.xsd.XSDElementDeclaration,
     *      com.ibm.etools.msg.coremodel.MRLocalElement)
     */
    public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration localDecl, MRLocalElement localElement) {
        // On the reference side this case is recorded exactly like handleLocalElement; the public
        // adapter has a separate method for it.
        this.fReferenceSymbolsAdapter.addLocalElementWithMRMBaseTypeSymbol(localDecl);
        this.fPublicSymbolsAdapter.getLocalElementWithMRMBaseTypeSymbol(localDecl, true);
        return null;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleLocalElement(org.eclipse.xsd.XSDElementDeclaration,
     *      com.ibm.etools.msg.coremodel.MRLocalElement)
     */
    public Object handleLocalElement(XSDElementDeclaration localDecl, MRLocalElement localElement) {
        // A local element is linked to its top-level or container-less type, located at the
        // element's fragment.
        this.fReferenceSymbolsAdapter.addLocalElementSymbol(localDecl);
        this.fPublicSymbolsAdapter.getLocalElementSymbol(localDecl, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleWildCardElement(org.eclipse.xsd.XSDWildcard)
     */
    public Object handleWildCardElement(XSDWildcard wildCard) {
        // The reference adapter records nothing for wildcards, so only the public adapter acts.
        this.fReferenceSymbolsAdapter.addWildCardElementSymbol(wildCard);
        this.fPublicSymbolsAdapter.getWildCardElementSymbol(wildCard, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleElementRef(org.eclipse.xsd.XSDElementDeclaration,
     *      com.ibm.etools.msg.coremodel.MRElementRef)
     */
    public Object handleElementRef(XSDElementDeclaration refDecl, MRElementRef elementRef) {
        // The ref is linked to the symbol of the global element it resolves to before the public
        // adapter handles the ref itself.
        this.fReferenceSymbolsAdapter.addElementRefSymbols(refDecl);
        this.fPublicSymbolsAdapter.getElementRefSymbol(refDecl, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleGlobalAttribute(org.eclipse.xsd.XSDAttributeDeclaration,
     *      com.ibm.etools.msg.coremodel.MRGlobalAttribute)
     */
    public Object handleGlobalAttribute(XSDAttributeDeclaration globalDecl, MRGlobalAttribute globalAttribute) {
        // The attribute's simple type is linked when it is a user-defined type held by a schema or
        // has no container.
        this.fReferenceSymbolsAdapter.addGlobalAttributeSymbol(globalDecl);
        this.fPublicSymbolsAdapter.getGlobalAttributeSymbol(globalDecl, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleLocalAttribute(org.eclipse.xsd.XSDAttributeDeclaration,
     *      com.ibm.etools.msg.coremodel.MRLocalAttribute)
     */
    public Object handleLocalAttribute(XSDAttributeDeclaration localDecl, MRLocalAttribute localAttribute) {
        // Same type rule as global attributes, with the local declaration's fragment as location.
        this.fReferenceSymbolsAdapter.addLocalAttributeSymbol(localDecl);
        this.fPublicSymbolsAdapter.getLocalAttributeSymbol(localDecl, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleWildCardAttribute(org.eclipse.xsd.XSDWildcard)
     */
    public Object handleWildCardAttribute(XSDWildcard wildCard) {
        // Wildcard attributes add no reference entry; only the public side runs.
        this.fReferenceSymbolsAdapter.addWildCardAttributeSymbol(wildCard);
        this.fPublicSymbolsAdapter.getWildCardAttributeSymbol(wildCard, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleAttributeRef(org.eclipse.xsd.XSDAttributeDeclaration,
     *      com.ibm.etools.msg.coremodel.MRAttributeRef)
     */
    public Object handleAttributeRef(XSDAttributeDeclaration refDecl, MRAttributeRef attributeRef) {
        // The ref is linked to the symbol of the global attribute it resolves to.
        this.fReferenceSymbolsAdapter.addAttributeRefSymbols(refDecl);
        this.fPublicSymbolsAdapter.getAttributeRefSymbol(refDecl, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleGlobalSimpleType(org.eclipse.xsd.XSDSimpleTypeDefinition,
     *      com.ibm.etools.msg.coremodel.MRSimpleType)
     */
    public Object handleGlobalSimpleType(XSDSimpleTypeDefinition type, MRSimpleType simpleType) {
        // Each user-defined named base, item or member type becomes a reference entry before the
        // type's own public symbol is handled.
        this.fReferenceSymbolsAdapter.addGlobalSimpleTypeSymbol(type);
        this.fPublicSymbolsAdapter.getGlobalSimpleTypeSymbol(type, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleAnonymousSimpleType(org.eclipse.xsd.XSDSimpleTypeDefinition,
     *      com.ibm.etools.msg.coremodel.MRSimpleType)
     */
    public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition type, MRSimpleType simpleType) {
        // Anonymous simple types go through the same base, item and member walk; the public side
        // uses its local-type method.
        this.fReferenceSymbolsAdapter.addLocalSimpleTypeSymbols(type);
        this.fPublicSymbolsAdapter.getLocalSimpleTypeSymbol(type, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleGlobalComplexType(org.eclipse.xsd.XSDComplexTypeDefinition,
     *      com.ibm.etools.msg.coremodel.MRComplexType)
     */
    public Object handleGlobalComplexType(XSDComplexTypeDefinition type, MRComplexType complextType) {
        // The base-type reference comes first; then the type's own symbol, and then its model
        // group if it has one.
        this.fReferenceSymbolsAdapter.addGlobalComplexTypeSymbol(type);
        this.fPublicSymbolsAdapter.getGlobalComplexTypeSymbol(type, true);
        // The casts below assume that when the helper reports a model group, the content is a
        // particle whose content is that group; any other shape would throw ClassCastException.
        if (XSDHelper.getComplexTypeDefinitionHelper().hasXSDModelGroup(type)) {
            // Example: a type holding a sequence of child elements has a particle as content with
            // that sequence as its term, and the sequence gets a public symbol just as
            // handleLocalGroup would give it.
            XSDModelGroup group = (XSDModelGroup) ((XSDParticle) type.getContent()).getContent();
            this.fPublicSymbolsAdapter.getModelGroupSymbol(group, true);
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleAnonymousComplexType(org.eclipse.xsd.XSDComplexTypeDefinition,
     *      com.ibm.etools.msg.coremodel.MRComplexType)
     */
    public Object handleAnonymousComplexType(XSDComplexTypeDefinition type, MRComplexType complextType) {
        // Anonymous complex types follow the same base-type rule, located at the anonymous type's
        // fragment.
        this.fReferenceSymbolsAdapter.addLocalComplexTypeSymbols(type);
        this.fPublicSymbolsAdapter.getLocalComplexTypeSymbol(type, true);
        // As in handleGlobalComplexType, a model group inside the type is also registered with the
        // public adapter.
        if (XSDHelper.getComplexTypeDefinitionHelper().hasXSDModelGroup(type)) {

            XSDModelGroup group = (XSDModelGroup) ((XSDParticle) type.getContent()).getContent();

            this.fPublicSymbolsAdapter.getModelGroupSymbol(group, true);
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleGlobalAttributeGroup(org.eclipse.xsd.XSDAttributeGroupDefinition,
     *      com.ibm.etools.msg.coremodel.MRAttributeGroup)
     */
    public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition attrDef, MRAttributeGroup attributeGroup) {
        // The reference adapter records nothing for the definition itself; refs to it are linked
        // in handleAttributeGroupRef.
        this.fReferenceSymbolsAdapter.addGlobalAttributeGroupSymbol(attrDef);
        this.fPublicSymbolsAdapter.getGlobalAttributeGroupSymbol(attrDef, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleAttributeGroupRef(org.eclipse.xsd.XSDAttributeGroupDefinition,
     *      com.ibm.etools.msg.coremodel.MRAttributeGroupRef)
     */
    public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attrDef, MRAttributeGroupRef attrGroupRef) {
        // The ref is linked to the symbol of the global attribute group it resolves to.
        this.fReferenceSymbolsAdapter.addAttributeGroupRefSymbols(attrDef);
        this.fPublicSymbolsAdapter.getAttributeGroupRefSymbol(attrDef, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleGlobalGroup(org.eclipse.xsd.XSDModelGroupDefinition,
     *      com.ibm.etools.msg.coremodel.MRGlobalGroup)
     */
    public Object handleGlobalGroup(XSDModelGroupDefinition groupDef, MRGlobalGroup globalGroup) {
        // As with attribute groups, the definition adds no reference entry; handleGroupRef links
        // each ref.
        this.fReferenceSymbolsAdapter.addGlobalGroupSymbol(groupDef);
        this.fPublicSymbolsAdapter.getGlobalGroupSymbol(groupDef, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleGroupRef(org.eclipse.xsd.XSDModelGroupDefinition,
     *      com.ibm.etools.msg.coremodel.MRGroupRef)
     */
    public Object handleGroupRef(XSDModelGroupDefinition groupDef, MRGroupRef groupRef) {
        // The ref is linked to the symbol of the model group definition it resolves to.
        this.fReferenceSymbolsAdapter.addGroupRefSymbols(groupDef);
        this.fPublicSymbolsAdapter.getGroupRefSymbol(groupDef, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleLocalGroup(org.eclipse.xsd.XSDModelGroup,
     *      com.ibm.etools.msg.coremodel.MRLocalGroup)
     */
    public Object handleLocalGroup(XSDModelGroup group, MRLocalGroup localGroup) {
        // The reference adapter records nothing for a model group, so only the public adapter
        // acts.
        this.fReferenceSymbolsAdapter.addModelGroupSymbol(group);
        this.fPublicSymbolsAdapter.getModelGroupSymbol(group, true);
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleRecursion(com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis)
     */
    public Object handleRecursion(RecursionAnalysis analysis) {

        // Recursion analysis adds no symbols.
        return null;
    }

}
