package com.ibm.etools.msg.editor.command;

import com.ibm.etools.msg.editor.model.DomainModel;

public class DNDCommandWrapper extends BaseCommandWrapper {
	private int fLocation;


	public DNDCommandWrapper(DomainModel model) {
		// Defaults the location to 4.
		this(model,4);
	}

	public DNDCommandWrapper(DomainModel model, int location) {
		super(model);
		fLocation = location;
	}

	/*
	 * method to set the location of the DnD event
	 */
	public void setLocation(int location) {
		fLocation = location;
	}

	/*
	 * method to retrieve the feedback for the location of the DnD event
	 */
	public int getFeedback() {
		// Maps location 1 to feedback 2 and location 2 to feedback 4; every other location,
		// including the default 4, gives 1.
		int feedback = 1;
		if (fLocation == 1) {
			feedback = 2;
		}
		else if (fLocation == 2) {
			feedback = 4;
		}
		return feedback;
	}

}
