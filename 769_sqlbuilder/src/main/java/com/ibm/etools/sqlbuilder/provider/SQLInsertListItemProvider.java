/*
 * Item provider for SQLInsertList objects, extending the insert-clause provider and inheriting its
 * getParent, which returns the owning insert statement. getChildrenReferences names the
 * insert-value reference as the single child feature the EMF item-provider machinery uses to list
 * children. On each notification every insert value is adapted first. Insert-value changes are
 * then fired directly, and other features pass to the insert-clause provider.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLInsertListItemProvider extends SQLInsertClauseItemProvider
  implements IEditingDomainItemProvider,	IStructuredItemContentProvider,
	IItemLabelProvider,	ITreeItemContentProvider, IItemPropertySource
{
  /**
   * Constructor for the SQLInsertListItemProvider.
   */
  public SQLInsertListItemProvider(SQLQueryItemProviderAdapterFactory adapter)
  {
    super(adapter);
  }


  public Collection getChildrenReferences(Object object)
  {

    // Collections.singleton returns an immutable one-element set, so callers cannot add further
    // child references to it.
    return Collections.singleton(SQLQueryPackage.eINSTANCE.getSQLInsertList_InsertValue());
  }


  /**
   * @return java.lang.Object
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public Object getImage(Object object)
  {
    // The icon is looked up through the plugin by a fixed key, the same for every list.
    return SQLBuilderPlugin.getPlugin().getImage("SQLInsertList");
  }

  /**
   * Return the label for the specified SQLInsertList object.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public String getText(Object object)
  {  
      // The label is constant and does not reflect how many values the list holds.
      String retLabel = "SQLInsertList";
	return retLabel; 
  }
  
  /**
   * Adapts every insert value so that it gets an item provider.
   */
  private void createAdapter(com.ibm.etools.sqlquery.SQLInsertList item)
  {
      // Every insert value is adapted on each call, whatever feature the notification concerns.
      for(Iterator iterator = item.getInsertValue().iterator(); iterator.hasNext();)
      {
         adapterFactory.adapt(iterator.next(), IStructuredItemContentProvider.class);
      } 
  }

  public void notifyChanged(Notification notification)
  {
        // Adapting before the feature check means values added by this very notification already
        // have providers when viewers refresh.
        createAdapter((com.ibm.etools.sqlquery.SQLInsertList) notification.getNotifier());
        SQLQueryPackage sQLQueryPackage = SQLQueryPackage.eINSTANCE;
        // Identity comparison against the package metadata for the insert-value reference.
        if ((EStructuralFeature) notification.getFeature() == sQLQueryPackage.getSQLInsertList_InsertValue())
		{
				fireNotifyChanged(notification); 
				return;
	    }
        // Other features, such as the owning insert-statement reference, are handled by the
        // insert-clause provider.
        super.notifyChanged(notification); 
  }

}
