/*
 * Handles mouse clicks on a terminal screen whose presentation space can show Thai text. When the
 * Thai display mode is 1, clicks go straight to the base class. In any other mode the screen
 * column is converted through the presentation space's Thai services before the cursor is moved, a
 * URL is checked or the cursor is restored. A two-deep history of cursor positions lets a
 * double-click put back the position held before the click pair.
 */
package com.ibm.etools.terminal.beans.THAI;

import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.etools.terminal.beans.MouseMgr;
import com.ibm.etools.terminal.beans.Screen;

public class MouseMgrTHAI extends MouseMgr
{
	private static final String Copyright = "Copyright Example Corp 2004, 2005";

	public MouseMgrTHAI(Screen parent)
	{
		super(parent);
	}

	/**
	 * Asks the Thai services to convert a column; on any exception the column comes back
	 * unchanged, so the click still lands on the raw column.
	 */
	private int getCursorCol(int col, int row)
	{
		try
		{
			return aPS.GetPSTHAIServices().GetNormalCursorCol(col, row);
		}
		catch (Exception exc)
		{
			return col;
		}
	}

	/**
	 * Uses the same fallback as getCursorCol; its result is what gets stored in oldCurCol1 and
	 * later passed back through getCursorCol.
	 */
	private int getThaiCursorCol(int col, int row)
	{
		try
		{
			return aPS.GetPSTHAIServices().GetThaiCursorCol(col, row);
		}
		catch (Exception exc)
		{
			return col;
		}
	}

   protected void mouseDown(int col, int row, int cX, int cY,
							 int modifiers, int count)
	{
		if ( aPS.GetPSTHAIServices().GetThaiDisplayMode() == 1 )
		{
			super.mouseDown(col, row, cX, cY, modifiers, count);
		}
		else
		{
			// The older slot takes the previous position first, so a double-click in disableURLs
			// mode can return to where the cursor was before the first click.
			oldCurRow2	= oldCurRow1;
			oldCurCol2	= oldCurCol1;
			oldCurRow1	= aPS.GetCursorRow();
			oldCurCol1	= getThaiCursorCol(aPS.GetCursorCol(), oldCurRow1);

			boolean moveCursor = false;
			String urlMode = screen.getShowURLsMode();

			// A URL is looked for only on a multi-click in disableURLs mode, or on any click in
			// underline or button mode; a single click with disableURLs skips this check.
			if (((count > 1) &&
			    (urlMode.equals("disableURLs"))) ||
			    ((count >= 1) &&
			    ((urlMode.equals("underlineURLs")) || (urlMode.equals("buttonURLs"))))
			   )
			{
				if (checkForURL(row, getCursorCol(col, row)))
				{
					moveCursor = true;
					try
					{
						if (SessionAccessor.GetGraphicsOnPS(aPS))
						{
							SessionAccessor.mouseClicked(aPS,cX, cY, modifiers, count);
						}
						else
						{
							// restore cursor
							if ((count > 1)	&&
							    (urlMode.equals("disableURLs")))
							{
								aPS.SetCursorPos(oldCurRow2, getCursorCol(oldCurCol2, oldCurRow2));
							}
							else
							{
								aPS.SetCursorPos(oldCurRow1, getCursorCol(oldCurCol1, oldCurRow1));
							}
						}
						// reset cursor saves
						oldCurRow1 = oldCurRow2;
						oldCurCol1 = oldCurCol2;
					}
					catch (Exception exc) {}
					return;
				}
			}

			try
			{
				if (SessionAccessor.GetGraphicsOnPS(aPS))
				{
					SessionAccessor.mouseClicked(aPS,cX, cY, modifiers, count);
				}
				else if (!moveCursor)
				{
					aPS.SetCursorPos(row, getCursorCol(col, row));
				}

				if (screen.isLightPenMode())
				{
						aPS.SendKeys("[cursel]");
				}
			}
			catch (Exception exc)
			{
			}
		}
	}
}
