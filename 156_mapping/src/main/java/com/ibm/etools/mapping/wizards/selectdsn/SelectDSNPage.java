/*
 * A wizard page that lists every database proxy returned by a new RDBProxyStore and records which
 * one the user picks. Each entry is shown as "name [project]", and fKnownDSNs is filled in the
 * same order as the list items, so a list index leads straight back to its proxy. When exactly one
 * entry is selected, the page checks whether the map file's project already references the proxy's
 * project, shows a note in the read-only text if it does not, and marks the page complete. The
 * owning wizard reads the chosen proxy through getSelectedDSNProxy.
 */
package com.ibm.etools.mapping.wizards.selectdsn;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.wizards.MapProjectReferenceHelper;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBProxyStore;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * This Wizard page allows the user to select a DSN, among all the known
 * ones in the workspace.
 * 
 */
public class SelectDSNPage extends WizardPage {
	
	private static final ResourceBundle fBundle = MappingPlugin.getInstance().getResourceBundle();
	
	/**
	 * Holds the proxies in the same order as the list items, so the selection index from the list
	 * can be used to look one up here.
	 */
	private ArrayList fKnownDSNs;
	/**
	 * Stays null until exactly one entry is selected, and goes back to null whenever the selection
	 * count is not one.
	 */
	private RDBDatabaseProxy fSelectedDSN;
	private IProject fMapFileProject;
	private Text fProjectRefInfo;

	public SelectDSNPage(String pageName, IProject mapFileProject) {
		super(pageName);

		fMapFileProject = mapFileProject;

		setTitle(fBundle.getString("SelectDSNWizard.SelectDSNPage.title"));
		setDescription(fBundle.getString("SelectDSNWizard.SelectDSNPage.desc"));
	}

	public void createControl(Composite parent) {
		Composite master = new Composite(parent, SWT.NONE);
		GridLayout masterLayout = new GridLayout();
		GridData masterLayoutData = new GridData(GridData.FILL_BOTH);

		master.setLayout(masterLayout);
		master.setLayoutData(masterLayoutData);

		// SWT.SINGLE lets the user select at most one item, so the selection count seen by the
		// listener is only ever zero or one.
		List dsnList = new List(master, SWT.SINGLE | SWT.BORDER);
		GridData listLayout = new GridData(GridData.FILL_BOTH);
		listLayout.heightHint = 200;
		dsnList.setLayoutData(listLayout);
		
		// fill the list with the discovered connection proxies:
		Collection dbs = new RDBProxyStore().getDatabases();
		fKnownDSNs = new ArrayList(dbs.size());
		String[] dsnNames = new String[dbs.size()];
		int i = 0;
		for (Iterator it = dbs.iterator(); it.hasNext();) {
			RDBDatabaseProxy dbProxy = (RDBDatabaseProxy) it.next();
			fKnownDSNs.add(dbProxy);
			// For example, a proxy named SALES in project DBProj appears as "SALES [DBProj]".
			dsnNames[i++] = new StringBuffer().append(dbProxy.getName()).append(
				" [").append(dbProxy.getProject().getName()).append(']').
				toString();
		}

		dsnList.setItems(dsnNames);
		dsnList.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				List list = (List) e.widget;
				if(list.getSelectionCount() == 1) {
					fSelectedDSN = (RDBDatabaseProxy) fKnownDSNs.get(list.getSelectionIndex());
					
					IProject dsnProject = fSelectedDSN.getProject();
					
					MapProjectReferenceHelper helper = new MapProjectReferenceHelper();

					// No project reference is added here, and clearing the text removes any note
					// left by an earlier selection.
					if (helper.isReferenced(fMapFileProject, dsnProject )) {
						fProjectRefInfo.setText(""); //$NON-NLS-1$ 
					}
					else {
						String msg =  MessageFormat.format(
								fBundle.getString("SelectDSNWizard.SelectDSNPage.projectRef"), //$NON-NLS-1$ 
								new String [] { dsnProject.getName(), fMapFileProject.getName()}); 
						fProjectRefInfo.setText(msg);
					}					
					setPageComplete(true);
				}
				else {
					// clear the stored selection info 
					fSelectedDSN = null;
					setPageComplete(false);
				}
			}});
		
		// The listener uses this field, but no selection event can arrive before the page is
		// shown, which happens after this method returns.
		fProjectRefInfo = new Text(master, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		GridData refLayoutData = new GridData(GridData.FILL_BOTH);
		refLayoutData.heightHint = 50;
		fProjectRefInfo.setLayoutData(refLayoutData);

		setControl(master);
		// Finish stays disabled until a proxy is selected.
		setPageComplete(false);
	}
	
	/**
	 * Returns null when nothing is selected.
	 */
	RDBDatabaseProxy getSelectedDSNProxy() {
		return fSelectedDSN;
	}
}
