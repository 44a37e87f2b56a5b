/*
 * Adapts the Java compilation unit editor to SQLJ sources. It takes its document provider from the
 * SQLJ plugin. When the preference store is set, it installs an SQLJ source viewer configuration.
 * In doSetInput it registers the SQLJ plugin's working copy for the input with the Java plugin's
 * working copy manager, and dispose removes it. After the part control exists it listens to SQLJ
 * plugin preferences and redraws the text when "sqljColor" changes. It disables several
 * refactoring actions, removes SurroundWithTryCatch, adds an SQL assist action group and hides
 * parts of the context menu.
 */
package com.ibm.etools.sqlj.editor;

import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.editor.actions.SQLJAssistActionGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.actions.ActionMessages;
import org.eclipse.jdt.internal.ui.actions.CompositeActionGroup;
import org.eclipse.jdt.internal.ui.compare.CompareMessages;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.internal.ui.javaeditor.ICompilationUnitDocumentProvider;
import org.eclipse.jdt.internal.ui.javaeditor.JavaOutlinePage;
import org.eclipse.jdt.internal.ui.util.JavaUIHelp;
import org.eclipse.jdt.ui.IWorkingCopyManagerExtension;
import org.eclipse.jdt.ui.actions.SurroundWithTryCatchAction;
import org.eclipse.jdt.ui.text.JavaSourceViewerConfiguration;
import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;

public class SQLJEditor extends CompilationUnitEditor {
		
	/**
	 * Bridges the core runtime Preferences listener interface to the editor by forwarding each
	 * event to sqljHandlePreferencePropertyChanged.
	 */
	private class SQLJPropertyChangeListener implements Preferences.IPropertyChangeListener {

		public void propertyChange(Preferences.PropertyChangeEvent event) {
			sqljHandlePreferencePropertyChanged(event);
		}

	}
	
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";


	private CompositeActionGroup fSQLJContextMenuGroup;

	/*
	 * The SQL Assist Action Group
	 */
	private SQLJAssistActionGroup fsqlGroup;
	
	/**
	 * One listener per editor, added to the SQLJ plugin preferences in createPartControl.
	 */
	private Preferences.IPropertyChangeListener fPropertyChangeListener = new SQLJPropertyChangeListener();
		
	
	/**
	 * Does nothing until the source viewer exists, which is after createPartControl has run.
	 */
	protected void sqljHandlePreferencePropertyChanged(Preferences.PropertyChangeEvent event) {		
		ISourceViewer viewer= getSourceViewer();
		if (viewer != null) {
			// The core runtime event is copied into a JFace PropertyChangeEvent because
			// affectsSQLJTextPresentation takes that type.
			if (affectsSQLJTextPresentation(new PropertyChangeEvent(event.getSource(), event.getProperty(),
					event.getOldValue(), event.getNewValue()))) {				
				viewer.invalidateTextPresentation();
			}
		}
	}
	
