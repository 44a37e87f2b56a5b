package com.ibm.etools.portlet.cooperative.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2ADataTypeInfo;
import com.ibm.etools.portlet.cooperative.project.C2ASchemaInfo;

/**
 * Lets the user pick a data type declared in the project's WSDL files: the input is the list of
 * C2ASchemaInfo of the files (see C2AUtil.getDataType), shown as a tree of files and their data
 * types. The result is the SchemaInfoDataTypePair of the data type chosen.
 */
public class C2ADataTypeSelectionDialog extends ElementTreeSelectionDialog {

	/** A data type together with the schema information of the WSDL file declaring it. */
	public static class SchemaInfoDataTypePair {
		private final C2ASchemaInfo schemaInfo;
		private final C2ADataTypeInfo dataInfo;

		public SchemaInfoDataTypePair(C2ASchemaInfo schemaInfo, C2ADataTypeInfo dataInfo) {
			this.schemaInfo = schemaInfo;
			this.dataInfo = dataInfo;
		}

		public C2ASchemaInfo getSchemaInfo() {
			return schemaInfo;
		}

		public C2ADataTypeInfo getDataInfo() {
			return dataInfo;
		}
	}

	/** Files (C2ASchemaInfo) at the top, each with its data types as pairs. */
	private static class SchemaInfoContentProvider implements ITreeContentProvider {
		public Object[] getElements(Object input) {
			return input instanceof List ? ((List) input).toArray() : new Object[0];
		}

		public Object[] getChildren(Object parent) {
			if (!(parent instanceof C2ASchemaInfo))
				return new Object[0];
			C2ASchemaInfo schemaInfo = (C2ASchemaInfo) parent;
			List pairs = new ArrayList();
			for (Object dataType : schemaInfo.getDataTypes())
				pairs.add(new SchemaInfoDataTypePair(schemaInfo, (C2ADataTypeInfo) dataType));
			return pairs.toArray();
		}

		public Object getParent(Object element) {
			return element instanceof SchemaInfoDataTypePair ? ((SchemaInfoDataTypePair) element).getSchemaInfo() : null;
		}

		public boolean hasChildren(Object element) {
			return element instanceof C2ASchemaInfo && !((C2ASchemaInfo) element).getDataTypes().isEmpty();
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/** A file by its workspace path, a data type by its name. */
	private static class SchemaInfoLabelProvider extends LabelProvider {
		public String getText(Object element) {
			if (element instanceof C2ASchemaInfo) {
				C2ASchemaInfo schemaInfo = (C2ASchemaInfo) element;
				return schemaInfo.getFile() != null ? schemaInfo.getFile().getFullPath().toString() : schemaInfo.getTargetNamespace();
			}
			if (element instanceof SchemaInfoDataTypePair)
				return ((SchemaInfoDataTypePair) element).getDataInfo().getDataType();
			return super.getText(element);
		}
	}

	public C2ADataTypeSelectionDialog(Shell shell) {
		super(shell, new SchemaInfoLabelProvider(), new SchemaInfoContentProvider());
		setTitle(CooperativeUI._UI_Select_a_Type);
		setAllowMultiple(false);
		// Only a data type (not a file) can be chosen.
		setValidator(new ISelectionStatusValidator() {
			public IStatus validate(Object[] selection) {
				if (selection.length == 1 && selection[0] instanceof SchemaInfoDataTypePair)
					return new Status(IStatus.OK, C2aPlugin.PLUGIN_ID, IStatus.OK, "", null); //$NON-NLS-1$
				return new Status(IStatus.ERROR, C2aPlugin.PLUGIN_ID, IStatus.ERROR, CooperativeUI._UI_No_DataType, null);
			}
		});
	}
}
