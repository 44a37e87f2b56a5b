/*
 * Lets the user pick one group from a list handed in by the caller, for groups constrained by a
 * pattern or profile, rather than fetching them from a server. The list becomes the tree input
 * when the dialog opens, and a flat inline content provider returns its entries with no children.
 * Selection copies the chosen pair's ID and name into fields and enables OK. After the dialog
 * closes, getGroupID, getGroupName and getIPGroups report on that pair.
 */
package com.ibm.etools.iwd.ui.internal.dialogs;

import com.ibm.etools.iwd.core.internal.json.EnvironmentProfileNode;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.progress.PendingUpdateAdapter;

/**
 * This dialog shows a list of cloud groups from an pattern and allows users to select
 * one of them. This dialog is for cloud groups which are constrained groups, such 
 * as cloud groups in constrained deployment profile.
 *
 */
public class SelectConstrainedCloudGroupDialog extends TitleAreaDialog {
	protected TreeViewer groupViewer_;														//Tree viewer for cloud groups
	protected String cGroupName_;															//Cloud group name
	protected String cGroupID_;																//Cloud group ID
	protected String winTitle_, pageTitle_, pageDesc_;										//Dialog strings
	/**
	 * Stays null until exactly one pair is selected; getIPGroups reads it to return the selected
	 * group's IP groups.
	 */
	protected EnvironmentProfileNode.NameIDPair selectedNode_;								//selected cloud group node
	/**
	 * Kept as given and used as the viewer input. A null list shows an empty tree rather than
	 * failing.
	 */
	protected List<? extends EnvironmentProfileNode.NameIDPair> groups_;					//A list of cloud groups from pattern object
	
	public SelectConstrainedCloudGroupDialog(Shell parentShell, List<? extends EnvironmentProfileNode.NameIDPair> groups) {
		// Uses the same message for the window title and the page title.
		this(parentShell, Messages.SELECT_CLOUD_GROUP_DIALOG_TITLE, Messages.SELECT_CLOUD_GROUP_DIALOG_TITLE, 
				Messages.SELECT_CLOUD_GROUP_DIALOG_PAGE_DESC, groups);
	}

	public SelectConstrainedCloudGroupDialog(Shell parentShell, String windowTitle, String pageTitle, String description,
			List<? extends EnvironmentProfileNode.NameIDPair> groups) {
		super(parentShell);
		setShellStyle(SWT.CLOSE | SWT.TITLE | SWT.BORDER | SWT.APPLICATION_MODAL
				| SWT.RESIZE);
		winTitle_ = windowTitle; pageTitle_ = pageTitle; pageDesc_ = description; groups_ = groups;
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
		
		FilteredTree tree = new FilteredTree(container, SWT.SINGLE | 
				SWT.BORDER, new PatternFilter(), true);
		groupViewer_ = tree.getViewer();	
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 200;
		tree.setLayoutData(gd);
		initTreeViewer();
				
		getShell().setText(winTitle_);
		setTitle(pageTitle_);
		setMessage(pageDesc_);
		setTitleImage(Activator.getDefault().getImage("icons/wizban/cloud_group_banner.png")); //$NON-NLS-1$
		return container;
	}
	
	@Override
	protected Control createContents(Composite parent) {
		Control aControl = super.createContents(parent);
		// Nothing is selected yet, so OK starts disabled; this must follow super.createContents,
		// which creates the buttons.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		groupViewer_.setInput(groups_);		
		groupViewer_.getControl().setFocus();
		return aControl;
	}
	
