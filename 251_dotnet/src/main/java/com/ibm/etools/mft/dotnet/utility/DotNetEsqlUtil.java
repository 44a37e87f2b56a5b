package com.ibm.etools.mft.dotnet.utility;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.dotnet.DotNETAssembly;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.MethodType;
import com.ibm.patterns.dotnet.ParameterType;
import com.ibm.patterns.dotnet.Parameters;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Utility class for ESQL operations which are used by both the .NET project wizards and the ESQL module processing.
 *
 */
public class DotNetEsqlUtil {

	/**
	 * Generated ESQL lines always end with CRLF, which deleteContent in EsqlFileHelper also
	 * expects.
	 */
	public static final String SEPARATOR = "\r\n"; //$NON-NLS-1$
	private static final char SPACE = ' ';
	private static final String INDENT = "\t"; //$NON-NLS-1$
	private static final int ONE_INDENTATION = 1;
	private static final int TWO_INDENTATIONS = 2;

	private static void addIndentation(StringBuilder builder, int nbrOfIndentations) {
		for (int i = 0; i < nbrOfIndentations; i++) {
			builder.append(INDENT);
		}
	}

	private static void addOneIndentation(StringBuilder builder) {
		addIndentation(builder, ONE_INDENTATION);
	}

	private static void addTwoIndentations(StringBuilder builder) {
		addIndentation(builder, TWO_INDENTATIONS);
	}

	/**
	 * Generate ESQL for a method
	 *
	 * @param assembly
	 *            the .NET assembly
	 * @param domain
	 *            the application domain
	 * @param clazz
	 *            the ClassType
	 * @param method
	 *            the methodType
	 * @return the generated ESQL
	 */
	public static String generateMethod(Assembly assembly, String domain, ClassType clazz, MethodType method) {
		String assemblyLocation = assembly.getLocation();
		String methodName = method.getName();

		StringBuilder methodBody = new StringBuilder();

		// Generate the CREATE PROCEDURE statement and append parameters
		addOneIndentation(methodBody);
		// Produces "\tCREATE PROCEDURE name(" with parameters appended as "IN p1 INTEGER NOT NULL,
		// OUT p2 CHARACTER NULLABLE".
		methodBody = methodBody.append("CREATE PROCEDURE " + methodName + "("); //$NON-NLS-1$ //$NON-NLS-2$
		Parameters parms = method.getParameters();
		int parameterCount = 0;

		for (Iterator iterator = parms.getParameter().iterator(); iterator.hasNext();) {
			ParameterType parameter = (ParameterType) iterator.next();
			String moduleDataType = TypeUtility.getModuleDataType(parameter);
			String parmName = parameter.getName();

			parameterCount++;

			// For each parameter we create the procedure parameters
			if (parameterCount > 1) {
				methodBody.append(","); //$NON-NLS-1$
				methodBody.append(SPACE);
			}
			// Only one direction is written; input is checked first, and a parameter with none of
			// the three flags gets no direction keyword.
			if (parameter.isInput()) {
				methodBody.append("IN"); //$NON-NLS-1$
			} else if (parameter.isOutput()) {
				methodBody.append("OUT"); //$NON-NLS-1$
			} else if (parameter.isReference()) {
				methodBody.append("INOUT"); //$NON-NLS-1$
			}
			methodBody.append(SPACE);
			methodBody.append(parmName);
			methodBody.append(SPACE);
			methodBody.append(moduleDataType);
			// Class data types get no NULLABLE or NOT NULL clause.
			if (!TypeUtility.isClassDataType(parameter)) {
				methodBody.append(SPACE);
				if (parameter.isNullable()) {
					methodBody.append("NULLABLE"); //$NON-NLS-1$
				} else {
					methodBody.append("NOT NULL"); //$NON-NLS-1$
				}
			}
		}
		methodBody.append(") "); //$NON-NLS-1$

		// If the method has a return type, generate the RETURNS
		String returnType = method.getBaseType();

		if (!TypeUtility.isVoidReturnType(returnType)) {
			String returnsType = TypeUtility.getModuleDataType(returnType);

			// An empty mapped type means no RETURNS clause is written, even for a non-void method.
			if (returnsType.length() > 0) {
				methodBody.append("RETURNS "); //$NON-NLS-1$
				methodBody.append(returnsType);
				if (!TypeUtility.isClassDataType(returnType)) {
					methodBody.append(SPACE);
					if (method.isNullable()) {
						methodBody.append("NULLABLE"); //$NON-NLS-1$
					} else {
						methodBody.append("NOT NULL"); //$NON-NLS-1$
					}
				}
			}
		}

		methodBody.append(SEPARATOR);

		// Generate the LANGUAGE .NET statement
		addTwoIndentations(methodBody);
		methodBody.append("LANGUAGE .NET"); //$NON-NLS-1$
		methodBody.append(SEPARATOR);

		// Generate the EXTERNAL NAME statement for the fully-qualified class / method name
		addTwoIndentations(methodBody);
		methodBody.append("EXTERNAL NAME"); //$NON-NLS-1$
		methodBody.append(SPACE);
		String fullyQualifiedName = "\"" + DotNETAssembly.getFullyQualifiedMethodName(clazz, method) + "\""; //$NON-NLS-1$//$NON-NLS-2$
		methodBody.append(fullyQualifiedName);
		methodBody.append(SEPARATOR);

		// Generate the ASSEMBLY statement, includes the fully-qualified assembly name
		addTwoIndentations(methodBody);
		methodBody.append("ASSEMBLY"); //$NON-NLS-1$
		methodBody.append(SPACE);
		assemblyLocation = "\"" + assemblyLocation + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		methodBody.append(assemblyLocation);

		// Generate a APPDOMAIN statement if the domain is not null
		if (domain != null) {
			methodBody.append(SEPARATOR);
			addTwoIndentations(methodBody);
			methodBody.append("APPDOMAIN"); //$NON-NLS-1$
			methodBody.append(SPACE);
			domain = "\"" + domain + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			methodBody.append(domain);
		}

		// Final semicolon and blank line for separation
		methodBody.append(";"); //$NON-NLS-1$
		methodBody.append(SEPARATOR);
		methodBody.append(SEPARATOR);

		return methodBody.toString();
	}

