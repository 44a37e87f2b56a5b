/*
 * Provides the source-text page of MfsEditor: a TextEditor that takes its viewer configuration
 * from the given MfsConfiguration and its document provider from the UI plugin, and that also acts
 * as its own selection provider. Each caret move becomes a zero-length TextSelection event sent to
 * registered listeners, after the owning MfsEditor is asked to refresh its save action. In the
 * other direction, a structured selection of model adapters is mapped through the editor model to
 * a source region, which is then selected and revealed. Preference changes recolor the text or
 * show and hide the line-number ruler, and inputs flagged browse-only are refused for editing.
 */
package com.ibm.etools.mfseditor.ui.source;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.mfseditor.ui.preferences.MfsEditorPreferences;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.ftt.lpex.systemz.utils.SystemzLpexUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.internal.help.WorkbenchHelpSystem;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.texteditor.rulers.IColumnSupport;
import org.eclipse.ui.texteditor.rulers.RulerColumnDescriptor;
import org.eclipse.ui.texteditor.rulers.RulerColumnRegistry;

public class MfsSourcePage extends TextEditor implements ISelectionProvider, IPropertyChangeListener, ITextEditorExtension, ITextEditorExtension2
{
	 /**
	  * Listeners added through addSelectionChangedListener. A plain list keeps duplicates, so a
	  * listener added twice is notified twice, and a single remove drops only its first
	  * occurrence.
	  */
	 private List listeners = new ArrayList();
	 /**
	  * Supplies the syntax colors; updateColors reloads it from the preference store before every
	  * recolor.
	  */
	 private MfsConfiguration config;
	 /**
	  * Owning editor, used to refresh the save action and to look up model regions in
	  * setSelection.
	  */
	 private MfsEditor editor;
	 /**
	  * Stays null until the first getActionRegistry call builds it; later calls reuse the same
	  * registry.
	  */
	 private ActionRegistry actionRegistry;
	 
	 /**
	  * Returning false blocks changes to the input. Only file inputs get the browse-only check,
	  * and every input that passes goes on to the default validation.
	  */
	 @Override
	 public boolean validateEditorInputState()
	 {
		 if (getEditorInput() instanceof IFileEditorInput)
		 {
			 IFile file = ((IFileEditorInput)getEditorInput()).getFile();
			 if (SystemzLpexUtils.isBrowseOnly(file))
				 return false;
		 }
		 return super.validateEditorInputState();
	 }
	 
	 public boolean isDirty()
	 {
		 return super.isDirty();
	 }
	 
	/**
	 * Configuration and document provider are set in the constructor because TextEditor reads them
	 * later, when it creates its viewer and connects the input.
	 */
	public MfsSourcePage(MfsEditor editor, MfsConfiguration config)
	{
		this.config = config;
        this.editor = editor;
		setSourceViewerConfiguration(config);
		setDocumentProvider(MfsUiPlugin.getInstance().getMfsDocumentProvider());
	}
	
	public MfsEditor getEditor()
	{
		return editor;
	}
    
