/*
 * Watches JSP regions for taglib directives that declare one of the two JSF HTML tag libraries
 * with a non-empty prefix. For each such directive it adds start-tag rules for that prefix's
 * command tags to a shared compound rule. It then returns a result whose next-state map holds the
 * compound rule and this filter, so later regions are checked against both the command tags and
 * any further directives. Rules accumulate across directives: prefixes h and hx on the two
 * libraries leave rules for h:commandButton, h:commandLink and hx:commandExButton.
 */
package com.ibm.etools.model2.faces.index.collection;

import com.ibm.etools.model2.base.flatmodel.AttributeValuePair;
import com.ibm.etools.model2.base.flatmodel.CompoundSimpleXMLTagFilterRule;
import com.ibm.etools.model2.base.flatmodel.FlatModelUtil;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRule;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleMap;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleResult;
import com.ibm.etools.model2.base.flatmodel.SimpleJSPDirectiveTagFilterRule;
import com.ibm.etools.model2.base.flatmodel.SimpleXMLTagFilterRule;

import java.util.HashMap;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * Indexes taglib directive and handle tags  <h:commandButton.../ > and <h:commandLink.. >
 *  
 */
public class FacesTaglibFilter implements NodeFilterRule, Constants {
	/**
	 * Grows with every accepted directive and is never cleared, so one filter instance keeps every
	 * prefix seen so far.
	 */
	private CompoundSimpleXMLTagFilterRule tagRules;
	/**
	 * Matches only taglib directives; its node type is also what getApplicableNodeType reports.
	 */
	private SimpleJSPDirectiveTagFilterRule taglibFilter;
	public FacesTaglibFilter() {
		tagRules = new CompoundSimpleXMLTagFilterRule();
		
		//Create taglib rule
		taglibFilter = SimpleJSPDirectiveTagFilterRule.createDirectiveRule(TAGLIB_DIRECTIVE,
																		   false);
	}
	/**
	 * @see NodeFilterRule#apply(IStructuredDocumentRegion)
	 */
	public NodeFilterRuleResult apply(IStructuredDocumentRegion node) {
					
		// Set only after a JSF taglib with a usable prefix has had its rules added.
		boolean shoveState=false;
		NodeFilterRuleResult result = taglibFilter.apply(node);		
		if(result.passNode()){
			IStructuredDocumentRegion currentNode=result.getNode();
			HashMap attributesMap=FlatModelUtil.filterAttributes(currentNode);
			// A missing uri or prefix attribute leaves shoveState false, so the region is returned
			// with no next state.
			AttributeValuePair uriAttrib=(AttributeValuePair)attributesMap.get(URI_ATTRIB);
			if( uriAttrib!= null){				
				if(isValidTaglib(uriAttrib.getValueText())){
					AttributeValuePair prefixAttrib=(AttributeValuePair)attributesMap.get(PREFIX_ATTRIB);
					if(prefixAttrib!=null){
						String prefixValue=prefixAttrib.getValueText();
						//Make sure the prefix is valid
						if(isValidPrefix(prefixValue)){							
							createRule(uriAttrib.getValueText(),prefixValue);
							shoveState=true;						
						}					
					}		
				}
			}
        }      
    
		NodeFilterRuleResult ret;
		if(shoveState){
			NodeFilterRuleMap nextState = new NodeFilterRuleMap();
			nextState.addRule(tagRules);
			// Keeping this filter in the next state lets later taglib directives still be
			// recognized and add more prefixes.
			nextState.addRule(this);
			ret= new NodeFilterRuleResult(node, false, true, false, nextState);		
		}
		else{
			ret = new NodeFilterRuleResult(node, false, false, false, null);		
		}
		return ret;
		}		
			
	/**
	 * 
	 * @param taglibUri
	 * @return true if the given taglib is one of the two valid JSF taglibs, false otherwise
	 */
	private boolean isValidTaglib(String taglibUri){
		// Exact, case-sensitive match against the two JSF HTML URIs; a null uri is rejected.
		if(taglibUri!=null && 
		   (taglibUri.equals(FACES_HTML_EXTENDED_TAGLIB_URI) ||
		    taglibUri.equals(FACES_HTML_TAGLIB_URI))){
			return true;	
		}	
		return false;	
	}
	
	/**
	 * creates the appropriate rules for the given taglib uri
	 * @param taglibUri
	 * @param prefixValue
	 */
	private void createRule(String taglibUri,String prefixValue){
		// The uri has already passed isValidTaglib, so exactly one branch runs.
		if(taglibUri.equals(FACES_HTML_EXTENDED_TAGLIB_URI)){			
			createFacesHtmlExtendedRule(prefixValue);			
		}
		else if(taglibUri.equals(FACES_HTML_TAGLIB_URI)){
			createFacesHtmlRule(prefixValue);			
		}
	}
	private void createFacesHtmlRule(String prefixValue){
		// Builds qualified names such as h:commandButton from the declared prefix.
		tagRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":"+
																   COMMAND_BUTTON_TAG, 
																   true, 
																   false));
		tagRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":"+
																   COMMAND_LINK_TAG, 
																   true, 
																   false));							
	}
	private void createFacesHtmlExtendedRule(String prefixValue){
		// The extended library contributes only the commandExButton tag, for example
		// hx:commandExButton for prefix hx.
		tagRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":"+																
																   COMMAND_EX_BUTTON_TAG, 
																   true, 
																   false));
	}
	
	/**
	 * 
	 * @param prefixValue
	 * @return true if is a valid prefix
	 */
	private boolean isValidPrefix(String prefixValue){
		//Make sure the prefix has a value
		if(prefixValue!=null && prefixValue.length()>0){
			// Only a non-null, non-empty prefix passes; an empty one would give tag names such as
			// :commandLink.
			return true;
		}
		return false;
	}
	/**
	 * @see NodeFilterRule#getApplicableNodeType()
	 */
	public String getApplicableNodeType() {
		return taglibFilter.getApplicableNodeType();
	}
}
