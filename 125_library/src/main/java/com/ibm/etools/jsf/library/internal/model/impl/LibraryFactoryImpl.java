/*
 * Creates the library model's objects and converts its two enumeration data types to and from
 * text, as the EMF factory for the library package. init first asks the global package registry
 * for a factory already registered under the package's namespace and only falls back to a new
 * instance, so callers normally share one factory. create dispatches on a class's classifier ID, 0
 * to 13, to one concrete constructor per model class. createFromString and convertToString
 * dispatch on data type IDs 14 to 17, where the two "Object" data types reuse the conversions of
 * their base enumerations. Any other ID raises IllegalArgumentException.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.AllowedFacetsType;
import com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.internal.model.DataBindingType;
import com.ibm.etools.jsf.library.internal.model.DocumentRoot;
import com.ibm.etools.jsf.library.internal.model.DropIntentType;
import com.ibm.etools.jsf.library.internal.model.FacesConfigType;
import com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType;
import com.ibm.etools.jsf.library.internal.model.JsfPropertyTemplateType;
import com.ibm.etools.jsf.library.internal.model.LibraryConfigType;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.LibraryFactory;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.RequiredLibType;
import com.ibm.etools.jsf.library.internal.model.RequiredLibsType;
import com.ibm.etools.jsf.library.internal.model.TagDropInfoType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.library.internal.model.TagTypeType;
import com.ibm.etools.jsf.library.internal.model.TaglibDependencyType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class LibraryFactoryImpl extends EFactoryImpl implements LibraryFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static LibraryFactory init() {
		// The registry lookup comes first so that the factory registered with the package is
		// reused rather than duplicated; any exception from it, such as a ClassCastException when
		// the registered factory is not a LibraryFactory, is handled like a missing entry.
		try {
			LibraryFactory theLibraryFactory = (LibraryFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/facesLibrary"); 
			if (theLibraryFactory != null) {
				return theLibraryFactory;
			}
		}
		catch (Exception exception) {
			// Logged rather than rethrown so that init always hands back a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup failed; the new factory is returned but
		// not registered here.
		return new LibraryFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public LibraryFactoryImpl() {
		super();
	}

	/**
	 * The IDs must follow the classifier order in the package; for example an EClass with ID 9
	 * yields a RequiredLibsTypeImpl and ID 10 a RequiredLibTypeImpl, so swapping entries would
	 * silently build the wrong type.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0 : return createAllowedFacetsType();
			case 1 : return createChildTagsTemplateType();
			case 2 : return createDataBindingType();
			case 3 : return createDocumentRoot();
			case 4 : return createFacesConfigType();
			case 5 : return createJsfIterativeTemplateType();
			case 6 : return createJsfPropertyTemplateType();
			case 7 : return createLibraryConfigType();
			case 8 : return createLibraryDefinitionType();
			case 9 : return createRequiredLibsType();
			case 10: return createRequiredLibType();
			case 11: return createTagDropInfoType();
			case 12: return createTaglibDependencyType();
			case 13: return createTagType();
			// Data type IDs 14 to 17 land here too, as does any class whose ID is outside 0 to 13.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Parses text into an enumerator; the "Object" data types 16 and 17 go through the same
	 * lookups as their base types 14 and 15, so both forms accept exactly the same strings.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 14:
				return createDropIntentTypeFromString(eDataType, initialValue);
			case 15:
				return createTagTypeTypeFromString(eDataType, initialValue);
			case 16:
				return createDropIntentTypeObjectFromString(eDataType, initialValue);
			case 17:
				return createTagTypeTypeObjectFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The inverse of createFromString: null stays null, and anything else becomes its toString,
	 * which createFromString can look up again.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 14:
				return convertDropIntentTypeToString(eDataType, instanceValue);
			case 15:
				return convertTagTypeTypeToString(eDataType, instanceValue);
			case 16:
				return convertDropIntentTypeObjectToString(eDataType, instanceValue);
			case 17:
				return convertTagTypeTypeObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method returns a new, detached instance with every feature at its default;
	 * constructors such as RequiredLibsTypeImpl's are protected, so code outside this package
	 * builds instances through these methods or create.
	 */
	public AllowedFacetsType createAllowedFacetsType() {
		AllowedFacetsTypeImpl allowedFacetsType = new AllowedFacetsTypeImpl();
		return allowedFacetsType;
	}

	public ChildTagsTemplateType createChildTagsTemplateType() {
		ChildTagsTemplateTypeImpl childTagsTemplateType = new ChildTagsTemplateTypeImpl();
		return childTagsTemplateType;
	}

	public DataBindingType createDataBindingType() {
		DataBindingTypeImpl dataBindingType = new DataBindingTypeImpl();
		return dataBindingType;
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public FacesConfigType createFacesConfigType() {
		FacesConfigTypeImpl facesConfigType = new FacesConfigTypeImpl();
		return facesConfigType;
	}

	public JsfIterativeTemplateType createJsfIterativeTemplateType() {
		JsfIterativeTemplateTypeImpl jsfIterativeTemplateType = new JsfIterativeTemplateTypeImpl();
		return jsfIterativeTemplateType;
	}

	public JsfPropertyTemplateType createJsfPropertyTemplateType() {
		JsfPropertyTemplateTypeImpl jsfPropertyTemplateType = new JsfPropertyTemplateTypeImpl();
		return jsfPropertyTemplateType;
	}

	public LibraryConfigType createLibraryConfigType() {
		LibraryConfigTypeImpl libraryConfigType = new LibraryConfigTypeImpl();
		return libraryConfigType;
	}

	public LibraryDefinitionType createLibraryDefinitionType() {
		LibraryDefinitionTypeImpl libraryDefinitionType = new LibraryDefinitionTypeImpl();
		return libraryDefinitionType;
	}

	public RequiredLibsType createRequiredLibsType() {
		RequiredLibsTypeImpl requiredLibsType = new RequiredLibsTypeImpl();
		return requiredLibsType;
	}

	public RequiredLibType createRequiredLibType() {
		RequiredLibTypeImpl requiredLibType = new RequiredLibTypeImpl();
		return requiredLibType;
	}

	public TagDropInfoType createTagDropInfoType() {
		TagDropInfoTypeImpl tagDropInfoType = new TagDropInfoTypeImpl();
		return tagDropInfoType;
	}

	public TaglibDependencyType createTaglibDependencyType() {
		TaglibDependencyTypeImpl taglibDependencyType = new TaglibDependencyTypeImpl();
		return taglibDependencyType;
	}

	public TagType createTagType() {
		TagTypeImpl tagType = new TagTypeImpl();
		return tagType;
	}

	/**
	 * get looks up the enumerator for the text and returns null when none matches; that null
	 * becomes an IllegalArgumentException naming both the text and the data type.
	 */
	public DropIntentType createDropIntentTypeFromString(EDataType eDataType, String initialValue) {
		DropIntentType result = DropIntentType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Null passes through as null instead of failing.
	 */
	public String convertDropIntentTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Same lookup and failure rule as for DropIntentType, applied to TagTypeType.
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
	 * The passed data type is replaced with the base enumeration's literal, so an error message
	 * names DropIntentType's data type rather than the Object variant.
	 */
	public DropIntentType createDropIntentTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createDropIntentTypeFromString(LibraryPackage.Literals.DROP_INTENT_TYPE, initialValue);
	}

	public String convertDropIntentTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertDropIntentTypeToString(LibraryPackage.Literals.DROP_INTENT_TYPE, instanceValue);
	}

	/**
	 * Same delegation as for DropIntentType, using the TagTypeType literal.
	 */
	public TagTypeType createTagTypeTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createTagTypeTypeFromString(LibraryPackage.Literals.TAG_TYPE_TYPE, initialValue);
	}

	public String convertTagTypeTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertTagTypeTypeToString(LibraryPackage.Literals.TAG_TYPE_TYPE, instanceValue);
	}

	/**
	 * Narrows getEPackage to the library package type; the cast assumes this factory belongs to
	 * that package.
	 */
	public LibraryPackage getLibraryPackage() {
		return (LibraryPackage)getEPackage();
	}

	/**
	 * Reaches the package singleton statically, without needing a factory instance;
	 * getLibraryPackage is the instance form.
	 */
	@Deprecated
	public static LibraryPackage getPackage() {
		return LibraryPackage.eINSTANCE;
	}

} //LibraryFactoryImpl
