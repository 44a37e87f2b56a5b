/*
 * Lets the user edit a visualization string in a source viewer with content assist. The editor is
 * seeded from the constructor value, and getVisualization returns the edited text after OK. The
 * constructor gives a VisualizationVariableProcessor a JsfVisualizationContextType, and
 * createViewer hands that processor to the viewer's ContentAssistant. The dialog is the
 * SelectionListener for its own two buttons: one opens content assist, the other opens
 * PickTemplateDialog and replaces the editor text with the chosen template. The editor text is
 * copied back into visualization only in okPressed, so cancelling leaves the constructor value in
 * place.
 */
package com.ibm.etools.jsf.internal.visualizer.generic.ui;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.visualizer.generic.templates.JsfVisualizationContextType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.ui.texteditor.IUpdate;

public class ModifyVisualizationDialog extends TrayDialog implements
		SelectionListener {

	/**
	 * Holds the constructor value until OK, then the edited text; a null value leaves the editor
	 * empty.
	 */
	private String visualization;

	/**
	 * Margins and spacing are in dialog units; createBaseComposite converts them to pixels so they
	 * scale with the dialog font.
	 */
	private static final int VERTICAL_MARGIN = 7;

	private static final int VERTICAL_SPACING = 4;

	private static final int HORIZONTAL_MARGIN = 7;

	private static final int HORIZONTAL_SPACING = 4;

	private SourceViewer contentEditor;

	private Button insertVariableButton;

	private Button pickTemplateButton;

	/**
	 * Action whose enabled state tracks whether fOperationTarget can currently perform
	 * fOperationCode; the state changes only when update is called.
	 */
	private class TextViewerAction extends Action implements IUpdate {

		/**
		 * -1 means no operation is bound, and run does nothing in that case.
		 */
		private int fOperationCode = -1;

		private ITextOperationTarget fOperationTarget;

		public void update() {

			boolean wasEnabled = isEnabled();
			boolean isEnabled = (fOperationTarget != null && fOperationTarget
					.canDoOperation(fOperationCode));
			setEnabled(isEnabled);

			// Fires ENABLED only on a real transition, so listeners are not notified on every
			// update call.
			if (wasEnabled != isEnabled) {
				firePropertyChange(ENABLED, wasEnabled ? Boolean.TRUE
						: Boolean.FALSE, isEnabled ? Boolean.TRUE
						: Boolean.FALSE);
			}
		}

		public void run() {
			if (fOperationCode != -1 && fOperationTarget != null) {
				fOperationTarget.doOperation(fOperationCode);
			}
		}

	}

	/**
	 * Action ids refreshed on every selection change by looking them up in globalActions; an id
	 * with no entry is skipped because get returns null and the instanceof test fails.
	 */
	private List<String> selectionActions = new ArrayList<String>(3);
	private final VisualizationVariableProcessor fVisualizationProcessor = new VisualizationVariableProcessor();

	private Map<String, TextViewerAction> globalActions = new HashMap<String, TextViewerAction>(10);

	public ModifyVisualizationDialog(Shell shell, String value) {
		super(shell);
		this.visualization = value;

		// The processor needs its context type before createViewer runs, because the content
		// assistant built there uses this processor.
		JsfVisualizationContextType context = new JsfVisualizationContextType();
		fVisualizationProcessor.setContextType(context);
	}

	/**
	 * Builds a GridLayout composite with DLU-based spacing, filling both directions with a
	 * 300-pixel width hint.
	 */
	private Composite createBaseComposite(Composite parent, int numColumns,
			boolean makeColumnsEqualWidth) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);

		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;

		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 300;
		composite.setLayoutData(gridData);
		composite.setFont(parent.getFont());

		return composite;
	}

	protected Control createDialogArea(Composite parent) {
		// Top level Composite
		Composite composite = createBaseComposite(parent, 1, false);

		// Replaces the FILL_BOTH data from createBaseComposite with data that grabs extra space
		// but keeps the default alignment.
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		composite.setLayoutData(gridData);

		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.ModifyVisualizationDialog_Visualization);

		// Editor
		contentEditor = createEditor(composite, "");//$NON-NLS-1$

		Composite btnPanel = new Composite(composite, SWT.NONE);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		btnPanel.setLayoutData(gridData);

		GridLayout btnLayout = new GridLayout();
		// Four equal columns hold only three children (two buttons and a filler label), so the
		// buttons take the first two cells.
		btnLayout.numColumns = 4;
		btnLayout.makeColumnsEqualWidth = true;
		btnPanel.setLayout(btnLayout);

		insertVariableButton = new Button(btnPanel, SWT.NONE);
		insertVariableButton.setText(Messages.ModifyVisualizationDialog_InsertVar);
		insertVariableButton.addSelectionListener(this);

		pickTemplateButton = new Button(btnPanel, SWT.NONE);
		pickTemplateButton.setText(Messages.ModifyVisualizationDialog_Available);
		pickTemplateButton.addSelectionListener(this);

		new Label(btnPanel, SWT.NONE);

		// Gives both buttons the width of the wider one.
		alignWidth(new Control[] { insertVariableButton, pickTemplateButton });

		// Must follow createEditor, since initialize writes into contentEditor.
		initialize();

		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(composite, "com.ibm.etools.jsf.ModifyVisualizationDlg");//$NON-NLS-1$

		return composite;
	}

	private void initialize() {
		if (visualization != null) {
			contentEditor.getTextWidget().setText(visualization);
		}
	}

	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		enableControls();
		return control;
	}

	/**
	 * This method is called before closing the dialog.
	 */
	protected void okPressed() {
		// Read before super.okPressed closes the dialog, because the text widget is disposed after
		// closing.
		visualization = contentEditor.getTextWidget().getText();
		super.okPressed();
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.ModifyVisualizationDialog_Title);
	}

	public String getVisualization() {
		return visualization;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		// One listener serves both buttons, so the event source picks the branch.
		if (e.getSource() == this.insertVariableButton) {
			// Focus comes first so the proposal popup opens at the caret inside the editor.
			contentEditor.getTextWidget().setFocus();
			contentEditor.doOperation(SourceViewer.CONTENTASSIST_PROPOSALS);

		} else if (e.getSource() == this.pickTemplateButton) {
			PickTemplateDialog dialog = new PickTemplateDialog(getShell());
			// 0 is the OK return code; the template replaces the whole editor text rather than
			// being inserted at the caret.
			if (dialog.open() == 0) {
				contentEditor.getTextWidget().setText(dialog.getContent());
			}
		}
		enableControls();
	}

	private void enableControls() {

		Button OKButton = getButton(0);

	}

	/*
	 * Align the width of the controls
	 */
	private void alignWidth(Control[] controls) {
		// Takes each control's preferred width, raised to its width hint and plus its indent, then
		// sets every hint to the maximum minus that control's own indent. Example: A is 60 wide
		// with no indent, B is 80 wide with indent 5, so the maximum is 85; A gets hint 85 and B
		// gets 80.
		int maxWidth = 0;
		int width = 0;
		int widthHint = 0;

		for (int i = 0; i < controls.length; i++) {
			if (controls[i] != null) {
				width = controls[i].computeSize(-1, -1).x;
				widthHint = getWidthHint(controls[i]);
				if (width < widthHint) {
					width = widthHint;
				}
				width += getHorizontalIndent(controls[i]);
				if (maxWidth < width) {
					maxWidth = width;
				}
			}
		}

		if (maxWidth > 0) {
			for (int i = 0; i < controls.length; i++) {
				if (controls[i] != null) {
					setWidthHint(controls[i], maxWidth
							- getHorizontalIndent(controls[i]));
				}
			}
		}
	}

	/**
	 * @param control
	 *            Control
	 * @param widthHint
	 *            int
	 *  
	 */
	private void setWidthHint(Control control, int widthHint) {
		if (control != null) {
			Object layoutData = control.getLayoutData();
			// Layout data that is not GridData is replaced by a new GridData carrying only the
			// hint.
			if (layoutData != null && layoutData instanceof GridData) {
				((GridData) layoutData).widthHint = widthHint;
			} else {
				GridData gridData = new GridData();
				gridData.widthHint = widthHint;
				control.setLayoutData(gridData);
			}
		}
	}

	/**
	 * @param control
	 *            Control
	 * @return int
	 *  
	 */
	private int getHorizontalIndent(Control control) {
		if (control != null) {
			Object layoutData = control.getLayoutData();
			if (layoutData != null && layoutData instanceof GridData) {
				return ((GridData) layoutData).horizontalIndent;
			}
		}
		return 0;
	}

	/**
	 * @param control
	 *            Control
	 * @return int
	 *  
	 */
	private static int getWidthHint(Control control) {
		if (control != null) {
			Object layoutData = control.getLayoutData();
			if (layoutData != null && layoutData instanceof GridData) {
				return ((GridData) layoutData).widthHint;
			}
		}
		return 0;
	}

	private SourceViewer createEditor(Composite parent, String pattern) {
		SourceViewer viewer = createViewer(parent);
		viewer.setEditable(true);

		// Reuses a document the viewer already has; otherwise it creates one and attaches it.
		IDocument document = viewer.getDocument();
		if (document != null) {
			document.set(pattern);

		} else {
			document = new Document(pattern);
			viewer.setDocument(document);
		}

		Control control = viewer.getControl();
		GridData data = new GridData(GridData.FILL_BOTH);
		// Sizes the editor to 80 characters by 12 lines of the dialog font.
		data.widthHint = convertWidthInCharsToPixels(80);
		data.heightHint = convertHeightInCharsToPixels(12);

		control.setLayoutData(data);

		viewer.addTextListener(new ITextListener() {
			public void textChanged(TextEvent event) {
				// Only changes backed by a document event reach doSourceChanged; viewer-only text
				// events are ignored.
				if (event.getDocumentEvent() != null) {
					doSourceChanged(event.getDocumentEvent().getDocument());
				}
			}
		});

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateSelectionDependentActions();
			}
		});

		// Prepended so these shortcuts run before the text widget's own key handling.
		viewer.prependVerifyKeyListener(new VerifyKeyListener() {
			public void verifyKey(VerifyEvent event) {
				handleVerifyKeyPressed(event);
			}
		});

		return viewer;
	}

	protected SourceViewer createViewer(Composite parent) {
		// No vertical or overview ruler is created, and the false argument hides the overview
		// ruler.
		SourceViewer viewer = new SourceViewer(parent, null, null, false,
				SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

		SourceViewerConfiguration configuration = new SourceViewerConfiguration() {

			public IContentAssistant getContentAssistant(
					ISourceViewer sourceViewer) {

				ContentAssistant assistant = new ContentAssistant();
				// Auto activation opens proposals on the processor's trigger characters, and auto
				// insert applies a lone proposal without showing the popup.
				assistant.enableAutoActivation(true);
				assistant.enableAutoInsert(true);
				assistant.setContentAssistProcessor(fVisualizationProcessor,
						IDocument.DEFAULT_CONTENT_TYPE);

				return assistant;
			}

		};

		viewer.configure(configuration);
		return viewer;
	}

	private void handleVerifyKeyPressed(VerifyEvent event) {

		if (!event.doit)
			// key already processed
			return;

		// Exact match: Ctrl combined with any other modifier, such as Shift, falls through. MOD1
		// is Ctrl on most platforms and Command on macOS.
		if (event.stateMask != SWT.MOD1)
			// modifier other than Ctrl pressed
			return;

		switch (event.character) {
		case ' ':
			contentEditor.doOperation(SourceViewer.CONTENTASSIST_PROPOSALS);
			// Clearing doit consumes the key so the widget does not also type a space.
			event.doit = false;
			break;

		case 26:
			// CTRL+Z
			contentEditor.doOperation(ITextOperationTarget.UNDO);
			event.doit = false;
			break;
		}
	}

	/**
	 * Runs after every document edit; besides validation it refreshes the undo action's enabled
	 * state.
	 */
	private void doSourceChanged(IDocument document) {
		String text = document.get();
		JsfVisualizationContextType contextType = null;

		try {
			if(contextType != null)
			contextType.validate(text);
		} catch (TemplateException e) {
		}

		updateUndoAction();
	}

	/**
	 * Updates all selection dependent actions.
	 */
	private void updateSelectionDependentActions() {
		// Refreshes each registered selection-dependent action.
		Iterator<String> iterator = selectionActions.iterator();
		while (iterator.hasNext()) {
			updateAction(iterator.next());
		}
	}

	private void updateUndoAction() {
		IAction action = globalActions.get(ITextEditorActionConstants.UNDO);
		if (action instanceof IUpdate)
			((IUpdate) action).update();

	}

	private void updateAction(String actionId) {
		IAction action = globalActions.get(actionId);
		if (action instanceof IUpdate)
			((IUpdate) action).update();
	}

}
