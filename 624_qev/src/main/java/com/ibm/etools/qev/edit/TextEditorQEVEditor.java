/*
 * Hosts the script editor for one selected event at a time inside the QEV view, showing only that
 * event's script within a larger document. setupEditorForEvent is the entry point: it may remove
 * the previous event if its script was left unchanged, then shows either the event's own editor
 * input or a generated page built from the language context's pre-script, the script and the
 * post-script. An event with no script gets placeholder text, and the first focus on that text
 * creates the scripted event through handleDefaultTextFocusGained. The fields currentEvent,
 * initialScript, usingDefault and ignoreOneCycle carry this state between the calls, and cut, copy
 * and paste become global handlers only while a real script is shown.
 */
package com.ibm.etools.qev.edit;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.EventsConstants;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.IEventEditorInfo;
import com.ibm.etools.qev.model.IEventScriptContext;
import com.ibm.etools.qev.util.StringUtil;
import com.ibm.etools.qev.view.QEVView;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

public class TextEditorQEVEditor implements IEventsViewEditor, IEventsViewEditorSaveablePart {

	/**
	 * Registered only while the default placeholder text is shown. A focus gain either creates the
	 * scripted event or, when ignoreOneCycle is set, clears the flag and returns focus to the QEV
	 * view without creating anything.
	 */
	protected FocusListener defaultTextFocusListener = new FocusListener() 
	{
		public void focusGained(FocusEvent e)
		{
			if(isIgnoreOneCycle())
			{
				setIgnoreOneCycle(false);
				QEVView.getViewInstance().setFocus();
			}
			else
			{
				handleDefaultTextFocusGained();
			}
		}
		
		public void focusLost(FocusEvent e)
		{
			//do nothing
		}
	};

	/** the contained source viewer */
	protected TextEditorViewer editorViewer;
	
	/** the virtual editor input */
	protected IEditorInput virtualInput;
	
	/** the currently active event */
	protected IEvent currentEvent;
	
	/** the currently active language */
	protected String currentLanguage;
	
	/** initial script, used to determine if should remove event if nothing changes */
	protected String initialScript;
	
	/** flag which indicates whether or not we are currently using the default text */
	protected boolean usingDefault;

	/** flag which indicates whether or not the cycle after default text is focused should be ignored */
	protected boolean ignoreOneCycle;
	
	/**
	 * Factory hook, so subclasses can supply a different viewer; setupEditorControl calls it once,
	 * before any other method touches editorViewer.
	 */
	protected TextEditorViewer createEditorViewer(Composite parent)
	{
		return new TextEditorViewer(parent);
	}
	
	/**
	 * @see IEventEditor#setupEditorControl(IWorkbenchPartSite,Composite,int)
	 */
	public void setupEditorControl(IWorkbenchPartSite site, Composite parent, int style)
	{
		// Must run before any other method, since nearly all of them dereference editorViewer
		// without a null check.
		editorViewer = createEditorViewer(parent);
		editorViewer.init(site, getVirtualInput());
	}

	/**
	 * @see IEventEditor#setupEditorForEvent(IEvent,String)
	 */
	public void setupEditorForEvent(IEvent event, String language)
	{
		// Drop any placeholder listener left from the previous event, so a later focus gain cannot
		// create a script for the event that was just replaced.
		if(getSourceViewer() != null && getSourceViewer().getTextWidget() != null)
		{
			getSourceViewer().getTextWidget().removeFocusListener(defaultTextFocusListener);
		}
		
		try
		{
			// Runs only when switching to a different event, not when the same event is set up
			// again. initialScript is non-null only after handleDefaultTextFocusGained created the
			// event, so an event created from the placeholder and never edited is removed again.
			if(currentEvent != null && !currentEvent.equals(event))
			{
				//remove the previous event if its script was never changed
				if(initialScript != null && currentEvent != null && currentEvent.getScript() != null && initialScript.trim().equals(currentEvent.getScript().trim()))
		        {
					currentEvent.getEventUpdater().forceRemove(currentEvent, null); 
					QEVView.getViewInstance().getEventTableViewer().update(currentEvent, null);
		        }
			}
			
			currentEvent = event;
			// Cleared so the new event is not removed later unless it, too, is created from the
			// placeholder.
			initialScript = null;
			currentLanguage = language;
	
			//setup the default IgnoreOneCycle mode
			setIgnoreOneCycle(false);
	
			if(event != null && event.isScripted())
			{
				setupEditorForScriptedEvent(event, language);
			}
			else
			{
				setupEditorForDefault();
			}
		}
		catch(Exception e)
		{
			// Any failure during setup is logged and the whole editor is cleared through the view,
			// rather than being left half-configured.
			Debug.log(202, "setupEditorForEvent: An exception was thrown during setup: " , e);
			QEVView.getViewInstance().errorClearEditor();
		}
	}
	
