package com.ibm.etools.iseries.application.collector;

/**
 * Element range of a program's main entry in a member (held by MemberNode), where -1 means not
 * yet seen. The range counts as a program only when both ends are set.
 */
public class PGMContainer
{
    private int start = -1;
    private int end = -1;

    public boolean isEndLineSet()
    {
        return end != -1;
    }

    public void setEnd(int end)
    {
        this.end = end;
    }

    public void setStart(int start)
    {
        this.start = start;
    }

    public int getEnd()
    {
        return end;
    }

    public int getStart()
    {
        return start;
    }

    public boolean isPGMSet()
    {
        return start != -1 && end != -1;
    }
}
