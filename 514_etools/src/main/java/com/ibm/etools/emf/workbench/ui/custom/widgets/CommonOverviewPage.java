package com.ibm.etools.emf.workbench.ui.custom.widgets;

import java.util.HashMap;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.emf.workbench.ui.presentation.ArtifactEditMultiPageEditorPart;

/**
 * The editor's home page: overview sections, each linking to the page that edits its objects. The subclass names
 * each section's page (setHyperButtonData), attaches the shared listener (addHyperLinkListenerToSections) and maps
 * an object to its page (getPageIndex).
 */
public abstract class CommonOverviewPage extends CommonPageForm {

	/** Opens the page a section links to, selecting the object when one was chosen. */
	public static class HyperLinkListener {
		private final CommonOverviewPage page;

		public HyperLinkListener(CommonOverviewPage page) {
			this.page = page;
		}

		public void linkActivated(SectionDynamicTable section, Object selected) {
			ArtifactEditMultiPageEditorPart editor = page.getEditor();
			if (editor == null)
				return;
			HashMap pageToIndexMap = editor.getPageToIndexMap();
			int index;
			if (selected != null)
				index = page.getPageIndex(selected, pageToIndexMap);
			else {
				Integer i = (Integer) pageToIndexMap.get(section.getHyperButtonData());
				index = i != null ? i.intValue() : 0;
			}
			editor.setActivePage(index);
			if (selected != null)
				editor.selectReveal(new StructuredSelection(selected));
		}
	}

	public CommonOverviewPage(Composite parent, int style, FormControlInitializer initializer) {
		super(parent, style, initializer);
		setHyperButtonData();
		addHyperLinkListenerToSections();
	}

	public CommonOverviewPage(Composite parent, int style, String title, String description,
			FormControlInitializer initializer) {
		super(parent, style, title, description, initializer);
		setHyperButtonData();
		addHyperLinkListenerToSections();
	}

	protected ArtifactEditMultiPageEditorPart getEditor() {
		return getPageControlInitializer() != null ? getPageControlInitializer().getEditor() : null;
	}

	protected abstract void setHyperButtonData();

	protected abstract void addHyperLinkListenerToSections();

	/** The index of the page showing the object. */
	protected abstract int getPageIndex(Object selectedObject, HashMap pageToIndexMap);
}
