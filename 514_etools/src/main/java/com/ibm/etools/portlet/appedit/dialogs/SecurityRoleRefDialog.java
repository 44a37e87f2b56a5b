/*
 * Dialog for entering a security role reference, with a role name text and a role link combo
 * listing the roles collected from the module of the given artifact edit. Callers preset values
 * with setRoleName, setRoleLink and setDoRequireLink before opening. createPreArea builds the
 * widgets, initialize aligns the labels and createButtonBar loads the preset values. Each Modify
 * event on either field goes to handleEvent, which keeps OK enabled only for valid input, and
 * okPressed stores the trimmed entries for getRoleName and getRoleLink.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class SecurityRoleRefDialog extends AbstractDialogWithLang implements Listener {

	private Label roleLinkLabel;

	private Label roleNameLabel;

	private IVirtualComponent module;
	protected Text fRoleNameText;

	protected Combo fRoleLinkCombo;

	/** The label that displays error messages. May be null */
	protected Label fErrorMessageLabel;

	/**
	 * When true, handleEvent also requires a non-empty link; the flag is read on each Modify
	 * event, so a change takes effect at the next edit.
	 */
	private boolean fLinkRequired = false;

	private String fRoleName;

	private String fRoleLink;

	private String title;

	public SecurityRoleRefDialog(Shell parentShell, String title, PortletArtifactEdit editModel) {
		super(parentShell, editModel);
		module = editModel.getComponent();
		this.title = title;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected Control createButtonBar(Composite parent) {
		Control c = super.createButtonBar(parent);
		// OK starts disabled; setting the preset role name below raises a Modify event, and
		// handleEvent then re-enables OK if the name is valid.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		if (fRoleName != null) {
			fRoleNameText.setText(fRoleName);
		}
		if (fRoleLink != null && !fRoleLink.equalsIgnoreCase("")) {
			// A link that matches a listed role is selected; any other link is typed into the
			// combo as free text.
			int selection = fRoleLinkCombo.indexOf(fRoleLink);
			if (selection >= 0)
				fRoleLinkCombo.select(selection);
			else
				fRoleLinkCombo.setText(fRoleLink);
		}

		return c;
	}

	public void handleEvent(Event e) {
		String name = fRoleNameText.getText().trim();
		String link = fRoleLinkCombo.getText().trim();
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null) {
			// Example: name "admin" with an empty link enables OK unless a link is required, while
			// a blank or whitespace-only name always disables it.
			ok.setEnabled(name != null && !name.equalsIgnoreCase("") && (!fLinkRequired || (link != null && !link.equalsIgnoreCase(""))));
		}
	}

	public final void setDoRequireLink(boolean required) {
		fLinkRequired = required;
	}

	public final String getRoleName() {
		return fRoleName;
	}

	public final String getRoleLink() {
		return fRoleLink;
	}

	public final void setRoleName(String name) {
		fRoleName = name;
	}

	public final void setRoleLink(String link) {
		fRoleLink = link;
	}

	protected void okPressed() {
		fRoleName = fRoleNameText.getText().trim();
		fRoleLink = fRoleLinkCombo.getText().trim();
		super.okPressed();
	}

	protected void initialize() {
		GridData gd = new GridData();
		// max holds the wider of the two label widths measured in createPreArea, so both labels
		// get the same width and the fields line up; this needs createPreArea to have run first.
		gd.widthHint = max;
		roleNameLabel.setLayoutData(gd);
		gd = new GridData();
		gd.widthHint = max;
		roleLinkLabel.setLayoutData(gd);
	}

	protected void createPreArea(Composite comp, int numColumns) {
		Composite group = new Composite(comp, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		group.setLayout(gl);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = numColumns;
		group.setLayoutData(gd);

		roleNameLabel = new Label(group, SWT.NONE);
		roleNameLabel.setText(PortletAppEditUI._UI_SecurityRoleRefDialog_Role_name);
		max = roleNameLabel.computeSize(-1, -1).x;
		fRoleNameText = new Text(group, SWT.BORDER | SWT.SINGLE);
		fRoleNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fRoleNameText.addListener(SWT.Modify, this);

		roleLinkLabel = new Label(group, SWT.NONE);
		roleLinkLabel.setText(PortletAppEditUI._UI_SecurityRoleRefDialog_Role_link);
		max = Math.max(max, roleLinkLabel.computeSize(-1, -1).x);

		fRoleLinkCombo = new Combo(group, SWT.NONE);
		fRoleLinkCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Offers the module's existing security roles as choices, but the combo stays editable, so
		// any link can be entered.
		List existingRoles = PortletapplicationUtil.collectSecurityRole(module);
		Iterator ite = existingRoles.iterator();
		while (ite.hasNext()) {
			fRoleLinkCombo.add((String)ite.next());
		}
		fRoleLinkCombo.addListener(SWT.Modify, this);
	}

	protected void createPostArea(Composite comp, int numColumns) {

	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Control control = (Control)super.createDialogArea(parent);
		if (control != null) {

			PlatformUI.getWorkbench().getHelpSystem().setHelp(
					control,
					"com.ibm.etools.portlet.portletappedit.portletxml1131"); //$NON-NLS-1$
		}
		return control;
	}
}
