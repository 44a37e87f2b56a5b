/*
 * Stores a TutorialManagerEditorInput in a workbench memento under fixed keys and rebuilds it on
 * restore. A missing key or a null memento becomes an empty string, which makes TutorialManager
 * load its home page.
 */
package com.ibm.etools.mft.tutorials.views;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

public class TutorialManagerElementFactory implements IElementFactory {

	public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

	/**
	 * Renaming these keys loses any state saved under the old names.
	 */
	public static final String LAST_MAIN_VIEW_URL = "LAST_MAIN_VIEW_URL";
	public static final String LAST_STEPS_VIEW_URL = "LAST_STEPS_VIEW_URL";
	public static final String LAST_SELECTED_TUTORIAL_NAME = "LAST_SELECTED_TUTORIAL_NAME";

	/**
	 * Holds the input built by the latest createElement call; each call replaces it.
	 */
	private TutorialManagerEditorInput editorInput = null;

	public TutorialManagerElementFactory() {
	}

	@Override
	public IAdaptable createElement(IMemento memento) {
		if (memento != null) {
			String mainURL = memento.getString(LAST_MAIN_VIEW_URL);
			String tutorialName = memento
					.getString(LAST_SELECTED_TUTORIAL_NAME);
			if (mainURL == null) {
				mainURL = "";
			}
			if (tutorialName == null) {
				tutorialName = "";
			}
			editorInput = new TutorialManagerEditorInput(mainURL, tutorialName);
		} else {
			editorInput = new TutorialManagerEditorInput("", "");
		}
		return editorInput;
	}

	public static void saveState(IMemento memento,
			TutorialManagerEditorInput input) {
		memento.putString(LAST_MAIN_VIEW_URL, input.getMainURL());
		memento.putString(LAST_SELECTED_TUTORIAL_NAME,
				input.getSelectedTutorialName());
	}
}
