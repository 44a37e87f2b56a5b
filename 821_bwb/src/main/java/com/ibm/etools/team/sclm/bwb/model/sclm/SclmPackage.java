/*
 * Declares the meta-model handles of the SCLM model: the names that identify the package, a shared
 * package singleton created at class initialization, one getter per class, feature, enum and data
 * type, and a nested Literals interface that copies those getters' results into constants.
 * Implementation classes such as SclmGroupImpl answer eStaticClass from Literals, so the package
 * singleton must be ready before any model object can report its class. Feature getters are
 * grouped under their owning class. For the classes whose implementations appear alongside, the
 * getters follow the same order as the numeric feature ids those implementations switch on.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the SCLM model: its classes, features, enum and data types, as
 * SclmPackageImpl builds them.
 */
public interface SclmPackage extends EPackage {

	/**
	 * eNAME, eNS_URI and eNS_PREFIX are compile-time string constants, so other classes that read
	 * them get the value copied in when they are compiled, and reading them does not trigger
	 * initialization of this interface.
	 */
	String eNAME = "sclm"; //$NON-NLS-1$

	/**
	 * Namespace URI: the key by which EMF package registries find this package, and the namespace
	 * written into serialized models. Models saved under one URI are no longer matched to this
	 * package if the value changes.
	 */
	String eNS_URI = "http:///com/ibm/etools/team/sclm/bwb/model/sclm.ecore"; //$NON-NLS-1$

	/**
	 * Prefix that serialized XML uses for this namespace.
	 */
	String eNS_PREFIX = "com.ibm.etools.team.sclm.bwb.model.sclm"; //$NON-NLS-1$

	/**
	 * Not a compile-time constant: SclmPackageImpl.init() runs when SclmPackage is first
	 * initialized, which happens on the first read of eINSTANCE or of any Literals constant. Every
	 * later reader then sees that same instance.
	 */
	SclmPackage eINSTANCE = com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmPackageImpl.init();

	/**
	 * SclmGroup class followed by its four attributes. SclmGroupImpl numbers the same features 0
	 * (Name), 1 (Level), 2 (DevelopmentGroup) and 3 (AuthorizationCodes), matching this order, so
	 * inserting a feature here means renumbering the ids in that class.
	 */
	EClass getSclmGroup();

	EAttribute getSclmGroup_Name();

	EAttribute getSclmGroup_Level();

	EAttribute getSclmGroup_DevelopmentGroup();

	EAttribute getSclmGroup_AuthorizationCodes();

	/**
	 * SclmLanguage class and its four features, all of them EAttributes rather than references.
	 */
	EClass getSclmLanguage();

	EAttribute getSclmLanguage_Name();

	EAttribute getSclmLanguage_StoredAsBinary();

	EAttribute getSclmLanguage_LongnameLanguage();

	EAttribute getSclmLanguage_BidiInformation();

	/**
	 * SclmMember class and its features. Seven of them are EReferences to other model objects:
	 * Group, Type, BuildMapGroup, Language, BaseFilters, ChangeGroup and BuildMapType. The rest
	 * are EAttributes holding plain values.
	 */
	EClass getSclmMember();

	EAttribute getSclmMember_ShortName();

	EAttribute getSclmMember_LongName();

	EReference getSclmMember_Group();

	EReference getSclmMember_Type();

	EAttribute getSclmMember_Status();

	EAttribute getSclmMember_AuthorizationCode();

	EAttribute getSclmMember_AccessKey();

	EAttribute getSclmMember_BuildMapAvailable();

	EReference getSclmMember_BuildMapGroup();

	EReference getSclmMember_Language();

	EAttribute getSclmMember_HostBidiAttributes();

	EAttribute getSclmMember_LocalBidiAttributes();

	EAttribute getSclmMember_SecuritySubproject();

	EAttribute getSclmMember_DateChanged();

	EAttribute getSclmMember_LocalEncoding();

	EAttribute getSclmMember_BuildMapOnly();

	EAttribute getSclmMember_ChangeCode();

	EReference getSclmMember_BaseFilters();

