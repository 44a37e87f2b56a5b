/*
 * Abstract base for the input and result form pages of the web interaction wizard. The type field,
 * INPUT or OUTPUT, chooses the parms shown, the help IDs, the labels and the form data used for
 * the preview. It adds a Fields tab beside the page-properties tab built by the superclass. Each
 * time the page is shown, it updates parms from the fields, reloads the mapper viewer while
 * keeping the selected tab, and regenerates the HTML preview. setupLink and setupUnlink change the
 * linked state on a parm and a page field, then refresh the property sheets and the tree viewers
 * that subclasses supply.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.DataInvalidEvent;
import com.ibm.etools.iseries.webtools.javabean.NewVisualWebPageWizardPage;
import com.ibm.etools.iseries.webtools.javabean.WTFormVisualPageData;
import com.ibm.etools.iseries.webtools.javabean.WTVisualPageData;
import com.ibm.etools.iseries.webtools.javabean.WebPagePreviewComposite;
import com.ibm.etools.systems.core.ui.Mnemonics;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.webtools.wizards.regiondata.DataModelChangedEvent;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;

import java.util.ArrayList;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Abstract base class for Input and Result page dialogs.
 * 
 */
public abstract class NewGenPageWizardPage extends NewVisualWebPageWizardPage
{

    public static final String Copyright = "(C) Copyright Sample Software Group 2002, 2004  All Rights Reserved.";

    /**
     * Created in createControlComposite; setVisible, handleInvalidData and the current-parm
     * methods dereference it, so they need it to exist first.
     */
    protected MapperFieldDataViewer wtMapperFieldDataViewer = null;

    protected GenPageFieldPropertySheet wtFieldPropertySheet = null;

    /**
     * Created in createContents after the superclass has built wtFolder; setMnemonics and
     * handleInvalidData depend on it.
     */
    protected CTabItem wtFieldPropertyTab = null;

    /**
     * Table viewer showing all connected web page fields and parms
     */
    protected TableViewer wtLinked = null;

    /**
     * Top tree, page data
     */
    protected MapperFieldDataViewer wtViewer = null;

    /**
     * Top tree, parm data
     */
    protected MapperFieldDataViewer wtParmViewer = null;

    /**
     * True if we have not received any error or warning messages
     */
    protected boolean noErrors = true;

    /**
     * Page being displayed
     */
    protected String pageName;

    public static final int INPUT = 1;

    public static final int OUTPUT = 2;

    /**
     * Every branch tests only for INPUT, so any value other than INPUT is treated as an output
     * page.
     */
    protected int type = INPUT;

    /**
     * Captured once, on the first call to disableDefaultButton, and put back by
     * enableDefaultButton.
     */
    private Button defaultButton = null;

    /**
     * @return parameter property sheet
     */
    public abstract ParmPropertySheet getParmPropertySheet();

    /**
     * Get page field property sheet
     *
     * @return page field property sheet
     */
    public abstract PageFieldPropertySheet getPageFieldPropertySheet();

    /**
     * @return last page field selected
     */
    abstract public WTPageFieldData getCurrentPageField();

    /**
     * @return last parameter selected
     */
    abstract public WTParm getCurrentParm();

    /**
     * Show no parm, no field, no linked field
     */
    abstract public void resetViewers();

    /**
     * The constructor for the class
     * 
     * @param wtwireg
     * @param pageName
     * @param dataIn
     * @param tyty
     */
    public NewGenPageWizardPage(WTWebIntRegionData wtwireg, String pageName, WTVisualPageData dataIn, int tyty)
    {
        super(dataIn, pageName);

        setTitle(pageName);
        this.pageName = pageName;
        // Fixed for the life of the page; it decides which parms, form data and help IDs are used.
        type = tyty;
    }

    /**
     * Needs both property tabs to exist already, so it can only be called after createContents.
     */
    protected Mnemonics setMnemonics(Composite parent)
    {
        // Begin by setting the generic mnemonics
        Mnemonics toReturn = SystemWidgetHelpers.setWizardPageMnemonics(parent);
        // Next, we need to also allow for unique ones to avoid conflict.
        String newLabel = toReturn.setUniqueMnemonic(wtFieldPropertyTab.getText());
        wtFieldPropertyTab.setText(newLabel);
        newLabel = toReturn.setUniqueMnemonic(wtPagePropertyTab.getText());
        wtPagePropertyTab.setText(newLabel);
        return toReturn;
    }

