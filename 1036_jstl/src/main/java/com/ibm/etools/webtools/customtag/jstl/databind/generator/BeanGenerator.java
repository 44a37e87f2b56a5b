/*
 * Turns one code-gen node into markup for a bean-bound control, and is the callback object that
 * templates query while they render. perform stores the node, picks a template by the node's
 * shape, runs it with this object as input, then clears the node, so the getters below work only
 * during that template call. A node with children is a bean: the first such pass renders a simple
 * client and sets a model flag, so later passes render only a properties table. A leaf node
 * renders through the JSTL template for its control id. Nested controls get a parent bean name,
 * which changes how the value reference is built.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.generator;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.BeanInterface;
import com.ibm.etools.webtools.customtag.jstl.databind.templates.JavaBeanSimpleClientInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationManager;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IDataObjectModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.wizards.jbwizard.GenerationConfiguration;
import com.ibm.etools.webtools.wizards.jbwizard.factory.BeanInitializationWriter;

import java.util.Iterator;
import java.util.List;

public class BeanGenerator extends JSTLGeneratorBase implements BeanInterface, JavaBeanSimpleClientInterface 
{
	/**
	 * Parent expression set by an enclosing table or grid generator; null means a top-level
	 * binding.
	 */
	private String parentBeanName;

	public String perform(ICodeGenNode node) {

		String content = "";
		
		setCodeGenNode(node);
		
		if(node.hasChildren()) 
        {
			// need to create simple client
			// only if its a java bean node
			if (node.getEnclosedNode() instanceof JavaBeanPageDataNode) 
			{				
				// check if we are asked to control the simple client creation 
				Object createClient = getModel().getCustomProperty(CodeGenConstants.CREATE_CLIENT);

				// A missing flag counts as true, so the client is built on the first pass; once
				// FALSE is stored, later child-bearing bean nodes take the properties-table
				// branch.
				if(createClient == null || createClient.equals(Boolean.TRUE)) 
				{
					// must not be visited before, so create client
					IGenerationTemplate template = CodeGenerationManager.getTemplateForControl(getModel().getPageType(),CodeGenConstants.JAVABEAN_SIMPLE_CLIENT);
					if(template != null) 
					{
						// mark that client creation is done, so we don't loop.
						getModel().addCustomProperty(CodeGenConstants.CREATE_CLIENT, Boolean.FALSE);
						content = template.generate(this);	
					}
				}
				else
				{
					content = beanPropertiesTable();
				}
			}
		}
		else 
		{
			// A leaf without a control id yields an empty string and no template lookup.
			if(getControlId() == null) 
			{
				content = "";	
			}
			else
			{
				IGenerationTemplate template = getTemplate();
				if(template != null) 
				{
					content = template.generate(this);
				}
			}
		}
			
		// reset code gen node to null once control is generated
		setCodeGenNode(null);
		return content;		
	}

	/**
	 * @see com.ibm.etools.webtools.customtag.jstl.databind.templates.BeanInterface#getValueRef()
	 */
	public String getValueRef() {
		
		// Without a parent, the binding attribute gives the full reference; with one, only the
		// property name is appended, e.g. parent "order" and property "qty" give "order.qty".
		if(getParentBeanName() == null) 
		{
			return getBindingAttribute().getReferenceString(getPageDataNode());
		}
		else
		{
			return getParentBeanName() + "." + getBindingAttribute().getName(getPageDataNode());
		}
	}	
	
	protected String getParentBeanName() {
		return parentBeanName;
	}
	
	public void setParentBeanName(String parentBeanName) {
		this.parentBeanName = parentBeanName;
	}

	
	protected IGenerationTemplate getTemplate()
	{
		// Looks up under the fixed "JSTL" page type, unlike the client, table and parameter
		// templates, which use the model's page type.
		return CodeGenerationManager.getTemplateForControl("JSTL",getCodeGenNode().getControlId());
	}
	
	protected IGenerationTemplate getTemplate(ICodeGenNode node)
	{
		return CodeGenerationManager.getTemplateForControl("JSTL",node.getControlId());
	}
	
	/**
	 * Every child must enclose a JavaBeanPageDataNode or the casts fail. The result is null with
	 * no children, empty when the writer emits only whitespace, and otherwise the trimmed text
	 * wrapped in "<%" and "%>".
	 */
	public String beanInitialization() 
	{
		ICodeGenNode thisNode = getCodeGenNode();
		List child = thisNode.getChildren();
		if(child == null || child.size() <= 0) 
		{
			return null;
		}
		// Non-preview output with page type 0, keyed by this bean node's instance id.
		GenerationConfiguration config = new GenerationConfiguration();
		config.setIsForPreview(false);
		config.setPageType(0);
		config.setPageModelId( ((JavaBeanPageDataNode)thisNode.getEnclosedNode()).getInstanceID());
		
		StringBuffer buffer = new StringBuffer();
		BeanInitializationWriter writer = new BeanInitializationWriter();
		for(Iterator it = child.iterator(); it.hasNext();) 
		{
			ICodeGenNode childNode = (ICodeGenNode) it.next();
			writer.write(config, buffer, ((JavaBeanPageDataNode)childNode.getEnclosedNode()).getJavaBeanNode());
		}
		String val = buffer.toString().trim();
		if(val.length() > 0) 
		{
			val = "<%" + val + "%>";
		}
		return val;
	}

	public String  beanPropertiesTable() 
	{
		IGenerationTemplate template = CodeGenerationManager.getTemplateForControl(getModel().getPageType(), CodeGenConstants.JAVABEAN_PROPERTIES_TABLE);
		if(template != null) 
		{
			// A separate generator wraps the current node and acts as the table template's
			// callback object.
			return template.generate( new JavaBeanPropertiesTableGenerator(getCodeGenNode()));	
		}
		return null;		
	}

	public String formAction() {
		// The form posts back to the resource holding the page data model, by file name only.
		return getCodeGenNode().getEnclosedNode().getPageDataModel().getResource().getName();
	}

	public String setPropertiesFromParam() {
		IGenerationTemplate template = CodeGenerationManager.getTemplateForControl(getModel().getPageType(), CodeGenConstants.SET_PROPERTIES_FROM_PARAM);
		if(template != null) 
		{
			return template.generate( new SetPropertiesFromParamGenerator(getCodeGenNode()));	
		}
		return null;
	}
	
	public String submitButtonLabel() {
		ICodeGenModel model = getCodeGenNode().getCodeGenModel();
		if(model instanceof IDataObjectModel) {
			return ((IDataObjectModel)model).getSubmitButtonLabel();
		}
		return "";
	}
	
	public String submitParamName() {
		return "submit";
	}
	
	public boolean isCreateSubmitButton() {
		// Only data-object models can ask for a submit button; any other model gives false, just
		// as submitButtonLabel gives "".
		ICodeGenModel model = getCodeGenNode().getCodeGenModel();
		if(model instanceof IDataObjectModel) {
			return ((IDataObjectModel)model).isCreateSubmitButton();
		}
		return false;		
	}
}
