package com.ibm.etools.jsf.databind.internal.dnd;

import com.ibm.etools.jsf.databind.commands.SetValueAndVarCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.databind.dnd.TableInspectorUtil;
import com.ibm.etools.jsf.databind.generator.IGenerationConstants;
import com.ibm.etools.jsf.databind.generator.NoFormattingGenerator;
import com.ibm.etools.jsf.databind.generator.TableGenerator;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.InsertSourceTextCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.FreeLayoutUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationOperation;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * This class is an operation that can consume a ICodeGenModel model to create
 * the associated code and insert it into the JSP page.
 */
public class CodeGenInsertOperation implements IRunnableWithProgress {

    /** start command before this node */
    public static final int START_BEFORE = 0;
    /** start command in this node, at the first character */
    public static final int START_IN = 1;
    /** start command after this node */
    public static final int START_AFTER = 2;

    private ICodeGenModel model;
    protected TableGenerator tableGenerator;
    private HTMLEditDomain editDomain;
    protected JSP jspPage;
    protected Node dropTarget;
    protected JsfCompoundCommand command;
    protected Document doc;
    protected TaglibPrefixUtil mapper;
    protected StringWriter out;
    protected PrintWriter writer;
    protected StringBuffer source;
    protected boolean safeLocation;

    /**
     * Constructor.
     *
     * @param model the model to consume
     * @param editDomain the target edit domain (not used)
     */
    public CodeGenInsertOperation(ICodeGenModel model, HTMLEditDomain editDomain) {
        this(model);
    }

    /**
     * Constructor.
     *
     * @param model the model to consume
     */
    public CodeGenInsertOperation(ICodeGenModel model) {
        this.model = model;
        tableGenerator = new TableGenerator();
    }

    /**
     * Get the model
     *
     * @return the code generation model
     */
    protected ICodeGenModel getModel() {
        return model;
    }

    /**
     * Perform the operation
     *
     * @param monitor
     *            a status monitor
     * @exception InvocationTargetException
     * @exception InterruptedException
     */
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        setupVariables();
        if(monitor == null) {
            monitor = new NullProgressMonitor();
        }
        try {
            // The loop walks the model chain; setupVariables clears editDomain once the chain
            // ends, which ends the loop.
            while(editDomain != null) {
                if(safeLocation) {
                    // generate the new source code
                    try {
                        if(isExpandingTableCase(dropTarget)) {
                            handleExpandingTableCase(source, editDomain, dropTarget);
                        } else {
                            new CodeGenerationOperation(model, writer).run(monitor);
                        }
                    } catch(Exception e) {
                        Debug.log(2, "CodeGenInsertOperation.run(): " + e.getMessage()); //$NON-NLS-1$
                    }
                }
                ICodeGenModel nextModel = model.getNextModel();
                // Consecutive models aimed at the same page accumulate into one writer and one
                // compound command; the batch is flushed and executed only when the next model is
                // missing or targets a different page.
                if(nextModel == null || jspPage != nextModel.getTarget()) {
                    writer.flush();
                    // The writer must be flushed before reading the StringWriter, otherwise
                    // buffered output from the code generators would be lost from the inserted
                    // text.
                    source.append(out.toString());
                    // add the page-level changes and insert the generated source
                    setupPage(doc, command, dropTarget);
                    writer.close();
                    command.append(new InsertSourceTextCommand(Messages.CodeGenInsertOperation_InsertCode, source.toString()));
                    command.setAllSelectionMediators(editDomain.getSelectionMediator());
                    command.setAllCommandTargets(editDomain);
                    editDomain.execCommand(command, true);
                    // The edit domain for this page is released before switching to the next
                    // model, since setupVariables acquires a fresh one for the next target.
                    ModelUtil.releaseEditDomain(editDomain);
                    model = nextModel;
                    // When nextModel is null this sets editDomain to null, which terminates the
                    // loop.
                    setupVariables(); // prepare for next insert
                } else {
                    model = nextModel;
                }
            }
        } catch (Exception e) {
            // Any failure aborts the remaining models in the chain; it is only logged, not
            // rethrown, so callers never see an InvocationTargetException from here.
            Debug.log(2, "CodeGenInsertOperation.perform(): " + e.getMessage()); //$NON-NLS-1$
        } finally {
            // Cleanup always runs, clearing the shared edit domain and every field, so this
            // instance cannot be run a second time; tableGenerator and model become null.
            EditDomainUtil.unsetEditDomain();
            // Releases whatever domain was current when the loop ended; after a normal finish this
            // is null.
            ModelUtil.releaseEditDomain(editDomain);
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
        if(model != null) {
            // jspPage is assigned here as a side effect and is later compared by identity against
            // the next model's target to decide batching.
            editDomain = ModelUtil.getEditDomain(jspPage = model.getTarget());
            // The edit domain is published through EditDomainUtil so code reached from the
            // generators can find it; it is unset in the finally block of run.
            EditDomainUtil.setEditDomain(editDomain);
            dropTarget = calculateDropTarget(editDomain);
            command = new JsfCompoundCommand(Messages.CodeGenInsertOperation_TagInsertion);
            // The active model's document must be a DOM Document; the cast fails otherwise.
            doc = (Document) editDomain.getActiveModel().getDocument();
            mapper = TaglibPrefixUtil.getMapperUtil(doc);
            writer = new PrintWriter(out = new StringWriter());
            source = new StringBuffer(256);

            // check the validity of the location
            safeLocation = isSafeRange(editDomain, dropTarget, mapper);
        } else {
            editDomain = null;
        }
    }

