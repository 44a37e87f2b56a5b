/*
 * Builds and runs an editor section for the security constraint selected in the main section. It
 * shows that constraint's transport guarantee and a per-language description of its user data
 * constraint, over either a JSR168 or a JSR286 portlet application model. The model kind is read
 * lazily from the artifact edit into portletAPIType, and every method branches on it to pick the
 * matching package, factory and util classes. Edits in the widgets go out as EMF commands on the
 * editing domain's command stack. Model changes come back through the shared SimpleTextAdapter,
 * and refresh re-reads the model into the widgets.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.UserDataConstraintType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionWithLang;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jst.j2ee.webapplication.TransportGuaranteeType;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Relies on the base section for the language area, the fLangProvider field and the fInFocusLost
 * guard flag, which handleFocusLost uses.
 */
public class SecC_UserSection extends PortletSectionWithLang {

    /**
     * Items are added in TransportGuaranteeType order, so a selection index doubles as the enum
     * value. The field is null until createCollapsableClient runs, and refresh uses that null as
     * its guard.
     */
    private CCombo fTypeCombo;
    /**
     * Multi-line field holding the description for currentLang; it is written back to the model
     * only on focus loss.
     */
    private Text fDescription;

    /**
     * One adapter instance is attached to the application model, to each displayed user data
     * constraint and to each displayed description. It is created in setupTextListeners and
     * detached and cleared in removeListeners.
     */
    private SimpleTextAdapter fAdapter;
    // the language currently selected in the language provider combo
    private String currentLang;
    /**
     * Holds either "JSR168" or "JSR286" and selects the model branch in every method. It is null
     * until first read from the artifact edit, so most methods load it before use; with any other
     * value the branches do nothing.
     */
    private String portletAPIType;

    public SecC_UserSection(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer initializer) {
        super(parent, style, aTitle, formInfo, initializer);
    }

