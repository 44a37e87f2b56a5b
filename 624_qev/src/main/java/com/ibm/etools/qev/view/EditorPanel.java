package com.ibm.etools.qev.view;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.EventsConstants;
import com.ibm.etools.qev.edit.EventEditManager;
import com.ibm.etools.qev.edit.IEventsViewEditor;
import com.ibm.etools.qev.edit.QEVEditorEditorSite;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.QEVEditorDefinition;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * EditorPanel is used on the right side of the QEV SashForm.
 * The panel hosts zero or more editors.
 */
public class EditorPanel extends Composite implements EventsConstants {
	private final String NO_EDITOR_FOUND = ResourceHandler.getString("EditorPanel.0"); //$NON-NLS-1$
	// default text control to display the NO_SCRIPT and NO_EDITOR_FOUND messages
	private Text defaultText;
	// collection of instantiated editors (hashed by their extension ID)
	private HashMap editorIdToEditorMap = new HashMap();
	// current editor, or null when the default text is shown
	private IEventsViewEditor currentEditor = null;
	
	private EventEditManager editManager = null;
	
	private IViewSite fViewSite = null;
	
	/**
	 * One StackLayout shows a single control at a time: either defaultText or the current editor's
	 * control.
	 */
	private final StackLayout layout = new StackLayout();	

	String [] fQEVScopes = new String[] {"org.eclipse.ui.globalScope"}; //$NON-NLS-1$
	String [] fEditorScopes;

	/**
	 * While the editor's text widget has focus its key binding scopes apply; on focus loss the
	 * view's global scope comes back. Both changes fire an activation so listeners pick up the new
	 * bindings.
	 */
	private FocusListener fFocusListener = new FocusListener() {
		public void focusGained(FocusEvent e) {
			Debug.trace("view", "EditorPanel.focusGained"); //$NON-NLS-1$ //$NON-NLS-2$
			// fEditorScopes stays null until an editor has been shown, and until then gaining
			// focus changes nothing.
			if (fEditorScopes != null) {
				// register the editor's key bindings
				getSite().getKeyBindingService().setScopes(fEditorScopes);
				// notify listeners
				firePartNotification();
			}
		}
		
		public void focusLost(FocusEvent e) {
			Debug.trace("view", "EditorPanel.focusLost"); //$NON-NLS-1$ //$NON-NLS-2$
			// this will cause us to use our own key bindings
			getSite().getKeyBindingService().setScopes(fQEVScopes);
			// notify listeners
			firePartNotification();
		}
	};
	
	/**
	 * Creates a new editor panel within the specified composite parent.
	 * @param parent Composite the parent to host this composite.
	 * @param style int the style to apply to this composite.
	 */
	public EditorPanel(Composite parent, int style) {
		super(parent, style);
		createControls(this);
	}
	
