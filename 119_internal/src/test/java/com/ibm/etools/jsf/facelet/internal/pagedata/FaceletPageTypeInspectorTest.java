package com.ibm.etools.jsf.facelet.internal.pagedata;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.junit.Test;

public class FaceletPageTypeInspectorTest {

	/** A page that is no workspace file is neither a Facelet nor a composite page; the inspector never excludes others. */
	@Test
	public void pageWithoutFileHasNoFaceletType() {
		FaceletPageTypeInspector inspector = new FaceletPageTypeInspector();
		assertNull(inspector.getPageType(new DOMModelImpl().getDocument()));
		assertFalse(inspector.isExclusive((short) 0));
	}
}