	protected void initTreeViewer() {
		groupViewer_.setLabelProvider(new IPGroupLabelProvider());
		// Entries form a flat list: every element reports no children, so getChildren is never
		// asked to expand one.
		groupViewer_.setContentProvider(new ITreeContentProvider(){
			public void dispose() {}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
			public boolean hasChildren(Object element) {return false;}
			public Object getParent(Object element) {return null;}
			// Reads the dialog's groups_ field rather than the input argument, so the shown
			// entries are whatever groups_ held when the viewer asked for them.
			public Object[] getElements(Object inputElement) {
				if( groups_ != null)
					return groups_.toArray();
				else 
					return new Object[0];
			}
			public Object[] getChildren(Object parentElement) {return null;}			
		});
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
		// Sorts entries by label, which here is the pair's name, so the caller's list order is not
		// kept.
		groupViewer_.setComparator(new ViewerComparator() );		
	}
	
	/*
	 * Implement 'selection change' listener of cloud group tree viewer.
	 */
	protected void performSelectTreeItem(SelectionChangedEvent event) {	
		TreeItem selected;
		// Takes the selection from the tree widget; an empty selection or more than one item
		// clears the stored choice.
		TreeItem[] selectedItems = groupViewer_.getTree().getSelection();
		
		if (selectedItems.length == 1)
			selected = selectedItems[0];
		else selected = null;	
					
		if (selected != null && selected.getData() != null
				&& selected.getData() instanceof EnvironmentProfileNode.NameIDPair) {
			EnvironmentProfileNode.NameIDPair node = (EnvironmentProfileNode.NameIDPair)selected.getData();
			// Uses the pair's own equals; when it reports a match, the fields already hold this
			// pair's values and are left unchanged.
			if (!node.equals(selectedNode_)) {
				selectedNode_ = node;
				cGroupID_ = selectedNode_.getId();
				cGroupName_ = selectedNode_.getName();
			}
		} else {				
			selectedNode_ = null;
			cGroupID_ = null;
			cGroupName_ = null;
		}
		
		// OK is enabled only while a pair is selected, so closing with OK always follows a
		// selection.
		if (selectedNode_ != null)			
			getButton(IDialogConstants.OK_ID).setEnabled(true);			
		else 
			getButton(IDialogConstants.OK_ID).setEnabled(false);
	}
	
	/*
	 * Implement double-click listener of cloud group tree viewer.
	 */
	protected void performDoubleClickTreeItem(DoubleClickEvent e) {
		// Double-clicking a group acts like OK; when nothing is selected it does nothing.
		if( selectedNode_ != null )
			okPressed();
	}
	
	/**
	 * Return name of selected cloud group.
	 * 
	 * @return name of selected cloud group
	 */
	public String getGroupName() {
		// When the ID is null, this returns "" instead of the stored name, matching
		// SelectCloudGroupDialog.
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
		return cGroupID_;
	}
	
	/**
	 * Return the list of IP group objects in the cloud group.
	 * 
	 * @return the list of IP group objects in the cloud group
	 */
	public List<EnvironmentProfileNode.NameIDPair> getIPGroups(){
		// Only a CloudGroupNode carries IP groups. Any other pair, or no selection at all, gives
		// null, so callers must check for null.
		if( selectedNode_ instanceof EnvironmentProfileNode.CloudGroupNode )
			return ((EnvironmentProfileNode.CloudGroupNode)selectedNode_).getIPGroups();
		return null;
	}
	
	/**
	 * Cloud group label provider
	 */
	public static class IPGroupLabelProvider implements ILabelProvider {
		public Image getImage(Object element) {
			if (element instanceof EnvironmentProfileNode.NameIDPair)
				return Activator.getDefault().getImage("icons/obj16/cloud_group_obj.gif"); //$NON-NLS-1$
			else if (element instanceof PendingUpdateAdapter)
				return Activator.getDefault().getImage("icons/obj16/loadingAppModels_obj.gif"); //$NON-NLS-1$
			
			return null;
		}

		public String getText(Object element) {
			if( element instanceof EnvironmentProfileNode.NameIDPair ) {
				EnvironmentProfileNode.NameIDPair node = (EnvironmentProfileNode.NameIDPair)element;
				// Only the name is shown; unlike SelectCloudGroupDialog no description is added,
				// so the pattern filter matches names only.
				return node.getName();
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

}
