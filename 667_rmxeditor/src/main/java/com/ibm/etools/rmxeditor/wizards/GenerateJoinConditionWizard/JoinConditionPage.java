/*
 * A wizard page that edits the join conditions between the input tables of a mapping root in a
 * table viewer. createControl must run first, because it builds the viewer and the composite whose
 * shell carries error dialogs. Each time the page is shown, setVisible fills the viewer's combo
 * choices with qualified column names, finds or creates the mapping helper, and points the viewer
 * at the helper's join condition element. It also builds the command that the wizard later runs on
 * the domain's command stack, but only after checkFinished confirms that every join condition is
 * complete.
 */
package com.ibm.etools.rmxeditor.wizards.GenerateJoinConditionWizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rdbschema.impl.RDBTableImpl;
import com.ibm.etools.rmx.RMXFactory;
import com.ibm.etools.rmx.RMXMappingHelper;
import com.ibm.etools.rmx.impl.RMXFactoryImpl;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.rmxeditor.presentation.JoinConditionTableViewer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingPackage;
import org.eclipse.emf.mapping.MappingRoot;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The main page for the Join Condition Wizard.
 */
public class JoinConditionPage extends WizardPage {
  private Composite tablePanel;
  private Wizard parent;
  private JoinConditionTableViewer joinConditionTableViewer;
  private Composite pageContent;
  private MappingRoot mappingRoot;
  /**
   * Stays null until the page is first made visible, so getCommand returns null before that.
   */
  protected Command command;

  public static final String copyright = "(c) Copyright Acme 2000, 2001, 2002."; //$NON-NLS-1$
  
  public JoinConditionPage(Wizard parent, MappingRoot mappingRoot) {
    super("JoinConditionPage");

    this.parent = parent;
    this.mappingRoot = mappingRoot;
    command = null;
  }

  protected Collection getTableColumns() {
    Vector outputs = new Vector();

    // Every input is cast to RDBTableImpl, so an input of any other type throws ClassCastException
    // here.
    Collection inputs = ((Mapping) mappingRoot).getInputs();
    for (Iterator it = inputs.iterator(); it.hasNext();) {
      RDBTableImpl input = (RDBTableImpl) it.next();
      String inputSchemaName = input.getSchema().getName();
      String inputTableName = input.getName();
      // for each column in the input table
      List columns = (List) input.getColumns();
      for (Iterator colit = columns.iterator(); colit.hasNext();) 
        outputs.addElement(inputSchemaName + "." + inputTableName + "." + colit.next());
    }        
    
	return outputs;
  }

  public boolean checkFinished() {
    // The dialog below needs pageContent, which only exists once createControl has run.
    if (!joinConditionTableViewer.joinConditionsAreComplete()) {
      String heading = RMXEditorPlugin.getRMXString("_UI_DIALOG_INCOMPLETE_JOIN_HEADING");
      String explanation = RMXEditorPlugin.getRMXString("_UI_DIALOG_INCOMPLETE_JOIN_EXPL"); 
      MessageDialog.openError(pageContent.getShell(), heading, explanation);      
      return false;
    }      
    return true;
  }
  
  public Command getCommand() {
    return command;
  }  

  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      joinConditionTableViewer.setComboTableColumns(getTableColumns());
      RMXMappingHelper helper = (RMXMappingHelper) ((Mapping)mappingRoot).getHelper();
      // A new helper gets its mapper set directly, outside the command stack.
      if (helper == null) {
        RMXFactory jFactory = RMXFactoryImpl.getActiveFactory();
        helper = (RMXMappingHelper) jFactory.createRMXMappingHelper();
        helper.setMapper(mappingRoot);
      }
      // This is rebuilt on every showing, so it always refers to the current helper, and
      // performFinish runs it to link the helper to the mapping root.
      command = SetCommand.create(mappingRoot.getDomain(), helper, MappingPackage.eINSTANCE.getMappingHelper_Mapper(), mappingRoot);
      joinConditionTableViewer.setInput(helper.getJoinConditionElement());
    }
  }

  public void createControl(Composite parent) {
    pageContent = new Composite(parent, SWT.NULL);

    WorkbenchHelp.setHelp(pageContent, "com.ibm.etools.mapping.rmxeditor.rmxj0010");

    GridLayout topGridLayout = new GridLayout();
    topGridLayout.marginWidth = 0;
    topGridLayout.marginHeight = 0;
    pageContent.setLayout(topGridLayout);

    tablePanel = new Composite(pageContent, SWT.NULL);
    WorkbenchHelp.setHelp(tablePanel, "com.ibm.etools.mapping.rmxeditor.rmxj0020");

    GridLayout tableLayout = new GridLayout();
    tablePanel.setLayout(tableLayout);
    tablePanel.setLayoutData(ViewUtility.createFill());
    joinConditionTableViewer = new JoinConditionTableViewer(
     SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL, tablePanel);
    joinConditionTableViewer.getTable().setLinesVisible(true);
    joinConditionTableViewer.getTable().setLayoutData(ViewUtility.createFill());
    // An empty Vector keeps the viewer empty until setVisible supplies the helper's join condition
    // element.
    joinConditionTableViewer.setInput(new Vector());
    
    setControl(pageContent);
  }
}
