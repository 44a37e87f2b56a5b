package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLLIN;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLPAG;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLSIZ;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * A page in the Display properties that allows the user to
 * edit the SFLCTL and associated keywords.
 */
public class PageRecordSubfileControl extends PageAbstract implements SelectionListener
{
    public static final String copyright = "\u00a9 Copyright IBM Corporation 2006."; 

    /**
     * Indexes into the two-slot keyword arrays: slot 0 holds the keyword for the primary display
     * size and slot 1 the keyword for the secondary size.
     */
    protected final int DSP_PRIMARY   = 0;
    protected final int DSP_SECONDARY = 1;

    protected Group    _grpMisc            = null;
    protected Button   _chkSFLDSPCTL       = null;
    protected Button   _btnSFLDSPCTL       = null;
    protected Button   _btnSFLDSP          = null;
    protected Group    _grpSFLSIZ          = null;
    protected Button   _chkSFLSIZSecDspz   = null;
    protected Button   _radioSFLSIZ        = null;
    protected Button   _radioSFLSIZReference = null;
    protected Combo    _comboSFLSIZReference = null;
    protected Spinner  _spinSFLSIZPriDspz  = null;
    protected Spinner  _spinSFLSIZSecDspz  = null;
    protected Group    _grpSFLPAG          = null;
    protected Button   _chkSFLPAGSecDspz   = null;
    protected Spinner  _spinSFLPAGPriDspz  = null;
    protected Spinner  _spinSFLPAGSecDspz  = null;
    protected Group    _grpSFLLIN          = null;
    protected Button   _chkSFLLINPriDspz   = null;
    protected Button   _chkSFLLINSecDspz   = null;
    protected Spinner  _spinSFLLINPriDspz  = null;
    protected Spinner  _spinSFLLINSecDspz  = null;
    protected Text     _textSubfileName    = null;

    /**
     * Each array caches up to one keyword per display size. A null slot means no such keyword
     * exists yet, and the setter methods create it on demand.
     */
    protected SFLSIZ[] _aSFLSIZ            = null;
    protected SFLPAG[] _aSFLPAG            = null;
    protected SFLLIN[] _aSFLLIN            = null;
    protected Device   _priDevice          = null;
    protected Device   _secDevice          = null;

    protected KeywordContainer _keywordContainer = null;

    /**
     * Constructor.
     * 
     * @param compositeParent the parent composite of this page.
     * @param propertySheetPage the parent propery sheet page of this property sheet page.
     * @param element the model of the properties this property sheet page is to represent.
     */
    public PageRecordSubfileControl(Composite compositeParent,
                                    DdsPropertySheetPage propertySheetPage,
                                    IDdsElement          element)
    {
        super(compositeParent, propertySheetPage, element);

        // The page is laid out in three columns; the group layout data below spans one or two of
        // these.
        super.doContentCreation(3);
        _id = 18;
    }

    /**
     * Adds the display size conditions to the primary and secondary keywords.
     * 
     * @param keywords the primary and secondary keywords to condition.
     */
    protected void addDisplaySizeConditioning(ConditionableKeyword[] keywords)
    {
        // Each keyword needs its own condition object, so a fresh one is created for the secondary
        // slot rather than reusing the primary's. Both slots must be non-null before this is
        // called.
        DisplaySizeCondition dspzCond = KeywordUtil.createDisplaySizeCondition();

        dspzCond.setIndex(_priDevice);
        keywords[DSP_PRIMARY].setCondition(dspzCond);

        dspzCond = KeywordUtil.createDisplaySizeCondition();
        dspzCond.setIndex(_secDevice);
        keywords[DSP_SECONDARY].setCondition(dspzCond);
    }

