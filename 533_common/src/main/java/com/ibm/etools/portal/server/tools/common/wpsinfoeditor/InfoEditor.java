/*
 * Abstract editor form for a WPSInfo: it lays out text fields and checkboxes for administrator and
 * debugger IDs and passwords, the portal base URI and home page, and several boolean options, then
 * fills them from wpsInfo. Each user edit is wrapped in a command object and run through
 * commandManager, so an edit reaches wpsInfo only when a command manager is present. In the other
 * direction, the listener registered by addChangeListener copies wpsInfo property changes back
 * into the controls. The shared updating flag keeps these two paths from feeding each other, and
 * initialize raises it too so that filling the controls creates no commands. wpsInfo must be set
 * before createPartControl, addChangeListener must be called separately to receive model updates,
 * and dispose removes that listener.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

public abstract class InfoEditor extends EditorPart
{

	/**
	 * Form controls; each stays null until its builder method runs, and initialize, setFocus and
	 * the property listener skip any that are null, so a form may leave some out.
	 */
	protected Text adminId = null;
	protected Text adminPassword = null;
	protected Text debuggerId = null;
	protected Text debuggerPassword = null;
	protected Text portalBaseURI = null;
	protected Text portalHomePage = null;
	/**
	 * isUseSeparatePage and isUseAppServerLog are created only by createPartControlUseSeparatePage
	 * and createPartControlUseAppServerLog, which createPartControlMain does not call, so they
	 * stay null unless an override builds them.
	 */
	protected Button isEnabledBasePortlets = null;
	protected Button isUseSeparatePage = null;
	protected Button isUseAppServerLog = null;

	protected IResource resource;
	/**
	 * Model that the form edits; initialize and addChangeListener use it without a null check, so
	 * it must be assigned before createPartControl or addChangeListener runs.
	 */
	protected WPSInfo wpsInfo;

	/**
	 * propertyListener is created in addChangeListener and detached again in dispose.
	 */
	protected PropertyChangeListener propertyListener, commandListener;

	protected IAction undoAction, redoAction;

	/**
	 * Command manager.
	 */
	protected ICommandManager commandManager;

	/**
	 * True if the resource is flagged as "read-only".
	 */
	protected boolean readOnly;

	/**
	 * A flag to help suppress duplicate events.
	 */
	protected boolean updating;

	/**
	 * Constructor.
	 */
	public InfoEditor() {
		super();
	}

	private boolean validateProperties() {
		return true;
	}

	/**
	 * Empty: edits are applied to wpsInfo through commands as they are typed, so there is no
	 * separate save step in this class.
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public void dispose() {
		// Detaches the listener added by addChangeListener so disposed controls stop receiving
		// model updates; skipped when no wpsInfo was ever set.
		if (wpsInfo != null) {
			wpsInfo.removePropertyChangeListener(propertyListener);
		}
	}

	public void gotoMarker(IMarker marker) {
	}

	/**
	 * Is there unsaved properties?
	 */
	public boolean isDirty() {
		// Constant false, which also makes isSaveOnCloseNeeded return false, so the editor never
		// reports unsaved changes.
		return false;
	}

	/**
	 * Return true if SaveAs is allowed.
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Return if the save on close function is needed.
	 */
	public boolean isSaveOnCloseNeeded() {
		return isDirty();
	}

	public void createPartControl(Composite parent) {
		// Nesting is scroll area, then title composite, then section composite, then a two-column
		// grid holding each label in the left column and its control in the right.
		ScrolledComposite scrollComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		FormWidgetFactory factory = FormWidgetFactory.getInstance();
		Composite titleComposite = factory.createTitleComposite(scrollComposite, WPSDebugPlugin.getResourceStr("L-WPSTitle"));
		Composite sectionComposite = factory.createSectionComposite(titleComposite, WPSDebugPlugin.getResourceStr("L-WPSSection"), WPSDebugPlugin.getResourceStr("L-WPSDescription"));
		Composite composite = factory.createComposite(sectionComposite);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		composite.setLayoutData(data);
		factory.paintBordersFor(composite);
		// Controls must exist before initialize runs, because initialize only fills fields that
		// are non-null.
		createPartControlMain(factory, composite);
		initialize();

		// Sizing happens after the content is built and filled so the preferred size reflects the
		// real controls; the minimum width and height make scroll bars appear once the editor area
		// is smaller than that size, while the expand flags stretch the content to fill a larger
		// area.
		scrollComposite.setContent(titleComposite);
		Point smallPoint = titleComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		scrollComposite.setExpandHorizontal(true);
		scrollComposite.setMinWidth(smallPoint.x);
		scrollComposite.setExpandVertical(true);
		scrollComposite.setMinHeight(smallPoint.y);
	}

	protected void createPartControlMain(FormWidgetFactory factory, Composite parent) {
		// Builds the admin, debugger, portal and base-portlets groups in this order, which is also
		// their top-to-bottom order in the grid; the separate-page and app-server-log checkboxes
		// are not added here.
		createPartControlAdmin(factory, parent);
		createPartControlDebugger(factory, parent);
		createPartControlPortal(factory, parent);
		createPartControlEnableBasePortlets(factory, parent);
	}
	protected void createPartControlAdmin(FormWidgetFactory factory, Composite parent) {
		// Section heading spans both grid columns; the labels below it are indented 10 pixels so
		// they read as items of this heading.
		Label label = factory.createLabel(parent, WPSDebugPlugin.getResourceStr("L-WPSAdminTitle"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		label = factory.createLabel(parent, WPSDebugPlugin.getResourceStr("L-WPSAdminId"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		label.setLayoutData(data);
		adminId = factory.createText(parent, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		adminId.setLayoutData(data);
		// On every change the whole current text is sent in a new command; updating is raised
		// while it runs so property events triggered by the command do not write back into this
		// field. With no commandManager the text changes on screen but wpsInfo does not.
		adminId.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}

				updating = true;

				SetAdminIdCommand command = new SetAdminIdCommand(wpsInfo, adminId.getText());
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(adminId, "com.ibm.etools.portal.server.tools.common.wpsinfo0010");

		label = factory.createLabel(parent, WPSDebugPlugin.getResourceStr("L-WPSAdminPassword"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		label.setLayoutData(data);
		adminPassword = factory.createText(parent, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		adminPassword.setLayoutData(data);
		// Masks typed characters with '*'; getText, and so the command, still receives the real
		// password.
		adminPassword.setEchoChar('*');
		adminPassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}

				updating = true;

				SetAdminPasswordCommand command = new SetAdminPasswordCommand(wpsInfo, adminPassword.getText());
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(adminPassword, "com.ibm.etools.portal.server.tools.common.wpsinfo0020");

		// Empty label spanning both columns acts as a blank spacer row before the next group.
		label = factory.createLabel(parent, "");
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
	}

	protected void createPartControlDebugger(FormWidgetFactory factory, Composite parent) {
		Label label = factory.createLabel(parent, WPSDebugPlugin.getResourceStr("L-WPSDebuggerTitle"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		label = factory.createLabel(parent, WPSDebugPlugin.getResourceStr("L-WPSDebuggerId"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		label.setLayoutData(data);
		debuggerId = factory.createText(parent, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		debuggerId.setLayoutData(data);
		// Same command pattern as the admin ID field, here creating a SetDebuggerIdCommand with
		// the full current text.
		debuggerId.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}

				updating = true;

				SetDebuggerIdCommand command = new SetDebuggerIdCommand(wpsInfo, debuggerId.getText());
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(debuggerId, "com.ibm.etools.portal.server.tools.common.wpsinfo0030");

		label = factory.createLabel(parent, WPSDebugPlugin.getResourceStr("L-WPSDebuggerPassword"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		label.setLayoutData(data);
		debuggerPassword = factory.createText(parent, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		debuggerPassword.setLayoutData(data);
		debuggerPassword.setEchoChar('*');
		debuggerPassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}

				updating = true;

				SetDebuggerPasswordCommand command = new SetDebuggerPasswordCommand(wpsInfo, debuggerPassword.getText());
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(debuggerPassword, "com.ibm.etools.portal.server.tools.common.wpsinfo0040");

		label = factory.createLabel(parent, "");
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
	}

	protected void createPartControlPortal(FormWidgetFactory factory, Composite parent) {
		Label label = factory.createLabel(parent, WPSDebugPlugin.getResourceStr("L-WPSPortalBaseURI"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		portalBaseURI = factory.createText(parent, "");
		// HORIZONTAL_ALIGN_FILL without the grab flag, unlike the home-page field's
		// FILL_HORIZONTAL, so this field fills its cell but does not claim extra width when the
		// editor widens.
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		portalBaseURI.setLayoutData(data);
		portalBaseURI.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}

				updating = true;

				SetPortalBaseURICommand command = new SetPortalBaseURICommand(wpsInfo, portalBaseURI.getText());
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(portalBaseURI, "com.ibm.etools.portal.server.tools.common.wpsinfo0050");

		label = factory.createLabel(parent, WPSDebugPlugin.getResourceStr("L-WPSPortalHomePage"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		portalHomePage = factory.createText(parent, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		portalHomePage.setLayoutData(data);
		portalHomePage.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}

				updating = true;

				SetPortalHomePageCommand command = new SetPortalHomePageCommand(wpsInfo, portalHomePage.getText());
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(portalHomePage, "com.ibm.etools.portal.server.tools.common.wpsinfo0080");

		// Example text spans both columns beneath the two URI fields and is indented 10 pixels
		// like the other item labels.
		Label exampleURI = factory.createLabel(parent, WPSDebugPlugin.getResourceStr("L-WPSPortalURIExample"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.horizontalIndent = 10;
		exampleURI.setLayoutData(data);

		label = factory.createLabel(parent, "");
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
	}

	protected void createPartControlEnableBasePortlets(FormWidgetFactory factory, Composite parent) {
		// The checkbox spans both columns because it carries its own label text and needs no
		// left-column label.
		Button enable = factory.createButton(parent, WPSDebugPlugin.getResourceStr("L-WPSIsEnabledBasePortlets"), SWT.CHECK);
		isEnabledBasePortlets = enable;
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		enable.setLayoutData(data);
		// add a listener so when the checkbox becomes checked or unchecked, the IsEnabledBasePortlets is
		// updated properly
		isEnabledBasePortlets.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				}

				updating = true;

				// getSelection gives the checked state after the click, so the command receives
				// the new boolean value.
				SetIsEnabledBasePortletsCommand command = new SetIsEnabledBasePortletsCommand(wpsInfo, isEnabledBasePortlets.getSelection());
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(isEnabledBasePortlets, "com.ibm.etools.portal.server.tools.common.wpsinfo0090");

	}

	/**
	 * createPartControlMain does not call this; to show the checkbox, call it from an override of
	 * createPartControlMain so that initialize, which runs right after, sets its state.
	 */
	protected void createPartControlUseSeparatePage(FormWidgetFactory factory, Composite parent) {
		Button butt = factory.createButton(parent, WPSDebugPlugin.getResourceStr("L-WPSIsUseSeparatePage"), SWT.CHECK);
		isUseSeparatePage = butt;
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		butt.setLayoutData(data);
		// add a listener
		isUseSeparatePage.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				}

				updating = true;

				SetIsUseSeparatePageCommand command = new SetIsUseSeparatePageCommand(wpsInfo, isUseSeparatePage.getSelection());
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(isUseSeparatePage, "com.ibm.etools.portal.server.tools.common.separatepage0010");

	}
	/**
	 * Built only when called explicitly, like the separate-page checkbox; otherwise
	 * isUseAppServerLog stays null and every user of it skips it.
	 */
	protected void createPartControlUseAppServerLog(FormWidgetFactory factory, Composite parent) {
		Button butt = factory.createButton(parent, WPSDebugPlugin.getResourceStr("L-WPSIsUseAppServerLog"), SWT.CHECK);
		isUseAppServerLog = butt;
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		butt.setLayoutData(data);
		// add a listener
		isUseAppServerLog.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				}

				updating = true;

				SetIsUseAppServerLogCommand command = new SetIsUseAppServerLogCommand(wpsInfo, isUseAppServerLog.getSelection());
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(isUseAppServerLog, "com.ibm.etools.portal.server.tools.common.appserverlog0010");

	}

	/**
	 * Fills the controls from the server info and disables them when read-only.
	 */
	protected void initialize() {
		// Raised for the whole fill so the ModifyEvents that setText fires do not turn into
		// commands writing the same values back into wpsInfo.
		updating = true;
		if (adminId != null) {
			adminId.setText(wpsInfo.getAdminId());
			// readOnly only disables controls and nothing here re-enables them, so it must be set
			// before this runs, and clearing it later has no effect on controls already built.
			if (readOnly) {
				adminId.setEnabled(false);
			}
		}
		if (adminPassword != null) {
			adminPassword.setText(wpsInfo.getAdminPassword());
			if (readOnly) {
				adminPassword.setEnabled(false);
			}
		}
		if (debuggerId != null) {
			debuggerId.setText(wpsInfo.getDebuggerId());
			if (readOnly) {
				debuggerId.setEnabled(false);
			}
		}
		if (debuggerPassword != null) {
			debuggerPassword.setText(wpsInfo.getDebuggerPassword());
			if (readOnly) {
				debuggerPassword.setEnabled(false);
			}
		}
		if (portalBaseURI != null) {
			portalBaseURI.setText(wpsInfo.getPortalBaseURI());
			if (readOnly) {
				portalBaseURI.setEnabled(false);
			}
		}
		if (portalHomePage != null) {
			portalHomePage.setText(wpsInfo.getPortalHomePage());
			if (readOnly) {
				portalHomePage.setEnabled(false);
			}
		}
		if (isEnabledBasePortlets != null) {
			// Checkboxes take the boolean getters directly here, while the property listener
			// receives these same settings as strings.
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

		updating = false;
	}

	public void setFocus() {
		// Focus goes to the admin ID field, or to the debugger ID field when the admin group was
		// not built; if neither exists, nothing gets focus.
		if (adminId != null)
			adminId.setFocus();
		else if (debuggerId != null)
			debuggerId.setFocus();
	}

	protected void firePropertyChange(int newVal) {
		super.firePropertyChange(newVal);
	}

	/**
	 * Keeps the controls in step with property changes of the server info.
	 */
	protected void addChangeListener() {
		propertyListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Returns at once when the event comes from a command started by this form or
				// arrives during initialize, so the field being typed in is not rewritten
				// mid-edit.
				if (updating) {
					return;
				}
				// Raised because setText fires ModifyEvents; without it an undo or other model
				// change would be turned into a fresh command.
				updating = true;
				// Property names are matched exactly and an event with any other name changes
				// nothing; text properties need a String new value, or the cast fails.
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
				} else if ("isEnabledBasePortlets".equals(event.getPropertyName())) {
					// Boolean settings arrive as strings: "true" checks the box and any other text
					// unchecks it, while a null value throws at equals.
					String val = (String) event.getNewValue();
					if (isEnabledBasePortlets != null) {
						isEnabledBasePortlets.setSelection(val.equals("true"));
					}
				} else if ("isUseSeparatePage".equals(event.getPropertyName())) {
					String val = (String) event.getNewValue();
					if (isUseSeparatePage != null) {
						isUseSeparatePage.setSelection(val.equals("true"));
					}
				} else if ("isUseAppServerLog".equals(event.getPropertyName())) {
					String val = (String) event.getNewValue();
					if (isUseAppServerLog != null) {
						isUseAppServerLog.setSelection(val.equals("true"));
					}
				}

				updating = false;
			}
		};
		// Must run after wpsInfo is assigned; dispose undoes this registration when wpsInfo is
		// non-null.
		wpsInfo.addPropertyChangeListener(propertyListener);
	}
}
