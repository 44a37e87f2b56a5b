package com.ibm.etools.pushable.zide.properties;

import com.ibm.etools.pushable.ui.action.EnablePushAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/*
 * Defines the enable Push action for ZFiles
 * 
 */
public class EnablePushActionZ extends EnablePushAction{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved";

	/**
	 * Nothing is shown when no project is selected.
	 */
	public void run(IAction action) {
		if (tProject == null)
			return;
		
		// A new top-level shell is created as the dialog parent.
		Shell shell = new Shell();
		
        //  Show the Push wizard for zFiles
	 	PushWizard wizard = new PushWizard(tProject);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.open();
	}
}
