package com.ibm.etools.jsf.databind.generator;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.databind.templates.DataTableInterface;
import com.ibm.etools.jsf.pagedataview.dnd.TableInspectorUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationManager;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

import java.util.Stack;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Generates a dataTable with a column for each selected child node, or a
 * singleColumnGrid when the generation edits a row of an enclosing dataTable.
 * This class can iterate over more than 1 column if needed.
 *
 */
public class DataTableGenerator extends SingleControlGenerator implements DataTableInterface {
	/**
	 * Holds the var name this table uses for its rows, so nested tables and column controls can
	 * refer to it.
	 */
	private String varAttribute = null;
	private String columnLabel = null;
	
	/* stack used to allow inner tables to find reference to var attribute */
	private Stack varStack;
	
	/**
	 * Reset to 0 by clear() and changed only through its setter.
	 */
	private int currentColumn;
	
	
	public DataTableGenerator() {
	}

	/**
	 * Resets per-run state; the shared stack itself stays in the model, and only this field
	 * reference is dropped.
	 */
	protected void clear() {
		super.clear();
		varAttribute = null;
		columnLabel = null;
		varStack = null;
		currentColumn = 0;
	}
	

	/*
	 * @param cgNode is the table node
	 * 
	 */
	public String perform(ICodeGenNode cgNode) {
		// Exits early with an empty string when there is no control id or model; clear() still
		// runs through finally.
		String result = ""; //$NON-NLS-1$
		StringBuffer tagsHTML = null;
		String templateName = null;
		try {
			setCodeGenNode(cgNode);
		
			String controlId = getControlId();
			ICodeGenModel codeGenModel = getModel();
			
			tagsHTML = new StringBuffer();
			
			IGenerationTemplate t;
			//make sure there is a control id and a model
			if ((controlId == null) || (codeGenModel == null)) {
				return ""; //$NON-NLS-1$
			}
			
			// The theme stylesheet is added on every run before any markup is produced.
			addStylesheet(JsfProjectUtil.setupJsfResUrl("stylesheet.css", "", "theme/")); //$NON-NLS-1$ //$NON-NLS-2$
			
			// Pushes this table's var; popVarStack below must run to balance it. On an exception
			// the pop is skipped, so the model's stack keeps the extra entry.
			setupVarStack();
			
			
			/* if this is an inner table and it represents the edit of an
			 * inner row, then just generate a singleColumnGrid
			 */
			boolean editNode = checkRowEdit(tagsHTML);
			
			// Both "dataTable" and "singleColumnGrid" use the dataTable template; generateColumns
			// later tells the two apart by control id.
			if (!editNode) {
				if ( (getCodeGenNode().getControlId().equals("dataTable")) //$NON-NLS-1$
						|| (getCodeGenNode().getControlId().equals("singleColumnGrid")) ) { //$NON-NLS-1$
					templateName = "dataTable"; //$NON-NLS-1$
					t = CodeGenerationManager.getTemplateForControl(getModel().getPageType(), templateName);
				} else {
					//get template for specific control
					t = getTemplate();
				}
	
				// create code for each request with the bean as it's parent.
				if (t != null) {
					tagsHTML.append(t.generate(this));
				}
			}
			
			popVarStack();
			
			if (tagsHTML != null)
			{
				result = tagsHTML.toString();	
			}
		} catch (Exception e2) {
			// generation failed; an empty result is returned
			result = ""; //$NON-NLS-1$
		} finally {
			clear();
		}
		return result;
	}