	/**
	 * Generate the template for new module
	 *
	 * @param moduleName
	 *            the module name
	 * @param inputBody
	 *            the body of the string
	 * @return string containing the template
	 */
	public static String getESQLComputeModuleTemplate(String moduleName, String inputBody) {
		// The module body uses LF line endings, while generateMethod text uses CRLF.
		return "CREATE COMPUTE MODULE " + moduleName + //$NON-NLS-1$
				"\n" + //$NON-NLS-1$
				"	CREATE FUNCTION Main() RETURNS BOOLEAN\n" + //$NON-NLS-1$
				"	BEGIN\n" + //$NON-NLS-1$
				"		-- CALL CopyMessageHeaders();\n" + //$NON-NLS-1$
				"		-- CALL CopyEntireMessage();\n" + //$NON-NLS-1$
				"		RETURN TRUE;\n" + //$NON-NLS-1$
				"	END;\n\n" + //$NON-NLS-1$
				"	CREATE PROCEDURE CopyMessageHeaders() BEGIN\n" + //$NON-NLS-1$
				"		DECLARE I INTEGER 1;\n" + //$NON-NLS-1$
				"		DECLARE J INTEGER;\n" + //$NON-NLS-1$
				"		SET J = CARDINALITY(InputRoot.*[]);\n" + //$NON-NLS-1$
				"		WHILE I < J DO\n" + //$NON-NLS-1$
				"			SET OutputRoot.*[I] = InputRoot.*[I];\n" + //$NON-NLS-1$
				"			SET I = I + 1;\n" + //$NON-NLS-1$
				"		END WHILE;\n" + //$NON-NLS-1$
				"	END;\n\n" + //$NON-NLS-1$
				"	CREATE PROCEDURE CopyEntireMessage() BEGIN\n" + //$NON-NLS-1$
				"		SET OutputRoot = InputRoot;\n" + //$NON-NLS-1$
				"	END;\n\n" + //$NON-NLS-1$
				inputBody + "\n" + //$NON-NLS-1$
				"END MODULE;\n"; //$NON-NLS-1$
	}

