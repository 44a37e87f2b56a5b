/*
 * Turns a selection in the logo type combo into the combo's index as a string and passes it to
 * LogoTagVisualizer.setTypeAttribute; events from sources other than a Combo are ignored.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;

public class LogoTagTypeModifyListener implements SelectionListener{
	private LogoTagVisualizer visualizer;
	
	public LogoTagTypeModifyListener(LogoTagVisualizer visualizer){
		this.visualizer = visualizer;
	}
	
	public void widgetDefaultSelected(SelectionEvent e){
		Object source = e.getSource();
		if (source instanceof Combo){
			Combo combo = (Combo) source; 
			// Example: picking medium gives index 1, sent as "1", which setTypeAttribute writes as
			// medium; with nothing selected SWT returns -1, which ends up as large.
			int selection = combo.getSelectionIndex();
			String typeValue = String.valueOf(selection) + "";
			
			visualizer.setTypeAttribute(typeValue);
		}		
	}
	
	public void widgetSelected(SelectionEvent e){
		Object source = e.getSource();
		
		if (source instanceof Combo){
			Combo combo = (Combo) source;
			int selection = combo.getSelectionIndex(); 
			visualizer.setTypeAttribute(String.valueOf(selection));			
			return;
		}		
	}
}
