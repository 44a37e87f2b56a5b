package com.ibm.etools.logging.adapter.cei.events.configuration.spi;

import java.io.Serializable;

/**
 * A property is a name, a type code from the constants below, and a value.
 */
public interface ProfileProperty extends Serializable {
    //  The different property types that can be held, each is given a code
    static final byte   BYTE    = 1;
    static final byte   SHORT   = 2;
    static final byte   INT     = 3;
    static final byte   LONG    = 4;
    static final byte   DOUBLE  = 5;
    static final byte   FLOAT   = 6;
    static final byte   BOOLEAN = 7;
    static final byte   STRING  = 8;

    // Human readable type names array for the above codes.
    public static final String[] TYPE_NAMES = new String[]
    {
        "",
        Byte.class.getName(),
        Short.class.getName(),
        Integer.class.getName(),
        Long.class.getName(),
        Double.class.getName(),
        Float.class.getName(),
        Boolean.class.getName(),
        String.class.getName()
    };

    public String getName();
    public byte getType();
    public Object getValue();

}
