/*
 * Provides the base of a property editor for a flow node property that names an external file,
 * shown as a label, a text field and a browse button. Text-field edits are reported to observers,
 * and in-field help text can stand in for an empty value. The browse button is wired to this
 * editor as its selection listener, so a concrete subclass must supply widgetSelected.
 * createControls must run before the text-based methods see any input; until then getValue and
 * isValid return null. getAllSchemaFiles walks the search roots of the project that owns the
 * edited file and collects the files beneath them.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.properties.IExternalResourcePropertyEditor;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.flow.editor.IPropertyEditorAction;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.xproperties.IPropertyInFieldHelp;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EAttribute;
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
 * An editor that assists in choosing an
 * external resource. 
 */
public abstract class ExternalResourcePropertyEditor extends AbstractPropertyEditor implements IExternalResourcePropertyEditor, IPropertyEditorAction,SelectionListener, IPropertyInFieldHelp, IPropertyEditorNodeDecorator {

		public static final String copyright = "Licensed Material - Property of Example Vendor Ltd. 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
		/**
		 * Prefix for keys in the plugin's resource bundle; for example the browse label is looked
		 * up as "ExternalResourcePropertyEditor.browse".
		 */
		private static final String PROPERTY_QUALIFIER =
			"ExternalResourcePropertyEditor."; //$NON-NLS-1$
		// The text label of the field
		protected Label label;
		// The button that opens the selection dialog
		protected Button browseButton;
		// The actual text field
		protected Text text;
		// The value in the text field
		protected Object currentValue;
		// In field help text
		private String fInFieldHelpText = null;
		// Are we changing the "in field help" text ?
		private boolean fPerformingInFieldHelpTextWork = false;
		// The node whose property is edited, or null
		protected FCMNode ivNode;
		// The message flow file being edited (from the editor input), or null
		protected IFile ivMsgFlowFile;

		public ExternalResourcePropertyEditor() {
		}
		
		/**
		 * Filled lazily by getResourceBundle; it stays null when no bundle is found, so that
		 * lookup is retried on each call.
		 */
		private ResourceBundle resourceBundle = null;

