/*
 * Checks one XML Schema complex type against every physical format of a message set and returns
 * the findings as a list of diagnostics. validate works through three kinds of rep in turn. For
 * each TDS rep it checks rules that depend on the separator, duplicate tags across elements,
 * substitution members and attributes, and attribute length references. For each CWF rep it
 * reports wildcards. For each XML rep it checks XML names and clashes between renderings, and
 * hands substitution-name clashes to validateXMLRule6. Maps of names seen so far are rebuilt for
 * each rep, so the order of declarations decides which of a clashing pair is named as the later
 * one.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.utilities.msgmodel.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSAttributeRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSInclusionRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSStructureRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.DiagnosticFactory;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Package-private holder of static routines with no instance state; each call builds its results
 * from scratch.
 */
class MRComplexTypeValidator {


    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Returns every diagnostic for comp, whose model counterpart is complexType, gathered in the
     * order TDS, CWF, then XML reps; when the helper lists no reps of any kind the returned list
     * is empty.
     */
    static List validate(
        MessageSetHelper helper, XSDComplexTypeDefinition comp, MRComplexType complexType) {

        List results = new ArrayList();

        // The compositor depends only on the complex type, so it is read once here and reused for
        // every TDS rep.
        String compositor = XSDHelper.getModelGroupHelper().getCompositor(complexType);
        Iterator iterTDS = helper.getMRTDSMessageSetRep().iterator();
        MRTDSMessageSetRep tdsRep;
        while (iterTDS.hasNext()) {
            tdsRep = (MRTDSMessageSetRep) iterTDS.next();

            MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(comp.getSchema());
            MRTDSPhysicalRepHelper tdsPhysicalHelper = adapter.getMRTDSPhysicalRepHelper();

            // For a type whose content is a group reference this is the structure rep of the
            // referenced global group, otherwise the type's own structure rep.
            MRTDSStructureRepHelper structureHelper =
                getMRTDSStructureRepHelper(comp, complexType, tdsRep);

            String dataElementSep = null;
            XSDModelGroup xsdGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(comp);
            XSDModelGroupDefinition xsdModelGroupDefinition = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(comp);
            // For a group reference the separation is read from the resolved group definition, and
            // only when that definition has a container; otherwise dataElementSep stays null.
            // Delimiter validation runs only on the other branch, when the type has its own local
            // model group.
            if (xsdModelGroupDefinition != null) {
                xsdModelGroupDefinition = xsdModelGroupDefinition.getResolvedModelGroupDefinition();
                if (xsdModelGroupDefinition.refContainer() != null) {
                    dataElementSep = structureHelper.getStringDataElementSeparation(xsdModelGroupDefinition);
                }
            } else {
                dataElementSep = structureHelper.getStringDataElementSeparation(comp);

                if (xsdGroup != null) {
                    // Checks the structure rep's delimiters against the local model group and
                    // compositor; its findings are appended to this type's findings.
                    List delimiterResults = MRTDSStructureRepValidator.validate(
                        tdsRep,
                        structureHelper,
                        xsdGroup,
                        complexType,
                        compositor,
                        comp);
                    results.addAll(delimiterResults);
                }
            }

            // Turns the separator string into the integer kind that the checks below switch on.
            int delim = MSDPhysicalFormatValidator.mapDataElementSeparatorToInt(dataElementSep);
            // Separator kind 8 together with simple content gives TASK612, with the rep name as
            // its only argument.
            if (delim == 8) {
                boolean isSimple = MRValidationHelper.hasSimpleContent(comp);
                if (isSimple) {
                    Object[] args = { ((ENamedElement) tdsRep).getName()};
                    results.add(
                        DiagnosticFactory.createPhysicalRepDiagnostic(
                            comp,
                            2,
                            ((ENamedElement) tdsRep).getName(),
                            "TASK612",
                            args));
                }
            }
            // For separator kinds 3 to 6 and 8, a mixed-content type gives TASK807W with the rep
            // name and the separator string; any other kind adds nothing here.
            switch (delim) {
                // Mixed content is reported for these separator kinds
                case 3 :
                case 4 :
                case 5 :
                case 6 :
                case 8 :
                    {
                        if (comp.isMixed()) {
                            Object[] args = { ((ENamedElement) tdsRep).getName(), dataElementSep };
                            results.add(
                                DiagnosticFactory.createPhysicalRepDiagnostic(
                                    comp,
                                    1,
                                    ((ENamedElement) tdsRep).getName(),
                                    "TASK807W",
                                    args));
                        }
                        break;
                    }
            }

            // The group is resolved again here to find the model group whose elements are checked
            // for tag clashes; a reference whose resolved definition has no container sets
            // xsdGroup to null, so the element tag checks are skipped.
            XSDModelGroupDefinition xsdGroupRef = null;
            if (xsdGroup == null) {
                xsdGroupRef = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(comp);
            }

            if (xsdGroupRef != null && XSDHelper.getModelGroupDefinitionHelper().isGroupRef(xsdGroupRef)) {
                xsdGroupRef = xsdGroupRef.getResolvedModelGroupDefinition();

                if (xsdGroupRef.refContainer() != null) {
                    xsdGroup = xsdGroupRef.getModelGroup();
                } else {
                    xsdGroup = null;
                }

            }

            // Maps each non-empty tag to the declaration that last used it; the element loop and
            // the attribute loop below share it, so an attribute tag can clash with an element
            // tag. Because put replaces the stored value, each clash is judged against the most
            // recent holder of that tag.
            HashMap tagsFound8009 = new HashMap();
            Iterator iter = null;
            if (xsdGroup != null) {
                List elemDecls = XSDHelper.getModelGroupHelper().getAllElementDeclarations(xsdGroup);
                iter = elemDecls.iterator();

                while (iter.hasNext()) {
                    XSDElementDeclaration particleElemDecl = (XSDElementDeclaration) iter.next();
                    XSDElementDeclaration resolvedElementDeclaration =
                        particleElemDecl.getResolvedElementDeclaration();

                    // A resolved declaration without a container gives no model object to read a
                    // tag from.
                    if (resolvedElementDeclaration.refContainer() == null) {
                        // Skip declarations that have no container.
                        continue;
                    }

                    // Each element is checked together with the elements that can substitute for
                    // it, so a substitution member's tag takes part in the clash check too.
                    List elemDeclList = MRValidationHelper.getSubstitutableElements(resolvedElementDeclaration);
                    Iterator elemDeclIter = elemDeclList.iterator();
                    while (elemDeclIter.hasNext()) {
                        XSDElementDeclaration elemDecl = (XSDElementDeclaration) elemDeclIter.next();
                        MRMsgCollectionAdapter elemAdapter =
                            MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
                                elemDecl.getSchema());
                        MRTDSPhysicalRepHelper elemHelper =
                            elemAdapter.getMRTDSPhysicalRepHelper();
                        MRMapperHelper elemMapHelper = elemAdapter.getMRMapperHelper();
                        XSDElementDeclaration elemToSearch = elemDecl;
                        // When the helper finds an element under elemDecl, that element's model
                        // object supplies the tag instead of elemDecl's own.
                        XSDElementDeclaration subElem =
                            WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(elemDecl);
                        if (subElem != null) {
                            elemToSearch = subElem;
                        }
                        MRBaseElement mrBaseElement =
                            (MRBaseElement) elemMapHelper.getOrCreateAndAddMRObject(elemToSearch);
                        MRBaseTDSElementRepHelper mrTDSElemHelper =
                            (MRBaseTDSElementRepHelper) elemHelper.getMRTDSElementRepHelper(
                                mrBaseElement,
                                tdsRep);
                        String stringTag = mrTDSElemHelper.getMRBaseTDSElementRep().getTag();
                        // Null and empty tags are never recorded, so untagged elements cannot
                        // clash.
                        if (stringTag != null && !stringTag.equals("")) {
                            Object elemCheck = tagsFound8009.put(stringTag, elemDecl);
                            if (elemCheck != null) {
                                XSDElementDeclaration previous = (XSDElementDeclaration) elemCheck;
                                // The same declaration reached twice, for example once directly
                                // and again through a substitution list, gets put back under its
                                // own tag and is not treated as a clash.
                                if (previous != elemDecl) {
                                    XSDTypeDefinition previousTagType = previous.getTypeDefinition();
                                    boolean bPreviousTagHasGroupAttribute = false;
                                    XSDTypeDefinition elemDeclType = elemDecl.getTypeDefinition();
                                    boolean bThisTagHasGroupAttribute = false;
                                    // When both types are complex and getMRMBaseTypeElement
                                    // returns a value for each, the clash is not reported; the
                                    // continue moves on to the next substitutable element.
                                    if (previousTagType instanceof XSDComplexTypeDefinition
                                        && elemDeclType instanceof XSDComplexTypeDefinition) {
                                        MRComplexType pctype =
                                            MRValidationHelper.getMRMBaseTypeElement(
                                                (XSDComplexTypeDefinition) previousTagType);
                                        if (pctype != null) {
                                            bPreviousTagHasGroupAttribute = true;
                                        }
                                        MRComplexType ctype =
                                            MRValidationHelper.getMRMBaseTypeElement(
                                                (XSDComplexTypeDefinition) elemDeclType);
                                        if (ctype != null) {
                                            bThisTagHasGroupAttribute = true;
                                        }
                                        if (bPreviousTagHasGroupAttribute
                                            && bThisTagHasGroupAttribute) {
                                            continue; // no warning when both types have an MRM base type element
                                        }
                                    }

                                    // Arguments in order are rep name, new element name, earlier
                                    // element name, owning type name and the shared tag.
                                    Object[] objects =
                                        {
                                            ((ENamedElement) tdsRep).getName(),
                                            ((XSDNamedComponent) elemDecl).getName(),
                                            ((XSDNamedComponent) previous).getName(),
                                            MRValidationHelper.getResolvedTypeName(comp),
                                            stringTag };


                                    // The diagnostic is attached to particleElemDecl, the particle
                                    // in this type, even when the clash came from one of its
                                    // substitution members.
                                    results.add(
                                        DiagnosticFactory.createPhysicalRepDiagnostic(
                                            particleElemDecl,
                                            1,
                                            ((ENamedElement) tdsRep).getName(),
                                            "TASK801W",
                                            objects));
                                }
                            }
                        }
                    }
                }
            }

            //  Catch tag conflicts for the attribute declarations
            //
            List attrList = XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(comp);
            // Any attribute at all, with separator kinds 3 to 6 or 8, gives one TASK618 per rep,
            // however many attributes there are.
            if (!attrList.isEmpty()) {
                switch (delim) {
                    // Attributes are reported for these separator kinds
                    case 3 :
                    case 4 :
                    case 5 :
                    case 6 :
                    case 8 :
                        {
                            Object[] args = { ((ENamedElement) tdsRep).getName(), dataElementSep };
                            results.add(
                                DiagnosticFactory.createPhysicalRepDiagnostic(
                                    comp,
                                    2,
                                    ((ENamedElement) tdsRep).getName(),
                                    "TASK618",
                                    args));
                        }
                }
            }
            // Each attribute uses two adapters: one from the schema of the declaration as written,
            // which may be a reference, and one from the resolved declaration's schema. The
            // inclusion rep comes from the first and the attribute rep from the second.
            iter = attrList.iterator();
            while (iter.hasNext()) {
                XSDAttributeDeclaration attributeDeclaration = (XSDAttributeDeclaration) iter.next();
                XSDAttributeDeclaration resolvedAttrDecl =
                    attributeDeclaration.getResolvedAttributeDeclaration();
                // Skip attributes whose resolved declaration has no container
                if (resolvedAttrDecl.refContainer() == null)
                    continue;

                MRMsgCollectionAdapter adapterFEC =
                    MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
                        attributeDeclaration.getSchema());
                MRMsgCollectionAdapter adapterDEC =
                    MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
                        resolvedAttrDecl.getSchema());
                MRTDSPhysicalRepHelper decHelper = adapterFEC.getMRTDSPhysicalRepHelper();
                MRTDSPhysicalRepHelper decTDSHelper = adapterDEC.getMRTDSPhysicalRepHelper();
                MRMapperHelper decMapHelper = adapterDEC.getMRMapperHelper();
                MRMapperHelper fecMapHelper = adapterFEC.getMRMapperHelper();
                MRBaseAttribute mrBaseAttr =
                    (MRBaseAttribute) decMapHelper.getOrCreateAndAddMRObject(resolvedAttrDecl);
                MRBaseInclude mrBaseFEC =
                    (MRBaseInclude) fecMapHelper.getOrCreateAndAddMRObject(attributeDeclaration);

