/*
 * Shows the last wizard page, which lists the next steps as HTML built from the data model. The
 * page renders the HTML in an embedded browser and offers a link to save it to a file. Saving
 * looks up the portlet name to propose a file name and writes the same generated HTML. It
 * remembers the chosen directory and can open the file in an external browser.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.dialogs.SaveHTMLSummaryDialog;
import com.ibm.etools.portlet.cooperative.internal.utils.C2ARegistryUtil;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.summary.BaseHTML;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * A wizard page that generates a summary of the housekeeping steps.
 */
public class SummaryPage extends DataModelWizardPage {


    public SummaryPage(IDataModel model, String pageName) {
        super(model, pageName);
        setTitle(CooperativeUI._UI_Next_Steps);
        setDescription(CooperativeUI._UI_Next_Steps_Explain);

        
        // The banner image depends on whether the model describes a target or a source.
        if (model.getBooleanProperty("ICooperativeDataModelProperties.isTarget")) //$NON-NLS-1$
        	setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor(
						"wizban/enabletarget_wizban")); //$NON-NLS-1$
        else 
        	setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor(
				"wizban/enablesource_wizban")); //$NON-NLS-1$
    }
    
    protected Composite createTopLevelComposite(Composite parent) {
        Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);
        
        
			// The HTML is generated from the model's current values when the page control is
			// created.
			BaseHTML steps = new BaseHTML();
			Browser browser;

			// Creating a Browser throws SWTError when no browser is available. The error is
			// caught, so the page still shows the note and the save link without the preview.
			try {
				browser = new Browser(area, SWT.NONE);
				GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
				browser.setLayoutData(data);
				browser.setText(steps.generate(model));
				} catch (SWTError e) {
				e.printStackTrace();
			}
		
			// The note and the link each span all three columns of the area.
			UIPartsUtil.createLabel(area, CooperativeUI._UI_NOTE_Save_As, 3);
			Link save = UIPartsUtil.createLink(area,
				CooperativeUI._UI_Save_As_HTML, 0, 3);
			
			// Clicking the link runs saveEvent.
			save.addSelectionListener(new SelectionAdapter() 
			{
						public void widgetSelected(SelectionEvent e) 
						{
							saveEvent();				
						}
					});
				
			
        return area;
    }
    
    /**
     * Proposes "<portlet name in lower case>.html" in the last used directory, then writes the
     * summary there. Example: portlet "MyPortlet" gives "myportlet.html".
     */
    private void saveEvent() {
    	
    	String portletID = null;
    	String portletName = null;
    	// The enabler's portlet map is keyed by portlet ID and maps to the display name used for
    	// the file name.
    	C2AWizardUtil util = (C2AWizardUtil) model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil"); //$NON-NLS-1$
    	Map portletMap = util.getC2APortletEnabler().getPortlets();
    	portletID = model.getStringProperty("ICooperativeDataModelProperties.portletID"); //$NON-NLS-1$
    	portletName =(String) portletMap.get(portletID);
    	// The dialog starts in the directory saved by an earlier save.
    	SaveHTMLSummaryDialog dialog = new SaveHTMLSummaryDialog(getContainer()
				.getShell(), portletName.toLowerCase() +".html",C2ARegistryUtil.getDirectory()); //$NON-NLS-1$
		// Nothing is written unless the user confirms with OK.
		if (dialog.open() == Dialog.OK) {
			PrintWriter writer = null;
			BaseHTML steps = new BaseHTML();
			try {
				// The dialog decides whether to append to an existing file or replace it.
				writer = new PrintWriter(new FileOutputStream(dialog.getDirectoryString()
						+ "\\" +dialog.getFileString(), dialog.toAppend())); //$NON-NLS-1$
				// A fresh BaseHTML writes the same content the preview showed, regenerated from
				// the model.
				writer.write(steps.generate(model));
				writer.flush();
				// The directory is stored only after a successful write, so the next save starts
				// there.
				C2ARegistryUtil.setDirectory(dialog.getDirectoryString());
				// The written file is opened in the workbench's external browser only if the user
				// asked for it.
				if (dialog.toOpen()) {
					IPath location = new Path(dialog.getDirectoryString()
							+ "\\" +dialog.getFileString()); //$NON-NLS-1$
					IWorkbenchBrowserSupport support = PlatformUI
							.getWorkbench().getBrowserSupport();
					try {
						support.getExternalBrowser().openURL(
								location.toFile().toURL());
					} catch (PartInitException e1) {
						e1.printStackTrace();
					} catch (MalformedURLException e1) {
						e1.printStackTrace();
					}

				}
			} catch (FileNotFoundException e) {
				// When the file cannot be opened for writing, an error dialog is shown and nothing
				// is saved.
				MessageDialog.openError(getShell(), CooperativeUI.SummaryPage_6, CooperativeUI.SummaryPage_7);
				e.printStackTrace();
			} finally {
				// The writer is closed whether or not the write succeeded.
				if (writer != null) {
					writer.close();
				}
			}
		}
	}

   

	/* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#getValidationPropertyNames()
     */
    protected String[] getValidationPropertyNames() {
        // No properties are validated on this page.
        return null;
    }
}
