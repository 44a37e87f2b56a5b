/*
 * Property editor that lets the user pick up to two discovery tree elements, a request and a
 * response, from a tree supplied by the editor's Controller. Each choice appears in a text field
 * tied to a button id. The left tree starts from the controller's initial tree, is reloaded by
 * running the controller's query, and is narrowed by the controller's filter. Every selection
 * change goes to the controller first and then to observers as a value-changed event. When a
 * filter property changes, the editor connects for discovery if it is not already connected, using
 * a background job watched from a progress dialog, and then refilters. A header label tells the
 * user whether only a request or both a request and a response can be chosen, and its wrap width
 * follows resizes of its container.
 */
package com.ibm.etools.mft.connector.ui.editor;

import com.ibm.etools.mft.connector.ui.editor.controller.Controller;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.PropertyEditorUtils;
import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.mb.common.model.EventTypeEnum;
import com.ibm.mb.common.model.Master;
import com.ibm.mb.common.model.Parameters;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ResourceSelectionTextPropertyEditor extends
		AbstractTreeToTextFieldsSelectionPropertyEditor {

	/*
	 * Indicates if the job connecting to the resource, required for
	 * discovering, has finished.
	 */
	private boolean jobFinished;

	/*
	 * Specifies the status of the job.
	 */
	private IStatus jobStatus;

	/*
	 * Label control which text is used for description.
	 */
	private Label fDescriptionControl;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#getInputForLeftTree(org.eclipse.core.runtime.IProgressMonitor,
	 *      boolean)
	 */
	protected Object[] getInputForLeftTree(IProgressMonitor progressMonitor,
			boolean forceRefresh) throws CoreException {

		// The helper's controller must be a Controller, or this cast throws ClassCastException;
		// the same cast recurs in each method below.
		Controller controller = (Controller) getPropertyEditorHelper()
				.getController();
		IDiscoveryTree inputTree = null;
		try {
			// Runs the discovery query. A ConnectorException is logged and rethrown as a
			// CoreException carrying the same ERROR status, so the caller still gets the message
			// and cause.
			inputTree = controller.executeQuery();
		} catch (ConnectorException e) {
			Status status = new Status(IStatus.ERROR,
					"com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e);
			ConnectorEditorPlugin.getDefault().getLog().log(status);
			throw new CoreException(status);
		}
		if (inputTree == null) {
			// With no tree, this returns a one-element array holding null rather than an empty
			// array.
			return new Object[1];
		}

		// The root's items become the top-level input of the left tree.
		return inputTree.getRoot().toArray();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#getContentProviderForLeftTree()
	 */
	protected IContentProvider getContentProviderForLeftTree() {
		Controller controller = (Controller) getPropertyEditorHelper()
				.getController();
		return new SearchTreeContentProvider(controller);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#getLabelProviderForLeftTree()
	 */
	protected IBaseLabelProvider getLabelProviderForLeftTree() {
		Controller controller = (Controller) getPropertyEditorHelper()
				.getController();
		SearchTreeLabelProvider labelProvider = new SearchTreeLabelProvider(
				controller);
		// The workbench decorator wraps the plain labels, so registered decorators can add
		// overlays to the icons and text.
		ILabelDecorator labelDecorator = PlatformUI.getWorkbench()
				.getDecoratorManager().getLabelDecorator();
		return new DecoratingLabelProvider(labelProvider, labelDecorator);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#sendEventToObservers()
	 */
	protected void sendEventToObservers(Object object) {
		// The current value is set before observers are notified, so listeners reading it see the
		// new object. The events sent are whatever is configured for valueChanged with this
		// object.
		setCurrentValue(object);
		setChanged();
		notifyObservers(EventActionsConfigurationManager
				.getEventsForMethod("valueChanged", object));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#getInitialInputForLeftTree()
	 */
	protected Object[] getInitialInputForLeftTree() throws CoreException {
		Controller controller = (Controller) getPropertyEditorHelper()
				.getController();
		IDiscoveryTree inputTree = null;
		try {
			// Uses the controller's initial tree instead of running a query; errors are logged and
			// rethrown as CoreException as in getInputForLeftTree.
			inputTree = controller.getInitialTree();
		} catch (ConnectorException e) {
			Status status = new Status(IStatus.ERROR,
					"com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e);
			ConnectorEditorPlugin.getDefault().getLog().log(status);
			throw new CoreException(status);
		}
		if (inputTree == null) {
			// Without an initial tree the left tree shows a single string prompting the user to
			// run the query; the label provider renders strings as they are.
			return new Object[] { MessageResource.RUN_EXECUTE_QUERY_LABEL };
		}

		return inputTree.getRoot().toArray();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#filterLeftTree()
	 */
	protected Object[] filterLeftTree(Object[] leftTreeInput,
			IProgressMonitor progressMonitor) {
		Controller controller = (Controller) getPropertyEditorHelper()
				.getController();
		// Filtering applies only when the first item is a real discovery element; the prompt
		// string or a null entry yields null.
		if (leftTreeInput != null
				&& leftTreeInput.length > 0
				&& leftTreeInput[0] instanceof IDiscoveryTreeElement) {
			return controller.getFilteredTree(leftTreeInput, progressMonitor);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#getNumberOfSelectionsAllowed()
	 */
	protected int getNumberOfSelectionsAllowed() {
		// Two buttons: index 0 for the request and index 1 for the response.
		return 2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#getLabelOfButton(int)
	 */
	protected String getLabelOfButton(int index) {
		// Any index other than 0 maps to the response label, and getIdOfButton follows the same
		// rule.
		if (index == 0) {
			return MessageResource.ADD_REQUEST_BTN_LABEL;
		}
		return MessageResource.ADD_RESPONSE_BTN_LABEL;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#getIdOfButton(int)
	 */
	protected String getIdOfButton(int index) {
		if (index == 0) {
			// These ids key the text and delete controls and the controller's per-button
			// selections; populateTextFields uses the same literals.
			return "DEFAULT_INPUT_ID";
		}
		return "DEFAULT_OUTPUT_ID";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#selectionOccurred(java.lang.String,
	 *      java.lang.Object)
	 */
	protected boolean selectionOccurred(String id, Object selectedObject) {
		// Non-element selections, such as the prompt string, are rejected with false and leave the
		// controller unchanged.
		if (selectedObject instanceof IDiscoveryTreeElement) {
			IDiscoveryTreeElement selectedDiscoveryTreeElement = (IDiscoveryTreeElement) selectedObject;
			Controller controller = (Controller) getPropertyEditorHelper()
					.getController();

			try {
				Text textControl = getTextControlAssociatedWithButton(id);
				int numOfSelectionsAllowed = getNumberOfSelectionsAllowed();
				// With the count at 2 this branch always runs, so each button keeps at most one
				// element. The element stored as the text control's data is dropped from the
				// controller before the new one is added.
				if (numOfSelectionsAllowed == 1
						|| numOfSelectionsAllowed == 2) {
					// single element selection ; so remove any element from the
					// selectable objects in the controller
					if (textControl != null && textControl.getData() != null) {
						controller
								.removeSelectableObjectForButton(
										(IDiscoveryTreeElement) textControl
												.getData(), id);
					}
				}
				// Observers receive the controller's return value from the add, not the selected
				// element itself.
				sendEventToObservers(controller.addSelectableObjectForButton(
						selectedDiscoveryTreeElement, id));
				return true;
			} catch (ConnectorException e) {
				ConnectorEditorPlugin.getDefault().getLog().log(
						new Status(IStatus.ERROR,
								"com.ibm.etools.mft.connector.ui.editor", e.getMessage(),
								e));
				// On failure the error is logged and shown to the user, and false reports the
				// selection as not taken.
				MessageDialog.openError(null,
						MessageResource.ERROR_ADDING_OBJECT_TITLE, e.getMessage());
				return false;
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#selectionRemoved(java.lang.String,
	 *      java.lang.Object)
	 */
	protected void selectionRemoved(String id, Object removedObject) {
		Controller controller = (Controller) getPropertyEditorHelper()
				.getController();
		try {
			// A null element with the button id asks the controller to clear that button's
			// selection; observers then get the removed object.
			controller.removeSelectableObjectForButton(null, id);
			sendEventToObservers(removedObject);
		} catch (ConnectorException e) {
			ConnectorEditorPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR,
							"com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
			MessageDialog.openError(null,
					MessageResource.ERROR_REMOVING_OBJECT_TITLE, e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#populateTextFields()
	 */
	protected void populateTextFields() {
		Controller controller = (Controller) getPropertyEditorHelper()
				.getController();
		try {
			// Each text field and its delete icon are rebuilt from the controller's stored
			// selections. A selected element shows its display name and the enabled delete image;
			// no selection empties the field and shows the disabled image.
			IDiscoveryTreeElement selectedObject = controller
					.getSelectedObjectForButton("DEFAULT_INPUT_ID");
			if (selectedObject != null) {
				Text textControl = getTextControlAssociatedWithButton("DEFAULT_INPUT_ID");
				if (textControl != null) {
					textControl.setText(selectedObject.getDisplayName());
					// enable delete button as well
					getDeleteControlAssociatedWithButton(
							"DEFAULT_INPUT_ID").setImage(
							deleteImage);
				}
			} else {
				// text control could be already empty, set it anyway
				Text textControl = getTextControlAssociatedWithButton("DEFAULT_INPUT_ID");
				if (textControl != null) {
					textControl.setText("");//$NON-NLS-1$
				}

				// disable delete button as well
				getDeleteControlAssociatedWithButton(
						"DEFAULT_INPUT_ID").setImage(
						deleteDisabledImage);
			}

			// The same steps are repeated for the response button.
			IDiscoveryTreeElement selectedOutputObject = controller
					.getSelectedObjectForButton("DEFAULT_OUTPUT_ID");
			if (selectedOutputObject != null) {
				Text textControl = getTextControlAssociatedWithButton("DEFAULT_OUTPUT_ID");
				if (textControl != null) {
					textControl.setText(selectedOutputObject.getDisplayName());
				}
				// enable delete button as well
				getDeleteControlAssociatedWithButton(
						"DEFAULT_OUTPUT_ID").setImage(
						deleteImage);
			} else {
				// text control could be already empty, set it anyway
				Text textControl = getTextControlAssociatedWithButton("DEFAULT_OUTPUT_ID");
				if (textControl != null) {
					textControl.setText("");//$NON-NLS-1$
				}

				// disable delete button as well
				getDeleteControlAssociatedWithButton(
						"DEFAULT_OUTPUT_ID").setImage(
						deleteDisabledImage);
			}
		} catch (ConnectorException e) {
			// A lookup failure is only logged; fields already updated keep their new text.
			ConnectorEditorPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR,
							"com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#shouldEnableButton()
	 */
	protected boolean shouldEnableButton(int indexOfBtnCtrlInHashArray,
			Text associatedTextCtrl, boolean valuesEqual) {
		// The description is refreshed on every enable check, since whether a response can be
		// chosen may change between calls.
		setDescriptionText();

		String btnCtrlLabel = getLabelOfButton(indexOfBtnCtrlInHashArray);
		// The response button is recognised by its label. It stays disabled while the controller
		// disallows response selection, whatever valuesEqual is.
		if (btnCtrlLabel.equals(MessageResource.ADD_RESPONSE_BTN_LABEL)) {
			if (!shouldEnableResponseSelection()) {
				return false;
			}
		}

		// Otherwise the button is enabled exactly when the base class reports valuesEqual.
		if (valuesEqual) {
			return true;
		}
		return false;
	}

	/**
	 * Returns whether response selection is to be enabled or not.
	 * 
	 * @return whether response selection is to be enabled or not.
	 */
	protected boolean shouldEnableResponseSelection() {
		Controller controller = (Controller) getPropertyEditorHelper()
				.getController();
		// Delegates to the controller, which decides from its own state whether a response may be
		// chosen.
		return controller.shouldEnableResponseSelection();
	}

	@Override
	public void notifyChanged(IPropertyEditor observable) {
		// The base class handles the change first. The observable's property must be a
		// Parameters.Parameter, or the cast below throws.
		super.notifyChanged(observable);

		// Get the Parameters.Parameter object.
		Parameters.Parameter parameter = (Parameters.Parameter) observable
				.getProperty();

		Controller controller = (Controller) getPropertyEditorHelper()
				.getController();
		try {
			// A change to a filter property refilters the tree. If not connected, connect() blocks
			// behind a progress dialog, and filtering follows only when the job left the shared OK
			// status; a failed or unfinished job skips it.
			if (controller.isFilterProperty(parameter)) {
				try {
					if (!controller.isConnected()) {
						connect();
						if ((jobStatus != null)
								&& (jobStatus == Status.OK_STATUS)) {
							filterContent(null);
						}
					} else {
						filterContent(null);
					}
				} catch (CoreException ce) {
					ConnectorEditorPlugin.getDefault().getLog().log(
							new Status(IStatus.ERROR,
									"com.ibm.etools.mft.connector.ui.editor", ce
									.getMessage(), ce));
					// Query errors during filtering are logged and shown, and the buttons are
					// still updated afterwards.
					MessageDialog.openError(null, Messages.QUERY_ERROR_MSG, ce
							.getMessage());
				}
				updateButtons();
			}

			// Scans the parameter's master for slaves with a VALIDATE_SELECTION event. validate
			// records that one was seen, and clearAllSelObjects records that the user agreed to
			// discard the current selections.
			boolean validate = false;
			boolean clearAllSelObjects = false;
			if ((parameter != null) && (parameter.getMaster() != null)) {
				List slaves = parameter.getMaster().getSlave();
				if ((slaves != null) && (slaves.size() > 0)) {
					for (Iterator iter = slaves.iterator(); iter.hasNext();) {
						Master.Slave slave = (Master.Slave) iter.next();
						if ((slave.getEvents() != null)
								&& (slave.getEvents().getEvent() != null)
								&& (slave.getEvents().getEvent().size() > 0)) {
							for (Iterator eventIter = slave.getEvents()
									.getEvent().iterator(); eventIter.hasNext();) {
								Master.Slave.Events.Event event = (Master.Slave.Events.Event) eventIter.next();
								
								if (event.getType().equals(EventTypeEnum.VALIDATE_SELECTION)) {
									validate = true;
	
									// Short-circuit order matters here: the confirm dialog opens
									// only when the selected-objects tree has items and
									// controller.validate accepts the new value. If the user
									// declines, a later slave with the same event asks again.
									if ((!clearAllSelObjects)
											&& ((controller.getSelectedObjectsTree()
													.getRoot().size() > 0)
													&& (controller.validate(parameter,
															observable.getValue()))
													&& (MessageDialog
															.openConfirm(
																	Display
																			.getDefault()
																			.getActiveShell(),
																	Messages.REMOVE_SELECTION_TITLE,
																	Messages.REMOVE_SELECTION_MSG)))) {
										clearAllSelObjects = true;
									}
									// Only the first VALIDATE_SELECTION event of each slave is
									// checked.
									break;
								}
							}
							
							// Once clearing is agreed, no further slaves are checked.
							if (validate && clearAllSelObjects)
								break;
						}
					}
				}
			}

			if (validate) {
				updateButtons();
			}
			
			// Selections are cleared in the controller first, then the text fields and delete
			// icons are rebuilt from the now empty state.
			if (clearAllSelObjects) {
				controller.removeAllSelectedObjects();
				populateTextFields();
			}
		} catch (ConnectorException e) {
			ConnectorEditorPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR,
							"com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
		}
	}

	/**
	 * Connect to the resource to be used for supporting discovery, which is required by the
	 * associated controller.
	 */
	private void connect() {

		// Reset before scheduling so the wait loop and notifyChanged do not see the result of an
		// earlier connection attempt.
		jobFinished = false;
		jobStatus = null;

		final Controller controller = (Controller) getPropertyEditorHelper()
				.getController();

		Job job = new Job(MessageResource.CONNECTING_TO_MQ_JOB) {

			protected IStatus run(IProgressMonitor monitor) {

				// jobStatus is set to the shared OK status before connecting and replaced by an
				// ERROR status on failure. jobFinished is set in both cases, which ends the wait
				// loop below.
				jobStatus = Status.OK_STATUS;

				try {
					controller.connectForDiscovery();
				} catch (ConnectorException ce) {
					jobStatus = new Status(IStatus.ERROR,
							"com.ibm.etools.mft.connector.ui.editor", ce.getMessage(),
							ce);
					jobFinished = true;
				}
				jobFinished = true;
				return jobStatus;
			}
		};
		// A user job, with this editor registered as its change listener.
		job.setUser(true);
		job.addJobChangeListener(this);
		job.schedule();

		try {
			IRunnableWithProgress runnable = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {

					// Polls every 100 ms for up to 50000 ms, which is 500 rounds or about 50
					// seconds, each reporting 100 units of the 50000-unit task. The loop ends
					// early when the job finishes or the sleep is interrupted; it does not cancel
					// the job.
					long totalWork = 50000;
					long remainingWork = totalWork;
					int incrementWork = 100;
					monitor.beginTask(
							MessageResource.WAITING_FOR_CONNECTING_TO_MQ_JOB,
							(int) totalWork);

					while ((!jobFinished) && (remainingWork > 0)) {
						try {
							Thread.sleep(incrementWork);
						} catch (InterruptedException e) {
							break;
						}
						remainingWork = remainingWork - incrementWork;
						monitor.worked(incrementWork);
					}
				}
			};

			// Runs forked and cancelable on the active shell of the current display, so connect()
			// must be called on the UI thread.
			new ProgressMonitorDialog(Display.getCurrent().getActiveShell())
					.run(true, true, runnable);
			// The page status takes jobStatus, which reflects the job's outcome only if it
			// finished within the wait; otherwise it may be null or the OK status set at the start
			// of run.
			getPropertyEditorHelper().setPageStatus(this, jobStatus);

		} catch (InvocationTargetException ite) {
			ConnectorEditorPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR,
							"com.ibm.etools.mft.connector.ui.editor", ite.getMessage(),
							ite));
		} catch (InterruptedException ie) {
			ConnectorEditorPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR,
							"com.ibm.etools.mft.connector.ui.editor", ie.getMessage(),
							ie));
		}
	}

	@Override
	public void loadContent() throws CoreException {
		super.loadContent();
	}

	@Override
	protected void handleButtonPressed(String operation) {
		// runQuery connects first when needed, then runs the base class query; a query error is
		// only logged.
		if (operation.equals("runQuery")) {
			if (!((Controller) getPropertyEditorHelper().getController())
					.isConnected()) {
				connect();
			}
			try {
				executeQuery(null);
			} catch (CoreException ce) {
				ConnectorEditorPlugin.getDefault().getLog().log(
						new Status(IStatus.ERROR,
								"com.ibm.etools.mft.connector.ui.editor", ce
								.getMessage(), ce));
			}

			// If the refreshed discovery tree does not have any elements then
			// there is no need to set it
			if (PropertyEditorUtils.getInstance().isValidTreeInput(
					inputForLeftTree)) {
				// inputForLeftTree is put on the viewer only when the utility judges it valid, so
				// an empty result keeps the tree shown before.
				getLeftTree().setInput(inputForLeftTree);
			}
		} else {
			// Every other operation is handled by the base class.
			super.handleButtonPressed(operation);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToTextFieldsSelectionPropertyEditor#createHeaderControl(org.eclipse.swt.widgets.Composite)
	 */
	protected void createHeaderControl(Composite parent) {

		// A header row spanning three columns of the parent grid, with no margins or spacing and
		// the parent's background.
		Composite composite = new Composite(parent, SWT.NONE);
		Color background = composite.getParent().getBackground();
		composite.setBackground(background);
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.marginHeight = 0;
		compositeLayout.marginWidth = 0;
		compositeLayout.horizontalSpacing = 0;
		compositeLayout.verticalSpacing = 0;
		composite.setLayout(compositeLayout);
		GridData gd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		gd.horizontalSpan = 3;
		composite.setLayoutData(gd);
		// Each resize recomputes the label's width hint so the text rewraps to the new width.
		composite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent event) {
				setDescriptionControlWidthHint();
			}
		});

		// A wrapping label with the parent's colors, whose text is set right away from the current
		// response rule.
		fDescriptionControl = new Label(composite, SWT.WRAP);
		fDescriptionControl.setBackground(fDescriptionControl.getParent()
				.getBackground());
		fDescriptionControl.setForeground(fDescriptionControl.getParent()
				.getForeground());
		gd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		fDescriptionControl.setLayoutData(gd);

		setDescriptionText();
	}

	/**
	 * Set the content of the description area.
	 */
	protected void setDescriptionText() {
		// Does nothing before createHeaderControl has built the label or after it is disposed,
		// since shouldEnableButton calls this at any time.
		if (fDescriptionControl == null || fDescriptionControl.isDisposed()) {
			return;
		}

		Object[] textData = null;
		String text;

		 // The text depends on whether the controller allows a response selection.
		 if (shouldEnableResponseSelection())
		{
			 // Both request and response button is enabled; so add this message
			 text = MessageResource.SELECT_REQUEST_RESPONSE_LABEL;
		 } else {
			 // Only request button is enabled; .
			 text = MessageResource.SELECT_REQUEST_LABEL;
		 }

		fDescriptionControl.setText(text);
		// The width hint is recomputed after each text change, because the wrapped size depends on
		// the text.
		setDescriptionControlWidthHint();
	}

	/**
	 * Set the width hint for the description label, so it doesn't influence the
	 * initial size of the dialog but still wraps nicely.
	 */
	protected void setDescriptionControlWidthHint() {
		if (fDescriptionControl == null || fDescriptionControl.isDisposed()) {
			return;
		}
		// The hint is the label's computed width at the container's client width, less 200. For
		// example, a computed width of 600 gives a hint of 400, so the label wraps within 400
		// pixels and does not drive the dialog's size.
		int offset = 200;
		int equalWidth = fDescriptionControl.getParent().getClientArea().width;
		Point computed = fDescriptionControl.computeSize(equalWidth,
				SWT.DEFAULT);
		((GridData) fDescriptionControl.getLayoutData()).widthHint = computed.x
				- offset;
		// Lays out the grandparent so the new hint takes effect.
		fDescriptionControl.getParent().getParent().layout(true);
	}
}
