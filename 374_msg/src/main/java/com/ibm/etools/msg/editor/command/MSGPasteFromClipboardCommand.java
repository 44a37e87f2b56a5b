/*
 * Pastes clipboard contents into a feature of an owner object. When it is built with
 * pasteSetCommand true, it replaces the superclass paste with two steps: a copy of the first
 * clipboard object, then a set of the feature to that copy. Otherwise every step defers to the
 * superclass. prepare builds this two-step chain and reports whether it can run, and
 * optimizedCanExecute gives a cheaper check that does not copy anything.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CommandWrapper;
import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.common.command.StrictCompoundCommand;
import com.ibm.etools.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.command.PasteFromClipboardCommand;
import org.eclipse.emf.edit.command.SetCommand;
import com.ibm.etools.msg.editor.model.MSGEditingDomain;

import java.util.Collection;

public class MSGPasteFromClipboardCommand extends PasteFromClipboardCommand {

    public static final String copyright = "Licensed Material - Property of ExampleSoft " +
    "5724-E11, 5724-E26 " + "(c)Copyright ExampleSoft 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with ExampleSoft";

    /**
     * When true, pasting sets the feature to a single copied value rather than using the
     * superclass paste.
     */
    private boolean fPasteSetCommand;

    public MSGPasteFromClipboardCommand(MSGEditingDomain domain, Object owner, Object feature, boolean pasteSetCommand, int index) {
        super(domain, owner, feature, index);
        fPasteSetCommand = pasteSetCommand;
    }

    public MSGPasteFromClipboardCommand(MSGEditingDomain domain, Object owner, Object feature, int index) {
        super(domain, owner, feature, index);
        fPasteSetCommand = false;
    }

    protected boolean prepare() {
        // Rebuilds the superclass's command field as a strict compound, so the copy and the set
        // run and undo as one unit.
        if (fPasteSetCommand) { // emulate EMF prepare
            command = new StrictCompoundCommand();
            final Command copyCmd;
            // An absent or empty clipboard gives an unexecutable copy step, so the compound cannot
            // execute and prepare returns false.
            if (domain.getClipboard() == null || domain.getClipboard().isEmpty()) {
                copyCmd = UnexecutableCommand.INSTANCE;
            } else {
                // Copy the first clipboard element.
                //
                copyCmd = CopyCommand.create(domain, ((MSGEditingDomain)domain).getFirstClipboardObject());
            }
            ((CompoundCommand) command).append(copyCmd);
            ((CompoundCommand) command).append(new CommandWrapper() {
    
                // The wrapper builds the set command only when it first runs, which is after
                // copyCmd has executed, so the copy's result is available. If the copy produced
                // nothing, the feature is set to null. If it produced several objects, only the
                // first is used.
                protected Command createCommand() {
                    Collection result = copyCmd.getResult();
                    Object val = null;
                    if (result == null || result.isEmpty()) {
                        val = null;
                    } else {
                        val = result.iterator().next();
                    }
                    return SetCommand.create(domain, owner, feature, val);
                }
            });
            boolean result;
            // Optimize the single element case.
            //
            if (optimize) {
                // When the inherited optimize flag is set, the check uses a throwaway set command
                // instead of asking the compound.
                result = optimizedCanExecute();
            } else {
                result = command.canExecute();
            }
    
            return result;
        } else {
            return super.prepare();
        }
    }
	

    /**
     * Checks executability by building a set of the feature to the first clipboard object itself,
     * not a copy of it. The command is disposed straight away, so the check leaves no command
     * behind.
     */
    protected boolean optimizedCanExecute() {
        if (fPasteSetCommand) { // emulate EMF optimizedCanExecute()
            Command setCommand =
                SetCommand.create(
                    domain,
                    owner,
                    feature,
                    ((MSGEditingDomain)domain).getFirstClipboardObject());
            boolean result = setCommand.canExecute();
            setCommand.dispose();
            return result;
        } else {
            return super.optimizedCanExecute();
        }
    }
}