	/**
	 * Computes the document region that holds the script, makes it editable or read-only, and
	 * limits the display to that region. The region comes from the event's own input and script
	 * position when it has an editor input, and otherwise from a generated page.
	 */
	protected void setupEditorForScriptedEvent(IEvent event, String language)
	{
		Position visiblePosition = null;
		IEventEditorInfo info = event.getEditorInfo();
		IEditorInput input = null;
		if(info != null)
		{
			input = info.getEditorInput();
		}
		
		if(input != null)
		{
			// The input is replaced only when it differs, so an event in the same file as the
			// previous one keeps the loaded document.
			if(!input.equals(editorViewer.getTextEditor().getEditorInput()))
			{
				editorViewer.setInput(input);
			}

			visiblePosition = event.getScriptPosition();
		}
		else
		{
			visiblePosition = setupVirtualInput(event, language);
		}
			
		if(visiblePosition != null)
		{
			boolean addedSpace = false;
			
			//setup editable
			if(event != null && !event.isReadOnly())
			{
				getSourceViewer().setEditable(true);
				
				//if no visible text (region length is zero), then add a space 
				//because with no visible region, there is no edit cursor
				if(visiblePosition.getLength() == 0)
				{
					try
					{
						// Example: an empty script at offset 14 becomes a one-character region
						// (14,1) holding a space. If the insert fails, the editor falls back to
						// read-only.
						getDocument().replace(visiblePosition.getOffset(),0," ");
						visiblePosition = new Position(visiblePosition.getOffset(),1);
						addedSpace = true;
					}
					catch(BadLocationException e)
					{
						Debug.log(202, "setupEditorForScriptedEvent: error when try to add space to visible region", e);
						getSourceViewer().setEditable(false);
					}
				}
			}
			else
			{
				getSourceViewer().setEditable(false);
			}
			
			usingDefault = false;
			
			editorViewer.getTextEditor().showHighlightRangeOnly(true);
			editorViewer.getTextEditor().setHighlightRange(visiblePosition.getOffset(),visiblePosition.getLength(),true);
			
			if(addedSpace)
			{
				try
				{
					// The space is removed only after setHighlightRange, so the range was set
					// while it held one character. The document again holds the original empty
					// script.
					getDocument().replace(visiblePosition.getOffset(), 1, "");
				}
				catch(BadLocationException e)
				{
					Debug.log(202, "setupEditorForScriptedEvent: error when try to delete space from visible region", e);
				}
			}
			
			activateGlobalActions();
		}
		else if(!event.isScripted())
		{
			Debug.trace("view", "setupEditorForScriptedEvent: event is not really scripted, calling setupEditorForDefault");
			setupEditorForDefault();
		}
		else
		{
			Debug.trace("view", "setupEditorForScriptedEvent: event claims isScripted but has no script position");
			QEVView.getViewInstance().errorClearEditor();
		}
	}

	/**
	 * Assumes currentEvent is non-null in the else branch. setupEditorForEvent reaches this method
	 * for a null event, where isReadOnly would throw and end in the catch there.
	 */
	protected void setupEditorForDefault()
	{
		// A widget that already has focus will not fire focusGained again, so the scripted event
		// is created directly. The text the widget showed before is put back afterwards, replacing
		// what setupEditorForScriptedEvent displayed.
		if(getSourceViewer() != null && getSourceViewer().getTextWidget() != null && getSourceViewer().getTextWidget().isFocusControl())
		{
			//the text widget is already focussed: create the scripted event now
			//and keep the text the widget currently shows
			String init = getScript();
			
			handleDefaultTextFocusGained();
			
			getSourceViewer().getTextWidget().setText(init);
		}
		else
		{
			if(!currentEvent.isReadOnly())
			{
				// Set before the listener is added, so contributeToPopupMenu skips the clipboard
				// entries while the placeholder shows.
				usingDefault = true;
		
				setupVirtualInputInEditor(EventsConstants.DEFAULT_EVENT_EDITOR_TEXT);
					
				if(getSourceViewer() != null && getSourceViewer().getTextWidget() != null)
				{
					getSourceViewer().getTextWidget().addFocusListener(defaultTextFocusListener);
					getSourceViewer().setEditable(true);
				}
			}
			else
			{
				// A read-only event with no script gets an empty, non-editable document, and no
				// listener, so focus never creates a script for it.
				setupVirtualInputInEditor("");
				getSourceViewer().setEditable(false);
			}
		
			// resetHighlightRange with showHighlightRangeOnly true shows the whole virtual
			// document, which holds only the placeholder or empty text.
			editorViewer.getTextEditor().showHighlightRangeOnly(true);
			editorViewer.getTextEditor().resetHighlightRange();
			
			deactivateGlobalActions();
		}
	}
	
