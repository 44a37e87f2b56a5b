/*
 * Token for "${" with fixed text: the constructors set it via super.setText, bypassing the
 * overridden setText, which rejects any change.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

public final class TElStart extends Token
{
    public TElStart()
    {
        super.setText("${");
    }

    public TElStart(int line, int pos)
    {
        super.setText("${");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      // Rebuilds from position alone; the text comes from the constructor.
      return new TElStart(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTElStart(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TElStart text.");
    }
}
