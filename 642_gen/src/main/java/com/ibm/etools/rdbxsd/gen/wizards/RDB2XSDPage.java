/*
 * Wizard page that suggests a new XSD file for a database table, with its title, description and
 * page label read from the plugin's resource strings. The file name defaults to the table name
 * plus ".xsd". The container path is taken from the first selected element when that element is an
 * RDBTable.
 */
package com.ibm.etools.rdbxsd.gen.wizards;

import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbxsd.gen.RDBXSDGenPlugin;

import java.util.Iterator;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class RDB2XSDPage extends WizardNewFileCreationPage {

	public static final String copyright = "(c) Copyright Acme Vendor 2000, 2002.";

	/**
	 * Base name for the suggested file; a table named ORDERS yields ORDERS.xsd.
	 */
	private String rdbTableName;
	private IStructuredSelection currentSel; 

	public RDB2XSDPage(String rdbTableName, IWorkbench workbench, IStructuredSelection currentSel) {
		super(((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_CREATEXSD"), currentSel);
		setTitle(((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_NEW_XML_SCHEMA_TITLE")); 
		setDescription(((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_CREATE_A_NEW_XML_SCHEMA_DESC")); 
		this.rdbTableName = rdbTableName;
		this.currentSel = currentSel;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		setFileName(rdbTableName + ".xsd");
		// Completeness is recomputed after the default name is set, so the page state matches the
		// prefilled fields.
		setPageComplete(validatePage());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#initialPopulateContainerNameField()
	 */
	public void initialPopulateContainerNameField() {
    Object o =  null;
    // Only the first selected element is examined; an empty selection or a non-table element
    // leaves the container field unchanged.
    Iterator iterator = currentSel.iterator();
    if(iterator.hasNext())
    {
      Object obj =  iterator.next(); 
      if(obj instanceof RDBTable) {
       o = obj; 
       String documentPath  = ((RDBTable)o).getDocumentPath();
       setContainerFullPath(new Path(documentPath)); 
      } 
    }
	}
}
