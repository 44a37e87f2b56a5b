/*
 * Feeds a properties-table template with rows taken from the children of one root code-generation
 * node: rowCount gives the number of children, rowLabel each child's label, and rowControl the
 * markup that the generator registered for the child's runtime type produces for that child.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.generator;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.JavaBeanPropertiesTableInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationManager;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Generator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import java.util.List;

public class JavaBeanPropertiesTableGenerator implements JavaBeanPropertiesTableInterface {

	private ICodeGenNode root;
	
	public JavaBeanPropertiesTableGenerator(ICodeGenNode root)
	{ 
		this.root = root;
	}
	
	public String rowControl(int rowNumber) {
		List children = root.getChildren();
		ICodeGenModel model = root.getCodeGenModel();
		
		if(children != null && children.size() > 0){
			ICodeGenNode child = (ICodeGenNode) children.get(rowNumber);
			
			if(child != null){
				IBindingAttribute att = (IBindingAttribute)child.getEnclosedNode().getAdapter(IBindingAttribute.ADAPTER_KEY);
				
				// A child with no binding attribute or runtime type gets an empty cell, and no
				// generator is looked up.
				if (att == null || att.getRuntimeType(child.getEnclosedNode()) == null) {
					return "";					
				}
				
				try {
					// The generator is chosen by page type, runtime type and project, so each row
					// can be rendered by a different generator.
					Generator gen = CodeGenerationManager.getGeneratorForRT(model.getPageType(), att.getRuntimeType(child.getEnclosedNode()), model.getProject());
					
					return gen.perform(child);
				}
				catch (ClassNotFoundException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		return "";
	}

	public int rowCount() {
		List children = root.getChildren();
		return children == null? 0 : children.size();
		
	}

	public String rowLabel(int rowNumber) {
		List children = root.getChildren();
		
		if(children != null && children.size() > 0){
			ICodeGenNode child = (ICodeGenNode) children.get(rowNumber);
			
			if(child != null){
				return child.getLabel();
 			}
		}
		
		return "";
	}

}
