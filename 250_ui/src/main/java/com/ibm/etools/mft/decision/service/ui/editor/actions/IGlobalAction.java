/*
 * Lets a global action name the workbench menu path it stands in for.
 */
package com.ibm.etools.mft.decision.service.ui.editor.actions;

public interface IGlobalAction
{
    
	public abstract String getMenuPath();

}
