/*
 * Runs a wizard page where the user moves users and groups from a left tree of every principal in
 * the topics model into a right tree of chosen principals, and sets publish, subscribe and
 * persistent access for each chosen one. Each chosen principal gets an entry in collectionRoot,
 * which feeds the right tree, and an MBDAPolicy in ivNewPolicies, which holds the
 * TopicAccessControl the three combos read and write; the add and remove paths keep the two in
 * step. Selecting a principal on the right loads its access control into the combos. Applying a
 * combo value writes the matching string back and re-runs validation, which rejects an all-INHERIT
 * combination and moves the selection to any other policy in that state. With no previous page the
 * page runs stand-alone, starts from clones of the selected topic's policies, and for topics of
 * type 10 keeps default policies from being removed. createControl must run before any other
 * method, since they all use the widgets it builds.
 */
package com.ibm.etools.mft.admin.topics.wizards;

import com.ibm.etools.mft.admin.model.artifacts.MBDADefaultPolicy;
import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Principal;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalCollectionRoot;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalElement;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.model.artifacts.TopicAccessControl;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.ui.PrincipalSorter;
import com.ibm.etools.mft.admin.topics.ui.TopicAccessControlLabelProvider;
import com.ibm.etools.mft.admin.topics.ui.UsersContentProvider;
import com.ibm.etools.mft.admin.topics.ui.UsersLabelProvider;
import com.ibm.etools.mft.admin.topics.ui.UsersViewer;
import com.ibm.etools.mft.admin.ui.MBDAComboBoxCellEditor;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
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
 * Last page of the create-topic wizard; it implements the constant interfaces to use their labels,
 * internal combo indexes and ALL_INHERIT_ERROR unqualified.
 */
