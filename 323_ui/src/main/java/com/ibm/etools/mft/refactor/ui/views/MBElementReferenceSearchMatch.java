/*
 * Wraps one WIDChangeElement found by the reference search and derives what the results view shows
 * for it. The element's LTK Change is adapted to IEditorLocationProvider, for editor locations and
 * the composite location label, and to IElement, for the fallback name. The file and the display
 * name are computed on first request and then cached in fields, so later calls return the same
 * values even if the change's adapters would now answer differently.
 */
package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElement;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.util.IEditorLocation;
import com.ibm.wbit.refactor.util.IEditorLocationProvider;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * This object represents one match to the MB Element Reference Search engine query.
 * 
 * Each match provides the list of IEditorLocations of its change.
 */
public class MBElementReferenceSearchMatch {
 
	/**
	 * May be null; every accessor then returns null, and toString returns an empty string.
	 */
	private WIDChangeElement change;
	private IFile changeFile = null;
	private String displayName = null;
	
	public MBElementReferenceSearchMatch (WIDChangeElement ch) {
		change = ch;
	}
	
	/**
	 * Returns null when there is no change, when the change has no LTK Change, or when the Change
	 * does not adapt to IEditorLocationProvider. Callers must handle each of these cases.
	 */
	private IEditorLocationProvider getEditorLocationProvider () {
		
		IEditorLocationProvider locationProvider = null;
		if (change != null) {
			Change changeObject = change.getChange();
			if (changeObject != null) {
				Object adapter = changeObject.getAdapter (IEditorLocationProvider.class);
				if (adapter != null && adapter instanceof IEditorLocationProvider) {
					locationProvider = (IEditorLocationProvider) adapter;
				}
			}	
		}
		
		return locationProvider;
	}
	
	/**
	 * Returns null, not an empty list, when no location provider is available, so callers must
	 * check for null before iterating.
	 */
	public List<IEditorLocation> getEditorLocationsForChange () {

		List<IEditorLocation>  editorLocations  = null;
		IEditorLocationProvider provider  = this.getEditorLocationProvider();
		
		if (provider != null) {
			editorLocations = provider.getEditorLocations();
		}
		
		return editorLocations;
	}
	
	/**
	 * The lookup through ImpactAnalysisResultsView runs only while the cached file is still null.
	 */
	public IFile getFile () {
		
		if (changeFile == null && change != null) {
			changeFile = ImpactAnalysisResultsView.findChangedFile(change);
		}
		
		return changeFile;
	}
	
	/**
	 * Example: a provider label "Flow1" is used as is; an empty or null label falls back to the
	 * element's local name, such as "Order"; with neither, the default message stays cached for
	 * good.
	 */
	public String getMatchCompsoiteDisplayName() {
		
		// Compute the display name from the composite provider or element 
		//    if necessary 
		if (displayName == null) {
			// Use a default message first 
			displayName = RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_LOCATION_UNAVAILABLE;
			
			IEditorLocationProvider provider = this.getEditorLocationProvider();
			
			if (provider != null && provider.getCompositeLocationDisplay() != null &&
					provider.getCompositeLocationDisplay().length() != 0) {
					
				displayName = provider.getCompositeLocationDisplay();
			}

			else {
				// Use the element's local name as backup
				IElement element = getAffectedElement();
				if (element != null) {
					QName nameObj = element.getElementName();
					
					if (nameObj != null && nameObj.getLocalName() != null) {
						displayName = nameObj.getLocalName();
					}
				}
			}
		}
		
		return displayName;
	}

	
	private IElement getAffectedElement () {
		
		IElement element = null;
		
		if (change != null) {
			Change changeObject = change.getChange();
			if (changeObject != null) {
				Object adapter = changeObject.getAdapter (IElement.class);
				if (adapter != null && adapter instanceof IElement) {
					element = (IElement) adapter;
				}
			}	
		}
		
		return element;
		
	}
	
	/**
	 * @see java.lang.Object#toString() 
	 */
	
	public String toString () {
		// Built as "File: f@Location: n", and either part is left out when its value is null.
		String toString = new String ();
		
		if (change != null) {
			// Format should look like: "File: fileName@Location: nodeName"  
			if (getFile() != null) {
				toString += "File: " + getFile().toString();
			}
			if (getMatchCompsoiteDisplayName() != null) {
				toString += "@Location: " + getMatchCompsoiteDisplayName ();
			}
		}
		
		return toString;
		
	}
	
	
}
