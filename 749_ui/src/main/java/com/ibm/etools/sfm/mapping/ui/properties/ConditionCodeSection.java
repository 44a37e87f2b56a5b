/*
 * Shows and edits the ESQL condition held in the first condition refinement of the selected
 * mapping. createControls builds a label, a status marker and a multi-line expression field, fills
 * the field with the condition's current code, and attaches codeChangeHelper to it. When the user
 * commits an edit, textChanged runs one compound command that creates the condition's Code if
 * there is none and then updates it. refresh reloads the text from the model. validateSection
 * checks the text with EsqlExpressionValidator against the messages of the enclosing mapping
 * declaration, and it sets the marker's status on each validation and refresh.
 */
package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.Code;
import com.ibm.ccl.mapping.ConditionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.ui.commands.CreateCodeCommand;
import com.ibm.ccl.mapping.ui.commands.UpdateCodeCommand;
import com.ibm.ccl.mapping.ui.properties.AbstractMappingSection;
import com.ibm.ccl.mapping.ui.properties.utils.ChangeHelper;
import com.ibm.ccl.mapping.ui.properties.utils.StatusMarker;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.expressions.esql.parser.EsqlExpressionValidator;
import com.ibm.etools.sfm.expressions.ui.contentassist.ContentAssistUtil;
import com.ibm.etools.sfm.expressions.ui.widgets.ExpressionText;
import com.ibm.etools.sfm.mapping.MappingUtils;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ConditionCodeSection extends AbstractMappingSection {

	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"AIMCSFM00 5724T07 " +
			"(C) Copyright IBM Corp. 2008 " + 
			"All Rights Reserved. " +
			
			"US Government Users Restricted Rights - " + 
			"Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule " +
			"Contract with IBM Corp."; 

	/*------------------------------------------------------------------*\
	 *                            Widgets
	 -------------------------------------------------------------------*/
	protected TabbedPropertySheetWidgetFactory factory;

	/**
	 * Built by createControls; the rest of the section guards against it being disposed before
	 * use.
	 */
	protected ExpressionText expressionText;


	/*------------------------------------------------------------------*\
	 *                           Change Helpers
	 -------------------------------------------------------------------*/

	/**
	 * Listens for changes to the condition code which constitutes the text 
	 * written by the user inside the code-entry box.
	 */
	protected ChangeHelper codeChangeHelper = new ChangeHelper() {

		public void selectionChanged(Control control) {
		}
		
		// Does nothing when the mapping has no condition refinement, because there is then nowhere
		// to store the code.
		public void textChanged(Control control) {
			if ((control == expressionText)) {
				ConditionRefinement conditionRefinement = getConditionRefinement(getMapping());
				if (conditionRefinement != null) {
					// get the text typed by the user into the code-entry box.
					String newCode = expressionText.getText();

					// The compound command lets creation and updates execute and undo together as
					// one step.
					CompoundCommand command = new CompoundCommand();

					// check for an existing Code
					Code code = conditionRefinement.getCode();

					// create the Code if it doesn't exist.
					if (code == null) {
						// Creating the Code comes first, so the update commands below can target
						// the new Code before it is attached to the model.
						CreateCodeCommand createCodeCommand = 
							new CreateCodeCommand(getDomainUI(), conditionRefinement);
						code = createCodeCommand.getCode();
						command.add(createCodeCommand);
					}

					// if there is no change, we have no work to do.
					if (newCode.equals(code.getInternalCode()))
						return;


					// First update: stores the typed text with the flag Boolean.TRUE. A Code whose
					// internal code is null never equals the text, so the update still goes ahead.
					UpdateCodeCommand updateCodeCommand = new UpdateCodeCommand(getDomainUI(), code, 
							new Boolean(true), newCode);
					command.add(updateCodeCommand);
					// Second update: passes null for the flag and sets the value "ESQL".
					updateCodeCommand = new UpdateCodeCommand(getDomainUI(), code, 
							null, 
					"ESQL"); //$NON-NLS-1$
					command.add(updateCodeCommand);
					getCommandStack().execute(command);
				}
			}
		}

		// Validation only refreshes the status marker; the change is never vetoed, so invalid
		// expressions are still stored.
		public boolean validateChange(Event event) {
			validateSection();
			return true;
		}
		
		/*
		 * @see com.ibm.ccl.mapping.ui.properties.utils.ChangeHelper#isFocusOutControl(org.eclipse.swt.widgets.Control)
		 */
		protected boolean isFocusOutControl(Control c) {
			// Every ExpressionText counts as a focus-out control, whatever the inherited rule
			// would say.
			if (c instanceof ExpressionText) {
				return true;
			}
			
			return super.isFocusOutControl(c);
		}
	};

	/**
	 * Guards against a call made before createControls or after the widget is disposed.
	 */
	public void enableControls(boolean enable) {
		if (expressionText != null && !expressionText.isDisposed())
			expressionText.setEnabled(enable);
	}

	/*------------------------------------------------------------------*\
	 *            Overrides of AbstractMappingSection
	 \*------------------------------------------------------------------*/
	/**
	 * @see com.ibm.ccl.mapping.ui.properties.AbstractMappingSection#createControls(org.eclipse.swt.widgets.Composite,
	 *      org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		// Create form and layout		
		factory = getWidgetFactory();
		Composite composite = factory.createPlainComposite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());

		// The message pattern is filled in with the keystroke that opens content assist, so the
		// label names the current key binding.
		String label = MessageFormat.format(getDomainUI().getUIMessages().getString("section.condition.expressionlabel"), //$NON-NLS-1$
				ContentAssistUtil.getFormattedContentAssistKeystroke());

		// The label is parsed for form-text tags, but URLs in it are not turned into links.
		FormText ft = factory.createFormText(composite, false);
		ft.setText(label, true, false);
		
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		ft.setLayoutData(data);

		Composite expressionComposite = factory.createPlainComposite(composite, SWT.NONE);
		// Two columns: the status marker on the left, aligned to the top, and the expression field
		// filling the rest.
		expressionComposite.setLayout(new GridLayout(2, false));
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 10;
		expressionComposite.setLayoutData(data);
		
		StatusMarker marker = new StatusMarker(expressionComposite, SWT.NONE);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		marker.setLayoutData(data); 

		expressionText = new ExpressionText(expressionComposite, SWT.MULTI
				| SWT.H_SCROLL | SWT.V_SCROLL);

		data = new GridData(GridData.FILL_HORIZONTAL);
		// Gives the multi-line field a default height of 60 pixels, so a few lines show before the
		// scrollbars appear.
		data.heightHint = 60;
		expressionText.setLayoutData(data);
		// Registers the marker so validateSection can find it from the expression field.
		fWidgetToStatusMarkerMap.put(expressionText, marker);

		// Stays empty when there is no refinement, no Code or no internal code.
		String condition = new String();
	
		ConditionRefinement conditionRefinement = getConditionRefinement(getMapping());
		if (conditionRefinement != null) {
			if (conditionRefinement.getCode() != null) {
				if (conditionRefinement.getCode().getInternalCode() != null)
					condition = (conditionRefinement.getCode().getInternalCode());
			}
		}
		expressionText.setText(condition);
		expressionText.setMessagesInScope(getMessages());
		
		// Setup change helpers
		codeChangeHelper.startListeningTo(expressionText);
		// Enter is also watched, so pressing it commits the text as well as leaving the field.
		codeChangeHelper.startListeningForEnter(expressionText);
	}

	
	/**
	 * Returns the first condition refinement of the given mapping, or null.
	 */
	protected ConditionRefinement getConditionRefinement(Mapping mapping) {
		ConditionRefinement result = null;
		if (mapping != null) {
			// Refinements are scanned in list order, and the loop stops at the first
			// ConditionRefinement; any later one is ignored.
			for (Iterator i = mapping.getRefinements().iterator(); i.hasNext();) {
				Object refinement = i.next();
				if (refinement instanceof ConditionRefinement) {
					ConditionRefinement conditionRefinement = (ConditionRefinement) refinement;
					result = conditionRefinement;
					break;
				}
			}
		}
		return result;
	}

	protected List<MRMessage> getMessages() {
		if (getModel() instanceof EObject) {
			EObject model = (EObject) getModel();
			// Walks up the containment chain, starting at the model itself, to the nearest
			// MappingDeclaration.
			while (model != null && !(model instanceof MappingDeclaration)) {
				model = model.eContainer();
			}
			if (model instanceof MappingDeclaration) {
				return MappingUtils.getMessagesInMappingDeclaration((MappingDeclaration) model);
			}
		}
		// Returns null when the model is not an EObject or has no enclosing declaration.
		return null;
	}

	protected Mapping getMapping() {
		Mapping mapping = null;
		if (getModel() instanceof Mapping) {
			mapping = (Mapping) getModel();
		} 
		return mapping;
	}

	public void dispose() {
		// Stop change helpers from listening
		if (!isDisposed(expressionText))
			codeChangeHelper.stopListeningTo(expressionText);

		// Detaches from the model before the superclass disposes the section.
		removeModelListeners();
		
		super.dispose();
	}

	public void refresh() {
		super.refresh();
		if (isDisposed(expressionText))
			return;

		// The finally block closes the non-user change even if loading or validation throws.
		codeChangeHelper.startNonUserChange();
		try {
			String text = new String();

			ConditionRefinement conditionRefinement = getConditionRefinement(getMapping());
			if (conditionRefinement != null) {
				Code code = conditionRefinement.getCode();
				if (code != null)
					text = code.getInternalCode() == null ? new String() : code
							.getInternalCode();
			}

			// The field is disabled when the mapping has no condition refinement, so text typed
			// there could not be saved.
			enableControls(conditionRefinement != null);

			// The text is reset only when it differs from the model, so an unchanged field is not
			// rewritten.
			if (!text.equals(expressionText.getText()))
				expressionText.setText(text);

			// The scope is reloaded on each refresh because the enclosing declaration's messages
			// may have changed.
			expressionText.setMessagesInScope(getMessages());
            
			validateSection();

		} finally {
			codeChangeHelper.finishNonUserChange();
		}
	}


	@Override
	protected boolean validateSection() {
		// Validate section and set error status
		IStatus status = null;
		
		// With no condition refinement, status stays null, which clears any error shown on the
		// marker.
		ConditionRefinement conditionRefinement = getConditionRefinement(getMapping());
		if (conditionRefinement != null) {
			String text = expressionText.getText();
			// 1. Validate syntax of expression
			EsqlExpressionValidator validator = new EsqlExpressionValidator(getMessages());
			// Syntax markers come first; the Boolean type check below runs only when there are
			// none.
			List<EsqlExpressionValidator.ValidationMarker> markers = validator.validate(text);

			if (!markers.isEmpty()) {
				String errorMessage = new String();
				for (EsqlExpressionValidator.ValidationMarker marker : markers) {
					// Compares by identity to put a CRLF between messages, e.g. markers "A" and
					// "B" give "A\r\nB".
					if (marker != markers.get(0)) {
						errorMessage += "\r\n"; //$NON-NLS-1$
					}
					errorMessage += marker.getMessage();
				}
				status = createErrorStatus(errorMessage);
			
			// 2. Verify that expression evaluates to Boolean result
			} else if (!validator.isBooleanExpression(text)) {
				String message = getDomainUI().getUIMessages()
						.getString("section.condition.typecheckerror");
				status = createErrorStatus(message);
			}
		}
		// Assumes createControls has already registered the marker; the status is set here even
		// when it is null.
		StatusMarker marker = (StatusMarker)fWidgetToStatusMarkerMap.get(expressionText);
		marker.setStatus(status);
		// True exactly when neither check produced an error.
		return status == null;
	}
	
	protected String getContextHelpId() {
		return "com.ibm.etools.sfm.fmap0005"; //$NON-NLS-1$
	}	
}
