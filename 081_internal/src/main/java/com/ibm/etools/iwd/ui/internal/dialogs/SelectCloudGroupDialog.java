/*
 * Shows a modal dialog where the user picks one cloud group from a filterable, sorted list and
 * then reads back the chosen group's ID and name. Opening the dialog sets a fresh PlaceHolder as
 * the tree input. The deferred content provider then fills that holder in fetchDeferredChildren:
 * first a "none" entry with a null ID, then one node per group parsed from the server's JSON
 * reply. Selection events copy the chosen node's ID and name into the dialog fields and turn the
 * OK button on or off. getGroupID and getGroupName read those fields after the dialog closes.
 */
package com.ibm.etools.iwd.ui.internal.dialogs;

import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.operations.core.ListCloudGroupsOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.debug.UITracer;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.providers.BaseDeferredContentProvider;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.progress.PendingUpdateAdapter;

/**
 * A dialog prompts for choosing a cloud group from a list of cloud groups
 * (only groups and no IP groups in them are shown in the list). All cloud groups on the server 
 * are shown in the dialog.
 */
public class SelectCloudGroupDialog extends TitleAreaDialog {
	protected TreeViewer groupViewer_;												//Tree viewer for cloud groups
	protected String cGroupName_;													//Cloud group name
	protected String cGroupID_;														//Cloud group ID
	protected String winTitle_, pageTitle_, pageDesc_;								//Dialog strings
	protected IWDConnection connection_;											//Connection to host
	/**
	 * Set together with cGroupID_ and cGroupName_ in performSelectTreeItem; a non-null value is
	 * what turns the OK button on.
	 */
	protected CloudGroupNode selectedNode_;											//selected cloud group node
	
	public SelectCloudGroupDialog(Shell parentShell, IWDConnection connection) {
		// Uses the same message for the window title and the page title.
		this(parentShell, Messages.SELECT_CLOUD_GROUP_DIALOG_TITLE, Messages.SELECT_CLOUD_GROUP_DIALOG_TITLE, 
				Messages.SELECT_CLOUD_GROUP_DIALOG_PAGE_DESC, connection);
	}

	public SelectCloudGroupDialog(Shell parentShell, String windowTitle, String pageTitle, String description,
			IWDConnection connection) {
		super(parentShell);
		// Application modal, so the rest of the application is blocked until the user closes the
		// dialog; RESIZE lets the tree grow because it fills the dialog area.
		setShellStyle(SWT.CLOSE | SWT.TITLE | SWT.BORDER | SWT.APPLICATION_MODAL
				| SWT.RESIZE);
		winTitle_ = windowTitle; pageTitle_ = pageTitle; pageDesc_ = description; connection_ = connection;
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 10;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		container.setFont(parent.getFont());

		Label label = new Label(container, SWT.NONE);
		label.setText(Messages.SELECT_CLOUD_GROUP_DIALOG_LABEL_CLOUD_GROUP);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// SWT.SINGLE allows at most one selected item, and PatternFilter hides items whose labels
		// do not match the text typed in the filter box.
		FilteredTree tree = new FilteredTree(container, SWT.SINGLE | 
				SWT.BORDER, new PatternFilter(), true);
		groupViewer_ = tree.getViewer();	
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Asks for a tree at least about 200 pixels tall, so a short or still-loading list does
		// not collapse the dialog.
		gd.heightHint = 200;
		tree.setLayoutData(gd);
		// Must run after groupViewer_ is assigned, because initTreeViewer sets the providers and
		// listeners on that viewer.
		initTreeViewer();
				
		getShell().setText(winTitle_);
		setTitle(pageTitle_);
		setMessage(pageDesc_);
		setTitleImage(Activator.getDefault().getImage("icons/wizban/cloud_group_banner.png")); //$NON-NLS-1$
		return container;
	}
	
	@Override
	protected Control createContents(Composite parent) {
		// The superclass builds the dialog area and the button bar here, so the OK button exists
		// only after this call returns.
		Control aControl = super.createContents(parent);
		// Nothing is selected yet, so OK stays disabled until performSelectTreeItem finds a single
		// group node.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		// Each opening gets a new, empty PlaceHolder, so the group list is fetched again rather
		// than reused from an earlier dialog.
		groupViewer_.setInput(new PlaceHolder());		
		groupViewer_.getControl().setFocus();
		return aControl;
	}
	