    /**
     * Returns false when the drop location cannot be made valid, after rebuilding taglib prefix
     * mappings and informing the user by dialog, or by console when no UI thread or dialog parent
     * exists.
     */
    private boolean isSafeRange(HTMLEditDomain editDomain, Node dropTarget, TaglibPrefixUtil mapper) {
        boolean safe = true;
        if(!ensureSafeRange(editDomain, dropTarget)) {
            safe = false;
            if(mapper != null) {
                mapper.rebuildMappings();
            }
            // Display.getCurrent() is non-null only on the SWT UI thread, so the dialog is opened
            // only when running there.
            if((Display.getCurrent() != null) && (editDomain.getDialogParent() != null)) {
                MessageDialog.openInformation(editDomain.getDialogParent(), Messages.CodeGenInsertOperation_Failed,
                        Messages.CodeGenInsertOperation_FailedInfo);
            } else {
                System.out.println(Messages.CodeGenInsertOperation_Failed);
                System.out.println(Messages.CodeGenInsertOperation_FailedInfo);
            }
        }
        return safe;
    }



    /**
     * Make sure we should actually handle this insertion
     *
     * @param dropTarget the drop target node
     * @return true if we should handle the expanding table case, otherwise
     *         false
     */
    protected boolean isExpandingTableCase(Node dropTarget) {
        // action controls are not handled here
        if(StringUtil.belongsTo(getModel().getRoot().getControlId(), IGenerationConstants.ACTION_TAGS)) {
            return false;
        }

        Node parentTable = TableInspectorUtil.getParentTable(dropTarget);
        // Free-layout tables are excluded before any expandable-table test.
        if((parentTable != null) && FreeLayoutUtil.isFreeLayoutTable(parentTable)) {
            return false;
        }

        boolean isUnderExpandableTable = TableInspectorUtil.isUnderExpandableTable(dropTarget);
        boolean isUnderGrid = TableInspectorUtil.getParentDataTable(dropTarget) != null;
        boolean isGridControl = false;

        String rootNodeControlId = getModel().getRoot().getControlId();
        if((rootNodeControlId != null) && !("".equals(rootNodeControlId))) { //$NON-NLS-1$
            isGridControl = StringUtil.belongsTo(rootNodeControlId, IGenerationConstants.DATA_TABLE_TAGS);
        }

        // default case
        boolean nonGridControlUnderExpandableTable = (isUnderExpandableTable && !isGridControl);

        // newsy table case
        boolean addToNewsyBitsTableCase = (isUnderExpandableTable && isGridControl && isUnderGrid);

        // This compares the model's own control id, not the root node's; only the
        // "formattedControls" mode expands a non-grid control into table rows.
        boolean formatControls = "formattedControls".equals(getModel().getControlId()); //$NON-NLS-1$
        // True in two cases: a non-grid control dropped in formatted mode under an expandable
        // table, or a grid control dropped under an expandable table that is inside a dataTable.
        if((nonGridControlUnderExpandableTable && formatControls) || addToNewsyBitsTableCase) {
            return true;
        }
        return false;
    }

