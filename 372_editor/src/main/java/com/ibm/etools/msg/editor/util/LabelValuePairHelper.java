package com.ibm.etools.msg.editor.util;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDGlobalConstructsAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.TimeZoneHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDGlobalConstructsAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Helper that converts MR model objects to LabelValuePair lists
 */
public class LabelValuePairHelper {
    /**
     * The copyright string.
     */
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    /**
     * These labels are looked up once, when the class is loaded. Each one serves as both the label
     * and the value of its option pair, so callers recognise the option by this same string.
     */
    public static String _NEW_SIMPLE_LIST_TYPE_ = MSGEditorPlugin.getMSGString("Message.AnonymousType.NewSimpleListType.Selection.Label"); //$NON-NLS-1$

    public static String _NEW_SIMPLE_UNION_TYPE_ = MSGEditorPlugin.getMSGString("Message.AnonymousType.NewSimpleUnionType.Selection.Label"); //$NON-NLS-1$

    public static String _NEW_SIMPLE_RESTRICTION_TYPE_ = MSGEditorPlugin.getMSGString("Message.AnonymousType.NewSimpleRestrictionType.Selection.Label"); //$NON-NLS-1$

    public static String _NEW_COMPLEX_TYPE_ = MSGEditorPlugin.getMSGString("Message.AnonymousType.NewComplxType.Selection.Label"); //$NON-NLS-1$

    public static String _MORE_TYPES_ = MSGEditorPlugin.getMSGString("Message.Types.More.Label"); //$NON-NLS-1$

    // Private constructor that prevents instantiation
    private LabelValuePairHelper() {

    }

    /**
     * Returns all the integer xsdAttribute Declarations above and in the same scope as the given attribute.
     * 
     * @param attribute
     * 
     * @return list of LabelValuePair
     */
    public static List getAllIntegerAttributesAboveAndInTheSameScope(XSDAttributeDeclaration attribute) {
        List result = new ArrayList();

        List attributes = XSDHelper.getAttributeDeclarationHelper().getAllIntegerAttributesAboveAndInTheSameScope(attribute);
        Iterator iter = attributes.iterator();
        while (iter.hasNext()) {
            XSDAttributeDeclaration child = (XSDAttributeDeclaration) iter.next();

            // A reference is labelled with the QName of the declaration it resolves to, taken
            // relative to the child's own schema, because a reference carries no name of its own.
            // The pair's value is still the reference itself.
            if (child.isAttributeDeclarationReference()) {
                result.add(new LabelValuePair(child.getResolvedAttributeDeclaration().getQName(child.getSchema()), child));
            } else {
                result.add(new LabelValuePair(child.getName(), child));
            }
        }
        return result;
    }

    /**
     * Returns all the integer element Declarations above and in the same scope as the given Particle.
     * 
     * @param particle
     * @return list of LabelValuePair
     */
    public static List getAllIntegerElementsAboveAndInTheSameScope(XSDParticle particle) {
        List result = new ArrayList();

        List elements = XSDHelper.getXSDGeneralUtil().getAllIntegerElementsAboveAndInTheSameScope(particle.getContent());
        Iterator iter = elements.iterator();
        while (iter.hasNext()) {
            XSDElementDeclaration element = (XSDElementDeclaration) iter.next();

            // The QName here is relative to the particle's schema rather than the element's own
            // schema, so prefixes follow the schema the particle sits in.
            if (element.isElementDeclarationReference()) {
                result.add(new LabelValuePair(element.getResolvedElementDeclaration().getQName(particle.getSchema()), element));
            } else {
                result.add(new LabelValuePair(element.getName(), element));
            }
        }

        return result;
    }

    /**
     * This method takes an xsdSchema and returns a list of its simple type definitions, excluding the WMQI 2.1 types
     * 
     * @param xsdSchema
     * @return list of the simple type definitions
     */
    public static List getUDGlobalSimpleTypeDefinitions(XSDSchema xsdSchema) {
        List list = new ArrayList();

        MSGXSDGlobalConstructsAdapter adapter = MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(xsdSchema);
        Collection myCollection = adapter.getAllSimpleTypeDefinitionsWithoutWMQI21Types();

        Iterator sorterIter = myCollection.iterator();
        XSDSimpleTypeDefinition obj;
        while (sorterIter.hasNext()) {
            obj = (XSDSimpleTypeDefinition) sorterIter.next();
            list.add(new LabelValuePair(obj.getQName(xsdSchema), obj));
        }
        return list;
    }

