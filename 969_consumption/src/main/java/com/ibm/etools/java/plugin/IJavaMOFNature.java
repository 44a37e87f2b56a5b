package com.ibm.etools.java.plugin;

/**
 * The Java model runtime of a Java project: its context is where the classes of the project and of
 * its class path are reflected from.
 */
public interface IJavaMOFNature {

	/**
	 * The reflection context, to hand to JavaClassImpl.reflect.
	 */
	public Object getContext();
}