    /**
     * Handles inserting into a expandable table
     *
     * @param source the buffer to append the generated source to
     * @param domain the edit domain
     * @param dropTarget the target location to insert at.
     */
    protected void handleExpandingTableCase(StringBuffer source, HTMLEditDomain domain, Node dropTarget) {

        boolean isUnderGrid = TableInspectorUtil.getParentDataTable(dropTarget) != null;
        boolean formatControls = "formattedControls".equals(getModel().getControlId()); //$NON-NLS-1$
        if(formatControls) {
            tableGenerator.setCodeGenNode(getModel().getRoot());
            if(isUnderGrid) {
                setupDataTable(dropTarget, tableGenerator);
            }
            // The generator is told how many columns exceed three; for a 5-column target table
            // this passes 2. The value can be negative for narrower tables.
            tableGenerator.setExtraColumns(TableInspectorUtil.getColumnCount(dropTarget) - 3);
            source.append(tableGenerator.generateRows());
            Node lastRow = TableInspectorUtil.rowNodeToAppendAfter(dropTarget);
            // The caret is placed after the last row so the generated rows are inserted below
            // existing ones.
            setFocus(domain, lastRow, START_AFTER);
            return;
        }
        NoFormattingGenerator noFormattingGenerator = new NoFormattingGenerator();
        noFormattingGenerator.setCodeGenNode(getModel().getRoot());
        if(isUnderGrid) {
            setupDataTable(dropTarget, noFormattingGenerator);
        }
        source.append(noFormattingGenerator.generateControls());
    }

    /**
     * Sets up the enclosing dataTable's value and var and, if the dataTable
     * is bound to the root node, passes its var to the generator.
     *
     * @param dropTarget the drop target node
     * @param generator the generator to configure
     */
    protected void setupDataTable(Node dropTarget, TableGenerator generator) {
        setupVarAndValue(dropTarget);
        // The cast assumes the parent dataTable is an Element; a null result is handled below.
        Element dataTable = (Element) TableInspectorUtil.getParentDataTable(dropTarget);


        if(dataTable != null) {
            String var = dataTable.getAttribute("var"); //$NON-NLS-1$

            if(var != null) {
                String value = BindingUtil.removeAllIndexReferences(BindingUtil.removeVbl(dataTable.getAttribute("value"))); //$NON-NLS-1$
                IPageDataNode rootNode = model.getRoot().getEnclosedNode();

                IBindingAttribute attr = (IBindingAttribute) rootNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
                // The dataTable's var is reused only when its value, with value-binding wrapper
                // and index references removed, equals the root node's reference string; e.g.
                // "#{bean.items[0]}" and "bean.items" compare equal if those helpers strip as
                // their names say.
                if((BindingUtil.removeAllIndexReferences(attr.getReferenceString(rootNode))).equals(value)) {
                    generator.setParentBeanName(var);
                }
            }
        }
    }

    protected Node calculateDropTarget(HTMLEditDomain domain) {
        // When the selection range gives no target, this falls back to the render root and then to
        // the HTML node of the document; the result may still be null.
        Node dropTarget = JsfCommandUtil.getTargetNode(domain.getSelectionMediator().getRange());
        if(dropTarget == null) {
            Document d = ((Document) domain.getActiveModel().getDocument());
            EditModelQuery query = EditQueryUtil.getEditQuery(d);
            dropTarget = query.getRenderRootNode(d, false);
            if(dropTarget == null) {
                dropTarget = query.getHtmlCorrespondentNode(d, false);
            }
        }
        return dropTarget;
    }

    protected void setupPage(Document doc, JsfCompoundCommand command, Node dropTarget) {
        addNewTaglibs(command);
        addScriptReferences(doc, command);
        addStylesheets(doc, command);  
        JsfCommandUtil.insertScriptCollector(command, dropTarget);
        
        // check if this insertion requires a form tag.
        // if it does, insert the form tag.
        if((Boolean.TRUE == model.getCustomProperty("requires_form"))) //$NON-NLS-1$ 
        {
        	JsfCommandUtil.insertForm(command, dropTarget);
        }
        else {
            // Without a required form, the command is told not to move the inserted content into a
            // form.
            command.setReparentForm(false);
        }

    }

    protected void checkDropIntoHtmlTable(HTMLEditDomain domain, Node dropTarget) {
        Node newDropTarget = TableInspectorUtil.checkDropIntoTable(dropTarget);
        // Only when the table check proposes a different node is the caret moved after it.
        if(!(dropTarget.equals(newDropTarget))) {
            setFocus(domain, newDropTarget, START_AFTER);
        }
    }

