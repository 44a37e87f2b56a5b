/*
 * Lets the user pick a data record on the page and a sub-record under it in a tree, then turns
 * that choice into a Java snippet that reads the sub-record into a variable and may store it in a
 * scope. The action must be set before open(), because open() calls fillItems(), which reads the
 * page document from the action's event and collects list and single data nodes; when there are
 * none it shows an error and cancels. createDialogArea() builds the record combo, selection tree,
 * variable name text and scope combo, and wires listeners that keep rootRecordNode, selectedNode
 * and the suggested variable name in step, while validateVariableName() decides whether OK is
 * enabled. okPressed() fills the action's template variables, builds the path with getPath() or
 * getJDBCPath() depending on the data factory, adds a java.util.List import for list results, and
 * stores the finished template in the action.
 */
package com.ibm.etools.webtools.codebehind.java.qev.dialogs;

import com.ibm.etools.qev.actions.IActionVariableDialog;
import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.model.impl.ITagEvent;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.java.qev.actions.wdo.FindSubRecordAction;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.SDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ui.SDORecordSelection;
import com.ibm.etools.webtools.pagedataview.sdo.util.PageDataNodeUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

/**
 * Dialog for the "Find Sub-record" action.
 * <p>
 * Unlike most "WDO"-named classes, this class is not limited to use with WDO data sources.
 * It supports any type of SDO data.
 */
public class FindSubRecordActionDialog extends TitleAreaDialog implements IActionVariableDialog {

    /**
     * The action being edited; setAction() must run before open(), since fillItems() reads the
     * page document through its event and okPressed() writes its variables.
     */
    protected SimpleAction action;
    /**
     * Maps each node's binding attribute name, as shown in the record combo, to its page data
     * node; the combo listener and createDialogArea() look up the root record through it.
     */
    protected Map sdoNodeMap = new HashMap();
    /**
     * Filled by fillItems() with the page's list and single data nodes; an empty array makes
     * open() cancel before any widgets exist.
     */
    protected ISDOPageDataNode[] sdoNodes;
    /**
     * The element currently selected in the tree, or null; it is the leaf of the generated path
     * and a null value keeps OK disabled.
     */
    protected Object selectedNode;
    /**
     * The node chosen in the record combo; it is the root where path building stops and is reset
     * whenever the combo selection changes.
     */
    protected IPageDataNode rootRecordNode;
    /**
     * Becomes true once the user presses a key in the name field, and from then on tree selections
     * no longer overwrite the name; choosing another record resets it.
     */
    protected boolean userModifiedVarname = false;

    protected Combo selectRecordComboBox;
    protected Combo scopeComboBox;
    protected Text variableNameText;

    protected SDORecordSelection recSelection;
    /**
     * The scope strings are localized display texts, filled into the scope combo and compared
     * against its text in okPressed() to pick the generated statement.
     */
    protected static final String LOCAL_VAR = Messages.WDORecordActionDialog_Find_sub_record_local_var;
    protected static final String REQUEST = Messages.WDORecordActionDialog_Find_sub_record_req;
    protected static final String TREE = Messages.WDORecordActionDialog_Find_sub_record_tree;
    protected static final String SESSION = Messages.WDORecordActionDialog_Find_sub_record_ses;
    protected static final String APPLICATION = Messages.WDORecordActionDialog_Find_sub_record_app;


    /**
     * Construct the dialog.
     */
    public FindSubRecordActionDialog() {
        // No parent shell is given, so the dialog is created without a parent.
        super(null);
    }

    /**
     * Opens the dialog, or shows an error and cancels when the page has no data nodes.
     */
    public int open() {
        // fillItems() has to run before super.open(), because createDialogArea() reads items[0]
        // from the node names and would fail on an empty array.
        fillItems();
        if (sdoNodes.length == 0) {
            MessageDialog.openError(getParentShell(), Messages.AbstractActionDialog_0,
                getErrorMessage());
            return IDialogConstants.CANCEL_ID;
        } else {
            return super.open();
        }
    }

