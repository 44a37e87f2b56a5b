package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.map.ui.MapUIPlugin;

import java.util.Comparator;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Base for folder rows in the mappable dialog tree; every folder shares the same folder icon.
 */
public abstract class AbstractMappableDialogFolderNode extends AbstractMappableDialogTreeNode {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * @param parent
	 */
	public AbstractMappableDialogFolderNode(AbstractMappableDialogTreeNode parent) {
		super(parent);
	}

	protected ImageDescriptor getImageDescriptor() {
		return MapUIPlugin.getInstance().getImageDescriptor("obj16/fldr_obj.gif"); //$NON-NLS-1$
	}

	/**
	 * Comparator used to arrange the contents of Mappable Dialog tree. Compares leaf nodes by name ignoring case.
	 */
	public class MappableDialogLeafNodeCollator implements Comparator<AbstractMappableDialogLeafNode> {
		/**
		 * Compares the strings returned by each node's <code>getName()</code> method, ignoring case.
		 * 
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(AbstractMappableDialogLeafNode o1, AbstractMappableDialogLeafNode o2) {
			String aNodeName = o1.getName();
			String otherNodeName = o2.getName();

			// Both names are upper-cased before comparing, so "abc" and "ABC" sort as equal and
			// the sort keeps their input order; a null name throws.
			return aNodeName.toUpperCase().compareTo(otherNodeName.toUpperCase());
		}
	}

	/**
	 * Orders table rows by the text in one column; values in that column must be Strings.
	 */
	public class FeatureTableRowCollator implements Comparator<IRow> {
		private IColumn comparedColumn;

		public FeatureTableRowCollator(IColumn comparedColumn) {
			this.comparedColumn = comparedColumn;
		}

		/**
		 * Compares the string values of the two rows in the compared column.
		 */
		@Override
		public int compare(IRow o1, IRow o2) {
			// The comparison is case-sensitive, unlike the leaf node collator, and a null value in
			// the first row throws.
			return ((String) o1.getColumnValue(comparedColumn)).compareTo((String) o2.getColumnValue(comparedColumn));
		}
	}

}
