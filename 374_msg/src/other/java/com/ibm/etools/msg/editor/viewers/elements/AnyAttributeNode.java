/*
 * Tree node whose data is an XSD wildcard standing for an any-attribute; every accessor casts
 * getData() to XSDWildcard. The label, delete command and copy command are all built from that
 * wildcard, and the delete and copy commands come from shared helpers. createPropertiesPages fills
 * the given page with three groups in a fixed order: a logical group holding a WildCardPage, a
 * physical group, and a documentation group. In the physical group, every CWF, XML and TDS message
 * set rep gets a page marking it not applicable. No groups are added when the wildcard's schema is
 * external.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.mxsd.WildCardPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDWildcard;

import java.util.Iterator;

public class AnyAttributeNode extends MXSDElementImpl {
	public AnyAttributeNode(
		DomainModel domainModel,
		XSDSchema msgSchema) {
		super(domainModel, msgSchema);
	}

	public int getNodeID() {
		return 28;
	}

	/**
	 * The cast throws ClassCastException if the node's data is not a wildcard, so this node must
	 * only be given wildcard data.
	 */
	public XSDWildcard getWildCard() {
		return (XSDWildcard) getData();
	}

	public String getText() {
		return MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyAttribute");
	}

	/**
	 * The table column shows the same localized label as the tree.
	 */
	protected String getTableNameText() {
		return getText();
	}

	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createDeleteCommand()
	 */
	public BaseCommandWrapper createDeleteCommand() {
		// The helper receives the wildcard model object, not this node.
		return getDeleteCommandHelper().createDeleteAnyAttributeCommand(getWildCard());

	}
	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createCopyCommand()
	 */
	public BaseCommandWrapper createCopyCommand() {
		return getCopyCommandHelper().createAnyAttributeCommand(getWildCard());		
	}
	
	public void createPropertiesPages(PropertiesPage page) {
		XSDWildcard wildCard = getWildCard();
		XSDConcreteComponent referencedComponent = wildCard;
		XSDSchema referencedComponentSchema = referencedComponent.getSchema();
		// The external check uses the schema that contains the wildcard itself.
		boolean readOnly = isExternalXSD(referencedComponentSchema);
		// Returning here leaves the given page with no children at all, not an empty logical
		// group.
		if (readOnly)
			return;

		//Logical
		PropertiesPage component = createLogicalPage();
		// The same localized label as getText is reused for the wildcard page title, the
		// not-available pages and the documentation page.
		String name = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyAttribute");
		PropertiesPage logicalPage = new WildCardPage(this, wildCard, name);
		logicalPage.setHelpContextID("com.ibm.etools.msg.editor.AnyAttributePage");
		component.addChild(logicalPage);
		// Groups are added as each is finished, so their order is logical, physical,
		// documentation.
		page.addChild(component);

		//Physical
		component = createMXSDPhysicalPropertiesPage();

		// rcw not applicable
		Iterator rcws = getMRCWFMessageSetRep().iterator();
		// Each CWF rep gets one collection page named after that rep, holding a single
		// not-available page; with no reps the physical group is still added but stays empty.
		while (rcws.hasNext()) {
			MRCWFMessageSetRep rcw = (MRCWFMessageSetRep) rcws.next();
			PropertiesPage collectionPage = createNotApplicableCollectionPage(rcw.getName());
			PropertiesPage notApplicablePage = createNotAvailableCollectionPage(name);
			collectionPage.addChild(notApplicablePage);
			component.addChild(collectionPage);
		}
		
		// xml not applicable
		Iterator xmls = getMRXMLMessageSetRep().iterator();
		// Same pattern for each XML rep.
		while (xmls.hasNext()) {
			MRXMLMessageSetRep xml = (MRXMLMessageSetRep) xmls.next();
			PropertiesPage collectionPage = createNotApplicableCollectionPage(xml.getName());
			PropertiesPage notApplicablePage = createNotAvailableCollectionPage(name);
			collectionPage.addChild(notApplicablePage);
			component.addChild(collectionPage);
		}
		
		// tds not applicable
		Iterator tdss = getMRTDSMessageSetRep().iterator();
		// Same pattern for each TDS rep.
		while (tdss.hasNext()) {
			MRTDSMessageSetRep tds = (MRTDSMessageSetRep) tdss.next();
			PropertiesPage collectionPage = createNotApplicableCollectionPage(tds.getName());
			PropertiesPage notApplicablePage = createNotAvailableCollectionPage(name);
			collectionPage.addChild(notApplicablePage);
			component.addChild(collectionPage);
		}
		
		// The physical group is added only after all three rep loops have filled it.
		page.addChild(component);

		//Documentation Page
		component = createDocumentationPage();
		// The documentation page edits the wildcard's documentation through the domain model.
		PropertiesPage docPage = new XSDDocumentationPage(getDomainModel(), wildCard, name);
		docPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		component.addChild(docPage);

		//Adding  Rest of the Grouped Pages		
		page.addChild(component);

	}

}
