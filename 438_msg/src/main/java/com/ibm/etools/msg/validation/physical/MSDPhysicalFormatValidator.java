package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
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
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.utilities.cache.MessageSetCacheManager;
import com.ibm.etools.msg.utilities.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.utilities.msgmodel.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.DiagnosticFactory;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This class supports method calls for validating particular Physical Representation rules.
 * 
 * <p>Each call takes in parameters that represent the current element being walked, 
 * as well as the Message Format Element representation of that object. 
 * </P>
 */
public class MSDPhysicalFormatValidator {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
    private MessageSetHelper fMessageSetHelper;
    private IMessageSetCache fMessageSetCache = null;
    private static final String digits = "0123456789";

    public MSDPhysicalFormatValidator(MessageSetHelper helper) {
        fMessageSetHelper = helper;
        fMessageSetCache = MessageSetCacheManager.getInstance().getMessageSetCache(
                fMessageSetHelper.getMessageSetFolder());

    }

    public List validateGlobalPhysicalConstructs() {

        List list = new ArrayList();

        list.addAll(MRGlobalValidator.validate(fMessageSetHelper, fMessageSetCache));

        return list;
    }

    /**
     * This method checks the children nodes of the given model group. If any Wildcard is found, it
     * will return true. Otherwise, it will return false.
     * 
     * @param mgroup
     * @param alreadyProcessedGroups To prevent infinite loop
     * @param wildcards
     * @return Returns true or false if it contains, or does not contain an XSD Wildcard.
     */
    static boolean getWildcards(XSDModelGroup mgroup, HashSet alreadyProcessedGroups, List wildcards) {
        // Null sets are replaced locally only, so wildcards found in this call are not seen by a
        // caller that passed null, and a null visited set restarts cycle protection for this call
        // tree.
        if (alreadyProcessedGroups == null)
            alreadyProcessedGroups = new HashSet();
        if (wildcards == null)
            wildcards = new ArrayList();

        // HashSet.add returns false when the group is already present, so a group reached twice,
        // including through a cyclic group reference, is treated as having no wildcard instead of
        // looping forever.
        if (mgroup == null || !alreadyProcessedGroups.add(mgroup))
            return false;

        // Only the direct particles of this group are examined here; nested groups and group
        // references are handled by recursion below, sharing the same visited set.
        Iterator<XSDParticle> i = mgroup.getContents().iterator();

        while (i.hasNext()) {
            XSDParticle xsdParticle = (XSDParticle) i.next();

            //If it's a Wildcard, it's true.
            if (xsdParticle.getContent() instanceof XSDWildcard) {
                // The first wildcard ends the walk at once, so the wildcards list is never filled
                // by this method and other particles are not examined.
                return true;
                //if it's a nested XSDModelGroup, traverse it to see if any Wildcard is contained
            }
            else if (xsdParticle.getContent() instanceof XSDModelGroup) {
                if (getWildcards((XSDModelGroup) xsdParticle.getContent(), alreadyProcessedGroups,
                        wildcards))
                    return true;
                //if it's a model group reference, traverse it to see if any Wildcard is contained
            }
            else if (xsdParticle.getContent() instanceof XSDModelGroupDefinition) {
                // A group reference is followed through its resolved definition, because the
                // reference itself carries no model group content.
                XSDModelGroupDefinition resolvedModelGroupDefinition = ((XSDModelGroupDefinition) xsdParticle
                        .getContent()).getResolvedModelGroupDefinition();

                // A resolved definition with no container stands for a reference that could not be
                // resolved, so it is skipped rather than descended into.
                if (((RefBaseObject) resolvedModelGroupDefinition).refContainer() != null
                        && getWildcards(resolvedModelGroupDefinition.getModelGroup(),
                        alreadyProcessedGroups, wildcards))
                    return true;
            }

        }
        return false;
    }

    public List validateMRMessage(MRMessage message) {
        List list = new ArrayList();
        list.addAll(MRMessageValidator.validate(fMessageSetHelper, message));

        return list;
    }

    public List validateMRGlobalElement(XSDElementDeclaration elementDecl, MRGlobalElement mrGlobalElem) {
        List list = new ArrayList();
        list.addAll(MRGlobalElementValidator.validate(fMessageSetHelper, elementDecl, mrGlobalElem));

        return list;
    }

