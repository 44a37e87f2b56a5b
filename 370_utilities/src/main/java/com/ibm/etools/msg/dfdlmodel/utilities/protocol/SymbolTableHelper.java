package com.ibm.etools.msg.dfdlmodel.utilities.protocol;

import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.URIPlugin;

import org.eclipse.core.resources.IFile;

// The SymbolTableHelper is isolates the Public symbolic capabilities of the MRM XSD Schemas.  The SymbolTableHelper 
// should be treated as a Singleton.  It manages the location of the Dependency Graph (by using the standard Protocol 
// Resolver capabilities.  It publishes a new Symbols always pointing to a Public Symbol through it various 'add' 
// operations.  It also publishes a symbols in the Reference Table which is also comprised of References that usually 
// navigate into a Public Symbol through the SymbolTable.

public class SymbolTableHelper implements IDependencyGraphConstants {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Must match XSDPublicGlobalSymbolsAdapter._OBJECT_SEPARATOR_TOKEN_, because
	 * MessageLibraryProtocol parses the URIs that class composes using this copy.
	 */
	public final static String _OBJECT_SEPARATOR_TOKEN_ = "/-/";

	public final static String _PUBLIC_SYMBOL_ = "_PSYMBOL";

	/**
	 * Prefixed to a file path to form the chameleon argument passed to the symbol table in
	 * addChameleonNamespacePublicSymbol.
	 */
	public final static String _CHAMELEON_ = "_CHAMELEON_";

	private static SymbolTableHelper fSymbolTableHelper = null;

	private SymbolTableHelper() {
	}

	/**
	 * Creates the single instance lazily on first use. The constructor is private, so this is the
	 * only way to obtain one.
	 */
	public static SymbolTableHelper getInstance() {
		if (fSymbolTableHelper == null)
			fSymbolTableHelper = new SymbolTableHelper();

		return fSymbolTableHelper;
	}

	/**
	 * Uses an empty chameleon URI, which marks an ordinary public symbol.
	 */
	public void addPublicSymbol(IFile xsdFile, String symbolURI, String controllingSymbolURI) {
		addPublicSymbol(xsdFile, symbolURI, controllingSymbolURI, ""); //$NON-NLS-1$
	}

	/**
	 * A null symbol URI is silently ignored. A null controlling URI is stored as "" so the table
	 * never receives null for it.
	 */
	public void addPublicSymbol(IFile xsdFile, String symbolURI, String controllingSymbolURI, String chameleonURI) {
		if (symbolURI == null)
			return;

		if (controllingSymbolURI == null)
			controllingSymbolURI = ""; //$NON-NLS-1$

		// The table is looked up by name in the shared dependency graph schema on every call
		// rather than cached.
		SymbolTable table = (SymbolTable) ((ISchema) URIPlugin.getInstance().getDependencyGraphSchema()).getTable("Builder.SymbolTable"); //$NON-NLS-1$
		table.addSymbol(xsdFile, symbolURI, controllingSymbolURI, chameleonURI);
	}

	/**
	 * A null reference URI is ignored. A null controlling URI becomes "", but a null resolved URI
	 * is passed through unchanged.
	 */
	public void addReferenceSymbol(IFile xsdFile, String referenceURI, String controllingSymbolURI, String resolvedSymbolURI) {

		if (referenceURI == null)
			return;

		if (controllingSymbolURI == null)
			controllingSymbolURI = ""; //$NON-NLS-1$

		ReferencedTable table = (ReferencedTable) ((ISchema) URIPlugin.getInstance().getDependencyGraphSchema()).getTable("Builder.ReferenceTable"); //$NON-NLS-1$
		table.addReference(xsdFile, referenceURI, controllingSymbolURI, resolvedSymbolURI);
	}

	public void addDependencySymbol(IFile downXSDFile, IFile upXSDFile) {
		// only add a dependency symbol if the files are not null
		if (downXSDFile == null | upXSDFile == null)
			return;

		DependencyTable table = (DependencyTable) ((ISchema) URIPlugin.getInstance().getDependencyGraphSchema()).getTable("Builder.DependencyTable"); //$NON-NLS-1$
		// Both paths are turned into "platform:/resource" URIs. The up file is given first and the
		// down file second.
		table.addUpDependency("platform:/resource" + upXSDFile.getFullPath(), "platform:/resource" + downXSDFile.getFullPath()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The chameleon value stored is _CHAMELEON_ followed by the workspace path of chamaeleonFile.
	 * That file must be non-null here, since it is not checked. addChameleons is not read.
	 */
	public void addChameleonNamespacePublicSymbol(IFile xsdFile, String symbolURI, String controllingSymbolURI, IFile chamaeleonFile,
			boolean addChameleons) {
		if (symbolURI == null)
			return;

		if (controllingSymbolURI == null)
			controllingSymbolURI = ""; //$NON-NLS-1$

		SymbolTable table = (SymbolTable) ((ISchema) URIPlugin.getInstance().getDependencyGraphSchema()).getTable("Builder.SymbolTable"); //$NON-NLS-1$
		table.addSymbol(xsdFile, symbolURI, controllingSymbolURI, _CHAMELEON_ + chamaeleonFile.getFullPath().toString());

	}

}
