/*
 * Acts as an attributes-view folder that stacks all pages of one category vertically inside a
 * container supplied by CategoryContents. Pages are fetched once from the CategoryDescriptor and
 * cached. setContainer must be called before createContents or updateData; without a container, or
 * without pages, both do nothing. Each per-page call goes through SafeRunner, so one failing page
 * does not stop the others.
 */
package com.ibm.etools.webedit.common.internal.attrview.navigable;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public class CategoryFolder extends AVFolder {
	private Composite container;
	private AVPage[] pages;
	private CategoryDescriptor descriptor;
	private AVEditorContextProvider editorContext;
	private boolean revisedLayout = false;
	
	public CategoryFolder(CategoryDescriptor descriptor, AttributesView view, AVEditorContextProvider editorContext) {
		this.descriptor = descriptor;
		setView(view);
		this.editorContext = editorContext;
	}
	
	public void refreshPages() {
		if (pages != null) {
			for (int i = 0; i < pages.length; i++) {
				// Resets each cached page without rebuilding the page list.
				pages[i].reset();
			}
		}
	}
	
	/**
	 * Cached on the first call; CategoryDescriptor returns an empty array rather than null, so the
	 * descriptor is queried only once until dispose clears the cache.
	 */
	protected AVPage[] getPages() {
		if (pages == null) {
			pages = descriptor.getPagesFor(this, getAttributesView(), editorContext);
		}
		return pages;
	}
	
	@Override
	public Control getControl() {
		return container;
	}
	
	public AVEditorContextProvider getEditorContextProvider() {
		return editorContext;
	}

	public void setContainer(Composite composite) {
		container = composite;
	}

	@Override
	public void updateData(AVEditorContextProvider provider) {
		final AVPage[] pages = getPages();
		if (pages == null || pages.length == 0) {
			return;
		}
		if (container == null) {
			return;
		}
		for (int i = 0; i < pages.length; i++) {
			final AVPage page = pages[i];
			ISafeRunnable runnable = new SafeRunnable() {
				public void run() throws Exception {
					page.updateData(editorContext);
				}
			};
			SafeRunner.run(runnable);
		}
	}
	
	@Override
	protected void createContents() {
		final AVPage[] pages = getPages();
		if (pages == null || pages.length == 0) {
			return;
		}
		if (container == null) {
			return;
		}
		for (int i = 0; i < pages.length; i++) {
			final AVPage page = pages[i];
			ISafeRunnable runnable = new SafeRunnable() {
				public void run() throws Exception {
					createSection(page);
				}
			};
			SafeRunner.run(runnable);
		}
	}
	
	protected void createSection(AVPage page) {
		String name = page.getName();
		// A header label is drawn only for pages with a non-blank name; unnamed pages get their
		// section with no header.
		if (name != null && name.trim().length() > 0) {
			CLabel label = new CLabel(container, SWT.BORDER);
			label.setText(name);
			Display d = Display.getCurrent();
			// A gradient from the widget background to white, running over 100 percent of the
			// label and drawn vertically.
			label.setBackground(new Color[] {d.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND), d.getSystemColor(SWT.COLOR_WHITE)}, new int[] {100}, true);
			label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// The first header switches the container to a layout with a small top and side
			// margin; this is done only once.
			if (!revisedLayout) {
				GridLayout layout = new GridLayout();
				layout.marginTop = 1;
				layout.marginWidth = 3;
				container.setLayout(layout);
				revisedLayout = true;
			}
		}
		Composite sectionContents = new Composite(container, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = layout.marginHeight = 0;
		sectionContents.setLayout(layout);
		// Only the last page fills both directions, so it takes up the leftover height; the
		// earlier sections only stretch across.
		sectionContents.setLayoutData(new GridData(page == pages[pages.length - 1] ? GridData.FILL_BOTH : GridData.FILL_HORIZONTAL));
		page.createContents(sectionContents);
	}
	
	@Override
	public void dispose() {
		// Each page is disposed separately from the superclass, again one failure at a time.
		super.dispose();
		if (pages != null) {
			for (int i = 0; i < pages.length; i++) {
				final AVPage page = pages[i];
				ISafeRunnable runnable = new SafeRunnable() {
					public void run() throws Exception {
						page.dispose();
					}
				};
				SafeRunner.run(runnable);
			}
			// Clearing the cache means a later getPages would ask the descriptor for new pages.
			pages = null;
		}
	}
}
