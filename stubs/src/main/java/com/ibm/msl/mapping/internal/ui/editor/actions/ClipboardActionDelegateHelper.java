// Stand-in: the mapping engine's helper com.ibm.msl.mapping.internal.ui.editor.actions.ClipboardActionDelegateHelper (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.internal.ui.editor.actions;

/**
 * Stand-in for the mapping engine's clipboard action helper: the type the copy and cut actions hand to their clipboard
 * content, which decides later whether the content may be pasted (the XML helper subclass holds that check).
 */
public class ClipboardActionDelegateHelper {
}
