package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.VisualizationType;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link VisualizationType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class VisualizationTypeImpl extends EObjectImpl implements VisualizationType {
	protected VisualizationTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getVisualizationType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getMarkup() {
		return (String) eGet(LibraryPackage.eINSTANCE.getVisualizationType_Markup(), true);
	}

	public void setMarkup(String value) {
		eSet(LibraryPackage.eINSTANCE.getVisualizationType_Markup(), value);
	}
}
