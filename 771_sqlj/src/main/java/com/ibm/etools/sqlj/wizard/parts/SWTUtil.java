/*
 * Sizes push buttons from dialog units converted through the button's font. setButtonDimensionHint
 * writes both hints into the button's GridData and leaves buttons with other layout data
 * unchanged.
 */
package com.ibm.etools.sqlj.wizard.parts;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;

public class SWTUtil 
{
  public static final String copyright = "(c) Copyright Acme Works 2003."; //$NON-NLS-1$

  public static int getButtonWidthHint(Button button) {
		int widthHint = new PixelConverter(button).convertHorizontalDLUsToPixels(61);
		// The width is never smaller than the button's preferred size, so long labels keep their
		// full width.
		return Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
  }
  public static int getButtonHeigthHint(Button button) {
		return new PixelConverter(button).convertVerticalDLUsToPixels(14);
  }
  public static void setButtonDimensionHint(Button button) {
		Assert.isNotNull(button);
		Object gd= button.getLayoutData();
		if (gd instanceof GridData) {
			((GridData)gd).heightHint= getButtonHeigthHint(button);
			((GridData)gd).widthHint= getButtonWidthHint(button);
		}
	}
}
