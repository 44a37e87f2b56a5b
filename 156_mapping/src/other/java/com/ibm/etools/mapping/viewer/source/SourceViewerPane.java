/*
 * Builds the editable source text pane inside a sash form: a source viewer with an annotation
 * ruler column, marker decorations, a drop target and a context menu. A key filter commits the
 * edit on Enter and discards it on Esc, and both keys then hand focus back through the editor's
 * selection mediator. Because the pane listens to the viewer's input, pending edits are also
 * committed before the viewer's document is replaced. createControl must run before
 * getSourceViewer returns anything other than null.
 */
package com.ibm.etools.mapping.viewer.source;

import com.ibm.etools.mapping.actions.ActionRegistry;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treednd.TreeNodeTransfer;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextInputListener;
import org.eclipse.jface.text.source.AnnotationRulerColumn;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.IAnnotationAccess;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.texteditor.DefaultMarkerAnnotationAccess;
import org.eclipse.ui.texteditor.SourceViewerDecorationSupport;

public class SourceViewerPane implements ITextInputListener {

	/**
	 * Pixel width of the single annotation column in the vertical ruler.
	 */
	protected final static int VERTICAL_RULER_WIDTH = 12;

	private MapEditor editor;

	/**
	 * Created lazily by getAnnotationAccess, so the ruler column and the decoration support share
	 * one instance.
	 */
	private IAnnotationAccess fAnnotationAccess;

	private IVerticalRuler fVerticalRuler;

	/**
	 * Null until createControl has run.
	 */
	private MapExSourceViewer sourceViewer;

	/**
	 * Constructor for SourceViewerPane.
	 */
	public SourceViewerPane(MapEditor editor) {
		this.editor = editor;
	}

	public void createControl(SashForm parent) {
		Document document = new Document();
		// The ruler is built first because the viewer takes it in its constructor.
		fVerticalRuler = createVerticalRuler();
		sourceViewer = new MapExSourceViewer(parent, fVerticalRuler, 68162);

		// Configuration comes before setDocument so the document is set up with the configured
		// behaviour.
		sourceViewer.configure(new MapExSourceViewerConfiguration());
		sourceViewer.setEditable(true);
		sourceViewer.setDocument(document);

		Font font = JFaceResources.getFont(JFaceResources.TEXT_FONT);
		sourceViewer.getTextWidget().setFont(font);

		// No reference to the decoration support is kept; null is passed where an overview ruler
		// would go.
		new SourceViewerDecorationSupport(sourceViewer, null, getAnnotationAccess(), MappingPlugin.getInstance().getSharedTextColors());

		// Prepending puts this handler ahead of the viewer's other key listeners, so it can
		// consume Enter and Esc before the widget sees them.
		sourceViewer.prependVerifyKeyListener(new VerifyKeyListener() {

			public void verifyKey(VerifyEvent event) {
				handleVerifyKeyPressed(event);
			}
		});

		// Make the text widget a drop target.
		int ops = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_DEFAULT;
		// Accepts plain text as well as TreeNodeTransfer data dragged onto the text widget.
		Transfer[] transfers = new Transfer[] { TextTransfer.getInstance(), TreeNodeTransfer.getInstance() };

		DropTarget dropTarget = new DropTarget(sourceViewer.getTextWidget(), ops);
		dropTarget.setTransfer(transfers);
		// The viewer is attached to the drop target as its widget data.
		dropTarget.setData(sourceViewer);
		DropTargetListener listener = new SourceViewerDropAdapter(sourceViewer);
		dropTarget.addDropListener(listener);
		// Registers this pane so that inputDocumentAboutToBeChanged commits edits whenever the
		// input changes.
		sourceViewer.addTextInputListener(this);
		
		initializeActions();

	}

	private IVerticalRuler createVerticalRuler() {

		IVerticalRuler ruler = new CompositeRuler();
		// Index 0 places the annotation column first in the composite ruler.
		AnnotationRulerColumn column = new AnnotationRulerColumn(VERTICAL_RULER_WIDTH, this.getAnnotationAccess());
		((CompositeRuler) ruler).addDecorator(0, column);

		return ruler;

	}

