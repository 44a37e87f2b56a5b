/*
 * A wizard page that hosts the thumbnail table of SelectSiteLayoutControls so the user can pick a
 * site layout. getSelectedPath hands the chosen layout path to the wizard's finish step.
 * Validation is driven by repaints: each Paint event on the thumbnail table re-checks the
 * controls' state, shows or clears their error message, and updates page completion. The page is
 * marked complete before any paint occurs. The paint and mouse listener methods it implements have
 * empty bodies.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.wizard.ui.SelectSiteLayoutControls;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;

public class SpecifyLayoutPage extends WizardPage implements PaintListener, MouseListener {

	private IWorkbench workbench;
	private SelectSiteLayoutControls selectLayoutControls;

	protected SpecifyLayoutPage(String pageName) {
		super(pageName);

		setTitle(MessageUtil.getString("ImportSite.title"));
		setDescription(MessageUtil.getString("ImportSiteLayout.description"));

		setImageDescriptor(ImageDescriptorUtil.createFullWizBanImageDescriptor("wsd_import_wiz.gif"));//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);

		GridData layoutData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		composite.setLayoutData(layoutData);
		
		selectLayoutControls = new SelectSiteLayoutControls(getShell());
		selectLayoutControls.createSelectThumnailControls(composite);
		// Paint fires each time the table is redrawn, so the validity check is repeated on every
		// redraw rather than on a selection event.
		selectLayoutControls.getThumbnailTable().addListener(SWT.Paint, new Listener() {
			/*
			* @see Listener#handleEvent(Event)
			*/
			public void handleEvent(Event event) {
				boolean isValid = selectLayoutControls.isValidState();
				
				if (isValid) {
					// A null message clears any error left by an earlier invalid state.
					setErrorMessage(null);
				} else {
					setErrorMessage(selectLayoutControls.getErrorMessage());
				}
				
				setPageComplete(isValid);				
			}
		});

		// Marked complete up front so that the wizard buttons are enabled before the first paint
		// runs the check.
		setPageComplete(true);
		setControl(composite);
	}

	/**
	 * Only valid after createControl has run. Before that, selectLayoutControls is null and this
	 * throws NullPointerException.
	 */
	public IPath getSelectedPath() {
		return selectLayoutControls.getSelectedLayout();
	}
	
	public void paintControl(PaintEvent e) {
	}

	public void mouseDoubleClick(MouseEvent e) {
	}
	
	public void mouseDown(MouseEvent e) {
	}
	
	public void mouseUp(MouseEvent e) {
	}
}
