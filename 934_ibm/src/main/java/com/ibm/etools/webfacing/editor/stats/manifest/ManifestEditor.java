/*
 * Read-only multi-page editor that shows statistics as form pages. createPages registers an
 * overview page first, then three child pages (keywords, DSPF log, UIM log), each built with the
 * overview page as its parent, all keyed by the string constants below. getHomePage maps a plug-in
 * preference string to one of those keys. isValidContentType accepts only a file named plugin.xml,
 * because isFragmentEditor returns false. Saving, dirty tracking and model updates are all
 * switched off.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.editor.stats.IStatEditorPage;
import com.ibm.etools.webfacing.editor.stats.StatMultiPageEditor;
import com.ibm.etools.webfacing.messages.Editor;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;

public class ManifestEditor extends StatMultiPageEditor {
	private final static String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");

	/**
	 * Page ids passed to addPage and getPage; getHomePage compares the stored preference against
	 * them ignoring case.
	 */
	public final static String OVERVIEW_PAGE = "OverviewPage";
	public final static String RUNTIME_PAGE = "RuntimePage";
	public final static String KEYWORD_PAGE = "KeywordPage";
	public final static String DSPFLOG_PAGE = "DspfLogPage";
	public final static String UIMLOG_PAGE = "UimLogPage";

	/**
	 * Creates the model as appropriate.
	 */
	protected Object createModel(Object input) {
		// Returns null, so the editor holds no model object.
		return null;
	}
	/**
	 * Creates the pages of the multi-page editor.
	 */
	protected void createPages() {
		// Sets the overview id as the first page before any page is added.
		firstPageId = OVERVIEW_PAGE;
		formWorkbook.setFirstPageSelected(false);
		ManifestFormPage formPage =
			new ManifestFormPage(this, Editor.ManifestEditor_text1);
		addPage(OVERVIEW_PAGE, formPage);
		ManifestKeywordPage keywordPage =
			new ManifestKeywordPage(formPage, Editor.ManifestEditor_text2);
		addPage(KEYWORD_PAGE, keywordPage);
		ManifestDSPFLogPage dspfLogPage =
			new ManifestDSPFLogPage(formPage, Editor.ManifestEditor_text3);
		addPage(DSPFLOG_PAGE, dspfLogPage);
		ManifestUIMLogPage uimLogPage =
			new ManifestUIMLogPage(formPage, Editor.ManifestEditor_text4);
		addPage(UIMLOG_PAGE, uimLogPage);
	}
	
	/**
	 * Reads the preferred home page id from the plug-in. For example, a stored value of
	 * dspflogpage matches DSPFLOG_PAGE, while any value that matches no constant falls back to the
	 * overview page.
	 */
	public IStatEditorPage getHomePage() {
		String tmp = WebFacingPlugin.getPlugin().getHomePage();
		if (tmp.equalsIgnoreCase(KEYWORD_PAGE))
		   return getPage(KEYWORD_PAGE);
		if (tmp.equalsIgnoreCase(DSPFLOG_PAGE))
		   return getPage(DSPFLOG_PAGE);
		if (tmp.equalsIgnoreCase(RUNTIME_PAGE))
		   return getPage(RUNTIME_PAGE);
		if (tmp.equalsIgnoreCase(UIMLOG_PAGE))
		   return getPage(UIMLOG_PAGE);
		
		return getPage(OVERVIEW_PAGE);
	}
	
	/**
	 * Returns the title.
	 */
	public String getTitle() {
		// Uses the superclass title and only falls back to the fixed text Statistics when that is
		// null.
		String name = super.getTitle();
		if (name != null)
			return name;

		name = "Statistics"; //$NON-NLS-1$
		return name;
	}
	/**
	 * @see IEditorPart
	 */
	public void gotoMarker(IMarker marker) {
	}
	/**
	 * @see IEditorPart
	 */
	public void init(IEditorSite site, IEditorInput input)
		throws PartInitException {
		super.init(site, input);
	}
	/**
	 * @see ISaveablePart
	 */
	public boolean isDirty() {
		// Always false, so the workbench never treats this editor as having unsaved changes.
		return false;
	}
	/**
	 * Is this to be editing the contents of a fragment.xml file as opposed to
	 * a plugin.xml file.
	 * @return true if editor input is a fragment.xml file
	 */
	public boolean isFragmentEditor() {
		return false;
	}
	/**
	 * @see EditorPart
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}
	/**
	 * @see StatMultiPageEditor
	 */
	protected boolean isValidContentType(IEditorInput input) {
		// The name is lowercased before comparing, so Plugin.XML is accepted just like plugin.xml.
		String name = input.getName().toLowerCase();
		if (isFragmentEditor()) {
			if (name.equals("fragment.xml")) //$NON-NLS-1$
				return true;
		} else {
			if (name.equals("plugin.xml")) //$NON-NLS-1$
				return true;
		}
		return false;
	}
	/**
	 * @see StatMultiPageEditor
	 */
	protected boolean updateModel() {
		return false;
	}
	/**
	 * Fires a Title property change event.
	 */
	public void updateTitle() {
		// Tells listeners such as the workbench that the title changed, so they read it again
		// through getTitle.
		firePropertyChange(PROP_TITLE);
	}
}
