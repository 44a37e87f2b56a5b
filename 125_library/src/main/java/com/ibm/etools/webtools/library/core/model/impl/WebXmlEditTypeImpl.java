package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.FilterType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.ParamType;
import com.ibm.etools.webtools.library.core.model.ServletType;
import com.ibm.etools.webtools.library.core.model.WebXmlEditType;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link WebXmlEditType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class WebXmlEditTypeImpl extends EObjectImpl implements WebXmlEditType {
	protected WebXmlEditTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getWebXmlEditType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList<ParamType> getContextParam() {
		return (EList<ParamType>) eGet(LibraryPackage.eINSTANCE.getWebXmlEditType_ContextParam(), true);
	}

	public EList<ServletType> getServlet() {
		return (EList<ServletType>) eGet(LibraryPackage.eINSTANCE.getWebXmlEditType_Servlet(), true);
	}

	public EList<FilterType> getFilter() {
		return (EList<FilterType>) eGet(LibraryPackage.eINSTANCE.getWebXmlEditType_Filter(), true);
	}
}
