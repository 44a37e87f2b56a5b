/*
 * Shows a modal dialog in which the user picks one IP group from a filterable flat list supplied
 * by the caller. createContents sets that list as the viewer input, the anonymous content provider
 * returns it as top-level leaves, and the label provider shows each pair's name. Selection events
 * copy the chosen pair's ID and name into fields that the getters read after the dialog closes.
 * The OK button is enabled only while a pair is selected.
 */
package com.ibm.etools.iwd.ui.internal.dialogs;

import com.ibm.etools.iwd.core.internal.json.EnvironmentProfileNode.NameIDPair;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import java.util.List;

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

public class SelectIPGroupDialog extends TitleAreaDialog {

	protected TreeViewer groupViewer_;

	protected String cGroupName_;

	protected String cGroupID_;

	protected String winTitle_;

	protected String pageTitle_;

	protected String pageDesc_;

	protected NameIDPair selectedNode_;

	/**
	 * The caller's list, used as given; a null list yields an empty tree.
	 */
	protected List<NameIDPair> ipGroups_;

	public SelectIPGroupDialog(Shell parentShell, List<NameIDPair> ipGroups) {
		this(parentShell, Messages.SelectIPGroupDialog_TITLE, Messages.SelectIPGroupDialog_DIALOG_TITLE,
				Messages.SelectIPGroupDialog_DESCRIPTION, ipGroups);
	}

	public SelectIPGroupDialog(Shell parentShell, String windowTitle, String pageTitle, String description, List<NameIDPair> ipGroups) {
		super(parentShell);
		this.setShellStyle(SWT.CLOSE | SWT.MODELESS | SWT.BORDER | SWT.TITLE | SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL
				| SWT.RESIZE);
		winTitle_ = windowTitle;
		pageTitle_ = pageTitle;
		pageDesc_ = description;
		ipGroups_ = ipGroups;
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
		label.setText(Messages.SelectIPGroupDialog_LABEL_IP_GROUPS);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// SWT.SINGLE restricts the tree to one selection, which performSelectTreeItem expects.
		FilteredTree tree = new FilteredTree(container, SWT.SINGLE | SWT.BORDER, new PatternFilter(), true);
		groupViewer_ = tree.getViewer();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 200;
		tree.setLayoutData(gd);
		initTreeViewer();

		getShell().setText(winTitle_);
		this.setTitle(pageTitle_);
		this.setMessage(pageDesc_);
		this.setTitleImage(Activator.getDefault().getImage("icons/wizban/cloud_group_banner.png")); //$NON-NLS-1$

		return container;
	}

	@Override
	protected Control createContents(Composite parent) {
		// Buttons exist only after super.createContents, so OK is disabled here; the input is set
		// afterwards because selection handling calls getButton(OK).
		Control aControl = super.createContents(parent);
		getButton(OK).setEnabled(false);
		groupViewer_.setInput(ipGroups_);
		groupViewer_.getControl().setFocus();
		return aControl;
	}

	protected void initTreeViewer() {
		groupViewer_.setLabelProvider(new IPGroupLabelProvider());
		groupViewer_.setContentProvider(new ITreeContentProvider() {
			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

			@Override
			public void dispose() {
			}

			// Always false, so no row shows an expand control and the list stays flat.
			@Override
			public boolean hasChildren(Object element) {
				return false;
			}

			@Override
			public Object getParent(Object element) {
				return null;
			}

			@Override
			public Object[] getElements(Object inputElement) {
				if (ipGroups_ != null) {
					return ipGroups_.toArray();
				}
				return new Object[0];
			}

			@Override
			public Object[] getChildren(Object parentElement) {
				return null;
			}
		});
		groupViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				BusyIndicator.showWhile(null, new Runnable() {
					@Override
					public void run() {
						performSelectTreeItem(event);
					}
				});
			}
		});
		groupViewer_.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(final DoubleClickEvent event) {
				BusyIndicator.showWhile(null, new Runnable() {
					@Override
					public void run() {
						performDoubleClickTreeItem(event);
					}
				});
			}
		});

		// Sorts the rows by their label text, which is the group name.
		groupViewer_.setComparator(new ViewerComparator());
	}

	/**
	 * Only a single selected NameIDPair counts; any other state clears the ID, the name and the
	 * node, and the OK button follows selectedNode_. Reselecting an equal pair keeps the stored
	 * values.
	 */
	protected void performSelectTreeItem(SelectionChangedEvent event) {
		TreeItem selected = null;
		TreeItem[] selectedItems = groupViewer_.getTree().getSelection();
		if (selectedItems.length == 1) {
			selected = selectedItems[0];
		}

		if (selected != null && selected.getData() != null && selected.getData() instanceof NameIDPair) {
			NameIDPair node = (NameIDPair) selected.getData();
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

		if (selectedNode_ != null) {
			getButton(OK).setEnabled(true);
		} else {
			getButton(OK).setEnabled(false);
		}
	}

	/**
	 * A double-click confirms only when the preceding selection event has stored a pair.
	 */
	protected void performDoubleClickTreeItem(DoubleClickEvent e) {
		if (selectedNode_ != null) {
			okPressed();
		}
	}

	/**
	 * Returns "" instead of null when no ID is stored, for example before any selection or after
	 * the selection has been cleared.
	 */
	public String getGroupName() {
		if (cGroupID_ == null) {
			return ""; //$NON-NLS-1$
		}
		return cGroupName_;
	}

	/**
	 * Null until a pair is selected, and null again after the selection is cleared.
	 */
	public String getGroupID() {
		return cGroupID_;
	}

	/**
	 * Names each pair with getName and gives it the cloud group icon; PendingUpdateAdapter rows
	 * get the loading icon, and any other element falls back to toString, or "" for null.
	 */
	public static class IPGroupLabelProvider implements ILabelProvider {

		@Override
		public Image getImage(Object element) {
			if (element instanceof NameIDPair) {
				return Activator.getDefault().getImage("icons/obj16/cloud_group_obj.gif"); //$NON-NLS-1$
			}
			if (element instanceof PendingUpdateAdapter) {
				return Activator.getDefault().getImage("icons/obj16/loadingAppModels_obj.gif");//$NON-NLS-1$
			}
			return null;
		}

		@Override
		public String getText(Object element) {
			if (element instanceof NameIDPair) {
				NameIDPair node = (NameIDPair) element;
				return node.getName();
			}
			return element == null ? "" : element.toString(); //$NON-NLS-1$
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void addListener(ILabelProviderListener listener) {
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}
	}

}
