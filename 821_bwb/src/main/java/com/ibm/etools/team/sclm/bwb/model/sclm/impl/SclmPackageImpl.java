/*
 * Defines the Ecore metamodel of the SCLM model: twelve classes (String, IAdaptable and Comparable
 * among them, flagged as abstract interfaces), one enum and fourteen data types that wrap existing
 * Java classes, with each class's attributes, references and supertypes. init() yields the one
 * registered instance. It reuses an SclmPackageImpl already in the global registry or builds one,
 * runs createPackageContents and then initializePackageContents, freezes it and registers it under
 * its namespace URI. The first pass only allocates classifiers and features with numeric ids; the
 * second gives them names, types, bounds, flags and supertypes. Feature getters read each class's
 * own feature list by position, so they depend on creation order.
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

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Implements the SclmPackage accessors on top of EMF's EPackageImpl. Every classifier field below
 * stays null until createPackageContents fills it. On an instance that has not been through that
 * pass, a classifier getter returns null and a feature getter throws on the null class.
 */
public class SclmPackageImpl extends EPackageImpl implements SclmPackage {
    /**
     * The EClass fields receive classifier ids 0 to 11 in createPackageContents and are completed
     * by initializePackageContents. The getters only return them, so every caller shares these
     * same objects.
     */
    private EClass sclmGroupEClass = null;


    private EClass sclmLanguageEClass = null;


    private EClass sclmMemberEClass = null;


    private EClass sclmTypeEClass = null;


    private EClass sclmFilterEClass = null;


    /**
     * Stands for java.lang.String as a classifier with no features. initializePackageContents
     * flags it abstract, an interface and not generated, with String as its instance class.
     */
    private EClass stringEClass = null;


    private EClass sclmProjectEClass = null;


    private EClass sclmArchdefFilterEClass = null;


    private EClass sclmBaseFilterEClass = null;


    private EClass sclmSyslibEntryEClass = null;


    /**
     * Stands for IAdaptable. SclmGroup and SclmBaseFilter take it as a plain supertype and
     * SclmMember takes it as a generic one. It declares no features, so it shifts no feature ids
     * in those classes.
     */
    private EClass iAdaptableEClass = null;


    /**
     * Stands for Comparable and is the only class given a type parameter, T. SclmMember's
     * supertype binds T to SclmMember itself.
     */
    private EClass comparableEClass = null;


    /**
     * Holds the member status enum, id 12; initializePackageContents adds its literals AVAILABLE
     * and LOCKED in that order.
     */
    private EEnum sclmMemberStatusEEnum = null;


    /**
     * Data type fields, ids 13 to 26, let values of existing Java classes be stored as attribute
     * values rather than as referenced model objects. SclmLanguage's bidiInformation attribute is
     * typed by this one.
     */
    private EDataType bidiInformation_1EDataType = null;


    /**
     * Like sclmGroup_2 and sclmGroup_3, this wraps SclmGroup.class; the three differ only in their
     * names and their ids 14, 16 and 18.
     */
    private EDataType sclmGroup_1EDataType = null;


    /**
     * The three SclmType data types, ids 15, 17 and 19, all wrap SclmType.class under different
     * names.
     */
    private EDataType sclmType_1EDataType = null;


    private EDataType sclmGroup_2EDataType = null;


    private EDataType sclmType_2EDataType = null;


    private EDataType sclmGroup_3EDataType = null;


    private EDataType sclmType_3EDataType = null;


    /**
     * Wraps EMap and receives two type parameters, T and T1, in initializePackageContents.
     */
    private EDataType eMapEDataType = null;


    /**
     * Wraps String[], so a whole array can be the value of one attribute.
     */
    private EDataType stringArrayEDataType = null;


    /**
     * The five SclmSyslibEntry data types, ids 22 to 26, all wrap SclmSyslibEntry.class. Only the
     * fifth is named as an attribute type here, for the project's syslibCache.
     */
    private EDataType sclmSyslibEntry_1EDataType = null;


    private EDataType sclmSyslibEntry_2EDataType = null;


    private EDataType sclmSyslibEntry_3EDataType = null;


    private EDataType sclmSyslibEntry_4EDataType = null;


    private EDataType sclmSyslibEntry_5EDataType = null;


    /**
     * Private, so the only instance comes from init(). It hands the base class the namespace URI,
     * which is also the registry key in init and is set again by initializePackageContents, and
     * the factory that getSclmFactory later returns.
     */
    private SclmPackageImpl() {
        super("http:///com/ibm/etools/team/sclm/bwb/model/sclm.ecore", SclmFactory.eINSTANCE);
    }


    /**
     * Static, so one flag covers all callers in the class loader. Once it is set, every init()
     * call skips building and returns whatever the registry holds for the namespace URI.
     */
    private static boolean isInited = false;


