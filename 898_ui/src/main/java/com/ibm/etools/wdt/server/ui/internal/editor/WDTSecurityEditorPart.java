/*
 * Provides the Security page of a WDT server editor. It loads users, security roles and groups for
 * the server into three root SecurityElements, shows them in three trees, and offers a checkbox
 * that turns server security on or off. initialize must run before any section is built, because
 * the builders read wdtServer, context and the three roots. This editor registers as listener on
 * every root and loaded element, so handleSecurityEvent can refresh the related trees and mark the
 * page dirty. doSave writes the security entries through CommonOperations, then writes the
 * securityEnabled flag to the server's security.properties and adds or removes the server's
 * security configuration to match.
 */
package com.ibm.etools.wdt.server.ui.internal.editor;

import com.ibm.etools.wdt.server.core.WDTServer;
import com.ibm.etools.wdt.server.core.security.events.AbstractSecurityEvent;
import com.ibm.etools.wdt.server.core.security.events.ContentChangedEvent;
import com.ibm.etools.wdt.server.core.security.events.GroupRemovedEvent;
import com.ibm.etools.wdt.server.core.security.events.UserAddedToGroupEvent;
import com.ibm.etools.wdt.server.core.security.events.UserRemovedEvent;
import com.ibm.etools.wdt.server.core.security.events.UserRemovedFromGroupEvent;
import com.ibm.etools.wdt.server.core.security.ISecurityEventListener;
import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.WDTUser;
import com.ibm.etools.wdt.server.core.security.operations.CommonOperations;
import com.ibm.etools.wdt.server.core.utils.Trace;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;
import com.ibm.etools.wdt.server.ui.internal.security.SecurityContentProvider;
import com.ibm.etools.wdt.server.ui.internal.security.SecurityElementNameListener;
import com.ibm.etools.wdt.server.ui.internal.security.SecurityLabelProvider;
import com.ibm.etools.wdt.server.ui.internal.security.SecurityViewerComparator;
import com.ibm.etools.wdt.server.ui.internal.security.actions.AddGroupAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.AddGroupToRoleAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.AddRoleAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.AddUserAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.AddUserToGroupAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.AddUserToRoleAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.RemoveGroupAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.RemoveGroupFromRoleAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.RemoveRoleAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.RemoveUserAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.RemoveUserFromGroupAction;
import com.ibm.etools.wdt.server.ui.internal.security.actions.RemoveUserFromRoleAction;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.util.BidiUtils;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.ui.editor.ServerEditorPart;
import org.eclipse.wst.server.ui.internal.ImageResource;

/**
 * UI for configuring a WDT's server security
 * 
 */
public class WDTSecurityEditorPart extends ServerEditorPart implements ISecurityEventListener {

    /**
     * Server context
     */
    private WDTServer wdtServer;

    /**
     * Whether wdtServer security is enabled
     */
    private Button enableSecurity;

    /**
     * Security roles tree
     */
    private TreeViewer rolesTree;

    /**
     * Groups tree
     */
    private TreeViewer groupsTree;

    /**
     * Users tree
     */
    private TreeViewer usersTree;

    /**
     * Role name field
     */
    private Text roleNameText;

    /**
     * Username field
     */
    private Text userNameText;

    /**
     * Group name field
     */
    private Text groupNameText;

    /**
     * Whether any part of the page was changed
     */
    private boolean wasChanged = false;

    /**
     * Security Context for the wdtServer configuration, users and groups
     */
    private SecurityContext context;

    /**
     * Root element for roles information
     */
    private SecurityElement rootRoles;

    /**
     * Root element for groups information
     */
    private SecurityElement rootGroups;

    /**
     * Root element for users information
     */
    private SecurityElement rootUsers;

    /**
     * Common operations class
     */
    private CommonOperations ops = new CommonOperations();

    /**
     * Managed form
     */
    protected ManagedForm managedForm;

