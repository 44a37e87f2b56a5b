/*
 * Adds the JSF API pieces to a web project's deployment settings once the inherited resource copy
 * has run. It defines the API context parameters, plus the 2.0-level set and a default page suffix
 * when the facet version passes a check. On WebSphere 6.0 server projects or Portal 6.0 targets,
 * it rewrites the faces-config.xml doctype to the 1.0 DTD. The Portal check reads the project's
 * primary facet runtime.
 */
package com.ibm.etools.jsf.wizard;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfContextParams;
import com.ibm.etools.webtools.library.common.javaee.webxml.ContextParamDefinition;
import com.ibm.etools.webtools.library.common.javaee.webxml.WebXmlOperationUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocumentType;

public class ApiWizardOperation extends JsfWizardOperationBase {

    /**
     * Runtime version set by the no-argument constructor and reused by the WAS6 subclass.
     */
    protected static final String VERSION_STRING = "7.5.0.0";

	public ApiWizardOperation() {
        super();
        setRuntimeVersion(VERSION_STRING);
    }
	
	/**
	 * Calls the superclass constructor without setting a runtime version and does not use the
	 * argument, so callers must set the version themselves, as ApiWizardOperationWAS6 does.
	 */
	public ApiWizardOperation(final Object target) {
		super();
	}

	/**
	 * Runs after the inherited copy step so the context parameters go into the project's web.xml
	 * and faces-config.xml once they exist.
	 */
	protected void doAfterResourceCopy(IProgressMonitor monitor) {
        super.doAfterResourceCopy(monitor);
        defineContextParams(JsfContextParams.API_CONTEXT_PARAMS);
		// The result of the facet-version comparison in WizardUtil decides whether the 2.0
		// parameters are added; a result of zero (equal versions) counts as a match.
		if (WizardUtil.compareVersions("2.0", getFacetVersion()) >= 0) {
            defineContextParams(JsfContextParams.API_20_CONTEXT_PARAMS);
			ContextParamDefinition[] params = {
				new ContextParamDefinition("javax.faces.DEFAULT_SUFFIX", ".xhtml", null)
	        };
			WebXmlOperationUtils.defineContextParams(getTargetProject(), params, true);
	    }
		if (JsfProjectUtil.isWAS60ServerProject(getTargetProject()) || isPortal60Target(getTargetProject())) {
			// Overwrite DTD for faces-config.xml with the JSF 1.0 one
			IProject targetProj = getTargetProject();
			FacesConfigArtifactEdit edit = null;
			// The edit is opened for write and must be disposed; the finally block releases it
			// even when reading the doctype or saving throws.
			try {
				edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(targetProj,
						"WEB-INF/faces-config.xml");
				IDOMDocumentType docTypeNode = (IDOMDocumentType) edit.getIDOMModel().getDocument().getDoctype();
				docTypeNode.setPublicId("-//Sun Microsystems, Inc.//DTD JavaServer Faces Config 1.0//EN");
				docTypeNode.setSystemId("http://java.sun.com/dtd/web-facesconfig_1_0.dtd");
				// A null monitor is passed, so the save reports no progress.
				edit.save(null);
			} finally {
				if (edit != null) {
					edit.dispose();
				}
			}
		}
    }

	/**
	 * Accepts every project; subclasses narrow this.
	 */
	public boolean isCorrectOperation() {
		return true;
	}

	/**
	 * Returns true only when some component of the primary runtime has the portal runtime type id
	 * and version string exactly "6.0". It returns false with no primary runtime, or when creating
	 * the faceted project throws a CoreException.
	 */
	private boolean isPortal60Target(IProject project) {
		boolean isPortal60Server = false;
		try {
			IRuntime primaryRuntime = ProjectFacetsManager.create(project).getPrimaryRuntime();
			if (primaryRuntime == null) {
				return false;
			}
			List<IRuntimeComponent> runtimeComponents = primaryRuntime.getRuntimeComponents();
			for (Iterator<IRuntimeComponent> componentsIter = runtimeComponents.iterator(); componentsIter.hasNext();) {
				IRuntimeComponent component = componentsIter.next();
				String runtimeId = component.getRuntimeComponentType().getId();
				String runtimeVersion = component.getRuntimeComponentVersion().getVersionString();
				if ("com.ibm.etools.portal.runtime".equals(runtimeId) && "6.0".equals(runtimeVersion)) {
					isPortal60Server = true;
					// The first matching component is enough, so the loop stops scanning.
					break;
				}
			}
		} catch (CoreException e) {
		}
		return isPortal60Server;
	}
}