    /**
     * Sets the action this dialog edits.
     */
    public void setAction(SimpleAction action) {
        this.action = action;
    }

    /**
     * @return The find sub-record action.
     */
    public FindSubRecordAction getFindSubRecordAction() {
        // Returns null when the action is some other kind of SimpleAction.
        FindSubRecordAction ret = null;
        if (action instanceof FindSubRecordAction) {
            ret = (FindSubRecordAction) action;
        }
        return ret;
    }

    /**
     * Creates the buttons in the button bar of this dialog.
     * Overrides superclass.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);

        // The OK button stays disabled until a sub-record and a valid
        // variable name have been chosen
        getButton(IDialogConstants.OK_ID).setEnabled(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        // Two columns: labels in the first and input controls in the second, while the tree spans
        // both.
        Composite dialogArea = new Composite(parent, SWT.NONE);
        GridLayout dialogLayout = new GridLayout(2, false);
        dialogArea.setLayout(dialogLayout);

        Label selectRecordLabel = new Label(dialogArea, SWT.NONE);
        selectRecordLabel.setText(Messages.WDORecordActionDialog_Find_sub_record_select);
        selectRecordComboBox = new Combo(dialogArea, SWT.READ_ONLY);
        selectRecordComboBox.setFont(parent.getFont());
        selectRecordComboBox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Names come out in sdoNodes order, so item 0 matches the first collected node.
        String[] items = getSDONodeNames();
        selectRecordComboBox.setItems(items);

        recSelection = createSelectionTree(dialogArea);
        // The fixed size hints keep the tree from growing with its contents; it is 75 pixels high
        // and 350 wide.
        GridData compositeData = new GridData(SWT.NONE);
        compositeData.horizontalSpan = 2;
        compositeData.heightHint = 75;
        compositeData.widthHint = 350;
        recSelection.getTree().setLayoutData(compositeData);

        Label variableNameLabel = new Label(dialogArea, SWT.NONE);
        variableNameLabel.setText(Messages.WDORecordActionDialog_Find_sub_record_var_name);
        variableNameText = new Text(dialogArea, SWT.BORDER);
        variableNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label variableScopeLabel = new Label(dialogArea, SWT.NONE);
        variableScopeLabel.setText(Messages.WDORecordActionDialog_Find_sub_record_var_scope);
        scopeComboBox = new Combo(dialogArea, SWT.READ_ONLY);
        scopeComboBox.setFont(parent.getFont());
        scopeComboBox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        scopeComboBox.setItems(new String[] {LOCAL_VAR, REQUEST, TREE, SESSION, APPLICATION});
        // Local variable is the default, so with no change the template gets no scope-storing
        // statement.
        scopeComboBox.setText(LOCAL_VAR);

        // Sets up the tree and root for the first record directly, because the combo listener
        // below only runs on user selection; select(0) later only syncs the displayed text.
        List initalSelection = new ArrayList();
        initalSelection.add(sdoNodeMap.get(items[0]));
        rootRecordNode = (IPageDataNode) sdoNodeMap.get(items[0]);

        recSelection.setInput(initalSelection);

        selectRecordComboBox.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {
            }

            // Switching records replaces the tree input with just that record, disables OK until a
            // new sub-record is picked, and lets the name follow the tree again.
            public void widgetSelected(SelectionEvent event) {
                String selection = selectRecordComboBox.getText();
                IPageDataNode node = (IPageDataNode) sdoNodeMap.get(selection);
                if (node != null) {
                    List singleNode = new ArrayList();
                    singleNode.add(node);
                    recSelection.setInput(singleNode);
                    getButton(IDialogConstants.OK_ID).setEnabled(false);
                    rootRecordNode = node;
                    userModifiedVarname = false;
                }
            }
        });
        selectRecordComboBox.select(0);

        recSelection.getTreeViewer().addSelectionChangedListener(new ISelectionChangedListener() {

            // Suggests a variable name from the chosen node unless the user has typed one; the
            // validation that follows enables or disables OK for the new selection.
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                selectedNode = selection.getFirstElement();
                if (selectedNode != null && !userModifiedVarname) {
                    String variableName = processVariableName(selectedNode);
                    variableNameText.setText(variableName);
                }

                validateVariableName();
            }
        });
        recSelection.getTreeViewer().addDoubleClickListener(new IDoubleClickListener() {

            // Double-clicking a tree item accepts the dialog the same way OK does.
            public void doubleClick(DoubleClickEvent event) {
                okPressed();
            }
        });

        variableNameText.addKeyListener(new KeyListener() {

            // Any key press marks the name as user-owned, so later tree selections keep it.
            public void keyPressed(KeyEvent e) {
                userModifiedVarname = true;
                validateVariableName();
            }

            public void keyReleased(KeyEvent e) {
            }
        });

        variableNameText.addModifyListener(new ModifyListener() {

            // Also fires for the programmatic setText() from the tree listener, so suggested names
            // get validated as well.
            public void modifyText(ModifyEvent e) {
                validateVariableName();
            }
        });

        initializeTitleAndMessage();
        getShell().setText(getDialogTitle());

        return dialogArea;
    }

    /**
     * Builds the suggestion from the node's EClass name, or its own name when there is no EClass,
     * in lower case, adding "List" for list nodes: an EClass "Address" on a list node gives
     * "addressList". Objects that are not SDOPageDataNode produce an empty string.
     */
    protected String processVariableName(Object selectedNode) {
        StringBuffer nameBuffer = new StringBuffer();
        if (selectedNode instanceof SDOPageDataNode) {
            SDOPageDataNode node = (SDOPageDataNode) selectedNode;
            EClassifier eClass = node.getEClass();

            if (eClass != null) {
                nameBuffer.append(eClass.getName().toLowerCase());
            } else {
                nameBuffer.append(node.getName().toLowerCase());
            }
            if (isDataList(node)) {
                nameBuffer.append("List");
            }
        }
        return nameBuffer.toString();
    }

