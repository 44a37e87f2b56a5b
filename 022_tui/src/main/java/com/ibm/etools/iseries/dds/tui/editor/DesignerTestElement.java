package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;

/**
 * The element a designer editor hands its property sheet for a test ("Test" in the screen
 * controls): not a statement of the source but the kind of statement whose property pages are to be
 * shown (e.g. "All", "Constant Field").
 */
public class DesignerTestElement extends DdsStatementImpl {

	protected String _strTestType = null;

	public DesignerTestElement(String strTestType) {
		_strTestType = strTestType;
	}

	/** The kind of statement to test the property pages of. */
	public String getTestType() {
		return _strTestType;
	}

	/** A test element stands in no source, so it has no parent. */
	public void setParent(IDdsElement parent) {
	}

	/** A test element generates no source. */
	protected void generateStatement(ISourceGenerationTarget generationTarget) {
	}

	/** A test element stands alone: no statement comes before or after it. */
	public DdsStatement getNext() {
		return null;
	}

	public DdsStatement getPrevious() {
		return null;
	}

	/** A test element is at no level of the source. */
	public DdsLevel getDdsLevel() {
		return null;
	}
}
