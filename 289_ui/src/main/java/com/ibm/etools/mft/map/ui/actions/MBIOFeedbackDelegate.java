/*
 * Shows information feedback for a mapping input or output. run finds the object behind the
 * action, from the action's context or else from the IO edit part's model, and opens a message
 * assembly popup for MBDataContentNode objects. All other objects go to the inherited
 * IOFeedbackDelegate behaviour. The popup keeps the edit part's hover icon showing while it is
 * open and clears it when closed.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.node.MBDataContentNode;
import com.ibm.etools.mft.map.ui.util.MBAssemblyMessagePopup;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.editpolicies.MappingInformationFeedbackEditPolicy;
import com.ibm.msl.mapping.internal.ui.figures.MappingIOFigure;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.rdb.ui.actions.IOFeedbackDelegate;
import com.ibm.msl.mapping.ui.editor.actions.IEvent;

import org.eclipse.emf.ecore.EObject;

public class MBIOFeedbackDelegate extends IOFeedbackDelegate {

	public static final String copyright = "Licensed Material - Property of Examplesoft " + "5724-E11, 5724-E26 " + "(c)Copyright Examplesoft "	+ "2002, 2015 " + "- All Rights Reserved."
	+ " "	+ "US Government Users Restricted Rights - "
	+ "Use,duplication or disclosure"
	+ " "	+ "restricted by GSA ADP Schedule "	+ "Contract with Examplesoft.";
		
	/**
	 * Holds the most recently opened popup; each call to messageAssemblyPopup replaces it.
	 */
	private MBAssemblyMessagePopup fInformationPopup = null;

	public MBIOFeedbackDelegate() {
		super();
	}

	public void run(IEvent event) {
		Object contextObject = getAction().getContextObject();
		if (contextObject == null) {
			// Without a context object, the model inside the part's MappingIOType is used; any
			// other model type leaves it null, and the event falls through to the inherited run.
			Object model = getIOPart().getModel();
			if (model instanceof MappingIOType) {
				contextObject = ((MappingIOType) model).getModel();
			}
		}
				
		if (contextObject instanceof MBDataContentNode) {
			messageAssemblyPopup(event);
		}
		else {
			super.run(event);
		}
			
	}		
			

	public void messageAssemblyPopup(IEvent event) {
		
		// Focus defaults to true; a "focus" event parameter overrides it and is unboxed as a
		// Boolean.
		boolean setFocus = true;
		if (event.getParameters().containsKey("focus")) {
			setFocus = (Boolean) event.getParameters().get("focus");
		}

		MappingIOEditPart ioEditPart = getIOPart();
		if( ioEditPart != null ) {
			// The policy is looked up by its string key and cast without a check, so the edit part
			// is expected to have this feedback policy installed.
			final MappingInformationFeedbackEditPolicy policy = (MappingInformationFeedbackEditPolicy) 
								ioEditPart.getEditPolicy("information mapping feedback");
			policy.setKeepHoverIcon(true);
			EObject model = (EObject)(((MappingIOType)ioEditPart.getModel()).getModel());
			// close is overridden so that the hover icon turned on above is released when the
			// popup closes.
			fInformationPopup = new MBAssemblyMessagePopup(model, ioEditPart){
			    @Override
			    public boolean close() {
			    	policy.setKeepHoverIcon(false);
			    	return super.close();
			    }
			};
		
			String additionalInfo = getAdditionalInfoPopText(model);
			// Extra text that is blank or only whitespace is not set on the popup.
			if (additionalInfo!=null && !"".equals(additionalInfo.trim())) {
				fInformationPopup.setMoreInformationText(additionalInfo);
			}
			fInformationPopup.setMessageType(2); //information message
			// The title icon and name are taken from the edit part's figure, so the popup shows
			// the same label as the selected input or output.
			fInformationPopup.setTitleImage(((MappingIOFigure)ioEditPart.getFigure()).getNameLabel().getIcon());
			fInformationPopup.setTitle(((MappingIOFigure)ioEditPart.getFigure()).getName());
			fInformationPopup.setOpenWithFocus(setFocus);
			fInformationPopup.open();
		}
	}


}