    public MapperFieldDataViewer getTreeViewer()
    {
        return wtViewer;
    }

    /**
     * Override parent to add field tab
     */
    protected Control createContents(Composite parent)
    {
        // The superclass builds wtFolder and the page-properties tab, so the Fields tab added next
        // goes after them, and createFieldPropertyPage can use the folder.
        Control control = super.createContents(parent);

        wtFieldPropertyTab = new CTabItem(wtFolder, SWT.NONE);
        wtFieldPropertyTab.setText(WebIntResources.Fields_UI_);
        createFieldPropertyPage();

        return control;
    }

    /**
     * Creates GUI controls for the field selection page
     * @param controlComposite top composite within which controls are placed
     * 
     * @return the mapper viewer control
     */
    protected Control createControlComposite(Composite controlComposite)
    {
        // The viewer is given the page name, the region data and the type so it can work with
        // input or output parms on its own.
        wtMapperFieldDataViewer = new MapperFieldDataViewer(controlComposite, 3, SWT.NULL, pageName,
            (WTWebIntRegionData) getWebIntRegionData(), type);
        wtMapperFieldDataViewer.setContentProvider(new ParmTableContentProvider());

        wtMapperFieldDataViewer.getControl();

        if (type == INPUT)
        {
            wtMapperFieldDataViewer.setInput(getWebIntRegionData().getInputParmsData());
        }
        else
        {
            // Result pages take their parms from getOutputParms, which can return a list kept for
            // this particular page when there are multiple result forms.
            wtMapperFieldDataViewer.setInput(getOutputParms());
        }

        // Registers this page, so the viewer's invalid-data events reach handleInvalidData and
        // refresh the preview.
        wtMapperFieldDataViewer.addDataInvalidListener(this);

        if (type == INPUT)
        {
            wtMapperFieldDataViewer.setFieldDescriptionLabel(WebIntResources.Properties_and_method_para_UI_);
        }
        else
        {
            wtMapperFieldDataViewer.setFieldDescriptionLabel(WebIntResources.Properties_and_method_resu_UI_);
        }

        return wtMapperFieldDataViewer.getControl();
    }

    /**
     * Creates field property sheet page
     */
    public void createFieldPropertyPage()
    {
        wtFieldPropertySheet = new GenPageFieldPropertySheet((NewGenPageWizardPage) this, pageName);

        // The sheet is built inside wtFolder, not some other composite, because a CTabItem's
        // control must be a child of its folder.
        wtFieldPropertySheet.createControl(wtFolder);

        wtFieldPropertyTab.setControl(wtFieldPropertySheet.getControl());

        if (type == INPUT)
        {
            WorkbenchHelp.setHelp(wtFieldPropertySheet.getControl(), WebIntWizardHelpIDs.INPUT_FORM_PAGE_ID);
        }
        else
        {
            WorkbenchHelp.setHelp(wtFieldPropertySheet.getControl(), WebIntWizardHelpIDs.RESULT_FORM_PAGE_ID);
        }

        wtFieldPropertySheet.refresh();
    }

    /**
     * Creates page properties.
     * 
     * @param controlComposite
     * @return the page property sheet control
     */
    protected Control createPagePropertiesComposite(Composite controlComposite)
    {
        // The page-properties sheet is given the type and page name so that it edits the input or
        // result form data for this page.
        wtPagePropertySheet = new WebIntFormPagePropertySheet((NewGenPageWizardPage) this, getWebIntRegionData(), type,
            pageName);

        // Built in wtFolder rather than in the controlComposite argument, for the same
        // folder-parent rule that applies to the Fields tab.
        wtPagePropertySheet.createControl(wtFolder);

        wtPagePropertyTab.setControl(wtPagePropertySheet.getControl());
        wtPagePropertySheet.refresh();

        if (type == INPUT)
        {
            WorkbenchHelp.setHelp(wtPagePropertySheet.getControl(), WebIntWizardHelpIDs.INPUT_FORM_PAGE_ID);
        }
        else
        {
            WorkbenchHelp.setHelp(wtPagePropertySheet.getControl(), WebIntWizardHelpIDs.RESULT_FORM_PAGE_ID);
        }

        return wtPagePropertySheet.getControl();
    }