    /**
     * Called by the base editor while the viewer is set up. A null background makes the widget use
     * its default color, which is the outcome when the default-background preference is true.
     * Otherwise the stored RGB string is converted and the Color is taken from the shared resource
     * manager rather than created here.
     */
    protected void initializeViewerColors(ISourceViewer viewer) {
        IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
        Color bgColor = null;
        config.updateColors(new MfsEditorPreferences(store));
        if (!store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.backgroundDefaultColor"))
            bgColor =
                TuiResourceManager.getInstance().getColor(
                        MfsEditorPreferences.convertStringToRGB(store.getString("com.ibm.etools.mfseditor.ui.preferences.backgroundColor")));
        viewer.getTextWidget().setBackground(bgColor);
        // Makes the viewer recompute its styling so that the colors just loaded into config are
        // applied.
        viewer.invalidateTextPresentation();
    }
	
	/**
	 * Sets the context help id on the text widget on every call, then returns the same viewer as
	 * getSourceViewer. The viewer is null until createPartControl has run.
	 */
	public ISourceViewer getViewer()
	{
		ISourceViewer viewer = super.getSourceViewer();
		WorkbenchHelpSystem.getInstance().setHelp(viewer.getTextWidget(), "com.ibm.etools.mfseditor.ui.mfs_source");
		return viewer;
	}
	public void doSave(IProgressMonitor progressMonitor)
	{
		super.doSave(progressMonitor);
	}

	/**
	 * Style properties repeat the color steps of initializeViewerColors, but only once a viewer
	 * exists, because preferences can change before the part control is created.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
	       if (MfsEditorPreferences.isSourceStyleProperty(event.getProperty()))
	        {
	            if (this.getSourceViewer() != null) {
	                IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
	                Color bgColor = null;
	                config.updateColors(new MfsEditorPreferences(store));
	                if (!store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.backgroundDefaultColor"))
	                    bgColor =
	                        TuiResourceManager.getInstance().getColor(
	                                MfsEditorPreferences.convertStringToRGB(store.getString("com.ibm.etools.mfseditor.ui.preferences.backgroundColor")));
	                this.getSourceViewer().getTextWidget().setBackground(bgColor);
	                this.getSourceViewer().invalidateTextPresentation();
	            }
	        }
	        else if ("com.ibm.etools.mfseditor.ui.preferences.showLineNumbers".equals(event.getProperty()))
	        {
	            PropertyChangeEvent rulerEvent = new PropertyChangeEvent( this, "lineNumberRuler", event.getOldValue(), event.getNewValue());//$NON-NLS-1$ //$NON-NLS-2$
	            
	            // Show or hide the line number column to match the preference
	            final IColumnSupport columnSupport= (IColumnSupport)this.getAdapter(IColumnSupport.class);
	            
	            // The descriptor id is the platform's line-number column. If no such column is
	            // registered, the change is ignored. Visibility is re-read from the store through
	            // isLineNumberRulerVisible rather than taken from the event's new value.
	            final RulerColumnDescriptor lineNumberColumnDescriptor= RulerColumnRegistry.getDefault().getColumnDescriptor("org.eclipse.ui.editors.columns.linenumbers");
	            if (lineNumberColumnDescriptor != null)
	                columnSupport.setColumnVisible(lineNumberColumnDescriptor, isLineNumberRulerVisible());
	        }
	}
	
	   /**
	    * Makes the ruler follow this plugin's own show-line-numbers key instead of the shared
	    * editor preference. With no store, the ruler stays hidden.
	    */
	   protected boolean isLineNumberRulerVisible()
	    {
	        IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
	        return (store != null) ? store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.showLineNumbers") : false;
	    }
	   
	   /**
	    * Gathers the base editor's standard cut, copy, paste, delete, undo, redo, revert, print,
	    * save, find, select-all and mode-toggle actions into one registry. Each action is
	    * registered under its action-factory id. The registry is built once and cached in
	    * actionRegistry.
	    */
	   private ActionRegistry getActionRegistry() {
	       if (actionRegistry == null) {
	           actionRegistry = new ActionRegistry();

           	IAction action;

           		action = super.getAction(ActionFactory.CUT.getId());
           		action.setId( ActionFactory.CUT.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}
           		
           		action = super.getAction(ActionFactory.COPY.getId());
           		action.setId( ActionFactory.COPY.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}
           		
           		action = super.getAction(ActionFactory.DELETE.getId());
           		action.setId( ActionFactory.DELETE.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}
           		
           		action = super.getAction(ActionFactory.PASTE.getId());
           		action.setId( ActionFactory.PASTE.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}
           		
           		action = super.getAction(ActionFactory.REDO.getId());
           		action.setId( ActionFactory.REDO.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}

           		action = super.getAction(ActionFactory.UNDO.getId());
           		action.setId( ActionFactory.UNDO.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}

           		action = super.getAction(ActionFactory.REVERT.getId());
           		action.setId( ActionFactory.REVERT.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}

           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}

           		action = super.getAction(ActionFactory.PRINT.getId());
           		action.setId( ActionFactory.PRINT.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}
           		
           		action = super.getAction(ActionFactory.SAVE.getId());
           		action.setId( ActionFactory.SAVE.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}
           		
           		action = super.getAction(ActionFactory.FIND.getId());
           		action.setId( ActionFactory.FIND.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}             

           		action = super.getAction(ActionFactory.SAVE.getId());
           		action.setId( ActionFactory.SAVE.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}             

           		action = super.getAction(ActionFactory.SELECT_ALL.getId());
           		action.setId( ActionFactory.SELECT_ALL.getId() );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}             

           		action = super.getAction("TOGGLE_INSERT_MODE");
           		action.setId( "TOGGLE_INSERT_MODE" );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}
           		
