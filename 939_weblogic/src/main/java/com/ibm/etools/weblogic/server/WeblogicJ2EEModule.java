package com.ibm.etools.weblogic.server;

/**
 * A named module of a WebLogic configuration; EJB and web modules belong to an application module,
 * their parent.
 */
public abstract class WeblogicJ2EEModule {
	private WeblogicJ2EEModule parent;
	private String name;

	public WeblogicJ2EEModule(String name) {
		this(null, name);
	}

	public WeblogicJ2EEModule(WeblogicJ2EEModule parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public WeblogicJ2EEModule getParent() {
		return parent;
	}
}