	EAttribute getSclmMember_PhysicalDataSet();

	EAttribute getSclmMember_ChangeUserId();

	EAttribute getSclmMember_MemberVersion();

	EAttribute getSclmMember_CreationDate();

	EAttribute getSclmMember_CreationTime();

	EAttribute getSclmMember_PromoteUserId();

	EAttribute getSclmMember_PromoteDate();

	EAttribute getSclmMember_PromoteTime();

	EAttribute getSclmMember_PredecessorDate();

	EAttribute getSclmMember_PredecessorTime();

	EReference getSclmMember_ChangeGroup();

	EAttribute getSclmMember_AuthorizationCodeChange();

	EAttribute getSclmMember_TranslatorVersion();

	EAttribute getSclmMember_BuildMapName();

	EReference getSclmMember_BuildMapType();

	EAttribute getSclmMember_BuildMapDate();

	EAttribute getSclmMember_BuildMapTime();

	EAttribute getSclmMember_Description();

	EAttribute getSclmMember_AccountStatus();

	/**
	 * SclmType class. The SclmType interface exposes Name, RecordLength and RecordFormat as
	 * String, int and String, in this order.
	 */
	EClass getSclmType();

	EAttribute getSclmType_Name();

	EAttribute getSclmType_RecordLength();

	EAttribute getSclmType_RecordFormat();

	/**
	 * SclmFilter class and its six attributes, one for each property the filter names.
	 */
	EClass getSclmFilter();

	EAttribute getSclmFilter_MemberFilter();

	EAttribute getSclmFilter_GroupFilter();

	EAttribute getSclmFilter_TypeFilter();

	EAttribute getSclmFilter_LanguageFilter();

	EAttribute getSclmFilter_AuthorityCodeFilter();

	EAttribute getSclmFilter_ChangeCodeFilter();

	/**
	 * getString returns an EClass, a class handle of this model, not one of the EDataType handles
	 * listed further down.
	 */
	EClass getString();

	/**
	 * SclmProject class. Groups, Types, Languages and Members are EReferences, matching the EList
	 * getters of SclmProject that hold model objects. The three job-card lists and CodePages are
	 * EAttributes, matching its EList<String> getters.
	 */
	EClass getSclmProject();

	EAttribute getSclmProject_Name();

	EAttribute getSclmProject_Alternate();

	EAttribute getSclmProject_Location();

	EAttribute getSclmProject_AsciiCodePage();

	EAttribute getSclmProject_EbcdicCodePage();

	EAttribute getSclmProject_HostVersion();

	EAttribute getSclmProject_RealDSNPattern();

	EAttribute getSclmProject_BuildJobCards();

	EAttribute getSclmProject_PromoteJobCards();

	EAttribute getSclmProject_DeployJobCards();

	EReference getSclmProject_Groups();

	EReference getSclmProject_Types();

	EReference getSclmProject_Languages();

	EReference getSclmProject_Members();

	EAttribute getSclmProject_CodePages();

	EAttribute getSclmProject_ChangeCodeRequired();

	EAttribute getSclmProject_ForegroundBuildEnabled();

	EAttribute getSclmProject_ForegroundPromoteEnabled();

	EAttribute getSclmProject_DeploymentSecurityEnabled();

	EAttribute getSclmProject_PromoteOnlyFromArchdef();

	EAttribute getSclmProject_GlobalInformation();

	EAttribute getSclmProject_PromoteApproverName();

	EAttribute getSclmProject_BuildApproverName();

	EAttribute getSclmProject_SyslibCache();

	/**
	 * SclmArchdefFilter class and its three attributes. SclmArchdefFilterImpl numbers them 2, 3
	 * and 4 because ids 0 and 1 belong to the two references of its superclass SclmBaseFilterImpl,
	 * declared next.
	 */
	EClass getSclmArchdefFilter();

	EAttribute getSclmArchdefFilter_ArchdefName();

	EAttribute getSclmArchdefFilter_ArchdefGroupName();

	EAttribute getSclmArchdefFilter_ArchdefTypeName();

