package com.ibm.etools.jsf.pagedataview.dnd;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.databind.generator.JsfGeneratorBase;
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
import com.ibm.etools.webedit.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationOperation;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLNode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/*
 * Generates the code for a code gen model and inserts it at the current
 * selection of the active HTML edit domain.
 */

public class CodeGenInsertOperation implements IRunnableWithProgress {

    /**
     * Caret placement modes for setFocus; any other value leaves the new range where createRange
     * put it.
     */
    public static final int START_BEFORE = 0;
    public static final int START_IN = 1;
    public static final int START_AFTER = 2;
    
	private ICodeGenModel model;
	
	/**
	 * Constructor
	 * 
	 * @param model - the code gen model for the tag
	 */
	public CodeGenInsertOperation(ICodeGenModel model) {
		super();
		this.model = model;
	}

	protected ICodeGenModel getModel() {
		return model;
	}

	/**
	 * Generate the code for the model and insert it at the current selection.
	 */
	public void run(IProgressMonitor mon) throws InvocationTargetException, InterruptedException {

            HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
            Node target = JsfCommandUtil.getTargetNode(((RangeMediator) ((HTMLCommandTarget) domain).getSelectionMediator()).getRange());
            String code = null;
            
            boolean expectsTable = TableInspectorUtil.isUnderExpandableTable(target);
            boolean underTable = TableInspectorUtil.getParentDataTable(target) != null;
            boolean isTable = "dataTable".equals(getModel().getRoot().getControlId())
                || "singleColumnGrid".equals(getModel().getRoot().getControlId());
            if (mon == null) {
                mon = new NullProgressMonitor();
            }
            // Row generation is used when the target sits under an expandable table and either the
            // dropped model is not a table, or it is a table nested inside an existing data table.
            if ((expectsTable && !isTable) || (expectsTable && underTable && isTable)) {
                // We are trying to match up some data with an expandable table
                TableGenerator tableGen = new TableGenerator(); 
                ((JsfGeneratorBase) tableGen).setCodeGenNode(getModel().getRoot());
                Element parentTable = (Element) TableInspectorUtil.getParentDataTable(target);
                if (parentTable != null) {
                    String parentColName = parentTable.getAttribute("var");
                    if (parentColName != null) {
                        String parentColVBL = BindingUtil.removeVbl(parentTable.getAttribute("value"));
                        parentColVBL = BindingUtil.removeAllIndexReferences(parentColVBL);
                        IPageDataNode pdn = model.getRoot().getEnclosedNode();
                        IBindingAttribute ba = (IBindingAttribute) pdn.getAdapter(IBindingAttribute.ADAPTER_KEY);
                        String codeGenVBL = BindingUtil.removeAllIndexReferences(ba.getReferenceString(pdn));
                        // The parent table's var is reused as the bean name only when both value
                        // bindings match once their index references are stripped, so the
                        // generated rows read from the enclosing row variable.
                        if (codeGenVBL.equals(parentColVBL)) {
                            tableGen.setParentBeanName(parentColName);
                        }
                    }
                }
                // Extra column count is the target's column count minus 3; a table with 5 columns
                // gives 2 extra. With fewer than 3 columns this value is negative.
                tableGen.setExtraColumns(TableInspectorUtil.getColumnCount(target) - 3);
                code = tableGen.generateRows();
		// Moves the caret after the row node, so the rows are inserted there and not at the
		// original selection.
		setFocus(domain, TableInspectorUtil.rowNodeToAppendAfter(target), CodeGenInsertOperation.START_AFTER);
            } else {
		StringWriter sWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(sWriter);
		CodeGenerationOperation genOperation = new CodeGenerationOperation(model, writer);
		
                // Generation errors and interruption are swallowed, so code may be empty or
                // partial and the insert still runs.
                try {
                    genOperation.run(mon);
                } catch (InvocationTargetException ite) {
                    // Ignore as we are eating the error and not showing any progress at all
                } catch (InterruptedException ie) {
                }
		writer.flush();
                code = sWriter.toString();
            }		
		
		JsfCompoundCommand cmd = new JsfCompoundCommand(ResourceHandler.getString("DropActionBase.JSF_tag_insert_1"));
		XMLDocument doc = (XMLDocument)((HTMLCommandTarget)domain).getActiveModel().getDocument();
        //
        // Prepare the mapper
        //
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
		// ensureSafeRange may move the selection, so it must run before any command is built. When
		// it fails, the taglib mapper is told its directives changed and nothing is inserted.
		if(!ensureSafeRange(domain)) {
			// don't allow to proceed if the target node is invalid (JSP, taglib not found...)
			if(mapper != null){
                mapper.taglibDirectiveChanged();
			}
			return;
		}
        //
        // Add new taglibs
        //
        addNewTaglibs (cmd);
        //
        // Process any new script references or stylesheets
        //
        addScriptReferences(doc, cmd);
		addStylesheets(doc, cmd);
		//
		// See if we need a script collector
		//
		addScriptCollector(target, cmd);
		//
		// Figure out if we need a form, if so, insert that into the command
		//
		if (Boolean.TRUE == model.getCustomProperty("requires_form")) {
			addForm(target, cmd);
		}
		else {
			cmd.setReparentForm(false);
		}
		
        // The generated text goes last, so it lands at the selection left by the earlier commands.
        cmd.append(new InsertSourceTextCommand(ResourceHandler.getString("CodeGenInsertOperation.Insert_generated_code_1"), code));
        domain.execCommand(cmd);
	}
	
