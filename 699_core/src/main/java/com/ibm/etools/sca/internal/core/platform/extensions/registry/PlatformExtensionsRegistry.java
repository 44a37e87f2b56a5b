/*
 * Holds one ExtensionRegistry for each of five kinds of platform extension (implementation,
 * binding, interface, import and export types) behind a single lazily created instance. The
 * private constructor loads all five once. Each load method builds an anonymous
 * ExtensionsRegistryReader that maps one extension point to one concrete type, reads its
 * contributions and registers them in a matching anonymous ExtensionRegistry, which drops invalid
 * and duplicate IDs. The public getters only read from these registries and return copies typed by
 * the public interfaces. Contributions added to the platform after the first getInstance call are
 * not picked up, because loading happens only in the constructor.
 */
package com.ibm.etools.sca.internal.core.platform.extensions.registry;

import com.ibm.etools.sca.internal.core.platform.extensions.BindingType;
import com.ibm.etools.sca.internal.core.platform.extensions.ExportType;
import com.ibm.etools.sca.internal.core.platform.extensions.IBindingType;
import com.ibm.etools.sca.internal.core.platform.extensions.IExportType;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;
import com.ibm.etools.sca.internal.core.platform.extensions.IImportType;
import com.ibm.etools.sca.internal.core.platform.extensions.IInterfaceType;
import com.ibm.etools.sca.internal.core.platform.extensions.IPlatformExtension;
import com.ibm.etools.sca.internal.core.platform.extensions.ImplementationType;
import com.ibm.etools.sca.internal.core.platform.extensions.ImportType;
import com.ibm.etools.sca.internal.core.platform.extensions.InterfaceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlatformExtensionsRegistry {

    /**
     * Extension point IDs, one per kind; each load method passes exactly one of these to its
     * reader.
     */
    private static final String INTERFACE_TYPES_EXTENSION_POINT = "com.ibm.etools.sca.core.interfaceTypes"; //$NON-NLS-1$

    private static final String IMPLEMENTATION_TYPES_EXTENSION_POINT = "com.ibm.etools.sca.core.implementationTypes"; //$NON-NLS-1$    

    private static final String BINDING_TYPES_EXTENSION_POINT = "com.ibm.etools.sca.core.bindingTypes"; //$NON-NLS-1$

    private static final String IMPORT_TYPES_EXTENSION_POINT = "com.ibm.etools.sca.core.importTypes"; //$NON-NLS-1$

    private static final String EXPORT_TYPES_EXTENSION_POINT = "com.ibm.etools.sca.core.exportTypes"; //$NON-NLS-1$

    /**
     * The shared singleton instance.
     */
    private static PlatformExtensionsRegistry instance;

    /**
     * Registries for the platform extensions
     */
    private ExtensionRegistry<ImplementationType> implementationTypesRegistry;

    private ExtensionRegistry<InterfaceType> interfaceTypesRegistry;

    private ExtensionRegistry<BindingType> bindingTypesRegistry;

    private ExtensionRegistry<ImportType> importTypesRegistry;

    private ExtensionRegistry<ExportType> exportTypesRegistry;

    /**
     * @return singleton instance of the PlatformExtensionsRegistry
     */
    public static synchronized PlatformExtensionsRegistry getInstance() {

        // getInstance is synchronized, so concurrent first calls still build and load the
        // registries only once, and every later call returns that same object.
        if (PlatformExtensionsRegistry.instance == null) {
            PlatformExtensionsRegistry.instance = new PlatformExtensionsRegistry();
        }

        return PlatformExtensionsRegistry.instance;
    }

    /**
     * Creates an instance of the Registry and initializes its registries. This is private so we can ensure only
     * one exists
     */
    private PlatformExtensionsRegistry() {

        // Each load method assigns its own registry field, so the getters work only after this
        // constructor finishes. No load depends on another; the order here only sets the order of
        // trace output.
        loadImplementationTypes();
        loadBindingTypes();
        loadInterfaceTypes();
        loadImportTypes();
        loadExportTypes();
    }

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------

    /**
     * Returns the ImplementationTypes loaded from all ImplementationType extensions.
     */
    public List<IImplementationType> getImplementationTypes() {
        // Copies the registry's unmodifiable list into one typed by the public interface. The
        // order follows the registry's HashMap, not the order of contributions.
        return Collections.unmodifiableList(new ArrayList<IImplementationType>(this.implementationTypesRegistry
                .getExtensions()));
    }

    /**
     * Returns the BindingTypes loaded from all BindingType extensions.
     */
    public List<IBindingType> getBindingTypes() {
        return Collections.unmodifiableList(new ArrayList<IBindingType>(this.bindingTypesRegistry
                .getExtensions()));
    }

    /**
     * Returns the InterfaceTypes loaded from all InterfaceType extensions.
     */
    public List<IInterfaceType> getInterfaceTypes() {
        return Collections.unmodifiableList(new ArrayList<IInterfaceType>(this.interfaceTypesRegistry
                .getExtensions()));
    }

    /**
     * Returns the ImportTypes loaded from all ImportType extensions.
     */
    public List<IImportType> getImportTypes() {
        return Collections.unmodifiableList(new ArrayList<IImportType>(this.importTypesRegistry.getExtensions()));
    }

    /**
     * Returns the ExportTypes loaded from all ExportType extensions.
     */
    public List<IExportType> getExportTypes() {
        return Collections.unmodifiableList(new ArrayList<IExportType>(this.exportTypesRegistry.getExtensions()));
    }

    /**
     * Returns the {@link IImplementationType} with given id or null if not found.
     */
    public IImplementationType getImplementationType(String id) {
        // Delegates to the registry, which throws IllegalArgumentException for a null id and
        // returns null for an unknown one.
        return this.implementationTypesRegistry.getExtension(id);
    }

    /**
     * Returns the {@link IBindingType} with given id or null if not found.
     */
    public IBindingType getBindingType(String id) {
        return this.bindingTypesRegistry.getExtension(id);
    }

    /**
     * Returns the {@link IInterfaceType} with given id or null if not found.
     */
    public IInterfaceType getInterfaceType(String id) {
        return this.interfaceTypesRegistry.getExtension(id);
    }

    /**
     * Returns the {@link IImportType} with given id or null if not found.
     */
    public IImportType getImportType(String id) {
        return this.importTypesRegistry.getExtension(id);
    }

    /**
     * Returns the {@link IExportType} with given id or null if not found.
     */
    public IExportType getExportType(String id) {
        return this.exportTypesRegistry.getExtension(id);
    }

    /**
     * Load ImplementationTypes from the extension point.
     */
    private void loadImplementationTypes() {

        // The reader supplies only the element type, extension point and label; all parsing is
        // inherited from ExtensionsRegistryReader.
        ExtensionsRegistryReader<ImplementationType> implTypesRegistryReader = new ExtensionsRegistryReader<ImplementationType>() {

            @Override
            protected ImplementationType createPlatformExtension(String id) {

                return new ImplementationType(id);
            }

            @Override
            protected String getExtensionPointID() {

                return PlatformExtensionsRegistry.IMPLEMENTATION_TYPES_EXTENSION_POINT;
            }

            @Override
            protected String getLabel() {

                return ExtensionsRegistryMessages.IMPLEMENTATION_TYPE;
            }

        };

        // Uses the same label as the reader, so trace messages from reading and from registering
        // name the same kind.
        this.implementationTypesRegistry = new ExtensionRegistry<ImplementationType>() {

            @Override
            protected String getLabel() {

                return ExtensionsRegistryMessages.IMPLEMENTATION_TYPE;
            }
        };

        // read() must run before register(). An extension point with no contributions gives an
        // empty list, and so an empty registry.
        List<ImplementationType> implementationTypes = implTypesRegistryReader.read();
        this.implementationTypesRegistry.register(implementationTypes);
    }

    /**
     * Load ImportTypes from the extension point.
     */
    private void loadImportTypes() {

        // Same pattern as loadImplementationTypes, bound to the import-type extension point and
        // the ImportType class.
        ExtensionsRegistryReader<ImportType> importTypesRegistryReader = new ExtensionsRegistryReader<ImportType>() {

            @Override
            protected ImportType createPlatformExtension(String id) {

                return new ImportType(id);
            }

            @Override
            protected String getExtensionPointID() {

                return PlatformExtensionsRegistry.IMPORT_TYPES_EXTENSION_POINT;
            }

            @Override
            protected String getLabel() {

                return ExtensionsRegistryMessages.IMPORT_TYPE;
            }

        };

        this.importTypesRegistry = new ExtensionRegistry<ImportType>() {

            @Override
            protected String getLabel() {

                return ExtensionsRegistryMessages.IMPORT_TYPE;
            }
        };

        List<ImportType> importTypes = importTypesRegistryReader.read();
        this.importTypesRegistry.register(importTypes);
    }

    /**
     * Load ExportTypes from the extension point.
     */
    private void loadExportTypes() {

        // Same pattern as loadImplementationTypes, bound to the export-type extension point and
        // the ExportType class.
        ExtensionsRegistryReader<ExportType> exportTypesRegistryReader = new ExtensionsRegistryReader<ExportType>() {

            @Override
            protected ExportType createPlatformExtension(String id) {

                return new ExportType(id);
            }

            @Override
            protected String getExtensionPointID() {

                return PlatformExtensionsRegistry.EXPORT_TYPES_EXTENSION_POINT;
            }

            @Override
            protected String getLabel() {

                return ExtensionsRegistryMessages.EXPORT_TYPE;
            }

        };

        this.exportTypesRegistry = new ExtensionRegistry<ExportType>() {

            @Override
            protected String getLabel() {

                return ExtensionsRegistryMessages.EXPORT_TYPE;
            }
        };

        List<ExportType> exportTypes = exportTypesRegistryReader.read();
        this.exportTypesRegistry.register(exportTypes);
    }

    /**
     * Load BindingTypes from the extension point.
     */
    private void loadBindingTypes() {

        // Same pattern as loadImplementationTypes, bound to the binding-type extension point and
        // the BindingType class.
        ExtensionsRegistryReader<BindingType> bindingTypesRegistryReader = new ExtensionsRegistryReader<BindingType>() {

            @Override
            protected BindingType createPlatformExtension(String id) {

                return new BindingType(id);
            }

            @Override
            protected String getExtensionPointID() {

                return PlatformExtensionsRegistry.BINDING_TYPES_EXTENSION_POINT;
            }

            @Override
            protected String getLabel() {

                return ExtensionsRegistryMessages.BINDING_TYPE;
            }

        };

        this.bindingTypesRegistry = new ExtensionRegistry<BindingType>() {

            @Override
            protected String getLabel() {

                return ExtensionsRegistryMessages.BINDING_TYPE;
            }
        };

        List<BindingType> bindingTypes = bindingTypesRegistryReader.read();
        this.bindingTypesRegistry.register(bindingTypes);
    }

    /**
     * Load InterfaceTypes from the extension point.
     */
    private void loadInterfaceTypes() {

        // Same pattern as loadImplementationTypes, bound to the interface-type extension point and
        // the InterfaceType class.
        ExtensionsRegistryReader<InterfaceType> interfaceTypesRegistryReader = new ExtensionsRegistryReader<InterfaceType>() {

            @Override
            protected InterfaceType createPlatformExtension(String id) {

                return new InterfaceType(id);
            }

            @Override
            protected String getExtensionPointID() {

                return PlatformExtensionsRegistry.INTERFACE_TYPES_EXTENSION_POINT;
            }

            @Override
            protected String getLabel() {

                return ExtensionsRegistryMessages.INTERFACE_TYPE;
            }

        };

        this.interfaceTypesRegistry = new ExtensionRegistry<InterfaceType>() {

            @Override
            protected String getLabel() {

                return ExtensionsRegistryMessages.INTERFACE_TYPE;
            }
        };

        List<InterfaceType> interfaceTypes = interfaceTypesRegistryReader.read();
        this.interfaceTypesRegistry.register(interfaceTypes);
    }

    /**
     * @return List of all extensions registered through extension points using this registry
     */
    public List<IPlatformExtension> getAllRegisteredExtensions() {

        // Collects all five kinds into one new, modifiable list in the order binding, interface,
        // implementation, import, export. Within each kind, extensions follow the registry's map
        // order.
        List<IPlatformExtension> extensions = new ArrayList<IPlatformExtension>();
        extensions.addAll(getBindingTypes());
        extensions.addAll(getInterfaceTypes());
        extensions.addAll(getImplementationTypes());
        extensions.addAll(getImportTypes());
        extensions.addAll(getExportTypes());

        return extensions;
    }

    /**
     * 
     * @param className
     * @param nsURI
     * @return a matching extension, or <code>null</code>
     */
    public IPlatformExtension getExtensionForClassName(String className, String nsURI) {

        // Uses the shared instance rather than this one; because the constructor is private and
        // only getInstance creates an instance, both refer to the same object.
        List<IPlatformExtension> registeredExtensions = PlatformExtensionsRegistry.getInstance()
                .getAllRegisteredExtensions();

        // Loop through registry and find model objects that can create instances of the className found
        IPlatformExtension matchingExtension = null;
        // Returns the first extension whose model URI and model class name both exactly equal the
        // arguments. Given the order from getAllRegisteredExtensions, a binding type wins over an
        // interface type that matches the same pair.
        for (IPlatformExtension platformExtension : registeredExtensions) {
            String modelURI = platformExtension.getModelURI();
            String modelClassName = platformExtension.getModelClassName();
            if (modelURI.equals(nsURI) && modelClassName.equals(className)) {
                matchingExtension = platformExtension;
                break;
            }
        }

        // Null when nothing matches, including when no extensions are registered at all.
        return matchingExtension;
    }

}