	/**
	 * SclmBaseFilter class. SclmBaseFilterImpl uses id 0 for Project and id 1 for
	 * DevelopmentGroup.
	 */
	EClass getSclmBaseFilter();

	EReference getSclmBaseFilter_Project();

	EReference getSclmBaseFilter_DevelopmentGroup();

	/**
	 * SclmSyslibEntry class. Key and SyslibConcatenation correspond to the getKey and
	 * getSyslibConcatenation accessors of the SclmSyslibEntry interface.
	 */
	EClass getSclmSyslibEntry();

	EAttribute getSclmSyslibEntry_Key();

	EAttribute getSclmSyslibEntry_SyslibConcatenation();

	EClass getIAdaptable();

	EClass getComparable();

	/**
	 * EEnum handle with the same name as the Java enum SclmMemberStatus. That enum implements
	 * Enumerator and carries AVAILABLE with value 0 and LOCKED with value 1.
	 */
	EEnum getSclmMemberStatus();

	/**
	 * Data type handles. The numbered suffixes are part of the names, and each handle has its own
	 * getter and its own Literals constant below.
	 */
	EDataType getBidiInformation_1();

	EDataType getSclmGroup_1();

	EDataType getSclmType_1();

	EDataType getSclmGroup_2();

	EDataType getSclmType_2();

	EDataType getSclmGroup_3();

	EDataType getSclmType_3();

	EDataType getEMap();

	EDataType getStringArray();

	EDataType getSclmSyslibEntry_1();

	EDataType getSclmSyslibEntry_2();

	EDataType getSclmSyslibEntry_3();

	EDataType getSclmSyslibEntry_4();

	EDataType getSclmSyslibEntry_5();

	/**
	 * The impl classes have protected constructors, so code outside their package and outside
	 * their subclasses cannot create instances with new.
	 */
	SclmFactory getSclmFactory();

	/** The meta objects of the package, by constant. */
	interface Literals {

		/**
		 * Each constant is evaluated once, when Literals is first initialized, by calling the
		 * matching getter on eINSTANCE. The first use of any constant, for example from an
		 * eStaticClass method, therefore forces SclmPackage and its singleton to initialize first.
		 * From then on each constant holds whatever object its getter returned at that moment.
		 */
		EClass SCLM_GROUP = eINSTANCE.getSclmGroup();

		EAttribute SCLM_GROUP__NAME = eINSTANCE.getSclmGroup_Name();

		EAttribute SCLM_GROUP__LEVEL = eINSTANCE.getSclmGroup_Level();

		EAttribute SCLM_GROUP__DEVELOPMENT_GROUP = eINSTANCE.getSclmGroup_DevelopmentGroup();

		EAttribute SCLM_GROUP__AUTHORIZATION_CODES = eINSTANCE.getSclmGroup_AuthorizationCodes();

		EClass SCLM_LANGUAGE = eINSTANCE.getSclmLanguage();

		EAttribute SCLM_LANGUAGE__NAME = eINSTANCE.getSclmLanguage_Name();

		EAttribute SCLM_LANGUAGE__STORED_AS_BINARY = eINSTANCE.getSclmLanguage_StoredAsBinary();

		EAttribute SCLM_LANGUAGE__LONGNAME_LANGUAGE = eINSTANCE.getSclmLanguage_LongnameLanguage();

		EAttribute SCLM_LANGUAGE__BIDI_INFORMATION = eINSTANCE.getSclmLanguage_BidiInformation();

		EClass SCLM_MEMBER = eINSTANCE.getSclmMember();

		EAttribute SCLM_MEMBER__SHORT_NAME = eINSTANCE.getSclmMember_ShortName();

		EAttribute SCLM_MEMBER__LONG_NAME = eINSTANCE.getSclmMember_LongName();

		EReference SCLM_MEMBER__GROUP = eINSTANCE.getSclmMember_Group();

		EReference SCLM_MEMBER__TYPE = eINSTANCE.getSclmMember_Type();

		EAttribute SCLM_MEMBER__STATUS = eINSTANCE.getSclmMember_Status();

