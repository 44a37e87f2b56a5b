/*
 * Attribute folder for person tags. Its pages come from a PersonPageFactory created on the first
 * createPage call and reused; that factory returns null for descriptors it cannot instantiate.
 */
package com.ibm.etools.portlet.peopleawareness.attributes;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 *Person attributes folder
 *
 */
public class PersonFolder extends HTMLFolder {
	private PersonPageFactory pageFactory;
	
	public PersonFolder() {
		super();
	}

	protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
		if (pageFactory == null) {
			pageFactory = new PersonPageFactory();
		}
		return pageFactory.createPage(pageDesc);
	}

}