    protected String getDialogTitle() {
        return Messages.WDORecordActionDialog_Find_sub_record_title;
    }

    protected void initializeTitleAndMessage() {
        setTitleImage(JavaCodeBehindPlugin.getDefault().getImage("wizban/createdataobject_wiz"));
        setTitle(Messages.WDORecordActionDialog_Find_sub_record_title);
        setMessage(Messages.WDORecordActionDialog_Find_sub_record_message);
    }

    protected SDORecordSelection createSelectionTree(Composite dialogArea) {
        SDORecordSelection recSelection = new SDORecordSelection(dialogArea, null);
        return recSelection;
    }

    /**
     * The event is cast to ITagEvent; its DOM node's owner document is the page whose data nodes
     * are listed.
     */
    protected void fillItems() {
        Document d = ((ITagEvent) action.getEvent()).getNode().getOwnerDocument();
        // Page data nodes of data types 2 (list) and 1
        sdoNodes = PageDataNodeUtil.getPageDataNodes((IDOMDocument) d, new short[] {2, 1});
        populateSDONodeMap((IDOMDocument) d);
    }

    /**
     * @return The message shown when the page has no data nodes.
     */
    protected String getErrorMessage() {
        return Messages.WDORecordActionDialog_6;
    }


    /**
     * Associates each page data node that has a binding attribute with the
     * name of that attribute.
     * 
     * @param doc The Document containing the data objects.
     */
    private void populateSDONodeMap(IDOMDocument doc) {
        // Nodes without a binding attribute are left out of the map.
        for (int i = 0; i < sdoNodes.length; i++) {
            IBindingAttribute attr = (IBindingAttribute) sdoNodes[i]
                .getAdapter(IBindingAttribute.ADAPTER_KEY);
            if (attr != null) {
                sdoNodeMap.put(attr.getName(sdoNodes[i]), sdoNodes[i]);
            }
        }
    }

