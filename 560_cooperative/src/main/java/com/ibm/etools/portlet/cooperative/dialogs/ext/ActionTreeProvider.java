package com.ibm.etools.portlet.cooperative.dialogs.ext;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Written for the build (in no part): an action provider whose actions the chooser shows as a tree
 * (input, content and label providers).
 */
public interface ActionTreeProvider extends ActionProvider {
	Object getInput();

	ITreeContentProvider getContentProvider();

	ILabelProvider getLabelProvider();
}