		EAttribute SCLM_MEMBER__AUTHORIZATION_CODE = eINSTANCE.getSclmMember_AuthorizationCode();

		EAttribute SCLM_MEMBER__ACCESS_KEY = eINSTANCE.getSclmMember_AccessKey();

		EAttribute SCLM_MEMBER__BUILD_MAP_AVAILABLE = eINSTANCE.getSclmMember_BuildMapAvailable();

		EReference SCLM_MEMBER__BUILD_MAP_GROUP = eINSTANCE.getSclmMember_BuildMapGroup();

		EReference SCLM_MEMBER__LANGUAGE = eINSTANCE.getSclmMember_Language();

		EAttribute SCLM_MEMBER__HOST_BIDI_ATTRIBUTES = eINSTANCE.getSclmMember_HostBidiAttributes();

		EAttribute SCLM_MEMBER__LOCAL_BIDI_ATTRIBUTES = eINSTANCE.getSclmMember_LocalBidiAttributes();

		EAttribute SCLM_MEMBER__SECURITY_SUBPROJECT = eINSTANCE.getSclmMember_SecuritySubproject();

		EAttribute SCLM_MEMBER__DATE_CHANGED = eINSTANCE.getSclmMember_DateChanged();

		EAttribute SCLM_MEMBER__LOCAL_ENCODING = eINSTANCE.getSclmMember_LocalEncoding();

		EAttribute SCLM_MEMBER__BUILD_MAP_ONLY = eINSTANCE.getSclmMember_BuildMapOnly();

		EAttribute SCLM_MEMBER__CHANGE_CODE = eINSTANCE.getSclmMember_ChangeCode();

		EReference SCLM_MEMBER__BASE_FILTERS = eINSTANCE.getSclmMember_BaseFilters();

		EAttribute SCLM_MEMBER__PHYSICAL_DATA_SET = eINSTANCE.getSclmMember_PhysicalDataSet();

		EAttribute SCLM_MEMBER__CHANGE_USER_ID = eINSTANCE.getSclmMember_ChangeUserId();

		EAttribute SCLM_MEMBER__MEMBER_VERSION = eINSTANCE.getSclmMember_MemberVersion();

		EAttribute SCLM_MEMBER__CREATION_DATE = eINSTANCE.getSclmMember_CreationDate();

		EAttribute SCLM_MEMBER__CREATION_TIME = eINSTANCE.getSclmMember_CreationTime();

		EAttribute SCLM_MEMBER__PROMOTE_USER_ID = eINSTANCE.getSclmMember_PromoteUserId();

		EAttribute SCLM_MEMBER__PROMOTE_DATE = eINSTANCE.getSclmMember_PromoteDate();

		EAttribute SCLM_MEMBER__PROMOTE_TIME = eINSTANCE.getSclmMember_PromoteTime();

		EAttribute SCLM_MEMBER__PREDECESSOR_DATE = eINSTANCE.getSclmMember_PredecessorDate();

		EAttribute SCLM_MEMBER__PREDECESSOR_TIME = eINSTANCE.getSclmMember_PredecessorTime();

		EReference SCLM_MEMBER__CHANGE_GROUP = eINSTANCE.getSclmMember_ChangeGroup();

		EAttribute SCLM_MEMBER__AUTHORIZATION_CODE_CHANGE = eINSTANCE.getSclmMember_AuthorizationCodeChange();

		EAttribute SCLM_MEMBER__TRANSLATOR_VERSION = eINSTANCE.getSclmMember_TranslatorVersion();

		EAttribute SCLM_MEMBER__BUILD_MAP_NAME = eINSTANCE.getSclmMember_BuildMapName();

		EReference SCLM_MEMBER__BUILD_MAP_TYPE = eINSTANCE.getSclmMember_BuildMapType();

		EAttribute SCLM_MEMBER__BUILD_MAP_DATE = eINSTANCE.getSclmMember_BuildMapDate();

		EAttribute SCLM_MEMBER__BUILD_MAP_TIME = eINSTANCE.getSclmMember_BuildMapTime();

		EAttribute SCLM_MEMBER__DESCRIPTION = eINSTANCE.getSclmMember_Description();