    public WTParm getMapperCurrentParm()
    {
        // Casts whatever the mapper viewer reports as its current parm; the result is null if
        // nothing is selected.
        return (WTParm) wtMapperFieldDataViewer.getCurrentParm();
    }

    /**
     * @return current web integration region data
     * 
     */
    public WTWebIntRegionData getWebIntRegionData()
    {
        return (WTWebIntRegionData) ((WebInterActionWiz) getWizard()).getRegionData();
    }

    public void setCurrentParm(WTParm data)
    {
        wtMapperFieldDataViewer.setCurrentParm(data);
    }

    /**
     * Override parent to update data model
     */
    public void setVisible(boolean visable)
    {
        // Any exception is reported with code IWTL0006, and super.setVisible is then skipped, so
        // the visibility change does not happen.
        try
        {
            if (visable == true)
            {
                // Parms are rebuilt from the fields before the viewer input is reset, so the
                // viewer shows what the earlier pages set.
                getWebIntRegionData().UpdateParms(); // Update parms from fields
                if (type == INPUT)
                {
                    // The selected tab is saved and restored around setInput, so reloading the
                    // input leaves the user on the same tab.
                    CTabItem save = wtFolder.getSelection();
                    wtMapperFieldDataViewer.setInput(getWebIntRegionData().getInputParmsData());
                    wtFolder.setSelection(save);
                    // The preview is regenerated only when an input form will be generated.
                    if (getWebIntRegionData().isInputFormToBeMade())
                    {
                        // BusyIndicator shows a busy cursor while the HTML is generated on the UI
                        // thread.
                        BusyIndicator.showWhile(this.getControl().getDisplay(), new Runnable()
                        {
                            public void run()
                            {
                                updatePreviewContents();
                            }
                        });
                    }

                }
                else
                {
                    CTabItem save = wtFolder.getSelection();
                    wtMapperFieldDataViewer.setInput(getOutputParms());
                    wtFolder.setSelection(save);
                    if (getWebIntRegionData().isResultFormToBeMade())
                    {
                        BusyIndicator.showWhile(this.getControl().getDisplay(), new Runnable()
                        {
                            public void run()
                            {
                                updatePreviewContents();
                            }
                        });
                    }
                }

                // Reset all viewers (i.e. unselect)
                wtMapperFieldDataViewer.refresh();
                wtPagePropertySheet.refresh();
                // Clears the selection in the subclass viewers, so no stale parm or field stays
                // selected from the last visit.
                resetViewers();

            }
            super.setVisible(visable);
        }
        catch (Exception e)
        {
            WebIntPlugin.handleGenericException(e, "IWTL0006", getShell());
        }
    }

    /**
     * Update preview panel contents.
     */
    public void updatePreviewContents()
    {
        // Returns without generating anything unless this is the container's current page, so
        // pages that are not showing do no work.
        if (!isCurrentPage())
        {
            return;
        }

        WTParmsData parms;
        WTFormVisualPageData currPage;
        if (type == INPUT)
        {
            parms = getWebIntRegionData().getInputParmsData();
            currPage = (WTFormVisualPageData) getWebIntRegionData().getJBInputData();
        }
        else
        {
            parms = getOutputParms();
            currPage = (WTFormVisualPageData) getWebIntRegionData().getJBResultsData();
        }
        WTIOPage PreviewPage = new WTIOPage();
        // Builds the preview HTML from this page's form data and its parms: input parms for input
        // pages, and getOutputParms for result pages.
        String generatedHTML = PreviewPage.generate(currPage, parms);
        ((WebPagePreviewComposite) wtWebPagePreviewComposite).setContents(generatedHTML);
        ((WebPagePreviewComposite) wtWebPagePreviewComposite).update();
    }

