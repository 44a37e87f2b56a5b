/*
 * Wraps one model artifact and a read-only flag into a GEF command that opens the artifact's
 * source in an editor. Each of four constructors stores a SourceContainer, CallableBlock,
 * OPMProgram or ILEBoundModule in the single Artifact field. execute checks the stored type, hands
 * it to the matching SourceActionUtils.openInEditor overload with the active shell, and keeps the
 * editor it returns. positionEditor works on that kept editor, so it does nothing until execute
 * has run and opened a SystemTextEditor.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies;

import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.SourceActionUtils;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies.IPositionableEditCommand;
import com.ibm.etools.systems.editor.SystemTextEditor;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

/**
 * The command to open a source artifact in an editor
 */
public class OpenISeriesSourceCommand
	extends Command
	implements IPositionableEditCommand
{

	public static final String copyright = "(c) Copyright Acme Software 2006."; //$NON-NLS-1$

	private Artifact aBlock;
	private boolean  abReadOnly;
	/**
	 * Editor returned by the last execute. It is null before execute runs, and execute leaves it
	 * unchanged when the stored artifact matches none of the four types.
	 */
	private IEditorPart editor;

	public OpenISeriesSourceCommand(
		SourceContainer container,
		boolean abRO)
	{
		this.aBlock = container;
		this.abReadOnly = abRO;
	}

	public OpenISeriesSourceCommand(
		CallableBlock block,
		boolean abRO)
	{
		this.aBlock = block;
		this.abReadOnly = abRO;
	}

	public OpenISeriesSourceCommand(
		OPMProgram program,
		boolean abRO)
	{
		this.aBlock = program;
		this.abReadOnly = abRO;
	}

	public OpenISeriesSourceCommand(
		ILEBoundModule module,
		boolean abRO)
	{
		this.aBlock = module;
		this.abReadOnly = abRO;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#canUndo()
	 */
	public boolean canUndo() {
		// Opening an editor is not reversed, so the command reports that it cannot be undone.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		if (aBlock == null)
			return;

		// SWT's getActiveShell can return null when no shell of the display is active, and the
		// shell is passed to openInEditor as it is.
		Shell shell = Display.getDefault().getActiveShell();
		if (aBlock instanceof SourceContainer) {
			editor =
				SourceActionUtils.openInEditor(
					shell,
					(SourceContainer) aBlock,
					abReadOnly);
		} else if (aBlock instanceof CallableBlock) {
			editor =
				SourceActionUtils.openInEditor(
					shell,
					(CallableBlock) aBlock,
					abReadOnly);
		} else if (aBlock instanceof ILEBoundModule) {
			editor =
				SourceActionUtils.openInEditor(
					shell,
					(ILEBoundModule) aBlock,
					abReadOnly);
		} else if (aBlock instanceof OPMProgram) {
			editor =
				SourceActionUtils.openInEditor(
					shell,
					(OPMProgram) aBlock,
					abReadOnly);
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies.IPositionableEditCommand#positionEditor(int)
	 */
	public void positionEditor(
		int lineNumber)
	{
		if (editor == null || !(editor instanceof SystemTextEditor))
			return; //not the correct editor

		// Lines count from 1, so 0 or a negative number leaves the editor where it is, while 1
		// moves to the first line.
		if ((lineNumber < 1)) { //should be greater than zero
			return;
		}
		((SystemTextEditor) editor).gotoLine(lineNumber);

	}

}
