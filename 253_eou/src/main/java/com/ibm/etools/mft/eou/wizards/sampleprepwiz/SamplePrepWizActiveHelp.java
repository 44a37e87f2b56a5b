/*
 * Live help action that parses a comma-separated initialization string, then on the UI thread
 * restores and activates the workbench window and builds the sample preparation wizard. It opens
 * the wizard in a dialog unless the wizard reports itself disabled. setInitializationString must
 * be called before run, since run reads the fields it sets.
 */
package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import org.eclipse.help.ILiveHelpAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 *
 * <p>Live help action that opens the sample preparation wizard.</p>
 *
 */
public final class SamplePrepWizActiveHelp implements ILiveHelpAction {

	private String sampleID;
	private String wizardAction;
	private String sampleAction;

    public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26" +
    " (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved." +
    " US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

    public void setInitializationString(String input) {
    	// The limit of 4 keeps any extra commas inside a fourth piece, which is ignored. For
    	// example "select, abc, 1" gives wizardAction "select", sampleID "abc" and sampleAction
    	// "1".
    	String[] stringArray = input.split(",",4);
    	wizardAction = stringArray[0].trim();
    	sampleID = stringArray[1].trim();
    	sampleAction = stringArray[2].trim();
    }

    public void run() {
        // syncExec blocks the caller until the block has run on the display thread, where the
        // widget calls must happen.
        Display.getDefault().syncExec(new Runnable() {

            public void run() {
            	IWorkbench aWorkbench = PlatformUI.getWorkbench();
    			IWorkbenchWindow aWorkbenchWindow= aWorkbench.getActiveWorkbenchWindow();

    			if (aWorkbenchWindow != null) {
					Shell shell = aWorkbenchWindow.getShell();
					shell.setMinimized(false);
					shell.forceActive();
					SamplePrepWiz wizInstance = null;
					// Only "select", in any case, passes the sample id and numeric action through
					// the help constructor. A non-numeric action falls back to the default
					// constructor, whose action is IMPORTANDDEPLOY.
					if (wizardAction.equalsIgnoreCase("select")) {//$NON-NLS-1$
						try {
							wizInstance = new SamplePrepWiz(true, sampleID, Integer.parseInt(sampleAction));
						}
						catch (NumberFormatException e) {
							wizInstance = new SamplePrepWiz();
						}
					}
					else wizInstance = new SamplePrepWiz();
	    				// init runs first so that isWizardDisabled can check the default
	    				// configuration afterwards. That check may downgrade the action, or show a
	    				// message and return true, in which case no dialog opens.
	    				wizInstance.init(aWorkbench,
	    					(IStructuredSelection)null);
	    				if (!wizInstance.isWizardDisabled()) {
	    					WizardDialog wizDlg = new WizardDialog(shell, wizInstance);
	    					wizDlg.open();
	    				}
    			}
            }
        });
    }
}
