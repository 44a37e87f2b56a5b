/*
 * Keeps a list of external web browsers as table rows, each carrying a BrowserInfo as its data,
 * and saves them as preferences. Add and Edit open the nested dialog, which fills a BrowserInfo
 * from a name field, a read-only combo of workbench external browser paths and an optional width
 * and height; the page then writes the row's text and data. Remove deletes only the table row, so
 * the stores change only when performOk runs. performOk writes a count plus name, path,
 * sizeSpecified, width and height per row index into both the editor plugin's and the core
 * plugin's preference stores.
 */
package com.ibm.etools.webedit.editor.internal.preference;

import com.ibm.etools.webedit.common.preference.BrowserInfo;
import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.internal.browser.WebBrowserUtil;

public class BrowserPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	private Table browsersList;
	private Button addButton, removeButton, editButton;
	/**
	 * Declared on the page but created and read only by BrowserSettingDialog; each dialog opening
	 * replaces it with a new combo.
	 */
	private Combo dropDown;

	/**
	 * A null browserInfo means add mode; setBrowserInfo before open() switches to edit mode, and
	 * okPressed then writes straight into that same object.
	 */
	class BrowserSettingDialog extends Dialog {

		private Text nameText;
		private Text pathText;
		private Text browserHeight;
		private Text browserWidth;
		private Button checkBox;
		private BrowserInfo browserInfo;

		BrowserSettingDialog(Shell parentShell) {
			super(parentShell);
			// Adds resizing to the default dialog shell style.
			setShellStyle(getShellStyle() | SWT.RESIZE);
		}

		/* (non-Javadoc)
		 * Method declared on Dialog.
		 */
		protected Control createDialogArea(Composite parent) {
			// set title
			if (browserInfo != null) {
				// createDialogArea runs inside open(), so the title and field contents depend on
				// setBrowserInfo having been called before open().
				parent.getShell().setText(ResourceHandler.UI_Edit_Web_Browser_Entry_1);
			} else {
				parent.getShell().setText(ResourceHandler.UI_Add_Web_Browser_Entry_2);
			}

			// create name text field
			Composite nameComposite = WebeditCommonPrefsTool.createGridComposite(parent, 2, true, true);

			WebeditCommonPrefsTool.createLabel(nameComposite, ResourceHandler.UI_Name__3, 2);

			nameText = WebeditCommonPrefsTool.createText(nameComposite, 200, 2);
			// Cannot edit path
			
			pathText = WebeditCommonPrefsTool.createText(nameComposite, 0, 0);
			pathText.setVisible(false);
			
			// Web Browser executables names set in workbench preferences	
			List webBrowsersList = WebBrowserUtil.getExternalBrowserPaths();
			// The list is raw, so each element is added to the combo through toString().
			Object[] webBrowserArray = webBrowsersList.toArray();
			
			// now all paths we may want to choose from are ready
			Composite pathComposite = WebeditCommonPrefsTool.createGridComposite(parent, 1, true, true);

			WebeditCommonPrefsTool.createLabel(pathComposite, ResourceHandler.UI_Path__4, 2);

			dropDown = WebeditCommonPrefsTool.createCombo(pathComposite, SWT.DROP_DOWN | SWT.READ_ONLY);

			// Item order in the combo matches the array, so index j below addresses the same path
			// in both.
			int i = 0;
			while (i < webBrowserArray.length)
				dropDown.add(webBrowserArray[i++].toString());
		
			dropDown.setRedraw(true);

			dropDown.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					
					String result = dropDown.getText();
					if (result != null) {
						pathText.setText(result);
					}
				}
				
				public void widgetDefaultSelected(SelectionEvent e) {
					
				}			
	  		});

			// set content from existing entry
			if (browserInfo != null) {
				nameText.setText(browserInfo.getName());
				pathText.setText(browserInfo.getPath());
				// If the stored path is not among the workbench paths, nothing is selected, but
				// pathText keeps the old path, so OK saves it unchanged.
				for (int j = 0; j < webBrowserArray.length; j++)
					if (dropDown.getItem(j).equals(browserInfo.getPath())) {
						dropDown.select(j);
						break;
					}
			}

			// create browser size specification
			Group sizeGroup = WebeditCommonPrefsTool.createGroup(parent, 1);
			Composite sizeCheckComposite = WebeditCommonPrefsTool.createGridComposite(sizeGroup, 2, false, false);
			GridData data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			data.grabExcessHorizontalSpace = true;
			data.verticalAlignment = GridData.FILL;
			data.grabExcessVerticalSpace = false;
			sizeCheckComposite.setLayoutData(data);

			checkBox = WebeditCommonPrefsTool.createCheckBox(sizeCheckComposite, ResourceHandler.UI_Specify_browser_size_6);
			checkBox.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					browserHeight.setEnabled(checkBox.getSelection());
					browserWidth.setEnabled(checkBox.getSelection());
				}

				public void widgetDefaultSelected(SelectionEvent event) {
				}
			});

			Composite sizeComposite = WebeditCommonPrefsTool.createGridComposite(sizeGroup, 4, false, false);
			WebeditCommonPrefsTool.createLabel(sizeComposite, ResourceHandler.UI_Width__7, 1);
			browserWidth = WebeditCommonPrefsTool.createText(sizeComposite, 20, 1);

			WebeditCommonPrefsTool.createLabel(sizeComposite, ResourceHandler.UI_Height__8, 1);
			browserHeight = WebeditCommonPrefsTool.createText(sizeComposite, 20, 1);

			// Only positive sizes are shown; a stored height of 0 leaves the field blank rather
			// than showing "0".
			if (browserInfo != null) {
				try {
					if (browserInfo.getHeight() > 0) {
						browserHeight.setText(Integer.toString(browserInfo.getHeight()));
					} else {
						browserHeight.setText("");
					}
				} catch (NumberFormatException ex) {
					browserHeight.setText("");
				}
				try {
					if (browserInfo.getWidth() > 0) {
						browserWidth.setText(Integer.toString(browserInfo.getWidth()));
					} else {
						browserWidth.setText("");
					}
				} catch (NumberFormatException ex) {
					browserWidth.setText("");
				}
				// The two size fields are enabled exactly when the checkbox is ticked, both here
				// and in the checkbox listener.
				checkBox.setSelection(browserInfo.isSizeSpecified());
				browserHeight.setEnabled(browserInfo.isSizeSpecified());
				browserWidth.setEnabled(browserInfo.isSizeSpecified());
			} else {
				checkBox.setSelection(false);
				browserHeight.setEnabled(false);
				browserWidth.setEnabled(false);
			}

			// add links
			Composite linksComposite = WebeditCommonPrefsTool.createComposite(parent, 1);
			Link link = WebeditCommonPrefsTool.createLink(linksComposite, ResourceHandler._UI_General_WebBrowser_REFERENCE);
			link.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// e.text is the target page id taken from the link markup; this dialog then
					// closes without running okPressed, so no entry data is written.
					PreferencesUtil.createPreferenceDialogOn(getShell(), e.text, null, null);
					close();
				}
			});

			return pathComposite;
		}

		/**
		 * Method declared on Dialog.
		 */
		protected void okPressed() {
			// In add mode the BrowserInfo is created here, on the first OK press.
			if (browserInfo == null)
				browserInfo = new BrowserInfo();

			// read data from form
			browserInfo.setName(nameText.getText());
			// An empty name shows an error and returns without super.okPressed, so the dialog
			// stays open.
			if ((browserInfo.getName() == null) || (browserInfo.getName().length() == 0)) {
				MessageDialog.openError(getShell(), ResourceHandler.UI_Error_9, ResourceHandler.UI_Name_must_be_set_10);
				nameText.setFocus();
				return;
			}

			browserInfo.setPath(pathText.getText());
			// The path comes from the hidden field, so it is empty in add mode until a combo item
			// is chosen.
			if ((browserInfo.getPath() == null) || (browserInfo.getPath().length() == 0)) {
				MessageDialog.openError(getShell(), ResourceHandler.UI_Error_11, ResourceHandler.UI_Path_must_be_set_12);
				pathText.setFocus();
				return;
			}

			browserInfo.setSizeSpecified(checkBox.getSelection());

			//Validate user input
			try {
				// setWidth runs before the sign check, so with the box unticked "-5" is stored as
				// -5, while "abc" leaves the previous width. With the box ticked, "0" is stored,
				// the error is shown and the dialog stays open.
				browserInfo.setWidth(Integer.parseInt(browserWidth.getText()));
				if (browserInfo.getWidth() <= 0)
					throw new NumberFormatException();
			} catch (NumberFormatException e) {
				if (checkBox.getSelection()) {
					MessageDialog.openError(getShell(), ResourceHandler.UI_Error_15, ResourceHandler.UI_Invalid_value_of_width_16);
					browserWidth.setFocus();
					return;
				}
			}

			try {
				// Same rule as width: invalid or non-positive text blocks OK only when a size is
				// specified.
				browserInfo.setHeight(Integer.parseInt(browserHeight.getText()));
				if (browserInfo.getHeight() <= 0)
					throw new NumberFormatException();
			} catch (NumberFormatException e) {
				if (checkBox.getSelection()) {
					MessageDialog.openError(getShell(), ResourceHandler.UI_Error_13, ResourceHandler.UI_Invalid_value_of_height_14);
					browserHeight.setFocus();
					return;
				}
			}

			// Reached only when every check passed; closes the dialog with the OK return code.
			super.okPressed();
		}

		void setBrowserInfo(BrowserInfo bi) {
			browserInfo = bi;
		}

		BrowserInfo getBrowserInfo() {
			return browserInfo;
		}
	}

	/* (non-Javadoc)
	 * Method declared on PreferencePage.
	 */
	protected Control createContents(Composite parent) {
		// The page has no Restore Defaults or Apply buttons; only OK saves, through performOk.
		noDefaultAndApplyButton();

		Composite pageComponent = WebeditCommonPrefsTool.createGridComposite(parent, 1, true, false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageComponent, "com.ibm.etools.webedit.editor.ewbp1000");

		Composite infoComposite = WebeditCommonPrefsTool.createGridComposite(pageComponent, 1, true, false);
		WebeditCommonPrefsTool.createLabel(infoComposite, ResourceHandler._UI_ExternalWebBrowsers_PD);

		Composite composite = WebeditCommonPrefsTool.createGridComposite(pageComponent, 2, true, true);

		WebeditCommonPrefsTool.createLabel(composite, ResourceHandler.UI_Browsers__17, 2);

		// Each row's data is its BrowserInfo, which performOk reads back by index.
		browsersList = WebeditCommonPrefsTool.createList(composite, SWT.NONE);
		browsersList.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				updateEnabledState();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				updateEnabledState();
			}
		});

		Composite buttons = WebeditCommonPrefsTool.createComposite(composite, 1);
		addButton = WebeditCommonPrefsTool.createPushButton(buttons, ResourceHandler.UI_Add_18);
		addButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// No setBrowserInfo call, so the dialog opens in add mode.
				BrowserSettingDialog dlg = new BrowserSettingDialog(getShell());
				if (dlg.open() == Window.OK) {
					BrowserInfo bi = dlg.getBrowserInfo();
					// getBrowserInfo can still be null when no valid OK press created an object.
					if (bi != null) {
						TableItem item = new TableItem(browsersList, SWT.NONE);
						item.setText(0, bi.getName());
						item.setData(bi);
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		removeButton = WebeditCommonPrefsTool.createPushButton(buttons, ResourceHandler.UI_Remove_19);
		removeButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Only the table changes; the stores keep the old entries until performOk rewrites
				// them.
				int index = browsersList.getSelectionIndex();
				if (index >= 0) {
					browsersList.remove(index);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		editButton = WebeditCommonPrefsTool.createPushButton(buttons, ResourceHandler.UI_Edit_20);
		editButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				int index = browsersList.getSelectionIndex();
				if (index >= 0) {
					TableItem item = browsersList.getItem(index);
					BrowserSettingDialog dlg = new BrowserSettingDialog(getShell());
					// The row's own object is passed, and the dialog edits it in place, so setData
					// below stores the same instance again.
					dlg.setBrowserInfo((BrowserInfo) item.getData());
					if (dlg.open() == Window.OK) {
						BrowserInfo bi = dlg.getBrowserInfo();
						item.setText(0, bi.getName());
						item.setData(bi);
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// Rows are loaded before the enabled state is computed; with no selection yet, Remove and
		// Edit start disabled.
		initializeValues();
		updateEnabledState();

		return pageComponent;
	}

	private void updateEnabledState() {
		// getSelectionIndex returns -1 when no row is selected.
		boolean selected = browsersList.getSelectionIndex() != -1;
		removeButton.setEnabled(selected);
		editButton.setEnabled(selected);
	}

	private PageDesignerPreferenceManager getPreferenceManager() {
		return PageDesignerPreferenceManager.getInstance();
	}

	/**
	 * Method declared on IWorkbenchPreferencePage.
	 */
	public void init(IWorkbench workbench) {
		setPreferenceStore(WebEditPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Appends one row per stored BrowserInfo without clearing the table, so it relies on being
	 * called once per page build.
	 */
	private void getValues() {
		BrowserInfo[] browsers = getPreferenceManager().getBrowserInfo();

		if ((browsers == null) || (browsers.length <= 0)) {
			return;
		} else {
			int numChildren = browsers.length;
			BrowserInfo bi = null;
			for (int i = 0; i < numChildren; i++) {
				bi = browsers[i];
				TableItem item = new TableItem(browsersList, SWT.NONE);
				item.setText(bi.getName());
				item.setData(bi);
			} 
		}
	}

	private void initializeValues() {
		// Runs the inherited defaults handling before the stored entries are loaded.
		performDefaults();
		getValues();
	}

	/*
	 * @see IPreferencePage#performOk()
	 */
	public boolean performOk() {
		IPreferenceStore store = getPreferenceStore();
		IPreferenceStore cssStore = WebEditCorePlugin.getDefault().getPreferenceStore();

		// The count uses this literal key, while the per-entry keys below use the prefix from
		// getPreferencekey.
		String key = "Preferences.browsers";

		int numBrowsers = browsersList.getItemCount();
		if (numBrowsers < 0) {
			numBrowsers = 0;
		}
		store.setValue(key, numBrowsers);
		cssStore.setValue(key, numBrowsers);

		key = WebeditCommonPrefsTool.getPreferencekey("browsers");

		// Keys are prefix + index + "." + field; for row 0 the name goes under prefix + "0.name".
		for (int i = 0; i < numBrowsers; i++) {
			TableItem item = browsersList.getItem(i);
			BrowserInfo attr = (BrowserInfo) item.getData();
			String name = attr.getName();
			// Blank names and paths after trimming are not written, so whatever the stores already
			// hold under that key stays.
			if (name != null) {
				name = name.trim();
				if (name.length() > 0) {
					String newKey = key + Integer.toString(i) + "." + "name";
					store.setValue(newKey, name);
					cssStore.setValue(newKey, name);
				}
			}

			String path = attr.getPath();
			if (path != null) {
				path = path.trim();
				if (path.length() > 0) {
					String newKey = key + Integer.toString(i) + "." + "path";
					store.setValue(newKey, path);
					cssStore.setValue(newKey, path);
				}
			}

			// Written for every row as "true" or "false".
			String sizeSpecified = String.valueOf(attr.isSizeSpecified());
			String newKey = key + Integer.toString(i) + "." + "sizeSpecified";
			store.setValue(newKey, sizeSpecified);
			cssStore.setValue(newKey, sizeSpecified);

			// Integer.toString always gives a non-empty string, so width is written for every row,
			// including "0" or a negative value when no size was validated.
			String width = Integer.toString(attr.getWidth());
			if (width != null) {
				width = width.trim();
				if (width.length() > 0) {
					newKey = key + Integer.toString(i) + "." + "width";
					store.setValue(newKey, width);
					cssStore.setValue(newKey, width);
				}
			}

			String height = Integer.toString(attr.getHeight());
			if (height != null) {
				height = height.trim();
				if (height.length() > 0) {
					newKey = key + Integer.toString(i) + "." + "height";
					store.setValue(newKey, height);
					cssStore.setValue(newKey, height);
				}
			}
		}

		// Always reports success, so the page accepts OK once the values are written.
		return true;
	}
}
