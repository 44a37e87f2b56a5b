/*
 * Wizard page where the user picks a deployed service in a tree of broker runtimes and confirms
 * the broker host name and HTTP listener port. createControl builds the filtered tree and two text
 * fields and registers the page as a model change listener on BrokerRuntimeManager; dispose
 * removes it. Model changes arrive through notifyChange and are handled on the UI thread, where
 * the tree refreshes and updatePage resets the fields and reselects the service named by
 * getServiceName(). Selecting an execution group or service fills host and port from that group,
 * and each text edit reruns validatePage.
 */
package com.ibm.etools.mft.bpm.integration.ui.wizards;

import com.ibm.etools.mft.bpm.integration.ui.BPMIntegrationUIMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.model.IModelChangeListener;
import com.ibm.etools.mft.broker.runtime.model.ServiceModel;
import com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeContentProvider;
import com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeLabelProvider;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DeployedServiceWizardPage extends ExportServiceToBPMWizardPage implements IModelChangeListener {

	public final static String EMPTY_STRING = "";
	public final static String NL = "\n"; //$NON-NLS-1$
	public final static String LOCAL_HOST = "localhost";
	/**
	 * Static and reassigned by each constructor, so all instances share the last resolved value.
	 */
	public static String DEFAULT_HOSTNAME;
	/**
	 * Port shown when no execution group is selected.
	 */
	public final static String DEFAULT_LISTENER_PORT = "7800";
	
	protected Label instructionLabel;
	protected Text brokerHostText;
	protected Text brokerListenerPortText;
	protected TreeViewer brokerTreeViewer;
	protected ViewerFilter brokerTreeViewerFilter;
		
	public DeployedServiceWizardPage(String pageName) {
		super(pageName);
		try {
			// Falls back to "localhost" when the local host name cannot be resolved.
			DEFAULT_HOSTNAME = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			DEFAULT_HOSTNAME = LOCAL_HOST;
		}
		setTitle(BPMIntegrationUIMessages.ExportServiceWizard_DeployedServicePage_Title);
		setDescription(BPMIntegrationUIMessages.ExportServiceWizard_DeployedServicePage_Description);
	}

	@Override
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		composite.setFont(parent.getFont());

		instructionLabel = new Label(composite, SWT.NONE);
		// Spans both grid columns; the default instructions are shown until updatePage replaces
		// them.
		instructionLabel.setLayoutData(new GridData(SWT.BEGINNING,GridData.CENTER,true, false,2,1));
		String instructionText = BPMIntegrationUIMessages.ExportServiceWizard_DeployedServicePage_Instruction1 + NL
				+ BPMIntegrationUIMessages.ExportServiceWizard_DeployedServicePage_Instruction2 + NL
				+ BPMIntegrationUIMessages.ExportServiceWizard_DeployedServicePage_Instruction3;
		instructionLabel.setText(instructionText);
		
		brokerTreeViewer = new TreeViewer(composite, SWT.SINGLE | SWT.BORDER);
		brokerTreeViewer.getTree().setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
		brokerTreeViewer.setContentProvider(new BrokerRuntimeContentProvider());
		brokerTreeViewer.setLabelProvider(new BrokerRuntimeLabelProvider());
		// The filter keeps only the manager, brokers, execution groups and services, so other
		// deployed objects never appear.
		brokerTreeViewer.setFilters(new ViewerFilter[] { getBrokerRuntimeViewerFilter() });
		// The input is a one-element array holding the manager, so every tree path starts with it.
		brokerTreeViewer.setInput(new Object[]{BrokerRuntimeManager.getInstance()});
		brokerTreeViewer.expandToLevel(3);
		brokerTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				handleBrokerTreeSelectionChanged(event);				
			}
		});
	
		Label brokerHostLabel = new Label(composite, SWT.NONE);
		brokerHostLabel.setText(BPMIntegrationUIMessages.ExportServiceWizard_BrokerHostName);
		brokerHostLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		
		brokerHostText = new Text(composite, SWT.BORDER);
		brokerHostText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		brokerHostText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				handleBrokerHostTextChanged();
			}
		});
		
		Label brokerListenerPortLabel = new Label(composite, SWT.NONE);
		brokerListenerPortLabel.setText(BPMIntegrationUIMessages.ExportServiceWizard_BrokerListenerPort);
		brokerListenerPortLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		
		brokerListenerPortText = new Text(composite, SWT.BORDER);
		brokerListenerPortText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		brokerListenerPortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				handleBrokerListenerPortTextChanged();
			}
		});
		
		// Paired with the removal in dispose; notifyChange may be called from any thread.
		BrokerRuntimeManager.getInstance().addModelChangeListener(this);

		setControl(composite);
	}
	
	/**
	 * Resets host and port to defaults, then, when any broker is running, selects each deployed
	 * service whose name equals getServiceName(); if several match, the last one stays selected.
	 * Setting the selection fires handleBrokerTreeSelectionChanged, which overwrites host and port
	 * from that service's group, and every setText fires validatePage.
	 */
	protected void updatePage(){
		setBrokerHostText(null);
		setBrokerPortText(null);
		
		String instructionText = null;
		if (isBrokerRunning()){
			instructionText = BPMIntegrationUIMessages.ExportServiceWizard_DeployedServicePage_SelectBrokerService;
			for (ServiceModel serviceModel : getAllDeployedServices()){
				if (serviceModel.getName().equals(getServiceName())){
					// The path mirrors the tree hierarchy, manager then broker, execution group
					// and service, so the viewer can locate the item.
					TreeSelection selection = new TreeSelection(
							new TreePath(new Object[]{BrokerRuntimeManager.getInstance(),
								serviceModel.getExecutionGroup().getBroker(),
								serviceModel.getExecutionGroup(),
								serviceModel}));
					brokerTreeViewer.setSelection(selection);
				}
			}
		} else {
			instructionText = BPMIntegrationUIMessages.ExportServiceWizard_DeployedServicePage_Instruction1 + NL
					+ BPMIntegrationUIMessages.ExportServiceWizard_DeployedServicePage_Instruction2 + NL
					+ BPMIntegrationUIMessages.ExportServiceWizard_DeployedServicePage_Instruction3;
		}
		
		instructionLabel.setText(instructionText);		
		((Composite)getControl()).layout(true);
		setPageComplete(true);
	}

	/**
	 * True if at least one broker runtime reports running; false when there are no broker
	 * runtimes.
	 */
	private boolean isBrokerRunning() {
		List<BrokerModel> brokers = BrokerRuntimeManager.getInstance().getBrokerRuntimes();
		for (BrokerModel broker : brokers){
			if (broker.isRunning()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Flattens brokers, then their execution groups, then deployed content, keeping only
	 * ServiceModel entries in that order.
	 */
	private List<ServiceModel> getAllDeployedServices() {
		List<ServiceModel> services = new ArrayList<ServiceModel>();
		List<BrokerModel> brokers = BrokerRuntimeManager.getInstance().getBrokerRuntimes();
		for (BrokerModel broker : brokers){
			List<ExecutionGroupModel> execGroups = broker.getExecGroups();
			for (ExecutionGroupModel execGroup : execGroups){
				List<DeployedObjectModel> deployedObjects = execGroup.getDeployedContent();
				for (DeployedObjectModel deployedObject : deployedObjects){
					if (deployedObject instanceof ServiceModel){
						services.add((ServiceModel)deployedObject);
					}
				}
			}
		}		
		return services;
	}
	
	protected ViewerFilter getBrokerRuntimeViewerFilter() {
		// Created once and reused on later calls.
		if (brokerTreeViewerFilter == null) {
			brokerTreeViewerFilter = new ViewerFilter() {
				@Override
				public boolean select(Viewer viewer, Object parentElement, Object element) {
					return (element instanceof BrokerRuntimeManager || element instanceof BrokerModel
							|| element instanceof ExecutionGroupModel || element instanceof ServiceModel);
				}
			};
		}
		return brokerTreeViewerFilter;
	}
	
	protected void handleBrokerTreeSelectionChanged(
			SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (selection != null && selection instanceof IStructuredSelection){
			IStructuredSelection structSelection = (IStructuredSelection) selection;
			// An empty selection yields null, and selecting the manager or a broker matches
			// neither case, so the fields stay unchanged.
			Object selectedItem = structSelection.getFirstElement();
			ExecutionGroupModel selectedExecutionGroup = null;
			if (selectedItem instanceof ExecutionGroupModel){
				selectedExecutionGroup = (ExecutionGroupModel)selectedItem;
			} else if (selectedItem instanceof ServiceModel){
				selectedExecutionGroup = ((ServiceModel)selectedItem).getExecutionGroup();
			}
			if (selectedExecutionGroup != null){
				setBrokerHostText(selectedExecutionGroup);
				setBrokerPortText(selectedExecutionGroup);
			}			
		}
	}

	protected void handleBrokerHostTextChanged() {
		validatePage();
	}
	
	protected void handleBrokerListenerPortTextChanged() {
		validatePage();
	}
	
	/**
	 * Checks host before port and stops at the first failure, so only one error shows; for example
	 * host "" with port "7800" reports the host error, and host "myhost" with port "" reports the
	 * port error.
	 */
	protected void validatePage(){
		setErrorMessage(null);

		boolean pageComplete = false;
		pageComplete = !getBrokerHost().isEmpty();
		if (!pageComplete){
			setErrorMessage(BPMIntegrationUIMessages.ExportServiceError_MissingHostNameError);
			setPageComplete(pageComplete);
			return;
		}
		
		pageComplete = !getBrokerHTTPListenerPort().isEmpty();
		if (!pageComplete) {
			setErrorMessage(BPMIntegrationUIMessages.ExportServiceError_MissingListenerPortError);
		}

		setPageComplete(pageComplete);
	}

	/**
	 * A null group gives DEFAULT_HOSTNAME; a broker host of exactly "localhost" is replaced by the
	 * resolved machine name, while "LOCALHOST" is kept because the comparison is case-sensitive.
	 * Disposed or uncreated fields are skipped.
	 */
	protected void setBrokerHostText(ExecutionGroupModel executionGroup) {
		String brokerHost = DEFAULT_HOSTNAME;
		if (executionGroup != null){
			brokerHost = executionGroup.getBroker().getHost(); 
			if (LOCAL_HOST.equals(brokerHost)){
				brokerHost = DEFAULT_HOSTNAME;
			}
		}
		if (brokerHostText != null && !brokerHostText.isDisposed()){
			brokerHostText.setText(brokerHost);
		}
	}
	
	protected void setBrokerPortText(ExecutionGroupModel executionGroup) {
		String brokerPort = DEFAULT_LISTENER_PORT;
		if (executionGroup != null){
			// The port comes from the group's SOAP listener port.
			brokerPort = executionGroup.getSOAPListenerPort(); 
		}
		if (brokerListenerPortText != null && !brokerListenerPortText.isDisposed()){
			brokerListenerPortText.setText(brokerPort);
		}
	}
	
	/**
	 * Returns the empty string when the field is uncreated or disposed, which validatePage reports
	 * as missing.
	 */
	public String getBrokerHost(){
		if (brokerHostText != null && !brokerHostText.isDisposed()){
			return brokerHostText.getText();
		}
		return EMPTY_STRING;
	}
	
	public String getBrokerHTTPListenerPort(){
		if (brokerListenerPortText != null && !brokerListenerPortText.isDisposed()){
			return brokerListenerPortText.getText();
		}
		return EMPTY_STRING;
	}

	@Override
	public void notifyChange(final Object object) {
		// Defers the work to the UI thread; the page may be disposed before the runnable runs,
		// hence the check inside.
		Display.getDefault().asyncExec(new Runnable(){
			@Override
			public void run() {
				if (!brokerTreeViewer.getControl().isDisposed()){
					brokerTreeViewer.refresh(object);
					updatePage();
				}				
			}
		});
	}
	
	@Override
	public void dispose() {
		// Stops the manager from notifying this page after its controls are gone.
		BrokerRuntimeManager.getInstance().removeModelChangeListener(this);
		super.dispose();
	}
}
