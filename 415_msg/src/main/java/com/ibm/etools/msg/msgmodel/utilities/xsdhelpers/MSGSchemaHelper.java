package com.ibm.etools.msg.msgmodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Schema Helper
 */
public class MSGSchemaHelper extends SchemaHelper {

	// Copyright
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSGSchemaHelper.class,
			"WBIMessageModel");

	public static MSGSchemaHelper eInstance = new MSGSchemaHelper();

	/**
	 * Return the IFile of the schema location based on the given XSDSchema and
	 * schema location. The file of the given XSDSchema is used to resolve a
	 * relative schema location.
	 * 
	 * @param schema         the schema whose file is the base of the resolution.
	 * @param schemaLocation the schema location.
	 * @return IFile of the given schema location. Else null is returned.
	 */
	public IFile resolveSchemaLocation(XSDSchema schema, String schemaLocation) {

		try {
			// Any failure, including a schema with no backing file, is logged and turns into a
			// null return instead of being thrown.
			IFile file = MSGResourceHelper.getIFileFromEMFObject(schema);

			URI uri = URI.createURI(file.getFullPath().toString());

			if (schemaLocation != null && uri != null) {

				String fullPath = uri.toString();
				URI schemaLocationURI = URI.createURI(schemaLocation);

				// This result is overwritten or discarded on every path, so only the manual
				// resolution below decides the returned file.
				IFile xsdFile = CoreModelResourceHelper.getIFileFromURI(
						XSDConstants.resolveSchemaLocation(uri.toString(), schema.getTargetNamespace(), schemaLocation),
						file);

				String schemaFilePath = schemaLocationURI.toFileString();

				IPath path = new Path(schemaFilePath);

				// Absolute locations fall through to the null return; only relative ones are
				// resolved against the schema's folder.
				if (!path.isAbsolute()) {

					int lastSlashIndex = fullPath.lastIndexOf("/");
					// The substring runs before the -1 check, so a path with no slash throws here
					// and is caught as an error.
					String before = fullPath.substring(0, lastSlashIndex);

					if (lastSlashIndex != -1) {

						// Each leading ".." moves the base one folder up
						while (path.segment(0).equals("..")) {

							int lastIndex = before.lastIndexOf("/");
							// When the base has no folder left to drop, the remaining ".."
							// segments stay in the path unchanged.
							if (lastIndex == -1) {
								break;
							}

							path = path.removeFirstSegments(1);
							before = before.substring(0, lastIndex);

						}

						IFile includeFile = CoreModelResourceHelper
								.getIFileFromURI(new StringBuffer().append(before).append("/").append(path).toString(),
										file);
						return includeFile;
					}

				}

			}

		} catch (Exception e) {

			tc.error("resolveSchemaLocation: " + e.getMessage(), new Object[] { e });

		}

		return null;

	}

	/**
	 * Returns the files of the schemaLocations of the XSDSchema passed as
	 * argument. This includes the schemaLocation components of any XSDImport and
	 * XSDInclude objects (if any) that can be resolved.
	 * 
	 * @param schema XSDSchema object whose schemaLocations are to be retrieved.
	 * @return List of IFiles corresponding to resolved include and import
	 *         schemaLocations.
	 * 
	 */
	public List getSchemaLocations(XSDSchema schema) {

		List schemaLocations = new ArrayList();

		if (schema != null) {

			// Imports are added before includes, and locations that cannot be resolved are
			// skipped, so the list may be empty but never holds null.
			List imports = getImports(schema);

			// Add imports of the given schema
			for (Iterator importIter = imports.iterator(); importIter.hasNext();) {

				XSDImport importElement = (XSDImport) importIter.next();
				IFile resolved = resolveSchemaLocation(schema, importElement.getSchemaLocation());
				if (resolved != null) {

					schemaLocations.add(resolved);

				}

			}

			List includes = getIncludes(schema);

			// Add includes of the given schema

			for (Iterator includeIter = includes.iterator(); includeIter.hasNext();) {

				XSDInclude includeElement = (XSDInclude) includeIter.next();
				IFile resolved = resolveSchemaLocation(schema, includeElement.getSchemaLocation());
				if (resolved != null) {

					schemaLocations.add(resolved);

				}

			}

		}

		return schemaLocations;

	}

}
