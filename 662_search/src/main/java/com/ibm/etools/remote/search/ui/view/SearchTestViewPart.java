package com.ibm.etools.remote.search.ui.view;

import com.ibm.etools.remote.search.RemoteEditableUtil;
import com.ibm.etools.remote.search.model.FileSearchNode;
import com.ibm.etools.remote.search.model.ISearchNode;
import com.ibm.etools.remote.search.model.LineSearchNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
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

public abstract class SearchTestViewPart extends ViewPart implements ISelectionListener, ISelectionChangedListener,
		ISystemMessageLine, IRSEViewPart {
    public static final String Copyright = "\ufffd Copyright Example Vendor 2003, 2010. All Rights Reserved.";
	protected SearchTestView _viewer;
	protected Object _lastSelection = null;

	private String _message;
	private String _errorMessage;
	private SystemMessage sysErrorMessage;
	private IStatusLineManager _statusLine = null;

	public void setFocus() {
		_viewer.getControl().setFocus();
	}

	/**
	 * Get the viewer
	 */
	public SearchTestView getViewer() {
		return _viewer;
	}

	public Viewer getRSEViewer() {
		return _viewer;
	}

	/**
	 * Create the viewer
	 */
	public void createPartControl(Composite parent) {
		// Allows multi-select and full-row selection, with scroll bars in both directions.
		Tree tree = new Tree(parent, SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL|SWT.HIDE_SELECTION|SWT.FULL_SELECTION);
		_viewer = new SearchTestView(tree, this, getProvider());
		_viewer.setWorkbenchPart(this);

		// The part listens to the workbench selection and to its own viewer. The viewer is
		// published as the site's selection provider so other parts can see what is selected here.
		ISelectionService selectionService = getSite().getWorkbenchWindow().getSelectionService();
		selectionService.addSelectionListener(this);
		_viewer.addSelectionChangedListener(this);
		getSite().setSelectionProvider(_viewer);

		_viewer.addDoubleClickListener(new IDoubleClickListener(){
			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick(event);
			}});
		// Called last, once the viewer exists, so subclasses can use it.
		fillLocalToolBar();
	}

	protected abstract SearchTestViewProvider getProvider();

	// --------------------------------------------
	// Listener-related methods...
	// --------------------------------------------
	/**
	 * ISelectionListener method. Overridable implementor method
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection sel) {
	}

	/**
	 * ISelectionChangedListener method - for when the selection in me changes.
	 * Overridable implementor method
	 */
	public void selectionChanged(SelectionChangedEvent event) {
	}


	/**
	 * Call this when part is really going away, and not just changing perspective
	 */
	public void dispose() {
		if (_viewer != null)
			_viewer.dispose();
		super.dispose();
	}

	/**
	 * Only the first selected element is opened.
	 */
	private void handleDoubleClick(DoubleClickEvent event) {
		IStructuredSelection s = (IStructuredSelection)event.getSelection();
		Object element = s.getFirstElement();
		if(element instanceof ISearchNode){
			FileSearchNode node = null;
			// A line of -1 means "no line". openToLine then only opens the file and sets markers,
			// and does not jump anywhere.
			int line = -1;
			int startOffset = -1;
			int endOffset = -1;
			try{
				ISystemEditableRemoteObject editable = null;
				List lineChildren = null;
				if(element instanceof FileSearchNode){
					node = (FileSearchNode)element;
					String hostName = node.getSubSystem().getHost().getHostName();
					String path = node.getAbsolutePath();
					editable = RemoteEditableUtil.getRemoteEditable(hostName, path, false);
					lineChildren = node.getChildren();
				}else if(element instanceof LineSearchNode){
					LineSearchNode lnode = (LineSearchNode)element;
					node = lnode.getParentFile();
					String hostName = node.getSubSystem().getHost().getHostName();
					String path = node.getAbsoluteName();
					editable = RemoteEditableUtil.getRemoteEditable(hostName, path, false);
					line = lnode.getLine();
					if(startOffset == 0){
						endOffset = startOffset + lnode.getText().length();
					}
					lineChildren = node.getChildren();
				}
				// Failures while opening are printed. Failures while looking up the host, path or
				// editable fall to the outer catch and are dropped silently.
				try{
					openToLine(editable, line, lineChildren, startOffset, endOffset);
				}catch(Exception e){
					e.printStackTrace();
				}
			}catch(Exception e){

			}
		}
	}

	/**
	 * Opens the editable and marks every matching line of the file. When line > 0, it also moves
	 * the editor to that line. Nothing happens when editable is null.
	 */
	protected void openToLine(ISystemEditableRemoteObject editable, int line, List lineChildren, int startOffset, int endOffset) throws Exception{
		if(editable != null){
			editable.open(RSEUIPlugin.getActiveWorkbenchShell(), editable.isReadOnly());
			IFile eFile = editable.getLocalResource();
			if(lineChildren != null){
				// replace previous search markers with one per matching line
				eFile.deleteMarkers("org.eclipse.search.searchmarker", false, IResource.DEPTH_ONE);
				Iterator iter = lineChildren.iterator();
				while(iter.hasNext()){
					// Every child must be a LineSearchNode; any other type throws
					// ClassCastException to the caller.
					LineSearchNode lineNode = (LineSearchNode)iter.next();
					Map map = new HashMap();
					MarkerUtilities.setLineNumber(map, lineNode.getLine());
					MarkerUtilities.createMarker(eFile, map, "org.eclipse.search.searchmarker");

				}
			}
			if(line > 0){
				try {
					// A temporary TEXT marker carries the line and offsets that gotoMarker uses to
					// position the editor.
					IMarker marker = eFile.createMarker(IMarker.TEXT);
					marker.setAttribute(IMarker.LINE_NUMBER, line);
					marker.setAttribute(IMarker.CHAR_START, startOffset);
					marker.setAttribute(IMarker.CHAR_END, endOffset);
					IDE.gotoMarker(editable.getEditorPart(), marker);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Update action enable/disable states. Does nothing by default.
	 */
	public void updateActionStates() {
	}

	/**
	 * Add additional items (should also be actions) to the local toolbar.
	 */
	public abstract void fillLocalToolBar();

	// --------------------
	// SystemMessageLine methods
	// --------------------
	/**
	 * Return the shell associated with this message line's widget
	 */
	public Shell getShell() {
		return _viewer.getShell();
	}

	/**
	 * Both the plain error text and the SystemMessage are cleared.
	 */
	public void clearErrorMessage() {
		_errorMessage = null;
		sysErrorMessage = null;
		// The status line is updated only when one has been set.
		if (_statusLine != null) {
			_statusLine.setErrorMessage(_errorMessage);
		}
	}

	public void clearMessage() {
		_message = null;
		if (_statusLine != null) {
			_statusLine.setMessage(_message);
		}
	}

	public String getErrorMessage() {
		return _errorMessage;
	}

	/**
	 * Get the current message string.
	 * 
	 * @return String
	 */
	public String getMessage() {
		return _message;
	}

	/**
	 * Set the message line's error text. A side effect is that this causes it to be immediately displayed.
	 * 
	 * @param message The error message to set on the message line
	 */
	public void setErrorMessage(String message) {
		_errorMessage = message;
		if (_statusLine != null) {
			_statusLine.setErrorMessage(message);
		}
	}

	public SystemMessage getSystemErrorMessage() {
		return sysErrorMessage;
	}

	/**
	 * Set the message line's error message. A side effect is that this causes it to be immediately displayed
	 * 
	 * @param message The ISystemMessage containing an error message to display
	 */
	public void setErrorMessage(SystemMessage message) {
		sysErrorMessage = message;
		// Only the level-one text of the message is displayed.
		setErrorMessage(message.getLevelOneText());
	}

	/**
	 * Set the message line's error text, using an exception
	 */
	public void setErrorMessage(Throwable exc) {
		// The exception message may be null, in which case no error text is shown.
		setErrorMessage(exc.getMessage());
	}

	/**
	 * Set the message line's text
	 * 
	 * @param message The message to display on the message line.
	 */
	public void setMessage(String message) {
		_message = message;
		if (_statusLine != null) {
			_statusLine.setMessage(message);
		}
	}

	public void setMessage(SystemMessage message) {
		setMessage(message.getLevelOneText());
	}

	public void setInput(Object object) {
		_viewer.setInput(object);
	}
}
