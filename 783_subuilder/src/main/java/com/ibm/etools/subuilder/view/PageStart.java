package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfCreateWizardAssist;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.ui.util.DBASelectionDialog;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page for choosing a schema and entering a name; mode is a bit mask of SHOW_SCHEMASELECT
 * and SHOW_NAMESELECT that decides which panels are built.
 */
public abstract class PageStart extends WizardPage
{
  public static final int SHOW_SCHEMASELECT = 1;

  public static final int SHOW_NAMESELECT = 2;

  protected int mode;

  private String[] infoPops = new String[INFOPOP_ARRAYLENGTH];

  public static final int INFOPOP_ARRAYLENGTH = 2;

  public static final int INFOPOP_SCHEMABROWSE = 0;

  public static final int INFOPOP_NAME = 1;

  private String[] tooltips = new String[TOOLTIP_ARRAYLENGTH];

  public static final int TOOLTIP_ARRAYLENGTH = 1;

  public static final int TOOLTIP_SCHEMABROWSE = 0;
 
	public static final int SEPARATORHEIGHT = 30;

  public static String STR_WIZARD_TITLE = "";

  public static String STR_PAGE_TITLE = "";

	public static String STR_PAGE_DESCRIPTION = "";
  
  public static String STR_SCHEMA_DESCR = "";//used as first Label in SchemaSelectPanel
  
  public static String STR_SCHEMA_LBL_DATABASE = "";
  
  public static String STR_SCHEMA_LBL_SCHEMA = "";
  
  public static String STR_SCHEMA_BTN_BROWSE = "";
  
  public static String STR_NAME_DESCR = "";
  
  public static String STR_NAME_LBL_NAME = "";

  public static String STR_SCHEMADIALOG_DESCR = "";
  
  public static String STR_SCHEMADIALOG_TITLE = "";

  protected Composite control;

  protected UdfCreateWizardAssist guide;

  protected RDBDatabase selectedDB = null;

  protected boolean schemaSelected = false;

  protected RDBSchema selectedSchema = null;
  
  protected NamePanel namePanel;
  
  protected SchemaSelectPanel schemaPanel;

	/**
	 * Constructor PageStart constucts a PageStart
	 * 
	 * @param name
	 *            The page name
	 */
  public PageStart(String name, int mode)
  {
    super(name);
    this.mode = mode;
    // This runs before any controls exist, so validatePage() must cope with null panels and no
    // selected schema.
    this.setPageComplete(validatePage());
    // Without the schema panel the schema counts as already chosen, so validation need not wait on
    // it.
    if((mode & SHOW_SCHEMASELECT) != SHOW_SCHEMASELECT)
    {
      //remember language is fetched from wizard
      schemaSelected = true;
    }
  }

	/**
	 * Method createControl.
	 * 
	 * @param parent
	 */
  public void createControl(Composite parent)
  {
    setTitle(STR_PAGE_TITLE);
    setDescription(STR_PAGE_DESCRIPTION);
    control = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    control.setLayout(layout);
    // b records that a panel has already been added, so a separator only goes between two panels;
    // the first check always fails because b is still false.
    boolean b = false;
    if((mode & SHOW_SCHEMASELECT) == SHOW_SCHEMASELECT)
    {
    	if(b){
    		createSeparator(control);
    		
    	}
    	b=true;
      schemaPanel = new SchemaSelectPanel(this, control, SWT.NONE);
      schemaPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }
    if((mode & SHOW_NAMESELECT) == SHOW_NAMESELECT)
    {
    	if(b){
    		createSeparator(control);    		
    	}

      namePanel = new NamePanel(this, control, SWT.NONE);
      namePanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }
    // The tab list includes namePanel even when it was not created, so mode must include
    // SHOW_NAMESELECT.
    if(schemaPanel != null)
    {
      control.setTabList(new Control[]
      { schemaPanel, namePanel });
    }
    else
    {
      control.setTabList(new Control[]
      { namePanel });
    }
    setControl(control);
    control.setVisible(true);
  }
  
  
  protected void createSeparator(Composite parent){

  	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
  	gd.heightHint = SEPARATORHEIGHT;

	
		Label lblSeparator = new Label(parent,SWT.HORIZONTAL | SWT.SEPARATOR);
		 lblSeparator.setLayoutData(gd);
	 
  }

