/*
 * Builds the context menu for a schema editor selection. After an "additions" group, a null
 * selection gets only edit and save actions; otherwise the element's isEditable flag picks one of
 * two fill paths. The read-only path offers edit actions, optional reference and type navigation,
 * and save; the editable path also adds model-specific add commands, copy, paste, rename, delete
 * and custom actions. Shared actions are looked up by id in the ActionManager and skipped when
 * absent, so an unregistered action only drops its entry. getRenameAction and getCustomActions are
 * protected hooks that subclasses may override to add entries.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;

public class MXSDEditorMenuProvider {

	public static final String copyright =
		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	protected MXSDDomainModel fDomainModel;
	private ActionManager fActionManager;

	public MXSDEditorMenuProvider(MXSDDomainModel domainModel, ActionManager actionManager) {
		super();
		fDomainModel = domainModel;
		fActionManager = actionManager;
	}

	/**
	 * Populates the context menu for the given selection.
	 * 
	 * @param menuManager
	 * @param selectedObject
	 */
	public void fillContextMenuHelper(IMenuManager menuManager, Object selectedObject) {

		menuManager.add(new Separator("additions")); //$NON-NLS-1$		

		if (selectedObject == null) {
			fActionManager.addEditActions(menuManager);
			fActionManager.addSaveAction(menuManager);
			return;
		} else {
			// A non-null selection must be an MXSDElementImpl; any other type throws
			// ClassCastException at this cast.
			MXSDElementImpl element = (MXSDElementImpl) selectedObject;
			if (!element.isEditable()) {
				fillContextMenuForNonEditableElemnet(menuManager);
			} else {
				fillContextMenuForEditableElemnet(menuManager, element);
			}
		}
	}

	/**
	 * Fills the contextual menu for an element that cannot be edited.
	 * 
	 * @param menuManager
	 */
	private void fillContextMenuForNonEditableElemnet(IMenuManager menuManager) {
		fActionManager.addEditActions(menuManager);
		menuManager.add(new Separator());
		// if ReferenceSelectionAction exists in ActionManager,
		// setup now
		Action referenceSelectionAction =
			fActionManager.getAction("com.ibm.etools.sfm.msg.editor.openReferenceSelection"); //$NON-NLS-1$
		// A null lookup means no action is registered under this id, so the entry is left out
		// rather than failing.
		if (referenceSelectionAction != null)
			menuManager.add(referenceSelectionAction);

		// if OpenTypeSelectionAction exists in ActionManager,
		// setup now
		Action openTypeAction =
			fActionManager.getAction("com.ibm.etools.sfm.msg.editor.openTypeSelection"); //$NON-NLS-1$
		if (openTypeAction != null)
			menuManager.add(openTypeAction);

		fActionManager.addSaveAction(menuManager);
	}

	private void fillContextMenuForEditableElemnet(IMenuManager menuManager, Object selectedObject) {

		fActionManager.addEditActions(menuManager);
		// A fresh AddCommandActions is built on each fill from the domain model, and it decides
		// which add commands suit the selected object.
		AddCommandActions addCommands = new AddCommandActions(fDomainModel);
		addCommands.addActions(menuManager, selectedObject);
		menuManager.add(new Separator());
		// Tracks whether copy or paste was added, so the separator after them appears only then;
		// with neither registered, no separator is added at this point.
		boolean addSeperatorNeeded = false;
		Action copyAction = fActionManager.getAction(ActionFactory.COPY.getId());
		if (copyAction != null) {
			menuManager.add(copyAction);
			addSeperatorNeeded = true;
		}
		Action pasteAction = fActionManager.getAction(ActionFactory.PASTE.getId());
		if (pasteAction != null) {
			menuManager.add(pasteAction);
			addSeperatorNeeded = true;
		}

		if (addSeperatorNeeded) {
			menuManager.add(new Separator());
		}

		fDomainModel.getMXSDEditor();
		menuManager.add(new Separator());
		// if ReferenceSelectionAction exists in ActionManager,
		// setup now
		Action referenceSelectionAction =
			fActionManager.getAction("com.ibm.etools.sfm.msg.editor.openReferenceSelection"); //$NON-NLS-1$
		if (referenceSelectionAction != null)
			menuManager.add(referenceSelectionAction);

		// if OpenTypeSelectionAction exists in ActionManager,
		// setup now
		Action openTypeAction =
			fActionManager.getAction("com.ibm.etools.sfm.msg.editor.openTypeSelection"); //$NON-NLS-1$
		if (openTypeAction != null)
			menuManager.add(openTypeAction);

		menuManager.add(new Separator());
		Action renameAction = getRenameAction(selectedObject);
		// Null from the hook means no rename entry.
		if (renameAction != null) {
			menuManager.add(getRenameAction(selectedObject));
		}
		Action deleteAction = fActionManager.getAction(ActionFactory.DELETE.getId());
		if (deleteAction != null) {
			menuManager.add(deleteAction);
		}

		// The list is read with isEmpty, so an override must return a list, never null; entries
		// that are not Action instances are ignored, and the separator is added only for a
		// non-empty list.
		List customActions = getCustomActions(selectedObject);
		if (!customActions.isEmpty()) {
			menuManager.add(new Separator());
			Iterator iter = customActions.iterator();

			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof Action)
					menuManager.add((Action) obj);
			}
		}
		fActionManager.addSaveAction(menuManager);
	}

	/**
	 * Returns null here, so no rename entry appears unless a subclass overrides this.
	 */
	protected Action getRenameAction(Object selectedObject) {
		return null;
	}

	/**
	 * Returns a new empty list here, so the editable menu gets no custom section by default.
	 */
	protected List getCustomActions(Object selectedObject) {
		return new ArrayList();
	}
}
