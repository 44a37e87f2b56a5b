/*
 * Lets the user pick which remote cloud applications to reacquire and prepares their component
 * archives for import. The applications come from the wizard's synchronization results and are
 * shown as checkable tree nodes. Selecting a node loads its component associations over the server
 * connection, and server artifact timestamps are compared with local metadata to mark changed
 * archives for import. On Next, the marked archives are downloaded into the plugin state location
 * and the wrappers are handed to the import page. The page shares state between these steps
 * through selectedNode_, input_, isModified_ and canFlipToNextPage_, and createControl must build
 * the widgets before initPage fills them.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.ApplicationArtifactMetadata;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.IWDJSONObject;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.operations.core.GetApplicationArtifactOperation;
import com.ibm.etools.iwd.core.internal.operations.core.ListArtifactsOperation;
import com.ibm.etools.iwd.core.internal.server.CloudAppModule;
import com.ibm.etools.iwd.core.internal.server.MetadataManager;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.server.util.SynchronizationCheckResult;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociatedApplicationsComposite;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociationWrapper;
import com.ibm.etools.iwd.ui.internal.common.ui.IErrorMessageSupport;
import com.ibm.etools.iwd.ui.internal.debug.UITracer;
import com.ibm.etools.iwd.ui.internal.extensibility.ApplicationTypeUIFactory;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.providers.BaseDeferredContentProvider;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.IModuleResource;

/**
 * Page for the {@link ReacquireCloudAppsWizard}. This page displays the applications in the
 * remote server instance and allows the user to select which applications to re-acquire.
 */
public class ReacquireCloudApplicationsPage extends WizardPage implements IErrorMessageSupport {
	/**
	 * Vertical split: the application tree and its buttons sit on top and the associations
	 * composite below, sized 45/55 by initSashForm.
	 */
	protected SashForm form_;
	protected TreeViewer appViewer_;
	protected AssociatedApplicationsComposite assWidget_;

	/**
	 * Filled lazily by getConnection. It stays null while the wizard is not a
	 * ReacquireCloudAppsWizard.
	 */
	protected IWDConnection connection_ = null;
	/**
	 * Must be set before populateInput runs, because CloudApplicationNode reads it to resolve its
	 * display name; when null, node names fall back to the raw JSON text.
	 */
	protected JSONModelProperties jProperties_;
	/**
	 * Node whose associations are currently shown in assWidget_; null until the first tree
	 * selection.
	 */
	protected CloudApplicationNode selectedNode_;
	/**
	 * Guards the one-time bulk load of associations for every input node in showAssociations.
	 */
	protected boolean areAssociationsLoaded_;
	/**
	 * One node per synchronization result, in the same order as the wizard's appsInfo_; also the
	 * tree viewer input.
	 */
	protected CloudApplicationNode[] input_;
	/**
	 * Starts true so the first Next runs the download; cleared after a successful
	 * performPageFinish and set again when an association check box changes.
	 */
	private boolean isModified_ = true;
	/**
	 * Recomputed by validatePage: false when the selected node has no wrapper marked for import.
	 */
	private boolean canFlipToNextPage_ = true;
	/**
	 * State-location paths of downloaded archives, kept without duplicates.
	 */
	private List<IPath> importedFiles_ = new ArrayList<IPath>(6);

	/**
	 * Ctor.
	 * 
	 * @param pageName The name of this page.
	 * @param title The descriptive title of this page.
	 * @param description The descriptive text of this page.
	 * @param pageImage The page image.
	 */
	public ReacquireCloudApplicationsPage(String pageName, String title, String description, ImageDescriptor pageImage) {
		super(pageName);
		setTitle(title);
		setDescription(description);
		setImageDescriptor(pageImage);
	}

	/**
	 * {@inheritDoc}
	 */
	public void createControl(Composite parent) {
		// Order matters: the two widgets are parented on form_, and initPage needs appViewer_ and
		// assWidget_ to exist.
		createContainer(parent);
		createApplicationsWidget();
		createAssociatedAppsWidget();

		initPage();

		setControl(form_);
		// Complete only when at least one application node is checked.
		setPageComplete(validatePage(true));
	}

