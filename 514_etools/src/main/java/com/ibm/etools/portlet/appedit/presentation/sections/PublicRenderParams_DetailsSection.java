/*
 * Shows and edits the public render parameter selected in the main section: its plain name or
 * namespace-qualified QName, its identifier and one description per language. refresh and the
 * update methods copy that model object into the widgets. handleFocusLost and handleButtonSelected
 * turn edits into EMF commands run on the editing domain's command stack. The two namespace radio
 * buttons decide which model field carries the name: the name attribute or a QName. One shared
 * SimpleTextAdapter is hung on the application, the parameter, its descriptions and its QName, and
 * removeListeners takes it off again.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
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
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.jst.j2ee.common.internal.impl.CommonFactoryImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Holds no model state of its own: every handler asks getSelectedOjectFromMainSection for the
 * current parameter, so selection changes in the main section are picked up on the next refresh or
 * edit.
 */
public class PublicRenderParams_DetailsSection extends PortletSectionWithLang
{
  private Text fNameText;

  private Text fDescriptionText;

  private Text nsText;
  
  private Text fIdentifierText;

  /**
   * Language of the description being shown and edited; copied from fLangProvider in
   * updateDescriptionText and then used by handleFocusLost to find or create the matching
   * DescriptionType.
   */
  private String currentLang;

  /**
   * Index 0 is the default namespace, where the name lives in the name attribute; index 1 is the
   * custom namespace, where the name is the local part of the QName.
   */
  private Button[] nsButtons;

  /**
   * Created in setupTextListeners and added to each model object the section displays, so changes
   * to any of them notify this section; removeListeners detaches it from all of them.
   */
  private SimpleTextAdapter fAdapter; // The EMF adapter. One for all.

  private SelectionAdapter fSelectionAdapter; // The selection listener for all radio buttons

  public PublicRenderParams_DetailsSection(Composite parent, int style, String aTitle, String formInfo,
      SectionControlInitializer initializer)
  {
    super(parent, style, aTitle, formInfo, initializer);
  }

