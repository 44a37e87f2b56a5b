// Stand-in: Visual Editor JFC (org.eclipse.ve.jfc, not served) JTableGraphicalEditPart, the graphical edit part of a JTable.
package org.eclipse.ve.internal.jfc.core;

/** A JTable component; its columns are its container policy's children (JTableContainerPolicy). */
public class JTableGraphicalEditPart extends ComponentGraphicalEditPart {

	public JTableGraphicalEditPart(Object model) {
		super(model);
	}
}
