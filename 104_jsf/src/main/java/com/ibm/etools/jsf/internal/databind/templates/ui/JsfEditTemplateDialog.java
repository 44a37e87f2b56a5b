/*
 * Lets the user edit a DataTemplate's name, data type, description, two flags and pattern, and
 * builds a fresh DataTemplate from those values when OK is pressed. The constructor gathers a
 * URI-to-prefix taglib map from the extension registry, the library manager and the template's own
 * dependencies, then installs one TaglibResolver per URI on the context type that feeds the
 * pattern editor's content assist. createDialogArea builds the widgets, and create() adds the
 * editor's actions and context menu once they exist. Name, data type and pattern edits all end in
 * updateButtons, which combines empty-field checks with the stored pattern validation status.
 * okPressed records which taglib prefixes the pattern uses as variables, and getTemplate returns
 * the result.
 */
package com.ibm.etools.jsf.internal.databind.templates.ui;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplateContextType;
import com.ibm.etools.jsf.internal.databind.templates.JsfContextTypeRegistry;
import com.ibm.etools.jsf.internal.databind.templates.TaglibDependencies;
import com.ibm.etools.jsf.internal.databind.templates.resolvers.TaglibResolver;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.JsfAccessibleAdapter;
import org.eclipse.jface.text.templates.TemplateBuffer;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateTranslator;
import org.eclipse.jface.text.templates.TemplateVariable;
import com.ibm.etools.webtools.library.core.LibraryManager;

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
import org.eclipse.jface.text.templates.TemplateException;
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
 * A custom dialog for creating/modifying code templates.
 */
public class JsfEditTemplateDialog extends StatusDialog {
	// Attributes
	
	/**
	 * The template passed to the dialog; its values fill the fields.
	 */
	private final DataTemplate fOriginalTemplate;
	
	// Fields.
	private Text nameText;
	/**
	 * Read-only when the name is not modifiable; its text is always copied into the new template.
	 */
	private Text descText;
	/**
	 * Null when bShowClass is false; okPressed then keeps the original template's data type.
	 */
	private Text dataTypeText;
	private Button browseButton;
	private SourceViewer patternEditor;
	private Button insertVariableButton;
	/**
	 * Null when bShowIsInput is false; okPressed then treats the flag as false.
	 */
	private Button isInputCheckbox;
	
	// If we are editing name can't change
	private boolean isNameModifiable;
	/**
	 * Null when bShowDefault is false; okPressed then treats the flag as false.
	 */
	private Button isDefaultCheckbox;
	
	// The saved status from validation
	private JsfStatusInfo validationStatus;
	
	/**
	 * An action for the text viewer.
	 */
	public class TextViewerAction extends Action implements IUpdate {
		/**
		 * -1 marks "no operation", which makes run() a no-op.
		 */
		private int fOperationCode= -1;
		private ITextOperationTarget fOperationTarget;
	
		/**
		 * The operation target is captured once here, and the initial enabled state is computed
		 * immediately.
		 */
		public TextViewerAction(ITextViewer viewer, int operationCode) {
			fOperationCode= operationCode;
			fOperationTarget= viewer.getTextOperationTarget();
			update();
		}
		/*
		 * @see IAction#run()
		 */
		public void run() {
			// Guards against the -1 marker and a viewer that has no operation target.
			if (fOperationCode != -1 && fOperationTarget != null) {
				fOperationTarget.doOperation(fOperationCode);
			}		
		}
		/*
		 * @see org.eclipse.ui.texteditor.IUpdate#update()
		 */		
		public void update() {
	
			// Enablement is recomputed from canDoOperation each time an update is requested.
			boolean wasEnabled= isEnabled();		
			boolean isEnabled= (fOperationTarget != null && fOperationTarget.canDoOperation(fOperationCode));
			setEnabled(isEnabled);
					
			// Listeners hear an ENABLED change only when the state actually flips, not on every
			// update.
			if (wasEnabled != isEnabled) {
				firePropertyChange(ENABLED, wasEnabled ? Boolean.TRUE : Boolean.FALSE, isEnabled ? Boolean.TRUE : Boolean.FALSE);
			}
		}
	};
	
