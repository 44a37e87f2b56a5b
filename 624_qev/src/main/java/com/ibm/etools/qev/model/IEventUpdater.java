package com.ibm.etools.qev.model;

import java.util.ArrayList;

/**
 * Capable of updating the event model for
 * an event and possibly other parts of an 
 * HTML document managed by a StructuredModel.
 */
public interface IEventUpdater {
	/**
	 * When an event changes in the model, the updater is called.
	 * When updating the model, the HTML content of an event may
	 * stray from the originally loaded structure. If that happens
	 * the model should not be updated but instead the updater should
	 * make the changes it can and through a return ArrayList, it should
	 * explain why the change could not be fully made.
	 * @param event the event being changed
	 * @param preScript the updated "pre" script
	 * @param postScript the updated "post" script
	 * @param returnChanges list to contain Strings describing any errors
	 * that occurred during update and why the update may not be complete.
	 */
	public void updateModel(IEvent event, String preScript, String postScript, ArrayList returnChanges);
	/**
	 * Force changes to the model outside of normal update scheme.
	 */
	public void forceCreate(IEvent event, String preScript, String postScript, ArrayList returnChanges);
	/**
	 * Like forceCreate, this bypasses the normal update checks; any reasons the removal could not
	 * be fully made go into returnChanges as Strings.
	 */
	public void forceRemove(IEvent event, ArrayList returnChanges);
}
