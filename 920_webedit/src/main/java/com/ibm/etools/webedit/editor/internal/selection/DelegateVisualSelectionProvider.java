/*
 * A VisualSelectionProvider that can also be handed another VisualSelectionProvider.
 */
package com.ibm.etools.webedit.editor.internal.selection;

public interface DelegateVisualSelectionProvider extends VisualSelectionProvider {

	void setVisualSelectionProvider(VisualSelectionProvider delegate);
}
