/*
 * Wraps an MRXMLElementRep so the inherited XML element rep helper logic can work on it. The last
 * three constructors all delegate to the three-argument one, so a helper is never built without a
 * rep. When the element rep is missing, that constructor creates a new one and seeds it from the
 * message set rep, if one is given.
 */
package com.ibm.etools.msg.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.msgmodel.MRXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import org.eclipse.xsd.XSDTypeDefinition;

public class MRXMLElementRepHelper extends MRBaseXMLElementRepHelper {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
            + "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";

    /**
     * Either rep may be null. If no element rep is given, a new one is
     * created and, when a message set rep is given, initialised with its defaults.
     */
    public MRXMLElementRepHelper(MRXMLElementRep mrXMLElementRep, MRXMLMessageSetRep
                                 xMLMessageSetRep, XSDTypeDefinition typeDefinition) {
        super(xMLMessageSetRep);
        // A null rep is replaced with a new factory-made rep, so the helper always has a rep to
        // work on.
        if (mrXMLElementRep == null) {
            mrXMLElementRep = getMSGModelFactory().createMRXMLElementRep();
            // Without a message set rep, the new rep keeps only the factory's own initial values.
            if (xMLMessageSetRep != null)
                ((MRBaseRep) mrXMLElementRep).setMessageSetDefaults(xMLMessageSetRep);
        }
        // The rep is stored only after any defaults are applied, so the stored rep is already
        // initialised when it is registered.
        this.setMRBaseXMLElementRep(mrXMLElementRep);
    }

    public MRXMLElementRepHelper(MRXMLElementRep mrXMLElementRep, MRXMLMessageSetRep
                                 xMLMessageSetRep) {
        this(mrXMLElementRep, xMLMessageSetRep, null);
    }

    public MRXMLElementRepHelper(MRXMLElementRep mrXMLElementRep) {
        this(mrXMLElementRep, null);
    }

    public MRXMLElementRepHelper(MRXMLMessageSetRep xMLMessageSetRep) {
        this(null, xMLMessageSetRep);
    }

    public MRXMLElementRep getMRXMLElementRep() {
        // The cast assumes the stored rep is an MRXMLElementRep; if another rep type is held, this
        // throws a ClassCastException.
        return (MRXMLElementRep) fMRBaseXMLElementRep;
    }
}
