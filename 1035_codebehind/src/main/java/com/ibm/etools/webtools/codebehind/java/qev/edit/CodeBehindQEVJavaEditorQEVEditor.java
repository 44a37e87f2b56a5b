package com.ibm.etools.webtools.codebehind.java.qev.edit;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.palette.commands.CreateCodebehindCommand;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.support.dialogs.SelectFacesActionDialog;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.qev.edit.java.QEVJavaEditorQEVEditor;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.view.QEVView;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.internal.ui.PageCodeConfirmation;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.java.qev.DynamicJavaBaseEvent;
import com.ibm.etools.webtools.codebehind.java.qev.JavaBaseEvent;
import com.ibm.etools.webtools.codebehind.java.qev.dialogs.QEVMessageDialogWithToggle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A specialized QEVEditor that provides a Binding Text field,
 * and a menu bar for user interaction.
 * 
 */
public class CodeBehindQEVJavaEditorQEVEditor extends QEVJavaEditorQEVEditor {

	// Widgets used to compose a custom 
	// menu and Java editor 
	private Composite parent = null;
	private Composite menuBar = null;
	private Label imageLabel = null;
	private Label bindingLabel = null;
	private Text bindingText = null;
	private Button browseButton = null;
	private Button openEditorButton = null;
	private Link preferenceLink =  null;

	// The link representing the target
	// class and method, if one exists,
	// for the current event.
	private ILink targetLink = null;

	// The name of the current attribute
	// associated with a particular event.
	private String attributeName = null;

	// The DOM tag node for the current
	// event.
	private Node tagNode = null;
	
	// True if we should show the dialog
	private boolean shouldShowDialog = false;

