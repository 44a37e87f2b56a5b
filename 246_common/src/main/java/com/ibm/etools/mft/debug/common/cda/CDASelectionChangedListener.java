package com.ibm.etools.mft.debug.common.cda;

import com.ibm.debug.wsa.internal.core.WSADebugElement;
import com.ibm.etools.mft.debug.common.cda.core.CDADebugElement;
import com.ibm.etools.mft.debug.common.cda.core.CDADebugTarget;
import com.ibm.etools.mft.debug.common.cda.core.CDAStackFrame;
import com.ibm.etools.mft.debug.common.cda.core.CDAThread;
import com.ibm.etools.mft.debug.common.sim.SimDebugTarget;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.Vector;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Translate the CDA model selctions into selection changes for the eclipse model.
 * 
 * This class receives a CDA layer model element and translates that into the delegates
 * underlying selection model element and sends that back through the selectionChanged()
 * in ICDAHelperDelegate.
 *
 */
public class CDASelectionChangedListener implements ISelectionChangedListener {
	
	/** logger for this class **/
	private static Logger logger = new Logger ((Class) CDASelectionChangedListener.class);
	
	/** instance of this class **/
	private static CDASelectionChangedListener fInstance;
	
	/**
	 * get the instance of this class.
	 * 
	 * @return the instancce of this class
	 */
	public static CDASelectionChangedListener getDefault () {
		// Lazily created without synchronization, so two threads calling this at once may each
		// build an instance; callers are expected to stay on one thread.
		if (fInstance==null) {
			fInstance = new CDASelectionChangedListener();
		}
		return fInstance;
	}
	
	/** old selection **/
	private CDADebugElement fOldSelection = null;
	
	/** selections other than the focus selection **/
	private Vector fOtherStackFrames = new Vector ();	
	
	/**
	 * Translate the CDA model selctions into selection changes for the eclipse model.
	 * 
	 * This class receives a CDA layer model element and translates that into the delegates
	 * underlying selection model element and sends that back through the selectionChanged()
	 * in ICDAHelperDelegate.
	 * 
	 * @param event selection changed event
	 */
	public void   selectionChanged   (SelectionChangedEvent event) {
		
		ISelection selection = event.getSelection();

		// The cast assumes every event carries a StructuredSelection; any other ISelection type
		// throws ClassCastException here.
		StructuredSelection sSelection = (StructuredSelection)selection;
		
		Object newSelectedObject = sSelection.getFirstElement();
		// An empty selection deselects whatever was selected before and forgets it.
		if (newSelectedObject == null) {
			deselectAndClearOld(null);
			return;
		}
		
		if (newSelectedObject instanceof WSADebugElement) {
			// A wrapped element is unwrapped first; if the inner element is not a CDA element, the
			// old selection is dropped and nothing new is selected.
			newSelectedObject = ((WSADebugElement)newSelectedObject).getSubElement();
			if (!(newSelectedObject instanceof CDADebugElement)) {
				deselectAndClearOld(newSelectedObject);
				return;
			}
		}
		
		if (newSelectedObject instanceof SimDebugTarget) {
			// A simulator target is unwrapped too, so the type test below sees its inner element.
			newSelectedObject = ((SimDebugTarget)newSelectedObject).getSubElement();
		}
		// Only frames, targets and threads are forwarded to a delegate; any other element just
		// clears the previous selection.
		if (newSelectedObject instanceof CDAStackFrame ||
			newSelectedObject instanceof CDADebugTarget ||
			newSelectedObject instanceof CDAThread) {
			// proceed
		} else {
			deselectAndClearOld(newSelectedObject);
			return;		
		}
				
		// do not allow multiple selection
		if (sSelection.size()>1) {
			deselectAndClearOld(null);
			return;
		}
		
		selectionChangedWBIDebugElement((CDADebugElement) newSelectedObject);
	
	}
	
