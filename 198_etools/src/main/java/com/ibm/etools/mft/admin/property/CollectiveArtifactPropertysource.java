/*
 * Supplies property-sheet entries for a collective in the topology view, adding an editable
 * "color" property ahead of those the superclass provides. The descriptors are built once, on
 * first request, into a static array that every instance shares. The color moves between the sheet
 * and the CollectiveEditPart as an Integer index into icColorNameTable. The nested label provider
 * turns that index back into a name for display.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.topology.editparts.CollectiveEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class CollectiveArtifactPropertysource extends TopologyElementArtifactPropertySource {

    public static final String copyright =
         "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)"
            + "Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US"
            + " Government Users Restricted Rights - Use,duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with IBM"
            + " Corp.";
    /**
     * Built by whichever instance asks first and reused by all later instances, so every instance
     * gets the superclass descriptors from that first call.
     */
    private static IPropertyDescriptor[] icLocalDescriptors = null;

    public CollectiveArtifactPropertysource(ITopologyEditPart editPart) {
        super(editPart);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
     */
    public IPropertyDescriptor[] getPropertyDescriptors() {
        if (icLocalDescriptors == null) {
            initializeFileDescriptors();
        }

        return icLocalDescriptors;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
     */
    public Object getPropertyValue(Object id) {
        if ("color".equals(id)) {
            // The edit part's int is boxed because the combo-box descriptor works with Integer
            // indexes into its name table.
            return new Integer(getCollectiveEditPart().getColor());
        }

        return super.getPropertyValue(id);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
     */
    public void setPropertyValue(Object id, Object value) {
        if ("color".equals(id)) {
            // The combo editor supplies an Integer index; any other value type makes this cast
            // throw ClassCastException.
            getCollectiveEditPart().setColor(((Integer)value).intValue());
        } else {
            super.setPropertyValue(id, value);
        }
    }

    protected CollectiveEditPart getCollectiveEditPart() {
        try {
            // Returns null instead of throwing when the edit part is some other ITopologyEditPart.
            return (CollectiveEditPart)getTopologyEditPart();
        } catch(ClassCastException exc) {
            return null;
        }
    }

    private void initializeFileDescriptors() {
        IPropertyDescriptor[] superDescriptors = super.getPropertyDescriptors();
        int superCount = superDescriptors.length;
        // Reserves one extra slot so the color comes first. For example, 4 superclass descriptors
        // give an array of 5, with color at 0 and the rest at 1 to 4.
        icLocalDescriptors = new IPropertyDescriptor[superCount + 1];

        PropertyDescriptor colorDescriptor =
            new ComboBoxPropertyDescriptor("color", COLOR_PROPERTY_LABEL, icColorNameTable);
        colorDescriptor.setLabelProvider(new ColorPropertyLabelProvider(this));
        // Marks the descriptor as incompatible with all others, so the color is left out of the
        // sheet when several elements are selected.
        colorDescriptor.setAlwaysIncompatible(true);
        colorDescriptor.setCategory(GRAPHICAL_CATEGORY_LABEL);

        icLocalDescriptors[0] = colorDescriptor;
        System.arraycopy(superDescriptors, 0, icLocalDescriptors, 1, superCount);
    }

    public boolean isPropertySet(Object id) {
        if ("color".equals(id)) {
            return true;
        }

        return super.isPropertySet(id);
    }

    /**
     * Maps the combo's Integer index to its display name, and gives "" for a non-Integer value or
     * an index outside the table.
     */
    private static class ColorPropertyLabelProvider extends LabelProvider {
        public static final String copyright =
             "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)"
                + "Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US"
                + " Government Users Restricted Rights - Use,duplication or"
                + " disclosure restricted by GSA ADP Schedule Contract with IBM"
                + " Corp.";

        final CollectiveArtifactPropertysource propertysource;

        public ColorPropertyLabelProvider(CollectiveArtifactPropertysource newPropertysource) {
            super();
            propertysource = newPropertysource;
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
         */
        public String getText(Object element) {
            if (element instanceof Integer) {
                Integer colorNdx = (Integer)element;

                // An index from 0 to length-1 returns its name, while -1 or length falls through
                // to "".
                if (colorNdx.intValue() >= 0 && colorNdx.intValue() < icColorNameTable.length) {
                    return icColorNameTable[colorNdx.intValue()];
                }

                return "";
            }

            return "";
        }
    }
}
