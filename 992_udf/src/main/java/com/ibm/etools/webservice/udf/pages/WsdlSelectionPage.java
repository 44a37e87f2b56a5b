/*
 * Collects the location of a WSDL document in a text field. The location can be typed, prefilled
 * from a workspace file whose extension is wsdl in any letter case, or picked with a browse dialog
 * filtered to WSDL resources. Each edit and each browse notifies the status listener, and
 * getStatus checks the text against the workspace unless it contains a colon. externalize parses
 * the trimmed text with a WSDL4J reader and stores the resulting Definition in the model, showing
 * error dialogs when parsing fails or yields nothing.
 */
package com.ibm.etools.webservice.udf.pages;

import com.ibm.etools.webservice.udf.WSUDFGeneratorModel;
import com.ibm.etools.webservice.udf.WSUDFPlugin;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;

import java.text.MessageFormat;

import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.ws.internal.consumption.common.WSDLResourceFilter;
import org.eclipse.jst.ws.internal.ui.dialog.DialogUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.command.internal.env.common.FileResourceUtils;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLPlugin;

public class WsdlSelectionPage extends SimpleWidgetDataContributor
									implements Listener {
	private static String LINE_BRK = "\n";
	/**
	 * Used in error dialogs to leave a blank line between the general error text and the
	 * nested-exception part.
	 */
	private static String LINE_BRK2 = LINE_BRK + LINE_BRK;
    private Button wsdlBrowseButton_;
	private IResource fileResource;
    private Label wsdlLabel_;
    private WSDLResourceFilter filter_ = new WSDLResourceFilter();
    private WSUDFGeneratorModel model;
	private IFile myWsdlFile;
	private Shell shell_;
	private Listener statusListener_;
    private Text wsdlText_;
    
	// WSDL selection
	private static final String INFOPOP_WSDL_FILENAME = "com.ibm.etools.webservice.udf.udf_WSDL_filename"; //$NON-NLS-1$

	public WsdlSelectionPage(WSUDFGeneratorModel model) {
		this(model, null);
	}
	
	/**
	 * aWsdlFile may be null; it is used only to prefill the text field in addControls.
	 */
	public WsdlSelectionPage(WSUDFGeneratorModel model, IFile aWsdlFile) {
		this.model = model;
		myWsdlFile = aWsdlFile;
    }

	// this callback should return the WidgetDataEvents this page will be generating
	public WidgetDataEvents addControls(Composite page, Listener statusListener) {
		// prepare the listener
		statusListener_ = statusListener;
		
		Composite wsdlGroup_ = new Composite(page,SWT.NONE);

		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		wsdlGroup_.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		wsdlGroup_.setLayoutData(gd);

		wsdlLabel_ = new Label(wsdlGroup_,SWT.WRAP);
		wsdlLabel_.setText(WSUDFMessages._UI_WSDL_LABEL_NAME);
		
		wsdlText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER );
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 256;
		wsdlText_.setLayoutData(gd);
		// getFileExtension returns null for a name without an extension, so it is checked before
		// toUpperCase; the comparison then accepts wsdl in any letter case.
		if (myWsdlFile != null && myWsdlFile.getFileExtension() != null && myWsdlFile.getFileExtension().toUpperCase().equals("WSDL")) {
		 	wsdlText_.setText(myWsdlFile.getFullPath().toString());
		}
		else {
		 	wsdlText_.setText("");
		}
		// The listener is added after the initial setText, so the prefill itself sends no Modify
		// event to this page.
		wsdlText_.addListener(SWT.Modify, this );
		wsdlText_.setToolTipText(WSUDFMessages._UI_WSDLFILESELECTIONTIP);
		wsdlText_.setFocus();
        PlatformUI.getWorkbench().getHelpSystem().setHelp(wsdlText_, INFOPOP_WSDL_FILENAME);

		wsdlBrowseButton_ = new Button(wsdlGroup_, SWT.PUSH );
		wsdlBrowseButton_.setText(WSUDFMessages._UI_BROWSE);
		wsdlBrowseButton_.addListener(SWT.Selection, this);
        
        return this;
	}

	public void internalize() {
	}
		
	public void externalize() {
		// The text is trimmed here but not in getValidMessage, so surrounding spaces can affect
		// validation but not parsing.
		model.setWsdlDefinition(getDefinition(wsdlText_.getText().trim()));
	}

	private Definition getDefinition(String wsdlName) {
		Definition wsdlDefinition = null;
		try {
			WSDLReader reader = WSDLPlugin.INSTANCE.createWSDL4JFactory().newWSDLReader(); // WSDL4J
			wsdlDefinition = (Definition) reader.readWSDL(wsdlName);
		} catch (WSDLException wsdlE) {
			String msg = wsdlE.getLocalizedMessage();
			WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, WSUDFMessages._UI_GENERROR, wsdlE);
			// WSDLException messages over 200 characters are replaced by toString() before being
			// shown; the full exception still goes to the log first.
			if (msg.length() > 200)
				msg = wsdlE.toString();
			MessageDialog.openError(shell_, WSUDFMessages._UI_ERRORMSGTITLE, (WSUDFMessages._UI_GENERROR + LINE_BRK2 + WSUDFMessages._UI_NESTEDEXC + LINE_BRK + msg));
		} catch (Exception e){
			WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, WSUDFMessages._UI_GENERROR, e);
			String ex;
			// For other exceptions the test is the reverse: a toString() over 200 characters is
			// replaced by getMessage().
			if (e.toString().length() > 200)
				ex = e.getMessage();
			else
				ex = e.toString();
			MessageDialog.openError(shell_, WSUDFMessages._UI_ERRORMSGTITLE, (WSUDFMessages._UI_GENERROR + LINE_BRK2 + WSUDFMessages._UI_NESTEDEXC + LINE_BRK + ex));
		}
		// Also reached after either catch, so a failed parse shows this dialog as a second one,
		// and externalize then stores null in the model.
		if (wsdlDefinition == null) {
			MessageDialog.openError(shell_, WSUDFMessages._UI_ERRORMSGTITLE, WSUDFMessages._UI_WRONGWSDL);
		}
		return wsdlDefinition;
	}

	// this callback is here to handle any events generated by any source
	// listed in the SimpleWidgetDataEvents() contributed by this instance
	public void handleEvent(Event event) {
		if ( wsdlBrowseButton_ == event.widget) {
    		// The current text, resolved to a workspace resource, is passed as the dialog's
    		// starting point. Only a choice the WSDL filter accepts replaces the text, and that
    		// setText sends a Modify event back into this method.
    		fileResource = DialogUtils.browseResources(shell_, FileResourceUtils.getWorkspaceRoot(),getWSDLResource(), filter_);
			if (filter_.accepts(fileResource)) {
				wsdlText_.setText(fileResource.getFullPath().toString());
			}		
		}
		// Reached for Modify events from the text field as well as for the browse button.
		statusListener_.handleEvent(null);
	}
    
	private IResource getWSDLResource(){
		return FileResourceUtils.findResource(wsdlText_.getText().trim());
	}
	
	private String getValidMessage(){
		// Empty text yields an empty but non-null message, which getStatus still turns into an
		// ERROR status.
		if (wsdlText_.getText().length()==0) {
			return "";
		}
		// Text containing a colon skips both workspace checks and is accepted here as it stands.
		if (wsdlText_.getText().indexOf(":")<0) {
			IStatus status = filter_.statusOf(wsdlText_.getText());
			if (status.matches(IStatus.ERROR)) {
		 		return status.getMessage();
			} 
			else if (FileResourceUtils.findResource(wsdlText_.getText()) == null) {
				// The text passed the WSDL filter but names nothing in the workspace, so the
				// message quotes the text exactly as typed.
				return MessageFormat.format(WSUDFMessages.PAGE_MSG_NO_SUCH_WSDL_FILE, new String[]{wsdlText_.getText()} ); 
			}
		}	
		return null;			
	}
	

	/**
	 * A null return means the text passed getValidMessage; any message, even an empty one, becomes
	 * an ERROR status.
	 */
	public IStatus getStatus() {
		String message = getValidMessage(); 
		Status status = null;
		if (message != null){
			status = new Status(IStatus.ERROR, "com.ibm.webservice" + ".udf", IStatus.ERROR, message, null);
		}
		return status;
	}

}