    /**
     * This method is a helper routine to assist in rendering user-updateable attributes for Physical
     * Representation elements regarding Data Element Separation.
     * 
     * @param nMethod Type of separator method
     * @return Returns a string of the type of separation method.
     */
    private String mapDataElementSeparatorToString(int nMethod) {
        // Values outside 0 to 8 fall through to the default case and yield null, not a string;
        // callers must allow for that.
        String result = null;

        // These codes must stay in step with mapDataElementSeparatorToInt and
        // validNestedDataElementSeparator, which use the same numbers for the same separator
        // names.
        switch (nMethod) {
        case 0:
            result = "Undefined";
            break;
        case 1:
            result = "TaggedDelimited";
            break;
        case 2:
            result = "TaggedFixedLength";
            break;
        case 3:
            result = "AllElementsDelimited";
            break;
        case 4:
            result = "VariableLengthElementsDelimited";
            break;
        case 5:
            result = "FixedLength";
            break;
        case 6:
            result = "FixedLengthAL3";
            break;
        case 7:
            result = "TaggedEncodedLength";
            break;
        case 8:
            result = "UseDataPattern";
            break;
        default:
            break;
        }

        return result;
    }

    /**
     * Performs validation of two different data element
     * separators within this particular repesentation hierarchy.
     * 
     * @param nParentSeparator the parent's separator value
     * @param nChildSeparator the child's separator value
     * @return true if a valid conjunction, false if not.
     */
    static boolean validNestedDataElementSeparator(int nParentSeparator, int nChildSeparator) {
        // Check the parent's separator type with the child's separator
        switch (nParentSeparator) {

        case 0: // Undefined
            // Any child separator is allowed beneath this parent.
            return true;

        case 1: // TaggedDelimited

            // Any child separator is allowed beneath this parent.
            return true;

        case 3: // AllElementsDelimited

            // Any child separator is allowed beneath this parent.
            return true;

        case 4: // VariableLengthElementsDelimited

            // Any child separator is allowed beneath this parent.
            return true;

        case 8: // UseDataPattern

            // Any child separator is allowed beneath this parent.
            return true;

        case 7: // TaggedEncodedLength

            // Any child separator is allowed beneath this parent.
            return true;

        // Fixed-length style parents admit only fixed-length, undefined or data-pattern children;
        // for example parent 5 with child 1 (TaggedDelimited) returns false, while parent 5 with
        // child 6 returns true.
        case 5: // FixedLength
        case 6: // FixedLengthAL3
        case 2: // TaggedFixedLength

            // Only certain of them are allowed beneath this type of parent
            switch (nChildSeparator) {
            case 0: // Undefined
            case 2: // TaggedFixedLength
            case 5: // FixedLength
            case 6: // FixedLengthAL3
            case 8: // UseDataPattern
                return true;

            default:
                return false;

            }

        // Parent codes outside 0 to 8, including -1 from a null separator string, are always
        // rejected whatever the child is.
        default: // otherwise, not allowed!
            return false;
        }

    }

    /**
     * This method is a helper routine to assist in rendering user-updateable attributes for Physical
     * Representation elements regarding Data Element Separation.
     * 
     * @param sMethod Type of separator method
     * @return Returns the integer value of the separation method, or -1 if none is given.
     */
    static int mapDataElementSeparatorToInt(String sMethod) {
        // A null name gives -1, which validNestedDataElementSeparator rejects as a parent and
        // treats as not allowed under a fixed-length parent.
        if (sMethod == null)
            return -1;

        if (sMethod.equals("Undefined")) {
            return 0;
        }
        else if (sMethod.equals("TaggedDelimited")) {
            return 1;
        }
        else if (sMethod.equals("TaggedFixedLength")) {
            return 2;
        }
        else if (sMethod.equals("AllElementsDelimited")) {
            return 3;
        }
        else if (sMethod.equals("VariableLengthElementsDelimited")) {
            return 4;
        }
        else if (sMethod.equals("FixedLength")) {
            return 5;
        }
        else if (sMethod.equals("FixedLengthAL3")) {
            return 6;
        }
        else if (sMethod.equals("TaggedEncodedLength")) {
            return 7;
        }
        else if (sMethod.equals("UseDataPattern")) {
            return 8;
        }

        // An unknown non-null name maps to 0 (Undefined), unlike null, which maps to -1; an
        // unrecognised parent therefore allows any child.
        return 0;
    }