    /**
     * Updates the enabled state of all the controls on this page.
     * This is invoked whenever a type of check box is checked or unchecked.
     */
    protected void checkEnabled()
    {
        // Secondary controls are only enabled when a secondary display size exists. Each secondary
        // spinner also depends on its own check box, and for SFLSIZ and SFLLIN on the enabling
        // primary control too.
        _spinSFLSIZPriDspz.setEnabled(_radioSFLSIZ.getSelection());
        _chkSFLSIZSecDspz.setEnabled(_radioSFLSIZ.getSelection() && 
        		                     _secDevice != null);
        _spinSFLSIZSecDspz.setEnabled(_radioSFLSIZ.getSelection() && 
        		                      _chkSFLSIZSecDspz.getSelection() && 
				                      _secDevice != null);
        _comboSFLSIZReference.setEnabled(_radioSFLSIZReference.getSelection());
        _btnSFLDSPCTL.setEnabled(_chkSFLDSPCTL.getSelection());

        _spinSFLPAGSecDspz.setEnabled(_chkSFLPAGSecDspz.getSelection() &&
                                      _secDevice != null);

        _spinSFLLINPriDspz.setEnabled(_chkSFLLINPriDspz.getSelection());
        _chkSFLLINSecDspz.setEnabled(_chkSFLLINPriDspz.getSelection() &&
                                     _secDevice != null);
        // When the secondary SFLLIN check box becomes disabled, its selection is cleared so it
        // cannot stay checked while the primary SFLLIN is off.
        _chkSFLLINSecDspz.setSelection(_chkSFLLINSecDspz.getEnabled() &&
                                       _chkSFLLINSecDspz.getSelection());
        _spinSFLLINSecDspz.setEnabled(_chkSFLLINPriDspz.getSelection() &&
                                      _chkSFLLINSecDspz.getSelection() &&
                                      _secDevice != null);
    }

    /**
     * Create the user interface.
     * 
     * @param composite the composite to place our contribution in.
     */
    protected void createContent(Composite composite)
    {
        // Create subfile name.
        Label label = new Label(composite, SWT.NULL);
        label.setText(Messages.NL_Subfile_nameXcolonX);

        _textSubfileName = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
        _textSubfileName.setLayoutData(SWTHelperUtil.gridData(true, false, 2));

        createNumEntriesSection(composite);

        createMiscSection(composite);

        createEntriesPerPageSection(composite);

        createSpacesSection(composite);
    }

    /**
     * Create the entries per page section of the user interface.
     * 
     * @param composite the composite to place our contribution in.
     */
    protected void createEntriesPerPageSection(Composite composite)
    {
        _grpSFLPAG = new Group(composite, SWT.NONE);
        _grpSFLPAG.setText(Messages.NL_Entries_per_displayed_page + " (SFLPAG)"); //$NON-NLS-1$
        _grpSFLPAG.setLayout(SWTHelperUtil.gridLayout(5, 5, 5));
        _grpSFLPAG.setLayoutData(SWTHelperUtil.gridData(true, false, 2));

        // An invisible check box fills the first column so the spinner lines up under the SFLSIZ
        // and SFLLIN spinners, whose first column holds a radio button or check box.
        Button temp = new Button(_grpSFLPAG, SWT.CHECK);
        temp.setVisible(false);

        _spinSFLPAGPriDspz = new Spinner (_grpSFLPAG, SWT.BORDER);
        _spinSFLPAGPriDspz.addSelectionListener(this);

        Label label = new Label(_grpSFLPAG, SWT.NULL);
        // The blank text reserves width, so all three five-column groups keep their columns
        // aligned.
        label.setText("        "); //$NON-NLS-1$

        _chkSFLPAGSecDspz = new Button(_grpSFLPAG, SWT.CHECK);
        _chkSFLPAGSecDspz.setText("        "); //$NON-NLS-1$
        _chkSFLPAGSecDspz.addSelectionListener(this);

        _spinSFLPAGSecDspz = new Spinner (_grpSFLPAG, SWT.BORDER);
        _spinSFLPAGSecDspz.addSelectionListener(this);
    }

