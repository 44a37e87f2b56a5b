package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

/**
 * Token whose text is true or false, as matched in the source.
 */
public final class TBooleanLiteral extends Token
{
    public TBooleanLiteral(String text)
    {
        setText(text);
    }

    public TBooleanLiteral(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TBooleanLiteral(getText(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTBooleanLiteral(this);
    }
}
