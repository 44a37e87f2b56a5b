package com.ibm.etools.mft.ibmnodes.editors;

import static org.junit.Assert.*;

import org.junit.Test;

/** The message domain property editor keeps only the domain of a "domain : description" value. */
public class MRMessageDomainPropertyEditorTest {

	@Test
	public void valueIsDomainBeforeTheDescription() {
		MRMessageDomainPropertyEditor editor = new MRMessageDomainPropertyEditor();
		editor.setCurrentValue("MRM : Message model");
		assertEquals("MRM", editor.getValue());
		editor.setCurrentValue("XMLNSC");
		assertEquals("XMLNSC", editor.getValue());
		assertNull(editor.isValid());
	}
}
