/*
 * Checks how MdlTableContentProvider.getElements reads its input: an ItemList wrapping a list and
 * a bare list of any element type give their elements in order.
 */
package com.ibm.etools.mdl.egl.ui.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MdlTableContentProviderTest {
    @Test
    public void elementsByInputKind() {
        MdlTableContentProvider p = new MdlTableContentProvider();
        ArrayList<Object> fields = new ArrayList<Object>(Arrays.asList("a", "b"));
        assertArrayEquals(new Object[] {"a", "b"}, p.getElements(new ItemList(fields)));
        assertArrayEquals(new Object[] {"a", "b"}, p.getElements(fields));
        assertArrayEquals(new Object[] {"x"}, p.getElements(Arrays.asList("x")));
        // Any other input, a String here or null below, gives an empty array rather than failing.
        assertEquals(0, p.getElements("other").length);
        assertEquals(0, p.getElements(null).length);
    }
}
