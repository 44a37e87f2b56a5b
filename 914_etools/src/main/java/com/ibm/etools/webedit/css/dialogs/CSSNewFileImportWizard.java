/*
 * Runs a one-page wizard that creates a new CSS file through NewCSSCreatePage and returns a URL to
 * it, fixed up relative to the container path, together with the chosen link or import mode.
 * Callers set the container path, enable-link and type-link flags before addPages runs. After a
 * successful finish, fRetURL, fRetLink and getPathInWorkspace hold the results.
 */
package com.ibm.etools.webedit.css.dialogs;

import com.ibm.etools.webedit.css.edit.util.OneURLFixup;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;

public class CSSNewFileImportWizard extends Wizard {
	private NewCSSCreatePage page;

	private IPath filePath;
	private IPath containerPath;
	private boolean fEnableLink;
	private boolean fTypeLink;

	public boolean fRetLink;
	public String fRetURL;
	/**
	 * コンストラクタ
	 */		
	public CSSNewFileImportWizard() {
		setWindowTitle(ResourceHandler.CSSNewImportDialog_Title);
	}

	/**
	 * CSSCreatePage追加
	 */			
	public void addPages() {
				
    // The page's initial selection is the member at containerPath, using a file's parent folder;
    // with no container or no member it gets null.
    IResource res = null; 
		if (containerPath != null) {
			
      res = ResourcesPlugin.getWorkspace().getRoot().findMember(containerPath);
		}

		page =
      new NewCSSCreatePage(res != null 
        ? new StructuredSelection(
            res.getType() == IResource.FILE ? res.getParent() :  res)
        : null, fEnableLink);

		page.setTypeLink(fTypeLink);
		addPage(page);		
	}
	
	/**
	 * ワークスペースのファイルパス取得
	 */			
	public IPath getPathInWorkspace() {
		return filePath;
	}

	/**
	 * リンクボタン有り/無し取得
	 */			
	public boolean isEnableLink() {
		return fEnableLink;
	}

	/**
   * 完成処理
	 */				
	public boolean performFinish() {
		// A name with no extension gets .css; folder /proj/css and name main become
		// /proj/css/main.css.
		filePath = page.getContainerFullPath().append(page.getFileName());
		if (filePath != null) {
			if (filePath.getFileExtension() == null) {
				filePath = filePath.addFileExtension("css"); //$NON-NLS-1$
			}

			// The URL comes from the new file's OS location, then goes to the fixup.
			String path =
				ResourcesPlugin.getWorkspace().getRoot().getFile(filePath).getLocation().toString();
			fRetURL = FileURL.getURL(new Path(path));
		}

		OneURLFixup linkfixup = new OneURLFixup();

		String[] url = new String[1];
		url[0] = fRetURL;
		// Finish succeeds only with a container path set and a fixup that is not cancelled;
		// otherwise false keeps the wizard open and fRetLink unchanged.
		if (containerPath != null) {
			if (linkfixup.performLinkFixup(url, containerPath, getShell())) {
				fRetURL = url[0];
				fRetLink = page.isLink();
				return true;
			}
		}

		return false;
	}

	/**
	 * ワークスペースのコンテナ位置設定
	 */				
	public void setContainerFullPath(IPath path) {
		containerPath = path;
	}

	/**
	 * リンクボタン有り/無し設定
	 */				
	public void setEnableLink(boolean newEnableLink) {
		fEnableLink = newEnableLink;
	}

	/**
	 * 選択タイプ初期値設定
	 */				
	public void setTypeLink(boolean typeLink) {
		fTypeLink = typeLink;
	}
}
