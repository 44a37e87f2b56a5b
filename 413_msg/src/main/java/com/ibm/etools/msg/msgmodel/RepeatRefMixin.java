package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDFeature;

/**
 * Model interface for any object holding a repeat reference to an XSD feature, that is, an element
 * or attribute declaration, with get and set.
 */
public interface RepeatRefMixin extends EObject 
{
	/**
	 * Returns the value of the '<em><b>Repeat Ref</b></em>' reference.
	 * 
	 * @return the value of the '<em>Repeat Ref</em>' reference.
	 */
	public XSDFeature getRepeatRef();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.RepeatRefMixin#getRepeatRef <em>Repeat Ref</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Repeat Ref</em>' reference.
	 */
	public void setRepeatRef(XSDFeature value);

}