    /**
     * Create the misc section of the user interface.
     * 
     * @param composite the composite to place our contribution in.
     */
    protected void createMiscSection(Composite composite)
    {
        _grpMisc = new Group(composite, SWT.NONE);
        _grpMisc.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
        _grpMisc.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

        // An invisible placeholder keeps the SFLDSP label in the same column as the SFLDSPCTL
        // check box text.
        Button sub = new Button(_grpMisc, SWT.CHECK);
        sub.setVisible(false);

        Label label = new Label(_grpMisc, SWT.NULL);
        label.setText(Messages.NL_Subfile_display + " (SFLDSP)"); //$NON-NLS-1$

        _btnSFLDSP = new Button(_grpMisc, SWT.PUSH);
        _btnSFLDSP.setText(Messages.NL_IndicatorsXellipsisX);
        _btnSFLDSP.addSelectionListener(this);

        _chkSFLDSPCTL = new Button(_grpMisc, SWT.CHECK);
        _chkSFLDSPCTL.setText(Messages.NL_Display_subfile_control + 
                              " (SFLDSPCTL)"); //$NON-NLS-1$
        _chkSFLDSPCTL.addSelectionListener(this);
        _chkSFLDSPCTL.setLayoutData(SWTHelperUtil.gridData(2));

        _btnSFLDSPCTL = new Button(_grpMisc, SWT.PUSH);
        _btnSFLDSPCTL.setText(Messages.NL_IndicatorsXellipsisX);
        _btnSFLDSPCTL.addSelectionListener(this);
    }

    /**
     * Create the number of entries section of the user interface.
     * 
     * @param composite the composite to place our contribution in.
     */
    protected void createNumEntriesSection(Composite composite)
    {
        // Create number of entries group.
        _grpSFLSIZ = new Group(composite, SWT.NONE);
        _grpSFLSIZ.setText(Messages.NL_Number_of_entries + " (SFLSIZ)"); //$NON-NLS-1$
        _grpSFLSIZ.setLayout(SWTHelperUtil.gridLayout(5, 5, 5));
        _grpSFLSIZ.setLayoutData(SWTHelperUtil.gridData(true, true, 2));

        // Create radio button choice.
        _radioSFLSIZ = new Button(_grpSFLSIZ, SWT.RADIO);
        _radioSFLSIZ.addSelectionListener(this);

        // Create spinner for primary display size.
        _spinSFLSIZPriDspz = new Spinner (_grpSFLSIZ, SWT.BORDER);
        _spinSFLSIZPriDspz.addSelectionListener(this);

        // Create label used to keep the columns aligned.
        Label label = new Label(_grpSFLSIZ, SWT.NULL);
        label.setText("        "); //$NON-NLS-1$

        // Create check button for secondary spinner.
        _chkSFLSIZSecDspz = new Button(_grpSFLSIZ, SWT.CHECK);
        _chkSFLSIZSecDspz.addSelectionListener(this);
        _chkSFLSIZSecDspz.setText("        "); //$NON-NLS-1$

        // Create spin box for secondary display size.
        _spinSFLSIZSecDspz = new Spinner (_grpSFLSIZ, SWT.BORDER);
        _spinSFLSIZSecDspz.addSelectionListener(this);

        // Create radio button for a variable to contain the size.
        _radioSFLSIZReference = new Button(_grpSFLSIZ, SWT.RADIO);
        _radioSFLSIZReference.addSelectionListener(this);

        // Create a combobox of eligible fields that we can use as the reference.
        _comboSFLSIZReference = new Combo(_grpSFLSIZ, SWT.BORDER | SWT.READ_ONLY);
        // The combo spans the remaining four of the group's five columns, following the radio
        // button.
        _comboSFLSIZReference.setLayoutData(SWTHelperUtil.gridData(true, false, 4));
        _comboSFLSIZReference.addSelectionListener(this);
    }

    /**
     * Create the spaces between section of the user interface.
     * 
     * @param composite the composite to place our contribution in.
     */
    protected void createSpacesSection(Composite composite)
    {
        _grpSFLLIN = new Group(composite, SWT.NONE);
        _grpSFLLIN.setText(Messages.NL_Spaces_between_records + " (SFLLIN)"); //$NON-NLS-1$
        _grpSFLLIN.setLayout(SWTHelperUtil.gridLayout(5, 5, 5));
        _grpSFLLIN.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

        _chkSFLLINPriDspz = new Button(_grpSFLLIN, SWT.CHECK);
        _chkSFLLINPriDspz.addSelectionListener(this);

        _spinSFLLINPriDspz = new Spinner (_grpSFLLIN, SWT.BORDER);
        _spinSFLLINPriDspz.addSelectionListener(this);

        Label label = new Label(_grpSFLLIN, SWT.NULL);
        label.setText("        "); //$NON-NLS-1$

        _chkSFLLINSecDspz = new Button(_grpSFLLIN, SWT.CHECK);
        _chkSFLLINSecDspz.setText("        "); //$NON-NLS-1$
        _chkSFLLINSecDspz.addSelectionListener(this);

        _spinSFLLINSecDspz = new Spinner (_grpSFLLIN, SWT.BORDER);
        _spinSFLLINSecDspz.addSelectionListener(this);
    }

