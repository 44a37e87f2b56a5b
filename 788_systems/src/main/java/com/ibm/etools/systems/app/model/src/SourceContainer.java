package com.ibm.etools.systems.app.model.src;

import com.ibm.etools.systems.app.model.Artifact;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of source artifact.
 */
public interface SourceContainer  extends Artifact {

	/**
	 * Interface constants are implicitly public static final, so this string is visible on every
	 * implementing class.
	 */
	String copyright = "© Copyright IBM Corporation 2003, 2006.";

	/**
	 * Returns the value of the '<em><b>Source Type</b></em>' attribute.
	 */
	String getSourceType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.systems.app.model.src.SourceContainer#getSourceType <em>Source Type</em>}' attribute.
	 */
	void setSourceType(String value);

	/**
	 * Returns the value of the '<em><b>Callable Block</b></em>' containment reference list.
	 */
	EList getCallableblocks();

	/**
	 * Returns the value of the '<em><b>Main Entry Point</b></em>' reference.
	 */
	MainEntryPoint getMainEntryPoint();

	/**
	 * Sets the value of the '{@link com.ibm.etools.systems.app.model.src.SourceContainer#getMainEntryPoint <em>Main Entry Point</em>}' reference.
	 */
	void setMainEntryPoint(MainEntryPoint value);

	/**
	 * Returns the value of the '<em><b>Include</b></em>' reference list.
	 */
	List getIncludes();
	
}
