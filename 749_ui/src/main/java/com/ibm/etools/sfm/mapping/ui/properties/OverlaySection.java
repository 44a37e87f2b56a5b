package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.ui.commands.UpdateFunctionPropertyCommand;
import com.ibm.ccl.mapping.ui.properties.AbstractMappingSection;
import com.ibm.ccl.mapping.ui.properties.utils.ChangeHelper;
import com.ibm.ccl.mapping.ui.properties.utils.StatusMarker;
import com.ibm.ccl.mapping.ui.registry.IUITypeHandler;
import com.ibm.ccl.mapping.ui.utils.Transform;
import com.ibm.ccl.mapping.util.ModelUtils;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.mapping.ui.bidi.VisualTextExtension;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Property section for the SFOverlay transform. It shows the input and
 * edits the "overlayStringProp", "index" and "length" properties of the
 * function refinement through UpdateFunctionPropertyCommand.
 * When the mapping has a second input, that input is shown in place of
 * the editable overlay string.
 */
public class OverlaySection extends AbstractMappingSection {

	public static final String copyright = 
		"Licensed Materials - Property of Acme Holdings AIMCSFM00 5724T07 " //$NON-NLS-1$
		+ "(C) Copyright Acme Holdings 2008 All Rights Reserved. US Government " //$NON-NLS-1$
		+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
		+ "ADP Schedule Contract with Acme Holdings."; //$NON-NLS-1$

	// Inputs: the input at [0] and an optional overlay string at [1]
	protected static final String PARAM_OVERLAYSTRING = "overlayStringParam"; //$NON-NLS-1$
	
	// Property keys of the function refinement
    protected static final String PROPERTY_OVERLAYSTRING = "overlayStringProp"; //$NON-NLS-1$
    protected static final String PROPERTY_INDEX = "index"; //$NON-NLS-1$
    protected static final String PROPERTY_LENGTH = "length"; //$NON-NLS-1$

    protected Text inputText;
    protected Text overlayStringText;
    protected Text indexText;
    protected Text lengthText;
    
    // handling Bidi support
    private boolean isBidi = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"); //$NON-NLS-1$
    protected VisualTextExtension overlayStringVisualText;
							
	/**
	 * Dummy method; does nothing.
	 */
    public void enableControls(boolean enabled) {
	}

    /**
     * Creates UI controls for the section.
     */
    @Override
    public void createControls(Composite parent,
            TabbedPropertySheetPage tabbedPropertySheetPage) {
    	
    	super.createControls(parent, tabbedPropertySheetPage);
    	
    	TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
        Composite composite = factory.createFlatFormComposite(parent);
        
        // Text fields have 3 columns: CLabels (text), StatusMarkers (icons) and Text (editbox)
        GridLayout layout = new GridLayout(3, false);
        composite.setLayout(layout);
        
        String label = null;
		StatusMarker statusMarker = null;
		GridData data = null;
        IDomainMessages messages = getDomainUI().getUIMessages();

        // Label "Input:"
        label = messages.getString("section.sfoverlay.input"); //$NON-NLS-1$
        factory.createCLabel(composite, label);

        // Icon for Error or Warning, set by validateSection()
        statusMarker = new StatusMarker(composite, SWT.NONE); 

        // Shows the first input parameter
        inputText = factory.createText(composite, ""); //$NON-NLS-1$
        
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        inputText.setLayoutData(data);
        
    	// Store our new StatusMarker icon for validation indicator
    	fWidgetToStatusMarkerMap.put(inputText, statusMarker);

        // Label "OverlayString:"
        label = messages.getString("section.sfoverlay.overlaystring"); //$NON-NLS-1$
        factory.createCLabel(composite, label);

	    // Icon for Error or Warning, set by validateSection()
	    statusMarker = new StatusMarker(composite, SWT.NONE); 

	    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
	    // Overlay string: value used in FunctionRefinement
	    if(isBidi)
	    {
	    	int inputTextDir = Window.getDefaultOrientation();
	    	
	    	overlayStringVisualText = new VisualTextExtension(composite, SWT.SINGLE | inputTextDir);
	    	overlayStringVisualText.setText(""); //$NON-NLS-1$
	    	overlayStringVisualText.setLayoutData(data);	    	
	    	
	    	fWidgetToStatusMarkerMap.put(overlayStringVisualText, statusMarker);
	    }
	    else
	    {
	    	overlayStringText = factory.createText(composite, ""); //$NON-NLS-1$
	    	overlayStringText.setLayoutData(data);
	    	
	    	fWidgetToStatusMarkerMap.put(overlayStringText, statusMarker);
	    }

        // Label "Index:"
        label = messages.getString("section.sfoverlay.index"); //$NON-NLS-1$
        factory.createCLabel(composite, label);

	    // Icon for Error or Warning, set by validateSection()
	    statusMarker = new StatusMarker(composite, SWT.NONE); 

        // Index value for "index" property of function reference
        indexText = factory.createText(composite, ""); //$NON-NLS-1$
        
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        indexText.setLayoutData(data);
        
    	// Store our new StatusMarker icon for validation indicator
    	fWidgetToStatusMarkerMap.put(indexText, statusMarker);

        // Label "Length:"
        label = messages.getString("section.sfoverlay.length"); //$NON-NLS-1$
        factory.createCLabel(composite, label);

	    // Icon for Error or Warning, set by validateSection()
	    statusMarker = new StatusMarker(composite, SWT.NONE); 

        // Length value for "length" property of function reference
        lengthText = factory.createText(composite, ""); //$NON-NLS-1$
        
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        lengthText.setLayoutData(data);
        
    	// Store our new StatusMarker icon for validation indicator
    	fWidgetToStatusMarkerMap.put(lengthText, statusMarker);
    	
    	// Manage when input control values are changed
    	if(isBidi)
    	{
    		textChangeHelper.startListeningTo(overlayStringVisualText);
            textChangeHelper.startListeningForEnter(overlayStringVisualText);
    	}
    	else
    	{
    		textChangeHelper.startListeningTo(overlayStringText);
            textChangeHelper.startListeningForEnter(overlayStringText);
    	}
    	
        textChangeHelper.startListeningTo(indexText);
        textChangeHelper.startListeningForEnter(indexText);

        textChangeHelper.startListeningTo(lengthText);
        textChangeHelper.startListeningForEnter(lengthText);
}
    
