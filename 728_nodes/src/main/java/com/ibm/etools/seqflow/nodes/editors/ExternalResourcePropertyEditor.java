/*
 * Provides an abstract property editor made of a label, a text box and a browse button, for a
 * property that refers to a workspace file. createControls builds the widgets and fills the text
 * from currentValue; setCurrentValue stores a value as a string and also pushes it into the text
 * once the widgets exist. getValue and isValid both read back from the text, and each edit of the
 * text notifies observers. Two helpers walk every search root of the edited file's project and
 * collect plain files, either from a "seqmap" folder or from the folder matching the edited file's
 * own folder. The browse button reports clicks to this object as its SelectionListener.
 */
package com.ibm.etools.seqflow.nodes.editors;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.seqflow.editor.internal.IPropertyEditorAction;
import com.ibm.etools.seqflow.nodes.SequenceFlowNodesPlugin;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 * The property editor comprising only the editbox and browse button,for editing properties that 
 * refer to an external resource
 */
public abstract class ExternalResourcePropertyEditor extends AbstractPropertyEditor implements SelectionListener, IPropertyEditorAction {

	 public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Example Vendor 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static final String PLUGIN_ID = "com.ibm.etools.seqflow.nodes";
	/**
	 * Prefix joined to every key looked up in editorBundle, e.g.
	 * "ExternalResourcePropertyEditor.browse" for the button text.
	 */
	private static final String PROPERTY_QUALIFIER	= "ExternalResourcePropertyEditor.";
	
	protected ResourceBundle editorBundle = SequenceFlowNodesPlugin.getDefault().getResourceBundle();
	
	protected Label label;
	protected Button browseButton;
	protected Text text;
	/**
	 * Null, or a String once set through setCurrentValue, which is why createControls can cast it.
	 */
	protected Object currentValue;
	
	/**
	 * Pairs an element name with the string form of a file path; toString gives the element name,
	 * so viewers without a label provider show the element.
	 */
	protected class ExternalResourceType
	{
		 public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Example Vendor 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
		
		protected String file;
		protected String element;
		
		public ExternalResourceType(String elementName, IPath fileName) {
			element = elementName;
			// fileName must not be null, since its string form is taken at once.
			file = fileName.toString();
		}
		
		public String toString() {
			return getElementName();
		}

		public String getFileName() {
			return file;
		}
		
		public String getElementName() {
			return element;
		}
	}

	/*
	 * The following label provider just displays the file name
	 */
	protected static class FileLabelProvider extends LabelProvider {
		 public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Example Vendor 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
		
		/**
		 * The same image is returned for every element.
		 */
		Image icon;
		private final ExternalResourcePropertyEditor editor;

		public FileLabelProvider(ExternalResourcePropertyEditor propEditor, Image image) {
			editor = propEditor;
			icon = null;
			icon = image;
		}

		public Image getImage(Object element) {
			return icon;
		}

		/**
		 * Non-ExternalResourceType elements fall back to toString, so element must not be null.
		 */
		public String getText(Object element) {
			String fileName;
			if (element instanceof ExternalResourceType)
				fileName = ((ExternalResourceType)element).getFileName();
			else
				fileName = element.toString();

			return fileName;
		}
	}

	/*
	 * The following label provider just displays the element name
	 */
	protected static class ElementLabelProvider extends LabelProvider {
		 public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Example Vendor 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
				
		Image icon;
		private final ExternalResourcePropertyEditor editor;

		public ElementLabelProvider(ExternalResourcePropertyEditor propEditor, Image image) {
			editor = propEditor;
			icon = null;
			icon = image;
		}

		public Image getImage(Object element) {
			return icon;
		}

		/**
		 * Mirrors FileLabelProvider but shows the element name rather than the file path.
		 */
		public String getText(Object element) {
			String displayText;
			if (element instanceof ExternalResourceType) {
				displayText = ((ExternalResourceType)element).getElementName();
			} else
				displayText = element.toString();

			return displayText;
		}
	}

	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		// A trailing asterisk marks a required property; isValid enforces it.
		if (required) 
			label.setText(displayName + "*");
		else
			label.setText(displayName);

		// The text and button share a nested two-column grid with zero margins, so together they
		// sit beside the label as one control.
		Composite editBoxPane = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.numColumns = 2;
		editBoxPane.setLayout(gridLayout);
		editBoxPane.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		text = new Text(editBoxPane, SWT.BORDER);
		// Only the text grabs extra width; the button keeps its natural size.
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		browseButton = new Button(editBoxPane, SWT.PUSH);
		browseButton.setText(editorBundle.getString(PROPERTY_QUALIFIER + "browse"));

		if (readOnly) {
			text.setEnabled(false);
			browseButton.setEnabled(false);
		}

		// Picks up a value given through setCurrentValue before the widgets existed.
		if (currentValue != null)
			text.setText((String)currentValue);

		// Clicks go to this object's widgetSelected.
		browseButton.addSelectionListener(this);

