package com.ibm.etools.team.sclm.bwb.model.sclm.provider;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.view.SclmTableView;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class SclmMemberItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider {
		
	private final SclmView.ViewType viewType;

	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public SclmMemberItemProvider(AdapterFactory adapterFactory, SclmView.ViewType viewType) {
		super(adapterFactory);
		this.viewType = viewType;
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

	  		addShortNamePropertyDescriptor(object);
			addLongNamePropertyDescriptor(object);
			addGroupPropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addStatusPropertyDescriptor(object);
			addAuthorizationCodePropertyDescriptor(object);
			addAccessKeyPropertyDescriptor(object);
			addBuildMapAvailablePropertyDescriptor(object);
			addBuildMapGroupPropertyDescriptor(object);
			addLanguagePropertyDescriptor(object);
			addHostBidiAttributesPropertyDescriptor(object);
			addLocalBidiAttributesPropertyDescriptor(object);
			addSecuritySubprojectPropertyDescriptor(object);
			addDateChangedPropertyDescriptor(object);
			addLocalEncodingPropertyDescriptor(object);
			addBuildMapOnlyPropertyDescriptor(object);
			addChangeCodePropertyDescriptor(object);
			addBaseFiltersPropertyDescriptor(object);
			addPhysicalDataSetPropertyDescriptor(object);
			addChangeUserIdPropertyDescriptor(object);
			addMemberVersionPropertyDescriptor(object);
			addCreationDatePropertyDescriptor(object);
			addCreationTimePropertyDescriptor(object);
			addPromoteUserIdPropertyDescriptor(object);
			addPromoteDatePropertyDescriptor(object);
			addPromoteTimePropertyDescriptor(object);
			addPredecessorDatePropertyDescriptor(object);
			addPredecessorTimePropertyDescriptor(object);
			addChangeGroupPropertyDescriptor(object);
			addAuthorizationCodeChangePropertyDescriptor(object);
			addTranslatorVersionPropertyDescriptor(object);
			addBuildMapNamePropertyDescriptor(object);
			addBuildMapTypePropertyDescriptor(object);
			addBuildMapDatePropertyDescriptor(object);
			addBuildMapTimePropertyDescriptor(object);
			addDescriptionPropertyDescriptor(object);
			addAccountStatusPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Short Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addShortNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_shortName_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_shortName_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__SHORT_NAME,
				 false,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Long Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addLongNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_longName_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_longName_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__LONG_NAME,
				 false,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Group feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addGroupPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_group_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_group_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__GROUP,
				 false,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_type_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_type_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__TYPE,
				 false,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Status feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addStatusPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_status_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_status_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__STATUS,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Authorization Code feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addAuthorizationCodePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_authorizationCode_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_authorizationCode_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__AUTHORIZATION_CODE,
				 false,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Access Key feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addAccessKeyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_accessKey_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_accessKey_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__ACCESS_KEY,
				 false,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Build Map Available feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addBuildMapAvailablePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_buildMapAvailable_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_buildMapAvailable_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__BUILD_MAP_AVAILABLE,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Build Map Group feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addBuildMapGroupPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_buildMapGroup_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_buildMapGroup_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__BUILD_MAP_GROUP,
				 false,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Language feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addLanguagePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_language_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_language_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__LANGUAGE,
				 false,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Host Bidi Attributes feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addHostBidiAttributesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_hostBidiAttributes_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_hostBidiAttributes_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__HOST_BIDI_ATTRIBUTES,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Local Bidi Attributes feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addLocalBidiAttributesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_localBidiAttributes_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_localBidiAttributes_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__LOCAL_BIDI_ATTRIBUTES,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Security Subproject feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addSecuritySubprojectPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_securitySubproject_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_securitySubproject_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__SECURITY_SUBPROJECT,
				 false,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Date Changed feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addDateChangedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_dateChanged_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_dateChanged_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__DATE_CHANGED,
				 false,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Local Encoding feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addLocalEncodingPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_localEncoding_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_localEncoding_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__LOCAL_ENCODING,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Build Map Only feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addBuildMapOnlyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_buildMapOnly_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_buildMapOnly_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__BUILD_MAP_ONLY,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Change Code feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addChangeCodePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_changeCode_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_changeCode_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__CHANGE_CODE,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Base Filters feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addBaseFiltersPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_baseFilters_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_baseFilters_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__BASE_FILTERS,
				 false,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Physical Data Set feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addPhysicalDataSetPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_physicalDataSet_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_physicalDataSet_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__PHYSICAL_DATA_SET,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Change User Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addChangeUserIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_changeUserId_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_changeUserId_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__CHANGE_USER_ID,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Member Version feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addMemberVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_memberVersion_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_memberVersion_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__MEMBER_VERSION,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Creation Date feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addCreationDatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_creationDate_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_creationDate_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__CREATION_DATE,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Creation Time feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addCreationTimePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_creationTime_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_creationTime_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__CREATION_TIME,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Promote User Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addPromoteUserIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_promoteUserId_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_promoteUserId_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__PROMOTE_USER_ID,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Promote Date feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addPromoteDatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_promoteDate_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_promoteDate_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__PROMOTE_DATE,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Promote Time feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addPromoteTimePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_promoteTime_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_promoteTime_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__PROMOTE_TIME,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Predecessor Date feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addPredecessorDatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_predecessorDate_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_predecessorDate_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__PREDECESSOR_DATE,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Predecessor Time feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addPredecessorTimePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_predecessorTime_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_predecessorTime_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__PREDECESSOR_TIME,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Change Group feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addChangeGroupPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_changeGroup_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_changeGroup_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__CHANGE_GROUP,
				 false,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Authorization Code Change feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addAuthorizationCodeChangePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_authorizationCodeChange_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_authorizationCodeChange_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__AUTHORIZATION_CODE_CHANGE,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Translator Version feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addTranslatorVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_translatorVersion_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_translatorVersion_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__TRANSLATOR_VERSION,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Build Map Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addBuildMapNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_buildMapName_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_buildMapName_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__BUILD_MAP_NAME,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Build Map Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addBuildMapTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_buildMapType_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_buildMapType_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__BUILD_MAP_TYPE,
				 false,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Build Map Date feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addBuildMapDatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_buildMapDate_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_buildMapDate_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__BUILD_MAP_DATE,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Build Map Time feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addBuildMapTimePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_buildMapTime_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_buildMapTime_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__BUILD_MAP_TIME,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Description feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addDescriptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_description_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_description_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__DESCRIPTION,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Account Status feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	protected void addAccountStatusPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmMember_accountStatus_feature"),
				 getString
					("_UI_PropertyDescriptor_description",
					 "_UI_SclmMember_accountStatus_feature",
					 "_UI_SclmMember_type"),
				 SclmPackage.Literals.SCLM_MEMBER__ACCOUNT_STATUS,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}
	

	/**
	 * This returns the lock image for locked members, otherwise an element or file image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object getImage(Object object) {
		
		SclmMember sclmMember = (SclmMember)object;
			
			if(sclmMember.getStatus() == SclmMemberStatus.LOCKED)
				return SCLMImages.getImage(1);
			
			if(sclmMember.isBuildMapOnly())
				return SCLMImages.getSharedImage("IMG_OBJ_ELEMENTS");
			
		return SCLMImages.getSharedImage("IMG_OBJ_FILE");
	
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getText(Object object) {
		SclmMember sclmMember = (SclmMember)object;
		if(sclmMember.getStatus() == SclmMemberStatus.LOCKED)
			return sclmMember.getShortName() + " [" + sclmMember.getAccessKey() + "]";
		
		return sclmMember.getShortName();

	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// feature ids that only need a label refresh
		switch (notification.getFeatureID(SclmMember.class)) {
			case 4:
			case 7:
			case 10:
			case 11:
			case 14:
			case 15:
			case 16:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 29:
			case 30:
			case 31:
			case 33:
			case 34:
			case 35:
			case 36:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public ResourceLocator getResourceLocator() {
		return SCLMEditPlugin.INSTANCE;
	}

	public String getColumnText(Object object, int columnIndex) {
		SclmMember member = ((SclmMember)object);
		// switch on the feature id of the table column
		switch (SclmTableView.getTableColumnIdentifier(columnIndex).getFeatureId()) {
		case 0:
			return getText(object);
		case 1:
			return member.getLongName();
		case 2:
			IItemLabelProvider memberGroupItemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(member.getGroup(), IItemLabelProvider.class);
			return memberGroupItemLabelProvider.getText(member.getGroup());
		case 3:
			IItemLabelProvider memberTypeItemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(member.getType(), IItemLabelProvider.class);
			return memberTypeItemLabelProvider.getText(member.getType());
		case 4:
			return member.getStatus().getName();
		case 5:
			return member.getAuthorizationCode();
		case 9:
			SclmLanguage lang = member.getLanguage();
			if(lang != null) {
				IItemLabelProvider memberLanguageItemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(member.getLanguage(), IItemLabelProvider.class);
				return memberLanguageItemLabelProvider.getText(member.getLanguage());				
			} else {
				return NLS.getString("SCLM.InvalidLang");
			}
		case 16:
			return member.getChangeCode();
		case 19:
			return member.getChangeUserId();
		case 20:
			if(member.getMemberVersion()!=null){
			return member.getMemberVersion().toString();}
			else { return "";}
		case 21:
			return member.getCreationDate();
		case 22:
			return member.getCreationTime();
		case 23:
			return member.getPromoteUserId();
		case 24:
			return member.getPromoteDate();
		case 25:
			return member.getPromoteTime();
		case 33:
			return member.getBuildMapDate();
		case 34:
			return member.getBuildMapTime();
		case 35:
			return member.getDescription();
		default:
			return "";
		
		}
	}

	public Object getColumnImage(Object object, int columnIndex) {
		SclmMember member = ((SclmMember)object);
		// switch on the feature id of the table column
		switch (SclmTableView.getTableColumnIdentifier(columnIndex).getFeatureId()) {
		case 0:
			if(member.isBuildMapOnly())
				return SCLMImages.getSharedImage("IMG_OBJ_ELEMENTS");
			return SCLMImages.getSharedImage("IMG_OBJ_FILE");
		case 2:
			return SCLMImages.getSharedImage("IMG_OBJ_FOLDER");
		case 3:
			return SCLMImages.getSharedImage("IMG_OBJ_FOLDER");
		case 4:
			if(member.getStatus() == SclmMemberStatus.LOCKED)
				return SCLMImages.getImage(1);
			return SCLMImages.getImage(0);
		case 9:
			return SCLMImages.getImage(3);
		case 1:
		case 5:
		case 16:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 33:
		case 34:
		case 35:
			/*Text only*/
			return null;
		default:
			return SCLMImages.getSharedImage("IMG_OBJ_ELEMENTS");
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public Object getParent( Object object ) {
		SclmMember childModel = (SclmMember)object;
		/*If we are in explorer perspective, the parent can be different than expected*/
		if(viewType == SclmView.ViewType.EXPLORER) {
			SclmGroup parentModel = childModel.getGroup();
			//Item provider for group
			SclmGroupItemProvider groupProvider = (SclmGroupItemProvider)adapterFactory.adapt( parentModel, IEditingDomainItemProvider.class );
			if( groupProvider == null )	return null;
			groupProvider.getChildren(parentModel);
			return groupProvider.getTransientProvider(childModel.getType());
		} else if(viewType == SclmView.ViewType.DEVELOPER) {
			return childModel.getType();
		}
		return super.getParent(object);
	}
}
