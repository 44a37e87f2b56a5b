/*
 * Base for workbench property pages that display an admin model element. createContents records
 * the parent, builds a one-column grid composite and then lets the superclass fill the page.
 * getMBDAProperties adapts the page element to its description, which getUuid reads.
 * processModelCMPEvent warns when the displayed element has left the model, then hands every event
 * on to the superclass.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElementDescription;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;

/**
 * Framework for an admin property page. 
 */
public abstract class AdminPropertyPage extends AbstractAdminPropertyPage implements IWorkbenchPropertyPage {

    /**
     * The legal copyright text.
     */
    public static final String copyright = "Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

    /**
     * Adapter key type, loaded once by name in getMBDAProperties and shared by every page because
     * the field is static.
     */
    private static Class descriptionClass;

    //
    // constructors
    // 

    /**
     * Create an AdminPropertyPage
     */
    public AdminPropertyPage() {
        super();
    }

    /**
     * Initialize the composite.
     */
    protected Control createContents(Composite parent) {
        setParentComposite(parent);

        Composite composite = getNewGridLayoutComposite(parent, 1);

        // The superclass receives the original parent, while the new grid composite is what this
        // method returns as the page control.
        super.createContents(parent);

        return composite;
    }

    /**
     * Obtain the element description adapted from the page element.
     */
    public IMBDAElementDescription getMBDAProperties() {
        IAdaptable iAdaptable;

        iAdaptable = getElement();
        // The first call loads the type and later calls reuse it; a missing type is rethrown as
        // NoClassDefFoundError, an unchecked error, so no throws clause is needed.
        if (descriptionClass == null)
            try {
                descriptionClass = Class.forName("com.ibm.etools.mft.admin.model.artifacts.IMBDAElementDescription");
            } catch (ClassNotFoundException e) {

                throw new NoClassDefFoundError(e.getMessage());
            }
        IMBDAElementDescription description = (IMBDAElementDescription) iAdaptable.getAdapter(descriptionClass);
        return description;
    }

    protected String getUuid() {
        return getMBDAProperties().getUuid();
    }

    protected void processModelCMPEvent(MBDAElementEvent event) {
        switch (event.getType()) {
        // element removed on the server
        case 13:
            IMBDAElement element = getMBDAElement();
            IMBDANavigContainer parent = element.getParent();
            MBDAElement changedElement = event.getMBDAElement();
            // Precedence groups this as parent == null || (parent == changedElement &&
            // !parent.contains(element)). The warning shows when the element has no parent, or
            // when the event concerns its own parent and that parent no longer holds it; removing
            // a sibling leaves contains true, so nothing is shown.
            if (parent == null || parent == changedElement && !parent.contains(element)) {
                String message = MBDAUIMessages.getInstance().format("Node.deleted.on.server.warning",
                        new Object[] { element.getLabel() });
                setWarningMessage(message, false);
            }
        }
        // Runs for every event type, including the removal case, so the superclass handling is
        // never skipped.
        super.processModelCMPEvent(event);
    }
}