    /**
     * Returns all of the global elements in the schema that have complex types
     * 
     * @param xsdSchema
     * @return a list of elements
     */
    public static List getGlobalElementsWithComplexTypes(XSDSchema xsdSchema) {
        ArrayList list = new ArrayList();

        List alphasorterList = XSDHelper.getSchemaHelper().getGlobalElements(xsdSchema);
        XSDElementDeclaration element;
        Iterator sorterIter = alphasorterList.iterator();
        while (sorterIter.hasNext()) {
            element = (XSDElementDeclaration) sorterIter.next();
            // Only elements whose resolved type is complex are kept. Elements with simple types,
            // and elements whose type is not a complex type definition, are dropped.
            if (element.getTypeDefinition() instanceof XSDComplexTypeDefinition)
                list.add(new LabelValuePair(element.getQName(xsdSchema), element));
        }
        return list;
    }

    /**
     * This method takes an xsdSchema and returns a list of all complex type definitions
     * 
     * @param xsdSchema
     * @return list of complex type definitions
     */
    public static List getGlobalComplexTypeDefinitions(XSDSchema xsdSchema) {
        ArrayList list = new ArrayList();

        XSDGlobalConstructsAdapter adapter = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(xsdSchema);
        Collection myCollection = adapter.getAllComplexTypeDefinitions();
        XSDComplexTypeDefinition obj;
        Iterator sorterIter = myCollection.iterator();
        while (sorterIter.hasNext()) {
            obj = (XSDComplexTypeDefinition) sorterIter.next();
            list.add(new LabelValuePair(obj.getQName(xsdSchema), obj));
        }
        return list;
    }

    /**
     * This method takes an xsdSchema and returns a sorted list of all types, both builtin and user defined base and complextypes
     * 
     * @param xsdSchema
     * @return a list of global type definitions
     */
    public static List getGlobalTypeDefinitions(XSDSchema xsdSchema) {
        // Simple types come before complex types, and the order within each group is whatever the
        // called helpers return. The combined list is not re-sorted here.
        List typeList = new ArrayList();
        // Add simple types
        typeList.addAll(getGlobalSimpleTypeDefinitions(xsdSchema));

        // Add complex types
        typeList.addAll(getGlobalComplexTypeDefinitions(xsdSchema));

        return typeList;
    }

    /**
     * This method takes an xsdSchema and returns a sorted list of 'global simpletypes', sorted by name.
     * <P>
     * 'Global' is defined to include built-in types (string, int, boolean etc.) and user defined types.
     * 
     * @param xsdSchema
     * @return a list of simple type definitions
     */
    public static List getGlobalSimpleTypeDefinitions(XSDSchema xsdSchema) {
        List typeList = new ArrayList();
        // Add simple types (builtin and UD) sortedby name
        typeList.addAll(getBuiltInTypes(xsdSchema));
        typeList.addAll(getUDGlobalSimpleTypeDefinitions(xsdSchema));

        return typeList;
    }

