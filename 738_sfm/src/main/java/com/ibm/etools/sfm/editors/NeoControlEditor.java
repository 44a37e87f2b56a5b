/*
 * Base class for a single editor page that shows a header with a title and instructions above a
 * scrolled content area, whose contents subclasses supply through createControl. Resizing the
 * scrolled holder re-packs the content, either by setting scroll minimums or by sizing the content
 * directly. Numeric property events for dirty, input and title are re-fired through EditorPart,
 * while a separate listener list lets the page publish its own events. Adapter requests go to an
 * optional adaptable. The page never reports itself dirty, and its save methods do nothing.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.etools.sfm.editors.pages.NeoEditorHeader;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public abstract class NeoControlEditor extends EditorPart implements IPropertyChangeListener,
		IAdaptable, ControlListener {
	public static final String copyright = "Licensed Materials - Property of Northwind "+ //$NON-NLS-1$
			"AIMCSFM00 (C) Copyright Northwind Ltd. 2005 All Rights Reserved. "+ //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

	/**
	 * Passed to the header when the controls are built; later changes would not reach the header.
	 */
	private String title;

	private String instructions;

	private NeoEditorHeader header;

	private ScrolledComposite contentHolder;

	private Composite contentArea;

	private Composite parent;

	private IAdaptable adaptable;

	/**
	 * Read on every resize, so changing it takes effect at the next resize rather than at once.
	 */
	private boolean scrollingContent = true;

	/**
	 * Kept apart from EditorPart's own listeners, which are only reached through
	 * firePropertyChange.
	 */
	private ListenerList propChangeListeners = new ListenerList();

	public NeoControlEditor(String title, String instructions) {
		super();
		this.title = title;
		this.instructions = instructions;
	}

	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		this.setSite(site);
		this.setInput(input);
	}

	public void setAdaptable(IAdaptable adaptable) {
		this.adaptable = adaptable;
	}

	/**
	 * The property name must be a number; for example, "257" equals PROP_DIRTY (0x101) and is
	 * re-fired. Non-numeric names are dropped, and numbers other than the three cases below are
	 * ignored.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// the following is needed to propagate events to EditorPart
		int property = -1;
		try {
			property = Integer.parseInt(event.getProperty());
		} catch (NumberFormatException e) {
			// we should not be here. something is fishy
			// just quit processing
			return;
		}
		switch (property) {
		case PROP_DIRTY:
		case PROP_INPUT:
		case PROP_TITLE:
			firePropertyChange(property);
			break;
		}

	}

	public IAdaptable getAdaptable() {
		return this.adaptable;
	}

	/**
	 * The parent should be a page in a multi-page editor. This method should
	 * be overridden by subclasses. Super.createPartControl associates the other
	 * objects with the parent.
	 * 
	 */
	public void createPartControl(Composite parent) {
		// Kept so that setBackground can recolour it later.
		this.parent = parent;
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
		// Gives one column: the header fills the width and the content holder fills the rest of
		// the space.
		buildHeader(parent);
		buildContentArea(parent);
		// Must come last because it touches the header, the content area and the controls that
		// createControl added.
		setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
	}

	private void buildHeader(Composite parent) {
		// add the header
		this.header = new NeoEditorHeader(parent, this.title, this.instructions);
		header.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	private void buildContentArea(Composite parent) {
		// add the scrolled composite
		this.contentHolder = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		this.contentArea = new Composite(this.contentHolder, SWT.NONE);
		this.contentHolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gridLayout;
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		this.contentArea.setLayout(gridLayout);
		// With the expand flags set, the content grows to fill the holder, and the minimum sizes
		// from packContent decide when scrollbars appear.
		this.contentHolder.setExpandVertical(true);
		this.contentHolder.setExpandHorizontal(true);
		this.contentHolder.setContent(this.contentArea);
		// The listener is on the holder, so packContent runs whenever the visible area changes
		// size.
		this.contentHolder.addControlListener(this);
		// Runs after the layout is set, so subclasses always get a one-column GridLayout parent
		// with no margins.
		this.createControl(this.contentArea);
	}

	/**
	 * This will be called from createPart control to create the actual content
	 * of the form. All contentArea.layoutData should be the same type.
	 * 
	 * @param parent -
	 *            the contentArea of contentHolder
	 */
	protected abstract void createControl(Composite parent);

	public void controlMoved(ControlEvent e) {
	}

	public void controlResized(ControlEvent e) {
		packContent();
	}

	private void packContent() {
				// For example, content wanting 400x300 inside a 200x200 holder gets minimums of
				// 400x300, which shows both scrollbars.
				if (scrollingContent) {
					// an application might choose not to scroll
					Point size1 = contentArea.computeSize(SWT.DEFAULT,
							SWT.DEFAULT);
					contentHolder.setMinWidth(size1.x);
					contentHolder.setMinHeight(size1.y);
				} else {
					// content is not scrolled; size it to the holder
					Point size2 = contentHolder.computeSize(SWT.DEFAULT,
							SWT.DEFAULT);
					Rectangle bound = contentArea.getBounds();
					bound.width = size2.x;
					bound.height = size2.y;
					contentArea.setBounds(bound);
					contentArea.pack(true);
				}

	}

	public void setScrollingContent(boolean scrollingContent) {
		this.scrollingContent = scrollingContent;
	}

	/**
	 * Valid only after createPartControl, because parent, header and content area are null before
	 * it.
	 */
	public void setBackground(Color color) {
		parent.setBackground(color);
		header.setBackground(color);
		setBackground(this.contentArea, color);
		contentHolder.setBackground(color);
	}

	/**
	 * Recurses into nested composites and recolours labels; other controls such as buttons and
	 * text fields keep their own background.
	 */
	public void setBackground(Composite comp, Color color) {
		comp.setBackground(color);
		Control[] children = comp.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Composite)
				setBackground((Composite) children[i], color);
			else if (children[i] instanceof Label)
				((Label) children[i]).setBackground(color);
		}
	}

	public void setFocus() {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return true;
	}

	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public void gotoMarker(IMarker marker) {
	}

	/**
	 * Returns null when no adaptable has been set.
	 */
	public Object getAdapter(Class c) {
		if (this.adaptable != null)
			return this.adaptable.getAdapter(c);
		return null;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		this.propChangeListeners.add(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		this.propChangeListeners.remove(listener);
	}

	protected void firePropertyChangeEvent(PropertyChangeEvent event) {
		// The listeners are copied into an array first, so listeners added or removed during the
		// loop do not change this pass.
		Object[] listeners = this.propChangeListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			// The same event is passed on to every listener; it carries
			// the name, old value and new value.
			((IPropertyChangeListener) (listeners[i])).propertyChange(event);
		}
	}

}
