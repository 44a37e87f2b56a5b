package com.ibm.etools.mft.ibmnodes.editors;

/**
 * The base of the node property editors that show an in-field help text (a prompt) while their
 * field is empty, under the name the message domain editors use; the prompt handling is
 * AbstractInFieldHelpTextPropertyEditor's.
 */
public abstract class InFieldHelpTextEditor extends AbstractInFieldHelpTextPropertyEditor {
}
