package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

/**
 * Looks up the workspace file behind a public symbol (a file name as a property holds it) in the
 * builders' symbol table.
 */
public final class SymbolAndReferenceTableUtils {

	private SymbolAndReferenceTableUtils() {
	}

	/** The message of the PropertyCompilerException thrown when a symbol names several files. */
	public static String getMultipleFilesError() {
		return MsgFlowStrings.MultipleSymbolTableFiles;
	}

	/**
	 * The file the symbol names: looked up along the project's search path, or in the whole symbol
	 * table when project is null. Null when no file has the symbol; a PropertyCompilerException whose
	 * message is getMultipleFilesError() when several do.
	 */
	public static IFile getFileFromSymbol(String symbol, IProject project) throws PropertyCompilerException {
		SymbolTable symbolTable = DependencyGraphSchema.getInstance().getSymbolTable();
		String[] columns = new String[] { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
		String[] values = new String[] { symbol };
		IRow[] rows = project == null ? symbolTable.selectRows(columns, values)
				: symbolTable.selectRowsWithSearchPath(columns, values, new MessagingSearchPath(project));
		if (rows == null || rows.length == 0) {
			return null;
		}
		if (rows.length > 1) {
			throw new PropertyCompilerException(new Status(IStatus.ERROR, MsgFlowToolingPlugin.PLUGIN_ID,
					getMultipleFilesError()));
		}
		String path = (String) rows[0].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN);
		return PlatformProtocol.getWorkspaceFile(URI.createURI(path));
	}
}
