/*
 * Builds one provider manager per providerManager element contributed to the mxsdSkinningProviders
 * extension point, all bound to the same domain model. Callers get the shared helper through
 * getInstance and then call getMXSDProviderManagers. Each manager starts with the default
 * providers from its own constructor. Any provider child in the contribution replaces the matching
 * default through the manager's setter, which also initializes it with the domain model.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;

/**
 * Builds MXSDProviderManager objects from the contributions to the
 * mxsdSkinningProviders extension point.
 */
public class MXSDProviderManagerExtensionsHelper {
    
    public static final String copyright =
		 "Licensed Material - Property of Example Corp. All Rights Reserved.";

    /**
     * The class object is resolved and cached in helperClass during static initialization; because
     * helperClass is declared without an initializer, the value assigned here is kept.
     */
    private static final MsgModelTraceComponent tc                                     = 
     MsgModelTraceComponentFactory.register( MXSDProviderManagerExtensionsHelper.helperClass == null ? ( MXSDProviderManagerExtensionsHelper.helperClass = classForName("com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManagerExtensionsHelper")) :  MXSDProviderManagerExtensionsHelper.helperClass, "WBIMessageModel");	
    public static MXSDProviderManagerExtensionsHelper fInstance = null;
	
	public static String _MXSD_SKINNING_PROVIDER_DEFAULT_ID_ = "com.ibm.etools.msg.editor.mxsdSkinningProviders.default";

    /**
     * 
     * MXSDProviderManagerExtensionsHelper constructor.
     * 
     * This constructor is not available to clients.
     */
    private MXSDProviderManagerExtensionsHelper() {
        super();
    }

    /**
     * Return the shared instance of this class.
     */
    public static MXSDProviderManagerExtensionsHelper getInstance() {

        // The helper is created on the first call and the same instance is returned afterwards.
        if (fInstance == null)
            fInstance = new MXSDProviderManagerExtensionsHelper();

        return fInstance;

    }  
       
    /**
     *  This method returns MXSDProviderManager objects from the registered extension points.
     * @return java.util.List MXSDProviderManager objects
     */
    public List getMXSDProviderManagers(MXSDDomainModel domainModel) {
        ArrayList dataList = new ArrayList();
		IExtension[] extensions = Platform.getExtensionRegistry()
				.getExtensionPoint("com.ibm.etools.msg.editor", "mxsdSkinningProviders").getExtensions();
		
        for (int i=0; i<extensions.length; i++) {
			IExtension plugin = extensions[i];
			IConfigurationElement[] configElems = plugin.getConfigurationElements();

			for (int j=0; j<configElems.length; j++) {
				// Elements with any other name are skipped without being logged.
				if ("providerManager".equals(configElems[j].getName())) { //$NON-NLS-1$
                    MXSDProviderManager manager;
				    try {
                        // A fresh manager is built for every matching element, so two
                        // contributions yield two independent managers.
                        manager = new MXSDProviderManager(domainModel);
						manager.setID(configElems[j].getAttribute("id"));
						// Each provider kind is optional; when its child element is missing, the
						// default set by the manager's constructor stays in place.
						if (configElems[j].getChildren("text").length > 0) //$NON-NLS-1$
                            manager.setTextProvider((IMXSDTextProvider)configElems[j].createExecutableExtension("text")); //$NON-NLS-1$
						if (configElems[j].getChildren("image").length > 0) //$NON-NLS-1$
                            manager.setImageProvider((IMXSDImageProvider)configElems[j].createExecutableExtension("image")); //$NON-NLS-1$
						if (configElems[j].getChildren("children").length > 0) //$NON-NLS-1$
                            manager.setChildrenProvider((IMXSDChildrenProvider)configElems[j].createExecutableExtension("children")); //$NON-NLS-1$
						if (configElems[j].getChildren("deleteCommand").length > 0) //$NON-NLS-1$
                            manager.setDeleteCommandProvider((IMXSDDeleteCommandProvider)configElems[j].createExecutableExtension("deleteCommand")); //$NON-NLS-1$
						if (configElems[j].getChildren("pasteCommand").length > 0) //$NON-NLS-1$
                            manager.setPasteCommandProvider((IMXSDPasteCommandProvider)configElems[j].createExecutableExtension("pasteCommand")); //$NON-NLS-1$
						if (configElems[j].getChildren("addCommand").length > 0) //$NON-NLS-1$
                            manager.setAddCommandProvider((IMXSDAddCommandProvider)configElems[j].createExecutableExtension("addCommand")); //$NON-NLS-1$
						if (configElems[j].getChildren("nameCommand").length > 0) //$NON-NLS-1$
                            manager.setNameCommandProvider((IMXSDNameCommandProvider)configElems[j].createExecutableExtension("nameCommand")); //$NON-NLS-1$
					    
						// The manager is added only if every contributed provider was created and
						// cast without error.
						dataList.add(manager);
					} 
                    catch (Exception e) {
				    	// Any failure, including a provider of the wrong type, drops this whole
				    	// manager; the loop then continues with the next element.
				    	tc.error("getMXSDProviderManagers(), Can't instanciate extension point.", new Object[] {configElems[j]}); //$NON-NLS-1$
					}							
				}
			}
		}
      
		// Managers appear in the order the registry reports them; the list is empty, not null,
		// when nothing matching is contributed.
		return dataList;        
	}

    // Lazily resolved class object used to register the trace component
    static Class helperClass;

    static Class classForName(String className) {
        try {
            return Class.forName( className ); // ibm-suppress : This is a false positive on the use of the Class.forName() method.
        } 
        catch (ClassNotFoundException exc) {
            // The checked exception becomes an error so the static field initializer that calls
            // this needs no try block.
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
    
}