	/**
	 * Method getControl.
	 * 
	 * @return Control
	 */
  public Control getControl()
  {
    return control;
  }

	/**
	 * Method getRDBDatabase.
	 * 
	 * @return RDBDatabase
	 */
  public RDBDatabase getRDBDatabase()
  {
    if(selectedSchema != null)
    {
      return selectedSchema.getDatabase();
    }
    else
    {
      return null;
    }
  }

	/**
	 * Method getSchema.
	 * 
	 * @return RDBSchema
	 */
  public RDBSchema getSchema()
  {
    return selectedSchema;
  }

	/**
	 * Method setNameText for simplfication, used from calling wizard
	 * 
	 * @param name
	 *            The value for the page
	 */
  public void setNameText(String name)
  {
    if(this.namePanel != null)
    {
    this.namePanel.setTextName(name);
    }
  }

	/**
	 * Method getNameText, used to get from wizard for accessing in focus
	 */
  public String getNameText()
  {
    if(this.namePanel != null)
    {
    return namePanel.getTextName();
    }
    else
      return "";
  }

	/**
	 * Method validatePage.
	 * 
	 * @return boolean
	 */
  protected abstract boolean validatePage();

	/**
	 * Called whenever the text of the name field is modified.
	 */
  protected abstract void updateName();

  //------------------------- functions for setting help -------------------------

	/**
	 * Sets the info popup id on an infopop control for the page.
	 * 
	 * @param index
	 *            used the array index
	 * @param str
	 *            context sensitive help id for infopop
	 */
  public void setInfoPop(int index, String str)
  {
    // Indexes outside the array are silently ignored.
    if(index >= 0 && index < INFOPOP_ARRAYLENGTH)
    {
      infoPops[index] = str;
    }
  }

	/**
	 * Sets the info popups for the name field and the schema browse button.
	 */
  public void setInfoPops()
  {
  	// Call after createControl; before that the panels are null and nothing is set.
  	if (namePanel != null) 
    {      
      if (namePanel.txtName != null)
      {
        WorkbenchHelp.setHelp(namePanel.txtName, infoPops[INFOPOP_NAME]);
      }
    }
  	if (schemaPanel != null) 
    {      
      if (schemaPanel.btnSchemaBrowse != null)
      {
        WorkbenchHelp.setHelp(schemaPanel.btnSchemaBrowse, infoPops[INFOPOP_SCHEMABROWSE]);
      }
    }
   
  }

	/**
	 * Sets the tooltip on a control for the page.
	 * 
	 * @param index
	 *            used the array index
	 * @param str
	 *            tooltip text
	 */
  public void setToolTip(int index, String str)
  {
    if(index >= 0 && index < TOOLTIP_ARRAYLENGTH)
    {
      tooltips[index] = str;
    }
  }

	/**
	 * Sets the tooltips for current page.
	 */
  public void setToolTips()
  {
	  if(schemaPanel != null)
	    {
	      if(schemaPanel.btnSchemaBrowse != null)
	      {
	        schemaPanel.btnSchemaBrowse.setToolTipText(tooltips[TOOLTIP_SCHEMABROWSE]);
	      }
	    }
  }


  /**
	 * Method setSchema activate the passed schema in case there is not a schema
	 * already selected.
	 * 
	 * @param schema
	 */
  public void setSchema(RDBSchema schema)
  {
    if(this.schemaPanel != null)
    {
	    // Only an empty schema field is filled, so a schema the user picked is not overwritten by
	    // the wizard's default.
	    if( schemaPanel.getSchemaText().getText().length() == 0){
        schemaPanel.setSchemaTextFields(schema);
      }
    }
  }

  /**
	 * set visible method of the page class. By calling this method the schema
	 * provided by the wizard is selected.
	 * 
	 * @param bval
	 */
  public void setVisible(boolean bval)
  {
    // The wizard's schema is applied every time the page is shown, before it becomes visible; this
    // needs getWizard() to be a SpUdfCreateWizard.
    setSchema(((SpUdfCreateWizard) getWizard()).getSchema());
    super.setVisible(bval);
  }

	/**
	 * Method propagateSchemaChange.
	 * 
	 * @param schOld
	 */
  protected abstract void propagateSchemaChange(RDBSchema schOld);

