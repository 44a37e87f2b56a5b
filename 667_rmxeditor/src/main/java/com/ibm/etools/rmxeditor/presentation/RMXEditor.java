/*
 * Editor that maps relational sources (an SQL statement or database tables, shown in the top pane)
 * to a target XML document (shown in the bottom pane), built on the generic mapping editor. The
 * constructor records the editor in a static field and registers a workspace EMF listener, and
 * handleCreation loads the model, builds the XML model of the first output and takes write access
 * on the mapping resource. createPages then caches the SQL statement and the target document and
 * installs the toggle and table listeners, and dispose undoes the listener registration and the
 * write access. The nested ActionBarContributor enables its actions from the active editor's
 * state. ToggleManagerModifier rewrites a range of DOM children and removes the mappings they
 * carried, and ResourceSetChangeAdapter reopens the editor when its own mapping resource is
 * reported in a type 4 notification.
 */
package com.ibm.etools.rmxeditor.presentation;

import com.ibm.etools.b2b.gui.PropertyChangeListener;
import com.ibm.etools.b2b.gui.WorkbenchUtility;
import com.ibm.etools.b2b.gui.resources.ChangeHelper;
import com.ibm.etools.b2b.gui.resources.IExternalChangeEditorListener;
import com.ibm.etools.b2b.gui.resources.IValidateEditEditor;
import com.ibm.etools.b2b.gui.resources.PropertyResourceChangeListener;
import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.contentmodel.CMNode;
import com.ibm.etools.contentmodel.utilbase.DOMContentBuilderImpl;
import com.ibm.etools.emf.edit.domain.AdapterFactoryEditingDomain;
import com.ibm.etools.emf.edit.provider.ComposedAdapterFactory;
import com.ibm.etools.emf.edit.ui.action.DelegatingCommandAction;
import com.ibm.etools.emf.edit.ui.action.EditingDomainActionBarContributor;
import com.ibm.etools.emf.mapping.Mapping;
import com.ibm.etools.emf.mapping.MappingRoot;
import com.ibm.etools.emf.mapping.command.RemoveMappingCommand;
import com.ibm.etools.emf.mapping.domain.AdapterFactoryMappingDomain;
import com.ibm.etools.emf.mapping.domain.MappingDomain;
import com.ibm.etools.emf.mapping.domain.PluginAdapterFactoryMappingDomain;
import com.ibm.etools.emf.mapping.impl.MappingFactoryImpl;
import com.ibm.etools.emf.mapping.presentation.MappingEditor;
import com.ibm.etools.emf.mapping.provider.MappingItemProviderAdapterFactory;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.workbench.ReferencedXMIResourceImpl;
import com.ibm.etools.emf.workbench.plugin.EMFWorkbenchPlugin;
import com.ibm.etools.mapping.util.MappingUtil;
import com.ibm.etools.mapping.util.MappingUtilPlugin;
import com.ibm.etools.mapping.util.presentation.IContentInfo;
import com.ibm.etools.mapping.util.presentation.TreeHoverTrackAdapter;
import com.ibm.etools.mapping.util.provider.rdbschema.MappingRDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.mapping.util.provider.sqlquery.MappingSQLQueryItemProviderAdapterFactory;
import com.ibm.etools.mapping.util.provider.xml.XMLItemProviderAdapterFactory;
import com.ibm.etools.mapping.util.resource.DTDXMLResourceImpl;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.rmxeditor.action.AddSourceDBTablesAction;
import com.ibm.etools.rmxeditor.action.EditJoinConditionsAction;
import com.ibm.etools.rmxeditor.action.GenerateDADAction;
import com.ibm.etools.rmxeditor.action.RMXCreateMappingAction;
import com.ibm.etools.rmxeditor.action.RMXNameMatchMappingAction;
import com.ibm.etools.rmxeditor.action.RMXRemoveMappingAction;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.xml.XMLDocument;
import com.ibm.etools.xml.XMLNode;
import com.ibm.etools.xml.XMLPlugin;
import com.ibm.etools.xml.util.XMLVisitor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RMXEditor extends MappingEditor implements IExternalChangeEditorListener, IValidateEditEditor {
    public static final String copyright = "(c) Copyright Example Corporation 2000, 2001, 2002.";

    /**
     * Set first thing in dispose; ResourceSetChangeAdapter reads it and ignores every notification
     * once it is true.
     */
    private boolean isDisposed = false;

    /**
     * This keeps track of the single RMXEditor which is active.
     */
    public static RMXEditor instance;

    /**
     * This is the one adapter factory used for providing views of the
     * model.
     */
    protected MappingRDBSchemaItemProviderAdapterFactory mappingRDBSchemaItemProviderAdapterFactory;

    /**
     * Stays null unless handleCreationException found a wrapped FileNotFoundException;
     * setActiveEditor in ActionBarContributor turns a non-null value into a problem marker on the
     * editor's file.
     */
    protected String errorMessage;

    /**
     * This is the SQL statement that this RMX 
     * document is associated with 
     */
    protected SQLStatement sqlStatement;

    /**
     * This is the target XML document this 
     * RMX document is associated with 
     */
    protected XMLDocument targetXMLDoc;
    /**
     * Registered with the workspace EMF listener list in the constructor; dispose must remove this
     * same reference.
     */
    protected Adapter resourceSetChangeAdapter;

    /**
     * Overwrites the static instance on every construction, so it refers to the editor built most
     * recently. The listener is registered before init and before any model exists, which is why
     * the adapter checks mappingRoot for null.
     */
    public RMXEditor() {
        instance = this;
        super.topLabel = RMXEditorPlugin.getRMXString("_UI_TOP_LABEL");
        super.bottomLabel = RMXEditorPlugin.getRMXString("_UI_BOTTOM_LABEL");
        super.topImage = ProvidersPlugin.instance().getImage("rdbschema" + File.separator + "static" + File.separator + "RDBTable");
        super.bottomImage = XMLPlugin.getXMLImage("icons/XMLFile.gif");
        sqlStatement = null;

        addPropertyListener(new PropertyChangeListener());

        resourceSetChangeAdapter = new ResourceSetChangeAdapter(this);
        EMFWorkbenchPlugin.addWorkspaceEMFResourceListener(resourceSetChangeAdapter);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public SQLStatement getSQLStatement() {
        return sqlStatement;
    }

    public XMLDocument getTargetXMLDoc() {
        return targetXMLDoc;
    }

    /**
     * Initializes the RMXEditor.  Called by editor framework upon first create.
     */
    public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
        // The PropertyResourceChangeListener is built with this editor and not stored. It is
        // created after super.init so the site and input are already set when it sees the editor.
        super.init(site, editorInput);
        new PropertyResourceChangeListener(this);
    }

    /**
     * Undoes the latest command on the domain's command stack, for example the
     * RemoveMappingCommand run by ToggleManagerModifier.
     */
    public void undoChange() {
        AdapterFactoryEditingDomain domain = (AdapterFactoryEditingDomain) mappingDomain;
        domain.getCommandStack().undo();
    }

    /**
     * Closes the editor without saving and reopens the same input under the RMX editor id, so
     * unsaved changes are dropped. The work runs through syncExec on the UI thread: the current
     * Display if the caller has one, otherwise the default Display. Both branches do the same
     * thing, and any failure is logged rather than thrown.
     */
    public void reload() {
        final Display newDisplay = Display.getCurrent();
        if (newDisplay == null) {
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    try {
                        IWorkbenchPage page = getEditorSite().getPage();
                        IEditorInput input = getEditorInput();
                        // The input is read before the close so the same input can be passed to
                        // openEditor afterwards.
                        page.closeEditor(RMXEditor.this, false);
                        page.openEditor(input, "com.ibm.etools.rmxeditor.presentation.RMXEditorID");
                    } catch (Exception ex) {
                        RMXEditorPlugin.getPlugin().getMsgLogger().write(ex);
                    }
                }
            });
        } else {
            newDisplay.syncExec(new Runnable() {
                public void run() {
                    try {
                        IWorkbenchPage page = getEditorSite().getPage();
                        IEditorInput input = getEditorInput();
                        page.closeEditor(RMXEditor.this, false);
                        page.openEditor(input, "com.ibm.etools.rmxeditor.presentation.RMXEditorID");
                    } catch (Exception ex) {
                        RMXEditorPlugin.getPlugin().getMsgLogger().write(ex);
                    }
                }
            });
        }
    }

    protected ChangeHelper changeHelper;

    /**
     * Builds one ChangeHelper per editor on first use and reuses it on later calls.
     */
    public void handleEditorInputChanged() {
        if (changeHelper == null)
            changeHelper = new ChangeHelper(this);
        changeHelper.handleEditorInputChanged();
    }

    /**
     * Resolves the new workspace path to a file and points the mapping resource's URI at it, so
     * later saves go to the new location. It then updates the input, the title and the local
     * workspace state. Any exception is swallowed, and steps that already ran are not rolled back.
     */
    public void handleEditorPathChanged(IPath path) {
        try {
            IFile newFile = ((IContainer) ResourcesPlugin.getWorkspace().getRoot()).getFile(path);
            Resource resource = mappingRoot.refResource();
            resource.setURI(getURIFromFile(newFile));
            setInput((IEditorInput) new FileEditorInput(newFile));
            setTitle(newFile.getName());
            WorkbenchUtility.refreshLocalWorkspaceFile(newFile, null);
        } catch (Exception ex) {
            return;
            //unable to change input
        }
    }

    /**
     * Replaces the model that failed to load with an empty mapping root bound to the domain, so
     * the editor can still open. The error message is kept only when the wrapped cause is a
     * FileNotFoundException; other failures leave errorMessage unchanged.
     */
    protected void handleCreationException(Exception e) {
        mappingRoot = MappingFactoryImpl.getActiveFactory().createMappingRoot();
        mappingRoot.setDomain(mappingDomain);
        if (e instanceof WrappedException) {
            Throwable e1 = ((WrappedException) e).exception();
            if (e1 instanceof FileNotFoundException)
                errorMessage = e1.getMessage();
        }
    }

    /**
     * Adds a problem marker to the RMX file whose message is the localized file-not-found text
     * followed by name. A CoreException is logged, and no marker is made.
     */
    protected void createTaskMessage(IFile file, String name) {
        IMarker marker = null;
        try {
            marker = ((IResource) file).createMarker("org.eclipse.core.resources.problemmarker");
            marker.setAttribute("message", MappingUtilPlugin.getMappingUtilString("_UI_FILE_NOT_FOUND") + name);
            marker.setAttribute("severity", 2);
        } catch (CoreException e) {
            RMXEditorPlugin.getPlugin().getMsgLogger().write("### INTERNAL ERROR in XMXEditor: while creating task message.");
            RMXEditorPlugin.getPlugin().getMsgLogger().writeCurrentThread();
        }
    }

    /**
     * Expects an IFileEditorInput and a non-null domain. Existing problem markers are deleted
     * first so that repeated calls do not pile up duplicates.
     */
    protected void checkValidInputsAndOutputs(MappingDomain mappingDomain) {
        IFile file = ((IFileEditorInput) getEditorInput()).getFile();
        try {
            ((IResource) file).deleteMarkers("org.eclipse.core.resources.problemmarker", false, 2);
        } catch (CoreException e) {
            RMXEditorPlugin.getPlugin().getMsgLogger().write("### INTERNAL ERROR in XMXEditor: while checking valid inputs and outputs.");
            RMXEditorPlugin.getPlugin().getMsgLogger().writeCurrentThread();
        }
        Mapping m = mappingDomain.getMappingRoot();
        List inputs = m.getInputs();
        if (inputs.size() != 0) {
            // Each SQLStatement input is handed to the RDB adapter factory and cached, and the
            // add-tables action is disabled. If several inputs are statements, the last one wins.
            for (Iterator it = inputs.iterator(); it.hasNext();) {
                Object ip = it.next();
                if (ip instanceof SQLStatement) {
                    mappingRDBSchemaItemProviderAdapterFactory.setSQLStatement((SQLStatement) ip);
                    sqlStatement = (SQLStatement) ip;
                    ((ActionBarContributor) getEditorSite().getActionBarContributor()).disableAddSourceDBTables();
                }
            }
        }
        List outputs = m.getOutputs();
        if (outputs.size() != 0) {
            // Only the first output is used, and it is cast to XMLDocument. A document with no
            // root element gets a marker naming it.
            targetXMLDoc = (XMLDocument) m.getOutputs().get(0);
            if (targetXMLDoc != null && targetXMLDoc.getRootElement() == null)
                createTaskMessage(file, targetXMLDoc.getName());
        }
    }

    /**
     * Returns the workspace-relative full path, for example "/Project/maps/a.rmx" for a file at
     * that location.
     */
    public String getURIFromFile(IFile aFile) {
        return aFile.getFullPath().toString();
    }

    /**
     * The RMX file is handed to DTDXMLResourceImpl before super.handleCreation loads the model, so
     * it is already set for anything that reads it during loading.
     */
    protected void handleCreation() {
        if (getEditorInput() instanceof org.eclipse.ui.IFileEditorInput) {
            DTDXMLResourceImpl.setRMXFile(((IFileEditorInput) getEditorInput()).getFile());
        }
        super.handleCreation();
        if (mappingDomain != null) {
            MappingRoot mappingRoot = mappingDomain.getMappingRoot();
            if (mappingRoot != null) {
                List outputs = mappingRoot.getOutputs();
                if (outputs.size() != 0) {
                    targetXMLDoc = (XMLDocument) mappingRoot.getOutputs().get(0);
                    if (targetXMLDoc != null) {
                        // The XML model of the target is built first; refreshMappedObjectStates
                        // then recomputes mapped states against it.
                        MappingUtil.buildXMLModel(targetXMLDoc);
                        mappingRoot.refreshMappedObjectStates(mappingRoot);
                    }
                }
                // The mapping resource must be a ReferencedXMIResourceImpl. accessForWrite here
                // pairs with releaseFromWrite in dispose.
                ReferencedXMIResourceImpl res = (ReferencedXMIResourceImpl) mappingRoot.refResource();
                res.accessForWrite();
            }
        }
    }

    /**
     * Sets the flag before anything else so notifications arriving during teardown are ignored. It
     * then removes the listener, releases the write access taken in handleCreation and removes the
     * target document's resource from its resource set, and calls super.dispose last.
     */
    public void dispose() {
        isDisposed = true;
        EMFWorkbenchPlugin.removeWorkspaceEMFResourceListener(resourceSetChangeAdapter);
        if (mappingDomain != null) {
            Mapping mappingRoot = (Mapping) mappingDomain.getMappingRoot();
            if (mappingRoot != null) {
                ReferencedXMIResourceImpl res = (ReferencedXMIResourceImpl) ((RefBaseObject) mappingRoot).refResource();
                res.releaseFromWrite();
                if (targetXMLDoc != null) {
                    Resource outputResource = ((RefBaseObject) targetXMLDoc).refResource();
                    outputResource.getResourceSet().remove(outputResource);
                }
            }
        }
        super.dispose();
    }

    /**
     * Runs after the superclass has built the viewers, because the checks and listeners below use
     * the right tree and the overview table.
     */
    public void createPages() {
        super.createPages();
        checkValidInputsAndOutputs(mappingDomain);
        if (mappingDomain != null)
            mappingDomain.setMappingEnablementFlags(277);
        // Wire up our customized toggle manager
        //
        new ToggleManager(getRightSelectionViewer().getTree(), new ToggleManagerModifier());
        // Remove the in place editor when you click on the attribute cells
        //				
        getOverviewViewer().getTableTree().getTable().addListener(4, new Listener() {
            public void handleEvent(Event event) {
                TableItem[] items = getOverviewViewer().getTableTree().getTable().getSelection();
                for (int i = 0; i < items.length; i++) {
                    if (items[i].getBounds(1) != null && items[i].getBounds(1).contains(new org.eclipse.swt.graphics.Point(event.x, event.y))) {
                        getOverviewViewer().cancelEditing();
                        return;
                    }
                }
            }
        });
    }

    /**
     * Narrows the superclass overview viewer to the TableTreeViewer this editor relies on.
     */
    public TableTreeViewer getOverviewViewer() {
        return (TableTreeViewer) super.overviewViewer;
    }

    /**
     * The RDB schema factory is kept in a field so checkValidInputsAndOutputs can give it the SQL
     * statement. The same instance is both the base of the composed factory and the argument to
     * the SQL query factory. The mapping item factory is overridden so MappingRoot targets get
     * createMappingRootAdapter and every other target gets the default adapter.
     */
    protected AdapterFactoryMappingDomain createMappingDomain() {
        mappingRDBSchemaItemProviderAdapterFactory = new MappingRDBSchemaItemProviderAdapterFactory();
        ComposedAdapterFactory adapterFactory = 
                new ComposedAdapterFactory(mappingRDBSchemaItemProviderAdapterFactory);
        
        adapterFactory.addAdapterFactory(
              new MappingSQLQueryItemProviderAdapterFactory(
                                        mappingRDBSchemaItemProviderAdapterFactory));
        // Combines the mapping, relational and XML item provider factories with a fresh command
        // stack, a workspace passthrough resource set and the "com.ibm.etools.mapping.rmx" id.
        AdapterFactoryMappingDomain domain = new PluginAdapterFactoryMappingDomain(new MappingItemProviderAdapterFactory() {
            public Adapter createAdapter(Notifier target) {
                if (target instanceof MappingRoot) {
                    return createMappingRootAdapter();
                } else
                    return super.createAdapter(target);
            }
        }, adapterFactory, new XMLItemProviderAdapterFactory(), new BasicCommandStack(), EMFWorkbenchPlugin.createWorkspacePassthruResourceSet(), "com.ibm.etools.mapping.rmx");
        return domain;
    }

    public TreeViewer getRightSelectionViewer() {
        return (TreeViewer) super.rightSelectionViewer;
    }

    /**
     * Overridden as a no-op, so a missing model file triggers no action here.
     */
    protected void handleMissingModelFile() {
    }

    /**
     * Eclipse's contributor init calls contributeToMenu and contributeToToolBar, so init must
     * create the actions before super.init runs; otherwise null actions would be added.
     */
    public static class ActionBarContributor extends EditingDomainActionBarContributor {
        IEditorPart editorPart;
        protected DelegatingCommandAction removeMappingAction;
        protected DelegatingCommandAction createMappingAction;
        protected DelegatingCommandAction nameMatchMappingAction;
        GenerateDADAction generateDADAction;
        EditJoinConditionsAction editJoinConditions;
        AddSourceDBTablesAction addSourceDBTablesAction;
        IMenuManager menuManager;
        /**
         * Guards addMenuAction so the actions go into the submenu only once.
         */
        boolean contributedToMenu = false;

        /**
         * The three mapping commands are wrapped in DelegatingCommandAction so they can be
         * retargeted to the active editor. The other three actions receive this contributor.
         */
        private void createActions() {
            removeMappingAction = new DelegatingCommandAction(new RMXRemoveMappingAction());
            createMappingAction = new DelegatingCommandAction(new RMXCreateMappingAction());
            nameMatchMappingAction = new DelegatingCommandAction(new RMXNameMatchMappingAction());
            generateDADAction = new GenerateDADAction(RMXEditorPlugin.getRMXString("_UI_ACTION_GENERATE_DAD"), this);
            editJoinConditions = new EditJoinConditionsAction(RMXEditorPlugin.getRMXString("_UI_ACTION_EDIT_JOIN_CONDITIONS"), this);
            addSourceDBTablesAction = new AddSourceDBTablesAction(RMXEditorPlugin.getRMXString("_UI_ACTION_ADD_SOURCE_RDB_TABLES"), this);
        }

        /**
         * Inserts a submenu after the "additions" group and gives it four separator groups. The
         * actions are then placed before "additions-end" by addMenuAction, which finds the submenu
         * by its id.
         */
        public void contributeToMenu(IMenuManager menu) {
            super.contributeToMenu(menu);
            menuManager = menu;
            MenuManager submenuManager = new MenuManager(RMXEditorPlugin.getRMXString("_UI_MENU_RMXEDITOR_NAME"), "com.ibm.etools.rmxeditor.presentation.mappingMenuID");
            menu.insertAfter("additions", submenuManager);
            submenuManager.add(new Separator("settings"));
            submenuManager.add(new Separator("actions"));
            submenuManager.add(new Separator("additions"));
            submenuManager.add(new Separator("additions-end"));
            addMenuAction("com.ibm.etools.rmxeditor.presentation.mappingMenuID");
        }

        /**
         * The editor's own groups are added before the superclass contributions, so they appear
         * first on the toolbar.
         */
        public void contributeToToolBar(IToolBarManager toolBarManager) {
            toolBarManager.add(new Separator("RMXEditor.1"));
            toolBarManager.add(generateDADAction);
            toolBarManager.add(editJoinConditions);
            toolBarManager.add(new Separator("RMXEditor.2"));
            toolBarManager.add(createMappingAction);
            toolBarManager.add(removeMappingAction);
            toolBarManager.add(nameMatchMappingAction);
            super.contributeToToolBar(toolBarManager);
        }

        /**
         * Adds two groups and the three mapping actions each time the menu is about to be shown.
         */
        public void menuAboutToShow(IMenuManager menuManager) {
            menuManager.add(new Separator("additions"));
            menuManager.add(new Separator("edit"));
            menuManager.add(createMappingAction);
            menuManager.add(removeMappingAction);
            menuManager.add(nameMatchMappingAction);
            menuManager.add(new Separator("additions-end"));
        }

        /**
         * Called when an input already is an SQL statement; setActiveEditor later recomputes the
         * same state from getSQLStatement.
         */
        protected void disableAddSourceDBTables() {
            addSourceDBTablesAction.setEnabled(false);
        }

        /**
         * Counts the inputs of the active editor's mapping root and allows join editing only for
         * two or more, for example two source tables give true and one gives false. It reads
         * editorPart, so editorPart must be set before calling it.
         */
        private boolean areJoinConditionsAllowed() {
            PluginAdapterFactoryMappingDomain theDomain = (PluginAdapterFactoryMappingDomain) ((RMXEditor) editorPart).getMappingDomain();
            Mapping m = (Mapping) theDomain.getMappingRoot();
            Collection sources = ((Mapping) m).getInputs();
            Iterator it = sources.iterator();
            int ctr = 0;
            while (it.hasNext()) {
                ctr++;
                it.next();
            }
            if (ctr > 1)
                return true;
            else
                return false;
        }

        public void enableEditJoins(boolean truth) {
            editJoinConditions.setEnabled(truth);
        }

        /**
         * Retargets the delegating actions and stores the part; a null part stops here. Add-tables
         * is enabled only while the editor has no SQL statement, and edit-joins follows the input
         * count.
         */
        public void setActiveEditor(IEditorPart part) {
            super.setActiveEditor(part);
            removeMappingAction.setActiveEditor(part);
            createMappingAction.setActiveEditor(part);
            nameMatchMappingAction.setActiveEditor(part);
            editorPart = part;
            if (editorPart != null) {
                if (editorPart instanceof RMXEditor) {
                    if (((RMXEditor) editorPart).getSQLStatement() == null) {
                        addSourceDBTablesAction.setEnabled(true);
                    } else {
                        addSourceDBTablesAction.setEnabled(false);
                    }
                }
                editJoinConditions.setEnabled(areJoinConditionsAllowed());
                String theErrorMessage = ((RMXEditor) editorPart).getErrorMessage();
                // Old problem markers are deleted before the creation error is posted, so
                // switching between editors does not duplicate it.
                if (theErrorMessage != null) {
                    IMarker marker = null;
                    try {
                        IResource file = ((IFileEditorInput) ((RMXEditor) editorPart).getEditorInput()).getFile();
                        file.deleteMarkers("org.eclipse.core.resources.problemmarker", false, 2);
                        marker = file.createMarker("org.eclipse.core.resources.problemmarker");
                        marker.setAttribute("message", theErrorMessage);
                        marker.setAttribute("severity", 2);
                    } catch (CoreException e) {
                        RMXEditorPlugin.getPlugin().getMsgLogger().write("### INTERNAL ERROR in XMXEditor: while generating error message.");
                        RMXEditorPlugin.getPlugin().getMsgLogger().writeCurrentThread();
                    }
                }
            }
        }

        /**
         * If the submenu cannot be found, the method returns without setting the flag, so a later
         * call can try again. Each insertBefore places its item just ahead of "additions-end", so
         * the items keep call order: create, remove, name match, DAD, joins, a separator, then add
         * tables.
         */
        private void addMenuAction(String aUniquePath) {
            if (!contributedToMenu) {
                IContributionManager manager = menuManager.findMenuUsingPath(aUniquePath);
                if (manager == null) {
                    System.out.println("Error...cannot add menu bar items....");
                    return;
                }
                manager.insertBefore("additions-end", createMappingAction);
                manager.insertBefore("additions-end", removeMappingAction);
                manager.insertBefore("additions-end", nameMatchMappingAction);
                manager.insertBefore("additions-end", generateDADAction);
                manager.insertBefore("additions-end", editJoinConditions);
                manager.insertBefore("additions-end", new Separator("action2"));
                manager.insertBefore("additions-end", addSourceDBTablesAction);
                contributedToMenu = true;
            }
        }

        public void init(IActionBars actionBars) {
            createActions();
            super.init(actionBars);
        }

        public IEditorPart getEditorPart() {
            return editorPart;
        }
    }

    /**
     * Creates a TreeHoverTrackAdapter for the viewer and content info; the object is not kept by
     * this class.
     */
    private void addToolTipTextListener(TreeViewer viewer, IContentInfo contentInfo) {
        new TreeHoverTrackAdapter(viewer, contentInfo);
    }

    /**
     * An inner, non-static class so it can reach the editor's mappingRoot and mappingDomain.
     */
    public class ToggleManagerModifier implements ToggleManager.Modifier {
        /**
         * Replaces the children of parent from firstIndex to lastIndex, both inclusive, with
         * content built from cmContent, then removes the mappings held by the removed nodes. A
         * null argument or a childless parent makes it do nothing.
         */
        public void replaceNodes(Node parent, int firstIndex, int lastIndex, CMNode cmContent) {
            if (cmContent == null || parent == null)
                return;
            List groomedNodes = new Vector();
            NodeList children = parent.getChildNodes();
            if (children == null || children.getLength() <= 0)
                return;
            // get a reference to the next sibling after the place we are trying
            // to insert.  we'll use it later to insert the new nodes
            Node referenceNode = children.item(Math.min(lastIndex, children.getLength() - 1));
            referenceNode = referenceNode != null ? referenceNode.getNextSibling() : null;
            // remove old nodes from the bottom up
            //
            for (int i = children.getLength() - 1; i >= 0; i--) {
                if (i >= firstIndex && i <= lastIndex) {
                    Node child = children.item(i);
                    groomedNodes.add(child);
                    parent.removeChild(child);
                }
            }
            // Create the new nodes
            //
            Document targetDocument = parent.getOwnerDocument();
            DOMContentBuilderImpl contentBuilder = new DOMContentBuilderImpl(targetDocument);
            contentBuilder.build(parent, cmContent);
            // reinsert these new nodes into the dom tree before the reference node
            //
            List generatedNodes = (List) contentBuilder.getResult();
            // Each generated node is inserted before the same reference node, so the builder's
            // order is kept.
            for (Iterator i = generatedNodes.iterator(); i.hasNext();) {
                Node newNode = (Node) i.next();
                parent.insertBefore(newNode, referenceNode);
            }
            // collect the mappings of the removed nodes and remove them
            Vector vector = new Vector();
            for (Iterator it = groomedNodes.iterator(); it.hasNext();) {
                final Node node = (Node) it.next();
                new XMLVisitor() {
                    public void visitXMLNode(XMLNode node) {
                        Iterator it2 = mappingRoot.getMappings(node).iterator();
                        while (it2.hasNext())
                            vector.add((Mapping) it2.next());
                        super.visitXMLNode(node);
                    }
                }.visitXMLNode((com.ibm.etools.xml.XMLNode) node);
            }
            // All collected mappings are removed in one command on the domain's stack, so a single
            // undo restores them.
            RemoveMappingCommand mdc = 
                     new RemoveMappingCommand(mappingDomain, vector);
            ((AdapterFactoryEditingDomain) mappingDomain).getCommandStack().execute(mdc);
            // Recomputes mapped states after the removal so the tree reflects the remaining
            // mappings.
            mappingRoot.refreshMappedObjectStates(mappingRoot);
        }
    }

    /**
     * A static nested class holding an explicit editor reference, so the isDisposed check targets
     * the editor it was built for.
     */
    static class ResourceSetChangeAdapter extends AdapterImpl {
        private final RMXEditor editor;

        ResourceSetChangeAdapter(RMXEditor editor) {
            this.editor = editor;
        }

        /**
         * Only event type 4 is handled, and its old value is read as a Resource. The editor
         * reloads only when that resource maps to an existing workspace file and is the same
         * object as the editor's mapping resource, with an equal URI.
         */
        public void notifyChanged(Notification notification) {
            if (!editor.isDisposed) {
                switch (notification.getEventType()) {
                    case 4: {
                        Resource resource = (Resource) notification.getOldValue();
                        ((MappingEditor) RMXEditor.instance).getMappingDomain().getMappingRoot();
                        if (resource != null) {
                            IResource file =
                                EMFWorkbenchPlugin.getResourceHelper().getFile(resource);
                            if ((file != null) && file.exists()) {
                                if ((editor.mappingRoot != null)
                                    && (editor.mappingRoot.refResource() != null)) {
                                    if (editor.mappingRoot.refResource().getURI().equals(resource.getURI())
                                        && editor.mappingRoot.refResource().equals(resource)) {
                                        editor.reload();
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }
}
