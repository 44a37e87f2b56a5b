// Stand-in: the mapping engine's action com.ibm.msl.mapping.xml.ui.actions.CutActionDelegate (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.actions;

/**
 * Cuts the selected input/output boxes: as a copy, their designators go to the clipboard content the subclass builds,
 * which removes them from the source when it is pasted; the map is not changed until then.
 */
public abstract class CutActionDelegate extends CopyActionDelegate {
}
