package com.ibm.etools.webfacing.wizard.util;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Widget;

/**
 * This class handles selection events from the lists of the font Chooser dialog
 *
 */
  public class FontChooserSelectionAdapter extends SelectionAdapter {
	  
	  /**
	   * Shares the chooser's list fields, so it must stay in the same package.
	   */
	  private FontChooser fontChooser;
	  public FontChooserSelectionAdapter(FontChooser obj) {
		  fontChooser = obj;
	  }
	/**
	 * Saves the selected font when one of the font lists is selected
	 *
	 */
	  public void widgetSelected(SelectionEvent event) {
		Widget widget = ((TypedEvent) event).widget;
	
		// Any selection in one list rereads all three lists.
		if (widget == fontChooser.lsFontName ||
			widget == fontChooser.lsFontSize ||
			widget == fontChooser.lsFontStyle) {
			fontChooser.saveSelectedFont();		
		}
		  
		  
	  }

  }
