/*
 * Provides static helpers for portal deployment. One finds the portlet projects that a portal
 * project references. Another exports a web project as a WAR through the data-model export
 * operation. The third searches a portal topology for windows that point at a given portlet name,
 * walking each layout element's containers recursively and stopping at the first match.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.portlet.PortletManager;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;

import java.lang.reflect.InvocationTargetException;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentExportDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Portal Server５に関するユーティリティクラス
 */
public class WpsConfiguratorUtil {
	
	/**
	 * 指定されたプロジェクトが参照しているポートレットプロジェクトの集合を取得します。
	 * @param project ポータルプロジェクト
	 * @return 参照しているポートレットプロジェクトの集合。ポータルプロジェクトでない場合はnull
	 */
	public static Set getPortletProjectList(IProject project) {
		// 引数の妥当性チェック
		try {
			// A null, missing or non-portal project, and any CoreException from the nature check,
			// all yield null rather than an empty set, so callers must test for null.
			if (project == null || !project.exists() || !project.hasNature("com.ibm.etools.portaledit.portalprojectnature")) {
				return null;
			}
		} catch (CoreException e) {
			return null;
		}
		
		return PortletManager.getInstance().getReferencedPortletProjects(project);
	}
	
	/**
	 * 指定されたプロジェクトのWARエクスポートを実施します。
	 * @param webProject WARエクスポートするWebプロジェクトのIProjectオブジェクト
	 * @param warFile 作成するWARファイルのPathオブジェクト
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 */
	public static void exportWar(final IProject webProject, final IPath warFile) throws InvocationTargetException, InterruptedException {
		
        // The export is configured only with the project name and the destination path; all other
        // properties keep the provider's defaults.
        IDataModel aModel = DataModelFactory.createDataModel(new WebComponentExportDataModelProvider());
        aModel.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", webProject.getName());
        aModel.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", warFile.toString());
        
        IDataModelOperation aOperation = aModel.getDefaultOperation();
        
        // run export
        try {
            // Runs with no progress monitor and no adaptable info; an ExecutionException is
            // rewrapped so callers see the declared InvocationTargetException.
            aOperation.execute(null, null);
        } catch (ExecutionException e) {
            throw new InvocationTargetException(e);
        }
	}
	
	/**
	 * ポータルのトポロジーモデルから指定したポートレットが使用されているかチェックします。
	 * @param model ポートレットモデル
	 * @param portletName チェックするポートレット名
	 * @return true 使用されている、false 使われていない
	 */
	public static boolean checkIfPortletIsUsed(PortalArtifactEdit model, String portletName) {
		return checkIfPortletIsUsed(model.getIbmPortalTopology(), portletName);
	}
	
	/**
	 * ポータルのトポロジーモデルから指定したポートレットが使用されているかチェックします。
	 * @param topology トポロジーモデル
	 * @param portletName チェックするポートレット名
	 * @return true 使用されている、false 使われていない
	 */
	public static boolean checkIfPortletIsUsed(IbmPortalTopology topology, String portletName) {
		// Each layout element's top-level containers are checked in turn; the first hit ends the
		// search, and an empty layout tree gives false.
		ListIterator loutItr = topology.getLayoutTree().getLayoutElement().listIterator();
		while (loutItr.hasNext()) {
			ListIterator containerListIt = ((LayoutElement)loutItr.next()).getContainer().listIterator();
			while (containerListIt.hasNext()) {
				if (checkUsedContainer((Container)containerListIt.next(), portletName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Containerノードとその子ContainerノードのWindowのApplicationElementRefが、指定したポートレット名と同じか調べます。
	 * @param container チェック対象となる要素
	 * @param portletName チェックするポートレット名
	 * @return true 使用されている、false 使われていない
	 */
	private static boolean checkUsedContainer(Container container, String portletName) {
		// 自分のContainerに対して子供のContainerをチェックしに行く（再帰処理）
		ListIterator container_went_through = container.getContainer().listIterator();
		// Child containers are searched depth-first before this container's own windows, so a
		// match deep in the tree returns before any sibling windows are read.
		while (container_went_through.hasNext()) {
			if (checkUsedContainer((Container)container_went_through.next(), portletName)) {
				return true;
			}
		}
		
		// 子Containerをチェックして見当たらなければ、今回のContainerを処理する
		ListIterator window_went_through = container.getWindow().listIterator();
		while (window_went_through.hasNext()) {
			Window window = (Window)window_went_through.next();
			// Windows without an application element reference are skipped; the name comparison is
			// exact and case-sensitive.
			if (window.getApplicationElementRef() != null) {
				if (window.getApplicationElementRef().equals(portletName)) {
					return true;
				}
			}
		}

		return false;
	}

}
