/*
 * Adds relational source tables to the mapping open in the active RMX editor. addPages collects
 * the RDBTable inputs already on the mapping root and hands them to a DB2-only table-selection
 * page as filtered tables. performFinish turns the tables chosen on that page into their resources
 * and runs a NewMappingModelOperation against the editor's file and the domain's resource set.
 * addPages must run before performFinish or getRDBTableResources, since both rely on
 * sourceTablesPage.
 */
package com.ibm.etools.rmxeditor.wizards.AddSourceDBTablesWizard;

import com.ibm.etools.b2b.gui.WorkbenchUtility;
import com.ibm.etools.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.mapping.Mapping;
import com.ibm.etools.emf.mapping.domain.MappingDomain;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.rmxeditor.presentation.RMXEditor;
import com.ibm.etools.rmxeditor.wizards.NewMappingModelOperation;
import com.ibm.etools.sqlbuilder.wizards.SelectDBTablePage;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;

public class AddSourceDBTablesWizard extends Wizard {
public static final String copyright =
  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

  protected IStructuredSelection selection;
  protected IWorkbench workbench;
  protected SelectDBTablePage sourceTablesPage;
  protected MappingDomain mappingDomain;

  /**
   * The domain given here is the only source of the mapping root read in addPages and of the
   * resource set used in performFinish.
   */
  public AddSourceDBTablesWizard(MappingDomain domain) {
    this.mappingDomain = domain;
    setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(RMXEditorPlugin.class, "icons/newrdbxmlmap_wiz.gif")); //$NON-NLS-1$
    setWindowTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_ADD_SOURCE_RDB_TABLES")); //$NON-NLS-1$
  }
  
  public void addPages(){
    Vector tableVector = new Vector();

    //Create a vector containing the selected source tables
    if (!((Mapping)mappingDomain.getMappingRoot()).getInputs().isEmpty()) {
      Iterator iter = ((Mapping)mappingDomain.getMappingRoot()).getInputs().iterator();
      while (iter.hasNext()) {
        Object nextObject = iter.next(); //get the next object on the list
        if (nextObject instanceof RDBTable) {
          RDBTable nextTable = (RDBTable)nextObject; //get the next table on the list
          tableVector.addElement(nextTable); //add each table to the vector
        }
      }
    }
    // The array is sized to the vector, so toArray fills this array in place rather than
    // allocating another one.
    RDBTable[] tableArray = new RDBTable[tableVector.size()];
     
    // Add the source DB tables page
    sourceTablesPage = new SelectDBTablePage();
    sourceTablesPage.setDb2Only(true);
    sourceTablesPage.addFilteredTables((RDBTable[])tableVector.toArray(tableArray));
    sourceTablesPage.setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_SOURCE_RDB_TABLES_HEADING")); //$NON-NLS-1$
    sourceTablesPage.setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_SOURCE_RDB_TABLES_EXPL")); //$NON-NLS-1$
    addPage(sourceTablesPage);
  }
    
   /**
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish() {
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    final IWorkspaceRoot workspaceRoot = workspace.getRoot();

    IEditorPart activeEditor = WorkbenchUtility.getActiveEditor();
    // When the active editor is not an RMXEditor, nothing is run and false is returned, which
    // keeps the wizard open.
    if (activeEditor instanceof RMXEditor) {
      IEditorInput input = ((RMXEditor)activeEditor).getEditorInput();
      // The cast assumes the editor input is file-based; the mapping file is what the operation
      // updates.
      IFile mappingModelFile = ((IFileEditorInput)input).getFile();
      
      NewMappingModelOperation operation = new NewMappingModelOperation(mappingModelFile, mappingDomain, ((EditingDomain)mappingDomain).getResourceSet());
      operation.setSourceResources(getRDBTableResources());
      try {
        // A null progress monitor is passed; returning true lets the wizard close.
        operation.run(null);
        return true;
      }
      catch (Exception e) {
        RMXEditorPlugin.getPlugin().getMsgLogger().write(
          "### INTERNAL ERROR in AddSourceDBTablesWizard: failed" //$NON-NLS-1$
          + " attempting to performFinish.");
        ((AbstractMessageLogger)RMXEditorPlugin.getPlugin().getMsgLogger()).writeCurrentThread();
        return false;
      }
    }
    return false;
  }
  
  /**
   * Each selected table is mapped to its containing resource in the same order; two tables from
   * one resource put that resource in the array twice, and no selection gives an empty array.
   */
  public Resource[] getRDBTableResources()
  {
    RDBTable[] sourceTables = sourceTablesPage.getTables();
    int numSourceTables = sourceTables.length;
    Resource[] sourceResources = new Resource[numSourceTables];      
    for (int i = 0; i < numSourceTables; i++) {
      sourceResources[i] = ((RefBaseObject)sourceTables[i]).refResource();
    }
    return sourceResources;        
  }
}
