/*
 * Wraps the executables-and-shared-libraries page in a zero-margin composite and adds a
 * right-aligned link below it. The link opens ChooseBuildContextDialog for the session, so the
 * build context can be changed from this page.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.explorer.guide.ChooseBuildContextDialog;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;

/**
 * Variant of the exes and sos wizard page that includes a link for changing the build context
 */
public class ExecutablesAndSharedLibsWithLinkWizardPage extends ExecutablesAndSharedLibsWizardPage {

	private Session session;

	public ExecutablesAndSharedLibsWithLinkWizardPage(IInfoProvider infoProvider, Session session) {
		super(infoProvider);
		this.session = session;
	}

	@Override
	public void createControl(final Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layoutGrid = GridLayoutFactory.swtDefaults().spacing(0, 0).margins(0,0).create();
		composite.setLayout(layoutGrid);

		// super.createControl registers its own composite as the page control. That control is
		// fetched right after to make it fill the wrapper, and setControl at the end replaces it
		// with the wrapper, so this order must hold.
		super.createControl(composite);
		this.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		Link buildContextLink = new Link(composite, SWT.NONE);
		buildContextLink.setText("<a>" + Messages.NL_SessionGuidePage_linkText + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
		GridData data = new GridData();
		data.horizontalAlignment = SWT.END;
		data.verticalIndent = 20;
		buildContextLink.setLayoutData(data);
		buildContextLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The dialog gets the parent's shell and the session this page was built with.
				ChooseBuildContextDialog.open(parent.getShell(), session);
			}
		});

		this.setControl(composite);	
	}
}
