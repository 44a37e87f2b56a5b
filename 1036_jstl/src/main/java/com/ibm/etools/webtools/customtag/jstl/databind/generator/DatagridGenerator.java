/*
 * Generates a datagrid, a repeating table over a bound collection, and is the callback object for
 * its template. perform sets the node, runs the JSTL template for its control id, then clears the
 * node, so the column getters work only during generation. Selected children are flattened as in
 * the data-object table, with "wdotable" groups expanded. Each column gets a fresh child generator
 * whose parent bean name is this grid's loop variable, so column values resolve against the
 * current row. Nested grids reuse this class with the nested flag set.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.generator;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.DatagridColumnInterface;
import com.ibm.etools.webtools.customtag.jstl.databind.templates.DatagridInterface;
import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IDataModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;

import java.util.Iterator;
import java.util.List;

public class DatagridGenerator extends JSTLGeneratorBase implements DatagridInterface 
{
	private boolean fIsNested = false; 
	/**
	 * Loop variable name; when unset, getVar falls back to getId, so columns still have a row
	 * name.
	 */
	private String varAttribute;
	private String parentBeanName;

	public String perform(ICodeGenNode node) {

		String content = "";
		
		setCodeGenNode(node);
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
			else
			{
				content = "";
			}
		}
			
		// reset code gen node to null once control is generated
		setCodeGenNode(null);
		
		return content;		
	}

	public String getVar() {
		if(varAttribute == null) {
			return getId();
		}
		else 
		{
			return varAttribute;
		}
	}
	
	public void setVar(String var) {
		varAttribute = var;
	}
	
	/**
	 * Same result as in BeanGenerator: with parent "row" and property "items" it gives
	 * "row.items"; without a parent, the attribute's own reference string.
	 */
	public String getValueRef() {
		
		if(getParentBeanName() != null) 
		{
			return getParentBeanName() + "." + getBindingAttribute().getName(getPageDataNode());
		}
		else
		{
			return getBindingAttribute().getReferenceString(getPageDataNode());
		}
	}	

	/**
	 * Every call builds a new generator, so settings on a child do not carry over between calls.
	 */
	private JSTLGeneratorBase getChildGenerator(ICodeGenNode childNode) {
		String childControlId = childNode.getControlId();
		String referenceName = getReferenceName(getCodeGenNode(),childNode);
		JSTLGeneratorBase child;
		if(childControlId.equals("datagrid")) {
			DatagridGenerator datagridGen = new DatagridGenerator();
			datagridGen.setIsNested(true);
			if(referenceName != null) 
			{
				// Parent is the loop variable, e.g. var "item" and reference "lines" give
				// "item.lines".
				datagridGen.setParentBeanName(getVar() + "." + referenceName);
			}
			else
			{
				datagridGen.setParentBeanName(getVar());
			}
			child = datagridGen;
		}
		else {
			// bean class handles other controls
			DatagridColumnGenerator beanGen = new DatagridColumnGenerator();
			if(referenceName != null) 
			{
				beanGen.setParentBeanName(getVar() + "." + referenceName);
			}
			else
			{
				beanGen.setParentBeanName(getVar());
			}
			child = beanGen;
			// render the node as a datagrid column
			childNode.setControlId("datagridcolumn");
		}
		
		child.setCodeGenNode(childNode);
		return child;	
	}

	public int getActionType() {
		// The node's model must implement IDataModel for this cast to succeed.
		return ((IDataModel) getCodeGenNode().getCodeGenModel()).getActionType();
	}

	public int getChildCount() {
		return getChildCount(getCodeGenNode());		
	}

	/**
	 * Counts selected children with wdotable groups expanded: [a, wdotable{b, c}] gives 3.
	 */
	private int getChildCount(ICodeGenNode node) {
		List children = node.getChildren();
		
		int childCount = 0;
		for(Iterator it = children.iterator(); it.hasNext();) {
			ICodeGenNode child = (ICodeGenNode) it.next();
			if(child.isSelected()) {
				if(child.getControlId().equals("wdotable")) {
					childCount += getChildCount(child);
				}
				else {
					childCount++;
				}
			}
		}
		return childCount;
	}

	/**
	 * Same flat-index walk as the data-object table: [a, wdotable{b, c}] with i=2 returns c; an
	 * out-of-range index gives null.
	 */
	private ICodeGenNode getCodeGenNode(ICodeGenNode node,  int i) {
		ICodeGenNode child = null;
		
		int childCount = getChildCount(node);
		
		if(i < 0 || i >= childCount) {
			return child;
		}
		List childList = node.getChildren();
		int index = 0;
		for(Iterator it = childList.iterator(); it.hasNext();) {
			ICodeGenNode childNode = (ICodeGenNode) it.next();
			if(childNode.isSelected()) {
				if(childNode.getControlId().equals("wdotable")) {
					childCount = getChildCount(childNode);
					if(i < index+childCount) {
						return getCodeGenNode(childNode, i - index);
					}
					index += childCount;
				}
				else {
					if(i == index) {
						return childNode;
					}
					index++;
				}
			}
		}
		
		return child;
	}

	/**
	 * Columns give their property name through DatagridColumnInterface; nested grids, which do not
	 * implement it, give getId. Building the child generator here also rewrites a column node's
	 * control id.
	 */
	public String getColumnLabel(int index) {
		String label = ResourceHandler.getString("DatagridGenerator.no_child_found");
		ICodeGenNode childNode = getCodeGenNode(getCodeGenNode(), index);
		if(childNode != null) {						
			JSTLGeneratorBase childGenerator = getChildGenerator(childNode);
			if(childGenerator instanceof DatagridColumnInterface) {
				 label = ((DatagridColumnInterface)childGenerator).getLabel();			 				 					
			}
			else {
			  if(childGenerator != null) {
				label = childGenerator.getId();
			  }
			}
	    }

		return label;
	}

	public String getColumnControl(int index) {
		ICodeGenNode childNode = getCodeGenNode(getCodeGenNode(), index);
		StringBuffer buffer = new StringBuffer();
		if(childNode != null) {						
			JSTLGeneratorBase childGenerator = getChildGenerator(childNode);
			
			IGenerationTemplate template = childGenerator.getTemplate();
			if(template != null) 
			{
				buffer.append(template.generate(childGenerator));
			}
	    }  

		return buffer.toString();
	}

	/**
	 * Set to true only when an enclosing table or grid creates this generator as a child.
	 */
	public boolean isNested() {
		return fIsNested;
	}
	
	public void setIsNested(boolean value) 
	{
		fIsNested = value;
	}

	protected String getParentBeanName() {
		return parentBeanName;
	}
	
	public void setParentBeanName(String parentBeanName) {
		this.parentBeanName = parentBeanName;
	}

}
