/*
 * Writes the children option of a navigation tag: from either selection callback, a Button's
 * selection state becomes "on" or "off" and goes to NavigationTagVisualizer.setChildrenAttribute.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

public class NavigationTagChildrenModifyListener implements SelectionListener{
	private NavigationTagVisualizer visualizer;
	
	public NavigationTagChildrenModifyListener(NavigationTagVisualizer visualizer){
		this.visualizer = visualizer;
	}
	
	public void widgetDefaultSelected(SelectionEvent e){
		
		Object source = e.getSource();
		boolean checked;
		// The empty default is never sent; it survives only when the source is not a Button, and
		// then nothing is called.
		String descValue = "";
		
		if (source instanceof Button){
			checked = ((Button)source).getSelection();
			
			if (checked){
				descValue = "on";
			}
			else {
				descValue = "off"; 
			}
			
			visualizer.setChildrenAttribute(descValue);
		}
	}
	
	public void widgetSelected(SelectionEvent e){
		Object source = e.getSource();
		boolean checked;
		String descValue = "";
		
		if (source instanceof Button){
			checked = ((Button)source).getSelection();
			
			if (checked){
				descValue = "on";
			}
			else {
				descValue = "off"; 
			}
			
			visualizer.setChildrenAttribute(descValue);
		}
	}
}