    /**
     * Retrieve the primary and secondary display sizes.
     */
    protected void getDevices()
    {
        IDdsElement temp = _element;
        // Walks up the parents to the file level, where the display sizes are defined. The element
        // must have a DspfFileLevel ancestor, or this loop ends in a null dereference.
        while (!(temp instanceof DspfFileLevel))
        	temp = temp.getParent();

        _priDevice = ((DspfFileLevel)temp).getPrimaryDsz();
        // The secondary device may be null when the file defines only one display size. Many
        // checks on this page depend on that.
        _secDevice = ((DspfFileLevel)temp).getSecondaryDsz();
    }

    /**
     * Initializes the SFLDSPCTL keyword settings.
     */
    protected void getSFLDSPCTL()
    {
        if (_keywordContainer.findKeyword(KeywordId.SFLDSPCTL_LITERAL) != null)
            _chkSFLDSPCTL.setSelection(true);
    }

    /**
     * Initializes the SFLLIN keyword settings.
     */
    protected void getSFLLIN()
    {
        Iterator iter = _keywordContainer.findKeywords(KeywordId.SFLLIN_LITERAL);

        while (iter.hasNext())
        {
            ConditionableKeyword temp = (ConditionableKeyword)iter.next();

            try
            {
                if (temp.getCondition() != null)
                {
                    // Any SFLLIN whose display-size condition names a device other than the
                    // primary is treated as the secondary one; an unconditioned keyword, or one
                    // conditioned on the primary device, falls through to the primary slot. If the
                    // parameter does not parse as an integer, the exception skips the rest of that
                    // keyword's loading.
                    if (((DisplaySizeCondition)temp.getCondition()).getIndex() != _priDevice)
                    {
                        _aSFLLIN[DSP_SECONDARY] = (SFLLIN)temp;
                        // Selecting the secondary SFLLIN also ticks the primary check box, because
                        // the secondary spinner and check box are only enabled while the primary
                        // one is checked.
                        _chkSFLLINPriDspz.setSelection(true);
                        _chkSFLLINSecDspz.setSelection(true);
                        _spinSFLLINSecDspz.setSelection(Integer.parseInt(temp.getParmAt(0).getDecoratedValue()));
                        continue;
                    }
                }
                _aSFLLIN[DSP_PRIMARY] = (SFLLIN)temp;
                _chkSFLLINPriDspz.setSelection(true);
                _spinSFLLINPriDspz.setSelection(Integer.parseInt(temp.getParmAt(0).getDecoratedValue()));
            }
            catch (Exception e)
            {
                // Ignore problems parsing
            }
        }
    }

    /**
     * Initializes the SFLPAG keyword settings.
     */
    protected void getSFLPAG()
    {
        Iterator iter = _keywordContainer.findKeywords(KeywordId.SFLPAG_LITERAL);

        while (iter.hasNext())
        {
            ConditionableKeyword temp = (ConditionableKeyword)iter.next();

            try
            {
                if (temp.getCondition() != null)
                {
                    // Same rule as for SFLLIN: a condition naming a non-primary device marks the
                    // secondary SFLPAG, and everything else goes to the primary slot. The SFLPAG
                    // primary has no check box, so only its spinner is set.
                    if (((DisplaySizeCondition)temp.getCondition()).getIndex() != _priDevice)
                    {
                        _aSFLPAG[DSP_SECONDARY] = (SFLPAG)temp;
                        _chkSFLPAGSecDspz.setSelection(true);
                        _spinSFLPAGSecDspz.setSelection(Integer.parseInt(temp.getParmAt(0).getDecoratedValue()));
                        continue;
                    }
                }
                _aSFLPAG[DSP_PRIMARY] = (SFLPAG)temp;
                _spinSFLPAGPriDspz.setSelection(Integer.parseInt(temp.getParmAt(0).getDecoratedValue()));
            }
            catch (Exception e)
            {
            	e.printStackTrace();
                // Ignore problems parsing
            }
        }
    }

