package com.ibm.etools.jsf.databind.generator;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.databind.templates.SingleControlInterface;
import com.ibm.etools.jsf.pagedataview.adapters.IJsfBindingAdapter;
import com.ibm.etools.jsf.pagedataview.adapters.ITagDefinition;
import com.ibm.etools.jsf.support.JsfTagValidators;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

import java.util.Iterator;
import java.util.Map;

/**
 * Fills the template behind SingleControlInterface for one code-gen node; all per-node state is
 * reset by clear() after each perform call, so an instance can be reused for the next node.
 */
public class SingleControlGenerator extends JsfGeneratorBase  implements SingleControlInterface {

	private String parentBeanName;
	private ICodeGenNode rootCodeGenNode;
	
	protected void clear() {
		super.clear();
		parentBeanName = null;
		rootCodeGenNode = null;
	}
	
    public String perform(ICodeGenNode codeGenNode) {
		try {
			setCodeGenNode(codeGenNode);
			// Controls that take input need an enclosing form.
			String controlId = getCodeGenNode().getControlId();
			// controlId is dereferenced without a null check, so the node must always carry a
			// control id.
			if (controlId.equals("input") ||
				controlId.equals("combobox") ||
				controlId.equals("fileupload") ||
				controlId.equals("commandButton") ||
				controlId.equals("checkbox")) {
				getModel().addCustomProperty("requires_form",Boolean.TRUE);
			}
		
			IGenerationTemplate template = getTemplate();
			if (template == null) {
				return ""; //$NON-NLS-1$
			} else {
				return template.generate(this);
			}
		} catch (Exception e) {
			return ""; //$NON-NLS-1$
		} finally {
			// Runs on every path, including the empty-string returns, so parentBeanName and
			// rootCodeGenNode never carry over into the next call.
			clear();
		}
    }
	
	/**
	 * Set the parent bean name (used for the template properties)
	 * 
	 * @param name
	 */
	public void setParentBeanName(String name) {
		parentBeanName = name;
	}
	
	/**
	 * Get the parent bean name (used for the template properties)
	 * 
	 * @return String
	 */
	protected String getParentBeanName() {
		return parentBeanName;
	}
	
	/**
	 * Get the current value's expression for JSF
	 * 
	 * @return Value's EL expression.
	 */
    public String getValue() {
		
		String refString = null;
		
		IBindingAttribute bindingAttribute = (IBindingAttribute) getPageDataNode().getAdapter(IBindingAttribute.ADAPTER_KEY);
		
		// getRootCodeGenNode() must have been set before this call, or the dereference fails;
		// perform does not set it.
		String suffix = bindingAttribute.getRelativeReferenceString(getRootCodeGenNode().getEnclosedNode(), getPageDataNode());
		
		// With a parent bean name the reference is made relative to the root node, e.g. parent
		// "row" and suffix "name" give "row.name"; an empty suffix yields just the parent name.
		if ( (parentBeanName != null) && !parentBeanName.equals("")) { //$NON-NLS-1$
			if ( (suffix != null) && !suffix.equals("") ) {  //$NON-NLS-1$
				refString = parentBeanName + "." + suffix; //$NON-NLS-1$
			} else {
				refString = parentBeanName;
			}
		} else {
			// Without a parent bean name the full reference string for the page data node is used
			// instead of a relative one.
			refString = bindingAttribute.getReferenceString(getPageDataNode()); 
		}
		
		// These three controls bind to the whole collection-valued item, so a trailing index
		// reference is stripped from the expression.
		if ( getControlId().equals("image") || //$NON-NLS-1$
			 getControlId().equals("outputLink") || //$NON-NLS-1$
			 getControlId().equals("fileupload")) { //$NON-NLS-1$
			// Remove the last index if necessary.
			refString = BindingUtil.removeLastIndexReference(refString);
		}
		
		// Collapses null to "" so callers can test the result with equals("") alone.
		if ((refString != null) && !refString.equals(""))  //$NON-NLS-1$
			return refString;
		else
			return ""; //$NON-NLS-1$
    }
    