    /**
     * This method is a helper routine to assist in rendering user-updateable attributes for Physical
     * Representation elements regarding the mapping of logical types.
     * 
     * @param sLogicalType Logical type
     * @return Returns an integer representing the type of logical data.
     */
    static int mapLogicalTypeToInt(String sLogicalType) {
        // A null argument throws NullPointerException here; unknown names give 0. INTERVAL has no
        // code in this mapping even though validateMRMTypeConsistency accepts it.
        int result = 0;

        if (sLogicalType.equals("INTEGER")) {
            result = 1;
        }
        else if (sLogicalType.equals("FLOAT")) {
            result = 2;
        }
        else if (sLogicalType.equals("STRING")) {
            result = 3;
        }
        else if (sLogicalType.equals("BINARY")) {
            result = 4;
        }
        else if (sLogicalType.equals("DECIMAL")) {
            result = 5;
        }
        else if (sLogicalType.equals("BOOLEAN")) {
            result = 6;
        }
        else if (sLogicalType.equals("DATETIME")) {
            result = 7;
        }

        return result;
    }

    /**
     * This method is a helper routine to assist in rendering user-updateable attributes for Physical
     * Representation elements regarding the mapping of physical representations.
     * 
     * @param sPhysicalRep Data type for physical representation.
     * @return Return for physical representation, expressed as an integer.
     */
    static int mapPhysicalTypeToInt(String sPhysicalRep) {
        // Codes here are the ones tested in validateMRMTypeConsistency; the comparisons are case
        // sensitive and unknown names give 0, which no logical type accepts.
        int result = 0;

        if (sPhysicalRep.equals("Integer")) {
            result = 1;
        }
        else if (sPhysicalRep.equals("Float")) {
            result = 2;
        }
        else if (sPhysicalRep.equals("FixedLengthString")) {
            result = 3;
        }
        else if (sPhysicalRep.equals("1LengthEncodedString")) {
            result = 4;
        }
        else if (sPhysicalRep.equals("2LengthEncodedString")) {
            result = 5;
        }
        else if (sPhysicalRep.equals("NullTerminatedString")) {
            result = 6;
        }
        else if (sPhysicalRep.equals("Binary")) {
            result = 7;
        }
        else if (sPhysicalRep.equals("ExtendedDecimal")) {
            result = 8;
        }
        else if (sPhysicalRep.equals("PackedDecimal")) {
            result = 9;
        }
        else if (sPhysicalRep.equals("Boolean")) {
            result = 10;
        }
        else if (sPhysicalRep.equals("TimeSeconds")) {
            result = 11;
        }
        else if (sPhysicalRep.equals("TimeMilliSeconds")) {
            result = 12;
        }

        return result;
    }

