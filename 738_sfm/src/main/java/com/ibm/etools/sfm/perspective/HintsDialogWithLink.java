/*
 * Replaces the parent's scrolling message box with a white, bordered panel that holds the wrapped
 * message and a blue label acting as a link to a help resource. setLink must be called before
 * open(), because messageArea reads linkText and linkTarget when the dialog area is built.
 * Releasing the mouse on the link opens linkTarget through WorkbenchHelp, and hovering over it
 * switches the whole shell to a hand cursor.
 */
package com.ibm.etools.sfm.perspective;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

public class HintsDialogWithLink extends HintsDialog {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private String linkText;
	/**
	 * Passed unchanged to WorkbenchHelp both as the resource to display and as the panel's help
	 * context id.
	 */
	private String linkTarget;
	
	public HintsDialogWithLink(Shell shell){
		super(shell);
	}
	
	protected Control messageArea(Composite parent){    
		Composite composite = new Composite(parent, SWT.BORDER | SWT.WRAP);

		GridLayout layout= new GridLayout();
		layout.numColumns= 1;
		layout.verticalSpacing= 9;
		layout.horizontalSpacing= 9;
		composite.setLayout(layout);
    	GridData data = new GridData(1796);
    	composite.setLayoutData(data);
    	// Make background white
    	composite.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
    		
 		// Uses a Label rather than a Text, so only getMessageLabelStyle applies here and
 		// getMessageCompositeStyle is ignored.
 		Label messageLabel = new Label(composite, getMessageLabelStyle());
 		messageLabel.setText(message);
     	
     	data = new GridData(770);
         data.widthHint = convertHorizontalDLUsToPixels(300); 
         messageLabel.setLayoutData(data);
         messageLabel.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
         messageLabel.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK));
    	
         Label docLink = new Label(composite, 1);
         docLink.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
         docLink.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_BLUE));
    	
         // linkText is still null until setLink runs, and SWT rejects null label text.
         docLink.setText(linkText);
         docLink.addMouseListener(new MouseListener() {
		public void mouseDoubleClick(MouseEvent e) {
		}
		public void mouseDown(MouseEvent e) {
		}
		// Acting on mouse release rather than on press opens help once per click.
		public void mouseUp(MouseEvent e) {
			WorkbenchHelp.displayHelpResource(linkTarget);
		}    		
         });
    	
         docLink.addMouseTrackListener(new MouseTrackListener() {
	public void mouseEnter(MouseEvent e) {
		// Sets the cursor on the whole shell, so mouseExit has to reset it to the default.
		getShell().setCursor(new Cursor(getShell().getDisplay(), SWT.CURSOR_HAND));
	}
	public void mouseExit(MouseEvent e) {
		getShell().setCursor(null);
	}
	public void mouseHover(MouseEvent e) {
	}    		
         });
    	
         // Registers linkTarget as the panel's help context id.
         WorkbenchHelp.setHelp(composite, linkTarget);
     	
         return composite;
	}
    
    public void setLink (String text, String target) {
    	linkText = text;
    	linkTarget = target;

    }
}
