/*
 * Collects the settings for inserting a JSP bean across three pages and, on OK, turns them into
 * one bean element, a list of jsp:setProperty elements and a list of other tags. Page descriptor 0
 * supplies the bean element, 1 the set-property elements and 2 the other tags. okPressed reads
 * them in that order, rewrites each set-property element so that its name attribute carries the
 * bean id, and saves the whole set under that id through a lazily built BeanSettingsUtil.
 * idSelected does the reverse: it loads the saved set for an id, splits it back into the pages and
 * refreshes them.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.BeanSettingsUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.XMLGeneratorUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

public class InsertJSPBeanDialog extends InsertMultipageDialog {

	private String LABEL_TITLE = ResourceHandler.UI_INSDLG_InsertJSPBean_Insert_JSP_Bean_1;

	String id;
	String className;
	String beanName;
	String type;
	String scope;
	List setPropertyList;
	List tagsList;
	private IInsertElement useBeanElement;
	BeanSettingsUtil beanSettingsUtil;
	private Button buttonOK;

	public InsertJSPBeanDialog(Shell shell) {
		this(shell, null);
	}

	public InsertJSPBeanDialog(Shell shell, DocumentUtil docUtil) {
		super(shell, docUtil);

		id = null;
		className = null;
		beanName = null;
		type = null;
		scope = null;
		setPropertyList = null;
		tagsList = null;
		useBeanElement = null;
		beanSettingsUtil = null;
		buttonOK = null;

		title = LABEL_TITLE;

		// There is one descriptor per page, and okPressed reads them by index, so their order must
		// match the roles listed above.
		fDescriptors = new InsertPageDescriptorBase[3];
		fDescriptors[0] = new InsertPageDescriptorBase(10);
		fDescriptors[1] = new InsertPageDescriptorBase(11);
		fDescriptors[2] = new InsertPageDescriptorBase(12);
	}

	/* (non-Javadoc)
	 * Method declared in Window.
	 */
	public void create() {
		super.create();
		// The null check limits the lookup to the first call, and OK then stays disabled until
		// enableOKButton(true) is called.
		if (this.buttonOK == null) {
			this.buttonOK = this.getButton(OK);
			this.buttonOK.setEnabled(false);
		}
	}

	/**
	 * Before create has run the button is still null, and this call does nothing.
	 */
	public void enableOKButton(boolean enableStatus) {
		if (this.buttonOK != null)
			this.buttonOK.setEnabled(enableStatus);
	}

	/**
	 * Returns specified attribute from InsertDialogAdapter
	 */
	public String getAttribute(String attr) {
		// This relies on okPressed having stored useBeanElement first, because the field is null
		// until then.
		return useBeanElement.getAttribute(attr);
	}

	public DocumentUtil getDocumentUtil() {
		return this.docUtil;
	}
	public Iterator getSetPropertyList() {
		// When no list has been stored this returns null, not an empty iterator.
		return (setPropertyList != null ? setPropertyList.iterator() : null);
	}
	public Iterator getTagsList() {
		return (tagsList != null ? tagsList.iterator() : null);
	}
	public XMLGeneratorUtil getXMLGeneratorUtil() {
		if (docUtil != null)
			return docUtil.getXMLGeneratorUtil();
		return null;
	}

	protected void okPressed() {

		// Only the first element of page 0 is used. If the page is empty, useBeanElement keeps
		// whatever value it had before.
		Iterator iter = fDescriptors[0].getList();
		if (iter.hasNext()) {
			useBeanElement = (IInsertElement) iter.next();
		}

		// The list must be copied before addNameAttributeToProperties rewrites it, and
		// saveSettings then stores the rewritten version.
		this.setSetPropertyList(fDescriptors[1].getList());
		this.addNameAttributeToProperties();

		this.setTagsList(fDescriptors[2].getList());

		this.saveSettings();
		super.okPressed();
	}
	/**
	 * Replaces each set-property element with a fresh jsp:setProperty whose name is the bean id,
	 * copying only the non-empty property and value attributes plus the element's data. For
	 * example, id "cart" with property="total" value="" gives name="cart" property="total". With
	 * no id or no list, nothing changes.
	 */
	private void addNameAttributeToProperties() {
		this.id = useBeanElement.getAttribute("id");
		if (this.id == null || setPropertyList == null) {
			return;
		}
		List workList = new Vector();
		Iterator iter = setPropertyList.iterator();
		if (iter != null) {
			while (iter.hasNext()) {
				InsertElementImpl ieNew = new InsertElementImpl("jsp:setProperty");
				ieNew.pushAttribute("name", id);
				IInsertElement ie = (IInsertElement) iter.next();
				String value;
				value = ie.getAttribute("property");
				if (value != null && value.length() > 0) {
					ieNew.pushAttribute("property", value);
				}
				value = ie.getAttribute("value");
				if (value != null && value.length() > 0) {
					ieNew.pushAttribute("value", value);
				}
				ieNew.setData(ie.getData());
				workList.add(ieNew);
			}
		}
		this.setPropertyList = workList;
	}
	/**
	 * Names are matched case-insensitively, and any name other than these five is ignored.
	 */
	public void setAttribute(String attr, String value) {
		if (attr.equalsIgnoreCase("id"))
			this.id = value;
		if (attr.equalsIgnoreCase("class"))
			this.className = value;
		if (attr.equalsIgnoreCase("beanName"))
			this.beanName = value;
		if (attr.equalsIgnoreCase("type"))
			this.type = value;
		if (attr.equalsIgnoreCase("scope"))
			this.scope = value;
	}

	public void setDocumentUtil(DocumentUtil docUtil) {
		this.docUtil = docUtil;
	}
	/**
	 * A null iterator keeps the previous list; otherwise the list is replaced by a new copy of the
	 * elements.
	 */
	public void setSetPropertyList(Iterator iter) {
		if (iter == null)
			return;
		this.setPropertyList = new Vector();
		while (iter.hasNext()) {
			this.setPropertyList.add(iter.next());
		}
	}
	public void setTagsList(Iterator iter) {
		if (iter == null)
			return;
		this.tagsList = new Vector();
		while (iter.hasNext()) {
			this.tagsList.add(iter.next());
		}
	}

	/**
	 * The util is created on first use from docUtil's model, so docUtil must be set before any
	 * settings are loaded or saved.
	 */
	private BeanSettingsUtil beanSettingsUtil() {
		if (this.beanSettingsUtil == null)
			this.beanSettingsUtil = new BeanSettingsUtil(docUtil.getModel());
		return this.beanSettingsUtil;
	}

	public String[] getBeanSettinsNames() {
		return this.beanSettingsUtil().getNames();
	}
	/**
	 * If nothing is saved for the id, only the id field changes and no page is refreshed.
	 */
	public void idSelected(String id) {
		this.id = id;
		IInsertElement saveElement = this.loadSettings(id);
		if (saveElement == null)
			return;

		String value;

		value = null;
		value = saveElement.getAttribute("class");
		this.className = value;
		value = saveElement.getAttribute("beanName");
		this.beanName = value;
		value = saveElement.getAttribute("type");
		this.type = value;
		value = saveElement.getAttribute("scope");
		this.scope = value;

		// Page 0 is refreshed only after the four bean fields are set, so that it can show the
		// loaded values.
		fDescriptors[0].refresh();

		Iterator i = saveElement.getChildList();
		this.setPropertyList = new Vector();
		this.tagsList = new Vector();
		if (i != null) {
			while (i.hasNext()) {
				IInsertElement ie = (IInsertElement) i.next();
				String name = ie.getName();
				// Children named jsp:setProperty, in any letter case, go to the property page, and
				// all other children go to the tags page.
				if (name.equalsIgnoreCase("jsp:setProperty"))
					this.setPropertyList.add(ie);
				else
					this.tagsList.add(ie);
			}
		}
		fDescriptors[1].refresh();
		fDescriptors[2].refresh();
	}
	private IInsertElement loadSettings(String id) {
		IInsertElement ie = null;
		ie = this.beanSettingsUtil().load(id);

		return ie;
	}
	/**
	 * Nothing is saved when the bean element has no id. The saved copy keeps only the non-null
	 * values among the five bean attributes.
	 */
	private void saveSettings() {
		this.id = useBeanElement.getAttribute("id");
		if (this.id == null)
			return;

		InsertElementImpl saveElement = new InsertElementImpl(useBeanElement.getName());

		String value;

		value = null;
		value = useBeanElement.getAttribute("id");
		if (value != null)
			saveElement.pushAttribute("id", value);

		value = null;
		value = useBeanElement.getAttribute("class");
		if (value != null)
			saveElement.pushAttribute("class", value);

		value = null;
		value = useBeanElement.getAttribute("beanName");
		if (value != null)
			saveElement.pushAttribute("beanName", value);

		value = null;
		value = useBeanElement.getAttribute("type");
		if (value != null)
			saveElement.pushAttribute("type", value);

		value = null;
		value = useBeanElement.getAttribute("scope");
		if (value != null)
			saveElement.pushAttribute("scope", value);

		// Set-property children are stored before tags, and idSelected later splits them by
		// element name, not by position.
		List child = new Vector();
		Iterator i;

		i = (setPropertyList != null ? setPropertyList.iterator() : null);
		if (i != null) {
			while (i.hasNext()) {
				child.add(i.next());
			}
		}
		i = (tagsList != null ? tagsList.iterator() : null);
		if (i != null) {
			while (i.hasNext()) {
				child.add(i.next());
			}
		}

		saveElement.setChildList(child.iterator());

		// An IOException from the save is caught here, and okPressed still closes the dialog.
		try {
			this.beanSettingsUtil().save(saveElement);
		} catch (IOException e) {
		}
	}
	/**
	 * Only the set-property page is refreshed after the class changes.
	 */
	public void classModified(String className) {
		this.className = className;
		fDescriptors[1].refresh();
	}
}
