/*
 * Maps a scale from 0 to 1 onto a color between cold (at 0) and hot (at 1), after multiplying the
 * scale by a boost and capping the result at 1.
 */
package com.ibm.etools.multicore.tuning.views.util;

import org.eclipse.swt.graphics.RGB;

public class TicksColorRange
{

    public static final double NO_BOOST = 1.0;

    private final RGB hot;
    private final RGB cold;
    private final double boost;

    public TicksColorRange(final RGB hot, 
                           final RGB cold, 
                           final double boost)
    {
        // Rejecting null colors here means interpolate can read both colors without checks.
        if (hot == null || cold == null)
        {
            throw new NullPointerException();
        }

        this.hot = hot;
        this.cold = cold;
        this.boost = boost;
    }

    public TicksColorRange(final RGB hot, final RGB cold)
    {
        this(hot, cold, NO_BOOST);
    }

    public RGB interpolate(double scale)
    {
        if (scale < 0 || scale > 1.0)
        {
            throw new IllegalArgumentException(Double.toString(scale));
        }
        // The range check runs before boosting, so a boost above 1 reaches hot early. With boost
        // 1.5, a scale of 0.4 becomes 0.6, and cold (0,0,255) to hot (255,0,0) yields (153,0,102).
        scale = Math.min(1.0, scale * boost);

        int r = (int) (scale * hot.red + (1.0 - scale) * cold.red);
        int g = (int) (scale * hot.green + (1.0 - scale) * cold.green);
        int b = (int) (scale * hot.blue + (1.0 - scale) * cold.blue);

        return new RGB(r, g, b);
    }

    public RGB getHot()
    {
        return hot;
    }

    public RGB getCold()
    {
        return cold;
    }

    public double getBoost()
    {
        return boost;
    }

    @Override
    public String toString()
    {
        return "TicksColorRange [hot=" + hot + ", cold=" + cold + ", boost=" + boost + "]";
    }
}
