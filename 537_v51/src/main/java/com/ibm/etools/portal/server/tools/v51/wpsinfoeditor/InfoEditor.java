/*
 * Form editor page for the portal server info settings and the test environment shared library
 * classpath. init takes the server from the editor input, adapts it to the test server, reads its
 * configuration and info object, registers a configuration listener and fills the controls.
 * createPartControl builds the settings section and the shared library list. The list's add,
 * remove and swap requests become undoable commands that run through execute. The shared updating
 * flag keeps listeners quiet while values are written programmatically or while a checkbox command
 * runs.
 */
package com.ibm.etools.portal.server.tools.v51.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;
import com.ibm.websphere.models.config.libraries.Library;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;

/**
 * InfoEditor is the class which edits the wpsInfo and Test Library properties.
 * <p>
 * The InfoEditor class can generate the following Editor Commands and
 * provide undo/redo support: <code>
 * SetIsEnabledBasePortletsCommand 
 * AddSharedLibEntryCommand 
 * ReorderSharedLibEntryCommand 
 * RemoveSharedLibEntryCommand</code>
 */
public class InfoEditor extends com.ibm.etools.portal.server.tools.common.wpsinfo.InfoEditor
{

	/**
	 * Created in createPartControl and disposed in dispose; it stays null if no controls were
	 * built.
	 */
	protected FormToolkit toolkit;

	/**
	 * Every command this page creates is built against this configuration.
	 */
	public WPServerConfiguration config;

	protected IServerWorkingCopy origServer;

	/**
	 * Test-server adapter loaded from origServer; init reads the configuration from it.
	 */
	public WPTestServer wpServer;

	/**
	 * Created lazily by getSharedLibEntryUI, together with sharedLibEntryEditor.
	 */
	protected StringSharedLibEntryUI sharedLibEntryUI;

	protected IStringSharedLibEntryEditor sharedLibEntryEditor;

	/**
	 * Kept so addChangeListener can tell whether this listener is already registered and skip
	 * adding it again.
	 */
	protected PropertyChangeListener listener;

	/**
	 * Create a new InfoEditor.
	 */
	public InfoEditor() {
		super();
	}

	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			origServer = sepi.getServer();
			// The adapter is loaded only when the input supplies a server.
			if (origServer != null)
				wpServer = ((WPTestServer) origServer
						.loadAdapter(WPTestServer.class, null));
			config = wpServer.getWPServerConfiguration();
			// A null configuration leaves the inherited wpsInfo unchanged.
			if (config != null)
				wpsInfo = config.getWpsInfo();

			addChangeListener();

