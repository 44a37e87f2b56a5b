/*
 * Shows a titled HTMLPreviewControl for a DOM model and opens a dialog with the preview image at
 * full size, either on double-click or from its single context-menu entry. Until createControls
 * runs, preview and title are null, so the setters do nothing. The label, name and shortcut are
 * kept in fields so that later updates persist and the dialog carries the current name.
 */
package com.ibm.etools.webpage.template.wizards.selecttpl;

import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.internal.wizards.parts.HTMLPreviewControl;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class ModelPreviewWidget {

	/**
	 * The only menu label; menuLabels decides how many items createControls creates.
	 */
	private static final String MEMU_ORGSIZE = ResourceHandler._UI_MENU_ORG_SIZE;
	private static String[] menuLabels = new String[] { MEMU_ORGSIZE, };

	protected String previewLabel;
	protected String previewName;
	protected String previewShortcut;
	protected HTMLPreviewControl preview;
	protected Label previewTitle;
	
	protected Menu orgSizeMenu;
	protected MenuItem[] orgSizeMenuItems;

	public ModelPreviewWidget(String label, String previewName, String previewShortcut) {
		this.previewLabel = label;
		this.previewName = previewName;
		this.previewShortcut = previewShortcut;
	}

	/**
	 * previewStyle is used as GridData style bits for the preview, and the width and height are
	 * its size hints.
	 */
	public Composite createControls(Composite parent, int previewWidth, int previewHeight, int previewStyle) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		previewTitle = new Label(composite, SWT.NONE);
		previewTitle.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		previewTitle.setText(previewLabel);

		preview = new HTMLPreviewControl(composite, SWT.BORDER);
		GridData gdPreview = new GridData(previewStyle);
		gdPreview.widthHint = previewWidth;
		gdPreview.heightHint = previewHeight;
		preview.setLayoutData(gdPreview);
		
		preview.setName(previewName);
		preview.setShortCut(previewShortcut);
		
		// Double-click opens the same full-size dialog as the menu item.
		preview.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				fireOrgSizeMenu(e);
			}
		});

		// The menu is parented to the preview's parent and attached as the preview's context menu.
		orgSizeMenu = new Menu(preview.getParent());
		orgSizeMenuItems = new MenuItem[menuLabels.length];
		for (int i = 0; i < menuLabels.length; i++) {
			orgSizeMenuItems[i] = new MenuItem(orgSizeMenu, SWT.PUSH);
			orgSizeMenuItems[i].setText(menuLabels[i]);
			orgSizeMenuItems[i].addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					fireOrgSizeMenu(e);
				}
			});
		}
		preview.setMenu(orgSizeMenu);
		return composite;
	}

	/**
	 * Ignored before createControls or after the preview is disposed.
	 */
	public void setModel(IDOMModel model) {
		if (preview != null && !preview.isDisposed())
			preview.setModel(model);
	}

	/**
	 * Copies the preview's image data into a new Image under a wait cursor, shows it in a dialog,
	 * and disposes the Image once open returns.
	 */
	protected void fireOrgSizeMenu(TypedEvent e) {

		// Returns quietly when there is no source widget, no preview or no image data yet.
		if (e.widget == null)
			return;

		if (preview == null)
			return;

		final ImageData imageData = preview.getImageData();
		if (imageData == null)
			return;
		
		// The wait cursor covers only image creation. The finally block restores the default
		// cursor and frees the cursor, an OS resource that SWT requires to be disposed explicitly.
		Cursor wait = new Cursor(preview.getDisplay(), SWT.CURSOR_WAIT);

		Image image = null;
		try {
			preview.setCursor(wait);
			image = new Image(preview.getDisplay(), imageData);
		} finally {
			preview.setCursor(null);
			if (!wait.isDisposed())
				wait.dispose();
		}
		
		// A final copy so that the anonymous dialog's paint method can use it.
		final Image imagePreview = image;

		AbstractPreviewDialog imageDialog = new AbstractPreviewDialog(preview.getShell(), image, previewName) {
			protected void paint(Graphics gr) {
				// Draws the whole image unscaled at the origin, then lets the preview overlay its
				// focused nodes.
				gr.drawImage(imagePreview, 0, 0, imageData.width, imageData.height, 0, 0, imageData.width, imageData.height);
				
				preview.drawFocusedNodeForPage(gr);
			};
		};
		imageDialog.open();
		// The Image is an OS resource owned by this method and is freed after open returns.
		if (!imagePreview.isDisposed())
			imagePreview.dispose();
		return;
	}
	
	/**
	 * Does nothing before createControls.
	 */
	public void setEnable(boolean enable) {
		if (previewTitle == null || preview == null)
			return;
		previewTitle.setEnabled(enable);
		preview.setEnabled(enable);
	}
	
	public void setFocusedNodes(List list) {
		if (this.preview == null) return;
		preview.setFocusedNodes(list);
	}
	
	public void disposeThumbnail() {
		if (this.preview != null) {
		  preview.disposeThumbnail();
		}
	}
	
	/**
	 * Each part updates only if its widget still exists, and its stored text changes only together
	 * with that widget.
	 */
	public void updateLabels(String label, String modelPreviewName) {
		if (previewTitle != null && !previewTitle.isDisposed()) {
			previewTitle.setText(label);
			previewLabel = label;
		}
			
		if (preview != null && !preview.isDisposed()) {
			preview.setName(modelPreviewName);
			previewName = modelPreviewName;
		}
	}
	
	public void updateLabels(String label, String modelPreviewName, String shortcut) {
		if (previewTitle != null && !previewTitle.isDisposed()) {
			previewTitle.setText(label);
			previewLabel = label;
			// Sets the title's width hint to the new text's preferred width, so a longer label
			// gets room on the next layout. The cast relies on the GridData set in createControls.
			Point newSize = previewTitle.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			GridData data = (GridData) previewTitle.getLayoutData();
			data.widthHint = newSize.x;
		}
			
		if (preview != null && !preview.isDisposed()) {
			preview.setName(modelPreviewName);
			previewName = modelPreviewName;
			preview.setShortCut(shortcut);
			previewShortcut = shortcut;
		}
	}

}
