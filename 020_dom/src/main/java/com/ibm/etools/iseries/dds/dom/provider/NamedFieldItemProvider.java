/*
 * Supplies the EMF edit-framework view of a NamedField DDS statement: property-sheet descriptors,
 * tree children, child-creation choices, label text and an icon. Property descriptors and children
 * features are built lazily on first request and cached in inherited lists, with the superclass
 * entries first. The icon is chosen from the field's type and usage values, then overlaid with a
 * marker when the field holds a database or source reference. The label joins the name, the length
 * and, for numeric types, the decimal positions, showing inherited increments as signed offsets
 * unless the reference resolved to a literal. Model notifications first update cached children and
 * are then turned into viewer label or content refreshes according to the feature ID.
 */
package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DBReference;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.InheritedLength;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.SourceReference;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * This class represents the Item Provider for a DDS Named Field object.
 *
 */
public class NamedFieldItemProvider extends DdsStatementItemProvider
 implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	
	public static final String copyright =
		" (c) Copyright Example Vendor 2005. All rights reserved.";
	
	
	/**
	 * This constructs an instance from a factory.
	 */
    public NamedFieldItemProvider(AdapterFactory adapterFactory) {
    	// The superclass stores the factory as adapterFactory. Every property descriptor below
    	// casts it to ComposeableAdapterFactory to reach the root factory, so a factory that is
    	// not composeable fails with a ClassCastException the first time descriptors are built.
    	super(adapterFactory);
    }

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built only once. After the first call the inherited list is non-null, so
		// later calls return the cached list unchanged and ignore the object argument.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the list and adds its own descriptors, so the NamedField
			// entries follow them in the order of the five calls below.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addUsagePropertyDescriptor(object);
			addDataTypeShiftCharPropertyDescriptor(object);
			addReferenceFieldPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
	    // Unlike the other descriptors, this one passes no resource locator and uses the literal
	    // display name "Name" instead of a localized key.
	    itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
			 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			  "Name",
			  getString("_UI_PropertyDescriptor_description", "_UI_NamedField_type_feature", "_UI_NamedField_type"),
			  DomPackage.eINSTANCE.getNamedField_Name(),
			  true,
              ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Type feature.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		// Each descriptor is bound to the root of the composed factory, so property values are
		// adapted by whichever provider the composition supplies; the true argument makes the
		// property settable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(),
					getString("_UI_NamedField_type_feature"),
					getString("_UI_PropertyDescriptor_description", "_UI_NamedField_type_feature", "_UI_NamedField_type"),
					DomPackage.eINSTANCE.getNamedField_Type(),
					true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Usage feature.
	 */
	protected void addUsagePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(),
					getString("_UI_NamedField_usage_feature"),
					getString("_UI_PropertyDescriptor_description", "_UI_NamedField_usage_feature", "_UI_NamedField_type"),
					DomPackage.eINSTANCE.getNamedField_Usage(),
					true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Reference Field feature.
	 */
	protected void addReferenceFieldPropertyDescriptor(Object object) {
		// The reference field is shown with the boolean-value icon, while the other descriptors
		// here use generic or text icons.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(),
					getString("_UI_NamedField_referenceField_feature"),
					getString("_UI_PropertyDescriptor_description", "_UI_NamedField_referenceField_feature", "_UI_NamedField_type"),
					DomPackage.eINSTANCE.getNamedField_ReferenceField(),
					true,
					ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Data Type Shift Char feature.
	 */
	protected void addDataTypeShiftCharPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(),
					getString("_UI_NamedField_dataTypeShiftChar_feature"),
					getString("_UI_PropertyDescriptor_description", "_UI_NamedField_dataTypeShiftChar_feature", "_UI_NamedField_type"),
					DomPackage.eINSTANCE.getNamedField_DataTypeShiftChar(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an 
	 * {@link org.eclipse.emf.edit.command.AddCommand} or {@link org.eclipse.emf.edit.command.RemoveCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// Built lazily like the property descriptors. The Reference feature is appended after the
		// superclass features, so a DBReference or SourceReference child appears in the tree and
		// can be matched by Add and Remove commands.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DomPackage.eINSTANCE.getNamedField_Reference());
		}
		return childrenFeatures;
	}

	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the base image of the field decorated with its reference overlay.
	 */
	public Object getImage(Object object) {
		// The cast assumes this provider is only asked about NamedField objects. Both helpers are
		// public, so a caller can get the undecorated image through getBaseImage alone.
		NamedField field = (NamedField) object;
		return getDecoratedImage(getBaseImage(field), field);
	}
	
	/**
	 * This returns the Image for a given DDS statement (without any decorator).
	 * The image depends on the field's data type and, for most types, on its usage.
	 */
	public Object getBaseImage(DdsStatement object) {
		NamedField field = (NamedField)object;
		Object image = null;

		// A null type skips the switch entirely. Every branch inside the switch assigns an image,
		// so the fallback further below is reached only when the type is null.
		if (field.getType() != null) {
			// The outer switch picks the image family from the type value, and the inner switch
			// picks the variant from the usage value: 1 gives Input, 2 gives Output, 4, 5 and 6
			// give Hidden, and any other value gives the plain image. For example, type 4 with
			// usage 5 yields FieldDateHidden_obj.
			switch (field.getType().getValue()) {
				case 1: {
					// getUsage() is dereferenced without a check, so it must be non-null whenever
					// the type value is one that depends on usage.
					switch (field.getUsage().getValue()) {
						case 1:
							image = getResourceLocator().getImage("full/obj27/FieldNumericInput_obj");
							break;
						case 2:
							image = getResourceLocator().getImage("full/obj27/FieldNumericOutput_obj");
							break;
						case 4:
						case 5:
						case 6:
							image = getResourceLocator().getImage("full/obj27/FieldNumericHidden_obj");
							break;
						default:
							image = getResourceLocator().getImage("full/obj27/FieldNumeric_obj");
							break;
					}
					break;
				}
				case 2:
				// Type values 2 and 3 share the same float images.
				case 3: {
					switch (field.getUsage().getValue()) {
						case 1:
							image = getResourceLocator().getImage("full/obj27/FieldFloatInput_obj");
							break;
						case 2:
							image = getResourceLocator().getImage("full/obj27/FieldFloatOutput_obj");
							break;
						case 4:
						case 5:
						case 6:
							image = getResourceLocator().getImage("full/obj27/FieldFloatHidden_obj");
							break;
						default:
							image = getResourceLocator().getImage("full/obj27/FieldFloat_obj");
							break;
					}
					break;
				}
				case 4: {
					switch (field.getUsage().getValue()) {
						case 1:
							image = getResourceLocator().getImage("full/obj27/FieldDateInput_obj");
							break;
						case 2:
							image = getResourceLocator().getImage("full/obj27/FieldDateOutput_obj");
							break;
						case 4:
						case 5:
						case 6:
							image = getResourceLocator().getImage("full/obj27/FieldDateHidden_obj");
							break;
						default:
							image = getResourceLocator().getImage("full/obj27/FieldDate_obj");
							break;
					}
					break;
				}
				case 5: {
					switch (field.getUsage().getValue()) {
						case 1:
							image = getResourceLocator().getImage("full/obj27/FieldTimeInput_obj");
							break;
						case 2:
							image = getResourceLocator().getImage("full/obj27/FieldTimeOutput_obj");
							break;
						case 4:
						case 5:
						case 6:
							image = getResourceLocator().getImage("full/obj27/FieldTimeHidden_obj");
							break;
						default:
							image = getResourceLocator().getImage("full/obj27/FieldTime_obj");
							break;
					}
					break;
				}
				case 6: {
					switch (field.getUsage().getValue()) {
						case 1:
							image = getResourceLocator().getImage("full/obj27/FieldTimestampInput_obj");
							break;
						case 2:
							image = getResourceLocator().getImage("full/obj27/FieldTimestampOutput_obj");
							break;
						case 4:
						case 5:
						case 6:
							image = getResourceLocator().getImage("full/obj27/FieldTimestampHidden_obj");
							break;
						default:
							image = getResourceLocator().getImage("full/obj27/FieldTimestamp_obj");
							break;
					}
					break;
				}
				case 7: {
					switch (field.getUsage().getValue()) {
						case 1:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsOInput_obj");
							break;
						case 2:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsOOutput_obj");
							break;
						case 4:
						case 5:
						case 6:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsOHidden_obj");
							break;
						default:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsO_obj");
							break;
					}
					break;
				}
				case 8: {
					switch (field.getUsage().getValue()) {
						case 1:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsJInput_obj");
							break;
						case 2:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsJOutput_obj");
							break;
						case 4:
						case 5:
						case 6:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsJHidden_obj");
							break;
						default:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsJ_obj");
							break;
					}
					break;
				}
				case 9: {
					switch (field.getUsage().getValue()) {
						case 1:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsEInput_obj");
							break;
						case 2:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsEOutput_obj");
							break;
						case 4:
						case 5:
						case 6:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsEHidden_obj");
							break;
						default:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsE_obj");
							break;
					}
					break;
				}
				case 10: {
					switch (field.getUsage().getValue()) {
						case 1:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsGInput_obj");
							break;
						case 2:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsGOutput_obj");
							break;
						case 4:
						case 5:
						case 6:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsGHidden_obj");
							break;
						default:
							image = getResourceLocator().getImage("full/obj27/FieldDbcsG_obj");
							break;
					}
					break;
				}
				// Type values 11, 12 and 13 each map to a single image, and usage is not read for
				// them.
				case 11: {
					image = getResourceLocator().getImage("full/obj27/FieldPacked_obj");
					break;
				}
				case 12: {
					image = getResourceLocator().getImage("full/obj27/FieldBinary_obj");
					break;
				}
				case 13: {
					image = getResourceLocator().getImage("full/obj27/FieldHex_obj");
					break;
				}
				// Any other type value uses the alphanumeric family with the same usage rules.
				default: {
					switch (field.getUsage().getValue()) {
						case 1:
							image = getResourceLocator().getImage("full/obj27/FieldAlphaInput_obj");
							break;
						case 2:
							image = getResourceLocator().getImage("full/obj27/FieldAlphaOutput_obj");
							break;
						case 4:
						case 5:
						case 6:
							image = getResourceLocator().getImage("full/obj27/FieldAlphaHidden_obj");
							break;
						default:
							image = getResourceLocator().getImage("full/obj27/FieldAlpha_obj");
							break;
					}
					break;
				}
			}
		}
		
		
		// Reached only when the type is null, which gives the plain alphanumeric image.
		if (image == null) {
			image = getResourceLocator().getImage("full/obj27/FieldAlpha_obj");
		}

        return image;
	}

	
	/**
	 * This returns the Image given the base image (without decoration).
	 */
	public Object getDecoratedImage(Object baseImage, NamedField field) {
		// Stays null when the reference is neither kind, including when there is no reference at
		// all, so the base image is passed on without an overlay image.
		Image overlay = null;
		
		// Only the class of the reference picks the overlay; its resolution status is not
		// consulted here.
		if (field.getReference() instanceof DBReference) {
			overlay = ExtendedImageRegistry.getInstance().getImage(getResourceLocator().getImage("full/ovr16/DbReference_ovr"));
		}
		else if (field.getReference() instanceof SourceReference) {
			overlay = ExtendedImageRegistry.getInstance().getImage(getResourceLocator().getImage("full/ovr16/Reference_ovr"));
		}

		// The base image comes from the resource locator as a plain object and is converted to an
		// SWT Image through the shared registry before being combined with the overlay.
		return PositionableComposedImage.getOverlay(ExtendedImageRegistry.getInstance().getImage(baseImage), null, overlay);
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The cast comes before the null check, and a null object casts to null, so a null object
		// yields an empty label.
		NamedField field = (NamedField)object;
		
		if (field == null) {
			return "";
		}
		
		StringBuffer buffer = new StringBuffer();
		
		// A null name leaves the buffer empty, so the label starts directly with the length and
		// has no leading space.
		if (field.getName() != null) {
			buffer = new StringBuffer(field.getName());
			buffer.append(" ");
		}
		
		// Increments are shown only when the field has no reference or its reference status is
		// anything other than RESOLVED_LITERAL. In the resolved-literal case the computed integer
		// length is shown instead.
		boolean includeIncrement = (field.getReference() != null && field.getReference().getStatus() == RefStatus.RESOLVED_LITERAL) ? false : true;
		
		if (field.getDataLength() != null) {
			// An inherited length is shown as a signed offset when increments are enabled:
			// increment 2 gives "+2", 0 gives "+0", and -3 gives "-3", because appending a
			// negative int already writes its minus sign.
			if ((field.getDataLength() instanceof InheritedLength) && includeIncrement == true) {
				InheritedLength inheritedLength = (InheritedLength)field.getDataLength();
				
				if (inheritedLength.getIncrement() >= 0) {
					buffer.append("+");
				}
				
				buffer.append(inheritedLength.getIncrement());
			}
			else {
				// Plain lengths, and inherited lengths when increments are suppressed, show the
				// resolved integer from getDataLengthAsInt.
				buffer.append(field.getDataLengthAsInt());
			}
		}
		
		if (field.getType() != null) {
			// Only numeric types get a decimal part. The comma is written before the decimal
			// position is checked, so a numeric field with no decimal position ends in a bare
			// comma, for example "AMOUNT 7,".
			if (field.getType().isNumeric()) {
				buffer.append(","); 
				if (field.getDecimalPosition() != null) {
					// The same signed-offset rule applies as for the length: name PRICE, plain
					// length 9, no reference and an inherited decimal position with increment -1
					// gives "PRICE 9,-1".
					if ((field.getDecimalPosition() instanceof InheritedLength) && includeIncrement == true) {
						InheritedLength inheritedLength = (InheritedLength)field.getDecimalPosition();
						
						if (inheritedLength.getIncrement() >= 0) {
							buffer.append("+");
						}

						buffer.append(inheritedLength.getIncrement());
					}
					else {
						buffer.append(field.getDecimalPositionAsInt());
					}
				}
			}
		}
		
		return buffer.toString();
	}

	/**
	 * This handles model notifications by calling updateChildren to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification is fired, so a content
		// refresh sees the current child list.
		updateChildren(notification);

		// Feature IDs are resolved relative to NamedField. IDs 6, 7 and 10 to 13 request only a
		// label update, 8 only a content refresh, and 9 both; each of these returns early, and any
		// other ID falls through to the superclass handler.
		switch (notification.getFeatureID(NamedField.class)) {
			case 6:
			case 7:
			case 10:
			case 11:
			case 12:
			case 13:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 8:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 9:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Superclass descriptors come first. The six added here offer a Length or an
		// InheritedLength for both DataLength and DecimalPosition, and a DBReference or a
		// SourceReference for Reference.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getNamedField_DataLength(),
				 DomFactory.eINSTANCE.createLength()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getNamedField_DataLength(),
				 DomFactory.eINSTANCE.createInheritedLength()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getNamedField_DecimalPosition(),
				 DomFactory.eINSTANCE.createLength()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getNamedField_DecimalPosition(),
				 DomFactory.eINSTANCE.createInheritedLength()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getNamedField_Reference(),
				 DomFactory.eINSTANCE.createDBReference()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getNamedField_Reference(),
				 DomFactory.eINSTANCE.createSourceReference()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every string and image that getString and getResourceLocator().getImage look up in this
		// class comes from this plug-in instance.
		return DdsModelEditPlugin.INSTANCE;
	}

	/**
	 * Length and decimal position children share their types, so their create-child text is qualified.
	 */
	public String getCreateChildText(Object owner, Object feature, Object child, Collection selection) {
		// The same three arguments (child type, feature and owner type) go to either key. Which
		// key is used depends only on whether the feature is DataLength or DecimalPosition, the
		// two features that can both take a Length or an InheritedLength child.
		boolean qualify =
			feature == DomPackage.eINSTANCE.getNamedField_DataLength() ||
			feature == DomPackage.eINSTANCE.getNamedField_DecimalPosition();

		return 
			getString
				(qualify ? "_UI_CreateChild_text2" : "_UI_CreateChild_text",
				 new Object [] { getTypeText(child), getFeatureText(feature), getTypeText(owner) });
	}
}