    /**
     * Initializes the SFLSIZ keyword settings.
     */
    protected void getSFLSIZ()
    {
        Iterator iter = _keywordContainer.findKeywords(KeywordId.SFLSIZ_LITERAL);

        while (iter.hasNext())
        {
            ConditionableKeyword temp = (ConditionableKeyword)iter.next();

            try
            {
                String parm = temp.getParmAt(0).getDecoratedValue();

                // Check for a field name.
                if (parm.charAt(0) == '&')
                {
                    _aSFLSIZ[DSP_PRIMARY] = (SFLSIZ)temp;
                    _radioSFLSIZ.setSelection(false);
                    _radioSFLSIZReference.setSelection(true);
                    // The referenced field is added first and then selected, so it sits at index
                    // 0. The else branch further down relies on item 0 being the current
                    // reference.
                    _comboSFLSIZReference.add(parm.substring(1, parm.length()));
                    _comboSFLSIZReference.select(0);
                }
                else
                {
                    _radioSFLSIZ.setSelection(true);
                    _radioSFLSIZReference.setSelection(false);

                    // A numeric SFLSIZ counts as secondary only when it is conditioned on a device
                    // other than the primary. An unconditioned keyword becomes the primary.
                    if (temp.getCondition() != null &&
                        ((DisplaySizeCondition)temp.getCondition()).getIndex() != _priDevice)
                    {
                        _aSFLSIZ[DSP_SECONDARY] = (SFLSIZ)temp;
                        _chkSFLSIZSecDspz.setSelection(true);
                        _spinSFLSIZSecDspz.setSelection(Integer.parseInt(parm));
                    }
                    else
                    {
                        _aSFLSIZ[DSP_PRIMARY] = (SFLSIZ)temp;
                        _spinSFLSIZPriDspz.setSelection(Integer.parseInt(parm));
                    }
                }

                // Get all the fields available to be used as a reference.
                String[] fields = ElementUtil.getFieldsAsStrings(_element, 
                		                                         ((DspfRecord)_element).getName(), 
				                                                 5);
				                                               
                // In numeric mode the combo offers every eligible field and selects the first. If
                // there are no eligible fields, the reference choice is disabled, since there is
                // nothing to reference.
                if (_radioSFLSIZ.getSelection())
                {
                    // Add all available fields for the user to choose from.
                    if (fields.length == 0)
                        _radioSFLSIZReference.setEnabled(false);
                    else
                    {
                        _comboSFLSIZReference.setItems(fields);
                        _comboSFLSIZReference.select(0);
                    }
                }
                else
                {
                    // We are already using a reference so set the other value.
                    String currentField = _comboSFLSIZReference.getItem(0);

                    for (int i = 0; i < fields.length; i++)
                    {
                        if (!fields[i].equals(currentField))
                            _comboSFLSIZReference.add(fields[i]);
                    }
                }
            }
            catch (Exception e)
            {
                // Ignore problems parsing
            }
        }
    }

