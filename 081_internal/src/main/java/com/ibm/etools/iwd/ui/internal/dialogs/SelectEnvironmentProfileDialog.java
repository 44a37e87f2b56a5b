/*
 * Shows a modal dialog in which the user picks one environment profile from a filterable tree
 * whose entries are loaded from the server over the given connection. createContents sets a
 * PlaceHolder as the tree input. The deferred content provider then fills that holder's list once,
 * first with a "none" entry and then with the profiles parsed from the server's JSON reply, and
 * the label provider supplies each entry's name and icon. Selection events copy the chosen node,
 * its ID and its name into fields that the getters read after the dialog closes. The OK button is
 * enabled only while a profile node is selected.
 */
package com.ibm.etools.iwd.ui.internal.dialogs;

import com.ibm.etools.iwd.core.internal.json.EnvironmentProfileNode;
import com.ibm.etools.iwd.core.internal.json.EnvironmentProfileNode.CloudGroupNode;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.operations.core.ListEnvironmentProfilesOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.debug.UITracer;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.providers.BaseDeferredContentProvider;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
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

public class SelectEnvironmentProfileDialog extends TitleAreaDialog {

	/**
	 * Viewer of the FilteredTree built in createDialogArea; it is null until then, so
	 * initTreeViewer and createContents depend on that call order.
	 */
	protected TreeViewer groupViewer_;

	protected String profileName_;

	/**
	 * ID of the selected profile, or null when nothing usable is selected;
	 * getEnvironmentProfileName and getCloudGroups treat null here as no selection.
	 */
	protected String profileID_;

	protected String winTitle_;

	protected String pageTitle_;

	protected String pageDesc_;

	/**
	 * Used to fetch the profile list; when it is null the tree shows only the "none" entry.
	 */
	protected IWDConnection connection_;

	/**
	 * Last selected profile node; it is compared with equals, so reselecting an equal node leaves
	 * the stored ID and name untouched.
	 */
	protected EnvironmentProfileNode selectedNode_;

	public SelectEnvironmentProfileDialog(Shell parentShell, IWDConnection connection) {
		this(parentShell, Messages.SelectEnvironmentProfileDialog_TITLE, Messages.SelectEnvironmentProfileDialog_TITLE,
				Messages.SelectEnvironmentProfileDialog_DESCRIPTION, connection);
	}

	public SelectEnvironmentProfileDialog(Shell parentShell, String windowTitle, String pageTitle, String description, IWDConnection connection) {
		super(parentShell);
		this.setShellStyle(SWT.CLOSE | SWT.MODELESS | SWT.BORDER | SWT.TITLE | SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL
				| SWT.RESIZE);
		winTitle_ = windowTitle;
		pageTitle_ = pageTitle;
		pageDesc_ = description;

		connection_ = connection;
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
		label.setText(Messages.SelectEnvironmentProfileDialog_LABEL_ENVIRONMENT_PROFILES);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// SWT.SINGLE keeps the selection to one item, which performSelectTreeItem relies on; the
		// PatternFilter hides entries that do not match the text typed into the filter box.
		FilteredTree tree = new FilteredTree(container, SWT.SINGLE | SWT.BORDER, new PatternFilter(), true);
		groupViewer_ = tree.getViewer();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 200;
		tree.setLayoutData(gd);
		// Must run after groupViewer_ is assigned, because it installs the providers and listeners
		// on that viewer.
		initTreeViewer();

		getShell().setText(winTitle_);
		this.setTitle(pageTitle_);
		this.setMessage(pageDesc_);
		this.setTitleImage(Activator.getDefault().getImage("icons/wizban/cloud_group_banner.png")); //$NON-NLS-1$

		return container;
	}

	@Override
	protected Control createContents(Composite parent) {
		// The button bar exists only after super.createContents, so the OK button can be disabled
		// here but not in createDialogArea.
		Control aControl = super.createContents(parent);
		getButton(OK).setEnabled(false);

		// Input is set only now, after the OK button exists, because selection handling calls
		// getButton(OK); a fresh PlaceHolder means each dialog instance fetches its own list.
		groupViewer_.setInput(new PlaceHolder());
		groupViewer_.getControl().setFocus();
		return aControl;
	}

