/*
 * Builds a read-only summary page for the new message set wizard and refreshes it from the
 * wire-format page. createControl lays out a three-column grid of caption and value labels for the
 * supported parser domains, the wire formats to create and the XML schemas to import, and keeps
 * the value labels in fields. updateSummary is called with the wire-format page and rewrites and
 * resizes those labels. It does nothing until createControl has run. The page is complete from the
 * start, so it never blocks finishing the wizard.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPluginMessages;

import java.io.File;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class NewMessageSetSummaryPage extends BaseWizardPage {

    /**
     * Root composite; it stays null until createControl runs, and updateSummary treats that null
     * as the sign that no labels exist yet.
     */
    protected Composite fComp = null;
    protected Label fDefaultDomain;
    protected Label fSupportedDomains;
    protected Label fWireFormats;
    protected Label fSchemasAdded;
    /**
     * Help context id applied in createControl; setHelpContext only changes the id that is set if
     * it is called before createControl.
     */
    protected String fHelpContextToSet = "com.ibm.etools.msg.editor.NewMessageSetProjectWizard"; //$NON-NLS-1$

    /**
     * Appended after every listed item, so each name shows on its own line in a multi-line label.
     */
    private static final String LINEBREAK = "\r\n";

    public NewMessageSetSummaryPage(String pageName, IStructuredSelection selection) {
        super(pageName, selection);
        setDescription(NLS.bind(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_Summary_desc, null));
    }

    public NewMessageSetSummaryPage(IStructuredSelection selection) {
        super("createMsgSetSummary.id", selection);
        setDescription(NLS.bind(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_Summary_desc, null));
    }

    @Override
    public void createControl(Composite parent) {

        fComp = getWidgetFactory().createComposite(parent);
        GridLayout gl = new GridLayout();
        // Three columns: a caption, then a value spanning the other two, except in the first row
        // where the default parser and its marker take columns two and three.
        gl.numColumns = 3;
        fComp.setLayout(gl);
        GridData gdComp = new GridData(GridData.FILL_HORIZONTAL);
        fComp.setLayoutData(gdComp);

        /*
         * Parser Domains
         */

        Label defaultDomainLabel = getWidgetFactory().createLabel(fComp,
            NLS.bind(IMSGNLConstants.UI_PROP_MSET_RUNTIME_PARSER_SUPPORTED + ":", null));
        GridData gd = new GridData();
        // Spanning two rows keeps the parser caption beside both the default-parser row and the
        // row of other parsers below it.
        gd.verticalSpan = 2;
        gd.verticalAlignment = SWT.TOP;
        defaultDomainLabel.setLayoutData(gd);

        // Default Parser:
        fDefaultDomain = getWidgetFactory().createLabel(fComp, "");

        // Marker for the default parser
        Label defaultParserMarker = getWidgetFactory().createLabel(fComp,
            NLS.bind(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_Summary_default_marker, null));

        // Other Supported Parsers:
        fSupportedDomains = getWidgetFactory().createLabel(fComp, "");
        gd = new GridData(GridData.FILL_VERTICAL);
        gd.horizontalSpan = 2;
        // Spans columns two and three of the second row, because column one there is still held by
        // the caption that spans two rows.
        fSupportedDomains.setLayoutData(gd);

        Label separator1 = getWidgetFactory().createLabel(fComp, "");
        gd = new GridData();
        // An empty label across all three columns acts as a blank spacer row between sections.
        gd.horizontalSpan = 3;
        separator1.setLayoutData(gd);

        /*
         * Wire Formats
         */

        Label wireFormatLabel = getWidgetFactory().createLabel(fComp,
            NLS.bind(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_Summary_WF_Created, null));
        gd = new GridData();
        gd.verticalAlignment = SWT.TOP;
        wireFormatLabel.setLayoutData(gd);

        fWireFormats = getWidgetFactory().createLabel(fComp,
            NLS.bind(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_Summary_none, null));
        gd = new GridData(GridData.FILL_VERTICAL);
        gd.horizontalSpan = 2;
        fWireFormats.setLayoutData(gd);

        Label separator2 = getWidgetFactory().createLabel(fComp, "");
        gd = new GridData();
        gd.horizontalSpan = 3;
        separator2.setLayoutData(gd);

        /*
         * XML Schemas
         */
        Label schemaLabel = getWidgetFactory().createLabel(fComp,
            NLS.bind(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_Summary_precanned_added, null));
        gd = new GridData();
        gd.verticalAlignment = SWT.TOP;
        schemaLabel.setLayoutData(gd);

        fSchemasAdded = getWidgetFactory().createLabel(fComp,
            NLS.bind(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_Summary_none, null));
        gd = new GridData(GridData.FILL_VERTICAL);
        gd.horizontalSpan = 2;
        fSchemasAdded.setLayoutData(gd);

        Label separator3 = getWidgetFactory().createLabel(fComp, "");
        gd = new GridData();
        gd.horizontalSpan = 3;
        separator3.setLayoutData(gd);

        setControl(fComp);

        // Nothing on this page needs input, so it is complete at once; validatePage agrees by
        // always returning true.
        this.setPageComplete(true);

        // Help is attached to the parent composite, using whatever id the field holds at this
        // moment.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, fHelpContextToSet);

    }

    @Override
    public boolean validatePage() {
        return true;
    }

    /**
     * @param context the help context id to set on the page
     */
    public void setHelpContext(String context) {
        fHelpContextToSet = context;
    }

    public void updateSummary(AddWireFormatWizardPageForMsgSetWizard addPhyPage) {

        // With no default domain on the wire-format page there is nothing to summarize yet, so the
        // labels keep their current text.
        if (addPhyPage.fDefaultMsgDomain == null) {
            return;
        }

        // We can't proceed if the controls haven't been created yet.
        if (fComp == null) {
            return;
        }

        String defaultParser = addPhyPage.getDefaultParserDomain();
        fDefaultDomain.setText(defaultParser);

        StringBuffer supportedParsers = new StringBuffer();
        for (String parser : addPhyPage.getOtherSupportedDomains()) {
            // The default parser already has its own label, so it is left out here; with default
            // MRM and others MRM, XMLNSC the label reads XMLNSC followed by a line break.
            if (parser.equals(defaultParser))
                continue;
            supportedParsers.append(parser + LINEBREAK);

        }
        if (supportedParsers.length() > 0)
            fSupportedDomains.setText(supportedParsers.toString());
        else
            fSupportedDomains.setText(""); //$NON-NLS-1$
        // Resizing to the preferred size after the text changes lets the label grow to fit several
        // lines.
        fSupportedDomains.setSize(fSupportedDomains.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        // Wire format(s) specified to the wizard:
        StringBuffer wireFormats = new StringBuffer();
        // A null name means that wire format was not chosen; the chosen ones are listed in the
        // order XML, CWF, TDS.
        String xmlLayerName = addPhyPage.getXMLName();
        if (xmlLayerName != null) {
            wireFormats.append(xmlLayerName + LINEBREAK);
        }
        String cwfLayerName = addPhyPage.getCWFName();
        if (cwfLayerName != null) {
            wireFormats.append(cwfLayerName + LINEBREAK);
        }
        String tdsLayerName = addPhyPage.getTDSName();
        if (tdsLayerName != null) {
            wireFormats.append(tdsLayerName + LINEBREAK);

        }
        if (wireFormats.length() > 0) {
            fWireFormats.setText(wireFormats.toString());

        } else {
            fWireFormats.setText(NLS.bind(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_Summary_none, null));
        }
        fWireFormats.setSize(fWireFormats.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        fSchemasAdded.setText(NLS.bind(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_Summary_none, null));
        // precanned XML Schemas imported:
        StringBuffer xmlSchemas = new StringBuffer();
        for (File file : addPhyPage.getPrecannedSchemasToImport()) {

            // Null entries are skipped, and only each file's name, not its path, is shown.
            if (file == null)
                continue;
            xmlSchemas.append(file.getName() + LINEBREAK);
        }
        if (xmlSchemas.length() > 0) {
            fSchemasAdded.setText(xmlSchemas.toString());
        } else {
            fSchemasAdded.setText(NLS.bind(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_Summary_none, null));
        }
        fSchemasAdded.setSize(fSchemasAdded.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        // Resizing and relaying out the whole grid applies the new label sizes together.
        fComp.setSize(fComp.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        fComp.layout();

    }
}