    // place the focus after the outermost enclosing paragraph tag
    protected void checkDropOfHtmlTable(HTMLEditDomain domain, Node target) {
        boolean moveDropTarget = false;
        Node paragraphTag = target;

        // The walk goes to the document root, so paragraphTag ends as the outermost P ancestor,
        // including the target itself.
        while(!(target == null) && (target.getNodeType() != Node.DOCUMENT_NODE)) {
            if("P".equalsIgnoreCase(target.getLocalName())) //$NON-NLS-1$
            {
                moveDropTarget = true;
                paragraphTag = target;
            }
            target = target.getParentNode();
        }
        if(moveDropTarget) {
            setFocus(domain, paragraphTag, START_AFTER);
        }
    }

    protected boolean ensureSafeRange(HTMLEditDomain domain, Node dropTarget) {
        Range range = domain.getSelectionMediator().getRange();
        // With no selection range there is nothing to correct, so the location is treated as safe.
        if(range == null) {
            return true;
        }
        Node target = JsfCommandUtil.getTargetNode(range);
        // makeInsideBody is called before the null check on target, so it receives whatever
        // getTargetNode returned.
        if(!makeInsideBody(domain, target)) {
            return false;
        }
        if(target == null) {
            return false;
        }



        // The table and panelLayout checks below use dropTarget, computed before this method,
        // while nesting is checked against the current range; the earlier steps may move the range
        // that the nesting check then reads.
        if("formattedControls".equals(getModel().getControlId()))//$NON-NLS-1$
        {
            checkDropOfHtmlTable(domain, dropTarget);
        }
        if(TableInspectorUtil.isUnderHtmlTable(dropTarget)) {
            checkDropIntoHtmlTable(domain, dropTarget);
        }

        checkPanelLayoutDrop(domain, dropTarget);
        // The final verdict comes from the JSF nesting check, which re-reads the possibly moved
        // range.
        return ensureProperJsfNesting(domain, target);
    }

    /**
     * Moves the focus for drops on or inside a panelLayout.
     *
     * @param domain
     * @param dropTarget
     */
    protected void checkPanelLayoutDrop(HTMLEditDomain domain, Node dropTarget) {
        if(dropTarget == null) {
            return;
        }

        Node parentNode = dropTarget.getParentNode();
        Node firstChild = dropTarget.getFirstChild();

        // Three drop shapes are handled: a facet directly in a panelLayout, the panelLayout
        // itself, and any other direct child of a panelLayout.
        if(parentNode != null && "facet".equals(dropTarget.getLocalName()) && "panelLayout".equals(parentNode.getLocalName())) {
            // set focus inside this node
            setFocus(domain, dropTarget, START_IN);
        } else if("panelLayout".equals(dropTarget.getLocalName())) {
            // place the focus inside the first facet
            if((firstChild != null) && "facet".equals(firstChild.getLocalName())) {
                setFocus(domain, firstChild, START_IN);
            } else {
                // otherwise place the focus after the panelLayout
                setFocus(domain, dropTarget, START_AFTER);
            }
        } else if(parentNode != null && "panelLayout".equals(parentNode.getLocalName())) {
            dropTarget = parentNode;
            parentNode = dropTarget.getParentNode();
            org.w3c.dom.Node tempNode = dropTarget.getFirstChild();
            if(tempNode != null) {
                // The first child's next sibling is taken as the facet, which skips a leading node
                // such as whitespace text.
                firstChild = tempNode.getNextSibling();
            } else {
                firstChild = null;
            }
            if((firstChild != null) && "facet".equals(firstChild.getLocalName())) {
                // place the focus inside the facet
                setFocus(domain, firstChild, START_IN);
            } else {
                // otherwise place the focus after the panelLayout
                setFocus(domain, dropTarget, START_AFTER);
            }
        }
    }