    /**
	 * Get the id for this control, or "" if there is none.
	 * 
     * @return the id of the control.
     */
    public String getId() {
    	return internalGetId(getCodeGenNode());
    }
    
    protected String internalGetId(ICodeGenNode codeGenNode) {
    	
    	String controlId = codeGenNode.getControlId();
    	String returnValue = null;
    	String asdfTagName = null;
		
		// The adapter is read from the node set by perform, not from the codeGenNode argument;
		// only the control id comes from the argument.
		IJsfBindingAdapter jsfBindingAdapter = (IJsfBindingAdapter) getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
		if ( jsfBindingAdapter != null ) {
			asdfTagName = jsfBindingAdapter.getIdPrefix();
			if ( !"".equals(asdfTagName) && (asdfTagName != null) ) {
				// The id prefix result is kept only when controlId matches none of the branches
				// below; any matching branch overwrites it.
				returnValue = getId(null, null, asdfTagName);
			}		
		}
    	
    	if (controlId.equals("output")) { //$NON-NLS-1$
    		returnValue = getId("http://java.sun.com/jsf/html", "outputText"); //$NON-NLS-1$ //$NON-NLS-2$
    	} else if (controlId.equals("input")) { //$NON-NLS-1$
    		if (jsfBindingAdapter != null) {
    			asdfTagName = jsfBindingAdapter.getTagNameForInput();
    			if ( !"".equals(asdfTagName) && (asdfTagName != null)) {
        			returnValue = getId("http://java.sun.com/jsf/html", asdfTagName); //$NON-NLS-1$
    			} else {
    				returnValue = getId("http://java.sun.com/jsf/html", "inputText"); //$NON-NLS-1$ //$NON-NLS-2$
    			}
    		} else {
    			returnValue = getId("http://java.sun.com/jsf/html", "inputText"); //$NON-NLS-1$ //$NON-NLS-2$
    		}
    	} else if (controlId.equals("combobox")) { //$NON-NLS-1$
    		returnValue = getId("http://java.sun.com/jsf/html", "selectOneMenu"); //$NON-NLS-1$ //$NON-NLS-2$
    	} else if (controlId.equals("dataTable")) { //$NON-NLS-1$
    		returnValue = getId("http://java.sun.com/jsf/html", "dataTable"); //$NON-NLS-1$ //$NON-NLS-2$
    	} else if (controlId.equals("dataTableColumn")) { //$NON-NLS-1$
    		returnValue = getId("http://java.sun.com/jsf/html", "column"); //$NON-NLS-1$ //$NON-NLS-2$
    	} else if (controlId.equals("image")) { //$NON-NLS-1$
    		returnValue = getId("http://www.ibm.com/jsf/html_extended", "graphicImageEx"); //$NON-NLS-1$ //$NON-NLS-2$
    	} else if (controlId.equals("fileupload")) { //$NON-NLS-1$
    		returnValue = getId("http://www.ibm.com/jsf/html_extended", "fileupload"); //$NON-NLS-1$ //$NON-NLS-2$
    	} else if (controlId.equals("checkbox")) { //$NON-NLS-1$
    		returnValue = getId("http://java.sun.com/jsf/html", "selectBooleanCheckbox"); //$NON-NLS-1$ //$NON-NLS-2$
    	} else if (controlId.equals("outputLink")) { //$NON-NLS-1$
    		returnValue = getId("http://www.ibm.com/jsf/html_extended", "outputLinkEx"); //$NON-NLS-1$ //$NON-NLS-2$
    	}
    	
    	// Callers never receive null: a missing id is normalised to "".
    	if ( "".equals(returnValue) || (returnValue == null) ) {
        	returnValue = "";  //$NON-NLS-1$
    	}
    	
    	return returnValue;
    }
    
