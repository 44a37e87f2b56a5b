package com.ibm.etools.jsf.client.vct.attrview;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.jsf.support.attrview.AccessibilityPage;
import com.ibm.etools.jsf.support.attrview.PageSpec;

/** The client components' page and folder specs make their viewers from the class names they were given. */
public class ODCSpecTest {
	@Test
	public void specsMakeTheirViewersByName() {
		ODCPageSpec page = new ODCPageSpec("P", "Accessibility", null, new String[] { "outputLinkEx" }, AccessibilityPage.class.getName());
		ODCFolderSpec folder = new ODCFolderSpec("ODC", new PageSpec[] { page }, ODCAllAttrFolder.class.getName());
		assertTrue(folder.createNewFolder() instanceof ODCAllAttrFolder);
		assertTrue(page.createNewPage() instanceof AccessibilityPage);
	}
}