    /**
     * Builds the page as a scrolled form whose body holds a two-column composite. The left column
     * stacks the general section above the security roles section, and the right column holds the
     * users and groups section.
     */
    @Override
    public void createPartControl(Composite parent) {
        // Runs first so that wdtServer, context and the root elements exist before the section
        // builders hand them to viewers and actions.
        initialize();
        // The managed form must exist before the sections are built: they read its display for
        // toolbar colors, and the name listeners and setDirty post messages through it.
        managedForm = new ManagedForm(parent);
        setManagedForm(managedForm);
        ScrolledForm form = managedForm.getForm();
        FormToolkit toolkit = managedForm.getToolkit();
        toolkit.decorateFormHeading(form.getForm());
        form.setText(Messages.WDT_SeverEditorSecurityPageTitle);
        form.setImage(ImageResource.getImage("server"));
        form.getBody().setLayout(new GridLayout());
        Composite columnComp = toolkit.createComposite(form.getBody());
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.verticalSpacing = 0;
        layout.horizontalSpacing = 10;
        columnComp.setLayout(layout);
        columnComp.setLayoutData(new GridData(GridData.FILL_BOTH));
        Composite leftColumnComp = toolkit.createComposite(columnComp);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 0;
        leftColumnComp.setLayout(layout);
        leftColumnComp.setLayoutData(new GridData(GridData.FILL_BOTH));
        // The roles section is built before the users and groups section on purpose.
        // RemoveUserAction and RemoveGroupAction receive rolesTree, which stays null until
        // createSecurityRolesSection has run.
        createGeneralSection(leftColumnComp, toolkit);
        createSecurityRolesSection(leftColumnComp, toolkit);
        Composite rightColumnComp = toolkit.createComposite(columnComp);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 0;
        rightColumnComp.setLayout(layout);
        rightColumnComp.setLayoutData(new GridData(GridData.FILL_BOTH));
        createUsersNGroupsSection(rightColumnComp, toolkit);
        // Recomputes the form layout once every section exists, so the scroll extents match the
        // finished content.
        form.reflow(true);
    }

    @Override
    public void setFocus() {
        // ignore
    }

