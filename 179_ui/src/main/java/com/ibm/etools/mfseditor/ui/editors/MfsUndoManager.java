package com.ibm.etools.mfseditor.ui.editors;

import com.ibm.etools.tui.ui.commands.LabelCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.text.TextViewerUndoManager;

/**
 * An undo manager for the MFS editor.<br><br>
 * 
 * This class extends the <code>TextViewerUndoManager</code> in order to use a
 * an internal GEF <code>CommandStack</code><br>
 */
public class MfsUndoManager extends TextViewerUndoManager
{

  /**
   * Class for the enhanced GEF command stack.
   */
  private class InternalCommandStack extends CommandStack
  {
    private ITuiEditor editor;

    /**
     * Constructor
     * @param editor
     */
    public InternalCommandStack(ITuiEditor editor)
    {
      this.editor = editor;
    }

    /**
     * @see org.eclipse.gef.commands.CommandStack#canRedo()
     */
    public boolean canRedo()
    {
      // Redo is refused while there is no editor or the editor is read-only, even if the stack
      // holds commands.
      if (editor != null && !editor.isReadOnly() && super.canRedo())
        return true;
      else
        return false;
    }

    /**
     * @see org.eclipse.gef.commands.CommandStack#canUndo()
     */
    public boolean canUndo()
    {
      // Undo follows the same rule as redo: no editor or a read-only editor means nothing can be
      // undone.
      if (editor != null && !editor.isReadOnly() && super.canUndo())
        return true;
      else
        return false;
    }

    /**
     * @see org.eclipse.gef.commands.CommandStack#execute(org.eclipse.gef.commands.Command)
     */
    public void execute(Command command)
    {
      // With no editor or a read-only editor the command is dropped silently and never reaches the
      // stack.
      if (editor != null && !editor.isReadOnly())
      {
        TuiEditorPreferences prefs = editor.getTuiEditorPreferences();
        // Label commands receive the editor preferences only when this bidi preference is enabled.
        if (prefs.getBoolean("com.ibm.etools.biditools.bidiDefEnable"))
        {
          if (command instanceof LabelCommand)
            ((LabelCommand)command).setPreferences(prefs);
        }
        super.execute(command);
      }
    }
  }

  /** The enhanced GEF command stack */
	private InternalCommandStack gefCommandStack;

	/** undoSources List*/
	private List undoSources;
	
	/** redoSources List*/
	private List redoSources;
	
	/** document location for last save*/
	private int saveLocation;

  /**
   * Constructor for MfsUndoManager.
   * 
   * @param parentEditor the parent editor
   */
  public MfsUndoManager(MfsEditor parentEditor)
  {
		// The default keeps 25 undo levels.
		this(parentEditor, 25);
	}

	/**
	 * Constructor for MfsUndoManager.
	 * 
	 * @param parentEditor the parent editor
	 * @param undoLevel the undo level
	 */
	public MfsUndoManager(MfsEditor parentEditor, int undoLevel)
	{
		super(undoLevel);
		gefCommandStack = new InternalCommandStack(parentEditor);
		saveLocation = 0;
	}

  /**
   * Returns the gefCommandStack.
   * @return the gefCommandStack.
   */
  public CommandStack getGefCommandStack()
  {
    return gefCommandStack;
  }

	/**
	 * @see org.eclipse.jface.text.TextViewerUndoManager#reset()
	 */
	public void reset()
	{
	  super.reset();
    // The GEF stack is flushed together with the text history so graphical and text undo cannot
    // get out of step.
    gefCommandStack.flush();
	}
}