	protected void initTreeViewer() {
		groupViewer_.setLabelProvider(new CloudGroupLabelProvider());
		groupViewer_.setContentProvider(new CloudGroupContentProvider());
		// Every selection change is handled under a busy cursor, which also covers the case where
		// the selection is cleared.
		groupViewer_.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(final SelectionChangedEvent event) {
			    BusyIndicator.showWhile(null, new Runnable() {
			        public void run() {
			            performSelectTreeItem(event); 
			        }
			    });
			}
		});
		groupViewer_.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(final DoubleClickEvent event) {
			    BusyIndicator.showWhile(null, new Runnable() {
			        public void run() {
			            performDoubleClickTreeItem(event); 
			        }
			    });
			}
		});	
		// A plain ViewerComparator sorts entries by their label text, so the "none" entry sorts
		// among the groups by name instead of staying first.
		groupViewer_.setComparator(new ViewerComparator() );		
	}
	
	/*
	 * Implement 'selection change' listener of cloud group tree viewer.
	 */
	protected void performSelectTreeItem(SelectionChangedEvent event) {	
		TreeItem selected;
		// Reads the selection from the tree widget rather than from the event. Anything other than
		// exactly one item, such as the placeholder row or an empty selection, counts as no
		// selection.
		TreeItem[] selectedItems = groupViewer_.getTree().getSelection();
		
		if (selectedItems.length == 1)
			selected = selectedItems[0];
		else selected = null;	
					
		if (selected != null && selected.getData() != null
				&& selected.getData() instanceof CloudGroupNode) {
			CloudGroupNode node = (CloudGroupNode)selected.getData();
			// CloudGroupNode does not override equals, so this compares identity; re-selecting the
			// same node leaves the fields as they are.
			if (!node.equals(selectedNode_)) {
				selectedNode_ = node;
				cGroupID_ = selectedNode_.groupID_;
				cGroupName_ = selectedNode_.groupName_;
			}
		} else {				
			// Clearing all three fields keeps getGroupID and getGroupName from returning a stale
			// choice after the selection goes away.
			selectedNode_ = null;
			cGroupID_ = null;
			cGroupName_ = null;
		}
		
		// The "none" entry is also a CloudGroupNode, so choosing it enables OK even though its ID
		// is null.
		if (selectedNode_ != null)			
			getButton(IDialogConstants.OK_ID).setEnabled(true);			
		else 
			getButton(IDialogConstants.OK_ID).setEnabled(false);
	}
	
	/*
	 * Implement double-click listener of cloud group tree viewer.
	 */
	protected void performDoubleClickTreeItem(DoubleClickEvent e) {
		// Double-clicking acts as OK only when a node is currently selected. Double-clicking the
		// loading row does nothing.
		if( selectedNode_ != null )
			okPressed();
	}

	/**
	 * Return name of selected cloud group.
	 * 
	 * @return name of selected cloud group
	 */
	public String getGroupName() {
		// Tests the ID rather than the name. For the "none" entry the ID is null, so this returns
		// "" even though that node has a display name.
		if( cGroupID_ == null)
			return "";
		else
			return cGroupName_;		
	}
	
	/**
	 * Return ID of selected cloud group.
	 * 
	 * @return ID of selected cloud group
	 */
	public String getGroupID() {
		// Returns null when nothing is selected or when the "none" entry is chosen.
		return cGroupID_;
	}
		
	/**
	 * Cloud group label provider
	 */
	public static class CloudGroupLabelProvider implements ILabelProvider {
		/**
		 * The second icon marks the pending row shown while the deferred fetch is running.
		 */
		public Image getImage(Object element) {
			if (element instanceof CloudGroupNode)
				return Activator.getDefault().getImage("icons/obj16/cloud_group_obj.gif"); //$NON-NLS-1$
			else if (element instanceof PendingUpdateAdapter)
				return Activator.getDefault().getImage("icons/obj16/loadingAppModels_obj.gif"); //$NON-NLS-1$
			
			return null;
		}

		public String getText(Object element) {
			if( element instanceof CloudGroupNode ) {
				CloudGroupNode node = (CloudGroupNode)element;
				// For example, name "web" with description "test" gives "web: test". An empty
				// description, as on the "none" entry, shows the name alone.
				if( !node.groupDesc_.isEmpty())
					return new StringBuffer(node.groupName_).append(": ").append(node.groupDesc_).toString();
				
				return node.groupName_;
			}
			
			return element == null ? "" : element.toString(); //$NON-NLS-1$
		}

		public void dispose() {
			// do nothing
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}
		
		public void addListener(ILabelProviderListener listener) {}
		public void removeListener(ILabelProviderListener listener) {}
	}
	
	/**
	 * Provides the elements to the TreeViewer, which is a list of cloud group nodes.
	 */
	public class CloudGroupContentProvider extends BaseDeferredContentProvider {
		@Override
		public Object[] getChildren(Object element) {
			// A Collection input is shown directly as its elements. A PlaceHolder goes through the
			// deferred path in the base provider, which shows a pending row until the fetch
			// completes.
			if (element instanceof Collection)
				return ((Collection<?>)element).toArray();
			else if (element instanceof PlaceHolder)
				return super.getChildren(element);
			
			return new Object[0];
		}

		@Override
		public Object[] fetchDeferredChildren(Object element,
				IProgressMonitor monitor) {
			// Callers may pass a null monitor; a NullProgressMonitor stands in so the cancel
			// checks below still work.
			IProgressMonitor pm = monitor;
			if (pm == null)
				pm = new NullProgressMonitor();
			if( element instanceof PlaceHolder ) {
				final PlaceHolder holder = (PlaceHolder)element;
				// Locks the holder's list so that concurrent fetches do not both fill it. The
				// second caller waits and then returns the entries already loaded.
				synchronized(holder.groups_) {	
				    // The server is contacted only while the list is empty. Once it holds entries,
				    // later calls return those entries as they are.
				    if( holder.groups_.isEmpty()) {
				    	//Add a extra cloud group for none selection
				    	holder.groups_.add(new CloudGroupNode(Messages.SelectCloudGroupDialog_NONE_SELECTION, 
								null, ""));
				    	if(connection_ != null ){ 	// connection is established
							if (!pm.isCanceled()) { 
								final ListCloudGroupsOperation operation = new ListCloudGroupsOperation(connection_);
								try {
									// The operation runs on the fetch job's thread with the job's
									// monitor, so the user interface stays responsive while the
									// server is queried.
									operation.execute(pm, null);	//Get all cloud groups
									
									//Parse returned HTTP response to construct cloud group node objects
									HTTPResponse response = operation.getResponse();
									// A cancelled or bad response leaves only the "none" entry in
									// the list, and the problem is traced only when error tracing
									// is enabled.
									if (!pm.isCanceled() && response.isGood()) {
										String content = response.getContent();
										if (content != null && !content.isEmpty()) {
											JSONModelProperties jProperties = 
													IWDTypeRegistry.getInstance().getJSONProperties(connection_.getVersion());
											if (jProperties != null) {
												// For example, a reply of [{...},{...}] becomes
												// {"cloudgroups":[{...},{...}]}, so the array can be
												// reached under the path /cloudgroups.
												StringBuffer groups = new StringBuffer("{\"cloudgroups\":");//$NON-NLS-1$
												//Turn the JSON array content into a JSON string containing an object that is an array
												groups.append(content).append("}"); //$NON-NLS-1$
												
												//Construct a JSON model based on retrieved JSON string
												Path groupsPath = new Path("/cloudgroups"); //$NON-NLS-1$
												IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(groups.toString());
												
												String[] names = modelHelper.getArrayStringValue(groupsPath.append(jProperties.getProperty("paths/name"))); //$NON-NLS-1$
												String[] ids = modelHelper.getArrayStringValue(groupsPath.append(jProperties.getProperty("paths/id"))); //$NON-NLS-1$
												String[] descs = modelHelper.getArrayStringValue(groupsPath.append(jProperties.getProperty("paths/description"))); //$NON-NLS-1$
												// Names and IDs are paired by index, so both arrays
												// must exist and be the same length. Otherwise no
												// server groups are added.
												if (!pm.isCanceled() && names != null && ids != null && (names.length == ids.length)){	
													for(int i = 0; i < names.length; i++ )  
														holder.groups_.add(new CloudGroupNode(names[i], ids[i], descs.length == names.length ? descs[i] : "")); 													 					
												} else if(UITracer.getDefault().ErrorTracingEnabled)
														UITracer.getDefault().traceMethod(4, "SelectCloudGroupDialog.CloudGroupContentProvider", "fetchDeferredChildren()", //$NON-NLS-1$ //$NON-NLS-2$ 
																"HTTPresponse for CloudGroup is invalid."); //$NON-NLS-1$
											}
											else if(UITracer.getDefault().ErrorTracingEnabled)
												UITracer.getDefault().traceMethod(4, "SelectCloudGroupDialog.CloudGroupContentProvider", "fetchDeferredChildren()",  //$NON-NLS-1$ //$NON-NLS-2$
														"JSONModelProperties is NULL."); //$NON-NLS-1$
										}else if(UITracer.getDefault().ErrorTracingEnabled)
											UITracer.getDefault().traceMethod(4, "SelectCloudGroupDialog.CloudGroupContentProvider", "fetchDeferredChildren()",  //$NON-NLS-1$ //$NON-NLS-2$
													"HTTPresponse contains no content."); //$NON-NLS-1$
									}
									else if(UITracer.getDefault().ErrorTracingEnabled)
										UITracer.getDefault().traceMethod(4, "SelectCloudGroupDialog.CloudGroupContentProvider", "fetchDeferredChildren()",  //$NON-NLS-1$ //$NON-NLS-2$
												"HTTPResponse is no good."); //$NON-NLS-1$
				
								} catch (final Exception e) {				
									// The error dialog is posted to the UI thread asynchronously
									// because this code runs on a background job. A failure after
									// the user cancelled is not reported.
									if (!pm.isCanceled())
										Display.getDefault().asyncExec(new Runnable(){
											public void run() {
												IWDUIUtil.getDefault().showExceptionMessage(
														"com.ibm.etools.iwd.ui", e,  //$NON-NLS-1$
														SelectCloudGroupDialog.this.getShell(), Messages.ERROR_TITLE, null);
											}
										});
								}
							}
				    	}else if(UITracer.getDefault().ErrorTracingEnabled)
				    		UITracer.getDefault().traceMethod(4, "SelectCloudGroupDialog.CloudGroupContentProvider", "fetchDeferredChildren()",  //$NON-NLS-1$ //$NON-NLS-2$
								"Connection is null."); //$NON-NLS-1$
				    }
				    // A cancelled fetch returns no elements even though the list may already hold
				    // the "none" entry and some groups.
				    if( pm.isCanceled() )
				    	return new Object[0];
				    else 
				    	return holder.groups_.toArray();
				}
			}
			return new Object[0];
		}

		@Override
		public String getPendingUpdateLabel() {
			return Messages.SELECT_CLOUD_GROUP_DIALOG_LOADING_CLOUD_GROUP;
		}

		@Override
		protected String getFetchJobName() {
			return Messages.SELECT_CLOUD_GROUP_DIALOG_LOADING_CLOUD_GROUP;
		}
		
		@Override
		public boolean hasChildren(Object element) {
			// A PlaceHolder always reports children so the viewer asks for them and starts the
			// fetch. Group nodes have none, so they show as leaves.
			if (element instanceof PlaceHolder)
				return true;
			
			if (getChildren(element).length > 0)
				return true;
			
			return false;
		}
	}

	/**
	 * Holds one list entry. A null groupID_ marks the "none" choice, and groupDesc_ is "" when the
	 * server gave no description.
	 */
	public static class CloudGroupNode {
		protected String groupName_;
		protected String groupID_;
		protected String groupDesc_;
		
		public CloudGroupNode(String gName, String gID, String groupDesc)
		{
			groupName_ = gName;
			groupID_ = gID;
			groupDesc_ = groupDesc;
		}
	}
	
	public static class PlaceHolder {
		/**
		 * Shared between the UI thread and the fetch job; code that reads or fills it in
		 * fetchDeferredChildren does so while holding its lock.
		 */
		protected ArrayList<CloudGroupNode> groups_ = new ArrayList<CloudGroupNode>(6);
	}
}
