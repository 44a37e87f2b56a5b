package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Used to provide a representation for a grouping set 
 * of the GROUP BY clause.
 */
public class SQLGroupingSetItemProvider extends SQLGroupByContentItemProvider
  implements IEditingDomainItemProvider,	IStructuredItemContentProvider,
	IItemLabelProvider,	ITreeItemContentProvider, IItemPropertySource
{
  /**
   * Constructor for the SQLGroupingSetItemProvider.
   */
  public SQLGroupingSetItemProvider(SQLQueryItemProviderAdapterFactory adapter)
  {
    super(adapter);
  }

  /**
   * @return java.lang.Object
   */
  public Object getParent(Object object)
  {

    // The cast assumes the factory only hands this provider SQLGroupingSet objects.
    com.ibm.etools.sqlquery.SQLGroupingSet item =
      (com.ibm.etools.sqlquery.SQLGroupingSet) object;

    // The parent is the owning GROUP BY clause, not a grouping set, even though this class extends
    // the GROUP BY content provider.
    return item.getSQLGroupByClause();
  }

  /**
   * @return java.lang.Object
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public Object getImage(Object object)
  {
    return SQLBuilderPlugin.getPlugin().getImage("SQLGroupingSet");
  }

  /**
   * Return the label for the specified SQLGroupingSet object.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public String getText(Object object)
  {
      String retLabel = "SQLGroupingSet ";
	return retLabel; 
  }
  

  /**
   * Adapts every contained grouping set so that it gets an item provider.
   */
  private void createAdapter(com.ibm.etools.sqlquery.SQLGroupingSet item)
  {
    // A null collection is tolerated; each element is adapted so that nested grouping sets get
    // item providers.
    if (item.getGroupingSets() != null)
    {
      for(Iterator iterator = item.getGroupingSets().iterator(); iterator.hasNext();)
      {
         adapterFactory.adapt(iterator.next(), IStructuredItemContentProvider.class);
      }
    }
  }
  
  /**
   * Passes changes of the grouping sets on to the viewers; all other
   * notifications are handled by the superclass.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */

  public void notifyChanged(Notification notification)
  {
    // This runs for every notification, whatever the feature, so children added by the change are
    // adapted before fireNotifyChanged reaches the viewers. The notifier must be a SQLGroupingSet.
    createAdapter((com.ibm.etools.sqlquery.SQLGroupingSet) notification.getNotifier());
    SQLQueryPackage sQLQueryPackage = SQLQueryPackage.eINSTANCE;
    EStructuralFeature feature =
      (EStructuralFeature) notification.getFeature();
    if (feature == sQLQueryPackage.getSQLGroupingSet_GroupingSets())
    {
        fireNotifyChanged(notification);
        return;
    }
    super.notifyChanged(notification);
  }

}
