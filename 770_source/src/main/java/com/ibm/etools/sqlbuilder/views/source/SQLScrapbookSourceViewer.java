package com.ibm.etools.sqlbuilder.views.source;

import com.ibm.etools.b2b.gui.TextViewerOperationAction;
import com.ibm.etools.b2b.gui.WindowUtility;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.actions.SaveToModelSQLScrapbookAction;
import com.ibm.etools.sqlbuilder.editor.SQLEditorDocumentProvider;
import com.ibm.etools.sqlbuilder.views.QueryEventListener;
import com.ibm.etools.sqlbuilder.views.SQLScrapbookEditor;
import com.ibm.etools.sqlsource.gui.utils.SQLSourceEditingEnvironment;
import com.ibm.etools.sqlsource.gui.utils.SQLSourceViewerConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.VerticalRuler;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.texteditor.DefaultRangeIndicator;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * This class formats a SQL string and displays the colored formatted
 * text in a StyledText widget.
 */
public class SQLScrapbookSourceViewer extends ContentViewer implements ISelectionChangedListener, IMenuListener, IPropertyChangeListener, DisposeListener {
	public static final String copyright = "(c) Copyright Example Corporation 2000, 2002.";

	protected SQLEditorDocumentProvider documentProvider;
	protected SourceViewer sourceViewer;
	protected SQLSourceViewerConfiguration configuration;
	
	protected IDocument document;

	protected Object currentSelection;
	
	// cache of editor's actions
	// Key: String,
	// Content: Action
	Map actions = new HashMap(10);;
	SourceViewerAction contentAssistAction;
	SourceViewerAction contentTipAction;
	private SaveToModelSQLScrapbookAction saveToModelAction;
	protected boolean textChanged = false;
	
	//listener notified when the text content changes
	protected QueryEventListener qListener = null;
	
	private ITextListener textChangeListener;
	
	private SQLScrapbookEditor scrapbookEditor;

public SQLScrapbookSourceViewer(SQLScrapbookEditor scrapbookEditor, Composite composite) {
	super();
	
	this.scrapbookEditor = scrapbookEditor;
	
	initSourceViewer(composite);
	
	initTextWidget();
	initContextMenu();
}
private void initSourceViewer(Composite composite) {
	configuration = new SQLSourceViewerConfiguration();
	
	documentProvider = new SQLEditorDocumentProvider();
	SQLSourceEditingEnvironment.connect(this);

	// The vertical ruler is 12 pixels wide.
	sourceViewer = new SourceViewer(composite, new VerticalRuler(12), SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI | SWT.BORDER);
	sourceViewer.setRangeIndicator(new DefaultRangeIndicator());
	sourceViewer.configure(configuration);
	
	textChangeListener = new ITextListener() {
		public void textChanged(TextEvent event) {
			textChanged = true;
			if(qListener != null) {
				qListener.notifyContentChange();
			}
		}
	};
	
	((TextViewer)sourceViewer).addTextListener(textChangeListener);
	
	((Viewer)sourceViewer).addSelectionChangedListener(new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			// Cut, Copy and Paste depend on whether text is selected, so their enablement is
			// recomputed on every selection change.
			for(Iterator en = actions.values().iterator(); en.hasNext();) {
				Object action = en.next();
				if (action instanceof TextViewerOperationAction) {
					((TextViewerOperationAction)action).update();
				}
			}
		}
	});
}
/**
 * Creates the underlying text typing view and all associated infrastructure
 */
private void initTextWidget() {
	setEditable(true);
	
	StyledText textWidget = ((TextViewer)sourceViewer).getTextWidget();
	textWidget.setFont(JFaceResources.getFontRegistry().get(JFaceResources.TEXT_FONT));
	// The registry holds this viewer as a listener until widgetDisposed removes it when the
	// control is disposed.
	JFaceResources.getFontRegistry().addListener(this);
	sourceViewer.getControl().addDisposeListener(this);	
	// TODO: do we need this?
	textWidget.addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent event) {
			// handle CTRL+SPACE for Content Assist
			if ((event.stateMask == SWT.CTRL) && (event.character == ' ')) {
				if (contentAssistAction != null)
					contentAssistAction.run();
			}
				
			// handle CTRL+SHIFT+SPACE for Content Tip
			if ((event.stateMask == (SWT.CTRL | SWT.SHIFT)) && (event.character == ' ')) {
				if (contentTipAction != null)
					contentTipAction.run();
			}
		}
	});
	
	textWidget.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent event) {
			
			// need to disable the actions here, because the context menu
			// is destroyed before the action is run in the pulldown menu;
			// a second menuAboutToShow doesn't happen, so the update() call
			// doesn't get called
			if (!getControl().getMenu().isVisible()) {
				for(Iterator en = actions.values().iterator(); en.hasNext();) {
					Action action = (Action)en.next();
					action.setEnabled(false);
				}
			}
		}
		public void focusGained(FocusEvent event) {
			// On focus, the text operations recompute their own enablement from the viewer, while
			// the content assist actions are simply switched back on.
			for(Iterator en = actions.values().iterator(); en.hasNext();) {
				Object action = en.next();
				if (action instanceof TextViewerOperationAction)
					((TextViewerOperationAction)action).update();
				else if (action instanceof SourceViewerAction)
					((SourceViewerAction)action).setEnabled(true);
			}
		}
	});
}
/**
 * Creates the contextMenu and All associated Actions
 */
