/*
 * Turns a drop of page data onto a DOM node into an editing command by asking registered binding
 * providers in turn. generateCommand wraps the model, target attribute and simple-binding flag in
 * a new BindingContext and hands it to determineBindingCommand. That method asks each provider
 * from the extension registry for its intent. The first provider that claims the binding supplies
 * the command; the first that forbids it ends the search with no command and a notice to the user.
 */
package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;

public class BindingCommandFactory {

    /**
     * Private constructor, because every member is static.
     */
    private BindingCommandFactory() {
    }

    public static HTMLCommand generateCommand(Node targetNode, String targetAttribute, ICodeGenModel model, boolean simpleBinding) {

        // A null target or model yields no command, while a null target attribute is passed on as
        // it is.
        if (null != targetNode && null != model ) {
            BindingContext context = new BindingContext(model, targetAttribute, simpleBinding);
            
            Debug.trace("\n[data] bind to target: " +targetNode.getNodeName(), "databind");
            
            return determineBindingCommand(targetNode, context);
        }
        return null;
    }

    private static HTMLCommand determineBindingCommand(Node targetNode, BindingContext context) {

        try {

            Iterator<IBindingCommandProvider> providersIter = getProvidersList().iterator();
            boolean prohibit = false;
            HTMLCommand command = null;
            // The loop stops at the first provider answering 1 or 2, and any other code passes to
            // the next provider; if none claims or forbids, command stays null.
            while (providersIter.hasNext() && !prohibit) {
                IBindingCommandProvider provider = providersIter.next();
                int code = provider.getBindingIntent(targetNode, context);
                switch (code) {
                case 1: // provider handles the binding
                    command = provider.determineBindingCommand(targetNode, context);
                    prohibit = true;
                    break;

                case 2: // binding is forbidden
                    prohibit = true;
                    // The notice is skipped when the model's previewCommandOnly custom property is
                    // Boolean.TRUE, so previews stay silent; with no UI thread or dialog parent
                    // the text goes to standard output.
                    if (!Boolean.TRUE.equals(context.getModel().getCustomProperty("previewCommandOnly"))) {
                        if (Display.getCurrent() != null
                                && EditDomainUtil.getEditDomain().getDialogParent() != null) {
                            Shell shell = EditDomainUtil.getEditDomain().getDialogParent();
                            MessageDialog.openInformation(shell, Messages.BindingCommandFactory_Prohibited,
                                    Messages.BindingCommandFactory_ProhibitedInfo);
                        } else {
                            System.out.println(Messages.BindingCommandFactory_Prohibited);
                            System.out.println(Messages.BindingCommandFactory_ProhibitedInfo);
                        }
                    }
                    break;

                default:
                    break;
                }
            }
            return command;

        } catch (Exception e) {
            JsfPlugin.log(e);
        }
        return null;

    }

    private static List<IBindingCommandProvider> getProvidersList() {
        return ExtensionRegistry.getRegistry().getBindingCommandProviders();
    }
}
