/*
 * Builds a wizard page where the user picks a broker from a filtered, sorted tree of the domains
 * model, types an execution group name and chooses a processor architecture. Tree selection and
 * text edits drive two validators. Each validator writes a slot of ivValidationErrors, indexed by
 * INVALID_SELECTED_BROKER or INVALID_EXECUTIONGROUP_NAME, and that index is then passed to
 * validatePage. Selecting a node of a disconnected domain while the tree is showing offers to
 * connect, then refreshes and expands the tree. The wizard reads the result through getBroker,
 * getExecutionGroupName and getExecGroupArchitecture, all of which need createControl to have
 * built the widgets first.
 */
package com.ibm.etools.mft.admin.wizards.domains;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroupArchitecture;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.navigators.ui.AdminNavigatorSorter;
import com.ibm.etools.mft.admin.navigators.ui.MBDADomainsNavigContentProvider;
import com.ibm.etools.mft.admin.navigators.ui.NavigatorBasicLabelProvider;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.wizards.ExecutionGroupFilterView;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Wizard page to create a new execution group on a selected broker.
 */
public class NewExecutionGroupWizardPage extends MbdaWizardPage 
  implements ModifyListener, ISelectionChangedListener, FocusListener, IPropertiesConstants
{
  /**
   * Domain of the last tree selection, from any kind of node; while it is null,
   * validateSelectedBroker stores "" as a silent error.
   */
  private Domain 	   ivDomain;
  /**
   * Holds the selection only when its type is 6, so picking a domain or another non-broker node
   * resets it to null.
   */
  private Broker 	   ivBroker;
  private Text 	   executiongroupName;
  private TreeViewer executiongroupTree;
  
  /**
   * Filled in display order; getExecGroupArchitecture maps its text back to an internal value.
   */
  private Combo ivProcessorArchitecture; 
  
  // These are the possible validations
  private final static int INVALID_SELECTED_BROKER = 0;
  /**
   * Slot indexes into ivValidationErrors: null means valid, "" means invalid with no message, and
   * any other value is a message constant.
   */
  private final static int INVALID_EXECUTIONGROUP_NAME = 1;
  
  public NewExecutionGroupWizardPage(String name, MBDAWizard wizard) {
    super(name, wizard);
    // Provisional array; createControl replaces it with one sized to ivFields.
    ivValidationErrors = new String[3];
  }
  
  /**
   * @see org.eclipse.jface.dialogs.DialogPage#createControl(Composite)
   */
  public void createControl(Composite parent) {
    // Clears any earlier error before the controls are rebuilt.
    super.setErrorMessage(null);
    super.createControl(parent);
    
    Composite composite = createComposite(parent);
    
    // The brokers selection panel
    Label label = new Label(composite, SWT.WRAP);
    label.setText(SELECTION_BROKER_LABEL);
        
    // SWT.SINGLE limits the tree to one selected element at a time.
    Tree domainsTree = new Tree(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
    executiongroupTree = new TreeViewer(domainsTree);
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    data.widthHint = 400;
    data.heightHint = 150;
    data.horizontalSpan = 2;
    executiongroupTree.getTree().setLayoutData(data);
    executiongroupTree.setContentProvider(new MBDADomainsNavigContentProvider());
    executiongroupTree.setLabelProvider(new NavigatorBasicLabelProvider());
    // The tree shows the shared model instance, narrowed by the filter and ordered by the sorter
    // set below.
    executiongroupTree.setInput(BAElementsModel.getInstance());
    executiongroupTree.addFilter(new ExecutionGroupFilterView());
    executiongroupTree.setSorter(new AdminNavigatorSorter());
    
    // An empty spacing line
    Label separator = new Label(composite, SWT.HORIZONTAL);
    GridData gd_separator = new GridData(GridData.FILL_HORIZONTAL);
    gd_separator.horizontalSpan = 2;
    gd_separator.verticalSpan = 1;
    gd_separator.verticalAlignment = SWT.FILL;
    separator.setLayoutData(gd_separator);
    
    Label executionGrouplabel = new Label(composite, SWT.NONE);
    executionGrouplabel.setText(EXEC_GRP_NAME_LABEL );
    executiongroupName = new Text(composite, SWT.BORDER);
    GridData dataMiddleRight = new GridData(GridData.FILL_HORIZONTAL);
    executiongroupName.setLayoutData(dataMiddleRight);
    
    createEmptyLabel(composite, 2);
    
    Label processorArchitectureLabel = new Label(composite, SWT.NONE);
    processorArchitectureLabel.setText(EG_PROCESSOR_ARCHITECTURE_LABEL);
    
    ivProcessorArchitecture = new Combo(composite, SWT.BORDER);
    GridData dataArchitectureCombo = new GridData(GridData.FILL_HORIZONTAL);
    ivProcessorArchitecture.setLayoutData(dataArchitectureCombo);
    String[] displayValues = ExecutionGroupArchitecture.ARCHITECTURE_DISPLAY_VALUES;
    int numValues = displayValues.length;
    for(int i = 0; i < numValues; i++)
    {
      // Item i goes in at index i, so the combo order matches ARCHITECTURE_DISPLAY_VALUES.
      ivProcessorArchitecture.add(displayValues[i], i);
    }
    
    String defaultProcessorArchitecture = AdminConsolePluginUtil.getPreferenceStore().getString("MBDA_PROCESS_ARCHITECTURE");
    // Only the exact preference value "32" selects 32-bit; every other stored value falls back to
    // 64-bit.
    if("32".equals(defaultProcessorArchitecture))
    {
      ivProcessorArchitecture.setText(ExecutionGroupArchitecture.arch32bit.getDisplayValue());
    }
    else
    {
      ivProcessorArchitecture.setText(ExecutionGroupArchitecture.arch64bit.getDisplayValue());
    } 
    
    // Lets focusGained and focusLost swap the page description while the combo has focus.
    ivProcessorArchitecture.addFocusListener(this);
    
    ivFields.add(executiongroupName);
    ivFields.add(executiongroupTree);    
    // Must run after both fields are added, so the array has room for slot indexes 0 and 1.
    ivValidationErrors = new  String[ivFields.size()];
      
    // Hook all listeners
    executiongroupTree.addSelectionChangedListener(this);
    executiongroupName.addModifyListener(this);
    
    // Listeners are hooked only once every widget exists, so their callbacks never meet a null
    // field.
    setControl(composite);
  }
  
  /**
   * If the selection changes on the Tree, it updates the domain and
   * broker fields and validates them
   * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
   */
  public void selectionChanged(SelectionChangedEvent event) {
    // Ignores events from any other selection provider.
    if (event.getSource() == executiongroupTree) {
      IMBDAElement selection = 
        MbdaModelUtil.getSelectedMBDAElement((IStructuredSelection) event.getSelection());
      
      if (selection == null) { // none selected
        // setText fires a Modify event, so modifyText revalidates the now-empty name.
        executiongroupName.setText(""); // reset it
        return;
      }
      
      executiongroupTree.reveal(selection);
      
      // The domain is taken from whatever node was picked; ivBroker below is set only for brokers.
      ivDomain = selection.getDomain();
      // type 6 is a broker
      ivBroker = (selection.getType() == 6) ? (Broker)selection : null;

        
      Tree tree = executiongroupTree.getTree();
      // A visible tree means the user made the selection, so the connect prompt and validation run
      // only then; selections set while the page is hidden skip them.
      if (tree.isVisible())  // the user has selected it visually
      {
        boolean isDomainConnected = ivDomain.isConnected();
        if (!isDomainConnected)
        {
        	// If the user agrees, the tree is refreshed and expanded three levels below the domain
        	// so its brokers show.
        	boolean todo = MbdaModelUtil.askToConnectDomainToCMP(getShell(), ivDomain);
          if (todo) // after connecting it
          {
            executiongroupTree.refresh();
            executiongroupTree.expandToLevel(ivDomain, 3);
            isDomainConnected = true; // We assume (since only way to connect) it's successfull
          }
        }
        // The name is rechecked too, because the duplicate test depends on the broker just
        // selected.
        validateSelectedBroker();
        validatePage(INVALID_SELECTED_BROKER);

        validateExecutionGroupName();
        validatePage(INVALID_EXECUTIONGROUP_NAME);
       
        // If the user decided not to connect,
        if (!isDomainConnected)
          return; // stop
      }
      
      // Moves focus to the name field only when the broker slot is valid. This line is also
      // reached when the tree is hidden.
      if (ivValidationErrors[INVALID_SELECTED_BROKER] == null)
      	executiongroupName.setFocus();
      
      // Just to show the tree from the scroll bar current's positions
      ScrollBar verticalScrollBar = tree.getVerticalBar();
      ScrollBar horizontalScrollBar = tree.getHorizontalBar();
      // Either scroll bar can be null, so each one is checked before use.
      if (verticalScrollBar != null)
      {
        verticalScrollBar.setVisible(true);
      }
      if (horizontalScrollBar != null)
      {
        horizontalScrollBar.setSelection(0);
      }
    }
  }
    
  /**
   * Validates the fields that you modify in the wizard page.
   * @see org.eclipse.swt.events.ModifyListener#modifyText(ModifyEvent)
   */
  public void modifyText(ModifyEvent e) {
    // Edits refresh the broker slot, but validatePage runs only for the name slot.
    validateSelectedBroker();
    if (e.getSource() == executiongroupName) {
      validateExecutionGroupName();
      validatePage(INVALID_EXECUTIONGROUP_NAME);
    }
  }

  /**
   * @return the broker that is selected or null
   */
  protected Broker getBroker() {
    return ivBroker;
  }

  /**
   * @return the name value typed by the user
   */
  protected String getExecutionGroupName(){
    return executiongroupName.getText();
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#initialValidation()
   */
  protected void initialValidation() {
    validateExecutionGroupName();
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#getFocusedControl()
   */
  protected Control getFocusedControl() {
    // If the wizard's starting selection belongs to a broker, that broker is selected in the tree
    // and the name field gets focus.
    IMBDAElement mbdaeSelection = MbdaModelUtil.getSelectedMBDAElement(getSelection());
    if (mbdaeSelection != null)
    {
      Broker selectedBroker = mbdaeSelection.getBroker();
      if (selectedBroker != null)
      {
        List elements = new ArrayList(1);
        elements.add(selectedBroker);
        executiongroupTree.setSelection(new StructuredSelection(elements));
        return executiongroupName;
      }
    }
    // Select this selection on the tree
    if (!getSelection().isEmpty())
    {
            
      IMBDANavigObject navigSelectedItem = MbdaModelUtil.getSelectedMBDAObject(getSelection());
      if (navigSelectedItem != null)
      {
        executiongroupTree.expandToLevel(navigSelectedItem, 5); // it can be domain, group peers, broker, etc.
      }
      executiongroupTree.setSelection(getSelection());
    }
    return executiongroupTree.getTree();
  }
  
  /**
   * Validates the user has typed a valid name, which means:
   *  - Non empty
   *  - Not repeated
   */
  protected void validateExecutionGroupName()
  {
    // Trimming makes a name of only spaces count as empty; "  EG1 " is checked as "EG1".
    String egName = executiongroupName.getText().trim();
    
    if (egName == null || egName.length() == 0)
    {
    	// "" marks the page invalid without showing a message.
    	ivValidationErrors[INVALID_EXECUTIONGROUP_NAME] = "";
    }
    else if (ivBroker != null && ivBroker.hasChildLabelled(egName))
    {
    	// With broker B selected and a child already labelled EG1, typing EG1 stores
    	// DUPLICATE_EXEC_GRP_NAME. With no broker selected, no duplicate check is made.
    	ivValidationErrors[INVALID_EXECUTIONGROUP_NAME] = DUPLICATE_EXEC_GRP_NAME;	
    }
    else
    {
    	ivValidationErrors[INVALID_EXECUTIONGROUP_NAME] = null;      
    }
  }
 
  
  /**
   * Validates the user has selected a broker and this broker 
   * is connected in its domain
   */
  protected void validateSelectedBroker()
  {    
    // The checks run in order and the first failure wins; a restricted broker in a restricted
    // topology reports RESTRICTED_TOPOLOGY_ERROR.
    if (ivDomain == null) // user hasn't selected anything yet
    {
    	ivValidationErrors[INVALID_SELECTED_BROKER] = ""; // not a real validation
    }
    else if (!ivDomain.isConnected()) // the domain where the broker is isn't connected to the CMP
    {
    	ivValidationErrors[INVALID_SELECTED_BROKER] = NOT_CONNECTED_DOMAIN_ERROR;
    }
    else if (ivDomain.getBrokerTopology().hasBeenRestrictedByConfigManager())
    {
    	ivValidationErrors[INVALID_SELECTED_BROKER] = RESTRICTED_TOPOLOGY_ERROR;
    }
    else if (ivBroker == null) // user hasn't selected yet a broker
    {
    	ivValidationErrors[INVALID_SELECTED_BROKER] = EMPTY_BROKER;
    }
    else if (getBroker().hasBeenRestrictedByConfigManager())
    {
    	ivValidationErrors[INVALID_SELECTED_BROKER] = RESTRICTED_BROKER_ERROR;
    }
    else
    { // All CORRECT 
    	ivValidationErrors[INVALID_SELECTED_BROKER] = null;  
    }
  }  
  
/* (non-Javadoc)
   * @see org.eclipse.swt.events.FocusListener#focusGained(FocusEvent)
   */
  public void focusGained(FocusEvent fe)
  {
    // Only the architecture combo registers this listener, so any Combo source means that combo.
    if(fe.getSource() instanceof Combo)
    { //Architecture
      setDescription(EXECUTIONGROUP_WIZARD_ARCHITECTURE_MESSAGE);
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.FocusListener#focusLost(FocusEvent)
   */
  public void focusLost(FocusEvent fe)
  {
    // Restores the default description whenever a watched control loses focus.
    setDescription(EXECUTIONGROUP_WIZARD_PAGE1_MESSAGE);
  }
  
  protected String getExecGroupArchitecture()
  {
    // The combo is not read-only, so getText can return typed text as well as a listed item.
    String selectedItem = ivProcessorArchitecture.getText();
    return ExecutionGroupArchitecture.getInternalValue(selectedItem);
  }
}
