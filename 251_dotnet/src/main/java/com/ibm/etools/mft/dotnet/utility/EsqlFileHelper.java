package com.ibm.etools.mft.dotnet.utility;

import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.KeyWord;
import com.ibm.etools.esql.lang.esqlexpression.ResourceName;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqlexpression.SymbolicConstantList;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.dotnet.DotNETAssembly;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Utility class which handles all the ESQL file related operations
 *
 */
public class EsqlFileHelper {

	/**
	 * The ESQL IFile resource.
	 */
	private IFile esqlFile;

	/**
	 * The ESQL file content.
	 */
	private String esqlContent;

	/**
	 * The ESQL document.
	 */
	private Document esqlDocument;

	/**
	 * The ESQL schema.
	 */
	private String esqlSchema;

	private SyntaxNode syntaxRootNode;

	public static void createFile(IFile file) {
		try {
			NullProgressMonitor monitor = new NullProgressMonitor();
			IPath folderPath = file.getFullPath().removeLastSegments(1);
			ContainerGenerator generator = new ContainerGenerator(folderPath);
			// Missing parent folders are created before the empty file.
			generator.generateContainer(new SubProgressMonitor(monitor, 0));

			file.create(new ByteArrayInputStream(new byte[0]), false, monitor);
		} catch (CoreException e) {
			// Status 374 is handled by refreshing the file from disk; any other CoreException is
			// swallowed.
			if (e.getStatus().getCode() == 374) {
				try {
					file.refreshLocal(0, null);
				} catch (CoreException e1) {
					// Do nothing
				}
			}
		}
	}

	/**
	 * Creates a new ESQL file helper.
	 *
	 * @param file
	 *            the ESQL file.
	 */
	public EsqlFileHelper(IFile file) {
		if (!file.exists()) {
			createFile(file);
		}
		esqlFile = file;
		// The folder's project-relative path with dots in place of slashes gives the schema, for
		// example "a/b" becomes "a.b".
		esqlSchema = esqlFile.getParent().getProjectRelativePath().toString().replace('/', '.');
		esqlContent = EsqlUtil.getContent(file);
		esqlDocument = new Document(esqlContent);
	}

	public SyntaxNode getSyntaxRootNode() {
		// Parsed once and cached; later edits to esqlContent do not reset this node.
		if (syntaxRootNode == null) {
			EsqlParser parser = new EsqlParser(esqlContent);
			syntaxRootNode = parser.parse(false);
		}

		return syntaxRootNode;
	}

	/**
	 * Returns an array containing the start and end offset of the specified module.
	 *
	 * @param moduleName
	 *            the module name.
	 * @return an array of int.
	 */
	public int[] findModulePosition(String moduleName) {
		SyntaxNode rootNode = getSyntaxRootNode();
		if (rootNode == null) {
			return null;
		}

		if (!(rootNode instanceof StatementList)) {
			return null;
		}

		return getModuleOffsets((StatementList) rootNode, moduleName);
	}

	/**
	 * Return a collection of module routines
	 *
	 * @param moduleName
	 *            the module name
	 * @return collection of ModuleRoutines
	 */
	public Collection getModuleRoutines(String moduleName) {

		Collection routines = new ArrayList();

		StatementList rootList = (StatementList) getSyntaxRootNode();
		Iterator statements = rootList.getStatements().iterator();
		while (statements.hasNext()) {
			try {
				// Top-level statements that are not modules throw ClassCastException and are
				// skipped; here the module name match is case-sensitive.
				ModuleStatement next = (ModuleStatement) statements.next();
				Iterator routineStmts = next.getBlockContents().iterator();
				String realModuleName = next.getModuleName().getIdentifier();
				if (moduleName.equals(realModuleName)) {
					while (routineStmts.hasNext()) {
						try {
							routines.add((UserDefinedRoutineStatement) routineStmts.next());
						} catch (ClassCastException cce) {
							// ignore non routines
						}
					}
				}
			} catch (ClassCastException e) {
				// ignore non modules
			}
		}

		return routines;
	}

