/*
 * Builds a tab that lets the user pick a directory and shows thumbnails of the template files
 * found there, with a read-only box for the chosen template's description. Editing the folder
 * field calls update() through TemplateFolderSelection. update() copies the field's path into the
 * shared tmplFolderPath and refills the thumbnail table from getCollection(). UpdateView() fills
 * the description box for a selected template location.
 */
package com.ibm.etools.siteedit.wizard.ui;

import com.ibm.etools.siteedit.wizard.main.MessageUtil;
import com.ibm.etools.siteedit.wizard.util.TemplateCollector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class TabPage4ViewingFolder extends TabPageControls {
	private TabItem tabItem;
	private TemplateFolderSelection folderSelection;
	private ThumbnailTable table;
	private Text info;
	private TabFolder folder;

	public TabPage4ViewingFolder(TabManager tabManager, String label, String tabLabel) {
		folder = tabManager.getTabFolder();

		// The grid layout is set on the shared tab folder itself, so every tab page constructor
		// resets the folder's layout.
		Composite workArea = folder;
		workArea.setLayout(new GridLayout());
		workArea.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite page = new Composite(folder, SWT.NONE);
		GridLayout layout = new GridLayout();
		page.setLayout(layout);
		tabItem = new TabItem(folder, SWT.NONE);
		tabItem.setText(tabLabel);
		tabItem.setControl(page);
		Label label1 = new Label(page, SWT.NONE);
		label1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		label1.setText(MessageUtil.getString("WSW.Page.UserDefined.SelectFolder.Desc"));
		// The field starts at the workspace root location. folderSelection stays null until this
		// call returns, which is why update() checks it.
		folderSelection = createDirectoryFieldControl(page);

		Label label2 = new Label(page, SWT.NONE);
		label2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		label2.setText(label);

		table = new ThumbnailTable(page, SWT.BORDER | SWT.V_SCROLL);
		GridData d = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(d);

		Label label3 = new Label(page, SWT.NONE);
		label3.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		label3.setText(MessageUtil.getString("WSW.Page.SelectTemplate.Desc.Text"));
		info = new Text(page, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
		info.setEditable(false);
		GridData d1 = new GridData(GridData.FILL_HORIZONTAL);
		// The fixed 50-pixel height keeps the description box short, and the FILL_BOTH table above
		// takes the remaining space.
		d1.heightHint = 50;
		info.setLayoutData(d1);
	}

	public void UpdateView(IPath selectedLocation) {
		info.setText(TemplateCollector.getDescriptionText(selectedLocation, "description"));
	}
	/**
	 * Reads the folder from the field rather than trusting tmplFolderPath, so the table always
	 * matches the text shown. Redrawing is skipped while the table is hidden.
	 */
	public void update() {

		if (folderSelection == null) {
			return;
		}
		setTmplFolderPath(new Path(folderSelection.getStringValue()));
		table.setCollection(getCollection());
		if (table.isVisible())
			table.redraw();
	}

	public ThumbnailTable getThumbnailTable() {
		return table;
	}

	/**
	 * The field is cleared before the widget is disposed, so getTabItem() returns null afterwards
	 * and a second call does nothing. The page composite is not disposed here.
	 */
	public void dispose() {
		if (tabItem != null) {
			Widget control = tabItem;
			tabItem = null;
			control.dispose();
		}
	}

	public TabItem getTabItem() {
		return tabItem;
	}
}
