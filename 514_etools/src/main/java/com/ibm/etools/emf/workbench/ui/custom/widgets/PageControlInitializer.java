/*
 * Adds page layout flags and the owning editor to the form values. CommonPageForm reads
 * shouldSplitPage and isScrollPage while it builds the page, and CommonOverviewPage's link
 * listener uses the editor to switch pages.
 */
package com.ibm.etools.emf.workbench.ui.custom.widgets;

import com.ibm.etools.emf.workbench.ui.presentation.ArtifactEditMultiPageEditorPart;

/** Layout choices of an editor page: split into two columns, scrolling, alert area, home page. */
public class PageControlInitializer extends FormControlInitializer {
	/**
	 * True by default, so a page gets two columns unless told otherwise.
	 */
	protected boolean shouldSplitPage = true;
	protected boolean showAlert;
	protected boolean isScrollPage;
	protected boolean isHome;
	protected boolean isScrollRight;
	protected boolean shouldCreateInnerSections = true;
	/**
	 * While this is null, overview links and row double-clicks do nothing, because the listener
	 * returns early.
	 */
	protected ArtifactEditMultiPageEditorPart editor;

	public ArtifactEditMultiPageEditorPart getEditor() { return editor; }
	public void setEditor(ArtifactEditMultiPageEditorPart e) { editor = e; }

	public boolean shouldSplitPage() { return shouldSplitPage; }
	public void setShouldSplitPage(boolean b) { shouldSplitPage = b; }
	public boolean shouldShowAlert() { return showAlert; }
	public void setShowAlert(boolean b) { showAlert = b; }
	public boolean isScrollPage() { return isScrollPage; }
	public void setIsScrollPage(boolean b) { isScrollPage = b; }
	public boolean isHome() { return isHome; }
	public void setIsHome(boolean b) { isHome = b; }
	public boolean isScrollRight() { return isScrollRight; }
	public void setIsScrollRight(boolean b) { isScrollRight = b; }
	public boolean shouldCreateInnerSections() { return shouldCreateInnerSections; }
	public void setShouldCreateInnerSections(boolean b) { shouldCreateInnerSections = b; }
}
