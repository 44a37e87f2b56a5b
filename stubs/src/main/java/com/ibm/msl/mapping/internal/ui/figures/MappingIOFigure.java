// Stand-in: for the mapping engine's MappingIOFigure (com.ibm.msl.mapping.ui, not available); only the members callers use.
package com.ibm.msl.mapping.internal.ui.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ToolbarLayout;

/** Figure of an input/output box of the map editor: a name label (icon and text) heading the box. */
public class MappingIOFigure extends Figure {

	private final Label nameLabel = new Label();
	private final Label typeLabel = new Label();

	public MappingIOFigure() {
		setLayoutManager(new ToolbarLayout());
		add(nameLabel);
		add(typeLabel);
	}

	/** The label showing the type of the box's object. */
	public Label getTypeLabel() {
		return typeLabel;
	}

	/** The label showing the box's icon and name. */
	public Label getNameLabel() {
		return nameLabel;
	}

	/** The name shown in the box heading. */
	public String getName() {
		return nameLabel.getText();
	}

	public void setName(String name) {
		nameLabel.setText(name == null ? "" : name); //$NON-NLS-1$
	}
}
