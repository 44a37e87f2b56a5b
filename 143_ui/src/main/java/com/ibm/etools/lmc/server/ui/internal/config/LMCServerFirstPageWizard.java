package com.ibm.etools.lmc.server.ui.internal.config;

import java.beans.PropertyChangeEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.internal.ServerType;
import org.eclipse.wst.server.ui.wizard.ServerCreationWizardPageExtension;

/**
 * This extension point is used to add controls to the first page of the server
 * creation wizard. It adds a hidden LMC HTTPS port field that is shown only
 * when the LMC server type is selected.
 * 
 */
public class LMCServerFirstPageWizard extends
		ServerCreationWizardPageExtension {

	Text lmcport;

	Label lmcportLabel;

	public void createControl(UI_POSITION position, Composite parent) {
		if (position == ServerCreationWizardPageExtension.UI_POSITION.BOTTOM) {

			// Configure a pair of widgets, label and text, to hold the LMC
			// HTTPS port number
			lmcportLabel = new Label(parent, SWT.NONE);
			lmcportLabel.setText(Messages.LMCServerFirstPageWizard_0);
			lmcportLabel.setVisible(false);

			lmcport = new Text(parent, SWT.BORDER);
			// Default shown on the first wizard page; the HTTPS settings page uses 9443 instead.
			lmcport.setText("9445"); //$NON-NLS-1$
			lmcport.setVisible(false);

			Control[] children = parent.getChildren();
			// Has no effect.
			children.toString();

		}
	}// end createControl

	/**
	 * This method handles a property-change listener that hides the additional
	 * widgets if another server type is selected.
	 */
	public void handlePropertyChanged(PropertyChangeEvent event) {

		// The lmcport check guards events arriving before createControl has built the widgets at
		// the BOTTOM position.
		if (event.getNewValue() instanceof ServerType
				&& (lmcport != null)) {

			// Consult the value for the "server type" object that has
			// changed
			if(!"com.ibm.etools.lmc.server.serverType".equals(((ServerType) event.getNewValue()).getId()))
			{// Make the widgets no longer visible because a
				// non-LMC server type was chosen.
				lmcport.setVisible(false);
				lmcportLabel.setVisible(false);
			}
			else
			{// Make the widgets visible because an LMC server
				// type was chosen.
				lmcport.setVisible(true);
				lmcportLabel.setVisible(true);
			}
		}
	}

}
