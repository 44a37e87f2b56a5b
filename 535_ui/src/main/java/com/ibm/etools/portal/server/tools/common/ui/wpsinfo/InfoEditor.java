/*
 * Builds a server editor page as a scrolled form with one collapsible section of labelled text
 * fields and check boxes for portal, administrator and debugger settings held in a WPSInfo model.
 * Each user edit becomes an undoable command handed to execute from ServerEditorPart. initialize
 * copies model values into whichever widgets were built, and the listener made by
 * addChangeListener copies later model changes back into them. The shared updating flag stops each
 * direction from re-triggering the other. wpsInfo and readOnly must be set before
 * createPartControl runs, addChangeListener registers the model listener, and dispose removes it.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.ui.editor.ServerEditorPart;

/**
 * Abstract page whose createPartControlMain builds only the base URI, home page, security,
 * administrator, automatic login, debugger and base-portlets rows; the install location,
 * personalized home page, separate page, app server log, anonymous access, deploy portlets and
 * deploy portals builders are available to subclasses, and any widget they never build stays null
 * and is skipped by initialize and the model listener.
 */
public abstract class InfoEditor extends ServerEditorPart {
	/**
	 * Created in createPartControl and disposed in dispose; it is null until the part control
	 * exists, which is why dispose checks it.
	 */
	protected FormToolkit formToolkit = null;

	/**
	 * Labels are kept as fields rather than locals so that initialize and the listeners can
	 * disable them together with the field they describe.
	 */
	protected Label adminLabel = null;

	protected Label adminIdLabel = null;

	protected Label adminPasswordLabel = null;

	protected Label debuggerIdLabel = null;

	protected Label debuggerPasswordLabel = null;

	protected Label portalBaseURILabel = null;

	protected Label portalHomePageLabel = null;

	protected Label portalHomePageExampleLabel = null;

	protected Label portalPersonalizedHomePageLabel = null;

	protected Label portalInstallLocationLabel = null;

	protected Label portalInstallLocationExampleLabel = null;

	protected Label placeLabel = null;

	protected Label placeNameLabel = null;

	protected Label placeOrdinalLabel = null;

	/**
	 * Each text field is null until its builder runs, so every later use is guarded by a null
	 * check.
	 */
	protected Text adminId = null;

	protected Text adminPassword = null;

	protected Text debuggerId = null;

	protected Text debuggerPassword = null;

	protected Text portalBaseURI = null;

	protected Text portalHomePage = null;

	protected Text portalPersonalizedHomePage = null;

	protected Text portalInstallLocation = null;

	protected Text placeName = null;

	protected Text placeOrdinal = null;

	/**
	 * Check boxes are read with getSelection after the user toggles them, and set with
	 * setSelection from the model.
	 */
	protected Button isDeployPortlets = null;

	protected Button isDeployPortals = null;

	protected Button isEnabledBasePortlets = null;

	protected Button isUseSeparatePage = null;
	protected Button isUseAppServerLog = null;

	protected Button isUseAutomaticLogin = null;

	protected Button isUseAnonymousUserAccess = null;
	protected Button isUseWebSphereSecurity = null;

	protected IAction undoAction;

	protected IAction redoAction;

	protected PropertyChangeListener commandListener;

	/**
	 * Created by addChangeListener and registered on wpsInfo; dispose removes this same instance,
	 * so it must not be replaced between registration and disposal.
	 */
	protected PropertyChangeListener propertyListener;

	// Model objects
	protected WPSInfo wpsInfo;

	/**
	 * Re-entrancy guard shared by every widget listener, initialize and the model listener. For
	 * example, initialize calls adminId.setText, which fires the ModifyListener; because updating
	 * is already true the listener returns at once and no SetAdminIdCommand is queued. Likewise,
	 * while a user edit's command executes, any model event it causes is ignored by the model
	 * listener instead of rewriting the field being typed in.
	 */
	protected boolean updating;

	/**
	 * Read only by initialize, which disables every built widget when this is true; it must be set
	 * before createPartControl.
	 */
	protected boolean readOnly;

