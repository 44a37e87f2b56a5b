/*
 * A plain Figure subclass that adds no members or behaviour.
 */
package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.Figure;

public class RootFigure extends Figure
{
}