	// Suppresses empty-field errors until a field is first edited or left
	private boolean suppressError= true; 

	/** The context type registry. */
	protected JsfContextTypeRegistry contextTypeRegistry;

	/**
	 * Keyed by ITextEditorActionConstants ids plus "ContentAssistProposal". It stays empty until
	 * initializeActions runs, so lookups made earlier return null and the instanceof checks in the
	 * update methods skip them.
	 */
	private Map<String, TextViewerAction> globalActions= new HashMap<String, TextViewerAction>(10);
	/**
	 * Ids of the actions whose enablement depends on the editor selection; they are refreshed on
	 * every selection change.
	 */
	private List<String> selectionActions= new ArrayList<String>(3);
	/**
	 * Receives its context type in the constructor; okPressed reads that context type back to
	 * validate the pattern.
	 */
	protected JsfTemplateVariableProcessor fTemplateProcessor;
	
	/**
	 * Maps taglib URI to tag prefix. okPressed matches template variable names against the
	 * prefixes (the map values).
	 */
	private Map<String, String> taglibMap= null;
	
	// The returned template
	private DataTemplate fNewTemplate;
	/**
	 * These three flags are read only in createDialogArea, so their setters must be called before
	 * the dialog is opened.
	 */
	private boolean bShowIsInput= true;
	private boolean bShowClass= true;
	private boolean bShowDefault= true;
	
	private String defaultLabel = Messages.EditTemplateDialog_is_default;
	
	protected Composite parentComposite;
	protected Label patternLabel;

	/**
	 * Help context id attached to the dialog area; it can be replaced with setHelpId before
	 * opening.
	 */
	private String helpId = "com.ibm.etools.jsf.EditTemplateDialog"; //$NON-NLS-1$
		
	/**
	 * Creates an instance.
	 * 
	 * @param parent the parent
	 * @param template the template to edit, or an empty template for a new template
	 * @param edit whether we edit an existing template, or create a new one
	 * @param isNameModifiable if true, the name can be modified, else not
	 * @param contextTypeRegistry the context type registry containing the context type
	 */
	public JsfEditTemplateDialog(Shell parent, DataTemplate template, boolean edit, boolean isNameModifiable, JsfContextTypeRegistry contextTypeRegistry) {
		super(parent);
		// Adds maximize and resize to the default StatusDialog shell style.
		setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
			
		String title= edit ?  Messages.EditTemplateDialog_title_edit : Messages.EditTemplateDialog_title_new;

		setTitle(title);

		fOriginalTemplate= template;
		this.isNameModifiable= isNameModifiable;
		validationStatus= new JsfStatusInfo();
		fTemplateProcessor= new JsfTemplateVariableProcessor();
		
		this.contextTypeRegistry= contextTypeRegistry;
		// The context type is dereferenced below without a null check, so the registry must know
		// the template's context type id.
		DataTemplateContextType contextType= this.contextTypeRegistry.getContextType(template.getContextTypeId());
		taglibMap = getAvailableTaglibs();
		TaglibDependencies requiredLibs = template.getRequiredTaglibs();
		// putAll runs after the registry lookup, so for a shared URI the template's own prefix
		// wins. For example, if the registry maps URI U to "h" and the template maps U to "x", the
		// map ends with U mapped to "x".
		if (requiredLibs != null) {
			// Incorporate any TaglibDependencies found in the template
			// This is critical for library taglibs
			taglibMap.putAll(requiredLibs.getDependencyMap());
		}
		// Builds one resolver per URI, passing the URI as the second and fourth arguments and its
		// prefix as the third.
		ArrayList<TaglibResolver> taglibResolvers= new ArrayList<TaglibResolver>(taglibMap.size());
		Iterator<String> libs = taglibMap.keySet().iterator();
		while (libs.hasNext()) {
			String uri = libs.next();
			taglibResolvers.add(new TaglibResolver(null, uri, taglibMap.get(uri), uri));
		}
		// The resolvers are installed before the context type is handed to the processor, so
		// content assist proposes these taglibs.
		contextType.replaceTaglibResolvers(taglibResolvers);
		fTemplateProcessor.setContextType(contextType);
	}

