/*
 * Builds the description panel: a title label above a bordered area that holds a read-only
 * wrapping text and a 100 by 100 canvas painting the current image at its top-left corner.
 * changeRightDetail and createRightDetail replace all three parts together. changeRightDetail also
 * resizes the title and repacks the shell when the title's width crosses 200 pixels. The image
 * field is owned here: each replacement disposes the old image first, and the gc field keeps the
 * GC used to fill a blank default image until the next default is made.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.site.ui.DialogUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * InsertNav用説明エリア
 */
public class LinkDescriptionArea {

	/**
	 * ImageSize(説明書欄)
	 */
	private static final int IMG_HEIGTH = 100;
	private static final int IMG_WIDTH = 100;

	private Label descriptionTitle;
	private Text statement;
	private Image image;
	private GC gc;
	private Canvas descriptionCanvas;
	private Composite descriptionArea;
	private Composite descriptionStatementArea;
	
	/** 説明欄用 area GridData */
	private static final int STATEMENT_AREA_WIDTH = 100;
	
	/** 説明欄 エリア幅 */
	private static final int AREA_WIDTH = 200;

	public LinkDescriptionArea(Composite composite) {
		
	    descriptionArea   = DialogUtil.createComposite(composite, 1, 0);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL |
				GridData.VERTICAL_ALIGN_BEGINNING);
		descriptionArea.setLayoutData(gridData);
		
	    descriptionTitle = DialogUtil.createLabel(descriptionArea, SWT.NULL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		descriptionTitle.setLayoutData(gridData);
		
		descriptionStatementArea = DialogUtil.createComposite(descriptionArea, 1, 0, SWT.BORDER);
		((GridLayout) descriptionStatementArea.getLayout()).makeColumnsEqualWidth = false;
		gridData = new GridData(GridData.FILL_HORIZONTAL |
				GridData.VERTICAL_ALIGN_BEGINNING);
		descriptionStatementArea.setLayoutData(gridData);

		statement = new Text(descriptionStatementArea,
				SWT.WRAP | SWT.READ_ONLY);
		statement.setEditable(false);	// 編集を禁止にする
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = STATEMENT_AREA_WIDTH;
		statement.setLayoutData(gridData);

		// アクセシビリティ名として説明タイトルを使用する
		statement.getAccessible().addAccessibleListener(
				new AccessibleAdapter() {
			public void getName(AccessibleEvent e) { 
				// Fills the name only when none was given, so screen readers announce the current
				// title for the text.
				if(e.result == null) { 
					e.result = descriptionTitle.getText();	
				} 
			} 
		});
		
		// デフォルトイメージを生成
		image = createDefaultImg(image);

		descriptionCanvas = new Canvas(descriptionStatementArea, 131072);
		
		gridData = new GridData(
				GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.widthHint = IMG_WIDTH;
		gridData.heightHint = IMG_HEIGTH;
		descriptionCanvas.setLayoutData(gridData);
		// 画像をペイントリスナーで描画する
		descriptionCanvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				// Guards the moment in setImage between disposing the old image and creating the
				// next.
				if(image!=null) {
					e.gc.drawImage(image, 0, 0);
				}
			}
		});
	}

	/**
	 * canvasのペイント要求を出す<br>
	 */
	public void canvasUpdate(){
		// update() paints pending damage immediately; unlike canvasRedraw it does not schedule a
		// new repaint.
		descriptionCanvas.update();
	}

	/**
	 * imageをcanvasに再び表示させる<br>
	 */
	public void canvasRedraw(){
		descriptionCanvas.redraw();
	}

	/**
	 * @return image
	 */
	public Image getImage() {
		return image;
	}
	
	/**
	 * デフォルトの説明をセット
	 */
	public void createRightDetail(){
		setRightTitle(InsertNavString.DEFAULT_RIGHT_TITLE);
		setStatement(InsertNavString.DEFAULT_RIGHT_DESCRIPTION);
		setImage((String)null);
	}
	
	/**
	 * 選択項目によって右側の内容をセットする
	 * @param title
	 * @param detail
	 * @param imagePath
	 */
	public void changeRightDetail(
			String title, String detail, String imagePath) {
		
		// The width is measured before and after the change so the title can grow past 200 pixels
		// and shrink back.
		int preWidth = descriptionTitle.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;	
		
		setRightTitle(title);
		setStatement(detail);
		setImage(imagePath);

		int nextWidth = descriptionTitle.computeSize(SWT.DEFAULT, SWT.DEFAULT).x; 
		// A new width of 250 sets the hint to 250. Old 120 with new 180 returns without repacking.
		// Old 260 with new 150 resets the hint to 200. Both changing cases repack the shell.
		if(AREA_WIDTH < nextWidth) {
			((GridData)descriptionTitle.getLayoutData()).widthHint = nextWidth;
		} else if(AREA_WIDTH >= preWidth) {
			return;
		} else {
			((GridData)descriptionTitle.getLayoutData()).widthHint = AREA_WIDTH;		
		}
        Composite titleArea = descriptionTitle.getParent();
        titleArea.getShell().pack();
	}

	/**
	 * @param title
	 */
	private void setRightTitle(String title){
		descriptionTitle.setText(title);
	}

	/**
	 * @param detail
	 */
	private void setStatement(String detail){
		statement.setText(detail);
	}
	/**
	 * @param imagepath
	 */
	private void setImage(String imagepath) {	

		// The old image is disposed and cleared before a new one is made, and the canvas is asked
		// to repaint without it.
		if (image!=null) {
			image.dispose();
			image = null;
			descriptionCanvas.redraw();
		}
		if (imagepath != null) {
			// Paths come from item Image_Key data, which AbstractCheckedTreeItem has already
			// prefixed with icons/full/InsertNav/.
			image = ImageDescriptorUtil.createImageFromPath(imagepath);
		} else {
			image = createDefaultImg(image);
		}
		descriptionCanvas.redraw();
	}

	/**
	 * デフォルト画像を設定する<br>
	 * @param img
	 * @return Image
	 */
	private Image createDefaultImg(Image img){
		// A fresh 100 by 100 image, the same size as the canvas hint, filled with the widget
		// background colour so it looks empty.
		img = new Image(descriptionStatementArea.getDisplay(), 
				IMG_WIDTH, IMG_HEIGTH);
		// Only the latest GC is kept; the previous one is disposed here.
		if(gc!=null){
			gc.dispose();
		}
		Color color = descriptionStatementArea.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
        gc = new GC(img);
        gc.setBackground(color);
        gc.fillRectangle(img.getBounds());
        color.dispose();
        return img;
	}
}
