package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Used to provide a representation for the HAVING clause 
 * of the SQL statement.
 */
public class SQLHavingClauseItemProvider extends SQLQueryItemProviderAdapter
  implements IEditingDomainItemProvider,	IStructuredItemContentProvider,
	IItemLabelProvider,	ITreeItemContentProvider, IItemPropertySource
{
  /**
   * Constructor for the SQLHavingClauseItemProvider.
   */
  public SQLHavingClauseItemProvider(SQLQueryItemProviderAdapterFactory adapter)
  {
    super(adapter);
  }

  /**
   * @return java.lang.Object
   */
  public Object getParent(Object object)
  {

    // The cast assumes the object is a SQLHavingClause. Its parent in the tree is the owning
    // select statement.
    com.ibm.etools.sqlquery.SQLHavingClause item =
      (com.ibm.etools.sqlquery.SQLHavingClause) object;

    return item.getSQLSelectStatement();
  }

  /**
   * @return java.lang.Object
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public Object getImage(Object object)
  {
    return SQLBuilderPlugin.getPlugin().getImage("SQLHavingClause");
  }

  /**
   * Return the label for the specified SQLHavingClause object.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public String getText(Object object)
  {   
    return "SQLHavingClause";
  }
  
  /**
   * Adapts the search condition so that it gets an item provider.
   */
  private void createAdapter(com.ibm.etools.sqlquery.SQLHavingClause item)
  {
    // A HAVING clause without a condition is skipped. Otherwise the condition is adapted so that
    // it can show as a child.
    if (item.getCondition() != null)
    {
       adapterFactory.adapt(item.getCondition(), IStructuredItemContentProvider.class);
    }
  }
  
  /**
   * Passes changes of the condition on to the viewers; all other
   * notifications are handled by the superclass.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */

  public void notifyChanged(Notification notification)
  {
    // Adapting comes first on every notification, so that a newly set condition has a provider
    // before the viewers refresh.
    createAdapter((com.ibm.etools.sqlquery.SQLHavingClause) notification.getNotifier());
    SQLQueryPackage sQLQueryPackage = SQLQueryPackage.eINSTANCE;
    EStructuralFeature feature =
      (EStructuralFeature) notification.getFeature();
    // Condition is changed
    if (feature == sQLQueryPackage.getSQLOnWhereBase_Condition())
    {
        fireNotifyChanged(notification);
        return;
    }
    super.notifyChanged(notification);
  }

}