    /**
     * ChangeHelper handles the changes of the text fields in this section
     * and updates the function properties. Changes are run through
     * validateSection to set the StatusMarkers.
     */
    protected ChangeHelper textChangeHelper = new ChangeHelper() {
        public void selectionChanged(Control control) { 
            // Nothing to do
        }

        public void textChanged(Control control) {
            if (control == indexText) {
                Transform transform =
                    new Transform(getDomainUI(), getMapping());
                String label =
                    getDomainUI().getUIMessages().getString(
                    	"command.update.sfoverlay.index"); //$NON-NLS-1$
                String value = indexText.getText();

                // A fresh refinement is built from the mapping on each change, so the old value is
                // read from the model and not from the widget.
                FunctionRefinement func =
                    (FunctionRefinement) transform.create();
                String def = ""; //$NON-NLS-1$
                String oldValue = (String) func.getProperties().get(
                	PROPERTY_INDEX);
                // A missing property counts as empty, so clearing a field that was never set sends
                // no command.
                if (oldValue == null)
                {
                	oldValue = def;
                }
                // Skipping equal values keeps focus-out and Enter events from putting no-op
                // commands on the undo stack.
                if (value.equals(oldValue))
                {
                	return;					// No change; don't send a command
                }
                // If default value, pass in a null to remove any
                // existing value from the file
                if (value.equals(def))
                {
                	// Sending null removes the key, so an emptied field leaves no "index" entry
                	// behind rather than an empty string.
                	value = null;			
                }

                Command cmd =
                    new UpdateFunctionPropertyCommand(
                        label, func, PROPERTY_INDEX, value);
                getCommandStack().execute(cmd);
            } else if (control == lengthText) {
                Transform transform =
                    new Transform(getDomainUI(), getMapping());
                String label =
                    getDomainUI().getUIMessages().getString(
                    	"command.update.sfoverlay.length"); //$NON-NLS-1$
                String value = lengthText.getText();

                // Same steps as for index: a missing value counts as empty, an unchanged value
                // sends nothing, and an empty value removes the key.
                FunctionRefinement func =
                    (FunctionRefinement) transform.create();
                String def = ""; //$NON-NLS-1$
                String oldValue = (String) func.getProperties().get(
                	PROPERTY_LENGTH);
                if (oldValue == null)
                {
                	oldValue = def;
                }
                if (value.equals(oldValue))
                {
                	return;					// No change; don't send a command
                }
                // If default value, pass in a null to remove any
                // existing value from the file
                if (value.equals(def))
                {
                	value = null;			
                }

                Command cmd =
                    new UpdateFunctionPropertyCommand(
                        label, func, PROPERTY_LENGTH, value);
                getCommandStack().execute(cmd);
            } else if (control == overlayStringText || control == overlayStringVisualText) {
                Transform transform =
                    new Transform(getDomainUI(), getMapping());
                String label =
                    getDomainUI().getUIMessages().getString(
                    	"command.update.sfoverlay.overlaystring"); //$NON-NLS-1$
                
                String value = null; 
                // Read from the widget that createControls actually built; the other field is
                // null.
                if(isBidi)
                {
                	value = overlayStringVisualText.getText();
                }
                else
                {
                	value = overlayStringText.getText();
                }

                FunctionRefinement func =
                    (FunctionRefinement) transform.create();
                String oldValue = (String) func.getProperties().get(
                	PROPERTY_OVERLAYSTRING);
                // With a second input the field shows that input's name and is read-only, so its
                // text must never be stored as the property.
                if ( getOverlayStringParameter() == null ) {
		            String def = ""; //$NON-NLS-1$
		            if (oldValue == null) 
		            {
		            	oldValue = def;
		            }
		            if (value.equals(oldValue))
		            {
		            	return;					// No change; don't send a command
		            }
		            // If default value, pass in a null to remove any
		            // existing value from the file
		            if (value.equals(def))
		            {
		            	value = null;			
		            }

                    Command cmd =
                        new UpdateFunctionPropertyCommand(
                            label, func, PROPERTY_OVERLAYSTRING, value);
                    getCommandStack().execute(cmd);
                } else if (oldValue != null) {
                	// We have second input, remove the property nullifying old value
                	Command cmd = new UpdateFunctionPropertyCommand( 
                							label, func, PROPERTY_OVERLAYSTRING, null);
                	getCommandStack().execute(cmd);
                }
            }
        }

        // Always returns true, so a change is still applied when it is invalid; the only effect is
        // the status icons set by validateSection.
        public boolean validateChange(Event event) {
        	validateSection();
			return true;		// treat as valid
        }
    };

