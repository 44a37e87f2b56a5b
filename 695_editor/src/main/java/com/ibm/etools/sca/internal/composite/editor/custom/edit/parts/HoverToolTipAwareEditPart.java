/*
 * Edit parts implement this to supply hover tooltip text and a connection description.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.edit.parts;

public interface HoverToolTipAwareEditPart {

	String getTooltipString();
	String getConnectionDescriptionString();
}
