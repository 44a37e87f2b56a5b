/*
 * Generates table markup for one code-generation node. perform binds the node, runs the node's
 * JSTL template with this object as its data source, and then unbinds the node. While the template
 * runs it calls getLabel, getControl and getChildId by child index, and getControl renders each
 * cell with a new BeanGenerator bound to that child and the child's own template.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.generator;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.TableInterface;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationManager;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;

public class TableGenerator extends JSTLGeneratorBase implements TableInterface {

	public TableGenerator(){}
	
	public String perform(ICodeGenNode node)
	{
		IGenerationTemplate template = null;
		setCodeGenNode(node);
		String generatedCode = "";
		// A node with no children produces an empty string, and no template is looked up.
		if (getCodeGenNode().getChildren().size() != 0) {
			template = getTemplate();
			if (template != null) {
				generatedCode = template.generate(this);
			}
		}
		// After the node is cleared the index accessors only work while generate is running, and
		// the same instance can be reused for another node.
		setCodeGenNode(null);
		return generatedCode;
	}
	
	public String getLabel(int index)
	{
		ICodeGenNode child = (ICodeGenNode)getCodeGenNode().getChildren().get(index);
		return child.getLabel();
	}

	public String getControl(int index)
	{
		JSTLGeneratorBase cGen = new BeanGenerator();
		ICodeGenNode child = (ICodeGenNode)getCodeGenNode().getChildren().get(index);
		cGen.setCodeGenNode(child);
		IGenerationTemplate template = getTemplate(child);
		if (template != null)
			return template.generate(cGen);
		return "";
	}

	protected IGenerationTemplate getTemplate()
	{
		// The template is looked up under the fixed page type "JSTL", not the model's page type as
		// in the base class.
		return CodeGenerationManager.getTemplateForControl("JSTL", getCodeGenNode().getControlId());
	}

	protected IGenerationTemplate getTemplate(ICodeGenNode node)
	{
	    return CodeGenerationManager.getTemplateForControl("JSTL", node.getControlId());
	}

	public String getChildId(int index)
	{
		ICodeGenNode child = (ICodeGenNode)getCodeGenNode().getChildren().get(index);
		IPageDataNode pageData = child.getEnclosedNode();
		return getBindingAttribute().getName(pageData);
	}
}