	/**
	 * change the selection and remember it
	 * 
	 * @param selectedObject new selected object
	 */
	protected void selectionChangedWBIDebugElement (CDADebugElement selectedObject) {
		
		IDebugElement debugElement = selectedObject.getCDADebugObject();
		IDebugTarget debugTarget = null;
		
		// This has to run before fOldSelection is replaced, because it uses the old value to send
		// DESELECTED; it returns false when the same element is selected again.
		if (!deselectOldStackframes(debugElement))
			return;
		
		// The new selection is stored before the simulator and null checks below, so a later early
		// return still leaves it stored as the old selection.
		fOldSelection  = selectedObject;
		fOtherStackFrames .clear();
		
		String debuggerID;
		if (selectedObject instanceof CDADebugTarget) {
			// When running under those runtimes, a target selection is recorded but not passed to
			// any delegate.
			if (CDAUtils.isRunningWSA())
				return;
			if (CDAUtils.isRunningSimulator()) { 
				return;
			}
			debugTarget = (IDebugTarget) debugElement;
			CDADebugTarget cdaTarget = (CDADebugTarget)selectedObject;
			debuggerID = cdaTarget.getSubAdapterID(debugTarget);
		} else {	
			debuggerID = selectedObject.getSubAdapterID();
		}
			
		// Either value can be null, because a target's ID comes from getSubAdapterID(debugTarget)
		// and the other IDs come from the element itself.
		if (debugElement == null || debuggerID == null) {
			logger.debug ("No element found to select or no ID found to select helper");
			return;
		}

		ICDAHelperDelegate aHelperDelegate = 
			CDADirector.getDebugHelperDelegate (debuggerID);
		if (aHelperDelegate==null) {
			logger.debug ("Invalid ID found in selected element");
			return;
		}
		aHelperDelegate.selectionChanged(debugElement, null, ICDAConstants.SELECTED);
		
		String delegateSelectionMessage = "";
		if (selectedObject instanceof CDAStackFrame) {
			CDAStackFrame csf = (CDAStackFrame)selectedObject;
			CDAThread thread =  (CDAThread)csf.getThread();
			String threadName = thread.getLabel();
			if (threadName==null) threadName = "";
			delegateSelectionMessage = threadName + " Frame ";
		}
		logger.debug ("delegate selection to " + debuggerID + " " + 
				delegateSelectionMessage + selectedObject.getLabel());
		
		
		
		// select the other frames of the thread as non-focus selections
		
		// see if there is a specific thread
		CDAThread cdaThread = null;
		// A selected frame brings in its owning thread, so the thread's other frames are selected
		// as non-focus as well.
		if (selectedObject instanceof CDAStackFrame) {
			CDAStackFrame csf = (CDAStackFrame)selectedObject;
			IThread thread = csf.getThread();
			if (thread instanceof CDAThread)
				cdaThread = (CDAThread)thread;
		}
		if (selectedObject instanceof CDAThread) {
			cdaThread = (CDAThread)selectedObject;
		}
		
		if (cdaThread != null) {
			IStackFrame [] stacks;
			try {
				stacks = cdaThread.getStackFrames();
			} catch (DebugException e) {
				// If the frames cannot be read, the focus selection has already been sent; only
				// the non-focus selections are skipped.
				return;
			}
		
			for (int i=0; i<stacks.length; i++) {
				if (stacks [i] instanceof CDAStackFrame) {
					CDAStackFrame cdaStack = (CDAStackFrame)stacks[i];
					String adapterId = cdaStack.getSubAdapterID();
					// The focus frame itself is skipped, so it is not also sent as
					// SELECTED_NOT_FOCUS.
					if (!cdaStack.equals(selectedObject)) {
						
						ICDAHelperDelegate aHelperDelegate3 = 
							CDADirector.getDebugHelperDelegate (adapterId);

						if (aHelperDelegate3==null) {
							logger.debug ("Invalid ID found in selected element");
							continue;
						}

						// selected but NOT focus
						aHelperDelegate3.selectionChanged (debugElement,
								(IStackFrame)cdaStack.getCDADebugObject(), ICDAConstants.SELECTED_NOT_FOCUS);

						// Each frame kept here gets DESELECTED on the next selection change.
						fOtherStackFrames .add (cdaStack);
						
						String threadName = ((CDAThread)cdaStack.getThread()).getLabel(); 
						if (threadName==null) threadName = "";
						String frameName = cdaStack.getLabel();
						if (frameName==null) frameName = "";
						
						logger.debug ("delegate non-focus selection to " + adapterId + " " + 
							threadName + " Frame " + frameName);
					}						
				}
				
			}	
		}
	}
	/**
	 * Clear all of the old selection values
	 */
	private void clearOldSelection() {
		fOldSelection = null;
		fOtherStackFrames.clear();
	}
	
	
	/**
	 * deselect the old focus selection and the other stack frames that were selected
	 * with it.  return false if the old selection is the same as the new one.
	 * 
	 * @param newSelection new selection
	 * 
	 * @return false if the old and the new selection are the same.
	 */
	protected boolean deselectOldStackframes (Object newSelection) {
		
		if (fOldSelection != null) {
		
			IDebugElement debugTarget = (IDebugElement) fOldSelection.getCDADebugObject();	
			// The new selection is compared with the old element's underlying debug object, not
			// with the CDA wrapper.
			if (debugTarget!= null && debugTarget.equals(newSelection)) {
				logger.debug ("no CDA selection change");
				return false;
			}
		
			String debuggerID = fOldSelection.getSubAdapterID();
			if (debuggerID != null) { 
			
				ICDAHelperDelegate aHelperDelegate = 
					CDADirector.getDebugHelperDelegate (debuggerID);
				if (aHelperDelegate==null) {
					logger.debug ("Invalid ID found in selected element");
				} else {

					CDAThread cdaThread = null;
					aHelperDelegate.selectionChanged (debugTarget, null, ICDAConstants.DESELECTED);
					
					String delegateSelectionMessage = "";
					if (fOldSelection instanceof CDAStackFrame) {
						CDAStackFrame csf = (CDAStackFrame)fOldSelection;
						cdaThread =  (CDAThread)csf.getThread();
						String frameName = csf.getLabel();
						if (frameName==null) frameName = "";
						delegateSelectionMessage = " Frame " + frameName;
					} else if (fOldSelection instanceof CDAThread) {
						cdaThread =  (CDAThread)fOldSelection;
					}
					
					if (cdaThread != null)
						delegateSelectionMessage = ((CDAThread)cdaThread).getThreadID() + delegateSelectionMessage;
					
					logger.debug ("delegate Deselect prev focus selection to " + 
							debuggerID + " " + delegateSelectionMessage);
				}
			}
		}
		// clear out old
		for (int i=0; i<fOtherStackFrames .size(); i++) {
			Object obj = fOtherStackFrames.get(i);
			if (obj instanceof CDAStackFrame) {
				CDAStackFrame csf = (CDAStackFrame)obj;
				IStackFrame cdaStackFrame = (IStackFrame) csf.getCDADebugObject();
				
				String debuggerID = csf.getSubAdapterID();
				if (debuggerID != null) { 
			
					ICDAHelperDelegate aHelperDelegate = 
						CDADirector.getDebugHelperDelegate (debuggerID);
					if (aHelperDelegate==null) {
						logger.debug ("Invalid ID found in selected element");
						continue;
					}
					aHelperDelegate.selectionChanged (cdaStackFrame, null, ICDAConstants.DESELECTED);
					
					CDAThread cdaThread =  (CDAThread)csf.getThread();
					String frameName = csf.getLabel();
					String delegateSelectionMessage = " Frame " + frameName;

					delegateSelectionMessage = cdaThread.getThreadID() + delegateSelectionMessage;
					logger.debug ("delegate Deselect prev non-focus selection to " + 
							debuggerID + " " + delegateSelectionMessage);
				}
			}	
		}
		return true;
	}
	
	/**
	 * Deselect the old selection and clear out the old selection values.
	 * @param newObject
	 */
	private void deselectAndClearOld (Object newObject) {
		
		// The return value is ignored because the old state is cleared either way.
		deselectOldStackframes (newObject);
		
		clearOldSelection();
	}

}
