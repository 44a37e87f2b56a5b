/*
 * Rewrites an ESQL file after it moves between schemas. When the schema formed from the source
 * path differs from the target's, the target text is parsed. Its BROKER SCHEMA declaration is
 * replaced by one naming the target schema, and its PATH statement is rebuilt to drop the target
 * schema and list the old source schema. The edited text is then written back to the target file.
 */
package com.ibm.etools.mft.esql.navigate;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.ImportStatement;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.navigator.interfaces.IRefactor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class EsqlRefactor implements IRefactor {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * @see IRefactor#refactor(IPath, IPath, IProgressMonitor)
	 */
	public void refactor(IPath sourcePath, IPath targetPath, IProgressMonitor monitor) throws CoreException {

		// A null target leaves nothing to update, so the method returns without doing anything.
		if (targetPath == null) {
			return;
		}
		if (sourcePath.isAbsolute()) {
			IFile sourceFile = ((IContainer) ResourcesPlugin.getWorkspace().getRoot()).getFile(sourcePath);
			IFile targetFile = ((IContainer) ResourcesPlugin.getWorkspace().getRoot()).getFile(targetPath);

			if (sourceFile != null && targetFile != null) {
				String sourceSchema = EsqlUtil.formSchemaString(sourceFile);
				String targetSchema = EsqlUtil.formSchemaString(targetFile);
				// Equal schemas mean the file stayed in the same schema, so neither the
				// declaration nor the PATH statement needs changing.
				if ((targetSchema != null) && (sourceSchema != null) && (!sourceSchema.equals(targetSchema))) {

					String content = "";
					// If the target does not exist yet, an empty string is parsed.
					if (targetFile.exists()) {
						content = EsqlUtil.getContent2(targetFile);
					}

					if (content != null) {
						DefaultSyntaxNodeFactory sf = new DefaultSyntaxNodeFactory();
						SqlParser parser = new SqlParser();
						parser.setParseString(content, sf);
						SyntaxNode root = parser.parse();

						if (root instanceof ESQLResource) {
							ESQLResource rootResource = (ESQLResource) root;
							SyntaxNode schemaDeclare = rootResource.getSchemaDeclaration();
							ImportStatement imports = rootResource.getImportStatement();

							// start and end stay 0 when there is no declaration, so the final step
							// prepends the new line to the whole text instead of replacing a span.
							int start = 0;
							int end = 0;
							String insertString = "";
							if (schemaDeclare != null) {
								start = schemaDeclare.getTokenStart();
								end = schemaDeclare.getTokenEnd();
								String str = content.substring(start, end);
								// An empty target schema yields no declaration line, yet an
								// existing declaration is still cut out because end marks its
								// span.
								if (!targetSchema.equals("")) {
									insertString = "BROKER SCHEMA " + targetSchema + "\n";
								}
							} else {
								if (!targetSchema.equals("")) {
									// we must have a statement, insert a new schema declare
									insertString = "BROKER SCHEMA " + targetSchema + "\n";
								}
							}

							// update schema path..
							if (imports != null) {
								int startPathInd = imports.getTokenStart();
								int endPathInd = imports.getTokenEnd();
								Collection paths = imports.getPathStrings();
								Collection newPaths = new ArrayList();

								// Example: PATH entries a.b and new.s with target new.s and source
								// old.s give the new paths a.b and old.s.
								for (Iterator it = paths.iterator(); it.hasNext();) {
									String path = it.next().toString();
									if (!path.equals(targetSchema))
										newPaths.add(path);
								}
								if (sourceSchema != null && !sourceSchema.equals("") && (!(newPaths.contains(sourceSchema))))
									newPaths.add(sourceSchema);

								// this string should exclude the targetSchema, add sourceSchema if necessary...
								if (newPaths.size() > 0) {
									Iterator iter = newPaths.iterator();
									// Entries are joined with commas after the keyword and end
									// with a semicolon and newline, giving "PATH a.b, old.s;\n" in
									// the example; when no entry is left the statement is cut out
									// entirely.
									String str = "PATH " + iter.next().toString();
									while (iter.hasNext()) {
										str = str + ", " + iter.next().toString();
									}
									str = str + ";\n";
									// insert the content..
									content = content.substring(0, startPathInd) + str + content.substring(endPathInd, content.length());
								} else {
									// cut down a statement..
									content = content.substring(0, startPathInd) + content.substring(endPathInd, content.length());
								}
							}

							// insert the schema declare..
							content = insertString + content.substring(end, content.length());
							// The file is written back only when the parse produced an
							// ESQLResource; otherwise it is left unchanged.
							EsqlUtil.setContent(targetFile, content);
						}
					}
				}
			}
		}
	}
}
