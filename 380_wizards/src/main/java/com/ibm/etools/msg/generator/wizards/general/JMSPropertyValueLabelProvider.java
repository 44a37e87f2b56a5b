/*
 * Supplies the text for the three columns of the JMS property value table: column 0 gets a
 * property's name, column 1 its XSD type string and column 2 its value. No images are supplied.
 */
package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.wsdl.generator.jms.JMSPropertyValues.PropertyValue;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class JMSPropertyValueLabelProvider extends LabelProvider implements ITableLabelProvider {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * These indices must match the order in which the binding page creates its table columns:
     * name, XSD type, value.
     */
    private static final int NAME_COLUMN = 0;

    private static final int XSD_TYPE_COLUMN = 1;

    private static final int VALUE_COLUMN = 2;

    public JMSPropertyValueLabelProvider() {
        super();
    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
     *      int)
     */
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
     *      int)
     */
    public String getColumnText(Object element, int columnIndex) {

        // Elements that are not PropertyValue, and column indices outside 0 to 2, yield null.
        if (element instanceof PropertyValue) {
            PropertyValue propval = (PropertyValue) element;
            switch (columnIndex) {
            case NAME_COLUMN:
                return propval.getName();
            case XSD_TYPE_COLUMN:
                return propval.getStringType();
            case VALUE_COLUMN:
                String value = propval.getValue();
                // A property with no value shows as an empty cell rather than null.
                if (value == null)
                    return ""; //$NON-NLS-1$
                return value;
            }
        }

        return null;
    }

    /**
     * Empty, since each label is computed from the element passed in and no input state is kept.
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

    }

}
