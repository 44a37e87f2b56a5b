/*
 * Shows a modal confirmation before migration, with a wrapped explanatory label, a hyperlink that
 * opens the migration guide, and OK and Cancel buttons. The constructor builds the shell at once,
 * so createDialogArea and createDetails run during construction rather than on open. Mouse-up on
 * the link reaches handleEvent through the Listener interface. Enter on the focused link goes
 * through an inline key listener. Both paths call MigrationAction.openMigrationGuide.
 */
package com.ibm.etools.iseries.webtools.migration;

import com.ibm.etools.iseries.webtools.WebInt.WTWebIntRegionData;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.iseries.webtools.WebInt.WebIntWizardHelpIDs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConfirmMigrationDialogue
    extends Dialog  
    implements Listener
{
	public static final String     Copyright =
		"(C) Copyright Example Corp. 2005  All Rights Reserved."; //$NON-NLS-1$
	private boolean chooseToMigrate  = true;
	protected WTWebIntRegionData wtWebIntRegionData = null;
	Hyperlink migrationGuideHyperLink = null;
	public static final RGB hyperlinkColor = new RGB(0, 0, 255);

	public ConfirmMigrationDialogue(Shell parentShell, WTWebIntRegionData wdata)
    {
        super(parentShell);
        // The dialog is application-modal with a title bar and resizable borders, so other
        // workbench windows are blocked until it closes.
        setShellStyle(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
        wtWebIntRegionData = wdata;
        // create() builds the shell and its contents now; without it, getShell() on the next line
        // would return null.
        create();
        getShell().setText(WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_ConfirmMigrationTitle);
    }

   	protected Control createDialogArea(Composite parent) {
		 
		Composite child = new Composite(parent, SWT.NULL);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		child.setLayout(gl);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;	
		// The 350 pixel width hint gives the wrapping label a width to wrap against, instead of
		// growing to one long line.
		gd.widthHint = 350;
		child.setLayoutData(gd);
		createDetails(child);
		WorkbenchHelp.setHelp(child, new String[] { WebIntWizardHelpIDs.CONFIRM_MIGRATION_ID });
		return child;
	}


	private void createDetails(Composite panel) {
	   GridData gd = null;

		Composite noErr = new Composite(panel, SWT.NONE);
		GridLayout noErrLayout = new GridLayout();
		noErr.setLayout(noErrLayout);
			gd = new GridData();
			gd.horizontalAlignment    = GridData.FILL;
			gd.verticalAlignment      = GridData.FILL;
			gd.grabExcessHorizontalSpace = true;
			noErr.setLayoutData(gd);

		Label noErrText = new Label(noErr, SWT.WRAP | SWT.H_SCROLL);
		noErrText.setText(WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_ConfirmMigrationTextAlt5);
		gd = new GridData(GridData.FILL_BOTH);
		// A fixed 50 pixel height reserves room for the wrapped text to span several lines.
		gd.heightHint = 50;
		noErrText.setLayoutData(gd);

		//hyperlink
		migrationGuideHyperLink = new Hyperlink(noErr, SWT.H_SCROLL); 
		gd= new GridData();
		migrationGuideHyperLink.setLayoutData(gd);
		migrationGuideHyperLink.setText(WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_ConfirmMigrationTextAlt4);
		migrationGuideHyperLink.setUnderlined(true);
		migrationGuideHyperLink.setForeground(new Color(migrationGuideHyperLink.getDisplay(),hyperlinkColor));		
		// Routes mouse-up on the link to handleEvent, which compares the event's source widget
		// with the hyperlink.
		migrationGuideHyperLink.addListener(SWT.MouseUp, this);
		migrationGuideHyperLink.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent e){
				
			}
			public void keyReleased(KeyEvent e){
					// Only a released carriage return opens the guide; other keys are ignored, and
					// keyPressed does nothing.
					if (e.character == SWT.CR){
					MigrationAction.openMigrationGuide();
				}
			}
		});

		// Two empty filler labels add vertical space below the link in the one-column layout.
		createHorizontalFiller(noErr, 1);
		createHorizontalFiller(noErr, 1);
	}

	public void handleEvent(Event e) {
		if (e.widget == migrationGuideHyperLink) {
			MigrationAction.openMigrationGuide();
		}
	}

	protected void cancelPressed()
	{
	    super.cancelPressed();
	}    

	protected void okPressed() {
		super.okPressed();		
	}
	public int open() {
		return super.open();
	}
    
	/**
	 * Returns the flag, which stays true because nothing in this class assigns it.
	 */
	public boolean chooseToMigrate()
	{
		return chooseToMigrate;
	}
	private Label createHorizontalFiller(Composite parent, int horizontalSpan)
	{
		Label label = new Label(parent, SWT.LEFT);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan      = horizontalSpan;
		label.setLayoutData(data);
		return label;
	}
	
	/**
	 * OK is the default button and carries the migration menu item text; Cancel uses the standard
	 * label.
	 */
	protected void createButtonsForButtonBar(Composite parent) 
	{		
	    // ok is hooked to default button
	    createButton(parent, IDialogConstants.OK_ID,
	    		WebIntResources.com_ibm_etools_iseries_webtools_migration_MenuSelection_MainMenuItem, true);
	    createButton(parent, IDialogConstants.CANCEL_ID, 
	    	 	IDialogConstants.CANCEL_LABEL, false);
	}

}