    /**
     * This method validates compatibility of physical and logical types for the ElementListObject class.
     * 
     * @param sLogicalType Logical type being used.
     * @param nPhysicalRep Corresponding physical representation.
     * @return Returns true or false, depending upon if it's compatible or not.
     */
    static boolean validateMRMTypeConsistency(String sLogicalType, int nPhysicalRep) {
        // A null logical type throws NullPointerException; an unknown logical type falls through
        // to false at the end.
        if (sLogicalType.equals("INTEGER")) {
            switch (nPhysicalRep) {
            case 1: // Integer
            case 8: // ExtendedDecimal
            case 9: // PackedDecimal
                return true;

            default:
                return false;
            }
        }
        else if (sLogicalType.equals("STRING")) {
            switch (nPhysicalRep) {
            case 3: // FixedLengthString
            case 4: // 1LengthEncodedString
            case 5: // 2LengthEncodedString
            case 6: // NullTerminatedString
                return true;

            default:
                return false;

            }
        }
        else if (sLogicalType.equals("FLOAT")) {
            // FLOAT accepts the same representations as INTEGER plus Float, so for example FLOAT
            // with code 2 is true while INTEGER with code 2 is false.
            switch (nPhysicalRep) {
            case 1: // Integer
            case 2: // Float
            case 8: // ExtendedDecimal
            case 9: // PackedDecimal
                return true;

            default:
                return false;
            }
        }
        else if (sLogicalType.equals("BINARY")) {
            switch (nPhysicalRep) {
            case 7: // Binary
                return true;

            default:
                return false;
            }
        }
        else if (sLogicalType.equals("BOOLEAN")) {
            switch (nPhysicalRep) {
            case 10: // Boolean
                return true;

            default:
                return false;
            }
        }
        else if (sLogicalType.equals("DECIMAL")) {
            switch (nPhysicalRep) {
            case 1: // Integer
            case 8: // ExtendedDecimal
            case 9: // PackedDecimal
                return true;

            default:
                return false;
            }
        }
        else if (sLogicalType.equals("DATETIME")) {
            // DATETIME allows string, binary, packed decimal and time encodings, but not Integer
            // (1) or ExtendedDecimal (8).
            switch (nPhysicalRep) {
            case 3: // FixedLengthString
            case 4: // 1LengthEncodedString
            case 5: // 2LengthEncodedString
            case 6: // NullTerminatedString
            case 7: // Binary
            case 9: // PackedDecimal
            case 11: // TimeSeconds
            case 12: // TimeMilliSeconds
                return true;

            default:
                return false;
            }
        }
        else if (sLogicalType.equals("INTERVAL")) {
            switch (nPhysicalRep) {
            case 3: // FixedLengthString
            case 4: // 1LengthEncodedString
            case 5: // 2LengthEncodedString
            case 6: // NullTerminatedString
                return true;

            default:
                return false;

            }
        }

        return false;
    }

    /**
     * Returns true if the character is a valid string justification.
     * 
     * @param sCharacter Character used to represent the justification.
     * @return Returns true or false, depending upon if it's usage is valid.
     */
    static boolean validateStringJustification(String sCharacter) {
        // Only these three exact spellings pass; the comparison is case sensitive.
        if (sCharacter == null)
            return false;

        if (sCharacter.equals("leftJustify")
                || sCharacter.equals("rightJustify")
                || sCharacter.equals("notApplicable")) {
            return true;
        }

        return false;
    }

    /**
     * Returns true if this is a valid padding character.
     * 
     * @param sChar Character used, which is to be validated.
     * @return Returns true or false depending upon whether or not it's valid.
     */
    static boolean validatePaddingCharacter(String sChar) {
        // Null, empty and an empty quoted pair are rejected first, so the charAt calls below
        // always have at least one character.
        if ((sChar == null) || (sChar.equals("\"\"")) || (sChar.length() == 0)) {
            return false;
        }

        // NUL and SPACE are accepted in any letter case.
        if (sChar.equalsIgnoreCase("NUL")) {
            return true;
        }

        if (sChar.equalsIgnoreCase("SPACE")) {
            return true;
        }

        // A single character inside double or single quotes is accepted, for example "a"; any
        // longer quoted text falls through and is later rejected.
        if (sChar.length() == 3 && sChar.charAt(0) == '"' && sChar.charAt(2) == '"') {
            return true;
        }

        if (sChar.length() == 3 && sChar.charAt(0) == '\'' && sChar.charAt(2) == '\'') {
            return true;
        }

        // Every parse below throws NumberFormatException on bad digits, which is turned into false
        // instead of being passed to the caller.
        try {

            // Examine the character to see if it begins with a U+, if that
            // is the case, expect hex digits
            if (sChar.length() >= 2 && sChar.charAt(0) == 'U' && sChar.charAt(1) == '+') {
                // parseInt accepts a leading minus sign, so the >= 0 test is what rejects, for
                // example, "U+-1"; values above Integer.MAX_VALUE fail the parse.
                if (Integer.parseInt(sChar.substring(2), 16) >= 0) {
                    return true;
                }

            }
            else if (digits.indexOf(sChar.charAt(0)) != -1) {

                // The 0x prefix is lower case only; "0X20" is parsed as decimal and fails, while
                // "0x20" gives 32 and passes.
                if (sChar.startsWith("0x")) {
                    if (Integer.parseInt(sChar.substring(2), 16) >= 0) {
                        return true;
                    }

                }
                else if (Integer.parseInt(sChar, 10) >= 0) {
                    return true;
                }

            }

        }
        catch (NumberFormatException nfe) {

            // Format issue
            return false;
        }

        // Anything else is not a valid padding character
        return false;

    }

