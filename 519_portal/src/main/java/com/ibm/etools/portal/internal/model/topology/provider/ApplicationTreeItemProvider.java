package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.internal.commands.RemoveCommand;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.commands.AddPortletEntityCommand;
import com.ibm.etools.portal.internal.model.commands.AddProducerCommand;
import com.ibm.etools.portal.internal.model.commands.AddRemotePortletCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ApplicationTreeItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * This constructs an instance from a factory and a notifier. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public ApplicationTreeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public List getPropertyDescriptors(Object object) {
		if (this.itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			this.addUniqueNamePropertyDescriptor(object);
		}
		return this.itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Unique Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		this.itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) this.adapterFactory)
						.getRootAdapterFactory(),
				this.getString("_UI_ApplicationTree_uniqueName_feature"),
				this.getString("_UI_PropertyDescriptor_description",
						"_UI_ApplicationTree_uniqueName_feature",
						"_UI_ApplicationTree_type"),
				TopologyPackage.eINSTANCE.getApplicationTree_UniqueName(),
				true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @generated NOT
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification
				.getFeatureID(ApplicationTree.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification,
						notification.getNotifier(), true, false));
				return;
			case 4:
				fireNotifyChanged(new ViewerNotification(notification,
						notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add(createChildParameter(
				TopologyPackage.eINSTANCE
						.getApplicationTree_Title(),
				BaseFactory.eINSTANCE
						.createTitle()));

		newChildDescriptors.add(createChildParameter(
				TopologyPackage.eINSTANCE
						.getApplicationTree_Description(),
				BaseFactory.eINSTANCE
						.createDescription()));

		newChildDescriptors.add(createChildParameter(
				TopologyPackage.eINSTANCE
						.getApplicationTree_ApplicationTree(),
				TopologyFactory.eINSTANCE
						.createApplicationTree()));

		newChildDescriptors.add(createChildParameter(
				TopologyPackage.eINSTANCE
						.getApplicationTree_ApplicationElement(),
				TopologyFactory.eINSTANCE
						.createApplicationElement()));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}

	/**
	 * Creates the portal add and remove commands from the details passed in
	 * the command parameter; other command classes are handled by the
	 * superclass.
	 */
	public Command createCommand(Object object, EditingDomain domain,
			Class commandClass, CommandParameter commandParameter) {
		if (commandClass == AddPortletEntityCommand.class) {

			AddPortletEntityCommand.Detail detail = (AddPortletEntityCommand.Detail) commandParameter
					.getFeature();
			return createAddPortletEntityCommand(domain, commandParameter
					.getEOwner(), detail.webAppUID, detail.portletAppUID,
					detail.portletName, detail.title);

		} else if (commandClass == AddProducerCommand.class) {

			AddProducerCommand.Detail detail = (AddProducerCommand.Detail) commandParameter
					.getFeature();
			return createAddProducerCommand(domain, commandParameter
					.getEOwner(), detail.wsdlURL, detail.serviceDescriptionURL,
					detail.markupURL, detail.registrationURL,
					detail.portletMgtURL, detail.handle, detail.registrationProperties,
					detail.userAttributes, detail.title, detail.desc, detail.portalVersion);

		} else if (commandClass == AddRemotePortletCommand.class) {

			AddRemotePortletCommand.Detail detail = (AddRemotePortletCommand.Detail) commandParameter
					.getFeature();
			return createAddRemotePortletCommand(domain, commandParameter
					.getEOwner(), detail.wsrpProducerRef,
					detail.portletAppUID, detail.portletAppGroupID,
					detail.portletHandle, detail.portletName, detail.title,
					detail.desc);

		} else if (commandClass == RemoveCommand.class) {

			return createRemoveCommand(domain, commandParameter.getEOwner(),
					commandParameter.getValue(),
					(IVirtualComponent) commandParameter.getFeature());

		} else {
			return super.createCommand(object, domain, commandClass,
					commandParameter);
		}
	}

	protected Command createAddPortletEntityCommand(EditingDomain domain,
			EObject owner, String uid, String portletAppUID, String portletName, Title title) {
		return new AddPortletEntityCommand(domain, owner, uid, portletAppUID, portletName, title);
	}

	protected Command createAddProducerCommand(EditingDomain domain,
			EObject owner, String uid, String sdURL, String markupUURL,
			String registration, String portletMgr, String handle,
			Map registrationProperties, Collection userAttributes,
			Title title, Description desc, String portalVersion) {
		return new AddProducerCommand(domain, owner, uid, sdURL, markupUURL, registration, portletMgr, handle, portalVersion, registrationProperties, userAttributes,
				title, desc);
	}

	protected Command createAddRemotePortletCommand(EditingDomain domain,
			EObject owner, String producerRefName,
			String portletAppUID, String portletAppGroupID,
			String portletHandle, String portletName, Title title,
			Description description) {
		return new AddRemotePortletCommand(domain, owner, producerRefName,
				portletAppUID, portletAppGroupID, portletHandle, portletName,
				title, description);
	}

	protected Command createRemoveCommand(EditingDomain domain, EObject owner,
			Object value, IVirtualComponent vc) {
		return new RemoveCommand(domain, owner, value, vc);
	}

	/**
	 * This returns the collection of feature objects for which each object's children are themselves considered children of the parent object
	 * @return Collection
	 * 
	 * @generated NOT
	 */
	public Collection getChildrenFeatures(Object object) {
		if (this.childrenFeatures == null) {
			super.getChildrenFeatures(object);

			this.childrenFeatures
					.add(TopologyPackage.eINSTANCE
							.getApplicationTree_Title());

			this.childrenFeatures
					.add(TopologyPackage.eINSTANCE
							.getApplicationTree_Description());

			this.childrenFeatures
					.add(TopologyPackage.eINSTANCE
							.getApplicationTree_ApplicationTree());

			this.childrenFeatures
					.add(TopologyPackage.eINSTANCE
							.getApplicationTree_ApplicationElement());

		}

		return this.childrenFeatures;
	}

	/**
	 * This returns the applicationTree feature corresponding to the specified <code>child</code>.
	 *
	 * @param object parent object in the tree
	 * @param child selected object in the tree
	 * @return feature
	 *
	 * @generated NOT
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		EStructuralFeature feature = super.getChildFeature(object, child);
		return feature;
	}

	public Object getImage(Object object) {
		Object retVal = null;
		String label = ((ApplicationTree) object).getUniqueName();
		if (null != label && label.length() != 0) {
			if ("wps.any".equals(label)) {
				retVal = getResourceLocator().getImage(
						"obj16/settings_obj"); //$NON-NLS-1$
			} else if ("wps.portletentity".equals(label)) {
				// Portlet Entity
				retVal = getResourceLocator().getImage(
						"obj16/portlets_obj"); //$NON-NLS-1$
			} else if ("wps.skin".equals(label)) {
				// Skin
				retVal = getResourceLocator().getImage(
						"obj16/skins_obj"); //$NON-NLS-1$
			} else if ("wps.theme".equals(label)) {
				// Theme
				retVal = getResourceLocator().getImage(
						"obj16/themes_obj"); //$NON-NLS-1$
			} else if ("wps.label".equals(label)) {
				// Label
				retVal = getResourceLocator().getImage(
						"obj16/labels_obj"); //$NON-NLS-1$
			} else if ("wps.urlLink".equals(label)) {
				// URL link
				retVal = getResourceLocator().getImage(
						"obj16/urls_obj"); //$NON-NLS-1$
			} else if ("wps.wsrp-producer".equals(label)) {
				// WSRP producer
				retVal = getResourceLocator().getImage(
						"obj16/wsrppr_obj"); //$NON-NLS-1$
			} else {
				// Application
				retVal = getResourceLocator().getImage(
						"obj16/applitree_obj"); //$NON-NLS-1$
			}
		} else {
			retVal = getResourceLocator().getImage(
					"obj16/applitree_obj"); //$NON-NLS-1$
		}
		return retVal;
	}

	public String getText(Object object) {
		String retVal = null;
		String label = ((ApplicationTree) object).getUniqueName();
		if (null != label && label.length() != 0) {
			// Portlet Entity
			if ("wps.portletentity".equals(label)) {
				retVal = com.ibm.etools.portal.internal.model.topology.provider.Messages._UI_ApplicationTreeItemProvider_1;
			} else if ("wps.skin".equals(label)) {
				// Skin
				retVal = com.ibm.etools.portal.internal.model.topology.provider.Messages._UI_ApplicationTreeItemProvider_2;
			} else if ("wps.theme".equals(label)) {
				// Theme
				retVal = com.ibm.etools.portal.internal.model.topology.provider.Messages._UI_ApplicationTreeItemProvider_3;
			} else if ("wps.label".equals(label)) {
				// Label
				retVal = com.ibm.etools.portal.internal.model.topology.provider.Messages._UI_ApplicationTreeItemProvider_4;
			} else if ("wps.urlLink".equals(label)) {
				// URL link
				retVal = com.ibm.etools.portal.internal.model.topology.provider.Messages._UI_ApplicationTreeItemProvider_5;
			} else if ("wps.any".equals(label)) {
				retVal = com.ibm.etools.portal.internal.model.topology.provider.Messages._UI_ApplicationTreeItemProvider_6;
			} else if ("wps.wsrp-producer".equals(label)) {
				// WSRP producer
				retVal = com.ibm.etools.portal.internal.model.topology.provider.Messages._UI_ApplicationTreeItemProvider_7;
			} else {
				// Application
				retVal = com.ibm.etools.portal.internal.model.topology.provider.Messages._UI_ApplicationTreeItemProvider_0;
			}
		} else {
			retVal = com.ibm.etools.portal.internal.model.topology.provider.Messages._UI_ApplicationTreeItemProvider_0;
		}
		return retVal;
	}

	public Collection getChildren(Object object) {
		Collection c = super.getChildren(object);
		if (!ProjectUtil.isPortalVersion502x((EObject) object)) {
			for (Iterator i = c.iterator(); i.hasNext();) {
				Object o = i.next();
				if (o instanceof ApplicationTree) {
					String s = ((ApplicationTree) o).getUniqueName();
					if ("wps.wire".equals(s) //$NON-NLS-1$
							|| "wps.cross-page-wire".equals(s) //$NON-NLS-1$ 
							|| "wps.transformation".equals(s)) { //$NON-NLS-1$ 
						i.remove();
					} 
				} else if (o instanceof ApplicationElement) {
					ApplicationElement ae = (ApplicationElement) o;
					// hide the content root element of type value 7
					if (ae.getType().getValue() == 7) {
						String s = ModelUtil.getUniqueName(ae);
						if (s != null && s.equals("wps.content.root")) { //$NON-NLS-1$ 
							i.remove();
						}
					}
				}
			}
		}
		return c;
	}
}
