package com.ibm.etools.terminal.bms.assign;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.bms.BMSField;
import com.ibm.etools.bms.BMSMap;
import com.ibm.etools.bms.BMSMapAttributesType;
import com.ibm.etools.bms.BMSYesNoType;
import com.ibm.etools.bms.common.BMSHelper;
import com.ibm.etools.bms.wizards.BMSWizardsPlugin;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.utils.EMFUtil;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 A wizard to assign the fields from a BMS map to the fields of 
 the current host screen definition.  Layout info is not 
 transferred as the two applications are generally at 
 different resolutions. 
 */
public class BMSAssignWizard extends Wizard {

    public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private IWorkbench workbench;

    private BMSFileChooserPage fileChooserPage;
    private BMSMapSelectPage mapSelectPage;
    private BMSFieldConfirmationPage fieldConfirmationPage;

    // these fields must be kept to set the Model's intermediate form
    private String bmsFileName = ""; //$NON-NLS-1$
    private String bmsParsedFileName = ""; //$NON-NLS-1$
    private BMSHelper bmsHelper;
    private String bmsSelectedMapName = ""; //$NON-NLS-1$
    private String bmsSelectedMapsetName = ""; //$NON-NLS-1$

    // these fields must be updated by the Wizard as it stores field changes
    private xmlScreen currXmlScreen;
    private TerminalScreenModel screenModel;
    private int[] selectionIndices;

    private boolean updateFromBMS = false;
    private BMSFieldInfoPacket packet;

    /**
     * Get the assign wizard dialog settings from the BMS plugin
     */
    public BMSAssignWizard() {
        // Dialog settings are stored in their own "BMSAssignWizard" section of the BMS plugin,
        // which is created the first time it is needed.
        IDialogSettings wizardDialogSettings = ((AbstractUIPlugin) BMSWizardsPlugin.getDefault()).getDialogSettings();
        IDialogSettings section = wizardDialogSettings.getSection("BMSAssignWizard");//$NON-NLS-1$

        if (section == null) {
            section = wizardDialogSettings.addNewSection("BMSAssignWizard");//$NON-NLS-1$
        }

        setDialogSettings(section);
    }

    /**
     * Wizard class addPages must be overridden to add user defined 
     * pages to the wizard.
     */
    public void addPages() {
        super.addPages();

        // The pages are built with the workbench field, which stays null unless init ran before
        // addPages.
        fileChooserPage = new BMSFileChooserPage(workbench);
        addPage(fileChooserPage);

        mapSelectPage = new BMSMapSelectPage(workbench);
        addPage(mapSelectPage);

        fieldConfirmationPage = new BMSFieldConfirmationPage(workbench);
        addPage(fieldConfirmationPage);

    }

    /**
     * Finishing is not allowed on the file chooser and map select pages.
     * @return whether the wizard can finish
     */
    public boolean canFinish() {
        // Finish is refused on the first two pages, so a mapping can only be applied after the
        // field confirmation page is reached.
        if (getContainer().getCurrentPage() instanceof BMSFileChooserPage) {
            return false;
        } else if (getContainer().getCurrentPage() instanceof BMSMapSelectPage) {
            return false;
        }
        return super.canFinish();
    }

    /**
     * This method get the bms field name associated with the screen position
     * held in the xmlField. If there is no corresponding 
     * BMS fieldname, will return "", if a fieldname is returned
     * assume that both field length and field position(s) are the same 
     * @param posToBmsTable
     * @param xmlF
     * @return bms field name
     */
    public String findBmsNameForXmlField(Hashtable posToBmsTable, xmlField xmlF) {
        String truthy = ""; //$NON-NLS-1$
        // The lookup key is the 1-based linear screen position, the same key that
        // computePositionTable builds.
        Object obj = posToBmsTable.get(new Integer(xmlF.getPosition()));
        if (obj instanceof BMSFieldInfoPacket) {
            truthy = ((BMSFieldInfoPacket) obj).bmsFieldName;
        }
        return truthy;
    }