    /**
     * Only a true value has any effect. It wraps the change in an operation and passes it to the
     * editor's execute method, so the page records a change with the server editor.
     */
    private void setDirty(boolean value) {
        if (value) {
            execute(new AbstractOperation(Messages.WDT_SeverEditorSecurityPageTitle) {
                @Override
                public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                    return Status.OK_STATUS;
                }

                @Override
                public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                    return Status.OK_STATUS;
                }

                @Override
                public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                    // While security is ticked, each change posts an information message keyed
                    // WDT_warning and attached to the checkbox. doSave removes it by that same key
                    // and control.
                    if (enableSecurity != null && enableSecurity.getSelection()) {
                        managedForm.getMessageManager().addMessage("WDT_warning", Messages.WDT_ReconfigureApplicationWarning,
                                null, IMessageProvider.INFORMATION, enableSecurity);
                    }
                    return Status.OK_STATUS;
                }
            });
        }
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        // Steps run in this order: clear the warning, persist the user, group and role entries
        // through ops, then write the enable flag and update the server configuration in
        // storeSelection.
        setDirty(false);
        // Removes the message that setDirty's operation added under the WDT_warning key for the
        // checkbox.
        managedForm.getMessageManager().removeMessage("WDT_warning", enableSecurity);
        ops.saveSecurityEntries(context);
        storeSelection();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public boolean isDirty() {
        // Reports the wasChanged flag as the page's dirty state.
        return wasChanged;
    }

    /**
     * Initialize page
     */
    private void initialize() {
        // server is the working copy supplied by ServerEditorPart. It is adapted to WDTServer with
        // no progress monitor. If either is missing, wdtServer stays null and no context or roots
        // are created.
        if (server != null) {
            wdtServer = (WDTServer) server.loadAdapter(WDTServer.class, null);
        }
        if (wdtServer != null) {
            // One SecurityContext, rooted at the server's path, is shared by every load here,
            // every action built later and the save in doSave.
            context = new SecurityContext(wdtServer.getServerPath());
        
            // Each root and each loaded child registers this editor as listener, so events raised
            // by a single user, role or group reach handleSecurityEvent as well as events raised
            // by the roots.
            rootUsers = new SecurityElement();
            rootUsers.registerListener(this);
            for (WDTUser user : ops.getUsers(context)){
                rootUsers.addChild(user);
                user.registerListener(this);
            }
            
            rootRoles = new SecurityElement();
            rootRoles.registerListener(this);
            for (SecurityRole role : ops.getSecurityRoles(context)){
                rootRoles.addChild(role);
                role.registerListener(this);
            }
        
            rootGroups = new SecurityElement();
            rootGroups.registerListener(this);
            for (WDTGroup group : ops.getGroups(context)){
                rootGroups.addChild(group);
                group.registerListener(this);    
            }
        }
    }

    /**
     * Creates the general section for the wdtServer editor
     * 
     * @param leftColumnComp
     * @param toolkit
     */
    private void createGeneralSection(Composite leftColumnComp, FormToolkit toolkit) {
        // Builds the General section, which holds only the enable-security checkbox.
        Section section = toolkit.createSection(leftColumnComp, Section.TITLE_BAR | Section.DESCRIPTION);
        section.setText(Messages.WDT_GeneralTitle);
        section.setDescription(Messages.WDT_SecurityDescription);
        section.setLayoutData(new GridData(GridData.FILL_BOTH));
        Composite composite = toolkit.createComposite(section);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 5;
        layout.marginWidth = 10;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 15;
        composite.setLayout(layout);
        GridData data = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(data);
        toolkit.paintBordersFor(composite);
        section.setClient(composite);
        enableSecurity = toolkit.createButton(composite, Messages.WDT_EnableSecurity, SWT.CHECK);
        GridData enableData = new GridData();
        enableSecurity.setLayoutData(enableData);
        // The checkbox starts from the server's current security state. After that, only its
        // selection at save time is written back, in storeSelection.
        enableSecurity.setSelection(wdtServer.isSecurityEnabled());
        enableSecurity.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                // Every toggle marks the page dirty, even one that returns the checkbox to its
                // saved state.
                setDirty(true);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent event) {
                // ignore
            }
        });
    }

    /**
     * Creates the users and groups section for the wdtServer editor
     * 
     * @param rightColumnComp
     * @param toolkit
     */
    private void createUsersNGroupsSection(Composite rightColumnComp, FormToolkit toolkit) {
        Section section = toolkit.createSection(rightColumnComp, Section.TITLE_BAR | Section.DESCRIPTION);
        section.setText(Messages.WDT_UsersNGroupsTitle);
        section.setDescription(Messages.WDT_UsersNGroupsDescription);
        section.setLayoutData(new GridData(GridData.FILL_BOTH));
        Composite composite = toolkit.createComposite(section);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 5;
        layout.marginWidth = 10;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 15;
        composite.setLayout(layout);
        GridData data = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(data);
        toolkit.paintBordersFor(composite);
        section.setClient(composite);
        
        // Three-column row: label, name field, Add button. The field's GridData grabs the extra
        // horizontal space, so the button stays at the right edge.
        Composite addUser = new Composite(composite, SWT.NONE);
        layout = new GridLayout(3, false);
        addUser.setLayout(layout);
        addUser.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Label userLabel = new Label(addUser, SWT.NONE);
        userLabel.setText(Messages.WDT_Username);
        
        userNameText = new Text(addUser, SWT.BORDER);
        userNameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        Button addUserButton = new Button(addUser, SWT.PUSH);
        addUserButton.setText(Messages.WDT_AddAction);
        
        Label listLabel = new Label(composite, SWT.NONE);
        listLabel.setText(Messages.WDT_UsersDescription);
        Composite usersView = new Composite(composite, SWT.BORDER);
        layout = new GridLayout(1, true);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        usersView.setLayout(layout);
        usersView.setLayoutData(new GridData(GridData.FILL_BOTH));
        // RIGHT_TO_LEFT orientation places the toolbar's buttons at its right end. BidiUtils
        // further down forces left-to-right text so the labels still read normally.
        ToolBarManager toolBarManager = new ToolBarManager(SWT.FLAT | SWT.RIGHT_TO_LEFT);
        ToolBar toolbar = toolBarManager.createControl(usersView);
        data = new GridData(GridData.FILL_HORIZONTAL);
        toolbar.setLayoutData(data);
        // Gives the toolbar the standard widget background instead of the form's background, so it
        // reads as a strip above the tree.
        Color color = managedForm.getForm().getBody().getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
        toolbar.setBackground(color);
        BidiUtils.applyTextDirection(toolbar, "ltr");
        // SWT.MULTI allows several users to be selected at once for the toolbar actions.
        Tree usersTreeControl = new Tree(usersView, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        layout = new GridLayout(1, true);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        usersTreeControl.setLayout(layout);
        data = new GridData(GridData.FILL_BOTH);
        // Keeps the tree at least 100 pixels tall when the section is squeezed.
        data.minimumHeight = 100;
        usersTreeControl.setLayoutData(data);
        usersTree = new TreeViewer(usersTreeControl);
        usersTree.setContentProvider(new SecurityContentProvider());
        usersTree.setLabelProvider(new SecurityLabelProvider());
        usersTree.setComparator(new SecurityViewerComparator());
        // The tree's input is the rootUsers element built in initialize. The content provider
        // supplies the rows under it, and the comparator orders them.
        usersTree.setInput(rootUsers);
        
        // The action receives the tree, the Add button, the shared context, the root it adds to
        // and the name field it reads.
        AddUserAction addUserAction = new AddUserAction(usersTree, addUserButton, context, rootUsers, userNameText);
        // Each edit of the user name field passes through a SecurityElementNameListener, given the
        // form, the element kind "user" and the add action.
        userNameText.addModifyListener(new SecurityElementNameListener(managedForm, "user", addUserAction, context));
        
        Composite addGroup = new Composite(composite, SWT.NONE);
        layout = new GridLayout(3, false);
        addGroup.setLayout(layout);
        addGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Label groupLabel = new Label(addGroup, SWT.NONE);
        groupLabel.setText(Messages.WDT_Groupname);
        
        groupNameText = new Text(addGroup, SWT.BORDER);
        groupNameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        Button addGroupButton = new Button(addGroup, SWT.PUSH);
        addGroupButton.setText(Messages.WDT_AddAction);
        
        Label groupsLabel = new Label(composite, SWT.NONE);
        groupsLabel.setText(Messages.WDT_GroupsDescription);
        Composite groupsView = new Composite(composite, SWT.BORDER);
        layout = new GridLayout(1, true);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        groupsView.setLayout(layout);
        groupsView.setLayoutData(new GridData(GridData.FILL_BOTH));
        ToolBarManager groupsToolBarManager = new ToolBarManager(SWT.FLAT | SWT.RIGHT_TO_LEFT);
        ToolBar groupsToolbar = groupsToolBarManager.createControl(groupsView);
        data = new GridData(GridData.FILL_HORIZONTAL);
        groupsToolbar.setLayoutData(data);
        groupsToolbar.setBackground(color);
        BidiUtils.applyTextDirection(groupsToolbar, "ltr");
        Tree groupsTreeControl = new Tree(groupsView, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        layout = new GridLayout(1, true);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        groupsTreeControl.setLayout(layout);
        data = new GridData(GridData.FILL_BOTH);
        data.minimumHeight = 100;
        groupsTreeControl.setLayoutData(data);
        groupsTree = new TreeViewer(groupsTreeControl);
        groupsTree.setContentProvider(new SecurityContentProvider());
        groupsTree.setLabelProvider(new SecurityLabelProvider());
        groupsTree.setComparator(new SecurityViewerComparator());
        groupsTree.setInput(rootGroups);
        
        AddGroupAction addGroupAction = new AddGroupAction(groupsTree, addGroupButton, context, rootGroups, groupNameText);
        groupNameText.addModifyListener(new SecurityElementNameListener(managedForm, "group", addGroupAction, context));

        /*
         * toolbars
         */
        toolBarManager.add(new RemoveUserAction(usersTree, context, rootUsers, groupsTree, rolesTree));
        // Actions added after createControl do not appear until update(true) creates their tool
        // items.
        toolBarManager.update(true);
        // Group removal also receives rolesTree, since removing a group can change what the roles
        // tree shows. The other two actions work only on groupsTree and the context.
        groupsToolBarManager.add(new RemoveGroupAction(groupsTree, context, rootGroups, rolesTree));
        groupsToolBarManager.add(new RemoveUserFromGroupAction(groupsTree, context));
        groupsToolBarManager.add(new AddUserToGroupAction(groupsTree, context));
        groupsToolBarManager.update(true);
    }

    /**
     * Creates the security roles section for the wdtServer editor
     * 
     * @param columnComp
     * @param toolkit
     */
    private void createSecurityRolesSection(Composite columnComp, FormToolkit toolkit) {
        // Builds the Security Roles section: a name field with an Add button, then a roles tree
        // with a toolbar of five actions.
        Section section = toolkit.createSection(columnComp, Section.TITLE_BAR | Section.DESCRIPTION);
        section.setText(Messages.WDT_SecurityRolesTitle);
        section.setDescription(Messages.WDT_SecurityRolesDescription);
        section.setLayoutData(new GridData(GridData.FILL_BOTH));
        Composite composite = toolkit.createComposite(section);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 5;
        layout.marginWidth = 10;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 15;
        composite.setLayout(layout);
        GridData data = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(data);
        toolkit.paintBordersFor(composite);
        section.setClient(composite);
        Composite addRole = new Composite(composite, SWT.NONE);
        layout = new GridLayout(3, false);
        addRole.setLayout(layout);
        addRole.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Label roleLabel = new Label(addRole, SWT.NONE);
        roleLabel.setText(Messages.WDT_Rolename);
        
        roleNameText = new Text(addRole, SWT.BORDER);
        roleNameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        Button addRoleButton = new Button(addRole, SWT.PUSH);
        addRoleButton.setText(Messages.WDT_AddAction);
        
        Label treeLabel = new Label(composite, SWT.NONE);
        treeLabel.setText(Messages.WDT_SecurityRolesTreeLabel);
        Composite rolesView = new Composite(composite, SWT.BORDER);
        layout = new GridLayout(1, true);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        rolesView.setLayout(layout);
        rolesView.setLayoutData(new GridData(GridData.FILL_BOTH));
        ToolBarManager toolBarManager = new ToolBarManager(SWT.FLAT | SWT.RIGHT_TO_LEFT);
        ToolBar toolbar = toolBarManager.createControl(rolesView);
        data = new GridData(GridData.FILL_HORIZONTAL);
        toolbar.setLayoutData(data);
        Color color = managedForm.getForm().getBody().getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
        toolbar.setBackground(color);
        Tree rolesTreeControl = new Tree(rolesView, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        layout = new GridLayout(1, true);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        rolesTreeControl.setLayout(layout);
        data = new GridData(GridData.FILL_BOTH);
        data.minimumHeight = 100;
        rolesTreeControl.setLayoutData(data);
        rolesTree = new TreeViewer(rolesTreeControl);
        rolesTree.setContentProvider(new SecurityContentProvider());
        rolesTree.setLabelProvider(new SecurityLabelProvider());
        rolesTree.setComparator(new SecurityViewerComparator());
        rolesTree.setInput(rootRoles);
        // Role names are checked with the kind "security-role", where the other two sections use
        // "user" and "group".
        AddRoleAction addRoleAction = new AddRoleAction(rolesTree, addRoleButton, context, rootRoles, roleNameText);
        roleNameText.addModifyListener(new SecurityElementNameListener(managedForm, "security-role", addRoleAction, context));

        // The actions are added in this order. Each receives rolesTree and the shared context, and
        // only RemoveRoleAction also receives rootRoles.
        toolBarManager.add(new RemoveRoleAction(rolesTree, context, rootRoles));
        toolBarManager.add(new RemoveGroupFromRoleAction(rolesTree, context));
        toolBarManager.add(new AddGroupToRoleAction(rolesTree, context));
        toolBarManager.add(new RemoveUserFromRoleAction(rolesTree, context));
        toolBarManager.add(new AddUserToRoleAction(rolesTree, context));
        // Here the text direction is set after the actions are added and just before update(true)
        // creates their items. The other two toolbars set it right after creation.
        BidiUtils.applyTextDirection(toolbar, "ltr");
        // Creates the tool items for the five actions added above.
        toolBarManager.update(true);
    }

    /**
     * Store the property values to the wdtServer properties files
     * 
     */
    private void storeSelection() {
        // Does nothing when no WDTServer adapter was found in initialize.
        if (wdtServer != null) {
            try {
                Properties secProps = new Properties();
                // The file sits under the server's path. For a server path of servers/s1, this
                // reads and writes servers/s1/security/security.properties.
                IPath propLocation = wdtServer.getServerPath().append("security/security.properties");
                // Existing properties are loaded first, so every other key in the file survives
                // the rewrite below.
                try (FileInputStream in = new FileInputStream(propLocation.toOSString())) {
                    secProps.load(in);
                }

                // The flag is written as the string "true" or "false", taken from the checkbox at
                // save time.
                String propertyValue = Boolean.toString(enableSecurity.getSelection());
                secProps.setProperty("securityEnabled", propertyValue);

                try (FileOutputStream out = new FileOutputStream(propLocation.toOSString())) {
                    // Rewrites the whole file with the loaded keys plus the updated
                    // securityEnabled value, passing no header comment.
                    secProps.store(out, null);
                }

                // Reached only after both the read and the write succeed. An exception in either
                // skips the server configuration change, so file and server change together or not
                // at all.
                boolean selection = enableSecurity.getSelection();
                if (selection)
                    wdtServer.addSecurityConfiguration();
                else
                    wdtServer.removeSecurityConfiguration();
            }
            catch (FileNotFoundException e) {
                // This clause must come before IOException because FileNotFoundException is its
                // subclass. The FileOutputStream constructor can also raise it, and that case is
                // logged with the same message.
                Trace.trace((byte) 4, "Properties file not found", e); //$NON-NLS-1$
            }
            catch (IOException e) {
                // Any other read or write failure is only logged. The save still completes without
                // an error being shown.
                Trace.trace((byte) 4, "Error writing properties", e); //$NON-NLS-1$
            }
        }
    }

    @Override
    public void handleSecurityEvent(AbstractSecurityEvent event) {
        // A removed user can still be listed under groups, so the groups tree is refreshed. The
        // users tree is not refreshed here.
        if (event instanceof UserRemovedEvent) {
            groupsTree.refresh();
        }
        if ((event instanceof UserRemovedEvent) || (event instanceof GroupRemovedEvent) || (event instanceof UserAddedToGroupEvent)
                || (event instanceof UserRemovedFromGroupEvent)) {
            // Role membership shown in the roles tree depends on users and groups. Removing a user
            // or group, or changing a group's members, therefore refreshes it.
            rolesTree.refresh();
        }
        // mark the editor dirty when security content changed
        if ((Object) event instanceof ContentChangedEvent && enableSecurity != null) {
            // The null check skips marking dirty until createGeneralSection has created the
            // checkbox, for example while elements are being loaded in initialize.
            setDirty(true);
        }
    }
}
