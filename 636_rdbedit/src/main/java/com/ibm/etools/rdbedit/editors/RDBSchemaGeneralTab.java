/*
 * Builds and maintains the schema editor's general page. It shows three rows in a grid: the
 * document path with a disabled browse button, an editable schema name, and a read-only database
 * name. Each change to the name field is checked by the editor's validate listener. An ERROR
 * result reverts the field; otherwise the name is written to the model through an editor command
 * with rename notifications off. Losing focus normalizes the text to a domain identifier and
 * updates both titles. Whenever the tab writes the name field itself, it detaches its modify
 * listener first, so the write is not handled as user input.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlmodel.SQLModelRenameHelper;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class RDBSchemaGeneralTab extends RDBEditorPage implements Listener, FocusListener {
	
	/**
	 * Can be replaced through setSchema when the editor reloads its resource.
	 */
	RDBSchema schema;
	RDBSchemaEditor schemaEditor;

	private Text containerNameField;
	private Button containerBrowseButton;
	private Text schemaNameField;
	private Text databaseNameField;
	private RDBEditWidgetFactory factory;

  /**
   * store the factory, the editor and the editor's schema
   * @param factory
   * @param schemaEditor
   */
  public RDBSchemaGeneralTab(RDBEditWidgetFactory factory, RDBSchemaEditor schemaEditor) {
    super(factory);
    this.factory = factory;
    this.schemaEditor = schemaEditor;
    // Read at construction, so the editor must already hold its schema.
    schema = this.schemaEditor.getSchema();
  }

  /**
   * Create the tab content
   */
  protected void createPageContent(Composite parent) {

    super.createPageContent(parent);

	Composite overviewGroup = factory.createComposite(parent, SWT.NONE);

	GridLayout layout = new GridLayout();
	// The three columns are label, field and browse button; the name rows span the last two.
	layout.numColumns = 3;
	layout.verticalSpacing = 16;
	overviewGroup.setLayout(layout);
	GridData data = new GridData(GridData.FILL_BOTH);
	overviewGroup.setLayoutData(data);
	
	// Create the boxes and fields
	createContainerNameGroup(overviewGroup);
	createSchemaNameGroup(overviewGroup);
	createDatabaseNameGroup(overviewGroup);
	factory.paintBordersFor(overviewGroup);
  }

  /**
   * create the container box which holds the name of the document the schema is associated with,
   * with a disabled browse button
   * @param parent
   */
  protected final void createContainerNameGroup(Composite parent) {
    factory.createLabel(parent, RDBEditPlugin.getString("RDBEDIT_FOLDER_STR_UI_"), SWT.NONE);
    containerNameField = factory.createText(parent, schema.getDocumentPath(), SWT.FLAT | SWT.READ_ONLY);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    containerNameField.setLayoutData(data);
    WorkbenchHelp.setHelp(containerNameField, "com.ibm.etools.rsc.schm0003");
    containerBrowseButton = factory.createButton(parent, RSCCoreUIPlugin.getString("CUI_BROWSEBTN_UI_"), SWT.PUSH);
    // Always disabled, so the document path cannot be changed from this page.
    containerBrowseButton.setEnabled(false);
  }

  /**
   * create the field that shows the schema name
   * @param parent
   */
  protected final void createSchemaNameGroup(Composite parent) {
    // name
    factory.createLabel(parent, RDBEditPlugin.getString("RDBEDIT_SCHNAME_LBL_UI_"), SWT.NONE);
    schemaNameField = factory.createText(parent, schema.getName(), SWT.FLAT);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.horizontalSpan = 2;
    schemaNameField.setLayoutData(data);
    WorkbenchHelp.setHelp(schemaNameField, "com.ibm.etools.rsc.schm0004");

    schemaNameField.addFocusListener(this);
    // Keystrokes reach handleEvent, and leaving the field reaches focusLost.
    schemaNameField.addListener(SWT.Modify, this);
  }

  protected final void createDatabaseNameGroup(Composite parent) {
    // database name
    factory.createLabel(parent, RDBEditPlugin.getString("RDBEDIT_DBNAME_LBL_UI_"), SWT.NONE);
    databaseNameField = factory.createText(parent, schema.getDatabase().getName(), SWT.FLAT | SWT.READ_ONLY);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.horizontalSpan = 2;
    databaseNameField.setLayoutData(data);
    WorkbenchHelp.setHelp(databaseNameField, "com.ibm.etools.rsc.schm0005");  
  }

	/*
	 * Get the string we will use to show the containing resource
	 */
	public static String getResFolder(RDBDatabase container) {
		String retVal = container.getDocumentPath();
		// For example "./proj/db" becomes "/proj/db". On Windows, backslashes become "/", since
		// only the separator's first character is replaced.
		if ( retVal.startsWith(".")) {
			retVal = retVal.substring(1);
		}
		return retVal.replace(File.separator.toCharArray()[0], '/');
	}


	public String getSchemaName() {
	  // Returns the raw, untrimmed text; doSave trims it before generating the identifier.
	  return schemaNameField.getText(); 
	}

	public void setEditor(RDBSchemaEditor schemaEditor) {
	  this.schemaEditor = schemaEditor;		
	}
	public void setSchema(RDBSchema schema) {
	  this.schema = schema;
	}
    /**
     * Produces the content for a specific view or refresh of the tab page.
     * Can be reused because all fields can be changed to a new update on a refresh.
     */
    public void refreshPage()  {
    
        // Does nothing until a schema is set.
        if (schema == null) {
            return;
        }
		this.setTitle(schema.getQualifiedName());
    	
	    containerNameField.setText(schema.getDocumentPath());
	    // Without detaching the listener, setText would raise a modify event and run validation
	    // and a model command.
	    schemaNameField.removeListener(SWT.Modify, this);
	    schemaNameField.setText(schema.getName());
	    schemaNameField.addListener(SWT.Modify, this);
	    databaseNameField.setText(schema.getDatabase().getName());
  
    }

  /**
   * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
   */
  public void handleEvent(Event e) {
    // Check for user-defined validate rules.
    IStatus rc = schemaEditor.getValidateEditListener().validateState();

    // if text is invalid, restore field.
    if (e.widget == schemaNameField) {
      // Reverts the field to the model's current name and leaves the model unchanged.
      if (rc.getSeverity() == IStatus.ERROR) {
        schemaNameField.removeListener(SWT.Modify, this);
        schemaNameField.setText(schema.getName());
        schemaNameField.addListener(SWT.Modify, this);
      } else {
        // Update name as user enters it.
        EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBSchema_Name();
        SQLModelRenameHelper.instance().enableNotifyListeners(false);
        // The value stored is the domain identifier generated from the text, not the raw text.
        schemaEditor.executeCommand("", schema, attr, schema.getDatabase().getDomain().generateIdentifier(schemaNameField.getText()), 0);
        SQLModelRenameHelper.instance().enableNotifyListeners(true);
        // The command changed the model, so the editor recomputes its dirty state.
        schemaEditor.updateDirtyStatus();
      }
      return;
    }
  }


