/*
 * Builds the JSF tag markup for one data-bound control described by a code-generation node.
 * perform stores the node, flags the model when the control needs a form, and hands this object to
 * a generation template; the template receives the generator and can read its public getters for
 * the id, value binding, required flag, tag attributes, converter, validator and child tags. Most
 * getters look up an IJsfBindingAdapter on the node's enclosed page data node and write nothing
 * when it is absent. The parent bean name and root node are per-call state that perform clears
 * when it finishes, so they must be set again before each perform.
 */
package com.ibm.etools.jsf.databind.generator;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.pagedataview.adapters.IJsfBindingAdapter;
import com.ibm.etools.jsf.pagedataview.adapters.ITagDefinition;
import com.ibm.etools.jsf.support.JsfTagValidators;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SingleControlGenerator extends JsfGeneratorBase 
{
	
	// optional
	// may be reference to parent's object or may be direct
	private String parentBeanName;
	// root of the node tree being generated
	private ICodeGenNode rootCodeGenNode;
	
	/**
	 * Runs after every perform, so a parent bean name or root node from one node cannot leak into
	 * the next node's generation.
	 */
	protected void clear()
	{
		super.clear();
		parentBeanName = null;
		rootCodeGenNode = null;
	}
	
    public String perform(ICodeGenNode codeGenNode) 
    {	   
    	try 
    	{
    		// The node must be stored first, because formIsRequired below and every getter the
    		// template calls read it through getCodeGenNode.
    		this.setCodeGenNode(codeGenNode);
    		
    		// Only ever sets requires_form to TRUE; a control that needs no form leaves whatever
    		// an earlier call stored on the model.
    		if(formIsRequired(getCodeGenNode().getControlId()))
				this.getModel().addCustomProperty("requires_form",Boolean.TRUE);
			
    		// With no template the call yields an empty string, and the finally block still clears
    		// the state.
    		IGenerationTemplate template = getTemplate();
    		if(null == template)
    			return "";

    		// generate the code
    		return (template.generate(this));			
    	}
    	catch (Exception ex)
    	{
    		
    	}
    	finally
    	{
    		// A finally block runs on every return path, including the early empty return and any
    		// exception, so the fields are reset in every case.
    		clear();
    	}
    	// Reached only when the template or a getter threw; the exception is swallowed and the
    	// result is an empty string.
    	return "";
    }
    
    /**
     * Case-sensitive exact match against seven control ids; null or empty gives false. For example
     * "input" gives true and "output" gives false.
     */
    public boolean formIsRequired(String controlType)
    {
    	boolean result = false;
    	
    	if(null == controlType || "".equals(controlType))
    		return (result);
    	
		if(controlType.equals("input") ||
				controlType.equals("inputTextarea") ||
				controlType.equals("combobox") ||
				controlType.equals("fileupload") ||
				controlType.equals("commandExButton")||
				controlType.equals("commandLink")||
				controlType.equals("checkbox"))

		{
			result = true;
		}
    	
    	return( result );
    }
    
	public void setParentBeanName(String parentName)
	{
		parentBeanName = parentName;
	}
    
	protected String getParentBeanName()
	{
		return parentBeanName;
	}
	
    /**
	 * @return Returns the value binding expression.
	 */
    public String getValue() 
    {
		// return value binding
    	IBindingAttribute bindingAttr = null;
    	String value = null;
    	
    	// The binding attribute adapter is cast without a null check, so the page data node is
    	// expected to carry one.
    	bindingAttr = (IBindingAttribute)this.getPageDataNode().getAdapter(IBindingAttribute.ADAPTER_KEY);

    	// get the relative portion
    	value = bindingAttr.getRelativeReferenceString(this.getRootCodeGenNode().getEnclosedNode(), this.getPageDataNode());
    	
    	// prepend the parent
    	String controlType = this.getControlId();
    	
    	// With parent "row" and relative "name" the result is "row.name"; with an empty relative
    	// part it is just "row". Without a parent the relative part is dropped and the node's full
    	// reference string is used instead.
    	if(null != parentBeanName && !parentBeanName.equals(""))
    	{
            if ((null != value) && (!value.equals(""))) 
				value = parentBeanName + "." + value;
			else
				value = parentBeanName;
    	}
    	else
    	{
        	value = bindingAttr.getReferenceString(this.getPageDataNode());       		
    	}
	
    	if(null != controlType && !"".equals(controlType))
    	{
    		// For image, outputLink and fileupload controls the value is passed through
    		// BindingUtil.removeLastIndexReference before use.
    		if(controlType.equals("image") || 
    	    		controlType.equals("outputLink") ||
    	    		controlType.equals("fileupload"))
    	    {
    	    	value = BindingUtil.removeLastIndexReference(value);
    	    }  
    	}
    	
	    // Normalizes null to "" so callers such as getValueAttribute never receive null.
	    if ((null == value) || (value.equals("")))
	    {
	        value = "";
	    }
	    
	    return value;
    }
    
    public String getId() 
    {
    	return internalGetId(this.getCodeGenNode());  	
    }
    
	/**
	 * The control id comes from the argument, but the binding adapter is read from the node
	 * returned by getCodeGenNode, not from the argument.
	 */
	protected String internalGetId(ICodeGenNode codeGenNode) 
    {
    	String controlId = codeGenNode.getControlId();
    	String id = null;

    	IJsfBindingAdapter b = (IJsfBindingAdapter)this.getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
    	if(null != b)
    	{
        	String prefix = b.getIdPrefix();
    		if(null != prefix && !"".equals(prefix))
    		{		
    			// This prefix-based id is only a fallback: any control id matched below overwrites
    			// it, so it survives only for an empty or unrecognized control id.
    			id = getId(null, null, prefix);
    		}
    	}

    	
    	if(null != controlId && !"".equals(controlId))
    	{ 
    	
	    	// Each branch maps a control id to a taglib URI and tag name for the inherited getId;
	    	// for example "combobox" becomes selectOneMenu and "image" becomes graphicImageEx.
	    	if(controlId.equals("output"))
	        {
	    		id = getId("http://java.sun.com/jsf/html", "outputText");
	    	}
	        else if(controlId.equals("input"))
	        {
	        	// An input control uses the adapter's input tag name when it is non-empty,
	        	// otherwise inputText, the same rule getTagNameForInput applies.
	        	if(null != b)
	        	{
	        		String inputTagName = b.getTagNameForInput();
	        		if(null != inputTagName && !"".equals(inputTagName))
	        		{
	        			id = getId("http://java.sun.com/jsf/html", inputTagName);
	        		}
	        		else
	        		{
	        			id = getId("http://java.sun.com/jsf/html", "inputText");
	        		}
	        	}
	        	else
	        	{
	        		id = getId("http://java.sun.com/jsf/html", "inputText");
	        	}
	        }
	        else if(controlId.equals("inputTextarea"))
	        {
	           id = getId("http://java.sun.com/jsf/html", "inputTextarea");
	        }
	        else if(controlId.equals("outputFormat"))
	        {
	        	id = getId("http://java.sun.com/jsf/html", "outputFormat");
	        }
	    	else if(controlId.equals("outputLabel"))
	        {
	    		id = getId("http://java.sun.com/jsf/html", "outputLabel");
	        }
	        else if(controlId.equals("combobox"))
	        {
	        	id = getId("http://java.sun.com/jsf/html", "selectOneMenu");    	
		    }
	        
	        else if(controlId.equals("dataTable"))
		    {	    	
	        	id = getId("http://java.sun.com/jsf/html", "dataTable");    
		    }
	        else if(controlId.equals("dataTableColumn"))
		    {	
	        	id = getId("http://java.sun.com/jsf/html", "column");    
		    }
	        else if(controlId.equals("image"))
	        {
	        	id = getId("http://www.ibm.com/jsf/html_extended", "graphicImageEx");
	        }
	        else if(controlId.equals("fileupload"))
	        {
	        	id = getId("http://www.ibm.com/jsf/html_extended", "fileupload");
	        }
	        else if(controlId.equals("checkbox"))
	        {
	        	id = getId("http://java.sun.com/jsf/html", "selectBooleanCheckbox");
	        }
	        else if(controlId.equals("outputLink"))
	        {
	        	id = getId("http://www.ibm.com/jsf/html_extended", "outputLinkEx");
	        }
	        else if(controlId.equals("commandExButton"))
	        {
	        	id = getId("http://www.ibm.com/jsf/html_extended", "commandExButton");
	        }
	        else if(controlId.equals("commandLink"))
	        {
	        	id = getId("http://java.sun.com/jsf/html", "commandLink");
	        }
    	}
        
    	
    	// An unmatched control id with no adapter prefix leaves id null, which is returned as "".
    	if(null == id || "".equals(id))
    		      id = "";
        return( id );
    }
  
    protected void setRootCodeGenNode(ICodeGenNode param)
	{
		this.rootCodeGenNode = param;
	}
	
	protected ICodeGenNode getRootCodeGenNode()
	{
		return this.rootCodeGenNode;
	}
	
	/**
	 * A value of "bean.name" yields value="#{bean.name}"; an empty value yields an empty string,
	 * so no attribute is written.
	 */
	public String getValueAttribute()
	{
		StringBuffer sb = new StringBuffer();
		
		String value = this.getValue();
		
		if(null != value && !"".equals(value))
		{
			sb.append("value=\"");
			sb.append("#{");
			sb.append(value);
			sb.append("}");
			sb.append("\"");
		}
		
		return (sb.toString());
	
	}
	
	/**
	 * Writes required="true" only when an adapter exists and reports isRequired; otherwise the
	 * result is empty.
	 */
	public String getRequiredAttribute()
	{
		StringBuffer sb = new StringBuffer();
		
		IJsfBindingAdapter b = (IJsfBindingAdapter)this.getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
		if(null == b)
			return (sb.toString());
		
		if(b.isRequired())
			sb.append("required=\"true\"");
		
		return (sb.toString());
	}
	
	/**
	 * Attributes are fetched from the adapter for this node's control id and appended with
	 * addAttributes, each preceded by a space.
	 */
	public String getTagAttributes() 
	{
		Map attributes = null;
   		StringBuffer sb = new StringBuffer();

   		IJsfBindingAdapter b = (IJsfBindingAdapter)this.getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
    	if(null != b)
    	{
    		attributes = b.getTagAttributes(this.getCodeGenNode().getControlId());
    		if(null != attributes)
        		addAttributes(attributes, sb);
    	}
    	return( sb.toString() );
    }    
    
	/**
	 * One converter tag is written only when the adapter supplies a non-empty URI, preferred
	 * prefix and tag name; a null attribute map gives a tag with no attributes.
	 */
	public String getConverterTag()
	{
   		StringBuffer sb = new StringBuffer();
   		
   		IJsfBindingAdapter b = (IJsfBindingAdapter)this.getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);  		
		if(null != b)
		{
			String uri = b.getConverterTaglibUri();
			String prefix = b.getConverterPreferredPrefix();
			String tagName = b.getConverterTagName();
			Map attributes = b.getConverterAttributes();
			
			if(null != uri && !"".equals(uri) &&
				null != prefix && !"".equals(prefix) &&
				null != tagName && !"".equals(tagName))
			{
 				String converterTaglibPrefix = getTaglibPrefix(uri, prefix);
				addTag(attributes, sb, converterTaglibPrefix, tagName);
			}
		}
   		
		return (sb.toString());
	}
	
	public String getValidatorTags()
	{
   		StringBuffer sb = new StringBuffer();
   		
   		IJsfBindingAdapter b = (IJsfBindingAdapter)this.getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
   		if(null != b)
   		{
   			String uri = "http://java.sun.com/jsf/core";
   			String prefix = "f";

			if(null != uri && !"".equals(uri) &&
					null != prefix && !"".equals(prefix))
			{
				// The core taglib's preferred prefix "f" is resolved through getTaglibPrefix, and
				// the result is used for all three validator tags.
				String tagPrefix = getTaglibPrefix(uri, prefix);
				
	   			// get the constraints
	   			String minLength = b.getLengthMin();
	   			String maxLength = b.getLengthMax();
	   			String minDouble = b.getDoubleMin();
	   			String maxDouble = b.getDoubleMax();
	   			String minLong = b.getLongMin();
	   			String maxLong = b.getLongMax();
	   		
	   			// only generate the validator if genValidation is true
	   			if(this.getCodeGenNode().getCodeGenModel().isGenValidation())
	   			{
	   				// Each validator is written only when its minimum or maximum is non-empty;
	   				// they appear in the order length, double range, long range.
	   				addValidator(sb, tagPrefix, minLength, maxLength, JsfTagValidators.LENGTH);
	   				addValidator(sb, tagPrefix, minDouble, maxDouble, JsfTagValidators.DOUBLE_RANGE);
	   				addValidator(sb, tagPrefix, minLong, maxLong, JsfTagValidators.LONG_RANGE);
	   			}
			}
   		}
			
		return (sb.toString());
	}
	
	// this is a single tag,
	// if it needs child tags,
	// then override this method
	// or call it and add param to it
	public String getChildTags()
	{
		// Uses the node's own control id; subclasses can call the overload with another id.
		return (this.getChildTags(this.getCodeGenNode().getControlId()));
	}
	
	/**
	 * Returns the child tags specific to a certain control
	 * subclasses can override this method or call it supplying a control type argument
	 *
	 */
	public String getChildTags(String controlId)
	{
   		StringBuffer sb = new StringBuffer();
   		String preferredPrefix;
   		String taglibPrefix;
   		String taglibUri;
   		String tagName;

		IJsfBindingAdapter b = (IJsfBindingAdapter)this.getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
   		if(null != b)
   		{   			
   			// Entries missing a URI, prefix or tag name are skipped; each complete one becomes a
   			// self-closing tag on its own line.
   			ITagDefinition[] childTags = b.getChildTags(controlId);
   			
   			if(null != childTags)
   			{
   				int numOfChildren = childTags.length;
   				for(int i=0; i<numOfChildren; i++)
   				{
   					taglibUri = childTags[i].getTaglibUri();
   					preferredPrefix = childTags[i].getPreferredPrefix();
   					tagName = childTags[i].getTagName();
   					
   					if(null != taglibUri && !"".equals(taglibUri) &&
   							null != preferredPrefix && !"".equals(preferredPrefix) &&
   							null != tagName && !"".equals(tagName))
   					{
	   					taglibPrefix = getTaglibPrefix(taglibUri, preferredPrefix);
	   					addTag(childTags[i].getAttributes(), sb, taglibPrefix, tagName);
   					}
   				}
   			}
   		}
   		
		return (sb.toString());
	}
	
	public String getTagNameForInput()
	{
		// Defaults to inputText unless the adapter returns a non-empty tag name.
		String name = "inputText";
		
		IJsfBindingAdapter b = (IJsfBindingAdapter)this.getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
		
		if(null != b)
		{
			String inputTagName = b.getTagNameForInput();
			if(null != inputTagName && !"".equals(inputTagName))
				name = inputTagName;
		}
		return (name);
	}	
	
    /**
     * Entries are written in the map's iteration order as name="value", using the string form of
     * each key and value.
     */
    protected void addAttributes(Map attributes, StringBuffer sb)
	{
		if(null == attributes)
			return;
		Set attribSet = attributes.entrySet();

		for(Iterator iter=attribSet.iterator(); iter.hasNext();)
		{
			Map.Entry entry = (Map.Entry)iter.next();
			
			sb.append(" ");
			sb.append(entry.getKey());
			sb.append("=\"");
			sb.append(entry.getValue());
			sb.append("\"");
		}
	}
	
	/**
	 * For prefix "h", tag name "x" and attribute a=1 this writes <h:x a="1"/>, then the JSP
	 * end-of-line code from FilesPreferenceUtil.
	 */
	protected void addTag(Map attributes, StringBuffer sb, String taglibPrefix, String tagName)
	{
		sb.append("<");
		sb.append(taglibPrefix);
		sb.append(":");
		sb.append(tagName);
		
		addAttributes(attributes, sb);

		sb.append("/>");
		sb.append(FilesPreferenceUtil.getEndOfLineCodeForJSP());
	}
	
	
	/**
	 * The nested checks return early only when both bounds are blank. With min "1", max "" and
	 * prefix "f" it writes <f: followed by the type, minimum="1" and />, with no maximum
	 * attribute.
	 */
	protected void addValidator(StringBuffer sb, String prefix, String min, String max, String type)
	{
		// if min and max are blank, then just move on
		if(null == min || "".equals(min))
			if(null == max || "".equals(max))
				return;

		sb.append("<");
		sb.append(prefix);
		sb.append(":");
		sb.append(type);
		
		if(null != min && !"".equals(min))
		{
			sb.append(" minimum=\"");
			sb.append(min);
			sb.append("\"");
		}
		
		if(null != max && !"".equals(max))
		{
			sb.append(" maximum=\"");
			sb.append(max);
			sb.append("\"");
		}

		sb.append("/>");
		sb.append(FilesPreferenceUtil.getEndOfLineCodeForJSP());
	}
	
	public String getOutputLinkLabel()
	{
		// The link label is the node's own label text.
		return getCodeGenNode().getLabel();
	}

}
