/*
 * Declares the model contract for a composite flow node as an EMF EClass, so a composite is itself
 * a class whose instances can be created and described reflectively. Paired get/set accessors
 * expose its settings: message direction, boolean flags for defaults, proxy, UDP support and
 * dynamic terminals, version and text strings, 16- and 32-pixel graphics, its Composition and its
 * PropertyOrganizer.
 */
package com.ibm.etools.eflow;

import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.Graphic;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;

public interface FCMComposite extends EClass {

	public abstract MessageDirectionKind getMessage();
	public abstract void setMessage(MessageDirectionKind value);
	public abstract boolean isUseDefaults();
	public abstract void setUseDefaults(boolean value);
	public abstract boolean isProxy();
	public abstract void setProxy(boolean value);
	public abstract boolean isUdpSupport();
	public abstract void setUdpSupport(boolean value);
	public abstract boolean isDynamicOutputTerminals();
	public abstract void setDynamicOutputTerminals(boolean value);
	public abstract boolean isDynamicInputTerminals();
	public abstract void setDynamicInputTerminals(boolean value);
	public abstract AbstractString getVersion();
	public abstract void setVersion(AbstractString value);
	public abstract AbstractString getTranslation();
	public abstract void setTranslation(AbstractString value);
	/**
	 * The two icon sizes are held separately, each as its own Graphic.
	 */
	public abstract Graphic getColorGraphic16();
	public abstract void setColorGraphic16(Graphic value);
	public abstract Graphic getColorGraphic32();
	public abstract void setColorGraphic32(Graphic value);
	public abstract AbstractString getShortDescription();
	public abstract void setShortDescription(AbstractString value);
	public abstract AbstractString getLongDescription();
	public abstract void setLongDescription(AbstractString value);
	/**
	 * Composition and PropertyOrganizer are separate model objects, made through EflowFactory's
	 * createComposition and createPropertyOrganizer and attached through these setters.
	 */
	public abstract Composition getComposition();
	public abstract void setComposition(Composition value);
	public abstract PropertyOrganizer getPropertyOrganizer();
	public abstract void setPropertyOrganizer(PropertyOrganizer value);
	/**
	 * Untyped EList: neither this nor the EAttribute overload declares an element type, so callers
	 * cast each element.
	 */
	public abstract EList getAttributeLinks();
	public abstract String getDisplayName();
	public abstract EList getAttributeLinks(EAttribute attribute);
	/**
	 * The flow's pattern annotation container (feature 35), for the pattern annotation core and UI.
	 */
	public abstract PatternAnnotations getPatternAnnotations();
	public abstract void setPatternAnnotations(PatternAnnotations value);

}
