/*
 * Editor page that shows one log entry of the archive, chosen by logType, in a read-only text box
 * with a clear button. createControl attaches a help context for the user or service log path,
 * builds the button and text box, and fills the text from getLogAsString. Clicking the button
 * removes the entry from the archive and empties the text. As a BARChangeListener, the page
 * re-reads the log into the text box on each archive change.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.model.BARChangeEvent;
import com.ibm.etools.mft.bar.model.BARChangeListener;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class BarEditorLogPage extends BarEditorPage implements SelectionListener, BARConstants, BARChangeListener {
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	protected Button clearButton;
	/**
	 * Archive entry path of the log; it is compared case-insensitively with META-INF/user.log and
	 * META-INF/service.log to choose the help context.
	 */
	protected String logType;
	protected Text textbox;
	
	public BarEditorLogPage(Composite parent, int style, BarEditor barEditor, String logType) {
		super(parent, style, barEditor);
		this.logType = logType;
	}

	@Override
	protected void createControl(Composite container) {
		// Help registration failures are swallowed, so the page is still built without help.
		try {
			if ("META-INF/user.log".equalsIgnoreCase(logType)) { //$NON-NLS-1$
				PlatformUI.getWorkbench().getHelpSystem().setHelp(container,"com.ibm.etools.mft.bar.editor.UserLogView"); //$NON-NLS-1$
			} else if ("META-INF/service.log".equalsIgnoreCase(logType)) { //$NON-NLS-1$
				PlatformUI.getWorkbench().getHelpSystem().setHelp(container,"com.ibm.etools.mft.bar.editor.ServiceLogView"); //$NON-NLS-1$
			}
		} catch (Exception e) {			
		}
	    Composite containerForButtonAndText;
	    // Holds the 'remove log' button and the log text
	    containerForButtonAndText = new Composite(container, SWT.NONE);
	    containerForButtonAndText.setBackground(container.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	    	    	    	    
	    // The button row uses a FillLayout with 4 pixels between children; the outer composite is
	    // a one-column grid with the button row above the text.
	    Composite c = fFactory.createComposite(containerForButtonAndText);
	    FillLayout l = new FillLayout();
	    l.spacing = 4;
	    c.setLayout(l);
	    clearButton = fFactory.createImageButton(c, BAREditorMessages.BarEditor_removeButton, 
	    		BAREditorPlugin.getInstance().getImageFromRegistry("icons/full/elcl16/clear.gif"), SWT.PUSH); //$NON-NLS-1$
	    clearButton.addSelectionListener(this);
		  
	    GridLayout gl = new GridLayout();
	    gl.numColumns = 1;
	    containerForButtonAndText.setLayout(gl);
	    GridData d = new GridData(GridData.FILL_BOTH);
	    // 300 by 300 hints set the preferred size; FILL_BOTH still lets the area grow with the
	    // editor.
	    d.heightHint = 300;
	    d.widthHint= 300;
	    containerForButtonAndText.setLayoutData(d);
	    textbox = fFactory.createText(containerForButtonAndText, getLogAsString(), SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL | SWT.READ_ONLY);
	    textbox.setLayoutData(new GridData(GridData.FILL_BOTH));
	    textbox.setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));	    
	}

	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		if (source instanceof Button) {
		 	Button button = (Button) source;
		 	if (button == clearButton)
		 		clearLog();
		}
	}
	
	public void clearLog() {
		// Does nothing until both the editor and the text box exist; the entry is removed from the
		// archive before the text is cleared.
		if (getBarEditor() != null) {
			if (textbox != null){
				getBarEditor().getBrokerArchive().removeLog(logType);
				textbox.setText("");		
			}
		}
	}
		
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/**
	 * Returns the log contents, or a message instead when the log is larger than the maximum size.
	 */
	public String getLogAsString() {
		// The size limit comes from a localized message string parsed as a long. An entry larger
		// than the limit yields a fixed message instead of its contents. If parsing or the size
		// check throws, the whole log is converted anyway. For example, with a limit of 1000, an
		// entry of 1500 gives the message and one of 800 gives its text. A missing entry or a null
		// conversion yields an empty string.
		if (getBarEditor() == null) {
			return "";
		}		
		
		BrokerArchiveEntry entry = getBarEditor().getBrokerArchive().getEntry(logType);
		String logString = null;
			
		if (entry != null) {			
		    	String logSizeStr = BAREditorMessages.BarEditor_PageLog_MaxLogSize;
		    	long logSize;
		    
		    	try {
		    	    logSize = Long.parseLong(logSizeStr);
				      
		    	    if (entry.getSize() > logSize) {
		    	    	logString = BAREditorMessages.BarEditor_PageLog_UnableToOpenLog;
		    	    } else {
		    	    	logString = entry.convertToString();
		    	    }
			
				} catch (Exception e) {
					logString = entry.convertToString();
				}				
			}			
		return logString != null ? logString : "";		
	}
	
	@Override
	public void archiveChanged(BARChangeEvent event) {
		// Re-reads the whole log on each change, so removing or replacing the entry elsewhere also
		// shows up here.
		String logAsString = getLogAsString();
		textbox.setText(logAsString);
	}
			
	/**
	 * Empty override: log pages get no build button.
	 */
	@Override
	protected void createBuildButton(Composite container) {
	}	
}
