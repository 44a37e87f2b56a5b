package com.ibm.etools.jsf.internal.databind.dnd;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.databind.ICodeGenInsertOperation;
import com.ibm.etools.jsf.databind.commands.SetValueAndVarCommand;
import com.ibm.etools.jsf.databind.dnd.TableInspectorUtil;
import com.ibm.etools.jsf.databind.generator.DelegatingGenerator;
import com.ibm.etools.jsf.databind.generator.IGenerationConstants;
import com.ibm.etools.jsf.databind.generator.NoFormattingGenerator;
import com.ibm.etools.jsf.databind.generator.TableGenerator;
import com.ibm.etools.jsf.internal.databind.BindingCompoundCommand;
import com.ibm.etools.jsf.internal.databind.PageUtil;
import com.ibm.etools.jsf.internal.databind.TableUtil;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplateResolver;
import com.ibm.etools.jsf.internal.databind.templates.TemplateProvider;
import com.ibm.etools.jsf.internal.databind.templates.resolvers.BaseVariableResolver;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
import com.ibm.etools.jsf.internal.vis.databind.RepeatingValueBindingHelper;
import com.ibm.etools.jsf.palette.commands.InsertSourceTextCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.FreeLayoutUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Base class for drop operations that use data binding code generation.
 * This class generates code and also specifies commands for processing the
 * generated code. Generation of the code to insert is based on the variables
 * setup in setupVariables(). Specification of the commands to be invoked to
 * apply the generated code are spread across several methods, most of them
 * free of any dependencies to the generated code. One command specification
 * method does rely on state that could have been set by the code generator,
 * but might not have.
 */
public class CodeGenInsertOperation implements ICodeGenInsertOperation {
	// Cursor placement relative to a target node, used by setFocus.
	public static final int START_BEFORE = 0;
	public static final int START_IN = 1;
	public static final int START_AFTER = 2;
	private ICodeGenModel model;
	protected TableGenerator tableGenerator;
	private HTMLEditDomain editDomain;
	protected JSP jspPage;
	protected Node dropTarget;
	protected BindingCompoundCommand command;
	protected Document doc;
	protected TaglibPrefixUtil mapper;
	protected StringWriter out;
	protected PrintWriter writer;
	protected StringBuffer source;
	protected boolean safeLocation;

	/** 
	 * A Binding Pages operation performs generation and insertion of
	 * the code specified by the argument model into the page associated
	 * with the edit domain stored inside. Models chained to the argument
	 * model that target the same page are merged into a single insertion.
	 */
	public CodeGenInsertOperation(ICodeGenModel model) {
		this.model = model;
	}

