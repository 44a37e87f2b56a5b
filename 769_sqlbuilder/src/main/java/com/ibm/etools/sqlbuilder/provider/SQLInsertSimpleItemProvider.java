package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * UI provider for the SQLInsertSimple
 */
public class SQLInsertSimpleItemProvider extends SQLQueryItemProviderAdapter
  implements IEditingDomainItemProvider,
  IStructuredItemContentProvider,
  IItemLabelProvider,
  ITreeItemContentProvider,
  IItemPropertySource
{
  /**
   * Constructor for the SQLInsertSimpleItemProvider.
   */
  public SQLInsertSimpleItemProvider(
    SQLQueryItemProviderAdapterFactory adapter) 
  {
    super(adapter);
  }

  /**
   * The expression is the only child reference.
   */
  public Collection getChildrenReferences(Object object) 
  {
    // A new mutable list is built on each call, holding just the expression feature.
    Collection chReferences = new ArrayList();
    chReferences.add(SQLQueryPackage.eINSTANCE.getSQLInsertSimple_Expression());
    return chReferences;
  }


  /**
   * @return java.lang.Object
   */
  public Object getParent(Object object) 
  {
    // The cast assumes a SQLInsertSimple. Its parent is the owning insert value.
    com.ibm.etools.sqlquery.SQLInsertSimple item = 
      (com.ibm.etools.sqlquery.SQLInsertSimple) object;
    return item.getSQLInsertValue();
  }

  /**
   * @return java.lang.Object
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public Object getImage(Object object) 
  {  
    return SQLBuilderPlugin.getPlugin().getImage("SQLInsertSimple");
  }

  /**
   * Return the label for the specified SQLInsertSimple object.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public String getText(Object object) 
  {
    com.ibm.etools.sqlquery.SQLInsertSimple simple = 
      (com.ibm.etools.sqlquery.SQLInsertSimple) object;
    // The insert kind is added to the label through string concatenation, so a null kind shows as
    // "null".
    String retLabel = "SQLInsertSimple " + simple.getInsertKind();
    return retLabel;
  }
  

  /**
   * Passes changes of the insert kind, the owning insert value and the expression
   * on to the viewers; all other notifications are handled by the superclass.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public void notifyChanged(Notification notification) 
  {
    SQLQueryPackage sQLQueryPackage = SQLQueryPackage.eINSTANCE;
    EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
    // Only the insert kind, the owning value and the expression are fired directly; any other
    // feature goes to the superclass.
    if (feature != sQLQueryPackage.getSQLInsertSimple_InsertKind()
        && feature != sQLQueryPackage.getSQLInsertSimple_SQLInsertValue()
        && feature != sQLQueryPackage.getSQLInsertSimple_Expression())
    {
          super.notifyChanged(notification);
          return;
    }
    fireNotifyChanged(notification);
  }
}
