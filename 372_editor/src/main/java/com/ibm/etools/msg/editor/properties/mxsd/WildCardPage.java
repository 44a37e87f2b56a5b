/*
 * Builds a two-column properties page for one XSD wildcard, with the namespace constraint shown as
 * text and process contents shown as a translated enum combo. createContents seeds both editors
 * from the wildcard, and updateModel later writes back whichever editors shouldUpdate accepts. The
 * namespace value is set on the wildcard directly, while process contents is changed through an
 * enum set command.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.commands.UpdateModelCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDProcessContents;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class is the Props page for an XSD wildcard.
 * It lets user set the namespace and process contents attribute only.
 */
public class WildCardPage extends MXSDEditorAbstractPropertiesPage {
    
    /**
     * Wildcard given to the constructor; createContents reads its current values and updateModel
     * changes it.
     */
    protected XSDWildcard fXSDWildcard;
    
    //the Props page will show following widgets
    protected TextFieldEditor fNamespace;
    protected EnumLabelValueFieldEditor fProcessContents;
    
    public WildCardPage(MXSDElementImpl sourceObject, XSDWildcard xsdWildCard, String inTitle) {
		super(sourceObject, inTitle);
		fXSDWildcard = xsdWildCard;
	}
    
	protected void createContents(Composite parent) {
		Composite pageComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
		pageComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	    	
		//Namespace
		createLabel(pageComposite, "Messages.Prop.XSDWildCard.Namespace"); //$NON-NLS-1$
		fNamespace = createTextEditor(pageComposite, fXSDWildcard.getStringLexicalNamespaceConstraint());
		
		//Process Contents
		createLabel(pageComposite, "Messages.Prop.XSDWildCard.ProcessContent"); //$NON-NLS-1$
		fProcessContents = createEnumEditor(pageComposite);
		fProcessContents.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDProcessContents);
		// An unset process contents still needs a selection, so the combo shows strict, which is
		// the XML Schema default for wildcards.
		if (fXSDWildcard.isSetProcessContents()) {
			fProcessContents.selectValue(fXSDWildcard.getProcessContents().getName());
		} else {
			String defaultPC = XSDProcessContents.STRICT_LITERAL.getName();
			fProcessContents.selectValue(defaultPC);
		}
	}
	
	protected void updateModel(PropertiesCommand inCmd) {
		// shouldUpdate is inherited and decides whether this editor's value is written back at
		// all.
		if (shouldUpdate(fNamespace)) {
			fXSDWildcard.setStringLexicalNamespaceConstraint(fNamespace.getText());
			// The namespace constraint has already been changed on the wildcard itself, so only
			// the shared UpdateModelCommand.INSTANCE is appended, not a set command carrying the
			// value.
			inCmd.append(UpdateModelCommand.INSTANCE);
		}
		
		if (shouldUpdate(fProcessContents)) {
			// The combo's selected string is mapped back to an XSDProcessContents literal by name
			// before the enum set command is appended.
			inCmd.appendEnumSetCmd(fXSDWildcard,
					fXSDPackage.getXSDWildcard_ProcessContents(),
					XSDProcessContents.get(fProcessContents
							.getSelectedValueAsString()));
		}
	}
}
