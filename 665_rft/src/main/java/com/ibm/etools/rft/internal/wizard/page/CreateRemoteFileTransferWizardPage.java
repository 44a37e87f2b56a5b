/*
 * Page that lists the available connection data factories in a single-selection table, with the
 * chosen factory's description shown below it. createControl lays out a three-column grid, fills
 * the table from getFactories, and then selects the first row. It also runs the inherited
 * selection handler and validation, so the page starts in a consistent state. The table, the
 * factory list and the description field are fields of the base page, which its handlers read.
 */
package com.ibm.etools.rft.internal.wizard.page;

import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.internal.provisional.ConnectionDataCreationManager;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.util.WorkbenchUtil;

import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class CreateRemoteFileTransferWizardPage extends CreateSelectRemoteFileTransferWizardPage
{
 /**
  * Runs the base constructor and then replaces its title, description and message with the
  * mechanism-selection texts, so these values win over the base ones.
  */
 public CreateRemoteFileTransferWizardPage(String pageName, String id)
 {
  super(pageName, id);
	          
  setImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("rftWiz"));
  setTitle(RemoteFileTransferPlugin.getResourceStr("L-SelectRFTMechanismWizardTitle"));
  setDescription(RemoteFileTransferPlugin.getResourceStr("L-SelectRFTMechanismWizardDescription"));
  setMessage(RemoteFileTransferPlugin.getResourceStr("L-SelectRFTMechanismWizardDescription"));
 }

 /* (non-Javadoc)
  * @see com.ibm.etools.rft.internal.wizard.page.CreationWizardPage#createControl(org.eclipse.swt.widgets.Composite)
  */
 public void createControl(Composite parent)
 {
  Composite composite = new Composite(parent, SWT.NONE);
  GridLayout layout = new GridLayout();
		
  // Three columns: the label and the table each span all three; the description caption takes one
  // column and the description text takes the other two.
  layout.numColumns = 3;
  layout.verticalSpacing = 10;
  layout.marginWidth = 7;
  layout.marginHeight = 7;
		
  composite.setLayout(layout);
  composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
  IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
  whs.setHelp(composite, "com.ibm.etools.rft.iwco0000");

  // Create title Choose Create Method
  Label createLabel = new Label(composite, SWT.NONE);
  createLabel.setText(RemoteFileTransferPlugin.getResourceStr("L-ChooseCreateMechanism"));
  GridData data = new GridData(GridData.FILL_HORIZONTAL);
  data.horizontalSpan = 3;
  createLabel.setLayoutData(data);
		
  // Create table to hold methods list.
  createMethodTable = new Table(composite, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
  // The height hint of 65 fixes the table's requested height, so the table scrolls vertically when
  // there are many factories rather than growing.
  data = new GridData(GridData.FILL_HORIZONTAL);
  data.horizontalSpan = 3;
  data.heightHint = 65;
  createMethodTable.setLayoutData(data);
  // Both single clicks and default selection go through handleNewMethodSelection, so the
  // description and state always match the highlighted row.
  createMethodTable.addSelectionListener(new SelectionAdapter()
	 {
   public void widgetSelected(SelectionEvent event)
	  {
    handleNewMethodSelection();
	  }
		
	  /* (non-Javadoc)
	  * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	  */
   public void widgetDefaultSelected(SelectionEvent e)
	  {
    handleNewMethodSelection();
    // The handler runs first so that the page reflects the double-clicked row before the double
    // click is passed on to the wizard.
    WorkbenchUtil.handleWizardDoubleClick(CreateRemoteFileTransferWizardPage.this);
	  }
   });
  
  whs.setHelp(createMethodTable, "com.ibm.etools.rft.iwco0001");

  // -----------------------------------------------------------------------
  // Populate Method table
  // -----------------------------------------------------------------------
  // Get the factories from the root factory.
  ConnectionDataCreationManager.getInstance();
  // The list is stored in the field so that a table row index can later be matched to the factory
  // at the same position.
  this.factories = this.getFactories();
  
  // Populate create method table
		
  Iterator factoryIter = this.factories.iterator();

  while (factoryIter.hasNext())
  {
   // Rows are added in list order, so row 0 is the first factory; a factory with no image
   // descriptor gets a row with text only.
   IRemoteFileTransfer factory = (IRemoteFileTransfer)factoryIter.next();
   TableItem curItem = new TableItem(createMethodTable, SWT.NONE);
   curItem.setText(0, factory.getName());
			
   if (factory.getImageDescriptor() != null)
   {
    curItem.setImage(0, factory.getImageDescriptor().createImage());
   }
  }
  
  // Create static text box Method Desc
  Text curLabelText = new Text(composite, SWT.SINGLE);
  // Non-editable Text acting as a caption in the first column, aligned to the top so it lines up
  // with the first line of the wrapped description.
  data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
  data.horizontalIndent = 20;
  curLabelText.setLayoutData(data);
  curLabelText.setText(RemoteFileTransferPlugin.getResourceStr("L-MethodDescription")); 
  curLabelText.setEditable(false);

  // Create description text
  rftMethodDescriptionLabel = new Text(composite, SWT.WRAP);
  data = new GridData(GridData.FILL_HORIZONTAL);
  // Fills the remaining two columns; the height hint of 58 leaves room for a few wrapped lines of
  // description.
  data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
  data.horizontalSpan = 2;
  data.heightHint = 58;
  rftMethodDescriptionLabel.setEditable(false);
  rftMethodDescriptionLabel.setLayoutData(data);

  // -----------------------------------------------------------------------
  // Update UI according to passed-in data.
  // -----------------------------------------------------------------------
  setSelectCreateIndex(0);
  // Index 0 is set on the base page and in the table, and then the handler runs, so the first
  // factory starts out chosen before validation.
  createMethodTable.setSelection(0);
  handleNewMethodSelection();
  validateLoadPath();
  // Completion is computed after the path check and the selection handling, so the Finish state
  // reflects the preselected factory.
  setPageComplete(validatePage());

  // This is needed to set the default font.
  Dialog.applyDialogFont(composite);
  // The font is applied to the whole composite before it is handed to the wizard as this page's
  // control.
  setControl(composite);
 }
}
