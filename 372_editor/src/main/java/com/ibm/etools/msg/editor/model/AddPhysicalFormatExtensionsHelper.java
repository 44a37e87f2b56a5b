/*
 * Builds the table of contributed physical formats from the plugin extension registry. Each
 * "messageSetRep" element under the "addPhysicalFormat" extension point becomes one
 * AddPhysicalFormatExtension, keyed by its packageUri. Its child elements of each rep kind are
 * added in document order. Each call rereads the registry and returns a new Hashtable. An entry
 * that throws while it is built is skipped as a whole, so one bad contribution does not stop the
 * rest.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.editor.properties.PhysicalFormatExtensionPageAdapter;

import java.util.Hashtable;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class AddPhysicalFormatExtensionsHelper {

    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

    private static AddPhysicalFormatExtensionsHelper fInstance;

    /**
     * Creates the single instance lazily on first use. The helper keeps no other state, so every
     * call still reads the registry afresh.
     */
    public static AddPhysicalFormatExtensionsHelper getInstance() {
        if (fInstance == null) {
            fInstance = new AddPhysicalFormatExtensionsHelper();
        }

        return fInstance;
    }

    public Hashtable getExtenededPhysicalFormats() {
        Hashtable result = new Hashtable();

        IExtensionRegistry registry = null;
        IExtensionPoint point = null;
        IExtension[] extensions = null;
        IConfigurationElement[] elements = null;

        registry = Platform.getExtensionRegistry();
        // getExtensions is called directly on the result, so the extension point must be declared.
        point = registry.getExtensionPoint("com.ibm.etools.sfm.msg.editor", "addPhysicalFormat"); //$NON-NLS-1$ //$NON-NLS-2$
        extensions = point.getExtensions();

        for (int i = 0; i < extensions.length; i++) {
            elements = extensions[i].getConfigurationElements();

            for (int j = 0; j < elements.length; j++) {
                if ("messageSetRep".equals(elements[j].getName())) { //$NON-NLS-1$
                    try {
                        // Missing attributes come back as null. A null packageUri makes
                        // Hashtable.put throw a NullPointerException, which the catch turns into a
                        // skipped entry.
                        String packageUri = elements[j].getAttribute("packageUri"); //$NON-NLS-1$
                        String className = elements[j].getAttribute("class"); //$NON-NLS-1$
                        String name = elements[j].getAttribute("name"); //$NON-NLS-1$
                        String defaultNamePrefix = elements[j].getAttribute("defaultNamePrefix"); //$NON-NLS-1$
                        String strAdapter = elements[j].getAttribute("adapter"); //$NON-NLS-1$
                        String id = null;

                        AddPhysicalFormatExtension extension = new AddPhysicalFormatExtension(packageUri, className, name, defaultNamePrefix);

                        // The adapter class is loaded and instantiated only when the attribute is
                        // present. A load failure or a class of the wrong type throws, and the
                        // catch then skips the entry.
                        if (strAdapter != null) {
                            PhysicalFormatExtensionPageAdapter adapter = (PhysicalFormatExtensionPageAdapter) elements[j].createExecutableExtension("adapter"); //$NON-NLS-1$
                            extension.setExtensionPageAdapter(adapter);
                        }

                        // Rep children without an id get their class name as id through
                        // PhysicalRep. Example: elementRep class="A" with no id yields the rep
                        // ("A", "A").
                        if (elements[j].getChildren("elementRep").length > 0) { //$NON-NLS-1$
                            IConfigurationElement[] elementReps = elements[j].getChildren("elementRep"); //$NON-NLS-1$

                            for (int ielementReps = 0; ielementReps < elementReps.length; ielementReps++) {
                                // The constructor already holds the top-level class, so reusing
                                // className for the rep classes does not change the extension.
                                className = elementReps[ielementReps].getAttribute("class"); //$NON-NLS-1$
                                id = elementReps[ielementReps].getAttribute("id"); //$NON-NLS-1$
                                extension.addElementRep(className, id);
                            }
                        }

                        if (elements[j].getChildren("attributeRep").length > 0) { //$NON-NLS-1$
                            IConfigurationElement[] attributeReps = elements[j].getChildren("attributeRep"); //$NON-NLS-1$

                            for (int iattributeReps = 0; iattributeReps < attributeReps.length; iattributeReps++) {
                                className = attributeReps[iattributeReps].getAttribute("class"); //$NON-NLS-1$
                                id = attributeReps[iattributeReps].getAttribute("id"); //$NON-NLS-1$
                                extension.addAttributeRep(className, id);
                            }
                        }

                        if (elements[j].getChildren("inclusionRep").length > 0) { //$NON-NLS-1$
                            IConfigurationElement[] inclusionReps = elements[j].getChildren("inclusionRep"); //$NON-NLS-1$

                            for (int iinclusionReps = 0; iinclusionReps < inclusionReps.length; iinclusionReps++) {
                                className = inclusionReps[iinclusionReps].getAttribute("class"); //$NON-NLS-1$
                                id = inclusionReps[iinclusionReps].getAttribute("id"); //$NON-NLS-1$
                                extension.addInclusionRep(className, id);
                            }
                        }

                        if (elements[j].getChildren("messageRep").length > 0) { //$NON-NLS-1$
                            IConfigurationElement[] messageReps = elements[j].getChildren("messageRep"); //$NON-NLS-1$

                            for (int imessageReps = 0; imessageReps < messageReps.length; imessageReps++) {
                                className = messageReps[imessageReps].getAttribute("class"); //$NON-NLS-1$
                                id = messageReps[imessageReps].getAttribute("id"); //$NON-NLS-1$
                                extension.addMessageRep(className, id);
                            }
                        }

                        if (elements[j].getChildren("structureRep").length > 0) { //$NON-NLS-1$
                            IConfigurationElement[] structureReps = elements[j].getChildren("structureRep"); //$NON-NLS-1$

                            for (int istructureReps = 0; istructureReps < structureReps.length; istructureReps++) {
                                className = structureReps[istructureReps].getAttribute("class"); //$NON-NLS-1$
                                id = structureReps[istructureReps].getAttribute("id"); //$NON-NLS-1$
                                extension.addStructureRep(className, id);
                            }
                        }

                        // The entry is stored only after all its reps load, so no half-built entry
                        // appears. A later contribution with the same packageUri replaces an
                        // earlier one.
                        result.put(packageUri, extension);
                    } catch (Exception ex) {
                        // entries that fail to load are skipped
                    }
                }
            }
        }

        return result;
    }
}
