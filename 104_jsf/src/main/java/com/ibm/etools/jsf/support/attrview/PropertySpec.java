package com.ibm.etools.jsf.support.attrview;

/**
 * Written for the build (in no part): the common base of the attributes view's FolderSpec and PageSpec.
 * A spec has a name and the name of the class its viewer (AttributesFolder / AttributesPage) is made of;
 * instanciateViewer makes a new instance of that class.
 */
public abstract class PropertySpec {
	protected String name;
	protected String className;

	public PropertySpec(String name, String className) {
		this.name = name;
		this.className = className;
	}

	public String getName() {
		return name;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * A new instance of the viewer class (no-argument constructor), loaded by the loader of this spec's class
	 * or, failing that, of the current thread; null when the class can't be loaded or made.
	 */
	protected Object instanciateViewer() {
		if (className == null)
			return null;
		try {
			Class c;
			try {
				c = Class.forName(className, true, getClass().getClassLoader());
			} catch (ClassNotFoundException e) {
				c = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
			}
			return c.newInstance();
		} catch (Exception e) {
			return null;
		} catch (LinkageError e) {
			return null;
		}
	}
}
