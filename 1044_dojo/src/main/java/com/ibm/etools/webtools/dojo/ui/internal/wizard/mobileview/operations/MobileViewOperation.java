package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.operations;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model.MobileViewWizardProperties;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Operation of the mobile view wizards: inserts a mobile view widget (given type, id, selected flag) at the end of the
 * page selection, with a dojox.mobile.Heading child (label, back, moveTo) when the wizard asks for one. A model with the
 * scroll direction (scrollable view) also gets scrollDir, and its heading is fixed at the top.
 */
public class MobileViewOperation extends AbstractDataModelOperation {

	private static final String SCROLL_DIRECTION = "MobileScrollableViewWizardProperties.scroll.direction"; //$NON-NLS-1$

	protected final String widgetType;

	public MobileViewOperation(IDataModel model) {
		this(model, "dojox.mobile.View"); //$NON-NLS-1$
	}

	public MobileViewOperation(IDataModel model, String widgetType) {
		super(model);
		this.widgetType = widgetType;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		HTMLCommandTarget target = (HTMLCommandTarget) model.getProperty("CommonDataModelProperties.command.target"); //$NON-NLS-1$
		IDOMModel dom = target.getActiveModel();
		Document doc = dom.getDocument();
		Element view = doc.createElement("div"); //$NON-NLS-1$
		DojoAttributeUtils.setDojoType(dom, view, widgetType);
		String id = model.getStringProperty(MobileViewWizardProperties.VIEW_ID);
		if (id.trim().length() > 0) view.setAttribute("id", id.trim()); //$NON-NLS-1$
		if (model.getBooleanProperty(MobileViewWizardProperties.SELECTED_VIEW)) view.setAttribute("selected", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		boolean scrollable = model.isProperty(SCROLL_DIRECTION);
		if (scrollable) view.setAttribute("scrollDir", model.getStringProperty(SCROLL_DIRECTION)); //$NON-NLS-1$
		if (model.getBooleanProperty(MobileViewWizardProperties.INCLUDE_HEADING)) {
			Element heading = doc.createElement("h1"); //$NON-NLS-1$
			DojoAttributeUtils.setDojoType(dom, heading, "dojox.mobile.Heading"); //$NON-NLS-1$
			if (scrollable) heading.setAttribute("fixed", "top"); //$NON-NLS-1$ //$NON-NLS-2$ the heading of a scrollable view stays at the top
			setIfGiven(heading, "back", MobileViewWizardProperties.MARKUP_HEADING_BACK_VALUE); //$NON-NLS-1$
			setIfGiven(heading, "moveTo", MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE); //$NON-NLS-1$
			String label = model.getStringProperty(MobileViewWizardProperties.MARKUP_HEADING_TEXT_VALUE);
			if (label.length() > 0) heading.appendChild(doc.createTextNode(label));
			view.appendChild(heading);
		}
		dom.aboutToChangeModel();
		try {
			insertAtSelection(target, doc, view);
		} finally {
			dom.changedModel();
		}
		return Status.OK_STATUS;
	}

	private void setIfGiven(Element element, String name, String property) {
		String value = model.getStringProperty(property);
		if (value.trim().length() > 0) element.setAttribute(name, value.trim());
	}

	/** At the selection end: inside an element at the offset, after any other node; in the body when there is no selection. */
	public static void insertAtSelection(HTMLCommandTarget target, Document doc, Element view) {
		Range range = target.getSelectionMediator() == null ? null : target.getSelectionMediator().getRange();
		Node container = range == null ? null : range.getEndContainer();
		if (container instanceof Element) {
			Node ref = container.getChildNodes().item(range.getEndOffset());
			container.insertBefore(view, ref);
		} else if (container != null && container.getParentNode() != null) {
			container.getParentNode().insertBefore(view, container.getNextSibling());
		} else {
			Node body = doc.getElementsByTagName("body").getLength() > 0 ? doc.getElementsByTagName("body").item(0) : doc.getDocumentElement(); //$NON-NLS-1$ //$NON-NLS-2$
			body.appendChild(view);
		}
	}
}
