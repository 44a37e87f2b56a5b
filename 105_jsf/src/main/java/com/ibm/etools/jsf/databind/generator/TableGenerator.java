/*
 * Builds the markup for a data-bound form table from a code gen model. perform stores the node and
 * resets the extra column count. It switches off messages and both buttons when the editor
 * selection sits inside a data table, and picks a template name, "table" by default. It then
 * passes this object to the template and returns its output. The public getters and generate
 * methods supply the labels, rows, per-child control tags, buttons and messages read from that
 * argument. All per-run state lives in fields that clear() resets after every perform, so one
 * instance can run again.
 */
package com.ibm.etools.jsf.databind.generator;

import com.ibm.etools.jsf.databind.templates.TableInterface;
import com.ibm.etools.jsf.pagedataview.dnd.TableInspectorUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationManager;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

import java.util.List;

import org.w3c.dom.Node;

public class TableGenerator extends JsfGeneratorBase implements TableInterface {

	/**
	 * Number of empty cells getExtraColumnTags emits; perform sets it to 0 at the start of each
	 * run.
	 */
	private int extraColumns = 0;

	/**
	 * Index of the child node being rendered; generateRows sets it before each tableRow template
	 * call, so getCurrentColumn reports that index while the template runs.
	 */
	private int currentColumn = 0;

	/**
	 * Reference string of the bound page data node; generateControlTag fills it on first use when
	 * null or empty and hands it to every child generator of the same run.
	 */
	private String parentBeanName = null;

	/**
	 * Template perform looks up; null or empty falls back to "table", and clear() nulls it after
	 * each run, so a custom name must be set again before every perform.
	 */
	private String templateName = null;

	/**
	 * addMessages alone gates generateMessagesTag, while the two button flags are combined with
	 * the model's create settings in generateButtonTags.
	 */
	private boolean addMessages = true;

	private boolean addSubmitButton = true;

	private boolean addDeleteButton = true;

	public TableGenerator() {
		super();
	}

	/**
	 * Restores every field to its initializer value, so flags, template name and cached bean name
	 * never carry from one perform into the next.
	 */
	protected void clear() {
		super.clear();
		extraColumns = 0;
		currentColumn = 0;
		parentBeanName = null;
		templateName = null;
		addMessages = true;
		addSubmitButton = true;
		addDeleteButton = true;
	}

	/**
	 * Returns an empty string when the model has no code gen nodes, when no template is registered
	 * for the page type and name, or when any step throws. The flags and template name must be
	 * settled before generate runs, because the lookup and the button and message methods read
	 * them.
	 */
	public String perform(ICodeGenNode codeGenNode) {
		String str = "";
		try {
			this.setCodeGenNode(codeGenNode);
			List children = codeGenNode.getCodeGenModel().getCodeGenNodes();
			setExtraColumns(0);
			checkUnderDataTable();
			setDefaultTemplateName();
			if (children != null && !children.isEmpty()) {
				IGenerationTemplate manager = CodeGenerationManager.getTemplateForControl(getModel().getPageType(), templateName);
				if (manager != null)
					str = manager.generate(this);
			}
		} catch (Exception e) {
			// generation failed, fall back to empty output
			str = "";//$NON-NLS-1$
		} finally {
			// Runs after success, early return and failure alike, so the next perform starts from
			// defaults.
			clear();
		}
		return str;
	}

