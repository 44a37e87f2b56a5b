/*
 * Keeps the problem markers of one workspace file in step with the marks an LPEX editor view shows
 * for them. The constructor caches the file's problem markers, and views are tracked as they
 * report mark events or are passed to addView. When a mark changes or is deleted, the marker with
 * the matching mark name gets an annotation of a one-letter code plus the mark id and is removed
 * from the error list view, which is found or opened on first need. Later, disposed and clearMarks
 * detach this listener from views and clear the marks again.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSMarkerUtil;
import com.ibm.lpex.core.LpexMarkListener;
import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexViewAdapter;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class QSYSErrorMarkerListener extends LpexViewAdapter implements LpexMarkListener {
	final public static String Copyright = " ©  Copyright IBM Corporation 2002, 2007"; 
	
	////////////////////////////////////////////////////////////////////////////
	// instance variables ///////////////////////////////
	IFile _markerFile = null;
	/**
	 * Problem markers of _markerFile; mark events refresh them, and clearMarks reuses them when
	 * they are not empty.
	 */
	IMarker _markerListA[] = null;
	/**
	 * Views that have reported a mark event or were added; clearMarks walks all of them.
	 */
	Vector _views = new Vector(1);
	/**
	 * Error list view cached by getErrorListView; stays null if it could not be found or opened.
	 */
	QSYSErrorListViewPart _errorList = null;
	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
    
	public QSYSErrorMarkerListener(IFile markerFile) { 
	    _markerFile = markerFile;
	    try { 
	        // The field starts null, so this lookup runs on every construction; a CoreException is
	        // logged and leaves the list null.
	        if (_markerListA == null) {
		      	_markerListA = _markerFile.findMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", false, IResource.DEPTH_INFINITE);
	        }					        	
        } catch(CoreException e) { IBMiRSEPlugin.logError("Error initializing marks.", e); }
	}
    ////////////////////////////////////////////////////////////////////////////
	// private
    private void clearMarkers(LpexView view, IMarker markerList[]){
        for (int i=0;markerList != null && i<markerList.length;i++) {
            String markName = QSYSMarkerUtil.getMarkerName(markerList[i]);
            int markId = view.queryInt("markId." + markName);
            if (markId != 0){
                view.doDefaultCommand("set mark." + markName + " clear");
                view.doDefaultCommand("set mark." + markName + ".H clear");
                String newAttribute = markerList[i].getAttribute("annotation" , "");
                // Cuts the annotation back to its one-letter code, e.g. C12 becomes C, dropping
                // the mark id that updateMarkers wrote; annotations of one character or fewer are
                // left alone.
                if(newAttribute.length() > 1){
                    try{
                        markerList[i].setAttribute("annotation" , newAttribute.substring(0,1));
                    } catch (CoreException e){
                    	IBMiRSEPlugin.logError("Error resetting markers.", e);                      
                    }
                }
            }
        }
        view.doDefaultCommand("set messageText");
    }
    
    ////////////////////////////////////////////////////////////////////////////
	// private
    private void clearMarks(LpexView view, IMarker markerList[]){
        for (int i=0;markerList != null && i<markerList.length;i++) {
            String markName = QSYSMarkerUtil.getMarkerName(markerList[i]);
            int markId = view.queryInt("markId." + markName);
            // Unlike clearMarkers, this skips only an id of -1 and leaves marker annotations
            // untouched.
            if (markId != -1){
                view.doDefaultCommand("set mark." + markName + " clear");
                view.doDefaultCommand("set mark." + markName + ".H clear");
            }
        }
        view.doDefaultCommand("set messageText");
    }
    
	////////////////////////////////////////////////////////////////////////////
	// LpexViewListener
	public void disposed(LpexView view) {
	    try {
	        // Listener removal and clearing happen only for a view that is not yet disposed;
	        // otherwise nothing is done.
	        if (!view.isDisposed()){
	            view.removeLpexMarkListener(this);
		        view.removeLpexViewListener(this);
		        // Markers are reread here instead of taken from _markerListA, so markers added
		        // since the last event are reset too.
		        IMarker markerList[] = _markerFile.findMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", false, IResource.DEPTH_INFINITE);
		        clearMarkers(view, markerList);
	        } 
	    } catch (CoreException e) {IBMiRSEPlugin.logError("Error cleaning up view.", e); };    
	} 
	
	// end of LpexViewListener
	////////////////////////////////////////////////////////////////////////////
	
	////////////////////////////////////////////////////////////////////////////
	// LpexMarkListener
	public void markChanged(LpexView view, int markId) { 
	    // This method is called AFTER the mark id has been updated
	    try { 
	        // Registers the view once so clearMarks can reach it later.
	        if (!_views.contains(view))_views.add(view);
	        // Markers are reread on each event; a CoreException is swallowed and no marker is
	        // updated.
	        _markerListA = _markerFile.findMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", false, IResource.DEPTH_INFINITE);
		    updateMarkers(view, markId, _markerListA, "C"); 
	    } catch(CoreException e) {		
	    }
	}
	
	/**
	 * Passes X so the matched marker records a deletion, e.g. annotation X7 for mark id 7, where
	 * markChanged writes C7.
	 */
	public void markDeleted(LpexView view, int markId) {
		// This method is called BEFORE the mark is actually deleted, so markId references still valid
	    try {
	        if (!_views.contains(view))_views.add(view);
	        _markerListA = _markerFile.findMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", false, IResource.DEPTH_INFINITE);
		    updateMarkers(view, markId, _markerListA, "X");
	    } catch(CoreException e) { }
	} // end of LpexMarkListener
	////////////////////////////////////////////////////////////////////////////
	
	////////////////////////////////////////////////////////////////////////////
	// private
	private void updateMarkers(LpexView view, int markerId, IMarker markerList[], String iconString) { 
		try{ 
			boolean markerFound = false;
			// Fetched before the loop, so the error list view may be opened even when no marker
			// matches.
			QSYSErrorListViewPart errorList = getErrorListView();
			// Stops at the first matching marker, so at most one marker is annotated per event.
			for (int i = 0; i< markerList.length && !markerFound;i++)
			{ 
				String markName = QSYSMarkerUtil.getMarkerName(markerList[i]);
				if (iconString.equals("X"))
				{ 
					// For a deletion, the marker is matched by the name the view reports for the
					// deleted mark id rather than by querying the id.
					if (markName.equals(view.deletedMarkName(markerId))){
					    markerList[i].setAttribute("annotation" , iconString+markerId);
						markerFound = true;
						
						// Remove the marker from the error list
						if (errorList != null)
						    errorList.removeMarker(markerList[i], view);
					}
				} else {
					// For a change, the view's current id for this mark name must equal the
					// event's id.
					int markerListId = view.queryInt("markId." + markName);
					if (markerId == markerListId){
					    markerList[i].setAttribute("annotation" , iconString+markerId);
						markerFound = true;
						if (errorList != null)
						    errorList.removeMarker(markerList[i], view); 
					}
				}
			} 
			// A mark with no matching marker is removed from the view by its id, e.g. set mark.#7
			// clear.
			if(!markerFound){
			    //clear any mark on the view if it is not in the markerList
			    view.doDefaultCommand("set mark.#" + markerId + " clear");
			}
		} catch (CoreException e) { 
		     IBMiRSEPlugin.logError("Unexpected Error setting marker attribute.", e);
		}
	} 
	
	/**
	 * This clears all local marks on a view It must be called manually as the Lpex MarkListener not sufficient for this.
	 */
	public void clearMarks() {
		// Each tracked view that is not disposed is detached from this listener and then has its
		// marks cleared; disposed views are skipped.
		for(int i=0; i<_views.size(); i++){
			LpexView view = (LpexView)_views.get(i);
			if (!view.isDisposed()) {
				view.removeLpexMarkListener(this);
				view.removeLpexViewListener(this);
				try { 
					// A failed read leaves the list as it was, and a null list clears nothing.
					if (_markerListA == null || _markerListA.length == 0)
						_markerListA = _markerFile.findMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", false, IResource.DEPTH_INFINITE);
				} catch(CoreException e) { }
				clearMarks(view, _markerListA); 
			}
		}
	} 
	
	////////////////////////////////////////////////////////////////////////////
	// public
	public void addView(LpexView view) { 
		// Lets a view be tracked before it reports any mark event; adding the same view twice has
		// no effect.
		if(!_views.contains(view)) _views.add(view);
	} 
	
	////////////////////////////////////////////////////////////////////////////
	// private
	private QSYSErrorListViewPart getErrorListView() {
		if (_errorList == null) 
		{ 
			IWorkbenchPage activePage = IBMiRSEPlugin.getActiveWorkbenchWindow().getActivePage(); 
			try
			{	IViewPart foundErrorList = activePage.findView("com.ibm.etools.iseries.rse.ui.ErrorListView");
				// A view not open in the active page is shown, which creates it.
				if (foundErrorList == null) { 
				    foundErrorList = activePage.showView("com.ibm.etools.iseries.rse.ui.ErrorListView");
				}
				// A PartInitException leaves _errorList null, so the next call tries again.
				_errorList = (QSYSErrorListViewPart)foundErrorList;
			} catch(PartInitException e){} 
		}
		return _errorList;
	}
	
}
