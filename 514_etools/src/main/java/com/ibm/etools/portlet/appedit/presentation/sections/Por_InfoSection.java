/*
 * An editor form section shows a selected portlet's title, short title and keywords in three text
 * fields, for either JSR168 or JSR286 portlet applications. The API type string read in
 * createCollapsableClient decides which model and manager every later method uses, so that method
 * must run before the others. A field that loses focus pushes its text into the info data of the
 * manager given through setResourceBundleManager. Changes travel back to the fields in two ways: a
 * SimpleTextAdapter attached to model objects, and resource-bundle listeners registered on the
 * managers. Both paths end in updateString, which reads the value from the manager's info data and
 * writes it into the field.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleListener;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Listener;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoData;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoHandler;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoManager;
import com.ibm.etools.portlet.appedit.presentation.common.PortletCommonFormSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoData20;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class Por_InfoSection extends PortletCommonFormSection implements
		PortletInfoHandler {

	/**
	 * Title field, paired with the TITLE index; refresh returns at once while any of the three
	 * fields is still null.
	 */
	private Text fTitleText;

	private Text fShortTitleText;

	private Text fKeywordsText;

	/**
	 * TITLE, SHORT_TITLE and KEYWORDS are the indexes updateString switches on; the bundle
	 * listeners map their keys 0, 1 and 2 onto them in that order.
	 */
	private final int TITLE = 0;

	private final int SHORT_TITLE = 1;

	private final int KEYWORDS = 2;

	/**
	 * Manager for JSR168 info data; while it is null, focus-lost edits return early and refresh
	 * copies nothing from the model.
	 */
	private PortletInfoManager fPIManager;
	
	/**
	 * JSR286 counterpart of fPIManager, used only when portletAPIType is "JSR286".
	 */
	private PortletInfoManager20 fPIManager20;

	/**
	 * this member holds the adapter used to listen to the portal model.
	 */
	private SimpleTextAdapter fAdapter;
	
	/**
	 * Either "JSR168" or "JSR286"; for any other value every branching method skips its model
	 * work.
	 */
	private String portletAPIType;

	/**
	 * Constructor Por_InfoSection.
	 * 
	 * @param parent
	 * @param style
	 * @param aTitle
	 * @param formInfo
	 * @param initializer
	 */
	public Por_InfoSection(Composite parent, int style, String aTitle,
			String formInfo,
			SectionControlInitializer initializer) {

		super(parent, style, aTitle, formInfo, initializer);

	}


	protected Composite createCollapsableClient(Composite parent) {
		// The API type is read first because setupTextListeners, refresh, updateString and the
		// other methods branch on it.
		portletAPIType = ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();
		Composite container = getWf().createComposite(parent);

		// Two columns, so each createText call fills exactly one row with a label on the left and
		// its text on the right.
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);
		GridData data = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data);

		fTitleText = createText(container, PortletAppEditUI._UI_Label_for_Info_title);
		fShortTitleText = createText(container, PortletAppEditUI._UI_Label_for_Info_short_title);
		fKeywordsText = createText(container, PortletAppEditUI._UI_Label_for_Info_keywords);

		getWf().paintBordersFor(container);
		// The three fields get focus listeners; handleFocusLost tells them apart by comparing
		// e.widget with each field.
		addFocusListener(fTitleText);
		addFocusListener(fShortTitleText);
		addFocusListener(fKeywordsText);
		return container;
	}

	/**
	 * Creates the adapter and attaches it to the application model of the current API type. It
	 * reads portletAPIType, so it needs createCollapsableClient to have run.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		if(portletAPIType.equals("JSR168")){ //$NON-NLS-1$
			PortletapplicationUtil.adaptTextAdapter(getPortletAppModel(),
					fAdapter);
		}
		else if(portletAPIType.equals("JSR286")){ //$NON-NLS-1$
			PortletapplicationUtil20.adaptTextAdapter(
					getPortletApp20Model(), fAdapter);
		}
	}

	/**
	 * Adds a label, then an empty text that grabs the spare horizontal space, taking one row of
	 * the two-column grid.
	 */
	protected Text createText(Composite parent, String label) {

		getWf().createLabel(parent, label);
		Text text = getWf().createText(parent, ""); //$NON-NLS-1$
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 1;
		text.setLayoutData(gd);
		return text;
	}

	/**
	 * Writes the edited field back into the manager's info data for the selected portlet. The
	 * write is skipped when there is no portlet, no manager or no info data. It is also skipped
	 * when the text equals the stored value after convertNull. If validateState fails, the edit is
	 * dropped and the field is reloaded from the model through updateString.
	 */
	protected void handleFocusLost(FocusEvent e) {
		// Guard against nested calls while an earlier focus loss is still running; each early
		// return below must clear the flag again, or later edits would be ignored.
		if (fInFocusLost)
			return;
		fInFocusLost = true;

		if(portletAPIType.equals("JSR168")){ //$NON-NLS-1$
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
			if (portletType == null) {
				fInFocusLost = false;
				return;
			}
			if (fPIManager == null) {
				fInFocusLost = false;
				return;
			}
			PortletInfoData infoData = fPIManager.getPortletInfoData();
			if (infoData == null) {
				fInFocusLost = false;
				return;
			}

			if (e.widget == fShortTitleText) {
				if (validateState()) {
					String newValue = fShortTitleText.getText();
					boolean doCommand = true;
					String oldValue = infoData.getShortTitle(portletType);
					// Example: stored short title "Sales" and field "Sales" means no set call;
					// field "Sales EU" calls setShortTitle with "Sales EU".
					if (PortletSectionUtil.convertNull(oldValue).equals(newValue)) {
						doCommand = false;
					}
					if (doCommand) {
						infoData.setShortTitle(portletType, newValue);
					}
				} else {
					// Edit not allowed, so the field is reset to the model's value instead.
					updateString(SHORT_TITLE, fShortTitleText);
				}
			} else if (e.widget == fKeywordsText) {
				if (validateState()) {
					String newValue = fKeywordsText.getText();
					boolean doCommand = true;
					String oldValue = infoData.getKeywords(portletType);
					if (PortletSectionUtil.convertNull(oldValue).equals(newValue)) {
						doCommand = false;
					}
					if (doCommand) {
						infoData.setKeywords(portletType, newValue);
					}
				} else {
					updateString(KEYWORDS, fKeywordsText);
				}
			} else if (e.widget == fTitleText) {
				if (validateState()) {
					String newValue = fTitleText.getText();
					boolean doCommand = true;
					String oldValue = infoData.getTitle(portletType);
					if (PortletSectionUtil.convertNull(oldValue).equals(newValue)) {
						doCommand = false;
					}
					if (doCommand) {
						infoData.setTitle(portletType, newValue);
					}
				} else {
					updateString(TITLE, fTitleText);
				}
			}
		}
		else if(portletAPIType.equals("JSR286")){ //$NON-NLS-1$
			// Same steps as the JSR168 branch, but using the 2.0 portlet type and fPIManager20.
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
			if (portletType == null) {
				fInFocusLost = false;
				return;
			}
			if (fPIManager20 == null) {
				fInFocusLost = false;
				return;
			}
			PortletInfoData20 infoData = fPIManager20.getPortletInfoData();
			if (infoData == null) {
				fInFocusLost = false;
				return;
			}

			if (e.widget == fShortTitleText) {
				if (validateState()) {
					String newValue = fShortTitleText.getText();
					boolean doCommand = true;
					String oldValue = infoData.getShortTitle(portletType);
					if (PortletSectionUtil.convertNull(oldValue)
							.equals(newValue)) {
						doCommand = false;
					}
					if (doCommand) {
						infoData.setShortTitle(portletType, newValue);
					}
				} else {
					updateString(SHORT_TITLE, fShortTitleText);
				}
			} else if (e.widget == fKeywordsText) {
				if (validateState()) {
					String newValue = fKeywordsText.getText();
					boolean doCommand = true;
					String oldValue = infoData.getKeywords(portletType);
					if (PortletSectionUtil.convertNull(oldValue)
							.equals(newValue)) {
						doCommand = false;
					}
					if (doCommand) {
						infoData.setKeywords(portletType, newValue);
					}
				} else {
					updateString(KEYWORDS, fKeywordsText);
				}
			} else if (e.widget == fTitleText) {
				if (validateState()) {
					String newValue = fTitleText.getText();
					boolean doCommand = true;
					String oldValue = infoData.getTitle(portletType);
					if (PortletSectionUtil.convertNull(oldValue)
							.equals(newValue)) {
						doCommand = false;
					}
					if (doCommand) {
						infoData.setTitle(portletType, newValue);
					}
				} else {
					updateString(TITLE, fTitleText);
				}
			}
		}
		
		// Cleared on the normal exit path too, so the next focus loss is handled.
		fInFocusLost = false;
	}

	/**
	 * Points the manager at the newly selected portlet first, then lets the base class handle the
	 * event, so the manager already refers to the new selection.
	 */
	public void selectionChanged(SelectionChangedEvent e) {
		if(portletAPIType.equals("JSR168")){ //$NON-NLS-1$
			if (fPIManager != null) {
				PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
				fPIManager.setPortlet(portletType);
			}
		}
		else if(portletAPIType.equals("JSR286")){ //$NON-NLS-1$
			if (fPIManager20 != null) {
				com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
				fPIManager20.setPortlet(portletType);
			}
		}

		super.selectionChanged(e);

	}

	/**
	 * Redraws the three fields from the model. When the manager shows no locale (getLocaleString
	 * is null), the portlet-info values are first copied into the info data wherever they differ.
	 * Then the fields are enabled only if a portlet is selected, and all three fields are updated.
	 */
	public void refresh() {
		if (fTitleText == null || fShortTitleText == null
				|| fKeywordsText == null)
			return;
		if (!canRefresh())
			return;

		if(portletAPIType.equals("JSR168")){ //$NON-NLS-1$
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();

			if (fPIManager != null) {
				PortletInfoData infoData = fPIManager.getPortletInfoData();

				/**
				 * when no locale is displayed, we would update these values
				 */

				String title_updated = null;
				String key_updated = null;
				String short_title_updated = null;
				if ((portletType != null)
						&& (portletType.getPortletInfo() != null)
						&& (fPIManager.getLocaleString() == null)) {
					// Any exception ends the copy silently. Example: if the short title child is
					// null, getValue throws on the first read, so none of the three values is
					// copied, but the fields are still updated below.
					try {
						short_title_updated = portletType
								.getPortletInfo().getShortTitle().getValue();
						title_updated = portletType.getPortletInfo()
								.getTitle().getValue();
						key_updated = portletType.getPortletInfo()
								.getKeywords().getValue();
						// equals is called on the info-data value, so a null there throws and
						// lands in the empty catch, skipping the remaining copies.
						if (!infoData.getTitle(portletType).equals(
								title_updated))
							infoData.setTitle(portletType, title_updated);
						if (!infoData.getShortTitle(portletType).equals(
								short_title_updated))
							infoData
									.setShortTitle(portletType,
											short_title_updated);
						if (!infoData.getKeywords(portletType).equals(
								key_updated))
							infoData.setKeywords(portletType, key_updated);

					} catch (Exception e) {
					}
				}

			}

			enableWidgets(portletType != null);
		}
		else if(portletAPIType.equals("JSR286")){ //$NON-NLS-1$
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();

			if (fPIManager20 != null) {
				PortletInfoData20 infoData = fPIManager20.getPortletInfoData();

				/**
				 * when no locale is displayed, we would update these values
				 */

				String title_updated = null;
				String key_updated = null;
				String short_title_updated = null;
				// Same copy as the JSR168 branch, using fPIManager20 and the 2.0 types.
				if ((portletType != null)
						&& (portletType.getPortletInfo() != null)
						&& (fPIManager20.getLocaleString() == null)) {
					try {
						short_title_updated = portletType
								.getPortletInfo().getShortTitle().getValue();
						title_updated = portletType.getPortletInfo()
								.getTitle().getValue();
						key_updated = portletType.getPortletInfo()
								.getKeywords().getValue();
						if (!infoData.getTitle(portletType).equals(
								title_updated))
							infoData.setTitle(portletType, title_updated);
						if (!infoData.getShortTitle(portletType).equals(
								short_title_updated))
							infoData
									.setShortTitle(portletType,
											short_title_updated);
						if (!infoData.getKeywords(portletType).equals(
								key_updated))
							infoData.setKeywords(portletType, key_updated);

					} catch (Exception e) {
					}
				}

			}

			enableWidgets(portletType != null);			
		}

		updateString(TITLE, fTitleText);
		updateString(SHORT_TITLE, fShortTitleText);
		updateString(KEYWORDS, fKeywordsText);

	}

	/**
	 * Leaves the enabled state alone in read-only mode. It also does nothing once any field is
	 * disposed, since SWT throws when a disposed widget is changed.
	 */
	protected void enableWidgets(boolean enabled) {
		if (isReadOnly())
			return;
		if (fTitleText.isDisposed() || fShortTitleText.isDisposed()
				|| fKeywordsText.isDisposed())
			return;
		fShortTitleText.setEnabled(enabled);
		fTitleText.setEnabled(enabled);
		fKeywordsText.setEnabled(enabled);

	}

	/**
	 * Loads one field from the info data of the current manager. The switch on type picks the
	 * getter and the matching portlet-info feature. Along the way the adapter is attached to the
	 * portlet, its info object and the child for that feature, so model changes on any of them
	 * reach this section. With no portlet, manager or info data, newDescription stays null and the
	 * field receives convertNull(null).
	 */
	private void updateString(int type, Text field) {
		if (fTitleText.isDisposed() || fShortTitleText.isDisposed()
				|| fKeywordsText.isDisposed())
			return;

		String newDescription = null;

		if(portletAPIType.equals("JSR168")){ //$NON-NLS-1$
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
			
			// Without a selected portlet, no lookup or adapter work happens, but the field is
			// still set from the null value below.
			if (portletType != null) {

				//preserve the references of PortletType
				PortletapplicationUtil.adaptTextAdapter(portletType, fAdapter);
				JSRPortletPackage pap = PortletApplicationPlugin.getPlugin()
						.getPortletapplicationPackage();
				EStructuralFeature feature = null;
				if (fPIManager != null) {
					PortletInfoData infoData = fPIManager.getPortletInfoData();
					if (infoData != null) {
						switch (type) {
						case TITLE:
							newDescription = infoData.getTitle(portletType);
							feature = pap.getPortletInfoType_Title();
							break;
						case SHORT_TITLE:
							newDescription = infoData
									.getShortTitle(portletType);
							feature = pap.getPortletInfoType_ShortTitle();
							break;
						case KEYWORDS:
							newDescription = infoData.getKeywords(portletType);
							feature = pap.getPortletInfoType_Keywords();
							break;
						default:
							break;
						}
					}
				}
				// Reads the portlet info reflectively through the package feature; the child
				// object for the chosen field is then read the same way.
				EObject info = (EObject) portletType.eGet(pap
						.getPortletType_PortletInfo());
				if (info != null) {
					//check reference
					PortletapplicationUtil.adaptTextAdapter(info, fAdapter);
					// feature stays null when the manager or info data is missing or type is
					// unknown, so only the info object is adapted then.
					if (feature != null) {
						EObject target = (EObject) info.eGet(feature);
						if (target != null) {
							//check reference
							PortletapplicationUtil.adaptTextAdapter(target,
									fAdapter);
						}
					}
				}

			}
			
			// setText runs only when the text differs, so an unchanged field raises no SWT modify
			// event.
			if (!PortletSectionUtil.convertNull(newDescription).equals(
					field.getText())) {
				field.setText(PortletSectionUtil.convertNull(newDescription));
			}
		}
		else if(portletAPIType.equals("JSR286")){ //$NON-NLS-1$
			// Same steps as the JSR168 branch, using PortletapplicationUtil20 and the 2.0 package.
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
			
			if (portletType != null) {

				//preserve the references of PortletType
				PortletapplicationUtil20.adaptTextAdapter(portletType, fAdapter);
				JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin()
						.getPortletapplication20Package();
				EStructuralFeature feature = null;
				if (portletType.getPortletInfo() != null){
					portletType.getPortletInfo().getShortTitle();
					portletType.getPortletInfo().getTitle();
					portletType.getPortletInfo().getKeywords();
				}
				if (fPIManager20 != null) {
					PortletInfoData20 infoData = fPIManager20.getPortletInfoData();
					if (infoData != null) {
						switch (type) {
						case TITLE:
							newDescription = infoData.getTitle(portletType);
							feature = pap.getPortletInfoType_Title();
							break;
						case SHORT_TITLE:
							newDescription = infoData
									.getShortTitle(portletType);
							feature = pap.getPortletInfoType_ShortTitle();
							break;
						case KEYWORDS:
							newDescription = infoData.getKeywords(portletType);
							feature = pap.getPortletInfoType_Keywords();
							break;
						default:
							break;
						}
					}
				}
				EObject info = (EObject) portletType.eGet(pap
						.getPortletType_PortletInfo());
				if (info != null) {
					//check reference
					PortletapplicationUtil20.adaptTextAdapter(info, fAdapter);
					if (feature != null) {
						EObject target = (EObject) info.eGet(feature);
						if (target != null) {
							//check reference
							PortletapplicationUtil20.adaptTextAdapter(target,
									fAdapter);
						}
					}
				}

			}
			
			// Same compare-before-set rule as the JSR168 branch.
			if (!PortletSectionUtil.convertNull(newDescription).equals(
					field.getText())) {
				field.setText(PortletSectionUtil.convertNull(newDescription));
			}
		}
	}

	/**
	 * Passing the current manager again does nothing, so no extra listener is made. A new non-null
	 * manager gets a fresh PortletInfoChangeListener. Passing null clears the manager, after which
	 * focus-lost edits return early.
	 */
	public void setResourceBundleManager(PortletInfoManager manager) {
		if (fPIManager != manager) {
			if (manager != null) {
				manager.setResourceBundleListener(new PortletInfoChangeListener());
			}
			fPIManager = manager;
		}
	}


	/**
	 * Same rule as the JSR168 overload, installing a PortletInfo20ChangeListener on the 2.0
	 * manager.
	 */
	public void setResourceBundleManager(PortletInfoManager20 manager) {
		if (fPIManager20 != manager) {
			if (manager != null) {
				manager.setResourceBundleListener(new PortletInfo20ChangeListener());
			}
			fPIManager20 = manager;
		}
	}
	
	/**
	 * Removes the adapter from the application, each portlet, each portlet info and its title,
	 * short title and keywords children. These are the objects setupTextListeners and updateString
	 * may have adapted.
	 */
	public void removeListeners() {
		if (fAdapter == null)
			return;
		if(portletAPIType.equals("JSR168")){ //$NON-NLS-1$
			PortletAppType portletApp = getPortletAppModel();
			if (portletApp != null) {
				portletApp.eAdapters().remove(fAdapter);
				Iterator it = portletApp.getPortlet().iterator();
				while (it.hasNext()) {
					PortletType portlet = (PortletType) it.next();
					portlet.eAdapters().remove(fAdapter);
					PortletInfoType portletInfo = portlet.getPortletInfo();
					if (portletInfo != null) {
						portletInfo.eAdapters().remove(fAdapter);
						TitleType title = portletInfo.getTitle();
						if (title != null)
							title.eAdapters().remove(fAdapter);
						ShortTitleType shortTitle = portletInfo.getShortTitle();
						if (shortTitle != null)
							shortTitle.eAdapters().remove(fAdapter);
						KeywordsType keywords = portletInfo.getKeywords();
						if (keywords != null)
							keywords.eAdapters().remove(fAdapter);

					}

				}
			}
		}
		else if(portletAPIType.equals("JSR286")){ //$NON-NLS-1$
			com.ibm.etools.portal.model.app20.PortletAppType portletApp = getPortletApp20Model();
			if (portletApp != null) {
				portletApp.eAdapters().remove(fAdapter);
				Iterator it = portletApp.getPortlet().iterator();
				while (it.hasNext()) {
					com.ibm.etools.portal.model.app20.PortletType portlet = (com.ibm.etools.portal.model.app20.PortletType) it.next();
					portlet.eAdapters().remove(fAdapter);
					com.ibm.etools.portal.model.app20.PortletInfoType portletInfo = portlet.getPortletInfo();
					if (portletInfo != null) {
						portletInfo.eAdapters().remove(fAdapter);
						com.ibm.etools.portal.model.app20.TitleType title = portletInfo.getTitle();
						if (title != null)
							title.eAdapters().remove(fAdapter);
						com.ibm.etools.portal.model.app20.ShortTitleType shortTitle = portletInfo.getShortTitle();
						if (shortTitle != null)
							shortTitle.eAdapters().remove(fAdapter);
						com.ibm.etools.portal.model.app20.KeywordsType keywords = portletInfo.getKeywords();
						if (keywords != null)
							keywords.eAdapters().remove(fAdapter);

					}

				}
			}
		}
		// Later updateString calls pass this null adapter to the adapt helpers.
		fAdapter = null;
	}

	/**
	 * Bundle listener for JSR168 managers. A change to key 0, 1 or 2 reloads only the title, short
	 * title or keywords field; other keys are ignored. A full reload of the bundle redraws the
	 * whole section through refresh.
	 */
	class PortletInfoChangeListener extends
			ResourceBundleListener.Stub {

		public void portletInfoChanged(
				com.ibm.etools.portal.model.app10.ResourceBundleType resourceBundle,
				String localeName, int key, String oldValue, String newValue) {
			switch (key) {
			case 0:
				updateString(TITLE, fTitleText);
				break;
			case 1:
				updateString(SHORT_TITLE, fShortTitleText);
				break;
			case 2:
				updateString(KEYWORDS, fKeywordsText);
				break;
			default:
				return;
			}
		}

		public void dataReloaded(
				com.ibm.etools.portal.model.app10.ResourceBundleType resourceBundle,
				String localeName) {
			refresh();
		}

	}

	/**
	 * Same key mapping and reload handling as PortletInfoChangeListener, for JSR286 managers and
	 * their 2.0 resource bundles.
	 */
	class PortletInfo20ChangeListener extends ResourceBundle20Listener.Stub {

		public void portletInfoChanged(ResourceBundleType resourceBundle,
				String localeName, int key, String oldValue, String newValue) {
			switch (key) {
			case 0:
				updateString(TITLE, fTitleText);
				break;
			case 1:
				updateString(SHORT_TITLE, fShortTitleText);
				break;
			case 2:
				updateString(KEYWORDS, fKeywordsText);
				break;
			default:
				return;
			}
		}

		public void dataReloaded(ResourceBundleType resourceBundle,
				String localeName) {
			refresh();
		}

	}


}
