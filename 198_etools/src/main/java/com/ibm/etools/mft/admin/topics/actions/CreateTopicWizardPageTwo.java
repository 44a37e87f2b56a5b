package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.ICMPModelConstants;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.Principal;
import com.ibm.etools.mft.admin.topics.model.PrincipalCollectionRoot;
import com.ibm.etools.mft.admin.topics.model.PrincipalElement;
import com.ibm.etools.mft.admin.topics.model.TopicAccessControl;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.ui.PrincipalSorter;
import com.ibm.etools.mft.admin.topics.ui.TopicAccessControlLabelProvider;
import com.ibm.etools.mft.admin.topics.ui.UsersContentProvider;
import com.ibm.etools.mft.admin.topics.ui.UsersLabelProvider;
import com.ibm.etools.mft.admin.topics.ui.UsersViewer;
import com.ibm.etools.mft.admin.ui.MBDAComboBoxCellEditor;
import com.ibm.etools.mft.admin.ui.model.MBDADefaultPolicy;
import com.ibm.etools.mft.admin.ui.model.MBDAElement;
import com.ibm.etools.mft.admin.ui.model.MBDANavigObject;
import com.ibm.etools.mft.admin.ui.model.MBDAPolicy;
import com.ibm.etools.mft.admin.ui.model.Topic;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.wizards.IWizardsConstants;
import com.ibm.etools.mft.admin.wizards.MBDAWizard;
import com.ibm.etools.mft.admin.wizards.MbdaWizardPage;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This class represents the second page of the create topic wizard.
 */
public class CreateTopicWizardPageTwo extends MbdaWizardPage implements ITopicsConstants, ICMPModelConstants {
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // combos that edit the access control of the selected principal
    private MBDAComboBoxCellEditor publishCombo;
    private MBDAComboBoxCellEditor subscribeCombo;
    private MBDAComboBoxCellEditor persistentCombo;

    private Tree leftUsersTree, rightUsersTree;
    private UsersViewer usersTreeViewer;
    private org.eclipse.jface.viewers.TreeViewer rightUsersTreeViewer;

    // selected items in the tree
    private Principal principal;
    private Button addButton, removeButton;
    private Button addAllButton, removeAllButton;

    private Topic parentTopic;

    private Topic currentTopic;
    protected PrincipalCollectionRoot collectionRoot;

    private boolean standAlone = false;

    // the policies that have been set on the UI
    private List ivNewPolicies = new Vector();
    // holds the access control that has not been validated (yet)
    private TopicAccessControl ivCurrentTAC;

    private final static int NONE = 0;
    private final static int LEFT = 1;
    private final static int RIGHT = 2;
    private final static int TREE_VERTICAL_SPAN = 5;

    private final static int TOPIC_ACCESS_CONTROL = 0;

    /***************************************************************************
     * Creates the page
     */
    public CreateTopicWizardPageTwo(String pageName, MBDAWizard editorWizard) {

        super(pageName, editorWizard);
        // One slot per validated field; TOPIC_ACCESS_CONTROL (0) is the only index used, and
        // isInError reads it.
        ivValidationErrors = new String[1];

        // Page starts incomplete; createControl marks it complete once the controls exist.
        setPageComplete(false);

    }

    /**
     * Creates combo boxes (label + combo) on the page.
     */
    private MBDAComboBoxCellEditor createComboWithLabel(Composite parentComp, String text, List options) {

        GridData gridData = new GridData();
        Label comboLabel = new Label(parentComp, SWT.WRAP);
        comboLabel.setText(text);
        comboLabel.setLayoutData(gridData);

        MBDAComboBoxCellEditor combo = new MBDAComboBoxCellEditor(parentComp, options, new TopicAccessControlLabelProvider());

        // Activated straight away so the combo is live on the page rather than waiting for a table
        // cell edit.
        combo.activate();

        return combo;
    }

    private TopicsModel getModel() {
        return ((CreateTopicWizard) getWizard()).getTopicsModel();
    }

    /***************************************************************************
     * Moves items from the left tree to the right tree.
     */
    final void addPrincipal() {
        // Stays null when nothing is selected on the left, which makes refreshSelectionInRightTree
        // just clear the combos.
        PrincipalElement elem = null;
        TreeItem[] items = leftUsersTree.getSelection();

        for (int i = 0; i < items.length; i++) {

            elem = (PrincipalElement) items[i].getData();
            addPrincipal(elem);

        }

        // Refresh must come before selecting in the right tree, or the viewer has no item yet for
        // the new element.
        refreshTreeViewer();
        refreshSelectionInRightTree(elem);
        // Validation runs last because it may move the selection onto a policy whose three values
        // are all INHERIT.
        validateAllPolicies();

    }

