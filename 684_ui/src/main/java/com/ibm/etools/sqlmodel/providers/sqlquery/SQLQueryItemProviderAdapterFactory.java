/*
 * Answers adaptation only for the SQL query package or one of the five provider interfaces that
 * the constructor registers. createAdapter looks at the object's class and then its super classes,
 * nearest first. By reflection it calls the first public create...Adapter method that exists and
 * returns an adapter, skipping classes of other packages. Each provider is made on first use and
 * shared by every object of its class. Change notifications go to the factory's own listeners,
 * then to the parent composed factory if one was set.
 */
package com.ibm.etools.sqlmodel.providers.sqlquery;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

import com.ibm.etools.sqlquery.SQLQueryPackage;

/**
 * The adapter factory of the SQL query model's item providers. An object of the model is adapted by
 * the provider that create&lt;Class&gt;Adapter() gives for its class, else for its nearest super
 * class that has one (a subclass adds its own create methods); the providers' change
 * notifications pass through the factory to its listeners.
 */
public class SQLQueryItemProviderAdapterFactory extends AdapterFactoryImpl implements ComposeableAdapterFactory, IChangeNotifier {

	/**
	 * Stays null until setParentAdapterFactory is called. While it is null, this factory is its
	 * own root and notifications are not passed up.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * Besides the package itself, these interfaces are the only types that isFactoryForType
	 * accepts.
	 */
	protected Collection supportedTypes = new ArrayList();

	/**
	 * These provider fields are filled lazily by their create methods, one per class.
	 */
	protected SQLInsertStatementItemProvider xSQLInsertStatementItemProvider;

	protected SQLUpdateStatementItemProvider xSQLUpdateStatementItemProvider;

	protected SQLFullSelectStatementItemProvider xSQLFullSelectStatementItemProvider;

	protected SQLWithStatementItemProvider xSQLWithStatementItemProvider;

	protected SQLQueryItemProvider xSQLQueryItemProvider;

	public SQLQueryItemProviderAdapterFactory() {
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemPropertySource.class);
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
	}

	public boolean isFactoryForType(Object type) {
		return type == SQLQueryPackage.eINSTANCE || supportedTypes.contains(type);
	}

	/**
	 * The factory itself, not the requested interface, is passed as the type. A lookup for any of
	 * the five interfaces therefore finds or attaches the same adapter on the notifier.
	 */
	public Adapter adapt(Notifier notifier, Object type) {
		return super.adapt(notifier, this);
	}

	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			// When the type is a Class, the adapter must implement it or null is returned. Any
			// other accepted type, such as the package, returns the adapter as found.
			if (!(type instanceof Class) || (((Class) type).isInstance(adapter))) {
				return adapter;
			}
		}
		return null;
	}

	/** The provider of the object's class, or of its nearest super class that has one. */
	protected Adapter createAdapter(Notifier target) {
		// Only model objects have an EClass to look up, so other notifiers get no provider.
		if (!(target instanceof EObject)) return null;
		EClass eClass = ((EObject) target).eClass();
		// nearest first: the class, then its super classes breadth first
		List classes = new ArrayList();
		classes.add(eClass);
		// The list grows while it is walked, and the index loop also visits the entries added
		// along the way. For example, a class C with super types A and B, where A extends D, gives
		// C, A, B, D.
		for (int i = 0; i < classes.size(); i++) {
			for (Iterator s = ((EClass) classes.get(i)).getESuperTypes().iterator(); s.hasNext();) {
				Object c = s.next();
				// A class reached by two paths is listed once.
				if (!classes.contains(c)) classes.add(c);
			}
		}
		for (Iterator it = classes.iterator(); it.hasNext();) {
			EClass c = (EClass) it.next();
			// Classes of other packages are skipped, because the create methods are named only
			// after this package's classes.
			if (c.getEPackage() != SQLQueryPackage.eINSTANCE) continue;
			try {
				// getMethod finds public methods, including those a subclass adds or overrides.
				// For example, SQLInsertStatement gives createSQLInsertStatementAdapter.
				Method m = getClass().getMethod("create" + c.getName() + "Adapter", new Class[0]); //$NON-NLS-1$ //$NON-NLS-2$
				m.setAccessible(true);
				Adapter a = (Adapter) m.invoke(this, new Object[0]);
				// A create method that returns null lets the search go on to the next class.
				if (a != null) return a;
			} catch (NoSuchMethodException e) {
				// no provider for this class: try its super class
			} catch (Exception e) {
				// Any other failure is rethrown unchecked, for example a method that throws or a
				// result that is not an Adapter.
				throw new RuntimeException(e);
			}
		}
		// No class in the chain has a provider, so the object stays unadapted.
		return null;
	}

	public Adapter createSQLInsertStatementAdapter() {
		// The provider is made once and then shared by every INSERT statement adapted through this
		// factory.
		if (xSQLInsertStatementItemProvider == null) xSQLInsertStatementItemProvider = new SQLInsertStatementItemProvider(this);
		return xSQLInsertStatementItemProvider;
	}

	public Adapter createSQLUpdateStatementAdapter() {
		if (xSQLUpdateStatementItemProvider == null) xSQLUpdateStatementItemProvider = new SQLUpdateStatementItemProvider(this);
		return xSQLUpdateStatementItemProvider;
	}

	public Adapter createSQLFullSelectStatementAdapter() {
		if (xSQLFullSelectStatementItemProvider == null) xSQLFullSelectStatementItemProvider = new SQLFullSelectStatementItemProvider(this);
		return xSQLFullSelectStatementItemProvider;
	}

	public Adapter createSQLWithStatementAdapter() {
		if (xSQLWithStatementItemProvider == null) xSQLWithStatementItemProvider = new SQLWithStatementItemProvider(this);
		return xSQLWithStatementItemProvider;
	}

	public Adapter createSQLQueryAdapter() {
		if (xSQLQueryItemProvider == null) xSQLQueryItemProvider = new SQLQueryItemProvider(this);
		return xSQLQueryItemProvider;
	}

	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Follows the chain of parents to the outermost composed factory.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	public void addListener(INotifyChangedListener listener) {
		changeNotifier.addListener(listener);
	}

	public void removeListener(INotifyChangedListener listener) {
		changeNotifier.removeListener(listener);
	}

	public void fireNotifyChanged(Notification notification) {
		changeNotifier.fireNotifyChanged(notification);
		// Local listeners are told first, then the parent, so viewers attached to the composed
		// factory also see the change.
		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}
}
