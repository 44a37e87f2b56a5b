/*
 * Provides a resizable dialog that creates or edits a data binding template through a name, a data
 * type, default and input check boxes, a description and a pattern source viewer, all seeded from
 * the template passed in. The constructor builds a map from taglib URI to prefix and installs one
 * TaglibResolver per entry on the template's context type, which also feeds the pattern editor's
 * content assist. Pattern edits are validated against the context type into validationStatus. Name
 * and data type edits drive updateButtons, which checks those fields before showing that status.
 * On OK, pattern variables whose names match a known prefix become the new template's taglib
 * dependencies, and a new DataTemplate is exposed through getTemplate. The setters at the end take
 * effect only if called before the dialog area is created.
 */
package com.ibm.etools.jsf.internal.databind.templates.ui;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.databind.templates.ContextTypeRegistry;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplateContextType;
import com.ibm.etools.jsf.internal.databind.templates.TaglibDependencies;
import com.ibm.etools.jsf.internal.databind.templates.resolvers.TaglibResolver;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.templates.framework.TemplateBuffer;
import com.ibm.etools.jsf.internal.templates.framework.TemplateException;
import com.ibm.etools.jsf.internal.templates.framework.TemplateTranslator;
import com.ibm.etools.jsf.internal.templates.framework.TemplateVariable;
import com.ibm.etools.jsf.library.util.LibraryManager;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.JsfAccessibleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * Edit Template Dialog for addition or modification of a data binding template
 */
public class EditTemplateDialog extends StatusDialog {
	// The template originally passed to the dialog
	private final DataTemplate fOriginalTemplate;

	/**
	 * Each widget stays null when its section is not built: nameText when the name is not
	 * modifiable, dataTypeText and browseButton when bShowClass is false. updateButtons and
	 * okPressed test for null before reading them.
	 */
	private Text nameText, descText, dataTypeText;
	private Button browseButton;
	private SourceViewer patternEditor;
	private Button insertVariableButton, isInputCheckbox;
	/**
	 * Decides whether the name field exists and whether the description is editable; when false
	 * the description is read-only.
	 */
	private boolean isNameModifiable;
	private Button isDefaultCheckbox;
	/**
	 * Holds the result of the last pattern validation; updateButtons shows it only once the name
	 * and data type checks have passed.
	 */
	private StatusInfo validationStatus;

	/**
	 * Menu action bound to one text operation code of a viewer's operation target. Its enabled
	 * state is recomputed whenever update is called.
	 */
	class TextViewerAction extends Action implements IUpdate {
		private int fOperationCode = -1;
		private ITextOperationTarget fOperationTarget;

		public TextViewerAction(ITextViewer viewer, int operationCode) {
			fOperationCode = operationCode;
			fOperationTarget = viewer.getTextOperationTarget();
			update();
		}

		/*
		 * @see org.eclipse.ui.texteditor.IUpdate#update()
		 */
		public void update() {
			// Enablement follows canDoOperation; a property change event is fired only when the
			// enabled state actually flips.
			boolean wasEnabled = isEnabled();
			boolean isEnabled = (fOperationTarget != null && fOperationTarget
				.canDoOperation(fOperationCode));
			setEnabled(isEnabled);
			if (wasEnabled != isEnabled) {
				firePropertyChange(IAction.ENABLED, (wasEnabled ? Boolean.TRUE
					: Boolean.FALSE), (isEnabled ? Boolean.TRUE
					: Boolean.FALSE));
			}
		}

		/*
		 * @see org.eclipse.jface.action.IAction#run()
		 */
		public void run() {
			// A code of -1 or a viewer without an operation target makes the action do nothing.
			if (fOperationCode != -1 && fOperationTarget != null) {
				fOperationTarget.doOperation(fOperationCode);
			}
		}
	}

	/**
	 * Stays true until a name or data type edit, or the first focus loss on either field. Until
	 * then, updateButtons leaves an empty field unreported.
	 */
	private boolean suppressError = true; // don't show error on open

	/**
	 * Keyed by ITextEditorActionConstants ids plus "ContentAssistProposal"; filled in
	 * initializeActions and read by fillContextMenu, updateAction and updateUndoAction.
	 */
	private Map<String, TextViewerAction> globalActions = new HashMap<String, TextViewerAction>(
		10);
	/**
	 * Ids of the actions whose enablement is refreshed on every selection change in the pattern
	 * editor.
	 */
	private List<String>selectionActions = new ArrayList<String>(3);