    /***************************************************************************
     * Moves all items from the left tree to the right tree.
     */
    final void addAllPrincipal() {
        // After both loops this holds the last user added (or the last group if there are no
        // users), and that element gets selected.
        PrincipalElement elem = null;

        Iterator groups = getModel().getCollectionRoot().getPrincipalGroups();

        while (groups.hasNext()) {
            elem = (PrincipalElement) groups.next();
            addPrincipal(elem);

        }

        Iterator users = getModel().getCollectionRoot().getPrincipalUsers();

        while (users.hasNext()) {
            elem = (PrincipalElement) users.next();
            addPrincipal(elem);

        }

        refreshTreeViewer();
        // Selecting here calls manageControls, which already updates the global buttons; the
        // explicit call afterwards keeps them current even when elem is null.
        refreshSelectionInRightTree(elem);
        updateGlobalActionButtons();
        validateAllPolicies();

    }

    /***************************************************************************
     * Removes items from the right tree.
     */
    final void removePrincipal() {
        PrincipalElement elem;
        TreeItem[] items = rightUsersTreeViewer.getTree().getSelection();

        for (int i = 0; i < items.length; i++) {

            elem = (PrincipalElement) items[i].getData();

            // Principals of default policies on a root topic in stand alone mode are skipped
            // silently and stay in the right tree.
            if (isRemovablePrincipal(elem)) {
                collectionRoot.removePrincipal(elem);
                removePolicy(elem);
            }
        }

        manageControls(NONE, null);
        // Clearing the error first lets validateAllPolicies report the next failing policy, if
        // any, instead of the removed one.
        resetError();

        // On a root topic in stand alone mode the single remaining default policy does not count,
        // so validation is skipped when only it is left.
        if (hasPolicies()) {
            validateAllPolicies();
        }

        refreshTreeViewer();
    }

    /***************************************************************************
     * Removes all items from the right tree.
     */
    final void removeAllPrincipal() {

        // if we're in stand alone mode and the current topic is a
        // root topic (type 10), we need to keep the policies that are defaults
        if (standAlone && ((MBDANavigObject) getCurrentTopic()).getType() == 10) {
            // so remove all the new non default policies,
            // but keep the new default policies, and remove all
            // users and groups, from the right list, that correspond
            // to the non default policies
            Iterator iter = ivNewPolicies.iterator();
            // Principals are collected first and removed in a second pass because removePolicy
            // changes ivNewPolicies while it is being iterated.
            List principals = new Vector();
            while (iter.hasNext()) {
                Principal p = ((MBDAPolicy) iter.next()).getPrincipal();
                if (isRemovablePrincipal(p)) {
                    principals.add(p);
                }
            }

            iter = principals.iterator();
            while (iter.hasNext()) {
                Principal p = (Principal) iter.next();
                collectionRoot.removePrincipal(p);
                removePolicy(p);
            }

        } else {
            // otherwise, remove all the new policies
            ivNewPolicies = new Vector();
            collectionRoot.removeAllUsersAndGroups();
        }

        refreshTreeViewer();
        manageControls(NONE, null);
        resetError();

    }

    /***************************************************************************
     * Selects an item in the left tree and manages buttons accordingly
     */
    final void selectPrincipalInLeftTree() {

        // While a policy has all three values at INHERIT, nothing can be added until that policy
        // is corrected.
        if (isInError()) {
            // adding is not allowed because we have an error
            addButton.setEnabled(false);
            addAllButton.setEnabled(false);
            return;
        }
        PrincipalElement elem;
        TreeItem[] items = leftUsersTree.getSelection();

        // With a multi selection, each item overwrites the state, so the last selected item
        // decides the buttons and the remembered principal.
        for (int i = 0; i < items.length; i++) {

            elem = (PrincipalElement) items[i].getData();

            if (elem.isPrincipal()) {
                // remember the selected user or group
                setPrincipal((Principal) elem);
                manageControls(LEFT, elem);
            } else
                manageControls(NONE, null);

        }

    }

    /***************************************************************************
     * Selects an item in the right tree and manages buttons accordingly
     */
    final void selectPrincipalInRightTree() {

        // Switching principals is blocked during an error: the selection snaps back to the
        // principal being edited so its values can be fixed.
        if (isInError()) {
            // editing only is allowed because we have an error
            // selecting the old value
            rightUsersTreeViewer.setSelection(new StructuredSelection(getPrincipal()));
            return;
        }
        PrincipalElement elem;
        TreeItem[] items = rightUsersTree.getSelection();

        // As on the left, the last selected item decides the combo contents.
        for (int i = 0; i < items.length; i++) {

            elem = (PrincipalElement) items[i].getData();

            if (elem.isPrincipal()) {
                // remember the selected user or group
                setPrincipal((Principal) elem);
                manageControls(RIGHT, elem);
            } else
                manageControls(RIGHT, null);

        }

    }

    /***************************************************************************
     * Returns the selected principal
     */
    public Principal getPrincipal() {

        return principal;
    }

    /***************************************************************************
     * Sets the selected principal
     */
    private void setPrincipal(Principal principal) {
        this.principal = principal;
    }

