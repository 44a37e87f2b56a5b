/*
 * Sets the colour of the selected fields, taking the colour from the action id, such as
 * TuiColor.red. init and selectionChanged give the action a 14×14 swatch icon of that colour; the
 * icon is held in imageDesc and disposed when replaced or in dispose. run clones each field's text
 * presentation attributes, sets the colour on the copy, and executes one compound command of
 * ChangeTextPresentationAttributeCommand. selectionChanged enables the action only for field edit
 * parts in a writable editor, and with one field selected it checks the action whose colour
 * matches that field.
 */
package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;
import com.ibm.etools.tui.ui.commands.ChangeTextPresentationAttributeCommand;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import java.util.Iterator;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class ChangeFieldColorActionDelegate extends TuiActionDelegate {

	/**
	 * Owns the swatch image; it is recreated on each enabled structured selection and freed in
	 * dispose.
	 */
	protected InternalImageDescriptor imageDesc = null;

	//initializes the action delegate.  
	// Called by the framework to initialize this object.

	public void init(IAction action) {
		super.init(action);

		// An id with no known colour leaves the action without a swatch icon.
		TuiColor color = getColorFromId(action.getId());

		if (color != null) {
			imageDesc = new InternalImageDescriptor(color.getRGB());
			action.setImageDescriptor(imageDesc);
		}
	}

	public void dispose() {
		super.dispose();

		if (imageDesc != null)
			imageDesc.dispose();

	}

	/**
	 * Take id of action and return the corresponding TuiColor.
	 * 
	 * @param id
	 * @return the color, or null if the id is unknown
	 */
	
	protected TuiColor getColorFromId(String id) {

		// A null or empty id yields no colour, so no icon and a null colour in run.
		if (id == null || id.equals(""))
			return null;

		TuiColor color = null;

		// Matching ignores case, so "tuicolor.RED" also maps to red.
		if (id.equalsIgnoreCase("TuiColor.blue"))
			color = TuiColor.COLOR_BLUE;
		else if (id.equalsIgnoreCase("TuiColor.cyan"))
			color = TuiColor.COLOR_CYAN;
		else if (id.equalsIgnoreCase("TuiColor.default"))
			color = TuiColor.COLOR_DEFAULT;
		else if (id.equalsIgnoreCase("TuiColor.magenta"))
			color = TuiColor.COLOR_MAGENTA;
		else if (id.equalsIgnoreCase("TuiColor.red"))
			color = TuiColor.COLOR_RED;
		else if (id.equalsIgnoreCase("TuiColor.white"))
			color = TuiColor.COLOR_WHITE;
		else if (id.equalsIgnoreCase("TuiColor.yellow"))
			color = TuiColor.COLOR_YELLOW;
		else if (id.equalsIgnoreCase("TuiColor.black"))
			color = TuiColor.COLOR_BLACK;
		else if (id.equalsIgnoreCase("TuiColor.green"))
			color = TuiColor.COLOR_GREEN;

		return color;
	}

	/**
	 * called when a action command has occured.
	 * 
	 * @param action
	 */
	public void run(IAction action) {
		// For a radio-style action that is not checked, run returns at once, so an item being
		// unchecked changes nothing.
		if (action.getStyle() == IAction.AS_RADIO_BUTTON && !action.isChecked())
			return;

		if (getSelection() instanceof IStructuredSelection) {

			IStructuredSelection ss = (IStructuredSelection) getSelection();

			if (ss.size() > 0) {

				// figure out color chosen and create command!

				TuiColor color = getColorFromId(action.getId());

				CompoundCommand command = new CompoundCommand(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Color_Command")); //$NON-NLS-1$
				Iterator iterator = ss.iterator();

				while (iterator.hasNext()) {
					TuiFieldEditPart editPart = (TuiFieldEditPart) iterator.next();

					ITuiField model = (ITuiField) editPart.getModel();

					TuiTextPresentationAttributes attributes = null;

					try {
						// Works on a clone, leaving the model's attributes untouched here; if
						// cloning fails, the trace is printed and null attributes go into the
						// command.
						attributes = (TuiTextPresentationAttributes) model.getTextPresentationAttributes().clone();
						attributes.setColor(color);
					} catch (Exception e) {
						e.printStackTrace();
					}

					command.add(new ChangeTextPresentationAttributeCommand(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Color_Command"), model, attributes));
				}

				if (getActiveTuiEditor() != null)
					getActiveTuiEditor().getCommandStack().execute(command);
			}
		}
	}

	/**
	 * Called when selection changes.
	 * 
	 * @param action
	 * @param selection
	 */
	private static Class tuiFieldEditPartClass;

	public void selectionChanged(IAction action, ISelection selection) {

		Class type = null;
		if (selection instanceof IStructuredSelection) {
			type = getTypeOfSelection((IStructuredSelection) selection);
		} else {
			type = selection.getClass();
		}

		// The action is also disabled whenever the active editor is read-only.
		if (type == null || !(tuiFieldEditPartClass == null ? ((tuiFieldEditPartClass = classForName("com.ibm.etools.tui.ui.editparts.TuiFieldEditPart")).isAssignableFrom(type)) : tuiFieldEditPartClass.isAssignableFrom(type)) || this.getActiveTuiEditor().isReadOnly()) {
			action.setEnabled(false);
		} else {
			action.setEnabled(true);
			if ((selection instanceof IStructuredSelection) == false) {
				// not a structured selection
			} else {
				IStructuredSelection s = (IStructuredSelection) selection;

				TuiColor color = getColorFromId(action.getId());

				if (color != null) {
					// The old image is detached from the action before it is disposed, so the
					// action never holds a disposed image.
					if (imageDesc != null) {
						action.setImageDescriptor(null);
						imageDesc.dispose();
						imageDesc = null;
					}

					imageDesc = new InternalImageDescriptor(color.getRGB());

					action.setImageDescriptor(imageDesc);
				}

				// With exactly one field, the default action is checked when the field's colour is
				// the default. Any other action is checked when its colour equals the field's
				// non-default colour. Several fields leave every action unchecked.
				if (s.size() == 1) {
					TuiFieldEditPart editPart = (TuiFieldEditPart) s.getFirstElement();

					ITuiField field = (ITuiField) editPart.getModel();

					TuiTextPresentationAttributes atts = field.getTextPresentationAttributes();

					action.setChecked(false);

					if (atts != null && atts.getColor() != null) {

						if (atts.getColor().equals(getColorFromId("TuiColor.default")) && action.getId().equals("TuiColor.default"))
							action.setChecked(true);
						else {
							action.setChecked(!atts.getColor().equals(getColorFromId("TuiColor.default")) && atts.getColor().equals(getColorFromId(action.getId())));
						}
					}
				} else {
					action.setChecked(false);
				}
			}
		}

		// Kept for run, which reads it through getSelection.
		setSelection(selection);
	}

	static Class classForName(String className) {
		try {
			return (Class.forName(className));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Draws the swatch once at construction: a fill in the colour from TuiResourceManager and a
	 * black outline, where the -1 keeps the one-pixel border inside the 14×14 bounds.
	 */
	protected static class InternalImageDescriptor extends ImageDescriptor {

		private Image image;

		public InternalImageDescriptor(RGB rgb) {
			Display display = Display.getDefault();
			image = new Image(display, 14, 14);

			GC gc = new GC(image);
			gc.setBackground(TuiResourceManager.getInstance().getColor(rgb));

			gc.fillRectangle(0, 0, image.getBounds().width, image.getBounds().height);

			gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
			gc.drawRectangle(0, 0, image.getBounds().width - 1, image.getBounds().height - 1);

			// The GC is only needed for drawing, so it is released straight away while the image
			// stays.
			gc.dispose();
		}

		public ImageData getImageData() {
			return image.getImageData();
		}

		/**
		 * Returns the same image on every call rather than a new one; the image stays owned by
		 * this descriptor and is freed by its dispose.
		 */
		public Image createImage() {
			return image;
		}

		/**
		 * The isDisposed check makes a second dispose call harmless.
		 */
		public void dispose() {
			if (image != null && !image.isDisposed())
				image.dispose();
		}

	}
}
