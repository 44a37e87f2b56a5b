/*
 * Checks that PortletUserTransfer is one shared instance and that it registers exactly one type
 * name, "Portlet User Page Data Node".
 */
package com.ibm.etools.portlet.pagedataview.portletuser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PortletUserTransferTest {
    @Test
    public void singletonRegistersItsOwnTypeName() {
        PortletUserTransfer t = PortletUserTransfer.getTransferInstance();
        assertSame(t, PortletUserTransfer.getTransferInstance());
        assertArrayEquals(new String[] {"Portlet User Page Data Node"}, t.getTypeNames());
    }
}
