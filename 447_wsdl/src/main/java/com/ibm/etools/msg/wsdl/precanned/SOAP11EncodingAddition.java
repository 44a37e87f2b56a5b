/*
 * Decides whether a WSDL file in an application or library project needs the pre-canned SOAP 1.1
 * encoding schema, and names the project folder that schema goes into. The inherited path,
 * existence check and import methods append the schema's file name to the folder returned here.
 * needsPrecannedSchema loads the WSDL and answers true at the first SOAP 1.1 binding with encoded
 * use.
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

public class SOAP11EncodingAddition extends AbstractWSDLPrecannedSchemaAddition {

	/**
	 * Ends in a slash, so the inherited code can append the schema file name directly under the
	 * encoding folder.
	 */
	public static final String PATH_WITHIN_PROJECT = IBM_Defined_Path + "/org/xmlsoap/schemas/soap/encoding/"; //$NON-NLS-1$

	@Override
	protected IPath getContainerForPrecannedSchemaWithinProject() {
		return new Path(PATH_WITHIN_PROJECT);
	}

	public boolean needsPrecannedSchema(IFile modelFile, ResourceSet resourceSet) {
		boolean needed = false;
		// We don't do anything unless the model file is in an Application Library project.
		IProject uppermostParent = modelFile.getProject();
		// Returning here skips loading the WSDL for projects of any other kind.
		if (!ApplicationLibraryHelper.isApplicationOrLibraryProject(uppermostParent)) {
			return false;
		}
		// look to see if there is a binding which requires this precanned
		// schema: a SOAP 1.1 binding with encoded use
		Definition definitionFromBinding = DeployableWSDLHelper.loadWSDL(modelFile, resourceSet);
		Map bindings = definitionFromBinding.getBindings();
		Iterator bindingsIterator = bindings.values().iterator();
		while (bindingsIterator.hasNext()) {
			Object anyBinding = bindingsIterator.next();
			if (anyBinding instanceof Binding) {
				Binding binding = (Binding) anyBinding;
				if (WSDLBindingsHelper.getInstance().isSOAP11(binding)) {
					// A SOAP 1.1 binding with literal use does not count, and the loop breaks at
					// the first binding that passes both tests.
					if (DeployableWSDLHelper.hasEncodedUse(binding)) {
						needed = true;
						break;
					}
				}
			}
		}
		return needed;
	}
}
