/*
 * Builds instances of the SCLM model classes and converts the model's data-type values to and from
 * strings, choosing each branch by the classifier's integer ID. Callers get the factory through
 * init, which prefers a factory already registered under the package's namespace URI and
 * constructs one only when the registry has none or the lookup throws. create handles model
 * classes, while createFromString and convertToString route each data-type ID to a typed helper.
 * Most helpers defer to the EFactoryImpl base behaviour and cast its result. Every switch depends
 * on the classifier IDs the package assigns, so renumbering a classifier means changing the
 * matching cases here.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.impl;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmArchdefFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmSyslibEntry;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.util.BidiInformation;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SclmFactoryImpl extends EFactoryImpl implements SclmFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static SclmFactory init() {
		// The lookup and the cast can both throw, for example when the registered factory is not a
		// SclmFactory; that exception is caught below and is not propagated.
		try {
			SclmFactory theSclmFactory = (SclmFactory)EPackage.Registry.INSTANCE.getEFactory("http:///com/ibm/etools/team/sclm/bwb/model/sclm.ecore"); 
			// A null result means no factory is registered for this URI, so control falls through
			// to construct one.
			if (theSclmFactory != null) {
				return theSclmFactory;
			}
		}
		catch (Exception exception) {
			// The exception is only logged, so init never fails because of the registry lookup.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when the registry had no factory or the lookup failed; nothing here registers
		// the new instance, so each such call returns a distinct factory.
		return new SclmFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public SclmFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Each listed classifier ID yields a fresh, empty implementation object, and nothing is
		// cached between calls. Any ID not listed, such as 5 or anything above 9, reaches the
		// default branch and throws IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case 0: return createSclmGroup();
			case 1: return createSclmLanguage();
			case 2: return createSclmMember();
			case 3: return createSclmType();
			case 4: return createSclmFilter();
			case 6: return createSclmProject();
			case 7: return createSclmArchdefFilter();
			case 8: return createSclmBaseFilter();
			case 9: return createSclmSyslibEntry();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only data-type IDs 12 to 26 are accepted. For example, an EDataType with ID 20 is parsed
		// by createEMapFromString, while ID 11 falls to the default branch and throws.
		switch (eDataType.getClassifierID()) {
			case 12:
				return createSclmMemberStatusFromString(eDataType, initialValue);
			case 13:
				return createBidiInformation_1FromString(eDataType, initialValue);
			case 14:
				return createSclmGroup_1FromString(eDataType, initialValue);
			case 15:
				return createSclmType_1FromString(eDataType, initialValue);
			case 16:
				return createSclmGroup_2FromString(eDataType, initialValue);
			case 17:
				return createSclmType_2FromString(eDataType, initialValue);
			case 18:
				return createSclmGroup_3FromString(eDataType, initialValue);
			case 19:
				return createSclmType_3FromString(eDataType, initialValue);
			case 20:
				return createEMapFromString(eDataType, initialValue);
			case 21:
				return createStringArrayFromString(eDataType, initialValue);
			case 22:
				return createSclmSyslibEntry_1FromString(eDataType, initialValue);
			case 23:
				return createSclmSyslibEntry_2FromString(eDataType, initialValue);
			case 24:
				return createSclmSyslibEntry_3FromString(eDataType, initialValue);
			case 25:
				return createSclmSyslibEntry_4FromString(eDataType, initialValue);
			case 26:
				return createSclmSyslibEntry_5FromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Mirrors createFromString: the same IDs 12 to 26 map to the matching convert helper, so a
		// new data type needs a case in both switches to keep parsing and printing paired.
		switch (eDataType.getClassifierID()) {
			case 12:
				return convertSclmMemberStatusToString(eDataType, instanceValue);
			case 13:
				return convertBidiInformation_1ToString(eDataType, instanceValue);
			case 14:
				return convertSclmGroup_1ToString(eDataType, instanceValue);
			case 15:
				return convertSclmType_1ToString(eDataType, instanceValue);
			case 16:
				return convertSclmGroup_2ToString(eDataType, instanceValue);
			case 17:
				return convertSclmType_2ToString(eDataType, instanceValue);
			case 18:
				return convertSclmGroup_3ToString(eDataType, instanceValue);
			case 19:
				return convertSclmType_3ToString(eDataType, instanceValue);
			case 20:
				return convertEMapToString(eDataType, instanceValue);
			case 21:
				return convertStringArrayToString(eDataType, instanceValue);
			case 22:
				return convertSclmSyslibEntry_1ToString(eDataType, instanceValue);
			case 23:
				return convertSclmSyslibEntry_2ToString(eDataType, instanceValue);
			case 24:
				return convertSclmSyslibEntry_3ToString(eDataType, instanceValue);
			case 25:
				return convertSclmSyslibEntry_4ToString(eDataType, instanceValue);
			case 26:
				return convertSclmSyslibEntry_5ToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public SclmGroup createSclmGroup() {
		// Like every create method below, this builds a new object on each call and returns it
		// without any initialisation beyond its constructor.
		SclmGroupImpl sclmGroup = new SclmGroupImpl();
		return sclmGroup;
	}

	@Override
	public SclmLanguage createSclmLanguage() {
		SclmLanguageImpl sclmLanguage = new SclmLanguageImpl();
		return sclmLanguage;
	}

	@Override
	public SclmMember createSclmMember() {
		SclmMemberImpl sclmMember = new SclmMemberImpl();
		return sclmMember;
	}

	@Override
	public SclmType createSclmType() {
		SclmTypeImpl sclmType = new SclmTypeImpl();
		return sclmType;
	}

	@Override
	public SclmFilter createSclmFilter() {
		SclmFilterImpl sclmFilter = new SclmFilterImpl();
		return sclmFilter;
	}

	@Override
	public SclmProject createSclmProject() {
		SclmProjectImpl sclmProject = new SclmProjectImpl();
		return sclmProject;
	}

	@Override
	public SclmArchdefFilter createSclmArchdefFilter() {
		SclmArchdefFilterImpl sclmArchdefFilter = new SclmArchdefFilterImpl();
		return sclmArchdefFilter;
	}

	@Override
	public SclmBaseFilter createSclmBaseFilter() {
		SclmBaseFilterImpl sclmBaseFilter = new SclmBaseFilterImpl();
		return sclmBaseFilter;
	}

	@Override
	public SclmSyslibEntry createSclmSyslibEntry() {
		SclmSyslibEntryImpl sclmSyslibEntry = new SclmSyslibEntryImpl();
		return sclmSyslibEntry;
	}

	public SclmMemberStatus createSclmMemberStatusFromString(EDataType eDataType, String initialValue) {
		// Matching is delegated to the enumerator's own get. A null result means the text matched
		// no literal, and it becomes an IllegalArgumentException that names both the value and the
		// data type.
		SclmMemberStatus result = SclmMemberStatus.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertSclmMemberStatusToString(EDataType eDataType, Object instanceValue) {
		// A null value stays null rather than becoming the text "null"; any other value is
		// rendered with its toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public BidiInformation createBidiInformation_1FromString(EDataType eDataType, String initialValue) {
		// Parsing is left to the base factory for this data type and the result is cast. If that
		// parsing yields an object of another type, the cast throws ClassCastException.
		return (BidiInformation)super.createFromString(eDataType, initialValue);
	}

	public String convertBidiInformation_1ToString(EDataType eDataType, Object instanceValue) {
		// Formatting is left entirely to the base factory, which receives the data type so it can
		// choose the conversion.
		return super.convertToString(eDataType, instanceValue);
	}

	public SclmGroup createSclmGroup_1FromString(EDataType eDataType, String initialValue) {
		// Same pattern as the BidiInformation helpers. The numbered SclmGroup, SclmType and
		// SclmSyslibEntry variants are separate data types with distinct IDs but identical
		// handling.
		return (SclmGroup)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmGroup_1ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public SclmType createSclmType_1FromString(EDataType eDataType, String initialValue) {
		return (SclmType)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmType_1ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public SclmGroup createSclmGroup_2FromString(EDataType eDataType, String initialValue) {
		return (SclmGroup)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmGroup_2ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public SclmType createSclmType_2FromString(EDataType eDataType, String initialValue) {
		return (SclmType)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmType_2ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public SclmGroup createSclmGroup_3FromString(EDataType eDataType, String initialValue) {
		return (SclmGroup)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmGroup_3ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public SclmType createSclmType_3FromString(EDataType eDataType, String initialValue) {
		return (SclmType)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmType_3ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EMap<?, ?> createEMapFromString(EDataType eDataType, String initialValue) {
		// Unlike the data-type helpers above, this calls the inherited single-argument form, so
		// the data type is not passed on to the base parsing.
		return (EMap<?, ?>)super.createFromString(initialValue);
	}

	public String convertEMapToString(EDataType eDataType, Object instanceValue) {
		// Also uses the single-argument base form, matching createEMapFromString so both
		// directions go through the same inherited pair.
		return super.convertToString(instanceValue);
	}

	public String[] createStringArrayFromString(EDataType eDataType, String initialValue) {
		// Uses the same single-argument base parsing as the EMap helper; the cast to String[]
		// throws if the parsed object is not a string array.
		return (String[])super.createFromString(initialValue);
	}

	public String convertStringArrayToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(instanceValue);
	}

	public SclmSyslibEntry createSclmSyslibEntry_1FromString(EDataType eDataType, String initialValue) {
		return (SclmSyslibEntry)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmSyslibEntry_1ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public SclmSyslibEntry createSclmSyslibEntry_2FromString(EDataType eDataType, String initialValue) {
		return (SclmSyslibEntry)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmSyslibEntry_2ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public SclmSyslibEntry createSclmSyslibEntry_3FromString(EDataType eDataType, String initialValue) {
		return (SclmSyslibEntry)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmSyslibEntry_3ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public SclmSyslibEntry createSclmSyslibEntry_4FromString(EDataType eDataType, String initialValue) {
		return (SclmSyslibEntry)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmSyslibEntry_4ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public SclmSyslibEntry createSclmSyslibEntry_5FromString(EDataType eDataType, String initialValue) {
		return (SclmSyslibEntry)super.createFromString(eDataType, initialValue);
	}

	public String convertSclmSyslibEntry_5ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	@Override
	public SclmPackage getSclmPackage() {
		// Casts the package held by the base factory to the SCLM package interface, giving callers
		// typed access without a cast of their own.
		return (SclmPackage)getEPackage();
	}

	@Deprecated
	public static SclmPackage getPackage() {
		// Static shortcut to the package singleton that does not depend on any factory instance;
		// it is marked deprecated, and getSclmPackage gives the same typed access through an
		// instance.
		return SclmPackage.eINSTANCE;
	}

} //SclmFactoryImpl
