/*
 * Records dependency-graph reference entries for one message definition file. For each schema
 * construct handed in, it works out which globally named symbol the construct depends on and adds
 * a row to the builder's reference table under that file. The symbol name comes from a private
 * MXSDPublicSymbolsAdapter queried with false. The location is the EMF URI fragment of an object,
 * usually the referring one, so a lookup can go from a symbol to the place that uses it. Every
 * entry passes through addReferenceSymbol, which hands it to the SymbolTableHelper singleton with
 * an empty symbol type; the wildcard, model group and global group definition handlers record
 * nothing.
 */
package com.ibm.etools.msg.msgmodel.utilities.protocol;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MXSDReferenceSymbolsAdapter {

    /**
     * The file every reference entry is filed under; addSchemaSymbol also starts from it to find
     * the message set file.
     */
    private IFile fMXSDFile;
    private XSDSchema fRootSchema;
    /**
     * Used only to compute the public symbol names of referenced constructs, always with false; it
     * is a separate instance from the one MXSDSymbolsAdapter builds and calls with true.
     */
    private MXSDPublicSymbolsAdapter fPublicSymbols;

    public MXSDReferenceSymbolsAdapter(IFile mxsdFile, XSDSchema rootSchema) {
        super();
        this.fRootSchema = rootSchema;
        this.fMXSDFile = mxsdFile;
        this.fPublicSymbols = new MXSDPublicSymbolsAdapter(this.fMXSDFile, this.fRootSchema);
    }

    /**
     * The referenced symbol fills SymbolTableHelper's fileURL slot and the fragment fills its
     * symbol slot, so a null symbolName makes the helper return without adding anything, while a
     * null fragment is stored as an empty string.
     */
    private void addReferenceSymbol(String symbolName, String fragmentURL) {
        SymbolTableHelper.getInstance().addReferenceSymbol(this.fMXSDFile, symbolName, fragmentURL, ""); //$NON-NLS-1$

    }

    public void addSchemaSymbol(XSDSchema containedSchema) {
        // Each entry here uses the same resource URI as both symbol and location: first the
        // message set file found from this definition file, then each file the schema helper lists
        // as a schema location of the root schema.
        String fullResourceURI = MSGResourceHelper.getURIForResource(MSGMessageSetUtils.getMessageSetIFile(this.fMXSDFile));
        addReferenceSymbol(fullResourceURI, fullResourceURI);
        List externals = MSGXSDHelper.getMSGSchemaHelper().getSchemaLocations(this.fRootSchema);

        // Elements of the list are cast to IFile, so any other element type throws
        // ClassCastException.
        for (Iterator iter = externals.iterator(); iter.hasNext();) {
            IFile element = (IFile) iter.next();
            fullResourceURI = MSGResourceHelper.getURIForResource(element);
            addReferenceSymbol(fullResourceURI, fullResourceURI);
        }
    }

    /**
     * EMF can only give a fragment for an object held in a resource; for an object outside any
     * resource eResource() returns null and this call throws.
     */
    protected String getURIFragment(EObject object) {
        return object.eResource().getURIFragment(object);
    }

    public void addMessageSymbol(MRMessage message) {

        XSDElementDeclaration elementDecl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);

        // A message with no element declaration adds no entry; otherwise the message's own
        // fragment is linked to its global element's symbol.
        if (elementDecl != null) {
            String globalElementSymbol = this.fPublicSymbols.getGlobalElementSymbol(elementDecl, false);
            String uriFragment = getURIFragment(message);
            addReferenceSymbol(globalElementSymbol, uriFragment);

        }

    }

    public void addGlobalElementSymbol(XSDElementDeclaration globalDecl) {
        XSDTypeDefinition typeDef = globalDecl.getTypeDefinition();
        // Only a type contained directly in a schema, or one with no container, is linked; an
        // anonymous type nested in the element has the element as container and is skipped.
        // Example: an element whose type is a user-defined top-level complex type OrderType gives
        // one entry from OrderType's complex-type symbol to the element's fragment.
        if (typeDef.eContainer() instanceof XSDSchema || typeDef.eContainer() == null) {
            // The complex test runs before the simple one; a type for which neither test holds
            // adds no entry.
            if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(typeDef)) {

                addReferenceSymbol(this.fPublicSymbols.getGlobalComplexTypeSymbol((XSDComplexTypeDefinition) typeDef, false),
                        getURIFragment(globalDecl));

            } else if (XSDHelper.getSimpleTypeDefinitionHelper().isUDSimpleType(typeDef)) {
                addReferenceSymbol(this.fPublicSymbols.getGlobalSimpleTypeSymbol((XSDSimpleTypeDefinition) typeDef, false),
                        getURIFragment(globalDecl));
            }
        }
    }

    /**
     * Recorded exactly as a plain local element; the MRM base type does not change the entry.
     */
    public void addLocalElementWithMRMBaseTypeSymbol(XSDElementDeclaration localDecl) {
        addLocalElementSymbol(localDecl);
    }

    public void addLocalElementSymbol(XSDElementDeclaration localDecl) {
        XSDTypeDefinition typeDef = localDecl.getTypeDefinition();
        // Same filter as addGlobalElementSymbol, with the local element's fragment as location.
        if (typeDef.eContainer() instanceof XSDSchema || typeDef.eContainer() == null) {
            if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(typeDef)) {

                addReferenceSymbol(this.fPublicSymbols.getGlobalComplexTypeSymbol((XSDComplexTypeDefinition) typeDef, false),
                        getURIFragment(localDecl));

            } else if (XSDHelper.getSimpleTypeDefinitionHelper().isUDSimpleType(typeDef)) {
                addReferenceSymbol(this.fPublicSymbols.getGlobalSimpleTypeSymbol((XSDSimpleTypeDefinition) typeDef, false),
                        getURIFragment(localDecl));
            }
        }
    }

    public void addWildCardElementSymbol(XSDWildcard wildCard) {
        // Nothing to do
    }

    public void addElementRefSymbols(XSDElementDeclaration elementDef) {
        // The ref is resolved to the global declaration it points at; the entry links that
        // declaration's symbol to the fragment of the referring particle, not of the target.
        XSDElementDeclaration refDecl = elementDef.getResolvedElementDeclaration();
        String referencedElementSymbol = this.fPublicSymbols.getGlobalElementSymbol(refDecl, false);
        String refURIFragment = getURIFragment(elementDef);
        addReferenceSymbol(referencedElementSymbol, refURIFragment);

    }

    public void addGlobalAttributeSymbol(XSDAttributeDeclaration globalDecl) {
        XSDTypeDefinition typeDef = globalDecl.getTypeDefinition();
        EObject owningSchema = typeDef.eContainer();
        // A user-defined simple type held directly by a schema is linked, a type with no container
        // is linked without the user-defined test, and any other type, such as one nested inside
        // the attribute, adds nothing. The cast holds because an attribute's type definition is a
        // simple type.
        if (owningSchema instanceof XSDSchema && (XSDHelper.getSimpleTypeDefinitionHelper().isUDSimpleType(typeDef))) {
            addReferenceSymbol(this.fPublicSymbols.getGlobalSimpleTypeSymbol((XSDSimpleTypeDefinition) typeDef, false),
                    getURIFragment(globalDecl));
        } else if (owningSchema == null) {
            addReferenceSymbol(this.fPublicSymbols.getGlobalSimpleTypeSymbol((XSDSimpleTypeDefinition) typeDef, false),
                    getURIFragment(globalDecl));

        }
    }

    public void addLocalAttributeSymbol(XSDAttributeDeclaration localDecl) {
        XSDTypeDefinition typeDef = localDecl.getTypeDefinition();
        EObject owningSchema = typeDef.eContainer();
        // Create a reference only if this local attribute refers to a global simple type or adhoc type.
        //
        if (typeDef.eContainer() instanceof XSDSchema && (XSDHelper.getSimpleTypeDefinitionHelper().isUDSimpleType(typeDef))) {
            addReferenceSymbol(this.fPublicSymbols.getGlobalSimpleTypeSymbol((XSDSimpleTypeDefinition) typeDef, false),
                    getURIFragment(localDecl));
        } else if (owningSchema == null) {
            // As in addGlobalAttributeSymbol, a container-less type is linked without the
            // user-defined test.
            addReferenceSymbol(this.fPublicSymbols.getGlobalSimpleTypeSymbol((XSDSimpleTypeDefinition) typeDef, false),
                    getURIFragment(localDecl));
        }
    }

    public void addWildCardAttributeSymbol(XSDWildcard wildCard) {

    }

    public void addAttributeRefSymbols(XSDAttributeDeclaration refDecl) {
        // Same pattern as element refs: the resolved global attribute's symbol is linked to the
        // fragment of the ref declaration.
        XSDAttributeDeclaration globalDecl = refDecl.getResolvedAttributeDeclaration();
        String referencedAttributeSymbol = this.fPublicSymbols.getGlobalAttributeSymbol(globalDecl, false);
        String refURIFragment = getURIFragment(refDecl);
        addReferenceSymbol(referencedAttributeSymbol, refURIFragment);

    }

    public void addGlobalSimpleTypeSymbol(XSDSimpleTypeDefinition type) {

        // Add a reference symbol for each user defined base, item or
        // member type
        //

        XSDSimpleTypeDefinition xsdSimpleType = type.getBaseTypeDefinition();
        // The base type is handled first, then the item type, then each member type.
        addSimpleTypeSymbol(xsdSimpleType);
        // The item type is null unless the type is a list, and addSimpleTypeSymbol ignores null.
        xsdSimpleType = type.getItemTypeDefinition();
        addSimpleTypeSymbol(xsdSimpleType);
        // The member list is empty unless the type is a union, so the loop may run zero times.
        // Example: a restriction of a named user-defined type Code gives one entry for Code and
        // nothing for the item or member steps.
        List list = type.getMemberTypeDefinitions();
        Iterator iter = list.iterator();
        XSDSimpleTypeDefinition memberSimpleType = null;
        while (iter.hasNext()) {
            memberSimpleType = (XSDSimpleTypeDefinition) iter.next();
            addSimpleTypeSymbol(memberSimpleType);


        }
    }

    /**
     * Skips null, non-user-defined and anonymous types. The stored location is the fragment of the
     * referenced type itself, taken from that type's own resource, rather than of the type that
     * refers to it.
     */
    private void addSimpleTypeSymbol(XSDSimpleTypeDefinition xsdSimpleType) {
        if (xsdSimpleType == null) {
            return;
        }
        if (XSDHelper.getSimpleTypeDefinitionHelper().isUDSimpleType(xsdSimpleType) && !XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(xsdSimpleType)) {
            String publicSymbol = this.fPublicSymbols.getGlobalSimpleTypeSymbol(xsdSimpleType, false);
            String uriFragment = getURIFragment(xsdSimpleType);
            addReferenceSymbol(publicSymbol, uriFragment);
        }
    }

    public void addLocalSimpleTypeSymbols(XSDSimpleTypeDefinition type) {
        // Add a reference symbol for each user defined base, item or
        // member type
        //

        XSDSimpleTypeDefinition xsdSimpleType = type.getBaseTypeDefinition();
        // Same base, item and member walk as addGlobalSimpleTypeSymbol, applied to an anonymous
        // type; here too each location is the referenced type's fragment.
        addSimpleTypeSymbol(xsdSimpleType);
        xsdSimpleType = type.getItemTypeDefinition();
        addSimpleTypeSymbol(xsdSimpleType);
        List list = type.getMemberTypeDefinitions();
        Iterator iter = list.iterator();
        XSDSimpleTypeDefinition memberSimpleType = null;
        while (iter.hasNext()) {
            memberSimpleType = (XSDSimpleTypeDefinition) iter.next();
            addSimpleTypeSymbol(memberSimpleType);

        }
    }

    public void addGlobalComplexTypeSymbol(XSDComplexTypeDefinition type) {

        // The base type decides the entry: a user-defined complex base gives a complex-type
        // symbol, a user-defined simple base gives a simple-type symbol, and any other base adds
        // none; the location is this type's fragment.
        XSDTypeDefinition xsdType = type.getBaseTypeDefinition();
        if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(xsdType)) {

            addReferenceSymbol(this.fPublicSymbols.getGlobalComplexTypeSymbol((XSDComplexTypeDefinition) xsdType, false),
                    getURIFragment(type));
        } else if (XSDHelper.getSimpleTypeDefinitionHelper().isUDSimpleType(xsdType)) {

            addReferenceSymbol(this.fPublicSymbols.getGlobalSimpleTypeSymbol((XSDSimpleTypeDefinition) xsdType, false),
                    getURIFragment(type));
        }


    }

    public void addLocalComplexTypeSymbols(XSDComplexTypeDefinition type) {
        // Same base-type rule as addGlobalComplexTypeSymbol, located at the anonymous type's
        // fragment.
        XSDTypeDefinition xsdType = type.getBaseTypeDefinition();
        if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(xsdType)) {
            addReferenceSymbol(this.fPublicSymbols.getGlobalComplexTypeSymbol((XSDComplexTypeDefinition) xsdType, false),
                    getURIFragment(type));
        } else if (XSDHelper.getSimpleTypeDefinitionHelper().isUDSimpleType(xsdType)) {
            addReferenceSymbol(this.fPublicSymbols.getGlobalSimpleTypeSymbol((XSDSimpleTypeDefinition) xsdType, false),
                    getURIFragment(type));
        }
    }

    /**
     * Defining an attribute group records no entry; only refs to it, through
     * addAttributeGroupRefSymbols, do.
     */
    public void addGlobalAttributeGroupSymbol(XSDAttributeGroupDefinition attrDef) {

    }

    public void addAttributeGroupRefSymbols(XSDAttributeGroupDefinition attrDef) {
        // The referenced symbol is the global attribute group symbol
        XSDAttributeGroupDefinition refAttrGroup = attrDef.getResolvedAttributeGroupDefinition();
        // The ref is resolved to its global attribute group, whose symbol is linked to the ref's
        // own fragment.
        String referencedSymbol = this.fPublicSymbols.getGlobalAttributeGroupSymbol(refAttrGroup, false);
        String refURIFragment = getURIFragment(attrDef);
        addReferenceSymbol(referencedSymbol, refURIFragment);


    }

    /**
     * Likewise for model group definitions: only addGroupRefSymbols records an entry.
     */
    public void addGlobalGroupSymbol(XSDModelGroupDefinition groupDef) {


    }

    public void addGroupRefSymbols(XSDModelGroupDefinition groupDef) {
        XSDModelGroupDefinition refGroup = groupDef.getResolvedModelGroupDefinition();
        // The resolved global group's symbol is linked to the fragment of the ref, not of the
        // group.
        String referencedSymbol = this.fPublicSymbols.getGlobalGroupSymbol(refGroup, false);
        String refURIFragment = getURIFragment(groupDef);
        addReferenceSymbol(referencedSymbol, refURIFragment);

    }

    public void addModelGroupSymbol(XSDModelGroup modelGroup) {
        // Nothing to do

    }



}