    /**
     * @see com.ibm.webtools.wizards.regiondata.IDataInvalidListener#handleInvalidData(DataInvalidEvent)
     *
     */
    public void handleInvalidData(DataInvalidEvent event)
    {
        // After a data change the preview is rebuilt, then the Fields tab is selected and loaded
        // with the mapper's current parm so the user sees the affected field.
        BusyIndicator.showWhile(this.getControl().getDisplay(), new Runnable()
        {
            public void run()
            {
                updatePreviewContents();
            }
        });
        wtFolder.setSelection(wtFieldPropertyTab);
        wtFieldPropertySheet.setParm(getMapperCurrentParm());
        wtFieldPropertySheet.refresh();
    }

    public boolean genInputPage()
    {
        boolean bRC = false;
        // Returns true only for INPUT pages.
        if (type == INPUT)
        {
            bRC = true;
        }
        return bRC;
    }

    /**
     * @see com.ibm.webtools.wizards.regiondata.IDataModelListener#dataModelChanged(DataModelChangedEvent)
     *
     */
    public void dataModelChanged(DataModelChangedEvent e)
    {
        // This listener method and the two after it throw UnsupportedOperationException for every
        // call.
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.ibm.webtools.wizards.regiondata.IFormFieldListener#getCurrentField()
     *
     */
    public IWTFieldData getCurrentField()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.ibm.webtools.wizards.regiondata.IFormFieldListener#populateFieldEditors(IWTFieldData)
     *
     */
    public void populateFieldEditors(IWTFieldData x)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Descendent overrides.
     */
    public void refreshLinkButton()
    {
    }

    protected void setupLink()
    {
        // Needs getCurrentParm and getCurrentPageField to return non-null values; both are marked
        // linked before any view refreshes, so every view shows the new state.
        getCurrentParm().setLinked();
        getCurrentPageField().setLinked();

        // refresh(false) reloads the table's rows without updating the labels of existing items.
        wtLinked.refresh(false);

        // Update parameter and field property sheets, with
        // input/output lists as well.

        getParmPropertySheet().refresh();
        getPageFieldPropertySheet().refresh();

        // The tree viewers update only the two changed elements instead of refreshing whole trees.
        wtViewer.update(getCurrentPageField());
        wtParmViewer.update(getCurrentParm());

    }

    protected void setupUnlink(WTParm p, WTField f)
    {
        wtLinked.refresh();

        // f and p must be non-null; both are marked unlinked before the property sheets and trees
        // refresh.
        f.setUnlinked();
        p.setUnlinked();

        // Update parameter and field property sheets.

        getParmPropertySheet().refresh();
        getPageFieldPropertySheet().refresh();

        wtViewer.update(f);
        wtParmViewer.update(p);
    }

    /* Return parm list for this result page (stored with the page in the
     * multiple result form case, except for the first page).
     */
    public WTParmsData getOutputParms()
    {
        // If no result form will be made, the main output parms are always returned.
        if (!getWebIntRegionData().isResultFormToBeMade())
        {
            return (WTParmsData) getWebIntRegionData().getOutputParmsData();
        }

        // Multiple result form must be made...

        if (getWebIntRegionData().isMultipleResultFormToBeMade())
        {
            ArrayList genOutputPages = getWebIntRegionData().getGenOutputPageNames();
            if (genOutputPages != null && genOutputPages.size() > 0)
            {
                // For example, with output pages R1, R2 and R3, page R2 gives idx 1 and reads
                // getOtherOutputParmsData(1), while R1 or an unknown name gives the main output
                // parms.
                int idx = genOutputPages.indexOf(pageName);
                if (idx == -1 || idx == 0)
                {
                    return (WTParmsData) getWebIntRegionData().getOutputParmsData();
                }
                // Not the first page...
                return (WTParmsData) getWebIntRegionData().getOtherOutputParmsData(idx);
            }
        }
        // Reached when there is only one result form, or when the page-name list is null or empty.
        return (WTParmsData) getWebIntRegionData().getOutputParmsData();
    }

    public void disableDefaultButton()
    {
        // Captured only on the first call; on later calls the saved button is kept, even though
        // the shell's default is null by then.
        if (defaultButton == null)
        {
            defaultButton = getShell().getDefaultButton();
        }
        getShell().setDefaultButton(null);

    }

    public void enableDefaultButton()
    {
        // Puts back the saved button, which is null if disableDefaultButton has never run.
        getShell().setDefaultButton(defaultButton);
    }
}
