/*
 * Toggles SPD line breakpoints from a RoutineEditor's vertical ruler. The MarkerRulerAction base
 * decides whether a click adds or removes. addMarker builds an SPDLineBreakpoint for the clicked
 * line. removeMarkers deletes breakpoints through the debug plug-in's breakpoint manager. update
 * disables the action when the editor input is a RoutineInput.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.debug.spd.SPD;
import com.ibm.debug.spd.SPDLineBreakpoint;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.Breakpoint;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.MarkerRulerAction;

public class BreakpointRulerAction extends MarkerRulerAction {
	
	/**
	 * Takes the ruler from the editor's IVerticalRulerInfo adapter and uses the SPD line
	 * breakpoint marker type.
	 */
	public BreakpointRulerAction (RoutineEditor topEditor) {
		this(
				SPD.getResourceBundleSPD2(), 
				"EditorAddBreakpoint.", //$NON-NLS-1$
				(IVerticalRulerInfo)topEditor.getAdapter(IVerticalRulerInfo.class), 
				topEditor, 
				"com.ibm.debug.spd.SPDLineBreakpoint"); //$NON-NLS-1$
	}
	
	public BreakpointRulerAction(ResourceBundle myBundle, String myPrefix, IVerticalRulerInfo IVerticalRulerInfo, ITextEditor myEditor, String markerType) {
		// The final false tells MarkerRulerAction not to prompt for a marker label.
		super(myBundle, myPrefix, myEditor, IVerticalRulerInfo, markerType, false);
		
	}
	
	// Creates an SPD line breakpoint on the ruler line that was last clicked.
	protected void addMarker() {
		
		int line = this.getVerticalRulerInfo().getLineOfLastMouseButtonActivity();
		line++;
	
		ITextEditor myList = (ITextEditor) this.getTextEditor();
		
		if (myList instanceof RoutineEditor) {
			RoutineEditor editor = (RoutineEditor) myList;
			IEditorInput input = ((IEditorPart)this.getTextEditor()).getEditorInput();
			// Only inputs that adapt to a workspace file get a breakpoint; any other input creates
			// nothing.
			IResource resource = (IResource) ((IAdaptable) input).getAdapter(IFile.class);

			if (resource != null) {
				String resourceName = input.getName();
				if (resourceName == null) {
					resourceName = ""; //$NON-NLS-1$
				}
				String specificName = ((RoutineDocumentProvider) editor.getDocumentProvider()).getRoutine().getSpecificName();
				if (specificName == null) {
					specificName = ""; //$NON-NLS-1$;
				}
				
				new SPDLineBreakpoint(resource, resourceName, specificName, line);				
			}
		}
    }
	
	protected void removeMarkers(List markers) {
		IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();

		try {
			Iterator e= markers.iterator();
			// One breakpoint object is reused, with each marker attached in turn; passing true
			// also deletes the marker.
			Breakpoint breakpoint= new SPDLineBreakpoint();
			while (e.hasNext()) {
				breakpoint.setMarker((IMarker)e.next());
				breakpointManager.removeBreakpoint(breakpoint, true);
			}

		} catch (CoreException x) {
		}
	}
	
	// Breakpoints cannot be set on a RoutineInput.
    public void update() {
		// The base logic runs first, so the disable below overrides whatever it enabled.
		super.update();
		ITextEditor myList = (ITextEditor) this.getTextEditor();
		IEditorInput input = ((IEditorPart)this.getTextEditor()).getEditorInput();
		if(input instanceof RoutineInput){
			setEnabled(false);
		}
	}

}
