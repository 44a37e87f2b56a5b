/*
 * Undoable command for editing a style component's attributes in the style editor. execute stores
 * the element as obj when a title is set, and undo and redo act only when obj is non-null and the
 * active editor is a StyleEditorPart. Undo saves obj into attrforredo and then applies attr to
 * obj, while redo applies attrforredo. Each then updates the open dialog, rebuilds the CSS file
 * through a temporary style file, reselects the property part and repaints the figure.
 * styleFilename and attr must be set before undo, and redo does nothing until an undo has filled
 * attrforredo.
 */
package com.ibm.etools.siteedit.style.commands;

import com.ibm.etools.gef.commands.AbstractCommand;
import com.ibm.etools.gef.editparts.AbstractEditPart;
import com.ibm.etools.siteedit.style.edit.PropEditPart;
import com.ibm.etools.siteedit.style.editor.StyleEditorPart;
import com.ibm.etools.siteedit.style.figures.PropFigure;
import com.ibm.etools.siteedit.style.model.BackgroundModel;
import com.ibm.etools.siteedit.style.model.FillerModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.model.ThemeModel;
import com.ibm.etools.siteedit.style.util.MessageUtil;
import com.ibm.etools.siteedit.style.util.StyleAttributes;
import com.ibm.etools.siteedit.style.util.StyleAttributesDialog;
import com.ibm.etools.siteedit.style.util.StylePlatformUtility;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class PreferencesCommand extends AbstractCommand {

	private String title;
	private StyleComponent element;
	private IProject project; // project which is saved htmlEdit
	private String oldTitle, newTitle;
	private String cssFilename;
	private IPath styleFilename;
	private PropFigure pfigure;
	private StyleAttributesDialog dlg;
	private StyleComponent obj;
	private StyleComponent org_obj;
	/**
	 * Snapshot applied to obj on undo; supplied through setAttributes.
	 */
	private StyleAttributes attr = null;
	/**
	 * Snapshot applied on redo; undo replaces it with the state obj had just before undoing.
	 */
	private StyleAttributes attrforredo = null;
	public void setAttributes(StyleAttributes attr) {
		this.attr = attr;
	}
	public void setAttributesForRedo(StyleAttributes attr) {
		this.attrforredo = attr;
	}

	public PreferencesCommand() {
		super(MessageUtil.getString("Menu.edit_attributes.command"));
	}

	public void execute() {
		preferencesChanged();
	}

	public String getDescription() {
		return MessageUtil.getString("Menu.edit_attributes.command");
	}

	protected void preferencesChanged() {
		// Uses the default display when the current thread has none.
		Display display = Display.getCurrent();
		// Ensure there is a display
		if (display == null) {
			display = Display.getDefault();
		}
		if (title != null) {
			// obj takes element whenever a title is set; the ThemeModel check comes after this
			// assignment, so the return only ends the method.
			obj = element;
			if (obj instanceof ThemeModel)
				return;
		}

	}

	public void setElement(StyleComponent element) {
		this.element = element;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param project The project to set.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	public void setFigure(PropFigure pfigure) {
		this.pfigure = pfigure;
	}
	public void setCssFilename(String filename) {
		cssFilename = filename;
	}
	public void setStyleFilename(IPath styleFilename) {
		this.styleFilename = styleFilename;
	}

	public void undo() {
		if (obj != null) {
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (editor instanceof StyleEditorPart) {
				StyleAttributesDialog od = ((StyleEditorPart) editor).getDialog();
				// Captured before attr changes obj, so redo can restore the current values.
				attrforredo = new StyleAttributes(obj);
				attr.setOldValue(obj);
				// The dialog is refreshed only when it is showing this same model.
				if (od != null && od.getModel().equals(obj))
					od.updateModel(obj);
				PropFigure pfigure = ((StyleEditorPart) editor).findFigure(obj);
				// Temporary style file in the same folder as styleFilename, used only to produce
				// the CSS.
				IPath sFilename = styleFilename.removeLastSegments(1).append("_4sd_tmp.style");
				StylePlatformUtility.createStylefromModel(obj, sFilename);
				String modelName = styleFilename.lastSegment();
				// Strips the extension and its dot: "blue.style" has length 10, minus 5 and 1
				// leaves "blue", giving "blue.css".
				modelName = modelName.substring(0, modelName.length() - styleFilename.getFileExtension().length() - 1);
				StylePlatformUtility.createCSSfromStyle(sFilename, StylePlatformUtility.getCSSFilename(modelName + ".css"));
				// Removed once the CSS has been written.
				sFilename.toFile().delete();

				// Selects the property edit part again in its viewer.
				PropEditPart prop = ((StyleEditorPart) editor).findSelectedPropEditPart();
				((AbstractEditPart) prop).getRoot().getViewer().select(prop);
				// Repaint path chosen by model type: fillers and backgrounds have their own
				// repaint, anything else rebuilds its thumbnail.
				if (obj instanceof FillerModel) {
					pfigure.repaintFiller();
				} else if (obj instanceof BackgroundModel) {
					StylePlatformUtility.repaintBgChildren(pfigure);
				} else {
					pfigure.setThumbnail();
					pfigure.repaint();
				}
			}
		}
	}

	public void redo() {
		if (obj != null) {
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (editor instanceof StyleEditorPart) {
				StyleAttributesDialog od = ((StyleEditorPart) editor).getDialog();
				// Null until an undo has run or setAttributesForRedo was called; redo then changes
				// nothing.
				if (attrforredo != null) {
					attrforredo.setOldValue(obj);
					if (od != null && od.getModel().equals(obj))
						od.updateModel(obj);
					PropFigure pfigure = ((StyleEditorPart) editor).findFigure(obj);
					IPath sFilename = styleFilename.removeLastSegments(1).append("_4sd_tmp.style");

					StylePlatformUtility.createStylefromModel(obj, sFilename);
					String modelName = styleFilename.lastSegment();
					modelName = modelName.substring(0, modelName.length() - styleFilename.getFileExtension().length() - 1);
					StylePlatformUtility.createCSSfromStyle(sFilename, StylePlatformUtility.getCSSFilename(modelName + ".css"));
					sFilename.toFile().delete();

					PropEditPart prop = ((StyleEditorPart) editor).findSelectedPropEditPart();
					((AbstractEditPart) prop).getRoot().getViewer().select(prop);
					if (obj instanceof FillerModel) {
						pfigure.repaintFiller();
					} else if (obj instanceof BackgroundModel) {
						StylePlatformUtility.repaintBgChildren(pfigure);
					} else {
						pfigure.setThumbnail();
						pfigure.repaint();
					}
				}
			}
		}
	}

}
