/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.routines;

/** How a routine parameter passes its value: in, out or in/out. */
public final class ParameterMode
{
    public static final int IN = 0;
    public static final int OUT = 1;
    public static final int INOUT = 2;

    public static final ParameterMode IN_LITERAL = new ParameterMode(IN);
    public static final ParameterMode OUT_LITERAL = new ParameterMode(OUT);
    public static final ParameterMode INOUT_LITERAL = new ParameterMode(INOUT);

    private final int value;

    private ParameterMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
