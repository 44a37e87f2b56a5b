/*
 * Answers a DesignPart's questions from a single model that can be swapped. Every file name and
 * resource id is the model's base location, and every model id is the model's getId. Each of those
 * answers is null while no model is set. The visualize mode, refresh, scroll and viewer methods
 * answer as if no view exists.
 */
package com.ibm.etools.webedit.common.commands.proxy;

import com.ibm.etools.webedit.common.page.DesignPart;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Design part of the editor-less edit domain (HTMLEditDomainCommandProxy): one model, no views.
 * Ids and file names come from the active view model.
 */
public class DesignPartCommandProxy implements DesignPart {
	private IDOMModel fModel;
	private boolean fFreeLayout;
	private boolean fFreeLayoutCreation;

	public DesignPartCommandProxy(IDOMModel model) {
		fModel = model;
	}

	/**
	 * Replaces the one model, so every id and file name answered afterwards follows the new model.
	 */
	public void setActiveViewModel(IDOMModel model) {
		fModel = model;
	}

	public IDOMModel getActiveViewModel() {
		return fModel;
	}

	private String location() {
		return fModel == null ? null : fModel.getBaseLocation();
	}

	public String[] getActiveFilename() {
		// The array always has one element, but that element is null when the model has no base
		// location.
		return fModel == null ? null : new String[] {location()};
	}

	public Object[] getActiveFrameFilename() {
		// Answers with the same one-element array as getActiveFilename.
		return getActiveFilename();
	}

	public String getActiveResID() {
		return location();
	}

	public String getActiveViewResID() {
		return location();
	}

	public String getTopResID() {
		return location();
	}

	public Object getTopModelID() {
		return fModel == null ? null : fModel.getId();
	}

	public Object getActiveModelID() {
		return getTopModelID();
	}

	public Object getActiveViewModelID() {
		return getTopModelID();
	}

	public int getVisualizeMode() {
		return 0;
	}

	public void refreshAllViews() {
		// no views
	}

	public void scrollToCaretPosition() {
		// no views
	}

	public EditPartViewer[] getAllViewers(boolean includeHidden) {
		// Returns an empty array rather than null, so callers can loop over it without a check.
		return new EditPartViewer[0];
	}

	public boolean isFreeLayoutMode() {
		// The two free-layout flags are only held here as plain booleans, both false until set.
		return fFreeLayout;
	}

	public void setFreeLayoutMode(boolean mode) {
		fFreeLayout = mode;
	}

	public boolean isFreeLayoutCreationMode() {
		return fFreeLayoutCreation;
	}

	public void setFreeLayoutCreationMode(boolean mode) {
		fFreeLayoutCreation = mode;
	}
}
