package com.ibm.etools.jsf.events.internal.ui;

import com.ibm.etools.jsf.events.internal.ui.ConfiureMultiBehaviourActionDialog.DataObject;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.support.BehaviorTagUtility;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.IBehaviorConstants;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.qev.EventsConstants;
import com.ibm.etools.qev.edit.StructuredTextEditorViewerQEVEditor;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.impl.HtmlTagEventImpl;
import com.ibm.etools.qev.model.impl.TagEventImpl;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsp.core.internal.domdocument.ElementImplForJSP;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class JsfTextEditorQEVEditor extends StructuredTextEditorViewerQEVEditor {

    protected Composite fParent = null;

    // Menu bar combos
    private Combo fBehaviorAction = null;
    private Combo fTargetAction = null;
    private Button fUseBehavior = null;
    private Button configMultiActions = null;

    private Label actionLabel = null;
    private Label targetLabel = null;
    public static final HashMap<String, String> DescriptionToBehaviorActionTag = new HashMap<String, String>();

    public static final HashMap<String, String> BehaviorActionTagToDescription = new HashMap<String, String>();

    private Node behaviorNode;

    public JsfTextEditorQEVEditor() {
        super();

        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Alert_Description, "alert");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Click_Description, "click");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Confirm_Description, "confirm");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Focus_Description, "focus");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Goto_Description, "goto");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Hide_Description, "hide");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_InvertHide_Description, "inverthide");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_InvertLocked_Description,
                "invertlocked");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_InvertVisible_Description,
                "invertvisible");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Invisible_Description	,
                "invisible");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Locked_Description, "locked");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_NextTab_Description, "nexttab");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_NextTabClear_Description,
                "nexttabclear");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Nothing_Description, "stop");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_PrevTab_Description, "prevtab");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_PrevTabClear_Description,
                "prevtabclear");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Selected_Description, "selected");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Show_Description, "show");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Submit_Description, "submit");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Unlocked_Description, "unlocked");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Unselected_Description, "unselected");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Visible_Description, "visible");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Empty_Description, "_remove_attribute");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Many_Description, "_invoke_multi_action_dialog");
        DescriptionToBehaviorActionTag.put(
                Messages.Behavior_Action_Invoke_Ajax_Behaviour_Description, "get");

        BehaviorActionTagToDescription.put("alert",
                Messages.Behavior_Action_Alert_Description);
        BehaviorActionTagToDescription.put("click",
                Messages.Behavior_Action_Click_Description);
        BehaviorActionTagToDescription.put("confirm",
                Messages.Behavior_Action_Confirm_Description);
        BehaviorActionTagToDescription.put("focus",
                Messages.Behavior_Action_Focus_Description);
        BehaviorActionTagToDescription.put("goto",
                Messages.Behavior_Action_Goto_Description);
        BehaviorActionTagToDescription.put("hide",
                Messages.Behavior_Action_Hide_Description);
        BehaviorActionTagToDescription.put("inverthide",
                Messages.Behavior_Action_InvertHide_Description);
        BehaviorActionTagToDescription.put("invertlocked",
                Messages.Behavior_Action_InvertLocked_Description);
        BehaviorActionTagToDescription.put("invertvisible",
                Messages.Behavior_Action_InvertVisible_Description);
        BehaviorActionTagToDescription.put("invisible",
                Messages.Behavior_Action_Invisible_Description);
        BehaviorActionTagToDescription.put("locked",
                Messages.Behavior_Action_Locked_Description);
        BehaviorActionTagToDescription.put("nexttab",
                Messages.Behavior_Action_NextTab_Description);
        BehaviorActionTagToDescription.put("nexttabclear",
                Messages.Behavior_Action_NextTabClear_Description);
        BehaviorActionTagToDescription.put("nothing",
                Messages.Behavior_Action_Nothing_Description);
        BehaviorActionTagToDescription.put("stop",
                Messages.Behavior_Action_Nothing_Description);
        BehaviorActionTagToDescription.put("none",
                Messages.Behavior_Action_Nothing_Description);
        BehaviorActionTagToDescription.put("prevtab",
                Messages.Behavior_Action_PrevTab_Description);
        BehaviorActionTagToDescription.put("prevtabclear",
                Messages.Behavior_Action_PrevTabClear_Description);
        BehaviorActionTagToDescription.put("selected",
                Messages.Behavior_Action_Selected_Description);
        BehaviorActionTagToDescription.put("show",
                Messages.Behavior_Action_Show_Description);
        BehaviorActionTagToDescription.put("submit",
                Messages.Behavior_Action_Submit_Description);
        BehaviorActionTagToDescription.put("unlocked",
                Messages.Behavior_Action_Unlocked_Description);
        BehaviorActionTagToDescription.put("unselected",
                Messages.Behavior_Action_Unselected_Description);
        BehaviorActionTagToDescription.put("visible",
                Messages.Behavior_Action_Visible_Description);
        BehaviorActionTagToDescription.put("_remove_attribute",
                Messages.Behavior_Action_Empty_Description);
        BehaviorActionTagToDescription.put("_invoke_multi_action_dialog",
                Messages.Behavior_Action_Many_Description);
        BehaviorActionTagToDescription.put("get",
                Messages.Behavior_Action_Invoke_Ajax_Behaviour_Description);

        behaviorNode = null;
    }

    public void setupEditorControl(IWorkbenchPartSite site, Composite parent,
            int style) {
        fParent = new Composite(parent, SWT.None);
        GridLayout topLayout = new GridLayout(1, false); // one column: the menu
        // bar above the editor viewer
        topLayout.marginBottom = 0;
        topLayout.marginHeight = 0;
        topLayout.marginTop = 0;
        topLayout.marginWidth = 0;
        topLayout.marginLeft = 0;
        topLayout.marginRight = 0;
        topLayout.horizontalSpacing = 0;
        topLayout.verticalSpacing = 0;
        fParent.setLayout(topLayout);
        fParent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        createMenuBar();

        Composite viewerParent = new Composite(fParent, SWT.None);
        viewerParent.setLayout(new FillLayout());
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        gridData.verticalIndent = 2; // blank little space at top to offset
        // from menu bar line
        viewerParent.setLayoutData(gridData);

        editorViewer = createEditorViewer(viewerParent);
        editorViewer.init(site, getVirtualInput());
    }

    private void createMenuBar() {
        Composite menuBar = new Composite(fParent, SWT.None);
        menuBar.setLayout(new FormLayout());
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
        gridData.verticalIndent = 2; // blank little space at top to
        // offset the menu bar
        menuBar.setLayoutData(gridData);

        createUseBehaviorMenuItem(menuBar);
        createBehaviorActionMenuItem(menuBar);
        createActionTargetMenuItem(menuBar);
        createConfigureMultiActionMenuItem(menuBar);
        layoutMenuBar(menuBar);
    } // createMenuBar

    private void createUseBehaviorMenuItem(Composite menuBar) {
        fUseBehavior = new Button(menuBar, SWT.CHECK);
        fUseBehavior.setText(Messages.Use_Behavior);

        fUseBehavior.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                if (fUseBehavior.getSelection()) {
                    // remove the js function call that may have been
                    // added automatically
                    // by the QEV default behavior
                    findAndRemoveFuncCall();
                    // it wont be needed
                    setupVirtualInputInEditor(EventsConstants.DEFAULT_EVENT_EDITOR_TEXT);
                    createNewBehaviorNode(); // does a rebind
                    enableBehaviorUI();
                } else {
                    // delete the behavior node if existing
                    removeBehaviorNode(behaviorNode);
                    // change UI
                    disableBehaviorUI();
                }
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
    }

    private void createBehaviorActionMenuItem(Composite menuBar) {
        actionLabel = new Label(menuBar, SWT.NONE);
        actionLabel
                .setText(new StringBuilder(String.valueOf(Messages.Navigation_ActionRef_10)).append(":").toString()); //$NON-NLS-1$ //$NON-NLS-2$
        fBehaviorAction = new Combo(menuBar, SWT.DROP_DOWN | SWT.READ_ONLY);
        fBehaviorAction
                .setItems(IBehaviorConstants.behaviorActionDescriptions);

        fBehaviorAction.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // get the change
                String attributeValue = DescriptionToBehaviorActionTag
                        .get(fBehaviorAction.getText());

                if (attributeValue.equals("_invoke_multi_action_dialog")) {
                    invokeMultiActionDialog();
                } else {
                    editTag("behaviorAction", attributeValue);

                    // for empty (_remove_attr), also remove target
                    // action
                    if (attributeValue.equals("_remove_attribute")) {
                        editTag("targetAction", attributeValue);
                    }
                }
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
    }

    private void createActionTargetMenuItem(Composite menuBar) {

        targetLabel = new Label(menuBar, SWT.NONE);
        targetLabel.setText(new StringBuilder(String.valueOf(Messages.Target)).append(":").toString()); //$NON-NLS-1$
        fTargetAction = new Combo(menuBar, SWT.DROP_DOWN);

        fTargetAction.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                String value = fTargetAction.getText();

                // handle descriptions
                if (value.equals(Messages.Behavior_Target_Empty_Description)) {
                    value = "_remove_attribute";
                }

                editTag("targetAction", value);
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        // refresh the target ids when the combo gets focus
        fTargetAction.addListener(SWT.FocusIn, new Listener() {

            public void handleEvent(Event event) {

                // let's study the document
                HTMLEditDomain actionTarget = ActionUtil
                        .getActiveHTMLEditDomain();
                if (actionTarget != null) {
                    Document d = actionTarget.getActiveModel().getDocument();

                    // find all the ids and offer them as items
                    fTargetAction.setItems(getNodeIds(d));
                }
            }
        });

        // focus lost for text
        fTargetAction.addListener(SWT.FocusOut, new Listener() {

            public void handleEvent(Event event) {
                String value = fTargetAction.getText().trim();
                if (!value.equals(Messages.Behavior_Target_Empty_Description)) {
                    if (value.equals("")) {
                        fTargetAction.setText(Messages.Behavior_Target_Empty_Description);
                        editTag("targetAction", "_remove_attribute");
                    } else {
                        editTag("targetAction", value);
                    }
                }

            }
        });
    }

    // push button for configuring multiple actions
    private void createConfigureMultiActionMenuItem(Composite menuBar) {
        configMultiActions = new Button(menuBar, SWT.PUSH);
        configMultiActions.setText("...."); //$NON-NLS-1$

        configMultiActions.getAccessible().addAccessibleListener(
                new AccessibleAdapter() {
                    public void getName(AccessibleEvent e) {
                        if (e.childID == ACC.CHILDID_SELF) {
                            e.result = Messages.behavior_configure_multiple_actions;
                        }
                    }
                });

        configMultiActions.setEnabled(false); // enable only when "Use
        // behavior" is true

        configMultiActions.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                invokeMultiActionDialog();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
    }

    private void layoutMenuBar(Composite menuBar) {
        // use behavior at left
        FormData formData = new FormData();
        formData.left = new FormAttachment(0, 5); // not up against wall
        formData.top = new FormAttachment(0, 8); // not up against top
        fUseBehavior.setLayoutData(formData);

        // combo labels
        formData = new FormData();
        formData.left = new FormAttachment(fUseBehavior, 5); // immediately
        // to the right
        // of use
        // behavior
        formData.top = new FormAttachment(fUseBehavior, 0, SWT.CENTER); // line
        // up
        // with
        // center
        // of
        // the
        // button
        actionLabel.setLayoutData(formData);

        // in between have behavior actions combo
        formData = new FormData();
        formData.left = new FormAttachment(actionLabel, 5); // immediately to
        // the right of
        // actions
        formData.top = new FormAttachment(fUseBehavior, 0, SWT.CENTER); // Line
        // up
        // with
        // center
        // of
        // the
        // button
        formData.right = new FormAttachment(targetLabel, -5);

        fBehaviorAction.setLayoutData(formData);

        // target label
        formData = new FormData();
        formData.top = new FormAttachment(fUseBehavior, 0, SWT.CENTER);
        formData.right = new FormAttachment(fTargetAction, -5);
        targetLabel.setLayoutData(formData);

        // find the size of the combo on the right
        formData = new FormData();
        formData.top = new FormAttachment(fUseBehavior, 0, SWT.CENTER); // line
        // up
        // with
        // center
        // of
        // the
        // button
        formData.right = new FormAttachment(configMultiActions, -5);
        int adjust = 25; // small extra width beyond the text extent
        formData.width = PartsUtil.getTextExtent(menuBar, "XXXXXXXXXX").x
                + adjust;

        fTargetAction.setLayoutData(formData);

        // push button for configuring multiple actions at the right
        formData = new FormData();
        formData.top = new FormAttachment(fUseBehavior, 0, SWT.CENTER);
        formData.right = new FormAttachment(100, -5);
        configMultiActions.setLayoutData(formData);
    }

    private void invokeMultiActionDialog() {

        ConfiureMultiBehaviourActionDialog dialog = new ConfiureMultiBehaviourActionDialog(
                getShell());
        dialog.dataList = preDialog(dialog);

        // open the dialog
        if (dialog.open() == Window.OK) {
            postDialog(dialog);
        }
    }

    // parse previous set of actions/targets into array
    private List<DataObject> preDialog(ConfiureMultiBehaviourActionDialog dialog) {
        // get the attributes
        String actionAttr = AttributeDataUtil.getAttributeValue(behaviorNode,
                "behaviorAction");
        if (actionAttr == null)
            actionAttr = "_remove_attribute";

        String targetAttr = AttributeDataUtil.getAttributeValue(behaviorNode,
                "targetAction");
        if (targetAttr == null)
            targetAttr = Messages.Behavior_Target_Empty_Description;

        // split into arrays
        String[] actions = actionAttr.split(";");
        String[] targets = targetAttr.split(";");

        // now combine into our dialog object
        List<DataObject> data = new ArrayList<DataObject>();
        for (int i = 0; i < actions.length; i++) {
            // get the actual string
            String action = actions[i];
            String target = Messages.Behavior_Target_Empty_Description;
            // set the target if we have a match
            if (i < targets.length && !targets[i].equals("")) {
                target = targets[i];
            }
            data.add(dialog.new DataObject(action, target));
        }

        return data;
    }

    // save list of dialog objects as arrays of action/targets
    private void postDialog(Dialog dialog) {
        List<DataObject> list = ((ConfiureMultiBehaviourActionDialog) dialog).dataList;

        String actionString = "";
        String targetString = "";
        Iterator<DataObject> iter = list.iterator();

        while (iter.hasNext()) {
            DataObject dataObject = iter.next();
            if (!dataObject.getAction().equals("_remove_attribute")) {
                // we dont pass empty one. Cannot just skip since array index
                // correctness is vital
                if (targetString.equals("")) {
                    // we need to put delimiter between this and future entries
                    if (dataObject.getTarget().equals(
                            Messages.Behavior_Target_Empty_Description)) {
                        // we have empty, but should signal we actually care
                        // about this one still by putting delimiter
                        if (!actionString.equals("")) { // we have
                            // something for
                            // action, means we do
                            // need to put
                            // something here in
                            // array
                            targetString = ";";
                        } else if (targetString.endsWith(";")) {
                            targetString = targetString + ";"; // tack
                            // another
                            // delimiter
                        }

                    } else {
                        targetString = dataObject.getTarget();
                    }
                } else { // continuing on with list
                    if (dataObject.getTarget().equals(
                            Messages.Behavior_Target_Empty_Description)) {
                        targetString += ";";
                    } else {
                        targetString += ";" + dataObject.getTarget();
                    }
                }

                if (actionString.equals("")) {
                    actionString = dataObject.getAction();
                } else {
                    actionString += ";" + dataObject.getAction();
                }
            }

        }

        if (!actionString.equals(""))
            editTag("behaviorAction", actionString);

        if (!targetString.equals(""))
            editTag("targetAction", targetString);
    }

    public static final Shell getShell() {
        Shell shell = null;
        Display display = getDisplay();
        if (display != null) {
            shell = display.getActiveShell();
        }

        if (shell == null) {
            IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow();
            if (workbenchWindow != null) {
                shell = workbenchWindow.getShell();
            }
        }

        return shell;
    }

    public static final Display getDisplay() {
        Display display = Display.getCurrent();
        if (display == null) {
            display = Display.getDefault();
        }
        return display;
    }

    public static String[] getNodeIds(Document d) {

        // ok, let's walk through the entire list of nodes and find all the
        // valid ids

        // setup lists
        List<String> idsList = new ArrayList<String>();
        idsList.add(Messages.Behavior_Target_Empty_Description); // first
        // empty one

        List<Node> nodes = new ArrayList<Node>();
        nodes.add(d);

        // ok, let's walk thru it now
        while (!nodes.isEmpty()) {
            // get the current one
            Node currentNode = nodes.remove(0); // remove used object

            // push children for scanning later
            for (Node child = currentNode.getFirstChild(); child != null; child = child
                    .getNextSibling())
                nodes.add(child);

            // process, only if it is a JSF tag
            if (JsfComponentUtil.isJsfTag(currentNode)) {

                // only process tag that has "id" attribute
                NamedNodeMap attrs = currentNode.getAttributes();
                if (attrs != null) {
                    Node idAttr = attrs.getNamedItem("id");
                    if (idAttr != null) { // add to the list.. don't bother
                        // verifying at this point
                        idsList.add(idAttr.getNodeValue());
                    }
                }
            }
        }

        // gotta turn it into array
        return idsList.toArray(new String[idsList.size()]);
    }

    public Control getControl() {
        return fParent;
    } // getControl

    private void createNewBehaviorNode() {
        Node node = null;
        if (currentEvent instanceof TagEventImpl) {
            node = ((TagEventImpl) currentEvent).getNode();
        } else if (ActionUtil.getActiveHTMLEditDomain() != null) {
            node = ActionUtil.getActiveHTMLEditDomain().getSelectionMediator()
                    .getRange().getEndContainer();
        }
        if (node == null)
            return;

        // determine if you can put inside-of
        if (JsfComponentUtil.checkComponentSuperclass(node,
                "javax.faces.component.UISelectOne")
                || JsfComponentUtil.checkComponentSuperclass(node,
                        "javax.faces.component.UISelectMany")
                || JsfComponentUtil.checkComponentSuperclass(node,
                        "javax.faces.component.UIData")) {
            behaviorNode = createSiblingBehaviorNode(node);
        } else {
            behaviorNode = createChildBehaviorNode(node);
        }

        if (behaviorNode != null) {
            ((HtmlTagEventImpl) currentEvent).setNode((IDOMNode) behaviorNode);
        }

        // re-set the selection to the start of the node so the change
        // shows up immediately
        Range newRange = ((DocumentRange) node.getOwnerDocument())
                .createRange();
        newRange.setStart(node, 0);
        newRange.setEnd(node, 0);
        if (EditDomainUtil.getEditDomain() != null)
            EditDomainUtil.getEditDomain().getSelectionMediator()
                    .setRange(newRange);
    } // createNewBehaviorNode

    private Node createChildBehaviorNode(Node node) {
        // let's use command so it is nice and robust
        JsfCompoundCommand cmd = new JsfCompoundCommand(Messages.QEV_AddBehavior);

        CustomTagFactory factory = new CustomTagFactory(new StringBuilder(String.valueOf(
                getTagPrefix(node, "hx", cmd)))
                .append(":")
                .append("behavior").toString());
        // set attributes
        factory.pushAttribute("event", currentEvent.getDisplayName());

        String idPrefix = JsfComponentUtil.getIdPrefix(
                "http://www.ibm.com/jsf/html_extended", "behavior",
                JsfProjectUtil.getProjectForPage((IDOMDocument) node
                        .getOwnerDocument()));
        String id = JsfComponentUtil.generateUniqueId(node.getOwnerDocument(),
                idPrefix, cmd.getIds());
        cmd.addId(id);
        factory.pushAttribute("id", id);
        cmd.append(new InsertAsChildCommand(factory, node));
        cmd.execute();

        // now get the node from where the command just put it
        return findTarget(node, currentEvent.getDisplayName(), false);
    } // createChildBehaviorNode

    private Node createSiblingBehaviorNode(Node node) {
        Node result = null;

        String idvalue = null;
        NamedNodeMap nodeMap = node.getAttributes();
        if (nodeMap != null) {
            Node id = nodeMap.getNamedItem("id");
            if (id != null) {
                idvalue = id.getNodeValue();
            }
        }

        if ((idvalue != null) && !idvalue.equals("")) {
            // let's use command so it is nice and robust
            JsfCompoundCommand cmd = new JsfCompoundCommand(Messages.QEV_AddBehavior);

            CustomTagFactory factory = new CustomTagFactory(
                    (getTagPrefix(node, "hx", cmd)) + ":" + "behavior"); //$NON-NLS-1$ //$NON-NLS-2$
            if (factory != null) {
                // set attributes
                factory.pushAttribute("event", currentEvent.getDisplayName());
                factory.pushAttribute("target", idvalue);

                cmd.append(new InsertAsSiblingCommand(factory, node, (short) 2));
                cmd.execute();

                // now get the node from where the command just put it
                result = findTarget(node, currentEvent.getDisplayName(), false);
            }
        }

        return result;
    } // createSiblingBehaviorNode

    private String getTagPrefix(Node node, String preferredPrefix,
            JsfCompoundCommand command) {
        String result = ""; //$NON-NLS-1$

        // lets get the taglib structure for the document
        Document document = node.getOwnerDocument();
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);

        // check if:
        // 1. onclick source node is in the BF taglib?
        // 2. there is a HX taglib prefix already for the behavior?
        String uriForPrefix = mapper.getUriForPrefix(node.getPrefix());
        if ("http://www.ibm.com/jsf/BrowserFramework".equals(uriForPrefix)) {
            // this event's source node is in BF taglib: use its prefix for
            // behavior
            result = node.getPrefix();
        } else { // not in BF taglib
            // get prefix for HX taglib
            result = mapper
                    .getPrefixForUri("http://www.ibm.com/jsf/html_extended");
            if (result == null) {
                // does not yet exist, so lets find a prefix that does not
                // exist
                // for any URI yet
                result = generateUniquePrefix(mapper, preferredPrefix);
                JsfCommandUtil.appendTaglibCommand(document, command,
                        "http://www.ibm.com/jsf/html_extended", result);
            }
        }

        return result;
    }

    private String generateUniquePrefix(TaglibPrefixUtil mapper,
            String preferredPrefix) {
        // see if the prefix is already registered
        while (mapper.getUriForPrefix(preferredPrefix) != null) {
            // we will try adding "x" to it to try to generate a unique one
            preferredPrefix = preferredPrefix + "x";
        }

        return preferredPrefix;
    }

    // remove the standard js function call from the event attribute so the
    // behavior can be used instead
    private void findAndRemoveFuncCall() {
        Node node = null;
        if (currentEvent instanceof TagEventImpl) {
            node = ((TagEventImpl) currentEvent).getNode();
        } else if (ActionUtil.getActiveHTMLEditDomain() != null) {
            node = ActionUtil.getActiveHTMLEditDomain().getSelectionMediator()
                    .getRange().getEndContainer();
        }
        if (node == null)
            return;

        // get the attribute
        String attributeName = currentEvent.getDisplayName();
        String eventAttr = AttributeDataUtil.getAttributeValue(node,
                attributeName);

        // if it is there, get rid of it
        if (eventAttr != null && !eventAttr.equals("")) {
            JsfCompoundCommand cmd = new JsfCompoundCommand(Messages.QEV_UpdateTag);

            Map<String, String> attrs = new HashMap<String, String>();
            attrs.put(attributeName, null);
            EditNodeAttributesCommand edit = new EditNodeAttributesCommand(
                    node, attrs);
            cmd.append(edit);
            cmd.execute();

        }
    } // findAndRemoveFuncCall

    private void removeBehaviorNode(Node node) {
        if (node != null) {

            JsfCompoundCommand cmd = new JsfCompoundCommand(Messages.QEV_RemoveChild);

            RemoveNodeCommand remove = new RemoveNodeCommand(
                    Messages.QEV_RemoveChild, node);

            cmd.append(remove);
            cmd.execute();
            behaviorNode = null;
        }
    }

    // set up the behavior UI (enable/disable and defaults) for the event
    @Override
    public void setupEditorForEvent(IEvent event, String language) {
        if (event instanceof TagEventImpl
                && ((TagEventImpl) event).getNode() instanceof ElementImplForJSP) {
            TagEventImpl tagEvent = (TagEventImpl) event;

            // when switching to another event, clear "onActionFunction" on
            // the previous node if its script was left unchanged
            if (currentEvent != null
                    && !currentEvent.equals(event)
                    && initialScript != null
                    && currentEvent != null
                    && currentEvent.getScript() != null
                    && initialScript.trim().equals(
                            currentEvent.getScript().trim())) { // we need
                // to
                // undo
                JsfCompoundCommand cmd = new JsfCompoundCommand(Messages.QEV_UpdateTag);

                Map<String, String> attrs = new HashMap<String, String>();
                attrs.put("onActionFunction", null);
                EditNodeAttributesCommand edit = new EditNodeAttributesCommand(
                        ((TagEventImpl) currentEvent).getNode(), attrs);

                cmd.append(edit);
                cmd.execute();
            } // if

            Node targetNode = tagEvent.getNode();
            Node focusNode = targetNode;

            if (targetNode != null) {
                // now, let's find if the behavior node exists for the tag
                if (!targetNode.getLocalName().equals("behavior")) {
                    targetNode = findTarget(targetNode, event.getDisplayName(),
                            true);
                } else {
                    // ok, we need to move up to parent for the ui component
                    // the event was originally bound to
                    focusNode = targetNode.getParentNode();

                    // and then we need to make sure it is for the proper event
                    // type
                    String eventAttr = AttributeDataUtil.getAttributeValue(
                            targetNode, "event");

                    if (eventAttr != null
                            && !eventAttr.equals(event.getDisplayName())) {
                        // node does not match up with event, will do a find
                        targetNode = findTarget(focusNode,
                                event.getDisplayName(), true);
                    }
                } // sub-node

                // ok, prep the UI
                if (targetNode == null) {
                    behaviorNode = null;
                    fUseBehavior.setSelection(false);
                    disableBehaviorUI();

                    // disable UseBehavior for BF tabbedPanel and bfPanel
                    HTMLEditDomain actionTarget = ActionUtil
                            .getActiveHTMLEditDomain();
                    if (actionTarget != null) {
                        TaglibPrefixUtil tlUtil = TaglibPrefixUtil
                                .getMapperUtil(actionTarget.getActiveModel()
                                        .getDocument());
                        String odcPrefix = tlUtil
                                .getPrefixForUri("http://www.ibm.com/jsf/BrowserFramework");

                        if (FindNodeUtil
                                .isSameTagName(
                                        focusNode,
                                        focusNode.getNodeName(),
                                        new StringBuilder(String.valueOf(odcPrefix)).append(":")
                                                .append("tabbedPanel").toString())
                                || FindNodeUtil
                                        .isSameTagName(
                                                focusNode,
                                                focusNode.getNodeName(),
                                                new StringBuilder(String.valueOf(odcPrefix)).append(":")
                                                        .append("bfPanel").toString())) {
                            fUseBehavior.setEnabled(false);
                        } else
                            fUseBehavior.setEnabled(true);
                    }
                } else { // found behavior
                    // enable the stuff
                    behaviorNode = targetNode;
                    fUseBehavior.setSelection(true);

                    // populate the combo
                    String eventAttr = AttributeDataUtil.getAttributeValue(
                            behaviorNode, "behaviorAction");
                    String actionDescription = null;

                    if ((eventAttr != null) && (eventAttr.indexOf(";") != -1)) {
                        actionDescription = Messages.Behavior_Action_Many_Description;

                    } else if (BehaviorActionTagToDescription.get(eventAttr) != null) {
                        actionDescription = BehaviorActionTagToDescription
                                .get(eventAttr);
                    }

                    if (actionDescription == null || actionDescription.equals("")) {
                        actionDescription = Messages.Behavior_Action_Empty_Description; // default
                        // to empty
                    }

                    fBehaviorAction.setText(actionDescription);

                    // populate the target
                    eventAttr = AttributeDataUtil.getAttributeValue(
                            behaviorNode, "targetAction");

                    if ((eventAttr != null) && (eventAttr.indexOf(";") != -1)) {
                        eventAttr = Messages.Behavior_Target_Many_Description;
                    }

                    if (eventAttr == null || eventAttr.equals("")) {
                        eventAttr = Messages.Behavior_Target_Empty_Description; // default
                        // to
                        // empty
                    }
                    fTargetAction.setText(eventAttr);
                    enableBehaviorUI();

                    // if there is > 1 action, disable target until configure
                    // dialog used to restore proper synchronization & ordering
                    if (Messages.Behavior_Action_Many_Description
                            .equals(fBehaviorAction.getText())) {
                        fTargetAction.setEnabled(false);
                    }
                    // swap in the behavior node for the event
                    if (!tagEvent.getNode().equals(behaviorNode)) {
                        tagEvent.setNode((IDOMNode) behaviorNode);
                    }

                } // ok, we found some behavior stuff
            } // node not null

        }
        super.setupEditorForEvent(event, language);
    }

    @Override
    protected void setupEditorForScriptedEvent(IEvent event, String language) {

        // ok, standard stuff
        super.setupEditorForScriptedEvent(event, language);
    }

    private void enableBehaviorUI() {
        fBehaviorAction.setEnabled(true);
        fTargetAction.setEnabled(true);
        configMultiActions.setEnabled(true);
    }

    private void disableBehaviorUI() {
        fBehaviorAction.setEnabled(false);
        fTargetAction.setEnabled(false);
        configMultiActions.setEnabled(false);
        fBehaviorAction.setText(Messages.Behavior_Action_Empty_Description);
        fTargetAction.setText(Messages.Behavior_Target_Empty_Description);
    }

    // set or remove an attribute on the behavior node via a command
    private void editTag(String attrName, String attrValue) {
        // walk the tree to find what we should edit
        Node targetNode = ((TagEventImpl) currentEvent).getNode(); // node
        // normally
        // of the
        // current
        // selection
        if (targetNode == null)
            return;

        if (!targetNode.getLocalName().equals("behavior")) { // not the
            // behavior node
            // itself, so
            // lets try find
            // it
            targetNode = findTarget(targetNode, currentEvent.getDisplayName(),
                    true);
        }

        // handle case of removing
        if (attrValue.equals("_remove_attribute")) {
            attrValue = null;
        }

        // now, skip if no change
        String eventAttr = AttributeDataUtil.getAttributeValue(targetNode,
                attrName);

        // let's pass null if change from something to nothing (empty
        // selection), or nothing to something (empty selcted)
        if (((eventAttr != null) || (attrValue != null))
                && ((eventAttr == null) || !eventAttr.equals(attrValue))) {
            JsfCompoundCommand cmd = new JsfCompoundCommand(Messages.QEV_UpdateTag);

            Map<String, String> attrs = new HashMap<String, String>();
            attrs.put(attrName, attrValue);
            // now straight up edit it
            EditNodeAttributesCommand edit = new EditNodeAttributesCommand(
                    targetNode, attrs);

            cmd.append(edit);
            cmd.execute();
        }
    }

    // wrapper for findBehaviorNodesBoundToMe methods
    private Node findTarget(Node parent, String jsEventName, boolean deepSearch) {
        Node result = null;

        // first, lets check the children of the parent
        NodeList nl = FindNodeUtil.findChildren(parent, "behavior"); //$NON-NLS-1$
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength() && result == null; i++) {
                String eventAttr = AttributeDataUtil.getAttributeValue(
                        nl.item(i), "event"); //$NON-NLS-1$
                if (eventAttr != null && eventAttr.equals(jsEventName)) {
                    result = nl.item(i);
                }
            }
        }

        // at this point, we still may not have found it
        if (result == null) {
            if (deepSearch) {
                result = BehaviorTagUtility.findbehaviorNodesBoundToMeDocSearch(
                        parent, jsEventName);
            } else {
                result = BehaviorTagUtility
                        .findbehaviorNodesBoundToMeSiblingSearch(parent,
                                jsEventName);
            }
        }

        return result;
    } // findTarget

} // JsfTextEditorQEVEditor
