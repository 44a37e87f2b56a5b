package com.ibm.etools.portlet.peopleawareness.attributes;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.util.Logger;

/**
 * 
 * Factory for creating person attribute pages. This class uses reflection to create the
 * applicable page class instance.
 *  
 */
public class PersonPageFactory {
	private static final String classNamePrefix = "com.ibm.etools.portlet.peopleawareness.attributes."; //$NON-NLS-1$

	public PersonPageFactory() {
		super();
	}

	/**
	 * create the page from page descriptor
	 * @param desc
	 * @return HTMLPage
	 */
	public HTMLPage createPage(HTMLPageDescriptor desc) {
		if (desc == null){
			return null;
		}
		String className = desc.getClassName();
		if (className == null || className.length() <= 0) {
			return null;
		}
		try {
			// The descriptor class name is prefixed with this package; any failure is logged and
			// yields null.
			return (HTMLPage) Class.forName(getPageClassName(className))
					.newInstance();
		} catch (Exception e) {
			Logger.log(e.toString());
			return null;
		}
	}

	/**
	 * @return the fully qualified class name of the page with the given class name
	 */
	public String getPageClassName(String className) {
		return classNamePrefix + className;
	}
}