		/*
		 * (non-Javadoc)
		 * @see com.ibm.etools.mft.api.IPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
		 */
		public void createControls(Composite parent) {
			label = new Label(parent, SWT.NONE);
			//If this is a required property, mark this property as required by adding an *.
			if (this.required)
				label.setText(this.displayName + "*"); //$NON-NLS-1$
			else
				label.setText(this.displayName);
			// The nested two-column grid with zero margins puts the text and the button on one row
			// while the composite takes the parent's column beside the label.
			Composite comp = new Composite(parent, SWT.NULL);
			GridLayout layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.numColumns = 2;
			comp.setLayout(layout);
			comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			text = new Text(comp, SWT.BORDER);
			text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			browseButton = new Button(comp, SWT.PUSH);
			browseButton.setText(IBMNodesResources.getString(PROPERTY_QUALIFIER+"browse")); //$NON-NLS-1$
			
			if (readOnly) {
				//If the ExternalResourcePropertyEditor is readonly, disable the text and button
				text.setEnabled(false);
				browseButton.setEnabled(false);
			}
	
			// A value given to setCurrentValue before the controls exist is shown here; because
			// the modify listener is added only afterwards, this first fill does not notify
			// observers.
			if (currentValue != null) {
				text.setText((String) currentValue);
			}
			browseButton.addSelectionListener(this);
			
			text.addModifyListener(new ModifyListener(){
				/* (non-Javadoc)
				 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
				 */
				public void modifyText(ModifyEvent e) {
					// drop response to uninteresting events
					if (e.getSource() instanceof Text) {
						// Each change to the text marks the editor as changed and then notifies
						// observers, so they see every keystroke.
						ExternalResourcePropertyEditor.this.setChanged();
						ExternalResourcePropertyEditor.this.notifyObservers();
					}
				}
			});
		}
		/**
		 * Get all files under the search roots of the current project
		 */
		protected ArrayList getAllSchemaFiles() {
			ArrayList projectSchemaFiles = new ArrayList();
			// Returns an empty list when the editor input is not file-based, because there is then
			// no project to search.
			IEditorInput input = getEditorInput();
			// Search every root of the project's search path and its subfolders
			if (input instanceof IFileEditorInput) {
				IProject currentProject = ((IFileEditorInput) input).getFile().getProject();
				ISearchPath projectPath = new WorkspaceSearchPath(currentProject);
	
				while (projectPath.hasNextSearchRoot()) {
					WorkspaceSearchRoot sr =
						(WorkspaceSearchRoot) projectPath.nextSearchRoot();
					// The recursive call adds to projectSchemaFiles in place, so its return value
					// is not needed.
					recursiveGetSchemaFiles(projectSchemaFiles, sr.getContainer());
				}
				return projectSchemaFiles;

			}
			return projectSchemaFiles;
		}
		/**
		 * Collect the files of the container and its subfolders
		 */
		private ArrayList recursiveGetSchemaFiles(ArrayList fileList, IContainer parentResource) {
			// A container's own files are added only when it is a project; for a folder root, only
			// the files of its subfolders are collected by the loop below.
			if (parentResource instanceof IProject) {
				ArrayList array = getSchemaFiles(parentResource);
				fileList.addAll(array);
			}

			IResource[] containerResources = null;
			try {
				// If members() fails, a new empty list is returned, but files already added to the
				// caller's fileList stay there.
				containerResources = parentResource.members();
			} catch (Exception e) {
				return new ArrayList();
			}
			for (int i = 0; i < containerResources.length; i++) {
				if (containerResources[i] instanceof IFolder) {	
					IFolder resource = (IFolder) containerResources[i];
					ArrayList array = getSchemaFiles(resource);
					fileList.addAll(array);
					// Depth first: each folder's direct files are added before those of its
					// subfolders.
					recursiveGetSchemaFiles(fileList,(IFolder)resource);
				}
			}
			return fileList;
		}
		/**
		 * Get all files from the container
		 */
		private ArrayList getSchemaFiles(IContainer parentResource) {
			ArrayList fileList = new ArrayList();
			IResource[] containerResources = null;
			try {
				containerResources = parentResource.members();
			} catch (Exception e) {
				return new ArrayList();
			}
			for (int i = 0; i < containerResources.length; i++) {
				// Bitmask test on the resource type that keeps files and drops folders and
				// projects.
				if ((containerResources[i].getType() & IResource.FILE) > 0) {
					fileList.add(containerResources[i]);
				}
			}
			return fileList;
		}
		/*
		 * (non-Javadoc)
		 * @see com.ibm.etools.mft.api.IPropertyEditor#getValue()
		 */
		public Object getValue() {
			// Returns null when the text field was never created, is disposed or is empty.
			// Otherwise it returns the trimmed text, unless that text equals, starts with or ends
			// with the help text; for example, with help "Enter a file" and text "  Enter a file",
			// the trimmed text matches and defaultValue is returned instead.
			String value = null;
			if (text != null) {
				if (!text.isDisposed()) {
					if (!text.getText().equals("")) {
						value = text.getText().trim();
						if (this.getInFieldHelpText() != null) {
							if (value.equals(this.getInFieldHelpText()) || value.startsWith(this.getInFieldHelpText()) || value.endsWith(this.getInFieldHelpText()))
								return this.defaultValue;
						}
					}
				}
			}
			return value;
		}
		/*
		 * (non-Javadoc)
		 * @see com.ibm.etools.mft.api.IPropertyEditor#isValid()
		 */
		public String isValid() {
			// Returns null when the input is acceptable, or else a message to show. Unlike
			// getValue, this compares the untrimmed text with the help text.
			String string = null;
			String inputText = null;
			if (this.text != null && !text.isDisposed()) {
				inputText = this.text.getText();
				if (inputText.equals("")) {
					if (required)
						return IBMNodesResources.getString(PROPERTY_QUALIFIER+"errorOnRequired"); //$NON-NLS-1$
					else
						return null;
				} else if (this.getInFieldHelpText() != null && inputText.equals(this.getInFieldHelpText())) {
					if (required) return IBMNodesResources.getString(PROPERTY_QUALIFIER+"errorOnRequired"); //$NON-NLS-1$
					else return null;
				}
				// Each quote kind is counted on its own and must appear an even number of times:
				// "'a'" passes, while "a'b" or "x\"y" yields quoteError.
				int singleQuoteCount = 0;
				int doubleQuoteCount = 0;
				char[] cArray = inputText.toCharArray();
				for (int i = 0; i < cArray.length; i++) {
					if (cArray[i] == '\'')
						singleQuoteCount++;
					if (cArray[i] == '\"')
						doubleQuoteCount++;
				}
				if ((singleQuoteCount % 2) == 1 || (doubleQuoteCount % 2) == 1) {
					return IBMNodesResources.getString(PROPERTY_QUALIFIER+"quoteError"); //$NON-NLS-1$
				}
			}

			return null;
		}
		/*
		 * (non-Javadoc)
		 * @see com.ibm.etools.mft.api.IPropertyEditor#setCurrentValue(java.lang.Object)
		 */
		public void setCurrentValue(Object setValue) {
			// Any value is turned into its string so that the String casts here and in
			// createControls hold. A null clears currentValue but leaves the field's text as it
			// was.
			if (setValue != null) setValue = setValue.toString();
			this.currentValue = setValue;
			if (setValue !=null && text != null && !text.isDisposed())
				text.setText((String) setValue);
		}
				
