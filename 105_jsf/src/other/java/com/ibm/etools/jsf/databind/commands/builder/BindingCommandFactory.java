/*
 * Turns a target DOM node and a code generation model into an HTMLCommand. It wraps both in a
 * BindingContext and asks the binding command providers from the extension registry, in registry
 * order, for their intent. The first provider that allows the binding builds the command. A
 * provider that prohibits it ends the search, shows an information dialog and leaves the result
 * null.
 */
package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.w3c.dom.Node;

/**
 * Helper class for making commands.
 */
public class BindingCommandFactory {

    private BindingCommandFactory() {
        super();
    }

    /**
     * Returns null for a null target. The model may be null, in which case the context has no
     * property nodes.
     */
    public static HTMLCommand generateCommand(Node target, String targetAttribute, 
                                              ICodeGenModel model, boolean isSimpleBinding) {
        if (target == null)
            return null;
        BindingContext bindingContext = 
        new BindingContext(model, targetAttribute, isSimpleBinding);
        
        Debug.trace(new StringBuffer("\n[data] bind to target: ").append(target.getNodeName()).toString(), "databind");
        
        return determineBindingCommand(target, bindingContext);
    }

    /**
     * Intents other than 1 and 2 pass control to the next provider; if no provider decides, null
     * is returned.
     */
    private static HTMLCommand determineBindingCommand(Node target, BindingContext ctx) {
        Iterator it = getProvidersList().iterator();
        boolean found = false;
        HTMLCommand cmd = null;
        while (it.hasNext() && !found) {
            IBindingCommandProvider provider = (IBindingCommandProvider) it.next();
            switch (provider.getBindingIntent(target, ctx)) {
                case 2: // binding prohibited
                    found = true;
                    MessageDialog.openInformation(((HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain()).getDialogParent(), ResourceHandler.getString("BindingCommandFactory.Prohibited_binding_1"), ResourceHandler.getString("BindingCommandFactory.The_type_of_data_you_selected_cannot_be_bound_to_the_chosen_control.__Please_make_another_selection._2"));
                    break;
                case 1: // binding allowed
                    cmd = provider.determineBindingCommand(target, ctx);
                    found = true;
                    break;
            }
        }
        return cmd;
    }
    /**
     * The list is fetched from the registry on every call.
     */
    private static List getProvidersList() {
        return ExtensionRegistry.getRegistry().getBindingCommandProviders();
    }
}