    /***************************************************************************
     * Manages ButtonControls
     */
    private void manageControls(int tree, PrincipalElement elem) {

        // NONE and LEFT disable and empty the combos; only RIGHT with a principal loads a policy
        // into them.
        switch (tree) {

        case NONE: {
            updateAddButton(null);

            removeButton.setEnabled(false);

            updateGlobalActionButtons();
            updateCombos(false);
            break;
        }

        case LEFT: {
            updateAddButton(elem);

            removeButton.setEnabled(false);

            updateGlobalActionButtons();
            updateCombos(false);
            break;
        }

        case RIGHT: {
            addButton.setEnabled(false);
            removeButton.setEnabled(false);

            updateGlobalActionButtons();

            // Combos are enabled before their values are set; the branch below disables and
            // empties them again when no principal is selected.
            updateCombos(true);
            if (elem != null && elem.isPrincipal()) {
                // Default policies on a stand alone root topic stay in the list, so remove is
                // disabled for them.
                removeButton.setEnabled(isRemovablePrincipal((Principal) elem));
                removeAllButton.setEnabled(hasPolicies());

                // now that we enabled the various combos,
                // set the values on the combos if current policy
                // corresponds to the current principal
                MBDAPolicy policy = getPolicyFromPrincipal((Principal) elem);
                if (policy != null) {
                    TopicAccessControl tac = policy.getTopicAccessControl();
                    if (tac != null) {
                        // Remembered before the combos change, because validatePage checks this
                        // TAC when a combo edit fires.
                        setCurrentTAC(tac);
                        // selection of the combos may throw errors
                        // therefore, we keep the new TAC in an attribute
                        if (tac.getPublish().equals("ALLOW")) {
                            // The subscribe combo below reuses the PUBLISH_INTERNAL indexes
                            // because it is built from the same choice list.
                            publishCombo.select(PUBLISH_INTERNAL_TRUE);
                        } else if (tac.getPublish().equals("DENY")) {
                            publishCombo.select(PUBLISH_INTERNAL_FALSE);
                        } else if (tac.getPublish().equals("INHERIT")) {
                            publishCombo.select(PUBLISH_INTERNAL_INHERIT);
                        }

                        if (tac.getSubscribe().equals("ALLOW")) {
                            subscribeCombo.select(PUBLISH_INTERNAL_TRUE);
                        } else if (tac.getSubscribe().equals("DENY")) {
                            subscribeCombo.select(PUBLISH_INTERNAL_FALSE);
                        } else if (tac.getSubscribe().equals("INHERIT")) {
                            subscribeCombo.select(PUBLISH_INTERNAL_INHERIT);
                        }

                        // Persistent uses YES and NO rather than ALLOW and DENY, with its own
                        // index constants.
                        if (tac.getPersistent().equals("YES")) {
                            persistentCombo.select(PERSISTENT_INTERNAL_TRUE);
                        } else if (tac.getPersistent().equals("NO")) {
                            persistentCombo.select(PERSISTENT_INTERNAL_FALSE);
                        } else if (tac.getPersistent().equals("INHERIT")) {
                            persistentCombo.select(PERSISTENT_INTERNAL_INHERIT);
                        }

                    }
                }
            } else {
                // nothing relevant selected, just empty the combos
                updateCombos(false);
                removeButton.setEnabled(false);
            }

            break;
        }
        } // end switch

    }

    /***************************************************************************
     * Sets the title when the page becomes visible
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        if (visible) {
            updateTitle();
        }
    }

    /***************************************************************************
     * Method to set the title
     */
    private void updateTitle() {
        // Stand alone: the title comes from the topic selected elsewhere; otherwise from the name
        // typed on page one.
        if (standAlone) {
            MBDAElement topic = MbdaModelUtil.getSelectedTopic(getSelection());

            if (topic != null) {
                setTitle(topic.getName());
            }

            return;
        } else {
            setTitle(((CreateTopicWizardPageOne) getPreviousPage()).getTopicName());
        }

    }

