/*
 * Item provider for grouping-set groups, built on the grouping-set content provider. Each
 * notification first asks the adapter factory to adapt every entry of the group's grouping-set
 * list, so viewers find item providers on new entries when they refresh. Changes to the list are
 * then fired to listeners directly. Other features go to the content provider's notifyChanged,
 * which fires changes of the owning grouping-set reference and passes the rest to
 * SQLQueryItemProviderAdapter.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLGroupingSetGroupItemProvider extends SQLGroupingSetContentItemProvider
  implements IEditingDomainItemProvider,	IStructuredItemContentProvider,
	IItemLabelProvider,	ITreeItemContentProvider, IItemPropertySource
{
  /**
   * Constructor SQLGroupingSetGroupItemProvider
   */
  public SQLGroupingSetGroupItemProvider(SQLQueryItemProviderAdapterFactory adapter)
  {
    super(adapter);
  }


  /**
   * Returns the grouping set that owns this group.
   */
  public Object getParent(Object object)
  {

      // The cast requires an SQLGroupingSetGroup; the owner is read from that type rather than
      // through the inherited content cast.
      com.ibm.etools.sqlquery.SQLGroupingSetGroup item = 
        (com.ibm.etools.sqlquery.SQLGroupingSetGroup) object;

      return item.getSQLGroupingSet();
  }

  /**
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public Object getImage(Object object)
  {
    // Returning null gives group nodes no icon, unlike the inherited getImage, which loads one by
    // key.
    return null;
  }

  /**
   * Return the label for the specified SQLGroupingSetGroup object.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public String getText(Object object)
  {  
      // A constant label with a trailing space, the same for every group.
      String retLabel = "SQLGroupingSetGroup ";
	return retLabel; 
  }
  
  /**
   * Adapts every entry of the grouping set list so that it gets an item provider.
   */
  protected void createAdapter(Notifier item)
  {
    // A null list skips adapting, and an empty list adapts nothing.
    if (((com.ibm.etools.sqlquery.SQLGroupingSetGroup) item).getGroupingSetList() != null)
    {
      for(Iterator iterator = ((com.ibm.etools.sqlquery.SQLGroupingSetGroup) item).getGroupingSetList().iterator(); iterator.hasNext();)
        {
           adapterFactory.adapt(iterator.next(), IStructuredItemContentProvider.class);
        }
    }
  }


  public void notifyChanged(Notification notification)
  {
        SQLQueryPackage sQLQueryPackage = SQLQueryPackage.eINSTANCE;
        EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
        // This runs before the feature check, so list entries are adapted on every notification,
        // not only list changes. The notifier must be an SQLGroupingSetGroup, or the cast inside
        // createAdapter throws.
        createAdapter((Notifier) notification.getNotifier());
        if (feature == sQLQueryPackage.getSQLGroupingSetGroup_GroupingSetList())
		{
				// Firing and returning keeps the content provider from handling the list change
				// again.
				fireNotifyChanged(notification); 
				return;
	    }
        // Remaining features, such as the owning grouping-set reference, are routed by the content
        // provider.
        super.notifyChanged(notification); 
  }

}
