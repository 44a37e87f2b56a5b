package com.ibm.etools.iseries.dds.dom.db.provider;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.DbRecord;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.FileLevelItemProvider;
import com.ibm.etools.iseries.dds.dom.provider.PositionableComposedImage;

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
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.db.DbFileLevel} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class DbFileLevelItemProvider extends FileLevelItemProvider implements     IEditingDomainItemProvider,
        IStructuredItemContentProvider,
        ITreeItemContentProvider,
        IItemLabelProvider,
        IItemPropertySource
{
	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$
    /**
     * This constructs an instance from a factory and a notifier.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DbFileLevelItemProvider(AdapterFactory adapterFactory)
    {
        super(adapterFactory);
    }
    /**
     * This returns the property descriptors for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public List getPropertyDescriptors(Object object)
    {
        if (itemPropertyDescriptors == null)
        {
            super.getPropertyDescriptors(object);

            addRefAccPathInfoPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }
    /**
     * This adds a property descriptor for the Ref Acc Path Info feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated not
     * Add a field ref/acc path info property descriptor
     */
     protected void addRefAccPathInfoPropertyDescriptor(Object object) {
       itemPropertyDescriptors.add
         (new ItemPropertyDescriptor
           (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
            getResourceLocator(),
            getString("_UI_DbFileLevel_RefAccPathInfo_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_DbFileLevel_RefAccPathInfo_feature", "_UI_DbFileLevel_type"),
            DbPackage.eINSTANCE.getDbFileLevel_RefAccPathInfo(),
            true));
     }
    /**
     * This returns the logical or physical file image, with an overlay for multi-format and join files.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @NOGEN not
     */
    public Object getImage(Object object)
    {
    	Object rv = null;
    	FileLevel file = (FileLevel)object;
    	if ( file.getModel().getDdsType() == DdsType.LF_LITERAL )
    	{
    		rv = getResourceLocator().getImage("full/obj27/FileLevelLf_obj"); //$NON-NLS-1$ 
    		if ( file.getRecords().size() > 1 )
    		{
    			Image baseImage = ExtendedImageRegistry.getInstance().getImage(rv);
                Image textImage = ExtendedImageRegistry.getInstance().getImage(getResourceLocator().getImage("full/ovr16/MultiFormat_ovr")); //$NON-NLS-1$ 

                rv = PositionableComposedImage.getOverlay(baseImage, null, textImage);
    		}
    		else if ( file.getRecords().size() == 1 && ((DbRecord)file.getRecords().get(0)).getKeywordContainer().findKeyword(KeywordId.JFILE_LITERAL) != null )
    		{
    			Image baseImage = ExtendedImageRegistry.getInstance().getImage(rv);
                Image textImage = ExtendedImageRegistry.getInstance().getImage(getResourceLocator().getImage("full/ovr16/Join_ovr")); //$NON-NLS-1$ 

                rv = PositionableComposedImage.getOverlay(baseImage, null, textImage);
    		}
    	}
    	else 
    		rv = getResourceLocator().getImage("full/obj27/FileLevelPf_obj"); //$NON-NLS-1$
        return rv;
    }
    /**
     * This returns the label text for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    public String getText(Object object)
    {
    	return super.getText(object);
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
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
    protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object)
    {
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }
    /**
     * This returns Create_Child_text from the resource bundle.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getCreateChildText(Object owner, Object feature, Object child, Collection selection)
    {
        boolean qualify =
            feature == DomPackage.eINSTANCE.getDdsStatement_CommentContainer() ||
            feature == DomPackage.eINSTANCE.getFileLevel_BottomComments();

        return getString(qualify ? "_UI_CreateChild_text2" : "_UI_CreateChild_text", new Object[] { getTypeText(child), getFeatureText(feature), getTypeText(owner) });
    }
    /**
     * Return the resource locator for this item provider's resources.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public ResourceLocator getResourceLocator()
    {
        return DdsModelEditPlugin.INSTANCE;
    }
}