	/**
	 * Switches to the shared virtual input only if another input is shown, then replaces the whole
	 * document content.
	 */
	protected void setupVirtualInputInEditor(String contents)
	{
		if(!getVirtualInput().equals(editorViewer.getTextEditor().getEditorInput()))
		{
			editorViewer.setInput(getVirtualInput());
		}

		getDocument().set(contents);
	}

	/**
	 * Builds a page of pre-script, a newline, the visible script, then post-script, and returns
	 * where the script lies. Example: pre-script "function f(){" (13 chars) plus "\n" puts the
	 * script at offset 14; a script "x=1;" gives Position(14,4). With no context the page is "\n"
	 * plus the script, so the offset is 1.
	 */
	protected Position setupVirtualInput(IEvent event, String language)
	{
		StringBuffer dummyPage = new StringBuffer(200);
		IEventScriptContext context = event.getContextForLanguage(language);

		if(context != null)
		{
			dummyPage.append(context.getPreScript());
			Debug.trace("view",new StringBuffer("setupEditorForEvent(preScript): ").append(context.getPreScript()).toString());
		}
		dummyPage.append("\n");

		Position visiblePosition = new Position(dummyPage.length());
		String visibleScript = generateVisibleScript(event);
		dummyPage.append(visibleScript);
		// Set after appending, from the same string, so the length matches exactly what
		// generateVisibleScript produced.
		visiblePosition.setLength(visibleScript.length()); 

		if(context != null)
		{
			dummyPage.append(context.getPostScript());
			Debug.trace("view",new StringBuffer("setupEditorForEvent(postScript): ").append(context.getPostScript()).toString());
		}

		setupVirtualInputInEditor(dummyPage.toString());
		
		return visiblePosition;
	}
	
	/**
	 * @see IEventEditor#clearEditor()
	 */
	public void clearEditor()
	{
		// Cleared first, but initialScript is kept; it is reset only by setupEditorForEvent.
		currentEvent = null;
		currentLanguage = null;
		
		if(getSourceViewer() != null && getSourceViewer().getTextWidget() != null)
		{
			getSourceViewer().getTextWidget().removeFocusListener(defaultTextFocusListener);
		}
		
		setupVirtualInputInEditor("");
		editorViewer.getTextEditor().resetHighlightRange();
		// Unlike the setup paths, this turns off showHighlightRangeOnly, so the empty document is
		// shown in full.
		editorViewer.getTextEditor().showHighlightRangeOnly(false);
		
		deactivateGlobalActions();
	}

	/**
	 * @see IEventEditor#getSourceViewer()
	 */
	public ISourceViewer getSourceViewer()
	{
		return editorViewer.getSourceViewer();
	}
	
	/**
	 * @see IEventEditor#getDocument()
	 */
	public IDocument getDocument()
	{
		// Looked up through the document provider for whatever input the editor shows now, so it
		// follows switches between a real input and the virtual one.
		IDocument doc = editorViewer.getTextEditor().getDocumentProvider().getDocument(editorViewer.getTextEditor().getEditorInput());
		return doc;
	}
	
	/**
	 * @see IEventEditor#contributeToPopupMenu(IMenuManager)
	 */
	public void contributeToPopupMenu(IMenuManager menu)
	{
		//only add cut/copy/paste
		if(!usingDefault)
		{
			IAction action = editorViewer.getTextEditor().getAction(ITextEditorActionConstants.CUT);
			if(action != null)
			{
				menu.add(action);
			}
			action = editorViewer.getTextEditor().getAction(ITextEditorActionConstants.COPY);
			if(action != null)
			{
				menu.add(action);
			}
			action = editorViewer.getTextEditor().getAction(ITextEditorActionConstants.PASTE);
			if(action != null)
			{
				menu.add(action);
			}
		}
	}

