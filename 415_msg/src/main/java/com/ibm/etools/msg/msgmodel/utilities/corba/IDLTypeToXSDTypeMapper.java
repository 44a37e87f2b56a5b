/*
 * Builds XML Schema type definitions in the Eclipse XSD model from parsed CORBA IDL types. Callers
 * create the XSD type objects first and pass each one in with a table that maps IDL types to those
 * XSD types. The populate methods then fill in content: a sequence model group of element
 * particles for structs and exceptions, a single repeating item element for sequences, and base
 * types for enums and typedefs. Member types are looked up in the table. Primitives resolve
 * against the schema-for-schema built in the constructor, except char and wchar, which use the two
 * simple types given through the setters; until those are set, char members stay untyped.
 */
package com.ibm.etools.msg.msgmodel.utilities.corba;

import com.ibm.broker.iiop.idl.constructs.IDLComplexMember;
import com.ibm.broker.iiop.idl.constructs.IDLTypeDef;
import com.ibm.broker.iiop.idl.constructs.IDLTypeParent;
import com.ibm.broker.iiop.idl.parser.IDLFile;
import com.ibm.broker.iiop.idl.types.IDLComplexType;
import com.ibm.broker.iiop.idl.types.IDLEnum;
import com.ibm.broker.iiop.idl.types.IDLException;
import com.ibm.broker.iiop.idl.types.IDLPrimitiveType;
import com.ibm.broker.iiop.idl.types.IDLSequence;
import com.ibm.broker.iiop.idl.types.IDLStruct;
import com.ibm.broker.iiop.idl.types.IDLType;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.omg.CORBA.TCKind;

public class IDLTypeToXSDTypeMapper {
    public static final String SCOPE_DELIMITER = "."; // $NON-NLS-1$
    /**
     * Every sequence type gets exactly one element with this name, and that element repeats.
     */
    protected static final String SEQUENCE_ITEM_NAME = "item"; // $NON-NLS-1$
    protected static final String WCHAR_TYPE_NAME = "wchar"; // $NON-NLS-1$
    protected static final String CHAR_TYPE_NAME = "char"; // $NON-NLS-1$
    static final String MB_GENERATED_WCHAR_TYPE_NAME = "__mbtk_wchar_"; //$NON-NLS-1$
    static final String MB_GENERATED_CHAR_TYPE_NAME = "__mbtk_char_"; //$NON-NLS-1$      

    /**
     * Local name of the built-in string type; enums, string and wstring all map to it.
     */
    static final String XSD_STRING_TYPE_NAME = "string"; //$NON-NLS-1$           
    /**
     * Passed to setMaxOccurs when a sequence has no bound; the Eclipse XSD model treats -1 as
     * maxOccurs unbounded.
     */
    protected static final int MAX_OCCURS_UNBOUNDED_VALUE = -1;

    /**
     * Built-in types are resolved through this by the XML Schema namespace plus a local name such
     * as "int".
     */
    protected XSDSchema fSchemaForSchema; // The XSD Schema for Schema

    /**
     * Stays null until setXSDIDLChar is called; it is returned for tk_char and used as a typedef
     * base for char.
     */
    protected XSDSimpleTypeDefinition fXSDIDLChar = null;
    protected XSDSimpleTypeDefinition fXSDIDLWChar = null;