	/**
	 * Finds the node at the active editor's selection and, if it has an enclosing data table,
	 * turns off messages and both buttons. It only turns flags off; clear() is what sets them back
	 * to true. If ActionUtil returns null, the call on editDomain throws and perform yields an
	 * empty string.
	 */
	protected void checkUnderDataTable() {

		HTMLCommandTarget editDomain = (HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain();
		RangeMediator rmediator = (RangeMediator) editDomain.getSelectionMediator();
		Node targetNode = JsfCommandUtil.getTargetNode(rmediator.getRange());
		//looking for a parent data table of the current selection
		Node parentTable = TableInspectorUtil.getParentDataTable(targetNode);
		if (parentTable != null && !parentTable.equals("")) {
			//inside a data table, messages, delete button and submit button are not generated
			setAddMessages(false);
			setAddDeleteButton(false);
			setAddSubmitButton(false);
		}
	}

	/**
	 * Counts every code gen node, selected or not, so it is the loop bound in generateRows.
	 */
	public int getChildCount() {
		return getModel().getCodeGenNodes().size();
	}

	/**
	 * columnIndex must lie in 0..getChildCount()-1, otherwise the list access throws.
	 */
	public String getLabelTag(int columnIndex) {
		ICodeGenNode node = (ICodeGenNode) getModel().getCodeGenNodes().get(columnIndex);
		return node.getLabel();
	}

	/**
	 * List nodes are rendered by a DataTableGenerator and all others by a SingleControlGenerator.
	 * Both get the cached parent bean name and the model root. The bean name is computed once per
	 * run from the page data node's binding adapter, so columns rendered later reuse it.
	 */
	public String generateControlTag(int index) {
		ICodeGenNode node = (ICodeGenNode) getModel().getCodeGenNodes().get(index);

		IBindingAttribute ia = (IBindingAttribute) getPageDataNode().getAdapter(IBindingAttribute.ADAPTER_KEY);
		if (parentBeanName == null || parentBeanName.equals("")) //$NON-NLS-1$
			parentBeanName = ia.getReferenceString(getPageDataNode());
		if (node.isListNode()) {
			DataTableGenerator gen = new DataTableGenerator();
			gen.setParentBeanName(parentBeanName);
			gen.setRootCodeGenNode(getCodeGenModel().getRoot());
			return gen.perform(node);
		} else {
			SingleControlGenerator gen = new SingleControlGenerator();
			gen.setParentBeanName(parentBeanName);
			gen.setRootCodeGenNode(getCodeGenModel().getRoot());
			return gen.perform(node);
		}
	}

	/**
	 * Maps the model alignment 0, 1, 2 to left, center, right; any other value, for example 5,
	 * keeps the initial "left".
	 */
	public String getAlign() {
		String align = "left";
		int alignment = getModel().getAlignment();
		switch (alignment) {
			case 0 :
				align = "left";
				break;
			case 1 :
				align = "center";
				break;
			case 2 :
				align = "right";
				break;
		}
		return align;
	}

	/**
	 * Each selected node yields one tableRow template call, with currentColumn set to its index
	 * first. With three nodes where only index 1 is selected, exactly one row is produced,
	 * generated while currentColumn is 1. Unselected nodes still update currentColumn but add
	 * nothing.
	 */
	public String generateRows() {
		String templateName = "tableRow";//$NON-NLS-1$
		StringBuffer buf = new StringBuffer();
		int noVisibleColumns = getChildCount();
		//if there are no columns to be displayed
		boolean noColumnsSelected = true;
		for (int i = 0; i < noVisibleColumns; i++) {
			IGenerationTemplate manager = CodeGenerationManager.getTemplateForControl(getModel().getPageType(), templateName);
			setCurrentColumn(i);
			if (((ICodeGenNode) getModel().getCodeGenNodes().get(i)).isSelected()) {
				if (manager != null) {
					noColumnsSelected = false;
					String s = manager.generate(this);
					buf.append(s);
				}
			}
		}
		// Keeps the table body non-empty: when no node is selected or no tableRow template exists,
		// the output is a single empty row.
		if (noColumnsSelected) {
			String s = "<tr><td/></tr>";//$NON-NLS-1$
			buf.append(s);
		}
		return buf.toString();
	}

	/**
	 * Each extra cell is preceded by the JSP line ending, so a count of 2 gives two empty cells on
	 * separate lines; a count of 0 gives an empty string.
	 */
	public String getExtraColumnTags() {
		StringBuffer buf = new StringBuffer();

		for (int i = 0; i < extraColumns; i++) {
			buf.append(FilesPreferenceUtil.getEndOfLineCodeForJSP());
			buf.append("<TD></TD>");
		}

		return buf.toString();
	}

	/**
	 * Generate the Submit/Delete buttons...
	 */
	public String generateButtonTags() {
		// A submit or delete button appears only when the model asks for it and its add flag is
		// still on. The leading line break and BR are written once when at least one button will
		// be generated. With both off, the result is empty.
		StringBuffer result = new StringBuffer();
		ICodeGenNode node = getCodeGenNode(); //get current node from codegenmodel

		//If we use buttons at all...
		if ((getModel().isCreateSubmitButton() && addSubmitButton) || (getModel().isCreateDeleteButton() && addDeleteButton)) {
			//then perform line breaks to put the buttons on their own line
			result.append(FilesPreferenceUtil.getEndOfLineCodeForJSP());
			result.append("<BR>");
			result.append(FilesPreferenceUtil.getEndOfLineCodeForJSP());
		}
		//If we generate submit buttons...
		if (getModel().isCreateSubmitButton() && addSubmitButton) {
			// Each button takes a fresh extended-taglib commandExButton id, sets the current
			// node's control id to commandButton, and records the id on the code gen model under
			// submit_id before ActionGenerator renders it.
			String id = getId("http://www.ibm.com/jsf/html_extended", "commandExButton");
			node.setControlId("commandButton");//$NON-NLS-1$
			ActionGenerator actionGen = new ActionGenerator();
			actionGen.setButtonType("submit");//$NON-NLS-1$
			actionGen.setButtonActionAttribute(getCodeGenModel().getSubmitButtonAction());
			actionGen.setButtonLabel(getCodeGenModel().getSubmitButtonLabel());
			actionGen.setButtonId(id);
			getCodeGenModel().addCustomProperty("submit_id", id);//$NON-NLS-1$
			result.append(actionGen.perform(node));
		}
		// Same steps for the delete button, using the delete action and label and storing its id
		// under delete_id; it is also rendered with type submit.
		if (getModel().isCreateDeleteButton() && addDeleteButton) {
			String id = getId("http://www.ibm.com/jsf/html_extended", "commandExButton");
			node.setControlId("commandButton");//$NON-NLS-1$
			ActionGenerator actionGen = new ActionGenerator();
			actionGen.setButtonType("submit");//$NON-NLS-1$
			actionGen.setButtonActionAttribute(getCodeGenModel().getDeleteButtonAction());
			actionGen.setButtonLabel(getCodeGenModel().getDeleteButtonLabel());
			actionGen.setButtonId(id);
			getCodeGenModel().addCustomProperty("delete_id", id);//$NON-NLS-1$
			result.append(actionGen.perform(node));
		}

		return result.toString();
	}

	/**
	 * Generate the JSF MESSAGES tag
	 */
	public String generateMessagesTag() {
		String templateName = "messages";//$NON-NLS-1$
		// Returns empty when addMessages is off, for example inside a data table, or when no
		// messages template exists for the page type.
		if (addMessages) {
			IGenerationTemplate manager = CodeGenerationManager.getTemplateForControl(getModel().getPageType(), templateName);
			if (manager != null) {
				String str = manager.generate(this);
				return str;
			}
		}
		return "";
	}

	protected void setDefaultTemplateName() {
		// Only fills the name when unset, so a name passed to setTemplateName before perform takes
		// precedence.
		if (templateName == null || templateName.equals("")) { //$NON-NLS-1$
			templateName = "table";//$NON-NLS-1$
		}
	}

	/**
	 * Non-breaking space entity, escaped when the page uses XML syntax.
	 */
	public String getSpace() {
		// Checks the active model's syntax on every call, so the entity matches whichever page is
		// active at generation time.
		HTMLCommandTarget editDomain = (HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain();
		if (JsfCommandUtil.isXMLSyntax(editDomain.getActiveModel()))
			return "&amp;nbsp;";//$NON-NLS-1$
		return "&nbsp;";//$NON-NLS-1$
	}

	public int getExtraColumns() {
		return extraColumns;
	}
	/**
	 * perform overwrites this with 0 at the start of each run.
	 */
	public void setExtraColumns(int extraColumns) {
		this.extraColumns = extraColumns;
	}
	public int getCurrentColumn() {
		return this.currentColumn;
	}
	public void setCurrentColumn(int currentColumn) {
		this.currentColumn = currentColumn;
	}

	public String getParentBeanName() {
		return parentBeanName;
	}

	public void setParentBeanName(String s) {
		parentBeanName = s;
	}

	public boolean isAddDeleteButton() {
		return addDeleteButton;
	}
	public boolean isAddMessages() {
		return addMessages;
	}
	public boolean isAddSubmitButton() {
		return addSubmitButton;
	}
	public void setAddDeleteButton(boolean b) {
		addDeleteButton = b;
	}
	public void setAddMessages(boolean b) {
		addMessages = b;
	}
	public void setAddSubmitButton(boolean b) {
		addSubmitButton = b;
	}
	public String getTemplateName() {
		return templateName;
	}
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
}
