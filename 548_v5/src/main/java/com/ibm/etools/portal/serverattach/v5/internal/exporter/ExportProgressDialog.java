package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This class contains the status of updating dialog. Including a 
 * progressbar and the text label.
 *
 */
public class ExportProgressDialog extends ProgressMonitorDialog {


	/**
	 * Constructor for ProgressMonitorDialog.
	 * 
	 * @param parent
	 * 		a parent shell
	 */
	public ExportProgressDialog( Shell parent ) {
        // Only passes the shell on; widgets such as the task label and indicator are created
        // later, when the dialog area is built.
        super(parent);
	}

	/**
	 * Getter accessor method for the indicator component.
	 * 
	 * @return ProgressIndicator
	 * 		the indicator component
	 */
	public ProgressIndicator getIndicator() {
		// Null until the dialog's contents have been created.
		return this.progressIndicator;
	}

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.ProgressMonitorDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea( Composite parent ) {
        
        Composite composite = (Composite) super.createDialogArea(parent);
    
        return composite;
    }
	
	/**
	 * Sets the title of the running task.
	 * 
	 * @param label 
	 *		the text of the progress label
	 */
	public void setTaskLabel( String label )
	{
		// Before the dialog is opened the label widget is not created yet, so the text is silently
		// dropped.
		if( taskLabel != null )
			this.taskLabel.setText( label );
	}

	/**
	 * Gets the title of the running task.
	 * 
	 * @return text
	 * 		the text of the progress label
	 */
	public String getTaskLabel(){
		// Unlike the setter this does not check for null, so calling it before the dialog is
		// opened fails with a NullPointerException.
		return taskLabel.getText();
	}

}
