package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLUpdateValue;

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
 * The SQLUpdateValueItemProvider is the ItemProvider for the SQLUpdateValue
 * modeling objects.
 * 
 */
public class SQLUpdateValueItemProvider extends SQLUpdateListItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

    /**
     * This is the copyright header for the provider file.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

    /**
     * This constructs an instance from a factory.
     */
    public SQLUpdateValueItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
        super(adapterFactory);
    }

	/**
	 * This add the UpdateValue Expression to the list of children.
	 */
	public Collection getChildrenReferences(Object object) {
		Collection children = new ArrayList();
		// The expression is the only child feature, so the tree shows the expression under the
		// update value and nothing else from it.
		children.add(SQLQueryPackage.eINSTANCE.getSQLUpdateValue_Expression());
		return children;
	}

	/**
	 * This returns the SQLUpdateValue's image.
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLUpdateValue");
	}

	/**
	 * This returns the SQLUpdateValue's text.
	 */
	public String getText(Object object) {
		// The label is the fixed prefix followed by the update kind; a null kind appends the text
		// "null".
		return new StringBuffer("SQLUpdateValue ").append(
			((SQLUpdateValue) object).getUpdateKind()).toString();
	}

    /**
     * This forwards notifications about the update value's own features to the viewers
     * through {@link #fireNotifyChanged}; all others are handled by the superclass.
     */
    public void notifyChanged(Notification notification) {
        SQLQueryPackage sqlQueryPackage = SQLQueryPackage.eINSTANCE;
        EStructuralFeature f = (EStructuralFeature) notification.getFeature();
        // Only these three features refresh viewers here; identity comparison works because each
        // feature is a single instance from the package singleton.
        if (f == sqlQueryPackage.getSQLUpdateValue_UpdateKind()
                || f == sqlQueryPackage.getSQLUpdateValue_ReferencedColumn()
                || f == sqlQueryPackage.getSQLUpdateValue_Expression()) {
            fireNotifyChanged(notification);
        } else {
            // Other features go to the superclass so inherited update list handling still fires.
            super.notifyChanged(notification);
        }
    }

}