    /**
     * Add taglib insert command to the command stack
     */
    protected void addNewTaglibs (JsfCompoundCommand cmd) {
        // Keys are taglib URIs and values are prefixes; one insert command is appended for each
        // entry.
        Map taglibs = (Map) model.getCustomProperty("new_taglibs");
        if (taglibs != null) {
            Iterator itr = taglibs.keySet().iterator();
            while (itr.hasNext()) {
                String uri = (String) itr.next();
                String prefix = (String) taglibs.get(uri);
                cmd.append(JsfCommandUtil.getTaglibInsertCommand(prefix, uri));
            }
        }
    }

    /**
     * Add script references to the cmd based on any script references are required.
     * 
     * @param document - XMLDocument
     * @param cmd - Compound Command to which the Script element will be added.
     */
    protected void addScriptReferences(Document document, JsfCompoundCommand cmd) {
    	List scriptrefs = (List) model.getCustomProperty("new_script_refs");
        if (scriptrefs == null) {
            scriptrefs = new ArrayList();
        }
        for (int i = 0; i < scriptrefs.size(); i++) {
            checkAndAddScriptRef(document, cmd, (String) scriptrefs.get(i));
        }
    }

	/**
	 * Add stylesheets to the cmd based on the list of stylesheets, and any stylesheet is required.
	 * CSS: additional stylesheets are required by the generated code. Add stylesheet.css to the list.
	 * 
	 * @param document - XMLDocument
	 * @param cmd - Compound Command to which the Link element will be added.
	 */
	protected void addStylesheets(Document document, JsfCompoundCommand cmd) {
		List stylesheets = (List) model.getCustomProperty("new_stylesheets");
		if (stylesheets == null) {
			stylesheets = new ArrayList();
		}
		
		// CSS:
        // Always add the stylesheet. Check for stylesheet existence inside the following routine.
		String stylesheet = JsfProjectUtil.setupJsfResUrl("stylesheet.css", "", "theme/");
		if (!stylesheets.contains(stylesheet)){
			stylesheets.add(stylesheet);
		}
		
		for (int i = 0; i < stylesheets.size(); i++) {
			checkAndAddStylesheet(document, cmd, (String) stylesheets.get(i));
		}
	}

