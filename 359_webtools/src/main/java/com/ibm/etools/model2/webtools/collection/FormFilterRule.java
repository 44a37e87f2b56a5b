package com.ibm.etools.model2.webtools.collection;

import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.model2.base.flatmodel.AttributeValuePair;
import com.ibm.etools.model2.base.flatmodel.CompoundSimpleXMLTagFilterRule;
import com.ibm.etools.model2.base.flatmodel.FlatModelUtil;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRule;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleMap;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleResult;
import com.ibm.etools.model2.base.flatmodel.SimpleJSPDirectiveTagFilterRule;
import com.ibm.etools.model2.webtools.handles.FormType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * This class collects the form information in a jsp by looking for taglib
 * directives. This information together with other classes that contribute
 * to collect form information is used to create the form objects for a given
 * jsp file.
 */
public class FormFilterRule implements NodeFilterRule {
	/**
	 * Accumulates the form rules for every accepted taglib prefix. It is never cleared, so
	 * prefixes from earlier documents stay in it.
	 */
	private CompoundSimpleXMLTagFilterRule tagRules = new CompoundSimpleXMLTagFilterRule();

	private static final String TAGLIB_DIRECTIVE = "taglib";
	private static final String URI_ATTRIB = "uri";
	private static final String PREFIX_ATTRIB = "prefix";

	/**
	 * Form types registered through addTag(). The prefix set on each one is shared state that is
	 * overwritten on every matching taglib directive.
	 */
	private ArrayList formTypes = new ArrayList();

	/**
	 * This is the filter responsible for recognizing jsp taglib directives
	 */
	private SimpleJSPDirectiveTagFilterRule taglibFilter = SimpleJSPDirectiveTagFilterRule.createDirectiveRule(TAGLIB_DIRECTIVE, false);

	/**
	 * This should be set by the FormCollector indicating the current
	 * IFile of the workspace that this form is being created from.
	 */
	private IFile collectorFile;

	/**
	 * @see com.ibm.etools.model2.base.flatmodel.NodeFilterRule#apply(org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion)
	 */
	public NodeFilterRuleResult apply(IStructuredDocumentRegion node) {
		// Becomes true only when the directive names a registered taglib and has a non-empty
		// prefix. Only then does the parser switch to a state that looks for form tags.
		boolean shoveState = false;

		NodeFilterRuleResult result = taglibFilter.apply(node);
		if (result.passNode()) {

			IStructuredDocumentRegion currentNode = result.getNode();
			HashMap attributesMap = FlatModelUtil.filterAttributes(currentNode);

			AttributeValuePair uriAttrib = (AttributeValuePair) attributesMap.get(URI_ATTRIB);
			if (uriAttrib != null && isValidTaglib(uriAttrib.getValueText())) {
				AttributeValuePair prefixAttrib = (AttributeValuePair) attributesMap.get(PREFIX_ATTRIB);
				if (prefixAttrib != null) {
					String prefixValue = prefixAttrib.getValueText();
					if (isValidPrefix(prefixValue)) {
						addPrefixToFormType(uriAttrib.getValueText(), prefixValue);
						createRule(uriAttrib.getValueText(), prefixValue);
						shoveState = true;
					}
				}
			}
		}

		NodeFilterRuleResult ret;
		if (shoveState) {
			NodeFilterRuleMap nextState = new NodeFilterRuleMap();
			nextState.addRule(tagRules);
			// Keeps this rule active in the new state, so a later taglib directive can add or
			// replace a prefix.
			nextState.addRule(this); // In case a tag lib is redefined.
			ret = new NodeFilterRuleResult(node, false, true, false, nextState);
		} else{
			// The node is never passed on. The parser stays in its current state when the
			// directive is not relevant.
			ret = new NodeFilterRuleResult(node, false, false, false, null);
		}
		return ret;
	}

	/**
	 * This will be called by apply(). If the taglibUri parameter
	 * matches an existing taglibUri in the Form types, then the prefixValue
	 * will be set.
	 */
	private void addPrefixToFormType(String taglibUri, String prefixValue) {
		if ( taglibUri == null || prefixValue == null )
			return;
		
		for (Iterator iterator = formTypes.iterator(); iterator.hasNext();) {
			FormType formType = (FormType) iterator.next();
			// Exact string comparison, unlike isValidTaglib and createRule, which use
			// WebXmlUtil.urisMatch. A URI that only resolves to a registered taglib through
			// web.xml is therefore accepted, but no prefix is set on it.
			if (taglibUri.equals(formType.getTaglib())) {
				formType.setPrefix(prefixValue);
			}
		}
	}
	
	public String getApplicableNodeType() {
		return taglibFilter.getApplicableNodeType();
	}

	/**
	 * This method verifies if the uri of the tag name matches the taglib of
	 * one of the registered form types.
	 */
	private boolean isValidTaglib(String taglibUri) {
		if (taglibUri == null)
			return false;

		for (Iterator iterator = formTypes.iterator(); iterator.hasNext();) {
			FormType formType = (FormType) iterator.next();
			// Requires setFile() to have been called first; collectorFile is dereferenced here
			// without a check.
			if(WebXmlUtil.urisMatch(formType.getTaglib(), taglibUri, collectorFile.getProject(), collectorFile.getFullPath().toString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Verifies if the prefix is valid. It can be any value except a null or
	 * empty string.
	 */
	private boolean isValidPrefix(String prefixValue) {
		if (prefixValue != null && prefixValue.length() > 0)
			return true;
		else
			return false;
	}

	/**
	 * This method will be called by apply(). For every taglibUri and
	 * prefixValue combo, a rule will be created for all the tags in each
	 * FormType parsed. The created rule will vary according to the
	 * implementation of getRule() in each IFormCollector but the tagRules object
	 * will accumulate all of them.
	 */
	private void createRule(String taglibUri, String prefixValue) {
		for (Iterator iterator = formTypes.iterator(); iterator.hasNext();) {
			FormType formType = (FormType) iterator.next();
			// Every form type whose URI matches contributes a rule, so one directive can add
			// several rules.
			if (WebXmlUtil.urisMatch(formType.getTaglib(), taglibUri, collectorFile.getProject(), collectorFile.getFullPath().toString())) {
				tagRules.addRule(formType.getFormCollector().getRule(prefixValue, formTypes));
			}
		}
	}

	/**
	 * @see com.ibm.etools.model2.base.flatmodel.NodeFilterRule#getTagName()
	 */
	public String getTagName() {
		return ":" + "form";
	}

	/** 
	 * This method should be called while processing the form collector extension point.
	 * This will add a tag in which we will listen for form creation.
	 */
	public void addTag(FormType formType) {
		formTypes.add(formType);
	}
	
	/**
	 * This method should be called in order to set the Collectors file whose parsing is currently taking place.
	 */
	public void setFile(IFile collectorFile){
		this.collectorFile = collectorFile;
	}
}
