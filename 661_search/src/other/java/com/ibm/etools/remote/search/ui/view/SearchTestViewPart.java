package com.ibm.etools.remote.search.ui.view;

import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.RemoteEditableUtil;
import com.ibm.etools.remote.search.model.FileSearchNode;
import com.ibm.etools.remote.search.model.ISearchNode;
import com.ibm.etools.remote.search.model.LineSearchNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.view.IRSEViewPart;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.texteditor.MarkerUtilities;

/**
 * A search view part to display file system or process search results.
 * <code>SearchTestViewPart</code> contains the generic code to manage 
 * the results. To display a specific file system or process, you must
 * subclass and provide the specific viewer provider. 
 */
public abstract class SearchTestViewPart extends ViewPart 
	implements ISelectionListener, ISelectionChangedListener,  ISystemMessageLine, IRSEViewPart 
{
	public static final String  Copyright = 									
	"© Copyright IBM Corp. 2003, 2010. All Rights Reserved.";

    // the main viewer 
    protected SearchTestView _viewer = null;
    
    protected Object _lastSelection = null;
	
	// message line state
	private String       _message;
	private String       _errorMessage;
	private SystemMessage sysErrorMessage;

	private IStatusLineManager _statusLine = null;   // status line
	
	
	/**
	 * Constructor
	 */
	public SearchTestViewPart() {
		super();		
	}
	
	
	/**
	 * Passing the focus request to the viewer's control.
	 */
	public void setFocus() {
		_viewer.getControl().setFocus();
	}

	
	/**
	 * Returns the search viewer.
	 */
	public SearchTestView getViewer(){
		return _viewer;
	}

	/**
	 * Returns the search viewer.
	 */
	public Viewer getRSEViewer(){
		return (Viewer)_viewer;
	}

	/**
	 * Calls the viewer's constructor. If a subclass needs to change the viewer creation, or
	 * add listeners to the viewer, this is the method to override.
	 */
	public void createPartControl(Composite parent) {
		// HIDE_SELECTION and FULL_SELECTION make a selected result highlight the whole row, and
		// MULTI lets several results be selected at once.
		Tree tree = new Tree(parent, SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL|SWT.HIDE_SELECTION|SWT.FULL_SELECTION);
		// The viewer must exist before any listener is attached below, because setFocus, getShell
		// and setInput all reach it without a null check.
		_viewer = new SearchTestView(tree, this, getProvider());
		_viewer.setWorkbenchPart(this);
       	
		// This registers for selection changes across the whole workbench window, so every
		// selection anywhere reaches selectionChanged(IWorkbenchPart, ISelection).
		ISelectionService selectionService = getSite().getWorkbenchWindow().getSelectionService();
		selectionService.addSelectionListener(this);
		_viewer.addSelectionChangedListener(this);
		// Publishing the viewer as the site's selection provider lets other parts see which search
		// results are selected here.
		getSite().setSelectionProvider(_viewer);
		
		_viewer.addDoubleClickListener(new IDoubleClickListener() { 	
			public void doubleClick(DoubleClickEvent event) { 		
		    	handleDoubleClick(event); 	  		
			} 	 	
		}); 
		
		// This runs last, so subclasses can rely on the viewer being present when they build the
		// toolbar.
		fillLocalToolBar();
	}

	protected abstract SearchTestViewProvider getProvider();

	public void selectionChanged(IWorkbenchPart part, ISelection sel) {
	}
	
	public void selectionChanged(SelectionChangedEvent event) {
	}
	
	public void dispose() {

		if (_viewer != null) {
			_viewer.dispose();
		}
		super.dispose();
	}  
	
    private void handleDoubleClick(DoubleClickEvent event) {
        IStructuredSelection s = (IStructuredSelection) event.getSelection();
        Object element = s.getFirstElement();
        
        // Only search nodes can be opened; double-clicking any other element does nothing.
        if (!(element instanceof ISearchNode))
        	return;
        
        // A value of -1 means "unset". A file node leaves line at -1, so openToLine adds the
        // search markers but makes no jump marker.
        int line = -1, startOffset = -1, endOffset = -1;
        try {
        	
        	// open the editor        	
	        ISystemEditableRemoteObject editable = null;            
	        List lineChildren = null;
	        
	        if (element instanceof FileSearchNode) {
	            FileSearchNode node = (FileSearchNode) element;
	            // A file node opens the file, and all of its matching lines become markers.
	            String hostName = node.getSubSystem().getHost().getHostName();
	            String path = node.getAbsolutePath();
	            editable = RemoteEditableUtil.getRemoteEditable(hostName, path, false);
	            lineChildren = node.getChildren();	    	            
	        }
	        else
	        if (element instanceof LineSearchNode) {
	        	LineSearchNode lnode = (LineSearchNode) element;
	            FileSearchNode node = lnode.getParentFile();
	        	String hostName = node.getSubSystem().getHost().getHostName();
	            String path = node.getAbsoluteName();	            
	            editable = RemoteEditableUtil.getRemoteEditable(hostName, path, false);          
	            
	            line = lnode.getLine();
	            // startOffset is still -1 at this point, so this branch never runs and endOffset
	            // stays -1.
	            if (startOffset == 0) {
	            	endOffset = startOffset + lnode.getText().length();
	            }
	            // highlight all lines
	            lineChildren = node.getChildren();
	        }
	        try {
	            // Failures from opening or marking are printed and do not reach the viewer's
	            // double-click handling.
	            openToLine(editable, line, lineChildren, startOffset, endOffset);                
	        }
	        catch (Exception e) {
	        	e.printStackTrace();
	        }
        }
        catch (Exception e) {}
    }
    
    /**
     * Open an editor and highlight the given lines / char offsets
     * @param editable object
     * @param line - the line to highlight
     * @param lineChildren - all line nodes, in order to highlight all them
     * For char offsets to work the line must be specified.
     * @param startOffset
     * @param endOffset
     * @throws Exception - when marking the lines goes wrong.
     */
    protected void openToLine(
    		ISystemEditableRemoteObject editable, 
    		int line, 
    		List lineChildren,
    		int startOffset, 
    		int endOffset) 
    throws Exception {
        
    	if (editable != null) {

	      // The job is built but never scheduled here, so the editor is not opened by this method.
	      Job openJob = new Job(NLS.bind(Messages.OpenJobName, editable.getAbsolutePath())) {
	        	
	      protected IStatus run(IProgressMonitor monitor)
	      {	    	  
	            Shell shell = RSEUIPlugin.getActiveWorkbenchShell();
	          	editable.open(shell, editable.isReadOnly());
	          	return Status.OK_STATUS;
	        }
	      };
	        
	        // Markers go on the local copy of the remote file, not on the remote path.
	        IFile eFile = editable.getLocalResource();
			
	        // mark lines to remember
	        if (lineChildren != null) {
	        	// clean old markers
	        	eFile.deleteMarkers("org.eclipse.search.searchmarker", false, IResource.DEPTH_ONE);
				Iterator iter = lineChildren.iterator();
				while (iter.hasNext()) {
					// Every child must be a LineSearchNode; any other type throws a
					// ClassCastException, which the caller catches.
					LineSearchNode lineNode = (LineSearchNode) iter.next();
					HashMap map = new HashMap();
					MarkerUtilities.setLineNumber(map, lineNode.getLine());
					MarkerUtilities.createMarker(eFile, map, "org.eclipse.search.searchmarker");
				}
	        }
	        	        
	        // Lines are 1-based, so 0 and the unset value -1 both skip the jump.
	        if (line > 0) {
	            try {
	                IMarker marker = eFile.createMarker(IMarker.TEXT);
	                marker.setAttribute(IMarker.LINE_NUMBER, line);
	                // Both offsets are still -1 whenever handleDoubleClick is the caller.
	                marker.setAttribute(IMarker.CHAR_START, startOffset);
	                marker.setAttribute(IMarker.CHAR_END, endOffset);
	                // The editor part comes from editable, so the jump only works if that editor
	                // is already open.
	                IDE.gotoMarker(editable.getEditorPart(), marker);
	            }
	            catch (CoreException e) {
	            	e.printStackTrace();
	            }
	        }
	    }
    }

	public void updateActionStates() {
	}
	
	/**
	 * Sets the toolbar of this view.
	 * <p>
	 * This method is called after the part's control has been created. 
	 * </p>
	 */
	public abstract void fillLocalToolBar();

	
	/**
	 * Returns the shell that can be used to open a dialog.
	 */
	public Shell getShell() {
		// This only works once createPartControl has created the viewer.
		return _viewer.getShell();
	}

	/**
	 * Clears the error message.
	 */
	public void clearErrorMessage() {
		// The SystemMessage is cleared along with the text, so getSystemErrorMessage does not
		// outlive the message it belongs to.
		_errorMessage= null;
		sysErrorMessage = null;
		// _statusLine is never assigned in this class, so messages are only stored unless a
		// subclass sets it.
		if (_statusLine != null) {
			_statusLine.setErrorMessage(_errorMessage);
		}			
	}

	/**
	 * @see org.eclipse.rse.ui.messages.ISystemMessageLine#clearMessage()
	 */
	public void clearMessage() {
		_message= null;
		if (_statusLine != null)
			_statusLine.setMessage(_message);
	}

	/**
	 * @see org.eclipse.rse.ui.messages.ISystemMessageLine#getErrorMessage()
	 */
	public String getErrorMessage() {
		return _errorMessage;
	}

	/**
	 * Returns the message.
	 */
	public String getMessage() {
		return _message;
	}

	/**
	 * Sets the error message. If a message line is set, the error
	 * message is shown in the message line.
	 */
	public void setErrorMessage(String message) {
		_errorMessage= message;
		if (_statusLine != null) {
			_statusLine.setErrorMessage(message);
		}		
	}

    /**
     * Convenience method to return the SystemMessage associated with the most-recently 
     * set error message via {@link #setErrorMessage(SystemMessage)}.
     */
    public SystemMessage getSystemErrorMessage()
    {
    	return sysErrorMessage;
    }
	/**
	 * Set the SystemMessage corresponding to this error message.
	 * Note this method only stores this object. It is up to the subclass to decide what to do
	 * with it, such as open a dialog with the details. 
	 * <br>
	 * This calls {@link #setErrorMessage(String)} passing along the 
	 * {@link SystemMessage#getLevelOneText()}.
	 */
	public void setErrorMessage(SystemMessage message) {
	   sysErrorMessage = message;
	   // sysErrorMessage is stored before the text, and a null message throws only after that
	   // field is overwritten.
	   setErrorMessage(message.getLevelOneText());
	}

	/**
	 * Convenience method to set the {@link Throwable#getMessage()} as the error message.
	 */
	public void setErrorMessage(Throwable exc) {
		// The text may be null, and in that case the error message is effectively cleared.
		setErrorMessage(exc.getMessage());
	}

	/**
	 * @see org.eclipse.rse.ui.messages.ISystemMessageLine#setMessage(String)
	 */
	public void setMessage(String message) {
		_message= message;
		if (_statusLine != null)
			_statusLine.setMessage(message);
	}

    /**
     * Set a SystemMessage as the message in the message line.
     * This results in {@link #setMessage(String)} being called with 
     * the parameter {@link SystemMessage#getLevelOneText()}. 
     */
    public void setMessage(SystemMessage message){
       setMessage(message.getLevelOneText());
    }
	/**
	 * Convenience method to set the viewer input. For the search output view, 
	 * the input data are the results.
	 * @param object - the search results.
	 */
	public void setInput(Object object) {
		_viewer.setInput(object);
	}
}