    /**
     * Make sure that there is a script collector above the target node by the time
     * the main operation executes, unless the target is already enclosed in one or
     * an existing script collector can be reparented.
     *  
     * @param target - target node
     * @param cmd - Compound Command to which the ScriptCollector element will be added.
     */
    protected void addScriptCollector(Node target, JsfCompoundCommand cmd) {
        //If we are enclosed in a script collector, do nothing.
        if (JsfCommandUtil.isEnclosedInEditableScriptCollector(target)) {
            return;
        }
        else {
            //If not enclosed by an existing script collector, add one.
            if (JsfCommandUtil.findScriptCollectorToReparent(target) == null) {
                //no existing script collector to reparent
                Document document = JsfCommandUtil.getDocument(target);
                TaglibPrefixUtil prefixUtil = TaglibPrefixUtil.getMapperUtil(document);
                // Only this mapper prefix is consulted; when it is missing, the taglib command is
                // appended and its returned prefix is used for the tag name.
                String prefix = prefixUtil.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
                //Add the taglib if it is missing
                if (prefix == null) {
                    prefix = JsfCommandUtil.appendTaglibCommand(document, cmd, "http://www.ibm.com/jsf/html_extended", "hx");
                }
                    
                String scriptCollector = prefix + ":" + "scriptCollector"; //$NON-NLS-1$
                CustomTagFactory factory = new CustomTagFactory(scriptCollector);
                factory.pushAttribute("id", generateUniqueId(target, "http://www.ibm.com/jsf/html_extended", "scriptCollector"));  //$NON-NLS-1$
                EditModelQuery query = EditQueryUtil.getEditQuery(document);
                // A page fragment has no render root, so the collector encloses the children of
                // the subview, or else the view, when the target sits inside it, and is otherwise
                // inserted as a child.
                if (query.isFragment(document)) {
                    RangeCommand rcmd = null;
                    String coreUri = "http://java.sun.com/jsf/core";
                    // When the core taglib is not declared, the prefix here is null, and the
                    // search looks for "null:subview".
                    String coreTaglib = prefixUtil.getPrefixForUri(coreUri);
                    String subview = coreTaglib + ":" + "subview"; //$NON-NLS-1$
                    String view = coreTaglib + ":" + "view"; //$NON-NLS-1$
                    Node parent = JsfComponentUtil.getFirstNodeInstance(document, subview);
                    //Without a subview, look for the view.
                    if (parent == null) {
                    	parent = JsfComponentUtil.getFirstNodeInstance(document, view);
                    }
                    Node candidate = target;
                    //Find out if our active node already is within
                    //the subview or view.
                    while (candidate != null) {
                    	if (candidate == parent) {
                    		rcmd = new EncloseChildrenCommand(factory, parent);
                    		break;
                    	}
                    	candidate = candidate.getParentNode();
                    }
                    if (rcmd == null) {
	                    rcmd = new InsertAsChildCommand(factory);
                    }
                    //Just insert the script collector
                    cmd.append(rcmd);
                    // A new collector was added, so no existing one should be reparented.
                    cmd.setReparentScriptCollector(false);
                    return;
                }
                Node renderRoot = null;
    
                // For template instances the collector wraps the content area that holds the
                // target rather than the document's render root.
                if (TemplateTypeUtil.isInstance(((XMLNode) target).getModel())) {
                    renderRoot = JsfCommandUtil.getContainingContentAreaNode(target);
                }
                else {
                    renderRoot = query.getRenderRootNode( document, false);
                }
    
                if (renderRoot != null && ((XMLNode) renderRoot).isChildEditable()) {
                    //Wrap elements in scriptCollector tags.
                    cmd.append(new EncloseChildrenCommand(factory, renderRoot));
                }
                else {
                    //no editable root to wrap, insert as a child instead
                    cmd.append(new InsertAsChildCommand(factory));
                }
                cmd.setReparentScriptCollector(false);
            }
        }

    }
    
    /**
     * Make sure that there is a form above the target node by the time the main
     * operation executes, unless the target is already enclosed in one or an
     * existing form can be reparented.
     *  
     * @param target - target node
     * @param cmd - Compound Command to which the form element will be added.
     */
    protected void addForm(Node target, JsfCompoundCommand cmd) {
        //If we are enclosed in a form, do nothing.
        if (JsfCommandUtil.isEnclosedInForm(target)) {
            return;
        }
        else {
            //If not enclosed by an existing form, add one.
            if (!JsfCommandUtil.hasFormToReparent(target)) {
                //no existing form to reparent
                String formId = generateUniqueId(target, "http://java.sun.com/jsf/html", "form");
                HashMap attrsMap = new HashMap();
                attrsMap.put("id", formId); //$NON-NLS-1$
                TagInsertionCommandBuilder.buildCommand(cmd,
                        "http://java.sun.com/jsf/html",
                        "h",
                        "form",
                        attrsMap);
                // Marks the command as having created a new form, as opposed to reparenting one.
                cmd.setNewForm(true);
            }
            else {
            //otherwise reparent the existing form
            cmd.setReparentForm(true);
            }
        }

    }
	
