package com.ibm.etools.msg.wsdl.precanned;

import com.ibm.etools.msg.dfdlmodel.utilities.importhelpers.precanned.AbstractPrecannedSchemaAddition;
import com.ibm.etools.msg.wsdl.util.WsdlUtilPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.ResourceSet;

public abstract class AbstractWSDLPrecannedSchemaAddition extends AbstractPrecannedSchemaAddition {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Root folder of the pre-canned schema tree within a project.
	 **/
	protected static final String IBM_Defined_Path = "/IBMdefined"; //$NON-NLS-1$

	/**
	 * Project-relative folder that holds this addition's schema file; each subclass returns a
	 * fixed path under IBM_Defined_Path.
	 */
	protected abstract IPath getContainerForPrecannedSchemaWithinProject();

	/**
	 * Every pre-canned addition has its own container within the
	 * 'IBMdefined' folder; the schema file keeps the name it has in the
	 * plugin.
	 */
	public IPath getPathForPrecannedSchemaWithinProject() {
		String schemaFileName = new Path(fRelativePathToSchema).lastSegment();
		// Every subclass container ends with "/", so the file name lands inside it; for example a
		// plugin path of "schemas/soapenv11.xsd" and the container
		// "/IBMdefined/org/xmlsoap/schemas/soap/envelope/" give
		// "/IBMdefined/org/xmlsoap/schemas/soap/envelope/soapenv11.xsd".
		return getContainerForPrecannedSchemaWithinProject().append(schemaFileName);
	}

	public boolean alreadyContainsPrecannedSchema(IProject project) {
		boolean rc = false;
		// A null, closed or missing project counts as not containing the schema, so the caller
		// will go on to import it.
		if (project != null && project.isOpen() && project.exists()) {
			// Cheat and look for the schema file, not the container of schema
			// files as a way to tell if this precanned schema has been
			// brought into the project.
			IFile oldSchema = project.getFile(getPathForPrecannedSchemaWithinProject());
			rc = oldSchema.exists();
		}
		return rc;
	}

	/**
	 * Copies the pre-canned schema from the plugin into its place within
	 * {@code project}.
	 */
	public void importPrecannedSchema(IFile contextFile, ResourceSet resourceSet, IProject project) {
		// The plugin-relative source path and the workspace target share the same last segment,
		// which keeps alreadyContainsPrecannedSchema in step with what gets written here.
		copyFileFromPluginToWorkspace(WsdlUtilPlugin.getInstance().getBundle(), new Path(fRelativePathToSchema),
				project.getFile(getPathForPrecannedSchemaWithinProject()), new NullProgressMonitor());
	}
}
