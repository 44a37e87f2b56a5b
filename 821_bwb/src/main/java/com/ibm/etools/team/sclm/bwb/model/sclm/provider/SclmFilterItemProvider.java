package com.ibm.etools.team.sclm.bwb.model.sclm.provider;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.view.SclmFilterView;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmFilterColumnIdentifier;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter}
 * object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class SclmFilterItemProvider extends SclmBaseFilterItemProvider
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource, ITableItemLabelProvider {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SclmFilterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * This constructs an instance from a factory and a root ViewType.
	 * @param adapterFactory
	 * @param root
	 */
	public SclmFilterItemProvider (AdapterFactory adapterFactory, SclmView.ViewType root) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addMemberFilterPropertyDescriptor(object);
			addGroupFilterPropertyDescriptor(object);
			addTypeFilterPropertyDescriptor(object);
			addLanguageFilterPropertyDescriptor(object);
			addAuthorityCodeFilterPropertyDescriptor(object);
			addChangeCodeFilterPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Member Filter feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addMemberFilterPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SclmFilter_memberFilter_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SclmFilter_memberFilter_feature",
								"_UI_SclmFilter_type"),
						SclmPackage.Literals.SCLM_FILTER__MEMBER_FILTER,
						false, false, true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Group Filter feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addGroupFilterPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SclmFilter_groupFilter_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SclmFilter_groupFilter_feature",
								"_UI_SclmFilter_type"),
						SclmPackage.Literals.SCLM_FILTER__GROUP_FILTER,
						false, false, true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Type Filter feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTypeFilterPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SclmFilter_typeFilter_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SclmFilter_typeFilter_feature",
								"_UI_SclmFilter_type"),
						SclmPackage.Literals.SCLM_FILTER__TYPE_FILTER,
						false, false, true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Language Filter feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addLanguageFilterPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SclmFilter_languageFilter_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SclmFilter_languageFilter_feature",
								"_UI_SclmFilter_type"),
						SclmPackage.Literals.SCLM_FILTER__LANGUAGE_FILTER,
						false, false, true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Authority Code Filter feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAuthorityCodeFilterPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SclmFilter_authorityCodeFilter_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_SclmFilter_authorityCodeFilter_feature",
								"_UI_SclmFilter_type"),
						SclmPackage.Literals.SCLM_FILTER__AUTHORITY_CODE_FILTER,
						false, false, true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Change Code Filter feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addChangeCodeFilterPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SclmFilter_changeCodeFilter_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_SclmFilter_changeCodeFilter_feature",
								"_UI_SclmFilter_type"),
						SclmPackage.Literals.SCLM_FILTER__CHANGE_CODE_FILTER,
						false, false, true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns SclmFilter.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object,
				getResourceLocator().getImage("full/obj16/SclmFilter"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getText(Object object) {
		SclmFilter filter = (SclmFilter) object;
		return super.getText(object) + " [ " + filter.getGroupFilter() + " " + filter.getTypeFilter() + " " + 
			filter.getMemberFilter() + " " + filter.getChangeCodeFilter() + " " + filter.getAuthorityCodeFilter() + 
			" " + filter.getLanguageFilter() + " ]";
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}


	/**
	 * Return the table column text for the various filter
	 * types
	 */
	@Override
	public String getColumnText(Object object, int columnIndex) {
		SclmFilter filter = (SclmFilter) object;
		SclmFilterColumnIdentifier columnIdentifier = (SclmFilterColumnIdentifier) SclmFilterView.getTableColumnIdentifier(columnIndex);
		switch (columnIdentifier.getFeatureId()) {
		case 1:
			return filter.getProject().getLocation(); // Location
		case 2:
			return filter.getProject().getName(); // Project name
		case 3:
			return filter.getProject().getAlternate(); // Alternate
		case 4:
			return filter.getDevelopmentGroup().getName(); // Dev Group
		case 5:
			return SclmFilterColumnIdentifier.getFilterString(filter);
		default:
		}
		return "";
	}
}
