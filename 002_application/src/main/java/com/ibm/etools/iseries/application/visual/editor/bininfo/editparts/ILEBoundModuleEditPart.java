/*
 * Adds an open-source edit policy to the shared bound-module edit part for ILE modules, and gives
 * the module a tooltip that shows its location and name.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.editparts;

import com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies.OpenISeriesSourceEditPolicy;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.bininfo.editparts.BoundModuleEditPart;

import org.eclipse.gmf.runtime.notation.View;

public class ILEBoundModuleEditPart extends BoundModuleEditPart {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; 

	public ILEBoundModuleEditPart(View view) {
		super(view);
	}
	
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Runs after the inherited policies are installed, so this open policy is added alongside
		// them under the "OpenPolicy" role.
		installEditPolicy( "OpenPolicy", new OpenISeriesSourceEditPolicy());
	}
	
	public String createTooltipText() {
		BoundModule srcModule = (BoundModule) getArtifact();
        // Builds the table label, a space, then the location and display name joined by a slash,
        // so location LIB and name MOD give the label followed by " LIB/MOD"; the artifact must be
        // a BoundModule or the cast fails.
        return new StringBuilder(String.valueOf(SystemGraphicalEditorMessages.Module_table)).append(" ").append(srcModule.getLocation()).append("/").append(getDisplayName()).toString();
	}


}