			// readOnly is set before initialize runs.
			readOnly = sepi.isServerReadOnly();
			// No controls exist yet at this point, so initialize skips every widget and only
			// passes the shared library list to the UI object.
			initialize();
		}
	}

	/**
	 * Creates the Form UI widgets.
	 * 
	 * @param parent
	 *            org.eclipse.swt.widgets.Composite
	 * 
	 */
	public void createPartControl(Composite parent) {
		toolkit = new FormToolkit(parent.getDisplay());
		ScrolledForm form = toolkit.createScrolledForm(parent);

		form.setText(WPSDebugPlugin.getResourceStr("L-WPSTitle")); //$NON-NLS-1$

		form.getBody().setLayout(new GridLayout(1, false));

		Composite formComp = toolkit.createComposite(form.getBody());
		GridLayout formLayout = new GridLayout(1, true);
		formLayout.marginHeight = 10;
		formLayout.marginWidth = 5;
		formComp.setLayout(formLayout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		formComp.setLayoutData(data);

		createPartControlMain(toolkit, formComp);
		// Java evaluates getSharedLibEntryUI() before its arguments, so sharedLibEntryEditor is
		// already assigned when it is passed in.
		getSharedLibEntryUI().createStringSharedLibEntryUI(toolkit, formComp,
				sharedLibEntryEditor);

		// Second initialize call; the controls now exist, so their values are filled from wpsInfo.
		initialize();
	}

	/**
	 * Creates the main UI section.
	 * 
	 * @param toolkit
	 *            the form toolkit
	 * @param page
	 *            the parent composite
	 */
	protected void createPartControlMain(FormToolkit toolkit, Composite page) {
		Section section = toolkit.createSection(page, Section.DESCRIPTION
				| Section.EXPANDED | Section.TITLE_BAR | Section.TWISTIE
				| Section.FOCUS_TITLE);

		section.setText(WPSDebugPlugin.getResourceStr("L-WPSSection")); //$NON-NLS-1$
		section.setDescription(WPSDebugPlugin
				.getResourceStr("L-WPSDescription")); //$NON-NLS-1$
		section.setLayout(new GridLayout(1, false));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));

		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout(1, false);
		// The grid becomes two columns despite the constructor argument of 1, so controls sit in
		// pairs on each row.
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		// The order of these calls sets the order of rows in the two-column grid.
		createPartControlAdmin(toolkit, composite);
		createPartControlDebugger(toolkit, composite);
		createPartControlEnableBasePortlets(toolkit, composite);
		createPartControlUseSeparatePage(toolkit, composite);
		createPartControlUseAppServerLog(toolkit, composite);
		createPartControlUseAnonymousUserAccess(toolkit, composite);
	}

	protected void createPartControlEnableBasePortlets(FormToolkit toolkit,
			Composite composite) {
		isEnabledBasePortlets = toolkit
				.createButton(
						composite,
						WPSDebugPlugin
								.getResourceStr("L-WPSIsEnabledBasePortlets"), SWT.CHECK); //$NON-NLS-1$
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Spanning both columns gives the checkbox a whole row to itself.
		data.horizontalSpan = 2;
		isEnabledBasePortlets.setLayoutData(data);
		isEnabledBasePortlets.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;

				// Setting updating while the command runs makes the configuration listener return
				// early for the change this command causes.
				updating = true;
				// The command captures the checkbox state after the click, for example true when
				// the box was just checked.
				IUndoableOperation op = new SetIsEnabledBasePortletsCommand(
						config, isEnabledBasePortlets.getSelection());
				execute(op);
				updating = false;
			}
		});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				isEnabledBasePortlets,
				"com.ibm.etools.portal.server.tools.common.wpsinfo0090"); //$NON-NLS-1$
	}

	protected void initialize() {
		// Held true for the whole refresh, so the checkbox and configuration listeners ignore
		// these programmatic writes.
		updating = true;
		// Each control is null until createPartControl has built it, hence the null checks.
		if (adminId != null) {
			adminId.setText(wpsInfo.getAdminId());
			adminId.setEnabled(true);
		}

		if (adminPassword != null) {
			adminPassword.setText(wpsInfo.getAdminPassword());
			adminPassword.setEnabled(true);
		}

		if (debuggerId != null) {
			debuggerId.setText(wpsInfo.getDebuggerId());
			debuggerId.setEnabled(true);
		}

		if (debuggerPassword != null) {
			debuggerPassword.setText(wpsInfo.getDebuggerPassword());
			debuggerPassword.setEnabled(true);
		}

		if (isEnabledBasePortlets != null) {
			isEnabledBasePortlets.setSelection(wpsInfo
					.getIsEnabledBasePortlets());
			isEnabledBasePortlets.setEnabled(true);
		}

		if (isUseSeparatePage != null) {
			isUseSeparatePage.setSelection(wpsInfo.getIsUseSeparatePage());
			isUseSeparatePage.setEnabled(true);
		}

		if (isUseAppServerLog != null) {
			isUseAppServerLog.setSelection(wpsInfo.getIsUseAppServerLog());
			isUseAppServerLog.setEnabled(true);
		}

		if (isUseAutomaticLogin != null) {
			isUseAutomaticLogin.setSelection(wpsInfo.getIsUseAutomaticLogin());
			isUseAutomaticLogin.setEnabled(true);
		}

		if (isUseAnonymousUserAccess != null) {
			isUseAnonymousUserAccess.setSelection(wpsInfo
					.getIsUseAnonymousUserAccess());
			isUseAnonymousUserAccess.setEnabled(true);
		}

		updateSharedLibEntryProperties();

		super.initialize();
		updating = false;
	}

	protected void updateSharedLibEntryProperties() {
		// Null and empty classpath entries are dropped, so for example ["a.jar", "", null,
		// "b.jar"] becomes ["a.jar", "b.jar"].
		List list = new ArrayList();
		Library library = config.getTestEnvironmentSharedLibrary();
		// A missing library yields an empty list, which still gets passed to the UI.
		if (library != null) {
			Iterator iterator = library.getClassPath()
					.iterator();
			while (iterator.hasNext()) {
				String s = (String) iterator.next();
				if (s != null && s.length() > 0)
					list.add(s);
			}
		}
		getSharedLibEntryUI().initializeStringSharedLibEntry(list);
	}

	/**
	 * Gets the shared lib entry UI that will be added to the existing portal
	 * editor page.
	 * 
	 */
	protected StringSharedLibEntryUI getSharedLibEntryUI() {
		if (sharedLibEntryUI != null)
			return sharedLibEntryUI;

		sharedLibEntryEditor = new IStringSharedLibEntryEditor() {
			// Each path becomes its own command, so adding three entries records three separate
			// undo steps.
			public void addClasspathEntries(String[] entries) {
				int size = entries.length;
				for (int i = 0; i < size; i++) {
					IUndoableOperation command = new AddSharedLibEntryCommand(
							config, entries[i]);
					execute(command);
				}
			}

			public void removeClasspathEntry(String entry) {
				IUndoableOperation command = new RemoveSharedLibEntryCommand(
						config, entry);
				execute(command);
			}

			// The indices are passed through unchanged to the reorder command.
			public void swapClasspathEntries(int i, int j) {
				IUndoableOperation command = new ReorderSharedLibEntryCommand(
						config, i, j);
				execute(command);
			}
		};

		// Building the UI object reads the editor site's shell, so this must not run before init
		// has set the site.
		sharedLibEntryUI = new StringSharedLibEntryUI(this.getEditorSite()
				.getShell(), WPSDebugPlugin
				.getResourceStr("L-WPSSharedLibSection"), WPSDebugPlugin
				.getResourceStr("L-WPSSharedLibDescription"));
		return sharedLibEntryUI;
	}

	protected void addChangeListener() {
		// If the stored listener is no longer registered with the configuration, a new one
		// replaces it.
		if (listener != null && config.isPropertyChangeListenerExist(listener))
			return;

		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Changes that arrive while updating is set are skipped.
				if (updating)
					return;
				updating = true;

				// Only the three shared library events rebuild the list here; every other property
				// change is ignored by this listener.
				if ("addSharedLibEntry".equals(event.getPropertyName()) //$NON-NLS-1$
						|| "removeSharedLibEntry".equals(event //$NON-NLS-1$
								.getPropertyName())
						|| "swapSharedLibEntries".equals(event //$NON-NLS-1$
								.getPropertyName()))
					updateSharedLibEntryProperties();

				updating = false;
			}
		};
		config.addPropertyChangeListener(listener);

		// The parent class then registers its own listeners.
		super.addChangeListener();
	}

	public void dispose() {
		super.dispose();

		// The toolkit is null if createPartControl never ran.
		if (toolkit != null)
			toolkit.dispose();
	}
}
