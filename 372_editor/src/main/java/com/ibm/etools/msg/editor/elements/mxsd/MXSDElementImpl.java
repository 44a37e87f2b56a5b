/*
 * Base class for the schema editor's tree nodes. Each node holds a model object as its data and
 * passes text, image, children and add, delete, copy and paste commands to providers obtained from
 * MXSDProviderManager for its domain model. Child nodes come from a factory that is created on
 * first use. A node is editable only when the superclass allows it and its data does not lie in a
 * schema that is external to the root schema.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.actions.IOpenReferenceSelectionActionProvider;
import com.ibm.etools.msg.editor.actions.IOpenTypeSelectionActionProvider;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManager;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDSchema;

public class MXSDElementImpl extends MSGElementImpl implements IOpenTypeSelectionActionProvider, IOpenReferenceSelectionActionProvider {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * Child-node factory, created on the first call to getMXSDElementFactory and then reused by
	 * this node.
	 */
	protected MXSDElementFactory fMSDElementFactory;

	public MXSDElementImpl(MXSDDomainModel domainModel) {
		super(domainModel);
	}
	
	public MRMapperHelper getMRMapperHelper(XSDSchema schema) {
		// The helper comes from the message-collection adapter of the given schema, not
		// necessarily the root schema.
		return MRMsgCollectionAdapter.getMRMsgCollectionAdapter(schema).getMRMapperHelper();
	}
	
	
	public List createAddCommands() {
		return getMXSDProviderManager().getAddCommandProvider().createAddCommands(getData());
	}

	public Object createDeleteActionDelegate() {
		return getMXSDProviderManager().getDeleteCommandProvider().createDeleteCommand(getData());
	}

	public Object createCopyActionDelegate() {
		return getMXSDProviderManager().getPasteCommandProvider().createCopyCommand(getData());
	}

	public Object createPasteActionDelegate() {
		// The paste command targets this node's data, with the editing domain's first clipboard
		// object as the source.
		return getMXSDProviderManager().getPasteCommandProvider().createPasteCommand(getData(), getDomainModel().getEditingDomain().getFirstClipboardObject());
	}
	
	protected MSGElementImpl createChildMSGElement(Object object) {
		// Returns null when the factory finds no node class for the object.
		return getMXSDElementFactory().createMXSDElement(object);
	}

	public MXSDElementFactory getMXSDElementFactory() {
		if (fMSDElementFactory == null) {
			fMSDElementFactory = new MXSDElementFactory(getMXSDDomainModel());
		}
		return fMSDElementFactory;
	}

	public MXSDDomainModel getMXSDDomainModel() {
		return (MXSDDomainModel) getDomainModel();
	}
	
	public boolean isExternalXSD(XSDSchema xsdSchema) {
		// A node that is not editable reports every schema as external, whatever the argument.
		if(!isEditable()) {
			return true;
		}
		return XSDHelper.getSchemaHelper().isExternalXSD(getRootSchema(), xsdSchema);
	}

	public boolean isEditable() {
		if(!super.isEditable())
			return false;
		// Even when the superclass allows edits, data from a schema that is external to the root
		// schema stays read-only.
		return ! XSDHelper.getSchemaHelper().isExternalXSD(getRootSchema(), getData());
	}

	public MRMsgCollection getRootMsgCollection() {
		return getMXSDDomainModel().getRootMsgCollection();
	}

	public XSDSchema getRootSchema() {
		return getMXSDDomainModel().getRootSchema();
	}
	protected Image getImageDelegate() {
		return getMXSDProviderManager().getImageProvider().getImage(getData());
	}
	
	protected String getTextDelegate() {
		return getMXSDProviderManager().getTextProvider().getText(getData());
	}

	public MXSDProviderManager getMXSDProviderManager() {
		return MXSDProviderManager.getMXSDProviderManager(getMXSDDomainModel());
	}
	
	public List getModelChildren(boolean instanceChildren) {
		// The children provider's include-references flag is saved here, set to instanceChildren
		// for this query, and restored afterwards, so later callers see their earlier setting.
		boolean oldValue = getMXSDProviderManager().getChildrenProvider().isIncludeReferences();
		getMXSDProviderManager().getChildrenProvider().setIncludeReferences(instanceChildren);
		List result = getMXSDProviderManager().getChildrenProvider().getChildren(getData());
		getMXSDProviderManager().getChildrenProvider().setIncludeReferences(oldValue);
		return result;
	}

	public Object getOpenTypeSelection() {
		// Both open-type and open-reference actions use the node's data as their selection.
		return getData();
	}

	public Object getOpenReferenceSelection() {
		return getData();
	}
}