    /**
     * Initialize the content of the user interface.
     */
    protected void initializeContent()
    {
        // Fresh arrays on each initialization drop any keyword references left over from a
        // previously shown element.
        _aSFLLIN   = new SFLLIN[2];
        _aSFLPAG   = new SFLPAG[2];
        _aSFLSIZ   = new SFLSIZ[2];

        // Get primary and secondary display sizes.
        getDevices();

        // Save the keyword container for use by the event handler.
        _keywordContainer = ((DdsStatement)_element).getKeywordContainer();

        // If a secondary device exists, set the check box text.
        if (_secDevice != null)
        {
            // With a secondary device, the secondary check boxes are labelled with its name.
            // Without one, they show the name of the size opposite the primary and stay disabled.
            _chkSFLPAGSecDspz.setText(_secDevice.getName());
            _chkSFLSIZSecDspz.setText(_secDevice.getName());
            _chkSFLLINSecDspz.setText(_secDevice.getName());
        }
        else
        {
            _chkSFLPAGSecDspz.setText(_priDevice.getOppositeDisplaySize().getName());
            _chkSFLPAGSecDspz.setEnabled(false);
            _spinSFLPAGSecDspz.setEnabled(false);

            _chkSFLSIZSecDspz.setText(_priDevice.getOppositeDisplaySize().getName());
            _chkSFLSIZSecDspz.setEnabled(false);
            _spinSFLSIZSecDspz.setEnabled(false);

            _chkSFLLINSecDspz.setText(_priDevice.getOppositeDisplaySize().getName());
            _chkSFLLINSecDspz.setEnabled(false);
            _spinSFLLINSecDspz.setEnabled(false);
        }

        // The SFLCTL parameter names the subfile record. If the keyword is missing, the resulting
        // exception is caught and the name field stays empty.
        Keyword temp = _keywordContainer.findKeyword(KeywordId.SFLCTL_LITERAL);

        // Load the subfile record name.
        try
        {
            _textSubfileName.setText(temp.getParmAt(0).getDecoratedValue());
        }
        catch (Exception e)
        {
            // Ignore problems parsing
        }

        // The keyword loaders run before checkEnabled, because the enabled states are derived from
        // the selections they set.
        getSFLDSPCTL();
        getSFLPAG();
        getSFLLIN();
        getSFLSIZ();

        checkEnabled();
    }

    /**
     * Displays the indicator dialog and allows the user to enter the 
     * SFLDSP keyword indicators.  Adjust the SFLDSP keyword if necessary.
     */
    protected void setSFLDSP()
    {
        // Get the current keyword.
        ConditionableKeyword keyword = (ConditionableKeyword)((DdsStatement)_element).getKeywordContainer()
                                                                                      .findKeyword(KeywordId.SFLDSP_LITERAL);

        String strIndicator = IndicatorUtil.openIndicatorDialog(_composite, 
				                                                IndicatorUtil.getIndicatorExpression(keyword));

        if (strIndicator != null)
            IndicatorUtil.setIndicatorExpression(keyword, strIndicator);

    }

    /**
     * Displays the indicator dialog and allows the user to enter the 
     * SFLDSPCTL keyword indicators.  Adjust the SFLDSPCTL keyword if necessary.
     */
    protected void setSFLDSPCTL()
    {
        // Get the current keyword.
        ConditionableKeyword keyword = (ConditionableKeyword)((DdsStatement)_element).getKeywordContainer()
                                                                                     .findKeyword(KeywordId.SFLDSPCTL_LITERAL);

        String strIndicator = IndicatorUtil.openIndicatorDialog(_composite, 
				                                                IndicatorUtil.getIndicatorExpression(keyword));

        if (strIndicator != null)
            IndicatorUtil.setIndicatorExpression(keyword, strIndicator);
    }

    /**
     * Set the SFLLIN keyword.
     * 
     * @param index the index of the keyword that is being adjusted.
     */
    protected void setSFLLIN(int index)
    {
        // The keyword is created lazily on the first edit. Its first parameter is then taken out
        // and re-added, so the list always ends with exactly one value parameter holding the
        // spinner value.
        if (_aSFLLIN[index] == null)
            _aSFLLIN[index] = (SFLLIN)_keywordContainer.createKeyword(KeywordId.SFLLIN_LITERAL, DdsType.DSPF_LITERAL);

        EList    parms = _aSFLLIN[index].getParms();
        ParmLeaf parm  = null;

        if (parms.size() == 0)
            parm = KeywordUtil.createParmLeaf();
        else
        {
            parm = (ParmLeaf)parms.get(0);
            parms.remove(0);
        }

        if (index == DSP_PRIMARY)
        	parm.setDecoratedValue(Integer.toString(_spinSFLLINPriDspz.getSelection()));
        else
        	parm.setDecoratedValue(Integer.toString(_spinSFLLINSecDspz.getSelection()));

        parms.add(parm);
    }

