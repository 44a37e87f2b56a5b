/*
 * Checks the references recorded for a map file and marks those that cannot be satisfied.
 * processFileIntegrity first clears the file's builder referential markers, then walks three row
 * sets. General references are sent by protocol to the submap, message set and ESQL checks. Java
 * rows are tested against the symbol table, and leftover rows become unresolved or duplicate
 * markers. Each failure becomes a marker through MapProblemMarker, with its message taken from
 * MapBuilderMessages or from a protocol resolver.
 */
package com.ibm.etools.mft.map.builder;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.BuilderReferentialErrorMarker;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolResolver;
import com.ibm.etools.mft.java.protocol.JavaProtocolComposer;
import com.ibm.etools.mft.java.protocol.JavaProtocolResolver;
import com.ibm.etools.mft.map.msg.MessageDomainConstraints;
import com.ibm.etools.mft.map.protocol.MapProtocolResolver;
import com.ibm.etools.mft.map.util.ESQLUtils;
import com.ibm.etools.mft.msl.protocol.MSLMapProtocolComposer;
import com.ibm.etools.mft.msl.protocol.MSLMapProtocolResolver;
import com.ibm.etools.mft.rdb.protocol.RDBProtocolResolver;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.ApplicationsLibraryVisibleArtifactsSearchPath;
import com.ibm.etools.msg.dfdlmodel.utilities.protocol.MessageLibraryProtocol;
import com.ibm.etools.msg.dfdlmodel.utilities.protocol.MlibProtocolResolver;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MSetProtocolResolver;
import com.ibm.etools.msg.validation.logical.mset.MSetLogicalModelValidator;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

public class MapReferentialValidator extends AbstractReferentialValidator {
	private String mapPrefix;
	private String v7MapPrefix;
	private String msetPrefix;
	private String xsdPrefix;
	private String rdbPrefix;
	private String esqlPrefix;
	private String javaPrefix;

	@Override
	public void processFileIntegrity(IFile file, IRow[] rows, IRow[] javaRows, IRow[] remainingRows,
			IProgressMonitor monitor) throws Exception {
		// Clears the builder's referential error markers on this file before any new ones are
		// created.
		BuilderReferentialErrorMarker.removeAllBuildReferentialErrorMarkers(file);

		for (int i = 0; i < rows.length; i++) {
			String referencedUri = rows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN).toString();
			// A map reference that resolves back to this same file is skipped, so a map is not
			// flagged for including itself. Rows that match none of the three protocols are
			// ignored here.
			if (new MSLMapProtocolComposer().isMapProtocol(referencedUri)) {
				if (!isSelfReference(file, referencedUri))
					validateSubmapReference(file, rows[i], referencedUri);
			} else if (MSetLogicalModelValidator.isMSetPublicSymbol(referencedUri))
				validateMessageSetReference(file, rows[i], referencedUri);
			else if (EsqlProtocolComposer.isEsqlProtocol(referencedUri))
				validateEsqlReference(file, rows[i], referencedUri);
		}

