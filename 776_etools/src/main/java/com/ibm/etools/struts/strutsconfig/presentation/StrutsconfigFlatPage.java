/*
 * Abstract base for form-style editor pages that hold a list of sections. The constructor stores
 * the editor data and calls the subclass's createSections straight away.
 * createFlatScrollableSection builds a vertically scrolling frame around a root composite that the
 * sections fill. updateScrolledComposite refreshes every section and then resizes that root so the
 * scrollbars follow the content. setListeners connects a table section's viewer selection to the
 * other sections, and setSectionsStrutsArtifactEdit gives every section the same model input.
 */
package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.webtools.flatui.FlatPage;
import com.ibm.etools.webtools.flatui.IFlatPageSection;
import com.ibm.etools.webtools.flatui.ShowFocusScrolledComposite;
import com.ibm.etools.webtools.flatui.SnappyTableViewer;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ScrollBar;

public abstract class StrutsconfigFlatPage extends FlatPage {

	protected Composite fRootComposite;

	protected ShowFocusScrolledComposite fFlatScrolledComposite;

	public IStrutsconfigEditorData fData;
	
	public StrutsconfigFlatPage(
			IStrutsconfigEditorData data) {
		super(data.getWidgetFactory());
		fData = data;
		// Runs inside the superclass constructor chain, so field initializers declared in a
		// subclass have not yet run when its createSections executes.
		createSections(data);
	}

	/**
	 * The same GridLayout instance, with no top or bottom margin and 10 pixels at each side, is
	 * applied to both the scrolled frame and the root composite.
	 */
	protected Composite createFlatScrollableSection(Composite formParent) {
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 10;
		GridData gd;

		gd = new GridData(GridData.FILL_BOTH);
		fFlatScrolledComposite = new ShowFocusScrolledComposite(formParent, SWT.V_SCROLL);
		fFlatScrolledComposite.setLayout(gl);
		fFlatScrolledComposite.setLayoutData(gd);
		fFlatScrolledComposite.setBackground(formParent.getBackground());
		// Content is stretched to fill the viewport; the minimum size set later decides when the
		// vertical scrollbar is needed.
		fFlatScrolledComposite.setExpandHorizontal(true);
		fFlatScrolledComposite.setExpandVertical(true);

		fRootComposite = new Composite(fFlatScrolledComposite, SWT.NULL);
		fRootComposite.setBackground(formParent.getBackground());
		fFlatScrolledComposite.setContent(fRootComposite);
		initializeScrollBars(fFlatScrolledComposite);

		fRootComposite.setLayout(gl);
		fRootComposite.setLayoutData(gd);

		return fRootComposite;
	}

	protected abstract void createSections(IStrutsconfigEditorData data);

	protected SashForm createSubPageComposite(Composite parent) {
		SashForm sashForm = new SashForm(parent, SWT.HORIZONTAL);
		sashForm.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		// Sets the divider between the sash's panes to one pixel.
		sashForm.SASH_WIDTH = 1;
		return sashForm;
	}

	/**
	 * A null size leaves the minimum width and height as they were, but the vertical bar is still
	 * enabled and set to scroll 20 pixels per line and per page.
	 */
	public void setFlatScrollableSectionDimensions(Point size) {
		if (fFlatScrolledComposite != null) {
			if (size != null) {
				fFlatScrolledComposite.setMinWidth(size.x);
				fFlatScrolledComposite.setMinHeight(size.y);
			}
		}
		ScrollBar verticalBar = fFlatScrolledComposite.getVerticalBar();
		if (verticalBar == null) {
			return;
		}
		verticalBar.setEnabled(true);
		verticalBar.setIncrement(20);
		verticalBar.setPageIncrement(20);
	}

	/**
	 * Uses this page's own section list; a section whose createTblSelChngLstnr returns null is
	 * skipped.
	 */
	public void setListeners(StrutsconfigTableWithButtonsSection tableSection) {
		SnappyTableViewer tv = tableSection.fTableViewer;
		//Register each section's table selection listener on this viewer.
		if (fSections != null && tv != null) {
			Iterator iter = fSections.iterator();
			while (iter.hasNext()) {
				IStrutsconfigSection section = (IStrutsconfigSection)iter.next();
				ISelectionChangedListener scl = section.createTblSelChngLstnr();
				if (scl != null) {
					tv.addSelectionChangedListener(scl);
				}
			}
		}
	}

	/**
	 * Same as the overload above but for a caller-given array; null entries and null listeners are
	 * skipped.
	 */
	public void setListeners(StrutsconfigTableWithButtonsSection tableSection, IStrutsconfigSection[] sections) {
		SnappyTableViewer tv = tableSection.fTableViewer;
		//Register each given section's table selection listener on this viewer.
		if (sections != null && tv != null) {
			for (int i = 0; i < sections.length; i++) {
				IStrutsconfigSection section = sections[i];
				if (section != null) {
					ISelectionChangedListener scl = sections[i].createTblSelChngLstnr();
					if (scl != null) {
						tv.addSelectionChangedListener(scl);
					}
				}
			}
		}
	}

	/**
	 * Every section gets the same artifact edit as its input.
	 */
	public void setSectionsStrutsArtifactEdit(StrutsArtifactEdit strutsArtifactEdit) {
		if (fSections != null) {
			Iterator iter = fSections.iterator();
			while (iter.hasNext()) {
				IStrutsconfigSection section = (IStrutsconfigSection)iter.next();
				section.setInput(strutsArtifactEdit);
			}
		}
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	protected void updateLayout() {
	}

	/**
	 * Each section gets propertyChange(null) first, so its contents are refreshed before the
	 * root's preferred size is measured. The root is then set to that size, and the same size
	 * becomes the scroll minimum. If either composite is missing or disposed, the superclass
	 * behaviour is used instead.
	 */
	public void updateScrolledComposite() {

		if (fRootComposite != null && !fRootComposite.isDisposed() && fFlatScrolledComposite != null && !fFlatScrolledComposite.isDisposed()) {
			if (fSections != null) {
				Iterator sections = fSections.iterator();
				while (sections.hasNext()) {
					IFlatPageSection section = (IFlatPageSection) sections.next();
					section.propertyChange(null);
				}
			}
			Point newSize = fRootComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			fRootComposite.setSize(newSize);
			fFlatScrolledComposite.setMinSize(newSize);

		} else {
			super.updateScrolledComposite();
		}
	}
}
