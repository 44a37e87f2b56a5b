/*
 * A JFace viewer that shows an SQL statement's name in a bordered single-line read-only text field
 * beside a label. createControl must run before setInput, because setInput uses the text field it
 * builds. Each modify event on the field is passed to handleEvent, which writes the field text
 * back into the current statement.
 */
package com.ibm.etools.sqlbuilder.views;

import com.ibm.etools.rsc.core.ui.internal.gui.ViewUtility;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLStatement;

import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The statement name viewer shows the name of the selected statement in a
 * read-only field and copies changes of the field back to the statement.
 */
public class StatementNameViewer extends ContentViewer implements Listener
{
   public static final String copyright = "(c) Copyright Acme Software 2000, 2002."; //$NON-NLS-1$

protected Text nameField;
protected SQLStatement currentStatement;

protected SQLDomainModel domainModel;
protected Composite mainUIComponent;
public static final Object P_STATEMENT_NAME = "com.ibm.etools.sqlbuilder.view.StatementName"; //$NON-NLS-1$

public StatementNameViewer(SQLDomainModel domainModel)
{
   super();
   this.domainModel = domainModel;
   
}
public void setInput(Object input)
{
   // The listener is detached while the text is set, so this update does not run handleEvent and
   // write the same name back into the statement.
   nameField.removeListener(SWT.Modify, this);
   if (input instanceof SQLStatement) 
   {
      currentStatement = (SQLStatement)input;
      nameField.setText(currentStatement.getName());
   }
   // The listener is re-attached even when the input is not a statement; the field then keeps the
   // previous statement's name.
   nameField.addListener(SWT.Modify, this);
   super.setInput(input);
}
public Control getControl()
{
   return mainUIComponent;
}
public Control createControl(Composite parent)
{
   mainUIComponent = new Composite(parent, SWT.NONE);   
   GridLayout layout = new GridLayout();
   layout.marginHeight = 5;
   layout.marginWidth = 5;
   layout.horizontalSpacing = 5;
   layout.verticalSpacing = 5;
   // Two columns put the label and the name field on one row.
   layout.numColumns = 2;

   mainUIComponent.setLayout(layout);
	mainUIComponent.setLayoutData(ViewUtility.createHorizontalFill());
	
	ViewUtility.createLabel(mainUIComponent, SQLBuilderPlugin.getGUIString("_UI_LABEL_STATEMENT"));
	
	nameField = new Text(mainUIComponent, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
	data.grabExcessHorizontalSpace = true;
	// A small preferred width combined with grabbing excess space lets the field stretch to fill
	// the row.
	data.widthHint = 20;   
	nameField.setLayoutData(data);
   
   // Registers the composite with the ContentViewer base class, which then reacts when the control
   // is disposed.
   hookControl( mainUIComponent );
   return mainUIComponent;
}
public void handleEvent(Event event)
{
	currentStatement.setName(nameField.getText());
}
public void refresh()
{
	// Not applicable for this viewer
}
/**
 * This viewer offers no selection, so null is returned.
 */
public ISelection getSelection()
{
   return null;
}
public void setSelection(ISelection selection, boolean reveal)
{

}
}
