// Stand-in for the maker's SQL type chooser owner (com.ibm.datatools.routines.core.ui.util, IBM Data Studio), outside
// code that is not fetched: the dialog a SqlTypeGUI reports its changes to. Only the members the project calls.
package com.ibm.datatools.routines.core.ui.util;

import com.ibm.datatools.routines.core.model.ParameterType;

public interface ISqlTypeGUIOwner
{
    /** Called when a size field changes, so the owner can check the type's values. */
    void validateSqlType();

    /** Called when another type is chosen. */
    void changeSelection(ParameterType type);
}
