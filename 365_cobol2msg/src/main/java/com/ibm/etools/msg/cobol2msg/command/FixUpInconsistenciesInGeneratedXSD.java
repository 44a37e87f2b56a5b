/*
 * Removes a redundant level of nesting from complex types in a message collection's schema. A
 * model walker visits every global and anonymous complex type. The two handlers record each type
 * whose model group holds exactly one particle that refers to a model group definition. After the
 * walk, update gives each recorded type a new particle whose content is that group definition
 * directly, in place of the wrapping model group.
 */
package com.ibm.etools.msg.cobol2msg.command;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public class FixUpInconsistenciesInGeneratedXSD extends AbstractMXSDShallowModelListener {

    static public final String copyright = "Licensed Material - Property of IBM"
        + " 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government"
        + " Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule"
        + " Contract with IBM Corp.";

    private XSDSchema fXsdSchema = null;

    private MSGModelFactory msgFactory = null;

    private MRCWFMessageSetRep cwfRep = null;

    private XSDFactory xsdFactory = EMFUtil.getXSDFactory();

    /**
     * Filled only during the walk. The key is the complex type to rewrite, and the value is the
     * group definition its single particle refers to; a type seen twice keeps one entry.
     */
    private Map complexTypeToGroupMap = new HashMap();

    /**
     * Fixed at false here, so debug() prints nothing.
     */
    private boolean fDebug = false;

    public FixUpInconsistenciesInGeneratedXSD(MSGModelFactory msgFactory_p,
        MRMsgCollection mrMessage_p) {
        super(mrMessage_p);
        fXsdSchema = mrMessage_p.getXSDSchema();
        msgFactory = msgFactory_p;
    }

    protected void debug(String s) {
        if (fDebug) {
            System.out.println(s);
        }
    }

    /**
     * Types are only recorded during walk() and rewritten after it returns, so the model is not
     * changed while the walker is still visiting it.
     */
    public void update() {

        MXSDShallowModelWalker mSchemaWalker = new MXSDShallowModelWalker(fRootMsgCollection);

        mSchemaWalker.register(this);

        mSchemaWalker.walk();

        Set keySet = complexTypeToGroupMap.keySet();

        for (Iterator itr = keySet.iterator(); itr.hasNext();) {
            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) itr.next();
            XSDModelGroupDefinition mgd = (XSDModelGroupDefinition) complexTypeToGroupMap
                .get(complexType);

            debug("Redundant Model group removed from complex type " + complexType.getName());

            // The new particle replaces the whole former content, including the wrapping model
            // group and its compositor, and no occurrence bounds are copied onto it. Example:
            // content that is a sequence holding only a reference to group G becomes a particle
            // whose content is G.
            XSDParticle particle = xsdFactory.createXSDParticle();

            particle.setContent(mgd);

            complexType.setContent(particle);
        }
    }

    public Object handleGlobalComplexType(XSDComplexTypeDefinition complexType,
        MRComplexType mrComplexType) {

        removeRedundantGroupFromComplexType(complexType);

        return null;
    }

    public Object handleAnonymousComplexType(XSDComplexTypeDefinition complexType,
        MRComplexType aofComplexType) {

        removeRedundantGroupFromComplexType(complexType);

        return null;
    }

    //!.... record complex types whose model group only wraps a single group reference ...
    //
    public void removeRedundantGroupFromComplexType(XSDComplexTypeDefinition complexType) {

        debug("Complex type " + complexType.getName());

        XSDModelGroupDefinition modelGroupDefSave = null;

        XSDModelGroup modelGroup = null;

        modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);

        debug("modelGroup " + modelGroup);

        if (modelGroup == null) {

            return;
        }

        //!.....remove redundant group from a complex type ...
        //
        if ((modelGroup.getContents().size() == 1)) {
            // Only a group with exactly one particle qualifies; a reference alongside other
            // particles keeps its wrapper. The size check also ensures get(0) in the helpers below
            // finds an element.
            if (isFirstChildGroupRef(modelGroup)) {
                modelGroupDefSave = getFirstChildGroupRef(modelGroup);

                debug("Model group to be removed from complex type " + complexType.getName()
                    + "Model compositor : " + modelGroup.getCompositor().toString());

                complexTypeToGroupMap.put(complexType, modelGroupDefSave);

            }
        }

    }

    /**
     * Precondition: the group holds at least one particle, or get(0) throws.
     */
    public boolean isFirstChildGroupRef(XSDModelGroup modelGroup_p) {

        XSDParticle particle = (XSDParticle) modelGroup_p.getContents().get(0);

        if (particle != null) {
            if (particle.getContent() instanceof XSDModelGroupDefinition) {
                return true;
            }

        }

        return false;
    }

    /**
     * Returns the group definition the first particle refers to, or null in each case where
     * isFirstChildGroupRef returns false.
     */
    public XSDModelGroupDefinition getFirstChildGroupRef(XSDModelGroup modelGroup_p) {

        XSDModelGroupDefinition mGroup_p = null;

        XSDParticle particle = (XSDParticle) modelGroup_p.getContents().get(0);

        if (particle != null) {
            if (particle.getContent() instanceof XSDModelGroupDefinition) {
                mGroup_p = (XSDModelGroupDefinition) particle.getContent();
            }

        }
        return mGroup_p;
    }

}
