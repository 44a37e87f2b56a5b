/*
 * Answers Java EE questions about a web component, such as the J2EE and JSP versions, server
 * context root and web app model, through a read-only WebArtifactEdit held in the edit field. The
 * component comes from one of the two init methods and must be set before any query. The first
 * query that needs the edit opens it, and later queries reuse it until dispose or releaseWebXml
 * closes it. grabWebXml and releaseWebXml let a caller hold the edit open across several queries.
 */
package com.ibm.etools.webedit.javaee.viewer;

import com.ibm.etools.webedit.javavee.links.util.WebXmlUtil;
import com.ibm.etools.webedit.viewer.internal.utils.IWebComponentContributor;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import java.io.IOException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.jsp.core.internal.encoding.JSPDocumentHeadContentDetector;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.document.IDocumentCharsetDetector;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;

/**
 * Contributor for the Java EE parts of the WebComponent API
 * 
 */
public class JeeWebComponentContributor implements IWebComponentContributor {
    /**
     * Shared read-only edit, opened lazily by the getters and grabWebXml and kept between calls;
     * null means nothing is open, and each opened edit is balanced only by dispose or
     * releaseWebXml.
     */
    private WebArtifactEdit edit;

    private IVirtualComponent component;
    /**
     * Set only by init(IVirtualComponent); the resource-based init leaves it unchanged.
     */
    private IProject project;

    public JeeWebComponentContributor() {
    }

    /**
     * Resolves the component from the resource's project, and if that gives null for a non-null
     * resource, retries with the resource's parent container; the project field is not touched
     * here.
     */
    public void init(IResource resourceInComponent) {
        component = getComponent(resourceInComponent);//null if resourceInComponent is not in a component.
        if(component == null && resourceInComponent != null) {
            IContainer resourceContainer = resourceInComponent.getParent();
            component = (resourceContainer == null ? null : getComponent(resourceContainer));
        }
    }

    @Override
    public void init(IVirtualComponent component) {
    	this.component = component;
    	this.project = (component == null ? null : component.getProject());
	}

    /**
     * Resolution goes by the resource's project alone, so every resource in one project maps to
     * that project's component; a null resource gives null.
     */
    public static IVirtualComponent getComponent(IResource resourceInComponent) {
        if (resourceInComponent == null)
            return null;
        return ComponentCore.createComponent(resourceInComponent.getProject());
    }

    @Override
    public void dispose() {
    	if(edit != null) {
            edit.dispose();
            edit = null;
    	}
    }

    @Override
    public int getJ2EEVersion() {
        // Without a component no edit is opened, and the method reports version 0.
        if (edit == null && component != null) {
            edit = WebArtifactEdit.getWebArtifactEditForRead(component);//updates counter
        }
    	return edit != null ? edit.getJ2EEVersion() : 0;
    }

    @Override
    public int getJSPVersion() {
        if (edit == null && component != null) {
            edit = WebArtifactEdit.getWebArtifactEditForRead(component);//updates counter
        }
    	// As with the J2EE version, 0 means no component or no edit could be opened.
    	return edit != null ? edit.getJSPVersion() : 0;
    }

    @Override
    public String getServerContextRoot() {
        if (edit == null && component != null) {
            edit = WebArtifactEdit.getWebArtifactEditForRead(component);//updates counter
        }
    	// Returns null rather than an empty root when no edit is available.
    	return edit != null ? edit.getServerContextRoot() : null; 
    }

    @Override
    public boolean getWebXmlReader(IResource resource) {
		WebComponent webComp = null;
    	try {
    		webComp = new WebComponent(resource);
            if (!WebXmlUtil.isWebXml(webComp.getComponent(), resource.getFullPath()))
            	return false;
		}
    	finally {
    		if(webComp != null)
    			webComp.dispose();
		}
    	return true;
    }

    @Override
    public void grabWebXml() {
        if (edit == null && component != null) {
            edit = WebArtifactEdit.getWebArtifactEditForRead(component);//updates counter
        }
    }

    @Override
    public void releaseWebXml() {
    	if(edit != null) {
            edit.dispose();
            edit = null;
    	}
    }

    @Override
    public Object getWebApp() {
    	if(edit == null && component != null) {
    		// Try the model provider first; fall back to a read-only artifact edit
			IModelProvider provider = ModelProviderManager.getModelProvider(component.getProject());
			Object webApp = provider.getModelObject();
			if(webApp != null)
				return webApp;
			// Reached only when the provider gave no model; from then on the cached edit answers
			// and the provider is skipped.
			edit = WebArtifactEdit.getWebArtifactEditForRead(component);//updates counter
    	}
    	return (edit != null ? edit.getWebApp() : null);
    }

    @Override
    public EncodingMemento getEncodingMemento(IDocumentCharsetDetector detector) {
		// Only the JSP head-content detector can supply a memento; an IOException from it is
		// printed and null is returned.
		if (detector instanceof JSPDocumentHeadContentDetector) {
			try {
				return ((JSPDocumentHeadContentDetector) detector).getEncodingMemento();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public boolean isStaticComponent() {
    	if(getWebApp() == null)
    		return true;
    	
    	return false;
    }
}
