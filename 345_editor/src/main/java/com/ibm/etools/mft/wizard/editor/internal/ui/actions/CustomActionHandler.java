package com.ibm.etools.mft.wizard.editor.internal.ui.actions;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.model.actions.AbstractActionHandler;
import com.ibm.etools.mft.wizard.editor.model.actions.IActionHandler;
import com.ibm.etools.patterns.properties.IPropertyEditor;

import java.beans.PropertyChangeEvent;

/**
 * The Class CustomActionHandler. Action handler for custom actions. The action class name is used to look up
 * a custom IActionHandler, which then handles the event for the IPropertyEditor.
 */
public class CustomActionHandler extends AbstractActionHandler {

    /** Default constructor  */
    public CustomActionHandler() {
        super();
    }

    /**
     * The method is called when the value of the bounded parameter changes.  It looks for a programmatic custom action handler
     * by using the action class name.  If one is found, the event is passed on to it.
     *
     * @param editor the editor that is bounded to the custom action handler.
     * @param event the event that triggered the IPropertyEditorController.
     * @throws Exception the exception
     * @see com.ibm.etools.mft.wizard.editor.model.actions.IActionHandler#handleEvent(com.ibm.etools.patterns.properties.IPropertyEditor, java.beans.PropertyChangeEvent)
     */
    public void handleEvent(IPropertyEditor editor, PropertyChangeEvent event) throws Exception {

  	//  look up the custom action handler for the action class name
  	  String actionClassName = null;
  	  // No action class means nothing to delegate to, so the event is silently ignored.
  	  if (getAction().getActionClass() != null) {
  		  actionClassName = getAction().getActionClass();

  		  // A name with no registered handler also leaves the event unhandled, with no error.
  		  IActionHandler customActionHandler = Activator.getDefault().getCustomActionHandler(actionClassName);
  		  
  		  // The custom handler receives the same editor and event unchanged, and any exception it
  		  // throws propagates to the caller.
  		  if (customActionHandler != null) 
  			  customActionHandler.handleEvent(editor, event);
  	  }

    }

}