    /***************************************************************************
     * Overrides createControl(Composite parent)
     */
    public void createControl(Composite parent) {

        super.createControl(parent);

        // with no previous page, this page is used on its own
        standAlone = getPreviousPage() == null;

        // top level composite
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();

        layout.numColumns = 3;
        layout.verticalSpacing = 15;
        layout.horizontalSpacing = 5;
        container.setLayout(layout);

        // Composite1, 1st column
        Composite panel1 = new Composite(container, SWT.NONE);
        GridData grid1 = new GridData(GridData.FILL_BOTH);

        grid1.grabExcessVerticalSpace = true;
        grid1.verticalSpan = TREE_VERTICAL_SPAN;
        GridLayout grid1Layout = new GridLayout();
        grid1Layout.numColumns = 1;
        grid1Layout.verticalSpacing = 15;
        grid1Layout.horizontalSpacing = 5;
        panel1.setLayoutData(grid1);
        panel1.setLayout(grid1Layout);

        // Composite, 2nd column
        Composite comboBoxCellEditor = new Composite(container, SWT.CENTER);
        GridData combcellEditorLayoutData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        GridLayout compositeLayout = new GridLayout();

        compositeLayout.numColumns = 1;
        compositeLayout.verticalSpacing = 15;
        compositeLayout.horizontalSpacing = 5;
        comboBoxCellEditor.setLayoutData(combcellEditorLayoutData);
        comboBoxCellEditor.setLayout(compositeLayout);

        // Composite2, 3rd column
        Composite panel2 = new Composite(container, SWT.NONE);
        GridData grid2 = new GridData(GridData.FILL_BOTH);

        grid2.grabExcessVerticalSpace = true;
        grid2.verticalSpan = TREE_VERTICAL_SPAN;
        GridLayout grid2Layout = new GridLayout();
        grid2Layout.numColumns = 1;
        grid2Layout.verticalSpacing = 15;
        grid2Layout.horizontalSpacing = 5;
        panel2.setLayoutData(grid2);
        panel2.setLayout(grid2Layout);

        // comboPanel composite
        Composite panel3 = new Composite(container, SWT.RIGHT);

        GridData grid3 = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_END);
        grid3.grabExcessVerticalSpace = false;
        GridLayout grid3Layout = new GridLayout();
        grid3.horizontalSpan = 3;
        grid3Layout.numColumns = 2;
        grid3Layout.verticalSpacing = 15;
        grid3Layout.horizontalSpacing = 5;
        panel3.setLayoutData(grid3);
        panel3.setLayout(grid3Layout);

        // left tree
        GridData leftTreeData = new GridData(GridData.FILL_BOTH);

