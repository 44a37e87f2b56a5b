package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.ISeriesMemberInfo;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.db.DbFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.FileLevel} object. <!-- begin-user-doc --> <!--
 * end-user-doc -->
 * 
 */
public class FileLevelItemProvider extends DdsStatementItemProvider
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
	IItemLabelProvider, IItemPropertySource
{
	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	public FileLevelItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public List getPropertyDescriptors(Object object)
	{
		// Descriptors are built once by the superclass and then cached; this class adds no
		// descriptors of its own.
		if (itemPropertyDescriptors == null)
		{
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the features of the children, adding the records to those of the superclass. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public Collection getChildrenFeatures(Object object)
	{
		// The superclass fills the list first, then records are added, so records come after the
		// inherited child features; the list is built only on the first call.
		if (childrenFeatures == null)
		{
			super.getChildrenFeatures(object);
			childrenFeatures.add(DomPackage.eINSTANCE.getFileLevel_Records());
		}
		return childrenFeatures;
	}

	/**
	 * This delegates to the superclass. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child)
	{
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the FileLevel image. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	public Object getImage(Object object)
	{
		return getResourceLocator().getImage("full/obj27/FileLevel"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	public String getText(Object object)
	{
		SourceFileInfo info = ((FileLevel) object).getModel().getSourceFileInfo();
		return getSourceFileText(info);
	}

	public static String getSourceFileText(SourceFileInfo info)
	{
		// The result is never null: a missing info, or a name or member text that is null, gives
		// an empty string.
		String text = ""; //$NON-NLS-1$
		if (info == null)
			text = ""; //$NON-NLS-1$
		else if (info instanceof ISeriesMemberInfo)
		{
			ISeriesMemberInfo memberInfo = (ISeriesMemberInfo) info;
			// For a member, the label has the form "MEMBER.TYPE", for example member ABC with type
			// DSPF gives "ABC.DSPF".
			text = memberInfo.getMember() + "." + memberInfo.getMemberType(); //$NON-NLS-1$
		}
		else
		{
			// not a known type of file name, just use the simple file name
			text = info.getName();
		}
		return text == null ? "" : text;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer
	 * notification, which it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public void notifyChanged(Notification notification)
	{
		// Cached children are updated before the viewer notification is fired, so viewers refresh
		// against the current child list.
		updateChildren(notification);

		// The feature id is resolved relative to the FileLevel class, so the numbers below refer
		// to FileLevel's own feature numbering.
		switch (notification.getFeatureID(fileLevelClass == null
			? fileLevelClass = loadClass("com.ibm.etools.iseries.dds.dom.FileLevel")
			: fileLevelClass))
		{
			case 5:
			case 7:
			{
				// For these two features only the children change, so the viewer is asked to
				// refresh content but not labels, and the superclass handling is skipped.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			}
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void collectNewChildDescriptors(Collection newChildren, Object object)
	{
		super.collectNewChildDescriptors(newChildren, object);

		// Each of the four record kinds below is offered as a new child under the records feature.
		newChildren.add(createChildParameter(DomPackage.eINSTANCE.getFileLevel_Records(), DevFactory.eINSTANCE
			.createDspfRecord()));

		newChildren.add(createChildParameter(DomPackage.eINSTANCE.getFileLevel_Records(), DevFactory.eINSTANCE
			.createPrtfRecord()));

		newChildren.add(createChildParameter(DomPackage.eINSTANCE.getFileLevel_Records(), DbFactory.eINSTANCE
			.createDbRecord()));

		newChildren.add(createChildParameter(DomPackage.eINSTANCE.getFileLevel_Records(), DbFactory.eINSTANCE
			.createLfRecord()));

		// Bottom comments are offered as a separate child, apart from the records.
		newChildren.add(createChildParameter(DomPackage.eINSTANCE.getFileLevel_BottomComments(), DomFactory.eINSTANCE
			.createCommentContainer()));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public ResourceLocator getResourceLocator()
	{
		return DdsModelEditPlugin.INSTANCE;
	}

	public String getCreateChildText(Object owner, Object feature, Object child, Collection selection)
	{
		// Both comment features, the inherited statement comment container and the bottom
		// comments, use the second create-child text; every other feature uses the default text.
		return getString(feature == DomPackage.eINSTANCE.getDdsStatement_CommentContainer()
			|| feature == DomPackage.eINSTANCE.getFileLevel_BottomComments()
			? "_UI_CreateChild_text2" : "_UI_CreateChild_text", new Object[] { getTypeText(child),
			getFeatureText(feature), getTypeText(owner) }); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Cache used by class 'loadClass' method
	 */
	static Class fileLevelClass;

	static Class loadClass(String clazz)
	{
		try
		{
			return Class.forName(clazz);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
