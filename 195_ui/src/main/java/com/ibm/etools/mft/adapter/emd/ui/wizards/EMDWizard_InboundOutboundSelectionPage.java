/*
 * Extends the inbound/outbound selection page to remember the icon labels built by the inherited
 * page contents, expose the inherited inbound and outbound buttons, and detach the labels' images
 * on dispose. createContents finds the icons by scanning only the direct children of the root
 * composite for labels that carry an image. It depends on the inherited layout creating the
 * inbound icon before the outbound one.
 */
package com.ibm.etools.mft.adapter.emd.ui.wizards;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_InboundOutboundSelectionPage;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * J2C InboundOutboundSelectionPage.
 * 	 
 *
 */
public class EMDWizard_InboundOutboundSelectionPage extends J2CWizard_InboundOutboundSelectionPage {

	/**
	 * Set by createContents; they stay null when no image label is found among the root's direct
	 * children.
	 */
	protected Label inboundIconLabel_ = null;
	protected Label outboundIconLabel_ = null;
	
	/**
	 * Constructor.
	 * @param pageName the name of the page.
	 * @param messageBundle the message bundle to use.
	 */
	public EMDWizard_InboundOutboundSelectionPage(String pageName, PropertyUIMessageBundle messageBundle) {
		super(pageName, messageBundle); 
	}

	public void initPage(IResourceAdapterDescriptor resourceAdapterDescriptor){
	    
		super.initPage(resourceAdapterDescriptor);
		
	}
	
	public Composite createContents(IPropertyUIWidgetFactory uiWidgetFactory, Composite parent) {
		
		Composite root = super.createContents(uiWidgetFactory, parent);
		
		// the first image label is the inbound icon, any later one the outbound icon
		Control[] children = root.getChildren();
		boolean inboundFound = false;
		// Example: children [Label with image A, Button, Label without image, Label with image B]
		// give inbound A and outbound B; a third image label would replace B.
		for (Control child : children) {
			if (child instanceof Label) {
				Label label = (Label)child;
				if (label.getImage() != null) {
				    if (inboundFound) {
				        outboundIconLabel_ = label;
				    } else {
				        inboundIconLabel_ = label;
				        inboundFound = true;				        
				    }					
				}
			}
		}
		
		return root;
	}
	
	public Button getOutboundButton() {
		return outboundButton_;
	}
	
	public Button getInboundButton() {
		return inboundButton_;
	}

	@Override
	public void dispose() {
	    // Images are cleared before the inherited dispose runs; a label that createContents never
	    // found is skipped.
	    if (inboundIconLabel_ != null) {
	        inboundIconLabel_.setImage(null);
	    }
	    if (outboundIconLabel_ != null) {
	        outboundIconLabel_.setImage(null);
	    }
	    super.dispose();
	}
}
