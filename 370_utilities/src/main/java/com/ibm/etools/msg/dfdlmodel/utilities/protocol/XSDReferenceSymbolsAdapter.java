/*
 * Publishes reference symbols for one XSD file into the reference table of the dependency graph
 * schema held by the URI plugin. The file and root schema are fixed at construction.
 * addSchemaSymbol records the file's own URI and each schema location the helper finds, each
 * pointing at itself. Include and import locations are resolved to workspace files and recorded by
 * project-relative path with an empty public symbol.
 */
package com.ibm.etools.msg.dfdlmodel.utilities.protocol;

import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.HTMLFileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.ApplicationsLibraryVisibleArtifactsSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.msg.dfdlmodel.utilities.resource.DFDLResourceHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DFDLSchemaHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;

// The XSDReferenceSymbolsAdapter is isolates the reference symbolic capabilities of the MRM XSD Schemas.
//
// * XSDReferenceSymbolsAdapter is instantiated at the file level.
// * Methods that need to adapt the XSDReferenceSymbolsAdapter must supply the File for that XSD.

public class XSDReferenceSymbolsAdapter {

	protected IFile fXSDFile;

	protected XSDSchema fRootSchema;

	protected XSDPublicSymbolsAdapter fPublicSymbols;

	/**
	 * Shared resolver that publishReference uses to turn a schema location into workspace matches.
	 */
	protected final HTMLFileProtocolResolver _htmlResolver = new HTMLFileProtocolResolver();

	public XSDReferenceSymbolsAdapter(IFile xsdFile, XSDSchema rootSchema) {
		fRootSchema = rootSchema;
		fXSDFile = xsdFile;
		fPublicSymbols = new XSDPublicSymbolsAdapter(fXSDFile, fRootSchema);
	}

	// Adds a symbol to the Reference Table
	private void addReferenceSymbol(String referenceSymbolURI, String publicSymbolURI) {
		// A null reference is dropped and a null public symbol is stored as an empty string, so
		// the table never receives null for either.
		if (referenceSymbolURI == null)
			return;

		if (publicSymbolURI == null)
			publicSymbolURI = ""; //$NON-NLS-1$

		ReferencedTable table = (ReferencedTable) ((ISchema) URIPlugin.getInstance().getDependencyGraphSchema()).getTable("Builder.ReferenceTable"); //$NON-NLS-1$
		table.addReference(fXSDFile, referenceSymbolURI, publicSymbolURI);
	}

	public void addSchemaSymbol(XSDSchema naturalContainer) {
		String directReference = DFDLResourceHelper.getURIForResource(fXSDFile);
		// The file's own URI is both the reference and its target, so the schema is recorded as
		// referring to itself.
		addReferenceSymbol(directReference, directReference);

		for (IFile schemaFileHandle : DFDLSchemaHelper.getInstance().getSchemaLocations(fRootSchema)) {
			String uri = DFDLResourceHelper.getURIForResource(schemaFileHandle);
			addReferenceSymbol(uri, uri);
		}
	}

	public void addIncludeSymbol(XSDInclude xsdInclude) {
		publishReference(xsdInclude.getSchemaLocation());
	}

	public void addImportSymbol(XSDImport xsdImport) {
		publishReference(xsdImport.getSchemaLocation());
	}

	private void publishReference(String schemaLocation) {

		if (schemaLocation == null)
			return;

		IProtocolResolver resolver = URIPlugin.getInstance().getResolverForUri(schemaLocation);

		// Only locations handled by the file or platform resolver are searched; a location with
		// any other resolver publishes nothing.
		if (resolver instanceof FileProtocolResolver || resolver instanceof PlatformProtocolResolver) {
			ApplicationsLibraryVisibleArtifactsSearchPath searchPath = new ApplicationsLibraryVisibleArtifactsSearchPath(fXSDFile);
			ISearchMatch[] searchMatches = _htmlResolver.resolveURI(URI.createURI(schemaLocation), searchPath);
			for (int j = 0; j < searchMatches.length; j++) {
				// Each match is cast to a workspace match and recorded by its path relative to its
				// project, so one location can yield several reference symbols.
				String referenceSymbol = ((WorkspaceSearchMatch) searchMatches[j]).getFileHandle().getProjectRelativePath().toString();
				addReferenceSymbol(referenceSymbol, ""); //$NON-NLS-1$
			}
		}
	}

	// Extracts the portion of the URI fragment representing the component
	// Assumes that the component resides within the same referenced resource as 'this'
	protected String getURIFragment(EObject component) {
		// Asks the component's own resource for the fragment, so the component must be attached to
		// a resource.
		return (component.eResource().getURIFragment(component));
	}

}
