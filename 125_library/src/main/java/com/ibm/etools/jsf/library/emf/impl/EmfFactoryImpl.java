/*
 * Builds objects of the faces-library model for EMF. The generic create, createFromString and
 * convertToString entry points switch on a classifier ID and pass the work to one typed method for
 * each model class or enumerated data type. Class IDs 0 to 31 each produce a fresh implementation
 * object. Data-type IDs 32 to 37 turn text into enumerator values and back, and IDs 35 to 37 reuse
 * the converters of 32 to 34. The static init method prefers a factory already held in the global
 * package registry and builds a new one only when none is found or the lookup fails.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.AllowedFacetsType;
import com.ibm.etools.jsf.library.emf.AttributeDefinitionType;
import com.ibm.etools.jsf.library.emf.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.emf.DataBindingType;
import com.ibm.etools.jsf.library.emf.DataTemplatesType;
import com.ibm.etools.jsf.library.emf.DocumentRoot;
import com.ibm.etools.jsf.library.emf.DropAttributeType;
import com.ibm.etools.jsf.library.emf.DropIntentType;
import com.ibm.etools.jsf.library.emf.FacesConfigType;
import com.ibm.etools.jsf.library.emf.FacesLibraryFactory;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.FilterPatternType;
import com.ibm.etools.jsf.library.emf.FilterServletMappingType;
import com.ibm.etools.jsf.library.emf.FilterType;
import com.ibm.etools.jsf.library.emf.FilterUrlMappingType;
import com.ibm.etools.jsf.library.emf.IterativeTemplateType;
import com.ibm.etools.jsf.library.emf.LibraryConfigType;
import com.ibm.etools.jsf.library.emf.LibraryDefinitionType;
import com.ibm.etools.jsf.library.emf.MappingType;
import com.ibm.etools.jsf.library.emf.MappingsType;
import com.ibm.etools.jsf.library.emf.PaletteVisibilityType;
import com.ibm.etools.jsf.library.emf.ParamType;
import com.ibm.etools.jsf.library.emf.PathType;
import com.ibm.etools.jsf.library.emf.PropertyTemplateType;
import com.ibm.etools.jsf.library.emf.RequiredLibType;
import com.ibm.etools.jsf.library.emf.RequiredLibsType;
import com.ibm.etools.jsf.library.emf.SeparatorType;
import com.ibm.etools.jsf.library.emf.ServletMapping;
import com.ibm.etools.jsf.library.emf.ServletType;
import com.ibm.etools.jsf.library.emf.TagAttributesType;
import com.ibm.etools.jsf.library.emf.TagDropInfoType;
import com.ibm.etools.jsf.library.emf.TagLibraryType;
import com.ibm.etools.jsf.library.emf.TagType;
import com.ibm.etools.jsf.library.emf.TagTypeType;
import com.ibm.etools.jsf.library.emf.TaglibDependencyType;
import com.ibm.etools.jsf.library.emf.VisualizationType;
import com.ibm.etools.jsf.library.emf.WebXmlEditType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class EmfFactoryImpl extends EFactoryImpl implements FacesLibraryFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static FacesLibraryFactory init() {
		// If the registered factory is not a FacesLibraryFactory, the cast throws. That exception,
		// like any other from the lookup, is caught and logged below, and the method then falls
		// through to building a new factory rather than failing.
		try {
			FacesLibraryFactory theEmfFactory = (FacesLibraryFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/facesLibrary"); 
			// When the registry holds no factory for this namespace the result is null and control
			// falls through to the constructor call at the end, so init never returns null.
			if (theEmfFactory != null) {
				return theEmfFactory;
			}
		}
		catch (Exception exception) {
			// The failure is only logged, so the caller gets a working factory either way and
			// cannot tell from the result which path was taken.
			EcorePlugin.INSTANCE.log(exception);
		}
		// This new instance is not put into the registry here, so two calls that both miss the
		// lookup return two distinct factories.
		return new EmfFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public EmfFactoryImpl() {
		super();
	}

	/**
	 * Maps a class's classifier ID to the matching typed create method. For example, an EClass
	 * whose ID is 7 yields a new FacesConfigTypeImpl through createFacesConfigType. The case
	 * labels must stay in step with the IDs the package assigns, since a renumbered class would
	 * quietly get the wrong object type. IDs 32 and above belong to data types, not classes, so
	 * they reach the default branch like any unknown ID and throw IllegalArgumentException naming
	 * the class.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createAllowedFacetsType();
			case 1: return createAttributeDefinitionType();
			case 2: return createChildTagsTemplateType();
			case 3: return createDataBindingType();
			case 4: return createDataTemplatesType();
			case 5: return createDocumentRoot();
			case 6: return createDropAttributeType();
			case 7: return createFacesConfigType();
			case 8: return createFilterPatternType();
			case 9: return createFilterServletMappingType();
			case 10: return createFilterType();
			case 11: return createFilterUrlMappingType();
			case 12: return createIterativeTemplateType();
			case 13: return createLibraryConfigType();
			case 14: return createLibraryDefinitionType();
			case 15: return createMappingsType();
			case 16: return createMappingType();
			case 17: return createParamType();
			case 18: return createPathType();
			case 19: return createPropertyTemplateType();
			case 20: return createRequiredLibsType();
			case 21: return createRequiredLibType();
			case 22: return createSeparatorType();
			case 23: return createServletMapping();
			case 24: return createServletType();
			case 25: return createTagAttributesType();
			case 26: return createTagDropInfoType();
			case 27: return createTaglibDependencyType();
			case 28: return createTagLibraryType();
			case 29: return createTagType();
			case 30: return createVisualizationType();
			case 31: return createWebXmlEditType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Handles only the six enumerated data types. Each string becomes an enumerator through the
	 * matching helper below, which throws if the text names no literal. IDs 35 to 37 go through
	 * the Object variants, which end in the same code as 32 to 34, so ID 32 and ID 35 accept
	 * exactly the same strings.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 32:
				return createDropIntentTypeFromString(eDataType, initialValue);
			case 33:
				return createPaletteVisibilityTypeFromString(eDataType, initialValue);
			case 34:
				return createTagTypeTypeFromString(eDataType, initialValue);
			case 35:
				return createDropIntentTypeObjectFromString(eDataType, initialValue);
			case 36:
				return createPaletteVisibilityTypeObjectFromString(eDataType, initialValue);
			case 37:
				return createTagTypeTypeObjectFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Reverse of createFromString over the same ID table. Each branch yields null for a null value
	 * and the value's toString otherwise, and an unknown ID throws instead of falling back to a
	 * generic conversion.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 32:
				return convertDropIntentTypeToString(eDataType, instanceValue);
			case 33:
				return convertPaletteVisibilityTypeToString(eDataType, instanceValue);
			case 34:
				return convertTagTypeTypeToString(eDataType, instanceValue);
			case 35:
				return convertDropIntentTypeObjectToString(eDataType, instanceValue);
			case 36:
				return convertPaletteVisibilityTypeObjectToString(eDataType, instanceValue);
			case 37:
				return convertTagTypeTypeObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each class-creating method builds its implementation directly, with no further setup, so
	 * every call returns a distinct new object whose attributes hold their defaults.
	 */
	public AllowedFacetsType createAllowedFacetsType() {
		AllowedFacetsTypeImpl allowedFacetsType = new AllowedFacetsTypeImpl();
		return allowedFacetsType;
	}

	public AttributeDefinitionType createAttributeDefinitionType() {
		AttributeDefinitionTypeImpl attributeDefinitionType = new AttributeDefinitionTypeImpl();
		return attributeDefinitionType;
	}

	public ChildTagsTemplateType createChildTagsTemplateType() {
		ChildTagsTemplateTypeImpl childTagsTemplateType = new ChildTagsTemplateTypeImpl();
		return childTagsTemplateType;
	}

	public DataBindingType createDataBindingType() {
		DataBindingTypeImpl dataBindingType = new DataBindingTypeImpl();
		return dataBindingType;
	}

	public DataTemplatesType createDataTemplatesType() {
		DataTemplatesTypeImpl dataTemplatesType = new DataTemplatesTypeImpl();
		return dataTemplatesType;
	}

	/**
	 * The document root comes back empty like the other objects; attaching it to a resource or
	 * filling it is up to the caller.
	 */
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public DropAttributeType createDropAttributeType() {
		DropAttributeTypeImpl dropAttributeType = new DropAttributeTypeImpl();
		return dropAttributeType;
	}

	/**
	 * FacesConfigTypeImpl, FilterPatternTypeImpl and FilterServletMappingTypeImpl have protected
	 * constructors, so code outside this package gets those objects through this factory. A fresh
	 * FacesConfigTypeImpl starts with a null source path.
	 */
	public FacesConfigType createFacesConfigType() {
		FacesConfigTypeImpl facesConfigType = new FacesConfigTypeImpl();
		return facesConfigType;
	}

	public FilterPatternType createFilterPatternType() {
		FilterPatternTypeImpl filterPatternType = new FilterPatternTypeImpl();
		return filterPatternType;
	}

	/**
	 * The returned object starts with no servlet-name list at all; the list is built on first
	 * access through getServletName.
	 */
	public FilterServletMappingType createFilterServletMappingType() {
		FilterServletMappingTypeImpl filterServletMappingType = new FilterServletMappingTypeImpl();
		return filterServletMappingType;
	}

	public FilterType createFilterType() {
		FilterTypeImpl filterType = new FilterTypeImpl();
		return filterType;
	}

	public FilterUrlMappingType createFilterUrlMappingType() {
		FilterUrlMappingTypeImpl filterUrlMappingType = new FilterUrlMappingTypeImpl();
		return filterUrlMappingType;
	}

	public IterativeTemplateType createIterativeTemplateType() {
		IterativeTemplateTypeImpl iterativeTemplateType = new IterativeTemplateTypeImpl();
		return iterativeTemplateType;
	}

	public LibraryConfigType createLibraryConfigType() {
		LibraryConfigTypeImpl libraryConfigType = new LibraryConfigTypeImpl();
		return libraryConfigType;
	}

	public LibraryDefinitionType createLibraryDefinitionType() {
		LibraryDefinitionTypeImpl libraryDefinitionType = new LibraryDefinitionTypeImpl();
		return libraryDefinitionType;
	}

	public MappingsType createMappingsType() {
		MappingsTypeImpl mappingsType = new MappingsTypeImpl();
		return mappingsType;
	}

	public MappingType createMappingType() {
		MappingTypeImpl mappingType = new MappingTypeImpl();
		return mappingType;
	}

	public ParamType createParamType() {
		ParamTypeImpl paramType = new ParamTypeImpl();
		return paramType;
	}

	public PathType createPathType() {
		PathTypeImpl pathType = new PathTypeImpl();
		return pathType;
	}

	public PropertyTemplateType createPropertyTemplateType() {
		PropertyTemplateTypeImpl propertyTemplateType = new PropertyTemplateTypeImpl();
		return propertyTemplateType;
	}

	public RequiredLibsType createRequiredLibsType() {
		RequiredLibsTypeImpl requiredLibsType = new RequiredLibsTypeImpl();
		return requiredLibsType;
	}

	public RequiredLibType createRequiredLibType() {
		RequiredLibTypeImpl requiredLibType = new RequiredLibTypeImpl();
		return requiredLibType;
	}

	public SeparatorType createSeparatorType() {
		SeparatorTypeImpl separatorType = new SeparatorTypeImpl();
		return separatorType;
	}

	public ServletMapping createServletMapping() {
		ServletMappingImpl servletMapping = new ServletMappingImpl();
		return servletMapping;
	}

	public ServletType createServletType() {
		ServletTypeImpl servletType = new ServletTypeImpl();
		return servletType;
	}

	public TagAttributesType createTagAttributesType() {
		TagAttributesTypeImpl tagAttributesType = new TagAttributesTypeImpl();
		return tagAttributesType;
	}

	public TagDropInfoType createTagDropInfoType() {
		TagDropInfoTypeImpl tagDropInfoType = new TagDropInfoTypeImpl();
		return tagDropInfoType;
	}

	public TaglibDependencyType createTaglibDependencyType() {
		TaglibDependencyTypeImpl taglibDependencyType = new TaglibDependencyTypeImpl();
		return taglibDependencyType;
	}

	public TagLibraryType createTagLibraryType() {
		TagLibraryTypeImpl tagLibraryType = new TagLibraryTypeImpl();
		return tagLibraryType;
	}

	public TagType createTagType() {
		TagTypeImpl tagType = new TagTypeImpl();
		return tagType;
	}

	public VisualizationType createVisualizationType() {
		VisualizationTypeImpl visualizationType = new VisualizationTypeImpl();
		return visualizationType;
	}

	public WebXmlEditType createWebXmlEditType() {
		WebXmlEditTypeImpl webXmlEditType = new WebXmlEditTypeImpl();
		return webXmlEditType;
	}

	/**
	 * Looks the text up among the enumerators, and eDataType is used only in the error message. A
	 * null result means no literal matched, and there is no fallback default. The exception then
	 * reports both the rejected text and eDataType's name.
	 */
	public DropIntentType createDropIntentTypeFromString(EDataType eDataType, String initialValue) {
		DropIntentType result = DropIntentType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * eDataType is ignored here. A null value maps to null rather than to the text "null", and any
	 * other value is written through its toString, so the enumerator's toString decides the stored
	 * text.
	 */
	public String convertDropIntentTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Same rule as the drop-intent parser: text that matches no palette-visibility literal throws
	 * IllegalArgumentException instead of yielding null.
	 */
	public PaletteVisibilityType createPaletteVisibilityTypeFromString(EDataType eDataType, String initialValue) {
		PaletteVisibilityType result = PaletteVisibilityType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertPaletteVisibilityTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Same lookup-or-throw rule, applied to the tag-type enumerators.
	 */
	public TagTypeType createTagTypeTypeFromString(EDataType eDataType, String initialValue) {
		TagTypeType result = TagTypeType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertTagTypeTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The Object variants ignore the eDataType they receive and pass the package literal instead.
	 * So a failed parse called with ID 35's data type reports the name of
	 * FacesLibraryPackage.Literals.DROP_INTENT_TYPE, not the name of the type passed in.
	 */
	public DropIntentType createDropIntentTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createDropIntentTypeFromString(FacesLibraryPackage.Literals.DROP_INTENT_TYPE, initialValue);
	}

	/**
	 * Converting back goes through the same toString path, so IDs 32 and 35 write identical text
	 * for the same value.
	 */
	public String convertDropIntentTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertDropIntentTypeToString(FacesLibraryPackage.Literals.DROP_INTENT_TYPE, instanceValue);
	}

	/**
	 * Delegates to the ID 33 parser with the palette-visibility literal, so its accepted strings
	 * and errors match that parser's.
	 */
	public PaletteVisibilityType createPaletteVisibilityTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createPaletteVisibilityTypeFromString(FacesLibraryPackage.Literals.PALETTE_VISIBILITY_TYPE, initialValue);
	}

	public String convertPaletteVisibilityTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertPaletteVisibilityTypeToString(FacesLibraryPackage.Literals.PALETTE_VISIBILITY_TYPE, instanceValue);
	}

	/**
	 * Delegates to the ID 34 parser with the tag-type literal, discarding the passed data type.
	 */
	public TagTypeType createTagTypeTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createTagTypeTypeFromString(FacesLibraryPackage.Literals.TAG_TYPE_TYPE, initialValue);
	}

	public String convertTagTypeTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertTagTypeTypeToString(FacesLibraryPackage.Literals.TAG_TYPE_TYPE, instanceValue);
	}

	/**
	 * The cast assumes this factory is linked to a FacesLibraryPackage. If getEPackage returns any
	 * other package type, the cast throws ClassCastException.
	 */
	public FacesLibraryPackage getEmfPackage() {
		return (FacesLibraryPackage)getEPackage();
	}

	@Deprecated
	public static FacesLibraryPackage getPackage() {
		// Being static, it reads the package singleton directly and needs no factory instance or
		// package link.
		return FacesLibraryPackage.eINSTANCE;
	}

}