		/**
		 * Container for representing external resource to the user,
		 * where the typed element name and the file name do not match.
		 */
		protected class ExternalResourceType {
			public static final String copyright = "Licensed Material - Property of Example Vendor Ltd. 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
			protected String file;
			protected String element;
			
			/**
			 * Builds a dotted element name from the file's folders. For "proj/com/acme/orders.xsd"
			 * and "Order", dropping the first segment, the extension and the file name leaves
			 * "com/acme", which gives "com.acme.Order"; for "proj/orders.xsd" nothing remains, so
			 * the element stays "Order".
			 */
			public ExternalResourceType(String elementName, IPath filenamePath) {
				this.element = elementName;
				// The full path string is kept, while element holds the possibly qualified name.
				this.file = filenamePath.toString();
				IPath filenamePathSegs = filenamePath.removeFirstSegments(1)
												.removeFileExtension()
												.removeLastSegments(1);
				if (filenamePathSegs.toString().length() > 0){										
					this.element =  filenamePathSegs.append(elementName)
													.toString()
													.replace('/','.');
				}
			}
			/**
			 * Viewers that call toString show the qualified element name.
			 */
			public String toString() {
				return getElementName();
			}
			public String getFileName() {
				return this.file;
			}
			public String getElementName() {
				return this.element;
			}
		}
		
		// ****************************************************
		
		protected static class ElementLabelProvider extends LabelProvider{
			public static final String copyright = "Licensed Material - Property of Example Vendor Ltd. 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
			Image icon=null;
			final ExternalResourcePropertyEditor owner;

			// Returns default (constant) icon and considers typed object.
			public ElementLabelProvider(ExternalResourcePropertyEditor owner, Image icon) {
				super();
				this.owner = owner;
				// The same icon is returned for every element.
				this.icon=icon;
			} /*
			 * (non-Javadoc)
			 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(Object)
			 */
			public Image getImage(Object element) {
				return icon;
			}

