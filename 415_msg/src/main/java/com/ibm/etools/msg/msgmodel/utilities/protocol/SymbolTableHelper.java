package com.ibm.etools.msg.msgmodel.utilities.protocol;

import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.URIPlugin;

import org.eclipse.core.resources.IFile;

/**
 * Single access point for the builder's dependency graph tables "Builder.SymbolTable" and
 * "Builder.ReferenceTable". Every add ignores a null fileURL and stores a null symbol as an empty
 * string.
 */
public class SymbolTableHelper implements IDependencyGraphConstants {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";	
	
	public static final String _OBJECT_SEPARATOR_TOKEN_ = "/-/";

	public static final String _PUBLIC_SYMBOL_ = "_PSYMBOL";
	
	public static final String _CHAMELEON_ = "_CHAMELEON_";

	private SymbolTableHelper() {
		super();
	}

	private static SymbolTableHelper fSymbolTableHelper;

	/**
	 * The singleton is created lazily without synchronization, so concurrent first calls may build
	 * more than one instance. The class holds no state, so the extra instance does no harm.
	 */
	public static SymbolTableHelper getInstance() {
		if (fSymbolTableHelper == null) {
			fSymbolTableHelper = new SymbolTableHelper();
		}
		return fSymbolTableHelper;
	}

	public void addChameleonNamespacePublicSymbol(IFile fileToAdd, String fileURL, String symbol, IFile unresolvedReferenceFile, boolean referenceSymbolNeeded) {
		// if fileURL is null just return.
		//
		if (fileURL == null) {
			return;
		}
		if (symbol == null) {
			symbol = "";
		}
		SymbolTable symbolTable = (SymbolTable) ((ISchema) URIPlugin.getInstance().getDependencyGraphSchema()).getTable(
				"Builder.SymbolTable");
		
		// The type tag holds the full path of the file that could not resolve the chameleon
		// namespace. This throws NullPointerException if unresolvedReferenceFile is null, even
		// when fileURL is set.
		symbolTable.addSymbol(fileToAdd, fileURL, symbol, _CHAMELEON_+unresolvedReferenceFile.getFullPath().toString());
		if (referenceSymbolNeeded) {
			this.addReferenceSymbol(fileToAdd, fileURL, symbol, ""); //$NON-NLS-1$
		}
	}
	
	/**
	 * Adds the file URL (where the symbol is declared) and symbol name to the public symbol table
	 * in the dependency graph.
	 */
	public void addPublicSymbol(IFile fileToAdd, String fileURL, String symbol) {
		
		this.addPublicSymbol(fileToAdd,fileURL, symbol, ""); //$NON-NLS-1$
		
	}
	
	/**
	 * Adds the file URL (where the symbol is declared) and symbol name to the public symbol table
	 * in the dependency graph.
	 */
	public void addPublicSymbol(IFile fileToAdd, String fileURL, String symbol, String symbolType) {
		// if fileURL is null just return.
		if (fileURL == null) {
			return;
		}
		if (symbol == null) {
			symbol = "";
		}
		SymbolTable symbolTable = (SymbolTable) ((ISchema) URIPlugin.getInstance()
					.getDependencyGraphSchema()).getTable("Builder.SymbolTable");
		// Every public symbol is also recorded as a reference tagged _PUBLIC_SYMBOL_, so a
		// declaring file also appears as a user of its own symbols.
		symbolTable.addSymbol(fileToAdd, fileURL, symbol,symbolType);
		// If a public symbol is added automatically add a reference symbol also.
		this.addReferenceSymbol(fileToAdd,fileURL, symbol, _PUBLIC_SYMBOL_); //$NON-NLS-1$
	}

	/**
	 * Add Reference symbol to the dependency graph
	 */
	public void addReferenceSymbol(IFile inputFile, String fileURL, String symbol, String symbolType) {
		// if fileURL is null just return.
		if (fileURL == null) {
			return;
		}
		if (symbol == null) {
			symbol = "";
		}
		ReferencedTable refTable = (ReferencedTable) ((ISchema) URIPlugin.getInstance()
				.getDependencyGraphSchema()).getTable("Builder.ReferenceTable");
		
		refTable.addReference(inputFile,fileURL, symbol, symbolType);
	}

}
