package com.ibm.etools.subuilder.adapter;

import com.ibm.etools.rlogic.util.RLogicAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

/**
 * Adapter factory that supplies shared adapters for stored procedures and
 * UDFs and forwards change notifications to its listeners.
 */

public class SUBuilderAdapterFactory extends RLogicAdapterFactory
        implements IChangeNotifier {
    /**
     * Listeners registered on this factory are kept here; the three listener methods below
     * delegate to it.
     */
    protected IChangeNotifier changeNotifier = new ChangeNotifier();

    protected SUBuilderRLSPAdapter subuilderSPAdapter;

    protected SUBuilderRLUDFAdapter subuilderUDFAdapter;

    /**
     * Returns whether this factory is applicable for the type of the object.
     */
    public boolean isFactoryForType(Object type) {
        return super.isFactoryForType(type);
    }

    /**
     * Adapts the object and returns the adapter only if it is an instance of
     * the requested class.
     */
    public Object adapt(Object _from, Object _to) {
        // Returns null when the type is not supported, or when the type is a Class and the adapter
        // is not an instance of it.
        if (isFactoryForType(_to)) {
            Object instance = super.adapt(_from, _to);
            if (_to instanceof Class) {
                if (((Class) _to).isInstance(instance))
                    return instance;
            } else
                return instance;
        }
        return null;
    }

    /**
     * Adapts the notifier using this factory as the adapter type.
     */
    public Adapter adapt(Notifier target, Object type) {
        // The requested type is ignored; the factory itself is always passed as the adapter type.
        return super.adapt(target, this);
    }

    /**
     * Returns the shared stored procedure adapter, creating it on first use.
     */
    public Adapter createRLStoredProcedureAdapter() {
        // One adapter instance is shared by every stored procedure adapted through this factory;
        // creation is not synchronized.
        if (subuilderSPAdapter == null)
            subuilderSPAdapter = new SUBuilderRLSPAdapter();
        return subuilderSPAdapter;
    }

    /**
     * Returns the shared UDF adapter, creating it on first use.
     */
    public Adapter createRLUDFAdapter() {
        // One adapter instance is shared by every UDF adapted through this factory; creation is
        // not synchronized.
        if (subuilderUDFAdapter == null)
            subuilderUDFAdapter = new SUBuilderRLUDFAdapter();
        return subuilderUDFAdapter;
    }

    /*
     * The next 3 methods delegate to the ChangeNotifier
     */
    public void addListener(INotifyChangedListener ncl) {
        changeNotifier.addListener(ncl);
    }

    public void removeListener(INotifyChangedListener ncl) {
        changeNotifier.removeListener(ncl);
    }

    public void fireNotifyChanged(Notification notification) {
        changeNotifier.fireNotifyChanged(notification);
    }

}
