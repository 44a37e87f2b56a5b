package com.ibm.etools.terminal.beans;

/**
 * <P>
 * <B>Module Name : </B>Copyright.java
 * </P>
 * <P>
 * <B>Description: </B> Copyright declarations.
 * </P>
 * 
 */
public interface Copyright {
    public static final String COPYRIGHT = "Copyright IBM 2004, 2005";
}
