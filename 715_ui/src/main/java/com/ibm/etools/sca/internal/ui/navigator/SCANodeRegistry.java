package com.ibm.etools.sca.internal.ui.navigator;

import com.ibm.etools.sca.internal.ui.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Registry that manages various components of SCA Nodes
 *
 *
 */
public class SCANodeRegistry {

    /** The contentProvider attribute */
    private static final String CONTENT_PROVIDER_ATTRIBUTE = "contentProvider"; //$NON-NLS-1$

    /** The paste assistant attribute **/
    private static final String PASTE_ASSISTANT_ATTRIBUTE = "pasteAssistant"; //$NON-NLS-1$

    /** The labelProvider attribute */
    private static final String LABEL_PROVIDER_ATTRIBUTE = "labelProvider"; //$NON-NLS-1$

    /** The scaNodes extension id */
    private static final String NODE_EXT_ID = "com.ibm.etools.sca.ui.scaNodes"; //$NON-NLS-1$

    /** Singleton instance */
    private static SCANodeRegistry instance = null;

    /**
     * @return The singleton instance
     */
    public synchronized static SCANodeRegistry getInstance() {
        // Lazy creation under the class lock, so extensions load on first use and only once.
        if (instance == null) {
            instance = new SCANodeRegistry();
        }

        return instance;
    }

    private IConfigurationElement[] configs = null;

    private List<ILabelProvider> labelProviders = null;

    private List<IPasteAssistant> pasteAssistants = null;

    /**
     * Label providers and paste assistants are created once here and shared; the extension
     * elements are read only once as well.
     */
    private SCANodeRegistry() {
        super();

        // Initialize locals
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        configs = registry.getConfigurationElementsFor(NODE_EXT_ID);

        labelProviders = newList(LABEL_PROVIDER_ATTRIBUTE);
        pasteAssistants = newList(PASTE_ASSISTANT_ATTRIBUTE);
    }

    /**
     * Creates the executable extension from the configuration element
     * @param config the configuration element
     * @param attribute the configuration element attribute to create the executable extension from
     * @return The executable extension
     */
    @SuppressWarnings("unchecked")
    private <T> T createExecutableExtension(IConfigurationElement config,
            String attribute) {
        Object obj = null;
        /* safely ignore invalid classes */
        try {
            // A ClassCastException here means the class does not have the expected type; that
            // entry is skipped.
            obj = config.createExecutableExtension(attribute);
        } catch (ClassCastException e) {
            obj = null;
        } catch (CoreException e) {
            Activator.getDefault().getLog().log(e.getStatus());
            obj = null;
        }
        // The cast is unchecked, so a wrong element type only fails later, where the list is used.
        return (T) obj;
    }

    /**
     * Returns a new list of executable extensions for the given attribute name
     * @param name the attribute name
     * @return list of executable extensions for the configuration element attribute
     */
    private <T> List<T> newList(String name) {
        List<T> list = new ArrayList<T>();
        for (IConfigurationElement config : configs) {
            T obj = createExecutableExtension(config, name);
            // Entries that lack the attribute or fail to load are left out, so a list may be empty
            // but is never null.
            if (obj != null)
                list.add(obj);
        }
        return list;
    }
       
    /**
     * @return The content providers
     */
    public List<SCABaseContentProvider> getContentProviders() {
        // Unlike the label providers, each call builds fresh content provider instances, so
        // callers own them and do not share state.
        return newList(CONTENT_PROVIDER_ATTRIBUTE);
    }

    /**
     * @return The label providers
     */
    public List<ILabelProvider> getLabelProviders() {
        return labelProviders;
    }

    /**
     * Returns the paste assistants
     * @return The paste assistants
     */
    public List<IPasteAssistant> getPasteAssistants() {
        return pasteAssistants;
    }
}