private void initContextMenu() {
	// The actions must exist before the menu is first shown, because menuAboutToShow dereferences
	// saveToModelAction and the content assist actions.
	createActions();
	MenuManager cMan = new MenuManager("#PopUp"); //$NON-NLS-1$
	cMan.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));

	cMan.addMenuListener(this);
	
	// The menu is attached to the StyledText returned by getControl, which is the same widget
	// focusLost checks for a visible menu.
	Menu text = cMan.createContextMenu(getControl());
	getControl().setMenu(text);

}
/*
 * @see IPropertyChangeListener.propertyChange
 */
public void propertyChange(PropertyChangeEvent event) {
	// ensure source viewer use changes in font
	if (event.getProperty() == JFaceResources.TEXT_FONT)
		if (sourceViewer != null) {
			StyledText textWidget = ((TextViewer)sourceViewer).getTextWidget();
			textWidget.setFont(JFaceResources.getFontRegistry().get(JFaceResources.TEXT_FONT));
		}
}
public void setQueryEventListener(QueryEventListener qListener) {
	this.qListener = qListener;
}
/**
 * @see ContentViewer#inputChanged(Object, Object)
 */
public void inputChanged(Object input, Object oldInput) {
	
	((TextViewer)sourceViewer).removeTextListener(textChangeListener);

	// The old input is disconnected before the new one is connected, so the provider never holds
	// both inputs at once through this viewer.
	if (oldInput != null) {
		documentProvider.disconnect(oldInput);
	}
		
	// Failures while connecting or loading the new input are swallowed, so the viewer can keep
	// showing the previous document and the text listener is still re-added below.
	try {
		documentProvider.connect(input);
		IAnnotationModel amodel = documentProvider.getAnnotationModel(input);
		document = documentProvider.getDocument(input);		
		sourceViewer.setDocument(document, amodel);
		// A freshly loaded document counts as unchanged; the flag is cleared after setDocument
		// because the listener is detached at this point anyway.
		textChanged = false;
		setEditable(true);		
	} catch(Exception e) {
	}

	((TextViewer)sourceViewer).addTextListener(textChangeListener);
}
protected void handleDispose(DisposeEvent event) {
	SQLSourceEditingEnvironment.connect(this);
	super.handleDispose(event);	
}
protected void setEditable(boolean editable) {
	((TextViewer)sourceViewer).setEditable(editable);
}
protected boolean isEditable() {
	return ((TextViewer)sourceViewer).isEditable();
}
/**
 * @see Viewer#getControl()
 */
public Control getControl() {
	return ((TextViewer)sourceViewer).getTextWidget();
}
/**
 * @see Viewer#refresh()
 */
public void refresh() {
	// A refresh is skipped while reparseRunning is set, so re-applying the input cannot replace
	// the document in the middle of a reparse.
	if (!isReparseRunning()) {
		// Setting the same input again runs inputChanged, which reconnects the provider and
		// reloads the document, discarding unsaved edits.
		setInput(getInput());
	}
}
/**
 * @see Viewer#setSelection(ISelection,boolean)
 */
public void setSelection(ISelection selection, boolean reveal) {
}
public ISelection getSelection() {
	return null;
}
/**
 * The document is replaced with the provider's text for the current input, and textChanged is
 * reset because the content now matches the input. document must already be set by inputChanged,
 * or this throws.
 */
public void refreshSource() {
	//TODO - are we sure we always want just the selection?
	currentSelection = getInput();
	// The input is converted to text through the provider helper instead of reconnecting, so the
	// document and annotation model stay attached.
	String text = documentProvider.inputToStringHelper(currentSelection);
	document.set(text);
	textChanged = false;
}
public String getText() {
	return document.get();
}
/**
 * Does nothing.
 */
public void setRangeIndicationHelper(Object selection) {
}

/**
 * @see ISelectionChangedListener#selectionChanged
 */
public void selectionChanged(SelectionChangedEvent event) {	
	 
	Object selection = WindowUtility.getSelection(event.getSelection());

     if (selection != null) 
	   setRangeIndicationHelper(selection);
	        
}

/**
 * Caches an action for a given key.
 *
 * @param key  the key to be used for caching.
 * @param action  the action to be added to the cache.
 */
public void setAction(String key, IAction action) {
	// A null action removes the key, so getAction returns null afterwards and addAction leaves
	// that entry out of the menu.
	Assert.isNotNull(key);
	if (action == null)
		actions.remove(key);
	else
		actions.put(key, action);
}
/**
 * Returns the action for a given key
 *
 * @param key  the key to be used for caching.
 */
