/*
 * Puts a menu bar above the inherited Java source viewer that shows and edits the page attribute
 * binding the selected quick-edit event. It also offers a browse button to pick a faces action, an
 * Open button that jumps to the link target, and a preferences link. setupEditorForEvent copies
 * the event's tag node, attribute name and target link into shared fields, fills the text field
 * from the page DOM, and then lays out the bar. applyEditorValue writes the text back through
 * edit-domain commands, either as an attribute on the tag or on a matching core event child tag.
 * setupEditorControl must run first, because the later methods use the widgets it builds; focus
 * listeners on the viewer's text widget show an info dialog and save on focus loss.
 */
package com.ibm.etools.jsf.pagecode.java.qev.edit;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.internal.ui.PageCodeConfirmation;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.java.qev.DynamicJavaBaseEvent;
import com.ibm.etools.jsf.pagecode.java.qev.EventTagEvent;
import com.ibm.etools.jsf.pagecode.java.qev.JavaBaseEvent;
import com.ibm.etools.jsf.pagecode.java.qev.dialogs.QEVMessageDialogWithToggle;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.CreateCodebehindCommand;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.support.dialogs.SelectFacesActionDialog;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.qev.edit.java.QEVJavaEditorQEVEditor;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.view.QEVView;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CodeBehindQEVJavaEditorQEVEditor extends QEVJavaEditorQEVEditor {

	/**
	 * Outer composite returned by getControl; it shares its name with the setupEditorControl
	 * parameter, so that method writes it as this.parent.
	 */
	private Composite parent= null;
	private Composite menuBar= null;
	private Label imageLabel= null;
	private Label bindingLabel= null;
	private Text bindingText= null;
	private Button browseButton= null;
	private Button openEditorButton= null;
	private Link preferenceLink= null;
	/**
	 * Set only by setupEditorForEvent for a JavaBaseEvent; openTargetClass returns early while it
	 * is null.
	 */
	private ILink targetLink= null;
	private String attributeName= null;
	/**
	 * Null until an event is set up; the browse dialog, applyEditorValue and
	 * handleDefaultTextFocusGained all dereference it, so they rely on a prior
	 * setupEditorForEvent.
	 */
	private Node tagNode= null;
	/**
	 * Set to true at each event setup and cleared once the info dialog has been shown, so the
	 * dialog appears at most once per setup.
	 */
	private boolean shouldShowDialog= false;

	public Control getControl() {
		return parent;
	}

	@Override
	public void setupEditorControl(IWorkbenchPartSite site, Composite parent, int style) {

		this.parent= new Composite(parent, SWT.NONE);
		
		// All margins and spacing are zero, so the menu bar and viewer sit flush inside the
		// single-column grid.
		GridLayout topLayout= new GridLayout(1, false);
		topLayout.marginBottom= 0;
		topLayout.marginHeight= 0;
		topLayout.marginTop= 0;
		topLayout.marginWidth= 0;
		topLayout.marginLeft= 0;
		topLayout.marginRight= 0;
		topLayout.horizontalSpacing= 0;
		topLayout.verticalSpacing= 0;
		this.parent.setLayout(topLayout);
		this.parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// Created before the viewer composite, so the bar becomes the first grid row; its GridData
		// does not grab vertical space, which leaves the rest to the viewer.
		createMenuBar(this.parent);
		
		Composite viwerComposite= new Composite(this.parent, SWT.NONE);
		viwerComposite.setLayout(new FillLayout());
		viwerComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));		
		// The superclass builds its source viewer inside this FillLayout composite, so the viewer
		// fills every row below the bar.
		super.setupEditorControl(site, viwerComposite, style);
	}

	private void createMenuBar(Composite composite) {

		menuBar= new Composite(composite, SWT.NONE);
		menuBar.setLayout(new FormLayout());
		menuBar.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

		// create BACKING Bean label and text field
		imageLabel= new Label(menuBar, SWT.NONE);
		// Widgets get no layout data here; layoutMenuBar attaches them once an event has been set
		// up.
		imageLabel.setImage(JsfPlugin.getDefault().getImage1("jbroot")); //$NON-NLS-1$
		imageLabel.setToolTipText(Messages.QEV_Bean_Tool_Tip);

		bindingLabel= new Label(menuBar, SWT.NONE);

		bindingText= new Text(menuBar, SWT.SINGLE | SWT.BORDER);
		
		bindingText.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Enter (main or keypad) writes the typed text into the page, then reruns setup
				// for the current event so the bar is reloaded from the updated DOM.
				if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
					applyEditorValue(bindingText.getText());
                    setupEditorForEvent(currentEvent, currentLanguage);

				}
			}
		});

		browseButton= new Button(menuBar, SWT.PUSH);
		browseButton.setText(Messages.JSFJavaBeanBasicPage_4);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				String binding= openSelectPageDataDialog();
				// A null result means the dialog was cancelled or no faces action was chosen, so
				// the page is left unchanged.
				if (binding != null) {
					bindingText.setText(binding);
					applyEditorValue(binding);
                    setupEditorForEvent(currentEvent, currentLanguage);

				}
			}
		});

		openEditorButton= new Button(menuBar, SWT.PUSH);
		openEditorButton.setText(Messages.QEV_Menu_Bar_Open);
		openEditorButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				openTargetClass();
			}
		});

		preferenceLink= new Link(menuBar, SWT.NONE);
		preferenceLink.setText(Messages.QEV_Preferences);
		preferenceLink.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IPreferenceStore store= JavaCodeBehindPlugin.getDefault().getPreferenceStore();
				boolean buttonState= false;

				// The toggle starts checked only when the stored preference equals ALWAYS; the
				// focus listener reads this same key to decide whether to show its info dialog.
				if (store.getString("com.ibm.etools.jsf.pagecode.java.qev.managedBeanDialogPref").equals(MessageDialogWithToggle.ALWAYS)) { //$NON-NLS-1$
					buttonState= true;
				}
				QEVMessageDialogWithToggle.openInformation_2(parent.getShell(), Messages.QEV_Preference_Title, Messages.QEV_Preferences_Message, Messages.QEV_Dont_Show_Preference, buttonState, store, "com.ibm.etools.jsf.pagecode.java.qev.managedBeanDialogPref"); //$NON-NLS-1$
			}
		});
	}

	/**
	 * Builds a left-to-right chain: label, 180-pixel text field, optional bean image, Browse,
	 * Open, preference link. The label is pinned 5 pixels from the top and bottom, and every other
	 * widget is vertically centred on it.
	 */
	private void layoutMenuBar(Composite menuBar) {

		FormData formData= new FormData();
		formData.left= new FormAttachment(0, 10);
		formData.top= new FormAttachment(0, 5);
		formData.bottom= new FormAttachment(100, -5);
		bindingLabel.setLayoutData(formData);

		formData= new FormData();
		formData.left= new FormAttachment(bindingLabel, 3);
		formData.top= new FormAttachment(bindingLabel, 0, SWT.CENTER);
		formData.bottom= new FormAttachment(bindingLabel, 0, SWT.CENTER);
		formData.width= 180;
		bindingText.setLayoutData(formData);

		// It reads visibility, so it must run after setupEditorForEvent has shown or hidden the
		// image label.
		if (imageLabel.isVisible()) {
			formData= new FormData();
			formData.left= new FormAttachment(bindingText, 3);
			formData.top= new FormAttachment(bindingLabel, 0, SWT.CENTER);
			formData.bottom= new FormAttachment(bindingLabel, 0, SWT.CENTER);
			imageLabel.setLayoutData(formData);
		}

		formData= new FormData();
		if (imageLabel.isVisible()) {
			formData.left= new FormAttachment(imageLabel, 3);
		}
		else {
			formData.left= new FormAttachment(bindingText, 3);
		}
		formData.top= new FormAttachment(bindingLabel, 0, SWT.CENTER);
		formData.bottom= new FormAttachment(bindingLabel, 0, SWT.CENTER);
		browseButton.setLayoutData(formData);

		formData= new FormData();
		formData.left= new FormAttachment(browseButton, 3);
		formData.top= new FormAttachment(bindingLabel, 0, SWT.CENTER);
		formData.bottom= new FormAttachment(bindingLabel, 0, SWT.CENTER);
		openEditorButton.setLayoutData(formData);

		formData= new FormData();
		formData.left= new FormAttachment(openEditorButton, 5);
		formData.top= new FormAttachment(bindingLabel, 0, SWT.CENTER);
		formData.bottom= new FormAttachment(bindingLabel, 0, SWT.CENTER);
		preferenceLink.setLayoutData(formData);

	}

	private void openTargetClass() {

		if (targetLink == null || targetLink.getContainer() == null) {
			return;
		}

		
		IResource resource= targetLink.getContainer().getResource();

		// Only a file target can be opened; folders and projects are ignored.
		IFile file= (resource.getType() == IResource.FILE) ? (IFile) resource : null;

		if (file != null) {
			IEditorPart part= null;
			try {
		
				IEditorDescriptor desc= IDE.getEditorDescriptor(file);
				// Only internal editors are opened, because navigation needs the returned
				// IEditorPart to adapt to IGotoMarker.
				if (desc.isInternal()) {
					IWorkbenchPage page= PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					part= page.openEditor(new FileEditorInput(file), desc.getId());
					gotoMarker(part);
				}
		
			}
			catch (Exception e) {
				// Failures are printed to standard error and the user sees nothing.
				e.printStackTrace();
			}

		}
	}

	private void gotoMarker(IEditorPart part) throws CoreException {

		if (part != null) {
			// Creates a new text marker on the target resource on each call, then uses it to move
			// the opened editor to the link's context range.
			IMarker marker= (targetLink.getContainer().getResource().createMarker("org.eclipse.core.resources.textmarker")); //$NON-NLS-1$

			TextRange location= targetLink.getContextLocation();
			if (location != null) {
				marker.setAttribute(IMarker.CHAR_START, location.getOffset());
				// The end is offset plus length; for example, offset 120 and length 15 select
				// characters 120 to 135.
				marker.setAttribute(IMarker.CHAR_END, location.getOffset() + location.getLength());
				IGotoMarker gotom= (IGotoMarker) part.getAdapter(IGotoMarker.class);
				if (gotom != null)
					gotom.gotoMarker(marker);
			}
		}
	}

	private String openSelectPageDataDialog() {
		IDOMDocument xmlDoc= (IDOMDocument) tagNode.getOwnerDocument();

		if (xmlDoc != null) {
			IFile file= CodeBehindUtil.getFileForPage(xmlDoc);

			if (file != null) {
				IProject project= file.getProject();
				// A page without a managed bean name falls back to an empty name for the bean link
				// lookup.
				String pageCodeName= CodeBehindUtil.getManagedBeanName(xmlDoc);

				if (pageCodeName == null) {
					pageCodeName= ""; //$NON-NLS-1$
				}
				SelectFacesActionDialog facesActionDialog;
				if (currentEvent instanceof JavaBaseEvent) {
					JavaBaseEvent baseEvent= (JavaBaseEvent) currentEvent;
					String params= ""; //$NON-NLS-1$
					for (int i= 0; i < baseEvent.getParameterNames().length; i++) {
						if (i != 0) {
							params+= ", "; //$NON-NLS-1$
						}
						params+= Signature.toString(baseEvent.getParameterTypes()[i]);
						params+= " " + baseEvent.getParameterNames()[i]; //$NON-NLS-1$

					}
					// Passes the event's return type, parameters, throws clause and initial
					// contents, so the dialog can work with a method of that exact shape.
					facesActionDialog= new SelectFacesActionDialog(parent.getShell(), project, FacesLinkUtil.getManagedBeanLink(pageCodeName, project), baseEvent.getReturnType(), params, baseEvent.getThrowsClause(), baseEvent.getInitialContents());
				}
				else {
					facesActionDialog= new SelectFacesActionDialog(parent.getShell(), project, FacesLinkUtil.getManagedBeanLink(pageCodeName, project));
				}

				if (facesActionDialog.open() == Window.OK) {
					Object[] objects= facesActionDialog.getResult();
					if (objects != null && objects.length > 0) {
						// Only the first selected object is used, and only when it is a
						// FacesAction.
						if (objects[0] instanceof FacesAction) {
							FacesAction action= (FacesAction) objects[0];
							// Wraps the action name as an EL method binding; for example,
							// bean.doIt becomes #{bean.doIt}.
							return "#{" + action.getBeanActionName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$

						}
					}

				}
			}
		}
		return null;
	}

	public void applyEditorValue(String newValue) {

		if (newValue == null) {
			// Null is turned into an empty string, so the attribute is set to empty rather than
			// skipped.
			newValue= ""; //$NON-NLS-1$
		}
		
		// For an event-tag event, the binding lives on a core event child of the tag whose type
		// attribute matches the event type, not on the tag itself.
		if (currentEvent instanceof EventTagEvent) {
			NodeList nodelist= ((IDOMElement) tagNode).getChildNodes();
			HTMLEditDomain actionTarget= ActionUtil.getActiveHTMLEditDomain();
            Document doc= actionTarget.getActiveModel().getDocument();
            TaglibPrefixUtil util= TaglibPrefixUtil.getMapperUtil(doc);
			// The core tag prefix comes from the page's own taglib mapping; with prefix f,
			// children named f:event are matched.
			String tagPrefix= util.getPrefixForUri("http://java.sun.com/jsf/core");

			for (int i= 0; i < nodelist.getLength(); i++) {
				Node child= nodelist.item(i);

				if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(tagPrefix + ":" + "event")) { //$NON-NLS-1$ //$NON-NLS-2$
					String type= ((IDOMElement) child).getAttribute("type"); //$NON-NLS-1$
	    			if (type != null && type.equals(((EventTagEvent) currentEvent).getEventType())) {
						String oldValue= ((IDOMElement) child).getAttribute(attributeName);
						// A command is issued only when the value changes, so re-applying the same
						// text adds nothing to the edit history.
						if (oldValue == null || newValue.compareTo(oldValue) != 0) {
                            HTMLEditDomain domain= ActionUtil.getActiveHTMLEditDomain();
                            domain.execCommand(new EditNodeAttributesCommand(child, attributeName, newValue));
						}
						// Only the first matching child is updated, and returning here skips
						// creating a new event tag.
						return;
					}
				}
			}

			// No matching child exists, so a new event tag carrying the event type and listener
			// value is inserted as a child of the tag node.
			JsfCompoundCommand cmd= new JsfCompoundCommand(Messages.EventTagEvent_command);
			CustomTagFactory factory= new CustomTagFactory(tagPrefix + ":" + "event"); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("type", ((EventTagEvent) currentEvent).getEventType()); //$NON-NLS-1$
			factory.pushAttribute("listener", newValue); //$NON-NLS-1$
			cmd.append(new InsertAsChildCommand(factory, tagNode));
			cmd.append(new ChangeRangeCommand(1, (short) 1));
			cmd.execute();

		}
		else {
			String oldValue= ((IDOMElement) tagNode).getAttribute(attributeName);
			if (oldValue == null || newValue.compareTo(oldValue) != 0) {
                HTMLEditDomain domain= ActionUtil.getActiveHTMLEditDomain();
                domain.execCommand(new EditNodeAttributesCommand(tagNode, attributeName, newValue));
			}
		}
	}

	public void setupEditorForEvent(IEvent event, String language) {
		// Re-arms the one-time info dialog for the new event.
		shouldShowDialog= true;
		// Both listeners are removed and the image hidden before setup; they come back below only
		// for an editable managed bean, so they are never registered twice.
		if (getSourceViewer()!= null && getSourceViewer().getTextWidget() != null ) {
			getSourceViewer().getTextWidget().removeFocusListener(codeBehindTextFocusListener);
			getSourceViewer().getTextWidget().removeFocusListener(managedBeanTextFocusListener);
			imageLabel.setVisible(false);
		}
		super.setupEditorForEvent(event, language, true);
		
		if (event instanceof JavaBaseEvent) {
			
			
			JavaBaseEvent baseEvent= (JavaBaseEvent) event;

			if (baseEvent.isEditableManagedBean()) {
				getSourceViewer().getTextWidget().addFocusListener(codeBehindTextFocusListener);
				getSourceViewer().getTextWidget().addFocusListener(managedBeanTextFocusListener);
				imageLabel.setVisible(true);
			}
			

			// Dynamic events disable Browse; every other Java event enables it.
			if (baseEvent instanceof DynamicJavaBaseEvent) {
				browseButton.setEnabled(false);
			}
			else {
				browseButton.setEnabled(true);
			}

			targetLink= ((JavaBaseEvent) event).getTargetLink();
			// The label shows the bound attribute name followed by a colon; for example, attribute
			// action shows as action:.
			bindingLabel.setText(baseEvent.getDOMAttribute() + ":"); //$NON-NLS-1$

			tagNode= baseEvent.getNode();
			attributeName= baseEvent.getDOMAttribute();
			
			String binding= null;
			// Reads the binding the same way applyEditorValue writes it, from the first core event
			// child whose type matches.
			if (currentEvent instanceof EventTagEvent) {
				NodeList nodelist= ((IDOMElement) tagNode).getChildNodes();
				HTMLEditDomain actionTarget= ActionUtil.getActiveHTMLEditDomain();
				Document doc= actionTarget.getActiveModel().getDocument();

				TaglibPrefixUtil util= TaglibPrefixUtil.getMapperUtil(doc);
				
				String tagPrefix= util.getPrefixForUri("http://java.sun.com/jsf/core");

				for (int i= 0; i < nodelist.getLength(); i++) {
					Node child= nodelist.item(i);

					if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(tagPrefix +":" + "event")) { //$NON-NLS-1$ //$NON-NLS-2$
						String type= ((IDOMElement) child).getAttribute("type"); //$NON-NLS-1$
						if (type != null && type.equals(((EventTagEvent) currentEvent).getEventType())) {
							binding= ((IDOMElement) child).getAttribute(attributeName);
							break;
						}
					}
				}

			}
			else {
				binding= ((IDOMElement) baseEvent.getNode()).getAttribute(baseEvent.getDOMAttribute());
					

			}
			
			// A null binding is shown as an empty field, so text from a previous event never
			// lingers.
			if (binding != null) {
				bindingText.setText(binding);
			}
			else {
				bindingText.setText(""); //$NON-NLS-1$
			}

			// Open is enabled only when the event has a target link to jump to.
			if (targetLink == null) {
				openEditorButton.setEnabled(false);
			}
			else {
				openEditorButton.setEnabled(true);
			}
		
			// Layout runs after the image visibility is final, because layoutMenuBar branches on
			// it.
			layoutMenuBar(menuBar);	
			menuBar.layout();
			getSourceViewer().getTextWidget();
		}
	}

	/**
	 * First focus on the code text after setup: when the superclass asks to ignore one cycle, it
	 * clears that flag and hands focus back to the quick-edit view. Otherwise it removes itself,
	 * so it fires once per setup.
	 */
	protected FocusListener codeBehindTextFocusListener= new FocusAdapter() {
		public void focusGained(FocusEvent e) {
			if (isIgnoreOneCycle()) {
				setIgnoreOneCycle(false);
				// return focus to QEV
				QEVView.getViewInstance().setFocus();
				return;
			}
			getSourceViewer().getTextWidget().removeFocusListener(this);

			if (shouldShowDialog) {
				IPreferenceStore store= JavaCodeBehindPlugin.getDefault().getPreferenceStore();
				// The dialog is suppressed only when the preference equals ALWAYS; its toggle
				// writes that same key.
				if (!store.getString("com.ibm.etools.jsf.pagecode.java.qev.managedBeanDialogPref").equals(MessageDialogWithToggle.ALWAYS)) { //$NON-NLS-1$

					MessageDialogWithToggle.openInformation(parent.getShell(), Messages.QEV_Info_Title, Messages.QEV_Info_Text, Messages.QEV_Dont_Show_Dialog, false, JavaCodeBehindPlugin.getDefault().getPreferenceStore(), "com.ibm.etools.jsf.pagecode.java.qev.managedBeanDialogPref"); //$NON-NLS-1$
					
					// After the modal dialog, a synthetic MouseUp is sent to the text widget, and
					// the flag is cleared so no second dialog appears.
					getSourceViewer().getTextWidget().notifyListeners(SWT.MouseUp, null);
					shouldShowDialog= false;
				}
			}
		}
	};

	/**
	 * Saves the editor whenever the code text loses focus with unsaved changes.
	 */
	protected FocusListener managedBeanTextFocusListener= new FocusAdapter() {
		public void focusLost(FocusEvent e) {
			if (isDirty()) {
				doSave(new NullProgressMonitor());
			}
		}
	};
	
	
	/**
	 * Runs once per registration, since it removes its own listener first, and asks the user to
	 * confirm adding page code.
	 */
	@Override
	protected void handleDefaultTextFocusGained() {
		getSourceViewer().getTextWidget().removeFocusListener(defaultTextFocusListener);
		Document doc = tagNode.getOwnerDocument();
		if (PageCodeConfirmation.isPageCodeOK(parent.getShell(), PageCodeConfirmation.PAGE_CODE, null, (IDOMDocument)doc)) {
			CompoundHTMLCommand pageCodeCommand= new CompoundHTMLCommand(Messages.Command_AddPageCode);
			// Code-behind is created only when the page has neither a jsf:pagecode nor a
			// jsf:codeBehind tag; otherwise the superclass handling runs.
			if (JsfComponentUtil.getFirstNodeInstance(doc, "jsf:pagecode") == null && JsfComponentUtil.getFirstNodeInstance(doc, "jsf:codeBehind") == null){
				IDOMModel model = ((IDOMDocument)doc).getModel();
				String jspName = model.getBaseLocation();
				if (jspName != null){
					// The model's base location is treated as a workspace-relative path to the JSP
					// file.
					IFile jsp = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(jspName));
					pageCodeCommand.append(new CreateCodebehindCommand(jsp, JsfCommandUtil.isXMLSyntax(model), true));
				}
				pageCodeCommand.execute();
			} else {
				super.handleDefaultTextFocusGained();
			}
		}
		// A MouseUp is sent to the text widget on every path, including when the user declines the
		// confirmation.
		getSourceViewer().getTextWidget().notifyListeners(SWT.MouseUp, null);
	}
}