	/**
	 * @param tagsHTML
	 */
	protected boolean checkRowEdit(StringBuffer tagsHTML) {
		// Uses the active editor's selection. If the enclosing dataTable's value, without its
		// binding delimiters, equals this table's value, the selection edits a row of that table,
		// so only a single-column grid is produced.
		boolean editNode = false;
		
		HTMLCommandTarget domain = (HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain();
		RangeMediator sm = (RangeMediator) domain.getSelectionMediator();
		
		Node targetNode = JsfCommandUtil.getTargetNode(sm.getRange());
		Node parentDataTable = TableInspectorUtil.getParentDataTable(targetNode);
		
		// use parent dataTable table only if it matches us, otherwise a full dataTable is generated
		if (parentDataTable != null && !parentDataTable.equals("")) {
			String parentVbl = (BindingUtil.removeVbl((((Element)parentDataTable).getAttribute("value")))); //$NON-NLS-1$ 
			if (parentVbl.equals(getValue())) {
				editNode = true;
				tagsHTML.append(generateSingleColumnGrid());
			}
		}		
		return editNode;
	}

	public String generateColumns() {
		StringBuffer columnsHTML = new StringBuffer();

		// A singleColumnGrid puts everything in one panel column; otherwise each selected child
		// gets its own column.
		if (getCodeGenNode().getControlId().equals("singleColumnGrid")) { //$NON-NLS-1$
			// add a panel in column
			addColumnsSingleFormat(columnsHTML);
		} else {	
			// for each codeGenNode show the components for it in a column
			addColumnsMultiFormat(columnsHTML);
		}
		return columnsHTML.toString();
	}

	/**
	 * Add a panel in one column
	 * @param tagsHTML
	 */
	protected void addColumnsSingleFormat(StringBuffer tagsHTML) {
		IGenerationTemplate t;
		t = CodeGenerationManager.getTemplateForControl(getModel().getPageType(), "jspPanelInColumn"); //$NON-NLS-1$
		String label = getCodeGenNode().getLabel();
		// A trailing colon is dropped from the header label, for example "Name:" becomes "Name".
		setColumnLabel(removeFinalColon(label));
		// create code for each request with the bean as it's parent.
		if (t != null) {
			tagsHTML.append(t.generate(this));
		}
	}

	/**
	 * For each column, see if it is selected, if so then generate components
	 * for the appropriate controls
	 * @param tagsHTML
	 */
	protected void addColumnsMultiFormat(StringBuffer tagsHTML) {
		IGenerationTemplate t;
		ICodeGenNode childCGNode;		
		
		// for each codeGenNode show the components for it in a column
		for (int i=0;i<getCodeGenModel().getCodeGenNodes().size();i++){
			
			childCGNode = (ICodeGenNode)getModel().getCodeGenNodes().get(i);
			String label = childCGNode.getLabel();
			setColumnLabel(label);
			
			if (childCGNode.isSelected()) {
					//get template for specific control
					t = CodeGenerationManager.getTemplateForControl(getModel().getPageType(),
																	"dataTableColumn"); //$NON-NLS-1$	
					// create code for each request with the bean as it's parent.
					if (t != null) {
						tagsHTML.append(t.generate(this));
					}
				
				addColumnComponent(tagsHTML, childCGNode);
				addCloseColumnTag(tagsHTML);
			}
		}
	}
	
	
	/**
	 * Reuses TableGenerator without messages, submit or delete buttons, scoped to this table's
	 * var.
	 */
	public String generateSingleColumnGrid() {
		IGenerationTemplate t;
		
		TableGenerator tableGenerator = new TableGenerator();
		tableGenerator.setParentBeanName(getVar());
		tableGenerator.setCodeGenNode(getCodeGenNode());
		tableGenerator.setTemplateName("table"); //$NON-NLS-1$
		tableGenerator.setAddMessages(false);
		tableGenerator.setAddSubmitButton(false);
		tableGenerator.setAddDeleteButton(false);
		
		t = CodeGenerationManager.getTemplateForControl(getModel().getPageType(), "table"); //$NON-NLS-1$

		// create code for new singleColumnGrid template
		if (t != null) {
			return t.generate(tableGenerator);
		}

		return ""; //$NON-NLS-1$
	}

	/**
	 * The column index passed to each row generator is the child's position in the whole list,
	 * including unselected children.
	 */
	public String generateSingleColumnGridRows() {
		StringBuffer tagsHTML = new StringBuffer();
		IGenerationTemplate t;
		ICodeGenNode childCGNode;		
		
		// for each codeGenNode show the components for it in a column
		for (int i=0;i<getCodeGenModel().getCodeGenNodes().size();i++){
			childCGNode = (ICodeGenNode)getModel().getCodeGenNodes().get(i);
			
			TableGenerator tableGenerator = new TableGenerator();
			tableGenerator.setParentBeanName(getVar());
			tableGenerator.setCodeGenNode(childCGNode);
			tableGenerator.setTemplateName("table"); //$NON-NLS-1$
			tableGenerator.setCurrentColumn(i);
			
			if (childCGNode.isSelected()) {
				//get template for specific control
				t = CodeGenerationManager.getTemplateForControl(getModel().getPageType(),
																"tableRow"); //$NON-NLS-1$	
				// create code for new singleColumnGrid template
				if (t != null) {
					tagsHTML.append(t.generate(tableGenerator));
				}
			}
		}

		return tagsHTML.toString();
	}
	

	/**
	 * index must be a valid position in the model's code gen node list.
	 */
	public String generateControlTag(int index) {
		StringBuffer tagsHTML = new StringBuffer();
		ICodeGenNode childCGNode;
		
		childCGNode = (ICodeGenNode)getModel().getCodeGenNodes().get(index);
		addColumnComponent(tagsHTML, childCGNode);
		
		return tagsHTML.toString();
	}

	/**
	 * List children recurse into a new DataTableGenerator scoped to this var, so nested tables
	 * push onto the same shared var stack.
	 */
	protected void addColumnComponent(StringBuffer tagsHTML, ICodeGenNode childCGNode) {
		SingleControlGenerator controlGenerator;
		/*
		 * If the cgNode contains a list, call the table generator recursively
		 */
		if (childCGNode.isListNode()) {
			controlGenerator = new DataTableGenerator();
			controlGenerator.setParentBeanName(getVar());
			controlGenerator.setRootCodeGenNode(getCodeGenNode());
			tagsHTML.append(controlGenerator.perform(childCGNode));
		} else {
			controlGenerator = new SingleControlGenerator();
			controlGenerator.setParentBeanName(getVar());
			controlGenerator.setRootCodeGenNode(getCodeGenNode());
			tagsHTML.append(controlGenerator.perform(childCGNode));
		}
	}

	protected void addCloseColumnTag(StringBuffer tagsHTML) {
		tagsHTML.append("</h:column>"); //$NON-NLS-1$
		tagsHTML.append(FilesPreferenceUtil.getEndOfLineCodeForJSP());
	}

	
	/**
	 * With no parent bean, this is the full reference with its last index removed. Otherwise it is
	 * relative to the root: parent "row" with relative path "items" gives "row.items", and the
	 * parent name alone when the path is empty or the root is this node.
	 */
	public String getValue() {
		String parentBeanName = getParentBeanName();
		IBindingAttribute bind = (IBindingAttribute) getPageDataNode().getAdapter(IBindingAttribute.ADAPTER_KEY);
		if (parentBeanName == null) {
			return BindingUtil.removeLastIndexReference(bind.getReferenceString(getPageDataNode()));
		} else {
			IPageDataNode iroot = getRootCodeGenNode().getEnclosedNode();
			IPageDataNode idest = getPageDataNode();

			if (iroot == idest) {
				return parentBeanName;
			}

			String relPath = bind.getRelativeReferenceString(iroot, idest);
			String relPathString = BindingUtil.removeLastIndexReference(relPath);
			if ("".equals(relPathString)) { //$NON-NLS-1$
				return parentBeanName;
			} else {
				return parentBeanName + "."+ relPathString; //$NON-NLS-1$
			}
		}
	}

	/**
	 * Remove a trailing colon
	 * 
	 * @param label
	 *            may end with a colon
	 * @return label with any trailing colon removed
	 */
	public String removeFinalColon(String label) {
		// Null stays null, and surrounding spaces are trimmed before checking; only one trailing
		// colon is removed.
		if (label == null)
			return null;
		// first trim spaces...
		label = label.trim();
		// now if ends with colon, trim it off
		if (label.endsWith(":")) //$NON-NLS-1$
		{
			label = label.substring(0, label.length() - 1);
		}
		return label;
	}

	/**
	 * set up the stack used to allow access to var attribute for inner table
	 *
	 */
	protected void setupVarStack() {
		// The stack lives in the model under "var_stack", so nested generators share it and
		// computeVarAttribute can see the vars of enclosing tables.
		varStack = (Stack) getModel().getCustomProperty("var_stack"); //$NON-NLS-1$
		
		if (varStack == null) {
			varStack = new Stack();
			getModel().addCustomProperty("var_stack", varStack); //$NON-NLS-1$
		}
		
		String var = BindingUtil.computeVarAttribute(getValue(), varStack);
		varStack.push(var);
		
		setVar(var);
		
	}
	
	/**
	 * called after inner table generation, to remove the current table's var
	 * from the var stack.
	 *
	 */
	protected void popVarStack() {
		varStack.pop();
	}
	// return child tag placeholders
	public String getColumnChildTags() {
		return getChildTags("dataTableColumn"); //$NON-NLS-1$

	}

	
	
	
	/**
	 * @see com.ibm.etools.jsf.databind.templates.DataTableInterface#getVar()
	 */
	public String getVar()
	{
		return this.varAttribute;	
	}
	
	/**
	 * @param varAttribute The varAttribute to set.
	 */
	public void setVar(String varAttribute)
	{
		this.varAttribute = varAttribute;
	}
	
	/**
	 * @see com.ibm.etools.jsf.databind.templates.DataTableInterface#getConverter()
	 */
	public String getConverter()
	{
		return null;
	}
	
	/**
	 * @see com.ibm.etools.jsf.databind.templates.DataTableInterface#getBeanName()
	 */
	public String getBeanName()
	{
		return null;
	}
	
	
	public String getColumnLabel() {
		return columnLabel;
	}
	
	public void setColumnLabel(String columnLabel) {
		this.columnLabel = columnLabel;
	}
	

	public String getLabel() {
		// use name from binding attribute
		return getBindingAttribute().getName(getPageDataNode());
	}
	
	public int getCurrentColumn() {
		return currentColumn;
	}

	public void setCurrentColumn(int currentColumn) {
		this.currentColumn = currentColumn;
	}		
}