    /**
     * @param codeGenNode The root code gen node.
     */
    protected void setRootCodeGenNode(ICodeGenNode codeGenNode) {
    	rootCodeGenNode = codeGenNode;
    }
    
    /** 
     * @return the root code gen node.
     */
    protected ICodeGenNode getRootCodeGenNode() {
    	return rootCodeGenNode;
    }

	/**
	 * Get the literal value attribute for the parent tag
	 * 
	 * @return java.lang.String
	 */
	public String getValueAttribute() {
		StringBuffer valueAttribute = new StringBuffer();
		
		String value = getValue();
		
		// An empty value produces no attribute at all rather than value="#{}", e.g. value
		// "row.name" gives value="#{row.name}".
		if ( !"".equals(value)  && (value != null) ) {
			valueAttribute.append("value=\"#{"); //$NON-NLS-1$
			valueAttribute.append(value);
			valueAttribute.append("}\""); //$NON-NLS-1$
		}
		
		return valueAttribute.toString();
	}
	/**
	 * Get the literal required attribute for the parent tag
	 * 
	 * @return java.lang.String
	 */
	public String getRequiredAttribute() {
		StringBuffer requiredAttribute = new StringBuffer();
		
		IJsfBindingAdapter jsfBindingAdapter = (IJsfBindingAdapter) getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
		if ( (jsfBindingAdapter != null) && jsfBindingAdapter.isRequired() ) {
			requiredAttribute.append("required=\"true\""); //$NON-NLS-1$
		}
		
		return requiredAttribute.toString();
	}	
	
	/**
	 * Get tag attributes data for the control's tag.
	 * 
	 * @return java.lang.String
	 */
	public String getTagAttributes() {
		StringBuffer tagAttributes = new StringBuffer();
		
		IJsfBindingAdapter jsfBindingAdapter = (IJsfBindingAdapter) getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
		if ( jsfBindingAdapter != null ) {
			// Attributes are looked up per control id, so the same adapter can supply different
			// attributes to different controls.
			Map attributes = jsfBindingAdapter.getTagAttributes(getCodeGenNode().getControlId());
			addAttributes(attributes, tagAttributes);
		}
	
		return tagAttributes.toString();
	}
	
	/**
	 * Get the converter tag.
	 * 
	 * @return java.lang.String
	 */
	public String getConverterTag() {
		StringBuffer converterTag = new StringBuffer();
		
		String taglibUri = null;
		String preferredPrefix = null;
		String tagName = null;
		Map attributes = null;

		IJsfBindingAdapter jsfBindingAdapter = (IJsfBindingAdapter) getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
		if ( jsfBindingAdapter != null ) {
			taglibUri = jsfBindingAdapter.getConverterTaglibUri();
			preferredPrefix = jsfBindingAdapter.getConverterPreferredPrefix();
			tagName = jsfBindingAdapter.getConverterTagName();
			attributes = jsfBindingAdapter.getConverterAttributes();
		
			// The converter tag is written only when URI, prefix and tag name are all non-empty;
			// the attribute map may still be null.
			if ( !"".equals(taglibUri)  && (taglibUri != null) &&  //$NON-NLS-1$
				!"".equals(preferredPrefix)  && (preferredPrefix != null) &&  //$NON-NLS-1$
				!"".equals(tagName)  && (tagName != null) ) {  //$NON-NLS-1$
			
				addTag(attributes, converterTag, getTaglibPrefix(taglibUri, preferredPrefix), tagName);
			}
		}
		
		return converterTag.toString();
	}
	