    /**
     * Simply pulls the names of the nodes (the DataObjects in the JSPPage)
     * out and returns them as an array.
     */
    private String[] getSDONodeNames() {
        // Reads the binding attribute of every node without a null check, unlike
        // populateSDONodeMap(), so each collected node is expected to provide one.
        List nodeNames = new ArrayList();
        for (int i = 0; i < sdoNodes.length; i++) {
            IBindingAttribute attr = (IBindingAttribute) sdoNodes[i]
                .getAdapter(IBindingAttribute.ADAPTER_KEY);
            nodeNames.add(attr.getName(sdoNodes[i]));
        }
        return (String[]) nodeNames.toArray(new String[nodeNames.size()]);
    }

    /**
     * A node counts as relational when its data factory's class name contains "Relational"; nodes
     * with no factory, or that are not SDO nodes, are not relational.
     */
    protected boolean isRelationalNode(IPageDataNode node) {
        String name = null;
        if (node instanceof ISDOPageDataNode) {
            ISDOPageDataNode sdoNode = (ISDOPageDataNode) node;
            if (sdoNode.getSDODataFactory() != null) {
                name = sdoNode.getSDODataFactory().getClass().getName();
            }
        }

        if (name != null && name.indexOf("Relational") != -1) {
            return true;
        }
        return false;

    }


    /**
     * Builds the code template that fetches the selected sub-record from its
     * root record, optionally stores it in the chosen scope, and sets the
     * action's variables accordingly.
     */
    protected void okPressed() {
        // The template uses ${...} placeholders that the action fills from these variables.
        action.setVariableValue("dataVarName", variableNameText.getText());
        String name = selectRecordComboBox.getText();

        // Capitalize the first letter of the record name so that we
        // can use it to call get${recordName}().
        StringBuffer namebuffer = new StringBuffer(name);
        IPageDataNode node = (IPageDataNode) selectedNode;
        // Upper-cases the first character, turning "customer" into "Customer" so that
        // get${recordName}() becomes getCustomer().
        namebuffer.replace(0, 1, name.substring(0, 1).toUpperCase());
        action.setVariableValue("recordName", namebuffer.toString());

        StringBuffer template = new StringBuffer();
        // Relational records are read through getRootDataObject() on the record, and their path
        // gets the factory's sub-path prefix from getJDBCPath().
        if (isRelationalNode(node)) {
            action.setVariableValue("path", getJDBCPath(rootRecordNode, node));
            template
                .append("DataObject ${dataVarName}Parent = getRootDataObject(get${recordName}());");
        } else {
            action.setVariableValue("path", getPath(rootRecordNode, node));
            template.append("DataObject ${dataVarName}Parent = get${recordName}();");
        }

        boolean isDataList = isDataList((IPageDataNode) selectedNode);
        // A list leaf is read with getList(), which needs java.util.List imported in the
        // code-behind; a single leaf uses getDataObject().
        if (isDataList) {
            action.setVariableValue("dataObject", "List");
            addListImport((IPageDataNode) selectedNode);
        } else {
            action.setVariableValue("dataObject", "DataObject");
        }

        // With dataVarName "address", recordName "Customer", path "orders[1]/address" and session
        // scope, the result is: DataObject addressParent = getCustomer(); DataObject address =
        // addressParent.getDataObject("orders[1]/address"); getSessionScope().put("address",
        // address);
        template.append("\n");
        template.append("${dataObject} ${dataVarName} = ");
        template.append("${dataVarName}Parent.get${dataObject}(\"${path}\");");

        // Determine the scope of the local variable.
        String scopeValue = scopeComboBox.getText();
        if (scopeValue.equals(TREE)) {
            template.append("\nputTreeAttribute(\"${dataVarName}\", ${dataVarName});");
        } else if (scopeValue.equals(LOCAL_VAR)) {
            // Do not add anything to the template
        } else {
            if (scopeValue.equals(SESSION)) {
                action.setVariableValue("scopeMap", "SessionScope");
            } else if (scopeValue.equals(APPLICATION)) {
                action.setVariableValue("scopeMap", "ApplicationScope");
            } else if (scopeValue.equals(REQUEST)) {
                action.setVariableValue("scopeMap", "RequestScope");
            }
            // Each scope other than tree and local sets scopeMap, so this one line covers request,
            // session and application.
            template.append("\nget${scopeMap}().put(\"${dataVarName}\", ${dataVarName});");
        }
        template.append("\n");

        ((SimpleTextInsertAction) action).setContentString(template.toString());
        // The template can call getRootDataObject(), so the action is asked to add root data
        // object support to the page code before the dialog closes.
        getFindSubRecordAction().addGetRootDataObjectsToPageCodeBase(new NullProgressMonitor());
        super.okPressed();
    }

