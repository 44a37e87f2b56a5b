package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.support.attrview.AttributesFolder;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.attrview.PropertySpec;
import com.ibm.etools.jsf.support.attrview.ValidatorPageValues;
import com.ibm.etools.jsf.util.constants.BasicTags;
import com.ibm.etools.jsf.util.constants.ExtendedTags;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Attributes page folder for input fields
 */
public class InputFolder extends AttributesFolder {
	/* subtags shown for the nodes on the all attributes page */
	public static final String[] INPUTTEXTALL_SUBTAGS = { "convertDateTime", "convertNumber", "attribute", "validateDoubleRange", "validateLength",
			"validateLongRange", ExtendedTags.VALIDATE_DATE_RANGE, "inputHelperSpinner", "inputHelperSlider", "inputHelperDatePicker",
			"inputHelperAssist", "convertMask" };

	/**
	 * Node source from the latest update call; updatePage returns without updating while this is
	 * null.
	 */
	private JsfNodeSource _nodeSource = null;

	/**
	 * True until the first update has rebuilt the format page; doUpdate leaves the all attributes
	 * page's first-time flag alone while this is true.
	 */
	private boolean initialUpdate = true;

	// saved validator values, indexed by page type
	private ValidatorPageValues[] validatorPageValues = new ValidatorPageValues[4];

	// Number of tags the all attributes page was last updated with, so the page is rebuilt when it changes.
	private int numDescendants = 0;

