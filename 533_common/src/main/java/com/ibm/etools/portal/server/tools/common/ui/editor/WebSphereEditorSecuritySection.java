/*
 * Replaces the inherited createSection with a collapsed two-column section that asks for a user id
 * and a password. Each text field's modify listener wraps the new value in a set command and runs
 * it through the editor. Each listener is guarded by the inherited updating flag, so a change made
 * while that flag is set issues no command. The labels are kept in securityLabels in the order
 * heading, user id, password. initialize runs last, once every widget exists.
 */
package com.ibm.etools.portal.server.tools.common.ui.editor;

import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;
import com.ibm.ws.ast.st.common.ui.internal.command.SetSecurityPasswdCommand;
import com.ibm.ws.ast.st.common.ui.internal.command.SetSecurityUserIdCommand;
import com.ibm.ws.ast.st.common.ui.internal.editor.ServerEditorSecuritySection;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class WebSphereEditorSecuritySection extends ServerEditorSecuritySection {
	
	public void createSection(Composite parent) {
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		// No EXPANDED style is passed, so the section starts collapsed.
		Section section = toolkit.createSection(parent, ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR | Section.DESCRIPTION | Section.FOCUS_TITLE);
		section.setText(WebSphereServerCommonUIPlugin.getResourceStr("L-SecuritySection"));
		section.setDescription(WebSphereUIPlugin.getResourceStr("L-SecurityDescription"));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		
		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		// Two columns hold a label and then its text field on each row.
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);
		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		// add contextual help to the section
		IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
		helpSystem.setHelp(composite, "com.ibm.ws.ast.st.common.ui.iege0029");

		// The heading spans both columns; its text is a literal and is not looked up through the
		// resource bundle.
		Label curLabel = toolkit.createLabel(composite, "WebSphere authentication settings");
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		curLabel.setLayoutData(data);
		// Four slots are allocated, but only the first three are filled here.
		securityLabels = new Label[4];
		securityLabels[0] = curLabel;

		curLabel = toolkit.createLabel(composite, WebSphereServerCommonUIPlugin.getResourceStr("L-SecurityUserId") + ":");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// The 20-pixel indent sets the field labels in under the heading.
		data.horizontalIndent = 20;
		curLabel.setLayoutData(data);
		securityLabels[1] = curLabel;
		
		securityUserIdText = toolkit.createText(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		securityUserIdText.setLayoutData(data);
		securityUserIdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Returns without a command while updating is set, and sets the flag itself so a
				// change made while the command runs is not echoed back as another command.
				if (updating)
					return;
				updating = true;
				execute(new SetSecurityUserIdCommand(wasServer, securityUserIdText.getText()));
				updating = false;
			}
		});
		helpSystem.setHelp(securityUserIdText, "com.ibm.ws.ast.st.common.ui.iege0004");
		curLabel = toolkit.createLabel(composite, WebSphereServerCommonUIPlugin.getResourceStr("L-SecurityPasswd") + ":");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 20;
		curLabel.setLayoutData(data);
		securityLabels[2] = curLabel;
		
		securityPasswdText = toolkit.createText(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		securityPasswdText.setLayoutData(data);
		// The echo character hides the password as it is typed.
		securityPasswdText.setEchoChar('*');
		securityPasswdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;
				execute(new SetSecurityPasswdCommand(wasServer, securityPasswdText.getText()));
				updating = false;

				// Only the password listener refreshes the error message, and it does so after the
				// command has run, so validation sees the new value.
				setErrorMessage(getValidationErrMsg());
			}
		});
		helpSystem.setHelp(securityPasswdText, "com.ibm.ws.ast.st.common.ui.iege0005");
		
		// Inherited initialize runs after all widgets and listeners exist.
		initialize();
	}

}
