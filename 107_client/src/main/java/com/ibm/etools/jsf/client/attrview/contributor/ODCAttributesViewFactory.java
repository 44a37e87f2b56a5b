/*
 * Turns attributes-view descriptors into folders and pages by instantiating the class named in the
 * descriptor through reflection and checking the result's type. Pages also receive the
 * descriptor's name, and the "all" variants build the same objects as the plain ones.
 */
package com.ibm.etools.jsf.client.attrview.contributor;

import com.ibm.etools.jsf.client.ClientPlugin;
import com.ibm.etools.webedit.common.attrview.HTMLAttributesViewDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class ODCAttributesViewFactory implements AttributesViewFactory {
	
	public ODCAttributesViewFactory() {
		super();
	}

	public HTMLFolder createFolder(HTMLFolderDescriptor desc) {
		Object obj = createFromDescriptor(desc);
		// An object of the wrong type yields null, the same as a failed creation.
		if (obj instanceof HTMLFolder) {
			return (HTMLFolder) obj;
		}
		return null;
	}

	public HTMLPage createPage(HTMLPageDescriptor desc) {
		Object obj = createFromDescriptor(desc);
		if (obj instanceof HTMLPage) {
			HTMLPage page = (HTMLPage) obj;
			page.setName(desc.getName());
			return page;
		}
		return null;
	}
	
	public HTMLFolder createAllFolder(HTMLFolderDescriptor desc) {
		return createFolder(desc);
	}
	
	public HTMLPage createAllPage(HTMLPageDescriptor desc) {
		return createPage(desc);
	}
	
	private Object createFromDescriptor(HTMLAttributesViewDescriptor descriptor) {
		if (descriptor == null)
			return null;

		String className = descriptor.getClassName();
		return createInstance(className);
	}
	
	private Object createInstance(String className) {
		// Needs a class with a public no-argument constructor that this class loader can find; any
		// failure is logged and null is returned.
		if (className != null && className.length() > 0) {
			Class ownerClass = null;
			try {
				ownerClass = Class.forName(className);
				return ownerClass.newInstance();
			}
			catch(Exception e) {
				ClientPlugin.log(e);
			}
		}
		return null;
	}
	
}
