package com.ibm.etools.mft.ibmnodes.editors.sca;

/**
 * This interface is implemented by editors that have information about the current operation
 * selected.
 */
public interface ISCAOperationPropertyEditor
{
	/**
	 * @return true if the currently selected operation is one way.
	 */
	public boolean isCurrentOperationOneWay();
	
	
	/**
	 * @return true if the editor is shown
	 */
	public boolean isEditorShowing();
}
