/*
 * Stand-in for the maker's smart-control factory (com.ibm.datatools.common.ui.controls.support.SmartFactory, IBM Data
 * Studio), outside code that is not fetched. Only the members the project calls.
 */
package com.ibm.datatools.common.ui.controls.support;

import org.eclipse.swt.widgets.Composite;

import com.ibm.datatools.common.ui.controls.SmartCombo;

public class SmartFactory
{
    /** A smart combo for values of the given kind (SmartConstants). */
    public static SmartCombo createSmartCombo(Composite parent, int style, int type)
    {
        return new SmartCombo(parent, style, type);
    }
}