    /**
     * Only a lower-case 0x hex value from 0 to 15 is accepted, for example "0xF" gives 15 and
     * passes while "0x10" gives 16 and fails. A null argument throws NullPointerException.
     */
    static boolean validateTLOGPaddingCharacter(String sPadChar) {
        try {

            if (sPadChar.startsWith("0x")) {
                int byteValue = Integer.parseInt(sPadChar.substring(2), 16);
                // parseInt allows a sign, so "0x-1" parses to -1 and is caught by the lower bound.
                if (byteValue < 0 || byteValue > 15) {
                    return false;
                }

                return true;
            }
        }
        catch (NumberFormatException e) {
            return false;
        }

        // Input without the 0x prefix, including a plain decimal value, is never accepted.
        return false;

    }

    /**
     * Validate MRLocalElement.
     * 
     * @param elementDecl Element Declaration
     * @param mrLocalElem Local Element
     * @return List of diagnostics, if any.
     */
    public List validateMRLocalElement(XSDElementDeclaration elementDecl, MRLocalElement mrLocalElem) {
        List list = new ArrayList();
        list.addAll(MRLocalElementValidator.validate(fMessageSetHelper, elementDecl, mrLocalElem));
        return list;
    }

    /**
     * This runs the same local element validation as validateMRLocalElement; an embedded simple
     * type is not checked separately.
     */
    public List validateMRMEmbeddedSimpleType(XSDElementDeclaration elementDecl, MRLocalElement mrLocalElem) {
        List list = new ArrayList();
        list.addAll(MRLocalElementValidator.validate(fMessageSetHelper, elementDecl, mrLocalElem));
        return list;
    }

    /**
     * Validate MRElementRef.
     * 
     * @param iElemDecl Element Declaration
     * @param iElemRef Element Ref
     * @return List of diagnostics, if any.
     */
    public List validateMRElementRef(XSDElementDeclaration iElemDecl, MRElementRef iElemRef) {
        List list = new ArrayList();
        list.addAll(MRElementRefValidator.validate(fMessageSetHelper, iElemDecl, iElemRef));
        return list;
    }

    /**
     * Validate MRAttributeRef.
     * 
     * @param iAttrDecl XSDAttributeDeclaration
     * @param iAttrRef Attribute Ref
     * @return List of diagnostics, if any.
     */
    public List validateMRAttributeRef(XSDAttributeDeclaration iAttrDecl, MRAttributeRef iAttrRef) {
        List list = new ArrayList();
        list.addAll(MRAttributeRefValidator.validate(fMessageSetHelper, iAttrDecl, iAttrRef));
        return list;
    }

    /**
     * Validate MRLocalAttribute.
     * 
     * @param iAttrDecl XSDAttributeDeclaration
     * @param iLocalAttr Local Attribute
     * @return List of diagnostics, if any.
     */
    public List validateMRLocalAttribute(XSDAttributeDeclaration iAttrDecl, MRLocalAttribute iLocalAttr) {
        List list = new ArrayList();
        list.addAll(MRLocalAttributeValidator.validate(fMessageSetHelper, iAttrDecl, iLocalAttr));
        return list;
    }

    /**
     * Validate MRComplexType.
     * 
     * @param cType XSDComplexTypeDefinition
     * @param iMRCType Complex Type
     * @return List of diagnostics, if any.
     */
    public List validateMRComplexType(XSDComplexTypeDefinition cType, MRComplexType iMRCType) {
        List list = new ArrayList();
        list.addAll(MRComplexTypeValidator.validate(fMessageSetHelper, cType, iMRCType));
        return list;
    }

    /**
     * Validate MRGlobalAttribute.
     * 
     * @param iAttrDecl XSDAttributeDeclaration
     * @param iGlobalAttr Global Attribute
     * @return List of diagnostics, if any.
     */
    public List validateMRGlobalAttribute(XSDAttributeDeclaration iAttrDecl, MRGlobalAttribute iGlobalAttr) {
        List list = new ArrayList();
        list.addAll(MRGlobalAttributeValidator.validate(fMessageSetHelper, iAttrDecl, iGlobalAttr));
        return list;
    }

