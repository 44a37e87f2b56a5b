/*
 * Displays a property page for the element selected in the portlet tree, and edits the portlet XML
 * DOM through buttons that add portlets, concrete portlet apps and concrete portlets, or remove
 * the selected node. setSelection chooses a page from the PageBook by element name and enables the
 * buttons that fit that element. Each button handler checks editability with validateState, then
 * calls a method that builds DOM elements between beginRecording and endRecording, reformats the
 * new subtree, refreshes the tree viewer and selects the new item. setInput must run before any
 * edit, because the edit methods read myXMLModel. addButtons must run before setSelection, which
 * enables and disables the buttons it creates.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.portletappedit.CommonPortletConstants;
import com.ibm.etools.portlet.portletappedit.PortletTreeCotentProvider;
import com.ibm.etools.portlet.portletappedit.PortletViewer;
import com.ibm.etools.portlet.portletappedit.ValidateEditUtil;
import com.ibm.etools.portlet.portletappedit.dialogs.PortletBrowseDialog;
import com.ibm.etools.portlet.portletappedit.dialogs.ServletBrowseDialog;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.wizard.internal.util.LocaleUtil;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.part.PageBook;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emf.utilities.IDUtil;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelEvent;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelListener;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletPropertyViewer implements CommonPortletConstants, EditModelListener {
	protected Control myControl = null;

	protected WebArtifactEdit webEditModel;
	protected IDOMModel myXMLModel;
	protected IDOMModel webXMLModel;
	protected ISelection propertySelection;
	protected PageBook pageBook = null;
	protected PortletAppPage portletAppView = null;
	protected PortletPage portletView = null;
	protected ConcretePortletAppPage concretePortletAppView = null;
	protected ConcretePortletPage concretePortletView = null;
	protected Composite empty;
	protected Button removeButton;
	protected Button newPortletButton;
	protected Button addPortletButton;

	protected Button newConcretePortletAppButton;
	protected Button addConcretePortletButton;
	/**
	 * The concrete-portlet-app that new concrete portlets are appended to. It is set when a
	 * concrete-portlet-app, or a concrete-portlet (through its parent), is selected, and null
	 * otherwise; its null state decides which Add button is enabled.
	 */
	protected Node currentConcreteNode = null;
	/**
	 * Last selected element; the Remove button deletes this node.
	 */
	protected Node currentNode = null;

	protected PortletViewer myViewer;
	/**
	 * Reported by needUpdateData; false while the constructor builds pages and while setSelection
	 * switches pages, true otherwise.
	 */
	protected boolean needUpdate = false;
	/**
	 * True between beginRecording and endRecording, so isRecording can report an open undo step.
	 */
	protected boolean isRecording = false;
	protected boolean isWebRecording = false;

	protected IStructuredTextUndoManager undoManager;

	protected IStructuredTextUndoManager webUndoManager;

	private WidgetFactory fWidgetFactory;

	private ValidateEditUtil fValidateEditUtil;

	private IVirtualComponent module = null;
	/**
	 * True only while setTextNodeValue is changing a node value.
	 */
	private boolean editing = false;
	private List sections;

	public PortletPropertyViewer(Composite parent, IDOMModel input, PortletViewer viewer, WidgetFactory wf, List sections) {
		this.fWidgetFactory = wf;
		this.sections = sections;
		myViewer = viewer;
		myControl = createControl(parent);

		fValidateEditUtil = new ValidateEditUtil(viewer.getValidateEditListener());
	}

	protected Control createControl(Composite parent) {

		// Kept false until every page exists, then set true at the end.
		needUpdate = false;

		Composite child = fWidgetFactory.createComposite(parent);
		GridData gd = new GridData(GridData.FILL_BOTH);
		child.setLayoutData(gd);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		child.setLayout(gl);

		pageBook = new PageBook(child, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		pageBook.setLayoutData(gd);

		// Blank page, shown for non-element nodes, non-Node selections and element names with no
		// page.
		empty = new Composite(pageBook, SWT.NONE);
		portletAppView = new PortletAppPage(this, fWidgetFactory, sections);
		portletView = new PortletPage(this, fWidgetFactory, sections);
		concretePortletAppView = new ConcretePortletAppPage(this, fWidgetFactory, sections);
		concretePortletView = new ConcretePortletPage(this, fWidgetFactory, sections);
		update();
		needUpdate = true;
		return child;
	}

	public void setInput(Object input) {
		myXMLModel = (IDOMModel)input;
		// The input must be an IDOMModel; its undo manager is cached for beginRecording and
		// endRecording.
		undoManager = myXMLModel.getUndoManager();
	}

	public void setInput(IDOMModel model, IDOMModel webModel, WebArtifactEdit editModel) {
		setInput(model);
		webEditModel = editModel;
		webXMLModel = webModel;
		// Without a web model, webUndoManager keeps any value set by an earlier call.
		if (webXMLModel != null)
			webUndoManager = webXMLModel.getUndoManager();
	}

	public void setSelection(ISelection selection, boolean reveal) {

		// Selections that are not structured are ignored, so the page and the button states stay
		// unchanged.
		if (selection instanceof IStructuredSelection) {
			Object selectedElement = ((IStructuredSelection) selection).getFirstElement();
			if (selectedElement instanceof Node) {
				Node node = (Node) selectedElement;
				// Text, comment and other non-element nodes show the blank page; Remove and Add
				// Concrete Portlet are disabled because there is no element or concrete app to act
				// on.
				if (node.getNodeType() != Node.ELEMENT_NODE) {
					pageBook.showPage(empty);
					removeButton.setEnabled(false);
					addConcretePortletButton.setEnabled(false);
					newConcretePortletAppButton.setEnabled(true);
					addPortletButton.setEnabled(true);
					return;
				}

				needUpdate = false;
				propertySelection = selection;
				String nodeName = node.getNodeName();
				boolean enableRemove = true;
				currentConcreteNode = null;
				currentNode = node;
				removeButton.setEnabled(true);

				// Dispatch on element name: portlet-app cannot be removed; concrete-portlet-app
				// becomes the target itself; concrete-portlet makes its parent app the target, so
				// Add Concrete Portlet adds a sibling.
				if (nodeName.equals("portlet-app")) {
					pageBook.showPage(portletAppView.getControl((Element) selectedElement));
					enableRemove = false;
				} else
					if (nodeName.equals("portlet")) {
						pageBook.showPage(portletView.getControl((Element) selectedElement));
					} else
						if (nodeName.equals("concrete-portlet-app")) {
							pageBook.showPage(concretePortletAppView.getControl((Element) selectedElement));
							currentConcreteNode = (Node) selectedElement;
						} else
							if (nodeName.equals("concrete-portlet")) {
								pageBook.showPage(concretePortletView.getControl((Element) selectedElement));
								currentConcreteNode = node.getParentNode();
							} else {
								pageBook.showPage(empty);
							}

				removeButton.setEnabled(enableRemove);
				// Add Portlet is enabled only outside the concrete branch and Add Concrete Portlet
				// only inside it; the New Concrete App button is not changed for element
				// selections.
				addPortletButton.setEnabled(currentConcreteNode == null);
				addConcretePortletButton.setEnabled(currentConcreteNode != null);
				needUpdate = true;

			} else {

				// Reached when the first element is not a DOM node, including an empty selection,
				// where it is null.
				pageBook.showPage(empty);
				removeButton.setEnabled(false);
				addConcretePortletButton.setEnabled(false);
				newConcretePortletAppButton.setEnabled(true);
				addPortletButton.setEnabled(true);
			}
		}
	}

	public void refresh() {
		update();
	}

	/**
	 * Returns the selection.
	 * 
	 * @return ISelection
	 */
	public ISelection getSelection() {
		return propertySelection;
	}

	public Control getControl() {
		return myControl;
	}

	public Composite getPageBook() {
		return pageBook;
	}

	public boolean needUpdateData() {
		return needUpdate;
	}
	/**
	 * Lays out a four-column row: a separator spanning all columns, then Remove, New Concrete App,
	 * Add Portlet and Add Concrete Portlet in order.
	 */
	public void addButtons(Composite topPanel) {
		Composite subChild = fWidgetFactory.createComposite(topPanel);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		subChild.setLayoutData(gd);

		GridLayout gl = new GridLayout();
		gl.numColumns = 4;
		gl.marginWidth = 4;
		gl.marginHeight = 2;
		gl.horizontalSpacing = 16;
		gl.verticalSpacing = 2;
		subChild.setLayout(gl);

		Composite separator = fWidgetFactory.createCompositeSeparator(subChild);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 4;
		gd.heightHint = 1;
		separator.setLayoutData(gd);

		removeButton = fWidgetFactory.createButton(subChild, PortletAppEditUI.REMOVE_UI_, SWT.NONE);
		gd = new GridData();
		gd.horizontalIndent = 10;
		removeButton.setLayoutData(gd);

		newConcretePortletAppButton = fWidgetFactory.createButton(subChild, PortletAppEditUI.NEW_CONCRETE_PORTLET_APP_UI_, SWT.NONE);
		addPortletButton = fWidgetFactory.createButton(subChild, PortletAppEditUI.ADD_PORTLET____UI_, SWT.NONE);
		addConcretePortletButton = fWidgetFactory.createButton(subChild, PortletAppEditUI.ADD_CONCRETE_PORTLET____UI_, SWT.NONE);

		removeButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Passing false means a rejected edit does not schedule a viewer refresh.
				if (validateState(false))
					removeNode(currentNode);
			}

		});

		newConcretePortletAppButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (validateState(false))
					newConcreteApp();
			}

		});

		addPortletButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// The servlet dialog runs before the editability check; cancelling returns null
				// and skips both.
				Servlet servlet = showAddServletDlg(null);
				if (servlet != null && validateState(false))
					newPortlet(servlet);
			}

		});

		addConcretePortletButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// The dialog reads currentConcreteNode, which is non-null whenever this button is
				// enabled by setSelection.
				String portletId = showAddPortletDlg(null);
				if (portletId != null && validateState(false))
					newConcretePortlet(portletId);
			}
		});
	}

	public Servlet showAddServletDlg(Servlet current) {

		// Display.getCurrent is non-null only on the UI thread, so this must be called from there.
		Shell shell = Display.getCurrent().getActiveShell();

		Document doc = myXMLModel.getDocument();
		// Collects the servlet referenced by every portlet element; entries are null for hrefs
		// that getServlet cannot resolve.
		NodeList portlets = ((Document) doc).getElementsByTagName("portlet");
		List usedServletList = new ArrayList();
		for (int k = 0, n = portlets.getLength(); k < n; k++) {
			usedServletList.add(getServlet(portlets.item(k)));
		}
		ServletBrowseDialog browseDlg = null;
		browseDlg = new ServletBrowseDialog(shell, webEditModel.getWebApp(), usedServletList, current);

		if (browseDlg == null) {
			//This means we could not create a servlet browse dialog
			return null;
		} else {
			browseDlg.create();
			browseDlg.open();
			if (browseDlg.getReturnCode() == Window.OK) {
				Servlet newServlet = browseDlg.selectedServlet;
				if (newServlet != null) {
					WebArtifactEdit writeModel = null;
					// If the chosen servlet has no XMI ID yet and the web edit model has no
					// unsaved changes, a write edit model is opened so the ID assigned next is
					// saved to web.xml at once. Otherwise the ID is assigned without saving here.
					if (((XMLResource)newServlet.eResource()).getID(newServlet) == null && !webEditModel.isDirty() ) {
						writeModel = WebArtifactEdit.getWebArtifactEditForWrite(getModule());
					}
					IDUtil.getOrAssignID(newServlet);
					if (writeModel != null) {
						try {
							writeModel.save(new NullProgressMonitor());
						} finally {
							// Disposed in finally, so the write model is released even if the save
							// throws.
							writeModel.dispose();
						}
					}
				}
				return newServlet;
			} else {
				return null;
			}
		}
	}

	protected String showAddPortletDlg(String current) {

		Shell shell = Display.getCurrent().getActiveShell();
		Document doc = myXMLModel.getDocument();
		NodeList portletNodes = ((Document) doc).getElementsByTagName("portlet");
		// Only the concrete portlets of the current concrete app are passed to the dialog,
		// together with every portlet in the document.
		NodeList concreteNodes = ((Element) currentConcreteNode).getElementsByTagName("concrete-portlet");

		PortletBrowseDialog browseDlg = null;
		browseDlg = new PortletBrowseDialog(shell, portletNodes, concreteNodes, current);

		browseDlg.create();
		browseDlg.open();

		if (browseDlg.getReturnCode() == Window.OK) {
			return browseDlg.selectedPortlet;
		} else {
			return null;
		}
	}
	public Servlet getServlet(Node node) {
		// An href such as "WEB-INF/web.xml#Servlet_1" gives the ID "Servlet_1", which is matched
		// against each servlet's XMI ID. Returns null when the prefix is missing or no servlet
		// matches.
		String ref = PortletTreeCotentProvider.getAttrValue(node, "href");
		if (ref.startsWith("WEB-INF/web.xml#")) {
			String id = ref.substring("WEB-INF/web.xml#".length());
			Iterator iterator = webEditModel.getWebApp().getServlets().iterator();
			while (iterator.hasNext()) {
				Servlet s = (Servlet) iterator.next();
				if (s != null && id.equals(((XMLResource)s.eResource()).getID(s))) {
					return s;
				}
			}
		}
		return null;
	}

	public void newPortlet(Servlet servlet) {
		Document doc = myXMLModel.getDocument();
		// Nothing is added when the document has no portlet-app-def element.
		Element root = (Element) PortletTreeCotentProvider.findElement(doc, "portlet-app-def");
		if (root != null) {
			// May create the portlet-app as its own undo step before this portlet's step begins.
			Element app = getPortletApp(doc, root);
			if (app != null) {
				String newID = "";
				NodeList nl = ((Element) app).getElementsByTagName("portlet");
				int nodeCount = nl != null ? nl.getLength() : 0;
				boolean matched = true;
				// Picks the first free "Portlet_i". For example, with IDs Portlet_1 and Portlet_3
				// present, i=1 matches, i=2 matches nothing, so newID is Portlet_2. The loop ends
				// because there are only nodeCount existing IDs.
				for (int i = 1; matched; i++) {
					newID = "Portlet_" + i;
					matched = false;
					for (int j = 0; !matched && j < nodeCount; j++) {
						matched = newID.equals(PortletTreeCotentProvider.getAttrValue(nl.item(j), "id"));
					}
				}
				// Every DOM change up to endRecording becomes one undo step with this label.
				beginRecording(PortletAppEditUI.UNDO_PORTLET_ADD_UI_);
				Element portlet = doc.createElement("portlet");
				portlet.setAttribute("id", newID);
				// Written in the same "WEB-INF/web.xml#<id>" form that getServlet parses, so the
				// portlet links back to the chosen servlet.
				portlet.setAttribute("href", "WEB-INF/web.xml#" + ((XMLResource)servlet.eResource()).getID(servlet));

				portlet.setAttribute("major-version", "1");
				portlet.setAttribute("minor-version", "0");
				Element displayName = doc.createElement("portlet-name");
				displayName.appendChild(doc.createTextNode(PortletAppEditUI.NEW_PORTLET_UI_));
				Element cache = doc.createElement("cache");
				Element cache_expire = doc.createElement("expires");
				Element cache_shared = doc.createElement("shared");
				cache_expire.appendChild(doc.createTextNode("0"));
				cache_shared.appendChild(doc.createTextNode("no"));
				cache.appendChild(cache_expire);
				cache.appendChild(cache_shared);
				Element allows = doc.createElement("allows");
				allows.appendChild(doc.createElement("maximized"));
				allows.appendChild(doc.createElement("minimized"));
				Element supports = doc.createElement("supports");
				Element markup = doc.createElement("markup");
				markup.setAttribute("name", "html");
				markup.appendChild(doc.createElement("view"));
				supports.appendChild(markup);

				// Reformatting runs only after all children are attached, so the indentation
				// covers the whole new subtree.
				app.appendChild(portlet);
				portlet.appendChild(displayName);
				portlet.appendChild(cache);
				portlet.appendChild(allows);
				portlet.appendChild(supports);
				reformat(portlet);
				endRecording();
				// The tree is refreshed before selecting, so the new element has a tree item to
				// select.
				myViewer.refresh();
				myViewer.selectPortletTreeItem(portlet);
			}
		}
	}
	
	public void newConcreteApp() {
		Document doc = myXMLModel.getDocument();
		Element root = (Element) PortletTreeCotentProvider.findElement(doc, "portlet-app-def");
		if (root != null) {
			Element app = getPortletApp(doc, root);
			if (app != null) {
				beginRecording(PortletAppEditUI.UNDO_C_APP_ADD_UI_);
				String appUID = PortletTreeCotentProvider.getAttrValue(app, "uid");
				String newUID = "";
				// Searches the whole portlet-app-def, not just one app, so the new UID is unique
				// among all concrete apps.
				NodeList nl = ((Element) root).getElementsByTagName("concrete-portlet-app");
				int nodeCount = nl != null ? nl.getLength() : 0;
				boolean matched = true;
				// UIDs take the form "<app uid>.<i>". For example, if app uid "Web.A" already has
				// "Web.A.1", then i=1 matches and "Web.A.2" is used.
				for (int i = 1; matched; i++) {
					newUID = appUID + "." + i;
					matched = false;
					for (int j = 0; !matched && j < nodeCount; j++) {
						matched = newUID.equals(PortletTreeCotentProvider.getAttrValue(nl.item(j), "uid"));
					}
				}
				Element concreteApp = doc.createElement("concrete-portlet-app");
				concreteApp.setAttribute("uid", newUID);
				Element displayName = doc.createElement("portlet-app-name");
				displayName.appendChild(doc.createTextNode(PortletAppEditUI.NEW_CONCRETE_APP_UI_));
				concreteApp.appendChild(displayName);
				root.appendChild(concreteApp);
				reformat(concreteApp);
				
				endRecording();
				myViewer.refresh();
				myViewer.selectPortletTreeItem(concreteApp);
			}
		}		
	}
	
	public void newConcretePortlet(String portletId) {
		Document doc = myXMLModel.getDocument();
		// Does nothing unless a concrete app or concrete portlet is selected.
		if (currentConcreteNode != null) {
			String defaultLang = LocaleUtil.getDefaultLocale();
			beginRecording(PortletAppEditUI.UNDO_C_PORTLET_ADD_UI_);
			Element concretePortlet = doc.createElement("concrete-portlet");
			// The href refers to a portlet by its id, e.g. "#Portlet_2".
			concretePortlet.setAttribute("href", "#" + portletId);
			Element displayName = doc.createElement("portlet-name");
			displayName.appendChild(doc.createTextNode(PortletAppEditUI.NEW_CONCRETE_PORTLET_UI_));
			Element defaultLocale = doc.createElement("default-locale");
			defaultLocale.appendChild(doc.createTextNode(defaultLang));
			concretePortlet.appendChild(displayName);
			concretePortlet.appendChild(defaultLocale);
			// Adds one language entry for the default locale, reusing the display title and
			// leaving short title, description and keywords empty.
			concretePortlet.appendChild(newLanguageEntry(defaultLang, PortletAppEditUI.NEW_CONCRETE_PORTLET_UI_, "", "", ""));
			currentConcreteNode.appendChild(concretePortlet);
			reformat(concretePortlet);
			endRecording();
			myViewer.refresh();
			myViewer.selectPortletTreeItem(concretePortlet);
		}
	}

	protected void removeNode(Node node) {
		if (node != null) {
			Node parent = node.getParentNode();
			if (parent != null) {
				// The display text serves as the undo label and is also compared, ignoring case,
				// with each concrete portlet's portlet ID.
				String itemName = PortletTreeCotentProvider.getDisplayText(node);
				beginRecording(NLS.bind(PortletAppEditUI.UNDO_ITEM_REMOVE_UI_, new String[] { itemName }));
				if (node.getNodeName().equals("portlet")) {
					Document doc = myXMLModel.getDocument();
					NodeList nl = doc.getElementsByTagName("concrete-portlet");
					// When a portlet is removed, each matching concrete-portlet is removed as
					// well, inside the same undo step.
					for (int i = 0; i < nl.getLength(); i++) {
						Node concreteNode = nl.item(i);
						String concreteID = PortletTreeCotentProvider.getPortletID(concreteNode);
						if (concreteID.equalsIgnoreCase(itemName)) {
							Node concreteApp = concreteNode.getParentNode();
							concreteApp.removeChild(concreteNode);
							boolean hasMoreConcreteNode = false;
							NodeList children = concreteApp.getChildNodes();
							for (int j=0; j<children.getLength(); j++) {
								Node n = children.item(j);
								if ("concrete-portlet".equals(n.getNodeName())) {
									hasMoreConcreteNode = true;
									break;
								}							
							}
							// A concrete app left with no concrete-portlet children is removed as
							// well.
							if (!hasMoreConcreteNode)
								concreteApp.getParentNode().removeChild(concreteApp);
						}
					}
				}
				// The node itself is removed last, so the cascade and the removal undo together.
				parent.removeChild(node);
				endRecording();
				myViewer.refresh();
			}
		}
	}

	/**
	 * Empty hook, called by createControl and refresh.
	 */
	protected void update() {
	}

	/**
	 * Returns a detached language element that the caller must append. Empty strings still produce
	 * empty text children, so all four child elements are always present.
	 */
	public Element newLanguageEntry(String locale, String title, String shortTitle, String description, String keywors) {
		Document doc = myXMLModel.getDocument();
		Element language = doc.createElement("language");
		language.setAttribute("locale", locale);
		Element langTitle = doc.createElement("title");
		langTitle.appendChild(doc.createTextNode(title));
		Element langShort = doc.createElement("title-short");
		langShort.appendChild(doc.createTextNode(shortTitle));
		Element langDesc = doc.createElement("description");
		langDesc.appendChild(doc.createTextNode(description));
		Element langKey = doc.createElement("keywords");
		langKey.appendChild(doc.createTextNode(keywors));
		language.appendChild(langTitle);
		language.appendChild(langShort);
		language.appendChild(langDesc);
		language.appendChild(langKey);
		return language;
	}
	
	public void reformat(Node node) {
		// Formatting is wrapped in the model's aboutToChangeModel and changedModel notifications
		// so listeners see it as one model change.
		if (node != null && node instanceof IDOMNode) {
			myXMLModel.aboutToChangeModel();
		}
		(new FormatProcessorXML()).formatNode(node);
		myXMLModel.changedModel();
	}
	
	/**
	 * Does nothing until setInput has supplied an undo manager; each call must be paired with
	 * endRecording.
	 */
	void beginRecording(String label) {
		if (undoManager != null) {
			isRecording = true;
			undoManager.beginRecording(this, label);
		}
	}

	void endRecording() {
		if (undoManager != null) {
			undoManager.endRecording(this);
			isRecording = false;
		}

	}

	public boolean isRecording() {
		// True while either the portlet or the web recording flag is set.
		if (isRecording || isWebRecording)
			return true;
		else
			return false;
	}

	public IVirtualComponent getModule() {
		return module;
	}

	public void setModule(IVirtualComponent module) {
		this.module = module;
	}
	/**
	 * Defaults to scheduling a viewer refresh when the file cannot be edited.
	 */
	public boolean validateState() {
		return validateState(true);
	}
	
	public boolean validateState(boolean fRestore){
		// Returns true when ValidateEditUtil allows editing. Otherwise it returns false, and when
		// fRestore is set it queues a viewer refresh on the UI thread so the viewer redraws from
		// the unchanged model.
		if (fValidateEditUtil.validateState())return true;
		if (fRestore) Display.getCurrent().asyncExec(
				new Runnable(){
					public void run(){
						myViewer.refresh();
					}
				}
		);
		return false;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.internal.emfworkbench.integration.EditModelListener#editModelChanged(org.eclipse.wst.common.internal.emfworkbench.integration.EditModelEvent)
	 */
	public void editModelChanged(EditModelEvent anEvent) {
		int code = anEvent.getEventCode();
		// Only event code 2 triggers a redraw, which is deferred with asyncExec to run on the UI
		// thread.
		if (code == 2) {
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					portletView.drawServletInfo();
				}
			});
		}
	}

	Element getPortletApp(Document doc, Element root) {

		// Returns the existing portlet-app, or creates one in its own undo step.
		Element app = (Element) PortletTreeCotentProvider.findElement(root, "portlet-app");
		if (app == null) {
			beginRecording(PortletAppEditUI.UNDO_PORTLET_APP_UI_);
			app = doc.createElement("portlet-app");
			// The uid is the module name, a dot, then the first 10 characters of a generated UID;
			// setModule must have been called, or getModule returns null here.
			app.setAttribute("uid", getModule().getName() + "." + PortletModelUtil.getUID().substring(0,10));
			app.setAttribute("major-version", "1");
			app.setAttribute("minor-version", "0");
			Element displayName = doc.createElement("portlet-app-name");
			displayName.appendChild(doc.createTextNode(PortletAppEditUI.NEW_PORTLET_APP_UI_));
			app.appendChild(displayName);
			// Inserted as the first child of portlet-app-def, so it comes before any concrete
			// apps.
			Node insertPos = root.getFirstChild();
			if (insertPos == null)
				root.appendChild(app);
			else
				root.insertBefore(app, insertPos);
			reformat(app);
			endRecording();
		}
		return app;
	}
	public boolean isEditing() {
		return editing;
	}
	public void setTextNodeValue(Node node, String nodeValue) {
		try {
			// The flag is reset in finally, so it is cleared even if setNodeValue throws;
			// isEditing reports true during the change.
			editing = true;
			node.setNodeValue(nodeValue);
		} finally {
			editing = false;
		}
	}
}
