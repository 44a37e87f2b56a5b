/*
 * Builds a tab that shows thumbnails of the template files in a folder set from outside, with a
 * caption and a read-only description box. Unlike the folder tab, it has no directory field. The
 * owner must call setTmplFolderPath() and setExtension() before update() so that getCollection()
 * reads the right directory. UpdateView() shows the description text of the template location that
 * was picked.
 */
package com.ibm.etools.siteedit.wizard.ui;

import com.ibm.etools.siteedit.wizard.main.MessageUtil;
import com.ibm.etools.siteedit.wizard.util.TemplateCollector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class TabPage4ViewingTemplate extends TabPageControls {
	private TabItem tabItem;
	private Canvas canvas;
	private Text info;
	private ThumbnailTable tableViewer;
	private Label labelForCaption;
	private TabFolder folder;

	public TabPage4ViewingTemplate(TabManager tabManager, String label, String tabLabel) {
		folder = tabManager.getTabFolder();

		// As on the folder tab, the layout is set on the shared tab folder, so creating either
		// page resets it.
		Composite workArea = folder;
		workArea.setLayout(new GridLayout());
		workArea.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite composite = new Composite(folder, SWT.NONE);
		composite.setLayout(new GridLayout());
		tabItem = new TabItem(folder, SWT.NONE);
		tabItem.setText(tabLabel);
		tabItem.setControl(composite);

		// The caller's label text becomes the caption above the thumbnails, and the tab title
		// comes from tabLabel.
		labelForCaption = new Label(composite, SWT.NONE);
		labelForCaption.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		labelForCaption.setText(label);

		// Creates a viewer to show a list of images.
		tableViewer = new ThumbnailTable(composite, SWT.BORDER | SWT.V_SCROLL);
		GridData tableD = new GridData(GridData.FILL_BOTH);
		tableViewer.setLayoutData(tableD);

		Label label3 = new Label(composite, SWT.NONE);
		label3.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		label3.setText(MessageUtil.getString("WSW.Page.SelectTemplate.Desc.Text"));
		info = new Text(composite, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
		info.setEditable(false);
		GridData infoD = new GridData(GridData.FILL_HORIZONTAL);
		infoD.heightHint = 50;
		// Besides the 50-pixel height, the 200-pixel width hint gives the wrapping text box a
		// preferred width, so long descriptions do not widen the page.
		infoD.widthHint = 200;
		info.setLayoutData(infoD);
	}

	public void UpdateView(IPath selectedLocation) {
		info.setText(TemplateCollector.getDescriptionText(selectedLocation, "description"));
	}
	public void update() {
		// Lists the directory again on every call. tmplFolderPath must already be set, because
		// getCollection() converts it to a string.
		tableViewer.setCollection(getCollection());
		if (tableViewer.isVisible())
			tableViewer.redraw();
	}

	public ThumbnailTable getThumbnailTable() {
		return tableViewer;
	}


	/**
	 * Clears the field before disposing, so repeated calls and a later getTabItem() see null.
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
