/*
 * Shows and edits one concrete portlet element of a DOM document inside a properties view: a
 * read-only portlet reference with a Browse button, per-locale language entries (title, short
 * title, description, keywords and which locale is the default), and a table of name/value config
 * parameters. getControl binds the page to an element and fills every widget from it, while the
 * listeners wired in createControl write user edits back into that element. Each structural change
 * is checked with parentViewer.validateState first and wrapped in beginRecording/endRecording with
 * an undo label. The selected row of the locale table picks which language element the four text
 * fields show and edit.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import com.ibm.etools.portlet.portletappedit.PortletTreeCotentProvider;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.portletappedit.dialogs.NewLocaleDialog;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.wizard.internal.util.LocaleUtil;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.List;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Widgets are built once in createControl and reused for every element later passed to getControl,
 * so no widget depends on a particular node.
 */
public class ConcretePortletPage extends BasicPage {
	Text portletName;

	Text title;

	Text shortTitle;

	Text description;

	Text keywords;

	Button portletNameBrowseButton;

	Button defaultLocale;

	Button localeAddButton;

	Button localeRemoveButton;

	/**
	 * Locale ID held as the element's default, read in getControl and changed in setDefaultLocale;
	 * LocaleLabelProvider compares every row against it to pick the radio_on or radio_off image.
	 */
	String defaultLocaleStr = ""; //$NON-NLS-1$

	/**
	 * Portlet ID that the element references, shown in portletName and written back as "#" plus
	 * the ID into the href attribute.
	 */
	String portletID;

	protected FlatTableViewer settingViewer;

	protected FlatTableViewer localeViewer;

	protected SettingProvider settingProvider;

	protected Table localeTable;

	/**
	 * Creates all sections in order (detail row, language, settings) and attaches listeners only
	 * after every widget exists, since several listeners read other widgets; the scrolled area is
	 * sized last from the finished root composite.
	 */
	protected void createControl(Composite parent) {
		settingProvider = new SettingProvider();
		Composite child = (Composite) getControl();
		PlatformUI.getWorkbench().getHelpSystem().setHelp(child, "com.ibm.etools.portlet.portletappedit.ibm.portletx5000"); //$NON-NLS-1$
		
		// Help is registered on the page control, but the widgets below go into the detail
		// section's container, so child is reassigned here.
		child = fDetail.container;
		fWidgetFactory.createLabel(child, PortletAppEditUI.PORTLET__UI_);

		Composite subChild = fWidgetFactory.createComposite(child);
		subChild.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		subChild.setLayout(getGridLayout(2));
		fWidgetFactory.paintBordersFor(subChild);

		portletName = fWidgetFactory.createText(subChild, "", SWT.SINGLE | SWT.READ_ONLY); //$NON-NLS-1$
		portletName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		portletNameBrowseButton = fWidgetFactory.createButton(subChild, PortletAppEditUI.BROWSE____UI_, SWT.PUSH);
		
		// ****************************************
		// Language Button Section
		// ****************************************
		FixedSection fLanguage = new FixedSection(fWidgetFactory, PortletAppEditUI.LANGUAGE_UI_, PortletAppEditUI.LANGUAGE_NOTE_UI_, true);
		sections.add(fLanguage);
		Control secLanguage = fLanguage.createControl(rootComposite);

		// Remove Seperator space:
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		fLanguage.container.setLayout(gl);

		subChild = getSubChild(fLanguage.container, GridData.FILL_HORIZONTAL);
		subChild.setLayout(new GridLayout(2, false));
		// Rows of this table are locale ID strings produced by LocaleLabelProvider, so selections
		// and item data in this page are Strings, not DOM nodes.
		localeViewer = new FlatTableViewer(fWidgetFactory, subChild, SWT.FULL_SELECTION | SWT.V_SCROLL, new String[]{PortletAppEditUI.LOCALE_UI_, PortletAppEditUI.LOCALE_INFO_TITLE_UI_}, new int[]{1, 3});
		localeTable = localeViewer.getTable();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 60;
		localeTable.setLayoutData(gd);
		LocaleLabelProvider localeProvider = new LocaleLabelProvider();
		localeViewer.setLabelProvider(localeProvider);
		localeViewer.setContentProvider(localeProvider);

		Composite buttonComp = fWidgetFactory.createComposite(subChild, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 1;
		gl.marginHeight = 0;
		gl.marginWidth = 5;
		buttonComp.setLayout(gl);
		buttonComp.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL));

