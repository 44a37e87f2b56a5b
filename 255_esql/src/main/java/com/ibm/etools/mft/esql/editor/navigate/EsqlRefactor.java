/*
 * Rewrites the head of an ESQL file after it is moved to a different broker schema. refactor
 * resolves both workspace paths to files and compares the schema strings EsqlUtil derives for
 * them. When they differ, it parses the destination content and drops everything up to the end of
 * the old header statements. It then prepends a BROKER SCHEMA line from refactorBrokerSchema and a
 * PATH statement from refactorSchemaPath, which asks SchemaOrganizer for the schemas and joins
 * them through organizePathStatement. The result is written back with EsqlUtil.setContent.
 */
package com.ibm.etools.mft.esql.editor.navigate;

import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.esql.editor.EsqlEditor;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.editor.schemaorganizer.SchemaOrganizer;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.mft.navigator.interfaces.IRefactor;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IEditorPart;

public class EsqlRefactor implements IRefactor, IEsqlKeywords {
	/**
	 * Constructs EsqlRefactor object
	 */
	public EsqlRefactor() {
	}

	/**
	 * Rewrites the broker schema declaration and the PATH statement of the
	 * destination file when the file has been moved to a different schema
	 * 
	 * @param sourcePath
	 * @param destinationPath
	 * @param monitor
	 * @throws CoreException
	 */
	public void refactor(IPath sourcePath, IPath destinationPath,
			IProgressMonitor monitor) throws CoreException {
		if (destinationPath == null)
			return;

		// Only an absolute source path is resolved against the workspace root; a relative one
		// makes the call do nothing.
		if (sourcePath.isAbsolute()) {
			IFile sourceFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
					sourcePath);
			IFile destinationFile = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(destinationPath);
			if (sourceFile != null && destinationFile != null) {
				String sourceSchemaName = EsqlUtil.formSchemaString(sourceFile);
				String destinationSchemaName = EsqlUtil
						.formSchemaString(destinationFile);
				// Nothing is rewritten when either schema string is null or when both files give
				// the same schema string.
				if (destinationSchemaName != null && sourceSchemaName != null
						&& !sourceSchemaName.equals(destinationSchemaName)) {
					String fileContents = EsqlUtil.EMPTY_STRING;
					// A destination that does not exist yet keeps EsqlUtil.EMPTY_STRING as its
					// content.
					if (destinationFile.exists())
						fileContents = EsqlUtil.getContent2(destinationFile);

					// An editor still open on the source file is closed without saving, so its
					// buffer is not written over the rewritten destination.
					IEditorPart part = EsqlUtil
							.getOpenedEditorForFile(sourceFile);
					if (part != null)
						((EsqlEditor) part).close(false);

					if (fileContents != null) {
						EsqlParser parser = new EsqlParser(fileContents);
						Collection udrCalls = new ArrayList();
						// The parser fills udrCalls, which refactorSchemaPath later hands to
						// SchemaOrganizer, so the parse has to run first.
						SyntaxNode syntaxNode = parser.parse(udrCalls);
						if (syntaxNode instanceof StatementList) {
							StatementList esqlResource = (StatementList) syntaxNode;
							SchemaStatement currentSchemaDeclaration = EsqlUtil
									.getSchemaStatement(esqlResource);
							PathStatement statement = EsqlUtil
									.getPathStatement(esqlResource);
							// The PATH statement's stop offset overrides the schema declaration's,
							// and with neither the cut stays at 0 and keeps the whole text. For
							// example, a schema declaration ending at 20 and a PATH ending at 45
							// keep the text from offset 45 on.
							int stmtEnd = 0;
							if (currentSchemaDeclaration != null) {
								stmtEnd = currentSchemaDeclaration
										.getStopOffset();
							}
							if (statement != null) {
								stmtEnd = statement.getStopOffset();
							}
							fileContents = fileContents.substring(stmtEnd);
							String newBrokerSchemaDeclaration = refactorBrokerSchema(
									esqlResource, destinationSchemaName);
							String newPathStatement = refactorSchemaPath(
									destinationFile, destinationSchemaName,
									esqlResource, udrCalls);
							// substring(0, length) is the whole remaining body; the two new header
							// strings go in front of it.
							fileContents = newBrokerSchemaDeclaration
									+ newPathStatement
									+ fileContents.substring(0, fileContents
											.length());
							EsqlUtil.setContent(destinationFile, fileContents);
						}
					}
				}
			}
		}
	}

	/**
	 * This method calculates the new broker schema declaration when the ESQL
	 * module is moved to a different folder
	 * 
	 * @return String indicating new broker schema declaration
	 */
	private String refactorBrokerSchema(StatementList esqlResource,
			String destinationSchemaName) {
		// Both branches below build the same text, so an existing declaration does not change the
		// result, and an empty destination schema yields no declaration. For destination a.b the
		// result is BROKER, ONE_SPACE, SCHEMA, ONE_SPACE, a.b and LINE_FEED.
		String newBrokerSchemaDeclaration = EsqlUtil.EMPTY_STRING;
		if (esqlResource != null && destinationSchemaName != null) {
			SchemaStatement currentSchemaDeclaration = EsqlUtil
					.getSchemaStatement(esqlResource);
			String brokerShemaString = EsqlUtil.EMPTY_STRING;
			if (currentSchemaDeclaration != null) {
				if (!destinationSchemaName.equals("")) {
					brokerShemaString = "BROKER" + EsqlUtil.ONE_SPACE + "SCHEMA"
							+ EsqlUtil.ONE_SPACE;
					newBrokerSchemaDeclaration = brokerShemaString
							+ destinationSchemaName;
				}
			} else {
				if (!destinationSchemaName.equals("")) {
					brokerShemaString = "BROKER" + EsqlUtil.ONE_SPACE + "SCHEMA"
							+ EsqlUtil.ONE_SPACE;
					newBrokerSchemaDeclaration = brokerShemaString
							+ destinationSchemaName;
				}
			}
		} else {
			return newBrokerSchemaDeclaration;
		}
		// The line feed is added only when a declaration was built, so an empty schema adds
		// nothing to the file's head.
		if (newBrokerSchemaDeclaration.length() > 0)
			newBrokerSchemaDeclaration += EsqlUtil.LINE_FEED;
		return newBrokerSchemaDeclaration;
	}

	/**
	 * Returns null for an empty collection and the single entry unchanged for one. Several entries
	 * are sorted and joined with a comma plus ONE_SPACE, so {b, a, c} gives a, b, c. The
	 * statements argument is not read.
	 */
	private String organizePathStatement(StatementList statements,
			Collection organizedSchemas) {
		String concatenatedSchemaNames = null;
		int schemaCount = organizedSchemas.size();
		if (schemaCount == 1) {
			concatenatedSchemaNames = (String) organizedSchemas.iterator()
					.next();
		} else if (schemaCount > 1) {
			List schemaList = new ArrayList(organizedSchemas);
			Collections.sort(schemaList);
			Iterator iter = schemaList.iterator();
			concatenatedSchemaNames = (String) iter.next();
			while (iter.hasNext()) {
				concatenatedSchemaNames += "," + EsqlUtil.ONE_SPACE
						+ (String) iter.next();
			}
		}

		return concatenatedSchemaNames;
	}

	private String refactorSchemaPath(IFile destinationFile,
			String destinationSchemaName, StatementList esqlResource,
			Collection udrCalls) {
		String newSchemaPath = EsqlUtil.EMPTY_STRING;
		Collection existingShemaPath = new ArrayList();
		// If the existing PATH entries cannot be read, an error is posted and the empty string is
		// returned, so refactor writes no PATH line.
		try {
			existingShemaPath = EsqlUtil.getExistingSchemaPaths(esqlResource);
		} catch (Exception e) {
			// post error to error dialog
			UtilityPlugin.getInstance()
					.postError(
							835,
							EsqlEditorPlugin.getInstance().getResourceBundle()
									.getString(
											"OrganizeSchemaPath.error.title"),
							new Object[0], new Object[0], null);
			return newSchemaPath;
		}
		SchemaOrganizer organizer = new SchemaOrganizer(null, destinationFile,
				destinationSchemaName, existingShemaPath, udrCalls);
		Collection organizedSchemas = organizer.organize();
		String newPath = organizePathStatement(esqlResource, organizedSchemas);
		// A null from organizePathStatement means there are no schemas, so no PATH statement is
		// produced.
		if (newPath != null)
			newSchemaPath = "PATH" + EsqlUtil.ONE_SPACE + newPath + ";";
		return newSchemaPath;
	}
}