public IAction getAction(String key) {
	Assert.isNotNull(key);
		return (IAction)actions.get(key);
}
/**
 * Updates a single action.
 *
 * @param actionID  the ID of the action to be updated
 */
protected void updateAction(String actionID) {
	Assert.isNotNull(actionID);

	IAction action = (IAction)actions.get(actionID);
	if (action != null && action instanceof TextViewerOperationAction)
		((TextViewerOperationAction)action).update();
}
/**
 * Adds the named action.  Marks it as requiring updating.
 *
 * @param menu  the menu manager to add the action to
 * @param actionID  the ID of the action to be added
 */
protected void addAction(IMenuManager menu, String actionID) {		
	IAction action = getAction(actionID);
	if (action != null) {
		menu.add(action);
		// mark it to be updated - only TextViewerActions should have their
		// state changed.
		if (action instanceof TextViewerOperationAction)
			((TextViewerOperationAction)action).update();
		else if (action instanceof IUpdate)
			((IUpdate)action).update();
	}
}
/**
 * Creates the actions and puts them in the action Map for the editor
 * Leading to over ride this to create different Actions, if desired
 */
protected void createActions() {
	ResourceBundle bundle = SQLBuilderPlugin.getPlugin().getResourceBundle();
		
	setAction("Cut", new TextViewerOperationAction(sourceViewer, SourceViewer.CUT)); //$NON-NLS-1$
	setAction("Copy", new TextViewerOperationAction(sourceViewer, SourceViewer.COPY)); //$NON-NLS-1$
	setAction("Paste", new TextViewerOperationAction(sourceViewer, SourceViewer.PASTE)); //$NON-NLS-1$
	 
	contentAssistAction = new SourceViewerAction(bundle, "ContentAssistProposal.", sourceViewer, SourceViewer.CONTENTASSIST_PROPOSALS); //$NON-NLS-1$
	setAction("ContentAssistProposal", contentAssistAction); //$NON-NLS-1$
	contentAssistAction.setActionDefinitionId("org.eclipse.ui.edit.text.contentAssist.proposals");
	// The accelerator only labels the menu entry; the key listener in initTextWidget is what
	// actually runs these actions on CTRL+SPACE and CTRL+SHIFT+SPACE.
	contentAssistAction.setAccelerator(SWT.CTRL | ' ');

	contentTipAction = new SourceViewerAction(bundle, "ContentTip.", sourceViewer, SourceViewer.CONTENTASSIST_CONTEXT_INFORMATION); //$NON-NLS-1$
	setAction("ContentTip", contentTipAction); //$NON-NLS-1$
	contentTipAction.setActionDefinitionId("org.eclipse.ui.edit.text.contentAssist.contextInformation");
	contentTipAction.setAccelerator(SWT.CTRL | SWT.SHIFT | ' ');
	
	// The shell is taken from the current display's active shell, so this must run on the UI
	// thread while a shell is active.
	saveToModelAction = new SaveToModelSQLScrapbookAction(Display.getCurrent().getActiveShell(), SQLBuilderPlugin.getGUIString("_UI_SAVE_SCRAPBOOK_TO_MODEL"));
}
/**
 * Extensions of this should override this menu
 */
public void menuAboutToShow(IMenuManager menu) {
	// The menu is rebuilt every time it opens, so the separator added in initContextMenu is gone
	// after the first showing.
	menu.removeAll();
	// No action is registered under "Reparse" here, so addAction leaves it out unless setAction
	// has been called with that key.
	addAction(menu, "Reparse");
	menu.add(new Separator("Text Operations"));
	addAction(menu, "Cut");
	addAction(menu, "Copy");
	addAction(menu, "Paste");

	menu.add(new Separator("Content Assist Options"));
	addAction(menu, "ContentAssistProposal");
	addAction(menu, "ContentTip");

	// The save action takes the editor title and the current document each time the menu opens, so
	// it works on whatever is loaded at that moment.
	saveToModelAction.setInitialStatementName(scrapbookEditor.getTitle());
	saveToModelAction.setSourceDocument(getDocument());
	
	menu.add(new Separator());
	menu.add(saveToModelAction);
	
	// Content assist is switched back on here because focusLost may have disabled it, and
	// addAction only updates TextViewerOperationAction or IUpdate instances.
	contentAssistAction.setEnabled(true);
	contentTipAction.setEnabled(true);
}
/**
 * Whether the reparse is currently running
 * 
 */
protected boolean reparseRunning = false;
protected boolean isReparseRunning() {
	return reparseRunning;
}
public boolean isTextChanged()
{
	return textChanged;	
}
public void widgetDisposed(DisposeEvent evt) {
	JFaceResources.getFontRegistry().removeListener(this);
}
public IDocument getDocument() {
	return document;
}
}