    /**
     * Stacks three rows in a single-column container: type label and combo, the base class's
     * language area, then description label and text. Afterwards it gives all labels the same
     * width so the rows line up.
     */
    protected Composite createCollapsableClient(Composite c) {

        // The type must be known before the language area is chosen below.
        if(portletAPIType == null) {
            portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
        }
        Composite container = getWf().createComposite(c);
        GridLayout gl = new GridLayout();
        // Zero spacing lets the rows sit flush, because each inner row sets its own spacing.
        gl.verticalSpacing = 0;
        gl.horizontalSpacing = 0;
        container.setLayout(gl);
        GridData data = new GridData(GridData.FILL_BOTH);                                                
        container.setLayoutData(data);

        Composite container1 = getWf().createComposite(container);
        GridLayout gl1 = new GridLayout();
        gl1.numColumns = 2;
        gl1.verticalSpacing = 7;
        gl1.horizontalSpacing = 6;
        container1.setLayout(gl1);
        GridData data1 = new GridData(GridData.FILL_BOTH);                                                
        container1.setLayoutData(data1);

        Label typeLabel = getWf().createLabel(container1, PortletAppEditUI._UI_Type); 
        // Starts the shared label width at the type label's natural width; it grows once the other
        // labels exist.
        int max = typeLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
        fTypeCombo = getWf().createCCombo(container1);
        // Index i is both the combo position and the argument to TransportGuaranteeType.get, and
        // handleCComboSelected and updateCombo rely on that match. Indexes 0, 1 and 2 get the
        // None, Integral and Confidential messages with the literal name bound in; any further
        // index would add an empty item.
        for (int i = 0; i < TransportGuaranteeType.VALUES.size(); i++) {
            String TransportGuaranteeTypeName = TransportGuaranteeType.get(i).getName();
            StringBuffer fTypeComboText = new StringBuffer();
            switch (i) {
                case 0:
                    fTypeComboText.append(NLS.bind(PortletAppEditUI._UI_UDC_Type_None, TransportGuaranteeTypeName));
                    break;
                case 1:
                    fTypeComboText.append(NLS.bind(PortletAppEditUI._UI_UDC_Type_Integral, TransportGuaranteeTypeName));
                    break;
                case 2:
                    fTypeComboText.append(NLS.bind(PortletAppEditUI._UI_UDC_Type_Confidential, TransportGuaranteeTypeName));
                    break;
                default:
                    break;
            }
            fTypeCombo.add(fTypeComboText.toString());
        }
        data1 = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
        // A small width hint keeps long item texts from setting the section's preferred width,
        // while FILL_HORIZONTAL still stretches the combo.
        data1.widthHint = 100;
        fTypeCombo.setLayoutData(data1);
        // Only a normal selection writes to the model; default selection is ignored.
        fTypeCombo.addSelectionListener(
            new SelectionListener() {
                public void widgetSelected(SelectionEvent event) {
                    handleCComboSelected(event);
                }

                public void widgetDefaultSelected(SelectionEvent event) {
                }
            });
        getWf().paintBordersFor(container1);

        if(portletAPIType == null) {
            portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
        }
        // Builds the language area with the API that matches the model kind. With neither type, no
        // language area is created.
        if(portletAPIType.equals("JSR168")) { //$NON-NLS-1$
            createLangArea(container, 1);
        }else if(portletAPIType.equals("JSR286")) { //$NON-NLS-1$
            createLangArea20(container, 1);
        }
        
        // Container for description
        Composite container3 = getWf().createComposite(container);
        GridLayout gl3 = new GridLayout();
        gl3.numColumns = 3;
        gl3.verticalSpacing = 7;
        gl3.horizontalSpacing = 6;
        container3.setLayout(gl3);
        GridData data3 = new GridData(GridData.FILL_BOTH);                                                
        container3.setLayoutData(data3);

        // Create label and text for description
        Label descLabel = getWf().createLabel(container3, PortletAppEditUI._UI_Description); 
        fDescription = getWf().createText(container3, "", SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);                        //$NON-NLS-1$
        GridData gd3 = new GridData(GridData.FILL_BOTH);
        // A short initial height; FILL_BOTH lets the field grow with the section.
        gd3.heightHint = 30;
        fDescription.setLayoutData(gd3);

        // Takes the widest of the type, description and language labels. For example, widths 40,
        // 75 and 60 give 75, which is applied to all three.
        max = Math.max(descLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, max);
        max =  Math.max(getLangLabelWidth(), max);
        
        GridData gd = new GridData();
        gd.widthHint = max;
        typeLabel.setLayoutData(gd);

        gd = new GridData();
        gd.widthHint = max;
        descLabel.setLayoutData(gd);
        
        if(portletAPIType == null) {
            portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
        }
        // Applies the shared width to the language label through the API that matches the one used
        // to create it.
        if(portletAPIType.equals("JSR168")) { //$NON-NLS-1$
            setLangLabelWidth(max);
        }else if(portletAPIType.equals("JSR286")) { //$NON-NLS-1$
            setLangLabelWidth20(max);
        }
        getWf().paintBordersFor(container3);
        // Registers the text so handleFocusLost commits its contents when it loses focus.
        addFocusListener(fDescription);
        return container;
    }

    /**
     * Creates the shared adapter and attaches it to the whole application model. Per-element
     * attachments are made later in the update and handle methods. This method calls equals on
     * portletAPIType without loading it, so an earlier call must already have set the field.
     */
    @Override
    protected void setupTextListeners() {

        super.setupTextListeners();

        fAdapter = new SimpleTextAdapter(this);
        if(portletAPIType.equals("JSR168")) { //$NON-NLS-1$
            PortletapplicationUtil.adaptTextAdapter(getPortletAppModel(), fAdapter);
        }else if(portletAPIType.equals("JSR286")) { //$NON-NLS-1$
            PortletapplicationUtil20.adaptTextAdapter(getPortletApp20Model(), fAdapter);
        }
    }

