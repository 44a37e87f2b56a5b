/*
 * Decides whether a WSDL file in an application or library project needs the pre-canned SOAP 1.2
 * envelope schema, and names the folder under IBMdefined that holds it. Unlike the encoding check,
 * any SOAP 1.2 binding is enough, whatever its use. The inherited methods append the schema file
 * name to the folder returned here to find, test for and copy the file.
 */
package com.ibm.etools.msg.wsdl.precanned;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Binding;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;

public class SOAP12EnvelopeAddition extends AbstractWSDLPrecannedSchemaAddition {

	public static final String PATH_WITHIN_PROJECT = IBM_Defined_Path + "/org/w3/www/_2003/_05/soapenvelope/"; //$NON-NLS-1$

	@Override
	protected IPath getContainerForPrecannedSchemaWithinProject() {
		return new Path(PATH_WITHIN_PROJECT);
	}

	public boolean needsPrecannedSchema(IFile modelFile, ResourceSet model) {
		boolean needed = false;
		// We don't do anything unless the model file is in an Application Library project.
		IProject uppermostParent = modelFile.getProject();
		// This check runs before the WSDL is loaded, so projects of other kinds never trigger a
		// load.
		if (!ApplicationLibraryHelper.isApplicationOrLibraryProject(uppermostParent)) {
			return false;
		}
		Definition definitionFromBinding = DeployableWSDLHelper.loadWSDL(modelFile, model);
		Map bindings = definitionFromBinding.getBindings();
		Iterator bindingsIterator = bindings.values().iterator();
		while (bindingsIterator.hasNext()) {
			Object anyBinding = bindingsIterator.next();
			if (anyBinding instanceof Binding) {
				Binding binding = (Binding) anyBinding;
				// look to see if there is a binding which requires this precanned schema
				if (WSDLBindingsHelper.getInstance().isSOAP12(binding)) {
					// One SOAP 1.2 binding settles the answer, so the loop stops; a definition
					// whose bindings are all SOAP 1.1 or of another kind leaves needed false.
					needed = true;
					break;
				}
			}
		}

		return needed;
	}
}
