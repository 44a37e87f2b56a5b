/*
 * Generates the table markup that inserts a Struts form bean's fields into a JSP. perform stores
 * the node and its model in fields, scans every model node to set the input and output flags, and
 * collects the selected nodes as table rows. It then passes this object to the table template,
 * which calls back into getChildCount, generateLabel, generateControl, getValueRef, getBeanId and
 * the other getters. These callbacks read field state, so they only work during perform; its
 * finally block clears tableChildren and currentNode once the template returns.
 */
package com.ibm.etools.struts.pagedataview.formbean.databind;

import com.ibm.etools.struts.jspeditor.StrutsTaglibUtil;
import com.ibm.etools.struts.pagedataview.formbean.FormBeanPageDataNode;
import com.ibm.etools.struts.pagedataview.formbean.databind.templates.FormBeanInterface;
import com.ibm.etools.struts.pagedataview.formbean.databind.templates.TableInterface;
import com.ibm.etools.struts.util.TaglibUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationManager;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Generator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class FormGenerator implements Generator, TableInterface, FormBeanInterface {
	
	/**
	 * The node the getters describe; perform sets it, and generateLabel moves it to each row's
	 * node as the template walks the table.
	 */
	private ICodeGenNode currentNode;
	private ICodeGenModel currentModel;
	/**
	 * Selected code gen nodes in model order; the template's row indexes point into this list.
	 */
	private List tableChildren;
	private String beanId;
	/**
	 * Set by hasInput and hasOutput during perform and read by the template through isInput and
	 * isOutput.
	 */
	private boolean isInput, isOutput;

	/**
	 * Clean up unused references
	 */
	protected void clear() {
		tableChildren = null;
		currentNode = null;
	}
	public String createIterateId ()
	{
			// Builds the iterate id from the value reference, so a node whose value reference is
			// "address.street" gets "address.street_id".
			return getValueRef() + "_id";
	}
	public String generateControl(int row) {
		// row must be below getChildCount, or List.get throws IndexOutOfBoundsException.
		ICodeGenNode child = (ICodeGenNode)tableChildren.get(row);
		String childControlId = child.getControlId();
		// add requires form
		if( childControlId.equals(IGenerationConstants.INPUT) ||
			childControlId.equals(IGenerationConstants.COMBOBOX) )
		{
			// Marks the whole model as needing a form whenever any row holds a text input or
			// combobox.
			currentNode.getCodeGenModel().addCustomProperty(IGenerationConstants.REQUIRES_FORM, Boolean.TRUE);
		}
		
		FormGenerator generator = null;
		generator = new FormGenerator();
		generator.setCodeGenNode(child);
		// The template is chosen by currentNode's control id, so it matches whichever node
		// generateLabel last selected.
		IGenerationTemplate template = getTemplate();
		if(template != null)
			return template.generate(this);
		// An empty string means no template is registered for this page type and control.
		return "";
	}
	

	public String generateLabel(int row) {
		ICodeGenNode child = (ICodeGenNode)tableChildren.get(row);
		// Moving currentNode here makes later getters such as getLabel and getValueRef describe
		// this row's node.
		currentNode = child;
		IGenerationTemplate template = CodeGenerationManager.getTemplateForControl(currentModel.getPageType(), IGenerationConstants.LABEL);
		if(template != null)
			return template.generate(this);
		return "";
	}
	public String getAction() {
		// Returns the action text that StrutsInsertData_Wizard.performFinish stores under the
		// "StrutsAction" key; it is null if that step never ran.
		return (String)currentModel.getCustomProperty("StrutsAction");
	}
	public String getAlign() {
		return IGenerationConstants.ALIGN_LEFT;
	}
	public String getBeanId() {
		IPageDataNode formBeanNode = currentNode.getCodeGenModel().getRoot().getEnclosedNode();
		// Starts from the form bean wrapped by the model root and prefixes the label of each
		// enclosing form bean node, so bean "address" nested in bean "customer" gives
		// "customer.address".
		beanId = ((FormBeanPageDataNode)formBeanNode).getLabel();
		// handle nested bean objects
		formBeanNode = formBeanNode.getParent();
		while( formBeanNode instanceof FormBeanPageDataNode )
		{
			beanId = ((FormBeanPageDataNode)formBeanNode).getLabel() + "." + beanId;
			formBeanNode = formBeanNode.getParent();
		}
		return beanId;
	}
	public int getChildCount() {
		return tableChildren.size();
	}
	public int getDatatype() {
		// Maps the bound runtime type to a numeric kind: 4 for boolean, 2 for date and time types,
		// 3 for numeric primitives, wrappers and BigDecimal, and 1 for anything else, including
		// String.
		IPageDataNode pdNode = currentNode.getEnclosedNode();
		
		String type = ((IBindingAttribute)pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY)).getRuntimeType(pdNode);
		// boolean
		if( "boolean".equals(type) ||
				"java.lang.Boolean".equals(type) )
			return 4;
		
		// date
		if( "java.util.Date".equals(type) ||
				"java.sql.Date".equals(type) ||
				"java.sql.Time".equals(type) ||
				"java.sql.Timestamp".equals(type) )
			return 2;
		
		// number
		if( "java.lang.Byte".equals(type) ||
				"java.lang.Integer".equals(type) ||
				"java.lang.Short".equals(type) ||
				"java.lang.Long".equals(type) ||
				"java.lang.Double".equals(type) ||
				"java.lang.Float".equals(type) ||
				"byte".equals(type) ||
				"int".equals(type) ||
				"short".equals(type) ||
				"long".equals(type) ||
				"float".equals(type) ||
				"java.math.BigDecimal".equals(type) || "double".equals(type) )
			return 3;
		
		// string
		return 1;
	}
	public String getId(String taglibUri, String tagName) {
		return null;
	}
	public String getId() {
		return null;
	}
	public String getLabel() {
		return currentNode.getLabel();
	}
	protected ICodeGenModel getModel() {
		return currentModel;
	}
	/**
	 * Generates a segmented ValueRef according to the parent hierarchy
	 * of the pdDataNode ending at the PDClass. 
	 * 
	 * @param pdNode
	 * @param model
	 * @return
	 */
	protected String getSegments(IPageDataNode pdNode, ICodeGenModel model) {
		IBindingAttribute attrib;
		// Returns "" when the node has no binding attribute.
		String label = "";
		attrib = (IBindingAttribute)pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
		if (attrib != null) {
			label = attrib.getName(pdNode);
			// Recurses upward until the parent is the node the model root wraps, joining names
			// with dots; a field "street" under "address" under the root yields "address.street".
			if (model.getRoot().getEnclosedNode() != pdNode.getParent()) {
				String segments = getSegments(pdNode.getParent(), model);
				if (segments != null && segments != "")
					label = segments + "." + label;
			}
		}
		return label;
	}
	
	/**
	 * return the current tag library prefix.
	 *  if the taglib directive is not available in the jsp, creates a new one.
	 */
	public String getTaglibPrefix(String preferredPrefix) {
		JSP jsp = currentNode.getCodeGenModel().getTarget();
		IFile file = jsp.getFile();
		IDOMModel model = jsp.getModel();
		// Reuses the prefix of an existing directive for the taglib URI that matches the preferred
		// prefix in this project.
		String uri = StrutsTaglibUtil.getUri(preferredPrefix, file.getProject());
		ITaglibDirective directive = TaglibUtil.getTaglibDirective(file, model, uri);
		if (directive != null)
			return directive.getPrefix();
		
		// taglib directive doesn't exist
		String prefix = TaglibUtil.getUniquePrefix(model, preferredPrefix);

		// new taglibs are kept in the code gen model as a custom property
		Map newTaglibs = null;
		// The map is created on first use and stored on the code gen model, so every node
		// generated for that model adds to the same prefix-to-URI map.
		newTaglibs = (Map)currentNode.getCodeGenModel().getCustomProperty(IGenerationConstants.NEW_TAGLIBS);
		if (newTaglibs == null) {
			newTaglibs = new HashMap();
			currentNode.getCodeGenModel().addCustomProperty(IGenerationConstants.NEW_TAGLIBS, newTaglibs);
		}
		newTaglibs.put(prefix, uri);
		return prefix;
	}
	/**
	 * Get an IGenerationTemplate for this node
	 * @return IGenerationTemplate or null if template not found
	 */
	private IGenerationTemplate getTemplate() {
		return CodeGenerationManager.getTemplateForControl(currentModel.getPageType(), currentNode.getControlId());
	}
	public int getTextFieldWidth() {
		// Text fields are always 20 wide.
		return 20;
	}
	public String getValueRef() {
		String label = getSegments(currentNode.getEnclosedNode(), currentModel);
		return label;
	}
	/**
	 * Records and returns whether any node of the model uses an input control.
	 * @param model
	 * @return
	 */
	private boolean hasInput(ICodeGenModel model) {
		// Stops at the first node with an input-type control; an empty node list leaves isInput
		// false.
		List nodes = model.getCodeGenNodes();
		Iterator iterator = nodes.iterator();
		while( iterator.hasNext() )
		{
			ICodeGenNode node = (ICodeGenNode)iterator.next();
			if( node.getControlId().equals(IGenerationConstants.INPUT) ||
					node.getControlId().equals(IGenerationConstants.COMBOBOX) ||
					node.getControlId().equals(IGenerationConstants.PASSWORD) ||
					node.getControlId().equals(IGenerationConstants.CHECKBOX) ||
					node.getControlId().equals(IGenerationConstants.FILEUPLOAD) ||
					node.getControlId().equals(IGenerationConstants.ITERATE_INPUT) ){
				isInput = true;
				return true;
			}
		}
		isInput = false;
		return false;
	}
	/**
	 * Records and returns whether any node of the model uses an output control.
	 */
	private boolean hasOutput(ICodeGenModel model) {
		// Same scan as hasInput, against the output control ids.
		List nodes = model.getCodeGenNodes();
		Iterator iterator = nodes.iterator();
		while( iterator.hasNext() )
		{
			ICodeGenNode node = (ICodeGenNode)iterator.next();
			if( node.getControlId().equals(IGenerationConstants.OUTPUT) ||
					node.getControlId().equals(IGenerationConstants.MESSAGE) ||
					node.getControlId().equals(IGenerationConstants.HYPERLINK) ||
					node.getControlId().equals(IGenerationConstants.IMAGE) ||
					node.getControlId().equals(IGenerationConstants.ITERATE_OUTPUT) ){
				isOutput = true;
				return true;
			}
		}
		isOutput = false;
		return false;
	}
	public boolean isInput() {
		return isInput;
	}
	public boolean isOutput() {
		return isOutput;
	}
	/*
	 * 
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.Generator#perform(com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode)
	 */
	public String perform( ICodeGenNode node )
	{
		try{
			currentNode = node;
			currentModel = node.getCodeGenModel();
			// The booleans these return are ignored; the calls are made only to set the fields
			// that isInput and isOutput report.
			hasOutput( node.getCodeGenModel() );
			hasInput( node.getCodeGenModel() );
			populateTableChildren( node );
			// Returns "" when the page type has no table template.
			IGenerationTemplate template = CodeGenerationManager.getTemplateForControl( node.getCodeGenModel().getPageType(), IGenerationConstants.TABLE );
			if( template == null ) 
				return "";
			else
				return template.generate( this );
			
		}finally{
			// Clears state even if generation throws, so a reused generator starts with an empty
			// row list.
			clear();
		}
	}
	/**
	 * @param node
	 */
	protected void populateTableChildren(ICodeGenNode node) {
		ICodeGenModel model = node.getCodeGenModel();
		List nodesList = model.getCodeGenNodes();
		
		// The list is null after clear, so a new one is made; without clear, rows would be
		// appended to the previous ones.
		if (tableChildren == null)
			tableChildren = new ArrayList();
		ICodeGenNode child = null;
		// make one table with inputs and outputs (create a separate table?)
		for (int i = 0; i < nodesList.size(); i++) {
			child = (ICodeGenNode) nodesList.get(i);
			// Only nodes the user selected become table rows.
			if (child.isSelected()) {
				tableChildren.add(child);
			}
		}
	}
	/**
	 * @param node
	 */
	public void setCodeGenNode(ICodeGenNode node) {
		currentNode = node;
	}
}