    /**
     * Package-private, so only classes in this package can create a mapper. The new schema is used
     * only to reach its schema-for-schema and is not kept afterwards.
     */
    IDLTypeToXSDTypeMapper() {
        XSDSchema schema = EMFUtil.getXSDFactory().createXSDSchema();

        schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
        schema.getQNamePrefixToNamespaceMap().put(schema.getSchemaForSchemaQNamePrefix(),
                "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

        fSchemaForSchema = schema.getSchemaForSchema();

    }

    // Set the contents of the XSDSimpleTypeDefinition object based on the values in the IDLEnum object
    public void setXSDTypeForIDLEnum(IDLEnum idlenum,
            XSDSimpleTypeDefinition xsdSimpleTypeForEnum) {
        // The enum becomes a restriction of xsd:string with one enumeration facet per IDL value,
        // added in the order getVales returns them.
        xsdSimpleTypeForEnum.setBaseTypeDefinition(fSchemaForSchema
                .resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", XSD_STRING_TYPE_NAME)); //$NON-NLS-1$
        // Unchecked cast: getVales must hold only strings, or the loop fails with a
        // ClassCastException.
        for (String enumval : (List<String>) idlenum.getVales()) {
            XSDEnumerationFacet xsdEnumerationFacet = EMFUtil.getXSDFactory()
                    .createXSDEnumerationFacet();
            xsdSimpleTypeForEnum.getFacetContents().add(xsdEnumerationFacet);
            xsdEnumerationFacet.setLexicalValue(enumval);
        }
    }

    // Set the contents of the XSDComplexTypeDefinition based on the contents of the IDLStruct object
    public void populateXSDTypeForIDLStruct(IDLStruct idlStruct,
            XSDComplexTypeDefinition xsdComplexTypeForStruct, IDLTypeParent parent,
            Hashtable<IDLType, XSDTypeDefinition> precreatedTypesTable) {
        // The Content of the new element must be a sequence, so add one to the new element
        XSDParticle sequenceParticle = EMFUtil.getXSDFactory().createXSDParticle();
        // The struct's content is a particle wrapping a sequence group, so members keep their IDL
        // declaration order in the schema.
        xsdComplexTypeForStruct.setContent(sequenceParticle);

        XSDModelGroup particleSequence = EMFUtil.getXSDFactory().createXSDModelGroup();
        sequenceParticle.setContent(particleSequence);
        particleSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

        for (IDLComplexMember idlComplexMember : (List<IDLComplexMember>) idlStruct.getParameters()) {
            XSDElementDeclaration xsdElementDeclaration = EMFUtil.getXSDFactory()
                    .createXSDElementDeclaration();
            XSDParticle particleForElementDeclaration = EMFUtil.getXSDFactory().createXSDParticle();

            particleSequence.getContents().add(particleForElementDeclaration);
            particleForElementDeclaration.setContent(xsdElementDeclaration);
            xsdElementDeclaration.setName(idlComplexMember.getName());

            // Each struct member must occur exactly once.
            particleForElementDeclaration.setMaxOccurs(1);
            particleForElementDeclaration.setMinOccurs(1);

            // A primitive member gets its built-in type directly. Any other member type must be an
            // IDLComplexType and is typed only if the table has an entry for it; without one, the
            // element is left with no type.
            if (idlComplexMember.getType() instanceof IDLPrimitiveType) {
                setXSDTypeForIDLPrimitive((IDLPrimitiveType) idlComplexMember.getType(),
                        xsdElementDeclaration);
            } else {
                XSDTypeDefinition xsdForIDLComplexMember = searchForPrecreatedXSDType(
                        (IDLComplexType) idlComplexMember.getType(), parent, precreatedTypesTable);

                if (xsdForIDLComplexMember != null)
                    xsdElementDeclaration.setTypeDefinition(xsdForIDLComplexMember);
            }
        }
    }

    // Is this a typedef to a primitive value or enum.
    public boolean isPrimitiveContentTypedef(IDLTypeDef idlTypeDef) {
        // A direct sequence alias is not primitive content, even if its items are primitive.
        if (idlTypeDef.getAliasType() instanceof IDLSequence)
            return false;
        if (idlTypeDef.getAliasType() instanceof IDLTypeDef) {
            // Walks typedef-to-typedef links. For example, A -> B -> sequence<long> gives false
            // here, while A -> B -> long goes on and gives true.
            if (hasAliasTypeOfSequence((IDLTypeDef) idlTypeDef.getAliasType())) {
                return false;
            }
        }

        IDLType baseType = getBaseTypeOfTypedef(idlTypeDef);

        // Enum bases count as primitive content here, but isPrimitiveContentSequence does not
        // accept them.
        if ((baseType instanceof IDLPrimitiveType) || (baseType instanceof IDLEnum))
            return true;

        return false;
    }

    /**
     * Follows typedef chains until it reaches a sequence (true) or any non-typedef alias (false).
     */
    public boolean hasAliasTypeOfSequence(IDLTypeDef idlTypeDef) {
        if (idlTypeDef.getAliasType() instanceof IDLSequence)
            return true;
        if (idlTypeDef.getAliasType() instanceof IDLTypeDef) {
            return (hasAliasTypeOfSequence((IDLTypeDef) idlTypeDef.getAliasType()));
        }
        return false;
    }

    public boolean isPrimitiveContentSequence(IDLSequence idlSequence) {
        // The base is found through nested sequences and typedefs, so sequence<sequence<short>>
        // counts as primitive content.
        IDLType baseType = getBaseTypeOfSequence(idlSequence);

        if (baseType instanceof IDLPrimitiveType) {
            return true;
        }
        return false;
    }

    public IDLType getBaseTypeOfSequence(IDLSequence idlSequence) {
        // Unwraps nested sequences first. For example, sequence<sequence<S>> returns struct S.
        if (idlSequence.getSequenceType() instanceof IDLSequence) {
            return getBaseTypeOfSequence((IDLSequence) idlSequence.getSequenceType());
        }

        if (idlSequence.getSequenceType() instanceof IDLTypeDef) {
            IDLType baseType = getBaseTypeOfTypedef((IDLTypeDef) idlSequence.getSequenceType());

            return baseType;
        } else if ((idlSequence.getSequenceType() instanceof IDLPrimitiveType)
                || (idlSequence.getSequenceType() instanceof IDLStruct)
                || (idlSequence.getSequenceType() instanceof IDLEnum)) {
            // Only primitive, struct and enum count as base types; any other element kind gives
            // null.
            return idlSequence.getSequenceType();
        } else
            return null;
    }

    /**
     * Resolves through both typedefs and sequences. For example, typedef T to sequence<struct S>
     * returns S.
     */
    public IDLType getBaseTypeOfTypedef(IDLTypeDef idlTypeDef) {
        if (idlTypeDef.getAliasType() instanceof IDLSequence) {
            return getBaseTypeOfSequence((IDLSequence) idlTypeDef.getAliasType());
        }

        if (idlTypeDef.getAliasType() instanceof IDLTypeDef) {
            return (getBaseTypeOfTypedef((IDLTypeDef) idlTypeDef.getAliasType()));
        } else if ((idlTypeDef.getAliasType() instanceof IDLPrimitiveType)
                || (idlTypeDef.getAliasType() instanceof IDLStruct)
                || (idlTypeDef.getAliasType() instanceof IDLEnum)) {
            return idlTypeDef.getAliasType();
        } else
            return null;
    }

    /**
     * Because the base type unwraps sequences, a typedef to sequence<S> also returns S; primitive
     * and enum bases give null.
     */
    public IDLComplexType getBaseComplexContentForTypedef(IDLTypeDef idlTypeDef) {
        IDLType baseType = getBaseTypeOfTypedef(idlTypeDef);

        if (baseType instanceof IDLStruct)
            return (IDLComplexType) baseType;
        return null;

    }

    // Set the content of the new XSDComplexTypeDefinition object based on the contents of the IDLSequence object
    public void populateXSDTypeForIDLSequence(IDLSequence idlSequence,
            XSDComplexTypeDefinition xsdComplexTypeForSequence,
            Hashtable<IDLType, XSDTypeDefinition> precreatedTypesTable) {
        // For primitives, the base type is compared against the direct item type below to tell a
        // plain primitive apart from an alias of one.
        IDLType baseType = getBaseTypeOfSequence(idlSequence);

        XSDTypeDefinition xsdTypeOfItems = null;
        boolean needsToBeAnonymous = false;
        IDLType idlTypeDefOfItems = idlSequence.getSequenceType();

        // A nested sequence has no table entry. Its complex type is built here by recursion and
        // attached anonymously. For example, sequence<sequence<long>> gives an item element whose
        // anonymous type holds its own item of xsd:int.
        if (idlTypeDefOfItems instanceof IDLSequence) {
            needsToBeAnonymous = true;
            xsdTypeOfItems = EMFUtil.getXSDFactory().createXSDComplexTypeDefinition();
            populateXSDTypeForIDLSequence((IDLSequence) idlTypeDefOfItems,
                    (XSDComplexTypeDefinition) xsdTypeOfItems, precreatedTypesTable);
        } else if (baseType instanceof IDLPrimitiveType) {
            // The item type is an alias that resolves to a primitive. The alias's own XSD type is
            // looked up, so the named typedef is kept in the schema.
            if (baseType != idlTypeDefOfItems) {
                xsdTypeOfItems = precreatedTypesTable.get(idlTypeDefOfItems);
            } else {
                xsdTypeOfItems = getXSDTypeForIDLPrimitive((IDLPrimitiveType) baseType);
            }
        } else if (baseType != null) {
            // Struct, enum, or a typedef to one of them: the table is searched by the resolved
            // base. A typedef to struct S therefore yields S's XSD type, not the typedef's.
            xsdTypeOfItems = precreatedTypesTable.get(baseType);
        }

        // If no item type can be found, the complex type is left with no content at all.
        if (xsdTypeOfItems == null)
            return;

        // The Content of the new element must be a sequence so make one
        XSDParticle sequenceParticle = EMFUtil.getXSDFactory().createXSDParticle();
        xsdComplexTypeForSequence.setContent(sequenceParticle);
        XSDModelGroup xsdModelGroup = EMFUtil.getXSDFactory().createXSDModelGroup();
        sequenceParticle.setContent(xsdModelGroup);
        xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

        XSDElementDeclaration elementDeclarationForItem = EMFUtil.getXSDFactory()
                .createXSDElementDeclaration();

        XSDParticle particleForElementDeclaration = EMFUtil.getXSDFactory().createXSDParticle();
        xsdModelGroup.getContents().add(particleForElementDeclaration);
        particleForElementDeclaration.setContent(elementDeclarationForItem);
        elementDeclarationForItem.setName(SEQUENCE_ITEM_NAME);

        if (needsToBeAnonymous) {
            elementDeclarationForItem.setAnonymousTypeDefinition(xsdTypeOfItems);
        } else {
            elementDeclarationForItem.setTypeDefinition(xsdTypeOfItems);
        }
        int sequenceArrayLength = idlSequence.getBound();

        // The sequence length may be 0 which means unlimited
        particleForElementDeclaration.setMinOccurs(0);
        // Items are always optional (minOccurs 0). For example, sequence<long,5> gets maxOccurs 5,
        // while sequence<long> gets -1.
        particleForElementDeclaration.setMaxOccurs((sequenceArrayLength == 0
                ? IDLTypeToXSDTypeMapper.MAX_OCCURS_UNBOUNDED_VALUE : sequenceArrayLength));

    }

    // Set the content of the new XSDComplexTypeDefinition or XSDSimpleTypeDefinition object based on the contents of the IDLTypeDef object
    public void populateXSDTypeForIDLTypedef(IDLTypeDef idlTypeDef,
            XSDTypeDefinition xsdTypeForTypeDef, IDLTypeParent parent,
            Hashtable<IDLType, XSDTypeDefinition> precreatedTypesTable) {

        // The XSDTypeDefinition parameter will be a XSDComplexTypeDefinition if it is a typedef to a sequence
        // or to complex content. Otherwise it will be a XSDSimpleTypeDefinition object indicating the type value to be created.

        IDLType aliasIDLType = idlTypeDef.getAliasType();

        // A sequence alias requires xsdTypeForTypeDef to be a complex type; otherwise the cast
        // fails.
        if (aliasIDLType instanceof IDLSequence) {
            populateXSDTypeForIDLSequence((IDLSequence) aliasIDLType,
                    (XSDComplexTypeDefinition) xsdTypeForTypeDef, precreatedTypesTable);
        } else if (isPrimitiveContentTypedef(idlTypeDef) || !precreatedTypesTable.containsKey(aliasIDLType)) {
            if (!isPrimitiveContentTypedef(idlTypeDef)) {
                return;
            }

            XSDSimpleTypeDefinition baseType = null;

            // A direct primitive alias uses the built-in type, with char and wchar taking the
            // injected types, which may still be null.
            if (aliasIDLType instanceof IDLPrimitiveType) {
                if (TCKind.tk_char.equals(aliasIDLType.getTypeCode())) {
                    baseType = fXSDIDLChar;
                } else if (TCKind.tk_wchar.equals(aliasIDLType.getTypeCode())) {
                    baseType = fXSDIDLWChar;
                } else {
                    baseType = getXSDTypeForIDLPrimitive((IDLPrimitiveType) aliasIDLType);
                }
            } else {
                // The alias is an enum or a typedef chain ending in a primitive or enum. The table
                // entry for the direct alias is used, so typedef A -> typedef B -> long derives A
                // from B's type.
                baseType = (XSDSimpleTypeDefinition) precreatedTypesTable.get(aliasIDLType);
            }

            // If no base is found, the simple type is left without one.
            if (baseType != null)
                ((XSDSimpleTypeDefinition) xsdTypeForTypeDef).setBaseTypeDefinition(baseType);
        } else {
            // Reached only when the alias has a table entry and the typedef does not resolve to
            // primitive content, such as a typedef to a struct.
            XSDComplexTypeDefinition anonymousTypedefContentType = (XSDComplexTypeDefinition) xsdTypeForTypeDef;

            XSDTypeDefinition xsdTypeForTypeDefToComplexType = precreatedTypesTable
                    .get(aliasIDLType);

            if (xsdTypeForTypeDefToComplexType instanceof XSDSimpleTypeDefinition) {
                ((XSDSimpleTypeDefinition) xsdTypeForTypeDef)
                        .setBaseTypeDefinition((XSDSimpleTypeDefinition) xsdTypeForTypeDefToComplexType);
            } else {

                // For an aliased struct S, the typedef's complex type takes S as its base and gets
                // its own copy of S's content particle. It then declares the same member elements
                // without sharing model objects with S.
                XSDComplexTypeDefinition complexTypedefToContentType = (XSDComplexTypeDefinition) precreatedTypesTable
                        .get(aliasIDLType);

                if (complexTypedefToContentType != null) {
                    if (xsdTypeForTypeDef instanceof XSDComplexTypeDefinition) {
                        anonymousTypedefContentType.setBaseTypeDefinition(complexTypedefToContentType);

                        if (complexTypedefToContentType.getContent() != null) {
                            // The content particle's children are scanned for the model group;
                            // that group's container, the particle itself, is what gets cloned.
                            for (Iterator iter = complexTypedefToContentType.getContent()
                                    .eContents().iterator(); iter.hasNext();) {
                                EObject subElement = (EObject) iter.next();
                                if (subElement instanceof XSDModelGroup) {
                                    XSDParticle copyOfSubElement = (XSDParticle) ((XSDParticle) subElement
                                            .eContainer())
                                            .cloneConcreteComponent(true, false);
                                    anonymousTypedefContentType.setContent(copyOfSubElement);
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    // Set the content of the XSDComplexTypeDefinition based on the contents of the IDLException object
    public void populateXSDTypeForIDLException(IDLException idlException,
            XSDComplexTypeDefinition xsdComplexTypeForException, IDLTypeParent parent,
            Hashtable<IDLType, XSDTypeDefinition> precreatedTypesTable) {
        // The Content of the new element must be a sequence, so add one to the new element
        XSDParticle sequenceParticle = EMFUtil.getXSDFactory().createXSDParticle();
        // The same layout as a struct. Unlike populateXSDTypeForIDLStruct, occurrence bounds are
        // not set here, so particles keep the model's defaults.
        xsdComplexTypeForException.setContent(sequenceParticle);

        XSDModelGroup particleSequence = EMFUtil.getXSDFactory().createXSDModelGroup();
        sequenceParticle.setContent(particleSequence);
        particleSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

        for (IDLComplexMember idlComplexMember : (List<IDLComplexMember>) idlException.getParameters()) {
            XSDElementDeclaration xsdElementDeclaration = EMFUtil.getXSDFactory()
                    .createXSDElementDeclaration();
            XSDParticle particleForElementDeclaration = EMFUtil.getXSDFactory().createXSDParticle();

            particleSequence.getContents().add(particleForElementDeclaration);
            particleForElementDeclaration.setContent(xsdElementDeclaration);
            xsdElementDeclaration.setName(idlComplexMember.getName());

            // Non-primitive members must be IDLComplexType instances and are typed only when the
            // table has an entry for them.
            if (idlComplexMember.getType() instanceof IDLPrimitiveType) {
                setXSDTypeForIDLPrimitive((IDLPrimitiveType) idlComplexMember.getType(),
                        xsdElementDeclaration);
            } else {
                XSDTypeDefinition xsdForIDLComplexMember = searchForPrecreatedXSDType(
                        (IDLComplexType) idlComplexMember.getType(), parent, precreatedTypesTable);

                if (xsdForIDLComplexMember != null)
                    xsdElementDeclaration.setTypeDefinition(xsdForIDLComplexMember);
            }
        }
    }

    // Search through the precreated XSD types to determine if there is one for the given IDLComplexType object.
    // If you find one, then return it. Otherwise, return null.
    public XSDTypeDefinition searchForPrecreatedXSDType(IDLComplexType idlComplexType,
            IDLTypeParent parent, Hashtable<IDLType, XSDTypeDefinition> precreatedTypesTable) {

        // The lookup uses the IDL type object as the Hashtable key, so only an entry equal to it
        // by equals and hashCode is found; names and scopes are not searched.
        if (precreatedTypesTable.containsKey(idlComplexType)) {
            return precreatedTypesTable.get(idlComplexType);
        } else {
            return null;
        }
    }

    // Gets an XSD type with the same form and meaning as the primitive type
    public XSDSimpleTypeDefinition getXSDTypeForIDLPrimitive(
            IDLPrimitiveType aPrimitiveTypeToMap) {
        String xsdTypeName = null;

        // Tests the type code against each supported kind in turn. The first match picks an XML
        // Schema local name; any kind not listed leaves the name null.
        if (TCKind.tk_boolean.equals(aPrimitiveTypeToMap.getTypeCode())) {
            xsdTypeName = "boolean"; //$NON-NLS-1$
        } else if (TCKind.tk_char.equals(aPrimitiveTypeToMap.getTypeCode())) {
            // The injected char types are returned as they are, even when still null.
            return fXSDIDLChar;
        } else if (TCKind.tk_wchar.equals(aPrimitiveTypeToMap.getTypeCode())) {
            return fXSDIDLWChar;
        } else if (TCKind.tk_double.equals(aPrimitiveTypeToMap.getTypeCode())) {
            xsdTypeName = "double"; //$NON-NLS-1$
        } else if (TCKind.tk_float.equals(aPrimitiveTypeToMap.getTypeCode())) {
            xsdTypeName = "float"; //$NON-NLS-1$
        } else if (TCKind.tk_octet.equals(aPrimitiveTypeToMap.getTypeCode())) {
            // An octet is unsigned, so it maps to unsignedByte rather than byte
            xsdTypeName = "unsignedByte"; //$NON-NLS-1$
        } else if (TCKind.tk_long.equals(aPrimitiveTypeToMap.getTypeCode())) {
            // IDL long is 32 bits, so it maps to xsd:int; long long is 64 bits, so it maps to
            // xsd:long.
            xsdTypeName = "int"; //$NON-NLS-1$
        } else if (TCKind.tk_longlong.equals(aPrimitiveTypeToMap.getTypeCode())) {
            xsdTypeName = "long"; //$NON-NLS-1$
        } else if (TCKind.tk_short.equals(aPrimitiveTypeToMap.getTypeCode())) {
            xsdTypeName = "short"; //$NON-NLS-1$
        } else if (TCKind.tk_string.equals(aPrimitiveTypeToMap.getTypeCode())) {
            // string and wstring both map to xsd:string; unlike char and wchar, the wide form gets
            // no separate type.
            xsdTypeName = XSD_STRING_TYPE_NAME;
        } else if (TCKind.tk_wstring.equals(aPrimitiveTypeToMap.getTypeCode())) {
            xsdTypeName = XSD_STRING_TYPE_NAME;
        } else if (TCKind.tk_ushort.equals(aPrimitiveTypeToMap.getTypeCode())) {
            xsdTypeName = "unsignedShort"; //$NON-NLS-1$
        } else if (TCKind.tk_ulong.equals(aPrimitiveTypeToMap.getTypeCode())) {
            xsdTypeName = "unsignedInt"; //$NON-NLS-1$
        } else if (TCKind.tk_ulonglong.equals(aPrimitiveTypeToMap.getTypeCode())) {
            xsdTypeName = "unsignedLong"; //$NON-NLS-1$
        }

        // Resolved from the shared schema-for-schema, so each call with the same name gets the
        // same built-in definition object.
        if (xsdTypeName != null)
            return fSchemaForSchema.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", xsdTypeName); //$NON-NLS-1$

        return null;

    }

    // Set the correct XSD type for the element declaration for an IDLPrimitiveType
    public void setXSDTypeForIDLPrimitive(IDLPrimitiveType aPrimitiveTypeToMap,
            XSDElementDeclaration anXSDElement) {
        XSDSimpleTypeDefinition primativeXSDTypeDef = getXSDTypeForIDLPrimitive(
                aPrimitiveTypeToMap);

        // An unmapped primitive leaves the element with no type and raises no error.
        if (primativeXSDTypeDef == null)
            return;

        anXSDElement.setTypeDefinition(primativeXSDTypeDef);

        return;
    }

    // Get the qualified prefix of any types nested within a file
    public String getQualifiedPrefixForType(IDLTypeParent aTypeParent) {
        if (aTypeParent instanceof IDLFile) {
            return new String();
        } else if (aTypeParent.getTypeParent() != null && !(aTypeParent instanceof IDLFile))

        {
            return (getQualifiedPrefixForType(aTypeParent.getTypeParent()) + aTypeParent.getName()
                    + SCOPE_DELIMITER);
        } else

        {
            // A scope with no parent that is not a file still contributes its own name and a
            // trailing dot.
            return (aTypeParent.getName() + SCOPE_DELIMITER);
        }
    }

    /**
     * Should be called before mapping any char type; otherwise char members and char typedefs are
     * left untyped.
     */
    public void setXSDIDLChar(XSDSimpleTypeDefinition xsdidlChar) {
        fXSDIDLChar = xsdidlChar;
    }

    /**
     * The wchar counterpart of setXSDIDLChar, with the same ordering requirement.
     */
    public void setXSDIDLWChar(XSDSimpleTypeDefinition xsdidlWChar) {
        fXSDIDLWChar = xsdidlWChar;
    }


}
