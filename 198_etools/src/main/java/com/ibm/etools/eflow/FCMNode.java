/*
 * Node with display metadata: a rotation taken from FCMRotationKind, three text values held as
 * AbstractString, two Graphic icons and a display name.
 */
package com.ibm.etools.eflow;

import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.Graphic;

public interface FCMNode extends Node {

	public abstract FCMRotationKind getRotation();
	public abstract void setRotation(FCMRotationKind value);
	public abstract AbstractString getTranslation();
	public abstract void setTranslation(AbstractString value);
	public abstract AbstractString getShortDescription();
	public abstract void setShortDescription(AbstractString value);
	public abstract AbstractString getLongDescription();
	public abstract void setLongDescription(AbstractString value);
	/**
	 * The icons and the display name have getters only, unlike the rotation and text values, so
	 * callers cannot set them through this interface.
	 */
	public abstract Graphic getColorGraphic16();
	public abstract Graphic getColorGraphic32();
	public abstract String getDisplayName();

}
