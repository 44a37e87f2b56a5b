// Stand-in: the mapping engine's UI helper com.ibm.msl.mapping.ui.utils.MappingUIHelper (not in any registry).
package com.ibm.msl.mapping.ui.utils;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.emf.ecore.EObject;

import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;

/** Ties the editor's view of a model object to the changes an observable announces. */
public class MappingUIHelper {

	/** When the observable announces a change of the model object, the editor re-shows its contents. */
	public static void addObserver(final EObject model, final MappingEditor editor, Observable observable) {
		observable.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				editor.refreshEditor();
			}
		});
	}
}
