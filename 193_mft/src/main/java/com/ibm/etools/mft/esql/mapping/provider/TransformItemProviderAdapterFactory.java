/*
 * Creates and caches item providers for the mfmap model, extending the type switch of
 * MfmapAdapterFactory with the composeable, change-notifying and disposable roles that EMF edit
 * viewers expect. The constructor registers six EMF edit provider interfaces as supported types.
 * The adapt method checks a requested type against them, and the create methods supply one
 * provider per node or mapping class. Each adapter created through adaptNew is recorded so that
 * dispose releases them together. Change notifications go to this factory's own listeners before
 * being passed up to any parent composed factory set through setParentAdapterFactory.
 */
package com.ibm.etools.mft.esql.mapping.provider;

import com.ibm.etools.mft.model.mfmap.util.MfmapAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.Disposable;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.mapping.provider.MappingItemProvider;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class.
 */
public class TransformItemProviderAdapterFactory extends MfmapAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {

  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This keeps track of all the supported types checked by {@link #isFactoryForType isFactoryForType}.
   */
  protected Collection supportedTypes = new ArrayList();

  /**
   * The shared item provider for transform mapping roots.
   */
  protected TransformMappingRootItemProvider transformMappingRootItemProvider;

  /**
   * This is the composed adapter factory that contains the factory and the parent's factories.
   */
  protected ComposedAdapterFactory parentAdapterFactory;

  /**
   * Holds the listeners registered through addListener; fireNotifyChanged notifies them first.
   */
  protected IChangeNotifier changeNotifier = new ChangeNotifier();

  /**
   * Collects each adapter made by adaptNew so that dispose can release them in one call.
   */
  protected Disposable fDisposable = new Disposable();

  public TransformItemProviderAdapterFactory() {
    super();

    // Each interface Class is loaded once into its static field and reused by later instances.
    // These six entries are what isFactoryForType accepts in addition to the base factory's own
    // answer.
    supportedTypes.add((structuredItemContentProviderClass == null ? (structuredItemContentProviderClass = classForName("org.eclipse.emf.edit.provider.IStructuredItemContentProvider")) //$NON-NLS-1$
          : structuredItemContentProviderClass));
    supportedTypes.add((treeItemContentProviderClass == null ? (treeItemContentProviderClass = classForName("org.eclipse.emf.edit.provider.ITreeItemContentProvider")) //$NON-NLS-1$
          : treeItemContentProviderClass));
    supportedTypes.add((itemPropertySourceClass == null ? (itemPropertySourceClass = classForName("org.eclipse.emf.edit.provider.IItemPropertySource")) //$NON-NLS-1$
          : itemPropertySourceClass));
    supportedTypes.add((editingDomainItemProviderClass == null ? (editingDomainItemProviderClass = classForName("org.eclipse.emf.edit.provider.IEditingDomainItemProvider")) //$NON-NLS-1$
          : editingDomainItemProviderClass));
    supportedTypes.add((itemLabelProviderClass == null ? (itemLabelProviderClass = classForName("org.eclipse.emf.edit.provider.IItemLabelProvider")) //$NON-NLS-1$
          : itemLabelProviderClass));
    supportedTypes.add((tableItemLabelProviderClass == null ? (tableItemLabelProviderClass = classForName("org.eclipse.emf.edit.provider.ITableItemLabelProvider")) //$NON-NLS-1$
          : tableItemLabelProviderClass));
  }

  /**
   * Adapts the target using this factory as the type key.
   */
  public Adapter adapt(Notifier target, Object type) {
    // Passes this factory, not the requested type, as the key, so adapters are created and looked
    // up per factory instance.
    return super.adapt(target, this);
  }

  public Object adapt(Object object, Object type) {
    if (isFactoryForType(type)) {
      Object adapter = super.adapt(object, type);
      // A Class type is honoured only if the adapter actually implements it; otherwise, and for
      // unsupported types, the result is null. A type that is not a Class passes through with
      // whatever adapter was found.
      if (!(type instanceof Class<?>) || ((Class<?>) type).isInstance(adapter)) {
        return adapter;
      }
    }

    return null;
  }

  public Adapter adaptNew(Notifier target, Object type) {
    Adapter result = super.adaptNew(target, type);
    // Registering here lets dispose release each adapter this factory created.
    fDisposable.add(result);
    return result;
  }

  public void addListener(INotifyChangedListener notifyChangedListener) {
    changeNotifier.addListener(notifyChangedListener);
  }

  public void dispose() {
    fDisposable.dispose();
  }

  public ComposeableAdapterFactory getRootAdapterFactory() {
    // Walks up the chain of parent factories; with no parent, this factory is the root.
    return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
  }

  public boolean isFactoryForType(Object type) {
    return super.isFactoryForType(type) || supportedTypes.contains(type);
  }

  public void removeListener(INotifyChangedListener notifyChangedListener) {
    changeNotifier.removeListener(notifyChangedListener);
  }

  public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
    this.parentAdapterFactory = parentAdapterFactory;
  }

  public Adapter createTransformMappingRootAdapter() {
    // Created on first use and then shared by every transform mapping root.
    if (transformMappingRootItemProvider == null) {
      transformMappingRootItemProvider = new TransformMappingRootItemProvider(this);
    }

    return transformMappingRootItemProvider;
  }

  public Adapter createSimpleCaseMappingAdapter() {
    // Unlike the root method, each call makes a new provider and overwrites the shared field, so a
    // later createTransformMappingRootAdapter returns the most recent one.
    transformMappingRootItemProvider = new TransformMappingRootItemProvider(this);
    return transformMappingRootItemProvider;
  }

  public Adapter createBaseMFTTreeNodeAdapter() {
    return new BaseMFTTreeNodeItemProvider(this);
  }

  public Adapter createMessageRepeatInstanceTreeNodeAdapter() {
    return new MessageRepeatInstanceTreeNodeItemProvider(this);
  }

  public Adapter createMessageRepeatForAllTreeNodeAdapter() {
    return new MessageRepeatForAllTreeNodeItemProvider(this);
  }

  public Adapter createMessageRepeatableTreeNodeAdapter() {
    return new MessageRepeatableTreeNodeItemProvider(this);
  }

  public Adapter createMessageTreeNodeAdapter() {
    return new MessageTreeNodeItemProvider(this);
  }

  public Adapter createRDBTreeNodeAdapter() {
    // Database tree nodes use the same base provider as plain tree nodes.
    return new BaseMFTTreeNodeItemProvider(this);
  }

  public Adapter createMessageRootTreeNodeAdapter() {
    return new MessageRootTreeNodeItemProvider(this);
  }

  public Adapter createRDBRootTreeNodeAdapter() {
    return new RDBRootTreeNodeItemProvider(this);
  }

  public Adapter createMappingAdapter() {
    return new MappingItemProvider(this);
  }

  public void fireNotifyChanged(Notification notification) {
    changeNotifier.fireNotifyChanged(notification);

    // Passing the notification to the parent lets listeners on the composed factory see changes
    // made through this one.
    if (parentAdapterFactory != null) {
      parentAdapterFactory.fireNotifyChanged(notification);
    }
  }

  static Class structuredItemContentProviderClass;

  static Class treeItemContentProviderClass;

  static Class itemPropertySourceClass;

  static Class editingDomainItemProviderClass;

  static Class itemLabelProviderClass;

  static Class tableItemLabelProviderClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      // A missing interface is reported as NoClassDefFoundError, an unchecked error, so the
      // constructor needs no throws clause.
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

}
