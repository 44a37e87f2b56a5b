/*
 * Toolbar action that writes the preview to a temporary file and opens it with the program the
 * system associates with "html". Its drop-down menu lists this action first, then one
 * LaunchProgramAction for each browser registered in the CSS designer preferences, after a
 * separator. The constructor takes the icon from the associated program when it provides image
 * data, and otherwise uses a bundled image. run gets the file path from the inherited getPath,
 * which creates, writes and disposes a generator on each call.
 */
package com.ibm.etools.webedit.css.edit.preview.actions;

import com.ibm.etools.webedit.common.preference.BrowserInfo;
import com.ibm.etools.webedit.css.actions.ICSSContributor;
import com.ibm.etools.webedit.css.edit.preview.TempFileGenerator;
import com.ibm.etools.webedit.css.edit.util.ExternalProgramImageDescriptor;
import com.ibm.etools.webedit.css.internal.preference.CSSDesignerPreferenceManager;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 *         Webブラウザ起動アクション。
 */
public class BrowserAction extends TempFileAction implements IMenuCreator {
	//
	// 変数。
	//
	private Program program;

	/**
	 * インスタンスを構築します。
	 * @param id       識別子。
	 * @param text     テキスト。
	 * @param contrb   コントリビュータ(アクション対象)。
	 */
	public BrowserAction(String id, String text, ICSSContributor contrb) {
		this(id, text, null, contrb);
	}

	/**
	 * インスタンスを構築します。
	 * @param id        識別子。
	 * @param text      テキスト。
	 * @param imageName アイコン。
	 * @param contrb    コントリビュータ(アクション対象)。
	 */
	public BrowserAction(String id, String text, String imageName, ICSSContributor contrb) {
		super(id, text, contrb);

		boolean isSetIcon = false;
		// Yields null when no program is associated with the extension. The action then stays
		// disabled through update, and run does nothing.
		program = Program.findProgram("html"); //$NON-NLS-1$
		
		if(program != null){
			setToolTipText(ResourceHandler._UI_Launch_External_Web_Browser_2);
			ExternalProgramImageDescriptor pEd = new ExternalProgramImageDescriptor(program);
			// An image descriptor without image data counts as no icon, so the bundled-image
			// fallback below applies.
			if ((pEd != null) && (pEd.getImageData() != null))
			{
				setImageDescriptor(pEd);
				setHoverImageDescriptor(pEd);
				isSetIcon = true;
			}
		}
		if (!isSetIcon)
		{
			// Only the fallback branch uses imageName. When the program icon is used, a
			// caller-supplied name is ignored.
			if (imageName == null) imageName = "open_webrows.gif"; //$NON-NLS-1$
			setImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor(imageName));
			setHoverImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor(imageName));
		}
		// Registering this object as the menu creator makes JFace show the action as a drop-down,
		// using getMenu(Control).
		setMenuCreator(this);
	}

	public void run() {
		if (program == null) return;
		String path = getPath();
		if (path != null) {
			// The generated file path is handed to the operating system to open with its
			// associated application.
			Program.launch(path);
		}
	}

	public void update() {
		// Both an associated program and a preview pane are needed for the action to be enabled.
		setEnabled( program != null && getPreviewPane() != null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.css.edit.preview.actions.TempFileAction#getTempFileGenerator()
	 */
	protected TempFileGenerator getTempFileGenerator() {
		// Called again on each getPath, because getPath clears its generator after writing.
		return new TempFileGenerator(this.clientName);
	}

	//==========================================================
	// org.eclipse.jface.action.IMenuCreatorインターフェースの実装。
	//==========================================================

	public Menu getMenu(Control parent) {
		// メニュー作成
		Menu menu = new Menu(parent);
		// The first menu entry re-offers this action, i.e. the system's default browser.
		ActionContributionItem aci = new ActionContributionItem(this);
		aci.fill(menu, -1);

		// 登録されているブラウザの取得
		CSSDesignerPreferenceManager prefs = CSSDesignerPreferenceManager.getInstance();
		BrowserInfo[] browserInfo = prefs.getBrowserInfo();
		// With no registered browsers, the menu holds only the default entry and no separator.
		if(browserInfo == null || browserInfo.length == 0)
			return menu;

		// 区切り線
		Separator separator = new Separator();
		separator.fill(menu, -1);

		// 各ブラウザに対応するアクション
		for(int i=0;i<browserInfo.length;i++) {
			BrowserInfo bi = browserInfo[i];
			// The browser's name becomes the action text, which LaunchProgramAction also passes on
			// to pick its temp file generator.
			Action a = new LaunchProgramAction(bi.getName(), bi.getPath(), getContributor());
			aci = new ActionContributionItem(a);
			aci.fill(menu, -1);
		}

		// メニュー作成完了
		return menu;
	}

	/**
	 * No cascading form is offered; only the Control-parented drop-down is built.
	 */
	public Menu getMenu(Menu parent) {
		return null;
	}

	public void dispose() {
		// Do nothing.
	}
}
