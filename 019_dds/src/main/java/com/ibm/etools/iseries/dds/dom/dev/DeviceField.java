/*
 * Declares the model contract for a named device field: its display length, also as it would be
 * under a given edit code, its sample text and positions, formatting of data, optionally against a
 * formattable definition, default data, and whether it is input-only or output-only.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.fldformat.IFormattableFieldDefinition;

import org.eclipse.emf.common.util.EList;

public interface DeviceField extends NamedField, IDeviceField
{
    public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

    int getDisplayLength();

    int getDisplayLengthWithEdtcde(char edtcde);

    void setDisplayLength(int value);

    EList getSampleText();

    EList getPositions();

    String formatData(String data);

    String formatData(String data, IFormattableFieldDefinition definition);

    String createDefaultData();

    boolean isInputOnly();

    boolean isOutputOnly();
}