                MRTDSAttributeRepHelper attrRepHelper =
                    (MRTDSAttributeRepHelper) decTDSHelper.getMRTDSAttributeRepHelper(
                        mrBaseAttr,
                        tdsRep);

                MRBaseTDSElementRep baseRep = attrRepHelper.getMRTDSAttributeRep();
                MRTDSInclusionRepHelper inclusionRepHelper =
                    (MRTDSInclusionRepHelper) decHelper.getMRTDSInclusionRepHelper(
                        mrBaseFEC,
                        tdsRep);

                // Unlike the element loop there is no same-declaration test here: the resolved
                // attribute is stored, and any earlier holder of the tag counts as a clash.
                String stringTag = baseRep.getTag();
                if (stringTag != null && !stringTag.equals("")) {
                    Object previous = tagsFound8009.put(stringTag, resolvedAttrDecl);
                    if (previous != null) {
                        // An earlier element holder gives TASK803W and an earlier attribute holder
                        // gives TASK802W; both carry the rep name, this attribute's name, the
                        // earlier declaration's resolved name, the type name and the tag.
                        if (previous instanceof XSDElementDeclaration) {
                            XSDElementDeclaration previousElem = (XSDElementDeclaration) previous;
                            Object[] objects =
                                {
                                    ((ENamedElement) tdsRep).getName(),
                                    ((XSDNamedComponent) resolvedAttrDecl).getName(),
                                    ((XSDNamedComponent) previousElem.getResolvedElementDeclaration()).getName(),
                                    MRValidationHelper.getResolvedTypeName(comp), stringTag };

                            results.add(
                                DiagnosticFactory.createPhysicalRepDiagnostic(
                                    attributeDeclaration,
                                    1,
                                    ((ENamedElement) tdsRep).getName(),
                                    "TASK803W",
                                    objects));
                        } else {
                            XSDAttributeDeclaration previousAttr = (XSDAttributeDeclaration) previous;
                            Object[] objects =
                                {
                                    ((ENamedElement) tdsRep).getName(),
                                    ((XSDNamedComponent) resolvedAttrDecl).getName(),
                                    ((XSDNamedComponent) previousAttr.getResolvedAttributeDeclaration()).getName(),
                                    MRValidationHelper.getResolvedTypeName(comp), stringTag };

                            results.add(
                                DiagnosticFactory.createPhysicalRepDiagnostic(
                                    attributeDeclaration,
                                    1,
                                    ((ENamedElement) tdsRep).getName(),
                                    "TASK802W",
                                    objects));
                        }
                    }
                }