	/**
	 * Combines two sources into one URI-to-prefix map and skips any entry whose URI or prefix is
	 * null. Library manager entries are written second, so they overwrite extension registry
	 * entries for the same URI. Being protected, subclasses can change the taglib set offered to
	 * the pattern editor.
	 */
	protected Map<String, String> getAvailableTaglibs() {
		Map<String, String> taglibMap= new HashMap<String, String>();
		List<String> taglibList= ExtensionRegistry.getRegistry().getJsfTaglibUris();
		if (taglibList != null) {
			Iterator<String> taglibs = taglibList.iterator();
			String uri, tagprefix;
			while (taglibs.hasNext()) {
				uri = taglibs.next();
				tagprefix = ExtensionRegistry.getRegistry().getTagPrefix(uri);
				if (uri != null && tagprefix != null) {
					taglibMap.put(uri, tagprefix);
				}
			}
		}
		// Only libraries of the "JSF" kind are queried; each URI's prefix comes from its
		// highest-version library definition.
		String[] moreTaglibs = LibraryManager.getInstance().getLibraryNamespaceUris("JSF"); //$NON-NLS-1$
		if (moreTaglibs != null) {
			String uri, tagprefix;
			LibraryDefinitionType libDef;
			// Iterates from the end, so if a URI appears twice, the entry with the lower index is
			// written last and wins.
			for (int i = moreTaglibs.length - 1; i >= 0; i--) {
				uri = moreTaglibs[i];
				libDef = (LibraryDefinitionType) LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(uri, "JSF"); //$NON-NLS-1$
				if (libDef != null) {
					tagprefix = libDef.getPrefix();
					if (uri != null && tagprefix != null) {
						taglibMap.put(uri, tagprefix);
					}
				}
			}
			return taglibMap;
		}
		return taglibMap;
	}
	