    /**
     * By default, this method will place the appropriate var and value
     * properties on the dataTable if necessary, and then these properties will
     * be added to the ICodeGenModel. If the var and value is missing, this
     * method computes them from the root node's reference string.
     *
     * @param dropTarget
     *            (the target node that binding will take place on)
     */
    protected void setupVarAndValue(Node dropTarget) {
        Node parentDataTable = TableInspectorUtil.getParentDataTable(dropTarget);
        // The cast requires a parent dataTable; if none exists getAttribute throws a
        // NullPointerException.
        Element dataTableElement = (Element) parentDataTable;

        // see if the dataTable already has a value and var setup
        String dataTableValue = BindingUtil.removeVbl(dataTableElement.getAttribute("value")); //$NON-NLS-1$
        String dataTableVar = BindingUtil.removeVbl(dataTableElement.getAttribute("var")); //$NON-NLS-1$

        // get a reference string using the code gen model
        JsfCompoundCommand compoundCommand = null;
        ICodeGenNode rootNode = model.getRoot();
        String parentBeanName = null;
        IBindingAttribute attr = (IBindingAttribute) rootNode.getEnclosedNode().getAdapter(IBindingAttribute.ADAPTER_KEY);

        // parentBeanName is always null at this point, so it always comes from the root node's
        // reference string.
        if((parentBeanName == null) || parentBeanName.equals("")) { //$NON-NLS-1$
            parentBeanName = attr.getReferenceString(rootNode.getEnclosedNode());
        }

        // check if the parent is an array or collections

        if((dataTableValue == null) && rootNode.isListNode()) {
            // then it is an array or collection so the child can't be
            // the root node. so we must setup a generic reference
            // ex: myBean.myArray[_index].myArrayChild
            dataTableVar = BindingUtil.computeVarAttribute(parentDataTable, parentBeanName);
            compoundCommand = new JsfCompoundCommand(Messages.CodeGenInsertOperation_DataTableBinding);
            compoundCommand.append(new SetValueAndVarCommand(parentDataTable, parentBeanName, dataTableVar));
            dataTableValue = parentBeanName;
        }

        // A missing var is computed even when a value exists, and that existing value is then
        // replaced by the root reference.
        if(dataTableVar == null) {
            dataTableVar = BindingUtil.computeVarAttribute(parentDataTable, parentBeanName);
            // compoundCommand is built but never executed or returned here, so the dataTable
            // itself is not changed by this method; only the custom properties below carry the
            // values.
            compoundCommand = new JsfCompoundCommand(Messages.CodeGenInsertOperation_DataTableBinding);
            compoundCommand.append(new SetValueAndVarCommand(parentDataTable, parentBeanName, dataTableVar));
            dataTableValue = parentBeanName;
        }

        // Values are stored on the model for the generators to read as "dataTable_value" and
        // "dataTable_var"; either may be null.
        addValueAndVar(dataTableValue, dataTableVar);
    }

    public void setGenerator(TableGenerator gen) {
        tableGenerator = gen;
    }

    /**
     * Store the value and var so that the code generator model has the values
     * for insertion into the dataTable.
     *
     * @param value or null
     * @param var or null
     */

    protected void addValueAndVar(String value, String var) {
        model.addCustomProperty("dataTable_value", value); //$NON-NLS-1$
        model.addCustomProperty("dataTable_var", var); //$NON-NLS-1$
    }

    /**
     * Add any taglibrary directives that the code generator determined that
     * this page needs
     *
     * @param command
     *            the command to add taglibraray directives to
     */
    protected void addNewTaglibs(JsfCompoundCommand command) {
        // add taglibs
        Map newTaglibs = (Map) model.getCustomProperty("new_taglibs"); //$NON-NLS-1$
        if(newTaglibs != null) {
            Iterator iter = newTaglibs.keySet().iterator();
            while(iter.hasNext()) {
                String prefix = (String) iter.next();
                String uri = (String) newTaglibs.get(prefix);

                // One taglib directive command is appended per prefix/URI entry; an empty or
                // missing map adds nothing.
                HTMLCommand cmd = JsfCommandUtil.getTaglibInsertCommand(uri, prefix);
                command.append(cmd);
            }
        }
    }

    /**
     * Add any script references that the code generator determined that this
     * page needs
     *
     * @param doc
     *            the document to add the script references to
     * @param command
     *            the command to add the script references with
     */
    protected void addScriptReferences(Document doc, JsfCompoundCommand command) {
        List scriptRefs = (List) model.getCustomProperty("new_script_refs"); //$NON-NLS-1$
        if(scriptRefs == null) {
            scriptRefs = new ArrayList();
        }

        for(int i = 0; i < scriptRefs.size(); i++) {
            checkAndAddScriptRef(doc, command, (String) scriptRefs.get(i));
        }
    }