	/**
	 * Builds the pages and the tab folder once; a second call returns early because parent is
	 * already set.
	 */
	protected void create(Composite parent, boolean[] pagesToCreate) {
		if (this.parent != null)
			return;
		this.parent = parent;
		PageSpec[] pageSpecs = getSpec().getPages();
		pages = new AttributesPage[pageSpecs.length];
		for (int i = 0; i < pageSpecs.length; i++) {
			// if pagesToCreate is not null then only create each page as specified
			if (pagesToCreate != null) {
				// A false entry leaves the slot null and creates no tab, so later loops must check
				// pages[i] for null.
				if (!pagesToCreate[i]) {
					pages[i] = null;
					continue;
				}
			}
			pages[i] = pageSpecs[i].createNewPage();
			pages[i].setFolder(this);
		}

		// Tab items are created in page order over non-null pages only, so a tab index equals a
		// page index only while every page before it exists.
		tabFolder = new TabFolder(parent, SWT.NONE);
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] != null) {
				TabItem ti = new TabItem(tabFolder, SWT.NONE);
				ti.setText(pages[i].getTabName());
				// The format page class serves input and output fields; here it is always set to
				// input mode.
				if (pages[i].getName().equals("INPUT_FORMAT_PAGE")) {
					((InputOutputFormatPage) pages[i]).setOutputPage(false);
				}
				pages[i].createContents(tabFolder);
				ti.setControl(pages[i].getRoot());
			}
		}
		tabFolder.addSelectionListener(this);

		// The tab folder fills the parent's current bounds at origin 0,0.
		Rectangle clientRect = ((Control) parent).getBounds();
		((Control) tabFolder).setBounds(new Rectangle(0, 0, clientRect.width, clientRect.height));
	}

	/**
	 * Refreshes all pages for a new selection; the format page may be rebuilt for the field type
	 * before or after the first refresh.
	 */
	public void update(JsfNodeSource nodeSource) {

		// Falls back to slot 1 when no page is named INPUT_FORMAT_PAGE.
		int index = 1;
		if (getPageIndex("INPUT_FORMAT_PAGE") != -1) {
			index = getPageIndex("INPUT_FORMAT_PAGE");
		}

		// Stored before any rebuild so updatePage can feed the new nodes to recreated pages.
		_nodeSource = nodeSource;

		// after the initial update, recreate the format page if needed before updating
		if (!initialUpdate && pages[index] != null) {
			// On later updates the format page is rebuilt first, so the following doUpdate reaches
			// the new pages.
			destroyAndInitPage(index, initialUpdate);
		}

		doUpdate(nodeSource);

		// initialUpdate is true then document is loaded and we should create the new page if needed.
		if (initialUpdate && pages[index] != null) {
			// On the first update the page needs the document already applied to know its type, so
			// it is rebuilt after doUpdate and then everything is updated again.
			destroyAndInitPage(index, initialUpdate);
			doUpdate(nodeSource);
			initialUpdate = false;
		}
	}

	/**
	 * Rebuilds the format page when it reports a changed type, then swaps the validation,
	 * accessibility and behavior pages to match that type.
	 */
	public void destroyAndInitPage(int index, boolean initialUpdate) {

		// Only a format page can be rebuilt; any other page at this index is ignored.
		if (pages[index] instanceof InputOutputFormatPage) {
			updatePage(index);
			// Logic to check if the page required redrawing
			if (((InputOutputFormatPage) pages[index]).isRedrawNeeded()) {
				// Page type selects the dependent pages: 0 text, 1 numeric, 2 date/time, 3 mask.
				int typeOfPage = ((InputOutputFormatPage) pages[index]).getPageType();
				// create a shallow copy of the converter array
				int len = (((InputOutputFormatPage) pages[index]).getConverterArray()).length;
				// Converters, type and old node are copied before dispose so the new page starts
				// in the same state.
				JsfConverter[] cvector = new JsfConverter[len];
				System.arraycopy(((InputOutputFormatPage) pages[index]).getConverterArray(), 0, cvector, 0, len);
				Node oldNode = ((InputOutputFormatPage) pages[index]).getOldNode();
				((InputOutputFormatPage) pages[index]).dispose();

				pages[index] = null;
				// The spec creates a fresh page object; the existing tab item is reused and only
				// its text and control change.
				pages[index] = getSpec().getPages()[index].createNewPage();
				((InputOutputFormatPage) pages[index]).setPageType(typeOfPage);
				((InputOutputFormatPage) pages[index]).setOldNode(oldNode);
				((InputOutputFormatPage) pages[index]).setOutputPage(false);
				pages[index].setFolder(this);
				TabItem ti = tabFolder.getItem(index);
				ti.setText(pages[index].getTabName());
				pages[index].createContents(tabFolder);
				// On win32 a failure to attach the control propagates; elsewhere an SWTException
				// is swallowed.
				if (SWT.getPlatform().equalsIgnoreCase("win32")) {
					ti.setControl(pages[index].getRoot());
				} else {
					try {
						ti.setControl(pages[index].getRoot());
					} catch (SWTException e) {
						// ignore failures to attach the control on other platforms
					}
				}
				// cvector is always non-null here, so the converters are always restored.
				if (cvector != null) {
					((InputOutputFormatPage) pages[index]).setConverterArray(cvector);
				}
				((InputOutputFormatPage) pages[index]).setInitialUpdate(false);
				// Dependent pages are rebuilt only after the new format page exists so they are
				// built for the same type.
				setValidationPage(typeOfPage);
				setAccessibilityPage(typeOfPage);
				setBehaviorPage(typeOfPage);

				// Resetting the bounds lays out the newly created controls.
				Rectangle clientRect = ((Control) parent).getBounds();
				((Control) tabFolder).setBounds(new Rectangle(0, 0, clientRect.width, clientRect.height));
			} else if (initialUpdate) {
				// only on initial load, when no redraw was needed
				setValidationPage(0);
			}
			((InputOutputFormatPage) pages[index]).setInitialUpdate(false);
			// The format page and the basics page get references to each other; this runs after
			// any rebuild so both point at the current objects.
			if (getPageIndex("INPUT_TEXT_PAGE") != -1) {
				int index2 = getPageIndex("INPUT_TEXT_PAGE");
				((InputOutputFormatPage) pages[index]).setInputBasicsPage((InputBasicsPage) pages[index2]);
				((InputBasicsPage) pages[index2]).setInputFormatPage((InputOutputFormatPage) pages[index]);
			}

			// A final update puts the current nodes into the format page.
			updatePage(index);
		}
	}

	// Update the validation page based on the type (0 text, 1 numeric, 2 date/time, 3 mask)
	private void setValidationPage(int typeOfPage) {
		// Falls back to slot 4 when no page is named INPUT_VALUE_PAGE.
		int index = 4;
		if (getPageIndex("INPUT_VALUE_PAGE") != -1) {
			index = getPageIndex("INPUT_VALUE_PAGE");
		}

		// save old validator values if exists
		if (pages[index] instanceof InputDateTimeValidatorPage)
			validatorPageValues[2] = ((InputDateTimeValidatorPage) pages[index]).saveValidatorState();
		else if (pages[index] instanceof InputNumberValidationPage)
			validatorPageValues[1] = ((InputNumberValidationPage) pages[index]).saveValidatorState();
		else if (pages[index] instanceof InputTextValidatorPage)
			validatorPageValues[0] = ((InputTextValidatorPage) pages[index]).saveValidatorState();

		// Swapping the spec class name makes the next createNewPage build the validator page for
		// this type; any other type value keeps the current class.
		if (typeOfPage == 1) {
			pages[index].dispose();
			((PropertySpec) getSpec().getPages()[index])
					.setClassName("com.ibm.etools.jsf.ri.attrview.InputNumberValidationPage");
		} else if (typeOfPage == 2) {
			pages[index].dispose();
			((PropertySpec) getSpec().getPages()[index])
					.setClassName("com.ibm.etools.jsf.ri.attrview.InputDateTimeValidatorPage");
		} else if (typeOfPage == 0) {
			pages[index].dispose();
			((PropertySpec) getSpec().getPages()[index])
					.setClassName("com.ibm.etools.jsf.ri.attrview.InputTextValidatorPage");
		} else if (typeOfPage == 3) {
			pages[index].dispose();
			((PropertySpec) getSpec().getPages()[index])
					.setClassName("com.ibm.etools.jsf.ri.attrview.MaskValidationPage");
		}
		// The slot is always recreated, even when the type is not one of 0 to 3.
		pages[index] = null;
		pages[index] = getSpec().getPages()[index].createNewPage();
		pages[index].setFolder(this);
		// Assumes tab index equals page index, which holds only if no earlier page was skipped.
		TabItem ti = tabFolder.getItem(index); // Get the corresponding page
		ti.setText(pages[index].getTabName());
		pages[index].createContents(tabFolder);
		ti.setControl(pages[index].getRoot());
		// The new page is updated first and the saved values loaded after it. Mask pages (type 3)
		// load nothing.
		updatePage(index);

		// if a text field validator page then load the values saved
		if (typeOfPage == 0)
			((InputTextValidatorPage) pages[index]).loadValidatorState(validatorPageValues[0]);
		// if a number field validator page then load the values saved
		else if (typeOfPage == 1)
			((InputNumberValidationPage) pages[index])
					.loadValidatorState(validatorPageValues[1]);
		// if it is a datetime field, load the values saved
		else if (typeOfPage == 2) {
			((InputDateTimeValidatorPage) pages[index])
					.loadValidatorState(validatorPageValues[2]);
		}

		// Re-layout so the new validator page fills the folder.
		Rectangle clientRect = ((Control) parent).getBounds();
		((Control) tabFolder).setBounds(new Rectangle(0, 0, clientRect.width, clientRect.height));
	}

	// Update the behaviour page based on the type
	private void setBehaviorPage(int typeOfPage) {
		// Falls back to slot 4 when no page is named INPUT_ACTION_PAGE.
		int index = 4;
		if (getPageIndex("INPUT_ACTION_PAGE") != -1) {
			index = getPageIndex("INPUT_ACTION_PAGE");
		}
		// Date/time fields get their own action page; all other types share InputActionPage.
		if (typeOfPage == 2)
		{
			pages[index].dispose();
			((PropertySpec) getSpec().getPages()[index])
					.setClassName("com.ibm.etools.jsf.ri.attrview.InputDateTimeActionPage");
		} else {
			pages[index].dispose();
			((PropertySpec) getSpec().getPages()[index])
					.setClassName("com.ibm.etools.jsf.ri.attrview.InputActionPage");
		}

		pages[index] = null;
		pages[index] = getSpec().getPages()[index].createNewPage();
		pages[index].setFolder(this);
		TabItem ti = tabFolder.getItem(index); // Get the corresponding page
		ti.setText(pages[index].getTabName());
		pages[index].createContents(tabFolder);
		ti.setControl(pages[index].getRoot());
		updatePage(index);

		Rectangle clientRect = ((Control) parent).getBounds();
		((Control) tabFolder).setBounds(new Rectangle(0, 0, clientRect.width, clientRect.height));
	}

	/**
	 * Feeds a single page the input-tag siblings of the current selection, and registers them as
	 * subjects.
	 */
	private void updatePage(int index) {
		if (_nodeSource != null) {
			NodeList nodes = FindNodeUtil.findSiblings(_nodeSource.getNodes(), BasicTags.INPUT_TAGS);
			pages[index].update(nodes);
			getPageManager().addSubjects(nodes);
		}
	}

	// Update the Accesibility page based on the type
	private void setAccessibilityPage(int typeOfPage) {
		// Falls back to slot 3 when no page is named INPUT_ACCESS_PAGE.
		int index = 3;
		if (getPageIndex("INPUT_ACCESS_PAGE") != -1) {
			index = getPageIndex("INPUT_ACCESS_PAGE");
		}
		((InputAccessibilityPage) pages[index]).dispose();
		pages[index] = null;
		pages[index] = getSpec().getPages()[index].createNewPage();
		pages[index].setFolder(this);
		TabItem ti = tabFolder.getItem(index); // Get the corresponding page
		ti.setText(pages[index].getTabName());
		pages[index].createContents(tabFolder);
		ti.setControl(pages[index].getRoot());
		updatePage(index);

		Rectangle clientRect = ((Control) parent).getBounds();
		((Control) tabFolder).setBounds(new Rectangle(0, 0, clientRect.width, clientRect.height));
	}

	/**
	 * Updates every page; the all attributes page also gets the converter, validator and helper
	 * subtags under the first node.
	 */
	public void doUpdate(JsfNodeSource nodeSource) {
		NodeList nodes = FindNodeUtil.findSiblings(nodeSource.getNodes(), BasicTags.INPUT_TAGS);
		for (int i = 0; i < pages.length; i++) {
			// The all attributes page is updated last, with the wider node list.
			if (pages[i] instanceof AllAttributesPage)
				continue;
			pages[i].update(nodes);
		}
		getPageManager().addSubjects(nodes);
		// display all relevant subtags for the nodes
		NodeListImpl tagNodes = new NodeListImpl();
		tagNodes.add(nodes);
		// Only the first selected node's descendants are collected.
		Node node = nodeSource.getNodes().item(0);
		NodeList descendantNodes = FindNodeUtil.findDescendant(node, INPUTTEXTALL_SUBTAGS);
		tagNodes.add(descendantNodes);
		int nodesLength = tagNodes.getLength();
		boolean	rebuild = false;

		
		/*	We now set rebuild based on the length of the nodeSet and whether the page has gone through it's first
		 *		time update
		 */
		if(nodesLength != this.numDescendants)
		{
			// A count change forces the all attributes page to rebuild; the same count reuses the
			// existing layout.
			this.numDescendants = nodesLength;
			rebuild = true;
		}

		//lookup the AllAttributesPage
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof AllAttributesPage) {
				// The first-time flag is left unset during the initial update.
				if (!this.initialUpdate)
					((AllAttributesPage)pages[i]).setFirstTimeUpdate(rebuild);
				pages[i].update(tagNodes);
				break;
			}
		}

	}

	/**
	 * Return the index for the page being requested. If not open or of no matching name, return -1
	 * @param pageName
	 * @return index
	 */
	public int getPageIndex(String pageName) {
		// Matching ignores case and skips pages that were never created.
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] != null && pages[i].getName().equalsIgnoreCase(pageName))
				return i;
		}
		return -1;
	}

}
//end of class
