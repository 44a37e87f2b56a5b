/*
 * Declares a web setting that holds an EMF list of AID key keywords. Listeners can be registered
 * for key additions and removals, and callbacks report objects added, moved or removed.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import org.eclipse.emf.common.util.EList;

/**
 * The 'WSKeySequence' model object of the DDS model; WSKeySequenceImpl is its implementation.
 */
public interface WSKeySequence extends WebSetting {

	EList getAidKeyKeywords();

	void addKeyAddRemoveListener(IObjectAddRemoveListener newListener);

	void removeKeyAddRemoveListener(IObjectAddRemoveListener oldListener);

	void setValue(String newValue);

	String getValue();

	void objectAdded(Object newValue);

	void objectMoved(Object value);

	void objectRemoved(Object oldValue);

	WebSettingType getWebSettingType();

}
