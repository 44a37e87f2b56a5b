package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.perftrace.TRCDefaultRecord;

/**
 * Record formatter that labels records with their source class and method name.
 */
public class PDRecordFormatterImpl extends DefaultRecordFormatterImpl
{
    //==============================================================================
    // Static fields
    //==============================================================================
    private static final String kCBIBMCopyright =
        "Example Confidential OCO Source Materials " +
            "5724-D14 (c) Copyright Example Corp. 2000, 2002";

    //==============================================================================
    // Constructors
    //==============================================================================
    public PDRecordFormatterImpl()
    {
    }

    //==============================================================================
    // Methods
    //==============================================================================
    /**
     * Return label string for Project Perspective node
     * @return label string for Project Perspective 
     */
    public String labelAsString(Object rec)
    {
        String result = null;

        // Other objects get a null label.
        if (rec instanceof TRCDefaultRecord) {
			TRCDefaultRecord record_obj = (TRCDefaultRecord) rec;
			String srcClassName =
				record_obj.getSourceClassName();
			// The package prefix is dropped, e.g. "a.b.Foo" gives "Foo"; with no dot the whole
			// name is kept. A null source class name makes this throw.
			result =
				srcClassName.substring(
					srcClassName.lastIndexOf('.') + 1,
					srcClassName.length());
			result += " : " + record_obj.getSourceMethodName();
        }
        return result;
    }
}
