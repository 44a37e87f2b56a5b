/*
 * Turns selected COBOL types into a message definition. The inherited COBOL-to-XSD generator
 * writes its types into the XSD schema of a message collection created for the target schema file.
 * The message model and any CWF physical representations are then filled in from that schema, and
 * the collection is saved. importTypes is the driver and must run first, since it creates the
 * message set helper and collection that populateMessageModel and saveResources use.
 */
package com.ibm.etools.msg.importer.cobol.command;

import com.ibm.adapter.framework.BaseException;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.ctc.cobol2xsd.typesimport.CobolTypes2XSDCommand;
import com.ibm.etools.ctc.cobol2xsd.typesimport.GeneralUtil;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.cobol.CobolPlugin;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MRUpdateModelFromSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageCWFAdapterImpl;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRUpdateCWFAlignmentHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class Cobol2XSD2MessageCommand extends CobolTypes2XSDCommand {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
                                                           .register(
                                                               Cobol2XSD2MessageCommand.class,
                                                               "WBIMessageModel");

    /*
     * The resource set used for model.
     */
    ResourceSetHelper msgResourceSet = null;

    /*
     * The in-memory root object of the message collection.
     */
    MRMsgCollection mrMsgFile = null;

    /**
     * Created in importTypes from the target schema file; populateMessageModel and saveResources
     * dereference it, so calling them earlier throws NullPointerException.
     */
    MSGMessageSetHelper msetHelper = null;


    /**
     * The prefix used to map the selected Cobol records to schema components.
     */
    protected String getXSDTypePrefix() {
        return fieldXSDTypePrefix;
    }


    /**
     * Import the Cobol types as XSD.
     */
    public void importTypes(IProgressMonitor monitor) throws BaseException {


        monitor
            .setTaskName(CobolPlugin
                .getMSGString("Cobol2Msg.MsgDefinition.Import.Language.Types"));

        // The helper and the message collection are built on the same schema file, and the
        // collection's XSD schema becomes the inherited schema that the generator fills.
        msetHelper = new MSGMessageSetHelper(fieldSchemaFile);
        mrMsgFile = msetHelper.getResourceSetHelper()
            .createMRMsgCollection(fieldSchemaFile);

        // get the in-memory XSD schema object;
        xsdSchema = mrMsgFile.getXSDSchema();
        // When a target namespace is configured it is set on the schema and bound to the prefix
        // tns; with none, the namespace of the new collection's schema is left as it is.
        if (schemaTargetNS != null) {
            xsdSchema.setTargetNamespace(schemaTargetNS);
            XSDHelper.getSchemaHelper().setNamespacePrefix(xsdSchema, "tns",
                schemaTargetNS);
        }
        // Incremental update is off while the generator adds components and is turned back on
        // afterwards, after which updateElement brings the schema's DOM in step with the model in
        // one pass.
        if (xsdSchema.isIncrementalUpdate()) {
            xsdSchema.setIncrementalUpdate(false);
        }

        // generate XSD
        super.importTypes(monitor);

        // set the flag for incremental update.
        if (!xsdSchema.isIncrementalUpdate()) {
            xsdSchema.setIncrementalUpdate(true);
        }

        xsdSchema.updateElement();
        monitor.worked(5);

        // Population runs after generation so the schema already holds the new types; the
        // inherited map of XSD components to type descriptors is passed through unchanged.
        monitor
            .setTaskName(CobolPlugin
                .getMSGString("Cobol2Msg.MsgDefinition.Populate.Physical.Model"));

        // populate message model
        populateMessageModel(xsdTypesTdBasePair);


        monitor
            .setTaskName(CobolPlugin
                .getMSGString("Cobol2Msg.MsgDefinition.Save.Resources"));

        // Saving comes last so the file written contains both the generated schema and the model
        // data added by populateMessageModel.
        saveResources();
        monitor.worked(5);

    }


    /**
     * Save the new/modified model objects.
     */
    public void saveResources() {

        String messageFileName = fieldSchemaFile.getFullPath().toString();

        tc.info("populateMessageModel(), Message file = "
            + messageFileName);

        try {
            // Any exception from writing the collection is caught and dropped, so importTypes
            // finishes normally even when nothing was saved.
            msetHelper.getResourceSetHelper().saveEMFFile(
                mrMsgFile, fieldSchemaFile);
        } catch (Exception e) {
        }

    }


    /**
     * @see com.ibm.etools.ctc.cobol2xsd.typesimport.CobolTypes2XSDCommand#saveResource(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void saveResource(IProgressMonitor progressMonitor)
                                                              throws CoreException {

    }


    /*
     * Create MR alignment model objects and set alignment model attributes
     * size, position and encoding
     */
    public void populateMessageModel(Map xsdTypesTdBasePair) {

        MSGModelFactory msgFactory = EMFUtil.getMSGModelFactory();

        // The logical message model is brought up to date with the schema first; the CWF steps
        // below work on the collection this produces.
        MRUpdateModelFromSchemaHelper updateModelFromSchemaHelper = new MRUpdateModelFromSchemaHelper(
            msgFactory, mrMsgFile, super.getSchema());

        updateModelFromSchemaHelper.update();

        MRMessageCWFAdapterImpl msgAdapter = new MRMessageCWFAdapterImpl(
            mrMsgFile);

        // Without a CWF representation in the message set, only the logical update above is made
        // and no descriptors are registered.
        if (!msetHelper.hasMRCWFMessageSetRep()) {
            return;
        }
        List cwfRepList = msetHelper.getMRCWFMessageSetRep();


        Iterator cwfRepIter = cwfRepList.iterator();

        while (cwfRepIter.hasNext()) {
            MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) cwfRepIter
                .next();

            // For each CWF representation every component and descriptor pair from the map is
            // registered, then alignment is computed for that representation; an empty map
            // registers nothing but alignment still runs.
            Set keySet = xsdTypesTdBasePair.keySet();
            Iterator keyIt = keySet.iterator();

            while (keyIt.hasNext()) {

                XSDComponent xsdType = (XSDComponent) keyIt.next();
                InstanceTDBase tdBase = (InstanceTDBase) xsdTypesTdBasePair
                    .get(xsdType);
                msgAdapter.register(cwfRep, xsdType, tdBase, 2);

            }

            // now set the alignment attributes (position, size, encoding)

            MRUpdateCWFAlignmentHelper cwfAlignHelper = new MRUpdateCWFAlignmentHelper(
                msgFactory, mrMsgFile, super.getSchema(), cwfRep);

            // Alignment is limited to the global complex types that match the selected COBOL
            // records.
            cwfAlignHelper
                .update(getXSDComplexTypesForLanguageTypes());
            cwfAlignHelper.isAlignmentAdjusted();
        }

    }


    /*
     * List of the global XSD complex types generated for the selected Cobol
     * types.
     */
    List getXSDComplexTypesForLanguageTypes() {

        // Result order follows fieldTypes, and a record whose computed name has no matching global
        // complex type is left out rather than added as null; with prefix X_ and a converted
        // record name Rec, the lookup is for X_Rec.
        ArrayList typesList = new ArrayList();
        Iterator iter = fieldTypes.iterator();
        while (iter.hasNext()) {
            COBOLElement elem = (COBOLElement) iter.next();
            XSDTypeDefinition type = getXSDComplexType(super
                .getSchema(), getXSDTypePrefix()
                + GeneralUtil.getInstance().getJavaNameFromXMLName(
                    elem.getName()));
            if (type != null) {
                typesList.add(type);
            }
        }

        return typesList;

    }


    public XSDTypeDefinition getXSDComplexType(XSDSchema xsdSchema,
                                               String typeName) {
        List globalTypesList = XSDHelper.getSchemaHelper()
            .getGlobalComplexTypes(xsdSchema);

        Iterator typeDefinitions = globalTypesList.iterator();
        while (typeDefinitions.hasNext()) {
            XSDTypeDefinition xsdTypeDefinition = (XSDTypeDefinition) typeDefinitions
                .next();
            // Names are compared exactly and case-sensitively; the first global complex type with
            // that name is returned, and null means none matched.
            if (xsdTypeDefinition.getName().equals(typeName)) {
                return xsdTypeDefinition;
            }
        }

        return null;
    }

}
