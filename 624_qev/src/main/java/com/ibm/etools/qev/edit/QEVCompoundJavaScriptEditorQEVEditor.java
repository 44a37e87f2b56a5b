/*
 * Edits the script bound to a tag's event attribute: a menu bar above the inherited text viewer
 * lets the user either bind the event to a named JavaScript function or write the script inline in
 * the attribute. setupEditorControl must run first, because it creates the widgets that every
 * other method touches. setupEditorForEvent reads the attribute and, when the function it names is
 * defined in a script tag, checks the function box and shows that name. Pressing Enter in the name
 * field, or picking a function in the browse dialog, goes through applyEditorValue, which writes
 * the attribute as a return call through the HTML edit domain. The fields tagNode and
 * attributeName hold the current element and attribute and are shared by the listeners, the focus
 * handler and these writers.
 */
package com.ibm.etools.qev.edit;

import com.ibm.etools.qev.internal.edit.EditNodeAttributesCommand;
import com.ibm.etools.qev.internal.edit.JavaScriptFunction;
import com.ibm.etools.qev.internal.edit.SelectJavaScriptFunctionDialog;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.model.impl.TagEventImpl;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.util.Utils;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QEVCompoundJavaScriptEditorQEVEditor extends StructuredTextEditorViewerQEVEditor {

    /**
     * Wrapper composite returned by getControl; it holds the menu bar above the container that is
     * passed to the superclass.
     */
    private Composite parent = null;
	private Composite menuBar = null;
	private Label bindingLabel = null;
	private Button functionCheckBox = null;
	private Text bindingText = null;
	private Button browseButton = null;
    /**
     * Element and event attribute being edited. They are refreshed from the current event by
     * setupEditorForEvent, the check box listener and the focus handler, and read by
     * applyEditorValue and the browse dialog, so they must be set before either of those runs.
     */
    private String attributeName = null;
    private Node tagNode = null;
	/**
	 * Compared case-insensitively with the element name, so SCRIPT and script both match.
	 */
	private static String SCRIPT = "script"; //$NON-NLS-1$

    
	/* 
	 * @see com.ibm.etools.qev.edit.QEVEditor#getControl()
	 */
	public Control getControl() {
		return parent;
	}
	
	/* 
	 * @see com.ibm.etools.qev.edit.QEVEditor#setupEditorControl()
	 */
	public void setupEditorControl(IWorkbenchPartSite site, Composite parent, int style) {
		this.parent = new Composite(parent, SWT.NONE);
		GridLayout topLayout = new GridLayout(1, false);
		// Zero margins and spacing let the menu bar and the viewer fill the wrapper edge to edge.
		topLayout.marginBottom = 0;	topLayout.marginHeight = 0; topLayout.marginTop = 0;topLayout.marginWidth = 0;
		topLayout.marginLeft = 0; topLayout.marginRight = 0; topLayout.horizontalSpacing = 0; topLayout.verticalSpacing = 0;
		this.parent.setLayout(topLayout);
		this.parent.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		// Create the menu bar
		createMenuBar(this.parent);

		
		// Create a container for editor
		Composite viwerComposite = new Composite(this.parent, SWT.NONE);
		viwerComposite.setLayout(new FillLayout());
		viwerComposite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));		
		
		// Let super setup the rest
		super.setupEditorControl(site, viwerComposite, style);
	}
	
	private void createMenuBar(Composite composite) {
		menuBar = new Composite(composite, SWT.NONE);
		menuBar.setLayout(new FormLayout());
		// Fills the width but not the height, so the viewer row below takes all spare vertical
		// space.
		menuBar.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));

		// Create a label to display the event name
		bindingLabel = new Label(menuBar, SWT.NONE);

		// create the function check box
		functionCheckBox = new Button(menuBar, SWT.CHECK);
		functionCheckBox.setText(ResourceHandler.QEVCompoundJavaScriptEditorQEVEditor_function);
		functionCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Unchecking clears the name field; in both directions the attribute is then
				// removed and the editor is rebuilt for the event.
				if (!functionCheckBox.getSelection())
					bindingText.setText("");  //$NON-NLS-1$

				if (currentEvent instanceof TagEventImpl) {				
					TagEventImpl baseEvent = (TagEventImpl)currentEvent;
					tagNode = baseEvent.getNode();
					attributeName = baseEvent.getDisplayName();
					// Clearing the function name and removing the attribute drops the old binding,
					// so neither a function call nor an inline script is left on the element.
					baseEvent.setFunctionName(null);
					((Element)tagNode).removeAttribute(attributeName);
					setupEditorForEvent(currentEvent, currentLanguage, true);
				}
				enableControls();
			}
		});
		
		// Create the text to type the function name or expression
		bindingText = new Text(menuBar, SWT.BORDER | SWT.SINGLE);
		bindingText.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                //Apply the changes the user has made
                if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
                    // Only Enter or keypad Enter commits; other keys just edit the field. The
                    // editor is then rebuilt so it reflects the new attribute value.
                    applyEditorValue(bindingText.getText());
                    setupEditorForEvent(currentEvent, currentLanguage);
                }
            }
		});
		

		// Create the browse button so that we can select a function
		browseButton = new Button(menuBar, SWT.PUSH);
		browseButton.setText(ResourceHandler.QEVCompoundJavaScriptEditorQEVEditor_browse);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				//Display the dialog to choose the function
				String binding = openSelectFunctionDialog();
				if (binding != null) {
					// The field shows only the name while the attribute gets the full call:
					// picking doIt(a, b) shows doIt and writes return doIt(a, b);.
					int index = binding.indexOf('(');
					bindingText.setText(index != -1 ? binding.substring(0, index) : binding);
					applyEditorValue(binding);
					setupEditorForEvent(currentEvent, currentLanguage);
				}
			}
		});
	}

	private void layoutMenuBar(Composite menuBar) {
		// layout the label
		FormData formData = new FormData();
		// The label sits 10 pixels from the left with 5-pixel top and bottom insets; each later
		// control is placed 3 pixels to the right of the one before it and centred on the label
		// vertically.
		formData.left = new FormAttachment(0, 10);
		formData.top = new FormAttachment(0, 5);
		formData.bottom = new FormAttachment(100, -5);
		bindingLabel.setLayoutData(formData);

		// Layout the check box
		formData = new FormData();
		formData.left = new FormAttachment(bindingLabel, 3);
		formData.top = new FormAttachment(bindingLabel, 0, SWT.CENTER);
		formData.bottom = new FormAttachment(bindingLabel, 0, SWT.CENTER);
		functionCheckBox.setLayoutData(formData);
		
		// layout the binding text
		formData = new FormData();
		formData.left = new FormAttachment(functionCheckBox, 3);
		formData.top = new FormAttachment(bindingLabel, 0, SWT.CENTER);
		formData.bottom = new FormAttachment(bindingLabel, 0, SWT.CENTER);
		formData.width = 180;
		bindingText.setLayoutData(formData);
		
		// layout the browse button
		formData = new FormData();
		formData.left = new FormAttachment(bindingText, 3);
		formData.top = new FormAttachment(bindingLabel, 0, SWT.CENTER);
		formData.bottom = new FormAttachment(bindingLabel, 0, SWT.CENTER);
		browseButton.setLayoutData(formData);

		// Make sure the binding fields are enabled correctly
		enableControls();
	}
	
	/* 
	 * @see com.ibm.etools.qev.edit.QEVEditor#setupEditorForEvent(com.ibm.etools.qev.model.IEvent, java.lang.String)
	 */
	public void setupEditorForEvent(IEvent event, String language) {
		// Other event types still get the viewer set up, but the menu bar is left unchanged for
		// them.
		super.setupEditorForEvent(event, language, true);

		// set the event name
		if (event instanceof TagEventImpl) {
			TagEventImpl baseEvent = (TagEventImpl)event;
			bindingLabel.setText(event.getDisplayName() + ":"); //$NON-NLS-1$
			tagNode = baseEvent.getNode();
			attributeName = baseEvent.getDisplayName();
			String attrValue = ((IDOMElement)tagNode).getAttribute(attributeName);
			String functionName = Utils.extractFunctionName(attrValue);
			IDOMDocument xmlDoc = (IDOMDocument)tagNode.getOwnerDocument();
			EventsDocumentAdapter pageInfo = (EventsDocumentAdapter)xmlDoc.getAdapterFor(EventsDocumentAdapter.class);
			// The box is checked only when the attribute names a function that the page's events
			// adapter finds in a script tag; an inline script or an unknown name leaves it
			// unchecked and the field empty.
			if (pageInfo.isInScriptTag(functionName)) {
				functionCheckBox.setSelection(true);
				bindingText.setText(functionName);
			}
			else {
				functionCheckBox.setSelection(false);
				bindingText.setText("");  //$NON-NLS-1$
			}
			// Layout data is reapplied and the bar laid out again on every event change, because
			// the label text, and so its width, changes with the event name.
			layoutMenuBar(menuBar);
			menuBar.layout();
            enableControls();
		}
	}
	
	protected void handleDefaultTextFocusGained() {
		// Inside a script element the default focus handling always applies, whatever the check
		// box says.
		if (tagNode != null && tagNode.getNodeName().equalsIgnoreCase(SCRIPT))
			super.handleDefaultTextFocusGained();
		else {
			if (functionCheckBox.getSelection()) {
				super.handleDefaultTextFocusGained();
				if (currentEvent instanceof TagEventImpl) {
					TagEventImpl baseEvent = (TagEventImpl)currentEvent;
					// After the default handling, the field is refilled from the event's function
					// name.
					bindingText.setText(baseEvent.getFunctionName());
				}
			}
			else {
				// Without a function binding, edit the script inline in the event attribute
				if (currentEvent instanceof TagEventImpl) {
					TagEventImpl baseEvent = (TagEventImpl)currentEvent;
					// Without a function, the event is marked as living in the DOM attribute and
					// the attribute is set to an empty string before the viewer is rebuilt for an
					// inline script.
					baseEvent.setInDOMAttribute(true);
					tagNode = baseEvent.getNode();
					attributeName = baseEvent.getDisplayName();
					((Element)tagNode).setAttribute(attributeName, ""); //$NON-NLS-1$
					setupEditorForScriptedEvent(currentEvent, currentLanguage);
				}
			}
		}
	}

	public void applyEditorValue(String newValue) {
		// Null clears the attribute; any other value becomes a return statement, so doIt becomes
		// return doIt(this, event); while doIt(x) becomes return doIt(x);.
		if (newValue == null)
			newValue = ""; //$NON-NLS-1$
        else {
            // Add proper script to invoke this if we just have the name
            if (newValue.indexOf('(') != -1)
                newValue = "return " + newValue + ";"; //$NON-NLS-1$ //$NON-NLS-2$
            else
                newValue = "return " + newValue + "(this, event);"; //$NON-NLS-1$ //$NON-NLS-2$
        }
			
        String oldValue = ((IDOMElement)tagNode).getAttribute(attributeName);
		// The command runs only when the value differs from the current attribute, so committing
		// an unchanged value adds nothing to the edit domain.
		if (oldValue == null || newValue.compareTo(oldValue) !=0) {
	        HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
	        domain.execCommand(new EditNodeAttributesCommand(tagNode, attributeName, newValue));
		}
	}
	
    private void enableControls() {
        // The name field and browse button are usable only while the function box is checked.
        boolean bFunction = functionCheckBox.getSelection();
        bindingText.setEnabled(bFunction);
        browseButton.setEnabled(bFunction);
	}
	
    private String openSelectFunctionDialog() {
        //Get the file in workspace for this
        IDOMDocument xmlDoc = (IDOMDocument)tagNode.getOwnerDocument();
        // Returns null when there is no owner document, when no workspace file is found, when the
        // dialog is cancelled, or when its first result is not a JavaScriptFunction.
        if (xmlDoc != null) {
            //Get a file handle to this page
            IFile file = getFileForPage(xmlDoc);
            if (file != null) {
                      
                //Display the dialog to choose the function
                SelectJavaScriptFunctionDialog jsfunctionDialog = new SelectJavaScriptFunctionDialog(parent.getShell(), file, xmlDoc, currentEvent);
                if (jsfunctionDialog.open() == Window.OK) {
                    Object[] objects = jsfunctionDialog.getResult();
                    if (objects != null && objects.length > 0 && objects[0] instanceof JavaScriptFunction) {
                        JavaScriptFunction function = (JavaScriptFunction)objects[0];
                        // A function with parameter text gives name(params), e.g. doIt with a, b
                        // gives doIt(a, b); with null params only the name is returned.
                        return function.getParams() != null ? function.getName()+"("+function.getParams()+")" : function.getName();  //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    return null;
                }
            }
        }	
	    return null;
	}
	
    private IFile getFileForPage(Document document) {
        Document doc = document;
        // get the resource for this document
        IStructuredModel model = ((IDOMDocument)doc).getModel();
        String fileName = model.getBaseLocation();
        IPath resourcePath = new Path(fileName);
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IFile resourceFile = null;
        // A path that exists on disk is mapped from its absolute location to a workspace file;
        // otherwise it is resolved against the workspace root as a relative path.
        if (resourcePath.toFile().exists()) {
            // if it exists outside of workspace, use the path
            resourceFile = root.getFileForLocation(resourcePath);
        } else {
            // otherwise, consider it a workspace relative path
            resourceFile = root.getFile(resourcePath);
        }

        return resourceFile;
    }
}
