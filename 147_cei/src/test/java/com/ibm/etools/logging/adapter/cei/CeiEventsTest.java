/*
 * Builds one sample event, which has a stop situation and a two-level tree of extended data. The
 * tests then check three things: that CbeClone.clone makes a deep copy, that Utilities.getEdeMap
 * numbers the extended data elements depth first from 0 and records their nesting level, and how
 * Utilities.getDataTypeOfConstant types selector constants. Each test builds its own event through
 * event(), so the tests share no state.
 */
package com.ibm.etools.logging.adapter.cei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.junit.Test;

import com.ibm.etools.logging.adapter.cei.datastore.impl.ExtendedDataElementMapEntry;
import com.ibm.etools.logging.adapter.cei.datastore.impl.Utilities;
import com.ibm.etools.logging.adapter.cei.events.util.CbeClone;

/** The event store's work on events: deep copies, the numbering of extended data, selector constants. */
public class CeiEventsTest {
    /**
     * The tree is a (value "1") with one child b ("2"), followed by the sibling c ("3").
     * Depth-first order is therefore a, b, c, which is what the numbering test expects as keys 0,
     * 1 and 2.
     */
    private CommonBaseEvent event() {
        CommonBaseEvent e = EventFactory.eINSTANCE.createCommonBaseEvent();
        e.setGlobalInstanceId("A0001");
        e.setCreationTime("2004-03-15T10:00:00Z");
        e.setSeverity((short) 50);
        e.setMsg("server stopped");
        e.setSituation(EventFactory.eINSTANCE.createSituation());
        // The situation type must be a StopSituation, because the clone test casts the copy's type
        // to it.
        e.getSituation().setStopSituation("INTERNAL", "SUCCESSFUL", "STOP COMPLETED");
        ExtendedDataElement a = e.addExtendedDataElement("a", "1");
        a.addChild("b", "2");
        e.addExtendedDataElement("c", "3");
        return e;
    }

    @Test
    public void cloneCopiesTheWholeEvent() {
        CommonBaseEvent original = event();
        CommonBaseEvent copy = CbeClone.clone(original);
        // The assertNotSame checks here and on the situation type and the first extended data
        // element show that nested objects are copied, not shared.
        assertNotSame(original, copy);
        assertEquals("A0001", copy.getGlobalInstanceId());
        assertEquals(50, copy.getSeverity());
        // the situation type is cloned through its model class id, as the same kind
        StopSituation stop = (StopSituation) copy.getSituation().getSituationType();
        assertNotSame(original.getSituation().getSituationType(), stop);
        assertEquals("STOP COMPLETED", stop.getSituationQualifier());
        ExtendedDataElement a = (ExtendedDataElement) copy.getExtendedDataElements().get(0);
        assertNotSame(original.getExtendedDataElements().get(0), a);
        assertEquals("2", ((ExtendedDataElement) a.getChildren().get(0)).getValuesAsString());
    }

    @Test
    public void extendedDataIsNumberedDepthFirst() {
        CommonBaseEvent e = event();
        Map map = Utilities.getEdeMap(e);
        ExtendedDataElement a = (ExtendedDataElement) e.getExtendedDataElements().get(0);
        ExtendedDataElement b = (ExtendedDataElement) a.getChildren().get(0);
        ExtendedDataElement c = (ExtendedDataElement) e.getExtendedDataElements().get(1);
        // The child b is counted along with the two top-level elements, so the map flattens the
        // nesting.
        assertEquals(3, map.size());
        assertSame(a, ((ExtendedDataElementMapEntry) map.get(new Integer(0))).getExtendedDataElement());
        assertSame(b, ((ExtendedDataElementMapEntry) map.get(new Integer(1))).getExtendedDataElement());
        assertSame(c, ((ExtendedDataElementMapEntry) map.get(new Integer(2))).getExtendedDataElement());
        // b sits one step below the top-level elements, so its level is 1.
        assertEquals(1, Utilities.getEdeMapEntry(map, b).getLevel());
    }

    @Test
    public void selectorConstantsAreTypedAsDateStringOrNumber() {
        // A quoted date is typed 3, and the buffer is changed in place: the surrounding quotes are
        // removed.
        StringBuffer date = new StringBuffer("'2004-03-15T10:00:00Z'");
        assertEquals(3, Utilities.getDataTypeOfConstant(date));
        assertEquals("2004-03-15T10:00:00Z", date.toString());
        StringBuffer text = new StringBuffer("'it''s'");
        // A quoted string with a doubled quote is typed 1, yet its buffer still starts with a
        // quote, so only the date case rewrites the buffer. A plain number is typed 2, and
        // unquoted non-numeric text is typed 0.
        assertEquals(1, Utilities.getDataTypeOfConstant(text));
        assertEquals(2, Utilities.getDataTypeOfConstant(new StringBuffer("12.5")));
        assertEquals(0, Utilities.getDataTypeOfConstant(new StringBuffer("abc")));
        assertTrue(text.toString().startsWith("'"));
    }
}
