/*
 * Others page for WML option menus. It builds the standard OthersPage and then disables its access
 * key part, and main shows the page in its own shell for debugging.
 */
package com.ibm.etools.webedit.proppage;

import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.core.PropertyPageSpecification;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Others page for WML option menus.
 *
 */
public class WMLOptionMenuOthersPage extends OthersPage {

	public void create() {
		super.create();
		// This runs after super.create(), so it disables the access key part built by the base
		// page and leaves it disabled on this page.
		accesskeyPart.setEnabled(false);
	}
	/**
	 * Returns xxxSpec
	 */
	public PageSpec getSpec() {
		return PropertyPageSpecification.WML_OPTIONMENU_OTHERS_PAGE;
	}

	/**
	 * An entry point for debugging.
	 */
	public static void main(String[] args) {
	    final Display display = new Display();
	    final Shell shell = new Shell(display);
	    final OthersPage page = new WMLOptionMenuOthersPage();
		page.createContents(shell);
		page.pack();
	    shell.open();
	    shell.addControlListener(new ControlAdapter() {
	        public void controlResized(ControlEvent e) {
	            Rectangle shellBounds = shell.getClientArea();
	            page.setBounds(shellBounds);
	        }
	    });
	    // Setting the size after the listener is added sends a resize that sizes the page to the
	    // client area.
	    shell.setSize(256, 360);
	    while (!shell.isDisposed()) {
	        if (!display.readAndDispatch()) display.sleep();
	    }
	    display.dispose();
	}

}