		EAttribute SCLM_MEMBER__ACCOUNT_STATUS = eINSTANCE.getSclmMember_AccountStatus();

		EClass SCLM_TYPE = eINSTANCE.getSclmType();

		EAttribute SCLM_TYPE__NAME = eINSTANCE.getSclmType_Name();

		EAttribute SCLM_TYPE__RECORD_LENGTH = eINSTANCE.getSclmType_RecordLength();

		EAttribute SCLM_TYPE__RECORD_FORMAT = eINSTANCE.getSclmType_RecordFormat();

		EClass SCLM_FILTER = eINSTANCE.getSclmFilter();

		EAttribute SCLM_FILTER__MEMBER_FILTER = eINSTANCE.getSclmFilter_MemberFilter();

		EAttribute SCLM_FILTER__GROUP_FILTER = eINSTANCE.getSclmFilter_GroupFilter();

		EAttribute SCLM_FILTER__TYPE_FILTER = eINSTANCE.getSclmFilter_TypeFilter();

		EAttribute SCLM_FILTER__LANGUAGE_FILTER = eINSTANCE.getSclmFilter_LanguageFilter();

		EAttribute SCLM_FILTER__AUTHORITY_CODE_FILTER = eINSTANCE.getSclmFilter_AuthorityCodeFilter();

		EAttribute SCLM_FILTER__CHANGE_CODE_FILTER = eINSTANCE.getSclmFilter_ChangeCodeFilter();

		/**
		 * Class handle for getString, held under the constant name STRING.
		 */
		EClass STRING = eINSTANCE.getString();

		EClass SCLM_PROJECT = eINSTANCE.getSclmProject();

		EAttribute SCLM_PROJECT__NAME = eINSTANCE.getSclmProject_Name();

		EAttribute SCLM_PROJECT__ALTERNATE = eINSTANCE.getSclmProject_Alternate();

		EAttribute SCLM_PROJECT__LOCATION = eINSTANCE.getSclmProject_Location();

		EAttribute SCLM_PROJECT__ASCII_CODE_PAGE = eINSTANCE.getSclmProject_AsciiCodePage();

		EAttribute SCLM_PROJECT__EBCDIC_CODE_PAGE = eINSTANCE.getSclmProject_EbcdicCodePage();

		EAttribute SCLM_PROJECT__HOST_VERSION = eINSTANCE.getSclmProject_HostVersion();

		EAttribute SCLM_PROJECT__REAL_DSN_PATTERN = eINSTANCE.getSclmProject_RealDSNPattern();

		EAttribute SCLM_PROJECT__BUILD_JOB_CARDS = eINSTANCE.getSclmProject_BuildJobCards();

		EAttribute SCLM_PROJECT__PROMOTE_JOB_CARDS = eINSTANCE.getSclmProject_PromoteJobCards();

		EAttribute SCLM_PROJECT__DEPLOY_JOB_CARDS = eINSTANCE.getSclmProject_DeployJobCards();

		EReference SCLM_PROJECT__GROUPS = eINSTANCE.getSclmProject_Groups();

		EReference SCLM_PROJECT__TYPES = eINSTANCE.getSclmProject_Types();

		EReference SCLM_PROJECT__LANGUAGES = eINSTANCE.getSclmProject_Languages();

		EReference SCLM_PROJECT__MEMBERS = eINSTANCE.getSclmProject_Members();

		EAttribute SCLM_PROJECT__CODE_PAGES = eINSTANCE.getSclmProject_CodePages();

		EAttribute SCLM_PROJECT__CHANGE_CODE_REQUIRED = eINSTANCE.getSclmProject_ChangeCodeRequired();

		EAttribute SCLM_PROJECT__FOREGROUND_BUILD_ENABLED = eINSTANCE.getSclmProject_ForegroundBuildEnabled();

		EAttribute SCLM_PROJECT__FOREGROUND_PROMOTE_ENABLED = eINSTANCE.getSclmProject_ForegroundPromoteEnabled();

