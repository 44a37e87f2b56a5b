/*
 * Collects the inputs for generating a JAX-RS client from a Swagger document: where the document
 * is (workspace file, local file or http URL), the target Java project, its source folder and the
 * package. addControls builds the widgets, and every edit, drop or browse notifies statusListener.
 * getStatus checks the projects, then the package, then the document location. That last check
 * also records which kind of location the text names by setting swaggerJsonFile, externalFile or
 * urlOfJsonFile. Setters fill the fields and internalize copies them into the widgets, so
 * addControls must run before internalize, getStatus or any browse handler, since they all use the
 * widgets.
 */
package com.ibm.etools.swagger.rest.api.ui.wizards.jaxrs;

import com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIPlugin;
import com.ibm.etools.swagger.rest.api.ui.util.ProjectUtils;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.URIUtil;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.ws.internal.ui.common.DialogResourceBrowser;
import org.eclipse.jst.ws.internal.ui.common.FileExtensionFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;

public class SwaggerCodeGenJaxrsClientWidget extends SimpleWidgetDataContributor {
	
	// The Target Java Project Combo and Source Folder combo
	private Combo javaProjectsCombo;
	/**
	 * Holds source paths with one leading "/" removed, so "/Proj/src" is listed as "Proj/src".
	 */
	private Combo javaProjectsSourceFoldersCombo; 
	/**
	 * Filled only once by setAllValidTargetPaths, since later calls are ignored while it is
	 * non-null. handleBrowseWorkspace replaces it outright.
	 */
	private List<String> allValidTargetPaths;
	/**
	 * Kept in the same order as the entries of javaProjectsCombo. updateTargetSourceCombo turns a
	 * combo index back into a project through this list. A null list skips the project check in
	 * getStatus, but an empty list is reported as an error.
	 */
	private List<IJavaProject> availableJavaProjects; 
	/**
	 * Set to the first project by internalize and changed by selecting in the project combo. It
	 * scopes the package browse dialog.
	 */
	private IJavaProject selectedTargetProject;
	/**
	 * If still null when internalize runs, it is computed from selectedTargetProject.
	 */
	private List<String> validTargetPathsForProject;
	private String  selectedTargetSourceFolder;
	
	// The Swagger JSON Text and Browse Button
	private Text swaggerJsonText;            // Widget
	/**
	 * Stored without its leading "/" before it is shown in swaggerJsonText.
	 */
	private String swaggerJsonFilePath;      // Value in relation to the workspace.
	/**
	 * Non-null only after validateSwaggerJSONValue accepts the text as an http location. Workspace
	 * browsing and failed URL checks clear it.
	 */
	private String urlOfJsonFile; 			 // Value that can be converted to a URL to reference external JSON file
	
	// Target Package
	private Text targetPackageText;
	/**
	 * Mirrors targetPackageText on every modify event, including text set by internalize or the
	 * package dialog.
	 */
	private String targetPackage;

	// Browse Buttons
	private Button browseButtonForFile;
	private Button browseButtonForPackage;
	
	// Parent Listener and Composite
	private Listener statusListener;
	/**
	 * Supplies the shell for the file, workspace and package dialogs.
	 */
	private Composite parent;
	
	// Internal flags used to indicate which value we have.
	private IFile swaggerJsonFile;						// If user specified IFile as a JSON file
	/**
	 * Reset to null by each run of validateSwaggerJSONValue, then set again only if the text names
	 * an existing local file.
	 */
	private File externalFile;							// If user specified an external File object for a JSON file
	private boolean jsonTextModified = false;
	
	/**
	 * These message getters are protected, so a subclass can supply its own tooltip and error
	 * texts.
	 */
	protected String getTooltipSwaggerFile() {
		return SwaggerUIMessages.SWAGGER_WIDGET_JSON_FILE_TOOLTIP;
	}
	
	protected String getTooltipSourceFolder() {
		return SwaggerUIMessages.SWAGGER_WIDGET_SOURCE_FOLDER_TOOLTIP;
	}
	
	protected String getTooltipPackage() {
		return SwaggerUIMessages.SWAGGER_WIDGET_TARGET_PACKAGE_TOOLTIP ;
	}
	
	protected String getNoWebProjectsError() {
		return SwaggerUIMessages.SWAGGER_WIDGET_NO_AVAILABLE_PROJECTS_CLIENT ;
	}
	
