package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A representation of the model object '<em><b>Annotation</b></em>'.
 *
 */
public interface Annotation extends KeyedValueHolder {

	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.Annotation <em>Annotation</em>}'.
	 */
	public EClass eClassAnnotation();
	/**
	 * Returns the value of the '<em><b>Name In Composition</b></em>' reference.
	 * <p>
	 * A reference to the name of an owned element in the composition. This 
	 * identifies the name of the annotates object. 
	 * </p>
	 * @return the value of the '<em>Name In Composition</em>' reference.
	 * @see #setNameInComposition
	 */
	public OCMAbstractString getNameInComposition();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.Annotation#getNameInComposition <em>Name In Composition</em>}' reference.
	 * @param value the new value of the '<em>Name In Composition</em>' reference.
	 * @see #getNameInComposition
	 */
	public void setNameInComposition(OCMAbstractString value);

	/**
	 * Clears the name in composition so that isSetNameInComposition reports false. This is
	 * different from setting the reference to null.
	 */
	public void unsetNameInComposition();

	/**
	 * Tells an explicitly set name in composition apart from the default. Only a set value counts.
	 */
	public boolean isSetNameInComposition();
	/**
	 * Returns the value of the '<em><b>Annotates</b></em>' containment reference.
	 * <p>
	 * The model object to which this annotation is associated. One use for the annotates relationship 
	 * is to point out a specific locations within a large UI class, for non-visual 
	 * editors like Search and Replace. 
	 * </p>
	 * @return the value of the '<em>Annotates</em>' containment reference.
	 * @see #setAnnotates
	 */
	public RefObject getAnnotates();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.Annotation#getAnnotates <em>Annotates</em>}' containment reference.
	 * @param value the new value of the '<em>Annotates</em>' containment reference.
	 * @see #getAnnotates
	 */
	public void setAnnotates(RefObject value);

	/**
	 * Clears the annotates containment so that isSetAnnotates reports false afterwards.
	 */
	public void unsetAnnotates();

	/**
	 * Reports whether annotates was explicitly set, as opposed to left at its default.
	 */
	public boolean isSetAnnotates();
	/**
	 * Returns the value of the '<em><b>Composition</b></em>' container reference.
	 * <p>
	 * The composition containing the annotation. 
	 * </p>
	 * @return the value of the '<em>Composition</em>' container reference.
	 * @see #setComposition
	 */
	public Composition getComposition();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.Annotation#getComposition <em>Composition</em>}' container reference.
	 * @param value the new value of the '<em>Composition</em>' container reference.
	 * @see #getComposition
	 */
	public void setComposition(Composition value);

	/**
	 * Clears the container reference to the owning composition. isSetComposition then reports
	 * false.
	 */
	public void unsetComposition();

	/**
	 * Reports whether the owning composition was explicitly set on this annotation.
	 */
	public boolean isSetComposition();
	/**
	 * Returns the value of the '<em><b>Visual Info</b></em>' containment reference list.
	 * <p>
	 * The visual information of the annotation as it is displayed in the various 
	 * views served by the composition. 
	 * </p>
	 * @return the value of the '<em>Visual Info</em>' containment reference list.
	 */
	public EList getVisualInfo();

	/**
	 * Returns the visual info of this annotation for the given view.
	 */
	public VisualInfo getVisualInfo(View pView);

	/**
	 * Returns the name in composition as a plain string.
	 */
	public String getNameInCompositionAsString();

}
