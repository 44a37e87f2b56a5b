/*
 * Implements the draw2d MouseListener with empty press, release and double-click handlers, so
 * attaching it has no effect.
 */
package com.ibm.etools.siteedit.style.figures;

import com.ibm.etools.draw2d.MouseEvent;
import com.ibm.etools.draw2d.MouseListener;

public class PropMouseListener implements MouseListener  
{
	public void mousePressed(MouseEvent event)
	{
	}

	public void mouseReleased(MouseEvent event)
	{
	}

	public void mouseDoubleClicked(MouseEvent event)
	{
	}
}
