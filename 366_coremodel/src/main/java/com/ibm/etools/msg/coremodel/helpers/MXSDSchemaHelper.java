/*
 * Answers questions about components of an EMF XML Schema model and links message definitions in a
 * message collection to their global element declarations. One shared instance comes from
 * getInstance. The only state it keeps is the static Class fields, each resolved by name on first
 * use. The list methods (getGlobalElements, getImports, getIncludes and the rest) each pass one of
 * these classes to getSchemaContents, which filters a schema's top-level contents. Built-in type
 * questions go to the schema for schema, reached from the given schema or from a temporary one,
 * and the global or local checks decide by the kind of object that contains a component.
 */
package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;

// This is a helper class to encapsulate logic for working with a MMessage inside the context of 
// an XSDSchema.  This class does not attempt to cache information about such data.
public class MXSDSchemaHelper {

    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

    /**
     * Trace component registered for this class; every method reports its arguments on entry and
     * its result on exit through it, including on early returns.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDSchemaHelper.class,
                                                                                           "WBIMessageModel"); //$NON-NLS-1$
    /**
     * Shared instance, created by the first call to getInstance and returned by every later call.
     */
    private static MXSDSchemaHelper fInstance = null;

    // Lazily resolved classes used to filter schema contents
    static Class annotationClass, attributeDeclarationClass, attributeGroupDefinitionClass, complexTypeDefinitionClass,
                    elementDeclarationClass, importClass, includeClass, modelGroupDefinitionClass, redefineClass,
                    simpleTypeDefinitionClass;

    /**
     * Private so that instances are obtained only through getInstance.
     */
    private MXSDSchemaHelper() {
        tc.entry("MXSDSchemaHelper"); //$NON-NLS-1$
        tc.exit("MXSDSchemaHelper"); //$NON-NLS-1$
    }

    /**
     * The helper has no instance fields, so every caller can share this one object; its only state
     * is the static Class fields.
     */
    public static MXSDSchemaHelper getInstance() {
        tc.entry("getInstance", new Object[0]); //$NON-NLS-1$
        if (fInstance == null) {
            fInstance = new MXSDSchemaHelper();
        }
        tc.exit("getInstance", fInstance); //$NON-NLS-1$
        return fInstance;
    }

    // This gets the namespace prefix for a namespace URI, given a component
    // E.g. If prefix xmlns:foo="bar", getPrefix("bar", xsdElementDeclaration)
    // will yield "foo"
    // Note that a prefix may not always exist and the function may return
    // an empty string.
    // Also if there is a namespace prefix inside a schema, and you run
    // getPrefix on a different schema, the prefix will not be found!
    // The prefix name cannot be assumed to be valid outside of the containing
    // schema!
    public String getPrefix(String namespace, XSDConcreteComponent component) {
        tc.entry("getPrefix", new Object[] { namespace, component }); //$NON-NLS-1$
        String result = "";
        if (component != null) {
            // The prefix is looked up on the DOM element behind the component, so a component with
            // no DOM element yields the empty string.
            Element node = component.getElement();
            if (node != null) {

                String uriResult = XSDConstants.lookupQualifier(node, namespace);
                // A null from the lookup is turned into the empty string, so callers never receive
                // null from this method.
                result = uriResult != null ? uriResult : "";
            }
        }
        tc.exit("getPrefix", result); //$NON-NLS-1$
        return result;
    }

