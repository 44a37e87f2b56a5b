package com.ibm.etools.wdz.common.bidi.format;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.etools.wdz.sl.SmartLogicalTools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog used to collect input for performing format and/or property change for BIDI resource.
 */
public class BidiFormatDialog extends TitleAreaDialog {

	/**
	 * ID for Ok button.
	 */
	private final static int OK_ID = IDialogConstants.OK_ID;

	/**
	 * ID for cancel button.
	 */
	private final static int Cancel_ID = IDialogConstants.CANCEL_ID;
	
	/**
	 * OK Button.
	 */
	Button fOkButton;
	
	/**
	 * Cancel Button.
	 */
	Button fCancelButton;
	
	/**
	 * The main composite for this dialog.  
	 */
	Composite fMainComposite;
	
	/**
	 * The resource being formatted and/or property-changed.
	 */
	IFile file;
	
	/**
	 * Minimum dialog width.
	 */
	int MIN_DIALOG_WIDTH = 270;

	/**
	 * Minimum dialog height.
	 */
	int MIN_DIALOG_HEIGHT = 200;
	
	/** 
	 * Label indicating that the labels following it display the characteristics of this file.
	 */
	Label curFormatTextLab;
	
	/**
	 * Description of the resouce's BIDI format, i.e. default or SMR.
	 */
	Label curFormatValLab;
	
	/**
	 * Label indicating that the labels following it display the characteristics of the file after it is changed.
	 */
	Label targFormatTextLab;
	
	/**
	 * Description of the resource's BIDI format after format and/or property change is performed, i.e. default or SMR.
	 */
	Label targFormatValLab;

	/**
	 * Label for the source (current) BIDI atrributes of this resource.
	 */
	Label sourceAttrsLab;
	
	/**
	 * Label for the target BIDI atrributes that this resource wil have after this action is performed.
	 */
	Label targetAttrsLab;
	
	/**
	 * Button indicating that this resource's BIDI property should be changed.
	 */
	Button changePropertyButton;
	
	/**
	 * Button indicating that this resource's BIDI format and/or property should be changed. 
	 */
	Button changeFormatButton;
	
	/**
	 * Button indicating this resource's current (source) format is in logical. 
	 */
	Button sourceFormatButton;
	
	/**
	 * Button indicating this resource's current (source) orinetation is RTL. 
	 */
	Button sourceOrientButton;
	
	/**
	 * Button indicating this resource's current (source) symmetric swap is enabled. 
	 */
	Button sourceSymSwapButton;
	
	/**
	 * Button indicating this resource's current numeric swap setting is on. 
	 */
	Button sourceNumSwapButton;
	
	/**
	 * Button indicating this resource's format after format change is performed is logical. 
	 */
	Button targetFormatButton;
	
	/**
	 * Button indicating this resource's target orientation is RTL. 
	 */
	Button targetOrientButton;
	
	/**
	 * Button indicating this resource's target symmetric swap is enabled. 
	 */
	Button targetSymSwapButton;
	
	/**
	 * Button indicating this resource's target numeric swap setting is on. 
	 */
	Button targetNumSwapButton;
	
	/**
	 * OK button, used to attach listener to it.
	 */
	Button okButton;
	
	/**
	 * Group encapsulating format, orientation, symmetric swap, and numeric swap attributes.
	 */
	Group attrGroup;
	
	/** 
	 * Construct a BidiFormatDialog on the specified parent Shell.
	 * 
	 * @param parentShell The shell on which this dialog is to be based.
	 * @param file The file being format-changed and/or property-changed.
	 */
	public BidiFormatDialog(Shell parentShell, IFile file) {
		super(parentShell);
		this.file = file;
	}

