package com.ibm.etools.mdl.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Detail View</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.DetailViewImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface DetailView extends AbstractDetailView {
	boolean isReadOnly();

	void setReadOnly(boolean newReadOnly);

	EList getFieldDisplays();

}
