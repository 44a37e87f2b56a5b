package com.ibm.etools.webfacing.editor.stats;

/** A further page of the statistics editor that shares the editor and model of its parent page. */
public abstract class StatChildFormPage extends StatFormPage {

	private final StatFormPage parentPage;

	public StatChildFormPage(StatFormPage parentPage, String title) {
		super(parentPage.getEditor(), title);
		this.parentPage = parentPage;
	}
}
