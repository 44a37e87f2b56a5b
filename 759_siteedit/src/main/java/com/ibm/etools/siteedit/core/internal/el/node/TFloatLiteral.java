package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

/**
 * Token whose text is a floating-point number, as matched in the source.
 */
public final class TFloatLiteral extends Token
{
    public TFloatLiteral(String text)
    {
        setText(text);
    }

    public TFloatLiteral(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TFloatLiteral(getText(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTFloatLiteral(this);
    }
}