    /**
     * Check the type of the insertion and add appropriate css link or
     * whatever else is necessary.
     *
     * @param doc
     *            the document to add the stylesheets to
     * @param command
     *            the command to add the stylesheets with
     */
    protected void addStylesheets(Document doc, JsfCompoundCommand command) {
        List stylesheets = (List) model.getCustomProperty("new_stylesheets"); //$NON-NLS-1$
        if(stylesheets == null) {
            stylesheets = new ArrayList();
        }

        for(int i = 0; i < stylesheets.size(); i++) {
            checkAndAddStylesheet(doc, command, (String) stylesheets.get(i));
        }
        // Standard JSF stylesheets are checked on every insert, after the model-specific ones.
        JsfCommandUtil.addStandardJsfStylesheets(doc, command);
    }

    /**
     * Ok this is ugly, but we need to be smart about where we insert so we can
     * put in the taglibs for the appropriate targets
     *
     * Method makeInsideBody.
     *
     * @param domain
     *            the edit domain
     * @param target
     *            the target node (range) we are trying to insert in
     * @return boolean whether or not we succeeded
     */
    protected boolean makeInsideBody(HTMLEditDomain domain, Node target) {
        Document d = JsfCommandUtil.getDocument(target);
        EditModelQuery query = EditQueryUtil.getEditQuery(target);
        Node body = query.getBodyElement(d, false);
        Node cursor;

        if(body != null) {

            // an editable target already inside the body needs no change
            if(ReadOnlySupport.isChildEditable(target) || ((target.getNodeType() == Node.TEXT_NODE) && ReadOnlySupport.canEdit(target))) {
                // An editable target already under body is left untouched.
                for(cursor = target; !(cursor == null); cursor = cursor.getParentNode()) {

                    if(cursor == body) {
                        return true;
                    }
                }
            }

            if(!ReadOnlySupport.isChildEditable(body)) {
                // A read-only body is replaced by its editable comment region, which may be null
                // and then leads to returning true below.
                body = (IDOMNode)ReadOnlySupport.getChildEditableCommentElement(body, true);
            }
        }
        if(body == null) {
            return true; // no body to set into
        }

        // set the cursor
        for(cursor = target; !(cursor == null); cursor = cursor.getParentNode()) {

            if(cursor == body) {

                return true;
            }
        }

        // Otherwise the caret is moved to the start of body; the result is false only when body is
        // not child editable.
        if(setFocus(domain, body, START_IN)) {

            return true;
        }
        return false;
    }

