/*
 * Supplies EMF editing support for ParmContainer model objects. Tree and property behaviour is
 * inherited from KeywordParmCompositeItemProvider, and this class adds a label, a notification
 * filter and the list of child kinds that can be created. Property descriptors and children
 * features are held in inherited cache fields, which are filled only while they are still null.
 * Model changes enter through notifyChanged, which refreshes cached children and then either fires
 * its own viewer notification or hands off to the superclass. Labels and images are looked up
 * through the edit plugin's resource locator.
 */
package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdFactory;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdFactory;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ParmContainerItemProvider
	extends KeywordParmCompositeItemProvider
	implements	
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,	
		ITreeItemContentProvider,	
		IItemLabelProvider,	
		IItemPropertySource {
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved.";

	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ParmContainerItemProvider(AdapterFactory adapterFactory) {
		// The adapter factory is kept by the superclass, where ParmExpressionItemProvider casts it
		// to ComposeableAdapterFactory when building descriptors, so callers are expected to pass
		// a composeable factory.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The superclass is called only while the cache field is null, so the descriptor list is
		// built at most once per provider instance and later calls return the same list.
		if (itemPropertyDescriptors == null) {
			// This class adds no descriptors of its own; subclasses such as
			// ParmExpressionItemProvider call this method first and then append theirs to the same
			// cached list.
			super.getPropertyDescriptors(object);

		}
		// The result is whatever the superclass call left in the field.
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// The same lazy pattern as getPropertyDescriptors: the inherited childrenFeatures list is
		// requested only once, and no ParmContainer-specific feature is added here.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);

		}
		return childrenFeatures;
	}

	/**
	 * This returns the image provided by the superclass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		// There is no ParmContainer image, so the superclass image is used;
		// ParmExpressionItemProvider and ParmLeafItemProvider override this with their own image
		// keys.
		return super.getImage(object);
		
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The cast assumes this provider is only asked about ParmContainer objects; any other type
		// throws ClassCastException.
		ParmContainer containerParm = (ParmContainer) object;
		String parmName = getString("_UI_ParmContainer_type");
		// The error flag is appended as a boolean, so the label is the localized type name, a
		// space, and then "true" or "false".
		parmName += " " + containerParm.isInError();
		return parmName;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are brought up to date before any viewer is told about the change, so a
		// refresh that follows sees the current children.
		updateChildren(notification);

		// The feature ID is resolved relative to ParmContainer, so inherited features and this
		// class's own features are numbered in one sequence.
		switch (notification.getFeatureID(ParmContainer.class)) {
			case 3:
				// The two flags ask viewers for a content refresh of the notifier without a label
				// update, since feature 3 changes the tree structure beneath this node and not its
				// text.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				// Returning here keeps the superclass from firing a second notification for the
				// same change.
				return;
			
			default:
				// Every other feature is handed to KeywordParmCompositeItemProvider, which decides
				// how to refresh viewers.
				super.notifyChanged(notification);
				return;
	
		}

	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The inherited child descriptors come first, so the ones added below follow them in the
		// collection.
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Each descriptor pairs the parms feature with a newly created model object. Because the
		// objects are created on every call, each call yields a fresh set of prototype children.
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DomFactory.eINSTANCE.createKeyword()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DomFactory.eINSTANCE.createParmLeaf()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DomFactory.eINSTANCE.createReservedWordParm()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DomFactory.eINSTANCE.createParmExpression()));
		// From here the child kinds come from the device factory rather than the core DOM factory,
		// but all of them still target the same parms feature.
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DevFactory.eINSTANCE.createConditionableKeyword()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DevFactory.eINSTANCE.createDisplaySizeConditionableKeyword()));
		// Display-file keywords from DspkwdFactory make up most of the list, and they appear in
		// the collection in the order they are added here.
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createWINDOW()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createHLPRCD()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createHLPPNLGRP()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createDSPSIZ()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createHLPDOC()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createHLPARA()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createDATE()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createDFT()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createDFTVAL()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createMSGCON()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createGRDLIN()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createREFFLD()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createEDTCDE()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createEDTWRD()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createFLTPCN()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createREF()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createALIAS()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createCHECK()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createCOMP()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createCHKMSGID()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createRANGE()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createTEXT()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createVALUES()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createCCSID()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createDATFMT()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createDATSEP()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createTIMFMT()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createTIMSEP()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createMSGLOC()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createCNTFLD()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createSFLLIN()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createSFLMSGRCD()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createSFLPAG()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createSFLSIZ()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createCLRL()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createCMP()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createCHGINPDFT()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createDSPATR()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createMSGID()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createERRMSGID()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createSFLMSGID()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DspkwdFactory.eINSTANCE.createAUTO()));
		// One printer-file keyword follows the display ones. Its separate factory method keeps it
		// distinct from the display and database CCSID children.
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 PrtkwdFactory.eINSTANCE.createPRTF_CCSID()));
		// Database-file keywords close the list. Some names match display keywords, such as CCSID
		// and CHECK, but each comes from its own factory and so is a different model class.
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DbkwdFactory.eINSTANCE.createDB_CCSID()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DbkwdFactory.eINSTANCE.createDB_CHECK()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DbkwdFactory.eINSTANCE.createDB_COLHDG()));
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DbkwdFactory.eINSTANCE.createDB_REFSHIFT()));
		// This is the last addition, so a ParmContainer is offered exactly the children listed in
		// this method plus those from the superclass.
		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getParmContainer_Parms(),
				 DbkwdFactory.eINSTANCE.createDB_VARLEN()));
	}



	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// getString in getText and the image lookups inherited from superclasses resolve their
		// keys through this locator, so text and images come from the same plugin.
		return DdsModelEditPlugin.INSTANCE;
	}

}