  /**
   * Builds, top to bottom, the name row, the namespace radios and text, the identifier row, the
   * language area and the description row, then wires listeners once every widget exists.
   */
  protected Composite createCollapsableClient(Composite c)
  {
    Composite container = getWf().createComposite(c);

    Composite container0 = getWf().createComposite(container);
    GridLayout gl0 = new GridLayout();
    gl0.numColumns = 2;
    gl0.verticalSpacing = 7;
    gl0.horizontalSpacing = 6;
    container0.setLayout(gl0);
    GridData data0 = new GridData(GridData.FILL_BOTH);
    container0.setLayoutData(data0);
    
    Label nameLabel = getWf().createLabel(container0, PortletAppEditUI._UI_Name);
    // max collects the widest label so that all labels share one width; for example name 40,
    // identifier 70, description 60 and language 55 pixels give 70.
    int max = nameLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
    fNameText = getWf().createText(container0, "");
    GridData gd = new GridData(GridData.FILL_HORIZONTAL
            | GridData.VERTICAL_ALIGN_CENTER);
    fNameText.setLayoutData(gd);	    
    getWf().paintBordersFor(container0);

    // namespace: default or custom
    Composite container01 = getWf().createComposite(container);
    GridLayout gl1 = new GridLayout();
    gl1.verticalSpacing = 7;
    gl1.horizontalSpacing = 6;
    container01.setLayout(gl1);
    // Two buttons are created in the index order that getSelectionIndex and the handlers rely on:
    // default first, then custom.
    nsButtons = new Button[2];
    for (int i = 0; i < nsButtons.length; i++)
    {
      String resource = null;
      switch (i)
      {
        case 0:
          resource = PortletAppEditUI._UI_Label_for_default_namespace;
          break;
        case 1:
          resource = PortletAppEditUI._UI_Label_for_custom_namespace;
          break;
        default:
          break;
      }
      nsButtons[i] = getWf().createButton(container01, resource, SWT.RADIO);
    }
    nsText = getWf().createText(container01, "");
    GridData csgd = new GridData(GridData.FILL_BOTH);
    // The namespace text is indented under the radios; the radio container is further indented by
    // max below so it lines up with the text fields.
    csgd.horizontalIndent = 20;
    nsText.setLayoutData(csgd);
    getWf().paintBordersFor(container01);
    
    // identifier start
    Composite identifierContainer = getWf().createComposite(container);
    GridLayout vtgl = new GridLayout();
    vtgl.numColumns = 2;
    vtgl.verticalSpacing = 7;
    vtgl.horizontalSpacing = 6;
    identifierContainer.setLayout(vtgl);
    GridData vtdata = new GridData(GridData.FILL_BOTH);
    identifierContainer.setLayoutData(vtdata);
    
    Label identifierLabel = getWf().createLabel(identifierContainer, PortletAppEditUI._UI_Label_for_identifier);
    max = Math.max(identifierLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, max);
    fIdentifierText = getWf().createText(identifierContainer, "", SWT.SINGLE);
    GridData vtgd = new GridData(GridData.FILL_HORIZONTAL
            | GridData.VERTICAL_ALIGN_CENTER);
    fIdentifierText.setLayoutData(vtgd);	    
		
    getWf().paintBordersFor(identifierContainer);
    // identifier end	
    
    GridLayout gl = new GridLayout();
    gl.verticalSpacing = 0;
    gl.horizontalSpacing = 0;
    GridData data = new GridData(GridData.FILL_BOTH);
    container.setLayoutData(data);
    container.setLayout(gl);

    // The language chooser sits between the identifier and the description, because only the
    // description is stored per language.
    createLangArea20(container, 1);

    Composite container1 = getWf().createComposite(container);
    GridLayout gl2 = new GridLayout();
    gl2.numColumns = 3;
    gl2.verticalSpacing = 7;
    gl2.horizontalSpacing = 6;
    container1.setLayout(gl2);
    GridData data1 = new GridData(GridData.FILL_BOTH);
    container1.setLayoutData(data1);

    Label descLabel = getWf().createLabel(container1, PortletAppEditUI._UI_Description);
    max = Math.max(descLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, max);
    gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    descLabel.setLayoutData(gd);

    fDescriptionText = getWf().createText(container1, "",
            SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
    gd = new GridData(GridData.FILL_BOTH);
    gd.heightHint = 40;
    fDescriptionText.setLayoutData(gd);

    // The language area's label takes part in the width calculation, and setLangLabelWidth20 then
    // gives it the same width, so all five rows align.
    int langWidth = getLangLabelWidth20();
    max = Math.max(max, langWidth);
    gd = new GridData();
    gd.widthHint = max;
    descLabel.setLayoutData(gd);
    setLangLabelWidth20(max);// Set the finally determined max.
    nameLabel.setLayoutData(gd);
    identifierLabel.setLayoutData(gd);
    gd = new GridData(GridData.FILL_BOTH);
    gd.horizontalIndent = max;
    container01.setLayoutData(gd);	

    getWf().paintBordersFor(container1);
    // Listeners are added only after all widgets exist, since the handlers read nsButtons, nsText
    // and the other text fields.
    addButtonListeners();
    addFocusListener(fNameText);
    addFocusListener(fDescriptionText);
    addFocusListener(fIdentifierText);
    addFocusListener(nsText);

    return container;

  }

  private void addButtonListeners() {
	    for (int i = 0; i < nsButtons.length; i++)
	    {
	      addSelectionListener(nsButtons[i]);
	    }
	  }

  /**
   * Lazily creates one SelectionAdapter and reuses it for every button, so both radios route to
   * handleButtonSelected.
   */
  protected void addSelectionListener(Button b)
  {
    if (fSelectionAdapter == null)
    {
      fSelectionAdapter = new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e)
        {
          handleButtonSelected(e);
        }
      };
    }
    b.addSelectionListener(fSelectionAdapter);
  }

	/**
	 * Returns the index of the first selected radio button, or -1 when neither is selected.
	 */
	private int getSelectionIndex() {
		for (int i = 0; i < nsButtons.length; i++) {
			if (nsButtons[i].getSelection()) {
				return i;
			}
		}
		return -1;
	}
  /**
   * Switches the parameter between the name attribute and a QName when the user picks a namespace
   * radio.
   */
  protected void handleButtonSelected(SelectionEvent e)
  {

	    PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();
	    if (renderParam == null)
		{
			return;
		}
	    // A radio change raises events for both the button losing and the button gaining
	    // selection; only the event from the newly selected button is handled.
	    boolean handle = (e.widget == nsButtons[getSelectionIndex()]);
	    if (!handle)
		{
			return;
		}
	    Command cmd = null;
	    String renderParamName = null;
	    CompoundCommand cmd2 = new CompoundCommand();
	    cmd = cmd2;
	    if (validateState()) {	      
	      int index = getSelectionIndex();
	      // The default branch applies only when the parameter currently has no name; if a name is
	      // already set the widgets are just refreshed.
	      if (index == 0) {// Default namespace
	        renderParamName = renderParam.getName();	        
	        if (renderParamName != null) {// Already uses the default namespace
	          refresh();
	          return;
	        }
	        
	        // SetCommand.create only builds the command, so the QName is still present when its
	        // local part is read on the next step; both steps run together at execute, clearing
	        // the QName and moving its local part into the name.
	        cmd2.append(
	                SetCommand.create(
	                    getEditingDomain(),
	                    renderParam,
	                    PortletSectionUtil.getPortletapplication20Package()
	                        .getPublicRenderParameterType_Qname(),
	                    null));
	        
	        renderParamName = ((QName) renderParam.getQname()).getLocalPart();
	        cmd2.append(
		            SetCommand.create(
		                getEditingDomain(),
		                renderParam,
		                PortletSectionUtil.getPortletapplication20Package()
		                    .getPublicRenderParameterType_Name(),
		                renderParamName));
	      } else if (index == 1) {// Custom namespace
	        QName qname = (QName) renderParam.getQname();
	        if (qname != null) {// Already uses a custom namespace
	          return;
	        }
	        
	        setNSText(true, "");
	      }
	      cmd2.setLabel(PortletAppEditUI._UI_NamespaceURI_change);
	      getEditingDomain().getCommandStack().execute(cmd);
	    }

  }

	/**
	 * When switching to a custom namespace whose URI already equals the field's text, only enables
	 * the field and leaves text and radios alone; otherwise sets both radios and the field's text
	 * and state.
	 */
	private void setNSText(boolean isCustomNS, String namespaceURI) {
		if (nsText.isDisposed()) {
			return;
		}
		if (isCustomNS && namespaceURI != null
				&& namespaceURI.equals(nsText.getText())) {
			if (!nsText.isEnabled()) {
				nsText.setEnabled(true);
			}
			return;
		}		
			nsButtons[0].setSelection(!isCustomNS);
			nsButtons[1].setSelection(isCustomNS);
			if (!isCustomNS) {
				// In default mode the field shows the application's default namespace, or empty
				// when it has none, and is disabled because that value is not edited here.
				String defaultNS = getPortletApp20Model()
						.getDefaultNamespace();
				defaultNS = defaultNS == null ? "" : defaultNS;
				nsText.setText(defaultNS);
				nsText.setEnabled(false);
			} else {
				nsText.setText(namespaceURI);
				nsText.setEnabled(true);
				nsText.setEditable(true);
			}	
  }

  /**
   * Commits the edit of whichever field lost focus; each branch builds at most one command, which
   * is labelled and executed at the end, and fInFocusLost is reset on every exit so re-entrant
   * focus events are ignored meanwhile.
   */
  protected void handleFocusLost(FocusEvent e)
  {
    if (!fInFocusLost)
    {
      fInFocusLost = true;

      Command cmd = null;
      String label = "";

      PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();
      if (renderParam == null)
      {
        fInFocusLost = false;
        return;// shouldn't get here but don't fail doing nothing either
      }

      EStructuralFeature feature = null;
      String value = null;
      String newText = null;

      JSRPortlet20Package wap = PortletSectionUtil
          .getPortletapplication20Package();

      // namespace URI
      if (e.widget == nsText)
      {
        QName existingQName = (QName) renderParam.getQname();
        String existingURI = null;
        
        if (existingQName != null){
          existingURI = existingQName.getNamespaceURI();
          // While the field still has focus the raw text is used; otherwise it is trimmed, so
          // trailing blanks are kept only mid-edit. The same rule applies to the name and
          // identifier fields.
          newText = nsText.isFocusControl() ? nsText.getText()
              : nsText.getText().trim();
          if (!newText
              .equals(PortletSectionUtil.convertNull((existingURI != null ? existingURI
                  : ""))))
          {
            if (validateState())
            {
              feature = wap.getPublicRenderParameterType_Qname();
              label = PortletAppEditUI._UI_NamespaceURI_change;
              CommonFactoryImpl imp = new CommonFactoryImpl();
              QName newQname = imp.createQName();
              // A new QName replaces the old one, keeping its prefix and local part and changing
              // only the namespace URI.
              newQname.setValues(existingQName.getInternalPrefixOrNsURI(),
                  newText, existingQName.getLocalPart());
              cmd = SetCommand.create(getEditingDomain(), renderParam,
                  feature, newQname);
            } else
            // invalid namespace URI or reverts to a null value
            {
              // When validateState fails, updateName reloads the name and namespace widgets from
              // the model.
              updateName();
            }
          }
        } else {//new QName
          newText = nsText.isFocusControl() ? nsText.getText()
              : nsText.getText().trim();
          // No QName is created for an empty URI or while the default radio is selected; the model
          // stays on the name attribute.
          boolean isDefault = nsButtons[0].getSelection();
          if ((newText.length() == 0) || isDefault)
          {
            fInFocusLost = false;
            return;  
          }
          if (validateState())
          {
            feature = wap.getPublicRenderParameterType_Qname();
            label = PortletAppEditUI._UI_NamespaceURI_change;
            // Clears the name and sets a new QName in one compound command, so a single undo
            // restores the name. The local part is taken from the current name, read now while it
            // is still set.
            cmd = new CompoundCommand();
            ((CompoundCommand)cmd).append(
                    SetCommand.create(
                        getEditingDomain(),
                        renderParam,
                        PortletSectionUtil
                            .getPortletapplication20Package()
                            .getPublicRenderParameterType_Name(),
                        null));

            CommonFactoryImpl imp = new CommonFactoryImpl();
            QName newQname = imp.createQName();
            newQname.setValues(PortletAppEditUI._UI_Default_Namespace_prefix, newText,
                renderParam.getName());
            ((CompoundCommand)cmd).append(SetCommand.create(getEditingDomain(), renderParam,
                feature, newQname));
          } else
          // invalid namespace URI or reverts to a null value
          {
            updateName();
          }
        }
      }
      
      if (e.widget == fNameText)
      {
          String existingName = renderParam.getName();
          // In default mode the name field edits the name attribute; in custom mode it edits the
          // QName's local part instead.
          if (nsButtons[0].getSelection())  //handle name
          {
            newText = fNameText.isFocusControl() ? fNameText.getText()
                : fNameText.getText().trim();
            if (!newText
                .equals(PortletSectionUtil.convertNull((existingName != null ? existingName
                    : ""))))
            {
              if (validateState())
              {
                feature = wap.getPublicRenderParameterType_Name();
                value = newText;
                label = PortletAppEditUI._UI_Name_change;
                cmd = SetCommand
                    .create(getEditingDomain(), renderParam, feature, value);
              } else
              // invalid name
              {
                updateName();
              }
            }
          } else //qname local name
          { 
            QName existingQName = (QName) renderParam.getQname();
            existingName = existingQName.getLocalPart();
            newText = fNameText.isFocusControl() ? fNameText.getText()
                : fNameText.getText().trim();
            if (!newText
                .equals(PortletSectionUtil.convertNull((existingName != null ? existingName
                    : ""))))
            {
              if (validateState())
              { 
                feature = wap.getPublicRenderParameterType_Qname();
                QName newQName = null;
                CommonFactoryImpl impl = new CommonFactoryImpl();
                newQName = impl.createQName();
                // The replacement QName keeps the existing prefix and namespace URI and takes the
                // edited text as its local part.
                newQName.setValues(existingQName.getInternalPrefixOrNsURI(),
                    existingQName.getNamespaceURI(), newText);
                label = PortletAppEditUI._UI_Event_Name_change;
                cmd = SetCommand.create(getEditingDomain(), renderParam,
                    feature, newQName);
              } else
              // invalid name
              {
                updateName();
              }
            }
          }
      }
      
      if (e.widget == fIdentifierText)
      {
          // The identifier compares against the model value with null treated as empty, so only
          // real changes produce a command.
          String existingIdentifier = renderParam.getIdentifier();
          newText = fIdentifierText.isFocusControl() ? fIdentifierText.getText()
              : fIdentifierText.getText().trim();
          if (!newText
              .equals(PortletSectionUtil.convertNull((existingIdentifier != null ? existingIdentifier
                  : ""))))
          {
            if (validateState())
            {
              feature = wap.getPublicRenderParameterType_Identifier();
              value = newText;
              label = PortletAppEditUI._UI_Identifier_change;
              cmd = SetCommand.create(getEditingDomain(), renderParam, feature,
                  value);
            } else
            // invalid identifier
            {
              updateIdentifierText();
            }
          }
      }

      if (e.widget == fDescriptionText)
      {
        newText = fDescriptionText.getText();

        EList descs = renderParam.getDescription();
        // Looks up the description for currentLang, the language shown when the text was last
        // loaded.
        DescriptionType existingDesc = PortletapplicationUtil20.getDescription(
            descs, currentLang);
        if (!newText.equals(PortletSectionUtil
            .convertNull(existingDesc != null ? existingDesc.getValue() : "")))
        {
          if (validateState())
          {
            // feature stays null when validateState fails, and the block below then builds no
            // command.
            feature = existingDesc != null ? wap.getDescriptionType_Value() : wap
                .getPublicRenderParameterType_Description();
            value = newText;
            label = PortletAppEditUI._UI_Description_change;
          } else
          // invalid description
          {
            updateDescriptionText();
          }
          if (feature != null)
          {
            // With no description yet for this language, a new DescriptionType carrying the
            // language and text is added to the parameter's list, and the shared adapter is
            // attached so later changes to it reach this section.
            if (existingDesc == null)
            {

              JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin()
                  .getPortletapplication20Factory();
              existingDesc = waf.createDescriptionType();
              if (currentLang != null)
              {
                existingDesc.setLang(currentLang);
              }
              existingDesc.setValue(value);
              cmd = AddCommand.create(getEditingDomain(), renderParam, feature,
                  existingDesc);
              EList adapters = existingDesc.eAdapters();
              adapters.add(fAdapter);
            } else
            {
              // An existing description is updated in place, or removed from the parameter when
              // its text is cleared.
              if (value.length() != 0)
              {
                cmd = SetCommand.create(getEditingDomain(), existingDesc,
                    feature, value);
              } else
              // description is empty; remove it
              {
                cmd = RemoveCommand.create(getEditingDomain(), renderParam,
                    wap.getPublicRenderParameterType_Description(),
                    existingDesc);
              }
            }
          }
        }
      }
      if (cmd != null)
      {
        ((AbstractCommand) cmd).setLabel(label);
        getEditingDomain().getCommandStack().execute(cmd);
      }
      fInFocusLost = false;
    }
  }

  /**
   * Returns quietly until every text field has been created, because the model adapter can call in
   * before createCollapsableClient has run.
   */
  public void refresh()
  {

    if ((fDescriptionText == null) || (fNameText == null) || (nsText == null) || (fIdentifierText == null))
    {
      return;
    }
    if (!canRefresh())
    {
      return;
    }
    PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();

    // With nothing selected the widgets are disabled and then cleared by the update methods below.
    enableWidgets(renderParam != null);

    updateName();
    // The language area is refreshed before the description so that currentLang is read from the
    // provider's current choice.
    updateLangPart20(renderParam != null);
    updateDescriptionText();
    updateIdentifierText();
  }

  /**
   * Adds the adapter to the application model so that changes to it trigger a refresh of this
   * section.
   */
  protected void setupTextListeners()
  {
    super.setupTextListeners();
    fAdapter = new SimpleTextAdapter(this);
    EList adapters = null;
    adapters = getPortletApp20Model().eAdapters();
    if (!adapters.contains(fAdapter))
    {
      adapters.add(fAdapter);
    }
  }

  /**
   * When disabling, also clears both radios and the namespace text, so no namespace mode is shown
   * without a parameter; nothing changes in read-only mode.
   */
  protected void enableWidgets(boolean enabled)
  {
    if (!isReadOnly() && !fDescriptionText.isDisposed() && !fNameText.isDisposed() && !fIdentifierText.isDisposed())
    {
      fDescriptionText.setEnabled(enabled);
      fIdentifierText.setEnabled(enabled);
      fNameText.setEnabled(enabled);
      for (Button bs : nsButtons) {
		if (!enabled) {
					bs.setSelection(enabled);
					nsText.setEditable(enabled);
					nsText.setText("");
		}
		bs.setEnabled(enabled);
	}
      
    }
  }

  /**
   * Decides the namespace mode from the model: a set name means default namespace, otherwise the
   * QName supplies the name and its URI. If both are missing it returns without touching the name
   * field.
   */
  private void updateName()
  {
    if (fNameText.isDisposed())
    {
      return;
    }
    PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();
    if (renderParam != null)
    {
      PortletapplicationUtil20.adaptTextAdapter(renderParam, fAdapter);
      
      String renderParamName = renderParam.getName();
      if (renderParamName == null) {
        QName qname = (QName) renderParam.getQname();
        if (qname == null){
          return;//something wrong
        }
        PortletapplicationUtil.adaptTextAdapter(qname, fAdapter);
        renderParamName = qname.getLocalPart();
        setNSText(true, qname.getNamespaceURI());
      } else {
        setNSText(false, null);
      }
      
      String value = PortletSectionUtil.convertNull((renderParamName != null ? renderParamName : null)); // Avoid null to be set
      // Setting the text only when it differs keeps the field's contents and cursor unchanged
      // after the section's own edits come back through the adapter.
      if (!value.equals(fNameText.getText()))
      {
        fNameText.setText(value);
      }
    } else
    {
      fNameText.setText("");
    }
  }

  private void updateDescriptionText()
  {
    if (fDescriptionText.isDisposed())
    {
      return;
    }
    PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();

    if (renderParam != null)
    {
      EList adapters = renderParam.eAdapters(); // Add adapter in if can't find
      if (!adapters.contains(fAdapter))
      {
        adapters.add(fAdapter);
      }
      EList descs = renderParam.getDescription();
      // currentLang follows the language provider here; without a provider it keeps its last
      // value, which starts as null.
      if (fLangProvider != null)
      {
        currentLang = fLangProvider.getSelectedLang();
      }
      DescriptionType desc = PortletapplicationUtil20.getDescription(descs,
          currentLang);
      // The description for the shown language also gets the adapter so that edits made to it
      // elsewhere update this field.
      if (desc != null) // Add adapter in if can't find
      {
        adapters = desc.eAdapters();
        if (!adapters.contains(fAdapter))
        {
          adapters.add(fAdapter);
        }
      }
      String value = PortletSectionUtil.convertNull(desc == null ? null : desc
          .getValue()); // Avoid null to be set
      if (!value.equals(fDescriptionText.getText()))
      {
        fDescriptionText.setText(value);
      }
    } else
    {
      fDescriptionText.setText("");
    }
  }


  /**
   * Shows the parameter's identifier, with null shown as empty, or clears the field when no
   * parameter is selected.
   */
  private void updateIdentifierText()
  {  
      if (fIdentifierText.isDisposed())
        return;
      PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();
      if(renderParam!=null)
      {
          PortletapplicationUtil.adaptTextAdapter(renderParam, fAdapter);
          String identifier = PortletSectionUtil.convertNull(renderParam.getIdentifier());
          if(!identifier.equals(fIdentifierText.getText()))
              fIdentifierText.setText(identifier);
      }
      else
      {
          fIdentifierText.setText("");
      }  
  }  

  /**
   * Picking another language reloads the description for that language through refresh.
   */
  protected void handleLangSelected(SelectionEvent event)
  {
    refresh();
  }

  public void setLangProvider(LanguageProvider provider)
  {
    fLangProvider = provider;
  }

  /**
   * Detaches the shared adapter from the application and from each parameter, its descriptions and
   * its QName, the objects the update methods attach it to; fAdapter is then set to null, so a
   * second call does nothing.
   */
  public void removeListeners()
  {
    if (fAdapter != null)
    {
      PortletAppType portletApp = getPortletApp20Model();
      if (portletApp != null)
      {
        portletApp.eAdapters().remove(fAdapter);
        EList renderParams = portletApp.getPublicRenderParameter();
        if (renderParams != null)
        {
          PublicRenderParameterType renderParam = null;
          for (Iterator it = renderParams.iterator(); it.hasNext();)
          {
            renderParam = (PublicRenderParameterType) it.next();
            if (renderParam == null)
            {
              continue;
            }
            renderParam.eAdapters().remove(fAdapter);
            EList desc = renderParam.getDescription();
            if (desc != null)
            {
              PortletapplicationUtil20.removeAdapters(desc, fAdapter);
            }
            QName qname = (QName) renderParam.getQname();
            if (qname != null) {
              qname.eAdapters().remove(fAdapter);
            }
            
          }
        }
      }
      fAdapter = null;
    }
  }

}
