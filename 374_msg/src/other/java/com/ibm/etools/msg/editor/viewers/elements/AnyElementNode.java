/*
 * Tree node for an any-element wildcard inside a particle; it inherits particle handling from
 * ParticleNode, and getParticle reaches the particle as the wildcard's EMF container. The label,
 * delete command and copy command are built from the wildcard, and the commands come from shared
 * helpers. createPropertiesPages adds a logical AnyElementPage, then a physical group in which
 * every CWF, XML and TDS message set rep is marked not applicable, then a documentation page.
 * Nothing is added when the wildcard lives in an external schema.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.AnyElementPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDWildcard;

import java.util.Iterator;

public class AnyElementNode extends ParticleNode {
	public AnyElementNode(DomainModel domainModel, XSDSchema msgSchema) {
		super(domainModel, msgSchema);
	}

	public int getNodeID() {
		return 23;
	}

	public XSDWildcard getWildCard() {
		// Throws ClassCastException if the node's data is not an XSDWildcard.
		return (XSDWildcard) getData();
	}

	public XSDParticle getParticle() {
		// Relies on the wildcard being contained directly by a particle; any other container fails
		// the cast to XSDParticle.
		return (XSDParticle) ((RefBaseObject) getWildCard()).refContainer();
	}

	public String getText() {
		return MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyElement");
	}

	/**
	 * The table column text is the same localized label as the tree item.
	 */
	protected String getTableNameText() {
		return getText();
	}

	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createDeleteCommand()
	 */
	public BaseCommandWrapper createDeleteCommand() {
		// Deletion is keyed on the wildcard, not on the enclosing particle returned by
		// getParticle.
		return getDeleteCommandHelper().createDeleteAnyElementCommand(getWildCard());
	}
	public BaseCommandWrapper createCopyCommand() {
		// Copying is also keyed on the wildcard object.
		return getCopyCommandHelper().createAnyElementCopyCommand(getWildCard());
	}
	public void createPropertiesPages(PropertiesPage page) {

		XSDWildcard wildCard = getWildCard();
		// The label is read before the read-only check, but it is only used once the schema turns
		// out to be editable.
		String wildCardNodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyElement");
		XSDConcreteComponent referencedComponent = wildCard;
		XSDSchema referencedComponentSchema = referencedComponent.getSchema();
		// The schema tested is the one owning the wildcard; if it is external the method returns
		// before touching the given page.
		boolean readOnly = isExternalXSD(referencedComponentSchema);
		if (readOnly)
			return;

		//Logical Page
		PropertiesPage component = createLogicalPage();
		// Unlike the documentation page, AnyElementPage is not given the display name; it gets
		// only this node and the wildcard.
		PropertiesPage logicalPage = new AnyElementPage(this, wildCard);
		logicalPage.setHelpContextID("com.ibm.etools.msg.editor.AnyElementPage");
		component.addChild(logicalPage);
		// The logical group is attached first, so it comes before the physical and documentation
		// groups.
		page.addChild(component);

		//Physical Page
		component = createMXSDPhysicalPropertiesPage();
		// rcw not applicable
		Iterator rcws = getMRCWFMessageSetRep().iterator();
		// For each CWF rep, a collection page named after the rep wraps one not-available page; an
		// empty rep list leaves the physical group empty but it is still added.
		while (rcws.hasNext()) {
			MRCWFMessageSetRep rcw = (MRCWFMessageSetRep) rcws.next();
			PropertiesPage collectionPage = createNotApplicableCollectionPage(rcw.getName());
			PropertiesPage notApplicablePage = createNotAvailableCollectionPage(wildCardNodeName);
			collectionPage.addChild(notApplicablePage);
			component.addChild(collectionPage);
		}
		
		// xml not applicable
		Iterator xmls = getMRXMLMessageSetRep().iterator();
		// XML reps are handled the same way as the CWF reps.
		while (xmls.hasNext()) {
			MRXMLMessageSetRep xml = (MRXMLMessageSetRep) xmls.next();
			PropertiesPage collectionPage = createNotApplicableCollectionPage(xml.getName());
			PropertiesPage notApplicablePage = createNotAvailableCollectionPage(wildCardNodeName);
			collectionPage.addChild(notApplicablePage);
			component.addChild(collectionPage);
		}
		
		// tds not applicable
		Iterator tds = getMRTDSMessageSetRep().iterator();
		// TDS reps follow the same pattern.
		while (tds.hasNext()) {
			MRTDSMessageSetRep collection = (MRTDSMessageSetRep) tds.next();
			PropertiesPage collectionPage = createNotApplicableCollectionPage(collection.getName());
			PropertiesPage notApplicablePage = createNotAvailableCollectionPage(wildCardNodeName);
			collectionPage.addChild(notApplicablePage);
			component.addChild(collectionPage);
		}
		
		// The physical group is attached only after all rep pages are in it.
		page.addChild(component);

	

		//Documentation Page
		component = createDocumentationPage();
		// The documentation page works on the wildcard through the domain model and is titled with
		// the any-element label.
		PropertiesPage docPage = new XSDDocumentationPage(getDomainModel(), wildCard, wildCardNodeName);
		docPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		component.addChild(docPage);

		//Adding  Rest of the Grouped Pages		
		page.addChild(component);

	}

}
