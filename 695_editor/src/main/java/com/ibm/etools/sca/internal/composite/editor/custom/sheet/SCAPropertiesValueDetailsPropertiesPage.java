package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.SCAEditPropertyFileUriAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.SCAEditPropertySourceAction;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.PropertyValueWrapper;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.ui.dialogs.WorkspaceResourceDialog;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class SCAPropertiesValueDetailsPropertiesPage extends
		SCABasePropertiesDetailsPropertiesPage {
	

	//	Label key to create PagePook entry for the XPath editor
	static public final String PAGE_BOOK_KEY_SOURCE = CustomSheetMessages.SCAPropertiesValueDetailsPropertiesPage_0;
	
	//	Label key to create PagePook entry for the file editor
	static public final String PAGE_BOOK_KEY_FILE = CustomSheetMessages.SCAPropertiesValueDetailsPropertiesPage_1;
	
	//	Listener for the XPath and the file editor
	private PropertyValueCustomListener textListener  = new PropertyValueCustomListener();
	
	//	Listener for the workspace and file system buttons
	private PropertyValueButtonSelectionListener selectionListener = new PropertyValueButtonSelectionListener();
	
	//	Text control to display file_uri value
	private Text file_uri_text;
	
	//	Text control to display source value
	private Text source_xpath_text;
	
	private Button workspaceButton;
	private Button filesystemButton;
	
	/**
	 * Create the custom contents of the page
	 * Adds the source and file pages to the value pagebook
	 */
	@Override
	protected void doCreateContents(Composite parent) {
		super.doCreateContents(parent);
		
		//	Add an XPath and file editor key in the pagebook key list
		propertyValueCobmo.add(PAGE_BOOK_KEY_SOURCE);
		propertyValueCobmo.add(PAGE_BOOK_KEY_FILE);
		propertyValueCobmo.setEnabled(true);
		
		// create and fill the XPath Editor page
		createSourcePage(mainPageBook.createPage(PAGE_BOOK_KEY_SOURCE));

		// create and fill the file Editor page
		createFilePage(mainPageBook.createPage(PAGE_BOOK_KEY_FILE));
		
		// The combo listener is added after the pages exist, since it reads the source and file
		// texts.
		propertyValueCobmo.addSelectionListener(new ValueComboListener());

		toolkit.paintBordersFor(mainSectionComposite);
	}

	
	/**
	 * Create and fill the XPath editor page
	 * @param parent
	 */
	protected void createSourcePage(Composite parent) {
		initializePageBookPage(parent, 1);

		Composite sourceSection = createNewSection(parent,
				CustomSheetMessages.SCAPropertiesValueDetailsPropertiesPage_2,
				SECTION_STYLE, 2);

		// Label
		toolkit.createLabel(sourceSection, CustomSheetMessages.SCAPropertiesValueDetailsPropertiesPage_3);

		//	Create the text control to display the XPath
		source_xpath_text = toolkit.createText(sourceSection, "");
		source_xpath_text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	}
	
	/**
	 * Create and fill the file editor page
	 * @param parent
	 */
	protected void createFilePage(Composite parent) {
		initializePageBookPage(parent, 1);

		Composite fileSection = createNewSection(parent, CustomSheetMessages.SCAPropertiesValueDetailsPropertiesPage_5,
				SECTION_STYLE, 2);

		// Label
		toolkit.createLabel(fileSection, CustomSheetMessages.SCAPropertiesValueDetailsPropertiesPage_6);

		//	Create the text control to display the file uri 
		file_uri_text = toolkit.createText(fileSection, "");
		file_uri_text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite buttonComp = toolkit.createComposite(fileSection);
				GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		
		buttonComp.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		buttonComp.setLayoutData(gd);
		
		workspaceButton = toolkit.createButton(buttonComp, CustomSheetMessages.SCAPropertiesValueDetailsPropertiesPage_8, SWT.PUSH);
		filesystemButton = toolkit.createButton(buttonComp, CustomSheetMessages.SCAPropertiesValueDetailsPropertiesPage_9, SWT.PUSH);
		
		workspaceButton.addSelectionListener(selectionListener);
		filesystemButton.addSelectionListener(selectionListener);
		
	}
	
	/**
	 * Nothing to dispose
	 */
	@Override
	public void dispose() {
	}

	/**
	 * Action to refresh the page
	 */
	@Override
	public void refresh() {
		super.refresh();
		
		//	Remove from the listener lists 
		removeAllSourcePropertyListeners();
		removeAllFilePropertyListeners();
		
		source_xpath_text.setText("");
		file_uri_text.setText("");
		//	1. Check is there is any value for source or file
		String selectionKey = "";
		// Source takes precedence: when both source and file are set, the source page is shown and
		// the file text is still filled.
		if (getPropertyValueWrapper().getSource() != null) {
			selectionKey = PAGE_BOOK_KEY_SOURCE;
			if (getPropertyValueWrapper().getSource() != null)
				source_xpath_text.setText(getPropertyValueWrapper().getSource());

		}
		
		if (getPropertyValueWrapper().getFile() != null) {
			if (selectionKey.equals(""))
				selectionKey = PAGE_BOOK_KEY_FILE;
			if (getPropertyValueWrapper().getFile() != null)
				file_uri_text.setText(getWorkspaceRelativePath(getPropertyValueWrapper().getFile()));
		}
		
		//	Is any selectionKey is set ?
		if (selectionKey.equals(""))
			selectionKey = PAGE_BOOK_KEY_VALUE;
		
		//	2. Refresh the value part
		refreshValuePagebook();
		//	Update the selection
		updateValuePagebookSelection(isComplex());
		
		//	3. Set the properly index to pagebook
		propertyValueCobmo.select(getItemIndex(propertyValueCobmo, selectionKey));
		// The page key is the combo item text, so the same string both selects the combo entry and
		// names the pagebook page; keep the two in step.
		mainPageBook.showPage(selectionKey);
	
		//	Now we can add the Listeners
		addAllSourcePropertyListeners();
		addAllFilePropertyListeners();
	}
	
	/**
	 * @return The input as a property value wrapper
	 */
	private PropertyValueWrapper getPropertyValueWrapper() {
		return (PropertyValueWrapper) theInput;
	}

	/**
	 * @return The Name of the property
	 */
	@Override
	protected String getPropertyNameValue() {
		return getPropertyValueWrapper().getName();
	}
	
	/**
	 * @return The name of property's corresponding element
	 */
	@Override
	protected QName getPropertyElementValue() {
		return getPropertyValueWrapper().getElement();
	}

	/**
	 * @return The name of property's corresponding type
	 */
	@Override
	protected QName getPropertyTypeValue() {
		return getPropertyValueWrapper().getType();
	}
	
	/**
	 * @return true if the property value is many
	 */
	protected boolean isManyValue() {
		return getPropertyValueWrapper().isMany();
	}
	
	/**
	 * @return true if property values should be handle as complex
	 */
	@Override
	protected boolean isComplex() {
		return isComplex(getPropertyValueWrapper().getMixed());
	}
	
	/**
	 * @return true if property should be handle as many
	 */
	@Override
	protected boolean isMultiValue() {
		//	If we have set the values
		if (getPropertyValueWrapper().isSetMany())
			return getPropertyValueWrapper().isMany();
		
		//	If we have more than one element on the list
		PropertyValueWrapper wrapper = getPropertyValueWrapper();
		if (wrapper.getPropertyObjects().size()>1)
			return true;
		
		return isMultiValue(getPropertyValueWrapper().getMixed());
	}
	
	@Override
	protected void refreshValuePagebook() {
		refreshValuePagebook(getPropertyValueWrapper().getMixed(), isComplex());
	}
	
	
	/**
	 * Add the Listeners to all components
	 */
	private void addAllSourcePropertyListeners() {
		source_xpath_text.addListener(SWT.FocusOut, textListener);
		source_xpath_text.addListener(SWT.KeyUp, textListener);	
	}
	
	/**
	 * Remove all Listeners from all components
	 */
	private void removeAllSourcePropertyListeners() {
		source_xpath_text.removeListener(SWT.FocusOut, textListener);
		source_xpath_text.removeListener(SWT.KeyUp, textListener);
	}
	
	/**
	 * Add the Listeners to all components
	 */
	private void addAllFilePropertyListeners() {
		file_uri_text.addListener(SWT.FocusOut, textListener);
		file_uri_text.addListener(SWT.KeyUp, textListener);	
	}
	
	/**
	 * Remove all Listeners from all components
	 */
	private void removeAllFilePropertyListeners() {
		file_uri_text.removeListener(SWT.FocusOut, textListener);
		file_uri_text.removeListener(SWT.KeyUp, textListener);
	}
	
	/**
	 * This is the custom listener for this page 
	 */
	private class PropertyValueCustomListener extends DelayedTextModifyListener {
		/**
		 * Delayed execution of event handling which let the user to type in Text controls 
		 */
		@Override
		protected void executeHandleEvent(Event event) {
			//	Handle the value page events
			if (event.widget == file_uri_text) {
				if (!file_uri_text.isDisposed()) {
					String text = file_uri_text.getText();
					// An edit action runs only when the text differs from the stored file, so
					// focus changes without typing add no command.
					if ((getPropertyValueWrapper().getFile() == null) || (!(getPropertyValueWrapper().getFile().equals(text)))) {
						SCAEditPropertyFileUriAction action = new SCAEditPropertyFileUriAction(getWorkbenchPart(), getPropertyValueWrapper(), text);
						action.run();	
					}
				}
			}
			else if (event.widget == source_xpath_text) {
				if (!source_xpath_text.isDisposed()) {
					String text = source_xpath_text.getText();
					if ((getPropertyValueWrapper().getSource() == null) || (!(getPropertyValueWrapper().getSource().equals(text)))) {
						SCAEditPropertySourceAction action = new SCAEditPropertySourceAction(getWorkbenchPart(), getPropertyValueWrapper(), text);
						action.run();
					}
				}
			}
		}
	}
	
	private class PropertyValueButtonSelectionListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			
			if (e.widget == workspaceButton) {
				//	We have to select resources from the Workspace
				
				Shell shell = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell();

				// Create the root element, the workspace
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

				WorkspaceResourceDialog dialog = new WorkspaceResourceDialog(
						shell, new WorkbenchLabelProvider(),
						new WorkbenchContentProvider());

				dialog.setInput(root);
				dialog.setAllowMultiple(false);
				dialog.setTitle(CustomSheetMessages.SCAPropertiesValueDetailsPropertiesPage_12);
				dialog.setMessage(CustomSheetMessages.SCAPropertiesValueDetailsPropertiesPage_13);
				dialog.create();
				int rc = dialog.open();
				if (rc == Window.OK) {
					Object[] results = dialog.getResult();
					// Multiple selection is off, so only the first result is used; folders and
					// projects are ignored.
					if (results.length > 0) {
						if (results[0] instanceof IFile) {
							IFile file = (IFile) results[0];
							IPath path = file.getFullPath();
							String workspaceRelativePath = path.toString();
							String uriFilePath = getURIStringFromWorkspaceRelativePath(workspaceRelativePath);

							// The text gets the workspace path but the model gets a file URI under
							// the workspace location; refresh turns the URI back into this path.
							file_uri_text.setText(workspaceRelativePath);
							
							SCAEditPropertyFileUriAction action = new SCAEditPropertyFileUriAction(getWorkbenchPart(), getPropertyValueWrapper(), uriFilePath);
							action.run();	
						}
					}
				}
			}
			else if (e.widget == filesystemButton) {
				//	We have to select resources from the file system
				Shell shell = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell();
				
				FileDialog fileSelectionDialog = new FileDialog(shell);
				String openResult = fileSelectionDialog.open();
				if (openResult != null) {
					
					String uriFilePath = getURIStringFromAbsoluteFilesystemPath(openResult);
					String workspaceRelativePath = uriFilePath;
					
					// The text shows the workspace-relative form when the chosen file is inside
					// the workspace, and the absolute path otherwise, while the model always gets
					// the file URI.
					workspaceRelativePath = getWorkspaceRelativePathFromAbsoluteFilesytemPath(openResult);
					
					file_uri_text.setText(workspaceRelativePath);
					SCAEditPropertyFileUriAction action = new SCAEditPropertyFileUriAction(getWorkbenchPart(), getPropertyValueWrapper(), uriFilePath);
					action.run();	
			
				}
			}
		}
	}
	
	/**
	 * Returns the workspace relative path for the URI
	 * @param uriString
	 * @return The workspace relative path or the complete URI
	 */
	public static String getWorkspaceRelativePath(String uriString) {

		URI uri = URI.createURI(uriString);

		String fileSystemString = uri.toFileString();

		// A URI for an existing workspace file is shown workspace-relative; other file URIs are
		// shown as OS paths, and non-file URIs, for which toFileString gives null, are returned
		// unchanged.
		if (isAbsoluteFilesystemPathOnWorkspace(fileSystemString)) {
		    return getWorkspaceRelativePathFromAbsoluteFilesytemPath(uri.toFileString());
		} else if (fileSystemString != null) {
			return fileSystemString;
		}

		return uriString;
	}

	/**
	 * Returns the URI file path for a workspace relative path
	 * @param workspaceRelativePath
	 * @return
	 */
	public static String getURIStringFromWorkspaceRelativePath(String workspaceRelativePath) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IPath path = root.getRawLocation().append(workspaceRelativePath);
		URI uri = URI.createFileURI(path.toOSString());
		return uri.toString();
	}
	
	/**
	 * Returns the URI file path for a absolute file system path
	 * @param absoluteFilesystemPath
	 * @return
	 */
	public static String getURIStringFromAbsoluteFilesystemPath(String absoluteFilesystemPath) {
		URI uri = URI.createFileURI(absoluteFilesystemPath);
		
		return uri.toString();
		
	}
	
	/**
	 * Returns the workspace relative path for an absolute path
	 * @param absoluteFilesystemPath
	 * @return
	 */
	public static String getWorkspaceRelativePathFromAbsoluteFilesytemPath(String absoluteFilesystemPath) {
		if (isAbsoluteFilesystemPathOnWorkspace(absoluteFilesystemPath)) {
			IPath absolutePath = new Path(absoluteFilesystemPath);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IPath workspacePath = root.getRawLocation();
			String absolutePathString = absolutePath.toString();
			int workspaceLength = workspacePath.toString().length();
			// Strips the workspace location prefix, e.g. "/ws/proj/a.xml" with workspace "/ws"
			// gives "/proj/a.xml". This relies on the path lying under the raw workspace location,
			// which the check above ensures.
			String newString = absolutePathString.substring(workspaceLength, absolutePathString.length());
			
			return newString;
			
		} else {
			return absoluteFilesystemPath;
		}
	}
	
	/**
	 * Check if the absolute path is on the workspace
	 * @param absoluteFilesystemPath
	 * @return
	 */
	public static boolean isAbsoluteFilesystemPathOnWorkspace(String absoluteFilesystemPath) {
		
		// A null path, as toFileString returns for non-file URIs, counts as outside the workspace.
		if (absoluteFilesystemPath == null) {
			return false;
		}
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		
		// getFileForLocation returns null for locations outside the workspace; a mapped file must
		// also exist to count.
		IFile iFile = root.getFileForLocation(new Path(absoluteFilesystemPath));
				
		if (iFile == null) {
			return false;
		} else {
			if (iFile.exists()) {
				return true;
			} else {
				return false;
			}
		}
		
	}

	/**
	 * Listener for changing the type of page in the values pagebook
	 */
	private class ValueComboListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			if (e.widget == propertyValueCobmo) {
				int selIndex = propertyValueCobmo.getSelectionIndex();
				if (selIndex>=0) {
					String selection = propertyValueCobmo.getItem(selIndex);
					
					//	1. Save the selected value
					if (selection.equals(PAGE_BOOK_KEY_SOURCE)) {
						String controlText = source_xpath_text.getText();
						if ((getPropertyValueWrapper().getSource() == null) || (!(getPropertyValueWrapper().getSource().equals(controlText)))) {
							SCAEditPropertySourceAction action = new SCAEditPropertySourceAction(getWorkbenchPart(), getPropertyValueWrapper(), controlText);
							action.run();	
						}
					} else if (selection.equals(PAGE_BOOK_KEY_FILE)) {
						String controlText = file_uri_text.getText();
						if ((getPropertyValueWrapper().getFile() == null) || (!(getPropertyValueWrapper().getFile().equals(controlText)))) {
							// The raw text is stored as typed here, not turned into a URI.
							SCAEditPropertyFileUriAction action = new SCAEditPropertyFileUriAction(getWorkbenchPart(), getPropertyValueWrapper(), controlText);
							action.run();	
						}
					}		
				}
			}
		}
	}
	
}