	/**
	 * Get any validator tags needed for the input.
	 * 
	 * @return java.lang.String
	 */
	public String getValidatorTags() {
		
		StringBuffer validatorTags = new StringBuffer();
		
		String taglibUri = null;
		String preferredPrefix = null;
		String prefix = null;
		String lengthMin = null;
		String lengthMax = null;
		String doubleMin = null;
		String doubleMax = null;
		String longMin = null;
		String longMax = null;

		IJsfBindingAdapter jsfBindingAdapter = (IJsfBindingAdapter) getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
		if ( jsfBindingAdapter != null ) {
			// Validators always come from the JSF core taglib, so the condition below always holds
			// once an adapter exists.
			taglibUri = "http://java.sun.com/jsf/core"; //$NON-NLS-1$
			preferredPrefix = "f"; //$NON-NLS-1$
			if (taglibUri !=  null &&  !"".equals(taglibUri) && preferredPrefix != null &&  !"".equals(preferredPrefix)) { //$NON-NLS-1$ //$NON-NLS-2$
				prefix = getTaglibPrefix(taglibUri, preferredPrefix);
				lengthMin = jsfBindingAdapter.getLengthMin();
				lengthMax = jsfBindingAdapter.getLengthMax();
				doubleMin = jsfBindingAdapter.getDoubleMin();
				doubleMax = jsfBindingAdapter.getDoubleMax();
				longMin = jsfBindingAdapter.getLongMin();
				longMax = jsfBindingAdapter.getLongMax();
		
				// Bounds are read regardless, but tags are emitted only when the model asks for
				// validation; the order of the three calls fixes the order of the tags in the
				// output.
				if (getCodeGenNode().getCodeGenModel().isGenValidation()) {
					addValidator(validatorTags, prefix, lengthMin, lengthMax, JsfTagValidators.LENGTH);
					addValidator(validatorTags, prefix, doubleMin, doubleMax, JsfTagValidators.DOUBLE_RANGE);
					addValidator(validatorTags, prefix, longMin, longMax, JsfTagValidators.LONG_RANGE);
				}
			}
		}
		
		return validatorTags.toString();
	}
	
	/**
	 * Get any child tags needed for the generation.
	 * 
	 * @return java.lang.String
	 */
	public String getChildTags() {
		return getChildTags(getCodeGenNode().getControlId());
	}
	
	/**
	 * Get any child tags needed for a control.
	 * 
	 * @param controlId The id of the control that the tags are for.
	 * @return java.lang.String
	 */
	public String getChildTags(String controlId) {
		
		StringBuffer childTags = new StringBuffer();
		
		String taglibUri = null;
		String preferredPrefix = null;
		String prefix = null;
		String tagName = null;

		IJsfBindingAdapter jsfBindingAdapter = (IJsfBindingAdapter) getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
		if ( jsfBindingAdapter != null ) {
			ITagDefinition[] tagDefs = jsfBindingAdapter.getChildTags(controlId);

			if (tagDefs != null) {
				for (int i = 0; i < tagDefs.length; i++) {
					taglibUri = tagDefs[i].getTaglibUri();
					preferredPrefix = tagDefs[i].getPreferredPrefix();
					tagName = tagDefs[i].getTagName();
		
					// A child tag definition lacking any of URI, prefix or name is skipped
					// silently; the others are still emitted in array order.
					if ( !"".equals(taglibUri)  && (taglibUri != null) &&  //$NON-NLS-1$
						!"".equals(preferredPrefix)  && (preferredPrefix != null) &&  //$NON-NLS-1$
						!"".equals(tagName)  && (tagName != null) ) {  //$NON-NLS-1$
			
						prefix = getTaglibPrefix(taglibUri, preferredPrefix);
						addTag(tagDefs[i].getAttributes(), childTags, prefix, tagName);
					}
				}
			}
		}
		
		return childTags.toString();
	}

