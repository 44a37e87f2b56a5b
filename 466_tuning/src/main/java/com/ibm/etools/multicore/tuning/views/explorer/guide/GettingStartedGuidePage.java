/*
 * Builds a page holding a titled group with one wrapping hyperlink; selecting the link creates a
 * New Session wizard, initialises it with the workbench and an empty selection, and opens it in a
 * dialog parented to the page's shell. createControl must run first: until then getControl returns
 * null, and the link's listener uses the stored composite for its shell.
 */
package com.ibm.etools.multicore.tuning.views.explorer.guide;

import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizard;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.PlatformUI;

/**
 * The guide page shown when nothing is selected in the Performance Explorer: how to get started, with a link that
 * opens the New Session wizard.
 */
public class GettingStartedGuidePage implements IGuidePage {

	/**
	 * Set by createControl and returned by getControl; the link's listener also reads it to parent
	 * the wizard dialog.
	 */
	private Composite control;

	public Control createControl(Composite parent) {
		control = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(control);
		Group group = new Group(control, SWT.NONE);
		group.setText(Messages.NL_GettingStartedGroup_title);
		group.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		GridLayoutFactory.swtDefaults().applyTo(group);
		Link sessionLink = new Link(group, SWT.WRAP);
		// A Link makes only the text inside the anchor tags clickable, so wrapping the whole
		// message makes all of it the link.
		sessionLink.setText("<a>" + Messages.NL_GettingStartedGroup_sessionLink + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
		sessionLink.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		sessionLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				NewSessionWizard wizard = new NewSessionWizard();
				// The wizard gets an empty selection, so nothing selected in the explorer is
				// passed to it.
				wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
				// The dialog is created on each click, so every click opens a fresh wizard.
				WizardDialog dialog = new WizardDialog(control.getShell(), wizard);
				dialog.open();
			}
		});
		return control;
	}

	public String getTitle() {
		return Messages.NL_GettingStartedGroup_title;
	}

	public Image getIcon() {
		return null;
	}

	public Control getControl() {
		return control;
	}
}
