package com.ibm.etools.subuilder.mqudf;

import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import java.util.Vector;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.help.WorkbenchHelp;

/*
 * Wizard page on which the user defines the columns of the MQ UDF. The page can add
 * the MQ metadata columns and show a sample result of the defined columns.
 */

public class MQUDFColumnDefinitionPage extends WizardPage implements Listener{
  
	private Button metadata;	
	private Button sample;	
	private RoutineParameterUtil cols = new RoutineParameterUtil();
	private boolean isFixedLength = false; 
	
	private MQUDFParamGUI paramGUI = null;
	/**
	 * mode stays 0 for the lifetime of the page and is handed to the parameter GUI unchanged.
	 */
	private int mode = 0;  
  
	public MQUDFColumnDefinitionPage(String pageName, boolean isFixedLength) {
		super(pageName);		
		setTitle(SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_WIZARD_NAME" ));
		setDescription(SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_COLUMN_PAGE_DESC" ));						
		this.isFixedLength = isFixedLength;
	}
  
	/**
	 * Creates the dialog page widgets.
	 */
  	public void createControl(Composite parent) {
    	Composite container = new Composite(parent, SWT.NULL);
    	WorkbenchHelp.setHelp(container, "com.ibm.etools.subuilder.mqudf_default");
	    GridLayout layout = new GridLayout();
	    container.setLayout(layout);
	    layout.numColumns = 1;    
	    GridData gridData = new GridData(GridData.FILL_BOTH);
	    container.setLayoutData(gridData);
    
		Label label = new Label(container, SWT.NULL);
		label.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_COLUMN_PAGE_COLUMNS" ));
		
		// A new UDF model is created on every call and given only to the parameter GUI, not kept
		// by this page.
		RLUDF mqudf = ModelFactory.getInstance().createUDF(3, "Java", true);
		
		paramGUI = new MQUDFParamGUI(container, SWT.NULL, mqudf, mode, cols, isFixedLength, this); 	
		paramGUI.createGUI();

		Control inner = paramGUI.getParamGUI();
		gridData = new GridData(GridData.FILL_BOTH);
		inner.setLayoutData(gridData);
		
		// Create the buttons Metadata Columns and Sample
	   	Composite buttonsComp = new Composite(container, SWT.NULL);
	    layout = new GridLayout();
	    layout.numColumns = 2;
	    
	    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
	    buttonsComp.setLayout(layout);                              
    	buttonsComp.setLayoutData(gridData);
	    
    	// Create the metadata button
    	metadata = new Button (buttonsComp, SWT.PUSH);
		metadata.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_COLUMN_PAGE_METADATA_COLS" ));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		metadata.setLayoutData(gridData);
		metadata.addListener(SWT.Selection, this);
		
		metadata.setToolTipText(SUBuilderPlugin.getString("TT_MQ_COLUMNPAGE_METADATA_COLS"));
		
	    // Create the sample button
		sample = new Button (buttonsComp, SWT.PUSH);
		sample.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_COLUMN_PAGE_SAMPLE" ));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		sample.setLayoutData(gridData);	
		// The button starts disabled; checkValidity enables it once at least one column exists.
		sample.setEnabled(false); // initially false, after columns have been defined, the button is enabled		
		sample.addListener(SWT.Selection, this);
		
		sample.setToolTipText(SUBuilderPlugin.getString("TT_MQ_COLUMNPAGE_SAMPLE"));

		// The page stays incomplete until a button event runs checkValidity with one or more
		// columns.
		setPageComplete(false);
		setErrorMessage(null);
		setControl(container);
		
  	}
		
	/*
	 * This method is called when a button is selected on this page.
	 */  
  	public void handleEvent(Event e) {

		// If event triggered from metadata button

  		if (e.widget == metadata) {
			// Every click appends all five metadata columns again, so repeated clicks add
			// duplicate columns.
			addMetadata();
		}	
		
  		// Event triggered from sample button
  		if (e.widget == sample) {
	  		MQUDFWizard mqudfWiz = ((MQUDFWizard)getWizard());
	  		// The sample result is built from the wizard's current MQ UDF info, not directly from
	  		// this page's column list.
	  		mqudfWiz.getUdfManager().displaySampleResult(mqudfWiz.getMQUDFInfo());	
		}	
	  	
		// Validity is rechecked after either button so the sample button and page completion
		// follow the column count.
		checkValidity();
	}		
  	
	/*
	 * This method executes if the user clicks the <Metadata Columns>
	 * The method will add the metadata columns to the list of current columns
	 * in the table viewer.
	 */  
	private void addMetadata() {
		
		// The database page must already have a database selected, because its types decide the
		// metadata column types.
		Vector metadataColumns = MQMetadata.getMQUDFMetadataColumns(((MQUDFWizard)getWizard()).getDbPage().getRDBDatabase());
		cols.addAll(metadataColumns); 		
		((StructuredViewer)paramGUI.getTable()).refresh();
	}
	
	protected void setTableElements(RoutineParameterUtil e) {
		// Existing columns are cleared first so the given list replaces them instead of being
		// appended.
		cols.removeAllElements(); 
		cols.addAll(e);
		((StructuredViewer)paramGUI.getTable()).refresh();	
	}
	
	protected Vector getTableElements() {
		// The live list is returned, so changes by the caller show up in the table after a
		// refresh.
		return cols;
	}
	
	
	/*
	 * This method checks for at least one column before you can 
	 * preview.
	 */
	
	public void checkValidity() {
		
		// One column is enough to enable the sample and complete the page; an empty list disables
		// both.
		if (cols.size() >= 1) {
			sample.setEnabled(true);
			setPageComplete(true);
		} else {
			sample.setEnabled(false);
			setPageComplete(false);
		}	
	}
}