  /**
   * Returns true only for the "sqljColor" property. The scanner adapts to the new colour before
   * the caller invalidates the presentation, so the redraw uses it. The cast needs the
   * configuration that setPreferenceStore installs.
   */
  protected boolean affectsSQLJTextPresentation(PropertyChangeEvent event) {
    if (event.getProperty().equals("sqljColor")) {
      ((SQLJScanner)((SQLJSourceViewerConfiguration)getSourceViewerConfiguration()).getSQLJScanner()).adaptToColorChange(event);
      return true;
    }
    return false;
  }

	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		// register a preference change listener to shadow the 
		// preferences contained within:		
		SQLJPlugin.getDefault().getPluginPreferences().addPropertyChangeListener(fPropertyChangeListener);
		// getSourceViewer is non-null here because super.createPartControl has built the viewer;
		// this ties a help context id to its text widget.
		JavaUIHelp.setHelp(this, getSourceViewer().getTextWidget(), "com.ibm.etools.sqlj.SQLJ_editor");				
	}
	
	public SQLJEditor() {
		super();
		JavaTextTools textTools = JavaPlugin.getDefault().getJavaTextTools();
		// The SQLJ plugin's provider replaces the default Java one, so documents come from the
		// SQLJ side.
		setDocumentProvider(SQLJPlugin.getDefault().getCompilationUnitDocumentProvider());
		setRulerContextMenuId("#SQLJCompilationUnitRulerContext");
	}
	
	protected void setPreferenceStore(IPreferenceStore store) {
		super.setPreferenceStore(store);
		// The configuration is replaced only when the superclass installed a Java one, keeping its
		// colour manager and the store just set.
		if (getSourceViewerConfiguration() instanceof JavaSourceViewerConfiguration) {
			JavaTextTools tools = JavaPlugin.getDefault().getJavaTextTools();
			setSourceViewerConfiguration(new SQLJSourceViewerConfiguration(tools.getColorManager(), 
				store, this, "___java_partitioning"));
		}
		
	}
	
	/*
	 * Releases the working copy and the document provider connection made in doSetInput.
	 */
	public void dispose() {
		((IWorkingCopyManagerExtension) JavaPlugin.getDefault().getWorkingCopyManager()).removeWorkingCopy(getEditorInput());
		// Disconnects the provider that doSetInput connected. super.dispose runs last so
		// getEditorInput still returns the input during cleanup.
		ICompilationUnitDocumentProvider provider = JavaPlugin.getDefault().getCompilationUnitDocumentProvider();
		if (provider != null) {
			IEditorInput input = getEditorInput();
			if (input != null) {
				provider.disconnect(input);
			}
		}
		super.dispose();
	}
	
	/**
	 * @see CompilationUnitEditor#createActions
	 */
	protected void createActions() {
		super.createActions();
		
		addSQLJAssistActions();
		
		// Each lookup relies on super.createActions having registered that id, so this must stay
		// after the super call.
		getAction("RenameElement").setEnabled(false);
		getAction("PullUp").setEnabled(false);
		getAction("PushDown").setEnabled(false);
		getAction("MoveElement").setEnabled(false);
		getAction("ModifyParameters").setEnabled(false);
		getAction("ExtractLocalVariable").setEnabled(false);
		getAction("ExtractMethod").setEnabled(false);
		getAction("AddJavadocComment").setEnabled(false);
		getAction("MoveInnerToTop").setEnabled(false);
		getAction("ExtractInterface").setEnabled(false);
		getAction("UseSupertype").setEnabled(false);
		// Registering null under this id removes the action from the editor.
		setAction("SurroundWithTryCatch", null); //block this action
	}
	
	/**
	 * Adds the SQL Assist Actions
	 */
	protected void addSQLJAssistActions() {
		// Adding the group to fActionGroups lets it take part with the editor's other groups; the
		// field keeps it for filling the context menu.
		fsqlGroup= new SQLJAssistActionGroup(this, "group.edit");
		fActionGroups.addGroup(fsqlGroup);
	}
	
	protected org.eclipse.jdt.internal.ui.javaeditor.JavaOutlinePage createOutlinePage() {
		// The page gets the outline selection listener and the current input before it is
		// returned.
		JavaOutlinePage page = new SQLJJavaOutlinePage(fOutlinerContextMenuId, this);		
		fOutlineSelectionChangedListener.install(page);
		setOutlinePageInput(page, getEditorInput());
		return page;		
	}
	
	/* 
	 * @see CompilationUnitEditor#doSetInput
	 */
	protected void doSetInput(IEditorInput input) throws CoreException {
		
		// super runs first so the input is in place. The SQLJ working copy is then registered
		// under the same input in the Java plugin's manager, so Java lookups for this input find
		// it.
		super.doSetInput(input);
				
		IWorkingCopyManagerExtension manager= (IWorkingCopyManagerExtension)JavaPlugin.getDefault().getWorkingCopyManager();		
		
		ICompilationUnit workingCopy = SQLJPlugin.getDefault().getWorkingCopyManager().getWorkingCopy(input);
		JavaPlugin.getDefault().getCompilationUnitDocumentProvider().connect(input);
		
		manager.setWorkingCopy(input, workingCopy);
		
	}
	
	public void editorContextMenuAboutToShow(IMenuManager menu) {
		super.editorContextMenuAboutToShow(menu);
		// fsqlGroup is created in createActions, so this assumes actions were created before any
		// menu is shown.
		fsqlGroup.fillContextMenu(menu);
		
		IContributionItem[] items = menu.getItems();
		// found counts hidden items, and the scan stops after two. For example, one try/catch item
		// in the Source menu plus the Local History menu ends the loop.
		for (int i=0, found=0; i<items.length && found < 2; i++) {
			if (items[i] instanceof MenuManager) { 
				MenuManager mgr = (MenuManager) items[i];
				// The Source menu is matched by prefix, while Local History below needs an exact
				// label.
				if (mgr.getMenuText().startsWith(ActionMessages.SourceMenu_label,0)) { //$NON-NLS-1
					IContributionItem[] subitems = mgr.getItems();
					for (int j=0; j<subitems.length; j++) {
						if (subitems[j] instanceof ActionContributionItem) {
							ActionContributionItem aci = (ActionContributionItem) subitems[j];
							
							if (aci.getAction() instanceof SurroundWithTryCatchAction) {
								aci.setVisible(false);
								found++;
								// continue only moves to the next subitem, so every try/catch
								// action in the Source menu is hidden.
								continue;
							}
						}
					}
				}
				if (mgr.getMenuText().equals(CompareMessages.LocalHistoryActionGroup_menu_local_history)) {
					mgr.setVisible(false);
					found++;
				}
			}				
		}
			
	}
}