/*
   *   FocusListener methods 
   */     
	public void focusGained(FocusEvent e) {
		return;
	}
	public void focusLost(FocusEvent e) {
	  if (e.widget == schemaNameField) {
		schemaNameField.removeListener(SWT.Modify, this);
		// Shows the identifier form that handleEvent already stored in the model.
		schemaNameField.setText(schema.getDatabase().getDomain().generateIdentifier(schemaNameField.getText()));
		schemaNameField.addListener(SWT.Modify, this);
		// Both the tab's title and the editor's title become database.schema.
		setTitle(databaseNameField.getText() + "." + schemaNameField.getText());
		schemaEditor.setTitle(databaseNameField.getText() + "." + schemaNameField.getText());
	  }
	  return;
	}


	void updateReadOnly(){
		// The cache is refreshed as a side effect, so the field's enablement follows
		// isReadOnlyMode.
		boolean ro = schemaEditor.isReadOnlyMode();

		schemaNameField.setEnabled(!ro);
	}
	
	void refreshReadOnly(){
		Composite parent = schemaNameField.getParent();

		if ( parent != null ) {
			// Redraw is suspended during the layout so that the relaid-out fields repaint once.
			parent.setRedraw(false);
			parent.layout(true);  // force the fields to repaint
			parent.setRedraw(true);
		}
	}
	
	public void dispose() {
		super.dispose();
		// References are cleared after the superclass dispose, which is called first.
		schema = null;
		schemaEditor = null;
		factory = null;
	}

}
