/*
 * Runs as a progress-reporting operation that turns a code-generation model into source text and
 * inserts it at the editor's current drop position. run finds the target node from the selection.
 * It then either writes plain JSF markup by running a CodeGenerationOperation for the model and
 * each chained next model, or, in the row branch, generates table rows through the TableGenerator
 * and moves the caret after a row. Before inserting, ensureSafeRange may move the selection to a
 * spot where the new tags are allowed. Taglibs, script and stylesheet references, a
 * scriptCollector and, if requested, a form are appended to one compound command that ends with
 * the text insertion and runs on the edit domain. Model custom properties carry shared data such
 * as new taglibs, generated ids and the datatable value and var.
 */
package com.ibm.etools.jsf.pagedataview.dnd;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.databind.commands.SetValueAndVarCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.databind.generator.TableGenerator;
import com.ibm.etools.jsf.palette.commands.EncloseChildrenCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertSourceTextCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationOperation;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLNode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class CodeGenInsertOperation implements IRunnableWithProgress {
	
	/**
	 * Positions passed to setFocus: before the node, at offset 0 inside it, or after it; setFocus
	 * switches on the literal values, so these must stay 0, 1 and 2.
	 */
	public static final int START_BEFORE = 0;
	public static final int START_IN = 1;
	public static final int START_AFTER = 2;
	
	/**
	 * Replaced by each chained next model in run's generation loop, so after that loop it refers
	 * to the last model in the chain, and the later steps read their custom properties from that
	 * model.
	 */
	private ICodeGenModel model;
	/**
	 * Produces table row markup in the row branch of run; setGenerator can replace it.
	 */
	private TableGenerator tableGenerator;
	
	public CodeGenInsertOperation(ICodeGenModel model) {
		this.model = model;
		tableGenerator = new TableGenerator();
	}
	
	protected ICodeGenModel getModel() {
		return model;
	}
	
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		// The monitor may be null; it is replaced by a NullProgressMonitor before generation so
		// CodeGenerationOperation always receives one.
		IProgressMonitor pm = monitor;

		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
	
		// Get the DOM node the drop occurred at
		Range range = domain.getSelectionMediator().getRange();
		
		Node testNode = JsfCommandUtil.getTargetNode(range);
		
		// When the selection yields no target node, fall back to the render root node and then to
		// the HTML-correspondent node of the active document.
		if (testNode == null) {
			
			XMLDocument xmlDoc = domain.getActiveModel().getDocument();

			EditModelQuery query = EditQueryUtil.getEditQuery(xmlDoc);

			// test node should be not null if the selection is within the body region
			
			testNode = query.getRenderRootNode(xmlDoc, false);
			
			if (testNode == null)
				testNode = query.getHtmlCorrespondentNode(xmlDoc,false);
		}
		
		Node setupNode = null;
		
		// are we under an expandable table?
		boolean expand = TableInspectorUtil.isUnderExpandableTable(testNode);
		
		// are we under a table already bound to datatable?
		boolean inJSFDataTable = TableInspectorUtil.getParentDataTable(testNode) != null;
		
		// is the parent datatable of supported control type OR is 'unformatted'?
		boolean inSupportedTable = false;

		String rootName = getModel().getRoot().getControlId();
		// Only the root control ids dataTable, singleColumnGrid and unformattedSingleCol count as
		// supported tables; a null or empty id leaves inSupportedTable false.
		if(rootName != null && !"".equals(rootName)) {
			inSupportedTable = "dataTable".equals(rootName)||"singleColumnGrid".equals(rootName)||"unformattedSingleCol".equals(rootName) ? true : false;
		}
		if (pm == null) {
			pm = new NullProgressMonitor();
		}
		// if we are in an expandable table and the parent is a datatable control,
		// then generate <tr> <td> elements .. otherwise, generate normal jsf text
		String generated;
		
		// Plain markup is generated when not under an expandable table, or when the root is a
		// supported table control and the drop is not inside an existing dataTable, or when either
		// of the last two tests holds; otherwise rows are generated. Example: under an expandable
		// table inside a dataTable with a dataTable root, the first two tests fail, so rows are
		// generated unless one of the last two holds.
		if (!expand || (inSupportedTable && !inJSFDataTable) || getModel().getControlId() == "unformattedControls" || rootName == "unformattedSingleCol") {
			StringWriter wr = new StringWriter();
			PrintWriter pw = new PrintWriter(wr);
			boolean iterate = true;
			
			while (iterate) {
				// Every chained model writes into the same PrintWriter, so several bindings yield
				// one concatenated text.
				CodeGenerationOperation op = new CodeGenerationOperation(model, pw);
	
				try {
	
					// Exceptions from one model's generation are caught here, so the loop still
					// moves on to the remaining chained models.
					op.run(pm);
	
				} catch (InvocationTargetException e) {
				} catch (InterruptedException e) {
				}
				// for multiple data binding
				if(model.getNextModel() != null ){
					model = model.getNextModel();
				}else{
					iterate = false;
				}
			}
			// Flush so everything buffered in the PrintWriter reaches the StringWriter before it
			// is read.
			pw.flush();
			generated = wr.toString();
	
		} else {

			// if we are just under an existing datatable, then deal with binding

			if (inJSFDataTable) {
				// Stores the enclosing datatable's value and var as model custom properties,
				// computing them from the dropped node's reference when missing.
				setupVarAndValue(testNode);
			}
			
			// we are (potentially) supposed to generate 'row' content
			tableGenerator.setCodeGenNode(getModel().getRoot());		

			// When the enclosing dataTable's value, with its vbl prefix and index references
			// removed, equals the dropped node's reference string with its index references
			// removed, the table's var becomes the generator's parent bean name.
			Element test = (Element) TableInspectorUtil.getParentDataTable(testNode);
			
			if (test != null) {

				String varName = test.getAttribute("var");

				if (varName != null) {
					// we will get a value back without any vbl- prefix
					String value = test.getAttribute("value");
					value = BindingUtil.removeVbl(value);
					value = BindingUtil.removeAllIndexReferences(value);
					IPageDataNode node = model.getRoot().getEnclosedNode();
					IBindingAttribute binder = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);		
					String test3 = binder.getReferenceString(node);
					test3 = BindingUtil.removeAllIndexReferences(test3);
					if (test3.equals(value)) {
						tableGenerator.setParentBeanName(varName);
					}
				}
			}

			// The generator gets the number of last-row cells beyond three; for example, a last
			// row with five TD cells gives 2 extra columns.
			tableGenerator.setExtraColumns(TableInspectorUtil.getColumnCount(testNode) - 3);
			generated = tableGenerator.generateRows();

			// The caret is placed after the row that the new rows should follow.
			setupNode = TableInspectorUtil.rowNodeToAppendAfter(testNode);

			setFocus(domain, setupNode, START_AFTER);
		}
		
		
		JsfCompoundCommand cmd = new JsfCompoundCommand(ResourceHandler.getString("DropActionBase.JSF_tag_insert_1")); //$NON-NLS-1$
		
		Document doc = domain.getActiveModel().getDocument();
		
		TaglibPrefixUtil map = TaglibPrefixUtil.getMapperUtil(doc);

		// When no usable insertion point can be found, the taglib prefix mapper is told its
		// directives changed and an information dialog reports the failure; no command is
		// executed.
		if (!ensureSafeRange(domain)) {
			if (map != null) {
				map.taglibDirectiveChanged();
			}

			MessageDialog.openInformation(ActionUtil.getActiveHTMLEditDomain().getDialogParent(), ResourceHandler.getString("CodeGenInsertOperation.Failed"), ResourceHandler.getString("CodeGenInsertOperation.FailedInfo")); //$NON-NLS-1$ //$NON-NLS-2$

			return;
		}
		// Commands are appended in this order: taglib directives, script references, stylesheets,
		// scriptCollector and form, with the generated-text insertion last.
		addNewTaglibs(cmd);
		addScriptReferences(doc, cmd);
		addStylesheets(doc, cmd);
		addScriptCollector(testNode, cmd);

		// Only the Boolean.TRUE instance counts; otherwise the command is told not to reparent the
		// content into a form.
		if (Boolean.TRUE == model.getCustomProperty("requires_form")) {
			addForm(testNode, cmd);
		}
		else {
			cmd.setReparentForm(false);
		}
		cmd.append(new InsertSourceTextCommand(ResourceHandler.getString("CodeGenInsertOperation.Insert_generated_code_1"), generated)); //$NON-NLS-1$

		domain.execCommand(cmd);
	}
	
	/**
	 * Must be called only when testNode has a dataTable ancestor, as run does after checking
	 * inJSFDataTable; otherwise the cast yields null and getAttribute fails. When value or var is
	 * null, var is computed from the dropped root's reference, value becomes that reference, and a
	 * SetValueAndVarCommand is built in a local compound command. The final pair is stored through
	 * addValueAndVar.
	 */
	protected void setupVarAndValue(Node testNode) {
	    	
		Node parent = TableInspectorUtil.getParentDataTable(testNode);
	    	
		Element datatable = (Element) parent;
	    	
		String value = datatable.getAttribute("value");
		value = BindingUtil.removeVbl(value);
	    	
		String var = datatable.getAttribute("var");
		var = BindingUtil.removeVbl(var);

		String ref = null;
	    	
		ICodeGenNode root = model.getRoot();
	    	
		IPageDataNode node = root.getEnclosedNode();
		
		IBindingAttribute bindingAttr = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);

		if (ref == null || ref.equals("")) {
			// The dropped root's binding reference string, taken from its IBindingAttribute
			// adapter.
			ref = bindingAttr.getReferenceString(root.getEnclosedNode());
		}
	    	
		if (value == null) {
	    		
			if (root.isListNode()) {
				var = BindingUtil.computeVarAttribute(parent,ref);
				JsfCompoundCommand topCommand = new JsfCompoundCommand(ResourceHandler.getString("DataTableBindingHelper.Datatable_binding_1")); //$NON-NLS-1$
				SetValueAndVarCommand valCommand = new SetValueAndVarCommand(parent,ref,var);
				topCommand.append(valCommand);
				value = ref;
			}
		}

		if (var == null) {
	    		
			var = BindingUtil.computeVarAttribute(parent,ref);
			JsfCompoundCommand topCommand = new JsfCompoundCommand(ResourceHandler.getString("DataTableBindingHelper.Datatable_binding_1")); //$NON-NLS-1$
			SetValueAndVarCommand valCommand = new SetValueAndVarCommand(parent,ref,var);
			topCommand.append(valCommand);
			value = ref;
		}
	    		
		addValueAndVar(value,var);
	}
	
	public void setGenerator(TableGenerator gen) {
		tableGenerator = gen;
	}

	protected void addValueAndVar (String value, String var) {
		
		model.addCustomProperty("dataTable_value", value);
		model.addCustomProperty("dataTable_var", var);		
	}
	
	
	protected void addNewTaglibs(JsfCompoundCommand cmd) {
		
		// new_taglibs maps each taglib URI to its prefix; one taglib insert command is appended
		// per entry, and a missing map adds nothing.
		Map tls = (Map) model.getCustomProperty("new_taglibs");
		
		if (tls == null) {
			return;
		}
		
		Set uris = tls.keySet();
		
		for (Iterator u = uris.iterator(); u.hasNext();) {
			String uri = (String) u.next();
			String prefix = (String) tls.get(uri);
			cmd.append(JsfCommandUtil.getTaglibInsertCommand(prefix, uri));
		}
	}
	
	protected void addScriptReferences(Document doc, JsfCompoundCommand cmd) {
		
		// A missing new_script_refs list counts as empty; each entry is checked and added through
		// JsfCommandUtil.
		List scripts = (List) model.getCustomProperty("new_script_refs");
		
		if (scripts == null) {
			scripts = new ArrayList();
		}
		
		for (int i = 0; i < scripts.size(); i++) {
			String nextRef = (String) scripts.get(i);
			checkAndAddScriptRef(doc, cmd, nextRef);
		}
	}
	
	protected void addStylesheets(Document doc, JsfCompoundCommand cmd) {
		
		List sheets = (List) model.getCustomProperty("new_stylesheets");
		
		if (sheets == null) {
			sheets = new ArrayList();
		}
		
		// The theme stylesheet.css URL is added unless already listed, so at least one stylesheet
		// check runs; when the model supplied the list, that same list object receives the URL.
		String nextRef = JsfProjectUtil.setupJsfResUrl("stylesheet.css", "", "theme/"); //$NON-NLS-1$ //$NON-NLS-2$
		
		if (!sheets.contains(nextRef)) {
			sheets.add(nextRef);
		}
		
		for (int i = 0; i < sheets.size(); i++) {
			nextRef = (String) sheets.get(i);
			checkAndAddStylesheet(doc, cmd, nextRef);
		}
	}
	
	/**
	 * Does nothing when the drop node is already inside an editable scriptCollector, or when
	 * findScriptCollectorToReparent returns a node. Otherwise it builds a scriptCollector tag with
	 * a unique id, first appending a taglib directive with the hx prefix if the html_extended URI
	 * has no prefix yet.
	 */
	protected void addScriptCollector(Node dropNode, JsfCompoundCommand cmd) {
		
		if (JsfCommandUtil.isEnclosedInEditableScriptCollector(dropNode)) {
			return;
		}
		Node scriptCollectorParent = JsfCommandUtil.findScriptCollectorToReparent(dropNode);
		
		if (scriptCollectorParent == null) {
			
			Document doc = JsfCommandUtil.getDocument(dropNode);
			TaglibPrefixUtil map = TaglibPrefixUtil.getMapperUtil(doc);
			
			String prefix = map.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			
			if (prefix == null) {
				prefix = JsfCommandUtil.appendTaglibCommand(doc, cmd, "http://www.ibm.com/jsf/html_extended", "hx"); //$NON-NLS-1$
			}
			
			String tagName = prefix + ":" + "scriptCollector"; //$NON-NLS-1$
			CustomTagFactory factory = new CustomTagFactory(tagName);
	
			String id = generateUniqueId(dropNode, "http://www.ibm.com/jsf/html_extended", "scriptCollector");
	
			factory.pushAttribute("id", id);

			EditModelQuery query = EditQueryUtil.getEditQuery(doc);

			// In a page fragment, the new scriptCollector encloses the children of the first core
			// subview, or of the first view if there is no subview, but only when the drop node
			// lies inside it; otherwise it is inserted with InsertAsChildCommand.
			if(query.isFragment(doc)) {
				
				RangeCommand insertCommand = null;
				String javaPrefix = map.getPrefixForUri("http://java.sun.com/jsf/core");
				String subviewName = javaPrefix + ":" + "subview";
				String viewName = javaPrefix + ":" + "view";
				Node subview = JsfComponentUtil.getFirstNodeInstance(doc, subviewName);
				
				if (subview == null) {
					subview = JsfComponentUtil.getFirstNodeInstance(doc, viewName);
				}
				Node testNode = dropNode;
				
				while (testNode != null) {
					if (testNode == subview) {
						insertCommand = new EncloseChildrenCommand(factory, subview);
						break;
					}
					testNode = testNode.getParentNode();
				}
				
				if (insertCommand == null) {
					insertCommand = new InsertAsChildCommand(factory);
				}
				cmd.append(insertCommand);
				// A new scriptCollector is being added, so the command is told not to reparent
				// one.
				cmd.setReparentScriptCollector(false);
			}
			else {
				Node containedContent = null;
				
				// In a full page, the enclosing target is the template content area for template
				// instances, or else the render root. It is used only when it accepts child edits.
				if (TemplateTypeUtil.isInstance(((XMLNode) dropNode).getModel())) {
					containedContent = JsfCommandUtil.getContainingContentAreaNode(dropNode);
				} else {
					containedContent = query.getRenderRootNode(doc, false);
				}
				if (containedContent != null && ((XMLNode) containedContent).isChildEditable()) {
					cmd.append(new EncloseChildrenCommand(factory, containedContent));
				} else {
					cmd.append(new InsertAsChildCommand(factory));
				}
				cmd.setReparentScriptCollector(false);
			}
		}
	}
	
	/**
	 * There are three cases. If the node is already inside a form, nothing is added. If a form can
	 * be reparented, the command is flagged to reparent it. Otherwise an h:form with a unique id
	 * is built and the command is flagged as creating a new form.
	 */
	protected void addForm(Node dropNode, JsfCompoundCommand cmd) {
		
		if (JsfCommandUtil.isEnclosedInForm(dropNode)) {
			return;
		}
		else if (JsfCommandUtil.hasFormToReparent(dropNode)) {
			cmd.setReparentForm(true);
		}
		else {
			String id = generateUniqueId(dropNode, "http://java.sun.com/jsf/html", "form");
			Map attrMap = new HashMap();

			attrMap.put("id", id);
			
			TagInsertionCommandBuilder.buildCommand(
				cmd, 
				"http://java.sun.com/jsf/html", 
				"h",
				"form", 
				attrMap
			);		
			cmd.setNewForm(true);
		}
	}
	
	/**
	 * Returns true when insertion can proceed, possibly after moving the selection. It first moves
	 * the selection inside the body and re-reads the target. It then checks the JSF-tag ancestors
	 * from outermost to innermost below the render root: a tag without a drop customizer moves the
	 * caret into its parent, and the first tag that disallows children moves the caret before it.
	 * If no move happens, the target must accept child edits or editable data.
	 */
	protected boolean ensureSafeRange(HTMLEditDomain domain) {
		
		Range range = domain.getSelectionMediator().getRange();
		
		if (range == null) {
			// With no selection there is nothing to correct.
			return true;
		}
		Node srcNode = JsfCommandUtil.getTargetNode(range);
		
		if (srcNode == null) {
			return false;
		}
		boolean bodyOK = makeInsideBody(domain, srcNode);
		
		if (!bodyOK) {
			return false;
		}
		// Re-read, because makeInsideBody may have changed the selection.
		srcNode = JsfCommandUtil.getTargetNode(domain.getSelectionMediator().getRange());
		
		List nodeList = new ArrayList();
		EditModelQuery query = EditQueryUtil.getEditQuery(srcNode);
		Document doc = JsfCommandUtil.getDocument(srcNode);
		Node rootNode = query.getRenderRootNode(doc, false);
		
		Node ancestor = srcNode;
		
		while (ancestor != null) {
			
			if (ancestor.getNodeType() == Node.DOCUMENT_NODE) {
				break;
			}
			else if (ancestor.equals(rootNode)) {
				break;
			}
			// Inserting at index 0 orders the list from the outermost ancestor down to srcNode;
			// for root > form > panel > text the list is form, panel, text.
			nodeList.add(0, ancestor);
			ancestor = ancestor.getParentNode();
		}
		TaglibPrefixUtil map = TaglibPrefixUtil.getMapperUtil(doc);
		
		if (map == null) {
			return false;
		}
		
		while (nodeList.isEmpty() == false) {
			Node testNode = (Node) nodeList.remove(0);
			
			if (JsfComponentUtil.isJsfTag(testNode)) {
				
				String uri = map.getUriForPrefix(testNode.getPrefix());
				
				// Tags whose prefix maps to no URI are skipped.
				if (uri == null) {
					continue;
				}
				else if (uri.equals("http://java.sun.com/jsf/core") && ("view".equals(testNode.getLocalName()) || 
					"subview".equals(testNode.getLocalName()))) {
					// view and subview are skipped
				}
				else {
					IDropRulesCustomizer cust = ExtensionRegistry.getRegistry().getDropCustomizer(uri);
					
					if (cust == null) {
						return setFocus(domain, testNode.getParentNode(), START_IN);
					}
					else {
						boolean allowed = false;
						ExtensionRegistry registry = ExtensionRegistry.getRegistry();
						String localName = testNode.getLocalName();
						
						if (registry.hasDropRule(uri, localName)) {
							allowed = registry.allowsChildren(uri, localName);
						}
						else {
							// without a drop rule, children are allowed if the
							// customizer accepts an inputTextarea child
							if (cust != null && cust.isAllowedAsChild(localName, "http://java.sun.com/jsf/html", "inputTextarea")) { //$NON-NLS-1$
								allowed = true;
							}
						}
						
						if (allowed) {
							// Even where children are allowed, a drop directly on a tabbedPanel or
							// panelLayout goes before that tag rather than into it.
							if (testNode == srcNode && (testNode.getLocalName().equals("tabbedPanel") || testNode.getLocalName().equals("panelLayout"))) { //$NON-NLS-1$ //$NON-NLS-2$
								return setFocus(domain, testNode, START_BEFORE);
							}
						}
						else {
							return setFocus(domain, testNode, START_BEFORE);
						}
					}
				}
			}
		}
		
		// An element must accept child edits; any other node must have editable data.
		if (srcNode.getNodeType() == Node.ELEMENT_NODE && ((XMLNode) srcNode).isChildEditable()) {
			return true;
		} else if(((XMLNode) srcNode).isDataEditable()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns true when the node is already an editable spot inside the body, or when there is no
	 * body. Otherwise it moves the selection to offset 0 of the body, or of the body's
	 * child-editable comment element when the body is read-only, and returns setFocus's result.
	 */
	protected boolean makeInsideBody(HTMLEditDomain domain, Node range) {

		Document doc = JsfCommandUtil.getDocument(range);
		EditModelQuery query = EditQueryUtil.getEditQuery(range);
		Node bodyNode = query.getBodyElement(doc, false);
	
		if (bodyNode != null) {
			// node can hold children, or is text that can be edited, and is inside
			// the body node - done.
			if (ReadOnlySupport.isChildEditable(range) || range.getNodeType() == Node.TEXT_NODE && ReadOnlySupport.canEdit(range)) {
				
				Node testNode = range;
				
				while (testNode != null) {
					
					if (testNode == bodyNode) {
						return true;
					}
					testNode = testNode.getParentNode();
				}
			}
			// body not editable - fix it
			if (!ReadOnlySupport.isChildEditable(bodyNode)) {
				// The returned comment element may be null, which the next check treats like
				// having no body.
				bodyNode = (XMLNode) ReadOnlySupport.getChildEditableCommentElement(bodyNode,true);
			}
		}

		// no body, can't fix it
		if (bodyNode == null) {
			return true;
		}

		// ensure range is inside body
		Node testNode = range;

		while (testNode != null && testNode != bodyNode) {
			testNode = testNode.getParentNode();
		}

		if (testNode == bodyNode) {
			return true;
		}
		return setFocus(domain, bodyNode, START_IN);
	}
	
	/**
	 * Returns false without changing the selection when the node is an XMLNode that does not
	 * accept child edits. Otherwise it sets a collapsed range at the requested position as the
	 * selection. A where value other than 0, 1 or 2 leaves the new range at its DOM default, the
	 * document start.
	 */
	protected boolean setFocus(HTMLEditDomain domain, Node node, int where) {
		
		if (node instanceof XMLNode && !((XMLNode) node).isChildEditable()) {
			return false;
		}
		Document doc = domain.getActiveModel().getDocument();
		Range oldRange = ((DocumentRange) doc).createRange();
		
		switch (where) {
			
			case 0 : {
				oldRange.setStartBefore(node);
				oldRange.setEndBefore(node);
				break;
			}
			case 1 : {
				oldRange.setStart(node, 0);
				oldRange.setEnd(node, 0);
				break;
			}
			case 2 : {
				oldRange.setStartAfter(node);
				oldRange.setEndAfter(node);
				break;
			}
			default: {
			}
		}
		domain.getSelectionMediator().setRange(oldRange);
		return true;
	}
	
	protected void checkAndAddScriptRef(Document doc, JsfCompoundCommand cmd, String targetURI) {
		
		JsfCommandUtil.checkAndAddScriptRef(doc, cmd, targetURI);
	}
	
	protected void checkAndAddStylesheet(Document doc, JsfCompoundCommand cmd, String targetURI) {
		
		JsfCommandUtil.checkAndAddStylesheet(doc, cmd, targetURI);
	}
	
	/**
	 * Ids handed out during one operation are kept in the model's id_list, which is created on
	 * first use. Each new id is generated against that list and then added to it, so later calls
	 * see the earlier ids.
	 */
	protected String generateUniqueId(Node node, String uri, String localName) {
		
		Document doc = JsfCommandUtil.getDocument(node);
		String prefix = JsfComponentUtil.getIdPrefix(uri, localName, JsfProjectUtil.getProjectForPage((XMLDocument)doc));
		String id = null;
		List ids = (List) model.getCustomProperty("id_list");
		
		if (ids == null) {
			ids = new ArrayList();
			model.addCustomProperty("id_list", ids);
		}
		id = JsfComponentUtil.generateUniqueId(doc, prefix, ids);
		ids.add(id);
		return id;
	}
}