		localeAddButton = fWidgetFactory.createButton(buttonComp, PortletAppEditUI.LOCALE_ADD____UI_, SWT.PUSH);
		localeAddButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL)); // FILL
		localeRemoveButton = fWidgetFactory.createButton(buttonComp, PortletAppEditUI.LOCALE_REMOVE_UI_, SWT.PUSH);
		localeRemoveButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL)); // FILL

		// The radio spans both grid columns so it sits on its own row beneath the table and its
		// button column.
		defaultLocale = fWidgetFactory.createButton(subChild, PortletAppEditUI.DEFAULT_LOCALE_UI_, SWT.RADIO);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		defaultLocale.setLayoutData(gd);

		// ****************************************
		// Titles and description Section
		// ****************************************
		fWidgetFactory.createHeadingLabel(fLanguage.container, PortletAppEditUI.TITLES_UI_, fWidgetFactory.getColor("__default__header__")); //$NON-NLS-1$
		Composite separator = fWidgetFactory.createCompositeSeparator(fLanguage.container);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 2;
		separator.setLayoutData(gd); // Layout data specifies separator length
		fWidgetFactory.createLabel(fLanguage.container, PortletAppEditUI.TITLES_NOTE_UI_, SWT.WRAP);

		subChild = getSubChild(fLanguage.container, GridData.FILL_HORIZONTAL);
		gl = new GridLayout(2, false);
		gl.verticalSpacing = 8;
		subChild.setLayout(gl);
		fWidgetFactory.paintBordersFor(subChild);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		subChild.setLayoutData(gd);
		Composite localeComp = subChild;
		fWidgetFactory.createLabel(localeComp, PortletAppEditUI.TITLE__UI_);
		title = fWidgetFactory.createText(localeComp, ""); //$NON-NLS-1$
		title.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fWidgetFactory.createLabel(localeComp, PortletAppEditUI.TITLE_SHORT__UI_);
		shortTitle = fWidgetFactory.createText(localeComp, ""); //$NON-NLS-1$
		gd = new GridData();
		gd.widthHint = 120;
		shortTitle.setLayoutData(gd);
		fWidgetFactory.createLabel(localeComp, PortletAppEditUI.DESCRIPTION__UI_);
		description = fWidgetFactory.createText(localeComp, "", SWT.MULTI | SWT.V_SCROLL); //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 48;
		description.setLayoutData(gd);
		fWidgetFactory.createLabel(localeComp, PortletAppEditUI.KEYWORDS__UI_);
		keywords = fWidgetFactory.createText(localeComp, ""); //$NON-NLS-1$
		keywords.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fLanguage.setGridData(secLanguage);
		fLanguage.refresh();

		// ****************************************
		// Configuration Section
		// ****************************************
		FixedSection fSettings = new FixedSection(fWidgetFactory, PortletAppEditUI.SETTING_UI_, PortletAppEditUI.SETTING_NOTE_UI_, true);
		sections.add(fSettings);
		Control secSettings = fSettings.createControl(rootComposite);

		subChild = fSettings.container;
		
		subChild.setLayout(new GridLayout(2, false));
		// Rows are config-param elements supplied by settingProvider, which is also given the
		// viewer for its own use.
		settingViewer = new FlatTableViewer(fWidgetFactory, subChild, SWT.FULL_SELECTION | SWT.V_SCROLL, new String[]{PortletAppEditUI.SETTING_NAME_UI_, PortletAppEditUI.SETTING_VALUE_UI_}, new int[]{2, 3});

		settingProvider.setViewer(settingViewer);
		
		buttonComp = fWidgetFactory.createComposite(subChild, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 1;
		gl.marginHeight = 0;
		gl.marginWidth = 5;
		buttonComp.setLayout(gl);

		buttonComp.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL));
		Button addSettingButton = fWidgetFactory.createButton(buttonComp, PortletAppEditUI.ADD_UI_, SWT.PUSH);
		addSettingButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL)); // FILL
		Button removeSettingButton = fWidgetFactory.createButton(buttonComp, PortletAppEditUI.REMOVE_UI_, SWT.PUSH);
		removeSettingButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL)); // FILL
		fSettings.setGridData(secSettings);
		fSettings.refresh();



		// -------------------------
		// Add notification listeners
		// -------------------------

		// Clicking a locale's radio image makes it the default locale
		localeTable.addListener(SWT.MouseDown, new Listener() {
			// Only a click inside the image bounds of column 0 (the radio image) counts; the first
			// item whose bounds hold the point wins, and its data is the locale string shown in
			// that row.
			public void handleEvent(Event e) {
				TableItem[] items = localeTable.getItems();
				for (int i = 0; i < items.length; i++) {
					Rectangle rect = items[i].getImageBounds(0);
					if (rect.contains(e.x, e.y)) {
						setDefaultLocale((String) items[i].getData());
						break;
					}
				}
			}
		});

		localeTable.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				// Every selection change reloads the language fields from the newly selected
				// locale's element.
				updateLanguage();
			}
		});

		defaultLocale.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				// The radio makes the currently selected locale the default; setDefaultLocale
				// ignores a null selection.
				setDefaultLocale(getSelectedLocale());
			}
		});

		title.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Each keystroke in these fields writes the value straight into the same-named
				// child of the selected language element, e.g. typing in the title field updates
				// its "title" child.
				setLanguageParam("title", title.getText()); //$NON-NLS-1$
			}
		});

		shortTitle.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setLanguageParam("title-short", shortTitle.getText()); //$NON-NLS-1$
			}
		});

		description.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setLanguageParam("description", description.getText()); //$NON-NLS-1$
			}
		});

		keywords.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setLanguageParam("keywords", keywords.getText()); //$NON-NLS-1$
			}
		});

		localeAddButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				newLocale();
			}
		});

		localeRemoveButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				removeLocale();
			}
		});

		portletNameBrowseButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// showAddPortletDlg gets the current ID and returns the chosen one, or null when
				// nothing was chosen; for ID "p1" the href becomes "#p1". The tree is refreshed
				// whenever an ID came back, even if the state check fails.
				String newID = parentViewer.showAddPortletDlg(portletID);
				if (null != newID) {
					if (parentViewer.validateState(false)) {
						portletID = newID;

						beginRecording(PortletAppEditUI.UNDO_REPLACE_PORTLET_UI_);
						setAttribute(currentNode, "href", "#" + portletID); //$NON-NLS-1$ //$NON-NLS-2$
						endRecording();
						setTextValue(portletName, portletID);
					}
					parentViewer.myViewer.refresh();
				}
			}
		});

		addSettingButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// A new config-param gets placeholder name and value children, is inserted under
				// the current element and reformatted; the viewer then opens a cell editor on its
				// name column so the user can overwrite the placeholder at once.
				if (parentViewer.validateState()) {
					beginRecording(PortletAppEditUI.UNDO_SETTING_ADD_UI_);
					Element configNode = currentDoc.createElement("config-param"); //$NON-NLS-1$
					setTextNode(configNode, "param-name", PortletAppEditUI.NEW_PARAM_UI_); //$NON-NLS-1$
					setTextNode(configNode, "param-value", PortletAppEditUI.NEW_VALUE_UI_); //$NON-NLS-1$
					insertElement(currentNode, configNode);
					reformat(configNode);
					endRecording();
					settingViewer.refresh();
					settingViewer.editElement(configNode, 0);
				}
			}
		});
		removeSettingButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Only DOM elements are removed; any active cell edit is cancelled before the
				// element is detached, and the table is refreshed whether or not the state check
				// passes.
				Object selected = settingProvider.getSelectedObject();
				if (selected != null && selected instanceof Element) {
					settingViewer.cancelEditing();
					if (parentViewer.validateState(false)) {
						beginRecording(PortletAppEditUI.UNDO_SETTING_REMOVE_UI_);
						((Element) selected).getParentNode().removeChild(((Element) selected));
						endRecording();
					}
					settingViewer.refresh();
				}

			}
		});
		addRemoveStateListener(removeSettingButton, settingViewer);

		// Sizing runs after all sections exist, because computeSize on rootComposite measures only
		// what has already been created.
		fFlatScrolledComposite.init(1);
		Point rootCompSize = rootComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		setFlatScrollableSectionDimensions(rootCompSize);
	}

	/**
	 * Does nothing for null or for the locale that is already the default. Otherwise the
	 * default-locale child of the current element is written only when validateState passes; the
	 * table refresh is posted to run later on the UI thread, where LocaleLabelProvider redraws the
	 * radio images from defaultLocaleStr.
	 */
	protected void setDefaultLocale(String locale) {
		if (locale != null && !locale.equals(defaultLocaleStr)) {
			if (parentViewer.validateState(false)) {
				defaultLocaleStr = locale;
				beginRecording(PortletAppEditUI.UNDO_DEF_LOCALE_EDIT_UI_);
				setTextNode(currentNode, "default-locale", defaultLocaleStr); //$NON-NLS-1$
				endRecording();
			}
			// Refresh the locale images asynchronously
			Display.getCurrent().asyncExec(new Runnable() {
				@Override
				public void run() {
					localeViewer.refresh();
				}
			});

			defaultLocale.setSelection(true);
		}
	}

	/**
	 * Called for each element shown; it must run after createControl because it fills the widgets
	 * built there. The default locale is read before the locale table gets its input so the radio
	 * images come out right, and it becomes the selection only when no row is already selected.
	 */
	public Control getControl(Element node) {
		super.getControl(node);

		portletID = PortletTreeCotentProvider.getPortletID(node);
		setTextValue(portletName, portletID);
		settingViewer.setInput(node);
		defaultLocaleStr = PortletTreeCotentProvider.getNodeValue(node, "default-locale"); //$NON-NLS-1$

		localeViewer.setInput(node);
		if (localeViewer.getSelection().isEmpty()) {
			localeViewer.setSelection(new StructuredSelection(defaultLocaleStr));
		}

		updateLanguage();

		return getControl();
	}

	/**
	 * Enables the language fields, the default radio and Remove only when the selected locale has
	 * a matching language element; otherwise clears the fields and unchecks the radio. The radio
	 * is checked when that element's locale attribute equals defaultLocaleStr.
	 */
	protected void updateLanguage() {
		Node n = findLocaleNode();
		title.setEnabled(n != null);
		shortTitle.setEnabled(n != null);
		description.setEnabled(n != null);
		keywords.setEnabled(n != null);
		defaultLocale.setEnabled(n != null);
		localeRemoveButton.setEnabled(n != null);

		if (n != null) {
			String sel = getAttribute(n, "locale"); //$NON-NLS-1$
			setTextValue(title, PortletTreeCotentProvider.getNodeValue(n, "title")); //$NON-NLS-1$
			setTextValue(shortTitle, PortletTreeCotentProvider.getNodeValue(n, "title-short")); //$NON-NLS-1$
			setTextValue(description, PortletTreeCotentProvider.getNodeValue(n, "description")); //$NON-NLS-1$
			setTextValue(keywords, PortletTreeCotentProvider.getNodeValue(n, "keywords")); //$NON-NLS-1$

			defaultLocale.setSelection(sel.equals(defaultLocaleStr));
		} else {
			setTextValue(title, ""); //$NON-NLS-1$
			setTextValue(shortTitle, ""); //$NON-NLS-1$
			setTextValue(description, ""); //$NON-NLS-1$
			setTextValue(keywords, ""); //$NON-NLS-1$

			defaultLocale.setSelection(false);
		}
	}

	/**
	 * Writes one child value of the selected language element. It skips the write when no locale
	 * element matches, or when parentViewer.needUpdateData or validateState returns false; no undo
	 * recording wraps these per-keystroke edits.
	 */
	protected void setLanguageParam(String property, String newValue) {
		Node n = findLocaleNode();
		if (n != null && parentViewer.needUpdateData() && parentViewer.validateState()) {
			setTextNode(n, property, newValue);
		}
	}

	/**
	 * Removes the language element of the selected locale from its parent inside one undo step. If
	 * the radio shows this locale as the default, default-locale is set to an empty string in that
	 * same step. The table refresh and field reload run even when the state check fails.
	 */
	protected void removeLocale() {
		Node n = findLocaleNode();
		if (n != null) {
			Node parent = n.getParentNode();
			if (parent != null) {
				if (parentViewer.validateState(false)) {
					beginRecording(PortletAppEditUI.UNDO_LANGUAGE_REMOVE_UI_);
					if (defaultLocale.getSelection()) {
						setTextNode(currentNode, "default-locale", ""); //$NON-NLS-1$ //$NON-NLS-2$
					}
					parent.removeChild(n);
					endRecording();
				}
				localeViewer.refresh();
				updateLanguage();
			}
		}
	}

	/**
	 * Returns the first selected row as a locale string, or null when nothing is selected; the
	 * rows are Strings because LocaleLabelProvider supplies locale IDs.
	 */
	protected String getSelectedLocale() {
		ISelection selection = localeViewer.getSelection();
		if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
			return (String) ((IStructuredSelection) selection).getFirstElement();
		}
		return null;
	}

	/**
	 * getElementsByTagName searches all descendants of the current element in document order, so
	 * with duplicate locale attributes the first matching language element is the one edited or
	 * removed.
	 */
	protected Node findLocaleNode() {
		String sel = getSelectedLocale();
		if (sel != null) {
			NodeList languageList = ((Element) currentNode).getElementsByTagName("language"); //$NON-NLS-1$
			for (int i = 0; i < languageList.getLength(); i++) {
				Node n = languageList.item(i);
				if (getAttribute(n, "locale").equals(sel)) { //$NON-NLS-1$
					return n;
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * The dialog receives the existing language elements. On OK, and only if the state check
	 * passes, a language entry is built with an untitled title and empty short title, description
	 * and keywords, then inserted and reformatted as one undo step.
	 */
	protected void newLocale() {
		Shell shell = Display.getCurrent().getActiveShell();
		NodeList languageList = ((Element) currentNode).getElementsByTagName("language"); //$NON-NLS-1$
		NewLocaleDialog localeDlg = new NewLocaleDialog(shell, languageList);
		localeDlg.create();
		localeDlg.open();
		if (localeDlg.getReturnCode() == Window.OK && parentViewer.validateState(false)) {

			String newLocale = localeDlg.selectedLocale;
			beginRecording(PortletAppEditUI.UNDO_LANGUAGE_ADD_UI_);

			Element newLang = parentViewer.newLanguageEntry(newLocale, PortletAppEditUI.UNTITLED_UI_, "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			insertElement(currentNode, newLang);
			reformat(newLang);
			endRecording();

			// After the insert the new locale is selected and the fields are reloaded, then focus
			// moves to the title with a selection starting at offset 0 so the placeholder title
			// can be typed over.
			localeViewer.refresh();
			localeViewer.setSelection(new StructuredSelection(newLocale));
			updateLanguage();

			title.setFocus();
			title.setSelection(0, -1);
		}
	}



	/**
	 * Adapts config-param elements to the settings table; the superclass drives the viewer and
	 * calls these three hooks for rows, cell text and cell edits.
	 */
	private class SettingProvider extends ParameterTableContentProvider implements IStructuredContentProvider, ITableLabelProvider, ICellModifier {

		/**
		 * Returns every config-param element below the given element in document order, an empty
		 * array when there are none, and null for any non-Element input.
		 */
		protected Object[] getParams(Object element) {
			if (element instanceof Element) {
				NodeList nl = ((Element) element).getElementsByTagName("config-param"); //$NON-NLS-1$
				Object[] contextList = new Object[nl.getLength()];
				for (int i = 0; i < nl.getLength(); i++) {
					contextList[i] = nl.item(i);
				}
				return contextList;
			}
			return null;
		}

		/**
		 * Column 0 shows the param-name child and any other column the param-value child;
		 * non-elements show an empty string.
		 */
		protected String getParamText(Object element, int columnIndex) {
			if (element instanceof Element) {
				return columnIndex == 0 ? PortletTreeCotentProvider.getNodeValue((Element) element, "param-name") : PortletTreeCotentProvider.getNodeValue((Element) element, "param-value"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ""; //$NON-NLS-1$
		}

		/**
		 * Writes the edited text into param-name for column 0 and param-value otherwise. It
		 * returns true even when the element is not an Element and nothing was written.
		 */
		protected boolean setParamText(Object element, int columnIndex, String newValue) {
			if (element instanceof Element) {
				setTextNode((Element) element, columnIndex == 0 ? "param-name" : "param-value", newValue); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return true;
		}



	}

	/**
	 * Serves as both content and label provider for the locale table: each row is the locale
	 * attribute of one language element.
	 */
	class LocaleLabelProvider extends LabelProvider implements ITableLabelProvider, IStructuredContentProvider {
		/**
		 * Column 0 is the raw locale ID; column 1 is the display name that
		 * LocaleUtil.getLocaleInfo appends to the buffer; any other column is empty.
		 */
		public String getColumnText(Object object, int columnIndex) {
			String locale = (String) object;
			if (columnIndex == 0) // Locale ID
			{
				return locale;
			}
			if (columnIndex == 1) // Locale display name
			{
				StringBuffer displayName = new StringBuffer();
				LocaleUtil.getLocaleInfo(locale, displayName);
				return displayName.toString();
			}
			return ""; //$NON-NLS-1$
		}

		/**
		 * Only column 0 has an image, radio_on for the locale that equals defaultLocaleStr and
		 * radio_off for the rest, taken from the plugin's image registry; other columns return
		 * null.
		 */
		public Image getColumnImage(Object object, int columnIndex) {
			// Column 0 shows a radio image marking the default locale
			if (columnIndex == 0) {
				
				String locale = (String) object;

				StringBuffer displayName = new StringBuffer();
				LocaleUtil.getLocaleInfo(locale, displayName);
				return PortletApplicationPlugin.getPlugin().getImageFromRegistry(locale.equals(defaultLocaleStr) ? "radio_on" : "radio_off");} //$NON-NLS-1$ //$NON-NLS-2$
			else {
				return null;
			}
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * Reads the locale attribute of every language descendant in document order; duplicate
		 * locales produce duplicate rows. Non-Element input returns null.
		 */
		public Object[] getElements(Object element) {
			if (element instanceof Element) {
				NodeList nl = ((Element) element).getElementsByTagName("language"); //$NON-NLS-1$
				Object[] locales = new Object[nl.getLength()];
				for (int i = 0; i < nl.getLength(); i++) {
					locales[i] = getAttribute(nl.item(i), "locale"); //$NON-NLS-1$
				}
				return locales;
			}
			return null;
		}
	}

	/**
	 * Builds the details section with this page's title and note and adds it to the shared
	 * sections list like the other sections.
	 */
	protected FixedSection createDetailSection() {
		FixedSection sec = new FixedSection(fWidgetFactory, PortletAppEditUI.DETAILS_UI_, PortletAppEditUI.DETAILS_C_PORTLET_UI_, true);
		sections.add(sec);
		return sec;
	}

	/**
	 * Hands the owning viewer, the widget factory and the shared sections list to BasicPage;
	 * widgets are made later in createControl.
	 */
	public ConcretePortletPage(PortletPropertyViewer parent, WidgetFactory wf, List sections) {
		super(parent, wf, sections);
	}
}