    /**
     * Given the existing state of the editor, make sure that the starting point in
     * navigation terms for the drop begins at a sensible spot. The generated code may
     * not be added under a JSF tag that does not accept it as a child, nor under a
     * datagrid, panelLayout or the targeted outputTabFrame; in those cases the focus
     * is moved in front of the blocking tag.
     */
    protected boolean ensureSafeRange(HTMLEditDomain domain) {
        Range range = ((RangeMediator) ((HTMLCommandTarget) domain).getSelectionMediator()).getRange();
        // With no selection range there is nothing to check, so the insert is allowed.
        if (range == null)
            return true;
        Node target = JsfCommandUtil.getTargetNode(range);
        if (target == null) {
            return false;
        }
        if (!makeInsideBody(domain, target)) {
        	return false;
        }
        
        // The target is read again because makeInsideBody may have moved the selection to the
        // body.
        target = JsfCommandUtil.getTargetNode(((RangeMediator) ((HTMLCommandTarget) domain).getSelectionMediator()).getRange());
        List parents = new ArrayList();
		DocumentQuery query = EditQueryUtil.getEditQuery(target);
        Document document = JsfCommandUtil.getDocument(target);
        Node base = query.getRenderRootNode( document, false);
        
        Node candidate = target;
        // Ancestors are collected up to the render root or document, outermost first, so checks
        // run from the top down and the outermost blocking tag wins.
        while (candidate != null && candidate.getNodeType() != Node.DOCUMENT_NODE && !candidate.equals(base)) {
            parents.add(0, candidate);
            candidate = candidate.getParentNode();
        }
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
        // With no taglib mapper the page cannot be checked, so the insert is refused.
        if (mapper == null) {
            //won't work on JSPs
            return false;
        }
        
        
        while (!parents.isEmpty()) {
			candidate = (Node) parents.remove(0);
            if (JsfComponentUtil.isJsfTag(candidate)) {
                //check whether this tag accepts the generated code
                String uri = mapper.getUriForPrefix(candidate.getPrefix());
				// Tags with an unknown prefix and the core view and subview always accept content;
				// && binds before ||, so the view/subview test applies only to the core URI.
				if (uri == null || uri.equals("http://java.sun.com/jsf/core") && ("view".equals(candidate.getLocalName()) || "subview".equals(candidate.getLocalName()))) {
					//all ok
					continue;
                }

                IDropRulesCustomizer rule = ExtensionRegistry.getRegistry().getDropCustomizer(uri);
				if (rule == null) {
					//can't find a rule, so just be safe and back out
					// focus at the parent to unblock the action
					return setFocus(domain, candidate.getParentNode(), CodeGenInsertOperation.START_IN);
				}
				// Accepting an inputTextarea child is used here as the test for whether this tag
				// takes generated content.
				if (rule.isAllowedAsChild(candidate.getLocalName(), "http://java.sun.com/jsf/html", "inputTextarea")) {
					//is this one of the special cases?
					if (candidate.getLocalName().equals("datagrid") || (candidate == target && candidate.getLocalName().equals("outputTabFrame")) || candidate.getLocalName().equals("panelLayout")) { //$NON-NLS-1$ //$NON-NLS-2$
						return setFocus(domain, candidate, CodeGenInsertOperation.START_BEFORE);
					}
					//since this particular component will accept a composite structure as a child, continue feeling around
					//it's possible that user wants to drop the new Code Gen structures
				} else {
					//else reset the focus to before the blocking component and fail the request
					//The user must explicitly re-drop the Code Gen structures otherwise
					return setFocus(domain, candidate, CodeGenInsertOperation.START_BEFORE);
				}
			}
		}	

        // The final target must accept children when it is an element, or otherwise be
        // data-editable.
        if ((target.getNodeType() == Node.ELEMENT_NODE && ((XMLNode) target).isChildEditable())
        || ((XMLNode) target).isDataEditable()) {
        	return true;
        }
       
        return false;
    }
    
