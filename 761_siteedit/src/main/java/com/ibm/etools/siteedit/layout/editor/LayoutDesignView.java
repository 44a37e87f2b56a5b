/*
 * Adapts the WYSIWYG view for layout editing by supplying layout-specific root edit parts,
 * selection tool and style factory. addEditQueryFactory puts the layout edit-model query factory
 * on a model's registry only when nothing is registered yet for EditModelQuery.
 */
package com.ibm.etools.siteedit.layout.editor;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.siteedit.layout.commands.LayoutEditModelQueryFactory;
import com.ibm.etools.siteedit.layout.editpart.LayoutModelEditPart;
import com.ibm.etools.siteedit.layout.editpart.LayoutRootEditPart;
import com.ibm.etools.siteedit.layout.range.LayoutSelectionTool;
import com.ibm.etools.siteedit.layout.style.LayoutStyleFactory;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.WysiwygView;
import com.ibm.etools.webedit.range.RangeSelectionTool;
import com.ibm.etools.webedit.render.style.HTMLStyleFactory;
import com.ibm.etools.webedit.selection.IHTMLSelectionMediator;
import com.ibm.sed.model.IFactoryRegistry;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import org.eclipse.swt.widgets.Canvas;

/**
 * 
 * Extended WysiwygView for the layout editor.
 */
public class LayoutDesignView extends WysiwygView {
	private HTMLStyleFactory styleFactory = null;
	private HTMLEditor fEditor = null;

	public LayoutDesignView(HTMLEditor editor) {
		super(editor);
		fEditor = editor;
	}
	protected void addEditQueryFactory(XMLModel model) {
		if (model == null)
			return;

		StructuredModel jsm = (StructuredModel) model;
		IFactoryRegistry fr = jsm.getFactoryRegistry();
		if (fr != null) {
			// The EditModelQuery class is looked up by name once and cached in the static field;
			// an existing factory for it is kept, so repeated calls do not add a second one.
			if (fr.getFactoryFor(editModelQueryClass != null ? editModelQueryClass : (editModelQueryClass = loadClass("com.ibm.etools.webedit.commands.utils.EditModelQuery"))) == null) {
				fr.addFactory(LayoutEditModelQueryFactory.getInstance());
			}
		}
	}

	/**
	 * The outer root is a LayoutRootEditPart, while createRootEditPart supplies the
	 * LayoutModelEditPart used for the model contents.
	 */
	protected void createDefaultRoot() {
		setRootEditPart(new LayoutRootEditPart());
	}
	protected EditPart createRootEditPart() {
		return new LayoutModelEditPart();
	}
	
	protected RangeSelectionTool getSelectionTool(IHTMLSelectionMediator mediator) {
		// Selection in this view goes through LayoutSelectionTool, bound to the given mediator.
		return new LayoutSelectionTool(mediator);
	}

	// cached class of EditModelQuery, loaded lazily by name
	static Class editModelQueryClass;

	public HTMLStyleFactory getStyleFactory() {
		// Built on first use from the view's control, which must already exist and be a Canvas;
		// later calls return the same factory.
		if (styleFactory == null)
			styleFactory = new LayoutStyleFactory(((Canvas) getControl()));
		return styleFactory;
	}
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError so the lazy lookup above needs no
	 * checked-exception handling.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
