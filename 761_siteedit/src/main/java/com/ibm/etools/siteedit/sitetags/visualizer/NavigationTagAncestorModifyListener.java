/*
 * Maps a Button's selection state to "on" or "off" and passes it to
 * NavigationTagVisualizer.setAncestorAttribute. Default selection and ordinary selection do
 * exactly the same, and events from sources other than a Button are ignored.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

public class NavigationTagAncestorModifyListener implements SelectionListener{
	private NavigationTagVisualizer visualizer;
	
	public NavigationTagAncestorModifyListener(NavigationTagVisualizer visualizer){
		this.visualizer = visualizer;
	}
	
	public void widgetDefaultSelected(SelectionEvent e){
		
		Object source = e.getSource();
		boolean checked;
		String ancestorValue = "";
		
		if (source instanceof Button){
			// For a check button getSelection is true when checked, so a ticked box sends "on" and
			// a cleared one sends "off".
			checked = ((Button)source).getSelection();
			
			if (checked){
				ancestorValue = "on";
			}
			else {
				ancestorValue = "off"; 
			}
			
			visualizer.setAncestorAttribute(ancestorValue);
		}
	}
	
	public void widgetSelected(SelectionEvent e){
		
		Object source = e.getSource();
		boolean checked;
		String ancestorValue = "";
		
		if (source instanceof Button){
			checked = ((Button)source).getSelection();
			
			if (checked){
				ancestorValue = "on";
			}
			else {
				ancestorValue = "off"; 
			}
			
			visualizer.setAncestorAttribute(ancestorValue);
		}		
	}
}
