package com.ibm.etools.jsf.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;

/**
 * A set of faces-config models for one project, selected by bit flags of entry type.
 */
public interface IFacesConfigResourceCollection {

	/**
	 * Represents an entry (Customer Library Jar or WebContent/WEB-INF/faces-config.xml)
	 * in a collection of faces config models
	 *
	 */
	public static class Entry
	{
		public FacesConfigType model;
		public int type;
		public IPath location;
	}
	
	public static final int TYPE_JSF_IMPL = 0x01;
	public static final int TYPE_JAR = 0x02;
	public static final int TYPE_TRANSIENT = 0x04;
	/**
	 * TYPE_WEBAPP has the same bit as TYPE_TRANSIENT, so a mask holding either one selects both
	 * kinds, and ALL_MODELS includes transient entries.
	 */
	public static final int TYPE_WEBAPP = 0x04;
	/**
	 * ALL_MODELS is 0x07 and STATIC_MODELS is 0x03, which leaves out web application and transient
	 * models.
	 */
	public static final int ALL_MODELS = TYPE_JSF_IMPL | TYPE_JAR | TYPE_WEBAPP;
	public static final int STATIC_MODELS = TYPE_JSF_IMPL | TYPE_JAR;
	
	/**
	 * Get the EMF models of faces config files in this collection with the specified types
	 * 
	 * @param types  A bit-masked type.  Use ALL_MODELS or STATIC_MODELS flags.
	 * @return FacesConfigType[]
	 */
	public FacesConfigType[] getModels(int types);
	
	/**
	 * Get the faces config file entries with the specified types
	 */
	public Entry[] getEntries(int types);
	
	/**
	 * Get the project that this faces config collection belongs to
	 * 
	 * @return IProject
	 */
	public IProject getProject();
}
