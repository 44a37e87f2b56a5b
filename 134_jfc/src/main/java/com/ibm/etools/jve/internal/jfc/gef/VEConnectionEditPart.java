package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.gef.ConnectionEditPart;

/**
 * A ConnectionEditPart that can be asked to dispose itself once it is no longer required.
 */
public interface VEConnectionEditPart extends ConnectionEditPart {
	/**
	 * This tells the connection that it needs to check if it is able to be disposed. If it is, then just call dispose on it.
	 * This will be called when an object is being removed from the model so that the connection can be removed also.
	 * This is called on the source and target EditParts when it detects that the Connection is still not fully connected (i.e. one of the endpoints is
	 * being removed from the model). If both endpoints call disposeIfRequired, then the second one called will actually
	 * complete the removal of the connection.
	 */
	public boolean disposeIfRequired();
}
