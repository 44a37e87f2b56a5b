package com.ibm.etools.mft.esql.editor.action;

import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.esql.editor.EsqlEditor;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.editor.schemaorganizer.SchemaOrganizer;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.IUpdate;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * 
 * When action execution, present visual tool so user can organize what schemas to be on the PATH statement.
 *
 */
public class OrganizeSchemaPathsAction extends TextEditorAction implements
	IUpdate, IEsqlKeywords {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The text editor.
     */
    private EsqlEditor fEditor;

    /**
     * Creates the action.
     *
     * @param bundle the resource bundle.
     * @param prefix the prefix of the resource.
     * @param editor the text editor.
     */
    public OrganizeSchemaPathsAction(ResourceBundle bundle, String prefix,
	    EsqlEditor editor) {
	super(bundle, prefix, editor);
	// update() runs before fEditor is assigned; it must use getTextEditor() and never fEditor.
	update();
	fEditor = editor;
    }

    /**
     * Update enablement state. 
     */
    public void update() {
	ITextEditor ed = getTextEditor();
	setEnabled(ed != null && ed.isEditable());
    }

    /**
     * @see TextEditorAction#run()
     */
    public void run() {
	IDocument document = fEditor.getDocumentProvider().getDocument(
		fEditor.getEditorInput());
	// Unlike the add action, this one does not check for a null document and goes on even when the
	// parse finds no routine calls.
	EsqlParser parser = new EsqlParser(document.get());
	Collection udrCalls = new ArrayList();
	SyntaxNode sn = parser.parse(udrCalls);

	if (sn instanceof StatementList) {
	    StatementList esqlResource = (StatementList) sn;

	    // Determine the schema of the procedure/function
	    String schemaName = EsqlUtil
		    .formSchemaString(((IFileEditorInput) fEditor
			    .getEditorInput()).getFile());
	    // A file with no schema string cannot be organized, so the action stops without changing
	    // anything.
	    if (schemaName == null)
		return;

	    // List of every schema that is currently on the PATH.
	    Collection existingShemaPath = new ArrayList();
	    try {
		existingShemaPath = EsqlUtil.getExistingSchemaPaths(esqlResource);
	    } catch (Exception e) {
		UtilityPlugin.getInstance().postError(835,
			(EsqlEditorPlugin.getInstance().getResourceBundle())
				.getString(
					"OrganizeSchemaPath.error.title"), //$NON-NLS-1$
			new Object[] {}, new Object[] {}, null);
		return;
	    }

	    // Show dialog for the user to select/organize the schemas.
	    SchemaOrganizer organizer = new SchemaOrganizer(getShell(),
		    ((IFileEditorInput) fEditor.getEditorInput()).getFile(),
		    schemaName, existingShemaPath, udrCalls);
	    // The collection returned by the organizer decides the new PATH contents: an empty one
	    // removes the statement.
	    Collection organizedSchemas = organizer.organize();

	    // Build and replace the PATH statement.
	    replacePathStatement(document, esqlResource, organizedSchemas);

	} else
	    UtilityPlugin.getInstance().postError(835,
		    (EsqlEditorPlugin.getInstance().getResourceBundle())
			    .getString(
				    "OrganizeSchemaPath.error.title"), //$NON-NLS-1$
		    new Object[] {}, new Object[] {}, null);
    }

    /**
     * Updates the PATH statement in the source document with the organised list of schemas.
     * @param document the document.
     * @param statements the ESQL syntax representation.
     * @param organizedSchemas the organised list of schemas to be added to the PATH statement.
     */
    private void replacePathStatement(IDocument document,
	    StatementList statements, Collection organizedSchemas) {

	// The list of schema names of the procedures/functions whose schemas
	// make up the new PATH statement.
	String concatenatedSchemaNames = null;
	int schemaCount = organizedSchemas.size();
	// A single schema is used as it is; two or more are sorted with their natural String order,
	// which is case-sensitive.
	if (schemaCount == 1) {
	    concatenatedSchemaNames = (String) organizedSchemas.iterator()
		    .next();

	} else if (schemaCount > 1) {

	    // Present the list in alphabetical order.
	    List schemaList = new ArrayList(organizedSchemas);
	    Collections.sort(schemaList);
	    Iterator iter = schemaList.iterator();
	    concatenatedSchemaNames = (String) iter.next();
	    while (iter.hasNext()) {
		String name = (String) iter.next();
		// Example: {"b", "a"} becomes "a, b", and the statement written is "PATH a, b;".
		concatenatedSchemaNames += "," + EsqlUtil.ONE_SPACE + name; //$NON-NLS-1$
	    }
	}

	// Determine the PathStatement.
	PathStatement pathStatement = EsqlUtil.getPathStatement(statements);

	try {
	    String pathString = "PATH" + EsqlUtil.ONE_SPACE; //$NON-NLS-1$

	    // PATH statement is already in the source - replace it
	    if (pathStatement != null && concatenatedSchemaNames != null) {
		String statement = pathString + concatenatedSchemaNames + ";"; //$NON-NLS-1$
		int offset = pathStatement.getStartOffset();
		document.replace(offset, pathStatement.getStopOffset() - offset,
			statement);

	    } else if (pathStatement != null && concatenatedSchemaNames == null) {
		// Replace offset with empty string if statement found but no
		// schema names provided
		int offset = pathStatement.getStartOffset();
		// Only the statement span is removed, so the line breaks around it stay in the document.
		document.replace(offset, pathStatement.getStopOffset() - offset,
			EsqlUtil.EMPTY_STRING);

	    } else if (pathStatement == null && concatenatedSchemaNames != null) {
		// Create a new PATH statement after the SCHEMA statement.
		int offset = 0;
		String statement;

		// Determine the SchemaStatement.
		SchemaStatement schemaDecl = EsqlUtil
			.getSchemaStatement(statements);
		if (schemaDecl != null) {
		    // The leading line feed keeps the new statement off the SCHEMA line, because it is
		    // inserted at that statement's stop offset.
		    statement = EsqlUtil.LINE_FEED + pathString + concatenatedSchemaNames
			    + ";" + EsqlUtil.LINE_FEED; //$NON-NLS-1$
		    offset = schemaDecl.getStopOffset();
		} else {
		    // insert at the start of the document
		    statement = pathString + concatenatedSchemaNames + ";" //$NON-NLS-1$
			    + EsqlUtil.LINE_FEED;
		}

		document.replace(offset, 0, statement);
	    }

	} catch (BadLocationException ex) {
	    EsqlUtil.logError(ex);
	}

    }

    /**
     * @return the shell.
     */
    private Shell getShell() {
	return fEditor.getSite().getShell();
    }

}
