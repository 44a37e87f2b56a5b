/*
 * Builds lookup tables of plugin-contributed handlers for three extension points of the
 * "com.ibm.etools.pd.ras" plugin: "logAnalyzer", "catalogProvider" and "recordFormatter". For each
 * configuration element, the class named by its "class" attribute is instantiated and stored under
 * the element's "type" attribute. The constructor fills all three tables and also publishes itself
 * through a static field, so other code can reach the handler without a reference. Any exception
 * while filling a table is logged through the plugin's message logger, and the elements after the
 * failing one are not added.
 */
package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.pd.ras.RASPlugin;

import java.util.Hashtable;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * This is the main class for dealing with the 3 extension points
 */
public class ExtensionPointHandler
{
    //==============================================================================
    // Static fields
    //==============================================================================
    private static final String kCBIBMCopyright =
        "Example Confidential OCO Source Materials " +
            "5724-D14 (c) Copyright Example Corp. 2000, 2002";

    /**
     * Holds the most recently constructed handler; getExtensionPointHandler returns null until a
     * constructor has run, and each new construction replaces it.
     */
    private static ExtensionPointHandler inst;

    //==============================================================================
    // Member fields
    //==============================================================================
    private Hashtable analyzerList = new Hashtable();
    // list of all logAnalyzers defined by extensions

    private Hashtable catalogList = new Hashtable();
    // list of all catalogProviders defined by extensions

    private Hashtable formatterList = new Hashtable();
    // list of all recordFormatters defined by extensions

    //==============================================================================
    // Constructors
    //==============================================================================
    public ExtensionPointHandler()
    {
        // The instance is published before the tables are filled, so a caller of
        // getExtensionPointHandler can see it while its tables are still empty or partly filled.
        inst = this;
        // Each populate method catches its own exceptions, so a failure while loading analyzers
        // still lets catalogs and formatters load.
        populateAnalyzerList();
        populateCatalogList();
        populateFormatterList();
    }

    //==============================================================================
    // Methods
    //==============================================================================
    public static ExtensionPointHandler getExtensionPointHandler()
    {
        return inst;
    }

    /**
     * Hashtable rejects null keys, so passing a null type here throws NullPointerException rather
     * than returning false.
     */
    public boolean analyzerDefinedFor(String type)
    {
        return analyzerList.containsKey(type);
    }

    public boolean catalogDefinedFor(String type)
    {
        return catalogList.containsKey(type);
    }

    public boolean formatterDefinedFor(String type)
    {
        return formatterList.containsKey(type);
    }

    /**
     * Returns null when no analyzer was registered under this type; the cast holds because
     * populateAnalyzerList only stores ILogAnalyzer instances.
     */
    public ILogAnalyzer getLogAnalyzer(String type)
    {
        return (ILogAnalyzer) analyzerList.get(type);
    }

    public ICatalogProvider getCatalogProvider(String type)
    {
        return (ICatalogProvider) catalogList.get(type);
    }

    public IRecordFormatter getRecordFormatter(String type)
    {
        return (IRecordFormatter) formatterList.get(type);
    }

    /**
     * Populates a list presentation of Log Analyzers
     */
    public void populateAnalyzerList()
    {
        try {
            String type = null;
            ILogAnalyzer execExt = null;
            IConfigurationElement e[] = null;

            // The registry lists every configuration element contributed to the named extension
            // point across all installed plugins.
            IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
            e =
                pluginRegistry.getConfigurationElementsFor(
                    "com.ibm.etools.pd.ras",
                    "logAnalyzer");

            // An empty array leaves the table unchanged; the loop adds to existing entries rather
            // than clearing them, so calling this again re-creates and replaces entries.
            for (int i = 0; i < e.length; i++) {
                // A missing "type" attribute yields null, and Hashtable.put then throws
                // NullPointerException, which the catch below turns into a log message that ends
                // the loop.
                type = e[i].getAttribute("type");
                // Throws if the class cannot be created, and the cast throws ClassCastException if
                // it does not implement ILogAnalyzer; either way the remaining elements are
                // skipped.
                execExt =
                    (ILogAnalyzer) e[i].createExecutableExtension("class");
                // A duplicate type replaces the earlier entry: two elements both typed "X" leave
                // only the second one's object in the table.
                analyzerList.put(type, execExt);
                ((AbstractMessageLogger) RASPlugin
                    .getDefault()
                    .getMsgLogger())
                    .write(
                        5,
                        "ExtensionPointHandler: populateAnalyzerList: added "
                            + type
                            + " to list of known Log Analyzers");
            }
        } catch (Exception ex) {
            ((AbstractMessageLogger) RASPlugin
                .getDefault()
                .getMsgLogger())
                .write(
                    4,
                    "ExtensionPointHandler: populateAnalyzerList:"
                        + ex.getMessage());
        }
    }

    /**
     * Populates a list presentation of Catalog Providers
     */
    public void populateCatalogList()
    {
        try {
            String type = null;
            ICatalogProvider execExt = null;
            IConfigurationElement e[] = null;
            IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
            e =
                pluginRegistry.getConfigurationElementsFor(
                    "com.ibm.etools.pd.ras",
                    "catalogProvider");
            // Follows the same per-element steps as populateAnalyzerList, with the same null-type,
            // duplicate-type and failure handling, but it fills catalogList with ICatalogProvider
            // instances.
            for (int i = 0; i < e.length; i++) {
                type = e[i].getAttribute("type");
                execExt =
                    (ICatalogProvider) e[i].createExecutableExtension("class");
                catalogList.put(type, execExt);
                ((AbstractMessageLogger) RASPlugin
                    .getDefault()
                    .getMsgLogger())
                    .write(
                        5,
                        "ExtensionPointHandler: populateCatalogList: added "
                            + type
                            + " to list of known Catalog Providers");
            }
        } catch (Exception ex) {
            ((AbstractMessageLogger) RASPlugin
                .getDefault()
                .getMsgLogger())
                .write(
                    4,
                    "ExtensionPointHandler: populateCatalogList:"
                        + ex.getMessage());
        }
    }

    /**
     * Populates a list presentation of Record Formatters
     */
    public void populateFormatterList()
    {
        try {
            String type = null;
            IRecordFormatter execExt = null;
            IConfigurationElement e[] = null;
            IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
            e =
                pluginRegistry.getConfigurationElementsFor(
                    "com.ibm.etools.pd.ras",
                    "recordFormatter");
            // Follows the same per-element steps as populateAnalyzerList, with the same null-type,
            // duplicate-type and failure handling, but it fills formatterList with
            // IRecordFormatter instances.
            for (int i = 0; i < e.length; i++) {
                type = e[i].getAttribute("type");
                execExt =
                    (IRecordFormatter) e[i].createExecutableExtension("class");
                formatterList.put(type, execExt);
                ((AbstractMessageLogger) RASPlugin
                    .getDefault()
                    .getMsgLogger())
                    .write(
                        5,
                        "ExtensionPointHandler: populateFormatterList: added "
                            + type
                            + " to list of known Record Formatters");
            }
        } catch (Exception ex) {
            ((AbstractMessageLogger) RASPlugin
                .getDefault()
                .getMsgLogger())
                .write(
                    4,
                    "ExtensionPointHandler: populateFormatterList:"
                        + ex.getMessage());
        }
    }
}