	/**
	 * Runs on every menu show because the manager removes all items first; separators split
	 * navigation, undo/redo, clipboard and delete/select-all groups.
	 */
	private void fillContextMenu(IMenuManager menu) {
		ActionRegistry registry = ActionRegistry.getInstance();
		menu.add(registry.getAction("com.ibm.etools.mft.mapping.openDeclaration"));
		menu.add(new Separator());
		menu.add(registry.getAction(ActionFactory.UNDO.getId()));
		menu.add(registry.getAction(ActionFactory.REDO.getId()));
		menu.add(new Separator());
		menu.add(registry.getAction(ActionFactory.CUT.getId()));
		menu.add(registry.getAction(ActionFactory.COPY.getId()));
		menu.add(registry.getAction(ActionFactory.PASTE.getId()));
		menu.add(new Separator());
		menu.add(registry.getAction(ActionFactory.DELETE.getId()));
		menu.add(registry.getAction(ActionFactory.SELECT_ALL.getId()));
	}

	private IAnnotationAccess getAnnotationAccess() {

		if (fAnnotationAccess == null)
			fAnnotationAccess = new DefaultMarkerAnnotationAccess();

		return fAnnotationAccess;

	}

	private SelectionProviderMediator getSelectionMediator() {
		// The cast relies on the editor site's selection provider being a
		// SelectionProviderMediator.
		return (SelectionProviderMediator) editor.getSite().getSelectionProvider();
	}

	/**
	 * Returns the sourceViewer.
	 * @return MapExSourceViewer
	 */
	public MapExSourceViewer getSourceViewer() {
		return sourceViewer;
	}

	private void handleVerifyKeyPressed(VerifyEvent event) {
		// A key another listener has already vetoed is left untouched.
		if (!event.doit)
			return;
		// Only keys pressed with no modifier at all are committed or cancelled, so Shift+Enter,
		// for example, falls through unchanged.
		if (event.stateMask == 0) {
			if (event.character == SWT.CR || event.character == SWT.LF) {
				// Accept changes made to source pane
				sourceViewer.commitChanges();
				// move focus back to the input viewer
				getSelectionMediator().setFocus(4);
				// Clearing doit stops the Enter from also being inserted into the text.
				event.doit = false;
			}
			else if (event.character == SWT.ESC) {
				// Reject changes made to source pane
				sourceViewer.cancelChanges();
				// move focus back to the input viewer
				getSelectionMediator().setFocus(4);
				event.doit = false;
			}
		}
		else if (event.stateMask == SWT.CTRL) {
			// Ctrl+Enter keeps doit true; only its modifier is dropped, so whatever handles the
			// event next sees a plain Enter.
			if ((event.character == SWT.CR) || (event.character == SWT.LF)) {
				// Ctrl+Enter is passed on as a plain Enter by clearing the state mask
				event.stateMask = 0; // This should match SWT.NONE
			}
		}
	}

	private void initializeActions() {
		MenuManager menuMgr = new MenuManager(null, null);
		// Set so that fillContextMenu rebuilds the menu from scratch on each show.
		menuMgr.setRemoveAllWhenShown(true);
		
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		
		StyledText st = (StyledText)sourceViewer.getTextWidget();
		Menu menu = menuMgr.createContextMenu(st);
		st.setMenu(menu);		
	}

	/**
	 * @see ITextInputListener#inputDocumentAboutToBeChanged(IDocument, IDocument)
	 */
	public void inputDocumentAboutToBeChanged(IDocument oldInput, IDocument newInput) {
		// Commits edits against the old document before it is swapped out.
		sourceViewer.commitChanges();
	}

	/**
	 * @see ITextInputListener#inputDocumentChanged(IDocument, IDocument)
	 */
	public void inputDocumentChanged(IDocument oldInput, IDocument newInput) {
	}
}
