/*
 * Stand-in for the maker's development-center model utilities (com.ibm.db2.tools.dev.dc.cm.model), outside code
 * that is not fetched. Model objects are EObjects (stubs/ sits below the model). Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.model;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ModelUtil
{
    /** A copy of the object and its contents (null for none). */
    @SuppressWarnings("unchecked")
    public static <T extends EObject> T getCopy(EObject object)
    {
        return object == null ? null : (T) EcoreUtil.copy(object);
    }
}
