/*
 * Dialog for choosing a CDI version for a given project, where the versions offered are those
 * supported by the server runtime resolved from that project. createDialogArea builds a single
 * version combo and fills it through updateCDIVersions. The versions are listed in ascending order
 * and the first, the lowest supported, is preselected. okPressed turns the chosen text into a
 * CDIFacet that getCdiVersion returns after the dialog closes.
 */
package com.ibm.etools.javaee.cdi.ui.dialogs;

import com.ibm.etools.javaee.cdi.ui.internal.quickfix.CDIFacet;
import com.ibm.etools.javaee.cdi.ui.quickfix.CDIQuickFixMessages;
import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.JcdiAPUtils;
import com.ibm.etools.javaee.project.facet.IJavaEEFacetConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.jst.ws.internal.ui.common.UIUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.server.core.IRuntime;

public class CDIUtilityProjectVersionSelectionDialog extends SelectionDialog
{
	protected String title;
	protected String message;

	protected IRuntime wasRuntime;

	protected CDIFacet cdiVersion;

	protected Combo targetedRuntimes;
	protected Combo cdiVersions;

	/**
	 * The project whose server runtime decides which versions are listed; set in the constructor
	 * and read by updateCDIVersions.
	 */
	protected IProject utilProj;

	public CDIUtilityProjectVersionSelectionDialog(Shell parentShell, String title, String message, IProject proj)
	{
		super(parentShell);
		this.title = title;
		this.message = message;
		utilProj = proj;
		setShellStyle(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE | getDefaultOrientation());
	}

	@Override
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(title);
	}

	@Override
	protected Control createDialogArea(Composite composite)
	{
		setTitle(title);
		setMessage(message);

		Composite parent = (Composite) super.createDialogArea(composite);
		UIUtils uiUtils = new UIUtils("com.ibm.etools.javaee.cdi.ext.ui");

		// Create the composite
		GridData gd = new GridData(GridData.FILL_BOTH);
		// A wider hint of 630 pixels than the runtime selection dialog uses.
		gd.widthHint = 630;
		parent.setLayoutData(gd);

		// Set the layout
		GridLayout gl = new GridLayout();
		gl.marginHeight = 10;
		gl.marginWidth = 10;
		parent.setLayout(gl);

		Composite runtimeComp = uiUtils.createComposite(parent, 2);
		
		cdiVersions = uiUtils.createCombo(runtimeComp,
				CDIQuickFixMessages.CDI_Version_Label,
				CDIQuickFixMessages.CDI_Version_ToolTip,
				null,
				SWT.BORDER | SWT.READ_ONLY);

		cdiVersions.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
			}
		});

		// Fills the combo as soon as it exists; no other control triggers a refill.
		updateCDIVersions();

		return parent;
	}

	protected void updateCDIVersions()
	{
		cdiVersions.removeAll();
		try {
			// The project's server runtime is looked up again and converted to a facet runtime on
			// every call.
			final org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime = FacetUtil
					.getRuntime(JcdiAPUtils.getServerRuntime(utilProj));

			// Added in ascending order, so select(0) preselects the lowest version. For example, a
			// runtime supporting 1.0 and 1.2 yields "1.0" and "1.2", and "1.0" is selected.
			if (facetRuntime.supports(IJavaEEFacetConstants.CDI_1)) {
				cdiVersions.add("1.0"); //$NON-NLS-1$
			}
			if (facetRuntime.supports(IJavaEEFacetConstants.CDI_12)) {
				cdiVersions.add("1.2"); //$NON-NLS-1$
			}
			if (facetRuntime.supports(IJavaEEFacetConstants.CDI_20)) {
				cdiVersions.add("2.0"); //$NON-NLS-1$
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		cdiVersions.select(0);
	}

	@Override
	protected void okPressed()
	{
		// The combo text is read before super.okPressed closes the dialog.
		cdiVersion = CDIFacet.getByVersionString(cdiVersions.getText());
		super.okPressed();
	}

	public CDIFacet getCdiVersion()
	{
		return cdiVersion;
	}
}