	/** 
	 *  Generate the java code specified by the code model scheduled for this
	 *  operation.
	 *  Ensure a safe location exists to insert code and then do so.
	 *  Any generated code is inserted in the page associated with the
	 *  code model target. 
	 *  After inserting the code, invoke followup tasks such as updating resources
	 *  and adding views.
	 * @param monitor Progress monitor for displaying progress to the user
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {
		setupVariables();
		try {
			while (editDomain != null && model != null) {
				if (safeLocation) {
					try {
						if (TemplateProvider.useJavajetTemplates()) {

							if (isExpandingTableCaseForJavajet(dropTarget)) {
								handleExpandingTableCaseForJavajet(source,
										editDomain, dropTarget);
							} else {
								DelegatingGenerator gen = new DelegatingGenerator();
								String result = gen.perform(model.getRoot());
								writer.print(result);
							}
						} else {
							if (isExpandingTableCase(dropTarget)) {
								handleExpandingTableCase(source, editDomain,
										dropTarget);
							} else if (isRowEditCase(dropTarget)) {
								handleRowEditCase(source, editDomain,
										dropTarget);
							} else {
								DelegatingGenerator gen = new DelegatingGenerator();
								String result = gen.perform(model.getRoot());
								writer.print(result);
							}
						}
					} catch (Exception e) {
						JsfPlugin.log(e);
					}
				}
				// Get the next code model from the queued operation.
				// If the next model is a part of this operation
				// then setup the source variables. Otherwise, the
				// next model is a part of the next operation.
				ICodeGenModel nextModel = model.getNextModel();
				// Models are merged only while consecutive ones target the same JSP object,
				// compared by reference. The buffered source is flushed and executed as one
				// command when the next model is null or targets a different page.
				if (nextModel == null
						|| jspPage != nextModel.getTarget()) {
					// The writer must be flushed before reading the StringWriter. Handler output
					// appended straight to source therefore comes before any generator output
					// printed to the writer.
					writer.flush();
					source.append(out.toString());
					// The resource, view, script collector and form commands are appended before
					// the text insertion, so they precede it inside the compound command.
					setupPage(doc, dropTarget);
					writer.close();
					command
							.append(new InsertSourceTextCommand(
									Messages.CodeGenInsertOperation_InsertCode,
									source.toString()));
					command.setAllSelectionMediators(editDomain
							.getSelectionMediator());
					command.setAllCommandTargets(editDomain);
					editDomain.execCommand(command, true);
					// Advancing the model before setupVariables matters, because setupVariables
					// reads the new model's target and releases the previous edit domain.
					model = nextModel;
					setupVariables();
				} else { // next model is a part of this operation, so set up
					// code model and source variables
					model = nextModel;
				}
			}
		} catch (Exception e) {
			JsfPlugin.log(e);
		} finally {
			// The edit domain is always released and every field cleared, even after an exception,
			// so the operation holds no page model once run ends.
			EditDomainUtil.unsetEditDomain();
			try {
				ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
			} catch (Exception e) {
				JsfPlugin.log(e);
			}
			dropTarget = null;
			command = null;
			doc = null;
			mapper = null;
			out = null;
			writer = null;
			source = null;
			editDomain = null;
			tableGenerator = null;
			model = null;
		}
	}

	private void setupVariables() {
		if (model != null) { // set up variables based on next operation
			try {
				// The domain of the previous page is released before the next one is acquired. On
				// the first call editDomain is still null.
				ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
				editDomain = ModelUtil.getEditDomain(jspPage = model.getTarget());
				EditDomainUtil.setEditDomain(editDomain);
			} catch (Exception e) {
				JsfPlugin.log(e);
			}
			tableGenerator = new TableGenerator();
			dropTarget = calculateDropTarget(editDomain);
			command = new BindingCompoundCommand(
					Messages.CodeGenInsertOperation_TagInsertion);
			doc = editDomain.getActiveModel().getDocument();
			mapper = TaglibPrefixUtil.getMapperUtil(doc);
			writer = new PrintWriter(out = new StringWriter());
			source = new StringBuffer(256);
			// This must run last: it needs dropTarget and mapper, and it may move the selection
			// range.
			safeLocation = isSafeRange(editDomain, dropTarget, mapper);
		} // if there's a next model
	} // setupVariables

	private boolean isSafeRange(HTMLEditDomain editDomain, Node dropTarget,
			TaglibPrefixUtil mapper) {
		boolean safe = true;
		if (!ensureSafeRange(editDomain, dropTarget)) {
			safe = false;
			// Mappings are rebuilt only when the location is rejected, before the failure is
			// reported.
			if (mapper != null)
				mapper.rebuildMappings();
			// A dialog is shown only on the UI thread with a parent shell. Otherwise the failure
			// goes to standard output.
			if (Display.getCurrent() != null
					&& editDomain.getDialogParent() != null) {
				MessageDialog
						.openInformation(
								editDomain.getDialogParent(),
								Messages.CodeGenInsertOperation_Failed,
								Messages.CodeGenInsertOperation_FailedInfo);
			} else {
				System.out.println(Messages.CodeGenInsertOperation_Failed);
				System.out.println(Messages.CodeGenInsertOperation_FailedInfo);
			}
		}
		return safe;
	}

	protected boolean isExpandingTableCaseForJavajet(Node dropTarget) {
		// Action tags never expand a table.
		if (StringUtil.belongsTo(model.getRoot().getControlId(), IGenerationConstants.ACTION_TAGS))
			return false;
		
		// get the parent table
		Node parentTable = TableInspectorUtil.getParentTable(dropTarget);
		// make sure that its not an free layout table
		if (parentTable != null && FreeLayoutUtil.isFreeLayoutTable(parentTable))
			return false;
		// determines if the node is a descendant of a table
		boolean isUnderExpandableTable = TableInspectorUtil
				.isUnderExpandableTable(dropTarget);
		// determines if the node is under a grid
		boolean isUnderGrid = TableInspectorUtil.getParentDataTable(dropTarget) != null;
		// determines if the root node is a grid tag node
		boolean isGridControl = false;
		String rootNodeControlId = model.getRoot().getControlId();
		if ((rootNodeControlId != null) && (!"".equals(rootNodeControlId)))
			isGridControl = StringUtil.belongsTo(rootNodeControlId,
					IGenerationConstants.DATA_TABLE_TAGS);

		/*
		 * This case will detect cases where a non grid tag node is dropped
		 */

