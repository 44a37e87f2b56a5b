package com.ibm.etools.mft.admin.wizards.domains;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.navigators.ui.AdminNavigatorSorter;
import com.ibm.etools.mft.admin.navigators.ui.MBDADomainsNavigContentProvider;
import com.ibm.etools.mft.admin.navigators.ui.NavigatorBasicLabelProvider;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.wizards.BrokerFilterView;
import com.ibm.etools.mft.admin.wizards.MBDAWizard;
import com.ibm.etools.mft.admin.wizards.MbdaWizardPage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * First page of the broker wizard: choose a domain in the tree, then enter the broker and queue
 * manager names, each with its own error slot.
 */
public class NewBrokerWizardPage extends MbdaWizardPage implements ModifyListener, ISelectionChangedListener,
		FocusListener {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme 2002, 2006 - All Rights " //$NON-NLS-1$
			+ "Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Acme."; //$NON-NLS-1$

	private Text brokerName;

	private Text qmgrName;

	private TreeViewer wmqitree;

	private Domain ivDomain;

	//definition of the error codes to send to MbdaWizardPage
	private static final int INVALID_SELECTED_DOMAIN = 0;

	private static final int INVALID_BROKER_NAME = 1;

	private static final int INVALID_QUEUEMANAGER_NAME = 2;

	/**
	 * Constructor for NewBrokerWizardPage.
	 * 
	 * @param pageName
	 */
	public NewBrokerWizardPage(String pageName, MBDAWizard aaWizard) {
		super(pageName, aaWizard);

		//the error cache
		ivValidationErrors = new String[3];
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */

	public void createControl(Composite parent) {
		super.setErrorMessage(null);
		super.createControl(parent);
		Composite container = (Composite) this.createComposite(parent);

		Label label0 = new Label(container, SWT.NONE);
		label0.setText(SELCTION_DOMAIN_LABEL);

		Tree tree = new Tree(container, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);		
		wmqitree = new TreeViewer(tree);
		GridData treeData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		// Fixed height keeps the domain tree from pushing the name fields off the page.
		treeData.heightHint = 150;
		treeData.horizontalSpan = 2;
		wmqitree.getTree().setLayoutData(treeData);
		wmqitree.setContentProvider(new MBDADomainsNavigContentProvider());
		wmqitree.setLabelProvider(new NavigatorBasicLabelProvider());
		wmqitree.setInput(BAElementsModel.getInstance());
		wmqitree.addFilter(new BrokerFilterView());
		wmqitree.setSorter(new AdminNavigatorSorter());
		wmqitree.addSelectionChangedListener(this);

		Label filler1 = new Label(container, SWT.HORIZONTAL);
		GridData filler1Data = new GridData(GridData.FILL_HORIZONTAL);
		filler1Data.horizontalSpan = 3;
		filler1Data.verticalSpan = 1;
		filler1.setLayoutData(filler1Data);

		//broker common properties panel
		//name field
		Label label1 = new Label(container, SWT.NONE);
		label1.setText(BROKER_NAME_LABEL);

		brokerName = new Text(container, SWT.BORDER);
		GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
		brokerName.setLayoutData(nameData);
		brokerName.addModifyListener(this);

		//QUEUE MANAGER Name field
		Label label2 = new Label(container, SWT.NONE);
		label2.setText(QUEUE_MGR_NAME_LABEL);

		qmgrName = new Text(container, SWT.BORDER);
		GridData qmgrData = new GridData(GridData.FILL_HORIZONTAL);
		qmgrName.setLayoutData(qmgrData);
		qmgrName.addModifyListener(this);

		//put the fields in the collection
		ivFields.add(brokerName);
		ivFields.add(qmgrName);
		ivFields.add(wmqitree);

		//expands all the nodes of the wmqi tree
		wmqitree.expandAll();
		//initialize the error array
		ivValidationErrors = new String[ivFields.size()];

		setControl(container);
	}

	/**
	 * Validates that the broker name that is specified is not already in use.
	 * Posts a message to the error message array that contains a corresponding
	 * error message or <code>null</code> if the name is OK.
	 */
	protected void validateBrokerName() {
		String name = getBrokerValue();

		// An empty string marks the field invalid without showing a message.
		if (name == null || name.length() == 0) {
			//error case: no name was entered
			ivValidationErrors[INVALID_BROKER_NAME] = ""; //$NON-NLS-1$
		} else {
			ivValidationErrors[INVALID_BROKER_NAME] = null;
			// Duplicate names can only be detected on a connected domain; otherwise a non-empty
			// name passes.
			if (ivDomain != null && ivDomain.isConnected() 
					&& ivDomain.getBrokerTopology().hasChildLabelled(name)) {
				//error case: duplicate name
				ivValidationErrors[INVALID_BROKER_NAME] = DUPLICATE_BROKER_NAME;
			}
		}
	}

	/**
	 * Checks that the queue manager name is not an empty string and that the queue manager is not
	 * already used on the selected domain. Posts a message to the error message array that contains 
	 * a corresponding error message or <code>null</code> if the name is OK.
	 */
	protected void validateQueueManagerName() {
		String qmName = getQMGRValue();
		
		if (qmName == null || qmName.equals("")) { //$NON-NLS-1$
			ivValidationErrors[INVALID_QUEUEMANAGER_NAME] = ""; //$NON-NLS-1$
		} else {
			// Null is passed as the second argument, so every broker already in the topology is
			// compared.
			if (ivDomain != null && ivDomain.getBrokerTopology().isQueueNameAlreadyUsed(qmName, null)) {
				ivValidationErrors[INVALID_QUEUEMANAGER_NAME] = IPropertiesConstants.QUEUE_MANAGER_ALREADY_USED_ERROR;
			} else {
				ivValidationErrors[INVALID_QUEUEMANAGER_NAME] = null;
			}
		}
	}
	
	/**
	 * Checks that a domain has been selected and is connected to C.M.P.
	 * Posts a message to the error message array that contains a corresponding
	 * error message or <code>null</code> if the domain is OK.
	 */
	protected void validateSelectedDomain() {
		// Order matters: a disconnected domain is reported before a restricted topology, and both
		// need a non-null domain.
		if (ivDomain == null) {
			ivValidationErrors[INVALID_SELECTED_DOMAIN] = ""; //$NON-NLS-1$
		} else {
			if (!ivDomain.isConnected()) {
				ivValidationErrors[INVALID_SELECTED_DOMAIN] = NOT_CONNECTED_DOMAIN_ERROR;
			} else if (ivDomain.getBrokerTopology().hasBeenRestrictedByConfigManager()) {
				ivValidationErrors[INVALID_SELECTED_DOMAIN] = RESTRICTED_TOPOLOGY_ERROR;
			} else {
				ivValidationErrors[INVALID_SELECTED_DOMAIN] = null;
			}
		}
	}
	
	

	/**
	 * This method is called when the domain selection changes.
	 * 
	 * @see ISelectionChangedListener
	 */
	public void selectionChanged(SelectionChangedEvent e) {

		if (e.getSource() == wmqitree) {
			// The selection may not be a domain, so null here means nothing usable is selected.
			ivDomain = MbdaModelUtil.getSelectedDomain((IStructuredSelection) e.getSelection());
				
			if (ivDomain == null) {
				//nothing selected, nothing to check, clear all fields
				brokerName.setText(""); //$NON-NLS-1$
				qmgrName.setText(""); //$NON-NLS-1$
				return;
			}
			// The user is asked to connect only while the tree is shown; a hidden tree skips
			// straight to field validation.
			if (wmqitree.getTree().isVisible()) {
				
				//check if domain connection is established and needed
				boolean domainIsCoheresive = ivDomain.isConnected();					
				if (!domainIsCoheresive) {
					//if domain is not connected and the add broker table is visible then check 
					//with the user if the domain should be connected
					if (MbdaModelUtil.askToConnectDomainToCMP(getShell(), ivDomain)) {
						//the domain is usable only if the connection was not canceled
						domainIsCoheresive = !BAElementsModel.getInstance().getDomainModelWith(ivDomain)
								.getDomainControler().getArtifactsControler().isConnectionCanceled();
						if (domainIsCoheresive) {
							//show the newly connected domain
							wmqitree.refresh();
							wmqitree.expandToLevel(ivDomain, 0);
						}																			
					}		
				} 
				
				//validate the selected domain
				validateSelectedDomain();
				validatePage(INVALID_SELECTED_DOMAIN);	
				
				// Name checks need a connected domain, so they stop here while the page still
				// shows the domain error.
				if (!domainIsCoheresive) {
					return;
				}
			}
			//validate the fields if the domain is connected
			if (ivDomain.isConnected()) {						
				validateQueueManagerName();
				validatePage(INVALID_QUEUEMANAGER_NAME);			
				validateBrokerName();
				validatePage(INVALID_BROKER_NAME);
				//give the focus to the first invalid field
				if (ivValidationErrors[INVALID_BROKER_NAME] != null) {
					brokerName.setFocus();
				} else {
					if (ivValidationErrors[INVALID_QUEUEMANAGER_NAME] != null) {
						qmgrName.setFocus();
					} else {
						brokerName.setFocus();								
					}
				}
			}
			Tree tree = wmqitree.getTree();
			ScrollBar vSb = tree.getVerticalBar();
			ScrollBar hSb = tree.getHorizontalBar();
			// Keeps the vertical bar shown and scrolls back to the left after expanding or
			// refreshing the tree.
			if (vSb != null) {
				vSb.setVisible(true);
			}
			if (hSb != null) {
				hSb.setSelection(0);
			}
		}
	}

	/**
	 * Update the error message based on the changing input.
	 * 
	 * @see ModifyListener
	 */

	public void modifyText(ModifyEvent e) {
		
		//Domain selected control		
		validateSelectedDomain();
		//name field
		if (e.getSource() == brokerName) {
			validateBrokerName();
			validatePage(INVALID_BROKER_NAME);
		}
		//qmgr name field
		if (e.getSource() == qmgrName) {
			validateQueueManagerName();
			validatePage(INVALID_QUEUEMANAGER_NAME);
		}
	}

	/**
	 * @return the domain node that is selected, or <code>null</code> if no
	 *               domain is selected.
	 */
	protected Domain getDomain() {
		return ivDomain;
	}

	/**
	 * @return the broker name specified by the user as a <code>String</code>
	 */
	protected String getBrokerValue() {
		return brokerName.getText();
	}

	/**
	 * @return the Queue manager name specified by the user as a
	 *               <code>String</code>
	 */
	protected String getQMGRValue() {
		// Trimmed so names made only of spaces count as empty and duplicate checks ignore
		// surrounding spaces.
		return qmgrName.getText().trim();
	}

	/**
	 * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#initialValidation()
	 */
	protected void initialValidation() {
		validateSelectedDomain();
		validateBrokerName();
		validateQueueManagerName();
	}

	/**
	 * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#getFocusedControl()
	 */
	protected Control getFocusedControl() {
		//select the connected domain of the current selection, if any
		IMBDAElement element = MbdaModelUtil.getSelectedMBDAElement(getSelection());
		if (element != null) {
			Domain selectedDomain = element.getDomain();
			if (selectedDomain != null && selectedDomain.isConnected()) {
				List elementsToSelect = new ArrayList(1);
				elementsToSelect.add(selectedDomain);
				wmqitree.setSelection(new StructuredSelection(elementsToSelect));
				//give the focus to the broker name field
				return brokerName;
			}
		}

		//otherwise give the focus to the tree of the domains
		wmqitree.setSelection(getSelection(), true);
		return wmqitree.getTree();
	}

	public void focusGained(FocusEvent e) {
		
		validatePage(INVALID_SELECTED_DOMAIN);
	}
	/**
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
        // does nothing
        
    }
}