    /**
     * Handles the range of changes associated with changes related to the SFLPAG keyword.
     */
    protected void setSFLPAG(int index)
    {
        if (_aSFLPAG[index] == null)
            _aSFLPAG[index] = (SFLPAG)_keywordContainer.createKeyword(KeywordId.SFLPAG_LITERAL, DdsType.DSPF_LITERAL);

        EList parms = _aSFLPAG[index].getParms();
        ParmLeaf parm =null;

        if (parms.size() == 0)
            parm = KeywordUtil.createParmLeaf();
        else
        {
            parm = (ParmLeaf)parms.get(0);
            parms.remove(0);
        }

        // SFLPAG and SFLSIZ write the raw value, whereas SFLLIN writes the decorated value.
        if (index == DSP_PRIMARY)
        	parm.setRawValue(Integer.toString(_spinSFLPAGPriDspz.getSelection()));
        else 
        	parm.setRawValue(Integer.toString(_spinSFLPAGSecDspz.getSelection()));

        parms.add(parm);
    }

    /**
     * Handles the range of changes associated with changes related to the SFLSIZ keyword.
     */
    protected void setSFLSIZ(int index)
    {
        if (_aSFLSIZ[index] == null)
            _aSFLSIZ[index] = (SFLSIZ)_keywordContainer.createKeyword(KeywordId.SFLSIZ_LITERAL, DdsType.DSPF_LITERAL);

        EList parms = _aSFLSIZ[index].getParms();
        ParmLeaf parm = null;

        if (parms.size() == 0)
            parm = KeywordUtil.createParmLeaf();
        else
        {
            parm = (ParmLeaf)parms.get(0);
            parms.remove(0);
        }

        if (_radioSFLSIZ.getSelection())
		{
			if (index == DSP_PRIMARY)
				parm.setRawValue(Integer.toString(_spinSFLSIZPriDspz.getSelection()));
			else
				parm.setRawValue(Integer.toString(_spinSFLSIZSecDspz.getSelection()));
		}
        else
            parm.setRawValue("&" + _comboSFLSIZReference.getText()); //$NON-NLS-1$

        parms.add(parm);
    }

    public void widgetDefaultSelected(SelectionEvent e){}

