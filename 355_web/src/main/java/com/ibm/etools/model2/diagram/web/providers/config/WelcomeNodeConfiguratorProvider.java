/*
 * Sets up welcome nodes in the web diagram. It attaches a non-editable "title" property, holding a
 * localized welcome message, to the element's transient properties and makes it the element's
 * title. Loading an element repeats the same setup as creating one. Configuring an existing object
 * does nothing, and every element is reported as realized.
 */
package com.ibm.etools.model2.diagram.web.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Map;

public class WelcomeNodeConfiguratorProvider extends WebProvider implements IConfiguratorProvider, IRealizationProvider {
    /**
     * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureNew(com.ibm.etools.diagram.model.internal.emf.CommonElement)
     */
    public void configureNew(CommonElement element) {
        // Add the transient title property
        Property property = DiagramModelFactory.eINSTANCE.createProperty();
        property.setName("title"); //$NON-NLS-1$
        property.setValue(Messages.WelcomeToTheWebDiagramEditor);
        property.setEditable(false);
        // The property is added to the element's transient list before it is set as the title, so
        // the title points at a property the element holds.
        element.getTransientProperties().add(property);
        element.setTitleProperty(property);
    }

    /**
     * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureLoad(com.ibm.etools.diagram.model.internal.emf.CommonElement)
     */
    public void configureLoad(CommonElement element) {
        // Each load rebuilds the title property from the current localized message, by the same
        // steps used for a new element.
        configureNew(element);
    }

    /**
     * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureExisting(com.ibm.etools.diagram.model.internal.emf.CommonElement, java.lang.Object, java.util.Map)
     */
    public void configureExisting(CommonElement element, Object existing, Map options) {
        // NOOP we do not support a configure existing operation
    }

    /**
     * @see com.ibm.etools.diagram.model.internal.providers.IRealizationProvider#isRealized(com.ibm.etools.diagram.model.internal.emf.CommonElement)
     */
    public boolean isRealized(CommonElement element) {
        // Every element is reported as realized, whatever its contents.
        return true;
    }
}
