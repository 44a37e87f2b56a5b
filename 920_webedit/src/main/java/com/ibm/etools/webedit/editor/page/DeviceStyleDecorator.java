/*
 * Adds the target device's default browser style sheet to a preview page. apply takes the device
 * named by the editor domain, looks up its profile in the device profile registry and reads the
 * BrowserDefaultStyleURI property. The URI is turned into a file URL and written as a LINK element
 * with rel="stylesheet". A missing domain, device, profile, property, document or root element
 * leaves the preview unchanged.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.framework.DeviceProfileProvider;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 設定されたデバイスのブラウザのデフォルトスタイルシートを適用します。
 *
 */
public class DeviceStyleDecorator implements ITempFileDecorator {
	private final HTMLEditDomain domain;
	
	/**
	 * コンストラクタ
	 * @param domain HTMLエディタ
	 */
	public DeviceStyleDecorator(HTMLEditDomain domain) {
		this.domain = domain;
	}

	/**
	 * スタイルシートを適用します。
	 */
	public void apply(StructuredModel originalDocument, StructuredModel newDocument, IProgressMonitor monitor) {
		if(!(originalDocument instanceof XMLModel && newDocument instanceof XMLModel)) {
			return;
		}

		// プレビュー機能を呼び出したエディタ
		if(domain == null) {
			return;
		}
		
		// ターゲットとなるデバイスが決まっていない場合スタイルは適用しない
		String inspectDevice = domain.getTargetDevice();
		if (inspectDevice == null) return;
		
		// デバイス情報を保持しているクラスからデバイスがもつブラウザのデフォルトスタイルのURIを取得する
		DeviceProfileProvider provider = (DeviceProfileProvider)DeviceProfileRegistry.getInstance();
		DeviceProfileEntry deviceInfo = (DeviceProfileEntry)provider.getProfile(inspectDevice);
		if (deviceInfo == null) return;
		String defaultURI = deviceInfo.getProperty("BrowserDefaultStyleURI"); //$NON-NLS-1$
		if (defaultURI == null) return;
		
		// スタイルシートの場所をパスの形式に変換する
		FileURL styleSheet = new FileURL(new Path(defaultURI));

		// プレビューモデル
		Document xmlDocument = ((XMLModel)newDocument).getDocument();
		if(xmlDocument == null) {
			return;
		}
		
		// エレメントが未設定
		Node root = xmlDocument.getDocumentElement();
		if(root == null) {
			return;
		}

		// スタイルシート指定のエレメントを(一番先頭に)挿入する
		Element element = xmlDocument.createElement("LINK"); //$NON-NLS-1$
		element.setAttribute("href",styleSheet.getURL()); //$NON-NLS-1$
		element.setAttribute("rel","stylesheet"); //$NON-NLS-1$ //$NON-NLS-2$
		// Inserted as the first child of the root element, ahead of its existing content. When the
		// root has no children, insertBefore with a null reference appends it instead.
		root.insertBefore(element, root.getFirstChild());
	}
	
	/**
	 * @see com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator#canApply(StructuredModel)
	 */
	public boolean canApply(StructuredModel docModel) {
		return docModel instanceof XMLModel;
	}
}
