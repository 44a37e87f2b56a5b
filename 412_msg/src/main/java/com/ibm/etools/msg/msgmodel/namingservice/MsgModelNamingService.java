/*
 * Supplies the naming rules for the model named "mxsdModel". Each key joins two model names with
 * an underscore, and each value is the short name used for it. The four representation families of
 * attribute, element, inclusion, message and structure reps each map to a prefixed short name.
 * Rule, element and BO entries are added as well.
 */
package com.ibm.etools.msg.msgmodel.namingservice;

import com.ibm.etools.msg.coremodel.resource.mxsd.INamingService;

import java.util.HashMap;
import java.util.Map;

public class MsgModelNamingService implements INamingService {

	/**
	 * The map is filled lazily by getMappings rather than in the constructor, so it stays empty
	 * until that method is first called.
	 */
	Map mappings = new HashMap();
	
	public MsgModelNamingService() {
		
	}
	
	/**
	 * Each call puts the same fixed pairs again. Repeat calls overwrite the same keys with equal
	 * values and leave the size unchanged, but any extra keys a caller added to the map are kept.
	 */
	public Map getMappings() {
		
		mappings.put("MRCWFAttributeRep_MRAttributeRep", "cwfAttrRep");
		mappings.put("MRTDSAttributeRep_MRAttributeRep", "tdsAttrRep");
		mappings.put("MRXMLAttributeRep_MRAttributeRep", "xmlAttrRep");
		mappings.put("MRLangAttributeRep_MRAttributeRep", "langAttrRep");
		
		mappings.put("MRCWFElementRep_MRElementRep", "cwfElemRep");
		mappings.put("MRTDSElementRep_MRElementRep", "tdsElemRep");
		mappings.put("MRXMLElementRep_MRElementRep", "xmlElemRep");
		mappings.put("MRLangElementRep_MRElementRep", "langElemRep");
		
		mappings.put("MRCWFInclusionRep_MRInclusionRep", "cwfInclRep");
		mappings.put("MRTDSInclusionRep_MRInclusionRep", "tdsInclRep");
		mappings.put("MRXMLInclusionRep_MRInclusionRep", "xmlInclRep");
		mappings.put("MRLangInclusionRep_MRInclusionRep", "langInclRep");
		
		
		mappings.put("MRCWFMessageRep_MRMessageRep", "cwfMsgRep");
		mappings.put("MRTDSMessageRep_MRMessageRep", "tdsMsgRep");
		mappings.put("MRXMLMessageRep_MRMessageRep", "xmlMsgRep");
		mappings.put("MRLangMessageRep_MRMessageRep", "langMsgRep");
		
		mappings.put("MRCWFStructureRep_MRStructureRep", "cwfStructRep");
		mappings.put("MRTDSStructureRep_MRStructureRep", "tdsStructRep");
		mappings.put("MRXMLStructureRep_MRStructureRep", "xmlStructRep");
		mappings.put("MRLangStructureRep_MRStructureRep", "langStructRep");
		
		mappings.put("MRCWFStructureRep_attrStructRep", "cwfAttrStructRep");
		mappings.put("MRTDSStructureRep_attrStructRep", "tdsAttrStructRep");
		mappings.put("MRXMLStructureRep_attrStructRep", "xmlAttrStructRep");
		mappings.put("MRLangStructureRep_attrStructRep", "langAttrStructRep");
		
		mappings.put("MRCWFSimpleRep_MRCWFBaseRep", "cwfSimpleRep");
		mappings.put("MRCWFAggregateRep_MRCWFBaseRep", "cwfAggrRep");
		
		mappings.put("MRRuleCoExistence_schemaRules","schemaRule");
		mappings.put("MRRuleCoExistenceConstraints_coExist", "coExistConstraint");
		mappings.put("MRRuleValueConstraint_valueConstraints", "valueConstraint");
		mappings.put("MRRuleMultipleElement_multiElemRules", "multiElemRule");
		mappings.put("MRLocalElement_elements", "element");
		
		mappings.put("MRRuleMessageCoExistence_messageRules", "messageRules");
		mappings.put("MRBOElementRep_MRElementRep", "boDefinition");
		
		// BO model inclusion reps
		mappings.put("MRBOInclusionAttributeInfo_MRInclusionRep", "boInclAttrInfo" );
		mappings.put("MRBOInclusionChildObjectInfo_MRInclusionRep", "boInclChildInfo" );
		
		
		
		// The field itself is returned rather than a copy, so changes the caller makes are seen by
		// later callers.
		return mappings;
	}

	public String getModelName() {
		// This fixed name goes with the mapping table above and is returned on every call.
		return "mxsdModel";		
	}

}
