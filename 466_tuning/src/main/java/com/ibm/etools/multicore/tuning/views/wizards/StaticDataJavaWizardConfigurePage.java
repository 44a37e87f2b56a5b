/*
 * A wizard page that fills the parent page's fields from the info provider when its controls are
 * created, then enables the table area only when the provider's Java percent is nonzero. It copies
 * the installed Java entries for the runtime host's alias into javaList, keyed by path. It adds
 * the provider's selected paths to selectedItemText, shows the host alias and percent, and
 * refreshes the table. Sessions affected by a selection leave out the provider's current session,
 * and page-change events are ignored.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.tools.staticdata.wizards.JavaEntry;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.List;

import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * Configure Java page of the Java wizard.
 */
public class StaticDataJavaWizardConfigurePage extends StaticDataJavaWizardPage {

	// C'tor
	//--------------------------------------------------------------------------------
	public StaticDataJavaWizardConfigurePage(InfoProviderJavaPage infoProvider) {
		super(infoProvider);
	}

	// Overridden Methods:
	//--------------------------------------------------------------------------------
	
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		initializePage();
		// A percent of 0 disables the table area; any other value enables it.
		boolean javaEnabled = infoProvider.getJavaPercent() != 0;
		setTableAreaEnabled(javaEnabled);
	}
	
	//--------------------------------------------------------------------------------
	private void initializePage() {
		// instantiate other members ...
		runtimeHost = infoProvider.getRuntimeHost();
		tempDir = infoProvider.getTempDataDirectory(); 

		orgJavaList = InstalledJavaInfoProvider.getInstance().getInstalledJavaByConnection(runtimeHost.getAliasName());
		// A null list adds nothing; duplicate paths keep the last copied entry.
		if (orgJavaList != null)
			for(JavaEntry je : orgJavaList)
				javaList.put(je.getPath(),new JavaEntry(je.getPath(), je.getVersion(), je.getVendor(), null));
		List<String> selectedJavaPaths = infoProvider.getSelectedJavaPaths();
		if (selectedJavaPaths != null)
			for (String javaPath : selectedJavaPaths)
				selectedItemText.add(javaPath);

		runtimeHostlabel.setText(Messages.bind(Messages.NL_JavaScorecard_JavaTable_Title, runtimeHost.getAliasName()));
		hostLabelParentComposite.layout();

		int javaPercent = infoProvider.getJavaPercent();
		txtJavaPercent.setText(Integer.toString(javaPercent));			
		updateTable();
	}
	
	@Override
	protected List<Session> getSessionsWithSelection(TableItem[] selection)
	{
		List<Session> listAffectedSessions = super.getSessionsWithSelection(selection);
		Session currSession = infoProvider.getSession();
		// List.remove drops only the first element equal to the current session.
		if (currSession != null)
			listAffectedSessions.remove(currSession);
		return listAffectedSessions;
	}
	// No-Op, we do not process pageChange events in config screen
	@Override
	public void pageChanged(PageChangedEvent event) {}
}