    /**
     * Returns the help id to use for this UI.
     */
	protected String getContextHelpId() {
        return "com.ibm.etools.sfm.fmap0007"; //$NON-NLS-1$
    }

	/**
	 * See: AbstractMappingSection.
	 * Preconditions:
	 * 1) widgets have been created
	 * 2) widgets are not disposed 
	 * 3) a non-null value for indexText is to be provided
	 */
	@Override
	protected boolean validateSection() {
		// ----------------------------------------------------------
		// 1) Guard against invalid call: either we're not ready or we're killing the model
		// ----------------------------------------------------------
		if (isDisposed(indexText) || isDisposed(lengthText) ||
			(isDisposed(overlayStringText) && !isBidi)|| (isDisposed(overlayStringVisualText) && isBidi)) {
			return true;											// Assume valid from prior cleanup
		}
		IStatus status = null;
		boolean passed = true;
		
		// ----------------------------------------------------------
		// 2) Validate overlay string. Should be non-empty if model requires it
		// ----------------------------------------------------------
		if (getOverlayStringParameter() == null) {
			// No second input; we have an editable overlay string
			String overlayString = null;
			StatusMarker borderMarker = null;
			if(isBidi)
			{
				overlayString = overlayStringVisualText.getText();
				borderMarker = (StatusMarker) fWidgetToStatusMarkerMap.get(overlayStringVisualText);
			}
			else
			{
				overlayString = overlayStringText.getText();
				borderMarker = (StatusMarker) fWidgetToStatusMarkerMap.get(overlayStringText);
			}
			
			// The AssertionError is thrown only to reach the shared error branch below; it never
			// leaves this method.
			try {
				if (overlayString == null || overlayString.length() == 0) {
					throw new AssertionError("empty"); //$NON-NLS-1$
				}	
			} catch (AssertionError ex) {
				String msg;
				msg = getDomainUI().getUIMessages().getString(
					"section.sfoverlay.overlaystring.empty"); //$NON-NLS-1$
				status = createErrorStatus(msg);
				passed = false;
			}
			// Status is still null here when the check passed, so the marker is reset in that case
			// too.
			borderMarker.setStatus(status); 		// null status means marker icon is reset
		}

		// ----------------------------------------------------------
		// 3) Validate Index value. Should be a positive integer, not blank
		// ----------------------------------------------------------
		String index = null;
		StatusMarker borderMarker;
		// Trimming lets " 3 " pass as 3 and makes a field holding only spaces count as empty.
		index = indexText.getText().trim();
		borderMarker = (StatusMarker) fWidgetToStatusMarkerMap.get(indexText);
		// Reset so that an error from the overlay string check does not carry over onto this
		// marker.
		status = null;
		try {
			if (index == null || index.length() == 0) {
				throw new AssertionError("empty");  //$NON-NLS-1$
			}	
			// Text that is not a number, or that is out of int range such as "99999999999", throws
			// NumberFormatException and is shown as the index error.
			int i = Integer.parseInt(index);
			if (i <= 0) {
				// Rethrown as NumberFormatException so that "0" and "-2" get the same message as
				// text that is not a number.
				throw new NumberFormatException(); 		// just don't allow negative or zero
			}
		} catch (NumberFormatException ex) {
			String msg;
			msg = getDomainUI().getUIMessages().getString(
				"section.sfoverlay.index.error"); //$NON-NLS-1$
			status = createErrorStatus(msg);
			passed = false;
		} catch (AssertionError ex) { 
			String msg;
			msg = getDomainUI().getUIMessages().getString(
				"section.sfoverlay.index.empty"); //$NON-NLS-1$
			status = createErrorStatus(msg);
			passed = false;
		}
		borderMarker.setStatus(status);              // null status means marker icon is reset
		
		// ----------------------------------------------------------
		// 4) Validate Length value. Optional; if given, a positive integer
		// ----------------------------------------------------------
		String length = null;
		length = lengthText.getText().trim();
		borderMarker = (StatusMarker) fWidgetToStatusMarkerMap.get(lengthText);
		status = null;
		try {
			// An empty length is valid and is stored as no property at all; only text that is
			// present must be a whole number of at least 1.
			if (length != null && length.length() > 0) {			// noop if blank length
				int i = Integer.parseInt(length);
				if (i <= 0) {
					throw new NumberFormatException(); 		// just don't allow negative or zero
				}
			}
		} catch (NumberFormatException ex) {
			String msg;
			msg = getDomainUI().getUIMessages().getString(
				"section.sfoverlay.length.error"); //$NON-NLS-1$
			status = createErrorStatus(msg);
			passed = false;
		} 
		borderMarker.setStatus(status);              // null status means marker icon is reset
		
		// False if any one field failed; every marker is still updated before returning.
		return passed;
	}
    
