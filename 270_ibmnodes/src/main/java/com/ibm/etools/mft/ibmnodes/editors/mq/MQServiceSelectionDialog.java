package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.dialog.AppLibAwareDFDLMessageDialogTreeRoot;
import com.ibm.etools.mft.navigator.dialog.DFDLMessageSelectionDialog;
import com.ibm.etools.mft.navigator.dialog.DFDLMessageTreeNode;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Selection dialog that allows users to pick a queue from the WSDL-based MQ services.
 */
public class MQServiceSelectionDialog extends Dialog {

	private Composite dialogArea = null;
	
	/**
	 * Minimum width in pixels for the dialog and queue area.
	 */
	private static final int INIT_WIDTH = 500;
	private static final String NS_DELIM_1 = "{"; //$NON-NLS-1$
	private static final String NS_DELIM_2 = "}"; //$NON-NLS-1$
	
	private IProject flowProject;
	private boolean input;
	
	private String domain = ""; //$NON-NLS-1$
	private String dfdlMessageString = ""; //$NON-NLS-1$
	private String queueName = ""; //$NON-NLS-1$
	private String queueManager = ""; //$NON-NLS-1$
	
	private MQService selectedService;

	//Various UI elements that occasionally may need to be examined or reset.
	private Text textMessage;
	private Button btnBrowse;
	private Label lblMessage;
	private TreeViewer treeViewer;
	private Combo comboDomain;

	/**
	 * Constructor.
	 * @param shell modal shell above which to display dialog
	 * @param flowProject project of the current flow
	 * @param isInput whether this requires an input domain
	 */
	protected MQServiceSelectionDialog(Shell shell, IProject flowProject, boolean isInput) {
		super(shell);
		this.flowProject = flowProject;
		input = isInput;
		domain = ""; //$NON-NLS-1$
		dfdlMessageString = ""; //$NON-NLS-1$
		queueName = ""; //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {

		dialogArea = (Composite) super.createDialogArea(parent);

		GridData gdDialogArea = new GridData(GridData.FILL_BOTH);
		gdDialogArea.minimumWidth = INIT_WIDTH;
		dialogArea.setLayoutData(gdDialogArea);

		GridLayout gl = new GridLayout(1, false);

		dialogArea.setLayout(gl);
		
		this.getShell().setText(Messages.MQServiceSelectionDialog_DialogTitle);

		createQueueNameArea(new Composite(dialogArea, SWT.NONE));
		// The domain and message area is only built for input dialogs; without it, comboDomain,
		// textMessage and btnBrowse stay null.
		if (input) {
			createParserArea(new Composite(dialogArea, SWT.NONE));
		}
		
		return dialogArea;
	}
	