                // Only attributes whose type is simple and has a container get member-feature
                // validation, which receives the separator string and rep name from this
                // iteration.
                XSDTypeDefinition type = ((XSDFeature) resolvedAttrDecl).getType();
                if (type.refContainer() != null && type instanceof XSDSimpleTypeDefinition) {

                    List newResults =
                        MRTDSStructureRepValidator.validateTDSSimpleMemberFeature(
                            structureHelper,
                            inclusionRepHelper,
                            attrRepHelper,
                            baseRep,
                            attributeDeclaration,
                            (XSDSimpleTypeDefinition) type,
                            dataElementSep,
                            ((ENamedElement) tdsRep).getName(),
                            (XSDAttributeDeclaration) attributeDeclaration,
                            AlternateBooleanTracker.getAlternateBooleanTracker());

                    results.addAll(newResults);
                }

                // A length reference must be one of the integer attributes above this one or in
                // the same scope; otherwise TASK604 names the rep and the resolved attribute.
                XSDFeature lengthFeature_lgthFld =
                    inclusionRepHelper.getMRTDSInclusionRep().getLengthReference();
                if (lengthFeature_lgthFld != null) {
                    List localList =
                        XSDHelper.getAttributeDeclarationHelper().getAllIntegerAttributesAboveAndInTheSameScope(
                            (XSDAttributeDeclaration) attributeDeclaration);
                    if (!localList.contains(lengthFeature_lgthFld)) {
                        Object[] args =
                            {
                                ((ENamedElement) tdsRep).getName(),
                                ((XSDNamedComponent) (XSDAttributeDeclaration) attributeDeclaration.getResolvedAttributeDeclaration()).getName()};
                        results.add(
                            DiagnosticFactory.createPhysicalRepDiagnostic(
                                (XSDAttributeDeclaration) attributeDeclaration,
                                2,
                                ((ENamedElement) tdsRep).getName(),
                                "TASK604",
                                args));
                    }
                }
            }

        }

        // For each CWF rep, TASK700W is reported when getWildcards finds a wildcard in the type's
        // local model group; the second message argument is an empty string.
        Iterator iterCwf = helper.getMRCWFMessageSetRep().iterator();
        while (iterCwf.hasNext()) {
            MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) iterCwf.next();

            XSDModelGroup testXSDGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(comp);
            if (MSDPhysicalFormatValidator.getWildcards(testXSDGroup, null, null)) {
                Object[] args = { ((ENamedElement) cwfRep).getName(), ""};
                results.add(
                    DiagnosticFactory.createPhysicalRepDiagnostic(
                        comp,
                        1,
                        ((ENamedElement) cwfRep).getName(),
                        "TASK700W",
                        args));
            }
        }

        // XMLName
        for (Iterator xmlmsrIter = helper.getMRXMLMessageSetRep().iterator();
            xmlmsrIter.hasNext();
            ) {

            // Three maps are rebuilt for each XML rep: attribute-style names keyed by XML name
            // plus namespace, ID-attribute renderings keyed by a five-part string, and
            // substitution names used by validateXMLRule6.
            MRXMLMessageSetRep msr = (MRXMLMessageSetRep) xmlmsrIter.next();
            String xmlFormatName = ((ENamedElement) msr).getName();

            HashMap tagsFoundAttributes = new HashMap();
            HashMap tagsFoundElements = new HashMap();
            HashMap elementSubstitutableSet = new HashMap();
            Iterator modelIter = null;

            List attrList = XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(comp);

            // Check 1) All attribute names cannot be the same once they are mapped to XMLName
            Iterator attName = attrList.iterator();
            // All real attributes are recorded before any element, so an element rendered as an
            // attribute is always the later entry in a clash with one of them.
            while (attName.hasNext()) {
                XSDAttributeDeclaration attrDecl = (XSDAttributeDeclaration) attName.next();

                MRMsgCollectionAdapter adapter =
                    MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
                        attrDecl.getSchema());
                MRXMLPhysicalRepHelper xmlHelper = adapter.getMRXMLPhysicalRepHelper();
                MRMapperHelper mapHelper = adapter.getMRMapperHelper();
                MRBaseInclude include =
                    (MRBaseInclude) mapHelper.getOrCreateAndAddMRObject(attrDecl);
                MRXMLInclusionRepHelper inclusionRepHelper =
                    (MRXMLInclusionRepHelper) xmlHelper.getMRXMLInclusionRepHelper(include, msr);
                String n = inclusionRepHelper.getXmlName(attrDecl);

                // An attribute whose mapped XML name is not a valid XML name gives TASK555 with
                // format name, type name and the bad name.
                if (!XMLUtilityValidation.getInstance().isValidXMLName(n))
                    results.add(
                        DiagnosticFactory.createPhysicalRepDiagnostic(
                            attrDecl,
                            2,
                            ((ENamedElement) msr).getName(),
                            "TASK555",
                            new Object[] {
                                xmlFormatName,
                                MRValidationHelper.getResolvedTypeName(comp),
                                n
                        }));

                Object previous = null;
                String stringName = inclusionRepHelper.getXmlName(attrDecl);
                String nameSpace = ((XSDNamedComponent) attrDecl).getTargetNamespace();
                // String concatenation turns a null namespace into the text null, so attribute id
                // with no namespace gives key "id:null", and in namespace "urn:a" it gives
                // "id:urn:a".
                String key = stringName + ":" + nameSpace; // nameSpace can be null...

                // key has the (stringName + targetNamespace) because the targetNamespace is relevant
                if ((previous = tagsFoundAttributes.put(key, attrDecl)) != null) {
                    XSDAttributeDeclaration attrPrevious = (XSDAttributeDeclaration) previous;
                    Object[] objects =
                        {
                            xmlFormatName,
                            ((XSDNamedComponent) attrDecl.getResolvedAttributeDeclaration()).getName(),
                            ((XSDNamedComponent) attrPrevious.getResolvedAttributeDeclaration()).getName(),
                            MRValidationHelper.getResolvedTypeName(comp)};

                    results.add(
                        DiagnosticFactory.createPhysicalRepDiagnostic(
                            attrDecl,
                            2,
                            xmlFormatName,
                            "TASK538",
                            objects));
                }
            }

            // Walks group nesting for validateElementsInNestedGroup: the top model group, then
            // each model group among its particles, then each model group among theirs. Only the
            // groups at this third level are passed on.
            XSDComplexTypeContent cnt = comp.getContent();
            if (cnt instanceof XSDParticle) {
                XSDParticleContent pcon = ((XSDParticle) cnt).getContent();
                // Group references are resolved before the type test, and a null result is skipped
                // by the instanceof check.
                if (pcon instanceof XSDModelGroupDefinition)
                    pcon =
                        MSDPhysicalFormatValidator.resolveModelGroupDefinition((XSDModelGroupDefinition) pcon);

                if (pcon != null && pcon instanceof XSDModelGroup) {
                    XSDModelGroup modelGroup = (XSDModelGroup) pcon;
                    List contentList = modelGroup.getContents();
                    Iterator iter = contentList.iterator();

                    while (iter.hasNext()) {
                        XSDParticle subgroupContentParticle = ((XSDParticle) iter.next());
                        XSDParticleContent subCon = subgroupContentParticle.getContent();
                        if (subCon instanceof XSDModelGroupDefinition)
                            subCon =
                                MSDPhysicalFormatValidator.resolveModelGroupDefinition((XSDModelGroupDefinition) subCon);

                        if (subCon != null && subCon instanceof XSDModelGroup) {
                            XSDModelGroup subModelGroup = (XSDModelGroup) subCon;
                            List subGroupList = subModelGroup.getContents();
                            Iterator subIter = subGroupList.iterator();
                            while (subIter.hasNext()) {
                                // Validate the elements of groups nested inside this group
                                XSDParticle subGroupParticle = (XSDParticle) subIter.next();
                                XSDParticleContent innerSubCon = subGroupParticle.getContent();
                                if (innerSubCon instanceof XSDModelGroupDefinition)
                                    innerSubCon =
                                        MSDPhysicalFormatValidator.resolveModelGroupDefinition((XSDModelGroupDefinition) innerSubCon);

                                if (innerSubCon != null && innerSubCon instanceof XSDModelGroup) {
                                    XSDModelGroup subSubModelGroup = (XSDModelGroup) innerSubCon;
                                    results.addAll(MSDPhysicalFormatValidator.validateElementsInNestedGroup(subSubModelGroup, msr, comp));
                                }
                            }
                        }
                    }
                }
            }
            // The same resolution as in the TDS section: the local model group, or else the group
            // of a resolved reference that has a container.
            XSDModelGroup xsdModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(comp);
            XSDModelGroupDefinition xsdModelGroupDefinition = null;
            if (xsdModelGroup == null) {
                xsdModelGroupDefinition = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(comp);
            }
            if (xsdModelGroupDefinition != null && XSDHelper.getModelGroupDefinitionHelper().isGroupRef(xsdModelGroupDefinition)) {
                xsdModelGroupDefinition = xsdModelGroupDefinition.getResolvedModelGroupDefinition();
                if (xsdModelGroupDefinition.refContainer() == null) {
                    xsdModelGroup = null;
                } else {
                    xsdModelGroup = xsdModelGroupDefinition.getModelGroup();
                }
            }

            if (xsdModelGroup != null) {
                List ex = XSDHelper.getModelGroupHelper().getAllElementDeclarations(xsdModelGroup);
                modelIter = ex.iterator();
                while (modelIter.hasNext()) {

                    XSDElementDeclaration elemDecl = (XSDElementDeclaration) modelIter.next();
                    XSDElementDeclaration resolvedElementDeclaration =
                        elemDecl.getResolvedElementDeclaration();

                    // A resolved declaration without a container is skipped, so none of the XML
                    // checks below apply to it.
                    if (resolvedElementDeclaration.refContainer() == null) {
                        // Skip declarations that have no container.
                        continue;
                    }

                    MRMsgCollectionAdapter adapter =
                        MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
                            elemDecl.getSchema());
                    MRXMLPhysicalRepHelper xmlHelper = adapter.getMRXMLPhysicalRepHelper();
                    MRMapperHelper mapHelper = adapter.getMRMapperHelper();
                    MRBaseInclude include =
                        (MRBaseInclude) mapHelper.getOrCreateAndAddMRObject(elemDecl);
                    MRXMLInclusionRepHelper inclusionRepHelper =
                        (MRXMLInclusionRepHelper) xmlHelper.getMRXMLInclusionRepHelper(include, msr);

                    String n = inclusionRepHelper.getXmlName(elemDecl);
                    String stringName2 = inclusionRepHelper.getXmlName(elemDecl);
                    // An element whose mapped XML name is not a valid XML name gives TASK556.
                    if (!XMLUtilityValidation.getInstance().isValidXMLName(n))
                        results.add(
                            DiagnosticFactory.createPhysicalRepDiagnostic(
                                elemDecl,
                                2,
                                ((ENamedElement) msr).getName(),
                                "TASK556",
                                new Object[] {
                                    xmlFormatName,
                                    MRValidationHelper.getResolvedTypeName(comp),
                                    stringName2
                            }));

                    Object previous = null;
                    // The render string chooses the checks that follow: XMLAttribute joins the
                    // attribute name map, XMLElementAttrID and XMLElementAttrIDVal join the ID
                    // map, and every render takes part in the substitution check.
                    String stringName3 = inclusionRepHelper.getStringRender(elemDecl);

                    // An element rendered as an attribute must have a simple type, else TASK553.
                    // Its name also goes into the attribute map, so it clashes with real
                    // attributes (TASK540) and with other attribute-rendered elements (TASK539).
                    if (stringName3.equals("XMLAttribute")) {
                        if (!(resolvedElementDeclaration.getTypeDefinition() instanceof XSDSimpleTypeDefinition)) {
                            results.add(
                                DiagnosticFactory.createPhysicalRepDiagnostic(
                                    elemDecl,
                                    2,
                                    xmlFormatName,
                                    "TASK553",
                                    new Object[] {
                                        xmlFormatName,
                                        ((XSDNamedComponent) resolvedElementDeclaration).getName(),
                                        MRValidationHelper.getResolvedTypeName(comp)}));
                        }

                        String stringName = n;
                        String targetNamespace =
                            ((XSDNamedComponent) resolvedElementDeclaration).getTargetNamespace();
                        String key = stringName + ":" + targetNamespace; // targetNamespace can be null...

                        if ((previous = tagsFoundAttributes.put(key, elemDecl)) != null) {
                            if (previous instanceof XSDElementDeclaration) {
                                XSDElementDeclaration attrPrevious =
                                    (XSDElementDeclaration) previous;
                                results.add(
                                    DiagnosticFactory.createPhysicalRepDiagnostic(
                                        elemDecl,
                                        2,
                                        xmlFormatName,
                                        "TASK539",
                                        new Object[] {
                                            xmlFormatName,
                                            ((XSDNamedComponent) resolvedElementDeclaration).getName(),
                                            ((XSDNamedComponent) attrPrevious.getResolvedElementDeclaration()).getName(),
                                            MRValidationHelper.getResolvedTypeName(comp)}));
                            } else {
                                XSDAttributeDeclaration attrPrevious =
                                    (XSDAttributeDeclaration) previous;
                                results.add(
                                    DiagnosticFactory.createPhysicalRepDiagnostic(
                                        elemDecl,
                                        2,
                                        xmlFormatName,
                                        "TASK540",
                                        new Object[] {
                                            xmlFormatName,
                                            ((XSDNamedComponent) resolvedElementDeclaration).getName(),
                                            ((XSDNamedComponent) attrPrevious.getResolvedAttributeDeclaration()).getName(),
                                            MRValidationHelper.getResolvedTypeName(comp)}));
                            }
                        }
                    }

                    // Two elements clash here only when XML name, namespace, ID attribute name,
                    // its namespace URI and ID value all match. Element item with null namespace,
                    // ID attribute kind with null URI and value A gives key
                    // "item:null:kind:null:A", and a second element with that key gives TASK541.
                    if (stringName3.equals("XMLElementAttrID") || stringName3.equals("XMLElementAttrIDVal")) {
                        // KEEP AS A SEPARATE CHECK
                        String stringIdAttr = inclusionRepHelper.getXmlName(elemDecl);
                        String targetNamespace =
                            ((XSDNamedComponent) resolvedElementDeclaration).getTargetNamespace();
                        MRXMLInclusionRep xmlInclusionRep = inclusionRepHelper.getMRXMLInclusionRep();
                        String key =
                            stringIdAttr
                                + ":"
                                + targetNamespace
                                + ":"
                                + xmlInclusionRep.getIdAttrName()
                                + ":"
                                + xmlInclusionRep.getIdAttrNameNSURI()
                                + ":"
                                + inclusionRepHelper.getIdAttrValue(elemDecl);
                        if ((previous = tagsFoundElements.put(key, elemDecl)) != null) {
                            XSDElementDeclaration elemPrevious = (XSDElementDeclaration) previous;
                            results.add(
                                DiagnosticFactory.createPhysicalRepDiagnostic(
                                    elemDecl,
                                    2,
                                    xmlFormatName,
                                    "TASK541",
                                    new Object[] {
                                        xmlFormatName,
                                        ((XSDNamedComponent) resolvedElementDeclaration).getName(),
                                        ((XSDNamedComponent) elemPrevious.getResolvedElementDeclaration()).getName(),
                                        MRValidationHelper.getResolvedTypeName(comp)}));
                        }
                    }

                    // The name checked for each substitution member comes from the inclusion rep
                    // when the member is the resolved declaration itself. Other members take it
                    // from their own element rep, with the namespace taken from that member.
                    List elemDeclList = MRValidationHelper.getSubstitutableElements(resolvedElementDeclaration);
                    Iterator elemDeclIter = elemDeclList.iterator();
                    while (elemDeclIter.hasNext()) {
                        XSDElementDeclaration elemDecl2 =
                            (XSDElementDeclaration) elemDeclIter.next();
                        XSDElementDeclaration elemToSearch = resolvedElementDeclaration;
                        String stringName;
                        if (elemDecl2 == resolvedElementDeclaration) {
                            stringName = inclusionRepHelper.getXmlName(resolvedElementDeclaration);
                        } else {
                            MRMsgCollectionAdapter substAdapter =
                                MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
                                    elemDecl2.getSchema());
                            substAdapter.getMRXMLPhysicalRepHelper();
                            MRMapperHelper elemMapHelper = substAdapter.getMRMapperHelper();
                            MRBaseElement mrBaseElement =
                                (MRBaseElement) elemMapHelper.getOrCreateAndAddMRObject(elemDecl2);
                            MRBaseXMLElementRepHelper helper2 =
                                xmlHelper.getMRXMLElementRepHelper(mrBaseElement, msr);
                            elemToSearch = elemDecl2;
                            stringName = helper2.getXmlName(elemDecl2);
                        }
                        // Every member shares elementSubstitutableSet with all other elements of
                        // this type for this rep, so clashes are found across particles as well as
                        // within one substitution group.
                        List newresults =
                            validateXMLRule6(
                                elementSubstitutableSet,
                                elemDecl,
                                elemToSearch,
                                stringName,
                                comp,
                                stringName3,
                                msr);
                        results.addAll(newresults);
                    }
                }
            }
        }

        // The list holds TDS, CWF and XML findings in that order.
        return results;
    }



    /**
     * Returns the TDS structure rep helper of the complex type, or of its
     * referenced global group when the type uses a group reference.
     */
    static MRTDSStructureRepHelper getMRTDSStructureRepHelper(
        XSDComplexTypeDefinition comp,
        MRComplexType complexType,
        MRTDSMessageSetRep tdsRep) {
        MRTDSStructureRepHelper structureHelper = null;

        MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(comp.getSchema());
        MRTDSPhysicalRepHelper tdsPhysicalHelper = adapter.getMRTDSPhysicalRepHelper();

        XSDModelGroupDefinition xsdModelGroupDefinition = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(comp);
        // Without a group reference the type's own structure rep is used.
        if (xsdModelGroupDefinition == null) {
            structureHelper = tdsPhysicalHelper.getMRTDSStructureRepHelper(complexType, tdsRep);

        } else {
            xsdModelGroupDefinition = xsdModelGroupDefinition.getResolvedModelGroupDefinition();
            // A resolved group definition with no container or no schema leaves the result null.
            if (xsdModelGroupDefinition.refContainer() != null) {
                XSDSchema xsdSchema = ((XSDConcreteComponent) xsdModelGroupDefinition).getSchema();
                if (xsdSchema != null) {
                    MRMapperHelper mrMapperHelper = MSDPhysicalFormatValidator.getMRMapperHelper(xsdSchema);
                    // The global group's model object is found through the mapper of the group's
                    // own schema, but the structure rep helper comes from the adapter of comp's
                    // schema.
                    structureHelper = tdsPhysicalHelper.getMRTDSStructureRepHelper(
                        mrMapperHelper.getOrCreateAndAddMRGlobalGroup(xsdModelGroupDefinition),
                        tdsRep);
                }
            }
        }
        return structureHelper;
    }


    /**
     * Records the substitution name of elemDecl2 under the key name:namespace, mapped to the
     * particle elemDecl, and compares it with whatever that key held before. Returns a new list,
     * which is empty when the key is new.
     */
    private static List validateXMLRule6(
        HashMap elementSubstitutableSet,
        XSDElementDeclaration elemDecl,
        XSDElementDeclaration elemDecl2,
        String stringName,
        XSDComplexTypeDefinition comp,
        String stringName3,
        MRXMLMessageSetRep msr) {

        List results = new ArrayList();

        String key = stringName + ":" + ((XSDNamedComponent) elemDecl2).getTargetNamespace();
        Object previous = elementSubstitutableSet.put(key, elemDecl);
        String n = ((ENamedElement) msr).getName();
        if (previous != null) {
            XSDElementDeclaration previousElem = (XSDElementDeclaration) previous;
            XSDNamedComponent previousFEC = previousElem.getResolvedElementDeclaration();
            // A global earlier element is taken to be rendered as XMLElement; a local one has its
            // render read from its own inclusion rep for this XML rep.
            String previousRepTag = "XMLElement";
            if (!previousElem.isGlobal()) {
                MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(previousElem.getSchema());
                MRXMLPhysicalRepHelper xmlHelper = adapter.getMRXMLPhysicalRepHelper();
                MRMapperHelper elemMapHelper = adapter.getMRMapperHelper();
                MRBaseInclude mrBaseInclude = (MRBaseInclude) elemMapHelper.getOrCreateAndAddMRObject(previousElem);
                MRXMLInclusionRepHelper inclusionHelper = xmlHelper.getMRXMLInclusionRepHelper(mrBaseInclude, msr);
                previousRepTag = inclusionHelper.getStringRender(previousElem);
            }

            // elem1 is better than elem2 if it is an element
            boolean element1 =
                stringName3.equals("XMLElement")
                    || stringName3.equals("XMLElementAttrVal");
            boolean element2 =
                previousRepTag.equals("XMLElement")
                    || previousRepTag.equals("XMLElementAttrVal");

            // The same resolved declaration reached through two particles must be rendered the
            // same way by both. If not, TASK617 is reported once on each particle, and the second
            // report names the earlier declaration.
            if (elemDecl2 == previousFEC) {
                if (!previousRepTag.equals(stringName3)) {
                    Object[] objects =
                        {
                            n,
                            ((XSDNamedComponent) elemDecl2).getName(),
                            MRValidationHelper.getResolvedTypeName(comp)};

                    results.add(
                        DiagnosticFactory.createPhysicalRepDiagnostic(
                            elemDecl,
                            2,
                            n,
                            "TASK617",
                            objects));
                    objects[1] = (previousFEC).getName();
                    results.add(
                        DiagnosticFactory.createPhysicalRepDiagnostic(
                            previousElem,
                            2,
                            n,
                            "TASK617",
                            objects));
                }
            } else if (element1 || element2) {
                // Different declarations with the same name and namespace are reported only when
                // at least one is element-rendered. If the current one is XMLAttribute and the
                // earlier one is XMLElement, element1 is false, so the current name goes in the
                // worse slot and the earlier one in the better slot. TASK800W is then attached to
                // the current particle.
                String betterElementName = ((XSDNamedComponent) elemDecl2).getName();
                String worseElementName = (previousFEC).getName();
                if (!element1) {
                    worseElementName = ((XSDNamedComponent) elemDecl2).getName();
                    betterElementName = (previousFEC).getName();
                }

                Object[] objects =
                    {
                        n,
                        worseElementName,
                        betterElementName,
                        MRValidationHelper.getResolvedTypeName(comp)};
                results.add(
                    DiagnosticFactory.createPhysicalRepDiagnostic(
                        elemDecl,
                        1,
                        n,
                        "TASK800W",
                        objects));
            }
        }

        return results;
    }
}
