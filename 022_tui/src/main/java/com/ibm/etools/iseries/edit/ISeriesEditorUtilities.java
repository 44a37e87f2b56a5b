package com.ibm.etools.iseries.edit;

import com.ibm.etools.iseries.rse.ui.resources.QsysEditLockManager;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.util.ISeriesProjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Helpers of the IBM i source editors: the IBM i connection a source editor's file belongs to.
 */
public class ISeriesEditorUtilities {

	/** The connection chosen for local files in this session (asked once). */
	private static IBMiConnection _localFileConnection = null;

	/**
	 * The connection of an editor's file: the connection of the QSYS member it was downloaded from,
	 * else the connection of the IBM i project holding it; null for any other input.
	 */
	public static IBMiConnection getISeriesConnection(ITextEditor editor) {
		if (editor == null)
			return null;
		IEditorInput input = editor.getEditorInput();
		if (!(input instanceof IFileEditorInput))
			return null;
		IFile file = ((IFileEditorInput) input).getFile();
		IBMiConnection connection = QsysEditLockManager.getQsysMemberIBMiConnection(file);
		if (connection == null && file.getProject() != null)
			connection = ISeriesProjectUtil.getISeriesConnection(file.getProject());
		return connection;
	}

	/**
	 * The connection to use for a file that belongs to no connection: the one chosen before; else the
	 * only IBM i connection defined; else, when prompting is allowed, the one the user picks.
	 */
	public static IBMiConnection getHostConnectionForLocalFile(boolean bPromptAllowed) {
		if (_localFileConnection != null)
			return _localFileConnection;
		IBMiConnection[] connections = IBMiConnection.getConnections();
		if (connections == null || connections.length == 0)
			return null;
		if (connections.length == 1) {
			_localFileConnection = connections[0];
		} else if (bPromptAllowed && Display.getCurrent() != null) {
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < connections.length; i++)
				names.add(connections[i].getConnectionName());
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(Display.getCurrent().getActiveShell(),
					new LabelProvider());
			dialog.setElements(names.toArray());
			dialog.setMultipleSelection(false);
			if (dialog.open() == Window.OK && dialog.getFirstResult() != null)
				_localFileConnection = connections[names.indexOf(dialog.getFirstResult())];
		}
		return _localFileConnection;
	}
}
