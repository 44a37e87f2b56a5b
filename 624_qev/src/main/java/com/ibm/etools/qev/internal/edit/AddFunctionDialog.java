/*
 * Dialog that asks for a function name, checks it as the user types, and on OK appends a script
 * function stub to the selected tag event. Each key release in the name field runs validate, which
 * reports an error for an empty name, for a name already in existingFunctionNames, or for a name
 * with only one of "(" and ")". okPressed stores the typed text and, when it is non-empty, calls
 * addFunction before closing. addFunction writes the stub through Utils.addEventAsFunction, and
 * only does so when the event is an ITagEvent.
 */
package com.ibm.etools.qev.internal.edit;

import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.impl.ITagEvent;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.util.Utils;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddFunctionDialog extends StatusDialog
{
  private final String THISOBJ = "thisObj";
  private final String THISEVENT = "thisEvent";
  /**
   * These message fields are built once, when the dialog is constructed, by filling each resource
   * pattern with the parameter name and the keyword it replaces ("thisObj" for "this", "thisEvent"
   * for "event"). addFunction writes them as comment lines into stubs that have no typed
   * parameters.
   */
  MessageFormat thisObjMessageFormat = new MessageFormat(ResourceHandler.HtmlEventUpdater_0);    
  Object[] thisObjArgs = {THISOBJ, "this"};
  String thisObjMessage = thisObjMessageFormat.format(thisObjArgs);
  private String USE_THISOBJ_INSTEAD_OF_THIS =  thisObjMessage;
  MessageFormat thisEventMessageFormat = new MessageFormat(ResourceHandler.HtmlEventUpdater_1);    
  Object[] thisEventArgs = {THISEVENT, "event"};
  String thisEventMessage = thisEventMessageFormat.format(thisEventArgs);
  private String USE_THISEVENT_INSTEAD_OF_EVENT =  thisEventMessage;
  private Text functionName;
  private final IFile file;
  private String functionString;
  private final IEvent event;
  private String[] existingFunctionNames;
  
  public AddFunctionDialog(Shell parentShell, IFile file, IEvent event, String[] existingFunctionNames)
  {
    super(parentShell);
    this.file = file;
    this.event = event;
    this.existingFunctionNames = existingFunctionNames;
  }
  
  protected void configureShell(Shell shell)
  {
    shell.setText(ResourceHandler.AddFunctionDialog_Title);
    super.configureShell(shell);
  }

	protected Control createDialogArea(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);

		// create a composite with default margins and spacing
		GridLayoutFactory.swtDefaults().spacing(LayoutConstants.getSpacing()).margins(LayoutConstants.getMargins()).applyTo(
		  composite);
		// The 400-pixel width hint sets the dialog's preferred width; its height is still computed
		// from the content.
		GridDataFactory.fillDefaults().grab(true, true).hint(400, SWT.DEFAULT).applyTo(composite);

    Composite col2 = new Composite(composite, SWT.NONE);
    GridLayoutFactory.swtDefaults().numColumns(2).applyTo(col2);
    GridDataFactory.fillDefaults().grab(true, true).applyTo(col2);
    
    Label typeName = new Label(col2, SWT.NONE);
    typeName.setText(ResourceHandler.AddFunctionDialog_Location);

    // The file name is shown read-only for context; the function is added to the event, not
    // written to this field.
    Text locationValue = new Text(col2, SWT.BORDER);
    locationValue.setText(file.getName());
    locationValue.setEnabled(false);
    GridDataFactory.fillDefaults().grab(true, false).applyTo(locationValue);
    
    Label text = new Label(col2, SWT.NONE);
    text.setText(ResourceHandler.AddFunctionDialog_FunctionName);
    functionName = new Text(col2, SWT.BORDER);
    // Validation runs on every key release, so the status line and OK button follow the current
    // text.
    functionName.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e)
      {
        validate();
      }
    });
    GridDataFactory.fillDefaults().grab(true, false).applyTo(functionName);
    
    return composite;
  }
	
  /**
   * The text is read again here, so it does not depend on validate having run; with an empty name
   * the dialog still closes but no function is added.
   */
  protected void okPressed()
  {
    functionString = functionName.getText();
    if ( functionString != null && !functionString.equals("") )
    {
      addFunction();
    }
    super.okPressed();
  }
  
  /**
   * validate also sets this on every key release, so after Cancel it can still hold the last typed
   * text.
   */
  public String getFunctionString()
  {
    return functionString;
  }
  
  private void validate()
  {
    IStatus status = Status.OK_STATUS;
    
    functionString = functionName.getText();
    if (functionString != null && !functionString.equals(""))
    { // check if we have that function already
      int indexStart = functionString.indexOf('(');
      int indexEnd = functionString.indexOf(')');
      // This local shadows the Text field of the same name; only the part before "(" is compared,
      // so "doIt(a,b)" is checked as "doIt".
      String functionName = functionString;
      if ( indexStart != -1 && indexEnd != -1)
      { // e.g. invokeMyFunctionWithParams(a,b)
        functionName = functionString.substring(0, indexStart);
      }

      for (int i=0; i<this.existingFunctionNames.length; i++)
      {
        if ( functionName.equals(this.existingFunctionNames[i]) )
        {
          status = new Status(IStatus.ERROR, "com.ibm.etools.qev", ResourceHandler.AddFunctionDialog_errorMesage2);
          break;
        }
      }
      // This check comes after the duplicate loop, so for "doIt(" the unbalanced-parenthesis error
      // replaces any duplicate-name error.
      if ( (indexStart != -1 && indexEnd == -1)
         ||(indexStart == -1 && indexEnd != -1) )
      {
        status = new Status(IStatus.ERROR, "com.ibm.etools.qev", ResourceHandler.AddFunctionDialog_errorMesage3);
      }
      
    }
    else
    {
      status = new Status(IStatus.ERROR, "com.ibm.etools.qev", ResourceHandler.AddFunctionDialog_errorMesage1);
    }
    
    updateStatus(status);
    
  }

  /**
   * A typed parameter list is kept as given: "doIt(a,b)" gives "\nfunction doIt(a,b) {\n}". A bare
   * name like "doIt" gives "function doIt(thisObj, thisEvent) {", then the two hint lines as "//"
   * comments, then an empty line and "}".
   */
  private void addFunction()
  {
    if (  event instanceof ITagEvent )
    {
      ITagEvent tagEvent = (ITagEvent) event;
      StringBuffer buf = new StringBuffer();
      buf.append("\nfunction ");
      // check if invokeThisFunction(a,b) syntax used:
      String functionStr = functionName.getText();
      
      
      int indexStart = functionStr.indexOf('(');
      if ( functionStr != null && indexStart != -1 )
      {
        int indexEnd = functionStr.indexOf(')');
        buf.append(functionStr.subSequence(0, indexStart));
        // The parameters are the text between the first "(" and the first ")", so anything after
        // ")" is dropped.
        buf.append("("+functionStr.substring(indexStart+1, indexEnd)+")"+" {");
      }
      else
      {
        buf.append(functionName.getText());
        buf.append("(thisObj, thisEvent) {");
        buf.append("\n//"+USE_THISOBJ_INSTEAD_OF_THIS+"\n");
        buf.append("//"+USE_THISEVENT_INSTEAD_OF_EVENT+"\n");
      }
      
      
      buf.append("\n");
      buf.append("}");
      Utils.addEventAsFunction(tagEvent, buf.toString());
    }
  }
}
