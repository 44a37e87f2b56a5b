package com.ibm.etools.webtools.flatui;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A page of a flat form editor: a tab of the editor that shows the sections registered with it, built with
 * the editor's widget factory. Subclasses register their sections and may lay them out themselves in
 * {@link #createSectionControls(Composite)}.
 */
public abstract class FlatPage implements IFlatPage {
	protected WidgetFactory fWf;
	protected Vector fSections = new Vector();
	private String fTabText;
	private String fHeadingText;
	private boolean fActivated;
	private boolean fScrollable = true;
	protected Control fControl;
	private int fPageIndex = -1;

	public FlatPage(WidgetFactory wf) {
		fWf = wf;
	}

	/** The sections of this page, in the order they were registered. */
	public List getSections() {
		return fSections;
	}

	protected void registerSection(FlatPageSection section) {
		fSections.add(section);
	}

	/** The text of the page's tab in the editor. */
	public void setTabText(String text) {
		fTabText = text;
	}

	public String getTabText() {
		return fTabText;
	}

	/** The heading the page shows above its sections (null: none). */
	public String getHeadingText() {
		return fHeadingText;
	}

	/** The page's control, once {@link #createControl(Composite)} has built it. */
	public Control getControl() {
		return fControl;
	}

	public int getPageIndex() {
		return fPageIndex;
	}

	/** Set by the editor when it adds the page as a tab. */
	void setPageIndex(int index) {
		fPageIndex = index;
	}

	/** Refreshes every registered section from the model. */
	public void refreshSections() {
		for (int i = 0; i < fSections.size(); i++)
			((FlatPageSection) fSections.get(i)).refresh();
	}

	/** Gives the focus to the first registered section whose control is showing and takes it. */
	public void setSectionFocus() {
		for (int i = 0; i < fSections.size(); i++) {
			Control control = ((FlatPageSection) fSections.get(i)).getControl();
			if (control != null && !control.isDisposed() && control.isVisible() && control.setFocus())
				return;
		}
	}

	/** The heading the page shows above its sections. */
	public void setHeadingText(String text) {
		fHeadingText = text;
	}

	/** Whether the whole page scrolls; a page that scrolls parts of itself on its own turns this off. */
	public void setScrollable(boolean scrollable) {
		fScrollable = scrollable;
	}

	/** Called by the editor when the page becomes (true) or stops being (false) the shown page. */
	public void setActivated(boolean activated) {
		fActivated = activated;
	}

	/** Whether the page is the one the editor shows. */
	public boolean isActivated() {
		return fActivated;
	}

	/** Builds the page under parent: its heading, then its sections. */
	public Control createControl(Composite parent) {
		ShowFocusScrolledComposite scrolled = null;
		if (fScrollable) {
			scrolled = new ShowFocusScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
			scrolled.setExpandHorizontal(true);
			scrolled.setExpandVertical(true);
			parent = scrolled;
		}
		Composite page = fWf.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		page.setLayout(layout);
		if (fHeadingText != null)
			fWf.createLabel(page, fHeadingText).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createSectionControls(page);
		if (scrolled != null) {
			scrolled.setContent(page);
			scrolled.setMinSize(page.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			fControl = scrolled;
		} else
			fControl = page;
		return fControl;
	}

	/** Builds the control of each registered section under parent and lays it out as the section asks. */
	protected void createSectionControls(Composite parent) {
		for (int i = 0; i < fSections.size(); i++) {
			FlatPageSection section = (FlatPageSection) fSections.get(i);
			section.setGridData(section.createControl(parent));
		}
	}

	/** Sets the scroll range of a scrolled page to the preferred size of its content. */
	protected void initializeScrollBars(ScrolledComposite scrolledComposite) {
		Control content = scrolledComposite.getContent();
		if (content != null)
			scrolledComposite.setMinSize(content.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	/** Lays the page out again after its sections changed size. */
	public void updateScrolledComposite() {
		if (fControl != null && !fControl.isDisposed() && fControl instanceof Composite)
			((Composite) fControl).layout(true, true);
	}
}
