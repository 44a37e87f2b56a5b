package com.ibm.etools.rmxeditor.action.actionhelpers;

import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.emf.edit.domain.AdapterFactoryEditingDomain;
import com.ibm.etools.emf.edit.provider.ComposedAdapterFactory;
import com.ibm.etools.emf.mapping.Mapping;
import com.ibm.etools.emf.mapping.MappingRoot;
import com.ibm.etools.emf.mapping.domain.PluginAdapterFactoryMappingDomain;
import com.ibm.etools.emf.mapping.provider.MappingItemProviderAdapterFactory;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.workbench.plugin.EMFWorkbenchPlugin;
import com.ibm.etools.mapping.util.MappingUtil;
import com.ibm.etools.mapping.util.provider.rdbschema.MappingRDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.mapping.util.provider.sqlquery.MappingSQLQueryItemProviderAdapterFactory;
import com.ibm.etools.mapping.util.provider.xml.XMLItemProviderAdapterFactory;
import com.ibm.etools.mapping.util.resource.DTDXMLResourceImpl;
import com.ibm.etools.xml.XMLDocument;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This is the helper class for GenerateDADActionDelegate. It is a helper for
 * the "Generate DAD/XML" menu item's action delegate. Its main job is to 
 * load the rmx_mapping and execute all the UIs needed from the Wizard to 
 * generate the 2-step job.
 */
public class GenerateDADHelper {

    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

    IFile rmxFileResource;

    public GenerateDADHelper(IFile selection) {
        this.rmxFileResource = selection;
    }

    /**
     * Loads the MappingRoot from the already created rmx_mapping.
     * Executes the Wizard that creates the dad/xml 2-step.
     */
    public void generate() {

        // Workspace-relative path string used as the resource URI when loading the mapping.
        String rmxFileString = rmxFileResource.getFullPath().toString();
        // No progress monitor is available here; null is passed on to the workspace refresh.
        IProgressMonitor monitor = null;
        PluginAdapterFactoryMappingDomain mapDomain = createAndInitializeMappingDomain();
        // Now fetch the mapping root from the resource and set the domain for it.
        MappingRoot mappingRoot = null;
        if (mapDomain != null) {
            try {
                // The .rmx file is registered before loading, so the DTD-based XML resource can
                // resolve relative to it.
                DTDXMLResourceImpl.setRMXFile(rmxFileResource);
                // The first element of the loaded extent is taken as the mapping root; an empty
                // extent throws and the catch below swallows it.
                mappingRoot = (MappingRoot) ((List) ((AdapterFactoryEditingDomain) mapDomain).loadResource(rmxFileString)
                        .getExtent()).iterator().next();
                // The XML model is built only for the first output document, and only when outputs
                // exist.
                if (mappingRoot != null && ((List) ((Mapping) mappingRoot).getOutputs()).size() != 0) {

                    XMLDocument doc = (XMLDocument) ((List) ((Mapping) mappingRoot).getOutputs()).get(0);
                    if (doc != null) {
                        MappingUtil.buildXMLModel(doc);
                    }

                }

                // This call sits outside the null check; a null root throws here and the catch
                // below swallows it.
                mappingRoot.setDomain(mapDomain);
            } catch (Exception exc) {
            }
            // The wizard runs even when loading failed, since the catch does nothing; a missing
            // root then fails inside executeWizard.
            GenerateDADActionHelper.executeWizard(mapDomain, rmxFileResource, monitor);
        } // end if domain is valid
    }


    /**
     * Creates the mapping domain for RMX files and sets its enablement flags.
     */
    protected PluginAdapterFactoryMappingDomain createAndInitializeMappingDomain() {
        // The same RDB schema factory instance is shared with the SQL query factory.
        MappingRDBSchemaItemProviderAdapterFactory rdbFactory = new MappingRDBSchemaItemProviderAdapterFactory();

        ComposedAdapterFactory composedFactory = new ComposedAdapterFactory(rdbFactory);
        composedFactory.addAdapterFactory(new MappingSQLQueryItemProviderAdapterFactory(rdbFactory));

        // mapping roots get a dedicated root adapter
        MappingItemProviderAdapterFactory mappingFactory = new MappingItemProviderAdapterFactory() {
            // Mapping roots get the dedicated root adapter; every other object gets the default
            // mapping adapter.
            public Adapter createAdapter(Notifier target) {
                if (target instanceof MappingRoot) {
                    return createMappingRootAdapter();
                } else {
                    return super.createAdapter(target);
                }
            }
        };

        // Resources go through the workspace passthru resource set under the
        // "com.ibm.etools.mapping.rmx" domain id.
        PluginAdapterFactoryMappingDomain mappingDomain = new PluginAdapterFactoryMappingDomain(mappingFactory, composedFactory, new XMLItemProviderAdapterFactory(), new BasicCommandStack(), EMFWorkbenchPlugin.createWorkspacePassthruResourceSet(), "com.ibm.etools.mapping.rmx");
        if (mappingDomain != null) {
            // A freshly constructed object is never null, so the flags are always set; 277 is the
            // enablement bit set the domain is given.
            mappingDomain.setMappingEnablementFlags(277);
        }
        return mappingDomain;
    }

}
