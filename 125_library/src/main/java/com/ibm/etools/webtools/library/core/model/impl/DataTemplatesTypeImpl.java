package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.DataTemplatesType;
import com.ibm.etools.webtools.library.core.model.IterativeTemplateType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.PropertyTemplateType;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link DataTemplatesType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class DataTemplatesTypeImpl extends EObjectImpl implements DataTemplatesType {
	protected DataTemplatesTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getDataTemplatesType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList<PropertyTemplateType> getPropertyTemplate() {
		return (EList<PropertyTemplateType>) eGet(LibraryPackage.eINSTANCE.getDataTemplatesType_PropertyTemplate(), true);
	}

	public EList<IterativeTemplateType> getIterativeTemplate() {
		return (EList<IterativeTemplateType>) eGet(LibraryPackage.eINSTANCE.getDataTemplatesType_IterativeTemplate(), true);
	}
}