    protected boolean setFocus(HTMLEditDomain domain, Node target, int startLocation) {
        /*
         * don't need to create range if target node is not child editable
         */
        if(target instanceof IDOMNode){
			// A node that forbids child edits gets no new range, and false is returned without
			// touching the selection.
			if(!((IDOMNode)target).isChildEditable()) {
				return false;
			}
		}
		Range newRange = ((DocumentRange)domain.getActiveModel().getDocument()).createRange();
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
        // An unknown start location still installs a new range, left at its default position.
        default:
            break;
        }
        domain.getSelectionMediator().setRange(newRange);
        return true;
    }

    /**
     * Check for correct script references. if the correct script reference
     * doesn't exist for the uri, add it to the provided compound command.
     *
     * @param d
     *            the document to adjust
     * @param command
     *            the adjustment command (set to null if it is not to hit the
     *            document)
     * @param scriptUri
     *            the script url
     */
    protected void checkAndAddScriptRef(Document d, JsfCompoundCommand command, String scriptUri) {
        JsfCommandUtil.checkAndAddScriptRef(d, command, scriptUri);
    }

    protected void checkAndAddStylesheet(Document d, JsfCompoundCommand command, String cssName) {
        JsfCommandUtil.checkAndAddStylesheet(d, command, cssName);
    }

    /**
     * Get a unique id for an insertion
     *
     * @param dropTarget
     * @param taglib
     * @param tagName
     * @return String
     */

    protected String generateUniqueId(Node dropTarget, String taglib, String tagName) {
        Document d = JsfCommandUtil.getDocument(dropTarget);
        String idPrefix = JsfComponentUtil.getIdPrefix(taglib, tagName, JsfProjectUtil.getProjectForPage((IDOMDocument) d));
        List newIds = null;
        // The id list is shared on the model, so ids handed out by earlier calls in the same
        // insertion are not reused even before they reach the document.
        newIds = (List) model.getCustomProperty("id_list"); //$NON-NLS-1$
        if(newIds == null) {
            newIds = new ArrayList();
            model.addCustomProperty("id_list", newIds); //$NON-NLS-1$
        }
        String id = JsfComponentUtil.generateUniqueId(d, idPrefix, newIds);
        newIds.add(id);
        return id;
    }

    /**
     * Ensures proper nesting for JSF components. aka only allows jsf components
     * to be inserted under jsf components.
     *
     * @param domain
     *            the edit domain holding the insertion range
     * @param target
     *            replaced by the target node of the current range
     * @return boolean whether it is valid or not
     */
    protected boolean ensureProperJsfNesting(HTMLEditDomain domain, Node target) {
        Range r = domain.getSelectionMediator().getRange();
        // The target argument is ignored and replaced by the current range's target, because
        // earlier checks may have moved the selection.
        target = JsfCommandUtil.getTargetNode(r);

        // create a list of all the nodes to check
        List nodesToCheck = new ArrayList();
        org.w3c.dom.Node tempNode = target;
	Document d;

        EditModelQuery query = EditQueryUtil.getEditQuery(target);
        d  = JsfCommandUtil.getDocument(target);
        Node body = query.getRenderRootNode(d, false);
        // Ancestors are collected up to the render root, outermost first, so the outermost JSF tag
        // is checked first.
        while(tempNode != null && tempNode.getNodeType() != org.w3c.dom.Node.DOCUMENT_NODE && !(tempNode.equals(body))) {
            nodesToCheck.add(0, tempNode);
            tempNode = tempNode.getParentNode();
        }
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
        // Without a taglib prefix mapper the prefixes cannot be resolved, so the drop is refused.
        if(mapper == null) {
            return false;
        }

        String uri;
        while(!nodesToCheck.isEmpty()) {
            tempNode = (org.w3c.dom.Node) nodesToCheck.remove(0);
            if(JsfComponentUtil.isJsfTag(tempNode)) {
                uri = mapper.getUriForPrefix(tempNode.getPrefix());
                // JSF core view/subview and html_extended viewFragment are skipped as containers
                // that accept anything, as are tags whose prefix has no URI.
                if (uri != null && ((!uri.equals("http://java.sun.com/jsf/core")) //$NON-NLS-1$
                        || ((!"view".equals(tempNode.getLocalName())) && (!"subview".equals(tempNode.getLocalName())))) //$NON-NLS-1$ //$NON-NLS-2$
                        && (uri != null && ((!uri.equals("http://www.ibm.com/jsf/html_extended")) || (!"viewFragment".equals(tempNode.getLocalName()))))) { //$NON-NLS-1$ //$NON-NLS-2$
                    IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(uri);
                    if(customizer == null) {
                        // A library with no drop customizer is treated as not accepting children,
                        // so the caret moves to the start of that tag's parent.
                        return setFocus(domain, tempNode.getParentNode(), START_IN);
                    }

                    boolean childAllowed = false;
                    ExtensionRegistry registry = ExtensionRegistry.getRegistry();
                    String tagName = tempNode.getLocalName();
                    if(registry.hasDropRule(uri, tagName)) {
                        childAllowed = registry.allowsChildren(uri, tagName);
                    } else {
                        if(customizer != null) {
                            // do the check for inputTextarea... better to be safe
                            if(customizer.isAllowedAsChild(tagName, "http://java.sun.com/jsf/html", "inputTextarea")) { //$NON-NLS-1$ //$NON-NLS-2$
                                childAllowed = true;
                            }
                        }
                    }
                    if(childAllowed) {
                        // a tabbedPanel or panelLayout that is itself the target gets the focus placed before it
                        if((tempNode == target) && (tempNode.getLocalName().equals("tabbedPanel") || tempNode.getLocalName().equals("panelLayout"))) { //$NON-NLS-1$ //$NON-NLS-2$
                            return setFocus(domain, tempNode, START_BEFORE);
                        }
                        continue; // check the next node
                    }

                    // The first JSF ancestor that refuses children decides the location: the
                    // insert is moved before it.
                    return setFocus(domain, tempNode, START_BEFORE);
                }
            }
        }

        // verify that the target is inside a child editable node
        // this will prevent us from inserting into a read-only node when the
        // target node comes from a source other than the page designer.

		if((target.getNodeType() == Node.ELEMENT_NODE && ((IDOMNode)target).isChildEditable())
				|| ((IDOMNode)target).isDataEditable()) {
			return true;
		}

        return false;
    }

}