           		action = super.getAction("org.eclipse.ui.edit.text.toggleOverwrite");
           		action.setId( "org.eclipse.ui.edit.text.toggleOverwrite" );
           		if ( action != null ) {
           			actionRegistry.registerAction( action );
           		}

	       }
	       super.getCursorPosition();
	       return actionRegistry;
	   }
	   
	   public Object getAdapter( Class adapter ) {
	       return super.getAdapter(adapter);
	   }
	   
    /**
     * Every caret move is published as a zero-length selection at the caret offset. Listeners
     * therefore see the cursor position, not the extent of any text currently selected.
     */
    protected void handleCursorPositionChanged() {
        super.handleCursorPositionChanged();
        int offset = this.getSourceViewer().getTextWidget().getCaretOffset();
        fireSelectionChanged( offset, 0 );
        // Unbind the Insert key in the text widget
        getViewer().getTextWidget().setKeyBinding(SWT.INSERT,  SWT.NULL);
    }

    /**
     * Wraps offset and length in a TextSelection on the current document. For example, a caret at
     * offset 42 gives a selection with offset 42 and length 0.
     */
    protected void fireSelectionChanged( int offset,
                                         int length )
    {
        IRegion r = new Region( offset,
                                length );

        final ISelection selection = new TextSelection( getSourceViewer().getDocument(),
                                                        r.getOffset(),
                                                        r.getLength() );

        final SelectionChangedEvent event = new SelectionChangedEvent( this,
                                                                       selection );

        this.fireSelectionChanged( event );
    }

    /**
     * Refreshes save-action state first, then notifies listeners from an array snapshot, so a
     * listener may add or remove listeners during the loop without disturbing it.
     */
    protected void fireSelectionChanged( final SelectionChangedEvent event )
    {
        updateActions();


        Object[] listeners = this.listeners.toArray();
        for( int i = 0; i < listeners.length; ++i )
        {
            final ISelectionChangedListener l = (ISelectionChangedListener) listeners[ i ];

            // SafeRunner catches and logs an exception thrown by one listener, so the remaining
            // listeners are still notified.
            SafeRunner.run( new SafeRunnable()
            {
                public void run()
                {
                    l.selectionChanged( event );
                }
            } );
        }
    }

    /**
     * Lets the owning editor re-evaluate save enablement each time a selection event is fired.
     */
    private void updateActions()
    {
    	((MfsEditor)getEditor()).updateSaveAction();
    }

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.add(listener);
	}

	/**
	 * The selected range comes back as x for the offset and y for the length. A value of -1 in
	 * either field means there is no selection, which is reported as the shared empty
	 * TextSelection. For example, five characters selected from offset 10 give Point(10,5) and a
	 * TextSelection with offset 10 and length 5.
	 */
	public ISelection getSelection() {
		Point p = getSourceViewer().getSelectedRange();
		if ( (p.x == -1) || (p.y == -1) ) {
			return TextSelection.emptySelection();
		}
		return new TextSelection(getSourceViewer().getDocument(), p.x, p.y);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.remove(listener);
		
	}

	/**
	 * Only structured selections whose first element is an MfsAdapter are acted on. Text
	 * selections, empty selections and other element types are ignored without any change to the
	 * viewer.
	 */
	public void setSelection(ISelection selection) {
		if (selection instanceof IStructuredSelection){
			IStructuredSelection struct = (IStructuredSelection) selection;
			if (struct.getFirstElement() instanceof AbstractTuiAdapter){
				AbstractTuiAdapter adapter = (AbstractTuiAdapter)struct.getFirstElement();
				if (adapter instanceof MfsAdapter){
					// The editor model maps the adapter to its span in the source text, or to null
					// when the adapter has no span of its own.
					IRegion region = this.editor.getEditorModel().getCorrespondingRegion((MfsAdapter) adapter);
					if (region != null){
						// The caret is moved and the widget redrawn before selectAndReveal, which
						// then highlights the region and scrolls it into view.
						getSourceViewer().getTextWidget().setCaretOffset(region.getOffset());
						getSourceViewer().getTextWidget().redraw();
						super.selectAndReveal(region.getOffset(), region.getLength());
					}
					else if (adapter instanceof MfsPhysicalPageAdapter){
						MfsAdapter parent = ((MfsPhysicalPageAdapter)adapter).getParent();
						region = this.editor.getEditorModel().getCorrespondingRegion(parent);
						if (region != null){
							getSourceViewer().getTextWidget().setCaretOffset(region.getOffset());
							getSourceViewer().getTextWidget().redraw();
							super.selectAndReveal(region.getOffset(), region.getLength());
						}
						
					}
					
				}
			}
		}
	}
	
	   /**
	    * The language listener can only be attached after super has created the viewer and its
	    * StyledText. It is keyed by the editor plugin's bundle symbolic name.
	    */
	   @Override
	    public void createPartControl(Composite parent) {
	    	super.createPartControl(parent);
	    	String tuiStoreID = MfsEditorPlugin.getInstance().getBundle().getSymbolicName();
	    	BidiTools.addLanguageListener(getSourceViewer().getTextWidget(), tuiStoreID );
	    	// Keeps a reference to the widget so the dispose listener removes the language
	    	// listener from the same StyledText it was added to.
	    	final StyledText styledText = getSourceViewer().getTextWidget();
	    	getSourceViewer().getTextWidget().addDisposeListener(new DisposeListener() {
	    		public void widgetDisposed(DisposeEvent e) {
	    			BidiTools.removeLanguageListener(styledText);
	    		}	});
	    }
}
