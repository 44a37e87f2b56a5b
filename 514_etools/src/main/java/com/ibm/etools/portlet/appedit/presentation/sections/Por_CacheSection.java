/*
 * Edits a portlet's expiration cache setting through three radio buttons (always expires, never
 * expires, specified period) and a seconds text field. createCollapsableClient builds the widgets
 * and reads the portlet API type, and the other methods use that type to choose between the
 * "JSR168" and "JSR286" model classes. Button selections and focus loss on the text field turn
 * widget state into EMF SetCommands that run on the editing domain's command stack. refresh and
 * updateButtons copy the model value back into the widgets: -1 selects never expires, 0 selects
 * always expires and any other value selects the period button. fAdapter is attached to the
 * application, its portlets and their caches, and removeListeners detaches it from all of them.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.ExpirationCacheType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.common.PortletCommonFormSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class Por_CacheSection extends PortletCommonFormSection {
	/**
	 * Holds the seconds count; updateButtons and handleButtonSelected enable it only while the
	 * third radio button is selected.
	 */
	private Text fSecondsText;
	/**
	 * Button order is fixed by createCollapsableClient and carries meaning: index 0 stores model
	 * value 0, index 1 stores -1, and index 2 stores the positive seconds from fSecondsText.
	 */
	private Button[] cacheButtons;
	/**
	 * Created lazily by addSelectionListener and shared by all three buttons.
	 */
	private SelectionAdapter fSelectionAdapter;
	/**
	 * Attached to model objects in setupTextListeners and updateButtons; removeListeners detaches
	 * it and sets it to null.
	 */
	private SimpleTextAdapter fAdapter;
	/**
	 * Set in createCollapsableClient from the artifact edit; only "JSR168" and "JSR286" are
	 * handled, so for any other value the model-facing methods change nothing.
	 */
	private String portletAPIType;
	/**
	 * Constructor for Por_CacheSection.
	 * @param aParent
	 * @param aStyle
	 * @param aTitle
	 * @param aDescription
	 */
	public Por_CacheSection(
		Composite aParent,
		int aStyle,
		String aTitle,
		String aDescription,
		SectionControlInitializer initializer) {
		super(aParent, aStyle, aTitle, aDescription, initializer);
	}
	protected Composite createCollapsableClient(Composite c) {
		// Must be assigned before anything compares it, including the refresh call at the end of
		// this method.
		portletAPIType=((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		Composite container = getWf().createComposite(c);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 7;
		container.setLayout(layout);
		// Loop index decides the label, so the index-to-value mapping in handleButtonSelected and
		// updateButtons depends on this order.
		cacheButtons = new Button[3];
		for (int i = 0; i < cacheButtons.length; i++) {
			String resource = null;
			switch (i) {
				case 0 :
					resource =
						PortletAppEditUI._UI_Label_for_Always_expires;
					break;
				case 1 :
					resource =
						PortletAppEditUI._UI_Label_for_Never_expires;
					break;
				default :
					resource =
						PortletAppEditUI._UI_Label_for_Specified_periods;
					break;
			}
			cacheButtons[i] =
				getWf().createButton(container,resource, SWT.RADIO);
		}
		// Indented two-column container that places the seconds field and its "seconds" label
		// under the third button.
		Composite textContainer = getWf().createComposite(container);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 15;
		textContainer.setLayoutData(gd);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 7;
		layout.horizontalSpacing = 6;
		textContainer.setLayout(layout);
		fSecondsText =
			getWf().createText(textContainer,"",SWT.SINGLE | SWT.RIGHT);
		GridData data = new GridData();
		data.widthHint = 50;
		fSecondsText.setLayoutData(data);
		getWf().createLabel(
			textContainer,
			PortletAppEditUI._UI_Seconds);
		 getWf().paintBordersFor(textContainer);
		addButtonListeners();
		addFocusListener(fSecondsText);
		// A second listener that calls doHandleFocusLost with updateButtons set, so the radio
		// buttons resync with the model once the text is committed.
		fSecondsText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent event) {
			}
			public void focusLost(FocusEvent event) {
				doHandleFocusLost(event, true);
			}
		});
		// Fills the new widgets from the currently selected portlet before the container is
		// returned.
		refresh();
		return container;
	}
	/* (non-Javadoc)
	 * @see PortletCommonFormSection#setupTextListeners()
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		// Attaches fAdapter to whichever application model matches the API type.
		if(portletAPIType.equals("JSR168"))
		PortletapplicationUtil.adaptTextAdapter(
			getPortletAppModel(),
			fAdapter);
		else if(portletAPIType.equals("JSR286"))
			PortletapplicationUtil20.adaptTextAdapter(
					getPortletApp20Model(),
					fAdapter);
	}
	/**
	 * Returns the index of the first selected radio button, or -1 when none is selected.
	 */
	private int getCacheIndex() {
		for (int i = 0; i < cacheButtons.length; i++)
			if (cacheButtons[i].getSelection())
				return i;
		return -1;
	}
	/**
	 * SWT sends selection events to both the radio button being cleared and the one being set, so
	 * comparing the event's widget with the currently selected button means only the newly
	 * selected button triggers a write.
	 */
	protected void handleButtonSelected(SelectionEvent e) {

		if(portletAPIType.equals("JSR168")){
			PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
			if (portletType == null) return;
			boolean handle = (e.widget == cacheButtons[getCacheIndex()]);
			if (handle && validateState()) {
				int index = getCacheIndex();
				// Index 0 keeps 0 and index 1 gives -1. For index 2 the text is parsed, and "120"
				// gives 120, while "0", "-5" or "abc" all fall back to 60.
				int value = 0;
				if (index == 1)
					value = -1;
				else if (index == 2) {
					String expireValue = fSecondsText.getText();
					try {
						value = Integer.valueOf(expireValue).intValue();
						if (value <= 0)
							value = 60;
					} catch (NumberFormatException e1) {
						value = 60;
					} catch (Exception e1) {
						value = 60;
					}
				}
				// With an existing cache only its value is set. Otherwise a new cache gets its
				// value directly, because it is not yet in the model, and a single command
				// attaches it to the portlet, so one undo removes it again.
				ExpirationCacheType cacheType = portletType.getExpirationCache();
				Command cmd = null;
				if (cacheType != null)
					cmd =
						SetCommand.create(
							getEditingDomain(),
							cacheType,
							PortletSectionUtil.getPortletapplicationPackage().getExpirationCacheType_Value(),
							new Integer(value));
				else {
					cacheType =
						PortletSectionUtil.getPortletapplicationPackage().getJSRPortletFactory().createExpirationCacheType();
					cacheType.setValue(value);
					cmd =
						SetCommand.create(
							getEditingDomain(),
							portletType,
							PortletSectionUtil.getPortletapplicationPackage().getPortletType_ExpirationCache(),
							cacheType);
				}
				((AbstractCommand) cmd).setLabel(
					PortletAppEditUI._UI_Expiration_cache_change);
				getEditingDomain().getCommandStack().execute(cmd);
				// Only the specified-period choice leaves the seconds field editable.
				fSecondsText.setEnabled(index == 2);
			}
		}	
		else if(portletAPIType.equals("JSR286")){
			// Same steps as the JSR168 branch, using the app20 model types and package.
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
			if (portletType == null) return;
			boolean handle = (e.widget == cacheButtons[getCacheIndex()]);
			if (handle && validateState()) {
				int index = getCacheIndex();
				int value = 0;
				if (index == 1)
					value = -1;
				else if (index == 2) {
					String expireValue = fSecondsText.getText();
					try {
						value = Integer.valueOf(expireValue).intValue();
						if (value <= 0)
							value = 60;
					} catch (NumberFormatException e1) {
						value = 60;
					} catch (Exception e1) {
						value = 60;
					}
				}
				com.ibm.etools.portal.model.app20.ExpirationCacheType cacheType = portletType.getExpirationCache();
				Command cmd = null;
				if (cacheType != null)
					cmd =
						SetCommand.create(
							getEditingDomain(),
							cacheType,
							PortletSectionUtil.getPortletapplication20Package().getExpirationCacheType_Value(),
							new Integer(value));
				else {
					cacheType =
						PortletSectionUtil.getPortletapplication20Package().getJSRPortlet20Factory().createExpirationCacheType();
					cacheType.setValue(value);
					cmd =
						SetCommand.create(
							getEditingDomain(),
							portletType,
							PortletSectionUtil.getPortletapplication20Package().getPortletType_ExpirationCache(),
							cacheType);
				}
				((AbstractCommand) cmd).setLabel(
					PortletAppEditUI._UI_Expiration_cache_change);
				getEditingDomain().getCommandStack().execute(cmd);
				fSecondsText.setEnabled(index == 2);
			}
		}
	}
	/*
	* @see PortletCommonFormSection#handleFocusLost(FocusEvent)
	*/
	protected void handleFocusLost(FocusEvent e) {
		doHandleFocusLost(e, false);
	}
	/**
	 * fInFocusLost blocks re-entry while this handler runs and is cleared at the end.
	 * updateButtons asks for the radio buttons to be resynced afterwards.
	 */
	protected void doHandleFocusLost(FocusEvent e, boolean updateButtons) {
		if (!fInFocusLost) {
			fInFocusLost = true;
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			if(portletAPIType.equals("JSR168")){
				PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
				if (e.widget == fSecondsText && portletType != null) {
					newText = fSecondsText.getText().trim();
					ExpirationCacheType cacheType = portletType.getExpirationCache();
					// Nothing is written when the trimmed text already matches the model's current
					// value as a string.
					if (!newText.equals(PortletSectionUtil.convertNull(cacheType != null
							? String.valueOf(cacheType.getValue())
									: null))) {
						// When validateState fails, the value is not written; the buttons are only
						// resynced if the caller asked for it.
						if (validateState()) {
							feature =PortletSectionUtil.getPortletapplicationPackage().getExpirationCacheType_Value();
						 value = newText;
						}else if (updateButtons) {
							if (canUpdateButtons())
								updateButtons();
						}
					}
				}
			
				// Keeps the longest leading run of digits, allowing a minus sign only at position
				// 0. "45s" becomes "45", "-3x" becomes "-3", and "x12" becomes "".
				if (value != null) {
					for (int i = 0; i < value.length(); i++) {
						char c = value.charAt(i);
						if (!Character.isDigit(c))
							if (!(i == 0 && c == '-')) {
								value = value.substring(0, i);
								break;
							}
					}
					if (value.trim().equalsIgnoreCase("")) {
						value = "";
					}
				}
				if (feature != null) {
					Integer integerVal = null;
					// An empty or lone "-" string fails to parse here, and the exception is
					// caught, so the model stays unchanged. A typed "-1" is stored and later shown
					// as never expires.
					try {
						integerVal = Integer.valueOf(value);
						Command cmd =
							SetCommand.create(
								getEditingDomain(),
								portletType.getExpirationCache(),
								feature,
								integerVal);
						((AbstractCommand) cmd).setLabel(
							PortletAppEditUI._UI_Expiration_cache_change);
						getEditingDomain().getCommandStack().execute(cmd);
					} catch (NumberFormatException e1) {
					} catch (Exception e1) {
					}
				}
			}
			else if(portletAPIType.equals("JSR286")){
				// Mirrors the JSR168 branch with the app20 types.
				com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
				if (e.widget == fSecondsText && portletType != null) {
					newText = fSecondsText.getText().trim();
					com.ibm.etools.portal.model.app20.ExpirationCacheType cacheType = portletType.getExpirationCache();
					if (!newText.equals(PortletSectionUtil.convertNull(cacheType != null
							? String.valueOf(cacheType.getValue())
									: null))) {
						if (validateState()) {
							feature =PortletSectionUtil.getPortletapplication20Package().getExpirationCacheType_Value();
						 value = newText;
						}else if (updateButtons) {
							if (canUpdateButtons())
								updateButtons();
						}
					}
				}
			
				// Same digit truncation as above, e.g. "30 sec" becomes "30".
				if (value != null) {
					for (int i = 0; i < value.length(); i++) {
						char c = value.charAt(i);
						if (!Character.isDigit(c))
							if (!(i == 0 && c == '-')) {
								value = value.substring(0, i);
								break;
							}
					}
					if (value.trim().equalsIgnoreCase("")) {
						value = "";
					}
				}
				if (feature != null) {
					Integer integerVal = null;
					try {
						integerVal = Integer.valueOf(value);
						Command cmd =
							SetCommand.create(
								getEditingDomain(),
								portletType.getExpirationCache(),
								feature,
								integerVal);
						((AbstractCommand) cmd).setLabel(
							PortletAppEditUI._UI_Expiration_cache_change);
						getEditingDomain().getCommandStack().execute(cmd);
					} catch (NumberFormatException e1) {
					} catch (Exception e1) {
					}
				}
			}
			// Resyncs the radio buttons after any write, unless one of them holds focus.
			if (updateButtons) {
				if (canUpdateButtons())
					updateButtons();
			}
			fInFocusLost = false;
		}
	}
	/**
	 * Returns early before the widgets exist, after disposal, or while the seconds field has
	 * focus, so text the user is typing is not overwritten.
	 */
	public void refresh() {
		if (fSecondsText == null || cacheButtons == null) {
			return;
		}
		if (!canRefresh())
			return;

		if (fSecondsText.isDisposed() || fSecondsText.isFocusControl())
			return;

		if(portletAPIType.equals("JSR168")){
			PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
			// Buttons are enabled only while a portlet is selected in the main section;
			// updateButtons runs only in that case.
			for (int i = 0; i < cacheButtons.length; i++)
				cacheButtons[i].setEnabled(portletType != null);	
			if (portletType != null)
				updateButtons();
		}
		else if(portletAPIType.equals("JSR286")){
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
			for (int i = 0; i < cacheButtons.length; i++)
				cacheButtons[i].setEnabled(portletType != null);	
			if (portletType != null)
				updateButtons();
		}
	}
	/**
	 * Attaches fAdapter to the selected portlet and its cache, then maps the cache value to a
	 * button. For example, 300 selects the period button and enables the text, and -1 selects
	 * never expires. With no cache the text is cleared and sel stays 0, so always expires is
	 * shown.
	 */
	private void updateButtons() {
		if (fSecondsText.isDisposed())
			return;
		int sel = 0;
		if(portletAPIType.equals("JSR168")){
			PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
			PortletapplicationUtil.adaptTextAdapter(
				portletType,
				fAdapter); 
			ExpirationCacheType cacheType = portletType.getExpirationCache();	
			if (cacheType != null) {
				PortletapplicationUtil.adaptTextAdapter(
					cacheType,
					fAdapter);	
				int value = cacheType.getValue();
				String valueStr = String.valueOf(value);
				// Setting text only when it differs avoids rewriting the field with the same
				// value.
				if (!valueStr.equals(fSecondsText.getText()))
					fSecondsText.setText(String.valueOf(value));
				switch (value) {
					case -1:
						sel = 1;
						break;
					case 0 :
						sel = 0;
						break;
					default :
						sel = 2;
				}
			} else
					fSecondsText.setText("");
		}
		else if(portletAPIType.equals("JSR286")){
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
			PortletapplicationUtil20.adaptTextAdapter(
				portletType,
				fAdapter); 
			com.ibm.etools.portal.model.app20.ExpirationCacheType cacheType = portletType.getExpirationCache();	
			if (cacheType != null) {
				PortletapplicationUtil20.adaptTextAdapter(
					cacheType,
					fAdapter);	
				int value = cacheType.getValue();
				String valueStr = String.valueOf(value);
				if (!valueStr.equals(fSecondsText.getText()))
					fSecondsText.setText(String.valueOf(value));
				switch (value) {
					case -1:
						sel = 1;
						break;
					case 0 :
						sel = 0;
						break;
					default :
						sel = 2;
				}
			} else
					fSecondsText.setText("");
		}
		// Selection is left alone while a radio button has focus, so this update does not change
		// the button the user is working with.
		if (canUpdateButtons()) {
			for (int i = 0; i < cacheButtons.length; i++)
				cacheButtons[i].setSelection(i == sel);
			fSecondsText.setEnabled(sel == 2);
		}
	}
	private void addButtonListeners() {
		for (int i = 0; i < cacheButtons.length; i++)
			addSelectionListener(cacheButtons[i]);
	}
	/**
	 * Creates the shared listener on first use and routes every button's selection to
	 * handleButtonSelected.
	 */
	protected void addSelectionListener(Button b) {
		if (fSelectionAdapter == null)
			fSelectionAdapter = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleButtonSelected(e);
			}
		};
		b.addSelectionListener(fSelectionAdapter);
	}
	/**
	 * Returns false as soon as any radio button has keyboard focus.
	 */
	private boolean canUpdateButtons() {
		for (int i = 0; i < cacheButtons.length; i++)
			if (cacheButtons[i].isFocusControl())
				return false;
		return true;
	}
	/* (non-Javadoc)
	 * @see PortletCommonFormSection#removeListeners()
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			
			if(portletAPIType.equals("JSR168")){
				PortletAppType portletApp = getPortletAppModel();
				if (portletApp != null) {
					portletApp.eAdapters().remove(fAdapter);
					Iterator it = portletApp.getPortlet().iterator();
					while (it.hasNext()) {
						PortletType portlet = (PortletType) it.next();	
						portlet.eAdapters().remove(fAdapter);
	
						ExpirationCacheType expirationCache = portlet.getExpirationCache();
						if (expirationCache != null)
	expirationCache.eAdapters().remove(fAdapter);
					}
				}
			}
			else if(portletAPIType.equals("JSR286")){
				com.ibm.etools.portal.model.app20.PortletAppType portletApp = getPortletApp20Model();
				if (portletApp != null) {
					portletApp.eAdapters().remove(fAdapter);
					Iterator it = portletApp.getPortlet().iterator();
					while (it.hasNext()) {
						com.ibm.etools.portal.model.app20.PortletType portlet = (com.ibm.etools.portal.model.app20.PortletType) it.next();	
						portlet.eAdapters().remove(fAdapter);
	
						com.ibm.etools.portal.model.app20.ExpirationCacheType expirationCache = portlet.getExpirationCache();
						if (expirationCache != null)
	expirationCache.eAdapters().remove(fAdapter);
					}
				}
			}
			fAdapter = null;
		}
	}
}