		EAttribute SCLM_PROJECT__DEPLOYMENT_SECURITY_ENABLED = eINSTANCE.getSclmProject_DeploymentSecurityEnabled();

		EAttribute SCLM_PROJECT__PROMOTE_ONLY_FROM_ARCHDEF = eINSTANCE.getSclmProject_PromoteOnlyFromArchdef();

		EAttribute SCLM_PROJECT__GLOBAL_INFORMATION = eINSTANCE.getSclmProject_GlobalInformation();

		EAttribute SCLM_PROJECT__PROMOTE_APPROVER_NAME = eINSTANCE.getSclmProject_PromoteApproverName();

		EAttribute SCLM_PROJECT__BUILD_APPROVER_NAME = eINSTANCE.getSclmProject_BuildApproverName();

		EAttribute SCLM_PROJECT__SYSLIB_CACHE = eINSTANCE.getSclmProject_SyslibCache();

		EClass SCLM_ARCHDEF_FILTER = eINSTANCE.getSclmArchdefFilter();

		EAttribute SCLM_ARCHDEF_FILTER__ARCHDEF_NAME = eINSTANCE.getSclmArchdefFilter_ArchdefName();

		EAttribute SCLM_ARCHDEF_FILTER__ARCHDEF_GROUP_NAME = eINSTANCE.getSclmArchdefFilter_ArchdefGroupName();

		EAttribute SCLM_ARCHDEF_FILTER__ARCHDEF_TYPE_NAME = eINSTANCE.getSclmArchdefFilter_ArchdefTypeName();

		EClass SCLM_BASE_FILTER = eINSTANCE.getSclmBaseFilter();

		EReference SCLM_BASE_FILTER__PROJECT = eINSTANCE.getSclmBaseFilter_Project();

		EReference SCLM_BASE_FILTER__DEVELOPMENT_GROUP = eINSTANCE.getSclmBaseFilter_DevelopmentGroup();

		EClass SCLM_SYSLIB_ENTRY = eINSTANCE.getSclmSyslibEntry();

		EAttribute SCLM_SYSLIB_ENTRY__KEY = eINSTANCE.getSclmSyslibEntry_Key();

		EAttribute SCLM_SYSLIB_ENTRY__SYSLIB_CONCATENATION = eINSTANCE.getSclmSyslibEntry_SyslibConcatenation();

		EClass I_ADAPTABLE = eINSTANCE.getIAdaptable();

		EClass COMPARABLE = eINSTANCE.getComparable();

		/**
		 * EEnum constant. Like the others, it keeps the object read at Literals initialization
		 * even if the getter is called again later.
		 */
		EEnum SCLM_MEMBER_STATUS = eINSTANCE.getSclmMemberStatus();

		EDataType BIDI_INFORMATION_1 = eINSTANCE.getBidiInformation_1();

		EDataType SCLM_GROUP_1 = eINSTANCE.getSclmGroup_1();

		EDataType SCLM_TYPE_1 = eINSTANCE.getSclmType_1();

		EDataType SCLM_GROUP_2 = eINSTANCE.getSclmGroup_2();

		EDataType SCLM_TYPE_2 = eINSTANCE.getSclmType_2();

		EDataType SCLM_GROUP_3 = eINSTANCE.getSclmGroup_3();

		EDataType SCLM_TYPE_3 = eINSTANCE.getSclmType_3();

		EDataType E_MAP = eINSTANCE.getEMap();

		EDataType STRING_ARRAY = eINSTANCE.getStringArray();

		EDataType SCLM_SYSLIB_ENTRY_1 = eINSTANCE.getSclmSyslibEntry_1();

		EDataType SCLM_SYSLIB_ENTRY_2 = eINSTANCE.getSclmSyslibEntry_2();

		EDataType SCLM_SYSLIB_ENTRY_3 = eINSTANCE.getSclmSyslibEntry_3();

		EDataType SCLM_SYSLIB_ENTRY_4 = eINSTANCE.getSclmSyslibEntry_4();

		EDataType SCLM_SYSLIB_ENTRY_5 = eINSTANCE.getSclmSyslibEntry_5();

	}
}