    /**
     * This method gets the bms field length associated with the screen position
     * held in the xmlField. If there is no corresponding 
     * BMS length, will return "0", if a length is returned
     * assume that both field length and field position(s) are the same 
     * @param posToBmsTable
     * @param xmlF
     * @return bms field length
     */
    public String findBmsLengthForXmlField(Hashtable posToBmsTable, xmlField xmlF) {
        String truthy = "0"; //$NON-NLS-1$
        Object obj = posToBmsTable.get(new Integer(xmlF.getPosition()));
        if (obj instanceof BMSFieldInfoPacket) {
            truthy = ((BMSFieldInfoPacket) obj).bmsFieldLength;
            // A missing or empty BMS length is turned into "0", so callers always get a numeric
            // string.
            if (truthy == null || truthy.equals(""))/*$NON-NLS-1$ *///If the BMS FieldLength is not defined, set it to zero
                truthy = "0"; //$NON-NLS-1$
        }
        return truthy;
    }

    /**
     * @return The path to the BMS map set to be assigned
     */
    public String getBmsFileName() {
        return bmsFileName;
    }

    /**
     * @return the BMSHelper for the BMS map set
     */
    public BMSHelper getBmsHelper() {
        return bmsHelper;
    }

    /**
     * @return the path to the parsed version of the BMS map set
     */
    public String getBmsParsedFileName() {
        return bmsParsedFileName;
    }

    /**
     * @return the name of the user selected BMS map
     */
    public String getBmsSelectedMapName() {
        return bmsSelectedMapName;
    }

    /**
     * @return the name of the selected mapset
     */
    public String getBmsSelectedMapsetName() {
        return bmsSelectedMapsetName;
    }

    /**
     * Convenience method to create an image descriptor from the plugin's icons folder
     * @param localname
     * @return an image descriptor
     */
    private ImageDescriptor getImageDescriptor(String localname) {
        // Path is resolved against the bundle root, as in "/icons/bmsimport_wiz.gif"; a malformed
        // URL gives a null descriptor and so no default image.
        String str = "";//$NON-NLS-1$
        try {
            str = "icons/";//$NON-NLS-1$
            URL base = ((AbstractUIPlugin) BMSWizardsPlugin.getDefault()).getBundle().getEntry("/");//$NON-NLS-1$
            URL nbase = new URL(base, str + localname);
            return ImageDescriptor.createFromURL(nbase);
        } catch (MalformedURLException ex) {
            return null;
        }
    }

    /**
     * @return the terminal screen model
     */
    public TerminalScreenModel getScreenModel() {
        return screenModel;
    }

    /**
     * @return the array of currently selected list indices
     */
    public int[] getSelectionIndices() {
        return selectionIndices;
    }

    /**
     * @return the updateFromBMS boolean flag
     */
    public boolean getUpdateFromBMS() {
        return updateFromBMS;
    }

    /**
     * @return the currently selected xml screen model
     */
    public xmlScreen getXmlScreen() {
        return currXmlScreen;
    }

    /**
     * The BMSAssignWizard has been triggered and sent init messages.
     * Set the workbench, title, default image, and needs progress 
     * monitor. <B>Must be called before the class is used!</B>.
     */
    public void init() {
        workbench = BMSWizardsPlugin.getDefault().getWorkbench();
        setWindowTitle(TerminalMessages.getMessage("BMSAssignWizardTitle"));//$NON-NLS-1$
        setDefaultPageImageDescriptor(getImageDescriptor("bmsimport_wiz.gif"));//$NON-NLS-1$
        setNeedsProgressMonitor(true);
    }

