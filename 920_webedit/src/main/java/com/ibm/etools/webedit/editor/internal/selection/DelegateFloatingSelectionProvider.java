/*
 * Declares one setter that hands an implementer a FloatingSelectionProvider.
 */
package com.ibm.etools.webedit.editor.internal.selection;

public interface DelegateFloatingSelectionProvider {
void setFloatingSelectionProvider(FloatingSelectionProvider delegate);
}
