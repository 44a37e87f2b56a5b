/*
 * Provides the editor properties page for a web service binding. It lets the user choose a WSDL
 * element type (service, port or binding), a name and a namespace, or pick one from a browse
 * dialog. These are turned into the binding's wsdlElement string, and each model change goes
 * through an edit action. A table lists the binding's endpoint reference addresses and is editable
 * only when the binding type is chosen and the WSDL-less box is clear. The inherited binding field
 * is the shared model. doCreateContents builds the widgets, the first non-empty selection builds
 * the extended area, and refresh reloads every widget from the model with the listeners detached.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding;

import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ReferenceDialogManager;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.NewObjectDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.ui.controls.common.IProjectReferenceDialogHandler;
import com.ibm.etools.sca.internal.ws.ui.dialogs.WSDLSearchDialogProvider;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.actions.WSAddEndpointReferenceAction;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.actions.WSEditEndpointReferenceAction;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.actions.WSEditWSDLElementAction;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.actions.WSRemoveEndtpointReferenceAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSearchListDialog;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSpecification;

public class WebServiceBindingDetailsPropertiesPage extends SCABindingDetailsPropertiesPage {
	
	/**
	 * Display strings for the three WSDL element types. Combo items are compared against these,
	 * and getElementTypeDisplayName and getElementTypeNonDisplayName convert between them and the
	 * processor's element type constants.
	 */
	private static String SERVICE_DISPLAY_STRING = BindingUIProviderMessages.TEXT_WEB_SERVICE_BINDING_WSDL_SERVICE;
	private static String PORT_DISPLAY_STRING = BindingUIProviderMessages.TEXT_WEB_SERVICE_BINDING_WSDL_PORT;
	private static String BINDING_DISPLAY_STRING = BindingUIProviderMessages.TEXT_WEB_SERVICE_BINDING_WSDL_BINDING;

	private Label elementTypeLabel;
	private Label elementNameLabel;
	private Label wsdlURILabel;

	private CCombo elementTypeCombo;
	private Text elementNameText;
	private Text wsdlURIText;
	private Label previewLabel;
	private Text previewText;
	private Button wsdlSelectionButton;
	private Button wsdllessButton;
	
	private Label endpointReferenceLabel;
	private Button addEndpointReferenceButton;
	private Button removeEndpointReferenceButton;
	private Button editEndpointReferenceButton;
	private TableViewer viewer;
	private Table endpointReferenceTable;
	
	
	/**
	 * One instance of each listener is kept so that removeAllListeners can detach exactly the
	 * objects that addAllListeners registered.
	 */
	private WSDetailsCustomListener textListener = new WSDetailsCustomListener();
	private WSDetailsComboListener comboListener = new WSDetailsComboListener();
	private WSButtonSelectionListener buttonListener = new WSButtonSelectionListener();
	
	
	/**
	 * A grey shared by every instance of the page and used as the foreground of the read-only
	 * preview text; it is created without a device.
	 */
	private static Color color = new Color(null, 128, 128, 128);
	
	/**
	 * Makes createExtendedAreaControls run only once per page, on the first non-empty selection;
	 * doCreateContents resets it to false.
	 */
	private boolean extendedAreaCreated;
	private Composite extendedAreaComposite;

	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		// The extended controls need the selected EObject, so they cannot be built in
		// doCreateContents; they go into the parent composite saved there.
		if (!extendedAreaCreated) {
			IStructuredSelection sel = (IStructuredSelection) selection;
			EObject theObject = null;
			if (sel.size() > 0) {
				theObject = (EObject) sel.getFirstElement();
				createExtendedAreaControls(extendedAreaComposite, theObject);
				extendedAreaCreated = true;
			}
		}
		super.selectionChanged(part, selection);
		// The table input is set from the binding field on every selection, after the superclass
		// has handled it, so the list follows the binding currently shown.
		viewer.setInput(binding);
	}
	
	/**
	 * Sections are built top to bottom. Listeners are attached last because addAllListeners
	 * dereferences text and combo widgets that must already exist.
	 */
	protected void doCreateContents(Composite parent) {
		createNameAndIdentitySection(parent);
		createWSDLElementSection(parent);
		createVerticalWhitespace(parent);
		createPolicySetsAndIntentsSection(parent);

		extendedAreaCreated = false;
		extendedAreaComposite = parent;
		addAllListeners();
	}
	
	/*
	 * Override from super-class to add an empty label and force
	 * contributed widgets to next output line.
	 */
	@Override
	protected Composite createNameAndIdentitySection(Composite parent) {
		Composite client = super.createNameAndIdentitySection(parent);
		toolkit.createLabel(client, ""); //$NON-NLS-1$
		return client;
	}
	
	protected void createWSDLElementSection(Composite parent) {
		// The section is a three-column grid. Each row fills three cells: a label, a control, and
		// either a button or an empty filler label. The two fillers after the checkbox keep it
		// alone on its row.
		Composite client = createNewSection(parent, BindingUIProviderMessages.TITLE_WSDL_ELEMENT, SECTION_STYLE, 3);

		wsdllessButton = toolkit.createButton(client, BindingUIProviderMessages.LABEL_WSDL_LESS, SWT.CHECK);
		wsdllessButton.addSelectionListener(buttonListener);
		toolkit.createLabel(client, ""); //$NON-NLS-1$
		toolkit.createLabel(client, ""); //$NON-NLS-1$

		elementTypeLabel = toolkit.createLabel(client, BindingUIProviderMessages.LABEL_ELEMENT_TYPE);
		GridData gd = new GridData();
		gd.horizontalIndent = 20;
		elementTypeLabel.setLayoutData(gd);
		elementTypeCombo = createCCombo(client, SWT.FLAT);
		elementTypeCombo.setEditable(false);
		
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 1;
		gd.verticalAlignment = SWT.CENTER;
		elementTypeCombo.setLayoutData(gd);
		
		wsdlSelectionButton = toolkit.createButton(client, "...", SWT.PUSH); //$NON-NLS-1$
		wsdlSelectionButton.addSelectionListener(buttonListener);
		
		gd = new GridData();
		gd.verticalAlignment = SWT.CENTER;
		wsdlSelectionButton.setLayoutData(gd);
		
		// Item 0 is empty and means no WSDL element. refresh selects it as the reset state, and
		// every getItem(getSelectionIndex()) call here relies on some item being selected.
		elementTypeCombo.add(""); //$NON-NLS-1$
		// The remaining items are the display names of the processor's element types; any type
		// without a display string is shown as is.
		String[] types = SCAWSDLElementProcessor.getElementTypes();
		for (int index = 0; index < types.length; index++) {
			elementTypeCombo.add(getElementTypeDisplayName(types[index]));
		}

		elementNameLabel = toolkit.createLabel(client, BindingUIProviderMessages.LABEL_ELEMENT_NAME);
		gd = new GridData();
		gd.horizontalIndent = 20;
		elementNameLabel.setLayoutData(gd);
		elementNameText = toolkit.createText(client, "", SWT.SINGLE); //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		elementNameText.setLayoutData(gd);
		
		toolkit.createLabel(client, "");

		wsdlURILabel = toolkit.createLabel(client, BindingUIProviderMessages.LABEL_WSDL_NAMESPACE);
		gd = new GridData();
		gd.horizontalIndent = 20;
		wsdlURILabel.setLayoutData(gd);
		wsdlURIText = toolkit.createText(client, "", SWT.SINGLE); //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 1;
		wsdlURIText.setLayoutData(gd);
		
		toolkit.createLabel(client, "");

		previewLabel = toolkit.createLabel(client, BindingUIProviderMessages.PREVIEW_STRING);
		
		gd = new GridData();
		gd.horizontalIndent = 20;
		previewLabel.setLayoutData(gd);
		// Two fillers finish the preview label's row so the preview text, which spans all three
		// columns, starts on a new row.
		toolkit.createLabel(client, "");
		toolkit.createLabel(client, "");
		previewText = toolkit.createText(client, "", SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL); //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 20;
		gd.horizontalSpan = 3;
		gd.heightHint = 40;
		previewText.setLayoutData(gd);
		previewText.setForeground(color);
		
		// A nested two-column composite spanning the whole section holds the endpoint table in its
		// first column and the button stack in its second.
		Composite endpointReferenceComp = toolkit.createComposite(client);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		endpointReferenceComp.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 3;
		endpointReferenceComp.setLayoutData(gd);
		

		endpointReferenceLabel = toolkit.createLabel(endpointReferenceComp, BindingUIProviderMessages.LABEL_ENDPOINT_REFERENCE_ADDRESSES);
		gd = new GridData();
		gd.horizontalIndent = 20;
        gd.horizontalSpan = 2;
        endpointReferenceLabel.setLayoutData(gd);
		
		
		endpointReferenceTable = toolkit.createTable(endpointReferenceComp, SWT.MULTI | SWT.V_SCROLL | SWT.FULL_SELECTION);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 1;
		gd.horizontalIndent = 20;
		gd.heightHint = 50;
		gd.grabExcessVerticalSpace = true;
		endpointReferenceTable.setLayoutData(gd);
		
		Composite endpointReferenceButtonComp = toolkit.createComposite(endpointReferenceComp);
		layout = new GridLayout();
		endpointReferenceButtonComp.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		
		// The viewer's input is the binding. The content provider lists its endpoint references
		// and the label provider shows each reference's address.
		viewer = new TableViewer(endpointReferenceTable);
		viewer.setContentProvider(new TableContentProvider());
		viewer.setLabelProvider(new TableLabelProvider());
		
		addEndpointReferenceButton = toolkit.createButton(endpointReferenceButtonComp, BindingUIProviderMessages.TEXT_ADD, SWT.PUSH);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        addEndpointReferenceButton.setLayoutData(gd);
        addEndpointReferenceButton.addSelectionListener(buttonListener);
        removeEndpointReferenceButton = toolkit.createButton(endpointReferenceButtonComp, BindingUIProviderMessages.TEXT_REMOVE, SWT.PUSH);
        removeEndpointReferenceButton.addSelectionListener(buttonListener);
        editEndpointReferenceButton = toolkit.createButton(endpointReferenceButtonComp, BindingUIProviderMessages.TEXT_EDIT, SWT.PUSH);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        editEndpointReferenceButton.setLayoutData(gd);
        editEndpointReferenceButton.addSelectionListener(buttonListener);

		toolkit.paintBordersFor(endpointReferenceComp);

		toolkit.createLabel(client, ""); //$NON-NLS-1$
		toolkit.createLabel(client, ""); //$NON-NLS-1$
	}

	
	@Override
	public void refresh() {
		super.refresh();

		// Listeners are detached before the widgets are reset and refilled, and reattached at the
		// end. Without the removal, the final addAllListeners would register each listener a
		// second time.
		removeAllListeners();
		
		wsdllessButton.setSelection(false);
		elementTypeCombo.select(0);
		elementNameText.setText("");
		wsdlURIText.setText("");
		previewText.setText("");

		WebServiceBinding wsBinding = (WebServiceBinding) binding;
		// The processor parses the stored wsdlElement. Only when process() succeeds are the combo,
		// name and namespace filled; otherwise they stay blank while the preview still shows the
		// raw string.
		if (wsBinding.getWsdlElement() != null) {
			SCAWSDLElementProcessor processor = new SCAWSDLElementProcessor(wsBinding);
			
			if (processor.process()) {
				String[] items = elementTypeCombo.getItems();
				for (int index = 0; index < items.length; index++) {
					// The match is made on display names, so an element type with no matching
					// combo item leaves index 0 selected.
					if (items[index].equals(getElementTypeDisplayName(processor.getElementType()))) {
						elementTypeCombo.select(index);
						break;
					}
				}
				
				elementNameText.setText(processor.getElementName());
				wsdlURIText.setText(processor.getWSDLURI());
				
			}
		}
		
		refreshPreviewString();
		
		wsBinding.getEndpointReference();
		
		// The preview is empty when the binding has no wsdlElement (null or empty). In that case
		// the page shows WSDL-less mode with the WSDL controls disabled.
		if (previewText.getText().equals("")) {
			wsdllessButton.setSelection(true);
			toggleEnabledWSDLControls(false);
		}
		
		toggleEnableEndpointReferenceControls();
		
		updateSelectionButtonState();
		addAllListeners();
	}

	private void updateSelectionButtonState() {
		// The browse button needs a chosen element type to pick the dialog, so it is disabled
		// while the empty item 0 is selected.
		Object item = elementTypeCombo.getItem(elementTypeCombo.getSelectionIndex());
		if (item.equals("")) {
			wsdlSelectionButton.setEnabled(false);
		} else {
			wsdlSelectionButton.setEnabled(true);
		}
	}
	
	private void refreshPreviewString() {
		// The preview shows the string actually stored in the binding, not the text fields, so it
		// reflects what was applied; null is shown as empty.
		String previewString = ((WebServiceBinding)binding).getWsdlElement();
		if (previewString == null) {
			previewString = ""; //$NON-NLS-1$
		}
		previewText.setText(previewString);
	}
	

	
	/**
	 * Get the display name for the element type
	 * 
	 * @param string
	 * @return The display name for the specified element type
	 */
	private String getElementTypeDisplayName(String string) {
		// Maps a processor element type to its combo label; any other value, including the empty
		// item, is returned unchanged.
		if (string.equals(SCAWSDLElementProcessor.SERVICE_ELEMENT_TYPE)) {
			return SERVICE_DISPLAY_STRING;	
		} else if (string.equals(SCAWSDLElementProcessor.BINDING_ELEMENT_TYPE)) {
			return BINDING_DISPLAY_STRING;
		} else if (string.equals(SCAWSDLElementProcessor.PORT_ELEMENT_TYPE)) {
			return PORT_DISPLAY_STRING;
		} else
			return string;
	}
	
	/**
	 * Get the non-display name for the element type 
	 * 
	 * @param string
	 * @return The element type to be used in the SCA wsdl element
	 */
	private String getElementTypeNonDisplayName(String string) {
		// The inverse of getElementTypeDisplayName, used before building the wsdlElement string
		// from a combo label.
		if (string.equals(SERVICE_DISPLAY_STRING)) {
			return SCAWSDLElementProcessor.SERVICE_ELEMENT_TYPE;	
		} else if (string.equals(BINDING_DISPLAY_STRING)) {
			return SCAWSDLElementProcessor.BINDING_ELEMENT_TYPE;
		} else if (string.equals(PORT_DISPLAY_STRING)) {
			return SCAWSDLElementProcessor.PORT_ELEMENT_TYPE;
		} else
			return string;
	}
	

	
	/**
	 * Must stay symmetric with removeAllListeners, with the same events and the same listener
	 * instances.
	 */
	private void addAllListeners() {
		elementNameText.addListener(SWT.FocusOut, textListener);
		elementNameText.addListener(SWT.KeyUp, textListener);
		wsdlURIText.addListener(SWT.FocusOut, textListener);
		wsdlURIText.addListener(SWT.KeyUp, textListener);
		elementTypeCombo.addSelectionListener(comboListener);
	}
	
	private void removeAllListeners() {
		elementNameText.removeListener(SWT.FocusOut, textListener);
		elementNameText.removeListener(SWT.KeyUp, textListener);
		wsdlURIText.removeListener(SWT.FocusOut, textListener);
		wsdlURIText.removeListener(SWT.KeyUp, textListener);
		elementTypeCombo.removeSelectionListener(comboListener);
	}
	
	
	/**
	 * Listener for the ElementName and WSDLURI Text widgets.
	 */
	private class WSDetailsCustomListener extends DelayedTextModifyListener {

		/**
		 * Called by the delayed text listener after typing or focus loss in either field. Both
		 * fields rebuild the whole string from all three inputs. The disposed check covers events
		 * that arrive after a widget is gone.
		 */
		protected void executeHandleEvent(Event e) {
			if (e.widget == elementNameText && !elementNameText.isDisposed()) {
				applyWSDLElementStringValue();		
			} 
			else if (e.widget == wsdlURIText && !wsdlURIText.isDisposed()) {
				applyWSDLElementStringValue();		
			}

		}
	}
	
	/**
	 * Enabled/Disable wsdl specific controls
	 * 
	 * @param enable
	 */
	private void toggleEnabledWSDLControls(boolean enable) {
		// Finishes by re-evaluating the endpoint controls, because their state also depends on the
		// WSDL-less checkbox.
		elementTypeLabel.setEnabled(enable);
		elementNameLabel.setEnabled(enable);
		wsdlURILabel.setEnabled(enable);
		elementTypeCombo.setEnabled(enable);
		elementNameText.setEnabled(enable);
		wsdlURIText.setEnabled(enable);
		wsdlSelectionButton.setEnabled(enable);
		previewLabel.setEnabled(enable);
		previewText.setEnabled(enable);
		toggleEnableEndpointReferenceControls();
	}
	
	private void toggleEnableEndpointReferenceControls() {
		// Endpoint references are editable only when the Binding type is selected and the page is
		// not WSDL-less; any other combination disables the label, table and all three buttons.
		Object item = elementTypeCombo.getItem(elementTypeCombo.getSelectionIndex());

		boolean enableControl = false;
		if (((item.equals(BINDING_DISPLAY_STRING)) &&
				(!wsdllessButton.getSelection()))) {
			enableControl = true;
		}
		endpointReferenceLabel.setEnabled(enableControl);
		addEndpointReferenceButton.setEnabled(enableControl);
		removeEndpointReferenceButton.setEnabled(enableControl);
		editEndpointReferenceButton.setEnabled(enableControl);
		endpointReferenceTable.setEnabled(enableControl);
	}
	
	/**
	 * Runs one remove action per table row, taking the EndpointReference from each row's data. The
	 * viewer is not refreshed here, so the rows stay and addAllEndpointReferences can read their
	 * addresses back later.
	 */
	private void removeAllEndpointReferences() {
		Table table = viewer.getTable();
		int size = table.getItemCount();
		for (int i=0;i<size;i++) {
			TableItem item = table.getItem(i);
			EndpointReference dataItem = (EndpointReference) item.getData();
			WSRemoveEndtpointReferenceAction action = new WSRemoveEndtpointReferenceAction(getWorkbenchPart(), dataItem);
			action.run();
		}
	}
	
	/**
	 * Rebuilds endpoint references from the rows' text. For each row, an add action creates an
	 * empty reference on the binding and an edit action then sets its address to the row text.
	 */
	private void addAllEndpointReferences() {
		Table table = viewer.getTable();
		int size = table.getItemCount();
		for (int i=0;i<size;i++) {
			TableItem item = table.getItem(i);
			String text = item.getText();
			
			// Re-create each endpoint reference still shown in the table and set its address text
			WSAddEndpointReferenceAction addAction = new WSAddEndpointReferenceAction(getWorkbenchPart(), binding, null);
			addAction.run();
			
			EndpointReference endpoint = (EndpointReference) addAction.getElement();
			WSEditEndpointReferenceAction editAction = new WSEditEndpointReferenceAction(getWorkbenchPart(), endpoint, text);
			editAction.run();
		}
		// Resetting the input makes the rows show the binding's actual references again.
		viewer.setInput(binding);
	}
	
	
	/**
	 * Selection listener for the WSDL-less, WSDL selection and endpoint reference buttons.
	 */
	private class WSButtonSelectionListener extends SelectionAdapter {
	
		public void widgetSelected(SelectionEvent e) {
			// Checking the box disables the WSDL controls, clears wsdlElement (the empty string
			// becomes null in applyWSDLElementValue) and removes the endpoint references.
			// Unchecking re-enables the controls, rebuilds the string from the current fields and
			// recreates the references from the table rows.
			if (e.widget == wsdllessButton) {
				if (wsdllessButton.getSelection()) {
					toggleEnabledWSDLControls(false);
					applyWSDLElementValue("");
					refreshPreviewString();
					removeAllEndpointReferences();
				}
				else {
					toggleEnabledWSDLControls(true);
					applyWSDLElementStringValue();
					addAllEndpointReferences();
					updateSelectionButtonState();
				}
			} 
			else if (e.widget == wsdlSelectionButton) {
				// The dialog kind follows the combo's display string. With the empty type
				// selected, no dialog is chosen and the click does nothing.
				WSDLSearchDialogProvider provider = new WSDLSearchDialogProvider(ScaUtil.getIFile());
				int selIndex = elementTypeCombo.getSelectionIndex();
				String selection = elementTypeCombo.getItem(selIndex);
				
				ComponentSearchListDialog dialog = null;
				if (selection.equals(SERVICE_DISPLAY_STRING)) {
					dialog = provider.getWSDLServiceBrowseDialog();
				} else if (selection.equals(PORT_DISPLAY_STRING)) {
					dialog = provider.getWSDLPortBrowseDialog();
				} else if (selection.equals(BINDING_DISPLAY_STRING)) { 
					dialog = provider.getWSDLBindingBrowseDialog();
				}
				
				if (dialog != null) {
					dialog.create();
					// The dialog is cast through Object because its declared type does not
					// implement the handler interface. Its runtime class must implement it, or the
					// cast throws ClassCastException.
					int result = ReferenceDialogManager.open((IProjectReferenceDialogHandler) (Object) dialog);
					
					if (result == Window.OK) {
						ComponentSpecification spec = dialog.getSelectedComponent();
						String name = spec.getName();
						String ns = spec.getQualifier();
						String serviceName = null;
						// A port is identified together with its enclosing service, so the service
						// name is looked up in the selected WSDL file; the other types pass null.
						if (selection.equals(PORT_DISPLAY_STRING)) {
							serviceName = ParseWSDLFileUtil.getService(spec.getFile(), name);
						}
							
						String elementTypeNonDisplayName = getElementTypeNonDisplayName(selection);
						String wsdlElementString = SCAWSDLElementProcessor.constructwsdlElementString(elementTypeNonDisplayName, name, ns, serviceName);
					
						WebServiceBinding wsBinding = (WebServiceBinding) binding;
						
						// The edit action runs only when the built string differs from the stored
						// one. refresh then reloads the combo, name and namespace from the model
						// through the processor.
						if (!wsdlElementString.equals(wsBinding.getWsdlElement())) {
							WSEditWSDLElementAction action = new WSEditWSDLElementAction(getWorkbenchPart(), binding, wsdlElementString);
							action.run();
							refresh();
						}				
					}
				}
			} else if (e.widget == addEndpointReferenceButton) {
				// A new reference is made in two steps: the add action creates an endpoint with no
				// address, then the edit action sets the address typed in the dialog.
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				NewObjectDialog newEPRDialog = new NewObjectDialog(shell,
						BindingUIProviderMessages.DIALOG_TITLE_NEW_ENDPOINT_REFERENCE, 
						BindingUIProviderMessages.TEXT_DESCRIPTION_NEW_ADDRESS_FOR_ENDPOINT_REFERENCE,
						BindingUIProviderMessages.LABEL_ADDRESS, "");
				if (newEPRDialog.createAndOpen() == Window.OK) {
					String text = newEPRDialog.getText();
					WSAddEndpointReferenceAction addAction = new WSAddEndpointReferenceAction(getWorkbenchPart(), binding, null);
					addAction.run();
					EndpointReference newEndpoint = (EndpointReference) addAction.getElement();
					
					WSEditEndpointReferenceAction editAction = new WSEditEndpointReferenceAction(getWorkbenchPart(), newEndpoint, text);
					editAction.run();
					viewer.refresh();
				}	
				
			} else if (e.widget == removeEndpointReferenceButton) {
				// Only the first element of the selection is removed, even though the table allows
				// selecting several rows.
				Object selection = viewer.getSelection();
				if (selection instanceof StructuredSelection) {
					EndpointReference endpoint = (EndpointReference) ((StructuredSelection)selection).getFirstElement();
					WSRemoveEndtpointReferenceAction action = new WSRemoveEndtpointReferenceAction(getWorkbenchPart(), endpoint);
					action.run();
					viewer.refresh();
				}
			} else if (e.widget == editEndpointReferenceButton) {
				Object selection = viewer.getSelection();
				if (selection instanceof StructuredSelection) {
					EndpointReference endpoint = (EndpointReference) ((StructuredSelection)selection).getFirstElement();
					
					Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
					// The edit dialog opens with empty text rather than the current address; OK
					// replaces the address with whatever was entered.
					NewObjectDialog newEPRDialog = new NewObjectDialog(shell,
							BindingUIProviderMessages.DIALOG_TITLE_EDIT_ENDPOINT_REFERENCE, 
							null,
							BindingUIProviderMessages.LABEL_ADDRESS, "");
					if (newEPRDialog.createAndOpen() == Window.OK) {
						String text = newEPRDialog.getText();
						WSEditEndpointReferenceAction editAction = new WSEditEndpointReferenceAction(getWorkbenchPart(), endpoint, text);
						editAction.run();
						viewer.refresh();
					}
				}
				
			}
		}
	}
	
	private void applyWSDLElementStringValue() {
		String wsdlElementString = null;
		
		// With a non-empty type, the string is built from the type constant, name and namespace,
		// with an empty service name. For example, the Service label maps to SERVICE_ELEMENT_TYPE
		// and is passed with both field values. The empty type yields the empty string, which
		// clears the value.
		int i = elementTypeCombo.getSelectionIndex();
		String elementType = elementTypeCombo.getItem(i);
        if (elementType != null && elementType.length() > 0) {
			String elementName = elementNameText.getText();
			String uri = wsdlURIText.getText();
			String elementTypeNonDisplayName = getElementTypeNonDisplayName(elementType);
			wsdlElementString = SCAWSDLElementProcessor.constructwsdlElementString(elementTypeNonDisplayName, elementName, uri, "");
        } else if (elementType != null && elementType.length() == 0) {
        	wsdlElementString = "";
        }
        applyWSDLElementValue(wsdlElementString);
        refreshPreviewString();
	}

	/**
	 * Apply value of the <code>wsdl:element</code> string
	 */
	private void applyWSDLElementValue(String wsdlElementString) {
		// A null argument changes nothing. The empty string is turned into null so that it clears
		// the value. An action runs only for a real change: a new non-null value that differs from
		// the stored one, or clearing a value that is present.
		if (wsdlElementString != null) {
			WebServiceBinding wsBinding = (WebServiceBinding) binding;
			String wsdlElementValue = wsBinding.getWsdlElement();  
			
			if (wsdlElementString.equals("")) {
				wsdlElementString = null;
			}
			if (wsdlElementString != null && !wsdlElementString.equals(wsdlElementValue)) {
				WSEditWSDLElementAction action = new WSEditWSDLElementAction(getWorkbenchPart(), binding, wsdlElementString);
				action.run();
				
			} else if ((wsdlElementString == null) && (wsdlElementValue != null)) {
				WSEditWSDLElementAction action = new WSEditWSDLElementAction(getWorkbenchPart(), binding, wsdlElementString);
				action.run();
			}
		}
	}
	
	/**
	 * Listener for the ElementType Combo widget.
	 */
	private class WSDetailsComboListener extends SelectionAdapter {

		public void widgetSelected(SelectionEvent e) {
			if (e.widget == elementTypeCombo) {
				// The fields are cleared with the listeners detached, then the string is applied
				// once from the cleared fields.
				removeAllListeners();
				elementNameText.setText("");
				wsdlURIText.setText("");
				addAllListeners();
				
				applyWSDLElementStringValue();
				
				Object item = elementTypeCombo.getItem(elementTypeCombo.getSelectionIndex());
				// Switching to Binding recreates the references from the table rows; switching to
				// any other type removes them from the model.
				if (item.equals(BINDING_DISPLAY_STRING)) {
					addAllEndpointReferences();
				} else {
					removeAllEndpointReferences();
				}
				updateSelectionButtonState();
				toggleEnableEndpointReferenceControls();
			}
		}
	}
	
	class TableContentProvider implements IStructuredContentProvider {

		/**
		 * The input must be a WebServiceBinding. The rows are a snapshot array of its endpoint
		 * reference list at the time of each refresh.
		 */
		public Object[] getElements(Object inputElement) {
			WebServiceBinding wsBinding = (WebServiceBinding)inputElement;
			return wsBinding.getEndpointReference().toArray();
		}

		public void dispose() {			
		}
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {		
		}
		
	}
 
	class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
			/**
			 * The index is ignored because the table has a single column. A reference whose
			 * address is missing, null or blank shows a prompt text instead.
			 */
			public String getColumnText(Object obj, int index) {
				EndpointReference endpoint = (EndpointReference) obj;
				if (endpoint.getAddress()==null) {
					return BindingUIProviderMessages.TEXT_ENTER_ADDRESS_VALUE;
				} else {
					String text = endpoint.getAddress().getValue();
					if (text==null || text.trim().equals("")) {
						return BindingUIProviderMessages.TEXT_ENTER_ADDRESS_VALUE;
					} else {
					return text;
					}
				}
			}
			public Image getColumnImage(Object obj, int index) {
				return null;
			}
	}
}
