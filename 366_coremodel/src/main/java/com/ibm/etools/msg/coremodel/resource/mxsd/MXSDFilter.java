/*
 * Decides, by looking names up in fixed tables, whether a model class's reference or attribute
 * feature, or a whole package namespace, should be filtered. The constructor fills a map from
 * class name to a set of feature names, where the entry "*" matches every feature of that class,
 * and a set of package namespace URIs. The three filter methods only read these tables. Callers
 * normally get the shared instance through getInstance, which builds the tables once on first use.
 */
package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MXSDFilter {

    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, " //$NON-NLS-1$
            + "5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US " //$NON-NLS-1$
            + "Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + "Example Corp."; //$NON-NLS-1$

    /**
     * Trace component used to log entry to and exit from the constructor.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDFilter.class,
            "WBIMessageModel"); //$NON-NLS-1$

    /**
     * Keys are model class names and values are sets of feature names. The filter methods cast
     * each value to HashSet, so a value of any other Set type would throw ClassCastException on
     * lookup.
     */
    Map referenceFilters = new HashMap();

    /**
     * Same shape and matching rules as referenceFilters, but the constructor adds no entries here.
     */
    Map attributeFilters = new HashMap();

    /**
     * Holds exact namespace URI strings compared by filterPackage.
     */
    Set packageFilters = new HashSet();
    private static MXSDFilter mxsdFilter = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards. The
     * constructor is public, so separate instances with their own tables can also exist.
     */
    public static MXSDFilter getInstance() {
        if (mxsdFilter == null) {
            mxsdFilter = new MXSDFilter();
        }
        return mxsdFilter;
    }

    /**
     * Construct the MXSDFilter
     */
    public MXSDFilter() {
        tc.entry("MXSDFilter", new Object[0]); //$NON-NLS-1$
        Set xsdSchemaFilter = new HashSet();
        // The "*" wildcard filters every feature of XSDSchema, so filterReference("XSDSchema",
        // "anyName") returns true.
        xsdSchemaFilter.add("*"); //$NON-NLS-1$
        referenceFilters.put("XSDSchema", xsdSchemaFilter); //$NON-NLS-1$

        Set mrMsgCollectionFilter = new HashSet();
        mrMsgCollectionFilter.add("*"); //$NON-NLS-1$
        referenceFilters.put("MRMsgCollection", mrMsgCollectionFilter); //$NON-NLS-1$

        Set mrGlobalElementMessageFilter = new HashSet();
        mrGlobalElementMessageFilter.add("MRMessage"); //$NON-NLS-1$
        mrGlobalElementMessageFilter.add("messageRules"); //$NON-NLS-1$
        referenceFilters.put("MRGlobalElement", mrGlobalElementMessageFilter); //$NON-NLS-1$

        Set mrMessageFilter = new HashSet();
        // Lists only named features, so ("MRMessage", "schemaRules") is filtered while
        // ("MRMessage", "otherFeature") is not.
        mrMessageFilter.add("schemaRules"); //$NON-NLS-1$
        referenceFilters.put("MRMessage", mrMessageFilter); //$NON-NLS-1$

        Set mrComplexTypeFilter = new HashSet();
        mrComplexTypeFilter.add("XSDComplexTypeDefinition"); //$NON-NLS-1$
        referenceFilters.put("MRComplexType", mrComplexTypeFilter); //$NON-NLS-1$

        Set mrSimpleTypeFilter = new HashSet();
        mrSimpleTypeFilter.add("XSDSimpleTypeDefinition"); //$NON-NLS-1$
        referenceFilters.put("MRSimpleType", mrSimpleTypeFilter); //$NON-NLS-1$

        Set mrLocalAttributeFilter = new HashSet();
        mrLocalAttributeFilter.add("XSDAttributeDeclaration"); //$NON-NLS-1$
        referenceFilters.put("MRLocalAttribute", mrLocalAttributeFilter); //$NON-NLS-1$

        Set mrAttributeRefFilter = new HashSet();
        mrAttributeRefFilter.add("XSDAttributeDeclaration"); //$NON-NLS-1$
        referenceFilters.put("MRAttributeRef", mrAttributeRefFilter); //$NON-NLS-1$

        Set mrGlobalAttributeFilter = new HashSet();
        mrGlobalAttributeFilter.add("XSDAttributeDeclaration"); //$NON-NLS-1$
        referenceFilters.put("MRGlobalAttribute", mrGlobalAttributeFilter); //$NON-NLS-1$

        Set mrAttributeGroupFilter = new HashSet();
        mrAttributeGroupFilter.add("XSDAttributeGroupDefinition"); //$NON-NLS-1$
        referenceFilters.put("MRAttributeGroup", mrAttributeGroupFilter); //$NON-NLS-1$

        Set mrAttributeGroupRefFilter = new HashSet();
        mrAttributeGroupRefFilter.add("XSDAttributeGroupDefinition"); //$NON-NLS-1$
        referenceFilters.put("MRAttributeGroupRef", mrAttributeGroupRefFilter); //$NON-NLS-1$

        Set mrLocalElementFilter = new HashSet();
        mrLocalElementFilter.add("XSDElementDeclaration"); //$NON-NLS-1$
        referenceFilters.put("MRLocalElement", mrLocalElementFilter); //$NON-NLS-1$

        Set mrGlobalElementFilter = new HashSet();
        mrGlobalElementFilter.add("XSDElementDeclaration"); //$NON-NLS-1$
        referenceFilters.put("MRGlobalElement", mrGlobalElementFilter); //$NON-NLS-1$

        Set mrElementRefFilter = new HashSet();
        mrElementRefFilter.add("XSDElementDeclaration"); //$NON-NLS-1$
        referenceFilters.put("MRElementRef", mrElementRefFilter); //$NON-NLS-1$

        Set mrGroupRefFilter = new HashSet();
        mrGroupRefFilter.add("XSDModelGroupDefinition"); //$NON-NLS-1$
        referenceFilters.put("MRGroupRef", mrGroupRefFilter); //$NON-NLS-1$

        Set mrGlobalGroupFilter = new HashSet();
        mrGlobalGroupFilter.add("XSDModelGroupDefinition"); //$NON-NLS-1$
        referenceFilters.put("MRGlobalGroup", mrGlobalGroupFilter); //$NON-NLS-1$

        Set mrLocalGroupFilter = new HashSet();
        mrLocalGroupFilter.add("XSDModelGroup"); //$NON-NLS-1$
        referenceFilters.put("MRLocalGroup", mrLocalGroupFilter); //$NON-NLS-1$

        // Only this namespace URI is filtered at package level.
        packageFilters.add("http://www.eclipse.org/emf/2002/Ecore"); //$NON-NLS-1$

        tc.exit("MXSDFilter"); //$NON-NLS-1$

    }

    /**
     * An unknown class always gives false. A known class gives true if its set holds "*" or the
     * exact feature name. For example, ("MRComplexType", "XSDComplexTypeDefinition") gives true,
     * ("MRComplexType", "name") gives false, and ("Unknown", anything) gives false.
     */
    public boolean filterReference(String className, String FeatureName) {
        if (referenceFilters.containsKey(className)
                && (((HashSet) referenceFilters.get(className)).contains("*") //$NON-NLS-1$
                || ((HashSet) referenceFilters.get(className)).contains(FeatureName))) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same wildcard-or-exact-name rule to attributeFilters. With only the
     * constructor's contents, it returns false for every class.
     */
    public boolean filterAttribute(String className, String AttributeName) {
        if (attributeFilters.containsKey(className)
                && (((HashSet) attributeFilters.get(className)).contains("*") //$NON-NLS-1$
                || ((HashSet) attributeFilters.get(className)).contains(AttributeName))) {
            return true;
        }
        return false;
    }

    /**
     * Matches by exact, case-sensitive string equality through Set.contains, with no prefix or
     * wildcard handling. A URI differing only by a trailing slash therefore is not filtered.
     */
    public boolean filterPackage(String nsURI) {
        if (packageFilters.contains(nsURI)) {
            return true;
        }
        return false;
    }

}