	/*
	 * @see Dialog#create()
	 */
	public void create() {
		// super.create() builds the dialog area and buttons, so nameText and patternEditor exist
		// before the checks and initializeActions below.
		super.create();
		
		// Disable OK button if name field is empty.
		boolean valid= nameText == null || nameText.getText().trim().length() != 0;
		if (!valid) {
			JsfStatusInfo status= new JsfStatusInfo();
			// The empty error message disables OK without putting any text on the status line.
			status.setError(""); //$NON-NLS-1$
			updateButtonsEnableState(status);
		}
		
		// Update action handlers and status line
		initializeActions();
		applyDialogFont(parentComposite);
	}

	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite ancestor) {
		// Two columns: labels on the left, controls on the right. The filler labels further down
		// keep the checkboxes in the right column.
		parentComposite= new Composite(ancestor, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.numColumns= 2;
		parentComposite.setLayout(layout);
		parentComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
				
		// Shared by the name, data type and description fields; doTextWidgetChanged ignores
		// description changes.
		ModifyListener listener= new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				doTextWidgetChanged(e.widget);
			}
		};
		
		if (isNameModifiable) {
			createLabel(parentComposite, Messages.EditTemplateDialog_name);
			nameText= createText(parentComposite);
			nameText.addModifyListener(listener);	
			// Leaving the field for the first time turns off suppressError, so an empty name gets
			// flagged even if the user never typed.
			nameText.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}
				public void focusLost(FocusEvent e) {
					if (suppressError) {
						suppressError= false;
						updateButtons();
					}
				}
			});
			nameText.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(Messages.EditTemplateDialog_name_acc));
		}
		if (bShowClass) {
			createLabel(parentComposite, Messages.EditTemplateDialog_data_type);
			// A nested borderless two-column composite puts the data type field and its Browse
			// button on one row.
			Composite buttons= new Composite(parentComposite, SWT.NONE);
			buttons.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			layout= new GridLayout();
			layout.numColumns= 2;
			layout.marginWidth= 0;
			layout.marginHeight= 0;
			buttons.setLayout(layout);
			
			dataTypeText= createText(buttons);
			dataTypeText.addModifyListener(listener);	
			dataTypeText.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}
				// Same first-focus-loss rule as for the name field.
				public void focusLost(FocusEvent e) {
					if (suppressError) {
						suppressError= false;
						updateButtons();
					}
				}
			});
			dataTypeText.setText(fOriginalTemplate.getDataType());

			dataTypeText.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(Messages.EditTemplateDialog_data_type_acc));
			
			browseButton = new Button(buttons, SWT.PUSH);
			browseButton.setText(Messages.EditTemplateDialog_browse);
			browseButton.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event evt) {
					browseForType();
				}
			});
			browseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		}
		
		if (bShowDefault) {
			// Empty label that fills the left column so the checkbox lines up under the fields.
			new Label(parentComposite, SWT.NONE); // filler
			isDefaultCheckbox = createCheckbox(parentComposite, defaultLabel);
			isDefaultCheckbox.setSelection(fOriginalTemplate.isDefault());
		}
		if (bShowIsInput) {
			new Label(parentComposite, SWT.NONE); // filler
			isInputCheckbox= createCheckbox(parentComposite, Messages.EditTemplateDialog_is_input);
			isInputCheckbox.setSelection(fOriginalTemplate.isInput());
		}
		createLabel(parentComposite, Messages.EditTemplateDialog_description);
		// Without a modifiable name the description is read-only as well; its modify events have
		// no effect either way.
		int descFlags = isNameModifiable ? SWT.BORDER : SWT.BORDER | SWT.READ_ONLY;
		descText= new Text(parentComposite, descFlags);
		descText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		descText.addModifyListener(listener);
		descText.setText(fOriginalTemplate.getDescription());

		patternLabel = createLabel(parentComposite, Messages.EditTemplateDialog_pattern);
		// Keeps the label at the top beside the multi-line editor instead of centered vertically.
		patternLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		patternEditor= createEditor(parentComposite, fOriginalTemplate.getPattern(), fTemplateProcessor);
		
		// Filler in the left column so the Insert Variable button sits under the editor.
		Label filler= new Label(parentComposite, SWT.NONE);
		filler.setLayoutData(new GridData());
		
		Composite buttons= new Composite(parentComposite, SWT.NONE);
		layout= new GridLayout();
		layout.marginWidth= 0;
		layout.marginHeight= 0;
		buttons.setLayout(layout);
		buttons.setLayoutData(new GridData());
		
		insertVariableButton= new Button(buttons, SWT.NONE);
		insertVariableButton.setLayoutData(getButtonGridData(insertVariableButton));
		insertVariableButton.setText(Messages.EditTemplateDialog_insert_variable);
		insertVariableButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Focus moves to the editor first so the proposal popup opens there.
				patternEditor.getTextWidget().setFocus();
				patternEditor.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
				
		// The name is filled only after every widget exists, because its modify listener calls
		// updateButtons, which reads dataTypeText.
		if (isNameModifiable) {
			nameText.setText(fOriginalTemplate.getName());
			nameText.addModifyListener(listener);
		} else {
			// With no name field, focus starts in the pattern editor.
			patternEditor.getControl().setFocus();
		}
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parentComposite, helpId);
		setHelpAvailable(true);
		return parentComposite;
	}
	
	
	/**
	 * Launches a Java type picker dialog in response to a request from the
	 * browse button.
	 */
	private void browseForType() {
		try {
			// Searches the whole workspace and lets the user pick a single type. Setting the data
			// type field fires its modify listener, which re-runs validation.
			SelectionDialog dialog= JavaUI.createTypeDialog(getShell(),
									new ProgressMonitorDialog(getShell()),
									SearchEngine.createWorkspaceScope(),
									256, false);
			dialog.setTitle(Messages.ChooseJavaClass_Title);
			dialog.setMessage(Messages.ChooseJavaClass_Message);
			if (dialog.open() == Window.OK) {
				IType type= null;
				Object[] dialogResults= dialog.getResult();
				// Only the first selected result is used; an empty or null result leaves the field
				// unchanged.
				if (null != dialogResults && dialogResults.length > 0)
					type= ((IType) dialogResults[0]);
				if (type != null) {
					dataTypeText.setText(type.getFullyQualifiedName());
				}
			}
		} catch (JavaModelException e) {
			// A Java model failure is logged, and the data type field is left as it was.
			JsfPlugin.log(e);
		}	}
	
	/**
	 * This method is called when the contents of the user-edit text
	 * fields (name, data type, description) are changed. 
	 * 
	 * @param w the widget that has changed its value
	 */
	private void doTextWidgetChanged(Widget w) {
		// Only the name and data type fields affect validation; description edits are ignored
		// here.
		if (w == nameText || w == dataTypeText) {
			suppressError= false;
			updateButtons();
		}
	}

	private String getContextId() {
		return fOriginalTemplate.getContextTypeId();
	}

	/**
	 * This method is called when the contents of the pattern edit viewer
	 * changes. The contents of the viewer are validated against the
	 * template's context type.
	 */
	private void doSourceChanged(IDocument document) {
		String text= document.get();
		// Resetting to OK first clears a previous error once the pattern validates again. If the
		// registry has no context type for the id, the pattern counts as valid.
		validationStatus.setOK();
		DataTemplateContextType contextType= contextTypeRegistry.getContextType(getContextId());
		if (contextType != null) {
			try {
				contextType.validate(text);
			} catch (TemplateException e) {
				// The error is only stored here; updateButtons shows it only when the name and
				// data type are both non-empty.
				validationStatus.setError(e.getLocalizedMessage());
			}		
		}

		// Undo enablement changes with every document edit, so it is refreshed before the status
		// is recomputed.
		updateUndoAction();
		updateButtons();
	}
	/**
	 * Creates a new grid data instance suitable for the buttons in this dialog.
	 * 
	 * @param button the button the grid data is for
	 * @return the created grid data
	 */
	protected static GridData getButtonGridData(Button button) {
		// Horizontal fill makes buttons stacked in one column share the same width.
		GridData data= new GridData(GridData.FILL_HORIZONTAL);
		return data;
	}
	
	/**
	 * Creates a label.
	 * 
	 * @param parent the label's parent
	 * @param name the label's text
	 */
	protected static Label createLabel(Composite parent, String name) {
		Label label= new Label(parent, SWT.NULL);
		label.setText(name);
		label.setLayoutData(new GridData());
		return label;
	}
	
	private static Text createText(Composite parent) {
		Text text= new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}

	private static Button createCheckbox(Composite parent, String name) {
		Button button= new Button(parent, SWT.CHECK);
		button.setText(name);
		button.setLayoutData(new GridData());
		return button;
	}
	
	/**
	 * The editor height is clamped between 5 and 12 lines of the pattern: a 3-line pattern gets 5,
	 * a 20-line pattern gets 12, and an 8-line pattern keeps 8. The width is fixed at 80
	 * characters. Listeners route document changes to doSourceChanged, selection changes to the
	 * cut/copy/paste actions, and key strokes to handleVerifyKeyPressed.
	 */
	protected SourceViewer createEditor(Composite parent, String pattern, JsfTemplateVariableProcessor templateProcessor) {
		SourceViewer viewer= createViewer(parent, templateProcessor);
		viewer.setEditable(true);
		// Reuses a document if the viewer already has one, for example one set by a subclass's
		// createViewer; otherwise a new one is created and attached.
		IDocument document= viewer.getDocument();	
		if (document != null)
			document.set(pattern);
		else {
			document= new Document(pattern);
			viewer.setDocument(document);
		}
		int nLines= document.getNumberOfLines();
		if (nLines < 5)
			nLines= 5;
		else if (nLines > 12)
			nLines= 12;
		Control control= viewer.getControl();
		// Dialog units must be initialized from this control's font before the character-to-pixel
		// conversions below.
		initializeDialogUnits(control);
		GridData data= new GridData(GridData.FILL_BOTH);
		data.widthHint= convertWidthInCharsToPixels(80);
		data.heightHint= convertHeightInCharsToPixels(nLines);
		control.setLayoutData(data);
		viewer.addTextListener(new ITextListener() {
			public void textChanged(TextEvent event) {
				// test if its actually a source change, the TextEvent is send for viewer state changes as well
				if (event.getDocumentEvent() != null)
					doSourceChanged(event.getDocumentEvent().getDocument());
			}
		});
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateSelectionDependentActions();
			}
		});
		
		// Prepending puts this listener ahead of the widget's own key handling, so setting doit to
		// false stops the keystroke from being inserted.
		viewer.prependVerifyKeyListener(new VerifyKeyListener() {
			public void verifyKey(VerifyEvent event) {
				handleVerifyKeyPressed(event, viewer);
			}
		});
		
		return viewer;
	}

	protected SourceViewer createViewer(Composite parent, JsfTemplateVariableProcessor templateProcessor) {
		// A viewer with no vertical or overview ruler, plus scrollbars and a border.
		SourceViewer viewer= new SourceViewer(parent, null, null, false, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);		
		SourceViewerConfiguration configuration= new SourceViewerConfiguration() {
			/*
			 * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getContentAssistant(org.eclipse.jface.text.source.ISourceViewer)
			 */
			public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
				ContentAssistant assistant= new ContentAssistant();
				// Auto activation pops up proposals while typing; auto insert applies a lone
				// proposal without showing the list.
				assistant.enableAutoActivation(true);
				assistant.enableAutoInsert(true);
				assistant.setContentAssistProcessor(templateProcessor, IDocument.DEFAULT_CONTENT_TYPE);
				return assistant;
			}
		};
		viewer.configure(configuration);		
		return viewer;
	}
	
	private void handleVerifyKeyPressed(VerifyEvent event, SourceViewer viewer) {
		
		// Skips keys another listener has already consumed.
		if (!event.doit)
			return;
			
		// Requires exactly the primary modifier, so for example Ctrl+Shift+Space is not
		// intercepted.
		if (event.stateMask != SWT.MOD1)
			return;

		switch (event.character) {
			case ' ':
				// content assist
				viewer.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
				// Stops the space from being typed into the pattern.
				event.doit= false;	
				break;
	
			case 26:
				// CTRL-Z
				viewer.doOperation(ITextOperationTarget.UNDO);
				event.doit= false;	
				break;
		}
	}
	
	/**
	 * Must run after the viewer exists, which is why create() calls it after super.create(). It
	 * registers six editor actions and then installs a context menu on the editor's text widget.
	 */
	protected void initializeActions() {
		TextViewerAction action;
		
		// global actions
		action= new TextViewerAction(patternEditor, ITextOperationTarget.UNDO);
		action.setText(Messages.EditTemplateDialog_undo);
		globalActions.put(ITextEditorActionConstants.UNDO, action);
		
		action= new TextViewerAction(patternEditor, ITextOperationTarget.CUT);
		action.setText(Messages.EditTemplateDialog_cut);
		globalActions.put(ITextEditorActionConstants.CUT, action);
		
		action= new TextViewerAction(patternEditor, ITextOperationTarget.COPY);
		action.setText(Messages.EditTemplateDialog_copy);
		globalActions.put(ITextEditorActionConstants.COPY, action);
		
		action= new TextViewerAction(patternEditor, ITextOperationTarget.PASTE);
		action.setText(Messages.EditTemplateDialog_paste);
		globalActions.put(ITextEditorActionConstants.PASTE, action);
		
		action= new TextViewerAction(patternEditor, ITextOperationTarget.SELECT_ALL);
		action.setText(Messages.EditTemplateDialog_select_all);
		globalActions.put(ITextEditorActionConstants.SELECT_ALL, action);
		
		action= new TextViewerAction(patternEditor, ISourceViewer.CONTENTASSIST_PROPOSALS);
		action.setText(Messages.EditTemplateDialog_content_assist);
		globalActions.put("ContentAssistProposal", action); //$NON-NLS-1$
			
		// selection dependent actions
		selectionActions.add(ITextEditorActionConstants.CUT);
		selectionActions.add(ITextEditorActionConstants.COPY);
		selectionActions.add(ITextEditorActionConstants.PASTE);
		
		MenuManager manager= new MenuManager(null, null);
		// The menu is emptied before each display and refilled by fillContextMenu, so it always
		// reflects the current actions.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr, globalActions);
			}
		});
		
		StyledText text= patternEditor.getTextWidget();
		Menu menu= manager.createContextMenu(text);
		text.setMenu(menu);
		
	}
	
	/**
	 * Lays the actions out in three groups: undo, then the edit operations, then content assist,
	 * with separators between groups. Subclasses can override it to change the menu.
	 */
	protected void fillContextMenu(IMenuManager menu, Map<String, TextViewerAction> menuActions) {		
		menu.add(new GroupMarker("group.undo")); //$NON-NLS-1$
		menu.appendToGroup("group.undo", (TextViewerAction) menuActions.get(ITextEditorActionConstants.UNDO)); //$NON-NLS-1$

		menu.add(new Separator("group.edit")); //$NON-NLS-1$
		menu.appendToGroup("group.edit", (TextViewerAction) menuActions.get(ITextEditorActionConstants.CUT)); //$NON-NLS-1$
		menu.appendToGroup("group.edit", (TextViewerAction) menuActions.get(ITextEditorActionConstants.COPY)); //$NON-NLS-1$
		menu.appendToGroup("group.edit", (TextViewerAction) menuActions.get(ITextEditorActionConstants.PASTE)); //$NON-NLS-1$
		menu.appendToGroup("group.edit", (TextViewerAction) menuActions.get(ITextEditorActionConstants.SELECT_ALL)); //$NON-NLS-1$
		
		menu.add(new Separator("templates")); //$NON-NLS-1$
		menu.appendToGroup("templates", (TextViewerAction) menuActions.get("ContentAssistProposal")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Asks each selection-dependent action to recompute its enablement.
	 */
	private void updateSelectionDependentActions() {
		Iterator<String> iterator= selectionActions.iterator();
		while (iterator.hasNext())
			updateAction((String)iterator.next());
	}
	
	private void updateUndoAction() {
		IAction action= (IAction) globalActions.get(ITextEditorActionConstants.UNDO);
		if (action instanceof IUpdate)
			((IUpdate) action).update();
	}
	
	/**
	 * Unknown ids give null, which fails the instanceof check, so nothing is updated.
	 */
	protected void updateAction(String actionId) {
		IAction action= (IAction) globalActions.get(actionId);
		if (action instanceof IUpdate)
			((IUpdate) action).update();
	}
	
	
	/** 
	 * Updates the OK button and the status line 
	 * depending on the validationStatus and the contents of the name and data type fields.
	 */
	private void updateButtons() {

		// Checks run in priority order: a blank name, then a blank data type, then the stored
		// pattern validation result. For example, a name of only spaces trims to length 0 and hits
		// the first branch. While suppressError is true, both statuses stay OK, so nothing is
		// flagged yet.
		if (nameText != null &&
			nameText.getText().trim().length() == 0) {
			JsfStatusInfo statusLine= new JsfStatusInfo();
			JsfStatusInfo buttonStatus= new JsfStatusInfo();
			if (!suppressError) {
				// The message is shown as info, while the separate button status carries the empty
				// error that disables OK.
				statusLine.setInfo(Messages.EditTemplateDialog_error_noname);
				buttonStatus.setError(""); //$NON-NLS-1$
			}
			updateStatus(statusLine);
			// This call comes after updateStatus, so it overrides the button state set from the
			// info status line.
			updateButtonsEnableState(buttonStatus);
		} else if (dataTypeText != null && dataTypeText.getText().trim().length() == 0) {
			JsfStatusInfo statusLine= new JsfStatusInfo();
			JsfStatusInfo buttonStatus= new JsfStatusInfo();
			if (!suppressError) {
				statusLine.setInfo(Messages.EditTemplateDialog_error_no_dataType);
				buttonStatus.setError(""); //$NON-NLS-1$
			}
			updateStatus(statusLine);
			updateButtonsEnableState(buttonStatus);
		} else {
			// StatusDialog.updateStatus also sets the OK button from this status, so a pattern
			// error disables OK.
			JsfStatusInfo statusLine= validationStatus;
			updateStatus(statusLine);
		}
	}

	/*
	 * @see Dialog#okPressed()
	 */
	protected void okPressed() {
		// Validates and translates the pattern, then for each template variable records the first
		// taglib entry whose prefix equals the variable name. For example, a variable named "h"
		// pulls in the URI that taglibMap maps to "h".
		DataTemplateContextType context = fTemplateProcessor.getContextType();
		Map<String, String> usedTaglibMap = new HashMap<String, String>();
		String pattern = patternEditor.getDocument().get();
		// We obtain taglib dependency so any new templates reflect
		// the taglibs being used in the pattern.
		try {
			context.validate(pattern);
			CommonTemplateTranslator translator = new CommonTemplateTranslator();
			TemplateBuffer buffer = translator.translate(pattern);
			TemplateVariable[] usedVariables = buffer.getVariables();
			for (int i = usedVariables.length - 1; i >= 0; i--) {
				Iterator<Map.Entry<String, String>> libs = taglibMap.entrySet().iterator();
				while (libs.hasNext()) {
					Map.Entry<String, String> entry = libs.next();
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
		// Hidden checkboxes read as false, and hidden text fields fall back to the original
		// template's values.
		final boolean isInput= isInputCheckbox != null && isInputCheckbox.getSelection();
		final boolean isDefault= isDefaultCheckbox != null && isDefaultCheckbox.getSelection();
		final String dataType = dataTypeText != null ? dataTypeText.getText() : fOriginalTemplate.getDataType();
		final String name = nameText != null ? nameText.getText() : fOriginalTemplate.getName();
		// The id, context type id and contributed flag carry over unchanged from the original
		// template.
		fNewTemplate= new DataTemplate(
				fOriginalTemplate.getId(),
				name, dataType, descText.getText(),
				fOriginalTemplate.getContextTypeId(),
				pattern, libs,
				fOriginalTemplate.isContributed(),
				isInput, isDefault);
		// Called only after fNewTemplate is set, so getTemplate has a value once the dialog
		// returns OK.
		super.okPressed();
	}
	
	/**
	 * @return the resulting template
	 */
	public DataTemplate getTemplate() {
		// Stays null unless OK was pressed.
		return fNewTemplate;
	}
	
	protected IContentAssistProcessor getTemplateProcessor() {
		return fTemplateProcessor;
	}
	
	protected IDialogSettings getDialogBoundsSettings() {
		// The section name uses the runtime class name, so subclasses store their dialog bounds
		// separately.
		String sectionName = getClass().getName() + "_dialogBounds"; //$NON-NLS-1$
		IDialogSettings settings = JsfPlugin.getDefault().getDialogSettings();
		IDialogSettings section = settings.getSection(sectionName);
		if (section == null) {
			section = settings.addNewSection(sectionName);
		}
		return section;
	}

	/**
	 * Takes effect only if called before the dialog area is created.
	 */
	public void setShowIsInput(boolean b) {
		this.bShowIsInput = b;
	}	
	
	public void setShowClass(boolean bShowClass) {
		this.bShowClass = bShowClass;
	}	

	public void setShowDefault(boolean bShowDefault) {
		this.bShowDefault = bShowDefault;
	}	

	/**
	 * Replaces the default checkbox text; like the show setters, it must be called before the
	 * dialog is opened.
	 */
	public void setDefaultLabel(String label) {
		this.defaultLabel = label;
	}
	
	/**
	 * The id is applied in createDialogArea, so it must be set before the dialog is opened.
	 */
	public void setHelpId(String helpContextId) {
		helpId = helpContextId;
	}
}
