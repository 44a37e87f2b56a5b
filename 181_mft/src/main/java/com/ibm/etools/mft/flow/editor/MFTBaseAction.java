/*
 * Base for editor actions that take one selected model object and work out which node, terminal,
 * composition and flow it belongs to. The constructor fills the protected fields once, so
 * subclasses such as the properties and promotion actions only read them in run.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.fcb.actions.FCBBaseAction;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ResourceBundle;

import org.eclipse.swt.widgets.Shell;

public abstract class MFTBaseAction extends FCBBaseAction {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected RefObject selection;
    protected Composition composition;
    protected FCMBlock selectedNode;
    protected FCMComposite currentFlow;
    protected FCMNode selectedTerminal;
    protected ResourceBundle bundle;
    protected Shell shell;

    /**
     * The id is both the action id and the bundle key for its label, so a missing key makes
     * ResourceBundle.getString throw MissingResourceException during construction.
     */
    public MFTBaseAction(RefObject selection, String id, CommandStack commandStack) {
        super();

        MFTAbstractUIPlugin context = (MFTAbstractUIPlugin) MsgFlowToolingPlugin.getInstance();
        bundle = context.getResourceBundle();
        shell = context.getShell();
        setId(id);
        setText(bundle.getString(id));
        setCommandStack(commandStack);
        this.selection = selection;
        // A block or terminal reaches its flow through its composition; a selection of any other
        // type leaves composition and currentFlow null, which subclasses test before acting.
        if (selection instanceof FCMBlock) {
            selectedNode = (FCMBlock) selection;
            composition = ((FCMBlock) selectedNode).getComposition();
            currentFlow = composition.getComposite();
        } else if (selection instanceof Composition) {
            composition = (Composition) selection;
            currentFlow = composition.getComposite();

        } else if (selection instanceof FCMSink || selection instanceof FCMSource) {
            selectedTerminal = (FCMNode) selection;
            composition = ((FCMNode) selectedTerminal).getComposition();
            currentFlow = composition.getComposite();
        }
    }

    public abstract void run();

    /**
     * Only blocks can count as proxies; compositions, terminals and any other object return false.
     */
    public boolean isProxyObject(Object selection) {
        if (selection instanceof FCMBlock && MOF.isProxyNode((FCMBlock) selection)) {
            return true;
        }
        return false;
    }

}
