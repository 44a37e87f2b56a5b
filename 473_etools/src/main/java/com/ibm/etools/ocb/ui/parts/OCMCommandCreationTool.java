/*
 * Creation tool whose new object is an OCM command that is built from a dialog rather than from a
 * fixed template. The first time the request's factory is asked for an object, it runs
 * createNewObject, which opens OCMCommandCreationDialog. On OK it builds a command with its
 * performer, its invoked target and a naming annotation, and caches the command in fNewObject.
 * getCommand yields null until that object exists, so a cancelled dialog produces no command.
 */
package com.ibm.etools.ocb.ui.parts;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.requests.CreateRequest;
import com.ibm.etools.gef.tools.CreationTool;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.dialogs.OCMCommandCreationDialog;
import com.ibm.etools.ocb.model.ClassDecoratorPolicy;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.OCMConstantString;
import com.ibm.etools.ocm.OCMFactory;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class OCMCommandCreationTool extends CreationTool {
	public final static String copyright = 
		"(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
    protected OCMCommandCreationDialog dialog;

protected CreateRequest.Factory fFactory;

/**
 * Stays null after Cancel, so later factory calls reach createNewObject again, which then returns
 * at once because canCreateDialog is false.
 */
protected Object fNewObject;
	
public OCMCommandCreationTool() {
		super();
}

	/**
	 * Returns null with no target edit part or when the request has no new object, as after
	 * Cancel; otherwise the target part decides the command.
	 */
	protected Command getCommand() {		
		if (getTargetEditPart() == null)
			return null;
		// no command while no new object has been created through the dialog
		if (((CreateRequest)getTargetRequest()).getNewObject()==null)
			return null;
		return getTargetEditPart().getCommand(getTargetRequest());		
	}

/**
 * Cleared before the dialog opens and never reset here, so one tool instance shows the dialog at
 * most once, even when the user cancels.
 */
protected boolean canCreateDialog = true;
    
    /**
     * Opens the command creation dialog once and builds the new command with its annotation.
     */
    protected void createNewObject() {
        
        if (!(canCreateDialog)) return;
        
        // Display.getCurrent is null off the UI thread, so this must be called on it.
        Display display = Display.getCurrent();
        Shell activeShell = display.getActiveShell();
        
        dialog = new OCMCommandCreationDialog(activeShell, getEditorPart());
        // Cleared before open rather than after, so no second call gets this far while the dialog
        // is still showing.
        canCreateDialog = false;

        int ret = dialog.open();
    	Annotation annotation;
        String label2 = null;
        OCMFactory f;

    	
        // Any result other than OK leaves fNewObject null.
        if (ret == Window.OK) {
        	f = OCMModelConstants.getOCMPackage().getOCMFactory();
        	com.ibm.etools.ocm.Command command01 = f.createCommand();
        
        	command01.setPerformedBy(dialog.getPerformedBy());

            command01.setInvokes(dialog.getInvokes());
        	// create an annotation for the command        	
	    	annotation = f.createAnnotation();
            EClassifier classifier02 = null;
            classifier02 = (EClassifier) command01.refMetaObject();
            // The name comes from the decorator policy, falling back to the classifier's refName
            // when the policy has none.
            label2 = ClassDecoratorPolicy.getDisplayName(classifier02);
            // Only the next assignment depends on this check; the lines after it always run,
            // whatever their indentation suggests.
            if(label2 == null)
                label2 = classifier02.refName();
                // set the string property in the annotation object
    	        OCMConstantString ocmstring = OCMFactoryImpl.getActiveFactory().createOCMConstantString();
                ocmstring.setString(label2);
    	    	annotation.setNameInComposition(ocmstring);
    	    	// bind the command to the annotation
    	    	annotation.setAnnotates(command01);
            // Cached so that later factory calls return this same command.
            fNewObject = command01;
		 }
	}

	protected OCMGraphicalEditorPart getEditorPart() {
		return OCBUtilities.getEditorPart(getTargetEditPart());
	}	

	
	/**
	 * Reuses the factory once built; the first call creates and stores it through getNewFactory.
	 */
	public final CreateRequest.Factory getFactory() {
		if (fFactory == null)
			return getNewFactory();
		return fFactory;
	}

/**
 * The anonymous factory creates its object lazily through createNewObject and reports the OCM
 * Command class as the type to create.
 */
protected CreateRequest.Factory getNewFactory() {
		fFactory = new CreateRequest.Factory() {
			public Object getNewObject() {
	    		if(fNewObject == null)
					createNewObject();
				return fNewObject;
			}
			public Object getObjectType() {
				return OCMModelConstants.getOCMPackage().getCommand();
			}
		};
		return fFactory;
	}

	/**
	 * Every target request shares the single factory, and with it the one cached command.
	 */
	protected Request createTargetRequest() {
		CreateRequest req = new CreateRequest();
		req.setFactory(getFactory());
		return req;
	}

}