	/**
	 * Detaches from the model first so that no model event reaches widgets after they are gone,
	 * then frees the toolkit's resources, and calls the superclass last.
	 */
	public void dispose() {
		if (wpsInfo != null)
			wpsInfo.removePropertyChangeListener(propertyListener);
		if (formToolkit != null) {
			formToolkit.dispose();
		}
		super.dispose();
	}

	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
		// not needed
	}

	public void gotoMarker(IMarker marker) {
	}

	/**
	 * Always false, so isSaveOnCloseNeeded below is also false and the part never reports unsaved
	 * changes of its own.
	 */
	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isSaveOnCloseNeeded() {
		return isDirty();
	}

	protected IResource resource;

	/**
	 * Boolean settings arrive in model events as strings and are compared with equals, so only the
	 * exact lowercase value selects a box; "true" selects it, while "TRUE" or "false" clears it.
	 */
	final static String TRUE = "true";

	/**
	 * Builds the form, fills it through createPartControlMain, and only then runs initialize,
	 * which needs the widgets to exist so its null checks reflect what was actually built.
	 */
	public void createPartControl(Composite parent) {
		formToolkit = new FormToolkit(parent.getDisplay());
		ScrolledForm form = formToolkit.createScrolledForm(parent);
		form.setText(WPSCommonUIPlugin.getResourceStr("L-WPSTitle"));
		// A one-column body lets the single inner composite take the whole width and height
		// through FILL_BOTH.
		form.getBody().setLayout(new GridLayout(1, false));
		Composite formComp = formToolkit.createComposite(form.getBody());
		GridLayout formLayout = new GridLayout(1, true);
		formLayout.marginHeight = 10;
		formLayout.marginWidth = 5;
		formComp.setLayout(formLayout);
		formComp.setLayoutData(new GridData(GridData.FILL_BOTH));
		// create main part
		createPartControlMain(formToolkit, formComp);
		initialize();
	}

	protected void createPartControlMain(FormToolkit toolkit, Composite page) {
		// TWISTIE with EXPANDED gives a collapsible section that starts open; DESCRIPTION makes
		// room for the text set just below.
		Section section = toolkit.createSection(page, Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED | Section.DESCRIPTION);
		section.setText(WPSCommonUIPlugin.getResourceStr("L-WPSSection"));
		section.setDescription(WPSCommonUIPlugin.getResourceStr("L-WPSDescription"));
		section.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		// Two columns: each label goes in the first and its field in the second, while headings,
		// check boxes, example text and spacers span both.
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		composite.setLayoutData(data);
		// Form toolkit text fields are flat, so the borders are painted by the composite that
		// holds them; fields added later to this composite are covered as well.
		toolkit.paintBordersFor(composite);
		// Making the composite the section's client is what lets the twistie show and hide it.
		section.setClient(composite);
		// GridLayout places children in creation order, so the order of these calls is the
		// top-to-bottom order of the rows.
		createPartControlPortal(toolkit, composite);
		createPartControlAdmin(toolkit, composite);
		createPartControlDebugger(toolkit, composite);
		createPartControlEnableBasePortlets(toolkit, composite);
	}

	protected void createPartControlAdmin(FormToolkit toolkit, Composite composite) {
		// A heading that spans both columns and takes the toolkit's title colour to set off the
		// administrator rows below it.
		adminLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-WPSAdminTitle"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		adminLabel.setLayoutData(data);
		adminLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		adminIdLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-WPSAdminId"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// The indent shifts the field labels to the right of the heading above them.
		data.horizontalIndent = 10;
		adminIdLabel.setLayoutData(data);
		adminId = toolkit.createText(composite, "");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		adminId.setLayoutData(data);
		// A ModifyListener fires on every change to the text, so each keystroke becomes its own
		// command; typing "ab" executes one command with "a" and then one with "ab".
		adminId.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetAdminIdCommand(wpsInfo, adminId.getText());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(adminId, "com.ibm.etools.portal.server.tools.common.core.wpsinfo0010");
		adminPasswordLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-WPSAdminPassword"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		adminPasswordLabel.setLayoutData(data);
		adminPassword = toolkit.createText(composite, "");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		adminPassword.setLayoutData(data);
		// Masks the typed characters on screen; getText still returns the real value passed to the
		// command.
		adminPassword.setEchoChar('*');
		adminPassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetAdminPasswordCommand(wpsInfo, adminPassword.getText());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(adminPassword, "com.ibm.etools.portal.server.tools.common.core.wpsinfo0020");

		// Add an empty line for decoration purpose
		Label spaceLabel = toolkit.createLabel(composite, "");
		// The blank label spans both columns so that the next row's label starts again in the
		// first column.
		data = new GridData();
		data.horizontalSpan = 2;
		spaceLabel.setLayoutData(data);
	}

	protected void createPartControlDebugger(FormToolkit toolkit, Composite composite) {

		// The automatic login check box is built first so that it sits directly above the debugger
		// fields whose enabled state it controls.
		createPartControlUseAutomaticLogin(toolkit, composite);
		debuggerIdLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-WPSDebuggerId"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		debuggerIdLabel.setLayoutData(data);
		debuggerId = toolkit.createText(composite, "");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		debuggerId.setLayoutData(data);
		debuggerId.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetDebuggerIdCommand(wpsInfo, debuggerId.getText());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(debuggerId, "com.ibm.etools.portal.server.tools.common.core.wpsinfo0030");
		debuggerPasswordLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-WPSDebuggerPassword"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		debuggerPasswordLabel.setLayoutData(data);
		debuggerPassword = toolkit.createText(composite, "");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		debuggerPassword.setLayoutData(data);
		debuggerPassword.setEchoChar('*');
		debuggerPassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetDebuggerPasswordCommand(wpsInfo, debuggerPassword.getText());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(debuggerPassword, "com.ibm.etools.portal.server.tools.common.core.wpsinfo0040");
		// Add an empty line for decoration purpose
		Label spaceLabel = toolkit.createLabel(composite, "");
		data = new GridData();
		data.horizontalSpan = 2;
		spaceLabel.setLayoutData(data);
	}

	protected void createPartControlPortal(FormToolkit toolkit, Composite composite) {
		// Rows appear as base URI, home page, security check box, and then the example text
		// spanning both columns below them.
		createPartControlBaseURI(toolkit, composite);
		createPartControlPortalHomePage(toolkit, composite);

		createPartControlUseWebSphereSecurity(toolkit, composite);

		portalHomePageExampleLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-WPSPortalURIExample"));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.horizontalIndent = 10;
		portalHomePageExampleLabel.setLayoutData(data);

		// Add an empty line for decoration purpose
		Label spaceLabel = toolkit.createLabel(composite, "");
		data = new GridData();
		data.horizontalSpan = 2;
		spaceLabel.setLayoutData(data);
	}

	protected void createPartControlBaseURI(FormToolkit toolkit, Composite composite) {
		portalBaseURILabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-WPSPortalBaseURI"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		portalBaseURILabel.setLayoutData(data);
		portalBaseURI = toolkit.createText(composite, "");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		portalBaseURI.setLayoutData(data);
		portalBaseURI.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetPortalBaseURICommand(wpsInfo, portalBaseURI.getText());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(portalBaseURI, "com.ibm.etools.portal.server.tools.common.core.wpsinfo0050");

	}

	protected void createPartControlPortalHomePage(FormToolkit toolkit, Composite composite) {
		portalHomePageLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-WPSPortalHomePage"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		portalHomePageLabel.setLayoutData(data);
		portalHomePage = toolkit.createText(composite, "");
		// FILL_HORIZONTAL also grabs spare width, so this field widens with the editor, unlike the
		// base URI field, which only fills its column.
		data = new GridData(GridData.FILL_HORIZONTAL);
		portalHomePage.setLayoutData(data);
		portalHomePage.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetPortalHomePageCommand(wpsInfo, portalHomePage.getText());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(portalHomePage, "com.ibm.etools.portal.server.tools.common.core.wpsinfo0080");

	}

	/**
	 * Builds a label and field pair followed by an example line spanning both columns; unlike most
	 * other builders, it registers no help context.
	 */
	protected void createPartControlPortalInstallLocation(FormToolkit toolkit, Composite composite) {
		portalInstallLocationLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-SetPortalInstallLocation"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		portalInstallLocationLabel.setLayoutData(data);
		portalInstallLocation = toolkit.createText(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		portalInstallLocation.setLayoutData(data);
		portalInstallLocation.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetPortalInstallLocationCommand(wpsInfo, portalInstallLocation.getText());
				execute(command);
				updating = false;
			}
		});
		portalInstallLocationExampleLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-SetPortalInstallLocationExample"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.horizontalIndent = 10;
		portalInstallLocationExampleLabel.setLayoutData(data);

	}

	protected void createPartControlPortalPersonalizedHomePage(FormToolkit toolkit, Composite composite) {
		portalPersonalizedHomePageLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-SetPortalPersonalizedHomePage"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		portalPersonalizedHomePageLabel.setLayoutData(data);
		portalPersonalizedHomePage = toolkit.createText(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		portalPersonalizedHomePage.setLayoutData(data);
		// Edits become SetPortalPersonalizedHomePageCommand; the model listener refreshes this
		// field on the "portalPersonalizedHome" property.
		portalPersonalizedHomePage.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetPortalPersonalizedHomePageCommand(wpsInfo, portalPersonalizedHomePage.getText());
				execute(command);
				updating = false;
			}
		});

	}

	protected void createPartControlEnableBasePortlets(FormToolkit toolkit, Composite composite) {
		// SWT.CHECK makes a toggle button; widgetSelected runs after the toggle, so getSelection
		// already returns the new state.
		isEnabledBasePortlets = toolkit.createButton(composite, WPSCommonUIPlugin.getResourceStr("L-WPSIsEnabledBasePortlets"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isEnabledBasePortlets.setLayoutData(data);
		isEnabledBasePortlets.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetIsEnabledBasePortletsCommand(wpsInfo, isEnabledBasePortlets.getSelection());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(isEnabledBasePortlets, "com.ibm.etools.portal.server.tools.common.core.wpsinfo0090");
	}

	protected void createPartControlUseSeparatePage(FormToolkit toolkit, Composite composite) {
		isUseSeparatePage = toolkit.createButton(composite, WPSCommonUIPlugin.getResourceStr("L-WPSIsUseSeparatePage"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isUseSeparatePage.setLayoutData(data);
		isUseSeparatePage.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				if (updating) {

					return;
				}
				updating = true;
				// The command takes the boolean selection, while model events for the same setting
				// carry a string compared with TRUE.
				IUndoableOperation command = new SetIsUseSeparatePageCommand(wpsInfo, isUseSeparatePage.getSelection());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(isUseSeparatePage, "com.ibm.etools.portal.server.tools.common.core.separatepage0010");
	}

	/**
	 * Creates the "Use App Server Log" check box.
	 */
	protected void createPartControlUseAppServerLog(FormToolkit toolkit, Composite composite) {
		isUseAppServerLog = toolkit.createButton(composite, WPSCommonUIPlugin.getResourceStr("L-WPSIsUseAppServerLog"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isUseAppServerLog.setLayoutData(data);
		isUseAppServerLog.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetIsUseAppServerLogCommand(wpsInfo, isUseAppServerLog.getSelection());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(isUseAppServerLog, "com.ibm.etools.portal.server.tools.common.core.appserverlog0010");
	}

	/**
	 * Creates the "Use Automatic Login" check box.
	 */
	protected void createPartControlUseAutomaticLogin(FormToolkit toolkit, Composite composite) {
		isUseAutomaticLogin = toolkit.createButton(composite, WPSCommonUIPlugin.getResourceStr("L-WPSIsUseAutomaticLogin"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isUseAutomaticLogin.setLayoutData(data);
		isUseAutomaticLogin.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				if (updating) {

					return;
				}
				updating = true;
				// The debugger widgets are checked because a subclass may build this check box
				// without the debugger rows; in that case only the command is executed.
				if ((isUseAutomaticLogin != null) && (debuggerIdLabel != null) && (debuggerPasswordLabel != null) && (debuggerId != null)
						&& (debuggerPassword != null)) {
					// Enablement is changed in the view before the command runs; when the model
					// later reports isUseAutomaticLogin, the model listener applies the same rule,
					// so both paths agree.
					boolean isAutomaticLogin = isUseAutomaticLogin.getSelection();
					/*
					 * Enable or disable (if Automatic Login not used)
					 */
					debuggerIdLabel.setEnabled(isAutomaticLogin);
					debuggerId.setEnabled(isAutomaticLogin);
					debuggerPasswordLabel.setEnabled(isAutomaticLogin);
					debuggerPassword.setEnabled(isAutomaticLogin);
				}
				IUndoableOperation command = new SetIsUseAutomaticLoginCommand(wpsInfo, isUseAutomaticLogin.getSelection());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(isUseAutomaticLogin, "com.ibm.etools.portal.server.tools.common.core.automaticlogin0010");
	}

	protected void createPartControlUseAnonymousUserAccess(FormToolkit toolkit, Composite composite) {
		isUseAnonymousUserAccess = toolkit.createButton(composite, WPSCommonUIPlugin.getResourceStr("L-WPSIsUseAnonymousUserAccess"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isUseAnonymousUserAccess.setLayoutData(data);

		isUseAnonymousUserAccess.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				if (updating) {

					return;
				}
				updating = true;
				// Executed through the same guarded pattern as the other check boxes, so a
				// setSelection from initialize or the model listener produces no command.
				IUndoableOperation command = new SetIsUseAnonymousUserAccessCommand(wpsInfo, isUseAnonymousUserAccess.getSelection());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(isUseAnonymousUserAccess,
				"com.ibm.etools.portal.server.tools.common.core.anonymoususeraccess0010");
	}

	protected void createPartControlUseWebSphereSecurity(FormToolkit toolkit, Composite composite) {
		isUseWebSphereSecurity = toolkit.createButton(composite, WPSCommonUIPlugin.getResourceStr("L-SetIsUseWebSphereSecurity"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isUseWebSphereSecurity.setLayoutData(data);
		isUseWebSphereSecurity.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetIsUseWebSphereSecurityCommand(wpsInfo, isUseWebSphereSecurity.getSelection());
				execute(command);
				updating = false;
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(isUseWebSphereSecurity, "com.ibm.etools.portal.server.tools.common.core.webspheresecurity0010");
	}

	protected void createPartControlDeployPortlets(FormToolkit toolkit, Composite composite) {
		// The check box governs the place name and place ordinal rows built right after it in this
		// method.
		isDeployPortlets = toolkit.createButton(composite, WPSCommonUIPlugin.getResourceStr("L-SetIsDebugDeployProjects"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isDeployPortlets.setLayoutData(data);

		isDeployPortlets.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				// The listener only runs after a user click, by which time the place widgets below
				// have been created.
				if (updating)
					return;
				updating = true;
				// Enables or disables all four place widgets together to match the new selection;
				// for example, clearing the box greys out both labels and both fields before the
				// command is executed.
				if (placeName != null) {
					placeName.setEnabled(isDeployPortlets.getSelection());
				}
				if (placeNameLabel != null) {
					placeNameLabel.setEnabled(isDeployPortlets.getSelection());
				}
				if (placeOrdinal != null) {
					placeOrdinal.setEnabled(isDeployPortlets.getSelection());
				}
				if (placeOrdinalLabel != null) {
					placeOrdinalLabel.setEnabled(isDeployPortlets.getSelection());
				}
				IUndoableOperation command = new SetIsDeployPortletsCommand(wpsInfo, isDeployPortlets.getSelection());
				execute(command);
				updating = false;
			}
		});

		// place name field
		placeNameLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-SetPlaceName"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		placeNameLabel.setLayoutData(data);
		placeName = toolkit.createText(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		placeName.setLayoutData(data);
		placeName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetPlaceNameCommand(wpsInfo, placeName.getText());
				execute(command);
				updating = false;
			}
		});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(placeName, "com.ibm.etools.portal.server.tools.common.core.wpsinfo0100");

		placeOrdinalLabel = toolkit.createLabel(composite, WPSCommonUIPlugin.getResourceStr("L-SetPlaceOrdinal"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		placeOrdinalLabel.setLayoutData(data);

		// The ordinal is passed to its command as plain text; nothing here checks that it is
		// numeric.
		placeOrdinal = toolkit.createText(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		placeOrdinal.setLayoutData(data);
		placeOrdinal.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetPlaceOrdinalCommand(wpsInfo, placeOrdinal.getText());
				execute(command);
				updating = false;
			}
		});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(placeOrdinal, "com.ibm.etools.portal.server.tools.common.core.wpsinfo0110");

		// Add an empty line for decoration purpose
		Label spaceLabel = toolkit.createLabel(composite, "");
		data = new GridData();
		data.horizontalSpan = 2;
		spaceLabel.setLayoutData(data);
	}

	protected void createPartControlDeployPortals(FormToolkit toolkit, Composite composite) {
		// Unlike the deploy portlets check box, this one governs no other widgets, so its listener
		// only executes the command.
		isDeployPortals = toolkit.createButton(composite, WPSCommonUIPlugin.getResourceStr("L-SetIsDebugDeployPortalProjects"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isDeployPortals.setLayoutData(data);

		isDeployPortals.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				if (updating) {

					return;
				}
				updating = true;
				IUndoableOperation command = new SetIsDeployPortalsCommand(wpsInfo, isDeployPortals.getSelection());
				execute(command);
				updating = false;
			}
		});

		// Add an empty line for decoration purpose
		Label spaceLabel = toolkit.createLabel(composite, "");
		data = new GridData();
		data.horizontalSpan = 2;
		spaceLabel.setLayoutData(data);

	}

	protected void initialize() {
		// Set for the whole method so that each setText and setSelection below fires widget
		// listeners that return early instead of creating commands.
		updating = true;

		if (adminLabel != null) {
			// Widgets are created enabled, so this method only ever disables; it never turns a
			// widget back on.
			if (readOnly) {
				adminLabel.setEnabled(false);
			}
		}
		if (adminIdLabel != null) {
			if (readOnly) {
				adminIdLabel.setEnabled(false);
			}
		}
		if (adminId != null) {
			// The model getters must return non-null strings, because SWT Text.setText rejects
			// null.
			adminId.setText(wpsInfo.getAdminId());
			if (readOnly) {
				adminId.setEnabled(false);
			}
		}
		if (adminPasswordLabel != null) {
			if (readOnly) {
				adminPasswordLabel.setEnabled(false);
			}
		}
		if (adminPassword != null) {
			adminPassword.setText(wpsInfo.getAdminPassword());
			if (readOnly) {
				adminPassword.setEnabled(false);
			}
		}
		// The check box must be filled before the debugger rows, because their enablement below
		// reads its selection.
		if (isUseAutomaticLogin != null) {
			isUseAutomaticLogin.setSelection(wpsInfo.getIsUseAutomaticLogin());
			if (readOnly) {
				isUseAutomaticLogin.setEnabled(false);
			}
		}

		if (debuggerIdLabel != null) {
			// When a debugger widget exists, isUseAutomaticLogin must exist too, or this read
			// fails; createPartControlDebugger keeps that order. Example: readOnly false and the
			// model's automatic login off leaves all four debugger widgets disabled until the box
			// is checked.
			if (readOnly || !isUseAutomaticLogin.getSelection()) {
				debuggerIdLabel.setEnabled(false);
			}
		}
		if (debuggerId != null) {
			debuggerId.setText(wpsInfo.getDebuggerId());
			if (readOnly || !isUseAutomaticLogin.getSelection()) {
				debuggerId.setEnabled(false);
			}
		}
		if (debuggerPasswordLabel != null) {
			if (readOnly || !isUseAutomaticLogin.getSelection()) {
				debuggerPasswordLabel.setEnabled(false);
			}
		}
		if (debuggerPassword != null) {
			debuggerPassword.setText(wpsInfo.getDebuggerPassword());
			if (readOnly || !isUseAutomaticLogin.getSelection()) {
				debuggerPassword.setEnabled(false);
			}
		}
		if (portalBaseURILabel != null) {
			if (readOnly) {
				portalBaseURILabel.setEnabled(false);
			}
		}
		if (portalBaseURI != null) {
			portalBaseURI.setText(wpsInfo.getPortalBaseURI());
			if (readOnly) {
				portalBaseURI.setEnabled(false);
			}
		}
		if (portalHomePageLabel != null) {
			if (readOnly) {
				portalHomePageLabel.setEnabled(false);
			}
		}
		if (portalHomePageExampleLabel != null) {
			if (readOnly) {
				portalHomePageExampleLabel.setEnabled(false);
			}
		}
		if (portalHomePage != null) {
			portalHomePage.setText(wpsInfo.getPortalHomePage());
			if (readOnly) {
				portalHomePage.setEnabled(false);
			}
		}
		if (portalPersonalizedHomePageLabel != null) {
			if (readOnly) {
				portalPersonalizedHomePageLabel.setEnabled(false);
			}
		}
		if (portalPersonalizedHomePage != null) {
			portalPersonalizedHomePage.setText(wpsInfo.getPortalPersonalizedHomePage());
			if (readOnly) {
				portalPersonalizedHomePage.setEnabled(false);
			}
		}
		if (portalInstallLocationLabel != null) {
			if (readOnly) {
				portalInstallLocationLabel.setEnabled(false);
			}
		}
		if (portalInstallLocation != null) {
			portalInstallLocation.setText(wpsInfo.getPortalInstallLocation());
			if (readOnly) {
				portalInstallLocation.setEnabled(false);
			}
		}
		if (portalInstallLocationExampleLabel != null) {
			if (readOnly) {
				portalInstallLocationExampleLabel.setEnabled(false);
			}
		}
		if (isDeployPortlets != null) {
			isDeployPortlets.setSelection(wpsInfo.getIsDeployPortlets());
			if (readOnly) {
				isDeployPortlets.setEnabled(false);
			}
		}
		if (placeName != null) {
			placeName.setText(wpsInfo.getPlaceName());
			// The place widgets likewise assume isDeployPortlets was built, as
			// createPartControlDeployPortlets does; they stay enabled only when the editor is
			// writable and deploying portlets is on.
			if (readOnly || !isDeployPortlets.getSelection()) {
				placeName.setEnabled(false);
			}
		}
		if (placeNameLabel != null) {
			if (readOnly || !isDeployPortlets.getSelection()) {
				placeNameLabel.setEnabled(false);
			}
		}
		if (placeOrdinal != null) {
			placeOrdinal.setText(wpsInfo.getPlaceOrdinal());
			if (readOnly || !isDeployPortlets.getSelection()) {
				placeOrdinal.setEnabled(false);
			}
		}
		if (placeOrdinalLabel != null) {
			if (readOnly || !isDeployPortlets.getSelection()) {
				placeOrdinalLabel.setEnabled(false);
			}
		}
		if (isDeployPortals != null) {
			isDeployPortals.setSelection(wpsInfo.getIsDeployPortals());
			if (readOnly) {
				isDeployPortals.setEnabled(false);
			}
		}
		if (isEnabledBasePortlets != null) {
			isEnabledBasePortlets.setSelection(wpsInfo.getIsEnabledBasePortlets());
			if (readOnly) {
				isEnabledBasePortlets.setEnabled(false);
			}
		}
		if (isUseSeparatePage != null) {
			isUseSeparatePage.setSelection(wpsInfo.getIsUseSeparatePage());
			if (readOnly) {
				isUseSeparatePage.setEnabled(false);
			}
		}
		if (isUseAppServerLog != null) {
			isUseAppServerLog.setSelection(wpsInfo.getIsUseAppServerLog());
			if (readOnly) {
				isUseAppServerLog.setEnabled(false);
			}
		}
		// "Use anonymous user access" button
		if (isUseAnonymousUserAccess != null) {
			isUseAnonymousUserAccess.setSelection(wpsInfo.getIsUseAnonymousUserAccess());
			if (readOnly) {
				isUseAnonymousUserAccess.setEnabled(false);
			}
		}

		if (isUseWebSphereSecurity != null) {
			isUseWebSphereSecurity.setSelection(wpsInfo.getIsUseWebSphereSecurity());
			if (readOnly) {
				isUseWebSphereSecurity.setEnabled(false);
			}
		}
		// Cleared so that later user edits create commands again.
		updating = false;
	}

	public void setFocus() {
		// Focus goes to the administrator ID field when it exists; otherwise the request is
		// silently ignored.
		if (adminId != null) {
			adminId.setFocus();
		}

	}

	protected void firePropertyChange(final int propId) {
		super.firePropertyChange(propId);
	}

	/**
	 * Adds a listener that reflects model changes in the widgets.
	 */
	protected void addChangeListener() {
		// Mirrors model changes into the widgets by matching the property name; names that match
		// none of the branches are ignored. Because it returns early while updating is true, the
		// model events caused by a user's own edit do not rewrite the field being typed in. Its
		// own setText and setSelection calls run with updating true, so they do not send commands
		// back to the model.
		propertyListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (updating) {

					return;
				}
				updating = true;
				// Text properties copy the new value as is; every new value must be a String,
				// because a Boolean or other type would fail the casts below.
				if ("adminId".equals(event.getPropertyName())) {
					if (adminId != null) {
						adminId.setText((String) event.getNewValue());
					}
				} else if ("adminPassword".equals(event.getPropertyName())) {
					if (adminPassword != null) {
						adminPassword.setText((String) event.getNewValue());
					}
				} else if ("debuggerId".equals(event.getPropertyName())) {
					if (debuggerId != null) {
						debuggerId.setText((String) event.getNewValue());
					}
				} else if ("debuggerPassword".equals(event.getPropertyName())) {
					if (debuggerPassword != null) {
						debuggerPassword.setText((String) event.getNewValue());
					}
				} else if ("portalBaseURI".equals(event.getPropertyName())) {
					if (portalBaseURI != null) {
						portalBaseURI.setText((String) event.getNewValue());
					}
				} else if ("portalHomePage".equals(event.getPropertyName())) {
					if (portalHomePage != null) {
						portalHomePage.setText((String) event.getNewValue());
					}
				} else if ("portalPersonalizedHome".equals(event.getPropertyName())) {
					if (portalPersonalizedHomePage != null) {
						portalPersonalizedHomePage.setText((String) event.getNewValue());
					}
				} else if ("portalInstallLocation".equals(event.getPropertyName())) {
					if (portalInstallLocation != null) {
						portalInstallLocation.setText((String) event.getNewValue());
					}
				} else if ("isDeployPortlets".equals(event.getPropertyName())) {
					// The value is read before the null checks, so the four place widgets are
					// updated even if the check box itself was never built. Example: "true"
					// selects the box and enables all four place widgets, while "false" clears it
					// and disables them.
					String debugDeployPortlets = (String) event.getNewValue();
					if (isDeployPortlets != null) {
						isDeployPortlets.setSelection(debugDeployPortlets.equals(TRUE));
					}

					if (placeName != null) {
						placeName.setEnabled(debugDeployPortlets.equals(TRUE));
					}
					if (placeNameLabel != null) {
						placeNameLabel.setEnabled(debugDeployPortlets.equals(TRUE));
					}
					if (placeOrdinal != null) {
						placeOrdinal.setEnabled(debugDeployPortlets.equals(TRUE));
					}
					if (placeOrdinalLabel != null) {
						placeOrdinalLabel.setEnabled(debugDeployPortlets.equals(TRUE));
					}
				} else if ("isDeployPortals".equals(event.getPropertyName())) {
					String debugDeployPortals = (String) event.getNewValue();
					if (isDeployPortals != null) {
						isDeployPortals.setSelection(debugDeployPortals.equals(TRUE));
					}
				} else if ("placeName".equals(event.getPropertyName())) {
					if (placeName != null) {
						placeName.setText((String) event.getNewValue());
					}
				} else if ("placeOrdinal".equals(event.getPropertyName())) {
					if (placeOrdinal != null) {
						placeOrdinal.setText((String) event.getNewValue());
					}
				} else if ("isEnabledBasePortlets".equals(event.getPropertyName())) {
					String basePortlets = (String) event.getNewValue();
					if (isEnabledBasePortlets != null) {
						isEnabledBasePortlets.setSelection(basePortlets.equals(TRUE));
					}
				} else if ("isUseSeparatePage".equals(event.getPropertyName())) {
					String useSeparatePage = (String) event.getNewValue();
					if (isUseSeparatePage != null) {
						isUseSeparatePage.setSelection(useSeparatePage.equals(TRUE));
					}
				} else if ("isUseAppServerLog".equals(event.getPropertyName())) {
					String useAppServerLog = (String) event.getNewValue();
					if (isUseAppServerLog != null) {
						isUseAppServerLog.setSelection(useAppServerLog.equals(TRUE));
					}
				} else if ("isUseAutomaticLogin".equals(event.getPropertyName())) {
					String useAutomaticLogin = (String) event.getNewValue();
					// All five widgets must exist; if any is missing, the check box selection is
					// not updated either.
					if ((isUseAutomaticLogin != null) && (debuggerIdLabel != null) && (debuggerPasswordLabel != null) && (debuggerId != null)
							&& (debuggerPassword != null)) {
						boolean isAutomaticLogin = useAutomaticLogin.equals(TRUE);
						isUseAutomaticLogin.setSelection(isAutomaticLogin);
						/*
						 * Enable or disable (if Automatic Login not used)
						 */
						debuggerIdLabel.setEnabled(isAutomaticLogin);
						debuggerId.setEnabled(isAutomaticLogin);
						debuggerPasswordLabel.setEnabled(isAutomaticLogin);
						debuggerPassword.setEnabled(isAutomaticLogin);
					}
				} else if ("isUseAnonymousUserAccess".equals(event.getPropertyName())) {
					String useAnonymousUserAccess = (String) event.getNewValue();
					if (isUseAnonymousUserAccess != null) {
						isUseAnonymousUserAccess.setSelection(useAnonymousUserAccess.equals(TRUE));
					}
				} else if ("isUseWebSphereSecurity".equals(event.getPropertyName())) {
					String useWebSphereSecurity = (String) event.getNewValue();
					if (isUseWebSphereSecurity != null) {
						isUseWebSphereSecurity.setSelection(useWebSphereSecurity.equals(TRUE));
					}

				}
				updating = false;
			}
		};
		// The listener is registered only when a model is present, so wpsInfo must be set before
		// this is called or no model change will reach the widgets.
		if (wpsInfo != null) {
			wpsInfo.addPropertyChangeListener(propertyListener);
		}
	}
}