	/**
	 * <p>
	 * Implements the applyEditorValue method for
	 * this editor.
	 * </p>
	 */
	public void applyEditorValue(String newValue) {

		// A null value is written as an empty attribute rather than skipped, so clearing the field
		// still clears the binding.
		String value = newValue;
		if (value == null)
			value = "";

		// The attribute is read back first so an unchanged value issues no command and leaves no
		// empty entry in the edit domain's undo history.
		String oldValue = ((IDOMElement) tagNode)
				.getAttribute(attributeName);

		// Update the current event value
		// with the current value in the Text field.
		if (oldValue == null || value.compareTo(oldValue) != 0) {
			// Changes go through the active HTML edit domain's command stack, which keeps them
			// undoable and ties them to the page editor that has focus.
			HTMLEditDomain domain = (HTMLEditDomain) ActionUtil
					.getActiveHTMLEditDomain();
			domain.execCommand(new EditNodeAttributesCommand(
					tagNode, attributeName, value));
		}
	}	
	
	
	/**
	 * <p>
	 * Used to create a menu-bar specific
	 * to Java code-behind events.
	 * </p>
	 */
	private void createMenuBar(Composite composite) {

		// Use a FormLayout to manage
		// the menu bar widgets.
		menuBar = new Composite(composite, SWT.NONE);
		menuBar.setLayout(new FormLayout());
		menuBar.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

		// Create the Icon
		imageLabel = new Label(menuBar, SWT.NONE);
		imageLabel.setImage(JsfPlugin.getDefault().getImage1("jbroot"));
		imageLabel.setToolTipText(Messages.QEV_Bean_Tool_Tip);
		
		// Create the label
		bindingLabel = new Label(menuBar, SWT.NONE);

		// Create the text
		bindingText = new Text(menuBar, SWT.SINGLE | SWT.BORDER);
				
		// Handle the pressing of the enter key.
		bindingText.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if( (e.keyCode == SWT.CR) || (e.keyCode == SWT.KEYPAD_CR) ) {
					
					// Applying first and then rebuilding for the same event makes the editor, the
					// label and the Open button pick up the new target link from the attribute
					// just written.
					applyEditorValue(bindingText.getText());					
					setupEditorForEvent(currentEvent, currentLanguage);
					
				}
			}});
		
		// Create 'Browse' button.
		browseButton = new Button(menuBar, SWT.PUSH);
		browseButton.setText(Messages.JSFJavaBeanBasicPage_4);

		// What happens when the user
		// presses the 'Browse' button
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				String binding = openSelectPageDataDialog();
				
				if( binding != null ) {
					
					bindingText.setText(binding);
					applyEditorValue(binding);
					// The field is set before applying so it shows the value that was actually
					// stored; the rebuild then re-reads the node, which also covers a selection
					// the dialog did not turn into a FacesAction.
					setupEditorForEvent(currentEvent, currentLanguage);
					
				}
			}
		});

		// Create the 'Open' button.
		openEditorButton = new Button(menuBar, SWT.PUSH);
		openEditorButton.setText(Messages.QEV_Menu_Bar_Open);

		// What happens when the user
		// presses the 'Open' button
		openEditorButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				openTargetClass();
			}
		});
		
		// Create the preference link
		preferenceLink = new Link(menuBar,SWT.NONE);
		preferenceLink.setText(Messages.QEV_Preferences);
		
		// Create an action for the preference link
		preferenceLink.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IPreferenceStore store = JavaCodeBehindPlugin.getDefault().getPreferenceStore();

				// Get the dialog's current setting
				boolean buttonState = false;

				// Only the exact string "always" counts as set; a missing preference reads as
				// unchecked. The same key is read in codeBehindTextFocusListener, so both places
				// must keep it in step.
				if( store.getString("com.ibm.etools.webtools.codebehind.java.qev.managedBeanDialogPref").equals("always")) {
					buttonState = true;
				}
				
				QEVMessageDialogWithToggle.openInformation_2(parent.getShell(), 
						Messages.QEV_Preference_Title,
						Messages.QEV_Preferences_Message,
						Messages.QEV_Dont_Show_Preference,
						buttonState,
						store,
						"com.ibm.etools.webtools.codebehind.java.qev.managedBeanDialogPref");
				
			}
		});
	}

	/**
	 * <p>
	 * Returns the Control associated
	 * with this editor.
	 * </p>
	 */
	public Control getControl() {
		return parent;
	}

	/**
	 * <p>
	 * Opens a marker corresponding to 
	 * a targetLink, in the associated 
	 * text (or source) editor.
	 * </p>
	 */
	private void gotoMarker(IEditorPart part) throws CoreException {

		if (part != null) {

			// A new text marker is created on the link's resource each time Open is used; it is
			// only used to position the editor on the link's context range.
			IMarker	marker = targetLink.getContainer().getResource().createMarker(IMarker.TEXT);

			TextRange location = targetLink.getContextLocation();

			// Without a context location the file opens at its default position and no jump is
			// made.
			if( location != null ) {
				marker.setAttribute(IMarker.CHAR_START, location.getOffset());
				// CHAR_END is exclusive, so a range with offset 120 and length 15 selects
				// characters 120 to 134.
				marker.setAttribute(IMarker.CHAR_END, location.getOffset() + location.getLength());

				IGotoMarker gotom = (IGotoMarker) part.getAdapter(IGotoMarker.class);
				if( gotom != null )
					gotom.gotoMarker(marker);
			}
		}
	}
	
	/**
	 * <p>
	 * When the default text editor gains focus, ask
	 * the user if they wish to add 'Page Code'.
	 * </p>
	 */
	protected void handleDefaultTextFocusGained() {
		
		// Turn off the listener temporarily while the dialog
		// is up, otherwise re-setting the focus below causes this
		// method to be called again.
		getSourceViewer().getTextWidget().removeFocusListener(defaultTextFocusListener);
		
		// Ask the user if they want to proceed first
        Document doc = tagNode.getOwnerDocument();
        if (PageCodeConfirmation.isPageCodeOK(parent.getShell(), 
    			PageCodeConfirmation.PAGE_CODE, null, (IDOMDocument)doc)) {
			
			JsfCompoundCommand pageCodeCommand = new JsfCompoundCommand("Add Page Code");
        	
	        // Page code is created only when the page has neither a jsf:pagecode nor a
	        // jsf:codeBehind tag; if one exists, the base class handles the focus instead.
	        if ((JsfComponentUtil.getFirstNodeInstance(doc, "jsf:pagecode") == null) && (JsfComponentUtil.getFirstNodeInstance(doc, "jsf:codeBehind") == null)) {
	
	            IDOMModel model = ((IDOMDocument)doc).getModel();
	            String jspName = model.getBaseLocation();
	            // With no base location the compound command is executed empty, so no page code is
	            // added.
	            if( jspName != null ) {
					IFile jsp = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(jspName));
		            
					pageCodeCommand.append(new CreateCodebehindCommand(jsp,JsfCommandUtil.isXMLSyntax(model), true));
		            
	            }
	            	            
	            pageCodeCommand.execute();
	        }
	        else {
	        	super.handleDefaultTextFocusGained();
	        }
		} 
        
        // A synthetic mouse-up is sent so the text widget ends any selection state left behind by
        // the modal dialog taking the mouse.
        getSourceViewer().getTextWidget().notifyListeners(SWT.MouseUp, null);
	}

	/**
	 * <p>
	 * Lays out the contents of the menu-bar.
	 * </p>
	 */
	private void layoutMenuBar(Composite menuBar) {

		FormData formData = null;
		
		// Label
		formData = new FormData();
		formData.left = new FormAttachment(0,10);
		formData.top = new FormAttachment(0,5);
		formData.bottom = new FormAttachment(100,-5);

		bindingLabel.setLayoutData(formData);
		
		// Binding Text
		formData = new FormData();
		formData.left = new FormAttachment(bindingLabel,3);
		// Attaching both top and bottom to the label's center keeps each control vertically
		// centred on the label whatever its height.
		formData.top = new FormAttachment(bindingLabel,0,SWT.CENTER);
		formData.bottom = new FormAttachment(bindingLabel,0,SWT.CENTER);
		formData.width = 180;
		bindingText.setLayoutData(formData);

		// Image Label
		if( imageLabel.isVisible() ) {
			formData = new FormData();
			formData.left = new FormAttachment(bindingText,3);
			formData.top = new FormAttachment(bindingLabel,0,SWT.CENTER);
			formData.bottom = new FormAttachment(bindingLabel,0,SWT.CENTER);			
			imageLabel.setLayoutData(formData);
		}
		
		// Browse Button
		formData = new FormData();
		
		if( imageLabel.isVisible() )
			formData.left = new FormAttachment(imageLabel,3);
		else
			formData.left = new FormAttachment(bindingText,3);
		
		formData.top = new FormAttachment(bindingLabel,0,SWT.CENTER);
		formData.bottom = new FormAttachment(bindingLabel,0,SWT.CENTER);
		browseButton.setLayoutData(formData);

		// Open Button
		formData = new FormData();
		formData.left = new FormAttachment(browseButton,3);
		formData.top = new FormAttachment(bindingLabel,0,SWT.CENTER);
		formData.bottom = new FormAttachment(bindingLabel,0,SWT.CENTER);
		openEditorButton.setLayoutData(formData);
		
		// Preference link
		formData = new FormData();
		formData.left = new FormAttachment(openEditorButton, 5);
		formData.top = new FormAttachment(bindingLabel,0,SWT.CENTER);
		formData.bottom = new FormAttachment(bindingLabel,0,SWT.CENTER);
		preferenceLink.setLayoutData(formData);

	}

	/**
	 * <p>
	 * Used to open the 'Select Page Data' dialog.
	 * </p>
	 * 
	 * @return java.lang.String - Returns the current binding attribute value for the event
	 * if the user makes a selection, or null if the user cancels the operation.
	 */
	private String openSelectPageDataDialog() {

			// The dialog's result is written to the attribute here, and the attribute is then
			// returned as read back; a cancelled dialog or a page with no file returns null so the
			// caller changes nothing.
			IDOMDocument xmlDoc = (IDOMDocument)tagNode.getOwnerDocument();
			
			// Get the file
			IFile file = null;
			if (xmlDoc != null) {
				file = CodeBehindUtil.getFileForPage(xmlDoc);
			}

			if (file != null) {
	
				// Get the project
				IProject project = file.getProject();

				// Default the initial selection with the pagecode name.
				String pageCodeName = CodeBehindUtil.getManagedBeanName(xmlDoc);
				// With no managed bean name the dialog still opens, using an empty name for the
				// initial selection.
				if (pageCodeName == null) {
					pageCodeName = "";
				}

				SelectFacesActionDialog facesActionDialog;
								
				if( currentEvent instanceof JavaBaseEvent ) {					
					
					JavaBaseEvent baseEvent = (JavaBaseEvent) currentEvent;

					String params = "";
					// The signature is built as "type name" pairs separated by commas, so
					// parameters String and int named a and b give "String a, int b". The names
					// and types arrays must have matching lengths.
					for( int i=0; i < baseEvent.getParameterNames().length; i++ ) {

						if( i != 0 ) {
							params += ", ";
						}
						
						params+=(Signature.toString(baseEvent.getParameterTypes()[i]));
						params += (" " + baseEvent.getParameterNames()[i]);
					}

					facesActionDialog = new SelectFacesActionDialog(parent.getShell(),project,
							FacesLinkUtil.getManagedBeanLink(pageCodeName, project),
							baseEvent.getReturnType(),
							params,
							baseEvent.getThrowsClause());
			
				}
				else {
					facesActionDialog = new SelectFacesActionDialog(parent.getShell(),project,
							FacesLinkUtil.getManagedBeanLink(pageCodeName, project));
				}

				if (facesActionDialog.open() == Window.OK) {
	
					Object[] objects = facesActionDialog.getResult();
					// Only a FacesAction becomes a method binding, written as "#{" + bean action
					// name + "}"; any other result keeps the attribute as it was.
					if( objects != null && ( objects.length > 0 ) && ( objects[0] instanceof FacesAction ) ) {					
						
						FacesAction action = (FacesAction) objects[0];

						// Make the necessary updates to
						// the backing JSP.
						HTMLEditDomain domain = (HTMLEditDomain) ActionUtil
								.getActiveHTMLEditDomain();
						domain.execCommand(new EditNodeAttributesCommand(
								tagNode, attributeName,"#{"+action.getBeanActionName()+"}"));					
					}

					// Update the current binding text value.
					return ((Element) tagNode).getAttribute(attributeName);	
				}
			}

		return null;	
	}
	

	
	/**
	 * <p>
	 * Used to open an editor to view
	 * the event's 'Target Class'.
	 * </p>
	 */
	private void openTargetClass() {

		if( targetLink != null &&
				( targetLink.getContainer() != null ) ) {

			// Get the workspace resource from the link
			IResource resource = targetLink.getContainer().getResource();

			IFile file = null;
			// Only file resources can open in an editor; links held by folders or projects leave
			// the Open button doing nothing.
			switch(resource.getType()) {
			case IResource.FILE:
				file = (IFile) resource; break;
			default:
				file = null;
			    return;
			}

			if( file != null ) {

				// Attempt to open an editor for the file.
				IEditorPart part = null;

				try {

					// Open an editor
					IEditorDescriptor desc = IDE.getEditorDescriptor(file);

					// External editors are not opened here, since the marker can only be applied
					// through an editor part inside the workbench.
					if( desc.isInternal() ) {						
						IWorkbenchPage wb = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

						part = wb.openEditor(new FileEditorInput(file), 
								desc.getId());						

						// Open the appropriate marker in the file.
						gotoMarker(part);						
					}
                    
				} catch (Exception e) {
					// A failed open is only printed; the Open button gives the user no message.
					e.printStackTrace();
				}					
			}
		}
	}
	


	/**
	 * <p>
	 * Creates the menu bar above the
	 * Java editor viewer.
	 * </p>
	 */
	public void setupEditorControl(IWorkbenchPartSite site, Composite parent, int style) {

		// The given parent is wrapped so the menu bar and the viewer share one column; getControl
		// returns this wrapper, not the viewer.
		this.parent = new Composite(parent, SWT.NULL);

		// Use a GridLayout to stack the
		// menu bar above the viewer.
		GridLayout topLayout = new GridLayout(1, false);
		topLayout.marginBottom = 0;
		topLayout.marginHeight = 0;
		topLayout.marginTop = 0;
		topLayout.marginWidth = 0;
		topLayout.marginLeft = 0;
		topLayout.marginRight = 0;
		topLayout.horizontalSpacing = 0;
		topLayout.verticalSpacing = 0;
		this.parent.setLayout(topLayout);
		this.parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// The menu bar must be created before the viewer so it lies above it in the grid.
		createMenuBar(this.parent);

		Composite viwerComposite = new Composite(this.parent,SWT.NONE);
		viwerComposite.setLayout(new FillLayout());
		viwerComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// The base editor gets a FillLayout composite, so the viewer fills all space under the
		// menu bar.
		super.setupEditorControl(site, viwerComposite, style);
	}

	/**
	 * <p>
	 * Used to setup the editor and its menu bar
	 * to handle the supplied IEvent.
	 * </p>
	 */
	public void setupEditorForEvent(IEvent event, String language) {
		// Each new event lets the managed-bean information dialog show once more, unless the
		// stored preference turns it off.
		shouldShowDialog = true;
		
		// Listeners are removed before the event changes so none are left over from a managed-bean
		// event; before the viewer exists there is nothing to remove.
		if (getSourceViewer() != null && getSourceViewer().getTextWidget() != null) {
	        // We don't want our listener to run all the time,
	        // so remove it from the listeners if it has been added.
	        getSourceViewer().getTextWidget().removeFocusListener(codeBehindTextFocusListener);
	        getSourceViewer().getTextWidget().removeFocusListener(managedBeanTextFocusListener);
	        
	        imageLabel.setVisible(false);
		}

		super.setupEditorForEvent(event,language,true);

		// For events that are not JavaBaseEvents the menu bar keeps the values of the previous
		// event.
		if( event instanceof JavaBaseEvent ) {
			
			JavaBaseEvent baseEvent = (JavaBaseEvent) event;

			// The focus listeners and icon are turned on only for managed beans the user may edit.
			if( baseEvent.isEditableManagedBean() ) {
				getSourceViewer().getTextWidget().addFocusListener(codeBehindTextFocusListener);
		        getSourceViewer().getTextWidget().addFocusListener(managedBeanTextFocusListener);

		        imageLabel.setVisible(true);
			}
			
			// Turn off the Browse button if we
			// have a dynamic event.  'Select Page Code'
			// requires us to key off of a specific binding
			// String which cannot be evaluated in a dynamic case.
			if( baseEvent instanceof DynamicJavaBaseEvent ) {
				browseButton.setEnabled(false);
			}
			else browseButton.setEnabled(true);
			
			this.targetLink = ((JavaBaseEvent) event).getTargetLink();

			bindingLabel.setText(baseEvent.getDOMAttribute()+":");
			this.tagNode = baseEvent.getNode();
			this.attributeName = baseEvent
					.getDOMAttribute();

			// The Binding Text field should display
			// the current attribute value for the node.
			String binding = 
				((IDOMElement) baseEvent.getNode())
					.getAttribute(baseEvent.getDOMAttribute());
			
			if( binding != null )
				this.bindingText.setText(binding);
			else
				this.bindingText.setText("");

	
			// Turn off the Link if we
			// have no target
			// class.
			if( targetLink == null ) {
				this.openEditorButton.setEnabled(false);
			}
			else this.openEditorButton.setEnabled(true);

			// Perform the internal layout of the menu bar.
			layoutMenuBar(menuBar);

			// Have the menu bar layout itself now, as well.
			menuBar.layout();
			
			getSourceViewer().getTextWidget();

		}

	}
	   /**
     * FocusListener for the text widget that displays the code-behind source.
     */
    protected FocusListener codeBehindTextFocusListener = new FocusAdapter() {
        public void focusGained(FocusEvent e) {
            // After the one-cycle flag is used, focus goes back to the view and the listener stays
            // in place for the next real focus.
            if (isIgnoreOneCycle()) {
                setIgnoreOneCycle(false);
                QEVView.getViewInstance().setFocus();
            } else {
                // The listener removes itself so the information is offered at most once per
                // event; setupEditorForEvent adds it again.
                getSourceViewer().getTextWidget().removeFocusListener(this);
                
                // Show the dialog unless the user chose to hide it
                if( shouldShowDialog ){
                	IPreferenceStore store = JavaCodeBehindPlugin.getDefault().getPreferenceStore();
                	if (!store.getString("com.ibm.etools.webtools.codebehind.java.qev.managedBeanDialogPref").equals("always")){
	                	MessageDialogWithToggle.openInformation(CodeBehindQEVJavaEditorQEVEditor.this.parent.getShell(), Messages.QEV_Info_Title, Messages.QEV_Info_Text, Messages.QEV_Dont_Show_Dialog, false, JavaCodeBehindPlugin.getDefault().getPreferenceStore(), "com.ibm.etools.webtools.codebehind.java.qev.managedBeanDialogPref");
	                	CodeBehindQEVJavaEditorQEVEditor.this.getSourceViewer().getTextWidget().notifyListeners(SWT.MouseUp, null);
                		// The flag is cleared only after the dialog was shown; if the preference
                		// hid it, the flag stays set.
                		shouldShowDialog = false;
                	}
                }
            }
        }
    };
	/**
	 * FocusListener for the text widget that displays the managed bean.
	 * This is to force a save when the focus is lost.
	 */
	protected FocusListener managedBeanTextFocusListener = new FocusAdapter() {
	    public void focusLost(FocusEvent e) {
		    // Saving when focus is lost makes managed bean edits reach disk before the user works
		    // elsewhere in the page.
		    if (isDirty()) {
		    	doSave(new NullProgressMonitor());
		    }
		}
	};
}