	/* (non-Javadoc)
	 * Compute an initial size for the dialog.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#getInitialSize()
	 */
	protected Point getInitialSize() {
		// Each side is the larger of the computed size and the minimum in dialog units.
		Point shellSize = super.getInitialSize();
		return new Point(
			Math.max(
				convertHorizontalDLUsToPixels(MIN_DIALOG_WIDTH),
				shellSize.x),
			Math.max(
				convertVerticalDLUsToPixels(MIN_DIALOG_HEIGHT),
				shellSize.y));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(
				parent,
				Cancel_ID,
				IDialogConstants.CANCEL_LABEL,
				false);
		
		// Binary files cannot be formatted. OK stays disabled for the life of the dialog and the
		// target label is cleared. This relies on createDialogArea having already built
		// targFormatValLab.
		if (CommonBidiTools.isBinaryFile(file)){
			setErrorMessage(CommonBidiTools.getString("format.dialog.error.message"));
			okButton.setEnabled(false);
			targFormatValLab.setText("");
		}
	}

	/**
	 * OK button pressed performs the format; other buttons are handled by the superclass.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId == OK_ID) { 
				okButtonPressed();
		} else 
			super.buttonPressed(buttonId);
	}
	
	/**
	 * Perform format change and/or property setting.
	 * If file format change cannot be performed successfully, 
	 * then dialog error message is set, OK button disabled.
	 */
	protected void okButtonPressed() {		
		boolean isFormatted = false;
		try {
			// An IOException counts the same as a false result: the error is logged and the dialog
			// stays open with OK disabled.
			isFormatted = format();
		} catch (IOException e) {
			CommonBidiTools.bidiLogError(e);
		}		
		// Only a successful format closes the dialog through the normal OK path.
		if (isFormatted)
			super.buttonPressed(OK_ID);
		else {
			setErrorMessage(CommonBidiTools.getString("format.dialog.error.message2"));
			okButton.setEnabled(false);
		}
	}

