package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

/**
 * Token whose text is le or <=, as matched in the source.
 */
public final class TLe extends Token
{
    public TLe(String text)
    {
        setText(text);
    }

    public TLe(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TLe(getText(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTLe(this);
    }
}