	/**
	 * Creates the controls on the editor panel.
	 * @param parent Composite the parent to host this composite.
	 */
	private void createControls(Composite parent)
	{
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);
		parent.setLayout(layout);
	}
	
	public EventEditManager getEditManager() {
		return editManager;
	}

	/**
	 * Sets up the panel to display default editors for all currently supported languages.
	 * The panel hosts a hidden text control to display the messages.
	 */
	public void setupEditorPanel(IViewSite viewSite) {
		// Must run before any show or default call: it sets the site used for notifications and
		// creates defaultText, which the other methods use without a null check.
		this.fViewSite = viewSite;
		editManager = new EventEditManager();
		editManager.init(this);
		defaultText = new Text(this, SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
		layout.topControl = defaultText;
		currentEditor = null;
	}

	/**
	 * Sets the enabled state of the panel and the current editor.
	 */
	public void setEnabled(boolean enabled) {
		// The current editor's text widget is toggled directly because disabling this composite
		// alone does not reach it.
		if (getCurrentEditor() != null) {
			getCurrentEditor().getSourceViewer().getTextWidget().setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}

	/**
	 * Disposes the editor panel together with any editors that were installed.
	 */
	public void dispose() {
		// The focus listener is detached first so disposing the editors does not trigger scope
		// changes on a half-torn-down panel.
		if (getCurrentEditor() != null && getCurrentEditor().getSourceViewer() != null 
			&& getCurrentEditor().getSourceViewer().getTextWidget() != null) {
			getCurrentEditor().getSourceViewer().getTextWidget().removeFocusListener(fFocusListener);
		}

		// Destroy all editors and remove them from the map
		Iterator editors = editorIdToEditorMap.values().iterator();
		while (editors.hasNext()) {
			((IEventsViewEditor) editors.next()).dispose();
			// Editors are removed from the map as they are disposed, so none is left registered
			// after disposal.
			editors.remove();
		}
		super.dispose();
	}
	
	/**
	 * Returns the editor for the definition, creating and registering it if it does not exist yet.
	 */
	private IEventsViewEditor addEditor(QEVEditorDefinition def) {
		IEventsViewEditor newEditor = null;
		if (def != null) {
			// Reuses an existing editor for this id and only creates one on a miss; a failed
			// creation is not cached, so it is retried on the next call.
			newEditor = (IEventsViewEditor) editorIdToEditorMap.get(def.getEditorId());
			if (newEditor == null) {
				newEditor = def.createQEVEditor();
				if (newEditor != null) {
					QEVEditorEditorSite nestedSite = new QEVEditorEditorSite(fViewSite);
					// The editor is parented to this panel, as setupPanelForEditor requires for
					// its control to appear in the stack.
					newEditor.setupEditorControl(nestedSite, this, SWT.NONE);
					editorIdToEditorMap.put(def.getEditorId(), newEditor);
				}
			}
		}
		return newEditor;
	}
	
	/**
	 * Shows the default editor for a language, or a message when none is available.
	 */
	public void showDefaultEditorForLanguage(String language) {
		QEVEditorDefinition def = DefinitionsRegistry.getRegistry().getEditor(language);
		IEventsViewEditor newEditor = addEditor(def);
		// No need to switch controls when the new editor is already the current one
		if (currentEditor != newEditor && newEditor != null) {
			Debug.trace("view", "switching editor: " + currentEditor + "  new editor: " + newEditor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			setupPanelForEditor(newEditor);
		}
		
		// No supported editor for the specified language
		if (newEditor == null) {
			Debug.log(202, "Error loading default editor for language: " + language); //$NON-NLS-1$
			setupPanelForDefault(NO_EDITOR_FOUND);
		}
	}
	
	/**
	 * @return the current editor used by the editor panel.
	 */
	public IEventsViewEditor getCurrentEditor() {
		return currentEditor;
	}
	
	public Control getTopControl() {
		return layout.topControl;
	}
	
	/**
	 * Sets up the panel to display a default message.
	 */
	public void setupPanelForDefault() {
		setupPanelForDefault(NO_SCRIPT_TO_EDIT);
	}
	
	/**
	 * Sets up the panel to display a default message.
	 */
	public void setupPanelForDefault(String message) {
		if (currentEditor != null) {
			currentEditor.editorDeactivated();
			if (currentEditor.getSourceViewer() != null && currentEditor.getSourceViewer().getTextWidget() != null) {
				currentEditor.getSourceViewer().getTextWidget().removeFocusListener(fFocusListener);
			}
			firePartNotification();
			currentEditor = null;
		}
		// Text is only set when it changes, which avoids needless redraws.
		if (message != null && !message.equals(defaultText.getText())) {
			defaultText.setText(message);
		}
		// Layout runs only when the top control actually changes.
		if (layout.topControl != defaultText) {
			layout.topControl = defaultText;
			layout();
		}
	}
	
	/**
	 * Sets up the panel to use the specified editor. Precondition:
	 * This editor must have the same parent as the editor panel: otherwise,
	 * it will fail to be visible.
	 */
	protected void setupPanelForEditor(IEventsViewEditor editor) {
		// The old editor is deactivated and loses its focus listener before the switch so only one
		// editor ever holds it.
		if (currentEditor != null) {
			currentEditor.editorDeactivated();
			if (currentEditor.getSourceViewer() != null && currentEditor.getSourceViewer().getTextWidget() != null) {
				currentEditor.getSourceViewer().getTextWidget().removeFocusListener(fFocusListener);
			}
			// notify listeners
			firePartNotification();
		}
		currentEditor = editor;
		// Must come after currentEditor is assigned; layout() then makes the new control visible.
		layout.topControl = currentEditor.getControl();
		layout();
		currentEditor.editorActivated();
		// save our current key bindings
		fEditorScopes = getSite().getKeyBindingService().getScopes();
		if (currentEditor.getSourceViewer() != null && currentEditor.getSourceViewer().getTextWidget() != null) {
			currentEditor.getSourceViewer().getTextWidget().addFocusListener(fFocusListener);
		}
		// notify listeners
		firePartNotification();
	}

	void firePartNotification() {
		Event e = new Event();
		e.type = SWT.Activate;
		// Sending Activate to the shell makes listeners re-read the active part state, including
		// key bindings.
		fViewSite.getShell().notifyListeners(SWT.Activate, e);
	}

	/**
	 * Returns the site of the view hosting this panel.
	 */
	public IWorkbenchPartSite getSite() {
		return fViewSite;
	}
}
