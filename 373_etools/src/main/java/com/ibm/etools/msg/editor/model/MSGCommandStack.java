package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.ICreateChildrenCommand;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * A CommandStack that checks the editor's files before executing, undoing or
 * redoing commands.
 */
public class MSGCommandStack extends BasicCommandStack {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";//$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSGCommandStack.class,
        "WBIMessageModel"); //$NON-NLS-1$

    // True while listeners are notified of a command that created children
    private boolean isAddition = false;

    // Are we in the middle of handling an undo
    private boolean fIsUndo = false;

    // Are we in the middle of handling an redo
    private boolean fIsRedo = false;

    // Are we in the middle of flush
    private boolean fIsFlushing = false;

    // Files associated with this Command Stack
    private IFile[] fFiles;

    // Modification stamps on files associated with this Commadn Stack
    private long[] fModificationStamps;

    private Shell fShell;

    private AbstractMSGEditor fEditor;

    /**
     * Constructor for MSGCommandStack.
     */
    public MSGCommandStack(AbstractMSGEditor editor) {
        // The editor may be null; then fFiles stays null and checkFiles, resetTimeStamps and
        // checkForFileDeltas would fail, so a null editor only suits a stack that is never
        // executed against.
        super();

        fEditor = editor;

        if (fEditor != null) {
            fShell = fEditor.getSite().getShell();
            fFiles = new IFile[] { fEditor.getModelFile() };
            // Records the stamps now so that any later change made outside the editor shows up as
            // a mismatch in checkFiles.
            resetTimeStamps();
        }
    }

    /**
     * Returns whether an addition is being done.
     * 
     * @return Returns the isAddition.
     */
    public boolean isAddition() {
        return this.isAddition;
    }

    /**
     * Returns the collection of listeners registered on this command stack.
     * 
     * @return Collection
     */
    public Collection getCommandStackListeners() {
        return listeners;
    }

    /**
     * Returns the most recently added object. This can only be called while processing the
     * firing of the notification of a command stack change.
     * <p>
     * The mostRecentCommand variable is where the super class tracks the most recent command.
     * 
     * @return the most recent objects that were added. If nothing was added, an empty list.
     */
    public List getMostRecentNewlyCreatedObjects() {
        // A fresh empty list is returned unless the most recent command created children, so
        // callers never get null from this path.
        List newlyCreatedObjects = new ArrayList();

        if (mostRecentCommand instanceof ICreateChildrenCommand) {
            newlyCreatedObjects = ((ICreateChildrenCommand) mostRecentCommand).getNewChildren();
        }
        return newlyCreatedObjects;
    }

    public void execute(Command command) {
        if (checkFiles()) {
            if (command != null) {
                if (command.canExecute()) {
                    // Commands above top are the redo history; executing a new command discards
                    // them, as the superclass does.
                    ListIterator trimmer = commandList.listIterator(top + 1);

                    while (trimmer.hasNext()) {
                        ((Command) trimmer.next()).dispose();
                        trimmer.remove();
                    }

                    boolean executeFailed = false;
                    try {
                        // The command is added and top advanced only after execute returns, so a
                        // throwing command never lands on the stack.
                        command.execute();
                        mostRecentCommand = command;
                        commandList.add(command);
                        top++;
                    } catch (MSGModelRuntimeException ex) {
                        MSGUtilitiesPlugin.getPlugin().postError(ex.getErrorID(), ex.getTitle(), ex.getSParms(),
                            ex.getRParms(), ex);
                        tc.error("execute()", new Object[] { ex }); //$NON-NLS-1$
                        // Clearing mostRecentCommand keeps getMostRecentNewlyCreatedObjects from
                        // reporting children of a failed command.
                        mostRecentCommand = null;
                        command.dispose();

                        executeFailed = true;
                    } catch (RuntimeException ex) {
                        String commandApplyTitle = CoreModelUtilitiesPlugin.getMSGString("MSGModel.PropApplyError.Title");//$NON-NLS-1$
                        CoreModelUtilitiesPlugin.getPlugin().postError(113, commandApplyTitle, null, null, ex);
                        tc.error("execute()", new Object[] { ex }); //$NON-NLS-1$
                        mostRecentCommand = null;
                        command.dispose();
                    }

                    // Part of original super.execute command stuff
                    if (saveIndex >= top && !executeFailed) {
                        // -2 marks the saved state as unreachable by undo; isSaveNeeded then
                        // always answers true until a flush or save resets it.
                        saveIndex = -2;
                    }

                    // --- End of original super.execute() code

                    // set isAddition on the MSGCommandStack itself
                    // rather than on the command
                    if (command instanceof ICreateChildrenCommand) {
                        // Listeners read isAddition only during notifyListeners; it is cleared
                        // right after, so it is never true outside a notification.
                        this.isAddition = true;
                    }

                    // Broadcast finished executing for lister
                    notifyListeners();

                    // set to false after notification.
                    this.isAddition = false;
                } else {
                    // A command that cannot execute is disposed here and never reaches the stack
                    // or the listeners.
                    command.dispose();
                }
            }
        }

    }

    public void redo() {
        if (checkFiles()) {
            // The flag is cleared in finally so an exception from super.redo cannot leave
            // isRedoing stuck at true.
            fIsRedo = true;
            try {
                super.redo();
            } finally {
                fIsRedo = false;
            }
        }
    }

    /**
     * Returns true if we are in the middle of handling a redo.
     * 
     * @return
     */
    public boolean isRedoing() {
        return fIsRedo;
    }

    public void undo() {
        if (checkFiles()) {
            // Same pattern as redo: the finally block guarantees isUndoing drops back to false.
            fIsUndo = true;
            try {
                super.undo();
            } finally {
                fIsUndo = false;
            }
        }
    }

    /**
     * @return the fIsUndo.
     */
    public boolean isUndoing() {
        return fIsUndo;
    }

    /**
     * Invalidates the undo/redo stack.
     * 
     */
    public void flush() {
        // Listeners notified below can call isFlushing to tell a flush apart from an ordinary
        // stack change.
        fIsFlushing = true;

        try {
            ListIterator trimmer = commandList.listIterator();

            // dispose and remove every command on the stack
            while (trimmer.hasNext()) {
                ((Command) trimmer.next()).dispose();
                trimmer.remove();
            }

            commandList.clear();
            // top -1 and saveIndex -1 both mean "empty stack"; with them equal, isSaveNeeded
            // returns false after a flush.
            top = -1;
            saveIndex = -1;
            mostRecentCommand = null;

            notifyListeners();
        } finally {
            fIsFlushing = false;
        }
    }

    /**
     * @return Returns true if this command stack is being flush.
     */
    public boolean isFlushing() {
        return fIsFlushing;
    }

    /**
     * We must override this to ensure we return the correct result when save is only alternative to
     * reload
     */
    public synchronized boolean isSaveNeeded() {
        // saveIndex below -1 (set to -2 in execute) means the saved point was discarded, so saving
        // is always needed.
        if (saveIndex < -1) return true;

        if (top > saveIndex) {
            // Walks the commands between the saved point and the current top; only NonDirtying
            // commands may lie between them for the model to count as clean. Example: saveIndex 1,
            // top 3 checks entries 3 and 2.
            for (int i = top; i > saveIndex; i--) {
                if (!(commandList.get(i) instanceof AbstractCommand.NonDirtying)) return true;
            }
        } else {
            // When undo has gone below the save point, the undone commands from saveIndex down to
            // top+1 are checked instead.
            for (int i = saveIndex; i > top; i--) {
                if (!(commandList.get(i) instanceof AbstractCommand.NonDirtying)) return true;
            }
        }
        return false;
    }

    /**
     * Check the files associated with the command stack are good for saving
     * 
     * @return true if check complete and resource can be saved
     */
    public boolean checkFiles() {
        // Do out fast check for non-changed resources
        boolean areOK = true;
        // Loop stops at the first bad file; a file passing all four checks is untouched since the
        // last stamp reset.
        for (int i = 0; i < fFiles.length && areOK; i++) {
            if (fFiles[i].isReadOnly()) areOK = false;
            if (fFiles[i].getModificationStamp() != fModificationStamps[i]) areOK = false;
            if (fEditor.isDeleted(fFiles[i])) areOK = false;
            if (!fFiles[i].isSynchronized(IResource.DEPTH_ZERO)) areOK = false;
        }

        if (areOK) return true;

        // Something is wrong
        List readOnlyResources = new ArrayList(fFiles.length);
        for (int i = 0; i < fFiles.length; i++) {
            if (fFiles[i].isReadOnly()) readOnlyResources.add(fFiles[i]);
        }

        // Read-only files get a validateEdit prompt first, which may make them writable, for
        // example by checking out under version control.
        if (readOnlyResources.size() > 0) {
            // If read only then put up validate edit dialog
            IFile[] ro = new IFile[readOnlyResources.size()];
            readOnlyResources.toArray(ro);

            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IStatus status = workspace.validateEdit(ro, fEditor.getSite().getShell());

            // Any non-OK severity refuses the change and names only the first read-only file in
            // the message.
            if (status.getSeverity() != IStatus.OK) {
                String message = MSGEditorPlugin.getPlugin().getMessageFormat(
                    "Messages.MSGEditor.Error.EditorReadOnly.Message", status.getMessage(), ro[0].getName());//$NON-NLS-1$
                String title = MSGEditorPlugin.getMSGString("Messages.MSGEditor.Error.EditorReadOnly.Title");//$NON-NLS-1$
                MessageDialog.openError(fEditor.getSite().getShell(), title, message);
                return false;
            }
        }

        // The resource isn't readOnly, have something been changed
        if (checkForFileDeltas(true)) return true;

        return false;
    }

    /**
     * Run through the resources associated with this model, checking whether they were deleted or
     * changed outside the editor.
     * 
     * @param modelIsBeingChanged
     * @return true if all is OK -- i.e. resources not superseded, or user chooses to override
     */
    public boolean checkForFileDeltas(boolean modelIsBeingChanged) {
        // Are the modelFiles out of synch with what the model thinks they are?
        for (int i = 0; i < fFiles.length; i++) {
            if (fEditor.isDeleted(fFiles[i])) {
                // A deleted input ends the check at once; the editor's handler decides whether
                // editing may continue.
                if (fEditor.handleEditorInputDeleted()) return true;
                return false;
            }

            if (!fFiles[i].isSynchronized(IResource.DEPTH_ZERO) || fFiles[i].getModificationStamp() != fModificationStamps[i]) {
                // Set the timestamps, as we were going to write anyway
                if (modelIsBeingChanged || isSaveNeeded()) {
                    if (fEditor.handleEditorInputChanged_Prompt()) return false;

                    // Accepting the outside change records the new stamp so the same change is not
                    // reported again; remaining files are not checked on this call.
                    fModificationStamps[i] = fFiles[i].getModificationStamp();
                    return true;
                } else // We are not going to change the model, reload resource
                {
                    // With nothing unsaved and no edit pending, the file is reloaded silently and
                    // the caller is told not to proceed.
                    fEditor.handleEditorInputChanged_NoPrompt();
                    return false;
                }
            }
        }
        return true;
    }

    public void resetTimeStamps() {
        // Set up the modification stamps
        fModificationStamps = new long[fFiles.length];
        for (int i = 0; i < fFiles.length; i++) {
            fModificationStamps[i] = fFiles[i].getModificationStamp();
        }
    }

    public void reinitializeInfoOnFiles(IFile[] files) {
        // A null array is ignored and the current files and stamps are kept.
        if (files != null) {
            this.fFiles = files;
            resetTimeStamps();
        }
    }

}