        leftTreeData.grabExcessVerticalSpace = true;
        leftUsersTree = new Tree(panel1, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
        leftUsersTree.setLayoutData(leftTreeData);
        // The left tree is wired to the whole topics model; dispose releases this viewer.
        usersTreeViewer = new UsersViewer(leftUsersTree, getModel());

        leftUsersTree.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                selectPrincipalInLeftTree();
            }
        });

        // invisible spacer button, 2nd column, 1st row
        GridData spacerButtonData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);

        spacerButtonData.verticalSpan = TREE_VERTICAL_SPAN;
        // This hidden button fills the first row of the button column so that the visible buttons
        // line up below it.
        Button spacerButton = new Button(comboBoxCellEditor, SWT.WRAP);
        spacerButton.setLayoutData(spacerButtonData);
        spacerButton.setVisible(false);

        // add button, 2nd column, 2nd row
        GridData addButtonData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);

        addButton = new Button(comboBoxCellEditor, SWT.WRAP);
        addButton.setText(">");
        addButton.setLayoutData(addButtonData);

        addButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                addPrincipal();
            }
        });

        // remove button, 2nd column, 3rd row
        GridData removeButtonData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);

        removeButton = new Button(comboBoxCellEditor, SWT.WRAP);
        removeButton.setText("<");
        removeButton.setLayoutData(removeButtonData);

        removeButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                removePrincipal();
            }
        });

        // addAll button, 2nd column, 4th row
        GridData addAllButtonData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);

        addAllButton = new Button(comboBoxCellEditor, SWT.WRAP);
        addAllButton.setText(">>");
        addAllButton.setLayoutData(addAllButtonData);

        addAllButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                addAllPrincipal();
            }
        });

        // removeAll button, 2nd column, 5th row
        GridData removeAllButtonData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);

        removeAllButton = new Button(comboBoxCellEditor, SWT.WRAP);
        removeAllButton.setText("<<");
        removeAllButton.setLayoutData(removeAllButtonData);

        removeAllButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                removeAllPrincipal();
            }
        });

        // rightTree
        rightUsersTree = new Tree(panel2, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
        GridData rightWinListData = new GridData(GridData.FILL_BOTH);

        rightWinListData.grabExcessVerticalSpace = true;
        rightUsersTree.setLayoutData(rightWinListData);

        // set up the right tree viewer
        rightUsersTreeViewer = new TreeViewer(rightUsersTree);
        rightUsersTreeViewer.setContentProvider(new UsersContentProvider());
        rightUsersTreeViewer.setLabelProvider(new UsersLabelProvider());
        rightUsersTreeViewer.setSorter(new PrincipalSorter());

        // fill the right tree
        initializeRightTree();

        rightUsersTree.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                selectPrincipalInRightTree();
            }
        });

        // the choices offered depend on whether a root topic (type 10) is edited
        List publishChoices = TopicAccessControl.CHILD_PUBLISH_AND_SUBSCRIBE_VALUES;
        List persistentChoices = TopicAccessControl.CHILD_PERSISTENT_VALUES;

        // getCurrentTopic is only set in stand alone mode when a topic was selected; this cast
        // needs that topic to be non-null.
        if (standAlone && ((MBDANavigObject) getCurrentTopic()).getType() == 10) {
            publishChoices = TopicAccessControl.ROOT_PUBLISH_AND_SUBSCRIBE_VALUES;
            persistentChoices = TopicAccessControl.ROOT_PERSISTENT_VALUES;
        }

        // Publish combo
        publishCombo = createComboWithLabel(panel3, PUBLISH_LABEL, publishChoices);
        publishCombo.addListener(new ICellEditorListener() {
            public void applyEditorValue() {
                MBDAPolicy policy = null;
                TopicAccessControl tac = null;
                String publish = "";
                Integer selectionIndex = null;

                TreeItem[] items = rightUsersTree.getSelection();

                for (int i = 0; i < items.length; i++) {
                    PrincipalElement elem = (PrincipalElement) items[i].getData();

                    // Passing true lets default policies on a root topic be edited even though
                    // they cannot be removed.
                    if (isRemovablePrincipal(elem, true)) {
                        // policy of the selected user or group
                        policy = getPolicyFromPrincipal((Principal) elem);
                        // A missing policy or TAC ends the whole loop, so later selected items are
                        // not updated either.
                        if (policy == null) return;

                        tac = policy.getTopicAccessControl();
                        if (tac == null) return;

                        // An index that matches none of the constants leaves publish as the empty
                        // string, and that is written to the TAC.
                        selectionIndex = new Integer(publishCombo.getSelectionIndex());
                        if (selectionIndex.equals(PUBLISH_INTERNAL_TRUE)) {
                            publish = "ALLOW";
                        } else if (selectionIndex.equals(PUBLISH_INTERNAL_FALSE)) {
                            publish = "DENY";
                        } else if (selectionIndex.equals(PUBLISH_INTERNAL_INHERIT)) {
                            publish = "INHERIT";
                        }

                        tac.setPublish(publish);
                        // we need to validate the current TAC
                        // since we may have left the panel with an error
                        // (for instance a TAC with all 3 values set to inherit)
                        validatePage(TOPIC_ACCESS_CONTROL);
                    }
                }
            }

            public void cancelEditor() {
            }

            public void editorValueChanged(boolean oldValidState, boolean newValidState) {
            }

        });

        // Subscribe combo
        subscribeCombo = createComboWithLabel(panel3, SUBSCRIBE_LABEL, publishChoices);
        subscribeCombo.addListener(new ICellEditorListener() {
            public void applyEditorValue() {
                MBDAPolicy policy = null;
                TopicAccessControl tac = null;
                String subscribe = "";
                Integer selectionIndex = null;

                TreeItem[] items = rightUsersTree.getSelection();

                for (int i = 0; i < items.length; i++) {
                    PrincipalElement elem = (PrincipalElement) items[i].getData();

                    if (isRemovablePrincipal(elem, true)) {
                        // policy of the selected user or group
                        policy = getPolicyFromPrincipal((Principal) elem);
                        if (policy == null) return;

                        tac = policy.getTopicAccessControl();
                        if (tac == null) return;

                        selectionIndex = new Integer(subscribeCombo.getSelectionIndex());
                        if (selectionIndex.equals(PUBLISH_INTERNAL_TRUE)) {
                            subscribe = "ALLOW";
                        } else if (selectionIndex.equals(PUBLISH_INTERNAL_FALSE)) {
                            subscribe = "DENY";
                        } else if (selectionIndex.equals(PUBLISH_INTERNAL_INHERIT)) {
                            subscribe = "INHERIT";
                        }

                        tac.setSubscribe(subscribe);
                        // we need to validate the current TAC
                        // since we may have left the panel with an error
                        // (for instance a TAC with all 3 values set to inherit)
                        validatePage(TOPIC_ACCESS_CONTROL);
                    }
                }
            }

            public void cancelEditor() {
            }

            public void editorValueChanged(boolean oldValidState, boolean newValidState) {
            }

        });

        // Persistent combo
        persistentCombo = createComboWithLabel(panel3, PERSISTENT_LABEL, persistentChoices);
        persistentCombo.addListener(new ICellEditorListener() {
            public void applyEditorValue() {
                MBDAPolicy policy = null;
                TopicAccessControl tac = null;
                String persistent = "";
                Integer selectionIndex = null;

                TreeItem[] items = rightUsersTree.getSelection();

                for (int i = 0; i < items.length; i++) {
                    PrincipalElement elem = (PrincipalElement) items[i].getData();

                    if (isRemovablePrincipal(elem, true)) {
                        // policy of the selected user or group
                        policy = getPolicyFromPrincipal((Principal) elem);

                        if (policy == null) return;

                        tac = policy.getTopicAccessControl();
                        if (tac == null) return;

                        selectionIndex = new Integer(persistentCombo.getSelectionIndex());
                        if (selectionIndex.equals(PERSISTENT_INTERNAL_TRUE)) {
                            persistent = "YES";
                        } else if (selectionIndex.equals(PERSISTENT_INTERNAL_FALSE)) {
                            persistent = "NO";
                        } else if (selectionIndex.equals(PERSISTENT_INTERNAL_INHERIT)) {
                            persistent = "INHERIT";
                        }

                        tac.setPersistent(persistent);
                        // we need to validate the current TAC
                        // since we may have left the panel with an error
                        // (for instance a TAC with all 3 values set to inherit)
                        validatePage(TOPIC_ACCESS_CONTROL);
                    }
                }
            }

            public void cancelEditor() {
            }

            public void editorValueChanged(boolean oldValidState, boolean newValidState) {
            }

        });

        // Starts with nothing selected: add and remove are disabled and the combos are empty.
        manageControls(NONE, null);

        setControl(container);
        // The page is complete from the start; an all-INHERIT error is shown through
        // ivValidationErrors and does not change completeness here.
        this.setPageComplete(true);

    }

    /***************************************************************************
     * Refresh the tree viewer
     */
    private void refreshTreeViewer() {

        rightUsersTreeViewer.refresh();
        // Expanding after every refresh keeps the new group and user children visible.
        rightUsersTreeViewer.expandAll();
    }

    /***************************************************************************
     * Initialize the right tree
     */
    private void initializeRightTree() {
        // A fresh root on each call; outside stand alone mode the right tree starts empty.
        collectionRoot = new PrincipalCollectionRoot();

        if (standAlone) {
            Topic topic = MbdaModelUtil.getSelectedTopic(getSelection());

            if (topic != null) {
                setCurrentTopic(topic);
                buildNewPoliciesList(topic);
                populateRightTree();
            }
        }

        rightUsersTreeViewer.setInput(collectionRoot);
        rightUsersTreeViewer.expandAll();

    }

    /**
     * Adds a new policy when the principal is new to the panel
     */
    private void addPolicy(PrincipalElement elem) {
        if (elem.isPrincipal()) {
            // we get the TAC that the new policy will control
            TopicAccessControl tac = getModel().getDefaultTopicAccessControl();
            // The public group gets a default policy, which on a stand alone root topic cannot be
            // removed.
            if (elem.isPublicGroup()) {
                // default policy...
                MBDADefaultPolicy policy = new MBDADefaultPolicy((Principal) elem, tac);
                ivNewPolicies.add(policy);
            } else {
                // ordinary policy...
                MBDAPolicy policy = new MBDAPolicy((Principal) elem, tac);
                ivNewPolicies.add(policy);
            }
        }
    }

    /**
     * Remove a policy
     */
    private void removePolicy(PrincipalElement elem) {

        if (elem.isPrincipal()) {
            MBDAPolicy policy = getPolicyFromPrincipal((Principal) elem);
            // Only the first policy found for the principal is removed, since
            // getPolicyFromPrincipal stops at the first match.
            if (policy != null) ivNewPolicies.remove(policy);
        }
    }

    /**
     * refresh selection in the right tree if some principal is passed in
     */
    private void refreshSelectionInRightTree(PrincipalElement elem) {
        // select nothing
        if (elem == null) {
            updateCombos(false);
            return;
        }

        // The second argument scrolls the new element into view.
        rightUsersTreeViewer.setSelection(new StructuredSelection(elem), true);

        if (elem.isPrincipal()) {
            setPrincipal((Principal) elem);
            manageControls(RIGHT, elem);
        } else
            manageControls(RIGHT, null);
    }

    /**
     * enable or disable combos
     */
    private void updateCombos(boolean enabled) {
        publishCombo.setEnabled(enabled);
        subscribeCombo.setEnabled(enabled);
        persistentCombo.setEnabled(enabled);

        if (!enabled) {
            // empty combos
            publishCombo.deselectAll();
            subscribeCombo.deselectAll();
            persistentCombo.deselectAll();
        }
    }

    /**
     * updates the removeAll and addAll button
     */
    private void updateGlobalActionButtons() {

        removeAllButton.setEnabled(hasPolicies());

        // addAll button is enabled/disabled depending on
        // whether both sides contain the same number of items
        boolean singleLeft = (collectionRoot.getPrincipalCount() != getModel().getCollectionRoot().getPrincipalCount());
        addAllButton.setEnabled(singleLeft);
    }

    /**
     * updates the add button
     */
    private void updateAddButton(PrincipalElement elem) {

        // With no element given, each selected left item is checked; a header disables add, and a
        // later principal item can enable it again.
        if (elem == null) {
            // update the add button in accordance
            TreeItem[] items = leftUsersTree.getSelection();

            for (int i = 0; i < items.length; i++) {
                elem = (PrincipalElement) items[i].getData();

                if (!elem.isPrincipal()) {
                    addButton.setEnabled(false);
                } else {
                    updateAddButton(elem);
                }
            }

            return;
        }

        boolean addEnabled = false;

        // add can be enabled only for User/Group entries, not for headers
        if (elem != null) {
            if (elem.isGroup()) {
                // Enabled only when no group or user with this name is already on the right.
                addEnabled = !collectionRoot.hasGroup(elem.getName());
            } else if (elem.isUser()) {
                addEnabled = !collectionRoot.hasUser(elem.getName());
            }
        }

        addButton.setEnabled(addEnabled);
    }

    /***************************************************************************
     * Returns list of new policies
     */
    private List getPolicies() {

        return ivNewPolicies;
    }

    /**
     * Returns the list of new policies
     */
    public List getNewPoliciesList() {
        // Returns the live list, not a copy; the wizard reads the edited policies through it.
        return getPolicies();
    }

    /***************************************************************************
     * Populates the right tree
     */
    private void populateRightTree() {
        MBDAPolicy policy = null;
        Iterator i = getPolicies().iterator();
        while (i.hasNext()) {

            policy = (MBDAPolicy) i.next();
            // Each existing policy's principal is shown, so the right tree mirrors the cloned
            // policy list.
            collectionRoot.addPrincipal(policy.getPrincipal());
        }

    }

    /**
     * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#getFocusedControl()
     */
    protected Control getFocusedControl() {
        return leftUsersTree;
    }

    /**
     * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#canFlipToNextPage()
     */
    public boolean canFlipToNextPage() {
        // This is always the last page, so next is never offered.
        return false;
    }

    /**
     * validates a topic access control
     * 
     * @param tac
     *            the access control to validate. If the tac is null nothing
     *            is checked and the error message is left as it is
     * @return false if all three values are set to inherit, true otherwise
     */
    private boolean validateTopicAccessControl(TopicAccessControl tac) {
        // A null TAC leaves the stored error untouched and counts as valid.
        if (tac != null) {
            if ("INHERIT".equals(tac.getPublish()) && "INHERIT".equals(tac.getSubscribe())
                    && "INHERIT".equals(tac.getPersistent())) {
                ivValidationErrors[TOPIC_ACCESS_CONTROL] = IWizardsConstants.ALL_INHERIT_ERROR;
                return false;
            }
            // A valid TAC clears any earlier error, even one that belonged to another policy.
            ivValidationErrors[TOPIC_ACCESS_CONTROL] = null;
        }
        return true;
    }

    /**
     * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#validatePage(int)
     */
    protected void validatePage(int field) {
        if (field == TOPIC_ACCESS_CONTROL) {
            // The other policies are checked only after the current one passes, so the current
            // error stays shown until it is fixed.
            if (validateTopicAccessControl(getCurrentTAC())) validateAllPolicies();
        }

        super.validatePage(field);
    }

    /**
     * Returns the ivCurrentTAC.
     * 
     * @return TopicAccessControl the ivCurrentTAC
     */
    private TopicAccessControl getCurrentTAC() {
        return ivCurrentTAC;
    }

    /**
     * Sets the ivCurrentTAC.
     * 
     * @param ivCurrentTAC
     *            The ivCurrentTAC to set
     */
    private void setCurrentTAC(TopicAccessControl ivCurrentTAC) {
        this.ivCurrentTAC = ivCurrentTAC;
    }

    /**
     * creates a list of policies out of the topic policies
     */
    private void buildNewPoliciesList(Topic topic) {
        ivNewPolicies = new Vector();
        Iterator iter = topic.getAllPolicies().iterator();
        while (iter.hasNext()) {
            MBDAPolicy policy = (MBDAPolicy) iter.next();
            // Clones are edited, so changes touch the topic's own policies only if the wizard
            // applies the list.
            ivNewPolicies.add(policy.clone());
        }
    }

    /**
     * returns the policy that applies to this principal
     */
    private MBDAPolicy getPolicyFromPrincipal(Principal principal) {
        MBDAPolicy policy = null;

        if (principal != null) {
            Iterator iterator = getPolicies().iterator();

            // Stops at the first match; a principal listed twice only has its first policy found.
            while (iterator.hasNext() && policy == null) {
                MBDAPolicy tryPol = (MBDAPolicy) iterator.next();
                if (tryPol.getPrincipal().equals(principal)) {
                    policy = tryPol;
                }
            }
        }
        return policy;
    }

    /**
     * This method returns whether a principal is removable from the right tree.
     * Outside stand alone mode all principals are removable. In stand alone
     * mode on a root topic, principals of default policies are not removable.
     */
    private boolean isRemovablePrincipal(PrincipalElement elem) {
        return isRemovablePrincipal(elem, false);
    }

    /**
     * This method returns whether a principal is removable from the right tree.
     * Outside stand alone mode all principals are removable. In stand alone
     * mode on a root topic, principals of default policies give the value of
     * replace.
     */
    private boolean isRemovablePrincipal(PrincipalElement elem, boolean replace) {
        // Headers are never removable or editable.
        if (!elem.isPrincipal()) return false;

        Principal principal = (Principal) elem;
        if (!standAlone) return true;

        // Stand alone mode needs a current topic; a null topic fails on this cast.
        if (((MBDANavigObject) getCurrentTopic()).getType() == 10) {
            // in the case of a root topic, the default policy cannot be
            // removed. Simply check whether the principal is one of the
            // default policies
            MBDAPolicy policy = getCurrentTopic().getPolicy(principal);
            // Returns the replace flag: false for removal, true when combo edits are allowed.
            if (policy != null && policy.isDefaultPolicy()) return replace;
        }

        return true;
    }

    /**
     * returns the topic under edit
     */
    private Topic getCurrentTopic() {
        return currentTopic;
    }

    /**
     * sets the topic currently under edit
     * 
     * @param currentTopic
     */
    private void setCurrentTopic(Topic currentTopic) {
        this.currentTopic = currentTopic;
    }

    /**
     * returns true if the list of policies is non empty; on a root topic in
     * stand alone mode it must hold more than one policy
     */
    private boolean hasPolicies() {
        int minSize = 0;
        // On a stand alone root topic one policy is the fixed default, so at least two are needed
        // to count as having policies.
        if (standAlone && ((MBDANavigObject) getCurrentTopic()).getType() == 10) minSize = 1;

        return getNewPoliciesList().size() > minSize;

    }

    public void dispose() {
        usersTreeViewer.dispose();
        super.dispose();
    }

    private boolean isInError() {
        return IWizardsConstants.ALL_INHERIT_ERROR.equals(ivValidationErrors[TOPIC_ACCESS_CONTROL]);
    }

    private boolean alreadyAddedPrincipal(PrincipalElement elem) {
        String name = elem.getName();
        // Names are checked as both group and user, so a user is treated as already added when a
        // group of the same name is present.
        return collectionRoot.hasGroup(name) || collectionRoot.hasUser(name);
    }

    private void applyEditorValue(MBDAComboBoxCellEditor combo) {
        MBDAPolicy policy = null;
        TopicAccessControl tac = null;
        String publish = "";
        Integer selectionIndex = null;

        TreeItem[] items = rightUsersTree.getSelection();

        for (int i = 0; i < items.length; i++) {
            PrincipalElement elem = (PrincipalElement) items[i].getData();

            if (isRemovablePrincipal(elem, true)) {
                // policy of the selected user or group
                policy = getPolicyFromPrincipal((Principal) elem);
                if (policy == null) return;

                tac = policy.getTopicAccessControl();
                if (tac == null) return;

                // Always writes the publish value whichever combo is passed in.
                selectionIndex = new Integer(combo.getSelectionIndex());
                if (selectionIndex.equals(PUBLISH_INTERNAL_TRUE)) {
                    publish = "ALLOW";
                } else if (selectionIndex.equals(PUBLISH_INTERNAL_FALSE)) {
                    publish = "DENY";
                } else if (selectionIndex.equals(PUBLISH_INTERNAL_INHERIT)) {
                    publish = "INHERIT";
                }

                tac.setPublish(publish);
                // we need to validate the current TAC
                // since we may have left the panel with an error
                // (for instance a TAC with all 3 values set to inherit)
                validatePage(TOPIC_ACCESS_CONTROL);
            }
        }
    }

    /**
     * Validates all the policies that are set for this topic. If at least one
     * is in error (all value fields set to inherit) then it is selected and we
     * return.
     */
    private void validateAllPolicies() {
        Iterator iter = ivNewPolicies.iterator();
        while (iter.hasNext()) {
            MBDAPolicy policy = (MBDAPolicy) iter.next();
            Principal p = policy.getPrincipal();

            // The principal being edited is skipped; its TAC is checked through getCurrentTAC in
            // validatePage.
            if (!p.equals(getPrincipal())) {
                if (!validateTopicAccessControl(policy.getTopicAccessControl())) {
                    // selects this policy and exits
                    setPrincipal(p);
                    rightUsersTreeViewer.setSelection(new StructuredSelection(p));
                    manageControls(RIGHT, p);
                    return;
                }
            }
        }
    }

    /**
     * resets the error
     */
    private void resetError() {
        ivValidationErrors[TOPIC_ACCESS_CONTROL] = null;
        // Clearing the current TAC makes the validatePage call below a no-op for the TAC check and
        // leaves the error cleared.
        setCurrentTAC(null);
        validatePage(TOPIC_ACCESS_CONTROL);
    }

    /**
     * adds the specified element to the right list and creates the appropriate
     * policy for it.
     * 
     * @param elem
     */
    private void addPrincipal(PrincipalElement elem) {
        // Matches by name only, so adding the same principal twice does not create duplicate
        // policies.
        if (!alreadyAddedPrincipal(elem)) {
            collectionRoot.addPrincipal(elem);
            addPolicy(elem);
        }
    }
}
