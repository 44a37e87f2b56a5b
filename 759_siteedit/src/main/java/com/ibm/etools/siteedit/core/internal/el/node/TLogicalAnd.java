package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

/**
 * Token whose text is and or &&, as matched in the source.
 */
public final class TLogicalAnd extends Token
{
    public TLogicalAnd(String text)
    {
        setText(text);
    }

    public TLogicalAnd(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TLogicalAnd(getText(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTLogicalAnd(this);
    }
}
