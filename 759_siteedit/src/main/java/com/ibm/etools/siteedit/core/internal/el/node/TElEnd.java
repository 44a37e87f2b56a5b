/*
 * Token whose text is always "}"; both constructors write it through super.setText because this
 * class's own setText throws.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

public final class TElEnd extends Token
{
    public TElEnd()
    {
        super.setText("}");
    }

    public TElEnd(int line, int pos)
    {
        super.setText("}");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      // Only line and position need copying, since the constructor restores the text.
      return new TElEnd(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTElEnd(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TElEnd text.");
    }
}
