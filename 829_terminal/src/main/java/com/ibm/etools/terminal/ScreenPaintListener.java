package com.ibm.etools.terminal;

import com.ibm.etools.terminal.beans.ScreenText;

import org.eclipse.swt.events.PaintListener;

/**
 * Paint listener that holds a reference to the screen widget
 */
abstract class ScreenPaintListener implements PaintListener
{
 /**
  * Set by the owner before painting; subclasses read it while painting and must allow for null.
  */
 protected ScreenText screen;

 /**
  * @return Returns the screen.
  */
 public ScreenText getScreen() { return screen; }

 /**
  * @param screen The screen to set.
  */
 public void setScreen(ScreenText screen) { this.screen = screen; }
}