	/**
	 * @see IEventEditor#getScript()
	 */
	public String getScript()
	{
		// Reads the text widget rather than the document, so it returns what the widget shows; it
		// returns null before the control exists.
		if(getSourceViewer() != null && getSourceViewer().getTextWidget() != null)
		{
			return getSourceViewer().getTextWidget().getText();
		}
		
		return null;
	}
	
	/**
	 * Returns the SWT control for this part.
	 *
	 * @return the SWT control
	 */
	public Control getControl()
	{
		return editorViewer.getControl();
	}
	
	/**
	 * @see IEventEditor#dispose()
	 */
	public void dispose()
	{
		// The listener is removed and the actions cleared before the viewer is disposed, since
		// both need the live widget and site.
		if(getSourceViewer() != null && getSourceViewer().getTextWidget() != null)
		{
			getSourceViewer().getTextWidget().removeFocusListener(defaultTextFocusListener);
		}
		deactivateGlobalActions();
		editorViewer.dispose();
	}

	protected IEditorSite getEditorSite()
	{
		return editorViewer.getTextEditor().getEditorSite();
	}
	
	/**
	 * @see IEventEditor#editorActivated()
	 */
	public void editorActivated()
	{
		// Only a QEVEditorEditorSite is activated; other sites are left untouched.
		if(getEditorSite() instanceof QEVEditorEditorSite)
		{
			((QEVEditorEditorSite)getEditorSite()).activate();
		}
	}

	/**
	 * @see IEventEditor#editorDeactivated()
	 */
	public void editorDeactivated()
	{
		try
		{
			//remove the current event if its script was never changed
			if(initialScript != null && currentEvent != null && currentEvent.getScript() != null && initialScript.trim().equals(currentEvent.getScript().trim()))
	        {
				currentEvent.getEventUpdater().forceRemove(currentEvent, null); 
				QEVView.getViewInstance().getEventTableViewer().update(currentEvent, null);
	        }
		}
		catch(Exception e)
		{
			Debug.log(202, "editorDeactivated: An exception was thrown during deactivation: " , e);
		}
		finally
		{
			// In finally, so the state is reset and the actions are cleared even when the removal
			// throws.
			currentEvent = null;
			currentLanguage = null;
			
			if(getEditorSite() instanceof QEVEditorEditorSite)
			{
				((QEVEditorEditorSite)getEditorSite()).deactivate();
			}
			
			deactivateGlobalActions();
		}
	}

	protected IEditorInput createVirtualInput()
	{
		// The name is this instance's hash code plus ".txt", for example "12345.txt", so each
		// editor gets its own virtual input.
		return new VirtualEditorInput(new StringBuffer().append(hashCode()).append(".txt").toString());
	}
	
	protected IEditorInput getVirtualInput()
	{
		// Created lazily once and reused, so the equals checks against the editor's input
		// recognise it on later calls.
		if(virtualInput == null)
		{
			virtualInput = createVirtualInput();
		}
		
		return virtualInput;
	}
	
	/**
	 * Gets the script for an event to place in the editor control. By default, this is the same
	 * as the script, but overriding subclasses may display different script than stored in the event.
	 */
	protected String generateVisibleScript(IEvent event)
	{
		String eventScript = event.getScript();
		if(eventScript == null)
		{
			// A null script becomes empty, so setupVirtualInput always gets a string whose length
			// it can use.
			eventScript = "";
		}
		
		//remove CRs from the script
		eventScript = StringUtil.stripCRs(eventScript);
		Debug.trace("view", new StringBuffer("generateVisibleScript: ").append(eventScript).toString());
		return eventScript;
	}
	
	/**
	 * Returns whether the cycle after default text is focused should be ignored
	 * 
	 * @return whether, or not the cycle should be ignored
	 */
	public boolean isIgnoreOneCycle()
	{
		return ignoreOneCycle;
	}
	
	/**
	 * Sets the flag indicating whether the cycle after default text is focused should be ignored
	 * 
	 * @param ignore whether, or not the cycle should be ignored
	 */
	public void setIgnoreOneCycle(boolean ignore)
	{
		ignoreOneCycle = ignore;
	}
		
