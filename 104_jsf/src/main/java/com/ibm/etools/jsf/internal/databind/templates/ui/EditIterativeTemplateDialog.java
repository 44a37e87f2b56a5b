/*
 * Dialog that extends the wrapper template editor with a second source viewer for an iterative
 * pattern. The constructor merges the available taglibs with those the iterative template
 * requires, then installs one taglib resolver per entry in that template's context type, which
 * backs content assist in the new viewer. createDialogArea and initializeActions add the viewer,
 * its insert-variable button and its own undo, clipboard and assist actions beside the inherited
 * ones. On OK the edited pattern is validated, the taglibs whose variable names occur in it are
 * kept, and the result is exposed as a new DataTemplate through getNewIterativeTemplate.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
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

public class EditIterativeTemplateDialog extends EditTemplateDialog {

	/**
	 * The original template is the input and is never changed; the new one stays null until
	 * okPressed builds it.
	 */
	protected DataTemplate originalIterativeTemplate, newIterativeTemplate;
	protected SourceViewer iterativePatternEditor;
	protected TemplateVariableProcessor iterativeTemplateProcessor;
	/**
	 * Keys are taglib URIs; values are the names that okPressed matches against variable names
	 * found in the pattern.
	 */
	protected Map<String, String> iterativeTaglibMap;

	/**
	 * Kept apart from the inherited actions so the context menu and updates of the iterative
	 * editor act on its own viewer.
	 */
	private Map<String, TextViewerAction> iterativeActions = new HashMap<String, TextViewerAction>(10);

	
	public EditIterativeTemplateDialog(Shell parent, DataTemplate wrapperTemplate, DataTemplate iterativeTemplate,
			boolean edit, boolean isNameModifiable, ContextTypeRegistry registry) {
		super(parent, wrapperTemplate, edit, isNameModifiable, registry);
		originalIterativeTemplate = iterativeTemplate;
		iterativeTemplateProcessor = new TemplateVariableProcessor();
		DataTemplateContextType context = contextTypeRegistry.getContextType(iterativeTemplate.getContextTypeId());
		// Required taglibs are added after the available ones, so on a shared URI the required
		// entry's value wins.
		iterativeTaglibMap = getAvailableTaglibs();
		TaglibDependencies requiredLibs = iterativeTemplate.getRequiredTaglibs();
		if( requiredLibs != null ){
			iterativeTaglibMap.putAll(requiredLibs.getDependencyMap());
		}
		ArrayList<TaglibResolver> taglibResolvers = new ArrayList<TaglibResolver>(iterativeTaglibMap.size());
		for( Iterator<String> libs = iterativeTaglibMap.keySet().iterator(); libs.hasNext(); ){
			String uri = libs.next();
			taglibResolvers.add(new TaglibResolver(null, uri, iterativeTaglibMap.get(uri), uri));
		}
		// The resolvers are replaced before the processor receives the context type, so content
		// assist offers exactly the merged taglibs.
		context.replaceTaglibResolvers(taglibResolvers);
		iterativeTemplateProcessor.setContextType(context);
		setHelpId("com.ibm.etools.jsf.EditIterativeTemplateDialog");
	}

	protected Control createDialogArea(Composite ancestor) {
		Composite parentComposite = (Composite) super.createDialogArea(ancestor);
		
		// Relabels the inherited pattern label, which the superclass must already have created, so
		// it reads as the wrapper pattern.
		patternLabel.setText(Messages.EditIterativeTemplateDialog_WrapperPattern);
		
		// Pattern Label
		Label iterativePatternLabel = new Label(parentComposite,SWT.NONE);
		iterativePatternLabel.setText(Messages.EditIterativeTemplateDialog_IterativePattern);
		iterativePatternLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		// Pattern source viewer
		iterativePatternEditor = createEditor(parentComposite, originalIterativeTemplate.getPattern(), iterativeTemplateProcessor);
		
		// An empty label takes a grid cell ahead of the button composite, keeping the buttons
		// below the editor rather than in the label column.
		new Label(parentComposite,SWT.NONE);
		Composite buttons = new Composite(parentComposite,SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttons.setLayout(layout);
		buttons.setLayoutData(new GridData());
		Button insertVariableButton = new Button(buttons,SWT.NONE);
		insertVariableButton.setLayoutData(getButtonGridData(insertVariableButton));
		insertVariableButton.setText(Messages.EditIterativeTemplateDialog_insert_variable);
		insertVariableButton.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				// Focus moves to the iterative editor first, so the content assist proposals open
				// there and not in the wrapper editor.
				iterativePatternEditor.getTextWidget().setFocus();
				iterativePatternEditor.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});

		return parentComposite;
	}

	protected void okPressed() {
		DataTemplateContextType context = iterativeTemplateProcessor.getContextType();
		Map<String, String> usedTaglibMap = new HashMap<String, String>();
		String pattern = iterativePatternEditor.getDocument().get();
		try{
			// If validation or translation throws, the error is only logged, and the template is
			// still built with an empty taglib map.
			context.validate(pattern);
			TemplateTranslator translator = new TemplateTranslator();
			TemplateBuffer buffer = translator.translate(pattern);
			TemplateVariable [] usedVariables = buffer.getVariables();
			// For each variable, only the first taglib entry whose value equals its name is kept;
			// repeated names just put the same entry again. For example, with URI U mapped to h, a
			// variable named h keeps U and every unmatched taglib is dropped.
			for(int i = (usedVariables.length - 1); i >= 0; i--) {
				for( Iterator<Map.Entry<String, String>> libs = iterativeTaglibMap.entrySet().iterator(); libs.hasNext(); ){
					Map.Entry<String, String> entry = libs.next(); 
					if( usedVariables[i].getName().equals(entry.getValue()) ){
						usedTaglibMap.put(entry.getKey(), entry.getValue());
						break;
					}
				}
			}
		} catch (TemplateException e) {
			JsfPlugin.log(e);
		}
		TaglibDependencies libs = new TaglibDependencies(usedTaglibMap);
		String dataType = originalIterativeTemplate.getDataType();
		// Name and description are empty strings; the id and contributed flag carry over from the
		// original iterative template.
		newIterativeTemplate = new DataTemplate("", dataType, "", originalIterativeTemplate.getContextTypeId(), pattern, false, libs, false, 
				originalIterativeTemplate.getId(), originalIterativeTemplate.isContributed());
		// The new template is built before delegating, so it is available once the superclass
		// finishes its OK handling.
		super.okPressed();
	}

	protected void initializeActions(){
		// The superclass sets up the wrapper editor's actions first; this method only adds those
		// for the iterative viewer.
		super.initializeActions();
		TextViewerAction action = new TextViewerAction(iterativePatternEditor, ITextOperationTarget.UNDO);
		action.setText(Messages.EditTemplateDialog_undo);
		iterativeActions.put(ITextEditorActionConstants.UNDO, action);

		action = new TextViewerAction(iterativePatternEditor, ITextOperationTarget.CUT);
		action.setText(Messages.EditTemplateDialog_cut);
		iterativeActions.put(ITextEditorActionConstants.CUT, action);

		action = new TextViewerAction(iterativePatternEditor, ITextOperationTarget.COPY);
		action.setText(Messages.EditTemplateDialog_copy);
		iterativeActions.put(ITextEditorActionConstants.COPY, action);

		action = new TextViewerAction(iterativePatternEditor, ITextOperationTarget.PASTE);
		action.setText(Messages.EditTemplateDialog_paste);
		iterativeActions.put(ITextEditorActionConstants.PASTE, action);

		action = new TextViewerAction(iterativePatternEditor, ITextOperationTarget.SELECT_ALL);
		action.setText(Messages.EditTemplateDialog_select_all);
		iterativeActions.put(ITextEditorActionConstants.SELECT_ALL, action);

		action = new TextViewerAction(iterativePatternEditor, ISourceViewer.CONTENTASSIST_PROPOSALS);
		action.setText(Messages.EditTemplateDialog_content_assist);
		iterativeActions.put("ContentAssistProposal", action); //$NON-NLS-1$

		MenuManager manager = new MenuManager(null, null);
		// With remove-all-when-shown, the menu is emptied and refilled from the iterative actions
		// each time it opens.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr, iterativeActions);
			}
		});
		StyledText text = iterativePatternEditor.getTextWidget();
		Menu menu = manager.createContextMenu(text);
		text.setMenu(menu);		
	}

	protected void updateAction(String actionId) {
		// A missing id gives null, which fails the instanceof test, so only the superclass's
		// action is updated.
		IAction action = iterativeActions.get(actionId);
		if(action instanceof IUpdate)
			((IUpdate)action).update();
		super.updateAction(actionId);
	}

	public DataTemplate getNewIterativeTemplate(){
		// Null if the dialog closed without OK.
		return newIterativeTemplate;
	}

}