    /**
     * Called when the user chooses "finish"
     * Set the updateFromBMS flag to true
     * @return true
     */
    public boolean performFinish() {
        // Requires the xml screen, the helper, the selected map and mapset, and the file chooser
        // page to be set already; any that is null gives a NullPointerException here.
        xmlScreen scrn = getXmlScreen();
        Vector flds = scrn.getContent();
        String bmsMap = getBmsSelectedMapName();
        BMSHelper bmsHelper = getBmsHelper();
        bmsHelper.setMapset(getBmsSelectedMapsetName());

        Hashtable pos2bms = computePositionTable(getApplicationScreenSize(), bmsMap, bmsHelper);

        for (int i = 0; i < flds.size(); i++) {
            xmlField xmlf = (xmlField) flds.get(i);

            String bmsN = findBmsNameForXmlField(pos2bms, xmlf);
            String bmsL = findBmsLengthForXmlField(pos2bms, xmlf);

            // Every field gets a Length, "0" when no BMS field starts at its position, but the
            // name changes only on a match with a non-empty label.
            xmlf.put("Length", bmsL);//$NON-NLS-1$
            if (!bmsN.equals(""))//$NON-NLS-1$
            {
                xmlf.setName(bmsN);
            }

            // Marked as named from BMS even when no BMS field matched its position.
            xmlf.setNamedFromBMS(true);
        }

        /*
         * Set the xmlScreen mapset name and map names
         */
        scrn.setMap(bmsMap);
        scrn.setMapset(getBmsSelectedMapsetName());

        /*
         * If BMS map defines tioaprefix then NEED TO support it.
         */
        BMSMap map = (BMSMap) bmsHelper.getMapTable().get(bmsMap);
        BMSYesNoType bmsYesNoTypetioaPrefix = map.getTioaPrefix();
        // Only an explicit YES turns on tioaprefix; a NO or missing value leaves the screen's
        // current setting as it is.
        if (null != bmsYesNoTypetioaPrefix && bmsYesNoTypetioaPrefix == BMSYesNoType.YES_LITERAL) {
            scrn.setTioaprefix("true");//$NON-NLS-1$
        }
        /*
         * If BMS Terminal DS Attributes not null then import them to our screen model.
         */
        BMSMapAttributesType bmsTerminalDSAttributes = map.getDescriptionAttributes();
        if (null != bmsTerminalDSAttributes) {
            // The map's attributes are copied one by one into a new terminal model object, which
            // replaces any attributes the screen already had.
            BMSTerminalDSAttributes attributes = EMFUtil.getTerminalModelFactory().createBMSTerminalDSAttributes();
            attributes.setColor(new Boolean(bmsTerminalDSAttributes.isColor()));
            attributes.setProgrammedSymbols(new Boolean(bmsTerminalDSAttributes.isProgrammedSymbol()));
            attributes.setHighlight(new Boolean(bmsTerminalDSAttributes.isHighlighting()));
            attributes.setOutline(new Boolean(bmsTerminalDSAttributes.isOutline()));
            attributes.setShiftOutShiftIn(new Boolean(bmsTerminalDSAttributes.isSosi()));
            attributes.setTransparent(new Boolean(bmsTerminalDSAttributes.isTransparent()));
            attributes.setValidation(new Boolean(bmsTerminalDSAttributes.isValidation()));
            scrn.setBMSTerminalDSAttributes(attributes);
        }

        setUpdateFromBMS(true);
        return true;
    }

