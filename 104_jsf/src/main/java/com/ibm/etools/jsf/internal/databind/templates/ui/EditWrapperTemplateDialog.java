/*
 * Lets the user edit a wrapper template together with a second, iterative pattern, each in its own
 * source viewer. The constructor gives the iterative editor its own variable processor, whose
 * context type gets taglib resolvers built from the available taglibs merged with those the
 * iterative template requires. createDialogArea adds the second editor and an insert-variable
 * button. initializeActions gives that editor its own undo, clipboard, select-all and
 * content-assist actions and context menu, and updateAction refreshes both editors' actions. On OK
 * the iterative pattern is checked, the taglibs it uses are collected and a new DataTemplate is
 * built before the superclass finishes; getNewIterativeTemplate returns it.
 */
package com.ibm.etools.jsf.internal.databind.templates.ui;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplateContextType;
import com.ibm.etools.jsf.internal.databind.templates.JsfContextTypeRegistry;
import com.ibm.etools.jsf.internal.databind.templates.TaglibDependencies;
import com.ibm.etools.jsf.internal.databind.templates.resolvers.TaglibResolver;
import com.ibm.etools.jsf.internal.nls.Messages;
import org.eclipse.jface.text.templates.TemplateBuffer;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateTranslator;
import org.eclipse.jface.text.templates.TemplateVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * A dialog used to edit a Wrapper Template
 * 
 */
public class EditWrapperTemplateDialog extends JsfEditTemplateDialog {
	/**
	 * The template passed in; its id, data type, context type id and contributed flag are copied
	 * into the replacement built on OK.
	 */
	protected DataTemplate originalIterativeTemplate;
	/**
	 * Stays null until okPressed assigns it.
	 */
	protected DataTemplate newIterativeTemplate;
	protected SourceViewer iterativePatternEditor;
	protected JsfTemplateVariableProcessor iterativeTemplateProcessor;
	/**
	 * Maps each taglib URI to a value that okPressed compares with the variable names used in the
	 * iterative pattern.
	 */
	protected Map<String, String> iterativeTaglibMap;
	
	/**
	 * Keyed by the same action ids the base dialog uses, so updateAction can look up the matching
	 * iterative-editor action by id.
	 */
	private Map<String, JsfEditTemplateDialog.TextViewerAction> iterativeActions= new HashMap<String, JsfEditTemplateDialog.TextViewerAction>(10);
	
