/*
 * Runs three reorder commands, each with a null first argument, on a plain EList.
 * ReorderAfterCommand puts an item directly after a target, ReorderBeforeCommand puts it directly
 * before one, and ReorderCommand moves it to the end. Each can undo its move, and canExecute is
 * false when the move would change nothing.
 */
package com.ibm.etools.msg.editor.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.Test;

/** The message editor's reorder commands move a child within its owner list and undo the move. */
public class ReorderCommandsTest {

    /**
     * BasicEList copies the given items into a new modifiable list that the commands can reorder.
     */
    private static EList list(String... items) {
        return new BasicEList(Arrays.asList(items));
    }

    @Test
    public void afterMovesDownAndUpAndUndoes() {
        EList l = list("a", "b", "c", "d");
        // Removing a from [a,b,c,d] leaves [b,c,d], and inserting it after c gives [b,c,a,d].
        ReorderAfterCommand down = new ReorderAfterCommand(null, l, "a", "c");
        assertTrue(down.canExecute());
        down.execute();
        assertEquals(Arrays.asList("b", "c", "a", "d"), l);
        down.undo();
        assertEquals(Arrays.asList("a", "b", "c", "d"), l);

        // The same command also moves an item upward: d after a turns [a,b,c,d] into [a,d,b,c].
        ReorderAfterCommand up = new ReorderAfterCommand(null, l, "d", "a");
        assertTrue(up.canExecute());
        up.execute();
        assertEquals(Arrays.asList("a", "d", "b", "c"), l);
        // already directly after its target, or not in the list: nothing to do
        assertFalse(new ReorderAfterCommand(null, l, "d", "a").canExecute());
        assertFalse(new ReorderAfterCommand(null, l, "x", "a").canExecute());
    }

    @Test
    public void beforeAndToEnd() {
        EList l = list("a", "b", "c");
        // Putting c before a in [a,b,c] gives [c,a,b]; a second identical command then has nothing
        // left to do.
        ReorderBeforeCommand before = new ReorderBeforeCommand(null, l, "c", "a");
        assertTrue(before.canExecute());
        before.execute();
        assertEquals(Arrays.asList("c", "a", "b"), l);
        assertFalse(new ReorderBeforeCommand(null, l, "c", "a").canExecute());

        // With no target, c goes to the end of [c,a,b], giving [a,b,c]; undo puts it back at the
        // front.
        ReorderCommand toEnd = new ReorderCommand(null, l, "c");
        assertTrue(toEnd.canExecute());
        toEnd.execute();
        assertEquals(Arrays.asList("a", "b", "c"), l);
        toEnd.undo();
        assertEquals(Arrays.asList("c", "a", "b"), l);
    }
}
