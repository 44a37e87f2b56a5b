/*
 * Workspace operation that handles each listed XSD file in two steps. First it clears the schema
 * location of each import whose namespace resolves to a file: URI. Then it makes sure every
 * referenced type defined in the schema has a global element declaration with the same name,
 * marking it as document root. The constructor turns referenced QNames into "{namespace}local"
 * keys, and createRootElement builds matching keys from type definitions. The mustSave flag is
 * threaded through both steps, so each schema is saved at most once and only when something
 * changed.
 */
package com.ibm.etools.mft.adapter.emd.ui;

import com.ibm.dfdl.model.property.common.XSDUtils;
import com.ibm.etools.mft.uri.SchemaLocationResolver;
import com.ibm.etools.mft.uri.URIResourceSet;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Workspace operation that removes local file imports from schemas and
 * creates global elements for referenced types.
 * 
 *  If an import on a schema resolves to a local file location, e.g.
 *  <pre>
 *     <xsd:import namespace="http://example.ns" schemaLocation="file://model/Sample.xsd"/>    
 *  </pre>
 *  then its schema location is removed.
 *  
 *  For each referenced type defined in a schema, a global element with the
 *  type's name is created if none exists, and the element is marked as
 *  document root.
 */
public class RemoveImportsAndUpdateGlobalElements extends WorkspaceModifyOperation {

	/**
	 * Keys in "{namespace}localName" form, or a bare localName when the namespace is empty. The
	 * set stays empty if the constructor gets a null or empty list, and then no root elements are
	 * created.
	 */
	private Set<String> referencedTypes = new HashSet<String>();
	/**
	 * Workspace XSD files that execute processes in list order; execute iterates this list
	 * directly, so it must be non-null.
	 */
	private List<IFile> entries = null;

	/**
	 * @param referencedTypes 
	 * @param entries 
	 */
	public RemoveImportsAndUpdateGlobalElements(List<QName> referencedTypes, List<IFile> entries) {
		super();
		this.entries = entries;
		if (referencedTypes != null && !referencedTypes.isEmpty()) {
			this.referencedTypes = new HashSet<String>();
			// Example: the QName {urn:a}Order becomes "{urn:a}Order", while a QName with no
			// namespace gives just "Order".
			for (QName qname : referencedTypes) {
				this.referencedTypes.add(((qname.getNamespaceURI() != "") ? "{"
						+ qname.getNamespaceURI() + "}" : "")
						+ qname.getLocalPart());
			}
		} 
		else {
			return;
		}
	}

	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

		URIResourceSet uriResourceSet = new URIResourceSet();
		for (IFile xsdFile : this.entries) { 
			boolean mustSave = false;
			// The URI is built from the file's workspace full path, not its file-system location.
			Resource r = ((ResourceSet) uriResourceSet).getResource(URI.createURI(xsdFile.getFullPath().toString()), true);
			// Any resource that is not an XSD resource is skipped without changes.
			if (r instanceof XSDResourceImpl) {
				XSDResourceImpl xRes = (XSDResourceImpl) r;
				XSDSchema schema = xRes.getSchema(); 
				for (Iterator i = schema.getContents().iterator(); i.hasNext();) {
					XSDSchemaContent ic = (XSDSchemaContent) i.next();
					if (ic instanceof XSDImport) { 
						XSDImport xsdI = (XSDImport) ic;
						// The location comes from the resolver for the import's namespace, not
						// from the import itself, so an import changes only when the resolver maps
						// that namespace to a file: location.
						String loc = SchemaLocationResolver.getInstance().resolveSchemaLocation(schema, xsdI.getNamespace(), null);
						if (loc != null && loc.startsWith("file:")) { //$NON-NLS-1$
							// Clearing the location keeps the import and its namespace but drops
							// the file reference.
							xsdI.setSchemaLocation(null);
							mustSave = true;
						}						
					}
				} 

				// Passing mustSave in lets the result be true if either step changed the schema.
				mustSave = createRootElement(schema, mustSave);

				if (mustSave) {
					try {
						// The schema is saved with default options; a failed save is logged and
						// the loop moves on to the next file.
						xRes.save(new HashMap());
					} catch (IOException e) {
						EMDUIPlugin.logError(e, null);
					}
				}
			}
		}
	}

	private boolean createRootElement(XSDSchema schema, boolean mustSave) {
		EList typeDefinitions = schema.getTypeDefinitions();
		// A schema with no type definitions returns mustSave unchanged.
		if (typeDefinitions != null && typeDefinitions.size() != 0) { 
			for (Iterator iterator = typeDefinitions.iterator(); iterator.hasNext();) {
				XSDTypeDefinition elem = (XSDTypeDefinition) iterator.next();
				// Built the same way as the constructor's keys, e.g. type Order in namespace urn:a
				// gives "{urn:a}Order", so the set lookup matches.
				String key = ((elem.getTargetNamespace() != "") ? "{"
						+ elem.getTargetNamespace() + "}" : "") + elem.getName();
				if (referencedTypes.contains(key)) {
					XSDElementDeclaration rootElement = null;
					for (Iterator elementDeclarationIter = schema
							.getElementDeclarations().iterator(); elementDeclarationIter
							.hasNext();) {
						XSDElementDeclaration element = (XSDElementDeclaration) elementDeclarationIter
								.next();
						// Existing declarations are matched by local name only, so the first one
						// with the type's name is reused even if its type differs.
						if (element.getName().equals(elem.getName())) {
							rootElement = element;
							break;
						}
					}
					// With no match, a global element named after the type and typed by it is
					// appended to the schema contents, which counts as a change.
					if (rootElement == null) {
						rootElement = XSDFactory.eINSTANCE
								.createXSDElementDeclaration();
						rootElement.setName(elem.getName());
						rootElement.setTypeDefinition(elem);
						schema.getContents().add(rootElement);
						if (!mustSave) {
							mustSave = true;
						}
					}
					// Only a declaration that has a DOM element is marked as document root, and
					// doing so always counts as a change.
					if (rootElement != null && rootElement.getElement() != null) {
						XSDUtils.setDocRoot(rootElement);
						if (!mustSave) {
							mustSave = true;
						}
					}
				}
			}
		} 
		return mustSave;
	}

}
