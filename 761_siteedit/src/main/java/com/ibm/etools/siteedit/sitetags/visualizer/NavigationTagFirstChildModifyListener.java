/*
 * Writes the first-child option of a navigation tag: a Button's selection state becomes "on" or
 * "off" and goes to NavigationTagVisualizer.setFirstChildAttribute from both selection callbacks
 * alike.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

public class NavigationTagFirstChildModifyListener implements SelectionListener{
	private NavigationTagVisualizer visualizer;
	
	public NavigationTagFirstChildModifyListener(NavigationTagVisualizer visualizer){
		this.visualizer = visualizer;
	}
	
	public void widgetDefaultSelected(SelectionEvent e){
		
		Object source = e.getSource();
		boolean checked;
		// The empty default is never sent; it remains only when the event source is not a Button,
		// in which case the attribute is left untouched.
		String firstChildValue = "";
		
		if (source instanceof Button){
			checked = ((Button)source).getSelection();
			
			if (checked){
				firstChildValue = "on";
			}
			else {
				firstChildValue = "off"; 
			}
			
			visualizer.setFirstChildAttribute(firstChildValue);
		}
	}
	
	public void widgetSelected(SelectionEvent e){
		
		Object source = e.getSource();
		boolean checked;
		String firstChildValue = "";
		
		if (source instanceof Button){
			checked = ((Button)source).getSelection();
			
			if (checked){
				firstChildValue = "on";
			}
			else {
				firstChildValue = "off"; 
			}
			
			visualizer.setFirstChildAttribute(firstChildValue);
		}		
	}
}