		// Every change to the text, typed or set by setText, marks the editor changed and notifies
		// its observers.
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (event.getSource() instanceof Text) {
					setChanged();
					notifyObservers();
				}
			}
		});
	}

	// Search through the mapping folder of each search root for all files
	protected ArrayList getAllMappingFolderFiles() {
		// Stays empty unless the editor input is a workspace file.
		ArrayList  resourcesList = new ArrayList();
		IEditorInput editorInput = getEditorInput();
	
		if (editorInput instanceof IFileEditorInput) {
			IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;                                        
			IProject project = fileEditorInput.getFile().getProject();
			// This path has one segment, so the whole-root branch below is never taken here.
			IPath      mappingFolder = new Path("seqmap");

	
			ISearchPath searchPath = new WorkspaceSearchPath(project);
			// Each search root adds the files of its own "seqmap" folder; a root without that
			// folder adds nothing because getSchemaFiles swallows the failure.
			while (searchPath.hasNextSearchRoot()) {
				WorkspaceSearchRoot nextSearchRoot = (WorkspaceSearchRoot) searchPath.nextSearchRoot();
				IContainer searchRoot = nextSearchRoot.getContainer();
				if (mappingFolder.segmentCount() == 0)
					resourcesList.addAll(getSchemaFiles(searchRoot));
				else
					resourcesList.addAll(getSchemaFiles(searchRoot.getFolder(mappingFolder)));
			}
		}
		return resourcesList;
	}
	

	// Search through the edited file's folder in each search root for all files
	protected ArrayList getAllSchemaFiles() {
		ArrayList  resourcesList = new ArrayList();
		IEditorInput editorInput = getEditorInput();
	
		if (editorInput instanceof IFileEditorInput) {
			IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;                                        
			IProject project = fileEditorInput.getFile().getProject();
			// For "flows/a/b.seqflow" this gives "flows/a"; a file at the project top gives zero
			// segments, and the roots themselves are searched.
			IPath      flowFolderPath = fileEditorInput.getFile().getProjectRelativePath().removeLastSegments(1); // Remove the last segment of the path, which is the file:

	
			ISearchPath searchPath = new WorkspaceSearchPath(project);
			while (searchPath.hasNextSearchRoot()) {
				WorkspaceSearchRoot nextSearchRoot = (WorkspaceSearchRoot) searchPath.nextSearchRoot();
				IContainer searchRoot = nextSearchRoot.getContainer();
				if (flowFolderPath.segmentCount() == 0)
					resourcesList.addAll(getSchemaFiles(searchRoot));
				else
					resourcesList.addAll(getSchemaFiles(searchRoot.getFolder(flowFolderPath)));
			}
		}
		return resourcesList;
	}
	
	/**
	 * Lists only direct members, not subfolders; if members() throws, e.g. because the folder does
	 * not exist, an empty list is returned.
	 */
	private ArrayList getSchemaFiles(IContainer inputFolder) {
		IResource[] availableIFiles;
		ArrayList files = new ArrayList(); 	
		try {		
			availableIFiles = inputFolder.members();		
		} catch (Exception e) {
			return files;
		}
		// Keep only the files among the members
		for ( int i = 0 ; i < availableIFiles.length ; i ++) {					    		      		
			// The type bit test keeps files and skips folders and projects.
			if ((availableIFiles[i].getType() & IResource.FILE) > 0 ) 
					files.add(availableIFiles[i]);		
		}	   				    	    		
		return files;				
	}	
	
	/**
	 * Empty text yields null; otherwise the text is trimmed, so "  a.xsd " gives "a.xsd" and
	 * spaces alone give an empty string, not null.
	 */
	public Object getValue() {
		String returnValue = null;
		if (!text.getText().equals(""))
			returnValue = text.getText().trim();

		return returnValue;
	}

	/**
	 * Checks that if quotes are specified that they come in pairs.
	 */
	public String isValid() {
		// Before createControls has run there is no text, and the value counts as valid.
		if (text != null) {
			String currentValue = text.getText();
			
			// The empty check is on the untrimmed text, so a value of spaces only passes as
			// non-empty.
			if (currentValue.equals("")) {
				if (required) 
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnRequired");
				else
					return null;
			}

			// Single and double quotes are counted separately and their nesting is not checked.
			int singleQuoteCount = 0;
			int doubleQuoteCount = 0;	
			char[] chars = currentValue.toCharArray();
		
			/* Add the count of single quotes and double quotes in the currentValue */
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] == '\'')
					singleQuoteCount++;
				if (chars[i] == '"')
					doubleQuoteCount++;
			}
		
			// "'a'b'" has three single quotes and fails; "\"a\" 'b'" has two of each and passes.
			if (singleQuoteCount % 2 == 1 || doubleQuoteCount % 2 == 1)
				return editorBundle.getString(PROPERTY_QUALIFIER + "quoteError");
		}

		return null;
	}

	/*
	 * @see AbstractPropertyEditor#setCurrentValue
	 */
	public void setCurrentValue(Object value) {
		// Any non-null value is kept as its toString form.
		if (value != null)
			value = value.toString();
		currentValue = value;              
     	// The text is updated only once controls exist; before that, createControls applies the
     	// stored value.
     	if ( (currentValue != null) 
			&&  (text != null) )
			text.setText((String)currentValue);
	}

	/**
	 * Default selection on the button, such as pressing Enter, is ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

}
