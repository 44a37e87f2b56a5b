/*
 * Base class for the site designer's tree and layout actions. It enables itself from the current
 * selection of edit parts and, when run, asks each selected edit part for a command built from its
 * stored Request, then executes them all as one compound command. Selection changes go through
 * selectionChanged into canPerformAction, which checks the selection size against
 * allowMultiSelection and, if checkFileAccessible is set, whether the selected pages' files exist.
 * getSelectedObject turns the selection into page source URLs and also updates project and
 * webProject from the selected edit parts, and getFirstSelectedFile, checkFileAccessible and
 * getSelectedResource rely on those fields. The request is created by setId or given by
 * setRequest; until then getCommand passes null to each edit part.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.gef.ui.actions.SelectionAction;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.edit.SiteDesignerEditPart;
import com.ibm.etools.siteedit.site.edit.SiteTreeEditPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.webedit.core.WebProject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/*
 *    このクラスは、GEFのSelectionActionの拡張です。
 *    ツリービューのアクション機能は、このクラスを継承して実装してください。
 */
public class SiteDesignerSelectionAction extends SelectionAction {

	/**
	 * Project whose document root resolves page URLs; it is replaced whenever getSelectedObject
	 * meets a selected tree or layout edit part.
	 */
	private IProject project = null; // 実プロジェクト
	/**
	 * Built from project and used to resolve URLs against the document root; it stays null until a
	 * non-null project is known.
	 */
	private WebProject webProject = null;
    /**
     * When false the action is enabled only for exactly one selected item; when true, for one or
     * more.
     */
    private boolean allowMultiSelection = false; // 新複数選択の許可フラグ
	/**
	 * When true, enabling also requires every resolvable file of the selected pages to be
	 * accessible.
	 */
	private boolean checkFileAccessible = false; // 実ファイル存在チェックフラグ
	private Request request; // リクエスト		

	public SiteDesignerSelectionAction(IEditorPart part, boolean allowMultiSelection, boolean checkFileAccessible) {
		super(part);
		
		this.allowMultiSelection = allowMultiSelection;

		this.checkFileAccessible = checkFileAccessible;

		setEnabled(true);
	}
    
	public SiteDesignerSelectionAction(IEditorPart part, boolean allowMultiSelection, boolean checkFileAccessible, IProject project) {
		super(part);
		
		this.allowMultiSelection = allowMultiSelection;

		this.checkFileAccessible = checkFileAccessible;

		// プロジェクトをセットする
		this.project = project;
		if (project !=null) {
			webProject = new WebProject(project);
		}

		setEnabled(true);
	}
    
