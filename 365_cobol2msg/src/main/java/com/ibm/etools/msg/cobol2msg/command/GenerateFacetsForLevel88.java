/*
 * Adds XSD facets to the types of local elements, based on the advisory valid values recorded in
 * the schema's app info. A model walker calls handleLocalElement for each local element. Each
 * advisory string is split after its "value" text into comma-separated tokens. A token containing
 * THRU becomes a lower and an upper bound, and any other token becomes an enumeration value.
 * Enumeration, minInclusive and maxInclusive facets are then added to the element's simple type,
 * and each one is recorded in the report.
 */
package com.ibm.etools.msg.cobol2msg.command;

import com.ibm.etools.msg.cobol2msg.ICobol2MsgConstants;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDAppInfoHelper;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMinInclusiveFacet;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class GenerateFacetsForLevel88 extends AbstractMXSDShallowModelListener {

    static public final String copyright = "Licensed Material - Property of IBM"
        + " 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government"
        + " Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule"
        + " Contract with IBM Corp.";

    private XSDSchema fXsdSchema = null;

    private MSGModelFactory msgFactory = null;

    /**
     * Receives an info entry for each facet created and for each string range that is not turned
     * into facets.
     */
    private IMSGReport fReport = null;

    private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory();

    private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();

    public GenerateFacetsForLevel88(MRMsgCollection mrMessage_p, IMSGReport report) {
        super(mrMessage_p);
        fReport = report;
    }

    public void update() {
        MXSDShallowModelWalker mSchemaWalker = new MXSDShallowModelWalker(fRootMsgCollection);
        mSchemaWalker.register(this);
        mSchemaWalker.walk();
    }

    /**
     * Returns null in every case; its only effect is the facets added to the element's type and
     * the report entries.
     */
    public Object handleLocalElement(XSDElementDeclaration elementDecl, MRLocalElement mrLocalElement) {

        //
        // Finds advisory information in the schema on the enumeration values allowed for an element
        //
        XSDAppInfoHelper appInfoHelper = new XSDAppInfoHelper(fRootMsgCollection.getXSDSchema());
        // A null or empty list means there is nothing to constrain, and the element is left
        // unchanged.
        List advisoryValidValues = appInfoHelper.getAdvisoryValidValues(elementDecl);
        // If advisory information does not exist then return
        if (advisoryValidValues == null || advisoryValidValues.isEmpty()) {
            return null;
        }

        // Hash sets drop duplicates, so a value listed twice yields one facet. Facets are created
        // in set iteration order, not in source order.
        Set enumerationValues = new HashSet();
        Set minValues = new HashSet();
        Set maxValues = new HashSet();

        // A list containing Strings with the values after a " VALUE" string in cobol 
        for (Iterator itr = advisoryValidValues.iterator(); itr.hasNext();) {
            String validValue = (String) itr.next();
            // The search is for lowercase "value", and substring(index + 6) skips those five
            // letters plus one more character. Example: "value 1 THRU 5, 9" leaves "1 THRU 5, 9",
            // which splits into "1 THRU 5" and " 9".
            int index = validValue.indexOf("value");

            // Remove the string "value " and get a substring with all the values
            String allValues = validValue.substring(index + 6);

            StringTokenizer tok = new StringTokenizer(allValues, ",");
            while (tok.hasMoreTokens()) {
                String nextToken = tok.nextToken();
                String nextTokenUC = nextToken.toUpperCase();

                // THRU is found in an uppercase copy so any case matches, but the bounds are cut
                // from the original token. For "1 thru 5", thru is 2, min is "1" and max is "5".
                int thru = nextTokenUC.indexOf("THRU");

                if (thru >= 0) // There is a range
                {
                    String minvalue = nextToken.substring(0, thru).trim();
                    String maxvalue = nextToken.substring(thru + 4).trim();

                    // When the element's simple type has string as its primitive type, no min or
                    // max is kept; the range is only reported.
                    if (elementDecl.getTypeDefinition() instanceof XSDSimpleTypeDefinition
                        && ((XSDSimpleTypeDefinition) elementDecl.getTypeDefinition())
                        .getPrimitiveTypeDefinition().getName().equals("string")) {

                        // The break leaves the token loop for this advisory string, so later
                        // tokens in the same string are not parsed. Later advisory strings are
                        // still processed.
                        fReport
                            .addInfo(
                                ICobol2MsgConstants.IMPORT_REPORT_UNABLE_TO_CREATE_FACETS_FOR_STRING_RANGE,
                                elementDecl.getQName(), minvalue, maxvalue);
                        // When "THRU" is being processed then bail out since it is not possible to create a 
                        // range facet for string
                        break;
                    }
                    minValues.add(minvalue);
                    maxValues.add(maxvalue);
                } else {
                    // A token of exactly one space is kept as is, because trim would make it
                    // empty; " 9" is trimmed to "9".
                    if (nextToken.equals(" ")) {
                        enumerationValues.add(nextToken);
                    } else {
                        enumerationValues.add(nextToken.trim());
                    }
                }
            }
        }

        // Each kind of facet is created only when at least one value of that kind was found.
        if (!enumerationValues.isEmpty()) {
            createEnumerationFacets(elementDecl, enumerationValues);
        }
        if (!minValues.isEmpty()) {
            createMinFacets(elementDecl, minValues);
        }
        if (!maxValues.isEmpty()) {
            createMaxFacets(elementDecl, maxValues);
        }

        return null;
    }

    /**
     * Facets are added only when the element's type is a simple type; otherwise the values are
     * neither added nor reported. Each value gets its own enumeration facet and its own report
     * entry.
     */
    private void createEnumerationFacets(XSDElementDeclaration elementDecl_p, Set enumSet_p) {
        XSDTypeDefinition simpleTypeDef = elementDecl_p.getTypeDefinition();
        if (simpleTypeDef instanceof XSDSimpleTypeDefinition) {            
            XSDSimpleTypeDefinition xsdSimpleTypeDef = (XSDSimpleTypeDefinition) simpleTypeDef;
            for (Iterator iterator = enumSet_p.iterator(); iterator.hasNext();) {
                String lexValue = (String) iterator.next();
                fReport.addInfo(ICobol2MsgConstants.IMPORT_REPORT_CREATE_FACET_ENUMERATION, lexValue,
                    elementDecl_p.getQName());
                XSDEnumerationFacet enumFacet = EMFUtil.getXSDFactory().createXSDEnumerationFacet();
                enumFacet.setLexicalValue(lexValue);
                xsdSimpleTypeDef.getFacetContents().add(enumFacet);
            }
        }
    }

    /**
     * One minInclusive facet is added per distinct lower bound. The ranges 1 THRU 5 and 10 THRU 20
     * therefore put two minInclusive facets, 1 and 10, on the same type.
     */
    private void createMinFacets(XSDElementDeclaration elementDecl_p, Set minValues_p) {
        XSDTypeDefinition simpleTypeDef = elementDecl_p.getTypeDefinition();
        if (simpleTypeDef instanceof XSDSimpleTypeDefinition) {            
            XSDSimpleTypeDefinition xsdSimpleTypeDef = (XSDSimpleTypeDefinition) simpleTypeDef;
            for (Iterator iterator = minValues_p.iterator(); iterator.hasNext();) {
                String minValue = (String) iterator.next();
                fReport.addInfo(ICobol2MsgConstants.IMPORT_REPORT_CREATE_FACET_MININCLUSIVE, minValue,
                    elementDecl_p.getQName());
                XSDMinInclusiveFacet minIncFacet = EMFUtil.getXSDFactory()
                    .createXSDMinInclusiveFacet();
                minIncFacet.setLexicalValue(minValue);
                xsdSimpleTypeDef.getFacetContents().add(minIncFacet);
            }
        }
    }

    /**
     * Works like createMinFacets, but for the upper bounds of THRU ranges, adding one maxInclusive
     * facet per distinct value.
     */
    private void createMaxFacets(XSDElementDeclaration elementDecl_p, Set maxValues_p) {
        XSDTypeDefinition simpleTypeDef = elementDecl_p.getTypeDefinition();
        if (simpleTypeDef instanceof XSDSimpleTypeDefinition) {
            XSDSimpleTypeDefinition xsdSimpleTypeDef = (XSDSimpleTypeDefinition) simpleTypeDef;
            for (Iterator iterator = maxValues_p.iterator(); iterator.hasNext();) {
                String maxValue = (String) iterator.next();
                fReport.addInfo(ICobol2MsgConstants.IMPORT_REPORT_CREATE_FACET_MAXINCLUSIVE, maxValue,
                    elementDecl_p.getQName());
                XSDMaxInclusiveFacet maxIncFacet = EMFUtil.getXSDFactory()
                    .createXSDMaxInclusiveFacet();
                maxIncFacet.setLexicalValue(maxValue);
                xsdSimpleTypeDef.getFacetContents().add(maxIncFacet);
            }
        }
    }
}
