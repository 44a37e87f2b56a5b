/*
 * PageSpec that remembers the viewer class name and creates the viewer by reflection when it is
 * asked for. The no-argument constructor of the named class is used.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.support.attrview.PageSpec;

public class ODCPageSpec extends PageSpec {

	/**
	 * Kept alongside the name passed to the superclass so that instanciateViewer can load the
	 * class by itself.
	 */
	String fClassName; // the name of the viewer class to instanciate lazily

	public ODCPageSpec(String pageID, String pageTitle, String helpId, String[] allAttrs, String viewerClassName) {
		super(pageID, pageTitle, helpId, allAttrs, viewerClassName);
		fClassName= viewerClassName;
	}

	public ODCPageSpec(String pageID, String pageTitle, String helpId, String[] requiredAttrs, String[] optionalAttrs, String viewerClassName) {
		super(pageID, pageTitle, helpId, requiredAttrs, optionalAttrs, viewerClassName);
		fClassName= viewerClassName;
	}

	@Override
	protected Object instanciateViewer() {
		try {
			return Class.forName(fClassName).newInstance();
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
	
}
