package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.*;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the objects of the common web library definition model.
 */
public class LibraryFactoryImpl extends EFactoryImpl implements LibraryFactory {
	public static LibraryFactory init() {
		// A factory already registered for the namespace (by the package) is the one to use.
		EPackage registered = EPackage.Registry.INSTANCE.getEPackage(LibraryPackage.eNS_URI);
		if (registered != null && registered.getEFactoryInstance() instanceof LibraryFactory)
			return (LibraryFactory) registered.getEFactoryInstance();
		return new LibraryFactoryImpl();
	}

	public LibraryFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		LibraryPackage p = getLibraryPackage();
		if (eClass == p.getAttributeDefinitionType())
			return createAttributeDefinitionType();
		if (eClass == p.getAttributesType())
			return createAttributesType();
		if (eClass == p.getBaseLibraryType())
			return createBaseLibraryType();
		if (eClass == p.getDataTemplatesType())
			return createDataTemplatesType();
		if (eClass == p.getDropAttributeType())
			return createDropAttributeType();
		if (eClass == p.getDropInfoType())
			return createDropInfoType();
		if (eClass == p.getFilterPatternType())
			return createFilterPatternType();
		if (eClass == p.getFilterServletMappingType())
			return createFilterServletMappingType();
		if (eClass == p.getFilterType())
			return createFilterType();
		if (eClass == p.getFilterUrlMappingType())
			return createFilterUrlMappingType();
		if (eClass == p.getIterativeTemplateType())
			return createIterativeTemplateType();
		if (eClass == p.getMappingType())
			return createMappingType();
		if (eClass == p.getMappingsType())
			return createMappingsType();
		if (eClass == p.getParamType())
			return createParamType();
		if (eClass == p.getPathType())
			return createPathType();
		if (eClass == p.getPropertyTemplateType())
			return createPropertyTemplateType();
		if (eClass == p.getPVFolderType())
			return createPVFolderType();
		if (eClass == p.getSeparatorType())
			return createSeparatorType();
		if (eClass == p.getServletMapping())
			return createServletMapping();
		if (eClass == p.getServletType())
			return createServletType();
		if (eClass == p.getVisualizationType())
			return createVisualizationType();
		if (eClass == p.getWebXmlEditType())
			return createWebXmlEditType();
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		if (eDataType == getLibraryPackage().getPaletteVisibilityType()) {
			PaletteVisibilityType result = PaletteVisibilityType.get(initialValue);
			if (result == null)
				throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return result;
		}
		return super.createFromString(eDataType, initialValue);
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		if (eDataType == getLibraryPackage().getPaletteVisibilityType())
			return instanceValue == null ? null : instanceValue.toString();
		return super.convertToString(eDataType, instanceValue);
	}

	public AttributeDefinitionType createAttributeDefinitionType() {
		return new AttributeDefinitionTypeImpl();
	}

	public AttributesType createAttributesType() {
		return new AttributesTypeImpl();
	}

	public BaseLibraryType createBaseLibraryType() {
		return new BaseLibraryTypeImpl();
	}

	public DataTemplatesType createDataTemplatesType() {
		return new DataTemplatesTypeImpl();
	}

	public DropAttributeType createDropAttributeType() {
		return new DropAttributeTypeImpl();
	}

	public DropInfoType createDropInfoType() {
		return new DropInfoTypeImpl();
	}

	public FilterPatternType createFilterPatternType() {
		return new FilterPatternTypeImpl();
	}

	public FilterServletMappingType createFilterServletMappingType() {
		return new FilterServletMappingTypeImpl();
	}

	public FilterType createFilterType() {
		return new FilterTypeImpl();
	}

	public FilterUrlMappingType createFilterUrlMappingType() {
		return new FilterUrlMappingTypeImpl();
	}

	public IterativeTemplateType createIterativeTemplateType() {
		return new IterativeTemplateTypeImpl();
	}

	public MappingType createMappingType() {
		return new MappingTypeImpl();
	}

	public MappingsType createMappingsType() {
		return new MappingsTypeImpl();
	}

	public ParamType createParamType() {
		return new ParamTypeImpl();
	}

	public PathType createPathType() {
		return new PathTypeImpl();
	}

	public PropertyTemplateType createPropertyTemplateType() {
		return new PropertyTemplateTypeImpl();
	}

	public PVFolderType createPVFolderType() {
		return new PVFolderTypeImpl();
	}

	public SeparatorType createSeparatorType() {
		return new SeparatorTypeImpl();
	}

	public ServletMapping createServletMapping() {
		return new ServletMappingImpl();
	}

	public ServletType createServletType() {
		return new ServletTypeImpl();
	}

	public VisualizationType createVisualizationType() {
		return new VisualizationTypeImpl();
	}

	public WebXmlEditType createWebXmlEditType() {
		return new WebXmlEditTypeImpl();
	}

	public LibraryPackage getLibraryPackage() {
		return (LibraryPackage) getEPackage();
	}
}
