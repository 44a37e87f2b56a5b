/*
 * Stand-in for the maker's smart combo (com.ibm.datatools.common.ui.controls.SmartCombo, IBM Data Studio), outside
 * code that is not fetched: a combo box whose value is of a kind (SmartConstants) with constraints (the connection
 * it belongs to, a subtype). Only the members the project calls.
 */
package com.ibm.datatools.common.ui.controls;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

import com.ibm.datatools.common.ui.controls.support.SmartConstraints;

public class SmartCombo extends Combo
{
    private final SmartConstraints constraints;

    public SmartCombo(Composite parent, int style, int type)
    {
        super(parent, style);
        constraints = new SmartConstraints(type);
    }

    public SmartConstraints getConstraints()
    {
        return constraints;
    }

    protected void checkSubclass()
    {
    }
}
