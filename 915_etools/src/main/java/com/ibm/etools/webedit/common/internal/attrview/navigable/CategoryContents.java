/*
 * Holds the tab and widgets for one category in a CTabFolder. It builds them lazily, in order:
 * hasPages creates the CategoryFolder and asks it for pages, createContents then adds a tab only
 * if that folder exists, and activate builds the widgets once on first activation and refreshes
 * page data on every activation. dispose releases the folder, the tab's control, the tab and the
 * icon image.
 */
package com.ibm.etools.webedit.common.internal.attrview.navigable;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public class CategoryContents {
	private static final String ALL_ATTRIBUTES_CATEGORY = "com.ibm.etools.attributes.all";
	private CategoryDescriptor descriptor;
	private CTabItem tab;
	private Image icon;
	private CategoryFolder avFolder;
	private boolean hasContents;
	
	public CategoryContents(CategoryDescriptor descriptor) {
		this.descriptor = descriptor;
	}
	
	/**
	 * Returns null until hasPages has created avFolder, so callers must ask hasPages first.
	 */
	public CTabItem createContents(CTabFolder folder) {
		if (avFolder != null) {
			createTab(folder);
		}
		return tab;
	}

	/**
	 * The folder is created once and reused; a category whose contributors produce no pages
	 * reports false.
	 */
	public boolean hasPages(AttributesView view, AVEditorContextProvider editorContext) {
		if (avFolder == null) {
			avFolder = new CategoryFolder(descriptor, view, editorContext);
		}
		AVPage[] pages = avFolder.getPages();
		if (pages == null || pages.length <= 0) {
			return false;
		} else {
			return true;
		}
	}
	
	public void activate() {
		// Widgets are built only on the first activation that has a tab; later calls skip straight
		// to refreshPages.
		if (!hasContents && tab != null) {
			ScrolledComposite root = null;
			// Every category except the all-attributes one is wrapped in a scrolling parent; the
			// all-attributes composite sits directly in the tab folder.
			if (!ALL_ATTRIBUTES_CATEGORY.equals(descriptor.getId())) {
				root = new ScrolledComposite(tab.getParent(), SWT.H_SCROLL |  SWT.V_SCROLL);
				root.setBackground(root.getDisplay().getSystemColor(SWT.COLOR_RED));
				root.setLayoutData(new GridData(GridData.FILL_BOTH));
			}
			Composite composite = new Composite(root != null ? root : tab.getParent(), SWT.NONE);
			GridLayout layout = new GridLayout();
			// Zero margins and spacing let page sections sit flush against each other.
			layout.marginWidth = layout.marginHeight = layout.verticalSpacing = 0;
			composite.setLayout(layout);
			composite.setBackgroundMode(SWT.INHERIT_FORCE);
			composite.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));
			tab.setControl(root != null ? (Control)root : composite);
			// The container must be set before createContents, because CategoryFolder builds
			// nothing without one.
			avFolder.setContainer(composite);
			avFolder.createContents();
			composite.layout();
			if (root != null) {
				root.setShowFocusedControl(true);
				root.setExpandHorizontal(true);
				root.setExpandVertical(true);
				root.setContent(composite);
				// Measured after layout so that the scroll bars appear once the view is smaller
				// than the laid-out pages.
				root.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			}
			hasContents = true;
		}
		refreshPages();
	}
	
	public void refreshPages() {
		if (hasContents && tab != null) {
			// Pushes the folder's own stored editor context back into its pages, then redraws
			// their controls.
			avFolder.updateData(avFolder.getEditorContextProvider());
			avFolder.updateControl();
		}
	}
	
	public String getId() {
		return descriptor.getId();
	}
	
	private void createTab(CTabFolder folder) {
		if (tab == null) {
			tab = new CTabItem(folder, SWT.NONE);
			ImageDescriptor imageDescriptor = descriptor.getIcon();
			String name = descriptor.getName();
			String tooltip = descriptor.getTooltip();
			if (imageDescriptor != null) {
				icon = imageDescriptor.createImage();
				tab.setImage(icon);
			}
			tab.setText(name);
			// Falls back to the name when no tooltip is declared.
			tab.setToolTipText(tooltip != null ? tooltip : name);
			// Lets code that holds only the CTabItem get back to this object.
			tab.setData(this);
		}
	}
	
	/**
	 * The tab's control is disposed explicitly before the tab itself.
	 */
	public void dispose() {
		if (avFolder != null) {
			avFolder.dispose();
			avFolder = null;
		}
		if (tab != null) {
			Control control = tab.getControl();
			if (control != null) {
				control.dispose();
			}
			tab.dispose();
			tab = null;
		}
		if (icon != null) {
			icon.dispose();
			icon = null;
		}
	}
}
