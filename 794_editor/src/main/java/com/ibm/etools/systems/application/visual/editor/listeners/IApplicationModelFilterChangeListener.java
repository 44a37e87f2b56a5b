package com.ibm.etools.systems.application.visual.editor.listeners;

/**
 * Told when the view filter of an application model diagram changes.
 */
public interface IApplicationModelFilterChangeListener
{
	void filterChanged(ApplicationModelFilterChangeEvent event);
}
