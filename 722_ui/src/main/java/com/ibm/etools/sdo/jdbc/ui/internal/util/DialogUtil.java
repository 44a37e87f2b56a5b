package com.ibm.etools.sdo.jdbc.ui.internal.util;

/**
 * The relational pages' widget factory: the SDO tools' DialogUtil (com.ibm.etools.sdo.ui), whose
 * methods it shares.
 */
public class DialogUtil extends com.ibm.etools.sdo.ui.internal.util.DialogUtil {
}
