/*
 * Builds TicksColorRange instances whose hot and cold colors come from the plugin's preference
 * store, with a boost chosen per view. Each public entry point picks a boost and calls
 * fromPreferenceStore(double). That method fetches the store and the two fixed color keys, then
 * delegates to the overload that reads both colors and constructs the range. Every call reads the
 * preferences again, so a changed color appears in the next range built.
 */
package com.ibm.etools.multicore.tuning.views.util;

import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;

public class TicksColorRangeFactory
{
    /**
     * A boost factor for the function view.
     */
    public static final double BOOST_FUNCTION = 1.5;
    /**
     * A boost factor for the source view.
     */
    public static final double BOOST_LINE = 15.0;

    /**
     * Only the static factories are meant to be used, so no instance is created.
     */
    private TicksColorRangeFactory()
    {
    }

    /**
     * Returns a new {@link TicksColorRange} for the function view.
     */
    public static TicksColorRange forFunction()
    {
        return fromPreferenceStore(BOOST_FUNCTION);
    }

    /**
     * Returns a new {@link TicksColorRange} for the source view.
     */
    public static TicksColorRange forLine()
    {
        return fromPreferenceStore(BOOST_LINE);
    }
    
    /**
     * Returns a new {@link TicksColorRange} for the LexicalScopes view.
     */
    public static TicksColorRange forLexicalScope()
    {
    	return fromPreferenceStore(BOOST_FUNCTION);
    }

    static TicksColorRange fromPreferenceStore(final IPreferenceStore store,
                                                final String hotKey,
                                                final String coldKey,
                                                final double boost)
    {
        final RGB cold = PreferenceConverter.getColor(store, coldKey);
        final RGB hot = PreferenceConverter.getColor(store, hotKey);

        return new TicksColorRange(hot, cold, boost);
    }

    /**
     * Gives a plain linear range, with no boost, for the given store and keys.
     */
    static TicksColorRange fromPreferenceStore(final IPreferenceStore store,
                                                final String hotKey,
                                                final String coldKey)
    {
        return fromPreferenceStore(store, hotKey, coldKey, TicksColorRange.NO_BOOST);
    }

    static TicksColorRange fromPreferenceStore(final double boost)
    {
        final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        return fromPreferenceStore(store, 
                                   "com.ibm.etools.multicore.tuning.views.source.preferences.hotColor", 
                                   "com.ibm.etools.multicore.tuning.views.source.preferences.coldColor", 
                                   boost);
    }

}
