/*
 * Exports an EAR that combines the component from the export data model with a portal component
 * named by the "PortalEarExportDataModel.PORTAL_COMPONENT_NAME" property, through
 * PortalEarLoadStrategyImpl. createEARFile opens the archive directly at the destination path.
 * export instead opens a second archive keyed by the component's handle string, with source
 * excluded, and points it at the destination. It then saves it there. Both methods hand their
 * archive to the superclass through setModuleFile, so whichever ran last decides the module file.
 */
package com.ibm.etools.portal.server.tools.common.deploy;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.CommonarchiveFactory;
import org.eclipse.jst.j2ee.commonarchivecore.internal.EARFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.OpenFailureException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.SaveFailureException;
import org.eclipse.jst.j2ee.internal.archive.operations.AppClientArchiveOpsResourceHandler;
import org.eclipse.jst.j2ee.internal.archive.operations.EARComponentExportOperation;
import org.eclipse.jst.j2ee.internal.archive.operations.EARComponentLoadStrategyImpl;
import org.eclipse.wst.common.componentcore.internal.impl.ModuleURIUtil;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortalEarExportOperation extends EARComponentExportOperation {
	/**
	 * Resolved once in the constructor and read only by createEARFile; getPortalArchive looks the
	 * name up again from the data model.
	 */
	private IVirtualComponent portalComponent = null;

	public PortalEarExportOperation(IDataModel dataModel) {
		super(dataModel);
		portalComponent = ComponentUtilities.getComponent(dataModel
				.getStringProperty("PortalEarExportDataModel.PORTAL_COMPONENT_NAME")); //$NON-NLS-1$
	}

	public void createEARFile() throws OpenFailureException {
		CommonarchiveFactory factory = CommonarchiveFactory.eINSTANCE;
		EARComponentLoadStrategyImpl loadStrategy = new PortalEarLoadStrategyImpl(
				getComponent(), portalComponent);
		loadStrategy.setExportSource(isExportSource());
		setModuleFile(factory.openEARFile(loadStrategy, getDestinationPath()
				.toOSString()));
	}

	/**
	 * If the property or component is missing, getPortalArchive returns null, so setURI throws and
	 * the generic catch reports it as a SaveFailureException.
	 */
	protected void export() throws SaveFailureException, CoreException, InvocationTargetException, InterruptedException {
		try {
			EARFile archive = getPortalArchive();
			String destination = getDestinationPath().toOSString();
			archive.setURI(destination);
			setModuleFile(archive);
			archive.saveAsNoReopen(destination);
		} catch (SaveFailureException saveFailure) {
			// Rethrown as is so a real save failure keeps its own message instead of the generic
			// opening-archive one.
			throw saveFailure;
		} catch (Exception exception) {
			throw new SaveFailureException(AppClientArchiveOpsResourceHandler.ARCHIVE_OPERATION_OpeningArchive);
		}
	}

	private EARFile getPortalArchive() throws OpenFailureException {

			String portalComponentName = getDataModel()
					.getStringProperty("PortalEarExportDataModel.PORTAL_COMPONENT_NAME"); //$NON-NLS-1$
			if (portalComponentName == null) {
				return null;
			}

			IVirtualComponent portalComp = ComponentUtilities
					.getComponent(portalComponentName);
			if (portalComp == null) {
				return null;
			}

			EARComponentLoadStrategyImpl loader = new PortalEarLoadStrategyImpl(
					getComponent(), portalComp);
			// Source is left out here whatever isExportSource returns, unlike createEARFile.
			loader.setExportSource(false);
			// Only a provisional URI; export replaces it with the destination path before saving.
			String uri = ModuleURIUtil.getHandleString(getComponent());
			return CommonarchiveFactory.eINSTANCE.openEARFile(loader, uri);
	}
}