	/**
	 * Returns an array containing the start and end offset of the specified module.
	 *
	 * @param rootList
	 * @param moduleName
	 * @return an array of int.
	 */
	private int[] getModuleOffsets(StatementList rootList, String moduleName) {
		ArrayList statements = rootList.getStatements();
		for (int index = 0; index < statements.size(); index++) {
			Object element = statements.get(index);
			if (element instanceof ModuleStatement) {
				ModuleStatement moduleStatement = (ModuleStatement) element;
				String realModuleName = moduleStatement.getModuleName().getIdentifier();
				// Quoted module identifiers have their quotes stripped before a case-insensitive
				// comparison.
				if (realModuleName.startsWith("\"") && realModuleName.endsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
					realModuleName = realModuleName.substring(1, realModuleName.length() - 1);
				}

				if (realModuleName.equalsIgnoreCase(moduleName)) {
					return new int[] { moduleStatement.getStartOffset(), moduleStatement.getModuleStopOffset() };
				}
			}
		}

		return null;
	}

	/**
	 * Returns the list of .NET procedures of an ESQL module.
	 *
	 * @param moduleName
	 *            the module name.
	 * @param dotNetAssembly
	 *            the .NET assembly.
	 * @param procedurePositions
	 *            the procedures positions to be filled.
	 * @return the ESQL procedures names.
	 */
	public List<String> getDotNetProcedures(String moduleName, DotNETAssembly dotNetAssembly, List<int[]> procedurePositions) {
		Collection routines = getModuleRoutines(moduleName);
		Iterator routinesIterator = routines.iterator();
		List procedures = new ArrayList();

		while (routinesIterator.hasNext()) {
			UserDefinedRoutineStatement routine = (UserDefinedRoutineStatement) routinesIterator.next();
			KeyWord language = routine.getRoutineSignature().getLanguage();

			if (language == null || !".NET".equals(language.getIdString())) { //$NON-NLS-1$
				continue;
			}

			ResourceName assemblyName = routine.getAssembly();

			if (assemblyName == null) {
				continue;
			}

			// Takes the first identifier of the first symbolic constant in the ASSEMBLY clause and
			// compares it exactly with the assembly location.
			String assemblyString = ((Identifier) ((SymbolicConstantList) assemblyName.getSyntaxNodes().get(0)).getSyntaxNodes().get(0)).getIdentifier();

			if (!dotNetAssembly.getAssembly().getLocation().equals(assemblyString)) {
				continue;
			}

			ResourceName externalName = routine.getExternalName();

			if (externalName == null) {
				continue;
			}

			String externalNameString = ((Identifier) ((SymbolicConstantList) externalName.getSyntaxNodes().get(0)).getSyntaxNodes().get(0))
					.getIdentifier();

			if (externalNameString != null) {
				procedures.add(externalNameString);
				// Positions are added in the same order as the returned names, which is the order
				// of the routines in the source.
				procedurePositions.add(new int[] { routine.getStartOffset(), routine.getRoutineStopOffset() });
			}
		}

		return procedures;
	}

	/**
	 * Create a new esql file.
	 *
	 * @param moduleName
	 *            the module name.
	 * @param text
	 *            the text to be appended.
	 */
	public void create(String moduleName, String text) {
		String content = DotNetEsqlUtil.getESQLComputeModuleTemplate(moduleName, text);
		if ((esqlSchema != null) && !esqlSchema.isEmpty()) {
			content = "BROKER SCHEMA " + esqlSchema + "\n" + content; //$NON-NLS-1$ //$NON-NLS-2$
		}
		setFileContent(content);
	}

