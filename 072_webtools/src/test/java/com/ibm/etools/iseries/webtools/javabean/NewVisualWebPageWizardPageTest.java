package com.ibm.etools.iseries.webtools.javabean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.junit.Test;

import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

/** The visual web page wizard page and its page data: file title, completeness, field order and selection. */
public class NewVisualWebPageWizardPageTest {

	static class Page extends NewVisualWebPageWizardPage {
		Page(IWTVisualPageData data) {
			super(data, "visualPage"); //$NON-NLS-1$
		}
		protected Control createControlComposite(Composite parent) { return null; }
		protected Control createPagePropertiesComposite(Composite parent) { return null; }
		public void updatePreviewContents() { }
		public void handleInvalidData(DataInvalidEvent event) { }
		public void dataModelChanged(com.ibm.etools.webtools.wizards.regiondata.DataModelChangedEvent event) { }
		public IWTFieldData getCurrentField() { return null; }
		public void populateFieldEditors(IWTFieldData field) { }
	}

	static IWTFileData file(final String label) {
		return new IWTFileData() {
			public String getLabel() { return label; }
			public String getId() { return label; }
			public String getSuffix() { return label; }
			public String getSubPath() { return null; }
			public int getSourceType() { return 1; }
			public boolean isText() { return true; }
			public String getCharacterEncoding() { return null; }
			public boolean isCodeToBeFormatted() { return false; }
			public IWebRegionTemplate getTemplate(int index) throws java.io.IOException {
				throw new java.io.IOException("no template " + index); //$NON-NLS-1$
			}
		};
	}

	static IWTFieldData field(final boolean selected) {
		return new IWTFieldData() {
			public boolean isSelected() { return selected; }
			public void setSelected(boolean s) { }
			public String getImageKey() { return null; }
			public String getDisplayId() { return null; }
			public String getLabel() { return null; }
		};
	}

	@Test
	public void fileLabelBecomesPageTitleAndPageIsComplete() {
		WTVisualPageData data = new WTVisualPageData();
		Page page = new Page(data);
		page.setFileData(file("Input page")); //$NON-NLS-1$
		assertEquals("Input page", data.getPageTitle()); //$NON-NLS-1$
		assertTrue(page.isPageComplete());
		assertNull(page.getMessage());
		assertNull(page.getPreviewTemplate()); // the template's IOException gives no preview template

		Page noData = new Page(null);
		IWTFileData f = file("x"); //$NON-NLS-1$
		noData.setFileData(f); // no page data: nothing to title, no failure
		assertSame(f, noData.getFileData());
	}

	@Test
	public void fieldsMoveWithinBoundsAndSelectionIsFound() {
		WTVisualPageData data = new WTVisualPageData();
		IWTFieldData a = field(false), b = field(false), c = field(true);
		data.addField(a); data.addField(b); data.addField(c);
		data.demoteField(a);          // [b, a, c]
		data.promoteField(b);         // first stays first
		data.demoteField(c);          // last stays last
		assertSame(b, data.getField(0));
		assertSame(a, data.getField(1));
		assertSame(c, data.getField(2));
		assertTrue(data.hasSelectedFields());
		data.removeField(c);
		assertFalse(data.hasSelectedFields());
	}
}
