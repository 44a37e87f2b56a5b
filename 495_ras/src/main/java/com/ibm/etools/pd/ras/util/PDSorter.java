/*
 * Sorter variant that sorts the field "CreationTime" by calling a no-argument
 * computeAdjustedCreationTime method on a class loaded by name, and leaves every other field to
 * the base Sorter's lookup. The reflected method is cached in the inherited _methods table under
 * the method's own name, so reflection runs only on the first lookup.
 */
package com.ibm.etools.pd.ras.util;

import java.lang.reflect.Method;
import java.util.List;

public class PDSorter extends Sorter {
    private static final String kCBIBMCopyright = "Sample Vendor Confidential OCO Source Materials 5724-D14 (c) Copyright Sample Vendor 2002";

    public PDSorter(List data) {
        super(data);
    }

    // Var for loading class.
    static Class pdMessageClass;

    protected Method getMethod(String fieldName, Class classType) throws Exception {
        Method m = null;
        // if our field is CreationTime then we need to get the adjusted
        // CreationTime
        if (fieldName.equals("CreationTime")) {
            m = (Method) _methods.get("computeAdjustedCreationTime");
            if (m == null) {
                // The field is static, so the class is loaded once and shared by every instance.
                if (pdMessageClass == null)
                    pdMessageClass = loadClass("com.ibm.etools.pdartifacts.PD_Message");
                // Passing null as the parameter types selects the no-argument overload.
                m = pdMessageClass.getMethod("computeAdjustedCreationTime", null);
                _methods.put("computeAdjustedCreationTime", m);
            }
        } else {
            m = super.getMethod(fieldName, classType);
        }
        return m;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes an Error, so a missing class is not
            // reported as the Exception that getMethod declares.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
