package com.ibm.etools.msg.importer.dbm;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;

import org.eclipse.core.resources.IFolder;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;

/**
 * Written for its callers: one message definition file of a database table import. The
 * overwrite-files page (GenDBMOverwriteFilesPage) reads every emittable file of the import's
 * schema list as one, and the selection page (GenDBMMSetAndDBMSelectionPage,
 * createDBMFilesInSchemaList) creates it from the import's namespace, message set and message
 * definition file name, before any schema content is generated.
 */
public class XGenDBMFile extends XGenSchemaFile {

	/**
	 * The file starts with an empty schema in the given target namespace (the schema list tells
	 * its files apart by schema). The message definition file is the named file under the message
	 * set folder, in the folder derived from the namespace, and it is serialized under that name.
	 */
	public XGenDBMFile(String targetNS, IFolder msetFolder, String msdFileName) {
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setTargetNamespace(targetNS);
		this.fSchema = schema;
		this.msetFolder = msetFolder;
		this.project = msetFolder.getProject();
		this.fMSDFile = msetFolder.getFile(URIToPackageGeneratorHelper.getPathFromNamespaceURI(targetNS).append(msdFileName));
		this.fSerializedFileName = msdFileName;
		this.fEmittable = true;
	}
}
