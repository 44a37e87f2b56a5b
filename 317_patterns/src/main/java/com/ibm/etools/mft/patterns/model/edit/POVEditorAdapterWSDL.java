/*
 * Adapts a WSDL file-name property editor for a pattern parameter and validates the chosen file.
 * populateEditor builds the editor, which turns typed or chosen paths into workspace files and
 * offers a selection dialog, and registers this adapter as its validator. createEditor then builds
 * the controls in a parent composite and starts observing. Reads resolve the stored text to a
 * workspace file when possible, validate checks that file with a WSDL validator, and getValue
 * turns it back into a full path string.
 */
package com.ibm.etools.mft.patterns.model.edit;

import com.ibm.etools.fcb.dialogs.ExternalResourceObject;
import com.ibm.etools.fcb.dialogs.ExternalResourceSelectionDialog;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.flow.compiler.SymbolAndReferenceTableUtils;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLFileValidator;
import com.ibm.etools.mft.ibmnodes.editors.WSDLNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.patterns.model.edit.IPOVEditorResourceHandler;
import com.ibm.etools.patterns.model.validate.IPOVValidator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class POVEditorAdapterWSDL extends POVEditorAdapterBase implements IPOVValidator {
	
	protected void populateEnumeration(XSDSimpleTypeDefinition simpleTypeDefn, IPOVEditorResourceHandler resDelegate) {
		//Populate enumeration data
	}
	
	
	/**
	 * Must run before createEditor, which returns null while the editor field is still null.
	 */
	protected void populateEditor() {
		//Editor that stores the selected WSDL file as a path relative to the workspace
		editor = new WSDLNamePropertyEditor() {
			public void setCurrentValue(Object value) {
				// Null is ignored, so the editor keeps its previous value.
				if (value==null) return ;
				
				String stringValue = value.toString();
				try {
					// Watermark text is stored as is. Other text is treated as a workspace path:
					// "proj/a.wsdl" is stored via getPropertyRelativePathFor. A one-segment path
					// such as "a.wsdl" makes getFile throw, and the catch stores the raw text.
					if (!stringValue.equals(POVEditorAdapterWSDL.this.watermarkValue)) {
						IPath path = new Path(stringValue);
						if (path!=null && !path.isEmpty()) {
							//Get the file from the workspace
							IFile wsdlFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
							if (wsdlFile!=null) {
								setParentCurrentValue( getPropertyRelativePathFor(wsdlFile) );
								return ;
							}
						}
					}
					setParentCurrentValue(stringValue);
				}catch(Exception e) {
					setParentCurrentValue(stringValue);
					e.printStackTrace();
				}
			}
			
			public Object selectFile() {
				ExternalResourceSelectionDialog dlg = new ExternalResourceSelectionDialog(
						getFiles(),
						this,
						getResourceImage(),
						supportsNamespaceDetails(),
						hasAssociatedImportWizard());			
				dlg.setTitle(getSelectTitle());
				dlg.setMessage(getSelectMessage());		
				int retcode = dlg.open();
				
				// Any return code other than cancel counts as a selection. The chosen file name
				// goes through setCurrentValue and so through the path handling above.
				if(retcode != Dialog.CANCEL) {
					//user has selected a file
					Object result = dlg.getFirstResult();				
					if(result!=null && result instanceof ExternalResourceObject) {
						ExternalResourceObject fileObject = (ExternalResourceObject) result;
						setCurrentValue( ((IPath)new Path(fileObject.getFileName())).toString() );
					}
					return result;
				}else {
					//user has selected no file
					return null;
				}
			}
		};
		addValidator(this);
	}
	
	public Object createEditor(Object objectParentObject) {
		WSDLNamePropertyEditor wsdlPropEditor = (WSDLNamePropertyEditor)editor;
		Composite controlParent = null;
		if (wsdlPropEditor!=null && objectParentObject!=null) {
			wsdlPropEditor.setDisplayName(longName);
			wsdlPropEditor.setProperty(propertyName);
			
			if (objectParentObject instanceof Composite) {
				controlParent = (Composite)objectParentObject;
				wsdlPropEditor.createEditControlColumn(controlParent);
				if (defaultValue!=null) {
					wsdlPropEditor.setCurrentValue(defaultValue);
				}
				// Records the composite's first child, not the composite itself, as the adapter's
				// parent object.
				parentObject = (Composite)controlParent.getChildren()[0];
				
				decorateEnableField(enable);
			}
			
			// Runs even when the parent is not a Composite, in which case no controls were
			// created.
			addListenerToControl();
			startObserving();
			
			return wsdlPropEditor;
		}else {
			return null;
		}
		
	}
	
	WSDLFileValidator wsdlValidator;

	protected WSDLFileValidator getWSDLValidator() {
		// Created on first use and reused by every later validation.
		if (wsdlValidator==null) {
			wsdlValidator = new WSDLFileValidator(false);
		}
		return wsdlValidator;
	}
	
	public IStatus validate(Object context) {
		if (editor!=null) {
			Object editorValue = getEditorValue();
			if (editorValue!=null) {
				String errorMessage = null;
				// Only values that getEditorValue resolved to a workspace file are checked as
				// WSDL. Any other non-null value is reported as file not found.
				if (editorValue instanceof IFile) {	//the value was resolved to a workspace file
					
					IFile fileFound = (IFile)editorValue;
					if (fileFound.exists() && fileFound.isAccessible()) {
						WSDLFileValidator wsdlValidator = getWSDLValidator();
						
						// An existing, accessible file goes to the WSDL validator, whose own
						// message becomes the error on failure.
						if (!wsdlValidator.validateWSDLFile(fileFound, false, true)) {
							errorMessage = wsdlValidator.getWSDLFileErrorMessage();
						}
					}else {
						errorMessage = NLS.bind(IBMNodesResources.WSDLNameProperty_fileNotFound, new Object[]{fileFound});
					}
				}else {
					errorMessage = NLS.bind(IBMNodesResources.WSDLNameProperty_fileNotFound, new Object[]{editorValue} );
				}
				
				// A blank message is not an error, so an empty validator message still yields OK.
				if (errorMessage!=null && errorMessage.trim().length()>0) {
					return new Status(IStatus.ERROR, "com.ibm.etools.patterns.ui", IStatus.ERROR, errorMessage, null );
				}
			}
		}
		// A missing editor or a null value also validates as OK.
		return Status.OK_STATUS;
	}
	
	public Object getValue() {
		Object value = getEditorValue();
		if (value!=null) {
			// The watermark means no value. A resolved file is returned as its full workspace
			// path, such as "/proj/a.wsdl", and other values are returned unchanged.
			if (value.equals(watermarkValue)) {
				return null;
			}else if (value instanceof IFile) {
				value = ((IFile)value).getFullPath().toString();
			}
		}
		return value;
	}
	
	protected Object getEditorValue() {
		if (editor!=null) {
			Object editorValue = editor.getValue();
			// Non-watermark text is looked up as a symbol. When it names a file, the IFile is
			// returned; otherwise the text itself is returned.
			if (editorValue!=null && !editorValue.equals(watermarkValue)) {
				try {
					IFile file = SymbolAndReferenceTableUtils.getFileFromSymbol(editorValue.toString().toString(), null);
					if (file==null) {
						return editorValue;
					}else {
						return file;
					}
				}catch(PropertyCompilerException pce) {
					
				}
			}
			return editorValue;
		}
		return null;
	}

}