	 /* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		
		 // Smart-logical files may only change their target attributes, and default files only
		 // their source attributes. This flag picks which check box row is live.
		 boolean isSL = CommonBidiTools.isSmartLogical(file);
		
		fMainComposite = (Composite) super.createDialogArea(parent);
		Composite cont = new Composite(fMainComposite, SWT.NONE);
		cont.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout mainLayout = new GridLayout(2, true);
		cont.setLayout(mainLayout);

		getShell().setText(
			CommonBidiTools.getString("format.dialog.shellTitle"));
		setTitle(CommonBidiTools.getFormattedString("format.dialog.title",
			new Object[] {file.getName()}));
		setMessage(CommonBidiTools.getString("format.dialog.message"));
		
		curFormatTextLab = new Label(cont,SWT.NONE);
		curFormatTextLab.setText(CommonBidiTools.getString("format.dialog.formatLabel"));
		curFormatValLab = new Label(cont,SWT.NONE);
		if (isSL)
			curFormatValLab.setText(CommonBidiTools.getString("format.dialog.formatValue.sl"));
		else
			curFormatValLab.setText(CommonBidiTools.getString("format.dialog.formatValue.default"));
		
		targFormatTextLab = new Label(cont,SWT.NONE);
		targFormatValLab = new Label(cont,SWT.NONE);
		
		changePropertyButton = new Button(cont,SWT.RADIO);
		GridData data = new GridData();
		data.verticalIndent = 3;
		data.horizontalSpan = 2;
		changePropertyButton.setLayoutData(data);
		changePropertyButton.setText(CommonBidiTools.getString("format.dialog.radio.property"));
		
		changeFormatButton = new Button(cont,SWT.RADIO);
		data = new GridData();
		data.horizontalSpan = 2;
		changeFormatButton.setLayoutData(data);
		changeFormatButton.setText(CommonBidiTools.getString("format.dialog.radio.format"));
		// Format change is the initial mode, so the attribute group starts enabled.
		changeFormatButton.setSelection(true); //default of Radio button 1
		
		changePropertyButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// Radio buttons in the same parent are normally exclusive. Deselecting the partner
				// explicitly keeps the two modes consistent either way.
				if (changePropertyButton.getSelection()){
					changeFormatButton.setSelection(false);
					attrGroup.setEnabled(false);
					sourceFormatButton.setEnabled(false);
					sourceOrientButton.setEnabled(false);
					sourceSymSwapButton.setEnabled(false);
					sourceNumSwapButton.setEnabled(false);
					targetFormatButton.setEnabled(false);
					targetOrientButton.setEnabled(false);
					targetSymSwapButton.setEnabled(false);
					targetNumSwapButton.setEnabled(false);
					sourceAttrsLab.setEnabled(false);
					targetAttrsLab.setEnabled(false);
				}
			}
		});
		changeFormatButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				if (changeFormatButton.getSelection()){
					changePropertyButton.setSelection(false);
					attrGroup.setEnabled(true);
					sourceAttrsLab.setEnabled(true);
					targetAttrsLab.setEnabled(true);
					sourceOrientButton.setEnabled(true);
					targetOrientButton.setEnabled(true);
					
					// Re-enabling follows the same rule as the check box listeners: the swap boxes
					// are live only when format is logical and orientation is RTL.
					if (isSL){
						targetFormatButton.setEnabled(true);
						if (targetFormatButton.getSelection() && targetOrientButton.getSelection()){
							targetSymSwapButton.setEnabled(true);
							targetNumSwapButton.setEnabled(true);
						}						
					} else {
						sourceFormatButton.setEnabled(true);
						if (sourceFormatButton.getSelection() && sourceOrientButton.getSelection()){
							sourceSymSwapButton.setEnabled(true);
							sourceNumSwapButton.setEnabled(true);
						}							
					}
				}
			}
		});
				
		attrGroup = new Group(cont,SWT.NONE);
		attrGroup.setText(CommonBidiTools.getString("format.dialog.group.title"));
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalIndent = 10;
		attrGroup.setLayoutData(data);
				
		GridLayout groupLayout = new GridLayout(4,true);
		attrGroup.setLayout(groupLayout);
		
		sourceAttrsLab = new Label(attrGroup,SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 4;
		sourceAttrsLab.setLayoutData(data);
		sourceAttrsLab.setText(CommonBidiTools.getString("format.dialog.sourceAttrs.label"));
		
		sourceFormatButton = new Button(attrGroup, SWT.CHECK);
		sourceFormatButton.setText(CommonBidiTools.getString("format.dialog.attrs.format"));
		
		sourceOrientButton = new Button(attrGroup, SWT.CHECK);
		sourceOrientButton.setText(CommonBidiTools.getString("format.dialog.attrs.orient"));
		
		sourceSymSwapButton = new Button(attrGroup, SWT.CHECK);
		sourceSymSwapButton.setText(CommonBidiTools.getString("format.dialog.attrs.symSwap"));
		
		sourceNumSwapButton = new Button(attrGroup, SWT.CHECK);
		sourceNumSwapButton.setText(CommonBidiTools.getString("format.dialog.attrs.numSwap"));
		
		targetAttrsLab = new Label(attrGroup,SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 4;
		targetAttrsLab.setLayoutData(data);
		targetAttrsLab.setText(CommonBidiTools.getString("format.dialog.targetAttrs.label"));
		
		targetFormatButton = new Button(attrGroup, SWT.CHECK);
		targetFormatButton.setText(CommonBidiTools.getString("format.dialog.attrs.format"));
		
		targetOrientButton = new Button(attrGroup, SWT.CHECK);
		targetOrientButton.setText(CommonBidiTools.getString("format.dialog.attrs.orient"));
		
		targetSymSwapButton = new Button(attrGroup, SWT.CHECK);
		targetSymSwapButton.setText(CommonBidiTools.getString("format.dialog.attrs.symSwap"));
		
		targetNumSwapButton = new Button(attrGroup, SWT.CHECK);
		targetNumSwapButton.setText(CommonBidiTools.getString("format.dialog.attrs.numSwap"));
		
		if (isSL){
		    sourceFormatButton.setSelection(false);
		    sourceFormatButton.setEnabled(false);
			sourceSymSwapButton.setEnabled(false);
			sourceNumSwapButton.setEnabled(false);
			
			targetFormatButton.setSelection(false);			
			targetSymSwapButton.setEnabled(false);
			targetNumSwapButton.setEnabled(false);
			
			targetFormatButton.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					// if the target is logical and orientation is RTL, 
					// then symmetric swapping and numeric swapping options are enabled.
					if (targetFormatButton.getSelection()){
						if (targetOrientButton.getSelection()){
							targetSymSwapButton.setEnabled(true);
							targetNumSwapButton.setEnabled(true);
						}						
					} else {
						// Clearing the swap selections when they are disabled keeps hidden swap
						// bits out of targetAttrs in format().
						targetSymSwapButton.setSelection(false);
						targetNumSwapButton.setSelection(false);
						targetSymSwapButton.setEnabled(false);
						targetNumSwapButton.setEnabled(false);
					}
				}
			});	
			
			targetOrientButton.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					// if the target is logical and orientation is RTL, 
					// then symmetric swapping and numeric swapping options are enabled.
					if (targetOrientButton.getSelection()){
						if (targetFormatButton.getSelection()){
							targetSymSwapButton.setEnabled(true);
							targetNumSwapButton.setEnabled(true);
						}
					} else {
						targetSymSwapButton.setSelection(false);
						targetNumSwapButton.setSelection(false);
						targetSymSwapButton.setEnabled(false);
						targetNumSwapButton.setEnabled(false);
					}
				}
			});	
			
		} else {	
			targetFormatButton.setSelection(false);
			targetFormatButton.setEnabled(false); 
			targetSymSwapButton.setEnabled(false);
			targetNumSwapButton.setEnabled(false);
			
			sourceFormatButton.setSelection(false);
			
			sourceSymSwapButton.setEnabled(false);
			sourceNumSwapButton.setEnabled(false);
			
			sourceFormatButton.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					if (sourceFormatButton.getSelection()){		
						if (sourceOrientButton.getSelection()){
							sourceSymSwapButton.setEnabled(true);
							sourceNumSwapButton.setEnabled(true);
						}
					} else {
						// On the source side the swap boxes are only disabled, not cleared, so a
						// previous selection still reaches sourceAttrs.
						sourceSymSwapButton.setEnabled(false);
						sourceNumSwapButton.setEnabled(false);
					}
				}
			});	
			
			sourceOrientButton.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					if (sourceOrientButton.getSelection()){		
						if (sourceFormatButton.getSelection()){
							sourceSymSwapButton.setEnabled(true);
							sourceNumSwapButton.setEnabled(true);
						}
					} else {
						sourceSymSwapButton.setEnabled(false);
						sourceNumSwapButton.setEnabled(false);
					}
				}
			});	
		}
		
		fMainComposite.setFocus();
		return fMainComposite;
	}

	/**
	 * Perform the format change.
	 * @return if the format change is successful
	 */
	private boolean format() throws IOException{
		boolean isSL = CommonBidiTools.isSmartLogical(file);
		// Property-only mode flips the smart-logical tag and leaves the contents untouched.
		if (changePropertyButton.getSelection()){
			if (isSL)
				CommonBidiTools.removeSmartLogical(file);
			else
				CommonBidiTools.setSmartLogical(file);
			return true;
		}
		
		File tmpFile = null;
		// first copy the resource to a temporary location.
		try{
			// The workspace resource is refreshed before its contents are read, so the copy
			// reflects the file as it is on disk.
			file.refreshLocal(IResource.DEPTH_ZERO, null);			
			// The original contents are copied to a temporary file first, because the real file on
			// disk is opened for writing below and overwritten.
			tmpFile = File.createTempFile(file.getName(),".frm");
			// deleteOnExit also covers the early returns below that leave the copy behind.
			tmpFile.deleteOnExit();
			streamToFile(file.getContents(), tmpFile);
		} catch (Exception e){
			CommonBidiTools.bidiLogError(e);
			return false;
		}
		
		// compute the source and target BIDI attributes from the check boxes
		int sourceAttrs = 0;
		int targetAttrs = 0;
		        
		// Attribute bits, as set from the check boxes: 2 means the format box is unchecked (not
		// logical), 4 means orientation is checked, 8 means symmetric swap, 16 means numeric swap.
		// One side is fixed at 0x22 (bit 0x02 plus 0x20), depending on whether the file is smart
		// logical. Example: an SL file with source orientation checked gives sourceAttrs 0x22|4 =
		// 0x26. A target that is logical and RTL with both swaps gives targetAttrs 0|4|8|16 = 28.
		if (isSL){
			sourceAttrs |= 0x22;
			sourceAttrs |= (sourceOrientButton.getSelection()) ? 4 : 0;
			targetAttrs |= (targetFormatButton.getSelection()) ? 0 : 2;
			targetAttrs |= (targetOrientButton.getSelection()) ? 4 : 0;
			targetAttrs |= (targetSymSwapButton.getSelection()) ? 8 : 0;
			targetAttrs |= (targetNumSwapButton.getSelection()) ? 16 : 0;
		} else{
			targetAttrs |= 0x22;
			targetAttrs |= (targetOrientButton.getSelection()) ? 4 : 0;
			sourceAttrs |= (sourceFormatButton.getSelection()) ? 0 : 2;
			sourceAttrs |= (sourceOrientButton.getSelection()) ? 4 : 0;
			sourceAttrs |= (sourceSymSwapButton.getSelection()) ? 8 : 0;
			sourceAttrs |= (sourceNumSwapButton.getSelection()) ? 16 : 0;
		}
		
		// prepare the tools if target is SL
		SmartLogicalTools slTools = null;
		// A SmartLogicalTools with visual order is built only when a default-format file is
		// converted and the target orientation box is unchecked. Otherwise null is passed to the
		// reorder.
		if (!isSL && !targetOrientButton.getSelection())
		    slTools = new SmartLogicalTools(file, SmartLogicalTools.ORDER_VISUAL);
		
		File outputFile = file.getRawLocation().toFile();		
		BufferedWriter writer = null;
        BufferedReader reader = null;
		try{
        	reader = new BufferedReader(new InputStreamReader(new FileInputStream(tmpFile),file.getCharset()));
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile),file.getCharset()));
        }catch (UnsupportedEncodingException e) {
        	reader = new BufferedReader(new FileReader(tmpFile));
			writer = new BufferedWriter(new FileWriter(outputFile));
        }catch (Exception ex){
        	CommonBidiTools.bidiLogError(ex);
        	return false;
        }	
		
		int count = 0;
		String line;		
		while ((line = reader.readLine()) != null){
			// A separator is written only between lines, so the output never gains a trailing line
			// break. Any final break in the input is not reproduced.
			if (count > 0)
				writer.newLine();
			count++;
			
			// do the reorder for any character that is BIDI
		    line = CommonBidiTools.bidiStringReorder(line, sourceAttrs, targetAttrs, slTools);
		    writer.write(line);							    	
	    }
		
		reader.close();
		writer.flush();
		writer.close();
		tmpFile.delete();
		
		// refresh the local resource
		try{
			// The refresh makes the workspace see the bytes written directly through java.io. A
			// failure is only logged, and the method still reports success.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		}catch (Exception e){
			CommonBidiTools.bidiLogError(e);
		} 
		
		// reset the format property tag if necessary
		if (isSL)
			CommonBidiTools.removeSmartLogical(file);
		else
			CommonBidiTools.setSmartLogical(file);
		
		return true;
	}
	
	/**
	 * Utility to copy a stream to a file on disk
	 */
	public static void streamToFile(InputStream input, File file) throws IOException {
		// Copies in chunks of up to 2000 bytes. Only the output stream is closed here; the
		// caller's input stream is left open.
		byte[] buffer = new byte[2000];
		FileOutputStream output = new FileOutputStream(file);
		try {
			int bytesRead = 0;
			while ((bytesRead = input.read(buffer)) != -1) 
				output.write(buffer, 0, bytesRead);
		} finally {
			output.close();
		}
	}
}
