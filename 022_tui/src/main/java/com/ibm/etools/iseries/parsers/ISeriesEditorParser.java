package com.ibm.etools.iseries.parsers;

import com.ibm.etools.iseries.edit.ISeriesEditorUtilities;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.core.LpexCommonParser;
import com.ibm.lpex.core.LpexView;

/**
 * The base of the LPEX parsers of IBM i source languages: it knows the source editor it parses for,
 * and through it the IBM i connection the source belongs to (for host look-ups such as referenced
 * fields).
 */
public abstract class ISeriesEditorParser extends LpexCommonParser implements IISeriesEditorParser {

	/** The source editor of the parsed view, once an editor has told the parser. */
	protected SystemTextEditor _editor = null;

	/** The connection found for the source, kept once found. */
	protected IBMiConnection _connection = null;

	public ISeriesEditorParser(LpexView view, String language) {
		super(view, language);
	}

	/** Tells the parser which source editor its view belongs to. */
	public void setEditor(SystemTextEditor editor) {
		if (editor != _editor)
			_connection = null;
		_editor = editor;
	}

	/**
	 * The IBM i connection of the source: the connection of the member the editor's file was
	 * downloaded from (or of its project), else the connection chosen for local files.
	 * @param bPromptAllowed whether the user may be asked to choose a connection
	 */
	public IBMiConnection getISeriesConnection(boolean bPromptAllowed) {
		if (_connection == null && _editor != null)
			_connection = ISeriesEditorUtilities.getISeriesConnection(_editor);
		if (_connection == null)
			_connection = ISeriesEditorUtilities.getHostConnectionForLocalFile(bPromptAllowed);
		return _connection;
	}
}
