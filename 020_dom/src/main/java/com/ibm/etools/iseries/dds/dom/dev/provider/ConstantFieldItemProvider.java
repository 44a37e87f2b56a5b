/*
 * Adapts ConstantField model objects for EMF tree and property views. The icon and label depend on
 * the constant's kind: date, time and message constants get fixed resources, and any other
 * constant is shown as its displayed text in single quotes. Children come from the condition and
 * position features, and new-child menus offer two condition kinds and three position kinds. The
 * itemDelegator makes sure the keyword objects have item providers whenever a text label is built
 * or feature 7 changes. Feature changes are mapped to content-only or content-and-label viewer
 * refreshes.
 */
package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.DdsStatementItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ConstantFieldItemProvider extends DdsStatementItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * Built in the constructor from the root adapter factory and used only by createItemProviders.
	 */
	protected AdapterFactoryItemDelegator itemDelegator;

   public ConstantFieldItemProvider(AdapterFactory adapterFactory) {
      super(adapterFactory);
      itemDelegator = new AdapterFactoryItemDelegator(getRootAdapterFactory());
   }

	public List getPropertyDescriptors(Object object) {
		// Inherited statement descriptors are added first, so the defining-keyword entry follows
		// them; the list is built once and cached.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
	
			addDefiningKeywordPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addDefiningKeywordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ConstantField_definingKeyword_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ConstantField_definingKeyword_feature", "_UI_ConstantField_type"),
				 DevPackage.eINSTANCE.getConstantField_DefiningKeyword(),
				 true));
	}

	public Collection getChildrenFeatures(Object object) {
		// Cached after first use; conditions are listed before positions, which sets the order of
		// children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DevPackage.eINSTANCE.getConditionContainer_Condition());
			childrenFeatures.add(DevPackage.eINSTANCE.getConstantField_Positions());
		}
		return childrenFeatures;
	}

	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	public Object getImage(Object object) {
      // Any object that is not a ConstantField throws ClassCastException here.
      ConstantField constant = (ConstantField)object;
      return getBaseImage(constant);
   }

   public Object getBaseImage(ConstantField constant) {
      Object image = null;
      // Checks run in a fixed order, so a constant reporting both date and time gets the date
      // icon; anything else falls back to the text icon.
      if (constant.isDateConstant())
         image = getResourceLocator().getImage("full/obj27/ConstantDate_obj");
      else if (constant.isTimeConstant())
         image = getResourceLocator().getImage("full/obj27/ConstantTime_obj");
      else if (constant.isMessageConstant())
         image = getResourceLocator().getImage("full/obj27/ConstantMessage_obj");
      else
         image = getResourceLocator().getImage("full/obj27/ConstantText_obj");
      return image;
   }
   
	public String getText(Object object) {
      ConstantField constant = (ConstantField)object;
      // Same kind order as getBaseImage; only a plain text constant reaches the quoting, for
      // example displayed text ABC gives 'ABC'.
      if (constant.isDateConstant()) return getString("_MRM_UI_ConstantField_Date");
      else if (constant.isTimeConstant()) return getString("_MRM_UI_ConstantField_Time");
      else if (constant.isMessageConstant()) return getString("_MRM_UI_ConstantField_Msgcon");
      // Runs only on the text path, so date, time and message constants never trigger keyword
      // adaptation here.
      createItemProviders(constant);
      return new StringBuilder("'").append(constant.getDisplayedText()).append("'").toString();
	}

   // Asking the delegator for the keywords' text makes it adapt them, creating their item providers
   protected void createItemProviders(ConstantField constant) {
      // Expects the constant to have a keyword container; the returned text is discarded.
      itemDelegator.getText(constant.getKeywordContainer().getKeywords());
   }
   
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// IDs 6 and 8 refresh content without label updates, and ID 7 first adapts the keywords,
		// then refreshes both; other IDs go to DdsStatementItemProvider.
		switch (notification.getFeatureID(ConstantField.class)) {
			case 6:
			case 8:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 7:
            createItemProviders((ConstantField)notification.getNotifier());
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Inherited descriptors come first, then five more: indicator and display-size conditions, and
	 * plain, display-file and printer-file positions.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(DevPackage.eINSTANCE.getConditionContainer_Condition(),
				 DevFactory.eINSTANCE.createIndicatorCondition()));

		newChildDescriptors.add
			(createChildParameter
				(DevPackage.eINSTANCE.getConditionContainer_Condition(),
				 DevFactory.eINSTANCE.createDisplaySizeCondition()));

		newChildDescriptors.add
			(createChildParameter
				(DevPackage.eINSTANCE.getConstantField_Positions(),
				 DevFactory.eINSTANCE.createFieldPosition()));

		newChildDescriptors.add
			(createChildParameter
				(DevPackage.eINSTANCE.getConstantField_Positions(),
				 DevFactory.eINSTANCE.createDspfFieldPosition()));

		newChildDescriptors.add
			(createChildParameter
				(DevPackage.eINSTANCE.getConstantField_Positions(),
				 DevFactory.eINSTANCE.createPrtfFieldPosition()));
	}

	/**
	 * Labels, descriptor names and the obj27 icons are all looked up through this locator.
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}

	final public static String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

}
