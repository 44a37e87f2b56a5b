/*
 * Item provider for grouping-set content objects in the query tree. It supplies a parent, an image
 * and a fixed label. In notifyChanged it forwards changes of the content's owning grouping-set
 * reference straight to listeners and leaves every other feature to SQLQueryItemProviderAdapter.
 * The grouping-set group provider below extends it and inherits this routing.
 */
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

public class SQLGroupingSetContentItemProvider extends SQLQueryItemProviderAdapter
  implements IEditingDomainItemProvider,	IStructuredItemContentProvider,
	IItemLabelProvider,	ITreeItemContentProvider, IItemPropertySource
{
  /**
   * Constructor SQLGroupingSetContentItemProvider
   */
  public SQLGroupingSetContentItemProvider(SQLQueryItemProviderAdapterFactory adapter)
  {
    super(adapter);
  }


  /**
   * Returns the grouping set that owns this content.
   */
  public Object getParent(Object object)
  {

      // The cast assumes the object is an SQLGroupingSetContent, so any other type makes it throw
      // a ClassCastException.
      com.ibm.etools.sqlquery.SQLGroupingSetContent item = 
        (com.ibm.etools.sqlquery.SQLGroupingSetContent) object;
        
      return item.getSQLGroupingSet();
  }

  /**
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public Object getImage(Object object)
  {
    // The icon is fetched through the plugin by a fixed key, so every content node shows the same
    // image whatever its values.
    return SQLBuilderPlugin.getPlugin().getImage("SQLGroupingSetContent");
  }

  /**
   * Return the label for the specified SQLGroupingSetContent object.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */
  public String getText(Object object)
  {  
      // The label ignores the object and keeps its trailing space, so all content nodes read the
      // same.
      String retLabel = "SQLGroupingSetContent ";
	return retLabel; 
  }

  /**
   * Passes changes of the owning grouping set on to the viewers; all other
   * notifications are handled by the superclass.
   * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter 
   */

  public void notifyChanged(Notification notification)
  {
        SQLQueryPackage sQLQueryPackage = SQLQueryPackage.eINSTANCE;
        // Features are compared by identity against the package singleton's metadata, so a match
        // means the owner reference itself changed.
        if ((EStructuralFeature) notification.getFeature() == sQLQueryPackage.getSQLGroupingSetContent_SQLGroupingSet())
		{
				fireNotifyChanged(notification); 
				// Returning here stops the superclass from handling the same notification a second
				// time.
				return;
	    }
        super.notifyChanged(notification); 
  }

}
