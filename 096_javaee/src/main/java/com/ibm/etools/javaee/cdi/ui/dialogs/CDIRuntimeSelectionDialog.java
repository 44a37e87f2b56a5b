/*
 * Dialog in which the user picks a server runtime and a CDI version. createDialogArea fills the
 * runtime combo with runtimes whose facet runtime supports the versions allowed by
 * isCDI12SelectionOrGreater, and records each one in a name-to-runtime map. updateCDIVersions then
 * fills the version combo for the chosen runtime, and it runs again on every runtime selection
 * change. setSelectedNode has to be called before the dialog opens, because the flag is read while
 * the runtime list is built. okPressed copies both selections into fields that the getters return
 * after the dialog closes.
 */
package com.ibm.etools.javaee.cdi.ui.dialogs;

import com.ibm.etools.javaee.cdi.ui.internal.quickfix.CDIFacet;
import com.ibm.etools.javaee.cdi.ui.internal.quickfix.CDIUtils;
import com.ibm.etools.javaee.cdi.ui.quickfix.CDIQuickFixMessages;
import com.ibm.etools.javaee.project.facet.IJavaEEFacetConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.internal.corext.dom.ASTNodes;
import org.eclipse.jface.dialogs.TitleAreaDialog;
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
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Provides an interface for the user to specify the WAS Runtime if it's not already set. Also
 * provides a means to specify which JCDI version specification project to target.
 * 
 */
public class CDIRuntimeSelectionDialog extends TitleAreaDialog
{

	protected String title;
	protected String message;

	protected IRuntime wasRuntime;

	protected CDIFacet cdiVersion;

	protected Combo targetedRuntimes;
	protected Combo cdiVersions;

	/**
	 * Set by setSelectedNode; when true, runtimes lacking CDI 1.2 and 2.0 are hidden and version
	 * 1.0 is not offered.
	 */
	protected boolean isCDI12SelectionOrGreater = false;

	/**
	 * Keyed by display name, so if two runtimes share a name the later put replaces the earlier
	 * one even though both names appear in the combo.
	 */
	protected Map<String, IRuntime> selectIRuntimes = new HashMap<String, IRuntime>();

	public CDIRuntimeSelectionDialog(Shell parentShell, String title, String message)
	{
		super(parentShell);
		this.title = title;
		this.message = message;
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
		// The helper is built with this plugin id string and then used to create the composite and
		// the labelled combos.
		UIUtils uiUtils = new UIUtils("com.ibm.etools.javaee.cdi.ext.ui");

		// Create the composite
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 500;
		parent.setLayoutData(gd);

		// Set the layout
		GridLayout gl = new GridLayout();
		gl.marginHeight = 10;
		gl.marginWidth = 10;
		parent.setLayout(gl);

		Composite runtimeComp = uiUtils.createComposite(parent, 2);

		targetedRuntimes = uiUtils.createCombo(runtimeComp,
				CDIQuickFixMessages.CDI_Runtime_Label,
				CDIQuickFixMessages.CDI_Runtime_ToolTip,
				null,
				SWT.BORDER | SWT.READ_ONLY);

		targetedRuntimes.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				updateCDIVersions();
			}
		});

		IRuntime[] runtimes = ServerCore.getRuntimes();
		for (IRuntime runtime : runtimes)
		{
			// Runtimes without a runtime type are skipped before conversion to a facet runtime.
			if (runtime.getRuntimeType() != null)
			{
				final org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime =
						FacetUtil.getRuntime(runtime);

				if (isCDISupported(facetRuntime))
				{
					targetedRuntimes.add(runtime.getName());
					selectIRuntimes.put(runtime.getName(), runtime);
				}
			}
		}
		// Selects the last runtime added; with an empty list the index is -1, which Combo ignores,
		// so nothing is selected.
		targetedRuntimes.select(targetedRuntimes.getItemCount() - 1);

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
		// Fills the version combo for the runtime preselected above.
		updateCDIVersions();

		return parent;
	}

	protected void updateCDIVersions()
	{
		// Cleared first so that repeated runtime changes do not pile up entries.
		cdiVersions.removeAll();

		final String runtimeText = targetedRuntimes.getText();
		// The runtime is found again from the displayed name through the map filled in
		// createDialogArea.
		final IRuntime runtime = selectIRuntimes.get(runtimeText);

		// Check if we're WAS 8.0 or later, or WAS Liberty
		if (CDIUtils.isWASv80OrLaterRuntime(runtime)
				|| (runtime.getRuntimeType().getId().startsWith("com.ibm.ws.st.runtime") && //$NON-NLS-1$
						selectIRuntimes.containsKey(runtimeText)))
		{
			final org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime =
					FacetUtil.getRuntime(runtime);

			// Versions are added newest first, so select(0) below picks the highest supported one.
			// For example, a runtime supporting 1.2 and 1.0, with the flag false, yields "1.2" and
			// "1.0", and "1.2" is selected.
			if (facetRuntime.supports(IJavaEEFacetConstants.CDI_20))
			{
				cdiVersions.add("2.0"); //$NON-NLS-1$
			}
			if (facetRuntime.supports(IJavaEEFacetConstants.CDI_12))
			{
				cdiVersions.add("1.2"); //$NON-NLS-1$
			}

			// If the annotation isn't 1.2 only, we can safely target version 1.0
			if (!isCDI12SelectionOrGreater)
			{
				cdiVersions.add("1.0"); //$NON-NLS-1$
			}

			cdiVersions.select(0);
		}
	}

	@Override
	protected void okPressed()
	{
		// Both choices are captured before super.okPressed closes the dialog and disposes the
		// combos.
		wasRuntime = selectIRuntimes.get(targetedRuntimes.getText());
		cdiVersion = CDIFacet.getByVersionString(cdiVersions.getText());
		super.okPressed();
	}

	public IRuntime getWasRuntime()
	{
		return wasRuntime;
	}

	public CDIFacet getCdiVersion()
	{
		return cdiVersion;
	}

	public void setSelectedNode(ASTNode node)
	{
		if (node != null)
		{
			// The node is cast to Name, so callers must pass a name node; its simple identifier
			// decides whether only CDI 1.2 or later can be offered.
			final String typeName = ASTNodes.getSimpleNameIdentifier((Name) node);
			isCDI12SelectionOrGreater = CDIUtils.isHighestSpecLevelSupportedAnnotation(typeName);
		}
	}

	/**
	 * With the flag set, a runtime qualifies if it supports 1.2 or 2.0; otherwise it qualifies
	 * only if it supports 1.0.
	 */
	private boolean isCDISupported(
			final org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime)
	{
		return isCDI12SelectionOrGreater ?
				facetRuntime.supports(IJavaEEFacetConstants.CDI_12) ||
				facetRuntime.supports(IJavaEEFacetConstants.CDI_20)
				: facetRuntime.supports(IJavaEEFacetConstants.CDI_1);
	}
}
