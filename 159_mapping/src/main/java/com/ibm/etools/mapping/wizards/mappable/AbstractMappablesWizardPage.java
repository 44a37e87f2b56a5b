/*
 * Builds a two-column wizard page with a source tree and a target tree of mappable proxies. The
 * tree roots and the page description depend on the wizard's MapKind, OperationKind and RDB
 * operation kind. createControl calls createContent, which builds both ProxyTreeViewers, attaches
 * selection listeners and sets the first roots. handleMapKindChange and handleOperationKindChange
 * rerun the same root and description logic when a kind changes. The listeners turn each tree
 * selection into lists of message handles or RDB proxies, plus the set of workspace projects they
 * come from, and then ask the subclass's validateSelection whether the page is complete.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.maplang.OperationKind;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.wizards.mappable.tree.RootForHeaderMsgAssembly;
import com.ibm.etools.mapping.wizards.mappable.tree.RootForHeaderMsgAssemblyWithRdbDatabase;
import com.ibm.etools.mapping.wizards.mappable.tree.RootForMsgSubmapSource;
import com.ibm.etools.mapping.wizards.mappable.tree.RootForMsgSubmapTarget;
import com.ibm.etools.mapping.wizards.mappable.tree.RootForMsgSubmapWithRdbDatabaseSource;
import com.ibm.etools.mapping.wizards.mappable.tree.RootForPropertyMsgAssembly;
import com.ibm.etools.mapping.wizards.mappable.tree.RootForPropertyMsgAssemblyWithRdbDatabase;
import com.ibm.etools.mapping.wizards.mappable.tree.RootForRdbDatabase;
import com.ibm.etools.mapping.wizards.mappable.tree.RootForRdbTable;
import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseMRMappableProxyNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMappableProxy;
import com.ibm.etools.mapping.wizards.proxy.tree.ProxyTreeViewer;
import com.ibm.etools.mapping.wizards.proxy.tree.RDBDatabaseProxyNode;
import com.ibm.etools.mapping.wizards.proxy.tree.RDBTableProxyNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The wizard page for selecting the source and target mappables.
 */
public abstract class AbstractMappablesWizardPage extends WizardPage
{
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * These fields are static, so the bundle and the description strings below are read once, when
     * the class loads. A missing key therefore fails class initialization rather than page
     * creation.
     */
    private static final ResourceBundle fBundle = MappingPlugin.getInstance().getResourceBundle();

	private static final String _Desc_Default                  = fBundle.getString("MappablesWizardPage.description.default");
	private static final String _Desc_Assembly_S_Msg_T_Msg     = fBundle.getString("MappablesWizardPage.description.Assembly.sourceMsg.targetMsg");
	private static final String _Desc_Assembly_S_Db_T_Msg      = fBundle.getString("MappablesWizardPage.description.Assembly.sourceDb.targetMsg");
	private static final String _Desc_Assembly_S_MsgDb_T_Msg   = fBundle.getString("MappablesWizardPage.description.Assembly.sourceMsgDb.targetMsg");
	private static final String _Desc_Assembly_T_Db            = fBundle.getString("MappablesWizardPage.description.Assembly.targetDb");
	private static final String _Desc_MsgParts_S_Msg_T_Msg     = fBundle.getString("MappablesWizardPage.description.MsgParts.sourceMsg.targetMsg");
	private static final String _Desc_MsgParts_S_Db_T_Msg      = fBundle.getString("MappablesWizardPage.description.MsgParts.sourceDb.targetMsg");
	private static final String _Desc_MsgParts_S_MsgDb_T_Msg   = fBundle.getString("MappablesWizardPage.description.MsgParts.sourceMsgDb.targetMsg");
	private static final String _Desc_MsgParts_T_Db            = fBundle.getString("MappablesWizardPage.description.MsgParts.targetDb");

	private Composite  fMainComposite;

    /**
     * These start as the shared immutable empty collections, so the getters return empty results
     * before any selection. The listeners replace them with new mutable collections instead of
     * adding to these.
     */
    protected List fSourceSelectedMsgMappables = Collections.EMPTY_LIST;
    protected List fSourceSelectedRdbMappables = Collections.EMPTY_LIST;
    protected List fTargetSelectedMappables = Collections.EMPTY_LIST;
     
    /**
     * Held as sets, so several selected mappables from the same project record that project only
     * once.
     */
    protected Set  fSourceSelectedProjects    = Collections.EMPTY_SET;
    protected Set  fTargetSelectedProjects    = Collections.EMPTY_SET;

	private ProxyTreeViewer  fSourceTreeViewer;
    private ProxyTreeViewer  fTargetTreeViewer;

	public AbstractMappablesWizardPage(String pageName)
    {
        super(pageName);

        setTitle(fBundle.getString("MappablesWizardPage.title"));
		setDescription(_Desc_Default);
    }
	