    /**
     * Builds the package once and registers it. A registry entry that is already an
     * SclmPackageImpl is reused; any other value, including no entry, leads to a new instance. The
     * two passes must run in this order, because initializePackageContents reads the classes,
     * features and data types that createPackageContents allocates. The freeze comes after both
     * passes, so the metadata is complete before it is marked.
     */
    public static SclmPackage init() {
        // The early return uses getEPackage, which resolves a registered descriptor to its
        // package. The build path below uses get instead and checks the raw value with instanceof.
        if (isInited) return (SclmPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/team/sclm/bwb/model/sclm.ecore");

        // Obtain or create and register package
        SclmPackageImpl theSclmPackage = (SclmPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/etools/team/sclm/bwb/model/sclm.ecore") instanceof SclmPackageImpl ? EPackage.Registry.INSTANCE
                .get("http:///com/ibm/etools/team/sclm/bwb/model/sclm.ecore") : new SclmPackageImpl());

        // Set before either pass runs, so a call back into init() during building takes the early
        // return instead of starting a second build.
        isInited = true;

        // Initialize simple dependencies
        EcorePackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theSclmPackage.createPackageContents();

        // Initialize created meta-data
        theSclmPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theSclmPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http:///com/ibm/etools/team/sclm/bwb/model/sclm.ecore", theSclmPackage);
        return theSclmPackage;
    }


    /**
     * Returns the classifier created with id 0, or null until createPackageContents has run.
     */
    public EClass getSclmGroup() {
        return sclmGroupEClass;
    }


    /**
     * Reads position 0 of the class's own feature list, which follows the order of the create
     * calls for that class. Here position and feature id agree because IAdaptable, SclmGroup's
     * only supertype, adds no features.
     */
    public EAttribute getSclmGroup_Name() {
        return (EAttribute)sclmGroupEClass.getEStructuralFeatures().get(0);
    }


    /**
     * Position 1, typed EIntegerObject in initializePackageContents, so the level is an Integer
     * that may be null.
     */
    public EAttribute getSclmGroup_Level() {
        return (EAttribute)sclmGroupEClass.getEStructuralFeatures().get(1);
    }


    public EAttribute getSclmGroup_DevelopmentGroup() {
        return (EAttribute)sclmGroupEClass.getEStructuralFeatures().get(2);
    }


    /**
     * The fourth SclmGroup feature has upper bound -1, so it holds a list of strings rather than
     * one value.
     */
    public EAttribute getSclmGroup_AuthorizationCodes() {
        return (EAttribute)sclmGroupEClass.getEStructuralFeatures().get(3);
    }


    public EClass getSclmLanguage() {
        return sclmLanguageEClass;
    }


    public EAttribute getSclmLanguage_Name() {
        return (EAttribute)sclmLanguageEClass.getEStructuralFeatures().get(0);
    }


    /**
     * Position 1 of SclmLanguage, an EBoolean flag; longnameLanguage at position 2 is the same
     * kind.
     */
    public EAttribute getSclmLanguage_StoredAsBinary() {
        return (EAttribute)sclmLanguageEClass.getEStructuralFeatures().get(1);
    }


    public EAttribute getSclmLanguage_LongnameLanguage() {
        return (EAttribute)sclmLanguageEClass.getEStructuralFeatures().get(2);
    }


    /**
     * Position 3 is typed by this package's BidiInformation_1 data type. The language therefore
     * keeps a BidiInformation value directly instead of referring to a model object.
     */
    public EAttribute getSclmLanguage_BidiInformation() {
        return (EAttribute)sclmLanguageEClass.getEStructuralFeatures().get(3);
    }


    public EClass getSclmMember() {
        return sclmMemberEClass;
    }


    public EAttribute getSclmMember_ShortName() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(0);
    }


