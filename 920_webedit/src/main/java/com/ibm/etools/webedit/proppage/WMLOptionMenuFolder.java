/*
 * Property folder for WML option menus. update narrows the input to SELECT nodes, passes that one
 * list to the first three pages in turn and registers it as subjects. main is a debugging harness
 * that shows the folder in its own shell.
 */
package com.ibm.etools.webedit.proppage;

import com.ibm.etools.webedit.proppage.core.FolderSpec;
import com.ibm.etools.webedit.proppage.core.NodeSource;
import com.ibm.etools.webedit.proppage.core.PropertyPageSpecification;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.NodeList;

public class WMLOptionMenuFolder extends PropertyFolder {
	public WMLOptionMenuFolder() {
		super();
	}

	public FolderSpec getSpec() {
		return PropertyPageSpecification.WML_OPTIONMENU_FOLDER;
	}

	/**
	 * An entry point for debugging.
	 */
	public static void main(String[] args) {
	    final Display display = new Display();
	    final Shell shell = new Shell(display);
	    final PropertyFolder folder = new WMLOptionMenuFolder();
	    folder.create(shell);
	    shell.open();
	    
	    shell.addControlListener(new ControlAdapter() {
	        public void controlResized(ControlEvent e) {
	            Rectangle shellBounds = shell.getClientArea();
	            // Keeps the tab folder filling the shell's client area on every resize.
	            folder.tabFolder.setBounds(shellBounds);
	        }
	    });
	    // The resize listener is added before setSize, so this resize already lays out the folder.
	    shell.setSize(256, 360);
	    while (!shell.isDisposed()) {
	        if (!display.readAndDispatch()) display.sleep();
	    }
	    display.dispose();
	}	
	/**
	 * @param input
	 */
	public void update(NodeSource input) {
		NodeList nodes = input.getNodes(new String[] {"SELECT"});	//$NON-NLS-1$
		// The same node list goes to pages 0, 1 and 2, so the pages array must hold at least three
		// entries.
		pages[0].update(nodes);
		pages[1].update(nodes);
		pages[2].update(nodes);
		getPageManager().addSubjects(nodes);
	}
}