	/**
	 * Lays out rows of label, field and button in three columns; the two combos span the last two
	 * columns, as they have no button. The superclass call comes last so that it sees the finished
	 * controls.
	 */
	@Override
	public WidgetDataEvents addControls( Composite parent, final Listener statusListener )
	{
		this.statusListener = statusListener;
		this.parent = parent;
						
		// Outer one-column composite that fills and grows with the parent in both directions.
		Composite topComposite = new Composite( parent, SWT.NONE );
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		topComposite.setLayout( layout );
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true; 
		topComposite.setLayoutData( data );
		
		// Main JAXRS composite
		Composite composite = new Composite( topComposite, SWT.NONE );
		layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout( layout );
		data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		composite.setLayoutData( data );
		
		// Swagger JSON widgets
		Label swaggerJsonLabel = new Label( composite, SWT.LEFT );
		swaggerJsonLabel.setText(SwaggerUIMessages.SWAGGER_WIDGET_JSON_FILE);
		swaggerJsonLabel.setToolTipText( getTooltipSwaggerFile() );
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		swaggerJsonLabel.setLayoutData( data );
				
		swaggerJsonText = new Text( composite, SWT.BORDER );
		swaggerJsonText.setToolTipText( getTooltipSwaggerFile() );
		data = new GridData();
		data.horizontalSpan = 1;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		swaggerJsonText.setLayoutData( data );
		swaggerJsonText.setText("http://");
		// Every keystroke triggers a status check. The check itself decides whether the text is a
		// workspace path, a file or a URL.
		swaggerJsonText.addModifyListener( new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				statusListener.handleEvent(null);
			}
		});
		// Accepts dropped files. Only the first dropped name is copied in, and setText fires the
		// modify listener, so the drop is validated like typing.
		DropTarget dropTarget = new DropTarget(swaggerJsonText, DND.DROP_MOVE );
		dropTarget.setTransfer( new Transfer[] { FileTransfer.getInstance() } );
		dropTarget.addDropListener(new  DropTargetAdapter(){
			public void drop(DropTargetEvent event){
				Object obj = event.data;
				if(obj != null){
					if(obj instanceof String[]){
						String[] filenames = (String[])obj;
						if(filenames.length > 0){
							swaggerJsonText.setText(filenames[0]);
						}
					}
				}
			}});
		
		// Browse button for the Swagger file
		browseButtonForFile = new Button( composite, SWT.PUSH );
		browseButtonForFile.setText(SwaggerUIMessages.BUTTON_BROWSE_1);
		data = new GridData();
		data.horizontalSpan = 1;  
		data.horizontalAlignment = GridData.FILL;
		browseButtonForFile.setLayoutData( data );
		browseButtonForFile.setImage( SwaggerUIPlugin.getDefault().getImage("obj16/ArrowDown.gif") );
		browseButtonForFile.setOrientation(SWT.RIGHT_TO_LEFT);
		browseButtonForFile.setEnabled( true );
		
		// Menu for the browse button
		final Menu menu = new Menu(composite.getShell());
        MenuItem workspaceMenuItem = new MenuItem(menu, SWT.NONE);
        workspaceMenuItem.setText(SwaggerUIMessages.MENU_ITEM_WORKSPACE );
        workspaceMenuItem.setImage(SwaggerUIPlugin.getDefault().getImage("obj16/workspace_obj.gif") );
        workspaceMenuItem.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		// Notified after the browse dialog closes, whether or not a file was picked.
        		handleBrowseWorkspace();
       			statusListener.handleEvent(null); 
        	}
        });
       
        MenuItem filesystemMenuItem = new MenuItem(menu, SWT.NONE);
        filesystemMenuItem.setText(SwaggerUIMessages.MENU_ITEM_EXTERNAL );
        filesystemMenuItem.setImage(SwaggerUIPlugin.getDefault().getImage("obj16/file_system.gif") );
        filesystemMenuItem.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		handleBrowseExternal();
       			statusListener.handleEvent(null); 
        	}
        });      
        
        browseButtonForFile.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		// Converts the button's bounds from parent coordinates to display coordinates,
        		// then moves down by the button height. For example, a button at (10,20) of height
        		// 25, in a parent whose display origin is (100,200), places the menu at (110,245),
        		// just below the button.
        		Button b = (Button) e.widget;
        		Rectangle r = b.getBounds();
        		Point p = b.getParent().toDisplay(new Point(r.x, r.y));
        		menu.setLocation(p.x, p.y + r.height);
        		menu.setVisible(true);
        	}
        });
		
		// Target Project Combo + Label
		Label projectLabel = new Label( composite, SWT.LEFT );
		projectLabel.setText(SwaggerUIMessages.SWAGGER_WIDGET_TARGET_PROJECT);	
		projectLabel.setToolTipText(SwaggerUIMessages.SWAGGER_WIDGET_TARGET_PROJECT_TOOLTIP);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		projectLabel.setLayoutData( data );
					
		javaProjectsCombo = new Combo( composite, SWT.READ_ONLY );
		javaProjectsCombo.setToolTipText(SwaggerUIMessages.SWAGGER_WIDGET_TARGET_PROJECT_TOOLTIP);
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		javaProjectsCombo.setLayoutData( data );
		// Status is notified before the source folder list and selectedTargetProject are refreshed
		// for the new choice.
		javaProjectsCombo.addSelectionListener( new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		statusListener.handleEvent(null);
        		updateTargetSourceCombo();
        	}
        });
		
		// Target Source Folder Combo + Label
		Label projectSourceFoldersLabel = new Label( composite, SWT.LEFT );
		projectSourceFoldersLabel.setText(SwaggerUIMessages.SWAGGER_WIDGET_SOURCE_FOLDER);	
		projectSourceFoldersLabel.setToolTipText( getTooltipSourceFolder() );
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		projectSourceFoldersLabel.setLayoutData( data );
					
		javaProjectsSourceFoldersCombo = new Combo( composite, SWT.READ_ONLY );
		javaProjectsSourceFoldersCombo.setToolTipText( getTooltipSourceFolder() );
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		javaProjectsSourceFoldersCombo.setLayoutData( data );
		javaProjectsSourceFoldersCombo.addSelectionListener( new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		// Combo text is the folder path without its leading slash, as added by internalize
        		// or updateTargetSourceCombo.
        		selectedTargetSourceFolder = javaProjectsSourceFoldersCombo.getText();
        		statusListener.handleEvent(null);
        	}
        });
		
		// Target Package + Label
		Label targetPackageLabel = new Label( composite, SWT.LEFT );
		targetPackageLabel.setText(SwaggerUIMessages.SWAGGER_WIDGET_TARGET_PACKAGE);	
		targetPackageLabel.setToolTipText( getTooltipPackage() );
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		targetPackageLabel.setLayoutData( data );
					
		targetPackageText = new Text( composite, SWT.BORDER );
		targetPackageText.setToolTipText( getTooltipPackage() );
		data = new GridData();
		data.horizontalSpan = 1;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		targetPackageText.setLayoutData( data );
		targetPackageText.addModifyListener( new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				targetPackage = targetPackageText.getText();
				statusListener.handleEvent(null);
			}
		});
		
		// Target Package Button
		browseButtonForPackage = new Button( composite, SWT.PUSH );
		browseButtonForPackage.setText(SwaggerUIMessages.BUTTON_BROWSE_2);
		data = new GridData();
		data.horizontalSpan = 1;
		data.horizontalAlignment = GridData.FILL;
		browseButtonForPackage.setLayoutData( data );
		browseButtonForPackage.setEnabled( true );
		browseButtonForPackage.addSelectionListener( new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					// Lists every package ("*") of selectedTargetProject with no extra scope
					// flags. A JavaModelException is ignored, and status is still notified
					// afterwards.
					SelectionDialog packageDialog = JavaUI.createPackageDialog( parent.getShell(),
						selectedTargetProject, 0, "*" );
					packageDialog.setTitle( SwaggerUIMessages.SWAGGER_BROWSE_PACKAGE_DIALOG_TITLE );
					int rc = packageDialog.open();
					
					if (rc == Dialog.OK) {
						Object result[] = packageDialog.getResult();
						// Only a single selected package fragment is taken. setText already
						// updates targetPackage through the modify listener, and the next
						// assignment repeats it.
						if (result != null && result.length == 1) {
							Object o = result[0];
							if (o instanceof IPackageFragment) {
								IPackageFragment pkg = (IPackageFragment) o;
								targetPackageText.setText(pkg.getElementName());
								targetPackage = pkg.getElementName();
							}
						}
					}								
				}
				catch(JavaModelException jme){};
				statusListener.handleEvent(null);
			}
		});
		
		// Applies the dialog font to all controls created under parent before handing over to the
		// superclass.
		Dialog.applyDialogFont( parent );
		return super.addControls(parent, statusListener);
	}
	
	/**
	 * Checks run in a fixed order and the first error wins: no target projects, then an invalid
	 * package name, then the document location. When there are no projects, both browse buttons
	 * are disabled before the error is returned.
	 */
	public IStatus getStatus()
	{
		// Validation for project
		if (availableJavaProjects != null && availableJavaProjects.size() <= 0) {
			browseButtonForFile.setEnabled( false );
			browseButtonForPackage.setEnabled( false );
			
			return StatusUtils.errorStatus(getNoWebProjectsError());
  		} 

		// Validation for package
		String targetPackageValue = targetPackageText.getText();
		// An empty package passes, because validatePackage returns OK for null or empty names.
		IStatus retStatus = validatePackage(targetPackageValue);
        if (retStatus.getSeverity() == IStatus.ERROR) {
        	// Uses the JDT validator's own message when it has one; otherwise it builds a message
        	// that names the rejected value.
        	if (retStatus.getMessage()!=null) {
        		return StatusUtils.errorStatus(retStatus.getMessage());
        	}
        	else {
                return StatusUtils.errorStatus(SwaggerUIMessages.bind(SwaggerUIMessages.ERROR_INVALIDPACKAGENAME, new String[]{targetPackageValue}));
        	}
       	}
		
		// Validation for Swagger JSON
		return validateSwaggerJSONValue( swaggerJsonText.getText() );
	}
	

	/**
	 * Pushes the stored values into the widgets and selects the first project and first source
	 * folder. targetPackage must be non-null by then, because SWT Text.setText rejects null.
	 * Setting the JSON text fires its modify listener, which triggers a status check.
	 */
	@SuppressWarnings("null")
	public void internalize()
	{	
		// Update Java Projects Combo
		if ( availableJavaProjects != null && availableJavaProjects.size() > 0 ) 
		{
			javaProjectsCombo.removeAll();
			
			for( IJavaProject aProject : availableJavaProjects ) {
				javaProjectsCombo.add( aProject.getProject().getName() );
	        }
			
			// Index 0 of the combo is index 0 of availableJavaProjects, because the combo was just
			// filled from that list in order.
			javaProjectsCombo.select(0);
			selectedTargetProject = availableJavaProjects.get(0);
		}
		else {
			SwaggerUIPlugin.logError("SwaggerCodeGenJaxrsClientWidget.internalize: There are no available target projects");
		}
		
		// Update Project Source Folders Combo
		if (validTargetPathsForProject == null) {
			// Any exception is ignored, leaving the list null, so the source folder combo keeps
			// its previous entries.
			try {
				validTargetPathsForProject = ProjectUtils.getValidTargetPathForProject(selectedTargetProject);
			}
			catch(Exception e) {}
		}
		
		if (validTargetPathsForProject != null && validTargetPathsForProject.size() > 0) 
		{
			javaProjectsSourceFoldersCombo.removeAll();
			
			for( String src : validTargetPathsForProject ) {
				// Removes one leading slash only. For example, "/Proj/src/main/java" becomes
				// "Proj/src/main/java".
				if (src.startsWith("/")) {
					src = src.substring(1);
				}
				javaProjectsSourceFoldersCombo.add( src );
			}
		
			javaProjectsSourceFoldersCombo.select(0);
			selectedTargetSourceFolder = javaProjectsSourceFoldersCombo.getText();
		}
					
		// Update target package and Swagger JSON File widgets.
		targetPackageText.setText( targetPackage );
		if( swaggerJsonFilePath != null ) {
			if (swaggerJsonFilePath.startsWith("/")) {
				swaggerJsonFilePath = swaggerJsonFilePath.substring(1);
			}
			swaggerJsonText.setText( swaggerJsonFilePath );
		}
	}

	/**
	 * Maps the combo's selection index to availableJavaProjects and reloads the folder combo for
	 * that project. An index of -1, meaning nothing is selected, changes nothing. If the project
	 * has no source paths, select(0) selects nothing and the stored folder becomes an empty
	 * string.
	 */
	private void updateTargetSourceCombo() {
		int selectionIndex = javaProjectsCombo.getSelectionIndex();
		if (selectionIndex >= 0) {
			selectedTargetProject = this.availableJavaProjects.get(selectionIndex);
			try {
				List<String> validTargetPathForProject = ProjectUtils.getValidTargetPathForProject(selectedTargetProject );
				javaProjectsSourceFoldersCombo.removeAll();
				for( String src : validTargetPathForProject ) {
					if (src.startsWith("/")) {
						src = src.substring(1);
					}	
					javaProjectsSourceFoldersCombo.add( src );
				}
				javaProjectsSourceFoldersCombo.select(0);
				selectedTargetSourceFolder = javaProjectsSourceFoldersCombo.getText();
			}
			catch(JavaModelException e) {
				SwaggerUIPlugin.logError("SwaggerCodeGenJaxrsClientWidget.updateTargetSourceCombo: Problem getting the list of source folders for the project "+selectedTargetProject, e);
			}
		}
	}

	/**
	 * Copies the list the first time a non-null list arrives. Later calls are ignored, so callers
	 * cannot replace it through this method.
	 */
	public void setAllValidTargetPaths(List<String> targetPaths) {
		if (allValidTargetPaths == null && targetPaths != null) {
			allValidTargetPaths = new ArrayList<String>(targetPaths.size());
			for (String targetPath : targetPaths) {
				allValidTargetPaths.add(targetPath);
			}
		}
	}
	
	/**
	 * Returns an empty string whatever is selected; the chosen folder is read through
	 * getSelectedTargetSourceFolder.
	 */
	public String getTargetSourceFolder() 			{ return ""; }
	public void setSwaggerJsonFilePath(String v) 	{ swaggerJsonFilePath = v; }
	public IFile getSwaggerJsonFile() 				{ return swaggerJsonFile; }
	/**
	 * Takes effect only while no workspace file is recorded. validateSwaggerJSONValue resets the
	 * field to null on each run and sets it from the text.
	 */
	public void setSwaggerJsonFile(IFile file) 		{ if(swaggerJsonFile == null) { swaggerJsonFile = file; }}
	public String getTargetPackage() 				{ return targetPackage; }	
	public void setTargetPackage(String v) 			{ targetPackage = v; }
	
	public void setAvailableJavaProjects(List<IJavaProject> availableProjects) { availableJavaProjects = availableProjects; }
	public void setValidTargetPathsForProject(List<String> paths){ validTargetPathsForProject = paths; }
	public IJavaProject getSelectedTargetProject() { return selectedTargetProject; }
	public String getSelectedTargetSourceFolder() { return selectedTargetSourceFolder; }
	public String getUrlOfJsonFile() { return urlOfJsonFile; }
	public File getExternalFile() { return externalFile; }
	
	/*** Private Methods ***/
		
	private IStatus validatePackage(String packName) {
		IStatus stat = Status.OK_STATUS;

		if (packName != null && packName.length() != 0) {
			return JavaConventions.validatePackageName(packName, JavaCore.VERSION_1_6, JavaCore.VERSION_1_6);
		}
		
		return stat;
	}
	
	/**
	 * Offers files matching *.json and *.yaml. Cancelling returns null and changes nothing. The
	 * chosen path is copied into the text, which revalidates and sets externalFile again from that
	 * text.
	 */
	private void handleBrowseExternal() {
		FileDialog  fd = new FileDialog(this.parent.getShell());
		fd.setText(SwaggerUIMessages.SWAGGER_WIDGET_SELECT_EXTERNAL_FILE);
		fd.setFilterExtensions(new String [] {"*.json", "*.yaml"});
		String selectedFile = fd.open();
		if (selectedFile != null && selectedFile.length() > 0) { 
			externalFile = new File (selectedFile);
			swaggerJsonText.setText(selectedFile);
		}
	}
	
	/**
	 * Offers only .json workspace files. On OK it records the file, clears any URL, rebuilds the
	 * project and source-path lists from the file's project, and refreshes the widgets. Status is
	 * notified even when nothing was selected.
	 */
	private void handleBrowseWorkspace()
	{
		// Launch file browser to look for JSON
		FileExtensionFilter wsFilter = new FileExtensionFilter(new String[] { "json" });
		DialogResourceBrowser dialog = new DialogResourceBrowser( parent.getShell(), null, wsFilter );
		int rc = dialog.open();
		
		if (rc == Window.OK) 
		{
			// getFirstSelection may be null, which skips the project refresh below.
			swaggerJsonFile = (IFile) dialog.getFirstSelection();
			urlOfJsonFile = null;
		
			if (swaggerJsonFile != null) 
			{
				// A full workspace path such as "/Proj/api/swagger.json" is stored as
				// "Proj/api/swagger.json".
				swaggerJsonFilePath = swaggerJsonFile.getFullPath().toString();
				
				if (swaggerJsonFilePath.startsWith("/")) {
					swaggerJsonFilePath = swaggerJsonFilePath.substring(1);
				}
				
				IProject project = swaggerJsonFile.getProject();
				try {
					// Get list of all target paths. Useful when user changes the project.
					allValidTargetPaths = ProjectUtils.getAllValidTargetPaths( project );
					
					// Get available web projects
					availableJavaProjects = ProjectUtils.getAvailableWebProjects( project );
					
					// Get the paths of the target folder for the project associated with the swagger JSON file
					validTargetPathsForProject = ProjectUtils.getValidTargetPathForProject( ProjectUtils.getJavaProject( project ) );
					
					// Update the widgets that will indicate the target project and source folder
					internalize();
					// internalize selects the first project. This call then reloads the folders
					// for whichever project the combo selected, replacing the folder entries
					// internalize built from validTargetPathsForProject.
					updateTargetSourceCombo();
					
				} catch(JavaModelException e) {
					SwaggerUIPlugin.logError("SwaggerCodeGenJaxrsClientWidget.handleBrowseWorkspace: Problem getting source folders", e);
				}
			}
			statusListener.handleEvent(null); 
		}
	}
	
	/**
	 * Tries, in order: an existing workspace file, an existing local file path, a "file:" URI
	 * naming an existing file, and finally text starting with "http:". Both file fields are
	 * cleared first, so at most one kind of location is recorded. Exceptions, for example from
	 * parsing a malformed URI, produce the location-invalid error, which only the http branch can
	 * replace.
	 */
	@SuppressWarnings("null")
	private IStatus validateSwaggerJSONValue(String urlValue) 
	{
		IStatus status = Status.OK_STATUS;
		
		// First, try to see if there is a workspace resource for this location
		// then validate the workspace location
		try {
			swaggerJsonFile = null;
			externalFile = null;
			// The text is read as a workspace path, so "Proj/api/swagger.json" resolves against
			// the workspace root when the file exists.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(urlValue));
	        if (file != null && file.exists()) 
	        {
	        	swaggerJsonFile = file;
	        	return Status.OK_STATUS;
	        }

		    // Couldn't find IFile for it, so maybe it's an external file
	        File testFile = new File(urlValue);
	        if (testFile.exists() && testFile.isFile()) {
	        	externalFile = testFile;
	        	return Status.OK_STATUS;
	        }
	        
        	// Handles URI forms such as "file:/tmp/api.json", which the plain File test above does
        	// not resolve.
        	if (urlValue.startsWith("file:")) 
        	{
        		testFile = URIUtil.toFile(new URI(urlValue));
    	        if (testFile.exists() && testFile.isFile()) {
    	        	externalFile = testFile;
    	        	return Status.OK_STATUS;
    	        }
    		}	
        	
		    // No file matched. This error stands unless the text starts with "http:", so text with
		    // any other prefix ends here.
		    status = StatusUtils.errorStatus(SwaggerUIMessages.FILE_OR_URL_ERROR_LOCATION_INVALID);
		} 
		catch (Exception e) {
			status = StatusUtils.errorStatus(SwaggerUIMessages.FILE_OR_URL_ERROR_LOCATION_INVALID);
		}
	
		// Try validating a URL without making a connection
		if ((swaggerJsonFile == null) && (externalFile==null) && (urlValue.startsWith("http:"))) 
		{
			status = Status.OK_STATUS;

			// We need this case because if you remove the last character in the field, the handleEvent method gets called but with
			// a string value that is identical to the first value that was placed in the field.  There does not appear to
			// be any way to reset this field or even the framework value that gets set by this class so lets make a special case
			// so that we don't display an error message if the user has not actually changed the value of the field 
			// after the page has initially been displayed.
			try {
				// The untouched initial value is accepted with no URL recorded. This check applies
				// only before jsonTextModified is first set.
				if (urlValue.equals("http://") && !jsonTextModified) {
					urlOfJsonFile = null;
					return status;
				}

				jsonTextModified = true;
				URI.create(urlValue);
				// These bare prefixes are rejected explicitly with the invalid-URL message, which
				// names the value.
				if (urlValue.equals("") || urlValue.equals("http:") || urlValue.equals("http:/")) {
					return StatusUtils.errorStatus(SwaggerUIMessages.FILE_OR_URL_ERROR_INVALID_URL + " " + urlValue); 	
				}
				// Recorded as the document location, and both file fields stay null.
				urlOfJsonFile = urlValue;
			}
			catch(Exception e) {
				urlOfJsonFile = null;
				return StatusUtils.errorStatus(SwaggerUIMessages.FILE_OR_URL_ERROR_INVALID_URL + " " + urlValue); 	
			}
		}
		return status;
	}

}
