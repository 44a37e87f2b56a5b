/*
 * Builds a wizard page that embeds a TablesPage tree of tables in its left column, with All/None
 * buttons below it, and puts a column of task hyperlinks on the right. Table work is delegated to
 * the embedded page, and any link or button press ends with a call to its updateStatusMessage. The
 * embedded page observes itself, so each status it publishes reaches validatePage through update.
 * validatePage then sets the message line and page completion, and enables three links only when
 * the root table has a primary key.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.TablesPage;
import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.ui.internal.Status;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.sdo.ui.internal.wizard.SDOWizard;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Relational wizard page that displays a table selection 
 * tree on the left, together with All/None selection buttons.
 * On the right there is a panel where the user can execute
 * common and advanced mapping tasks. 
 */
public class WrapTablesPage
extends WizardPage
implements Listener, IHyperlinkListener{

	/**
	 * Embedded table page that reads its tag data from the outer page and forwards every observed
	 * status to the outer validatePage. The update argument must be an IStatus, and validatePage
	 * further casts it to Status.
	 */
	class WrapAttrTablesPage extends TablesPage implements Observer {
	  public WrapAttrTablesPage (ISDOData sdoData) {
	  	super(sdoData);
	  }
	  
	  public IRelationalTagData getRelationalTagData(){
	    return WrapTablesPage.this.getRelationalTagData();
	  }
	  public void update(Observable o, Object arg) {
	    validatePage((IStatus)arg);
	  }
	  /**
	   * Created lazily on first request and cached in the inherited field, so later calls return
	   * the same action. It needs the tree viewer's control to exist, so it only works after
	   * createControl has built the tree.
	   */
	  protected SelectionListenerAction getAddPrimaryKeyAction() {
		  if (fAddPrimaryKeyAction == null) {
			  fAddPrimaryKeyAction = new TablesPage.AddPrimaryKeyAction(
					  fTreeViewer.getControl().getShell(), ResourceHandler.WrapTablesPage_Add_as_a_Primary_Key_1, true);
		  }
		  return fAddPrimaryKeyAction;
	  }

	}
	
	/**
	 * Width hint applied only to the add-relationship hyperlink; the other links get a default
	 * GridData.
	 */
	private int MAX_HYPERLINK_COLUMN_LINK = 115;

	// Advanced tasks
  private Hyperlink fEditPrimaryKeyHyperlinkLabel;
  private Hyperlink fColumnOrderingHyperlinkLabel;
  private Hyperlink fFiltersHyperlinkLabel;
  private Hyperlink fAutoKeyHyperlinkLabel;
  private Hyperlink fOCCHyperlinkLabel;
  private Hyperlink fAddRelationshipHyperlink;

  /**
   * Embedded page that owns the tree and does all table operations; it is set to null once the
   * page is disposed.
   */
  private TablesPage fTablesPage;

  private Button fNoneButton;
  private Button fSelectAllButton;

  /**
   * @param pageName
   */
  public WrapTablesPage(String pageName) {
    super(pageName);
    setTitle(pageName);
    setDescription(UIConstants.SELECTION_COLUMNS_TO_USE);
		// The title defaults to the page name, and getSDOData() resolves the data through the
		// wizard, cast to SDOWizard.
		fTablesPage = new WrapAttrTablesPage(getSDOData());
		// Each constructor turns off the embedded page's toolbar, so the hyperlink column is the
		// only place its tasks are offered.
		fTablesPage.setIsCreateToolbar(false);
	}

	/**
   * @param pageName
   * @param title
   * @param description
   * @param titleImage
   */
    public WrapTablesPage(String pageName, String title, String description, ImageDescriptor titleImage) {
      super(pageName, title, titleImage);
      setDescription(description);
  		fTablesPage = new WrapAttrTablesPage(getSDOData());
  		fTablesPage.setIsCreateToolbar(false);
    }


  /**
   * @param pageName
   * @param sdoData
   */
  public WrapTablesPage(String pageName, ISDOData sdoData) {
        super(pageName);
        setTitle(pageName);
        setDescription(UIConstants.SELECTION_COLUMNS_TO_USE);
        // Unlike the other constructors, this one takes the data directly instead of asking the
        // wizard for it.
        fTablesPage = new WrapAttrTablesPage(sdoData);
        fTablesPage.setIsCreateToolbar(false);
    }

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite composite) {
		// Two-column grid; the table composite is created first, so it fills the left column and
		// the task links fill the right.
		Composite childComposite = DialogUtil.createComposite(composite, 2);

    ((GridLayout)childComposite.getLayout()).marginWidth = 0;
    ((GridLayout)childComposite.getLayout()).marginHeight = 0;
    
		createTableComposite(childComposite);
		createAdvancedTasksComposite(childComposite);
		setControl(childComposite);
	}

	/**
	 * Creates the table tree and the All/None selection buttons.
	 * 
	 * @param childComposite
	 */
	private void createTableComposite(Composite childComposite)
	{
	    Composite firstHalfComposite = DialogUtil.createComposite(childComposite, 1);

    ((GridLayout)firstHalfComposite.getLayout()).marginWidth = 0;
    ((GridLayout)firstHalfComposite.getLayout()).marginHeight = 0;

      // The embedded control is placed first, so the All/None button row sits below the tree.
      fTablesPage.createControl(firstHalfComposite);
      // The cast holds because every constructor creates a WrapAttrTablesPage. Registering the
      // page as its own observer is what routes its status notifications to validatePage.
      fTablesPage.addObserver((WrapAttrTablesPage)fTablesPage);

	  	Composite allOrNoneComposite = DialogUtil.createComposite(firstHalfComposite, 2);

	    ((GridLayout)allOrNoneComposite.getLayout()).marginWidth = 0;
	    ((GridLayout)allOrNoneComposite.getLayout()).marginHeight = 0;

	    GridData data = new GridData(GridData.FILL_HORIZONTAL);
	    allOrNoneComposite.setLayoutData(data);

	    fSelectAllButton = DialogUtil.createPushButton(allOrNoneComposite, ResourceHandler.WrapTablesPage_All_2);
	    fNoneButton = DialogUtil.createPushButton(allOrNoneComposite, ResourceHandler.WrapTablesPage_None_3);

	    // Each button gets its own GridData with right alignment; the buttons share the row of a
	    // two-column composite.
	    data = new GridData(GridData.HORIZONTAL_ALIGN_END);
	    fSelectAllButton.setLayoutData(data);
	    data = new GridData(GridData.HORIZONTAL_ALIGN_END);
	    fNoneButton.setLayoutData(data);

	    // Both buttons go to handleEvent, which tells them apart by the event's widget.
	    fSelectAllButton.addListener(SWT.Selection, this);
	    fNoneButton.addListener(SWT.Selection, this);

	}
	private void createAdvancedTasksComposite(Composite composite) {
		Composite advancedTasksComposite = DialogUtil.createComposite(composite, 1);
		((GridLayout)advancedTasksComposite.getLayout()).marginWidth = 0;
		((GridLayout)advancedTasksComposite.getLayout()).marginHeight = 1;

		// Aligned to the top, so the task links stay at the top of the right column while the tree
		// grows.
		GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		advancedTasksComposite.setLayoutData(data);

		// Tasks Label
		Label label = DialogUtil.createLabel(advancedTasksComposite, ResourceHandler.WrapTablesPage_Tasks_1);
    Font font = label.getFont();
    // Copies the first FontData of the label's current font, makes it bold, and builds a new Font
    // from it, so only this label changes.
    FontData fData = font.getFontData()[0];
    fData.setStyle(SWT.BOLD);
    label.setFont(new Font(label.getDisplay(), fData));

		// primary key
		fEditPrimaryKeyHyperlinkLabel = DialogUtil
				.createHyperLink(advancedTasksComposite, ResourceHandler.WrapTablesPage_Modify_primary_key_5);
		data = new GridData();
		fEditPrimaryKeyHyperlinkLabel.setLayoutData(data);
	    // In the one-column grid each empty label takes a full row, spacing out the links; the
	    // last link has no spacer after it.
	    DialogUtil.createLabel(advancedTasksComposite, ""); // spacer

		// ordering
		fColumnOrderingHyperlinkLabel = DialogUtil
				.createHyperLink(advancedTasksComposite, ResourceHandler.WrapTablesPage_Order_results_2);
		data = new GridData();
        fColumnOrderingHyperlinkLabel.setLayoutData(data);
	    DialogUtil.createLabel(advancedTasksComposite, ""); // spacer
		
		// filter
		fFiltersHyperlinkLabel = DialogUtil
				.createHyperLink(advancedTasksComposite, ResourceHandler.WrapTablesPage_Filter_results_3);
		data = new GridData();
        fFiltersHyperlinkLabel.setLayoutData(data);
	    DialogUtil.createLabel(advancedTasksComposite, ""); // spacer

		
		// Advanced Tasks Label
		label = DialogUtil.createLabel(advancedTasksComposite, ResourceHandler.WrapTablesPage_Advanced_tasks_4);
    font = label.getFont();
    fData = font.getFontData()[0];
    fData.setStyle(SWT.BOLD);
    label.setFont(new Font(label.getDisplay(), fData));

		// relationships
		fAddRelationshipHyperlink = DialogUtil.createHyperLink(advancedTasksComposite,
				ResourceHandler.WrapTablesPage_Add_another_database_table);
		((GridData) fAddRelationshipHyperlink.getLayoutData()).widthHint = MAX_HYPERLINK_COLUMN_LINK;
	    DialogUtil.createLabel(advancedTasksComposite, ""); // spacer

		// auto key
		fAutoKeyHyperlinkLabel = DialogUtil
				.createHyperLink(advancedTasksComposite, ResourceHandler.WrapTablesPage_Auto_generate_key_4);
		data = new GridData();
        fAutoKeyHyperlinkLabel.setLayoutData(data);
	    DialogUtil.createLabel(advancedTasksComposite, ""); // spacer
	    
		// occ
		fOCCHyperlinkLabel = DialogUtil
				.createHyperLink(advancedTasksComposite, ResourceHandler.WrapTablesPage_Set_concurrency_control_5);
		data = new GridData();
        fOCCHyperlinkLabel.setLayoutData(data);
	    
	    
	    
	    // All six links report to this page; linkActivated picks the action by comparing e.widget.
	    fEditPrimaryKeyHyperlinkLabel.addHyperlinkListener(this);
	    fAddRelationshipHyperlink.addHyperlinkListener(this);
		fColumnOrderingHyperlinkLabel.addHyperlinkListener(this);
		fFiltersHyperlinkLabel.addHyperlinkListener(this);
		fAutoKeyHyperlinkLabel.addHyperlinkListener(this);
		fOCCHyperlinkLabel.addHyperlinkListener(this);
	    
	}


	/**
	 * Overridden to enable or disable buttons based on whether they can be 
	 * used for the current configuration, and to select the root table.
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		// The buttons are null-checked because setVisible can run before createControl has built
		// them. They are disabled while the SDO data says an existing file is used.
		if (visible) {
			// Disable selection buttons if an existing file is used.
			if (fSelectAllButton != null)
				fSelectAllButton.setEnabled(!getSDOData().isUseExistingFile());
			if (fNoneButton != null)
				fNoneButton.setEnabled(!getSDOData().isUseExistingFile());
			
		    fTablesPage.updateCustomAttributeView();
			
		    // Moves the tree's selection to the root table node of the current query every time
		    // the page is shown.
		    fTablesPage.select(getRelationalTagData().getQueryData().getRootTableNode());
		}
	}

  public void handleEvent(Event event) {
	  	if ((event.widget == fSelectAllButton) || (event.widget == fNoneButton)) {
		  // Select or none all the table leaf nodes
		  boolean selectAll = event.widget == fSelectAllButton;
		  // selectAll is true only for the All button; the embedded page applies it to the table
		  // leaf nodes.
		  fTablesPage.handleAllOrNoneSelection(selectAll);
	  	}
		// Runs for every event delivered here, so the status and the link states are recomputed
		// after each button press.
		fTablesPage.updateStatusMessage();
  }

  /**
   * True only while isPageComplete is recomputing the status.
   */
  private boolean flagWhenInvokedFromIsPageComplete = false; 
  
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		// Recompute the status instead of returning the pageComplete field;
		// the flag keeps validatePage() from calling setPageComplete().
		flagWhenInvokedFromIsPageComplete = true;
		IStatus status = fTablesPage.updateStatusMessage();
		flagWhenInvokedFromIsPageComplete = false;
		// OK and WARNING both count as complete; for example, a WARNING status still lets the page
		// finish, while ERROR does not.
		if (status.getSeverity() == IStatus.OK || 
				status.getSeverity() == IStatus.WARNING) {
			return true;
		}
		return false;
	}

  public ISDOData getSDOData() {
    // Depends on getWizard() returning an SDOWizard; the cast fails for any other wizard type.
    return ((SDOWizard)getWizard()).getSDOData();
	}
  
	public IRelationalTagData getRelationalTagData() {
	  // Cast to the relational interface; the tag data must implement IRelationalTagData.
	  return (IRelationalTagData)getSDOData().getTagData();
	}
	
	
	/**
	 * @param status
	 */
	private boolean validatePage(IStatus status) {
		// Display status in message line
		if (((Status)status).getMessageProviderSeverity() != IStatus.OK) {
			// The message line uses the provider severity from the Status subtype, not
			// getSeverity(). The provider severity can be OK while the overall severity is not,
			// and then no message is shown.
			setMessage(status.getMessage(), ((Status)status).getMessageProviderSeverity());
		} else {
			setMessage(null);
		}
		// Disable finish if not good
		if (!flagWhenInvokedFromIsPageComplete) {
			// Skipped while isPageComplete runs, so a status check made only to answer that query
			// does not also change the page's completion state.
			setPageComplete(status.getSeverity() == IStatus.OK || status.getSeverity() == IStatus.WARNING);
		}

	    // if the root table has no primary key, disable these links
		boolean enableRelation = getRelationalTagData().getMetadata() != null && 
		getRelationalTagData().getMetadata().getRootTable() != null && 
		getRelationalTagData().getMetadata().getRootTable().getPrimaryKey() != null;
		
    	// The three root-table links follow the primary key check on every validation; before the
    	// first status notification they keep the state they were created with.
    	fAddRelationshipHyperlink.setEnabled(enableRelation);
		fAutoKeyHyperlinkLabel.setEnabled(enableRelation);
		fOCCHyperlinkLabel.setEnabled(enableRelation);
		
		if (status.getSeverity() == IStatus.OK || status.getSeverity() == IStatus.WARNING) {
				return true;
		}
		return false;
	}
	
	public void linkEntered(HyperlinkEvent e) {
	}

	public void linkExited(HyperlinkEvent e) {
	}

	public void linkActivated(HyperlinkEvent e) {
		if (e.widget == fEditPrimaryKeyHyperlinkLabel) {
			// After the embedded page edits the primary key, a default filter is added to the tag
			// data.
			fTablesPage.handleEditPrimaryKey();
			getRelationalTagData().addDefaultFilter();
		} else if (e.widget == fAddRelationshipHyperlink) {
			fTablesPage.handleNewRelationship();
		} else if (e.widget == fAutoKeyHyperlinkLabel) {
			// The AutoKeys, OCC, Orders and Conditions dialogs are each opened on the link's shell
			// with the current relational tag data.
			AutoKeysDialog dlg = new AutoKeysDialog(fAutoKeyHyperlinkLabel.getShell(), getRelationalTagData());
			dlg.open();
		} else if (e.widget == fOCCHyperlinkLabel) {
			OCCDialog dlg = new OCCDialog(fOCCHyperlinkLabel.getShell(), getRelationalTagData());
			dlg.open();
		} else if (e.widget == fColumnOrderingHyperlinkLabel) {
			OrdersDialog dlg = new OrdersDialog(fColumnOrderingHyperlinkLabel.getShell(), getRelationalTagData());
			dlg.open();
		} else if (e.widget == fFiltersHyperlinkLabel) {
			ConditionsDialog dlg = new ConditionsDialog(fFiltersHyperlinkLabel.getShell(), getRelationalTagData());
			dlg.open();
		}

		// Runs after any link, including one matched by no branch, so the message line and link
		// states reflect whatever the action changed.
		fTablesPage.updateStatusMessage();

	}

	
  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.IDialogPage#dispose()
   */
  public void dispose() {
    // The embedded page is disposed after the wizard page; the null check and reset make a second
    // dispose call skip it.
    super.dispose();
    if (fTablesPage != null) {
    	fTablesPage.dispose();
    	fTablesPage = null;
    }
  }
}
