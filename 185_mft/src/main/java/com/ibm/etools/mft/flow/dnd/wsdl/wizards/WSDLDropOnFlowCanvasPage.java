package com.ibm.etools.mft.flow.dnd.wsdl.wizards;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.navigator.UIMnemonics;
import com.ibm.etools.mft.flow.gen.patterns.FlowGenUtil;
import com.ibm.etools.mft.flow.wsdlUtilities.OperationData;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import java.util.List;
import java.util.Vector;

import javax.wsdl.Port;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.PortType;

// This wizard page in the WSDL drag-and-drop wizard collects information from the user about
// which operations will appear on the subflow generated from the User's WSDL

public class WSDLDropOnFlowCanvasPage extends WizardPage implements SelectionListener, ICheckStateListener {

    public static final String copyright = "Licensed Material - Property of IBM " +
        "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2010 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    private Button fRadioButton_IN = null;
    private Button fRadioButton_OUT = null;
    private Button fSelectAll = null;
    private Button fDeselectAll = null;

    private Combo fBindingsCombo = null;
    private Combo fPortTypeCombo = null;
    private Combo fPortCombo = null;
    private Text fWSDLTransportText = null;

    private int fIndexOfCurrentlySelectedPortType = 0;
    private int fIndexOfCurrentlySelectedBinding = 0;
    private int fIndexOfCurrentlySelectedPort = 0;

    private CheckboxTableViewer fTableViewer = null;
    private List fCurrentBindingOperations = null;
    private List fCurrentPortTypeOperations = null;

    private String fOriginalMessage = null;
    private String fNoOperationsSelectedErrorMessage = null;
    private String fPortTypeNoBindingErrorMessage = null;
    private String fBindingNoPort = null;

    // Keep track of which radio button is currently selected.  This selection follows the check state of
    // the check boxes in a meaningful way.  Direction IN selects all the operations unless
    // the user has made a choice for this initially - this is stored.  Direction OUT defaults to the
    // first operation and this can also be changed by the user through the check boxes.  They
    // may not select more than one operation for this direction.

    private Object fCurrentRadio;

    /**
     * These hold the checked operations last seen under each radio button. The selection is
     * restored when the user switches back. Null means use the default: all operations for IN, the
     * first one for OUT.
     */
    private Object[] fPrevRadioInOperations;
    private Object[] fPrevRadioOutOperations;
    
    /**
     * This holds the ports of the selected binding. savePort indexes into it with
     * fIndexOfCurrentlySelectedPort.
     */
    private List<Port> allPortsForBinding = null; // List is returned from call to: getMyWizard().getData().getPortsForBinding(selectedBinding);

    /**
     * Only the display message methods set this. It decides whether the page is complete and
     * whether the buttons are updated.
     */
    private boolean fDataValid = true;


