package com.ibm.etools.iseries.webtools.javabean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;

public class WTJBFieldTableLabelProviderTest {

	static class Field implements IWTFieldData {
		String label;
		Field(String label) { this.label = label; }
		public boolean isSelected() { return true; }
		public void setSelected(boolean selected) { }
		public String getImageKey() { return "field"; } //$NON-NLS-1$
		public String getDisplayId() { return "id:" + label; } //$NON-NLS-1$
		public String getLabel() { return label; }
	}

	@Test
	public void firstLabelIsCachedAndNullShowsEmpty() {
		WTJBFieldTableLabelProvider p = new WTJBFieldTableLabelProvider();
		Field f = new Field("Name"); //$NON-NLS-1$
		assertEquals("Name", p.getText(f)); //$NON-NLS-1$
		f.label = "Changed"; //$NON-NLS-1$
		assertEquals("Name", p.getText(f)); // the first label seen is kept //$NON-NLS-1$
		assertEquals("", p.getText(null)); //$NON-NLS-1$
		assertEquals("id:Changed", new FieldTableLabelProvider().getText(f)); //$NON-NLS-1$
		assertEquals("", new FieldTableLabelProvider().getText(null)); //$NON-NLS-1$
	}
}
