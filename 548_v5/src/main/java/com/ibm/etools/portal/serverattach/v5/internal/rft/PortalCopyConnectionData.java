/*
 * Extends the copy connection data with a properties directory beside the target directory. The
 * value lives in propsDir, is saved to and restored from the attribute string at slot 3, and is
 * edited through a text field and browse button built in createPartControl. Widget edits flow
 * through the editor's command manager and setPropsDir, and both directory fields are checked by
 * validateTextField, which reports through validation events. The isInitializing flag and the
 * editor's updating flag keep programmatic text changes from firing change events or commands.
 */
package com.ibm.etools.portal.serverattach.v5.internal.rft;

import com.ibm.etools.rft.internal.provisional.FormToolkitFactory;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.internal.ConnectDataControlChangedEvent;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.copy.SetTargetDirCommand;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PortalCopyConnectionData extends CopyConnectionData {

	public static final String PROPS_DIR_ID = "propsDir";//$NON-NLS-1$
	
	public static final String PROPERTY_PROPS_DIR = "rft_copy_props_dir";//$NON-NLS-1$
	/**
	 * One index serves three uses: the directory's position in the decoded attribute string, its
	 * slot in validationErrors and the index carried by its control-changed event.
	 */
	public static final int PROPS_DIR_VALID_INDEX = 3;
	
	protected String propsDir = ""; //$NON-NLS-1$
	
	/**
	 * Holds the widget containing the properties directory path if one exists.
	 */
	protected Text propsDirText;
	
	protected Button browseProps;
	
	/**
	 * Every call marks the data dirty, but the change event fires only outside initialization, so
	 * filling fields from saved data stays silent.
	 */
	public void setPropsDir(String dir)
	{
    	this.propsDir = dir;
    	isDirty = true;
    	if (!isInitializing) {
    		firePropertyChangeEvent(new ConnectDataControlChangedEvent(PROPS_DIR_VALID_INDEX));
    	}
	}
	
	/**
	 * Returns the value trimmed; null stays null.
	 */
	public String getPropsDir()
	{
	    if (propsDir != null) {
	        return propsDir.trim();
	    }
	    else {
	        return null;
	    }
	}
	
	/**
	 * Appends the trimmed directory plus a "||" terminator to the parent's string; an empty or
	 * blank value is written as one space, so "" becomes " ||" and the slot is still written.
	 */
	public String getAttributeString()
	{
		String rt = super.getAttributeString();
		if (this.propsDir != null && this.propsDir.trim().length() > 0) {
			rt += (this.propsDir.trim() + "||"); //$NON-NLS-1$
		}
		else {
			rt += " ||"; //$NON-NLS-1$
		}
		return rt;
	}

	public void initFromAttributeString(String attribString)
	{
		// The parent restores its own fields first; the directory is set only when the decoded
		// array reaches index 3, so a string decoding to three or fewer entries leaves the current
		// value unchanged.
		super.initFromAttributeString(attribString);
		String [] parms = decodeAttribString(attribString);

        if (parms.length > PROPS_DIR_VALID_INDEX) {
			setPropsDir(parms[PROPS_DIR_VALID_INDEX]);
		}
	}	
	
	/**
	 * Builds one three-column group holding the target directory field, its browse button and help
	 * text, then the same three for the props directory, and finally fills and enables the fields
	 * and focuses the target directory.
	 */
	public void createPartControl(Composite parent, boolean isPlainJFaceControl)
	{
		Composite panel = parent;
		
		FormToolkitFactory factory = FormToolkitFactory.getInstance(panel);

		panel.setLayout(new GridLayout(1, false));

		Group srcDirGroup = new Group(panel, SWT.NONE);
		srcDirGroup.setBackground(panel.getBackground());
		srcDirGroup.setForeground(panel.getForeground());
		srcDirGroup.setText(Messages.getString("PortalCopyConnectionData.0"));
		factory.paintBordersFor(srcDirGroup);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		srcDirGroup.setLayoutData(data);
		srcDirGroup.setLayout(new GridLayout(3, false));

		// targetDir
		targetDirText = createTextField(srcDirGroup,
										Messages.getString("PortalCopyConnectionData.1"), true, isPlainJFaceControl);
		// Only an edit made while the editor is not updating becomes a SetTargetDirCommand;
		// validation is skipped during initialization, and the stored value has wrapping quotes
		// removed.
		this.targetDirText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor controller = getEditor();
				if (controller != null && !controller.isUpdating()) {
					SetTargetDirCommand cmd = new SetTargetDirCommand(editor, targetDirText.getText());					
					fireCommandManagerEvent(cmd);
				}
				
				if (!isInitializing) {
					validateTextField(targetDirText, 1);
				}

				// set the target dir of this connect data
				String val = targetDirText.getText();
				String targetDir = trimWrappingQuotes(val);
				setTargetDir(targetDir);	        	
			}				
		});
        
		// browse targetDir
        if (isPlainJFaceControl) {
          this.browse = new Button(srcDirGroup, SWT.PUSH);
          this.browse.setText(RemoteFileTransferPlugin.getResourceStr("L-Browse2")); //$NON-NLS-1$
        } else {
          this.browse = factory.createButton(srcDirGroup, RemoteFileTransferPlugin.getResourceStr("L-Browse"), SWT.PUSH); //$NON-NLS-1$
        }
        data = new GridData();
        this.browse.setLayoutData(data);
        // Final reference so the anonymous listeners can reach the parent's shell for the
        // directory chooser.
        final Composite shell = panel;
		this.browse.addSelectionListener(
			new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// The chooser starts at the current trimmed text; when it returns null nothing
				// changes.
				IPath path = CopyConnectionData.browseDirectory(shell.getShell(), targetDirText.getText().trim());
				if(path!=null) {
					targetDirText.setText( path.toString() );
		    		// The command goes straight to the editor's command manager, with the updating
		    		// flag raised while it runs, the same flag the modify listener checks before
		    		// issuing commands.
		    		if (editor != null && !editor.isUpdating()) {
		    			editor.setUpdating(true);
		    			SetTargetDirCommand cmd = new SetTargetDirCommand(editor, targetDirText.getText());
		    			editor.getCommandManager().executeCommand(cmd);
		    			editor.setUpdating(false);
		    		}	
		    		
					if (!isInitializing) {
						validateTextField(targetDirText, 1);
					}
					
					String val = targetDirText.getText();
					String targetDir = trimWrappingQuotes(val);
					setTargetDir(targetDir);
				}
			}
			}
		);	
		
        // Help text is two message lines joined by the platform line separator; the layout data
        // below spans all three columns so it sits on its own row.
        Label labelVar = factory.createLabel(srcDirGroup,
				 Messages.getString("PortalCopyConnectionData.4") + //$NON-NLS-1$
				 System.getProperty("line.separator") + //$NON-NLS-1$
				 Messages.getString("PortalCopyConnectionData.6")); //$NON-NLS-1$
        
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		labelVar.setLayoutData(data);		

	    // propsDir
		propsDirText = createTextField(srcDirGroup,
										Messages.getString("PortalCopyConnectionData.7"), true, isPlainJFaceControl);
		// Mirrors the target directory listener, issuing SetCopyPropsDirCommand and validating
		// slot 3.
		this.propsDirText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor controller = getEditor();
				if (controller != null && !controller.isUpdating()) {
					SetCopyPropsDirCommand cmd = new SetCopyPropsDirCommand(editor, propsDirText.getText());					
					fireCommandManagerEvent(cmd);
				}
				
				if (!isInitializing) {
					validateTextField(propsDirText, PROPS_DIR_VALID_INDEX);
				}

				// set the props dir of this connect data
				String val = propsDirText.getText();
				String targetDir = trimWrappingQuotes(val);
				setPropsDir(targetDir);
			}
			
		});
        
		// browse propsDir
        if (isPlainJFaceControl) {
            this.browseProps = new Button(srcDirGroup, SWT.PUSH);
            this.browseProps.setText(RemoteFileTransferPlugin.getResourceStr("L-Browse2")); //$NON-NLS-1$
        } else {
            this.browseProps = factory.createButton(srcDirGroup, RemoteFileTransferPlugin.getResourceStr("L-Browse"), SWT.PUSH); //$NON-NLS-1$
        }
        data = new GridData();
        this.browseProps.setLayoutData(data);
		// Same browse flow as the target directory, writing the chosen path into the props field
		// and running SetCopyPropsDirCommand.
		this.browseProps.addSelectionListener(
			new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				IPath path = CopyConnectionData.browseDirectory(shell.getShell(), propsDirText.getText().trim());
				if(path!=null) {
					propsDirText.setText( path.toString() );
		    		if (editor != null && !editor.isUpdating()) {
		    			editor.setUpdating(true);
		    			SetCopyPropsDirCommand cmd = new SetCopyPropsDirCommand(editor, propsDirText.getText());
		    			editor.getCommandManager().executeCommand(cmd);
		    			editor.setUpdating(false);
		    		}	
		    		
					if (!isInitializing) {
						validateTextField(propsDirText, PROPS_DIR_VALID_INDEX);
					}
					
					String val = propsDirText.getText();
					String targetDir = trimWrappingQuotes(val);
					setPropsDir(targetDir);
				}
			}
			}
		);	
		
		labelVar = factory.createLabel(srcDirGroup,
				 Messages.getString("PortalCopyConnectionData.10") + //$NON-NLS-1$
				 System.getProperty("line.separator") + //$NON-NLS-1$
				 Messages.getString("PortalCopyConnectionData.12")); //$NON-NLS-1$
        
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		labelVar.setLayoutData(data);		
		

        // Initialize values for the fields and enable them
        boolean isReadOnly = false;
        // Passing false leaves the props field enabled, since initializeValues disables it only
        // when its argument is true.
        initializeValues(isReadOnly);
		
        this.targetDirText.setFocus();         // focus on targetdir field
	}
	
    /**
     * Builds an empty label spanning the given number of grid columns, as a plain SWT label or
     * through the form toolkit.
     */
    public Label createHorizontalFiller(Composite parent, int span, boolean isPlainJFaceControl)
    {
        Label label = null;

        if (isPlainJFaceControl) {
	        label = new Label(parent, SWT.LEFT);
        }
        else {
	        FormToolkitFactory factory = FormToolkitFactory.getInstance(parent);
	        label = factory.createLabel(parent, ""); //$NON-NLS-1$
        }

        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = span;
        label.setLayoutData(data);

        return label;
    }
	
    /**
     * The label text is looked up by key in the transfer plugin's resources, not this package's
     * bundle.
     */
    public Label createLabel(Composite parent, String key, boolean isPlainJFaceControl)
    {
        Label label;
        if (isPlainJFaceControl) {
            label = new Label(parent, SWT.LEFT);
            label.setText(RemoteFileTransferPlugin.getResourceStr(key));            
        }
        else {
            FormToolkitFactory factory = FormToolkitFactory.getInstance(parent);
            label = factory.createLabel(parent, RemoteFileTransferPlugin.getResourceStr(key));
        }
        
        return label;
    }

    
    /**
     * Initialize the field values.
     */
    public void initializeValues(boolean ignoreEditController) {
    	super.initializeValues(ignoreEditController);
    	
        // Raised after the parent's initialization so the setText below, which runs the modify
        // listener, neither fires a change event nor validates; the editor's updating flag
        // likewise stops the listener issuing a command.
        isInitializing = true;

        if (editor != null) {
        	editor.setUpdating(true);
        }
        
        if (this.propsDirText != null) {
        	// A null or empty stored value leaves the field's current text as it is.
        	if (this.propsDir != null && this.propsDir.length() > 0) {
        		if (this.propsDirText != null) {
        			this.propsDirText.setText(this.propsDir.trim());
        		}
        	}
        }

        if (editor != null) {
        	editor.setUpdating(false);
        }
        
        if (this.propsDirText != null) {
            // The argument acts as a read-only switch: true disables the props field.
            this.propsDirText.setEnabled(!ignoreEditController);
        }
		
		isInitializing = false;
    }
    
    public void setPropsDirToControl(String propsDir) {
	    // Does nothing without an editor, while the editor is already updating, or before the
	    // field exists; otherwise sets the text with updating raised so no command is issued, then
	    // validates slot 3.
	    if (editor != null && !editor.isUpdating() &&
	            this.propsDirText != null) {
	        editor.setUpdating(true);
	        this.propsDirText.setText(propsDir);
	        editor.setUpdating(false);
	        validateTextField(this.propsDirText, PROPS_DIR_VALID_INDEX);
	    }
    }

	/**
	 * Handles only index 1 (target directory) and index 3 (props directory), delegating others to
	 * the parent. Blank text records an empty-string error and reports an empty-field message;
	 * other text clears the slot and is checked as a directory path, reporting a field-specific
	 * message on failure. Returns whether the field passed.
	 */
	public boolean validateTextField(Text control, int which) {
	    boolean isValid = false;
	    
	    // just in case there is a problem where we are validating that expects all arguments to be present...
	    if (which>=validationErrors.length) {
	        // For an index past the end, e.g. which 3 with length 3, the array is replaced by a
	        // new one of length 4 whose slots are all null.
	        String [] newErrors = new String[which+1];
	        validationErrors = newErrors;
	    }
	        
	    // index 1 is the target directory
	    switch (which) {
            case 1:
            case PROPS_DIR_VALID_INDEX:
                break;
	        default:
	            return super.validateTextField(control, which);    
	    }
	    
	    String controlText = null;
	    // A null control counts as invalid, as does whitespace-only text.
	    if (control != null) {
		    controlText = control.getText();
		    isValid = (controlText!=null && controlText.trim().length()>0);
	    }
	    
	    if (!isValid) {
	        validationErrors[which] = ""; //$NON-NLS-1$
	    }
	    else {
	            validationErrors[which] = null;
	    }
	    
		// validate control
		validateControl(which);
	    
		if (isValid) {
		    // isValid is true here, so this simply takes the directory path check's result.
		    isValid &= validateDirectoryPath(control.getText());
		    if (!isValid) {
		        String error = null;
		        switch (which) {
		            
	            case PROPS_DIR_VALID_INDEX:
		                error = Messages.getString("PortalCopyConnectionData.15"); 
		                break;
		            case 1:
			                error = Messages.getString("PortalCopyConnectionData.16"); 
		                break;
		        }

		        fireValidationEvent(isValid,error);
		    }
		    else
		    {
		        fireValidationEvent(isValid,null);
		    }
		}
		else {
		    String error = null;
	        switch (which) {
	            case PROPS_DIR_VALID_INDEX:
	                error = RemoteFileTransferPlugin.getResourceStr("E-EmptyTextField", Messages.getString("PortalCopyConnectionData.18"), true);  //$NON-NLS-1$//$NON-NLS-2$ 
	                break;
	            case 1:
	                error = RemoteFileTransferPlugin.getResourceStr("E-EmptyTextField", Messages.getString("PortalCopyConnectionData.20"), true);  //$NON-NLS-1$//$NON-NLS-2$
	                break;
	        }
		    fireValidationEvent(isValid,error);
		}

	    return isValid;
	}    
}
