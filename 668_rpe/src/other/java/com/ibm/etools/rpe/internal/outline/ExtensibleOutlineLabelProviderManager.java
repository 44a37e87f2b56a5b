package com.ibm.etools.rpe.internal.outline;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.outline.IOutlineLabelProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;
import org.w3c.dom.Node;

/**
 * Singleton that gathers the outline label providers contributed through the extension point and
 * asks them, in priority order, for a node's text and image.
 */
public class ExtensibleOutlineLabelProviderManager {

    private static final String EXTENSION_ID = "com.ibm.etools.rpe.OutlineLabelProviders"; //$NON-NLS-1$

    private static final String CONTRIBUTOR_ELEMENT_NAME = "label_provider"; //$NON-NLS-1$

    private static final String CONTRIBUTOR_CLASS_ATTRIBUTE_NAME = "class"; //$NON-NLS-1$

    private static final String CONTRIBUTOR_CLASS_ATTRIBUTE_PRIORITY = "priority"; //$NON-NLS-1$

    private List<IOutlineLabelProvider> contributors = new ArrayList<IOutlineLabelProvider>();

    private static ExtensibleOutlineLabelProviderManager instance = null;

    /**
     * Lazily creates the single instance on first call; there is no synchronization, so two
     * threads calling this at once could each build one.
     */
    public static ExtensibleOutlineLabelProviderManager getInstance() {
        if (instance == null) {
            instance = new ExtensibleOutlineLabelProviderManager();
        }
        return instance;
    }

    private ExtensibleOutlineLabelProviderManager() {

        // Contributors may supply a priority.  Priority may be high(highest), medium(the default), or low.
        // Store contributors based on their priority so that we place them in the correct order in the
        // contributors list.  Contributors of the same priority are ordered by discovery time.
        //
        // The lowest index in the contributors list is the first one to be queried when it comes time 
        // to getText() and getImage().  The first that does not return null wins.
        List<IOutlineLabelProvider> highPriorityContributors = new ArrayList<IOutlineLabelProvider>();
        List<IOutlineLabelProvider> mediumPriorityContributors = new ArrayList<IOutlineLabelProvider>();
        List<IOutlineLabelProvider> lowPriorityContributors = new ArrayList<IOutlineLabelProvider>();

        IConfigurationElement[] extensions = Platform.getExtensionRegistry().getConfigurationElementsFor(
                EXTENSION_ID);
        // Only "label_provider" elements with a class attribute are used; any other element, or
        // one without a class, is skipped without notice.
        for (int i = 0; i < extensions.length; i++) {
            IConfigurationElement configurationElement = extensions[i];
            if (CONTRIBUTOR_ELEMENT_NAME.equals(configurationElement.getName())) {
                String className = configurationElement.getAttribute(CONTRIBUTOR_CLASS_ATTRIBUTE_NAME);
                if (className != null) {
                    // The class is loaded through the contributing bundle so that its own class
                    // loader resolves it.
                    Bundle bundle = Platform.getBundle(configurationElement.getContributor().getName());
                    try {
                        Class<?> clazz = bundle.loadClass(className);
                        if (clazz != null) {
                            // Any failure to load or instantiate is caught below, printed, and the
                            // loop moves on; one broken contributor does not stop the others from
                            // loading.
                            Object object = clazz.newInstance();
                            // Objects that do not implement IOutlineLabelProvider are dropped
                            // without any message.
                            if (object instanceof IOutlineLabelProvider) {
                                IOutlineLabelProvider labelProvider = (IOutlineLabelProvider) object;
                                String priority = configurationElement.getAttribute(CONTRIBUTOR_CLASS_ATTRIBUTE_PRIORITY); 
                                if ("high".equals(priority)) {
                                    highPriorityContributors.add(labelProvider);
                                } else
                                if ("low".equals(priority)) {
                                    lowPriorityContributors.add(labelProvider);
                                } else {
                                    mediumPriorityContributors.add(labelProvider);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }

        // In the order listed, add high, medium, and low priority contributors.
        // Thus, high priority are consulted first and get processed first,
        // then medium, then lows.
        contributors.addAll(highPriorityContributors);
        contributors.addAll(mediumPriorityContributors);
        contributors.addAll(lowPriorityContributors);
    }

    /**
     * Returns the first non-null text in contributor order, or null when there are no contributors
     * or none answers.
     */
    public String getText(Node node, IEditorContext editorContext, int labelStyle) {
        Iterator<IOutlineLabelProvider> iterator = contributors.iterator();
        while (iterator.hasNext()) {
            IOutlineLabelProvider labelProvider = iterator.next();
            try {
                String text = labelProvider.getText(node, editorContext, labelStyle);
                if (text == null) {
                    continue;
                }
                return text;
            } catch (Exception exception) {
            }
        }
        return null;
    }

    /**
     * Same first-non-null rule as getText, applied to images; null means no contributor supplied
     * one.
     */
    public Image getImage(Node node, IEditorContext editorContext) {
        Iterator<IOutlineLabelProvider> iterator = contributors.iterator();
        while (iterator.hasNext()) {
            IOutlineLabelProvider labelProvider = iterator.next();
            try {
                Image image = labelProvider.getImage(node, editorContext);
                if (image == null) {
                    continue;
                }
                return image;
            } catch (Exception exception) {
            }
        }
        return null;
    }
}