    // make sure the target location is in body.
    // if it is not look for body element in a document and set 
    // focus to it.
    protected boolean makeInsideBody(HTMLEditDomain domain, Node target) {
    	Document document = JsfCommandUtil.getDocument(target);
    	DocumentQuery query = EditQueryUtil.getEditQuery(target);
    	Node body = query.getBodyElement(document, false);
        // A body that is not child-editable is replaced by a child-editable comment element inside
        // it, if one exists.
        if(body != null && !ReadOnlySupport.isChildEditable(body)) {
    		// probably a comment embedded body, try a child editable one
    		body = (XMLNode) ReadOnlySupport.getChildEditableCommentElement(body, true);
        }
        
        // With no body found, the target is accepted as is.
        if(body == null) {
        	// should not happen. allow as is.
        	return true;
        }
        Node candidate = target;
        while(candidate != null) {
        	if(candidate == body) {
        		return true;
        	}
        	candidate = candidate.getParentNode();
        }
        // the target is outside of the body. change the target to body
        if(setFocus(domain, body, CodeGenInsertOperation.START_IN)) {
        	return true;
        }
        return false;
    }
    
	protected boolean setFocus(HTMLEditDomain domain, Node target, int prefs) {
		// Non-editable XML nodes are refused before the selection changes; a non-XMLNode target
		// skips this check.
		if (target instanceof XMLNode && !((XMLNode) target).isChildEditable()) {
			return false;
		}
		Document doc = ((HTMLCommandTarget)domain).getActiveModel().getDocument();
		// A collapsed range is built, so the selection becomes a caret at the chosen spot.
		Range r = ((DocumentRange) doc).createRange();
		switch (prefs) {
			case CodeGenInsertOperation.START_BEFORE :
				r.setStartBefore(target);
				r.setEndBefore(target);
				break;
			case CodeGenInsertOperation.START_IN :
				r.setStart(target, 0);
				r.setEnd(target, 0);
				break;
			case CodeGenInsertOperation.START_AFTER :
				r.setStartAfter(target);
				r.setEndAfter(target);
				break;
			default :
				break;
		}
	    ((RangeMediator) ((HTMLCommandTarget)domain).getSelectionMediator()).setRange(r);
	    return true;
	}
    
	/**
	 * Check for the existence of js script and add js script if one does not exist.
	 * 
	 * @param document - XMLDocument
	 * @param cmd - Compound Command to which the Script element will be added.
	 */
	protected void checkAndAddScriptRef(Document document, JsfCompoundCommand cmd, String uri) {
		JsfCommandUtil.checkAndAddScriptRef(document, cmd, uri);
	}
	
	/**
	 * Check lack of a stylesheet and add, if none currently exists.
	 * 
	 * @param document - XMLDocument
	 * @param cmd - Compound Command to which the Link element will be added.
	 */
	protected void checkAndAddStylesheet(Document document, JsfCompoundCommand cmd, String uri) {
		JsfCommandUtil.checkAndAddStylesheet(document, cmd, uri);
	}
	
	/**
	 * Return a unique id
	 * 
	 * @param node - node in the target document
	 * @param uri - taglib uri of the tag
	 * @param localName - local name of the tag
	 */
	protected String generateUniqueId(Node node, String uri, String localName) {
        Document doc = JsfCommandUtil.getDocument(node);
    	String prefixedBaseName = JsfComponentUtil.getIdPrefix(uri, localName, JsfProjectUtil.getProjectForPage((XMLDocument)doc));
        //cache the IdList in the model.
        List idList = (List) model.getCustomProperty("id_list");
        if (idList == null) {
            idList = new ArrayList();
            model.addCustomProperty("id_list", idList);
        }
        //Check the idList cache for id conflicts before generateUniqueId
        //scans through the entire document.
        String id = JsfComponentUtil.generateUniqueId(doc, prefixedBaseName, idList);
        idList.add(id);
        return id;
	}
}
