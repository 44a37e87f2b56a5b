package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portal.internal.model.commands.ChangeDefaultSkinCommand;
import com.ibm.etools.portal.internal.model.commands.ChangeDefaultSkinForThemeCommand;
import com.ibm.etools.portal.internal.model.commands.ChangeDefaultThemeCommand;
import com.ibm.etools.portal.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portal.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portal.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portal.internal.model.commands.SetThemeCommand;
import com.ibm.etools.portal.internal.model.commands.SetTitleCommand;
import com.ibm.etools.portal.internal.model.commands.UnsetSkinCommand;
import com.ibm.etools.portal.internal.model.commands.UnsetThemeCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.etools.portal.internal.model.topology.ApplicationElement} object.
 * <!-- begin-user-doc --> <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class ApplicationElementItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ApplicationElementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addKeywordPropertyDescriptor(object);
			addParentTreePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addUniqueNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Keyword feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addKeywordPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_ApplicationElement_keyword_feature"), //$NON-NLS-1$
					getString(
							"_UI_PropertyDescriptor_description", "_UI_ApplicationElement_keyword_feature", "_UI_ApplicationElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					TopologyPackage.eINSTANCE.getApplicationElement_Keyword(),
					true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Parent Tree feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addParentTreePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_ApplicationElement_parentTree_feature"), //$NON-NLS-1$
					getString(
							"_UI_PropertyDescriptor_description", "_UI_ApplicationElement_parentTree_feature", "_UI_ApplicationElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					TopologyPackage.eINSTANCE
						.getApplicationElement_ParentTree(), true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Type feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_ApplicationElement_type_feature"), //$NON-NLS-1$
					getString(
							"_UI_PropertyDescriptor_description", "_UI_ApplicationElement_type_feature", "_UI_ApplicationElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					TopologyPackage.eINSTANCE.getApplicationElement_Type(),
					true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Unique Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_ApplicationElement_uniqueName_feature"), //$NON-NLS-1$
					getString(
							"_UI_PropertyDescriptor_description", "_UI_ApplicationElement_uniqueName_feature", "_UI_ApplicationElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					TopologyPackage.eINSTANCE
						.getApplicationElement_UniqueName(), true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
		}
		return childrenFeatures;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the image for the element's type. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public Object getImage(Object object) {
		Object retVal = null;
		Object defaultValue = null;
		ResourceLocator resourceLocator = getResourceLocator();
		if (object instanceof ApplicationElement) {
			ApplicationElement ae = (ApplicationElement) object;
			ApplicationElementType aet = ae.getType();
			switch (aet.getValue()) {
			case 1:

				if (com.ibm.etools.portal.internal.model.ModelUtil
					.isRemotePortlet(ae))
					retVal = resourceLocator
						.getImage("obj16/wsrp_rp_obj"); //$NON-NLS-1$
				else
					retVal = resourceLocator
						.getImage("obj16/portlet_obj"); //$NON-NLS-1$
				break;
			case 4:
				retVal = resourceLocator.getImage("obj16/wsrpp_obj"); //$NON-NLS-1$
				break;
			case 5:
				defaultValue = com.ibm.etools.portal.internal.model.ModelUtil
					.getParameter(ae.getParameter(), "default"); //$NON-NLS-1$
				if ("true".equals(defaultValue))
					retVal = resourceLocator
						.getImage("obj16/default_skin_obj"); //$NON-NLS-1$
				else
					retVal = resourceLocator
						.getImage("obj16/skin_obj"); //$NON-NLS-1$
				break;
			case 6:
				defaultValue = com.ibm.etools.portal.internal.model.ModelUtil
					.getParameter(ae.getParameter(), "default"); //$NON-NLS-1$
				if ("true".equals(defaultValue))
					retVal = resourceLocator
						.getImage("obj16/default_theme_obj"); //$NON-NLS-1$
				else
					retVal = resourceLocator
						.getImage("obj16/theme_obj"); //$NON-NLS-1$
				break;
			case 7:

				retVal = resourceLocator.getImage("obj16/label_obj"); //$NON-NLS-1$
				break;
			case 8:

				retVal = resourceLocator.getImage("obj16/url_obj"); //$NON-NLS-1$
				break;
			case 10:

				retVal = resourceLocator.getImage("obj16/globalset_obj"); //$NON-NLS-1$
				break;
			default:
				retVal = resourceLocator
					.getImage("obj16/applielem_obj"); //$NON-NLS-1$
				break;
			}
		} else {
			retVal = resourceLocator.getImage("obj16/applielem_obj"); //$NON-NLS-1$
		}
		return retVal;
	}

	/**
	 * This returns the label text for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public String getText(Object object) {
		String retVal = null;
		ApplicationElement ae = ((ApplicationElement) object);
		if (ApplicationElementType.PORTLETENTITY_LITERAL.equals(ae.getType())) {
			IVirtualComponent portalComponent = ComponentCore
				.createComponent(ProjectUtilities.getProject(ae));
			if (portalComponent != null) {
				IVirtualComponent portletComponent = ProjectUtil
					.getPortletComponent(portalComponent, ae.getUniqueName());
				if (portletComponent != null)
					retVal = PortletUtil
						.getTitle(
								portletComponent,
								ae,
								PortalPlugin.getDefault().getUILocale());
			}
		}
		if (retVal == null)
			retVal = com.ibm.etools.portal.internal.model.ModelUtil
				.getTitleString(ae.getTitle(), PortalPlugin.getDefault()
					.getUILocale());
		if (retVal == null || retVal.length() < 1) {
			String label = ae.getUniqueName();
			retVal = label == null || label.length() == 0 ? "" : label; //$NON-NLS-1$
		}
		return retVal;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(ApplicationElement.class)) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
				fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
				return;
			case 4 :
			case 5 :
			case 6 :
			case 7 :
				fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the
	 * children that can be created under this object. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors
			.add(createChildParameter(
					TopologyPackage.eINSTANCE.getApplicationElement_Title(),
					BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors
			.add(createChildParameter(
					TopologyPackage.eINSTANCE.getApplicationElement_Description(),
					BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors
			.add(createChildParameter(
					TopologyPackage.eINSTANCE
						.getApplicationElement_ResourceLink(),
					TopologyFactory.eINSTANCE.createResourceLink()));

		newChildDescriptors.add(createChildParameter(TopologyPackage.eINSTANCE
			.getApplicationElement_Parameter(), BaseFactory.eINSTANCE
			.createParameter()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}

	public Command createCommand(Object object, EditingDomain domain,
			Class commandClass, CommandParameter commandParameter) {
		if (commandClass == ChangeDefaultThemeCommand.class) {
			return createChangeDefaultThemeCommand(
					(ApplicationElement) commandParameter.getEOwner(),
					(IbmPortalTopology) commandParameter.getValue());
		} else if (commandClass == ChangeDefaultSkinForThemeCommand.class) {
			return createChangeDefaultSkinForThemeCommand(
					(ApplicationElement) commandParameter.getEOwner(),
					(ApplicationElement) commandParameter.getValue());
		} else if (commandClass == ChangeDefaultSkinCommand.class) {
			return createChangeDefaultSkinCommand(
					(ApplicationElement) commandParameter.getEOwner(),
					(IbmPortalTopology) commandParameter.getValue());
		} else if (commandClass == AddParameterCommand.class) {
			return createAddParameterCommand(domain,
					commandParameter.getEOwner(),
					(String) commandParameter.getValue(),
					commandParameter.getCollection());
		} else if (commandClass == SetParameterCommand.class) {
			return createSetParameterCommand(domain,
					commandParameter.getEOwner(),
					(String) commandParameter.getValue(),
					commandParameter.getCollection());
		} else if (commandClass == RemoveParameterCommand.class) {
			return createRemoveParameterCommand(domain,
					commandParameter.getEOwner(),
					(String) commandParameter.getValue(),
					commandParameter.getCollection());
		} else if (commandClass == SetThemeCommand.class) {
			return createSetThemeCommand(domain, commandParameter.getEOwner(),
					(ApplicationElement) commandParameter.getValue());
		} else if (commandClass == SetSkinCommand.class) {
			return createSetSkinCommand(domain, commandParameter.getEOwner(),
					(ApplicationElement) commandParameter.getValue());
		} else if (commandClass == UnsetThemeCommand.class) {
			return createUnsetThemeCommand(domain, commandParameter.getEOwner());
		} else if (commandClass == UnsetSkinCommand.class) {
			return createUnsetSkinCommand(domain, commandParameter.getEOwner());
		} else if (commandClass == SetTitleCommand.class) {
			return createSetTitleCommand(commandParameter.getEOwner(),
					commandParameter.getCollection());
		}
		return super.createCommand(object, domain, commandClass,
				commandParameter);
	}

	protected Command createChangeDefaultThemeCommand(ApplicationElement theme,
			IbmPortalTopology topology) {
		return new ChangeDefaultThemeCommand(theme,
				topology);
	}

	protected Command createChangeDefaultSkinForThemeCommand(ApplicationElement theme,
			ApplicationElement skin) {
		return new ChangeDefaultSkinForThemeCommand(
				theme, skin);
	}

	protected Command createChangeDefaultSkinCommand(ApplicationElement skin,
			IbmPortalTopology topology) {
		return new ChangeDefaultSkinCommand(skin,
				topology);
	}

	protected Command createAddParameterCommand(EditingDomain domain,
			EObject owner, String value, Collection collection) {
		return new AddParameterCommand(domain, owner, value, collection);
	}

	protected Command createSetParameterCommand(EditingDomain domain,
			EObject owner, String value, Collection collection) {
		return new SetParameterCommand(domain, owner, value, collection);
	}

	protected Command createRemoveParameterCommand(EditingDomain domain,
			EObject owner, String value, Collection collection) {
		return new RemoveParameterCommand(domain, owner, value, collection);
	}

	protected Command createSetThemeCommand(EditingDomain domain,
			EObject owner, ApplicationElement theme) {
		return new SetThemeCommand(domain, owner, theme);
	}

	protected Command createSetSkinCommand(EditingDomain domain, EObject owner,
			ApplicationElement skin) {
		return new SetSkinCommand(domain, owner, skin);
	}

	protected Command createUnsetThemeCommand(EditingDomain domain,
			EObject owner) {
		return new UnsetThemeCommand(domain, owner);
	}

	protected Command createUnsetSkinCommand(EditingDomain domain, EObject owner) {
		return new UnsetSkinCommand(domain, owner);
	}

	protected Command createSetTitleCommand(EObject owner,
			Collection newTextCollection) {
		return new SetTitleCommand(owner, newTextCollection);
	}
}
