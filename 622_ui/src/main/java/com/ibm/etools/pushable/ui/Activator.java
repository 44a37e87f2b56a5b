package com.ibm.etools.pushable.ui;

import com.ibm.etools.pushable.internal.PushableProviderManager;

import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * Filename	: Activator.java
 * Description	: Plugin activator
 */

public class Activator extends AbstractUIPlugin {

    /** Copyright */
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2007 All Rights Reserved";

    /** Plug-in Id */
    public static final String PLUGIN_ID = "com.ibm.etools.pushable.ui"; //$NON-NLS-1$

	private static Activator plugin;

    private ScopedPreferenceStore _corePreferenceStore;

    /**
     * Activator constructor
     */
    public Activator() {
        super();
        plugin = this;
    }

    /**
     * Main method - start this plug-in
     * @param context
     *            bundle context
     * @exception Exception
     */
    public void start(BundleContext context) throws Exception {
        // The provider manager is initialised before the bundle starts, so it is ready before the
        // preference defaults below are set.
        PushableProviderManager.init();
        super.start(context);
        
        IPreferenceStore prefStore = getPreferenceStore();
        
        // Managed sync is off unless the user turns it on.
        prefStore.setDefault("com.ibm.etools.pushable.enableManagedSync", false); //$NON-NLS-1$
        // Each default row is extension|system|target, one per line; the angle-bracket fields are
        // left for the user to replace.
        prefStore
                .setDefault(
                        "com.ibm.etools.pushable.mappingsTable", //$NON-NLS-1$
                        "cbl|mvs|<HLQ>.<PROJ>.COBOL\n" + //$NON-NLS-1$
                                "cpy|mvs|<HLQ>.<PROJ>.COBCOPY\n" + //$NON-NLS-1$
                                "pli|mvs|<HLQ>.<PROJ>.PLI\n" + //$NON-NLS-1$
                                "asm|mvs|<HLQ>.<PROJ>.ASM\n" + //$NON-NLS-1$
                                "mfs|mvs|<HLQ>.<PROJ>.MFS\n" + //$NON-NLS-1$
                                "bms|mvs|<HLQ>.<PROJ>.BMS\n" + //$NON-NLS-1$
                                "rex|mvs|<HLQ>.<PROJ>.REXX\n" + //$NON-NLS-1$
                                "cpp|mvs|<HLQ>.<PROJ>.CPP\n" +  //$NON-NLS-1$
                                "c|mvs|<HLQ>.<PROJ>.C\n" +  //$NON-NLS-1$
                                "h|mvs|<HLQ>.<PROJ>.H\n" //$NON-NLS-1$
                        ); 
    }

    /**
     * Main Method - stop this plug-in
     * @param context
     *            bundle context
     * @exception Exception
     */
    public void stop(BundleContext context) throws Exception {
        // Cleared before the superclass stops, so getDefault returns null once shutdown begins.
        plugin = null;
        super.stop(context);
    }

    /**
     * Get the active plugin.
     * @return the active plugin
     */
    public static Activator getDefault() {
        return plugin;
    }
    
    /**
     * Get the preference store for the Pushable core component.
     * If the store doesn't yet exist, create it.
     * @return the preference store
     */
    public IPreferenceStore getPushableCorePreferenceStore() {        
        // The store is created on first use and then reused, so every caller shares one instance
        // and its listeners.
        if (_corePreferenceStore == null) {
            // The store is scoped to the core bundle's symbolic name, not this UI plug-in, and
            // uses the default scope.
            _corePreferenceStore = new ScopedPreferenceStore(
                    new DefaultScope(), 
                    com.ibm.etools.pushable.Activator.getDefault().getBundle().getSymbolicName());
        }
        return _corePreferenceStore;
    }

}
