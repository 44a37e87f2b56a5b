package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Emits the Java source of a content spot class. From the content spot wizard (no table) the
 * package, class name, display name and return type come from the data model; from the resource
 * wizard the spot is named after the table's bean ("<Bean>Spot") and returns arrays of that bean.
 */
public class ContentSpotGenerator implements IGenerator {

	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$

	public String generate(IDataModel dataModel, IResourceTable targetTable) {
		String packageName = dataModel.getStringProperty("IPersonalizationDataModelProperties.PackageName"); //$NON-NLS-1$
		String className, displayName, returnType;
		if (targetTable != null) {
			className = targetTable.getBeanName() + "Spot"; //$NON-NLS-1$
			displayName = className;
			returnType = (packageName.length() > 0 ? packageName + '.' : "") + targetTable.getBeanName() + "[]"; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			className = dataModel.getStringProperty("IContentSpotDataModelProperties.ClassName"); //$NON-NLS-1$
			displayName = dataModel.getStringProperty("IContentSpotDataModelProperties.DisplayName"); //$NON-NLS-1$
			returnType = dataModel.getStringProperty("IContentSpotDataModelProperties.ReturnType"); //$NON-NLS-1$
			if (displayName.length() == 0)
				displayName = className;
		}
		StringBuffer sb = new StringBuffer();
		if (packageName.length() > 0)
			sb.append("package ").append(packageName).append(';').append(NL).append(NL); //$NON-NLS-1$
		sb.append("/** Content spot \"").append(displayName).append("\" returning ").append(returnType).append(". */").append(NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		sb.append("public class ").append(className) //$NON-NLS-1$
				.append(" extends com.ibm.websphere.personalization.ContentSpot implements java.io.Serializable {").append(NL).append(NL); //$NON-NLS-1$
		sb.append("\tpublic static final String DISPLAY_NAME = \"").append(displayName.replace("\\", "\\\\").replace("\"", "\\\"")).append("\";").append(NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		sb.append("\tpublic static final String RETURN_TYPE = \"").append(returnType).append("\";").append(NL).append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\tpublic ").append(className).append("() {").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\t\tsuper();").append(NL).append("\t}").append(NL).append('}').append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		return sb.toString();
	}
}
