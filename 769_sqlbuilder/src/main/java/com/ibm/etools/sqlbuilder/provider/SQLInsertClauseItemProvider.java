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
 * Used to provide a representation for the INSERT clause 
 * of the SQL statement.
 */
public class SQLInsertClauseItemProvider extends SQLQueryItemProviderAdapter
  implements IEditingDomainItemProvider,	IStructuredItemContentProvider,
	IItemLabelProvider,	ITreeItemContentProvider, IItemPropertySource
{
  /**
   * Constructor for the SQLInsertClauseItemProvider.
   */
  public SQLInsertClauseItemProvider(SQLQueryItemProviderAdapterFactory adapter)
  {
    super(adapter);
  }

  /**
   * @return java.lang.Object
   */
  public Object getParent(Object object)
  {

    // The cast assumes the object is a SQLInsertClause. The insert list and insert query
    // subclasses inherit this parent lookup.
    com.ibm.etools.sqlquery.SQLInsertClause item =
      (com.ibm.etools.sqlquery.SQLInsertClause) object;

    return item.getSQLInsertStatement();
  }

  /**
   * @return java.lang.Object
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public Object getImage(Object object)
  {
    return SQLBuilderPlugin.getPlugin().getImage("SQLInsertClause");
  }

  /**
   * Return the label for the specified SQLInsertClause object.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public String getText(Object object)
  { 
    // The label is a constant with no per-object detail; subclasses override it.
    return "SQLInsertClause";
  }
  

  /**
   * Passes changes of the owning insert statement on to the viewers; all other
   * notifications are handled by the superclass.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */

  public void notifyChanged(Notification notification)
  {
    SQLQueryPackage sQLQueryPackage = SQLQueryPackage.eINSTANCE;
    EStructuralFeature feature =
      (EStructuralFeature) notification.getFeature();
    // Only a change of the owning statement reference is fired straight to the viewers. Subclasses
    // check their own features first and delegate the rest here through super.
    if (feature == sQLQueryPackage.getSQLInsertClause_SQLInsertStatement())
    {
        fireNotifyChanged(notification);
        return;
    }
    super.notifyChanged(notification);
  }

}
