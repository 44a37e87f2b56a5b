/*
 * Base item provider for SQLOnWhereBase objects, subclassed here by the ON clause provider. It
 * exposes the condition feature as the sole child reference, together with a generic icon and
 * label. Every notification first asks the factory for a content-provider adapter on the current
 * condition. It then fires condition changes to listeners and sends other features on to
 * SQLQueryItemProviderAdapter.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLOnWhereBase;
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
 * Has no getParent override, so the parent link comes from the superclass unless a subclass
 * supplies one.
 */
public class SQLOnWhereBaseItemProvider extends SQLQueryItemProviderAdapter implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource{
	public static final String copyright = "(c) Copyright Example Software Ltd. 2000, 2002.";

	/**
	 * This constructs an instance from a factory.
	 */ 
	public SQLOnWhereBaseItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	/**
	 * This returns the condition reference as the children reference.
	 */
	public Collection getChildrenReferences(Object object) {
		// A new list is built on each call.
		Collection children = new ArrayList();
		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		children.add(pkg.getSQLOnWhereBase_Condition());
		return children;
	}

	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLOnWhereBase");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// A fixed label. Subclasses override it with their own text.
		return "SQLOnWhereBase";
	}

	/**
	 * This is called when there is a change in the modeled object.
	 */
	public void notifyChanged(Notification notification) {
		// The cast requires the notifier to be an SQLOnWhereBase. The adapter step runs on every
		// notification, whatever feature changed.
		createAdapter((SQLOnWhereBase)notification.getNotifier());
		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// Only the condition feature is fired from here.
		if (eStructuralFeature == pkg.getSQLOnWhereBase_Condition())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

	/**
	 * Public, unlike the private createAdapter helpers of the other providers. A null condition is
	 * skipped, and the adapt result is discarded because the call is made for the adapter it
	 * creates or attaches.
	 */
	public void createAdapter(SQLOnWhereBase sqlOnWhereBase){
		if(sqlOnWhereBase.getCondition() != null){
			adapterFactory.adapt(sqlOnWhereBase.getCondition(), IStructuredItemContentProvider.class);
		}
	}

}