		// A Java row that names a method gets only a warning when no matching public symbol
		// exists. Any other Java row is reported as unresolved, with duplicate false, so it has
		// error severity.
		for (int i = 0; i < javaRows.length; i++) {
			String referencedUri = javaRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN).toString();
			if (JavaProtocolComposer.isMethod(referencedUri)) {
				if (!javaMethodExists(javaRows[i], referencedUri))
					MapProblemMarker.createMappingReferentialMarker(
							file,
							NLS.bind(MapBuilderMessages.MappingMarkers_JavaMethodNotValidated, new String[] {
									JavaProtocolComposer.getMethodName(referencedUri),
									JavaProtocolComposer.getClassName(referencedUri) }),
							IMarker.SEVERITY_WARNING, getMarkerLocation(javaRows[i]), referencedUri);
			} else
				createReferentialErrorMarker(file, javaRows[i], false);
		}

		// Leftover rows that are not methods are reported with duplicate set, which gives the
		// duplicate-symbol wording and warning severity.
		for (int i = 0; i < remainingRows.length; i++) {
			if (!JavaProtocolComposer.isMethod(remainingRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN)
					.toString()))
				createReferentialErrorMarker(file, remainingRows[i], true);
		}
	}

	/**
	 * Checks that the referenced message set supports one of the XMLNSC,
	 * DataObject or SOAP domains.
	 * 
	 * @param file
	 *            The file being validated
	 * @param row
	 *            The IRow object that containing the mset message to validate
	 */
	private void validateMessageSetReference(IFile file, IRow row, String referencedUri) {
		// The data column holds the message set location. The warning marker is created only when
		// none of the supported domains is XMLNSC, DataObject or SOAP, so an empty domain array
		// always produces it.
		String msetLocation = row.getColumnValue(REFERENCE_TABLE.DATA_COLUMN).toString();
		String[] domains = MessageDomainConstraints.getMessageSetSupportedDomains(msetLocation, file);
		for (int k = 0; k < domains.length; k++) {
			String domain = domains[k];
			if ("XMLNSC".equals(domain) || "DataObject".equals(domain)
					|| "SOAP".equals(domain)) {
				return;
			}
		}
		// didn't find the allowed nsc domains in the loop above so create a
		// marker (Warning status) now
		MapProblemMarker.createMappingReferentialMsetMarker(
				file,
				NLS.bind(MapBuilderMessages.MappingMarkers_problemCreateXsdzip,
						new Object[] { file.getName(), msetLocation }), IMarker.SEVERITY_WARNING,
				getMarkerLocation(row), referencedUri);
	}

	private void validateEsqlReference(IFile file, IRow row, String referencedUri) {
		String esqlUri = row.getColumnValue(REFERENCE_TABLE.DATA_COLUMN).toString();
		// If the ESQL file cannot be found in the project, the lookup returns null and an error is
		// raised naming both the ESQL URI and the reference.
		if (ESQLUtils.getFile(file.getProject(), esqlUri) == null) {
			MapProblemMarker.createMappingReferentialMarker(file,
					NLS.bind(MapBuilderMessages.MappingMarkers_NoEsqlFile, new Object[] { esqlUri, referencedUri }),
					IMarker.SEVERITY_ERROR, getMarkerLocation(row), referencedUri);
		}
	}

	private boolean isSelfReference(IFile file, String referencedUri) {
		// Looks the reference up as a public symbol using the file's search path. Anything other
		// than exactly one hit, including null, counts as not a self reference.
		IRow[] publicSymbolRow = SYMBOL_TABLE.selectRowsWithSearchPath(
				new String[] { "PUBLIC_SYMBOL" }, new String[] { referencedUri },
				getSearchPath(file));
		if (publicSymbolRow != null && publicSymbolRow.length == 1) {
			String fileURIString = publicSymbolRow[0].getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN).toString();
			// The symbol's absolute URI loses its device and first segment, then is compared with
			// the workspace-relative path. For example, /x/proj/maps/a.map becomes
			// proj/maps/a.map, which equals the path of file /proj/maps/a.map.
			IPath path = ((IPath) new Path(fileURIString)).setDevice(null).removeFirstSegments(1);
			return file.getFullPath().makeRelative().equals(path);
		}
		return false;
	}

	private void validateSubmapReference(IFile file, IRow row, String referencedUri) {
		String includePath = row.getColumnValue(REFERENCE_TABLE.DATA_COLUMN).toString();
		// An empty include path is not checked at all.
		if (includePath.length() > 0) {
			boolean found = false;
			// Handle absolute path or library reference
			mapSearch: {
				// A leading slash means every project visible from this file's project is
				// searched. The labelled break stops at the first project that holds the file.
				if (includePath.startsWith("/")) {
					for (Iterator it = ApplicationLibraryContentsHelper.getAllVisibleProjects(file.getProject(), true)
							.iterator(); it.hasNext();) {
						IProject project = (IProject) it.next();
						IFile includeFile = project.getFile(new Path(includePath));
						if (includeFile.exists()) {
							found = true;
							break mapSearch;

						}
					}
				} else {
					// Relative path
					String fullPath = file.getProjectRelativePath().removeLastSegments(1).toString() + '/'
							+ includePath;
					IFile includeFile = file.getProject().getFile(new Path(fullPath));
					found = includeFile.exists();
				}
			}
			if (!found)
				MapProblemMarker.createMappingReferentialMarker(
						file,
						NLS.bind(MapBuilderMessages.MappingMarkers_NoMapFile, includePath),
						IMarker.SEVERITY_ERROR, getMarkerLocation(row), referencedUri);
		}
	}

	private boolean javaMethodExists(IRow row, final String javaClassMethod) {
		// Matches any public symbol that starts with the given class and method
		Object pattern = new Object() {
			public boolean equals(Object object) {
				String symbol = object.toString();
				if (symbol.startsWith(javaClassMethod))
					return true;
				else
					return false;
			}
		};

		IRow[] javaSymbolRows = SYMBOL_TABLE.selectRows(new String[] { "PUBLIC_SYMBOL" },
				new Object[] { pattern });
		if (javaSymbolRows.length > 0)
			return true;
		return false;
	}

	private void createReferentialErrorMarker(IFile file, IRow row, boolean duplicate) {
		String referencedURI;
		String errorMessage;

		referencedURI = (String) row.getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);

		// Build the protocol prefixes - only do this on first call
		if (mapPrefix == null) {
			mapPrefix = new MSLMapProtocolResolver().getProtocolName() + "://";
			v7MapPrefix = new MapProtocolResolver().getProtocolName() + "://";
			msetPrefix = new MSetProtocolResolver().getProtocolName() + "://";
			xsdPrefix = new MessageLibraryProtocol().getProtocolName() + "://";
			rdbPrefix = new RDBProtocolResolver().getProtocolName() + "://";
			esqlPrefix = new EsqlProtocolResolver().getProtocolName() + "://";
			javaPrefix = new JavaProtocolResolver().getProtocolName() + "://";
		}

		try {
			// The resolver for the matching protocol supplies the localized unresolved or
			// duplicate message. The message library prefix is resolved by MlibProtocolResolver.
			if (referencedURI.startsWith(mapPrefix)) {
				errorMessage = new MSLMapProtocolResolver().getLocalizedUnresolvedURIMessage(
						URI.createURI(referencedURI), duplicate);
			} else if (referencedURI.startsWith(v7MapPrefix)) {
				errorMessage = new MapProtocolResolver().getLocalizedUnresolvedURIMessage(URI.createURI(referencedURI),
						duplicate);
			} else if (referencedURI.startsWith(msetPrefix)) {
				errorMessage = new MSetProtocolResolver().getLocalizedUnresolvedURIMessage(
						URI.createURI(referencedURI), duplicate);

			} else if (referencedURI.startsWith(xsdPrefix)) {
				errorMessage = new MlibProtocolResolver().getLocalizedUnresolvedURIMessage(URI.createURI(referencedURI),
						duplicate);
			} else if (referencedURI.startsWith(rdbPrefix)) {
				errorMessage = new RDBProtocolResolver().getLocalizedUnresolvedURIMessage(URI.createURI(referencedURI),
						duplicate);
			} else if (referencedURI.startsWith(esqlPrefix)) {
				errorMessage = new EsqlProtocolResolver().getLocalizedUnresolvedURIMessage(
						URI.createURI(referencedURI), duplicate);
			} else if (referencedURI.startsWith(javaPrefix)) {
				errorMessage = new JavaProtocolResolver().getLocalizedUnresolvedURIMessage(
						URI.createURI(referencedURI), duplicate);
			} else {
				// Not one of our map referenced objects so don't try to resolve
				errorMessage = MessageFormat
						.format(duplicate ? MapBuilderMessages.MappingMarkers_duplicateSymbol
								: MapBuilderMessages.MappingMarkers_unresolvedSymbol, referencedURI);
			}
		} catch (Exception e) {
			errorMessage = MessageFormat.format(duplicate ? MapBuilderMessages.MappingMarkers_duplicateSymbol
					: MapBuilderMessages.MappingMarkers_unresolvedSymbol, referencedURI);
		}

		// Duplicates are warnings and unresolved references are errors. The referenced URI is
		// stored as the marker's unresolvedSymbol.
		MapProblemMarker.createMappingReferentialMarker(file, errorMessage, duplicate ? IMarker.SEVERITY_WARNING
				: IMarker.SEVERITY_ERROR, getMarkerLocation(row), referencedURI);

	}

	/**
	 * The marker's location text comes straight from the row's referenced-location column.
	 */
	private String getMarkerLocation(IRow row) {
		return row.getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN).toString();
	}

	private ISearchPath getSearchPath(IFile file) {
		IProject project = file.getProject();
		ISearchPath contextSearchPath;

		// A project that belongs to, or is itself, an application or library sees only the
		// artifacts visible from the file. Other projects use the plugin's global search path,
		// with this file set as context.
		if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(project)
				|| ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
			contextSearchPath = new ApplicationsLibraryVisibleArtifactsSearchPath(file);
		} else {
			contextSearchPath = URIPlugin.getInstance().getSearchPath();
			contextSearchPath.setContextResource(file);
		}
		return contextSearchPath;
	}
}
