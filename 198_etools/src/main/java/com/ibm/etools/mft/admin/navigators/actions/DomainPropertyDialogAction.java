package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.property.DomainPropertyPage;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.preference.PreferenceNode;

/**
 * Displays the Domain properties page
 */
public class DomainPropertyDialogAction
    extends MBDAElementPropertyAction
    implements IPropertiesConstants, IMBDANavigObjectConstants {

    /**
     * Creates a new instance of the receiver for display under the given action context.
     * 
     * @param actionContext The action context for this action.
     */
    public DomainPropertyDialogAction(BAActionContext actionContext) {
        // The context is supplied at construction instead of being looked up when the action runs.
        super(actionContext);
    }

    /**
     * Answer the update command to send to CMP if changed
     *
     * @return com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand
     */
    protected ArtifactUpdatePropertiesCommand getUpdateCommand() {
        // Returning null means this dialog has no update command to send to CMP.
        return null;
    }

    /**
     * Used to redefine the property pages displayed.
     * Answer the Domain page followed by the inherited pages
     */
    protected List propertyPages() {
        // Order matters here: the domain page is added first so it comes before the inherited
        // pages.
        List propPages = new Vector();
        
        DomainPropertyPage page = new DomainPropertyPage();        
		page.setElement(getMBDAElement());
        page.setTitle(DOMAIN_PROPERTIES_PAGE_TITLE);
		// "Domain.property.page" is the node id for this page in the dialog.
		propPages.add(new PreferenceNode("Domain.property.page", page));

        // Add the inherited property pages
        propPages.addAll(super.propertyPages());
        
        return propPages;
    }

    /**
     * Do this action if selection is valid
     */
    protected boolean isValid() {
        // This does not call super.isValid; it only requires a selected element of type 1, whether
        // or not the domain is connected.
        if (   getMBDAElement() != null
            && getType() == 1) {
            
            return true;
        } else {
            return false;
        }
    }


}
