package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.BaseLibraryConfigType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.DataTemplatesType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link BaseLibraryDefinitionType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public abstract class BaseLibraryDefinitionTypeImpl extends EObjectImpl implements BaseLibraryDefinitionType {
	protected BaseLibraryDefinitionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getNamespaceUri() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_NamespaceUri(), true);
	}

	public void setNamespaceUri(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_NamespaceUri(), value);
	}

	public String getLabel() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_Label(), true);
	}

	public void setLabel(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_Label(), value);
	}

	public String getVersion() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_Version(), true);
	}

	public void setVersion(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_Version(), value);
	}

	public String getDescription() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_Description(), true);
	}

	public void setDescription(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_Description(), value);
	}

	public BaseLibraryConfigType getLibraryConfig() {
		return (BaseLibraryConfigType) eGet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_LibraryConfig(), true);
	}

	public void setLibraryConfig(BaseLibraryConfigType value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_LibraryConfig(), value);
	}

	public EList<BaseLibraryType> getLibrary() {
		return (EList<BaseLibraryType>) eGet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_Library(), true);
	}

	public DataTemplatesType getDataTemplates() {
		return (DataTemplatesType) eGet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_DataTemplates(), true);
	}

	public void setDataTemplates(DataTemplatesType value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType_DataTemplates(), value);
	}
}