	// ------------------------------------------------------------------------
  //SchemaSelectPanel and NamePanel hold references to the outer page
  static class SchemaSelectPanel extends Composite {
  	final PageStart pageStart;
  	  protected Label lblDatabase;

		  protected Label lblSchema;

		  protected Label lblSchemaSelect;

		  protected Text txtDatabase;

		  protected Text txtSchema;

		  protected Button btnSchemaBrowse;

		/**
		 * Constructor SchemaSelectPanel.
		 * 
		 * @param parnt
		 * @param parent
		 * @param style
		 */
		public SchemaSelectPanel(PageStart parnt, Composite parent, int style)
		{			
			super(parent, style);
			this.pageStart = parnt;
			this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			GridLayout layout = new GridLayout();
			// Three columns: label, read-only text, then either a blank filler or the Browse
			// button.
			layout.numColumns = 3;
			this.setLayout(layout);
			GridData griddata;
			// This test checks STR_SCHEMADIALOG_DESCR, but the label shows STR_SCHEMA_DESCR.
			if(STR_SCHEMADIALOG_DESCR != null)
			{
				griddata = new GridData();
				griddata.horizontalSpan = 3;
				lblSchemaSelect = new Label(this, SWT.NONE);
				lblSchemaSelect.setText(STR_SCHEMA_DESCR);
				lblSchemaSelect.setLayoutData(griddata);
			}
			griddata = new GridData();
			griddata.horizontalIndent = 25;
			lblDatabase = new Label(this, SWT.NONE);
			lblDatabase.setText(STR_SCHEMA_LBL_DATABASE);
			lblDatabase.setLayoutData(griddata);

			griddata = new GridData();
			griddata.horizontalAlignment = GridData.FILL;
			griddata.grabExcessHorizontalSpace = true;
			griddata.horizontalIndent = 10;
			txtDatabase = new Text(this, SWT.SINGLE | SWT.BORDER);
			txtDatabase.setEditable(false);
			txtDatabase.setLayoutData(griddata);

			//in third column of grid.
			griddata = new GridData();
			Label separator = new Label(this, SWT.NONE);
			separator.setLayoutData(griddata);

			//2nd line
			griddata = new GridData();
			griddata.horizontalIndent = 25;
			lblSchema = new Label(this, SWT.NONE);
			lblSchema.setText(STR_SCHEMA_LBL_SCHEMA);
			lblSchema.setLayoutData(griddata);

			griddata = new GridData();
			griddata.horizontalAlignment = GridData.FILL;
			griddata.horizontalIndent = 10;
			txtSchema = new Text(this, SWT.SINGLE | SWT.BORDER);
			txtSchema.setEditable(false);
			txtSchema.setLayoutData(griddata);

			//in third column of grid.
			griddata = new GridData();
			btnSchemaBrowse = new Button(this, SWT.PUSH);
			btnSchemaBrowse.setText(STR_SCHEMA_BTN_BROWSE);
			btnSchemaBrowse.setLayoutData(griddata);
			btnSchemaBrowse.addSelectionListener(new SelectionAdapter()
			{
					public void widgetSelected(SelectionEvent e)
					{
						handleSchemaSelectionBrowse();
						}
					});
			// Only the Browse button takes focus by tab; both text fields are read-only.
			setTabList(new Control[]{btnSchemaBrowse});
			
		}
		public void handleSchemaSelectionBrowse()
		{
			setSchemaTextFields(queryForSchema());
		}
	/**
	 * A null schema leaves the current selection and only refreshes the fields. With Java and a
	 * universal-driver connection, all fields are cleared and no schema is stored.
	 */
	public void setSchemaTextFields(RDBSchema schema) {
		boolean itsUDB = false;
		if (schema != null) {
			RDBDatabase db = schema.getDatabase();
			// The first connection of the database is used; with none, null is passed to the
			// driver check.
			RDBConnection con = db.getConnection().size() == 0 ? null
				: (RDBConnection) db.getConnection().get(0);
			String language = ((SpUdfCreateWizard) pageStart.getWizard()).getLanguage();
			if(language.equals("Java")){
				itsUDB = SUBuilderUtilityImpl.isUniversalDriver(con, true);
			}
		}
		if (itsUDB) {
			txtDatabase.setText("");
			txtSchema.setText("");
			// This requires namePanel to exist, so in this case the mode must include
			// SHOW_NAMESELECT.
			pageStart.namePanel.setTextName("");
			
		} else {
			RDBSchema oldSchema = null;
			if (schema != null) {
				oldSchema = pageStart.selectedSchema;
				pageStart.selectedSchema = schema;
				pageStart.schemaSelected = true;
			}
			if (pageStart.selectedSchema != null) {
				txtDatabase.setText(pageStart.selectedSchema.getDatabase().getName());
				txtSchema.setText(pageStart.selectedSchema.getName());
				// Subclasses receive the previous schema, which is null on the first selection or
				// when only the fields are refreshed.
				pageStart.propagateSchemaChange(oldSchema);
				} else {
				txtDatabase.setText("");
				txtSchema.setText("");
			}
		}
		// Page completeness is rechecked after every change, including the cleared case.
		pageStart.setPageComplete(pageStart.validatePage());
	}
	