    // This will test for equality. A null name matches a null name and a null
    // target namespace matches a null target namespace.
    // The EMF Type
    // system is not used.
    public boolean hasNameAndTargetNamespace(String sourceName, String sourceTargetNamespace, String targetName,
                                             String targetTargetNamespace) {
        // The source namespace must equal the target namespace, or both must be null. Examples:
        // ("a", null, "a", null) is true; ("a", "urn:x", "a", null) is false because the first
        // branch needs both namespaces null and the second needs a non-null target; (null,
        // "urn:x", null, "urn:x") is true because two null names match.
        tc.entry("hasNameAndTargetNamespace", new Object[] { sourceName, sourceTargetNamespace, targetName, //$NON-NLS-1$
                                                             targetTargetNamespace });
        boolean result = false;
        if (targetTargetNamespace == null && sourceTargetNamespace == null) {
            if (targetName == null) {
                result = sourceName == null;
            } else {
                result = targetName.equals(sourceName);
            }
        } else if (targetTargetNamespace != null && targetTargetNamespace.equals(sourceTargetNamespace)) {
            if (targetName == null) {
                result = sourceName == null;
            } else {
                result = targetName.equals(sourceName);
            }
        }

        tc.exit("hasNameAndTargetNamespace", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    // Returns the MRMessage of the collection whose XSDElementDeclaration is the resolved element
    // declaration, or null if there is none
    public MRMessage isMRMessage(XSDElementDeclaration xsdElement) {
        tc.entry("isMRMessage", new Object[] { xsdElement }); //$NON-NLS-1$
        if (xsdElement != null) {
            // A reference to a global element is resolved first, so both the reference and the
            // declaration it points to find the same message.
            XSDElementDeclaration resolvedxsdElement = xsdElement.getResolvedElementDeclaration();
            // The message collection comes from the adapter on the schema that holds the resolved
            // declaration, so only messages of that schema's collection are searched.
            MRMsgCollection msgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(resolvedxsdElement.getSchema())
                            .getMRMsgCollection();
            Iterator it = msgCollection.getMRMessage().iterator();
            while (it.hasNext()) {
                MRMessage message = (MRMessage) it.next();
                XSDElementDeclaration msgGlobalElement = getXSDElementDeclaration(message);
                // Identity comparison: a message matches only when its definition resolves to this
                // exact declaration object, not to an equal-looking one from another load of the
                // schema.
                if (msgGlobalElement == resolvedxsdElement) {
                    tc.exit("isMRMessage", message); //$NON-NLS-1$
                    return message;
                }
            }

        }
        tc.exit("isMRMessage", null); //$NON-NLS-1$
        return null;
    }

    public List getGlobalAnnotations(XSDSchema rootSchema) {
        tc.entry("getGlobalAnnotations", new Object[] { rootSchema }); //$NON-NLS-1$

        // Reads the cached class into a local; a null here means this is the first call of this
        // method.
        Class clazz = annotationClass;

        if (clazz == null) {
            try {
                // Resolved by name once and stored in the static field; a missing class is
                // rethrown as NoClassDefFoundError, an Error rather than a checked exception.
                clazz = Class.forName("org.eclipse.xsd.XSDAnnotation"); //$NON-NLS-1$
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }

            annotationClass = clazz;
        }

        // Returns the annotations that sit directly at schema level, in schema order.
        List globalAnnotationsList = getSchemaContents(rootSchema, clazz);
        tc.exit("getGlobalAnnotations", globalAnnotationsList); //$NON-NLS-1$
        return globalAnnotationsList;
    }

    /**
     * Walks up the EMF containment chain one eContainer at a time until it meets an
     * MRMsgCollection. It returns null when the chain ends without one. Any argument that is
     * neither null nor a collection must be an EObject, or the cast fails.
     */
    public MRMsgCollection getMRMsgCollection(Object stubMessage) {
        tc.entry("getMRMsgCollection", new Object[] { stubMessage }); //$NON-NLS-1$
        MRMsgCollection result = null;

        if (stubMessage == null) {
            tc.exit("getMRMsgCollection", result); //$NON-NLS-1$
            return result;
        }

        if (stubMessage instanceof MRMsgCollection) {
            tc.exit("getMRMsgCollection", (MRMsgCollection) stubMessage); //$NON-NLS-1$
            return (MRMsgCollection) stubMessage;
        }

        // Recursion depth equals the object's nesting depth under its collection.
        result = getMRMsgCollection(((EObject) stubMessage).eContainer());
        tc.exit("getMRMsgCollection", result); //$NON-NLS-1$
        return result;
    }

    /**
     * Finds the element declaration that a message is defined by, trying two helpers in turn.
     */
    public XSDElementDeclaration getXSDElementDeclaration(MRMessage stubMessage) {
        tc.entry("getXSDElementDeclaration", new Object[] { stubMessage }); //$NON-NLS-1$
        XSDElementDeclaration result = null;

        if (stubMessage == null) {
            tc.exit("getXSDElementDeclaration", result); //$NON-NLS-1$
            return result;
        }

        // The message's definition is an MRGlobalElement, and MRBaseHelper is asked for its
        // declaration first.
        MRGlobalElement globalElement = stubMessage.getMessageDefinition();
        MRBaseHelper baseMessageHelper = new MRBaseHelper();
        result = baseMessageHelper.getElementDeclaration(globalElement);

        // Only when the first lookup finds nothing is the collection holding the global element
        // located and passed to MRMapperHelper, which is asked again; without a collection the
        // result stays null.
        if (result == null) {
            MRMsgCollection msgCollection = getMRMsgCollection(globalElement);

            if (msgCollection != null) {
                MRMapperHelper mapperHelper = new MRMapperHelper(msgCollection);
                result = mapperHelper.getElementDeclaration(globalElement);
            }
        }

        tc.exit("getXSDElementDeclaration", result); //$NON-NLS-1$
        return result;
    }

    // This returns the nearest built-in type in the item/base type chain of an XSDSimpleTypeDefinition
    // If the XSDSimpleTypeDefinition is itself a built-in type, then that is what will be returned
    // null will be returned if there isn't one
    public XSDSimpleTypeDefinition getValidBaseBuiltInSimpleType(XSDSimpleTypeDefinition derived) {
        tc.entry("getValidBaseBuiltInSimpleType", new Object[] { derived }); //$NON-NLS-1$
        // A unique set is used to stop on cycles in the type chain.
        HashSet unique = new HashSet();
        // The set is new on each call, so cycle detection covers only this one walk.
        XSDSimpleTypeDefinition result = internalGetValidBaseBuiltInSimpleType(derived, unique);
        tc.exit("getValidBaseBuiltInSimpleType", result); //$NON-NLS-1$
        return result;
    }

    /**
     * Recursive step: records each visited type and returns the first built-in type met on the way
     * up.
     */
    private XSDSimpleTypeDefinition internalGetValidBaseBuiltInSimpleType(XSDSimpleTypeDefinition xsdSimpleType,
                                                                          HashSet unique) {
        tc.entry("internalGetValidBaseBuiltInSimpleType", new Object[] { xsdSimpleType, unique }); //$NON-NLS-1$
        // A type already in the set means the chain loops back on itself, and the walk stops with
        // null instead of recursing forever; a null type also ends the walk.
        if (xsdSimpleType == null || !unique.add(xsdSimpleType)) {
            tc.exit("internalGetValidBaseBuiltInSimpleType", null); //$NON-NLS-1$
            return null;
        }
        XSDSimpleTypeDefinition xsdBaseType = null;
        // Follow the item type of a list when it is contained in the model,
        // otherwise follow the base type.
        if (xsdSimpleType.getItemTypeDefinition() != null) {
            if (xsdSimpleType.getItemTypeDefinition().eContainer() != null) {
                xsdBaseType = xsdSimpleType.getItemTypeDefinition();
            } else {
                xsdBaseType = xsdSimpleType.getBaseTypeDefinition();
            }
        } else {
            xsdBaseType = xsdSimpleType.getBaseTypeDefinition();
        }
        // The built-in test is made on the current type before recursing, so a built-in type is
        // returned as itself. Example: a restriction myInt of int is not built in, so its base int
        // is visited next and returned.
        if (isBuiltInSimpleType(xsdSimpleType)) {
            tc.exit("internalGetValidBaseBuiltInSimpleType", xsdSimpleType); //$NON-NLS-1$
            return xsdSimpleType;
        }
        // A non-built-in type with no base or item type to follow ends the walk with null.
        if (xsdBaseType == null) {
            tc.exit("internalGetValidBaseBuiltInSimpleType", null); //$NON-NLS-1$
            return null;
        }
        XSDSimpleTypeDefinition result = internalGetValidBaseBuiltInSimpleType(xsdBaseType, unique);
        tc.exit("internalGetValidBaseBuiltInSimpleType", result); //$NON-NLS-1$
        return result;
    }

    /**
     * True only when this exact object is the one the schema for schema holds under the same name,
     * so a user type that happens to be called string gives false.
     */
    public boolean isBuiltInSimpleType(XSDTypeDefinition xsdSimpleType) {
        tc.entry("isBuiltInSimpleType", new Object[] { xsdSimpleType }); //$NON-NLS-1$
        if (xsdSimpleType == null) {
            tc.exit("isBuiltInSimpleType", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }
        try {
            String localName = xsdSimpleType.getName();
            // Any failure of the lookup is logged and treated as not built-in.
            Map builtInSimpleTypes = getBuiltInSimpleTypes(xsdSimpleType.getSchema());
            Object xsdObj = builtInSimpleTypes.get(localName);

            if (xsdObj != null) {
                if (xsdSimpleType == xsdObj) {
                    tc.exit("isBuiltInSimpleType", Boolean.TRUE); //$NON-NLS-1$
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception during the lookup is logged at info level and the type is treated as
            // not built in.
            tc.info("isBuiltInSimpleType", new Object[] { e }); //$NON-NLS-1$
        }
        tc.exit("isBuiltInSimpleType", Boolean.FALSE); //$NON-NLS-1$
        return false;
    }

    /**
     * Returns the schema for schema's map of built-in simple types keyed by local name, as
     * consumed by isBuiltInSimpleType.
     */
    public Map getBuiltInSimpleTypes(XSDSchema envelopeSchema) {
        tc.entry("getBuiltInSimpleTypes", new Object[] { envelopeSchema }); //$NON-NLS-1$
        if (envelopeSchema != null) {
            // Uses the schema-for-schema namespace that the given schema refers to, so schemas on
            // different XML Schema versions get their own built-in set.
            Map result = XSDSchemaImpl.getSchemaForSchema(envelopeSchema.getSchemaForSchemaNamespace()).getSimpleTypeIdMap();
            tc.exit("getBuiltInSimpleTypes", result); //$NON-NLS-1$
            return result;
        }
        // Without a schema, a temporary one is used to reach the schema for schema
        XSDSchema fakeSchema = EMFUtilBase.getXSDFactory().createXSDSchema();
        fakeSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
        fakeSchema.getQNamePrefixToNamespaceMap().put(fakeSchema.getSchemaForSchemaQNamePrefix(),
                                                      "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
        Map result = XSDSchemaImpl.getSchemaForSchema(fakeSchema.getSchemaForSchemaNamespace()).getSimpleTypeIdMap();
        tc.exit("getBuiltInSimpleTypes", result); //$NON-NLS-1$
        return result;
    }

    /**
     * Returns the first top-level include whose schema location equals the given string exactly,
     * or null. No path normalization is done, so "a.xsd" and "./a.xsd" do not match.
     */
    public XSDInclude isIncludedSchema(XSDSchema schema, String schemaLocation) {
        tc.entry("isIncludedSchema", new Object[] { schema, schemaLocation }); //$NON-NLS-1$
        // A null or empty location returns null without scanning the includes.
        if (schemaLocation == null || schemaLocation.equals("")) {
            tc.exit("isIncludedSchema", null); //$NON-NLS-1$
            return null;
        }

        Iterator includesIterator = getIncludes(schema).iterator();

        while (includesIterator.hasNext()) {
            XSDInclude include = (XSDInclude) includesIterator.next();
            String includedSchemaLocation = include.getSchemaLocation();

            if (schemaLocation.equals(includedSchemaLocation)) {
                tc.exit("isIncludedSchema", include); //$NON-NLS-1$
                return include;
            }
        }

        tc.exit("isIncludedSchema", null); //$NON-NLS-1$
        return null;
    }

    /**
     * Both the location and the namespace must match a top-level import exactly, and the first
     * such import is returned.
     */
    public XSDImport isImportedSchema(XSDSchema schema, String schemaLocation, String namespace) {
        tc.entry("isImportedSchema", new Object[] { schema, schemaLocation }); //$NON-NLS-1$
        // An empty or null namespace returns null at once, so an import without a namespace is
        // never found through this method.
        if (schemaLocation == null || schemaLocation.equals("") || namespace == null || namespace.equals("")) {
            tc.exit("isImportedSchema", null); //$NON-NLS-1$
            return null;
        }

        Iterator importsIterator = getImports(schema).iterator();

        while (importsIterator.hasNext()) {
            XSDImport xsdImport = (XSDImport) importsIterator.next();

            if (schemaLocation.equals(xsdImport.getSchemaLocation()) && namespace.equals(xsdImport.getNamespace())) {
                tc.exit("isImportedSchema", xsdImport); //$NON-NLS-1$
                return xsdImport;
            }
        }

        tc.exit("isImportedSchema", null); //$NON-NLS-1$
        return null;
    }

    // This resolves the local name against the built-in XML Schema datatypes
    public XSDSimpleTypeDefinition getBuiltInSimpleType(XSDSchema envelopeSchema, String localName) {
        tc.entry("getBuiltInSimpleType", new Object[] { envelopeSchema, localName }); //$NON-NLS-1$
        XSDSimpleTypeDefinition result = null;

        if (envelopeSchema != null) {
            result = XSDSchemaImpl.getSchemaForSchema(envelopeSchema.getSchemaForSchemaNamespace()).resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", //$NON-NLS-1$
                                                                                                                              localName);
        } else {
            // Without a schema, a temporary one is used to reach the schema for schema
            XSDSchema fakeSchema = EMFUtilBase.getXSDFactory().createXSDSchema();
            fakeSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
            fakeSchema.getQNamePrefixToNamespaceMap().put(fakeSchema.getSchemaForSchemaQNamePrefix(),
                                                          "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
            result = XSDSchemaImpl.getSchemaForSchema(fakeSchema.getSchemaForSchemaNamespace()).resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", //$NON-NLS-1$
                                                                                                                            localName);
        }

        tc.exit("getBuiltInSimpleType", result); //$NON-NLS-1$
        return result;
    }

    /**
     * Matches by kind and name only: any simple type definition named anySimpleType gives true,
     * including one declared in a user schema.
     */
    public boolean isAnySimpleType(XSDTypeDefinition xsdDatatype) {
        tc.entry("isAnySimpleType", new Object[] { xsdDatatype }); //$NON-NLS-1$
        // The instanceof test excludes complex types, so a complex type with that name gives
        // false.
        boolean result = xsdDatatype != null && xsdDatatype instanceof XSDSimpleTypeDefinition;

        if (result) {
            String localName = xsdDatatype.getName();
            result = "anySimpleType".equals(localName);
        }

        tc.exit("isAnySimpleType", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Unlike isAnySimpleType, any type definition named anyType matches, simple or complex, in any
     * namespace.
     */
    public boolean isAnyType(XSDTypeDefinition xsdDatatype) {
        tc.entry("isAnyType", new Object[] { xsdDatatype }); //$NON-NLS-1$
        boolean result = xsdDatatype != null;
        if (result) {
            String localName = xsdDatatype.getName();
            result = "anyType".equals(localName);
        }
        tc.exit("isAnyType", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Lists the import directives at the top level of this schema only, in schema order, and is
     * the list isImportedSchema scans; imports of imported schemas are not followed.
     */
    public List getImports(XSDSchema rootSchema) {
        tc.entry("getImports", new Object[] { rootSchema }); //$NON-NLS-1$
        Class clazz = importClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("org.eclipse.xsd.XSDImport"); //$NON-NLS-1$
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            importClass = clazz;
        }
        List importsList = getSchemaContents(rootSchema, clazz);
        tc.exit("getImports", importsList); //$NON-NLS-1$
        return importsList;
    }

    /**
     * Lists this schema's top-level include directives in schema order, as scanned by
     * isIncludedSchema.
     */
    public List getIncludes(XSDSchema rootSchema) {
        tc.entry("getIncludes", new Object[] { rootSchema }); //$NON-NLS-1$
        Class clazz = includeClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("org.eclipse.xsd.XSDInclude"); //$NON-NLS-1$
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            includeClass = clazz;
        }
        List includesList = getSchemaContents(rootSchema, clazz);
        tc.exit("getIncludes", includesList); //$NON-NLS-1$
        return includesList;
    }

    /**
     * Lists the redefine directives at the top level of this schema; components nested inside a
     * redefine are not returned.
     */
    public List getRedefines(XSDSchema rootSchema) {
        tc.entry("getRedefines", new Object[] { rootSchema }); //$NON-NLS-1$
        Class clazz = redefineClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("org.eclipse.xsd.XSDRedefine"); //$NON-NLS-1$
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            redefineClass = clazz;
        }
        List redefinesList = getSchemaContents(rootSchema, clazz);
        tc.exit("getRedefines", redefinesList); //$NON-NLS-1$
        return redefinesList;
    }

    /**
     * Lists attribute group definitions placed directly in the schema, which by position are the
     * global ones.
     */
    public List getGlobalAttributeGroups(XSDSchema rootSchema) {
        tc.entry("getGlobalAttributeGroups", new Object[] { rootSchema }); //$NON-NLS-1$
        Class clazz = attributeGroupDefinitionClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("org.eclipse.xsd.XSDAttributeGroupDefinition"); //$NON-NLS-1$
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            attributeGroupDefinitionClass = clazz;
        }
        List attributeGroupDefinitionList = getSchemaContents(rootSchema, clazz);
        tc.exit("getGlobalAttributeGroups", attributeGroupDefinitionList); //$NON-NLS-1$
        return attributeGroupDefinitionList;
    }

    /**
     * Lists attribute declarations placed directly in the schema; attributes inside types are not
     * top-level contents and do not appear.
     */
    public List getGlobalAttributes(XSDSchema rootSchema) {
        tc.entry("getGlobalAttributes", new Object[] { rootSchema }); //$NON-NLS-1$
        Class clazz = attributeDeclarationClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("org.eclipse.xsd.XSDAttributeDeclaration"); //$NON-NLS-1$
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            attributeDeclarationClass = clazz;
        }
        List attributeDeclarationList = getSchemaContents(rootSchema, clazz);
        tc.exit("getGlobalAttributes", attributeDeclarationList); //$NON-NLS-1$
        return attributeDeclarationList;
    }

    /**
     * Lists complex types placed directly in the schema; anonymous types nested in element
     * declarations are not included.
     */
    public List getGlobalComplexTypes(XSDSchema rootSchema) {
        tc.entry("getGlobalComplexTypes", new Object[] { rootSchema }); //$NON-NLS-1$
        Class clazz = complexTypeDefinitionClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("org.eclipse.xsd.XSDComplexTypeDefinition"); //$NON-NLS-1$
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            complexTypeDefinitionClass = clazz;
        }
        List complexTypeDefinitionList = getSchemaContents(rootSchema, clazz);
        tc.exit("getGlobalComplexTypes", complexTypeDefinitionList); //$NON-NLS-1$
        return complexTypeDefinitionList;
    }

    /**
     * A null definition is not a reference; otherwise the model's own reference flag decides.
     */
    public boolean isAttributeGroupRef(XSDAttributeGroupDefinition xsdAttributeGroupDef) {
        tc.entry("isAttributeGroupRef", new Object[] { xsdAttributeGroupDef }); //$NON-NLS-1$
        boolean result = xsdAttributeGroupDef != null && xsdAttributeGroupDef.isAttributeGroupDefinitionReference();

        tc.exit("isAttributeGroupRef", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * A complex type is global only when the schema itself contains it. An anonymous type inside
     * an element has the element as its container and gives false.
     */
    public boolean isGlobalComplexType(XSDComplexTypeDefinition anyType) {
        tc.entry("isGlobalComplexType", new Object[] { anyType }); //$NON-NLS-1$
        if (anyType == null) {
            tc.exit("isGlobalComplexType", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }
        boolean result = anyType.eContainer() instanceof XSDSchema;

        tc.exit("isGlobalComplexType", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Same containment test as for complex types: true only for simple types declared directly in
     * a schema.
     */
    public boolean isGlobalSimpleType(XSDSimpleTypeDefinition simpleTypeDef) {
        tc.entry("isGlobalSimpleType", new Object[] { simpleTypeDef }); //$NON-NLS-1$
        if (simpleTypeDef == null) {
            tc.exit("isGlobalSimpleType", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }
        boolean result = simpleTypeDef.eContainer() instanceof XSDSchema;

        tc.exit("isGlobalSimpleType", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Local means a model group wrapped in a particle that is itself inside another model group.
     * Example: a sequence nested in a choice gives true. The top sequence of a complex type has a
     * particle whose container is not a model group, so it gives false. The group of a named group
     * definition is not held by a particle, which also gives false.
     */
    public boolean isLocalGroup(XSDModelGroup modelGrp) {
        tc.entry("isLocalGroup", new Object[] { modelGrp }); //$NON-NLS-1$

        if (modelGrp != null && modelGrp.eContainer() instanceof XSDParticle) { // false for global groups
            XSDParticle xsdParticle = (XSDParticle) modelGrp.eContainer();

            if (xsdParticle.eContainer() instanceof XSDModelGroup) { // false for groups in "content" of
                // complexType
                tc.exit("isLocalGroup", Boolean.TRUE); //$NON-NLS-1$
                return true;
            }
        }

        tc.exit("isLocalGroup", Boolean.FALSE); //$NON-NLS-1$
        return false;
    }

    /**
     * True only for a group definition held directly by a schema; a group reference inside content
     * is held elsewhere and gives false.
     */
    public boolean isGlobalGroup(XSDModelGroupDefinition modelGrpDef) {
        tc.entry("isGlobalGroup", new Object[] { modelGrpDef }); //$NON-NLS-1$
        if (modelGrpDef == null) {
            tc.exit("isGlobalGroup", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }
        boolean result = modelGrpDef.eContainer() instanceof XSDSchema;

        tc.exit("isGlobalGroup", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Null returns false; otherwise the model's reference flag decides.
     */
    public boolean isGroupRef(XSDModelGroupDefinition modelGrpDef) {
        tc.entry("isGroupRef", new Object[] { modelGrpDef }); //$NON-NLS-1$
        boolean result = false;

        if (modelGrpDef == null) {
            tc.exit("isGroupRef", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }

        result = modelGrpDef.isModelGroupDefinitionReference();
        tc.exit("isGroupRef", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Asks the declaration whether it is a ref to a global element; isLocalElement calls this only
     * after its own null check.
     */
    public boolean isElementRef(XSDElementDeclaration element) {
        tc.entry("isElementRef", new Object[] { element }); //$NON-NLS-1$
        boolean result = element.isElementDeclarationReference();

        tc.exit("isElementRef", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Global means held directly by a schema; element references and local elements are held by
     * particles.
     */
    public boolean isGlobalElement(XSDElementDeclaration element) {
        tc.entry("isGlobalElement", new Object[] { element }); //$NON-NLS-1$
        if (element == null) {
            tc.exit("isGlobalElement", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }
        boolean result = element.getContainer() instanceof XSDSchema;

        tc.exit("isGlobalElement", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Both local declarations and ref elements sit in particles, so the reference test is what
     * leaves only local declarations. A null element short-circuits before the reference test is
     * reached.
     */
    public boolean isLocalElement(XSDElementDeclaration element) {
        tc.entry("isLocalElement", new Object[] { element }); //$NON-NLS-1$
        boolean result = element != null && element.getContainer() instanceof XSDParticle && !isElementRef(element);

        tc.exit("isLocalElement", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Returns the model group of a complex type whose content is a particle wrapping a model
     * group. Simple content, empty content, or a particle holding something else gives null. The
     * complex type must not be null.
     */
    public XSDModelGroup getXSDModelGroup(XSDComplexTypeDefinition complexType) {
        tc.entry("getXSDModelGroup", new Object[] { complexType }); //$NON-NLS-1$

        XSDComplexTypeContent typeContent = complexType.getContent();

        if (typeContent != null && typeContent instanceof XSDParticle) {
            XSDParticleContent particleContent = ((XSDParticle) typeContent).getContent();

            if (particleContent instanceof XSDModelGroup) {
                tc.exit("getXSDModelGroup", (XSDModelGroup) particleContent); //$NON-NLS-1$
                return (XSDModelGroup) particleContent;
            }
        }

        tc.exit("getXSDModelGroup", null); //$NON-NLS-1$
        return null;
    }

    /**
     * Null is not a reference; otherwise the attribute's own reference flag decides.
     */
    public boolean isAttributeRef(XSDAttributeDeclaration attribute) {
        tc.entry("isAttributeRef", new Object[] { attribute }); //$NON-NLS-1$
        if (attribute == null) {
            tc.exit("isAttributeRef", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }
        boolean result = attribute.isAttributeDeclarationReference();
        tc.exit("isAttributeRef", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Global means declared directly in a schema; attributes used inside types are held by
     * attribute uses instead.
     */
    public boolean isGlobalAttribute(XSDAttributeDeclaration attribute) {
        tc.entry("isGlobalAttribute", new Object[] { attribute }); //$NON-NLS-1$
        if (attribute == null) {
            tc.exit("isGlobalAttribute", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }
        boolean result = attribute.getContainer() instanceof XSDSchema;

        tc.exit("isGlobalAttribute", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * An attribute held by an attribute use can be a local declaration or a ref to a global one,
     * and the reference test keeps only the local declarations.
     */
    public boolean isLocalAttribute(XSDAttributeDeclaration attribute) {
        tc.entry("isLocalAttribute", new Object[] { attribute }); //$NON-NLS-1$
        if (attribute == null) {
            tc.exit("isLocalAttribute", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }
        boolean result = attribute != null && attribute.getContainer() instanceof XSDAttributeUse
                        && !isAttributeRef(attribute);

        tc.exit("isLocalAttribute", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * True only for attribute group definitions declared directly in a schema; references inside
     * types have a different container.
     */
    public boolean isGlobalAttributeGroup(XSDAttributeGroupDefinition attributeGroup) {
        tc.entry("isGlobalAttributeGroup", new Object[] { attributeGroup }); //$NON-NLS-1$
        if (attributeGroup == null) {
            tc.exit("isGlobalAttributeGroup", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }
        boolean result = attributeGroup.getContainer() instanceof XSDSchema;

        tc.exit("isGlobalAttributeGroup", new Boolean(result)); //$NON-NLS-1$
        return result;
    }

    /**
     * Lists element declarations placed directly in the schema, which are the candidates for
     * message definitions.
     */
    public List getGlobalElements(XSDSchema rootSchema) {
        tc.entry("getGlobalElements", new Object[] { rootSchema }); //$NON-NLS-1$
        Class clazz = elementDeclarationClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("org.eclipse.xsd.XSDElementDeclaration"); //$NON-NLS-1$
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            elementDeclarationClass = clazz;
        }
        List elementDeclarationList = getSchemaContents(rootSchema, clazz);
        tc.exit("getGlobalElements", elementDeclarationList); //$NON-NLS-1$
        return elementDeclarationList;
    }

    /**
     * Lists named model group definitions at schema level; inline groups inside types are not
     * top-level contents.
     */
    public List getGlobalGroups(XSDSchema rootSchema) {
        tc.entry("getGlobalGroups", new Object[] { rootSchema }); //$NON-NLS-1$
        Class clazz = modelGroupDefinitionClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("org.eclipse.xsd.XSDModelGroupDefinition"); //$NON-NLS-1$
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            modelGroupDefinitionClass = clazz;
        }
        List modelGroupDefinitionList = getSchemaContents(rootSchema, clazz);
        tc.exit("getGlobalGroups", modelGroupDefinitionList); //$NON-NLS-1$
        return modelGroupDefinitionList;
    }

    /**
     * Lists named simple types at schema level; built-in types are not among a user schema's
     * contents.
     */
    public List getGlobalSimpleTypes(XSDSchema rootSchema) {
        tc.entry("getGlobalSimpleTypes", new Object[] { rootSchema }); //$NON-NLS-1$
        Class clazz = simpleTypeDefinitionClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("org.eclipse.xsd.XSDSimpleTypeDefinition"); //$NON-NLS-1$
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            simpleTypeDefinitionClass = clazz;
        }
        List simpleTypeDefinitionList = getSchemaContents(rootSchema, clazz);
        tc.exit("getGlobalSimpleTypes", simpleTypeDefinitionList); //$NON-NLS-1$
        return simpleTypeDefinitionList;
    }

    // This method returns the top-level contents of the given XSDSchema
    // that are instances of the given class, in schema order.
    public List getSchemaContents(XSDSchema rootSchema, Class xsdClass) {
        tc.entry("getSchemaContents", new Object[] { rootSchema, xsdClass }); //$NON-NLS-1$
        List gc = new ArrayList();

        if (rootSchema != null) {
            Iterator i = rootSchema.getContents().iterator();
            while (i.hasNext()) {
                Object next = i.next();
                if (xsdClass.isInstance(next)) {
                    gc.add(next);
                }
            }
        }
        tc.exit("getSchemaContents", gc); //$NON-NLS-1$
        return gc;
    }
}