	protected ContextTypeRegistry contextTypeRegistry;
	protected TemplateVariableProcessor fTemplateProcessor;
	/**
	 * Taglib URI to prefix. It is built in the constructor and read in okPressed to match pattern
	 * variable names against prefixes.
	 */
	private Map<String, String> taglibMap = null;

	/**
	 * Remains null until OK is pressed, so getTemplate returns null after Cancel.
	 */
	private DataTemplate fNewTemplate;
	// whether the is-input check box is shown
	private boolean bShowIsInput = true;
	private boolean bShowClass = true;
	private boolean bShowDefault = true;
	private String defaultLabel = Messages.EditTemplateDialog_is_default;
	protected Composite parentComposite;
	protected Label patternLabel;
	private String helpId = "com.ibm.etools.jsf.EditTemplateDialog"; //$NON-NLS-1$

	public EditTemplateDialog(Shell parent, DataTemplate template,
			boolean edit, boolean isNameModifiable,
			ContextTypeRegistry registry) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
		String title = (edit ? Messages.EditTemplateDialog_title_edit
				: Messages.EditTemplateDialog_title_new);
		setTitle(title);
		fOriginalTemplate = template;
		this.isNameModifiable = isNameModifiable;
		validationStatus = new StatusInfo();
		fTemplateProcessor = new TemplateVariableProcessor();
		contextTypeRegistry = registry;
		// The context type for the template's id must exist, because replaceTaglibResolvers is
		// called on it below.
		DataTemplateContextType context = contextTypeRegistry
				.getContextType(template.getContextTypeId());
		// populate tag libraries lists
		taglibMap = getAvailableTaglibs();
		TaglibDependencies requiredLibs = template.getRequiredTaglibs();
		// Required taglibs are merged after the available ones, so the template's prefix wins for
		// a shared URI: available U->"h" plus required U->"hx" gives U->"hx".
		if (requiredLibs != null)
			taglibMap.putAll(requiredLibs.getDependencyMap());
		// Builds one resolver per URI in the merged map and replaces the context's resolvers with
		// them before the processor uses that context.
		ArrayList<TaglibResolver> taglibResolvers = new ArrayList<TaglibResolver>(taglibMap.size());
		Iterator<String> libs = taglibMap.keySet().iterator();
		while (libs.hasNext()) {
			String uri = (String) libs.next();
			taglibResolvers.add(new TaglibResolver(null, uri, (String)taglibMap.get(uri), uri));
		}
		context.replaceTaglibResolvers(taglibResolvers);
		fTemplateProcessor.setContextType(context);
	}

	/**
	 * Gathers taglib URIs from the extension registry, then from the library manager; an entry is
	 * kept only when both its URI and prefix are non-null. Library entries are put later, so they
	 * overwrite registry entries with the same URI. Because the library array is walked from the
	 * last index down, the lowest index wins among its own duplicates. The returned map is
	 * mutable, and the constructor extends it.
	 */
	protected Map<String, String> getAvailableTaglibs() {
		Map<String, String> taglibMap = new HashMap<String, String>();
		List<String> taglibList = ExtensionRegistry.getRegistry()
				.getJsfTaglibUris();
		if (taglibList != null) {
			Iterator<String> taglibs = taglibList.iterator();
			while (taglibs.hasNext()) {
				String uri = (String) taglibs.next();
				// map will be URI -> Prefix
				String prefix = ExtensionRegistry.getRegistry()
						.getTagPrefix(uri);
				if (uri != null && prefix != null)
					taglibMap.put(uri, prefix);
			}
		}
		String[] moreTaglibs = LibraryManager.getInstance()
				.getLibraryTaglibUris();
		if (moreTaglibs != null) {
			for (int i = moreTaglibs.length - 1; i >= 0; i--) {
				String uri = moreTaglibs[i];
				// map will be URI -> Prefix
				String prefix = LibraryManager.getInstance()
						.getLibraryDefinitionModel(uri).getPrefix();
				if (uri != null && prefix != null)
					taglibMap.put(uri, prefix);
			}
			return taglibMap;
		}
		return taglibMap;
	}

	/**
	 * super.create runs createDialogArea, so nameText and patternEditor exist by the time the
	 * checks and initializeActions below run.
	 */
	public void create() {
		super.create();
		boolean valid = false;
		if ((nameText == null)
				|| (nameText.getText().trim().length() != 0)) {
			// remember we started valid if there's no name field
			valid = true;
		}
		// A present but blank name disables OK through an error status with an empty message, so
		// nothing appears in the status line on open.
		if (!valid) {
			StatusInfo status = new StatusInfo();
			status.setError(""); //$NON-NLS-1$
			updateButtonsEnableState(status);
		}
		// Initialise the context menu actions of the pattern editor
		initializeActions();
		// The dialog font is applied after all child widgets exist so that every one of them picks
		// it up.
		applyDialogFont(parentComposite);
	}

	protected Control createDialogArea(Composite ancestor) {
		parentComposite = new Composite(ancestor, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		this.parentComposite.setLayout(layout);
		this.parentComposite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		// *** KEY LISTENERS ***//
		// this listener handles modifications to the top panel text fields
		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				doTextWidgetChanged(e.widget);
			}
		};
		if (isNameModifiable) {
			// get the label and text widget for the template name entry
			createLabel(parentComposite, Messages.EditTemplateDialog_name);
			this.nameText = createText(parentComposite);
			this.nameText.addModifyListener(listener);
			this.nameText.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}

				// Leaving the field for the first time ends the suppression, so an empty field now
				// reports its error and disables OK.
				public void focusLost(FocusEvent e) {
					if (suppressError) {
						suppressError = false;
						updateButtons();
					}
				}
			});
			nameText.getAccessible().addAccessibleListener(
					new JsfAccessibleAdapter(
							Messages.EditTemplateDialog_name_acc));
		}
		// The text field and Browse button sit in a nested two-column composite with no margins,
		// so together they fill the single right-hand cell of the outer grid.
		if (bShowClass) {
			// get the label and text widget for the template data type
			createLabel(parentComposite, Messages.EditTemplateDialog_data_type);
			Composite buttons = new Composite(parentComposite, SWT.NONE);
			buttons.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			buttons.setLayout(layout);
			this.dataTypeText = createText(buttons);
			this.dataTypeText.addModifyListener(listener);
			this.dataTypeText.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					if (suppressError) {
						suppressError = false;
						updateButtons();
					}
				}
			});
			// The modify listener is already attached, so setting this text runs
			// doTextWidgetChanged, which clears suppressError and calls updateButtons.
			dataTypeText.setText(fOriginalTemplate.getDataType());
			dataTypeText.getAccessible().addAccessibleListener(
					new JsfAccessibleAdapter(
							Messages.EditTemplateDialog_data_type_acc));

			// ..and put it in it own panel
			this.browseButton = new Button(buttons, SWT.PUSH);
			this.browseButton
					.setText(Messages.EditTemplateDialog_browse);
			this.browseButton.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event e) {
					browseForType();
				}
			});
			this.browseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		}
		if (bShowDefault) {
			// An empty label fills the left column so the check box lands in the right column; the
			// same is done for the input check box.
			new Label(parentComposite, SWT.NONE);
			this.isDefaultCheckbox = createCheckbox(parentComposite,
					this.defaultLabel);
			isDefaultCheckbox.setSelection(this.fOriginalTemplate.isDefault());
		}
		if (bShowIsInput) {
			new Label(parentComposite, SWT.NONE);
			this.isInputCheckbox = createCheckbox(parentComposite,
					Messages.EditTemplateDialog_is_input);
			isInputCheckbox.setSelection(fOriginalTemplate.isInput());
		}

		// get the label and text widget for the template description
		createLabel(parentComposite,
				Messages.EditTemplateDialog_description);
		int descFlags = isNameModifiable ? SWT.BORDER
				: SWT.BORDER | SWT.READ_ONLY;
		this.descText = new Text(parentComposite, descFlags);
		this.descText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.descText.addModifyListener(listener);
		this.descText.setText(fOriginalTemplate.getDescription());

		// get the label and template editor for the template pattern
		patternLabel = createLabel(parentComposite,
				Messages.EditTemplateDialog_pattern);
		patternLabel.setLayoutData(new GridData(
				GridData.VERTICAL_ALIGN_BEGINNING));
		patternEditor = createEditor(parentComposite, fOriginalTemplate
				.getPattern(), this.fTemplateProcessor);
		// add an empty label so that the grid layout syncs with the
		// content assist insert button on the right
		Label filler = new Label(parentComposite, SWT.NONE);
		filler.setLayoutData(new GridData());
		Composite buttons = new Composite(parentComposite, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttons.setLayout(layout);
		buttons.setLayoutData(new GridData());
		// Moves focus into the pattern editor and then asks it for content assist proposals,
		// matching the Ctrl-Space handling in handleVerifyKeyPressed.
		this.insertVariableButton = new Button(buttons, SWT.NONE);
		this.insertVariableButton
				.setLayoutData(getButtonGridData(this.insertVariableButton));
		this.insertVariableButton
				.setText(Messages.EditTemplateDialog_insert_variable);
		this.insertVariableButton
				.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						patternEditor.getTextWidget().setFocus();
						patternEditor.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
					}

					public void widgetDefaultSelected(SelectionEvent e) {
					}

				});

		// The name is filled in only after the pattern editor exists; setting it fires the modify
		// listener and so calls updateButtons.
		if (isNameModifiable) {
			nameText.setText(fOriginalTemplate.getName());
			nameText.addModifyListener(listener);
		} else {
			// Without a name field, focus starts in the pattern editor.
			patternEditor.getControl().setFocus();
		}

		// helpId is read here, so setHelpId must be called before the dialog area is created.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parentComposite,
				helpId);
		setHelpAvailable(true);
		return parentComposite;
	}

	/**
	 * Opens a Java type chooser over the whole workspace and uses only the first selected type.
	 * Writing its fully qualified name into the data type field fires the modify listener and so
	 * revalidates. Cancel, an empty result or a JavaModelException leaves the field unchanged; the
	 * exception is logged.
	 */
	private void browseForType() {
		SelectionDialog dialog;
		try {
			dialog = JavaUI.createTypeDialog(getShell(),
					new ProgressMonitorDialog(getShell()),
					SearchEngine.createWorkspaceScope(),
					256, false);
			dialog.setTitle(Messages.EditTemplateDialog_choose_java_class_title);
			dialog.setMessage(Messages.EditTemplateDialog_choose_java_class);
			IType type = null;
			if (dialog.open() == Window.OK) {
				Object[] selection = dialog.getResult();
				if ((selection != null) && (selection.length > 0)) {
					type = (IType) selection[0];
				}
				if (type != null) {
					dataTypeText.setText(type.getFullyQualifiedName());
				}
			}
		} catch (JavaModelException e) {
			JsfPlugin.log(e);
		}

	}

	/**
	 * Description edits do not affect validation; only name and data type edits end the error
	 * suppression.
	 */
	private void doTextWidgetChanged(Widget w) {
		if (w == nameText || w == dataTypeText) {
			suppressError = false;
			updateButtons();
		}
	}

	private String getContextId() {
		return fOriginalTemplate.getContextTypeId();
	}

	/** Called when the template pattern changed */
	private void doSourceChanged(IDocument document) {
		String text = document.get();
		validationStatus.setOK();
		DataTemplateContextType contextType = contextTypeRegistry
				.getContextType(getContextId());
		if (contextType != null) {
			try {
				contextType.validate(text);
			} catch (TemplateException e) {
				validationStatus.setError(e.getLocalizedMessage());
			}
		}
		// Undo enablement changes with every document edit, so it is refreshed here along with the
		// buttons.
		updateUndoAction();
		updateButtons();
	}

	/**
	 * The button argument is not used; every caller gets a horizontally filling GridData.
	 */
	protected static GridData getButtonGridData(Button button) {
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		return data;
	}

	protected static Label createLabel(Composite parent, String name) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(name);
		label.setLayoutData(new GridData());
		return label;
	}

	private static Text createText(Composite parent) {
		Text text = new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}

	private static Button createCheckbox(Composite parent, String name) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(name);
		button.setLayoutData(new GridData());
		return button;
	}

	/**
	 * Reuses the viewer's document when it has one and otherwise creates one from the pattern. The
	 * height is the pattern's line count clamped to 5..12 rows: a 3-line pattern gets 5 rows, a
	 * 20-line one gets 12, and the width is 80 characters.
	 */
	protected SourceViewer createEditor(Composite parent, String pattern,
			TemplateVariableProcessor templateProcessor) {
		final SourceViewer viewer = createViewer(parent, templateProcessor);
		viewer.setEditable(true);
		IDocument document = viewer.getDocument();
		if (document != null) {
			document.set(pattern);
		} else {
			document = new Document(pattern);
			viewer.setDocument(document);
		}

		int nLines = document.getNumberOfLines();
		if (nLines < 5)
			nLines = 5;
		else if (nLines > 12)
			nLines = 12;

		Control control = viewer.getControl();
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertWidthInCharsToPixels(80);
		data.heightHint = convertHeightInCharsToPixels(nLines);
		control.setLayoutData(data);

		viewer.addTextListener(new ITextListener() {
			public void textChanged(TextEvent event) {
				// Text events without a document event are skipped, so validation runs only on
				// real document edits.
				if (event.getDocumentEvent() == null) {
					return; // we want document events not text events
				}
				IDocument doc = event.getDocumentEvent().getDocument();
				doSourceChanged(doc);
			}
		});

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateSelectionDependentActions();
			}
		});

		// The listener is prepended so the dialog sees Ctrl-Space and Ctrl-Z before the viewer's
		// own key handling.
		viewer.prependVerifyKeyListener(new VerifyKeyListener() {
			public void verifyKey(VerifyEvent event) {
				handleVerifyKeyPressed(event, viewer);
			}
		});
		return viewer;
	}

	protected SourceViewer createViewer(Composite parent,
			final TemplateVariableProcessor templateProcessor) {
		// The viewer has no vertical or overview ruler. Its configuration supplies content assist
		// for the default content type only, backed by the given processor.
		SourceViewer viewer = new SourceViewer(parent, null, null, false,
				SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		SourceViewerConfiguration configuration = new SourceViewerConfiguration() {
			public IContentAssistant getContentAssistant(
					ISourceViewer sourceViewer) {
				ContentAssistant assistant = new ContentAssistant();
				// With auto activation, proposals can appear while typing; with auto insert, a
				// single proposal is inserted without showing a list.
				assistant.enableAutoActivation(true);
				assistant.enableAutoInsert(true);
				assistant.setContentAssistProcessor(templateProcessor,
						IDocument.DEFAULT_CONTENT_TYPE);

				return assistant;
			}
		};
		viewer.configure(configuration);
		return viewer;
	}

	/**
	 * Acts only when the modifier state is exactly MOD1, so Ctrl-Shift-Space is ignored. Setting
	 * doit to false consumes the key so the viewer does not also insert the character.
	 */
	private void handleVerifyKeyPressed(VerifyEvent event, SourceViewer viewer) {
		// early pruning
		if (!event.doit)
			return;
		if (event.stateMask != SWT.MOD1)
			return;

		switch (event.character) {
		case 0x20: // Ctrl-Space
			viewer.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
			event.doit = false;
			break;

		case 0x1A: // Ctrl-Z
			viewer.doOperation(ITextOperationTarget.UNDO);
			event.doit = false;
			break;
		}
	}

	/**
	 * Must run after patternEditor exists, because every action takes its operation target from
	 * the viewer at construction.
	 */
	protected void initializeActions() {
		TextViewerAction action = new TextViewerAction(patternEditor,
				ITextOperationTarget.UNDO);
		action.setText(Messages.EditTemplateDialog_undo);
		globalActions.put(ITextEditorActionConstants.UNDO, action);

		action = new TextViewerAction(patternEditor, ITextOperationTarget.CUT);
		action.setText(Messages.EditTemplateDialog_cut);
		globalActions.put(ITextEditorActionConstants.CUT, action);

		action = new TextViewerAction(patternEditor, ITextOperationTarget.COPY);
		action.setText(Messages.EditTemplateDialog_copy);
		globalActions.put(ITextEditorActionConstants.COPY, action);

		action = new TextViewerAction(patternEditor,
				ITextOperationTarget.PASTE);
		action.setText(Messages.EditTemplateDialog_paste);
		globalActions.put(ITextEditorActionConstants.PASTE, action);

		action = new TextViewerAction(patternEditor,
				ITextOperationTarget.SELECT_ALL);
		action.setText(Messages.EditTemplateDialog_select_all);
		globalActions.put(ITextEditorActionConstants.SELECT_ALL, action);

		action = new TextViewerAction(patternEditor,
				ISourceViewer.CONTENTASSIST_PROPOSALS);
		action.setText(Messages.EditTemplateDialog_content_assist);
		globalActions.put("ContentAssistProposal", action); //$NON-NLS-1$

		// Only cut, copy and paste depend on the selection; undo is refreshed from doSourceChanged
		// instead.
		selectionActions.add(ITextEditorActionConstants.CUT);
		selectionActions.add(ITextEditorActionConstants.COPY);
		selectionActions.add(ITextEditorActionConstants.PASTE);

		MenuManager manager = new MenuManager(null, null);
		// With removeAllWhenShown, the menu is emptied and rebuilt by fillContextMenu each time it
		// opens.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr, globalActions);
			}
		});

		StyledText text = patternEditor.getTextWidget();
		Menu menu = manager.createContextMenu(text);
		text.setMenu(menu);

	}

	/**
	 * Adds the undo, edit and templates groups in that order, looking actions up by the same keys
	 * initializeActions used; a subclass that overrides either method must keep those keys in
	 * step.
	 */
	protected void fillContextMenu(IMenuManager menu, Map<String, TextViewerAction> menuActions) {

		menu.add(new GroupMarker(ITextEditorActionConstants.GROUP_UNDO));
		menu.appendToGroup(ITextEditorActionConstants.GROUP_UNDO,
				menuActions.get(ITextEditorActionConstants.UNDO));

		menu.add(new Separator(ITextEditorActionConstants.GROUP_EDIT));
		menu.appendToGroup(ITextEditorActionConstants.GROUP_EDIT,
				menuActions.get(ITextEditorActionConstants.CUT));
		menu.appendToGroup(ITextEditorActionConstants.GROUP_EDIT,
				menuActions.get(ITextEditorActionConstants.COPY));
		menu.appendToGroup(ITextEditorActionConstants.GROUP_EDIT,
				menuActions.get(ITextEditorActionConstants.PASTE));
		menu.appendToGroup(ITextEditorActionConstants.GROUP_EDIT,
				menuActions.get(ITextEditorActionConstants.SELECT_ALL));

		menu.add(new Separator("templates")); //$NON-NLS-1$
		menu.appendToGroup("templates", menuActions //$NON-NLS-1$
				.get("ContentAssistProposal")); //$NON-NLS-1$
	}

	/**
	 * Refreshes each id in selectionActions, which are cut, copy and paste.
	 */
	private void updateSelectionDependentActions() {
		Iterator<String> iterator = selectionActions.iterator();
		while (iterator.hasNext())
			updateAction((String)iterator.next());
	}

	private void updateUndoAction() {
		IAction action = (IAction) globalActions
				.get(ITextEditorActionConstants.UNDO);
		if (action instanceof IUpdate) {
			((IUpdate)action).update();
		}
	}

	protected void updateAction(String actionId) {
		IAction action = globalActions.get(actionId);
		if (action instanceof IUpdate) {
			((IUpdate) action).update();
		}
	}

	/**
	 * The name is checked first, then the data type, then the pattern. A field containing only
	 * whitespace counts as empty.
	 */
	private void updateButtons() {
		if (nameText != null && nameText.getText().trim().length() == 0) {
			StatusInfo statusLine = new StatusInfo();
			StatusInfo buttonStatus = new StatusInfo();
			// While suppressed, both statuses stay OK, so nothing is reported and OK is not
			// disabled by this call. Otherwise the message shows as info, and an error with empty
			// text disables OK.
			if (!suppressError) {
				statusLine.setInfo(Messages.EditTemplateDialog_error_noname);
				buttonStatus.setError(""); //$NON-NLS-1$
			}
			updateStatus(statusLine);
			updateButtonsEnableState(buttonStatus);
		} else if (dataTypeText != null
				&& dataTypeText.getText().trim().length() == 0) {
			StatusInfo statusLine = new StatusInfo();
			StatusInfo buttonStatus = new StatusInfo();
			if (!suppressError) {
				statusLine
						.setInfo(Messages.EditTemplateDialog_error_no_dataType);
				buttonStatus.setError(""); //$NON-NLS-1$
			}
			updateStatus(statusLine);
			updateButtonsEnableState(buttonStatus);
		} else {
			// Both fields are filled, so the last pattern validation result goes to the status
			// line.
			StatusInfo statusLine = validationStatus;
			updateStatus(statusLine);
		}
	}

	/**
	 * Validates and translates the pattern; a TemplateException is logged and the dependencies
	 * collected so far are kept, which is none if validation failed. Each variable is matched
	 * against the taglib entries, and the first entry whose prefix equals the variable's name is
	 * recorded. For example, a variable named "h" with U->"h" in the map gives {U:"h"}. When two
	 * URIs share a prefix, HashMap order decides which one is kept.
	 */
	protected void okPressed() {
		DataTemplateContextType context = fTemplateProcessor.getContextType();
		Map<String, String> usedTaglibMap = new HashMap<String, String>();
		String pattern = patternEditor.getDocument().get();
		try {
			context.validate(pattern);
			TemplateTranslator translator = new TemplateTranslator();
			TemplateBuffer buffer = translator.translate(pattern);
			TemplateVariable[] usedVariables = buffer.getVariables();
			for (int i = usedVariables.length - 1; i >= 0; i--) {
				Iterator<Map.Entry<String, String>> libs = taglibMap.entrySet().iterator();
				while (libs.hasNext()) {
					Map.Entry<String, String> entry = (Map.Entry<String, String>) libs.next();
					if (usedVariables[i].getName().equals(entry.getValue())) {
						usedTaglibMap.put(entry.getKey(), entry.getValue());
						break;
					}
				}
			}
		} catch (TemplateException e) {
			JsfPlugin.log(e);
		}
		TaglibDependencies libs = new TaglibDependencies(usedTaglibMap);
		// Hidden check boxes yield false rather than the original template's flags, while hidden
		// name and data type fields fall back to the original values.
		boolean isInput = isInputCheckbox != null ? isInputCheckbox
				.getSelection() : false;
		boolean isDefault = isDefaultCheckbox != null ? isDefaultCheckbox
				.getSelection() : false;
		String dataType = (dataTypeText != null ? dataTypeText.getText()
				: fOriginalTemplate.getDataType());
		String name = (nameText != null ? nameText.getText()
				: fOriginalTemplate.getName());
		// The original id, context type and contributed flag are copied, so the edited template
		// keeps its identity.
		fNewTemplate = new DataTemplate(
				name,
				dataType,
				descText.getText(),
				fOriginalTemplate.getContextTypeId(),
				pattern,
				isInput,
				libs, isDefault,
				fOriginalTemplate.getId(),
				fOriginalTemplate.isContributed());
		super.okPressed();
	}

	public DataTemplate getTemplate() {
		return fNewTemplate;
	}

	protected IContentAssistProcessor getTemplateProcessor() {
		return fTemplateProcessor;
	}

	/*
	 * @see Dialog#getDialogBoundsSettings()
	 */
	protected IDialogSettings getDialogBoundsSettings() {
		// The section is named after the runtime class, so a subclass keeps its own saved bounds;
		// it is created the first time it is needed.
		String sectionName = getClass().getName() + "_dialogBounds"; //$NON-NLS-1$
		IDialogSettings settings = JsfPlugin.getDefault().getDialogSettings();
		IDialogSettings section = settings.getSection(sectionName);
		if (section == null) {
			section = settings.addNewSection(sectionName);
		}
		return section;
	}

	/**
	 * show is_input check box when creating a new template
	 * @param isInput true to show is_input check box
	 */
	public void setShowIsInput(boolean isInput) {
		// Read in createDialogArea, so like the other setters below it must be called before the
		// dialog is opened.
		bShowIsInput = isInput;
	}

	public void setShowClass(boolean showClass) {
		bShowClass = showClass;
	}

	public void setShowDefault(boolean showDefault) {
		bShowDefault = showDefault;
	}

	public void setDefaultLabel(String label) {
		defaultLabel = label;
	}

	public void setHelpId(String id) {
		helpId = id;
	}
}
