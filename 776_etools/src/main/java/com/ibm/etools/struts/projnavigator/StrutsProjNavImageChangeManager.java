/*
 * Supplies one shared AbstractImageChangeManager instance for the project navigator.
 */
package com.ibm.etools.struts.projnavigator;

public class StrutsProjNavImageChangeManager extends AbstractImageChangeManager {
	
	private static StrutsProjNavImageChangeManager manager;


	private StrutsProjNavImageChangeManager() {
		super();
	}

	/**
	 * Creates the instance on first call and returns that same object afterwards.
	 */
	public static StrutsProjNavImageChangeManager getManager() {
		if (manager != null) {
			return manager;
		}
		manager = new StrutsProjNavImageChangeManager();
		return manager;
	}
}
