/*
 * Builds a wizard with a single page, made in addPages as an anonymous WizardPage, with profile
 * and type combos and name, host and description fields. These widgets are fields of the wizard so
 * that performFinish can read them. Every edit runs validate, which passes the trimmed values to
 * the static check and sets the page's error and completeness from its answer. Finishing asks the
 * system registry to create the connection; if that throws, the page shows the error and the
 * wizard stays open.
 */
package com.ibm.etools.systems.core.ui.wizards;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemType;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemRegistry;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The new connection wizard: a connection of a system type to a host, in a profile (made when new).
 */
public class SystemNewConnectionWizard extends Wizard implements INewWizard {

	private String[] systemTypes;
	private SystemConnection created;
	private Combo profile, type;
	private Text name, host, description;

	public SystemNewConnectionWizard() {
		setWindowTitle(SystemPlugin.getString("com.ibm.etools.systems.ui.NewConnection.title")); //$NON-NLS-1$
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	/** Offers only these system types; null offers all. */
	public void restrictSystemTypes(String[] systemTypes) {
		// Call this before the page's controls are made, because createControl reads the field
		// only once, at that point.
		this.systemTypes = systemTypes;
	}

	/** The connection the wizard made; null until it finished. */
	public SystemConnection getCreatedConnection() {
		return created;
	}

	public void addPages() {
		addPage(new WizardPage("main") { //$NON-NLS-1$
			public void createControl(Composite parent) {
				Composite c = new Composite(parent, SWT.NONE);
				c.setLayout(new GridLayout(2, false));
				SystemRegistry sr = SystemPlugin.getTheSystemRegistry();
				// The combo is editable, so a profile name that is not in the list can be typed.
				// The first active profile is selected at the start.
				profile = combo(c, "profile", sr.getActiveSystemProfileNames()); //$NON-NLS-1$
				String[] types = systemTypes;
				if (types == null) {
					SystemType[] all = SystemPlugin.getTheSystemTypes(true);
					types = new String[all.length];
					for (int i = 0; i < all.length; i++)
						types[i] = all[i].getName();
				}
				type = combo(c, "type", types); //$NON-NLS-1$
				name = text(c, "name"); //$NON-NLS-1$
				host = text(c, "host"); //$NON-NLS-1$
				description = text(c, "description"); //$NON-NLS-1$
				setControl(c);
				// Runs once the fields exist, so the page opens incomplete while the name and host
				// are still empty.
				validate();
			}

			private Combo combo(Composite c, String key, String[] items) {
				new Label(c, SWT.NONE).setText(label(key));
				Combo combo = new Combo(c, SWT.DROP_DOWN);
				combo.setItems(items);
				if (items.length > 0)
					combo.select(0);
				combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				// The listener is added after select(0). Otherwise, selecting during setup would
				// run validate before the name and host fields exist.
				combo.addModifyListener(e -> validate());
				return combo;
			}

			private Text text(Composite c, String key) {
				new Label(c, SWT.NONE).setText(label(key));
				Text t = new Text(c, SWT.SINGLE | SWT.BORDER);
				t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				t.addModifyListener(e -> validate());
				return t;
			}

			private void validate() {
				String msg = check(profile.getText().trim(), name.getText().trim(), host.getText().trim(), type.getText().trim());
				setErrorMessage(msg);
				setPageComplete(msg == null);
			}
		});
	}

	private static String label(String key) {
		return SystemPlugin.getString("com.ibm.etools.systems.ui.NewConnection." + key + ".label"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The error in the input; null when a connection can be made of it. */
	static String check(String profileName, String connName, String hostName, String systemType) {
		com.ibm.etools.systems.core.SystemConnectionRegistry sr = SystemPlugin.getTheSystemRegistry();
		// An existing profile is accepted as it is. Only a new name has to pass the profile name
		// validator.
		if (sr.getSystemProfile(profileName) == null) {
			String msg = sr.getSystemProfileManager().getProfileNameValidator((String) null).isValid(profileName);
			if (msg != null)
				return msg;
		}
		// The checks run in a fixed order: profile, type, name, duplicate name, then host. Only
		// the first failure is reported; for example, if the name and host are both empty, only
		// the missing-name message shows.
		if (systemType.length() == 0)
			return label("type.missing"); //$NON-NLS-1$
		if (connName.length() == 0)
			return label("name.missing"); //$NON-NLS-1$
		// A connection name must be unique within its profile. A duplicate is reported through the
		// plug-in message with the name substituted.
		if (sr.getConnection(profileName, connName) != null)
			return SystemPlugin.getPluginMessage("RSEG1002").makeSubstitution(connName).getLevelOneText(); //$NON-NLS-1$
		if (hostName.length() == 0)
			return label("host.missing"); //$NON-NLS-1$
		return null;
	}

	public boolean performFinish() {
		try {
			created = SystemPlugin.getTheSystemRegistry().createConnection(profile.getText().trim(), name.getText().trim(),
					type.getText().trim(), host.getText().trim(), description.getText().trim(), null, 0, null);
			return true;
		} catch (Exception e) {
			((WizardPage) getPages()[0]).setErrorMessage(e.getMessage());
			return false;
		}
	}
}
