/*
 * Shows a modal, resizable confirmation dialog for a given project. The constructor stores the
 * project and calls create(), which makes JFace call createDialogArea; that method lays out a
 * prompt naming the project, a warning, and two bulleted rows, the second of which is a hyperlink.
 * A mouse-up on the link reaches handleEvent and Enter on it reaches an anonymous key listener,
 * and both open the guide through MigrationAction.openMigrationGuide. OK and Cancel are handled by
 * Dialog itself.
 */
package com.ibm.etools.iseries.webtools.migration;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.iseries.webtools.WebInt.WebIntWizardHelpIDs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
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

public class MigrationDialogue extends Dialog implements Listener {
	static final public String Copyright = "(C) Copyright Example Corp. 2005"
		+ "  All Rights Reserved.";
	
	/**
	 * The project in question; its name is substituted into the first line of the prompt.
	 */
	protected IProject xProject = null;

	Hyperlink migrationGuideHyperLink = null;
	/**
	 * Constructor for MigrationDialogue.
	 * Brings up a dialogue asking to confirm the migration of the given project.
	 * The dialogue also recommends backing up the workspace and links to the
	 * migration guide.
	 * @param parentShell
	 */
	public MigrationDialogue(Shell parentShell, IProject proj) {
		super(parentShell);
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE
				| SWT.APPLICATION_MODAL);
		// This assignment has to come before create(), because create() builds the contents and
		// createDetails reads xProject.getName(). create() also makes getShell() non-null for the
		// title on the next line.
		xProject = proj;
		create();
		getShell().setText(WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_ConfirmMigrationTitle);
	}

	/**
	 * The 350-pixel width hint bounds the child composite so that the SWT.WRAP labels inside wrap
	 * at that width instead of widening to fit their text on one line. The help context id is
	 * attached to the same composite.
	 */
	protected Control createDialogArea(Composite parent) {
		
		Composite child = new Composite(parent, SWT.NONE);

		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		child.setLayout(gl);

		GridData	gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.widthHint = 350;
		
		child.setLayoutData(gd);

		createDetails(child);
		WorkbenchHelp.setHelp(child, new String[] { WebIntWizardHelpIDs.CONFIRM_MIGRATION_MAIN_MENU_ID});
		return child;
	}
	
	/**
	 * Builds a one-column panel holding the prompt, a filler gap, the warning, then two two-column
	 * rows that each pair an indented '- ' label with their content (the second row holds the
	 * hyperlink), and a final filler.
	 */
	private void createDetails(Composite panel) {
		GridData gd = null;
		
		Composite noErr = new Composite(panel, SWT.NONE);
		GridLayout g1 = new GridLayout();
		noErr.setLayout(g1);		
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		noErr.setLayoutData(gd);
				
		Label migrateNow = new Label(noErr, SWT.HORIZONTAL | SWT.WRAP);
				
		// The project name is passed as the only substitution argument for the prompt message.
		migrateNow.setText(WebIntPlugin.getBinding(WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_ConfirmMigrationTextAlt,
				new String[] { xProject.getName() }));
		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint=25;
		gd.grabExcessVerticalSpace = true;
		migrateNow.setLayoutData(gd);
				
		createHorizontalFiller(noErr, 1);
				
		Label noErrText = new Label(noErr, SWT.HORIZONTAL | SWT.WRAP);
		noErrText.setText(WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_ConfirmMigrationTextWarn1Alt);

		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint=50;
		gd.grabExcessVerticalSpace = true;
		noErrText.setLayoutData(gd);

		Composite cBackUp = new Composite(noErr, SWT.NONE);
		g1 = new GridLayout();
		g1.numColumns = 2;
		cBackUp.setLayout(g1);
		
		Label hyphen = new Label(cBackUp, SWT.HORIZONTAL | SWT.WRAP);
		gd = new GridData();
		gd.horizontalIndent = 20;
		hyphen.setLayoutData(gd);		
		hyphen.setText("- ");
		
		// Build the backup recommendation text
		Label backUpWorkspace = new Label(cBackUp, SWT.HORIZONTAL | SWT.WRAP);
		backUpWorkspace.setText(WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_ConfirmMigrationTextWarn3Alt);

		
		// Build the link
		Composite chLink = new Composite(noErr, SWT.NONE);
		g1 = new GridLayout();
		g1.numColumns = 2;
		chLink.setLayout(g1);
		
		Label hyphen2 = new Label(chLink, SWT.HORIZONTAL | SWT.WRAP);
		gd = new GridData();
		gd.horizontalIndent = 20;
		hyphen2.setLayoutData(gd);		
		hyphen2.setText("- ");
		
		// build the link
		migrationGuideHyperLink = new Hyperlink(chLink, SWT.TOP);
		migrationGuideHyperLink.setText(WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_ConfirmMigrationTextAlt4Bullet);
		migrationGuideHyperLink.setUnderlined(true);
		migrationGuideHyperLink.setForeground(new Color(migrationGuideHyperLink.getDisplay(), hyperlinkColor));
		// Mouse-up events go to handleEvent because this class is the Listener, and the key
		// listener below covers keyboard use, so the guide opens on a click or on Enter.
		migrationGuideHyperLink.addListener(SWT.MouseUp, this);
		migrationGuideHyperLink.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
            }

			public void keyReleased(KeyEvent e) {
				// Only Enter (SWT.CR) on key release opens the guide; keyPressed does nothing and
				// all other keys are ignored.
				if (e.character == SWT.CR) {
					MigrationAction.openMigrationGuide();
	            }
            }
         });
		createHorizontalFiller(noErr, 1);
	}
	
	/**
	 * Checks the source widget so that only events from the hyperlink open the guide.
	 */
	public void handleEvent(Event e) {
		if (e.widget == migrationGuideHyperLink)
			MigrationAction.openMigrationGuide();
	}
	
	/**
	 * Pure blue (red 0, green 0, blue 255), used for the hyperlink text; because it is static, it
	 * is set before any dialog is built.
	 */
	public static final RGB hyperlinkColor = new RGB(0, 0, 255);

	/**
	 * These overrides only delegate to Dialog; open() returns Dialog's return code, such as OK
	 * after okPressed or CANCEL after cancelPressed.
	 */
	protected void cancelPressed() {		
		super.cancelPressed();
	}
	
	protected void okPressed() {
		super.okPressed();
	}
	
	public int open() {
		return super.open();
	}
	
	/**
	 * Adds an empty label that fills its row horizontally and spans horizontalSpan columns,
	 * leaving a blank gap in the grid; the callers here pass 1 for the one-column panel.
	 */
	private Label createHorizontalFiller(Composite parent, int horizontalSpan) {
		Label label = new Label(parent, SWT.LEFT);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = horizontalSpan;
		label.setLayoutData(data);
		return label;
	}
}
