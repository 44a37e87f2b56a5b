/*
 * Edits the list of external browsers in a table where each row's data is a BrowserInfo. Rows are
 * loaded once from the preference manager when the page is built. Add and Edit run the nested
 * dialog, which creates or fills a BrowserInfo; Remove deletes the selected row. Nothing reaches
 * the preference store until performOk writes the row count and every row's fields under indexed
 * keys.
 */
package com.ibm.etools.webedit.css.internal.preference;

import com.ibm.etools.webedit.common.preference.BrowserInfo;
import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.css.nls.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.w3c.dom.Node;

/**
 * Defines the browser preference page
 */
public class BrowserPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Modal editor for one browser entry. When setBrowserInfo is called before open, that same
	 * object is changed in place by okPressed; otherwise okPressed creates a new BrowserInfo,
	 * which getBrowserInfo returns after the dialog closes with OK.
	 */
	class BrowserSettingDialog extends Dialog {
		private String Executable_Filter;
		private Text nameText;
		private Text pathText;
		private Text browserHeight;
		private Text browserWidth;
		private Button checkBox;
		private BrowserInfo browserInfo;

		BrowserSettingDialog(Shell parentShell) {
			super(parentShell);
			// On win32 the Browse dialog offers only .exe files; on other platforms it shows every
			// file.
			if (SWT.getPlatform().equals("win32")) { //$NON-NLS-1$
				Executable_Filter = "*.exe"; //$NON-NLS-1$
			} else {
				Executable_Filter = "*"; //$NON-NLS-1$
			}
			setShellStyle(getShellStyle() | SWT.RESIZE);
		}


		protected Control createDialogArea(Composite parent) {
			// The title is chosen when the dialog area is built, so setBrowserInfo must be called
			// before open for the Edit title and the prefilled fields to appear.
			if (browserInfo != null) {
				parent.getShell().setText(ResourceHandler._UI_Edit_Web_Browser_Entry_1);
			} else {
				parent.getShell().setText(ResourceHandler._UI_Add_Web_Browser_Entry_2);
			}

			Composite c = WebeditCommonPrefsTool.createGridComposite(parent, 2, true, true);

			WebeditCommonPrefsTool.createLabel(c, ResourceHandler._UI__Name__3, 2);
			nameText = WebeditCommonPrefsTool.createText(c, 200, 2);

			WebeditCommonPrefsTool.createLabel(c, ResourceHandler._UI__Path__4, 2);
			pathText = WebeditCommonPrefsTool.createText(c, 200, 1);

			if (browserInfo != null) {
				nameText.setText(browserInfo.getName());
				pathText.setText(browserInfo.getPath());
			}

			Button b = WebeditCommonPrefsTool.createPushButton(c, ResourceHandler._UI__Browse____5, false);
			b.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					FileDialog dialog = new FileDialog(getShell());
					dialog.setFilterExtensions(new String[] { Executable_Filter });
					String result = dialog.open();
					if (result != null) {
						pathText.setText(result);
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});

			// The size group is added to parent rather than to c, so it sits below the name and
			// path grid; c is still what this method returns.
			Group g = WebeditCommonPrefsTool.createGroup(parent, 1);
			Composite d = WebeditCommonPrefsTool.createGridComposite(g, 2, false, false);
			GridData data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			data.grabExcessHorizontalSpace = true;
			data.verticalAlignment = GridData.FILL;
			data.grabExcessVerticalSpace = false;
			d.setLayoutData(data);

			checkBox = WebeditCommonPrefsTool.createCheckBox(d, ResourceHandler._UI__Specify_browser_size_6);
			checkBox.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {
				}

				// Width and height can be typed only while the check box is selected; their text
				// is kept when it is cleared.
				public void widgetSelected(SelectionEvent event) {
					browserHeight.setEnabled(checkBox.getSelection());
					browserWidth.setEnabled(checkBox.getSelection());
				}
			});
			Composite e = WebeditCommonPrefsTool.createGridComposite(g, 4, false, false);
			WebeditCommonPrefsTool.createLabel(e, ResourceHandler._UI__Width__7, 1);
			browserWidth = WebeditCommonPrefsTool.createText(e, 20, 1);
			WebeditCommonPrefsTool.createLabel(e, ResourceHandler._UI__Height__8, 1);
			browserHeight = WebeditCommonPrefsTool.createText(e, 20, 1);
			// Only positive stored sizes are shown; a size of zero or less gives an empty field.
			if (browserInfo != null) {
				try {
					if (browserInfo.getHeight() > 0) {
						browserHeight.setText(Integer.toString(browserInfo.getHeight()));
					} else {
						browserHeight.setText(""); //$NON-NLS-1$
					}
				} catch (NumberFormatException e1) {
					browserHeight.setText(""); //$NON-NLS-1$
				}
				try {
					if (browserInfo.getWidth() > 0) {
						browserWidth.setText(Integer.toString(browserInfo.getWidth()));
					} else {
						browserWidth.setText(""); //$NON-NLS-1$
					}
				} catch (NumberFormatException e1) {
					browserWidth.setText(""); //$NON-NLS-1$
				}
				checkBox.setSelection(browserInfo.isSizeSpecified());
				browserHeight.setEnabled(browserInfo.isSizeSpecified());
				browserWidth.setEnabled(browserInfo.isSizeSpecified());
			} else {
				checkBox.setSelection(false);
				browserHeight.setEnabled(false);
				browserWidth.setEnabled(false);
			}
			return c;
		}

		/**
		 * Checks run in order: name, path, width, height. On the first failure an error is shown,
		 * the field gets focus and the method returns, so the dialog stays open. A bad or
		 * non-positive width or height is an error only when the size box is checked. For example,
		 * with the box unchecked, width "-5" is stored as -5 before the throw is caught and
		 * ignored. Width "abc" throws in parseInt before setWidth, so the earlier width stays.
		 */
		protected void okPressed() {
			if (browserInfo == null) {
				browserInfo = new BrowserInfo();
			}
			// The name is stored on browserInfo before it is checked, so an edited entry already
			// holds the new name while an error is shown.
			browserInfo.setName(nameText.getText());
			if (browserInfo.getName() != null && browserInfo.getName().length() != 0) {
				browserInfo.setPath(pathText.getText());
				if (browserInfo.getPath() != null && browserInfo.getPath().length() != 0) {
					browserInfo.setSizeSpecified(checkBox.getSelection());
					try {
						browserInfo.setWidth(Integer.parseInt(browserWidth.getText()));
						if (browserInfo.getWidth() <= 0) {
							throw new NumberFormatException();
						}
					} catch (NumberFormatException e) {
						if (checkBox.getSelection()) {

							MessageDialog.openError(getShell(), ResourceHandler._UI_Error_13, ResourceHandler._UI_Invalid_value_of_width_14);
							browserWidth.setFocus();
							return;
						}
					}
					try {
						browserInfo.setHeight(Integer.parseInt(browserHeight.getText()));
						if (browserInfo.getHeight() <= 0) {
							throw new NumberFormatException();
						}
					} catch (NumberFormatException e) {
						if (checkBox.getSelection()) {

							MessageDialog.openError(getShell(), ResourceHandler._UI_Error_15, ResourceHandler._UI_Invalid_value_of_height_16);
							browserHeight.setFocus();
							return;
						}
					}

					// All checks passed; the base method closes the dialog with the OK return
					// code.
					super.okPressed();
					return;
				}
				MessageDialog.openError(getShell(), ResourceHandler._UI_Error_11, ResourceHandler._UI_Path_must_be_set_12);
				pathText.setFocus();
				return;
			}
			MessageDialog.openError(getShell(), ResourceHandler._UI_Error_9, ResourceHandler._UI_Name_must_be_set_10);
			nameText.setFocus();
		}
		void setBrowserInfo(BrowserInfo bi) {
			browserInfo = bi;
		}
		BrowserInfo getBrowserInfo() {
			return browserInfo;
		}
	}

	/**
	 * Each item carries its BrowserInfo as data; the Edit handler and performOk cast that data
	 * back.
	 */
	private Table browsersList;
	private Button addButton;
	private Button removeButton;
	private Button editButton;
	/** Node for browser preferences. */
	protected Node fPreferenceRoot;

	protected Control createContents(Composite parent) {
		// Without Defaults and Apply, OK is the only way this page's changes are saved.
		noDefaultAndApplyButton();
		Composite pageComponent = WebeditCommonPrefsTool.createGridComposite(parent, 1, true, false);
		// Set context-sensitive help identifier 
		IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
		helpSystem.setHelp(pageComponent, "com.ibm.etools.webedit.core.cssp5000"); //$NON-NLS-1$
		
		Composite cssComposite = WebeditCommonPrefsTool.createGridComposite(pageComponent, 1, true, false);
		String text = ResourceHandler._UI_ExternalWebBrowsers_CSS;
		WebeditCommonPrefsTool.createLabel(cssComposite, text);

		Composite composite = WebeditCommonPrefsTool.createGridComposite(pageComponent, 2, true, true);
		WebeditCommonPrefsTool.createLabel(composite, ResourceHandler._UI_Browsers__17, 2);
		browsersList = WebeditCommonPrefsTool.createList(composite, SWT.NONE);

		// Remove and Edit are enabled or disabled whenever the selection changes.
		browsersList.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				updateEnabledState();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				updateEnabledState();
			}
		});

		Composite buttons = WebeditCommonPrefsTool.createComposite(composite, 1);

		addButton = WebeditCommonPrefsTool.createPushButton(buttons, ResourceHandler._UI__Add____18);
		addButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				// A new dialog with no BrowserInfo set opens in Add mode; on OK the entry is
				// appended as the last row.
				BrowserSettingDialog dlg = new BrowserSettingDialog(getShell());
				if (dlg.open() == IDialogConstants.OK_ID) {
					BrowserInfo bi = dlg.getBrowserInfo();
					TableItem item = new TableItem(browsersList, SWT.NONE);
					item.setText(0, bi.getName());
					item.setData(bi);
				}
			}
		});

		removeButton = WebeditCommonPrefsTool.createPushButton(buttons, ResourceHandler._UI__Remove_19);
		removeButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				// getSelectionIndex gives -1 when no row is selected, so the check skips removal
				// in that case.
				int index = browsersList.getSelectionIndex();
				if (index >= 0) {
					browsersList.remove(index);
				}
			}
		});

		editButton = WebeditCommonPrefsTool.createPushButton(buttons, ResourceHandler._UI_Edi_t____20);
		editButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				int index = browsersList.getSelectionIndex();
				if (index >= 0) {
					TableItem item = browsersList.getItem(index);
					BrowserSettingDialog dlg = new BrowserSettingDialog(getShell());
					// The row's own BrowserInfo goes to the dialog, which edits it in place; the
					// row's text and data are set again from the result.
					dlg.setBrowserInfo((BrowserInfo) item.getData());
					if (dlg.open() == IDialogConstants.OK_ID) {
						BrowserInfo bi = dlg.getBrowserInfo();
						item.setText(0, bi.getName());
						item.setData(bi);
					}
				}
			}
		});

		// Rows load first, then button states are set; no row is selected yet, so Remove and Edit
		// start disabled.
		initializeValues();
		updateEnabledState();
		return pageComponent;
	}

	/**
	 * Remove and Edit act on the selected row, so they are enabled only while a row is selected.
	 */
	private void updateEnabledState() {
		boolean selected = (browsersList.getSelectionIndex() != -1);
		removeButton.setEnabled(selected);
		editButton.setEnabled(selected);
	}

	protected CSSDesignerPreferenceManager getPreferenceManager() {
		return CSSDesignerPreferenceManager.getInstance();
	}
	public void init(IWorkbench workbench) {
		setPreferenceStore(WebEditCorePlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Appends one row per stored browser, showing its name; a null or empty array leaves the table
	 * empty.
	 */
	private void getValues() {
		BrowserInfo[] browsers = getPreferenceManager().getBrowserInfo();
		if (browsers != null && browsers.length > 0) {
			int numChildren = browsers.length;
			for (int i = 0; i < numChildren; i++) {
				BrowserInfo bi = browsers[i];
				TableItem item = new TableItem(browsersList, SWT.NONE);
				item.setText(bi.getName());
				item.setData(bi);
			}
		}
	}
	/**
	 * Initializes states of the controls.
	 */
	private void initializeValues() {
		// Same as restoring defaults
		performDefaults();
		// getValues appends rows without clearing the table, so this runs once, from
		// createContents.
		getValues();
	}

	/**
	 * Stores the row count under "Preferences.browsers", then writes each row under the prefix
	 * from getPreferencekey plus its index. For example, with two rows the count is 2, and row 0
	 * writes prefix + "0.name", "0.path", "0.sizeSpecified", "0.width" and "0.height". Indexes
	 * follow the current table order, so removing a row shifts the rows after it down by one.
	 */
	public boolean performOk() {
		IPreferenceStore store = getPreferenceStore();
		String key = "Preferences.browsers"; //$NON-NLS-1$
		int numBrowsers = browsersList.getItemCount();
		if (numBrowsers < 0)
			numBrowsers = 0;
		store.setValue(key, numBrowsers);

		key = WebeditCommonPrefsTool.getPreferencekey("browsers"); //$NON-NLS-1$
		for (int i = 0; i < numBrowsers; i++) {
			TableItem item = browsersList.getItem(i);
			BrowserInfo attr = (BrowserInfo) item.getData();

			String name = attr.getName();
			// Name and path are trimmed and written only when something is left; an empty name or
			// path writes no key for that row.
			if (name != null) {
				name = name.trim();
				if (name.length() > 0) {
					String newKey = key + Integer.toString(i) + "." + "name"; //$NON-NLS-1$ //$NON-NLS-2$
					store.setValue(newKey, name);
				}
			}

			String path = attr.getPath();
			if (path != null) {
				path = path.trim();
				if (path.length() > 0) {
					String newKey = key + Integer.toString(i) + "." + "path"; //$NON-NLS-1$ //$NON-NLS-2$
					store.setValue(newKey, path);
				}
			}

			// sizeSpecified is stored as the string "true" or "false".
			String sizeSpecified = String.valueOf(attr.isSizeSpecified());
			String newKey = key + Integer.toString(i) + "." + "sizeSpecified"; //$NON-NLS-1$ //$NON-NLS-2$
			store.setValue(newKey, sizeSpecified);

			// Integer.toString never returns null or an empty string, so width and height are
			// always written, including zero or negative values.
			String width = Integer.toString(attr.getWidth());
			if (width != null) {
				width = width.trim();
				if (width.length() > 0) {
					newKey = key + Integer.toString(i) + "." + "width"; //$NON-NLS-1$ //$NON-NLS-2$
					store.setValue(newKey, width);
				}
			}

			String height = Integer.toString(attr.getHeight());
			if (height != null) {
				height = height.trim();
				if (height.length() > 0) {
					newKey = key + Integer.toString(i) + "." + "height"; //$NON-NLS-1$ //$NON-NLS-2$
					store.setValue(newKey, height);
				}
			}
		}

		return true;
	}
}