    public EAttribute getSclmMember_LongName() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(1);
    }


    /**
     * Cast to EReference because position 2 was created by createEReference. A getter and its
     * create call must change together: if position 2 held an attribute, this cast would throw
     * ClassCastException.
     */
    public EReference getSclmMember_Group() {
        return (EReference)sclmMemberEClass.getEStructuralFeatures().get(2);
    }


    public EReference getSclmMember_Type() {
        return (EReference)sclmMemberEClass.getEStructuralFeatures().get(3);
    }


    /**
     * Position 4, typed by the SclmMemberStatus enum rather than an Ecore type, so its value is
     * one of the two literals.
     */
    public EAttribute getSclmMember_Status() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(4);
    }


    public EAttribute getSclmMember_AuthorizationCode() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(5);
    }


    public EAttribute getSclmMember_AccessKey() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(6);
    }


    public EAttribute getSclmMember_BuildMapAvailable() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(7);
    }


    /**
     * Position 8 is the ninth SclmMember feature created, a reference to SclmGroup. It is declared
     * unsettable, as are changeGroup and buildMapType, so "never set" can be told apart from
     * "set".
     */
    public EReference getSclmMember_BuildMapGroup() {
        return (EReference)sclmMemberEClass.getEStructuralFeatures().get(8);
    }


    /**
     * Position 9 refers to an SclmLanguage; unlike buildMapGroup it is not unsettable.
     */
    public EReference getSclmMember_Language() {
        return (EReference)sclmMemberEClass.getEStructuralFeatures().get(9);
    }


    public EAttribute getSclmMember_HostBidiAttributes() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(10);
    }


    public EAttribute getSclmMember_LocalBidiAttributes() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(11);
    }


    public EAttribute getSclmMember_SecuritySubproject() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(12);
    }


    public EAttribute getSclmMember_DateChanged() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(13);
    }


    public EAttribute getSclmMember_LocalEncoding() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(14);
    }


    public EAttribute getSclmMember_BuildMapOnly() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(15);
    }


    public EAttribute getSclmMember_ChangeCode() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(16);
    }


    /**
     * Position 17 is a many-valued, non-containment reference to SclmBaseFilter, so a member lists
     * filters without owning them.
     */
    public EReference getSclmMember_BaseFilters() {
        return (EReference)sclmMemberEClass.getEStructuralFeatures().get(17);
    }


    public EAttribute getSclmMember_PhysicalDataSet() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(18);
    }


    public EAttribute getSclmMember_ChangeUserId() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(19);
    }


    /**
     * Position 20 is the one attribute in the package declared unsettable. It is typed
     * EIntegerObject, so it may be unset, null or a number.
     */
    public EAttribute getSclmMember_MemberVersion() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(20);
    }


    public EAttribute getSclmMember_CreationDate() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(21);
    }


    public EAttribute getSclmMember_CreationTime() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(22);
    }


    public EAttribute getSclmMember_PromoteUserId() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(23);
    }


    public EAttribute getSclmMember_PromoteDate() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(24);
    }


    public EAttribute getSclmMember_PromoteTime() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(25);
    }


    public EAttribute getSclmMember_PredecessorDate() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(26);
    }


    public EAttribute getSclmMember_PredecessorTime() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(27);
    }


    /**
     * Position 28, another unsettable reference to SclmGroup, built with the same flags as
     * buildMapGroup.
     */
    public EReference getSclmMember_ChangeGroup() {
        return (EReference)sclmMemberEClass.getEStructuralFeatures().get(28);
    }


    public EAttribute getSclmMember_AuthorizationCodeChange() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(29);
    }


    public EAttribute getSclmMember_TranslatorVersion() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(30);
    }


    public EAttribute getSclmMember_BuildMapName() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(31);
    }


    /**
     * Position 32, the last SclmMember reference, points to an SclmType and is unsettable.
     */
    public EReference getSclmMember_BuildMapType() {
        return (EReference)sclmMemberEClass.getEStructuralFeatures().get(32);
    }


    public EAttribute getSclmMember_BuildMapDate() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(33);
    }


    public EAttribute getSclmMember_BuildMapTime() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(34);
    }


    public EAttribute getSclmMember_Description() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(35);
    }


    /**
     * Position 36 is the last of the 37 features SclmMember declares, matching its final
     * createEAttribute call.
     */
    public EAttribute getSclmMember_AccountStatus() {
        return (EAttribute)sclmMemberEClass.getEStructuralFeatures().get(36);
    }


    public EClass getSclmType() {
        return sclmTypeEClass;
    }


    public EAttribute getSclmType_Name() {
        return (EAttribute)sclmTypeEClass.getEStructuralFeatures().get(0);
    }


    /**
     * Typed by the primitive EInt, unlike SclmGroup's level and the member version, which use
     * EIntegerObject and can therefore hold null.
     */
    public EAttribute getSclmType_RecordLength() {
        return (EAttribute)sclmTypeEClass.getEStructuralFeatures().get(1);
    }


    public EAttribute getSclmType_RecordFormat() {
        return (EAttribute)sclmTypeEClass.getEStructuralFeatures().get(2);
    }


    public EClass getSclmFilter() {
        return sclmFilterEClass;
    }


    /**
     * Local position 0 holds the attribute created with feature id 2. getEStructuralFeatures lists
     * only SclmFilter's own features, while its feature ids count the two SclmBaseFilter
     * references first.
     */
    public EAttribute getSclmFilter_MemberFilter() {
        return (EAttribute)sclmFilterEClass.getEStructuralFeatures().get(0);
    }


    public EAttribute getSclmFilter_GroupFilter() {
        return (EAttribute)sclmFilterEClass.getEStructuralFeatures().get(1);
    }


    public EAttribute getSclmFilter_TypeFilter() {
        return (EAttribute)sclmFilterEClass.getEStructuralFeatures().get(2);
    }


    public EAttribute getSclmFilter_LanguageFilter() {
        return (EAttribute)sclmFilterEClass.getEStructuralFeatures().get(3);
    }


    public EAttribute getSclmFilter_AuthorityCodeFilter() {
        return (EAttribute)sclmFilterEClass.getEStructuralFeatures().get(4);
    }


    /**
     * Worked case: local position 5 plus the two inherited references gives feature id 7, the last
     * createEAttribute call for SclmFilter.
     */
    public EAttribute getSclmFilter_ChangeCodeFilter() {
        return (EAttribute)sclmFilterEClass.getEStructuralFeatures().get(5);
    }


    /**
     * Returns the String classifier, id 5, which has no features of its own.
     */
    public EClass getString() {
        return stringEClass;
    }


    public EClass getSclmProject() {
        return sclmProjectEClass;
    }


    /**
     * Position 0 of SclmProject; project features need no offset because SclmProject is given no
     * supertype.
     */
    public EAttribute getSclmProject_Name() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(0);
    }


    public EAttribute getSclmProject_Alternate() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(1);
    }


    public EAttribute getSclmProject_Location() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(2);
    }


    public EAttribute getSclmProject_AsciiCodePage() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(3);
    }


    public EAttribute getSclmProject_EbcdicCodePage() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(4);
    }


    public EAttribute getSclmProject_HostVersion() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(5);
    }


    public EAttribute getSclmProject_RealDSNPattern() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(6);
    }


    /**
     * Position 7 is the first of three job card attributes, at positions 7 to 9, each an unbounded
     * list of strings.
     */
    public EAttribute getSclmProject_BuildJobCards() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(7);
    }


    public EAttribute getSclmProject_PromoteJobCards() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(8);
    }


    public EAttribute getSclmProject_DeployJobCards() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(9);
    }


    /**
     * Position 10 starts the four containment references at positions 10 to 13, so groups, types,
     * languages and members are owned by the project.
     */
    public EReference getSclmProject_Groups() {
        return (EReference)sclmProjectEClass.getEStructuralFeatures().get(10);
    }


    public EReference getSclmProject_Types() {
        return (EReference)sclmProjectEClass.getEStructuralFeatures().get(11);
    }


    public EReference getSclmProject_Languages() {
        return (EReference)sclmProjectEClass.getEStructuralFeatures().get(12);
    }


    public EReference getSclmProject_Members() {
        return (EReference)sclmProjectEClass.getEStructuralFeatures().get(13);
    }


    /**
     * Position 14, the first attribute after the references, is an unbounded list of code page
     * strings.
     */
    public EAttribute getSclmProject_CodePages() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(14);
    }


    public EAttribute getSclmProject_ChangeCodeRequired() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(15);
    }


    public EAttribute getSclmProject_ForegroundBuildEnabled() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(16);
    }


    public EAttribute getSclmProject_ForegroundPromoteEnabled() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(17);
    }


    public EAttribute getSclmProject_DeploymentSecurityEnabled() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(18);
    }


    public EAttribute getSclmProject_PromoteOnlyFromArchdef() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(19);
    }


    public EAttribute getSclmProject_GlobalInformation() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(20);
    }


    public EAttribute getSclmProject_PromoteApproverName() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(21);
    }


    public EAttribute getSclmProject_BuildApproverName() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(22);
    }


    /**
     * Position 23, the last project feature, is a list typed by the SclmSyslibEntry_5 data type.
     * Its entries are stored as values rather than as contained SclmSyslibEntry objects.
     */
    public EAttribute getSclmProject_SyslibCache() {
        return (EAttribute)sclmProjectEClass.getEStructuralFeatures().get(23);
    }


    public EClass getSclmArchdefFilter() {
        return sclmArchdefFilterEClass;
    }


    /**
     * Position 0 maps to feature id 2, after SclmBaseFilter's project and developmentGroup; this
     * is the same offset SclmFilter uses.
     */
    public EAttribute getSclmArchdefFilter_ArchdefName() {
        return (EAttribute)sclmArchdefFilterEClass.getEStructuralFeatures().get(0);
    }


    public EAttribute getSclmArchdefFilter_ArchdefGroupName() {
        return (EAttribute)sclmArchdefFilterEClass.getEStructuralFeatures().get(1);
    }


    public EAttribute getSclmArchdefFilter_ArchdefTypeName() {
        return (EAttribute)sclmArchdefFilterEClass.getEStructuralFeatures().get(2);
    }


    public EClass getSclmBaseFilter() {
        return sclmBaseFilterEClass;
    }


    /**
     * Both base filter features are references created with ids 0 and 1. They do not contain their
     * targets, and they may resolve proxies when read.
     */
    public EReference getSclmBaseFilter_Project() {
        return (EReference)sclmBaseFilterEClass.getEStructuralFeatures().get(0);
    }


    public EReference getSclmBaseFilter_DevelopmentGroup() {
        return (EReference)sclmBaseFilterEClass.getEStructuralFeatures().get(1);
    }


    public EClass getSclmSyslibEntry() {
        return sclmSyslibEntryEClass;
    }


    /**
     * Position 0 is the entry key; position 1 holds the syslibConcatenation list of strings.
     */
    public EAttribute getSclmSyslibEntry_Key() {
        return (EAttribute)sclmSyslibEntryEClass.getEStructuralFeatures().get(0);
    }


    public EAttribute getSclmSyslibEntry_SyslibConcatenation() {
        return (EAttribute)sclmSyslibEntryEClass.getEStructuralFeatures().get(1);
    }


    public EClass getIAdaptable() {
        return iAdaptableEClass;
    }


    public EClass getComparable() {
        return comparableEClass;
    }


    /**
     * Returns the enum with id 12, which sits between the interface classes and the data types.
     */
    public EEnum getSclmMemberStatus() {
        return sclmMemberStatusEEnum;
    }


    /**
     * Each data type getter returns its field as is; ids 13 to 26 follow the order of these
     * getters.
     */
    public EDataType getBidiInformation_1() {
        return bidiInformation_1EDataType;
    }


    public EDataType getSclmGroup_1() {
        return sclmGroup_1EDataType;
    }


    public EDataType getSclmType_1() {
        return sclmType_1EDataType;
    }


    public EDataType getSclmGroup_2() {
        return sclmGroup_2EDataType;
    }


    public EDataType getSclmType_2() {
        return sclmType_2EDataType;
    }


    public EDataType getSclmGroup_3() {
        return sclmGroup_3EDataType;
    }


    public EDataType getSclmType_3() {
        return sclmType_3EDataType;
    }


    public EDataType getEMap() {
        return eMapEDataType;
    }


    public EDataType getStringArray() {
        return stringArrayEDataType;
    }


    public EDataType getSclmSyslibEntry_1() {
        return sclmSyslibEntry_1EDataType;
    }


    public EDataType getSclmSyslibEntry_2() {
        return sclmSyslibEntry_2EDataType;
    }


    public EDataType getSclmSyslibEntry_3() {
        return sclmSyslibEntry_3EDataType;
    }


    public EDataType getSclmSyslibEntry_4() {
        return sclmSyslibEntry_4EDataType;
    }


    public EDataType getSclmSyslibEntry_5() {
        return sclmSyslibEntry_5EDataType;
    }


    /**
     * Returns the factory given to the constructor, cast back to SclmFactory.
     */
    public SclmFactory getSclmFactory() {
        return (SclmFactory)getEFactoryInstance();
    }

    /**
     * Per instance, unlike the static isInited, so each SclmPackageImpl guards its own contents.
     */
    private boolean isCreated = false;


    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect on any invocation but
     * its first.
     */
    public void createPackageContents() {
        if (isCreated) return;
        // A second run would allocate another set of features on the same classes and move every
        // position the getters read.
        isCreated = true;

        // Create classes and their features
        sclmGroupEClass = createEClass(0);
        // Ids 0 to 3 are the positions the SclmGroup getters read: name, level, developmentGroup
        // and authorizationCodes, in that order.
        createEAttribute(sclmGroupEClass, 0);
        createEAttribute(sclmGroupEClass, 1);
        createEAttribute(sclmGroupEClass, 2);
        createEAttribute(sclmGroupEClass, 3);

        sclmLanguageEClass = createEClass(1);
        createEAttribute(sclmLanguageEClass, 0);
        createEAttribute(sclmLanguageEClass, 1);
        createEAttribute(sclmLanguageEClass, 2);
        createEAttribute(sclmLanguageEClass, 3);

        // SclmMember mixes kinds. Positions 2, 3, 8, 9, 17, 28 and 32 are references and all
        // others are attributes, which is what the casts in the member getters expect.
        sclmMemberEClass = createEClass(2);
        createEAttribute(sclmMemberEClass, 0);
        createEAttribute(sclmMemberEClass, 1);
        createEReference(sclmMemberEClass, 2);
        createEReference(sclmMemberEClass, 3);
        createEAttribute(sclmMemberEClass, 4);
        createEAttribute(sclmMemberEClass, 5);
        createEAttribute(sclmMemberEClass, 6);
        createEAttribute(sclmMemberEClass, 7);
        createEReference(sclmMemberEClass, 8);
        createEReference(sclmMemberEClass, 9);
        createEAttribute(sclmMemberEClass, 10);
        createEAttribute(sclmMemberEClass, 11);
        createEAttribute(sclmMemberEClass, 12);
        createEAttribute(sclmMemberEClass, 13);
        createEAttribute(sclmMemberEClass, 14);
        createEAttribute(sclmMemberEClass, 15);
        createEAttribute(sclmMemberEClass, 16);
        createEReference(sclmMemberEClass, 17);
        createEAttribute(sclmMemberEClass, 18);
        createEAttribute(sclmMemberEClass, 19);
        createEAttribute(sclmMemberEClass, 20);
        createEAttribute(sclmMemberEClass, 21);
        createEAttribute(sclmMemberEClass, 22);
        createEAttribute(sclmMemberEClass, 23);
        createEAttribute(sclmMemberEClass, 24);
        createEAttribute(sclmMemberEClass, 25);
        createEAttribute(sclmMemberEClass, 26);
        createEAttribute(sclmMemberEClass, 27);
        createEReference(sclmMemberEClass, 28);
        createEAttribute(sclmMemberEClass, 29);
        createEAttribute(sclmMemberEClass, 30);
        createEAttribute(sclmMemberEClass, 31);
        createEReference(sclmMemberEClass, 32);
        createEAttribute(sclmMemberEClass, 33);
        createEAttribute(sclmMemberEClass, 34);
        createEAttribute(sclmMemberEClass, 35);
        createEAttribute(sclmMemberEClass, 36);

        sclmTypeEClass = createEClass(3);
        createEAttribute(sclmTypeEClass, 0);
        createEAttribute(sclmTypeEClass, 1);
        createEAttribute(sclmTypeEClass, 2);

        // Feature ids of the filter classes start after the two inherited base filter features
        sclmFilterEClass = createEClass(4);
        // Six attributes take ids 2 to 7, so SclmFilter ends with eight features in all.
        createEAttribute(sclmFilterEClass, 2);
        createEAttribute(sclmFilterEClass, 3);
        createEAttribute(sclmFilterEClass, 4);
        createEAttribute(sclmFilterEClass, 5);
        createEAttribute(sclmFilterEClass, 6);
        createEAttribute(sclmFilterEClass, 7);

        // Gets a classifier id but no features.
        stringEClass = createEClass(5);

        // Twenty-four features: attributes 0 to 9 and 14 to 23 surround the four references 10 to
        // 13.
        sclmProjectEClass = createEClass(6);
        createEAttribute(sclmProjectEClass, 0);
        createEAttribute(sclmProjectEClass, 1);
        createEAttribute(sclmProjectEClass, 2);
        createEAttribute(sclmProjectEClass, 3);
        createEAttribute(sclmProjectEClass, 4);
        createEAttribute(sclmProjectEClass, 5);
        createEAttribute(sclmProjectEClass, 6);
        createEAttribute(sclmProjectEClass, 7);
        createEAttribute(sclmProjectEClass, 8);
        createEAttribute(sclmProjectEClass, 9);
        createEReference(sclmProjectEClass, 10);
        createEReference(sclmProjectEClass, 11);
        createEReference(sclmProjectEClass, 12);
        createEReference(sclmProjectEClass, 13);
        createEAttribute(sclmProjectEClass, 14);
        createEAttribute(sclmProjectEClass, 15);
        createEAttribute(sclmProjectEClass, 16);
        createEAttribute(sclmProjectEClass, 17);
        createEAttribute(sclmProjectEClass, 18);
        createEAttribute(sclmProjectEClass, 19);
        createEAttribute(sclmProjectEClass, 20);
        createEAttribute(sclmProjectEClass, 21);
        createEAttribute(sclmProjectEClass, 22);
        createEAttribute(sclmProjectEClass, 23);

        // Three attributes, ids 2 to 4, with the same offset as SclmFilter.
        sclmArchdefFilterEClass = createEClass(7);
        createEAttribute(sclmArchdefFilterEClass, 2);
        createEAttribute(sclmArchdefFilterEClass, 3);
        createEAttribute(sclmArchdefFilterEClass, 4);

        // Created after the two filter classes that extend it. That is harmless, because
        // supertypes are attached only in initializePackageContents, after every class exists.
        sclmBaseFilterEClass = createEClass(8);
        createEReference(sclmBaseFilterEClass, 0);
        createEReference(sclmBaseFilterEClass, 1);

        // Two attributes, key and syslibConcatenation, with ids 0 and 1.
        sclmSyslibEntryEClass = createEClass(9);
        createEAttribute(sclmSyslibEntryEClass, 0);
        createEAttribute(sclmSyslibEntryEClass, 1);

        // Create interfaces
        iAdaptableEClass = createEClass(10);

        // Comparable takes id 11, the last class id before the enum.
        comparableEClass = createEClass(11);

        // Create enums
        sclmMemberStatusEEnum = createEEnum(12);

        // Create data types
        bidiInformation_1EDataType = createEDataType(13);
        // Classifier ids keep counting across classes, the enum and the data types, from 0 to 26,
        // so no two classifiers in the package share an id.
        sclmGroup_1EDataType = createEDataType(14);
        sclmType_1EDataType = createEDataType(15);
        sclmGroup_2EDataType = createEDataType(16);
        sclmType_2EDataType = createEDataType(17);
        sclmGroup_3EDataType = createEDataType(18);
        sclmType_3EDataType = createEDataType(19);
        eMapEDataType = createEDataType(20);
        stringArrayEDataType = createEDataType(21);
        sclmSyslibEntry_1EDataType = createEDataType(22);
        sclmSyslibEntry_2EDataType = createEDataType(23);
        sclmSyslibEntry_3EDataType = createEDataType(24);
        sclmSyslibEntry_4EDataType = createEDataType(25);
        sclmSyslibEntry_5EDataType = createEDataType(26);
    }


    /**
     * A separate flag from isCreated, so each pass is guarded on its own.
     */
    private boolean isInitialized = false;


    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any
     * invocation but its first.
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        // Set at once, because repeating the pass would add the enum literals and type parameters
        // a second time.
        isInitialized = true;

        // Initialize package
        setName("sclm");
        // The prefix is the Java package name; together with the name and URI it identifies the
        // package in saved models.
        setNsPrefix("com.ibm.etools.team.sclm.bwb.model.sclm");
        // The same string as the constructor argument and the registry key in init, so lookups by
        // URI find this package.
        setNsURI("http:///com/ibm/etools/team/sclm/bwb/model/sclm.ecore");

        // Obtain other dependent packages
        EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);

        // Add type parameters (only do so once)
        addETypeParameter(comparableEClass, "T");
        // Add type parameters (only do so once)
        addETypeParameter(eMapEDataType, "T");
        // Add type parameters (only do so once)
        addETypeParameter(eMapEDataType, "T1");

        // Add supertypes to classes
        sclmGroupEClass.getESuperTypes().add(this.getIAdaptable());
        // SclmMember needs the parameterized Comparable<SclmMember>, so its supertypes go into the
        // generic supertype list. IAdaptable is added there as a generic type with no arguments.
        EGenericType g1 = createEGenericType(this.getIAdaptable());
        sclmMemberEClass.getEGenericSuperTypes().add(g1);
        g1 = createEGenericType(this.getComparable());
        // Binds Comparable's T to SclmMember, so members compare with members.
        EGenericType g2 = createEGenericType(this.getSclmMember());
        g1.getETypeArguments().add(g2);
        sclmMemberEClass.getEGenericSuperTypes().add(g1);
        // SclmBaseFilter comes first, so its two references take feature ids 0 and 1 and
        // SclmFilter's own attributes start at 2.
        sclmFilterEClass.getESuperTypes().add(this.getSclmBaseFilter());
        // Adds EObject from the Ecore package obtained above; it contributes no features, so the
        // ids are unchanged.
        sclmFilterEClass.getESuperTypes().add(theEcorePackage.getEObject());
        // Gives SclmArchdefFilter the same base as SclmFilter, which is why its attribute ids also
        // start at 2.
        sclmArchdefFilterEClass.getESuperTypes().add(this.getSclmBaseFilter());
        // SclmBaseFilter also takes IAdaptable, so both filter classes inherit IAdaptable through
        // their base.
        sclmBaseFilterEClass.getESuperTypes().add(this.getIAdaptable());

        // Initialize classes and features; add operations and parameters
        initEClass(sclmGroupEClass,
                SclmGroup.class,
                "SclmGroup",
                false,
                false,
                true);
        // After the owner class come the flags transient false, volatile false, changeable true,
        // unsettable false, ID false, unique true, derived false and ordered true. Most attributes
        // below repeat this pattern, with a null default and bounds 0 to 1.
        initEAttribute(getSclmGroup_Name(), ecorePackage.getEString(), "name", null, 0, 1, SclmGroup.class,
                false, false, true, false, false, true, false,
                true);
        // EIntegerObject maps to Integer, so level may be null, unlike SclmType's recordLength.
        initEAttribute(getSclmGroup_Level(), ecorePackage.getEIntegerObject(), "level", null, 0, 1, SclmGroup.class,
                false, false, true, false, false, true, false,
                true);
        initEAttribute(getSclmGroup_DevelopmentGroup(), ecorePackage.getEBoolean(), "developmentGroup", null, 0, 1,
                SclmGroup.class, false, false, true, false, false, true,
                false, true);
        // Upper bound -1 means no upper bound, so authorizationCodes is a list; because it is
        // unique, the same string is not added twice.
        initEAttribute(getSclmGroup_AuthorizationCodes(), ecorePackage.getEString(), "authorizationCodes", null, 0,
                -1, SclmGroup.class, false, false, true, false, false, true,
                false, true);

        initEClass(sclmLanguageEClass,
                SclmLanguage.class,
                "SclmLanguage",
                false,
                false,
                true);
        initEAttribute(getSclmLanguage_Name(), ecorePackage.getEString(), "name", null, 0, 1, SclmLanguage.class,
                false, false, true, false, false, true, false,
                true);
        initEAttribute(getSclmLanguage_StoredAsBinary(), ecorePackage.getEBoolean(), "storedAsBinary", null, 0, 1,
                SclmLanguage.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmLanguage_LongnameLanguage(), ecorePackage.getEBoolean(), "longnameLanguage", null, 0, 1,
                SclmLanguage.class, false, false, true, false, false, true,
                false, true);
        // Typed by this package's BidiInformation_1 data type rather than by an Ecore type.
        initEAttribute(getSclmLanguage_BidiInformation(), this.getBidiInformation_1(), "bidiInformation", null, 0, 1,
                SclmLanguage.class, false, false, true, false, false, true,
                false, true);

        initEClass(sclmMemberEClass,
                SclmMember.class,
                "SclmMember",
                false,
                false,
                true);
        initEAttribute(getSclmMember_ShortName(), ecorePackage.getEString(), "shortName", null, 0, 1, SclmMember.class,
                false, false, true, false, false, true, false,
                true);
        initEAttribute(getSclmMember_LongName(), ecorePackage.getEString(), "longName", null, 0, 1, SclmMember.class,
                false, false, true, false, false, true, false,
                true);
        // The opposite is null, so the link is one-way. The flags after the owner class are
        // transient, volatile, changeable, containment, resolve proxies, unsettable, unique,
        // derived and ordered. Group is changeable, non-containment, proxy-resolving, unique and
        // ordered.
        initEReference(getSclmMember_Group(), this.getSclmGroup(), null, "group", null, 0, 1, SclmMember.class,
                false, false, true, false, true, false,
                true, false, true);
        initEReference(getSclmMember_Type(), this.getSclmType(), null, "type", null, 0, 1, SclmMember.class,
                false, false, true, false, true, false,
                true, false, true);
        // Typed by the enum created with id 12, so the value is AVAILABLE or LOCKED.
        initEAttribute(getSclmMember_Status(), this.getSclmMemberStatus(), "status", null, 0, 1, SclmMember.class,
                false, false, true, false, false, true, false,
                true);
        initEAttribute(getSclmMember_AuthorizationCode(), ecorePackage.getEString(), "authorizationCode", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_AccessKey(), ecorePackage.getEString(), "accessKey", null, 0, 1, SclmMember.class,
                false, false, true, false, false, true, false,
                true);
        initEAttribute(getSclmMember_BuildMapAvailable(), ecorePackage.getEBoolean(), "buildMapAvailable", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        // The sixth flag, unsettable, is true here, unlike group and type; changeGroup and
        // buildMapType repeat this pattern.
        initEReference(getSclmMember_BuildMapGroup(), this.getSclmGroup(), null, "buildMapGroup", null, 0, 1,
                SclmMember.class, false, false, true, false, true,
                true, true, false, true);
        initEReference(getSclmMember_Language(), this.getSclmLanguage(), null, "language", null, 0, 1,
                SclmMember.class, false, false, true, false, true,
                false, true, false, true);
        initEAttribute(getSclmMember_HostBidiAttributes(), ecorePackage.getEIntegerObject(), "hostBidiAttributes",
                null, 0, 1, SclmMember.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSclmMember_LocalBidiAttributes(), ecorePackage.getEIntegerObject(), "localBidiAttributes",
                null, 0, 1, SclmMember.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSclmMember_SecuritySubproject(), ecorePackage.getEString(), "securitySubproject", null, 0,
                1, SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_DateChanged(), ecorePackage.getEString(), "dateChanged", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_LocalEncoding(), ecorePackage.getEString(), "localEncoding", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_BuildMapOnly(), ecorePackage.getEBoolean(), "buildMapOnly", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_ChangeCode(), ecorePackage.getEString(), "changeCode", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        // Upper bound -1 with containment false, so the member holds a list of filters that live
        // elsewhere.
        initEReference(getSclmMember_BaseFilters(), this.getSclmBaseFilter(), null, "baseFilters", null, 0, -1,
                SclmMember.class, false, false, true, false, true,
                false, true, false, true);
        initEAttribute(getSclmMember_PhysicalDataSet(), ecorePackage.getEString(), "physicalDataSet", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_ChangeUserId(), ecorePackage.getEString(), "changeUserId", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        // The fourth flag, unsettable, is true, which makes memberVersion the only unsettable
        // attribute in the package.
        initEAttribute(getSclmMember_MemberVersion(), ecorePackage.getEIntegerObject(), "memberVersion", null, 0, 1,
                SclmMember.class, false, false, true, true, false, true,
                false, true);
        initEAttribute(getSclmMember_CreationDate(), ecorePackage.getEString(), "creationDate", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_CreationTime(), ecorePackage.getEString(), "creationTime", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_PromoteUserId(), ecorePackage.getEString(), "promoteUserId", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_PromoteDate(), ecorePackage.getEString(), "promoteDate", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_PromoteTime(), ecorePackage.getEString(), "promoteTime", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_PredecessorDate(), ecorePackage.getEString(), "predecessorDate", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_PredecessorTime(), ecorePackage.getEString(), "predecessorTime", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEReference(getSclmMember_ChangeGroup(), this.getSclmGroup(), null, "changeGroup", null, 0, 1,
                SclmMember.class, false, false, true, false, true,
                true, true, false, true);
        initEAttribute(getSclmMember_AuthorizationCodeChange(), ecorePackage.getEString(), "authorizationCodeChange",
                null, 0, 1, SclmMember.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSclmMember_TranslatorVersion(), ecorePackage.getEString(), "translatorVersion", null, 0,
                1, SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_BuildMapName(), ecorePackage.getEString(), "buildMapName", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEReference(getSclmMember_BuildMapType(), this.getSclmType(), null, "buildMapType", null, 0, 1,
                SclmMember.class, false, false, true, false, true,
                true, true, false, true);
        initEAttribute(getSclmMember_BuildMapDate(), ecorePackage.getEString(), "buildMapDate", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_BuildMapTime(), ecorePackage.getEString(), "buildMapTime", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_Description(), ecorePackage.getEString(), "description", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmMember_AccountStatus(), ecorePackage.getEString(), "accountStatus", null, 0, 1,
                SclmMember.class, false, false, true, false, false, true,
                false, true);

        initEClass(sclmTypeEClass,
                SclmType.class,
                "SclmType",
                false,
                false,
                true);
        initEAttribute(getSclmType_Name(), ecorePackage.getEString(), "name", null, 0, 1, SclmType.class,
                false, false, true, false, false, true, false,
                true);
        // Primitive EInt, so recordLength always has a number and cannot be null.
        initEAttribute(getSclmType_RecordLength(), ecorePackage.getEInt(), "recordLength", null, 0, 1,
                SclmType.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmType_RecordFormat(), ecorePackage.getEString(), "recordFormat", null, 0, 1,
                SclmType.class, false, false, true, false, false, true,
                false, true);

        initEClass(sclmFilterEClass,
                SclmFilter.class,
                "SclmFilter",
                false,
                false,
                true);
        // The six filter attributes are plain single strings with the common flag pattern.
        initEAttribute(getSclmFilter_MemberFilter(), ecorePackage.getEString(), "memberFilter", null, 0, 1,
                SclmFilter.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmFilter_GroupFilter(), ecorePackage.getEString(), "groupFilter", null, 0, 1,
                SclmFilter.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmFilter_TypeFilter(), ecorePackage.getEString(), "typeFilter", null, 0, 1,
                SclmFilter.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmFilter_LanguageFilter(), ecorePackage.getEString(), "languageFilter", null, 0, 1,
                SclmFilter.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmFilter_AuthorityCodeFilter(), ecorePackage.getEString(), "authorityCodeFilter", null,
                0, 1, SclmFilter.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSclmFilter_ChangeCodeFilter(), ecorePackage.getEString(), "changeCodeFilter", null, 0, 1,
                SclmFilter.class, false, false, true, false, false, true,
                false, true);

        // Abstract and interface are true and generated is false, so this classifier names the
        // existing String type and declares nothing.
        initEClass(stringEClass, String.class, "String", true, true, false);

        initEClass(sclmProjectEClass,
                SclmProject.class,
                "SclmProject",
                false,
                false,
                true);
        initEAttribute(getSclmProject_Name(), ecorePackage.getEString(), "name", null, 0, 1, SclmProject.class,
                false, false, true, false, false, true, false,
                true);
        initEAttribute(getSclmProject_Alternate(), ecorePackage.getEString(), "alternate", null, 0, 1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmProject_Location(), ecorePackage.getEString(), "location", null, 0, 1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmProject_AsciiCodePage(), ecorePackage.getEString(), "asciiCodePage", null, 0, 1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmProject_EbcdicCodePage(), ecorePackage.getEString(), "ebcdicCodePage", null, 0, 1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmProject_HostVersion(), ecorePackage.getEString(), "hostVersion", null, 0, 1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmProject_RealDSNPattern(), ecorePackage.getEString(), "realDSNPattern", null, 0, 1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);
        // Upper bound -1: each kind of job card is an unbounded, unique, ordered list of strings.
        initEAttribute(getSclmProject_BuildJobCards(), ecorePackage.getEString(), "buildJobCards", null, 0, -1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmProject_PromoteJobCards(), ecorePackage.getEString(), "promoteJobCards", null, 0, -1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmProject_DeployJobCards(), ecorePackage.getEString(), "deployJobCards", null, 0, -1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);
        // Containment is true and proxy resolution false, so a group in this list belongs to the
        // project. Types, languages and members use the same settings.
        initEReference(getSclmProject_Groups(), this.getSclmGroup(), null, "groups", null, 0, -1, SclmProject.class,
                false, false, true, true, false, false,
                true, false, true);
        initEReference(getSclmProject_Types(), this.getSclmType(), null, "types", null, 0, -1, SclmProject.class,
                false, false, true, true, false, false,
                true, false, true);
        initEReference(getSclmProject_Languages(), this.getSclmLanguage(), null, "languages", null, 0, -1,
                SclmProject.class, false, false, true, true, false,
                false, true, false, true);
        initEReference(getSclmProject_Members(), this.getSclmMember(), null, "members", null, 0, -1,
                SclmProject.class, false, false, true, true, false,
                false, true, false, true);
        // Another unbounded string list; being unique, it holds each code page string once.
        initEAttribute(getSclmProject_CodePages(), ecorePackage.getEString(), "codePages", null, 0, -1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmProject_ChangeCodeRequired(), ecorePackage.getEBoolean(), "changeCodeRequired", null,
                0, 1, SclmProject.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSclmProject_ForegroundBuildEnabled(), ecorePackage.getEBoolean(), "foregroundBuildEnabled",
                null, 0, 1, SclmProject.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSclmProject_ForegroundPromoteEnabled(), ecorePackage.getEBoolean(),
                "foregroundPromoteEnabled", null, 0, 1, SclmProject.class, false, false,
                true, false, false, true, false, true);
        initEAttribute(getSclmProject_DeploymentSecurityEnabled(), ecorePackage.getEBoolean(),
                "deploymentSecurityEnabled", null, 0, 1, SclmProject.class, false, false,
                true, false, false, true, false, true);
        initEAttribute(getSclmProject_PromoteOnlyFromArchdef(), ecorePackage.getEBoolean(), "promoteOnlyFromArchdef",
                null, 0, 1, SclmProject.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSclmProject_GlobalInformation(), ecorePackage.getEString(), "globalInformation", null, 0,
                1, SclmProject.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(getSclmProject_PromoteApproverName(), ecorePackage.getEString(), "promoteApproverName", null,
                0, 1, SclmProject.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSclmProject_BuildApproverName(), ecorePackage.getEString(), "buildApproverName", null, 0,
                1, SclmProject.class, false, false, true, false, false,
                true, false, true);
        // The type is the SclmSyslibEntry_5 data type and the upper bound is -1, so the cache is a
        // list of SclmSyslibEntry values kept as data rather than as contained objects.
        initEAttribute(getSclmProject_SyslibCache(), this.getSclmSyslibEntry_5(), "syslibCache", null, 0, -1,
                SclmProject.class, false, false, true, false, false, true,
                false, true);

        initEClass(sclmArchdefFilterEClass,
                SclmArchdefFilter.class,
                "SclmArchdefFilter",
                false,
                false,
                true);
        initEAttribute(getSclmArchdefFilter_ArchdefName(), ecorePackage.getEString(), "archdefName", null, 0, 1,
                SclmArchdefFilter.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSclmArchdefFilter_ArchdefGroupName(), ecorePackage.getEString(), "archdefGroupName", null,
                0, 1, SclmArchdefFilter.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSclmArchdefFilter_ArchdefTypeName(), ecorePackage.getEString(), "archdefTypeName", null,
                0, 1, SclmArchdefFilter.class, false, false, true, false, false,
                true, false, true);

        initEClass(sclmBaseFilterEClass,
                SclmBaseFilter.class,
                "SclmBaseFilter",
                false,
                false,
                true);
        // A non-containment, proxy-resolving link from a filter to its project; the filter does
        // not own the project.
        initEReference(getSclmBaseFilter_Project(), this.getSclmProject(), null, "project", null, 0, 1,
                SclmBaseFilter.class, false, false, true, false,
                true, false, true, false, true);
        initEReference(getSclmBaseFilter_DevelopmentGroup(), this.getSclmGroup(), null, "developmentGroup", null, 0,
                1, SclmBaseFilter.class, false, false, true, false,
                true, false, true, false, true);

        initEClass(sclmSyslibEntryEClass,
                SclmSyslibEntry.class,
                "SclmSyslibEntry",
                false,
                false,
                true);
        initEAttribute(getSclmSyslibEntry_Key(), ecorePackage.getEString(), "key", null, 0, 1, SclmSyslibEntry.class,
                false, false, true, false, false, true, false,
                true);
        // Each syslib entry carries an unbounded list of concatenation strings under its key.
        initEAttribute(getSclmSyslibEntry_SyslibConcatenation(), ecorePackage.getEString(), "syslibConcatenation",
                null, 0, -1, SclmSyslibEntry.class, false, false, true, false,
                false, true, false, true);

        // Set up like Comparable: abstract, an interface, not generated, with the Java interface
        // as its instance class.
        initEClass(iAdaptableEClass, IAdaptable.class, "IAdaptable", true, true,
                false);

        initEClass(comparableEClass, Comparable.class, "Comparable", true, true,
                false);

        // Initialize enums and add enum literals
        initEEnum(sclmMemberStatusEEnum, SclmMemberStatus.class, "SclmMemberStatus");
        // Literals are added in this order, so AVAILABLE precedes LOCKED in the enum's literal
        // list.
        addEEnumLiteral(sclmMemberStatusEEnum, SclmMemberStatus.AVAILABLE);
        addEEnumLiteral(sclmMemberStatusEEnum, SclmMemberStatus.LOCKED);

        // Initialize data types
        initEDataType(bidiInformation_1EDataType, BidiInformation.class, "BidiInformation_1", true,
                false);
        // The last two arguments mark each data type serializable and not generated; the three
        // SclmGroup data types differ only in name.
        initEDataType(sclmGroup_1EDataType, SclmGroup.class, "SclmGroup_1", true,
                false);
        initEDataType(sclmType_1EDataType, SclmType.class, "SclmType_1", true, false);
        initEDataType(sclmGroup_2EDataType, SclmGroup.class, "SclmGroup_2", true,
                false);
        initEDataType(sclmType_2EDataType, SclmType.class, "SclmType_2", true, false);
        initEDataType(sclmGroup_3EDataType, SclmGroup.class, "SclmGroup_3", true,
                false);
        initEDataType(sclmType_3EDataType, SclmType.class, "SclmType_3", true, false);
        // Uses EMap as the instance class; its type parameters T and T1 were added earlier in this
        // method.
        initEDataType(eMapEDataType, EMap.class, "EMap", true, false);
        // Uses String[] as the instance class, so an array value fits in a single attribute.
        initEDataType(stringArrayEDataType, String[].class, "StringArray", true,
                false);
        initEDataType(sclmSyslibEntry_1EDataType, SclmSyslibEntry.class, "SclmSyslibEntry_1", true,
                false);
        initEDataType(sclmSyslibEntry_2EDataType, SclmSyslibEntry.class, "SclmSyslibEntry_2", true,
                false);
        initEDataType(sclmSyslibEntry_3EDataType, SclmSyslibEntry.class, "SclmSyslibEntry_3", true,
                false);
        initEDataType(sclmSyslibEntry_4EDataType, SclmSyslibEntry.class, "SclmSyslibEntry_4", true,
                false);
        // The type of the project's syslibCache attribute, which is why that attribute holds
        // entries as values.
        initEDataType(sclmSyslibEntry_5EDataType, SclmSyslibEntry.class, "SclmSyslibEntry_5", true,
                false);

        // Create resource
        createResource("http:///com/ibm/etools/team/sclm/bwb/model/sclm.ecore");
    }

} //SclmPackageImpl