    public class TableContentProvider implements IStructuredContentProvider {
        public Object[] getElements(Object inputElem) {
            // passed in list of OperationData items
            if (inputElem instanceof List) return ((List) inputElem).toArray();
            return new Object[0];
        }
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // Setting new input clears the previous input list in place. Any list passed to
            // setInput is therefore emptied when it is replaced and must not be shared with other
            // code.
            if (oldInput != null) {
            	((List) oldInput).clear();
            }
        }
        public void dispose() {
      
        }
    }

    class ViewLabelProvider extends LabelProvider {
        public String getText(Object obj) {
            if (obj instanceof OperationData) {
                return ((OperationData)obj).getOperationDescription().toString();
            }
            return super.getText(obj);
        }
    }

    /**
     * Constructor takes name of page, title and image
     * @param pageName java.lang.String
     */
    public WSDLDropOnFlowCanvasPage(String pageName, String title, ImageDescriptor image) {
        super(pageName, title, image);
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {

		Composite composite = null;

		composite = new Composite(parent, SWT.NONE);
		
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.numColumns = 2;
		compositeLayout.marginTop = 20; // leave space below the description above
		composite.setLayout(compositeLayout);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(layoutData);

        // get the one wsdl file description string - set up some strings for later use

        fOriginalMessage = WsdlDragAndDropOntoMessageFlowPluginMessages.Page1_description;
        fNoOperationsSelectedErrorMessage = NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Error_select_at_least_one_operation_message, null);
        fPortTypeNoBindingErrorMessage = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_select_port_type_with_binding;
        fBindingNoPort = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_select_binding_with_port;

        // group 1 set radio buttons
        
        Font font = composite.getFont();
        Group topGroup = new Group(composite, SWT.NONE);
        GridData layoutData1 = new GridData(GridData.FILL_HORIZONTAL);
        layoutData1.horizontalSpan = 2;
		GridLayout topGroupGridLayout = new GridLayout();
		topGroupGridLayout.numColumns = 2;
		topGroup.setLayout(topGroupGridLayout);
		topGroup.setLayoutData(layoutData1);
		topGroup.setFont(font);
		topGroup.setText(WsdlDragAndDropOntoMessageFlowPluginMessages.Usage_pattern_radio_buttons_label);
		
		fRadioButton_IN = new Button(topGroup, SWT.RADIO); // for service subflows - inbound
        fRadioButton_IN.setText(NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Inbound_service_subflow_radio_button_text, null));
        fRadioButton_IN.setSelection(true);
        fCurrentRadio = fRadioButton_IN;
        // The subflow type is stored as 0 for inbound and 1 for outbound. It must match the radio
        // button that is selected by default.
        getMyWizard().getData().setServiceSubFlowType(0); // inbound
        fRadioButton_IN.addSelectionListener(this);
        
        GridData layoutData2 = new GridData(GridData.FILL_HORIZONTAL);
        layoutData2.horizontalSpan = 2;
        fRadioButton_IN.setLayoutData(layoutData2);
       
		fRadioButton_OUT = new Button(topGroup, SWT.RADIO); // for callout or client subflows (synonymous) - outbound
        fRadioButton_OUT.setText(NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Outbound_service_subflow_radio_button_text, null));
		fRadioButton_OUT.addSelectionListener(this);
		
		GridData layoutData3 = new GridData(GridData.FILL_HORIZONTAL);
		layoutData3.horizontalSpan = 2;
		fRadioButton_OUT.setLayoutData(layoutData3);
		
		Label spaceAfterRadiogroups = new Label(composite, SWT.NONE);
		GridData layoutData4 = new GridData();
		spaceAfterRadiogroups.setLayoutData(layoutData4);

		// group 2: wsdl combos and selection area

		Group middleGroup = new Group(composite, SWT.NONE);
		GridData layoutData5 = new GridData(GridData.FILL_HORIZONTAL);
		layoutData5.horizontalSpan = 2;
		GridLayout middleGroupGridLayout = new GridLayout();
		middleGroupGridLayout.numColumns = 2;
		middleGroup.setLayout(middleGroupGridLayout);
		middleGroup.setLayoutData(layoutData5);
        middleGroup.setFont(font);
        middleGroup.setText(WsdlDragAndDropOntoMessageFlowPluginMessages.WSDL_Parameters_label);
		
		
		Composite column1 = new Composite(middleGroup, SWT.NONE);
		GridLayout column1GridLayout = new GridLayout();
		column1GridLayout.numColumns = 2;
		column1GridLayout.marginWidth = 0;
		column1GridLayout.marginHeight = 4;
		column1.setLayout(column1GridLayout);
		GridData layoutData6 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		layoutData6.horizontalSpan = 2;
		column1.setLayoutData(layoutData6);

		// do porttype section here because need them (combobox index) for Bindings combo
		Label portTypeLabel = new Label(column1, SWT.NONE); // on left of column 1
		portTypeLabel.setText(NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.PortType_combo_label, null));
		GridData labelLayoutData7 = new GridData(GridData.BEGINNING);
        labelLayoutData7.horizontalSpan = 1;
        portTypeLabel.setLayoutData(labelLayoutData7);

		fPortTypeCombo = new Combo(column1, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER); // right of label
		fPortTypeCombo.addSelectionListener(this);
		GridData widgetLayoutData8 = new GridData(GridData.FILL_HORIZONTAL);
		widgetLayoutData8.horizontalSpan = 1;
		widgetLayoutData8.widthHint = 275;
        fPortTypeCombo.setLayoutData(widgetLayoutData8);

		// Port types are filled first, because refreshBindings reads the selected port type from
		// this combo.
		refreshPortTypes();
		
		Label bindingsLabel = new Label(column1, SWT.NONE); // on left of column 1
		bindingsLabel.setText(NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Binding_combo_label, null));
		GridData labelLayoutData = new GridData(GridData.BEGINNING);
        labelLayoutData.horizontalSpan = 1;
        bindingsLabel.setLayoutData(labelLayoutData);

		fBindingsCombo = new Combo(column1, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER); // right of label
		fBindingsCombo.addSelectionListener(this);
		GridData widgetLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		widgetLayoutData.horizontalSpan = 1;
		widgetLayoutData.widthHint = 275;
        fBindingsCombo.setLayoutData(widgetLayoutData);
		
		Label portsComboLabel = new Label(column1, SWT.NONE); // on left of column 1
		portsComboLabel.setText(NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Port_Combo_label, null));
		GridData portsLabelLayoutData = new GridData(GridData.BEGINNING);
        portsLabelLayoutData.horizontalSpan = 1;
        portsComboLabel.setLayoutData(portsLabelLayoutData);

		fPortCombo = new Combo(column1, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER); // right of label
		fPortCombo.addSelectionListener(this);
		GridData portsComboLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		portsComboLayoutData.horizontalSpan = 1;
		portsComboLayoutData.widthHint = 275;
        fPortCombo.setLayoutData(portsComboLayoutData);
        
        // read-only display of the transport of the selected binding
        
        Label wsdlTransportLabel = new Label(column1, SWT.NONE); // on left of column 1
        wsdlTransportLabel.setText(WsdlDragAndDropOntoMessageFlowPluginMessages.WSDLTransport);
        GridData wsdlTransportLabelLayoutData = new GridData(GridData.BEGINNING);
        wsdlTransportLabelLayoutData.horizontalSpan = 1;
        wsdlTransportLabel.setLayoutData(wsdlTransportLabelLayoutData);

        fWSDLTransportText = new Text(column1, SWT.READ_ONLY | SWT.BORDER );
        GridData wsdlTransportInputLayoutData = new GridData(GridData.FILL_HORIZONTAL);
        wsdlTransportInputLayoutData.horizontalSpan = 1;
        wsdlTransportInputLayoutData.widthHint = 275;
        fWSDLTransportText.setLayoutData(wsdlTransportInputLayoutData);
        
        // Bindings depend on the selected port type. Ports and the operation table then depend on
        // the binding index set here.
        refreshBindings(); // done here because it needs to know the values from other combos
        refreshPorts(); // done here because it needs to know the values from other combos
        
		// set up labels and table for operations
       
		Label bindingsOperationsLabel = new Label(middleGroup, SWT.NONE);
       
		bindingsOperationsLabel.setText(NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Binding_operations_table_label, null));
		GridData labelLayoutData2 = new GridData(GridData.FILL_HORIZONTAL);
        labelLayoutData2.horizontalSpan = 2;
		bindingsOperationsLabel.setLayoutData(labelLayoutData2);

        fTableViewer = CheckboxTableViewer.newCheckList(middleGroup, SWT.BORDER);
        GridData widgetLayoutData2 = new GridData(GridData.FILL_BOTH);
        widgetLayoutData2.horizontalSpan = 2;
        widgetLayoutData2.heightHint = 60;
        widgetLayoutData2.widthHint = 300;
        fTableViewer.getTable().setLayoutData(widgetLayoutData2);
        fTableViewer.getTable().setHeaderVisible(false);
        fTableViewer.getTable().setLinesVisible(false);
        fTableViewer.setContentProvider(new TableContentProvider());
        fTableViewer.setLabelProvider(new ViewLabelProvider());
        fTableViewer.addCheckStateListener(this);

        // create the button area - select all, deselect all

        Composite buttonFrame = new Composite(middleGroup, SWT.NONE);
        GridLayout buttonLayout = new GridLayout();
        buttonLayout.numColumns = 2;
        buttonLayout.marginWidth = 0;
        buttonLayout.marginHeight = 0;
        buttonLayout.makeColumnsEqualWidth = false;
        buttonFrame.setLayout(buttonLayout);
        GridData buttonFrameData = new GridData();
        buttonFrameData.horizontalSpan = 2;
        buttonFrame.setLayoutData(buttonFrameData);

        fSelectAll = new Button(buttonFrame, SWT.PUSH);
        fSelectAll.setText(NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.SelectAll_button_label, null));
        fSelectAll.addSelectionListener(this);
        GridData buttonLayoutData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        fSelectAll.setLayoutData(buttonLayoutData);

        fDeselectAll = new Button(buttonFrame, SWT.PUSH);
        fDeselectAll.setText(NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.DeselectAll_button_label, null));
        fDeselectAll.addSelectionListener(this);
        GridData buttonLayoutData2 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        fDeselectAll.setLayoutData(buttonLayoutData2);
        
        // The table is filled only after the table viewer and buttons exist, since this method
        // enables and disables them.
        refreshOperationsTable();

        setControl(composite);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragDrop"); //$NON-NLS-1$
        UIMnemonics.setWizardPageMnemonics(composite, true);
        // Validation runs once at creation so that an initial error, such as a missing binding or
        // port, is shown before any user action.
        validateUserData();
        setPageComplete(fDataValid);
    }

    private void refreshPortTypes() {
    	String[] staticPorTypes = getMyWizard().getData().getAllPortTypes();
    	fPortTypeCombo.setItems(staticPorTypes);
    	// This prefers the first port type that has a binding. -1 means none has one, and the
    	// first entry is used instead.
    	fIndexOfCurrentlySelectedPortType = getMyWizard().getData().firstIndexofPortTypeWithBinding();
    	if (fIndexOfCurrentlySelectedPortType == -1) // no port type with a binding - select the first one
    		fIndexOfCurrentlySelectedPortType = 0;
    	fPortTypeCombo.select(fIndexOfCurrentlySelectedPortType);
    	updatePortTypeComboTooltipText();
    }
    
    private void refreshTransport(Binding selectedBinding) {
    	if (selectedBinding==null) {
    		fWSDLTransportText.setText("");
    	}else if (WSDLBindingsHelper.getInstance().isHTTP11or12binding(selectedBinding)) {
    		fWSDLTransportText.setText(MsgFlowStrings.WSDL_Transport_HTTP);
    	}else if (WSDLBindingsHelper.getInstance().isSOAPJMSBinding(selectedBinding)) {
    		fWSDLTransportText.setText(MsgFlowStrings.WSDL_Transport_JMS);
    	}else {
    		fWSDLTransportText.setText("");
    	}    	
    }
    
    private void refreshBindings() {
        String porttypeInUse = getCurrentPortType();
        String[] bindings = getMyWizard().getData().getBindingsForPortType(porttypeInUse);
	
        if (bindings==null||bindings.length == 0) {
        	fBindingsCombo.setItems(new String[0]);
        	// -1 marks "no binding". refreshPorts, refreshOperationsTable and checkBindings test
        	// for this value before using the binding.
        	fIndexOfCurrentlySelectedBinding = -1;
        	fBindingsCombo.setEnabled(false);
        	refreshTransport(null);
        }else {
        	fBindingsCombo.setItems(bindings);
        	// The combo selects the first displayable binding rather than index 0.
        	fIndexOfCurrentlySelectedBinding = getMyWizard().getData().firstIndexofDisplayableBinding(porttypeInUse);
        	fBindingsCombo.select(fIndexOfCurrentlySelectedBinding);
        	fBindingsCombo.setEnabled(true);
        	updateBindingComboTooltipText();
        	refreshTransport(getSelectedBinding());
        }
    }
    
    private String getCurrentPortType() {
        return fPortTypeCombo.getItem(fIndexOfCurrentlySelectedPortType);
    }
    
    /**
     * This depends on fIndexOfCurrentlySelectedBinding having been set by refreshBindings.
     */
    private void refreshPorts() { // must be called after refreshBindings
    	if (fIndexOfCurrentlySelectedBinding == -1) {
    		// With no binding, allPortsForBinding keeps its previous value. The port check in
    		// validation is skipped here only because checkBindings fails first.
    		disablePorts();
    		return; // no binding selected
    	}
        Binding selectedBinding = getSelectedBinding();
        allPortsForBinding = getMyWizard().getData().getPortsForBinding(selectedBinding); 
        if (allPortsForBinding == null || allPortsForBinding.size() == 0) {
        	disablePorts();
        } else {
        	String[] ports = WSDLUtils.getPortNames(allPortsForBinding);
        	fPortCombo.setItems(ports);
        	// Each new binding resets the selection to the first port and saves it immediately, so
        	// the wizard data always names a port of the current binding.
        	fIndexOfCurrentlySelectedPort = 0;
            fPortCombo.select(fIndexOfCurrentlySelectedPort);
            savePort();
            fPortCombo.setEnabled(true);
        	updatePortComboTooltipText();
        }
    }
    
    private void disablePorts() {
    	fPortCombo.setItems (new String [0]);
    	fPortCombo.setEnabled(false);	
    }
    
    private void savePort() { // must be called after refreshPorts - sets a port on the wizard data
        // The port list must be non-empty and the index within range. This is only called after
        // refreshPorts has filled the list, or after a selection in the port combo.
        getMyWizard().getData().setPort((org.eclipse.wst.wsdl.Port)allPortsForBinding.get(fIndexOfCurrentlySelectedPort));
    }
    
    private void refreshOperationsTable() {
    	displayDescriptionMessage(fOriginalMessage);
    	
    	if (fIndexOfCurrentlySelectedBinding == -1) {
    		fTableViewer.setInput(null);
        	setOperationSelectionButtonsAndEnableTable(false);
    		return; // no binding selected
    	}

        // Previous checks are cleared before the input changes. This only happens when the old
        // binding had operations on both sides.
        uncheckAllOperations(); // if any were checked before  

        Binding selectedBinding = getSelectedBinding();
        getMyWizard().getData().setBinding(selectedBinding);

        // A binding without a port type is reported as a separate error before any operations are
        // read.
        PortType selectedPortType = selectedBinding.getEPortType();
        if (selectedPortType != null) {
            fCurrentBindingOperations = WSDLDropOnFlowCanvasUserData.getBindingAndPortTypeOperations(selectedBinding);
            fCurrentPortTypeOperations = selectedPortType.getOperations();
            boolean currentBindingOperationsExist = currentBindingOperationsExist();
            boolean currentPortTypeOperationsExist = currentPortTypeOperationsExist();
            // The table is filled only when the binding and its port type both have operations.
            // Otherwise the table is emptied and disabled with an error.
            if (currentBindingOperationsExist && currentPortTypeOperationsExist) { // all is OK so set up table
                List operationDataList = WSDLDropOnFlowCanvasUserData.getDisplayableOperationTable(selectedBinding);
                fTableViewer.setInput(operationDataList);
                setOperationSelectionButtonsAndEnableTable(true);
                displayDescriptionMessage(fOriginalMessage);
            } else { // there was a problem with one of the above - tell the user
                String operationError = "";
                // A missing port type operation list takes priority in the error message over a
                // missing binding operation list.
                if (!currentPortTypeOperationsExist){
                    operationError = NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Error_no_operations_for_portType, new Object[] {selectedPortType.getQName().getLocalPart()});
                } else {
                    operationError = NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Error_no_operations_for_binding, new Object[] {selectedBinding.getQName().getLocalPart()});
                }
                displayAnErrorMessage(operationError);
                fTableViewer.setInput(null);
                setOperationSelectionButtonsAndEnableTable(false);
            }
        } else { // No PortType for binding - this is a different problem so deal with it
            String bindingError = NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Error_no_porttype_for_binding, new Object[] {selectedBinding.getQName().getLocalPart()});
            displayAnErrorMessage(bindingError);
            fTableViewer.setInput(null);
            setOperationSelectionButtonsAndEnableTable(false);
        }
        // A new binding gives a new operation list, so the remembered IN and OUT selections are
        // dropped. Without this, switching radios would restore elements that are not in the
        // table.
        fPrevRadioInOperations = null;
        fPrevRadioOutOperations = null;
        
        if (fRadioButton_IN.getSelection()) {
        	checkAllOperations();
        }else {
        	checkFirstOperationOnly();
        }
    }
        
    private void setOperationSelectionButtonsAndEnableTable(boolean enabled) {
    	setOperationSelectionButtons(enabled);
    	fTableViewer.getTable().setEnabled(enabled);
    }
    
    private void setOperationSelectionButtons(boolean enabled) {
        // If the selection is OUT check all should be disabled
    	if (fRadioButton_OUT.getSelection())
    		enabled = false;
        fSelectAll.setEnabled(enabled);
        fDeselectAll.setEnabled(enabled);
    }
    
    private Binding getSelectedBinding() {
        return getMyWizard().getData().getBindingForPortType(getCurrentPortType(), fIndexOfCurrentlySelectedBinding);
    }


    private void checkFirstOperationOnly() {
        if (currentBindingOperationsExist() && currentPortTypeOperationsExist()) { // all is OK
            Object[] elements = new Object[1];
            // This assumes the table already holds its input. Row 0 is the default outbound
            // operation.
            elements[0] = fTableViewer.getElementAt(0);
            fTableViewer.setCheckedElements(elements);
        }
    }

    private void checkAllOperations() {
        if (currentBindingOperationsExist() && currentPortTypeOperationsExist()) { // all is OK
            fTableViewer.setAllChecked(true);
        }
    }

    private void uncheckAllOperations() {
        if (currentBindingOperationsExist() && currentPortTypeOperationsExist()) { // all is OK
            fTableViewer.setAllChecked(false);
        }
    }

    public void widgetDefaultSelected(SelectionEvent e) {  }

    private void updateRadioInOperations() {
        // First store existing out list
        fPrevRadioOutOperations = fTableViewer.getCheckedElements();
    	if (fPrevRadioInOperations==null) { // no previous selection - check all operations
    		checkAllOperations();
    	}else { // restore past selection in table
    		fTableViewer.setCheckedElements(fPrevRadioInOperations);
    	}
    }
    
    private void updateRadioOutOperations() {
        // First store existing in list
        fPrevRadioInOperations = fTableViewer.getCheckedElements();
    	if (fPrevRadioOutOperations==null) { // then set array of single item checked to default setting - the first operation
    		checkFirstOperationOnly();
    	}else { // restore past selection in table
    		fTableViewer.setCheckedElements(fPrevRadioOutOperations);
    	}
    }
    
    public void widgetSelected(SelectionEvent e) {
        Object source = e.getSource();

        if (source == fRadioButton_IN && fRadioButton_IN.getSelection()) { // only one radio button is selected at a time
                    
            // The selection listener also fires when the already selected button is clicked. Only
            // a real change saves the other radio's checks and restores this one's.
            if (fCurrentRadio != fRadioButton_IN) { // button click has caused a change of state
                fCurrentRadio = fRadioButton_IN; // set this now to its new state
                // This saves the outbound checks, then restores the last inbound checks, or checks
                // all operations if there are none saved.
                updateRadioInOperations(); 
            }
            setOperationSelectionButtons(true);            
            getMyWizard().getData().setServiceSubFlowType(0); // inbound
            validateUserData();
            
        } else if (source == fRadioButton_OUT && fRadioButton_OUT.getSelection()) { // only one radio button is selected at a time

            if (fCurrentRadio != fRadioButton_OUT) { // button click has caused a change of state
                fCurrentRadio = fRadioButton_OUT;
                // This saves the inbound checks, then restores the last outbound check, or checks
                // the first operation if there is none saved.
                updateRadioOutOperations();    
            }
            // In outbound mode, Select All and Deselect All stay disabled, because at most one
            // operation may be checked.
            setOperationSelectionButtons(false);
            getMyWizard().getData().setServiceSubFlowType(1); // outbound
            validateUserData();
            
        // Combos
          
        } else if (source == fPortTypeCombo) {
            fIndexOfCurrentlySelectedPortType = fPortTypeCombo.getSelectionIndex();
            updatePortTypeComboTooltipText();
            refreshBindings();
            // This must follow refreshBindings, because it reads the binding index that
            // refreshBindings resets.
            refreshOperationsTable(); // this will cause existing checks to be cleared which is OK here
            // Ports depend on the newly selected binding, so they are rebuilt after it.
            refreshPorts(); // because binding may have changed which could change list of ports 
            validateUserData();
            
        } else if (source == fBindingsCombo) {
            fIndexOfCurrentlySelectedBinding = fBindingsCombo.getSelectionIndex();
            updateBindingComboTooltipText();
            refreshOperationsTable(); // for new selected binding
            refreshPorts(); // because binding changed which could change list of ports
            refreshTransport(getSelectedBinding());
            validateUserData();
            
        } else if (source == fPortCombo) {
            // This index is used directly for the port list. It relies on the read-only combo
            // keeping a selection.
            fIndexOfCurrentlySelectedPort = fPortCombo.getSelectionIndex();
            savePort();
            updatePortComboTooltipText();
            validateUserData();
            
        // check/uncheck buttons    
            
        } else if (source == fSelectAll) {
            // can assume that if select button was enabled there are operations to select
            checkAllOperations();
            validateUserData();
            
        } else if (source == fDeselectAll) {
            uncheckAllOperations();
            // can assume that if deselect all button was enabled there are operations to deselect
            validateUserData();
        }
    }
    
    public void checkStateChanged(CheckStateChangedEvent event) {

    	// In outbound mode only one operation may be checked. The element from the event replaces
    	// all checks, including when the event is an uncheck, so unchecking the only checked row
    	// checks it again.
    	if (fRadioButton_OUT.getSelection()) {
    		Object checkedObject = event.getElement();
    		Object[] checkedObjects = {checkedObject}; 
    		fTableViewer.setCheckedElements(checkedObjects); // a subsequent selection wipes out the old one
    	}
    	validateUserData();
    }

    protected void updateReturnDataWithSelectedBindingOperations() {
        // collect the checked operations - if all are checked the full list of binding operations is used
        List selectedOperations = new Vector();
        if (currentBindingOperationsExist() && currentPortTypeOperationsExist()) { // if not nothing to set anyway
            Object[] selectElements = fTableViewer.getCheckedElements();
            if (selectElements != null) {
                // Only a partial selection is copied row by row; this relies on table row i
                // matching fCurrentBindingOperations entry i, so both lists must come from the
                // same binding in the same order. For example, 3 of 5 rows checked copies entries
                // 0, 2 and 4 if those rows are the checked ones.
                if (selectElements.length != fCurrentBindingOperations.size()) {
                    // some selected that are not all so must be recorded
                    // loop through all the existing table elements not only the ones selected
                    Object currentElement = null;
                    for (int i = 0; i < fCurrentBindingOperations.size(); i++) {
                        currentElement = fTableViewer.getElementAt(i);
                        if (fTableViewer.getChecked(currentElement)) {
                            selectedOperations.add(fCurrentBindingOperations.get(i));	
                        }
                    }	
                } else {
                    // When every row is checked, the live binding operation list itself is used
                    // rather than a copy.
                    selectedOperations=fCurrentBindingOperations; // all are checked so use all of the current binding operations
                }
            }
        }
        BindingOperation[] bindingOperations = null;
        // An empty selection is stored as null, not as an empty array, so readers of the selected
        // operations must test for null.
        if (selectedOperations.size() == 0) {
            bindingOperations = null; // no error required (do nothing)
        } else { // if none were selected previous condition catches this
        	bindingOperations = (BindingOperation[])selectedOperations.toArray(new BindingOperation[0]); // want the array not just an Object
        } 
        getMyWizard().getData().setSelectedBindingOperations(bindingOperations);
        // Set the existing BindingOperation for the case where it can be used later, currently only when one operation selected on Outbound
        if (fRadioButton_OUT.getSelection() && bindingOperations!=null && bindingOperations.length == 1) {
        	 getMyWizard().getData().setBindingOperation(bindingOperations[0]);
        }
    }

    private void displayAnErrorMessage(String msg) {
    	// Error messages make the page incomplete. Description and warning messages below make it
    	// complete again.
    	setMessage(msg, WizardPage.ERROR);
		fDataValid = false;
        setPageComplete(fDataValid);
    }
    
    private void displayDescriptionMessage(String msg) {
    	setMessage(msg, WizardPage.NONE);
		fDataValid = true;
    	setPageComplete(fDataValid);
    }
    
    private void displayWarningMessage(String msg) {
    	setMessage(msg, WizardPage.WARNING);
		fDataValid = true;
    	setPageComplete(fDataValid);
    }
    
    private boolean checkBindings() {
        if (fIndexOfCurrentlySelectedBinding == -1) {
        	displayAnErrorMessage(fPortTypeNoBindingErrorMessage);
        	return false;
        }
        return true;
    }

    private void verifyPortsExistForBinding() {
        if (allPortsForBinding == null || allPortsForBinding.size() == 0) {
        	displayAnErrorMessage(fBindingNoPort);
        }
    }
    
    private void handleOperationsChecked() {
        if (currentBindingOperationsExist() && currentPortTypeOperationsExist()) { // all is OK
            updateReturnDataWithSelectedBindingOperations();
            Object[] selectElements = fTableViewer.getCheckedElements();
            if (selectElements != null) {
                // Always give an error message if nothing was selected
                if (selectElements.length == 0) {
                	// Checking nothing is an error for both radio patterns.
                	displayAnErrorMessage(fNoOperationsSelectedErrorMessage);
                } else { // check if there are any operations not on the port type - if so warn the user, else reset original message
                    // The warning names only the first checked operation that is not defined on
                    // the port type. It does not stop the page from completing.
                    String elemName = getOperationNotOnPortType(selectElements);
                    if (elemName != null) {
                        String msg = NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Warning_operation_not_in_port_type, elemName);
                        displayWarningMessage(msg);
                    } else {
                    	displayDescriptionMessage(fOriginalMessage);
                    }
                }
            }
        }
    }
    private String getOperationNotOnPortType(Object[] selectElements) { // if all are on the portType this will be null
        String operationName = null;
        OperationData od;
        for (int i = 0; i < selectElements.length; i++) {
            od = (OperationData)selectElements[i];
            if (!od.isDefinedOnPortType()) {
                operationName = od.getOperationName();
                break;
            }
        }
        return operationName;
    }
    
    private boolean currentBindingOperationsExist() {
        if (fCurrentBindingOperations != null && fCurrentBindingOperations.size() > 0) {
            return true;
        }
        return false;
    }

    private boolean currentPortTypeOperationsExist() {
        if (fCurrentPortTypeOperations != null && fCurrentPortTypeOperations.size() > 0) {
            return true;
        }
        return false;
    }
  
     
    private void updateBindingComboTooltipText() {
   	
    	if (fBindingsCombo.getItems() != null && fBindingsCombo.getItems().length > 0) {
    		// The binding index can be -1 only when the item list is empty, so this branch always
    		// has a valid index.
    		fBindingsCombo.setToolTipText(fBindingsCombo.getItem(fIndexOfCurrentlySelectedBinding));
    	} else {
    		fBindingsCombo.setToolTipText("");
    	}
    }
    
    private void updatePortTypeComboTooltipText() {
       	if (fPortTypeCombo.getItems() != null && fPortTypeCombo.getItems().length > 0) {
    		fPortTypeCombo.setToolTipText(fPortTypeCombo.getItem(fIndexOfCurrentlySelectedPortType));
    	} else {
    		fPortTypeCombo.setToolTipText("");
    	}
    }
    
    private void updatePortComboTooltipText() {
    	if (fPortCombo.getItems() != null && fPortCombo.getItems().length > 0) {
    		fPortCombo.setToolTipText(fPortCombo.getItem(fIndexOfCurrentlySelectedPort));
    	} else {
    		fPortCombo.setToolTipText("");
    	}
    }
    private void validateUserData() {
    	// Data for the generated-files page is reset on every validation. getNextPage below
    	// rebuilds it only when the current data is complete.
    	clearDataForNextPage(); // in case returning from generated files page
        // With no binding, the operation and port checks are skipped and the page stays in the
        // error state that checkBindings set.
        if (checkBindings()) {
        	handleOperationsChecked();
        	// This runs after the operation check, so a missing port error replaces any operation
        	// warning or description message.
        	verifyPortsExistForBinding();
        	// The return value is ignored. The call is made so that the next page gets its file
        	// and validation data updated.
        	getNextPage(); // build data for the next page
        }
        // Buttons are refreshed only when the data is valid. When the page is first built the
        // container may have no current page yet.
        if (fDataValid && getContainer().getCurrentPage() != null) {
            getContainer().updateButtons();
        }
    }
    
    private WSDLDropOnFlowCanvasWizard getMyWizard() {
    	return (WSDLDropOnFlowCanvasWizard)getWizard();
    }
    
    public void setUpDataForNextPage(){
    	IFile flowFile = FCBUtils.getActiveFCBGraphicalEditorPart().getFlowFile();
    	IFile fileToGenerate = FlowGenUtil.getInstance().getDefaultGeneratedSubflowFiles(flowFile, this.getMyWizard().getData());       	
    	getMyWizard().getData().setFileToGenerate(fileToGenerate);   
    }
    
    public IWizardPage getNextPage() {
   
    	WSDLDropOnFlowCanvasGeneratedFilesPage nextPage = ((WSDLDropOnFlowCanvasGeneratedFilesPage)super.getNextPage());
    	// The selected binding operations are stored by validation before this point. The next
    	// page then reads the current selection.
    	if (nextPage!=null) { // make sure button selections will take before calculating for the next page
        	BindingOperation[] myOperations = getMyWizard().getData().getSelectedBindingOperations();
        	// The default file is computed only when at least one operation is selected. Otherwise
        	// the cleared value from clearDataForNextPage stays.
        	if (myOperations!=null && myOperations.length > 0) {
        		setUpDataForNextPage();
        	}
            nextPage.adjustRadioButtonEnablementBasedOnBinding();
            nextPage.updateAndValidatePage();
    	}
    	return nextPage;
    }

    private void clearDataForNextPage(){
    	getMyWizard().getData().setFileToGenerate(null);
    	getMyWizard().getData().setGeneratedFilesExplanation(null);
    }
}