	/**
	 * Return the referenced ESQL file. If no file is found, return the default ESQL file for the module. If more than one file is found,
	 * return null.
	 *
	 * @param project
	 * @param referenceName
	 * @return referenced file
	 */
	public static IFile getReferencedEsqlFile(IProject project, String referenceName) {
		IFile esqlFile = null;

		Set moduleFiles = resolveModuleFiles(referenceName, project);

		// With no match the module is expected to be in the default file derived from its schema
		// and module name; that file may not exist yet.
		if (moduleFiles.size() == 0) {
			// Use the default file for the module
			String moduleName = EsqlProtocolComposer.getModuleName(referenceName);
			esqlFile = getDefaultEsqlFile(project, EsqlProtocolComposer.getSchemaName(referenceName),
					moduleName);
		} else if (moduleFiles.size() == 1) {
			esqlFile = PlatformProtocolResolver.resolveFile((String) moduleFiles.iterator().next());
		} else {
			moduleFiles.size();
		}

		return esqlFile;
	}

	/**
	 * Returns the distinct absolute URIs of symbol table rows whose public symbol equals
	 * moduleName, searched along the project's messaging search path.
	 */
	public static Set resolveModuleFiles(String moduleName, IProject project) {

		String[] columns = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
		String[] values = { moduleName };

		SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
		IRow[] matchedRows = symbolTable.selectRowsWithSearchPath(columns, values, new MessagingSearchPath(project));
		Set uris = new HashSet();

		for (IRow matchedRow : matchedRows) {
			uris.add((String) matchedRow.getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN));
		}

		return uris;
	}

	public static IFile getDefaultEsqlFile(IProject project, String schemaName, String moduleName) {
		String fileName = moduleName + ".esql"; //$NON-NLS-1$
		// For example, schema "a.b" and module "M" give the relative path "a/b/M.esql".
		String fileRelativePath = schemaName.replace('.', '/');
		IPath filePath = new Path(fileRelativePath).append(fileName);

		IProtocolResolver resolver = new FileProtocolResolver();
		ISearchMatch[] matches = resolver.resolveURI(URI.createURI(filePath.toString()),
				new WorkspaceSearchPath(project));

		if (matches.length == 0) {
			// With no match, a handle in this project is returned; the file may not exist.
			return project.getFile(filePath);
		} else {
			for (int i = 0, l = matches.length; i < l; i++) {
				WorkspaceSearchMatch match = (WorkspaceSearchMatch) matches[i];

				// A match inside the project itself wins; otherwise the first match from any other
				// project is used.
				if (match.getWorkspaceContainer() == project) {
					return match.getFileHandle();
				}
			}

			return ((WorkspaceSearchMatch) matches[0]).getFileHandle();
		}
	}

	/**
	 * Return the editor which has opened a file, null if no editor was opened
	 *
	 * @param esqlFile
	 * @return IEditorPart
	 */
	public static IEditorPart getOpenedEditorForFile(IFile esqlFile) {
		IEditorPart editorPart = null;

		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null) {

			IWorkbenchWindow[] workbenchWindows = workbench.getWorkbenchWindows();
			if (workbenchWindows != null) {

				for (int i = 0; i < workbenchWindows.length; i++) {
					IWorkbenchPage[] workbenchPages = workbenchWindows[i].getPages();

					if (workbenchPages != null) {

						for (int j = 0; j < workbenchPages.length; j++) {
							// Every page of every window is searched, and the first editor found
							// is returned.
							editorPart = workbenchPages[j].findEditor(new FileEditorInput(esqlFile));
							if (editorPart != null) {
								return editorPart;
							}
						}
					}
				}
			}
		}

		return editorPart;
	}
}