    /**
     * Is called when the sheet page disappears.
     */
    @Override
    public void dispose() {
      // Stop listening to the controls while we're gone
      if (!isDisposed(overlayStringText) && !isBidi) {
          // Each listener is removed only from the widget that was built for the current isBidi
          // mode, and only while it is not yet disposed.
          textChangeHelper.stopListeningTo(overlayStringText);
      }
      if (!isDisposed(overlayStringVisualText) && isBidi) {
    	  textChangeHelper.stopListeningTo(overlayStringVisualText);
      }
      if (!isDisposed(indexText)) {
          textChangeHelper.stopListeningTo(indexText);
      }
      if (!isDisposed(lengthText)) {
          textChangeHelper.stopListeningTo(lengthText);
      }
      // Listeners are detached before super.dispose() so that no late events reach a section that
      // is being torn down.
      removeModelListeners();
      
      // Finally, dispose myself
      super.dispose();
    }
    
    /**
     * Refreshes the controls from the current mapping and its function refinement.
     */
    @Override
    public void refresh() {
    	// The parent refresh runs first, so getModel() returns the current selection before
    	// anything is read from it.
    	super.refresh();

    	// ----------------------------------------------------------
    	// 1) Guard against invalid call: either we're not ready or we're killing the model
    	// ----------------------------------------------------------
        if (isDisposed(indexText) || isDisposed(lengthText) ||
        	(isDisposed(overlayStringText) && !isBidi)|| (isDisposed(overlayStringVisualText)&& isBidi)) {
            return;
        }

        // Stop listening for User change events
        // This will prevent duplicate Command firing
        textChangeHelper.startNonUserChange();
        // The finally block restarts listening on every exit, including the early return for a
        // kind that is not a refinement.
        try {
	        // ----------------------------------------------------------
	        // 2) Only interested in Refinements (kind 0)
	        // ----------------------------------------------------------
	        Transform transform = new Transform(getDomainUI(), getMapping());
	        // The cast to FunctionRefinement below is only valid for kind 0, so any other kind
	        // leaves the fields as they are.
	        if (transform.getKind() != 0) {
	            return;
	        }
	        String def = ""; //$NON-NLS-1$
	
	        // ----------------------------------------------------------
	        // 3) Show the inputs and the function properties
	        // ----------------------------------------------------------
	        Object obj;
	        String msg;
	        IUITypeHandler typeHandler = getDomainUI().getUITypeHandler();
	        // This assumes the mapping has at least one input; with none, param is null and the
	        // next line throws.
	        MappingDesignator param = getInputParameter();
	        obj = param.getObject();
	        msg = ModelUtils.getDisplayName(obj, typeHandler);
	        // Angle brackets mark the text as the name of a model input, not a typed value; for
	        // example "<field1>".
	        msg = "<" + msg + ">"; //$NON-NLS-1$ //$NON-NLS-2$
	        inputText.setText(msg);
	        inputText.setEditable(false);								// Since this is a constant input, disable its entry
	
	        FunctionRefinement func = (FunctionRefinement) transform.create();
	        EMap properties = func.getProperties();
	        
	        param = getOverlayStringParameter();
	        if (param == null) {
	        	// Editable overlay string property
	        	String value = (String) properties.get(PROPERTY_OVERLAYSTRING);
	        	if (value == null)
	        	{
	        		value = def;			
	        	}
	        	if(isBidi)
	        	{
	        		overlayStringVisualText.setText(value);
	        		// Editable is set again on every refresh because a refresh that saw a second
	        		// input may have made the field read-only.
	        		overlayStringVisualText.setEditable(true);
	        	}
	        	else
	        	{
	        		overlayStringText.setText(value);
	        		overlayStringText.setEditable(true);
	        	}
	        }
	        else {
	        	// We have second input, disable property entry
		        obj = param.getObject();
		        msg = ModelUtils.getDisplayName(obj, typeHandler);
		        msg = "<" + msg + ">"; //$NON-NLS-1$ //$NON-NLS-2$
		        if(isBidi)
		        {
		        	overlayStringVisualText.setText(msg);
		        	overlayStringVisualText.setEditable(false);
		        }
		        else
		        {
		        	overlayStringText.setText(msg);
		        	overlayStringText.setEditable(false);
		        }
	        }
	        
	        String value = (String) properties.get(PROPERTY_INDEX);
	        if (value == null)
	        {
	        	value = def;			// handle undefined property as default value
	        }
	        indexText.setText(value);
	
	        value = (String) properties.get(PROPERTY_LENGTH);
	        if (value == null)
	        {
	        	value = def;			// handle undefined property as default value
	        }
	        lengthText.setText(value);
		        
	        // ----------------------------------------------------------
	        // 4) Validate the new Refinement view's values and decorate
	        // accordingly. 
	        // ----------------------------------------------------------
	        validateSection();

        } finally {
        	// Re-enable listening for User change events
	        textChangeHelper.finishNonUserChange();
        }	// finally
    }

    /**
     * Returns the current Mapping, or null.
     */
    protected Mapping getMapping() {
        Object obj;
        Mapping mapping = null;
        obj = getModel();
        if (obj instanceof Mapping) {
            mapping = (Mapping) obj;
            return mapping;
        }
        // Returns null when the selected model is not a Mapping; the parameter getters then also
        // return null.
        return null;
    }
    
    /**
     * Returns the designator for the first parameter, or null.
     */
    protected MappingDesignator getInputParameter() {
        Mapping mapping = getMapping();
        if (mapping != null) {
            List list = mapping.getInputs();
            if (list.size() > 0) {
            	return (MappingDesignator) list.get(0);	
            }
        }
        return null;
    }
    
    /**
     * Returns the designator for the second parameter, or null.
     * An overlay string parameter is optional: SFOverlay can have
     * one or two input parameters.
     */
    protected MappingDesignator getOverlayStringParameter() {
        Mapping mapping = getMapping();
        if (mapping != null) {	
            List list = mapping.getInputs();
            // Index 1 is the second input; a mapping with only one input uses the stored overlay
            // string property instead.
            if (list.size() > 1) {	
	    		return (MappingDesignator) list.get(1);
            }
        }
        return null;
    }

}