public class CreateTopicWizardPageTwo
    extends MbdaWizardPage
    implements ITopicsConstants, ICMPModelConstants {
    public static final String copyright =
        "Licensed Material - Property of Example Corp "
            + "5724-E11, 5724-E26 "
            + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    /**
     * Modes passed to manageControls to say which tree the selection came from, and so which
     * buttons and combos to enable.
     */
    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    /**
     * Both tree containers span this many rows of the outer grid, so the combo container added
     * fourth falls on a row below them.
     */
    private static final int TREE_VERTICAL_SPAN = 5;
    /**
     * Slot in ivValidationErrors for the access-control check; the constructor sizes that array to
     * one entry, and isInError and resetError use index 0, which is this same slot.
     */
    private static final int TOPIC_ACCESS_CONTROL = 0;

    private MBDAComboBoxCellEditor publishCombo,
        subscribeCombo,
        persistentCombo;
    /**
     * Left tree over the whole model, wrapped by usersTreeViewer; the right tree shows
     * collectionRoot through rightUsersTreeViewer.
     */
    private Tree leftUsersTree;
    private Tree rightUsersTree;
    private UsersViewer usersTreeViewer;
    private TreeViewer rightUsersTreeViewer;
    /**
     * Principal last selected in either tree; the combo listeners write into the policy found for
     * it in ivNewPolicies.
     */
    private Principal principal;
    private Button addButton, removeButton, addAllButton, removeAllButton;
    private Topic parentTopic, currentTopic;
    /**
     * Principals chosen so far, used as the right tree's input; it is replaced with a new root
     * each time initializeRightTree runs.
     */
    protected PrincipalCollectionRoot collectionRoot;

    /**
     * Set in createControl from whether a previous page exists; it decides the value lists, the
     * initial policies and which principals may be removed.
     */
    private boolean standAlone = false;
    /**
     * One MBDAPolicy per chosen principal; getNewPoliciesList hands out this list object itself,
     * not a copy.
     */
    private List ivNewPolicies = new Vector();
    /**
     * Access control of the right-tree principal last loaded into the combos; validatePage checks
     * it first, and resetError clears it.
     */
    private TopicAccessControl ivCurrentTAC;
    private int publish;
    private int subscribe;
    private int persistent;

    /**
    * Wizard page for choosing principals and their topic access controls.
    * @param pageName The page name.
    * @param wizard The owning wizard.
    */
    public CreateTopicWizardPageTwo(String pageName, MBDAWizard wizard) {
        super(pageName, wizard);
        // One error slot, indexed by TOPIC_ACCESS_CONTROL.
        ivValidationErrors = new String[1];
        // Stays incomplete until createControl has built the controls and marks it complete.
        setPageComplete(false);
    }

    /**
     * Adds a label and then a combo to parent, so in the two-column combo container each label
     * sits beside its combo on one row.
     */
    private MBDAComboBoxCellEditor createComboWithLabel(
        Composite parent,
        String name,
        List values) {
        GridData labelData = new GridData();

        // Create the label
        Label label = new Label(parent, SWT.WRAP);
        label.setText(name);
        label.setLayoutData(labelData);

        MBDAComboBoxCellEditor combo =
            new MBDAComboBoxCellEditor(
                parent,
                values,
                new TopicAccessControlLabelProvider());
        combo.activate();
        return combo;
    }

    /**
     * Assumes the owning wizard is a CreateTopicWizard; any other wizard makes the cast throw
     * ClassCastException.
     */
    private TopicsModel getModel() {
        return ((CreateTopicWizard) getWizard()).getTopicsModel();
    }

    /**
     * Moves every selected left-tree element to the right, then selects the last one so the combos
     * show its access control; with no selection pe stays null and refreshSelectionInRightTree
     * only disables the combos.
     */
    final void addPrincipal() {
        PrincipalElement pe = null;

        TreeItem[] selection = leftUsersTree.getSelection();
        for (int i = 0; i < selection.length; i++) {
            pe = (PrincipalElement) selection[i].getData();
            addPrincipal(pe);
        }

        // Refreshing first puts the new items into the right viewer, so the selection set next can
        // find them.
        refreshTreeViewer();

        refreshSelectionInRightTree(pe);

        // force validation while moving between controls.
        validateAllPolicies();
    }

    /**
     * Adds groups first and then users; principals already chosen under the same name are skipped
     * by addPrincipal(pe), so pressing it twice adds nothing more. The last user added, or the
     * last group if there are no users, ends up selected.
     */
    final void addAllPrincipal() {
        PrincipalElement pe = null;

        Iterator principalGroups =
            getModel().getCollectionRoot().getPrincipalGroups();
        while (principalGroups.hasNext()) {
            pe = (PrincipalElement) principalGroups.next();
            addPrincipal(pe);
        }

        Iterator principalUsers =
            getModel().getCollectionRoot().getPrincipalUsers();
        while (principalUsers.hasNext()) {
            pe = (PrincipalElement) principalUsers.next();
            addPrincipal(pe);
        }

        refreshTreeViewer();
        refreshSelectionInRightTree(pe);

        // update add-all / remove-all enablements
        updateGlobalActionButtons();

        // force validation while moving between controls.
        validateAllPolicies();
    }

    /**
     * Removes only those selected principals that isRemovablePrincipal allows, taking each out of
     * both collectionRoot and the policy list; a protected default policy stays in both.
     */
    final void removePrincipal() {
        TreeItem[] selection = rightUsersTreeViewer.getTree().getSelection();

        for (int i = 0; i < selection.length; i++) {
            PrincipalElement pe = (PrincipalElement) selection[i].getData();
            if (isRemovablePrincipal(pe)) {
                collectionRoot.removePrincipal(pe);
                removePolicy(pe);
            }
        }
        // Nothing stays selected after a removal, so the combos are disabled and cleared.
        manageControls(NONE, null);

        /* we need to run, at least, a batch validation on remaining policies. */
        resetError();
        if (hasPolicies()) {
            validateAllPolicies();
        }

        refreshTreeViewer();
    }

    /**
     * In stand-alone mode for a type-10 topic, removes every principal except those whose default
     * policy is protected; otherwise empties both the policy list and the collection.
     */
    final void removeAllPrincipal() {
        /* if in stand-alone mode, the default policy must not be removed; so
           handle the particular case here and bypass - otherwise -
           the default wizard remove-all operation. */
        if (standAlone && getCurrentTopic().getType() == 10) {

            // Principals are collected into a separate list first because removePolicy changes
            // ivNewPolicies, and changing a Vector while iterating it makes the iterator throw
            // ConcurrentModificationException.
            Iterator i = ivNewPolicies.iterator();
            Principal p;
            List list = new Vector();
            while (i.hasNext()) {
                p = ((MBDAPolicy) i.next()).getPrincipal();
                if (isRemovablePrincipal(p)) {
                    // Don't remove the default policy one.
                    list.add(p);
                }
            }
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                p = (Principal) iter.next();
                collectionRoot.removePrincipal(p);
                removePolicy(p);
            }
        } else /* if not on stand-alone mode, proceed as usual */ {
            // Replaces the list rather than clearing it, so a list obtained earlier from
            // getNewPoliciesList keeps its old contents.
            ivNewPolicies = new Vector();
            collectionRoot.removeAllUsersAndGroups();
        }

        refreshTreeViewer();

        manageControls(NONE, null);
        resetError();
    }

    /**
     * While the page holds the all-INHERIT error, adding is disabled so the user must fix the
     * current access control first. With several items selected, each pass overwrites the button
     * state, so the last item decides it.
     */
    final void selectPrincipalInLeftTree() {
        PrincipalElement PE;
        if (isInError()) {
            addButton.setEnabled(false);
            addAllButton.setEnabled(false);
            return;
        }

        TreeItem[] selection = leftUsersTree.getSelection();
        for (int i = 0; i < selection.length; i++) {
            PE = (PrincipalElement) selection[i].getData();
            if (PE.isPrincipal()) {
                setPrincipal((Principal) PE);
                manageControls(LEFT, PE);
            } else {
                manageControls(NONE, null);
            }
        }
    }

    final void selectPrincipalInRightTree() {
        PrincipalElement PE;

        if (isInError()) {
            // While in error, the selection snaps back to the principal being edited, so the user
            // cannot leave it until its access control is valid.
            rightUsersTreeViewer.setSelection(
                new StructuredSelection(getPrincipal()));
            return;
        }

        TreeItem[] selection = rightUsersTree.getSelection();
        for (int i = 0; i < selection.length; i++) {
            PE = (PrincipalElement) selection[i].getData();
            if (PE.isPrincipal()) {
                setPrincipal((Principal) PE);
                manageControls(RIGHT, PE);
            } else {
                // A selected node that is not a principal, such as a group container, still counts
                // as the right tree but with no principal, which clears the combos.
                manageControls(RIGHT, null);
            }
        }
    }

    /**
     * Gets the principal that has been selected by the user.
     * @return A Principal or null if none has been selected.
     */
    public Principal getPrincipal() {
        return principal;
    }

    private void setPrincipal(Principal principal) {
        this.principal = principal;
    }

    /**
     * NONE and LEFT differ only in whether updateAddButton works from the given element or from
     * the left tree's current selection. RIGHT disables adding, enables the combos and fills them
     * from the principal's policy; for example a publish value of DENY selects
     * PUBLISH_INTERNAL_FALSE. A value other than the three listed leaves that combo as it was. The
     * subscribe combo uses the publish index constants because both combos are built from the same
     * value list.
     */
    private void manageControls(int tree, PrincipalElement PE) {
        switch (tree) {
            case NONE :
                updateAddButton(null);
                removeButton.setEnabled(false);
                updateGlobalActionButtons();
                updateCombos(false);
                break;
            case LEFT :
                updateAddButton(PE);
                removeButton.setEnabled(false);
                updateGlobalActionButtons();
                updateCombos(false);
                break;
            case RIGHT :
                addButton.setEnabled(false);
                removeButton.setEnabled(false);
                updateGlobalActionButtons();

                updateCombos(true);

                // Remove is enabled only for principals isRemovablePrincipal accepts, so a
                // protected default policy can be edited but not removed.
                if (PE != null && PE.isPrincipal()) {
                    removeButton.setEnabled(
                        isRemovablePrincipal((Principal) PE));
                    // Re-enable remove-all button after a principal cleared
                    removeAllButton.setEnabled(hasPolicies());

                    MBDAPolicy p = getPolicyFromPrincipal((Principal) PE);
                    if (p != null) {
                        TopicAccessControl tac = p.getTopicAccessControl();
                        if (tac != null) {
                            // Storing the TAC here makes the next validatePage check the access
                            // control of the principal now shown.
                            setCurrentTAC(tac);
                            if (tac.getPublish().equals("ALLOW"))
                                publishCombo.select(PUBLISH_INTERNAL_TRUE);
                            else if (tac.getPublish().equals("DENY"))
                                publishCombo.select(PUBLISH_INTERNAL_FALSE);
                            else if (tac.getPublish().equals("INHERIT"))
                                publishCombo.select(PUBLISH_INTERNAL_INHERIT);

                            if (tac.getSubscribe().equals("ALLOW"))
                                subscribeCombo.select(PUBLISH_INTERNAL_TRUE);
                            else if (tac.getSubscribe().equals("DENY"))
                                subscribeCombo.select(PUBLISH_INTERNAL_FALSE);
                            else if (tac.getSubscribe().equals("INHERIT"))
                                subscribeCombo.select(PUBLISH_INTERNAL_INHERIT);

                            if (tac.getPersistent().equals("YES"))
                                persistentCombo.select(PERSISTENT_INTERNAL_TRUE);
                            else if (tac.getPersistent().equals("NO"))
                                persistentCombo.select(PERSISTENT_INTERNAL_FALSE);
                            else if (tac.getPersistent().equals("INHERIT"))
                                persistentCombo.select(
                                    PERSISTENT_INTERNAL_INHERIT);
                        }
                    }
                } else {
                    // Nothing selected in tree.
                    updateCombos(false);
                    // The combos were enabled just above; without a principal they are disabled
                    // and cleared again.
                    removeButton.setEnabled(false);
                }
                break;
        }
    }

    public void setVisible(boolean visible) {
        // The title is recomputed on every show, because the topic name entered on the previous
        // page may have changed since the last visit.
        super.setVisible(visible);
        if (visible)
            updateTitle();
    }

    /**
     * In stand-alone mode the title is the name of the topic selected in the wizard selection, and
     * stays unchanged if none is found; otherwise it is the name typed on the previous page, which
     * is assumed to be CreateTopicWizardPageOne.
     */
    private void updateTitle() {
        // force page-title to be topic-specific
        if (standAlone) {
            Topic topic = MbdaModelUtil.getSelectedTopic(getSelection());
            if (topic != null) {
                setTitle(topic.getName());
            }
        } else {
            CreateTopicWizardPageOne page =
                (CreateTopicWizardPageOne) getPreviousPage();
            setTitle(page.getTopicName());
        }
    }

    /* (non-Javadoc)
    * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
    */
    public void createControl(Composite parent) {
        // Builds a three-column grid holding the left tree, a column of arrow buttons and the
        // right tree, with a combo row spanning all three columns beneath them.
        super.createControl(parent);

        // verify we are in stand-alone context:
        standAlone = getPreviousPage() == null;

        // top-level 3-column composite
        Composite composite = new Composite(parent, SWT.NONE);
        GridData gridData;
        GridLayout gridLayout = new GridLayout();

        gridLayout.numColumns = 3;
        gridLayout.verticalSpacing = 15;
        gridLayout.horizontalSpacing = 5;
        composite.setLayout(gridLayout);

        // Composite container for left table.
        Composite leftTableContainer = new Composite(composite, SWT.NONE);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessVerticalSpace = true;
        gridData.verticalSpan = TREE_VERTICAL_SPAN;
        gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.verticalSpacing = 15;
        gridLayout.horizontalSpacing = 5;

        leftTableContainer.setLayoutData(gridData);
        leftTableContainer.setLayout(gridLayout);

        // Composite container for Add and Remove buttons.
        Composite buttonsContainer = new Composite(composite, SWT.CENTER);
        gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.verticalSpacing = 15;
        gridLayout.horizontalSpacing = 5;
        buttonsContainer.setLayoutData(gridData);
        buttonsContainer.setLayout(gridLayout);

        // Composite container for right table.
        Composite rightTableContainer = new Composite(composite, SWT.NONE);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessVerticalSpace = true;
        gridData.verticalSpan = TREE_VERTICAL_SPAN;
        gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.verticalSpacing = 15;
        gridLayout.horizontalSpacing = 5;
        rightTableContainer.setLayoutData(gridData);
        rightTableContainer.setLayout(gridLayout);

        // Composite container for the access control combos.
        Composite comboContainer = new Composite(composite, SWT.RIGHT);
        // The combo container spans all three columns and sits at the bottom right; its two
        // columns hold each label beside its combo.
        gridData =
            new GridData(
                GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_END);
        gridData.grabExcessVerticalSpace = false;
        gridLayout = new GridLayout();
        gridData.horizontalSpan = 3;
        gridLayout.numColumns = 2;
        gridLayout.verticalSpacing = 15;
        gridLayout.horizontalSpacing = 5;
        comboContainer.setLayoutData(gridData);
        comboContainer.setLayout(gridLayout);

        // Left tree viewing the users and groups
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessVerticalSpace = true;

        // MULTI lets several principals be selected at once; addPrincipal loops over all of them.
        leftUsersTree =
            new Tree(
                leftTableContainer,
                (SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL));
        leftUsersTree.setLayoutData(gridData);

        // This viewer is disposed in dispose before the page itself.
        usersTreeViewer = new UsersViewer(leftUsersTree, getModel());

        leftUsersTree.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                selectPrincipalInLeftTree();
            }
        });

        //  Button to expands empty space above Add button; and to hides it, all at once.
        gridData =
            new GridData(
                GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        gridData.verticalSpan = 5;
        // An invisible button spanning five rows at the top of the button column pushes the arrow
        // buttons down; hiding it does not take it out of the GridLayout, so its space is kept.
        Button hidden_button = new Button(buttonsContainer, SWT.WRAP);
        hidden_button.setLayoutData(gridData);
        hidden_button.setVisible(false);

        // 'Add' button
        gridData =
            new GridData(
                GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        addButton = new Button(buttonsContainer, SWT.WRAP);
        addButton.setText(">");
        addButton.setLayoutData(gridData);
        addButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                addPrincipal();
            }
        });

        // 'Remove' button
        gridData =
            new GridData(
                GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        removeButton = new Button(buttonsContainer, SWT.WRAP);
        removeButton.setText("<");
        removeButton.setLayoutData(gridData);
        removeButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                removePrincipal();
            }
        });

        // 'Add all' button
        gridData =
            new GridData(
                GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        addAllButton = new Button(buttonsContainer, SWT.WRAP);
        addAllButton.setText(">>");
        addAllButton.setLayoutData(gridData);
        addAllButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                addAllPrincipal();
            }
        });

        // 'Remove all' button
        gridData =
            new GridData(
                GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        removeAllButton = new Button(buttonsContainer, SWT.WRAP);
        removeAllButton.setText("<<");
        removeAllButton.setLayoutData(gridData);
        removeAllButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                removeAllPrincipal();
            }
        });

        // Tree viewer containing chosen users.
        rightUsersTree =
            new Tree(
                rightTableContainer,
                (SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL));
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessVerticalSpace = true;
        rightUsersTree.setLayoutData(gridData);

        // The right viewer shows collectionRoot through the users providers and is ordered by
        // PrincipalSorter.
        rightUsersTreeViewer = new TreeViewer(rightUsersTree);
        rightUsersTreeViewer.setContentProvider(new UsersContentProvider());
        rightUsersTreeViewer.setLabelProvider(new UsersLabelProvider());
        rightUsersTreeViewer.setSorter(new PrincipalSorter());

        // Restore (new) policies subset
        initializeRightTree();

        rightUsersTree.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                selectPrincipalInRightTree();
            }
        });

        // Child topics use the child value lists; only a stand-alone type-10 topic switches both
        // lists to the root ones.
        List publishAndSubscribe =
            TopicAccessControl.CHILD_PUBLISH_AND_SUBSCRIBE_VALUES;
        List persistent = TopicAccessControl.CHILD_PERSISTENT_VALUES;

        if (standAlone
            && getCurrentTopic().getType() == 10) {
            publishAndSubscribe =
                TopicAccessControl.ROOT_PUBLISH_AND_SUBSCRIBE_VALUES;
            persistent = TopicAccessControl.ROOT_PERSISTENT_VALUES;
        }

        // Combos for Publish, Subscribe and Persistent attributes
        publishCombo =
            createComboWithLabel(
                comboContainer,
                PUBLISH_LABEL,
                publishAndSubscribe);

        // per combo listener to force new value validation.
        publishCombo.addListener(new ICellEditorListener() {
            public void applyEditorValue() {
                Principal p = getPrincipal();
                if (!isRemovablePrincipal(p, true))
                    return;

                MBDAPolicy policy =
                    getPolicyFromPrincipal((Principal) p);
                if (policy == null)
                    return;

                TopicAccessControl tac = policy.getTopicAccessControl();
                if (tac == null)
                    return;

                String publish = "";
                Integer selectionIndex =
                    new Integer(publishCombo.getSelectionIndex());

                if (selectionIndex.equals(PUBLISH_INTERNAL_TRUE)) {
                    publish = "ALLOW";
                } else if (
                    selectionIndex.equals(PUBLISH_INTERNAL_FALSE)) {
                    publish = "DENY";
                } else if (
                    selectionIndex.equals(PUBLISH_INTERNAL_INHERIT)) {
                    publish = "INHERIT";
                }

                if (!"".equals(publish)) {
                    tac.setPublish(publish);
                }
                // force validation while moving between controls.
                validatePage(TOPIC_ACCESS_CONTROL);
            }
            public void editorValueChanged(
                boolean oldValidState,
                boolean newValueState) {
            }
            public void cancelEditor() {
            }
        });

        subscribeCombo =
            createComboWithLabel(
                comboContainer,
                SUBSCRIBE_LABEL,
                publishAndSubscribe);

        // per combo listener to force new value validation.
        subscribeCombo.addListener(new ICellEditorListener() {
            public void applyEditorValue() {
                Principal p = getPrincipal();
                if (!isRemovablePrincipal(p, true))
                    return;

                MBDAPolicy policy =
                    getPolicyFromPrincipal((Principal) p);
                if (policy == null)
                    return;

                TopicAccessControl tac = policy.getTopicAccessControl();
                if (tac == null)
                    return;

                String subscribe = "";
                Integer selectionIndex =
                    new Integer(subscribeCombo.getSelectionIndex());

                if (selectionIndex.equals(PUBLISH_INTERNAL_TRUE)) {
                    subscribe = "ALLOW";
                } else if (
                    selectionIndex.equals(PUBLISH_INTERNAL_FALSE)) {
                    subscribe = "DENY";
                } else if (
                    selectionIndex.equals(PUBLISH_INTERNAL_INHERIT)) {
                    subscribe = "INHERIT";
                }

                if (!"".equals(subscribe)) {
                    tac.setSubscribe(subscribe);
                }
                // force validation while moving between controls.
                validatePage(TOPIC_ACCESS_CONTROL);
            }
            public void editorValueChanged(
                boolean oldValidState,
                boolean newValueState) {
            }
            public void cancelEditor() {
            }
        });

        persistentCombo =
            createComboWithLabel(comboContainer, PERSISTENT_LABEL, persistent);

        // per combo listener to force new value validation.
        persistentCombo.addListener(new ICellEditorListener() {
            public void applyEditorValue() {
                Principal p = getPrincipal();
                if (!isRemovablePrincipal(p, true))
                    return;

                MBDAPolicy policy =
                    getPolicyFromPrincipal((Principal) p);
                if (policy == null)
                    return;

                TopicAccessControl tac = policy.getTopicAccessControl();
                if (tac == null)
                    return;

                String persistent = "";
                Integer selectionIndex =
                    new Integer(persistentCombo.getSelectionIndex());

                if (selectionIndex.equals(PERSISTENT_INTERNAL_TRUE)) {
                    persistent = "YES";
                } else if (
                    selectionIndex.equals(PERSISTENT_INTERNAL_FALSE)) {
                    persistent = "NO";
                } else if (
                    selectionIndex.equals(PERSISTENT_INTERNAL_INHERIT)) {
                    persistent = "INHERIT";
                }

                if (!"".equals(persistent)) {
                    tac.setPersistent(persistent);
                }
                // force validation while moving between controls.
                validatePage(TOPIC_ACCESS_CONTROL);
            }
            public void editorValueChanged(
                boolean oldValidState,
                boolean newValueState) {
            }
            public void cancelEditor() {
            }
        });

        // set enablements for initial display
        manageControls(NONE, null);

        setControl(composite);

        // The page is complete as soon as its controls exist; canFlipToNextPage returning false
        // keeps it the last page.
        setPageComplete(true);
    }

    private void refreshTreeViewer() {
        // expandAll after refresh makes the children of newly added groups visible.
        rightUsersTreeViewer.refresh();
        rightUsersTreeViewer.expandAll();
    }

    /**
     * Always starts from an empty collection root. In stand-alone mode with a selected topic, it
     * records that topic, copies its policies as clones into ivNewPolicies and adds their
     * principals to the root; otherwise the right tree starts empty.
     */
    private void initializeRightTree() {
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
    * Create, a default policy conjointly adding an <code>Principal</code>.
    * We have to do that since the default model policy is used as template
    */
    private void addPolicy(PrincipalElement pe) {
        // Only principals get a policy; public groups get an MBDADefaultPolicy and all others an
        // MBDAPolicy, both built with the model's default access control.
        if (pe.isPrincipal()) {
            TopicAccessControl tac =
                getModel().getDefaultTopicAccessControl();
            if (pe.isPublicGroup()) {
                MBDADefaultPolicy p =
                    new MBDADefaultPolicy((Principal) pe, tac);
                ivNewPolicies.add(p);
            } else {
                MBDAPolicy p = new MBDAPolicy((Principal) pe, tac);
                ivNewPolicies.add(p);
            }
        }
    }
    /**
     * Removes the first policy whose principal equals pe, if there is one; other elements are
     * ignored.
     */
    private void removePolicy(PrincipalElement pe) {
        if (pe.isPrincipal()) {
            MBDAPolicy p = getPolicyFromPrincipal((Principal) pe);
            if (p != null) {
                ivNewPolicies.remove(p);
            }
        }
    }
    /**
     * Selects and reveals PE in the right tree, then loads it into the combos through
     * manageControls; null only disables the combos.
     */
    private void refreshSelectionInRightTree(PrincipalElement PE) {
        if (PE == null) {
            updateCombos(false);
            return;
        }
        StructuredSelection selection = new StructuredSelection(PE);
        rightUsersTreeViewer.setSelection(selection, true);

        if (PE.isPrincipal()) {
            setPrincipal((Principal) PE);
            manageControls(RIGHT, PE);
        } else {
            manageControls(RIGHT, null);
        }
    }
    /**
     * Disabling also deselects every combo, so values from the principal shown before do not stay
     * on screen.
     */
    private void updateCombos(boolean flag) {
        // Enables/Disables combos
        publishCombo.setEnabled(flag);
        subscribeCombo.setEnabled(flag);
        persistentCombo.setEnabled(flag);

        if (!flag) {
            // Deselect combo Values
            publishCombo.deselectAll();
            subscribeCombo.deselectAll();
            persistentCombo.deselectAll();
        }
    }
    /**
     * Add-all stays enabled while the chosen count differs from the model's; for example, with
     * five principals in the model and five chosen, it is disabled.
     */
    private void updateGlobalActionButtons() {
        // Enables "Remove all" button only if there are policies to remove
        removeAllButton.setEnabled(hasPolicies());

        // Enables "Add all" button if all principals not currently manipulated
        boolean value =
            (collectionRoot.getPrincipalCount()
                != getModel()
                    .getCollectionRoot()
                .getPrincipalCount());
        addAllButton.setEnabled(value);
    }
    /**
     * With null, the state is worked out again from the left selection: a non-principal disables
     * the button and a principal recurses with itself, so the last selected item wins. With a
     * principal, Add is enabled only when no group or user of that name has been chosen yet.
     */
    private void updateAddButton(PrincipalElement PE) {
        if (PE == null) {
            TreeItem[] selection = leftUsersTree.getSelection();
            for (int i = 0; i < selection.length; i++) {
                PE = (PrincipalElement) selection[i].getData();
                if (!PE.isPrincipal())
                    addButton.setEnabled(false);
                else
                    updateAddButton(PE);
            }
        } else {
            boolean value = false;
            if (PE != null) {
                if (PE.isGroup())
                    value = !collectionRoot.hasGroup(PE.getName());
                else if (PE.isUser())
                    value = !collectionRoot.hasUser(PE.getName());
            }
            addButton.setEnabled(value);
        }
    }

    private List getPolicies() {
        return ivNewPolicies;
    }

    // For other classes reference
    public List getNewPoliciesList() {
        return getPolicies();
    }

    /**
    * Populate the users table on the right with policies referenced for the
    * Topic selected.
    */
    private void populateRightTree() {
        // Each policy's principal is added to collectionRoot, so after buildNewPoliciesList the
        // tree and the list match one for one.
        Iterator policies = getPolicies().iterator();
        while (policies.hasNext()) {
            MBDAPolicy policy = (MBDAPolicy) policies.next();
            collectionRoot.addPrincipal(policy.getPrincipal());
        }
    }

    protected Control getFocusedControl() {
        // The left tree is the control handed back as focused.
        return leftUsersTree;
    }

    public boolean canFlipToNextPage() {
        // Last page for wizard.
        return false;
    }

    /**
     * Only the all-INHERIT combination fails and sets ALL_INHERIT_ERROR; for example ALLOW,
     * INHERIT, INHERIT passes and clears the slot. A null access control passes and leaves the
     * slot as it was.
     */
    private boolean validateTopicAccessControl(TopicAccessControl tac) {
        if (tac != null) {
            // check ALL_INHERIT values error
            if ("INHERIT".equals(tac.getPublish())
                && "INHERIT".equals(tac.getSubscribe())
                && "INHERIT".equals(tac.getPersistent())) {
                ivValidationErrors[TOPIC_ACCESS_CONTROL] =
                    ALL_INHERIT_ERROR;
                return false;
            } else {
                ivValidationErrors[TOPIC_ACCESS_CONTROL] = null;
            }
        }
        return true;
    }
    protected void validatePage(int fieldId) {
        // Other policies are scanned only when the current TAC passes; the base class validatePage
        // runs after this in every case.
        if (fieldId == TOPIC_ACCESS_CONTROL
            && validateTopicAccessControl(getCurrentTAC())) {
            // Validate all other policies after the current 
            // one was validated.
            validateAllPolicies();
        }

        super.validatePage(fieldId);
    }

    private TopicAccessControl getCurrentTAC() {
        return ivCurrentTAC;
    }
    private void setCurrentTAC(TopicAccessControl currentTAC) {
        this.ivCurrentTAC = currentTAC;
    }
    private void buildNewPoliciesList(Topic topic) {
        // Starts a new list, so policies from an earlier call are dropped; each entry is a clone
        // of the topic's policy.
        ivNewPolicies = new Vector();
        Iterator i = topic.getAllPolicies().iterator();
        while (i.hasNext()) {
            MBDAPolicy policy = (MBDAPolicy) i.next();
            ivNewPolicies.add(policy.clone());
        }
    }
    /**
     * Linear search that returns the first policy whose principal equals p, or null for a null p
     * or no match.
     */
    private MBDAPolicy getPolicyFromPrincipal(Principal p) {
        MBDAPolicy result = null;
        if (p != null) {
            Iterator i = getPolicies().iterator();
            while ((i.hasNext()) && (result == null)) {
                MBDAPolicy p1 = (MBDAPolicy) i.next();
                if (p1.getPrincipal().equals(p))
                    result = p1;
            }
        }
        return result;
    }
    private boolean isRemovablePrincipal(PrincipalElement p) {
        return isRemovablePrincipal(p, false);
    }
    /**
     * Elements that are not principals are never removable, and outside stand-alone mode every
     * principal is. For a stand-alone type-10 topic, a principal whose policy on the topic itself
     * is a default policy returns allowDefaultPolicy, which is false for removal and true for
     * combo editing.
     */
    private boolean isRemovablePrincipal(
        PrincipalElement PE,
        boolean allowDefaultPolicy) {
        if (!PE.isPrincipal())
            return false;
        Principal p = (Principal) PE;
        // from here, the (given) PE is a Principal instance 
        if (!standAlone)
            return true; // hence, not part of our business
            
        // from here, in stand-alone mode
        if (getCurrentTopic().getType() == 10) {
            MBDAPolicy p1 = getCurrentTopic().getPolicy(p);
            if (p1 != null && p1.isDefaultPolicy())
                // a default policy is accepted only if asked so
                return allowDefaultPolicy;
        }
        // from here, the given Principal is not linked to a protected
        // default policy, hence it is removable
        return true;
    }
    private Topic getCurrentTopic() {
        return currentTopic;
    }
    private void setCurrentTopic(Topic currentTopic) {
        this.currentTopic = currentTopic;
    }
    /**
     * A stand-alone type-10 topic needs more than one policy to count as having any; for example a
     * list holding only its default policy gives false and keeps remove-all disabled.
     */
    private boolean hasPolicies() {
        int minimalPoliciesCount = 0;

        if (standAlone
            && getCurrentTopic().getType() == 10)
            minimalPoliciesCount = 1;

        if (getNewPoliciesList().size() > minimalPoliciesCount)
            return true;

        return false;
    }
    public void dispose() {
        // The left viewer created in createControl is disposed before the page itself.
        usersTreeViewer.dispose();
        super.dispose();
    }
    private boolean isInError() {
        // Only the all-INHERIT error counts, and it is read from the single slot filled by
        // validateTopicAccessControl.
        return (ALL_INHERIT_ERROR.equals(ivValidationErrors[0]));
    }

    /**
     * Matches by name against both groups and users, so a user whose name equals that of a chosen
     * group counts as already added.
     */
    private boolean alreadyAddedPrincipal(PrincipalElement pe) {
        String name = pe.getName();
        if (collectionRoot.hasGroup(name) || collectionRoot.hasUser(name))
            return true;

        return false;
    }
    /**
     * Same mapping as the publish combo listener, applied to the given combo; it always writes the
     * publish value.
     */
    private void applyEditorValue(MBDAComboBoxCellEditor combo) {
        Principal p = getPrincipal();
        if (!isRemovablePrincipal(p, true))
            return;

        MBDAPolicy policy = getPolicyFromPrincipal((Principal) p);
        if (policy == null)
            return;

        TopicAccessControl tac = policy.getTopicAccessControl();
        if (tac == null)
            return;

        String publish = "";
        Integer selectionIndex = new Integer(combo.getSelectionIndex());

        if (selectionIndex.equals(PUBLISH_INTERNAL_TRUE)) {
            publish = "ALLOW";
        } else if (selectionIndex.equals(PUBLISH_INTERNAL_FALSE)) {
            publish = "DENY";
        } else if (selectionIndex.equals(PUBLISH_INTERNAL_INHERIT)) {
            publish = "INHERIT";
        }

        if (!"".equals(publish)) {
            tac.setPublish(publish);
        }
        // force validation while moving between controls.
        validatePage(TOPIC_ACCESS_CONTROL);
    }

    private void validateAllPolicies() {
        // This is an error case when: a) no-error are set on the current Principal 
        // and b) another policy in the list is in error.
        //
        // Given said, we need:
        //  - select the concerned Principal (hence, its Policy)
        //  - update all UI related values
        //
        // Note this does happen only if a) and b) are met.
        //

        Principal p;
        // Each passing policy also clears the shared error slot, so when the loop ends the slot
        // holds the first failure found, or null if every policy passed.
        Iterator policies = ivNewPolicies.iterator();
        while (policies.hasNext()) {
            MBDAPolicy policy = (MBDAPolicy) policies.next();
            p = policy.getPrincipal();

            // The selected principal is skipped because validatePage has already checked its
            // access control.
            if (!p.equals(getPrincipal())) {
                if (!validateTopicAccessControl(
                    policy.getTopicAccessControl())) {
                    setPrincipal(p);
                    // The failing principal is selected and loaded into the combos so the user
                    // sees and fixes it; the break leaves any later failures for a later pass.
                    rightUsersTreeViewer.setSelection(
                        new StructuredSelection(p));
                    manageControls(RIGHT, p);
                    break;
                }
            }
        }
    }
    private void resetError() {
        // Clearing the slot lets isInError report false again, and clearing the current TAC means
        // the next validatePage has no current value to reject.
        ivValidationErrors[0] = null;
        setCurrentTAC(null);

        validatePage(TOPIC_ACCESS_CONTROL);
    }
    private void addPrincipal(PrincipalElement pe) {
        // Duplicates by name are ignored; otherwise the element goes into collectionRoot and, if
        // it is a principal, gets a policy, keeping the two in step.
        if (alreadyAddedPrincipal(pe))
            return;

        collectionRoot.addPrincipal(pe);
        addPolicy(pe);
    }
}
