/*
 * Checks that an editor input saved to a memento is rebuilt by the element factory with the same
 * URL and tutorial name, and that a null memento gives empty values.
 */
package com.ibm.etools.mft.tutorials.views;

import static org.junit.Assert.*;

import org.eclipse.ui.XMLMemento;
import org.junit.Test;

public class TutorialManagerElementFactoryTest {
	@Test
	public void savedGalleryInputIsRestored() {
		TutorialManagerEditorInput in = new TutorialManagerEditorInput("http://localhost/gallery.html", "Intro");
		XMLMemento memento = XMLMemento.createWriteRoot("editor");
		// saveState writes the URL and the name into the memento that createElement then reads
		// back.
		in.saveState(memento);
		TutorialManagerEditorInput out = (TutorialManagerEditorInput) new TutorialManagerElementFactory().createElement(memento);
		assertEquals("http://localhost/gallery.html", out.getMainURL());
		assertEquals("Intro", out.getSelectedTutorialName());
		// The input must name this factory for the workbench to find it when restoring the editor.
		assertEquals("com.ibm.etools.mft.tutorials.editorFactory", in.getFactoryId());
	}

	@Test
	public void missingMementoGivesEmptyInput() {
		TutorialManagerEditorInput out = (TutorialManagerEditorInput) new TutorialManagerElementFactory().createElement(null);
		assertEquals("", out.getMainURL());
		assertEquals("", out.getSelectedTutorialName());
	}
}
