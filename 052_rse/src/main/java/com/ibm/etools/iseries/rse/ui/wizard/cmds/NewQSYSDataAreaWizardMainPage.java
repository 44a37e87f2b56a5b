/*
 * First page of the data area wizard: it shows the library and object name prompt plus a radio
 * group choosing a *DEC, *CHAR or *LGL type. A radio selection pushes the chosen type to the
 * advanced page, rebuilds the command string that starts with "CRTDTAARA DTAARA(" and adds TYPE,
 * and recomputes completion. A type set before the controls exist is kept in inpType and applied
 * in prepareControls. The type chosen at finish is captured in newType for getDataAreaType.
 */
package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSBasePrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSDataAreaPrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSObjectPrompt;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

public class NewQSYSDataAreaWizardMainPage
       extends AbstractNewQSYSObjectWizardMainPage
{
    public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003.";

    private Button typeDecRB, typeCharRB, typeLglRB;
    /**
     * inpType holds a requested starting type; newType stays null until performFinishValidation
     * runs.
     */
    private String inpType, newType;

    public NewQSYSDataAreaWizardMainPage(Wizard wizard, IHost connection)
    {
    	super(wizard, connection,
    	      "NewQSYSDtaAraMainPage",    // page name //$NON-NLS-1$
              IBMiUIResources.RESID_CRTDTAARA_PAGE1_TITLE, // page title
              IBMiUIResources.RESID_CRTDTAARA_PAGE1_DESCRIPTION, // page description
    	      "wnda1000"                 // help id    //$NON-NLS-1$
    	     );
    }

    protected void internalPropogateDataAreaTypeChange()
    {
        NewQSYSDataAreaWizardAdvPage page2 =
          (NewQSYSDataAreaWizardAdvPage)getOurWizard().getPage2();

        // The advanced page may not exist yet, in which case it picks up the type later through
        // its own getDataAreaType.
        if (page2 != null)
        {
            page2.setDataAreaType(internalGetDataAreaType());
        }
    }

    protected String internalGetDataAreaType()
    {
        if (typeDecRB.getSelection()) return "*DEC";
        else if (typeCharRB.getSelection()) return "*CHAR";
        // Logical is the fallback when neither the decimal nor the character button is selected.
        return "*LGL";
    }

    /**
     * Stores the type so prepareControls can apply it, and also selects it at once when the
     * buttons already exist.
     */
    public void setDataAreaType(String daType)
    {
        inpType = daType;
        selectDataAreaType(daType);
    }

    protected void selectDataAreaType(String daType)
    {
       if (daType != null && typeDecRB != null && daType.equals("*DEC"))
       {
          typeDecRB.setSelection(true);
       }
       else if (daType.equals("*CHAR"))
       {
           typeCharRB.setSelection(true);
       }
       else
       {
           typeLglRB.setSelection(true);
       }
    }

    public String getDataAreaType()
    {
        return newType;
    }

    /**
     * The three radio buttons are created with this page as their listener, so every selection
     * change reaches this method.
     */
    public void handleEvent(Event e)
    {
        Widget source = e.widget;

        if (source == typeDecRB ||
            source == typeCharRB ||
            source == typeLglRB)
        {
            // The type goes to the advanced page first, so its length and decimals state matches
            // before this page rebuilds the full command.
            internalPropogateDataAreaTypeChange();
            buildCommandString();
            setPageComplete(isPageComplete());
        }
    }

    protected String getTextLabel()
    {
        return IBMiUIResources.RESID_CRTDTAARA_TEXT_PREFIX_LABEL;
    }

    protected String getTextTooltip()
    {
        return IBMiUIResources.RESID_CRTDTAARA_TEXT_PREFIX_TOOLTIP;
    }

    protected QSYSBasePrompt getObjectPrompt(Composite composite_prompts, int nbrColumns)
    {
        QSYSObjectPrompt entryObjPrompt = new QSYSDataAreaPrompt(composite_prompts, SWT.NONE, false, false);

        entryObjPrompt.setLibraryPromptLabel(IBMiUIResources.RESID_CRTDTAARA_LIBRARY_PREFIX_LABEL);
        entryObjPrompt.setLibraryToolTipText(IBMiUIResources.RESID_CRTDTAARA_LIBRARY_PREFIX_TOOLTIP);
        entryObjPrompt.setObjectPromptLabel(IBMiUIResources.RESID_CRTDTAARA_AREA_PREFIX_LABEL);
        entryObjPrompt.setObjectToolTipText(IBMiUIResources.RESID_CRTDTAARA_AREA_TIP);

        return entryObjPrompt;
    }

    protected void populateControls(Composite composite_prompts, int nbrColumns)
    {
        // Three columns place the three type buttons side by side in one row.
        Composite rbGroup = SystemWidgetHelpers.createGroupComposite(composite_prompts,
                                                          3,
                                                          IBMiUIResources.RESID_CRTDTAARA_TYPE_GROUP_PREFIX_LABEL);
        ((GridData)rbGroup.getLayoutData()).grabExcessVerticalSpace = false;
        ((GridData)rbGroup.getLayoutData()).verticalAlignment = GridData.BEGINNING;
        ((GridData)rbGroup.getLayoutData()).horizontalSpan = nbrColumns;
        ((GridData)rbGroup.getLayoutData()).horizontalAlignment = GridData.FILL;
        ((GridData)rbGroup.getLayoutData()).grabExcessHorizontalSpace = true;
        rbGroup.setToolTipText(IBMiUIResources.RESID_CRTDTAARA_TYPE_GROUP_PREFIX_TOOLTIP);

        typeDecRB = SystemWidgetHelpers.createRadioButton(rbGroup, this,
                                      IBMiUIResources.RESID_CRTDTAARA_TYPE_DEC_PREFIX_LABEL,
                                      IBMiUIResources.RESID_CRTDTAARA_TYPE_DEC_PREFIX_TOOLTIP);
        ((GridData)typeDecRB.getLayoutData()).horizontalAlignment = GridData.FILL;
        ((GridData)typeDecRB.getLayoutData()).grabExcessHorizontalSpace = true;

        typeCharRB = SystemWidgetHelpers.createRadioButton(rbGroup, this,
                                      IBMiUIResources.RESID_CRTDTAARA_TYPE_CHAR_PREFIX_LABEL,
                                      IBMiUIResources.RESID_CRTDTAARA_TYPE_CHAR_PREFIX_TOOLTIP);
        ((GridData)typeCharRB.getLayoutData()).horizontalAlignment = GridData.FILL;
        ((GridData)typeCharRB.getLayoutData()).grabExcessHorizontalSpace = true;

        typeLglRB = SystemWidgetHelpers.createRadioButton(rbGroup, this,
                                      IBMiUIResources.RESID_CRTDTAARA_TYPE_LGL_PREFIX_LABEL,
                                      IBMiUIResources.RESID_CRTDTAARA_TYPE_LGL_PREFIX_TOOLTIP);
        ((GridData)typeLglRB.getLayoutData()).horizontalAlignment = GridData.FILL;
        ((GridData)typeLglRB.getLayoutData()).grabExcessHorizontalSpace = true;
    }

    protected void prepareControls()
    {
        if (inpType != null)
        {
            selectDataAreaType(inpType);
        }
        else
        {
            // With no type requested, character is the default, matching the advanced page's
            // initial *CHAR state.
            typeCharRB.setSelection(true);
        }
    }

    protected void sizeControls(Composite composite_prompts, int nbrColumns)
    {
    }

   protected String getCommandStart() {
      return "CRTDTAARA DTAARA(";
   }

   protected String buildCommandStringDelta() {
      // Example: with the decimal button selected this yields "TYPE(*DEC)".
      String cmdStringDelta = "TYPE(" + internalGetDataAreaType() + ")";
      return cmdStringDelta;
    }	
   
	protected Control performFinishValidation() {
		// Only snapshots the selected type. This page never reports a control in error.
		newType = internalGetDataAreaType();
		return null;
	}

    protected boolean internalIsPageComplete()
    {
        return true;
    }

}