    /**
     * Walks from the leaf up through its parents and stops at the root, a null parent or a non-SDO
     * node. Each "/name" segment goes in at position 0, so the segments read root to leaf. For
     * root customer, list child orders and leaf address: "/address", then "/orders[1]/address",
     * then the leading slash is removed to give "orders[1]/address". A leaf equal to the root
     * gives an empty string.
     */
    protected String getPath(IPageDataNode root, IPageDataNode leaf) {
        StringBuffer buf = new StringBuffer();
        if (root instanceof ISDOPageDataNode && leaf instanceof ISDOPageDataNode) {


            int index = 0;
            for (IPageDataNode currentNode = leaf; currentNode != null
                && currentNode instanceof ISDOPageDataNode && !currentNode.equals(root); currentNode = (IPageDataNode) currentNode
                .getParent()) {
                StringBuffer pathBuffer = new StringBuffer();
                pathBuffer.append('/');
                pathBuffer.append(((ISDOPageDataNode) currentNode).getName());
                if (appendPathIndex(leaf, currentNode)) {
                    pathBuffer.append("[1]");
                }
                buf.insert(index, pathBuffer);
            }
            if (buf.length() > 0 && buf.charAt(0) == '/') {
                buf.deleteCharAt(0);
            }

        }
        return buf.toString();
    }

    /**
     * Starts the path with the EMF features named by the factory's sub-path, or with the single
     * feature from getFeatureName() when there is no sub-path, then adds the page data node
     * segments after that prefix.
     */
    protected String getJDBCPath(IPageDataNode root, IPageDataNode leaf) {
        StringBuffer buf = new StringBuffer();
        if (root instanceof ISDOPageDataNode && leaf instanceof ISDOPageDataNode) {

            try {
                SDOToolsFactory factory = ((ISDOPageDataNode) root).getSDODataFactory();
                String featureName = factory.getFeatureName(factory.getMetaDataModel());

                // Calculate the sub-path in the EMF model hierarchy.
                String subpath = factory.getSubPath();
                EClass rootModel = factory.getRootModel();
                if (subpath != null && !subpath.equals("")) {
                    // Resolves each sub-path token as a feature of the current EClass and then
                    // moves into that feature's type; unknown tokens are skipped. Many-valued
                    // features get "[1]", so the first element is taken.
                    StringTokenizer toker = new StringTokenizer(subpath, "/");
                    EClass currentClass = rootModel;
                    while (toker.hasMoreTokens()) {
                        String token = toker.nextToken();
                        EStructuralFeature feature = currentClass.getEStructuralFeature(token);
                        if (feature != null) {
                            buf.append(feature.getName());
                            if (feature.isMany()) {
                                buf.append("[1]");
                            }
                            if (toker.hasMoreTokens()) {
                                buf.append('/');
                            }

                            currentClass = (EClass) feature.getEType();
                        }
                    }
                } else {
                    EStructuralFeature feature = rootModel.getEStructuralFeature(featureName);
                    if (feature != null) {
                        buf.append(feature.getName());
                        if (feature.isMany()) {
                            buf.append("[1]");
                        }

                    }
                }

                // Inserting at this fixed offset keeps node segments after the prefix in
                // root-to-leaf order: prefix "customer[1]" plus segments "/orders[1]" and
                // "/address" gives "customer[1]/orders[1]/address". These segments keep their
                // leading slash, so with an empty prefix the path starts with '/'.
                int index = buf.length();
                for (IPageDataNode currentNode = leaf; currentNode != null
                    && currentNode instanceof ISDOPageDataNode && !currentNode.equals(root); currentNode = (IPageDataNode) currentNode
                    .getParent()) {
                    StringBuffer pathBuffer = new StringBuffer();
                    pathBuffer.append('/');
                    pathBuffer.append(((ISDOPageDataNode) currentNode).getName());
                    if (appendPathIndex(leaf, currentNode)) {
                        pathBuffer.append("[1]");
                    }
                    buf.insert(index, pathBuffer);
                }

            } catch (MediatorException e) {
                // The error is printed, and whatever part of the path was built before it is
                // returned.
                e.printStackTrace();
            }
        }
        return buf.toString();
    }