	protected void initTreeViewer() {
		groupViewer_.setLabelProvider(new EnvironmentProfileLabelProvider());
		groupViewer_.setContentProvider(new EnvironmentProfileContentProvider());
		groupViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				// BusyIndicator with a null display uses the current display and shows a busy
				// cursor while the handler runs.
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

		// The default ViewerComparator sorts entries by their label text, so the "none" entry is
		// placed among the profile names by its text.
		groupViewer_.setComparator(new ViewerComparator());
	}

	/**
	 * Reads the tree's own selection rather than the event. Anything other than exactly one
	 * EnvironmentProfileNode clears all three selection fields, for example a PendingUpdateAdapter
	 * row or an empty selection, and the OK button then follows selectedNode_.
	 */
	protected void performSelectTreeItem(SelectionChangedEvent event) {
		TreeItem selected = null;
		TreeItem[] selectedItems = groupViewer_.getTree().getSelection();
		if (selectedItems.length == 1) {
			selected = selectedItems[0];
		}

		if (selected != null && selected.getData() != null && selected.getData() instanceof EnvironmentProfileNode) {
			EnvironmentProfileNode node = (EnvironmentProfileNode) selected.getData();
			if (!node.equals(selectedNode_)) {
				selectedNode_ = node;
				profileID_ = selectedNode_.getId();
				profileName_ = selectedNode_.getName();
			}
		} else {
			selectedNode_ = null;
			profileID_ = null;
			profileName_ = null;
		}

		if (selectedNode_ != null) {
			getButton(OK).setEnabled(true);
		} else {
			getButton(OK).setEnabled(false);
		}

	}

	/**
	 * A double-click acts as OK only when the preceding selection event has already stored a
	 * profile node.
	 */
	protected void performDoubleClickTreeItem(DoubleClickEvent e) {
		if (selectedNode_ != null) {
			okPressed();
		}
	}

	/**
	 * Returns "" rather than null when no profile ID is stored, such as before any selection.
	 */
	public String getEnvironmentProfileName() {
		if (profileID_ == null) {
			return ""; //$NON-NLS-1$
		}
		return profileName_;
	}

	/**
	 * Returns null unless both the node and its ID are set; otherwise it returns the node's own
	 * cloud group list.
	 */
	public List<CloudGroupNode> getCloudGroups() {
		if (selectedNode_ == null || profileID_ == null) {
			return null;
		}
		return selectedNode_.getCloudGroups();
	}

	public String getEnvironmentProfileID() {
		return profileID_;
	}

	/**
	 * Static because it uses no dialog state; icons are loaded through Activator by their path.
	 */
	public static class EnvironmentProfileLabelProvider implements ILabelProvider {

		@Override
		public Image getImage(Object element) {
			if (element instanceof EnvironmentProfileNode) {
				return Activator.getDefault().getImage("icons/obj16/cloud_group_obj.gif"); //$NON-NLS-1$
			}
			if (element instanceof PendingUpdateAdapter) {
				return Activator.getDefault().getImage("icons/obj16/loadingAppModels_obj.gif");//$NON-NLS-1$
			}
			return null;
		}

