/*
 * Joins an attributes-view editor watcher with EMF change notification, and adds a call that
 * starts watching a list of model objects.
 */
package com.ibm.etools.portal.internal.attrview.editor;

import com.ibm.etools.attrview.AVEditorWatcher;

import java.util.List;

import org.eclipse.emf.edit.provider.IChangeNotifier;

public interface AVEMFEditorWatcher extends AVEditorWatcher, IChangeNotifier 
{
	public void watch(List listOfEObjects);

}
