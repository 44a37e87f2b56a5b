package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * An attribute made of any number of entry-when references plus at most one entry-otherwise
 * reference. The otherwise reference is a single value, so a second call to the setter replaces
 * the first value instead of adding to it.
 */
public interface GenericAttribute extends Attribute {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Entry When References</b></em>' list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.EntryWhenReference}.
	 * @return the value of the '<em>Entry When References</em>' list.
	 */
	List<EntryWhenReference> getEntryWhenReferences();

	/**
	 * Returns the value of the '<em><b>Entry Otherwise Reference</b></em>' reference.
	 * @return the value of the '<em>Entry Otherwise Reference</em>' reference.
	 * @see #setEntryOtherwiseReference(EntryOtherwiseReference)
	 */
	EntryOtherwiseReference getEntryOtherwiseReference();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.GenericAttribute#getEntryOtherwiseReference <em>Entry Otherwise Reference</em>}' reference.
	 * @param value the new value of the '<em>Entry Otherwise Reference</em>' reference.
	 * @see #getEntryOtherwiseReference()
	 */
	void setEntryOtherwiseReference(EntryOtherwiseReference value);
}
