/*
 * Makes a definition/message-name pair from a global element via createTypeAndMessageName. It
 * checks the derived names, the stored element and that the pair starts unselected. Swapping the
 * element afterwards updates the definition name but leaves the message name as first computed.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.junit.Test;

/** The supplied-schema importer pairs each global element with the message "msg_" + element name. */
public class PrecannedXSDImportOptionsTest {

    @Test
    public void pairsGlobalElementWithMessageName() {
        XSDElementDeclaration order = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        order.setName("Order");
        PrecannedXSDImportOptions options = new PrecannedXSDImportOptions();
        PrecannedXSDImportOptions.PrecannedXSDImportDefinitionAndMessageName pair = options.createTypeAndMessageName(order);
        // Element Order gives message msg_Order, and its definition name is the element name
        // unchanged.
        assertEquals("msg_Order", pair.getMessageName());
        assertEquals("Order", pair.getDefinitionName());
        assertSame(order, pair.getGlobalElement());
        assertFalse(pair.isSelected());

        XSDElementDeclaration invoice = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        invoice.setName("Invoice");
        pair.setGobalElement(invoice);
        assertEquals("Invoice", pair.getDefinitionName());
        // The message name was fixed when the pair was made, so it stays msg_Order after the
        // element becomes Invoice.
        assertEquals("msg_Order", pair.getMessageName());
    }
}
