/*
 * Builds a titled group of hyperlinks for common first steps. They create a remote connection,
 * create a project through each contributed new-project wizard, create a tuning session, open the
 * getting-started cheat sheet, and open the overview help topic. The constructor creates every
 * link and its listener in display order. Wizard links all go through openWizard, which shows the
 * wizard in a dialog on this composite's shell.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.guide;

import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.extensions.IWizardLink;
import com.ibm.etools.multicore.tuning.model.ui.extensions.ModelUIExtensions;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.wizards.NewSessionWizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.rse.ui.wizards.newconnection.RSEMainNewConnectionWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.cheatsheets.OpenCheatSheetAction;
import org.eclipse.ui.wizards.IWizardDescriptor;

@SuppressWarnings("restriction")
public class GettingStartedGroup extends Composite
{
	/**
	 * An SWT group containing information for starting tuning a project.
	 * This class is embeddable within other composite classes (eg Forms).
	 * 
	 * @param parent see SWT widget documentation
	 * @param style see SWT widget documentation
	 */
	public GettingStartedGroup(Composite parent, int style) {
		super(parent, style);
		// Copying the parent's background, and passing it on to the group and every link, keeps
		// the widget from showing a different colour inside forms.
		setBackground(parent.getBackground());
		setLayout(new GridLayout(1, false));
		
		Group group = new Group(this, SWT.NONE);
		group.setBackground(getBackground());
		group.setText(Messages.NL_GettingStartedGroup_title);
		// The group fills both directions and grabs extra space, so it stretches with this
		// composite's one-column grid.
		group.setLayoutData(new GridData(GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL| GridData.VERTICAL_ALIGN_FILL));
		GridLayout layout = new GridLayout(1, false);
		group.setLayout(layout);
		
		// Create New Remote Connection
		Link newConnectionLink = new Link(group, SWT.NONE);
		newConnectionLink.setBackground(getBackground());
		newConnectionLink.setText(link(Messages.NL_GettingStartedGroup_connectionLink));
		newConnectionLink.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		newConnectionLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				openWizard(new RSEMainNewConnectionWizard());				
			}
		});

		// Create New Project wizards
		for (final IWizardLink wizardLink : ModelUIExtensions.getInstance().getNewProjectWizardLinks()) {
			// Adds one link per contributed wizard, in the order ModelUIExtensions returns them.
			// An empty list simply leaves out these rows.
			Link link = new Link(group, SWT.NONE);
			link.setBackground(getBackground());
			link.setText("<a>" + wizardLink.getLinkText() + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
			link.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			link.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					String wizardID = wizardLink.getWizardID();
					// The wizard is looked up by id in the workbench new-wizard registry at click
					// time, so an unknown id makes the click do nothing.
					IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(wizardID);
					if (descriptor != null) {
						try {
							// createWizard can throw a CoreException, which is logged and leaves
							// no dialog open.
							IWorkbenchWizard wizard = descriptor.createWizard();
							openWizard(wizard);
						}
						catch (CoreException ce) {
							Activator.logError(ce.getMessage(), ce);
						}
					}
				}
			});
		}
		
		// Create New Session
		Link newSessionLink = new Link(group, SWT.NONE);
		newSessionLink.setBackground(getBackground());
		newSessionLink.setText(link(Messages.NL_GettingStartedGroup_sessionLink));
		newSessionLink.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		newSessionLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				openWizard(new NewSessionWizard());
			}
		});
		
		// Spacer
		Label spacer = new Label(group, SWT.NONE);
		// An empty label adds one blank grid row between the creation links and the help links.
		spacer.setText(""); //$NON-NLS-1$
		
		// Open cheat sheet
		Link cheatSheetLink = new Link(group, SWT.NONE);
		cheatSheetLink.setBackground(getBackground());
		cheatSheetLink.setText(link(Messages.NL_GettingStartedGroup_cheatSheetLink));
		cheatSheetLink.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		cheatSheetLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A new action is built on each click and run at once, opening the cheat sheet by
				// its id.
				OpenCheatSheetAction action = new OpenCheatSheetAction("com.ibm.etools.multicore.tuning.doc.cheatsheet.gettingstarted"); //$NON-NLS-1$
				action.run();
			}
		});
		
		// Open documentation
		Link docsLink = new Link(group, SWT.NONE);
		docsLink.setBackground(getBackground());
		docsLink.setText(link(Messages.NL_GettingStartedGroup_docLink));
		docsLink.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		docsLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				IWorkbench workbench = PlatformUI.getWorkbench();
				// The argument is a help-system resource path, the plug-in id followed by the
				// topic file, shown in the workbench help display.
				workbench.getHelpSystem().displayHelpResource("/com.ibm.etools.multicore.tuning.doc/topics/Overview.html"); //$NON-NLS-1$
			}
		});
	}
	
	private void openWizard(IWorkbenchWizard wizard) {
		// No selection is passed, so the wizard gets no context from the current workbench
		// selection.
		wizard.init(PlatformUI.getWorkbench(), null);
		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		// create builds the dialog's controls before open, and open blocks until the wizard
		// finishes or is cancelled.
		dialog.create();
		dialog.open();
	}
	
	private static String link(String s) {
		// SWT Link makes only the text inside anchor tags clickable, so the whole label is wrapped
		// to make all of it a hyperlink.
		return "<a>" + s + "</a>"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
