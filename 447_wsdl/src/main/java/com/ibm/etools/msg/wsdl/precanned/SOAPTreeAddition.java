package com.ibm.etools.msg.wsdl.precanned;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import java.util.Iterator;

import javax.wsdl.Binding;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;

public class SOAPTreeAddition extends AbstractWSDLPrecannedSchemaAddition {

	public static final String PATH_WITHIN_PROJECT = IBM_Defined_Path + "/"; //$NON-NLS-1$

	@Override
	protected IPath getContainerForPrecannedSchemaWithinProject() {
		return new Path(PATH_WITHIN_PROJECT);
	}

	/**
	 * True for a WSDL in an application or library project with a SOAP 1.1 or 1.2 binding, unless
	 * its first project-relative segment is "Adapters".
	 */
	public boolean needsPrecannedSchema(IFile modelFile, ResourceSet resourceSet) {
		// Files under the "Adapters" folder never need it.
		if (modelFile.getProjectRelativePath().segment(0).equals("Adapters")) { //$NON-NLS-1$
			return false;
		}
		// We don't do anything unless the model file is in an Application Library project.
		IProject uppermostParent = modelFile.getProject();
		if (!ApplicationLibraryHelper.isApplicationOrLibraryProject(uppermostParent)) {
			return false;
		}
		boolean needed = false;
		// look to see if there is a SOAP 1.1 or 1.2 binding among all available bindings
		Definition definitionFromBinding = DeployableWSDLHelper.loadWSDL(modelFile, resourceSet);
		// Searches all available bindings as the helper returns them, not only the definition's
		// own binding map as the other additions do.
		for (Iterator iter = WSDLBindingsHelper.getInstance().getAllAvailableBindings(definitionFromBinding)
				.iterator(); iter.hasNext();) {
			// The cast is not guarded, so every element the helper returns is taken to be a
			// Binding.
			Binding binding = (Binding) iter.next();
			if (WSDLBindingsHelper.getInstance().isSOAP11(binding)
					|| WSDLBindingsHelper.getInstance().isSOAP12(binding)) {
				needed = true;
				break;
			}
		}
		return needed;
	}
}