	/**
	 * Replace the content of an existing esql file.
	 *
	 * @param moduleName
	 *            the module name.
	 * @param text
	 *            the text to be appended.
	 * @param procedurePositions
	 *            the procedures positions to override to.
	 */
	public void replace(String moduleName, String text, List<int[]> procedurePositions) {
		int[] modulePosition = findModulePosition(moduleName);
		if (modulePosition == null) {
			create(moduleName, text);
			return;
		}

		// The document and offsets were captured before any edit, so every later offset refers to
		// the original content.
		int nLine = this.getLineOfOffset(modulePosition[1]);

		// Text is inserted at the end of the line just before the module's last line, ahead of END
		// MODULE.
		if (nLine > 1) {
			nLine--;

			int iInsertPosition = this.getLineOffset(nLine) + this.getLineLength(nLine);
			String content = esqlContent.substring(0, iInsertPosition) + text + esqlContent.substring(iInsertPosition);
			esqlContent = content;
			setFileContent(content);
		}

		if (!procedurePositions.isEmpty()) {
			// Deleting from last to first keeps earlier offsets valid, but the offsets come from
			// the content before the insert above.
			for (int i = procedurePositions.size() - 1; i >= 0; i--) {
				int[] procedurePosition = procedurePositions.get(i);
				deleteContent(getBeginningOfLineOffset(procedurePosition[0]), getEndOfLineOffset(procedurePosition[1]));
			}
		}
	}

	/**
	 * Deletes a range of text in the file.
	 *
	 * @param start
	 *            the start offset.
	 * @param end
	 *            the end offset.
	 */
	private void deleteContent(int start, int end) {
		// Line lookups return -1 on failure; such ranges and empty ranges are ignored.
		if ((start == -1) || (end <= start)) {
			return;
		}

		// The CRLF after the range is also removed so no blank line is left; this throws if end is
		// within two characters of the end of the content.
		if ("\r\n".equals(esqlContent.substring(end, end + "\r\n".length()))) { //$NON-NLS-1$ //$NON-NLS-2$
			end += "\r\n".length(); //$NON-NLS-1$
		}

		String content = esqlContent.substring(0, start) + esqlContent.substring(end);
		esqlContent = content;
		setFileContent(content);
	}

	/**
	 * Returns the offset in the ESQL file of the first character in the line at the specified offset.
	 *
	 * @param offset
	 *            the offset for which to get the first line character offset.
	 * @return the offset.
	 */
	private int getBeginningOfLineOffset(int offset) {
		int line = getLineOfOffset(offset);
		// Zero-based line indexes: offsets on lines 0 and 1 are returned unchanged rather than
		// snapped to the line start.
		if (line > 1) {
			return getLineOffset(line);
		}
		return offset;
	}

	/**
	 * Returns the offset in the ESQL file of the last character in the line at the specified offset.
	 *
	 * @param offset
	 *            the offset for which to get the last line character offset.
	 * @return the offset.
	 */
	private int getEndOfLineOffset(int offset) {
		int line = getLineOfOffset(offset);
		if (line > 1) {
			return getLineOffset(line) + getLineLength(line);
		}
		return offset;
	}

	/**
	 * Returns the line which contains the specified offset.
	 *
	 * @param offset
	 *            the offset.
	 * @return the line.
	 */
	private int getLineOfOffset(int offset) {
		int result = -1;
		try {
			result = esqlDocument.getLineOfOffset(offset);
		} catch (BadLocationException e) {
			EsqlUtil.logError(e);
		}

		return result;
	}

	/**
	 * Returns the number of characters of the specified line.
	 *
	 * @param line
	 *            the line.
	 * @return the number of characters.
	 */
	private int getLineLength(int line) {
		int result = -1;
		try {
			result = esqlDocument.getLineLength(line);
		} catch (BadLocationException e) {
			EsqlUtil.logError(e);
		}

		return result;
	}

	/**
	 * Returns the offset in the ESQL file of the first character in the specified line.
	 *
	 * @param line
	 *            the line.
	 * @return the offset.
	 */
	private int getLineOffset(int line) {
		int result = -1;
		try {
			result = esqlDocument.getLineOffset(line);
		} catch (BadLocationException e) {
			EsqlUtil.logError(e);
		}

		return result;
	}

	/**
	 * Set the content of the ESQL file.
	 *
	 * @param content
	 *            the content.
	 */
	private void setFileContent(String content) {
		try {
			EsqlUtil.setContent(esqlFile, content);
		} catch (CoreException e) {
			EsqlUtil.logError(e);
		}
	}
}
