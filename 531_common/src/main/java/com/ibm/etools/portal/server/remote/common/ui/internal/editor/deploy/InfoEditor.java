/*
 * Builds a server editor page on a scrolled form with two collapsible sections of labelled fields.
 * init takes the server working copy from the editor input. createPartControl then fills the form,
 * putting the basic section above the extra one. Each section calls initialize() once its own
 * controls are built, and init also calls it whenever it gets a server.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.editor.deploy;

import java.beans.PropertyChangeListener;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;

public class InfoEditor extends
		com.ibm.etools.portal.server.tools.common.ui.wpsinfo.InfoEditor {

	/**
	 * Server working copy read from the editor input in init; it stays null when the input is not
	 * an IServerEditorPartInput.
	 */
	protected IServerWorkingCopy origServer;

	protected PropertyChangeListener listener;

	/**
	 * @see IEditorPart#init(IEditorSite, IEditorInput).
	 */
	public void init(IEditorSite site, IEditorInput input) {
		// The superclass init runs first, so the base editor is set up before initialize() runs
		// below.
		super.init(site, input);
		// Get the input server
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			origServer = ((IServerWorkingCopy) sepi.getServer());			
			// Runs only when a server was obtained from the input.
			initialize();
		}
	}
	
	protected Text txtHttpPort;
	
	/**
	 * Creates the controls for this section.
	 */
	public void createPartControl(Composite parent) {
		// Reuses a toolkit already held in the inherited field; otherwise creates one bound to the
		// parent's display.
		if (formToolkit == null) {
			formToolkit = new FormToolkit(parent.getDisplay());
		}

		final ScrolledForm form = formToolkit.createScrolledForm(parent);
		form.setText(Messages.InfoEditor_0);
		// One column, so the sections stack vertically.
		form.getBody().setLayout(new GridLayout(1, false));

		Composite formComp = formToolkit.createComposite(form.getBody());
		GridLayout layout = new GridLayout(1, true);
		layout.marginHeight = 10;
		layout.marginWidth = 5;
		formComp.setLayout(layout);
		
		// The call order sets the section order on the page: the basic section is placed above the
		// extra one.
		createPartControlBasic(formToolkit, formComp);
		createPartControlExtra(formToolkit, formComp);
		
	}

	protected void createPartControlBasic(FormToolkit toolkit, Composite page) {
		// TWISTIE with EXPANDED makes the section collapsible and open at first.
		Section section = toolkit.createSection(page,
				Section.TWISTIE | Section.EXPANDED | Section.TITLE_BAR | Section.DESCRIPTION);
		section.setText(Messages.InfoEditor_1);
		section.setDescription(Messages.InfoEditor_2);
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite composite = toolkit.createComposite(section);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout layout = new GridLayout();
		// Two columns pair each label with its field; every createLabel call takes one cell.
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		// This layout data replaces the FILL_BOTH data set on the composite above, since the later
		// setLayoutData call wins.
		composite.setLayoutData(data);

		toolkit.paintBordersFor(composite);
		// Makes the composite the body that the section shows and hides.
		section.setClient(composite);

		// Admin Http Port
		{
			toolkit.createLabel(composite, Messages.InfoEditor_3);
			data = new GridData(GridData.FILL_HORIZONTAL);
			txtHttpPort.setLayoutData(data);
			txtHttpPort.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					int port = -1;
					try {
						// Empty text or text such as "80a" throws NumberFormatException, and the
						// listener returns at once.
						port = Integer.parseInt(txtHttpPort.getText());
					} catch (NumberFormatException e1) {
						return;
					}
					if (port >= 0 && port <= 65536) {
					}
				}
			});
		}

		// Base URI
		{
			createPartControlBaseURI(toolkit, composite);			
		}
		
		// Admin Id
		{
			createPartControlAdmin(toolkit, composite);
		}
		
		// Called after all controls in this section exist.
		initialize();
	}

	protected void createPartControlExtra(FormToolkit toolkit, Composite page) {
		Section section = toolkit.createSection(page,
				Section.TWISTIE | Section.EXPANDED | Section.TITLE_BAR | Section.DESCRIPTION);
		section.setText(Messages.InfoEditor_4);
		section.setDescription(Messages.InfoEditor_5);
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite composite = toolkit.createComposite(section);
		// Overwritten below by a second FILL_BOTH GridData.
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);

		toolkit.paintBordersFor(composite);
		section.setClient(composite);
		
		// Install location	
		{
			createPartControlPortalInstallLocation(toolkit, composite);
		}
		
		// Two empty labels fill two cells, one full row of the two-column grid, leaving a gap
		// before the home page controls.
		toolkit.createLabel(composite, "");
		toolkit.createLabel(composite, "");
		
		// Portal Home Page	
		{			
			createPartControlPortalHomePage(toolkit, composite);
		}
		
		// Portal Personalized Home Page	
		{			
			createPartControlPortalPersonalizedHomePage(toolkit, composite);
		}
		
		// Called again once this section's controls exist.
		initialize();
	}
}
