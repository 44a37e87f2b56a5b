/*
 * Offers a quick fix on a problem marker that reopens the message-definition wizard with the WSDL
 * provider preselected, so the user can import the WSDL artifacts again. run builds the wizard
 * from the marker's resource, flags the provider as started from a quick fix, and attaches
 * persistent dialog settings. It then sizes and centres the dialog before opening it.
 */
package com.ibm.etools.msg.importer.wsdl.autofix;

import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.WsdlPlugin;
import com.ibm.etools.msg.importer.wsdl.WsdlProvider;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.PlatformUI;

/**
 * WSDL Artifacts Re-Import Wizard
 */
public class WSDLReImport implements IMarkerResolution {

	/**
	 * Minimum width in pixels for the dialog; the computed preferred width is raised to this if
	 * smaller.
	 */
	private static final int SIZING_WIZARD_WIDTH = 560;

	public String getLabel() {
		return NLS.bind(WsdlImporterDefinitionConstants.REIMPORT_ARTIFACTS, null); 
	}

	/**
	 * A quick fix is requested
	 * The 'Message set from WSDL Wizard' is opened for the user to reimport the artifacts
	 * @param marker
	 */
	public void run(IMarker marker) {

		// The marker's resource becomes the wizard's initial selection through init.
		StructuredSelection selection = new StructuredSelection(marker.getResource());
		
		// create wizard
		GenMsgDefinitionWizard wizard = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.wsdl.WsdlProvider"); //$NON-NLS-1$
		((GenMsgDefinitionWizard)wizard).init(PlatformUI.getWorkbench(), selection);
		
		// The provider id must match the one the wizard was built with, or the cast fails. The
		// flag is set on the provider the wizard holds, before the dialog and its pages are
		// created.
		WsdlProvider wsdlProvider = (WsdlProvider)((GenMsgDefinitionWizard)wizard).getProvider("com.ibm.etools.msg.importer.wsdl.WsdlProvider"); //$NON-NLS-1$
		wsdlProvider.fFromQuickFix = true;
		
		IDialogSettings mainSettings = WsdlPlugin.getInstance().getDialogSettings();
        // Settings under this section persist across runs; the section is created only the first
        // time it is missing.
        IDialogSettings settings = mainSettings.getSection("NewWizardAction"); //$NON-NLS-1$
        if (settings == null) {
        	settings = mainSettings.addNewSection("NewWizardAction"); //$NON-NLS-1$
        }	        
        
      	((Wizard)wizard).setDialogSettings(settings);	                    

      	((Wizard)wizard).setForcePreviousAndNextButtons(true); 	        

      	Shell workbenchShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();      	
	    WizardDialog dlg = new WizardDialog(workbenchShell, wizard);
	    dlg.create();

	    // Temporarily clear the starting page description while the dialog is sized
	    IWizardPage startingPage = ((IWizard) wizard).getStartingPage();
	    // Stays null when there is no starting page, which lets the restore step below skip pages
	    // it never changed.
	    String origDecription = null;
	    if (startingPage != null) {
	        origDecription = startingPage.getDescription();
	        startingPage.setDescription(""); //$NON-NLS-1$
	    }

	    Shell shell = dlg.getShell();
	    Point newSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	    // Only the width is clamped. A preferred width of 480 becomes 560 and 700 stays 700, while
	    // the height keeps its computed value.
	    newSize.x = Math.max(newSize.x, SIZING_WIZARD_WIDTH);

	    Point locn = getInitialLocation(shell, newSize);
	    shell.setBounds(locn.x, locn.y, newSize.x, newSize.y);

	    // The description is restored after sizing, so the user still sees it even though it did
	    // not count toward the size.
	    if (origDecription != null)
	        startingPage.setDescription(origDecription);


	    dlg.open();
	}

    /**
     * Centres the dialog horizontally and puts it one third of the way down its parent, or down
     * the display's client area when there is no parent. Example: parent x=100, width=1200, dialog
     * width 560 gives 100+640/2 = 420.
     */
    protected Point getInitialLocation(final Shell shell, final Point size) {
        final Composite parent = shell.getParent();

        final Rectangle parentSize = parent != null ? parent.getBounds() : shell.getDisplay().getClientArea();

        final int xPos = Math.max(0, parentSize.x + ((parentSize.width - size.x) / 2));
        // Example: parent y=50, height=900, dialog height 600 gives 50+300/3 = 150. When the
        // dialog is taller than the area and the result goes below zero, it is clamped to 0.
        final int yPos = Math.max(0, parentSize.y + ((parentSize.height - size.y) / 3));

        return new Point(xPos, yPos);
    }

}
