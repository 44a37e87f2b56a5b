/*
 * Item provider for insert-by-query clauses, extending the insert-clause provider and inheriting
 * its getParent. Each notification first adapts the full select and the referenced column list
 * when they are set. It then routes by feature. Full-select and referenced-column changes are
 * fired twice: once as received, and once re-addressed to the owning insert statement so listeners
 * of the statement also refresh. Any other feature goes to the insert-clause provider.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLInsertQueryItemProvider extends SQLInsertClauseItemProvider
  implements IEditingDomainItemProvider,	IStructuredItemContentProvider,
	IItemLabelProvider,	ITreeItemContentProvider, IItemPropertySource
{
  /**
   * Constructor for the SQLInsertQueryItemProvider.
   */
  public SQLInsertQueryItemProvider(SQLQueryItemProviderAdapterFactory adapter)
  {
    super(adapter);
  }

  public Object getImage(Object object)
  {
    // The icon comes from the plugin by a fixed key, the same for every insert query.
    return SQLBuilderPlugin.getPlugin().getImage("SQLInsertQuery");
  }

  public String getText(Object object)
  {  
      // A constant label that does not show the query's select text.
      String retLabel = "SQLInsertQuery";
	return retLabel; 
  }
  

  /**
   * Adapts the full select and the referenced column list so that they get item providers.
   */
  private void createAdapter(com.ibm.etools.sqlquery.SQLInsertQuery item)
  {
    // Each part is adapted only when set, so a query with neither part adapts nothing.
    if(item.getFullSelect() != null)
    {
       adapterFactory.adapt(item.getFullSelect(), IStructuredItemContentProvider.class); 
    }
    if(item.getQueryReferencedColumn() != null)
    {
       adapterFactory.adapt(item.getQueryReferencedColumn(), IStructuredItemContentProvider.class);
    }
  }

  public void notifyChanged(Notification notification)
  {
    SQLQueryPackage sQLQueryPackage = SQLQueryPackage.eINSTANCE;
    EStructuralFeature feature =
      (EStructuralFeature) notification.getFeature();
      // The notifier must be an SQLInsertQuery. Adapting happens before routing, so every
      // notification adapts both parts.
      createAdapter((com.ibm.etools.sqlquery.SQLInsertQuery) notification.getNotifier());
      // This test is inverted: only the two parts continue past it, and every other feature
      // returns early through the superclass.
      if (feature != sQLQueryPackage.getSQLInsertQuery_FullSelect()
          && feature != sQLQueryPackage.getSQLInsertQuery_QueryReferencedColumn())
    {
        super.notifyChanged(notification);
        return;
    }
    // Also pass the notification on to the owning insert statement
    fireNotifyChanged(notification);
    // The copy keeps the event type, feature, old and new values and position, but names the
    // owning insert statement as notifier, which the cast requires to be an InternalEObject. The
    // feature still belongs to SQLInsertQuery, so listeners cannot assume it is a statement
    // feature.
    fireNotifyChanged(
      new ENotificationImpl(
        (InternalEObject)
          ((com.ibm.etools.sqlquery.SQLInsertQuery) notification.getNotifier()).getSQLInsertStatement(),
        notification.getEventType(),
        (EStructuralFeature) notification.getFeature(),
        notification.getOldValue(),
        notification.getNewValue(),
        notification.getPosition()));
  }
}