    /**
     * This method validates the incoming XSDAttributeGroupDefinition and MRAttributeGroup.
     * <p>
     * No physical format rules are checked for attribute groups, so the list is always empty.
     * 
     * @param attrGrp XSDAttributeGroupDefinition to be validated.
     * @param domRepAG MRAttributeGroup instance to be validated.
     */
    public List validateMRAttributeGroup(XSDAttributeGroupDefinition attrGrp, MRAttributeGroup domRepAG) {

        List list = new ArrayList();

        return list;
    }

    /**
     * Validates a local element whose type is based on an MRM base type.
     * 
     * @param local Element Declaration
     * @param newmrlocelem Local Element
     * @return List of diagnostics, if any.
     */
    public List validateLocalElementWithMRMBaseType(XSDElementDeclaration local, MRLocalElement newmrlocelem) {
        List list = new ArrayList();
        list.addAll(MRLocalElementValidator.validate(fMessageSetHelper, local, newmrlocelem));
        return list;
    }

    /**
     * This method validates the XSDAttributeGroupDefintion and MRAttributeGroupRef.
     * <p>
     * No physical format rules are checked for attribute group references, so the list is always empty.
     * 
     * @param attrGrp XSDAttributeGroupDefinition to be validated.
     * @param domRepAGRef MRAttributeGroupRef instance to be validated.
     */
    public List validateMRAttributeGroupRef(XSDAttributeGroupDefinition attrGrp, MRAttributeGroupRef domRepAGRef) {

        List list = new ArrayList();

        return list;
    }

    /**
     * This method validates the XSD Simple Type Declaration and MRSimpleType instance.
     * <p>
     * No physical format rules are checked for simple types, so the list is always empty.
     * 
     * @param sType XSDSimpleTypeDefinition to be validated.
     * @param domRepST MRSimpleType instance.
     */
    public List validateMRSimpleType(XSDSimpleTypeDefinition sType, MRSimpleType domRepST) {

        List list = new ArrayList();

        return list;
    }

    /**
     * This method validates an XSD global Model Group Definition and MRGlobalGroup instance.
     * 
     * @param gmgd XSDModelGroupDefinition to be validated.
     * @param domRepGG MRGlobalGroup to be validated.
     */
    public List validateMRGlobalGroup(XSDModelGroupDefinition gmgd, MRGlobalGroup domRepGG) {

        List list = new ArrayList();
        list.addAll(MRGlobalGroupValidator.validate(fMessageSetHelper, gmgd, domRepGG));
        return list;

    }

    /**
     * This method validates the XSDModelGroupDefinition and MRGroupRef instance
     * 
     * @param local XSDModelGroupDefinition to be validated.
     * @param nglRef MRGroupRef to be validated.
     */
    public List validateMRGroupRef(XSDModelGroupDefinition local, MRGroupRef nglRef) {

        List list = new ArrayList();
        list.addAll(MRGroupRefValidator.validate(fMessageSetHelper,local, nglRef));
        return list;
    }

    /**
     * This method validates the XSDModelGroup and MRLocalGroup instance.
     * 
     * @param mgp XSModelGroup to be validated.
     * @param nmgroup MRLocalGroup to be validated.
     */
    public List validateMRLocalGroup(XSDModelGroup mgp, MRLocalGroup nmgroup) {
        ArrayList list = new ArrayList();
        list.addAll(MRLocalGroupValidator.validate(fMessageSetHelper,mgp,nmgroup));
        return list;
    }

