/*
 * Holds one metadata Model per library URI and listens for library definition changes. The
 * constructor registers the instance with LibraryManager as soon as it is built. getSourceModel
 * creates the model on its first call, using this instance as the source provider and the uri as
 * the model id. recreateSourceModel replaces it with a fresh one whether or not one exists.
 */
package com.ibm.etools.jsf.library.internal.metadata;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.event.ILibraryDefinitionChangeListener;
import com.ibm.etools.webtools.library.core.event.LibraryDefinitionChangeEvent;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataLocator;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider;

public class DynamicMetaDataProvider implements	IMetaDataSourceModelProvider, ILibraryDefinitionChangeListener {


    /**
     * Typed as Object and cast to Model where it is used. It stays null until getSourceModel or
     * recreateSourceModel runs.
     */
    private Object model = null;
	/**
	 * Only stored and returned here; no method shown reads it.
	 */
	private IMetaDataLocator locator;
	private String uri;

    public DynamicMetaDataProvider(String uri) {
        this.uri = uri;
    	LibraryManager.getInstance().addLibraryDefinitionChangeListener(this);
    }	

	@Override
	public Object getSourceModel() {
		if (model == null) {
	        model = MetadataFactory.eINSTANCE.createModel();
	        ((Model)model).setSourceModelProvider(this);
	        ((Model)model).setId(uri);

		}
        return model;
	}

	public Object recreateSourceModel() {
        model = MetadataFactory.eINSTANCE.createModel();
        ((Model)model).setSourceModelProvider(this);
        ((Model)model).setId(uri);
        return model;
	}

	public String getUri() {
		return uri;
	}

	public IMetaDataLocator getLocator() {
		return locator;
	}

	public void setLocator(IMetaDataLocator locator) {
		this.locator = locator;
	}

	public Object getAdapter(Class adapterType) {
		return null;
	}

	public void libraryChanged(LibraryDefinitionChangeEvent event) {
        String taglibUri = event.getLibraryNamespaceUri();
        // Only events whose namespace URI equals this provider's uri are considered. The loop then
        // visits the workspace's JSF projects but takes no action on them.
        if (taglibUri != null && taglibUri.equals(uri)) { 
	    	IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	    	for (int i = 0; i < projects.length; i++) {
	    		if (JsfProjectUtil.isJsfProject(projects[i])) {
    			    //Nothing to do in this implementation.
	    		}
	    	}
        }
	}
	
}
