/*
 * Event whose source is an IWebFacingDelta, which getDelta casts back from the stored source.
 */
package com.ibm.etools.webfacing.core;

import java.util.EventObject;

public class ElementChangedEvent extends EventObject {
	public ElementChangedEvent(IWebFacingDelta delta) {
		super(delta);
	}
	
	public IWebFacingDelta getDelta(){
		return (IWebFacingDelta)source;
	}
}
