/*
 * Builds the in-memory parts of a new mapping model for a workspace file: a resource for the file,
 * a mapping domain wired with item-provider adapter factories and a command stack, and an initial
 * mapping root placed in that resource's extent. The constructor only stores the file. create()
 * must run before the getters return anything but null. create() builds the resource and domain
 * first because the root needs both.
 */
package com.ibm.etools.rmxeditor.wizards;

import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.emf.edit.provider.ComposedAdapterFactory;
import com.ibm.etools.emf.mapping.MappingRoot;
import com.ibm.etools.emf.mapping.domain.MappingDomain;
import com.ibm.etools.emf.mapping.domain.PluginAdapterFactoryMappingDomain;
import com.ibm.etools.emf.mapping.provider.MappingItemProviderAdapterFactory;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Context;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactory;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.workbench.plugin.EMFWorkbenchPlugin;
import com.ibm.etools.mapping.util.provider.rdbschema.MappingRDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.mapping.util.provider.sqlquery.MappingSQLQueryItemProviderAdapterFactory;
import com.ibm.etools.mapping.util.provider.xml.XMLItemProviderAdapterFactory;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.xmlutility.uri.URIHelper;

import java.util.List;

import org.eclipse.core.resources.IFile;

class MappingInfo {

    public static final String copyright = "(c) Copyright Northwind Labs 2002.";

    /**
     * The three fields below stay null from construction until create() fills them.
     */
    IFile mappingModelFile;
    Resource mappingModelResource;
    PluginAdapterFactoryMappingDomain mappingDomain;
    MappingRoot mappingRoot;

    public MappingInfo(IFile mappingModelFile) {
        this.mappingModelFile = mappingModelFile;
        this.mappingModelResource = null;
        this.mappingDomain = null;
        this.mappingRoot = null;
    }

    public void create() {
        // Each call builds new objects, so calling create() again replaces all three rather than
        // reusing the earlier ones.
        this.mappingModelResource = createMappingModelResource(mappingModelFile);
        this.mappingDomain = createMappingDomain();
        this.mappingRoot = createMappingRoot(mappingDomain, mappingModelResource);
    }

    public PluginAdapterFactoryMappingDomain getMappingDomain() {
        return this.mappingDomain;
    }

    public MappingRoot getMappingRoot() {
        return this.mappingRoot;
    }

    public Resource getMappingModelResource() {
        return this.mappingModelResource;
    }

    /**
     * Combines the RDB-schema and SQL-query item providers into one composed factory for the
     * supplied view. The mapping and XML providers stay separate factories. The domain also gets a
     * fresh command stack and a workspace passthrough resource set.
     */
    protected PluginAdapterFactoryMappingDomain createMappingDomain() {
        ComposedAdapterFactory suppliedViewAdapterFactory = new ComposedAdapterFactory(new MappingRDBSchemaItemProviderAdapterFactory());
        suppliedViewAdapterFactory.addAdapterFactory(new MappingSQLQueryItemProviderAdapterFactory());

        return new PluginAdapterFactoryMappingDomain(
            new MappingItemProviderAdapterFactory(), suppliedViewAdapterFactory, 
            new XMLItemProviderAdapterFactory(), new BasicCommandStack(), EMFWorkbenchPlugin.createWorkspacePassthruResourceSet(), "com.ibm.etools.mapping.rmx");
    }

    /**
     * Turns the file's workspace full path into a normalized URI string. It then asks the
     * project's EMF nature context for the factory registered for that URI and makes the resource
     * from it.
     */
    protected Resource createMappingModelResource(IFile mappingModelFile) {
        String urlName = URIHelper.normalize(mappingModelFile.getFullPath().toOSString());
        // The register comes from the context of the file's own project, so factory lookup follows
        // that project's settings.
        Context context = (Context) EMFWorkbenchPlugin.getResourceHelper().createEMFNature(mappingModelFile.getProject(), null).getContext();
        ResourceFactoryRegister factorys = context.getResourceFactoryRegister();

        ResourceFactory resourceFactory = factorys.getFactory(urlName);
        Resource resource = resourceFactory.makeResource(urlName);
        return resource;
    }

    /**
     * Takes the plugin's initial model as the root, wraps it in a new extent, attaches that extent
     * to res, and binds the root to the given domain.
     */
    protected MappingRoot createMappingRoot(MappingDomain mappingDomain, Resource res) {
        ExtentImpl mappingModelExtent = new ExtentImpl();
        MappingRoot mappingRoot = RMXEditorPlugin.getPlugin().createInitialModel();
        ((List) mappingModelExtent).add(mappingRoot);
        res.setExtent(mappingModelExtent);
        if (res != null) {
            mappingRoot.setDomain(mappingDomain);
        }
        return mappingRoot;
    }
}
