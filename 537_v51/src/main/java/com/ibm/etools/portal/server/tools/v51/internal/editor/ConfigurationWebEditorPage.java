/*
 * Builds an editor page that shows the web container's MIME mappings in a two-column table, plus
 * URL-rewrite and cookies checkboxes, and keeps them in step with the configuration held in
 * config. User actions never edit the table directly. The add, edit and remove buttons and the
 * checkboxes build commands and hand them to execute, while pageListener applies the
 * property-change events that config reports to the table rows and checkbox states. The inherited
 * updating flag wraps each handler so that events raised while the page is already changing are
 * ignored. The index field holds the selected row and is shared by the table, the buttons and the
 * event handlers, and resetPageFields rebuilds every field from the configuration model.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.internal.command.AddMimeMappingCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditMimeTypeCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveMimeMappingCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetEnableCookiesCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetEnableUrlRewriteCommand;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.host.MimeEntry;
import com.ibm.ws.ast.st.core.internal.util.MimeTypeInfo;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class ConfigurationWebEditorPage extends ConfigurationBaseEditorPage {
	protected Table mimeTypes;
	protected Button sessionManagementCheckbox;
	protected Button urlRewriteCheckbox;
	protected Button cookiesCheckbox;
	/**
	 * Row of the selected MIME mapping, or -1 when no row is selected; the edit and remove
	 * handlers do nothing while it is negative.
	 */
	protected int index = -1;

	/**
	 * Kept in a field so disposePage can unregister the same listener instance from config.
	 */
	protected PropertyChangeListener pageListener;

	protected Button removeButton;
	protected Button editButton;

	protected void addChangeListener() {
		super.addChangeListener();
		// Dispatches on the event's property name and ignores any name not listed here.
		pageListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if ("addMimeType".equals(event.getPropertyName())) {
					// add new mime type blindly to Table
					Integer addedIndexInt = (Integer) event.getOldValue();
					MimeTypeInfo curMimeTypeInfo = (MimeTypeInfo) event.getNewValue();
					int addedIndex = (addedIndexInt == null) ? -1 : addedIndexInt.intValue();

					addMimeType(addedIndex, curMimeTypeInfo);
				} else if ("removeMimeType".equals(event.getPropertyName())) {
					// The row arrives as an Integer in the new value and is unboxed for
					// removeMimeType.
					Integer curIndex = (Integer) event.getNewValue();
					removeMimeType(curIndex);
				} else if ("editMimeType".equals(event.getPropertyName())) {
					// For edits the row travels in the old value, not the new one.
					Integer oldIndex = (Integer) event.getOldValue();
					MimeTypeInfo curMimeTypeInfo = (MimeTypeInfo) event.getNewValue();

					editMimeType(oldIndex, curMimeTypeInfo);
				} else if ("setIsSessionManager".equals(event.getPropertyName())) {
					// Checkbox events only mirror the Boolean into the button; setSelection fires
					// no selection event, so no command is executed again.
					sessionManagementCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
				} else if ("setIsUrlRewrite".equals(event.getPropertyName())) {
					urlRewriteCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
				} else if ("setIsCookies".equals(event.getPropertyName())) {
					cookiesCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
				}
			}
		};
		config.addPropertyChangeListener(pageListener);
	}

	/**
	 * Add the new mime types to the mime type table
	 *
	 */
	public void addMimeType(int index, MimeTypeInfo curMimeTypeInfo) {
		// A null mapping leaves the table unchanged.
		if (curMimeTypeInfo == null) {
			return;
		}

		String mimeTypeStr = curMimeTypeInfo.getType();
		String mimeExtensionStr = curMimeTypeInfo.getExtensionStr();
		// Out-of-range rows clamp to an append: with 3 rows, index -1 or 7 becomes 3 and the row
		// goes last, while 3 itself is already valid.
		if (index < 0 || index > mimeTypes.getItemCount())
			index = mimeTypes.getItemCount();
		TableItem item = new TableItem(mimeTypes, SWT.NONE, index);
		String[] cells = new String[] { mimeTypeStr, mimeExtensionStr };
		item.setText(cells);

		// The new row becomes the selection, so edit and remove act on it next.
		this.index = index;
		mimeTypes.select(index);
	}

	/**
	 * Edit the old mime types to new mime types in mime type table
	 *
	 */
	public void editMimeType(int curIndex, MimeTypeInfo curMimeTypeInfo) {
		// The row must already exist. It is replaced in place: row 2 of 5 is removed and a new
		// item is inserted at 2, so the count stays 5.
		if (curMimeTypeInfo == null || curIndex < 0 ||curIndex >= mimeTypes.getItemCount()) {
			return;
		}
		mimeTypes.remove(curIndex);

		String mimeTypeStr = curMimeTypeInfo.getType();
		String mimeExtensionStr = curMimeTypeInfo.getExtensionStr();
		TableItem item = new TableItem(mimeTypes, SWT.NONE, curIndex);
		String[] cells = new String[] { mimeTypeStr, mimeExtensionStr };
		item.setText(cells);
		this.index = curIndex;
		mimeTypes.select(index);
	}

	/**
	 * Remove the old mime types from mime type table
	 *
	 */
	public void removeMimeType(int index) {
		// Clears the selection index; button enablement is recomputed later by the table's paint
		// listener.
		mimeTypes.remove(index);
		this.index = -1;
	}

	/**
	 * select the mime table item from the mime type table
	 *
	 */
	protected void selectMimeEntry() {
		try {
			// getSelectionIndex returns -1 when nothing is selected, which disables both edit and
			// remove.
			index = mimeTypes.getSelectionIndex();
			if (index > -1) {
				removeButton.setEnabled(true);
				editButton.setEnabled(true);
			} else {
				removeButton.setEnabled(false);
				editButton.setEnabled(false);
			}
		} catch (Exception e) {
			// Any failure is treated as no selection.
			index = -1;
			removeButton.setEnabled(false);
			editButton.setEnabled(false);
		}
	}

	// set the intial value for the checkbox and enable it
	private void setCheckboxSelection(Button checkbox, boolean initValue) {
		// Null buttons are skipped, and each existing checkbox is enabled as well as set.
		if (checkbox != null) {
			checkbox.setSelection(initValue);
			checkbox.setEnabled(true);
		}
	}

	protected void createCellArea(final Composite parentPage) {
		// Lays out a label spanning three columns, the MIME table, and a column of add, edit and
		// remove buttons.
		Composite cellComposite = createCellComposite(parentPage, null, WebSpherePluginV51.getResourceStr("L-WebCellDescription"));
		toolkit.paintBordersFor(cellComposite);
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(cellComposite, "com.ibm.etools.websphere.tools.v51.cewe0000");

		Label mimeTypesLabel = toolkit.createLabel(cellComposite, WebSphereUIPlugin.getResourceStr("L-MimeTypes"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		mimeTypesLabel.setLayoutData(data);

		mimeTypes = toolkit.createTable(cellComposite, SWT.FULL_SELECTION | SWT.V_SCROLL);
		mimeTypes.setLinesVisible(true);
		mimeTypes.setHeaderVisible(true);

		TableLayout tLayout = new TableLayout();
		TableColumn col = new TableColumn(mimeTypes, SWT.NONE);
		col.setText(WebSphereUIPlugin.getResourceStr("L-MimeTypeTableColumn"));
		// Both columns share width equally (weight 1) with minimum widths of 100 and 150 pixels,
		// and both are resizable.
		ColumnWeightData cLayout = new ColumnWeightData(1, 100, true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(mimeTypes, SWT.NONE);
		col.setText(WebSphereUIPlugin.getResourceStr("L-ExtensionTableColumn"));
		cLayout = new ColumnWeightData(1, 150, true);
		tLayout.addColumnData(cLayout);

		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 120;
		mimeTypes.setLayoutData(data);
		mimeTypes.setLayout(tLayout);
		// Every repaint re-syncs the buttons with the table selection, which is how selection
		// clicks reach selectMimeEntry; the updating guard keeps it from running during the page's
		// own changes.
		mimeTypes.addListener(SWT.Paint, new Listener() {
			public void handleEvent(Event e) {
				if (updating)
					return;

				updating = true;
				selectMimeEntry();
				updating = false;
			}
		});
		whs.setHelp(mimeTypes, "com.ibm.etools.websphere.tools.v51.cewe0001");

		Composite buttonComp = toolkit.createComposite(cellComposite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);

		Button addButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Add"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		addButton.setLayoutData(data);
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;

				updating = true;
				MimeTypeDialog dialog = new MimeTypeDialog(buttonComp.getShell());
				dialog.open();
				// The add command runs only when the dialog closes with OK; cancelling changes
				// nothing.
				if (dialog.getReturnCode() == Window.OK)
					execute(new AddMimeMappingCommand(config, dialog.getMimeTypeInfo()));
				updating = false;
			}
		});
		whs.setHelp(addButton, "com.ibm.etools.websphere.tools.v51.cewe0002");

		editButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Edit"), SWT.PUSH);
		editButton.setEnabled(false); //initially disable the edit button
		data = new GridData(GridData.FILL_HORIZONTAL);
		editButton.setLayoutData(data);
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || index < 0)
					return;

				updating = true;
				// Looks up the configuration entry at the table's row, relying on rows being in
				// the model's list order as resetPageFields builds them.
				MimeEntry mimeEntry = config.getMimeEntry(index);
				if (mimeEntry != null) {
					// The dialog opens prefilled with the entry's current type and extensions.
					String extensionStr = config.getConfigModel().getMimeExtensionStr(mimeEntry);
					MimeTypeInfo curMimeTypeInfo = new MimeTypeInfo(mimeEntry.getType(), extensionStr);
					MimeTypeDialog dialog = new MimeTypeDialog(buttonComp.getShell(), curMimeTypeInfo);
					dialog.open();
					if (dialog.getReturnCode() == Window.OK)
						execute(new EditMimeTypeCommand(config, index, dialog.getMimeTypeInfo()));
				} else if (Logger.isLog())
					Logger.println(1, this, "createPartControl()", "Error: cannot find the mime entry");
				updating = false;

			}
		});
		whs.setHelp(editButton, "com.ibm.etools.websphere.tools.v51.cewe0004");

		removeButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removeButton.setLayoutData(data);
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || index < 0)
					return;

				updating = true;
				// After removal no row is selected, so the index is cleared and both buttons are
				// disabled.
				execute(new RemoveMimeMappingCommand(config, index));
				index = -1;
				editButton.setEnabled(false);
				removeButton.setEnabled(false);
				updating = false;
			}
		});
		whs.setHelp(removeButton, "com.ibm.etools.websphere.tools.v51.cewe0003");

	}

	// dummy methods since the default editor has node area
	protected void createNodeArea(Composite parent) {
	}

	protected void createServerArea(Composite parent) {
		// Only URL rewrite and cookies get checkboxes here; no session management checkbox is
		// created.
		Composite composite = createServerComposite(parent, null, WebSpherePluginV51.getResourceStr("L-WebServerDescription"));
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.cewe0000");

		// don't support session management

		urlRewriteCheckbox = toolkit.createButton(composite, WebSphereUIPlugin.getResourceStr("L-UrlRewriteCheckboxLabel"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		urlRewriteCheckbox.setLayoutData(data);
		urlRewriteCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;

				updating = true;
				// The command carries the checkbox's new state after the click.
				execute(new SetEnableUrlRewriteCommand(config, urlRewriteCheckbox.getSelection()));
				updating = false;
			}
		});
		whs.setHelp(urlRewriteCheckbox, "com.ibm.etools.websphere.tools.v51.cewe0007");

		toolkit.createLabel(serverSection, "");
		cookiesCheckbox = toolkit.createButton(composite, WebSphereUIPlugin.getResourceStr("L-CookiesCheckboxLabel"), SWT.CHECK);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		cookiesCheckbox.setLayoutData(data);
		cookiesCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;

				updating = true;
				// Same pattern as URL rewrite: the toggled state goes to config through a command.
				execute(new SetEnableCookiesCommand(config, cookiesCheckbox.getSelection()));
				updating = false;
			}
		});
		whs.setHelp(cookiesCheckbox, "com.ibm.etools.websphere.tools.v51.cewe0008");
	}

	protected String getPageTitle() {
		return WebSphereUIPlugin.getResourceStr("L-WebPageTitle");
	}

	protected boolean isScoped() {
		return true;
	}

	protected void disposePage() {
		// The listener is removed only when config exists; the table is disposed in either case.
		if (config != null)
			config.removePropertyChangeListener(pageListener);
		mimeTypes.dispose();
	}

	protected void resetPageFields() {
		// updating stays true for the whole rebuild so the paint and selection handlers ignore the
		// intermediate states.
		updating = true;

		mimeTypes.removeAll();
		WASConfigurationModel configModel = config.getConfigModel();
		EList mimeTypeEntryLst = configModel.getMimeTypes();
		// Rows are appended in list order, which the edit and remove handlers depend on; a null
		// list leaves the table empty.
		if (mimeTypeEntryLst != null) {
			Iterator mimeTypeEntryIter = mimeTypeEntryLst.iterator();
			MimeEntry curMimeEntry = null;
			while (mimeTypeEntryIter.hasNext()) {
				curMimeEntry = (MimeEntry) mimeTypeEntryIter.next();
				TableItem item = new TableItem(mimeTypes, SWT.NONE);
				String curMimeExtensionStr = configModel.getMimeExtensionStr(curMimeEntry);
				String[] cells = new String[] { curMimeEntry.getType(), curMimeExtensionStr };
				item.setText(cells);
			}
		}

		// Checkbox states come from the model, and each checkbox is enabled once its value is
		// loaded.
		setCheckboxSelection(sessionManagementCheckbox, configModel.getIsSessionManagerEnabled());
		setCheckboxSelection(urlRewriteCheckbox, configModel.getIsUrlRewriteEnabled());
		setCheckboxSelection(cookiesCheckbox, configModel.getIsCookiesEnabled());
		updating = false;
	}
}
