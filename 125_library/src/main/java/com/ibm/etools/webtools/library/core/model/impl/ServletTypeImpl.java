package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.ServletMapping;
import com.ibm.etools.webtools.library.core.model.ServletType;
import java.math.BigInteger;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link ServletType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class ServletTypeImpl extends EObjectImpl implements ServletType {
	protected ServletTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getServletType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(LibraryPackage.eINSTANCE.getServletType_Name(), true);
	}

	public void setName(String value) {
		eSet(LibraryPackage.eINSTANCE.getServletType_Name(), value);
	}

	public String getClassName() {
		return (String) eGet(LibraryPackage.eINSTANCE.getServletType_ClassName(), true);
	}

	public void setClassName(String value) {
		eSet(LibraryPackage.eINSTANCE.getServletType_ClassName(), value);
	}

	public BigInteger getLoadOnStartup() {
		return (BigInteger) eGet(LibraryPackage.eINSTANCE.getServletType_LoadOnStartup(), true);
	}

	public void setLoadOnStartup(BigInteger value) {
		eSet(LibraryPackage.eINSTANCE.getServletType_LoadOnStartup(), value);
	}

	public ServletMapping getMappings() {
		return (ServletMapping) eGet(LibraryPackage.eINSTANCE.getServletType_Mappings(), true);
	}

	public void setMappings(ServletMapping value) {
		eSet(LibraryPackage.eINSTANCE.getServletType_Mappings(), value);
	}
}