    /**
     * This method takes an xsdSchema and returns a sorted list of the basic simpletypes plus a new selection '..'More'' label for displaying all simple types
     * <P>
     * The label or prefix 'More' is added to this list for use in combo and list widgets.
     * 
     * @param xsdSchema
     * @return a list containing the builtin types and hint to 'more'
     */
    public static List getTypesWithMoreTypesOption(XSDSchema xsdSchema) {
        List list = new ArrayList();
        XSDTypeDefinition type;
        ArrayList types = new ArrayList();
        // This is a fixed short list of common built-ins in a set display order. Each entry is
        // labelled by its plain name, not a QName. If a lookup returns null, the getName call
        // below fails.
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "int")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "string")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "boolean")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "hexBinary")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "dateTime")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "date")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "time")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "decimal")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "float")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "duration")); //$NON-NLS-1$
        for (Iterator iter = types.iterator(); iter.hasNext();) {
            type = (XSDTypeDefinition) iter.next();
            list.add(new LabelValuePair(type.getName(), type));
        }
        // The "More" entry always comes last. It uses the localized label as both label and value,
        // so a selection handler can tell it apart from a real type.
        list.add(new LabelValuePair(_MORE_TYPES_, _MORE_TYPES_));
        return list;
    }

    /**
     * This method takes an xsdSchema and returns a sorted list of the basic simple types plus a new selection 'More'' label. The label or prefix 'More' is added to distinguish it in combo and
     * list widgets.
     * <p>
     * Same result as getTypesWithMoreTypesOption.
     * 
     * @param xsdSchema
     * @return a list of simple type definitions
     */
    public static List getSimpleTypesWithMoreSimpleTypesOption(XSDSchema xsdSchema) {
        return getTypesWithMoreTypesOption(xsdSchema);
    }

    /**
     * This method takes an xsdSchema and extracts the global complex types of the main schema
     * <p>
     * Its used to display all complex types. The label or prefix 'More' is added to this list
     * 
     * @param xsdSchema
     * @return list of complex type
     */
    public static List getComplexTypesWithMoreComplexTypesOption(XSDSchema xsdSchema) {
        ArrayList list = new ArrayList();

        XSDComplexTypeDefinition obj;
        // Add global complex types from main schema only
        Collection myCollection = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(xsdSchema).getMainSchemasComplexTypeDefinitions();
        Iterator sorterIter = myCollection.iterator();
        while (sorterIter.hasNext()) {
            obj = (XSDComplexTypeDefinition) sorterIter.next();
            list.add(new LabelValuePair(obj.getQName(xsdSchema), obj));
        }
        list.add(new LabelValuePair(_MORE_TYPES_, _MORE_TYPES_));
        return list;
    }

    /**
     * This method takes an schema, and returns the basic built-in simpletypes plus the 'More' option plus the new type creation options (restriction, list, union and complex).
     * 
     * @param xsdSchema
     * @return a list of built-in types and creation options
     */
    public static List getTypesWithNewCreationTypesOption(XSDSchema xsdSchema) {
        // The list returned by getTypesWithMoreTypesOption is a fresh ArrayList, so appending to
        // it here does not affect other callers.
        List list = getTypesWithMoreTypesOption(xsdSchema);
        list.add(getNewCreationSimpleRestrictionTypeOption());
        list.add(getNewCreationSimpleListTypeOption());
        list.add(getNewCreationSimpleUnionTypeOption());
        list.add(getNewCreationComplexTypeOption());
        return list;
    }

    /**
     * Returns the new complex type creation label value pair
     * 
     * @return LabelValuePair
     */
    public static LabelValuePair getNewCreationComplexTypeOption() {
        return new LabelValuePair(_NEW_COMPLEX_TYPE_, _NEW_COMPLEX_TYPE_);
    }

    /**
     * Returns the new simple list creation label value pair
     * 
     * @return LabelValuePair
     */
    public static LabelValuePair getNewCreationSimpleListTypeOption() {
        return new LabelValuePair(_NEW_SIMPLE_LIST_TYPE_, _NEW_SIMPLE_LIST_TYPE_);
    }

    /**
     * Returns the new simple union creation label value pair
     * 
     * @return LabelValuePair
     */
    public static LabelValuePair getNewCreationSimpleUnionTypeOption() {
        return new LabelValuePair(_NEW_SIMPLE_UNION_TYPE_, _NEW_SIMPLE_UNION_TYPE_);
    }

    /**
     * Returns the new SimpleRestriction Creation label value pair
     * 
     * @return LabelValuePair
     */
    public static LabelValuePair getNewCreationSimpleRestrictionTypeOption() {
        return new LabelValuePair(_NEW_SIMPLE_RESTRICTION_TYPE_, _NEW_SIMPLE_RESTRICTION_TYPE_);
    }

    /**
     * This method takes an xsdSchema and returns a sorted list of 'BUILTIN' simpletypes plus the 'More' option plus new simple TypeDefinition creation options.. (restriction, list or union)
     * <P>
     * The label or prefix 'More' is added to this list for use in combo and list widgets.
     * 
     * @param xsdSchema
     * @return a list containing the builtin types
     */
    public static List getSimpleTypesWithNewCreationSimpleTypesOption(XSDSchema xsdSchema) {
        // This method builds the same list as getTypesWithMoreTypesOption, but then adds the list,
        // union and restriction options, in that order. The restriction option comes first in
        // getTypesWithNewCreationTypesOption.
        List list = new ArrayList();
        XSDTypeDefinition type;
        ArrayList types = new ArrayList();
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "int")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "string")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "boolean")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "hexBinary")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "dateTime")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "date")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "time")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "decimal")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "float")); //$NON-NLS-1$
        types.add(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "duration")); //$NON-NLS-1$
        for (Iterator iter = types.iterator(); iter.hasNext();) {
            type = (XSDTypeDefinition) iter.next();
            list.add(new LabelValuePair(type.getName(), type));
        }
        list.add(new LabelValuePair(_MORE_TYPES_, _MORE_TYPES_));
        list.add(getNewCreationSimpleListTypeOption());
        list.add(getNewCreationSimpleUnionTypeOption());
        list.add(getNewCreationSimpleRestrictionTypeOption());
        return list;
    }

    /**
     * This method takes an xsdSchema and returns a list of all (sorted by name) built-in simpletypes (string, int, boolean etc.)
     * 
     * @param xsdSchema
     * @return List of built-in simple type definitions
     */
    public static List getBuiltInTypes(XSDSchema xsdSchema) {
        List typeList = new ArrayList();

        Collection myCollection = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleTypes(xsdSchema).values();
        // The values of the built-in map have no guaranteed order, so they are sorted here before
        // the pairs are built.
        List sorterList = XSDHelper.getSchemaHelper().sortXSDNamedComponents(myCollection);// For sorting
        XSDSimpleTypeDefinition obj;
        // Add builtin types
        Iterator sorterIter = sorterList.iterator();
        while (sorterIter.hasNext()) {
            obj = (XSDSimpleTypeDefinition) sorterIter.next();
            typeList.add(new LabelValuePair(obj.getQName(xsdSchema), obj));
        }
        return typeList;
    }

    /**
     * @param xsdSchema
     * @return a sorted List of global model group definitions
     */
    public static List getGlobalModelGroupDefinitions(XSDSchema xsdSchema) {
        List typeList = new ArrayList();
        XSDModelGroupDefinition obj;
        Iterator sorterIter = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(xsdSchema).getAllModelGroupDefinitions().iterator();
        while (sorterIter.hasNext()) {
            obj = (XSDModelGroupDefinition) sorterIter.next();
            typeList.add(new LabelValuePair(obj.getQName(xsdSchema), obj));
        }
        return typeList;
    }

    /**
     * Returns a sorted list of global element declarations.
     * 
     * @param xsdSchema
     * @return global element declarations
     */
    public static List getGlobalElementDeclarations(XSDSchema xsdSchema) {
        List typeList = new ArrayList();
        XSDElementDeclaration obj;
        Iterator sorterIter = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(xsdSchema).getAllElementDeclarations().iterator();
        while (sorterIter.hasNext()) {
            obj = (XSDElementDeclaration) sorterIter.next();
            typeList.add(new LabelValuePair(obj.getQName(xsdSchema), obj));
        }
        return typeList;
    }

    /**
     * Returns compositor choices default labels...based on calling :- XSDHelper.getModelGroupHelper().getCompositorChoices().
     * 
     * @return compositor choices default values
     */
    public static List getCompositorChoices() {
        List result = new ArrayList();
        for (Iterator modelGroups = XSDHelper.getModelGroupHelper().getCompositorChoices().iterator(); modelGroups.hasNext();) {
            Object o = modelGroups.next();
            // Entries that are not XSDCompositor instances are skipped without notice.
            if (o instanceof XSDCompositor) {
                XSDCompositor compositor = (XSDCompositor) o;
                String trans = MSGUtilitiesPlugin.getMSGEMFEnumString(compositor.getName());
                result.add(new LabelValuePair(trans, compositor));
            }
        }
        return result;
    }

    /**
     * Returns a sorted list of global attribute group definitions.
     * 
     * @param xsdSchema
     * @return a list of global attributes
     */
    public static List getGlobalAttributeGroups(XSDSchema xsdSchema) {
        List typeList = new ArrayList();
        XSDAttributeGroupDefinition obj;
        Iterator sorterIter = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(xsdSchema).getAllAttributeGroupDefinitions().iterator();

        while (sorterIter.hasNext()) {
            obj = (XSDAttributeGroupDefinition) sorterIter.next();
            typeList.add(new LabelValuePair(obj.getQName(xsdSchema), obj));
        }
        return typeList;
    }

    /**
     * Returns the time zones from TimeZoneHelper.getTimeZones(), labelled with their translated values.
     * 
     * @return list of time zones
     */
    public static List getTimeZones() {
        List result = new ArrayList();
        for (Iterator iter = TimeZoneHelper.getTimeZones().iterator(); iter.hasNext();) {
            String timeZone = (String) iter.next();
            result.add(new LabelValuePair(TimeZoneHelper.getTranslatedTimeZoneValue(timeZone), timeZone));
        }
        return result;
    }

    /**
     * Returns a sorted list of the global XSDAttributeDeclaration constructs
     * 
     * @param xsdSchema
     * @return a list of global attributes
     */
    public static List getGlobalAttributeDeclarations(XSDSchema xsdSchema) {
        List typeList = new ArrayList();
        XSDAttributeDeclaration obj;
        Iterator sorterIter = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(xsdSchema).getAllAttributeDeclarations().iterator();
        while (sorterIter.hasNext()) {
            obj = (XSDAttributeDeclaration) sorterIter.next();
            typeList.add(new LabelValuePair(obj.getQName(xsdSchema), obj));
        }
        return typeList;
    }

    /**
     * Determines if the given object is contained in the list
     * 
     * @param list
     * @param object
     * @return True if the list contains the given object, False otherwise
     */
    public static boolean contains(List list, Object object) {
        if (list != null) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object obj = iter.next();
                // Values are compared by identity (==), not with equals. Entries that are not
                // LabelValuePair are ignored.
                if (obj instanceof LabelValuePair && ((LabelValuePair) obj).getValue() == (object)) {
                    return true;
                }
            }
            return false;
        }

        // no list?...then return a true value;
        return true;
    }

    /**
     * Returns a list of LabelValuePair objects, each pairing the translation of a string in the array with the string itself.
     * 
     */
    public static List getTranslatedLabelValuePairList(String[] list) {
        List result = new ArrayList();
        for (int idx = 0; idx < list.length; idx++) {
            String label = list[idx];

            // The array entry itself is used as the message key, and the untranslated key is kept
            // as the pair's value.
            String translation = MSGEditorPlugin.getMSGString(label);
            result.add(new LabelValuePair(translation, label));
        }
        return result;
    }

    /**
     * Returns a list of translated final/block values e.g. adds the prefix Messages.EnumValue.BlockFinal. to each string in the array, translates it and converts all the result strings to a
     * LabelValuePair object.
     * 
     */
    public static List getBlockFinalEMFEnums(String[] list){
    	List result = new ArrayList();
        for (int idx = 0; idx < list.length; idx++) {
            String enumer = list[idx];
            // For example, with enumer "all" the key looked up is
            // "Messages.EnumValue.BlockFinal.all". The pair's value stays "all".
            String translation = MSGUtilitiesPlugin.getMSGString("Messages.EnumValue.BlockFinal."+enumer); //$NON-NLS-1$
            result.add(new LabelValuePair(translation, enumer));
        }
        return result;
    }
    
    /**
     * Returns a list of translated enums (using the prefix CoreModel.MRWSDLRoleUsageKind.EnumValue. for each string in the array)
     * and converts all the result strings to a LabelValuePair object. 
     *
     * @param list
     * @return List
     */
    public static List getTranslatedEnumsForWSDLRoleUsageKind(String[] list){
    	List result = new ArrayList();
        for (int idx = 0; idx < list.length; idx++) {
            String enumer = list[idx];
            String translation= CoreModelUtilitiesPlugin.getMSGEMFEnumString("CoreModel.MRWSDLRoleUsageKind.EnumValue.",enumer); //$NON-NLS-1$
            result.add(new LabelValuePair(translation, enumer));
        }
        return result;
    }

    /**
     * Returns a list of translated enums. Translates each string in the array
     * and converts all the result strings to a LabelValuePair object. 
     * 
     */
    public static List getTranslatedEMFEnums(String[] list) {
        List result = new ArrayList();
        for (int idx = 0; idx < list.length; idx++) {
            String enumer = list[idx];
            String translation = MSGUtilitiesPlugin.getMSGEMFEnumString(enumer);

            /* Check for enums in Coremodelplugin files */
            if (translation.equals(enumer))
                translation = CoreModelUtilitiesPlugin.getMSGEMFEnumString(enumer);
            result.add(new LabelValuePair(translation, enumer));
        }
        return result;
    }

    /**
     * Returns a list of translated enums. Translates each string in the list
     * and converts all the result strings to a LabelValuePair object. 
     * 
     */
    public static List getTranslatedEMFEnums(List stringList) {
        List result = new ArrayList();
        Iterator iter = stringList.iterator();
        while (iter.hasNext()) {
            String enumer = (String) iter.next();
            // Unlike the array overload, this one has no fallback to the core model lookup.
            String translation = MSGUtilitiesPlugin.getMSGEMFEnumString(enumer);
            result.add(new LabelValuePair(translation, enumer));
        }
        return result;
    }

    /**
     * Returns a list of LabelValuePairs for the given list of Strings
     * 
     */
    public static List getStringLabelValuePairList(String[] list) {
        List result = new ArrayList();
        for (int idx = 0; idx < list.length; idx++) {
            String enumer = list[idx];
            result.add(new LabelValuePair(enumer, enumer));
        }
        return result;
    }

    /**
     * Returns a list of LabelValuePairs for the given list of Strings
     * 
     */
    public static List getStringLabelValuePairList(List list) {
        List result = new ArrayList();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            // toString is called on each element, so the elements need not be Strings, but a null
            // element throws.
            String label = iter.next().toString();
            result.add(new LabelValuePair(label, label));
        }
        return result;
    }
}
