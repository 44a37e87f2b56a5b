/*
 * Property sheet section that shows and edits the expression text stored in a mapping's first
 * custom function refinement. createControls builds a status marker and a multi-line expression
 * field, fills the field from the refinement's internal code and attaches codeChangeHelper. User
 * edits then go through textChanged into one compound command that creates the Code object if
 * needed, stores the text and sets the language to ESQL. refresh reloads the text from the model
 * as a non-user change. validateSection parses the text and type-checks it against the mapping's
 * first output, then shows the result on the marker.
 */
package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.Code;
import com.ibm.ccl.mapping.CustomFunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.ui.commands.CreateCodeCommand;
import com.ibm.ccl.mapping.ui.commands.UpdateCodeCommand;
import com.ibm.ccl.mapping.ui.properties.AbstractMappingSection;
import com.ibm.ccl.mapping.ui.properties.utils.ChangeHelper;
import com.ibm.ccl.mapping.ui.properties.utils.StatusMarker;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.expressions.esql.parser.EsqlExpressionValidator;
import com.ibm.etools.sfm.expressions.ui.contentassist.ContentAssistUtil;
import com.ibm.etools.sfm.expressions.ui.widgets.ExpressionText;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.mapping.MappingUtils;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcorePackage;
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

public class CustomCodeSection extends AbstractMappingSection {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected TabbedPropertySheetWidgetFactory factory;
	protected ExpressionText expressionText;
	/**
	 * Read once at construction from the language plugin's bidiEnabled property; when true,
	 * createControls attaches a language listener to the text widget.
	 */
	private boolean isBidi;
	
    /**
     * The disposal check lets refresh call this safely; refresh uses it to disable editing when
     * the mapping has no custom refinement.
     */
    public void enableControls(boolean enable) {
    	if(expressionText != null && expressionText.isDisposed()==false) expressionText.setEnabled(enable);
    }
    
    public CustomCodeSection(){
    	isBidi = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"); //$NON-NLS-1$
    }

    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
	
		factory = getWidgetFactory();

		GridData data;
		
		final Composite composite = factory.createPlainComposite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		
		// The formatted content assist keystroke fills the first placeholder of the localized
		// label message.
		Object[] params = { ContentAssistUtil.getFormattedContentAssistKeystroke() };