    /**
     * Writes the chosen transport guarantee. If the selected constraint has no user data
     * constraint, one is created with the new value and attached by a single set command.
     * Otherwise a set command changes only the guarantee, and only when the index differs from the
     * stored value. If validateState fails, the event is vetoed and the combo is restored from the
     * model.
     */
    protected void handleCComboSelected(SelectionEvent e) {

        if (validateState()) {
            // Stays 0, the first combo entry, when there is no constraint or no recognised stored
            // value.
            int oldUDCvalue = 0;
            if(portletAPIType == null) {
                portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
            }
            if(portletAPIType.equals("JSR168")) { //$NON-NLS-1$
                UserDataConstraintType udc = null;
                SecurityConstraintType securityConstraint = (SecurityConstraintType) getSelectedOjectFromMainSection();
                if (securityConstraint != null) {
                    udc = securityConstraint.getUserDataConstraint();
                    if (udc != null) {
                        // The JSR168 model stores the guarantee as a name string, so it is mapped
                        // back to the enum by name before its value is compared.
                        TransportGuaranteeType tgt = TransportGuaranteeType.get(udc.getTransportGuarantee());
                        if (tgt != null)
                            oldUDCvalue = tgt.getValue();
                    }
                }
                JSRPortletPackage wap = PortletSectionUtil.getPortletapplicationPackage();
                // The selection index is used directly as the enum value, matching the order in
                // which items were added.
                int newUDCvalue = fTypeCombo.getSelectionIndex();
     
                if (udc == null) {
                    JSRPortletFactory waf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
                    udc = waf.createUserDataConstraintType();
                    // The value is set before the command runs, so one command attaches the
                    // constraint together with its guarantee and one undo removes both.
                    udc.setTransportGuarantee(TransportGuaranteeType.get(newUDCvalue).getName());

                    // Update adapter
                    PortletapplicationUtil.adaptTextAdapter(udc, fAdapter);
                    // Add the UserDataConstraint here.
                    org.eclipse.emf.common.command.Command cmd = SetCommand.create(getEditingDomain(), securityConstraint, wap.getSecurityConstraintType_UserDataConstraint(), udc);
                    ((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Add_user_data_constraint);
                    // Executing through the command stack makes the addition undoable as a single
                    // step carrying the add label.
                    getEditingDomain().getCommandStack().execute(cmd);
                } else if (newUDCvalue != oldUDCvalue) {
                    EStructuralFeature feature = wap.getUserDataConstraintType_TransportGuarantee();
                    TransportGuaranteeType tgt = TransportGuaranteeType.get(newUDCvalue);
                    org.eclipse.emf.common.command.Command cmd = SetCommand.create(getEditingDomain(), udc, feature, tgt.getName());
                    ((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Transport_guarentee_change);
                    getEditingDomain().getCommandStack().execute(cmd);
                }
            }else if(portletAPIType.equals("JSR286")) { //$NON-NLS-1$
                // Mirrors the JSR168 branch with app20 types. Here the guarantee feature holds the
                // enum object itself, so tgt is passed as-is rather than as its name.
                com.ibm.etools.portal.model.app20.UserDataConstraintType udc = null;
                com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) getSelectedOjectFromMainSection();
                if (securityConstraint != null) {
                    udc = securityConstraint.getUserDataConstraint();
                    if (udc != null) {
                        com.ibm.etools.portal.model.app20.TransportGuaranteeType tgt = udc.getTransportGuarantee();
                        if (tgt != null)
                            oldUDCvalue = tgt.getValue();
                    }
                }
                JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
                int newUDCvalue = fTypeCombo.getSelectionIndex();
     
                if (udc == null) {
                    JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
                    udc = waf.createUserDataConstraintType();
                    udc.setTransportGuarantee(com.ibm.etools.portal.model.app20.TransportGuaranteeType.get(newUDCvalue));

                    // Update adapter
                    PortletapplicationUtil20.adaptTextAdapter(udc, fAdapter);
                    // Add the UserDataConstraint here.
                    org.eclipse.emf.common.command.Command cmd = SetCommand.create(getEditingDomain(), securityConstraint, wap.getSecurityConstraintType_UserDataConstraint(), udc);
                    ((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Add_user_data_constraint);
                    getEditingDomain().getCommandStack().execute(cmd);
                } else if (newUDCvalue != oldUDCvalue) {
                    EStructuralFeature feature = wap.getUserDataConstraintType_TransportGuarantee();
                    com.ibm.etools.portal.model.app20.TransportGuaranteeType tgt = com.ibm.etools.portal.model.app20.TransportGuaranteeType.get(newUDCvalue);
                    org.eclipse.emf.common.command.Command cmd = SetCommand.create(getEditingDomain(), udc, feature, tgt);
                    ((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Transport_guarentee_change);
                    getEditingDomain().getCommandStack().execute(cmd);
                }
            }
            // Runs after either branch once validation has passed, including when no command was
            // issued.
            setEnabled(true);
        }
        else {
            // Don't allow the change and reset the display
            e.doit = false;
            updateTypeCombo();
        }
    }

    /**
     * Commits the description text for currentLang when it differs from the stored one. If no
     * description exists for that language, a new one carrying currentLang is added. If one
     * exists, non-empty text sets its value and empty text removes it. fInFocusLost keeps a nested
     * focus-lost event from repeating the commit while the command runs.
     */
    @Override
    protected void handleFocusLost(FocusEvent e) {

        if (!fInFocusLost) {
            fInFocusLost = true;
    
            EStructuralFeature feature = null;
            String value = null;
            // The label stays empty and feature stays null unless a change passes validation; no
            // command is built without a feature.
            String label = ""; //$NON-NLS-1$
     
            if(portletAPIType == null) {
                portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
            }
            if(portletAPIType.equals("JSR168")) { //$NON-NLS-1$
                JSRPortletPackage wap = PortletSectionUtil.getPortletapplicationPackage();
                SecurityConstraintType securityConstraint = (SecurityConstraintType) getSelectedOjectFromMainSection();
                UserDataConstraintType udc = securityConstraint.getUserDataConstraint();
     
                if (udc != null) {
                    String newText = fDescription.getText();
                    // Find the description for the current language
                    EList descs = udc.getDescription();
                    DescriptionType existingDesc = PortletapplicationUtil.getDescription(descs, currentLang);
                    // A missing description compares as empty text, so leaving the field empty
                    // when nothing is stored issues no command.
                    if (!newText.equals(PortletSectionUtil.convertNull(existingDesc != null ? existingDesc.getValue() : ""))) { //$NON-NLS-1$
                        if (validateState()) {
                            // The feature depends on the path: a new description is added to the
                            // constraint's description list, while an existing one has its value
                            // feature set.
                            feature = existingDesc != null ? wap.getDescriptionType_Value() : wap.getUserDataConstraintType_Description();
                            value = newText;
                            label = PortletAppEditUI._UI_Description_change;
                        } else {
                            // Don't allow the change and reset the display
                            updateDescription();
                        }
                    }
     
                    if (feature != null) {
                        org.eclipse.emf.common.command.Command cmd = null;
     
                        // Reaching this branch means the text differed from the empty comparison
                        // value.
                        if (existingDesc == null) {
                            // Create and add a description
                            JSRPortletFactory waf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
                            existingDesc = waf.createDescriptionType();
                            // A description created while no language is selected carries no lang
                            // attribute.
                            if (currentLang != null)
                                existingDesc.setLang(currentLang);
                            existingDesc.setValue(value);
     
                            cmd = AddCommand.create(getEditingDomain(), udc, feature, existingDesc);
                            // Update adapter
                            PortletapplicationUtil.adaptTextAdapter(existingDesc, fAdapter);
                        } else if (value.length() != 0) {
                            cmd = SetCommand.create(getEditingDomain(), existingDesc, feature, value);
                        } else {
                            // Empty text removes this language's description entry rather than
                            // storing an empty value. Removal uses the constraint's description
                            // list, not feature.
                            cmd = RemoveCommand.create(getEditingDomain(), udc, wap.getUserDataConstraintType_Description(), existingDesc);
                        }
     
                        if (cmd != null) {
                            ((AbstractCommand) cmd).setLabel(label);
                            getEditingDomain().getCommandStack().execute(cmd);
                        }
                    }
                }
            }else if(portletAPIType.equals("JSR286")) { //$NON-NLS-1$
                JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
                com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) getSelectedOjectFromMainSection();
                com.ibm.etools.portal.model.app20.UserDataConstraintType udc = securityConstraint.getUserDataConstraint();
     
                if (udc != null) {
                    String newText = fDescription.getText();
                    // Find the description for the current language
                    EList descs = udc.getDescription();
                    com.ibm.etools.portal.model.app20.DescriptionType existingDesc = PortletapplicationUtil20.getDescription(descs, currentLang);
                    if (!newText.equals(PortletSectionUtil.convertNull(existingDesc != null ? existingDesc.getValue() : ""))) { //$NON-NLS-1$
                        if (validateState()) {
                            feature = existingDesc != null ? wap.getDescriptionType_Value() : wap.getUserDataConstraintType_Description();
                            value = newText;
                            label = PortletAppEditUI._UI_Description_change;
                        } else {
                            // Don't allow the change and reset the display
                            updateDescription();
                        }
                    }
     
                    if (feature != null) {
                        org.eclipse.emf.common.command.Command cmd = null;
     
                        if (existingDesc == null) {
                            // Create and add a description
                            JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
                            existingDesc = waf.createDescriptionType();
                            if (currentLang != null)
                                existingDesc.setLang(currentLang);
                            existingDesc.setValue(value);
     
                            cmd = AddCommand.create(getEditingDomain(), udc, feature, existingDesc);
                            // Update adapter
                            PortletapplicationUtil20.adaptTextAdapter(existingDesc, fAdapter);
                        } else if (value.length() != 0) {
                            cmd = SetCommand.create(getEditingDomain(), existingDesc, feature, value);
                        } else {
                            cmd = RemoveCommand.create(getEditingDomain(), udc, wap.getUserDataConstraintType_Description(), existingDesc);
                        }
     
                        if (cmd != null) {
                            ((AbstractCommand) cmd).setLabel(label);
                            getEditingDomain().getCommandStack().execute(cmd);
                        }
                    }
                }
            }
            // Clears the guard so the next focus loss is handled.
            fInFocusLost = false;
        }
    }

    /**
     * Does nothing until the widgets exist or when canRefresh refuses. It enables widgets
     * according to whether a constraint is selected, then reloads the combo and the language part.
     * The description runs last, so it reads the provider's selection after the language part is
     * updated.
     */
    @Override
    public void refresh() {

        if (fTypeCombo != null) {
            if (!canRefresh()) {
                return;
            }
    
            if(portletAPIType == null) {
                portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
            }
            if(portletAPIType.equals("JSR168")) { //$NON-NLS-1$
                SecurityConstraintType securityConstraint = (SecurityConstraintType) getSelectedOjectFromMainSection();
    
                enableWdgets(securityConstraint != null);
                updateTypeCombo();
                updateLangPart10(securityConstraint != null);
            }else if(portletAPIType.equals("JSR286")) { //$NON-NLS-1$
                com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) getSelectedOjectFromMainSection();
    
                enableWdgets(securityConstraint != null);
                updateTypeCombo();
                updateLangPart20(securityConstraint != null);
            }
            updateDescription();
        }
    }

    /**
     * Changes nothing in read-only mode. The combo simply follows enabled. The description also
     * needs a selected constraint that already has a user data constraint, because handleFocusLost
     * only writes into an existing one.
     */
    protected void enableWdgets(boolean enabled) {

        if (!isReadOnly()) {
            if (fTypeCombo != null && !fTypeCombo.isDisposed()) {
                fTypeCombo.setEnabled(enabled);
            }
    
            if (fDescription != null && !fDescription.isDisposed()) {
                if(portletAPIType == null) {
                    portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
                }
                if(portletAPIType.equals("JSR168")) { //$NON-NLS-1$
                    SecurityConstraintType securityConstraint = (SecurityConstraintType) getSelectedOjectFromMainSection();
                    fDescription.setEnabled(enabled && (securityConstraint != null) && securityConstraint.getUserDataConstraint() != null);
                }else if(portletAPIType.equals("JSR286")) { //$NON-NLS-1$
                    com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) getSelectedOjectFromMainSection();
                    fDescription.setEnabled(enabled && (securityConstraint != null) && securityConstraint.getUserDataConstraint() != null);
                }
            }
        }
    }

