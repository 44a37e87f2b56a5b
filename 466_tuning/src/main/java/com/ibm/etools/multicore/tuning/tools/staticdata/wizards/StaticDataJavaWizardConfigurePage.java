/*
 * Configure-mode Java page that fills the inherited table from an existing session rather than
 * starting empty. After the parent builds the controls, it installs a session-backed info provider
 * when the hosting wizard is a ConfigureSessionWizard. It then copies the host's installed Java
 * entries, the preselected paths, the host title and the Java percentage into inherited fields and
 * refreshes the table. The table area is enabled only when the stored percentage is non-zero.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.wizards.ConfigureSessionWizard;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import java.util.List;

import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

public class StaticDataJavaWizardConfigurePage extends StaticDataJavaWizardPage {
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);

		// When configuring an existing session, take the info from that session
		if (getWizard() instanceof ConfigureSessionWizard) {
			ConfigureSessionWizard configureSessionWizard = (ConfigureSessionWizard)getWizard();
			Session session = configureSessionWizard.getSession();
			// Replaces the provider set by the parent, so initializePage reads the edited
			// session's values.
			infoProvider = new InfoProviderJavaPage(session);
		}

		initializePage();

		boolean javaEnabled = infoProvider.getJavaPercent()!=0;
		setTableAreaEnabled(javaEnabled);
	}

	private void initializePage() {
		runtimeHost = infoProvider.getRuntimeHost();
		tempDir = infoProvider.getTempDataDirectory(); 

		orgJavaList = InstalledJavaInfoProvider.getInstance().getInstalledJavaByConnection(runtimeHost.getAliasName());

		if (orgJavaList!=null) {
			for (JavaEntry entry: orgJavaList) {
				// Each installed entry is copied into a new JavaEntry keyed by path, so javaList
				// holds objects separate from those in orgJavaList.
				javaList.put(entry.getPath(), new JavaEntry(
						entry.getPath(),
						entry.getVersion(),
						entry.getVendor(),
						entry.getBits()));
			}

		}
		List<String> selectedJavaPaths = infoProvider.getSelectedJavaPaths();
		if (selectedJavaPaths!=null) {
			for (String javaPath: selectedJavaPaths) {
				selectedItemText.add(javaPath);
			}
		}
		runtimeHostlabel.setText(Messages.bind(Messages.NL_JavaScorecard_JavaTable_Title, runtimeHost.getAliasName()));
		// The composite is laid out again because the label text has just changed length.
		hostLabelParentComposite.layout();

		int javaPercent = infoProvider.getJavaPercent();
		txtJavaPercent.setText(Integer.toString(javaPercent));
		
		updateTable();
	}

	@Override
	protected List<Session> getSessionsWithSelection(TableItem[] selection) {
		List<Session> listAffectedSessions = super.getSessionsWithSelection(selection);
		
		// Remove the current session because we are editing this session and not creating new one
		Session currSession = infoProvider.getSession(); 
		if (currSession!=null) {
			// The session being edited would otherwise be counted among the sessions affected by
			// its own selection.
			listAffectedSessions.remove(currSession);
		}
		
		return listAffectedSessions;
	}

	@Override
	public void pageChanged(PageChangedEvent event) {
		//nothing to do here
	}
}
