/*
 * Prepares a web project for a JSF runtime. The no-argument constructor registers the bundle's
 * resources directory as the wizard's copy source and records the runtime version. After resources
 * are copied, the operation adds context parameters, a Faces servlet and its URL mappings to the
 * project. isWizardResourcesAlreadyPresent reports whether those parameters and the servlet
 * already exist.
 */
package com.ibm.etools.jsf.ri.wizard;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfContextParams;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class RiWizardOperation extends JsfWizardOperationBase 
{
	protected static final String VERSION_STRING = "7.5.0.0";
	
	private static final String SERVLET_NAME = "Faces Servlet";
	private static final String SERVLET_CLASS = "javax.faces.webapp.FacesServlet";
	private static final String SERVLET_MAPPING = "/faces/*";
	private static final String ALTERNATE_MAPPING = "*.faces";
	
	private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.ri";
	private static final String RES_DIR = "/resources";
	
	public RiWizardOperation() {
		super();
		try {
			Bundle bundle_ = Platform.getBundle(RUNTIME_PLUGIN);
			// find locates the resources folder inside the bundle, and toFileURL converts that to
			// a file URL so getPath gives a filesystem path.
			URL librariesURL_ = FileLocator.find(bundle_, new Path(RES_DIR), null);
			URL fileURL_ = FileLocator.toFileURL(librariesURL_);
			String wizardSourceLocation = fileURL_.getPath().toString();
			addWizardDirectoryMapping(wizardSourceLocation, "");
		}
		catch (IOException e) {
			// resources directory unavailable; no mapping is added
		}		
		setRuntimeVersion(VERSION_STRING);
	}

	public RiWizardOperation(Object data) {
		super();
	}

	protected void doAfterResourceCopy(IProgressMonitor monitor) {
		super.doAfterResourceCopy(monitor);
		
		defineContextParams(JsfContextParams.WAS_IMPL_CONTEXT_PARAMS);
		
		// A null name means the project has no Faces servlet yet, so a new one is defined under
		// the default name; otherwise both mappings are added to the existing servlet.
		String servletName = JsfProjectUtil.getFacesServletName(getTargetProject());
		if (servletName == null) {
			defineServlet(SERVLET_NAME, SERVLET_CLASS, SERVLET_MAPPING, "-1"); //$NON-NLS-1$
			defineAdditionalServletMapping(SERVLET_NAME, ALTERNATE_MAPPING);
		}
		else {
			defineAdditionalServletMapping(servletName, SERVLET_MAPPING);
			defineAdditionalServletMapping(servletName, ALTERNATE_MAPPING);			
		}
		defineServlet(servletName, SERVLET_CLASS, SERVLET_MAPPING, "-1"); //$NON-NLS-1$
		defineAdditionalServletMapping(servletName, ALTERNATE_MAPPING);							
	}
	
	public boolean isCorrectOperation() {
		return true;
	}
	
	protected boolean isWizardResourcesAlreadyPresent()
	{
		// Projects on neither WAS 6.0 nor WAS 6.1 where the base check also fails return false at
		// once; all others must pass the checks below.
		if ((!JsfProjectUtil.isWAS60ServerProject(getTargetProject())) &&  (!JsfProjectUtil.isWAS61ServerProject(getTargetProject())) && (!super.isWizardResourcesAlreadyPresent()))
			return false;
		JsfContextParams.ContextParam [] contextParams_ = JsfContextParams.WAS_IMPL_CONTEXT_PARAMS;
		// Every context parameter must already exist; the first missing one returns false.
		for (int i = 0; i < contextParams_.length; i++)
			if (!isDuplicateContextParam(contextParams_[i].getName()))
				return false;
		if (!isDuplicateServlet(SERVLET_CLASS, SERVLET_MAPPING))
			return false;
		return true;
	}	
}
