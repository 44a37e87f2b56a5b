/*
 * Wizard page that lists problems from a set of import options in a tree grouped by source path.
 * In error mode (fMode false) it gathers each option's error messages and keeps the page
 * incomplete. In warning mode it gathers validation messages from WSDL options only and lets the
 * page complete. createControl must run before setMode or showErrorMessages, which both touch the
 * widgets. setImportOptions only stores the array, so showErrorMessages must be called after it.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MultipleOptionsErrorPage extends BaseWizardPage {

	protected ImportOptions[] fImportOptions;

	/**
	 * True for warning mode, false for error mode. It picks the message source in
	 * showErrorMessages and the page-complete state in setMode.
	 */
	protected boolean fMode;
	
	protected Text fViewerLabel; 
	
	protected TreeViewer fTreeViewer;
	
	protected MultipleErrorPageTreeContentProvider fContentProvider;
	
	public MultipleOptionsErrorPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout(1, false);
		c.setLayout(gl);
		GridData gd;
		
		fViewerLabel = new Text(c, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.heightHint = 40;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		fViewerLabel.setLayoutData(gd);
		
		Label l = new Label(c, SWT.SEPARATOR | SWT.HORIZONTAL);
		l.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
		l.setVisible(false);

		fTreeViewer = new TreeViewer(c);
		fContentProvider = new MultipleErrorPageTreeContentProvider();
		fTreeViewer.setContentProvider(fContentProvider);
		fTreeViewer.setLabelProvider(new MultipleErrorPageTreeLabelProvider());
		fTreeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		// The workspace root as input makes the top level of the tree the path keys of the map.
		fTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		
		setControl(c);
		// Starts incomplete. setMode cannot have run yet because it writes fViewerLabel, so this
		// fill normally uses error mode.
		setPageComplete(false);
		showErrorMessages();
	}

	/**
	 * <p>Import options to import.</p><br>
	 * <b>void setImportOptions(ImportOptions[])</b>
	  * @param importOptions
	 */
	public void setImportOptions(ImportOptions[] importOptions) {
		fImportOptions = importOptions;
	}
	
	/**
	 * Builds a fresh map from source path to non-empty message list, passes it to the content
	 * provider, then refreshes and expands the tree. If fImportOptions is null, the tree is left
	 * as it was.
	 */
	public void showErrorMessages()
	{
		if (fMode)
		{
			if(fImportOptions != null)
			{
				Map m = new HashMap();
				for (int i = 0; i < fImportOptions.length; i++) {
					if (fImportOptions[i] instanceof WSDLImportOptions)
					{
						WSDLImportOptions wsdlImportOptions = (WSDLImportOptions)fImportOptions[i];
						List errorMessages = wsdlImportOptions.getValidationErrorMessages();
						if (errorMessages != null && !errorMessages.isEmpty())
						{
							IPath path = wsdlImportOptions.getSourceResourceAbsolutePath();
							// Two options with the same absolute path keep only the later list.
							m.put(path, errorMessages);
						}
					}
				}	
				fContentProvider.setPathToDiagnostics(m);
				fTreeViewer.refresh();
				fTreeViewer.expandAll();
			}
		}
		else
		{
			if (fImportOptions != null)
			{
				Map pathsToMessages = new HashMap();
				for (int i = 0; i < fImportOptions.length; i++) {
					List errors = fImportOptions[i].getErrorMessages();
					if (errors != null && !errors.isEmpty())
					{
						// Options with a null or empty error list get no node, so an option with
						// no errors is absent from the tree.
						pathsToMessages.put(fImportOptions[i].getSourceResourceAbsolutePath(), errors);						
					}
				}
				fContentProvider.setPathToDiagnostics(pathsToMessages);
				fTreeViewer.refresh();
				fTreeViewer.expandAll();
			}
		}
	}
	/**
	 *
	 * @param b - true to show validation warnings and let the page complete, false to show errors
	 */
	public void setMode(boolean b) {
		// Sets the header text and completion state but does not refill the tree; call
		// showErrorMessages afterwards for the tree to match the new mode.
		fMode = b;
		if (fMode)
		{
			fViewerLabel.setText(QuickStartWizardsMessages.getString("QuickStartWizardWSDLXSD.MultipleErrorPage.WarningMessage"));
		}
		else
		{
			fViewerLabel.setText(QuickStartWizardsMessages.getString("QuickStartWizardWSDLXSD.MultipleErrorPage.ErrorMessage"));
		}
		setPageComplete(b);
	}

}