    /**
     * Build a table of field position and the information (name, length) 
     * about the field found at that position
     * @param s
     * @param map
     * @param bmsHelper
     * @return hashtable of position and bms field information packets
     */
    protected Hashtable computePositionTable(ScreenDimension s, String map, BMSHelper bmsHelper) {
        BMSMap mapmod = (BMSMap) bmsHelper.getMapTable().get(map);

        Hashtable pos2bms = new Hashtable();
        List lst = mapmod.getFields();
        int total = lst.size();

        for (int i = 0; i < total; i++) {
            //        for table at position, store parallel Strings of 
            //                           BMSField Name and length
            BMSField bmsF = (BMSField) lst.get(i);
            int c1 = bmsF.getPosition().getLine();
            int c2 = bmsF.getPosition().getColumn();

            // Converts the 1-based line and the column to a linear position plus one, which should
            // be the field's data after its attribute byte. For an 80-column screen, line 2 column
            // 10 gives 80 + 10 + 1 = 91.
            int pos = ((c1 - 1) * s.columns) + c2 + 1;

            // Only the first field is checked. If it starts past position 2, an unnamed length-1
            // entry is placed at position 1. For example, line 1 column 5 gives position 6.
            if (i == 0 && pos > 2) //If first field starts after position 2 then set position 1 to be unprotected.
            {
                //Need it to be unprotected so we always have somewhere to type!
                //So, add it.
                BMSFieldInfoPacket fieldInfo = new BMSFieldInfoPacket("", "1");//$NON-NLS-1$ //$NON-NLS-2$
                pos2bms.put(new Integer(1), fieldInfo);
            }

            /*If the BMS Field is not assigned a name, 
             * field names in BMS maps begin with FN, 
             * but labels are often left blank
             * as blank is actually considered input in 3270 screens.*/

            String label = (bmsF.getLabel() == null ? "" : bmsF.getLabel());//If label is null then fieldName is "". Otherwise its the label.
            String length = String.valueOf(bmsF.getLength());//Set the string.

            // A later field with the same position replaces the earlier entry, including the
            // position 1 filler.
            pos2bms.put(new Integer(pos), new BMSFieldInfoPacket(label, length));
        }
        return pos2bms;
    }

    /**
     * @param bmsFileName
     */
    public void setBmsFileName(String bmsFileName) {
        this.bmsFileName = bmsFileName;
    }

    /**
     * @param bmsHelper
     */
    public void setBmsHelper(BMSHelper bmsHelper) {
        this.bmsHelper = bmsHelper;
    }

    /**
     * @param bmsParsedFileName
     */
    public void setBmsParsedFileName(String bmsParsedFileName) {
        this.bmsParsedFileName = bmsParsedFileName;
    }

    /**
     * @param bmsSelectedMapName
     */
    public void setBmsSelectedMapName(String bmsSelectedMapName) {
        this.bmsSelectedMapName = bmsSelectedMapName;
    }

    /**
     * @param bmsSelectedMapsetName
     */
    public void setBmsSelectedMapsetName(String bmsSelectedMapsetName) {
        this.bmsSelectedMapsetName = bmsSelectedMapsetName;
    }

    /**
     * @param model
     */
    public void setScreenModel(TerminalScreenModel model) {
        this.screenModel = model;
    }

    /**
     * @param selectionIndices
     */
    public void setSelectionIndices(int[] selectionIndices) {
        this.selectionIndices = selectionIndices;
    }

    /**
     * @param update
     */
    public void setUpdateFromBMS(boolean update) {
        updateFromBMS = update;
    }

    /**
     * @param xmlSc
     */
    public void setXmlScreen(xmlScreen xmlSc) {
        this.currXmlScreen = xmlSc;
    }

    /**
     * @return the screen size chosen on the file chooser page
     */
    public ScreenDimension getApplicationScreenSize() {
        // Depends on the file chooser page set up in addPages.
        ScreenDimension s = fileChooserPage.getScreenSize();

        return s;
    }

    /**
     * A quick and dirty data holder for two strings.
     */
    public class BMSFieldInfoPacket {

        /**
         * Instantiate a new info packet and set the field name and length
         * @param name
         * @param length
         */
        public BMSFieldInfoPacket(String name, String length) {
            bmsFieldName = name;
            bmsFieldLength = length;
        }

        /**
         * The bms field's name (from the field label in the map)
         */
        public String bmsFieldName;
        /**
         * The bms field's length
         */
        public String bmsFieldLength;
    }
}