		@Override
		public String getText(Object element) {
			if (element instanceof EnvironmentProfileNode) {
				EnvironmentProfileNode node = (EnvironmentProfileNode) element;
				return node.getName();
			}
			// Other elements, such as the PendingUpdateAdapter row shown while loading, fall back
			// to toString, and null falls back to "".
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

	/**
	 * An inner (non-static) class, because fetchDeferredChildren reads the dialog's connection_
	 * and shell.
	 */
	public class EnvironmentProfileContentProvider extends BaseDeferredContentProvider {

		public EnvironmentProfileContentProvider() {
			super();
		}

		@Override
		public Object[] getChildren(Object element) {
			if (element instanceof Collection) {
				return ((Collection<?>) element).toArray();
			}
			 if (element instanceof PlaceHolder) {
				return super.getChildren(element);
			}
			return new Object[0];
		}

		@Override
		public Object[] fetchDeferredChildren(Object element, IProgressMonitor monitor) {
			IProgressMonitor pm = monitor;
			if (pm == null) {
				pm = new NullProgressMonitor();
			}

			if (element instanceof PlaceHolder) {
				PlaceHolder holder = (PlaceHolder) element;
				synchronized (holder.profiles_) {
					if (holder.profiles_.isEmpty()) {
						// The "none" entry is added first and stays even if the request fails, so
						// the list is never empty afterwards and a failed load is not retried for
						// this holder.
						holder.profiles_.add(new EnvironmentProfileNode(Messages.SelectEnvironmentProfileDialog_NONE_SELECTION, null, null));
						if (connection_ != null) {
							if (!pm.isCanceled()) {
								final ListEnvironmentProfilesOperation operation = new ListEnvironmentProfilesOperation(connection_);
								try {
									operation.execute(pm, null);
									HTTPResponse response = operation.getResponse();

									// A canceled monitor, a bad response, empty content or no
									// parsed profiles each leave just the "none" entry, and each
									// of these paths only writes an error trace.
									if (!pm.isCanceled() && (response.isGood())) {
										String content = response.getContent();
										if (content != null && !content.isEmpty()) {
											// The parser is given the connection's version along
											// with the JSON text.
											EnvironmentProfileNode[] profiles = IWDJSONModelHelper.parseEnvironmentProfilesJSONArry(content,
													connection_.getVersion());
											if (!pm.isCanceled() && profiles != null && profiles.length != 0) {
												for (int i = 0; i < profiles.length; i++) {
													holder.profiles_.add(profiles[i]);
												}
											} else {
												if (UITracer.getDefault().ErrorTracingEnabled) {
													UITracer.getDefault().traceMethod(
															4,
															"SelectEnvironmentProfileDialog.EnvironmentProfileContentProvider", //$NON-NLS-1$
															"fetchDeferredChildren()", //$NON-NLS-1$
															"HTTPresponse for EnvironmentProfile is invalid."); //$NON-NLS-1$
												}
											}
										} else {
											if (UITracer.getDefault().ErrorTracingEnabled) {
												UITracer.getDefault().traceMethod(4,
														"SelectEnvironmentProfileDialog.EnvironmentProfileContentProvider",//$NON-NLS-1$
														"fetchDeferredChildren()", //$NON-NLS-1$
														"HTTPresponse contains no content."); //$NON-NLS-1$
											}
										}
									} else {
										if (UITracer.getDefault().ErrorTracingEnabled) {
											UITracer.getDefault().traceMethod(
													4,
													"SelectEnvironmentProfileDialog.EnvironmentProfileContentProvider", //$NON-NLS-1$
													"fetchDeferredChildren()", //$NON-NLS-1$
													"HTTPResponse is no good."); //$NON-NLS-1$
										}
									}
								} catch (final Exception e) {
									// An error is shown only when the fetch was not canceled;
									// asyncExec posts the message to the UI thread, which owns the
									// dialog shell.
									if (pm.isCanceled() == false) {
										Display.getDefault().asyncExec(new Runnable() {
											@Override
											public void run() {
												IWDUIUtil.getDefault().showExceptionMessage("com.ibm.etools.iwd.ui", e, //$NON-NLS-1$
														SelectEnvironmentProfileDialog.this.getShell(), Messages.ERROR_TITLE, null);
											}
										});

									}
								}
							}
						} else {
							if (UITracer.getDefault().ErrorTracingEnabled) {
								UITracer.getDefault().traceMethod(4,
										"SelectCloudGroupDialog.CloudGroupContentProvider", //$NON-NLS-1$
										"fetchDeferredChildren()", //$NON-NLS-1$
										"Connection is null."); //$NON-NLS-1$
							}
						}

					}
					// When the fetch is canceled, this returns an empty array even though the
					// holder keeps whatever was loaded.
					if (pm.isCanceled() == false) {
						return holder.profiles_.toArray();
					}
				}
			}
			return new Object[0];
		}

		@Override
		public String getPendingUpdateLabel() {
			return Messages.SelectEnvironmentProfileDialog_LOADING_ENVIRONMENT_PROFILES;
		}

		@Override
		protected String getFetchJobName() {
			return Messages.SelectEnvironmentProfileDialog_LOADING_ENVIRONMENT_PROFILES;
		}

		@Override
		public boolean hasChildren(Object element) {
			// A PlaceHolder always reports children, so it can be expanded before anything is
			// fetched; other elements are checked by computing their children, which is empty for
			// profile nodes.
			if (element instanceof PlaceHolder) {
				return true;
			}
			if (this.getChildren(element).length > 0) {
				return true;
			}
			return false;
		}

	}

	public static class PlaceHolder {
		/**
		 * Cache of loaded entries shared by every fetch for this holder; it is also the lock
		 * object used in fetchDeferredChildren.
		 */
		protected ArrayList<EnvironmentProfileNode> profiles_ = new ArrayList<EnvironmentProfileNode>(6);
	}

}
