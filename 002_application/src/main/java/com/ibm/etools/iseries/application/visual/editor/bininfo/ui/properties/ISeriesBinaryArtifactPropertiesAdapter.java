package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.utils.ISeriesGraphicalConstants;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.app.model.bin.IDebuggable;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.bininfo.ui.properties.BinaryArtifactPropertiesAdapter;

import org.eclipse.core.runtime.IPath;

/**
 * Property adapter for a binary artifact.
 * 
 */
public class ISeriesBinaryArtifactPropertiesAdapter extends
		BinaryArtifactPropertiesAdapter {
	
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

	public String getPropertyValueAsString(String propertyName,
			Object modelElement) {
		// Anything that is not a BinaryArtifact yields null rather than deferring to the
		// superclass.
		if(!(modelElement instanceof BinaryArtifact)) {
			return null;
		}

		// Names here are matched with case, unlike the name helpers, which ignore case.
		if (propertyName.equals("connection")) { //$NON-NLS-1$
			return parseLocation(((BinaryArtifact) modelElement).getLocation(), true);
		}
		else if (propertyName.equals("location")) { //$NON-NLS-1$
			return parseLocation(((BinaryArtifact) modelElement).getLocation(), false);
		}
		else if (propertyName.equals("pathVariable")) { //$NON-NLS-1$
			// The path variable is always the library list constant, whatever the artifact holds.
			return ISeriesGraphicalConstants.LIBL;
		}
		else if (propertyName.equals("debuggable")) { //$NON-NLS-1$
			boolean debuggable = false;
			
			// A BinaryArtifact that does not implement IDebuggable is reported as not debuggable.
			if(modelElement instanceof IDebuggable) { 
				debuggable = ((IDebuggable)modelElement).isDebuggable();
			}
					
	  		return (debuggable ? SystemGraphicalEditorMessages.Yes : SystemGraphicalEditorMessages.No);
		}
				
		return super.getPropertyValueAsString(propertyName, modelElement);
	}
	
	/*
	 * Splits the binary artifact's location into its connection and library
	 * parts, since the location stores both, separated by a slash.
	 */
	private String parseLocation(String location, boolean connection){
		
		if (location == null || location.length() == 0 ){
			return ""; //$NON-NLS-1$
		}
		
		int slashIndex = location.indexOf( IPath.SEPARATOR );
		
		// For "CONN/LIB" the connection is "CONN" and the library is "LIB"; only the first slash
		// splits, so "A/B/C" gives "A" and "B/C".
		if (slashIndex != -1){
			if (connection){
				return location.substring( 0, slashIndex);
			}else{ // The connection is not required, so return library instead
				return location.substring( slashIndex + 1);
			}
		}
		
		// A location without any slash gives empty text for both the connection and the library.
		return ""; //$NON-NLS-1$ // No connection or Library
	}
}
