/*
 * Passes a provider of three commands to AddCommandActions.addActions and checks what lands in a
 * MenuManager. An executable command becomes an action item carrying the command's label, and a
 * SeparatorCommand becomes a Separator. A command that cannot execute adds nothing, and the list
 * order is kept.
 */
package com.ibm.etools.msg.editor.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.junit.Test;

import com.ibm.etools.msg.editor.commands.SeparatorCommand;

/** The editor's Add menu gets one item per executable add command and a separator per separator command. */
public class AddCommandActionsTest {

    /**
     * A minimal EMF command whose executability is fixed when it is built; execute and redo do
     * nothing, since only the label and canExecute matter to the menu.
     */
    static class AddCommand extends AbstractCommand {
        private final boolean fExecutable;

        AddCommand(String label, boolean executable) {
            super(label);
            fExecutable = executable;
        }

        public boolean canExecute() {
            return fExecutable;
        }

        public void execute() {
        }

        public void redo() {
        }
    }

    @Test
    public void addsExecutableCommandsAndSeparators() {
        final List commands = Arrays.asList(new AddCommand("Add Local Element", true), new SeparatorCommand(),
                new AddCommand("Add Group Reference", false));
        MenuManager menu = new MenuManager();
        new AddCommandActions(null).addActions(menu, new IAddCommandActionProvider() {
            public List createAddCommands() {
                return commands;
            }
        });
        IContributionItem[] items = menu.getItems();
        // Three commands yield two items because "Add Group Reference" cannot execute and is
        // dropped.
        assertEquals(2, items.length);
        // The action's text is the label given to the command's constructor.
        assertEquals("Add Local Element", ((ActionContributionItem) items[0]).getAction().getText());
        assertTrue(items[1] instanceof Separator);
    }
}