    /**
     * Ensures that no element declarations within the model group are structured as XmlAttrs among the
     * message trees.
     * 
     * @param group model group to be scanned for XSD element declarations.
     * @param mrXMLRep XML representation to be tested against
     */
    static List validateElementsInNestedGroup(XSDModelGroup group, MRXMLMessageSetRep mrXMLRep, XSDComplexTypeDefinition cType) {
        List list = new ArrayList();
        List<XSDElementDeclaration> allDecls = XSDHelper.getModelGroupHelper().getAllElementDeclarations(
                group);
        // Each element is mapped through the adapter of its own schema, since the declarations of
        // one group can come from more than one schema.
        for (XSDElementDeclaration xsdElement : allDecls){

            // Render for physical type
            XSDSchema aSchema = ((XSDConcreteComponent) xsdElement).getSchema();
            MRMsgCollectionAdapter newAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(aSchema);
            MRMapperHelper mrMapper = newAdapter.getMRMapperHelper();

            // getOrCreateAndAddMRObject can add an MR object for an element that lacks one, so
            // this check may change the model as it reads it.
            if (newAdapter.getMRXMLPhysicalRepHelper()
                    .getMRXMLInclusionRepHelper((MRBaseInclude) mrMapper.getOrCreateAndAddMRObject(xsdElement),
                            mrXMLRep).getStringRender(xsdElement).equals("XMLAttribute"))
               {
            	// Message tokens are in the order representation name, element name, type name;
            	// the TASK566 message text relies on that order.
            	Object[]messageTokens = {((ENamedElement)mrXMLRep).getName(),((XSDNamedComponent) xsdElement).getName(),MRValidationHelper.getResolvedTypeName(cType)};
				list.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdElement, 2,
				                ((ENamedElement)mrXMLRep).getName(), "TASK566", messageTokens)); 	 
            }            
            
           
        }

		return list;
    }

    /**
     * Returns the actual content associated with a global model group.
     * 
     * @param modelrefSrc model group definition or reference to be resolved
     * @return the model group of the resolved definition, or null if the reference cannot be resolved
     */
    static XSDParticleContent resolveModelGroupDefinition(XSDModelGroupDefinition modelrefSrc) {
        // for the reference check, first get the resolved model group def
        // to get at the actual contents
        XSDParticleContent content = null;

        // A global group holds its content directly; a reference has to be resolved to its
        // definition first.
        if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(modelrefSrc)) {
            content = modelrefSrc.getModelGroup();
        }
        else {

            XSDModelGroupDefinition resModelGroupDef = modelrefSrc.getResolvedModelGroupDefinition();
            // A resolved definition with no container means the reference could not be resolved,
            // so null is returned and the caller must check for it.
            if (((RefBaseObject) resModelGroupDef).refContainer() == null) {
                return null;
            }
            content = resModelGroupDef.getModelGroup();
        }

        return content;
    }

    public List validateRecursion(RecursionAnalysis analysis) {
        // Report a recursive element declaration found under a message on every TDS and CWF representation.
        List list = new ArrayList();

        boolean isRecursiveElement = analysis.isRecursiveElementDeclaration();
        boolean isRecursiveMsg = analysis.isRecursionFoundUnderMessage();

        // Diagnostics are raised only when the element is itself recursive and the recursion sits
        // under a message; either condition alone yields an empty list.
        if (isRecursiveElement && isRecursiveMsg) {
            // The recursive object is cast to an element declaration, so the analysis must hold
            // one whenever both flags are set.
            XSDElementDeclaration message = (XSDElementDeclaration) analysis.getRecursiveObject();
            // One TASK582 diagnostic is added for each TDS representation, so the count grows with
            // the number of TDS representations in the message set.
            List xmlRepList = fMessageSetHelper.getMRTDSMessageSetRep();
            for (Iterator iter = xmlRepList.iterator(); iter.hasNext();) {
                MRTDSMessageSetRep rep = (MRTDSMessageSetRep) iter.next();

                String repName = ((ENamedElement) rep).getName();
                Object[] args = { repName,
                        ((XSDNamedComponent) message.getResolvedElementDeclaration()).getName() };
                list.add(DiagnosticFactory.createPhysicalRepDiagnostic(message,
                        2, repName, "TASK582", args));
            }
            // CWF representations each get TASK583, so a message set with two TDS and one CWF
            // representation gives three diagnostics.
            xmlRepList = fMessageSetHelper.getMRCWFMessageSetRep();
            for (Iterator iter = xmlRepList.iterator(); iter.hasNext();) {
                MRCWFMessageSetRep rep = (MRCWFMessageSetRep) iter.next();

                String repName = ((ENamedElement) rep).getName();
                Object[] args = { repName,
                        ((XSDNamedComponent) message.getResolvedElementDeclaration()).getName() };
                list.add(DiagnosticFactory.createPhysicalRepDiagnostic(message,
                        2, repName, "TASK583", args));
            }
        }

        return list;
    }
    
    /**
     * Returns the mapper of the collection adapter for the given schema, the same lookup
     * validateElementsInNestedGroup does inline.
     */
    static MRMapperHelper getMRMapperHelper(XSDSchema s ){
    	return MRMsgCollectionAdapter.getMRMsgCollectionAdapter(s).getMRMapperHelper();
    }
}
