package com.ibm.etools.mft.esql.editor.action;

import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.esql.editor.EsqlEditor;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.editor.schemaorganizer.SchemaSelector;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.IUpdate;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * 
 * Action add schema name to PATH statement when there is selection matched.
 *
 */
public class AddSchemaPathOnSelectionAction extends TextEditorAction implements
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
    public AddSchemaPathOnSelectionAction(ResourceBundle bundle, String prefix,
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
	IDocument doc = fEditor.getDocumentProvider().getDocument(
		fEditor.getEditorInput());
	ITextSelection selection = (ITextSelection) fEditor
		.getSelectionProvider().getSelection();

	// The parse also fills udrCalls, and when the parse finds no routine calls the action does
	// nothing.
	if (doc != null) {
	    EsqlParser parser = new EsqlParser(doc.get());
	    Collection udrCalls = new ArrayList();
	    SyntaxNode sn = parser.parse(udrCalls);
	    if (udrCalls.isEmpty())
		return;

	    try {
		// Get selection for the name of the UDR, may be qualified or not
		int nameStart = getNameStart(doc, selection.getOffset());
		int nameEnd = getNameEnd(doc, selection.getOffset() + selection
			.getLength());
		int len = nameEnd - nameStart;
		String name = doc.get(nameStart, len).trim();

		// A selection on whitespace or punctuation gives an empty name and ends the action
		// quietly.
		if (name.length() <= 0)
		    return;

		// Now get the qualified name of the UDR if it exists,
		// schema name + '.' + name
		String qualifiedSchemaName = null;
		int schemaNameStart = getQualifiedSchemaNamePosition(doc,
			nameStart);

		// The helper returns nameStart - 1 when no qualifier stands before the name, so any other
		// value marks a qualified name.
		if (schemaNameStart != nameStart - 1) {
		    // Exclude the '.' separating the schema and the UDR name,
		    // i.e. "<schema>.<udr>"
		    int schemaNameLength = nameStart - 1 - schemaNameStart;
		    qualifiedSchemaName = doc.get(schemaNameStart,
			    schemaNameLength).trim();
		}

		// Ask for name of schema
		SchemaSelector selector = new SchemaSelector(getShell(),
			((IFileEditorInput) fEditor.getEditorInput()).getFile(),
			name);
		String schemaName = selector.select();

		// Cancel = no schema to use.
		if (schemaName == null)
		    return;

		// Do not add schema name if the same as in qualified name
		if (qualifiedSchemaName == null
			|| !qualifiedSchemaName.equals(schemaName)) {
		    addSchemaPathWhenNecessary(sn, doc, schemaName);
		}

	    } catch (BadLocationException e) {
		Object[] substitution = new Object[] { e.getClass().getName() };
		UtilityPlugin.getInstance().postError(801,
			(EsqlEditorPlugin.getInstance().getResourceBundle())
				.getString(
					"AddSchemaPathOnSelection.error.title"), //$NON-NLS-1$
			substitution, substitution, e);
	    }
	}
    }

    /**
     * Moves backwards from position until whitespace is hit, to get the start of the name.
     * @param doc document.
     * @param pos current position.
     * @return position before whitespace, i.e. start of name.
     */
    private int getNameStart(IDocument doc, int pos)
	    throws BadLocationException {

	// This scans left over letters, digits and underscores; when it meets a double quote the quote
	// is included in the start.
	while ((pos > 0)) {
	    char ch = doc.getChar(pos - 1);
	    if (Character.isLetterOrDigit(ch) || ch == '_')
		pos--;
	    else if (ch == '"')
		return pos - 1;
	    else
		return pos;
	}

	return pos;
    }

    /**
     * Moves forwards from position until whitespace is hit, to get the end of the name.
     * @param doc document.
     * @param pos current position.
     * @return position after whitespace, i.e. end of name.
     */
    private int getNameEnd(IDocument doc, int pos) throws BadLocationException {

	// Stop at start of possibly qualified UDR name
	if ((pos > 0) && Character.isWhitespace(doc.getChar(pos - 1)))
	    return pos;

	int len = doc.getLength();
	while (pos < len) {
	    char ch = doc.getChar(pos);
	    if (Character.isLetterOrDigit(ch) || ch == '_')
		pos++;
	    else if (ch == '"')
		return pos + 1;
	    else
		return pos;
	}

	return pos;
    }

    /**
     * Moves backwards from position until whitespace is hit, to get the start of the qualified name, if any.
     * @param doc document.
     * @param pos current position.
     * @return position before whitespace, i.e. start of qualified name, or unchanged position if not part of qualified name.
     */
    private int getQualifiedSchemaNamePosition(IDocument doc, int pos)
	    throws BadLocationException {

	// The pre-decrement moves pos onto the character before the name, normally the separating dot;
	// when that character is whitespace, pos (nameStart - 1) is returned, which means "not
	// qualified".
	if ((pos > 0) && Character.isWhitespace(doc.getChar(--pos)))
	    return pos;

	while ((pos > 0)) {
	    char ch = doc.getChar(pos);
	    // Dots are accepted here, so a multi-part qualifier such as "a.b" is taken as one schema
	    // name.
	    if (Character.isLetterOrDigit(ch) || ch == '_' || ch == '.')
		pos--;
	    else if (ch == '"')
		return pos - 1;
	    else
		return pos;
	}

	return pos;
    }

    /**
     * If not already on the PATH statement and adding from a different schema, add on to the PATH statement.
     * @param sn syntax node.
     * @param document document.
     * @param schemaNameToAdd schema name that might need to be added to the PATH statement.
     */
    private void addSchemaPathWhenNecessary(SyntaxNode sn,
	    IDocument document, String schemaNameToAdd) {

	if (schemaNameToAdd.trim().length() == 0)
	    return;

	// Determine the schema of the procedure/function.
	String currentSchemaName = EsqlUtil
		.formSchemaString(((IFileEditorInput) fEditor.getEditorInput())
			.getFile());

	// A routine in the file's own schema needs no PATH entry, and a null current schema leaves the
	// document unchanged.
	if (schemaNameToAdd.equals(currentSchemaName)
		|| currentSchemaName == null)
	    return;

	if (sn instanceof StatementList) {

	    StatementList statements = (StatementList) sn;
	    // Determine the PathStatement.
	    PathStatement pathStatement = EsqlUtil.getPathStatement(statements);

	    try {
		String pathString = "PATH" + EsqlUtil.ONE_SPACE; //$NON-NLS-1$

		if (pathStatement == null) {
		    // Create a new PATH statement after the SCHEMA statement.
		    int offset = 0;
		    String statement;

		    // Determine SchemaStatement.
		    SchemaStatement schemaDecl = EsqlUtil
			    .getSchemaStatement(statements);
		    if (schemaDecl != null) {
			// The leading line feed keeps the new statement off the SCHEMA line, because it is
			// inserted at that statement's stop offset.
			statement = EsqlUtil.LINE_FEED + pathString + schemaNameToAdd
				+ ";" + EsqlUtil.LINE_FEED; //$NON-NLS-1$
			offset = schemaDecl.getStopOffset();

		    } else { // insert at the start of the document
			statement = pathString + schemaNameToAdd + ";" //$NON-NLS-1$
				+ EsqlUtil.LINE_FEED;
		    }

		    // This is a zero-length replace, so it only inserts text and overwrites nothing.
		    document.replace(offset, 0, statement);
		} else {
		    // If the PATH statement is present, alter it to include the
		    // selected schema.
		    // List of existing schemas
		    Collection currentSchemas = new ArrayList();
		    try {
			currentSchemas = EsqlUtil
				.getExistingSchemaPaths(statements);
		    } catch (Exception e) {
			UtilityPlugin
				.getInstance()
				.postError(
					835,
					(EsqlEditorPlugin.getInstance()
						.getResourceBundle()).getString("AddSchemaPathOnSelection.error.title"), //$NON-NLS-1$
					new Object[] {}, new Object[] {}, null);
			return;
		    }

		    // Don't do anything if we already got this schema in PATH
		    if (!currentSchemas.contains(schemaNameToAdd)) {
			// The new schema goes first and the existing ones follow in their returned order, e.g.
			// adding "c" to "a, b" gives "PATH c, a, b;".
			String statement = pathString + schemaNameToAdd;
			Iterator iter = currentSchemas.iterator();
			while (iter.hasNext()) {
			    String next = (String) iter.next();
			    statement += "," + EsqlUtil.ONE_SPACE + next; //$NON-NLS-1$
			}
			statement += ";"; //$NON-NLS-1$

			// The whole old statement, from its start to its stop offset, is replaced by the
			// rebuilt text.
			int offset = pathStatement.getStartOffset();
			document.replace(offset, pathStatement.getStopOffset()
				- offset, statement);
		    }
		}
	    } catch (BadLocationException ex) {
		EsqlUtil.logError(ex);
	    }
	} else
	    UtilityPlugin.getInstance().postError(835,
		    (EsqlEditorPlugin.getInstance().getResourceBundle())
			    .getString(
				    "AddSchemaPathOnSelection.error.title"), //$NON-NLS-1$
		    new Object[] {}, new Object[] {}, null);
    }

    /**
     * @return the shell.
     */
    private Shell getShell() {
	return fEditor.getSite().getShell();
    }

}
