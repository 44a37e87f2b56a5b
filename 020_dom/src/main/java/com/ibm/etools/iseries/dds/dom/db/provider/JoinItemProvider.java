package com.ibm.etools.iseries.dds.dom.db.provider;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.DdsStatementItemProvider;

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

/**
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.db.Join} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class JoinItemProvider extends DdsStatementItemProvider implements     IEditingDomainItemProvider,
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
    public JoinItemProvider(AdapterFactory adapterFactory)
    {
        super(adapterFactory);
    }
    /**
     * This returns the property descriptors for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public List getPropertyDescriptors(Object object)
    {
        if (itemPropertyDescriptors == null)
        {
            super.getPropertyDescriptors(object);
        }
        return itemPropertyDescriptors;
    }
	/**
	 * Returns the Join image.
	 * <!-- begin-user-doc -->
	 * <!-- begin-user-doc -->
	 * @NOGEN not
	 */
	public Object getImage(Object object) 
	{
		return getResourceLocator().getImage("full/obj27/Join_obj"); //$NON-NLS-1$
	}
    /**
     * This returns the label text for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    public String getText(Object object)
    {
        Join join = (Join)object;
        Keyword joinKwd = join.getKeywordContainer().findKeyword(KeywordId.JFLD_LITERAL);
        StringBuffer label = new StringBuffer(23);
        appendParmToLabel(joinKwd, label, 0);

        label.append(" - "); //$NON-NLS-1$

        appendParmToLabel(joinKwd, label, 1);
        
        return label.toString();
    }
    private void appendParmToLabel(Keyword joinKwd, StringBuffer label, int parmIdx)
    {
        if (joinKwd != null)
        {
            KeywordParmComposite parm2 = joinKwd.getParmAt(parmIdx);
            if (parm2 != null && parm2 instanceof ParmLeaf)
            {
                label.append(((ParmLeaf)parm2).getValue());
            }
        }
    }
    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT Update children from the notification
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
