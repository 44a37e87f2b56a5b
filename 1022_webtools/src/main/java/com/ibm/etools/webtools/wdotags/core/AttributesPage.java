/*
 * Abstract property page that holds a PageSpec and ignores messages. finalize calls dispose, so
 * cleanup also runs on collection.
 */
package com.ibm.etools.webtools.wdotags.core;

import com.ibm.etools.webedit.proppage.PropertyFolder;
import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;

public abstract class AttributesPage extends PropertyPage {
	/**
	 * Null until setSpec is called; getSpec returns it as stored.
	 */
	protected PageSpec pageSpec;
	public void finalize() {
		dispose();
	}
	public void setFolder(PropertyFolder folder) {
		super.setFolder(folder);
	}
	public void setSpec(PageSpec spec) {
		pageSpec = spec;
	}
	/**
	 * Messages are ignored by default.
	 * @param mes java.lang.String
	 */
	public void setMessage(String mes) {
	}
	public PageSpec getSpec() {
		return pageSpec;
	}
}
