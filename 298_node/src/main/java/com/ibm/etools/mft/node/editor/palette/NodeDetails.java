package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.osgi.framework.Bundle;

/**
 * This class is shared by the 'create UDN' and 'configure UDN' wizard pages.
 */
public class NodeDetails
        implements
            WMQIConstants,
            ModifyListener,
            SelectionListener,
            FocusListener {
	
	/** Error or warning message returned from validate. */
	private String errorMessage = null;

	protected Text displayName;

	protected Text name;

	protected Text toolTip;

	protected Label smallIconLabel;

	protected Label largeIconLabel;

	protected Image fSmallIconImage;

	protected Image fLargeIconImage;

	protected Image fDefaultSmallIconImage;

	protected Image fDefaultLargeIconImage;

	protected String largeIconLocation;

	protected String smallIconLocation;

	protected Button importLargeIconFromWS;

	protected Button importSmallIconFromWS;

	protected Button importLargeIconFromFS;

	protected Button importSmallIconFromFS;

	protected String fileName; // entry name with its .msgnode or .msgflow extension

	protected Button implementsWithFlow;

	protected Button implementsWithNode;

	protected IProject project;
	
	private IFile flowFile;
	
	private String schema;

	protected boolean initializationComplete = false;

	protected Label largeIconMessage;

	private UseNodeTemplate useNodeTemplate;
	
	/**
	 * Creates the UI for the NodeDetail page, used by the UDN wizards.
	 * 
	 * If there is an existing file, then name is immutable.
	 * 
	 * @param project What container the node will go into.
	 * @param flowFile an existing Flow file.  Null if we're creating a new UDN.
	 * @param schema Dotted fully qualified schema name.  Null if default.
	 * @param parent
	 * @param includeDeriveFromNodeOption If true, the choice between a flow
	 * and a node implementation is shown.
	 */
	public NodeDetails(IProject project, IFile flowFile, String schema, Composite parent, boolean includeDeriveFromNodeOption) {
		this.project = project;
		this.flowFile = flowFile;
		this.schema = schema;

		// Listeners stay inert until construction ends, because the setText calls in createBasic
		// fire modifyText before the icon widgets exist.
		this.initializationComplete = false;
		createBasic(parent);
		if(includeDeriveFromNodeOption) {
			createNodeImplementation(parent);
		}
		// createIcons reads name.getEditable(), so it must run after createBasic has created the
		// name field.
		createIcons(parent);
		
		// From here on, modify, selection and focus events trigger validation.
		this.initializationComplete = true;
	}

	protected void createNodeImplementation(Composite parent) {
		Group nodeImplementation = UDNUIUtils.createGroup(parent, NodeToolingStrings.nodeImplementation);
		nodeImplementation.setLayout(new GridLayout(2,false));
		((GridLayout) nodeImplementation.getLayout()).marginTop = 8;
		((GridLayout) nodeImplementation.getLayout()).marginBottom = 8;

		implementsWithFlow = UDNUIUtils.createRadio(nodeImplementation, NodeToolingStrings.implementsWithFlow, this);
		implementsWithNode = UDNUIUtils
				.createRadio(nodeImplementation, NodeToolingStrings.implementsWithNode, this);

		implementsWithFlow.setSelection(true);
		// The node implementation can only be chosen for a new UDN; an existing flow file keeps
		// the flow implementation.
		implementsWithNode.setEnabled(flowFile == null);

	}

	protected void createBasic(Composite parent) {
		Group createRadioFlowBasic = UDNUIUtils.createGroup(parent, NodeToolingStrings.basics);
		createRadioFlowBasic.setLayout(new GridLayout(2, false));

		name = UDNUIUtils.createText(createRadioFlowBasic, NodeToolingStrings.entryName, this);
		name.addFocusListener(this);
		
		displayName = UDNUIUtils.createText(createRadioFlowBasic, NodeToolingStrings.displayName, this);
		
		toolTip = UDNUIUtils.createText(createRadioFlowBasic, NodeToolingStrings.tooltip, this);
		
		// With an existing file the entry name is fixed and seeds the display name and tooltip.
		name.setEnabled(flowFile == null);
		
		if(flowFile != null) {
			name.setText(UDNUtils.getNodeName(flowFile));
			displayName.setText(name.getText());
			toolTip.setText(name.getText());
		}
	}

	protected void initializeDefaultIconLocationValues() {
		try {
			Bundle bundle = MessageFlowAPIPlugin.getInstance().getBundle();

			if (bundle != null) {
				URL iconURL = FileLocator.find(bundle, new Path("icons/full/clcl16/msgnode.gif"), null);

				if (iconURL != null) {
					smallIconLocation = URI.createURI(FileLocator.toFileURL(iconURL).toString()).toFileString();
					// FileLocator.toFileURL can leave spaces escaped as %20, so
					// "C:/My%20Dir/msgnode.gif" becomes "C:/My Dir/msgnode.gif" before it is
					// stored as a file path.
					smallIconLocation = smallIconLocation.replaceAll("%20", " ");
				}

				iconURL = FileLocator.find(bundle, new Path("icons/full/obj32/msgnode.gif"), null);

				if (iconURL != null) {
					largeIconLocation = URI.createURI(FileLocator.toFileURL(iconURL).toString()).toFileString();
					largeIconLocation = largeIconLocation.replaceAll("%20", " ");
				}
			}
		} catch (Exception exception) {
			// A failed lookup leaves the location fields unchanged and only reports the error, so
			// getSmallIconLocation and getLargeIconLocation may return null.
			UDNUtils.handleError(exception);
		}
	}

	/**
	 * load the default icon images
	 */
	protected void loadDefaultIconImages() {
		// The stream is null if the bundle resource cannot be opened.
		fDefaultSmallIconImage = new Image(null, getDefaultSmallIconInputStream());
		fDefaultLargeIconImage = new Image(null, getDefaultLargeIconInputStream());
	}

	/**
	 * dispose of the given image
	 * 
	 * @param image
	 */
	protected void disposeOfImage(Image image) {
		if ((image != null) && !image.isDisposed()) {
			image.dispose();
			image = null;
		}
	}

	/**
	 * Dispose of platform image resources created for displaying the default
	 * icons
	 */
	protected void disposeOfDefaultIconImages() {
		disposeOfImage(fDefaultSmallIconImage);
		disposeOfImage(fDefaultLargeIconImage);
	}

	/**
	 * Dispose of platform image resources created for displaying non-default
	 * icons
	 */
	protected void disposeOfNonDefaultIconImages() {
		disposeOfImage(fSmallIconImage);
		disposeOfImage(fLargeIconImage);
	}

	public void updateSchema(String newSchema) {
		this.schema = newSchema;	
	}
	
	public void updateProject(IProject project) {
		this.project = project;
		// The import buttons need a target project; this must be called only after createIcons has
		// created them.
		importSmallIconFromFS.setEnabled(project != null);
		importSmallIconFromWS.setEnabled(project != null);
		importLargeIconFromFS.setEnabled(project != null);
		importLargeIconFromWS.setEnabled(project != null);
	}
	
	protected void createIcons(Composite parent) {
		initializeDefaultIconLocationValues();
		loadDefaultIconImages();

		Group icons = UDNUIUtils.createGroup(parent, NodeToolingStrings.icons);
		icons.setLayout(new GridLayout(4, false));

		// Shown only when the name cannot be edited, which is the case when an existing node is
		// being configured.
		if (!name.getEditable()) {
			Label warning = new Label(icons, SWT.WRAP);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 4;
			warning.setLayoutData(data);
			warning.setText(NodeToolingStrings.warningIconChange);
		}

		Label message = new Label(icons, SWT.NONE);
		message.setText(NodeToolingStrings.smallIcon);

		smallIconLabel = new Label(icons, SWT.NONE);
		smallIconLabel.setSize(16, 16);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		smallIconLabel.setLayoutData(gridData);
		smallIconLabel.setImage(fDefaultSmallIconImage);

		importSmallIconFromFS = UDNUIUtils.createButton(icons, NodeToolingStrings.importFromFS, this);
		importSmallIconFromWS = UDNUIUtils.createButton(icons, NodeToolingStrings.importFromWS, this);

		largeIconMessage = new Label(icons, SWT.NONE);
		largeIconMessage.setText(NodeToolingStrings.largeIcon);

		largeIconLabel = new Label(icons, SWT.NONE);
		largeIconLabel.setSize(32, 32);
		largeIconLabel.setImage(fDefaultLargeIconImage);
		largeIconLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		importLargeIconFromFS = UDNUIUtils.createButton(icons, NodeToolingStrings.importFromFS, this);
		importLargeIconFromWS = UDNUIUtils.createButton(icons, NodeToolingStrings.importFromWS, this);

	}

	protected InputStream getDefaultSmallIconInputStream() {
		InputStream in = null;
		try {
			Path path = new Path("icons/full/elcl16/msgnode.gif");
			in = FileLocator.openStream(MessageFlowAPIPlugin.getInstance().getBundle(), path, false);

		} catch (Exception e) {
			in = null;
		}
		return in;
	}

	protected InputStream getDefaultLargeIconInputStream() {
		InputStream in = null;
		try {
			Path path = new Path("icons/full/obj32/msgnode.gif");
			in = FileLocator.openStream(MessageFlowAPIPlugin.getInstance().getBundle(), path, false);

		} catch (Exception e) {
			in = null;
		}
		return in;
	}

	/**
	 * Default selection, such as pressing Enter, is handled exactly like a normal selection.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		if (!this.initializationComplete)
			return;

		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		if (!this.initializationComplete)
			return;

		if (e.getSource() == importSmallIconFromFS) {
			importIconFromFS(importSmallIconFromFS);
		} else if (e.getSource() == importSmallIconFromWS) {
			importIconFromWS(importSmallIconFromWS);
		} else if (e.getSource() == importLargeIconFromFS) {
			importIconFromFS(importLargeIconFromFS);
		} else if (e.getSource() == importLargeIconFromWS) {
			importIconFromWS(importLargeIconFromWS);
		} else if (e.getSource() == implementsWithNode) {
			// What would we reasonably do?
		} else if (e.getSource() == implementsWithFlow) {
			// What would we reasonably do?
		}
		// Validation runs after every selection, including imports that were cancelled or
		// rejected.
		this.validate(e);
	}

	public void dispose() {
		// Releases both default and imported images; the labels must not be drawn after this.
		disposeOfDefaultIconImages();
		disposeOfNonDefaultIconImages();
	}
	
	public void doValidation() {
		
		// Each run starts clean and stops at the first failure, so only one message is kept at a
		// time.
		this.setError(null);

		// validate file name
		String fn = getFileName();
		String fnew = null;
		if (fn.length() == 0) {
			// The name must not be empty.
			this.setError(NodeToolingStrings.error_name_empty);
			return;
		} else if ((this.implementsWithFlow != null) && (this.implementsWithFlow.getSelection())) {

			fnew = NavigatorFlowUtils.validateMessageFlowName(fn);
			if (fnew != null) {
				this.setError(fnew);
				return;
			}

		} else {
			fnew = NavigatorFlowUtils.validateMessageNodeName(fn);
			if (fnew != null) {
				this.setError(fnew);
				return;
			}
			
			// Validate just in case particular extensions disallowed.
			if(fn.endsWith(".msgflow")) {
				this.setError(NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidExt, "msgnode"));
				return;
			}
		}		
		
		// Just get the basic part of the name.
		if ((fn.endsWith(".msgnode")) || fn.endsWith(".msgflow")) {
			// Strips the extension so "Foo.msgnode" is checked as "Foo".
			fn = getFileNameWithoutExtension();
		}

		// Test if the name is already in use.
		if(flowFile == null) {
			// It depends on where, if supplied, we're in the hierarchy.
			String schemaPrefix = "";
			if(schema != null) {
				// A dotted schema becomes a folder prefix, so "com.acme" with name "MyNode" is
				// checked as "com/acme/MyNode".
				String converted = schema.replace('.', '/');
				schemaPrefix = new Path(converted).addTrailingSeparator().toString();
			}
			
			if (UDNManager.isUDNNameInUse(schemaPrefix + fn)) {
				this.setError(NodeToolingStrings.error_name_already_in_use);
				return;
			}
		}		
		
		// Validate that there is some display name
		if (displayName.getText().trim().length() == 0) {
			this.setError(NodeToolingStrings.error_display_name_empty);
			return;
		}

		// validate tooltip name
		if (toolTip.getText().trim().length() == 0) {
			this.setError(NodeToolingStrings.error_tooltip_name_empty);
			return;
		}

	}

	protected String getFileNameWithoutExtension() {
		String s = getFileName();
		if (s.endsWith(".msgnode") || s.endsWith(".msgflow")) {
			IPath p = new Path(s);
			s = p.removeFileExtension().toString();
		}
		return s;
	}

	protected void validate(Object source) {
		
		if (!this.initializationComplete)
			return;
		
		doValidation();
		// Cached after every validation, whether or not it passed.
		fileName = this.getFileName();

	}
	
	/**
	 * Returns the error message returned by the validator for this page.
	 * 
	 * @return The error message or null.
	 */
	public String getError() {
		return this.errorMessage;
	}

	/**
	 * @return the container of the hierarchy that the node/flow is going into.
	 */
	public IProject getProject() {
		return this.project;
	}

	/**
	 * @param errorMessage the error message to set
	 */
	protected void setError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void modifyText(ModifyEvent event) {
		if (!this.initializationComplete)
			return;

		this.validate(event);
	}

	/**
	 * Called when a small or large icon has been chosen from the workspace.
	 * Checks whether its size is appropriate and puts up an error message if
	 * not, updates the appropriate icon (large or small) value and updates the
	 * newnode wizard appropriately if it is.
	 * 
	 * @param which
	 *            button that triggered this method call
	 */
	private void importIconFromWS(Button which) {
		// bring up a dialog that allows the user to choose any file from a
		// project in the Workspace

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String title = null;
		if (which == importLargeIconFromWS) {
			// user wants to add a large icon
			title = NodeToolingStrings.select_32X32_icon;
		} else if (which == importSmallIconFromWS) {
			// user wants to add a small icon
			title = NodeToolingStrings.select_16X16_icon;
		}
		ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(Display
				.getDefault().getActiveShell(), root, true, null,
				IResource.DEPTH_INFINITE + IResource.DEPTH_ONE, new String[]{"*.gif"}, null, title, "");
		// Only .gif files are offered, searched through the whole workspace tree.
		dialog.open();

		Object[] result = null;
		int returnCode = dialog.getReturnCode();
		if (returnCode == Window.OK) {
			result = dialog.getResult();
		}
		// Exactly one chosen file is required; a cancel or an empty result does nothing.
		if (result != null && result.length == 1) {
			IFile iconFile = (IFile) result[0];
			// The file-system location is used so that the SWT Image can load it by path.
			String filePath = iconFile.getLocation().toPortableString();
			if (filePath != null) {
				// check to make sure the specified icon has the correct
				// dimensions
				if (which == importLargeIconFromWS) {
					// The icon must be exactly 32 by 32 pixels; otherwise an error dialog is shown
					// and the current icon is kept.
					if (iconHasHeightWidth(filePath, 32, 32)) {
						updateIcon(this.largeIconLabel, filePath);
					} else {
						// error
						MessageDialog.openError(Display.getDefault().getActiveShell(),
								NodeToolingStrings.error_dialog_title, NLS.bind(NodeToolingStrings.error_inappropriate_32X32_icon_file, iconFile.getFullPath().toString()));
					}
				} else if (which == importSmallIconFromWS) {
					// The icon must be exactly 16 by 16 pixels; otherwise an error dialog is shown
					// and the current icon is kept.
					if (iconHasHeightWidth(filePath, 16, 16)) {
						updateIcon(this.smallIconLabel, filePath);
					} else {
						// error
						MessageDialog.openError(Display.getDefault().getActiveShell(),
								NodeToolingStrings.error_dialog_title, NLS.bind(NodeToolingStrings.error_inappropriate_16X16_icon_file, iconFile.getFullPath().toString()));
					}
				}
			}
		}
	}

	/**
	 * Called when a smallIcon or largeIcon has been chosen from the filesystem.
	 * Checks whether its size is appropriate and puts up an error message if
	 * not, updates the appropriate icon value and updates the newnode wizard
	 * appropriately if it is.
	 * 
	 * @param which
	 *            button that triggered this method call
	 */
	private void importIconFromFS(Button which) {
		String title = null;
		if (which == importLargeIconFromFS) {
			// user wants to add a large icon
			title = NodeToolingStrings.select_32X32_icon;
		} else if (which == importSmallIconFromFS) {
			// user wants to add a small icon
			title = NodeToolingStrings.select_16X16_icon;
		}
		FileDialog dialog = new FileDialog(which.getShell());
		dialog.setText(title);
		dialog.setFilterExtensions(new String[]{"*.gif"});

		String iconFileLoc = dialog.open();

		// A null result means the dialog was cancelled.
		if (iconFileLoc != null) {
			// check to make sure the specified icon has the correct dimensions
			if (which == importLargeIconFromFS) {
				if (iconHasHeightWidth(iconFileLoc, 32, 32)) {
					updateIcon(this.largeIconLabel, iconFileLoc);
				} else {
					// error
					MessageDialog.openError(Display.getDefault().getActiveShell(),
							NodeToolingStrings.error_dialog_title, NLS.bind(NodeToolingStrings.error_inappropriate_32X32_icon_file, iconFileLoc));
				}
			} else if (which == importSmallIconFromFS) {
				if (iconHasHeightWidth(iconFileLoc, 16, 16)) {
					updateIcon(this.smallIconLabel, iconFileLoc);
				} else {
					// error
					MessageDialog.openError(Display.getDefault().getActiveShell(),
							NodeToolingStrings.error_dialog_title, NLS.bind(NodeToolingStrings.error_inappropriate_16X16_icon_file, iconFileLoc));
				}
			}
		}
	}

	// ---------------------------------------------------------------------------------
	//
	// Methods involved in checking the dimensions of icons chosen by the user
	//
	// ---------------------------------------------------------------------------------

	/**
	 * @param image
	 *            the Image for small editor feature icon
	 */
	private void setSmallIconImage(Image image) {
		// The previous image is released before it is replaced, so one OS image handle is held per
		// slot.
		disposeOfImage(fSmallIconImage);
		fSmallIconImage = image;
	}

	/**
	 * @param image
	 *            the Image for the large icon
	 */
	private void setLargeIconImage(Image image) {
		disposeOfImage(fLargeIconImage);
		fLargeIconImage = image;
	}

	/**
	 * Loads the file only to read its size and disposes of the temporary image before returning; a
	 * null path yields false.
	 */
	public boolean iconHasHeightWidth(String filePathName, int desiredHeight, int desiredWidth) {
		boolean iconIsOfCorrectSize = false;
		if (filePathName != null) {
			Image image = new Image(null, filePathName);
			if (image != null) {
				ImageData iconData = image.getImageData();
				if (iconData != null) {
					int iconHeight = iconData.height;
					int iconWidth = iconData.width;
					iconIsOfCorrectSize = ((iconHeight == desiredHeight) && (iconWidth == desiredWidth));
				}
				image.dispose();
			}
		}
		return iconIsOfCorrectSize;
	}

	/**
	 * If size of selected icon is appropriate, then the icon & all wizard
	 * buttons are updated appropriately
	 * 
	 * @param iconLabel
	 * @param filePathName
	 * 
	 */

	private void updateIcon(Label iconLabel, String filePathName) {

		// The new image is handed to setSmallIconImage or setLargeIconImage, which dispose of the
		// previously held image before storing this one.
		Image image = new Image(null, filePathName);
		if (iconLabel == smallIconLabel) {
			setSmallIconImage(image);
			this.smallIconLocation = filePathName;
		} else if (iconLabel == largeIconLabel) {
			setLargeIconImage(image);
			this.largeIconLocation = filePathName;
		}

		iconLabel.setImage(image);
		// Lays out the grandparent so the enclosing group resizes to the new image.
		iconLabel.getParent().getParent().layout(true);
	}

	// .msgnode or .msgflow
	public String getFileName() {
		String name = this.name.getText().trim();
		
		// An empty name returns empty with no extension, which doValidation reports as
		// error_name_empty.
		if(name.equals("")) {
			return name;
		}
		
		// An extension the user typed is kept as given, even if it disagrees with the selected
		// implementation.
		if(name.endsWith(".msgflow") || name.endsWith(".msgnode")) {
			return name;
		}

		// Without the implementation radios the entry always gets .msgnode.
		if(this.implementsWithFlow != null) {
			return name + (this.implementsWithFlow.getSelection() ? ".msgflow" : ".msgnode");
		}
		
		return name + ".msgnode";
	}

	public String getToolTip() {
		return this.toolTip.getText().trim();
	}

	public String getDisplayName() {
		return this.displayName.getText().trim();
	}

	public void focusGained(FocusEvent e) {
		if (!this.initializationComplete)
			return;
	}

	public void focusLost(FocusEvent e) {
		if (!this.initializationComplete)
			return;

		// Fill in an empty display name and tooltip from the entry name.
		if (e.getSource() == name) {
			String fn = getFileNameWithoutExtension();

			// Only empty fields are filled, so text the user already entered is never overwritten.
			if (this.displayName.getText().length() == 0) {
				this.displayName.setText(fn);
			}
			if (this.toolTip.getText().length() == 0) {
				this.toolTip.setText(fn);
			}
		}
	}

	/**
	 * @return the small icon location
	 */
	public String getSmallIconLocation() {
		return smallIconLocation;
	}

	/**
	 * @return the large icon location
	 */
	public String getLargeIconLocation() {
		return largeIconLocation;
	}

	public void setDisplayName(String string) {
		displayName.setText(string);
	}

	public void setToolTip(String string) {
		toolTip.setText(string);
	}

	public void setName(String string) {
		name.setText(string);
	}

	public void setImplementationKind(String nodeKind) {
		// The given kind is selected and the other choice is disabled, so the implementation
		// cannot be switched afterwards.
		if(nodeKind.endsWith(UDNManager.MSGFLOW)) {
			implementsWithFlow.setSelection(true);
			implementsWithNode.setEnabled(false);
			implementsWithNode.setSelection(false);
			implementsWithFlow.setEnabled(true);
		} else {
			implementsWithNode.setSelection(true);
			implementsWithFlow.setSelection(false);
			implementsWithFlow.setEnabled(false);
			implementsWithNode.setEnabled(true);
		}
	}

	public void setSmallIcon(String iconName) {
		final Image img = getIconImage(iconName);
		setSmallIconImage(img);
		if (fSmallIconImage != null) {
			smallIconLabel.setImage(fSmallIconImage);
			// Relayout the enclosing composite so the label picks up the new image size.
			smallIconLabel.getParent().getParent().layout(true);
		}

	}

	/**
	 * Loads an icon image by name, trying the project first and then a platform resource, and
	 * falls back to the default small icon.
	 */
	private Image getIconImage(String iconName) {
		if (iconName != null && this.project != null) {			
			if (PlatformProtocol.isInPlugin(iconName)) {
				// This is a bit of a hack.  Reference would normally start with
				// platform:/plugins/<pluginname>/dir/file.gif, but older versions
				// may not include the /plugins part.  So just in case, we'll
				// skip the first two segments, then group the rest together.
				String[] protocols = URI.createURI(iconName).segments();
				iconName = "";
				for(int i = 2; i< protocols.length; i++) {
					iconName += "/";
					iconName += protocols[i];
				}
			}
			// If this file exists to load from here
			IFile iconImageFile = this.project.getFile(new Path(iconName));
			if (iconImageFile.exists()) {
				try {
					final Image img = new Image(null, iconImageFile.getContents());
					return img;
				} catch (CoreException e) {
					try {
						// If the workspace contents cannot be read, the same name is tried as a
						// platform resource instead.
						final Image img = new Image(null, UDNUIUtils.getByteArrayInputStream(iconName));
						return img;
					} catch (Exception ex) {
						// Do nothing and fall out.
					}
				}
			} else {
				// Otherwise take a guess that its a platform icon, and
				// have a look.
				try {
					final Image img = new Image(null, UDNUIUtils.getByteArrayInputStream(iconName));
					return img;
				} catch (Exception ex) {
					// Do nothing and fall out.
				}
			}
		}
		// Returned when there is no icon name, no project, or every load attempt fails, so callers
		// always get a non-null image while the defaults are loaded.
		return fDefaultSmallIconImage;
	}

	public void setLargeIcon(String iconName) {
		setLargeIconImage(getIconImage(iconName));
		if (fLargeIconImage != null) {
			largeIconLabel.setImage(fLargeIconImage);
			largeIconLabel.getParent().getParent().layout(true);
		}
	}

	public Text getName() {
		return name;
	}

	public void setUseNodeTemplate(UseNodeTemplate useNodeTemplate) {
		this.useNodeTemplate = useNodeTemplate;
	}
}