    public void widgetSelected(SelectionEvent e)
    {
        // Every model change made by a widget event is bracketed by these calls. The finally block
        // ensures the end call runs even if a handler throws.
        propertyChangeStarting();
        try
        {
            if (e.widget == _radioSFLSIZ)
            {
                // checkEnabled runs before the keyword is written, so the controls reflect the new
                // radio state when the value is taken from the spinner.
                checkEnabled();
                setSFLSIZ(DSP_PRIMARY);
            }
            else if (e.widget == _spinSFLSIZPriDspz)
            {
                setSFLSIZ(DSP_PRIMARY);
            }
            else if (e.widget == _chkSFLSIZSecDspz)
            {
                checkEnabled();

                // Condition keywords or delete existing keyword.
                if (_chkSFLSIZSecDspz.getSelection())
                {
                    // Handle the case of already existing keywords.
                    setSFLSIZ(DSP_SECONDARY);
                    addDisplaySizeConditioning(_aSFLSIZ);
                }
                else
                {
                    KeywordUtil.removeKeyword(_keywordContainer, _aSFLSIZ[DSP_SECONDARY]);
                    _aSFLSIZ[DSP_SECONDARY] = null;
                    // Removing the secondary keyword also clears the primary's display-size
                    // condition, so the primary applies to every display size. This assumes the
                    // primary SFLSIZ already exists.
                    _aSFLSIZ[DSP_PRIMARY].setCondition(null);
                }
            }
            else if (e.widget == _spinSFLSIZSecDspz)
            {
                setSFLSIZ(DSP_SECONDARY);
            }
            else if (e.widget == _radioSFLSIZReference)
            {
                // Remove the keyword for use with the secondary display size and remove
                // its condition from the primary display as well.
                KeywordUtil.removeKeyword(_keywordContainer, _aSFLSIZ[DSP_SECONDARY]);
                // The secondary slot is not set to null here, so a later edit of the secondary
                // size reuses the removed keyword object.
                _aSFLSIZ[DSP_PRIMARY].setCondition(null);
                setSFLSIZ(DSP_PRIMARY);
            }
            else if (e.widget == _comboSFLSIZReference)
            {
                // Set the secondary check box to be unchecked.
                _chkSFLSIZSecDspz.setSelection(false);
                checkEnabled();

                setSFLSIZ(DSP_PRIMARY);
            }
            else if (e.widget == _spinSFLPAGPriDspz)
            {
                setSFLPAG(DSP_PRIMARY);
            }
            else if (e.widget == _chkSFLPAGSecDspz)
            {
                checkEnabled();

                // Condition keywords or delete existing keyword.
                if (_chkSFLPAGSecDspz.getSelection())
                {
                    // Handle the case of already existing keywords.
                    setSFLPAG(DSP_SECONDARY);
                    addDisplaySizeConditioning(_aSFLPAG);
                }
                else
                {
                    KeywordUtil.removeKeyword(_keywordContainer, _aSFLPAG[DSP_SECONDARY]);
                    _aSFLPAG[DSP_SECONDARY] = null;
                    // This assumes the primary SFLPAG keyword already exists in the model when the
                    // secondary one is removed.
                    _aSFLPAG[DSP_PRIMARY].setCondition(null);
                }
            }
            else if (e.widget == _spinSFLPAGSecDspz)
            {
                setSFLPAG(DSP_SECONDARY);
            }
            else if (e.widget == _btnSFLDSP)
            {
                setSFLDSP();
            }
            else if (e.widget == _chkSFLDSPCTL)
            {
                // Create or remove keyword.
                if (_chkSFLDSPCTL.getSelection())
                {
                    _keywordContainer.createKeyword(KeywordId.SFLDSPCTL_LITERAL, DdsType.DSPF_LITERAL);
                }
                else
                {
                    // The SFLDSPCTL keyword is removed by its id; unlike the other keywords, no
                    // cached reference is kept for it.
                    _keywordContainer.removeKeyword(KeywordId.SFLDSPCTL_LITERAL);
                }

                checkEnabled();
            }
            else if (e.widget == _btnSFLDSPCTL)
            {
                setSFLDSPCTL();
            }
            else if (e.widget == _chkSFLLINPriDspz)
            {
                checkEnabled();

                // Create /remove the keyword for the primary display size.
                if (_chkSFLLINPriDspz.getSelection())
                    setSFLLIN(DSP_PRIMARY);
                else
                {
                    KeywordUtil.removeKeyword(_keywordContainer, _aSFLLIN[DSP_PRIMARY]);

                    // Since the entire spaces between keyword, including the secondary 
                    // keyword, must be deleted, then remove it as well if it exists.
                    KeywordUtil.removeKeyword(_keywordContainer, _aSFLLIN[DSP_SECONDARY]);

                    // Set the references to null for the DSP_PRIMARY and DSP_SECONDARY keywords 
                    // since they have been deleted.
                    _aSFLLIN[DSP_PRIMARY]   = null;
                    _aSFLLIN[DSP_SECONDARY] = null;
                }
            }
            else if (e.widget == _spinSFLLINPriDspz)
            {
                setSFLLIN(DSP_PRIMARY);
            }
            else if (e.widget == _chkSFLLINSecDspz)
            {
                checkEnabled();

                // Condition keywords or delete existing keyword.
                if (_chkSFLLINSecDspz.getSelection())
                {
                    // Handle the case of already existing keywords.
                    setSFLLIN(DSP_SECONDARY);
                    addDisplaySizeConditioning(_aSFLLIN);
                }
                else
                {
                    KeywordUtil.removeKeyword(_keywordContainer, _aSFLLIN[DSP_SECONDARY]);
                    _aSFLLIN[DSP_SECONDARY] = null;
                    _aSFLLIN[DSP_PRIMARY].setCondition(null);
                }
            }
            else if (e.widget == _spinSFLLINSecDspz)
            {
                setSFLLIN(DSP_SECONDARY);
            }
        }
        finally
        {
            propertyChangeEnded();
        }
    }
}