	public void create() {
		// The OK button only exists after super.create, so it is disabled here, not in
		// createDialogArea.
		super.create();
		
		//Disable OK button until user has made a more solid choice.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null && !okButton.isDisposed()) {
			okButton.setEnabled(false);
		}
	}
	
	/**
	 * Creates the area to enter actual queue name.
	 * @param area
	 */
	private void createQueueNameArea(Composite area) {
		GridData gd;

		gd = new GridData(GridData.FILL_BOTH);
		gd.minimumWidth = INIT_WIDTH;
		area.setLayoutData(gd);

		GridLayout gl = new GridLayout(1, false);
		area.setLayout(gl);
		
		//Queue Name text.
		Label mainLabel = new Label(area, SWT.NONE);
		mainLabel.setText(Messages.MQServiceSelectionDialog_QueueLabel);
		gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		mainLabel.setLayoutData(gd);
		
		//Display MQ services (with any queues indented).
		treeViewer = new TreeViewer(area, SWT.BORDER);
		treeViewer.setLabelProvider(new MQServiceQueueContentLabelProvider());
		MQServiceContentProvider provider = new MQServiceContentProvider();
		provider.setInputNode(input);
		treeViewer.setContentProvider(provider);
		// Level 2 expands services to show their queues at once.
		treeViewer.setAutoExpandLevel(2);
		treeViewer.setInput(MQWSDLUtility.getInstance().getMQServices());
		Tree tree = treeViewer.getTree();
		tree.addSelectionListener(getQueueSelectionListener());
		tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		//Link to the MQ service wizard, if user wants to create a new WSDL connection.
		Link findQueuesLabel = new Link(area, SWT.NONE);
		findQueuesLabel.setText(Messages.MQServiceSelectionDialog_FindMoreQueues);
		findQueuesLabel.addSelectionListener(getFindServicesSelectionListener());
		gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		findQueuesLabel.setLayoutData(gd);
		
	}

	/**
	 * Creates the area to tell the queue what domain and incoming message string to use.
	 */
	private void createParserArea(Composite area) {
		GridData gd;

		area.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout gl = new GridLayout(3, false);
		area.setLayout(gl);
		
		//Header text.
		Label paramTypeText = new Label(area, SWT.NONE);
		paramTypeText.setText(Messages.MQServiceSelectionDialog_ParserLabel);
		gd = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);
		paramTypeText.setLayoutData(gd);
		
		//Combo that picks the type of parser.
		Label lblParameterType = new Label(area, SWT.NONE);
		lblParameterType.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 1, 1));
		lblParameterType.setText(Messages.MQServiceSelectionDialog_MessageDomain);
		comboDomain = new Combo(area, SWT.NONE);
		comboDomain.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		//Line for the user to enter the message that it is based on.
		lblMessage = new Label(area, SWT.NONE);
		lblMessage.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 1, 1));
		lblMessage.setText(Messages.MQServiceSelectionDialog_Message);
		lblMessage.setEnabled(false);
		textMessage = new Text(area, SWT.BORDER);
		textMessage.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		textMessage.setEnabled(false);
		textMessage.addModifyListener(getMessageTextListener());
		btnBrowse = new Button(area, SWT.NONE);
		btnBrowse.setText(IBMNodesResources.ExternalResourcePropertyEditor_browse);
		btnBrowse.setEnabled(false);
		btnBrowse.addSelectionListener(getBrowseButtonListener());
		
		//Possible domains are the registered MR parsers, without XML, IDOC and SOAP.
		String[] domains = getMessageDomains();
		comboDomain.setItems(domains);
		comboDomain.addSelectionListener(getDomainSelectionListener());
		
	}
	
	/**
	 * Gets the domains to populate the dropdown with.
	 * @return list of domains
	 */
	private String[] getMessageDomains() {
		// Removing keys changes the table this call returns; whether it is shared depends on
		// MRParserExtensions.
		Hashtable supportedParsers = MRParserExtensions.getInstance().getMRParsersWithDescription();
	    supportedParsers.remove("XML"); //$NON-NLS-1$
	    supportedParsers.remove("IDOC"); //$NON-NLS-1$
	    supportedParsers.remove("SOAP"); //$NON-NLS-1$
	    List<String> arrayList = new ArrayList<String> ();
	    
	    Enumeration<String> e= supportedParsers.keys();
	    while(e.hasMoreElements()){
	    	String key = e.nextElement();
    		String description = (String) supportedParsers.get(key);
    		// Entries read "KEY : description"; listeners rely on the first colon to get the key
    		// back, so a key with a colon would break that.
    		arrayList.add(key+" : "+description); //$NON-NLS-1$
	    }
	    // Hashtable key order is unspecified, so the combo order may vary.
	    String[] list = arrayList.toArray(new String[]{});
	    return list;
	}

	//------------------------------------ Getters ------------------------------------//
	
	/**
	 * @return the domain
	 */
	public String getDomain() {
		return domain;
	}

	/**
	 * @return the dfdlMessageString
	 */
	public String getDfdlMessageString() {
		return dfdlMessageString;
	}

	/**
	 * @return the queueName
	 */
	public String getQueueName() {
		return queueName;
	}

	/**
	 * @return the queueManager
	 */
	public String getQueueManager() {
		return queueManager;
	}
	
	//------------------------------------ Form Elements ------------------------------------//

	/**
     * Perform validation to turn OK button on/off
     */
    private void validateDialog() {
    	
    	boolean hasQueueName = false;
    	boolean hasDomain = false;
    	
    	// OK needs a queue. Input dialogs also need a domain, and DFDL needs a non-empty message
    	// as well.
    	if (!queueName.equals("")) { //$NON-NLS-1$
    		hasQueueName = true;
    	}
    	
		if (!domain.equals("")) { //$NON-NLS-1$
			hasDomain = true;
		}
    	
        Button okButton = this.getButton(IDialogConstants.OK_ID);
        if (okButton != null && !okButton.isDisposed()) {
	        boolean okEnabled = false;
	        if (input) {
	        	if (hasQueueName && hasDomain) {
	        		//DFDL message must be set, but no other kinds of domains need it.
	        		if (domain.equals("DFDL") && (!dfdlMessageString.equals(""))) { //$NON-NLS-1$ //$NON-NLS-2$
	        			okEnabled = true;
	        		} else {
	        			//another kind of domain doesn't need a message
	        			if (!domain.equals("DFDL")) { //$NON-NLS-1$
	        				okEnabled = true;
	        			}
	        		}
	        	}
	        } else {
	        	if (hasQueueName) {
	        		okEnabled = true;
	        	}
	        }
	        okButton.setEnabled(okEnabled);
        }
    }
	
    private SelectionListener getDomainSelectionListener() {
		return new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() != null) {
					//Get combo text by sub-class type.
					Object comboTextObject = null;
					if (e.getSource() instanceof Combo) {
						comboTextObject = ((Combo)e.getSource()).getText();
					} else if (e.getSource() instanceof CCombo) {
						comboTextObject = ((CCombo)e.getSource()).getText();
					}
					
					if (comboTextObject != null) {
						String name = (String) comboTextObject;
						// Assumes a colon in the text; typed text with none gives indexOf -1 and
						// substring throws.
						int colon = name.indexOf(":"); //$NON-NLS-1$
						domain = name.substring(0, colon).trim();

						// Clearing the message fires the modify listener, which empties
						// dfdlMessageString and revalidates.
						textMessage.setText(""); //$NON-NLS-1$
						if (domain.equals("DFDL")) { //$NON-NLS-1$
							//DFDL needs a message field
							lblMessage.setEnabled(true);
							textMessage.setEnabled(true);
							btnBrowse.setEnabled(true);
						} else {
							//all other domains don't
							lblMessage.setEnabled(false);
							textMessage.setEnabled(false);
							btnBrowse.setEnabled(false);
						}
					}
					
					validateDialog();
				}
			}
			
			/**
			 * Default action for now.
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			
		};
	}
    
    private SelectionListener getBrowseButtonListener() {
		return new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				//Show the DFDL message selection dialog.
				//The model is an app-lib aware tree root.
				AppLibAwareDFDLMessageDialogTreeRoot model = new AppLibAwareDFDLMessageDialogTreeRoot(null, flowProject);
	            DFDLMessageSelectionDialog dialog = new DFDLMessageSelectionDialog(NavigatorPlugin.getInstance().getShell(), model);
	            dialog.setTitle(Messages.MQServiceSelectionDialog_MessageSelectionTitle);
	            		            
	            // Anything but CANCEL counts as a choice; the node is used without a null check.
	            if (dialog.open() != Dialog.CANCEL)   {                
                       DFDLMessageTreeNode node = dialog.getDfdlMessageNode();    
                       String messageName = node.getName();
                       String namespace = node.getNamespace();
                       //Set the presented name.
                       String nodeName = NS_DELIM_1+namespace+NS_DELIM_2+":"+messageName; //$NON-NLS-1$
                       dfdlMessageString = nodeName;
                       // Setting the text also fires the modify listener, which stores the same
                       // string again.
                       textMessage.setText(dfdlMessageString);
                       
                       validateDialog();
	            }
	        
			}
			
			/**
			 * Default action for now.
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			
		};
	}
    
    private SelectionListener getFindServicesSelectionListener(){
    	return new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				//If user wants to create their own WSDL services, launch the WSDL Wizard.
				//Close this dialog while they do it, cancelling out in the meantime.
	    		MQWSDLUtility.getInstance().launchMQServiceWizard();
	    		// The wizard runs first; this dialog then closes as cancelled, so the caller gets
	    		// no selection.
	    		setReturnCode(Window.CANCEL);
	    		close();
			}
			
			/**
			 * Default action for now.
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			
		};
    }
    
    private SelectionListener getQueueSelectionListener() {
    	//Main queue tree listener.  Displays its contents.
    	return new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Picking a service clears any earlier queue choice, so OK turns off until a queue
				// is picked.
				if(e.item.getData() instanceof MQService){
					queueName = ""; //$NON-NLS-1$
					queueManager = ""; //$NON-NLS-1$
					domain = ""; //$NON-NLS-1$
					dfdlMessageString = ""; //$NON-NLS-1$
					//If we selected something that isn't a queue, clear out existing information the dialog knows about it.
					if (input) {					
						comboDomain.setText(""); //$NON-NLS-1$
						textMessage.setText(""); //$NON-NLS-1$
					}
				} else {
					TreeItem item = (TreeItem)e.item;
					//A selection was made, grab the queue.
					queueName = ((MQQueue)item.getData()).getName();
					boolean isRequest = ((MQQueue)item.getData()).isRequest();
					//Get Queue Manager from its parent's data.
					queueManager = ((MQService)item.getParentItem().getData()).getQueueManager();
					//Whole selected service.
					selectedService = (MQService) item.getParentItem().getData();

					if (input) {
						//If an incoming message, the parser area is shown; get the message type information.
						//If its a request, get that domain and type, if its a reply, get that one instead.
						MQService service = (MQService) item.getParentItem().getData();
						String[] domainItems = comboDomain.getItems();
						
						for (int i = 0; i < domainItems.length; i++) {
							int colon = domainItems[i].indexOf(":"); //$NON-NLS-1$
							String selectedDomain = domainItems[i].substring(0, colon).trim();
							
							if (isRequest) {
								if (selectedDomain.equals(service.getRequestDomain())) {
									//valid request
									comboDomain.select(i);
									//Simulate selecting the item in the combo, which will enable the text field.
									comboDomain.notifyListeners(SWT.Selection, new Event());
									//DFDL is selected, using requestMessage.
									if (selectedDomain.equals("DFDL")) { //$NON-NLS-1$
										textMessage.setText(service.getRequestMessage());
									}
									break;
								}
							} else {
								if (selectedDomain.equals(service.getResponseDomain())) {
									//valid reply
									comboDomain.select(i);
									//Simulate selecting the item in the combo, which will enable the text field.
									comboDomain.notifyListeners(SWT.Selection, new Event());
									//DFDL is selected, using responseMessage.
									if (selectedDomain.equals("DFDL")) { //$NON-NLS-1$
										textMessage.setText(service.getResponseMessage());
									}
									break;
								}
							}
							// Runs only for combo items that do not match; break skips it on a
							// match.
							selectedService = service;
						}
					}
				}
				// Also runs after the simulated combo selection above, so the final state decides
				// the OK button.
				validateDialog();
			}
			
		};
    }
    
    private ModifyListener getMessageTextListener() {
    	return new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				String text = ((Text)e.getSource()).getText();
				dfdlMessageString = text;
				validateDialog();
			}
		};
    }

	/**
	 * @return the selectedService
	 */
	public MQService getSelectedService() {
		return selectedService;
	}
    
}