	/**
	 * Creates a scripted event when the default text gains focus.
	 * Also called directly from setupEditorForDefault when the default text is still focussed.
	 */
	protected void handleDefaultTextFocusGained()
	{
		// Removed first, so the focus changes during setup cannot start a second creation.
		getSourceViewer().getTextWidget().removeFocusListener(defaultTextFocusListener);
		
		try
		{
			// Creates the script with empty text for the current language, then shows it.
			// initialScript is read after creation, so it holds whatever script the updater
			// stored.
			currentEvent.getEventUpdater().forceCreate(currentEvent, "", currentLanguage, null);
			setupEditorForScriptedEvent(currentEvent, currentLanguage);
			
			//remember the initial script so an unchanged event can be removed later
			initialScript = currentEvent.getScript();
			
			activateGlobalActions();
			
			// Refreshes the event's row in the table, since the event is now scripted.
			QEVView.getViewInstance().getEventTableViewer().update(currentEvent, null);
		}
		catch(Exception e)
		{
			Debug.log(202, "handleDefaultTextFocusGained: An exception was thrown during setup: " , e);
			QEVView.getViewInstance().errorClearEditor();
		}
	}
	
	/**
	 * Installs the embedded editor's cut, copy and paste as the site's global handlers. Each one
	 * is set only if it differs from the handler already installed, and the bars are updated only
	 * when at least one changed.
	 */
	protected void activateGlobalActions()
	{
		boolean actionBarChanged = false;
		
		//setup cut, copy, paste actions
		String actionID = ITextEditorActionConstants.CUT;
		IAction action = editorViewer.getTextEditor().getAction(actionID);
		
		if(action != null && !action.equals(getEditorSite().getActionBars().getGlobalActionHandler(actionID)))
		{
			getEditorSite().getActionBars().setGlobalActionHandler(actionID, action);
			actionBarChanged = true;
		}
		
		actionID = ITextEditorActionConstants.COPY;
		action = editorViewer.getTextEditor().getAction(actionID);
		
		if(action != null && !action.equals(getEditorSite().getActionBars().getGlobalActionHandler(actionID)))
		{
			getEditorSite().getActionBars().setGlobalActionHandler(actionID, action);
			actionBarChanged = true;
		}
		
		actionID = ITextEditorActionConstants.PASTE;
		action = editorViewer.getTextEditor().getAction(actionID);
		
		if(action != null && !action.equals(getEditorSite().getActionBars().getGlobalActionHandler(actionID)))
		{
			getEditorSite().getActionBars().setGlobalActionHandler(actionID, action);
			actionBarChanged = true;
		}
		
		if(actionBarChanged)
		{
			getEditorSite().getActionBars().updateActionBars();
		}	
	}

	protected void deactivateGlobalActions()
	{
		//clear cut, copy, paste actions
		getEditorSite().getActionBars().clearGlobalActionHandlers();
		getEditorSite().getActionBars().updateActionBars();
	}
	
	public boolean isDirty() {
		if(null != editorViewer){
			if(null != editorViewer.getTextEditor()){
				    ITextEditor editor = editorViewer.getTextEditor();
				    // Compared by reference: only a real editor input can be dirty, so the
				    // generated page is never reported as needing a save.
				    if(editor.getEditorInput() != virtualInput){
				    	return editorViewer.getTextEditor().isDirty();
				    }
			}
		}
		return false;
	}

	public void doSave(IProgressMonitor monitor) {
		if(null != editorViewer){
			if(null != editorViewer.getTextEditor()){
                  ITextEditor editor = editorViewer.getTextEditor();
                  // The virtual page is never saved; only an event's own editor input is written.
                  if(editor.getEditorInput() != virtualInput){
					  editorViewer.getTextEditor().doSave(monitor);
                  }
			}
		}
		
	}
	
	/**
    * @see IEventsViewEditorSaveablePart#addPropertyListener(IPropertyListener)
    */
	public void addPropertyListener(IPropertyListener listener) {
		// Null checks let listeners be added or removed before the viewer exists, in which case
		// nothing happens.
		if(null != editorViewer){
			if(null != editorViewer.getTextEditor()){
				  editorViewer.getTextEditor().addPropertyListener(listener);
			}
		}
	}
	
	/**
	    * @see IEventsViewEditorSaveablePart#removePropertyListener(IPropertyListener)
	    */
	public void removePropertyListener(IPropertyListener listener) {
		if(null != editorViewer){
			if(null != editorViewer.getTextEditor()){
				  editorViewer.getTextEditor().removePropertyListener(listener);
			}
		}
	}

}