	/**
	 * Get the tag name for input tags.
	 *
	 * @return java.lang.String The tag name for input tags.
	 */
	public String getTagNameForInput() {
		
		IJsfBindingAdapter jsfBindingAdapter = (IJsfBindingAdapter) getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
		// Falls back to inputText when there is no adapter or it gives no tag name, matching the
		// fallback in internalGetId.
		String tagName = "inputText"; //$NON-NLS-1$
		
		if ( jsfBindingAdapter != null ) {
			String asdfTagName = jsfBindingAdapter.getTagNameForInput();
			if ( !"".equals(asdfTagName) && (asdfTagName != null) ) {  //$NON-NLS-1$
				tagName = asdfTagName;
			}
		}
	
		return tagName;
	}
	
	/**
	 * Takes a Map of attributes and adds them to the given string.
	 *
	 * @param attributes Map of attributes (maybe null).
	 * @param tag A StringBuffer.
	 */
	protected void addAttributes(Map attributes, StringBuffer tag) {
		// A null map adds nothing; each entry becomes a leading space plus key="value", with
		// values appended unescaped, in the map's iteration order.
		if (attributes != null) {
			Iterator iter = attributes.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry)iter.next();
				tag.append(" "); //$NON-NLS-1$
				tag.append(entry.getKey());
				tag.append("=\""); //$NON-NLS-1$
				tag.append(entry.getValue());
				tag.append("\""); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Adds a tag to the given string.
	 * 
	 * @param attributes A Map of attributes (may be null).
	 * @param tag A StringBuffer.
	 * @param prefix The prefix of the tag.
	 * @param tagName The name of the tag.
	 */
	protected void addTag(Map attributes, StringBuffer tag, String prefix, String tagName) {
		// Always writes a self-closing tag, e.g. prefix "f" and name "convertNumber" give
		// <f:convertNumber/>, followed by the JSP end-of-line sequence from preferences.
		tag.append("<"); //$NON-NLS-1$
		tag.append(prefix);
		tag.append(":"); //$NON-NLS-1$
		tag.append(tagName);
		this.addAttributes(attributes, tag);
		tag.append("/>");  //$NON-NLS-1$
		tag.append(FilesPreferenceUtil.getEndOfLineCodeForJSP());
	}
		
	/**
	 * Adds a validator to the tag buffer if the min or max is not "".
	 * 
	 * @param tag A StringBuffer.
	 * @param prefix java.lang.String The prefix to use.
	 * @param min java.lang.String The minimum to validate agains.
	 * @param max java.lang.String The maximum to validate against.
	 * @param validatorTagName java.lang.String The name of the validator to address.
	 */
	protected void addValidator(StringBuffer tag, String prefix, String min, String max, String validatorTagName) {
		boolean valid = false; 
		
		// The tag is written when at least one bound is non-empty; each bound then appears only if
		// it is non-empty, e.g. min "1" alone gives <f:validateLength minimum="1"/>.
		if ( !"".equals(min) && (min != null) ) { //$NON-NLS-1$
			valid = true;
		} else if ( !"".equals(max) && (max != null) ) { //$NON-NLS-1$
			valid = true;
		}
		
		if (valid) {
			tag.append("<"); //$NON-NLS-1$
			tag.append(prefix);
			tag.append(":"); //$NON-NLS-1$
			tag.append(validatorTagName);
			if ( !"".equals(min) && (min != null) ) { //$NON-NLS-1$
				tag.append(" minimum=\""); //$NON-NLS-1$
				tag.append(min);
				tag.append("\""); //$NON-NLS-1$
			}
			if ( !"".equals(max) && (max != null) ) { //$NON-NLS-1$
				tag.append(" maximum=\""); //$NON-NLS-1$
				tag.append(max);
				tag.append("\""); //$NON-NLS-1$
			}
			tag.append("/>");  //$NON-NLS-1$
			tag.append(FilesPreferenceUtil.getEndOfLineCodeForJSP());
		}
	}
	
	/**
	 * Returns the label for the OutputLink tag being added to the page.
	 * 
	 * @return java.lang.String The label for the tag.
	 */
	public String getOutputLinkLabel() {
		ICodeGenNode node = getCodeGenNode();
		String label = node.getLabel();
		return label;
	}
}