    /**
     * Determines whether a path index of [1] should be appended to the current
     * path.
     * 
     * @param leaf The last node of the path.
     * @param currentNode The node whose path segment is being built.
     * @return true if the current node is a list and not the leaf.
     */
    protected boolean appendPathIndex(IPageDataNode leaf, IPageDataNode currentNode) {
        // Intermediate list nodes need "[1]" to step into their first element, while a list leaf
        // is returned whole through getList().
        if (isDataList(currentNode) && !currentNode.equals(leaf)) {
            return true;
        }
        return false;
    }

    protected boolean isDataList(IPageDataNode node) {
        // Casts without a type check, so only ISDOPageDataNode instances may be passed.
        short datatype = ((ISDOPageDataNode) node).getDataType();
        // Data type 2 denotes a list
        if (datatype == 2) {
            return true;
        } else {
            return false;
        }
    }

    private void addListImport(IPageDataNode node) {
        // Finds the code-behind Java model for the page that owns this node, keyed by
        // "codebehind", the page's project and the language's code-behind location.
        PageDataModel pdModel = (PageDataModel) node.getPageDataModel();
        IDOMDocument xmlDoc = (IDOMDocument) pdModel.getIDOMModel().getDocument();
        ICBLanguage language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
        CBLanguageInfo cbInfo = language.getCBInfo();
        IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);
        JavaModel model = JavaModelManager.getInstance().getModel("codebehind",
            jspFile.getProject(), cbInfo.location);

        final String[] imports = new String[] {"java.util.List"};

        AbstractJavaModelTask task = new AbstractJavaModelTask() {

            public String getDisplayName() {
                return Messages.WDORecordActionDialog_Find_sub_record_list_import;
            }

            public void executeTask(JavaModel javaModel, IProgressMonitor monitor)
                throws JavaModelException {
                CreateImportCommand cmd = new CreateImportCommand();
                // A failure on one import is printed and does not stop the others.
                for (int i = 0; i < imports.length; i++) {
                    cmd.setFullyQualifiedType(imports[i]);
                    try {
                        cmd.execute(javaModel, monitor);
                    } catch (JavaModelException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };

        // run the task and release the model
        try {
            // The model is released in finally even if scheduling the task throws.
            model.runBackgroundJavaTaskAsJob(task, null);

        } finally {
            model.release();
        }
    }

    /**
     * close the dialog
     */
    public boolean close() {
        // Drops the node references so that a reused dialog starts without a stale selection or
        // root.
        selectedNode = null;
        rootRecordNode = null;
        return super.close();
    }

    protected void validateVariableName() {
        String varName = variableNameText.getText();
        // An empty name just disables OK and keeps whatever error message is showing.
        if (varName.equals("")) {
            getButton(Dialog.OK).setEnabled(false);
            return;
        } else if (selectedNode == null) {
            getButton(Dialog.OK).setEnabled(false);
            setErrorMessage(null);
            return;
        }

        // The name must be a legal Java identifier, since it becomes a local variable in the
        // template; "1abc" or "my var" keeps OK disabled and shows the error.
        IStatus status = JavaConventions.validateIdentifier(varName);
        if (!status.isOK()) {
            getButton(Dialog.OK).setEnabled(false);
            setErrorMessage(Messages.WDORecordActionDialog_Find_sub_record_not_valid_ident);
        } else {
            getButton(Dialog.OK).setEnabled(true);
            setErrorMessage(null);
            setMessage(Messages.WDORecordActionDialog_Find_sub_record_message);
        }

    }
}