	/**
	 * Creates the sash form divider.
	 * 
	 * @param parent The parent of the sash form divider.
	 */
	protected void createContainer(Composite parent) {
		form_ = new SashForm(parent, SWT.VERTICAL);
		form_.setFont(parent.getFont());

		form_.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_BOTH);
		form_.setLayoutData(gd);
	}

	/**
	 * Creates the applications tree viewer area.
	 * 
	 * @return The applications label and tree.
	 */
	protected Composite createApplicationsWidget() {
		Composite container = new Composite(form_, SWT.NONE);

		GridLayout layout = new GridLayout();
		// Two columns: the tree on the left spans two rows, and the two buttons are stacked on the
		// right.
		layout.numColumns = 2;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		createApplicationsLabel(container);
		createApplicationListWidget(container);

		return container;
	}

	/**
	 * Creates the applications' label.
	 * 
	 * @param parent The parent of the applications' label.
	 */
	protected void createApplicationsLabel(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.ACQUIRE_APP_WIZARD_APP_PAGE_LABEL_APP);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// The label spans both columns above the tree.
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
	}

	/**
	 * Creates the applications tree viewer.
	 * 
	 * @param parent The parent of the applications' tree.
	 */
	protected void createApplicationListWidget(Composite parent) {
		// SINGLE drives which one application's associations are shown, while CHECK picks the
		// applications to reacquire; PatternFilter lets the user type to filter the tree by label.
		FilteredTree tree = new FilteredTree(parent, SWT.SINGLE | SWT.CHECK | SWT.BORDER,
				new PatternFilter(), true);
		appViewer_ = tree.getViewer();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 138;
		// Spans two rows so the select-all and deselect-all buttons fit beside the tree, one above
		// the other.
		gd.verticalSpan = 2;
		tree.setLayoutData(gd);

		Button saButton = new Button(parent, SWT.PUSH);
		saButton.setText(Messages.REACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_SELECT_ALL);
		saButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		saButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						// Updates both the item check marks and each node's isChecked_, which is
						// what validatePage reads.
						performCheckAll(true);
						setPageComplete(validatePage(false));
					}
				});
			}
		});

		Button dsaButton = new Button(parent, SWT.PUSH);
		dsaButton.setText(Messages.REACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_DESELECT_ALL);
		dsaButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		dsaButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						performCheckAll(false);
						setPageComplete(validatePage(false));
					}
				});
			}
		});
	}

	/**
	 * Creates the associated applications widget.
	 */
	protected void createAssociatedAppsWidget() {
		// Created empty; showAssociations supplies the wrappers, pattern type and version once a
		// node is selected.
		assWidget_ = new AssociatedApplicationsComposite(form_, null, null, null, this, SWT.NONE, true, true);
		assWidget_.addExternalUIListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				// Only check-box toggles on table rows matter; plain row selections return early.
				if (! (e.item instanceof TableItem) || e.detail != SWT.CHECK) {
					return;
				}

				// Rebuilds the wrapper list from every row in table order and replaces the
				// selected node's list, so the import flags the user toggled are what validatePage
				// and performPageFinish see.
				Table table = ((TableItem) e.item).getParent();
				TableItem[] items = table.getItems();
				List<AssociationWrapper> wrappers = new ArrayList<AssociationWrapper>(items.length);
				for (TableItem item : items) {
					wrappers.add((AssociationWrapper) item.getData());
				}

				selectedNode_.wrappers_ = wrappers;
				// Forces the next getNextPage call to run the download again with the changed
				// selection.
				isModified_ = true;

				setPageComplete(validatePage(false));
			}
		});
	}

	/**
	 * @return <code>true</code> if we can flip to the next page.
	 */
	public boolean canFlipToNextPage() {
		// Both conditions are needed: some application is checked, and the selected node has an
		// archive marked for import.
		if (isPageComplete() && canFlipToNextPage_) {
			return true;
		}

		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public IWizardPage getNextPage() {
		// When nothing changed since the last successful download, the plain next page is returned
		// without downloading again.
		IWizardPage nextPage = super.getNextPage();
		if (isModified_) {
			if (canFlipToNextPage_) {
				if (performPageFinish()) {
					// Clearing the flag lets the user go back and forward again without a repeated
					// download unless the associations change.
					isModified_ = false;
					((ImportComponentArtifactsPage) nextPage).performInitPage(selectedNode_.wrappers_);
				} else {
					// A failed or cancelled download keeps the wizard on this page.
					nextPage = this;
				}
			} else {
				// With nothing to import there is no next page to move to.
				nextPage = null;
			}
		}

		return nextPage;
	}

	/**
	 * Performs the job to do when the page is being closed.
	 * 
	 * @return <code>true</code> if everything went ok.
	 */
	protected boolean performPageFinish() {
		// One-element array so the anonymous runnable can write the result back; it starts true,
		// so an empty association list or a missing connection counts as success.
		final boolean isOK[] = new boolean[] { true };

		final List<AssociationWrapper> associations = selectedNode_.wrappers_;
		if (associations == null || associations.isEmpty()) {
			return isOK[0];
		}

		final IWDConnection connection = getConnection();
		if (connection != null) {
			final String appID = selectedNode_.result_.getApplicationID();
			final JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(
					connection.getVersion());
			try {
				// Runs forked and cancelable inside the wizard container's progress area.
				getWizard().getContainer().run(true, true, new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						try {
							// Collects only wrappers flagged for import; if there are none, the
							// runnable returns and isOK stays true.
							List<AssociationWrapper> importFiles = new ArrayList<AssociationWrapper>(6);
							for (AssociationWrapper wrapper : associations) {
								if (wrapper.getImportArchive()) {
									importFiles.add(wrapper);
								}
							}

							if (importFiles.isEmpty()) {
								return;
							}

							// Set to false before any work so that a cancel, a bad listing or a
							// failed download leaves failure; it becomes true only after the whole
							// loop completes.
							isOK[0] = false;
							// One unit up front, one after listing, one per archive: for example,
							// three archives give five units.
							monitor.beginTask("", importFiles.size() + 2); //$NON-NLS-1$
							monitor.worked(1);

							// The last segment of each configured JSON path is used as the
							// property key on every artifact object.
							String nameProperty = new Path(jProperties.getProperty("paths/name")).lastSegment(); //$NON-NLS-1$
							String lastModifiedProperty = new Path(jProperties.getProperty("paths/last_modified")) //$NON-NLS-1$
									.lastSegment();

							// Artifacts are listed once so each downloaded archive's last-modified
							// value can be looked up by name.
							ListArtifactsOperation listOp = new ListArtifactsOperation(connection, appID);
							listOp.execute(monitor, null);

							HTTPResponse resp = listOp.getResponse();
							// If the listing response is not good, nothing is downloaded and isOK
							// stays false.
							if (resp.isGood()) {
								IWDJSONModelHelper mHelper = new IWDJSONModelHelper(resp.getContent(),
										"JSONArray"); //$NON-NLS-1$
								IWDJSONObject[] jObjs = mHelper.getIWDJSONObjects();
								if (monitor.isCanceled()) {
									return;
								}
								monitor.worked(1);

								for (AssociationWrapper wrapper : importFiles) {
									if (monitor.isCanceled()) {
										return;
									}

									IPath path = wrapper.getArchivePath();
									// A wrapper without an archive path is skipped but still
									// counts as one unit of work.
									if (path == null || path.isEmpty()) {
										monitor.worked(1);
										continue;
									}

									String archiveName = path.lastSegment();
									// The archive is fetched into the plugin state location under
									// its own file name; for example, a path ending in app.war is
									// saved as app.war there.
									path = Activator.getDefault().getStateLocation().append(archiveName);

									GetApplicationArtifactOperation operation = new GetApplicationArtifactOperation(
											connection, appID, archiveName, path.toFile());
									operation.execute(monitor, null);
									// Recorded before the response is checked, so a failed
									// download's path is also listed.
									if (importedFiles_.indexOf(path) == -1) {
										importedFiles_.add(path);
									}

									HTTPResponse response = operation.getResponse();
									if (response.isGood()) {
										// The project location becomes the file name without its
										// extension, so app.war gives app.
										wrapper.setProjectLocation(path.removeFileExtension().lastSegment());
										wrapper.setArchivePath(path);

										// The first artifact with a matching name supplies the
										// last-modified value; with no match the wrapper keeps its
										// old value.
										for (IWDJSONObject jObj : jObjs) {
											String name = jObj.getPropertyStringValue(nameProperty);
											String lm = jObj.getPropertyStringValue(lastModifiedProperty);
											if (archiveName.equals(name)) {
												wrapper.setLastModified(lm);
												break;
											}
										}
									} else {
										// One failed download ends the whole run with isOK still
										// false.
										return;
									}

									monitor.worked(1);
								}

								isOK[0] = true;
							}
						} catch (Exception e) {
							// Wrapping lets container.run rethrow the failure, which the catch
							// below turns into an error dialog.
							throw new InvocationTargetException(e, e.getLocalizedMessage());
						} finally {
							monitor.done();
						}
					}
				});
			} catch (InterruptedException e) {
				// Cancellation fails the page quietly, with no dialog.
				isOK[0] = false;
			} catch (Exception e) {
				// Any other failure, including a wrapped one from the runnable, is shown to the
				// user.
				IWDUIUtil.getDefault().showExceptionMessage("com.ibm.etools.iwd.ui", e, getShell(), Messages.ERROR_TITLE, //$NON-NLS-1$
						null);
				isOK[0] = false;
			}
		} else {
			if (UITracer.getDefault().ErrorTracingEnabled) {
				UITracer.getDefault().traceMethod(4, "CloudApplicationWizardAssociationsPage", //$NON-NLS-1$
						"performPageFinish()", "Connection is null."); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		return isOK[0];
	}

	/**
	 * Initializes ui components.
	 */
	protected void initPage() {
		IWDConnection connection = getConnection();
		if (connection != null) {
			// Must happen before initTreeViewer, whose populateInput builds nodes that resolve
			// their names from jProperties_.
			jProperties_ = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
		}

		initSashForm();
		initTreeViewer();
	}

	/**
	 * Initializes the sash form of this page.
	 */
	protected void initSashForm() {
		// Gives 45 percent to the application tree and 55 percent to the associations panel.
		form_.setWeights(new int[] { 45, 55 });
	}

	/**
	 * Initializes the tree viewer.
	 */
	protected void initTreeViewer() {
		appViewer_.setLabelProvider(new CloudAppsLabelProvider());
		appViewer_.setContentProvider(new CloudApplicationContentProvider());
		populateInput();
		// Must follow populateInput because it walks the tree items already created; new nodes
		// also start checked in their constructor.
		performCheckAll(true);
		// Check-box toggles arrive as tree selection events with detail CHECK; the state is
		// mirrored into the node so validatePage can read it.
		appViewer_.getTree().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if (!(e.item instanceof TreeItem) || e.detail != SWT.CHECK) {
					return;
				}
				TreeItem item = (TreeItem) e.item;
				((CloudApplicationNode) item.getData()).isChecked_ = item.getChecked();
				setPageComplete(validatePage(false));
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// do nothing
			}
		});

		// Row selection, not checking, switches the associations panel; this may load associations
		// over the network, so a busy cursor is shown.
		appViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(final SelectionChangedEvent event) {
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						performSelectTreeItem(event);
					}
				});
			}
		});

		// The default comparator sorts the nodes by their label text.
		appViewer_.setComparator(new ViewerComparator());

		appViewer_.getControl().setFocus();

		setPageComplete(validatePage(false));
	}

	/**
	 * @return <code>true</code> if this page is complete.
	 */
	protected boolean validatePage(boolean firstShow) {
		boolean valid = false;
		// Reset on every call so it ends false only when a selected node has no wrapper marked for
		// import.
		canFlipToNextPage_ = true;
		if (input_ != null && input_.length > 0) {
			for (CloudApplicationNode node : input_) {
				if (node.isChecked_) {
					valid = true;
					break;
				}
			}
		}

		if (valid) {
			setErrorMessage(null);
			if (selectedNode_ != null) {
				canFlipToNextPage_ = false;
				// Flipping is allowed only if some wrapper of the selected node is marked for
				// import.
				for (AssociationWrapper wrapper : selectedNode_.wrappers_) {
					if (wrapper.getImportArchive()) {
						canFlipToNextPage_ = true;
						break;
					}
				}

				((ReacquireCloudAppsWizard) getWizard()).importPage_.setPageComplete(!canFlipToNextPage_);
			}
		} else {
			// With no application checked, the page shows its description as an error and is
			// invalid.
			setErrorMessage(Messages.REACQUIRE_APP_WIZARD_APP_PAGE_DESC);
		}

		return valid;
	}

	/**
	 * Checks all items in the viewer.
	 * 
	 * @param state Whether the items are checked.
	 */
	protected void performCheckAll(boolean state) {
		// Only top-level items are fetched here; performCheckAllItem recurses into children.
		TreeItem[] items = appViewer_.getTree().getItems();
		for (TreeItem item : items) {
			performCheckAllItem(item, state);
		}
	}

	/**
	 * (Un)checks an item and all its children.
	 * 
	 * @param item The item to (un)check.
	 * @param state Whether the items are checked.
	 */
	protected void performCheckAllItem(TreeItem item, boolean state) {
		item.setChecked(state);
		Object data = item.getData();
		((CloudApplicationNode) data).isChecked_ = state;
		// Expanding one level creates any child items so the loop below can reach them.
		appViewer_.expandToLevel(data, 1);
		for (TreeItem child : item.getItems()) {
			performCheckAllItem(child, state);
		}
	}

	/**
	 * @return The connection of the selected remote server instance.
	 */
	protected IWDConnection getConnection() {
		// Looked up once from the wizard's server and then reused.
		if (connection_ == null) {
			IWizard wizard = getWizard();
			if (wizard instanceof ReacquireCloudAppsWizard) {
				IServer server = ((ReacquireCloudAppsWizard) wizard).getServerInstance();
				connection_ = ConnectionManager.getInstance().getConnection(server);
			} else {
				if (UITracer.getDefault().ErrorTracingEnabled) {
					UITracer.getDefault().traceMessage(4,
							"The wizard is not a 'AcquireCloudAppsWizard'."); //$NON-NLS-1$
				}
			}
		}

		return connection_;
	}

	/**
	 * Handles selection of items in the tree viewer.
	 * 
	 * @param event The event.
	 */
	protected void performSelectTreeItem(SelectionChangedEvent event) {
		TreeItem selected = null;
		TreeItem[] selectedItems = appViewer_.getTree().getSelection();
		// Only a single selected row switches the panel.
		if (selectedItems.length == 1) {
			selected = selectedItems[0];
		}

		if (selected != null && selected.getData() != null) {
			Object data = selected.getData();
			// Reselecting the current node does nothing; otherwise the previous node's edits are
			// saved from the widget before switching.
			if (!(data.equals(selectedNode_))) {
				if (selectedNode_ != null) {
					updateCloudApplicationNode(selectedNode_);
				}

				selectedNode_ = (CloudApplicationNode) data;
				showAssociations();

				setPageComplete(validatePage(false));
			}
		}
	}

	/**
	 * Updates the association wrappers (and the app model) of a cloud app node.
	 * 
	 * @param node The node to update.
	 */
	protected void updateCloudApplicationNode(CloudApplicationNode node) {
		// Pairs the widget's wrappers with the node's wrappers by position, copying archive path i
		// to wrapper i, then passes the list to the wizard's application model.
		List<AssociationWrapper> wrappers = assWidget_.getAssociations();
		for (int i = 0; i < wrappers.size(); i++) {
			wrappers.get(i).setArchivePath(node.wrappers_.get(i).getArchivePath());
		}

		node.wrappers_ = wrappers;
		((ReacquireCloudAppsWizard) getWizard()).updateApplicationModel(node.appModel_, node.wrappers_);
	}

	/**
	 * Populates the input data for the viewer.
	 */
	protected void populateInput() {
		SynchronizationCheckResult[] appsInfo = ((ReacquireCloudAppsWizard) getWizard()).appsInfo_;
		if (appsInfo != null) {
			// Joins each result's application JSON into one array text; for example, models A and
			// B become [A,B], which is parsed so object i matches appsInfo[i].
			StringBuffer jsonContent = new StringBuffer("["); //$NON-NLS-1$
			int index = 0;

			for (SynchronizationCheckResult appInfo : appsInfo) {
				if (index == 0) {
					jsonContent.append(appInfo.getApplicationJSONModel());
					index = 1;
				} else {
					jsonContent.append(',').append(appInfo.getApplicationJSONModel());
				}
			}

			jsonContent.append("]"); //$NON-NLS-1$

			IWDJSONObject[] objs = new IWDJSONModelHelper(jsonContent.toString(), "JSONArray") //$NON-NLS-1$
					.getIWDJSONObjects();
			input_ = new CloudApplicationNode[objs.length];
			index = 0;

			for (IWDJSONObject obj : objs) {
				// Node i pairs synchronization result i with parsed object i, so the parser is
				// expected to return exactly one object per model.
				input_[index] = new CloudApplicationNode(appsInfo[index], obj);
				index++;
			}
		}

		// Input stays null when the wizard has no results, and the content provider then gives an
		// empty tree.
		appViewer_.setInput(input_);
	}

	/**
	 * Shows associations of the selected cloud application.
	 */
	protected void showAssociations() {
		// The first display loads associations for all nodes in one progress run, and the flag
		// prevents repeating it.
		if (!areAssociationsLoaded_) {
			loadAssociations(null);
			areAssociationsLoaded_ = true;
		}

		// A node left unloaded, because the bulk load stopped or was cancelled, is loaded on its
		// own here.
		if (selectedNode_.wrappers_ == null) {
			loadAssociations(selectedNode_);
		}

		// With an empty or missing list the widget is left unchanged.
		if (selectedNode_.wrappers_ != null && !selectedNode_.wrappers_.isEmpty()) {
			assWidget_.setInitialComponentsAndAssociations(selectedNode_.wrappers_, true);
			String patternType = selectedNode_.appModel_.getCloudAppModelPatterntype();
			String version = selectedNode_.appModel_.getCloudAppModelVersion();
			assWidget_.setPatternType(patternType);
			assWidget_.setVersion(version);
		}
	}

	/**
	 * Populates the components and associations for the selected application node.
	 * 
	 * @param appNode The node for which to show the associations. If <code>null</code>, all
	 * associations are loaded.
	 * @return <code>true</code> if everything went ok.
	 */
	protected boolean loadAssociations(final CloudApplicationNode appNode) {
		try {
			getWizard().getContainer().run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					// A total of -1 is IProgressMonitor.UNKNOWN, giving an indeterminate progress
					// bar.
					monitor.beginTask(Messages.REACQUIRE_APP_WIZARD_POPULATING_ASSOCIATION, -1);
					SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, -1);
					CloudApplicationNode[] nodes = null;
					if (appNode == null) {
						nodes = input_;
					} else {
						nodes = new CloudApplicationNode[] { appNode };
					}

					IWDConnection connection = getConnection();
					if (connection != null) {
						// Cancellation is checked between nodes; unprocessed nodes keep null
						// wrappers and are loaded later one by one.
						for (CloudApplicationNode node : nodes) {
							if (subMonitor.isCanceled()) {
								break;
							}

							subMonitor.subTask(node.name_);

							try {
								CloudAppModule cloudModule = (CloudAppModule) node.result_.getModule().loadAdapter(
										CloudAppModule.class, monitor);

								IModuleResource[] resources = cloudModule.members();
								// The module's first member is taken as the JSON file and the
								// second as the metadata file.
								IFile jsonFile = (IFile) resources[0].getAdapter(IFile.class);
								IFile metaFile = (IFile) resources[1].getAdapter(IFile.class);

								String content = IWDCoreUtil.extractApplicationContent(
										node.result_.getApplicationJSONModel(), connection.getVersion());
								String layout = IWDCoreUtil.extractLayoutContent(node.result_.getApplicationJSONModel(),
										connection.getVersion());
								// The model uses the server's current application content and
								// layout, signed with the connection's host name.
								node.appModel_ = new ApplicationModel(metaFile, jsonFile, null, null, content, layout);
								node.appModel_.setSignatureId(connection.getHostname());

								// oldWrappers_ reflect only the local files' associations, while
								// wrappers_ reflect the server content; checkComponentArtifacts
								// compares the two.
								node.oldWrappers_ = new ArrayList<AssociationWrapper>(6);
								node.wrappers_ = new ArrayList<AssociationWrapper>(6);
								buildAssociationList(new ApplicationModel(metaFile, jsonFile), node.oldWrappers_);
								buildAssociationList(node.appModel_, node.wrappers_);
								buildComponentAttributes(content, node.wrappers_);

								checkComponentArtifacts(connection, node);
							} catch (Exception e) {
								// Any failure aborts the whole run; nodes already processed keep
								// their results.
								throw new InvocationTargetException(e, e.getLocalizedMessage());
							}
						}
					}

					subMonitor.done();
					monitor.done();
				}
			});
		} catch (Exception e) {
			IWDUIUtil.getDefault().showExceptionMessage("com.ibm.etools.iwd.ui", e, getShell(), Messages.ERROR_TITLE, //$NON-NLS-1$
					null);
			return false;
		}

		return true;
	}

	/**
	 * Builds the association model for the specified application.
	 * 
	 * @param model The application model corresponding to an application.
	 * @param list The list of association wrappers to populate.
	 */
	protected void buildAssociationList(ApplicationModel model, List<AssociationWrapper> list) {
		// Creates one wrapper per component id in model order, using the associated project's
		// workspace path or null.
		List<String> applications = model.getComponents();
		Iterator<String> appIt = applications.iterator();
		while (appIt.hasNext()) {
			String appId = appIt.next();
			AssociationWrapper wrapper = new AssociationWrapper();
			wrapper.setApplicatioName(appId);
			wrapper.setType(model.getType(appId));
			IProject associatedProject = (IProject) model.getAssociationForComponent(appId);
			if (associatedProject != null) {
				wrapper.setProjectLocation(associatedProject.getFullPath().toString());
			} else {
				wrapper.setProjectLocation(null);
			}

			list.add(wrapper);
		}
	}

	/**
	 * Extracts archive information associated with the specified components.
	 * 
	 * @param appContent The JSON content of the application.
	 * @param list The list of wrappers for which to compute the missing attributes.
	 */
	protected void buildComponentAttributes(String appContent, List<AssociationWrapper> list) {
		// Archive paths are assigned only when the model node count equals the wrapper count; for
		// example, three nodes and three wrappers give wrapper i node i's archive attribute.
		IWDConnection connection = getConnection();
		if (connection != null) {
			JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
			if (jProperties != null) {
				IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(appContent);
				IWDJSONObject[] objs = modelHelper.getIWDJSONObjects(new Path(jProperties
						.getProperty("paths/modelNodes"))); //$NON-NLS-1$
				if (objs.length > 0 && objs.length == list.size()) {
					String attrsProperty = new Path(jProperties.getProperty("paths/modelNodeAttributes")) //$NON-NLS-1$
							.lastSegment();
					String archiveProperty = new Path(jProperties.getProperty("paths/modelNodeAttributesArchive")) //$NON-NLS-1$
							.lastSegment();
					for (int i = 0; i < objs.length; i++) {
						AssociationWrapper wrapper = list.get(i);
						IApplicationTypeUIProvider provider = ApplicationTypeUIFactory
								.getApplicationTypeUIProviderForTypeAttributeString(wrapper.getType());
						// Only component types with a registered UI provider get an archive path.
						if (provider != null) {
							Object attrs = objs[i].getPropertyObjectValue(attrsProperty);
							if (attrs != null && attrs instanceof IWDJSONObject) {
								String value = ((IWDJSONObject) attrs).getPropertyStringValue(archiveProperty);
								if (value == null) {
									// A missing archive attribute becomes an empty path, which
									// checkComponentArtifacts and performPageFinish treat as
									// having no archive.
									value = ""; //$NON-NLS-1$
								}

								wrapper.setArchivePath(new Path(value));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Checks if the artifacts on the server have changed. If so the archive file association is
	 * reset.
	 * 
	 * @param connection The connection to use to check.
	 * @param node The node for which we should check for modifications.
	 */
	protected void checkComponentArtifacts(IWDConnection connection, CloudApplicationNode node) throws Exception {
		IWizard wizard = getWizard();
		// Does nothing unless the wizard can supply the server.
		if (!(wizard instanceof ReacquireCloudAppsWizard)) {
			return;
		}

		IServer server = ((ReacquireCloudAppsWizard) wizard).getServerInstance();
		// Locally stored artifact metadata for this server and module; it may be null.
		ApplicationArtifactMetadata[] localData = MetadataManager.getInstance().getApplicationArtifactsMetadata(
				server.getId(), node.result_.getModule().getId());

		String appID = node.result_.getApplicationID();
		ListArtifactsOperation listOp = new ListArtifactsOperation(connection, appID);
		// Runs with no monitor, inside the caller's progress run.
		listOp.execute(null, null);

		HTTPResponse resp = listOp.getResponse();
		if (resp.isGood()) {
			IWDJSONModelHelper mHelper = new IWDJSONModelHelper(resp.getContent(), "JSONArray"); //$NON-NLS-1$
			IWDJSONObject[] jObjs = mHelper.getIWDJSONObjects();
			JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());

			String nameProperty = new Path(jProperties.getProperty("paths/name")).lastSegment(); //$NON-NLS-1$
			String lastModifiedProperty = new Path(jProperties.getProperty("paths/last_modified")).lastSegment(); //$NON-NLS-1$

			// Maps artifact name to last-modified; entries missing either value are skipped, and a
			// later duplicate name overwrites an earlier one.
			Hashtable<String, String> artifactInfo = new Hashtable<String, String>(jObjs.length);
			for (IWDJSONObject jObj : jObjs) {
				String name = jObj.getPropertyStringValue(nameProperty);
				String lm = jObj.getPropertyStringValue(lastModifiedProperty);
				if (name != null && lm != null) {
					artifactInfo.put(name, lm);
				}
			}

			// Only wrappers associated with a workspace resource are checked; one with no old
			// wrapper of the same component name has its association cleared.
			for (AssociationWrapper newWrapper : node.wrappers_) {
				if (newWrapper.getProjectLocation() == null || newWrapper.getProjectLocation().isEmpty()) {
					// no association to a resource in the workspace
					continue;
				}

				AssociationWrapper oldWrapper = null;
				for (AssociationWrapper owrapper : node.oldWrappers_) {
					if (newWrapper.getApplicatioName().equals(owrapper.getApplicatioName())) {
						oldWrapper = owrapper;
						break;
					}
				}

				if (oldWrapper == null) {
					newWrapper.setProjectLocation(null);
					continue;
				}

				// Only an unchanged project location is compared with the server; a wrapper whose
				// location differs from the old one is left alone.
				if (newWrapper.getProjectLocation().equals(oldWrapper.getProjectLocation())) {
					String artifactName = newWrapper.getArchivePath().lastSegment();
					// Without an archive name there is nothing to compare, so the association is
					// cleared.
					if (artifactName == null || artifactName.isEmpty()) {
						newWrapper.setProjectLocation(null);
						continue;
					}

					// Treated as changed unless local metadata holds the same name with an
					// identical last-modified string; for example, server 100 vs local 100 is
					// unchanged, while local 90 or no server entry counts as changed.
					boolean artifactChanged = true;
					String lastModified = artifactInfo.get(artifactName);
					if (lastModified != null && localData != null) {
						for (ApplicationArtifactMetadata data : localData) {
							if (artifactName.equals(data.getArtifactName())
									&& lastModified.equals(data.getLastModified())) {
								// artifact didn't change
								artifactChanged = false;
							}
						}
					}

					if (artifactChanged) {
						// A changed artifact is marked for import, loses its new association, and
						// the old location gets a star suffix, so /proj becomes /proj*.
						newWrapper.setImportArchive(true);
						newWrapper.setProjectLocation(null);
						oldWrapper.setProjectLocation(oldWrapper.getProjectLocation() + "*"); //$NON-NLS-1$
					}
				}
			}
		}
	}

	/**
	 * @return The list of the selected cloud applications.
	 */
	protected ArrayList<CloudApplicationNode> getSelectedApplicationNodes() {
		if (selectedNode_ != null) {
			// Flushes the shown node's widget edits into it, and into the wizard model, so the
			// returned nodes are current.
			updateCloudApplicationNode(selectedNode_);
		}

		if (input_ != null) {
			ArrayList<CloudApplicationNode> selected = new ArrayList<CloudApplicationNode>(input_.length);
			for (CloudApplicationNode node : input_) {
				if (node.isChecked_) {
					selected.add(node);
				}
			}

			return selected;
		}

		// Null rather than empty when there is no input.
		return null;
	}

	/**
	 * @return The list of files that were imported to the workspace.
	 */
	public List<IPath> getImportedFiles() {
		// Returns the live list that performPageFinish appends to.
		return importedFiles_;
	}

	/**
	 * Label provider for cloud apps.
	 */
	public static class CloudAppsLabelProvider implements ILabelProvider {
		public Image getImage(Object element) {
			if (element instanceof CloudApplicationNode) {
				// Application nodes get the application icon; every other element gets the node
				// icon.
				return Activator.getDefault().getImage("icons/obj16/app_model_obj.gif"); //$NON-NLS-1$
			}

			return Activator.getDefault().getImage("icons/obj16/node_obj.gif"); //$NON-NLS-1$
		}

		public String getText(Object element) {
			if (element instanceof CloudApplicationNode) {
				return ((CloudApplicationNode) element).name_;
			}

			// Other elements use toString, and null gives an empty label.
			return (element != null) ? element.toString() : ""; //$NON-NLS-1$
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void addListener(ILabelProviderListener listener) {
			// Ignore
		}

		public void removeListener(ILabelProviderListener listener) {
			// Ignore
		}
	}

	/**
	 * Base content provider for the cloud apps page.
	 */
	public static class CloudApplicationContentProvider extends BaseDeferredContentProvider {
		@Override
		public Object[] getChildren(Object element) {
			// Children come only from a collection or from the node array used as input; any other
			// element, including a node, has none, so the tree is flat.
			if (element instanceof Collection) {
				return ((Collection<?>) element).toArray();
			}

			if (element instanceof CloudApplicationNode[]) {
				return (CloudApplicationNode[]) element;
			}

			return new Object[0];
		}
	}

	/**
	 * Wrapper for a cloud application that encapsulates certain properties related to the remote
	 * application.
	 */
	public class CloudApplicationNode {
		protected String name_;
		protected SynchronizationCheckResult result_;
		protected boolean isChecked_;
		protected IWDJSONObject model_;
		protected ApplicationModel appModel_;
		protected List<AssociationWrapper> oldWrappers_;
		protected List<AssociationWrapper> wrappers_;

		/**
		 * Ctor.
		 * 
		 * @param result The result of the check operation.
		 * @param model The JSON model associated with this node.
		 */
		public CloudApplicationNode(SynchronizationCheckResult result, IWDJSONObject model) {
			// As an inner class, the node reads the page's jProperties_ to resolve its name, and
			// falls back to the whole JSON text when that is null.
			this.model_ = model;
			if (jProperties_ != null) {
				name_ = model.getPropertyStringValue(new Path(jProperties_.getProperty("paths/applicationName"))); //$NON-NLS-1$
			} else {
				name_ = model_.toString();
			}

			// New nodes start checked, matching the performCheckAll(true) done at initialization.
			isChecked_ = true;
			this.result_ = result;
		}
	}
}
