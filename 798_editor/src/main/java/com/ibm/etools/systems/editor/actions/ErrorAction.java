package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.ISystemEditorConstants;
import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.etools.systems.editor.SystemEditorUtilities;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexCursorListener;
import com.ibm.lpex.core.LpexDocumentLocation;
import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IAnnotationModelListener;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Navigates to the previous or next error in an LPEX view, using error
 * annotations when present and show lines otherwise.
 */
public class ErrorAction extends Action implements
		LpexAction
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2003, 2018  All Rights Reserved.";
	
	public static final int PREVIOUS_ERROR = 0;
	public static final int NEXT_ERROR = 1;
	public static final String PREV_ID = "action.previousError";
	public static final String NEXT_ID = "action.nextError";
	
	public static final String LPEX_ACTION_NEXT_ERROR = "nextError";
	public static final String LPEX_ACTION_PREV_ERROR = "previousError";

	private int _iStyle = PREVIOUS_ERROR;
	public ITextEditor _editor = null;
    private IAnnotationModel _aModel;
    private boolean hasAnnotation;
    private FocusAdapter _focusAdapter = null;
    private LpexCursorListener _lpexCursorListener = null;
    private LpexViewListener _lpexViewListener;
	private LpexView _lpexView;
	//Reuse the cached results of available() until we are notified by the annotation model
	//or the editor preferences that the cache is no longer valid.
	private boolean _useSavedResults;

	//Variables used for caching the results of the annotation scan in available()
	private boolean _savedHasNavigableAnnotation;
	private boolean _savedHasNext;
	private int _savedBoundaryElement;
	private int _savedBoundaryPosition;
	
	private IAnnotationModelListener _annotationModelListener;
	private ScopedPreferenceStore _preferenceStore;	
	private IPropertyChangeListener _propertyChangeListener;

	public ErrorAction(ITextEditor editor, int style) 
	{
		super();
        _iStyle = style; 
        _editor = editor; //text editor
        LpexView view = ((LpexTextEditor)_editor).getLpexView(); //get the LPEX view
        _lpexView = view;
        _aModel = _editor.getDocumentProvider().getAnnotationModel(_editor.getEditorInput()); //get the annotation model

		if (_iStyle == NEXT_ERROR) 
		{
		    setImageDescriptor(SystemEditorPlugin.getDefault().getImageDescriptor(
                    ISystemEditorConstants.ICON_EDITOR_NEXT_ERROR_ID));
            setDisabledImageDescriptor(SystemEditorPlugin.getDefault().getImageDescriptor(
                    ISystemEditorConstants.ICON_EDITOR_NEXT_ERROR_D_ID));
	        setId(NEXT_ID);
	        setText(SystemEditorResources.S1_Next_error);
	        setToolTipText(SystemEditorResources.S1_Next_error_tooltip);
		} 
		else if (_iStyle == PREVIOUS_ERROR) 
		{
		    setImageDescriptor(SystemEditorPlugin.getDefault().getImageDescriptor(
                    ISystemEditorConstants.ICON_EDITOR_PREVIOUS_ERROR_ID));
            setDisabledImageDescriptor(SystemEditorPlugin.getDefault().getImageDescriptor(
                    ISystemEditorConstants.ICON_EDITOR_PREVIOUS_ERROR_D_ID));
	        setId(PREV_ID);
	        setText(SystemEditorResources.S1_Previous_error);
	        setToolTipText(SystemEditorResources.S1_Previous_error_tooltip);
		}

        setEnabled(available(view));
        
        _lpexViewListener = new LpexViewListener() {
            public void disposed(LpexView lpexView) {
                dispose();
            }

            public void readonly(LpexView lpexView) {
            }

            public void renamed(LpexView lpexView) {
            }

            public boolean renaming(LpexView lpexView) {
                return false;
            }

            public void saved(LpexView lpexView) {
               
            }

            public boolean saving(LpexView lpexView) {
                return false;
            }

            public void showing(LpexView lpexView) {
                if (_editor != null) {
                    setEnabled(available(((LpexTextEditor)_editor).getLpexView()));
                }
            }

            public void shown(LpexView lpexView) {
            }

            public void updateProfile(LpexView lpexView) {
            }         
        };
        view.addLpexViewListener(_lpexViewListener);

        // Both commands are wrapped so that adding or deleting show lines re-evaluates enablement
        // after the default command runs.
        view.defineCommand("insertShow", new LpexCommand() { //$NON-NLS-1$
                public boolean doCommand(LpexView lview, String parms) {
                    boolean result = lview.doDefaultCommand("insertShow " + parms);
                    setEnabled(available(lview));
                    return result;
                }
            });

        view.defineCommand("delete", new LpexCommand() { //$NON-NLS-1$
                public boolean doCommand(LpexView lview, String parms) {
                    boolean result = lview.doDefaultCommand("delete " + parms);
                    setEnabled(available(lview));
                    return result;
                }
            });
        
        // add a focus listener to update the enablement of this action when it gains focus
		_focusAdapter = new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent event) {
				if (_editor != null) {
				    setEnabled(available(((LpexTextEditor)_editor).getLpexView()));
				}
			}
		};
        // add the focuslistener to the text subwindow of the view
		view.window().textWindow().addFocusListener(_focusAdapter);
				
		registerView(view);

		//Register a listener to alert us whenever the annotation model is changed.		
		if (_aModel != null)
		{
			_annotationModelListener = new IAnnotationModelListener()
			{			
				public void modelChanged(IAnnotationModel model) 
				{
					_useSavedResults = false;
				}		
			};
	
			_aModel.addAnnotationModelListener( _annotationModelListener);	
		}
	
		_preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, "org.eclipse.ui.editors");
		if (_preferenceStore != null)
		{
			_propertyChangeListener = new IPropertyChangeListener() 
			{		
				public void propertyChange(PropertyChangeEvent event) 
				{
					_useSavedResults = false;					
				}		
			};
			_preferenceStore.addPropertyChangeListener(_propertyChangeListener);
		}
	}

	public void dispose() 
	{
	    if (_lpexView != null) 
	    {
	        if (_focusAdapter != null) 
	        {
	            _lpexView.window().textWindow().removeFocusListener(_focusAdapter);
	            _focusAdapter = null;
	        }
            if (_lpexCursorListener != null) 
            {
                LpexView[] views = _lpexView.getLpexViews();
                for (LpexView view : views)
                {
                    view.removeLpexCursorListener(_lpexCursorListener);
                }
                _lpexCursorListener = null;
            }
            if (_lpexViewListener != null) 
            {
                _lpexView.removeLpexViewListener(_lpexViewListener);
                _lpexViewListener = null;
            }
            // Defining the commands with null removes the wrappers installed in the constructor,
            // so the view stops calling back into this disposed action.
            _lpexView.defineCommand("insertShow", null);
            _lpexView.defineCommand("delete", null);
            _lpexView = null;
	    }
	    if (_annotationModelListener != null) 
	    {
	    	// The listener is only created when the model was non-null, so the model is still
	    	// present here.
	    	_aModel.removeAnnotationModelListener(_annotationModelListener);
	    	_annotationModelListener = null;
	    }
	    if (_propertyChangeListener != null)
	    {
	    	_preferenceStore.removePropertyChangeListener(_propertyChangeListener);
	    	_propertyChangeListener = null;
	    }
	    _editor = null;
	    _aModel = null;
	    _preferenceStore = null;
	}

	/**
	 * Finds whether LPEX view can perform the syntax check accelerator action
	 */
	public boolean available(LpexView lpexView) 
	{
		int iLines = lpexView.queryInt("lines");
		int iElements = lpexView.queryInt("elements");
        int iCurLine = lpexView.queryInt("line");
        int iCurElement = lpexView.queryInt("element");

        boolean bIsShow = lpexView.queryOn("show");
		// Show lines are extra elements that are not document lines, so more elements than lines
		// means at least one show line exists.
		boolean hasShowLine = iElements > iLines;
		
		if(_useSavedResults)
		{
			hasAnnotation = _savedHasNavigableAnnotation;
		}
		else
		{
			hasAnnotation = false;

			if(_aModel != null)
			{
				 Iterator<?> it = _aModel.getAnnotationIterator();
				 while(it.hasNext())
				 {
					 Annotation an = (Annotation)it.next();
					 if(isAnIBMiEditAnnotation(an))
					{
						hasAnnotation = true;
					}
				 }
			}
			_savedHasNavigableAnnotation = hasAnnotation;
						
			//If there are no annotations of interest, retain that knowledge
			//until the cache is invalidated.
			if (!hasAnnotation)
			{
				// Only a negative scan is cached here; a positive one is cached after the boundary
				// location is computed below.
				_useSavedResults = true;
			}
		}
 
		//If and only if, there is not a displayed line and there are annotations, do we need to 
		//query calculations them further
		if (hasAnnotation && !hasShowLine)
		{
			if (getId().equals(NEXT_ID))
			{
				if(_useSavedResults)
				{
					if(_savedHasNext)
					{
						LpexDocumentLocation curLoc = lpexView.documentLocation();

						// Using the cached boundary, which is the last annotation in document
						// order, next is possible only while the cursor lies strictly before it.
						return (curLoc.element < _savedBoundaryElement || (curLoc.element == _savedBoundaryElement
										&& (curLoc.position < _savedBoundaryPosition)));
					}
					else
					{
						return false;
					}
				}
				else
				{
					// Descending order, so the first offset returned is the last annotation in the
					// document and serves as the boundary for next.
					Iterator<Integer> offsetIt = getSortedOffsetIteratorFromAnnotations(_aModel, false);
					if (offsetIt.hasNext())
					{
						LpexDocumentLocation curLoc = lpexView.documentLocation();
						LpexDocumentLocation lastLoc = getDocumentLocationFromCharOffset(offsetIt.next());
						// An offset the document cannot map leaves the action disabled, and the
						// cache stays invalid so the next call rescans.
						if(lastLoc == null)
						{
							return false;
						}
						_savedHasNext = true;
						_savedBoundaryElement = lastLoc.element;
						_savedBoundaryPosition = lastLoc.position;
						// The boundary is cached until the annotation model or the editor
						// preferences change, so cursor moves only compare positions instead of
						// rescanning the model.
						_useSavedResults = true;
						
						return (curLoc.element < lastLoc.element || (curLoc.element == lastLoc.element
								&& (curLoc.position < lastLoc.position)));
					}
					else
					{
						_savedHasNext = false;
						_useSavedResults = true;						
						return false;
					}
				}
			} 
			else if (getId().equals(PREV_ID))
			{			
				if(_useSavedResults)
				{
					if(_savedHasNext)
					{
						LpexDocumentLocation curLoc = lpexView.documentLocation();

						// Using the cached boundary, which is the first annotation in document
						// order, previous is possible only while the cursor lies strictly after
						// it.
						return (curLoc.element > _savedBoundaryElement || (curLoc.element == _savedBoundaryElement
										&& (curLoc.position > _savedBoundaryPosition)));
					}
					else
					{
						return false;
					}				
				}
				else
				{
					// Ascending order, so the first offset returned is the first annotation in the
					// document and serves as the boundary for previous.
					Iterator<Integer> offsetIt = getSortedOffsetIteratorFromAnnotations(_aModel, true);		
					if (offsetIt.hasNext())
					{
						LpexDocumentLocation curLoc = lpexView.documentLocation();
						LpexDocumentLocation firstLoc = getDocumentLocationFromCharOffset(offsetIt.next());
						if(firstLoc == null)
						{
							return false;
						}
						_savedHasNext = true;
						_savedBoundaryElement = firstLoc.element;
						_savedBoundaryPosition = firstLoc.position;
						_useSavedResults = true;
					
						return (curLoc.element > firstLoc.element || (curLoc.element == firstLoc.element
								&& (curLoc.position > firstLoc.position)));
					}
					else
					{
						_savedHasNext = false;
						_useSavedResults = true;						
						return false;
					}
				}
			}
		}
		
		// Cleared so that doAction falls back to show-line navigation whenever the annotation path
		// was not taken.
		hasAnnotation = false;

		/**
		 * This section handles the normal error pointers when there are no error annotations
		 */
		// if the view has no show elements
		if (iLines == iElements) {
		    return false;
		}
		// or if the view only has a shown element
		if (iLines + 1 == iElements && bIsShow) {
		    return false; 
		}
		
		// if the action is prev errors
		if (getId().equals(PREV_ID)) {
		    // A gap of two or more between element and line means show elements lie above the
		    // cursor; a gap of exactly one counts only when the cursor itself is not on that show
		    // element.
		    if ((((iCurElement - iCurLine) == 1) && !bIsShow) || ((iCurElement - iCurLine) > 1))
		    { 
				// if there are several views, scan for a show element visible in this view
				if (SystemEditorUtilities.getAllLpexViews((LpexTextEditor) _editor).length > 1) { 					
					for (int i = iCurElement - 1; i > 0; --i)
					{
					    if (lpexView.viewShow(i))
					       return true;
					}
					return false;
				}
				
				return true; // otherwise, simply assume errors will be found
			}
		} else if (iLines - iCurLine < iElements - iCurElement && getId().equals(NEXT_ID)) {
			// if there are several views, scan for a show element visible in this view
			if (SystemEditorUtilities.getAllLpexViews((LpexTextEditor) _editor).length > 1) {
				for (int i = iCurElement + 1; i <= iElements; i++)
				{
				    if (lpexView.viewShow(i))
				       return true; 
				}
				return false; 
			}

			return true; // otherwise, simply assume errors will be found
		}

		// default
		return false;
	}

	/**
	 * Execute the action.
	 * @see LpexAction
	 */
	public void doAction(LpexView lpexView)
	{
	    int iCurLine;
	    int iCurElement;

	    iCurElement = lpexView.queryInt("element");
	    IAnnotationModel aModel = _editor.getDocumentProvider().getAnnotationModel(_editor.getEditorInput());
	    LpexDocumentLocation curLoc = lpexView.documentLocation();
		if (_iStyle == NEXT_ERROR) 
		{ // find next error
			// Relies on hasAnnotation being left by the last available() call; it is not
			// recomputed here.
			if (hasAnnotation) //we can jump to next syntax error using an annotation
			{
				LpexDocumentLocation nextLoc = null;
				// Ascending order, so the first location strictly after the cursor is the nearest
				// next error.
				Iterator<Integer> offsetIterator = getSortedOffsetIteratorFromAnnotations(aModel, true);
				while (nextLoc == null && offsetIterator.hasNext())
				{
					int offset = offsetIterator.next().intValue();
					LpexDocumentLocation loc = getDocumentLocationFromCharOffset(offset);
					if (loc != null && (curLoc.element < loc.element || (curLoc.element == loc.element && curLoc.position < loc.position)))
					{
						nextLoc = loc;
						break;
					}
				}
				if (nextLoc != null) {
					lpexView.jump(nextLoc);
				}
			} 
			else // search for a shown line, Remote Systems force show of lines with errors
			{ 
				int iElements = lpexView.queryInt("elements");
                iCurLine = 0;
			    // Element numbers are 1-based, so the scan covers every element after the cursor
			    // up to and including the last.
			    for (iCurLine = iCurElement + 1; iCurLine <= iElements; ++iCurLine)
				{
	
					if (lpexView.show(iCurLine))
					{
						if (lpexView.viewShow(iCurLine))
						{
							lpexView.jump(iCurLine, 1);
							break;
						}
					}
				}
			}			
		} 
		else if (_iStyle == PREVIOUS_ERROR) 
		{ // find previous error
			if (hasAnnotation) //we can jump to previous syntax error using an annotation
			{
				LpexDocumentLocation prevLoc = null;
				// Descending order, so the first location strictly before the cursor is the
				// nearest previous error.
				Iterator<Integer> offsetIterator = getSortedOffsetIteratorFromAnnotations(aModel, false);
				while (prevLoc == null && offsetIterator.hasNext())
				{
					int offset = offsetIterator.next().intValue();
					LpexDocumentLocation loc = getDocumentLocationFromCharOffset(offset);
					if (loc != null && (curLoc.element > loc.element || (curLoc.element == loc.element && curLoc.position > loc.position)))
					{
						prevLoc = loc;
						break;
					}
				}
				if (prevLoc != null) {
					lpexView.jump(prevLoc);
				}			
			}
			else // search for a shown line (Remote Systems forces shown lines to error lines)
			{ 
                iCurLine = 0;
                // Stops before element 0, since elements are numbered from 1.
                for (iCurLine = iCurElement - 1; iCurLine > 0; --iCurLine)
				{
				    if (lpexView.show(iCurLine))
					{
						if (lpexView.viewShow(iCurLine))
						{
							lpexView.jump(iCurLine,1); 
							break;
						}
					} 
				}
			}
		}
		
		// refresh the display
		lpexView.doDefaultCommand("screenShow");
		// update the availability of this action
		setEnabled(available(lpexView)); 
	}
	
	//Returns the offsets of the error annotations in the model, sorted in the requested order.
	public Iterator<Integer> getSortedOffsetIteratorFromAnnotations(IAnnotationModel aModel, boolean isAscending)
	{
		Iterator<?> annotationIterator = aModel.getAnnotationIterator();
		List<Integer> offsetList = new ArrayList<Integer>();
		while (annotationIterator.hasNext())
		{
			Annotation a = (Annotation)annotationIterator.next();
			if(isAnIBMiEditAnnotation(a))
			{
				// Only the start offset is kept, so navigation lands on where each annotation
				// begins.
				offsetList.add(Integer.valueOf(aModel.getPosition(a).getOffset()));
			}
		}
		Collections.sort(offsetList); // sort into ascending order
		if (!isAscending)
		{
			Collections.reverse(offsetList);
		}
		Iterator<Integer> offsetIterator = offsetList.iterator();
		
		return offsetIterator;
	}

	private boolean hasSequenceNumbers()
	{
	    LpexView view = ((LpexTextEditor) _editor).getLpexView();
	    String sequenceNumbers = view.query("sequenceNumbers");
	    // Only this exact sequence-number layout is treated as present; any other setting counts
	    // as having none.
	    return sequenceNumbers.equals("1 6 7 6");
	}

	private static boolean isAnIBMiEditAnnotation(Annotation anno)
	{
		String annoType = anno.getType();
	
		// is it a XLE syntax error ?
		if (annoType.equalsIgnoreCase("com.ibm.etools.iseries.syntax.error"))
		{
			return true;
		}
	
		// is it a parser error?
		if (SystemEditorUtilities.isAParserErrorAnnotation(anno))
		{
			return true;
		}
	
		// is it a compile error?
		if (SystemEditorUtilities.isACompileErrorAnnotation(anno))
		{
			return true;
		}
	
		return false;
	}
	
	//TODO: Update this to remove trust in hard coded constant sequence number length
	//of 12 characters.
	/**
	 * Convert a character offset to a LpexDocumentLocation. 
	 * @param charOffset
	 * @return LpexDocumentLocation corresponding to the character offset.
	 */
    public LpexDocumentLocation getDocumentLocationFromCharOffset(int charOffset)
	{
		IDocument document  = _editor.getDocumentProvider().getDocument(_editor.getEditorInput());
		try
		{
			// Example: with lines starting at offsets 0 and 40, offset 45 gives line 1, which
			// becomes LPEX element 2 at position 6, or -6 when the 12 sequence-number characters
			// are subtracted.
			int line = document.getLineOfOffset(charOffset); // zero-based
			int lineOffset = document.getLineOffset(line);
			int position = (1 + charOffset - lineOffset); // 1.. instead of 0..
			if (hasSequenceNumbers()) {
				// The document text includes the 12 sequence-number characters, which are not part
				// of the LPEX text position.
				position -=12;
			}
			return new LpexDocumentLocation(line+1, position); // convert to 1-based line number
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Execute the action.
	 * 
	 * @see #doAction(LpexView)
	 * @see LpexAction
	 */
	@Override
	public void run() {
	    LpexView view = ((LpexTextEditor)_editor).getLpexView();
	    doAction(view);
	}
	
    public void registerView(LpexView view)
	{
        // register the Previous and Next actions
		if (_iStyle == NEXT_ERROR) 
		{ 
		    // next error
		    view.defineAction(LPEX_ACTION_NEXT_ERROR, this);
		
		    // The same Ctrl+period binding is set for the .t, .p and .c variants of the key
		    // action.
		    view.doCommand("set keyAction.c-period.t " + LPEX_ACTION_NEXT_ERROR);
		    view.doCommand("set keyAction.c-period.p " + LPEX_ACTION_NEXT_ERROR);
		    view.doCommand("set keyAction.c-period.c " + LPEX_ACTION_NEXT_ERROR);
		}
		else if (_iStyle == PREVIOUS_ERROR) 
		{ // previous error
		    view.defineAction(LPEX_ACTION_PREV_ERROR, this);
		
		    view.doCommand("set keyAction.c-comma.t " + LPEX_ACTION_PREV_ERROR);
		    view.doCommand("set keyAction.c-comma.p " + LPEX_ACTION_PREV_ERROR);
		    view.doCommand("set keyAction.c-comma.c " + LPEX_ACTION_PREV_ERROR);
		}
        // add a LpexCursorListener to update the enablement of this action when the cursor position changes
        if (_lpexCursorListener == null)
        {
            _lpexCursorListener = new LpexCursorListener() {
                public void elementChanged(LpexView lpexView) {
                    setEnabled(available(lpexView));
                }
            };
        }
        LpexView[] views = view.getLpexViews();
        for (LpexView viewItem : views)
        {
            viewItem.addLpexCursorListener(_lpexCursorListener);
        }		
	}
}