		final String label = MessageFormat.format(getDomainUI().getUIMessages().getString("section.custom.expressionlabel"), params); //$NON-NLS-1$
		FormText ft = factory.createFormText(composite, false);
		// The label is parsed as form markup (second argument true) without turning URLs into
		// links.
		ft.setText(label, true, false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		ft.setLayoutData(data);
		
		Composite expressionComposite = factory.createPlainComposite(composite, SWT.NONE);
		// Two columns: the status marker on the left, the expression field on the right.
		expressionComposite.setLayout(new GridLayout(2,false));
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 10;
		expressionComposite.setLayoutData(data);
		
		// Add a status marker for the widget.
		StatusMarker marker = new StatusMarker(expressionComposite, SWT.NONE);
		// The marker is top-aligned so it sits at the first line of the multi-line field.
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		marker.setLayoutData(data);
		
		expressionText = new ExpressionText(expressionComposite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 70;
		expressionText.setLayoutData(data);
		if(isBidi){
			BidiTools.addLanguageListener(expressionText.getSourceViewer().getTextWidget());
		}
		
		// validateSection fetches the marker back from this map and casts it, so the pair must be
		// registered before any validation runs.
		fWidgetToStatusMarkerMap.put(expressionText, marker);
		
		// The nested checks leave the field empty when there is no mapping, no custom refinement,
		// no Code or no internal code.
		String customExpression = new String();
		CustomFunctionRefinement customRefinement = getCustomRefinement(getMapping());
		if (customRefinement != null)
		if (customRefinement.getCode() != null)
		if (customRefinement.getCode().getInternalCode() != null)
		customExpression = customRefinement.getCode().getInternalCode();
		
		expressionText.setText(customExpression);
		
		// Set any visible messages.
		expressionText.setMessagesInScope( getMessages() );
		
		// Listening begins only after the initial text and messages are set.
		codeChangeHelper.startListeningTo(expressionText);
		codeChangeHelper.startListeningForEnter(expressionText);
    }

    /**
     * Turns edits in expressionText into model commands; validateChange only revalidates the
     * section and always accepts the change.
     */
    protected ChangeHelper codeChangeHelper = new ChangeHelper() {
    	
        public boolean validateChange(Event event) {
        	validateSection();
        	return true;
        }
        
    	// Edits are dropped when the mapping has no custom refinement. Example: a refinement with
    	// no Code and the text A + 1 yields one compound command of create, set text and set
    	// language ESQL.
    	public void textChanged(Control control) {
    		if (control == expressionText ) {
    			CustomFunctionRefinement customRefinement = getCustomRefinement(getMapping());
    			
    			if (customRefinement != null) { 
    			
            			String newCode = expressionText.getText(); 
    			
    				CompoundCommand command = new CompoundCommand();
    				
    				Code code = customRefinement.getCode();
    				
    				if (code == null) {
    				    CreateCodeCommand createCodeCommand =
    				    	new CreateCodeCommand(getDomainUI(), customRefinement);
    				    // getCode supplies the new Code before the command runs, so the update
    				    // commands below can target it.
    				    code = createCodeCommand.getCode();
    				    command.add(createCodeCommand);
    				}
    				// if the value has not been modified then don't execute a command. 
    				if (newCode.equals(code.getInternalCode()))
    					return;
    				UpdateCodeCommand updateCodeCommand =
    						new UpdateCodeCommand(getDomainUI(), code, new Boolean(true), newCode); 
    				command.add(updateCodeCommand);
    							
    				// We always store ESQL with the custom refinement, so necessary to
    				// update the language id.				
    				updateCodeCommand = new UpdateCodeCommand(getDomainUI(), code, null, "ESQL"); //$NON-NLS-1$
    				command.add(updateCodeCommand);
    				// All parts of the compound are executed together through the command stack.
    				getCommandStack().execute(command);
    				
    			} 
    		}
    	}

    	public void selectionChanged(Control control) {
    		// Do nothing.
    	}
     	
    	// Any ExpressionText gets the focus-out handling; other controls defer to the base rule.
    	protected boolean isFocusOutControl( Control control ){
    		if( control instanceof ExpressionText ){
    			return true;
    		}
    		return super.isFocusOutControl(control);
    	}
    	
    };

    /**
     * Returns the first CustomFunctionRefinement among the mapping's refinements, or null when the
     * mapping is null or has none; any later custom refinements are ignored.
     */
    protected CustomFunctionRefinement getCustomRefinement(Mapping mapping) {
    	CustomFunctionRefinement result = null;
    	if (mapping != null) {
    		Iterator iterator = mapping.getRefinements().iterator();
    		while (iterator.hasNext()) {
    			Object refinement = iterator.next();
    			if (refinement instanceof CustomFunctionRefinement) {
    				result = (CustomFunctionRefinement) refinement;
    				break;
    			}
    		}
    	}
    	return result;
    }
    
    /** Returns the messages of the enclosing mapping declaration, or null if there is none.
     */
    protected List<MRMessage> getMessages() {
    	// Walks up the eContainer chain from the model until it reaches a MappingDeclaration or
    	// runs out of containers.
    	if( getModel() instanceof EObject ){
    		EObject model = (EObject) getModel();
    		while( model != null && !( model instanceof MappingDeclaration )) model = model.eContainer();
    		if( model instanceof MappingDeclaration ){
    			return MappingUtils.getMessagesInMappingDeclaration((MappingDeclaration) model );
    		}
    	}
    	return null;
    }

    /**
     * Null whenever the section's model is not a Mapping; callers here then find no refinement and
     * no target.
     */
    protected Mapping getMapping() {
    	Mapping mapping = null;
    	if (getModel() instanceof Mapping)
    		mapping = (Mapping) getModel();
    	return mapping;
    }
    
    public void dispose() {
    	// Listeners are detached from the field only while it still exists; model listeners are
    	// removed before the base dispose.
    	if(! isDisposed(expressionText)) codeChangeHelper.stopListeningTo(expressionText);
    	removeModelListeners();
    	super.dispose();
    }

    public void refresh() {
    	super.refresh();
    	
    	// Refresh can arrive after the controls are disposed, and then there is nothing to update.
    	if(isDisposed(expressionText)) return;
    	// The updates below are marked as non-user changes, and the finally block always clears
    	// the mark, even if an exception is thrown.
    	codeChangeHelper.startNonUserChange();
    	try {
			String text = new String();
			CustomFunctionRefinement customRefinement = getCustomRefinement(getMapping());
			if (customRefinement != null) {
				Code code = customRefinement.getCode();
				if (code != null) {
					if (code.getInternalCode() == null)
						text = new String();
					else
						text = code.getInternalCode();
				}
			}
			
			// With no custom refinement the field is disabled and, since text stays empty, also
			// cleared.
			enableControls(customRefinement != null);
			// The widget text is replaced only when it differs, so an unchanged value leaves the
			// widget untouched.
			if (!text.equals(expressionText.getText()))
				expressionText.setText(text);	
			
			// Set any visible messages.
			expressionText.setMessagesInScope( getMessages() );
			
			// Revalidate the widgets.
			validateSection();
    	} finally {
    		codeChangeHelper.finishNonUserChange();
    	}
    }

    /**
     * Returns true when the text parses and suits the target type, leaving the marker status null;
     * otherwise it sets an error status and returns false.
     */
    protected boolean validateSection() {
    	IStatus status = null;
    	
    	String text = expressionText.getText();
    	
    	EsqlExpressionValidator validator = new EsqlExpressionValidator(getMessages());
    	List<EsqlExpressionValidator.ValidationMarker> markers = validator.validate(text);
    	if (!markers.isEmpty()) {
    		String errorMessage = new String();
    		for (EsqlExpressionValidator.ValidationMarker marker : markers) {
        		// The identity check against the first marker puts CRLF only between messages.
        		// Example: markers with messages a and b give a, CRLF, b.
        		if (marker != markers.get(0))
        			errorMessage = errorMessage + "\r\n"; //$NON-NLS-1$
    			errorMessage = errorMessage + marker.getMessage();
    		}
    		status = createErrorStatus(errorMessage);
    	}
    	else {
    		// Perform a type check with respect to the output parameter.
    	    MappingDesignator target = getTarget();
    	    if (target != null) {
    	    	Object element = target.getObject();
    	    	if (element instanceof ETypedElement) {
    	    		// Type checks run only when parsing found no errors and the first output is an
    	    		// ETypedElement. The first matching category among string, boolean and numeric
    	    		// decides the check, and other types are not checked.
    	    		if (getDomainUI().getTypeHandler().isAssignable(((ETypedElement) element).getEType(), createSampleStringClassifier())) {
    	    			if (!validator.isStringExpression(text)) {
    	    				String message = getDomainUI().getUIMessages().getString("section.custom.typecheckerror.string"); //$NON-NLS-1$
    	    				status = createErrorStatus(message);
    	    			}
    	    		}
    	    		else if (getDomainUI().getTypeHandler().isAssignable(((ETypedElement) element).getEType(), createSampleBooleanClassifier())) {
    	    			if (!validator.isBooleanExpression(text)) {
    	    				String message = getDomainUI().getUIMessages().getString("section.custom.typecheckerror.boolean"); //$NON-NLS-1$
    	    				status = createErrorStatus(message);    				
    	    			}
    	    		}
    	    		else if (getDomainUI().getTypeHandler().isAssignable(((ETypedElement) element).getEType(), createSampleNumericClassifier())) {
    	    			if (!validator.isNumericExpression(text)) {
    	    				String message = getDomainUI().getUIMessages().getString("section.custom.typecheckerror.numeric"); //$NON-NLS-1$
    	    				status = createErrorStatus(message);    				
    	    			}
    	    		}
    	    	}
    	    }
    	}
    	
    	// The marker was registered in createControls; status is still null here when every check
    	// passed.
    	StatusMarker marker = (StatusMarker) fWidgetToStatusMarkerMap.get(expressionText);
    	marker.setStatus(status);
    	if(status == null ){
    		return true;
    	}
    	return false;
    }    

    /**
     * Only the first output serves as the type-check target; null when there is no mapping or no
     * outputs.
     */
    protected MappingDesignator getTarget() {
        Mapping mapping = getMapping();
        if (mapping != null) {
            if (mapping.getOutputs().size() > 0) {
                return (MappingDesignator) mapping.getOutputs().get(0);
            }
        }
        return null;
    }       
    
    /**
     * These Ecore classifiers, looked up by name, are the sample types passed to isAssignable in
     * validateSection.
     */
    protected EClassifier createSampleNumericClassifier() {
        return EcorePackage.eINSTANCE.getEClassifier("EInt"); //$NON-NLS-1$
    }

    protected EClassifier createSampleBooleanClassifier() {
        return EcorePackage.eINSTANCE.getEClassifier("EBoolean"); //$NON-NLS-1$
    }

    protected EClassifier createSampleStringClassifier() {
        return EcorePackage.eINSTANCE.getEClassifier("EString"); //$NON-NLS-1$
    }
    
    //This is the help context id that is used with a F1 in the selection of this section.
	protected String getContextHelpId(){
		return "com.ibm.etools.sfm.fmap0006"; //$NON-NLS-1$
	}
	
}
