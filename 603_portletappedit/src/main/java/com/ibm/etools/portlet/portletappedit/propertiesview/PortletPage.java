/*
 * Builds and runs an editing page for one portlet element of a portlet application DOM. The page
 * has fields for id and versions, cache expiry and sharing, allowed window states, a
 * supported-markup table and a servlet init-parameter table. createControl builds the widgets,
 * table providers and listeners, so it must run before getControl(node), which loads a DOM
 * element's values into them. Listeners write edits back to the portlet DOM, mostly between
 * beginRecording and endRecording and only after parentViewer.validateState succeeds. Init
 * parameters live in the web deployment descriptor instead. They are edited through a
 * WebArtifactEdit write model that is opened, saved and disposed for each operation, on the
 * servlet named by the portlet's "WEB-INF/web.xml#<id>" href.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import com.ibm.etools.portlet.portletappedit.PortletTreeCotentProvider;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.portletappedit.dialogs.NewMarkupDialog;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.internal.ui.ListMessageDialog;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletPage extends BasicPage {
	/**
	 * Constants
	 */
	static final int COL_WIDTH = 75;

	/**
	 * Controls
	 */
	protected Text id;
	/**
	 * Id last loaded by getControl or committed by the id listener. Edits equal to it are skipped,
	 * and concrete-portlet hrefs that pointed at it are rewritten.
	 */
	protected String oldID;
	protected Text majorVersion;
	protected Text minorVersion;
	protected Text expire;
	/**
	 * Read-only display of the servlet name; it is filled only by drawServletInfo, and the servlet
	 * is changed through the Browse button.
	 */
	protected Text servletName;
	protected Button shared;
	protected Button allowMaximized;
	protected Button allowMinimized;
	protected FlatTableViewer supportViewer, configViewer;
	protected ConfigurationProvider configurationProvider;
	protected MarkupProvider markupProvider;

	/*** data **/
	protected Servlet servlet;

	/**
	 * Buttons
	 */
	protected Button servletNameBrowseButton;
	protected Button servletClassBrowseButton;
	protected Button markupAddButton, markupRemoveButton;
	protected Button addConfigButton;
	/**
	 * Three radio buttons whose index is the cache state: 0 for expires "0", 1 for "-1", and 2 for
	 * any other period value, as mapped in getControl and CacheSelectListener.
	 */
	protected Button[] cacheButtons;
	protected CacheSelectListener radioListener;

	/*****
	 * Constructor for PortletPage.
	 */
	public PortletPage(PortletPropertyViewer parent, WidgetFactory wf, List sections) {
		super(parent, wf, sections);
	}

	/**
	 * Builds the details section and adds it to the shared sections list before returning it, so
	 * the base class holds it like the sections created in createControl.
	 */
	protected FixedSection createDetailSection() {
		FixedSection sec = new FixedSection(fWidgetFactory, PortletAppEditUI.DETAILS_UI_, PortletAppEditUI.DETAILS_PORTLET_UI_, true);
		sections.add(sec);
		return sec;
	}

	/**
	 * All widgets are built first and the listeners attached afterwards, because the anonymous
	 * listeners read fields such as id, expire and configViewer that must already exist. The
	 * providers are created first so each table can be handed to its provider right after it is
	 * built.
	 */
	protected void createControl(Composite parent) {
		markupProvider = new MarkupProvider();
		configurationProvider = new ConfigurationProvider();

		String[] cacheOptions = { PortletAppEditUI.EXPIRE_ALWAYS_UI_, PortletAppEditUI.EXPIRE_NEVER_UI_, PortletAppEditUI.EXPIRE_PERIOD_UI_ };
		// Sized to match the three entries of cacheOptions; the loop below fills each slot in the
		// same order.
		cacheButtons = new Button[3];
		radioListener = new CacheSelectListener();

		// Declare listeners
		SelectionListener browseButtonListener;
		SelectionListener shareListener;
		AllowsListener allowsListener;

		// Bind help to context help id
     PlatformUI.getWorkbench().getHelpSystem().setHelp(rootComposite, "com.ibm.etools.portlet.portletappedit.ibm.portletx3000"); //$NON-NLS-1$
		// ID
		Composite child = fDetail.container;
		fWidgetFactory.createLabel(child, PortletAppEditUI.ID__UI_);

		Composite subChild = getSubChild(child, GridData.FILL_HORIZONTAL);
		subChild.setLayout(getGridLayout(1));
		id = fWidgetFactory.createText(subChild, ""); //$NON-NLS-1$
		id.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Servlet row
		fWidgetFactory.createLabel(child, PortletAppEditUI.SERVLET__UI_);
		subChild = fWidgetFactory.createComposite(child);
		subChild.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		subChild.setLayout(getGridLayout(2));
		fWidgetFactory.paintBordersFor(subChild);

		// Read-only so the servlet can only be changed through the Browse dialog, which also
		// rewrites the href.
		servletName = fWidgetFactory.createText(subChild, "", SWT.READ_ONLY | SWT.SINGLE); //$NON-NLS-1$
		servletName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		servletNameBrowseButton = fWidgetFactory.createButton(subChild, PortletAppEditUI.BROWSE____UI_, SWT.PUSH);

		// Version major row
		fWidgetFactory.createLabel(child, PortletAppEditUI.VERSION_MAJOR__UI_);
		subChild = getSubChild(child, GridData.FILL_HORIZONTAL);
		subChild.setLayout(getGridLayout(1));
		majorVersion = fWidgetFactory.createText(subChild, ""); //$NON-NLS-1$
		GridData gd = new GridData();
		// A 40-pixel width hint keeps the short numeric version fields narrow instead of filling
		// the row.
		gd.widthHint = 40;
		majorVersion.setLayoutData(gd);

		// Version minor row
		fWidgetFactory.createLabel(child, PortletAppEditUI.VERSION_MINOR__UI_);
		subChild = getSubChild(child, GridData.FILL_HORIZONTAL);
		subChild.setLayout(getGridLayout(1));
		minorVersion = fWidgetFactory.createText(subChild, ""); //$NON-NLS-1$
		gd = new GridData();
		gd.widthHint = 40;
		minorVersion.setLayoutData(gd);

		// Cache

		FixedSection fCache = new FixedSection(fWidgetFactory, PortletAppEditUI.CACHE_UI_, PortletAppEditUI.CACHE_NOTE_UI_, true);
		sections.add(fCache);
		// Each section's control is created on rootComposite before its children go into the
		// section container; setGridData and refresh are called only after those children exist.
		Control secCache = fCache.createControl(rootComposite);
		subChild = fCache.container;

		for (int i = 0; i < cacheOptions.length; i++) {
			cacheButtons[i] = fWidgetFactory.createButton(subChild, cacheOptions[i], SWT.RADIO);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			cacheButtons[i].setLayoutData(gd);
			cacheButtons[i].addSelectionListener(radioListener);
		}

		Composite expComp = getSubChild(subChild, GridData.FILL_HORIZONTAL);
		// Three-column row holding the expiry text and its seconds label, placed under the radio
		// buttons.
		expComp.setLayout(getGridLayout(3));
		expire = fWidgetFactory.createText(expComp, "", SWT.RIGHT | SWT.SINGLE); //$NON-NLS-1$
		gd = new GridData();
		gd.widthHint = 40;
		// The 20-pixel indent sets the expiry field in from the radio buttons above it.
		gd.horizontalIndent = 20;
		expire.setLayoutData(gd);
		fWidgetFactory.createLabel(expComp, PortletAppEditUI.SECONDS_UI_);

		shared = fWidgetFactory.createButton(subChild, PortletAppEditUI.CACHE_SHARED_UI_, SWT.CHECK);

		//Layout the cache section
		fCache.setGridData(secCache);
		fCache.refresh();

		// Allows
		FixedSection fAllows = new FixedSection(fWidgetFactory, PortletAppEditUI.ALLOWS_UI_, PortletAppEditUI.ALLOWS_NOTE_UI_, true);
		sections.add(fAllows);
		Control secAllows = fAllows.createControl(rootComposite);
		subChild = fAllows.container;
		allowMaximized = fWidgetFactory.createButton(subChild, PortletAppEditUI.ALLOW_MAXIMIZED_UI_, SWT.CHECK);
		allowMinimized = fWidgetFactory.createButton(subChild, PortletAppEditUI.ALLOW_MINIMIZED_UI_, SWT.CHECK);
		allowsListener = new AllowsListener();
		allowMaximized.addSelectionListener(allowsListener);
		allowMinimized.addSelectionListener(allowsListener);

		//Layout the Allows section
		fAllows.setGridData(secAllows);
		fAllows.refresh();

		// Markup table --------------------------------------------------------
		FixedSection fSupports = new FixedSection(fWidgetFactory, PortletAppEditUI.MARKUPS_UI_, PortletAppEditUI.MARKUPS_NOTE_UI_, true);
		sections.add(fSupports);
		Control secSupports = fSupports.createControl(rootComposite);
		subChild = fSupports.container;
		subChild.setLayout(new GridLayout(2, false));

		// Create table
		supportViewer = new FlatTableViewer(fWidgetFactory, subChild, SWT.FULL_SELECTION | SWT.V_SCROLL, new String[] { PortletAppEditUI.SUPPORT_MARKUP_UI_, PortletAppEditUI.SUPPORT_VIEW_UI_, PortletAppEditUI.SUPPORT_CONFIGURE_UI_, PortletAppEditUI.SUPPORT_EDIT_UI_, PortletAppEditUI.SUPPORT_HELP_UI_}, new int[] { 1, 1, 1, 1, 1 });
		markupProvider.setViewer(supportViewer);

		// Create buttons
		Composite buttonComp = fWidgetFactory.createComposite(subChild);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 5;
		buttonComp.setLayout(gl);
		buttonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		markupAddButton = fWidgetFactory.createButton(buttonComp, PortletAppEditUI.ADD____UI_, SWT.PUSH);
		markupAddButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		markupRemoveButton = fWidgetFactory.createButton(buttonComp, PortletAppEditUI.REMOVE_UI_, SWT.PUSH);
		markupRemoveButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		// Layout the markup section
		fSupports.setGridData(secSupports);
		fSupports.refresh();

		// Init parameters --------------------------------------------
		FixedSection fConfig = new FixedSection(fWidgetFactory, PortletAppEditUI.CONFIG_UI_, PortletAppEditUI.CONFIG_NOTE_UI_, true);
		sections.add(fConfig);
		Control secConfig = fConfig.createControl(rootComposite);
		subChild = fConfig.container;
		subChild.setLayout(new GridLayout(2, false));
		// Two columns, name and value, sized in a 2:3 ratio by their weights.
		configViewer = new FlatTableViewer(fWidgetFactory, subChild, SWT.FULL_SELECTION | SWT.V_SCROLL, new String[] { PortletAppEditUI.CONFIG_NAME_UI_, PortletAppEditUI.CONFIG_VALUE_UI_}, new int[] { 2, 3 });
		
		configurationProvider.setViewer(configViewer);
		buttonComp = fWidgetFactory.createComposite(subChild);
		gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		buttonComp.setLayout(gl);
		buttonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		addConfigButton = fWidgetFactory.createButton(buttonComp, PortletAppEditUI.ADD_UI_, SWT.PUSH);
		addConfigButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// Kept local because only its own listener and addRemoveStateListener refer to it.
		Button removeConfigButton = fWidgetFactory.createButton(buttonComp, PortletAppEditUI.REMOVE_UI_, SWT.PUSH);
		removeConfigButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		//Layout the init params section
		fConfig.setGridData(secConfig);
		fConfig.refresh();

		// Add listeners
		id.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Does nothing when no node is shown or the parent viewer reports no update is
				// needed. Otherwise the new id must differ from oldID and pass checkNewID before
				// anything is written.
				if (currentNode != null && parentViewer.needUpdateData()) {
					String newID = id.getText();
					if (!newID.equals(oldID) && checkNewID(newID)) {
						if (parentViewer.validateState(false)) {
							beginRecording(PortletAppEditUI.UNDO_PORTLET_ID_UI_);
							setAttribute(currentNode, "id", newID); //$NON-NLS-1$

							//we need to find all the concrete portlet and update its href accordingly
							NodeList nl = currentDoc.getElementsByTagName("concrete-portlet"); //$NON-NLS-1$
							for (int i = 0; i < nl.getLength(); i++) {
								String concreteID = PortletTreeCotentProvider.getPortletID(nl.item(i));
								if (concreteID.equalsIgnoreCase(oldID)) {
									setAttribute(nl.item(i), "href", "#" + newID); //$NON-NLS-1$ //$NON-NLS-2$
								}
							}
							// Updated before endRecording so the next keystroke compares against
							// the id just committed and finds the renamed references.
							oldID = newID;
							endRecording();
						}
						// The tree is refreshed whenever the id changed and passed checkNewID,
						// even if validateState refused the write.
						parentViewer.myViewer.refresh();
					}
				}
			}
		});
		majorVersion.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Versions are written on every keystroke without a recording step. The digit-only
				// filters below restrict what can be typed.
				if (currentNode != null && parentViewer.needUpdateData() && parentViewer.validateState()) {
					setAttribute(currentNode, "major-version", majorVersion.getText()); //$NON-NLS-1$
				}
			}
		});
		minorVersion.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (currentNode != null && parentViewer.needUpdateData() && parentViewer.validateState()) {
					setAttribute(currentNode, "minor-version", minorVersion.getText()); //$NON-NLS-1$
				}
			}
		});
		expire.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (currentNode != null && parentViewer.needUpdateData()) {
					// The cache element is fetched with the true flag, as in every path here that
					// then writes into it.
					Element cache = (Element) findElement(currentNode, "cache", true); //$NON-NLS-1$
					String expireText = expire.getText();
					// numeric validation and re-validation
					if (parentViewer.validateState()) {
						if (expireText.length() > 0) {
							// -2 marks a value that did not parse. Overflow such as "99999999999"
							// or a lone "-" lands here and fails the num < -1 test along with
							// values like "-5". A lone "-" returns quietly so the user can finish
							// typing "-1"; the others beep. In every such case nothing is written,
							// while "", "-1", "0" and positive numbers are stored.
							int num = -2;
							try {
								num = Integer.parseInt(expireText);
							}
							catch (NumberFormatException e1) {}
							if (num < -1) {
								if (!expireText.equals("-")) { //$NON-NLS-1$
									beep();
								}
								return;
							}
						} // else ignore the validation.
						// Only reached for empty text or a value of at least -1, so the stored
						// expires value is a number or empty.
						setTextNode(cache, "expires", expireText); //$NON-NLS-1$
					}
				}
			}
		});
		shareListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				if (parentViewer.validateState()) {
					beginRecording(PortletAppEditUI.UNDO_CACHE_EDIT_UI_);
					Element cache = (Element) findElement(currentNode, "cache", true); //$NON-NLS-1$
					// Stored as "yes" or "no"; getControl checks the box only for "yes", ignoring
					// case.
					setTextNode(cache, "shared", shared.getSelection() ? "yes" : "no"); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
					endRecording();
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {}
		};
		shared.addSelectionListener(shareListener);

		// Set up Browse listener
		browseButtonListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// The dialog starts from the current servlet. A null result leaves the href
				// unchanged.
				Servlet newServlet = parentViewer.showAddServletDlg(servlet);
				if (newServlet != null && parentViewer.validateState(false)) {
					beginRecording(PortletAppEditUI.UNDO_REPLACE_SERVLET_UI_);
					// The href is the servlet's XMI id in its resource, prefixed with
					// "WEB-INF/web.xml#". getServletForWrite later parses that same prefix back
					// out.
					setAttribute(currentNode, "href", "WEB-INF/web.xml#" + ((XMLResource) newServlet.eResource()).getID(newServlet)); //$NON-NLS-1$ //$NON-NLS-2$
					endRecording();
					// Redraws the name and parameter table so they follow the servlet the new href
					// points to.
					drawServletInfo();
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {}
		};
		servletNameBrowseButton.addSelectionListener(browseButtonListener);

		// Set up init param listeners
		addConfigButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}

			public void widgetSelected(SelectionEvent e) {
				// save starts true so the finally block saves and disposes after a normal edit. A
				// declined save prompt sets it false, and the early return then skips the final
				// save while still disposing the model; a null model skips the finally work
				// entirely.
				WebArtifactEdit writeModel = null;
				boolean save = true;
				if (parentViewer.validateState(false)) {
					try {
						writeModel = WebArtifactEdit.getWebArtifactEditForWrite(parentViewer.getModule());
						if (writeModel == null)
							return;
						// A model already holding unsaved changes is saved first, with the user's
						// consent, so the recorded add does not mix with earlier edits.
						if (writeModel.isDirty()) {
							save = confirmSave(writeModel);
							if (save == false)
								return;
							writeModel.save(new NullProgressMonitor());
						}
						Object element = null;
						beginWebRecording(PortletAppEditUI.UNDO_CONFIG_ADD_UI_, writeModel);
						Servlet serv = getServletForWrite(writeModel);
						// J2EE 1.4 and later use param-value elements
						if (serv.getWebApp().getJ2EEVersionID() >= 14) {
							ParamValue param = CommonFactory.eINSTANCE.createParamValue();
							param.setName(PortletAppEditUI.NEW_PARAM_UI_);
							param.setValue(PortletAppEditUI.NEW_VALUE_UI_);
							serv.getInitParams().add(param);
							element = param;
						}
						else {
							InitParam param = WebapplicationFactory.eINSTANCE.createInitParam();
							param.setParamName(PortletAppEditUI.NEW_PARAM_UI_);
							param.setParamValue(PortletAppEditUI.NEW_VALUE_UI_);
							serv.getParams().add(param);
							element = param;
						}
						endWebRecording(writeModel);
						configViewer.refresh();
						// After the refresh the new parameter is in the table, and editing opens
						// on column 0 so its name can be typed at once.
						configViewer.editElement(element, 0);
					} finally {
						if (writeModel != null) {
							if (save)
								writeModel.save(new NullProgressMonitor());
							writeModel.dispose();
						}
					}
				}
			}
		});
		removeConfigButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}

			public void widgetSelected(SelectionEvent e) {
				WebArtifactEdit writeModel = null;
				boolean save = true;
				if (parentViewer.validateState(false)) {
					try {
						writeModel = WebArtifactEdit.getWebArtifactEditForWrite(parentViewer.getModule());
						if (writeModel == null)
							return;
						if (writeModel.isDirty()) {
							save = confirmSave(writeModel);
							if (save == false)
								return;
							writeModel.save(new NullProgressMonitor());
						}
						Object selected = configurationProvider.getSelectedObject();
						// Only the two parameter types are removed; any other selection removes
						// nothing, though the model is still saved and disposed in finally.
						if (selected instanceof InitParam || selected instanceof ParamValue) {
							beginWebRecording(PortletAppEditUI.UNDO_CONFIG_REMOVE_UI_, writeModel);
							Servlet serv = getServletForWrite(writeModel);
							// Each type is removed from the list it was added to: ParamValue from
							// getInitParams, InitParam from getParams.
							if (selected instanceof ParamValue)
								serv.getInitParams().remove(selected);
							else
								serv.getParams().remove(selected);
							endWebRecording(writeModel);
							configViewer.refresh();
						}
					} finally {
						if (writeModel != null) {
							if (save)
								writeModel.save(new NullProgressMonitor());
							writeModel.dispose();
						}
					}
				}
			}
		});

		// Handle markup
		markupAddButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}

			public void widgetSelected(SelectionEvent e) {
				if (parentViewer.validateState(false)) {
					newMarkup();
				}
			}
		});
		markupRemoveButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}

			public void widgetSelected(SelectionEvent e) {
				if (parentViewer.validateState(false)) {
					removeMarkup();
				}
			}
		});

		// Add text filters
		addStringFilter(id, null, " &<>\"'"); //$NON-NLS-1$
		addStringFilter(expire, "-0123456789", null); //$NON-NLS-1$
		addStringFilter(majorVersion, "0123456789", null); //$NON-NLS-1$
		addStringFilter(minorVersion, "0123456789", null); //$NON-NLS-1$
		addRemoveStateListener(removeConfigButton, configViewer);
		addRemoveStateListener(markupRemoveButton, supportViewer);
		
		// Scrolling is set up only after every section exists, so the computed size covers them
		// all.
		fFlatScrolledComposite.init(1);
		
		//work out the size of the entire thing
		Point rootCompSize = rootComposite.computeSize(-1, -1);
		setFlatScrollableSectionDimensions(rootCompSize);
	}

	/**
	 * Empty ids are invalid. The loop stops at the first concrete-portlet whose id matches,
	 * ignoring case. For example, with concrete ids "a" and "B", the id "b" is rejected.
	 */
	protected boolean checkNewID(String newID) {
		boolean valid = newID.length() > 0;
		if (valid) {
			NodeList nl = currentDoc.getElementsByTagName("concrete-portlet"); //$NON-NLS-1$
			for (int i = 0; i < nl.getLength() && valid; i++) {
				String concreteID = PortletTreeCotentProvider.getPortletID(nl.item(i));
				valid = !concreteID.equalsIgnoreCase(newID);
			}
		}
		return valid;
	}

	protected void drawServletInfo() {
		// Any open cell editor is cancelled before the table's input is replaced.
		configViewer.cancelEditing();
		if (currentNode != null) {
			// With no current node, the servlet field keeps its previous value and the table is
			// reset to that servlet.
			servlet = parentViewer.getServlet(currentNode);
		}

		configViewer.setInput(servlet);

		// Draw servlet info
		servletName.setText((servlet != null) ? servlet.getServletName() : ""); //$NON-NLS-1$
		// Adding parameters needs a servlet to hold them, so the Add button is disabled when none
		// is resolved.
		addConfigButton.setEnabled(servlet != null);
	}

	public Control getControl(Element node) {
		super.getControl(node);
		// oldID is set before setTextValue so any id-listener event raised while loading sees no
		// change.
		oldID = getAttribute(node, "id"); //$NON-NLS-1$
		setTextValue(id, oldID);
		setTextValue(majorVersion, getAttribute(node, "major-version")); //$NON-NLS-1$
		setTextValue(minorVersion, getAttribute(node, "minor-version")); //$NON-NLS-1$
		Element cache = (Element) findElement(node, "cache"); //$NON-NLS-1$
		if (cache != null) {
			String strExpire = PortletTreeCotentProvider.getNodeValue(cache, "expires"); //$NON-NLS-1$
			if (strExpire == null) {
				// A missing expires value is shown as "0" and selects radio 0. For example, "300"
				// selects radio 2 and enables the field, and "-1" selects radio 1.
				strExpire = "0"; //$NON-NLS-1$
			}
			setTextValue(expire, strExpire);
			int nSel = 2;
			if (strExpire.equals("0")) { //$NON-NLS-1$
				nSel = 0;
			}	else if (strExpire.equals("-1")) { //$NON-NLS-1$
				nSel = 1;
			}
			for (int i = 0; i < cacheButtons.length; i++){
				cacheButtons[i].setSelection(i == nSel);
			}
			expire.setEnabled(nSel == 2);
			shared.setSelection("yes".equalsIgnoreCase(PortletTreeCotentProvider.getNodeValue(cache, "shared"))); //$NON-NLS-2$ //$NON-NLS-1$
		}
		else {
			setTextValue(expire, ""); //$NON-NLS-1$
			shared.setSelection(false);
		}

		Element allows = (Element) findElement(node, "allows"); //$NON-NLS-1$
		if (allows != null) {
			allowMaximized.setSelection(findElement(allows, "maximized") != null); //$NON-NLS-1$
			allowMinimized.setSelection(findElement(allows, "minimized") != null); //$NON-NLS-1$
		}
		else {
			allowMaximized.setSelection(false);
			allowMinimized.setSelection(false);
		}

		supportViewer.cancelEditing();
		// The markup table's input is the portlet element itself; MarkupProvider.getMarkups
		// collects its markup descendants.
		supportViewer.setInput(node);
		
		drawServletInfo();
		
		return getControl();
	}

	/**
	 * Rebuilds allows from scratch on each click. All children are removed, then maximized and
	 * minimized are added back in that fixed order if checked, so the DOM always matches both
	 * boxes.
	 */
	private class AllowsListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {}

		public void widgetSelected(SelectionEvent e) {
			if (parentViewer.validateState()) {
				beginRecording(PortletAppEditUI.UNDO_ALLOWS_EDIT_UI_);
				Element allows = (Element)findElement(currentNode, "allows", true);//$NON-NLS-1$
				removeChildren(allows);
	
				if (allowMaximized.getSelection()) {
					insertElement(allows, currentDoc.createElement("maximized")); //$NON-NLS-1$
				}
				if (allowMinimized.getSelection()) {
					insertElement(allows, currentDoc.createElement("minimized")); //$NON-NLS-1$
				}
				reformat(allows);
				endRecording();
			}
		}
	}

	/**
	 * The selected markup element is detached from its parent. The table is refreshed even when
	 * validateState refuses, and a null or non-element selection does nothing.
	 */
	protected void removeMarkup() {
		Object selected = markupProvider.getSelectedObject();
		if (selected != null && selected instanceof Element) {
			supportViewer.cancelEditing();
			if (parentViewer.validateState(false)) {
				beginRecording(PortletAppEditUI.UNDO_MARKUP_REMOVE_UI_);
				((Node) selected).getParentNode().removeChild((Node) selected);
				endRecording();
			}
			supportViewer.refresh();
		}
	}

	protected void newMarkup() {
		Shell shell = Display.getCurrent().getActiveShell();

		// The supports element is looked up without the create flag. Its existing markup elements
		// are passed to the dialog.
		Element supports = (Element) findElement(currentNode, "supports"); //$NON-NLS-1$

		NodeList markupList = supports.getElementsByTagName("markup");
		NewMarkupDialog markupDlg = new NewMarkupDialog(shell, markupList);
		markupDlg.create();
		markupDlg.open();

		// A return code of 0 is the JFace OK code. The new markup gets a name attribute and an
		// empty view child, then editing opens on column 1, the view column.
		if (markupDlg.getReturnCode() == 0 && parentViewer.validateState(false)) {
			String newMarkup = markupDlg.selectedMarkup;
			beginRecording(PortletAppEditUI.UNDO_MARKUP_ADD_UI_);
			// Add new one
			Element markup = currentDoc.createElement("markup"); //$NON-NLS-1$
			insertElement(supports, markup);
			setAttribute(markup, "name", newMarkup); //$NON-NLS-1$
			insertElement(markup, currentDoc.createElement("view")); //$NON-NLS-1$
			reformat(markup);
			endRecording();

			// Edit the new markup
			supportViewer.refresh();
			supportViewer.editElement(markup, 1);
		}
	}

	/**********************************************************
	 * Table content providers
	 **********************************************************/
	private class MarkupProvider extends MarkupTableContentProvider implements IStructuredContentProvider, ITableLabelProvider, ICellModifier {

		/* (non-Javadoc)
		 * @see com.ibm.etools.portlet.portletappedit.propertiesview.MarkupTableContentProvider#getMarkups(java.lang.Object)
		 */
		protected Object[] getMarkups(Object element){
			// Returns every markup descendant of the element, in document order; non-elements give
			// null.
			if (element instanceof Element) {
				NodeList nl = ((Element)element).getElementsByTagName("markup");
				Object[] markupList = new Object[nl.getLength()];
				for (int i=0; i<nl.getLength(); i++){
					markupList[i] = nl.item(i);
				}
				return markupList;
			}
			return null;
		};
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.portlet.portletappedit.propertiesview.MarkupTableContentProvider#getMarkupText(java.lang.Object)
		 */
		protected String getMarkupText(Object element){
			if (element instanceof Element) {
				return getAttribute((Element) element, "name");
			}
			return "";
		};
		/* (non-Javadoc)
			 * @see com.ibm.etools.portlet.portletappedit.propertiesview.MarkupTableContentProvider#getSupportIndex(java.lang.Object, java.lang.String)
			 */
			protected int getSupportIndex(Object element, String property) {
				int index = -1;
				if (element instanceof Element) {
					index = 0;
					Element support = (Element) findElement((Element)element, property);
					if (support != null) {
						index = 1;
						String output = getAttribute(support, "output");
						if (output.equals("document")) {
							index = 2;
						}
					}
				}
	      
				return index;
			}

		
			/* (non-Javadoc)
			 * @see com.ibm.etools.portlet.portletappedit.propertiesview.MarkupTableContentProvider#setSupportIndex(java.lang.Object, java.lang.String, int)
			 */
			protected void setSupportIndex(Object element, String property,
					int newValue) {
				if (element instanceof Element && parentViewer.validateState()) {
		      
					Element support = (Element) findElement((Element)element, property);
					beginRecording(PortletAppEditUI.UNDO_MARKUP_EDIT_UI_);
					if (newValue == 0) {
						if (support != null)
							((Element)element).removeChild(support);
					}
					else {
						if (support == null){
							support = currentDoc.createElement(property);
							insertElement((Element)element, support);
						}
						setAttribute(support, "output", (newValue == 2) ? "document" : null);
					}
					reformat((Element)element);
					endRecording();
				}
			}
		
	}
	
	private class ConfigurationProvider extends ParameterTableContentProvider implements IStructuredContentProvider, ITableLabelProvider, ICellModifier {
	  
		/**
		 * Uses the same version test as the add listener, so each table lists the parameter type
		 * that the add listener creates.
		 */
		protected Object[] getParams(Object element){
			if (element instanceof Servlet){
				// J2EE 1.4 and later use param-value elements
				if (((Servlet)element).getWebApp().getJ2EEVersionID() >= 14) {
					return ((Servlet)element).getInitParams().toArray();
				}
				return ((Servlet)element).getParams().toArray();
			}
			return null;
		};
		
		
		/**
		 * Column 0 gives the name and any other column the value; unknown types give an empty
		 * string.
		 */
		protected String getParamText(Object element, int columnIndex){
			if (element instanceof InitParam)
				return (columnIndex == 0) ? ((InitParam) element).getParamName() : ((InitParam) element).getParamValue();
			else if (element instanceof ParamValue)
				return (columnIndex == 0) ? ((ParamValue) element).getName() : ((ParamValue) element).getValue();
			return "";
		};
		
		
		/**
		 * Edits the table's parameter object in place, then adds it to the list of the servlet
		 * resolved from the write model. Returns false when no write model is available or the
		 * user declines saving pending changes, and true otherwise.
		 */
		protected boolean setParamText(Object element, int columnIndex, String newValue){
			WebArtifactEdit writeModel = null;
			boolean save = true;
			try {
				writeModel = WebArtifactEdit.getWebArtifactEditForWrite(parentViewer.getModule());
				if (writeModel == null)
					return false;
				if (writeModel.isDirty()) {
					save = confirmSave(writeModel);
					if (save == false)
						return false;
					writeModel.save(new NullProgressMonitor());
				}
				if (element instanceof InitParam) {
					InitParam param = (InitParam) element;
					beginWebRecording(PortletAppEditUI.UNDO_CONFIG_EDIT_UI_, writeModel);
					Servlet serv = getServletForWrite(writeModel);
					if (columnIndex == 0)
						param.setParamName(newValue);
					else
						param.setParamValue(newValue);
					serv.getParams().add(param);
					endWebRecording(writeModel);
				}
				else if (element instanceof ParamValue) {
					ParamValue param = (ParamValue) element;
					beginWebRecording(PortletAppEditUI.UNDO_CONFIG_EDIT_UI_, writeModel);
					Servlet serv = getServletForWrite(writeModel);
					if (columnIndex == 0)
						param.setName(newValue);
					else
						param.setValue(newValue);
					serv.getInitParams().add(param);
					endWebRecording(writeModel);
				}
			} finally {
				if (writeModel != null){ 
					if (save)
						writeModel.save(new NullProgressMonitor());
					writeModel.dispose();
				}
			}
			return save;
		}
	}


	/**********************************************************
	 * Cache listeners and functions
	 **********************************************************/
	public int getCacheIndex() {
		for (int i = 0; i < cacheButtons.length; i++)
			if (cacheButtons[i].getSelection())
				return i;
		return -1;
	}

	/*****************************************************
	* Radio selection listener
	*****************************************************/
	class CacheSelectListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {};
		
		/**
		 * Reads the current radio state instead of the event source, so the events SWT sends for
		 * the deselected button give the same result. Choosing the period option replaces "0" or
		 * "-1" with 60 but keeps a value such as "300".
		 */
		public void widgetSelected(SelectionEvent e) {
			int nSel = getCacheIndex();
			if (nSel == 0){
				setTextValue(expire, "0"); //$NON-NLS-1$
			} else if (nSel == 1) {
				setTextValue(expire, "-1"); //$NON-NLS-1$
			} else {
				String expireText = expire.getText();
				if (expireText.equals("0") || expireText.equals("-1"))
					setTextValue(expire, "60"); //$NON-NLS-1$
			}
			expire.setEnabled(nSel == 2);
		};
	};
	
	/**
	 * Strips the "WEB-INF/web.xml#" prefix from the current node's href and returns the servlet in
	 * the write model whose XMI id matches. For example, "WEB-INF/web.xml#Servlet_1" looks up
	 * "Servlet_1". Any other href, or no match, returns null.
	 */
	private Servlet getServletForWrite(WebArtifactEdit webModel) {
		String ref = PortletTreeCotentProvider.getAttrValue(currentNode, "href"); //$NON-NLS-1$
		if ( ref.startsWith("WEB-INF/web.xml#")) { //$NON-NLS-1$
			String id = ref.substring("WEB-INF/web.xml#".length());
			for (Iterator iterator = webModel.getWebApp().getServlets().iterator(); iterator.hasNext();) {
				Servlet s = (Servlet) iterator.next();
				if (s != null && id.equals(((XMLResource)s.eResource()).getID(s))){
					return s;					
				}
			}
		}
		return null;
	} 

	/**
	 * Asks the user whether the modified deployment descriptor may be saved.
	 */
	protected boolean confirmSave(WebArtifactEdit model) {
		// Shows the descriptor's URI in a yes/no question on the active workbench window's shell.
		// The answer decides whether the pending changes are saved or the edit is abandoned.
		Shell shell = PortletApplicationPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell();
		String uri = model.getDeploymentDescriptorResource().getURI().toString();
		return ListMessageDialog.openQuestion(shell, PortletAppEditUI.Confirm, PortletAppEditUI.Confirm_Save, new String[] { uri });
	}

}
