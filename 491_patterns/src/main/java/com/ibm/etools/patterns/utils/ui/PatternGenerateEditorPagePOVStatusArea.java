package com.ibm.etools.patterns.utils.ui;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.dialog.MultiStatusDialog;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Status line of the pattern configuration editor: an image, wrapping text and a "more" link
 * opening all the statuses. initialize must be called before any
 * showStatus or clear, because those use the labels it creates.
 */
public class PatternGenerateEditorPagePOVStatusArea {

	Label statusImageLabel;
	Label statusTextLabel;
	Hyperlink statusMoreLink;
	List<IPOVEditorAdapter> adapters;
	List<IStatus> statuses;
	
	/**
	 * Replaces any stored statuses with this one. For a multi-status only the first child's
	 * message is shown, which assumes it has at least one child, and the link opens the full list.
	 */
	public void showStatus(IStatus status){
		if(statuses == null){
			statuses = new ArrayList<IStatus>();
		}
		statuses.clear();
		statuses.add(status);
		
		showStatus(status.isMultiStatus() ? status.getChildren()[0].getMessage() : status.getMessage(), status.getSeverity(), status.isMultiStatus());
	}
	
	public void showStatus(String text, int severity, boolean multiStatus) {
		
		statusImageLabel.setImage(getToolkit().getStatusImage(severity));
		setStatusTextLabel(text);
		statusTextLabel.setForeground(getToolkit().getStatusColor(severity));
		// Expects statusMoreLink to be set, because the else branch calls it without a null check.
		if(multiStatus && statusMoreLink != null){
			statusMoreLink.setVisible(true);
		}else{
			statusMoreLink.setVisible(false);
		}
		statusTextLabel.getParent().layout(true);
	}
	
	/**
	 * Sets the status text and updates its width hint with redraw
	 * suspended.
	 */
	private void setStatusTextLabel(String text){
		statusTextLabel.getParent().getParent().setRedraw(false);

		statusTextLabel.setText(text);
		setStatusTextWidthHint();

		statusTextLabel.getParent().getParent().layout();
		statusTextLabel.getParent().getParent().setRedraw(true);
	}
	
	/**
	 * The width hint is the text's preferred width at the client width, minus the image width, 2
	 * pixels and a fixed 200. For example, a computed text width of 600 and an image width of 16
	 * give a hint of 382.
	 */
	private void setStatusTextWidthHint(){
		int width = 0;
		Point size = statusImageLabel.getSize();
		if(size != null){
			width = size.x;
		}
		int clientWidth = statusTextLabel.getParent().getClientArea().width;
		int textWidth = (statusTextLabel.computeSize(clientWidth, -1).x - width - 2);
		GridData data = ((GridData)statusTextLabel.getLayoutData());
		data.widthHint = textWidth - 200;

	}

	/**
	 * Adapters and statuses are appended in pairs, so the same index refers to related entries in
	 * the two lists.
	 */
	public void add(IPOVEditorAdapter adapter, IStatus status){
		if(adapters == null){
			adapters = new ArrayList<IPOVEditorAdapter>();
		}
		if(statuses == null){
			statuses = new ArrayList<IStatus>();
		}
		adapters.add(adapter);
		statuses.add(status);
	}
	
	/**
	 * Clearing also sets the link text to empty.
	 */
	public void clear(){
		if(adapters != null){
			adapters.clear();
		}
		if(statuses != null){
			statuses.clear();
		}
		statusImageLabel.setImage(null);
		setStatusTextLabel(""); //$NON-NLS-1$
		statusMoreLink.setText(""); //$NON-NLS-1$
	}
	
	/**
	 * Creates the status area, containing an image and text if any status
	 * messages are to be present.
	 * 
	 * @param parent
	 */
	public void initialize(Composite parent) {
		FormToolkit toolkit = getToolkit();
		GridLayout layout = new GridLayout(3, false);
		layout.marginTop = 0;
		layout.marginBottom = 0;
		layout.marginHeight = 2;
		layout.marginWidth = 0;
		layout.marginLeft = 0;
		layout.marginRight = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;

		Composite statusArea = toolkit.createComposite(parent, SWT.NONE);
		statusArea.setLayout(layout);
		statusArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		statusArea.addControlListener(new ControlAdapter() {
		    public void controlResized(ControlEvent e) {
				statusTextLabel.getParent().getParent().setRedraw(false);
				
				setStatusTextWidthHint();

				statusTextLabel.getParent().getParent().layout();
				statusTextLabel.getParent().getParent().setRedraw(true);
		    }
		});

		statusImageLabel = new Label(statusArea, SWT.LEFT);
		
		GridData imageData = new GridData();
		imageData.verticalAlignment = SWT.TOP;
		statusImageLabel.setLayoutData(imageData);
		statusImageLabel.setBackground(parent.getBackground());

		statusTextLabel = toolkit.createLabel(statusArea, "", SWT.WRAP); //$NON-NLS-1$
		statusTextLabel.setLayoutData(new GridData());
		
		statusMoreLink = toolkit.createHyperlink(statusArea, PatternUIMessages.StatusMoreLabel, SWT.NONE);
		statusMoreLink.setVisible(false);
		statusMoreLink.addHyperlinkListener(new HyperlinkAdapter(){
			public void linkActivated(HyperlinkEvent e) {
				handleStatusDialog(PatternUIMessages.StatusMoreLabel, null);
			}			
		});
		
	}
	
	/**
	 * Returns -1 without opening a dialog when there is no stored status; otherwise returns the
	 * dialog's open() result.
	 */
	public int handleStatusDialog(String title, String message){
		if(statuses != null && !statuses.isEmpty()){
				return handleStatusDialog(title, message, getStatus());
		}
		
		return -1;
	}
	
	public int handleStatusDialog(String title, String message,
			IStatus status){		
		MultiStatusDialog multiStatusDialog = new MultiStatusDialog(Display
				.getCurrent().getActiveShell(),
				title, 
				message, 
				status, 
				IStatus.OK | IStatus.INFO | IStatus.ERROR | IStatus.WARNING);
		
		return multiStatusDialog.open();
	}
	
	protected FormToolkit getToolkit() {
		return PatternsUIPlugin.getInstance().getToolkit();
	}
	
	public List<IPOVEditorAdapter> getAdapters(){
		return this.adapters;
	}
	
	public List<IStatus> getStatuses(){
		return this.statuses;
	}
	
	/**
	 * A single status is returned as is; two or more are wrapped in a new MultiStatus with OK
	 * severity on each call.
	 */
	public IStatus getStatus(){
		if(this.statuses == null || this.statuses.isEmpty()){
			return null;
		}
		
		if(this.statuses.size() == 1){
			return this.statuses.get(0);
		}else{
			return new MultiStatus("com.ibm.etools.patterns.ui", //$NON-NLS-1$
								   IStatus.OK, 
								   this.statuses.toArray(new IStatus[this.statuses.size()]), 
								   PatternUIMessages.ValidationMultiMessage, 
								   null);
		}
	}
	
	public void refresh(){
		if(statusTextLabel != null && !statusTextLabel.isDisposed()){	
			statusTextLabel.getParent().getParent().layout();
		}
	}

}