	/**
	 * Changes only project; webProject keeps its old value until getSelectedObject rebuilds it.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	public IProject getProject() {
		return project;
	}
	
    /**
     * 選択が変更されたときに呼び出されます。
     */
    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        // A selection holding anything other than edit parts is ignored: super is not told about
        // it and the enabled state is left as it was.
        if (!selectionIsEditPart(selection)) {
            return;
        }
        super.selectionChanged(part, selection);
        setEnabled(canPerformAction(selection));
    }

    /**
     * 選択がEditPartか判断する 　　　＊ツリーアイテムも含む
     */
    protected boolean selectionIsEditPart(ISelection selection) {
        if (!(selection instanceof IStructuredSelection))
            return false;
        // An empty structured selection passes, since the loop finds nothing to reject.
        Iterator iter = ((IStructuredSelection) selection).iterator();
        while (iter.hasNext()) {
            Object part = iter.next();
            if (!(part instanceof EditPart))
                return false;
        }
        return true;
    }
    /**
     * このアクションを実行する
     */
	public void run() {
		execute(getCommand());
	}

	/**
	 * EditPartに持っていくリクエストを取得します。
	 */
	public Request getRequest() {
		return request;
	}
	
	/**
	 * EditPartに持っていくリクエストをセットします。
	 */
	public void setRequest(Request request) {
		this.request = request;
	}
	
	/**
	 * 最初の１つのファイルを取得します。
	 */
	public IFile getFirstSelectedFile() {
		IFile file = null;
		
		// 選択しているfileの取得(先頭のもののみ)
		ArrayList selectObject = getSelectedObject();

		// Returns null when nothing is selected or no web project is known; the getSelectedObject
		// call above may itself set webProject from the selection.
		if (selectObject!=null && selectObject.size()>0 && webProject!=null) {
			// Only the first URL is used, so a first source of index.html resolves to
			// documentRoot/index.html.
			IPath filePath = webProject.getDocumentRoot().append((String) selectObject.get(0));
			FileURL fileUrl = new FileURL(filePath);
			file = fileUrl.getIFile();
			// A file that resolves but is not accessible yields null; a null from getIFile is
			// returned as it is.
			if (file != null && !file.isAccessible()) {
				// 実ファイル存在しないなら処理続行しない
				return null;
			}
		}
		return file;
	}

	/**
	 * 最初の１つのファイルのURLを取得します。
	 */
	public String getFirstSelectedUrl() {
		// Stays an empty string, not null, when nothing is selected or the first item is not a
		// page.
		String url = "";
		
		// 選択しているfileの取得(先頭のもののみ)
		ArrayList selectObject = getSelectedObject();

		if (selectObject!=null && selectObject.size()>0) {
			url = (String) selectObject.get(0);
		}
		return url;
	}
		
	/**
	 * idを文字列でセットします。
	 */
	public void setId(String id) {
		super.setId(id);
		// Each id change replaces the request with one of the same type, so getCommand asks the
		// edit parts for the command that matches this action's id.
		request = new Request(id);
	}

	
	/**
	 * 選択しているファイルのURLを取得します。
	 * 対象となっているデザイナーがサイト設計ビューかレイアウトビューかで 処理を変えています。
	 * @return ArrayList 選択しているファイルのURL
	 */
	protected ArrayList getSelectedObject() {
		ArrayList urlList = null;
		// Returns null, not an empty list, when nothing is selected.
		if (getSelectedObjects().isEmpty()) {
			return urlList;
		}

		List objList = getSelectedObjects();
		if (objList.size()<1) {
			return urlList;
		}

		
		// ファイル選択用を生成
		urlList = new ArrayList(objList.size());
			
		for (int i = 0; i < objList.size(); i++) {
			Object pageModelObj = objList.get(i);
			// Stops at the first item that is not an edit part with a PageModel and returns the
			// URLs gathered so far, so a mixed selection yields only its leading pages.
			if ( !(pageModelObj instanceof EditPart)) {
				return urlList;
			}			
			EditPart ep = (EditPart) pageModelObj;
			if (!(ep.getModel() instanceof PageModel)) {
				// PageModelでなければ返す
				return urlList;
			}
			PageModel pageModel = (PageModel) ep.getModel();
			if (pageModel == null) {
				continue;
			}				
			
			{
				// 選択しているfileの取得
				String src = pageModel.getSRC();
				// Pages without a source are skipped, so the list can be shorter than the
				// selection and its indexes need not match the selection's.
				if (src != null) {
					// 配列にえいや
					urlList.add(src);
				}
				if ( ep instanceof SiteTreeEditPart ) { 
					// サイト設計ビューからのエディットパートだったら
					SiteTreeEditPart siteTreeEp = (SiteTreeEditPart) ep;
					if (siteTreeEp != null) {
						// 対象のプロジェクトをセットしてあげる
						project = siteTreeEp.getProject();
					}
				} else
				if ( ep instanceof PageEditPart ) { 
					// レイアウトビューからのエディットパートだったら
					SiteDesignerEditPart siteDesignerEp = (PageEditPart) ep;
					if (siteDesignerEp != null) {
						// 対象のプロジェクトをセットしてあげる
						project = siteDesignerEp.getProject();
					}
				}
				// Rebuilt on each pass while a project is known, so after the loop webProject
				// reflects the last selected page that supplied one.
				if (project != null) {
					webProject = new WebProject(project);
				}
			} 
		}		
		return urlList;
	}

	/**
	 * 選択しているファイルのリソースを取得します。
	 * @return ArrayList 選択しているファイルのIResource
	 */
	protected ArrayList getSelectedResource(IProject project) {
		ArrayList resourceList = null;
		
		//プロジェクトの設定があるか判定
		//設定されていない場合このクラス内に保持しているプロジェクトを使用する
		IProject usePrj = this.project;
		// A non-null argument takes precedence over the stored project; with neither, null is
		// returned.
		if(project!=null)usePrj = project;

		if (getSelectedObjects().isEmpty()) {
			return resourceList;
		}
		if((usePrj == null))return resourceList;


		List objList = getSelectedObjects();
		if (objList.size()<1) {
			return resourceList;
		}

		SiteModelUtil siteModelUtil = new SiteModelUtil(usePrj);
		// ファイル選択用を生成
		resourceList = new ArrayList(objList.size());
			
		for (int i = 0; i < objList.size(); i++) {
			Object pageModelObj = objList.get(i);
			if ( !(pageModelObj instanceof EditPart)) {
				return resourceList;
			}			
			EditPart ep = (EditPart) pageModelObj;
			if (!(ep.getModel() instanceof PageModel)) {
				// PageModelでなければ返す
				return resourceList;
			}
			PageModel pageModel = (PageModel) ep.getModel();
			if (pageModel == null) {
				continue;
			}	
			
			{
				// 選択しているfileの取得
				String src = pageModel.getSRC();
				if (src == null) {
					continue;
				}
				// Unlike getSelectedObject, this resolves each URL through SiteModelUtil, keeps
				// only accessible resources and leaves project and webProject untouched.
				IResource resouce = siteModelUtil.getIFileFromUrl(src);
				if (resouce != null && resouce.isAccessible()){
					resourceList.add(resouce);
				}
			}
		}
		return resourceList;
	}
	
	/**
	 * enabled設定関連 自分自身の権利（アクセス可能かどうか）をここで決める
	 * @param selection
	 * @return boolean 権利をもっていればtrue,そうでない場合false
	 */
	protected boolean canPerformAction(ISelection selection) {
		boolean result = false;
		// Only StructuredSelection instances qualify, not every IStructuredSelection.
		if (!(selection instanceof StructuredSelection)) {
			return result;
		}
		StructuredSelection sel = (StructuredSelection) selection;
		if (allowMultiSelection) {
			if (!(sel.size() >= 1)) {
				return result;
			}
		} else {
			if (!(sel.size() == 1)) {
				return result;
			}
		}
		boolean allPageModel = true;
		allPageModel = isAllPageModel(sel);
		// 実ファイルの存在チェックも行いたい場合
		if (checkFileAccessible) {
			// The non-short-circuit & runs checkFileAccessible even when the page check already
			// failed, so its getSelectedObject call still refreshes project and webProject.
			allPageModel = allPageModel & checkFileAccessible();
		}
		return allPageModel;
	}
	
	
	/**
	 * 実ファイル存在チェックも行うべき場合
	 */
	protected boolean checkFileAccessible() {
		boolean result = true;
		
		// 選択しているfileの取得
		ArrayList selectObject = getSelectedObject();
		// An empty or missing URL list disables the action.
		if (selectObject==null || selectObject.size()<1) {
			return false;
		}
		for (int i = 0; i < selectObject.size(); i++) {
			// Without a web project no file is checked and the result stays true; a URL that does
			// not resolve to a file is let through as well.
			if (webProject!=null) {
				IPath filePath = webProject.getDocumentRoot().append((String) selectObject.get(i));
				FileURL fileUrl = new FileURL(filePath);
				IFile file = fileUrl.getIFile();
				if (file != null && !file.isAccessible()) {
					// 実ファイル存在しないなら処理続行しない
					return false;
				}
			}
		}
		
		
		return result;
	}

	
	
	/**
	 * すべてPageModelか？
	 */
	protected boolean isAllPageModel(StructuredSelection sel) {
		return SiteDesignerActionUtil.isAllPageModel(sel);

	}
	
	/**
	 * トップノードを含むか？
	 */
	protected boolean containTop(StructuredSelection sel) {
		return SiteDesignerActionUtil.containTop(sel);

	}

	/**
	 * @return 選択している各EditPartのコマンドをまとめたコマンド
	 */
	protected Command getCommand() {
		List selection = getSelectedObjects();
		CompoundCommand result = new CompoundCommand();
		for (int i = 0; i < selection.size(); i++) {
			// Every selected object is cast to EditPart; selectionChanged passes on only edit-part
			// selections, which keeps others from reaching here.
			EditPart part = (EditPart) selection.get(i);
			result.add(part.getCommand(request));
		}
		return result;
	}
	
}