	/**
	 * Method queryForSchema.
	 * @return RDBSchema
	 */
	protected RDBSchema queryForSchema() {
	boolean invalidatType;
	RDBSchema schema;	
    SpUdfCreateWizard wizard = (SpUdfCreateWizard) pageStart.getWizard();
	//make sure to get the right type for the schema. This is not respected in
	//the dialog, we do it here graphicly
	do {
		DBASelectionDialog selectDia =
			new DBASelectionDialog(
				getShell(),
				STR_SCHEMADIALOG_DESCR,
				4,
				2);
		selectDia.setTitle(STR_SCHEMADIALOG_TITLE);
		selectDia.open();
		// A result with no entries or several entries counts as no selection, and the loop then
		// ends with null.
		schema = null;
		if (selectDia.getReturnCode() == Window.OK) {
			Object[] rslts = selectDia.getResult();
			if (rslts != null && rslts.length == 1) 
				schema = (RDBSchema) rslts[0];
		} else {
			/*User hit CANCEL */
			break;
		}
		if ((schema != null) && //not canceled
 !wizard.checkRoutineTypeValidity(schema.getDatabase().getDomain().getDomainType().getValue(),wizard.getObjectType(), wizard.getLanguage(), true)) {
			invalidatType = true;
		} else {
			invalidatType = false;
		}
			} while (invalidatType);
	
	return schema;
}

  
    public Text getSchemaText(){
    	return this.txtSchema;	
    }
}
  static public class NamePanel extends Composite{
	 protected Label lblNameDescr;
	 protected Label lblName;
	 protected Text txtName;
	 final PageStart pageStart;
	  
	   public Text getTxtName() {
		return txtName;
	}
	  /**
	    * Constructor NamePanel.
	    * @param parnt
	    * @param parent
	    * @param style
	    */
	  public NamePanel(PageStart parnt, Composite parent, int style)
	  {
	    super(parent, style);
	    this.pageStart = parnt;
	    this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    GridLayout layout = new GridLayout();
	    layout.numColumns = 2;
	    this.setLayout(layout);
	    GridData griddata; 
	    if(STR_NAME_DESCR != null)
	    {
	      griddata = new GridData();
	      griddata.horizontalSpan = 2;
	      lblNameDescr = new Label(this, SWT.NONE);
	      lblNameDescr.setText(STR_NAME_DESCR);
	      lblNameDescr.setLayoutData(griddata);
	    }
	    griddata = new GridData();
	    lblName = new Label(this, SWT.NONE);
	    lblName.setText(STR_NAME_LBL_NAME);
	    lblName.setLayoutData(griddata);
	    griddata = new GridData();
	    griddata.horizontalAlignment = GridData.FILL;
	    griddata.grabExcessHorizontalSpace = true;
	    griddata.horizontalIndent = 10;
	    txtName = new Text(this, SWT.SINGLE | SWT.BORDER);
	    txtName.setLayoutData(griddata);
	    // Every edit, including setText calls from code, fires updateName in the subclass.
	    txtName.addListener(SWT.Modify, new Listener()
	        {
	            public void handleEvent(Event e)
	            {
	            	//updateName is abstract in PageStart
	            	pageStart.updateName();
	            }
	        });
	  }
	  public void setTextName(String pName)
	  {
	    // A null name is ignored and the text stays as it is.
	    if(pName != null)
	    {
	      txtName.setText(pName);
	    }
	  }
	  public String getTextName()
	  {
	    return txtName.getText();
	  }
	  
  }
}
