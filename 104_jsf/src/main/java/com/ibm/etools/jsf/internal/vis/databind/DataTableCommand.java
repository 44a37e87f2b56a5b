/*
 * Binds the selected page-data properties to a JSF data table and inserts generated column markup
 * into the page. doDataBind resolves the drop target into the table node and an optional column,
 * and checks that the needed tag library prefixes are present. It may narrow the bean name,
 * rejects a bean that does not match the table's value or var, and runs the code-gen wizard. Only
 * then does it fill in value and var and insert the columns. The column text comes either from a
 * child template (addColumns) or from DataTableGenerator (addColumnsWithJavajet). Both helpers
 * depend on the prefix, dataTable and targetColumn fields that doDataBind sets first.
 */
package com.ibm.etools.jsf.internal.vis.databind;

import com.ibm.etools.jsf.databind.commands.AbstractDataBindCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.generator.DataTableGenerator;
import com.ibm.etools.jsf.internal.databind.BindingCompoundCommand;
import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplateResolver;
import com.ibm.etools.jsf.internal.databind.templates.TemplateProvider;
import com.ibm.etools.jsf.internal.databind.templates.resolvers.BaseVariableResolver;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class DataTableCommand extends AbstractDataBindCommand {

	private String corePrefix;

	private String htmlPrefix;

	private String extPrefix;

	/**
	 * Either the target itself or the parent of a target column; the helper methods cast it to
	 * Element.
	 */
	private Node dataTable;

	/**
	 * Stays null when the drop lands on the table itself; that choice decides where new columns
	 * are inserted.
	 */
	private Node targetColumn;

	private Document doc;

	/**
	 * Matches on local name only, so any tag prefix with one of these four names is accepted.
	 */
	protected boolean isValidTarget(Node node) {
		if (node != null) {
			if (node.getLocalName().equals("dataTable"))
				return true;
			if (node.getLocalName().equals("column"))
				return true;
			if (node.getLocalName().equals("dataTableEx"))
				return true;
			if (node.getLocalName().equals("columnEx"))
				return true;
		}
		return false;
	}

	protected void doDataBind() {

		Node targetNode = getTargetNode();
		doc = targetNode.getOwnerDocument();
		BindingContext context = getBindingContext();
		// With no properties there is nothing to bind, so it returns before dataTable or the
		// prefixes are set.
		if (context.getPropertyNames().length == 0) {
			return;
		}

		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
		corePrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
		htmlPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
		extPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
		// Since && binds tighter than ||, this aborts when the core prefix is missing or when both
		// the html and extended prefixes are missing.
		if (corePrefix == null || htmlPrefix == null && extPrefix == null) {
			return;
		}

		String targetName = targetNode.getLocalName();
		if (targetName.equals("dataTable"))
			dataTable = targetNode;
		if (targetName.equals("column")) {
			// A column's direct parent is taken as the table; no search further up the tree is
			// done.
			dataTable = targetNode.getParentNode();
			targetColumn = targetNode;
		}
		if (targetName.equals("dataTableEx"))
			dataTable = targetNode;
		if (targetName.equals("columnEx")) {
			dataTable = targetNode.getParentNode();
			targetColumn = targetNode;
		}

		// A single list property with no children, under a bean that is not itself a list, becomes
		// the bean. For example, bean "customer" with property "orders" turns into
		// "customer.orders", so the table iterates that list.
		if( context.getPropertyNames().length == 1 ){
			IPageDataNode pdNode = context.getPropertyNodes()[0];
			if( context.isListNode(pdNode)){
				if( !CommandUtil.hasChildren(pdNode)){
					if( !context.isListNode( context.getBeanNode())){
						context.setBeanName(context.getBeanName() + "." + context.getPropertyNames()[0]); //$NON-NLS-1$			
					}
				}
			}		
		}

		
		// If the dropped bean matches none of the table's bindings, the user is told and nothing
		// changes. A dialog is used only on a UI thread with a dialog parent; otherwise the
		// messages go to standard output.
		if (!checkMatchingValueReferences()) {
			if (Display.getCurrent() != null
					&& EditDomainUtil.getEditDomain().getDialogParent() != null) {
				Shell shell = EditDomainUtil.getEditDomain().getDialogParent();
				MessageDialog.openInformation(shell,
						Messages.DataTableCommand_Failed,
						Messages.DataTableCommand_FailedInfo);
			} else {
				System.out.println(Messages.DataTableCommand_Failed);
				System.out.println(Messages.DataTableCommand_FailedInfo);
			}
			return;
		}

		// Attributes and columns are written only after the wizard configures the model without
		// throwing.
		if (launchWizard()) {
			bindDataTableAttributes();
			if( TemplateProvider.useJavajetTemplates() ){
				addColumnsWithJavajet();
			} else {
				addColumns();
			}
		}
	}

	private boolean launchWizard() {
		ICodeGenModel model = getBindingContext().getModel();
		try {
			// Any exception here, including one from a cancelled or failed wizard, makes
			// launchWizard return false.
			CodeGenModelFactory.configureInWizard(model);
		} catch (Exception e) {
			return false;
		}
		
		return true;
	}

	/**
	 * The check passes if the dropped bean matches the table's value, its var, or its computed
	 * equivalent value, once expression delimiters and index references are removed. sameBean
	 * treats an empty target as a match, so a table with no value attribute always accepts the
	 * drop. It also drops a "pc_" prefix up to the first dot, so "pc_Page.customers" matches
	 * "customers".
	 */
	private boolean checkMatchingValueReferences() {
		String dataTableValue = ((Element) dataTable).getAttribute("value"); //$NON-NLS-1$
		String dataTableVar = ((Element) dataTable).getAttribute("var"); //$NON-NLS-1$
		String equivalentValue = BindingHelper.calculateEquivalentValue(dataTable);
		dataTableValue = BindingHelper.removeAllIndexReferences( BindingHelper.removeVbl(dataTableValue));
		dataTableVar = BindingHelper.removeAllIndexReferences( BindingHelper.removeVbl(dataTableVar));

		String droppedValue = BindingHelper.removeAllIndexReferences(BindingHelper.removeVbl( getBindingContext().getBeanName()));
		if (!RepeatingValueBindingHelper.sameBean(droppedValue, dataTableValue) 
				&& !RepeatingValueBindingHelper.sameBean(droppedValue, dataTableVar) 
				&& !RepeatingValueBindingHelper.sameBean(droppedValue, equivalentValue)) {

			return false;
		}

		return true;

	}

	private void bindDataTableAttributes(){
		Element elem = (Element)dataTable;
		String currentVar = elem.getAttribute("var");
		// An existing var is left untouched, so a table that is already bound keeps its value and
		// var.
		if (currentVar == null || "".equals(currentVar)) {
			BindingContext context = getBindingContext();
			// The trailing index reference is removed so that value names the collection rather
			// than one element of it.
			String beanName = BindingHelper.removeLastIndexReference(context.getBeanName());
			elem.setAttribute("value", BindingHelper.makeVbl(beanName));
			elem.setAttribute("var", BindingHelper.computeVarAttribute(dataTable, beanName));
		}
	}
	
	
	// Add columns for the bound properties to the dataTable, generated from
	// the child template for dataTables.
	protected void addColumns() {
		BindingContext context = getBindingContext();
		ICodeGenModel codeGenModel = context.getModel();
		String currentVar = ((Element)dataTable).getAttribute("var");
		
		// The resolver works from the model root with the bean name and the table's current var.
		// That var must already be set by bindDataTableAttributes.
		BaseVariableResolver baseResolver = new BaseVariableResolver(codeGenModel.getRoot(), codeGenModel.getRoot(), context.getBeanName()
				,currentVar, null);

		DataTemplateResolver resolver = new DataTemplateResolver(baseResolver);
		DataTemplate columnTemplate = CommandUtil.getChildTemplateForDataTable();

		BindingCompoundCommand compoundCommand = new BindingCompoundCommand(""); //$NON-NLS-1$
		Node target = targetColumn;
		if( target == null ){
			target = dataTable;
		}
		// Generating the template can append commands to compoundCommand, and these run before the
		// returned markup text is inserted.
		String columnTags = resolver.generateChildControls(compoundCommand, target, columnTemplate, true);
		compoundCommand.execute();
		
		// Calculate location to add columns
		Range newRange = null;
		// Inside a column that holds an extended panelRowCategory, new columns go after that
		// column; otherwise they go before it.
		if( targetColumn != null ){
			Document d = targetColumn.getOwnerDocument();
			// Look for any panelRowCategory's
			if( extPrefix != null ){				
				String rowCatTagName = new StringBuilder(extPrefix).append(":").append("panelRowCategory").toString();
				NodeList rowCatNodes = ((Element)targetColumn).getElementsByTagName(rowCatTagName);
				if( rowCatNodes.getLength() > 0 ){
					newRange = ((DocumentRange)d).createRange();					
					newRange.setStartAfter(targetColumn);
					newRange.setEndAfter(targetColumn);					
				}
				
			}
			if( newRange == null ) {
				newRange = ((DocumentRange)d).createRange();
				newRange.setStartBefore(targetColumn);
				newRange.setEndBefore(targetColumn);
			}
		} else {
			NodeList gridChildren = dataTable.getChildNodes();
			int numChildren = gridChildren.getLength();
			// An empty table has no child to anchor after, so the command's own range is used.
			if( numChildren == 0 ){
				newRange = getRange();
			} else {
				newRange = ((DocumentRange)dataTable.getOwnerDocument()).createRange();
				// Without a target column, new columns are appended after the table's last child
				// node, which may be a text node.
				Node appendAfterNode = gridChildren.item(numChildren-1);
				newRange.setStartAfter(appendAfterNode);
				newRange.setEndAfter(appendAfterNode);
			}
		}
		
		// This check comes after compoundCommand has already run, so empty markup skips only the
		// text insertion.
		if( columnTags == null || columnTags.length() == 0 )
			return;
		// The DOM position becomes a character offset in the source text. Replacing zero
		// characters there is a pure insertion.
		int start = SelectionUtil.calcFlatModelOffset(
				(IDOMNode) newRange.getStartContainer(), newRange.getStartOffset());
		Document d = JsfCommandUtil.getDocument(dataTable);
		try {
			((IDOMDocument)d).getStructuredDocument().replace(start, 0, columnTags);
		} catch (BadLocationException e) {
		}
		
	}
	
	// Add columns for the bound properties to the dataTable, generated by
	// the DataTableGenerator.
	protected void addColumnsWithJavajet() {
		
		// The generator builds all column text from the model root and the table var. No compound
		// command is involved here.
		String currentVar = ((Element)dataTable).getAttribute("var");
		ICodeGenModel model = getBindingContext().getModel();
		
		DataTableGenerator generator = new DataTableGenerator();
		ICodeGenNode gridNode = model.getRoot();
		generator.setCodeGenNode(gridNode);
		generator.setVar(currentVar);
		String columnTags = generator.generateColumns();
		
		// Calculate location to add columns
		Range newRange = null;
		// Uses the same insertion-point rules as addColumns.
		if( targetColumn != null ){
			Document d = targetColumn.getOwnerDocument();
			// Look for any panelRowCategory's
			if( extPrefix != null ){				
				String rowCatTagName = new StringBuilder(extPrefix).append(":").append("panelRowCategory").toString();
				NodeList rowCatNodes = ((Element)targetColumn).getElementsByTagName(rowCatTagName);
				if( rowCatNodes.getLength() > 0 ){
					newRange = ((DocumentRange)d).createRange();					
					newRange.setStartAfter(targetColumn);
					newRange.setEndAfter(targetColumn);					
				}
				
			}
			if( newRange == null ) {
				newRange = ((DocumentRange)d).createRange();
				newRange.setStartBefore(targetColumn);
				newRange.setEndBefore(targetColumn);
			}
		} else {
			NodeList gridChildren = dataTable.getChildNodes();
			int numChildren = gridChildren.getLength();
			if( numChildren == 0 ){
				newRange = getRange();
			} else {
				newRange = ((DocumentRange)dataTable.getOwnerDocument()).createRange();
				Node appendAfterNode = gridChildren.item(numChildren-1);
				newRange.setStartAfter(appendAfterNode);
				newRange.setEndAfter(appendAfterNode);
			}
		}
		
		// When the generator returns empty text, the document is left as it is.
		if( columnTags == null || columnTags.length() == 0 )
			return;
		int start = SelectionUtil.calcFlatModelOffset(
				(IDOMNode) newRange.getStartContainer(), newRange.getStartOffset());
		Document d = JsfCommandUtil.getDocument(dataTable);
		try {
			((IDOMDocument)d).getStructuredDocument().replace(start, 0, columnTags);
		} catch (BadLocationException e) {
		}
		
	}	

	/**
	 * @return Returns the corePrefix.
	 */
	protected String getCorePrefix() {
		return corePrefix;
	}

	/**
	 * @param corePrefix
	 *            The corePrefix to set.
	 */
	protected void setCorePrefix(String corePrefix) {
		this.corePrefix = corePrefix;
	}

	/**
	 * @return Returns the dataTable.
	 */
	protected Node getDataTable() {
		// Null until doDataBind has resolved a target, or until setDataTable is called.
		return dataTable;
	}

	/**
	 * @param dataTable
	 *            The dataTable to set.
	 */
	protected void setDataTable(Node dataTable) {
		this.dataTable = dataTable;
	}

	/**
	 * @return Returns the doc.
	 */
	protected Document getDoc() {
		return doc;
	}

	/**
	 * @param doc
	 *            The doc to set.
	 */
	protected void setDoc(Document doc) {
		this.doc = doc;
	}

	/**
	 * @return Returns the extPrefix.
	 */
	protected String getExtPrefix() {
		return extPrefix;
	}

	/**
	 * @param extPrefix
	 *            The extPrefix to set.
	 */
	protected void setExtPrefix(String extPrefix) {
		this.extPrefix = extPrefix;
	}

	/**
	 * @return Returns the htmlPrefix.
	 */
	protected String getHtmlPrefix() {
		return htmlPrefix;
	}

	/**
	 * @param htmlPrefix
	 *            The htmlPrefix to set.
	 */
	protected void setHtmlPrefix(String htmlPrefix) {
		this.htmlPrefix = htmlPrefix;
	}
	/**
	 * @return Returns the targetColumn.
	 */
	protected Node getTargetColumn() {
		// Null when the target was the table itself. That makes the add-column methods append
		// after the table's last child.
		return targetColumn;
	}
	/**
	 * @param targetColumn The targetColumn to set.
	 */
	protected void setTargetColumn(Node targetColumn) {
		this.targetColumn = targetColumn;
	}

}