	public EditWrapperTemplateDialog(Shell parent, DataTemplate wrapperTemplate, DataTemplate iterativeTemplate, boolean edit, boolean isNameModifiable, JsfContextTypeRegistry registry) {
		
		super(parent, wrapperTemplate, edit, isNameModifiable, registry);
		originalIterativeTemplate = iterativeTemplate;
		
		iterativeTemplateProcessor = new JsfTemplateVariableProcessor();

		DataTemplateContextType context = contextTypeRegistry.getContextType(iterativeTemplate.getContextTypeId()); 
		
		// set the taglib resolvers
		iterativeTaglibMap = getAvailableTaglibs();

		// also add any required taglibs
		TaglibDependencies requiredLibs = iterativeTemplate.getRequiredTaglibs();
		if (requiredLibs != null) {
			// putAll overwrites existing keys, so when a URI is both available and required, the
			// required template's value is kept.
			iterativeTaglibMap.putAll(requiredLibs.getDependencyMap());
		}
		
		ArrayList<TaglibResolver> taglibResolvers = new ArrayList<TaglibResolver>(iterativeTaglibMap.size());
		
		Iterator<String> libs = iterativeTaglibMap.keySet().iterator();
		while (libs.hasNext()) {
			String uri = libs.next();
			taglibResolvers.add(new TaglibResolver(null, uri, iterativeTaglibMap.get(uri), uri));
		}
		// The merged resolvers are installed before the context is given to the processor, so the
		// processor works with the full taglib set.
		context.replaceTaglibResolvers(taglibResolvers);
		iterativeTemplateProcessor.setContextType(context);	
		setHelpId("com.ibm.etools.jsf.EditIterativeTemplateDialog");
	}
	
	
	protected Control createDialogArea(Composite ancestor) {
		// The superclass builds the wrapper editor and patternLabel; both must exist before this
		// method relabels and extends the area.
		Composite parentComposite = (Composite) super.createDialogArea(ancestor);

		//change the label to say "Wrapper Pattern"
		patternLabel.setText(Messages.EditIterativeTemplateDialog_WrapperPattern);
		
		// add the editor for the iterative pattern
		Label iterativePatternLabel = new Label(parentComposite, SWT.NONE);
		iterativePatternLabel.setText(Messages.EditIterativeTemplateDialog_IterativePattern);
		iterativePatternLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		
		// Uses iterativeTemplateProcessor rather than the wrapper's processor, so variables and
		// taglibs offered here come from the iterative context.
		iterativePatternEditor = createEditor(parentComposite, originalIterativeTemplate.getPattern(), iterativeTemplateProcessor);		

		// add a spacer
		new Label(parentComposite, SWT.NONE);

		// add a column on the right side
		Composite buttons = new Composite(parentComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttons.setLayout(layout);
		buttons.setLayoutData(new GridData());

		// add a button to the column
		Button insertVariableButton = new Button(buttons, SWT.NONE);
		insertVariableButton.setLayoutData(getButtonGridData(insertVariableButton));
		insertVariableButton.setText(Messages.EditIterativeTemplateDialog_insert_variable);
		insertVariableButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Focus is moved first so the content-assist proposals open in the iterative
				// editor rather than in whichever control last had focus.
				iterativePatternEditor.getTextWidget().setFocus();
				iterativePatternEditor.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		return parentComposite;
	}

	protected void okPressed() {
		// get the list of taglibs that this template requires, based on the pattern and
		// the existing taglib resolvers
		DataTemplateContextType context = iterativeTemplateProcessor.getContextType();

		Map<String, String> usedTaglibMap = new HashMap<String, String>();
		String pattern = iterativePatternEditor.getDocument().get();

		try {
			// If validation or translation throws TemplateException, the error is only logged and
			// the code carries on to build the template with whatever taglibs were gathered before
			// the exception.
			context.validate(pattern);

			// variables from the pattern are always going to be from
			// the new context, while taglibs may be defaults from the parent
			CommonTemplateTranslator translator = new CommonTemplateTranslator();
			TemplateBuffer buffer = translator.translate(pattern);
			TemplateVariable[] usedVariables = buffer.getVariables();

			// For each variable, the first map entry whose value equals the variable name is
			// copied into usedTaglibMap. Example: with iterativeTaglibMap {uriA -> hx, uriB -> f}
			// and a pattern using only ${hx}, usedTaglibMap ends as {uriA -> hx}.
			for (int i = usedVariables.length - 1; i >= 0; i--) {
				Iterator<Entry<String, String>> libs = iterativeTaglibMap.entrySet().iterator();
				while (libs.hasNext()) {
					Entry<String, String> entry = libs.next();
					if (usedVariables[i].getName().equals(entry.getValue())) {
						usedTaglibMap.put(entry.getKey(), entry.getValue());
						break;
					}
				}
			}
		}
		catch (TemplateException e) {
			JsfPlugin.log(e);
		}

		// Only taglibs actually referenced by the pattern become dependencies, not everything in
		// iterativeTaglibMap.
		TaglibDependencies libs = new TaglibDependencies(usedTaglibMap);
		
		String dataType = originalIterativeTemplate.getDataType();
		
		// Name and description are passed as empty strings, the id, data type, context type id and
		// contributed flag come from the original, and the two trailing flags are false.
		newIterativeTemplate = new DataTemplate(originalIterativeTemplate.getId(), "", dataType, "", originalIterativeTemplate.getContextTypeId(), pattern, libs, originalIterativeTemplate.isContributed(), false, false);

		// Called last so that newIterativeTemplate is already set when the base dialog's OK
		// handling runs.
		super.okPressed();		
	}		

	protected void initializeActions() {
		// The superclass sets up the wrapper editor's actions; this adds a parallel set bound to
		// iterativePatternEditor, which must already exist.
		super.initializeActions();
		
		JsfEditTemplateDialog.TextViewerAction action= new JsfEditTemplateDialog.TextViewerAction(iterativePatternEditor, ITextOperationTarget.UNDO);
		action.setText(Messages.EditTemplateDialog_undo);
		iterativeActions.put(ITextEditorActionConstants.UNDO, action);
		
		action= new JsfEditTemplateDialog.TextViewerAction(iterativePatternEditor, ITextOperationTarget.CUT);
		action.setText(Messages.EditTemplateDialog_cut);
		iterativeActions.put(ITextEditorActionConstants.CUT, action);
	
		action= new JsfEditTemplateDialog.TextViewerAction(iterativePatternEditor, ITextOperationTarget.COPY);
		action.setText(Messages.EditTemplateDialog_copy);
		iterativeActions.put(ITextEditorActionConstants.COPY, action);
	
		action= new JsfEditTemplateDialog.TextViewerAction(iterativePatternEditor, ITextOperationTarget.PASTE);
		action.setText(Messages.EditTemplateDialog_paste);
		iterativeActions.put(ITextEditorActionConstants.PASTE, action);
	
		action= new JsfEditTemplateDialog.TextViewerAction(iterativePatternEditor, ITextOperationTarget.SELECT_ALL);
		action.setText(Messages.EditTemplateDialog_select_all);
		iterativeActions.put(ITextEditorActionConstants.SELECT_ALL, action);
	
		action= new JsfEditTemplateDialog.TextViewerAction(iterativePatternEditor, ISourceViewer.CONTENTASSIST_PROPOSALS);
		action.setText(Messages.EditTemplateDialog_content_assist);
		// A literal id; updateAction can only find this action when it is called with this same
		// string.
		iterativeActions.put("ContentAssistProposal", action);
	
		// context menu
		MenuManager manager= new MenuManager(null, null);
		// Removing all items before each showing, combined with the listener, rebuilds the menu
		// from iterativeActions every time it opens.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr, iterativeActions);
			}
		});
		StyledText text= iterativePatternEditor.getTextWidget();
		Menu menu= manager.createContextMenu(text);
		// The menu is attached only to the iterative editor's text widget.
		text.setMenu(menu);	
	}
	
	protected void updateAction(String actionId) {
		// An id with no entry gives null, which fails the instanceof test, so only the base
		// dialog's action gets updated.
		IAction action= iterativeActions.get(actionId);
		if (action instanceof IUpdate)
			((IUpdate) action).update();
		
		super.updateAction(actionId);
	}
	
	public DataTemplate getNewIterativeTemplate() {
		// Returns null unless okPressed has run.
		return newIterativeTemplate;
	}

}