    /**
     * Selects the combo index for the selected constraint's guarantee and attaches the shared
     * adapter to its user data constraint, so later model changes reach the section.
     */
    private void updateTypeCombo() {

        // Remains 0 when there is no constraint, no user data constraint or no recognised value.
        int newUDC = 0; // Default of None
        if(portletAPIType == null) {
            portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
        }
        if(portletAPIType.equals("JSR168")) { //$NON-NLS-1$
            SecurityConstraintType securityConstraint = (SecurityConstraintType) getSelectedOjectFromMainSection();
            if (securityConstraint != null) {
                UserDataConstraintType udc = securityConstraint.getUserDataConstraint();
    
                if (udc != null) {
                    // Update adapter
                    PortletapplicationUtil.adaptTextAdapter(udc, fAdapter);
    
                    // A stored name that matches no literal leaves the default 0.
                    TransportGuaranteeType tgt = TransportGuaranteeType.get(udc.getTransportGuarantee());
     
                    if (tgt != null)
                        newUDC = tgt.getValue();
                }
            }
        }else if(portletAPIType.equals("JSR286")) { //$NON-NLS-1$
            com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) getSelectedOjectFromMainSection();
            if (securityConstraint != null) {
                com.ibm.etools.portal.model.app20.UserDataConstraintType udc = securityConstraint.getUserDataConstraint();
    
                if (udc != null) {
                    // Update adapter
                    PortletapplicationUtil20.adaptTextAdapter(udc, fAdapter);
    
                    // The JSR286 model stores the enum itself, so no name lookup is needed.
                    com.ibm.etools.portal.model.app20.TransportGuaranteeType tgt = udc.getTransportGuarantee();
     
                    if (tgt != null)
                        newUDC = tgt.getValue();
                }
            }
        }
        updateCombo(fTypeCombo, newUDC);
    }

    /**
     * Touches the combo only when its selection differs from newVal. An index past the last item,
     * for example 3 with three items, clears the text instead of selecting.
     */
    protected void updateCombo(CCombo combo, int newVal) {

        if (fTypeCombo != null && !fTypeCombo.isDisposed()) {
            if (combo.getSelectionIndex() != newVal) {
                if (newVal < combo.getItemCount())
                    combo.select(newVal);
                else
                    combo.setText(""); //$NON-NLS-1$
            }
        }
    }

    /**
     * Shows the description for the provider's selected language and caches that language in
     * currentLang for handleFocusLost. It also attaches the shared adapter to the user data
     * constraint and to the found description.
     */
    private void updateDescription() {

        if (fDescription != null && !fDescription.isDisposed()) {
            String newDescription = null;
            if(portletAPIType == null) {
                portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
            }
            if(portletAPIType.equals("JSR168")) { //$NON-NLS-1$
                SecurityConstraintType securityConstraint = (SecurityConstraintType) getSelectedOjectFromMainSection();
                if (securityConstraint != null) {
                    UserDataConstraintType udc = securityConstraint.getUserDataConstraint();
     
                    if (udc != null) {
                        PortletapplicationUtil.adaptTextAdapter(udc, fAdapter);
                        EList descs = udc.getDescription();
                        // Without a provider, currentLang keeps its last value, so a later commit
                        // targets that language.
                        if (fLangProvider != null)
                            currentLang = fLangProvider.getSelectedLang();
                        DescriptionType desc = PortletapplicationUtil.getDescription(descs, currentLang);
                        PortletapplicationUtil.adaptTextAdapter(desc, fAdapter);
                        newDescription = desc != null ? desc.getValue() : null;
                    }
                }
     
                // The field is rewritten only when its text actually changes, so identical text is
                // left untouched.
                if (!PortletSectionUtil.convertNull(newDescription).equals(fDescription.getText()))
                    fDescription.setText(PortletSectionUtil.convertNull(newDescription));
            }else if(portletAPIType.equals("JSR286")) { //$NON-NLS-1$
                com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) getSelectedOjectFromMainSection();
                if (securityConstraint != null) {
                    com.ibm.etools.portal.model.app20.UserDataConstraintType udc = securityConstraint.getUserDataConstraint();
     
                    if (udc != null) {
                        PortletapplicationUtil20.adaptTextAdapter(udc, fAdapter);
                        EList descs = udc.getDescription();
                        if (fLangProvider != null)
                            currentLang = fLangProvider.getSelectedLang();
                        com.ibm.etools.portal.model.app20.DescriptionType desc = PortletapplicationUtil20.getDescription(descs, currentLang);
                        PortletapplicationUtil20.adaptTextAdapter(desc, fAdapter);
                        newDescription = desc != null ? desc.getValue() : null;
                    }
                }
     
                if (!PortletSectionUtil.convertNull(newDescription).equals(fDescription.getText()))
                    fDescription.setText(PortletSectionUtil.convertNull(newDescription));
            }
        }
    }

    /**
     * A language change reruns the full refresh, so the combo, language part and description all
     * follow the new language.
     */
    protected void handleLangSelected(SelectionEvent event) {

        refresh();
    }

    /**
     * Stores the provider in the base field that updateDescription reads; until it is set,
     * currentLang is never updated from a provider.
     */
    public void setLangProvider(LanguageProvider provider) {

        fLangProvider = provider;
    }

    /**
     * Detaches the shared adapter from the application model, from every constraint's user data
     * constraint and from their descriptions. Clearing fAdapter afterwards makes a second call do
     * nothing.
     */
    public void removeListeners() {

        if (fAdapter != null) {
            if(portletAPIType == null) {
                portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
            }
            if(portletAPIType.equals("JSR168")) { //$NON-NLS-1$
                PortletAppType portletApp = getPortletAppModel();
                if(portletApp != null) {
                    portletApp.eAdapters().remove(fAdapter);
     
                    // Walks all constraints, not only the selected one, because the update methods
                    // may have attached the adapter to any constraint shown earlier.
                    for (Iterator it = portletApp.getSecurityConstraint().iterator(); it.hasNext();) {
                        SecurityConstraintType securityConstraint = (SecurityConstraintType) it.next();
                        UserDataConstraintType userDataConstraint = securityConstraint.getUserDataConstraint();
                        if (userDataConstraint != null) {
                            userDataConstraint.eAdapters().remove(fAdapter);
     
                            PortletapplicationUtil.removeAdapters(userDataConstraint.getDescription(), fAdapter);
                        }
                    }
                }
            }else if(portletAPIType.equals("JSR286")) { //$NON-NLS-1$
                // Same detachment over the JSR286 model, using its own util to remove the adapter
                // from descriptions.
                com.ibm.etools.portal.model.app20.PortletAppType portletApp = getPortletApp20Model();
                if(portletApp != null) {
                    portletApp.eAdapters().remove(fAdapter);
     
                    for (Iterator it = portletApp.getSecurityConstraint().iterator(); it.hasNext();) {
                        com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) it.next();
                        com.ibm.etools.portal.model.app20.UserDataConstraintType userDataConstraint = securityConstraint.getUserDataConstraint();
                        if (userDataConstraint != null) {
                            userDataConstraint.eAdapters().remove(fAdapter);
     
                            PortletapplicationUtil20.removeAdapters(userDataConstraint.getDescription(), fAdapter);
                        }
                    }
                }
            }
            fAdapter = null;
        }
    }
}
