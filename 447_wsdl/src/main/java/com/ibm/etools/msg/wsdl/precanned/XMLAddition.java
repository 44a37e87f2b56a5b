/*
 * Decides whether a file in an application or library project needs the pre-canned schema kept
 * under the XML namespace folder. The answer depends on the file's extension. A WSDL file needs it
 * when any of its bindings is SOAP 1.1 or 1.2. An XSD file needs it only when it is itself one of
 * the two pre-canned SOAP envelope schemas at its fixed IBMdefined path.
 */
package com.ibm.etools.msg.wsdl.precanned;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class XMLAddition extends AbstractWSDLPrecannedSchemaAddition {

	public static final String PATH_WITHIN_PROJECT = IBM_Defined_Path + "/org/w3/www/xml/_1998/namespace/"; //$NON-NLS-1$

	@Override
	protected IPath getContainerForPrecannedSchemaWithinProject() {
		return new Path(PATH_WITHIN_PROJECT);
	}

	public boolean needsPrecannedSchema(IFile schemaFile, ResourceSet resourceSet) {
		// We don't do anything unless the file is in an Application Library project.
		IProject uppermostParent = schemaFile.getProject();
		if (!ApplicationLibraryHelper.isApplicationOrLibraryProject(uppermostParent)) {
			return false;
		}

		// The extension is lowercased first, so "WSDL" and "Wsdl" also take this branch.
		if (schemaFile.getFileExtension().toLowerCase().equals("wsdl")) { //$NON-NLS-1$

			// look to see if there is a binding which requires this precanned schema
			Definition definitionFromBinding = DeployableWSDLHelper.loadWSDL(schemaFile, resourceSet);
			Map bindings = definitionFromBinding.getBindings();
			Iterator bindingsIterator = bindings.values().iterator();
			while (bindingsIterator.hasNext()) {
				Object anyBinding = bindingsIterator.next();
				// Returns at the first binding that is SOAP 1.1 or SOAP 1.2; bindings of any other
				// kind are skipped.
				if (anyBinding instanceof Binding
						&& (WSDLBindingsHelper.getInstance().isSOAP11((Binding) anyBinding) || WSDLBindingsHelper
								.getInstance().isSOAP12((Binding) anyBinding))) {
					return true;
				}
			}
		} else if (schemaFile.getFileExtension().toLowerCase().equals("xsd")) { //$NON-NLS-1$
			String SOAP11Envelope11 = AbstractWSDLPrecannedSchemaAddition.IBM_Defined_Path
					+ "/org/xmlsoap/schemas/soap/envelope/soapenv11.xsd"; //$NON-NLS-1$
			String SOAP12Envelope11 = AbstractWSDLPrecannedSchemaAddition.IBM_Defined_Path
					+ "/org/xmlsoap/schemas/soap/envelope/soapenv12.xsd"; //$NON-NLS-1$

			// Both handles are built in schemaFile's own project, so the test below compares full
			// paths.
			IFile File11SOAP = schemaFile.getProject().getFile(SOAP11Envelope11);
			IFile File12SOAP = schemaFile.getProject().getFile(SOAP12Envelope11);
			// The pre-canned SOAP envelope schemas themselves need this schema.
			if ((schemaFile.getName().equals("soapenv11.xsd") && schemaFile.equals(File11SOAP)) || schemaFile.getName().equals("soapenv12.xsd") && schemaFile.equals(File12SOAP)) { //$NON-NLS-1$
				// Both the name and the full path must match: a file named soapenv11.xsd in some
				// other folder of the project fails the equals test and falls through to false.
				return true;
			}
		}
		// Reached for other extensions, WSDL files with no SOAP binding, and XSD files that are
		// not the envelope schemas.
		return false;
	}
}
