/*
 * Shows and edits two properties of an XSD wildcard: its namespace constraint as lexical text and
 * its process-contents mode as an enum combo. createContents builds a two-column composite with a
 * label and an editor for each property, seeding each editor from the wildcard. updateModel later
 * writes back only the editors that shouldUpdate accepts, so createContents must run before it.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.editor.IMSGNLConstants;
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

public class WildCardPage extends MXSDEditorAbstractPropertiesPage {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Given in the constructor and read by both createContents and updateModel; neither checks it
     * for null.
     */
    protected XSDWildcard fXSDWildcard;

    /**
     * Stays null until createContents runs.
     */
    protected TextFieldEditor fNamespace;
    protected EnumLabelValueFieldEditor fProcessContents;

    public WildCardPage(MXSDElementImpl element, XSDWildcard iXSDWildcard, String title) {
        super(element, title);
        fXSDWildcard = iXSDWildcard;
    }

    protected void createContents(Composite parent) {

        Composite mainComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
        mainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        {
            createLabel(mainComposite, IMSGNLConstants._UI_PROP_XSDWILDCARD_NAMESPACE);
            String str = fXSDWildcard.getStringLexicalNamespaceConstraint();
            fNamespace = createTextEditor(mainComposite, str);
        }
        {
            createLabel(mainComposite, IMSGNLConstants._UI_PROP_XSDWILDCARD_PROCESSCONTENT);

            fProcessContents = createEnumEditor(mainComposite);
            fProcessContents.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDProcessContents);
            // An unset process-contents value is shown as "strict", the XML Schema default, so the
            // combo never starts empty.
            if (fXSDWildcard.isSetProcessContents())
                fProcessContents.selectValue(fXSDWildcard.getProcessContents().getName());
            else
                fProcessContents.selectValue("strict"); //$NON-NLS-1$

        }

    }

    protected void updateModel(PropertiesCommand cmd) {
        if (shouldUpdate(fNamespace)) {
            // The namespace is set on the wildcard right away rather than through a set command
            // like process contents below.
            fXSDWildcard.setStringLexicalNamespaceConstraint(fNamespace.getText());
            cmd.append(UpdateModelCommand.INSTANCE);
        }
        // The selected string is mapped back to the enum with XSDProcessContents.get, so "lax"
        // becomes the LAX literal.
        if (shouldUpdate(fProcessContents))
            cmd.appendEnumSetCmd(fXSDWildcard, fXSDPackage.getXSDWildcard_ProcessContents(),
                    XSDProcessContents.get(fProcessContents.getSelectedValueAsString()));
    }

}
