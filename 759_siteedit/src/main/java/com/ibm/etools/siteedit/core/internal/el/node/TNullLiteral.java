/*
 * Token for the null keyword with fixed text "null"; the constructors set it via super.setText,
 * and the overridden setText throws RuntimeException for any argument, even "null".
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

public final class TNullLiteral extends Token
{
    public TNullLiteral()
    {
        super.setText("null");
    }

    public TNullLiteral(int line, int pos)
    {
        super.setText("null");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      // The clone keeps line and position; the constructor resets the text.
      return new TNullLiteral(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTNullLiteral(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TNullLiteral text.");
    }
}