		// deteremines if we are dropping a non-grid colun wo an expandable table
		boolean nonGridControlUnderExpandableTable = isUnderExpandableTable
				&& !isGridControl;

		/*
		 * This case will detect cases where an grid tag node is dropped
		 */

		// determines if we are dropping a grid column w/i an expandable table
		boolean addToNewsyBitsTableCase = isUnderExpandableTable
				&& isGridControl && isUnderGrid;

		boolean formatControls = "formattedControls".equals(model
				.getControlId());

		// This is true either for a formatted non-grid control under an expandable table, or for a
		// grid control dropped inside a data table that is itself under an expandable table.
		if (((nonGridControlUnderExpandableTable) && formatControls)
				|| addToNewsyBitsTableCase) {
			return true;
		} else {
			return false;
		}

	}

	protected boolean isExpandingTableCase(Node dropTarget) {
		if (! "formattedControls".equals(model.getControlId()))
			return false;
		
		// If we are dropping an action we will never be adding to an existing table
		if (model.getRoot().getEnclosedNode() instanceof PageActionNode)
			return false;

		return TableUtil.isUnderExpandableTable(dropTarget);
	}

	protected boolean isRowEditCase(Node node) {
		// Row edit drops apply only to projects using the IBM tag mode.
		if (!JsfTagModeUtil.isUsingIbmTags(JsfProjectUtil.getProject())) {
			return false;
		}
		// Only list nodes are handled as a row edit drop.
		if (!model.getRoot().isListNode()) {
			return false;
		}

		// if we are under the jspPanel tag in the
		// http://www.ibm.com/jsf/html_extended namespace, make sure that
		// the panel tag is rendered in a commandExRowEdit tag whose
		// enclosing dataTableEx is bound to the same list.
		while (node != null) {
			// Walks up from the drop node. The first jspPanel in the html_extended namespace
			// starts an inner search for an enclosing commandExRowEdit in the same namespace.
			if ("jspPanel".equalsIgnoreCase(node.getLocalName())) {
				TaglibPrefixUtil mapper = TaglibPrefixUtil
						.getMapperUtil(node.getOwnerDocument());
				if (mapper != null) {
					String jspPanelPrefix = node.getPrefix();
					String jspPanelUri = mapper.getUriForPrefix(jspPanelPrefix);
					if ("http://www.ibm.com/jsf/html_extended"
							.equalsIgnoreCase(jspPanelUri)) {
						node = node.getParentNode();
						while (node != null) {
							if ("commandExRowEdit".equalsIgnoreCase(node
									.getLocalName())) {
								String rowEditPrefix = node.getPrefix();
								String rowEditUri = mapper
										.getUriForPrefix(rowEditPrefix);
								if ("http://www.ibm.com/jsf/html_extended"
										.equalsIgnoreCase(rowEditUri)) {
									return listsMatch(node, mapper);
								}
							}
							node = node.getParentNode();
						}
					}
				}
			}
			// Any other JSF tag met before a matching panel ends the search with false.
			if (JsfComponentUtil.isJsfTag(node)) {
				return false; // do not support nested JSF tags around the
				// component located by the action
			}
			if (node!=null)
				node = node.getParentNode();
		}
		return false;
	}

	private boolean listsMatch(Node node, TaglibPrefixUtil mapper) {
		Node parentDataTable = null;
		while (node != null) {
			// Only the nearest dataTableEx counts. One in another namespace rejects the drop
			// instead of continuing upward.
			if ("dataTableEx".equals(node.getLocalName())) {
				String dataTableExPrefix = node.getPrefix();
				String dataTableExUri = mapper.getUriForPrefix(dataTableExPrefix);
				if ("http://www.ibm.com/jsf/html_extended".equalsIgnoreCase(dataTableExUri)) {
					parentDataTable = node;
					break;
				}
				else
					return false;
			}
			node = node.getParentNode();
		}
		if (node == null)
			return false;
		boolean compatibleGrid = false;
		Element parentDataTableElement = (Element)parentDataTable;
		String parentDataTableValue = BindingHelper.removeVbl(parentDataTableElement.getAttribute("value"));
		BaseVariableResolver baseResolver = new BaseVariableResolver(model.getRoot(), model.getRoot(), null, null, null);
		baseResolver.setupVarStack();
		// A bound table must refer to the same bean as the dropped list.
		if (parentDataTableValue != null && !parentDataTableValue.equals("")) {
			String listNodeValue = baseResolver.getWrapperValueAttribute();
			if (RepeatingValueBindingHelper.sameBean(listNodeValue, parentDataTableValue))
				compatibleGrid = true;
			else
				compatibleGrid = false;
		}
		else {
			// An unbound table is bound to the dropped list by writing value and var directly on
			// the element, outside any command.
			compatibleGrid = true;
			parentDataTableElement.setAttribute("value", BindingHelper.makeVbl(baseResolver.getWrapperValueAttribute()));
			parentDataTableElement.setAttribute("var", baseResolver.getVar());
		}
		// Balances setupVarStack above. It is skipped only if an exception escapes.
		baseResolver.popVarStack();
		return compatibleGrid;
	}

	protected void handleExpandingTableCaseForJavajet(StringBuffer source,
			HTMLEditDomain domain, Node dropTarget) {
		boolean isUnderGrid = TableInspectorUtil.getParentDataTable(dropTarget) != null;
		boolean formatControls = "formattedControls".equals(model
				.getControlId());
		if (formatControls) {

			tableGenerator.setCodeGenNode(model.getRoot());

			if (isUnderGrid) {
				setupDataTable(dropTarget, tableGenerator);
			}

			// The extra column count is the table's column count minus 3, e.g. 5 columns give 2
			// extra columns.
			tableGenerator.setExtraColumns(TableInspectorUtil
					.getColumnCount(dropTarget) - 3);
			// generate raw source for rows.
			source.append(tableGenerator.generateRows());

			// insert new rows
			Node lastRow = TableInspectorUtil.rowNodeToAppendAfter(dropTarget);
			// The new rows are inserted after the last existing row of the table.
			setFocus(domain, lastRow, START_AFTER);
		} else {
			NoFormattingGenerator noFormattingGenerator = new NoFormattingGenerator();
			noFormattingGenerator.setCodeGenNode(model.getRoot());

			if (isUnderGrid) {
				setupDataTable(dropTarget, noFormattingGenerator);
			}

			source.append(noFormattingGenerator.generateControls());
		}
	}

	/**
	 * This method is designed primarily for grid -> table column dnd case.
	 * 
	 * @param dropTarget
	 * @param generator
	 */
	protected void setupDataTable(Node dropTarget, TableGenerator generator) {
		setupVarAndValue(dropTarget);
		Element dataTable = (Element) TableInspectorUtil
				.getParentDataTable(dropTarget);
		if (dataTable != null) {
			String var = dataTable.getAttribute("var");
			if ((var != null) && (!"".equals(var))) {
				String value = BindingHelper.removeAllIndexReferences(BindingHelper.removeVbl(dataTable
						.getAttribute("value")));
				IPageDataNode rootNode = model.getRoot().getEnclosedNode();
				IBindingAttribute attr = (IBindingAttribute) rootNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
				// The parent bean name is set only when the table's value matches the dropped
				// node's reference once index references are removed from both.
				if (BindingHelper.removeAllIndexReferences(attr.getReferenceString(rootNode)).equals(value)) {
					generator.setParentBeanName(var);
				}
			}
		}
	}

	/**
	 * Calculates the drop target from the current selection, falling back to
	 * the render root or the HTML node of the document.
	 * 
	 * @return Node to use as the "region" for further processing.
	 */
	protected Node calculateDropTarget(HTMLEditDomain domain) {
		Node dropTarget = JsfCommandUtil.getTargetNode(domain
				.getSelectionMediator().getRange());
		if (dropTarget == null) {
			Document d = domain.getActiveModel().getDocument();
			EditModelQuery query = EditQueryUtil.getEditQuery(d);
			// Fallback order: selection target, then render root, then the HTML node of the
			// document.
			dropTarget = query.getRenderRootNode(d, false);
			if (dropTarget == null) {
				dropTarget = query.getHtmlCorrespondentNode(d, false);
			}
		}
		return dropTarget;
	}

	protected void setupPage(Document doc, Node dropTarget) {
		PageUtil.addResources(doc, model, command, dropTarget);
		JsfCommandUtil.insertView(command, dropTarget);
		JsfCommandUtil.insertScriptCollector(command, dropTarget);
		// This uses an identity check, so a form is requested only when the property holds the
		// Boolean.TRUE constant, as set by the row and table handlers.
		if (Boolean.TRUE == model.getCustomProperty("requires_form"))
			JsfCommandUtil.insertForm(command, dropTarget);
		else
			command.setReparentForm(false);
	}

	/**
	 * Place the cursor appropriately if the drop target exists in a td
	 * within a <table>.
	 * 
	 * @param domain
	 * @param dropTarget
	 */
	protected void checkDropIntoHtmlTable(HTMLEditDomain domain,
			Node dropTarget) {
		// "dropTarget" is inside a <td>, within a <table>; move the cursor
		// to the position the table inspector reports.
		Node newDropTarget = TableInspectorUtil.checkDropIntoTable(dropTarget);
		if (!dropTarget.equals(newDropTarget)) {
			setFocus(domain, newDropTarget, START_AFTER);
		}
	}

	/**
	 * If the target is inside a "P" tag, move the cursor behind the
	 * outermost enclosing "P" tag, so the generated table is not placed
	 * inside a paragraph.
	 * 
	 * @param domain
	 * @param target
	 */
	protected void checkDropOfHtmlTable(HTMLEditDomain domain, Node target) {
		boolean moveDropTarget = false;
		Node paragraphTag = target;
		// The walk goes all the way to the document, so paragraphTag ends as the outermost
		// enclosing P.
		while ((target != null) && (target.getNodeType() != Node.DOCUMENT_NODE)) {
			if ("P".equalsIgnoreCase(target.getLocalName())) {
				moveDropTarget = true;
				paragraphTag = target;
			}
			target = target.getParentNode();
		}
		if (moveDropTarget) {
			setFocus(domain, paragraphTag, START_AFTER);
		}
	}

	protected boolean ensureSafeRange(HTMLEditDomain domain, Node dropTarget) {
		Range range = domain.getSelectionMediator().getRange();
		// Without a selection there is nothing to adjust, and the location is accepted.
		if (range == null) {
			return true;
		}
		Node target = JsfCommandUtil.getTargetNode(range);
		if (!makeInsideBody(domain, target)) {
			return false;
		}
		if (target == null) {
			return false;
		}

		// Each adjustment below may replace the selection range. A later one works from its own
		// target, and the last setFocus call wins.
		if ("formattedControls".equals(model.getControlId()))
		{
			// move the cursor out of any enclosing <P> tag
			checkDropOfHtmlTable(domain, dropTarget);
		}

		// If the cursor is inside a <td>, within a <table>,
		// adjust where the cursor is placed.
		if (TableInspectorUtil.isUnderHtmlTable(dropTarget)) {
			checkDropIntoHtmlTable(domain, dropTarget);
		}

		// if in a panel layout the drop target should be the facets
		checkPanelLayoutDrop(domain, dropTarget);

		// This rereads the range, so it checks the position left by the adjustments above.
		return ensureProperJsfNesting(domain, target);
	}

	/**
	 * Panel Layout has special rules about where you can drop (via db) so here
	 * we cover all the cases to make sure its legal to drop
	 * 
	 * @param domain
	 * @param dropTarget
	 */
	protected void checkPanelLayoutDrop(HTMLEditDomain domain, Node dropTarget) {
		if (dropTarget == null) {
			return;
		}

		Node parentNode = dropTarget.getParentNode();
		Node firstChild = dropTarget.getFirstChild();
		// if we are in a facet set the cursor to be inside that facet
		if ((parentNode != null) && ("facet".equals(dropTarget.getLocalName()))
				&& ("panelLayout".equals(parentNode.getLocalName()))) {
			// A facet directly under panelLayout takes the cursor inside itself.
			setFocus(domain, dropTarget, START_IN);
		} else
		// if direct under the panelLayout it must be a facet if no facet set
		// there and to get inside
		if (("panelLayout").equals(dropTarget.getLocalName())) {
			if ((firstChild != null) && ("facet".equals(firstChild.getLocalName()))) {
				setFocus(domain, firstChild, START_IN);
			} else {
				setFocus(domain, dropTarget, START_AFTER);
			}
		} else
		// if in panel append cursor to the panel layout tag
		if ((parentNode != null) && ("panelLayout".equals(parentNode.getLocalName()))) {
			dropTarget = parentNode;
			parentNode = dropTarget.getParentNode();
			// For a node inside panelLayout, the layout's second child is checked for a facet, not
			// its first child.
			Node tempNode = dropTarget.getFirstChild();
			if (tempNode != null) {
				firstChild = tempNode.getNextSibling();
			} else {
				firstChild = null;
			}
			if ((firstChild != null) && ("facet".equals(firstChild.getLocalName()))) {
				setFocus(domain, firstChild, START_IN);
			} else {
				setFocus(domain, dropTarget, START_AFTER);
			}
		}
	}

	protected void setupVarAndValue(Node dropTarget) {
		Node parentDataTable = TableInspectorUtil
				.getParentDataTable(dropTarget);
		Element dataTableElement = (Element) parentDataTable;
		String dataTableValue = BindingHelper.removeVbl(dataTableElement.getAttribute("value"));
		String dataTableVar = BindingHelper.removeVbl(dataTableElement.getAttribute("var"));
		BindingCompoundCommand compoundCommand = null;
		ICodeGenNode rootNode = model.getRoot();
		String parentBeanName = null;
		IBindingAttribute attr = (IBindingAttribute) rootNode.getEnclosedNode()
				.getAdapter(IBindingAttribute.ADAPTER_KEY);
		parentBeanName = attr.getReferenceString(rootNode.getEnclosedNode());
		// An unbound table is bound to the dropped list's reference. An empty var alone also takes
		// the reference as value.
		if ((dataTableValue == null || "".equals(dataTableValue))
				&& rootNode.isListNode()) {
			dataTableVar = BindingHelper.computeVarAttribute(parentDataTable, parentBeanName);
			compoundCommand = new BindingCompoundCommand(
					Messages.CodeGenInsertOperation_DataTableBinding);
			compoundCommand.append(new SetValueAndVarCommand(parentDataTable,
					parentBeanName, dataTableVar));
			dataTableValue = parentBeanName;
		}
		if ((dataTableVar == null) || ("".equals(dataTableVar))) {
			dataTableVar = BindingHelper.computeVarAttribute(parentDataTable, parentBeanName);
			compoundCommand = new BindingCompoundCommand(
					Messages.CodeGenInsertOperation_DataTableBinding);
			compoundCommand.append(new SetValueAndVarCommand(parentDataTable,
					parentBeanName, dataTableVar));
			dataTableValue = parentBeanName;
		}
		// The results are passed to generation through the dataTable_value and dataTable_var
		// custom properties.
		addValueAndVar(dataTableValue, dataTableVar);
	}

	protected void addValueAndVar(String value, String var) {
		model.addCustomProperty("dataTable_value", value);
		model.addCustomProperty("dataTable_var", var);
	}

	protected boolean makeInsideBody(HTMLEditDomain domain, Node target) {
		Document d = JsfCommandUtil.getDocument(target);
		EditModelQuery query = EditQueryUtil.getEditQuery(target);
		Node body = query.getBodyElement(d, false);
		if (body != null) {
			// A target that is editable and already inside body is accepted as it is.
			if (ReadOnlySupport.isChildEditable(target)
					|| (target.getNodeType() == Node.TEXT_NODE && ReadOnlySupport
							.canEdit(target))) {
				Node cursor = target;
				while (cursor != null) {
					if (cursor == body) {
						return true;
					}
					cursor = cursor.getParentNode();
				}
			}
			// Body sometimes present in page
			// but is not editable.
			if (!ReadOnlySupport.isChildEditable(body)) {
				body = ReadOnlySupport.getChildEditableCommentElement(body,
						true);
			}
		}
		// A page without a body region accepts any target.
		if (body == null) {
			return true;
		}
		Node cursor = target;
		while (cursor != null) {
			if (cursor == body) {
				return true;
			}
			cursor = cursor.getParentNode();
		}
		// Otherwise the cursor moves to the start of body. This fails if body is not editable.
		if (!setFocus(domain, body, START_IN)) {
			return false;
		}
		return true;
	}

	/**
	 * Moves the drop point so that subsequent operations will not corrupt the
	 * DOM.
	 * 
	 * @param target
	 */
	protected boolean setFocus(HTMLEditDomain domain, Node target,
			int startLocation) {
		// Non-editable targets leave the range unchanged and report false.
		if (target instanceof IDOMNode) {
			if (!((IDOMNode) target).isChildEditable()) {
				return false;
			}
		}
		Range newRange = ((DocumentRange) domain.getActiveModel()
				.getDocument()).createRange();
		// Each case collapses the range to a single point. Any other startLocation leaves the
		// range where createRange placed it.
		switch (startLocation) {
		case START_BEFORE:
			newRange.setStartBefore(target);
			newRange.setEndBefore(target);
			break;
		case START_IN:
			newRange.setStart(target, 0);
			newRange.setEnd(target, 0);
			break;
		case START_AFTER:
			newRange.setStartAfter(target);
			newRange.setEndAfter(target);
			break;
		}
		domain.getSelectionMediator().setRange(newRange);
		return true;
	}

	/**
	 * Generates an id that is unique in the document and among the ids
	 * already generated for this model.
	 * 
	 * @param dropTarget
	 * @param taglib
	 * @param tagName
	 * @return String
	 */
	protected String generateUniqueId(Node dropTarget, String taglib,
			String tagName) {
		Document d = JsfCommandUtil.getDocument(dropTarget);
		String idPrefix = JsfComponentUtil.getIdPrefix(taglib, tagName,
				JsfProjectUtil.getProjectForPage((IDOMDocument) d));
		List<String> newIds = null;
		// The id_list is kept per model, so ids handed out earlier in this operation, and not yet
		// in the document, are not reused.
		newIds = (List<String>) model.getCustomProperty("id_list");
		if (newIds == null) {
			newIds = new ArrayList<String>();
			model.addCustomProperty("id_list", newIds);
		}
		String id = JsfComponentUtil.generateUniqueId(d, idPrefix, newIds);
		newIds.add(id);
		return id;
	}

	/**
	 * Checks the current range to ensure it is nested correctly. Nested
	 * correctly implies that the target is.
	 * <ol>
	 * <li>inside a JSF or any HTML tag</li>.
	 * <li>the target is not a core JSF tag</li>.
	 * </ol>
	 * 
	 * @param domain
	 *            HTML editor of the currently active page.
	 * @param target
	 *            replaced by the target node of the current selection.
	 */
	protected boolean ensureProperJsfNesting(HTMLEditDomain domain, Node target) {

		Range r = domain.getSelectionMediator().getRange();
		// The argument is ignored. The target is reread from the current range, which the earlier
		// adjustments may have moved.
		target = JsfCommandUtil.getTargetNode(r);
		List<Node> nodesToCheck = new ArrayList<Node>();
		Node tempNode = target;
		EditModelQuery query = EditQueryUtil.getEditQuery(target);
		Document d = JsfCommandUtil.getDocument(target);
		Node body = query.getRenderRootNode(d, false);
		while (tempNode != null && (tempNode.getNodeType() != Node.DOCUMENT_NODE)
				&&!(tempNode.equals(body))) {
			// Inserting at the front orders the ancestors outermost first, stopping below the
			// render root.
			nodesToCheck.add(0, tempNode);
			tempNode = tempNode.getParentNode();
		}
		// Next step, go ancestor by ancestor to ensure that
		// each node can contain the item being dropped.
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
		if (mapper == null) {
			return false;
		}
		while (!nodesToCheck.isEmpty()) {
			tempNode = nodesToCheck.remove(0);
			if (JsfComponentUtil.isJsfTag(tempNode)) {
				String uri = mapper.getUriForPrefix(tempNode.getPrefix());
				if (uri == null) {
					// Tags whose prefix has no known URI are skipped.
					continue;
				}
				// view, subview and viewFragment tags are not checked.
				if (uri.equals("http://java.sun.com/jsf/core")
						&& ("view".equals(tempNode.getLocalName()) || "subview"
								.equals(tempNode.getLocalName()))) {
					continue;
				}
				if (uri.equals("http://www.ibm.com/jsf/html_extended")
						&& ("viewFragment".equals(tempNode.getLocalName()))) {
					continue;
				}
				IDropRulesCustomizer customizer = ExtensionRegistry
						.getRegistry().getDropCustomizer(uri);

				// Check core JSF nodes for child content. Only core JSF nodes
				// that are allowed
				// to accept a text node from insert-text should not be rejected
				if (customizer == null) {
					// With no drop customizer for the namespace, the cursor moves to the start of
					// the tag's parent, and that result ends the check.
					return setFocus(domain, tempNode.getParentNode(),
							START_IN);
				} else {
					boolean childAllowed = false;
					ExtensionRegistry registry = ExtensionRegistry.getRegistry();
					String tagName = tempNode.getLocalName();
					if (registry.hasDropRule(uri, tagName)) {
						childAllowed = registry.allowsChildren(uri, tagName);
					} else {
						// Use a dummy node to determine whether or not the
						// tagName
						// of the node we are on will allow an inputTextarea to
						// be a child.
						if (customizer.isAllowedAsChild(tagName,
								"http://java.sun.com/jsf/html", // fake uri
								"inputTextarea")) // fake tagname
						{
							childAllowed = true;
						}
					}
					if (childAllowed) {
						// Even when children are allowed, a drop directly on tabbedPanel or
						// panelLayout is placed before the tag.
						if ((tempNode == target)
								&& (tempNode.getLocalName().equals("tabbedPanel") || tempNode.getLocalName().equals("panelLayout"))) {
							return setFocus(domain, tempNode, START_BEFORE);
						}
						continue;
					}
					// The first ancestor that refuses children moves the cursor before itself.
					return setFocus(domain, tempNode, START_BEFORE);
				}
			}
		}
		// The final target must be an editable element or editable data.
		if ((target.getNodeType() == Node.ELEMENT_NODE && ((IDOMNode) target)
				.isChildEditable())
				|| ((IDOMNode) target).isDataEditable()) {
			return true;
		}
		return false;
	}

	/**
	 * Handles the standard case of dropping onto an expandable table by
	 * generating new rows for the table and placing the cursor after its
	 * last row.
	 * @param source buffer of the final source code inserted into the page
	 * @param domain HTML editor of the currently active page.
	 * @param dropTarget the node the code is dropped on.
	 */
	private void handleExpandingTableCase(StringBuffer source,
			HTMLEditDomain domain, Node dropTarget) {
		try {
			BaseVariableResolver baseResolver = new BaseVariableResolver(model.getRoot(), model.getRoot(), null, null, null);
			DataTemplateResolver resolver = new DataTemplateResolver(baseResolver);
			DataTemplate trTemplate = TableUtil.getChildTemplateForTable();
			source.append(resolver.generateChildControls(command, dropTarget,
					trTemplate, false));
			Node lastRow = TableUtil.rowNodeToAppendAfter(dropTarget);
			setFocus(domain, lastRow, START_AFTER);
			// Control types 1 and 2 mark the model as needing a form, which setupPage then
			// inserts.
			if ((model.getControlType() == 2)
					|| (model.getControlType() == 1))
				model.addCustomProperty("requires_form", Boolean.TRUE);
		} catch (Exception e) {
			JsfPlugin.log(e);
		}
	}

	/**
	 * Handles the newsybits case of row edit
	 * @param source buffer of source to insert into page
	 * @param domain HTML editor of the currently active page.
	 * @param dropTarget the node the code is dropped on.
	 */
	private void handleRowEditCase(StringBuffer source, HTMLEditDomain domain,
			Node dropTarget) {
		try {
			BaseVariableResolver baseResolver = new BaseVariableResolver(model.getRoot(), model.getRoot(), null, null, null);
			baseResolver.setupVarStack();
			DataTemplateResolver resolver = new DataTemplateResolver(baseResolver);
			String result = resolver.resolveWrapperTemplates(true);
			String closeTableTag = "</table>";
			int tableEnd = result.lastIndexOf(closeTableTag);
			// Output is cut just after its last closing table tag. For example,
			// "<table>..</table><p/>" keeps only "<table>..</table>". A tag at index 0, or no tag
			// at all, leaves the output unchanged.
			if (tableEnd > 0) {
				result = result.substring(0, tableEnd + closeTableTag.length());
			}
			source.append(result);
			if ((model.getControlType() == 2)
					|| (model.getControlType() == 1))
				model.addCustomProperty("requires_form", Boolean.TRUE);
			baseResolver.popVarStack();
		} catch (Exception e) {
			JsfPlugin.log(e);
		}
	}
}