			public String getText(Object element) {
				// ExternalResourceType elements show their qualified element name, and any other
				// element shows its toString.
				if(element instanceof ExternalResourceType) {
					String name = ((ExternalResourceType)element).getElementName();
					return name;
				} else {
					return element.toString();
				}
			}		
		} // end ElementLabelProvider
		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.flow.xproperties.IPropertyInFieldHelp#setInFieldHelpText(java.lang.String)
		 */
		public void setInFieldHelpText(String inFieldHelpText) {
			// A null value turns off the help-text handling in getValue, isValid and the field
			// helpers.
			fInFieldHelpText = inFieldHelpText;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.flow.xproperties.IPropertyInFieldHelp#getInFieldHelpText()
		 */
		public String getInFieldHelpText() {
			return fInFieldHelpText;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.flow.xproperties.IPropertyInFieldHelp#setPerformingInFieldHelpTextWork(boolean)
		 */
		public void setPerformingInFieldHelpTextWork(boolean performingInFieldHelpTextWork) {
			// This flag is also set and cleared by setTextQuietly around its own text changes.
			fPerformingInFieldHelpTextWork = performingInFieldHelpTextWork;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.flow.xproperties.IPropertyInFieldHelp#getPerformingInFieldHelpTextWork()
		 */
		public boolean getPerformingInFieldHelpTextWork () {
			return fPerformingInFieldHelpTextWork;
		}
		
		public void setNode(FCMNode node) {
			ivNode = node;
		}

		public void setEditorInput(IEditorInput input) {
			super.setEditorInput(input);
			// ivMsgFlowFile stays null for input that is not file-based, such as input not opened
			// from a workspace file.
			ivMsgFlowFile = input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile() : null;
		}

		/** Shows the in-field help text in the field (when there is one). */
		public void setFieldToInFieldHelpText() {
			if (fInFieldHelpText != null && text != null && !text.isDisposed()) {
				setTextQuietly(fInFieldHelpText);
			}
		}

		/** Takes the in-field help text out of the field so the user types into an empty field. */
		public void prepareTextBoxForTyping() {
			// Clears the field only when it holds exactly the help text, so text the user has
			// typed is kept.
			if (fInFieldHelpText != null && text != null && !text.isDisposed() && fInFieldHelpText.equals(text.getText())) {
				setTextQuietly(""); //$NON-NLS-1$
			}
		}

		/** Shows the in-field help text when the field is empty and has no focus. */
		protected void updateHelponEmptyText() {
			// Help text is put back only when the field is empty and not focused, so it never
			// appears under the user's cursor.
			if (text != null && !text.isDisposed() && !text.isFocusControl() && text.getText().length() == 0) {
				setFieldToInFieldHelpText();
			}
		}

		private void setTextQuietly(String value) {
			// The flag is true while setText runs, so a check of getPerformingInFieldHelpTextWork
			// during the resulting modify event can tell this change from typing; finally resets
			// it even if setText throws.
			fPerformingInFieldHelpTextWork = true;
			try {
				text.setText(value);
			} finally {
				fPerformingInFieldHelpTextWork = false;
			}
		}

		/** The property's form of the file: its project-relative path, or null for no file. */
		public String getPropertyRelativePathFor(IFile file) {
			// For a file at "/proj/schemas/a.xsd", this gives "schemas/a.xsd", without the project
			// name.
			return file == null ? null : file.getProjectRelativePath().toString();
		}

		/** Makes the file (in the property's form) the editor's value and tells the observers. */
		public void setFile(String file) {
			// Updates currentValue and the text field through setCurrentValue, then marks the
			// editor changed and notifies observers explicitly.
			setCurrentValue(file);
			setChanged();
			notifyObservers();
		}

		public ResourceBundle getResourceBundle() {
			// An original attribute takes its bundle from MOF. Otherwise the bundle comes from the
			// property's display name, but only when that name is a TranslatableString; if not,
			// null is returned and nothing is cached.
			if (resourceBundle == null && getProperty() instanceof EAttribute) {
				EAttribute attr = (EAttribute)getProperty();
				if (MOF.isAttributeOriginal(attr)) {
					resourceBundle = MOF.getAttributeBundle(attr, MOF.getPropertyDescriptor(attr));									
				}
				else {
					AbstractString displayName = MOF.getPropertyDescriptor((EAttribute)getProperty()).getPropertyName();
					if (displayName instanceof TranslatableString) {
						resourceBundle = ((TranslatableString)displayName).getBundle();
					}
					else
						return null;
				}
			}
			return resourceBundle;
		}

		protected final String getResourceString(String key) {
			if (getResourceBundle() != null) {
				try {
					// The field read here was filled by the getResourceBundle call just above. A
					// missing key, or no bundle at all, returns the key itself, so callers always
					// get a non-null string for a non-null key.
					return resourceBundle.getString(key);
				}
				catch (MissingResourceException mre) {
					return key;
				}
			}
			return key;
		}


}
