/*
 * Runs the Get Started wizard as a standalone SWT application. main builds a Display and Shell and
 * wraps them in the standalone resource holder configured by the constants below. It hands that
 * holder to the wizard and shows the wizard in a WizardDialog. It then runs the event loop until
 * the shell is disposed and frees the display.
 */
package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import com.ibm.etools.mft.admin.wizards.local.EouSAlone;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class GetStartedWizardStandalone extends EouSAlone
{
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Co. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co."; //$NON-NLS-1$

    /**
     * Names passed unchanged to the base constructor in main: the UI string bundle, the two
     * dialog-settings file names and the settings section name.
     */
    private static final String FN_UI_BUNDLE = "com.ibm.etools.mft.admin.wizards.local.samples.getstrtedwiz.GetstrtedwizSAloneResources"; //$NON-NLS-1$
    private static final String DIALOG_SETTNG_FNAME = "getstrtedwiz_settings.xml"; //$NON-NLS-1$
    private static final String DIALOG_SETTNG_DFFNAME = "dialog_settings.xml"; //$NON-NLS-1$
    private static final String DIALOG_SETTNG_SNAME = "Workbench"; //$NON-NLS-1$

    public GetStartedWizardStandalone(String sUIBundleName, String sDialogSettingsFName, String sDFDialogSettingsFName, String sDialogSettingsSName, boolean bIsInternational, Shell shell)
    {
        super(sUIBundleName, sDialogSettingsFName, sDFDialogSettingsFName, sDialogSettingsSName, bIsInternational, shell);
    }

    public static void main(String[] args) {
        Display display = new Display();
        Shell shell = new Shell(display);
    
        /* create the standalone resources */
        GetStartedWizardStandalone editorSAlone = new GetStartedWizardStandalone(FN_UI_BUNDLE, DIALOG_SETTNG_FNAME, DIALOG_SETTNG_DFFNAME, DIALOG_SETTNG_SNAME, false, shell);
    
        /* create the Wizard.*/
        GetStartedWizard wizard = new GetStartedWizard(editorSAlone, true);
    
        WizardDialog wizardDialog = new WizardDialog(shell, wizard);
        // Wizard changes
        wizard.setTitleBarColor(new RGB(0,0,0));
        wizard.setWindowTitle(wizard.getWinTitle());
        // This is set before open so the dialog builds a progress monitor area when it creates its
        // contents, which lets IRunnableWithProgress work report progress.
        wizard.setNeedsProgressMonitor(true);

        /* set the layout */
        FillLayout fillLayout = new FillLayout();
        shell.setLayout(fillLayout);
        // WizardDialog blocks on open by default, so this call returns only once the wizard is
        // finished or cancelled.
        wizardDialog.open();
        
        // This is the standard SWT loop: dispatch pending events, sleep when the queue is empty,
        // and stop once the shell is disposed.
        while (!shell.isDisposed()) {
           if (!display.readAndDispatch()) {
              display.sleep();
            }
        }
        
        // Releases the operating-system resources held by the display. It must come after the loop
        // because no widget can be used once the display is disposed.
        display.dispose();
        
    }

}
