package com.ibm.etools.mdl.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Extract View</b></em>'.
 */
public interface ExtractView extends AbstractDetailView {
	/**
	 * Returns the value of the '<em><b>Field Displays</b></em>' reference list.
	 */
	EList getFieldDisplays();

}