    /**
     * The viewers are null until createContent has created them, so this must not be called
     * earlier.
     */
    protected void addSourceViewerSelectionListener(SourceTreeSelectionChangedListener listener)
    {
    	fSourceTreeViewer.addSelectionChangedListener(listener);
    }

    protected void addTargetViewerSelectionListener(TargetTreeSelectionChangedListener listener)
    {
    	fTargetTreeViewer.addSelectionChangedListener(listener);
    }
    
    public void createContent(Composite parent)
    {
		// Create master composite
		Composite mainComposite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		// Two equal columns. GridLayout fills rows in creation order, so the source label and
		// viewer land in the left column and the target ones in the right. Swapping the creation
		// order would swap the sides.
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		mainComposite.setLayout(layout);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 500;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		mainComposite.setLayoutData(gd);
        
		// Create source and target labels
		new Label(mainComposite, SWT.NULL).setText(fBundle.getString("MappablesWizardPage.source"));
		new Label(mainComposite, SWT.NULL).setText(fBundle.getString("MappablesWizardPage.target"));

		// Create source and target viewers
		fSourceTreeViewer = new ProxyTreeViewer(mainComposite);
		fTargetTreeViewer = new ProxyTreeViewer(mainComposite);
        
        // Initialize proxy tree viewers
        fSourceTreeViewer.init();
        fTargetTreeViewer.init();

		addSourceViewerSelectionListener(new SourceTreeSelectionChangedListener());
		addTargetViewerSelectionListener(new TargetTreeSelectionChangedListener());
		
        // Set input to source and target viewer based on map kind and operation kind
        MapKind map_kind = ((IMappableWizard)getWizard()).getMapKind();
        OperationKind operation_kind = ((IMappableWizard)getWizard()).getOperationKind();
        int rdb_operation_kind = ((IMappableWizard)getWizard()).getRdbOperationKind();
        setSourceAndTargetRoots(map_kind, operation_kind, rdb_operation_kind);
        updateDescription(map_kind, operation_kind);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent)
    {
		// Create the main Composite
		fMainComposite = new Composite(parent, SWT.NULL);
		fMainComposite.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_BOTH);
		fMainComposite.setLayoutData(gd);
		createContent(fMainComposite);
        setControl(fMainComposite);
		// Starts incomplete; validateSelection only runs after a tree selection changes.
		setPageComplete(false);
    }
    
    /**
     * Return a list of any selected source.
     * 
     * @return a list of the selected source message and database mappables
     */
    protected List getSourceSelectedMappables()
    {
		// Builds a new list on every call, with message mappables first and RDB mappables after
		// them. For example, two message handles and one database proxy give a three-element list
		// with the database proxy last.
		List selectedMappables = new ArrayList(fSourceSelectedMsgMappables.size()+fSourceSelectedRdbMappables.size());
		selectedMappables.addAll(fSourceSelectedMsgMappables);
		selectedMappables.addAll(fSourceSelectedRdbMappables);
        return selectedMappables;
    }
    
    protected Set getSourceMappableProjects()
    {
        // Returns the set held by the field. The source listener replaces that set on every
        // selection change.
        return fSourceSelectedProjects;
    }

    protected Set getTargetMappableProjects()
    {
        return fTargetSelectedProjects;
    }

    /**
     * Handle a change in the map kind presented. 
     * 
     * @param mapKind the new map kind
     */
    protected void handleMapKindChange(MapKind mapKind)
    {
        IMappableWizard wizard = (IMappableWizard)getWizard();
        OperationKind operationKind = wizard.getOperationKind();
        int rdb_operation_kind = wizard.getRdbOperationKind();
        // The new map kind comes from the caller, while both operation kinds are read from the
        // wizard.
        setSourceAndTargetRoots(mapKind, operationKind, rdb_operation_kind);
        updateDescription(mapKind, operationKind);
    }

    /**
     * Handle a change in the operation kind presented. 
     * 
     * @param operationKind the new operation kind
     */
    protected void handleOperationKindChange(OperationKind operationKind)
    {
        IMappableWizard wizard = (IMappableWizard)getWizard();
        MapKind mapKind = wizard.getMapKind();
        boolean isMsgAssembly = mapKind != null && mapKind.isMapMessageAssembly();
        int rdb_operation_kind = wizard.getRdbOperationKind();
        setSourceAndTargetRoots(mapKind, operationKind, rdb_operation_kind);
        updateDescription(mapKind, operationKind);
    }
    
    private void setSourceAndTargetRoots(MapKind mapKind, OperationKind operationKind, int rdb_operation_kind)
    {
    	// With a null operation kind neither viewer's input is changed, so the previous roots stay
    	// in place.
    	if (operationKind != null)
    	{
			// Source tree root by operation kind
			switch (operationKind.getValue())
	        {					
				case 4:
				case 5:
				{
                	if (mapKind != null)
                	{
						// Headers-and-body and property-and-body kinds get their assembly roots;
						// any other kind gets the submap source root, the same root a null kind
						// gets.
						if (mapKind.isMapHeadersAndBody())
							fSourceTreeViewer.setInput(new RootForHeaderMsgAssembly());
						else if (mapKind.isMapPropertyAndBody())
							fSourceTreeViewer.setInput(new RootForPropertyMsgAssembly());
						else
                        	fSourceTreeViewer.setInput(new RootForMsgSubmapSource());
                	}
                	else
						fSourceTreeViewer.setInput(new RootForMsgSubmapSource());
					break; 
				}
				case 7:
				{
					fSourceTreeViewer.setInput(new RootForRdbDatabase());
					break; 
				}
				case 9:
				{
                	if (mapKind != null)
                	{
						if (mapKind.isMapHeadersAndBody())
							fSourceTreeViewer.setInput(new RootForHeaderMsgAssemblyWithRdbDatabase());
						else if (mapKind.isMapPropertyAndBody())
							fSourceTreeViewer.setInput(new RootForPropertyMsgAssemblyWithRdbDatabase());
						else
                        	fSourceTreeViewer.setInput(new RootForMsgSubmapWithRdbDatabaseSource());
                	}
                	else
						fSourceTreeViewer.setInput(new RootForMsgSubmapWithRdbDatabaseSource());
					break;
				}
			}
			
			// Target tree root by operation kind
			switch (operationKind.getValue())
			{					
				case 4:
				case 7:
				case 9:
				{
                	if (mapKind != null)
                	{
						if (mapKind.isMapHeadersAndBody())
							fTargetTreeViewer.setInput(new RootForHeaderMsgAssembly());
						else if (mapKind.isMapPropertyAndBody())
							fTargetTreeViewer.setInput(new RootForPropertyMsgAssembly());
						else
                        	fTargetTreeViewer.setInput(new RootForMsgSubmapTarget());
                	}
                	else
						fTargetTreeViewer.setInput(new RootForMsgSubmapTarget());
					break;
				}
				case 5:
				{
					// RDB operation kind 4096 shows databases as targets, and any other value
					// shows tables. The target listener keeps database nodes only for 4096 and
					// table nodes only for 1, 16 and 256.
					if (rdb_operation_kind == 4096)
						fTargetTreeViewer.setInput(new RootForRdbDatabase());
					else
						fTargetTreeViewer.setInput(new RootForRdbTable());
					break;
				}
			}
    	}
    }
    
    private void updateDescription(MapKind mapKind, OperationKind operationKind)
    {
		// A null map kind counts as not assembly, so it picks the message-parts variant of each
		// description.
		boolean isAssembly = (mapKind == null) ? false : mapKind.isMapMessageAssembly();
		
    	if (operationKind != null)
    	{
	        // Combines the operation value with the assembly flag. For example, value 9 with an
	        // assembly kind picks the assembly source-message-and-database description, while
	        // value 9 with a null kind picks the message-parts one.
	        switch (operationKind.getValue())
	        {       
	            case 4:
	            {
	                setDescription((isAssembly) ? _Desc_Assembly_S_Msg_T_Msg : _Desc_MsgParts_S_Msg_T_Msg);
	                break; 
	            }
	            case 5:
	            {
	                setDescription((isAssembly) ? _Desc_Assembly_T_Db : _Desc_MsgParts_T_Db);
	                break; 
	            }
	            case 7:
	            {
	                setDescription((isAssembly) ? _Desc_Assembly_S_Db_T_Msg : _Desc_MsgParts_S_Db_T_Msg);
	                break; 
	            }
	            case 9:
	            {
	                setDescription((isAssembly) ? _Desc_Assembly_S_MsgDb_T_Msg : _Desc_MsgParts_S_MsgDb_T_Msg);
	                break; 
	            }
	            default:
	            {
	                setDescription(_Desc_Default);
	                break;
	            }
	        }
    	}
        else
        	setDescription(_Desc_Default);
    }

    /**
     * Subclasses decide completion from the selection fields. It is called after every structured
     * selection change in either tree.
     */
    protected abstract boolean validateSelection();
    
    public void setVisible(boolean visible)
    {
    	super.setVisible(visible);
    	
		if (visible)
			getControl().setFocus();
    }
    
    /**
     * The SelectionChangedListener for the Target tree.
     */
    class TargetTreeSelectionChangedListener implements ISelectionChangedListener
    {
        public void selectionChanged(SelectionChangedEvent event)
        {
            // Other selection types are ignored, which leaves the previous fields and page state
            // untouched.
            if (event.getSelection() instanceof IStructuredSelection)
            {
                IStructuredSelection selection = (IStructuredSelection)event.getSelection();
                // New collections on every event, so the fields describe only the current
                // selection and never build up across events.
                fTargetSelectedMappables = new ArrayList(selection.size());
                fTargetSelectedProjects = new HashSet(selection.size());
                fTargetSelectedProjects = new HashSet(selection.size());

                Iterator elements = selection.iterator();
                
	            IMappableWizard wizard = (IMappableWizard)getWizard();
	            // Read once per event; this value decides which RDB node type counts as a target.
	            int rdb_operation_kind = wizard.getRdbOperationKind();

				while (elements.hasNext())
                {
                	// The cast expects every tree element to be an AbstractProxyTreeNode; any
                	// other element type throws ClassCastException.
                	AbstractProxyTreeNode proxy = (AbstractProxyTreeNode)elements.next();
                	if (proxy instanceof BaseMRMappableProxyNode)
                	{
                		// Message nodes are kept for every RDB kind. Their message handle is
                		// stored, not the proxy node.
                		fTargetSelectedMappables.add(((BaseMRMappableProxyNode)proxy).getMessageHandle());
                        IProject project = ((IMappableProxy)proxy).getWorkspaceProject();
                        if (project != null)
                            fTargetSelectedProjects.add(project);
                	}
                	else
                	{
	                    // For RDB kinds 1, 16 and 256 only table nodes are kept, and for 4096 only
	                    // database nodes are kept. For example, with 4096 a selected table node
	                    // adds nothing, so validateSelection sees one fewer target. Any other kind
	                    // value keeps no RDB node.
	                    switch (rdb_operation_kind)
                        {
                            case 1:
                            case 16:
                            case 256:
                            {
                            	if (proxy instanceof RDBTableProxyNode)
                            	{
	                        		fTargetSelectedMappables.add(((RDBTableProxyNode)proxy).getRdbProxy());
			                        IProject project = ((IMappableProxy)proxy).getWorkspaceProject();
			                        // A node without a workspace project is still kept as a
			                        // mappable but adds nothing to the project set.
			                        if (project != null)
	                                    fTargetSelectedProjects.add(project);
                            	}
		                        break;
                            }
                            case 4096:
                            {
                            	if (proxy instanceof RDBDatabaseProxyNode)
                            	{
	                        		fTargetSelectedMappables.add(((RDBDatabaseProxyNode)proxy).getRdbProxy());
			                        IProject project = ((IMappableProxy)proxy).getWorkspaceProject();
			                        if (project != null)
	                                    fTargetSelectedProjects.add(project);
                            	}
                                break;
                            }
                        }
                	}
                }
                
				// Completion is recomputed after the whole selection is processed, so the subclass
				// sees the complete lists.
				setPageComplete(validateSelection());
            }
        }
    }

    /**
     * The SelectionChangedListener for the Source tree.
     */
    class SourceTreeSelectionChangedListener implements ISelectionChangedListener
    {
        public void selectionChanged(SelectionChangedEvent event)
        {
            if (event.getSelection() instanceof IStructuredSelection)
            {
                IStructuredSelection selection = (IStructuredSelection)event.getSelection();
                // Message and database selections go into separate lists so
                // getSourceSelectedMappables can put message mappables first.
                fSourceSelectedMsgMappables = new ArrayList(selection.size());
                fSourceSelectedRdbMappables = new ArrayList(selection.size());
                fSourceSelectedProjects = new HashSet(selection.size());

                Iterator elements = selection.iterator();
				while (elements.hasNext())
                {
                	AbstractProxyTreeNode proxy = (AbstractProxyTreeNode)elements.next();
                	// Only message nodes and database nodes are kept from the source tree; nodes
                	// of any other type are dropped without being recorded.
                	if (proxy instanceof BaseMRMappableProxyNode)
                	{
                		fSourceSelectedMsgMappables.add(((BaseMRMappableProxyNode)proxy).getMessageHandle());
                        IProject project = ((IMappableProxy)proxy).getWorkspaceProject();
                        if (project != null)
                            fSourceSelectedProjects.add(project);
                	}
                	else if (proxy instanceof RDBDatabaseProxyNode)
                	{
                		// A database node adds its RDB proxy to the RDB list and, when present,
                		// its project to the same project set used for message nodes.
                		fSourceSelectedRdbMappables.add(((RDBDatabaseProxyNode)proxy).getRdbProxy());
                        IProject project = ((IMappableProxy)proxy).getWorkspaceProject();
                        if (project != null)
                            fSourceSelectedProjects.add(project);
                	}
                }

                // Runs after every source selection change, so completion always reflects the
                // current source and target fields together.
                setPageComplete(validateSelection());
            }
        }
    }
}
