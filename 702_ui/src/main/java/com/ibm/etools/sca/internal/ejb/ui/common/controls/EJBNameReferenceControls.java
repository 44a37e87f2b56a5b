/*
 * Builds and drives a form section that edits how an EJB session binding locates its bean: either
 * by a link name made of a jar and a name, or by a URI assembled from host, port, key string and
 * path to home. createControls must run first to build the widgets. Then setEJBBinding and
 * initializeControls pick the mode and fill the fields from the binding, and refresh reloads the
 * fields later. Edits in the text fields, radio buttons, preview box and browse dialog are written
 * back to the binding through edit actions. Listeners are detached while fields are set in code,
 * so loading values does not fire those actions again.
 */
package com.ibm.etools.sca.internal.ejb.ui.common.controls;

import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.ejb.core.model.EJBProject;
import com.ibm.etools.sca.internal.ejb.core.model.EJBRoot;
import com.ibm.etools.sca.internal.ejb.core.util.EJBLinkNameProcessor;
import com.ibm.etools.sca.internal.ejb.core.util.EJBURIProcessor;
import com.ibm.etools.sca.internal.ejb.core.util.EJBUtil;
import com.ibm.etools.sca.internal.ejb.ui.common.controls.selection.EJBSelectionDialogWithServerInfo;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.actions.EditBindingEJBURIAction;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.actions.EditBindingLinkNameAction;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.ejb.Session;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class EJBNameReferenceControls {
	/**
	 * Binding read and written by every apply method and listener; it must be set before
	 * initializeControls or any listener runs.
	 */
	private EJBSessionBeanBinding ejbBinding;

	private Label linkJarNameLabel;

	private Label linkNameLabel;

	private Text linkJarNameText;

	private Text linkNameText;

	private Button uriRadioButton;

	private Button linkNameRadioButton;

	private Button uriBrowseButton;

	private Label uriHostNameLabel;

	private Label uriPortLabel;

	private Label uriKeyStringLabel;

	private Label uriPathToHomeLabel;

	private Text uriHostNameText;

	private Text uriPortText;

	private Text uriKeyStringText;

	private Text uriPathToHomeText;

	private Label previewLabel;

	private Text previewText;

	private Composite client;

	private FormToolkit toolkit;

	/**
	 * One listener instance is shared by all six text fields, so the same object can be removed
	 * and re-added as a unit; its modifyText dispatches on the event widget.
	 */
	private EJBDetailsCustomListener textListener = new EJBDetailsCustomListener();

	private EJBSelectionListener selectionListener = new EJBSelectionListener();

	private EJBPreviewListener previewListener = new EJBPreviewListener();

	private SelectionListener uriBrowseSelectionListener = new URIBrowseSelectionListener();

	/**
	 * Only stores the parent and toolkit; no widgets exist until createControls runs.
	 */
	public EJBNameReferenceControls(Composite client, FormToolkit toolkit) {
		this.client = client;
		this.toolkit = toolkit;
	}

	public void dispose() {
	}

	/**
	 * Edit actions are built with the active editor as their workbench part.
	 */
	protected IWorkbenchPart getWorkbenchPart() {
		return ScaUtil.getActiveEditor();

	}

	public void setEJBBinding(EJBSessionBeanBinding binding) {
		this.ejbBinding = binding;
	}

	/**
	 * Widgets are added in an order where each label sits left of its field, which fits a
	 * two-column grid, as the spans of 2 imply. The URI radio and the Browse button share one row.
	 */
	public void createControls() {

		linkNameRadioButton = toolkit.createButton(client, CommonMessages.LABEL_EJB_LINK_NAME, SWT.RADIO);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		linkNameRadioButton.setLayoutData(gd);

		// Three spaces visually indent the field labels under their radio button.
		String indent = "   ";

		linkJarNameLabel = toolkit.createLabel(client, indent + CommonMessages.LABEL_JAR);
		linkJarNameText = toolkit.createText(client, "", SWT.SINGLE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
		// A small width hint keeps the text from sizing itself to its content; GRAB_HORIZONTAL
		// then stretches it to fill the column.
		gd.widthHint = 10;
		linkJarNameText.setLayoutData(gd);
		linkNameLabel = toolkit.createLabel(client, indent + CommonMessages.LABEL_NAME);
		linkNameText = toolkit.createText(client, "", SWT.SINGLE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
		gd.widthHint = 10;
		linkNameText.setLayoutData(gd);

		uriRadioButton = toolkit.createButton(client, CommonMessages.LABEL_URI, SWT.RADIO);
		uriBrowseButton = toolkit.createButton(client,CommonMessages.LABEL_BROWSE, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.FILL_HORIZONTAL);
		gd.minimumWidth = 50;
		uriBrowseButton.setLayoutData(gd);
		uriHostNameLabel = toolkit.createLabel(client, indent + CommonMessages.LABEL_HOSTNAME);
		uriHostNameText = toolkit.createText(client, "", SWT.SINGLE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
		gd.widthHint = 10;
		uriHostNameText.setLayoutData(gd);
		uriPortLabel = toolkit.createLabel(client, indent + CommonMessages.LABEL_PORT);
		uriPortText = toolkit.createText(client, "", SWT.SINGLE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
		gd.widthHint = 10;
		uriPortText.setLayoutData(gd);
		uriKeyStringLabel = toolkit.createLabel(client, indent + CommonMessages.LABEL_KEY_STRING);
		uriKeyStringText = toolkit.createText(client, "", SWT.SINGLE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
		gd.widthHint = 10;
		uriKeyStringText.setLayoutData(gd);
		uriPathToHomeLabel = toolkit.createLabel(client, indent + CommonMessages.LABEL_PATH_TO_HOME);
		uriPathToHomeText = toolkit.createText(client, "", SWT.SINGLE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
		gd.widthHint = 10;
		uriPathToHomeText.setLayoutData(gd);
		previewLabel = toolkit.createLabel(client, indent + CommonMessages.LABEL_URI_PREVIEW);
		// Empty filler takes the second cell of the preview label row, so the preview text starts
		// on a fresh row spanning both columns.
		toolkit.createLabel(client, "");

		// for the preview text.
		previewText = toolkit.createText(client, "", SWT.WRAP | SWT.MULTI | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		// Fixed height gives the wrapping multi-line preview room for a long URI.
		gd.heightHint = 70;
		gd.horizontalIndent = 10;
		previewText.setLayoutData(gd);

	}

	/**
	 * Writes the preview text verbatim as the binding URI; the four URI fields are not re-parsed
	 * from it here.
	 */
	private void handlePreviewChanged() {
		EditBindingEJBURIAction action = new EditBindingEJBURIAction(getWorkbenchPart(), ejbBinding, previewText.getText());
		action.run();

	}

	/**
	 * Link mode is chosen only when the link name parses and the URI does not; if both parse, or
	 * neither does, URI mode is selected. Example: a binding with just a link name opens in link
	 * mode, while an empty binding opens in URI mode.
	 */
	public void initializeControls() {
		removeAllListeners();
		// default to linkName if possible
		boolean selectLink = false;

		EJBLinkNameProcessor linkProcessor = new EJBLinkNameProcessor(ejbBinding);
		boolean linkProcessSuccess = linkProcessor.process();

		EJBURIProcessor uriProcessor = new EJBURIProcessor(ejbBinding);
		boolean uriProcessSuccess = uriProcessor.process();

		if (linkProcessSuccess && !uriProcessSuccess) {
			selectLink = true;
		}

		if (selectLink) {
			linkNameRadioButton.setSelection(true);
			uriRadioButton.setSelection(false);
			enableURIControls(false);
		} else {
			linkNameRadioButton.setSelection(false);
			uriRadioButton.setSelection(true);
			enableURIControls(true);
		}

		// refresh re-attaches the listeners removed above and fills both groups.
		refresh();
	}

	/**
	 * Each group is filled from its processor or emptied when parsing fails. Listeners stay off
	 * during setText so the modify listeners do not write back values that just came from the
	 * binding; they are always re-attached at the end.
	 */
	public void refresh() {
		removeAllListeners();

		EJBLinkNameProcessor linkProcessor = new EJBLinkNameProcessor(ejbBinding);
		boolean linkProcessSuccess = linkProcessor.process();

		if (linkProcessSuccess) {
			linkJarNameText.setText(linkProcessor.getJarName());
			linkNameText.setText(linkProcessor.getName());
		} else {
			linkJarNameText.setText("");
			linkNameText.setText("");
		}

		EJBURIProcessor uriProcessor = new EJBURIProcessor(ejbBinding);
		boolean uriProcessSuccess = uriProcessor.process();

		if (uriProcessSuccess) {
			uriHostNameText.setText(uriProcessor.getHostName());
			uriPortText.setText(uriProcessor.getPort());
			uriKeyStringText.setText(uriProcessor.getKeyString());
			uriPathToHomeText.setText(uriProcessor.getPathToHome());
		} else {
			uriHostNameText.setText("");
			uriPortText.setText("");
			uriKeyStringText.setText("");
			uriPathToHomeText.setText("");
		}

		// The preview shows the binding's stored URI, not a string rebuilt from the fields.
		refreshPreviewString();
		addAllListeners();

	}

	/**
	 * One flag toggles the two groups in opposition: true enables the URI fields, Browse and
	 * preview and disables the link fields, and false does the reverse.
	 */
	private void enableURIControls(boolean enable) {
		previewLabel.setEnabled(enable);
		previewText.setEnabled(enable);

		// the reverse of this so that linkName group is disabled
		uriHostNameLabel.setEnabled(enable);
		uriPortLabel.setEnabled(enable);
		uriKeyStringLabel.setEnabled(enable);
		uriPathToHomeLabel.setEnabled(enable);
		uriBrowseButton.setEnabled(enable);

		uriHostNameText.setEnabled(enable);
		uriPortText.setEnabled(enable);
		uriKeyStringText.setEnabled(enable);
		uriPathToHomeText.setEnabled(enable);

		linkJarNameLabel.setEnabled(!enable);
		linkNameLabel.setEnabled(!enable);
		linkJarNameText.setEnabled(!enable);
		linkNameText.setEnabled(!enable);

	}

	/**
	 * A null URI shows as empty text; nothing happens while no binding is set.
	 */
	private void refreshPreviewString() {
		if (ejbBinding != null) {
			String previewString = ejbBinding.getURI();
			if (previewString == null)
				previewString = "";
			previewText.setText(previewString);
		}
	}

	/**
	 * Combines the untrimmed jar and name fields into one link string and runs an edit action only
	 * when it would change the binding.
	 */
	private void applyEJBLinkNameValue() {

		String completeString = EJBLinkNameProcessor.getEJBLinkNameString(linkJarNameText.getText(), linkNameText.getText());

		boolean update = true;
		// this if statement is so we don't fire off an empty action
		if (ejbBinding.getEjbLinkName() == null) {
			if (ejbLinkFieldsEmpty())
				update = false;
		} else if (ejbBinding.getEjbLinkName().equals(completeString)) {
			update = false;
		}

		if (update) {
			EditBindingLinkNameAction action = new EditBindingLinkNameAction(getWorkbenchPart(), ejbBinding, completeString);
			action.run();
		}
	}

	/**
	 * Trims the four fields, composes the URI, and follows the same rule as the link name: no
	 * action when the binding has no URI and all fields are empty, or when the composed string
	 * equals the stored one.
	 */
	private void applyURIValue() {
		String hostName = uriHostNameText.getText().trim();
		String port = uriPortText.getText().trim();
		String keyString = uriKeyStringText.getText().trim();
		String pathToHome = uriPathToHomeText.getText().trim();

		String completeString = EJBURIProcessor.getURIString(hostName, port, keyString, pathToHome);
		String currentURI = ejbBinding.getURI();
		boolean update = true;
		
		if (currentURI == null) {
			if (uriFieldsEmpty())
				update = false;
		} else if (currentURI.equals(completeString))
			update = false;

		
		if(update) {
			EditBindingEJBURIAction action = new EditBindingEJBURIAction(getWorkbenchPart(), ejbBinding, completeString);
			action.run();
			// Keeps the preview in step with the URI just written.
			refreshPreviewString();
		}
	}
	

	/**
	 * True only when both fields are exactly empty; whitespace counts as content.
	 */
	private boolean ejbLinkFieldsEmpty() {
		if (!linkJarNameText.getText().equals(""))
			return false;
		if (!linkNameText.getText().equals(""))
			return false;
		return true;
	}

	/**
	 * Checks the raw field text, so a field holding only spaces is not empty here even though
	 * applyURIValue trims it.
	 */
	private boolean uriFieldsEmpty() {
		if (!uriHostNameText.getText().equals(""))
			return false;
		if (!uriPortText.getText().equals(""))
			return false;
		if (!uriKeyStringText.getText().equals(""))
			return false;
		if (!uriPathToHomeText.getText().equals(""))
			return false;

		return true;
	}

	/**
	 * Called after code has finished setting field values, to resume writing user edits back to
	 * the binding.
	 */
	public void addAllListeners() {

		previewText.addModifyListener(previewListener);
		uriRadioButton.addSelectionListener(selectionListener);
		linkNameRadioButton.addSelectionListener(selectionListener);
		uriBrowseButton.addSelectionListener(uriBrowseSelectionListener);
		addListeners(linkJarNameText);
		addListeners(linkNameText);
		addListeners(uriHostNameText);
		addListeners(uriPortText);
		addListeners(uriKeyStringText);
		addListeners(uriPathToHomeText);

	}

	/**
	 * Paired with addAllListeners around any programmatic setText or setSelection.
	 */
	public void removeAllListeners() {

		previewText.removeModifyListener(previewListener);
		uriRadioButton.removeSelectionListener(selectionListener);
		linkNameRadioButton.removeSelectionListener(selectionListener);
		uriBrowseButton.removeSelectionListener(uriBrowseSelectionListener);
		removeListeners(linkJarNameText);
		removeListeners(linkNameText);
		removeListeners(uriHostNameText);
		removeListeners(uriPortText);
		removeListeners(uriKeyStringText);
		removeListeners(uriPathToHomeText);

	}

	private void addListeners(Text control) {
		control.addModifyListener(textListener);
	}

	private void removeListeners(Text control) {
		control.removeModifyListener(textListener);
	}

	private class EJBPreviewListener implements ModifyListener {

		/**
		 * Each change to the preview text, such as a keystroke, writes the whole preview string as
		 * the URI.
		 */
		public void modifyText(ModifyEvent e) {
			// Action to update binding when preview string has been edited
			handlePreviewChanged();
		}

	}

	private class EJBDetailsCustomListener implements ModifyListener {

		/**
		 * Link fields and URI fields route to their own apply method; the disposed checks stop
		 * work on widgets already torn down.
		 */
		public void modifyText(ModifyEvent e) {
			if (e.widget == linkJarNameText && !linkJarNameText.isDisposed()) {
				applyEJBLinkNameValue();
			} else if (e.widget == linkNameText && !linkNameText.isDisposed()) {
				applyEJBLinkNameValue();
			} else if (e.widget == uriHostNameText && !uriHostNameText.isDisposed()) {
				applyURIValue();
			} else if (e.widget == uriPortText && !uriPortText.isDisposed()) {
				applyURIValue();
			} else if (e.widget == uriKeyStringText && !uriKeyStringText.isDisposed()) {
				applyURIValue();
			} else if (e.widget == uriPathToHomeText && !uriPathToHomeText.isDisposed()) {
				applyURIValue();
			}
		}
	}

	private class EJBSelectionListener extends SelectionAdapter {

		/**
		 * Branches on which radio is now selected rather than on the event source. Switching to
		 * link mode saves the link fields and clears the URI, and switching to URI mode does the
		 * reverse, so the binding holds only the mode shown.
		 */
		public void widgetSelected(SelectionEvent e) {
			if (linkNameRadioButton.getSelection()) {
				applyEJBLinkNameValue();

				// bogus call to action to reset URI value
				EditBindingEJBURIAction action = new EditBindingEJBURIAction(getWorkbenchPart(), ejbBinding, null);
				action.run();

				enableURIControls(false);
			} else if (uriRadioButton.getSelection()) {
				applyURIValue();

				// bogus call to action to reset LinkName value
				EditBindingLinkNameAction action = new EditBindingLinkNameAction(getWorkbenchPart(), ejbBinding, null);
				action.run();

				enableURIControls(true);
			}

			// Shows the binding's URI as it stands after the switch.
			refreshPreviewString();
		}

	}

	private class URIBrowseSelectionListener extends SelectionAdapter {

		/**
		 * Opens a bean picker on the active editor's shell for the current file's project. On OK
		 * it fills the URI fields from the chosen server and bean; on cancel nothing changes.
		 */
		public void widgetSelected(SelectionEvent event) {
			IEditorPart part;
			if (event.widget == uriBrowseButton) {
				part = ScaUtil.getActiveEditor();

				String port = null;
				String host = null;
				String ejbInterface = null;
				IProject project = ScaUtil.getIFile().getProject();

				EJBSelectionDialogWithServerInfo dialogJEE = new EJBSelectionDialogWithServerInfo(part.getEditorSite().getShell(), project);

				if (dialogJEE.open() == Window.OK) {

					Object selectionEJB = dialogJEE.getSelectionEJB();
					EJBProject ejbProject = dialogJEE.getProjectEJB();
					EJBRoot root = dialogJEE.getRootEJB();

					port = dialogJEE.getSelectionPortServer();
					// A missing port or host becomes empty text, since SWT Text.setText rejects
					// null.
					if (port == null) {
						port = "";
					}
					host = dialogJEE.getSelectionHostServer();
					if (host == null) {
						host = "";
					}
					ejbInterface = dialogJEE.getSelectionEJBInterface();

					// Listeners are off so the four setText calls below do not each write a
					// partial URI; a single applyURIValue writes the complete one afterwards.
					removeAllListeners();

					uriHostNameText.setText(host);
					uriPortText.setText(port);
					// The key string is always set to this fixed value, whatever bean was picked.
					uriKeyStringText.setText("NameServiceServerRoot");

					// 30 is only a starting capacity; the buffer grows as needed.
					StringBuffer pathToHome = new StringBuffer(30);

					// Session beans use their JNDI name, with "ejblocal:" in front when the pick
					// is local. Other beans use a built path, for example root "App", project
					// "Beans", bean "Cart", interface "CartRemote" and a remote pick give
					// "ejb/App/Beans.jar/Cart#CartRemote".
					if (selectionEJB instanceof Session) {
						pathToHome.append(dialogJEE.isSelectionRemote() ? "" : "ejblocal:");
						pathToHome.append(selectionEJB != null ? EJBUtil.getJndiName((Session) selectionEJB) : "");
					} else {
						pathToHome.append(dialogJEE.isSelectionRemote() ? "ejb/" : "ejblocal:");
						pathToHome.append(root.getName());
						pathToHome.append("/");
						pathToHome.append(ejbProject != null ? ejbProject.getName() : "");
						pathToHome.append(".jar/");
						pathToHome.append(selectionEJB != null ? EJBUtil.getBeanName(selectionEJB) + "#" + ejbInterface : "");
					}

					uriPathToHomeText.setText(pathToHome.toString());
					// Listeners are still off here, so this call is the only write of the new URI
					// before listening resumes.
					applyURIValue();
					addAllListeners();

				}
			}
		}
	}
}
