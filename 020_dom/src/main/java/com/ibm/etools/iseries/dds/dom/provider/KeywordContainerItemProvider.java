/*
 * Adapts KeywordContainer model objects to EMF edit viewers, supplying their property sheet
 * entries, tree children, label, icon and the child keywords a user can add. Property descriptors
 * and children features are built lazily into lists inherited from ItemProviderAdapter and then
 * reused on every later call. Labels and descriptor strings come from DdsModelEditPlugin through
 * getResourceLocator. Model change notifications are turned into viewer notifications, with the
 * feature ID choosing between a label update and a content refresh. The static
 * keywordContainerClass is loaded by name on the first notification and cached for the ones after
 * it.
 */
package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdFactory;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdFactory;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * <!-- begin-user-doc --> The item provider adapter for a <b>KeywordContainer</b>
 * object. <!-- end-user-doc -->
 * 
 */
public class KeywordContainerItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	static public final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public KeywordContainerItemProvider(AdapterFactory adapterFactory) {
		// The factory is kept by the base class as adapterFactory; addInErrorPropertyDescriptor
		// casts it to ComposeableAdapterFactory, so a factory of any other type fails with
		// ClassCastException the first time descriptors are built.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public List getPropertyDescriptors(Object object) {
		// The list stays null until the first call; after that the cached list is returned and the
		// object argument of later calls no longer affects the result.
		if (itemPropertyDescriptors == null) {
			// The base call creates the descriptor list, so the add in
			// addInErrorPropertyDescriptor has a list to append to.
			super.getPropertyDescriptors(object);

			// Appended after whatever the base call put in, giving the In Error entry a place
			// after any inherited entries.
			addInErrorPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the In Error feature.
	 * 
	 */
	protected void addInErrorPropertyDescriptor(Object object) {
		// The root of the composed factory is passed so that the property's value is labelled by
		// whichever provider in the whole composition handles it. The description string is filled
		// in with the feature and type names. The true argument makes the property editable, and
		// the boolean image picks the icon.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_IValidatableDdsElement_inError_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_IValidatableDdsElement_inError_feature", "_UI_IValidatableDdsElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						DomPackage.eINSTANCE.getIValidatableDdsElement_InError(),
						true, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public Collection getChildrenFeatures(Object object) {
		// Built once, in the same way as the property descriptors: the base call creates the list
		// and the keywords feature is then added to it.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);

			// The keywords reference is the only feature added here, so getChildren lists the
			// container's keywords. Add, Remove and Move commands without an explicit feature are
			// also resolved against it.
			childrenFeatures.add(DomPackage.eINSTANCE
					.getKeywordContainer_Keywords());
		}
		return childrenFeatures;
	}

	/**
	 * This returns KeywordContainer.gif. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public Object getImage(Object object) {
		// The key is looked up by the plugin's resource locator, so the icon must exist under that
		// path in the plugin's image folder.
		return getResourceLocator().getImage("full/obj27/KeywordContainer_obj"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 */
	public String getText(Object object) {
		// The object must be a KeywordContainer, or the cast throws ClassCastException. The label
		// is the container's DDS text exactly as getDdsString returns it, with no type prefix
		// added.
		return ((KeywordContainer) object).getDdsString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// Cached child wrappers are refreshed before any viewer notification goes out, so
		// listeners that react to the notification already see the current children.
		updateChildren(notification);

		// The feature ID is taken relative to the KeywordContainer class, loaded by name only when
		// the cached static is still null. Each handled case sends its own ViewerNotification and
		// returns, so the base class never handles that notification a second time.
		switch (notification.getFeatureID((keywordContainerClass == null) ? (keywordContainerClass = classForName("com.ibm.etools.iseries.dds.dom.KeywordContainer")) : keywordContainerClass)) {
		// Feature 0 gives a ViewerNotification with content refresh false and label update true,
		// so only the item's label is redrawn.
		case 0:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		// Feature 1 gives content refresh true and label update false, so the item's subtree is
		// refreshed but its label is not updated.
		case 1:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
			return;
		}
		// Any feature ID other than 0 or 1 is left to the base class.
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Descriptors from the base class come first; each add below then pairs the keywords
		// feature with one new keyword object.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Every call of this method creates a new instance of each listed keyword type, 51 in all.
		// Adding a new keyword kind that may live in a container means adding another entry like
		// this one.
		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DomFactory.eINSTANCE.createKeyword()));

		// Entries from DevFactory offer the conditionable keyword variants under the same keywords
		// feature.
		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DevFactory.eINSTANCE.createConditionableKeyword()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DevFactory.eINSTANCE
								.createDisplaySizeConditionableKeyword()));

		// A long run of entries from DspkwdFactory follows, one for each keyword type that factory
		// can create. All of them target the same keywords reference.
		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createWINDOW()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createHLPRCD()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createHLPPNLGRP()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createDSPSIZ()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createHLPDOC()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createHLPARA()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createDATE()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createDFT()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createDFTVAL()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createMSGCON()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createGRDLIN()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createREFFLD()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createEDTCDE()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createEDTWRD()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createFLTPCN()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createREF()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createALIAS()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createCHECK()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createCOMP()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createCHKMSGID()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createRANGE()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createTEXT()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createVALUES()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createCCSID()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createDATFMT()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createDATSEP()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createTIMFMT()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createTIMSEP()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createMSGLOC()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createCNTFLD()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createSFLLIN()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createSFLMSGRCD()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createSFLPAG()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createSFLSIZ()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createCLRL()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createCMP()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createCHGINPDFT()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createDSPATR()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createMSGID()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createERRMSGID()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createSFLMSGID()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DspkwdFactory.eINSTANCE.createAUTO()));

		// A single entry from PrtkwdFactory is offered here.
		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						PrtkwdFactory.eINSTANCE.createPRTF_CCSID()));

		// The closing five entries come from DbkwdFactory, again all under the keywords feature.
		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DbkwdFactory.eINSTANCE.createDB_CCSID()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DbkwdFactory.eINSTANCE.createDB_CHECK()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DbkwdFactory.eINSTANCE.createDB_COLHDG()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DbkwdFactory.eINSTANCE.createDB_REFSHIFT()));

		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE.getKeywordContainer_Keywords(),
						DbkwdFactory.eINSTANCE.createDB_VARLEN()));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public ResourceLocator getResourceLocator() {
		// Serves both the icons in getImage and every getString key used in the descriptors, so
		// those keys must be in this plugin's resources.
		return DdsModelEditPlugin.INSTANCE;
	}

	// Helper method to convert compile time class reference to runtime

	static Class keywordContainerClass;

	/**
	 * Loads a class by its fully qualified name for the feature ID lookup in notifyChanged. The
	 * checked ClassNotFoundException is rethrown as NoClassDefFoundError, so the caller, which
	 * sits inside a switch expression, needs no try block.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			// Only the exception's message is carried over to the new error; the original
			// exception is not attached as its cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
